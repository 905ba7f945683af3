/*
 * Shows a searchable tree of MML commands in a Swing panel, with a keyword field above the tree,
 * and keeps the command-related panels in step with the selected command. The tree model is built
 * in two steps that share state through innerDisplayVersion. preCreateTreeModel works out the
 * managed-object id and version for the chosen resources and reads the cached command document for
 * that version. createTreeModel waits for that step, copies the document, and filters it by
 * managed elements, mode, security and hidden-command ranges. Broadcasts about a changed element
 * type and command responses both trigger a rebuild that keeps the previously selected command by
 * its code. User selections are pushed to the other components through sendMessage.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.extension.client.ITopoTreeCommandController;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.api.ExtensionAdaptor;
import com.talletia.ums.common.mml.wsf.clis.api.ICmdTreeNodeData;
import com.talletia.ums.common.mml.wsf.clis.api.ICommandNodeData;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.api.service.IMmlExecutor;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultCmdTreeController;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultTopoTreeController;
import com.talletia.ums.common.mml.wsf.clis.extension.view.DefaultCmdTreeCellRender;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfUpContainer;
import com.talletia.ums.common.mml.wsf.clis.guictrl.panel.WsfLeftPanel;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.model.FilterTreeModel;
import com.talletia.ums.common.mml.wsf.clis.model.FilterTreeNode;
import com.talletia.ums.common.mml.wsf.clis.uitl.CmdTreeFactory;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.MatchString;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.lang.StringUtils;
import org.jdom.Document;

/**
 * Singleton command-tree component; getInstance builds and initialises it once, and executeMsg
 * serves the OPTID_* requests other components send through the dispatcher.
 */
public class WsfCmdTreeCmp extends BaseComponent
{

	/**
	 * Renders tree cells, handing command-tree data to the shared DefaultCmdTreeCellRender
	 * together with the component's current neInfos so cells can reflect the selected elements.
	 */
	private class CmdTreeCellRender extends DefaultTreeCellRenderer
	{

		private static final long serialVersionUID = -6625429046401369174L;

		private DefaultCmdTreeCellRender render;

		CmdTreeCellRender()
		{
			render = DefaultCmdTreeCellRender.getInstance();
		}

		/**
		 * A node whose user object is not ICmdTreeNodeData is drawn by the default renderer from
		 * the user object itself rather than the node; a non-node value is passed through
		 * unchanged.
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus)
		{
			if (value instanceof DefaultMutableTreeNode)
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
				Object obj = node.getUserObject();
				if (obj instanceof ICmdTreeNodeData)
				{
					return render.getTreeCellRendererComponent(tree, (ICmdTreeNodeData) obj, neInfos, selected,
							expanded, leaf, row, hasFocus);
				}
				return super.getTreeCellRendererComponent(tree, obj, selected, expanded, leaf, row, hasFocus);
			}
			else
			{
				return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
			}
		}

	}

	/**
	 * Reloads the tree after the element type changes; it is queued with invokeLater, so run
	 * executes on the event thread and any wait inside createTreeModel blocks that thread.
	 */
	private class ReloadOnNetypeChangedThread extends Thread
	{

		private IMmlExecutor executor;

		private ManagedElementInfo[] neInfos;

		public ReloadOnNetypeChangedThread(ManagedElementInfo[] neInfos)
		{
			executor = WsfFactory.getMmlExecutor();
			this.neInfos = null;

			this.neInfos = neInfos;
			setName("UCA_MML ReloadOnNetypeChangedThread");
		}

		/**
		 * A null session counts as timed out, so the timeout broadcast fires instead of processing
		 * the output.
		 */
		private boolean checkSessionTimeout(CmdOutputData output, IMmlSession session)
		{
			if (session != null)
			{
				return (session.isTimeOut(output) || session.isTimeOut());
			}
			return true;
		}

		/**
		 * Nothing happens when the tree is not built yet or the array is null or empty.
		 */
		public void run()
		{
			if (tree != null && neInfos != null && neInfos.length > 0)
			{
				IMmlSession session = TerminalUtils.getCurrentSession();
				// With a single element, the session is updated under its own lock so other users
				// of the session see the element list, type id and mode change together; the tree
				// is then rebuilt directly and the panels resynchronised.
				if (neInfos.length == 1)
				{
					if (session != null)
					{
						synchronized (session)
						{
							session.setManagedElementInfos(neInfos);
							session.setNetypeId(neInfos[0].getManagedElementType());
							session.setModeType(Long.MIN_VALUE);
						}
					}
					reloadCmdTree(neInfos, Long.MIN_VALUE);
					synchronizeComponents(tree.getSelectionPath());
				}
				else
				{
					// With several elements, the command "wait:0;" is run through the session, and
					// its output goes through onCmdResponse, which decides whether to rebuild from
					// the session's element list.
					CmdOutputData output = executor.execute("wait:0;", session, TerminalUtils.getContainerComponent());
					if (checkSessionTimeout(output, session))
					{
						MessageDispatcher.getInstance().getPropertyChangeSupport().firePropertyChange(
								"csp.mml.wsf.mml.sesson.timeout", false, true);
					}
					else
					{
						onCmdResponse(output);
					}
				}
			}
		}
	}

	/**
	 * Left-pressing the row that is already selected re-sends the parameter panel's current MML
	 * text to the input command component, since the selection listener does not fire for an
	 * unchanged selection.
	 */
	private class RepeatClickHandler extends MouseAdapter
	{

		public RepeatClickHandler()
		{
		}

		public void mousePressed(MouseEvent event)
		{
			if (!event.isPopupTrigger() && SwingUtilities.isLeftMouseButton(event))
			{
				JTree tree = (JTree) event.getSource();
				TreePath path = tree.getPathForLocation(event.getX(), event.getY());
				// Popup triggers and right clicks are ignored, and so is a press outside any row,
				// where getPathForLocation returns null.
				if (path != null && path == tree.getSelectionPath())
				{
					String mml = ((WsfInputParamCmp) WsfInputParamCmp.getInstance()).createMmlStr(false);
					try
					{
						sendMessage(WsfInputCmdCmp.getInstance().getCmpID(), 0, new Object[] { mml });
					}
					catch (DispException e)
					{
						logger.error("Exception on synchronize mml to WsfInputCmdCmp", e);
					}
				}
			}
		}
	}

	private class TreeSelectionHandler implements TreeSelectionListener
	{

		/**
		 * Acts only while isGuiOperation is set by a key or mouse press, so selections made in
		 * code, such as selectTreeNodeByCode during a reload, do not resynchronise the other
		 * panels.
		 */
		public void valueChanged(TreeSelectionEvent e)
		{
			if (isGuiOperation)
			{
				MPTool mpTool = new MPTool("uca.mml.cmd.tree.to.open", new String[0]);
				mpTool.addInfo("cmdtree handler begin");
				synchronizeComponents(e.getNewLeadSelectionPath());
				mpTool.print(50L);
			}
		}
	}

	/**
	 * Holds the result of preCreateTreeModel for createTreeModel and isIncludeHidenCmd: the chosen
	 * managed-object id, its version, the non-null resources and the loaded document.
	 */
	private class InnerDisplayVersion
	{

