package com.talletia.ums.uep.protocol.snmp.mibs;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <P>
 * The JDBCMibModuleCompliance extends {@link MibModuleCompliance} and provide implementation to retrieve MIB information from 
 * JDBC data base and allows other classes to access the retrieved data.
 *
 * <p>JdbcMibOperations class must be instantiated before this object is created. This 
 * class is responsible for MIB data access.The data is retrieved and maintained in these vectors:<br>
 * MCM_DATA.oid<br>
 * MCM_DATA.name<br>
 * MCM_DATA.grpVector<br>
 * MCM_DATA.objVector<br>
 * MCM_DATA.descrVector<br>
 * MCM_DATA.accessVector<br>
 * MCM_DATA.objDescrVector<br>
 * MCM_DATA.synVector<br>
 * MCM_DATA.wsynVector<br>
 * </p>
 */
class JdbcMibModuleCompliance extends MibModuleCompliance implements Serializable 
{
	private static final long serialVersionUID = -3567839524858589999L;

	String moduleName = null;
  
	String oid = null;
  
	String name = null;
  
	String tableName = "";
  
	/**
	 * The query string
	 */
	String queryString = null;
  
	/**
	 * The resultset
	 */

	ResultSet rs = null;
  

	Vector objVector = new Vector();

	Vector descrVector = new Vector();

	Vector accessVector = new Vector();

	Vector objDescrVector = new Vector();

	Vector synVector = new Vector(); 

	Vector wsynVector = new Vector();
  
  
	Vector grpVector = new Vector(); 
  
  
	/**
	 * The JdbcMibOperations object
	 */
	JdbcMibOperations jMibOps = null;
  
	/**
	 * Creates an instance of JdbcMibModuleCompliance and sets the condition for retrieving the data from 
	 * the corresponding table to obtain the information stored in the MCM_DATA.
	 * Data is also obtained by calling a method getGrpObjTable. All information for this object is stored 
	 * in the following vectors: MCM_DATA.grpVector MCM_DATA.descrVector MCM_DATA.objVector MCM_DATA.accessVector 
	 * MCM_DATA.objDescrVector MCM_DATA.synVector MCM_DATA.wsynVector.
	 * @param moduleName The module name
	 * @param name The mcmname
	 * @param oid  The mcmid
	 * @param jdbcmiboperations The JdbcMibOperattions object
	 * @see JdbcMibOperations
	 */
	JdbcMibModuleCompliance (String moduleName, String name, String oid, JdbcMibOperations jdbcmiboperations) 
	{
		this.moduleName = moduleName;
		this.name = name;
		this.oid  = oid;
		this.jMibOps = jdbcmiboperations;
		this.tableName = jMibOps.getTableName(moduleName);
		getGrpObjTable();
	}

  
	/**
	 * Returns an array of oid in the Group clause of the MODULE-COMPLIANCE macro.
	 */
	public Vector getGroup() 
	{
		return grpVector;
	}
  
	/**
	 * Returns an array of description for the OIDs 
	 * found in MCM_DATA.grpVector. 
	 */
	public Vector getGroupDescription() 
	{
		return descrVector;	
	}

	/**
	 * Reads the GRPOBJ entries. Entries are separated by '@'; each entry is a
	 * '+'-separated list: a group (name, description) or an object
	 * (name, syntax, write syntax, access, description).
	 */
	private void getGrpObjTable() 
	{
		String module = getModule();
		if (module.equals("")) 
		{
			module = null;
		}
		
		try 
		{
			queryString = "SELECT GRPOBJ FROM "+ tableName + "MCMTABLE WHERE MCNAME='"+ name + "' AND MCMNAME='" + module +"'" ; 
			rs = jMibOps.executeQuery(queryString);
			while(rs.next()) 
			{
				StringTokenizer outerTokens = new StringTokenizer(rs.getString("GRPOBJ"),"@");
				while (outerTokens.hasMoreTokens()) 
				{
					String outerNext = outerTokens.nextToken();
					StringTokenizer innerTokens = new StringTokenizer(outerNext,"+");
			  
					if (innerTokens.hasMoreTokens()) 
					{
						String name = innerTokens.nextToken();
						int htokens = innerTokens.countTokens();
				  
						if (htokens == 1) 
						{
							grpVector.addElement(name);
							descrVector.addElement(innerTokens.nextToken());
						} 
						else if (htokens == 4) 
						{
							objVector.addElement(name);
							synVector.addElement(innerTokens.nextToken());
							wsynVector.addElement(innerTokens.nextToken());
							accessVector.addElement(((Integer) JdbcMibOperations.accessTable.get(innerTokens.nextToken())).toString());
							objDescrVector.addElement(innerTokens.nextToken());
						}
					}
				}
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}

  
	/**
	 * Returns the MANDATORY-GROUPS string
	 */
	public String getMandatoryGroup() 
	{
		String module = getModule();
		if (module.equals("")) 
		{
			module = null;
		}
    
		try 
		{
			queryString = "SELECT MANDATORYGP FROM "+tableName+ "MCMTABLE WHERE MCNAME='" + name +"' AND MCMNAME='" + module +"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return "";
			} 
			else 
			{
				String mandatoryGroup = rs.getString("MANDATORYGP");
				return mandatoryGroup.substring(1,mandatoryGroup.length()-1);
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return "";
		}
	}

  
	/**
	 * Return the MIB module name
	 */
	public String getModule() 
	{
		try 
		{
		    this.queryString = "SELECT "+
		                          "ACMMCMNAME\t"+
			                      "FROM "+this.tableName+ "ACMCTABLE "+
		                          "WHERE \t"+
			                      "OID='"+oid+"'";
			this.rs = this.jMibOps.executeQuery( this.queryString );		
			if( this.rs.next() )
			{
				String module = this.rs.getString("ACMMCMNAME");
				if (module.equals("null")) 
				{
					return "";
				} 
				else 
				{
					return module;
				}
			}
			else
			{
				return "";
			}
		}
		catch ( SQLException e )
		{
			e.printStackTrace();
			return "";
		}
	}

	
	/**
	 * Return an array of object (attribute) OIDs from the MCM_DATA.objVector vector.
	 * These are associated with the MANDATORY-GROUPS string and are listed in Group (*.oid files)
	 */
	public Vector getObject() 
	{
		return objVector;
	}

    
	/**
	 * Return an array of access definition from the MCM_DATA.objVector vector.
	 * for each object (attribute) OID associated with the MANDATORY-GROUPS string.
	 */
	public Vector getObjectAccess() 
	{
		return accessVector;
	}

	
	/**
	 * Return an array of description from the MCM_DATA.objDescrVector vector
	 * for each object (attribute) OID associated with the MANDATORY-GROUPS string.
	 */
	public Vector getObjectDescription() 
	{
		return objDescrVector;
	}
    
    
	/**
	 * Return an array of syntax from the MCM_DATA.synVector vector
	 * for each object (attribute) OID associated with the MANDATORY-GROUPS string.
	 */
	public Vector getObjectSyntax() 
	{
		return synVector;
	}

  
	/**
	 * Return an array of write syntax from the MCM_DATA.wsyn vector
	 * for each object (attribute) OID associated with the MANDATORY-GROUPS string.
	 */
	public Vector getObjectWriteSyntax() 
	{
		return wsynVector;
	}
}
