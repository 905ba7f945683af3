/*
 * Creates, fills, looks up and drops the database tables that store parsed MIB modules. Each
 * module gets its own set of tables named with a prefix such as "MODULE5", and the shared
 * MODULETABLE maps module names to that prefix. Every method either goes through the SAS client,
 * when SnmpAPI returns one, or uses the Statement borrowed from MibOperations. Methods that call
 * ifExists must first store the client in the sas field, because ifExists reads that field. delete
 * caches the prefix of the module it drops, and the next create that is given a non-empty sequence
 * reuses it.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.SASClient;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

/**
 * This class is responsible for creating the Database tables and populating
 * them with records given in delimiter separated form.
 */

public class CreateDataBaseInsert {
	/**
	 * SAS client
	 */
	SASClient sas = null;

	/**
	 * Textual Type
	 */
	String str = "TEXT";

	/**
	 * unique Data
	 */
	String uniqueData = "VARCHAR(255)";

	/**
	 * Long Data String
	 */
	String longData = "TEXT";

	/**
	 * This is the table prefix chosen by create, such as "MODULE5". insertValues also writes it as
	 * the TABLENAME column of MODULETABLE rows.
	 */
	String modName = "";

	/**
	 * Connection
	 */
	Connection con = null;

	/**
	 * Statement stmt
	 */
	Statement stmt = null;

	/**
	 * This one result set is shared and gets overwritten by getTableSequence and isExist.
	 */
	ResultSet rs = null;

	String queryString = null;
	/**
	 * Prefix cached by delete. getTableSequence returns it in place of computing a new one, and
	 * create clears it after use.
	 */
	String tableSequence = "";

	/**
	 * Holds reference to MibOperations
	 */
	MibOperations mibOps = null;

	/**
	 * Default Table entry
	 */
	public static String[] commonTableNames = { "MODULETABLE" };

	/**
	 * Default Field Names
	 */
	public static String[][] commonFieldNames = { { "MODULENAME", "RESOLVED","OTHERROOTNODES",
			"TABLENAME" } };

	/**
	 * String array of table name
	 */
	public static String[] tableNames = { "MODULEIDTYTABLE" , "UNITTABLE", "TRAPTABLE", "TCTABLE", "DEPENDANCYTABLE",
			"NODETABLE", "OBJECTTYPETABLE", "SEQTABLE", "OGNGNTTABLE",
			"RANGELISTTABLE", "ACMCTABLE", "ACVTABLE", "ACMTABLE",
			"MCMTABLE" };

	/**
	 * String array of field name
	 */
	public static String[][] fieldNames = {

			{ "MODULENAME", "MODIDTYNAME", "LUPDATED",
					"ORG", "CONTINFO", "DESCR",
					"REVITEM", "OID" },
					
			{ "MODULENAME","OID", "UNITVAL"},
					
			{ "MODULETRAPNAME", "ENTERPRISES", "VARIABLES",
					"DESCR", "REF", "TRAPTYPE" },

			{ "MODULETCNAME", "DISPHINT", "STAT", "DESCR", "REF", "TYPE" },

			{ "DEPENDANTMODULENAME", "IMPORTEDNODES" },

			{ "OID", "NODENAME", "MACROTYPE" },

			{ "OID", "SYNT", "ACCSS", "STAT", "DESCR", "REF", "DEFVAL" },

			{ "SEQID", "SEQVAL" },

			{ "OID", "NAME", "STAT", "DESCR", "REF" },

			{ "OID", "RANGE", "ENUM" },

			{ "OID", "PDTREL", "STAT", "DESCR", "REF", "ACMMCMNAME" },

			{ "ACMNAME", "ACVNAME", "SYNT", "WRITESYNT",
					"ACCSS", "CREAOBJ", "DEFVAL", "DESCR" },

			{ "ACMNAME", "SUPPORTS", "ACVINCLUDES", "ACVNAME" },

			{ "MCNAME", "MCMNAME", "MANDATORYGP", "GRPOBJ" }

	};

	/**
	 * Creates a DataBase
	 *
	 * @param mibOps
	 */
	CreateDataBaseInsert(MibOperations mibOps) {

		this.mibOps = mibOps;
		byte dbType = mibOps.getDatabaseName();
		// database type 2 uses Oracle column types
		if (dbType == 2) {
			this.str = "VARCHAR2(2000)";
			this.uniqueData = "VARCHAR2(700)";
			this.longData = "LONG";
		}

		// The Statement is shared with MibOperations rather than opened here.
		this.stmt = mibOps.stmt;

		// The missing statement is only reported, and only when there is no SAS client and loading
		// from the database is enabled. The constructor still completes.
		if ((SnmpAPI.getSASClient() == null)
				&& mibOps.isLoadFromDatabase()){
			if(this.stmt == null)
				System.out.println(SnmpUtils.getString("connection not established:"));
		}

	}

