package com.talletia.ums.uuf.api.extension;

import com.talletia.ums.uuf.api.UpdateException;

import java.io.File;
import java.sql.Connection;
import java.util.Properties;

/**
 * 数据转换类
 *  
 */
public interface ITransferData {

    /**
     * 升级之前数据转换，由服务单元完成自身的处理
     * 
     * @param db
     *            数据库连接
     * @param oldConfigPath
     *            原配置目录
     * @param serviceUnitAttr
     *            服务单元数据属性
     * @return true：前置步骤成功 false:前置步骤失败
     * @throws UpdateException
     *             异常
     */
    public abstract boolean preTransfer(Connection db, File oldConfigPath, Properties serviceUnitAttr) throws UpdateException;

    /**
     * 升级之后数据转换，由服务单元完成自身的处理
     * 
     * @param db
     *            数据库连接
     * @param oldConfigPath
     *            原配置目录
     * @param serviceUnitAttr
     *            服务单元数据属性
     * @throws UpdateException
     *             异常
     */
    public abstract void afterTransfer(Connection db, File oldConfigPath, Properties serviceUnitAttr) throws UpdateException;

}