		private String moi;
		private String version;
		private ArrayList resourceList;
		private Document doc;
		/**
		 * Cleared by getDisplayVersionInfo and set by setDoc; createTreeModel polls it to know the
		 * document step has finished.
		 */
		private boolean finishFlag;

		/**
		 * Sets the flag even when doc is null, so a failed read still releases a waiting
		 * createTreeModel, which then returns a null model.
		 */
		public void setDoc(Document doc)
		{
			this.doc = doc;
			finishFlag = true;
		}

		public Document getDocument()
		{
			return doc;
		}

		/**
		 * Picks one managed-object id and version for the given resources. One resource: its id is
		 * resolved directly. Several: a version is chosen only when they all share one object
		 * class; otherwise both values stay empty. A null array falls back to the topology root
		 * with the LOCAL_MOI and LOCAL_VERSION markers.
		 */
		public void getDisplayVersionInfo(boolean isHierarchical, ResourceData resData[])
		{
			moi = "";
			version = "";
			resourceList = new ArrayList();
			finishFlag = false;
			if (resData != null)
			{
				// Null entries are skipped and the rest are appended in array order; the code
				// below reads only these entries.
				for (int i = 0; i < resData.length; i++)
					if (resData[i] != null)
						resourceList.add(resData[i]);
				resData = (ResourceData[]) resourceList.toArray(new ResourceData[0]);

				// The size is checked after null entries are removed, so an array of one real
				// entry and some nulls takes this single-resource branch.
				if (resourceList.size() == 1)
				{
					// For a hierarchical view, an "ems" resource that is not the local EMS node
					// uses its own oid; every other case asks the topology controller for the OMM
					// id. A ResourceException leaves moi empty.
					if (isHierarchical)
						if (resData[0].getBaseMoc().equals("ems"))
						{
							ResourcePPUClientService resourceService = (ResourcePPUClientService) MMLSupportToolService
									.getService(ResourcePPUClientService.ROLE);
							try
							{
								if (!resourceService.isLocalEmsNode(resData[0].getOid()))
								{
									moi = resData[0].getOid();
								}
								else
								{
									moi = topoTreeController.getOmmMoi(resData[0]);
								}
							}
							catch (ResourceException e)
							{
								logger.error("hierarchicalRegistMoi error", e);
							}
						}
						else
						{
							moi = topoTreeController.getOmmMoi(resData[0]);
						}
					else
					{
						moi = topoTreeController.getOmmMoi(resData[0]);
					}
					// The version comes from OmmsInfoSvrManager first, and MMLCLISTool is asked
					// only when that gives null or an empty string.
					version = OmmsInfoSvrManager.getInstance().getMoiVersion(moi);
					if (version == null || "".equals(version))
						version = MMLCLISTool.getVersionForClnt(moi);
				}
				else
				{
					// Collects one object class per resource: its own class for "ems" and "omm"
					// base classes, otherwise the class of the resource named by getManagedBy. For
					// example, two cells managed by the same OMM give a set of size one.
					HashSet tempHset = new HashSet();
					for (int i = 0; i < resourceList.size(); i++)
						if ("ems".equals(((ResourceData) resourceList.get(i)).getBaseMoc()))
							tempHset.add(((ResourceData) resourceList.get(i)).getMoc());
						else if ("omm".equals(((ResourceData) resourceList.get(i)).getBaseMoc()))
							tempHset.add(((ResourceData) resourceList.get(i)).getMoc());
						else
						{
							ResourceData tempRes = topoTreeController
									.getResourceDataByOid(((ResourceData) resourceList.get(i)).getManagedBy());
							tempHset.add(tempRes.getMoc());
						}

					if (tempHset.size() == 1)
					{
						ArrayList versionList = new ArrayList();
						HashMap tempMap = new HashMap();
						for (int i = 0; i < resData.length; i++)
						{
							String tempMoi = null;
							// In the hierarchical case the id taken is the first resource's oid on
							// every pass; otherwise each resource's OMM id is resolved.
							if (isHierarchical)
								tempMoi = resData[0].getOid();
							else
								tempMoi = topoTreeController.getOmmMoi(resData[i]);
							String tempVersion = OmmsInfoSvrManager.getInstance().getMoiVersion(tempMoi);
							if (tempVersion == null || "".equals(tempVersion))
								tempVersion = MMLCLISTool.getVersionForClnt(tempMoi);
							versionList.add(tempVersion);
							tempMap.put(tempMoi, tempVersion);
						}

						// Keeps the lexicographically smallest version: of the first two entries,
						// the larger one is removed. For ["V2","V1","V3"]: "V2">"V1" removes index
						// 0, giving ["V1","V3"]; "V1"<"V3" removes index 1, leaving "V1".
						while (versionList.size() > 1)
							if (((String) versionList.get(0)).compareTo((String) versionList.get(1)) < 1)
								versionList.remove(1);
							else
								versionList.remove(0);
						version = (String) versionList.get(0);
						// moi becomes the last key in HashMap iteration order whose version
						// matches, so when several ids share that version, which one wins is not
						// fixed.
						Object tempOb[] = tempMap.keySet().toArray();
						for (int i = 0; i < tempOb.length; i++)
							if (((String) tempMap.get(tempOb[i])).equals(version))
								moi = (String) tempOb[i];

					}
					else
					{
						moi = "";
						version = "";
					}
				}
			}
			else
			{
				// The root resource is still added so isIncludeHidenCmd and createTreeModel have a
				// resource to check.
				resourceList.add(topoTreeController.getRootData());
				moi = "LOCAL_MOI";
				version = "LOCAL_VERSION";
			}
		}
	}

	private static WsfCmdTreeCmp instance = null;
	private static final DebugPrn logger;
	/**
	 * Operation ids read by executeMsg from GuiMessage.getOperateID.
	 */
	public static final int OPTID_GET_CMD_LIST = 3;
	public static final int OPTID_GET_SELECTION = 9;
	public static final int OPTID_IS_COMMAND_EXISTS = 10;

	public static final int OPTID_RELOAD_CMDTREE = 12;
	public static final int OPTID_REPAINT = 1;
	public static final int OPTID_SELECT_TREENODE_BY_CODE = 7;
	public static final int OPTID_SELECT_TREENODE_BY_NAME = 8;

	/**
	 * Created once in the static block and shared by all instances and by InnerDisplayVersion for
	 * OMM id and resource lookups.
	 */
	private static DefaultTopoTreeController topoTreeController;

	private static final long serialVersionUID = 2311146370891045678L;

	private MPTool mpTool = new MPTool("uca.mml.cmd.tree.filter", new String[0]);

	/**
	 * Becomes true once onCmdResponse has rebuilt the tree and notified the other panels; read
	 * through isCmdTreeLoaded().
	 */
	private static boolean isCmdTreeLoaded = false;
	static
	{
		logger = new DebugPrn(com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdTreeCmp.class.getName());
		topoTreeController = new DefaultTopoTreeController();
	}

	/**
	 * Synchronized so only one instance is built; init runs before the instance is returned, so
	 * callers always get a fully built tree and listeners.
	 */
	public static synchronized WsfCmdTreeCmp getInstance()
	{
		if (instance == null)
		{
			logger.debug((new StringBuilder()).append(
					com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdTreeCmp.class).append(" Inital Start ...").toString());
			instance = new WsfCmdTreeCmp();
			instance.init();
			logger.debug((new StringBuilder()).append(
					com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdTreeCmp.class).append(" Inital Complete.").toString());
		}
		return instance;
	}

