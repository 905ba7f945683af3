/*
 * Sends a command with an optional payload to a network element through FClientService and hands
 * the reply to an IAnObserverView. request runs sendFMsg inside an AnSwingWorker, keeps the reply
 * in the worker's ack field, and in finished wraps it with buildMsg under ACK_CODE_KEY (the
 * command code as a string) and ACK_VALUE_KEY (the reply). sendFMsg returns a caught exception as
 * the reply instead of throwing, so the view must check whether the value is an Exception.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AnFInterfaceController {
    public static final String ACK_CODE_KEY = "ackCodeKey";
    public static final String ACK_VALUE_KEY = "ackValueKey";
    private IAnObserverView view = null;

    public AnFInterfaceController(IAnObserverView view) {
        setView(view);
    }

    public IAnObserverView getView() {
        return view;
    }

    public void setView(IAnObserverView view) {
        this.view = view;
    }

    public void notify(Map map) {
        // Fails with a NullPointerException if no view was set.
        view.update(map);
    }

    public void request(String neOid, final int cmdCode, final Serializable req) {
        AnSwingWorker worker = new AnSwingWorker() {
            Serializable ack = null;

            @Override
            public Object construct() {
                ack = sendFMsg(cmdCode, neOid, req);
                return ack;
            }

            @Override
            public void finished() {
                AnFInterfaceController.this.notify(buildMsg(cmdCode, ack));
            }
        };
        worker.start();
    }

    public static Serializable sendFMsg(int cmdCode, String neOid,
                                        Serializable req) {
        Serializable ack = null;
        try {
            FClientService fService = ServiceAccess.getFClientService();
            FIMessage fMagAck = fService.requestx(creatMsgLog(cmdCode, neOid, req));
            // The reply object is read from the first section of the answer message only.
            ack = ((FIObjectSection) fMagAck.getFISectionAt(0)).getObject();
            return ack;
        } catch (Exception ex) {
            ex.printStackTrace();
            return ex;
        }
    }

    private static FIMessage creatMsgLog(int cmdCode, String neOid, Serializable req) {
        FIMessage fMsgReq = new FIMessage(cmdCode);
        // A null request produces a message with no object section.
        if (req != null) {
            FIObjectSection os = new FIObjectSection();
            os.setObject(req);
            os.setObjectLogInfo("");
            fMsgReq.addFISection(os);
        }
        fMsgReq.setResource(new String[]{neOid});
        fMsgReq.setLogDetail("TargetNode=" + fMsgReq.getTargetNode() + ",CommandCode="
                + fMsgReq.getCommandCode() + ",\nMsg="
                + String.valueOf(req));
        return fMsgReq;
    }

    private Map buildMsg(int cmdCode, Serializable rtnEntity) {
        Map map = new HashMap();
        map.put(ACK_CODE_KEY, String.valueOf(cmdCode));
        map.put(ACK_VALUE_KEY, rtnEntity);
        return map;
    }


}
