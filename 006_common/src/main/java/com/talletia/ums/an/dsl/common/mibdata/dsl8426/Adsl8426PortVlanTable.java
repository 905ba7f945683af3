/*
 * Holds one bridge port's PVID, accepted frame types, ingress filtering and GVRP settings, all as
 * int values.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426PortVlanTable implements Serializable
{
	public int dot1dBasePort;
	public int dot1qPvid;
	public int dot1qPortAcceptableFrameTypes;
	public int dot1qPortIngressFiltering;
	public int dot1qPortGvrpStatus;
}
