/*
 * Bundles telnet, VPN and standby settings for a node into one serializable object. The
 * constructor creates all three. Each getter recreates its part when it is null, so a null passed
 * to a setter is replaced by a fresh default on the next get.
 */
package com.talletia.ums.n3common.api.momng.msg;

import java.io.Serializable;

public class SnmpNodeEx implements Serializable{
	private static final long serialVersionUID = -9205632788497968512L;
	private TelnetInfo telnetInfo;
    private VpnInfo vpnInfo;
    private StandByInfo standByInfo;
    public SnmpNodeEx() {
        telnetInfo = new TelnetInfo();
        vpnInfo = new VpnInfo();
        standByInfo = new StandByInfo();
    }
    public TelnetInfo getTelnetInfo() {
        if (telnetInfo == null) {
            telnetInfo = new TelnetInfo();
        }
		return telnetInfo;
	}
	public void setTelnetInfo(TelnetInfo atelnetInfo) {
		this.telnetInfo = atelnetInfo;
	}
	public VpnInfo getVpnInfo() {
	    if (vpnInfo == null) {
            vpnInfo = new VpnInfo();
	    }
		return vpnInfo;
	}
	public void setVpnInfo(VpnInfo avpnInfo) {
		this.vpnInfo = avpnInfo;
	}
	public StandByInfo getStandByInfo() {
	    if (standByInfo == null) {
            standByInfo = new StandByInfo();
	    }
		return standByInfo;
	}
	public void setStandByInfo(StandByInfo astandbyInfo) {
		this.standByInfo = astandbyInfo;
	}
}
