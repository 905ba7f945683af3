/*
 * Acts as the MBean that brings up the message bus. It holds process-wide static state: the action
 * loader, a per-class handler cache, the command, notification and response dispatchers, the
 * connection resource manager and the transport manager. startService runs the full startup only
 * in server mode. That startup reads the socket configuration, loads action and direct files,
 * starts the dispatchers, wires them into the transports, and finally arranges for systemIsOk to
 * report readiness. The static accessors and the handler lookup read from this state, so
 * startServiceImpl must run before them, or the dispatchers and transport manager are still null.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.NodeSerialListener;
import com.talletia.ums.api.usf.env.NodeStateEvent;
import com.talletia.ums.uep.api.BaseMBeanSupport;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.TransportSPI;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.psl.console.ProcessControlService;

import java.net.URL;
import java.util.HashMap;

/** 
 * EMB MBean来负责启动和初始化消息分发器及传输层的工作
 */
public class EmbInit extends BaseMBeanSupport implements EmbInitMBean {

    /* 从handler类名到单实例handler的map */
    private static HashMap handlerMap = new HashMap();

    /*从action文件来加载目标handler。*/
    private static ActionFileLoader actionLoader = new ActionFileLoader();

    /* 响应消息分发器 */
    private static AsynResponseDispatcher respDispatcher;
    /* sender 端request的消息分发器 */
    private static CmdDispatcher cmdDispatcher;
    /* Notification消息分发器 */
    private static NotificationDispatcher notifyDispatcher;
    /*负责控制连接*/
    private static ResourceManager resManager;
    /*定义所有的transport，初始化相关的port*/
    private static TransportManager tManager;

    /* 系统启动成功的监听器(只有完全启动后，才能进行注册操作) */
    private static ProcessFinishListener listener = new ProcessFinishListener();

    /*用于判断是server还是client*/
    public static boolean isServer = EmbInit.isServer();

    /**
     * Both flags read the ums.type property: isServer is true for any value other than exactly
     * client, including a missing one, and isClient is true only for client.
     */
    public static boolean isClient = EmbInit.isClient();

    /*判断enterprise还是lite */
    public static boolean isPmf = EmbInit.isPmf();

    /* 调试类 */
    private static DebugPrn debugPrn = new DebugPrn(EmbInit.class.getName());

    /**
     * @throws Exception
     * @see com.talletia.ums.uep.api.BaseMBeanSupport#startService()
     */
    protected void startService() throws Exception {
        // In client mode nothing is started here; only a message is logged.
        if (EmbInit.isServer) {
            try {
                startServiceImpl();
            } catch (Exception e) {
                EMBException embException = new EMBException(EMBConst.ERRORCODE_EMB_START,
                        "emb started failed");

                // Marks the process start as failed with NEED_NOT_RESTART, using the display text
                // of a new EMBException. The exception that is rethrown is still the original one.
                ProcessControlService.setProcessState("start_failed",
                        embException.getDisplayText(),
                        ProcessControlService.NEED_NOT_RESTART);

                debugPrn.error("emb started failed,please contact administrator", e);
                throw e;
            }

        } else {
            debugPrn.info("emb start in client mode");
        }
    }

    /**
     * 加载配置资源并启动各分发器和传输层
     * @throws Exception
     */
    static void startServiceImpl() throws Exception {

        //初始化连接配置文件,读取配置
        SocketConfig.getInstance().readConfigFile();

        //---- 装载Action文件----//
        actionLoader.reLoad();

        // 初始化DirectHelper,用于设置发送前和响应后的处理handler
        DirectHelper.getInstance().init();

        //加载PMF类型的code响应文件
        if (EmbInit.isPmf) {
            // Only a PMF system (usf.system.pmf equal to true, in any case) loads the code
            // response file.
            PmfCodeFileLoader.reLoad();
        }

        EMBDirectManager.getDirectCenter("emb");

        // ---- 启动消息请求派发线程 ----//

        // server端启动
        if (EmbInit.isServer) {
            // Only the server creates the resource manager and command dispatcher. On a client,
            // cmdDispatcher and resManager stay null, so getCmdDispatcher returns null and
            // checkCmdThreadStatus does nothing.
            resManager = new ResourceManager();

            cmdDispatcher = new CmdDispatcher(resManager); //server端，需要加上resManager，以便能够调用取得连接

            cmdDispatcher.startDispatch();
        }

        notifyDispatcher = new NotificationDispatcher();
        notifyDispatcher.startDispatch();

        // The response dispatcher must exist before the callback below, because both branches pass
        // it in.
        respDispatcher = new AsynResponseDispatcher();

        //初始化System stack，并启动NetWork stack
        if (EmbInit.isServer) {
            // The server callback gets both dispatchers. The transport manager is initialised with
            // it before mailboxes are created for every mailbox named in the loaded action files.
            ServiceCallBackImpl callBackImpl = new ServiceCallBackImpl(cmdDispatcher, respDispatcher);

            tManager = new TransportManager();

            tManager.init(callBackImpl);
            tManager.createMailBox(actionLoader.getAllMailBoxName());
        } else {
            //Emb Client需要处理异步的请求和通知，普通的命令请求由于客户端不需要处理，所以在这里用null

            ServiceCallBackImpl callBackImpl = new ServiceCallBackImpl(null, respDispatcher);

            tManager = new TransportManager();

            tManager.init(callBackImpl);
        }

        debugPrn.keyInfo("EMB Started");

        // The socket configuration is flagged runnable only after the transports are initialised.
        SocketConfig.getInstance().setEmbRunnable(true);

        // The server waits for a node state event before reporting readiness, while a client
        // reports ready at once.
        if (EmbInit.isServer) {
            FrameServiceAccess.getSystemEnvService().addNodeListener(listener);
        } else {
            //强迫客户端认为系统已经正常启动
            listener.isOk = true;
        }

    }

