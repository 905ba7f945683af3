package com.talletia.ums.common.mml.wsf.clis.api.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.wsf.clis.api.IHistoryCmdInfo;

import java.util.List;

/**
 * 写历史命令的类
 */
public interface IHistoryCmdClientService {
    /**
     * 服务名称
     */
    public static final String ROLE= IHistoryCmdClientService.class.getName();
    
	/**
	 * 命令存储方式为覆盖
	 */
	public static final int MODE_OVERWRITE = 0;
	
	/**
	 * 命令存储方式为追加
	 */
	public static final int MODE_APPEND = 1;
	
    /**
     * 加载历史命令
     * @return
     */
    List load() ;
    
    /**
     * 保存历史命令
     * @see IHistoryCmdClientService#MODE_APPEND
     * @see IHistoryCmdClientService#MODE_OVERWRITE
     * @param cmdInfos
     * @param mode
     */
    void save(IHistoryCmdInfo[] cmdInfos, int mode) throws CLISException;
    
    /**
     * 写出历史命令
     */
    void wirteHistoryCmds();
    
    /**
     * 获取自动保存的记录数开始点
     * @return
     */
    int loadAutoSaveStartIndex();
}
