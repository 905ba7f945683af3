/*
 * Extension contract that builds a PmMultiMoInputPanel from a resource, a component type string
 * and a modal flag.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

public interface IPmMultiMoInputPanelProvider {
    /**
     * A literal string equal to the full interface name, so it does not follow a rename.
     */
    public static final String EXTENSION_ID = "com.talletia.ums.api.common.pm.ppu.extension.wsf.IPmMultiMoInputPanelProvider";

    public PmMultiMoInputPanel getComponentInputPanel(ResourceData data,String comType,boolean isModal);
}
