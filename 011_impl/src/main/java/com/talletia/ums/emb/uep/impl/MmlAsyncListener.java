/*
 * Callback for the demo client's async requests. The response, the completion and any exception
 * are only logged at key-info level, with the received object appended.
 */
package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.DebugPrn;

public class MmlAsyncListener implements AsyncMessageListener{

    DebugPrn dMsg = new DebugPrn(MmlAsyncListener.class.getName());

    public void onMessage(EMessage response) {
        dMsg.keyInfo("MmlAsyncListener : onMessage" + response);
    }

    public void onFinished() {
        dMsg.keyInfo("MmlAsyncListener : onFinished");
    }

    public void onException(EMBException ex) {
        dMsg.keyInfo("MmlAsyncListener : onException " + ex);
    }

}
