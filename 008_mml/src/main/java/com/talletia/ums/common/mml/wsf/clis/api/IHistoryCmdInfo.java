/*
 * Describes one executed history command: its code, run time, selected network elements, MML text
 * and a mutable result status held as a string constant. Parameter values are read through
 * getCmdParamValues for a given set of elements.
 */
package com.talletia.ums.common.mml.wsf.clis.api;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataReader;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * FCLI 历史命令信息
 */
public interface IHistoryCmdInfo extends Serializable {

	
	/**
	 * 全部失败
	 */
	public static final String RESULT_STATUS_ALL_FAIL="ALL_FAIL";
	
	/**
	 * 部分成功
	 */
	public static final String RESULT_STATUS_PART_SUCCESS="PART_SUCCESS";
	
	/**
	 * 全部成功
	 */
	public static final String RESULT_STATUS_ALL_SUCCESS="ALL_SUCCESS";
	
	/**
	 * SUCCESS and FAIL are not among the values that the getResultStatus and setResultStatus docs
	 * point to, which name only the ALL_ and PART_ constants.
	 */
	public static final String RESULT_STATUS_SUCCESS="SUCCESS";
	
	public static final String RESULT_STATUS_FAIL="FAIL";
    /**
     * 获取命令code
     * @return
     */
    int getCmdCode();

    /**
     * 获取命令执行时间
     * @return
     */
    Date getRuntime();
       
    /**
     * 用于获取该信令运行时选择的网元信息
     * @return
     */
    ManagedElementInfo[] getRuntimeNeInfos();
    
    /**
     * 用于获取该信令执行后的结果状态
	 * @return
     * @see IHistoryCmdInfo#RESULT_STATUS_ALL_FAIL
     * @see IHistoryCmdInfo#RESULT_STATUS_ALL_SUCCESS
     * @see IHistoryCmdInfo#RESULT_STATUS_PART_SUCCESS
     */
    String getResultStatus();
    
    /**
     * 设定命令运行的返回的结果状态
     * @see IHistoryCmdInfo#RESULT_STATUS_ALL_FAIL
     * @see IHistoryCmdInfo#RESULT_STATUS_ALL_SUCCESS
     * @see IHistoryCmdInfo#RESULT_STATUS_PART_SUCCESS
     */
    void setResultStatus(String resultStatus);
    
    /**
     * Returns a reader over parameter values for the given elements, with startIndex and slotSize
     * passed as longs; failures surface as CLISException.
     */
    ICmdDataReader getCmdParamValues(ManagedElementInfo[] emes, long startIndex, long slotSize) throws CLISException;

    /**
     * 返回执行的MML命令
     * @return
     */
    String getMml();
    
    
}
