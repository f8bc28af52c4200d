/*
 * Tests the iterators that TLVIteratorFactory returns for each TLVFormat. Several tests flatten a
 * traversal into level, tag and length strings through walk, so a change in visiting order or
 * level numbering shows here; others check value decoding, offsets and the exceptions for
 * malformed input.
 */
package org.ixnero.library.format.tlv;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixnero.platform.java.supplymissing.Conversion;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.ixnero.library.format.tlv.TLVIteratorFactory.TLVFormat;
import org.ixnero.library.format.tlv.asn1.ASN1Iterator;
import org.ixnero.library.format.tlv.asn1.universal.ASN1BitString;
import org.ixnero.library.format.tlv.asn1.universal.ASN1Integer;
import org.ixnero.library.format.tlv.fido.FIDOIterator;
import org.ixnero.library.format.tlv.fido.FIDOTag;
import org.junit.jupiter.api.Test;

class TLVIteratorFactoryTest
	{
	/** SEQUENCE { INTEGER 5, SEQUENCE { BIT STRING } }, NULL */
	private static final String NESTED_DER = "30090201053004030207800500";

	private static TLVIterator read(TLVFormat format, String hex)
		{
		return TLVIteratorFactory.getInstance().getReadIterator(format, Conversion.byteArrayFromString(hex));
		}

	/** level, tag and length of every element, as traverseTLVtree visits them. */
	private static List<String> walk(TLVIterator it, Function<TLVIterator, Object> tagOf)
		{
		final List<String> seen = new ArrayList<>();
		TLVUtil.traverseTLVtree(it, (element, level) ->
			seen.add(level + " " + tagOf.apply(element) + " " + ((TLVElement) element.getCurrentElement()).getLength()));
		return seen;
		}

	@Test
	void derWalksNestedStructure()
		{
		// Tags 16, 2, 3 and 5 are SEQUENCE, INTEGER, BIT STRING and NULL; the NULL is back at
		// level 0.
		assertEquals(List.of("0 16 9", "1 2 1", "1 16 4", "2 3 2", "0 5 0"),
				walk(read(TLVFormat.DER, NESTED_DER), it -> ((ASN1Iterator) it).getTag().getTagNumber()));
		}

	@Test
	void forEachStaysOnOneLevel()
		{
		final List<Integer> lengths = new ArrayList<>();
		for (TLVElement e : TLVIteratorFactory.getBERIterator(Conversion.byteArrayFromString(NESTED_DER)))
			{
			lengths.add(e.getLength());
			}
		// The for-each loop does not enter, so only the top-level lengths 9 and 0 appear.
		assertEquals(List.of(9, 0), lengths);
		}

	@Test
	void emvDataObjectsNeedTheBugCompatibleFormat()
		{
		final String emv = "9F02060000000010005F2A020978";
		assertEquals(List.of("0 2 6", "0 42 2"),
				walk(read(TLVFormat.BER_TLV_DATA_OBJECT, emv), it -> ((ASN1Iterator) it).getTag().getTagNumber()));
		// 9F 02 is context-specific tag 2 in the long form, below 31, which strict DER refuses; 5F
		// 2A is application tag 42.
		assertThrows(IllegalArgumentException.class, () -> read(TLVFormat.DER, emv));
		}

	@Test
	void byteBufferReadsOnlyUpToItsLimit()
		{
		final ByteBuffer buffer = ByteBuffer.allocate(16);
		buffer.put(new byte[] {0x02, 0x01, 0x05}).flip();
		final ASN1Iterator it = TLVIteratorFactory.getBERIterator(buffer);
		assertEquals(5, ASN1Integer.getJavaInt(it));
		// flip sets the limit to 3, so the 13 bytes after the INTEGER are never seen.
		assertFalse(it.hasNext());
		}

	@Test
	void asn1ValuesAndTagChecks() throws TLVException
		{
		final ASN1Iterator it = TLVIteratorFactory.getBERIterator(Conversion.byteArrayFromString("0202FF7F03020780"));
		// FF 7F as two's complement is -129.
		assertEquals(-129, new ASN1Integer(it).intValue());
		assertEquals(-129, ASN1Integer.getJavaInt(it));
		assertTrue(it.moveNext());
		assertEquals(4, it.getCurrentOffset());
		// In 03 02 07 80 the 07 says 7 unused bits, so the octet 80 sets only bit 0.
		final ASN1BitString bits = new ASN1BitString(it);
		assertTrue(bits.get(0));
		assertEquals(1, bits.cardinality());
		final TLVException e = assertThrows(TLVException.class, () -> new ASN1Integer(it));
		assertEquals("the current Tag does not match the expected tag at offset 4", e.getMessage());
		assertThrows(IllegalArgumentException.class, () -> ASN1Integer.getJavaInt(it));
		}

	@Test
	void malformedDerIsRefused()
		{
		// truncated header, value past the end, indefinite length, long length form
		for (String bad : new String[] {"", "30", "3005020105", "308002010500", "3085000000000100"})
			{
			assertThrows(IllegalArgumentException.class, () -> read(TLVFormat.DER, bad), bad);
			}
		// the child's value runs past its SEQUENCE, the second element is truncated
		final TLVIterator it = read(TLVFormat.DER, "30030202010502");
		// The child INTEGER claims 2 value bytes from offset 4, past the SEQUENCE end at 5, so
		// enter fails; the header 05 02 at offset 5 has no value bytes left, so moveNext fails and
		// offset 0 stays current.
		assertFalse(it.enter());
		assertFalse(it.moveNext());
		assertEquals(0, ((ASN1Iterator) it).getCurrentOffset());
		assertThrows(IllegalArgumentException.class, () -> walk(it, e -> ""));
		}

	@Test
	void dolRequestListsTagsAndLengths()
		{
		// DOL entries carry no value, so each 9F02 06 style pair is one element.
		assertEquals(List.of("0 9f02 6", "0 9f1a 2", "0 95 5"),
				walk(read(TLVFormat.DOL_REQUEST, "9F02069F1A029505"),
						it -> Integer.toHexString((Integer) ((TLVElement) it.getCurrentElement()).getTag())));
		}

	@Test
	void fidoWalksCompositeTags() throws TLVException
		{
		final String fido = "013E0B00092E0200AABB0B2E0100CC";
		// Tags and lengths are two little-endian octets: 01 3E 0B 00 is tag 3E01 of length 11.
		assertEquals(List.of("0 3e01 11", "1 2e09 2", "1 2e0b 1"),
				walk(read(TLVFormat.FIDO_TLV, fido), it -> Integer.toHexString(((FIDOIterator) it).getTag().getTagNumber())));
		final FIDOIterator it = (FIDOIterator) read(TLVFormat.FIDO_TLV, fido);
		final FIDOTag composite = it.getTag();
		assertTrue(it.enter());
		assertArrayEquals(new byte[] {(byte) 0xAA, (byte) 0xBB}, it.getValueBytes());
		it.assertTag(it.getTag());
		// After enter the current tag is 2E09, so the outer tag does not match.
		assertThrows(TLVException.class, () -> it.assertTag(composite));
		// The header announces 11 value bytes but only 2 follow.
		assertThrows(IllegalArgumentException.class, () -> read(TLVFormat.FIDO_TLV, "013E0B00092E"));
		}

	@Test
	void unsupportedFormatThrows()
		{
		assertThrows(UnsupportedOperationException.class, () -> read(TLVFormat.CER, "0500"));
		}
	}
