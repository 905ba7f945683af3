/*
 * Pairs a 1-based port index with a MAC lock string. toString renders them as one bracketed line
 * with no trailing newline, unlike the multi-line records in this package.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class EdslMacLock implements Serializable
{
	public int oemZxEdslQosPortIndex = 0;

	public String oemZxEdslQosPortMacLock = "";

	public EdslMacLock()
	{
		
	}

	public String toString()
	{
        StringBuffer buf = new StringBuffer();
        buf.append("[");
        // Slot and port follow the 48-per-slot split. For example, index 48 gives slot 1 and port
        // 48, and index 49 gives slot 2 and port 1.
        buf.append("rack = 1, shelf = 1, slot = ").append((this.oemZxEdslQosPortIndex - 1) / 48 + 1);
        buf.append(", port = ").append((this.oemZxEdslQosPortIndex - 1) % 48 + 1);
        buf.append(", oemZxEdslQosPortMacLock = ").append(this.oemZxEdslQosPortMacLock);
        buf.append("]");
        return buf.toString();
	}
}
