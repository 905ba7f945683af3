/*
 * Holds one VLAN row: an index, a name, a row status and three BitMap port sets for egress,
 * forbidden egress and untagged ports. The three BitMap fields start out null.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class Adsl8426VlanStaticTable implements Serializable
{

	public int dot1qVlanIndex;
	public String dot1qVlanStaticName;
	public BitMap dot1qVlanStaticEgressPorts;
	public BitMap dot1qVlanForbiddenEgressPorts;
	public BitMap dot1qVlanStaticUntaggedPorts;
	public int dot1qVlanStaticRowStatus;
}
