/*
 * Holds a rack number fixed at construction; toString gives the bare number, for example 2 gives
 * "2".
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.entity;

public class Rack
{
    private int no;

    public Rack(int no)
    {
        this.no = no;
    }

    public int getNo()
    {
        return no;
    }

    public String toString()
    {
        return String.valueOf(no);
    }
}
