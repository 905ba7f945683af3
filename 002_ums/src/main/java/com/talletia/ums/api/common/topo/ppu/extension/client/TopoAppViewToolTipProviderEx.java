package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.topo.ppu.entity.TopoData;

/**
 * <p>Title: TopoAppViewToolTipProviderEx</p>
 * <p>Description: TopoAppViewToolTipProviderEx</p>
 */
public interface TopoAppViewToolTipProviderEx
{
	  /** Extension id. */
    public static final String EXTENSION_ID = TopoAppViewToolTipProviderEx.class.getName();

    /**
     * <p>Description: 应用层提供的topoData对象的Tip</p>
     */
    public String[] getToolTip(TopoData topoData);
}
