package com.talletia.ums.uep.protocol.snmp.mibs;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * <P>
 * The JDBCMibModuleIdentity  {@link MibModuleIdentity} provides 
 * information about revision itself </p>
 * <p>Every MIB module is associated with the names of one or more 
 * organizations, plus address and phone number information for 
 * where the ASN.1 authors of the MIB module may be contacted.</p>
 * <p>If the item contains enterprise specific links, name of the 
 * enterprise shall be included. </p>
 * <p>Includes textual description of the MIB module</p>
 * <p>JDBCMibModuleIdentity provides the implementation to retrieve information 
 * from JDBC and allow other classes to access the retrieved data. 
 *
 * <p>JdbcMibOperations class must be instantiated before this object is created. This 
 * class is responsible for MIB data access. Each value is queried from the
 * MODULEIDTYTABLE when it is requested.
 * </p>
 */
class JdbcMibModuleIdentity 
{
	/**
	 * Module name associated with this object
	 */
	String moduleName = null;

	/**
	 * Name of the object
	 */
	String name = null;
  
	/**
	 * Last updated information
	 */
	String lastUpdated = null;
  
	/**
	 * The organization name
	 */
	String organization = null;

	/**
	 * Contact information
	 */
	String contactInfo = null;

	/**
	 * Description about the current object
	 */
	String description = null;
  
  
	/**
	 * The resultset
	 */
	ResultSet rs = null;
  
	/**
	 * The hash table to handle the individual revisions
	 */
	Hashtable revItems = null;
  
	/**
	 * Query string for getting desired information
	 */
	String queryString = null;

	/**
	 * Name of corresponding tale associated with this object
	 */
	String tableName = "";

	/**
	 * Reference to the JdbcMibOperations object
	 */
	JdbcMibOperations jMibOps = null;

	/**
	 * Creates a JDBCMibModuleIdentity object and sets the condition for retrieving data from COM.MODULEIDTYTABLE labeled module_identity
	 * and receiving all module_identity records based on the condition obtained.
	 * @param moduleName  The module name
	 * @param moduleLabel The module label
	 * @param jdbcmiboperations The JdbcMibOperations object
	 * @see JdbcMibOperations
	 */
	public JdbcMibModuleIdentity (String moduleName, String moduleLabel, JdbcMibOperations jdbcmiboperations) 
	{
		this.name = moduleLabel;
		this.moduleName = moduleName;
		this.jMibOps = jdbcmiboperations;
		// The returned prefix is prepended to every table name queried below.
		this.tableName = this.jMibOps.getTableName(moduleName);
	}

  
	/**
	 * Obtaining information from COM.MODULEIDTYTABLE contact information submitted as a result of the query.
	 */
	public String getContactInfo() 
	{
		try 
		{
			// There is no WHERE clause, so each getter reads the first row of MODULEIDTYTABLE. The
			// label passed to the constructor plays no part in the lookup.
			queryString = "SELECT CONTINFO FROM "+ tableName +"MODULEIDTYTABLE ";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return null;
			} 
			else 
			{
				return rs.getString("CONTINFO");
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return null;
		}
	}

  
	/**
	 * Obtain information from COM.MODULEIDTYTABLE module description provided as a result of the query.
	 */
	public String getDescription() 
	{
		try 
		{
			queryString = "SELECT DESCR FROM "+tableName + "MODULEIDTYTABLE ";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return null;
			} 
			else 
			{
				String description = rs.getString("DESCR");
				// Maps two specific characters to '#' and an apostrophe before the text is
				// returned.
				description = description.replace('\226','#');
				description = description.replace('\310','\'');
				return  description;	
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return null;
		}
	}

	
	/**
	 * Obtains information on the name module from the COM.MODULEIDTYTABLE provided as a result of the query.
	 */
	public String getLabel() 
	{
		try 
		{
			queryString = "SELECT MODIDTYNAME FROM "+tableName + "MODULEIDTYTABLE ";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return null;
			} 
			else 
			{
				return rs.getString("MODIDTYNAME");
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return null;
		}
	}
 
	/**
	 * Obtain information on the last update date from the COM.MODULEIDTYTABLE provided as a result of the query.
	 */ 
	public String getLastUpdated() 
	{
		try 
		{
			queryString = "SELECT LUPDATED FROM "+tableName + "MODULEIDTYTABLE ";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return null;
			} 
			else 
			{
				return rs.getString("LUPDATED");
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Obtain information on the name of the organization from the COM.MODULEIDTYTABLE as a result of the query.
	 */
	public String getOrganization() 
	{
		try 
		{
			queryString = "SELECT ORG FROM "+tableName + "MODULEIDTYTABLE ";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return null;
			} 
			else 
			{
				return rs.getString("ORG");
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Obtain information on reviews from the COM.MODULEIDTYTABLE module review provided as a result of the query.
	 */
	public Hashtable getRevisionItems() 
	{
		// Shadows the field, which this method leaves untouched. The result is never null: no rows
		// or a query failure give an empty table.
		Hashtable revItems = null;
		try 
		{
			revItems = new Hashtable();
			String hvalue = null;
			queryString = "SELECT REVITEM FROM "+tableName +"MODULEIDTYTABLE ";
			rs = jMibOps.executeQuery(queryString);
			while(rs.next()) 
			{
				// Tokens alternate key and value, so "k1|v1|k2|v2" gives {k1=v1, k2=v2}.
				StringTokenizer revTokens = new StringTokenizer(rs.getString("REVITEM"),"|"); 
				while (revTokens.hasMoreTokens()) 
				{
					String key = revTokens.nextToken();
					if (revTokens.hasMoreTokens()) 
					{
						// hvalue is not reset between keys or rows, so a trailing key with no
						// value reuses the previous one: "k1|v1|k2" maps k2 to v1. A key read
						// before any value puts null, which Hashtable rejects with a
						// NullPointerException that is not caught here.
						hvalue = revTokens.nextToken();
					}
					revItems.put(key,hvalue);
				}
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		return revItems;
	}
}
