/*
 * Server-side helpers for a quick SNMP reachability check and for loading transfer-mode names as
 * profile objects. The two-argument fastSnmpPing reads the timeout and retry counts from the IPMS
 * configuration and passes them to the six-argument form, which performs a single SNMP GET.
 * getTransModeTemplate turns each non-blank line of TransMode.conf into an AdslProfileInfo.
 */
package com.talletia.ums.an.dsl.common.util.svr;

import com.talletia.ums.an.dsl.common.conf.common.portmng.adsl.AdslProfileInfo;
import com.talletia.ums.an.dsl.common.util.common.PubTools;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;

import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title:优化程序--Server使用的一些类
 * </p>
 */
public class EmsSeverUtil {

    private static Logger logger = ZXLogger.getLogger(EmsSeverUtil.class.getName());

    /**
     * SNMP快速扫描--从IPMS.conf中取超时时间和重传次数，调用fastSnmpPing取得结果
     * 
     * @param hostIP
     *            设备的ip地址
     * @param community
     *            设备的团体字
     * @return boolean 设备可SNMP通讯，则返回true,否则返回false
     */
    public static boolean fastSnmpPing(String hostIP, String community) {
        //SNMP超时时间
        String s_time = null;
        //SNMP重传次数
        String s_count = null;
        //SNMP超时时间
        int timeout = 5;
        //SNMP重传次数
        int retries = 2;
        //SNMP版本(RFC1157-SNMPv1,RFC1901-SNMPv2)
        int snmpVersion = 0;
        //SNMP端口
        int snmpPort = 161;
        //从IPMS.conf中取超时时间和重传次数
        boolean result = true;
        // The defaults 5 and 2 apply only when the keys are absent. A non-numeric value throws
        // NumberFormatException out of this method. The version is fixed at 0 and the port at 161.
        s_time = PubTools.getIPMSConfAttribute("SNMP_PARAMETERS", "TimeOut", "5");
        s_count = PubTools.getIPMSConfAttribute("SNMP_PARAMETERS", "Retries", "2");
        timeout = Integer.parseInt(s_time);
        retries = Integer.parseInt(s_count);

        result = fastSnmpPing(hostIP, community, snmpVersion, snmpPort, timeout, retries);
        return result;

    }

    /**
     * 快速扫描--与设备之间是否可以SNMP通讯
     * 
     * @param hostIP
     *            设备的ip地址
     * @param community
     *            团体字
     * @param snmpVersion
     *            SNMP通讯使用的协议版本:0　SNMPv1, 1 SNMPv2
     * @param snmpPort
     *            SNMP通讯使用的端口:一般都用161
     * @param timeout
     *            SNMP通讯的超时值:秒
     * @param retries
     *            SNMP通讯超时后的重传次数:最大255
     * @return boolean 设备可SNMP通讯，则返回true,否则返回false
     */
    public static boolean fastSnmpPing(String hostIP, String community, int snmpVersion, int snmpPort, int timeout,
            int retries) {

        SnmpTarget snmpTarget = new SnmpTarget();
        snmpTarget.setTimeout(timeout);
        snmpTarget.setRetries(retries);
        snmpTarget.setAttemptPartial(true);

        snmpTarget.setTargetHost(hostIP);
        snmpTarget.setCommunity(community);

        // The value returned for this OID is ignored; only whether a reply came back matters.
        snmpTarget.setSnmpOID(new SnmpOID("1.1.0"));
        snmpTarget.setTargetPort(snmpPort);
        snmpTarget.setSnmpVersion(snmpVersion);

        // Resources are released before the result is checked. A null reply gives false and any
        // other reply gives true.
        String ret = snmpTarget.snmpGet();
        snmpTarget.releaseResources();

        return null == ret ? false : true;

    }

    /**
     * 从TransMode.conf读取传输模式列表 get transfer mode template list
     * 
     * @return Vector
     */
    public static Vector getTransModeTemplate() {
        Vector vecRtn = new Vector();
        try {
            LineNumberReader in = new LineNumberReader(new FileReader(PubTools.getDirectory("an-dsl-base/conf/",
                    "TransMode.conf")));

            String line;
            while ((line = in.readLine()) != null) {
                String temp = line.trim();

                // Blank and whitespace-only lines are skipped. Other lines are used trimmed, so "
                // G.dmt " becomes the profile name "G.dmt".
                if (temp.equalsIgnoreCase(""))
                    continue;

                AdslProfileInfo adslProfileInfo = new AdslProfileInfo();
                adslProfileInfo.setProfileType(3);//传输模式

                adslProfileInfo.setProfileName(temp.toString());

                logger.info("AdslProfileInfo : \n" + adslProfileInfo);

                vecRtn.add(adslProfileInfo);
            }
            in.close();
        } catch (Exception ex) {
            logger.error(ex);
        }

        return vecRtn;
    }

    /**
     * 针对多媒体业务类型的传输模式参数，目前总是返回空列表 get transfer mode template list
     * 
     * @param servicetype 多媒体业务类型
     * @return Vector
     */
    public static Vector getTransModeTemplate(int servicetype) {
        // Ignores servicetype and always returns a new empty Vector.
        Vector vecRtn = new Vector();

        return vecRtn;
    }

    public static void main(String[] args) {
    }

}
