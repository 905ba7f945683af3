/*
 * Gives a read-only view of a trap record: a validity flag, column names with their values, an
 * alarm level, a serial, a rack-to-port location and a changed flag. Because it extends
 * IProxyAble, it also yields a PojoProxy.
 */
package com.talletia.ums.n3common.api.rack.data;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations and the fields they hold must stay serializable.
 */
public interface ITrapInfo extends Serializable,IProxyAble {
    /**
     * 获取ITrapInfo有效性标志
     * 
     * @return <li>true 有效
     *         <li>false 无效
     */
    boolean isSupport();

    /**
     * 获取Trap数据的显示列名,和属性列内容对应
     * 
     */
    String[] getColNames();

    /**
     * 从Trap包内容分析出属性列内容
     * 
     */
    void tranToTrapInfo(String trapinfo[]);

    /**
     * 获得属性列内容
     * 
     */
    String[] getTrapInfo();

    /**
     * 获得告警的级别
     */
    int getLevel();

    /**
     * 获得Trap的序列号
     * 
     */
    String getSerial();

    /**
     * 获得trap的告警所在的机架号
     * 
     */
    int getRackNo();

    /**
     * 获得trap的告警所在的子架号
     * 
     */
    int getShelfNo();

    /**
     * 获得trap的告警所在的卡号
     * 
     */
    int getCardNo();

    /**
     * 获得trap的告警所在的端口号
     * 
     */
    int getPortNo();

    /**
     * 告警的状态是否被改变
     * 
     */
    boolean isInfoChanged();
}
