package org.ixnero.library.io;

/** A byte-by-byte reader interface, for parsing.
 *
 */
public interface ByteReader
{
    /** get next byte value.
     *
     * @return the next byte.
     */
    byte getNextByte();


    /** check if the reader has any more bytes left in the source.
     *
     * @return true if there are enough bytes left.
     */
    boolean hasNextByte();
}
