/*
 * Shows ICmdRequest payloads in the message panel. For command 190 the text comes from the MSG
 * parameters, otherwise from the request's MML; the session id comes from the SYS_SESSION
 * attribute.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.broadcast;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;

import org.apache.commons.lang.StringUtils;

/**
 * broadcast output handler
 * 
 */
public class RequestBroadcastOutputHandler extends AbstractBroadcastOutputHandler {

    private static RequestBroadcastOutputHandler handler = null;

    private RequestBroadcastOutputHandler() {

    }

    public static RequestBroadcastOutputHandler getInstance() {
        if (handler == null) {
            handler = new RequestBroadcastOutputHandler();
        }
        return handler;
    }

    public void onMessage(Object msgObject) throws CLISException {
        if (msgObject != null && msgObject instanceof ICmdRequest) {
            super.onMessage(msgObject);
        }
    }

    protected String handle(Object msgObject) throws CLISException {
        ICmdRequest request = (ICmdRequest) msgObject;
        // command 190 carries its text in the MSG parameters, one line each
        if (request.getCmdno() == 190) {
            // Null entries and values whose toString is blank are skipped, and each kept value
            // ends with a newline, so values "A", " ", "B" give "A\nB\n". No MSG parameters give
            // an empty string.
            IParaValue[] rtnPara = request.getIParaValueByName("MSG");
            if (rtnPara != null && rtnPara.length > 0) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < rtnPara.length; i++) {
                    if (rtnPara[i] != null) {
                        String msg = ((Object) rtnPara[i]).toString();
                        if (StringUtils.isNotBlank(msg)) {
                            buffer.append(msg);
                            buffer.append("\n");
                        }
                    }
                }

                return buffer.toString();
            }

            return "";
        } else {
            // A null or blank MML becomes an empty string, so this method never returns null text.
            return StringUtils.isNotBlank(request.getMML()) ? request.getMML() : "";
        }
    }

    /**
     * A missing attribute gives null, which the base class treats as visible on every terminal.
     */
    protected Long getSessionId(Object msgObject) throws CLISException {
        ICmdRequest request = (ICmdRequest) msgObject;
        Object obj = request.getAttribute("SYS_SESSION");

        return (Long) obj;
    }
}
