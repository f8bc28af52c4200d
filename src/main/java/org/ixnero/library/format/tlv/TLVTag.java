package org.ixnero.library.format.tlv;

/**
 * tags are Objects to be compared by equals etc.
 * how we represent them is defined by derived classes.
 */
public interface TLVTag
	{
	}
