/*
 * Describes one indexed entry with an address, read and write community strings, a trap flag and a
 * row status.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426NmsIpRangeTable implements Serializable
{

	public int nmsIpRangeIndex;
	public String nmsAddr;
	public String nmsReadCommunity;
	public int nmsReceiveTrap;
	public String writeCommunity;
	public int nmsRowStatus;
}
