package org.ixnero.library.format.tlv.fido;

// tagclass=10 & 1100 0000 ==10.., context-specific (has highest byte but no universal tag defined, and "critical" tag bit fits, and the more restrictive of the combinations with 0x0080 also fits.)
//      tagclass=01/10 & 0001 0010xxxx .... (not X/22...)
//      tagclass=01/10 & 0001 0010xxxx .... (and "critical" behaviour is on)
//      tagclass=01/10 & 0001 0011xxxx .... (and "critical" behaviour is off)
// hmm. this becomes a bit complicated.
// my first idea is to simply use an array of tags and check that for valid tags
// - that's easy enough to implement, and is just bitsets...
// ideal case, non-ideal solution.
// so, I'm looking at having a TLV tag class with 2 independant variants:
// - one has not much data, and uses either predefined fields for single-class definition,
//   or is built with an array of ranges (0x0080, 0x00ff)) and does 2 compares per candidate,
//   or by binary search....
// - the other just defines a set of tags allowed for a structure with a set of bitsets, like
//   "I handle classes 0, 1, 2 and 3, for context-specific, I take up to 12 bits in tag value..."
//   and does a bit of list lookup for that... (not terrible,
//   and most of the times only used in relatively limited parsing requirements anyway...)
// -> two alternate implementations for that, for a pragmatic approach: semi-serial binary search ;)

public class FIDOUAFV1Tag implements FIDOTag
{
    // this is just a default trivial implementation, but I'm wondering about the exact implementation:
    // - the simplest version would be to just store a very large BitSet with all the bits
    // - then, another well-thought out idea is to store valid tagvalue *ranges*, with some
    //   ranges covering the parts of interest (CLAS = 01/10, CRITICAL=tree/false)
    //   first guess is that instead of a few abstract ranges like the comparisons might suggest,
    //   it will be a down to the dirty details list of many thousand values...
    // - so possible use case are not super easy to determine here...
    int tagValue;

    /**
     * Bit 0x2000 of the stored value marks the tag as critical, so 0x2E00 is critical and 0x0E00
     * is not.
     */
    @Override
    public boolean isCritical()
    {
        return ((tagValue & 0x2000) != 0);
    }

    /**
     * Bit 0x1000 marks the tag as constructed. This flag is independent of the critical bit, so
     * 0x3000 is both.
     */
    @Override
    public boolean isConstructed()
    {
        return ((tagValue & 0x1000) != 0);
    }

    /**
     * Returns the whole stored value, with the flag bits included.
     */
    @Override
    public int getTagNumber()
    {
        return tagValue;
    }

    /**
     * Compares raw values, so the flag bits must match too: 0x2001 is not equal to 0x0001. This
     * overloads Object.equals(Object), it does not replace it.
     */
    @Override
    public boolean equals(int hardTagValue)
    {
        return (tagValue == hardTagValue);
    }
}
