package org.ixnero.library.format.tlv.asn1;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import org.ixnero.library.format.tlv.TLVElement;
import org.ixnero.library.format.tlv.TLVException;
import org.ixnero.library.format.tlv.TLVJavaIterator;
import org.ixnero.library.format.tlv.TagLengthElement;
import org.ixnero.library.io.RandomAccessByteReader;

/**
 * Read-only DER iterator over a RandomAccessByteReader.
 * It sits on the first element after construction; an empty or malformed first element throws
 * IllegalArgumentException. Lengths take the short form or the long forms 0x81 to 0x84.
 */
public class RandomAccessDERTLVIterator implements ASN1Iterator
{
    private final RandomAccessByteReader dataSource;
    private final boolean lowTagNumbersInLongForm;

    /**
     * Tag offset and end offset of each entered element, innermost first.
     */
    private final Deque<int[]> enclosing = new ArrayDeque<>();
    private int end;

    private int offset;
    private ASN1Tag tag;
    private int length;
    private int valueOffset;

    public RandomAccessDERTLVIterator(RandomAccessByteReader reader)
    {
        this(reader, false);
    }

    /**
     * @param lowTagNumbersInLongForm accept tag numbers below 31 in the long tag form.
     */
    protected RandomAccessDERTLVIterator(RandomAccessByteReader reader, boolean lowTagNumbersInLongForm)
    {
        this.dataSource = reader;
        this.lowTagNumbersInLongForm = lowTagNumbersInLongForm;
        this.end = reader.size();
        try
        {
            readElement(0, end);
        }
        catch (TLVException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @Override
    public boolean canWrite()
    {
        return false;
    }

    @Override
    public boolean isUnidirectional()
    {
        return false;
    }

    @Override
    public boolean hasNext()
    {
        return valueOffset + length < end;
    }

    @Override
    public TLVElement getCurrentElement()
    {
        return new TagLengthElement(tag, length);
    }

    @Override
    public boolean moveNext()
    {
        if (!hasNext())
        {
            return false;
        }
        try
        {
            readElement(valueOffset + length, end);
        }
        catch (TLVException e)
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean canEnter()
    {
        return tag.isConstructed() && length > 0;
    }

    @Override
    public boolean canLeave()
    {
        return !enclosing.isEmpty();
    }

    @Override
    public boolean enter()
    {
        if (!canEnter())
        {
            return false;
        }
        final int[] parent = {offset, end};
        final int childEnd = valueOffset + length;
        try
        {
            readElement(valueOffset, childEnd);
        }
        catch (TLVException e)
        {
            return false;
        }
        enclosing.push(parent);
        end = childEnd;
        return true;
    }

    /**
     * Goes back onto the enclosing element itself.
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
        try
        {
            readElement(parent[0], end);
        }
        catch (TLVException e)
        {
            return false;
        }
        return true;
    }

    @Override
    public Iterator<TLVElement> iterator()
    {
        return new TLVJavaIterator<>(this);
    }

    @Override
    public ASN1Tag getTag()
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
        byte[] value = new byte[length];
        dataSource.jumpToOffset(valueOffset);
        dataSource.getNextBytes(length, value);
        return value;
    }

    @Override
    public boolean checkTag(ASN1BuiltinTypes.UniversalTag expectedTag)
    {
        return tag.getUniversalTag() == expectedTag;
    }

    @Override
    public int getCurrentOffset()
    {
        return offset;
    }


    /**
     * Reads the header at elementOffset and makes it the current element, only if the element
     * ends within limit; on a TLVException the current element stays as it was.
     */
    private void readElement(int elementOffset, int limit) throws TLVException
    {
        dataSource.jumpToOffset(elementOffset);
        final ASN1Tag newTag = readTag(limit);
        final int newLength = readLength(limit);
        final int newValueOffset = dataSource.getCurrentOffset();
        if (newLength > limit - newValueOffset)
        {
            throw new TLVException(TLVException.TLVExceptionCause.LENGTH_FORMAT, elementOffset);
        }
        offset = elementOffset;
        tag = newTag;
        length = newLength;
        valueOffset = newValueOffset;
    }

    private ASN1Tag readTag(int limit) throws TLVException
    {
        final int first = readOctet(limit, TLVException.TLVExceptionCause.TAG_FORMAT);
        int number = first & 0x1F;
        // low five bits all set: the number follows in base 128, bit 8 set on all but the last octet
        if (number == 0x1F)
        {
            number = 0;
            int b;
            do
            {
                if (number > (Integer.MAX_VALUE >> 7))
                {
                    throw new TLVException(TLVException.TLVExceptionCause.TAG_FORMAT);
                }
                b = readOctet(limit, TLVException.TLVExceptionCause.TAG_FORMAT);
                number = (number << 7) | (b & 0x7F);
            }
            while ((b & 0x80) != 0);
            // X.690 wants a single octet for the numbers below 31
            if (number < 0x1F && !lowTagNumbersInLongForm)
            {
                throw new TLVException(TLVException.TLVExceptionCause.TAG_FORMAT);
            }
        }
        return new ASN1Tag(ASN1Tag.TagClass.values()[first >> 6], (first & 0x20) != 0, number);
    }

    /**
     * The indefinite form 0x80 and long forms of more than four octets are refused.
     */
    private int readLength(int limit) throws TLVException
    {
        final int first = readOctet(limit, TLVException.TLVExceptionCause.LENGTH_FORMAT);
        if (first < 0x80)
        {
            return first;
        }
        final int count = first & 0x7F;
        if (count == 0 || count > 4)
        {
            throw new TLVException(TLVException.TLVExceptionCause.LENGTH_FORMAT);
        }
        int result = 0;
        for (int i = 0; i < count; i++)
        {
            result = (result << 8) | readOctet(limit, TLVException.TLVExceptionCause.LENGTH_FORMAT);
        }
        // four octets can give more than Integer.MAX_VALUE
        if (result < 0)
        {
            throw new TLVException(TLVException.TLVExceptionCause.LENGTH_FORMAT);
        }
        return result;
    }

    /**
     * One octet, 0 to 255, of the header; cause is thrown when the header would run past limit.
     */
    private int readOctet(int limit, TLVException.TLVExceptionCause cause) throws TLVException
    {
        if (dataSource.getCurrentOffset() >= limit)
        {
            throw new TLVException(cause);
        }
        return dataSource.getNextByte() & 0xFF;
    }
}
