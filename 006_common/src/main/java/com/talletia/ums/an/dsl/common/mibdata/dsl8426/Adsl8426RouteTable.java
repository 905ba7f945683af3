/*
 * Holds one indexed route: destination, gateway and mask addresses as strings, plus a row status.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426RouteTable implements Serializable
{

	public int routeIndex;
	public String desAddr;
	public String gatewayAddr;
	public String maskAddr;
	public int routeRowStatus;
}
