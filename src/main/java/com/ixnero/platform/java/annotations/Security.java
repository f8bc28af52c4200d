package com.ixnero.platform.java.annotations;

/**
 * This annotation is used to mark code or modules that, though not necessarily security-relevant by themselves,
 * somehow interact with larger security considerations in a defined way.
 */

public @interface Security
	{
	/**
	 * Using the annotation without arguments marks the item relevant; pass false to mark it
	 * otherwise.
	 */
	boolean relevant() default true;
	}
