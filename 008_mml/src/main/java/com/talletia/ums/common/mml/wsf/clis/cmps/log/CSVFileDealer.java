package com.talletia.ums.common.mml.wsf.clis.cmps.log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

/**
 * Reads an MML result CSV file as the server's DataToCSVWriter writes it: UTF-8 with a byte
 * order mark, a title row, then one record a row; a field holding a quote, comma or line break is
 * quoted, its quotes doubled. Records are counted from 1.
 */
public class CSVFileDealer
{
    private final String path;

    /** the result parameter elements the file belongs to (from the result description) */
    private final List<Element> params;

    private Vector<Object> titleRow = new Vector<Object>();

    private Vector<Vector<Object>> dataElements = new Vector<Vector<Object>>();

    private int totalNum = 0;

    public CSVFileDealer(String path)
    {
        this(path, null);
    }

    public CSVFileDealer(String path, List<Element> params)
    {
        this.path = path;
        this.params = params;
    }

    /** Reads the titles and counts the records; keeps no records. */
    public void quickInit() throws IOException
    {
        // Begin 1 with end 0 keeps nothing, since no count is both at least 1 and at most 0.
        read(1, 0);
    }

    /** Reads the titles, counts the records and keeps them all. */
    public void init() throws IOException
    {
        // Every record is held in memory.
        read(1, Integer.MAX_VALUE);
    }

    public void initAll() throws IOException
    {
        init();
    }

    /** Reads the titles and keeps the records from begin to end (1-based, both included). */
    public void init(int begin, int end) throws IOException
    {
        // init(11, 20) keeps records 11 to 20 while totalNum still counts the whole file; begin
        // above end keeps none.
        read(begin, end);
    }

    private void read(int begin, int end) throws IOException
    {
        // Reset so a second read does not mix with the results of an earlier one.
        titleRow = new Vector<Object>();
        dataElements = new Vector<Vector<Object>>();
        totalNum = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "utf-8"));
        try
        {
            int c = in.read();
            // A first character that is not the byte order mark belongs to the title row and must
            // be put back.
            if (c != 0xFEFF && c != -1)
            {
                in = pushBack(in, (char) c);
            }
            Vector<Object> row = readRecord(in);
            if (row == null)
            {
                // An empty file, or one holding only the mark, leaves an empty title row and
                // totalNum 0.
                return;
            }
            titleRow = row;
            while ((row = readRecord(in)) != null)
            {
                // Every record is counted, kept or not.
                totalNum++;
                if (totalNum >= begin && totalNum <= end)
                {
                    dataElements.add(row);
                }
            }
        }
        finally
        {
            in.close();
        }
    }

    private static BufferedReader pushBack(final BufferedReader in, final char first)
    {
        // Wrapped in a BufferedReader again so the mark and reset in readRecord keep working.
        return new BufferedReader(new java.io.Reader()
        {
            private boolean given = false;

            public int read(char[] cbuf, int off, int len) throws IOException
            {
                if (len == 0)
                {
                    return 0;
                }
                if (!given)
                {
                    given = true;
                    cbuf[off] = first;
                    // Returning one character is allowed; the outer buffer calls again for the
                    // rest.
                    return 1;
                }
                return in.read(cbuf, off, len);
            }

            public void close() throws IOException
            {
                in.close();
            }
        });
    }

    /** One record, or null at the end of the file. */
    private static Vector<Object> readRecord(BufferedReader in) throws IOException
    {
        int c = in.read();
        // End of file before any character, so a trailing line break makes no empty last record.
        if (c == -1)
        {
            return null;
        }
        Vector<Object> row = new Vector<Object>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        while (c != -1)
        {
            char ch = (char) c;
            if (quoted)
            {
                if (ch == '"')
                {
                    // "" inside quotes is a literal quote; any other character ends the quoted
                    // part and is read again.
                    in.mark(1);
                    int next = in.read();
                    if (next == '"')
                    {
                        field.append('"');
                    }
                    else
                    {
                        quoted = false;
                        if (next != -1)
                        {
                            in.reset();
                        }
                    }
                }
                else
                {
                    field.append(ch);
                }
            }
            else if (ch == '"')
            {
                // A quote can open anywhere in a field; text before it is kept.
                quoted = true;
            }
            else if (ch == ',')
            {
                row.add(field.toString());
                field.setLength(0);
            }
            else if (ch == '\n')
            {
                // Only a line break outside quotes ends the record; inside quotes it stays in the
                // field.
                break;
            }
            else if (ch != '\r')
            {
                // Dropping \r lets CRLF end a record like LF.
                field.append(ch);
            }
            c = in.read();
        }
        // The last field is added even when empty: "a," gives ["a", ""], a blank line gives [""].
        row.add(field.toString());
        return row;
    }

    public int getTotalNum()
    {
        return totalNum;
    }

    public Vector<Object> getTitleRow()
    {
        return titleRow;
    }

    public Vector<Vector<Object>> getDateElements()
    {
        return dataElements;
    }

    /**
     * Width of each column in bytes: the widest of its values and its title, the title counted
     * with the "|" put before it.
     */
    public int[] getParamWidth()
    {
        int[] width = new int[titleRow.size()];
        for (int i = 0; i < width.length; i++)
        {
            // Lengths use the platform's default charset. Title "Name" gives 5; a longest value of
            // 7 bytes would raise it to 7.
            width[i] = String.valueOf(titleRow.get(i)).getBytes().length + 1;
        }
        for (Vector<Object> row : dataElements)
        {
            // Cells beyond the number of titles are ignored.
            for (int i = 0; i < row.size() && i < width.length; i++)
            {
                width[i] = Math.max(width[i], String.valueOf(row.get(i)).getBytes().length);
            }
        }
        return width;
    }
}
