package org.ixnero.library.format.tlv.fido;

import com.ixnero.platform.java.annotations.Quality;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import org.ixnero.library.format.tlv.TLVException;
import org.ixnero.library.format.tlv.TLVJavaIterator;
import org.ixnero.library.format.tlv.TagLengthElement;
import org.ixnero.library.io.JavaByteArrayRandomAccessReader;

/**
 * Read-only iterator over FIDO UAF TLV: tag and length as little-endian UINT16, then the value.
 * It sits on the first element after construction; a composite tag (isConstructed) holds children.
 */
@Quality(state = Quality.State.MINIMAL)
public class FIDOv1Iterator implements FIDOIterator
{
    /**
     * canEnter and enter read this tag's constructed flag, so they need it to be non-null.
     */
    private FIDOTag tag;

    private int length;
    private byte[] value;

    private final JavaByteArrayRandomAccessReader dataSource;

    /**
     * Tag offset and end offset of each entered element, innermost first.
     */
    private final Deque<int[]> enclosing = new ArrayDeque<>();
    private int end;
    private int offset;

    /**
     * An empty or truncated source throws IllegalArgumentException.
     */
    public FIDOv1Iterator(JavaByteArrayRandomAccessReader fidoUafV1Extensions)
    {
        super();
        this.dataSource = fidoUafV1Extensions;
        this.end = fidoUafV1Extensions.size();
        if (!readElement(0, end))
        {
            throw new IllegalArgumentException();
        }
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
        return offset + 4 + length < end;
    }

    @Override
    public Object getCurrentElement()
    {
        return new TagLengthElement(tag, length);
    }

    @Override
    public boolean moveNext()
    {
        return hasNext() && readElement(offset + 4 + length, end);
    }

    @Override
    public boolean canEnter()
    {
        return this.tag.isConstructed() && length > 0;
    }

    @Override
    public boolean canLeave()
    {
        return !enclosing.isEmpty();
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
        final int[] parent = {offset, end};
        final int childEnd = offset + 4 + length;
        if (!readElement(offset + 4, childEnd))
        {
            return false;
        }
        enclosing.push(parent);
        end = childEnd;
        return true;
    }

    /**
     * Goes back onto the enclosing composite itself.
     */
    @Override
    public boolean leave()
    {
        if (enclosing.isEmpty())
        {
            return false;
        }
        final int[] parent = enclosing.pop();
        end = parent[1];
        return readElement(parent[0], end);
    }

    @Override
    public Iterator iterator()
    {
        return new TLVJavaIterator<>(this);
    }

    @Override
    public boolean checkTag(FIDOTag expectedTag)
    {
        return tag.getTagNumber() == expectedTag.getTagNumber();
    }

    @Override
    public void assertTag(FIDOTag expectedTag) throws TLVException
    {
        if (!checkTag(expectedTag))
        {
            throw new TLVException(TLVException.TLVExceptionCause.ASSERTION, offset);
        }
    }


    /**
     * Reads the element at elementOffset and makes it the current one, only if it ends within
     * limit; otherwise it returns false and the current element stays as it was.
     */
    private boolean readElement(int elementOffset, int limit)
    {
        if (elementOffset > limit - 4)
        {
            return false;
        }
        final byte[] header = new byte[4];
        dataSource.jumpToOffset(elementOffset);
        dataSource.getNextBytes(4, header);
        final int newLength = (header[2] & 0xFF) | ((header[3] & 0xFF) << 8);
        if (newLength > limit - elementOffset - 4)
        {
            return false;
        }
        final FIDOUAFV1Tag newTag = new FIDOUAFV1Tag();
        newTag.tagValue = (header[0] & 0xFF) | ((header[1] & 0xFF) << 8);
        value = new byte[newLength];
        dataSource.getNextBytes(newLength, value);
        tag = newTag;
        length = newLength;
        offset = elementOffset;
        return true;
    }
}
