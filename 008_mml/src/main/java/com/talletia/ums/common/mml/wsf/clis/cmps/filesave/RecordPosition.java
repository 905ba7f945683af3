package com.talletia.ums.common.mml.wsf.clis.cmps.filesave;

/**
 * How many lines of the batch result panel one command (by its number) has written.
 */
public class RecordPosition
{
    /**
     * Both values are 0 until set.
     */
    private int no;

    private int lineNumber;

    public int getNo()
    {
        return no;
    }

    public void setNo(int no)
    {
        this.no = no;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber)
    {
        this.lineNumber = lineNumber;
    }
}
