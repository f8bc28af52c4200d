package org.ixnero.library.format.tlv.fido;

import com.ixnero.platform.java.annotations.Quality;

import org.ixnero.library.format.tlv.TLVException;
import org.ixnero.library.format.tlv.TLVIterator;

/** FIDO adaption of TLVIterator.
 *
 */
@Quality(state = Quality.State.MINIMAL)
public interface FIDOIterator extends TLVIterator
{
    /** get the FIDO Tag object of the current element.
     *
     * @return the FIDO Tag object.
     */
    FIDOTag getTag();


    /** get the length of the current element.
     *
     * @return the length in bytes/octets.
     */
    int getLength();


    /** get the value of the current element, as a byte array.
     *
     * @return the actual value
     */
    byte[] getValueBytes();


    /** check if the current element's tag matches a given tag.
     *
     * @param tag the expected tag value.
     * @return true if the element has the given tag, false otherwise.
     */
    boolean checkTag(FIDOTag tag);


    /** assert that the current element's tag matches a given tag.
     * Throws an exception if the tag doesn't match.
     *
     * @param expectedTag the expected value.
     * @throws TLVException if the tag doesn't match.
     */
    void assertTag(FIDOTag expectedTag) throws TLVException;
}
