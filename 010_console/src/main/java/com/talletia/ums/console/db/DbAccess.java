/*
 * Stores and reads console instance rows in CONSOLE_INFO_TABLE, keyed by the pair of console id
 * and group id, and builds the DatabaseContext those calls need from global server properties.
 * Every data method opens its own connection through ConnectionWrapper, runs one prepared
 * statement and releases the statement and connection in a finally block, so no state is shared
 * between calls. getDatabaseContext is the usual first step: its result is passed to every other
 * method. For Oracle it may also set JVM-wide network encryption and checksum system properties
 * before any connection is made.
 */
package com.talletia.ums.console.db;

import com.talletia.ums.console.api.entity.ConsoleInfo;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.usf.bsf.system.server.ServerPropertiesTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jboss.util.encrypt.EncryptException;
import org.jboss.util.encrypt.EncryptToolKit;

public class DbAccess {
	private static Logger logger = Logger.getLogger(DbAccess.class);
	
	/**
	 * The column-name constants below are used both to build the SQL and to read result columns by
	 * label, so a change must match the real table schema.
	 */
	public static String TABLE_NAME = "CONSOLE_INFO_TABLE";
	
	public static String GROUPID = "GROUPID";
	
	public static String CONSOLEID = "CONSOLEID";
	
	public static String IPADDRESS = "IPADDRESS";
	
	public static String SPARE_IPADDRESS = "SPARE_IPADDRESS";
	
	public static String VALIDATE_IPADDRESS = "VALIDATE_IPADDRESS";
	
	public static String PORT = "PORT";
	
	public static String RMIPORT = "RMIPORT";
	
	public static String STATUS = "STATUS";
	
	public static String CHECKTIME = "CHECKTIME";
	
	//oracle network encryption and checksum properties
	static String ENC_CLIENT = "oracle.net.encryption_client";
	static String ENC_CLIENT_TYPE = "oracle.net.encryption_types_client";
	static String CHECKSUM_CLIENT = "oracle.net.crypto_checksum_client";
	static String CHECKSUM_CLIENT_TYPE = "oracle.net.crypto_checksum_types_client";
	
	/**
	 * The validate address and status columns are not written here; only the six listed columns
	 * are inserted.
	 */
	public static void addConsoleInstance(DatabaseContext dbContext, ConsoleInfo consoleInfo) 
					  throws SQLException, ClassNotFoundException{
	    StringBuffer sb = new StringBuffer("insert into ").append(TABLE_NAME);
	    sb.append("(").append(GROUPID);
	    sb.append(",").append(CONSOLEID);
	    sb.append(",").append(IPADDRESS);
	    sb.append(",").append(SPARE_IPADDRESS);
	    sb.append(",").append(PORT);
	    sb.append(",").append(RMIPORT);
	    sb.append(") values(?,?,?,?,?,?)");
	    
		Connection conn = null;
		PreparedStatement prestat = null;
		try {
			conn = ConnectionWrapper.getDBConnection(dbContext);
			prestat = conn.prepareStatement(sb.toString());
			prestat.setString(1, consoleInfo.getGroupId());
			prestat.setString(2, consoleInfo.getConsoleId());
			// A null primary address is stored as an empty string rather than NULL;
			// updateIpaddress and updateConsoleInfo follow the same rule.
			prestat.setString(3, consoleInfo.getIpaddress()==null?"":consoleInfo.getIpaddress());
			// Spare addresses are flattened into one text column by ConsoleUtils and turned back
			// into an array by convertString2Array when rows are read.
			prestat.setString(4, ConsoleUtils.convertArray2String(consoleInfo.getSpareIpaddress()));
			prestat.setInt(5, consoleInfo.getServerPort());
			prestat.setInt(6, consoleInfo.getRmiPort());
			prestat.execute();
		}
		finally {
			if(prestat != null) {
				try {
					prestat.close();
				}
				catch (Exception e) {}
			}
			ConnectionWrapper.close(conn);
		}
	}
	
