/*
 * Stand-in for the resource management of the platform (the ResourcePPUServerService of the host,
 * not in the tree), used by 009_mml (a command session whose operator chose no NE works on the
 * root of the resource tree; the dispatch asks which EMS manages a resource). The tree holds the
 * local EMS only, named by the UMS id of this node; no component vetoes an operation on it. Other
 * requests are not available.
 */
package com.talletia.ums.common.resource.standin;

import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.emb.NodeMsg;
import com.talletia.ums.api.common.resource.ppu.entity.BusinessResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ComponentData;
import com.talletia.ums.api.common.resource.ppu.entity.ComponentDataAsynQueryListener;
import com.talletia.ums.api.common.resource.ppu.entity.Definition;
import com.talletia.ums.api.common.resource.ppu.entity.IMocTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.LinkData;
import com.talletia.ums.api.common.resource.ppu.entity.MappingMocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.ModeDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter;
import com.talletia.ums.api.common.resource.ppu.query.ComponentAuthParam;
import com.talletia.ums.api.common.resource.ppu.query.Scope;
import com.talletia.ums.api.common.resource.ppu.query.osf.ComponentAsynOsfQueryCondition;
import com.talletia.ums.api.common.resource.ppu.query.osf.Filter;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.uep.api.ServiceAccess;

import java.util.ArrayList;
import java.util.List;

public class ResourceServiceStandIn implements ResourcePPUServerService {

	private NodeData ems = null;

	private synchronized NodeData localEms() {
		if (ems == null) {
			ems = new EmsNode(ServiceAccess.getSystemLocalService().getUMSId());
		}
		return ems;
	}

	public NodeData[] queryNodeDatas(String oids) throws ResourceException {
		List<NodeData> nodes = new ArrayList<NodeData>();
		for (String oid : oids.split(",")) {
			if (oid.trim().equals(localEms().getOid())) {
				nodes.add(localEms());
			}
		}
		return nodes.toArray(new NodeData[nodes.size()]);
	}

	public ComponentData queryComponentData(String oid,String moc) throws ResourceException {
		throw new UnsupportedOperationException("queryComponentData is not available");
	}

	public ComponentData[] queryComponentDatas(String oid,String[] moc, String[] attrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryComponentDatas is not available");
	}

	public NodeData[] queryNodeDatas(NodeData resourceData, Scope scope, Filter query,String[] attrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryNodeDatas is not available");
	}

	public NodeData[] queryRelationTableNodeDatas(String[] resourceDatas,Filter osfQueryCondition,String[] attrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryRelationTableNodeDatas is not available");
	}

	public LinkData[] queryRelationTableLinkDatas(Filter osfQueryCondition,String[] attrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryRelationTableLinkDatas is not available");
	}

	public ComponentData[] queryRelationTableComponentDatas(String[] resourceDatas,Filter osfQueryCondition,String[] attrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryRelationTableComponentDatas is not available");
	}

	public ComponentData[] queryComponentDatas(String oid, ResourceData resourceData, Scope scope, Filter query,String[] attrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryComponentDatas is not available");
	}

	public void queryComponentDatasAsyn(ComponentAsynOsfQueryCondition componentAsynOsfQueryCondition, ComponentDataAsynQueryListener listener) throws ResourceException {
		throw new UnsupportedOperationException("queryComponentDatasAsyn is not available");
	}

	public void unRegisterQueryComponentDatasListener(ComponentDataAsynQueryListener listener) {
		throw new UnsupportedOperationException("unRegisterQueryComponentDatasListener is not available");
	}

	public LinkData[] queryLinkDatas(ResourceData resourceData, Scope scope, Filter query,String[] attrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryLinkDatas is not available");
	}

	public NodeData getRoot() throws ResourceException {
		return localEms();
	}

	public NodeData getLocalEms() throws ResourceException {
		return localEms();
	}

	public ResourceData[] getAncestorResourceDatas(ResourceData resourceData) throws ResourceException {
		throw new UnsupportedOperationException("getAncestorResourceDatas is not available");
	}

	public String[] queryMocIds(String parentMoc, String[] childrenMoc) {
		throw new UnsupportedOperationException("queryMocIds is not available");
	}

	public Definition getDefinition(String moc) {
		throw new UnsupportedOperationException("getDefinition is not available");
	}

	public Definition[] getDefinition(String[] mocs) {
		throw new UnsupportedOperationException("getDefinition is not available");
	}

	public MocDefinition[] getMocByTableName(String tableName) {
		throw new UnsupportedOperationException("getMocByTableName is not available");
	}

	public IMocTreeModel getMocTree(String[] mocs) {
		throw new UnsupportedOperationException("getMocTree is not available");
	}

	public MocDefinition[] getComponentMoc(String parentMoc, String childrenMoc) {
		throw new UnsupportedOperationException("getComponentMoc is not available");
	}

	public MocDefinition[] getDefinition(String moc, String[] attrNames) {
		throw new UnsupportedOperationException("getDefinition is not available");
	}

	public NodeData[] queryManagedNodeDatas(String nodeOid, String[] mocs, String[] neOids) throws ResourceException {
		throw new UnsupportedOperationException("queryManagedNodeDatas is not available");
	}

	public NodeData[] queryNodeDatas(Filter vFilter,String[] attrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryNodeDatas is not available");
	}

	public ComponentData[] queryComponentDatas(Filter vFilter,String[] attrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryComponentDatas is not available");
	}

	public LinkData[] queryLinkDatas(Filter vFilter,String[] attrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryLinkDatas is not available");
	}

