package org.ixnero.library.format.tlv.asn1.universal;

import java.math.BigInteger;

import org.ixnero.library.format.tlv.TLVException;
import org.ixnero.library.format.tlv.asn1.ASN1BuiltinTypes;
import org.ixnero.library.format.tlv.asn1.ASN1Iterator;

/**
 * ASN.1 Integer.
 * The content octets for the integer type are primitive,
 * and consist of one or more octets.
 *
 * The class currently extends Java BigInteger. Reasons for this are:
 *  - ASN.1 integers can go smaller and bigger than Java's primitives (which this can use internally.)
 *  - ASN.1 integers can contain bitfields.
 *  - ASN.1 integers won't underflow and overflow like primitive integer types.
 *  - basic functions like addition, subtraction, comparing etc. are probably fine.
 *
 *  logically, the clean way would be to use the ASN.1 integer as a *member* of or *contained item* in that class,
 *  along with related elements (like TLVs associated with this value)
 */
public class ASN1Integer extends BigInteger
{
    /**
     * The value octets are decoded by BigInteger as big-endian two's complement, so 0xFF 0x7F
     * gives -129.
     */
    public ASN1Integer(ASN1Iterator it) throws TLVException
    {
        super(it.getValueBytes());
        if (!it.checkTag(ASN1BuiltinTypes.UniversalTag.INTEGER))
        {
            throw new TLVException(TLVException.TLVExceptionCause.TAG_CHECK_MISMATCH, it.getCurrentOffset());
        }
    }

    /**
     * Reads an INTEGER of at most four octets into an int. Any other tag throws
     * IllegalArgumentException, and a longer value throws IndexOutOfBoundsException.
     */
    public static int getJavaInt(ASN1Iterator it)
    {
        if (!it.getTag().getUniversalTag().equals(ASN1BuiltinTypes.UniversalTag.INTEGER))
        {
            throw new IllegalArgumentException("not an ASN.1 INTEGER");
        }
        if (it.getLength() > 4)
        {
            throw new IndexOutOfBoundsException("this ASN.1 INTEGER does not fit into Java int");
        }
        int val = 0;
        byte[] data = it.getValueBytes();
        // The first octet is sign-extended, so the shifts keep the sign: 0xFF 0x7F gives
        // 0xFFFFFFFF << 8 | 0x7F = -129. An empty value gives 0.
        for (int i = 0; i < data.length; i++)
        {
            val = val << 8;
            // only the leading octet carries the sign
            val = val | ((i == 0) ? data[i] : (data[i] & 0xFF));
        }
        return val;
    }

    // any type can also be used as an integer type (though it depends on the size of integers
    // in the concrete programming language at hand).
    // currently open:
    // - how to map that to the typing system ?!
}
