/*
 * Builds the Swing input form for one MML command and turns the values entered in it back into a
 * command string. reset or resetPanel takes a command and stores its parameters in inputParams;
 * reset first builds them from the definitions through InParamFactory, then filters and orders
 * them. Both then call setToPerfectSize, which groups the parameters into titled sub-panels
 * stacked inside mainPanel. verifyParams, getMMLString and getPerfectSize read what the last reset
 * and layout left in inputParams, cmdInfo, ROWS and perfectHeight, so they belong after a reset.
 * clear detaches the input listeners and empties the form.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.extension.client.ComplexStringExtension;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel's only child is mainPanel, placed in the centre of its BorderLayout; each layout pass
 * rebuilds mainPanel's children from inputParams.
 */
public class ParamPanel extends JPanel
{
    private static final long serialVersionUID = -907988570435475250L;

	//输出调试信息
    private  DebugPrn debug = new DebugPrn(ParamPanel.class.getName());

    /**
     * Parameters in display order. reset fills it after filtering and sorting, and resetPanel sets
     * it as given. It is null before the first reset and after clear.
     */
    private InputParamInterface[] inputParams = null;
    
    private Map inputParamMap = new HashMap();
    
    /**
     * Input definitions of the current command: an empty array when reading them failed, and null
     * after clear.
     */
    private IParaDef[] inputParamDef = null;

    //每行2个参数
    private int COLS = 2;
    //显示行数
    private int ROWS = 0;
    //缺省显示行数
    private int MIN_ROWS = 3;
    //完美显示行数
    private int PERFECT_ROWS = -1;

    //初始化参数对象的个数
    private int INIT_PARAMS = MIN_ROWS * COLS;
    // 命令字符串
    private StringBuffer cmdBuf = new StringBuffer();
    
    /**
     * A zero-length array used here only as the monitor that makes reset calls run one at a time.
     */
    private Byte[] bytes=new Byte[0];
    //命令对象

    private CmdInfo cmdInfo = null;
    //面板完美大小
    private Dimension perfectDim = null;
    //组件高度
    private final int CMP_HEIGHT = 80;
    //组件长度
    private final int CMP_LENGTH = 265;
    //面板展示长度
    private int dimLength = CMP_LENGTH * COLS;
    //最大的dialog的高度
    private final int MAX_DIALOG_HEIGHT = 560;
    //最小dialog的高度
    private final int MIN_DIALOG_HEIGHT = 240;
    
    //完美高度
    private int perfectHeight = 0;
    //参数面板
    private JPanel mainPanel = new JPanel();
    
    SimpleDateFormat formatedTime = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss SSS");
    
    /**
     * BorderLayout, so that mainPanel, added later, fills the centre.
     */
    public ParamPanel()
    {
        setLayout(new BorderLayout());
    }

    /**
     * 设置展示的列数
     * @param cols
     */
    private void setColumns(int cols)
    {
        // The derived sizes follow the column count: with 3 columns, INIT_PARAMS becomes 3 * 3 = 9
        // and dimLength becomes 265 * 3 = 795.
        this.COLS = cols;
        //初始化参数对象的个数
        this.INIT_PARAMS = MIN_ROWS * COLS;
        //面板展示长度
        this.dimLength = CMP_LENGTH * COLS;
        // The layout is redone only when parameters are loaded, and in perfect mode: the row count
        // is exactly ceil(params / cols), without the three-row minimum.
        if (this.inputParams != null)
        {
            setToPerfectSize(true);
        }
    }
    
    /**
     * 设置列数,同时reset命令
     * @param cmdInfo
     * @param data
     * @param neInfos
     * @param columns 指定列数
     */
    public void reset(CmdInfo cmdInfo, ICmdDataOperate data, ManagedElementInfo[] neInfos, int columns)
    {       
        // reset lays out with the old column count, then setColumns lays out again in perfect mode
        // with the new one, so the second layout is the one shown.
        this.reset(cmdInfo, data, neInfos);
        //重置列数
        this.setColumns(columns);
    }

