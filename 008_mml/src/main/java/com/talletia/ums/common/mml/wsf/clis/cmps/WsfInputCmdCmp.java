/*
 * Runs the MML command-line text box: as the user types, the text before the caret is matched
 * against the current command list (all-digit input through CmdTipHelpTool by number, other input
 * by command name and then parameter names or values), and the matches are shown in a popup list
 * near the caret. Picking an entry with Enter or a left double click either selects a command,
 * which is pushed to other components through message dispatch, or writes a parameter name or
 * value into the text. Other components call executeMsg to replace the text, read it with newlines
 * removed, or set the command code that paramTip falls back to. The command list is loaded from
 * the command tree when the singleton is built and replaced whenever the tree-model-changed
 * property fires. The key handler, the popup helpers and the insertion methods all share popup,
 * curCmdList and textArea.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.ntool.base.ui.component.JMaxTextArea;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.api.ICommandNodeData;
import com.talletia.ums.common.mml.wsf.clis.cmps.tip.CmdTipHelpTool;
import com.talletia.ums.common.mml.wsf.clis.cmps.tip.PopupListCellRenderer;
import com.talletia.ums.common.mml.wsf.clis.gui.InParamFactory;
import com.talletia.ums.common.mml.wsf.clis.gui.InputParamInterface;
import com.talletia.ums.common.mml.wsf.clis.gui.ListPopup;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.guictrl.panel.WsfLeftPanel;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

public class WsfInputCmdCmp extends BaseComponent{
	
	private static final long serialVersionUID = 697156876423776336L;

	/**
	 * Operation IDs read from GuiMessage.getOperateID() in executeMsg; any other ID does nothing
	 * and returns null.
	 */
	public static final int OPTID_RESET_CONTENT = 0;
	public static final int OPTID_GET_MML_CONTENT = 1;
	public static final int OPTID_GET_MML_CMDCODE = 2;
	
	/**
	 * Set by getInstance and cleared by destory, so the next getInstance call builds and
	 * initialises a fresh component.
	 */
	private static WsfInputCmdCmp instance = null;
	public JTextArea textArea = null;
	/**
	 * Command code stored by executeMsg operation 2; paramTip uses it only when no command matched
	 * and the value is above zero.
	 */
	private int restHistoryCmdcode = 0;
	private MPPrn mPrn = new MPPrn(WsfInputCmdCmp.class.getName());
	
	// 当前命令树中所有命令生成的列表，初始化时已经在构造函数中初始化
	private ArrayList curCmdList = getInitCmdList();
	
	protected static final DebugPrn logger = new DebugPrn(WsfInputCmdCmp.class.getName());
	
	/**
	 * Created on first use by getPopup and reused after that; null until the first match is shown,
	 * and the key handlers test for null before touching it.
	 */
	private ListPopup popup = null;
	
	/**
	 * Passed to the JMaxTextArea constructor in init.
	 */
	private static final int MAX_LENGTH = 5000;
	/**
	 * Overwritten by paramTip with the name of the first matched command.
	 */
	private String cmdName = "";
	
	private DebugPrn dMsg = new DebugPrn(WsfInputCmdCmp.class.getName());
	
	/**
	 * Synchronized lazy singleton: the constructor runs the curCmdList field initializer, which
	 * asks the command tree for its list, and init builds the UI afterwards, so the command tree
	 * must already answer messages at that point.
	 */
	public static synchronized BaseComponent getInstance(){
		if(instance == null){
			logger.debug(WsfInputCmdCmp.class + " Inital Start ...");
			instance = new WsfInputCmdCmp();
			instance.init();
			logger.debug(WsfInputCmdCmp.class + " Inital Complete.");
		}
		return instance;
	}
	
	
	/**
	 * Sends operation 3 to the command tree and casts the reply to ArrayList; a DispException is
	 * rethrown unchecked, so a failed lookup makes construction, and therefore getInstance, fail.
	 */
	private ArrayList getInitCmdList(){
		try{
			// 3: 获取命令树的命令节点列表
			return (ArrayList)sendMessage( WsfCmdTreeCmp.getInstance().getCmpID(), 3, null);
		}catch(DispException e){
			throw new RuntimeException("Exception on get command list of command tree",e);
		}
	}
	
	
	/**
	 * Builds the text area with word wrap and key, focus and mouse listeners, puts it in a scroll
	 * pane, then registers for tree-model changes; getInstance calls it exactly once per instance.
	 */
	public void init(){
		textArea = new JMaxTextArea( MAX_LENGTH );
		textArea.setWrapStyleWord(true);
		textArea.setEditable(true);
		textArea.setForeground(Color.BLACK);
		textArea.setBackground(Color.WHITE);
		textArea.setLineWrap(true);//设置长度自动换行
		textArea.addKeyListener(new KeyHandler());
		// Losing focus hides any visible popup so it is not left floating over other components.
		textArea.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent e){
				if(popup != null && popup.isVisible()){
					popup.hide();
				}
			}
		});
		
		//鼠标选择命令后，光标移开时，候选框消失
		textArea.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent e) {
				
			}

			public void mouseEntered(MouseEvent e) {
	
			}

			public void mouseExited(MouseEvent e) {
				
			}

			public void mousePressed(MouseEvent e) {
				
			}
			/**
			 * 光标移开时，候选框消失
			 */
			public void mouseReleased(MouseEvent e) {
				if(popup != null && popup.isVisible()){
					popup.hide();
				}
			}
			
		});
		
		this.setLayout(new BorderLayout());

		JScrollPane scrollPane = new JScrollPane(textArea);
		this.add(scrollPane, BorderLayout.CENTER);
		Dimension minSize = textArea.getMinimumSize();
		Insets insets = scrollPane.getInsets();
		// Minimum size is the text area's own minimum plus the scroll pane's insets on each side,
		// so the border never squeezes the text area below its minimum.
		this.setMinimumSize(new Dimension((int) minSize.getWidth() + insets.left + insets.right,
				(int) minSize.getHeight() + insets.top + insets.bottom));
		
		
		installListeners();
	}
	
	// 安装监听器
	private void installListeners(){
		// Whenever the command tree model changes, the new list replaces curCmdList, so later
		// matching runs against the updated tree.
		MessageDispatcher.getInstance().getPropertyChangeSupport().addPropertyChangeListener( 
				 "csp.mml.wsf.mml.cmdtree.model.changed", 
				 new PropertyChangeListener(){
		
					public void propertyChange(PropertyChangeEvent evt) {
						onTreeModelChanged( evt );
					}
				}		
			);
	}
	
	
	/**
	 * A null event is ignored; the new value is cast to ArrayList and its items are later cast to
	 * ICommandNodeData by getHeadMatchedCmdsName.
	 */
	private void onTreeModelChanged( PropertyChangeEvent evt ){
		if( evt != null ){
			curCmdList = (ArrayList)evt.getNewValue();
		}
	}
	
	/**
	 * The target component is looked up by the message's GUI object ID and must be a
	 * WsfInputCmdCmp, otherwise a DispException is thrown before any operation runs.
	 */
	public Object executeMsg( GuiMessage msg )throws DispException{
		int cmpID = msg.getGuiObjectID();
		int opID = msg.getOperateID();
		Object[] params = msg.getParams();
		
		BaseComponent cmp = MessageDispatcher.getInstance().getCmp(cmpID);
		if( cmp == null ){
			throw new DispException("Message error,operate component is null!");
		}
		
		//check
		if( !(cmp instanceof WsfInputCmdCmp)){
			throw new DispException("Message error,operate cmp type error!");
		}
		
		switch( opID ){
		case OPTID_RESET_CONTENT:
			// params[0] is required here; its toString() becomes the whole text and the caret
			// moves to the end.
			String str = params[0].toString();
			textArea.setText(str);
			//光标停留在文本框中的末尾
			textArea.setCaretPosition(textArea.getText().length());
			textArea.revalidate();
			textArea.repaint();
			break;
		case OPTID_GET_MML_CONTENT:
			if( textArea.getText() != null && textArea.getText().length() > 0 ){
				// Newlines are removed so wrapped or multi-line input is returned as one command
				// string; empty text returns null through the shared return below.
				return textArea.getText().replaceAll("\n", "");
			}
			break;
		case OPTID_GET_MML_CMDCODE:
			// params[0] must be an Integer, otherwise the cast throws ClassCastException.
			restHistoryCmdcode = ((Integer)params[0]).intValue();
			break;
		}
		return null;
	}
	/**
	 * Clears only the static reference; the listener registered in installListeners stays attached
	 * to the dispatcher.
	 */
	public void destory() {
		instance = null;
	}
	
	/**
	 * Drives the popup from the keyboard: keyPressed handles navigation while the popup is visible
	 * and Tab while it is hidden, keyReleased refreshes the matches after ordinary typing.
	 */
	private class KeyHandler extends KeyAdapter{
		public void keyPressed(KeyEvent e){
			// While the popup is visible each handled key is consumed, so the arrows move the list
			// selection instead of the caret, and Enter does not insert a newline.
			if(popup != null && popup.isVisible()){
				switch(e.getKeyCode()){
					case KeyEvent.VK_DOWN:		//下移指针
						popup.selectNext();
						e.consume();
						break;
					// Home and Tab both only close the popup.
					case KeyEvent.VK_HOME:
					case KeyEvent.VK_TAB:
						popup.hide();	//按下TAB,关闭候选框
						e.consume();
						break;
					case KeyEvent.VK_UP:		//上移指针
						popup.selectPre();
						e.consume();
						break;
					case KeyEvent.VK_ESCAPE:	//隐藏
						popup.hide();
						e.consume();
						break;
					// Enter hides the popup and applies the selected entry through
					// dealWithMouseAndKey.
					case KeyEvent.VK_ENTER:		//回车
						popup.hide();
						WsfInputCmdCmp.this.dealWithMouseAndKey();
						e.consume();
						break;
					case KeyEvent.VK_RIGHT:
					case KeyEvent.VK_LEFT:
						popup.hide();
						e.consume();
						break;
				}
			}else{
				// With no popup showing, Tab opens it for the text before the caret; the key is
				// consumed only when something matched, so a Tab character is inserted when
				// nothing did.
				if(e.getKeyCode() == KeyEvent.VK_TAB){
					String input = textArea.getText(); 
					input = input.substring(0, textArea.getCaretPosition()).trim();
					Vector<Object> returnVec = null;
					try{
						// Input that parses as an int is matched by number through CmdTipHelpTool;
						// anything else, including the empty string, throws NumberFormatException
						// and falls back to name matching.
						Integer.parseInt(input);
						returnVec = CmdTipHelpTool.getHeadMatchedCmdsNum(curCmdList, input.length(), input);
					}catch(NumberFormatException e1){
						returnVec = getHeadMatchedCmdsName(input);
					}
					if(returnVec.size() > 0){
						popup(returnVec);
						e.consume();
					}				
				}
			}
		}
		public void keyReleased(KeyEvent e){
			// This early return applies only once a popup exists and is hidden; navigation, Shift,
			// Home, Enter and F1 to F24 then leave it closed, while every other key goes on to the
			// matching below.
			if(popup != null && popup.isVisible() == false ){ // 候选框未显示时，导航键和功能键不触发提示
				if(e.getKeyCode() == KeyEvent.VK_LEFT){
					return;
				}else if(e.getKeyCode() == KeyEvent.VK_RIGHT){
					return;
				}else if( e.getKeyCode() == KeyEvent.VK_TAB ){
					return;
				}else if( e.getKeyCode() == KeyEvent.VK_ESCAPE ){
					return;
				}else if( e.getKeyCode() == KeyEvent.VK_SHIFT ){
					return;
				}else if( e.getKeyCode() == KeyEvent.VK_HOME ){
					return;
				}else if( KeyEvent.VK_F1 <= e.getKeyCode() && e.getKeyCode() <= KeyEvent.VK_F24){
					return;
				}else if(e.getKeyCode() == KeyEvent.VK_ENTER){
					return;
				}else if(e.getKeyCode() == KeyEvent.VK_UP){
					return;
				}
				else if(e.getKeyCode() == KeyEvent.VK_DOWN){
					return;
				}
			}
			
			// 根据获取的关键字顶部匹配命令,若匹配到的项不属于0,则显示候选框
			if(popup != null && popup.isVisible() ){
				if( popup.isVisible() ){
					switch(e.getKeyCode()){
						case KeyEvent.VK_UP:		//上移指针
							break;
						case KeyEvent.VK_DOWN:
							break;
						case KeyEvent.VK_ESCAPE:	//隐藏
							break;
						case KeyEvent.VK_ENTER:		//回车
							break;
						case KeyEvent.VK_TAB:		//TAB键
							break;
						default:
							popup.hide();
							e.consume();
							String input = textArea.getText(); 
							input = input.substring(0, textArea.getCaretPosition()).trim();
							Vector<Object> returnVec = null;
							try{
								Integer.parseInt(input);
								returnVec = CmdTipHelpTool.getHeadMatchedCmdsNum(curCmdList, input.length(), input);
							}catch(NumberFormatException e1){
								returnVec = getHeadMatchedCmdsName(input);
							}
							
							if(returnVec.size() > 0){
								popup(returnVec);
								e.consume();
							}
							break;
					}
				}
			}else{
				// 根据获取的关键字顶部匹配命令,若匹配到的项不属于0,则显示候选框
				String input = textArea.getText(); 
				input = input.substring(0, textArea.getCaretPosition()).trim();
				
				if(!input.equals("")){
					Vector<Object> returnVec = null;
					try{
						Integer.parseInt(input);
						returnVec = CmdTipHelpTool.getHeadMatchedCmdsNum(curCmdList, input.length(), input);
					}catch(NumberFormatException e1){
						returnVec = getHeadMatchedCmdsName(input);
					}
					if(returnVec.size() > 0){
						popup(returnVec);
						e.consume();
					}
				}
			}
		}
	}
	
	/**
	 * Reuses or creates the popup with the new entries and shows it relative to the caret; the
	 * elapsed time is reported through mPrn.
	 */
	private void popup(Vector<Object> returnVec)  {
		mPrn.mpInfo("uca.mml.cmd.panel.tip.open","cmd_panel_tip_open",
				2,"cmd panel tip open begin");
		long startTime = System.currentTimeMillis();

		// 在光标处显示匹配的命令列表
		popup = getPopup(returnVec);

		Point showPoint = CmdTipHelpTool.getInputLocation( textArea );
		int rows = 0;
		try {
			Rectangle rec = textArea.modelToView(textArea.getCaretPosition());
			// rows is the caret's visual line counted from one: with a caret rectangle at y 32 and
			// height 16, rows is 32/16 + 1 = 3; if the caret position cannot be mapped, one row is
			// assumed.
			rows = rec.y / rec.height + 1;
		} catch (BadLocationException e) {
			rows = 1;
		}
		// The vertical position is the input location's y minus 208 plus 17 per row, so with rows
		// 3 the popup's y is the input y minus 157.
		popup.show((int)showPoint.getX(), (int)showPoint.getY() - 208 + rows*16 + rows);
		
		mPrn.printStats("uca.mml.cmd.panel.tip.open",
				String.valueOf(System.currentTimeMillis() - startTime));
	}
	
	/**
	 * 根据传入的匹配字符串“match”筛选当前命令列表获得满足命令名称或编号的前部分字符串等于输入字符串“match”的所有命令节点
	 */
	private Vector<Object> getHeadMatchedCmdsName(String match){
		// originalText and tempMatch keep the raw input, while match becomes the cleaned command
		// name compared against curCmdList.
		String originalText = match;
		String tempMatch = match;
		// After CmdTipHelpTool extracts the name, newlines, tabs and carriage returns are removed,
		// runs of blanks are merged, and one trailing ';' is dropped.
		match = CmdTipHelpTool.getCmdName(match);
		Vector<Object> rtnVec = new Vector<Object>();
		if(match != null && match.trim().length() > 0){
			if(match.indexOf("\n") != -1){
				match = match.replaceAll("\\n", "");
			}
			if(match.indexOf("\t") != -1){
				match = match.replaceAll("\\t", "");
			}
			if(match.indexOf("\r") != -1){
				match = match.replaceAll("\\r", "");
			}
			match = TerminalUtils.mergeBlanks( match.trim() );
			if( match.endsWith(";")){
				match = match.substring(0, match.length()-1);
			}
		}
		int size = curCmdList.size();
		ICommandNodeData node = null;
		for(int i = 0; i < size; i++){
			node = (ICommandNodeData)curCmdList.get(i);
			String cmd = node.getCmdName();
			// A node matches when the cleaned name is empty or is a case-insensitive prefix of the
			// command name; once the raw input contains ':', only an exact, case-insensitive name
			// match is kept, because parameter entry has started.
			if(match == null  ||  match.trim().length() == 0
				|| cmd.trim().toUpperCase().startsWith(match.trim().toUpperCase() )
				|| cmd.trim().toUpperCase().equals(match.trim().toUpperCase())
				){
				// 获取匹配的命令列表
				if(tempMatch.indexOf(":") != -1){
					if(cmd.trim().toUpperCase().equals(match.toUpperCase())){
						rtnVec.add(node);
					}
				}else{
					rtnVec.add(node);
				}
			}
		}
		// With no matches an empty list is returned; otherwise the raw input decides between a
		// value tip after '=', a parameter tip, and the plain command list.
		if( rtnVec.size() == 0 ){ // 命令行匹配不对，返回空列表
			return rtnVec;
		}else if( tempMatch.endsWith( ";" ) ){// 命令行的最后一个字符是”；“时，去掉后再提示
				tempMatch = tempMatch.substring(0, tempMatch.length()-1);
				// 参数名后跟“=”时提示参数值
				if(tempMatch.endsWith("=")){
					return paramValueTip(tempMatch, rtnVec);
				}
				// With a trailing ';', a single matching command is enough to go to parameter tips
				// even without ':'; without ';' (below), parameter tips need ':'.
				if(rtnVec.size() == 1 || tempMatch.indexOf(":") != -1){ // 只匹配到一条命令，或命令行已经达到参数输入阶段
					if(tempMatch.endsWith(",") || tempMatch.endsWith(":")){
						if(originalText.endsWith(";")){
							originalText = originalText.substring(0, originalText.length()-1);
						}
						return paramTip(originalText,rtnVec,match);
					}else{
						return paramTip( tempMatch, rtnVec,match);
					}
				}
				return rtnVec;
			}else{
				// 参数名后跟“=”时提示参数值
				if(tempMatch.endsWith("=")){
					return paramValueTip(tempMatch, rtnVec);
				}
				// 命令行已经达到参数输入阶段,需要提示相关信息
				if(tempMatch.indexOf(":") != -1){ // 命令行已经达到参数输入阶段
					if(tempMatch.endsWith(",") || tempMatch.endsWith(":")){
						if(originalText.endsWith(";")){
							originalText = originalText.substring(0, originalText.length()-1);
						}
						return paramTip(originalText, rtnVec, match);
					}else{
						return paramTip(tempMatch, rtnVec, match);
					}
				}
				return rtnVec;
			}
	}
	
	/* 给参数值提示 */
	private Vector paramValueTip(String tempMatch, Vector rtnVec){
		// The parameter name lies between the last ',' (or, if there is none, the last ':') and
		// the last '='; for "X:A=1,B=" that is "B".
		String paraName = null;
		if(tempMatch.lastIndexOf(",") != -1){
			paraName = tempMatch.substring(tempMatch.lastIndexOf(",") + 1, tempMatch.lastIndexOf("="));
		}else{
			paraName = tempMatch.substring(tempMatch.lastIndexOf(":") +1, tempMatch.lastIndexOf("="));
		}
		// The code comes from the first matched command before the vector is cleared, so the same
		// vector is returned empty when the command info is missing, no parameter name matches or
		// the lookup fails.
		int cmdCode = ((ICommandNodeData)rtnVec.get(0)).getCmdCode();
		rtnVec.clear();
		try{
			ManagedElementInfo[] neInfos = WsfCmdTreeCmp.getInstance().neInfos;
			CmdInfo cmdInfo = null;
			if( cmdCode > 0 ){
				cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(neInfos,cmdCode);
			}
			if( cmdInfo != null ){
				IParaDef[] inputParamDef = cmdInfo.getAllCmdInputParaInfo();
				int length = inputParamDef.length;
				IParaDef tmpParam = null;
				for( int i = 0; i < length; i++ ){
					tmpParam = inputParamDef[i];
					// 不区分大小写
					if(tmpParam.getName().toUpperCase().equals(paraName.toUpperCase())){
						return CmdTipHelpTool.getParaValue(tmpParam, rtnVec);
					}
				}
				return rtnVec;
			}
		}catch(CLISException e1){
			logger.error("Excpetion on get command information by code:"+cmdCode,e1);
		}

		return rtnVec;
	}

	private Vector paramTip(String tempMatch,Vector rtnVec,String match){
		// 解析命令行输入的命令参数,如果已经存在则不返回参数信息
		List paramList = parseInputParam(tempMatch);
		// paramList holds the tokens already typed after ':', and tempStr the partial name at the
		// end of the line, or null when the line ends with ',' or has no trailing token.
		String tempStr = isInputParam( tempMatch );
		if(rtnVec.size() > 0){
			int cmdCode = ((ICommandNodeData)rtnVec.get(0)).getCmdCode();
			cmdName = ((ICommandNodeData)rtnVec.get(0)).getCmdName();
			// While the cleaned name is shorter than the first command's name the user is still
			// typing the command, so the command list is returned unchanged.
			if(match.length() < cmdName.length()){
				return rtnVec;
			}
		
			// From here the vector is refilled with parameter entries from InParamFactory, so the
			// popup switches from commands to parameters.
			rtnVec.clear();
			try{
				ManagedElementInfo[] neInfos = WsfCmdTreeCmp.getInstance().neInfos;
				CmdInfo cmdInfo = null;
				if( cmdCode > 0 ){
					cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(neInfos,cmdCode);
					logger.info("Get cmdInfo which name is:" + cmdInfo.getCmdGeneralInfo().getCommandName());
				}
				if( cmdInfo != null ){
					IParaDef[] inputParamDef = cmdInfo.getAllCmdInputParaInfo();
					int length = inputParamDef.length;
					IParaDef tmpParam = null;
					for( int i = 0; i < length; i++ ){
						tmpParam = inputParamDef[i];
						// Void parameters and those with display type 1 are never offered; with a
						// partial name, only parameters whose upper-case name starts with it are
						// kept.
						if( tempStr != null ){
							// 显示类型1的参数不提示
							if(!tmpParam.isVoid() &&
									tmpParam.getDisptype() != 1){ 
								if( tmpParam.getName().toUpperCase().startsWith( tempStr ) ){
									// 如果参数已经输入则跳过之
									if( paramList.contains( tmpParam.getName().toUpperCase() ) ){
										// parseInputParam also collects the partial name being
										// typed, so a listed parameter is still offered when it
										// equals that partial name exactly; any other
										// already-entered parameter is skipped.
										if(tempStr.toUpperCase().equals(tmpParam.getName().toUpperCase() )){
											rtnVec.add( InParamFactory.create(neInfos, tmpParam, null, cmdInfo) );
										}
									}else{
										rtnVec.add( InParamFactory.create(neInfos, tmpParam, null, cmdInfo) );
									}
								}
							}
						}else{
							// With no partial name, every offerable parameter that does not
							// already appear in the line is listed.
							if(!tmpParam.isVoid() &&
									tmpParam.getDisptype() != 1){ 
								// 如果参数已经输入则跳过之
								if( !paramList.contains( tmpParam.getName().toUpperCase() ) ){
									rtnVec.add( InParamFactory.create(neInfos, tmpParam, null, cmdInfo) );
								}
							}
						}
					}
				}
			}catch(CLISException e1){
				logger.error("Excpetion on get command information by code:"+cmdCode,e1);
			}
		}else if(rtnVec.size() == 0 && restHistoryCmdcode > 0){
			try{
				ManagedElementInfo[] neInfos = WsfCmdTreeCmp.getInstance().neInfos;
				CmdInfo cmdInfo = null;
				if( restHistoryCmdcode > 0 ){
					logger.info("Try to get cmdInfo for cmdCode:" + restHistoryCmdcode );
					cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(neInfos,restHistoryCmdcode);
					logger.info("Get cmdInfo which name is:" + cmdInfo.getCmdGeneralInfo().getCommandName());
				}
				
				
				if(match.toUpperCase().equals(cmdInfo.getCmdGeneralInfo().getCommandName())){
					IParaDef[] inputParamDef = cmdInfo.getAllCmdInputParaInfo();
					int length = inputParamDef.length;
					IParaDef tmpParam = null;
					for( int i = 0; i < length; i++ ){
						tmpParam = inputParamDef[i];
						if( tempStr != null ){
							if(!tmpParam.isVoid() &&
									tmpParam.getDisptype() != 1){ 
								if( tmpParam.getName().toUpperCase().startsWith( tempStr ) ){
									// 如果参数已经输入则跳过之
									if( paramList.contains( tmpParam.getName().toUpperCase() ) ){
										if(tempStr.toUpperCase().equals(tmpParam.getName().toUpperCase())){
											rtnVec.add( InParamFactory.create(neInfos, tmpParam, null, cmdInfo) );
										}
									}else{
										rtnVec.add( InParamFactory.create(neInfos, tmpParam, null, cmdInfo) );
									}
								}
							}
						}else{
							if(!tmpParam.isVoid() &&
									tmpParam.getDisptype() != 1){ 
								// 如果参数已经输入则跳过之
								if( !paramList.contains( tmpParam.getName().toUpperCase() ) ){
									rtnVec.add( InParamFactory.create(neInfos, tmpParam, null, cmdInfo) );
								}
							}
						}
					}
				}
			}catch(CLISException e1){
				logger.error("Excpetion on get command information by code:"+restHistoryCmdcode,e1);
			}
		}

		return rtnVec;
	}
	
	/**
	 * The popup and its double-click listener are built once; later calls only replace the list
	 * data.
	 */
	private ListPopup getPopup(Vector v){
		if(popup == null){
			popup = new ListPopup(v, textArea);
			popup.setCellRenderer(new PopupListCellRenderer());
			popup.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					// Only a left-button double click applies the selection, the same as Enter in
					// the key handler.
					if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
						dealWithMouseAndKey();
					}
				}
			});

		}else{
			popup.setListData(v);
		}
		return popup;
	}
	
	/**
	 * Acts on the type of the selected entry: a command node syncs the other components, a
	 * parameter entry replaces the name being typed, and a String is written in as a parameter
	 * value.
	 */
	public void dealWithMouseAndKey(){
		popup.hide();

		if( popup.getSelectedValue()  instanceof  ICommandNodeData){
			ICommandNodeData node =  (ICommandNodeData)popup.getSelectedValue();
			if(node != null){
				snychronizeComponent( node );
			}
		}else if( popup.getSelectedValue()  instanceof  InputParamInterface){
			InputParamInterface node = (InputParamInterface)popup.getSelectedValue();
			appendText(node);
			
		}else if( popup.getSelectedValue()  instanceof String){ // 代表参数值录入
			// The caret index refers to the raw text but is used against the blank-merged copy, so
			// it is clamped to that copy's length below.
			int index = textArea.getCaretPosition();
			String front = "";
			String back = "";
			String text = TerminalUtils.mergeBlanks(textArea.getText());
			// When the merged text ends with ';' and the caret lies past its end, the ';' is
			// dropped and the value is appended after the whole text; otherwise everything after
			// the last '=' before the caret is replaced.
			if(text.endsWith(";") && text.length() < index){
				text = text.substring(0, text.length()-1); // 去掉结束标志";"
				front = text;
				back = "";
			}else{
				if(index > text.length()){
					index = text.length();
				}
				front = text.substring(0, index);
				back = text.substring(index, text.length());
				// For "X:A=ab" with the caret at the end and the value v selected, front becomes
				// "X:A=" and back is empty, giving "X:A=" plus the parsed v plus ';'.
				front = front.substring(0, front.lastIndexOf("=")+1);	// 命令参数值前半段
			}
			textArea.setText("");
			textArea.append(front+CmdTipHelpTool.parseStringToCmd((String)popup.getSelectedValue())+back);
			// An empty back means the value ended the command, so ';' is appended and the caret
			// moves to the end; otherwise the caret returns to its old index.
			if(back.equals("")){
				textArea.append(";");
				textArea.setCaretPosition(textArea.getText().length());
			}else{
				textArea.setCaretPosition(index);
			}
		}
	}
	
	/**
	 * Sends the seven numbered messages in order, each inside its own try so a failure is logged
	 * and the remaining steps still run.
	 */
	private void snychronizeComponent(ICommandNodeData node){
			try{
				mPrn.mpInfo("uca.mml.cmd.panel.tip.select","cmd_panel_tip_select",
						2, "cmd panel tip select begin");
				long startTime = System.currentTimeMillis();

				String cmdName = node.getCmdName();
				int cmdCode = node.getCmdCode();
				String html = node.getHtmlPage();
		
				//1 同步命令树列表的选择，参数：命令名称
				try{
					// Operation codes here follow the target components' message handling; each
					// step's comment names its purpose and arguments.
					sendMessage( WsfCmdTreeCmp.getInstance().getCmpID(),
							8, 
							new Object[]{cmdName} );
				}catch( DispException e ){
					logger.error("Select Command Node ["+node+"] in the Command Tree Error"  , e);
				}
				//2 切到命令树面板去，参数：命令树面板对象
				try{
					sendMessage( WsfGuiFrame.getInstance().getCmpID(), 0, new Object[]{ new Integer(WsfLeftPanel.getInstance().getCmpID()) });
				}catch( Exception e ){
					logger.error("Fail to Move Commond Tree Component to the Front", e);
				}
				//3 添加关键字到命令列表中，参数：命令名称，命令编码
				try{
					sendMessage( WsfRunCmdCmp.getInstance().getCmpID(),
							5, 
							new Object[]{ cmdName, new Integer(cmdCode) });
				}catch( DispException e ){
					logger.error("Exception on send message to add items to command comboBox", e);
				}
				//4 重设命令参数录入框面板，参数：命令编码
				try{
					sendMessage( WsfInputParamCmp.getInstance().getCmpID(),
							2, 
							new Object[]{ new Integer(cmdCode) });
				}catch( DispException e ){
					logger.error("Exception on send message to reset command parameter panel", e);
				}
				
				//5 同步参数框与命令行，参数：无
				try{
					sendMessage( WsfInputParamCmp.getInstance().getCmpID(),
							5, null);
				}catch( DispException e ){
					logger.error("Exception on send message to synchronize input mml", e);
				}
				//6 加载命令帮助页面，参数：命令编码，命令帮助内容
				try{
					sendMessage( WsfCmdHelpCmp.getInstance().getCmpID(),
							1, 
							new Object[]{ new Integer(cmdCode), html});
				}catch( DispException e ){
					logger.error("Exception on send message to load help:"+node.getCmdCode(), e);
				}

				// 7 主结果面板中切换到第一个结果框（当前结果框）
				try{
					sendMessage( WsfGuiFrame.getInstance().getCmpID(), 
							0, 
							new Object[]{ new Integer(WsfCmdResultCmp.getInstance().getCmpID())});
				}catch( Exception e ){
					logger.error("Exception on send message to move command result panel to the fornt of tabbed panel", e);
				}
				
				mPrn.printStats("uca.mml.cmd.panel.tip.select",
						String.valueOf(System.currentTimeMillis() - startTime));
			} finally{
				textArea.setCaretPosition(textArea.getText().length());
				textArea.requestFocus();
				TerminalUtils.getContainerComponent().repaint();
			}
			
	}
	
	// 用选中的参数名替换光标处正在录入的参数名
	public void appendText(InputParamInterface node){
		// Blanks are merged first; the caret index is clamped to the merged text's length before
		// the text is split around it.
		String text = TerminalUtils.mergeBlanks(textArea.getText());
		int index = textArea.getCaretPosition();
		
		if(index > text.length()){
			index = text.length();
		}
		String front = text.substring(0, index);
		String back = text.substring(index, text.length());
		// front keeps everything through the last ',' before the caret, or through the first ':'
		// when there is no ','; with neither, front becomes empty.
		if(front.lastIndexOf(",")!= -1 ){
			front = front.substring(0, front.lastIndexOf(",")+1);// 命令参数前半段
		}else {
			front = front.substring(0, front.indexOf(":")+1);
		}
		// back starts at a leading ','; otherwise at its first '=' or, failing that, at its first
		// ','; with neither it is kept whole. For "X:PA|RT=3" this leaves "=3", so the selected
		// name replaces "PART".
		if(back.indexOf(",")==0){
			back = back.substring(back.indexOf(","), back.length()); // 命令参数后半段	
		}else if(back.indexOf("=") != -1){
			back = back.substring(back.indexOf("="), back.length());
		}else if(back.indexOf(",") != -1){
			back = back.substring(back.indexOf(","), back.length());
		}
		textArea.setText("");
		textArea.append(front+node.getParamName()+back);
		// With nothing after the inserted name the caret goes to the end; otherwise it returns to
		// the clamped index.
		if(back.equals("")){
			textArea.setCaretPosition(textArea.getText().length());
		}else{
			textArea.setCaretPosition(index);
		}
	}
		
	/**
	 * 解析命令行中已经出现的参数
	 */
	private List parseInputParam(String paramStr){
		// Splits the text after the first ':' (the whole text if there is none) on '=' and ',',
		// trimming and upper-casing each non-empty token; values are collected as well, so
		// "X:A=1,b" yields A, 1, B.
		List paramList = new ArrayList();
		String tempParamStr = paramStr.substring( paramStr.indexOf(":")+1, paramStr.length() );
		StringBuffer readStr = new StringBuffer();
		int i = 0;
		int size = tempParamStr.length();
		char ch;
		while( i < size ){
			ch = tempParamStr.charAt( i );
			// Empty tokens, such as those between ",," or "=,", are dropped rather than added.
			if( ch == '=' ){
				if(!readStr.toString().trim().equals("")){
					paramList.add( readStr.toString().trim().toUpperCase() );
					readStr = new StringBuffer();
				}
				i++;
			}else if( ch == ',' ){
				if(!readStr.toString().trim().equals("")){
					paramList.add( readStr.toString().trim().toUpperCase() );
					readStr = new StringBuffer();
				}
				i++;
			}else{
				readStr.append( ch );
				i++;
			}		
		}
		// The trailing token, usually a parameter name still being typed, is added too.
		if(!readStr.toString().trim().equals("")){
			paramList.add( readStr.toString().trim().toUpperCase() );
		}
		return paramList;
	}
	
	/**
	 * 返回命令行末尾正在录入的参数名（大写）；以“,”结尾或没有时返回null
	 */
	private String isInputParam(String paramStr){
		// A line ending with ',' means no name is in progress, so null is returned at once.
		if(paramStr.endsWith(",")){
			return null;
		}
		String tempParamStr = paramStr.substring( paramStr.indexOf(":")+1, paramStr.length() );
		StringBuffer readStr = new StringBuffer();
		int i = 0;
		int size = tempParamStr.length();
		char ch;
		while( i < size ){
			ch = tempParamStr.charAt( i );
			// Each '=' or ',' restarts the buffer, so only the text after the last separator
			// survives: "X:A=1,b" gives "B", and "X:A=" gives null.
			if( ch == '=' ){
				readStr = new StringBuffer();
				i++;
			}else if( ch == ',' ){
				readStr = new StringBuffer();
				i++;
			}else{
				readStr.append( ch );
				i++;
			}		
		}
		// A token that is empty after trimming gives null, which paramTip treats as no partial
		// name.
		if(!readStr.toString().trim().equals("")){
			return readStr.toString().trim().toUpperCase();
		}
		return null;
	}
}
