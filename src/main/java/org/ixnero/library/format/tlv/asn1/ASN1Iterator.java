package org.ixnero.library.format.tlv.asn1;

import org.ixnero.library.format.tlv.TLVElement;
import org.ixnero.library.format.tlv.TLVIterator;

/** ASN.1 adaption of TLVIterator.
 *
 */
public interface ASN1Iterator extends TLVIterator<TLVElement>
{
    /** get the ASN.1 Tag object of the current element.
     *
     * @return the ASN.1 Tag object.
     */
    ASN1Tag getTag();


    /** get the length of the current element's value.
     *
     * @return the length in bytes/octets.
     */
    int getLength();


    /** get the value of the current element, as a byte array.
     *
     * @return the value octets.
     */
    byte[] getValueBytes();


    /** check if the current element's tag is the given universal type.
     *
     * @param tag the expected universal type.
     * @return true if the element has that tag, false otherwise.
     */
    boolean checkTag(ASN1BuiltinTypes.UniversalTag tag);


    /** get the offset of the current element's first tag octet.
     *
     * @return the offset in the source.
     */
    int getCurrentOffset();
}
