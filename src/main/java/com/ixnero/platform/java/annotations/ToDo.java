package com.ixnero.platform.java.annotations;

/**
 * a simple annotation for marking open tasks on arbitrary items.
 */

public @interface ToDo
	{
	/**
	 * Tasks is free text; the boolean flags and priority all default to off or 0.
	 */
	String tasks() default "";
	int priority() default 0;
	boolean synchronise() default false;
	boolean debug() default false;
	boolean memory() default false;
	}
