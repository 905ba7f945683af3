package com.talletia.ums.uuf.api.btbk;

import java.io.File;
import java.util.Properties;

/**
 * 定义大表备份接口，由服务单元提供实现的类，外部调用。
 *  
 */
public interface BackupGreatTabelData
{
    /** 私有属性：连接Key：主机ip */
    public static final String DB_IP = "ip";

    /** 私有属性：连接Key：主机端口 */
    public static final String DB_PORT = "port";

    /** 私有属性：连接Key：用户名 */
    public static final String DB_USER = "user";

    /** 私有属性：连接Key：密码 */
    public static final String DB_PWD = "password";

    /** 私有属性：连接Key：sid */
    public static final String DB_INST_NAME = "sid";

    /** 私有属性：连接Key：数据库类型 */
    public static final String DB_TYPE = "dbtype";

    /** 数据库类型标识：Oracle */
    public static final int DB_TYPE_ORACLE = 1;

    /** 数据库类型标识：微软SQLServer */
    public static final int DB_TYPE_MSSQL = 2;

    /** 数据库类型标识：Sybase */
    public static final int DB_TYPE_SYSBASE = 3;

    /** 数据库类型标识：HSQL */
    public static final int DB_TYPE_HSQL = 4;

    /** 动态属性：所有数据源属性信息 */
    public static final String ALL_DS_INFO = "ALL_DS_INFO";

    /**
     * 备份数据
     * 
     * @param dsInfo
     *            数据源属性
     * @param saveFile
     *            存储文件名称
     * @param backupPath
     *            备份目录
     * @param tableStr
     *            指定备份的表名称和where子句组成的字段，多个表之间用“||”隔开
     * @throws BackupException
     *             异常
     */
    public void backupBigData(Properties dsInfo, String saveFile, File backupPath, StringBuffer tableStr) throws BackupException;

    /**
     * 恢复数据
     * 
     * @param dsInfo
     *            属性
     * @param backupFile
     *            需要恢复的备份文件名称
     * @param tableMsg
     *            表恢复的信息
     * @throws BackupException
     *             异常
     */
    public void restoreBigData(Properties dsInfo, File backupFile, StringBuffer tableMsg) throws BackupException;
}