	public static void removeConsoleInstance(DatabaseContext dbContext, String groupId, String consoleId) 
							 throws SQLException, ClassNotFoundException {
		// Deletes the row matching both ids; when no row matches, nothing happens and no error is
		// raised.
		String sql = "delete from " + TABLE_NAME + " where " + CONSOLEID + "=? and " + GROUPID + "=?";
		
		Connection conn = null;
		PreparedStatement prestat = null;
		try {
			conn = ConnectionWrapper.getDBConnection(dbContext);
			prestat = conn.prepareStatement(sql);
			prestat.setString(1, consoleId);
			prestat.setString(2, groupId);
			
			prestat.execute();
		}
		finally {
			if(prestat != null) {
				try {
					prestat.close();
				}
				catch (Exception e) {}
			}
			ConnectionWrapper.close(conn);
		}
	}
	
	/**
	 * Returns the first matching row as a ConsoleInfo, or null when none matches.
	 */
	public static ConsoleInfo getConsoleInstance(DatabaseContext dbContext, String groupId, String consoleId) 
					    	  throws ClassNotFoundException, SQLException{
	    String sql = "select * from " + TABLE_NAME + " where " + CONSOLEID + "=? and " + GROUPID + "=?";
	    Connection conn = null;
	    PreparedStatement prestat = null;
	    ResultSet rs = null;
	    try {
			conn = ConnectionWrapper.getDBConnection(dbContext);
			prestat = conn.prepareStatement(sql);
			prestat.setString(1, consoleId);
			// A null group id is bound as an empty string, so it only finds rows whose group id is
			// stored as that value.
			prestat.setString(2, groupId==null?"":groupId);
			rs = prestat.executeQuery();
			// Only the first row is read; if more rows share the same ids, the rest are ignored.
			if(rs.next()) {
				ConsoleInfo consoleInfo = new ConsoleInfo();
				consoleInfo.setGroupId(rs.getString(GROUPID));
				consoleInfo.setConsoleId(rs.getString(CONSOLEID));
				consoleInfo.setIpaddress(rs.getString(IPADDRESS));
				consoleInfo.setValidateIpaddress(rs.getString(VALIDATE_IPADDRESS));
				consoleInfo.setSpareIpaddress(ConsoleUtils.convertString2Array(rs.getString(SPARE_IPADDRESS)));
				// getInt returns 0 for a SQL NULL port, so a missing port reads back as 0.
				consoleInfo.setServerPort(rs.getInt(PORT));
				consoleInfo.setRmiPort(rs.getInt(RMIPORT));
				consoleInfo.setState(rs.getString(STATUS));
				return consoleInfo;
			}
			return null;
		}
		finally {
			if(prestat != null) {
				try {
					 prestat.close();
				}
				catch (Exception e) {}
			}
			if(rs != null) {
				try {
					rs.close();
				}
				catch (Exception e) {}
			}
			ConnectionWrapper.close(conn);
		}
	}
	
	/**
	 * Returns every row of the given group; when none match, the result is an empty list, never
	 * null.
	 */
	public static List<ConsoleInfo> getAllConsoleInstances(DatabaseContext dbContext, String groupid) 
						throws SQLException, ClassNotFoundException {
		List<ConsoleInfo> list = new LinkedList<ConsoleInfo>();
		String sql = "select * from " + TABLE_NAME  + " where " + GROUPID + "=?";
		Connection conn = null;
	    PreparedStatement prestat = null;
	    ResultSet rs = null;
	    try {
			conn = ConnectionWrapper.getDBConnection(dbContext);
			prestat = conn.prepareStatement(sql);
			prestat.setString(1, groupid);
			
			rs = prestat.executeQuery();
			while(rs.next()) {
				ConsoleInfo consoleInfo = new ConsoleInfo();
				consoleInfo.setGroupId(rs.getString(GROUPID));
				consoleInfo.setConsoleId(rs.getString(CONSOLEID));
				consoleInfo.setIpaddress(rs.getString(IPADDRESS));
				consoleInfo.setValidateIpaddress(rs.getString(VALIDATE_IPADDRESS));
				consoleInfo.setSpareIpaddress(ConsoleUtils.convertString2Array(rs.getString(SPARE_IPADDRESS)));
				consoleInfo.setServerPort(rs.getInt(PORT));
				consoleInfo.setRmiPort(rs.getInt(RMIPORT));
				consoleInfo.setState(rs.getString(STATUS));
				list.add(consoleInfo);
			}
			return list;
		}
		finally {
			if(prestat != null) {
				try {
					 prestat.close();
				}
				catch (Exception e) {}
			}
			if(rs != null) {
				try {
					rs.close();
				}
				catch (Exception e) {}
			}
			ConnectionWrapper.close(conn);
		}
	}
	
