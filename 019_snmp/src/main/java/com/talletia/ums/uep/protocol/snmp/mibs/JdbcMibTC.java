package com.talletia.ums.uep.protocol.snmp.mibs;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <P>The JDBCMibTC extends the {@link MibTC} to provide 
 * implementation to access the SNMP Mib Textual Convensions.
 */
class JdbcMibTC extends MibTC  implements Serializable, Cloneable
{
	private static final long serialVersionUID = 5280416114398940618L;

	/**
	 * The module name
	 */
	String moduleName = null;

	/**
	 * The name of the object
	 */
	String name = null;

	/**
	 * The query string
	 */
	String queryString = null;

	/**
	 * The resultset
	 */
	ResultSet rs = null;

	/**
	 * The table name
	 */
	String tableName = "";
	
	/**
	 * The JdbcMibOperations object
	 */
	JdbcMibOperations jMibOps = null;

	/**
	 * Default constructor
	 */ 
	JdbcMibTC() 
	{
		
	}

	/**
	 * Creates a JDBCMibObject object and sets the conditions for extracting
	 * the data of the object in the corresponding table and receiving all
	 * the recording of the object on the conditions that have been set.
	 * All information retrieved returned in the selected data fields.
	 * @param moduleName The module name
	 * @param name The name of the object
	 * @param jdbcmiboperations The JdbcMibOperations object
	 * @see JdbcMibOperations
	 */
	JdbcMibTC(String moduleName, String name, JdbcMibOperations jdbcmiboperations) 
	{
		this.moduleName = moduleName;
		this.name = name;
		this.jMibOps = jdbcmiboperations;
		// clone relies on this constructor to recompute the table prefix.
		this.tableName = this.jMibOps.getTableName(moduleName);
	}

	/**
	 * Create a clone of this MIB object
	 */
	public Object clone() throws CloneNotSupportedException 
	{
		// Builds a fresh instance instead of calling super.clone, so queryString and rs start
		// empty. CloneNotSupportedException is never thrown from here.
		return new JdbcMibTC(moduleName, name, jMibOps);
	}

	/**
	 * Obtain information from the field COM.COMTCTABLE DISPHINT submitting inquiries data of the object.
	 */
	public String getDisplayHint() 
	{
		try 
		{
			queryString = "SELECT DISPHINT FROM "+ tableName +"TCTABLE WHERE MODULETCNAME='"+ name+"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return "";
			} 
			else 
			{
				String hint = rs.getString("DISPHINT");
				// The stored text "null", a missing row and a failed query are all returned as "".
				if (hint.equals("null")) 
				{
					return "";
				} 
				else 
				{
					return hint;
				}
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Returns the label
	 */
	public String getName() 
	{
		return name;
	}

	/**
	 * Obtain information from the field COM.COMTCTABLE REF submitting inquiries 
	 * data of the object.
	 */
	public String getReference() 
	{
		try 
		{
			queryString = "SELECT REF FROM "+tableName+ "TCTABLE WHERE MODULETCNAME='"+ name+ "'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return "";
			} 
			else 
			{
				String reference = rs.getString("REF");
				if (reference.equals("null")) 
				{
					return "";
				} 
				else 
				{
					// Wrapped in double quotes, so abc becomes "abc". The empty result stays
					// unquoted.
					return "\""+reference+"\"";
				}
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Obtain information from the field COM.COMTCTABLE STAT submitting inquiries
	 * data of the object.
	 */
	public String getStatus() 
	{
		try 
		{
			queryString = "SELECT STAT FROM "+ tableName +"TCTABLE WHERE MODULETCNAME='"+ name +"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return "";
			} 
			else 
			{
				String status = rs.getString("STAT");
				if (status.equals("null")) 
				{
					return "";
				} 
				else 
				{
					return status;
				}
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return"";
		}
	}

	/**
	 * Creates a LeafSyntax types corresponding to the clause SYNTAX Mib object. 
	 */
	public LeafSyntax getSyntax() 
	{
		// A new JdbcLeafSyntax is built on every call.
		return new JdbcLeafSyntax(moduleName, name, this.jMibOps);
	}

	/**
	 * Obtain information from the field COM.COMTCTABLE DESCR parameters submitted inquiries
	 * information about the object type (TCM) this object description.
	 */
	public String getTCDescription() 
	{
		try 
		{ 
			queryString = "SELECT DESCR FROM "+ tableName +"TCTABLE WHERE MODULETCNAME='"+ name +"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return"";
			} 
			else 
			{
				String description = rs.getString("DESCR");
				// Neither replaced character occurs in the word "null", so the check below sees
				// the same result either way.
				description = description.replace('\226','#');
				description = description.replace('\310','\'');
				if (description.equals("null")) 
				{
					return "";
				} 
				else 
				{
					return description;
				}
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return "";
		}
	}

	public byte getType() 
	{
		// The cast holds because getSyntax here always returns a JdbcLeafSyntax. An override that
		// returned another LeafSyntax would fail at this point.
		JdbcLeafSyntax lSyntax = (JdbcLeafSyntax) getSyntax();
		return  (lSyntax.getType());
	}

	public String toString() 
	{
		return name;
	}
}
