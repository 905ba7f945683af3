/*
 * Gives the monitor service's connection-info request a fixed JCASupport, whatever the argument.
 * Calls arrive through the proxy that EMBLibInit binds.
 */
package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.uep.api.psl.systemmonitor.JCASupport;
import com.talletia.ums.uep.api.psl.systemmonitor.UmsSysMonitorException;

/**
 * SystemMonitorServiceImpl 实现获取数据库连接信息
 */
public class SystemMonitorServiceImpl extends BaseProxy {

    public JCASupport getJCAInfo(String arg0) throws UmsSysMonitorException {
        // 目前不需要具体实现，返回固定的连接信息
        return new JCASupport("java:/uep", "user", "pwd", "oracle");
    }

}
