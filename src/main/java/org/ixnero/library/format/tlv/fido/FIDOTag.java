package org.ixnero.library.format.tlv.fido;

import org.ixnero.library.format.tlv.TLVTag;

/**
 * FIDO tag implementation supplements usual TLV tag classes
 * by fields taken from the understanding of the ISO / ASN notations in FIDO.
 */

public interface FIDOTag extends TLVTag
{
    /** is the tag critical ?
     *
     * @return true if the tag is tagged as critical, false otherwise.
     */
    boolean isCritical();


    /** is the tag possibly compound / constructed?
     *
     * @return true if the tag can be a constructed tag, false otherwise.
     */
    boolean isConstructed();


    /** get the tag number as integer
     *
     * @return the tag number.
     */
    int getTagNumber();


    /** check if the tag is the same as another one, based on hard integer value.
     * The fact that a fixed integer value is used internally is a slight suboptimality,
     * but should not be a big drawback.
     * If the value of this tag comes from the list of hardcoded tags,
     * it will have internal (unspecified) values, and if it's later used to parse custom
     * upper layer TLV definition classes, the equal implementation compares by value.
     *
     * @param hardTagValue the tag value to check if it is the same as ours.
     *
     * @return true if the tag is identical to the given tag value, and false if not.
     */
    boolean equals(int hardTagValue);
}
