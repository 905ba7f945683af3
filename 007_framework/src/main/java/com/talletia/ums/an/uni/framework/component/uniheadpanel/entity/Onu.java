/*
 * An ONU number with an optional name; toString gives, for example, 5(null) when built with number
 * 5 and no name.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.entity;

public class Onu
{
    private int    no;
    private String name;

    public Onu(int onuNo)
    {
        no = onuNo;
    }

    public Onu(int onuNo, String name)
    {
        this(onuNo);
        this.name = name;
    }

    public int getNo()
    {
        return no;
    }

    public String toString()
    {
        return no + "(" + name + ")";
    }
}
