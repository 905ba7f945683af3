package com.talletia.ums.uep.api.pfl.emb;

/**
 * 邮槽上下限事件监听器
 *
 */
public interface NotifyListEventListener {

    /**
     * 处理邮槽事件
     * 
     * @param event           事件常量数据
     */
    void onEvent(NotifyListEvent event);
}
