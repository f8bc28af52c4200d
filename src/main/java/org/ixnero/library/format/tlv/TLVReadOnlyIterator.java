package org.ixnero.library.format.tlv;

/**
 * an iterator that doesn't support any updates, just read.
 */
public interface TLVReadOnlyIterator extends TLVIterator
	{
	}
