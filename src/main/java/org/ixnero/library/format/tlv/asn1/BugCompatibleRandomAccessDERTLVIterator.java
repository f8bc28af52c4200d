package org.ixnero.library.format.tlv.asn1;

import org.ixnero.library.io.RandomAccessByteReader;

/**
 * DER iterator for the EMV BER-TLV data objects: it also accepts the long-form tags with numbers
 * below 31 that EMV uses (9F02, 9F10, 9F1A ...), which the strict iterator refuses.
 */
public class BugCompatibleRandomAccessDERTLVIterator extends RandomAccessDERTLVIterator
{
    public BugCompatibleRandomAccessDERTLVIterator(RandomAccessByteReader reader)
    {
        super(reader, true);
    }
}
