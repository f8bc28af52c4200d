/*
 * Tests PackedBCD: packing decimal digits two per byte, padding to a requested length, and
 * refusing nibbles above 9.
 */
package org.ixnero.library.format.bcd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class PackedBCDTest
	{
	@Test
	void packsIntegers()
		{
		// An odd digit count ends in an F nibble: 123 gives 12 3F, and 0 gives 0F.
		assertArrayEquals(new byte[] {0x12, 0x3F}, new PackedBCD(123).getAsByteArray());
		assertArrayEquals(new byte[] {0x12, 0x34}, new PackedBCD(1234).getAsByteArray());
		assertArrayEquals(new byte[] {0x0F}, new PackedBCD(0).getAsByteArray());
		}

	@Test
	void padsToRequiredLength()
		{
		final PackedBCD bcd = new PackedBCD(new byte[] {0x12}, (byte) 0xFF);
		assertArrayEquals(new byte[] {0x12, (byte) 0xFF, (byte) 0xFF}, bcd.getAsByteArray(3));
		// 1234 needs two bytes, so length 1 must throw.
		assertThrows(IllegalArgumentException.class, () -> new PackedBCD(1234).getAsByteArray(1));
		}

	@Test
	void refusesNybblesAboveNine()
		{
		assertArrayEquals(new byte[] {0x12, 0x34}, new PackedBCD(new byte[] {0x12, 0x34}).getAsByteArray());
		assertThrows(IllegalArgumentException.class, () -> new PackedBCD(new byte[] {(byte) 0xA1}));
		// 0xA1 fails on its high nibble, 0x1A on its low one.
		assertThrows(IllegalArgumentException.class, () -> new PackedBCD(new byte[] {0x1A, 0x23}));
		}
	}
