/*
 * Resolves the command info for a broadcast payload for the output handlers, through a lazily
 * created single instance.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.broadcast;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;

/**
 * default broadcast handler
 * 
 */
public class DefaultBroadcastHandler {
    private static DefaultBroadcastHandler handler = null;

    private DefaultBroadcastHandler() {

    }

    public static DefaultBroadcastHandler getInstance() {
        if (handler == null) {
            handler = new DefaultBroadcastHandler();
        }
        return handler;
    }

    public CmdInfo getCmdInfo(Object msgObject) throws CLISException {
        if (msgObject != null) {
            // These defaults remain for payloads of any other type and are still passed to the
            // lookup.
            int cmdCode = -1;
            String moi = null;

            // Request, response and broadcast objects are checked in that order, each giving its
            // command number and moi.
            if (msgObject instanceof ICmdRequest) {
                cmdCode = ((ICmdRequest) msgObject).getCmdno();
                moi = ((ICmdRequest) msgObject).getOmmMoi();
            } else if (msgObject instanceof ICmdResponse) {
                cmdCode = ((ICmdResponse) msgObject).getCmdno();
                moi = ((ICmdResponse) msgObject).getOmmMoi();
            } else if (msgObject instanceof ICmdBroadCast) {
                cmdCode = ((ICmdBroadCast) msgObject).getCmdno();
                moi = ((ICmdBroadCast) msgObject).getOmmMoi();
            }

            // A lookup failure returns null, like a null input; AbstractBroadcastOutputHandler
            // treats null as nothing to display.
            try {
                return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, cmdCode);
            } catch (CLISException e) {
                return null;
            }

        }

        return null;
    }
}
