/*
 * Minimal view of a TLV element: its tag as an Object and its length.
 */
package org.ixnero.library.format.tlv;

/**
 * like TLVItem
 */
public interface TLVElement
	{
	Object getTag();
	int getLength();
	}
