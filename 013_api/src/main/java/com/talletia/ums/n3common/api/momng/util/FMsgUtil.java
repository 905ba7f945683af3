/*
 * Wraps Serializable payloads in FIMessage objects and unwraps MmReq or MmAck from them. It sends
 * asynchronous requests and publishes replies through ServiceAccess. It also converts an FIMessage
 * to and from an EMessage binary body. A payload travels as one FIObjectSection at index 0:
 * createFMsg adds it there, and getReq and getAck read it from there. All methods except
 * unregisterResponseListener are static synchronized, so those calls serialize on the class
 * object.
 */
package com.talletia.ums.n3common.api.momng.util;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.momng.msg.MmAck;
import com.talletia.ums.n3common.api.momng.msg.MmReq;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.IOException;
import java.io.Serializable;

public class FMsgUtil {
    private static DebugPrn dMsg = new DebugPrn(FMsgUtil.class.getName());

    public synchronized static FIMessage createReq(int commandCode, Serializable data) {
        return createFMsg(commandCode, data);
    }

    /**
     * Builds exactly the same message as createReq; only the method name tells a reply from a
     * request.
     */
    public synchronized static FIMessage createAck(int commandCode, Serializable data) {
        return createFMsg(commandCode, data);
    }

    public synchronized static FIMessage createErrAck(int commandCode, String errMessage, MmReq req) {
        MmAck ack = new MmAck();
        ack.req = req;
        ack.errMessage = errMessage;
        // errId -1 together with errMessage marks the ack as a failure, and the original request
        // is attached alongside it.
        ack.errId = -1;
        return createAck(commandCode, ack);
    }

    public synchronized static MmReq getReq(FIMessage fMsg) {
        MmReq req = null;
        try {
            FIObjectSection ros = (FIObjectSection) fMsg.getFISectionAt(0);
            req = (MmReq) ros.getObject();
        } catch (Exception e) {
            req = new MmReq();
        }
        return req;
    }

    public synchronized static MmAck getAck(FIMessage fMsg) {
        MmAck ack = null;
        try {
            FIObjectSection ros = (FIObjectSection) fMsg.getFISectionAt(0);
            ack = (MmAck) ros.getObject();
        } catch (Exception e) {
            // Same fallback as getReq: any failure yields a new empty MmAck instead of null.
            ack = new MmAck();
        }
        return ack;
    }

    public synchronized static FIMessage sendAsyncReq(int cmdCode, Serializable obj, ResponseListener listerner) {
        dMsg.info("sendAsyncReq :: cmdCode=" + cmdCode);
        // The built request is returned so the caller can later pass it to
        // unregisterResponseListener.
        FIMessage reqMsg = createFMsg(cmdCode, obj);

        ServiceAccess.getFClientService().requestxAsyn(reqMsg, listerner);
        return reqMsg;
    }

    public synchronized static void sendAsyncAck(FIMessage req, FIMessage ack) {
        try {
            // The reply is published against the original request; an FIException is only printed,
            // so the caller gets no failure signal.
            ServiceAccess.getFServerService().publish(req, ack);
        } catch (FIException fie) {
            fie.printStackTrace();
        }
    }

    private synchronized static FIMessage createFMsg(int commandCode, Serializable data) {
        FIMessage fMsg = new FIMessage();
        fMsg.setCommandCode(commandCode);
        // A null payload gives a message with a command code and no sections, which getReq and
        // getAck then turn into empty objects.
        if (data != null) {
            FIObjectSection os = new FIObjectSection();
            os.setObject(data);
            os.setObjectLogInfo("");
            fMsg.addFISection(os);
        }
        return fMsg;
    }

    public static void unregisterResponseListener(FIMessage fIMessage) {
        // Null is ignored; this method is not synchronized, unlike the others.
        if (null != fIMessage) {
            ServiceAccess.getFClientService().unRegisterAsynListener(fIMessage);
        }
    }

    /**
     * @param destPath
     * @param fMsg FIMessage
     * @return EMessage EMessage
     */
    public synchronized static EMessage addFMsg(Path destPath, FIMessage fMsg) {
        EMessage rtnMsg = null;

        byte[] buffer = null;
        try {
            // The whole FIMessage is serialized to bytes, and those bytes become the body of the
            // EMessage addressed to destPath; each step's exception is logged and returns null.
            buffer = CommonUtil.writeObjectToBuffer(fMsg);
        } catch (IOException ex) {
            dMsg.error("writeObjectToBuffer IOException\uff1a", ex);
            return null;
        }

        try {
            rtnMsg = DirectBinaryUtil.createDirectBinayMessage(
                    11400000, destPath, buffer);
            return rtnMsg;
        } catch (EMBException ex) {
            dMsg.error("CreateDirectBinayMessage EMBException\uff1a ", ex);
            return null;
        }

    }

    /**
     * @param embMsg EMessage
     * @return FIMessage FIMessage
     */
    public synchronized static FIMessage getFMsg(EMessage embMsg) {
        byte[] buffer = null;
        try {
            buffer = DirectBinaryUtil.getByteArrayFromEMessage(embMsg);
        } catch (EMBException ex) {
            dMsg.error("getByteArray EMBException\uff1a ", ex);
            return null;
        }

        try {
            // Reverses addFMsg: the EMessage body is deserialized, and a result that is not an
            // FIMessage is logged and returns null, as are read and class-lookup errors.
            Object fMsg = CommonUtil.writeBufferToObject(buffer);
            if (fMsg instanceof FIMessage) {
                return (FIMessage) fMsg;
            } else {
                dMsg.error("fMsg is not instanceof FIMessage, class: " + fMsg.getClass().getName());
                return null;
            }
        } catch (IOException ex) {
            dMsg.error("getFMsg IOException\uff1a", ex);
            return null;
        } catch (ClassNotFoundException ex) {
            dMsg.error("getFMsg ClassNotFoundException\uff1a", ex);
            return null;
        }
    }
    
    
}