	/**
	 * Doubles single quotes so the value can be used inside a quoted SQL literal.
	 */
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Creates the Database structure for creating tables
	 *
	 * @param tableNames
	 *            Table Names
	 * @param fieldNames
	 *            Field Names
	 * @param tabSequence
	 *            Table Sequence
	 *
	 */
	public void create(String[] tableNames, String[][] fieldNames,
			String tabSequence) {

		// The client is refreshed here, and the ifExists calls below depend on this field.
		sas = SnmpAPI.getSASClient();

		try {

			int noTables = tableNames.length;
			String fName = " ";
			// The prefix only changes when a sequence is requested. Otherwise modName keeps the
			// value from the previous call, which is "" at first.
			if (!tabSequence.equals("")){
				modName = this.getTableSequence();
				tableSequence = "";
			}
			for (int y = 0; y < noTables; ++y) {
				fName = " ";
				String tName = tableNames[y];

				// tableNames and fieldNames are parallel arrays, so the field list at index y
				// belongs to the table at index y.
				String[] fName1 = fieldNames[y];
				String s = "";
				int elements = fName1.length;
				for (int x = 0; x < elements; ++x) {

					s = fName1[x];
					// Identifier columns get a bounded UNIQUE type, DESCR gets the long type, and
					// every other column gets the text type.
					if (s.equals("OID")
							|| s.equals("MODULETCNAME")
							|| s.equals("MODULETRAPNAME")) {
						fName = fName + s + "  " + uniqueData + " UNIQUE  ,";
					} else {
						if(s.equals("DESCR"))
							fName = fName + s + "   "+longData+"  ,";
						else
							fName = fName + s + "  " + str + "  ,";
					}
				} // for x
				// For example, NODETABLE with prefix "MODULE5" becomes "CREATE TABLE
				// MODULE5NODETABLE(  OID  VARCHAR(255) UNIQUE  ,NODENAME  TEXT  ,MACROTYPE  TEXT
				// )". The substring removes the trailing space and comma. A table that already
				// exists is left as it is.
				if (!ifExists(modName + tName)) {
					String sqlQuery = null;
					sqlQuery = "CREATE TABLE "
							+ modName + tName + "( "
							+ fName.substring(0, fName.length() - 2) + " )";
					if (sas != null) {
						sas.updateDB(sqlQuery);
					} else {
						this.stmt.executeUpdate(sqlQuery);
					}
				} // if

			} // for y

		} catch (Exception exe) {
			System.out.println(exe);
		}

	} // create

	/**
	 * delete the entry
	 *
	 * @param modName
	 *            module name
	 */
	void delete(String modName) {
		sas = SnmpAPI.getSASClient();

		String sqlQuery = "";
		try {
			// If no row is found, the name is "" and the loop below looks for the bare common
			// table names.
			String table = getTableName(modName);
			if (table != null && !"".equals(table)) {
				int pos = table.indexOf("MODULE");
				if (pos != -1) {
					// Remembering the prefix lets a following create rebuild the module under the
					// same table names.
					tableSequence = table.substring(pos);
				}
			}
			for (int y = 0; y < tableNames.length; ++y) {
				if (ifExists(table
						+ tableNames[y])) {

					sqlQuery = "DROP TABLE "
							+ table + tableNames[y];
					if (sas != null) {
						sas.updateDB(sqlQuery);
					} else {
						this.stmt.executeUpdate(sqlQuery);
					}
				}

			} // for y

			// Any exception stops the remaining drops and deletes without any message.
			for (int y = 0; y < commonTableNames.length; ++y) {
				if (ifExists(commonTableNames[y])) {

					sqlQuery = "DELETE from " + commonTableNames[y]
							+ " where MODULENAME ='" + escape(modName) + "'";
					if (sas != null) {
						sas.updateDB(sqlQuery);
					} else {
						this.stmt.executeUpdate(sqlQuery);
					}

				}

			} // for y

		} catch (Exception exe) {
		}

	} // delete

