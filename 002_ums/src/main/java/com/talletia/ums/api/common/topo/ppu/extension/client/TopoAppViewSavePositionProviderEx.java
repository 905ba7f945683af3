/*
 * Extension that receives topology entity data when positions are saved. Implementations get the
 * whole array in one call.
 */
package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.topo.ppu.entity.TopoEntityData;

/**
 * <p>Title: TopoAppViewSavePositionProviderEx</p>
 * <p>Description: TopoAppViewSavePositionProviderEx</p>
 */
public interface TopoAppViewSavePositionProviderEx
{
    /** Extension id. */
    public static final String EXTENSION_ID = TopoAppViewSavePositionProviderEx.class.getName();

    public void savePosition(TopoEntityData[] topoEntityDatas);
}
