/*
 * Runs card statistic and card version queries. CommonStatisticUtil builds the SQL from a
 * condition, and queryResult opens a connection, prepares the statement and executes it. The
 * connection, statement and result set come back together in a ResourceQueryPack and stay open on
 * success, so the receiver must pass the pack to freeDB after reading the rows.
 */
package com.talletia.ums.n3common.api.northbound.common;

import com.talletia.ums.n3common.api.util.CardStatCondition;
import com.talletia.ums.n3common.api.util.CommonStatisticUtil;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.RackStatCondition;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * define a CommonResourceImpl to implement CommonResourceI
 */
public class CommonResourceImpl implements CommonResourceI
{

    public ResourceQueryPack getCardStatistic(CardStatCondition cond)
    {
        String condsql = CommonStatisticUtil.getCardStatistic(cond);
        return queryResult(condsql);
    }

    private ResourceQueryPack queryResult(String condsql)
    {          
       ResourceQueryPack p = new ResourceQueryPack();
        try
        {
            // If prepareStatement or executeQuery fails, the connection already opened here is
            // closed before rethrowing.
            p.conn = getConnection();
            p.stmt = p.conn.prepareStatement(condsql);
            // The pack holds a plain Statement, so it is cast back to PreparedStatement to run; no
            // parameters are bound, so condsql must be complete SQL.
            p.rs = ((PreparedStatement) p.stmt).executeQuery();
            return p;
        }
        catch (SQLException ex)
        {
            freeDB(p);
            // Only the SQLException message is carried over; the cause and SQL state are dropped.
            throw new RuntimeException(ex.getMessage());
        }        
    }    
    
    /**
     * Accepts null or a partly filled pack and closes each non-null member in the order
     * connection, statement, result set. Any exception is swallowed, so a failed close skips the
     * closes after it.
     */
    public void freeDB(ResourceQueryPack rp)
    {
        try
        {
            if (rp != null)
            {
                if (rp.conn != null)
                    rp.conn.close();
                if (rp.stmt != null)
                    rp.stmt.close();
                if (rp.rs != null)
                    rp.rs.close();
            }
        }
        catch (Exception ex)
        {
        }
    }
    
    public ResourceQueryPack getCardDetail(RackStatCondition cond)
    {
        String sql = CommonStatisticUtil.getCardVerStatisticSql(cond);
        return queryResult(sql);        
    }
    
    private Connection getConnection() 
    {
         return CommonUtil.getDBConnection();
    }
    
    private Connection mockConnection()
    {
        String url = "jdbc:JSQLConnect://203.0.113.10/database=uep";
        String driverName = "com.jnetdirect.jsql.JSQLDriver";
        Connection conn = null;
        try
        {
            Class.forName(driverName); 
            conn = DriverManager.getConnection(url,"uep","<DB_PASSWORD>");
        }
        catch (Exception ex)
        {         
        }
        return conn;
    }

}
