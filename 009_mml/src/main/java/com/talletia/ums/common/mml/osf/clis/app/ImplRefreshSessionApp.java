/*
 * Accepts a refresh-session command and does nothing with it, leaving both session and response as
 * they were.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

public class ImplRefreshSessionApp implements IApp {
    
    /**
     * Empty body: it never throws the declared CLISException.
     */
    @Override
    public void deal( ICmdRequest request, ICmdResponse response) throws CLISException {
    }
    
}
