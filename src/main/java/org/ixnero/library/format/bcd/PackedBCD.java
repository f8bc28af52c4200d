package org.ixnero.library.format.bcd;

import com.ixnero.platform.java.annotations.Quality;
import com.ixnero.platform.java.annotations.ToDo;

import java.util.Arrays;

/**
 * A number stored as packed BCD, two decimal digits per byte, with an optional padding value.
 */
public class PackedBCD
	{
	public byte[] getAsByteArray()
		{
		// Returns the internal array itself, so changes the caller makes alter this number.
		return bcd;
		}


	/**
	 * Convenience method for getting back the number packed to a long byte[] array.
	 *
	 * @param requiredLength Amount of bytes to end up with.
	 *
	 * @return A byte array
	 */
	@Quality(tested = "no")
	public byte[] getAsByteArray(final int requiredLength)
		{
		if (requiredLength < bcd.length)
			{
			throw new IllegalArgumentException("not enough space");
			}
		if (requiredLength == bcd.length)
			{
			return bcd;
			}
		byte[] padded = new byte[requiredLength];
		System.arraycopy(bcd, 0, padded, 0, bcd.length);
		// Example: {0x12} extended to 3 bytes with padding 0xFF gives 12 FF FF.
		Arrays.fill(padded, bcd.length, requiredLength, paddingValue);
		return padded;
		}


	/**
	 * The internal array containing the BCD
	 */
	private byte[] bcd;

	private byte paddingValue;

	/**
	 * Blank BCD, for subclasses to use
	 */
	PackedBCD()
		{
		bcd = new byte[]{0xF};
		}

	/**
	 * Constructs a new BCD instance from an integer.
	 *
	 * @param number Integer to convert to BCD
	 */
	public PackedBCD(int number)
		{
		// A length of -1 sizes the array from the digit count; 0xFF fills an odd last nybble, so
		// 123 becomes 12 3F.
		bcd = convertIntegerToPackedBCDWithPadding(number, (byte) 0xFF, -1);
		}
	
	
	/**
	 * Constructs a new BCD instance with a specific nybble array. Throws an IllegalArgumentException
	 * if invalid nybble is found (higher than 9)
	 *
	 * @param bcdBytes the nybble array
	 * @throws java.lang.IllegalArgumentException If a nybble in a nybble array is higher than 9
	 */
	public PackedBCD(byte[] bcdBytes)
		{
		// paddingValue still holds its default 0 here, so 0x00 bytes count as padding.
		if (!isBCD(bcdBytes, paddingValue))
			{
			throw new IllegalArgumentException("all nybbles in a BCD must be in range 0-9!");
			}
		bcd = bcdBytes;
		}

	
	/**
	 * Constructs a new BCD instance with a specific nybble array and padding value. Throws an IllegalArgumentException
	 * if invalid nybble is found (higher than 9)
	 *
	 * @param bcdBytes the nybble array
	 * @param padValue the padding value
	 * @throws java.lang.IllegalArgumentException If a byte in a nybble array is higher than 9
	 */
	public PackedBCD(byte[] bcdBytes, byte padValue)
		{
		paddingValue = padValue;
		if (!isBCD(bcdBytes, paddingValue))
			{
			throw new IllegalArgumentException("all nybbles in a BCD must be in range 0-9!");
			}
		bcd = bcdBytes;
		}


	private static boolean isBCD(final byte[] nybbles, final byte paddingValue)
		{
		for (int i = 0; i < nybbles.length; i++)
			{
			final byte b = nybbles[i];
			// Bytes equal to the padding value are not checked at all.
			if (b != paddingValue)
				{
				if (((b & 0xFF) >> 4) > 0x9)
					{
					return false;
					}
				final byte lNybble = (byte) (b & 0xF);
				// a low nybble above 9 is only allowed as the padding nybble of the last byte
				if ((lNybble > 9) && !((i == nybbles.length-1) && ((paddingValue&0xF) == lNybble)))
					{
					return false;
					}
				}
			}
		return true;
		}


	/**
	 * Packs an integer into BCD. An unused low nybble and any trailing bytes are filled with the padding value.
	 * We consider padding to be a global property of the entire set (for now) to avoid too much complexity.
	 *
	 * @param value
	 * @param padding
	 * @param requestedOverallLengthInBytes
	 * @return
	 */
	@Quality(efficiency = Quality.Efficiency.IMPROVED, state = Quality.State.ACCEPTABLE)
	@ToDo(debug = true, tasks = "check padding and offsets")
	public static byte[] convertIntegerToPackedBCDWithPadding(int value, byte padding, int requestedOverallLengthInBytes)
		{
		// log10 gives the digit count, for example 4567 gives 3.66, which becomes 4 digits; 0 has one digit.
		final int numberOfDigitsInParameter = (value == 0) ? 1 : (int) Math.log10(value) +1;
		final boolean isOddNumberOfDigits = (numberOfDigitsInParameter % 2) != 0;
		// if we have an odd number of digits, we need to round this up so enough nybbles exist to accommodate the necessary bytes
		final int numBytesNeeded = (isOddNumberOfDigits?numberOfDigitsInParameter+1:numberOfDigitsInParameter)/2;
		// A length of zero or less means just enough, so 5 digits give 3 bytes.
		if (requestedOverallLengthInBytes <= 0)
			{
			requestedOverallLengthInBytes = numBytesNeeded;
			}
		if (requestedOverallLengthInBytes < numBytesNeeded)
			{
			throw new IllegalArgumentException("requested length too short for contents");
			}
		// A new array is all zero, and the |= writes below rely on that.
		byte[] bcd = new byte[requestedOverallLengthInBytes];
		if (isOddNumberOfDigits)
			{
			bcd[numBytesNeeded-1] |= (padding & 0xF);	// pad the unused low nybble of the last digit byte
			}
		for (int i=requestedOverallLengthInBytes-1; i>=numBytesNeeded; i--)
			{
			bcd[i] = padding;
			}
		int offset = numBytesNeeded-1;
		// Digits come least significant first and are written backwards; an even i fills the high
		// nybble and then steps back one byte. Example: 1234 gives 12 34.
		for (int i=numberOfDigitsInParameter-1; i>=0; i--)
			{
			int digit = value % 10;
			if (i%2==0)
				{
				bcd[offset--] |= digit << 4;
				}
			else
				{
				bcd[offset] |= digit;
				}
			value /= 10;
			}
		return bcd;
		}
	}
