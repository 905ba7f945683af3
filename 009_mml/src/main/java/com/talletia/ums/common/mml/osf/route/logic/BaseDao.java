/*
 * Static connection helpers for the route DAOs. getMmlDbConnection opens a connection from the
 * java:/uep data source, and closeDb closes a statement and then its connection.
 */
package com.talletia.ums.common.mml.osf.route.logic;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskErrorCode;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * 路由表DAO的公共部分: 取得UEP数据源(JNDI名java:/uep)的连接和关闭连接.
 */
public class BaseDao {

	private static DebugPrn logger = new DebugPrn(BaseDao.class.getName());

	/**
	 * @return a connection of the data source java:/uep
	 * @throws CLISException 19556 when the data source is not bound
	 * @throws SQLException when it gives no connection
	 */
	protected static Connection getMmlDbConnection() throws CLISException, SQLException {
		try {
			// A new InitialContext is made on each call, so the lookup is not cached.
			Context ctx = new InitialContext();
			DataSource ds = (DataSource) ctx.lookup("java:/uep");
			return ds.getConnection();
		}
		catch (NamingException ex) {
			logger.error("get database jndiname error ", ex);
			// A naming failure becomes error 19556 wrapping the cause; an SQLException from
			// getConnection passes through unchanged.
			throw new CLISException(19556L, new ErrorCodeException(ex, MmlTaskErrorCode.GETCONNECTIONERROR));
		}
	}

	protected static void closeDb(Connection conn, Statement statemt) {
		try {
			if (statemt != null) {
				statemt.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
		catch (SQLException e) {
			// Close failures are only logged, never rethrown to the caller.
			logger.error("close connection error ", e);
		}
	}
}
