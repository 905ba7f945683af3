/*
 * Carries the record of one configuration file backup: when it ran, which SnmpNode it covered, and
 * a name map for sub-elements. All fields are public and start null unless the one-argument
 * constructor sets snmpNode.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.sdc;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class ConfFileBackupInfo implements Serializable {
	//备份时间
	public Date date ;
	//被备份的网元
	public SnmpNode snmpNode;
	//被父网元备份的子网元oid-name 备份后生成的宏代码文件
	public Map<String, String> neMapInfo;

	public ConfFileBackupInfo(SnmpNode snmpNode) {
		this.snmpNode = snmpNode;
	}
	public ConfFileBackupInfo() {
	}
}
