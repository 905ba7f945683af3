/*
 * Interface whose single method returns a custom tab panel for an alarm, or null when no custom
 * tab should be shown.
 */
package com.talletia.ums.api.common.fm.ppu.extension.client;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;

/**
 * 用于给告警窗口增加自定义标签页功能。
 */
public interface AlarmCustomTabProvider {

    /**
     * The extension key is the fully qualified interface name.
     */
    public static String EXTENSION_ID = AlarmCustomTabProvider.class.getName();

    /**
     * 获取自定义TAB页
     *
     * @param data 告警数据
     * @return 自定义的TAB页，如果该告警不是自定义告警，返回NULL，即可不在告警窗口中展示自定义TAB页。
     */
    public AlarmCustomTabPanel getCustomTab(AlarmData data);
}
