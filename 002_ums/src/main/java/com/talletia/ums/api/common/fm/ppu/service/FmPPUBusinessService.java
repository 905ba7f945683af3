/*
 * Interface for the real-time alarm service used by both client and server. init prepares the
 * service, and release tears it down; both can throw FMException. Listeners are added with a byte
 * array of alarm ids and removed by listener alone.
 */
package com.talletia.ums.api.common.fm.ppu.service;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmListener;
import com.talletia.ums.api.common.fm.ppu.entity.FMException;

/**
 * 客户端、服务器共用的实时告警业务接口<br>
 * 该接口的实现类中用于处理实时告警的注册和注销时的动作
 */
public interface FmPPUBusinessService {

    /**
     * The lookup role key is the fully qualified interface name.
     */
    public static final String ROLE = FmPPUBusinessService.class.getName();

    /**
     * 初始化FMM实时告警服务
     *
     */
    public void init() throws FMException;

    /**
     * 为服务实时告警消息添加监听器
     *
     * @param alarmListener 告警监听器
     */
    public void addAlarmListener(AlarmListener alarmListener, byte[] alarmIds);

    /**
     * 移除服务实时告警消息监听器
     *
     * @param alarmListener 告警监听器
     */
    public void removeAlarmListener(AlarmListener alarmListener);

    /**
     * 销毁FMM服务监听器的处理内容
     *
     */
    public void release() throws FMException;
}
