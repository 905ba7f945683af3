package com.talletia.ums.api.common.fm.ppu.entity;

import java.io.Serializable;

/**
 * FM PPU 接口。本接口提供客户端对告警过滤规则的信息提供。<br>
 * 客户可定制化过滤规则提供给FM。具体规则使用细节请洽详 测试用例
 * 
 */
public interface AlarmDataFilter extends Serializable {

    /**
     * 
     * 是否需要对告警做过滤<br>
     * 
     * @param alarmData
     *            某一条告警
     * @return 当返回值为true的时候，该告警可以过滤掉    当返回值为false的时候，那么该告警需要被保留。
     */
    public boolean accept(AlarmData alarmData);
}
