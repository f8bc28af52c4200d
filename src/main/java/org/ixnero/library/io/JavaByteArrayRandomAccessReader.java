/*
 * Reads a Java byte array through one index, where offset 0 is the first array byte and size() is
 * the array length. getNextByte and getNextBytes advance the index, while peekNextBytes leaves it
 * in place.
 */
package org.ixnero.library.io;

/** a ByteReader based on a Java byte array.
 *
 */
public class JavaByteArrayRandomAccessReader extends RandomAccessByteReader
{
    private byte[] source;
    private int offset;

    public JavaByteArrayRandomAccessReader(byte[] srcParam)
    {
        this.source = srcParam;
        this.offset = 0;
    }

    @Override
    public boolean hasNextByte()
    {
        return (this.offset < this.source.length);
    }


    @Override
    public byte getNextByte()
    {
            // Past the end this throws ArrayIndexOutOfBoundsException, so callers check
            // hasNextByte first.
            return source[offset++];
    }


    @Override
    public void jumpToOffset(int targetOffset)
    {
        if (targetOffset < 0)
        {
            throw new IllegalArgumentException("offset has to be >= 0");
        }
        // Only negative offsets are refused. An offset past the end is stored and fails on the
        // next read.
        offset = targetOffset;
    }


    @Override
    public boolean hasMoreBytes(int numBytes)
    {
        return ((this.source.length - this.offset) >= numBytes);
    }


    @Override
    public boolean peekNextBytes(int numBytes, byte[] resultBuffer)
    {
        // arraycopy(src,src-pos,target,target-pos,len)
        System.arraycopy(source, offset, resultBuffer, 0, numBytes);
        return true;
    }


    @Override
    public boolean getNextBytes(int numBytes, byte[] resultBuffer)
    {
        // arraycopy(src,src-pos,target,target-pos,len)
        System.arraycopy(source, offset, resultBuffer, 0, numBytes);
        // If fewer than numBytes remain, System.arraycopy throws before this line, so the offset
        // does not move.
        offset += numBytes;
        return true;
    }


    @Override
    public int getCurrentOffset()
    {
        return offset;
    }


    @Override
    public int size()
    {
        return source.length;
    }
}
