package com.talletia.ums.api.common.resource.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

/**
 * 组件数据输入框
 * 
 */
public interface ComponentInputPanelProvider {

    /**
     * 组件数据输入框扩展点
     */
    public static final String EXTENSION_ID = ComponentInputPanelProvider.class.getName();

    /**
     * @param owner
     *            所有者组件
     * @param managedObjectClass
     *            邻居实体名称
     * @param componentName
     *            组件名称
     * @param selectFlag
     *            是否可以选择
     * @return 组件数据输入组件
     */
    public ComponentInputPanel getComponentInputPanel(ResourceData owner, String managedObjectClass,
            String componentName, boolean selectFlag);
}
