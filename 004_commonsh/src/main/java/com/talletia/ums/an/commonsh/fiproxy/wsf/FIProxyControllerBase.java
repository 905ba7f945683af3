package com.talletia.ums.an.commonsh.fiproxy.wsf;

import com.talletia.ums.an.commonsh.fiproxy.common.FIProxyException;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Client side of an FI proxy command: listens for the answer to the FIMessage it sent (kept in
 * savedFIMessage) and hands it to the handle* hooks on the event thread. An FIException whose
 * cause is the server handler's FIProxyException is an application error, any other one a
 * platform error.
 */
public abstract class FIProxyControllerBase implements ResponseListener {

    protected Logger logger = ZXLogger.getLogger(getClass().getName());

    protected NodeData nodeData = null;

    protected FIMessage savedFIMessage = null;

    protected abstract void handleResponse(int cmdCode, Msg msg);

    protected abstract void handleAppException(int cmdCode, FIException exception);

    protected abstract void handlePlatformException(int cmdCode, FIException exception);

    protected abstract void handleFinish();

    public void onResponse(final FIMessage response) {
        // Section 0 is read here on the calling thread; the hook runs later on the event dispatch
        // thread.
        final Msg msg = (Msg) ((FIObjectSection) response.getFISectionAt(0)).getObject();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                handleResponse(response.getCommandCode(), msg);
            }
        });
    }

    public void onException(final FIException ex) {
        // The code comes from savedFIMessage, not the exception, so a message must already be
        // saved; if it is null this throws.
        final int cmdCode = savedFIMessage.getCommandCode();
        logger.error("cmdCode:" + cmdCode, ex);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Only a direct cause of type FIProxyException counts as an application error. Any
                // other cause, or none, goes to handlePlatformException.
                if (ex.getCause() instanceof FIProxyException) {
                    handleAppException(cmdCode, ex);
                } else {
                    handlePlatformException(cmdCode, ex);
                }
            }
        });
    }

    public void onFinish() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                handleFinish();
            }
        });
    }

    /**
     * Stops listening for the answer to the last message sent, e.g. when its window closes.
     */
    public void unregisterResponseListener() {
        // Acts on savedFIMessage, so call it before that field is replaced.
        CommonUtil.unregisterResponseListener(savedFIMessage);
    }
}
