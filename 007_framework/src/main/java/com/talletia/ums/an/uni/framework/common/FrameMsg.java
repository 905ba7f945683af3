package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.n3common.api.msg.Msg;

/**
 * 保存该插件业务的消息基类。 所有的消息体都由该类继承，便于对消息分类及作为消息来传递。 FIMessage的属性（nodedata）主要是增加消息向额外属性。
 * 
 * 
 */
public abstract class FrameMsg implements Msg {

    /**
     * 打印，记录的log串（应提供详细的描述，作为维护和问题定位的依据）。
     */
    public abstract String logString();

}
