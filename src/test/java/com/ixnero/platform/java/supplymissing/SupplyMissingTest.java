/*
 * Tests three helpers: hex conversion between strings and byte arrays, a reader that counts line
 * breaks and the characters of the current line, and DestructorCall, which is expected to run an
 * object's _destructor and report whether it did.
 */
package com.ixnero.platform.java.supplymissing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

class SupplyMissingTest
	{
	public static class Recorder
		{
		boolean called;

		public void _destructor()
			{
			called = true;
			}
		}

	@Test
	void convertsHex()
		{
		assertArrayEquals(new byte[] {0x00, (byte) 0xFF, 0x7F}, Conversion.byteArrayFromString("00ff7F"));
		assertEquals("00FF7F", Conversion.StringFromByteArray(new byte[] {0x00, (byte) 0xFF, 0x7F}));
		// Three hex digits cannot fill whole bytes, so this is expected to throw.
		assertThrows(IllegalArgumentException.class, () -> Conversion.byteArrayFromString("ABC"));
		}

	@Test
	void countsLinesAndRows() throws IOException
		{
		final String text = "ab\ncd\re\r\nfg";
		final LineRowNumberingReader single = new LineRowNumberingReader(new StringReader(text));
		while (single.read() != -1)
			;
		// Each of \n, \r and \r\n counts as one break, giving 3; the row is the 2 characters of
		// fg.
		assertEquals(3, single.getLineNumber());
		assertEquals(2, single.getRowNumber());
		// a CRLF split across two reads counts once
		final LineRowNumberingReader buffered = new LineRowNumberingReader(new StringReader(text));
		final char[] buffer = new char[8];
		// The first read ends on the \r at index 7, so its \n starts the second read.
		assertEquals(8, buffered.read(buffer, 0, 8));
		while (buffered.read(buffer, 0, 8) != -1)
			;
		assertEquals(3, buffered.getLineNumber());
		assertEquals(2, buffered.getRowNumber());
		}

	@Test
	void callsPublicDestructor()
		{
		final Recorder recorder = new Recorder();
		assertTrue(DestructorCall.callDestructor(recorder));
		assertTrue(recorder.called);
		assertFalse(DestructorCall.callDestructor(new Object()));
		}
	}
