/*
 * Three fixed constants built by a private constructor, so no other instances exist. toString
 * returns each constant's numeric code, so NNI prints "1" and UNKNOWN prints "2".
 */
package com.talletia.ums.an.commonsh.entity.adsl;

/**
 * The location of the test end point
 */
public class TestLocation {

    private final int type ;
    
    private TestLocation(int type) {
        this.type = type;
    }
    
    public String toString()
    {
        return "" + type;
    }
    
    public static final TestLocation TERMINAL = new TestLocation(0);
    public static final TestLocation NNI = new TestLocation(1);
    public static final TestLocation UNKNOWN = new TestLocation(2);
}
