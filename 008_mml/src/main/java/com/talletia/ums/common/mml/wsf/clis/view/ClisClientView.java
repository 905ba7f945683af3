/*
 * Entry point of the MML command-line view: the main frame calls init, the activation and hide
 * methods and destroy on it, and it drives the view's controllers, the GUI components and a set of
 * static flags that other code reads. Opening checks the locally cached model, starts the
 * controllers on a worker thread, builds the components on the calling thread, then releases the
 * worker through hasloaded so that it unlocks the screen and selects the topology root. A worker
 * failure sets isException, which makes the next hidedToActive retry controller start-up. Users
 * with the batch right also get the batch and group-send tabs.
 */
package com.talletia.ums.common.mml.wsf.clis.view;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfBatchExecuteCmp;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfGroupSendCmp;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfRunCmdCmp;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfTopoCmp;
import com.talletia.ums.common.mml.wsf.clis.extension.IClientViewController;
import com.talletia.ums.common.mml.wsf.clis.extension.broadcast.BroadcastManager;
import com.talletia.ums.common.mml.wsf.clis.extension.framework.CmdInfoInitialization;
import com.talletia.ums.common.mml.wsf.clis.extension.framework.ComponentsInitialization;
import com.talletia.ums.common.mml.wsf.clis.extension.framework.SessionInitialization;
import com.talletia.ums.common.mml.wsf.clis.guictrl.TabContainerManager;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfRightContainer;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.mainframe.ClientView;
import com.talletia.ums.uep.api.pfl.mainframe.ClientViewContext;
import com.talletia.ums.uep.api.pfl.mainframe.InitialException;
import com.talletia.ums.uep.api.pfl.mainframe.MainFrameService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.api.util.operationmodel.OperationModelException;
import com.talletia.ums.uep.api.util.operationmodel.client.ClientOperationModel;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * 对CLIS模块的入口类
 */
public class ClisClientView implements ClientView
{
    /**
     * Collects progress notes through addInfo while the view opens; init calls print(0) once
     * opening has finished.
     */
    private static MPTool mPrn =
            new MPTool("uca.mml.wsf.open", new String[] { "Open the mml view" });

    // 视图是否已经成功打开。
    public static boolean hasOpened = false;
    /**
     * Handshake flag between threads: the opener sets it true after the components are built and
     * the screen is locked, the worker polls it every 50 ms, and the worker resets it to false
     * once it goes on.
     */
    public static boolean hasloaded = false;
    private ClientViewContext context = null;
    /**
     * Fetched when the view object is created; used for error, status and frame lookups keyed by
     * the view ID.
     */
    private MainFrameService mainFrame = MMLLoadToolService.getMainFrameService();
    /**
     * Filled lazily by getControllers; the worker threads and destoryControllers all work on this
     * same array.
     */
    private Object[] controllers = null;
    /**
     * Set true only after a worker has selected the topology root.
     */
    public static boolean topoTreeLoaded = false;

    /**
     * Set when the background controller start-up fails; hidedToActive clears it and retries
     * start-up.
     */
    public static boolean isException = false;

    /**
     * Reset at the start of initControllers and set on every failure path of opening, including
     * the cache check.
     */
    public static boolean isOpenFail = false;

    /**
     * 缓存的文件名
     */
    private static final String LOCAL_VERION_NAME_ZIP = "uca-mml-LOCAL_VERSION-model.zip";

    protected static final DebugPrn logger = new DebugPrn(ClisClientView.class.getName());

    /**
     * {@inheritDoc}
     */
    public void init(ClientViewContext context) throws InitialException {

        mPrn.addInfo("uep.clnt.mainframe.open.view.first.time.clis-module");
        logger.info("Inital Terminal ClientView Start ...");
        this.context = context;
        // 初始化所有的控制类
        initControllers(context);
        // Reached only when initControllers did not throw; the tabs are added only for users who
        // hold the batch right, and hasOpened is set only on this successful path.
        if (CheckRightOpenBatch.getInstance().isRight()) {
            openBath();
        }
        logger.info("Inital Terminal ClientView Complete!");
        mPrn.print(0);
        hasOpened = true;
    }

