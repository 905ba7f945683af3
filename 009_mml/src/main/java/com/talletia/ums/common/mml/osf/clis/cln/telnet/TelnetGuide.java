/*
 * Completes a partly typed MML command over telnet by prompting for one missing parameter per
 * call. deal trims the text, and createCmd joins the command's own input parameters with its
 * system parameters. It parses the values already typed after ':' into inputedParas and keeps the
 * parameters that still need a value. For the first of those it builds a tip, reads a value from
 * the terminal and rebuilds the command text with it; when none are left it only appends ';'.
 * inputedParas is replaced on each call, while pwdHM keeps every password read by this instance.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;
import com.talletia.ums.uep.protocol.telnet.api.extension.toolkit.BufferOverflowException;
import com.talletia.ums.uep.protocol.telnet.api.extension.toolkit.Label;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Telnet模式下，MML命令的向导处理类
 * cmd:命令串；path:命令全路径
 */
public class TelnetGuide {

	private static DebugPrn dMsg = new DebugPrn(
			TelnetGuide.class.getName());
	
	private String ommMoi = null;
	/**
	 * Selects which enum items getEnumInfo lists; it stays 0 until setNetypeid is called, so set
	 * it before deal when enum ranges depend on it.
	 */
	private long netypeid = (long)0;
	private IfTerminal m_IO = null;

	private I18n i18n = null;
	
	private Map tempMap = new LinkedHashMap();
	/**
	 * Maps definition name to typed value in insertion order; setParas rebuilds the command text
	 * in this order.
	 */
	private Map inputedParas = new LinkedHashMap();
	
	private List inputedNoValueGrpParas = new ArrayList();
	
	/**
	 * Holds the real values of password parameters keyed by upper-cased name, since the command
	 * text only carries "......" for them.
	 */
	private Map pwdHM = new HashMap();
	
	public TelnetGuide(String ommMoi,IfTerminal m_io,I18n i18n) {
		this.ommMoi = ommMoi;
		this.m_IO = m_io;
		this.i18n = i18n;
	}
	
	/**
	 * Trimming first means the ':' search and the ';' append act on the bare command text.
	 */
	public String deal(String cmd,String path,ImplCmdWriteRequest request) throws CLISException{
		return createCmd(path,cmd.trim(), request);
	}
	
	private String createCmd(String path,String cmd,ImplCmdWriteRequest request) throws CLISException {
		
        // System parameters come after the command's own and void ones are dropped; this fixes the
        // index that positional values map to.
        IParaDef[] paras = getAllInputParas(request.getCmdInfo());
        
        inputedParas = getInputedParas(cmd,paras);

        List displayParas = getDisplayParas(paras,inputedParas);
        
        if (displayParas.size() > 0) {
            
            StringBuffer sb = new StringBuffer(cmd);
        	
        	IParaDef displayPara = (IParaDef)displayParas.get(0);
        	String paraTips = getParaTips(paras,displayPara);
            // With nothing parsed yet the value is added as the first parameter with no leading
            // comma, e.g. "ADD X" becomes "ADD X:P=5".
            if (inputedParas.size() == 0) {
                cmd = setParas(paraTips,sb,displayPara,true);
            } else {
                cmd = setParas(paraTips,sb,displayPara,false);
            }

            m_IO.flush();
        } else {
            // Nothing is left to prompt, so ';' marks the command complete; while prompting, the
            // text is returned without it.
            cmd = cmd + ';';
        }

        return (cmd);
    }
	
