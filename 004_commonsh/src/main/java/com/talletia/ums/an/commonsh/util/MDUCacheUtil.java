/*
 * Works out how many ports each slot of a network element has, keeping the answer in a static
 * table keyed by the node's oid and in the DSL_NEEXTTABLE row for that oid. getMaxPortNumPerSlot
 * tries the cache first, then an SNMP read from the element, then the database, and last a default
 * chosen by the node's moc. The element or default value is written back through
 * updateBasePortNum, which deletes the node's ZXAN_IPTVCDRTABLE rows whenever a stored count
 * changes. The SNMP and database helpers return -1 for no value, and they log and swallow their
 * exceptions.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNull;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class MDUCacheUtil {

    /**
     * 用于所有支持槽位板卡端口扩展网元的端口数量的缓存,key为neoid,value为该网元每槽位的端口数量
     */
    public static Hashtable neBasePortNumMap = new Hashtable();

    /**
     * Read once when the class is loaded. Unless it trims to "true" in any letter case, both
     * getters skip the cache, SNMP and the database and return the moc default.
     */
    private static String MDU_MAX_PORT_EXPANSION = CustomizeUtil.getCustomizedString("MDU_MAX_PORT_EXPANSION");
    private static Logger logger = ZXLogger.getLogger(MDUCacheUtil.class.getName());

    /**
     * 取得网元每块MDU子卡的端口数量
     * 
     * @param snmpNode
     * @return
     */
    public static int getMaxPortNumPerSlot(SnmpNode snmpNode) {

        // 网元版本不支持板卡端口扩展
        if (MDU_MAX_PORT_EXPANSION == null || !MDU_MAX_PORT_EXPANSION.trim().equalsIgnoreCase("true")) {
            return MDUUtil.getDefaultBasePortNum(snmpNode.getMoc());
        }

        // updateBasePortNum writes counts here as decimal strings with Integer.toString, so the
        // parse succeeds for entries written that way.
        String basePortNum = (String) neBasePortNumMap.get(snmpNode.getOid());
        if (basePortNum != null) {
            return Integer.parseInt(basePortNum);
        }

        // 从网元read, 同时更新数据库和cache
        int neBasePortNum = getBasePortNumFromNe(snmpNode);
        // -1 means the SNMP get failed, returned no value or threw. A real count is stored in the
        // cache and the table before it is returned.
        if (neBasePortNum != -1) {
            updateBasePortNum(snmpNode, neBasePortNum);
            return neBasePortNum;
        }

        // A count already stored in the database is used as it is, without touching cache or
        // database, so the element is asked again on the next call.
        int dbNum = getBasePortNumFromDb(snmpNode);
        if (dbNum != -1) {
            return dbNum;
        }

        // 默认根据网元类型取得
        int defaultNum = MDUUtil.getDefaultBasePortNum(snmpNode.getMoc());
        // Reached only when neither the element nor the table gave a count. Storing the default
        // fills the cache, so a node whose default is 8 gets "8" cached, and later calls return 8
        // straight from the cache.
        updateBasePortNum(snmpNode, defaultNum);
        return defaultNum;

    }

    /**
     * Returns the element's current count without reading or writing the cache or the database.
     * With the flag on, it asks the element on each call and falls back to the moc default when
     * that gives -1.
     */
    public static int getMaxPortNumPerSlotNoCache(SnmpNode snmpNode) {

        // 网元版本不支持板卡端口扩展
        if (MDU_MAX_PORT_EXPANSION == null || !MDU_MAX_PORT_EXPANSION.trim().equalsIgnoreCase("true")) {
            return MDUUtil.getDefaultBasePortNum(snmpNode.getMoc());
        }

        int basePortNum = getBasePortNumFromNe(snmpNode);
        if (basePortNum == -1) {
            basePortNum = MDUUtil.getDefaultBasePortNum(snmpNode.getMoc());
        }
        return basePortNum;
    }

    /**
     * update the base port number
     * 
     * @param snmpNode
     * @param basePortNum
     */
    public static synchronized void updateBasePortNum(SnmpNode snmpNode, int basePortNum) {
        // Synchronized on the class, so one call's compare-and-store on cache and table does not
        // interleave with another call of this method. With a cached value, an equal count returns
        // at once. A different one, such as cached "8" and new 16, deletes the node's
        // ZXAN_IPTVCDRTABLE rows, caches "16" and writes 16 to the table.
        String curBasePortNumStr = (String) neBasePortNumMap.get(snmpNode.getOid());
        // cache中存在
        if (curBasePortNumStr != null) {
            int curBasePortNum = Integer.parseInt(curBasePortNumStr);
            if (basePortNum == curBasePortNum) {
                return;
            }

            // value changed, clear the cdr table
            maxPortNumChanged(snmpNode);
            neBasePortNumMap.put(snmpNode.getOid(), Integer.toString(basePortNum));
            updateMaxPortNumToDb(snmpNode, basePortNum);
        } else { // cache中不存在，则从db中找
            // On a cache miss the table decides. A stored count that differs triggers the same
            // clear, cache and write as above. An equal one only fills the cache, with no database
            // write.
            int basePortNumFromDb = getBasePortNumFromDb(snmpNode);
            if (basePortNumFromDb != -1) { // db中存在
                if (basePortNum != basePortNumFromDb) {
                    // value changed, clear the cdr table
                    maxPortNumChanged(snmpNode);
                    neBasePortNumMap.put(snmpNode.getOid(), Integer.toString(basePortNum));
                    updateMaxPortNumToDb(snmpNode, basePortNum);
                } else {
                    // 只更新cache
                    neBasePortNumMap.put(snmpNode.getOid(), Integer.toString(basePortNum));
                }
            } else { // db中不存在
                // Neither the cache nor the table has a count yet, so nothing is cleared; the
                // value is cached and inserted as a new row.
                neBasePortNumMap.put(snmpNode.getOid(), Integer.toString(basePortNum));
                updateMaxPortNumToDb(snmpNode, basePortNum);
            }
        }

    }

    /**
     * Returns MaxPortPerSlot of the first DSL_NEEXTTABLE row whose NeID equals the node's oid.
     * Returns -1 when there is no row, or when an exception is thrown and logged.
     */
    private static int getBasePortNumFromDb(SnmpNode snmpNode) {
        int basePortNum = -1;
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        String strSQL = null;
        try {
            conn = CommonUtil.getConnectionAn();
            if (conn == null) {
                String errStr = "getBasePortNumFromDb conn == null";
                logger.error(errStr);
            }

            strSQL = "select * from DSL_NEEXTTABLE where NeID = ?";
            ptmt = conn.prepareStatement(strSQL);
            ptmt.setString(1, snmpNode.getOid());
            rs = ptmt.executeQuery();
            if (rs.next()) {
                basePortNum = rs.getInt("MaxPortPerSlot");
            }

        } catch (Exception ex) {
            String errStr = "getBasePortNumFromDb Exception : " + ex;
            logger.error(errStr, ex);
        } finally {
            EmsDbUtil.freeDB(conn, ptmt, rs);
        }
        return basePortNum;
    }

    /**
     * Selects the node's row first, then updates MaxPortPerSlot if the row exists or inserts one
     * otherwise. Errors are only logged, and by this point the caller has already put the new
     * value in the cache.
     */
    private static void updateMaxPortNumToDb(SnmpNode snmpNode, int basePortNum) {
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        String strSQL = null;
        try {
            conn = CommonUtil.getConnectionAn();
            if (conn == null) {
                String errStr = "updateMaxPortNumToDb conn == null";
                logger.error(errStr);
            }

            strSQL = "select * from DSL_NEEXTTABLE where NeID = ?";
            ptmt = conn.prepareStatement(strSQL);
            ptmt.setString(1, snmpNode.getOid());
            rs = ptmt.executeQuery();
            // update
            if (rs.next()) {
                strSQL = "update DSL_NEEXTTABLE set MaxPortPerSlot = ? where NeID = ?";
                ptmt = conn.prepareStatement(strSQL);
                ptmt.setInt(1, basePortNum);
                ptmt.setString(2, snmpNode.getOid());
            } else { // insert
                // The insert names no columns and binds the oid first and the count second, so it
                // depends on DSL_NEEXTTABLE having exactly those two columns in that order.
                strSQL = "insert into DSL_NEEXTTABLE values(?,?)";
                ptmt = conn.prepareStatement(strSQL);
                ptmt.setString(1, snmpNode.getOid());
                ptmt.setInt(2, basePortNum);
            }
            ptmt.executeUpdate();
        } catch (Exception ex) {
            String errStr = "updateMaxPortNumToDb Exception : " + ex;
            logger.error(errStr, ex);
        } finally {
            EmsDbUtil.freeDB(conn, ptmt, rs);
        }
    }

    // clear the cdr records of the ne
    private static void maxPortNumChanged(SnmpNode snmpNode) {
        // delete the records
        clearCdr(snmpNode);
    }

    /**
     * Deletes every ZXAN_IPTVCDRTABLE row with this node's NeID. Failures are only logged, and the
     * caller still goes on to store the new count.
     */
    private static void clearCdr(SnmpNode snmpNode) {
        // delete the records which are impacted
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        String strSQL = null;
        try {
            conn = CommonUtil.getConnectionAn();
            if (conn == null) {
                String errStr = "clearCdr conn == null";
                logger.error(errStr);
            }

            strSQL = "delete from ZXAN_IPTVCDRTABLE where NeID = ?";
            ptmt = conn.prepareStatement(strSQL);
            ptmt.setString(1, snmpNode.getOid());
            ptmt.executeUpdate();
        } catch (Exception ex) {
            String errStr = "clearCdr Exception : " + ex;
            logger.error(errStr, ex);
        } finally {
            EmsDbUtil.freeDB(conn, ptmt, rs);
        }
    }

    // get IP DSLAM 网元每块MDU子卡支持的端口数量
    public static int getBasePortNumFromNe(SnmpNode snmpNode) {

        try {
            SnmpTarget target = new SnmpTarget();
            CommonUtil.customizeSnmpTarget(target, snmpNode);
            target.setObjectIDList(null);
            // The target takes its settings for this node from CommonUtil.customizeSnmpTarget and
            // fetches this single object ID in one get.
            target.addObjectID(".1.3.6.1.4.1.3902.1004.3.1.4.18.0");
            SnmpVar rtnVar = target.snmpGetVariable();
            // A null result, an SnmpNull value or a non-zero error code each count as no answer
            // and yield -1, logged at info level only.
            if (rtnVar == null || (rtnVar instanceof SnmpNull) || target.getErrorCode() != 0) {
                String errStr = "get zxDslSysMaxPortNumPerSlot Error : " + target.getErrorString();
                logger.info(errStr);
                return -1;
            } else {
                // Any value type other than SnmpInt throws ClassCastException, and the catch below
                // turns that into -1.
                return ((SnmpInt) rtnVar).intValue();
            }
        }

        catch (Exception e) {
            logger.info("get zxDslSysMaxPortNumPerSlot exception : " + e);
            return -1;
        }

    }

}
