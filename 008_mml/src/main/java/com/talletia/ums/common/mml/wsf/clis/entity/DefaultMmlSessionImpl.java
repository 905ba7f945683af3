/*
 * Holds the identity of one open MML session, which is its session, server and terminal ids,
 * network elements, network element type and mode, and keeps the session alive from a background
 * thread. The constructor reads the keep-alive interval and starts the thread, which sends
 * "wait:0;" through the client service once per interval. If a reply carries a session id other
 * than this session's id, the thread fires the "csp.mml.wsf.mml.sesson.timeout" property change on
 * MessageDispatcher and stops. close() stops the thread's loop and then resets the identity fields
 * to their logged-out values, where sessionId is 0.
 */
package com.talletia.ums.common.mml.wsf.clis.entity;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.api.service.IClisFClientService;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.util.DebugPrn;

import org.apache.commons.lang.StringUtils;

public class DefaultMmlSessionImpl implements IMmlSession{
    /**
     * The loop runs while isRunning is true. The field is set in start() and cleared by sstop() or
     * when the loop ends, so sstop() takes effect only after the current request and sleep have
     * finished.
     */
    private class SessionHoldingThread extends Thread
    {
        private boolean isRunning = false;
        
        public void start()
        {
            isRunning = true;
            super.start();
        }
        
        /**
         * A reply counts as a timeout only when it is a CmdOutputData or DangerCmdConfirm whose
         * session id differs; a null reply or any other type keeps the loop running.
         */
        private boolean isSessionTimeout(Object ret)
        {
            if(ret != null)
            {
                if(ret instanceof CmdOutputData)
                {
                    return isTimeOut((CmdOutputData)ret);
                }
                else if(ret instanceof DangerCmdConfirm)
                {
                    return isTimeOut((DangerCmdConfirm)ret);
                }
            }
            return false;
        }
        
        public void run()
        {
            while(isRunning)
            {
                Object ret = null;
                try 
                {
                    // On FIException, ret stays null, so the timeout event below is fired but the
                    // loop carries on to the next interval.
                    ret = service.requestx(MML_SESSION_HOLDING,DefaultMmlSessionImpl.this,true);
                }
                catch (FIException e) 
                {
                    //线程被中断时清除中断标志
                    if(e.getErrorCode() == 3011)
                    {
                        logger.info("Interrupted the session");
                        // Clears the thread's interrupt flag so that the following Thread.sleep
                        // does not fail at once with InterruptedException.
                        Thread.interrupted();
                    }
                    logger.info("Exception on execute mml of session holding:",e);
                    
                    MessageDispatcher.getInstance().getPropertyChangeSupport().firePropertyChange(
                            "csp.mml.wsf.mml.sesson.timeout",false,true);   
                }
                
                if(isSessionTimeout(ret))
                {
                    //发出会话超时消息
                    MessageDispatcher.getInstance().getPropertyChangeSupport().firePropertyChange(
                            "csp.mml.wsf.mml.sesson.timeout",false,true);            
                    break;
                }

                try
                {                                    
                    Thread.sleep(interval);
                }
                catch (InterruptedException e)
                {
                    logger.error("Exception on thread of session holding to sleep interval:" + interval,e);
                }
                                
            }        
            // Reached after a detected timeout and also after sstop(), so isTimeOut() returns true
            // once the loop has ended for either reason.
            isTimeout = true;
            isRunning = false;
        }

        public void sstop()
        {
            isRunning  = false;
        }
    }
    private static final DebugPrn logger = new DebugPrn(DefaultMmlSessionImpl.class.getName());
    /**
     * The keep-alive command sent on each round of the holding thread.
     */
    private static final String MML_SESSION_HOLDING = "wait:0;";
    private static final String PROP_SESSION_HOLDING_INTERVAL = "userdefined-csp-mml-wsf-sessionholding.interval";
    /**
     * Used when the property is blank, not an integer or not positive; the value is in
     * milliseconds.
     */
    private static final int DEFAULT_INTERVAL = 60000;

    /**
     * -1 means not yet read; initProperties fills it in once from the system property.
     */
    private int interval = -1;
    private boolean isTimeout = false;
    long modeType = Long.MIN_VALUE;
    private ManagedElementInfo[] neInfos = new ManagedElementInfo[]{TerminalUtils.createDefaultManagedElementInfo()};
    private long netypeId = Long.MAX_VALUE;
    
    private int serverId = -1;
    private IClisFClientService service = (IClisFClientService) MMLSupportToolService.getService(IClisFClientService.ROLE);
    private long sessionId = Long.MAX_VALUE;
    private int terminalId = 0;
    private SessionHoldingThread thread = null;
    /**
     * 标示二次打开switch界面
     */
    private boolean isSecondSwitch = false;