    /**
     * 改变命令引发的PARAMPANEL角度变化
     *
     * @param cmdInfo CmdInfo
     */
    public void reset(CmdInfo cmdInfo, ICmdDataOperate data, ManagedElementInfo[] neInfos)
    {
        synchronized (bytes)
        {
            debug.info("Add for debug: before set params for cmdinfo:" + (this.cmdInfo == null ? "null" : this.cmdInfo.getCmdGeneralInfo().getCmdno()+""));
			
            // The previous parameters are dropped first. For a null command, the clear below
            // therefore skips the listener loop over the old parameters.
            this.inputParams = null;
            IParaDef tmpParam = null;
            ArrayList factVec = new ArrayList();
            this.cmdInfo = cmdInfo;
            if (cmdInfo == null) {
                clear();
                return;
            }
           
            // When the command is displayed by NE type, a parameter is kept only if its netype
            // matches the netype merged from all the given NEs.
            boolean isParamNetype = cmdInfo.getCmdGeneralInfo().isDisplaybyne();
            long mergeNetype = MMLToolUtilities.mergeNetype(neInfos);
            if (data != null)
            {
                // The data operator is bound to the new command before InParamFactory receives it.
                data.setCmdInfo(cmdInfo);
            }
            try
            {
                // If this throws, the command is treated as having no input parameters.
                this.inputParamDef = cmdInfo.getAllCmdInputParaInfo();
            }
            catch (CLISException exp)
            {
                debug.error(exp.toString());
                this.inputParamDef = new IParaDef[0];
            }

            int size = this.inputParamDef.length;
            for (int i = 0; i < size; i++)
            {
                tmpParam = this.inputParamDef[i];
                if (!isParamNetype || (isParamNetype && MMLToolUtilities.isMatchedNetype(mergeNetype, tmpParam.getNetypeId())))
                {
                    // Void parameters and parameters with display type 1 are skipped whatever
                    // their netype.
                    if (tmpParam.isVoid() || tmpParam.getDisptype() == 1)
                    {
                        continue;
                    }
                    // 复合字符串参数
                    if (tmpParam.getExtType().equals(String.valueOf(89)))
                    {
                        // Ext type 89 marks a composite string. The extension registered for this
                        // command number supplies its sub-parameters, and each becomes its own
                        // input marked with the parent's name, so that getMMLString can join them
                        // back into one quoted value.
                        ComplexStringExtension extension = (ComplexStringExtension) ExtensionAccess.getExtension(ComplexStringExtension.ROLE, String.valueOf(cmdInfo.getCmdGeneralInfo().getCmdno()));
                        IParaDef[] info = extension.getIMmlComplexStringInfoPara(cmdInfo, neInfos);
                        for (int j = 0; j < info.length; j++)
                        {
                            InputParamInterface inputParam = InParamFactory.create(neInfos, info[j], data, cmdInfo);
                            inputParam.setIsComplexString(true);
                            inputParam.setComplexStringName(tmpParam.getName());
                            factVec.add(inputParam);
                        }

                    }
                    else
                    {
                        factVec.add(InParamFactory.create(neInfos, tmpParam, data, cmdInfo));
                    }
                }
            }

            // A command with no shown parameters gives a zero-length array here, and it is still
            // laid out.
            inputParams = (InputParamInterface[]) factVec.toArray(new InputParamInterface[0]);
            if (inputParams != null)
            {
                //按组号重新给参数排序
                inputParams = sort(inputParams);
                
                //按组号和参数的必选项重新给参数排序 BASICPARA_TYPE=（可选，必选）的参数序号不参与合法性比较，ALLORNOT_TYPE，ONEORNOT_TYPE，ONEORMORE_TYPE合并后比较
                if (inputParams.length > 1)
                {
                	// tempList collects one run of equal group numbers. bascParaTypeList receives
                	// parameters with optional 0 or 1, and tempAllParamList receives the rest;
                	// both keep group-then-number order.
                	ArrayList tempList = new ArrayList();
                	ArrayList tempAllParamList = new ArrayList();
                	ArrayList bascParaTypeList = new ArrayList();
                	for (int i = 0;i < inputParams.length; i++)
                	{
                		// A run ends when the next element has a different group number or the
                		// array ends. This relies on sort above having made equal groups adjacent.
                		if( (i+1 < inputParams.length) && inputParams[i].getParaDef().getGroupNo() == inputParams[i+1].getParaDef().getGroupNo() )
                		{
                			tempList.add(inputParams[i]);
                		}
                		else 
                		{
                			tempList.add(inputParams[i]);
                			// Within one group run, parameters are ordered by their number.
                			InputParamInterface[] tempInface = sortParam((InputParamInterface[])tempList.toArray(new InputParamInterface[0]));
                			
                			//判断合并
                			for(int j = 0;j < tempInface.length; j++)
                			{
                				// Example with group/optional values A(1/0), B(2/4), C(2/4),
                				// D(3/1): the result is A, D, B, C, because optional 0 and 1 move
                				// ahead of every other kind.
                				if( tempInface[j].getParaDef().getOptional() == 0 || tempInface[j].getParaDef().getOptional() == 1)
                				{
                					bascParaTypeList.add(tempInface[j]);
                				}
                				else
                				{
                					tempAllParamList.add(tempInface[j]);
                				}
                			}
                			
                			// A fresh list for the next run.
                			tempList = new ArrayList();
                		}
                	}
                	bascParaTypeList.addAll(tempAllParamList);
                
                	//按组号和参数的必选项重新给参数排序 BASICPARA_TYPE=（可选，必选）的参数序号不参与合法性比较，ALLORNOT_TYPE，ONEORNOT_TYPE，ONEORMORE_TYPE合并后排序
                	inputParams = (InputParamInterface[])bascParaTypeList.toArray(new InputParamInterface[0]);
                }
                
                // The default layout keeps at least MIN_ROWS rows.
                this.setToPerfectSize(false);
            }

            debug.info("Add for debug: after set params for cmdinfo:" + cmdInfo.getCmdGeneralInfo().getCmdno());
        }
    }

