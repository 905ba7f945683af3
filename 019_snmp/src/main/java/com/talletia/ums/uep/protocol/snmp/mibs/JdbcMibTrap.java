package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <P>The JdbcMibTrap  extends {@link MibTrap} and provide implementation 
 * to retrieve MIB Trap definition information from JDBC.
 */

class JdbcMibTrap extends MibTrap implements Serializable
{
	private static final long serialVersionUID = -2584444854028693670L;
	
	/**
	 * The module name
	 */
	String moduleName = null;
	
	/**
	 * The object name
	 */
	String name = null;
	
	/**
	 * The enterpriser
	 */
	String enterprise = null;
	
	/**
	 * The description
	 */
	String description = null;
	
	/**
	 * The reference object
	 */
	String reference = null;
	
	/**
	 * The associated variables
	 */
	Vector variables = null;
	
	/**
	 * The trap value
	 */
	int value;
	
	/**
	 * The query string
	 */
	String queryString = null;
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
	public JdbcMibTrap() {
		
	}

	/**
	 * Creates a JDBCMibObject object and sets the conditions for extracting data from the object in the corresponding table.
	 * The trap data is queried from the TRAPTABLE by the invoked methods.
	 *
	 * @param moduleName  The module name
	 * @param name The name of the object
	 * @param jdbcmiboperations The JdbcMibOperations object
	 * @see JdbcMibOperations
	 */
	JdbcMibTrap(String moduleName, String name, JdbcMibOperations jdbcmiboperations) 
	{
		this.moduleName = moduleName;
		this.name = name;
		this.jMibOps = jdbcmiboperations;
		// The returned prefix is prepended to TRAPTABLE in every query below.
		this.tableName = this.jMibOps.getTableName(moduleName);
	}
  
	/**
	 * Reconstructing information from the field COM.TRAPTABLE DESCR of submitting inquiries.
	 */
	public String getDescription() 
	{
		try 
		{
			queryString = "SELECT DESCR FROM "+tableName+"TRAPTABLE"+" WHERE MODULETRAPNAME='"+name+"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return "";
			} 
			String description = rs.getString("DESCR");
			// Checked before the character replacement. A real description comes back in double
			// quotes, and an absent one as an unquoted "".
			if(description.equals("null")) {
				return "";		  
			}
			description = description.replace('\226','#');
			description = description.replace('\310','\'');
			return ("\""+description+"\"");
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Reconstructing information from the field COM.TRAPTABLE ENTERPRISES submitting inquiries.
	 * @return SnmpOID enterpriser
	 */
	public SnmpOID getEnterprise() 
	{
		// Each call builds a new JdbcMibModule and resolves the ENTERPRISES name to its numbered
		// OID.
		return new SnmpOID(new JdbcMibModule(moduleName, jMibOps)
		.getMibNodeByName(getEnterpriseString())
		.getNumberedOIDString());
	}

	/**
	 * Reconstructing information from the field COM.TRAPTABLE ENTERPRISES submitting a query.
	 */
	public String getEnterpriseString() 
	{
		try 
		{
			queryString = "SELECT ENTERPRISES FROM "+tableName+"TRAPTABLE"+" WHERE MODULETRAPNAME = '"+ name+"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return null;
			} 
			else 
			{
				return rs.getString("ENTERPRISES");
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Return the name of the module containing this trap.
	 */
	public String getModuleName() 
	{
		// Example: the module "SOME_MIB" is reported as "SOME-MIB".
		return moduleName.replace('_','-'); 
	}

	  
	/**
	 * Return the object name as defined in the MIB.
	 */
	public String getName() 
	{
		return name;
	}

	/**
	 * Reconstructing information from the field COM.TRAPTABLE REF submitting inquiries.
	 */
	public String getReference() 
	{
		try 
		{
			queryString = "SELECT REF FROM "+tableName+"TRAPTABLE"+" WHERE MODULETRAPNAME='"+name+"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return "";
			} 
			else 
		    {
				String reference = rs.getString("REF");
				if(reference.equals("null")) {
					return "";
				}
				return "\""+reference +"\"";
			}
		}
		catch (SQLException e) 
		{
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Reconstructing information from the field COM.TRAPTABLE TRAPTYPE submitting inquiries.
	 * Returns -1 when no row is found or the query fails.
	 */
	public int getValue() 
	{
		try 
		{
			queryString = "SELECT TRAPTYPE FROM "+tableName+"TRAPTABLE"+" WHERE MODULETRAPNAME='"+ name +"'";
			rs = jMibOps.executeQuery(queryString);
			if (!rs.next()) 
			{
				return -1;
			} 
			else 
			{
				// A non-numeric TRAPTYPE throws NumberFormatException, which is not caught here.
				return Integer.parseInt(rs.getString("TRAPTYPE"));
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		// Reached only after a SQLException. The value -1 also marks a missing row.
		return -1;
	}

	/**
	 * Reconstructing information from the field COM.TRAPTABLE VARIABLES submitting inquiries.
	 */ 
	public Vector getVariables() 
	{
		Vector vector = new Vector();
		try 
		{
			queryString = "SELECT VARIABLES FROM "+tableName+"TRAPTABLE"+" WHERE MODULETRAPNAME ='"+name +"'";
			rs = jMibOps.executeQuery(queryString);
			if (rs.next()) 
			{
				// Each of '[', ',', ' ' and ']' is a delimiter, so "[a, b]" yields a and b.
				StringTokenizer vTokens = new StringTokenizer(rs.getString("VARIABLES"),"[, ]");
				int count = vTokens.countTokens();
				if (count == 0) 
				{
					return vector;
				} 
				else 
				{
					for (int i = 0; i < count; i++) 
					{
						vector.addElement(vTokens.nextToken());
					}
				}
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	return vector;
	}

	public String toString() 
	{
		return name;
	}

	/**
	 * Returns a String object representing the tag value MibValue.
	 */ 
	public String toTagString() 
	{
		// Vector.toString gives "[a, b]"; swapping the outer brackets gives "{a, b}". With no
		// variables the result is "{}".
		String vars = getVariables().toString();
		vars = "{"+vars.substring(1,vars.length()-1)+"}";
		// Each getter runs its own query, so building this string takes five queries.
		String description = name + " "+ SnmpUtils.getString("TRAP-TYPE")+"\n\t"+ SnmpUtils.getString("ENTERPRISE")+"\t" + getEnterpriseString()+"\n\t"+SnmpUtils.getString("VARIABLES")+"\t" + vars+"\n\t"+SnmpUtils.getString("DESCRIPTION")+"\t"+ getDescription() +"\n\t"+SnmpUtils.getString("REFERENCE")+"\t" + getReference()+"\n\t::=\t"+ getValue();
		return description;
	}
}
