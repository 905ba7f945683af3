package com.talletia.ums.n3common.api.momng.wsf;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.n3common.api.momng.IMmConst;
import com.talletia.ums.n3common.api.momng.MmException;

import java.io.Serializable;

import javax.swing.JPanel;

/**
 * Interface for interface: com.talletia.ums.n3common.api.momng.wsf.IMoMngUIAdaptor
 * <br>
 */
public interface IMoMngUIAdaptor extends IMmConst{
	/**
	 * This method will be called before building the UI.
	 * @param operation ConstInfo of Operation.
	 * @param nodeId the node id selected in current tree at which operation will be done.
	 * @param userValue none
	 * @throws MmException none <br>
	 */
	public void init(int operation, String nodeId, ResourceData userValue) throws MmException;
	/**
	 * Provide a user panel for operation, this method will be called after init.
	 * @param operation ConstInfo of Operation.
	 * @param nodeId the node id selected in current tree at which operation will be done.
	 * @param userValue none
	 * @return the UI need to be added to the CommonMoMngDlg
	 * @throws MmException none <br>
	 */
	public JPanel getUserPanel(int operation, String nodeId, ResourceData userValue) throws MmException;
	/**
	 * Get user data, will be called after getUserPanel.
	 * @param operation ConstInfo of Operation.
	 * @return The SNMPParameter after call SNMPParameter.collectData.
	 * @throws MmException none <br>
	 */
	public Serializable getUserData(int operation) throws MmException;
	/**
	 * Set the value to components of the ui of operation modify.
	 * @param operation ConstInfo of Operation.
	 * @param nodeId the node id selected in current tree at which operation will be done.
	 * @param userValue none
	 * @return The SNMPParameter after call SNMPParameter.show.
	 * @throws MmException none <br>
	 */
	public Serializable getUserData(int operation, String nodeId, ResourceData userValue) throws MmException;
	/**
	 * Check input, throw MmException if input is invalid.
	 * @param operation ConstInfo of Operation.
	 * @throws MmException none <br>
	 */
	public void checkInput(int operation) throws MmException; 
	/**
	 * This method do something before get userdata to be set and "OK" button be pressed.
	 * @param operation ConstInfo of Operation.
	 * @param userData none
	 */
	public void onBeforeCallback(int operation, Serializable userData); 
	/**
	 * This method do something after selected filename completed and "OK" button be pressed.
	 * @param operation ConstInfo of Operation.
	 * @param userData none
	 */
	public void onCallback(int operation, Serializable userData); 
	/**
	 * This method do something after get userdata to be set after called method setOtherOption 
	 * @param operation ConstInfo of Operation.
	 * @param userData The SNMPParameter from UI
	 */
	public void onAfterCallback(int operation, Serializable userData); 
	/**
	 * This method is used to enable something of UI.
	 * @param operation ConstInfo of Operation.
	 * @param enable none <br>
	 */
	public void enableUI(int operation, boolean enable);
	/**
	 * if set true, you should let the except log to UM, if set false, just log except to MI.log.
	 *  @param enable <br>
	 */
	public void setUnitTest(boolean enable);
	
	/**
	 * this method is only used to construct MoMngDlgNode, for init myDlgNode only.
	 */
	public String getMoMngNodeId(int operation) throws MmException;
}
