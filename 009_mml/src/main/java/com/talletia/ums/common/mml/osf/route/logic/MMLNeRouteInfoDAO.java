/*
 * Reads and writes rows of the MML_NEROUTE_INFO table, each holding a route ID, an EMS ID, an OMM
 * ID and an EMS NE ID. Every method is static, opens its own connection through
 * getMmlDbConnection, runs one prepared statement and releases the connection and statement
 * through closeDb in a finally block, so no state is kept between calls. Each SQLException is
 * logged with the SQL text and rethrown as CLISException 19556, wrapping an ErrorCodeException
 * that carries the uniform code from SqlExceptionParser. The writers store an empty or null OMM ID
 * or EMS NE ID as null. queryNERouteInfos maps a list of EMS NE IDs back to rows in the input
 * order.
 */
package com.talletia.ums.common.mml.osf.route.logic;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.NERouteInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.SqlExceptionParser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**   
 * Description:MML获取路由信息DAO操作类 <br>
 */
public class MMLNeRouteInfoDAO extends BaseDao
{
    /**
     * Logger shared by all methods; it is created with the MmlRouteDAO class name, so its output
     * appears under that name rather than this class.
     */
    private static DebugPrn dMsg = new DebugPrn(MmlRouteDAO.class.getName());
    
    /**
     * <p><strong>功能描述:</strong>判断NERouteInfo表中是否存在指定id的网元路由信息
     *  
     *  @param id 有效地id
     *  @return boolean 存在返回true
     *  @throws CLISException 
     */
    public static boolean idExist(String id) throws CLISException
    {
        // Stays false unless the query returns at least one row; an ID that matches nothing yields
        // false, and so does a null ID, because SQL equality with NULL is never true.
        boolean exist = false;
        Connection conn = null;
        PreparedStatement pstmt = null;
        
        // Only the key column is selected because just the presence of a row matters.
        String sql = "select ID FROM MML_NEROUTE_INFO WHERE ID=?";
        
        try
        {
            conn = getMmlDbConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, id);
            ResultSet result = pstmt.executeQuery();
            // One row is enough; the rest of the result set is not read.
            if (result.next())
            {
                exist = true;
            }
        }
        catch (SQLException e)
        {
            dMsg.error("execute sql error, the sql is " + sql, e);
            // Turns the driver-specific failure into a uniform error code, so callers get the same
            // CLISException 19556 shape whatever the database reports.
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode,
                    "execute sql error, the sql is " + sql));
        }
        finally
        {
            // Runs on success and on failure, so the connection is released even when the query
            // throws.
            closeDb(conn, pstmt);
        }
        
        return exist;
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>插入一条ems数据，参数都必须有效。
     * </p>
     * 
     * @Title: createNERouteInfo
     * @param info 参数必须有效
     * @throws CLISException
     */
    public static void createNERouteInfo(NERouteInfo info) throws CLISException
    {
        // The column order here fixes the parameter indexes used below: 1 is ID, 2 is EMSID, 3 is
        // OMMID and 4 is EMSNEID.
        StringBuffer insertEMSRouteSql = new StringBuffer(
                "INSERT INTO MML_NEROUTE_INFO( ID, " + "EMSID, OMMID ,EMSNEID ) VALUES(?,?,?,?)");
        String sql = insertEMSRouteSql.toString();
        Connection conn = null;
        PreparedStatement pstmt = null;
        dMsg.info("Create NERoute Info : " + sql);
        try
        {
            conn = getMmlDbConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, info.getId());
            pstmt.setString(2, info.getEmsid());
            
            // A null or empty OMM ID is bound as null rather than as an empty string;
            // MMLNeRouteInfoDealer.paraCheck turns null into an empty string first, and this
            // branch turns it back into null.
            if (info.getOmmid() != null && !info.getOmmid().equals(""))
            {
                pstmt.setString(3, info.getOmmid());
            }
            else
            {
                pstmt.setString(3, null);
            }
            
            // Same rule for the EMS NE ID: both null and an empty string end up as null in the
            // table.
            if (info.getEmsneid() != null && !info.getEmsneid().equals(""))
            {
                pstmt.setString(4, info.getEmsneid());
            }
            else
            {
                pstmt.setString(4, null);
            }
            
            // Any rejection of the row by the database surfaces here as SQLException and leaves
            // this method as CLISException 19556.
            pstmt.executeUpdate();
        }
        catch (SQLException e)
        {
            dMsg.error("execute sql error, the sql is " + sql, e);
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode,
                    "execute sql error, the sql is " + sql));
        }
        finally
        {
            closeDb(conn, pstmt);
        }
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>插入N条ems数据，参数都必须有效。
     * </p>
     * 
     * @Title: createNERouteInfoBySplit
     * @param info 参数必须有效
     * @throws CLISException
     */
    public static void createNERouteInfoBySplit(NERouteInfo[] info) throws CLISException
    {
        dMsg.info("createNERouteInfoBySplit start");
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = null;
        try
        {
            // One statement is prepared once and reused for every element, and rows are only
            // queued until executeBatch sends them.
            sql = "INSERT INTO MML_NEROUTE_INFO( ID, " + "EMSID, OMMID ,EMSNEID ) VALUES(?,?,?,?)";
            
            conn = getMmlDbConnection();
            pstmt = conn.prepareStatement(sql);
            // An empty array queues nothing. A null array or null element throws
            // NullPointerException, which the SQLException handler does not catch.
            for (int i = 0; i < info.length; i++)
            {
                // Clears the previous element's values so that no binding carries over into the
                // next row.
                pstmt.clearParameters();
                pstmt.setString(1, info[i].getId());
                pstmt.setString(2, info[i].getEmsid());
                
                if (info[i].getOmmid() != null && !info[i].getOmmid().equals(""))
                {
                    pstmt.setString(3, info[i].getOmmid());
                }
                else
                {
                    pstmt.setString(3, null);
                }
                
                if (info[i].getEmsneid() != null && !info[i].getEmsneid().equals(""))
                {
                    pstmt.setString(4, info[i].getEmsneid());
                }
                else
                {
                    pstmt.setString(4, null);
                }
                pstmt.addBatch();
            }
            // All queued rows are sent together; if the driver fails part way, which rows were
            // stored depends on the driver and on the connection's commit mode.
            pstmt.executeBatch();
        }
        catch (SQLException e)
        {
            dMsg.error("execute sql error, the sql is " + sql, e);
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode,
                    "execute sql error, the sql is " + sql));
        }
        finally
        {
            closeDb(conn, pstmt);
            // Logged in finally, so the end line appears whether the batch succeeded or threw.
            dMsg.info("createNERouteInfoBySplit end");
        }
    }
    
    /**
     * <p><strong>功能描述:</strong>删除NERouteInfo表的ems网元路由信息
     *  
     *  @param id 有效地id
     *  @throws CLISException
     */
    public static void delNERouteInfo(String id) throws CLISException
    {
        // Deleting an absent ID affects no rows and raises no error.
        String sql = "DELETE FROM MML_NEROUTE_INFO WHERE ID = ?";
        dMsg.info("Delete NERoute Info : " + sql + " id : " + id);
        
        Connection conn = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = getMmlDbConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, id);
            pstmt.executeUpdate();
        }
        catch (SQLException e)
        {
            dMsg.error("execute sql error, the sql is " + sql, e);
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode,
                    "execute sql error, the sql is " + sql));
        }
        finally
        {
            closeDb(conn, pstmt);
        }
    }
    
    /**
     * <p><strong>功能描述:</strong>修改一条ems网元路由信息
     *  
     * @param  info 参数必须有效。
     * @throws CLISException
     */
    public static void modifyNERouteInfo(NERouteInfo info) throws CLISException
    {
        // Every non-key column is overwritten, so the caller must pass the full record and not
        // only the fields that changed.
        StringBuffer sqlBuffer = new StringBuffer("UPDATE MML_NEROUTE_INFO SET ");
        sqlBuffer.append("EMSID=?,");
        sqlBuffer.append("OMMID=?,");
        sqlBuffer.append("EMSNEID=?");
        sqlBuffer.append(" WHERE ID =?");
        String sql = sqlBuffer.toString();
        
        dMsg.info("Modify NERoute Info : " + sql);
        
        Connection conn = null;
        
        PreparedStatement pstmt = null;
        
        try
        {
            conn = getMmlDbConnection();
            
            pstmt = conn.prepareStatement(sql);
            
            // Parameter order follows the SET list; the ID is bound last, at index 4, for the
            // WHERE clause.
            pstmt.setString(1, info.getEmsid());
            if (info.getOmmid() != null && !info.getOmmid().equals(""))
            {
                pstmt.setString(2, info.getOmmid());
            }
            else
            {
                pstmt.setString(2, null);
            }
            
            if (info.getEmsneid() != null && !info.getEmsneid().equals(""))
            {
                pstmt.setString(3, info.getEmsneid());
            }
            else
            {
                pstmt.setString(3, null);
            }
            pstmt.setString(4, info.getId());
            
            // An ID that matches no row updates nothing and raises nothing; MMLNeRouteInfoDealer
            // checks existence before calling this.
            pstmt.executeUpdate();
        }
        catch (SQLException e)
        {
            dMsg.error("execute sql error, the sql is " + sql, e);
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode,
                    "execute sql error, the sql is " + sql));
        }
        finally
        {
            closeDb(conn, pstmt);
        }
        
    }
    
    /**
     * <p><strong>功能描述:</strong>通过id获取一条网元路由信息
     *  
     * @return  NERouteInfo
     * @param id 有效id
     * @throws CLISException 
     */
    public static NERouteInfo getNERouteInfo(String id) throws CLISException
    {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        NERouteInfo info = null;
        
        // Reads every column so that the four fields can be copied into a fresh NERouteInfo.
        String sql = "select * FROM MML_NEROUTE_INFO where ID = ?";
        
        try
        {
            conn = getMmlDbConnection();
            
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, id);
            
            rs = stmt.executeQuery();
            
            // A new object is built for each row and replaces the previous one. With several rows
            // for one ID the last row read is returned; with none, null is returned.
            while (rs.next())
            {
                info = new NERouteInfo();
                info.setId(rs.getString("ID"));
                info.setEmsid(rs.getString("EMSID"));
                info.setOmmid(rs.getString("OMMID"));
                info.setEmsneid(rs.getString("EMSNEID"));
            }
        }
        catch (SQLException e)
        {
            dMsg.error("execute sql error, the sql is " + sql, e);
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode,
                    "execute sql error, the sql is " + sql));
        }
        finally
        {
            closeDb(conn, stmt);
        }
        
        return info;
    }
    
    /**
     * <p><strong>功能描述:</strong>删除多个指定ems id的网元路由信息
     *  
     * @param  emsid 有效
     * @throws CLISException 
     */
    public static void cascadeDelEMSRouteInfo(String emsid) throws CLISException
    {
        
        String sql = "DELETE FROM MML_NEROUTE_INFO WHERE EMSID = ?";
        dMsg.info("Delete CascadeDelEMSRouteInfo Info : " + sql + " emsid : " + emsid);
        
        Connection conn = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = getMmlDbConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, emsid);
            pstmt.executeUpdate();
        }
        catch (SQLException e)
        {
            dMsg.error("execute sql error, the sql is " + sql, e);
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode,
                    "execute sql error, the sql is " + sql));
        }
        finally
        {
            closeDb(conn, pstmt);
        }
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>查询多个网元路由信息, 针对多个输入EMSNEID, 如果没有匹配的则对应位置为null。<br>
     * 输入为null 则返回表中所有记录。
     * </p>
     * 
     * @Title: queryNERouteInfos
     * @param emsneid EMSNEID,若有值则必须有效。
     * @return NERouteInfo[] 与输入emsneid顺序对应。
     * @throws CLISException
     */
    public static NERouteInfo[] queryNERouteInfos(String[] emsneid) throws CLISException
    {
        // Null only until one of the branches below fills it; a non-null input always produces an
        // array as long as that input.
        NERouteInfo[] infos = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
        
        // A non-null input builds an IN list with one placeholder per non-null, non-empty EMS NE
        // ID; for example {"A", "", "B"} gives "?,?".
        if (emsneid != null)
        {
            boolean hasNe = false;
            StringBuffer neSB = new StringBuffer();
            for (int i = 0; i < emsneid.length; i++)
            {
                if (emsneid[i] != null && !emsneid[i].equals(""))
                {
                    if (!hasNe)
                    {
                        neSB.append("?");
                        hasNe = true;
                    }
                    else
                    {
                        neSB.append(",").append("?");
                    }
                }
            }
            // With no usable element there is no valid IN list, so the database is not queried and
            // an array of nulls as long as the input is returned; an empty input array returns an
            // empty array.
            if (!hasNe)
            {
                infos = new NERouteInfo[emsneid.length];
                for (int i = 0; i < infos.length; i++)
                {
                    infos[i] = null;
                }
                return infos;
            }
            sql = "select * FROM MML_NEROUTE_INFO where EMSNEID in (" + neSB.toString() + ")";
        }
        else
        {
            // A null input selects the whole table with no filter.
            sql = "select * FROM MML_NEROUTE_INFO";
        }
        dMsg.info("queryNERouteInfo sql : " + sql);
        
        // Maps each EMS NE ID found to its first matching row.
        Map<String, NERouteInfo> neInfoMap = new HashMap<String, NERouteInfo>();
        try
        {
            conn = getMmlDbConnection();
            stmt = conn.prepareStatement(sql);
            if (emsneid != null)
            {
                // bind the non-empty EMSNEIDs in the order of the IN list
                int index = 1;
                for (int i = 0; i < emsneid.length; i++)
                {
                    if (emsneid[i] != null && !emsneid[i].equals(""))
                    {
                        // The index advances only for usable elements, matching the placeholders
                        // built above: for {"A", "", "B"}, A is bound at 1 and B at 2.
                        stmt.setString(index++, emsneid[i]);
                    }
                }
            }
            rs = stmt.executeQuery();
            if (emsneid != null)
            {
                while (rs.next())
                {
                    String neid = rs.getString("EMSNEID");
                    // Rows with a null or empty EMSNEID cannot match an input and are skipped; the
                    // map test keeps the first row for each value and ignores later duplicates.
                    if (neid != null && !neid.equals("") && neInfoMap.get(neid) == null)
                    {
                        NERouteInfo info = new NERouteInfo();
                        info.setId(rs.getString("ID"));
                        info.setEmsid(rs.getString("EMSID"));
                        info.setOmmid(rs.getString("OMMID"));
                        info.setEmsneid(rs.getString("EMSNEID"));
                        
                        neInfoMap.put(neid, info);
                    }
                }
                List<NERouteInfo> l = new ArrayList<NERouteInfo>();
                // Walks the input again so that the result lines up with it position by position:
                // {"A", "", "B"} with only B in the table gives {null, null, the B row}. A value
                // asked for twice gets the same object in both positions.
                for (int i = 0; i < emsneid.length; i++)
                {
                    if (emsneid[i] != null && !emsneid[i].equals(""))
                    {
                        l.add(neInfoMap.get(emsneid[i]));
                    }
                    else
                    {
                        l.add(null);
                    }
                }
                infos = l.toArray(new NERouteInfo[0]);
            }
            else
            {
                // Without a filter, every row is returned in result-set order, including rows
                // whose EMSNEID is null.
                List<NERouteInfo> l = new ArrayList<NERouteInfo>();
                while (rs.next())
                {
                    NERouteInfo info = new NERouteInfo();
                    info.setId(rs.getString("ID"));
                    info.setEmsid(rs.getString("EMSID"));
                    info.setOmmid(rs.getString("OMMID"));
                    info.setEmsneid(rs.getString("EMSNEID"));
                    l.add(info);
                }
                infos = l.toArray(new NERouteInfo[0]);
            }
        }
        catch (SQLException e)
        {
            dMsg.error("execute sql error, the sql is " + sql, e);
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode,
                    "execute sql error, the sql is " + sql));
        }
        finally
        {
            closeDb(conn, stmt);
        }
        
        return infos;
    }
    
}
