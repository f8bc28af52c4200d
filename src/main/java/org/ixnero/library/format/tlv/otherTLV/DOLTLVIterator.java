package org.ixnero.library.format.tlv.otherTLV;

import org.ixnero.library.format.tlv.TLVIterator;
import org.ixnero.library.format.tlv.TLVJavaIterator;
import org.ixnero.library.io.SequentialAccessByteReader;

/** The implementation currently only does T (Tag) and L (Length) values!
 * Since I didn't confirm that the expectation extends to others, this is implemented strictly.
 * (Maybe I'm wrong, and the standard says values can be included or followed by them - I will add that if I find evidence)
 */
public class DOLTLVIterator implements TLVIterator
{
    private final SequentialAccessByteReader dataSource;
    private DOLElement tl;

    @Override
    public boolean canWrite()
    {
        return false;
    }

    @Override
    public boolean isUnidirectional()
    {
        return true;
    }

    @Override
    public boolean canEnter()
    {
        return false;
    }

    @Override
    public boolean canLeave()
    {
        return false;
    }

    @Override
    public boolean enter()
    {
        return false;
    }

    @Override
    public boolean leave()
    {
        return false;
    }

    /**
     * The first entry is read right away. An empty or truncated source throws
     * IllegalArgumentException, so getCurrentElement is never null after construction.
     */
    public DOLTLVIterator(SequentialAccessByteReader reader)
    {
        this.dataSource = reader;
        if (!readNextEntry())
        {
            // unable to get first value?!
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean hasNext()
    {
        return (dataSource.hasNextByte());
    }

    @Override
    public boolean moveNext()
    {
        return readNextEntry();
    }

    @Override
    public DOLElement getCurrentElement()
    {
        return tl;
    }

    @Override
    public TLVJavaIterator iterator()
    {
        return new TLVJavaIterator<>(this);
    }


    /**
     * Reads one tag and exactly one length octet, and no value. If the source ends before a full
     * entry, it returns false and the previous element stays current.
     */
    private boolean readNextEntry()
    {
        // TLV (tag, length, value) parsing
        if (!dataSource.hasNextByte())
        {
            return false;
        }
        // TLV tag
        int tag = dataSource.getNextByte() & 0xFF;
        // is this all/only an "extra" tag byte?
        if ((tag & 0x1F) == 0x1F)
        {
            if (!dataSource.hasNextByte())
            {
                return false;
            }
            // Low five bits all set means one more tag octet follows, so 0x9F 0x02 gives tag
            // 0x9F02. Only one extra octet is read.
            tag = tag << 8;
            tag = tag | (dataSource.getNextByte() & 0xFF);
        }
        // TLV length
        // getNextValue is not ok here!
        if (!dataSource.hasNextByte())
        {
            return false;
        }
        // Masked so that lengths of 0x80 and above stay positive, 128 to 255.
        int length = dataSource.getNextByte() & 0xff;
        tl = new DOLElement(tag, length);
        return true;
    }
}
