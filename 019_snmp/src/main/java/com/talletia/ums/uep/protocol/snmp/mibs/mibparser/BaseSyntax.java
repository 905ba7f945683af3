/*
 * Common contract for MIB syntax types: they expose a name, type code, range and underlying
 * syntax, and can write themselves to a data stream and a description stream.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

public interface BaseSyntax {

	public static String NullString = "";

	public String getName();

	public RangeList getRange();

	public BaseSyntax getSyntax();

	public int getType();

	public void setRange(RangeList range);

	public void writeElements(DataOutputStream file, DataOutputStream descFile) throws IOException;

}
