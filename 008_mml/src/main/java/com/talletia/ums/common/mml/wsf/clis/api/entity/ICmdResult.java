package com.talletia.ums.common.mml.wsf.clis.api.entity;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;

/**
 * Result of one MML command on one managed element; the iterators and record count may throw
 * CLISException, so reading results can fail after the command has run.
 */
public interface ICmdResult extends Serializable
{
    /**
     * 用于获取当前接口中的MML命令
     * @return 执行的 MML命令
     */
    String getMml();

    /**
     * 用于获取MML命令的执行结果码
     * @return 返回结果
     */
    long getResultCode();
    
    /**
     * 用于获取MML命令的命令Code
     * @return
     */
    int getCmdCode();
    
    /**
     * 用于获得执行该MML命令的网元信息
     * */
    ManagedElementInfo getRuntimeNeInfo();
    
    /**
     * 用于获取未格式化的结果迭代器
     * @return return
     * @throws CLISException if
     */
    Iterator  resultIteratorNotFormat()  throws CLISException;
    
    /**
     * 返回格式化后的结果迭代器
     * @return
     * @throws CLISException
     */
    Iterator  resultIterator()  throws CLISException;
    
    /**
     * 用于获得该命令发生的时间
     * @return
     */
    Date getRuntime();
    
    /**
     * 用于获得该命令返回的记录数
     * @return
     */
    long getRecordCount() throws CLISException;
}
