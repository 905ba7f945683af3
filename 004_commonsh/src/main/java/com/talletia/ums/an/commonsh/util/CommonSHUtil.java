/*
 * Collects static helpers for access-network management: choosing and caching the local address a
 * network element should use to reach this server, finding an MDU's OLT address, port position and
 * SVLAN in the management database, mapping values through two-column lookup tables, building
 * indexed SNMP OIDs, and reading XML and property files. The address path runs from getValidEmsIp,
 * which checks a per-element cache, to getValidEmsIpByDynamic. That method tries the FTP
 * configuration, then the NIC helpers, then NAT conversion, and stores the result. The MDU path
 * first decides from the SNMP community whether the element is behind NAT. If so, it parses the
 * port position from the community; if not, it queries the onu and QinQ tables. Static state
 * consists of two Hashtable caches, keyed by element IP and by path, and a single-IP flag.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.an.commonsh.conf.common.CommonLocalize;
import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.an.commonsh.multinic.MultiNicUtil;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.EmsDbConnFactory;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class CommonSHUtil {

    private static Logger logger = ZXLogger.getLogger(CommonSHUtil.class.getName());
    /**
     * Caches the directories built by getClientPathFromParPath, keyed by the slash-terminated
     * parent path plus the sub path; no code here removes entries, so each key is resolved once
     * per process.
     */
    private static Hashtable filesPathHash = new Hashtable();
    /**
     * Written by getFirstNonLoopbackIPAddress while it resolves the local host name.
     */
    private static boolean isSingleIp = false;// 是否单IP标识

    /**
     * Maps a network element's IP address to the server address getValidEmsIpByDynamic chose for
     * it; only non-null results are stored, so a lookup that produced null runs again on the next
     * call.
     */
    private static Hashtable neAndIpCommunicationCache = new Hashtable<String, String>();

    /**
     * 
     * <p> Description: 获取有效的EMSIP</p>
     * 
     * @Title: CommonSHUtil.java
     */
    public static String getValidEmsIp(SnmpNode snmpNode) {
        // The element's IP is the cache key, and Hashtable.get throws NullPointerException if it
        // is null.
        String neIp = snmpNode.getIpAddress();
        // A cache hit returns at once, so later changes to the FTP, NIC or NAT settings are not
        // seen for an element that is already cached.
        String ip = (String) neAndIpCommunicationCache.get(neIp);
        if (ip != null) // 找到缓存记录就直接返回
        {
            logger.info("getValidEmsIp get ip from map, ip is " + ip);
            return ip;
        } else {
            logger.info("getValidEmsIp get ip by Dynamic");
            return getValidEmsIpByDynamic(snmpNode);
        }
    }

    /**
     * <p>Description: 动态获取 </p>
     * @Title: CommonSHUtil.java
     */
    private static String getValidEmsIpByDynamic(SnmpNode snmpNode) {
        String neip = snmpNode.getIpAddress();
        String neType = snmpNode.getMoc();
        // The FTP configuration wins when it gives a non-empty address; it returns null for
        // loopback values, so the NIC-based choice below runs instead.
        String rtnIpAddress = getIpFromFTPConfiguration();
        if (rtnIpAddress == null || rtnIpAddress.equals("")) {
            // With a single IP, or with multi-IP disabled, the first IPv4 address from
            // MultiNicUtil is used; only in multi-IP mode is the address picked per element IP and
            // type.
            if (MultiNicUtil.isSingleIp()) {
                rtnIpAddress = MultiNicUtil.getAllNICIpv4s()[0];
            } else if (MultiNicUtil.isMultiIpEnable()) {
                rtnIpAddress = MultiNicUtil.getFTPServerIPOfNetWork(neip, neType);
                logger.info("getValidEmsIpByDynamic: is multi ip, ipAddress is " + rtnIpAddress);

            } else {
                rtnIpAddress = MultiNicUtil.getAllNICIpv4s()[0];
                logger.info("getValidEmsIpByDynamic: is single ip, ipAddress is " + rtnIpAddress);
            }
        }
        // ip地址的NAT替换转换，内网ip需要对外使用转换后的外网地址
        if (MultiNicUtil.isNatConversion()) {
            logger.info("need NAT conversion");
            rtnIpAddress = MultiNicUtil.getNatConversionIp(rtnIpAddress);
        }
        logger.info("getValidEmsIp,return ipadress is " + rtnIpAddress);
        // A null result is still returned to the caller but is not cached.
        if (rtnIpAddress != null) {
            neAndIpCommunicationCache.put(neip, rtnIpAddress);
        }
        return rtnIpAddress;
    }

    /**
     * <p>Description: 获取FTP中配置的IP </p>
     * @return
     * @Title: CommonSHUtil.java
     */
    private static String getIpFromFTPConfiguration() {
        // Starts empty, so when no FTP user info exists for type ALL and service ALL the method
        // returns an empty string, which the caller treats the same as null.
        String ipAddr = "";
        Vector ftpPropertys = CommonUtil.getFTPUserInfo("ALL", "ALL");
        if (ftpPropertys == null) {
            logger.warn("Can not get ftp property with type ALL and servicetype ALL");
        } else {
            // The configured address is the first element of the returned Vector.
            ipAddr = (String) ftpPropertys.get(0);
            logger.warn("Ipaddress of ALL ALL is " + ipAddr);// 获取FTP服务器上面这个ALL ALL配置的IP地址

            if ((ipAddr.equals("127.0.0.1")) || (ipAddr.equalsIgnoreCase("localhost")))// 如果ftp里面配置的是 127.0.0.1或者
            // localhost,则返回null，由调用方另取真实IP
            {
                logger.warn("getValidEmsIp: ftp conf ipAddress is " + ipAddr);
                return null;
            }
        }
        return ipAddr;
    }

    /**
     * <p> Description: 返回本机主机名解析到的第一个IP地址</p>
     * 
     * @return
     * @Title: CommonSHUtil.java
     */
    private static String getFirstNonLoopbackIPAddress() {
        // Resolves the local host's name, then returns the first address that name resolves to; it
        // returns null when either lookup throws or yields no addresses, and no address is
        // filtered out.
        String[] arrayIPAddress = null;
        String hostName = null;
        try {
            InetAddress address = InetAddress.getLocalHost();
            hostName = address.getHostName();

        } catch (Exception ex) {
            logger.error("getFirstNonLoopbackIPAddress 1 Exception : ", ex);

            return null;
        }

        try {
            // Resolving by host name rather than using getLocalHost's own address means the result
            // follows name-resolution order, and element 0 of that order is what gets returned.
            InetAddress[] arrayAddress = InetAddress.getAllByName(hostName);
            if (arrayAddress.length == 1) {
                isSingleIp = true;
            }
            if (arrayAddress.length > 0) {
                arrayIPAddress = new String[arrayAddress.length];

                isSingleIp = false;

                for (int i = 0; i < arrayAddress.length; i++) {
                    arrayIPAddress[i] = arrayAddress[i].getHostAddress();
                }
            }
        } catch (Exception ex) {
            logger.error("getFirstNonLoopbackIPAddress 2 Exception : ", ex);

            return null;
        }
        if ((arrayIPAddress == null) || (arrayIPAddress.length == 0)) {
            logger.error("getFirstNonLoopbackIPAddress arrayIPAddress == null || arrayIPAddress.length == 0");
            return null;
        } else {
            return arrayIPAddress[0];
        }
    }

    /**
     * 
     * <p> Description:获得与网元通信所用的本机IP。</p>
     * 
     * @param snmpNode
     * @return ems IP
     * @Title: CommonSHUtil.java
     */
    private static String getLocalAddress(SnmpNode snmpNode) {
        // Finds the local interface address used to reach the element by connecting a UDP socket
        // to the element's port 161; connecting a DatagramSocket sends no packet, it only fixes
        // the remote and local endpoints. If resolving or connecting fails, the empty string is
        // returned.
        String neIp = snmpNode.getIpAddress();
        DatagramSocket udpSocket = null;
        String localIp = "";
        try {
            // 建立连接获取本机IP地址
            InetAddress ipAddress = InetAddress.getByName(neIp);
            udpSocket = new DatagramSocket();
            udpSocket.connect(ipAddress, 161); // 连接网元
            localIp = udpSocket.getLocalAddress().getHostAddress();
            logger.warn("NE ip addr: " + udpSocket.getInetAddress().getHostAddress());
            logger.warn("getLocalAddress is: " + localIp);
        } catch (Exception e) {
            logger.error("getLocalAddress error:" + e.getMessage());
        } finally {
            // 判断Socket是否已经连接。如果已经连接。先断开
            if (udpSocket != null && udpSocket.isConnected()) {
                udpSocket.disconnect();
            }
        }
        return localIp;
    }

    public static String getClientPathFromParPath(String parPath, String subPath) {
        // Adding the trailing slash first keeps the cache key and the substring arithmetic below
        // consistent, whether or not callers include the slash.
        if (parPath.endsWith("/") == false) {
            parPath = parPath + "/";
        }

        String filesHashKey = parPath + subPath;
        // A cached directory is returned as is, so the debug or deployed choice below is made only
        // once per key.
        String dir = (String) filesPathHash.get(filesHashKey);
        if (dir != null) {
            return dir;
        }

        // The par name is the first path segment with the par suffix removed. Example: parPath
        // an-uni-framework.par/conf and subPath a.xml give the key an-uni-framework.par/conf/a.xml
        // and the par name an-uni-framework.
        String parName = parPath.substring(0, parPath.indexOf("/"));
        parName = parName.replaceFirst(".par", "");
        // In debug runs the base is a relative directory under ../ums-client, chosen by the prefix
        // of the par name; only three prefixes are mapped here.
        if (TestDebug.isDebug()) {
            if (parName.startsWith("an-commonsh-base-wsf")) {
                dir = "../ums-client/procs/ppus/an.ppu/an-commonsh.pmu/" + parName + ".par/";
            } else if (parName.startsWith("an-uni-framework")) {
                dir = "../ums-client/procs/ppus/an.ppu/an-uni.pmu/" + parName + ".par/";
            } else if (parName.startsWith("an-uni-sys-wsf")) {
                dir = "../ums-client/procs/ppus/an.ppu/an-uni.pmu/" + parName + ".par/";
            }
        } else {
            try {
                if (dir == null) {
                    // Otherwise the deployed par's base directory comes from the system support
                    // service. Any Throwable, including a failed lookup, falls back to ../ as the
                    // base.
                    dir = ServiceAccess.getSystemSupportService().getDeployedPar(parName).getBaseDir() + File.separator;
                }
            } catch (Throwable ex) {
                if (dir == null) {
                    dir = "../";
                }
            }
        }

        // Example continued: if the base directory is /opt/x, the result is /opt/x/ plus conf/
        // plus a.xml, giving /opt/x/conf/a.xml, which is then cached under the key.
        dir = dir + parPath.substring(parPath.indexOf("/") + 1) + subPath;
        filesPathHash.put(filesHashKey, dir);

        return dir;
    }

    public static String getCPNString(CPN cpn) {
        // Joins rack, shelf, slot and port with hyphens, for example 1-1-3-2; getCpnString does
        // the same with a separator the caller supplies.
        StringBuffer cpnBuffer = new StringBuffer();
        cpnBuffer.append(cpn.getRack());
        cpnBuffer.append("-");
        cpnBuffer.append(cpn.getShelf());
        cpnBuffer.append("-");
        cpnBuffer.append(cpn.getSlot());
        cpnBuffer.append("-");
        cpnBuffer.append(cpn.getPort());
        return cpnBuffer.toString();
    }

    public static String getCpnString(CPN cpn, String join) {

        StringBuffer cpnBuffer = new StringBuffer();
        cpnBuffer.append(cpn.getRack());
        cpnBuffer.append(join);
        cpnBuffer.append(cpn.getShelf());
        cpnBuffer.append(join);
        cpnBuffer.append(cpn.getSlot());
        cpnBuffer.append(join);
        cpnBuffer.append(cpn.getPort());
        return cpnBuffer.toString();
    }

    /**
     * 判断是否PON OLT类型
     * 
     * @param neType
     * @return
     */
    public static boolean isPonOlt(String neType) {
        // Matches the five listed type names ignoring case; getOnuList uses this test to drop
        // these types.
        boolean isPonOlt = false;
        if ("C220v1.1".equalsIgnoreCase(neType) || "C100-C200v1.1".equalsIgnoreCase(neType)
            || "C220v1.2".equalsIgnoreCase(neType) || "C300v1.0".equalsIgnoreCase(neType)
            || "C300v1.3".equalsIgnoreCase(neType)) {
            isPonOlt = true;
        }
        return isPonOlt;
    }

    public static boolean isMsg6000(String neType) {
        boolean isMsg6000 = false;
        // Unlike isPonOlt, this comparison is case-sensitive, and a null neType simply yields
        // false.
        String[] neTypeArr = { "MSG6000", "MSG6020", "C300M", "C350M" };
        for (int i = 0; i < neTypeArr.length; i++) {
            if (neTypeArr[i].equals(neType)) {
                isMsg6000 = true;
                break;
            }
        }
        return isMsg6000;
    }

    public static boolean isMsagNe(String neType) {
        // isMsg6000 is checked first, so a null neType throws NullPointerException only when that
        // check fails.
        return isMsg6000(neType) || neType.equals("MSAG5200V3");
    }

    public static HashMap getOltIpAndCpn4Mdu(String mduIpAddress, String community) {

        // Returns a map with the keys oltIp and cpn, or null when the MDU address is not unique in
        // the onu table; the NAT branch does no database access.
        HashMap map = new HashMap();
        // 用community判定是否是NAT
        if (getIsNat(community)) {

            // NAT形态的community，如xxx@1_16_4_65_1，第3、4、5段分别是槽位、PON口、ONU号
            CPN4Epon cpn = getCpnFromCommunity(community);
            // Behind NAT, mduIpAddress is stored unchanged as the OLT address.
            map.put("oltIp", mduIpAddress);
            map.put("cpn", cpn);

        } else {
            // The connection goes to isMduIpReused, which does not release it, and then to the
            // query overload, which frees it in its finally block; on the early return it is freed
            // here instead.
            Connection conn = CommonUtil.getDBConnection();
            // 是否IP被复用,正常的话，ip是唯一的
            if (isMduIpReused(mduIpAddress, conn)) {
                EmsDbUtil.freeDB(conn, null);
                return null;
            }

            // The map comes back empty if the query finds no row or fails.
            map = getOltIpAndCpn4Mdu(mduIpAddress, conn);

        }
        return map;
    }

    /**
     * <p>
     * Description:通过community判定是否是NAT网络
     * </p>
     * 
     * @param community
     * @return
     */
    private static boolean getIsNat(String community) {

        // NAT形态的community在@后带有以_分隔的5段
        String[] cpns = community.split("@");
        // Example: x@1_16_4_65_1 has five underscore fields after the first @, so it counts as
        // NAT, while public or a@1_2 does not; only the second @-separated part is tested, and a
        // null community throws.
        boolean isNat = false;

        if (cpns.length > 1) {

            if (cpns[1].split("_").length == 5) {
                isNat = true;
            }

        }
        return isNat;
    }

    private static HashMap getOltIpAndCpn4Mdu(String mduIpAddress, Connection conn) {
        String oltIpAddress;
        // Fetches the OLT's ipaddress from snmpnode and the MDU's rack, shelf, slot, port and
        // onuid from onubasicinfotable, matched by the MDU address; quotes in the address are
        // doubled before it is placed in the SQL text.
        String sqlStr4GetCpn = "select b.ipaddress,a.rack,a.shelf,a.slot,a.port,a.onuid from onubasicinfotable a,"
            + "(select s.moi,s.ipaddress from snmpnode s where s.moi in "
            + "(select moi from onubasicinfotable a where a.Ipaddress='" + escapeSql(mduIpAddress) + "'))"
            + "b where b.moi=a.moi "
            + "and a.ipaddress='" + escapeSql(mduIpAddress) + "'";

        CPN4Epon cpn = new CPN4Epon();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        HashMap map = new HashMap();
        try {
            pstmt = conn.prepareStatement(sqlStr4GetCpn);
            rs = pstmt.executeQuery();
            // The same CPN4Epon instance is overwritten on each row, so if several rows match, the
            // map holds the values from the last row.
            while (rs.next()) {
                oltIpAddress = rs.getString("ipaddress");
                cpn.setRack(rs.getInt("rack"));
                cpn.setShelf(rs.getInt("shelf"));
                cpn.setSlot(rs.getInt("slot"));
                cpn.setPort(rs.getInt("port"));
                cpn.setOnuNo(rs.getInt("onuid"));

                map.put("oltIp", oltIpAddress);
                map.put("cpn", cpn);
            }
        } catch (Exception e) {
            logger.error("Exception: ", e);
        } finally {
            // This also frees the connection, so callers must not use conn after this method
            // returns.
            EmsDbUtil.freeDB(conn, pstmt, rs);
        }
        return map;
    }

    /**
     * 
     * <p>
     * Description: 判断ip是否复用
     * </p>
     * 
     * @param mduIpAddress
     * @param conn
     * @return
     */
    private static boolean isMduIpReused(String mduIpAddress, Connection conn) {
        String sqlStr4GetMduNum = "select count(moi)as mduNum from onubasicinfotable a where a.ipaddress='"
            + escapeSql(mduIpAddress) + "'";

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Counts the onu rows that have this address; a failed query leaves the count at 0.
        int mduNum = 0;
        boolean isIpReUsed = false;

        try {
            pstmt = conn.prepareStatement(sqlStr4GetMduNum);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                mduNum = rs.getInt("mduNum");
            }
        } catch (Exception e) {
            logger.error("Exception: ", e);
        } finally {
            // Only the statement and result set are released here; the caller still holds conn and
            // must free it.
            EmsDbUtil.freeDB(pstmt, rs);
        }

        // Any count other than exactly one, including zero, is treated as reuse, so for an unknown
        // MDU the callers return null or -1.
        if (mduNum != 1) {
            logger.error("There are more than 1 MDU having the same ipaddress!");
            isIpReUsed = true;
        }
        return isIpReUsed;
    }

    public static int getSvlan4Mdu(String mduIpAddress, String community, int cvlan) {

        // For NAT communities the port position comes from the community; otherwise cpn stays a
        // new, unfilled object, and getSqlStr finds the position through onubasicinfotable
        // instead.
        CPN4Epon cpn = new CPN4Epon();
        boolean isNat = getIsNat(community);
        if (isNat) {
            cpn = getCpnFromCommunity(community);
        }

        // The SQL is built before the connection is opened; the reuse check that follows runs only
        // for non-NAT elements.
        String sqlStr = getSqlStr(isNat, mduIpAddress, cvlan, cpn);
        Connection conn = CommonUtil.getDBConnection();
        // 是否IP被复用,正常的话，ip是唯一的
        if (!isNat && isMduIpReused(mduIpAddress, conn)) {
            EmsDbUtil.freeDB(conn, null);
            return -1;
        }
        // Returns -1 when no QinQ rule covers cvlan.
        return getSvlan4Mdu(sqlStr, conn, cvlan);

    }

    private static String getSqlStr(boolean isNat, String mduIpAddress, int cvlan, CPN4Epon cpn) {

        String sqlStr = "";
        if (isNat) {

            // NAT branch: selects the QinQ rules of the element whose snmpnode address is
            // mduIpAddress, at the rack, shelf, slot and port parsed from the community, whose
            // inclusive range includes cvlan. Example: cvlan 100 matches a rule from 100 to 199.
            sqlStr = " select p.svlanout from pon_qinqrule p where moi in (select oid as moi from snmpnode s where s.ipaddress ='"
                + escapeSql(mduIpAddress) + "')" + " and rack = "
                + cpn.getRack() + " and" + " shelf = " + cpn.getShelf() + " and" + " slot = " + cpn.getSlot()
                + " and" + " port = " + cpn.getPort() + " and " + cvlan
                + ">=p.cvlanstart and " + cvlan + "<=p.cvlanend";
        } else {
            // Non-NAT branch: takes the element and port from the onubasicinfotable rows for this
            // address and joins them to pon_qinqrule on moi and on all four position columns, with
            // the same inclusive range test on cvlan.
            sqlStr = " select p.svlanout from pon_qinqrule p,"
                + "(select b.moi,a.rack,a.shelf,a.slot,a.port from onubasicinfotable a,(select s.oid as moi from snmpnode s where s.oid in "
                + "(select moi from onubasicinfotable a where a.Ipaddress='" + escapeSql(mduIpAddress) + "'))"
                + "b where b.moi=a.moi and a.ipaddress='" + escapeSql(mduIpAddress) + "')c"
                + " where p.moi=c.moi and c.rack = p.rack and c.shelf = p.shelf and c.slot=p.slot and c.port=p.port "
                + "and " + cvlan + ">=p.cvlanstart and " + cvlan + "<=p.cvlanend";
        }

        return sqlStr;
    }

    /**
     * 转义SQL字符串常量中的单引号
     */
    private static String escapeSql(String value) {
        // Doubling single quotes keeps a value such as a'b inside its SQL literal as a''b; a null
        // value is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    private static CPN4Epon getCpnFromCommunity(String community) {

        // Rack and shelf are fixed at 1. Example: x@1_16_4_65_1 gives slot 4, port 65 and ONU 1. A
        // field that is not numeric throws NumberFormatException.
        CPN4Epon cpn = new CPN4Epon();
        String[] cpns = community.split("@");
        cpn.setRack(1);
        cpn.setShelf(1);
        cpn.setSlot(Integer.parseInt(cpns[1].split("_")[2]));
        cpn.setPort(Integer.parseInt(cpns[1].split("_")[3]));
        cpn.setOnuNo(Integer.parseInt(cpns[1].split("_")[4]));
        return cpn;
    }

    private static int getSvlan4Mdu(String sqlStr, Connection conn, int cvlan) {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // If several rules overlap the cvlan, the svlanout of the last row read is returned; the
        // connection is closed in the finally block.
        int svlan = -1;// mdu下面没有对应CVALN范围的onu

        try {
            pstmt = conn.prepareStatement(sqlStr);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                svlan = rs.getInt("svlanout");
            }
        } catch (Exception e) {
            logger.error("Exception: ", e);
        } finally {
            EmsDbUtil.freeDB(conn, pstmt, rs);
        }
        return svlan;
    }

    public static void insertSvlan2Db(String mduIpAddress, String community, int cvlan) {

        // A null statement means the MDU address was not unique, so nothing is written.
        String sqlStr = prepareSqlStr(mduIpAddress, community, cvlan);
        if (sqlStr == null) {
            return;
        }
        Connection conn = CommonUtil.getDBConnection();
        PreparedStatement pstmt = null;

        try {
            pstmt = conn.prepareStatement(sqlStr);
            pstmt.executeUpdate();
        } catch (Exception e) {
            logger.error("Exception: ", e);
        } finally {
            EmsDbUtil.freeDB(conn, pstmt, null);
        }
    }

    private static String prepareSqlStr(String mduIpAddress, String community, int cvlan) {

        // Resolves the OLT and port first, then the SVLAN through a separate lookup that opens its
        // own connection; an svlan of -1, meaning no rule matched, is still put into the update.
        HashMap map = getOltIpAndCpn4Mdu(mduIpAddress, community);
        if (map == null) {
            return null;
        }
        String oltIpAddress = (String) map.get("oltIp");
        CPN4Epon cpn = (CPN4Epon) map.get("cpn");
        int svlan = getSvlan4Mdu(mduIpAddress, community, cvlan);
        // Updates every nms_iftable row on the OLT, found by its address, at the MDU's rack,
        // shelf, slot and port; the ONU number is not part of the match.
        String sqlStr = "update nms_iftable set svlan = " + svlan
            + " where neid in (select moi from snmpnode s where s.ipaddress ='" + escapeSql(oltIpAddress)
            + "')"
            + " and rack = " + cpn.getRack() + " and shelf = " + cpn.getShelf() + " and slot = " + cpn.getSlot()
            + " and port = " + cpn.getPort();

        return sqlStr;
    }

    public static String getStringValueFromPairs(int intValue, String[][] intStringValuePair) {
        // Scans rows of the form {value, label}, comparing the decimal text of intValue with
        // column 0; the first match wins, and a miss returns --. Example: 2 with {{1,up},{2,down}}
        // gives down.
        int pairLength = intStringValuePair.length;
        for (int i = 0; i < pairLength; i++) {
            if (String.valueOf(intValue).equals(intStringValuePair[i][0])) {
                return intStringValuePair[i][1];
            }
        }
        return "--";
    }

    /**
     * Same scan with a string key; firstArrayValue must not be null.
     */
    public static String getSecondValueFromPairs(String firstArrayValue, String[][] twoStringValuePair) {
        int pairLength = twoStringValuePair.length;
        for (int i = 0; i < pairLength; i++) {
            if (firstArrayValue.equals(twoStringValuePair[i][0])) {
                return twoStringValuePair[i][1];
            }
        }
        return "--";
    }

    public static int getIntValueFromPairs(String strValue, String[][] intStringValuePair) {
        // Reverse lookup: matches column 1 and parses column 0 as an int, returning -1 on a miss;
        // a non-numeric column 0 throws NumberFormatException.
        int pairLength = intStringValuePair.length;
        for (int i = 0; i < pairLength; i++) {
            if (strValue.equals(intStringValuePair[i][1])) {
                return Integer.parseInt(intStringValuePair[i][0]);
            }
        }
        return -1;
    }

    public static int getIntValueFromParirs(int intValue, int[][] intValuePair) {
        // Integer table version: returns column 1 of the first row whose column 0 equals intValue,
        // or -1 on a miss, so a real mapping to -1 looks the same as a miss.
        int pairLength = intValuePair.length;
        for (int i = 0; i < pairLength; i++) {
            if (intValue == intValuePair[i][0]) {
                return intValuePair[i][1];
            }
        }
        return -1;
    }

    public static String getLableValueFromValueAndLabelPairs(int value, String[][] valueAndLabelPair,
        CommonLocalize localize) {
        // On a miss the key is --, which is passed to findLocalString like any other key.
        String labelKey = CommonSHUtil.getStringValueFromPairs(value, valueAndLabelPair);
        return localize.findLocalString(labelKey);
    }

    public static String getLableValueFromValueAndLabelPairs(String value, String[][] valueAndLabelPair,
        CommonLocalize localize) {
        String labelKey = CommonSHUtil.getSecondValueFromPairs(value, valueAndLabelPair);
        return localize.findLocalString(labelKey);
    }

    /**
     * <p> Description:读取n3common-support-momng-osf-embreceiver.xml配置文件中所有上报给an ppu的网元 </p>
     */
    public static List loadAnNeTypes() {
        // Collects the moc attribute of each receiver element whose ppuName is an (ignoring case),
        // in document order, keeping duplicates; if parsing or reading fails, the list comes back
        // empty.
        List anNeTypeList = new ArrayList();
        // 部署路径读配置文件
        String fileName = CommonUtil.getDirectory("n3common-support-momng-osf/conf/",
            "n3common-support-momng-osf-embreceiver.xml");
        try {
            SAXBuilder builder = new SAXBuilder();
            // External general and parameter entities are switched off before the file is parsed.
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc = builder.build(new File(fileName));// 解析配置文件
            Element root = doc.getRootElement();// 获取文档的根
            List childList = root.getChildren("receiver");// 获取根下所有第一级子节点
            for (int i = 0; i < childList.size(); i++) { // 遍历根List
                Element ele = (Element) childList.get(i); // 转成Element
                String ppuName = ele.getAttributeValue("ppuName");
                if ("an".equalsIgnoreCase(ppuName)) // an
                {
                    String anNeType = ele.getAttributeValue("moc");
                    anNeTypeList.add(anNeType);
                }
            }
        } catch (JDOMException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return anNeTypeList;
    }

    /**
     * <p>
     * Description:读取n3common-support-momng-osf-embreceiver.xml配置文件中所有上报给an ppu的非pon olt网元，即ONT,MSAG 等
     * </p>
     * 
     * @return
     */
    public static List getOnuList() {
        List onuList = new ArrayList();
        // Rereads the XML on every call and keeps each type that isPonOlt rejects.
        List anNeTypeList = loadAnNeTypes();
        for (int i = 0; i < anNeTypeList.size(); i++) {
            String type = (String) anNeTypeList.get(i);
            if (CommonSHUtil.isPonOlt(type) == false) {
                onuList.add(type);
            }
        }
        return onuList;
    }

    /**
     * 
     * <p>
     * Description: 获取caf数据库连接对象
     * </p>
     * 
     * @return caf数据库连接
     */
    public static Connection getConnectionCaf() {
        Connection conn = null;
        // In debug mode the EmsDbUtil connection is reused, and the environment is set up again
        // once if that connection is null or closed; otherwise the factory supplies the
        // connection.
        if (TestDebug.isDebug()) {
            conn = EmsDbUtil.getConnectionCaf();
            try {
                if (conn == null || conn.isClosed()) {
                    EmsDbUtil.initCafDBEnv();
                    conn = EmsDbUtil.getConnectionCaf();
                }
            } catch (SQLException e) {
                logger.error(e.getMessage(), e);
            }
        } else {
            conn = EmsDbConnFactory.getConnectionCaf();
        }
        return conn;
    }

    /**
     * <p> Description:将OID拼接索引并加入SnmpTarget对象 </p>
     * @param target 存放OID的SnmpTarget对象
     * @param mibOps 当前使用的mibOps
     * @param oidList OID(带或者不带索引)
     * @param index 索引
     * @Title: CommonSHUtil.java
     */
    public static void addObjectIdIntoSnmpTarget(SnmpTarget target, MibOperations mibOps, List<String> oidList,
        String index) {
        // Clearing the list first means the target holds only the OIDs from this call, in the
        // order of oidList.
        target.setObjectIDList(null);
        for (String oid : oidList) {
            target.addObjectID(getOidWithIndex(mibOps, oid, index));
        }
    }

    /**
     * <p> Description:将OID拼接索引并加入SnmpTarget对象 </p>
     * @param target 存放OID的SnmpTarget对象
     * @param mibOps 当前使用的mibOps
     * @param oids OID(带或者不带索引的数组)
     * @param index 索引
     * @Title: CommonSHUtil.java
     */
    public static void addObjectIdIntoSnmpTarget(SnmpTarget target, MibOperations mibOps, String[] oids, String index) {
        // Array form with the same clearing and ordering as the List overload.
        target.setObjectIDList(null);
        for (int i = 0, length = oids.length; i < length; i++) {
            target.addObjectID(getOidWithIndex(mibOps, oids[i], index));
        }
    }

    /**
     * <p> Description:OID拼接索引 </p>
     * @param mibOps mibOps
     * @param oid OID(带或者不带索引)
     * @param index 索引
     * @return 带索引的OID
     * @Title: CommonSHUtil.java
     */
    private static String getOidWithIndex(MibOperations mibOps, String oid, String index) {
        StringBuffer oidBuffer = new StringBuffer();
        oidBuffer.append(mibOps.getSnmpOID(oid).toString());
        if (StringUtils.isNotEmpty(index)) {
            if (!index.startsWith(".")) {
                oidBuffer.append(".");
            }
            oidBuffer.append(index);
        }
        return oidBuffer.toString();
    }

    /**
     * <p> Description:读取配置文件内容 </p>
     * @param parAndPath
     * @param fileName
     * @return
     * @Title: CommonSHUtil.java
     */
    public static Properties getProperties(String parAndPath, String fileName) {
        // Returns null when the file cannot be opened or read.
        Properties properties = null;
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(CommonUtil.getDirectory(parAndPath, fileName)));
            properties = new Properties();// 属性集合对象
            properties.load(in); // 将属性文件流装载到Properties对象中

            in.close();
        } catch (FileNotFoundException e) {
            logger.error("Can not get the file.", e);
        } catch (IOException e) {
            logger.error("Read the cofigure file failed.", e);
        }

        return properties;
    }

    public static String getValueFromProperties(String parAndPath, String fileName, String key) {
        Properties properties = getProperties(parAndPath, fileName);
        // A key absent from the file gives null.
        return properties.getProperty(key);
    }

    public static int getIntValueFromProperties(String parAndPath, String fileName, String key) {
        // Integer.valueOf throws NumberFormatException when the value is missing or not a plain
        // decimal integer.
        return Integer.valueOf(CommonSHUtil.getValueFromProperties(parAndPath, fileName, key));
    }

    /**
     * <p>Description: 获取网管的OID </p>
     * @return
     * @Title: CommonSHUtil.java
     */
    public static String getLocalNmsOid() {
        String localEmsOid = "";
        try {
            // Any failure in the service lookup is logged, and the empty string is returned
            // instead of an exception.
            localEmsOid = ServiceAccess.getResourcePPUServerService().getLocalEms().getOid();
        } catch (Exception e) {
            logger.error(e);
        }
        return localEmsOid;
    }

    /**
     * <p>Description: 用explorer打开help目录下的帮助文件 </p>
     * @param key
     * @param value help目录下的相对路径
     * @Title: CommonSHUtil.java
     */
    public static void openHelpHtmlFile(String key, String value) {
        try {

            // Forward slashes become backslashes for a Windows-style path under the par's help
            // directory, and the whole path is passed to explorer.exe in a single command string.
            value = value.replace("/", "\\");
            String htmlPath = CommonUtil.getBaseParPath() + File.separator + "help" + File.separator + value;

            Runtime.getRuntime().exec("explorer.exe " + htmlPath);

        } catch (IOException e) {
            logger.error(e);
        }
    }

    /**
     * <p> Description: 根据网元sysOID判断是否新版本IAP </p>
     * @param ne
     * @return
     * @Title: CommonSHUtil.java
     */
    public static boolean isNewIapVersion(SnmpNode ne) {
        try {

            if (ne == null) {
                return false;

            } else {

                // Returns true when the sysOID contains this prefix anywhere as a substring; a
                // null element or sysOID, and any Throwable, give false.
                String dtKeyStr = ".1.3.6.1.4.1.3902.1082.1001";
                String sysOid = ne.getSysOID();
                if ((sysOid != null) && (sysOid.indexOf(dtKeyStr) >= 0)) {
                    return true;
                } else {
                    return false;
                }
            }

        } catch (Throwable ex) {
            logger.info("get iap Version failed:", ex);
            return false;
        }

    }

    /**
     * <p> Description: 读取an-commonsh-traffic-monitor.properties判断是否开启流量监控服务 </p>
     * @return
     * @Title: CommonSHUtil.java
     */
    public static boolean isOpenTrafficMonitorService() {
        Properties config = new Properties();
        File file = ServiceAccess.getSystemSupportService().getFile("an-commonsh-traffic-monitor.properties");
        FileInputStream inputStream;
        // Reads isOpenTrafficService from the file the support service returns; only a value equal
        // to false (ignoring case and surrounding spaces) disables the service, and any other
        // value enables it.
        boolean loadIsSuc = true;
        try {
            inputStream = new FileInputStream(file);
            config.load(inputStream);
            inputStream.close();
        } catch (FileNotFoundException e) {
            logger.error("file not found:", e);
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
        String isOpenStr = config.getProperty("isOpenTrafficService").trim();
        if (isOpenStr.equalsIgnoreCase("false")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 
     * <p>
     * Description:递归删除文件
     * </p>
     * 
     * @param file
     */
    public static void deleteFile(File file) {
        // Works depth-first, deleting children before their directory, because File.delete removes
        // only empty directories; the results of delete are ignored, so a failed deletion goes
        // unreported.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

}
