package com.talletia.ums.common.mml.osf.timetask.timer;

import com.talletia.ums.uep.api.BaseMBean;

/**
 * 完成TimerTaskServer的启动.
 */
public interface InitTimerTaskMBean extends BaseMBean
{
    
}
