/*
 * Sends MML commands to the server through the platform client service and keeps the session id
 * and NE information from each reply, so the next command continues in the same session. Each
 * command becomes a CmdInputData in the first section of a CSP_MML_CMD_F message. The reply's
 * first section holds a CmdOutputData, or a DangerCmdConfirm that asks for a second confirmation;
 * a failed request returns the FIException in its place. exeMmlCmd records the confirmation and
 * the danger flag, and sendConfirmMsg2 sends the confirmation back. A HeartBeat inner thread can
 * send "wait:0" every 60 seconds through the same path, and it shares previousSessionId and
 * CURRENT_SERVER_ID with the caller's thread.
 */
package com.talletia.ums.common.mml.wsf.clis.agent;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.mml.common.util.MMLClientAttribute;
import com.talletia.ums.common.mml.wsf.clis.cmps.batch.BatchThread;
import com.talletia.ums.mml.common.format.FormatCmdOut;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.Component;
import java.util.ArrayList;

public class AgentCommandExecute extends Agent
{
    /**
     * This instance field hides the static field of the same name in Agent, so every use in this
     * class, the heartbeat thread included, reads and writes this one. While it is -1 no target
     * node is set on outgoing messages; loginClis replaces it with getLocalServerId, which returns
     * 0.
     */
    private int CURRENT_SERVER_ID = -1;

    private HeartBeat heartBeat = null;

    //是否高危命令
    private boolean dangerousCommand = false;

    //取消高危命令
    private boolean cancelDangerCmd = false;

    //高危命令确认信息
    private DangerCmdConfirm dangerCmdConfirm = null;

    //命令执行的会话id集合
    private ArrayList agentSessionList = new ArrayList();

    private BatchThread batchThread = null;

    private static DebugPrn debug = new DebugPrn(AgentCommandExecute.class.getName());

    /**
     * Runs init and then loginClis, so a new agent has a server id and session id 2 before its
     * first command; no heartbeat is started here.
     */
    public AgentCommandExecute()
    {
        super.init();
        loginClis();
    }

    public ArrayList getAgentSessionList()
    {
        return this.agentSessionList;
    }

    public void setThreadBatch(BatchThread thread)
    {
        this.batchThread = thread;
    }

    public Object exeMmlCmd(String inCmd, String syncMsg)
    {
        String tmpCmd = inCmd;

        // Sent without a progress dialog; the reply may be a CmdOutputData, a DangerCmdConfirm, an
        // FIException or null.
        Object tmpObj = this.getCmdOutFromFC(false, tmpCmd, syncMsg);
        //返回结果正常时，记录会话id及运行时网元信息
        if( tmpObj instanceof CmdOutputData)
        {
            previousSessionId = ((CmdOutputData)tmpObj).getSessionid();
            try
            {
                if(((CmdOutputData)tmpObj).getCmdResponse().getRuntimeNeInfo()!=null){
                    // The runtime NE info is cloned into a new one-element array, so later
                    // commands carry that element's resource OID.
                    previous_neinfos = new ManagedElementInfo[]{(ManagedElementInfo)((CmdOutputData)tmpObj).getCmdResponse().getRuntimeNeInfo().clone()};
                }
           }catch(CLISException cli)
           {
               debug.error("set previous_neinfos error:", cli);
           }catch(Exception e)
           {
               debug.error("set previous_neinfos error:",e);
           }

            /**
             * 加入sessionid，列表已满10个时移除最早的一个
             */
            if (agentSessionList.size() >= 10)
            {
                agentSessionList.remove(0);
            }
            else if (!agentSessionList.contains(previousSessionId))
            {
                agentSessionList.add(Long.valueOf(previousSessionId));
            }

        }
        // 如果是高危命令，记录确认信息并置高危标志
        if (tmpObj instanceof DangerCmdConfirm) {
            this.setDangerCmdConfirm((DangerCmdConfirm) tmpObj);
            this.setDangerousCommand(true);
            return null;
        }

        // Anything else, an FIException or null included, goes back unchanged.
        return tmpObj;
    }

    public String getCurDosPrompt()
    {
        return null;
    }

