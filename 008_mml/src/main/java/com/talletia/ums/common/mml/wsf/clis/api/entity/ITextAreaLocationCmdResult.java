package com.talletia.ums.common.mml.wsf.clis.api.entity;

/**
 * 带文本区域位置的命令执行结果
 * 
 * 
 */
public interface ITextAreaLocationCmdResult extends ICmdResult
{
    /**
     * 获取开始位置
     * 
     * @return 开始位置
     */
    int getStartLocation();

    /**
     * 获取结束位置
     * 
     * @return 结束位置
     */
    int getEndLocation();
}
