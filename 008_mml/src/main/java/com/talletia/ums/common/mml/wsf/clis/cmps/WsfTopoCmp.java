/*
 * Hosts the topology tree of the MML terminal as a singleton Swing panel and turns each tree
 * selection into a switch of the command environment. A user selection flows from the tree
 * listeners through onSelectionValueChanged into setTreeSelection. That method loads the element's
 * operation model into the cache (preRegistMoi), builds "set amo" commands, runs them on the
 * terminal session and starts a background rebuild of the command tree; the result is then handled
 * by onCmdResponse. The shared flags isUserOper, isSyncSelecting, isHandInputSwitch and
 * isHierarchical decide whether a selection event runs commands, while reverseCount and
 * reverseVale drive the fallback to the previous selection and then to the root after a failure.
 * Nodes under a non-local EMS take the hierarchical path through hierarchicalTreeSelection.
 * Instances come only from getInstance, and destory detaches the listeners and clears the
 * singleton.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.extension.client.ITopoTreeController;
import com.talletia.ums.api.common.mml.ppu.extension.client.ITopoTreeSlelectionController;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeContainer;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceChangeListener;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTree;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.common.amf.api.service.AmfClientUtil;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.api.ExtensionAdaptor;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.api.service.IMmlExecutor;
import com.talletia.ums.common.mml.wsf.clis.api.service.ISessionManager;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultMmlSessionImpl;
import com.talletia.ums.common.mml.wsf.clis.extension.ImplCSPCmdOutputHandler;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultTopoTreeController;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.cache.EhcacheManager;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.api.util.operationmodel.client.ClientOperationModel;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.apache.commons.lang.StringUtils;

public class WsfTopoCmp extends BaseComponent
{
    /**
     * Performance trace for a command-tree change; setTreeSelection adds checkpoint notes while it
     * switches and prints the collected trace at the end of a run that got past the early returns.
     */
    private MPTool mPTool = new MPTool("uca.mml.wsf.topo.to.cmd.tree",
            new String[] { "change cmd tree" });
    /**
     * Statistics printer used only by the Ctrl-key release handler in configListeners.
     */
    private MPPrn mpPrn = new MPPrn(WsfTopoCmp.class.getName());
    /**
     * Set to true at the start of each registration pass; it becomes false when a selected node's
     * MOC definition is not used by MML, and at that moment the command tree is cleared. The field
     * is public, so it can be read outside this class.
     */
    public boolean canExcecmd = true;
    
    /**
     * Regex that matches a single backslash; escapeChar replaces each match with DOUBLE_GANG_TAG.
     */
    private String SINGLE_GANG_TAG = "\\\\";
    /**
     * Replacement text that writes two backslashes, because in a replaceAll replacement each
     * backslash must itself be escaped.
     */
    private String DOUBLE_GANG_TAG = "\\\\\\\\";
    /**
     * Regex that matches a double quote character in a name passed to escapeChar.
     */
    private String SINGLE_MARK_TAG = "\"";
    /**
     * Replacement text that writes a backslash followed by a double quote, so a quote inside a
     * name cannot end the quoted MML parameter.
     */
    private String DOUBLE_MARK_TAG = "\\\\\"";

    
    /**
     * Registered with the controller in init and removed in destory. When resources are deleted it
     * re-checks the current selection through onStructureChanged, so the tree falls back to
     * surviving nodes or to the root.
     */
    private class ResourceChangeHandler extends ResourceChangeListener
    {
        /* (non-Javadoc)
         * @see com.talletia.ums.api.common.resource.ppu.entity.ResourceChangeListener#deleteResource
         * (com.talletia.ums.api.common.resource.ppu.entity.ResourceData[])
         */
        public void deleteResource(ResourceData[] resData)
        {
            // The deleted data is not inspected; onStructureChanged works out what remains from
            // currentResourceDatas.
            onStructureChanged();
        }
    }

    /**
     * Decides whether each tree selection event counts as user input before handing it to
     * onSelectionValueChanged. Events raised by programmatic reselection (isSyncSelecting) or by
     * the reselection after a command response (isHandInputSwitch) are marked as non-user, so
     * onSelectionValueChanged runs no commands for them.
     */
    private class TreeSelectionHandler implements TreeSelectionListener
    {
        @Override
        public void valueChanged(TreeSelectionEvent e)
        {
            logger.info("TreeSelectionHandler,so isUserOper="
                    + String.valueOf(isUserOper) + ",isControlKeyOper="
                    + String.valueOf(isControlKeyOper));
            
            // Selection made by synchronizeTreeSelection(false, ...) only mirrors a state that has
            // already been switched, so it must not run the switch commands again.
            if (isSyncSelecting)
            {
                isUserOper = false;
            }
            else if (isHandInputSwitch)
            {
                // The flag is consumed here, so only the first selection event after
                // onCmdResponseSelectPath is suppressed; later events are judged on their own.
                isHandInputSwitch = false;
                isUserOper = false;
            }
            else
            {
                // Any other event, such as a click, keyboard move or external selection, is
                // treated as a user request to switch the environment.
                isUserOper = true;
            }
            // Called for every event; the isUserOper value set above is what lets
            // onSelectionValueChanged act or skip.
            onSelectionValueChanged();
        }
    }
    
    /**
     * Lazily created by getInstance and reset to null by destory, so the next getInstance call
     * builds and initialises a fresh panel.
     */
    private static WsfTopoCmp instance = null;

    /**
     * Upper bound on nodes switched at once. With 21 selected nodes setTreeSelection shows an
     * error and sets reverseVale; with 20 it proceeds.
     */
    private static int maxSelectNum = 20;

    private static DebugPrn logger = new DebugPrn(
            WsfTopoCmp.class.getName());

    private WsfTopoCmp() throws CLISException
    {
        super();
    }
    
    
    public static final int OPTID_ENABLE_TOPOTREE = 0;

    public static final int OPTID_NOT_ENABLE_TOPOTREE = 1;

    /**
     * Synchronized, so concurrent callers cannot build two panels. The constructor runs first and
     * then init, which builds the tree, registers listeners and loads the HMF flag.
     */
    public static synchronized WsfTopoCmp getInstance()
            throws CLISException
    {
        if (instance == null)
        {
            logger.debug(WsfTopoCmp.class + " Inital Start ...");
            try
            {
                instance = new WsfTopoCmp();
                instance.init();
            }
            catch (RuntimeException e)
            {
                // A RuntimeException from construction or init clears the field, so the next call
                // retries instead of handing out a half-initialised panel.
                instance = null;
                throw e;
            }
            logger.debug(WsfTopoCmp.class + " Inital Complete.");
        }
        return instance;
    }

    /**
     * Set whenever setTreeSelection refuses or fails a switch (too many nodes, registration
     * failure, mixed server types, failed hierarchical command). onSelectionValueChanged reads it
     * right after setTreeSelection returns, clears it, and disables the command tree, run buttons
     * and history controls.
     */
    private boolean reverseVale = false;
    /**
     * Counts fallback steps after failed switches. On the first failure onCmdResponse raises it to
     * 1 and restores the previous selection; on the next failure it becomes 2 and the root is
     * selected. Error dialogs appear only at 0 or 2, and setTreeSelection moves 2 to 3 after
     * showing one. A successful response resets it to 0.
     */
    private int reverseCount = 0;
    /**
     * True when init finds the HMF client service. In the non-hierarchical path a "set amo:ems"
     * command then runs before the batch built by getExcuteMML.
     */
    private boolean isHmf = false;

    private static final long serialVersionUID = -4868224913270560600L;

    /**
     * Supplies the tree container, lookup of nodes by oid, resolution of a node to its OMM moi and
     * the existence check used after structure changes.
     */
    private DefaultTopoTreeController controller = new DefaultTopoTreeController();

    /**
     * Managed-element info from the last successful switch, starting as the terminal default. It
     * is passed to the extension controllers when they build selection MML.
     */
    private ManagedElementInfo[] currentNeInfos = {TerminalUtils.createDefaultManagedElementInfo()};
    
    /**
     * Selection currently being attempted. onCmdResponse copies it into currentResourceDatas only
     * when the command result code is 0.
     */
    private ResourceData[] tempResourceDatas = null;
    
    /**
     * Last selection whose switch succeeded. It is the target of the first fallback step and of
     * onStructureChanged, and it stays null until a first success.
     */
    private ResourceData[] currentResourceDatas = null;

    private IMmlExecutor executor = WsfFactory.getMmlExecutor();

    /**
     * True only while a selection is attributed to user input (mouse press, key press, Ctrl).
     * onSelectionValueChanged acts only when it is set and clears it before running commands, so
     * selections made programmatically along the way do not re-run them.
     */
    public boolean isUserOper = false;
    
    /**
     * Tracks whether Ctrl is held for multi-selection. While it is true, the plain key listener
     * leaves isUserOper to the Ctrl listener.
     */
    public boolean isControlKeyOper = false;

    private ImplCSPCmdOutputHandler outputHandler = ImplCSPCmdOutputHandler
            .getInstance();

    private ISessionManager sessionManager = WsfFactory.getSessionManager();

    /** 记录topotree的指针 */
    public ResourceTree topoTree = null;

    /** 实例化topoTree的Container */
    private IResourceTreeContainer topoTreeContainer = null;

    /** 实例化ChangeListener事件监听器 */
    private ResourceChangeListener resourceChangeHandler = new ResourceChangeHandler();

    /**
     * Attached to the tree's selection model in configListeners and detached in
     * unInstallListeners.
     */
    private TreeSelectionListener treeSelectionHandler = new TreeSelectionHandler();

    /**
     * Kept after registration with the resource service in configListeners so that destory can
     * unregister it.
     */
    private ResourceChangeListener nodeChangeListener = null;

    /**
     * Kept so destory can remove the dispatcher listener for command-response selection.
     */
    private PropertyChangeListener focusChangedListener = null;

    /**
     * Kept so destory can remove the dispatcher listener for direct node selection.
     */
    private PropertyChangeListener topoTreeFocusListener = null;

    /**
     * True only during the programmatic reselection in synchronizeTreeSelection(false, ...);
     * TreeSelectionHandler then marks the resulting events as non-user.
     */
    private boolean isSyncSelecting = false;

    /** 是否分级OMM或ems */
    public boolean isHierarchical = false;

    /**
     * 检查会话是否超时
     * 
     * @param output 命令的执行结果 
     * @param session 当前会话
     * 
     * @return boolean
     * @throws
     */
    private boolean checkSessionTimeout(CmdOutputData output, IMmlSession session)
    {
        // A missing session counts as timed out. Otherwise either a timeout reported in the
        // command output or the session's own timeout state is enough.
        if (session != null)
            return session.isTimeOut(output)|| session.isTimeOut();
        else
            return true;
    }

    /**
     * 加入各种监听器
     * 
     * @return void
     * @throws
     */
    private void configListeners()
    {
        // Nothing is attached when the controller produced no tree.
        if (topoTree != null)
        {
            TerminalUtils.insertMouseListener(topoTree, new MouseAdapter()
                    {
                        @Override
                        public void mousePressed(MouseEvent e)
                        {
                            // getModifiersEx must equal exactly Ctrl plus left button to be
                            // treated as a Ctrl-click. Any other combination, such as a plain
                            // click or a Shift-click, marks the coming selection as user input
                            // here; for a Ctrl-click the Ctrl key listener has already set the
                            // flag.
                            if (e.getModifiersEx() != (MouseEvent.CTRL_DOWN_MASK + MouseEvent.BUTTON1_DOWN_MASK))
                            {
                                isUserOper = true;
                                logger.info("ctrl button and left mouser button are not both cliked.");
                            }
                            else
                                logger.info("ctrl button and left mouse button are both clicked.");
                        }

                        @Override
                        public void mouseReleased(MouseEvent e)
                        {
                            logger.info("mouseReleased,so isUserOper="
                                    + String.valueOf(isUserOper)
                                    + ",isControlKeyOper="
                                    + String.valueOf(isControlKeyOper));
                            // Cleared on release so that selections made later by code are not
                            // taken for user actions.
                            isUserOper = false;
                        }
                    });

            TerminalUtils.insertKeyListener(topoTree, new KeyAdapter()
                    {
                        @Override
                        public void keyPressed(KeyEvent e)
                        {
                            // While Ctrl is held the Ctrl-specific listener below owns the flag.
                            if (!isControlKeyOper)
                                isUserOper = true;
                        }

                        @Override
                        public void keyReleased(KeyEvent e)
                        {
                            // Cleared after the key so later programmatic selections are not taken
                            // for user input; the tree then asks for the focus again.
                            isUserOper = false;

                            if (topoTree != null)
                                topoTree.requestFocus();
                        }
                    });

            TerminalUtils.insertKeyListener(topoTree, new KeyAdapter()
                    {
                        @Override
                        public void keyPressed(KeyEvent e)
                        {
                            // Pressing Ctrl starts a multi-selection; marking it as user input
                            // lets the selection events of the added nodes trigger the switch.
                            if (e.getKeyCode() == KeyEvent.VK_CONTROL)
                            {
                                isControlKeyOper = true;
                                isUserOper = true;
                            }
                        }

                        @Override
                        public void keyReleased(KeyEvent e)
                        {
                            if (e.getKeyCode() == KeyEvent.VK_CONTROL)
                            {
                                // Releasing Ctrl ends the multi-selection and leaves the next
                                // selection event counted as user input; the stat records the time
                                // elapsed since the timestamp taken just above.
                                isControlKeyOper = false;
                                isUserOper = true;
                                long isControlKeyOperStart = System.currentTimeMillis();
                                mpPrn.mpInfo("uca.mml.wsf.topo.to.cmd.tree.more.ne", "77", 2,
                                        "choose more ne begin");
                                mpPrn.printStats("uca.mml.wsf.topo.to.cmd.tree.more.ne", String.valueOf(System.currentTimeMillis()
                                        - isControlKeyOperStart));
                            }
                        }
                    });

            // Watches node updates. When a node that is currently selected changes its management
            // state or its connection state, the root is selected as a user operation, so the
            // environment switches to the root; the listener returns after the first such match.
            // oldData and newData are read by the same index i.
            ServiceAccess.getResourcePPUClientService().addNodeChangeListener(
                    nodeChangeListener = new ResourceChangeListener()
                    {
                        /*
                         * (non-Javadoc)
                         * @see
                         * com.talletia.ums.api.common.resource.ppu.entity.ResourceChangeListener#updateResource(com.talletia
                         * .ums.api.common.resource.ppu.entity.ResourceData[],
                         * com.talletia.ums.api.common.resource.ppu.entity.ResourceData[])
                         */
                        public void updateResource(ResourceData[] oldData,
                                ResourceData[] newData)
                        {
                            // 判断改变的节点是否被选中，否则不触发mml
                            for (ResourceData selectedData : topoTree.getSelectedData())
                            {
                                for (int i = 0; i < newData.length; i++)
                                {
                                    if (newData[i] instanceof NodeData)
                                    {
                                        NodeData nodeData = (NodeData)newData[i];
                                        if (selectedData.getOid().equals(nodeData.getOid()))
                                        {
                                            // 管理状态变化或者连接状态变化均触发mml
                                            NodeData oidNodeData = (NodeData)oldData[i];
                                            // The old entry at the same index is taken as the
                                            // previous state of the node in newData.
                                            if (oidNodeData.getManagementState() != nodeData.getManagementState())
                                            {
                                                isUserOper = true;
                                                // isUserOper is raised around selectData so the
                                                // selection event is treated as a user switch, then
                                                // lowered again at once.
                                                topoTree.selectData(new ResourceData[] { topoTree.getResourceModel().getTreeRoot() });
                                                isUserOper = false;
                                                return;
                                            }
                                            if (oidNodeData.getConnectionState() != nodeData.getConnectionState())
                                            {
                                                isUserOper = true;
                                                topoTree.selectData(new ResourceData[] { topoTree.getResourceModel().getTreeRoot() });
                                                isUserOper = false;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });

            // The selection listener is added after the input listeners, once the tree and the
            // other listeners exist.
            topoTree.getSelectionModel().addTreeSelectionListener(treeSelectionHandler);
        }
    }

    /**
     * Tears down in roughly the reverse order of init. Resource and selection listeners are
     * removed first, then the dispatcher listeners, then the panel content and controller, and the
     * tree container is released. Clearing instance lets getInstance build a fresh panel later.
     */
    @Override
    public void destory()
    {
        controller.removeNodeChangeListener(resourceChangeHandler);
        unInstallListeners();
        if (nodeChangeListener != null)
        {
            ServiceAccess.getResourcePPUClientService().removeNodeChangeListener(nodeChangeListener);
            nodeChangeListener = null;
        }
        MessageDispatcher.getInstance().getPropertyChangeSupport().removePropertyChangeListener(
                "csp.mml.wsf.mml.cmdtree.fouce.changed", focusChangedListener);
        MessageDispatcher.getInstance().getPropertyChangeSupport().removePropertyChangeListener(
                "csp.mml.wsf.mml.cmdtree.itopoTreeFocus", topoTreeFocusListener);
        focusChangedListener = null;
        topoTreeFocusListener = null;
        removeAll();
        controller.destroy();
        topoTree = null;
        if (topoTreeContainer != null)
        {
            topoTreeContainer.release();
            topoTreeContainer = null;
        }
        // Without this reset getInstance would keep returning the destroyed panel.
        instance = null;
    }

    /**
     * Only operate IDs OPTID_ENABLE_TOPOTREE (0) and OPTID_NOT_ENABLE_TOPOTREE (1) have an effect,
     * enabling or disabling the tree; other IDs are ignored, and the method returns null in every
     * case.
     */
    @Override
    public Object executeMsg(GuiMessage msg) throws DispException
    {
        int opID = msg.getOperateID();
        
        switch (opID)
        {
            case OPTID_ENABLE_TOPOTREE:
                topoTree.setEnabled(true);
                break;
            case OPTID_NOT_ENABLE_TOPOTREE:
                topoTree.setEnabled(false);
                break;
        }
        return null;
    }
    
    /**
     * 初始化拓扑树
     * 
     * @return void
     * @throws
     */
    private void init() throws CLISException
    {
        // isHmf的初始化
        try
        {
            // Only the lookup matters: a ServiceNotFoundException means the service is absent, and
            // isHmf stays false.
            ServiceAccess.getHMFClientService();
            isHmf = true;
        }
        catch (ServiceNotFoundException e)
        {
            logger.info("HMFClientService NotFound May Not Deploy");
            isHmf = false;
        }

        // The tree must come from the container before any listener is configured, because
        // configListeners and the handlers all read topoTree.
        topoTreeContainer = controller.getTopoTreeContainer();
        topoTree = topoTreeContainer.getTree();

        controller.addNodeChangeListener(resourceChangeHandler);
        this.setLayout(new BorderLayout());

        // The filtered view of the tree fills the panel's centre.
        this.add(topoTreeContainer.getTreeWithFilter(), BorderLayout.CENTER);

        // A CmdOutputData published on this property selects the nodes named by the response oids;
        // null events or null values are ignored.
        MessageDispatcher.getInstance().getPropertyChangeSupport().addPropertyChangeListener(
                "csp.mml.wsf.mml.cmdtree.fouce.changed", focusChangedListener = new PropertyChangeListener()
                {
                    /*
                     * (non-Javadoc)
                     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
                     */
                    @Override
                    public void propertyChange(PropertyChangeEvent evt)
                    {
                        if (evt != null && evt.getNewValue() != null)
                        {
                            // See onCmdResponseSelectPath: it reselects without treating the
                            // events as user input.
                            onCmdResponseSelectPath((CmdOutputData)evt.getNewValue());
                        }
                    }
                });

        // A ResourceData[] published on this property selects those nodes and runs the switch for
        // them.
        MessageDispatcher.getInstance().getPropertyChangeSupport().addPropertyChangeListener(
                "csp.mml.wsf.mml.cmdtree.itopoTreeFocus", topoTreeFocusListener = new PropertyChangeListener()
                {
                    /*
                     * (non-Javadoc)
                     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
                     */
                    @Override
                    public void propertyChange(PropertyChangeEvent evt)
                    {

                        if (evt != null && evt.getNewValue() != null)
                        {
                            onControlSelectPath((ResourceData[])evt.getNewValue());
                        }
                    }
                });

        // Runs last because it needs topoTree, which was assigned above.
        configListeners();

    }

    /**
     * 默认选择拓扑树的根节点
     * 
     * @return void
     * @throws
     */
    public void defualtSelectRoot()
    {
        // Passes flag true, so selecting the root also runs the switch commands for it.
        synchronizeTreeSelection(true, new ResourceData[] { ((IResourceTreeModel)topoTree.getModel()).getTreeRoot() });
    }

    /**
     * 处理选择拓扑节点后命令的执行结果
     * 
     * @param output 
     * 
     * @return void
     * @throws
     */
    protected void onCmdResponse(CmdOutputData output)
    {
        // Called after the switch commands ran. On result code 0 it commits the attempted
        // selection and refreshes the NE info, then only mirrors the selection in the tree. On
        // failure it takes one fallback step per call, choosing the step from reverseCount.
        if (output != null)
        {
            ICmdResponse response = output.getCmdResponse();
            if (response != null)
            {
                // Any response clears the hand-input marker so it cannot suppress a later
                // unrelated selection event.
                isHandInputSwitch = false;
                if (response.getResultCode() == 0)
                {
                    reverseCount = 0;
                    // The attempted selection becomes the committed one only here, on success.
                    currentResourceDatas = tempResourceDatas;
                    currentNeInfos = outputHandler.getCurrentNeInfo(response);
                    logger.info("Reverse info when CmdResponse output:success select this ne object");
                    // Flag false only adjusts the visible selection; the commands already ran.
                    synchronizeTreeSelection(false, currentResourceDatas);
                }
                else if (reverseCount == 0)
                {
                    reverseCount++;
                    logger.info("Reverse info when CmdResponse output:fail select this ne object,reverse for 1 step:Last resourceData");
                    // First fallback: re-run the switch for the last good selection. If
                    // currentResourceDatas is still null, synchronizeTreeSelection returns at
                    // once.
                    synchronizeTreeSelection(true, currentResourceDatas);
                }
                else if (reverseCount == 1)
                {
                    reverseCount++;
                    logger.info("Reverse info when CmdResponse output:fail select this ne object,reverse for 2 step: EMS Root");
                    // Second fallback: switch to the root. When reverseCount is 2 or more, no
                    // further fallback is taken.
                    defualtSelectRoot();
                }
            }
        }
    }
    
    /**
     * Set by onCmdResponseSelectPath just before it reselects nodes. TreeSelectionHandler consumes
     * it once and onCmdResponse clears it.
     */
    boolean isHandInputSwitch = false;

    /**
     * 根据命令执行结果中的响应oid选中拓扑树节点
     * 
     * @param output 
     * 
     * @return void
     * @throws
     */
    protected void onCmdResponseSelectPath(CmdOutputData output)
    {
        // Reacts only to responses with result code 0. A non-empty emsid marks the target as
        // hierarchical. The oids come from every sub-response, in the map's iteration order, or
        // from the main response when there are none. Each oid is turned into its visible nodes,
        // with the root used when there are no oids, and these nodes are selected and committed.
        if (output != null)
        {
            ICmdResponse response = output.getCmdResponse();
            if (response != null)
            {
                if (response.getResultCode() == 0)
                {
                    // Either null or "" counts as no emsid, giving isHierarchical false.
                    if(output.getEmsid() != null && !output.getEmsid().equals("")){
                        isHierarchical = true;
                    }
                    else{
                        isHierarchical = false;    
                    }
                    reverseCount = 0;
                    ResourcePPUClientService resourceService = (ResourcePPUClientService)MMLSupportToolService.getService(ResourcePPUClientService.ROLE);
                    // 获取命令执行结果中的响应oid。如果有响应oid，就选中当前节点
                    String[] strOids = null;
                    String[] tempoids = null;
                    try
                    {
                        // For example, two sub-responses that each report one oid give a
                        // two-element strOids.
                        if (response.getSubResponses().size() > 0)
                        {
                            ArrayList oidlist = new ArrayList();
                            Iterator iter = response.getSubResponses().values().iterator();
                            while (iter.hasNext())
                            {
                                tempoids = ((ImplWsfCmdResponse)iter.next()).getCurrentOids();
                                for (int i = 0; i < tempoids.length; i++)
                                {
                                    oidlist.add(tempoids[i]);
                                }
                            }
                            strOids = (String[])oidlist.toArray(new String[0]);
                        }
                        else
                        {
                            strOids = ((ImplWsfCmdResponse)output.getCmdResponse()).getCurrentOids();
                        }
                    }
                    catch (CLISException e)
                    {
                        logger.info("CLISException", e);
                    }

                    // No oid in the response selects the tree root.
                    if (strOids == null || strOids.length == 0)
                    {
                        tempResourceDatas = new ResourceData[] { ((IResourceTreeModel)topoTree.getModel()).getTreeRoot() };
                    }
                    else
                    {
                        ArrayList<ResourceData> list = new ArrayList<ResourceData>();
                        for (int i = 0; i < strOids.length; i++)
                        {
                            // One oid can match several nodes; only visible ones are kept. If none
                            // is visible the array is empty, and setTreeSelection and
                            // hierarchicalTreeSelection do nothing for an empty selection.
                            NodeData[] nodeData = resourceService.queryNodeDatas(strOids[i]);
                            for (int j = 0; j < nodeData.length; j++)
                            {
                                if (nodeData[j].isVisible())
                                {
                                    list.add(nodeData[j]);
                                }
                            }
                        }
                        tempResourceDatas = list.toArray(new ResourceData[0]);
                    }
                    ResourceData[] prePaths = tempResourceDatas.clone();

                    // NE info comes from the response even when the oid lookup fell back to the
                    // root.
                    currentNeInfos = outputHandler.getCurrentNeInfo(response);

                    // Raised before the reselection so the selection event it fires is marked as
                    // non-user by TreeSelectionHandler.
                    isHandInputSwitch = true;
                    synchronizeTreeSelection(true, tempResourceDatas);
                    // Committed after the synchronization, which may itself have run switch
                    // commands for these nodes.
                    currentResourceDatas = tempResourceDatas;
                }
                
            }
        }
    }

    /**
     * 选中指定的拓扑树节点
     * 
     * @param resourceData 
     * 
     * @return void
     * @throws
     */
    protected void onControlSelectPath(ResourceData[] resourceData)
    {
        // Flag true: the given nodes are switched to, commands included.
        synchronizeTreeSelection(true, resourceData);
    }

    /**
     * 按照topoTree中选择的topodatas自动切环境，包括TreeSelection的响应，自动选里和手动双击导致的TreeSelection事件。
     * 
     * @return void
     * @throws
     */
    public synchronized void onSelectionValueChanged()
    {
        // Synchronized and acts only on a non-empty selection attributed to the user. It picks the
        // hierarchical or normal path, runs setTreeSelection, and then enables or disables the
        // command-side components depending on reverseVale.
        if (isUserOper && topoTree.getSelectedData() != null && topoTree.getSelectedData().length > 0)
        {
            ResourceData[] selectedData = topoTree.getSelectedData();
            
            // Multi-selection is refused if any selected node lies under a non-local EMS; the loop
            // stops at the first one found.
            if (selectedData.length > 1){
                for (int i=0; i<selectedData.length;i++)
                {
                    isHierarchical = isHierarchical(selectedData[i]);
                    if (isHierarchical)
                        break;
                }   
                if (isHierarchical){
                    ZJShowMsgPane
                    .showMessageDialog(TerminalUtils
                            .getContainerComponent() ,
                            TerminalUtils.getGuiLabel("NotSupportMulti"),
                            1);
                    // After the message the selection is rolled back with the same two-step scheme
                    // as onCmdResponse, then the method returns without touching the command
                    // components.
                    isHierarchical = false;
                    if (reverseCount == 0)
                    {
                        reverseCount++;
                        logger
                                .info("Reverse info when TreeSelectionEvent output:fail select this ne object,reverse for 1 step:Last resourceData");
                        // The previous selection is restored on the path matching its own first
                        // node, so a hierarchical previous target is restored hierarchically.
                        isHierarchical = isHierarchical(currentResourceDatas[0]);
                        setTreeSelection(currentResourceDatas);
                    }
                    else if (reverseCount == 1)
                    {
                        reverseCount++;
                        logger
                                .info("Reverse info when TreeSelectionEvent output:fail select this ne object,reverse for 2 step: EMS Root");
                        isHierarchical = false;
                        // Second step: restore the root on the normal path.
                        setTreeSelection(new ResourceData[] { ((IResourceTreeModel)topoTree.getModel()).getTreeRoot() });
                    }
                    return;
                }
            }
            else{   
                // For a single node, isHierarchical chooses between getExcuteMmlByHierarchical and
                // getExcuteMML inside setTreeSelection.
                isHierarchical = isHierarchical(selectedData[0]);
            }
            // Cleared before switching so that selections made inside setTreeSelection (fallbacks,
            // tree syncing) are not handled as new user input.
            isUserOper = false;
                           
            // setTreeSelection may set reverseVale synchronously, and the branch below depends on
            // that.
            setTreeSelection(topoTree.getSelectedData());

            WsfRunCmdCmp runInstance = WsfRunCmdCmp.getInstance();
            WsfCmdHistoryCmp historyInstance = WsfCmdHistoryCmp.getInstance();

            // A refused or failed switch disables the command tree, run controls and history
            // controls, and empties the input areas so no command targets the wrong element.
            if (reverseVale)
            {
                reverseVale = false;
                WsfCmdTreeCmp.getInstance().tree.setEnabled(false);

                runInstance.cmdCheckButton.setEnabled(false);
                runInstance.cmdExecuteButton.setEnabled(false);
                runInstance.findButton.setEnabled(false);
                runInstance.cmdList.setEnabled(false);
                runInstance.pageDownButton.setEnabled(false);
                runInstance.pageUpButton.setEnabled(false);
                historyInstance.displayButton.setEnabled(false);
                historyInstance.executeButton.setEnabled(false);
                historyInstance.isOmmNotActive = true;

                ((WsfInputCmdCmp)WsfInputCmdCmp.getInstance()).textArea.setEnabled(false);
                ((WsfInputCmdCmp)WsfInputCmdCmp.getInstance()).textArea.setText("");

                ((WsfInputParamCmp)WsfInputParamCmp.getInstance()).clear();

            }
            else
            {
                // On success the same controls are enabled again and history is marked as having
                // an active OMM.
                WsfCmdTreeCmp.getInstance().tree.setEnabled(true);
                runInstance.cmdCheckButton.setEnabled(true);
                runInstance.cmdExecuteButton.setEnabled(true);
                runInstance.findButton.setEnabled(true);
                runInstance.cmdList.setEnabled(true);
                runInstance.pageDownButton.setEnabled(true);
                runInstance.pageUpButton.setEnabled(true);
                historyInstance.displayButton.setEnabled(true);
                historyInstance.executeButton.setEnabled(true);
                historyInstance.isOmmNotActive = false;

                ((WsfInputCmdCmp)WsfInputCmdCmp.getInstance()).textArea.setEnabled(true);
            }
            // Reset after each handled selection so the next one works out its own hierarchy.
            isHierarchical = false;
        }
        else
        {
            // Logs why the event was ignored: not a user operation, no tree, or an empty
            // selection.
            logger.info("For debug:isUserOper = " + String.valueOf(isUserOper)
                    + " and topoTree.getSelectedData() length = "
                    + (topoTree == null? "topoTree is null" :
                        (topoTree.getSelectedData() == null? "getSelectedData is null" 
                                : topoTree.getSelectedData().length+"")));
        }
    }
    
    /**
     * 当拓扑树的结构发生变化时调用，设置拓扑树的选择并构造命令树
     * 
     * @return void
     * @throws
     */
    protected void onStructureChanged()
    {
        // findExist keeps the committed nodes that still exist after the structure change. If none
        // survive, the root is selected; if only some survive, the survivors are selected; if all
        // survive, nothing is done.
        if (topoTree != null)
        {
            ResourceData[] target = controller.findExist(currentResourceDatas);
            if (target == null || target.length <= 0)
            {
                synchronizeTreeSelection(true,
                        new ResourceData[] { ((IResourceTreeModel)topoTree.getModel()).getTreeRoot() });
                return;
            }

            // Arrays.equals compares element by element, so an unchanged committed selection
            // triggers no commands.
            if (!Arrays.equals(currentResourceDatas, target))
                synchronizeTreeSelection(true, target);
        }
    }

    /**
     * 当拓扑树的选择事件处发时，构造命令树
     * 
     * @param paths 选择的路径
     * 
     * @return void
     * @throws
     */
    private void setTreeSelection(ResourceData[] paths)
    {
        // Runs the full non-hierarchical or hierarchical switch. It checks the size, registers the
        // models, builds the commands, starts the command-tree build, executes the commands, and
        // then handles timeout, success or error. Each refusal sets reverseVale for
        // onSelectionValueChanged.
        if (paths == null || paths.length == 0)
        {
            logger.info("Select paths is null,so setTreeSelection do nothing.");
            return;
        }

        if (paths.length > maxSelectNum)
        {
            ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), TerminalUtils.getGuiInfo(
                    "ERROR_LARGE_THAN_MAX_SELECTION_NUM", String.valueOf(maxSelectNum)), 1);
            reverseVale = true;
            return;
        }

        mPTool.addInfo("change cmd tree");
        
        // Recorded before registration so that onCmdResponse can commit exactly this selection
        // when the commands succeed.
        tempResourceDatas = paths;
        // 将要选择的路径注册到缓存中,如果失败，则回随着路径
        if (!preRegistMoi(paths))
        {
            reverseVale = true;
            return;
        }
        
        String[] mmls = null;
        // Hierarchical switches use only the first path; onSelectionValueChanged refuses
        // multi-selection in that mode.
        if (isHierarchical){            // 处理二级EMS或者OMM
            mmls = getExcuteMmlByHierarchical(paths[0]);
        }
        else{
            mmls = getExcuteMML(paths);
        }
        
        // No commands, for example because a selection-jump controller vetoed the switch or no
        // controller produced MML, ends the switch without building the command tree or touching
        // the session.
        if (mmls == null || mmls.length == 0)
            {return;}
        // The command tree is built on a separate thread from a copy of the paths while the switch
        // commands run on this thread.
        ResourceData[] prePaths = paths.clone();
        Thread createTreeModelThread = new Thread()
                {
                    @Override
                    public void run()
                    {
                        WsfCmdTreeCmp.getInstance().preCreateTreeModel(false, prePaths);
                    }
                };
        createTreeModelThread.setName("UCA_MML_CREATE_TREE_MODEL");
        createTreeModelThread.start();

        mPTool.addInfo("change cmd tree:excute mml begin");
        // Named terminal session shared by the MML terminal; a null session skips the
        // post-execution handling below.
        IMmlSession session = sessionManager.getSession("csp.mml.wsf.terminal");
        CmdOutputData output = null;

        if (isHierarchical){            // 处理二级EMS或者OMM
            // Each hierarchical command runs separately and the loop stops at the first non-zero
            // result. The error detail is shown if not blank, and reverseVale is set; otherwise
            // the output of the last command is handled below.
            for(int i = 0; i <mmls.length; i++){
                 output = executor.execute(mmls[i], session, 
                        TerminalUtils.getContainerComponent());
                if (output.getCmdResponse().getResultCode() != 0)
                {
                       String msg = ((ImplWsfCmdResponse) output
                                .getCmdResponse()).getErrorDetailInfo();
                       if (StringUtils.isNotBlank(msg))
                              ZJShowMsgPane.showMessageDialog(TerminalUtils
                                            .getContainerComponent(), msg,
                                            1);
                       reverseVale = true;
                       return;
                }
            }
        }
        else{
            // Under HMF the context is first switched to the local EMS, then the whole batch from
            // getExcuteMML runs in one call.
            if (isHmf){
                executor.execute("set amo:ems", session, 
                        TerminalUtils.getContainerComponent());   
            }
            output = executor.execute(mmls, session, 
                        TerminalUtils.getContainerComponent());    
        }
        if (session == null)
        {
            return;
        }

        ((DefaultMmlSessionImpl)session).setSecondSwitch(false);        //设置二次确认为false
        // Marks the end of execution for the performance trace.
        mPTool.addInfo("change cmd tree:excute mml end");

        // 检查会话是否超时
        if (checkSessionTimeout(output, session))
        {
            // A timeout is broadcast to listeners instead of being treated as a command result,
            // and onCmdResponse is not called.
            MessageDispatcher.getInstance().getPropertyChangeSupport().firePropertyChange(
                    "csp.mml.wsf.mml.sesson.timeout", false, true);
        }
        else if (output != null)
        {
            // onCmdResponse may start a fallback switch recursively before the success event below
            // is fired.
            onCmdResponse(output);
            ICmdResponse response = output.getCmdResponse();
            if (response != null && 0 == response.getResultCode())
            {
                // Only successful outputs are published to the response listeners.
                MessageDispatcher.getInstance().getPropertyChangeSupport().firePropertyChange(
                        "csp.mml.wsf.mml.response", null, output);
            }
            else if (reverseCount == 0 || reverseCount == 2)
            {
                // At 2, the root fallback has failed as well; moving to 3 means this final error
                // is shown once and later failures stay silent.
                if (reverseCount == 2)
                    reverseCount = 3;
                showErrorMsg(response);
            }
        }
        // Prints the performance trace collected for this switch.
        mPTool.print(0L);
    }

    /**
     * 根据所选的ResourceData获取需要执行的mml命令
     * @param paths
     * 
     * @return String[]
     * @throws
     */
    private String[] getExcuteMML(ResourceData[] paths)
    {
        // 首先求出所选资源的服务对应的mml命令是否一致
        HashSet serverMocSet = new HashSet();
        // All selected nodes must share one managing server MOC and one version prefix.
        // serverMocSet and serverVersionSet collect these per node, while resourceDataMocMap
        // groups the nodes by their own MOC for the extension lookup. Null or empty paths leave
        // both sets empty and lead to the refusal branch.
        HashSet serverVersionSet = new HashSet();
        HashMap resourceDataMocMap = new HashMap();
        if (paths != null && paths.length > 0)
        {
            for (int i = 0; i < paths.length; i++)
            {
                Object list = resourceDataMocMap.get(paths[i].getMoc());
                if (list == null)
                {
                    ArrayList resDataList = new ArrayList();
                    resDataList.add(paths[i]);
                    resourceDataMocMap.put(paths[i].getMoc(), resDataList);
                }
                else
                {
                    ((ArrayList)list).add(paths[i]);
                }

                // EMS nodes use the local version, OMM nodes their own version, and other nodes
                // the server that managedBy points to.
                if ("ems".equals(paths[i].getBaseMoc()))
                {
                    serverMocSet.add(paths[i].getMoc());
                    serverVersionSet.add(getVersionStart("LOCAL_MOI"));
                }
                else if ("omm".equals(paths[i].getBaseMoc()))
                {
                    serverMocSet.add(paths[i].getMoc());
                    serverVersionSet.add(getVersionStart(paths[i].getOid()));
                }
                else
                {
                    ResourceData svrRes = controller.getResourceDataByOid(paths[i].getManagedBy());
                    if (svrRes == null)
                    {
                        logger.error("Can not find ResourceData by managedBy:" + paths[i].getManagedBy());
                        // A node whose manager cannot be found aborts the switch without a dialog,
                        // so setTreeSelection returns without running anything.
                        return null;
                    }
                    serverMocSet.add(svrRes.getMoc());

                    if ("ems".equals(svrRes.getBaseMoc()))
                    {
                        serverVersionSet.add(getVersionStart("LOCAL_MOI"));
                    }
                    else
                    {
                        serverVersionSet.add(getVersionStart(svrRes.getOid()));
                    }
                }
            }
        }
        
        // getVersionStart cuts at the first underscore, so for example two OMMs at "V4_01" and
        // "V4_02" both give "V4" and count as one version.
        if (serverMocSet.size() == 1 && serverVersionSet.size() == 1)
        {
            ArrayList mmlList = new ArrayList();
            Iterator it = resourceDataMocMap.keySet().iterator();
            while (it.hasNext())
            {
                String resMoc = (String)it.next();
                ArrayList resDataList = (ArrayList)resourceDataMocMap.get(resMoc);
                ResourceData[] resDatas = (ResourceData[])resDataList.toArray(new ResourceData[0]);
                
                /*
                 * 获取ITopoTreeSlelectionController实例
                 */
                ITopoTreeSlelectionController selectIcontroller = (ITopoTreeSlelectionController)ExtensionAdaptor
                        .getPreciseExtension(ITopoTreeSlelectionController.ROLE, resMoc);
                // A selection controller for the MOC can veto the switch; the null return then
                // means no commands run.
                if (selectIcontroller != null
                        && selectIcontroller.hasSelectionTreeJump(resDatas, currentNeInfos))
                {// 部分网元类型不能进行节点选择
                    return null;
                }
                
                
                /*
                 * 获取ITopoTreeController实例
                 */
                ITopoTreeController icontroller = (ITopoTreeController)ExtensionAdaptor
                        .getPreciseExtension(ITopoTreeController.ROLE, resMoc);
                // MOCs without a tree controller add no commands but do not block the other
                // groups.
                if (icontroller == null)
                { 
                    logger.info("Can not find any ITopoTreeController implements for moc: " + resMoc);
                    continue; 
                }
                
                /*
                 * 获取需要执行的mml
                 */
                String[] mmls = icontroller.createTreeSelectionMml(resDatas, currentNeInfos);
                if (mmls == null)
                {
                    logger.info("Return mmls is null with ITopoTreeController implements for moc: "  + resMoc);
                    continue;
                }
                // The controller must return exactly one command per node; a mismatch skips the
                // whole group because commands are matched to nodes by index.
                if (resDatas.length != mmls.length)
                {
                    logger.info("Return mmls length not equals resource datas with ITopoTreeController implements for moc: "  + resMoc);
                    continue;
                }
                for (int k = 0; k < mmls.length; k++)
                {
                	// Each non-empty command adds three consecutive entries: the node's oid, a
                	// "set amo" for its managing server, then the command. For example, two NEs
                	// under one OMM give six entries, so each command is preceded by its own
                	// target switch.
                	if (mmls[k] != null && !"".equals(mmls[k]))
                	{
                		logger.info("ITopoTreeController "+ mmls[k]);
                		if ("ems".equals(resDatas[k].getBaseMoc()))
                		{                    
                			mmlList.add(resDatas[k].getOid());
                			mmlList.add("set amo:ems");
                		}
                		else if ("omm".equals(resDatas[k].getBaseMoc()))
                		{
                			mmlList.add(resDatas[k].getOid());
                			// The OMM's name is quoted and escaped for use as the amo parameter.
                			mmlList.add("set amo:" + escapeChar(resDatas[k].getName()));
                		}
                		else
                		{
                			ResourceData svrRes = controller.getResourceDataByOid(resDatas[k].getManagedBy());
                			if (svrRes == null)
                			{
                				logger.error("Can not find ResourceData by managedBy:" + resDatas[k].getManagedBy());
                				return null;
                			}
                			// 重新添加set amo命令，以保证返回的命令不需要再插入set amo
                			mmlList.add(resDatas[k].getOid());
                			
                			if ("ems".equals(svrRes.getBaseMoc()))
                			{
                				mmlList.add("set amo:ems");
                			}
                			else
                			{
                				// EMS-managed nodes get "set amo:ems"; any other manager gets its
                				// escaped name.
                				mmlList.add("set amo:" + escapeChar(svrRes.getName()));
                			}
                		}
                		mmlList.add(mmls[k]);                     
                	}
                }
            }
            return (String[])mmlList.toArray(new String[0]);
        }
        else
        {// 只能选择同类型的设备
            // The nodes belong to different server types or versions, so they cannot share one
            // command tree; the user is told and the switch is refused.
            ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), TerminalUtils
                    .getGuiLabel("CAN_ONLY_SELECT_SAME_AGENT_TYPE"), 1);
            reverseVale = true;
            return null;
        }
    }

    /**
     * 根据所选的ResourceData将对应的OMM注册到EhCache中
     * @param paths
     * 
     * @return boolean
     * @throws
     */
    private boolean preRegistMoi(ResourceData[] paths)
    {
        // Checks each selected node in order: its MOC must be used by MML, its OMM or EMS must be
        // active and linked, and its operation model must be loaded into the cache. The cache load
        // happens once per moi. A false return makes the caller refuse the switch.
        canExcecmd = true;

        if (paths != null && paths.length > 0)
        {
            String moi = "";
            for (int i = 0; i < paths.length; i++)
            {
                // 将所选的ResourceData对应的moi注册到ehcache中
                moi = controller.getOmmMoi(paths[i]);
                logger.info("Selected resourceData is:" + paths[i].getOid() + " and the moi is:" + moi);

                // 判断MOC是否是否需要mml加载
                ResourcePPUClientService resourceService = (ResourcePPUClientService)MMLSupportToolService
                        .getService(ResourcePPUClientService.ROLE);
                NodeData[] nodeData = null;
                // Under a hierarchy an EMS node is its own moi, instead of the moi the controller
                // resolves.
                if (isHierarchical && paths[i].getBaseMoc().equals("ems")){
                    nodeData = resourceService.queryNodeDatas(paths[i].getOid());
                    moi = paths[i].getOid();
                }
                else
                    nodeData = resourceService.queryNodeDatas(moi);
                // If the node's MOC is not used by MML, the command tree is cleared, command
                // execution is blocked, and true is returned at once. The selection is accepted
                // and the remaining paths are not checked.
                if (nodeData.length > 0 && nodeData[0] != null)
                {
                    MocDefinition definition = (MocDefinition)resourceService.getDefinition(nodeData[0].getMoc());

                    if (definition.isUsedBy("MML"))
                    {}
                    else
                    {
                        logger.info(moi + " is not used by MML");
                        WsfCmdTreeCmp.getInstance().clearCmdTree();
                        canExcecmd = false;
                        WsfCmdTreeCmp.getInstance().neInfos = new ManagedElementInfo[]{TerminalUtils
                                .createDefaultManagedElementInfo()};
                        return true;
                    }
                }

                // A hierarchical OMM needs its managing EMS to be active and linked.
                if (isHierarchical && paths[i].getBaseMoc().equals("omm")){ 
                    try{
                        NodeData tempNodeData = resourceService.getManagedEms(paths[i].getOid());   //--管理该omm的ems是否活动且连接正常
                        if (!ServiceAccess.getHMFClientService().isEmsActive(tempNodeData.getOid()) || !ServiceAccess.getHMFClientService().isEmsLinkOk(tempNodeData.getOid()))
                        { 
                            // The dialog appears only when reverseCount is 0 or 2, so the silent
                            // intermediate fallback does not repeat it; the false return still
                            // refuses the switch.
                            if (reverseCount == 0 || reverseCount == 2)
                                ZJShowMsgPane.showMessageDialog(
                                        TerminalUtils.getContainerComponent(), 
                                        TerminalUtils.getGuiLabel("EMS_NOT_EXISTS_OR_NOT_SUPPORT_MML"),
                                        1);
                            return false;
                        }
                    }
                    catch(HmfException e){
                        // Lookup failures are shown with the exception's display text and refuse
                        // the switch.
                        ZJShowMsgPane.showMessageDialog(
                                TerminalUtils.getContainerComponent(), 
                                e.getDisplayText(),
                                1);
                        return false;                       
                    }
                    catch(ResourceException e1){
                        ZJShowMsgPane.showMessageDialog(
                                TerminalUtils.getContainerComponent(), 
                                e1.getDisplayText(),
                                1);
                        return false;                       
                    }
                }             
                // A hierarchical EMS node must itself be active and linked.
                if (isHierarchical && paths[i].getBaseMoc().equals("ems")){
                    try{
                        if (!ServiceAccess.getHMFClientService().isEmsActive(moi) || !ServiceAccess.getHMFClientService().isEmsLinkOk(moi))
                        { 
                            if (reverseCount == 0 || reverseCount == 2)
                                ZJShowMsgPane.showMessageDialog(
                                        TerminalUtils.getContainerComponent(), 
                                        TerminalUtils.getGuiLabel("EMS_NOT_EXISTS_OR_NOT_SUPPORT_MML"),
                                        1);
                            return false;
                        }
                    }
                    catch(HmfException e){
                        ZJShowMsgPane.showMessageDialog(
                                TerminalUtils.getContainerComponent(), 
                                e.getDisplayText(),
                                1);
                        return false;                       
                    }
                }
                else{
                    // On the normal path, every moi except LOCAL_MOI must be active and linked.
                    // The message tells an active but unlinked OMM apart from a missing one.
                    if (!"LOCAL_MOI".equals(moi) && !AmfClientUtil.isOmmActiveAndLinked(moi))
                    {
                        if (reverseCount == 0 || reverseCount == 2)
                        {
                            if (AmfClientUtil.isOmmActive(moi))
                            {
                                ZJShowMsgPane.showMessageDialog(
                                        TerminalUtils.getContainerComponent(),
                                        TerminalUtils.getGuiLabel("OMM_LINKED_NOT_OK"),
                                        1);
                            }
                            else
                            {
                                ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), TerminalUtils
                                    .getGuiLabel("OMM_NOT_EXISTS_OR_NOT_SUPPORT_MML"), 1);
                            }
                        }                                
                        return false;
                    }
                }
                // The model is loaded once per moi; OmmsInfoSvrManager remembers which ones are
                // registered.
                if (!OmmsInfoSvrManager.getInstance().isOmmLoaded(moi))
                {
                    // 当OMM没有被加载到EhCache中时
                    // 获取MOI所对应的版本
                    String version = MMLCLISTool.getVersionForClnt(moi);
                    logger.info("The version is:" + version + " of moi:" + moi);
                    // Without a version the model file cannot be located, so the switch is
                    // refused.
                    if (version == null || "".equals(version))
                    {
                        logger.warn("Get version failed by moi:" + moi);
                        ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), TerminalUtils
                                .getGuiLabel("ERROR_OCCUR_WHEN_GET_VERSION"), 1);
                        return false;
                    }
                    
                    // The converted version names the model archive. If the operation-model client
                    // reports that this archive needs an update, the switch is refused while it
                    // downloads; an exception from this check is only logged, and registration
                    // continues.
                    String tempVersion = MMLToolUtilities.convert(version);
                    ClientOperationModel com1 = null;
                    try {
                        com1 = new ClientOperationModel(ServiceAccess.getFClientService().getSvrIP());
                        if (com1.needsUpdate("uca-mml-" + tempVersion + "-model.zip")) {
                            ZJShowMsgPane.showMessageDialog(
                                TerminalUtils.getContainerComponent(),
                                TerminalUtils.getGuiLabel("MODEL_IS_DOWNLOADING"), 
                                1);
                            return false;
                        }
                    } catch (Exception e2) {
                        logger.error("Fail to get opModel", e2);
                    }
                    
                    String path = "";
                    try
                    {
                        // 获取operationmodel的路径
                        path = WsfUtil.getOperationModelPath();
                    }
                    catch (CLISException e)
                    {
                        logger.warn("Get OperationModelPath failed by moi:" + moi + " and version:" + version, e);
                        ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), TerminalUtils
                                .getGuiInfo("ERROR_OCCUR_WHEN_REGIST_EHCACHE", version), 1);
                        return false;
                    }
                    
                    // The model for this version must be present on local disk under the
                    // operation-model path before it can be loaded.
                    if (!MMLToolUtilities.isExistsAtLocalDisk(path, "uca-mml-" + tempVersion + "-model", false))
                    {
                        logger.info("1049 line version not found : " + version);
                        ZJShowMsgPane.showMessageDialog(
                                TerminalUtils.getContainerComponent(),
                                TerminalUtils.getGuiInfo("VERSION_FILE_IS_NOT_EXISTS", version),
                                1);
                        return false;
                    }

                    // Directory of the model for this version, ending with a separator, as passed
                    // to the cache loader.
                    path = path + File.separator + "uca-mml-" + tempVersion + "-model" + File.separator;
                    // 将上述版本所对应operationmodel加载到EhCache中
                    try
                    {
                        // The model is loaded into the cache keyed by version, so several mois
                        // sharing one version reuse it.
                        EhcacheManager.getInstance().initCache2Memory(version, path, null);
                    }
                    catch (CLISException e)
                    {
                        logger.error(e.getMessage(), e);
                        ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), TerminalUtils
                                .getGuiInfo("ERROR_OCCUR_WHEN_REGIST_EHCACHE", version), 1);
                        return false;
                    }

                    // 将上述加载了正确的operationmodel的emsmoi和版本的对应关系注册到OmmsInfoProvider中
                    OmmsInfoSvrManager.getInstance().registMoi(moi, version);
                }
            }
        }

        // Also reached for an empty or null selection, which registers nothing.
        return true;
    }
    
    /**
     * 根据传入的moi的字符串获取对应版本号的前半段
     * @param moi 
     * 
     * @return String
     * @throws
     */
    public static String getVersionStart(String moi)
    {
        // The cached version is tried first, with the tool lookup as fallback. The text is then
        // cut at the first underscore, for example "V4_01" becomes "V4"; a version without an
        // underscore is returned unchanged.
        String version = OmmsInfoSvrManager.getInstance().getMoiVersion(moi);
        if (version == null || "".equals(version))
        {
            version = MMLCLISTool.getVersionForClnt(moi);
        }
        if (version.indexOf("_") != -1)
        {
            version = version.substring(0, version.indexOf("_"));
        }
        return version;
    }

    /**
     * 给出执行命令返回备错误信息
     * 
     * @param response 
     * 
     * @return void
     * @throws
     */
    private void showErrorMsg(ICmdResponse response)
    {
        // Result codes -1 and -2 show the header info; other codes show the detail text, or a
        // generic message for the code when the detail is empty. A blank message shows no dialog,
        // and a null response shows nothing.
        if (response != null)
        {
            String msg = null;
            long errorCode = response.getResultCode();
            msg = response.getErrorDetailInfo();
            if (errorCode == -1L
                    || errorCode == -2L)
            {
                msg = ((ImplWsfCmdResponse)response).getErrorHeadInfo();
            }
            else if (msg == null || msg.equals(""))
            {
                // 如果异常返回消息为空拼出命令执行出错消息
                msg = TerminalUtils.getErrorInfo(errorCode);
            }

            if (StringUtils.isNotBlank(msg))
            {
                ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), msg,
                        1);
            }
        }
    }

    /**
     * 拓扑同步方法
     * 
     * @param flag 是否触发事件
     * @param resourceDatas 需要选择的节点
     * 
     * @return void
     * @throws
     */
    private void synchronizeTreeSelection(boolean flag, ResourceData[] resourceDatas)
    {
        // Flag true runs a full switch; flag false only makes the tree show the nodes, without
        // commands. Hierarchical targets always go through hierarchicalTreeSelection, which
        // receives the flag.
        if (topoTree == null || resourceDatas == null){
            return;
        }
        
        if (isHierarchical){
            hierarchicalTreeSelection(resourceDatas, flag);                                                                                                 
        }
        else if (flag)
        {
            setTreeSelection(resourceDatas);
        }
        else if (!flag)
        {
            try
            {
                // isSyncSelecting marks the selection events raised here as non-user, so they run
                // no commands.
                isUserOper = false;
                isSyncSelecting = true;
                ResourceData[] selectDatas = topoTree.getSelectedData();
                // With equal lengths the oids are compared and the tree is reselected only if a
                // target oid is missing from the selection. For example, a selection {A,B} with
                // target {B,A} empties the list, and nothing changes or fires.
                if (selectDatas.length == resourceDatas.length)
                {
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < resourceDatas.length; i++)
                    {
                        list.add(resourceDatas[i].getOid());
                    }
                    for (int i = 0; i < resourceDatas.length; i++)
                    {
                        if (list.contains(selectDatas[i].getOid()))
                        {
                            list.remove(selectDatas[i].getOid());
                        }
                    }
                    if (list.size() == 0)
                    {}
                    else
                    {
                        topoTree.selectData(resourceDatas);
                    }
                }
                else
                {
                    topoTree.selectData(resourceDatas);
                }
                isSyncSelecting = false;
            }
            catch(RuntimeException e){
                // The flag is reset on failure too, otherwise later genuine selections would be
                // ignored.
                isSyncSelecting = false;
                
            }
        }
    }
    
    /**
     * 删除拓扑树的结构发生变化时的监听器
     * 
     * @return void
     * @throws
     */
    private void unInstallListeners()
    {
        // Only the selection listener is removed here; destory removes the others.
        if (topoTree != null){
            topoTree.getSelectionModel().removeTreeSelectionListener(treeSelectionHandler);
        }
        
    }
    
    /**
     * 分级网元分级设备拓扑树所选择事件的响应，包括TreeSelection的响应，自动选里和手动双击导致的事件。<br>
     * 命令树的构造<br>
     * 
     * @param paths 选择的路径
     * @param flag 为true时才将此次选择同步到拓扑树
     * 
     * @return void
     * @throws
     */
    private void hierarchicalTreeSelection(ResourceData[] paths, boolean flag)
    {
        // Validates and registers the models, then starts the hierarchical command-tree build. No
        // commands run here; getExcuteMmlByHierarchical is used by setTreeSelection. With flag
        // true the tree is then made to show the nodes.
        if (topoTree == null || paths==null){
            return;
        }
        
        if (paths == null || paths.length == 0)
        {
            logger.info("Select paths is null,so setTreeSelection do nothing.");
            return;
        }

        if (paths.length > maxSelectNum)
        {
            ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), TerminalUtils.getGuiInfo(
                    "ERROR_LARGE_THAN_MAX_SELECTION_NUM", String.valueOf(maxSelectNum)), 1);
            // Same limit and refusal as setTreeSelection.
            reverseVale = true;
            return;
        }

        // 将要选择的路径注册到缓存中,如果失败，则回随着路径
        if (!hierarchicalRegistMoi(paths))
        {
            reverseVale = true;
            return;
        }
        
        // The copy is handed to a separate thread that builds the command tree in hierarchical
        // mode.
        ResourceData[] prePaths = paths.clone();
        Thread createTreeModelThread = new Thread()
                {
                    @Override
                    public void run()
                    {
                        WsfCmdTreeCmp.getInstance().preCreateTreeModel(true, prePaths);
                    }
                };
        createTreeModelThread.setName("UCA_MML_HIERARCHICAL_CREATE_TREE_MODEL");
        createTreeModelThread.start();        
        
        if (flag){
            // Selecting here fires a selection event; whether it runs commands depends on the
            // flags at that moment.
            topoTree.selectData(paths);
        }                                
    }
    
    /**
     * 根据所选的ResourceData将对应的OMM注册到EhCache中
     * 
     * @param paths
     * 
     * @return boolean
     * @throws
     */
    private boolean hierarchicalRegistMoi(ResourceData[] paths)
    {
        // Same cache registration as preRegistMoi but without the link and download checks. A
        // non-local EMS is keyed by its own oid; a local EMS and every other node use the moi the
        // controller resolves.
        canExcecmd = true;

        if (paths != null && paths.length > 0)
        {
            String moi = "";
            for (int i = 0; i < paths.length; i++)
            {                
                // 对于非相同interface的EMS，就以此EMS的ResourceData的oid作为是处理二级的EMS的模块的key                   
                if (paths[i].getBaseMoc().equals("ems")){
                    
                     ResourcePPUClientService resourceService = (ResourcePPUClientService)MMLSupportToolService.getService(ResourcePPUClientService.ROLE);
                     try
                     {                                
                        if (!resourceService.isLocalEmsNode(paths[i].getOid())) {
                            moi = paths[i].getOid();
                        }
                        else {
                            moi = controller.getOmmMoi(paths[i]);
                        }
                     }
                     catch (ResourceException e)
                     {
                        // If the EMS check fails, moi keeps the value from the previous iteration,
                        // or "" on the first one.
                        logger.error("hierarchicalRegistMoi error", e);
                     }
                }
                else {   
                    // 将所选的ResourceData对应的moi注册到ehcache中
                    moi = controller.getOmmMoi(paths[i]);
                }
                logger.info("Selected resourceData is:" + paths[i].getOid() + " and the moi is:" + moi);

                // 判断MOC是否是否需要mml加载
                ResourcePPUClientService resourceService = (ResourcePPUClientService)MMLSupportToolService
                        .getService(ResourcePPUClientService.ROLE);
                NodeData[] nodeData = resourceService.queryNodeDatas(moi);
                if (nodeData.length > 0 && nodeData[0] != null)
                {
                    MocDefinition definition = (MocDefinition)resourceService.getDefinition(nodeData[0].getMoc());

                    // As in preRegistMoi, a MOC not used by MML clears the command tree and
                    // accepts the selection at once.
                    if (definition.isUsedBy("MML"))
                    {}
                    else
                    {
                        logger.info(moi + " is not used by MML");
                        WsfCmdTreeCmp.getInstance().clearCmdTree();
                        canExcecmd = false;
                        WsfCmdTreeCmp.getInstance().neInfos = new ManagedElementInfo[]{TerminalUtils
                                .createDefaultManagedElementInfo()};
                        return true;
                    }
                }
                if (!OmmsInfoSvrManager.getInstance().isOmmLoaded(moi))
                {
                    // 当OMM没有被加载到EhCache中时
                    // 获取MOI所对应的版本
                    String version = MMLCLISTool.getVersionForClnt(moi);
                    logger.info("The version is:" + version + " of moi:" + moi);
                    if (version == null || "".equals(version))
                    {
                        logger.warn("Get version failed by moi:" + moi);
                        ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), TerminalUtils
                                .getGuiLabel("ERROR_OCCUR_WHEN_GET_VERSION"), 1);
                        return false;
                    }
                    String path = "";                    
                    try
                    {
                        // 获取operationmodel的路径
                        path = WsfUtil.getOperationModelPath();
                    }
                    catch (CLISException e)
                    {
                        logger.warn("Get OperationModelPath failed by moi:" + moi + " and version:" + version, e);
                        ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), TerminalUtils
                                .getGuiInfo("ERROR_OCCUR_WHEN_REGIST_EHCACHE", version), 1);
                        return false;
                    }
                    // The converted version names the model folder on disk, as in preRegistMoi.
                    String tempVersion = MMLToolUtilities.convert(version);
                    if (!MMLToolUtilities.isExistsAtLocalDisk(path, "uca-mml-" + tempVersion + "-model", false)){
                        logger.info("1273 line version not found : " + version);
                        ZJShowMsgPane.showMessageDialog(
                                TerminalUtils.getContainerComponent(),
                                TerminalUtils.getGuiInfo("VERSION_FILE_IS_NOT_EXISTS", version),
                                1);
                        return false;                   
                    }

                    path = path + File.separator + "uca-mml-" + tempVersion + "-model" + File.separator;
                    // 将上述版本所对应operationmodel加载到EhCache中
                    try
                    {
                        // The model is loaded into the cache keyed by version, then the moi is
                        // registered against it.
                        EhcacheManager.getInstance().initCache2Memory(version, path, null);
                    }
                    catch (CLISException e)
                    {
                        logger.error(e.getMessage(), e);
                        ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), TerminalUtils
                                .getGuiInfo("ERROR_OCCUR_WHEN_REGIST_EHCACHE", version), 1);
                        return false;
                    }

                    // 将上述加载了正确的operationmodel的emsmoi和版本的对应关系注册到OmmsInfoProvider中
                    OmmsInfoSvrManager.getInstance().registMoi(moi, version);
                }
            }
        }
        // Also reached for an empty or null selection.
        return true;
    }
    
    /**
     * Walks up the managedBy chain to the first EMS node and returns true when that EMS is not the
     * local one. For example, an NE managed by an OMM under the local EMS gives false, and the
     * same NE under a remote EMS gives true.
     */
    public boolean isHierarchical(ResourceData selectData){           // 判断当前OMM或ems是否是分级网元 
        ResourceData TempResData = selectData;
        ResourcePPUClientService resourceService = (ResourcePPUClientService)MMLSupportToolService.getService(ResourcePPUClientService.ROLE);
        while (true){
            if ("ems".equals(TempResData.getBaseMoc())){      // 直接向上查EMS
                 try
                 {
                    if (resourceService.isLocalEmsNode(TempResData.getOid())) {                   
                        return false;
                    }
                    else {
                        return true;
                    }   
                 }
                 catch (ResourceException e)
                 {
                     logger.error("isHierarchical error", e);
                 }                 
            }
            // Takes the first node returned for the manager's oid and keeps walking upward.
            TempResData = resourceService.queryNodeDatas(TempResData.getManagedBy())[0];        // 向上继续查EMS
        }   
    }
    
    
    /**
     * Builds the commands for a node below a non-local EMS, starting from its manager and walking
     * up to the local EMS. Each OMM and remote EMS on the way adds an escaped "set amo"; the local
     * EMS adds "set amo:ems" and ends the walk. The list is reversed so the outermost context
     * comes first.
     */
    private String[] getExcuteMmlByHierarchical(ResourceData selectData){                // 需要插入两次amo       
        ResourceData TempResData = selectData;
        ResourcePPUClientService resourceService = (ResourcePPUClientService)MMLSupportToolService.getService(ResourcePPUClientService.ROLE);
        TempResData = resourceService.queryNodeDatas(TempResData.getManagedBy())[0];
        ArrayList list = new ArrayList();
        while (true){
            if ("ems".equals(TempResData.getBaseMoc())){
                 boolean isLocalEms = false;
                 try
                 {
                    if (!resourceService.isLocalEmsNode(TempResData.getOid())) //二级，非本地ems，继续向上查找直到本地ems
                    { 
                        // The display name is escaped and the command ends with ";", unlike the
                        // local "set amo:ems".
                        list.add("set amo:" + escapeChar(TempResData.getDisplayName()) + ";");       //在查询的同时就要插入置amo的命令
                    }
                    else {
                        list.add("set amo:ems");
                        isLocalEms = true;
                    }   
                 }
                 catch (ResourceException e)
                 {
                     logger.error("getExcuteMmlByHierarchical error", e);
                 }

                 if (isLocalEms)
                 {
                    ArrayList reslutList = new ArrayList();
                    // Reversal example: an NE under OMM O under remote EMS R gives the collected
                    // [O, R, ems], which becomes "set amo:ems", then R, then O, followed by the
                    // NE's own commands.
                    for (int i=list.size()-1; i>=0; i--){
                        reslutList.add(list.get(i));
                    }
                    // A selected OMM also switches into itself, since the walk started from its
                    // manager.
                    if ("omm".equals(selectData.getBaseMoc())){
                        reslutList.add("set amo:"+ escapeChar(selectData.getDisplayName()) + ";");
                    }                            
                    // Commands for the node itself come from the tree controller registered for
                    // its MOC; if there is no such controller, only the set amo chain is returned.
                    ITopoTreeController icontroller = (ITopoTreeController)ExtensionAdaptor
                            .getPreciseExtension(ITopoTreeController.ROLE, selectData.getMoc());
                    if (icontroller != null){ 
                        String[] mmls = icontroller.createTreeSelectionMml(new ResourceData[]{selectData}, currentNeInfos);  
                        // createTreeSelectionMml is called with one resource; a null result adds
                        // no command.
                        for (int i=0; mmls != null && i<mmls.length;i++){
                            reslutList.add(mmls[i]);
                        }
                    }
                    return (String[])reslutList.toArray(new String[0]);   
                 }
            }            
            else if ("omm".equals(TempResData.getBaseMoc())){
                list.add("set amo:" + escapeChar(TempResData.getDisplayName()) + ";");
            }
            TempResData = resourceService.queryNodeDatas(TempResData.getManagedBy())[0];
        }             
    }
    
    
    /**
     * 将字符串中特殊字符转义。例如 \插入\\,"插入\"
     * @param s String
     */
    public String escapeChar(String s)
    {
        //防止'\'在模隙校验、MML命令书写中出错
        String result = s;
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again. For example, the name a\b"c becomes "a\\b\"c" including the outer
        // quotes.
        result = result.replaceAll(SINGLE_GANG_TAG, DOUBLE_GANG_TAG);
        result = result.replaceAll(SINGLE_MARK_TAG, DOUBLE_MARK_TAG);
        return "\"" + result + "\"";
    }
    
}
