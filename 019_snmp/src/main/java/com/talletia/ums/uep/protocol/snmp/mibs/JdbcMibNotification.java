package com.talletia.ums.uep.protocol.snmp.mibs;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <P>The JdbcMibNotification class extends 
 * <code>MibNode</code> and provides 
 * implementation to retrieve 
 * MIB notification information from JDBC.
 * <p>
 * JdbcMibOperations class must be instantiated before this object is created. 
 * This class is responsible for MIB data access. Each value is queried from
 * the OGNGNTTABLE when it is requested.
 * </p>
 */

class JdbcMibNotification extends MibNode 
{

	private static final long serialVersionUID = 5016236689442337864L;

	/**
	 * The module name
	 */
	String moduleName = null;
  
	/**
	 * Name of the object
	 */
	String name = null;
	
	/**
	 * The status
	 */
	String status = null;
	
	/**
	 * The description
	 */
	String description = null;
	
	/**
	 * The reference for this object
	 */
	String reference = null;
	
	/**
	 * The oid of the object
	 */
	String oid = null;

	/**
	 * The object
	 */
	String objects = null;
	
	/**
	 * The table name
	 */
	String tableName = "";
	
	/**
	 * The query string
	 */
	String queryString = null;
	
	/**
	 * The resultset
	 */
	ResultSet rs = null;	

	/**
	 * The JdbcMibOperations object
	 */
	JdbcMibOperations jMibOps = null;

	/**
	 * Default constructor
	 */
	public JdbcMibNotification() 
	{
		
	}

	/**
	 * Creates a JDBCMibObject object and sets the conditions for extracting data from the object in the corresponding table.
	 * @param moduleName The module name
	 * @param name The name of the Object
	 * @param oid  The oid
	 * @param jdbcmiboperations The JdbcMibOberation object
	 * @see JdbcMibOperations
	 */
	public JdbcMibNotification(String moduleName, String name, String oid, JdbcMibOperations jdbcmiboperations) 
	{
		this.moduleName = moduleName;
		this.name = name;
		this.oid = oid;
		this.jMibOps = jdbcmiboperations;
		// The returned prefix is prepended to every table name queried below.
		this.tableName = this.jMibOps.getTableName(moduleName);
	}

	/**
	 * Reconstructing information from the field COM.OGNGNTTABLE THE DESCR of submitting inquiries.
	 */
	public String getDescription() 
	{
		try 
		{
			queryString = "SELECT DESCR FROM "+tableName + "OGNGNTTABLE WHERE OID='"+oid+"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return null;
			} 
			else 
			{
				String description = rs.getString("DESCR");
				// Maps two specific characters to '#' and an apostrophe. All other text passes
				// through unchanged.
				description = description.replace('\226','#');
				description = description.replace('\310','\'');
				return description;	
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the name
	 */
	public String getLabel() 
	{
		// Returns the constructor argument without running a query.
		return name;
	}

	/**
	 * Returns the name of the module
	 */
	public String getModuleName() 
	{
		return moduleName;
	}

	/**
	 * Reconstructing information from the field COM.OGNGNTTABLE NAME of submitting inquiries. Field NAME
	 * defines a list of objects included in the notification hereby
	 */
	public String getObjectNames() 
	{
		try 
		{
			queryString = "SELECT NAME FROM "+tableName + "OGNGNTTABLE WHERE OID='"+oid+"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return null;
			} 
			else 
			{
				String objects = rs.getString("NAME");
				return objects;
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This method returns a list of objects included in the notification
	 */
	public Vector getObjects() 
	{
		Vector vector = new Vector();
		String objects  = getObjectNames();
		if (objects == null) 
		{
			// No row or a query failure yields an empty vector, never null.
			return vector;
		}
		// Splits on commas only, so surrounding spaces stay: "a, b" gives "a" and " b".
		StringTokenizer tokens = new StringTokenizer(objects,",");
		while (tokens.hasMoreTokens()) 
		{
			vector.addElement(tokens.nextToken());
		}
		return vector;
	}

	/**
	 * Returns the product release from the ACMCTABLE.
	 */
	String getProductRelease() 
	{
		try 
		{
			// Reads ACMCTABLE rather than OGNGNTTABLE, still keyed by this notification's OID.
			queryString = "SELECT PDTREL FROM "+tableName + "ACMCTABLE WHERE OID='"+oid+"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return null;
			} 
			else 
			{
				return rs.getString("PDTREL");
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the reference to the MIB object. Reference is an optional parameter in a MIB
	 */
	public String getReference() 
	{
		try 
		{
			queryString = "SELECT REF FROM "+tableName + "OGNGNTTABLE WHERE OID='"+oid+"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return null;
			} 
			else 
			{
				return rs.getString("REF");
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Its search to find information about the state
	 */
	public String getStatus() 
	{
		try 
		{
			queryString = "SELECT STAT FROM "+tableName + "OGNGNTTABLE WHERE OID='"+oid+"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return null;
			} 
			else 
			{
				return rs.getString("STAT");
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return null;
		}
	}
}
