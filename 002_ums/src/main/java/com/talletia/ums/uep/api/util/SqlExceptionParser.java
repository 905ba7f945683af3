/*
 * Maps vendor-specific SQLException error codes to one uniform set of codes read from
 * "db-error-config.xml". The two-argument toUniformErrorCode tags the message with a database-type
 * name and passes it to the one-argument form. That form loads the configuration on first use,
 * picks a per-vendor table by searching the message for a type name, and looks up the vendor error
 * code in it. The tables and the loaded flag are static and shared by all callers. Anything that
 * cannot be resolved maps to 399.
 */
package com.talletia.ums.uep.api.util;

import com.talletia.ums.api.FrameServiceAccess;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class SqlExceptionParser
	{
	    static final int UNKOWN_DBTYPE = 0;
	
	    static final int SQLSERVER = 1;
	
	    static final int ORACLE = 2;
	
	    public static final String ORA_TYPE = "ORACLE";
	
	    public static final String MSSQL_TYPE = "MSSQL";
	
	    public static final String MSSQL7_TYPE = "MSSQL7";
	
	    public static final String MYSQL_TYPE = "MYSQL";
	
	    public static final String SYBASE_TYPE = "SYBASE";
	
	    public static final String SQL_CONN_TYPE1 = "Connection handle has been closed and is unusable";
	
	    public static final String SQL_CONN_TYPE2 = "Connection handle is not currently associated with a ManagedConnection";
	
	    /**
	     * Returned whenever no mapping is found: a null exception, configuration that is not
	     * loaded, an unknown type, or a code with no table entry.
	     */
	    static final int UNKOWN_ERROR = 399;
	
	    // Prefixes the message with the database type so that the matching error map is chosen.
	    public static int toUniformErrorCode(SQLException e, String dsType)
	        {
	            // With a dsType that matches none of the five names, re stays null and the
	            // delegate returns 399. The wrapper keeps SQLState, the vendor code and the
	            // chained exception. For example, Oracle error 1 with message "unique constraint"
	            // becomes "ORACLEunique constraint" with error code 1.
	            SQLException re = null;
	        
	            if (dsType.equals(ORA_TYPE))
	                {
	                    re = new SQLException(ORA_TYPE + e.getMessage(), e.getSQLState(), e.getErrorCode());
	                    re.setNextException(e.getNextException());
	                }
	            else if (dsType.equals(MSSQL_TYPE))
	                {
	                    re = new SQLException(MSSQL_TYPE + e.getMessage(), e.getSQLState(), e.getErrorCode());
	                    re.setNextException(e.getNextException());
	                }
	            else if (dsType.equals(MSSQL7_TYPE))
	                {
	                    re = new SQLException(MSSQL7_TYPE + e.getMessage(), e.getSQLState(), e.getErrorCode());
	                    re.setNextException(e.getNextException());
	                }
	            else if (dsType.equals(MYSQL_TYPE))
	                {
	                    re = new SQLException(MYSQL_TYPE + e.getMessage(), e.getSQLState(), e.getErrorCode());
	                    re.setNextException(e.getNextException());
	                }
	            else if (dsType.equals(SYBASE_TYPE))
	                {
	                    re = new SQLException(SYBASE_TYPE + e.getMessage(), e.getSQLState(), e.getErrorCode());
	                    re.setNextException(e.getNextException());
	                }
	        
	            return toUniformErrorCode(re);
	        }
	
	    /**
	     * Resolves the uniform code from the vendor error code as text. For example, a message
	     * containing "ORACLE" with error code 1 looks up key "1" in oracleErrorMap; if the table
	     * maps "1" to "501", the method returns 501.
	     */
	    public static int toUniformErrorCode(SQLException e)
	        {
	    
	            if (e == null)
	                {
	                    return UNKOWN_ERROR;
	                }
	        
	            if (!loaded)
	                {
	                    loadErrorConfig();
	                }
	        
	            // Loading can fail because of a missing file, a parse error or an unknown element.
	            // Each such call then tries the load again and returns 399.
	            if (!loaded)
	                {
	            
	                    return UNKOWN_ERROR;
	                }
	        
	            int resultErrorCode = UNKOWN_ERROR;
	            int errorCode = e.getErrorCode();
	            String key = String.valueOf(errorCode);
	        
	            String s = null;
	        
	            // The name is searched anywhere in the message, not only at its start, so a vendor
	            // message that itself contains one of the names can select that table; the order
	            // of the checks settles overlaps.
	            if (e.getMessage().indexOf(ORA_TYPE) != -1)
	                {
	                    s = (String) oracleErrorMap.get(key);
	                
	                    if (s != null)
	                        {
	                            // A non-numeric code value in the configuration makes
	                            // Integer.parseInt throw NumberFormatException out of this method.
	                            resultErrorCode = Integer.parseInt(s);
	                        }
	                    else
	                        {
	                            resultErrorCode = UNKOWN_ERROR;
	                        }
	                }
	            else if (e.getMessage().indexOf(MSSQL7_TYPE) != -1)
	                {
	                    s = (String) sql7serverErrorMap.get(key);
	                
	                    if (s != null)
	                        {
	                            resultErrorCode = Integer.parseInt(s);
	                        }
	                    else
	                        {
	                            resultErrorCode = UNKOWN_ERROR;
	                        }
	                }
	            else if (e.getMessage().indexOf(MSSQL_TYPE) != -1)
	                {
	                    s = (String) sqlserverErrorMap.get(key);
	                
	                    if (s != null)
	                        {
	                            resultErrorCode = Integer.parseInt(s);
	                        }
	                    else
	                        {
	                            resultErrorCode = UNKOWN_ERROR;
	                        }
	                }
	            else if (e.getMessage().indexOf(MYSQL_TYPE) != -1)
	                {
	                    s = (String) mysqlErrorMap.get(key);
	                
	                    if (s != null)
	                        {
	                            resultErrorCode = Integer.parseInt(s);
	                        }
	                    else
	                        {
	                            resultErrorCode = UNKOWN_ERROR;
	                        }
	                }
	            else if (e.getMessage().indexOf(SYBASE_TYPE) != -1)
	                {
	                    s = (String) sybaseErrorMap.get(key);
	                
	                    if (s != null)
	                        {
	                            resultErrorCode = Integer.parseInt(s);
	                        }
	                    else
	                        {
	                            resultErrorCode = UNKOWN_ERROR;
	                        }
	                }
	            else
	                {
	                    // With no type name in the message, two known connection messages are
	                    // matched whole and without case only to choose the warning text; either
	                    // way the result stays 399.
	                    if (e.getMessage().equalsIgnoreCase(SQL_CONN_TYPE1)
	                        || e.getMessage().equalsIgnoreCase(SQL_CONN_TYPE2))
	                        {
	                            debug.warn("SQL connection is not available for the moment.");
	                        }
	                    else
	                        {
	                            debug.warn("unkown database type");
	                        }
	                }
	        
	            return resultErrorCode;
	        }
	
	    /**
	     * Manual check that connects through JDBC, runs a statement and prints the vendor code,
	     * the message and the mapped code. It calls the one-argument form, so the result is 399
	     * unless the driver's message happens to contain a type name.
	     */
	    public static void main(String[] args)
	        {
	    
	            try
	                {
	                    Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
	                
	                    Class.forName("oracle.jdbc.driver.OracleDriver");
	                
	                    Connection conNormal = null;
	                
	                    conNormal = DriverManager.getConnection("jdbc:microsoft:sqlserver://10.197.33.110:1433",
	                        "uep", "PASSWORD");
	                
	                    Statement stmt = conNormal.createStatement();
	                
	                    String sql = "select * from IPNode where WW = ''";
	                
	                    stmt.executeUpdate(sql);
	                }
	            catch (Exception e)
	                {
	                    SQLException ex = (SQLException) e;
	                
	                    System.out.println(ex.getErrorCode());
	                
	                    System.out.println(ex.getMessage());
	                
	                    System.out.println(toUniformErrorCode(ex));
	                }
	        }
	
	    /**
	     * Reads the first file the support service returns for "db-error-config.xml". It fills the
	     * vendor tables from root children named oracle, sqlserver, mssql7, mysql or sybase,
	     * matched without case, taking originCode-to-code pairs from each child's children. loaded
	     * is set only after every child has been processed.
	     */
	    private static void loadErrorConfig()
	        {
	            File[] files = FrameServiceAccess.getSystemSupportService().getFiles("db-error-config.xml");
	        
	            if (files == null || files.length == 0)
	                {
	                    debug.warn("not found config file");
	                
	                    return;
	                }
	        
	            SAXBuilder saxBuilder = new SAXBuilder(false);
	        
	            Document configDoc = null;
	        
	            try
	                {
	                    configDoc = saxBuilder.build(files[0]);
	                }
	            catch (Exception e)
	                {
	                    // A parse error returns without a warning and leaves loaded false.
	                    return;
	                }
	        
	            Element root = configDoc.getRootElement();
	            List elements = root.getChildren();
	        
	            for (int i = 0; i < elements.size(); i++)
	                {
	                    Element ele = (Element) elements.get(i);
	                
	                    Hashtable errorMap = null;
	                
	                    if (ele.getName().equalsIgnoreCase("oracle"))
	                        {
	                            errorMap = oracleErrorMap;
	                        }
	                    else if (ele.getName().equalsIgnoreCase("sqlserver"))
	                        {
	                            errorMap = sqlserverErrorMap;
	                        }
	                    else if (ele.getName().equalsIgnoreCase("mssql7"))
	                        {
	                            errorMap = sql7serverErrorMap;
	                        }
	                    else if (ele.getName().equalsIgnoreCase("mysql"))
	                        {
	                            errorMap = mysqlErrorMap;
	                        }
	                    else if (ele.getName().equalsIgnoreCase("sybase"))
	                        {
	                            errorMap = sybaseErrorMap;
	                        }
	                    else
	                        {
	                            // An unrecognized vendor element stops loading. Tables filled by
	                            // earlier elements keep their entries, and because loaded stays
	                            // false, the next call reads the file again and puts the same
	                            // pairs once more.
	                            debug.warn("bad config file");
	                        
	                            return;
	                        }
	                
	                    List errors = ele.getChildren();
	                
	                    ListIterator iter = errors.listIterator();
	                
	                    Element errorEle = null;
	                
	                    while (iter.hasNext())
	                        {
	                            errorEle = (Element) iter.next();
	                        
	                            String key = errorEle.getAttributeValue("originCode");
	                        
	                            String value = errorEle.getAttributeValue("code");
	                        
	                            // Hashtable rejects null keys and values, so an error element
	                            // without originCode or code throws NullPointerException here.
	                            errorMap.put(key, value);
	                        }
	                }
	        
	            loaded = true;
	        }
	
	    /**
	     * Each vendor table maps the vendor error code as text to the uniform code as text. Keys
	     * are compared as strings built with String.valueOf, so "1" matches but "01" does not.
	     */
	    private static Hashtable oracleErrorMap = new Hashtable();
	
	    private static Hashtable sqlserverErrorMap = new Hashtable();
	
	    private static Hashtable mysqlErrorMap = new Hashtable();
	
	    private static Hashtable sql7serverErrorMap = new Hashtable();
	
	    private static Hashtable sybaseErrorMap = new Hashtable();
	
	    private static DebugPrn debug = new DebugPrn(SqlExceptionParser.class.toString());
	
	    /**
	     * Set after a complete load; while it is false, every conversion tries loading again.
	     */
	    private static boolean loaded = false;
	}
