package com.ixnero.platform.java.annotations;

/**
 * a simple annotation for marking the quality state of arbitrary items.
 */

public @interface Quality
	{
	String tested() default "somewhat";
	String deployed() default "no";
	
	Efficiency efficiency() default Efficiency.ACCEPTABLE;
	State state() default State.NOTGOOD;
	
	boolean threadsafe() default false;
	


	/**
	 * Reordering constants in either enum changes their ordinals and compareTo results.
	 */
	public enum State { DUMMY,MINIMAL,KLUDGE,NOTGOOD,ACCEPTABLE,OK,GOOD,IMPROVED,HONED };
	public enum Efficiency { BAD,SUB,ACCEPTABLE,OK,IMPROVED,GOOD,OPTIMISED,TOP };
	}