    /**
     * add class file from job pack
     */
    public synchronized static void addActionFile(URL url, URL i8File)
            throws Exception {

        // Requires startServiceImpl to have created tManager. Every mailbox name known so far is
        // passed again, not just the new ones.
        actionLoader.addActionFile(url, i8File);
        tManager.createMailBox(actionLoader.getAllMailBoxName());
    }

    public synchronized static void addDirectFile(URL url)
            throws Exception {

        // A DirectCenter is built from the URL first to learn its app type. If one is already
        // registered for that type, the file is added to it; otherwise the new center takes the
        // file and is registered under that type.
        DirectCenter dc = new DirectCenter(url);
        DirectCenter dcLoaded = EMBDirectManager.getDirectCenter(dc.getAppType());

        if (dcLoaded != null) {
            dcLoaded.addDirectFile(url);
        } else {
            dc.addDirectFile(url);
            EMBDirectManager.setDirectCenter(dc, dc.getAppType());
        }
    }

    /**
     * @see com.talletia.ums.uep.api.BaseMBeanSupport#stopService()
     */
    protected void stopService() throws Exception {
    }

    /**
     * 根据EMessage的code来获取消息的目的Handler及其是否支持异步响应的标志
     * @param	msg	消息
     */
    static EMessageHandlerAndAsyncResp getCmdServiceName(EMessage msg)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException {

        // A handler class named in the message wins. It is loaded through this class's loader
        // without initialisation, a new instance is made on every call, and the asynchronous flag
        // is always false.
        String handlerName = msg.getHandler();

        ActionFileLoader.ActionElement action = null;

        if (handlerName != null) {
            // 消息中已指定handler，则直接返回。
            Class handlerClass = Class.forName(handlerName, false,
                    EmbInit.class.getClassLoader());
            return new EMessageHandlerAndAsyncResp(
                    (EMessageHandler) handlerClass.asSubclass(EMessageHandler.class)
                            .newInstance(), false);
        }


        // A version 2 message is looked up by the pmu string derived from its destination path
        // together with its code. Any other version is looked up by the code alone.
        if (msg.getMsgVersion() == 2) {
            Path path = msg.getDestinationPath();
            // 按照pmu解析消息
            ActionFileLoader.ActionCode actionCode = new ActionFileLoader.ActionCode(EMBConst.getPmuStringByPath(path),
                                                   msg.getMessageCode());
            action = actionLoader.getActionInfo(actionCode);
        } else {
            // 没有指定handler，从配置文件中获取。
            action = actionLoader.getActionInfo3X(msg.getMessageCode());
        }

        if (action == null) {
            // When no action matches, the result carries a null handler, which the caller must
            // check.
            return new EMessageHandlerAndAsyncResp(null, false);
        }

        handlerName = action.implClass;

        // A single-instance handler is cached by class name. The lock makes the lookup and the
        // insert one step, so concurrent first calls create only one instance.
        if (action.bSingle) {
            // 对于指定单实例的，从HashMap中拿到实例。

            /*因为该hash被多个线程访问，
             必须锁定后，否则可能出现new多个handler。*/
            synchronized (handlerMap) {
                EMessageHandler handler = (EMessageHandler) handlerMap.get(
                        handlerName);

                if (handler != null) {
                    //找到handler的map。
                    return new EMessageHandlerAndAsyncResp(handler, action.isAsyncRespons);
                }

                //没有，则直接创建，并放到map中。
                Class handlerClass = Class.forName(handlerName);
                handler = (EMessageHandler) handlerClass.newInstance();
                handlerMap.put(handlerName, handler);

                return new EMessageHandlerAndAsyncResp(handler, action.isAsyncRespons);

            } //synchronized (handlerMap)

        }

        //对于非单实例的，在创建一个实例。
        Class handlerClass = Class.forName(handlerName);

        // A handler that is not single-instance gets a new instance on each message.
        return new EMessageHandlerAndAsyncResp(
                (EMessageHandler) handlerClass.newInstance(), action.isAsyncRespons);

    }

