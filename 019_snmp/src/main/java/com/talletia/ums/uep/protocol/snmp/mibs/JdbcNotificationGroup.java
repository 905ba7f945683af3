package com.talletia.ums.uep.protocol.snmp.mibs;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <P>The JdbcNotificationGroup extends <code>Object</code> and provide 
 * implementation to retrieve SNMP MIB notification group information from JDBC. 
 * This class is reponsible for MIB database access.
 * The data is retrieved and maintained in the following fields:</p>
 * 
 * <P>
 * <code>moduleName<code><br>
 * <code>name<code><br>
 * <code>oid<code><br>
 * <code>queryString<code><br>
 * <code>rs<code><br>
 * <code>jMibOps<code><br>
 * <code>tableName<code><br>
 * </P>
 */
class JdbcNotificationGroup 
{
	/**
	 *  The module name
	 */
	String moduleName = null;
	
	/**
	 * Name of the notification groups
	 */
	String name = null;
	
	/**
	 * The oid 
	 */
	String oid = null;
	
	/**
	 * Query string
	 */
	String queryString = null;
	
	/**
	 * The result set
	 */
	ResultSet rs = null;
	
	/**
	 * The reference to the JdbcMibOperations object
	 */
	JdbcMibOperations jMibOps = null;
	
	/**
	 * The table name
	 */
	String tableName="";

	/**
	 * Default constructor
	 */
	JdbcNotificationGroup() {
		
	}
	
	/**
	 * Set up for the retieval of the data from the COM.OGNGNTTABLE table where the 
	 * type of the object is notification, the condition for obtaining 
	 * entry in MIB tables and obtain a result set.
	 * 
	 * @param moduleName The name of a module
	 * @param name The name of the group
	 * @param oid The oid of this group
	 * @param jdbcmiboperations JdbcMibOperations object reference
	 */
	JdbcNotificationGroup(String moduleName,String name, String oid, JdbcMibOperations jdbcmiboperations) 
	{
		this.moduleName = moduleName;
		this.name = name;
		this.oid = oid;
		this.jMibOps = jdbcmiboperations;
		// The returned prefix is prepended to OGNGNTTABLE in the query below.
		this.tableName = this.jMibOps.getTableName(moduleName);
	}

	/**
	 *  Store in the variable notification names.
	 * @return The value in NAME field from corresponding table
	 */
	public String getNotificationNames() 
	{
		try 
		{
			queryString = "SELECT NAME FROM "+tableName + "OGNGNTTABLE"+" WHERE OID='"+oid+"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				// No row yields "", the same result as a query failure.
				return "";
			} 
			else 
			{
				String objects = rs.getString("NAME");
				// Drops the first and last character, so "{n1, n2}" becomes "n1, n2". NAME must
				// hold at least two characters.
				return objects.substring(1,objects.length()-1);
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return "";
		}
  	}
}
