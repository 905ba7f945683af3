package com.talletia.ums.uif.api.capacity;

import com.talletia.ums.uif.api.furdev.IFurDevService;
import com.talletia.ums.uif.api.stepplugin.service.parameter.UserSetValue;

/**
 * 扩容缩容子流程处理接口业务里的上下文属性接口项。
 * 
 */
public interface ICapacityChangeService extends IFurDevService
{
    /**
     * 返回界面用户输入的容量参数
     * 
     * @return
     */
    public UserSetValue getUserSetValue();

    /**
     * 返回源容量对象ID
     * 
     * @return 源容量ID
     */
    public String getOriginCapID();

    /**
     * 返回目标容量对象ID
     * 
     * @return 目标容量ID
     */
    public String getTargetCapID();
}
