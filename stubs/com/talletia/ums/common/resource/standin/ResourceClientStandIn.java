/*
 * Stand-in for the client side of the platform's resource management (the ResourcePPUClientService
 * of the client main frame, not in the tree), used by 008_mml (the MML terminal's NE tree in
 * WsfTopoCmp and DefaultTopoTreeController, the batch and group-send NE choosers, the timed-task
 * dialog's NE chooser). The tree holds what the server's resource stand-in holds: the server's
 * local EMS, named by the UMS id of the server node the F-interface client is logged in to. No
 * resource changes here, so the listeners are kept but never called. Other requests are not
 * available.
 */
package com.talletia.ums.common.resource.standin;

import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.BusinessResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ComponentData;
import com.talletia.ums.api.common.resource.ppu.entity.ComponentDataAsynQueryListener;
import com.talletia.ums.api.common.resource.ppu.entity.Definition;
import com.talletia.ums.api.common.resource.ppu.entity.IMocTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeContainer;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.LinkData;
import com.talletia.ums.api.common.resource.ppu.entity.MappingMocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.ModeDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResTreeFilterChangeListener;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceChangeListener;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTree;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter;
import com.talletia.ums.api.common.resource.ppu.entity.SelectedPanel;
import com.talletia.ums.api.common.resource.ppu.entity.SelectedPanelExtInfo;
import com.talletia.ums.api.common.resource.ppu.extension.client.ResourceToolTipProvider;
import com.talletia.ums.api.common.resource.ppu.query.Scope;
import com.talletia.ums.api.common.resource.ppu.query.wsf.ComponentAsynQueryCondition;
import com.talletia.ums.api.common.resource.ppu.query.wsf.ComponentQueryCondition;
import com.talletia.ums.api.common.resource.ppu.query.wsf.LinkQueryCondition;
import com.talletia.ums.api.common.resource.ppu.query.wsf.NodeQueryCondition;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.pfl.finterface.wsf.NodeManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ResourceClientStandIn implements ResourcePPUClientService {

	private NodeData ems = null;

	private final List<ResourceChangeListener> listeners = new ArrayList<ResourceChangeListener>();

	private synchronized NodeData localEms() throws ResourceException {
		if (ems == null) {
			try {
				ems = new EmsNode(NodeManager.getSingleton().getRunningNodes()[0].getUmsId());
			}
			catch (FIException e) {
				throw new ResourceException("The server's nodes can't be read", e);
			}
		}
		return ems;
	}

	private NodeData localEmsOrFail() {
		try {
			return localEms();
		}
		catch (ResourceException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** The tree of the local EMS; a filter does not narrow a tree of one node. */
	private class Model implements IResourceTreeModel, TreeModel {

		public ResourceData getTreeRoot() {
			return localEmsOrFail();
		}

		public Object getRoot() {
			return getTreeRoot();
		}

		public ResourceData[] getChildren(ResourceData parent) {
			return new ResourceData[0];
		}

		public Object getChild(Object parent, int index) {
			return null;
		}

		public int getChildCount(Object parent) {
			return 0;
		}

		public boolean isLeaf(Object node) {
			return true;
		}

		public int getIndexOfChild(Object parent, Object child) {
			return -1;
		}

		/**
		 * The new value is dropped and no treeNodesChanged event is posted, unlike Swing's
		 * TreeModel contract, under which a model posts that event when a user edit gives a truly
		 * new value; the root stays the same EMS node after any edit.
		 */
		public void valueForPathChanged(TreePath path, Object newValue) {
		}

		/**
		 * The listener is not stored, unlike Swing's TreeModel, which keeps its listeners and
		 * notifies them of changes; this model sends no events, so a JTree on it never hears of a
		 * change.
		 */
		public void addTreeModelListener(TreeModelListener l) {
		}

		public void removeTreeModelListener(TreeModelListener l) {
		}

		public void release() {
		}

		public ResourceData findResourceData(String resId) {
			throw new UnsupportedOperationException("findResourceData is not available");
		}

		public ResourceData findResourceData(String resId, String locateId) {
			throw new UnsupportedOperationException("findResourceData is not available");
		}

		public ResourceData[] findResourceDatas(String name) {
			throw new UnsupportedOperationException("findResourceDatas is not available");
		}

		public int getChildCount(ResourceData parent) {
			return 0;
		}

		public ResourceData getParent(ResourceData resData) {
			throw new UnsupportedOperationException("getParent is not available");
		}

		public ResourceData[] breadthFirstEnumeration(ResourceData parent) {
			throw new UnsupportedOperationException("breadthFirstEnumeration is not available");
		}

		public ResourceData[] breadthFirstEnumeration(String resId, String locatedId) {
			throw new UnsupportedOperationException("breadthFirstEnumeration is not available");
		}

		public ResourceData[] extensionFilter(ResourceData[] datas) {
			throw new UnsupportedOperationException("extensionFilter is not available");
		}

		public NodeData[] breadthFirstEffectiveNode(String resId, String locatedId) {
			throw new UnsupportedOperationException("breadthFirstEffectiveNode is not available");
		}

		public boolean isLeaf(ResourceData resData) {
			return true;
		}
	}

	/** The tree shown: its selection is read and set as resources. */
	private class Tree extends ResourceTree {

		private static final long serialVersionUID = 1L;

		Tree() {
			super(new Model());
		}

		public IResourceTreeModel getResourceModel() {
			return (IResourceTreeModel) getModel();
		}

		public ResourceData[] getSelectedData() {
			TreePath[] paths = getSelectionPaths();
			ResourceData[] datas = new ResourceData[paths == null ? 0 : paths.length];
			for (int i = 0; i < datas.length; i++) {
				datas[i] = (ResourceData) paths[i].getLastPathComponent();
			}
			return datas;
		}

		public void selectData(ResourceData[] nes) {
			List<TreePath> paths = new ArrayList<TreePath>();
			for (ResourceData ne : nes) {
				if (ne != null && ne.getOid().equals(localEmsOrFail().getOid())) {
					paths.add(new TreePath(getModel().getRoot()));
				}
			}
			setSelectionPaths(paths.toArray(new TreePath[paths.size()]));
		}

		public void setToolTipProvider(ResourceToolTipProvider tooltipProvider) {
			throw new UnsupportedOperationException("setToolTipProvider is not available");
		}

		public JMenuItem[] getExpandAndCollapseJMenuItem(ResourceData node) {
			throw new UnsupportedOperationException("getExpandAndCollapseJMenuItem is not available");
		}
	}

	public IResourceTreeContainer getResourceTree(ResourceTreeFilter filter) {
		final Tree tree = new Tree();
		return new IResourceTreeContainer() {

			public JComponent getTreeWithFilter() {
				return new JScrollPane(tree);
			}

			public ResourceTree getTree() {
				return tree;
			}

			public JComponent getTreeWithAdvancedFilter() {
				throw new UnsupportedOperationException("getTreeWithAdvancedFilter is not available");
			}

			public SelectedPanel getResourceSelectedPanel() {
				throw new UnsupportedOperationException("getResourceSelectedPanel is not available");
			}

			public void release() {
			}
		};
	}

	public IResourceTreeModel getTreeModel(ResourceTreeFilter filter) {
		return new Model();
	}

	/** The MOCs of the base MOCs asked for that this tree holds (the EMS's). */
	public String[] queryMocIds(String parentMoc, String[] children) {
		List<String> mocs = new ArrayList<String>();
		for (String child : children) {
			if (child.equals(localEmsOrFail().getBaseMoc())) {
				mocs.add(localEmsOrFail().getMoc());
			}
		}
		return mocs.toArray(new String[mocs.size()]);
	}

	public NodeData[] queryNodeDatas(String oid) {
		return localEmsOrFail().getOid().equals(oid) ? new NodeData[] { localEmsOrFail() } : new NodeData[0];
	}

	public boolean isLocalEmsNode(String oid) throws ResourceException {
		return localEms().getOid().equals(oid);
	}

	public NodeData getRoot() throws ResourceException {
		return localEms();
	}

	public NodeData getLocalEms() throws ResourceException {
		return localEms();
	}

	public NodeData getManagedEms(String oid) throws ResourceException {
		return isLocalEmsNode(oid) ? localEms() : null;
	}

	/** The display name of each oid; "" for a node this stand-in does not hold. */
	public String[] getNodeDisplayName(String[] oids) {
		String[] names = new String[oids.length];
		for (int i = 0; i < oids.length; i++) {
			names[i] = localEmsOrFail().getOid().equals(oids[i]) ? localEmsOrFail().getDisplayName() : "";
		}
		return names;
	}

	/** The platform's tree icons are not here: no icon. */
	public ImageIcon getNodeDataTreeIcon(String oid, String treeId) throws ResourceException {
		return null;
	}

	public synchronized void addNodeChangeListener(ResourceChangeListener changeListener) {
		listeners.add(changeListener);
	}

	public synchronized void removeNodeChangeListener(ResourceChangeListener changeListener) {
		listeners.remove(changeListener);
	}

	public IResourceTreeContainer getResourceTree(ResourceTreeFilter filter, ResTreeFilterChangeListener filterListener) {
		throw new UnsupportedOperationException("getResourceTree is not available");
	}

	public IResourceTreeContainer getResourceTree(ResourceTreeFilter filter, SelectedPanelExtInfo panelExtInfo) {
		throw new UnsupportedOperationException("getResourceTree is not available");
	}

	public IResourceTreeModel getComponentTreeModel(ResourceData resData, Scope filter, String[] model, String[] attrNames, boolean isQueryModeAttr) throws ResourceException {
		throw new UnsupportedOperationException("getComponentTreeModel is not available");
	}

	public String getNodePathName(String nodeOid, String componentOid) {
		throw new UnsupportedOperationException("getNodePathName is not available");
	}

	public String getComponentDisplayName(String oid) {
		throw new UnsupportedOperationException("getComponentDisplayName is not available");
	}

	public ResourceData[] getAncestorNodeDatas(ResourceData data) {
		throw new UnsupportedOperationException("getAncestorNodeDatas is not available");
	}

	public LinkData queryLinkData(String oid) {
		throw new UnsupportedOperationException("queryLinkData is not available");
	}

	public NodeData[] queryNodeResourceDatas(NodeData resourceData, Scope scope, NodeQueryCondition[] nodeQueryCondition, boolean noVirtual) {
		throw new UnsupportedOperationException("queryNodeResourceDatas is not available");
	}

	public ComponentData[] queryComponentResourceDatas(ResourceData resourceData, Scope scope, ComponentQueryCondition[] componentQueryCondition, String[] componentOverlayCodeDatas, boolean isAbsolute) throws ResourceException {
		throw new UnsupportedOperationException("queryComponentResourceDatas is not available");
	}

	public void queryComponentDatasAsyn(ComponentAsynQueryCondition componentAsynQueryCondition, ComponentDataAsynQueryListener listener) throws ResourceException {
		throw new UnsupportedOperationException("queryComponentDatasAsyn is not available");
	}

	public void unRegisterQueryComponentDatasListener(ComponentDataAsynQueryListener listener) {
		throw new UnsupportedOperationException("unRegisterQueryComponentDatasListener is not available");
	}

	public LinkData[] queryLinkResourceDatas(ResourceData resourceData, Scope scope, LinkQueryCondition[] linkQueryCondition, boolean absolute) {
		throw new UnsupportedOperationException("queryLinkResourceDatas is not available");
	}

	public String[] queryManagementMocIds(String parentMoc, String[] children) {
		throw new UnsupportedOperationException("queryManagementMocIds is not available");
	}

	public Definition getDefinition(String moc) {
		throw new UnsupportedOperationException("getDefinition is not available");
	}

	public Definition[] getDefinition(String[] mocs) {
		throw new UnsupportedOperationException("getDefinition is not available");
	}

	public IMocTreeModel getMocTree(String[] mocs) {
		throw new UnsupportedOperationException("getMocTree is not available");
	}

	public IMocTreeModel getMocTree(String moc, String[] subType) {
		throw new UnsupportedOperationException("getMocTree is not available");
	}

	public MocDefinition[] getComponentMoc(String moc, String subType) {
		throw new UnsupportedOperationException("getComponentMoc is not available");
	}

	public MocDefinition[] getAncestorMoc(String ancestorMoc, String moc, String subType) {
		throw new UnsupportedOperationException("getAncestorMoc is not available");
	}

	public MocDefinition[] getMocByTableName(String tableName) {
		throw new UnsupportedOperationException("getMocByTableName is not available");
	}

	public MocDefinition[] getDefinition(String moc, String[] subTypes) {
		throw new UnsupportedOperationException("getDefinition is not available");
	}

	public ImageIcon getTreeIcon(String logicalName, String moc) {
		throw new UnsupportedOperationException("getTreeIcon is not available");
	}

	public IResourceTreeModel[] getComponentTreeModel(String[] oids, Scope pageScope, String[] querys, String[] attrNames, boolean subTypes) throws ResourceException {
		throw new UnsupportedOperationException("getComponentTreeModel is not available");
	}

	public int[] getNeIndex(String[] oid) throws ResourceException {
		throw new UnsupportedOperationException("getNeIndex is not available");
	}

	public String[] getNeOid(int[] index) throws ResourceException {
		throw new UnsupportedOperationException("getNeOid is not available");
	}

	public boolean isAllNeData() {
		throw new UnsupportedOperationException("isAllNeData is not available");
	}

	public String[] getNodeDisplayName(String[] oids, String[] optimizedAttrs) {
		throw new UnsupportedOperationException("getNodeDisplayName is not available");
	}

	public ImageIcon getTreeIcon(String moc) {
		throw new UnsupportedOperationException("getTreeIcon is not available");
	}

	public int compare(ComponentData data1, ComponentData data2) {
		throw new UnsupportedOperationException("compare is not available");
	}

	public boolean isUseCoordinateOnOMM() throws ResourceException {
		throw new UnsupportedOperationException("isUseCoordinateOnOMM is not available");
	}

	public MocDefinition getInActiveMocDefinition(String moc) {
		throw new UnsupportedOperationException("getInActiveMocDefinition is not available");
	}

	public MappingMocDefinition getMappingMocDefinitionByMocAndSubType(String virtualMoc, String[] subType, String specAttrName) throws ResourceException {
		throw new UnsupportedOperationException("getMappingMocDefinitionByMocAndSubType is not available");
	}

	public MappingMocDefinition[] getMappingMocDefinitionByVMoc(String virtualMoc, String id) throws ResourceException {
		throw new UnsupportedOperationException("getMappingMocDefinitionByVMoc is not available");
	}

	public ModeDefinition getModeDefinition(String oid) throws ResourceException {
		throw new UnsupportedOperationException("getModeDefinition is not available");
	}

	public ModeDefinition[] getAllModeDefinition() throws ResourceException {
		throw new UnsupportedOperationException("getAllModeDefinition is not available");
	}

	public MocDefinition[] getDefinition(String[] mocs, String[] subTypes, String logicalName) throws ResourceException {
		throw new UnsupportedOperationException("getDefinition is not available");
	}

	public BusinessResourceData[] queryBusinessResource(String[] oids, String[] userAttrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryBusinessResource is not available");
	}

	public void addNodeAdditionalState(String neOid, int nodeAdditionalState) throws ResourceException {
		throw new UnsupportedOperationException("addNodeAdditionalState is not available");
	}

	public void removeNodeAdditionalState(String neOid, int nodeAdditionalState) throws ResourceException {
		throw new UnsupportedOperationException("removeNodeAdditionalState is not available");
	}

	public int[] getNodeAdditionalState(String neOid) throws ResourceException {
		throw new UnsupportedOperationException("getNodeAdditionalState is not available");
	}

	public int getCoordinateStyle() throws ResourceException {
		throw new UnsupportedOperationException("getCoordinateStyle is not available");
	}
}
