package com.talletia.ums.uep.protocol.snmp.mibs;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <code>JdbcACVariation</code> extends the class <code>com.talletia.ums.uep.protocol.snmp.mibs.ACVariation</code> and
 * reads the ACVariation items from the database. An <code>SQLException</code> raised while querying is printed
 * and a default value is returned.
 *<br>
 *<br><b>Methods</b>
 *<br>
 *<br>JdbcACVariation()
 *<br>JdbcACVariation(...)
 *<br>getAccess
 *<br>getCreationObjects
 *<br>getDefVal
 *<br>getDescription
 *<br>getName
 *<br>getSyntax
 *<br>getWriteSyntax
 *<br>printAccess
 *<br>
 *
 */
class JdbcACVariation extends ACVariation implements Serializable {

    private static final long serialVersionUID = 8952384191833025299L;
    
    /**
     * name of the module
     */
    String moduleName = null;    


    /**
     * name of the ACVariation
     */
    String name = null;        

    /**
     * name of the AgentCapabilities
     */
    String acmName = null;     
    
    /**
     * Query String
     */
    String queryString = null; 

    /**
     * Query String Table Name
     */
    String tableName = "";
    
    /**
     * DB ResultSet object
     */
    ResultSet rs = null;

    /**
     * <code>JdbcMibOperations</code> object
     * 
     */
    JdbcMibOperations jMibOps = null;

    /**
     * Constructor to initialize name of the module,
     * name of the variation and 
     * jMibOps
     * 
     * @param modName module name
     * @param acm Agent Capabilities Module name
     * @param vname variation module name 
     * @param jmo JdbcMibOperations object
     */
    JdbcACVariation(String modName, String acm, String vname, JdbcMibOperations jmo) {
        // Reads every field from the database on each getter call instead of holding loaded
        // values; results are not cached.
        this.moduleName = modName;
        this.name = vname;
        acmName = acm;
        jMibOps = jmo;
        // Table names are built as this prefix plus "ACVTABLE".
        tableName = jMibOps.getTableName(moduleName);
    }

    /**
     * Empty Constructor
     */
    JdbcACVariation() {
    }

