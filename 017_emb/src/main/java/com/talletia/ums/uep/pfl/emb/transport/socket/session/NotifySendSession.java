/*
 * Sends notifications to one destination mailbox over a client socket. register sends the
 * destination-mailbox command once: the first caller does the send and later callers wait for the
 * outcome and rethrow a stored failure. Each notification gets a CmdInfo kept in notifySet while
 * it is in flight. The set is capped, heartbeat checks fail entries that pass the configured
 * timeout, and close handling fails every pending entry with LINK_DOWN and then empties the set.
 * Every access to notifySet is synchronized on the set itself.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EInteger;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.info.EMBLogInfo;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoFilterChain;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoHandler;
import com.talletia.ums.uep.pfl.emb.transport.socket.MMLTool;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.GUID;

import java.nio.channels.SocketChannel;
import java.util.HashSet;
import java.util.Iterator;

/**
 * <Description> <br>
 * 通知发送Session <br>
 * 
 */
public class NotifySendSession extends ClientSocketSession
{
  /**
   * 未注册状态
   */
  private static final int TYPE_UNREGISTER = 0;
  
  /**
   * 正在注册状态
   */
  private static final int TYPE_REGISTERING = 1;
  
  /**
   * 注册成功状态
   */
  private static final int TYPE_REGISTER_OK = 2;

  /**
   * 注册失败状态
   */
  private static final int TYPE_REGISTER_FAIL = 3;
  
  /**
   * The check happens before the add, so the set can hold 501 entries: at size 500 the check
   * passes and the add makes 501, and the next call is refused.
   */
  private static final int MAX_BUFFER_SIZE = 500;
  
  private String mailBox;
  
  /**
   * Goes from 0 to 1 for the first register caller, then to 2 or 3. It never returns to 0 in this
   * class, so a failed registration is rethrown to every later caller.
   */
  private int state = TYPE_UNREGISTER;
  
  /**
   * 注册失败状态的异常
   */
  private EMBException reg_fail_ex = null;
  
  /**
   * Holds in-flight CmdInfo entries; guarded by synchronizing on the set itself.
   */
  private HashSet notifySet = new HashSet();
  
  static DebugPrn dMsg = new DebugPrn("NotifySendSession");
  
  /**
   * When true, registration also sends a forward flag and forwardPath, so setForwardPath must be
   * called first.
   */
  private boolean transferFalg = false;
  
  private Path forwardPath;

  public NotifySendSession(IoFilterChain newfilterChain, SocketChannel ch, IoHandler h)
  {
    super(newfilterChain, ch, h);
  }
  
  /**
   * 
   * 注册邮箱时，判断是不是以转发邮箱的形式注册邮箱
   * 
   * @param falg boolean
   */
  public void setTrasnferFlag(boolean falg){
      this.transferFalg = falg;
  }
  
  /**
   * 
   * 设置要转发的path
   * 
   * @param path Path
   */
  public void setForwardPath(Path path){
      this.forwardPath = path;
  }

  public void releaseAfterClose()
  {
      super.releaseAfterClose();
      
      // One exception instance is shared by all pending entries.
      EMBException ex =  new EMBException(EMBConst.LINK_DOWN,"link error");
      
      synchronized(notifySet)
      {
          Iterator it = notifySet.iterator();
          
          while(it.hasNext()) 
          {
              CmdInfo info = (CmdInfo)it.next();
              
              info.setSendFail(ex);
          }
          
          // Emptied after every entry has been failed.
          notifySet.clear();
      }
  }

  public void doHeartBeatCheck()
  {
      checkCmdTimeout();
      
      if(slowHeatBeat())
      {
          super.sendHeartBeat(true);
      }
      
      //发送超时的通知置为发送失败
      EMBException ex =  new EMBException(EMBConst.REQUEST_REFUSED,"notifySend failed");
      synchronized(notifySet)
      {
          Iterator it = notifySet.iterator();
          
          while(it.hasNext()) 
          {
              CmdInfo info = (CmdInfo)it.next();
              
              // addTimeout is called once per check for each pending entry and its result is
              // compared with the configured timeout. Entries failed here are not removed by this
              // loop.
              if(info.addTimeout() > SocketConfig.getInstance().getTimeout())
              {
                  dMsg.info("notifySendFailed:" + this);
                  
                  info.setSendFail(ex);
              }
          }
      }
  }

  public void setDestinationMailBox(String mailBoxName)
  {
    mailBox = mailBoxName;
  }
  
