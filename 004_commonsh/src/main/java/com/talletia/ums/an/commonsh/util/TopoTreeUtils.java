/*
 * Looks up the resource client service through FrameServiceAccess and uses it to fetch resource
 * trees or tree models filtered by managed object class. Each method catches only
 * ServiceNotFoundException, logs it and returns null, so callers must check for null. Other
 * exceptions from the service propagate to the caller.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTree;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.uep.api.ServiceNotFoundException;

import org.apache.log4j.Logger;

public class TopoTreeUtils {

	private static Logger logger = ZXLogger.getLogger(TopoTreeUtils.class
			.getName());

	public static String TOPO_TREE_NODE_BASEMOC_COMMON_EMS = "common_ems";

	public static String TOPO_TREE_NODE_BASEMOC_NE = "ne";

	public static String TOPO_TREE_NODE_BASEMOC_GROUP = "group";

	public TopoTreeUtils() {
	}

	public static IResourceTreeModel getResourceTreeModel() {
		IResourceTreeModel treeModel = null;
		try {
			ResourcePPUClientService service = (ResourcePPUClientService) FrameServiceAccess
					.lookup(ResourcePPUClientService.ROLE);

			// Requests the definitions of the "ems", "group" and "ne" classes under "an" and keeps
			// only their ids as the filter's class list.
			MocDefinition[] mocDefine = service.getDefinition("an",
					new String[] { "ems", "group", "ne" });

			String[] mocString = new String[mocDefine.length];

			for (int i = 0; i < mocDefine.length; i++) {
				mocString[i] = mocDefine[i].getId();
			}

			ResourceTreeFilter filter = new ResourceTreeFilter();
			filter.setFilterMoc(mocString);
			treeModel = service.getTreeModel(filter);
			return treeModel;
		} catch (ServiceNotFoundException ex) {
			logger
					.error("There is some wrong when get the treee model, details:"
							+ ex.getMessage());
			return null;
		}
	}

	/**
	 * Unlike getResourceTreeModel, the caller supplies the class filter directly, and alarmRender
	 * is passed through to the filter. The service is looked up again on every call.
	 */
	public static ResourceTree getJTreeOfTopTree(String[] filterMoc,
			boolean alarmRender) {
		ResourceTree tree = null;
		try {
			ResourceTreeFilter filter = new ResourceTreeFilter();
			filter.setFilterMoc(filterMoc);
			filter.setAlarmRender(alarmRender);
			ResourcePPUClientService service = (ResourcePPUClientService) FrameServiceAccess
					.lookup(ResourcePPUClientService.ROLE);
			tree = service.getResourceTree(filter).getTree();
			return tree;
		} catch (ServiceNotFoundException ex) {
			logger
					.error("There is some wrong when get the treee model, details:"
							+ ex.getMessage());
			return null;
		}
	}

	/**
	 * Returns null instead of throwing when the service is not registered.
	 */
	public static ResourcePPUClientService getResourcePPUClientService() {
		ResourcePPUClientService service = null;
		try {
			service = (ResourcePPUClientService) FrameServiceAccess
					.lookup(ResourcePPUClientService.ROLE);
			return service;
		} catch (ServiceNotFoundException ex) {
			logger.error("There is some wrong when get the service, details:"
					+ ex.getMessage());
			return null;
		}

	}

}
