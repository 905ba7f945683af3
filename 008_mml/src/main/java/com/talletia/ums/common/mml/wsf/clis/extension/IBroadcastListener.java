package com.talletia.ums.common.mml.wsf.clis.extension;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;

/**
 * 监听广播消息接口
 * 
 */
public interface IBroadcastListener
{

    /**
     * 接口角色
     */
    public static final String ROLE = IBroadcastListener.class.getName();

    /**
     * 当监听到有广播消息时采取的行为定义
     * 
     * @param message
     *            监听到的广播消息
     * @throws CLISException
     *             Command-Line Interaction Subsystem异常
     */
    public void onMessage(Object message) throws CLISException;
}
