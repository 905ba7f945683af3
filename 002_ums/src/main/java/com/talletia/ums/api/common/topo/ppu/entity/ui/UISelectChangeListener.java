/*
 * Receives the array of resources passed in when the selection changes.
 */
package com.talletia.ums.api.common.topo.ppu.entity.ui;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

public interface UISelectChangeListener
{
    public void selectChange(ResourceData[] selectedResources);
}
