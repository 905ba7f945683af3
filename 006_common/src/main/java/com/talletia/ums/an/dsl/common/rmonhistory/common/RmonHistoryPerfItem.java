/*
 * Serializable, cloneable description of one RMON history performance item: its display name, OID,
 * MIB name, SNMP group, optional special index and a list of sampled values.
 */
package com.talletia.ums.an.dsl.common.rmonhistory.common;

import java.io.Serializable;
import java.util.List;

/**
 * 描述每一个性能项
 */
public class RmonHistoryPerfItem implements Serializable, Cloneable {

	//***********************************************************************
	// 常用的成员变量
	//	perfName: 在界面上显示用的名字(和字典表对应)
	//  perfValue:性能值
	//***********************************************************************

	public String perfName = "";
	public String perfOid = "";
	/**
	 * A list of samples rather than a single number; clone copies only the reference, so a clone
	 * shares this list with its source.
	 */
	public List perfValue;  
	/**
	 * Items default to group 1, so unassigned items are all fetched together.
	 */
	public int snmpGroup = 1;
	public String perfMibName = "";
	
	public String specialIndex = null;
	
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("  perfMibName     = " + this.perfMibName + "\n");
		sb.append("  perfName        = " + this.perfName + "\n");
		sb.append("  perfOid         = " + this.perfOid + "\n");
		sb.append("  perfValue       = " + this.perfValue + "\n");
		sb.append("  snmpGroup       = " + this.snmpGroup + "\n");
		sb.append("  specialIndex    = " + this.specialIndex + "\n");

		return sb.toString();
	}

	/**
	 * Object.clone gives a shallow field copy. Because the class implements Cloneable, the catch
	 * branch does not run, and null would come back only if it did.
	 */
	public Object clone() {
		Object oc = null;
		try {
			oc = super.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
		return (oc);
	}
}
