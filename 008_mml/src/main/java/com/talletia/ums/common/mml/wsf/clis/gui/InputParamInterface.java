/*
 * Holds one command parameter's definition data and the Swing widgets used to enter its value.
 * init copies the fields from the IParaDef, looks up the enum storage mode, and reads any value
 * already in the command data. It then picks the default value and calls the subclass's
 * initInputParamCmp to build paramCmp and the input fields. showParamInfo then lays out the label
 * and fills the right field with the string from getDefaultValueString, while a background thread
 * builds the HTML tooltips. Subclasses supply the widgets, reading the value back, and its
 * validation, and init must run before any show or value method.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.impl.EnumParaValue;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.ParaResult;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.gui.component.ZJIPAddressField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * 基本输入参数基类，包含参数基本信息和参数输入控件
 */
public abstract class InputParamInterface {

	/**
	 * 复合字符串的名字
	 */
    private String strComplexStringName = null;
    /**
     * 是否为复合字符串
     */
    private boolean isComplexString = false;


    /**
     * 参数定义
     */
    IParaDef inputParam;
    
    /**
     * 显示参数名称和是否可选控件
     */
    JLabel label = new JLabel();
    
    /**
     * 单值参数场景输入控件
     */
    JComponent singleInputFiled;
    
    /**
     * 多值参数场景输入控件
     */
    MultiInstanceComponent multiInputFiled = new MultiInstanceComponent();
    
    /**
     * 参数名称控件Tooltip
     */
    private StringBuffer labelTooltip;
    
    /**
     * 一行显示的最大长度，以数字计
     */
    private static final int LINELENGTH = 30;

    /**
     * 输入参数控件
     */
    ParamCmp paramCmp = null;

    /**
     * 参数控件Tooltip
     */
    StringBuffer inputTooltip;

    /**
     * 参数的ID
     */
    public int no = 0;

    /**
     * 参数名称
     */
    public String name;

    /**
     * 逻辑名、功能描述
     */
    String info;

    /**
     * 是否可选
     */
    boolean option = false;

    /**
     * 参数类型
     */
    short type = 0;

    /**
     * 参数类型扩展
     */
    String typeext = null;

    /**
     * 最小实例化数
     */
    int mininst = 0;

    /**
     * 最大实例化数
     */
    int maxinst = 0;

    /**
     * 最小取值范围
     */
    String minvalue = null;

    /**
     * 最大取值范围
     */
    String maxvalue = null;

    /**
     * 是否有默认值
     */
    boolean defaulted = false;

    /**
     * 多实例参数，允许输入重复值
     */
    boolean issamemulti = false;
    
    /**
     * 默认值，内部值
     */
    IParaValue[] defval = null;
    
    /**
     * 默认值，用户值
     */
    String defvalStr = null;
    
    /**
     * 参数类型
     */
    String paramType = null;
    //  高级输入是多值
    boolean flagmulti = false;

    /**
     * Network element infos from init; each enum lookup and netype merge here passes them on, so
     * they must be set before getDefaultValueString runs.
     */
    ManagedElementInfo[] neInfos = null;
    
    /**
     * 枚举类型的场景标识
     */
    short storagemode = 0;
    /**
     * Comes from the enum info when the type is 2, and is set to 0 when that lookup throws; it is
     * not read anywhere here.
     */
    short resetable = 0;
    

    private static final DebugPrn debug = new DebugPrn(InputParamInterface.class.getName());
    /**
     * 命令数据中已有的参数值
     * 
     */
    private IParaValue[] initValue = null;


    /**
     * Stored only so getCmdInfo can return it to callers.
     */
    CmdInfo cmdInfo = null;
    //根据neinfos计算的结果
    long netypeid = Long.MAX_VALUE;

