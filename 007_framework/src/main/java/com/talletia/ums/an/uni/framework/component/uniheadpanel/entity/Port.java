/*
 * A port number, where -1 stands for all ports of a card: createPortAll builds it and isPortAll
 * detects it.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.entity;

public class Port
{
    private int no;

    public Port(int no)
    {
        this.no = no;
    }

    public int getNo()
    {
        return no;
    }

    public boolean isPortAll()
    {
        return getNo() == -1;
    }

    public static Port createPortAll()
    {
        return new Port(-1);
    }

    public String toString()
    {
        return String.valueOf(no);
    }
}
