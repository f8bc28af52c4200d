/*
 * Builds TLV iterators by wrapping the input in a random-access reader and choosing an iterator
 * class for the requested format. getReadIterator accepts only BER, DER, BER_TLV_DATA_OBJECT,
 * DOL_REQUEST and FIDO_TLV; every other format throws UnsupportedOperationException. The static
 * getBERIterator shortcuts take a byte array or a ByteBuffer and need no factory instance.
 */
package org.ixnero.library.format.tlv;

import com.ixnero.platform.java.annotations.Quality;

import java.nio.ByteBuffer;

import org.ixnero.library.format.tlv.asn1.ASN1Iterator;
import org.ixnero.library.format.tlv.asn1.BugCompatibleRandomAccessDERTLVIterator;
import org.ixnero.library.format.tlv.asn1.RandomAccessDERTLVIterator;
import org.ixnero.library.format.tlv.fido.FIDOv1Iterator;
import org.ixnero.library.format.tlv.otherTLV.DOLTLVIterator;
import org.ixnero.library.io.ByteBufferRandomAccessReader;
import org.ixnero.library.io.JavaByteArrayRandomAccessReader;

/**
 * Creates TLV iterators for the supported input formats.
 */
@Quality(state = Quality.State.KLUDGE)
public class TLVIteratorFactory
	{
	public enum TLVFormat
		{
		BER, DER, CER,
		SIMPLE_TLV,
		COMPACT_TLV,
		COMPREHENSION_TLV,
		TAGSEQUENCE,
		TLVTYPE_LV,		// 63xx tag, [tagdata], length-16, lengthdata
		TLVTYPE_DGI,	// DGI/hi-lo tag, length-16, lengthdata
		L16,			// length-tag
		DOL_REQUEST,
		BER_TLV_DATA_OBJECT,
		FIDO_TLV,
		JSONASN1,
		}
	
	
	/**
	 * Returns a new factory on each call; the factory keeps no state.
	 */
	public static TLVIteratorFactory getInstance()
		{
		return new TLVIteratorFactory();
		}
	
	/**
	 * A null format throws NullPointerException at the switch.
	 */
	public TLVIterator getReadIterator(TLVFormat format, byte[] srcData)
		{
		switch (format)
			{
			case BER:
			case DER:
			// BER and DER input both go to the same DER iterator.
			return new RandomAccessDERTLVIterator(new JavaByteArrayRandomAccessReader(srcData));

			case BER_TLV_DATA_OBJECT:
				return new BugCompatibleRandomAccessDERTLVIterator(new JavaByteArrayRandomAccessReader(srcData));
			
			case DOL_REQUEST:
			return new DOLTLVIterator(new JavaByteArrayRandomAccessReader(srcData));

			case FIDO_TLV:
			return new FIDOv1Iterator(new JavaByteArrayRandomAccessReader(srcData));
			}
		
		// Reached by every format without a case above, such as CER or SIMPLE_TLV.
		throw new UnsupportedOperationException("TLV format "+format.name()+" not supported in this library version.");
		}
	

	/**
	 * simple shortcut for this sole input data format.
	 *
	 * @param data
	 * @return
	 */
	public static ASN1Iterator getBERIterator(byte[] data)
		{
		return new RandomAccessDERTLVIterator(new JavaByteArrayRandomAccessReader(data));
		}

	
	public static ASN1Iterator getBERIterator(ByteBuffer data)
		{
		return new RandomAccessDERTLVIterator(new ByteBufferRandomAccessReader(data));
		}

	}
