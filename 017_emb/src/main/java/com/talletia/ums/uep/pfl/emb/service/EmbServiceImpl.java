/*
 * Sends bus messages and manages notification registrations by delegating to transports and helper
 * singletons. The send methods cast each EMessage to InnerEMessage and call fillCommand, which
 * assigns a sequence ID and resolves a destination URL from the path if none is set. They then set
 * a message-type byte and pass the message to the transport that EmbInit.getTransportByUrl picks
 * for that URL. Reply methods copy the header from the request and send back to the request's
 * source URL. Registration overloads forward to RemoteRegIgnore with a fixed version argument of 1
 * or 2. The constructor starts the service when needed, reads defaultLocalUrl and publishes itself
 * through a static field.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener;
import com.talletia.ums.uep.api.pfl.emb.EByteArray;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationDiscardListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.layer.EMSInfo;
import com.talletia.ums.uep.pfl.emb.layer.LayedHelper;
import com.talletia.ums.uep.pfl.emb.transport.TransportSPI;
import com.talletia.ums.uep.pfl.emb.transport.socket.MMLTool;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.GUID;
import com.talletia.ums.uep.psl.console.ProcessControlService;

import java.net.URL;

public class EmbServiceImpl implements EMBService
{
  /**
   * Read once from the default transport in the constructor. It is the fallback destination in
   * fillCommand, the source URL of version-1 messages and the URL used by local registrations.
   */
  private final EMBUrl defaultLocalUrl;
  /**
   * Captured from SocketConfig when the object is built. sendBatchNotifications rejects any array
   * longer than this.
   */
  private final int BATCH_NOTIFY_LIMIT = SocketConfig
      .getInstance().BATCH_NOTIFY_LIMIT;

  /**
   * Shared no-op listener, registered for version-1 async requests sent without a caller listener,
   * so the dispatcher still has an entry for their replies.
   */
  EmptyAsyncMessageListener listenerEmpty = new EmptyAsyncMessageListener();

  private static DebugPrn dMsg = new DebugPrn(
      "EmbServiceImpl");

  private static EmbServiceImpl instance = null;

  /**
   * If EmbInit.startServiceImpl throws, the error is logged and the process state is set to
   * start_failed with no restart. Construction still continues and reads the default transport's
   * URL.
   */
  public EmbServiceImpl()
  {
    if (!EmbInit.isServer)
    {
      try
      {
        EmbInit.startServiceImpl();
      }
      catch (Exception e)
      {
        EMBException embException = new EMBException(EMBConst.ERRORCODE_EMB_START, "emb started failed");
        ProcessControlService.setProcessState("start_failed",
            embException.getDisplayText(), ProcessControlService.NEED_NOT_RESTART);
        dMsg.error("emb started failed,please contact administrator", e);
      }
    }
    defaultLocalUrl = EmbInit.getDefaultTranport().getLocalUrl();

    synchronized (this)
    {
      // Each construction overwrites the static reference, so the most recently built instance is
      // the one getEMBSerivceImpl returns.
      instance = this;
    }
  }

  /**
   * Returns null until a constructor has run.
   */
  public static EmbServiceImpl getEMBSerivceImpl()
  {
    return instance;
  }

  /**
   * Type 1 is set after fillCommand has resolved the URL. A reply that InnerEMessage.isNullMsg
   * flags is returned to the caller as Java null.
   */
  @Override
  public EMessage syncRequest(EMessage request) throws EMBException
  {
    InnerEMessage innerMsg = (InnerEMessage) request;
    fillCommand(innerMsg);
    innerMsg.setMsgType((byte) 1);
    EMBUrl destUrl = innerMsg.getDestinationURL();
    EMessage response = EmbInit.getTransportByUrl(destUrl).sendAndWait(destUrl, innerMsg);

    return InnerEMessage.isNullMsg(response) ? null : response;

  }

  /**
   * The type starts at 5 and becomes 2 whenever a listener is registered. The listener is
   * registered before the send, so a reply that arrives quickly already finds it.
   */
  @Override
  public void asyncRequest(EMessage requestMessage, AsyncMessageListener listener)
      throws EMBException
  {

    InnerEMessage innerMsg = (InnerEMessage) requestMessage;
    fillCommand(innerMsg);
    innerMsg.setMsgType((byte) 5);
    AsynResponseDispatcher dispatcher = EmbInit.getResponseDispatcher();

    if (listener != null)
    {
      innerMsg.setMsgType((byte) 2);
      dispatcher.registerListener(innerMsg, listener);
    }
    else
    {
      // With no caller listener, only version-1 messages get the empty listener and type 2.
      // Messages from newEMessage are version 2, so they stay at type 5 with nothing registered.
      if (requestMessage.getMsgVersion() == 1)
      {
        innerMsg.setMsgType((byte) 2);
        dispatcher.registerListener(innerMsg, listenerEmpty);
      }
    }
    try
    {
      EMBUrl destUrl = innerMsg.getDestinationURL();
      EmbInit.getTransportByUrl(destUrl).sendCommand(destUrl, innerMsg);
    }
    catch (EMBException ex)
    {
      // On a send failure, only a listener the caller supplied is removed before the exception is
      // rethrown.
      if (listener != null)
      {
        dispatcher.unRegisterListener(innerMsg.getSequenceID());
      }
      throw ex;
    }
  }

  @Override
  public void asyncRequest(EMessage cmd) throws EMBException
  {
    asyncRequest(cmd, null);
  }

  /**
   * setHeadForResponse copies the request's header fields, and type 4 is set after it. The
   * transport is chosen from the request's source URL, not from the response.
   */
  public void asyncResponse(EMessage request, EMessage respMsg) throws EMBException
  {
    InnerEMessage response = (InnerEMessage) respMsg;
    response.setHeadForResponse((InnerEMessage) request);
    response.setMsgType((byte) 4);

    EMBUrl peerUrl = request.getSourceURL();
    EmbInit.getTransportByUrl(peerUrl).sendResponse(peerUrl, response);
  }

  /**
   * Tagging the exception with the request's sequence and session IDs lets the receiving side
   * match it to the request.
   */
  public void asyncException(EMessage request, EMBException exception) throws EMBException
  {
    InnerEMessage requestMessage = (InnerEMessage) request;
    exception.setMessageSequence(requestMessage.getSequenceID());
    exception.setSessionID(requestMessage.getSessionID());
    EMBUrl peerUrl = request.getSourceURL();
    EmbInit.getTransportByUrl(peerUrl).sendException(peerUrl, exception);
  }

  /**
   * Maps the request type to the reply type: 1 gives 16 and 2 gives 4. Any other type, such as a
   * type-5 async request with no listener, throws. The transport is chosen by source URL, but
   * sendAsyncResponse receives only the response.
   */
  public void sendAsyncAndSyncResponse(EMessage requestMsg, EMessage respMsg, boolean isFinish)
      throws EMBException
  {
    InnerEMessage response = (InnerEMessage) respMsg;
    response.setHeadForResponse((InnerEMessage) requestMsg);

    int requestMsgType = ((InnerEMessage) requestMsg).getMsgType();

    if (requestMsgType == 1)
    {
      response.setMsgType((byte) 16);
    }
    else if (requestMsgType == 2)
    {
      response.setMsgType((byte) 4);
    }
    else
    {
      throw new EMBException(EMBConst.ERRORCODE_EMB_ASYNC_RESPONSE, "request msg'type is error" + requestMsg);
    }

    EMBUrl peerUrl = requestMsg.getSourceURL();
    EmbInit.getTransportByUrl(peerUrl).sendAsyncResponse(response);

    // The end marker follows only for type-2 requests. For example, a type-1 request with isFinish
    // true still sends just one reply.
    if (isFinish && requestMsgType == 2)
    {
      sendAsyncAndSyncEndResponse(requestMsg);
    }
  }

  /**
   * Builds the end message, copies the request's header into it and sends it through sendResponse
   * to the request's source URL.
   */
  public void sendAsyncAndSyncEndResponse(EMessage requestMsg) throws EMBException
  {
    EMBUrl peerUrl = requestMsg.getSourceURL();
    InnerEMessage finishMsg = InnerEMessage.makeAsynEndMsg();
    finishMsg.setHeadForResponse((InnerEMessage) requestMsg);
    EmbInit.getTransportByUrl(peerUrl).sendResponse(peerUrl, finishMsg);
  }

  /**
   * Local registration: passes defaultLocalUrl, no marker, version argument 2, no path and a limit
   * of 0. The path-based overloads below pass a null URL and the path instead.
   */
  public NotificationRegistryInfo registerNotification(String mailBoxName, NotificationListener listener)
      throws EMBException
  {
    return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, defaultLocalUrl,
        null, 2, null, 0);
  }

  public NotificationRegistryInfo registerNotification(String mailBoxName,
      NotificationListener listener, Path destPath) throws EMBException
  {
    return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, null, null,
        2, destPath, 0);
  }

  public NotificationRegistryInfo registerNotification(String mailBoxName,
      NotificationListener listener, Path destPath, int limitSize) throws EMBException
  {
    return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, null, null,
        2, destPath, limitSize);
  }

  public NotificationRegistryInfo registerNotification(String mailBoxName,
      NotificationListener listener, Path destPath, int limitSize, int transferType)
      throws EMBException
  {
    return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, null, null,
        null, 2, destPath, limitSize, transferType);
  }

  /**
   * A null argument is ignored. The transport listener is removed only if a transport registration
   * exists. The remote registration is then removed and the info closed in every non-null case.
   */
  public void unrigisterNotification(NotificationRegistryInfo registryInfo)
  {
    if (registryInfo == null)
    {
      return;
    }
    NotifyRegInfoImpl info = (NotifyRegInfoImpl) registryInfo;
    if (info.getTransportRegInfo() != null)
    {
      TransportSPI transport = EmbInit.getTransportByUrl(info.getUrl());
      transport.deRegisterMailBoxListenter(info.getTransportRegInfo());
    }
    RemoteRegIgnore.getInstance().removeRemoteReg(info);
    info.close();
  }

  /**
   * The type is set to 32 on the cast object, which is the same object later passed to sendNotify.
   */
  public void sendNotification(String mailBoxName, EMessage message) throws EMBException
  {
    InnerEMessage innerMsg = (InnerEMessage) message;
    fillCommand(innerMsg);
    innerMsg.setMsgType((byte) 32);

    EMBUrl destUrl = innerMsg.getDestinationURL();
    TransportSPI transport = EmbInit.getTransportByUrl(destUrl);
    transport.sendNotify(destUrl, mailBoxName, (InnerEMessage) message);
  }

  /**
   * The batch is wrapped into one message with BATCH_NOTIFY_CODE, addressed by destPath, and sent
   * as a single notify. If the limit were 100, an array of 101 would throw before any message is
   * built.
   */
  public void sendBatchNotifications(EMessage[] batchNotify, String mailBoxName, Path destPath,
      Path soucePath) throws EMBException
  {
    if ((batchNotify == null) || (batchNotify.length < 1))
    {
      throw new EMBException(EMBConst.UNKNOWN_ERROR, "the array of notify is null or length eqals zero");
    }

    if (batchNotify.length > BATCH_NOTIFY_LIMIT)
    {
      throw new EMBException(EMBConst.BATCH_NOTIFY_LIMIT, "beyond the limit of batch notifications:"
          + batchNotify.length);
    }
    // fillCommand runs on this wrapper, not on the individual notifications, so only the wrapper
    // gets a new sequence ID and a resolved URL.
    InnerEMessage innerMsg = (InnerEMessage) newEMessage(EMBConst.BATCH_NOTIFY_CODE, destPath, soucePath);

    innerMsg.setNotifys(batchNotify);

    fillCommand(innerMsg);
    innerMsg.setMsgType((byte) 32);

    EMBUrl destUrl = innerMsg.getDestinationURL();
    TransportSPI transport = EmbInit.getTransportByUrl(destUrl);
    transport.sendNotify(destUrl, mailBoxName, innerMsg);
  }

  /**
   * The newEMessage variants set version 2 and leave the URL empty, so fillCommand resolves it
   * from the path.
   */
  public EMessage newEMessage(int messageCode)
  {
    InnerEMessage msg = new InnerEMessage(messageCode);
    msg.setMsgVersion(2);
    return msg;
  }

  public EMessage newEMessage(int messageCode, Path destinationPath, Path sourcePath)
  {
    InnerEMessage msg = new InnerEMessage(messageCode);
    msg.setDestinationPath(destinationPath);
    msg.setSourcePath(sourcePath);
    msg.setMsgVersion(2);
    return msg;
  }

  public EMessage newEMessage(String mml, Path destinationPath, Path sourcePath)
  {
    InnerEMessage msg = new InnerEMessage(mml);
    msg.setDestinationPath(destinationPath);
    msg.setSourcePath(sourcePath);
    msg.setMsgVersion(2);
    return msg;
  }

  /**
   * Version 1 with both URLs set, so fillCommand skips path resolution and only assigns a sequence
   * ID.
   */
  public EMessage new3XEMessage(int messageCode, EMBUrl destinationURL)
  {
    InnerEMessage msg = new InnerEMessage(messageCode);
    msg.setDestinationURL(destinationURL);
    msg.setSourceURL(defaultLocalUrl);
    msg.setMsgVersion(1);
    return msg;
  }

  /**
   * Marks the message as binary and carries the bytes as a single EByteArray object. No version is
   * set here.
   */
  public EMessage newBinEMessage(int messageCode, Path destPath, Path sourcePath, byte[] binMsg)
  {
    InnerEMessage msg = new InnerEMessage(messageCode);
    msg.setDestinationPath(destPath);
    msg.setSourcePath(sourcePath);
    msg.setBinaryMsg(true);
    msg.addMessageObject(new EByteArray(binMsg));
    return msg;
  }

  /**
   * Returns 0 when MMLTool cannot convert the message, so 0 can mean either an empty size or a
   * conversion failure.
   */
  public int getMsgSize(EMessage message)
  {
    InnerEMessage msg = (InnerEMessage) message;
    int size = 0;
    try
    {
      size = MMLTool.convertEMessageToByteLength(msg);
    }
    catch (EMBException e)
    {
      dMsg.warn("get EMessage's size error:", e);
    }
    return size;
  }

  /**
   * Registrations with an explicit URL pass version argument 1. The is4x flag switches that
   * argument to 2.
   */
  public NotificationRegistryInfo registerNotification(String mailBoxName, NotificationListener listener,
      EMBUrl url) throws EMBException
  {
    return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, url, null,
        1, null, 0);
  }

  public NotificationRegistryInfo registerNotification(String mailBoxName, NotificationListener listener,
      EMBUrl url, String marker, boolean is4x) throws EMBException
  {
    if (is4x)
    {
      return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, url, marker,
          2, null, 0);
    }
    return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, url, marker,
        1, null, 0);
  }

  public NotificationRegistryInfo registerNotification(String mailBoxName, NotificationListener listener,
      String marker) throws EMBException
  {
    return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, defaultLocalUrl,
        marker, 2, null, 0);
  }

  public NotificationRegistryInfo registerNotification(String mailBoxName, NotificationListener listener,
      Path destPath, String marker) throws EMBException
  {
    return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, null, marker,
        2, destPath, 0);
  }

  public NotificationRegistryInfo registerNotification(String mailBoxName, NotificationListener listener,
      Path destPath, String marker, int limitSize) throws EMBException
  {
    return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, null, marker,
        2, destPath, limitSize);
  }

  public NotificationRegistryInfo registerNotification(String mailBoxName, NotificationListener listener,
      EMBUrl url, String marker) throws EMBException
  {
    return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, url, marker,
        1, null, 0);
  }

  /**
   * Type 1 goes to the MML command service, 2 to action files and 3 to direct files. An
   * EMBException, including the unknown-type one, is rethrown as is, and any other exception is
   * wrapped with EMB_FILE_ERROR.
   */
  public void putEmbXmlFile(URL fileUrl, URL i8FileUrl, int type) throws EMBException
  {
    try
    {
      switch (type)
      {
        case 1:
          FrameServiceAccess.getEMBMmlService().addEmbCommandFile(fileUrl, i8FileUrl);
          break;
        case 2:
          EmbInit.addActionFile(fileUrl, i8FileUrl);
          break;
        case 3:
          EmbInit.addDirectFile(fileUrl);
          break;

        default:
          throw new EMBException(EMBConst.EMB_FILE_ERROR, "the type of file is unknown:" + type);
      }
    }
    catch (EMBException e)
    {
      throw e;
    }
    catch (Exception ex)
    {
      throw new EMBException(EMBConst.EMB_FILE_ERROR, "unknown: " + ex);
    }
  }

  /**
   * Mutates cmd in place. Resolution runs only when no destination URL is set. The final fallback
   * guarantees a non-null URL unless an exception is thrown.
   */
  private void fillCommand(InnerEMessage cmd) throws EMBException
  {
    // A message whose pro field already carries the transfer flag keeps its existing sequence ID.
    if (!EMBConst.containsTransferFlag(cmd.pro))
    {
      cmd.setSequenceID(GUID.getGUID());
    }
    if (cmd.getDestinationURL() == null)
    {
      Path destPath = cmd.getDestinationPath();
      // In pmf mode, codes listed by PmfCodeFileLoader are routed to the peer node and return
      // early, skipping the layered-EMS check below.
      if (isPmf())
      {
        int cmdcode = cmd.getMessageCode();
        boolean isTransfer = false;
        isTransfer = PmfCodeFileLoader.isPmfCode(String.valueOf(cmdcode));
        if (isTransfer)
        {
          EMBUrl destUrl = null;
          if (destPath != null)
          {
            String peerUmsid = FrameServiceAccess.getSystemEnvService().getPeerUmsId();
            if (peerUmsid == null)
            {
              dMsg.warn("can not get peer ems id, so can not get destpath for pmf command:"
                  + cmdcode);
              throw new EMBException(EMBConst.ERRORCODE_EMB_DESTPATH, "can't get url from path:" + destPath,
                  new String[] {EMBConst.getPmuStringByPath(destPath)});
            }
            String umsid = destPath.getUmsId();
            String ppu = destPath.getPpuName();
            String pmu = destPath.getPmuName();
            String pmufunc = destPath.getPmuFunctionName();
            Path peerPath = null;
            // If the path's ums ID matches the peer's, the path is kept. Otherwise the peer path
            // is looked up by ppu, pmu and function name, and the message is re-addressed when it
            // differs.
            if (peerUmsid.equals(umsid))
            {
              peerPath = destPath;
            }
            else
            {
              peerPath = FrameServiceAccess.getSystemEnvService().getPeerEmsPath(ppu, pmu, pmufunc);
              if (!destPath.equals(peerPath))
              {
                dMsg.info("change path for pmf code:" + cmdcode + ", old path:" + destPath
                    + ", new path:" + peerPath);
                cmd.setDestinationPath(peerPath);
              }
            }
            Node peerNode = FrameServiceAccess.getSystemEnvService().getPeerEmsNode(peerPath);
            // With no peer node found, the send fails here instead of falling back to the local
            // URL.
            if (peerNode == null)
            {
              dMsg.info("get emburl null " + peerPath.getUmsId() + "/" + peerPath.getNodeId() + "/"
                  + peerPath.getPpuName() + "/" + peerPath.getPmuName() + "/"
                  + peerPath.getPmuFunctionName());
              throw new EMBException(EMBConst.ERRORCODE_EMB_DESTPATH, "can't get url from path:" + peerPath,
                  new String[] {EMBConst.getPmuStringByPath(peerPath)});
            }
            destUrl = peerNode.getEmbUrl();
            // the pmf command will not transfer to another node
            cmd.setDestinationURL(destUrl);
          }
          else
          {
            throw new EMBException(EMBConst.ERRORCODE_EMB_DESTPATH, "can't get url from path:" + destPath,
                new String[] {EMBConst.getPmuStringByPath(destPath)});
          }
          // Reached only after setDestinationURL(peerNode.getEmbUrl()), so this fallback applies
          // only if the node's URL is null.
          if (cmd.getDestinationURL() == null)
          {
            cmd.setDestinationURL(defaultLocalUrl);
          }
          return;
        }
      }
      EMBUrl destUrl = null;
      if (destPath != null)
      {
        // A result with at least two entries is read as [url, adjusted path]. A null or shorter
        // result throws. When the adjusted path differs, it replaces the message's path before the
        // layered check.
        Object[] retObjects = FrameServiceAccess.getSystemEnvService().getEMBUrlAndPath(destPath);
        if ((retObjects != null) && (retObjects.length > 1))
        {
          destUrl = (EMBUrl) retObjects[0];
          if (!destPath.equals(retObjects[1]))
          {
            dMsg.info("change path for adjust:" + destPath + " to " + retObjects[1]);
            cmd.setDestinationPath((Path) retObjects[1]);
            destPath = cmd.getDestinationPath();
          }
        }
        else
        {
          throw new EMBException(EMBConst.ERRORCODE_EMB_DESTPATH, "can't get url from path:" + destPath,
              new String[] {EMBConst.getPmuStringByPath(destPath)});
        }
      }
      // For a non-local EMS, the URL from EMSInfo replaces the one just resolved, and the message
      // gets the transfer flag, which makes a later fillCommand keep its sequence ID.
      EMSInfo emsInfo = LayedHelper.isLocalEMS(destPath);
      if (!emsInfo.isLocalEMS())
      {
        destUrl = emsInfo.getDestUrl();
        cmd.setTransferFlag(true);
        cmd.setDestinationURL(destUrl);
        dMsg.info("transfer cmd :" + cmd + " to" + destUrl);
      }
      else
      {
        cmd.setDestinationURL(destUrl);
      }
    }
    // Covers a local message that had neither URL nor path. For example, newEMessage(code) with
    // nothing else set is sent to defaultLocalUrl.
    if (cmd.getDestinationURL() == null)
    {
      cmd.setDestinationURL(defaultLocalUrl);
    }
  }

  /**
   * A null path gives a null URL. A non-null path that does not resolve throws
   * ERRORCODE_EMB_DESTPATH.
   */
  public static EMBUrl getUrlByPath(Path path) throws EMBException
  {
    if (path == null)
    {
      return null;
    }
    EMBUrl url = FrameServiceAccess.getSystemEnvService().getEMBUrl(path);
    if (url == null)
    {
      throw new EMBException(EMBConst.ERRORCODE_EMB_DESTPATH, "can't get url from path:" + path,
          new String[] {EMBConst.getPmuStringByPath(path)});
    }
    return url;
  }

  /**
   * Discards every callback. It exists only so the dispatcher has a listener to match replies
   * against.
   */
  static class EmptyAsyncMessageListener implements AsyncMessageListener
  {

    @Override
    public void onMessage(EMessage response)
    {

    }

    @Override
    public void onFinished()
    {

    }

    @Override
    public void onException(EMBException ex)
    {

    }
  }
  
  /**
   * The discard-listener overloads mirror the earlier ones but call the nine-argument form,
   * passing 0 for the limit and for the transfer type.
   */
  public NotificationRegistryInfo registerNotification(String mailBoxName,
          NotificationListener listener, NotificationDiscardListener discardListener, String marker) throws EMBException {
      return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, discardListener, defaultLocalUrl,
              marker, 2, null, 0, 0);
    }
  
  public NotificationRegistryInfo registerNotification(String mailBoxName,
          NotificationListener listener, NotificationDiscardListener discardListener, Path destPath,
          String marker) throws EMBException {
      return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, discardListener, null, marker,
              2, destPath, 0, 0);
    }
  
  public NotificationRegistryInfo registerNotification(String mailBoxName,
          NotificationListener listener, NotificationDiscardListener discardListener, EMBUrl url,
          String marker) throws EMBException {
      return RemoteRegIgnore.getInstance().registerNotification(mailBoxName, listener, discardListener, url, marker,
              1, null, 0, 0);
    }
  
  /**
   * Reads the system property on every call. Only a case-insensitive "true" enables the pmf
   * branch, and an absent value counts as false.
   */
  private static boolean isPmf()
  {
    String key = FrameServiceAccess.getSystemSupportService().getUMSProperty(
        "usf.system.pmf");
    if ("true".equalsIgnoreCase(key))
    {
      return true;
    }
    return false;
  }

}