    /**
     * Runs on the Swing event thread because it changes the right container. Each tab is added
     * only if its component ID is not yet registered, so a second call adds no duplicate tab.
     */
    private void openBath() {
        SwingUtilities.invokeLater(new Runnable()
        {

            @Override
            public void run() {
                WsfBatchExecuteCmp.getInstance().buttStatus(false);
                int batchPanelID = WsfBatchExecuteCmp.getInstance().getCmpID();
                if (!TabContainerManager.getInstance().hasRegisted(batchPanelID)) {
                    WsfRightContainer.getInstance().addCmpToContainer(batchPanelID,
                            TerminalUtils.getGuiLabel("BATCH_CMD"));
                    JSplitPane splitPane = WsfBatchExecuteCmp.getInstance().getSplitPane();
                    // Saves all divider positions to the profile each time the batch pane divider
                    // moves; it is registered only together with the tab, so the pane gets one
                    // listener.
                    splitPane.addPropertyChangeListener("dividerLocation", new PropertyChangeListener()
                    {

                        @Override
                        public void propertyChange(PropertyChangeEvent e) {
                            ViewPreference.getInstance().savePreference();
                        }

                    });
                }

                int groupSendPanelID = WsfGroupSendCmp.getInstance().getCmpID();
                if (!TabContainerManager.getInstance().hasRegisted(groupSendPanelID)) {
                    WsfRightContainer.getInstance().addCmpToContainer(groupSendPanelID,
                            TerminalUtils.getGuiLabel("WsfGroupSendCmp_Group_Send"));
                }

                // Lays out and repaints the container after the tab changes so that new tabs show
                // at once.
                WsfRightContainer.getInstance().validate();
                WsfRightContainer.getInstance().repaint();
            }
        });

    }