    /**
     * Doubles single quotes so the value can be used inside an SQL string literal.
     */
    static String escapeSql(String value) {
        // For example O'Brien becomes O''Brien; null passes through, and the query then holds the
        // text 'null'.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns the access integer value for the mentioned ACVariation.
     * 
     * @return int access
     */
    
    public int getAccess() {
        int access = -1;
        try {
            queryString = "SELECT ACCSS FROM " + tableName + "ACVTABLE WHERE ACMNAME=" + "\'" + escapeSql(acmName) + "\'" + " AND ACVNAME=" + "\'"
                          + escapeSql(name) + "\'";
            rs = jMibOps.executeQuery(queryString);
            // Only the first matching row is used; with no row, -1 is returned.
            if (rs.next()) {
                String accessStr = rs.getString("ACCSS");

                // A missing value is stored as the text "null", not as SQL NULL; an SQL NULL here
                // would throw NullPointerException.
                if (!accessStr.equals("null")) {
                    // An access string absent from accessTable makes i null and throws
                    // NullPointerException.
                    Integer i = (Integer) JdbcMibOperations.accessTable.get(accessStr);
                    access = i.intValue();
                }
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }

        return access;
    }

    /**
     * Returns the CreationObjects in <code>Vector</code> 
     * for the mentioned ACVariation.
     * 
     * @return Vector CreationObjects
     */
    public Vector getCreationObjects() {
        Vector cO = new Vector();
        try {
            queryString = "SELECT CREAOBJ FROM " + tableName + "ACVTABLE WHERE ACMNAME=" + "\'" + escapeSql(acmName) + "\'" + " AND  ACVNAME="
                          + "\'" + escapeSql(name) + "\'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                // Brackets and commas are both delimiters, so "[a,b]" yields "a" and "b"; spaces
                // are kept in tokens.
                StringTokenizer st = new StringTokenizer(rs.getString("CREAOBJ"), "[,]");
                while (st.hasMoreTokens()) {
                    cO.addElement(st.nextToken());
                }
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return cO;
    }

    /**
     * Returns the default value initialized to the mentioned ACVariation,
     *  an empty string if not initialized.
     * 
     * @return String default value
     */
    public String getDefVal() {
        String str = "";
        try {
            queryString = "SELECT DEFVAL FROM " + tableName + "ACVTABLE WHERE ACMNAME=" + "\'" + escapeSql(acmName) + "\'" + " AND ACVNAME=" + "\'"
                          + escapeSql(name) + "\'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                str = rs.getString("DEFVAL");
                // The text "null" in the column means no default and maps to an empty string.
                if (str.equals("null"))
                    str = "";
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return str;
    }

    /**
     * Returns the description of the mentioned ACVariation.
     * 
     * @return String description of the mentioned ACVariation
     */
    public String getDescription() {

        String d = "";
        try {
            queryString = "SELECT DESCR FROM " + tableName + "ACVTABLE WHERE ACMNAME=" + "\'" + escapeSql(acmName) + "\'" + " AND ACVNAME=" + "\'"
                + escapeSql(name) + "\'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                d = rs.getString("DESCR");
                if (d.equals("null"))
                    d = "";
                else {
                    // Characters 150 and 200 are stored in place of '#' and a single quote, and
                    // are mapped back here.
                    d = d.replace((char) 150, '#');
                    d = d.replace((char) 200, '\'');
                    // A real description comes back wrapped in double quotes; the "null" case
                    // stays an empty string without quotes.
                    d = "\"" + d + "\"";
                }
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return d;
    }

    /** 
     * Returns the name of the ACVariation.
     * 
     * @return String name of the mentioned ACVariation
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the Syntax of the ACVariation. It is a type of the <code>
     * LeafSyntax</code> .
     * 
     * @return LeafSyntax of the mentioned ACVariation
     */
    public LeafSyntax getSyntax() {
        LeafSyntax ls;
        try {
            queryString = "SELECT SYNT FROM " + tableName + "ACVTABLE WHERE ACMNAME=" + "\'" + escapeSql(acmName) + "\'" + " AND ACVNAME=" + "\'"
                          + escapeSql(name) + "\'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String syntaxStr = rs.getString("SYNT");

                if (!syntaxStr.equals("null")) {
                    // Returns a new JdbcLeafSyntax for every call; no row or the text "null" gives
                    // null.
                    ls = new JdbcLeafSyntax(moduleName, syntaxStr, jMibOps);
                    return ls;
                }
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the Write Syntax of the ACVariation. It is a type of the <code>
     * LeafSyntax</code>.
     * 
     * @return LeafSyntax of the mentioned ACVariation
     */
    public LeafSyntax getWriteSyntax() {
        LeafSyntax ls;

        try {
            queryString = "SELECT WRITESYNT FROM " + tableName + "ACVTABLE WHERE ACMNAME=" + "\'" + escapeSql(acmName) + "\'" + " AND ACVNAME="
                          + "\'" + escapeSql(name) + "\'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String syntaxStr = rs.getString("WRITESYNT");

                if (!syntaxStr.equals("null")) {
                    ls = new JdbcLeafSyntax(moduleName, syntaxStr, jMibOps);
                    return ls;
                }
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the string AccessType of the ACVariation.
     * 
     * @return String AccessType of the mentioned ACVariation
     */
    String printAccess() {
        // Unlike getAccess, returns the stored access text unmapped, or an empty string when
        // absent.
        String access = "";
        try {
            queryString = "SELECT ACCSS FROM " + tableName + "ACVTABLE WHERE ACMNAME=" + "\'" + escapeSql(acmName) + "\'" + " AND ACVNAME=" + "\'"
                          + escapeSql(name) + "\'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String accessStr = rs.getString("ACCSS");

                if (!accessStr.equals("null")) {
                    access = accessStr;
                }
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }

        return access;
    }

}
