package com.talletia.ums.api.common.topo.ppu.extension.client;

/**
 * <p>Title: DefaultXmlPopupMenuProvider</p>
 * <p>Description: DefaultXmlPopupMenuProvider</p>
 */
public interface DefaultXmlPopupMenuProvider extends PopupMenuProvider {
	

	/**
     * <p>Description: 设置弹出菜单的XML文件<p>
     */
    public void setPopupMenuFile(String filePath);
}
