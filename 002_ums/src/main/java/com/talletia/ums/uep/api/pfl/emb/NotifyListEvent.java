package com.talletia.ums.uep.api.pfl.emb;

/**
 * 邮槽消息队列事件接口
 * 
 *
 */
public interface NotifyListEvent {

    // 常量定义：邮槽上限
    int UPPERLIMIT = 1;

    // 常量定义:邮槽下限
    int LOWERLIMIT = 2;

    /**
     * 返回邮槽队列事件
     * 
     * @return 返回邮槽队列事件
     */
    int getListEvent();
}