    /**
     * 改变命令引发的PARAMPANEL角度变化
     *
     * @param cmdInfo CmdInfo
     */
    public void resetPanel(CmdInfo cmdInfo, InputParamInterface[] inParams)
    {
        // Unlike reset, no netype filtering or sorting happens here; the array is displayed in the
        // order given.
        this.inputParams = inParams;
        this.cmdInfo = cmdInfo;
        // A null command clears the panel, which detaches the listeners of the parameters just
        // passed in.
        if (this.cmdInfo == null) {
            clear();
            return;
        }
        
        if(this.inputParams != null)
        {
        	this.setToPerfectSize(false);
        }
     }

    /**
     * With perfectSize true the panel gets exactly ceil(n / COLS) rows; with false it keeps at
     * least MIN_ROWS. Every call discards the previous layout and builds mainPanel again from
     * inputParams.
     */
    private void setToPerfectSize(boolean perfectSize)
    {
        this.removeAll();
        this.mainPanel.removeAll();

        //面板展示的组件数
        int cmpSize = this.inputParams.length;
        // Ceiling division: 5 parameters in 2 columns give 5 / 2 + 1 = 3 rows, and 4 parameters
        // give 2.
        int left = cmpSize % this.COLS;
        
        if (left == 0)
        {
            this.PERFECT_ROWS = cmpSize / this.COLS;
        }
        else
        {
            this.PERFECT_ROWS = cmpSize / this.COLS + 1;
        }
        if (perfectSize)
        {
            this.ROWS = this.PERFECT_ROWS;
            cmpSize = this.ROWS * this.COLS;
        }
        //如果参数个数小于最小参数个数
        else
        {
            // Example: 2 parameters give ROWS = max(3, 1) = 3, so perfectHeight is 3 * 80 = 240.
            this.ROWS = Math.max(this.MIN_ROWS, this.PERFECT_ROWS);
            cmpSize = Math.max(this.INIT_PARAMS, cmpSize);
        }
        mainPanel.setLayout(new GridBagLayout());
        
        // 计算完美高度
        perfectHeight = ROWS * CMP_HEIGHT;
        // x and y are the cell inside the current sub-panel. isX true means the last parameter
        // went into the left column, so the next one goes to its right.
        int x = 0;
        int y = 0;
        // group -1 together with isFirst makes the first parameter open a sub-panel.
        short group = -1;
        JPanel paramPanel = null;
        List paramPanelList = new ArrayList();
        boolean isX = false;
        
        boolean isFirst = true;
        // A lone parameter gets its own sub-panel and a fixed width of 265 + 85 = 350.
        if (inputParams.length == 1)
        {
            Dimension sLabelDim ;
            ParamCmp comp = (ParamCmp)inputParams[0].getParamCmp();
            sLabelDim = new Dimension(CMP_LENGTH+85, comp.getLabelHeight());
            comp.setPreferredSize(sLabelDim);
            comp.setMinimumSize(sLabelDim);
            comp.setMaximumSize(sLabelDim);
            paramPanel = new JPanel();
            paramPanel.setLayout(new GridBagLayout());
            setBorderText(inputParams[0].getParaDef(), paramPanel);
            paramPanelList.add(paramPanel);
            paramPanel.add(inputParams[0].getParamCmp()
                , new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                         GridBagConstraints.NONE
                                         , new Insets(0, 0, 10, 0), 0, 0)
                );
               
        }
        else {

        // The row and column loops only step through inputParams in order through i * COLS + j;
        // cells past the end are skipped.
        for (int i = 0; i < ROWS; i++)
        {
            for (int j = 0; j < COLS; j++)
            {
                if (i * COLS + j < inputParams.length)
                {
                    IParaDef paraDef = inputParams[i * COLS + j].getParaDef();
                    // Traced, positions run (0,0), (1,0), (0,1), (1,1) and so on inside each
                    // sub-panel, so a sub-panel is two cells wide whatever COLS is.
                    if (isX)
                    {
                        if (x == 1)
                        {
                            x = 0;
                        }
                        else
                        {
                            x++;
                        }
                        isX = false;
                    }
                    else
                    {
                        if (x == 1)
                        {
                            x = 0;
                        }
                        y++;
                        isX = true;
                    }

                    // A new titled sub-panel starts for the first parameter, and when the group
                    // number changes on a parameter whose optional value is not 0 or 1. Optional 0
                    // and 1 parameters join the current sub-panel. The reset of x, y and isX here
                    // overrides the step above and places the parameter at (0,0).
                    if (isFirst || group != paraDef.getGroupNo() && (!(paraDef.getOptional() == 0 || paraDef.getOptional() == 1)))
                    {
                        group = paraDef.getGroupNo();
                        paramPanel = new JPanel();
                        paramPanel.setLayout(new GridBagLayout());
                        setBorderText(paraDef, paramPanel);
                        paramPanelList.add(paramPanel);
                        x = 0;
                        y = 0;
                        isX = true;
                        isFirst = false;
                        debug.info("setToPerfectSize into group");
                        
                    }
                    Dimension sLabelDim ;
                    ParamCmp comp = (ParamCmp)inputParams[i * COLS + j].getParamCmp();
                    // The component keeps its preferred width, and its height is fixed to the
                    // label height by setting the preferred, minimum and maximum sizes alike.
                    sLabelDim = new Dimension(comp.getPreferredSize().width, comp.getLabelHeight());
                    comp.setPreferredSize(sLabelDim);
                    comp.setMinimumSize(sLabelDim);
                    comp.setMaximumSize(sLabelDim);
                    debug.info("setToPerfectSize add inputinterface " + x+ " "+y);

                    paramPanel.add(inputParams[i * COLS +j].getParamCmp( )
                                   , new GridBagConstraints(x, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                            GridBagConstraints.NONE
                                                            , new Insets(0, 4, 12, 8), 0, 0)
                                   );
                }
            }
        }
        }
        // Sub-panels are stacked one per row of mainPanel, each spanning two columns.
        for (int k = 0; k < paramPanelList.size(); k++)
        {
            mainPanel.add( (JPanel) paramPanelList.get(k)
                          , new GridBagConstraints(0, k, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                   GridBagConstraints.NONE
                                                   , new Insets(6, 12, 0, 0), 0, 0)
                          );
        }

