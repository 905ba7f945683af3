package com.talletia.ums.common.mml.wsf.clis.extension;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.uep.api.pfl.mainframe.ClientViewContext;

/**
 * 监听CLIS-CLIENT视图状态接口
 * 
 */
public interface IClientViewController
{

    /**
     * 监听CLIS客户端视图环境
     */
    public static final String ROLE = IClientViewController.class.getName();

    /**
     * 
     * 项目初始化
     * 
     * @param context
     *            视图context
     * @throws CLISException
     *             Command-Line Interaction Subsystem异常
     */
    public void init(ClientViewContext context) throws CLISException;

    /**
     * 当监听到视图环境出现问题的时候的操作
     * 
     * @throws CLISException
     *             Command-Line Interaction Subsystem异常
     */
    public void destory() throws CLISException;
}
