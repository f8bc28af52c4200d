package org.ixnero.library.format.tlv;

import java.util.EnumMap;
import java.util.Map;

/**
 * usually thrown by a TLVIterator to provide some generic error descriptions.
 */
public class TLVException extends Exception
	{
	/**
	 * Any new constant needs a matching entry in causeMessages, or its message is null.
	 */
	public enum TLVExceptionCause
		{
		/**
		 * Error not caused by or related to any of the following causes - "all else" or "unspecified".
		 */
		GENERAL_INPUT_FORMAT_ERROR,
		
		/**
		 * can be thrown if a TLV tag does not match an expected TLV value,
		 * when checked explicitly with a known tag.
		 */
		TAG_CHECK_MISMATCH,
		
		/**
		 * the encoding of a TLV tag was not standard compliant
		 */
		TAG_FORMAT,
		
		/**
		 * the encoding of a TLV length was not standard compliant
		 */
		LENGTH_FORMAT,
		
		/**
		 * the encoding of a TLV value was not standard compliant
		 */
		VALUE_ENCODING,

		/**
		 * Used for explicit assert comparison method failure
		 */
		ASSERTION
		}



	// todo: localizable messages? or an alternative exception cause class? 
	// todo: should the cause be available as a property? (probably simpler)
	private static final Map<TLVExceptionCause, String> causeMessages = new EnumMap<TLVExceptionCause, String>(TLVExceptionCause.class);
	/**
	 * Every cause gets a message here; a cause left out would give the exception a null message.
	 */
	static
		{
		causeMessages.put(TLVExceptionCause.GENERAL_INPUT_FORMAT_ERROR, "general error in the TLV input data");
		causeMessages.put(TLVExceptionCause.TAG_FORMAT, "the encoding of a TLV tag was not standard compliant");
		causeMessages.put(TLVExceptionCause.LENGTH_FORMAT, "the encoding of a TLV length was not standard compliant");
		causeMessages.put(TLVExceptionCause.VALUE_ENCODING, "the encoding of a TLV value was not standard compliant");
		causeMessages.put(TLVExceptionCause.TAG_CHECK_MISMATCH, "the current Tag does not match the expected tag");
		causeMessages.put(TLVExceptionCause.ASSERTION, "explicit TLV assertion comparison failed");
		}
		
	
	public TLVException(TLVExceptionCause cause)
		{
		// A null cause also gives a null message, because EnumMap.get returns null for a null key.
		super(causeMessages.get(cause));
		}

	
	public TLVException(TLVExceptionCause cause, int offset)
		{
		super(causeMessages.get(cause) + " at offset " + offset);
		}
	}
