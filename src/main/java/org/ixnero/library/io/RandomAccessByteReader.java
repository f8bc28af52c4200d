package org.ixnero.library.io;

/** RandomAccessByteReader contains some ambition to make some subsequent functions easier.
    On the other side, it is exposing specific capabilities of a reader over byte arrays etc (vs. "generic" data streams..)
    Normally, this should only be used for implementations that can implement them semi-efficiently
    - relative or absolute position, length, most of all (not-) hasNext ??
 */
public abstract class RandomAccessByteReader extends SequentialAccessByteReader implements ByteReader
{
    // setOffset/jumpTo vs. skip:
    // - offsets are more useful when doing everything at once (like "let's parse all objects with a length and contents i..j")
    // - skip might be called more often when ... skipping a single byte for another int/short/...
    //   - and those cases can be optimized better by looking at if the implementation supports it instead of setting offset...
    //   - the semantics are only relatively different anyway.
    abstract public void jumpToOffset(int offset);

    abstract public int getCurrentOffset();

    abstract public boolean hasMoreBytes(int numBytes);

    abstract public boolean peekNextBytes(int numBytes, byte[] resultBuffer);

    /**
     * Total readable bytes, counted from offset 0.
     */
    abstract public int size();    // TODO - rewrite to be derived inside from hasMoreBytes? ...

    /**
     * A relative move built on the absolute jump. A negative distance moves backwards, and range
     * checks are left to jumpToOffset.
     */
    public void skip(int distance)
    {
        // optimize/debug?!
        jumpToOffset(getCurrentOffset() + distance);
    }

    /**
     * By default this goes back to offset 0. Readers with their own origin override it.
     */
    public void reset()
    {
        jumpToOffset(0);
    }
}
