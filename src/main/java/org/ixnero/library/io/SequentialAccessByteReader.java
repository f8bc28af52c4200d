package org.ixnero.library.io;

/** byte sequential reader interface. "Movement" behaviour:
 *  - getNextByte always seeks forward (unidirectional)
 *  - usage of anything else is implementation-dependent
 */
public abstract class SequentialAccessByteReader implements ByteReader
{
    @Override
    abstract public byte getNextByte();

    /**
     * Fills resultBuffer from index 0 and moves past the numBytes that were read.
     */
    abstract public boolean getNextBytes(int numBytes, byte[] resultBuffer);
}
