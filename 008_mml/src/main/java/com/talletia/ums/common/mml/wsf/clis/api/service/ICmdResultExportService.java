package com.talletia.ums.common.mml.wsf.clis.api.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ICmdResult;
import com.talletia.ums.uep.api.psl.vfs.FileObject;

/**
 * Exports command results to files, either by session id, from given result objects, or one file
 * per managed element under a base directory.
 */
public interface ICmdResultExportService
{
    /**
     * 服务名称
     */
    String ROLE = ICmdResultExportService.class.getName();
    
    /**
     * 导出命令结果到指定文件
     * @param sessionID
     * @param fileNamePath 文件路径
     * @throws CLISException 
     */
    public void export(String sessionID,  String fileNamePath) throws CLISException;

    /**
     * 导出命令结果
     * @param sessionID
     * @return 文件名称
     * @throws CLISException 
     */
    public String export(String sessionID) throws CLISException;
    

    /**
     * 导出命令结果
     * @param cmdResults
     * @return 文件名称
     * @throws CLISException 
     */
    public String export(ICmdResult[] cmdResults) throws CLISException;
    
    /**
     * 按网元分别导出命令结果
     * @param cmdResults
     * @param baseDir
     * @return
     * @throws CLISException
     */
    public String[] exportPerNe(ICmdResult[] cmdResults, FileObject baseDir) throws CLISException;
    
    /**
     * Exports using the given file name and returns the resulting file name as a string.
     */
    public String exportHasName(String fileName) throws CLISException;
    
}
