/*
 * Annotation type carrying optional per-platform strings, a Java version string and two flags.
 */
package com.ixnero.platform.java.annotations;

public @interface Platform
	{
	String java() default "";
	String cplus() default "";
	String CLR() default "";
	
	String javaVersion() default "1.5";
	
	boolean trashing() default true;
	boolean specific() default false;
	}
