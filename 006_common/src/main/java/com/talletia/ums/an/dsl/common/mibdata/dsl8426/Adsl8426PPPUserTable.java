/*
 * Binds a PPP subscriber name and a port-binding flag to a cross-connect index.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426PPPUserTable implements Serializable
{

	public int atmVcCrossConnectLiIndex;
	public String zxDslamPppSubscribeName;
	public int zxDslamPppSubBindPortEnable;
}