	/**
     * 
     * 获取命令输入的参数
     * 
     */
	private Map getInputedParas(String cmd,IParaDef[] paras) throws CLISException{
    	tempMap = new LinkedHashMap();
    	Map inputedParas = new LinkedHashMap();
		// Only text after the first ':' is parsed; a ':' at position 0, none at all, or nothing
		// after it leaves the map empty.
		int index = cmd.indexOf(String.valueOf(':'));
        if ( index > 0) {
        	if (cmd.substring(index + 1).length() > 0) {
	        	
	        	//设置已经输入的参数值
	        	String parasStr = cmd.substring(index + 1).trim() + ";";
				// The loop treats a true return from result.append as the end of the token held in
				// vsb, and isParaName as telling a name token from a value token; the ';' added
				// above gives the last token a closing character.
				ParaResult result = new ParaResult();
				int currentParaNum = 0;
				StringBuffer vsb = new StringBuffer();
				String paraTempName = "";
				for (int i=0;i<parasStr.length();i++){
					char ch = parasStr.charAt(i);
					if (result.append(ch)){
						if (!result.isParaName()){
							//未给出参数名时按位置取参数定义
							if ( "".equals(paraTempName) ) {
								// An unnamed value goes by position: currentParaNum counts every
								// value token, named or not, so the third value lands on paras[2];
								// only the first value for a definition is kept.
								IParaDef iparadef = paras[currentParaNum];
								if (!inputedParas.containsKey(iparadef.getName())){
									inputedParas.put(iparadef.getName(), vsb.toString().trim());
								}
							}
							//当前输入的参数定义名字不为空
							else {
								// The name may be a parameter number or a name; an unknown one
								// stops parsing with CLISException 8712 from getParaByName.
								IParaDef iparadef = getParaByName(paraTempName,paras);
								if (!inputedParas.containsKey(iparadef.getName())){
									inputedParas.put(iparadef.getName(), vsb.toString().trim());
								}
								
							}
							tempMap.put(paraTempName.toUpperCase().trim(),vsb.toString().trim());
							currentParaNum ++;
							paraTempName = "";
						}
						else{
							// A name token is held until its value token arrives, then cleared.
							paraTempName = vsb.toString().trim();
						}
						result.clear();
						vsb = new StringBuffer();
					}
					else{
						vsb.append(ch);
					}
				}
        	}
        }
        return inputedParas;
    }
	
	/**
     * 
     * 根据参数名称取得参数定义
     * 
     */
	private IParaDef getParaByName(String name,IParaDef[] paras) throws CLISException{
		IParaDef para = null;
		for (int i=0;i<paras.length;i++){
			try{
				// A name that parses as an integer is compared with getNo(), anything else with
				// getName() ignoring case; e.g. "3" matches the definition numbered 3, and "ab"
				// matches "AB".
				int no = Integer.parseInt(name);
				if (no == paras[i].getNo()){
					para = paras[i];
					break;
				}
			}
			catch(NumberFormatException e){
				if (name.equalsIgnoreCase(paras[i].getName())){
					para = paras[i];
					break;
				}
			}
		}
		// No match in any definition is an error, not a skip, so one bad name fails the whole
		// parse.
		if (para == null){
			dMsg.warn("param name does not exist:" + name);
            throw new CLISException(8712L);
		}
		return para;
	}
	
	/**
     * 
     * 获取需要界面显示的参数定义
     * 
     */
	private List getDisplayParas(IParaDef[] paras,Map inputedParas) throws CLISException{
		List displayParas = new ArrayList();
		for (int i=0;i<paras.length;i++){
			// A parameter is prompted only if needDisplay accepts it, it has no typed value, and
			// no group sibling has one; the list follows paras order, so createCmd prompts in
			// definition order.
			if (needDisplay(paras[i])&&!inputedParas.containsKey(paras[i].getName()) && !hasInputedGrp(paras,inputedParas,paras[i]) && !inputedNoValueGrpParas.contains(paras[i])){
				displayParas.add(paras[i]);
			}
		}
		return displayParas;
	}
	
	
	/**
     * 
     * 判断参数的组是否已经输入
     * 
     */
	private boolean hasInputedGrp(IParaDef[] paras,Map inputedParas,IParaDef pd) {
		boolean hasInputed = false;
		// Only code 2 parameters are suppressed by a sibling; e.g. with A and B both code 2 in
		// group 1, once A=1 is typed B is no longer prompted.
		if(2==pd.getOptional()){
			for (int i=0;i<paras.length;i++){
				if(paras[i].getGroupNo()==pd.getGroupNo()&&inputedParas.containsKey(paras[i].getName())){
					hasInputed = true;
					break;
				}
			}
		}
		return hasInputed;
	}
    
