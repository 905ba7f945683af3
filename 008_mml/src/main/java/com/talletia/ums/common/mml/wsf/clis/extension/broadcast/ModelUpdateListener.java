/*
 * Removes the registration of a moi from OmmsInfoSvrManager when a ModelMessage for it arrives;
 * other payloads are ignored.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.broadcast;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.common.util.ModelMessage;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.extension.IBroadcastListener;
import com.talletia.ums.uep.api.util.DebugPrn;

public class ModelUpdateListener implements IBroadcastListener {
    private static DebugPrn dMsg = new DebugPrn(ModelUpdateListener.class.getName());
    /**
     * Created when the class loads, unlike the lazily created handlers in this package.
     */
    private static ModelUpdateListener listener = new ModelUpdateListener();

    public static ModelUpdateListener getInstance() {
        return listener;
    }

    public void onMessage(Object msgObject) throws CLISException {
        if (msgObject != null && msgObject instanceof ModelMessage) {
            ModelMessage modelMessage = (ModelMessage) msgObject;
            String moi = modelMessage.getMoi();
            // The loaded check limits the unregistration and its log line to mois that are
            // currently loaded, so a message for an unloaded moi does nothing.
            if (OmmsInfoSvrManager.getInstance().isOmmLoaded(moi)) {
                OmmsInfoSvrManager.getInstance().unregisMoi(moi);
                dMsg.info("remove mapping for moi : " + moi);
            }
        }
    }
}