	/**
	 * Returns the number of updated rows, so 0 tells the caller that no console with these ids
	 * exists.
	 */
	public static int updateIpaddress(DatabaseContext dbContext, String groupId, String consoleId,
			                           String ipaddress, String[] ipaddresses) 
	              throws SQLException, ClassNotFoundException {
		String sql = new StringBuilder().append("update ").append(TABLE_NAME).append(" set ").append(IPADDRESS).append("=?,")
																	.append(SPARE_IPADDRESS).append("=? ")
																	.append(" where ").append(CONSOLEID).append("=? and ").append(GROUPID).append("=?")
				.toString();
		
		Connection conn = null;
		PreparedStatement prestat = null;
		try {
			conn = ConnectionWrapper.getDBConnection(dbContext);
			prestat = conn.prepareStatement(sql);
			// Null is stored as an empty string so the primary address is written the same way as
			// in addConsoleInstance.
			prestat.setString(1, ipaddress==null?"":ipaddress);
			prestat.setString(2, ConsoleUtils.convertArray2String(ipaddresses));
			prestat.setString(3, consoleId);
			prestat.setString(4, groupId);
			
			return prestat.executeUpdate();
		}
		finally {
			if(prestat != null) {
				try {
					prestat.close();
				}
				catch (Exception e) {}
			}
			ConnectionWrapper.close(conn);
		}
	}
	
	/**
	 * Unlike the other updates, a null address is bound as-is here, and the row count is not
	 * returned.
	 */
	public static void updateValidateIpaddress(DatabaseContext dbContext, String groupId, String consoleId, String ipaddress) 
			                           throws SQLException, ClassNotFoundException {
		String sql = "update " + TABLE_NAME + " set " + VALIDATE_IPADDRESS + "=? where " + CONSOLEID + "=? and " + GROUPID + "=?";
		
		Connection conn = null;
		PreparedStatement prestat = null;
		try {
			conn = ConnectionWrapper.getDBConnection(dbContext);
			prestat = conn.prepareStatement(sql);
			prestat.setString(1, ipaddress);
			prestat.setString(2, consoleId);
			prestat.setString(3, groupId);
			
			prestat.execute();
		}
		finally {
			if(prestat != null) {
				try {
					prestat.close();
				}
				catch (Exception e) {}
			}
			ConnectionWrapper.close(conn);
		}
	}
	
	/**
	 * Rewrites address, spare addresses and both ports for the row matching the console and group
	 * ids in consoleInfo; status and validate address are left unchanged.
	 */
	public static void updateConsoleInfo(DatabaseContext dbContext, ConsoleInfo consoleInfo) 
           throws SQLException, ClassNotFoundException {
		StringBuffer sb = new StringBuffer("update ").append(TABLE_NAME);
		sb.append(" set ").append(IPADDRESS).append("=?");
		sb.append(",").append(SPARE_IPADDRESS).append("=?");
		sb.append(",").append(PORT).append("=?");
		sb.append(",").append(RMIPORT).append("=?");
		sb.append(" where ").append(CONSOLEID).append("=?");
		sb.append(" and ").append(GROUPID).append("=?");
		
		Connection conn = null;
		PreparedStatement prestat = null;
		try {
			conn = ConnectionWrapper.getDBConnection(dbContext);
			prestat = conn.prepareStatement(sb.toString());
			prestat.setString(1, consoleInfo.getIpaddress()==null?"":consoleInfo.getIpaddress());
			prestat.setString(2, ConsoleUtils.convertArray2String(consoleInfo.getSpareIpaddress()));
			prestat.setInt(3, consoleInfo.getServerPort());
			prestat.setInt(4, consoleInfo.getRmiPort());
			prestat.setString(5, consoleInfo.getConsoleId());
			prestat.setString(6, consoleInfo.getGroupId());
			prestat.execute();
		}
		finally {
			if(prestat != null) {
				try {
					prestat.close();
				}
				catch (Exception e) {}
			}
			ConnectionWrapper.close(conn);
		}
	}
	
