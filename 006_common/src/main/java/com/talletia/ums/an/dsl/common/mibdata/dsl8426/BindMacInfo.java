/*
 * Binds an IP or MAC address string to a port number with a filter mode.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class BindMacInfo implements Serializable
{

	public int portNo;
	public int filtermode;
	public String bindIPOrMacAddress;
}
