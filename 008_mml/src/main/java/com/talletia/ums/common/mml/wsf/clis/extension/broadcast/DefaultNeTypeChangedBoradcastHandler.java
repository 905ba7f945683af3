/*
 * Supplies the changed managed element infos for an NE type change request, through a lazily
 * created single instance.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.broadcast;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

/**
 * default neType change broadcast handler
 * 
 */
public class DefaultNeTypeChangedBoradcastHandler {
    private static DefaultNeTypeChangedBoradcastHandler handler = null;

    private DefaultNeTypeChangedBoradcastHandler() {

    }

    public static DefaultNeTypeChangedBoradcastHandler getInstance() {
        return handler == null ? (handler = new DefaultNeTypeChangedBoradcastHandler()) : handler;
    }

    /**
     * Returns null whatever the request, so callers must handle a null result.
     */
    public ManagedElementInfo[] getChangedManagedElementInfos(ICmdRequest request) throws CLISException {
        return null;
    }
}
