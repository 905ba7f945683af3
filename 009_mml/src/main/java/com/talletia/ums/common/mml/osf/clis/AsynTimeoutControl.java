/*
 * Watches one asynchronous command and produces a timeout reply if it never finishes. The
 * constructor registers the object both with TimerManager, which ticks it through delTTL and
 * checks isOutControl, and with a bus notification listener. When the end notification arrives,
 * the listener calls release. When the count runs out, outControlDeal builds an error output,
 * releases the control and sends the output either to the caller or to the back mailbox. It logs
 * the output first when a log id was set.
 */
package com.talletia.ums.common.mml.osf.clis;

import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.LogStatus;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;
import java.sql.Timestamp;

/**
 * 异步通告命令的超时控制，如果超时无返回（默认90秒），则向连接方发送超时信息，并解除流程监听
 * 
 */
public class AsynTimeoutControl implements TimerControl {

  private DebugPrn dMsg = new DebugPrn(AsynTimeoutControl.class.getName());

  /**
   * 异步超时持有者挂死持续的时间限制 -1:根据系统属性配置
   */
  private int timeout = -1;

  private int cmdno = 0;

  private String moi = null;

  private long sessionId = -1;

  private boolean isAsynCmdOnBack = false;

  /**
   * Command log id; 0 means no log was set through setLogid, and recordLog then does nothing.
   */
  private long logid = 0;

  /**
   * Carries the detail-logging status from one recordLog call to the next.
   */
  private LogStatus logStatus = new LogStatus();

  /**
   * Stays null if notification registration failed, in which case release skips unregistering.
   */
  private NotificationRegistryInfo reg = null;

  /**
   * 创建下列参数
   * 
   * @param tout
   * @param Cmdno
   * @param ommoi
   * @param session
   * @param isOnback
   */
  public AsynTimeoutControl(int tout, int Cmdno, String ommoi, long session, boolean isOnback) {
    this.timeout = tout;
    this.cmdno = Cmdno;
    this.moi = ommoi;
    this.sessionId = session;
    this.isAsynCmdOnBack = isOnback;
    // The constructor registers immediately, so the object starts being ticked as soon as it is
    // built.
    register();
  }

  private void register() {
    // Only -1 triggers the property lookup; any other given value is used as is. A missing, empty
    // or non-numeric property gives 90.
    if (timeout == -1) {
      String stimeout =
          ServiceAccess.getSystemSupportService().getUMSProperty("usf.emb.emb.socket.timeout");
      if ((stimeout != null) && !stimeout.equals("")) {
        try {
          timeout = Integer.parseInt(stimeout.trim());
        } catch (Exception ignore) {
          timeout = 90;
        }
      } else {
        timeout = 90;
      }
    }
    // 将该对象登记到TimerManager,等待超时
    try {
      // Both registrations share one try block, so if TimerManager.regist throws, the notification
      // listener is never registered and the failure is only logged.
      TimerManager.getInstance().regist(this);
      // 将该对象登记到EMB,监听异步命令结束通告
      registerNotify();
    } catch (Exception ignore) {
      dMsg.info("Fail to register session : " + sessionId, ignore);
    }
  }

  @Override
  public void delTTL() {
    // Each tick lowers the remaining count by one and also sends a "wait:0" command on the session
    // as a heartbeat. A heartbeat failure is only logged.
    timeout--;
    // EMB heart beat
    try {
      ImplClisServerService.getInstance().execute("wait:0", sessionId, 0);
    } catch (CLISException e) {
      dMsg.error("Asycmd heartbeat : " + sessionId);
    }
  }

  @Override
  public boolean isOutControl() {
    // With a start value of 90, this turns true after the 90th delTTL call.
    if (timeout <= 0) {
      return true;
    }
    return false;
  }

  @Override
  public void outControlDeal() throws CLISException {
    Outputmml outputmml = new Outputmml();
    outputmml.setMoi(moi);
    outputmml.setCmdno(cmdno);
    // The error info is the localized text for error code 19586, or "timeout" if the lookup fails
    // remotely.
    outputmml.setErrorCode(19586L);
    MmlPPUInfoService mmlservice =
        (MmlPPUInfoService) ServiceAccess.lookup(MmlPPUInfoService.ROLE);
    try {
      outputmml.setErrorInfo(mmlservice.getErrorLocalInfo(19586L));
    } catch (RemoteException e1) {
      outputmml.setErrorInfo("timeout");
    }
    outputmml.setIsAsyncEnd(true);
    outputmml.setAckmml("Unsuccessful:" + outputmml.getErrorInfo());
    // The control is released before the reply is sent, so it is no longer ticked and its listener
    // is removed by the time the timeout output goes out.
    release();
    // Commands not run in the background get the reply through the server service; background ones
    // get it through the mailbox notification.
    if (!isAsynCmdOnBack) {
      sendMessage2JMS(outputmml);
    } else {
      sendMessage2Box(outputmml);
    }
  }

