package com.talletia.ums.common.mml.wsf.clis.uitl;

/**
 * Where one NE's part of a command result stands in the result text area: first and last line
 * (1-based), the NE oid and moi, and for multi-NE results the MML header.
 */
public class ResultPosition
{
    /**
     * start and end are 0 until set, a value no 1-based line number takes.
     */
    private int start;

    private int end;

    private String oid;

    private String moi;

    /**
     * false by default; the MML header matters only when this is true.
     */
    private boolean multiNe;

    private String mml;

    public int getStart()
    {
        return start;
    }

    public void setStart(int start)
    {
        this.start = start;
    }

    public int getEnd()
    {
        return end;
    }

    public void setEnd(int end)
    {
        this.end = end;
    }

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public String getMoi()
    {
        return moi;
    }

    public void setMoi(String moi)
    {
        this.moi = moi;
    }

    public boolean isMultiNe()
    {
        return multiNe;
    }

    public void setMultiNe(boolean multiNe)
    {
        this.multiNe = multiNe;
    }

    public String getMml()
    {
        return mml;
    }

    public void setMml(String mml)
    {
        this.mml = mml;
    }
}