    /**
     * Must run once before the other methods, since every field read below is filled here and the
     * widgets are created by the initInputParamCmp call near the end.
     */
    public void init(ManagedElementInfo[] neInfos, IParaDef inDef, ICmdDataOperate data,
            CmdInfo cmdInfo)
    {
        this.neInfos = neInfos;
        this.cmdInfo = cmdInfo;
        inputParam = inDef;
        no = inputParam.getNo();
        name = inputParam.getName();
        info = inputParam.getInfo();
        type = inputParam.getType();
        typeext = inputParam.getExtType();
        mininst = inputParam.getMinInstance();
        maxinst = inputParam.getMaxInstance();
        // option is true when getOptional() returns 0; it drives the "(*)" prefix in showParamName
        // and showParamNo and the blue star in showParamInfo.
        option = (inputParam.getOptional() == 0) ? true : false;
        minvalue = inputParam.getMinValue();
        maxvalue = inputParam.getMaxValue();
        defaulted = inputParam.isDefault();
        issamemulti = inputParam.sameValueAllowed();
        // Replaces the Long.MAX_VALUE start value with a netype merged from all the given element
        // infos.
        netypeid = MMLToolUtilities.mergeNetype(neInfos);
        
        // 获得枚举类型的场景标志
        if(type == 2)
        {
            try
            {
                // The extended type, parsed as an integer, is the enum id. Any exception,
                // including a NumberFormatException on that parse, falls through to the catch and
                // leaves both flags at 0.
                EnumInfo enuInfo = OmmsInfoSvrManager.getInstance().getEnumInfo(neInfos, Integer.parseInt(inputParam.getExtType()));
                storagemode = enuInfo.getStroageMode();
                resetable = enuInfo.getResetable();
            }
            catch(Exception e)
            {
                storagemode = 0;
                resetable = 0;
            }
        }
        //获得参数值信息
        try
        {
            if(data != null)
            {
                // Values for this parameter number already in the command data; a CLISException is
                // only logged and initValue stays null.
                initValue = data.getIParaValueByNo(no);
            }
        }
        catch(CLISException e)
        {
            debug.warn(e.getDetailInfo());
        }
        // 获取默认值
        if(defaulted)
        {
            // Values already present in the command take priority over the default from the
            // parameter definition.
            if(initValue != null && initValue.length > 0)
            {
                defval = initValue;
            }
            else
            {
                try
                {
                    // If this throws, defval stays null and a dialog is shown, but init goes on to
                    // build the widgets with an empty default.
                    defval = inputParam.getDefaultValue();
                }
                catch(CLISException exp)
                {
                    // The message is the exception's detail, or the text for its error code when
                    // the detail is blank, followed by a localized comma and a note naming the
                    // parameter's info.
                    String msg = exp.getDetailInfo();
                    if (msg == null || msg.trim().length() == 0 ){
                        msg = WsfUtil.getErrorMsg(exp.getErrorcode());
                    }    
                    msg += WsfUtil.getLocalizedString("Comma") + WsfUtil.getLocalizedString("mml.gui.param.error.defaultvalue", new String[]{info});
                    WsfUtil.showInforDialog(msg, MMLLoadToolService.getMainFrameService()
                            .getContainerFrame("clis-module"));
                }
            }
        }
        // Must come before showParamInfo, which reads paramCmp and writes the default into
        // singleInputFiled or multiInputFiled; those widgets exist only after this call.
        initInputParamCmp();
        // Fills the label and the default value now; the tooltips are added later by the thread.
        showParamInfo();
        // The buffers exist before the tooltip thread starts, so getParamToolTip, showParamName
        // and showParamNo never see null; until the thread is done they give what it has built.
        inputTooltip = new StringBuffer();
        labelTooltip = new StringBuffer();
        //异步生成提示信息
        new Thread()
        {
            // Runs apart from the caller, so the tooltips appear only once this finishes, and it
            // writes into the same buffers that getParamToolTip reads.
            public void run()
            {
                I18n n18 = I18n.getInstance("uca-wsf-mml-common-gui-i18n.xml");
                // Type codes 1 to 9 map to localized type names; any other code leaves paramType
                // unset.
                switch(type){
                case 1:
                    paramType = n18.getLabelValue("BOOL_TYPE");
                    break;
                case 2:
                    paramType = n18.getLabelValue("ENUM_TYPE");
                    break;
                case 3:
                    paramType = n18.getLabelValue("INT_TYPE");
                    break;
                case 4:
                    paramType = n18.getLabelValue("FLOAT_TYPE");
                    break;
                case 5:
                    paramType = n18.getLabelValue("STR_TYPE");
                    break;
                case 6:
                    paramType = n18.getLabelValue("DATE_TYPE");
                    break;
                case 7:
                    paramType = n18.getLabelValue("ADDR_TYPE");
                    break;
                case 8:
                    paramType = n18.getLabelValue("OID_TYPE");
                    break;
                case 9:
                    paramType = n18.getLabelValue("BITENUM_TYPE");
                    break;
                        
                }
                // 参数类型
                inputTooltip
                        .append("<html>");

                // Built once and used in both the single-field tooltip and the multi-value
                // tooltip, so the two always show the same limits.
                StringBuffer contentTooltip = new StringBuffer();
                // 最小实例数
                contentTooltip
                        .append(n18.getLabelValue("MIN_INSTANCE") + mininst + "<br>");
                //最大实例数
                contentTooltip.append(n18.getLabelValue("MAX_INSTANCE") + maxinst
                        + "<br>");
                // For strings, min and max are shown as lengths. Bool, date and address types show
                // no range, and every other type shows each bound only when it is not empty.
                if(type == 5)
                {
                    //最小长度
                    contentTooltip.append(n18.getLabelValue("MIN_LEN")
                            + minvalue + "<br>");
                    //最大长度
                    contentTooltip.append(n18.getLabelValue("MAX_LEN")
                            + maxvalue + "<br>");
                }
                else if(!(type == 1
                        || type == 6
                        || type == 7))
                {
                    if(minvalue != null && minvalue.length() > 0)
                    {
                         //最小值
                        contentTooltip.append(n18.getLabelValue("MIN_VALUE")
                                + minvalue + "<br>");
                    }
                    if(maxvalue != null && maxvalue.length() > 0)
                    {
                        //最大值
                        contentTooltip.append(n18.getLabelValue("MAX_VALUE")
                                + maxvalue + "<br>");
                    }

                }
                contentTooltip.append(n18.getLabelValue("PARA_TYPE")
                        + paramType);

                // Only the float type gets a trailing line break after the type line.
                if(type == 4){
                    contentTooltip.append("<br>");
                }
                inputTooltip.append(contentTooltip);
                inputTooltip
                        .append("</html>");
                labelTooltip
                    .append("<html>");
                labelTooltip.append(n18.getLabelValue("PARA_NAME") + name
                    + "<br>");
                labelTooltip.append(n18.getLabelValue("PARA_DES") + info);
                labelTooltip
                    .append("</html>");
                // Setting the label tooltip here covers the label text set by showParamInfo;
                // showParamName and showParamNo set it again from the same buffer.
                label.setToolTipText(labelTooltip.toString());

                // Same content as the input tooltip, but led by a line describing how to enter
                // several values.
                StringBuffer multiTooltip = new StringBuffer();
                multiTooltip.append("<html>");
                multiTooltip.append(n18.getLabelValue("MULTIINSTANCECOMPONENT_DESCRIPTION") + "<br>");
                multiTooltip.append(contentTooltip);
                multiTooltip.append("</html>");
                multiInputFiled.setToolTipText(multiTooltip.toString());
                
                singleInputFiled.setToolTipText(inputTooltip
                        .toString());
            }
        }.start();
        //OID类型参数不可手动输入
        if(type == 8){
            ((JTextField) singleInputFiled).setEditable(false);
        }
    }

