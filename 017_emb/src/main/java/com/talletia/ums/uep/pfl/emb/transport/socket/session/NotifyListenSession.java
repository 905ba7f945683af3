/*
 * Receives notifications pushed from a remote mailbox server for one registered mailbox and keeps
 * that registration alive. When the socket closes without an explicit unregister, close handling
 * sets the registration to state 4 and starts a ReconnectWorker thread. That thread reconnects
 * with growing delays, puts the session back in the I/O processor, resends the registration and
 * sets state 2, the only state in which heartbeats are sent. Incoming notifications go to the
 * transport's dispatcher under the registration's mailbox name and server URL. An unregister
 * acknowledgement from the server stops the session and any reconnect worker.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.uep.api.pfl.emb.EInteger;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.service.RemoteRegIgnore;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoFilterChain;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoHandler;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConnector;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketIoProcessor;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketTransport;
import com.talletia.ums.uep.pfl.emb.transport.socket.notification.RemoteRegInfo;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.GUID;

import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

/**
 * <Description> <br>
 *            接收通知Session <br>
 * 
 */
public class NotifyListenSession extends ClientSocketSession
{
  /**
   * Logger shared by every instance of this class.
   */
  private static DebugPrn dMsg = new DebugPrn(NotifyListenSession.class.getName());
  
  /**
   * Close handling, notification dispatch, command building and the worker constructor read this
   * without a null check, so setRegisterInfo must be called before the session is used.
   */
  private RemoteRegInfo regInfo;
  
  /**
   * Set only by unregister and never cleared here; close handling and the reconnect loop both test
   * it. It is volatile so the worker thread sees the change.
   */
  private volatile boolean unregisted = false;
  
  /**
   * Written by the closing thread and cleared by the worker itself after a successful reconnect,
   * hence volatile.
   */
  private volatile ReconnectWorker worker = null;
  
  public NotifyListenSession(IoFilterChain newfilterChain, SocketChannel ch, IoHandler h)
  {
    super(newfilterChain, ch, h);
  }
  
  public void setRegisterInfo(RemoteRegInfo anInfo)
  {
    regInfo = anInfo;
  }
  
  //客户端关闭，需要重新连接
  public void releaseAfterClose()
  {
      super.releaseAfterClose();
      
      if (!unregisted)
      {
        // State 4 is set while the link is down; doHeartBeatCheck sends heartbeats only in state
        // 2.
        regInfo.setState(4);
        
        // A worker is started when none exists or the last one has ended. A live worker that has
        // already set isConnected means this close came after its reconnect, so another is
        // started. A live worker still retrying is left alone, so two workers never retry the same
        // session at once.
        if (worker == null || !worker.isAlive())
        {
            worker = new ReconnectWorker();
            
            worker.start();
        }
        else if(worker.isConnected)
        {
            //异常关闭
            worker = new ReconnectWorker();
            worker.start();
        }
      }
  }
  
  public void unregister()
  {
      // Set first so the reconnect loop and any later close handling see the session as
      // unregistered.
      this.unregisted = true;

      this.close();
      
      if(worker != null)
      {
        // If the worker is sleeping between attempts, the interrupt throws inside its loop, which
        // closes and then re-checks unregisted and exits.
        worker.interrupt();
      }
  }
  
  /**
   * 异常关闭后，需要重新连接才会使用；
   */
  private synchronized void reopen()
  {  
    // Clears the inherited closed flag and registers the session with the processor again; the
    // worker calls this right after setChannel.
    bClosed = false;
    
    SocketIoProcessor.getInstance().addSession(this);
  }
  
  public void doHeartBeatCheck()
  {
      checkCmdTimeout(); 
      
      // Heartbeats are sent only in state 2, which the worker sets after a successful
      // re-registration.
      if(regInfo != null && regInfo.getState() == 2)
      {
          if(slowHeatBeat())
          {
              sendHeartBeat(true);
          }
      }
      
      // The counter is compared before it is incremented, so the session closes on the check where
      // it reads 361.
      if(noMsgClick++ > 360)
      {
          dMsg.info("heat beat no msg click:" + this);
          this.close(); 
      }
  }

  public void disposeNotify(InnerEMessage notify, ByteBuffer buf) //InnerEMessage 收到的通知数据
  {
    // The notification is wrapped in a one-element array and routed by the registration's server
    // URL and mailbox name.
    EMBUrl url = regInfo.getServerUrl();
    String name = regInfo.getMailBoxName();
    
    SocketTransport.getInstance().dispatchNotification(name, url, new InnerEMessage[]{notify});
  }

  public void dispatchResponse(InnerEMessage response)
  {
    int cmd = response.getMessageCode();
    
    switch(cmd)
    {
        // An unregister acknowledgement ends the session through unregister; every other code goes
        // to the base class.
        case EMBConst.UNREGISTER_NOTIFY_ACK:
            unregister();
            break;
        default:
            super.dispatchResponse(response);
    }
    
  }

