/*
 * Holds one SnmpNode reference in a serializable object, read and replaced through a plain getter
 * and setter.
 */
package com.talletia.ums.n3common.api;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.io.Serializable;

/**
 * <p>
 * Entire retrieval data
 * </p>
 */
public class EntireData implements Serializable
{
    /**
     * Null until setSnmpNode runs, so getSnmpNode may return null.
     */
    private SnmpNode snmpNode = null;

    public SnmpNode getSnmpNode()
    {
        return snmpNode;
    }

    public void setSnmpNode(SnmpNode snmpNode)
    {
        this.snmpNode = snmpNode;
    } 
}