    /**
     * 获得参数输入提示信息
     * 
     * @return
     */
    public String getParamToolTip()
    {
        // Returns the text built by the tooltip thread so far.
        return inputTooltip.toString();
    }

    /**
     * 获得参数默认值
     * 
     * @return
     */
    public IParaValue[] getDefaultValue()
    {
        // Returns the command's existing values when there are any, else the default chosen in
        // init; the result can be null when neither exists.
        return (initValue == null || initValue.length == 0) ? defval : initValue;
    }

    /**
     * 以高亮显示输入必填项
     */
    public void addHighLight()
    {
        // Blue marks the label; removeHighLight sets it back to black.
        label.setForeground(Color.blue);
    }

    /**
     * 去除输入项的高亮效果
     */
    public void removeHighLight()
    {
        label.setForeground(Color.black);
    }

    /**
     * 获得参数默认值
     * 
     * @return
     * @throws CLISException
     *             转换异常，具体参见<code>CLISException</code>
     */
    public String getDefaultValueString() throws CLISException
    {
        // Builds the text form of getDefaultValue, with instances joined by '&'. An empty string
        // means there is no default, or that an enum value did not match.
        StringBuffer buffer = new StringBuffer();
        IParaValue[] defValue = getDefaultValue();

        if(defValue != null)
        {
            //枚举类型
            if(type == 2)
            {
                
                // For enums, storage mode 0 maps each stored show value to its item macro and
                // checks it against the items valid for the merged netype.
                EnumInfo enuInfo = OmmsInfoSvrManager.getInstance().getEnumInfo(neInfos, Integer.parseInt(inputParam.getExtType()));

                if(enuInfo.getStroageMode() == 0)
                {
                    EnumItem[] enuMacros = enuInfo.getItems(MMLToolUtilities.mergeNetype(neInfos));
                    String strMacro = "";
                    for(int i = 0; i < defValue.length; i++)
                    {
                        if(i > 0)
                            buffer.append("&");

                        // If any one macro is not among the valid items, the whole result is
                        // dropped and "" is returned, not a partial list.
                        strMacro = enuInfo.getItem(defValue[i].getShowValue()).getMacro();
                        if(!isContainEnum(strMacro, enuMacros))
                        {
                            debug.error("the enum value = " + strMacro + " is error");
                            buffer = new StringBuffer();
                            
                            return buffer.toString();
                        }
                        

                        if(maxinst > 1)
                        {
                            buffer.append('\"' + strMacro + '\"');
                        }
                        else
                        {
                            buffer.append('\"' + strMacro + '\"');
                        }
                    }

                }
                else
                {
                    // A nonzero storage mode gets the macro from an EnumParaValue built from the
                    // definition and the show value, with no check against the item list.
                    for(int i = 0; i < defValue.length; i++)
                    {
                        EnumParaValue enuValue = new EnumParaValue(inputParam, defValue[i].getShowValue());
                        String strMacro = enuValue.getMacro();

                        if(i > 0)
                            buffer.append("&");

                        buffer.append('\"' + strMacro + '\"');
                    }
                }
            }
            //复合参数类型
            else if (type == 8)
            {
                // Type 8 is handled as a complex value. Each instance's show string is parsed by
                // ParaResult, its first part is parsed into a complex value, and the virtual
                // sub-parameters are joined with '-'. For example, two instances with sub-values 1
                // and 2 give "1"-"2"&"3"-"4".
                for (int i = 0; i < defValue.length; i++)
                {
                    if (defValue[i] != null)
                    {
                        if (i > 0)
                        {
                            buffer.append('&');
                        }
                        ParaResult res = new ParaResult(defValue[i].getShowValue());
                        IComplexParaValue iParaValue = (IComplexParaValue)ParaValueFactory
                            .parse(inputParam, res.getParaValues()[0]);
                        short[] temp = ((IComplexParaDef) inputParam).getVirtualParams();
                        // With no virtual parameters, an instance adds nothing beyond its '&'
                        // separator.
                        if(temp != null && temp.length > 0)
                        {
                            for (int m = 0; m < temp.length; m++)
                            {
                                if (m > 0)
                                {
                                    buffer.append('-');
                                }
                                IParaValue tempIparaValue = iParaValue.getIParaValue(temp[m]);
                                String tempStr = "";
                                // A missing sub-value adds no text but keeps its '-' separator, so
                                // positions stay aligned.
                                if (tempIparaValue != null)
                                {
                                    tempStr = tempIparaValue.getShowValue();
                                    if (((IComplexParaDef) inputParam).getVirtualParam(temp[m])
                                            .getType() == 2)
                                    {
                                        EnumInfo enuInfo = OmmsInfoSvrManager.getInstance().getEnumInfo(neInfos,
                                                Integer.parseInt(((IComplexParaDef) inputParam).getVirtualParam(temp[m])
                                                        .getExtType()));
                                        EnumItem[] enuMacros = enuInfo.getItems(MMLToolUtilities.mergeNetype(neInfos));
                                        // Storage mode 0 emits the quoted item macro and uses the
                                        // same all-or-nothing check as the plain enum case above.
                                        if (enuInfo.getStroageMode() == 0)
                                        {
                                            tempStr = enuInfo.getItem(tempStr).getMacro();
                                            if(!isContainEnum(tempStr, enuMacros))
                                            {
                                                debug.error("the enum value = " + tempStr + " is error");
                                                buffer = new StringBuffer();
                                                return buffer.toString();
                                            }
                                            
                                            buffer.append('\"' + tempStr + '\"');
                                        }
                                        else
                                        {
                                            // 将枚举宏中的&变为\"&\"，并以"\"...\""的形式包裹
                                            tempStr = ((EnumParaValue)tempIparaValue).getMacro();
                                            StringBuffer sb = new StringBuffer(); 
                                            
                                            // For example, the macro A&B becomes A\"&\"B, which is
                                            // then wrapped as "\"A\"&\"B\"".
                                            char[] array = tempStr.toCharArray();
                                            for(int j = 0; j < array.length; j++){
                                                if(array[j]=='&'){
                                                    sb.append("\\\"&\\\"");
                                                }else{
                                                    sb.append(array[j]);
                                                }
                                            }
                                            buffer.append('\"');
                                            buffer.append("\\\"");
                                            buffer.append(sb.toString());
                                            buffer.append("\\\"");
                                            buffer.append('\"');
                                        }
                                    }
                                    else
                                    {
                                        // Backslashes are doubled before quotes are escaped, so
                                        // the backslashes added for quotes are not doubled again;
                                        // for example a"b\ becomes "a\"b\\".
                                        tempStr = Util.replace(tempStr, "\\", "\\\\");
                                        tempStr = Util.replace(tempStr, "\"", "\\\"");
                                        buffer.append('\"' + tempStr + '\"');
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //非枚举类型、非复合参数
            else
            {
                String tempStr = "";
                for(int i = 0; i < defValue.length; i++)
                {
                    if(i > 0)
                    {
                        buffer.append("&");
                    }
                    if(defValue[i] != null)
                    {
						// Extended type 83 takes the user value and all others take the show
						// value.
						if (typeext.equals(String
								.valueOf(83))) {
							tempStr = defValue[i].getShowUserValue();
						} else {
							tempStr = defValue[i].getShowValue();
						}

						// 当类型为IPV6地址时，各段高位补0
	                        if(type == 7 && typeext.equals(String.valueOf(114)))
					{
	                        	StringBuffer sb = new StringBuffer();
	        					StringTokenizer st = new StringTokenizer(tempStr, ":");
	        					while (st.hasMoreTokens()) {
	        						if (sb.length() > 0) {
	        							sb.append(':');
	        						}
	        						String element = st.nextToken();
	        						sb.append(fillBefore(element, '0', 4));
	        					}
	        					tempStr = sb.toString();
	                        	
	                        }
	                        
                        // Only multi-instance values are escaped and quoted; a single-instance
                        // value is appended as is.
                        if(maxinst > 1)
                        {
                            tempStr = Util.replace(tempStr, "\\", "\\\\");
                            tempStr = Util.replace(tempStr, "\"", "\\\"");
                            tempStr = '\"' + tempStr + '\"';
                        }
                        buffer.append(tempStr);
                    }
                    else
                    {
                        // A null entry still got its '&' separator above, so it leaves an empty
                        // slot in the joined text.
                        debug.warn("Config file value is not null, but the get value is null.....");
                    }
                }
            }
        }
        return buffer.toString();
    }

    /**
     * 获得显示名称控件
     * 
     * @return
     */
    public JLabel getParamLabel()
    {
        return label;
    }

    /**
     * 获得参数名称
     * 
     * @return
     */
    public String getCutName()
    {
        return name;
    }

    /**
     * 换行显示输入参数名称和参数描述
     * 
     * @param longString
     *            要显示的字符串
     * @param labelComp
     *            的字体信息
     * @param width
     *            显示的空间宽度
     */
    public String formatLongString(String longString, JLabel labelComp, int width)
    {
        // Wraps the text as HTML lines that fit the given pixel width, measured with the label's
        // font, and stores the line count in paramCmp.
        StringBuffer builder = new StringBuffer("<html>");

        //判断是否含有中文
        boolean inChinese = false;
        // A byte count that differs from the char count under the default charset means multibyte
        // characters, which are wrapped by character and not by word.
        if(longString.getBytes().length != longString.length())
        {
            inChinese = true;
        }
        FontMetrics fontMetrics = labelComp.getFontMetrics(labelComp.getFont());
        int row = 1;
        // Under the ru_RU default locale the row count starts at 2, so one more row of height is
        // reserved.
        if(Locale.getDefault().toString().trim().equals("ru_RU"))
        {
            row = 2;
        }
        //中文按字符换行
        if(inChinese)
        {
            char[] chars = longString.toCharArray();
            int i = 0, j = 1;
            // Grows the span chars[i, i+j) while it is narrower than width. Once it reaches the
            // width, j-1 characters are emitted with a <br> and the next line starts where they
            // ended; the tail is appended when the span reaches the end of the array.
            for(;;)
            {
                if(fontMetrics.charsWidth(chars, i, j) < width)
                {
                    j++;
                    if((i + j) < chars.length)
                    {
                        continue;
                    }
                    else
                    {
                        builder.append(chars, i, chars.length - i);
                        break;
                    }
                }
                else
                {
                    builder.append(chars, i, j - 1).append("<br>");
                    row++;
                    i += j - 1;
                    j = 1;
                }
            }

        }
        else
        {
            //非中文按照单词处理
            String[] strArray = longString.split("\\s+");
            // Words are added with a leading space, so the first line starts with a space. A line
            // that follows a break starts from the bare word, with no space.
            String currentLine = "";
            for(int i = 0; i < strArray.length; i++)
            {
                if(fontMetrics.stringWidth(currentLine + " " + strArray[i]) < width)
                {
                    currentLine += " " + strArray[i];
                }
                else
                {
                    //当前行已有内容，先输出
                    if(!currentLine.equals(""))
                    {
                        builder.append(currentLine + "<br>");
                        row++;
                    }

                    //判断一个单词是否超过长度
                    if(fontMetrics.stringWidth(strArray[i]) >= width)
                    {
                        // A word at least as wide as the line is cut into pieces of j-2 characters
                        // plus a hyphen, one character narrower than the span that overflowed, to
                        // leave room for the hyphen. The rest becomes currentLine.
                        char[] charArray = strArray[i].toCharArray();
                        int n = 0, j = 1;
                        for(;;)
                        {
                            if(fontMetrics.charsWidth(charArray, n, j) < width)
                            {
                                j++;
                                if((n + j) < charArray.length)
                                {
                                    continue;
                                }
                                else
                                {
                                    currentLine = new StringBuffer().append(charArray, n,
                                            charArray.length - n).toString();
                                    break;
                                }
                            }
                            else
                            {
                                builder.append(charArray, n, j - 2).append("-").append("<br>");
                                row++;
                                n += j - 2;
                                j = 1;
                            }
                        }
                    }
                    else
                    {
                        currentLine = strArray[i];
                    }
                }
                // The last word's line is only kept in currentLine by the loop, so it is flushed
                // here.
                if(i == strArray.length - 1)
                {
                    builder.append(currentLine);
                }
            }

        }

        // html 结束标记
        builder.append("</html>");
        // Needs paramCmp to be set already; its row count lets the layout size the label for the
        // wrapped text.
        paramCmp.setRowCount(row);
        return builder.toString();
    }

    /**
     * 跟据现在gui的要求，参数名最多显示两行，超过就要返回多行
     * 
     * @param content
     * @return
     */
    public String[] getMoreLine(String content)
    {
        // Splits a name into at most two display lines of about LINELENGTH (30) units: bytes for
        // multibyte text and characters otherwise.
        int blength, length;

        String[] result = null;
        byte[] bits = content.getBytes();
        blength = bits.length;
        length = content.length();

        // For multibyte text the first cut comes from getOneLine, which counts bytes instead of
        // characters.
        if(blength != length)
        {
            // 内容出现了双字节的字符
            if(blength > LINELENGTH)
            {
                result = new String[2];
                result[0] = getOneLine(content);
                // If the cut would split a run of digits, the first line is cut back to just
                // before the last non-digit character, so the number moves whole to the next line.
                char checked = result[0].charAt(result[0].length() - 1);
                if(Character.isDigit(checked))
                {
                    if(Character.isDigit(content.charAt(result[0].length())))
                    {
                        int findIndex = -1;
                        for(int i = result[0].length() - 2; i >= 0; i--)
                        {
                            if(!Character.isDigit(result[0].charAt(i)))
                            {
                                findIndex = i;
                                break;
                            }
                        }
                        result[0] = result[0].substring(0, findIndex);
                    }
                }

                // The second line is another getOneLine cut of what remains after the first line.
                result[1] = getOneLine(content.substring(result[0].length()));

            }
            else
            {
                result = new String[1];
                result[0] = content;
            }
        }
        else
        {
            if(length > LINELENGTH)
            {
                result = new String[2];
                result[0] = content.substring(0, LINELENGTH);

                char checked = result[0].charAt(LINELENGTH - 1);
                if(Character.isDigit(checked))
                {
                    // 对参数名的数字问题的优化
                    if(Character.isDigit(content.charAt(result[0].length())))
                    {
                        int findIndex = -1;
                        for(int i = LINELENGTH - 2; i >= 0; i--)
                        {
                            if(!Character.isDigit(result[0].charAt(i)))
                            {
                                findIndex = i;
                                break;
                            }
                        }
                        result[0] = result[0].substring(0, findIndex);
                    }
                }
                else if(!result[0].endsWith(" "))
                {
                    int index = result[0].lastIndexOf(' ');
                    if(index != -1)
                    {
                        result[0] = result[0].substring(0, index);
                    }
                }

                // The second line may reach 18 (LINELENGTH - 12) characters past the first cut.
                // For example, with a 60-character name and a first line of 28, it takes
                // characters 28 to 45.
                int maxlen = result[0].length() + LINELENGTH - 12;
                if(length < maxlen)
                {
                    maxlen = length;
                }

                result[1] = content.substring(result[0].length(), maxlen);
                // If the second line is empty or blank, only the first line is returned.
                if(result[1].length() != 0 && !result[1].trim().equals(""))
                {
                    result[1] = result[1].trim();
                }
                else
                {
                    String tmp = result[0];
                    result = new String[1];
                    result[0] = tmp;
                }

            }
            else
            {
                result = new String[1];
                result[0] = content;
            }
        }
        return result;
    }

    /**
     * 截取参数名称中一行显示的部分
     * 
     * @param content
     * @return
     */
    public String getOneLine(String content)
    {
        // Tries prefixes from 14 to 27 characters and stops at the first one whose byte length is
        // exactly 28. If a prefix goes past 28 bytes, the previous prefix is used. Content of 14
        // or fewer characters is returned whole.
        String result = content;
        String tmp;
        int maxlength = content.length();

        for(int i = (LINELENGTH - 2) / 2; i < LINELENGTH - 2 && i < maxlength; i++)
        {
            tmp = result;
            result = content.substring(0, i);
            int len = result.getBytes().length;

            if(len == LINELENGTH - 2)
            {
                break;
            }
            else if(len > LINELENGTH - 2)
            {
                result = tmp;
                break;
            }
        }
        return result;
    }

    /**
     * 显示输入参数名称
     */
    public void showParamName()
    {
        // Labels with the full name plus ':', with "(*)" in front when option is true. The tooltip
        // is applied again because setting the text does not restore it.
        if(option)
        {
            label.setText("(*)" + getCutName() + ":");
        }
        else
        {
            label.setText(getCutName() + ":");
        }
        label.setToolTipText(labelTooltip.toString());
    }

    /**
     * 显示输入参数编号
     */
    public void showParamNo()
    {
        // Same as showParamName but shows the parameter number.
        if(option)
        {
            label.setText("(*)" + no + ":");
        }
        else
        {
            label.setText(no + ":");
        }
        label.setToolTipText(labelTooltip.toString());
    }

    /**
     * 获得输入参数描述
     * 
     * @return
     */
    public String getParamInfo()
    {
        return info;
    }

    /**
     * 获得输入参数名称
     * 
     * @return
     */
    public String getParamName()
    {
        return name;
    }

    /**
     * 获得输入参数编号
     * 
     * @return
     */
    public String getParamNo()
    {
        return no + "";
    }

    /**
     * 显示输入参数描述，如果不能显示完全，则换行
     */
    public void showParamInfo()
    {
        // A one-character marker holds the place of the star during wrapping, so the width is
        // measured on plain text. It is swapped for the blue HTML star only after formatLongString
        // has added its own tags.
        String tmp = info;
        Dimension prefer = paramCmp.getSLabelDim();

        if(option)
        {
            tmp += '\u00FF' + ":";
        }
        else
        {
            tmp += ":";
        }

        tmp = formatLongString(tmp, label, prefer.width);
        tmp = tmp.replaceFirst('\u00FF' + "", "<font color=blue>*</font>");

        label.setText(tmp);
        // The label is fixed to the width from paramCmp and to the height paramCmp reports, which
        // can change with the row count that formatLongString just stored.
        Dimension dim = new Dimension(prefer.width, paramCmp.getLabelHeight());
        
        label.setPreferredSize(dim);
        label.setMinimumSize(dim);
        label.setMaximumSize(dim);
        label.setVerticalAlignment(SwingConstants.TOP);
        String defaultValueStr = "";
        try
        {
            // On failure the default stays "", the field is cleared, and a dialog shows the
            // detail.
            defaultValueStr = getDefaultValueString();
        }
        catch(CLISException e)
        {
            debug.error(e.getDetailInfo());
            WsfUtil.showInforDialog(e.getDetailInfo(), MMLLoadToolService.getMainFrameService()
                    .getContainerFrame("clis-module"));
        }

        // Multi-instance parameters other than type 8, and enums with a nonzero storage mode, use
        // the multi-value field; all others set the single widget according to its class.
        if(((maxinst > 1) && !(type == 8)) || isEnumStorageMode())
        {
            // 多实例
            multiInputFiled.setText(defaultValueStr);
        }
        else
        {
            if(singleInputFiled instanceof JTextField)
            {
                ((JTextField) singleInputFiled).setText(defaultValueStr);
            }
            else if(singleInputFiled instanceof ZXCSPDateTimeField)
            {
                ((ZXCSPDateTimeField) singleInputFiled).setDateText(defaultValueStr);
            }
            else if(singleInputFiled instanceof ZXCSPDateField)
            {
                ((ZXCSPDateField) singleInputFiled).setDateText(defaultValueStr);
            }
            else if(singleInputFiled instanceof ZJIPAddressField)
            {
                try 
                {
                    ((ZJIPAddressField) singleInputFiled).setIPAddress(defaultValueStr);
                } 
                catch (UnknownHostException e) 
                {
                    
                }
            }
        }
    }

    /**
     * 获得多值输入控件
     * 
     * @return
     */
    public JComponent getMultiInputField()
    {
        return multiInputFiled;
    }

    /**
     * 获得单输入参数控件
     * 
     * @return
     */
    public JComponent getSingleInputCmp()
    {
        return singleInputFiled;
    }

    /**
     * 是否为可选参数
     * 
     * @return
     */
    public boolean isOption()
    {
        return option;
    }

    /**
     * 获得最大实例化
     * 
     * @return
     */
    public int getMaxInstance()
    {
        return maxinst;
    }

    /**
     * 判断输入参数是否有输入
     * 
     * @return 有输入则返回 <code>true</code>, 否则返回 <code>false</code>
     */
    public boolean hasInputParaValue()
    {
        // Empty or null input counts as no input; a value of only spaces counts as input.
        String inputValue = getParamValue();
        if(inputValue == null)
        {
            return false;
        }
        else if(inputValue.length() == 0)
        {
            return false;
        }
        return true;
    }

    /**
     * 提示用户输入参数值
     */
    public void promptToInputParaValue()
    {
        // For one instance, enums ask the user to select and other types ask for input, and focus
        // goes to the single field. For more than one, focus goes to the multi field. A maxinst of
        // 0 or less shows nothing.
        if(maxinst == 1)
        {
            if(inputParam.getType() == 2)
            {
                Util.showInforDialog(Util.getGuiLabel("SELECT_PARAM") + Util.getGuiLabel("LEFT_COMMA") + getParamInfo() + Util.getGuiLabel("RIGHT_COMMA"), 
                    MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
            }
            else
            {
                Util.showInforDialog(Util.getGuiLabel("INPUT_PARAM") + Util.getGuiLabel("LEFT_COMMA") + info + Util.getGuiLabel("RIGHT_COMMA"), 
                    MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
            }
            singleInputFiled.grabFocus();
        }
        else if(maxinst > 1)
        {
            Util.showInforDialog(Util.getGuiLabel("INPUT_PARAM") + Util.getGuiLabel("LEFT_COMMA") + info + Util.getGuiLabel("RIGHT_COMMA"), 
                    MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
            multiInputFiled.grabFocus();
        }
    }

    /**
     * @return the inputParam
     */
    public IParaDef getParaDef()
    {
        return inputParam;
    }
    
    /**
     * @return the neinfos
     */
    public ManagedElementInfo[] getNeInfos()
    {
        return neInfos;
    }
    
    /**
     * @return the cmdInfo
     */
    public CmdInfo getCmdInfo()
    {
        return cmdInfo;
    }

    /**
     * 设置参数默认值
     * 
     * @param strDefaultValue
     */
    public void setDefaultValue(String[] strDefaultValue)
    {
        // Does nothing for a null or empty array.
        if(strDefaultValue == null || strDefaultValue.length == 0)
        {
            return;
        }

        if(maxinst == 1)
        {
            // 单实例
            if(strDefaultValue[0] == null || strDefaultValue[0].trim().length() == 0) {
                return;
            }
            // Only text fields and combo boxes take a single value here; for a combo box the item
            // equal to the string is selected. Other widget types are left unchanged.
            if(singleInputFiled instanceof JTextField)
            {
                ((JTextField) singleInputFiled).setText(strDefaultValue[0]);
            }
            else if(singleInputFiled instanceof JComboBox)
            {
                JComboBox box = (JComboBox) singleInputFiled;
                box.setSelectedItem(strDefaultValue[0]);
            }
        }
        else
        {
            // 多实例
            StringBuffer buffer = new StringBuffer();
            // Instances are joined with '&', the same separator that getDefaultValueString uses
            // for the multi-value field.
            for(int i = 0; i < strDefaultValue.length; i++)
            {
                if(i > 0)
                {
                    buffer.append('&');
                }
                buffer.append(strDefaultValue[i]);
            }
            multiInputFiled.setText(buffer.toString());
        }
    }
    
    /**
     * 获取输入参数显示框
     * 
     * @return
     */
    public JComponent getParamCmp()
    {
        return paramCmp;

    }

    /**
     * Called by init before showParamInfo. Implementations must assign paramCmp and
     * singleInputFiled, because showParamInfo, formatLongString and the tooltip thread use them.
     */
    abstract public void initInputParamCmp();

    /**
     * 获得输入参数值
     * 
     * @return 输入的参数值
     */
    abstract public String getParamValue();
    
    /**
     * 获得隐藏参数值
     * 
     * @return 输入的参数值
     */
    abstract public String getHideValue();

    /**
     * 判断输入参数的合法性
     * 
     * @return
     */
    abstract public boolean verifyParam(String value);

    /**
     * 判断参数值是否与枚举的宏对应
     * 
     * @param strMacro
     * @param enuMacros
     * @return
     */
    private boolean isContainEnum(String strMacro, EnumItem[] enuMacros)
    {
        // Needs an exact macro match. A null or empty item list returns false, so the caller then
        // drops the whole default.
        boolean isContain = false;
        if(enuMacros != null && enuMacros.length > 0)
        {
            for(int i = 0; i < enuMacros.length; i++)
            {
                if(enuMacros[i].getMacro().equals(strMacro))
                {
                    isContain = true;
                    return isContain;
                }
            }
        }

        return isContain;

    }
    
    /**
     * @return the netypeid
     */
    public long getNetypeid()
    {
        return netypeid;
    }
    
    /**
     * @return the type
     */
    public short getType()
    {
        return type;
    }
    
    /**
     * 判断枚举参数的存储模式是否不为0
     * @return  是则返回true；否则返回false
     */
    public boolean isEnumStorageMode()
    {
       boolean storageMode = false;
       
       // Only the InputParamEnu subclass can report a storage mode here, and it gives its own
       // value, not the storagemode field set in init.
       if((this instanceof InputParamEnu))
       {
           storageMode = ((InputParamEnu)this).getStorageMode() != 0;
       }
       
       return storageMode;
       
    }
    
    /**
     * 格式化IPV6地址段，在高位补充填充字符至指定长度，超长则截断
     * @param str   要处理的字符串
     * @param fill  要填充的字符
     * @param maxLength 目标字符串的长度
     * @return  处理之后的字符串
     */
    private String fillBefore(String str, char fill, int maxLength)
    {
        // Spaces are removed before padding. For example, "db8" becomes "0db8" and "12345" is cut
        // to "1234"; null is returned as is.
        if(str != null)
        {

            str = str.trim();
            str = Util.replace(str, " ", "");
            if(str.length() < maxLength)
            {
                StringBuffer sb = new StringBuffer(str);
                for(int i = str.length(); i < maxLength; i++)
                {
                    sb.insert(0, fill);
                }
                return sb.toString();
            }
            else
            {
                return str.substring(0, maxLength);
            }
        }
        return str;
    }
    
    /**
     * 设置复合字符串的标识
     * @param isComplex
     */
    public void setIsComplexString(boolean isComplex){
        // The flag and the name below are only stored and returned by their accessors, and nothing
        // else here reads them.
        isComplexString = isComplex;
    }
    
    /**
     * 
     * @return 是否是复合字符串
     */
    public boolean getIsComplexString(){
        return isComplexString;
    }
    
    /**
     * 获取复合字符串的名称
     * @return 复合字符串的名称（英文）
     */
    public String getComplexStringName(){
        return strComplexStringName;
    }
    
    /**
     * 设置复合字符串的名称
     * @param name      复合字符串的名称（英文）
     */
    public void setComplexStringName(String name){
        strComplexStringName = name;
    }
}
