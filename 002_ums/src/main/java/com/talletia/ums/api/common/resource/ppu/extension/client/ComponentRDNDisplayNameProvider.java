package com.talletia.ums.api.common.resource.ppu.extension.client;

/**
 * The extension id is the interface's fully qualified class name, so providers are looked up by
 * this type's name.
 */
public interface ComponentRDNDisplayNameProvider {

    /**
     * Component RDNdisplayname扩展点标识ＩＤ．
     */
    public static final String EXTENSION_ID = ComponentRDNDisplayNameProvider.class.getName();

    /**
     * 根据RDN获取Component RDNdisplayname．
     * 
     * @param componentRDNNames
     *            组件RDN名称
     * @return 组件RDN显示名称
     */
    public String[] getComponentRDNDisplayName(String[] componentRDNNames);
}
