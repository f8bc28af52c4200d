/*
 * Invokes a public no-argument method named _destructor on an object through reflection and
 * returns true only when that call completed; a missing, inaccessible or throwing method gives
 * false.
 */
package com.ixnero.platform.java.supplymissing;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls an object's "_destructor" method via reflection, if it has one.
 */
public class DestructorCall
	{
	public final static boolean callDestructor(Object obj)
		{
		try
			{
			// getMethod finds only public methods, inherited ones included, so a non-public
			// _destructor counts as missing; a null object fails here with NullPointerException.
			Method destructor = obj.getClass().getMethod("_destructor");
			if (!destructor.canAccess(obj))
				return false;
			destructor.invoke(obj);
			}
		catch (NoSuchMethodException ex)
			{
			return false;
			}
		catch (IllegalAccessException ex)
			{
			return false;
			}
		catch (InvocationTargetException ex)
			{
			return false;
			}
		return true;
		}
	
	}