	public static void clearEnvTable(DatabaseContext dbContext) 
	           throws SQLException, ClassNotFoundException {
		// Removes every row of env_node_table, with no filter by group or console.
		String sql = "delete from env_node_table";
		
		Connection conn = null;
		PreparedStatement prestat = null;
		try {
			conn = ConnectionWrapper.getDBConnection(dbContext);
			prestat = conn.prepareStatement(sql);
			prestat.execute();
		}
		finally {
			if(prestat != null) {
				try {
					prestat.close();
				}
				catch (Exception e) {}
			}
			ConnectionWrapper.close(conn);
		}
	}
	
	/**
	 * Returns null when no properties tool is given or when the password cannot be decrypted;
	 * callers must check for null before connecting.
	 */
	public static DatabaseContext getDatabaseContext(ServerPropertiesTool propertiesTool, String umsHome) {
		if (propertiesTool == null) {
			return null;
		}
		DatabaseContext dbContext = new DatabaseContext();

		dbContext.setDbIP(propertiesTool.getGlobalProperty("usf.jboss.jca.database.ip"));
		// A missing or non-numeric port property makes parseInt throw NumberFormatException out of
		// this method.
		dbContext.setDbPort(Integer.parseInt(propertiesTool.getGlobalProperty("usf.jboss.jca.database.port")));
		dbContext.setSid(propertiesTool.getGlobalProperty("usf.jboss.jca.database.oraclesid"));
		dbContext.setDbName(propertiesTool.getGlobalProperty("usf.jboss.jca.mssql.uepdbname"));
		dbContext.setDbType(propertiesTool.getGlobalProperty("usf.jboss.jca.database.type"));
		dbContext.setUser(propertiesTool.getGlobalProperty("usf.jboss.jca.uepds.user"));
		String password = propertiesTool.getGlobalProperty("usf.jboss.jca.uepds.password");
		// The stored password is decrypted only when this flag property is "true" in any letter
		// case; otherwise it is used as read.
		if ("true".equalsIgnoreCase(propertiesTool.getGlobalProperty("/ems/vmsystem/ums.systemproperty.password.encrypt"))) {
			try {
				password = EncryptToolKit.decrypt(password);
			} catch (EncryptException e) {
				logger.error("decrypt db password error ", e);
				return null;
			}
		}
		dbContext.setPassword(password);
		
		if("oracle".equalsIgnoreCase(dbContext.getDbType())) {
			//oracle.connect.type的配置属性值，只有serviceName一个值使用serviceName的方式，其他一律使用system id方式
			String connectType = propertiesTool.getGlobalProperty("oracle.connect.type");
			if("servicename".equalsIgnoreCase(connectType)) {
				dbContext.setConnectType("servicename");
			}
			else {
				dbContext.setConnectType("sid");
			}
			// A value already set in the JVM, for example by a -D option, is kept; the configured
			// one is only copied in when none exists. The same rule applies to the three
			// properties below.
			if(System.getProperty(ENC_CLIENT) == null) {
				String encClient = propertiesTool.getGlobalProperty("/ems/vmsystem/" + ENC_CLIENT);
				System.setProperty(ENC_CLIENT, encClient);
				logger.info("set " + ENC_CLIENT + "=" + encClient);
			}
			if(System.getProperty(ENC_CLIENT_TYPE) == null) {
				String encClientType = propertiesTool.getGlobalProperty("/ems/vmsystem/" + ENC_CLIENT_TYPE);
				System.setProperty(ENC_CLIENT_TYPE, encClientType);
				logger.info("set " + ENC_CLIENT_TYPE + "=" + encClientType);
			}
			if(System.getProperty(CHECKSUM_CLIENT) == null) {
				String checkSumClient = propertiesTool.getGlobalProperty("/ems/vmsystem/" + CHECKSUM_CLIENT);
				System.setProperty(CHECKSUM_CLIENT, checkSumClient);
				logger.info("set " + CHECKSUM_CLIENT + "=" + checkSumClient);
			}
			if(System.getProperty(CHECKSUM_CLIENT_TYPE) == null) {
				String checkSumClientType = propertiesTool.getGlobalProperty("/ems/vmsystem/" + CHECKSUM_CLIENT_TYPE);
				System.setProperty(CHECKSUM_CLIENT_TYPE, checkSumClientType);
				logger.info("set " + CHECKSUM_CLIENT_TYPE + "=" + checkSumClientType);
			}
		}
		return dbContext;
	}
}