	/**
	 * Closes the connection.
	 */
	void finish() {
		try {
			con.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the TABLENAME stored for the module, or "" if there is no row or the query fails.
	 */
	String getTableName(String modName)  {
		SASClient sasClient = SnmpAPI.getSASClient();

		String sqlQuery = "SELECT TABLENAME FROM MODULETABLE WHERE MODULENAME='"
				+ escape(modName) + "'";
		java.sql.ResultSet res;
		String value = "";
		try {
			if (sasClient != null) {
				res = sasClient.queryDB(sqlQuery);
			}
			else {
				res = this.stmt.executeQuery(sqlQuery);
			}
			if (res.next()) {
				value = res.getString("TABLENAME");
			}
		} catch (SQLException ex) {
		}
		return (value);
	}

	String getTableSequence() {
		// A prefix cached by delete takes priority over computing a new one.
		if(tableSequence!=null && !"".equals(tableSequence)){
			return tableSequence;
		}

		long unique = 0;
		sas = SnmpAPI.getSASClient();
		queryString = "SELECT TABLENAME FROM MODULETABLE";
		try {
			if (sas != null) {
				rs = sas.queryDB(queryString);
			}
			else {
				rs = this.stmt.executeQuery(queryString);
			}
			String tablename = "";
			long tabSeq = 0;
			while (rs.next()) {
				tablename = rs.getString("TABLENAME");

				// Offset 6 skips the letters of "MODULE". A name without a number there is
				// ignored.
				try {
					// For example, rows "MODULE1" and "MODULE4" give a maximum of 4, so the result
					// is "MODULE5". A null or short name throws a RuntimeException and is skipped.
					tabSeq = Long.parseLong(tablename.substring(6, tablename
							.length()));
				} catch (RuntimeException ex) {
					continue;
				}
				if (tabSeq > unique) {
					unique = tabSeq;
				}
			}
			// An empty MODULETABLE gives "MODULE1". If the query itself fails, this increment is
			// skipped and the result is "MODULE0".
			unique += 1;

		} catch (Exception e) {
		}
		return (new StringBuffer().append("MODULE").append(unique).toString());
	}

	/**
	 * check table name exists in DB
	 *
	 * @param tableName
	 *            : name of table
	 */
	boolean ifExists(String tableName)  {
		// A table counts as present when a SELECT on it raises no SQLException. This method uses
		// the sas field as it was last set by the caller.
		try {
			String query = "SELECT * FROM " + tableName;

			if (sas != null) {
				sas.queryDB(query);
			} else {
				this.stmt.executeQuery(query);
			}

			return true;

		} catch (SQLException sqlEx) {
			return false;
		}

	}

	/**
	 * Inserts The Values
	 *
	 * @param tableName
	 *            Table Name
	 * @param row
	 *            Row
	 *
	 */
	void insertValues(final String tableName, final String row) {
		sas = SnmpAPI.getSASClient();

		try {
			String tk = null;
			// Records are separated by "$" and fields by "#". For example, "a#b$c#d" gives two
			// inserts, ('a','b') and ('c','d'). StringTokenizer drops empty tokens, so "a##b"
			// gives two values, not three.
			StringTokenizer row_tk = new StringTokenizer(row, "$");
			String sqlQuery = "";
			while (row_tk.hasMoreTokens()) {
				tk = row_tk.nextToken();

				StringTokenizer tkh = new StringTokenizer(tk, "#", false);
				String valString = "";
				while (tkh.hasMoreTokens()) {
					valString = valString + "'" + escape(tkh.nextToken()) + "'" + ",";
				}

				// This removes the trailing comma from the value list.
				valString = valString.substring(0, valString.length() - 1);
				try {
					sqlQuery = "INSERT INTO  " + tableName + "  VALUES" + "("
							+ valString + " )";
					// MODULETABLE rows get the current prefix appended as the final TABLENAME
					// column, so callers pass only the first three fields.
					if (tableName.equals("MODULETABLE")) {
						sqlQuery = "INSERT INTO  " + tableName + "  VALUES"
								+ "(" + valString + "," + "'" + escape(modName) + "'"
								+ " )";
					}
					if (sas != null) {
						sas.updateDB(sqlQuery);

					}

					else {

						this.stmt.executeUpdate(sqlQuery);
					}
				} catch (SQLException exe) {
				}

			} // while

		} // try
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * @param nodeName
	 * @return boolean
	 */
	public boolean isExist(String nodeName) {
		sas = SnmpAPI.getSASClient();
		String queryString = "";
		try {
			queryString = "SELECT RESOLVED FROM "
					+ "MODULETABLE WHERE MODULENAME='" + escape(nodeName) + "'";
			// With neither a client nor a statement, this falls back to the MibOperations
			// statement and gives up with false if that is also null.
			if((sas == null) && (this.stmt == null)){
				if(mibOps.stmt!=null)
					this.stmt = mibOps.stmt;
				else {
					System.out.println(SnmpUtils.getString("Connection not established:"));
					return false;
				}
			}
			if (sas != null) {
				rs = sas.queryDB(queryString);
			} else {
				rs = this.stmt.executeQuery(queryString);
			}

			// Any row for the name counts as existing, whatever its RESOLVED value is. A failed
			// query is reported and gives false.
			if (rs.next()) {
				return true;
			}
		} catch (SQLException sqlex) {

			System.out.println(SnmpUtils.getString("Table does not exist: Creating table for :")+" "+nodeName);

		}

		return false;
	}

}
