/*
 * Stores and reads EMS route records in the MML_ROUTE_INFO table, keyed by EMSID, with static
 * methods to check that an id exists, insert, delete, update and look up one route. Each method
 * opens its own connection with the inherited getMmlDbConnection, binds parameters on a prepared
 * statement and passes connection and statement to closeDb in a finally block, so no connection is
 * shared between calls. Every SQLException is turned into a uniform error code by
 * SqlExceptionParser, logged with the SQL text and rethrown as a CLISException with code 19556, so
 * callers handle a single exception type.
 */
package com.talletia.ums.common.mml.osf.route.logic;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.EMSRouteInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.SqlExceptionParser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MmlRouteDAO extends BaseDao {

    /**
     * Shared logger for all the static methods; error entries carry the SQL text, the mapped error
     * code and the SQLException.
     */
    private static DebugPrn dMsg = new DebugPrn(MmlRouteDAO.class.getName());

    /**
     * ID是否已存在
     * 
     * @param emsid
     * @return
     * @throws CLISException
     */
    public static boolean idExist(String emsid) throws CLISException {
        // Stays false when the query returns no row, so an unknown emsid gives false rather than
        // an exception.
        boolean exist = false;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "select EMSID FROM MML_ROUTE_INFO WHERE EMSID=?";

        try {
            conn = MmlRouteDAO.getMmlDbConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, emsid);
            java.sql.ResultSet result = pstmt.executeQuery();
            // Only whether a first row exists matters; several rows with the same EMSID still give
            // true.
            if (result.next()) {
                exist = true;
            }
        } catch (SQLException e) {
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            dMsg.error("execute sql error, the sql is " + sql + " and the errorcode is : " + errorcode, e);
            // The SQLException itself goes only to the log; the thrown CLISException carries just
            // the mapped code and the SQL text.
            throw new CLISException(19556L, new ErrorCodeException(errorcode, "execute sql error, the sql is " + sql));
        } finally {
            // Runs on success and on failure, so the connection obtained above is passed to
            // closeDb even when the statement throws.
            closeDb(conn, pstmt);
        }

        return exist;
    }

    /**
     * create EMS route info to database
     */
    public static void createEMSRoute(String emsid, EMSRouteInfo info) throws CLISException {
        // The key comes from the emsid argument, not from info; only the address and port are read
        // from info.
        String sql = "INSERT INTO MML_ROUTE_INFO( EMSID,EMSIP,EMSPORT ) VALUES(?,?,?)";

        Connection conn = null;
        PreparedStatement pstmt = null;
        dMsg.info("Create EMS route : " + sql);

        try {
            conn = MmlRouteDAO.getMmlDbConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, emsid);
            pstmt.setString(2, info.getEmsip());
            // setObject passes the port with whatever Java type getEmsport returns and lets the
            // driver choose the SQL type; getEMSRouteInfo reads it back as a string.
            pstmt.setObject(3, info.getEmsport());
            pstmt.execute();
        } catch (SQLException e) {
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            dMsg.error("execute sql error, the sql is " + sql + " and the errorcode is : " + errorcode, e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode, "execute sql error, the sql is " + sql));
        } finally {
            closeDb(conn, pstmt);
        }

    }

    /**
     * Delete EMS route by id
     * 
     * @param emsid
     * @throws CLISException
     */
    public static void delEMSRoute(String emsid) throws CLISException {
        String sql = "DELETE FROM MML_ROUTE_INFO WHERE EMSID = ?";
        dMsg.info("Delete EMS route : " + sql);

        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = MmlRouteDAO.getMmlDbConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, emsid);
            // The affected-row count is ignored, so deleting an emsid that has no row finishes
            // without error.
            pstmt.executeUpdate();
        } catch (SQLException e) {
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            dMsg.error("execute sql error, the sql is " + sql + " and the errorcode is : " + errorcode, e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode, "execute sql error, the sql is " + sql));
        } finally {
            closeDb(conn, pstmt);
        }
    }

    /**
     * Modify EMS Route Info
     * 
     * @param emsid
     * @param info
     * @throws CLISException
     */
    public static void modifyEMSRoute(String emsid, EMSRouteInfo info) throws CLISException {
        String sql = "UPDATE MML_ROUTE_INFO SET EMSIP=?,EMSPORT=? WHERE EMSID = ?";
        dMsg.info("Modify EMS route : " + sql);

        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = MmlRouteDAO.getMmlDbConnection();
            pstmt = conn.prepareStatement(sql);
            // Parameter order follows the SQL text: address, then port, then the emsid of the
            // WHERE clause.
            pstmt.setString(1, info.getEmsip());
            pstmt.setObject(2, info.getEmsport());
            pstmt.setString(3, emsid);
            // An emsid with no row updates nothing and raises no error; idExist can tell the two
            // cases apart.
            pstmt.executeUpdate();
        } catch (SQLException e) {
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            dMsg.error("execute sql error, the sql is " + sql + " and the errorcode is : " + errorcode, e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode, "execute sql error, the sql is " + sql));
        } finally {
            closeDb(conn, pstmt);
        }
    }

    /**
     * get EMS Route Info by id
     * 
     * @param emsid
     * @throws CLISException
     */
    public static EMSRouteInfo getEMSRouteInfo(String emsid) throws CLISException {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Stays null when no row matches, which is how a caller sees that the route is absent.
        EMSRouteInfo route = null;
        String sql = "select * FROM MML_ROUTE_INFO where EMSID = ?";
        try {
            conn = getMmlDbConnection();
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, emsid);
            rs = stmt.executeQuery();
            // Each row replaces route with a new object, so if several rows share the EMSID the
            // last one read is returned; only EMSIP and EMSPORT are copied and the EMSID is not
            // set on the result.
            while (rs.next()) {
                route = new EMSRouteInfo();
                route.setEmsip(rs.getString("EMSIP"));
                route.setEmsport(rs.getString("EMSPORT"));
            }
        } catch (SQLException e) {
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            dMsg.error("execute sql error, the sql is " + sql + " and the errorcode is : " + errorcode, e);
            throw new CLISException(19556L, new ErrorCodeException(errorcode, "execute sql error, the sql is " + sql));
        } finally {
            closeDb(conn, stmt);
        }
        return route;
    }
}
