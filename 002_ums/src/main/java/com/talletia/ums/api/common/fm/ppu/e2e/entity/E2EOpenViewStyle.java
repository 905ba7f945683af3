package com.talletia.ums.api.common.fm.ppu.e2e.entity;

/**
 *<pre>
 * DESCRIPTION: 端到端方法参数枚举类
 *</pre>
 */
public enum E2EOpenViewStyle {
    /**
     * Ways a view can be opened; TAB is the default in E2EQueryCurrentAlarmContext.
     */
    DIALOG,TAB,PANEL
}
