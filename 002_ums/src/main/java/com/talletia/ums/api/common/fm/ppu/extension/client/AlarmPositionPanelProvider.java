package com.talletia.ums.api.common.fm.ppu.extension.client;

/**
 * 该扩展主要用于为自定义告警属性定位提供的自定义窗口。
 */
public interface AlarmPositionPanelProvider {

    /**
     * Extension key is the interface's fully qualified name, the same pattern used by the other
     * providers.
     */
    public static String EXTENSION_ID = AlarmPositionPanelProvider.class.getName();

    /**
     * @param currentUserContext 用户登录信息
     * @param warningLevel       告警对象的warningLevel
     * @return 自定义属性定位窗口
     */
    public AlarmPositionPanel getPositionPanel(String[] currentUserContext, String warningLevel);
}
