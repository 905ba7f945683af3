package com.talletia.ums.n3common.api.northbound.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * define a node containing datas get from rs, conn and stmt
 */
public class ResourceQueryPack
{

    /**
     * Public fields filled by CommonResourceImpl.queryResult and released by freeDB.
     */
    public ResultSet rs;
    public Connection conn;
    public Statement stmt;

}
