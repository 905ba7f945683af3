package com.talletia.ums.api.common.mml.ppu.entity.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;

/**
 * java类说明:定时器控制接口
 *
 */

public interface TimerControl
{
    /**
     * 方法功能描述
     *
     * 是否是超时的状态
     * @return TRUE超时 FALSE未超时
     */
    public boolean isOutControl();

    /**
     * 方法功能描述
     *
     * 删除某个会话
     */
    public void delTTL();

    /**
     * 方法功能描述
     *
     * 处理会话超时
     * @throws CLISException 
     */
    public void outControlDeal() throws CLISException;
}
