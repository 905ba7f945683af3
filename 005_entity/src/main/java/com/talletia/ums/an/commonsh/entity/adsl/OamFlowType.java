/*
 * Typesafe enum of OAM flow types: the private constructor limits instances to the three
 * constants, which compare by identity. toString yields the code, so SEGMENT prints "1".
 */
package com.talletia.ums.an.commonsh.entity.adsl;

public class OamFlowType {

    private final int type ;
    
    private OamFlowType(int type) {
        this.type = type;
    }
    
    public String toString()
    {
        return "" + type;
    }
    
    public static final OamFlowType END2END = new OamFlowType(0);
    public static final OamFlowType SEGMENT = new OamFlowType(1);
    public static final OamFlowType UNKNOWN = new OamFlowType(2);
}