  /**
   * <br> 发送注册命令
   * 
   * @throws Exception
   */
  public void sendRegiestCommand() throws Exception
  {
    // Message version comes from the terminal type, the type is 1 and the sequence id is a fresh
    // GUID.
    InnerEMessage cmd = new InnerEMessage(EMBConst.REGISTER_NOTIFY);
    cmd.setMsgVersion(regInfo.getTeminalType());
    cmd.setMsgType((byte) 1);
    cmd.setSequenceID(GUID.getGUID());
    
    String mailBoxName = regInfo.getMailBoxName();
    // For transfer type 101 the name is passed through deComposeTransferMailBox before it is sent.
    if(regInfo.getTransferType() == 101)
    {    
        mailBoxName = EMBConst.deComposeTransferMailBox(mailBoxName);
    }
    
    cmd.addMessageObject(new EString(mailBoxName));
    cmd.addMessageObject(new EInteger(regInfo.getLimitSize()));
    
    // The body is the mailbox name and the limit size, then one of two pairs. A destination path
    // is followed by the transfer type; otherwise a marker is followed by the fixed type 102. If
    // both are null, nothing more is added.
    if(regInfo.getDestPath() != null)
    {
      cmd.addMessageObject(new EString(regInfo.getDestPath().toString()));
      
      cmd.addMessageObject(new EInteger(regInfo.getTransferType()));
    }
    else if(regInfo.getMarker() != null)
    {
      cmd.addMessageObject(new EString(regInfo.getMarker()));
      cmd.addMessageObject(new EInteger(102));
    }
    
    // Any exception propagates to the caller; in the worker it causes another attempt.
    sendCommandAndWait(cmd);
  }
  
  /**
   * <br> 重置邮箱缓存大小
   * 
   * @param limitSize int
   * @throws Exception
   */
  public void sendResetLimitSizeCommand(int limitSize) throws Exception
  {
    // Uses the same header fields as registration; the only body item is the new limit.
    InnerEMessage cmd = new InnerEMessage(EMBConst.SET_LIMIT_SIZE);
    
    cmd.setMsgVersion(regInfo.getTeminalType());
    cmd.setMsgType((byte) 1);
    cmd.setSequenceID(GUID.getGUID());
    
    cmd.addMessageObject(new EInteger(limitSize));
    
    sendCommandAndWait(cmd);
  }
  
  class ReconnectWorker extends Thread
  {
      /**
       * Set once this worker has re-registered; releaseAfterClose reads it to tell whether a close
       * happened after the reconnect.
       */
      boolean isConnected = false;
      
      ReconnectWorker()
      {
          // Reads regInfo, so the registration info must already be set when a worker is created.
          super("EMBNotifyReConnectWorker:" + regInfo.getServerUrl() + ":" + regInfo.getMailBoxName());
      }
      
      public void run()
      {        
        InetSocketAddress  serverAddress = null;
        
        // The target comes from the registration's server URL, or failing that from the current
        // channel's remote address.
        if(regInfo != null)
        {
          serverAddress = new InetSocketAddress(regInfo.getServerUrl().getIPAddress(),regInfo.getServerUrl().getPort());
        }
        else
        {
          serverAddress = getRemoteAddress();
        }
        
        // Taken out of the processor while the link is rebuilt; reopen adds it back.
        SocketIoProcessor.getInstance().removeSession(NotifyListenSession.this);
        
        int rand = 0;
        
        // Reports processing state false for this destination and mailbox; it is reported true
        // again after a successful reconnect.
        RemoteRegIgnore.getInstance().notifyProcessState(regInfo.getDestPath(), 
                                                 regInfo.getMailBoxName(),
                                                 false);
        
        while(!unregisted)
        {
          try
          {
            // Delays trace as 0, 10, 20, 30, 30, ... seconds, because rand grows by 10 only while
            // it is below 30.
            Thread.sleep(rand * 1000);
            
            if(rand < 30)
              rand += 10;
            
            // Re-checked after the sleep so an unregister during the wait stops the loop before it
            // connects.
            if(unregisted)
              return;
            
            dMsg.info("begin reconnect to mailbox server:" + serverAddress + "/" + regInfo.getMailBoxName() + " worker:" + regInfo);

            SocketChannel ch = SocketConnector.getInstance().connect(serverAddress);
            dMsg.info("connect success, worker:"  + serverAddress + "/" + regInfo.getMailBoxName() + " worker:" + regInfo);

            // The order is new channel, then reopen, then registration, so the registration is
            // sent only after the session is back in the processor.
            setChannel(ch);
            
            reopen();
            
            sendRegiestCommand();
            
            isConnected = true;
            
            // After registration succeeds, errors in this block are only logged and the loop still
            // breaks, so they never cause another attempt.
            try
            {
              dMsg.info("sendRegiestCommand success, worker:" + serverAddress + "/" + regInfo.getMailBoxName() + " worker:" + regInfo);

              regInfo.setState(2);
              
              // Clearing the field lets the next close start a fresh worker.
              worker = null;
              
              dMsg.info("reconnect to mailbox server success! " + serverAddress + "/" + regInfo.getMailBoxName() + " worker:" + regInfo);

              RemoteRegIgnore.getInstance().notifyProcessState(regInfo.getDestPath(), 
                                                               regInfo.getMailBoxName(),
                                                               true);
           
            }
            catch (Throwable ingore) 
            {
              dMsg.info(ingore);
            }
            break;
          }
          catch(Throwable ingore)
          {
            // Every failure, including an interrupt from unregister, closes the half-open link
            // before the loop re-checks unregisted.
            close();
            
            dMsg.info(ingore);
            
            dMsg.info("reconnect to mailbox server fail! " + serverAddress + " worker:" + regInfo);
          }
          
        }
      }
  }
  
  public String toString()
  {
    // Null-safe, so a session without registration info can still be printed.
    String mailBox = regInfo == null? "" : regInfo.getMailBoxName();
    
    String listener = regInfo == null? "" : regInfo.getListener() + "";
    

    return new StringBuffer("NotifyListenSession:")
               .append(mailBox)
               .append(" ")
               .append(listener)
               .append(" ")
               .append(super.toString()).toString();
  }
}
