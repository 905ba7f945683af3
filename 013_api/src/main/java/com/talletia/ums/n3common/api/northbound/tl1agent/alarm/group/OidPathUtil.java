/*
 * Lazily created singleton holding three static caches used to prefix alarm positions with a
 * location path. The caches map a group oid to its dotted path, any node oid to its parent oid,
 * and a group oid to the set of its child group oids. The first two are loaded from database
 * tables when the feature flag is true, and the third is derived from them. LocatePathHandler then
 * edits the maps in place through the getters.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.alarm.group;

import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.northbound.tl1agent.TL1AgentUtils;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OidPathUtil
{
  private static DebugPrn logger = new DebugPrn(OidPathUtil.class.getName());

  private static Map<String, String> parentoidPathMap = new HashMap();

  private static Map<String, String> oidParentoidMap = new HashMap();

  private static Map<String, Set<String>> parentoidChildrenoidMap = new HashMap();

  private static String isAlarmPositionAppendLocatePath = TL1AgentUtils.getTl1ConfAttribute("TL1_PARAMETERS", "isAlarmPositionAppendLocatePath", "false");

  private static OidPathUtil oidPathUtil = null;

  public static synchronized OidPathUtil getInstance() {
    if (oidPathUtil == null) {
      oidPathUtil = new OidPathUtil();
    }
    return oidPathUtil;
  }

  /**
   * Looks up the node's parent, then that parent's path. It returns an empty string when the flag
   * is off, the node is unknown, the path is blank or the path is root.; otherwise it returns the
   * path plus an underscore, so Site.Rack. becomes Site.Rack._
   */
  public String getAppendPath(String oid) {
    if (isAlarmPositionAppendLocatePath()) {
      String path = getPathByOid(oid);
      if ((path == null) || (path.trim().length() <= 0) || ("root.".equalsIgnoreCase(path))) {
        return "";
      }

      return path + "_";
    }
    return "";
  }

  private boolean isAlarmPositionAppendLocatePath()
  {
    return "true".equalsIgnoreCase(isAlarmPositionAppendLocatePath);
  }

  private String getPathByOid(String oid) {
    try {
      String parentoid = oidParentoidMap.get(oid);
      String path = parentoidPathMap.get(parentoid);
      return path;
    } catch (Exception e) {
      logger.error("", e); }
    return "";
  }

  /**
   * With the flag false the maps stay empty, and getAppendPath returns an empty string in any
   * case.
   */
  private OidPathUtil()
  {
    if (isAlarmPositionAppendLocatePath()) {
      initCachedMaps();
    }
  }

  /**
   * Order matters here: the children map is computed from the two maps that are loaded first.
   */
  private void initCachedMaps() {
    initParentoidPathMap();
    initOidParentoidMap();
    initParentoidChildrenoidMap();
  }

  /**
   * A group is added to its parent's set only when the parent is itself a key of the path map. For
   * example, paths for G1 and G2 with G2's parent being G1 give G1 a set holding G2; a group under
   * a non-group parent is left out.
   */
  public void initParentoidChildrenoidMap()
  {
    parentoidChildrenoidMap.clear();

    Set locationMappingoidSet = parentoidPathMap.keySet();
    Iterator iter = locationMappingoidSet.iterator();
    while (iter.hasNext()) {
      String locateoid = (String)iter.next();
      String resTreeNodeParentoid = oidParentoidMap.get(locateoid);
      if (locationMappingoidSet.contains(resTreeNodeParentoid)) {
        Set oidSet = (Set)parentoidChildrenoidMap.get(resTreeNodeParentoid);
        if (oidSet == null) {
          oidSet = new HashSet();
        }
        oidSet.add(locateoid);
        parentoidChildrenoidMap.put(resTreeNodeParentoid, oidSet);
      }
    }
  }

  /**
   * These getters return the live static maps rather than copies, so a caller's puts and removes
   * change the cache directly.
   */
  public Map<String, String> getParentoidPathMap() {
    return parentoidPathMap;
  }

  public Map<String, String> getOidParentoidMap() {
    return oidParentoidMap;
  }

  public Map<String, Set<String>> getParentoidChildrenoidMap() {
    return parentoidChildrenoidMap;
  }

  private void initParentoidPathMap() {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    conn = EmsDbUtil.getConnection();

    String sql = "select locationid, locationpath from n3common..locationmapping";
    try
    {
      pstmt = conn.prepareStatement(getSqlIgnoreFromMsSql(sql));
      rs = pstmt.executeQuery();
      while (rs.next()) {
        String parentOid = rs.getString("locationid");
        String path = rs.getString("locationpath");
        parentoidPathMap.put(parentOid, path);
      }
    }
    catch (Exception e)
    {
      // On a read error the map keeps whatever rows were read before the failure; the finally
      // block releases the connection, statement and result set.
      logger.error("", e);
    } finally {
      EmsDbUtil.freeDB(conn, pstmt, rs);
    }
  }

  private void initOidParentoidMap() {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    conn = EmsDbUtil.getConnection();

    String sql = "select oid, parentoid from uep4x..res_treenode_table";
    try
    {
      pstmt = conn.prepareStatement(getSqlIgnoreFromMsSql(sql));
      rs = pstmt.executeQuery();
      while (rs.next()) {
        String oid = rs.getString("oid");
        String parentoid = rs.getString("parentoid");
        oidParentoidMap.put(oid, parentoid);
      }
    }
    catch (Exception e)
    {
      logger.error("", e);
    } finally {
      EmsDbUtil.freeDB(conn, pstmt, rs);
    }
  }

  /**
   * On Oracle the double-dot qualifier becomes a single dot, so n3common..locationmapping becomes
   * n3common.locationmapping; other database types keep the text unchanged.
   */
  private String getSqlIgnoreFromMsSql(String sql) {
    if ("oracle".equalsIgnoreCase(EmsDbUtil.getDbType(1))) {
      sql = sql.replaceAll("\\.\\.", "\\.");
    }

    logger.info(sql);

    return sql;
  }
}
