/*
 * Holds the serial number, vendor ID and version strings of one inventory entry.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426AtucPhysTable implements Serializable
{

	public String adslAtucInvSerialNumber;
	public String adslAtucInvVendorID;
	public String adslAtucInvVersionNumber;
}
