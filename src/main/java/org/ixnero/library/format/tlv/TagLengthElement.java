package org.ixnero.library.format.tlv;

/**
 * immutable TLVElement of a tag object and a length, as the ASN.1 and FIDO iterators return it.
 */
public class TagLengthElement implements TLVElement
	{
	private final TLVTag tag;
	private final int length;

	public TagLengthElement(TLVTag tag, int length)
		{
		this.tag = tag;
		this.length = length;
		}

	@Override
	public TLVTag getTag()
		{
		return tag;
		}

	@Override
	public int getLength()
		{
		return length;
		}
	}
