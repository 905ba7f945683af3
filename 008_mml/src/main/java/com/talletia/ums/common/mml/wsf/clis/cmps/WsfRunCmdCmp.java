/*
 * Builds the command toolbar of the MML terminal view as a lazily created singleton: a history
 * combo box plus buttons and function keys to execute, check grammar, stop, step through history
 * and find parameters. Execution reads the typed or generated MML from sibling components through
 * sendMessage and hands it to the executor. asyncResult handles the response: it either subscribes
 * an AsyncMessageListener to a JMS topic for a multi-part asynchronous command, or routes the
 * single response to the result panel, history and command tree. The listener turns each topic
 * message into result output and progress-bar updates until an end marker arrives, then
 * deregisters and restores the buttons. lastUsedCmds, capped at 15 entries with an equivalent
 * older entry removed before each insert, backs the combo box, and isUserOperation is cleared
 * around programmatic model changes so only user selections load a command.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdSelectData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataReader;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.extension.client.ITopoTreeFocus;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.MMLUtil;
import com.talletia.ums.common.mml.common.util.TempParaInfo;
import com.talletia.ums.common.mml.common.util.TempParser;
import com.talletia.ums.common.mml.wsf.clis.api.ExtensionAdaptor;
import com.talletia.ums.common.mml.wsf.clis.api.ICmdTreeNodeData;
import com.talletia.ums.common.mml.wsf.clis.api.ICommandNodeData;
import com.talletia.ums.common.mml.wsf.clis.api.IHistoryCmdInfo;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.api.service.IClisFClientService;
import com.talletia.ums.common.mml.wsf.clis.api.service.IMmlExecutor;
import com.talletia.ums.common.mml.wsf.clis.api.service.ISessionManager;
import com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult.AsynCmdTool;
import com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult.RunningCmdManager;
import com.talletia.ums.common.mml.wsf.clis.cmps.find.FindDialog;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultHistoryCmdInfo;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultMmlSessionImpl;
import com.talletia.ums.common.mml.wsf.clis.extension.ImplCSPCmdOutputHandler;
import com.talletia.ums.common.mml.wsf.clis.gui.ExtraToolTipComboBox;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfUpContainer;
import com.talletia.ums.common.mml.wsf.clis.guictrl.panel.WsfLeftPanel;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.service.ImplCfgReaderService;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.mml.common.format.AgentUtils;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.mainframe.IProgressBar;
import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJToolBar;
import com.talletia.ums.uep.gui.component.ZJToolBarButton;
import com.talletia.ums.uep.gui.component.ZXComboBox;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.gui.component.xml.XMLToolBar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;

public class WsfRunCmdCmp   extends BaseComponent {
	/**
	 * MML captured when execution starts; executeCmd may replace it with the generated form, and
	 * asyncResult, the Stop path and the history code read it after the hand-off.
	 */
	String inputMMLStr = "";
	/**
	 * Second generated form of the command, filled only when the input equals the generated text;
	 * when non-blank it is preferred over inputMMLStr as the text recorded in history and shown in
	 * results.
	 */
	String hideMMLStr = null;
	/**
	 * Timestamp taken just before the command is handed off; it keys the run in RunningCmdManager,
	 * labels the result output and is stored with the history entry.
	 */
	long time = 0;
	/**
	 * Netype of the terminal session, copied at execution and written into each history record.
	 */
	long session_netypeId = 0;
	/**
	 * Set to the typed text only when it differs from the generated text; asyncResult puts it back
	 * into the input box if the box has changed meanwhile.
	 */
	String original = null;
	/**
	 * Topic string to AsyncReceiver; asyncResult adds an entry, and the end of the run, the Stop
	 * action or a failed start removes it.
	 */
	HashMap receiveListenerMap = new HashMap();
	/**
	 * True while an asynchronous topic subscription is live; the Stop action picks its path by
	 * this flag.
	 */
	boolean asyButtonFlag = false;
	boolean syncCmdrunning = false;           
	private MPPrn mPrn = new MPPrn(WsfRunCmdCmp.class.getName());
	/**
	 * Timing probe used around the server grammar check in cmdCheck.
	 */
	MPTool mpTool = new MPTool("uca.mml.cmd.check.grammar");
	/**
	 * Used by the Stop action to stop a running command when no topic subscription is active.
	 */
	private IClisFClientService service = (IClisFClientService) MMLSupportToolService.getService(IClisFClientService.ROLE);  
	public static final String EXECUTE_MML_ACTION_KEY = "mml.execute.action";
	
	/**
	 * Bound both as click listener and to F5 on the execute button; it checks the topology
	 * permission, captures the input and defers executeCmd.
	 */
	private class ExecuteMmlAction extends AbstractAction{

		private static final long serialVersionUID = 1462150681054418155L;

		public void actionPerformed(ActionEvent e) {
			try {
				// When the topology component reports that commands cannot run, a NOT_SUPPORT_MML
				// dialog is shown and nothing runs; a CLISException here is only logged and
				// execution continues.
				if(WsfTopoCmp.getInstance().canExcecmd == false ){
					
					ZJShowMsgPane.showMessageDialog(
							TerminalUtils.getContainerComponent(),
							TerminalUtils.getGuiLabel("NOT_SUPPORT_MML"), 1);
					return;
				}
			} catch (CLISException e1) {
			
			    logger.info("CLISException",e1);
			}
			// The text is captured into the field before anything else because executeCmd reads
			// inputMMLStr rather than asking the input component again.
			WsfRunCmdCmp.this.inputMMLStr = WsfRunCmdCmp.this.getInputMml();
			JButton button = (JButton)e.getSource();
			// The button stays disabled until cmdRunningState(false), the async end handling, or
			// the DispException branch below turns it back on.
			button.setEnabled(false);
			// executeCmd runs in a later event-queue turn instead of inside the click handler.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						executeCmd();
					}catch (DispException exp) {
						logger.error("Exception on check mml",exp);
						// A DispException from executeCmd leaves no running state, so the button
						// is re-enabled directly here.
						cmdExecuteButton.setEnabled(true);
						return;
					}finally{
						// Queued after executeCmd finishes; it pauses the event thread for 100 ms
						// when the button exists and changes no state.
						SwingUtilities.invokeLater(new Thread(){
							public void run() {
								if(cmdExecuteButton != null){
									try {
										Thread.sleep(100);
									} catch (InterruptedException e) {
									}									
								}
							}
						});
					}
				}
			});			
		}
	}
	
	/**
	 * Bound as click listener and to F4; it normalises the input and sends it to the server for a
	 * grammar check.
	 */
	private class MmlCmdCheckAction  extends AbstractAction{

		private static final long serialVersionUID = 429875059826039154L;

		public void actionPerformed(ActionEvent e) {
			try {
				if(WsfTopoCmp.getInstance().canExcecmd== false) {
					
					ZJShowMsgPane.showMessageDialog(
							TerminalUtils.getContainerComponent(),
							TerminalUtils.getGuiLabel("NOT_SUPPORT_MML"), 1);
					return;
				}
			} catch (CLISException e1) {
			    logger.info("CLISException",e1);
			}
			String cmdMml = getInputMml();
			// getInputMml returns null when the message fails, so null is treated as an empty
			// command and cmdCheck reports CMD_IS_NULL.
			if (cmdMml == null) {
				cmdMml = "";
			}
			// Only the command name before the first colon is trimmed and has runs of spaces
			// collapsed; parameter text is kept verbatim. Example: "  ADD   USER : NAME=\"a  b\""
			// becomes "ADD USER: NAME=\"a  b\"". A colon at index 0 falls to the whole-string
			// branch.
			if (cmdMml.indexOf(':') > 0) {
				String cmdName = cmdMml.substring(0,cmdMml.indexOf(':'));
				String paramStr = cmdMml.substring(cmdMml.indexOf(':')+1,cmdMml.length());
				// The pattern "  *" matches one space followed by any further spaces, so each run
				// of spaces becomes one space.
				cmdName = cmdName.toString().trim().replaceAll(
						"  *", " ");
				cmdMml = cmdName + ":" + paramStr;
			} else {				
				cmdMml = cmdMml.toString().trim().replaceAll(
						"  *", " ");				
			}
			WsfRunCmdCmp.this.cmdCheck(cmdMml);
			// The nested invokeLater places the re-enable of the check button two event-queue
			// turns after cmdCheck has shown its result.
			SwingUtilities.invokeLater(new Runnable() {					
				public void run() {					
					SwingUtilities.invokeLater(new Thread(){
						public void run() {
							if(cmdCheckButton != null){
								try {
									Thread.sleep(100);
								} catch (InterruptedException ex) {
								}
								cmdCheckButton.setEnabled(true);
							}
						}
					});				
				}
			});
		}
	}

    /**
     * CombBox的Renderer类，显示历史命令。
     */
	private class HistoryCmdComboBoxRenderer extends ExtraToolTipComboBox.ExtraToolTipComboBoxCellRenderer {
		
		private static final long serialVersionUID = -4042363479894619881L;

		public HistoryCmdComboBoxRenderer() {
			super();
		}
		
		public Component getListCellRendererComponent(JList list, Object value,int index, boolean isSelected, boolean cellHasFocus) {
			// Entries of lastUsedCmds are IHistoryCmdInfo and are shown by their MML text; plain
			// strings, such as the temporary one addItem inserts, are rendered as they are.
			if (value instanceof IHistoryCmdInfo) {
				IHistoryCmdInfo info = (IHistoryCmdInfo) value;
				return super.getListCellRendererComponent(list,info.getMml(), index, isSelected, cellHasFocus);
			}
			
			return super.getListCellRendererComponent(list, value, index,isSelected, cellHasFocus);
		}
	}

	/**
	 * Loads the selected history command into the editing components, but only while
	 * isUserOperation is true; curItem keeps the last accepted item so a failed load can be
	 * undone.
	 */
	private class ItemStateChangeHandler implements java.awt.event.ItemListener {
		private Object curItem = null;
		
		public void itemStateChanged(java.awt.event.ItemEvent evt) {
			JComboBox comboBox = (JComboBox)evt.getSource();

			if(comboBox != null){
				if (evt.getStateChange() == ItemEvent.SELECTED) {
					if (isUserOperation) {
						int index = cmdList.getSelectedIndex();
						// A count mismatch is taken to mean one extra entry sits at the top (the
						// temporary string from addItem), so the index is shifted down by one.
						// Example: 3 stored commands, 4 combo items, user picks index 2, giving
						// lastUsedCmds index 1.
						if (cmdList.getItemCount() != lastUsedCmds.size()) {
							index = index - 1;							
						}
						// Selecting the temporary top entry gives index -1 and loads nothing.
						if( index >= 0 && index < lastUsedCmds.size()) {
							try {
								try {
									// Operation 0 to the frame with the result component id; a
									// failure here is logged and does not stop the load.
									sendMessage(WsfGuiFrame.getInstance().getCmpID(),
											0,
											new Object[] { new Integer(
													WsfCmdResultCmp.getInstance().getCmpID()) });
								} catch (Exception ex) {
									logger.error("Exception on send message to move command result panel to the fornt of tabbed panel",ex);
								}
								// COMBO_TYPE makes synchronizeComponents read lastUsedCmds rather
								// than the full history list.
								synchronizeComponents(index,WsfRunCmdCmp.COMBO_TYPE);
								curItem = evt.getItem();
							} catch (CLISException  ex) {
								// The previous item is restored with isUserOperation off so the
								// restoring selection does not start another load.
								isUserOperation = false;
								cmdList.setSelectedItem(curItem);
								isUserOperation = true;
							}
						}
					}
				} else if(evt.getStateChange() == ItemEvent.DESELECTED ) {
					// On deselection curItem follows the deselected item, or becomes null when the
					// combo now has no selection.
					Object selectedItem = comboBox.getSelectedItem();
					if( selectedItem == null)
						curItem = null;
					else 
						curItem = evt.getItem();
				}
			}
		}
	}

	/**
	 * Passed to SwingUtilities.invokeLater in synchronizeComponents, so run executes on the event
	 * thread rather than as a separately started thread.
	 */
	private class ResetInputParamPanelThread extends Thread {
		private int cmdCode = -1;
		private ICmdDataReader data = null;

		public ResetInputParamPanelThread(int cmdCode, ICmdDataReader data) {
			this.cmdCode = cmdCode;
			this.data = data;
		}

		public void run() {
			try {
				// A DispException shows the SHOW_HISTORY_CMD_CANCEL dialog and skips the
				// operation-5 message below; a CLISException is only logged and the message is
				// still sent.
				resetInputParamPanel(cmdCode, data);
			} catch (DispException e) {
				logger.info("Exception on reset parameter panel", e);
				ZJShowMsgPane.showMessageDialog(
						TerminalUtils.getContainerComponent(),
						TerminalUtils.getGuiInfo("SHOW_HISTORY_CMD_CANCEL",
								new String[] { e.getMessage() }),
						1);
				return;
			} catch (CLISException e) {
				logger.error("Exception on get parameters of history command:"
						+ cmdCode, e);
			}
			try {
				sendMessage(WsfInputParamCmp.getInstance().getCmpID(),
						5, null);
			} catch (DispException e) {
				logger.error(
						"Exception on send message to synchronize input mml", e);
			}
		}
	}
	// 定义一个KeyStroke对象，按下键盘F5键使用执行命令动作
	public static final KeyStroke EXECUTE_MML_KEYSTROKE = KeyStroke.getKeyStroke("F5");
	/**
	 * F7 stops, F3 opens find and F4 checks grammar; init binds them with WHEN_IN_FOCUSED_WINDOW
	 * so they work anywhere in the window.
	 */
	public static final KeyStroke EXECUTE_MML_KEYSTROKE_F7 = KeyStroke.getKeyStroke("F7");
	public static final KeyStroke EXECUTE_MML_KEYSTROKE_F3 = KeyStroke.getKeyStroke("F3");
	public static final KeyStroke EXECUTE_MML_KEYSTROKE_F4 = KeyStroke.getKeyStroke("F4");

	// 定义单实例模式的WsfRunCmdCmp
	private static WsfRunCmdCmp instance = null;
	/**
	 * Shared logger of the outer class and all its inner classes.
	 */
	private static final DebugPrn logger = new DebugPrn(WsfRunCmdCmp.class.getName());
	
    /**
     * 消息类型：在历史命令中增加历史命令。
     */
	public static final int OPTID_ADD_ITEMS = 5;

    /**
     * 消息类型：根据历史命令执行操作。
     */
	public static final int OPTID_EXECUTE_HISTORY_CMD = 6;
    
    /**
     * 消息类型：清空历史命令列表中的历史命令，然后根据已经存放在历史缓存数据中额历史命令列表，
     * 更新到历史命令列表中。
     */
	public static final int OPTID_RESET_HISTORY_CMD_LIST = 0;
    
    /**
     * 消息类型：使执行后命令按钮可用。
     */
	public static final int OPTID_EXECUTE_BUTTON_ENABLE = 7;

    /**
     * 消息类型：使执行后命令按钮不可用。
     */
	public static final int OPTID_EXECUTE_BUTTON_NO_ENABLE = 8;
	
	/**
	 * Message type: params[0] is an index into the full history list; executeMsg loads that entry
	 * through synchronizeComponents with HISTORY_TYPE.
	 */
	public static final int OPTID_SELECT_CMD = 4;
	
	private static final long serialVersionUID = -7095323510567590402L;

	/**
	 * 创建、获取单实例的WsfRunCmdCmp，并为其设置尺寸、背景颜色等
	 * 
	 * @return 单实例的WsfRunCmdCmp
	 */
	public static synchronized WsfRunCmdCmp getInstance() {

		// Creation and init both happen under the class lock, so a second caller never sees a
		// half-built toolbar; destory resets the field so the next call builds a fresh one.
		if (instance == null) {
			logger.debug(WsfRunCmdCmp.class + " Inital Start ...");
			instance = new WsfRunCmdCmp();
			instance.init();
			logger.debug(WsfRunCmdCmp.class + " Inital Complete.");
		}

		return instance;
	}

	private JLabel cmdCodeLabel = null;
	/**
	 * The public buttons are reached from other components, such as the ones that enable or
	 * disable execution.
	 */
	public ZJToolBarButton cmdCheckButton = new ZJToolBarButton(UIToolKit.getIcon("uep-cli-check-grammar"));
	public ZJToolBarButton cmdExecuteButton = new ZJToolBarButton(UIToolKit.getIcon("uep-execute"));
	private ZJToolBarButton asynCmdStopButton = new ZJToolBarButton(UIToolKit.getIcon("uep-stop"));
	public ZJToolBarButton findButton = new ZJToolBarButton(UIToolKit.getIcon("uep-find"));
	public ZXComboBox cmdList = null;
	/**
	 * Each action object serves both the button click and the key binding set up in init.
	 */
	private Action actionAsynCmd = new ActionAsynCmdStop();
	private Action executeAction = new ExecuteMmlAction();	//decorate执行动作
	private Action mmlCmdCheckAction = new MmlCmdCheckAction();
	private Action findAction = new FindAction();
	
	private IMmlExecutor executor = WsfFactory.getMmlExecutor();
	/**
	 * Cleared around every programmatic model or selection change so ItemStateChangeHandler
	 * ignores the resulting events.
	 */
	private boolean isUserOperation = true; 
	private ItemListener itemStateChangeHandler = new ItemStateChangeHandler();
	private ImplCSPCmdOutputHandler   outputHandler = ImplCSPCmdOutputHandler.getInstance();
	public ZJToolBarButton pageDownButton = new ZJToolBarButton(UIToolKit.getIcon("uep-ahead"));
	public ZJToolBarButton pageUpButton = new ZJToolBarButton(UIToolKit.getIcon("uep-back"));
	private ISessionManager sessionManager = WsfFactory.getSessionManager();

	private WsfRunCmdCmp() {
	}
	
    /**
     * 获取当前的历史命令列表。
     */
	private List<IHistoryCmdInfo> getHistoryCmds() {
		// The full history list belongs to WsfCmdHistoryCmp; lastUsedCmds is the separate short
		// list shown in the combo box.
		return WsfCmdHistoryCmp.getInstance().getHistoryCmds();
	}
	
	/**
	 * Does nothing before init has created cmdList; off the event thread the update is queued so
	 * Swing state is touched only on the event thread.
	 */
	private void addItemToComboBoxTemporary(final String mml) {
		if(cmdList != null)
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				addItem(mml);
			}
			else
			{
				try		
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							addItem(mml);
						}
					});
				}
				catch (Exception e) {}
			}
		}
	}
	
	private void addItem(String mml)
	{
		isUserOperation = false;
		// The model is rebuilt from a copy of lastUsedCmds, so inserting the raw string at index 0
		// changes only the combo, leaving it one item longer than lastUsedCmds.
		Vector v = new Vector(lastUsedCmds);		
		cmdList.setModel(new DefaultComboBoxModel(v));
		cmdList.insertItemAt(mml,0);
		cmdList.setSelectedItem(mml);
		isUserOperation = true;
		cmdList.repaint();
		// Button states are recomputed after the insert because the item count and the selected
		// index have both changed.
		setButEnabled();
		isUserOperation = true;
	}
	
	private boolean checkSessionTimeout(CmdOutputData output, IMmlSession session) {
		
		// A null session counts as timed out; otherwise either the response-based check or the
		// session's own check is enough.
		if(session != null){
			return session.isTimeOut(output) || session.isTimeOut(); 
		}
		
		return true;
	}

	/**
     * 卸载监听器并释放单实例。
	 */
	public void destory() {
		// Listeners are removed before the instance is dropped so the combo no longer calls into
		// this object.
		this.unInstallListeners();
		
		instance = null;
	}
	/**
	 * Validates the input, picks the text to run, brings the result panel forward, checks the
	 * session and hands the command to the executor; every early exit calls cmdRunningState(false)
	 * to restore the buttons.
	 */
	private void executeCmd() throws DispException  {
		WsfInputParamCmp inputParamCmp = (WsfInputParamCmp) WsfInputParamCmp.getInstance();
		// Operation 3 with false returns the parameter panel's generated text; comparing it with
		// the input tells whether the user typed the command or accepted the generated one.
		String autoGeneralMMLStr = (String) sendMessage(inputParamCmp.getCmpID(),
				   3, new Object[] { new Boolean(false)});
		// Both fields are cleared so nothing from the previous run leaks into this one.
		original = null;
		hideMMLStr = null;
		if(inputMMLStr == null || inputMMLStr.trim().length() == 0) {
			
			ZJShowMsgPane.showMessageDialog(
					TerminalUtils.getContainerComponent(),
					TerminalUtils.getGuiLabel("CMD_IS_NULL"), 1);
			cmdRunningState(false);
			return ;
		} else if(inputMMLStr.trim().equals(autoGeneralMMLStr)) {
			
			// The reply is cast to Boolean; false stops execution here without a dialog from this
			// method.
			boolean isValid = ((Boolean) sendMessage(inputParamCmp
					.getCmpID(), 1, null)).booleanValue();
			
			if(!isValid) {
				cmdRunningState(false);
				return ;
			}
			// When the input matches the generated text, the run uses the operation-3 form with
			// true, while the form with false is kept in hideMMLStr for history and display.
			inputMMLStr = (String) sendMessage(inputParamCmp.getCmpID(),
					   3, new Object[] { new Boolean(true)});
			hideMMLStr = (String) sendMessage(inputParamCmp.getCmpID(),
					   3, new Object[] { new Boolean(false)});
		} else {
			
			original = inputMMLStr;
		}
		// Newlines are removed so multi-line input is sent as one command string.
		inputMMLStr = inputMMLStr.replaceAll("\n", "").trim();
		try {
			// The frame is asked to show the result component only when the upper container is not
			// already on the result table.
			if( WsfUpContainer.getInstance().getSelectIndex() != WsfResultTableCmp.getInstance().getCmpID()) {
				sendMessage(WsfGuiFrame.getInstance().getCmpID(),
						0,
						new Object[] { new Integer(WsfCmdResultCmp.getInstance().getCmpID()) });
			}
		} catch(CLISException ex) {
			logger.error("Exception on send message to move command result panel to the front of tabbed panel",ex);
		}
		// Without a terminal session a SESSION_ERROR dialog is shown and the buttons are restored.
		if(sessionManager.getSession("csp.mml.wsf.terminal") == null){
			ZJShowMsgPane.showMessageDialog( 
					TerminalUtils.getContainerComponent(),
					TerminalUtils.getGuiLabel("SESSION_ERROR"),
					2);
			cmdRunningState(false);
			return ;
		}
		session_netypeId = sessionManager.getSession("csp.mml.wsf.terminal")
								.getNetypeId();
		logger.info("send mml to server when excute mml");
	    try {
	        Thread.sleep(300);
	    } catch (InterruptedException e) {
	        logger.error(e);
	    } 
	    // This timestamp identifies the run in the progress, result and history code that follows.
	    time = System.currentTimeMillis();
		// Only the hand-off happens here; no response is processed in this method, and the log
		// line after it follows the hand-off.
		executeMMLCommand(inputMMLStr, hideMMLStr, time);
		logger.info("receive the response from server when excute mml");
		setButEnabled();
		
	}

	/**
	 * 根据历史命令列表中索引位置selectedIndex获取相应的IHistoryCmdInfo对象，
	 * 并调用resetInputParamPanel，重置命令输入框
	 * 
	 * @param selectedIndex
	 *            当前选中命令在历史命令列表中的位置
	 */
	private boolean executeHistoryToPramaPanel(int selectedIndex)  {
		try{
		    List<IHistoryCmdInfo> historyCmds = getHistoryCmds();

		    if (historyCmds == null || selectedIndex < 0
				    || selectedIndex >= historyCmds.size())
			    return false;
		
		    IHistoryCmdInfo info = historyCmds .get(selectedIndex);
		    IMmlSession session = sessionManager.getSession("csp.mml.wsf.terminal");

		    if (session != null && info != null) {

		    ICmdDataReader data = null;
			try {
				// Parameter values are resolved against the current session's managed elements,
				// netype and mode type.
				data = info.getCmdParamValues(session.getManagedElementInfos(),
						session.getNetypeId(), session.getModeType());
			} catch (CLISException e) {
				String errorHeadInfo = null;
				// For error codes other than 0, -1 and -2 the title comes from
				// TerminalUtils.getErrorInfo and is stored on the exception; for those three the
				// exception's own title is used.
				if ((e.getErrorcode() != 0)
						&& (e.getErrorcode() != -1)
						&& (e.getErrorcode() != -2)) {
					errorHeadInfo = TerminalUtils.getErrorInfo(e.getErrorcode());
					e.setErrorTitle(errorHeadInfo);
					errorHeadInfo  = e.getErrorTitle();
				} else {
					errorHeadInfo = e.getErrorTitle();
				}
				
				// Error code 8996 shows the CMD_NOT_EXIST label in place of the error title.
				if(e.getErrorcode() == 8996){
					ZJShowMsgPane.showMessageDialog(
							TerminalUtils.getContainerComponent(), TerminalUtils
									.getGuiInfo("SHOW_HISTORY_CMD_CANCEL",
											new String[] { TerminalUtils.getGuiLabel("CMD_NOT_EXIST") }),
							1);
					
				}else{
					ZJShowMsgPane.showMessageDialog(
							TerminalUtils.getContainerComponent(), TerminalUtils
									.getGuiInfo("SHOW_HISTORY_CMD_CANCEL",
											new String[] { errorHeadInfo }),
							1);
				}
				// Rethrown so the outer catch returns false and the history command is not
				// executed.
				throw e;
			}
		
		    if (data != null) {
		    	try {
		    		// The parameter panel and the input box are reset before the sync, tree and
		    		// help steps below, which read the state it leaves.
		    		resetInputParamPanel(info.getCmdCode(), data);
		    	} catch (DispException e) {
		    		ZJShowMsgPane.showMessageDialog(
		    				TerminalUtils.getContainerComponent(),
		    				TerminalUtils.getGuiInfo("SHOW_HISTORY_CMD_CANCEL",
		    						new String[] { e.getMessage() }),
		    				1);
		    		throw e;
		    	} catch (CLISException e) {
		    		logger.error("Exception on get parameters of history command:"
		    				+ info.getMml(), e);
		    		throw e;
		    	}
		    	try {
		    		sendMessage(WsfInputParamCmp.getInstance().getCmpID(),
		    				5, null);
		    	} catch (DispException e) {
		    		logger.error(
		    				"Exception on send message to synchronize input mml", e);
		    	}
		    	try {
		    		sendMessage(WsfCmdTreeCmp.getInstance().getCmpID(),
		    				7, new Object[] { new Integer(
		    						info.getCmdCode()) });
		    	} catch (DispException e) {
		    		logger.error(
		    				"Exception on select history command in command tree", e);
		    	}
		    	try {
		    		sendMessage(WsfGuiFrame.getInstance().getCmpID(),
		    				0,
		    				new Object[] { new Integer(WsfLeftPanel.getInstance()
		    						.getCmpID()) });
		    	} catch (DispException e) {
		    		logger.error(
		    				"Exception on move command tree to the front of tabbed panel",
		    				e);
		    	}
		    	// Unlike the combo handler, this path fills the combo with the full history list,
		    	// so selectedIndex points at the same entry there.
		    	isUserOperation = false;
		    	cmdList.setModel(new DefaultComboBoxModel(new Vector(historyCmds)));			    
		    	cmdList.setSelectedIndex(selectedIndex);
		    	setButEnabled();
		    	isUserOperation = true;
		    	synchronizeHelpByCmdTreeSelection();
		    }
		    }
		    // The history MML becomes inputMMLStr whenever the entry exists, even without a
		    // session, and executeCmd then runs that text.
		    if (info != null) {        
						inputMMLStr = info.getMml();
		    }
		} catch(CLISException ex) {
			return false;
		} catch (Exception ex) {
			return false;
		}
		return true;
	}
	
	  /**
	   * Marks the toolbar as running, then passes the command with the current terminal session
	   * and the MML_SYNC_MSG tag to the executor.
	   */
	  private void executeMMLCommand(String mmlStr, String hideMmlStr, long time) {
		        cmdRunningState(true);
		        IMmlSession session = sessionManager.getSession("csp.mml.wsf.terminal");
		        executor.asyncExecute(mmlStr, session, "MML_SYNC_MSG");
		  }

	/**
	 * Dispatches messages from other components by operation id; every case returns null.
	 */
	public Object executeMsg(GuiMessage msg) throws DispException {
		
		int operateId = msg.getOperateID();
		
		Object[] params = msg.getParams();

		switch (operateId) {
		
			case OPTID_ADD_ITEMS:
				// params[0] is the MML text and params[1] an Integer command code.
				syncProcess((String) params[0], ((Integer) params[1]).intValue());
				break;
	
			case OPTID_EXECUTE_HISTORY_CMD:
				int selectedIndex = ((Integer) params[0]).intValue();
				// The command runs only when the history entry was loaded into the panels without
				// error.
				if(executeHistoryToPramaPanel(selectedIndex))
					executeCmd();
				break;
				
			case OPTID_EXECUTE_BUTTON_ENABLE:
				cmdExecuteButton.setEnabled(true);
				break;
			case OPTID_EXECUTE_BUTTON_NO_ENABLE:
				cmdExecuteButton.setEnabled(false);
				break;
			case OPTID_SELECT_CMD:
				int index = ((Integer) params[0]).intValue();

				try {
					// A local timing probe wraps the load; a CLISException from it is ignored.
					MPTool mpTool = new MPTool("uca.mml.historycmd.back.display");
					mpTool.addInfo("begin");
					synchronizeComponents(index,WsfRunCmdCmp.HISTORY_TYPE);
					mpTool.addInfo("end");
					mpTool.print(1000);
				} catch(CLISException ex) {
				}
				break;
			default :
				break;		
		}		
		return null;
	}
 
	/**
	 * Operation 1 to the input component returns its current text; on a DispException the error is
	 * logged and null is returned.
	 */
	private String getInputMml() {
		try {
			return (String) sendMessage(WsfInputCmdCmp.getInstance().getCmpID(),
					1, null);
		} catch (DispException e) {
			logger.error("Exception on send message to get input mml", e);
		}
		return null;
	}
	
	private Vector filterHistoryCmds(List cmds) {
		Vector result = new Vector();
		if (cmds != null) {
			int size = cmds.size();
			for(int i = 0; i < size; i++) {
				Object cmd = cmds.get(i);
				if (cmd != null) {
					result.add(cmd);
				} else {
					cmds.remove(i);
				}
			}
		}
		return result;
	}

	/*
	 * 创建、获取执行MML命令动作，为按钮设置背景、按钮移动时的提示内容、画出分割线等
	 */
	private void init() {
		// Each of the stop, execute, check and find buttons gets its action twice: as click
		// listener and through its action and input maps, so the function key fires it from
		// anywhere in the focused window.
		cmdCodeLabel = new JLabel(TerminalUtils.getGuiLabel("CMD_CODE2"));   
		cmdCodeLabel.setHorizontalAlignment( SwingConstants.CENTER) ;
		
		this.asynCmdStopButton.setToolTipText(TerminalUtils.getGuiLabel("STOP_CMD_TOOLTIP"));
		this.asynCmdStopButton.getActionMap().put("cmd.mml.asyncmdstop", actionAsynCmd);  
		this.asynCmdStopButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(EXECUTE_MML_KEYSTROKE_F7, "cmd.mml.asyncmdstop");
        asynCmdStopButton.addActionListener(actionAsynCmd);

		cmdExecuteButton.setToolTipText(TerminalUtils.getGuiLabel("EXECUTE_CMD_TOOLTIP"));
		cmdExecuteButton.getActionMap().put(EXECUTE_MML_ACTION_KEY, executeAction);  
		cmdExecuteButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(EXECUTE_MML_KEYSTROKE, EXECUTE_MML_ACTION_KEY);
        cmdExecuteButton.addActionListener(executeAction);
        
        cmdCheckButton.setToolTipText(TerminalUtils.getGuiLabel("MML_cmd_check"));
		cmdCheckButton.getActionMap().put("cmd.mml.checkcmd", mmlCmdCheckAction);  
		cmdCheckButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(EXECUTE_MML_KEYSTROKE_F4, "cmd.mml.checkcmd");
        cmdCheckButton.addActionListener(mmlCmdCheckAction);
        
        
		pageUpButton.setToolTipText(TerminalUtils.getGuiLabel("PREVIOUS_CMD"));  
        pageUpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Previous and next wrap around the combo list; setButEnabled disables these
				// buttons at the ends.
				privouseCmd();
			}
		});
		
		pageDownButton.setToolTipText(TerminalUtils.getGuiLabel("NEXT_CMD"));  				
		pageDownButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				nextCmd();
			}
		});
			
		
		findButton.setToolTipText(TerminalUtils.getGuiLabel("FIND_PARAMETER_TOOLTIP"));
		findButton.addActionListener(findAction);
		findButton.getActionMap().put("cmd.mml.parameter.find", findAction);  
		findButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(EXECUTE_MML_KEYSTROKE_F3, "cmd.mml.parameter.find");
        
		// The returned list is discarded; the combo is built on lastUsedCmds, which is empty at
		// this point.
		getHistoryCmds();
		// This DefaultComboBoxModel wraps the lastUsedCmds Vector itself, while later rebuilds use
		// copies.
		cmdList = new ZXComboBox(new DefaultComboBoxModel(lastUsedCmds));//one presistent vector of histories to set as model.
		cmdList.setSelectedItem(null);
		cmdList.setBackground(Color.white);
		cmdList.setRenderer(new HistoryCmdComboBoxRenderer());
		this.setLayout(new GridBagLayout());
		cmdList.setPreferredSize(new Dimension(170, 24));
		cmdList.setMinimumSize(new Dimension(170, 24));
		// Stop stays disabled until cmdRunningState(true) or asyncResult enables it.
		asynCmdStopButton.setEnabled(false);
		ZJToolBar toolbar = new ZJToolBar();
		toolbar.add(cmdCodeLabel);
		toolbar.add(cmdList);
		toolbar.add( new JToolBar.Separator()); 
		toolbar.add(cmdExecuteButton);
		toolbar.add(cmdCheckButton);
		toolbar.add(asynCmdStopButton);
		toolbar.add( new JToolBar.Separator() ); 

		toolbar.add(pageUpButton);
		toolbar.add(pageDownButton);
		
		toolbar.add( new JToolBar.Separator() ); 

		toolbar.add(findButton);
		// The toolbar cannot be dragged out of the panel.
		toolbar.setEnabled(false);
		toolbar.setFloatable(false);
		XMLToolBar.decorateExistedToolBar(toolbar);
		// The toolbar cell has zero horizontal weight and the empty label in the next cell has
		// weight 1.0, so extra width goes to the label and the toolbar stays at the left.
		this.add(toolbar, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(1, 0, 1, 0), 0, 0));
		
		this.add(new JLabel(), new GridBagConstraints(1, 0, 1, 1, 1.0,
                0.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 0, 0));		
		setButEnabled();
		// Listeners are added last so the model setup above fires no loads.
		installListeners();
	}

	/**
	 * With at most one item both step buttons are off; otherwise Next is off on the last item and
	 * Previous on the first. Example: 3 items with index 0 selected gives Previous off and Next
	 * on; with no selection (-1) both are on.
	 */
	private void setButEnabled(){
		if(cmdList.getItemCount() <= 1 ){
			pageUpButton.setEnabled(false);
        	pageDownButton.setEnabled(false);
		}else {
		
		    if(cmdList.getSelectedIndex() == cmdList.getItemCount()-1){
			   pageDownButton.setEnabled(false);
		    }else{
			   pageDownButton.setEnabled(true);
		    }
		    if(cmdList.getSelectedIndex() == 0){
			   pageUpButton.setEnabled(false);
		    }else {
			   pageUpButton.setEnabled(true);
		    }
		}
	}
	
	private void installListeners() {
		if (cmdList != null) {
			cmdList.addItemListener(itemStateChangeHandler);
		}

	}
	
	/**
	 * A blank item matches a missing or blank selection; any other item must equal the selected
	 * object.
	 */
	private boolean isExist(String item) {
		if (cmdList != null) {
			Object selected = cmdList.getSelectedItem();
			if (StringUtils.isBlank(item)) {
				return selected == null
						|| StringUtils.isBlank(selected.toString());
			} else {
				return item.equals(selected);
			}
		}
		return false;
	}

	/**
	 * Blank MML clears the selection; otherwise an equivalent entry in lastUsedCmds is selected by
	 * isExistItem, or the text is inserted at the top of the combo without entering lastUsedCmds.
	 */
	private void syncProcess(final String cmdName, final int cmdCode) {
		IHistoryCmdInfo info = new DefaultHistoryCmdInfo(cmdName, cmdCode);
		if (info.getMml().equals("") || StringUtils.isBlank(info.getMml())) {
			if (SwingUtilities.isEventDispatchThread()) {
				selectItem(-1);
			} else {
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							selectItem(-1);
						}
					});
				} catch (Exception e) {}
			}
			return;
		}
		if (!isExistItem(info)) {
			addItemToComboBoxTemporary(cmdName);
		}
	}

	/**
	 * Returns true at the first entry that isMMLDuplicated considers equal, after selecting it on
	 * the event thread; only that first match is selected.
	 */
	private boolean isExistItem(IHistoryCmdInfo info) {
		for (int i=0; i<lastUsedCmds.size(); i++) {
			IHistoryCmdInfo cmdInfo = lastUsedCmds.get(i);
			final int index = i;
			if (isMMLDuplicated(info.getMml(),cmdInfo.getMml())) {
				if (SwingUtilities.isEventDispatchThread()) {
					selectItem(index);
				} else {
					try {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								selectItem(index);
							}
						});
					} catch (Exception e) {}
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Rebuilds the combo from a copy of lastUsedCmds, which drops any temporary top string, then
	 * selects index; -1 leaves nothing selected.
	 */
	private void selectItem(int index)
	{
		isUserOperation = false;
		Vector v = new Vector(lastUsedCmds);		
		cmdList.setModel(new DefaultComboBoxModel(v));			    
		cmdList.setSelectedIndex(index);
		cmdList.repaint();
		setButEnabled();
		isUserOperation = true;
	}
	
	/**
	 * Wraps from the last item to the first; with no selection (-1) it moves to index 0. The
	 * selection change reaches ItemStateChangeHandler with isUserOperation true, so the command is
	 * loaded into the panels.
	 */
	private void nextCmd() {
		int size = cmdList.getItemCount();
		int curIdx = cmdList.getSelectedIndex();	
		if (size > 0) {
			if (curIdx == (size - 1)) {
				cmdList.setSelectedIndex(0);
			} else {
				cmdList.setSelectedIndex(curIdx + 1);
			}

		}	    	    
		setButEnabled();		
	}

	/**
	 * Operation 0 to the result component carries the MML, the output, the time as a string and
	 * the asynchronous response, which is null for a single response.
	 */
	private void outputExecuteResult(String srcMml, CmdOutputData data,
			long time, ICmdResponse asynCmdRes) {
		try {
			sendMessage(WsfCmdResultCmp.getInstance().getCmpID(),
					0, new Object[] { srcMml, data,
							String.valueOf(time), asynCmdRes });
		} catch (DispException e) {
			logger.error("Exception on send message to output result of mml:"
					+ srcMml, e);
		}
	}
		
	/**
	 * Wraps from the first item to the last; with no selection it moves to index 0. Example: 4
	 * items at index 0 moves to index 3.
	 */
	private void privouseCmd() {
		int size = cmdList.getItemCount();
		int curIdx = cmdList.getSelectedIndex();
		if (size > 0) {
			 if (curIdx == 0) {		    			    
				    cmdList.setSelectedIndex(size - 1);
			 } else if (curIdx >= 0) {
				    cmdList.setSelectedIndex(curIdx - 1);
			 } else {
				    cmdList.setSelectedIndex(0);
	
			}
		}
		setButEnabled();
	}

	/**
	 * Most-recent-first list shown in the combo box; addLastUsedCmds keeps it at no more than 15
	 * entries.
	 */
	Vector<IHistoryCmdInfo> lastUsedCmds=new Vector<IHistoryCmdInfo>();
	private void recordHisotryCmd(String mml, CmdOutputData output,
			long netypeId, long time, boolean isAsynCmd) {
		// Without output, a response or MML nothing is recorded.
		if (output == null || output.getCmdResponse() == null || mml == null) {
			return;
		}
		try {
			IHistoryCmdInfo info = new DefaultHistoryCmdInfo(mml, output,
					outputHandler.getRuntimeNeInfo(output.getCmdResponse()),
					netypeId, output.getModetypeid(), time);
			// An asynchronous run starts its history entry with a result status of "1%".
			if (isAsynCmd) {
				info.setResultStatus("1%");
			}
			// The full history component gets the entry first (operation 0), then the short combo
			// list is updated.
			sendMessage(WsfCmdHistoryCmp.getInstance().getCmpID(),
					0, new Object[] { info });
			addLastUsedCmds(info);			
		} catch (CLISException e) {
			String msg = null;
			if ((e.getErrorcode() != 0)
					&& (e.getErrorcode() != -1)
					&& (e.getErrorcode() != -2))
			{
				msg = TerminalUtils.getErrorInfo(e.getErrorcode());
			} else {
				msg = e.getErrorTitle();
			}
			// Trailing newlines are removed so the message fits the FAIL_TO_RECORDE_COMMAND text,
			// which is written to both the error area and the status line.
			while (msg.endsWith("\n")) {
				msg = msg.substring(0, msg.length() - 1);
			}
			msg = TerminalUtils.getGuiInfo("FAIL_TO_RECORDE_COMMAND",
						new String[]{msg, mml});
			(MMLLoadToolService.getMainFrameService()).writeErrorMessage(
					TerminalUtils.getClientViewId(), msg);
			(MMLLoadToolService.getMainFrameService()).writeStatusMessage(
					TerminalUtils.getClientViewId(), msg, true);
		} catch (DispException e) {
			logger.error("Exception on add mml to history command list:" + mml,
					e);
		}
	}
	
	/**
	 * Blank MML only clears the selection and leaves the list unchanged. Otherwise one equivalent
	 * older entry is removed, the oldest entry is dropped at 15, and the new entry goes to index
	 * 0. Example: 15 entries with no match drops the last and stays at 15; with a match the
	 * removal leaves 14, so nothing else is dropped.
	 */
	private void addLastUsedCmds(IHistoryCmdInfo info) {
		final int maxSize=15;
		if (info.getMml().equals("") || StringUtils.isBlank(info.getMml())) {
			if (SwingUtilities.isEventDispatchThread()) {
				selectItem(-1);
			} else {
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							selectItem(-1);
						}
					});
				} catch (Exception e) {}
			}
			return;
		}
		removeDuplicatedCmd(info);
		if (lastUsedCmds.size() >= maxSize)
		{
			lastUsedCmds.remove(lastUsedCmds.size()-1);
		}
		lastUsedCmds.insertElementAt(info, 0);  //new cmd always first item in the list.
		// The copy is taken on the calling thread, so a queued update shows the list as it was at
		// this call.
		final Vector v = new Vector(lastUsedCmds);
		if (SwingUtilities.isEventDispatchThread()) {
			cmdList.setModel(new DefaultComboBoxModel(v));
			cmdList.repaint();
			setButEnabled();
		} else {
			try {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						cmdList.setModel(new DefaultComboBoxModel(v));			    
						cmdList.repaint();
						setButEnabled();
					}
				});
			} catch (Exception e) {}
		}
	}
		
	/**
	 * Removes only the first equivalent entry; the insert in addLastUsedCmds then brings it back
	 * at the top.
	 */
	private void removeDuplicatedCmd(IHistoryCmdInfo info) {
		for (int i=0; i<lastUsedCmds.size(); i++) {
			IHistoryCmdInfo cmdInfo = lastUsedCmds.get(i);
			if (isMMLDuplicated(info.getMml(),cmdInfo.getMml()))
			{
				lastUsedCmds.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Two commands match when the texts are equal, or when both parse, the names are equal
	 * ignoring case, the parameter counts match and each parameter name, ignoring case, has the
	 * same joined value in the other. Values are compared with equals, so case matters there. When
	 * either text fails to parse, only exact text equality counts.
	 */
	private boolean isMMLDuplicated(String mml, String cmpMml) {
		CmdData cmdData = null;
		CmdData cmpCmdData = null;
		try {
			cmdData = parseMml(mml);
			cmpCmdData = parseMml(cmpMml);
		} catch(CLISException e) {
			if (mml.equals(cmpMml)) {
				return true;
			}
		    return false;
		}
		if (mml.equals(cmpMml)) {
			return true;
		}
		if(!(cmdData.getCmdName().toLowerCase()
				.equals(cmpCmdData.getCmdName().toLowerCase()))) {
			return false;
		}
		List paraList = cmdData.getParaList();
		List cmpParaList = cmpCmdData.getParaList();
		if (paraList.size() != cmpParaList.size()) {
			return false;
		}
		// A null or repeated parameter name cannot be compared through the name map, so only exact
		// text equality is accepted then.
		if (isParaNameDuplicated(paraList)||isParaNameDuplicated(cmpParaList)) {
			if (mml.equals(cmpMml)) {
				return true;
			}
			return false;
		}
		// Keys are lowercase parameter names; values are the joined value strings from
		// getParaValue.
		Map<String,String> cmpMap = new HashMap<String,String>();
		for(int i=0; i < cmpParaList.size(); i++) {
			TempParaInfo paraInfo = (TempParaInfo)cmpParaList.get(i);
			String value = getParaValue(paraInfo);
			cmpMap.put(paraInfo.getParaName().toLowerCase(), value);
		}
		for(int i=0; i < paraList.size(); i++) {
			TempParaInfo paraInfo = (TempParaInfo)paraList.get(i);
			String value = cmpMap.get(paraInfo.getParaName().toLowerCase());
			if(value == null) {
				return false;
			} else {
				String val = getParaValue(paraInfo);
				if (!val.equals(value)) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * True when any parameter name is null or appears twice ignoring case. Example: names NAME and
	 * name count as a repeat.
	 */
	private boolean isParaNameDuplicated(List paraList) {
		Map<String,String> paraMap = new HashMap<String,String>();
		for (int i=0; i<paraList.size(); i++) {
			TempParaInfo paraInfo = (TempParaInfo)paraList.get(i);
			if (paraInfo.getParaName() == null) {
				return true;
			}
			String value = paraMap.get(paraInfo.getParaName().toLowerCase());
			if (value != null) {
				return true;
			}
			paraMap.put(paraInfo.getParaName().toLowerCase(),
					paraInfo.getParaName().toLowerCase());
		}
		return false;
	}
	
	/**
	 * Joins the value array with "&"; a null array gives an empty string. Example: ["1","2"] gives
	 * "1&2".
	 */
	private String getParaValue(TempParaInfo paraInfo) {
		StringBuffer sb = new StringBuffer();
		String[] values = paraInfo.getParaValueArray();
		if (values != null) {
			for (int j=0; j<values.length; j++) {
				if (j!=0) {
					sb.append("&");
				}
				sb.append(values[j]);
			}
		}
		return sb.toString();
	}
	
	/**
	 * The command name is the text before the first colon when that colon is past index 0;
	 * otherwise, if the text ends with ";", it is the text before the first ";"; otherwise the
	 * whole text. It is then trimmed and space runs collapsed. Example: "DSP  STAT;" gives "DSP
	 * STAT". Parameters come from TempParser, and a CLISException from it propagates to
	 * isMMLDuplicated.
	 */
	private CmdData parseMml(String mml) throws CLISException {
		String cmdName = mml;
		if (cmdName.indexOf(':') > 0) {
			cmdName = cmdName.substring(0,cmdName.indexOf(':'));
		} else {
			if (cmdName.endsWith(";")) {
				cmdName = cmdName.substring(0,cmdName.indexOf(';'));
			} else {
				cmdName = mml;
			}
			
		}
		cmdName = cmdName.toString().trim().replaceAll(
				"  *", " ");
		CmdData cmdData = new CmdData();
		cmdData.setCmdName(cmdName);
		TempParser tpu = new TempParser();
		mml = tpu.preDealMml(mml);
		String mmlParaStr = tpu.getCmdParaStr(mml);
		List paraList = tpu.parse(mmlParaStr);
		cmdData.setParaList(paraList);
		return cmdData;
	}
	
	/**
	 * Holds a parsed command name and parameter list for isMMLDuplicated.
	 */
	private class CmdData {
		private String cmdName;
		private List paraList;
		public String getCmdName() {
			return cmdName;
		}
		public void setCmdName(String cmd) {
			this.cmdName = cmd;
		}
		public List getParaList() {
			return paraList;
		}
		public void setParaList(List paraList) {
			this.paraList = paraList;
		}
		
	}

	/**
	 * Rebuilds the combo from the full history list and keeps the previous selection, inserting it
	 * at the top when the new list no longer contains it.
	 */
	private void resetHistoryCmdList() {
		isUserOperation = false;
		Object selected = cmdList.getSelectedItem();
		List<IHistoryCmdInfo> historyCmds = getHistoryCmds();
		Vector v = new Vector(
				historyCmds);
		cmdList.setModel(new DefaultComboBoxModel(v));
		if (selected != null
				&& !v.contains(selected)) {
			cmdList.insertItemAt(selected, 0);
		}
		cmdList.setSelectedItem(selected);
		isUserOperation = true;
		cmdList.repaint();
		setButEnabled();
	}
	
	/**
	 * Operation 2 goes to the parameter panel with the command code and values, then operation 2
	 * to the input component with the code; a failure in the first stops the second.
	 */
	private void resetInputParamPanel(int cmdCode, ICmdDataReader data)
		throws DispException, CLISException {
		
		sendMessage(WsfInputParamCmp.getInstance().getCmpID(),
				2, new Object[] {
						new Integer(cmdCode), data });
		sendMessage(WsfInputCmdCmp.getInstance().getCmpID(),
				2, new Object[] { new Integer(cmdCode) });
		
	}
	
	/**
	 * Operation 0 to the input component replaces its text; a failure is only logged.
	 */
	private void setInputMml(String mml) {
		try {
			sendMessage(WsfInputCmdCmp.getInstance().getCmpID(),
					0, new Object[] { mml });
		} catch (DispException e) {
			logger.error("Exception on send message to reset input mml:" + mml,
					e);
		}
	}

	/**
	 * HISTORY_TYPE indexes the full history list; COMBO_TYPE indexes lastUsedCmds.
	 */
	private static int HISTORY_TYPE = 1;
	private static int COMBO_TYPE = 2;
    
    private void synchronizeComponents(int index,int type) throws CLISException {
		IHistoryCmdInfo info = null;
    	// Only the history path checks the index range here; the combo path depends on
    	// ItemStateChangeHandler having checked it against lastUsedCmds.
    	if (type == WsfRunCmdCmp.HISTORY_TYPE) {
    		List<IHistoryCmdInfo> historyCmds = getHistoryCmds();			
    		if (historyCmds == null || index < 0
    				|| index >= historyCmds.size()) {
    			return;
    		}
    		info = historyCmds .get(index);
    	}  
		else {
			info = lastUsedCmds.get(index);
		}
		
		IMmlSession session = sessionManager.getSession("csp.mml.wsf.terminal");
		
		// Without an entry or a session nothing is loaded and no error is raised.
		if (info == null || session == null) {
			return;
		}
		
		ICmdDataReader data = null;			
		try {
			data = info.getCmdParamValues(session.getManagedElementInfos(),
					session.getNetypeId(), session.getModeType());
		} catch (CLISException e) {
			String errorHeadInfo = null;
			if ((e.getErrorcode() != 0)
					&& (e.getErrorcode() != -1)
					&& (e.getErrorcode() != -2)) {
				errorHeadInfo = TerminalUtils.getErrorInfo(e.getErrorcode());
				e.setErrorTitle(errorHeadInfo);
				errorHeadInfo  = e.getErrorTitle();
			} else {
				errorHeadInfo = e.getErrorTitle();
			}
			
			if(e.getErrorcode() == 8996){
				ZJShowMsgPane.showMessageDialog(
						TerminalUtils.getContainerComponent(), TerminalUtils
								.getGuiInfo("SHOW_HISTORY_CMD_CANCEL",
										new String[] { TerminalUtils.getGuiLabel("CMD_NOT_EXIST") }),
						1);
				
			}else{
				ZJShowMsgPane.showMessageDialog(
						TerminalUtils.getContainerComponent(), TerminalUtils
								.getGuiInfo("SHOW_HISTORY_CMD_CANCEL",
										new String[] { errorHeadInfo }),
						1);
			}
			// Rethrown so ItemStateChangeHandler can restore the previous combo selection.
			throw e;
		}
		
		// A history selection also updates the combo box: the matching entry is selected or the
		// text shown at the top.
		if(type == WsfRunCmdCmp.HISTORY_TYPE) {
			syncProcess(info.getMml(), info.getCmdCode());
		}		
		
		if(data != null) {
			// The parameter panels are reset in a later event-queue turn, after the tree and frame
			// messages below have been sent.
			SwingUtilities.invokeLater(new ResetInputParamPanelThread(info.getCmdCode(), data));
			
			try {
				sendMessage(WsfCmdTreeCmp.getInstance().getCmpID(),
						7,
						new Object[] { new Integer(info.getCmdCode()) });
			} catch (DispException e) {
				logger.error("Exception on select history command in command tree",e);
			}
			
			try {
				sendMessage(WsfGuiFrame.getInstance().getCmpID(), 0,
						new Object[] { new Integer(WsfLeftPanel.getInstance().getCmpID()) });
			} catch (DispException e) {
				logger.error("Exception on move command tree to the front of tabbed panel",e);
			}
			// For a combo selection the model is rebuilt and the same index reselected, which
			// drops any temporary top string while keeping the chosen entry selected.
			if (type == COMBO_TYPE) {
				if (SwingUtilities.isEventDispatchThread()) {
					selectItem(index);
				} else {
					try {
						final int idx = index;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								selectItem(idx);
							}
						});
					} catch (Exception e) {}
				}
			}
			
			synchronizeHelpByCmdTreeSelection();
		}
	}
	
	/**
	 * Operation 9 to the command tree returns its selected node; the help component then gets that
	 * node's page and, for a command node, its code. Without a node it gets -1 and null.
	 */
	private void synchronizeHelpByCmdTreeSelection() {
		ICmdTreeNodeData node = null;
		int cmdCode = -1;
		String html = null;
		try {
			node = (ICmdTreeNodeData) sendMessage(
					WsfCmdTreeCmp.getInstance().getCmpID(),
					9, null);
		} catch (Throwable e) {
			logger.error("Exception on send message to get current selection node of command tree",
					e);
		}
		if (node != null) {
			html = node.getHtmlPage();
			if (node instanceof ICommandNodeData) {
				cmdCode = ((ICommandNodeData) node).getCmdCode();
			}
		}
		try {
			sendMessage(WsfCmdHelpCmp.getInstance().getCmpID(),
					1, new Object[] {
							new Integer(cmdCode), html });
		} catch (DispException e) {
			logger.error("Exception on send message to load help of command:"
					+ cmdCode, e);
		}
	}
	
	private void unInstallListeners() {
		if (cmdList != null)
			cmdList.removeItemListener(itemStateChangeHandler);
	}

	/**
	 * One listener per asynchronous run, registered on the run's topic; mml and time label every
	 * output, count end markers are ignored before the run is treated as finished, and
	 * startColumMap accumulates column offsets across packets.
	 */
	class AsyncMessageListener implements MessageListener {
		private String mml = null;
		private String id = null;
		private int count = 0;
		private long time = 0;
		private Map startColumMap = Collections.synchronizedMap(new HashMap());
		public AsyncMessageListener(String strmml, String id, int count, long time) {
			this.mml = strmml;
			this.id = id;
			this.count = count;
			this.time = time;
		}

		public void onMessage(Message msg) {

			// Only ObjectMessage payloads are handled; any other message is ignored.
			if (msg != null && msg instanceof ObjectMessage) {
				try {
					Object msgObject = ((ObjectMessage) msg).getObject();
			
					if(msgObject instanceof Outputmml){
						Outputmml output = (Outputmml)msgObject;
		        		String strAckMml = output.getAckmml();
		        		// The text after "Unsuccessful:" is taken; if the marker is absent,
		        		// the whole text is kept, and the prefix is only relabelled when the
		        		// string really starts with it.
		        		int markerIdx = strAckMml.indexOf("Unsuccessful:");
		        		String temp = markerIdx >= 0 ? strAckMml.substring(markerIdx + "Unsuccessful:".length()) : strAckMml;
			        	if(strAckMml.startsWith("Unsuccessful:")){
			        		temp = AgentUtils.getLabel("EXECUTEERROR") + temp;
			        	}
			        	
			        	// When no session exists, createCmdOutputData falls back to a single
			        	// default managed element.
			        	IMmlSession session = WsfFactory.getSessionManager().getSession("csp.mml.wsf.terminal");
			        	// The acknowledgement is shown as a failed response: result code -1 with
			        	// the text as error header, marked as asynchronous, with the command name
			        	// under EXEMML.
			        	CmdOutputData cmdOutputData = createCmdOutputData(temp, session);
			        	((ImplWsfCmdResponse)cmdOutputData.getCmdResponse()).setResultCode(-1);
			        	((ImplWsfCmdResponse)cmdOutputData.getCmdResponse()).setErrorHeadInfo(temp);
			        	cmdOutputData.getCmdResponse().setAttribute("IS_ASYNCMD", "IS_ASYNCMD");
			        	((ImplWsfCmdResponse)cmdOutputData.getCmdResponse()).setAttribute("EXEMML", MMLUtil.getMMLName(mml));
						if (output.getIsAsyncEnd()){
							((ImplWsfCmdResponse)cmdOutputData.getCmdResponse()).setIsAsyncEnd(true);
						}
				        // Each response is also written to CSV under this run's time.
				        AsynCmdTool.resToCSV(cmdOutputData.getCmdResponse() , String.valueOf(time));
						SwingUtilities.invokeLater(new OutputResultRunnable(cmdOutputData, time, cmdOutputData.getCmdResponse()));
						
						//如果为异步命令执行结束
						if (output.getIsAsyncEnd()){
							AsyncReceiver receiver = (AsyncReceiver)receiveListenerMap.get(id);
							ServiceAccess.getMessageService().deRegistAsyncReceive(receiver);
						    cmdExecuteButton.setEnabled(true);
						    WsfRunCmdCmp.this.asynCmdStopButton.setEnabled(false);
						    asyButtonFlag = false;
							receiveListenerMap.remove(id);
						    WsfRunCmdCmp.this.sendMessage(WsfTopoCmp.getInstance().getCmpID(),
									0, null);
							WsfRunCmdCmp.this.sendMessage(WsfCmdHistoryCmp.getInstance().getCmpID(),
									1, null);	
							RunningCmdManager.getRunningCmdManager().removeCmd(time);

							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									IProgressBar bar = RunningCmdManager.getRunningCmdManager().getCmdProgress(time);
									if (bar != null) {
								    	RunningCmdManager.getRunningCmdManager().removeCmdProgress(time);
								    	bar.finish();
									}
								}
							});
						}
						
						return;
					}
					
					// Payloads that are neither Outputmml nor CmdOutputData are ignored.
					if (!(msgObject instanceof CmdOutputData)) {
						return;
					}
					CmdOutputData output = (CmdOutputData) msgObject;
					//if it is asynCmd,to set the param to the response		
					output.getCmdResponse().setAttribute("IS_ASYNCMD", "IS_ASYNCMD");
					// While count is above zero, an end marker only lowers it; the next end marker
					// at zero finishes the run.
					if (output.getCmdResponse().getIsAsyncEnd()) {
						if (count > 0) {
							count--;
							return;
						}
				    	SwingUtilities.invokeLater(new Runnable(){
							public void run() {
								IProgressBar bar = RunningCmdManager.getRunningCmdManager().getCmdProgress(time);
								if (bar != null) {
							    	RunningCmdManager.getRunningCmdManager().removeCmdProgress(time);
							    	bar.finish();
								}
							}
						});

				    WsfRunCmdCmp.this.asynCmdStopButton.setEnabled(false);
						AsyncReceiver receiver = (AsyncReceiver)receiveListenerMap.get(id);
						ServiceAccess.getMessageService().deRegistAsyncReceive(receiver);
					    cmdExecuteButton.setEnabled(true);
					    asyButtonFlag = false;
					    
					    receiveListenerMap.remove(id);
					    WsfRunCmdCmp.this.sendMessage(WsfTopoCmp.getInstance().getCmpID(),
								0, null);
						WsfRunCmdCmp.this.sendMessage(WsfCmdHistoryCmp.getInstance().getCmpID(),
								1, null);	
					// The final packet goes to the result component as operation 5 rather than the
					// operation 0 used for partial output.
					SwingUtilities.invokeLater(new OutputAsyncmdRunnable(output, time, output.getCmdResponse()));	
					RunningCmdManager.getRunningCmdManager().removeCmd(time);
					
				} else {
					ICmdResponse response = output.getCmdResponse();
					response.setAttribute("EXEMML", MMLUtil.getMMLName(mml));
					AsynCmdTool.resToCSV(output.getCmdResponse() , String.valueOf(time));
					if (response.getResultCode() == 0) {
						// For a successful packet STARTCOLUM is its sequence minus one. Example:
						// sequence 3 gives 2.
						response.setAttribute("STARTCOLUM", new Long(response.getSequence() - 1));
						CmdInfo cmdInfo = null;
				        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
				        if(service != null)
				        {
				        	try
				        	{
				        		cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno());
				        	}
				        	catch (RemoteException e)
				        	{
				                // A RemoteException from the info service becomes a CLISException,
				                // which the outer catch logs, so this packet is not shown.
				                throw new CLISException(19531L);
				        	}
				        }
						if (cmdInfo != null) {
							IParaDef[] iparaDefs = cmdInfo.getAllCmdOutputParaInfo();
							for (int i = 0; i < iparaDefs.length; i++)
							{
								if (iparaDefs[i].isVoid())
								{
									continue;
								}
								IParaValue[] paraValues = response.getIParaValueByNo(iparaDefs[i].getNo());
								// Each non-void output parameter gets a per-listener column
								// offset: the first packet gets 0, later ones the running count of
								// values seen before. Example: packets with 4, 3 and 5 values get
								// offsets 0, 4 and 7, and the map ends at 12.
								String key = "STARTCOLUM_" + iparaDefs[i].getNo();
								if(startColumMap.get(key) == null){
									response.setAttribute(key, (long)0);
									startColumMap.put(key, (long)paraValues.length);
								}else{									
									response.setAttribute(key, (Long)startColumMap.get(key));
									startColumMap.put(key, (Long)startColumMap.get(key) + Long.valueOf(paraValues.length));
								}
							}
						}
					}
					final int progress = output.getCmdResponse().getProgress();
					// Progress between 0 and 100 drives the run's progress bar, which is created
					// on the first such packet. Example: progress 45 sets 0.45.
					if (progress >= 0 && progress <= 100) {
						SwingUtilities.invokeLater(
								new Runnable(){
									public void run() {
										IProgressBar bar = RunningCmdManager.getRunningCmdManager().getCmdProgress(time);
										if (bar == null) {
											bar = (MMLLoadToolService.getMainFrameService())
													.addProgressBar(TerminalUtils.getClientViewId(),
															TerminalUtils.getGuiLabel("CMD_RUNNING"));
											bar.setPercentMode();
											bar.start();
											RunningCmdManager.getRunningCmdManager().addCmdProgress(time, bar);
										}
										double p = progress;
										p = p/100.00;
					    		
										bar.setPercent(p);
									}
								}
						);
	      			}
					SwingUtilities.invokeLater(new OutputResultRunnable(output, time, output.getCmdResponse()));
				}
			    } catch (JMSException ex) {
			    	// A JMS failure re-enables execution through resumeGui; the other failures are
			    	// only logged.
			    	resumeGui();
					logger.error("AsyncMessageListener JMSException ", ex);
				} catch (DispException ex) {
					logger.error("AsyncMessageListener DispException ", ex);
				} catch (CLISException ex) {
					logger.error("AsyncMessageListener CLISException ", ex);
				} catch (IOException ex) {
				    logger.error("IOException ", ex);
				} catch (ClassNotFoundException ex) {
				    logger.error("ClassNotFoundException ", ex);
				}
			}
		}

		/**
		 * Shows a packet in the result component through outputExecuteResult, labelled with the
		 * listener's MML.
		 */
		private class OutputResultRunnable implements Runnable {
			private CmdOutputData output = null;
			private long time = 0;
			ICmdResponse asynCmdRes = null;
			public OutputResultRunnable(CmdOutputData outputData, long time, ICmdResponse asynCmdRes) {
				this.output = outputData;
				this.time = time;
				this.asynCmdRes = asynCmdRes;
			}

			public void run() {
				outputExecuteResult(mml, output, time,asynCmdRes);
			}
		}

		/**
		 * Delivers the final packet of a run to the result component as operation 5.
		 */
		private class OutputAsyncmdRunnable implements Runnable {
			private CmdOutputData output = null;
			private long time = 0;
			private ICmdResponse asynCmdRes = null;
			public OutputAsyncmdRunnable(CmdOutputData outputData, long time, ICmdResponse asynCmdRes) {
				this.output = outputData;
				this.time = time;
				this.asynCmdRes = asynCmdRes;
			}
			public void run() {
				try {
					sendMessage(WsfCmdResultCmp.getInstance().getCmpID(), 5,
							new Object[] {output,String.valueOf(time), asynCmdRes});
				} catch (DispException e) {
					logger.error("Exception on send message to output result of mml:" + mml, e);
				}
			}
		}
	}

  	/**
  	 * Operation 0 to the topology component, then the execute button is re-enabled even if that
  	 * message failed.
  	 */
  	public void resumeGui()
	{
		try{
			WsfRunCmdCmp.this.sendMessage(
			WsfTopoCmp.getInstance().getCmpID(),
			0, null);
		}catch (DispException ex) {
			logger.error("AsyncMessageListener  resumeGui DispException ", ex);
		} catch (CLISException ex) {
			logger.error("AsyncMessageListener resumeGui CLISException ", ex);
		}
		cmdExecuteButton.setEnabled(true);
	}

    /**
     * Without a live subscription it asks the service to stop the running command and restores the
     * buttons. With one, it may ask for confirmation, deregisters the topic stored on the button,
     * removes the last run and its progress bar, refreshes the results and releases topology and
     * history.
     */
    class ActionAsynCmdStop extends AbstractAction{
		
		public void actionPerformed(ActionEvent e) {
			if (!asyButtonFlag) {
				service.stopRunningCmd();
				cmdRunningState(false);
				return;
			}
			
			try {
				// Only the first selected topology node decides whether confirmation is needed;
				// any answer other than 0 cancels the stop.
				boolean isHierarchical = WsfTopoCmp.getInstance().isHierarchical(WsfTopoCmp.getInstance().topoTree.getSelectedData()[0]);
				if (isHierarchical){
					int value = ZJShowMsgPane.showConfirmDialog(
							(JButton) e.getSource(),
							new String[] { TerminalUtils.getGuiLabel("AsynCmdStopInfo") }, TerminalUtils.getGuiLabel("AsynCmdStopTitle"),
							2, 2, "",
							2);
					if (value != 0) {
						return;
					}
				}
				mPrn.mpInfo("uca.mml.asyncmd.abort","asyncmd_abort", 2, "asyncmd abort begin");
				long startTime = System.currentTimeMillis();
			    JButton ownButton = (JButton) e.getSource();
				ownButton.setEnabled(false);
				// The topic is read from the button's client property, which asyncResult sets when
				// it subscribes.
				String id = (String)ownButton.getClientProperty("AsyncReceiver");
				AsyncReceiver receiver = (AsyncReceiver)receiveListenerMap.get(id);
				ServiceAccess.getMessageService().deRegistAsyncReceive(receiver);
				logger.info("JMS_TOPIC " + id + " deRegist ");
				cmdExecuteButton.setEnabled(true);
				asyButtonFlag = false;
				// The stop applies to the most recently added run in RunningCmdManager.
				long time = RunningCmdManager.getRunningCmdManager().getLastCmd();
				RunningCmdManager.getRunningCmdManager().removeLastCmd();
				IProgressBar progressBar = RunningCmdManager.getRunningCmdManager().getCmdProgress(time);
				if (progressBar != null) {					
		      	    RunningCmdManager.getRunningCmdManager().removeCmdProgress(time);
		      	    progressBar.finish();
				} 
				((WsfCmdResultCmp)WsfCmdResultCmp.getInstance()).refreshCmdResultTable();	
		    	WsfCmdHistoryCmp.getInstance().terminateProgress(time);
				receiveListenerMap.remove(id);
			    WsfRunCmdCmp.this.sendMessage(WsfTopoCmp.getInstance().getCmpID(),
									       0, null);
				WsfRunCmdCmp.this.sendMessage(WsfCmdHistoryCmp.getInstance().getCmpID(),
										       1, null);	
				mPrn.printStats("uca.mml.asyncmd.abort",String.valueOf(System.currentTimeMillis()-startTime));			    
			}catch (JMSException ex) {
				resumeGui();
					logger.error("actionAsynCmdStop JMSException ", ex);
				} catch (DispException ex) {
					logger.error("actionAsynCmdStop DispException ", ex);
				} catch (CLISException ex) {
					logger.error("actionAsynCmdStop CLISException ", ex);
				}
		}
    }

    class FindAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			// Opens a new find dialog owned by the clis-module frame on each use.
			JDialog findDialog = new FindDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
			findDialog.show();
		}
    }
    
    /**
     * Operation 1 to the topology component, the execute button off and a START_LOADING status;
     * unlockScreen reverses the first two and writes no status.
     */
    public void lockScreen() {
    	try {
			sendMessage(WsfTopoCmp.getInstance().getCmpID(),1, null);
		} catch (DispException e) {
				logger.info("DispException",e);
		} catch (CLISException e) {
				logger.info("CLISException",e);
		}
		cmdExecuteButton.setEnabled(false);
		TerminalUtils.writeStatusMessage(
				TerminalUtils.getGuiLabel("START_LOADING"), true);
    	
    }
    
    public void unlockScreen() {
        try {
        	sendMessage(WsfTopoCmp.getInstance().getCmpID(),0,null);
        } catch (DispException e) {
		  logger.info("DispException", e);
        } catch (CLISException e) {
		  logger.info("CLISException", e);
	    }
        cmdExecuteButton.setEnabled(true);
    }
    
    /**
     * With no session the response uses terminal 0, server -1, session 0, netype Long.MAX_VALUE
     * and one default managed element; otherwise the session's values. The OMM MOI comes from the
     * first managed element.
     */
    private CmdOutputData createCmdOutputData(String msg, IMmlSession session){
		ManagedElementInfo runtime = TerminalUtils.createDefaultManagedElementInfo();
	    ManagedElementInfo[] current = null;
	    int terminalId = 0;
	    int serverId = -1;
	    long sessionId = 0L;
	    long netypeId = Long.MAX_VALUE;
	    if( session == null ){
	    	current = new ManagedElementInfo[]{runtime};
	    }else{
	    	terminalId = session.getTerminalId();
	    	serverId = session.getServerId();
	    	sessionId = session.getSessionId();
	    	netypeId = session.getNetypeId();
	    	current = session.getManagedElementInfos();
	    }

	    ImplWsfCmdResponse response = createCmdResponse(msg, runtime, current,
	    		terminalId);
	    
	    response.setOmmMoi(current[0].getOmmMoi());

	    return new CmdOutputData(response, sessionId, terminalId, null, serverId, netypeId, current[0].getOmmMoi());
    }
	
	 private ImplWsfCmdResponse createCmdResponse(String msg, ManagedElementInfo runtimeNeInfo, ManagedElementInfo[] currentNeInfos,
			 int terminalId){
		 try {
			ImplWsfCmdResponse response = new ImplWsfCmdResponse(-1, -1, terminalId, msg);
			// With several managed elements the runtime element is the default one; with exactly
			// one it is that element.
			if (currentNeInfos != null && currentNeInfos.length > 1) {
				response.setRuntimeNeInfo(runtimeNeInfo);
			} else if (currentNeInfos != null && currentNeInfos.length > 0) {
				response.setRuntimeNeInfo(currentNeInfos[0]);
			}
			Map newNeInfos = response.getNewNeInfos();
			newNeInfos.clear();
			int size = currentNeInfos.length;
			for (int i = 0; i < size; i++)
			{
				if (currentNeInfos[i] != null)
				{
					int neid = currentNeInfos[i].getManagedElementID();
					String moi = currentNeInfos[i].getOmmMoi();
					// Blank MOIs are stored as LOCAL_MOI, so the key has the form id-moi. Example:
					// element 12 with a blank MOI is keyed "12-LOCAL_MOI".
					if (StringUtils.isBlank(moi)) {
						moi = "LOCAL_MOI";
					}
					newNeInfos.put(neid + "-" + moi, currentNeInfos[i]);
				}
			}
			return response;
		 } catch (CLISException e) {
			// A CLISException from building the response is rethrown unchecked, so callers need
			// not declare it.
			throw new RuntimeException("Exception on construct instance of ImplWsfCmdResponse", e);
		 }
	 }
	 
	 /**
	  * Blank input shows CMD_IS_NULL. Otherwise the request carries the MML and, when a session
	  * exists, its id, and targets the session's server unless that is -1. The reply's result text
	  * or the exception's display text is shown in a dialog from the finally block.
	  */
	 private void cmdCheck(String mml) {

			if (mml == null || mml.trim().length() == 0) {
				ZJShowMsgPane.showMessageDialog(
						TerminalUtils.getContainerComponent(),
						TerminalUtils.getGuiLabel("CMD_IS_NULL"),
						1);
				return;
			}
			IMmlSession session = sessionManager.getSession("csp.mml.wsf.terminal");
			FIMessage message = new FIMessage(MMLUcaConst.MML_CMD_CHECK_F);
			if (session != null && session.getServerId() != -1) {
				message.setTargetNode(session.getServerId());
			}
			if (session != null) {
				message.setValue("MML_CMD_CHECK_SESSION", String.valueOf(session
						.getSessionId()));
			}
			message.setValue("MML_CMD_CHECK_MML", mml);
			FClientService service = MMLLoadToolService.getFClientService();
			String result = null;
			try {
				mpTool.addInfo("cmd check grammar begin " + mml);
				FIMessage ret = service.requestx(TerminalUtils.getContainerComponent(), message);
				mpTool.addInfo("cmd check grammar end " + mml);
				mpTool.print(1000);
				result = ret.getValue("MML_CMD_CHECK_RESULT");
			} catch (FIException e) {
				logger.error("cmdCheck FIException", e);
				result = e.getDisplayText();
			} finally {
				ZJShowMsgPane.showMessageDialog(
						TerminalUtils.getContainerComponent(), result,
						1);
			}
	 }
	 
	 public void asyncResult(CmdOutputData output, IMmlSession session) {
			// Sequence -1 marks the start of an asynchronous command, which gets a topic
			// subscription and a progress bar before the command is executed again with the run's
			// random code.
			if(output.getCmdResponse().getSequence() == -1){
				asynCmdStopButton.setEnabled(true);
				try {
					String mml = StringUtils.isNotBlank(hideMMLStr)?hideMMLStr:inputMMLStr;
					int count = 0;
					String randomCode = output.getCmdResponse().getAttribute("ASYN_CMD_RANDOM_CODE").toString();
					// The topic combines the session id and the response's random code. Example:
					// session 42 with code "r7" gives "ASYNC_MAIL42_r7".
					String topic = "ASYNC_MAIL" + Long.toString(session.getSessionId()) + "_" + randomCode;
					AsyncReceiver receiver = ServiceAccess.getMessageService().registAsyncReceiverDyn(301, topic,
							 new AsyncMessageListener(mml, topic, count, time));
					receiveListenerMap.put(topic, receiver);
					asynCmdStopButton.putClientProperty("AsyncReceiver", topic);
					cmdExecuteButton.setEnabled(false);
					asyButtonFlag = true;
					RunningCmdManager.getRunningCmdManager().addCmd(time);
					IProgressBar bar =  (MMLLoadToolService.getMainFrameService()).addProgressBar(
							TerminalUtils.getClientViewId(), TerminalUtils.getGuiLabel("CMD_RUNNING"));
					bar.setPercentMode();	
					bar.start();		        
					// The bar starts at 1% so progress shows before the first packet arrives.
					bar.setPercent(0.01);	
					RunningCmdManager.getRunningCmdManager().addCmdProgress(time, bar);
			        sendMessage(WsfTopoCmp.getInstance().getCmpID(),
									       1, null);				    
				    sendMessage(WsfCmdHistoryCmp.getInstance().getCmpID(),
										       2, null);	
										       
				    // output is replaced by this execution's result, which the timeout and history
				    // steps below then use.
				    output = executor.execute(inputMMLStr, session, TerminalUtils.getContainerComponent(), randomCode);
				    Integer countStr = (Integer)output.getCmdResponse().getAttribute("ASYN_CMD_NE_COUNT");
				    if(countStr != null){
				    	count = countStr.intValue();
				    }
					// A non-zero result code or a positive ASYN_CMD_NE_COUNT undoes the setup: the
					// run, its bar and the subscription are removed and the buttons, topology and
					// history are released.
					if(output.getCmdResponse().getResultCode() != 0 || count > 0){
				    	RunningCmdManager.getRunningCmdManager().removeCmd(time);
				    	bar = RunningCmdManager.getRunningCmdManager().getCmdProgress(time);
				    	if (bar != null) {
				    		RunningCmdManager.getRunningCmdManager().removeCmdProgress(time);
				    		bar.finish();
				    	}
				    	
						ServiceAccess.getMessageService().deRegistAsyncReceive(receiver);
					    cmdExecuteButton.setEnabled(true);
					    asynCmdStopButton.setEnabled(false);
					    asyButtonFlag = false;
					    receiveListenerMap.remove("ASYNC_MAIL" + Long.toString(session.getSessionId()) + "_" + randomCode);
					    sendMessage(WsfTopoCmp.getInstance().getCmpID(),
								       0, null);
						sendMessage(WsfCmdHistoryCmp.getInstance().getCmpID(),1, null);
				    }
					logger.info("JMS_TOPIC " + topic + " mml " + mml);
				} catch (JMSException ex) {
					resumeGui();				
					logger.error("JMSException on AsyncCmd", ex);
				} catch (DispException ex) {
					logger.error("DispException on AsyncCmd", ex);
				} catch (CLISException ex) {
					logger.error("CLISException on AsyncCmd", ex);
				} 
			}
			
			// On a timeout, including a missing session, only the timeout property change fires
			// and nothing is recorded.
			if (checkSessionTimeout(output, session)) {
			    MessageDispatcher.getInstance().getPropertyChangeSupport().firePropertyChange(
		        		"csp.mml.wsf.mml.sesson.timeout", false, true);
				return;
			}
		
			
			if(output != null){
				// An asynchronous start is recorded in history as asynchronous and goes no
				// further; results arrive through the listener.
				if (output.getCmdResponse().getSequence() == -1) {
					String mml = StringUtils.isNotBlank(hideMMLStr)?hideMMLStr:inputMMLStr;
					recordHisotryCmd(mml, output, session_netypeId,time,true);
					return;
				}				

				if (inputMMLStr == null) {
					return;
				}

				if (output.getCmdResponse().getResultCode() == 0)
		         {
					int cmdno = output.getCmdResponse().getCmdno();
					if(cmdno > 0)
					{
				        String moi = null;
						try
						{
							// The MOI for the command lookup is the OMM MOI unless an EMS id is
							// present and the OMM MOI is blank or LOCAL_MOI, in which case the EMS
							// id is used.
							if(output.getEmsid() == null || output.getEmsid().equals(""))
							{
								moi = output.getOmmMoi();
							}
							else 
							{
								if(output.getOmmMoi() == null || output.getOmmMoi().equals("") || output.getOmmMoi().equals("LOCAL_MOI"))
								{
									moi = output.getEmsid();
								}
								else
								{
									moi = output.getOmmMoi();
								}
							}
							CmdInfo cmdinfo = ImplCfgReaderService.getInstance().getCmdInfo(moi, cmdno);			
							
							// The extension key is the command number, an underscore and the
							// uppercased command name. Example: 12 and "lst user" give "12_LST
							// USER".
							String extensType = cmdno + "_" + cmdinfo.getCmdGeneralInfo().getCommandName().toUpperCase();
				
							ITopoTreeFocus icontroller = (ITopoTreeFocus)ExtensionAdaptor.getPreciseExtension(ITopoTreeFocus.ROLE, extensType);
							if(icontroller != null)
							{
								ResourceData nodeData[] = icontroller.createTreeSelection(new CmdSelectData(inputMMLStr,cmdno));
								MessageDispatcher.getInstance().getPropertyChangeSupport().firePropertyChange(
										"csp.mml.wsf.mml.cmdtree.itopoTreeFocus", null, nodeData); 					
							}
						}
						catch (CLISException e)
						{
							logger.info("CLISException",e);
						}
					}
					else{
						logger.info("ITopoTreeFocus cmdno error: cmdno= " + cmdno + "cmdName= " + inputMMLStr);
					}
		         }
				
		        // A response flagged IS_SWITCH marks the session as switched and fires the command
		        // tree focus change with the output.
		        if(output.getCmdResponse().getAttribute("IS_SWITCH") != null){
		        	DefaultMmlSessionImpl clientSession = (DefaultMmlSessionImpl)sessionManager.getSession("csp.mml.wsf.terminal");
		        	clientSession.setSecondSwitch(true);
		            MessageDispatcher.getInstance().getPropertyChangeSupport().firePropertyChange(
			        		"csp.mml.wsf.mml.cmdtree.fouce.changed", null, output);			        	   	
		        }
		        
				// A PessKey of 2 suppresses the response property change.
				if (((ImplWsfCmdResponse) output.getCmdResponse()).getPessKey() != 2)
					MessageDispatcher.getInstance().getPropertyChangeSupport().firePropertyChange(
				       		"csp.mml.wsf.mml.response", null, output);

			    // 判断mml编辑框中的命令与执行的命令是否一致，如果不一致，将其设为原始命令
				
				if (StringUtils.isNotBlank(original) && !original.equals(getInputMml())) {
					setInputMml(original);
				}
				
				logger.info("begin to set output when excute mml");

				 String mml =StringUtils.isNotBlank(hideMMLStr) ? hideMMLStr: inputMMLStr;
			    if (inputMMLStr == null) {
			      return;
			    }

				// EXEMML holds the command name taken from the displayed MML.
				output.getCmdResponse().setAttribute("EXEMML", MMLUtil.getMMLName(mml));
			    outputExecuteResult(mml, output, time, null);
			    logger.info("end of set output when excute mml");
			
			    logger.info("begin to record history when excute mml");
			    // History is recorded after the result output, using the netype captured at
			    // execution.
			    recordHisotryCmd(mml, output, session_netypeId,time,false);
			    logger.info("end of record history when excute mml");
			    
			    //把最后一次执行时间赋值给结果窗口
			    WsfResultTableCmp.getInstance().setLastExecuteTime(time);
			}
			

	 }
	 
	 /**
	  * Running state enables stop and disables execute and sends operation 1 to topology and 2 to
	  * history; idle state does the reverse with operations 0 and 1.
	  */
	 public void cmdRunningState (boolean isRunning) {
		 try {
			 if (isRunning) {
				 asynCmdStopButton.setEnabled(true);
				 cmdExecuteButton.setEnabled(false);
				 sendMessage(WsfTopoCmp.getInstance().getCmpID(),
						 1, null);				    
				 sendMessage(WsfCmdHistoryCmp.getInstance().getCmpID(),
						 2, null);	
			 } else {
				 asynCmdStopButton.setEnabled(false);
				 cmdExecuteButton.setEnabled(true);
				 sendMessage(WsfTopoCmp.getInstance().getCmpID(),
						 0, null);
				 sendMessage(WsfCmdHistoryCmp.getInstance().getCmpID(),
						 1, null);
			 }
		} catch (DispException e) {
			logger.error("DispException on cmdRunningState", e);
		}
		 catch (CLISException e) {
				logger.error("CLISException on cmdRunningState", e);
		    }
	 }

}