    /**
     * 
     * 判断参数是否需要界面输入显示
     * 
     */
    private boolean needDisplay(IParaDef pd) throws CLISException{
    	//0:必须输入、2:多选一、9:一个或多个，且参数不为空、显示类型为输入
    	if (((0 == pd.getOptional()) || (2 == pd.getOptional()) || (9 == pd.getOptional()))
		&&	(!pd.isVoid()) //参数不为空
		&& (0 == pd.getDisptype())//输入参数
		) {
    		return true;
		}
		return false;
    }
    
    
    /**
     * 
     * 得到并设置参数
     *    
     */
    private String setParas(String paraTips, StringBuffer sb,IParaDef pd,boolean isFirstPara) throws CLISException {
        
    	// When the text has ':', everything after it is rebuilt from inputedParas as NAME=value
    	// under definition names, e.g. typed "CMD:a=1" with definition A becomes "CMD:A=1".
    	int index = sb.toString().indexOf(String.valueOf(':'));
        if ( index > 0) {
        	String cmdName = sb.toString().substring(0,index).trim();
        	StringBuffer cmdsb = new StringBuffer();
        	cmdsb.append(cmdName);
        	cmdsb.append(':');

        	Iterator it = inputedParas.keySet().iterator();
        	boolean isfirstpara = true;
        	while (it.hasNext()){
        		if (!isfirstpara){
        			cmdsb.append(",");
        		}
    			String key = it.next().toString();
    			String value = inputedParas.get(key).toString();
    			if (!"".equals(value)){
    				cmdsb.append(key);
    				cmdsb.append("=");
    				cmdsb.append(value);
    			}
    			isfirstpara = false;
    		}
    		sb = cmdsb;
        }
        
    	String paraValue = "";
    	// A default value prefills the edit field; only its first element is used.
    	if (pd.isDefault()){
    		paraValue = ((Object) pd.getDefaultValue()[0]).toString();
    	}
    	
        boolean needParaName = true;
        // Get the value from the input stream
        boolean ispwd = String.valueOf(84).equals(pd.getExtType());
        String inputValue = readInput(paraTips,paraValue,ispwd);
        
        // The first parameter adds ':' only if the command has none yet, so "CMD:" is not doubled.
        if (isFirstPara && needParaName) {
            if (sb.toString().indexOf(':') < 0) {
                sb.append(':');
            }
        }

        // Later parameters are comma-separated, e.g. "ADD X:A=1" plus P=5 gives "ADD X:A=1,P=5".
        if ((!isFirstPara) && needParaName) {
            if (!sb.toString().endsWith(String.valueOf(','))) {
                sb.append(',');
            }
        }
        if(needParaName) {
            sb.append(pd.getName());
            sb.append('=');
        }
        
        if (ispwd){
        	pwdHM.put(pd.getName().toUpperCase(),inputValue);
        	sb.append("......");
        }
        else{
            sb.append(inputValue);
        }
		inputedParas.put(pd.getName(),inputValue);
        
        return (sb.toString());
    }
    
