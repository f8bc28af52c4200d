/*
 * Converts between hexadecimal text and byte arrays through javax.xml.bind.DatatypeConverter;
 * printing gives uppercase hex, and parsing rejects odd-length or non-hex input with
 * IllegalArgumentException.
 */
package com.ixnero.platform.java.supplymissing;

import javax.xml.bind.DatatypeConverter;

/**
 * conversion between hex strings and byte arrays.
 */
public class Conversion
	{
	public final static byte[] byteArrayFromString(String src)
		{
		return DatatypeConverter.parseHexBinary(src);
		}


	public final static String StringFromByteArray(byte[] src)
		{
		return DatatypeConverter.printHexBinary(src);
		}

	}
