/*
 * Builds JDBC connections for the MML data source from UMS properties and wraps each in a
 * database-specific DBConnection. getDBConnection first resolves the database type through
 * getDBType, then assembles the URL from the driver title, host, port, database name and optional
 * attribute, using the separator row in driverMap that matches the title. Properties are read
 * under the csp-mml-ma.MMLMADS.ds prefix, and several fall back to the default.uep.ds prefix when
 * absent. One shared instance is handed out by getInstance and can be replaced through
 * setDBConnectionManager.
 */
package com.talletia.ums.common.mml.osf.clis.db;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

public class DBConnectionManager
{
    /**
     * Shared instance, created lazily by getInstance or installed directly by
     * setDBConnectionManager.
     */
    private static DBConnectionManager instance = null;

    private DebugPrn dMsg = new DebugPrn(DBConnectionManager.class.getName());

    private final static String ORACLE = "oracle";
    private final static String MSSQL = "mssql";
    private final static String SYBASE = "sybase";

    /**
     * Maps a driver title to its URL format row: index 0 is the title, 1 the text before the host,
     * 2 the text between port and database name, and 3 the text before the attribute string.
     */
    private HashMap driverMap = new HashMap();

    protected DBConnectionManager()
    {
        String[][] drivers = {
                {"jdbc:oracle:thin",":@",":",";"},
                {"jdbc:jtds:sybase","://","/",";"},
                {"jdbc:jtds:sqlserver","://","/",";"},
                {"jdbc:sybase:Tds",":","/","?"},
                {"jdbc:sqlserver","://",";databaseName=",";"}
        };
        for (int i=0;i<drivers.length;i++)
        {
            driverMap.put(drivers[i][0],drivers[i]);
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static DBConnectionManager getInstance()
    {
        if (instance == null)
        {
            instance = new DBConnectionManager();
        }
        return instance;
    }

    /**
     * Replaces the instance that getInstance returns; because the constructor is protected, this
     * is the way a subclass instance can be put in place.
     */
    public static void setDBConnectionManager(DBConnectionManager manager){
        instance = manager;
    }

    public DBConnection getDBConnection() throws CLISException
    {
        try
        {
            DBConnection dbConnection = null;
            // The type is resolved before anything else, so an unknown dstype fails with 8748
            // before any URL is built or connection opened.
            int type = getDBType();
            // 读取各项参数
            String driverClass = ServiceAccess.getSystemSupportService().getUMSProperty("csp-mml-ma.MMLMADS.ds.driverclass");
            if(driverClass==null){
                driverClass = ServiceAccess.getSystemSupportService().getUMSProperty("default.uep.ds.driverclass");
            }
            // 生成URL
            StringBuffer conUrl = new StringBuffer();
            String userName = ServiceAccess.getSystemSupportService().getUMSProperty("csp-mml-ma.MMLMADS.ds.user");
            String pwd = ServiceAccess.getSystemSupportService().getUMSProperty("csp-mml-ma.MMLMADS.ds.password");

            String driverTitle = ServiceAccess.getSystemSupportService().getUMSProperty("csp-mml-ma.MMLMADS.ds.drivertitle");
            if(driverTitle==null){
                driverTitle = ServiceAccess.getSystemSupportService().getUMSProperty("default.uep.ds.drivertitle");
            }
            conUrl.append(driverTitle);
            // A title with no row in driverMap throws 8748, because the separators for the rest of
            // the URL come only from that row.
            String[] format = (String[])driverMap.get(driverTitle);
            if(format==null)  throw new CLISException(8748L);
            conUrl.append(format[1]);
            conUrl.append(ServiceAccess.getSystemSupportService().getUMSProperty("csp-mml-ma.MMLMADS.ds.ip"));
            conUrl.append(":");
            String port = ServiceAccess.getSystemSupportService().getUMSProperty("csp-mml-ma.MMLMADS.ds.port");
            if(port==null) port = ServiceAccess.getSystemSupportService().getUMSProperty("default.uep.ds.port");
            conUrl.append(port);
            conUrl.append(format[2]);
            conUrl.append(ServiceAccess.getSystemSupportService().getUMSProperty("csp-mml-ma.MMLMADS.ds.databasename"));
            String attri = ServiceAccess.getSystemSupportService().getUMSProperty("csp-mml-ma.MMLMADS.ds.attribute");
            if(attri==null) attri = ServiceAccess.getSystemSupportService().getUMSProperty("default.uep.ds.attribute");
            // The separator and attribute are added only when the attribute is non-empty; for
            // example Oracle with attribute A ends in :D;A.
            if(attri!=null && attri.length()>0) conUrl.append(format[3]).append(attri);

            // 加载数据库驱动
            try
            {
                // A missing driver class is only logged; DriverManager.getConnection then succeeds
                // only if a driver for the URL is already registered.
                Class.forName(driverClass);
            }
            catch (ClassNotFoundException e)
            {
                dMsg.warn("ClassNotFoundException",e);
            }
            Connection con = DriverManager.getConnection(conUrl.toString(), userName, pwd);

            // 根据数据库类型，创建数据库连接
            switch(type)
            {
            case 1:
                dbConnection = new MSConnection(con);
                break;
            case 2:
                dbConnection = new OracleConnection(con);
                break;
            case 3:
                dbConnection = new SybaseConnection(con);
                break;
            default:
                throw new CLISException(8748L);
            }
            return dbConnection;
        }
        catch (SQLException ex)
        {
            // SQL failures while opening the connection surface as CLISException 8744 carrying the
            // SQL error code.
            throw new CLISException(8744L, new ErrorCodeException(ex, MMLUsfConst.ERROR_CODE_SQL_ERROR));
        }
    }

    /**
     * Maps the dstype property, trimmed and compared case-insensitively, to 1 for mssql, 2 for
     * oracle and 3 for sybase; when neither property is set the result is 1.
     */
    private int getDBType() throws CLISException
    {
        try
        {
            int type = 1;
            String strDbType = ServiceAccess.getSystemSupportService().getUMSProperty("csp-mml-ma.MMLMADS.ds.dstype");
            if(strDbType==null){
                strDbType = ServiceAccess.getSystemSupportService().getUMSProperty("default.uep.ds.dstype");
            }
            if(strDbType != null)
            {
                if (strDbType.trim().equalsIgnoreCase(MSSQL))
                {
                    type = 1;
                }
                else if (strDbType.trim().equalsIgnoreCase(ORACLE))
                {
                    type = 2;
                }
                else if (strDbType.trim().equalsIgnoreCase(SYBASE))
                {
                    type = 3;
                }
                else
                {
                    // Any other non-null value is rejected with 8748.
                    throw new CLISException(8748L);
                }
            }
            return type;
        }
        catch (NullPointerException ex)
        {
            // A NullPointerException raised while reading the properties is reported as
            // CLISException 8744 with the SQL error code.
            throw new CLISException(8744L, new ErrorCodeException(ex, MMLUsfConst.ERROR_CODE_SQL_ERROR));
        }
    }
}