  /**
   * Called both by the listener on a normal end and by outControlDeal on timeout. Failures are
   * logged, not thrown.
   */
  public void release() {
    try {
      TimerManager.getInstance().unregist(this);
      if (reg != null) {
        EMBService service = ServiceAccess.getEMBService();
        service.unrigisterNotification(reg);
      }
      dMsg.info("Success to unregister AsynTimeoutControl : " + sessionId);
    } catch (Exception e) {
      dMsg.info("Fail to unregister AsynTimeoutControl : " + sessionId, e);
    }

  }

  /**
   * 监听EMB提供的异步返回通告，收到结束通告时解除超时控制
   */
  private void registerNotify() {
    try {
      EMBService embService = ServiceAccess.getEMBService();
      dMsg.info("registerNotify  start " + sessionId + " cmdno " + cmdno);
      // Listens on the same topic that sendMessage2Box publishes to, with the session id as the
      // third argument.
      reg =
          embService.registerNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX",
              new AsynNotificationListener(this), String.valueOf(sessionId));
    } catch (EMBException e) {
      dMsg.info("registerNotify ", e);
    }
  }

  private void sendMessage2JMS(Outputmml outputmml) {
    // 编写日志
    try {
      recordLog(outputmml);
    } catch (Exception e) {
      dMsg.info("Fail to record asyn command log for : " + outputmml.getAckmml(), e);
    }
    // The delivery key joins session id and command number, for example session 12 with command 5
    // gives "ASYNC_MAIL12_5".
    ImplClisServerService.getInstance().receieAsynOnException(outputmml,
        "ASYNC_MAIL" + sessionId + "_" + outputmml.getCmdno());
  }

  private void recordLog(Outputmml outputmml) throws CLISException, RemoteException {

    if (logid != 0) {
      MmlPPUServerService service = MMLSupportToolService.getMmlPPUServerService();
      // Detail is recorded while earlier records succeeded, and always for the final output. The
      // returned status replaces the previous one.
      if ((logStatus.isLogSuccess()) || outputmml.getIsAsyncEnd()) {
        logStatus = service.recordAsynLogDetail(logid, outputmml, logStatus);
      }
      // 更新命令执行情况
      if (outputmml.getIsAsyncEnd()) {
        // For a final output, if detail logging has failed, the command log entry is updated with
        // status 1, the failure reason and the current time.
        if (!logStatus.isLogSuccess()) {
          MMLLoadToolService.getLogServerService().updateCmdLog(
              logid,
              null,
              1,
              logStatus.getFailReasion(),
              new Timestamp(System.currentTimeMillis()),
              null);
        }
      }
    }
  }

  private void sendMessage2Box(Outputmml outputmml) {
    EMBService service = ServiceAccess.getEMBService();
    SystemEnvService envService = ServiceAccess.getSystemEnvService();
    Path destPath = envService.getPath("uca", "uca-mml", "osf");
    EMessage eMessageUca =
        service.newEMessage(MMLConst.RETURN_TO_ASYNC_ON_BACK, destPath, MMLCLISTool.getLocalPath());
    // The session id is set as the marker of the notification.
    eMessageUca.setMarker(String.valueOf(sessionId));
    eMessageUca.addMessageObject(outputmml);
    String info = outputmml.toString();
    try {
      recordLog(outputmml);
    } catch (Exception e) {
      dMsg.info("Fail to record asyn command log for : " + outputmml.getAckmml(), e);
    }

    try {
      dMsg.info("AsynTimeoutControl send timeout sendMessage2Box start: " + info);
      service.sendNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX", eMessageUca);
      dMsg.info("AsynTimeoutControl send timeout sendMessage2Box end: " + info);
    } catch (EMBException e) {
      dMsg.info("AsynTimeoutControl exception: errorcode: " + e.getErrorCode() + " message: "
          + e.getMessage(), e);
    }
  }

  public void setLogid(long logid) {
    this.logid = logid;
  }
}
