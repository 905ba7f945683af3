package com.talletia.ums.an.commonsh.fault.emf;

/**
 * Port-statistics adapter of one network element type, loaded by PortStatis by class name: it is
 * told of each port that went up or down.
 */
public interface IPortStatis {

    /**
     * @param neid the element's id (its moi, ending with OBJKEY=...)
     * @param index the port's index
     */
    public void getPortInfo4Up(String neid, String index);

    /**
     * @param neid the element's id (its moi, ending with OBJKEY=...)
     * @param index the port's index
     */
    public void getPortInfo4Down(String neid, String index);
}
