package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

/**
 * <p>Title: DoubleClickTopoDataProvider</p>
 * <p>Description: DoubleClickTopoDataProvider</p>
 */
public interface DoubleClickTopoDataProvider
{
	 /** Extension id. */
    public static final String EXTENSION_ID = DoubleClickTopoDataProvider.class.getName();

    /**
     * <p>Description: 双击对象之后</p>
     */
    public void doubleClick(ResourceData resourceData);
}
