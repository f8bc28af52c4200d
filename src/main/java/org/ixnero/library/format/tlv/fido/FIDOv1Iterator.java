package org.ixnero.library.format.tlv.fido;

import com.ixnero.platform.java.annotations.Quality;

import java.util.Iterator;

import org.ixnero.library.format.tlv.TLVException;
import org.ixnero.library.io.JavaByteArrayRandomAccessReader;

/**
 * Every navigation and tag-check method throws UnsupportedOperationException. Only the plain
 * getters and the capability flags return.
 */
@Quality(state = Quality.State.DUMMY)
public class FIDOv1Iterator implements FIDOIterator
{
    /**
     * canEnter and enter read this tag's constructed flag, so they need it to be non-null.
     */
    private FIDOTag tag;

    private int length;
    private byte[] value;

    public FIDOv1Iterator(JavaByteArrayRandomAccessReader fidoUafV1Extensions)
    {
        super();
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public FIDOTag getTag()
    {
        return tag;
    }

    @Override
    public int getLength()
    {
        return length;
    }

    @Override
    public byte[] getValueBytes()
    {
        return value;
    }

    /**
     * Read-only: this iterator never writes to its source.
     */
    @Override
    public boolean canWrite()
    {
        return false;
    }

    /**
     * Reports that it is not unidirectional, unlike DOLTLVIterator, which only moves forward.
     */
    @Override
    public boolean isUnidirectional()
    {
        return false;
    }

    @Override
    public boolean hasNext()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object getCurrentElement()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean moveNext()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean canEnter()
    {
        return this.tag.isConstructed();
    }

    @Override
    public boolean canLeave()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * A primitive tag returns false before any other step, so callers can probe it without
     * catching an exception.
     */
    @Override
    public boolean enter()
    {
        if (!(this.tag.isConstructed()))
        {
            return false;
        }
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean leave()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Iterator iterator()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean checkTag(FIDOTag expectedTag)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void assertTag(FIDOTag expectedTag) throws TLVException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
