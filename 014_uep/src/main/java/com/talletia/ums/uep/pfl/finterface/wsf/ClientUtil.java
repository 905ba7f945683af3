/*
 * Lets a client's own IP and MAC address be overridden by JVM system properties, and otherwise
 * finds the MAC address from the local network interface that owns a given IP.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.net.InetAddress;
import java.net.NetworkInterface;

public class ClientUtil {

	private static DebugPrn DMSG = new DebugPrn(ClientUtil.class.getName());

	/**
	 * The "clientip" property, when set and non-empty, replaces the argument and is also copied to
	 * "ums.jndi.connect.clientip". Otherwise the argument is returned unchanged and no property is
	 * written.
	 */
	public static String getClientIp(String clientIp) {
		String inputClientIp = System.getProperty("clientip");
		if (inputClientIp != null && inputClientIp.length() > 0) {
			DMSG.info("InputClientIp=" + inputClientIp);
			clientIp = inputClientIp;
			System.setProperty("ums.jndi.connect.clientip", clientIp);
			DMSG.info("ums.jndi.connect.clientip=" + clientIp);
		}
		return clientIp;
	}

	public static String getClientMACAddress(String ip) throws Throwable {
		String inputMacAddr = System.getProperty("macaddr");
		if (inputMacAddr != null && inputMacAddr.length() > 0) {
			DMSG.info("InputClientMACAddress=" + inputMacAddr);
			return inputMacAddr;
		}
		NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
		byte[] macStr = ni.getHardwareAddress();
		String macString = null;
		if (macStr != null) {
			StringBuffer mac = new StringBuffer();
			for (int j = 0; j < macStr.length; j++) {
				// Each byte becomes two uppercase hex digits with no separator, so bytes 0x0A,
				// 0x1B give "0A1B". A negative byte such as -1 gives "FF".
				String str = String.format("%02X", new Object[] { macStr[j] });

				mac.append(str);
			}
			macString = mac.toString();
		}
		return macString;
	}

}