	private DefaultCmdTreeController controller;

	/**
	 * Set on mouse or key press and cleared on release; tells user-driven selection changes apart
	 * from ones made in code.
	 */
	boolean isGuiOperation;

	/**
	 * True while a left press that landed on the selected row is held; onTreeCollapsed reads it.
	 */
	private boolean isLeftMousePressedOnTreeNode;

	/**
	 * The mode type the current model was built for, starting at Long.MIN_VALUE; compared with the
	 * session's mode in onCmdResponse.
	 */
	long modeType;
	/**
	 * The managed elements the current model was built for; starts as one default element whose
	 * resource oid init sets to the topology root.
	 */
	public ManagedElementInfo neInfos[];
	private TreeCellRenderer render;
	private MouseAdapter repeatClickHandler;
	public JTree tree;
	private TreeSelectionListener treeSelectionHandler;
	private InnerDisplayVersion innerDisplayVersion;
	private JPanel jp_input_keywords;
	private JTextField jtf_keywords;

	/**
	 * Only creates objects here; wiring of the tree and listeners happens in init, which
	 * getInstance calls right after.
	 */
	private WsfCmdTreeCmp()
	{
		controller = DefaultCmdTreeController.gerInstance();
		isGuiOperation = false;
		isLeftMousePressedOnTreeNode = false;
		modeType = Long.MIN_VALUE;
		neInfos = (new ManagedElementInfo[] { TerminalUtils.createDefaultManagedElementInfo() });
		render = new CmdTreeCellRender();
		repeatClickHandler = new RepeatClickHandler();
		tree = null;
		treeSelectionHandler = new TreeSelectionHandler();
		innerDisplayVersion = new InnerDisplayVersion();
		jp_input_keywords = new JPanel(new BorderLayout());
		jtf_keywords = new JTextField();
	}

	/**
	 * Collapses the non-leaf children of node. When isHeritable is true it recurses before
	 * collapsing each child, so deeper folders close before their parents; already collapsed paths
	 * are skipped.
	 */
	private void collapseChildNodes(JTree tree, TreeNode node, boolean isHeritable)
	{
		if (tree != null && node != null && !node.isLeaf())
		{
			for (Enumeration e = node.children(); e.hasMoreElements();)
			{
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
				if (!child.isLeaf())
				{
					if (isHeritable)
						collapseChildNodes(tree, child, isHeritable);
					TreePath path = new TreePath(child.getPath());
					if (!tree.isCollapsed(path))
						tree.collapsePath(path);
				}
			}

		}
	}

	/**
	 * Skipped when no model is set, since destroyOldTreeNode reads the model's root.
	 */
	public void clearCmdTree()
	{
		if (tree != null && tree.getModel() != null)
			destroyOldTreeNode();
	}

	/**
	 * First half of a rebuild: resolves id and version through innerDisplayVersion, then reads the
	 * cached document for that version. It must run before createTreeModel, which waits for the
	 * setDoc at the end of this method.
	 */
	void preCreateTreeModel(boolean isHierarchical, ResourceData resData[])
	{
		logger.info("create cmdtreeModel begin");
		MPTool mpTool = new MPTool("uca.mml.create.cmd.tree", new String[] { "create cmd tree" });
		mpTool.addInfo("create cmdtreeModel:create cmdtreeModel begin");
		Document doc = null;
		mpTool.addInfo("create cmdtreeModel:get document version begin");
		innerDisplayVersion.getDisplayVersionInfo(isHierarchical, resData);
		String version = innerDisplayVersion.version;
		mpTool.addInfo("create cmdtreeModel:get document version end");
		logger.info("create cmdtreeModel:get document begin");
		mpTool.addInfo("create cmdtreeModel:read document begin");
		// The document lives under <operation model path>/uca-mml-<converted
		// version>-model/document/ in a file named "model.document".
		String tempVersion = MMLToolUtilities.convert(version);
		// An empty or null version skips the read, so doc stays null and the later model is null.
		if (version != null)
			if (!"".equals(version))
				try
				{
					String docPath = (new StringBuilder()).append(WsfUtil.getOperationModelPath()).append(File.separator)
							.append("uca-mml-").append(tempVersion).append("-model").append(File.separator).append(
									"document").append(File.separator).toString();
					doc = (Document) WsfUtil.readObjectFromFile("model.document", docPath);
				}
				catch (CLISException e)
				{
					doc = null;
				}
				catch (FileNotFoundException e1)
				{
					doc = null;
				}
				catch (IOException e1)
				{
					doc = null;
				}
		innerDisplayVersion.setDoc(doc);
		mpTool.addInfo("create cmdtreeModel:read document end");
		mpTool.print(0L);
		logger.info("create cmdtreeModel:get document end");
	}

