/*
 * Extension for handling a double click on a topology application view object. The clicked
 * `TopoData` is passed to `doubleClick`.
 */
package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.topo.ppu.entity.TopoData;

/**
 * <p>Title: TopoAppViewDoubleClickProviderEx</p>
 * <p>Description: TopoAppViewDoubleClickProviderEx</p>
 */
public interface TopoAppViewDoubleClickProviderEx
{
    /** Extension id. */
    public static final String EXTENSION_ID = TopoAppViewDoubleClickProviderEx.class.getName();

    public void doubleClick(TopoData topoData);
}
