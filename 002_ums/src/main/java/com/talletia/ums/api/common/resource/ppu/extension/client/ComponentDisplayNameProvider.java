/*
 * Defines an extension point that maps an array of component names to display names, registered
 * under EXTENSION_ID, the interface's fully qualified class name.
 */
package com.talletia.ums.api.common.resource.ppu.extension.client;

public interface ComponentDisplayNameProvider {

    /**
     * 组件DisplayName扩展点标识ＩＤ．
     */
    String EXTENSION_ID = ComponentDisplayNameProvider.class.getName();

    /**
     * 根据获取组件显示名称．
     * 
     * @param componentNames
     *            组件名称
     * @return 组件显示名称
     */
    String[] getComponentDisplayName(String[] componentNames);
}
