/*
 * Serves as both an asynchronous-reply listener and a notification listener, and relays each
 * Outputmml answer back to the sender of the original request through asyncResponse, using the ACK
 * MML code. isAsycmdEnd becomes true when an answer marks itself as the last one, when onFinished
 * is called, or after onException. The sessionid, moi and random fields are read only to build the
 * failure answer in onException.
 */
package com.talletia.ums.common.mml.osf.clis.lamination;

import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.List;

/**
 * 异步监听处理类
 */
public class MmlSouthAsynListener implements AsyncMessageListener,NotificationListener
{
    /**
     * DebugPrn
     */
    private static DebugPrn dMsg = new DebugPrn(MmlSouthAsynListener.class.getName());
    
    public static int EMS_3X = 0;
    public static int EMS_4X = 1;
       
    /**
     * sessionid
     */
    private long sessionid = 0;
    
    /**
     * moi
     */
    private String moi = "LOCAL_MOI";
    
    /**
     * random
     */
    private int random = 0;

    /**
     * The request being answered; every relayed answer is sent as a response to this message.
     */
    private EMessage requestMesg = null;
    
    private boolean isAsycmdEnd = false;
    
    /**
     * @param requestMesg
     */
    public MmlSouthAsynListener(EMessage requestMesg)
    {
        this.requestMesg = requestMesg;
    }

    /**
     * 实现了AsyncMessageListener接口的onMessage方法
     * 
     * @param response
     */
    public void onMessage(EMessage response)
    {
        List list = response.getAllMessageObject();

        Object ob = null;

        // Only the first object is relayed, and only if it is an Outputmml. Any other reply is
        // ignored and leaves the end flag unchanged.
        if (list.size() > 0)
        {
            ob = list.get(0);
        }
        if (ob != null && ob instanceof Outputmml)
        {
            Outputmml outputmml = (Outputmml) ob;

            EMBService service = ServiceAccess.getEMBService();

            EMessage message = service.newEMessage(MMLConst.CSP_EMB_ACKMML_CODE);

            message.addMessageObject(outputmml);
            try
            {
                dMsg.info("MmlSouthAsynListener 4x asyncResponse start " + outputmml.toString());
                // A send failure is only logged, and the end check below still runs.
                service.asyncResponse(this.requestMesg, message);
                dMsg.info("MmlSouthAsynListener 4x asyncResponse end " + outputmml.toString());
            }
            catch (EMBException e)
            {
                dMsg.error("MmlSouthAsynListener EMBException for 4xEMS " + e.getDisplayText(), e);
            }
            // The answer's own end flag decides when the command is over, so earlier partial
            // answers leave the listener open.
            if (outputmml.getIsAsyncEnd())
            {
                this.isAsycmdEnd = true;
            }

        }
    }
    

    public void onFinished()
    {
        this.isAsycmdEnd = true;
    }

    /**
     * 实现了AsyncMessageListener接口的onException方法
     * 
     * @param ex
     */
    public void onException(EMBException ex)
    {
        /**
         * 返回给客户端
         */
        dMsg.info("MmlSouthAsynListener onException: " + ex.getDisplayText());
        
        // Builds a failure answer: the ack text is "Unsuccessful:" followed by the exception text,
        // the same text is set as error info, and the answer is flagged as the last one.
        Outputmml outputmml = new Outputmml();
        /**
         * 必须设置outputmml的moi
         */
        outputmml.setMoi(moi);
        outputmml.setSessionid(sessionid);
        outputmml.setAckmml("Unsuccessful:" + ex.getDisplayText());
        outputmml.setCmdno(random);
        outputmml.setErrorInfo(ex.getDisplayText());
        outputmml.setIsAsyncEnd(true);
        // With no request message, nothing is sent, but the command is still marked as ended
        // below.
        if (null != requestMesg )
        {
            EMBService service = ServiceAccess.getEMBService();
            EMessage message = service.newEMessage(MMLConst.CSP_EMB_ACKMML_CODE);
            message.addMessageObject(outputmml);
            try
            {
                service.asyncResponse(requestMesg, message);
            }
            catch (EMBException e)
            {
                dMsg.error("MmlSouthAsynListener EMBException for 3xEMS onException"+e.getDisplayText(),e);
            }
        }
        
        isAsycmdEnd = true;
        
        return;

    }

    public String getMoi()
    {
        return moi;
    }

    public void setMoi(String moi)
    {
        this.moi = moi;
    }

    public long getSessionid()
    {
        return sessionid;
    }

    public void setSessionid(long sessionid)
    {
        this.sessionid = sessionid;
    }

    public int getRandom()
    {
        return random;
    }

    public void setRandom(int random)
    {
        this.random = random;
    }

    
    public boolean isAsycmdEnd()
    {
        return isAsycmdEnd;
    }

    public void setAsycmdEnd(boolean isAsycmdEnd)
    {
        this.isAsycmdEnd = isAsycmdEnd;
    }
}