	public LinkData queryLinkDatas(String oid,String[] attrNames) throws ResourceException {
		throw new UnsupportedOperationException("queryLinkDatas is not available");
	}

	public NodeData queryNodeDatas(String oid,String[] attrNames) throws ResourceException {
		return oid != null && oid.equals(localEms().getOid()) ? localEms() : null;
	}

	public NodeData[] queryNodeDatas(String[] oids,String[] attrNames) throws ResourceException {
		List<NodeData> nodes = new ArrayList<NodeData>();
		for (String oid : oids) {
			if (oid.equals(localEms().getOid())) {
				nodes.add(localEms());
			}
		}
		return nodes.toArray(new NodeData[nodes.size()]);
	}

	public String getNodePathName(String nodeOid,String componentOid) throws ResourceException {
		throw new UnsupportedOperationException("getNodePathName is not available");
	}

	public String getComponentDisplayName(String oid) throws ResourceException {
		throw new UnsupportedOperationException("getComponentDisplayName is not available");
	}

	public String[] getComponentDisplayName(String[] componentOid) throws ResourceException {
		throw new UnsupportedOperationException("getComponentDisplayName is not available");
	}

	public int[] getNeIndex(String[] neOid) throws ResourceException {
		throw new UnsupportedOperationException("getNeIndex is not available");
	}

	public String[] getNeOid(int[] index) throws ResourceException {
		throw new UnsupportedOperationException("getNeOid is not available");
	}

	/**
	 * No component of the platform is here to veto an operation on its resources.
	 */
	public boolean componentAuth(String module, String role, String name, ComponentAuthParam authParams) throws ResourceException {
		return true;
	}

	public MocDefinition[] getAncestorMoc(String ancestorMoc, String currentMoc, String currentSubType) {
		throw new UnsupportedOperationException("getAncestorMoc is not available");
	}

	public String[] getNodePathName(String[] nodeOids, String[] componentOids) throws ResourceException {
		throw new UnsupportedOperationException("getNodePathName is not available");
	}

	/** The local EMS's display name for its oid; "" for a node this stand-in does not hold. */
	public String[] getNodeDisplayName(String[] oids) throws ResourceException {
		String[] names = new String[oids.length];
		for (int i = 0; i < oids.length; i++) {
			names[i] = localEms().getOid().equals(oids[i]) ? localEms().getDisplayName() : "";
		}
		return names;
	}

	public IResourceTreeModel getTreeModel(ResourceTreeFilter filter) throws ResourceException {
		throw new UnsupportedOperationException("getTreeModel is not available");
	}

	public boolean isUseCoordinateOnOMM() throws ResourceException {
		throw new UnsupportedOperationException("isUseCoordinateOnOMM is not available");
	}

	public boolean isLocalEmsNode(String oid) throws ResourceException {
		return oid != null && oid.equals(localEms().getOid());
	}

	public NodeData getManagedEms(String oid) throws ResourceException {
		return isLocalEmsNode(oid) ? localEms() : null;
	}

	public NodeData[] getManagedEms(String[] oids) throws ResourceException {
		NodeData[] nodes = new NodeData[oids.length];
		for (int i = 0; i < oids.length; i++) {
			nodes[i] = getManagedEms(oids[i]);
		}
		return nodes;
	}

	public MocDefinition getInActiveMocDefinition(String moc) {
		throw new UnsupportedOperationException("getInActiveMocDefinition is not available");
	}

	public int compare(ComponentData data1, ComponentData data2) {
		throw new UnsupportedOperationException("compare is not available");
	}

	public void setLocalEmsDisplayName(String displayName) throws ResourceException {
		throw new UnsupportedOperationException("setLocalEmsDisplayName is not available");
	}

	public MappingMocDefinition getMappingMocDefinitionByMocAndSubType(String virtualMoc, String[] subType, String specAttrName) throws ResourceException {
		throw new UnsupportedOperationException("getMappingMocDefinitionByMocAndSubType is not available");
	}

	public MappingMocDefinition[] getMappingMocDefinitionByVMoc(String virtualMoc,String id) throws ResourceException {
		throw new UnsupportedOperationException("getMappingMocDefinitionByVMoc is not available");
	}

	public ModeDefinition getModeDefinition(String mode) throws ResourceException {
		throw new UnsupportedOperationException("getModeDefinition is not available");
	}

	public ModeDefinition[] getAllModeDefinition() throws ResourceException {
		throw new UnsupportedOperationException("getAllModeDefinition is not available");
	}

	public MocDefinition[] getDefinition(String[] mocs, String[] subTypes, String logicalName) throws ResourceException {
		throw new UnsupportedOperationException("getDefinition is not available");
	}

	public BusinessResourceData[] queryBusinessResource(String[] openOids) throws ResourceException {
		throw new UnsupportedOperationException("queryBusinessResource is not available");
	}

	public BusinessResourceData[] queryBusinessResource(long[] indexs) throws ResourceException {
		throw new UnsupportedOperationException("queryBusinessResource is not available");
	}

	public NodeMsg convertNodeData2NodeMsg(NodeData resNode) throws ResourceException {
		throw new UnsupportedOperationException("convertNodeData2NodeMsg is not available");
	}

	public String[] getNodeOid(String recordOid, boolean isTotal) throws ResourceException {
		throw new UnsupportedOperationException("getNodeOid is not available");
	}

	public NodeData[] queryNodeDataTreeAttrs(NodeData oid,String[] properties) throws ResourceException {
		throw new UnsupportedOperationException("queryNodeDataTreeAttrs is not available");
	}
}