    /**
     * 启动心跳线程
     */
    private void startHeartBeat()
    {
        // An existing heartbeat is told to stop before the new one is made; the old thread leaves
        // its loop the next time it checks its flag.
        if (heartBeat != null)
        {
            heartBeat.stopHeartBeat();
        }
        heartBeat = new HeartBeat();
        heartBeat.setName("UCA_MML AgentCommandExecute");
        heartBeat.start();
    }

    /**
     * 高危命令二次确认
     *
     * @param inConfirm DangerCmdConfirm
     * @return Object
     */
    public Object sendConfirmMsg2(DangerCmdConfirm inConfirm)
    {
        Object cmdOut = null;

        // Uses the same message code as ordinary commands, but the section carries the
        // DangerCmdConfirm object in place of a CmdInputData.
        FIMessage sendMsg = new FIMessage(MMLConst.CSP_MML_CMD_F);

        FIObjectSection paraSection = new FIObjectSection();
        paraSection.setObject(inConfirm);
        sendMsg.addFISection(paraSection);

        if (CURRENT_SERVER_ID != -1)
        {
            sendMsg.setTargetNode(CURRENT_SERVER_ID);
        }

        FIMessage returnFmsg = null;

        try
        {
            returnFmsg = MMLLoadToolService.getFClientService().requestx(sendMsg);

        }
        catch (FIException fiExp)
        {
            // A request failure becomes the result, so the caller receives the FIException itself;
            // any other exception is only logged and leaves the result null.
            cmdOut = fiExp;
        }
        catch (Exception exp)
        {
            debug.error(exp.toString(), exp);
        }

        // After a failed request returnFmsg is null, so the FIException set above is kept; a reply
        // that cannot be read is logged rather than thrown.
        try
        {
            if (returnFmsg != null)
            {
                FIObjectSection rtnObjSec = (FIObjectSection) returnFmsg.getFISectionAt(0);
                cmdOut = rtnObjSec.getObject();
            }

        }
        catch (Exception exp)
        {
            debug.error(exp.toString(), exp);
        }

        if (cmdOut != null && (cmdOut instanceof CmdOutputData))
        {
            CmdOutputData tmpOut = (CmdOutputData) cmdOut;
            FormatCmdOut formatCmdOut = new FormatCmdOut(tmpOut);
            if (this.isCancelDangerCmd())
            {
                formatCmdOut.setShowErrMsg(true);
            }
        }

        return cmdOut;
    }

    /**
     * 得到命令执行返回结果
     *
     * @param inCmd String 要执行的命令
     * @return Object 返回结果，请求失败时为FIException
     */
    public Object getCmdOutFromFC(boolean showDialog, String inCmd, String syncMsg)
    {
        Object cmdOut = null;
        FIMessage sendMsg = new FIMessage(MMLConst.CSP_MML_CMD_F);
        FIObjectSection paraSection = new FIObjectSection();
        paraSection.setObject(getCurrentInputData(inCmd));
        sendMsg.addFISection(paraSection);

        // This marker value is set on every command message, heartbeat beats included.
        sendMsg.setValue("MML_CLIENT_GUI", "MML_CLIENT_GUI");

        // The sync flag travels as an optional second section holding an MMLClientAttribute; it is
        // left out when syncMsg is null or empty.
        if (syncMsg != null && !syncMsg.equals(""))
        {
            FIObjectSection synParaSection = new FIObjectSection();
            MMLClientAttribute attrs = new MMLClientAttribute();
            attrs.setSyncFlag(syncMsg);
            synParaSection.setObject(attrs);
            sendMsg.addFISection(synParaSection);
        }
        if (CURRENT_SERVER_ID != -1)
        {
            sendMsg.setTargetNode(CURRENT_SERVER_ID);
        }

        FIMessage returnFmsg = null;

        try
        {
            // With showDialog, the container frame of the clis-module view is passed to requestx;
            // otherwise no component is given.
            if (showDialog)
            {
                Component mycomponent = MMLLoadToolService.getMainFrameService()
                        .getContainerFrame("clis-module");
                returnFmsg = MMLLoadToolService.getFClientService().requestx(mycomponent, sendMsg);
            }
            else
            {
                returnFmsg = MMLLoadToolService.getFClientService().requestx(sendMsg);
            }

        }
        catch (FIException fiExp)
        {
            debug.info(fiExp.toString(),fiExp);
            // Failures are returned, not thrown, so callers tell them apart with instanceof
            // FIException.
            return fiExp;
        }

        // A null reply yields null; otherwise the object in the reply's first section is the
        // result.
        if (returnFmsg != null)
        {
            FIObjectSection rtnObjSec = (FIObjectSection) returnFmsg.getFISectionAt(0);
            cmdOut = rtnObjSec.getObject();
        }

        return cmdOut;
    }

