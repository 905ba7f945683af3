/*
 * Singleton Swing panel that shows the parameter input form for one loaded command and keeps a
 * separate MML input area in step with it. Other components drive it through executeMsg with an
 * operation ID. A reset looks up the command info for a code and rebuilds the ParamPanel, while
 * the other IDs validate, build, sync or clear the command text, or search the parameters. After
 * each reset, listeners are attached to every parameter's input control, so focus, key and
 * selection events rebuild the MML string and push it to the input command component through
 * sendMessage. Parameter search keeps its last query and hit index in fields, so repeating a query
 * steps on to the next match.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.gui.InputParamInterface;
import com.talletia.ums.common.mml.wsf.clis.gui.MultiInstanceComponent;
import com.talletia.ums.common.mml.wsf.clis.gui.ParamPanel;
import com.talletia.ums.common.mml.wsf.clis.gui.WideComboBox;
import com.talletia.ums.common.mml.wsf.clis.gui.ZXCSPDateField;
import com.talletia.ums.common.mml.wsf.clis.gui.ZXCSPDateTimeField;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.MatchString;
import com.talletia.ums.uep.gui.component.ZJIPAddressField;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * 输入参数信息编辑页面
 */

public class WsfInputParamCmp extends BaseComponent
{
    /**
     * Shared instance, created and initialised lazily by getInstance and dropped by destory.
     */
    private static WsfInputParamCmp instance = null;
    
    /**
     * 日志统一记录工具
     */
    private static final DebugPrn logger = new DebugPrn(WsfInputParamCmp.class.getName());
    
    /**
     * 校验输入后获取输入mml区域中的完整可执行mml命令
     */
    public static final int OPTID_CREATE_MML = 0;
    
    /**
     * 验证输入参数
     */
    public static final int OPTID_CHECK_VALID = 1;
    
    /**
     * 依据指定命令重新初始化界面
     */
    public static final int OPTID_RESET_PARAM_PANEL = 2;
    
    /**
     * 生成mml命令并返回
     */
    public static final int OPTID_AUTO_GENE_MML = 3;
    
    /**
     * 清除界面显示的所有信息
     */
    public static final int OPTID_CLEAN_ONLY = 4;
    
    /**
     * 同步mml命令到输入mml区域
     */
    public static final int OPTID_SYNCHRONIZE_MML = 5;
    /**
     * 查找参数
     */
    public static final int OPTID_SEARCH_PARAMETER = 6;
    /**
     * 关闭查找，去掉参数高亮
     */
    public static final int OPTID_SEARCH_CLOSE = 7;
    
	/**
     * 用于保存当前查找的字符串（针对参数查找）
     */
	private String tempSearchString = "";
    
	/**
	 * Index into parasPanel.getInputParams() of the parameter currently highlighted by search, or
	 * -1 when there is none; set back to -1 on every reset and when search is closed.
	 */
	private int searchParameterIndex = -1;
	  
	MPTool mpTool = new MPTool("uca.mml.cmd.find.para");
    
    private static final long serialVersionUID = 2207878821054209662L;
    
    /**
     * 采用单例模式，通过本函数获取uimodule实例(请参见单例模式)
     * @return 
     */
    public static synchronized BaseComponent getInstance()
    {
        // Runs under the class lock so a single instance is built; init runs before the instance
        // is returned, so callers get a panel whose scroll pane is already in place.
        if (null == instance)
        {
            logger.debug(WsfInputParamCmp.class + " Inital Start ...");
            instance = new WsfInputParamCmp();
            instance.init();
            logger.debug(WsfInputParamCmp.class + " Inital Complete.");
        }
        return instance;
    }
    
    /**
     * 当前加载显示的命令信息
     */
    private CmdInfo loaded = null;
    
    /**
     * 输入参数界面的可滚动面板
     */
    private JScrollPane paramScroll = new JScrollPane();
    
    /**
     * 参数输入面板:显示输入的参数、验证、校验核心模块
     */
    private ParamPanel parasPanel =  new ParamPanel();
    
