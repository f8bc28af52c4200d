package org.ixnero.library.format.tlv.asn1;

import org.ixnero.library.format.tlv.TLVTag;

/**
 * immutable ASN.1 tag: tag class, constructed flag and tag number.
 */
public class ASN1Tag implements TLVTag
{
    /**
     * The ordinal is the value of bits 8-7 of the first tag octet.
     */
    public enum TagClass
    {
        UNIVERSAL, APPLICATION, CONTEXT_SPECIFIC, PRIVATE
    }

    private final TagClass tagClass;
    private final boolean constructed;
    private final int tagNumber;

    ASN1Tag(TagClass tagClass, boolean constructed, int tagNumber)
    {
        this.tagClass = tagClass;
        this.constructed = constructed;
        this.tagNumber = tagNumber;
    }

    public TagClass getTagClass()
    {
        return tagClass;
    }

    public boolean isConstructed()
    {
        return constructed;
    }

    public int getTagNumber()
    {
        return tagNumber;
    }

    /**
     * The universal type of this tag; OTHER for any other class or number, never null.
     */
    public ASN1BuiltinTypes.UniversalTag getUniversalTag()
    {
        if (tagClass == TagClass.UNIVERSAL && tagNumber < ASN1BuiltinTypes.UniversalTag.OTHER.ordinal())
        {
            return ASN1BuiltinTypes.UniversalTag.values()[tagNumber];
        }
        return ASN1BuiltinTypes.UniversalTag.OTHER;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof ASN1Tag))
        {
            return false;
        }
        ASN1Tag tag = (ASN1Tag) other;
        return tagClass == tag.tagClass && constructed == tag.constructed && tagNumber == tag.tagNumber;
    }

    @Override
    public int hashCode()
    {
        return (tagNumber << 3) | (tagClass.ordinal() << 1) | (constructed ? 1 : 0);
    }

    @Override
    public String toString()
    {
        return tagClass + (constructed ? " constructed " : " ") + tagNumber;
    }
}