    /**
     * {@inheritDoc}
     */
    public void hidedToActive() {

        // Only a failed background start-up is retried; otherwise the view just marks itself open
        // again.
        if (isException) {
            isException = false;
            hasloaded = true;
            // Re-initializes the controllers off the calling thread, in the same order as on first
            // open; a new failure sets isException again, so the next activation retries once
            // more.
            new Thread(new Runnable()
            {

                public void run() {
                    try {
                        int size = controllers.length;
                        for (int i = 0; i < size; i++) {
                            ((IClientViewController) controllers[i]).init(context);
                        }
                        // Waits for hasloaded, which is set above before this thread starts, as
                        // the components were already built by the first open.
                        while (!hasloaded) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {

                            }
                        }
                        WsfRunCmdCmp.getInstance().unlockScreen();
                        hasloaded = false;
                        mPrn.addInfo("defualt select Root start");
                        WsfTopoCmp.getInstance().defualtSelectRoot();
                        mPrn.addInfo("defualt select Root end");
                        topoTreeLoaded = true;
                    }
                    catch (CLISException e) {
                        isException = true;
                        isOpenFail = true;

                        destoryControllers();
                        String msg = TerminalUtils.getErrorDetail(e);
                        InitialException exp =
                                new InitialException(e, 80000, 8120, msg, new String[] { msg });
                        showFatalMessage(exp);
                        logger.info("CLISException", e);
                    }
                    catch (Exception e) {
                        isException = true;
                        isOpenFail = true;

                        destoryControllers();
                        InitialException exp =
                                new InitialException(
                                        e,
                                        80000,
                                        8120,
                                        e.getLocalizedMessage(),
                                        new String[] { TerminalUtils
                                                .getGuiLabel("csp.mml.wsf.clientview.init.fatal.cause.unknown") });

                        showFatalMessage(exp);
                        logger.info("Exception", e);
                    }
                }
            }).start();
        }
        else {
            refreshMenuToolBar();
            hasOpened = true;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void deactiveToActive() {

        hasOpened = true;
    }

    /**
     * {@inheritDoc}
     */
    public void deactive() {

        // hasOpened only tracks whether the view is currently shown; deactive and hide clear it,
        // and the activation methods set it back.
        hasOpened = false;
    }

    /**
     * {@inheritDoc}
     */
    public void hide() {

        hasOpened = false;
    }

    /**
     * {@inheritDoc}
     */
    public void destroy() {

        // Tears down in this order: the group-send component, then the controllers, then the OMMS
        // info server manager; hasOpened is cleared last.
        logger.info("Destory start ......");
        WsfGroupSendCmp.getInstance().destory();
        destoryControllers();
        OmmsInfoSvrManager.getInstance().release();
        hasOpened = false;

    }

    /**
     * 关闭系统时，需要将此控制类进行关闭。
     */
    private void destoryControllers() {

        // A CLISException from one controller is logged and the loop goes on, so later controllers
        // are still destroyed; any other exception leaves the loop.
        Object[] controllers = getControllers();
        if (controllers != null && controllers.length > 0) {
            int size = controllers.length;
            for (int i = 0; i < size; i++) {
                try {
                    ((IClientViewController) controllers[i]).destory();
                }
                catch (CLISException e) {
                    logger.error("Exception on destroy " + controllers[i].getClass().getName(), e);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public JComponent getContentComponent() {
        
        // Building the frame can fail. The detail is then shown in a dialog and rethrown
        // unchecked, because this method declares no checked exception.
        try {
            return WsfGuiFrame.getInstance();
        }
        catch (CLISException e) {
            ZJShowMsgPane.showMessageDialog(null, e.getDetailInfo(), 1);
            throw new RuntimeException(e.getDetailInfo(), e);
        }
    }

    /**
     * 初始化所有的控制类.
     * 
     * @param context
     *            视图的上下文
     */
    void initControllers(final ClientViewContext context) throws InitialException {

        // Cleared first so that a new attempt to open starts clean; every failure below sets it
        // again.
        isOpenFail = false;
        try {
            // Checks the cached local model archive against the server at the client service's
            // address. If the archive needs an update, or the check or the service lookup throws,
            // opening stops with error 15227 before any controller is touched.
            ClientOperationModel com =
                    new ClientOperationModel(ServiceAccess.getFClientService().getSvrIP());

            if (com.needsUpdate(LOCAL_VERION_NAME_ZIP)) {
                // 缓存没有建立
                logger.info("not ems cache");
                isOpenFail = true;
                throw new InitialException(15227, "local version is not copy");
            }
        }
        catch (OperationModelException e) {
            logger.info("OperationModelException", e);
            isOpenFail = true;
            throw new InitialException(15227, "local version is not copy");
        }
        catch (ServiceNotFoundException e) {
            isOpenFail = true;
            logger.info("OperationModelException", e);
            throw new InitialException(15227, "local version is not copy");
        }

        // getControllers returns either the existing non-empty array or a new one of length three,
        // so this check always passes.
        final Object[] controllers = getControllers();
        if (controllers != null && controllers.length > 0) {
            try {
                // Sends a test request before anything else starts; if requestx throws
                // FIException, opening fails before any worker thread starts.
                FIMessage message = new FIMessage(MMLConst.CSP_MML_CMD_F);
                message.setValue("MMLClisView_Test", "MMLClisView_Test");
                FClientService service = MMLLoadToolService.getFClientService();
                service.requestx(message);
                mPrn.addInfo("init IClientViewController begin");
                // The worker initializes the controllers in array order. It then waits for
                // hasloaded before it touches the components, because those are built on the
                // calling thread below.
                new Thread(new Runnable()
                {
                    public void run() {
                        try {
                            int size = controllers.length;
                            for (int i = 0; i < size; i++) {
                                ((IClientViewController) controllers[i]).init(context);
                            }
                            // Polls every 50 ms; an interrupt is ignored and polling goes on.
                            while (!hasloaded) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {

                                }
                            }
                            WsfRunCmdCmp.getInstance().unlockScreen();
                            // Reset so the flag is false again for the next open or retry.
                            hasloaded = false;
                            mPrn.addInfo("defualt select Root start");
                            WsfTopoCmp.getInstance().defualtSelectRoot();
                            mPrn.addInfo("defualt select Root end");
                            topoTreeLoaded = true;
                        }
                        catch (CLISException e) {
                            // On failure the screen locked by the opener is unlocked, the
                            // controllers are torn down and the error is written to the view's
                            // error and status areas. Nothing is rethrown because this runs on its
                            // own thread.
                            isException = true;
                            isOpenFail = true;
                            unlockScreenQuietly();

                            destoryControllers();
                            String msg = TerminalUtils.getErrorDetail(e);
                            InitialException exp =
                                    new InitialException(e, 80000, 8120, msg, new String[] { msg });
                            showFatalMessage(exp);
                            logger.info("CLISException", e);
                        }
                        catch (Exception e) {
                            isException = true;
                            isOpenFail = true;
                            unlockScreenQuietly();

                            destoryControllers();
                            InitialException exp =
                                    new InitialException(
                                            e,
                                            80000,
                                            8120,
                                            e.getLocalizedMessage(),
                                            new String[] { TerminalUtils
                                                    .getGuiLabel("csp.mml.wsf.clientview.init.fatal.cause.unknown") });

                            showFatalMessage(exp);
                            logger.info("Exception", e);
                        }
                    }
                }).start();
                // Builds the GUI components while the worker runs, then locks the screen.
                // hasloaded is set only after both steps, so the worker unlocks and selects the
                // root only once they are done.
                ComponentsInitialization.getInstance().init(context);
                WsfRunCmdCmp.getInstance().lockScreen();
                hasloaded = true;
                mPrn.addInfo("init IClientViewController end");

            }
            catch (CLISException e) {
                // A failure in the synchronous steps destroys the controllers, shows the error and
                // rethrows it, so init fails and hasOpened is not set.
                isOpenFail = true;
                destoryControllers();
                String msg = TerminalUtils.getErrorDetail(e);
                InitialException exp =
                        new InitialException(e, 80000, 8120, msg, new String[] { msg });
                showFatalMessage(exp);
                throw exp;
            }
            catch (FIException e) {
                isOpenFail = true;
                destoryControllers();
                InitialException exp =
                        new InitialException(e, 80000, 8120, e.getDisplayText(),
                                new String[] { e.getDisplayText() });
                showFatalMessage(exp);
                throw exp;
            }
            catch (Exception e) {
                isOpenFail = true;
                destoryControllers();
                InitialException exp =
                        new InitialException(
                                e,
                                80000,
                                8120,
                                e.getLocalizedMessage(),
                                new String[] { TerminalUtils
                                        .getGuiLabel("csp.mml.wsf.clientview.init.fatal.cause.unknown") });

                showFatalMessage(exp);
                throw exp;
            }
        }
    }

    /**
     * 获取所有的ClientViewController
     * 
     * @return 控制类对象数组.
     */
    Object[] getControllers() {

        // Built once from three singletons in a fixed order (CmdInfoInitialization,
        // SessionInitialization, BroadcastManager); this is also the order of init and destory.
        if (this.controllers == null || controllers.length == 0) {
            this.controllers = new Object[3];
            this.controllers[0] = CmdInfoInitialization.getInstance();
            this.controllers[1] = SessionInitialization.getInstance();
            this.controllers[2] = BroadcastManager.getInstance();
        }
        return this.controllers;
    }

    /**
     * 重新刷新菜单栏和工具栏。
     */
    private void refreshMenuToolBar() {

    }

    /**
     * 解锁屏幕，失败时只记录日志。
     */
    private void unlockScreenQuietly() {
        // Used in the failure paths of the first-open worker, so that an error while unlocking
        // cannot replace the original failure.
        try {
            WsfRunCmdCmp.getInstance().unlockScreen();
        }
        catch (Exception e) {
            logger.info("Exception", e);
        }
    }

    /**
     * 显示错误信息
     * 
     * @param e
     *            错误码异常。
     */
    private void showFatalMessage(ErrorCodeException e) {

        // A null exception is ignored. The regex removes the two-character text backslash-n, not
        // real newlines: a display text Load failed\nretry, written with a literal backslash,
        // becomes Load failedretry, which is then written to both the error area and the status
        // bar of this view.
        if (e != null) {
            String msg = e.getDisplayText().replaceAll("\\\\n", "");
            mainFrame.writeErrorMessage(context.getClientViewID(), msg);
            mainFrame.writeStatusMessage(context.getClientViewID(), msg, false);
        }
    }

    /**
     * 获取当前视图的顶层JFrame。
     * 
     * @return JFrame对象
     */
    JFrame getContentFrame() {
        // context is set by init, so this must not be called before init.
        return mainFrame.getContainerFrame(context.getClientViewID());
    }

}
