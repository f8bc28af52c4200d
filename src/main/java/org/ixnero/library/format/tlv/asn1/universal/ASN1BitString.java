package org.ixnero.library.format.tlv.asn1.universal;

import java.util.BitSet;

import org.ixnero.library.format.tlv.TLVException;
import org.ixnero.library.format.tlv.asn1.ASN1BuiltinTypes;
import org.ixnero.library.format.tlv.asn1.ASN1Iterator;

/**
 * BitSet filled from an ASN.1 BIT STRING. Bit 0 is the most significant bit of the first content
 * octet after the leading octet.
 */
public class ASN1BitString extends BitSet
{
    public ASN1BitString(ASN1Iterator it) throws TLVException
    {
        super();
        read(it);
    }

    public void read(ASN1Iterator it) throws TLVException
    {
        if (!it.checkTag(ASN1BuiltinTypes.UniversalTag.BIT_STRING))
        {
            throw new TLVException(TLVException.TLVExceptionCause.TAG_CHECK_MISMATCH, it.getCurrentOffset());
        }
        // Clearing first means calling read() again does not keep bits from an earlier value.
        clear();
        byte[] data = it.getValueBytes();
        int paddingSize = data[0] & 0xFF; // CHECK
        // this could be written in less lines, admittedly.
        // just putting it in a loop introduces either an O(n) loop/condition on every bit, or convoluted stuff.
        int j = 0;
        // Index 0 holds the leading octet, so content starts at 1. Each octet gives eight bits,
        // most significant first: 0xA0 sets bits 0 and 2.
        for (int i = 1; i < data.length; i++)
        {
            byte b = data[i];
            set(j++, ((b & 0x80) != 0));
            set(j++, ((b & 0x40) != 0));
            set(j++, ((b & 0x20) != 0));
            set(j++, ((b & 0x10) != 0));
            set(j++, ((b & 0x08) != 0));
            set(j++, ((b & 0x04) != 0));
            set(j++, ((b & 0x02) != 0));
            set(j++, ((b & 0x01) != 0));
        }
    }
}
