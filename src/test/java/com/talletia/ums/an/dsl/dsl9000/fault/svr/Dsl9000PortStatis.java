package com.talletia.ums.an.dsl.dsl9000.fault.svr;

import com.talletia.ums.an.commonsh.fault.emf.IPortStatis;

/**
 * Test double of the port-statistics adapter of element type 4 (a product plug-in not in the
 * tree), loaded by PortStatis by this name: it prints each notice it gets.
 */
public class Dsl9000PortStatis implements IPortStatis
{
    /**
     * Each line starts with ADAPTER and the direction, so a test reading the output can tell up
     * from down.
     */
    public void getPortInfo4Up(String neid, String index)
    {
        System.out.println("ADAPTER up " + neid + " " + index);
    }

    public void getPortInfo4Down(String neid, String index)
    {
        System.out.println("ADAPTER down " + neid + " " + index);
    }
}