    /**
     * 验证当前界面输入的正确性
     * @return true-输入正确
     */
    private boolean checkValid()
    {
        // With no command loaded, the form is cleared and the user is asked to select a command,
        // instead of validating an empty form.
        if (loaded != null)
        {
            return parasPanel.verifyParams();
        }
        else
        {
            clear();
            WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("SELECT_CMD"),this);
            return false;
        }
    }
    
    /**
     * 清除当前界面显示内容
     */
    public void clear()
    {
        loaded = null;
        parasPanel.clear();
    }
    
    /**
     * 生成mml命令
     * @param isExe 判断是否为执行
     * @return mml命令
     */
    public String createMmlStr(boolean isExe)
    {
		// Gives "" when no command is loaded; if the panel yields no text, falls back to the bare
		// command name plus ";", so a command named X with no parameter text gives "X;".
		String result = "";
        if (null != loaded)
        {
            result = parasPanel.getMMLString(isExe);
            if (result == null || result.equals(""))
            {
                result = loaded.getCmdGeneralInfo().getCommandName() + ";";
            }
        }
        return result;
    }
    
    public void destory()
    {
        parasPanel.clear();
        // Nulling the static field makes the next getInstance call build and initialise a fresh
        // panel.
        instance = null;
    }
    
    public Object executeMsg(GuiMessage msg) throws DispException
    {
        // The operation ID picks the action; params carries its arguments, whose count and types
        // depend on the ID.
        int opID = msg.getOperateID();
        Object[] params = msg.getParams();
        CmdInfo cmdInfo = null;
        switch (opID)
        {
            case OPTID_CREATE_MML:
                // The assembled command is returned only when validation passes; otherwise control
                // breaks out and the method returns null.
                if (checkValid())
                {
                    return getMMLStr();
                }
                break;
            case OPTID_CHECK_VALID:
                return new Boolean(checkValid());
            case OPTID_RESET_PARAM_PANEL:
            	// params[0] must be an Integer command code; a code of zero or less leaves cmdInfo
            	// null, so reset clears the form instead of loading a command.
            	int cmdCode = ((Integer) params[0]).intValue();
                ManagedElementInfo[] neInfos = getCreateDocManagedElementInfos();
                if(cmdCode > 0) {
                	logger.info("Try to get cmdInfo for cmdCode:" + cmdCode);
                	try {                		
                		cmdInfo = getCmdInfo(cmdCode, neInfos);
                	}catch(CLISException e) {
                		logger.warn("Failed to get cmdInfo for cmdCode:" + cmdCode, e);
                		// A lookup failure is logged and rethrown as a DispException carrying the
                		// error detail, so the form is not reset.
                		throw new DispException(TerminalUtils.getErrorDetail(e));
                	}
                	logger.info("Get cmdInfo which name is:" + cmdInfo.getCmdGeneralInfo().getCommandName());
                }
                
                ICmdDataOperate data = null;
                // An optional second argument supplies existing command data for the panel to
                // prefill the form.
                if(params.length > 1) {
                	data = (ICmdDataOperate) params[1];
                }
                reset(cmdInfo, data, neInfos);
                break;
            case OPTID_AUTO_GENE_MML:
                // params[0] is the Boolean isExe flag passed straight to createMmlStr.
                String prompt = createMmlStr(((Boolean) msg.getParams()[0]).booleanValue());
                return prompt;
            case OPTID_SYNCHRONIZE_MML:
                // Rebuilds the command without the execute flag and writes it into the input area.
                setInputMml(createMmlStr(false));
                break;
            case OPTID_CLEAN_ONLY:
                clear();
                break;
            case OPTID_SEARCH_PARAMETER:
            	mpTool.addInfo("cmd find para begin");
            	searchParameter((String)params[0]);
            	mpTool.addInfo("cmd find para end");
            	mpTool.print(1000);
            	break;
            case OPTID_SEARCH_CLOSE:
            	removeHightLightPara();
            	break;         	
            default:
                break;
        }
           // Every operation that does not return earlier ends here with null.
           return null;
        
    }
    
    private void removeHightLightPara(){
    	InputParamInterface[] params =  parasPanel.getInputParams();
    	
    	//原有的容器参数去掉高亮
    	if(searchParameterIndex>-1&&searchParameterIndex<params.length){
    		params[searchParameterIndex].removeHighLight();
    	}

		// Clearing the remembered query makes the next search start again from the first
		// parameter.
		searchParameterIndex=-1;
		tempSearchString="";
    	
    }
    /**
     * 查找参数
     * @param searchString
     */
    private void searchParameter(String searchString){
    	
    	InputParamInterface[] params =  parasPanel.getInputParams();
    	// An empty or missing parameter list shows the not-found message without searching.
    	if(null==params || 0==params.length){
			ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), 
	        		TerminalUtils.getGuiLabel("PARAM_NOT_FOUNT"), 
					1);
			return;
    	}
		//原有的容器参数去掉高亮
		if(searchParameterIndex!=-1){
			// The previous hit loses its highlight before a new one is chosen.
			params[searchParameterIndex].removeHighLight();
		}
    	//当前搜索的字符串和上次不同，需要从头开始找
    	if(!searchString.equalsIgnoreCase(tempSearchString)){
    		searchParameterIndex=-1;
    		tempSearchString=searchString;
    	}
    	// When the last hit was the final parameter, the search wraps to the start; with matches
    	// at indexes 0 and 2 of three, repeated searches highlight 0, then 2, then 0 again.
    	if(searchParameterIndex==params.length-1){
    		searchParameterIndex=-1;
    	}
    	if(null!=params){
    		boolean bfinded=false;
    		String matchString;
    		MatchString pyConvert=new MatchString(searchString);
    		 //有上次的一下开始找，没有从头开始
    		for(int i=searchParameterIndex+1;i<params.length;i++){
				// The text tested is the parameter info, a space and the parameter name, checked
				// by the MatchString built from the query.
				matchString=params[i].getParamInfo()+" "+params[i].getParamName();
				if(pyConvert.isMatch(matchString)){
					bfinded=true;
					searchParameterIndex=i;
					JComponent paramCmp = null;
					int inst = params[i].getMaxInstance();
					// Single-instance parameters whose type code is not 8 and that are not in enum
					// storage mode scroll to their single input control; type 8 also uses the
					// single control, and all others use the multi-instance field, matching the
					// choice made in reset.
					if(inst <= 1 && params[i].getParaDef().getType() != 8 && !params[i].isEnumStorageMode()){
						paramCmp = params[i].getSingleInputCmp();
            		}
            		else{	
            			if(params[i].getParaDef().getType() == 8){
            				paramCmp = params[i].getSingleInputCmp();
            			}else{
            				paramCmp = params[i].getMultiInputField();	
            			}
            		}
					params[i].addHighLight();
					scrollComponentVisible(paramCmp);
					break;
				}
    		}
    		// The index is still -1 only when the scan started from the first parameter and found
    		// nothing, so no parameter matches.
    		if(searchParameterIndex==-1){
				ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), 
						TerminalUtils.getGuiLabel("PARAM_NOT_FOUNT"), 
						1);
				return;
    		}
    		// A scan that began after an earlier hit and found nothing restarts from the beginning
    		// through a recursive call, which finds the earlier hit again or reports not found.
    		if(!bfinded){
    			searchParameterIndex=-1;
    			searchParameter(searchString);
    		}
    	}
    }
    /**
     * Walks up from source past text fields and non-JComponent containers to the first JComponent
     * ancestor and asks it to scroll the bounds into view, then gives source the focus.
     */
    private void scrollComponentVisible(JComponent source){
        
        Rectangle bounds = source.getBounds();
        Container container = source;
        if(container instanceof JComboBox){
        	// For a combo box the rectangle is moved left by its own width plus 38 pixels.
        	bounds = new Rectangle(source.getX()-source.getWidth()-38,source.getY(),
        			source.getWidth(),source.getHeight());
        }
        // 向上查找第一个非文本框的JComponent容器
        while(container != null && (container instanceof JTextField || !(container instanceof JComponent))){
        	container = container.getParent();
        	// When the walk passes through a ZJIPAddressField, its bounds replace the child's and
        	// the walk continues from its parent, so the whole address field is scrolled into
        	// view.
        	if(container instanceof ZJIPAddressField){
        		bounds = container.getBounds();
        		container = container.getParent();
        	}

        }
        if(container!=null && container instanceof JComponent){
        	((JComponent)container).scrollRectToVisible(bounds);
            this.parasPanel.repaint();
        }
        source.requestFocusInWindow();
    }
    
    /**
     * 获取命令具体信息
     * @param cmdCode 命令代号
     * @return 相关命令信息实例
     */
    private CmdInfo getCmdInfo(int cmdCode, ManagedElementInfo[] neInfos) throws CLISException
    {
        // Codes of zero or less give null without calling the info service.
        if(cmdCode > 0) {
        	return OmmsInfoSvrManager.getInstance().getCmdInfo(neInfos, cmdCode);
        } else {
        	return null;
        }
    }
    
    /**
     * 获取目标网元相关信息
     * @return 网元信息列表
     */
    private ManagedElementInfo[] getCreateDocManagedElementInfos()
    {
        // Reads the neInfos field of the command tree singleton.
        return WsfCmdTreeCmp.getInstance().neInfos;
    }
    
    /**
     * 获取最终mml命令串
     * @return 最终完整可执行mml命令
     */
    private String getMMLStr()
    {
        Object mmlObj = null;
        try
        {
            // Operation 1 sent to the input command component asks for the text currently in the
            // MML input area.
            mmlObj = sendMessage(WsfInputCmdCmp.getInstance().getCmpID(), 1, null);
        }
        catch (DispException exp)
        {
            logger.error("Exception on send message to get input mml", exp);
        }
        return mmlObj.toString();
    }
    
    /**
     * 初始化界面
     */
    
    private void init()
    {
    	// The parameter panel sits inside the scroll pane, which fills the centre of this
    	// component.
    	paramScroll.setViewportView(parasPanel);
        parasPanel.setAutoscrolls(true);
        paramScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        this.setLayout(new BorderLayout());
        this.add(paramScroll, BorderLayout.CENTER);
    }
    
    /**
     * 重置界面，生成参数界面并为参数输入控件添加监听器
     * @param cmdInfo 所显示的命令信息
     */
    private void reset(CmdInfo cmdInfo, ICmdDataOperate data, ManagedElementInfo[] neInfos)
    {
        // The loaded command and the search index are reset first, so a stale search hit never
        // refers to the new parameter list; a null cmdInfo clears the form.
        loaded = cmdInfo;
        searchParameterIndex = -1;
        if (cmdInfo != null)
        {
            parasPanel.reset(cmdInfo, data, neInfos);
            parasPanel.setToolTipText(TerminalUtils.createToolTipText(cmdInfo));
            
            // Scrolls the rebuilt form back to the top.
            paramScroll.getVerticalScrollBar().setValue(0);
            paramScroll.getVerticalScrollBar().revalidate();
            paramScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);            
        }
        else
        {
            clear();
        }
        this.repaint();
        
        this.validate();
        // Listeners are attached to the controls the panel returns after this reset, so each
        // control of the new form gets its own set.
        InputParamInterface[] params =  parasPanel.getInputParams();
        JComponent paramCmp = null;
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                int inst = params[i].getMaxInstance();
                // For single controls, combo boxes resync on item change and focus gain, date and
                // date-time fields on focus gain, and all other controls on focus loss and key
                // release.
                if(inst <= 1 && params[i].getParaDef().getType() != 8 && !params[i].isEnumStorageMode()){
            		paramCmp = params[i].getSingleInputCmp();
            		if(paramCmp instanceof JComboBox || paramCmp instanceof WideComboBox){
            			((JComboBox)paramCmp).addItemListener(new ItemListener(){
							public void itemStateChanged(ItemEvent e) {
									setInputMml(createMmlStr(false));
							}        				
            			});
            			paramCmp.addFocusListener(new FocusListener(){
							public void focusGained(FocusEvent e) {
								setInputMml(createMmlStr(false));
							}

							public void focusLost(FocusEvent e) {
							}
            				
            			});
            		}else if(paramCmp instanceof ZXCSPDateTimeField ||paramCmp instanceof ZXCSPDateField){
            			paramCmp.addFocusListener(new FocusListener(){
							public void focusGained(FocusEvent e) {
								setInputMml(createMmlStr(false));
							}
							public void focusLost(FocusEvent e) {
							}
            			});  		

            		}else{
	            		paramCmp.addFocusListener(new FocusListener(){
							public void focusGained(FocusEvent e) {
							}

							public void focusLost(FocusEvent e) {
								setInputMml(createMmlStr(false));
							}
	            		});
	            		paramCmp.addKeyListener(new KeyAdapter(){
							public void keyReleased(KeyEvent e) {						
								setInputMml(createMmlStr(false));
							}
	            			
	            		});
            		}
            	}
            	else{
            		// For multi-instance parameters, text in a single JTextField is copied into
            		// the multi field when the multi field is empty, so a single value "5" with an
            		// empty multi field becomes "5" there; later key releases and focus gain
            		// resync the command.
            		paramCmp = params[i].getMultiInputField();
            			if(params[i].getSingleInputCmp() != null&&params[i].getSingleInputCmp() instanceof JTextField){
            			JTextField text = (JTextField)params[i].getSingleInputCmp();
            			if(text.getText()!=null&&!text.getText().equals("")&&(((MultiInstanceComponent)paramCmp).getText()==null||((MultiInstanceComponent)paramCmp).getText().equals("")))
            			 ((MultiInstanceComponent)paramCmp).setText(text.getText());
            		}                   
                   
            		((MultiInstanceComponent)paramCmp).addTextFieldKeyListener(new KeyListener(){

						public void keyPressed(KeyEvent e) {
						}

						public void keyReleased(KeyEvent e) {
							setInputMml(createMmlStr(false));
						}

						public void keyTyped(KeyEvent e) {
						}
            			
            		});
            		paramCmp.addFocusListener(new FocusListener(){
						public void focusGained(FocusEvent e) {
							setInputMml(createMmlStr(false));
						}

						public void focusLost(FocusEvent e) {
						}
            			
            		});
            	}
                // Every control also gets a focus listener that scrolls it into view using the
                // same ancestor walk as scrollComponentVisible, without requesting focus.
                paramCmp.addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent e) {
						JComponent source = (JComponent) e.getSource();
				        Rectangle bounds = source.getBounds();
				        Container container = source;
				        if(container instanceof JComboBox){
				        	bounds = new Rectangle(source.getX()-source.getWidth()-38,source.getY(),
				        			source.getWidth(),source.getHeight());
				        }
				        while(container != null && (container instanceof JTextField || !(container instanceof JComponent))){
				        	container = container.getParent();
				        	if(container instanceof ZJIPAddressField){
				        		bounds = container.getBounds();
				        		container = container.getParent();
				        	}

				        }
				        if(container!=null && container instanceof JComponent){
				        	((JComponent)container).scrollRectToVisible(bounds);
				            parasPanel.repaint();
				        }
					}   		
                });
            }
        }
    }
    
    /**
     * 为mml执行内容显示区域赋值
     * @param msg 用于mml辅组工具的内容
     */
    private void setInputMml(String msg)
    {
        try
        {
        	// Operation 0, sent with the text, sets the content of the MML input area; a dispatch
        	// failure is logged and not passed on.
        	sendMessage(WsfInputCmdCmp.getInstance().getCmpID(), 0, new Object[]{msg});
        }
        catch (DispException exp)
        {
        	logger.error("Exception on send message to reset content of mml input panel", exp);
        }
    }

}