	/**
	 * Second half of a rebuild; returns null when no document was read or the security filter
	 * throws. Filtering runs in this order: by elements and mode, by security with moi and
	 * resources, by the collected hidden ranges, then removal of empty elements, before the Swing
	 * model is made.
	 */
	TreeModel createTreeModel(ManagedElementInfo neInfos[], long modeType)
	{
		MPTool mpTool = new MPTool("uca.mml.create.cmd.tree", new String[] { "get cmd tree model" });
		mpTool.addInfo("create cmdtreeModel:get cmd tree model begin");
		TreeModel tempTModel = null;
		Document doc;
		// wait until preCreateTreeModel has read the document
		do
		{
			doc = null;
			if (innerDisplayVersion.finishFlag)
				break;
			try
			{
				Thread.sleep(20L);
			}
			catch (InterruptedException interruptedexception)
			{
			}
		} while (true);
		// Each call filters its own clone, so the document kept in innerDisplayVersion stays whole
		// and can be reused by later reloads with other elements or modes.
		Document source = innerDisplayVersion.getDocument();
		if (source != null)
			doc = (Document) source.clone();
		String moi = innerDisplayVersion.moi;
		ArrayList resourceList = innerDisplayVersion.resourceList;
		List rangeList = new ArrayList();
		ResourceData rd;
		ITopoTreeCommandController icontroller;
		// Gathers hidden-command ranges from the ITopoTreeCommandController extension registered
		// for each resource's object class; resources without one add nothing, and a failing
		// controller is logged and skipped.
		for (int i = 0; i < resourceList.size(); i++)
		{
			rd = (ResourceData) resourceList.get(i);
			icontroller = (ITopoTreeCommandController) ExtensionAdaptor.getPreciseExtension(
					ITopoTreeCommandController.ROLE, rd.getMoc());
			if (icontroller != null)
				try
				{
					List tempList = icontroller.getHiddenCommandRange(rd);
					if (tempList != null && tempList.size() > 0)
						rangeList.addAll(tempList);
				}
				catch (Exception e)
				{
					logger.error("Fail to hidden command from controller", e);
				}
		}

		if (doc != null && doc.getRootElement() != null)
		{
			mpTool.addInfo("create cmdtreeModel:filterCmdTree begin");
			CmdTreeFactory.filterCmdTree(doc.getRootElement(), neInfos, modeType);
			mpTool.addInfo("create cmdtreeModel:filterCmdTree end");
			try
			{
				mpTool.addInfo("create cmdtreeModel:filterCmdTreeBySM begin");
				CmdTreeFactory.filterCmdTreeBySM(doc.getRootElement(), neInfos, modeType, moi,
						(ResourceData[]) resourceList.toArray(new ResourceData[0]));
				mpTool.addInfo("create cmdtreeModel:filterCmdTreeBySM end");
			}
			catch (ErrorCodeException e)
			{
				logger.error("Fail to filter cmd tree", e);
				ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), e.getDisplayText(), 1);
				// A security-filter error is shown in a dialog and yields a null model, which
				// leaves the tree empty.
				return null;
			}
		}
		if (doc != null)
			CmdTreeFactory.filterExcludeCommands(doc.getRootElement(), rangeList);
		mpTool.addInfo("create cmdtreeModel:filter empty begin");
		if (doc != null && doc.getRootElement() != null)
		{
			CmdTreeFactory.filterEmptyElement(doc.getRootElement());
			tempTModel = CmdTreeFactory.createCmdTreeModel(doc);
		}
		mpTool.addInfo("create cmdtreeModel:filter empty end");
		mpTool.print(0L);
		return tempTModel;
	}

	/**
	 * All nodes are collected first and detached afterwards, because removing nodes while the
	 * enumeration is walking the tree would disturb it. Depth-first order detaches children before
	 * their parents; the root has no parent, so its removal does nothing.
	 */
	private void destroyOldTreeNode()
	{
		LinkedList removeList = new LinkedList();
		for (Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration(); e
				.hasMoreElements(); removeList.add(e.nextElement()))
			;
		FilterTreeNode next;
		for (Iterator it = removeList.iterator(); it.hasNext(); next.removeFromParent())
			next = (FilterTreeNode) it.next();

		// Setting a null model fires the "model" property change, which the listener in
		// installListeners ignores for null.
		tree.setModel(null);
		removeList.clear();
	}

	/**
	 * Removes the selection and repeat-click listeners and drops the singleton, so the next
	 * getInstance builds and initialises a new component.
	 */
	public void destory()
	{
		unInstallListeners();
		instance = null;
	}

	/**
	 * Returns a value only for OPTID_GET_CMD_LIST (sorted command list), OPTID_GET_SELECTION
	 * (selected node's user object, or null) and OPTID_IS_COMMAND_EXISTS (Boolean); other ids
	 * return null.
	 */
	public Object executeMsg(GuiMessage msg) throws DispException
	{
		Object rtn = null;
		Object param[] = msg.getParams();
		switch (msg.getOperateID())
		{
		case 1:
			if (tree != null)
			{
				tree.revalidate();
				tree.repaint();
			}
			break;

		case 3:
			if (tree != null)
				rtn = modelToList(tree.getModel());
			break;

		case 7:
			// Selection requests need exactly one parameter: an Integer code for case 7 and a
			// String name for case 8.
			if (param != null && param.length == 1)
			{
				int code = ((Integer) param[0]).intValue();
				selectTreeNodeByCode(code);
			}
			break;

		case 8:
			if (param != null && param.length == 1)
			{
				String name = (String) param[0];
				selectTreeNodeByName(name);
			}
			break;

		case 9:
			TreePath path = tree.getSelectionPath();
			if (path != null)
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
				rtn = node.getUserObject();
			}
			break;

		case 10:
			// The Integer is unboxed to int for the search by code.
			rtn = isCmdExists((Integer) param[0]);
			break;

		case 12:
			reloadCmdTree();
			break;

		case 2:
		case 4:
		case 5:
		case 6:
		case 11:
		default:
			break;
		}
		return rtn;
	}

	/**
	 * Expands each non-leaf child before recursing into it when isHeritable is true, so expansion
	 * goes top-down; paths already open are skipped.
	 */
	private void expandChildNodes(JTree tree, TreeNode node, boolean isHeritable)
	{
		if (tree != null && node != null && !node.isLeaf())
			for (Enumeration e = node.children(); e.hasMoreElements();)
			{
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
				if (!child.isLeaf())
				{
					TreePath path = new TreePath(child.getPath());
					if (!tree.isExpanded(path))
						tree.expandPath(path);
					if (isHeritable)
						expandChildNodes(tree, child, isHeritable);
				}
			}

	}

	/**
	 * Depth-first search in child order, returning the first leaf whose command code matches, or
	 * null. Leaves must hold ICommandNodeData.
	 */
	private DefaultMutableTreeNode findTreeNodeByCode(DefaultMutableTreeNode inNode, int inCode)
	{
		DefaultMutableTreeNode findResult = null;
		for (Enumeration enumer = inNode.children(); enumer.hasMoreElements();)
		{
			DefaultMutableTreeNode element = (DefaultMutableTreeNode) enumer.nextElement();
			if (element.isLeaf())
			{
				int cmdCode = ((ICommandNodeData) element.getUserObject()).getCmdCode();
				if (cmdCode == inCode)
				{
					findResult = element;
					break;
				}
			}
			// A leaf that does not match is also searched, but it has no children, so the
			// recursion returns null and the loop goes on.
			findResult = findTreeNodeByCode(element, inCode);
			if (findResult != null)
				break;
		}

		return findResult;
	}

	/**
	 * Same depth-first search as findTreeNodeByCode, matching leaf command names ignoring case; a
	 * null or empty name returns null without searching.
	 */
	private DefaultMutableTreeNode findTreeNodeByName(DefaultMutableTreeNode inNode, String inName)
	{
		DefaultMutableTreeNode findResult = null;
		if (inName == null || inName.length() == 0)
			return null;
		for (Enumeration enumer = inNode.children(); enumer.hasMoreElements();)
		{
			DefaultMutableTreeNode element = (DefaultMutableTreeNode) enumer.nextElement();
			if (element.isLeaf())
			{
				ICommandNodeData cmdNode = (ICommandNodeData) element.getUserObject();
				String cmdName = cmdNode.getCmdName();
				if (cmdName != null && cmdName.length() > 0 && cmdName.equalsIgnoreCase(inName))
				{
					findResult = element;
					break;
				}
			}
			findResult = findTreeNodeByName(element, inName);
			if (findResult != null)
				break;
		}

		return findResult;
	}

	/**
	 * Returns -1 for a null path or a folder node, which later makes findTreeNodeByCode find
	 * nothing and leave the selection cleared.
	 */
	private int getCmdCode(TreePath path)
	{
		if (path != null)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			ICmdTreeNodeData nodeData = (ICmdTreeNodeData) node.getUserObject();
			if (nodeData.isCommandNode())
				return ((ICommandNodeData) nodeData).getCmdCode();
		}
		return -1;
	}

	/**
	 * Returns an empty string in the same cases where getCmdCode returns -1.
	 */
	private String getCmdName(TreePath path)
	{
		if (path != null)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			ICmdTreeNodeData nodeData = (ICmdTreeNodeData) node.getUserObject();
			if (nodeData.isCommandNode())
				return ((ICommandNodeData) nodeData).getCmdName();
		}
		return "";
	}

	/**
	 * Collects the user objects of all leaves below node in pre-order; modelToList sorts them
	 * afterwards.
	 */
	private ArrayList getCmdNodes(DefaultMutableTreeNode node)
	{
		ArrayList nodes = new ArrayList();
		Enumeration e = node.children();
		do
		{
			if (!e.hasMoreElements())
				break;
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
			if (child.isLeaf())
				nodes.add(child.getUserObject());
			else
				nodes.addAll(getCmdNodes(child));
		} while (true);
		return nodes;
	}

	private ICmdTreeNodeData getNodeData(TreePath path)
	{
		if (path != null)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			return (ICmdTreeNodeData) node.getUserObject();
		}
		return null;
	}

	/**
	 * Builds the keyword field with its placeholder and filtering document, the tree with an empty
	 * model, the layout and listeners. installListeners must run after the tree exists, since it
	 * registers on the tree and its selection model.
	 */
	private void init()
	{
		jtf_keywords.setToolTipText(TerminalUtils.getGuiLabel("WsfCmdTreeCmp_FILTER_TIP"));
		jtf_keywords.setDocument(new FilterTreeDocument());
		// Shows the placeholder in gray when the field is empty and out of focus; it is cleared on
		// focus only if it is still gray and equals the placeholder, so real text that matches it
		// is kept.
		jtf_keywords.addFocusListener(new FocusListener()
		{

			public void focusGained(FocusEvent e)
			{
				if (jtf_keywords.getForeground().equals(Color.gray)
						&& jtf_keywords.getText().equalsIgnoreCase(
								TerminalUtils.getGuiLabel("WsfCmdTreeCmp_INPUT_SEARCH_TEXT")))
				{
					jtf_keywords.setForeground(Color.black);
					jtf_keywords.setText("");
				}
			}

			public void focusLost(FocusEvent e)
			{
				if (jtf_keywords.getText().equals(""))
				{
					jtf_keywords.setForeground(Color.gray);
					jtf_keywords.setText(TerminalUtils.getGuiLabel("WsfCmdTreeCmp_INPUT_SEARCH_TEXT"));
				}
			}
		});
		jp_input_keywords.setLayout(new GridBagLayout());
		jtf_keywords.setForeground(Color.gray);
		jtf_keywords.setText(TerminalUtils.getGuiLabel("WsfCmdTreeCmp_INPUT_SEARCH_TEXT"));
		// Anchor 11 is NORTH and fill 2 is HORIZONTAL; with weightx 1.0 the field stretches across
		// the top of the panel.
		jp_input_keywords.add(jtf_keywords, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 11, 2, new Insets(3, 0, 1,
				0), 0, 0));
		neInfos[0].setResourceOid(topoTreeController.getRootData().getOid());
		tree = new JTree((TreeModel) null);
		tree.setShowsRootHandles(true);
		controller.setCmdTree(tree);
		ToolTipManager.sharedInstance().registerComponent(tree);
		tree.setCellRenderer(render);
		tree.addMouseListener(repeatClickHandler);
		// Brackets every press and release with isGuiOperation and takes focus back on release, so
		// later key events reach the tree's key listener.
		tree.addMouseListener(new MouseAdapter()
		{

			public void mousePressed(MouseEvent e)
			{
				isGuiOperation = true;
			}

			public void mouseReleased(MouseEvent e)
			{
				isGuiOperation = false;
				if (!tree.isFocusOwner())
					tree.requestFocus();
			}

		});
		tree.addKeyListener(new KeyAdapter()
		{

			public void keyPressed(KeyEvent e)
			{
				isGuiOperation = true;
			}

			public void keyReleased(KeyEvent e)
			{
				isGuiOperation = false;
				if (!tree.isFocusOwner())
					tree.requestFocus();
			}

		});
		// Mode 1 is single selection, so getSelectionPath gives the one selected command.
		tree.getSelectionModel().setSelectionMode(1);
		setLayout(new BorderLayout());
		add(jp_input_keywords, "North");
		add(new JScrollPane(tree), "Center");
		installListeners();
		// With the model still null, row 0 has no path, getCmdCode returns -1 and nothing is
		// synchronised here.
		setComponentsInitialStatus();
	}

	/**
	 * Shows or hides tree nodes according to the keyword. The placeholder text is ignored. An
	 * empty keyword makes every node visible again and collapses the tree. Otherwise command
	 * leaves whose display text contains the keyword, ignoring case, or that MatchString accepts
	 * stay visible. Folders are then shown only if a child is visible.
	 */
	public void onKeyChanges(String filerName)
	{
		if (filerName != null && filerName.equals(TerminalUtils.getGuiLabel("WsfCmdTreeCmp_INPUT_SEARCH_TEXT")))
		{
			return;
		}
		else
		{
			mpTool.addInfo("cmd tree filter begin");
			FilterTreeModel treeModel = (FilterTreeModel) tree.getModel();
			MatchString pyConvert = new MatchString(filerName);
			if (treeModel != null)
			{
				treeModel.activateFilter(true);
				DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
				// A null keyword would fail at new MatchString only if that constructor rejects
				// null; here null and empty both take the show-all path.
				if (filerName == null || filerName.equals(""))
				{
					for (Enumeration en = root.breadthFirstEnumeration(); en.hasMoreElements();)
					{
						FilterTreeNode node = (FilterTreeNode) en.nextElement();
						node.setVisible(true);
						tree.makeVisible(new TreePath(node.getPath()));
					}

					collapseChildNodes(tree, root, true);
					treeModel.reload();
				}
				else
				{
					Enumeration en = root.breadthFirstEnumeration();
					Vector viewableNodes = new Vector();
					while (en.hasMoreElements())
					{
						FilterTreeNode node = (FilterTreeNode) en.nextElement();
						// Only command leaves are tested; other leaves keep whatever visibility
						// they had.
						if (node.isLeaf() && ((ICmdTreeNodeData) node.getUserObject()).isCommandNode())
						{
							String nodeName = getDisplayText((ICommandNodeData) node.getUserObject());
							if (nodeName.toLowerCase().indexOf(filerName.toLowerCase()) == -1)
							{
								if (!pyConvert.isMatch(nodeName.toLowerCase()))
								{
									node.setVisible(false);
								}
								else
								{
									node.setVisible(true);
									viewableNodes.add(node);
								}
							}
							else
							{
								node.setVisible(true);
								viewableNodes.add(node);
							}
						}
					}
					// a folder stays visible only if one of its children does
					Enumeration enm = root.depthFirstEnumeration();
					while (enm.hasMoreElements())
					{
						FilterTreeNode node = (FilterTreeNode) enm.nextElement();
						if (!node.isLeaf())
						{
							node.setVisible(false);
							for (int i = 0; i < node.getChildCount(); i++)
								if (((FilterTreeNode) node.getChildAt(i)).isVisible())
									node.setVisible(true);

						}
					}
					// makeVisible runs after reload so the parents of each match are expanded in
					// the rebuilt view.
					treeModel.reload();
					for (int i = 0; i < viewableNodes.size(); i++)
						tree.makeVisible(new TreePath(((FilterTreeNode) viewableNodes.get(i)).getPath()));

				}
			}
			mpTool.addInfo("cmd tree filter end");
			mpTool.print(1000L);
			return;
		}
	}

	/**
	 * Example: name "LST CELL" with description " list cells " gives "LST CELL(list cells)"; a
	 * blank description gives just the name.
	 */
	String getDisplayText(ICommandNodeData cmdNode)
	{
		String cmdDesc = cmdNode.getCmdDescription();
		return StringUtils.isBlank(cmdDesc) ? cmdNode.getCmdName() : (new StringBuilder()).append(cmdNode.getCmdName())
				.append("(").append(cmdDesc.trim()).append(")").toString();
	}

	/**
	 * Registers the selection handler, dispatcher listeners for element-type changes and command
	 * responses, a model-change relay, and mouse and collapse listeners.
	 */
	private void installListeners()
	{
		tree.getSelectionModel().addTreeSelectionListener(treeSelectionHandler);
		MessageDispatcher.getInstance().getPropertyChangeSupport().addPropertyChangeListener(
				"csp.mml.wsf.mml.boradcast.netypechanged", new PropertyChangeListener()
				{

					public void propertyChange(PropertyChangeEvent evt)
					{
						onNetypeChanged(evt);
					}

				});
		MessageDispatcher.getInstance().getPropertyChangeSupport().addPropertyChangeListener("csp.mml.wsf.mml.response",
				new PropertyChangeListener()
				{

					public void propertyChange(PropertyChangeEvent evt)
					{
						if (evt != null && evt.getNewValue() != null)
							onCmdResponse((CmdOutputData) evt.getNewValue());
					}

				});
		// Each non-null model set on the tree is turned into a sorted command list and broadcast
		// by onTreeModelChanged.
		tree.addPropertyChangeListener("model", new PropertyChangeListener()
		{

			public void propertyChange(PropertyChangeEvent evt)
			{
				if (evt != null)
				{
					TreeModel model = (TreeModel) evt.getNewValue();
					if (model != null)
						onTreeModelChanged(model);
				}
			}

		});
		// Records whether a left press hit the already selected row, for onTreeCollapsed;
		// TerminalUtils.insertMouseListener adds this to the tree.
		TerminalUtils.insertMouseListener(tree, new MouseAdapter()
		{

			public void mousePressed(MouseEvent e)
			{
				if (!e.isPopupTrigger() && SwingUtilities.isLeftMouseButton(e))
				{
					JTree tree = (JTree) e.getSource();
					if (tree != null)
					{
						TreePath clickPath = tree.getPathForLocation(e.getX(), e.getY());
						TreePath selectedPath = tree.getSelectionPath();
						isLeftMousePressedOnTreeNode = clickPath == selectedPath;
					}
				}
			}

			public void mouseReleased(MouseEvent e)
			{
				isLeftMousePressedOnTreeNode = false;
			}

		});
		TerminalUtils.insertMouseListener(tree, new MouseAdapter()
		{

			public void mousePressed(MouseEvent e)
			{
				WsfCmdTreeCmp.this.isGuiOperation = true;
			}

			public void mouseReleased(MouseEvent e)
			{
				WsfCmdTreeCmp.this.isGuiOperation = false;
			}

		});
		// Only collapse is handled; the expand callback does nothing.
		tree.addTreeWillExpandListener(new TreeWillExpandListener()
		{

			public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException
			{
				onTreeCollapsed(event);
			}

			public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException
			{
			}

		});
	}

	/**
	 * Assumes a model is set, since it reads the model's root directly.
	 */
	private Boolean isCmdExists(int cmdCode)
	{
		return new Boolean(findTreeNodeByCode((DefaultMutableTreeNode) tree.getModel().getRoot(), cmdCode) != null);
	}

	/**
	 * True for a null or empty array or when the first element equals a freshly created default
	 * element.
	 */
	boolean isDefaultManagedElementInfo(ManagedElementInfo neInfos[])
	{
		return neInfos == null || neInfos.length == 0
				|| TerminalUtils.createDefaultManagedElementInfo().equals(neInfos[0]);
	}

	public boolean isGuiOperation()
	{
		return isGuiOperation;
	}

	/**
	 * A rebuild is needed when the controller reports a relevant change of elements or mode, or
	 * when the selected topology differs.
	 */
	boolean isNeedRepaintOnCmdResponse(ManagedElementInfo current[], ManagedElementInfo changed[],
			long currentModeType, long changedModeType)
	{
		return controller.isNeedRefresh(current, changed, currentModeType, changedModeType)
				|| !isSameTopoTreeSelected(current, changed);
	}

	/**
	 * The arrays count as the same only when both are non-empty, equal in length, and equal
	 * element by element, with a non-blank OMM id on both sides. For example, two equal elements
	 * whose OMM ids are blank still count as different, which forces a rebuild.
	 */
	boolean isSameTopoTreeSelected(ManagedElementInfo current[], ManagedElementInfo changed[])
	{
		if (current == null || changed == null || current.length == 0 || changed.length == 0)
			return false;
		if (current.length != changed.length)
			return false;
		for (int i = 0; i < current.length; i++)
			if (StringUtils.isBlank(current[i].getOmmMoi()) || StringUtils.isBlank(changed[i].getOmmMoi())
					|| !current[i].equals(changed[i]))
				return false;

		return true;
	}

	/**
	 * Collections.sort uses natural ordering, so the leaf user objects must be Comparable with
	 * each other; a null model gives an empty list.
	 */
	private List modelToList(TreeModel model)
	{
		ArrayList list = new ArrayList();
		if (model != null)
		{
			list = getCmdNodes((DefaultMutableTreeNode) model.getRoot());
			Collections.sort(list);
		}
		return list;
	}

	/**
	 * Runs on the event thread. It reads the terminal session's element list, adjusts OMM ids from
	 * the output, clears history after a successful mode change, and rebuilds the tree when
	 * needed. After any rebuild, the panels are notified one after another, logging each failure
	 * and continuing. The current elements and mode are updated in every case.
	 */
	protected void onCmdResponse(final CmdOutputData output)
	{
		SwingUtilities.invokeLater(new Runnable()
		{

			public void run()
			{
				if (tree == null || output == null)
					return;
				IMmlSession session = WsfFactory.getSessionManager().getSession("csp.mml.wsf.terminal");
				if (session == null)
					return;
				ManagedElementInfo changed[] = session.getManagedElementInfos();
				// A non-empty emsid sets every element's OMM id to the output's OMM id, or to the
				// emsid when the output's id is empty or "LOCAL_MOI".
				if (output.getEmsid() != null && !output.getEmsid().equals(""))
					for (int i = 0; i < changed.length; i++)
						if (output.getOmmMoi() == null || output.getOmmMoi().equals("")
								|| output.getOmmMoi().equals("LOCAL_MOI"))
							changed[i].setOmmMoi(output.getEmsid());
						else
							changed[i].setOmmMoi(output.getOmmMoi());

				long changedModeType = session.getModeType();
				// History is cleared only when the command succeeded with result code 0 and the
				// session's mode differs from the one the tree was built for.
				if (output.getCmdResponse().getResultCode() == 0L && modeType != changedModeType)
				{
					try
					{
						WsfCmdHistoryCmp.getInstance().deleteAll();
					}
					catch (CLISException e)
					{
						logger.error("Fail to clear history command", e);
					}
				}
				// A rebuild is also forced while hidden-command extensions apply now or applied on
				// the last response, so ranges are both added and removed.
				boolean isIncludeHidden = isIncludeHidenCmd();
				if (isNeedRepaintOnCmdResponse(neInfos, changed, modeType, changedModeType)
						|| (isIncludeHidden || isLastHidden))
				{
					synchronized (this)
					{
						// The selected command code is kept across the new model and reselected by
						// code; if it no longer exists nothing stays selected.
						int cmdCode = getCmdCode(tree.getSelectionPath());
						tree.setModel(createTreeModel(changed, changedModeType));
						selectTreeNodeByCode(cmdCode);
						TreePath path = tree.getSelectionPath();
						cmdCode = getCmdCode(path);
						String cmdName = getCmdName(path);
						ICmdTreeNodeData node = getNodeData(path);
						String html = node != null ? node.getHtmlPage() : null;
						neInfos = changed;
						modeType = changedModeType;

						try
						{
							sendMessage(WsfRunCmdCmp.getInstance().getCmpID(), 5, new Object[] { cmdName,
									new Integer(cmdCode) });
						}
						catch (DispException e)
						{
							WsfCmdTreeCmp.logger
									.error("Exception on add item to comboBox of history command temporarily", e);
						}

						try
						{
							sendMessage(WsfInputParamCmp.getInstance().getCmpID(), 2, new Object[] { new Integer(
									cmdCode) });
						}
						catch (DispException e)
						{
							WsfCmdTreeCmp.logger.error("Exception on reset parameter panel of command", e);
						}
						try
						{
							sendMessage(WsfInputParamCmp.getInstance().getCmpID(), 5, null);
						}
						catch (DispException e)
						{
							WsfCmdTreeCmp.logger.error("Exception on send message to synchronize input mml", e);
						}
						try
						{
							sendMessage(WsfCmdHelpCmp.getInstance().getCmpID(), 1, new Object[] { new Integer(cmdCode),
									html });
						}
						catch (DispException e)
						{
							WsfCmdTreeCmp.logger.error("Exception on send message to load help", e);
						}
						try
						{
							sendMessage(WsfGuiFrame.getInstance().getCmpID(), 0, new Object[] { new Integer(
									WsfLeftPanel.getInstance().getCmpID()) });
						}
						catch (Exception e)
						{
							WsfCmdTreeCmp.logger.error("Fail to Move Commond Tree Component to the Front", e);
						}
						try
						{
							sendMessage(WsfGuiFrame.getInstance().getCmpID(), 0, new Object[] { new Integer(
									WsfCmdResultCmp.getInstance().getCmpID()) });
						}
						catch (Exception e)
						{
							WsfCmdTreeCmp.logger
									.error(
											"Exception on send message to move command result panel to the fornt of tabbed panel",
											e);
						}
						// Set only after a rebuild in this method, not by reloads through
						// reloadCmdTree.
						isCmdTreeLoaded = true;
					}
				}
				// Remembered so that the next response rebuilds once more after hidden-command
				// extensions stop applying.
				isLastHidden = isIncludeHidden;
				neInfos = changed;
				modeType = changedModeType;
				return;
			}

		});
	}

	private boolean isLastHidden = false;

	/**
	 * True as soon as any resource from the last preCreateTreeModel has an
	 * ITopoTreeCommandController extension for its object class.
	 */
	private boolean isIncludeHidenCmd()
	{
		ArrayList resourceList = innerDisplayVersion.resourceList;
		new ArrayList();
		for (int i = 0; i < resourceList.size(); i++)
		{
			ResourceData rd = (ResourceData) resourceList.get(i);
			ITopoTreeCommandController icontroller = (ITopoTreeCommandController) ExtensionAdaptor
					.getPreciseExtension(ITopoTreeCommandController.ROLE, rd.getMoc());
			if (icontroller != null)
				return true;
		}

		return false;
	}

	/**
	 * The new value must be a ManagedElementInfo array; no reload happens when the controller
	 * finds no change from the current elements.
	 */
	private void onNetypeChanged(PropertyChangeEvent evt)
	{
		ManagedElementInfo changed[] = (ManagedElementInfo[]) evt.getNewValue();
		// The reload thread runs through invokeLater on the event thread and not as a separate
		// thread, and it is passed the changed array.
		if (controller.containsChange(neInfos, changed))
			SwingUtilities.invokeLater(new ReloadOnNetypeChangedThread(changed));
	}

	/**
	 * When the press that collapsed a node hit the selected row, its direct child folders are
	 * collapsed too, without recursing further.
	 */
	protected void onTreeCollapsed(TreeExpansionEvent e)
	{
		if (isLeftMousePressedOnTreeNode)
		{
			JTree tree = (JTree) e.getSource();
			if (tree != null)
			{
				TreePath path = e.getPath();
				if (path != null)
					collapseChildNodes(tree, (TreeNode) path.getLastPathComponent(), false);
			}
		}
	}

	/**
	 * The expand counterpart of onTreeCollapsed, opening direct child folders.
	 */
	protected void onTreeExpanded(TreeExpansionEvent e)
	{
		if (isLeftMousePressedOnTreeNode)
		{
			JTree tree = (JTree) e.getSource();
			TreePath path = e.getPath();
			if (tree != null && path != null)
				expandChildNodes(tree, (TreeNode) path.getLastPathComponent(), false);
		}
	}

	protected void onTreeModelChanged(TreeModel model)
	{
		List cmds = modelToList(model);
		MessageDispatcher.getInstance().getPropertyChangeSupport().firePropertyChange(
				"csp.mml.wsf.mml.cmdtree.model.changed", null, cmds);
	}

	/**
	 * Rebuilds for the current session's elements and mode; nothing happens without a session.
	 */
	private void reloadCmdTree()
	{
		IMmlSession session = TerminalUtils.getCurrentSession();
		if (session != null)
			reloadCmdTree(session.getManagedElementInfos(), session.getModeType());
	}

	/**
	 * Rebuilds the model, records the elements and mode it was built for, and reselects the
	 * previous command by code. createTreeModel uses whatever preCreateTreeModel last prepared.
	 */
	private void reloadCmdTree(ManagedElementInfo neInfos[], long modeType)
	{
		synchronized (this)
		{
			int cmdCode = getCmdCode(tree.getSelectionPath());
			tree.setModel(createTreeModel(neInfos, modeType));
			this.neInfos = neInfos;
			this.modeType = modeType;
			selectTreeNodeByCode(cmdCode);
		}
	}

	/**
	 * Clears the keyword and refilters so the target cannot be hidden by an old filter, then
	 * selects and scrolls to it. With no node, only the current filter is reapplied.
	 */
	private void selectTreeNode(DefaultMutableTreeNode node)
	{
		if (node != null)
		{
			jtf_keywords.setText("");
			onKeyChanges(jtf_keywords.getText());
			TreePath treePath = new TreePath(node.getPath());
			tree.setSelectionPath(treePath);
			tree.scrollPathToVisible(treePath);
		}
		else
		{
			onKeyChanges(jtf_keywords.getText());
		}
		tree.repaint();
	}

	/**
	 * The search starts at the model root; a missing code gives a null node and only a refilter.
	 */
	private void selectTreeNodeByCode(int code)
	{
		if (tree != null && tree.getModel() != null)
		{
			DefaultMutableTreeNode node = findTreeNodeByCode((DefaultMutableTreeNode) tree.getModel().getRoot(), code);
			selectTreeNode(node);
		}
	}

	/**
	 * Blank names are ignored without touching selection or filter.
	 */
	private void selectTreeNodeByName(String name)
	{
		if (StringUtils.isNotBlank(name) && tree != null && tree.getModel() != null)
		{
			DefaultMutableTreeNode node = findTreeNodeByName((DefaultMutableTreeNode) tree.getModel().getRoot(), name);
			selectTreeNode(node);
		}
	}

	/**
	 * Synchronises the panels with row 0 only when that row is a command node.
	 */
	private void setComponentsInitialStatus()
	{
		TreePath path = tree.getPathForRow(0);
		int cmdCode = getCmdCode(path);
		if (cmdCode != -1)
			synchronizeComponents(path);
	}

	/**
	 * Pushes the selected command's name, code and help page to the run, parameter, help and frame
	 * components, in that order. The first failure is logged, shown in a dialog, and stops the
	 * remaining steps. A folder or null path sends code -1 and an empty name.
	 */
	private void synchronizeComponents(TreePath path)
	{
		int cmdCode = getCmdCode(path);
		String cmdName = getCmdName(path);
		ICmdTreeNodeData node = getNodeData(path);
		String html = node != null ? node.getHtmlPage() : null;
		try
		{
			sendMessage(WsfRunCmdCmp.getInstance().getCmpID(), 5, new Object[] { cmdName, new Integer(cmdCode) });
		}
		catch (DispException e1)
		{
			logger.info("Exception on add item to comboBox of history command temporarily", e1);
			ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"),
					e1.getMessage(), 1);
			return;
		}
		try
		{
			sendMessage(WsfInputParamCmp.getInstance().getCmpID(), 2, new Object[] { new Integer(cmdCode) });
		}
		catch (DispException e1)
		{
			logger.info("Exception on reset parameter panel of command", e1);
			ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"),
					e1.getMessage(), 1);
			return;
		}
		try
		{
			sendMessage(WsfInputParamCmp.getInstance().getCmpID(), 5, null);
		}
		catch (DispException e1)
		{
			logger.info("Exception on send message to synchronize input mml", e1);
			ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"),
					e1.getMessage(), 1);
			return;
		}
		try
		{
			sendMessage(WsfCmdHelpCmp.getInstance().getCmpID(), 1, new Object[] { new Integer(cmdCode), html });
		}
		catch (DispException e1)
		{
			logger.info("Exception on send message to load help", e1);
			ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"),
					e1.getMessage(), 1);
			return;
		}
		try
		{
			sendMessage(WsfGuiFrame.getInstance().getCmpID(), 0, new Object[] { new Integer(WsfLeftPanel.getInstance()
					.getCmpID()) });
		}
		catch (Exception e1)
		{
			logger.info("Fail to Move Commond Tree Component to the Front", e1);
			ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"),
					e1.getMessage(), 1);
			return;
		}
		try
		{
			// When the upper container shows history, the result panel is brought forward; when it
			// shows help, the help is reloaded for the new command.
			if (WsfUpContainer.getInstance().getSelectIndex() == WsfCmdHistoryCmp.getInstance().getCmpID())
				sendMessage(WsfGuiFrame.getInstance().getCmpID(), 0, new Object[] { new Integer(WsfCmdResultCmp
						.getInstance().getCmpID()) });
			if (WsfUpContainer.getInstance().getSelectIndex() == WsfCmdHelpCmp.getInstance().getCmpID())
				WsfCmdHelpCmp.getInstance().load();
		}
		catch (Exception e1)
		{
			logger.info("Exception on send message to move command result panel to the fornt of tabbed panel", e1);
			ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"),
					e1.getMessage(), 1);
			return;
		}
	}

	/**
	 * Removes only the two listeners kept in fields; a null tree skips the removal.
	 */
	private void unInstallListeners()
	{
		if (tree != null)
		{
			tree.getSelectionModel().removeTreeSelectionListener(treeSelectionHandler);
			tree.removeMouseListener(repeatClickHandler);
		}
	}

	/**
	 * Document for the keyword field that limits input length, drops excluded characters and
	 * refilters the tree after each edit that is not the placeholder.
	 */
	private class FilterTreeDocument extends PlainDocument
	{

		private static final long serialVersionUID = 1L;
		/**
		 * Declared limit; insertString checks the literal 250 against the default-charset byte
		 * length.
		 */
		private static final int LENGTH_LIMITED = 250;
		/**
		 * Characters listed here are dropped from inserted text; it starts empty, so indexOf
		 * returns -1 for every character and all are kept.
		 */
		private String excludes;

		/**
		 * Removing the gray placeholder, as focusGained does, does not refilter; any other removal
		 * refilters with the remaining text.
		 */
		public void remove(int offs, int len) throws BadLocationException
		{
			if (jtf_keywords.getForeground() == Color.GRAY
					&& jtf_keywords.getText().equals(TerminalUtils.getGuiLabel("WsfCmdTreeCmp_INPUT_SEARCH_TEXT")))
				super.remove(offs, len);
			else
			{
				super.remove(offs, len);
				onKeyChanges(jtf_keywords.getText());
			}
		}

		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
		{
			// Once the current text reaches 250 bytes in the default charset, every insert is
			// ignored.
			if (jtf_keywords.getText().getBytes().length >= 250)
				return;
			// A null string or null excludes goes straight to the superclass without refiltering.
			if (str == null || excludes == null)
			{
				super.insertString(offs, str, a);
			}
			else
			{
				// The buffer mirrors current text plus accepted characters, so the 1001-byte UTF-8
				// limit is checked as characters are added; the character that reaches the limit
				// is dropped and copying stops.
				StringBuffer buffer = new StringBuffer(super.getText(0, getLength()));
				if (!limitPass(buffer, 1001))
					return;
				char result[] = new char[str.length()];
				int j = 0;
				char source[] = str.toCharArray();
				for (int i = 0; i < source.length; i++)
					if (excludes.indexOf(String.valueOf(source[i])) == -1)
					{
						result[j++] = source[i];
						buffer.append(source[i]);
						if (!limitPass(buffer, 1001))
						{
							j--;
							break;
						}
					}

				// Only the accepted characters are inserted; inserting the placeholder text, as
				// focusLost does, does not refilter.
				super.insertString(offs, new String(result, 0, j), a);
				if (!jtf_keywords.getText().equals(TerminalUtils.getGuiLabel("WsfCmdTreeCmp_INPUT_SEARCH_TEXT")))
					onKeyChanges(jtf_keywords.getText());
			}
		}

		/**
		 * Passes when the UTF-8 byte length is below limit; for example "é" counts as 2 bytes. A
		 * limit of zero or less always passes, and the default charset is used if UTF-8 is
		 * unavailable.
		 */
		private boolean limitPass(StringBuffer buffer, int limit)
		{
			if (limit <= 0)
				return true;
			boolean pass = false;
			try
			{
				byte byteVal[] = buffer.toString().getBytes("UTF-8");
				pass = byteVal.length < limit;
			}
			catch (UnsupportedEncodingException e)
			{
				pass = buffer.toString().getBytes().length < limit;
			}
			return pass;
		}

		private FilterTreeDocument()
		{
			excludes = "";
		}

	}

	/**
	 * Reports whether onCmdResponse has rebuilt the tree at least once.
	 */
	public static boolean isCmdTreeLoaded()
	{

		return isCmdTreeLoaded;
	}

}
