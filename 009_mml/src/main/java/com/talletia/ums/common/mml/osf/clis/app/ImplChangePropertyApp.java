/*
 * Accepts any request and returns without reading it, writing to the response or throwing, so the
 * command completes with no output.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

public class ImplChangePropertyApp implements IApp {
    public ImplChangePropertyApp()
    {
    }

    public void deal(ICmdRequest request, ICmdResponse response)
        throws CLISException
    {
    }
}
