/*
 * Sets the session's open-broadcast flag from the request's isOpen parameter and leaves the
 * response untouched.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.mml.common.impl.ImplCmdSession;

public class ImplOpenBroadcastApp implements IApp {
    
    @Override
    public void deal( ICmdRequest request, ICmdResponse response) throws CLISException {
        ImplCmdSession session = (ImplCmdSession) request.getCmdSession();
        IParaValue[] vs = request.getIParaValueByName("isOpen");
        // Only the first isOpen value is read; an empty array throws
        // ArrayIndexOutOfBoundsException.
        session.setOpenBroadcast(vs[0].getBoolean());
    }
    
}
