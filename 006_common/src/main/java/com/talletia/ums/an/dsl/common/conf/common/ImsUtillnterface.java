package com.talletia.ums.an.dsl.common.conf.common;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * NE queries used by both sides: on the server ImsUtilImpl, on the client the adapter registered
 * under the RMI name "ImsUtilAPI".
 */
public interface ImsUtillnterface {

    /**
     * Sets the NE the implementation works on; getMaxBasePortNumFromNe also takes an NE directly.
     */
    public void setSnmpNode(SnmpNode ne);

    /**
     * @return the NE's maximum number of ports per slot, the base of its ifIndex numbering
     * @throws Exception when the NE does not answer
     */
    public int getMaxBasePortNumFromNe(SnmpNode ne, int retries, int timeout) throws Exception;
}
