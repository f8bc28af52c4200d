package org.ixnero.library.format.tlv;

import com.ixnero.platform.java.annotations.Quality;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * TLV interface utility class.
 * <p>
 * Adapts a TLVIterator to the java.util.Iterator interface.
 */
@Quality(state = Quality.State.DUMMY)
public class TLVJavaIterator<T> implements Iterator<T>
	{
	private boolean hasStarted = false;
	private boolean onValidElement = true;
	private TLVIterator<T> encapsulatedIterator;

	@Override
	public boolean hasNext()
		{
		if (hasStarted)
			{
			return this.encapsulatedIterator.hasNext();
			}
		// before the first next(), the current element of the encapsulated iterator is still pending
		return true;
		}

	@Override
	public T next() throws NoSuchElementException
		{
		// The first next() returns the current element without moving, so the wrapped iterator
		// must already sit on its first element.
		if (!hasStarted)
			{
			hasStarted = true;
			}
		else
			{
			// if that would be the operation to move to a beyond last element, set member flag.
			if (!this.encapsulatedIterator.moveNext())
				{
				this.onValidElement = false;
				throw new NoSuchElementException("iterator past end");
				}
			}
		final T element = encapsulatedIterator.getCurrentElement();
		// A null current element is reported as the end, so this adapter never returns null.
		if (element == null)
			{
			throw new NoSuchElementException("iterator past end");
			}
		return element;
		}
	
	
	/**
	 * Keeps a reference, not a copy; moving the wrapped iterator elsewhere also moves this one.
	 */
	public TLVJavaIterator(TLVIterator<T> realIterator)
		{
		this.encapsulatedIterator = realIterator;
		
		}
	
	}