    private CmdInputData getCurrentInputData(String inCmd)
    {
        CmdInputData inputData = new CmdInputData();
        try
        {
            // Everything in this block shares one catch, so a failure here, for example while
            // reading previous_neinfos, is logged and the partly filled input is still sent, with
            // the user fields set below.
            inputData.setMml(inCmd);
            inputData.setRandomkey(this.getTerminalID());
            inputData.setSessionid(previousSessionId);
            inputData.setRandomkey(Integer.MIN_VALUE);
            // 设置前面的operator
            String[] strOids = new String[previous_neinfos.length];
            for (int i = 0; i < strOids.length; i++)
            {
                strOids[i] = previous_neinfos[i].getResourceOid();
            }
            inputData.setOids(strOids);

            TimezoneTool.setTimezoneForClient(inputData);
        }
        catch (Exception exp)
        {
            debug.error("getCurrentInputData:" + exp.toString());
        }
        FClientService fClient = MMLLoadToolService.getFClientService();

        // User id and name are set after the try block, so they are filled in even when the block
        // above failed.
        inputData.setUserid(fClient.getUserID());
        inputData.setUserName(fClient.getUserName());
        return inputData;
    }



    /**
     * 得到当前的服务器ID，即当前客户端所登陆的服务器ID
     *
     * @return 当前登陆的服务器ID
     */
    private static int getLocalServerId()
    {
        int serverId = 0;
        return serverId;
    }

    public int getTerminalID()
    {
        return 0;
    }

    /**
     * 心跳线程,每隔60秒发送一次等待命令
     *
     */
    private class HeartBeat extends Thread
    {
        /**
         * Beat interval in milliseconds: 60000 ms is 60 seconds.
         */
        private final int BEAT_SPACE = 60000;

        /**
         * Set by start and cleared by stopHeartBeat; the loop reads it once per beat, so a stop
         * takes effect only after the current sleep ends.
         */
        private boolean HEART_BEATING = false;

        public HeartBeat()
        {
            setName("UCA_MML HeartBeat");
        }

