package org.ixnero.library.format.tlv;

/**
 * This Interface is enough for some objects returned from a ReadOnlyTLVIterator.
 * all it has to support is the correct reporting of it's data.
 * NO writing, no association to the iterator.
 */
public interface TLVItem
	{
	/**
	 * Length is an int, so lengths beyond Integer.MAX_VALUE cannot be reported.
	 */
	Object getTag();
	int getLength();
	}