    /**
     * 
     * 得到需要输入参数的提示信息
     * 
     *    
     */
    private String getParaTips(IParaDef paras[],IParaDef pd) throws CLISException{
        
        // Builds "info (type, range, option, group, instances, same-value)" with i18n labels, then
        // CRLF and "NAME=", which the prompt label shows before the edit field.
        StringBuffer displayParaName = new StringBuffer();
        
        //格式：参数说明 (类型 取值范围 必选与否 [组内参数] 实例个数 [是否允许相同值])
        //参数名=
        displayParaName.append(pd.getInfo());
        
        displayParaName.append(" ");
        
        displayParaName.append("(");
        
        short ptype = pd.getType(); //基本类型 type=[3] means int
        displayParaName.append(i18n.getLabelValue("csp-mml-para-type"));
        displayParaName.append(":");
        displayParaName.append(getTypeInfo(ptype));
        
        displayParaName.append(" ");
        
        displayParaName.append(i18n.getLabelValue("csp-mml-para-range"));
        displayParaName.append(":");
        // Enum parameters list their item macros joined by '/' instead of a numeric range; extType
        // carries the enum id.
        if (ptype == 2) { //type=[2] means enum
            String extType  = pd.getExtType();
            displayParaName.append(getEnumInfo(extType));
        }
        else{
	        // Equal bounds print once, e.g. "5" rather than "5-5"; the same rule applies to
	        // instances below.
	        if (pd.getMinValue() == pd.getMaxValue()){
	            displayParaName.append(pd.getMinValue());
	        }
	        else{
	            displayParaName.append(pd.getMinValue());
	            displayParaName.append("-");
	            displayParaName.append(pd.getMaxValue());
	        }
        }
        
        short option = pd.getOptional(); //参数必选与否
        displayParaName.append(" ");
        displayParaName.append(i18n.getLabelValue("csp-mml-para-option"));
        displayParaName.append(":");
        displayParaName.append(getOptionInfo(option));
        
        // Grouped option codes also list the names of their group's members.
        if (option == 2 ||  option == 4 || option == 8  || 9==option){
            displayParaName.append(" ");
            displayParaName.append(i18n.getLabelValue("csp-mml-para-groupno"));
            displayParaName.append(":");
            displayParaName.append(getGrpElementNames(paras, pd.getGroupNo()));
        }
        
        displayParaName.append(" ");
        displayParaName.append(i18n.getLabelValue("csp-mml-para-instances"));
        displayParaName.append(":");
        if (pd.getMinInstance() == pd.getMaxInstance()){
            displayParaName.append(pd.getMinInstance());
        }
        else{
            displayParaName.append(pd.getMinInstance());
            displayParaName.append("-");
            displayParaName.append(pd.getMaxInstance());
        }
        // The same-value flag is shown only when more than one instance is allowed.
        if (pd.getMaxInstance() > 1){
            displayParaName.append(" ");
            displayParaName.append(i18n.getLabelValue("csp-mml-para-samevalueallowed"));
            displayParaName.append(":");
            displayParaName.append(pd.sameValueAllowed());
        }
        displayParaName.append(")");
        displayParaName.append("\r\n");
        
        String paraName = pd.getName();
        displayParaName.append(paraName);
        displayParaName.append('=');
        return displayParaName.toString();
    }
    
    /**
     * 
     * 得到参数组元素名称列表
     *    
     */
    private String getGrpElementNames(IParaDef[] paraDefs, short grpno) throws CLISException{
        StringBuffer names = new StringBuffer();
        for (int i = 0; i<paraDefs.length ; i++){
            // Void definitions and those whose append01 is "syspara" are left out of the group
            // list.
            if (paraDefs[i].isVoid()) continue;
            if ("syspara".equalsIgnoreCase(paraDefs[i].getAppend01())) continue;
            if (paraDefs[i].getGroupNo() == grpno){
                if(names.length() != 0)
                {
                    names.append(',');
                }
                names.append(paraDefs[i].getName());
            }
        }
        return names.toString();
    }

    private String getEnumInfo(String extType) throws CLISException{
        StringBuffer enumsb = new StringBuffer();
        
        // extType must be a decimal enum id or parseInt throws NumberFormatException; items are
        // then filtered by netypeid.
        EnumInfo enumInfo = OmmsInfoSvrManager.getInstance().getEnumInfo(ommMoi,Integer.parseInt(extType));
        EnumItem[] eis = getItems(this.netypeid, enumInfo);
        for (int i=0;i<eis.length;i++){
        	if (i>0){
        		enumsb.append("/");
        	}
        	enumsb.append(eis[i].getMacro());
        }
        
        return enumsb.toString();
    }
    