        // An empty label with weight 1.0 takes the leftover space and pushes the sub-panels to the
        // top left.
        mainPanel.add(new JLabel()
                      , new GridBagConstraints(0, paramPanelList.size(), 2,1, 1.0, 1.0,  GridBagConstraints.NORTH,
                      GridBagConstraints.BOTH
                      , new Insets(0,0,12,0), 0, 0)
                      );
        mainPanel.repaint();
        this.add(mainPanel,BorderLayout.CENTER);
        this.repaint();
    }

    /**
     * Removes every focus and key listener, and for combo boxes every item listener, from each
     * parameter's input component. It then forgets the command and empties the panel.
     */
    public void clear() 
    {
        if (this.inputParams != null && this.inputParams.length > 0)
        {
            JComponent paramCmp = null;
            for (int i = 0; i < this.inputParams.length; i++)
            {
                // A parameter with more than one instance and a type other than 8 uses its
                // multi-value field; every other parameter uses its single input component.
                if (this.inputParams[i].getMaxInstance()>1 && inputParams[i].getParaDef().getType()!=8)
                {
                    paramCmp = this.inputParams[i].getMultiInputField();
                }
                else
                {
                    paramCmp = this.inputParams[i].getSingleInputCmp();
                }
                EventListener[] ls = paramCmp.getFocusListeners();
                int j;
                
                if (ls != null && ls.length > 0)
                {
                    for (j = 0; j < ls.length; j++)
                    {
                        paramCmp.removeFocusListener( (FocusListener) ls[j]);
                    }
                }
                ls = paramCmp.getKeyListeners();
                if (ls != null && ls.length > 0)
                {
                    for (j = 0; j < ls.length; j++)
                    {
                        paramCmp.removeKeyListener( (KeyListener) ls[j]);
                    }
                }
                if ((paramCmp instanceof JComboBox) || (paramCmp instanceof WideComboBox))
                {
                    ls = ( (JComboBox) paramCmp).getItemListeners();
                    if (ls != null && ls.length > 0)
                    {
                        for (j = 0; j < ls.length; j++)
                        {
                            ( (JComboBox) paramCmp).removeItemListener( (ItemListener) ls[j]);
                        }
                    }
                }
            }
        }
        this.inputParams = null;
        this.inputParamDef = null;
        this.cmdInfo = null;
        this.removeAll();
        this.mainPanel.removeAll();
        this.mainPanel.repaint();
        this.setToolTipText(null);
        // mainPanel is added back empty after removeAll.
        this.add(this.mainPanel);
        this.repaint();
    }
    
    /**
     * Returns true when a command with no parameters is loaded and false when inputParams is null.
     * Otherwise it stops at the first parameter whose verifyParam(null) fails and returns false,
     * so true means every parameter passed.
     */
    public boolean verifyParams()
    {
        boolean rtnVal = false;
        if (this.inputParams != null)
        {
            int size = this.inputParams.length;
            if (size == 0)
            {
                return true;
            }

            for (int i = 0; i < size; i++)
            {
                InputParamInterface tmpPara = this.inputParams[i];
                rtnVal = tmpPara.verifyParam(null);
                if (!rtnVal)
                {
                    return rtnVal;
                }
            }
        }

        return rtnVal;
    }

    /**
     * 生成可执行的命令字符串
     * 
     * @return String
     */
    public String getMMLString(boolean isExe)
    {
    	// Builds COMMAND:NAME=value,...; from inputParams in display order. Example: command ADD X
    	// with A=1 and B=2 gives ADD X:A=1,B=2, at first, and the trailing comma is then replaced,
    	// giving ADD X:A=1,B=2;.
    	this.cmdBuf = new StringBuffer();
        InputParamInterface tmpPara = null;

        String tmpValue = "";
        // flag counts the parameters written so far; only the first one written adds the colon
        // after the command name.
        int flag = 0;
        // Maps a composite parent name to the buffer that collects its sub-parameters.
        HashMap complexMap = new HashMap();

        // With no parameters even the command name is left out, and the result is an empty string.
        if (inputParams==null || inputParams.length==0)
        {
            return "";
        }
        
        int paraNum = inputParams.length;
        cmdBuf.append(cmdInfo.getCmdGeneralInfo().getCommandName());
        for (int i = 0; i < paraNum; i++)
        {
            tmpPara = inputParams[i];
            int extType;
            try
            {
                 // A typeext that is not numeric counts as 0.
                 extType = Integer.parseInt(tmpPara.typeext);

            }
            catch(NumberFormatException e)
            {
                  extType= 0;
            }
            // 加密密码参数：非执行时使用隐藏值
            if ( extType  == 84)
            {
                if(isExe)
                {
            	    tmpValue = tmpPara.getParamValue();
                }
                else
                {
                	tmpValue= tmpPara.getHideValue();
                }
            }
            else
            {
               tmpValue = tmpPara.getParamValue();
            }
            if (tmpValue == null)
            {
                tmpValue = "";
            }

            // A parameter whose isOption() is false is left out when its value is empty. The
            // others are written even with an empty value, as NAME=.
            if ( !tmpPara.isOption() && tmpValue.length() <= 0)
            {
                continue;
            }
            
            if(flag == 0){
            	this.cmdBuf.append(":");
            }
            
            if(tmpPara.getIsComplexString())
            {
            	// Sub-parameters of one composite are joined as PARENT="a=1,b=2; the closing quote
            	// is added when the buffers are appended below.
            	String name = tmpPara.getComplexStringName();
            	if(complexMap.containsKey(name))
            	{
            		StringBuffer strComplexSbf = (StringBuffer)complexMap.get(name);
            		strComplexSbf.append(",");
            		strComplexSbf.append(tmpPara.name);
            	   	strComplexSbf.append("=");
            	  	strComplexSbf.append(tmpValue);         	
            	}
            	else
            	{
            		StringBuffer strComplexSbf = new StringBuffer();
            		strComplexSbf.append(name);
                    strComplexSbf.append("=");
                    strComplexSbf.append("\"");
                    strComplexSbf.append(tmpPara.name);
               	    strComplexSbf.append("=");
               	    strComplexSbf.append(tmpValue);
               	    complexMap.put(name, strComplexSbf);
            	}
            	++flag;
            	
            }
            else
            {  		
            	this.cmdBuf.append(tmpPara.name);
            
            	this.cmdBuf.append("=");
            	this.cmdBuf.append(tmpValue);
            	this.cmdBuf.append(",");
            	++flag;
            }
                
          
        }
        
        // Composite values come after all plain parameters. Example: A=1 plus composite N with p=1
        // and q=2 gives ADD X:A=1,N="p=1,q=2". The last character is then a quote, so the else
        // branch below appends the semicolon.
        if(!complexMap.isEmpty())
        {
        	Iterator itr = complexMap.values().iterator();
        	while(itr.hasNext())
        	{
        		this.cmdBuf.append((StringBuffer)itr.next());
        		this.cmdBuf.append("\"");
        	}
        }
        

        String strTemp = cmdBuf.toString();
        if (strTemp.endsWith(","))
        {
            strTemp = strTemp.substring(0, strTemp.length() - 1);
            strTemp += ";";
            return strTemp;
        }
        else
        {
			cmdBuf.append(";");
            
            return cmdBuf.toString();
            
        }


    }
    
    /**
     * 获得面板完美大小
     * @return Dimension
     */
    public Dimension getPerfectSize()
    {
        // Width is 265 per column. Height is ROWS * 80 clamped to 240..560, so 2 rows (160) give
        // 240 and 8 rows (640) give 560.
        int width = this.dimLength;
        int height = this.perfectHeight;
        
        if(height > MAX_DIALOG_HEIGHT)
        {
        	height = MAX_DIALOG_HEIGHT;
        }
        else if (height < MIN_DIALOG_HEIGHT) {
        	height = MIN_DIALOG_HEIGHT;

		}
        perfectDim = new Dimension(width, height);
        return perfectDim;
    }

    /**
     * 获得展示的参数对象
     * @return InputParamInterface[]
     */
    public InputParamInterface[] getInputParams()
    {
        debug.info("Add for debug: after to set params by cmdinfo:" + (cmdInfo == null ? "null" : cmdInfo.getCmdGeneralInfo().getCmdno()+""));
        // Returns the field itself, so changes a caller makes to the array appear in later layouts
        // and command strings.
        return inputParams;
    }

    /**
     * 清空命令字符串并返回空串
     * @return String
     */
    public String getCmdOfCode(){
    	this.cmdBuf = new StringBuffer();
      return this.cmdBuf.toString();
    }
    
    /**
     * Exchange sort by ascending group number, done in the given array: after the pass for i, slot
     * i holds the largest group among slots 0..i. The caller's array is reordered and also
     * returned.
     */
    public InputParamInterface[] sort(InputParamInterface[] inputParas)
    {
        for (int i = inputParas.length - 1; i > 0; i--)
        {
            for (int j = 0; j < i; j++)
            {
                if (inputParas[i].getParaDef().getGroupNo() < inputParas[j].getParaDef().getGroupNo())
                {
                    InputParamInterface temp = inputParas[i];
                    inputParas[i] = inputParas[j];
                    inputParas[j] = temp;
                }
            }
        }
        return inputParas;
    }
    
    /**
     * The same exchange sort keyed on the parameter number, which reset applies to each group run.
     */
    public InputParamInterface[] sortParam(InputParamInterface[] inputParas)
    {
        for (int i = inputParas.length - 1; i > 0; i--)
        {
            for (int j = 0; j < i; j++)
            {
                if (inputParas[i].getParaDef().getNo() < inputParas[j].getParaDef().getNo())
                {
                    InputParamInterface temp = inputParas[i];
                    inputParas[i] = inputParas[j];
                    inputParas[j] = temp;
               }
            }
        }
        
        return inputParas;
    }
    
    public void setBorderText(IParaDef paraDef ,JPanel paramPanel)
    {
    	// Optional values 2, 4, 8 and 9 get their own titles; 0, 1 and any other value get the
    	// normal title.
    	if (paraDef.getOptional() == 2)
        {
            paramPanel.setBorder(BorderFactory.createTitledBorder( TerminalUtils.getGuiLabel("PARAM_PANEL_MUST_INPUT")));
        }else if (paraDef.getOptional() == 4)
        {
            paramPanel.setBorder(BorderFactory.createTitledBorder( TerminalUtils.getGuiLabel("PARAM_PANEL_ALL_OR_NOT")));
        }
        else if (paraDef.getOptional() == 8)
        {
            paramPanel.setBorder(BorderFactory.createTitledBorder( TerminalUtils.getGuiLabel("PARAM_PANEL_ONE_OR_NOT")));
        }
        else if (paraDef.getOptional() == 9)
        {
            paramPanel.setBorder(BorderFactory.createTitledBorder( TerminalUtils.getGuiLabel("PARAM_PANEL_ONE_OR_MOER")));
        }
        else
        {
        	paramPanel.setBorder(BorderFactory.createTitledBorder( TerminalUtils.getGuiLabel("PARAM_PANEL_NORMAL")));
        }    	
	}

}
