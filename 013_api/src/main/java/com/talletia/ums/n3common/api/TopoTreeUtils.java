/*
 * Static helpers that fetch the resource topology tree, limited either to the EMS, group and NE
 * object classes or to classes the caller names. The server-side path reaches its service through
 * ServiceAccess, and the client-side paths look the client service up through FrameServiceAccess.
 * Each failure a method catches is logged and turned into a null return, so callers must check for
 * null. getResourceData builds on getServerResourceTreeModel to find a single node by its oid.
 */
package com.talletia.ums.n3common.api;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTree;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;

import org.apache.log4j.Logger;

public class TopoTreeUtils
{	
	/**
	 * Created through ZXLogger when the class loads, which also adds a console appender to the
	 * root logger if none exists yet.
	 */
	private static Logger logger = ZXLogger.getLogger(TopoTreeUtils.class.getName());	
	public static String TOPO_TREE_NODE_BASEMOC_COMMON_EMS = "common_ems";
	public static String TOPO_TREE_NODE_BASEMOC_NE = "ne";
	public static String TOPO_TREE_NODE_BASEMOC_GROUP = "group";
	
	public static IResourceTreeModel getServerResourceTreeModel()
	{
		IResourceTreeModel treeModel = null;
		try{
			ResourcePPUServerService service = ServiceAccess.getResourcePPUServerService();
        	ResourceTreeFilter rtt = new ResourceTreeFilter();        
			rtt.setAuthFilter(false);
			
			String[] filterMocs = {"ems","group","ne"};
			// Asks the server service for class ids matching these three names under "TOPO"; the
			// returned ids, not the literal names, become the filter.
			String[] mocs = service.queryMocIds("TOPO", filterMocs);
			
			rtt.setFilterMoc(mocs);        
	        treeModel = service.getTreeModel(rtt);
			
		}
		catch( Exception ex )
		{
			logger.error("There is some wrong when get the treee model, details:" + ex.getMessage());
			return null;
		}
		
		return treeModel;
	}
	
	public static IResourceTreeModel getResourceTreeModel()
	{
		IResourceTreeModel treeModel = null;
		try{
			ResourcePPUClientService service = (ResourcePPUClientService)FrameServiceAccess.lookup(ResourcePPUClientService.ROLE);			
			String[] moc = new String[3];
			moc[0] = "ems";
			moc[1] = "group";
			moc[2] = "ne";
			ResourceTreeFilter filter = new ResourceTreeFilter();
			// Resolves the three names through getDefinition under "an" and uses each definition's
			// id as a filter entry; an empty definition array yields an empty filter.
			MocDefinition[] mocDefine = service.getDefinition("an", moc);
			String[] mocString = new String[mocDefine.length];
			for(int i=0;i<mocDefine.length;i++){
				mocString[i] = mocDefine[i].getId();
			}
			filter.setFilterMoc(mocString);
			treeModel = service.getTreeModel(filter);			
		}
		catch( ServiceNotFoundException ex )
		{
			logger.error("There is some wrong when get the treee model, details:" + ex.getMessage());
			return null;
		}
		
		return treeModel;
	}

	/**
	 * Uses the caller's class ids unchanged and turns alarm rendering on or off for the returned
	 * tree.
	 */
	public static ResourceTree getJTreeOfTopTree(String[] filterMoc,boolean alarmRender) {
		ResourceTree tree = null;
		try{
			ResourceTreeFilter filter = new ResourceTreeFilter();
			filter.setFilterMoc(filterMoc);
			filter.setAlarmRender(alarmRender);
			
			ResourcePPUClientService service = (ResourcePPUClientService)FrameServiceAccess.lookup(ResourcePPUClientService.ROLE);			
			tree = service.getResourceTree(filter).getTree();
			
		}
		catch( ServiceNotFoundException ex )
		{
			logger.error("There is some wrong when get the treee model, details:" + ex.getMessage());
			return null;
		}
		
		return tree;
	}
	
	/**
	 * Returns the client service found under ROLE, or null after logging when none is registered.
	 */
	public static ResourcePPUClientService getResourcePPUClientService(){
		ResourcePPUClientService service = null;
		try{
			service = (ResourcePPUClientService)FrameServiceAccess.lookup(ResourcePPUClientService.ROLE);
		}catch( ServiceNotFoundException ex )		{
			logger.error("There is some wrong when get the service, details:" + ex.getMessage());
			return null;
		}
		return service;
		
	}
	
	/**
	 * Returns null after logging if no node is found, if getServerResourceTreeModel returns null
	 * (the call below then throws NullPointerException), or if the found data is not a NodeData.
	 */
	public static NodeData getResourceData(String oid) {
		NodeData nodeData = null;
		try {
			IResourceTreeModel iTopoTreeModel = getServerResourceTreeModel();
			nodeData = (NodeData) iTopoTreeModel.findResourceData(oid);
		} catch (Exception e) {
			logger.error("Can not get the ResourceData, detail: " + e.getMessage());
		}
		return nodeData;
	}
	
}
