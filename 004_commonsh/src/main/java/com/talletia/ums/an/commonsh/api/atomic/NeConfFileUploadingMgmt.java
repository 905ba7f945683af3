package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.business.sdc.ConfFileBackupInfo;
import com.talletia.ums.an.commonsh.entity.atomic.business.sdc.ConfFileBackupStatusInfo;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.util.List;

/**
 * Backup is started, aborted and polled per node; backupConfFile returns nothing, so progress is
 * read through getConfFileBackupStatusInfo.
 */
public interface NeConfFileUploadingMgmt {
    /**
     * 备份配置文件 <br>
     * 
     * @param snmpNode
     *            设备节点
     */
    void backupConfFile(SnmpNode snmpNode);

    /**
     * 中止配置文件备份 <br>
     * 
     * @param snmpNode
     *            设备节点
     */
    void abortBackupConfFile(SnmpNode snmpNode);

    /**
     * 设备的配置文件传输数据. <br>
     * 
     * @param snmpNode
     *            设备节点
     * @return 返回ConfFileBackupStatusInfo对象
     */
    ConfFileBackupStatusInfo getConfFileBackupStatusInfo(SnmpNode snmpNode);

    /**
     * 获取配置文件的备份信息 <br>
     * 
     * @param snmpnodeList
     *            设备节点的列表
     * @return ConfFileBackupInfo的列表
     */
    List<ConfFileBackupInfo> getConfFileBackupInfoList(
	    List<SnmpNode> snmpnodeList);
}
