/*
 * Answers SNMP syntax questions for one MIB node or textual convention (its syntax name, base type
 * code, ranges and enumerations) by querying per-module tables through JdbcMibOperations. The
 * constructor resolves the module's table prefix and loads enumerations into enumTable and
 * labelVect once; range lists, names and types are queried again on each call. When moduleName is
 * empty, lookups use the static rangeTable and enumTable of JdbcMibOperations keyed by oid instead
 * of the database. When a node has no local data but appears in a dependency row's IMPORTEDNODES
 * list, a new instance is built for the module named in that row and the same question is asked
 * there. The fields queryString and rs are overwritten by every query method.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBParser;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxTextualConvention;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Instances are often created briefly just to repeat a lookup in another module; the enumeration
 * data is the only state filled at construction.
 */
class JdbcLeafSyntax extends LeafSyntax implements Serializable, MIBConstants, Cloneable
{
	private static final long serialVersionUID = -1632538157874552528L;

	/** The alphaType array for alphabet type*/
	byte[] alphaType = {4, 64, 68, 64, 3, 5};

	/** The numericType array for Numeric type*/
	byte[] numericType = {2, 71, 66, 66, 66, 65, 65, 70, 67};

	/** The enumTable Hash table */
	Hashtable enumTable = new Hashtable();

	/** The rs resultSet variable*/
	ResultSet rs = null;

	/** The queryString */
	String queryString = null;

	/** The moduleName */
	String moduleName = null;

	/** The oid */
	String oid = null;

	/** The name */
	String name = null;

	/** The tableName */
	String tableName = "";

	/** The labelVect Vector */
	Vector labelVect = null;

	/** The type */
	byte type = 0;

	/** The JdbcMibOperations object */
	JdbcMibOperations jMibOps = null;

	/**
	 * Leaves moduleName, oid and jMibOps unset, so they must be assigned before any lookup method
	 * runs.
	 */
	JdbcLeafSyntax()
	{

	}

	JdbcLeafSyntax(String moduleName, String oid, JdbcMibOperations jMibOps)
	{
		this.moduleName = moduleName;
		this.oid = oid;
		this.jMibOps = jMibOps;
		// Must run before getEnumTable, because every query builds its table names from this
		// prefix.
		this.tableName = jMibOps.getTableName(this.moduleName);

		// Enumerations are loaded here, so isEnumerated and everything that depends on it reflects
		// the database as it was at construction.
		getEnumTable();
	}

