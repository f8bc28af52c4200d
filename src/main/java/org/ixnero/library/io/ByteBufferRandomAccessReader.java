/*
 * Reads from a java.nio ByteBuffer with every offset counted from the buffer's position at
 * construction, so offset 0 is that position and size() runs from it to the limit. Each read moves
 * the buffer's own position.
 */
package org.ixnero.library.io;

import com.ixnero.platform.java.annotations.Quality;
import com.ixnero.platform.java.annotations.ToDo;

import java.nio.ByteBuffer;

/** a ByteReader based on java.nio ByteBuffer.
 *
 */
@Quality(state = Quality.State.NOTGOOD)
@ToDo(debug = true, tasks = "check positioning/movements")
public class ByteBufferRandomAccessReader extends RandomAccessByteReader
{
    private final ByteBuffer source;
    private final int basePosition;

    public ByteBufferRandomAccessReader(ByteBuffer srcParam)
    {
        this.source = srcParam;
        // For example, position 10 and limit 30 at construction give size 20 and map offset 5 to
        // buffer position 15.
        this.basePosition = srcParam.position();
        // The mark lets reset return to the base position. ByteBuffer drops the mark if the
        // position is later set below it, as a negative offset does, and reset then throws
        // InvalidMarkException.
        this.source.mark();
    }


    @Override
    public byte getNextByte()
    {
        return source.get();
    }


    @Override
    public void jumpToOffset(int offset)
    {
        int newPosition = basePosition + offset;
        source.position(newPosition);
    }

    @Override
    public int getCurrentOffset()
    {
        return source.position() - basePosition;
    }

    @Override
    public int size()
    {
        return source.limit() - basePosition;
    }

    @Override
    public void reset()
    {
        source.reset();
    }

    @Override
    public boolean hasNextByte()
    {
        return (source.hasRemaining());
    }


    @Override
    public boolean hasMoreBytes(int numBytes)
    {
        return (source.remaining() >= numBytes );
    }

    @Override
    public boolean getNextBytes(int numBytes, byte[] resultBuffer)
    {
        // If fewer than numBytes remain, ByteBuffer throws BufferUnderflowException, so this never
        // returns false.
        source.get(resultBuffer, 0, numBytes);
        return true;
    }

    @Override
    public boolean peekNextBytes(int numBytes, byte[] resultBuffer)
    {
        // peeking must not move the read position
        int position = source.position();
        source.get(resultBuffer, 0, numBytes);
        source.position(position);
        return true;
    }
}
