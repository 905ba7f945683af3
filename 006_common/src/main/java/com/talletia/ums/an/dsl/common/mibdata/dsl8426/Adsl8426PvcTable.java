/*
 * Associates an ATM index and port with one VPI/VCI pair and a subscriber name.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426PvcTable implements Serializable
{

	public int atmIndex;
	public int atmPort;
	public int atmVclVpi;
	public int atmVclVci;
	public String zxDslamVcxSubscribeName;
}