    /**
     * Starts a live thread, so each instance keeps sending keep-alive requests until close() is
     * called or a timeout is detected.
     */
    public DefaultMmlSessionImpl(long sessionId,int serverId,int terminalId,ManagedElementInfo[] neInfos,long netypeId, long modeType)
    {
        this.sessionId = sessionId;
        this.serverId = serverId;
        this.terminalId = terminalId;
        this.neInfos = neInfos;
        this.netypeId = netypeId;
        this.modeType = modeType;
        initProperties();
        startSessionHolding();
    }

    public void close()
    {
        stopSessionHolding(); 
        logout();
    }
    
      /**
       * Reads the property only while interval is still -1. For example "30000" gives 30000 ms,
       * while "abc", "0" or "-5" fall back to 60000 ms with a log message.
       */
      private int getInterval()
    {
        int i = interval;
        if(interval == -1)
        {
            String m = ServiceAccess.getSystemSupportService().getUMSProperty(PROP_SESSION_HOLDING_INTERVAL);
            
            if(StringUtils.isBlank(m)){
                i = DEFAULT_INTERVAL;
                logger.info("Property ["+ PROP_SESSION_HOLDING_INTERVAL +"] has not been set, use default:" + 
                        DEFAULT_INTERVAL + " ms instead.");
            }
            else
            {
                try
                {
                    i = Integer.parseInt(m);
                    
                    if(i <= 0)
                    {
                        throw new NumberFormatException();
                    }
                }
                catch(NumberFormatException e)
                {
                    i = DEFAULT_INTERVAL;
                    logger.info(
                            "Property ["+
                            PROP_SESSION_HOLDING_INTERVAL +
                            "] value is illegal:"+ m +
                            ", it must be a positive integer, use default:" + 
                            DEFAULT_INTERVAL + " ms instead.");
                }
            }
        }
        return i;
    }

    public ManagedElementInfo[] getManagedElementInfos() 
    {
        return neInfos;
    }

    public long getModeType() 
    {
        return modeType;
    }

    public long getNetypeId() 
    {
        return netypeId;
    }

    public int getServerId() 
    {
        return serverId;
    }

    public long getSessionId() 
    {
        return sessionId;
    }

    public int getTerminalId() 
    {
        return terminalId;
    }

    private void initProperties()
    {
        interval = getInterval();
    }

    public boolean isTimeOut() 
    {
        return isTimeout;
    }

    /**
     * Compares the session id carried by the output with this session's id; for example, session
     * 42 receiving output for 43 is a timeout. After logout sets sessionId to 0, the check always
     * returns false.
     */
    public boolean isTimeOut(CmdOutputData output) 
    {       
        if(output != null && sessionId != 0)
        {
            return sessionId != output.getSessionid();
        }        
        return false;
    }
    
    public boolean isTimeOut(DangerCmdConfirm confirm) 
    {
        if(confirm != null && sessionId != 0)
        {
            return sessionId != confirm.getSessionid();
        }       
        return false;
    }

    /**
     * Resets the identity to logged-out values, with sessionId 0, serverId -1 and a single default
     * network element.
     */
    private void logout(){
        sessionId = 0;
        serverId = -1;
        terminalId = 0;
        netypeId = Long.MAX_VALUE;
        neInfos = new ManagedElementInfo[]{TerminalUtils.createDefaultManagedElementInfo()};
    }
       
    public void setManagedElementInfos(ManagedElementInfo[] neInfos) 
    {
        this.neInfos = neInfos;
    }
    
    public void setModeType(long modeType) 
    {
        this.modeType = modeType;
    }
    
    public void setNetypeId(long netypeId) 
    {
        this.netypeId = netypeId;
    }

    /**
     * Stops any earlier thread before creating a new one, so that two keep-alive loops do not run
     * against the same session.
     */
    private void startSessionHolding(){
        if(thread != null)
        {
            thread.sstop();
        }
        thread = new SessionHoldingThread();
        thread.setName("UCA_MML SessionHolding");
        thread.start();
    }
    /**
     * Drops the reference right away, although the old thread may still finish its current request
     * and sleep before it exits.
     */
    private void stopSessionHolding(){
        if(thread != null){
            thread.sstop();
            thread = null;
        }
    }
    /**
     * @return the isSecondSwitch
     */
    public boolean isSecondSwitch()
    {
        return isSecondSwitch;
    }

    /**
     * @param isSecondSwitch the isSecondSwitch to set
     */
    public void setSecondSwitch(boolean isSecondSwitch)
    {
        this.isSecondSwitch = isSecondSwitch;
    }

}
