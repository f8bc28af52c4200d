package org.ixnero.library.format.tlv.otherTLV;

import org.ixnero.library.format.tlv.TLVElement;

/** TLV element with just Tag and Length, like FIDO DOLs are.
 *
 */
public class DOLElement implements TLVElement
{
    /**
     * The tag may hold two octets, with the first in the high byte. The length comes from a single
     * octet, 0 to 255.
     */
    private int tag;
    private int length;

    DOLElement(int t, int l)
    {
        this.tag = t;
        this.length = l;
    }

    @Override
    public int getLength()
    {
        return length;
    }

    @Override
    public Integer getTag()
    {
        return tag;
    }
}