    static String getHandlerName(ActionFileLoader.ActionCode actionCode) {
        ActionFileLoader.ActionElement ele = actionLoader.getActionInfo(actionCode);
        if (ele == null) {
            return null;
        }

        return ele.implClass;
    }

    static ActionFileLoader.ActionElement getHandlerAndConfig4X(ActionFileLoader.ActionCode actionCode) {
        return actionLoader.getActionInfo(actionCode);
    }

    static ActionFileLoader.ActionElement getHandlerAndConfig3X(int code) {
        return actionLoader.getActionInfo3X(code);
    }

    static String getHandlerName3X(int code) {
        ActionFileLoader.ActionElement ele = actionLoader.getActionInfo3X(code);
        if (ele == null) {
            return null;
        }

        return ele.implClass;
    }

    /**
     * These transport accessors use tManager without checking it, so they need startup to have
     * run.
     */
    static TransportSPI getTransportByUrl(EMBUrl url) {
        return tManager.getTransportByUrl(url);
    }

    static TransportSPI getDefaultTranport() {
        return tManager.getDefaultTransport();
    }

    /**
     * 返回响应消息分发器
     */
    public static AsynResponseDispatcher getResponseDispatcher() {
        return respDispatcher;
    }

    /**
     * 返回网管消息分发器
     */
    public static NotificationDispatcher getNotificationDispatcher() {
        return notifyDispatcher;
    }

    /**
     * 返回消息请求分发器
     */
    public static CmdDispatcher getCmdDispatcher() {
        return cmdDispatcher;
    }


    /**
     * 获得所有的transport实例
     * @return TransportSPI[]
     */
    static TransportSPI[] getAllTransport() {
        return tManager.getAllTransport();
    }

    /**
     * 检查系统是否已完全启动
     * @return boolean
     */
    static boolean systemIsOk() {
        // Once the flag is true it is returned without probing. Otherwise the node state is read,
        // and if it is not 3, read once more after 500 ms; whatever that gives is stored.
        if (!listener.isOk) {

            // 主动探测一次
            listener.isOk = FrameServiceAccess.getSystemEnvService().getCurrentNode()
                            .getState() ==
                            3;
            if (!listener.isOk) { // 再等待0.5s后探测一次
                try {
                    // If the sleep is interrupted, the second probe still runs straight away.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    debugPrn.warn("sleep error", e);
                }
                listener.isOk = FrameServiceAccess.getSystemEnvService().getCurrentNode()
                                .getState() ==
                                3;
            }
        }

        return listener.isOk;
    }

    /**
     * 监听本节点状态变化的Listener
     */
    static class ProcessFinishListener implements NodeSerialListener {

        /**
         * Shared readiness flag. It is set by node events, by the probes in systemIsOk, by client
         * startup and by setSystemStatus.
         */
        boolean isOk = false;

        public void stateChanged(NodeStateEvent e) {
            String localNodeId = FrameServiceAccess.getSystemLocalService().
                                 getNodeId();
            // Only an event for this node, with node ids compared ignoring case, and with state
            // change value 1 sets the flag. No event ever clears it.
            if (e.getNode().getNodeId().equalsIgnoreCase(localNodeId)
                && e.getStateChange() == 1) {
                isOk = true;
            }
        } //stateChanged
    } // ProcessFinishListener

    /**
     * from usf property configuration file ,this only use in server
     */
    private static boolean isServer() {

        String key = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "ums.type");

        if (!"client".equals(key)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * from usf property configuration file ,this only use in server
     */
    private static boolean isPmf() {

        String key = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "usf.system.pmf");

        // A missing property is read as false.
        if ("true".equalsIgnoreCase(key)) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isClient() {
        String key = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "ums.type");

        if ("client".equals(key)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 设置系统是否已启动的状态
     * @param	isOk
     */
    protected static void setSystemStatus(boolean isOk) {

        listener.isOk = isOk;
    }

    /**
     * 用于返回handler和该类对应的是否异步响应的标志
     */
    static class EMessageHandlerAndAsyncResp {
        /**
         * May be null when no action matched the message code.
         */
        EMessageHandler handler; //消息对应的处理类
        boolean isAsyncResponse = false; //是否异步响应

        public EMessageHandlerAndAsyncResp(EMessageHandler handler,
                                           boolean isAsyncResponse) {
            this.handler = handler;
            this.isAsyncResponse = isAsyncResponse;
        }
    }


    /**
     * 检测Command的线程状态
     */
    public static void checkCmdThreadStatus() {

        if (resManager != null) {
            resManager.checkThreadStatus();
        }

    }

}