        public void run()
        {
            debug.info("Heart Beat Thread[" + Thread.currentThread().getName()
                    + "] of Batch MML Started......");

            // Writes the outer agent's CURRENT_SERVER_ID from this thread; command calls on other
            // threads read the same field.
            CURRENT_SERVER_ID = getLocalServerId();

            try
            {
                // The first beat comes one full interval after start; an interrupt only cuts the
                // sleep short and is logged.
                sleep(BEAT_SPACE);
            }
            catch (InterruptedException exp)
            {
                debug.warn("Heart Beat of Batch MML Sleep Error:" + exp.getMessage(), exp);
            }
            while (HEART_BEATING)
            {

                Object tmpObj = null;
                try
                {
                    // The beat goes through the same getCmdOutFromFC path as user commands, with
                    // no dialog and no sync flag, so it carries the current session id and NE
                    // OIDs.
                    tmpObj = getCmdOutFromFC(false, "wait:0", null);
                }
                catch (Exception e1)
                {
                    debug.error("Heart Beat of Batch MML Error:" + e1.getMessage(), e1);
                }
                if (tmpObj instanceof CmdOutputData)
                {
                    // A successful beat overwrites the shared previousSessionId, so the next user
                    // command uses the session id the server returned to the heartbeat.
                    previousSessionId = ((CmdOutputData) tmpObj).getSessionid();

                    if (debug.isDebugEnabled())
                    {
                        try
                        {
                            debug
                                    .debug("Heart Beat of Batch MML:tid="
                                            + Thread.currentThread().getName() + ",serverid="
                                            + ((CmdOutputData) tmpObj).getServerid() + ",userid="
                                            + ((CmdOutputData) tmpObj).getUserid() + ",sessionid="
                                            + ((CmdOutputData) tmpObj).getSessionid() + ",format="
                                            + ((CmdOutputData) tmpObj).getFormat() + ",moi="
                                            + ((CmdOutputData) tmpObj).getOmmMoi()
                                            + ",currentpath="
                                            + ((CmdOutputData) tmpObj).getCurPath() + ",netypeid="
                                            + ((CmdOutputData) tmpObj).getNetypeid() + ",ack mml="
                                            + ((CmdOutputData) tmpObj).getCmdResponse().getAckMML());
                        }
                        catch (CLISException e)
                        {
                            // Building the log line can throw a CLISException; error code 9048 is
                            // dropped without logging, and any other code is logged.
                            if (e.getErrorcode() != 9048)
                            {
                                debug.error(e.getDetailInfo(), e);
                            }
                        }
                    }

                }
                else
                {
                    // Any other reply, an FIException or null, is logged at debug level and the
                    // loop goes on.
                    debug.debug("Heart Beat of Batch MML:" + tmpObj);
                }
                try
                {
                    sleep(BEAT_SPACE);
                }
                catch (InterruptedException exp)
                {
                    debug.warn("Heart Beat of Batch MML Sleep Error:" + exp.getMessage(), exp);
                }
            }
            debug.info("BeatHeart Thread[" + Thread.currentThread().getName()
                    + "] of Batch MML Stopped.");
        }

        public boolean isHeartBeat()
        {
            return HEART_BEATING;
        }

        /**
         * Starting only when the thread is not alive keeps a second call from throwing
         * IllegalThreadStateException while the thread runs; the flag is raised before the thread
         * starts, so the loop sees it.
         */
        public synchronized void start()
        {
            if (!isAlive())
            {
                HEART_BEATING = true;
                super.start();
            }
        }

        public void stopHeartBeat()
        {
            HEART_BEATING = false;
        }
    }

    /**
     * @param inConfirm DangerCmdConfirm
     */
    public void setDangerCmdConfirm(DangerCmdConfirm inConfirm)
    {
        this.dangerCmdConfirm = inConfirm;
    }

    /**
     * @return DangerCmdConfirm
     */
    public DangerCmdConfirm getDangerCmdConfirm()
    {
        return this.dangerCmdConfirm;
    }

    /**
     * @return boolean
     */
    public boolean isDangerousCommand()
    {
        return dangerousCommand;
    }

    /**
     * @param dangerousCommand
     */
    public void setDangerousCommand(boolean dangerousCommand)
    {
        this.dangerousCommand = dangerousCommand;
    }

    /**
     * @return boolean
     */
    public boolean isCancelDangerCmd()
    {
        return cancelDangerCmd;
    }

    /**
     * @param cancelDangerCmd
     */
    public void setCancelDangerCmd(boolean cancelDangerCmd)
    {
        if (cancelDangerCmd)
        { // 取消次数+1
            // Precondition: setThreadBatch must have been called before true is passed here,
            // because the cancel count is kept on that BatchThread; passing false leaves the count
            // unchanged.
            this.batchThread.addCancelNumber();
        }
        this.cancelDangerCmd = cancelDangerCmd;
    }

    public void loginClis()
    {
        // After this call the server id is 0, not -1, so later messages carry target node 0, and
        // the session goes back to DEFAULT_SESSION_ID.
        CURRENT_SERVER_ID = getLocalServerId();
        previousSessionId = DEFAULT_SESSION_ID;
    }

    public void loginOutClis()
    {
        // Stops a running heartbeat before dropping back to DEFAULT_SESSION_ID; CURRENT_SERVER_ID
        // and previous_neinfos keep their values.
        if (heartBeat != null)
        {
            heartBeat.stopHeartBeat();
        }
        previousSessionId = DEFAULT_SESSION_ID;
    }

}
