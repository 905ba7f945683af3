/*
 * Declares resets for cards, physical ports, ONUs and ONU UNI ports, together with status checks
 * and follow-up handling for cards and ONUs. Most methods identify the resource by
 * SnmpNodeLocation.
 */
package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.cpn.CPN4OnuUni;
import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

public interface ResetResourceMgmt
{
    public void resetCard(SnmpNodeLocation snmpNodeLocation);

    public void resetPhysicalPort(SnmpNodeLocation snmpNodeLocation);

    /**
     * 接口作用：复位ONU.<br>
     * 
     * @param snmpNodeLocation
     */
    public void resetOnu(SnmpNodeLocation snmpNodeLocation);

    /**
     * 接口作用：复位ONU UNI端口.<br>
     * 
     * @param snmpNodeLocation
     */
    public void resetOnuUniPort(SnmpNodeLocation snmpNodeLocation);

    public boolean isCardInService(SnmpNodeLocation snmpNodeLocation);

    public boolean isOnuOnWorking(SnmpNodeLocation snmpNodeLocation);

    public boolean isUplinkCard(SnmpNodeLocation snmpNodeLocation);

    /**
     * 重启卡成功后的处理.<br>
     * 
     * @param snmpNodeLocation
     *            卡的snmpnodelocation。
     */
    public void resetCardSuccessflly(SnmpNodeLocation snmpNodeLocation);

    /**
     * 重启ONU成功后的处理.<br>
     * 
     * @param snmpNodeLocation
     *            ONU的snmpnodelocation。
     */
    public void resetOnuSuccessflly(SnmpNodeLocation snmpNodeLocation);

    /**
     * These last two checks identify the resource by SnmpNode and CPN rather than by location. The
     * UNI check requires the CPN4OnuUni subtype.
     */
    public boolean isCardPortInService(SnmpNode snmpNode, CPN cPN);

    public boolean isOnuUniInService(SnmpNode snmpNode, CPN4OnuUni onuUniCPN);
}
