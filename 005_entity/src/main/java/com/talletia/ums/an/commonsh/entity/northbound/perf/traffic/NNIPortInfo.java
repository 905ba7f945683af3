/*
 * Holds one NNI port's status, configured and actual duplex and speed, and traffic and error
 * counters as public fields that callers fill in. toString renders them as text, one field per
 * line.
 */
package com.talletia.ums.an.commonsh.entity.northbound.perf.traffic;

public class NNIPortInfo {
	/**
	 * Status codes start at -1 and strings at null, so a field never filled differs from any
	 * reported value.
	 */
	public int adminStatus = -1;
	public int operStatus = -1;
	public String portType = null;
	public String configDuplex = null;
	public String configSpeed = null;
	public String actualDuplex = null;
	public String actualSpeed = null;
	
	/**
	 * Receive-side counters; each starts at -1, which no real count of zero or more can equal.
	 */
	public long inOctets = -1;
	public long inUnicastPkts = -1;
	public long inMulticastPkts = -1;
	public long inBroadcastPkts = -1;
	public long inDiscards = -1;
	public long inErrors = -1;
	
	/**
	 * Transmit-side counters, with the same -1 default.
	 */
	public long outOctets = -1;
	public long outUnicastPkts = -1;
	public long outMulticastPkts = -1;
	public long outBroadcastPkts = -1;
	public long outDiscards = -1;
	public long outErrors = -1;
	
	/**
	 * Further counters, also starting at -1, kept apart from the in and out groups above.
	 */
	public long inAllPkts = -1;
	public long inCrcErrors = -1;	     
	public long inDiscardPkts = -1;
	public long outDiscardPkts = -1;
	public long OutPkts = -1;
	public long InPkts = -1;
	public long cRCAlignErrors = -1;
	public long undersizePkts = -1;
	public long oversizePkts = -1;
	public long stateChangeCounters = -1;

	
	/**
	 * Builds one line per field, indented two spaces with the label padded before the value; the
	 * in and out groups are padded to different widths. An unset counter prints as -1 and an unset
	 * string as null.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("  adminStatus      = ").append(adminStatus).append("\n");
		sb.append("  operStatus       = ").append(operStatus).append("\n");
		sb.append("  portType         = ").append(portType).append("\n");
		sb.append("  configDuplex     = ").append(configDuplex).append("\n");
		sb.append("  configSpeed      = ").append(configSpeed).append("\n");
		sb.append("  actualDuplex     = ").append(actualDuplex).append("\n");
		sb.append("  actualSpeed      = ").append(actualSpeed).append("\n");
		sb.append("  inOctets         = ").append(inOctets).append("\n");
		sb.append("  inUnicastPkts    = ").append(inUnicastPkts).append("\n");
		sb.append("  inMulticastPkts  = ").append(inMulticastPkts).append("\n");
		sb.append("  inBroadcastPkts  = ").append(inBroadcastPkts).append("\n");
		sb.append("  inDiscards       = ").append(inDiscards).append("\n");
		sb.append("  inErrors         = ").append(inErrors).append("\n");
		sb.append("  outOctets         = ").append(outOctets).append("\n");
		sb.append("  outUnicastPkts    = ").append(outUnicastPkts).append("\n");
		sb.append("  outMulticastPkts  = ").append(outMulticastPkts).append("\n");
		sb.append("  outBroadcastPkts  = ").append(outBroadcastPkts).append("\n");
		sb.append("  outDiscards       = ").append(outDiscards).append("\n");
		sb.append("  outErrors         = ").append(outErrors).append("\n");
		sb.append("  inAllPkts         = ").append(inAllPkts).append("\n");
		sb.append("  inCrcErrors       = ").append(inCrcErrors).append("\n");
		sb.append("  inDiscardPkts     = ").append(inDiscardPkts).append("\n");
		sb.append("  outDiscardPkts    = ").append(outDiscardPkts).append("\n");
		sb.append("  OutPkts           = ").append(OutPkts).append("\n");
		sb.append("  InPkts            = ").append(InPkts).append("\n");
		sb.append("  cRCAlignErrors    = ").append(cRCAlignErrors).append("\n");
		sb.append("  undersizePkts     = ").append(undersizePkts).append("\n");
		sb.append("  oversizePkts      = ").append(oversizePkts).append("\n");
		
		return sb.toString();
	}
}
