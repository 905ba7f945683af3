/*
 * Declares protection-group operations for a device. It can list protected termination point
 * names, list all groups, find the names of groups that contain a CPN, fetch one group by name,
 * and run a protection command. The queries take an SnmpNode, while the command is addressed by
 * SnmpNodeLocation values.
 */
package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.business.rtm.ProtectionGroup;
import com.talletia.ums.an.commonsh.entity.atomic.business.rtm.SwitchData;
import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.util.List;

public interface ProtectionMgmt
{
    public List<CPN> getAllProtectedTerminationPointNames(SnmpNode node,
            String equipmentName);

    /**
     * 获取指定设备下的所有PGP
     * 
     * @param node
     * @return
     */
    public List<ProtectionGroup> getAllProtectionGroups(SnmpNode node);

    /**
     * 获取指定的CPN所属的PGP名称列表
     * 
     * @param node
     * @param cpn
     * @return
     */
    public List<String> getContainingProtectionGroupNames(SnmpNode node,
            CPN cpn);

    /**
     * 根据PGP名称以及设备信息获取PGP
     * 
     * @param node
     * @param name
     * @return
     */
    public ProtectionGroup getProtectionGroup(SnmpNode node, String name);

    /**
     * Takes a second location alongside the first and returns the resulting SwitchData.
     */
    public SwitchData performProtectionCommand(String command,
            String equipmentName, SnmpNodeLocation location,
            SnmpNodeLocation otherLoc);
}
