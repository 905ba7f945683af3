/*
 * Abstract factory that builds a custom attribute filter panel for a given user context array.
 */
package com.talletia.ums.api.common.fm.ppu.extension.client;

public abstract class AlarmCustomAttrPanelProvider {
    /**
     * The extension key is the fully qualified class name, and the field is static but not final.
     */
    public static String EXTENSION_ID = AlarmCustomAttrPanelProvider.class.getName();

    /**
     * 获取供一般高级和嵌套高级窗口使用的自定义属性过滤器面板。
     *
     * @param currentUserContext 用户登录信息
     * @return 自定义属性过滤器面板。
     */
    public abstract AlarmCustomAttrPanel getCustomAttrPanel(String[] currentUserContext);
}
