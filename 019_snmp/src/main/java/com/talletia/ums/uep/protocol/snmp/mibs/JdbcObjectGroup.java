package com.talletia.ums.uep.protocol.snmp.mibs;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <P>The JdbcObjectGroup provides information about the Group Of Objects
 *
 * <p>It provides retrieval of all names of objects,each of which, in conjuction with 
 * the associated instance identifier, has an associated instance.</p>
 * <p>It retrieves data from JDBC and provides the object list </p>
 *
 * <p>JdbcObjectGroup  like reads the corresponding table data and obtain the name of the objects.
 * </p>
 */
 
class JdbcObjectGroup 
{
	/**
	 * Query string
	 */
	String queryString = null;
  
	/**
	 * Result set
	 */
	ResultSet rs = null;
  
	/**
	 * The module name
	 */
	String moduleName = null;

	/**
	 * The oid of this object
	 */
	String oid = null;
  
	/**
	 * The table name
	 */
	String tableName = "";
  
	/**
	 * The reference to the JdbcMibOperation object
	 */
	JdbcMibOperations jMibOps = null;
  
	/**
	 * Constructor, creates JdbcObjectGroup instance 
	 * @param moduleName The module name
	 * @param oid The name of the oid
	 * @param jdbcmiboperations The JdbcMibOperations object
	 * @see JdbcMibOperations
	 */
	JdbcObjectGroup(String moduleName, String oid, JdbcMibOperations jdbcmiboperations) 
	{
		this.moduleName = moduleName;
		this.oid = oid;
		this.jMibOps = jdbcmiboperations;
		this.tableName = this.jMibOps.getTableName(moduleName);	  
	}
  
	/**
	 * Retrieves the list of objects that will correspond to the specified criteria 
	 * in the query string
	 * @return The vector containing the list of objects.
	 */
	public Vector getObjects() 
	{
		// Stays null when no row matches or the query fails, unlike
		// JdbcMibNotification.getObjects, which returns an empty vector.
		Vector vector = null;
		try 
		{
			queryString = "SELECT NAME FROM "+tableName+"OGNGNTTABLE"+" WHERE OID ='"+ oid+"'";
			rs = jMibOps.executeQuery(queryString);
			if(rs.next()) 
			{
				vector = new Vector();
				// Each of '[', ',', ' ' and ']' splits, so "[a, b]" yields a and b, and empty
				// tokens are dropped.
				StringTokenizer tokens = new StringTokenizer(rs.getString("NAME"),"[, ]");      
        while (tokens.hasMoreTokens()) 
        {
					vector.addElement(tokens.nextToken());
        }
      }
    } 
    catch (SQLException e) 
    {
      e.printStackTrace();
    }
    return vector;
  }
}