	/**
	 * Unlike isConstrained, this ignores enumerations and follows import links to the module that
	 * defines the node.
	 */
	boolean IsConstrained()
	{
		if(moduleName.equals("") && JdbcMibOperations.rangeTable.containsKey(oid))
		{
			return true;
		}
		try
		{
			queryString = "SELECT RANGE FROM " + tableName + "RANGELISTTABLE"
					+ " WHERE OID='" + oid + "'";
			rs = jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				// The RANGE text separates bounds with commas, brackets and spaces; any token at
				// all, e.g. "[1,10]", counts as a constraint.
				StringTokenizer st = new StringTokenizer(rs.getString("RANGE"), ",[ ]");
				if(st.hasMoreTokens())
					return true;
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		// Reached when no local range exists or the query failed; the answer then comes from the
		// DEPENDANTMODULENAME module of the dependency row listing this oid.
		if(isImportedTC(oid))
		{
			String defMIB = getImportedModuleName(moduleName, oid);
			JdbcLeafSyntax leafSyntax = new JdbcLeafSyntax(defMIB, oid, jMibOps);
			return leafSyntax.IsConstrained();
		}
		return false;
	}

	/**
	 * It checks the value of range values
	 *
	 * @param value The value to check
	 * @return boolean
	 */
	public boolean checkValue(int value)
	{
		// A value is accepted if it falls inside any explicit range item; only when no item
		// matches does it fall back to enumeration membership or the getMin..getMax span.
		boolean flag = false;
		String strValue = new Integer(value).toString();

		String[] rangeList = getRangeItems();
		if(rangeList != null)
		{
			for(int s = 0; s < rangeList.length; s++)
			{
				String sPkg = rangeList[s];
				// Items split on '|' and spaces, then each piece on '.' and space, so "1..10"
				// gives min 1 and max 10, while "20" gives min=max=20 and accepts exactly 20.
				StringTokenizer stPkg = new StringTokenizer(sPkg, "| ");
				StringTokenizer stPkg1 = new StringTokenizer("", ".. ");
				String strToken = "";
				long min = 0, max = 0;
				while(stPkg.hasMoreTokens())
				{
					strToken = stPkg.nextToken();
					stPkg1 = new StringTokenizer(strToken, ".. ");
					while(stPkg1.hasMoreTokens())
					{
						min = Long.parseLong(stPkg1.nextToken());
						if(stPkg1.hasMoreTokens())
						{
							max = Long.parseLong(stPkg1.nextToken());
						}
						else
						{
							max = min;
						}
					}
					if(value >= min && value <= max)
						return true;
				}
			}
		}
		// getRangeItems returns null for enumerated syntaxes, so for them the loop above never
		// runs and this branch decides.
		if(isEnumerated())
		{
			// contains searches values, not labels: with up mapped to "1", the integer 1 is
			// accepted.
			flag = enumTable.contains(strValue);
		}
		else
		{

			if(value >= getMin() && value <= getMax())
				flag = true;
		}
		return flag;
	}

	/**
	 * It checks the value the specified string
	 *
	 * @param value The string value to check
	 * @return boolean
	 */
	public boolean checkValue(String value)
	{
		boolean flag = false;
		int intValue = 0;
		try
		{
			// Parses as long and narrows to int, so "5" is checked as checkValue(5).
			intValue = new Long(value).intValue();
			flag = checkValue(intValue);
		}
		catch (java.lang.NumberFormatException ewx)
		{

			// Non-numeric text is accepted as an enumeration label, or accepted unconditionally
			// when the syntax has no enumeration.
			if(isEnumerated())
			{
				flag = enumTable.containsKey(value);
			}
			else
			{
				flag = true;
			}
		}
		return flag;
	}

	public Object clone() throws CloneNotSupportedException
	{
		// Builds a fresh instance instead of copying fields, so the enumeration data is reloaded
		// from the database.
		return new JdbcLeafSyntax(moduleName, oid, jMibOps);
	}

	/**
	 * @param value
	 * @return boolean
	 */
	boolean getBITSRange(String value)
	{

		// The value is a string of '0' and '1' characters checked against the enumeration labels;
		// non-enumerated syntaxes always fail.
		if(isEnumerated())
		{
			int lastBit = 0;
			int length = value.length();
			int numLabel = getEnumlabels().length;

			// Allows padding to a whole octet: 10 labels give numLastLabels 2 and a maximum length
			// of 10+6=16, while exactly 8 labels give 8.
			int numLastLabels = numLabel % 8;
			if(numLastLabels == 0) numLastLabels = 8;

			//if bits declared exceed enumeration labels policy not respected
			if(length > numLabel + (8 - numLastLabels)) return false;
			for(int i = 0; i < length; i++)
			{
				char bit = value.charAt(i);
				if(bit != '0' && bit != '1')
				{
					return false;
				}
				if(bit == '1')
				{
					// lastBit is the 1-based position of the highest set bit; with 9 labels,
					// "0000000001" has length 10 (allowed up to 16) but lastBit 10 exceeds 9, so
					// it is rejected.
					lastBit = i + 1;
				}
			}
			if(lastBit <= numLabel) return true;
		}

		return false;
	}

	/**
	 * Gets the description
	 *
	 * @return java.lang.String
	 */
	public String getDescription()
	{
		String desc = getName();
		// Static-table syntaxes describe themselves by oid only.
		if(moduleName.equals(""))
			return desc;
		String range = "( ";
		if(IsConstrained())
		{
			String[] rangeList = getRangeItems();
			for(int i = 0, len = rangeList.length; i < len; i++)
			{
				range += rangeList[i] + "|";
			}
			// Drops the trailing '|': items "1..10" and "20" give "( 1..10|20".
			range = range.substring(0, range.length() - 1);
			// Type code 4 wraps the range in the localized SIZE text before closing both
			// parentheses.
			if(getType() == 4)
				return desc + " ( " + SnmpUtils.getString("SIZE") + range + " ) )";
			return desc + range + " )";
		}
		else if(isEnumerated())
		{
			for(int i = 0; i < labelVect.size(); i++)
			{
				String key = (String) labelVect.elementAt(i);
				range += key + "(" + enumTable.get(key) + ") ,";
			}
			// substring(1, ...) drops the leading '(' and the last ','; labels up=1 and down=2
			// yield "{  up(1) ,down(2)  }".
			range = "{ " + range.substring(1, range.length() - 1) + " }";
			return desc + range;
		}
		return desc;
	}

	/**
	 * Lookup order is the oid's RANGELISTTABLE row, then the static enumTable by syntax name, then
	 * a RANGELISTTABLE row keyed by that name; an empty module checks only the static table by
	 * oid.
	 */
	void getEnumTable()
	{
		String enumeration = null;
		String label = null;
		String value = null;
		String name = null;
		try
		{
			if(!moduleName.equals(""))
			{
				queryString = "SELECT ENUM FROM " + tableName + "RANGELISTTABLE"
						+ " WHERE OID='" + oid + "'";
				rs = jMibOps.executeQuery(queryString);
				if(rs.next())
					enumeration = rs.getString("ENUM");
				else
				{
					name = getName();
					if(JdbcMibOperations.enumTable.containsKey(name))
						enumeration = (String) JdbcMibOperations.enumTable.get(name);
					else
					{
						queryString = "SELECT ENUM FROM " + tableName + "RANGELISTTABLE"
								+ " WHERE OID='" + name + "'";
						rs = jMibOps.executeQuery(queryString);
						if(rs.next())
							enumeration = rs.getString("ENUM");
						else
							enumeration = null;
					}
				}
			}
			else
			{
				if(JdbcMibOperations.enumTable.containsKey(this.oid))
				{
					enumeration = (String) JdbcMibOperations.enumTable.get(this.oid);
				}
			}
			// With no enumeration anywhere locally, the defining module's instance is asked and
			// its table and vector objects are taken over, not copied.
			if(enumeration == null)
			{
				if(isImportedTC(oid))
				{
					String defMIB = getImportedModuleName(moduleName, oid);
					JdbcLeafSyntax leafSyntax = new JdbcLeafSyntax(defMIB, oid, jMibOps);
					leafSyntax.getEnumTable();
					enumTable = leafSyntax.enumTable;
					labelVect = leafSyntax.labelVect;
				}
				// nothing left to tokenize without an enumeration string
				return;
			}

			// Tokens alternate label and value: "[up,1],[down,2]" maps up to 1 and down to 2, with
			// labelVect [up, down].
			StringTokenizer stPkg = new StringTokenizer(enumeration, ",[ ]");
			labelVect = new Vector();
			while(stPkg.hasMoreTokens())
			{
				label = stPkg.nextToken();
				// A trailing label with no value after it is kept out of labelVect.
				if(stPkg.hasMoreTokens())
				{
					value = stPkg.nextToken();
					labelVect.addElement(label);
				}
				enumTable.put(label, value);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Gets the Enumeration Integer
	 *
	 * @return int[]
	 */
	public int[] getEnumint()
	{
		// Values come back in labelVect order, parsed as int; null when there are no labels.
		if(labelVect == null || labelVect.size() == 0) return null;
		int[] enumval = null;
		int size = labelVect.size();
		enumval = new int[size];
		for(int i = 0; i < size; i++)
		{
			enumval[i] = Integer.parseInt((String) enumTable.get((String) labelVect.elementAt(i)));
		}
		return enumval;
	}

	/**
	 * Gets the enumeration labels
	 *
	 * @return java.lang.String[]
	 */
	public String[] getEnumlabels()
	{
		String[] enumLabels = null;
		// The array is filled in labelVect order, so labels keep their declaration order.
		int size = enumTable.size();
		if(size == 0)
		{
			return null;
		}
		enumLabels = new String[size];
		for(int i = 0; i < labelVect.size(); i++)
		{
			enumLabels[i] = (String) labelVect.elementAt(i);
		}
		return enumLabels;
	}

	String getImportedModuleName(String moduleName, String oid)
	{

		// Local tableName and rs shadow the fields, so this lookup leaves the shared query state
		// alone.
		String tableName = jMibOps.getTableName(moduleName);
		// The '%|oid|%' pattern matches the oid only as a whole pipe-delimited entry of
		// IMPORTEDNODES.
		String queryString = "SELECT DEPENDANTMODULENAME FROM " + tableName + "DEPENDANCYTABLE"
				+ " WHERE IMPORTEDNODES LIKE '%|" + oid + "|%'";

		try
		{
			ResultSet rs = jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				moduleName = rs.getString("DEPENDANTMODULENAME");
			}
			else
			{
				// No dependency row, or a SQL error below, yields null.
				return null;
			}
		}
		catch (SQLException e)
		{
			return null;
		}
		return moduleName;
	}

	/**
	 * @param key
	 * @return int
	 */
	public int getInt(String key)
	{
		// Returns -1 for a null, empty or unknown label, otherwise the label's parsed value.
		if(key == null || key.equals(""))
			return -1;
		String val = (String) enumTable.get(key);
		if(val != null)
			return Integer.parseInt(val);
		return -1;
	}

	/**
	 * @param value
	 * @return java.lang.String
	 */
	public String getLabel(int value)
	{
		// Linear scan comparing string forms; if two labels share a value, the one returned
		// depends on hashtable order.
		String strValue = new Integer(value).toString();
		Enumeration keys = enumTable.keys();
		while(keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			if(((String) enumTable.get(key)).equals(strValue))
			{
				return key;
			}
		}
		return null;
	}

	/**
	 * Gets the max value
	 *
	 * @return long
	 */
	public long getMax()
	{
		// Default upper bound 4294967295 (2^32-1) when there are neither range items nor
		// enumerations.
		long max = 4294967295L;
		long maxLong = 0;
		long val = 0;
		String[] rangeList = getRangeItems();

		if(rangeList != null)
		{
			for(int s = 0; s < rangeList.length; s++)
			{
				// Every bound of every item counts: items "1..10" and "20" give 20; since maxLong
				// starts at 0, ranges with only negative bounds give 0.
				StringTokenizer stPkg = new StringTokenizer(rangeList[s], ".. ");
				while(stPkg.hasMoreTokens())
				{
					val = Long.parseLong(stPkg.nextToken());
					if(val > maxLong)
						maxLong = val;
				}
			}
			// Returning here means the type-6 override below never applies to ranged syntaxes.
			return maxLong;
		}
		else if(isEnumerated())
		{
			int[] enumValues = getEnumint();

			max = enumValues[0];
			for(int a = 1; a < enumValues.length; a++)
			{
				if(enumValues[a] > max)
					max = enumValues[a];
			}
		}
		// Type code 6 forces Integer.MAX_VALUE whenever there are no range items.
		if(getType() == 6) return 2147483647L;
		return max;
	}

	/**
	 * Gets the min value
	 *
	 * @return long
	 */
	public long getMin()
	{
		long min = 0L;
		String[] rangeList = getRangeItems();
		if(rangeList != null)
		{
			// Sentinel stays Long.MAX_VALUE only if no bound was parsed, in which case min keeps
			// 0.
			long minLong = Long.MAX_VALUE;
			long val = 0;
			for(int s = 0; s < rangeList.length; s++)
			{
				StringTokenizer stPkg = new StringTokenizer(rangeList[s], " ..");
				while(stPkg.hasMoreTokens())
				{
					val = Long.parseLong(stPkg.nextToken());
					if(val < minLong)
						minLong = val;
				}
			}
			if(minLong != Long.MAX_VALUE)
				min = minLong;
		}
		// Range items are null for enumerated syntaxes, so at most one of the two branches sets
		// min.
		if(isEnumerated())
		{
			int[] enumValues = getEnumint();

			min = enumValues[0];
			for(int a = 1; a < enumValues.length; a++)
			{
				if(enumValues[a] < min)
					min = enumValues[a];
			}
		}
		// Unlike getMax, the type-6 override here applies even after range items set min.
		if(getType() == 6) return -2147483648L;
		return min;
	}

	/**
	 * Gets the name of variable
	 *
	 * @return java.lang.String
	 */
	public String getName()
	{
		if(moduleName.equals(""))
			return oid;
		try
		{
			// A leading '.' marks a numeric OID whose SYNT is read from OBJECTTYPETABLE; otherwise
			// the text is a textual convention whose TYPE comes from TCTABLE.
			if(!oid.startsWith("."))
				queryString = "SELECT TYPE FROM " + tableName + "TCTABLE" + "  WHERE MODULETCNAME ='" + oid
						+ "'";
			else
				queryString = "SELECT SYNT FROM " + tableName + "OBJECTTYPETABLE" + " WHERE OID='" + oid
						+ "'";
			rs = jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				if(!oid.startsWith("."))
					return rs.getString("TYPE");
				return rs.getString("SYNT");
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		// When nothing is found, a textual convention name returns itself and a numeric OID
		// returns "".
		if(!oid.startsWith(".")) return oid;
		return "";
	}

	/**
	 * Gets the rangeItems
	 *
	 * @return java.lang.String[]
	 */
	public String[] getRangeItems()
	{
		// SELECT RANGE FROM <MODULE NAME>RANGELISTTABLE WHERE OID='oid'
		String range = null;
		String name = null;
		// Enumerated syntaxes never report ranges, which the min, max and check methods rely on.
		if(isEnumerated()) return null;

		if(!moduleName.equals(""))
		{
			try
			{
				queryString = "SELECT RANGE FROM " + tableName + "RANGELISTTABLE"
						+ " WHERE OID='" + oid + "'";
				rs = jMibOps.executeQuery(queryString);
				if(rs.next())
					range = rs.getString("RANGE");
				else
				{
					// No row for the oid, so the lookup retries under the node's syntax name.
					name = getName();
					if(JdbcMibOperations.rangeTable.containsKey(name))
						range = (String) JdbcMibOperations.rangeTable.get(name);
					else
					{
						queryString = "SELECT RANGE FROM " + tableName + "RANGELISTTABLE"
								+ " WHERE OID='" + name + "'";
						rs = jMibOps.executeQuery(queryString);
						if(rs.next())
							range = rs.getString("RANGE");
						else if(!JdbcMibOperations.typeHashtable.containsKey(name))
						{
							// A name that is not a base type is treated as another textual
							// convention in the same module, and its ranges are returned.
							JdbcLeafSyntax datatypeUtil = new JdbcLeafSyntax(moduleName, name, jMibOps);
							return datatypeUtil.getRangeItems();
						}
					}
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			if(JdbcMibOperations.rangeTable.containsKey(oid))
				range = (String) JdbcMibOperations.rangeTable.get(oid);
			if(range == null) return null;
		}
		if(range != null)
		{
			StringTokenizer stRange = new StringTokenizer(range, ",[ ]");
			int size = stRange.countTokens();
			// Tokens form min/max pairs: "[1,10],[20,20]" has 4 tokens and yields items "1..10"
			// and "20".
			String[] rangeList = new String[size / 2];
			String min = null;
			String max = null;
			for(int i = 0; i < size / 2; i++)
			{
				min = stRange.nextToken();
				max = stRange.nextToken();
				if(min.equals(max))
					rangeList[i] = min;
				else
					rangeList[i] = min + ".." + max;
			}
			return rangeList;
		}
		else
		{
			// Only when nothing was found locally is the defining module consulted.
			if(isImportedTC(oid))
			{
				String defMIB = getImportedModuleName(moduleName, oid);
				JdbcLeafSyntax leafSyntax = new JdbcLeafSyntax(defMIB, oid, jMibOps);
				return leafSyntax.getRangeItems();
			}
		}

		return null;
	}

	/**
	 * Gets the syntax<br>
	 * if the object is a textual convention then a JdbcLeafSyntax object
	 * will be returned
	 *
	 * @return com.talletia.ums.uep.protocol.snmp.mibs.LeafSyntax
	 */
	public LeafSyntax getSyntax()
	{
		// A local or well-known textual convention gets its own instance; an imported one is
		// resolved recursively in its defining module; otherwise this instance is the syntax.
		String name = getName();
		if(isTC(name))
		{
			if(!name.equals(""))
			{
				return new JdbcLeafSyntax(moduleName, name, jMibOps);
			}
		}
		else if(isImportedTC(name))
		{
			String defMIB = getImportedModuleName(moduleName, name);

			JdbcLeafSyntax leafSyntax = new JdbcLeafSyntax(defMIB, name, jMibOps);
			return leafSyntax.getSyntax();
		}
		return this;
	}

	/**
	 * @param moduleName
	 * @param oid
	 * @return java.lang.String
	 */
	String getTCDefinedMIB(String moduleName, String oid)
	{

		// Returns this module if its TCTABLE defines the name, else the dependant module from the
		// dependency table, null on error.
		if(moduleName == null) return null;
		try
		{
			String sql = "SELECT MODULETCNAME FROM " + jMibOps.getTableName(moduleName) + "TCTABLE"
					+ " WHERE MODULETCNAME='" + oid + "'";

			ResultSet rs = jMibOps.executeQuery(sql);
			if(rs.next())
				return moduleName;
			return getImportedModuleName(moduleName, oid);
		}
		catch (SQLException e)
		{
			return null;
		}

	}

	/**
	 * @param moduleName
	 * @param name
	 * @return byte
	 */
	byte getTCType(String moduleName, String name)
	{
		if(moduleName != null)
		{
			try
			{
				// Walks the textual convention chain: each TYPE column names a base, which
				// resolves to a code through typeHashtable or the well-known TCs, or else is
				// looked up again in the module that defines it.
				String sql = "SELECT TYPE FROM " + jMibOps.getTableName(moduleName) + "TCTABLE"
						+ " WHERE MODULETCNAME='" + name + "'";

				rs = jMibOps.executeQuery(sql);
				String baseTCName = "";

				if(rs.next())
				{
					baseTCName = rs.getString("TYPE");
					if(JdbcMibOperations.typeHashtable.containsKey(baseTCName))
						return Byte.decode((String) JdbcMibOperations.typeHashtable.get(baseTCName))
								.byteValue();
					if(MIBParser.wellKnownTCs.containsKey(baseTCName))
						return new Integer(((SyntaxTextualConvention) MIBParser.wellKnownTCs
								.get(baseTCName)).getType()).byteValue();
					// If no defining module is found, the recursive call sees null and yields -1.
					moduleName = getTCDefinedMIB(moduleName, baseTCName);
					return getTCType(moduleName, baseTCName);

				}
				else if(isImportedTC(name))
				{
					String defMIB = getImportedModuleName(moduleName, name);

					JdbcLeafSyntax leafSyntax = new JdbcLeafSyntax(defMIB, name, jMibOps);
					return leafSyntax.getType();
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		// -1 means a null module, no match or a SQL error.
		return -1;
	}

	/**
	 * Gets the type
	 *
	 * @return byte
	 */
	public byte getType()
	{
		// Base type names and well-known textual conventions resolve directly; any other name goes
		// through the textual convention chain.
		String name = getName();
		if(JdbcMibOperations.typeHashtable.containsKey(name))
			return Byte.decode((String) JdbcMibOperations.typeHashtable.get(name)).byteValue();
		else if(MIBParser.wellKnownTCs.containsKey(name))
			return new Integer(((SyntaxTextualConvention) MIBParser.wellKnownTCs.get(name)).getType())
					.byteValue();
		return getTCType(moduleName, name);
	}

	/**
	 * Checks isConstrained or not
	 *
	 * @return boolean
	 */
	public boolean isConstrained()
	{
		// Counts enumerations as constraints but, unlike IsConstrained, does not follow imports.
		if(isEnumerated()) return true;
		if(moduleName.equals("") && JdbcMibOperations.rangeTable.containsKey(oid))
		{

			return true;
		}
		try
		{
			queryString = "SELECT RANGE FROM " + tableName + "RANGELISTTABLE"
					+ " WHERE OID='" + oid + "'";
			rs = jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				StringTokenizer st = new StringTokenizer(rs.getString("RANGE"), ",[ ]");
				if(st.hasMoreTokens())
					return true;
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Checks the value is enumerated or not
	 *
	 * @return boolean
	 */
	public boolean isEnumerated()
	{
		// Reflects only what getEnumTable loaded at construction.
		if(enumTable.size() > 0) return true;
		return false;
	}

	/**
	 * @param oid
	 * @return boolean
	 */
	boolean isImportedTC(String oid)
	{

		// Searches the current module's dependency table and overwrites the shared queryString and
		// rs.
		queryString = "SELECT * FROM " + tableName + "DEPENDANCYTABLE"
				+ " WHERE IMPORTEDNODES LIKE '%|" + oid + "|%'";
		try
		{
			rs = jMibOps.executeQuery(queryString);

			if(rs.next())
			{
				return true;
			}
		}
		catch (SQLException e)
		{
			return false;
		}
		return false;
	}

	/**
	 * Checks the value is Ranged or not
	 *
	 * @return boolean
	 */
	public boolean isRanged()
	{
		// True only for non-enumerated syntaxes that have range items.
		if(enumTable.size() == 0 && getRangeItems() != null) return true;
		return false;
	}

	/**
	 * @param name
	 * @return boolean
	 */
	boolean isTC(String name)
	{
		try
		{
			// SELECT MODULETCNAME FROM <MODULE NAME>TCTABLE WHERE MODULETCNAME='name'
			queryString = "SELECT MODULETCNAME FROM " + tableName + "TCTABLE" + " WHERE MODULETCNAME='"
					+ name + "'";
			rs = jMibOps.executeQuery(queryString);
			// A name counts as a textual convention if this module's TCTABLE defines it or it is a
			// well-known name that is not a numeric OID.
			if(rs.next()) return true;
			else if(name != null && !name.startsWith(".") && MIBParser.wellKnownTCs.containsKey(name))
				return true;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the string value
	 *
	 * @return java.lang.String
	 */
	public String toString()
	{
		// Each call runs a database lookup through getName.
		return getName();
	}

	public String toTagString()
	{
		return SnmpUtils.getString("SYNTAX:") + " " + getDescription();
	}
}
