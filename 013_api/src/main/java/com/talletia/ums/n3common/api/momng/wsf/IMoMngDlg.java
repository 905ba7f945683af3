package com.talletia.ums.n3common.api.momng.wsf;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

/**
 * Interface for interface: com.talletia.ums.n3common.api.momng.wsf.IMoMngDlg
 * <br>
 */
public interface IMoMngDlg {
	/**
	 * Set the title of MoMngDlg
	 * @param title title name
	 */
	public void setTitle(String title);
	/**
	 * Set the name of moTypeTree
	 * @param treeName tree name
	 */
	public void setMoTypeTreeName(String treeName);
	/**
	 * Set the filter of moTypeTree
	 * @param filter the array of String that will be filtered in the MoTreeModel of MoMngDlg, all the sons of these Strings will be filtered. <br>
	 */
	public void setTypeTreeFilter(String[] filter);
	/**
	 * Register a MoMngDlgService that be called with specified return value of MO
	 * @param moMngDlgService call back interface
	 */
	public void registerMoMngDlgService(IMoMngDlgService moMngDlgService);
	/**
	 * Set the selected node of the moTypeTree
	 * @param treeName tree name
	 */
	public void setSelectedTreeNode(String treeName);
	/**
	 * Launch The MoMngDlg for add,delete and modify the MO
	 * @param operation none
	 * @param userValue none(If the MoMngDlg used for modify MO, this parameter should be instance of ResourceData that contains the DataDefinition(see nerm.cors.AppTblData) or SNMPParameter
	 * that can constructed the current UI to show and save the user input). <br>
	 */
	public void launch(int operation, ResourceData userValue);
	/**
	 *  set true or false if in unit test.<br>
	 * @param isUnitTest <br>
	 */
	public void setUnitTest(boolean isUnitTest);
}
