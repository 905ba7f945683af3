package com.talletia.ums.uep.protocol.snmp.mibs;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <code>JdbcAgentCapabilitiesModule</code> extends the class <code>com.talletia.ums.uep.protocol.snmp.mibs.AgentCapabilitiesModule
 * </code> and reads the AgentCapabilities item from the database. An <code>SQLException</code> raised while
 * querying is printed and a default value is returned.
 * <br>
 * <br><b>Methods</b>
 * <br>
 * <br>JdbcAgentCapabilitiesModule(String modName, String ag, JdbcMibOperations jmo)
 * <br>getACVariations
 * <br>getAccess
 * <br>getCreationRequires
 * <br>getDefval
 * <br>getIncludes
 * <br>getSupports
 * <br>getSyntax
 * <br>getVariation
 * <br>getVariationDescription
 * <br>getWriteSyntax
 *
 */

class JdbcAgentCapabilitiesModule extends AgentCapabilitiesModule implements Serializable {

    /**
     * Every getter queries the database afresh; none of the inherited vectors are filled.
     */
    private static final long serialVersionUID = 8067936145840901726L;

    String queryString = null; //Query string

    /**
     * sql result set
     */
    ResultSet rs = null;

    /**
     * name of the module
     */
    String moduleName = null;

    /**
     * name of the Agent Capabilites Model
     */
    String name = null;

    /**
     * name of the Agent Capabilites Model Table
     */
    String tableName = "";

    /**
     * JdbcMibOperations data member
     */
    JdbcMibOperations jMibOps = null;

    /**
     * constructor
     * 
     * @param modName The module of interest.
     * @param ag The Agent Capabilities object of interest.
     * @param jmo JdbcMibOperations object
     */

    public JdbcAgentCapabilitiesModule(String modName, String ag, JdbcMibOperations jmo) {
        this.moduleName = modName;
        this.name = ag;
        this.jMibOps = jmo;
        tableName = jMibOps.getTableName(moduleName);
    }

    /**
     * Returns a vector containing the ACVariation objects
     * included in a particular AgentCapabilities item.
     * 
     * @return vector of ACVariation objects
     */

    public Vector getACVariations() {

        StringTokenizer st;
        Vector acvs = new Vector();

        try {
            queryString = "SELECT ACVNAME FROM " + tableName + "ACMTABLE WHERE ACMNAME=" + "\'" + JdbcACVariation.escapeSql(name) + "\'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                // Names are split on spaces and commas, and the token "null" is dropped.
                st = new StringTokenizer(rs.getString("ACVNAME"), " ,");
                String s = "";
                while (st.hasMoreTokens()) {
                    s = st.nextToken();
                    if (!s.equals("null"))
                        acvs.addElement(new JdbcACVariation(moduleName, name, s, jMibOps));
                }
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return acvs;
    }

    /**
     * Returns a vector of Strings containing the access of the
     * ACVariation items which have one.
     *
     * @return vector of Strings
     */
    public Vector getAccess() {
        // Variations without access are skipped, so indexes here need not match getACVariations.
        Vector ac = new Vector();
        Vector v = getACVariations();
        String val = "";
        for (int i = 0; i < v.size(); i++) {
            val = ((JdbcACVariation) v.elementAt(i)).printAccess();
            if (!val.equals("")) ac.addElement(val);
        }
        return ac;
    }

    /**
     * Returns a vector containing creationObjects which are mentioned in <code>
     * com.talletia.ums.uep.protocol.snmp.mibs.ACVariation </code> itmes.
     * 
     * @return vector of creation object vectors
     */
    public Vector getCreationRequires() {
        Vector creReq = new Vector();
        // Each element is a Vector of creation object names, not the comma-joined string the
        // parent stores.
        Vector v = getACVariations();
        for (int i = 0; i < v.size(); i++) {
            creReq.addElement(((JdbcACVariation) v.elementAt(i)).getCreationObjects());
        }
        return creReq;
    }

    /**
     * Returns a vector of Strings containing the default values initialized to <code>
     * com.talletia.ums.uep.protocol.snmp.mibs.ACVariation </code> items.
     * 
     * @return vector of values
     */
    public Vector getDefval() {
        Vector dval = new Vector();
        Vector v = getACVariations();
        for (int i = 0; i < v.size(); i++) {
            dval.addElement(((JdbcACVariation) v.elementAt(i)).getDefVal());
        }
        return dval;
    }

    /**
     * Returns the Includes clause of the AgentCapabilities
     * item.
     * 
     * @return String of included groups
     */

    public String getIncludes() {

        try {

            queryString = "SELECT ACVINCLUDES FROM " + tableName + "ACMTABLE WHERE ACMNAME=" + "\'" + JdbcACVariation.escapeSql(name) + "\'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String s = rs.getString("ACVINCLUDES");             
               // Strips the first and last characters, which are taken to be brackets; a value
               // shorter than two characters throws StringIndexOutOfBoundsException.
               return s.substring(1, s.length()-1);
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return "";
    }

    /**
     * Returns a Strings containing the Supports clause of the
     * AgentCapabilities item.
     *
     * @return String in the Supports Item
     */
    public String getSupports() {
        try {
            queryString = "SELECT SUPPORTS FROM " + tableName + "ACMTABLE WHERE ACMNAME=" + "\'" + JdbcACVariation.escapeSql(name) + "\'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) return rs.getString("SUPPORTS");
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return "";
    }

    /**
     * Returns a vector of LeafSyntax objects which hold syntax
     * information specific to this AgentCapabilities item.  
     * 
     * @return vector of LeafSyntax objects
     */

    public Vector getSyntax() {
        Vector syntax = new Vector();
        Vector v = getACVariations();
        for (int i = 0; i < v.size(); i++) {
            syntax.addElement(((JdbcACVariation) v.elementAt(i)).getSyntax());
        }
        return syntax;
    }

    /**
     * Returns a vector containing variations of the
     * AgentCapabilities model.
     * 
     * @return Vector of variations 
     */
    public Vector getVariation() {
        Vector vna = new Vector();

        queryString = "SELECT ACVNAME FROM " + tableName + "ACMTABLE WHERE ACMNAME=" + "\'" + JdbcACVariation.escapeSql(name) + "\'";

        try {
            rs = jMibOps.executeQuery(queryString);

            if (rs.next()) {
                String str = rs.getString("ACVNAME");
                // Unlike getACVariations, the token "null" is kept, so the two results can differ
                // in length.
                StringTokenizer st = new StringTokenizer(str, ", ");

                while (st.hasMoreTokens())
                    vna.addElement(st.nextToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vna;
    }

    /**
     * Returns a vector of Strings containing the Description clause of
     * <code>com.talletia.ums.uep.protocol.snmp.mibs.ACVariation</code> items.
     * 
     * @return vector of description Strings
     */
    public Vector getVariationDescription() {
        Vector descr = new Vector();
        // Each variation runs its own query, so this makes one query per variation plus one for
        // the list.
        Vector v = getACVariations();
        for (int i = 0; i < v.size(); i++) {
            descr.addElement(((JdbcACVariation) v.elementAt(i)).getDescription());
        }
        return descr;
    }

    /**
     * Returns a vector of LeafSyntax objects which hold syntax information specific to this AgentCapabilities item for
     * write.
     * @return vector of LeafSyntax objects
     */

    public Vector getWriteSyntax() {
        Vector wsyntax = new Vector();
        Vector v = getACVariations();
        for (int i = 0; i < v.size(); i++) {
            wsyntax.addElement(((JdbcACVariation) v.elementAt(i)).getWriteSyntax());
        }
        return wsyntax;
    }

}