  /**
   * <br> 发送注册命令
   * 
   * @throws EMBException
   */
  private void sendRegist() throws EMBException
  {
    InnerEMessage cmd = new InnerEMessage(EMBConst.SET_DEST_MAIL_BOX);
    // Unlike the listen session, the version here is fixed at 1.
    cmd.setMsgVersion(1);
    cmd.setMsgType((byte) 1);
    cmd.setSequenceID(GUID.getGUID());
    
    cmd.addMessageObject(new EString(mailBox));
    //增加转发注册标识
    if(this.transferFalg){
    	// A forward registration appends the flag 1 and then the forward path after the mailbox
    	// name.
    	cmd.addMessageObject(new EInteger(1));
    	cmd.addMessageObject(new EString(forwardPath.toString()));
    }
    
    sendCommandAndWait(cmd);
  }
  
  /**
   * <br> 发送通知（经过一些检查）
   * 
   * @param notify InnerEMessage
   * @throws EMBException
   */
  public void sendNotification(InnerEMessage notify) throws EMBException
  {
    // Conversion happens before a slot is reserved, so a conversion error leaves nothing in the
    // set.
    ByteBuffer buf = MMLTool.convertEMessage(notify, this);
    
    CmdInfo info = new CmdInfo(notify.getSequenceID(), false);
    
    int notifySize = 0;
    synchronized(notifySet)
    {
        // The size is read and checked under the same lock as the add, so concurrent senders
        // cannot pass the check together.
        notifySize = notifySet.size();
        
        if(notifySize > MAX_BUFFER_SIZE) 
        {
            throw new EMBException(EMBConst.REQUEST_REFUSED,"too much notify in buffer!");
        }
        
        notifySet.add(info);
    }
    
    long time  = System.currentTimeMillis(); 
    try
    {
        // The write is followed by waitSended; the logged size is the set size taken before this
        // entry was added.
        write(buf, info, new SocketWriteObj(notify.getSequenceID(), notify.getLimitSize(),notify.getMsgVersion()));

        info.waitSended();

        if(EMBLogInfo.isLogEnable()) {
            EMBLogInfo.logInfo("write notify finish:" + notify.getSequenceID() + " size=" + notifySize);
        }
    }
    catch (EMBException e)
    {
        //write发送异常，资源释放
        notificationSended(info);
        
        // The entry is removed before rethrowing; any other exception is wrapped as UNKNOWN_ERROR
        // after the same removal.
        throw e;
    }
    catch (Exception e)
    {
        notificationSended(info);
        
        throw new EMBException(e,EMBConst.UNKNOWN_ERROR,"Unknown Exception");
    }
    
    // Sends that take over 100000 ms are logged.
    if(( time = System.currentTimeMillis() -time) > 100000L) 
    {
        dMsg.info("notifysendsession is slower for size=" + notifySize + " time=" + time + " startTime=" + info.getStartTime() + " at session=" + this);
    }
    
  }
  
  public void notificationSended(CmdInfo info)
  {
    synchronized(notifySet)
    {
      notifySet.remove(info);
    }
  }
  
  /**
   * <br> 注册邮箱
   * 
   * @throws EMBException
   */
  public void register() throws EMBException
  {
    boolean needRegister = false;
    
    // The check and set happen under the lock, so only one caller moves the state out of 0 and
    // does the send.
    synchronized(this)
    {
      if(state == TYPE_UNREGISTER)
      {
        state = TYPE_REGISTERING;
        
        needRegister = true;
      }
    }
    
    if(needRegister)
    {
      try
      {
        sendRegist();
        // The outcome is recorded outside the lock; the finally block wakes waiters whether the
        // send succeeded or failed.
        state = TYPE_REGISTER_OK;
      }
      catch(EMBException ex)
      {
        state = TYPE_REGISTER_FAIL;
        reg_fail_ex = ex;
        
        throw ex;
      }
      finally
      {
        synchronized(this)
        {
          this.notifyAll();
        }
      }
      
      return;
    }
    
    // Waiters re-check every 100 ms even if a notify is missed, and interruptions are ignored.
    while(state == TYPE_REGISTERING)
    {
      synchronized(this)
      {
        try
        {
          this.wait(100);
        }
        catch (InterruptedException e)
        {
          ;
        }
      }
    }
    
    if(state == TYPE_REGISTER_FAIL)
    {
      throw reg_fail_ex;
    }
  }
  
  public String toString()
  {
    return "NotifySendSession [mailBox=" + mailBox + ", localUrl=" + getLocalUrl() + ", remoteUrl="
    + getRemoteUrl() + ", writeTime=" + getWriteTime() + "]";
  }
}
