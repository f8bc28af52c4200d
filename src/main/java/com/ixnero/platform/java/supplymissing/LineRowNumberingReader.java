/*
 * BufferedReader that counts line breaks and the position within the current line as characters
 * pass through read(), read(char[],int,int) and readLine(). CR, LF and CRLF each count as one
 * break, and skipLF carries a pending CR across calls so that a following LF is not counted twice.
 * The single-character read reports every break as '\n', while the bulk read leaves the buffer as
 * read. All counting happens under the reader's lock, and the setters let callers reset or seed
 * the counters.
 */
package com.ixnero.platform.java.supplymissing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * BufferedReader that keeps track of the current line and row number.
 */
public class LineRowNumberingReader extends BufferedReader 
	{
	public LineRowNumberingReader(Reader in)
		{
		super(in);
		}


	public LineRowNumberingReader(Reader in, int sz)
		{
		super(in, sz);
		}



    /**
     * Empty public no-argument hook that finalize() calls after closing; a subclass may override
     * it.
     */
    public void _destructor() {};

	/**
     * closes the reader and calls _destructor().
     */      
	@Override
	public void finalize()
		{
		// A failure to close is ignored so that _destructor() still runs during finalization.
		try
			{
			this.close();
			}
		catch (final IOException e)
			{
			;
			}
		_destructor();
		}
	
	public void setRowNumber(int rowNumber)
		{
		this.rowNumber = rowNumber;
		}

	public int getRowNumber()
		{
		return rowNumber;
		}
	
	public void setLineNumber(int lineNumber)
		{
		this.lineNumber = lineNumber;
		}

	public int getLineNumber()
		{
		return lineNumber;
		}
	
    
    
    @Override
    public int read() throws IOException
    	{
        synchronized (lock)
        	{
            int c = super.read();
            // a LF directly following a CR belongs to the same line break
            if (skipLF)
            	{
                // When the LF of a CRLF pair is dropped, the next character is read in its place,
                // and that character may be -1.
                if (c == '\n')
                    c = super.read();
                skipLF = false;
            	}
            
            // Counted before the switch so that a line break resets the row to 0 rather than 1;
            // the end of the stream is no character.
            if (c != -1)
                rowNumber++;
            
            switch (c)
            	{
                case '\n':
                    lineNumber++;
        			rowNumber = 0;
                    return '\n';
                // CR is reported as '\n' and sets skipLF so that the next read swallows a
                // following LF; for example "a\r\nb" yields 'a', '\n', 'b' and raises lineNumber
                // once, from 0 to 1.
                case '\r':
                    skipLF = true;
                    lineNumber++;
        			rowNumber = 0;
                    return '\n';
                default:
                    return c;
            	}
        	}
    	}
    	

    
    @Override
    public int read(char cbuf[], int off, int len) throws IOException
    	{
        synchronized (lock)
        	{
            int n = super.read(cbuf, off, len);

            // At end of stream n is -1, so the loop does not run and -1 is passed back.
            for (int i = off; i < off + n; i++)
            	{
                int c = cbuf[i];
                if (skipLF)
                	{
                    skipLF = false;
                    // The LF of a CRLF pair split across two calls stays in cbuf and in n, but it
                    // is not counted.
                    if (c == '\n')
                        continue;
                	}
                	
                rowNumber++;
                
                switch (c)
                	{
                    case '\n':
                        lineNumber++;
            			rowNumber = 0;
                        break;
                    case '\r':
                        lineNumber++;
            			rowNumber = 0;
                        skipLF = true;
                        break;
                    default:
                    	;
                	}
            	}
        	
            return n;
        	}
    	}
    
    
    @Override
    public String readLine() throws IOException
    	{
    	synchronized (lock)
    		{
    		final String l = super.readLine();
    		System.err.println(l);
            skipLF = false;			// the line terminator has been consumed by super.readLine()
            if (l != null)
            	{
                // Each returned line counts as one break, even a last line that ends without a
                // terminator.
                lineNumber++;
    			rowNumber = 0;
                if (!l.isEmpty() && l.charAt(0) == '\n')
                	{
                	return l.substring(1);
                	}
            	}
            return l;
    		}
    	}
    
    
    /**
     * Number of line breaks passed so far, starting at 0, which makes it the zero-based index of
     * the current line.
     */
    private int lineNumber = 0;
    /**
     * Characters read since the last line break; after reading "ab" on a new line it is 2.
     */
    private int rowNumber = 0;
    private boolean skipLF;
	}