    private String getOptionInfo(short option) throws CLISException{
        switch(option){
        case 0:
            return i18n.getLabelValue("MUSTINPUT");
        case 1:
            return i18n.getLabelValue("NOTMUSTINPUT");
        case 2:
            return i18n.getLabelValue("ONEINPUT"); //参数类型：多选一
        case 8:
            return i18n.getLabelValue("ONEORNONEINPUT");
        case 9:
        	return i18n.getLabelValue("ONEMOREINPUT");
        case 4:
            return i18n.getLabelValue("GROUPINPUT");
        }
        
        // Any code not listed above, e.g. 3, fails with CLISException 8460, which aborts building
        // the tip.
        throw new CLISException(8460L);
    }
    
    private String getTypeInfo(short type) throws CLISException{
        switch(type){
        case 1:
            return i18n.getLabelValue("BASETYPE_BOOL");
        case 2:
            return i18n.getLabelValue("BASETYPE_ENUM");
        case 3:
            return i18n.getLabelValue("BASETYPE_INT");
        case 4:
            return i18n.getLabelValue("BASETYPE_FLT");
        case 5:
            return i18n.getLabelValue("BASETYPE_STR");
        case 6:
            return i18n.getLabelValue("BASETYPE_DT");
        case 7:
            return i18n.getLabelValue("BASETYPE_ADDR");
        case 8:
        	return i18n.getLabelValue("BASETYPE_OID");
        case 9:
            return i18n.getLabelValue("BASETYPE_BITENUM");
        }
        
        // Codes outside 1 to 9 fail the same way.
        throw new CLISException(8460L);
    }
    
    /**
     * 
     * 从输入流读取数据
     * 
     * @param ispwd
     * 			:是否为密码
     */
    private String readInput(String fixedV,String defaultV,boolean ispwd) {
        
        m_IO.write("\r\n");
        
        Label label = new Label(m_IO, "label", fixedV);
        label.draw();
        
        // Capacity leaves 2000 characters beyond the prefilled default.
        ClisEditfield edit = new ClisEditfield(m_IO, "name", defaultV.length()+2000);
        edit.setPasswordField(ispwd);
        edit.draw();
        // A failed prefill is only logged; the field still runs with whatever it holds.
        try {
            edit.append(defaultV);
        } catch (BufferOverflowException e) {
            dMsg.error(e.getMessage(), e);
        } catch (IOException e) {
            dMsg.error(e.getMessage(), e);
        }
        
        edit.run();

        m_IO.flush();
        
        
        
        return edit.getValue();
    }
    

	/**
     * 
     * 取得命令输入的全部参数，包括该命令的输入参数和系统参数
     * 
     * @param cmdInfo
     * 			:命令信息
     */
    private IParaDef[] getAllInputParas(CmdInfo cmdInfo) throws CLISException {
        IParaDef[] paraInfos = cmdInfo.getAllCmdInputParaInfo();
        // System parameters are looked up by number in the shared system command info and placed
        // after the command's own.
        int[] paraNos = cmdInfo.getAllInputSysParaNos();

        IParaDef[] allParaInfos = new IParaDef[paraInfos.length + paraNos.length];
        System.arraycopy(paraInfos, 0, allParaInfos, 0, paraInfos.length);
        for (int m = 0; m < paraNos.length; m++){
        	allParaInfos[paraInfos.length + m] = ClisFactory.getSysCmdInfo().getCmdInputParaInfo(paraNos[m]);
        }

        ArrayList al = new ArrayList();
        for (int n = 0; n < allParaInfos.length; n++)
        {
            // Dropping void definitions means positional values count only non-void parameters.
            if (!allParaInfos[n].isVoid())
            {
                al.add(allParaInfos[n]);
            }
        }

        return (IParaDef[])al.toArray(new IParaDef[0]);
    }

    
	/**
	 * @return the pwdHM
	 */
	public Map getPwdHM() {
		// Returns the live map rather than a copy, so callers see every password entered through
		// this instance.
		return pwdHM;
	}
    
    public void setNetypeid(long netypeid) {
        this.netypeid = netypeid;
    }
    
    private static EnumItem[] getItems(long netypeid,EnumInfo enumInfo) throws CLISException{
        return enumInfo.getItems(netypeid);
    }
    
}
