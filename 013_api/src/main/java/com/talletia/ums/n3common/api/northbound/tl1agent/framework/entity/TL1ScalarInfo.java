/*
 * A single key and value pair, set by the constructor and held in public mutable fields.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity;

public class TL1ScalarInfo
{
    public String key;

    public String value;

    public TL1ScalarInfo(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

}
