package com.talletia.ums.api.common.role.pmu.service;

import com.talletia.ums.api.common.role.pmu.entity.AbstractOperationCommandTree;
import com.talletia.ums.api.common.role.pmu.entity.AbstractOperationCommandTreePanel;
import com.talletia.ums.api.common.role.ppu.service.RolePPUClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Client-side role service that adds the operation and command tree, role tree selection and admin
 * role lookups to the base client service.
 */
public interface RolePMUClientService extends RolePPUClientService {
	/**
	 * Service lookup key, equal to this interface's full class name.
	 */
	public static final String ROLE = RolePMUClientService.class.getName();

	/**
	 * get the default operationCommand tree(operation is just function,command is execute parameters)
	 * @return AbstractOperationCommandTree for display
	 */
	AbstractOperationCommandTree getOperationCommandTree();
	
	/**
	 * get the default filter operationCommand tree(easy to change operation or command check mode)
	 * @return AbstractOperationCommandTree for display
	 */
	AbstractOperationCommandTreePanel getFilterOpCmdTreePanel();
	
	/**
	 * get user's resource And right info,pop a dialog
	 * @param parent parent Frame 
	 * @param isModel if model overstanding
	 * @param userNames with User Names
	 * @return JDialog
	 */
	JDialog getResRightInfosByUsers(Frame parent,boolean isModel,String[] userNames);	

	/**
	 * set role tree selecion to one node with text
	 * @param System_RoleInfoName role name
	 * @param expansion need to expand path or not
	 */
	void setRoleSelectedNode(String System_RoleInfoName,boolean expansion);
	
	/**
	 * get operation set current having the first resource
	 * @param System_RoleInfoOperationSetName operation set name
	 * @return String[] resource id list
	 */
	String[] getResourceFirst(String System_RoleInfoOperationSetName);
	
	/**
	 * Tells whether any of the given roles or role sets contains the admin role; errors are
	 * reported as FIException.
	 */
	boolean includeAdminRole(String[] adminRoles, String[] roleSets) throws FIException;
	
	String getAdminRoleName();
	
	/**
	 * Names of the role sets that contain the admin role.
	 */
	String[] getRoleSetNamesIncludeAdminRole();
	
}
