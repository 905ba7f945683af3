/*
 * Builds a plain-text diagnostic report about one MML command and returns it in the RESULT field
 * of the response. deal picks the MOI that owns the command, loads the command's CmdInfo, and then
 * calls helpers that each return a text section. The sections cover general attributes, the
 * license filter, command-tree nodes, and input and output parameter tables with their enum
 * tables. Most helpers catch their own exceptions and write the stack trace into their section, so
 * one failing lookup does not stop the rest of the report.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean;
import com.talletia.ums.api.usf.hmf.service.HmfServerService;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.api.service.AmfServerService;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.authen.CmdOperationSort;
import com.talletia.ums.common.mml.osf.clis.filter.FilterByApplication;
import com.talletia.ums.common.mml.osf.clis.rmon.RmonUtils;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Has no fields that change after construction; each call to deal builds its report in local
 * buffers.
 */
public class ImplShowMMLCmdInfo implements IApp  {
	
	private DebugPrn dMsg = new DebugPrn(ImplShowMMLCmdInfo.class
			.getName());
	/**
	 * Label bundle used for the localized column titles, type names and void flags.
	 */
	private I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");
	
	/**
	 * Header row of the parameter table. Its 13 entries line up by index with the array filled in
	 * getParaHelpInfo, so adding a column means changing both places.
	 */
	private String[] titles = {
			i18n.getLabelValue("HELP_TAB_NO") + "(No)",
			i18n.getLabelValue("HELP_TAB_NAME") + "(Name)",
			i18n.getLabelValue("HELP_GROUP_NO") + "(Group No)",
			i18n.getLabelValue("HELP_TAB_NOTES") + "(Notes)",
			i18n.getLabelValue("HELP_TAB_TYPE") + "(Type)",
			"扩展类型(ExtType)",
			i18n.getLabelValue("HELP_TAB_ISVOID") + "(IsVoid)",
			i18n.getLabelValue("HELP_TAB_RANGE") + "(Range)",
			i18n.getLabelValue("HELP_TAB_DEFAULT") + "(Default)",
			i18n.getLabelValue("HELP_TAB_OPT") + "(Opt)",
			i18n.getLabelValue("HELP_TAB_INSCOUNT") + "(Inscance)",
            "网元类型(NetypeId)",
            "与当前网元类型是否匹配(NetypeId Is Match)"
	};
	
	/**
	 * Header row of each enum table. Its 5 entries line up with the enums array built in
	 * getEnumInfo.
	 */
	private String[] enumTitles = {
			i18n.getLabelValue("HELP_ENUEM_MACRO") + "(Macro)",
			i18n.getLabelValue("HELP_ENUEM_MEANS") + "(Means)",
			"枚举名(Enum Name)",
            "枚举网元类型(NetypeId)",
            "与当前网元类型是否匹配(NetypeId Is Match)"
	};
	
	/**
	 * Writes the MML version, session context and command sections in a fixed order. The sections
	 * after the command lookup sit inside one try, so a failure there keeps the header lines
	 * already written.
	 */
	@Override
	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException 
	{
		//获取命令归属的MOI 
		//主要方式是 AMONAME 参数 
		//次要方式是  当前登录的MOI
		IParaValue [] amoNameParaValues = request.getIParaValueByName("AMONAME");		
		
		// Fallback owner when the session has no current OMM MOI and no AMONAME was given.
		String moi = "LOCAL_MOI";
		
    	if(request.getCmdSession().getCurOMMMOI()!=null)
    		moi = request.getCmdSession().getCurOMMMOI();
    	
    	// AMONAME wins over the session MOI. getAmoMoiByName runs outside the try below, so its
    	// CLISException for an unknown name leaves deal and no RESULT is written.
    	if(amoNameParaValues.length != 0)
    	{
    		String amoName = amoNameParaValues[0].toString();
    		moi = getAmoMoiByName(amoName);	
    	}
    	
    	IParaValue[] cmdParaValues = request.getIParaValueByName("COMMAND");
    	// With no COMMAND parameter, the empty name is still passed to getCmdInfo, and any
    	// exception it throws lands in the catch below.
    	String cmdName = "";
    	if(cmdParaValues.length != 0)
    		cmdName = cmdParaValues[0].toString();
		StringBuffer buffer = new StringBuffer();
		
		// The same version drives both the converted-version line and the model file that
		// getCmdTreeInfo reads.
		String version = OmmsInfoSvrManager.getInstance().getMoiVersion(moi);
		buffer.append("命令使用的MML版本(Use MML Version): ");		
		buffer.append( version );
		buffer.append("\n");
		
		buffer.append("混淆后的MML版本(Converted Version)：");
		// Guards convert against a null version; the line is then written with nothing after the
		// colon.
		if(version!=null)
			buffer.append(MMLToolUtilities.convert(version));
		else
			buffer.append("");
		buffer.append("\n");
		
		buffer.append("当前网元类型(Current NetypeId)：" + request.getCmdSession().getCurNetypeId() + "\n");
		buffer.append("当前模式类型(Current ModetypeId)：" + request.getCmdSession().getCurModeTypeID() + "\n");
		
		try {
			
			// Called with this MOI, -1L for both numeric arguments, and the command name; the
			// resulting cmdInfo is shared by every section below.
			CmdInfo cmdInfo = MMLSupportToolService.getMmlPPUInfoService().getCmdInfo(moi,-1L,-1L,cmdName);
			buffer.append(getCmdGeneralInfo(moi,cmdInfo, request.getCmdSession().getCurNetypeId()));
			
			//License 过滤
			buffer.append(getLicenseInfo(request));
			
			buffer.append("--------命令树节点信息(CmdTree Info)----------\n");
			//命令树
			buffer.append(getCmdTreeInfo(version,cmdInfo,request.getCmdSession().getCurNetypeId(), request.getCmdSession().getCurModeTypeID()));
			
			buffer.append("--------命令输入参数基本信息(Input Parameter)----------\n");
	        //命令输入参数
			IParaDef [] paraDefs = cmdInfo.getAllCmdInputParaInfo();	
			buffer.append( getAllParaInfo(moi,paraDefs, request.getCmdSession().getCurNetypeId()));
			
			buffer.append("--------命令输出参数基本信息(Output Parameter)----------\n");
			paraDefs = cmdInfo.getAllCmdOutputParaInfo();	
			buffer.append( getAllParaInfo(moi,paraDefs, request.getCmdSession().getCurNetypeId()));
			
		} catch (Exception e) {
			// Turns the stack trace into text so it can go into the report instead of a log.
			StringWriter writer = new StringWriter();
			PrintWriter pw = new PrintWriter(writer);
			e.printStackTrace(pw);
			pw.flush();
		
			buffer.append("Get Exception:\n");
			buffer.append(writer.toString());
			buffer.append("\n");
			
			pw.close();
		}
				
		// The whole report goes out as one string under the RESULT key.
		response.appendString("RESULT", buffer.toString());

	}
		
   
  //获取License过滤信息
    private String getLicenseInfo(ICmdRequest request) {
        // Returns "License Filter" when the command's number is in the license list shared by all
        // current OIDs, an empty string when the session has no OIDs, or a stack trace on
        // CLISException.
        StringBuffer buffer = new StringBuffer();
        
        try {
        	// The cast assumes the session is an ImplCmdSession; another session type throws
        	// ClassCastException, which this catch does not handle.
        	String[] strOids = ((ImplCmdSession) request.getCmdSession())
                    .getCurrentOids();
        	if (strOids == null)
        		return "";
        	
        	ArrayList<Integer> cmdByLicense = new ArrayList<Integer>();
			for (int j = 0; j < strOids.length; j++) {
			    // Null, empty or LOCAL_MOI entries are replaced in the array by the EMS MOI before
			    // the license lookup.
			    if (strOids[j] == null || strOids[j].equals("")
			            || strOids[j].equals("LOCAL_MOI")) {
			        strOids[j] = MMLToolUtilities.getEmsMoi();
			    }

			    dMsg.info("get oid to cmdno by license,oid is:"
			            + strOids[j]);

			    ArrayList<Integer> tempCmdByLicense = null;

			    tempCmdByLicense = FilterByApplication.getInstance()
			            .getOidByCmdLicenseDataList(strOids[j]);
			    // A null result counts as an empty list.
			    if (tempCmdByLicense == null) {
			        tempCmdByLicense = new ArrayList<Integer>();

			    }
			    // While the running list is empty it takes the next OID's list as it is. Once it
			    // has entries, each further list narrows it by intersection: for example [3,5,7]
			    // and then [5,7,9] leave [5,7].
			    if (cmdByLicense.size() == 0) {
			        cmdByLicense = tempCmdByLicense;
			    } else {
			        cmdByLicense.retainAll(tempCmdByLicense);
			    }
			}
			
			// Checks the number of the command carried by the request itself, not the cmdInfo
			// looked up in deal.
			if(cmdByLicense.contains(request.getCmdInfo().getCmdGeneralInfo().getCmdno()))
				buffer.append("License Filter\n");

        } catch (CLISException e) {
			StringWriter writer = new StringWriter();
			PrintWriter pw = new PrintWriter(writer);
			e.printStackTrace(pw);
			pw.flush();
		
			buffer.append("Get Exception:\n");
			buffer.append(writer.toString());
			buffer.append("\n");
			
			pw.close();
        }
        
        return buffer.toString();
    }

    
        
	// 获取version相对应的model文件名称
	private	String getModeFileName(String version)
	{
		// For example, version V gives "uca-mml-" + convert(V) + "-model"; this is the folder name
		// under cmdInfo.
		return "uca-mml-" +MMLToolUtilities.convert(version) + "-model";
	}
	

	
	/**
	 * Reads the serialized model document for this version and lists each command-tree element
	 * that RmonUtils matches to cmdInfo, with its code, name, type ids and whether it matches the
	 * session's type ids.
	 */
	private String getCmdTreeInfo(String version,CmdInfo cmdInfo,long netypeid,long modultypeid)
	{
		StringBuffer buffer = new StringBuffer();
		
		//读取命令树文件
		String runtimePath = ServiceAccess.getSystemSupportService()
		.getRuntimeDirectory();

		// Path under the runtime directory: ppus/uca.ppu/uca-mml.pmu/cmdInfo, then the model
		// folder, then document.
		String docPath = runtimePath + "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/"
				+ File.separator + getModeFileName(version) + File.separator + "document"
				+ File.separator;

		try
		{
			// The file "model.document" is read as a stored object and cast to a JDOM Document; a
			// wrong type or a missing file goes to the catch below.
			Document doc = (Document) (RmonUtils.readObjectFromFile("model.document",docPath));
			
			List cmdTreeElements = RmonUtils.filterCmdTree(doc.getRootElement(),cmdInfo);
			
			
			// No matching element means the command does not appear on the command tree.
			if(cmdTreeElements.size() == 0)
				{
					buffer.append("命令树上不可见(CmdTree invisible)\n");
				}
			else
			{
				Iterator<Element> iter = cmdTreeElements.iterator();
				while(iter.hasNext())
				{
					Element element = iter.next();
					
					buffer.append("命令码(code)：" + element.getAttributeValue("code"));
					buffer.append("\n");
					
					buffer.append("命令名(name)：" + element.getAttributeValue("name"));
					buffer.append("\n");
					
					buffer.append("网元类型(netypeid)：" + element.getAttributeValue("netypeid"));
					buffer.append("\n");
					
					buffer.append("模式类型(modetypeid)：" + element.getAttributeValue("modetypeid"));
					buffer.append("\n");
					
					String snetypeid = element.getAttributeValue("netypeid");
					String smoduletypeid = element.getAttributeValue("modetypeid");
					
					// When an attribute is missing or empty these sentinels are passed on:
					// Long.MAX_VALUE for the type id and Long.MIN_VALUE for the mode id.
					long enunNetypeid = Long.MAX_VALUE;
					long enunModuletypeid = Long.MIN_VALUE;
					
					// Long.decode accepts decimal, and hex with a 0x or # prefix, so "0x10" and
					// "16" both give 16.
					if(snetypeid !=null && !snetypeid.equals(""))
						enunNetypeid = Long.decode(snetypeid); 
					
					if(smoduletypeid !=null && !smoduletypeid.equals(""))
						enunModuletypeid = Long.decode(smoduletypeid); 					

					// The session's type and mode ids are compared with the element's ids by
					// MMLToolUtilities.
					buffer.append("与当前网元类型、模式是否匹配(Is matched )：" + 
								MMLToolUtilities.isMatchedNetypeAndModeType(netypeid,modultypeid,enunNetypeid,enunModuletypeid) + "\n");
				}
			}
			
		}
		catch(Exception e)
		{
			StringWriter writer = new StringWriter();
			PrintWriter pw = new PrintWriter(writer);
			e.printStackTrace(pw);
			pw.flush();
		
			buffer.append("Get Exception:\n");
			buffer.append(writer.toString());
			buffer.append("\n");
			
			pw.close();
		}
		
		return buffer.toString();
	}
	
	/**
	 * Builds one table row for a parameter in the order of titles. As a side effect it records
	 * enum extension types in enumSet so that getEnumInfo can print each enum table once.
	 */
	private String [] getParaHelpInfo(String moi,IParaDef paraDef,HashSet enumSet, long netypeid) throws CLISException
	{
	
			String [] defValues = new String [13];
			defValues[0] = Integer.toString(paraDef.getNo());
			defValues[1] = paraDef.getName();
            defValues[2] = Integer.toString(paraDef.getGroupNo());
            defValues[3] = paraDef.getInfo();
            defValues[4] = getTypeName(paraDef.getType());
            
            // getExtType parses the extension type for several types; a non-numeric value throws
            // NumberFormatException, which getAllParaInfo catches for the whole table.
            defValues[5] = getExtType(moi,paraDef);

            if(paraDef.isVoid())
            {
                defValues[6] = i18n.getLabelValue("HELP_TAB_YESVOID");
            }
            else
            {
                defValues[6] = i18n.getLabelValue("HELP_TAB_NOVOID");
            }
            
            // The range is shown only when both bounds are non-empty: min "1" and max "10" give
            // "1~10", and a missing bound gives an empty cell.
            if(paraDef.getMinValue() !=null && paraDef.getMinValue().length() != 0 &&
            		paraDef.getMaxValue() !=null && paraDef.getMaxValue().length() != 0)
            	defValues[7] =  paraDef.getMinValue() + "~" + paraDef.getMaxValue();
            else
            	defValues[7] = "" ;
            
            if(paraDef.getOriDefaultValue() !=null && paraDef.getOriDefaultValue().length() != 0)
            	defValues[8] =  paraDef.getOriDefaultValue();
            else
            	defValues[8] = "";
            
            defValues[9] = Short.toString(paraDef.getOptional());
            
            // A max instance of 0 leaves the cell empty; min 1 and max 4 give "1-4".
            if(paraDef.getMaxInstance() != 0) {
                defValues[10] =  paraDef.getMinInstance() + "-" + paraDef.getMaxInstance();
            }
            else {
                defValues[10] = "";
            }
            
            //与命令网元类型是否匹配
            defValues[11] = Long.toString(paraDef.getNetypeId());
            // Whether the parameter's network type matches the current one, as decided by
            // MMLToolUtilities.
            defValues[12] = Boolean.toString(MMLToolUtilities.isMatchedNetype(netypeid,paraDef.getNetypeId()));  
            
            
            // Type 2 is the enum type (see getTypeName). Because enumSet is a set, parameters that
            // share an enum add it only once.
            if(paraDef.getType() == 2)
            {
            	String enuType = paraDef.getExtType();
            	if(enuType != null)
                	enumSet.add(enuType);
            }
          
            return defValues;
	}
	
	/**
	 * For each distinct enum extension type, writes a header line and then a table of its items.
	 * The order follows HashSet iteration and is not fixed.
	 */
	private String getEnumInfo(String moi,HashSet enumSet, long netypeId)
	{
		StringBuffer output = new StringBuffer();
		
		String[] enumArray = (String[])enumSet.toArray(new String[0]);
		
		// An empty set gives an empty string, so only the "Enum Information" line from
		// getAllParaInfo appears.
		if(enumArray == null || enumArray.length == 0)
			return output.toString();
		
		for( int i = 0; i < enumArray.length; i++)
		{
			EnumInfo eminfo = null;
			
			output.append("枚举扩展类型(Enum ExtType)："+enumArray[i]+"\n");
			
			try {
				// The extension type must parse as an int; a parse or lookup failure writes the
				// trace and moves on to the next enum.
				eminfo = MMLSupportToolService.getMmlPPUInfoService().getEnumInfo(moi, Integer.parseInt(enumArray[i]));

				
			} catch (Exception e){

				StringWriter writer = new StringWriter();
				PrintWriter pw = new PrintWriter(writer);
				e.printStackTrace(pw);
				pw.flush();
			
				output.append("Get Exception:\n");
				output.append(writer.toString());
				output.append("\n");
				
				pw.close();

				continue;
			}
			
			// A null EnumInfo leaves only the header line for that enum.
			if(eminfo == null)
				continue;
			
			List list = new LinkedList();
			list.add(enumTitles);

			EnumItem[] enumItems = eminfo.getItems();
			for (int j = 0; j < enumItems.length; j++) 
			{
				// One row per item in enumTitles order: macro, show name, value, network type and
				// match flag.
				String[] enums = new String[5];
				enums[0] = enumItems[j].getMacro();
				enums[1] = enumItems[j].getShowname();
                enums[2] = enumItems[j].getValue();
				
                enums[3] = Long.toString(enumItems[j].getNetype());  
                enums[4] = Boolean.toString(MMLToolUtilities.isMatchedNetype(netypeId,enumItems[j].getNetype()));
                list.add(enums);
			}
			
			output.append(RmonUtils.getFormatedInfo(list,
							enumTitles.length));
		}
		
		return output.toString();
	}
    
    /**
     * Maps parameter type codes 1 to 9 to localized names; any other code gives an empty string.
     */
    private String getTypeName(short type) {
        String paramType = "";
        switch (type) {
        case 1:
            paramType = i18n.getLabelValue("BOOL_TYPE");
            break;
        case 2:
            paramType = i18n.getLabelValue("ENUM_TYPE");
            break;
        case 3:
            paramType = i18n.getLabelValue("INT_TYPE");
            break;
        case 4:
            paramType = i18n.getLabelValue("FLOAT_TYPE");
            break;
        case 5:
            paramType = i18n.getLabelValue("STR_TYPE");
            break;
        case 6:
            paramType = i18n.getLabelValue("DATE_TYPE");
            break;
        case 7:
            paramType = i18n.getLabelValue("ADDR_TYPE");
            break;
        case 8:
            paramType = i18n.getLabelValue("OID_TYPE");
            break;
        case 9:
            paramType = i18n.getLabelValue("BITENUM_TYPE");
            break;
        }
        return paramType;
    }
    
    // -----显示参数扩展类型信息
    private String getExtType(String moi, IParaDef paraDef)
    {
		// Describes the extension type for each parameter type code; codes outside 1 to 9 are
		// reported as an unknown type with the raw code.
		if(paraDef.getType() == 7) // ADDR		
		{		
			// For address, bool, int, float, string and date types the extension value is a number
			// matched against fixed codes; an unmatched code is echoed back as unknown.
			int extType = Integer.parseInt(paraDef.getExtType());
			
			if(extType == 0x71)//IPV4			
				return "IPV4";	
			else if(extType == 0x72)//IPV6			
				return "IPV6";		
			else if(extType == 0x73)//MAC			
				return "MAC";		
			else				
				return "Unknow ExtType(" + paraDef.getExtType() + ")";		
		}		
		else if(paraDef.getType() == 1)		
		{			
			int extType = Integer.parseInt(paraDef.getExtType());			
			if(extType == 0x11)				
				return "BOOL8";			
			else if(extType == 0x12)				
				return "BOOL16";			
			else if(extType == 0x13)				
				return "BOOL32";			
			else				
				return "Unknow ExtType(" + paraDef.getExtType() + ")";
		}	
		else if(paraDef.getType() == 2) // ENUM	
		{		
			// For enums the text comes from the EnumInfo: storage mode 0 to 3, and for modes 1 and
			// 2 also whether it is resetable.
			try			
			{			
				int extType = Integer.parseInt(paraDef.getExtType());			
				EnumInfo enumInfo = MMLSupportToolService.getMmlPPUInfoService().getEnumInfo(moi,extType);					
				if(enumInfo.getStroageMode() == 0x00)					
					return paraDef.getExtType()+ " 0-普通枚举(Comman)" ;			
				else if(enumInfo.getStroageMode() == 0x01)			
				{					
					if(enumInfo.getResetable() == 0)						
						return paraDef.getExtType() + " 1-位枚举  不支持清零(1-Bit)" ;					
					else						
						return paraDef.getExtType() + " 1-位枚举  支持清零(1-Bit Zero)" ;			
				}					
				else if(enumInfo.getStroageMode() == 0x02)				
				{					
					if(enumInfo.getResetable() == 0)						
						return paraDef.getExtType()+ " 2-或枚举 不支持清零(2-Or)" ;					
					else						
						return paraDef.getExtType()+ " 2-或枚举  支持清零(2-Or Zero)" ;				
				}				
				else if(enumInfo.getStroageMode() == 0x03)					
					return paraDef.getExtType()+ " 3-键与存储 没有使用(3)" ;				
				else					
					return paraDef.getExtType()+ " Unknown"+enumInfo.getStroageMode() ;		
			}			
			catch (Exception e)			
			{				
				// An enum lookup failure is returned as the cell text, so the trace shows up
				// inside the parameter table rather than stopping it.
				StringWriter writer = new StringWriter();				
				PrintWriter pw = new PrintWriter(writer);				
				e.printStackTrace(pw);				
				pw.flush();				
				String trace = writer.toString();							
				pw.close();				
				return "获取命令异常:\n"+trace;							
			}			  
		}	
		else if(paraDef.getType() == 3) // INT	
		{			
			int extType = Integer.parseInt(paraDef.getExtType());
			if(extType == 0x31)				
				return "BYTE";			
			else if(extType == 0x32)				
				return "WORD";			
			else if(extType == 0x33)				
				return "DWORD";			
			else if(extType == 0x35)				
				return "INT32";			
			else if(extType == 0x36)				
				return "LONG";			
			else if(extType == 0x34)				
				return "SHORT";			
			else				
				return "Unknow ExtType(" + paraDef.getExtType() + ")";	
		}		
		else if(paraDef.getType() == 4) // FLOAT	
		{				
			int extType = Integer.parseInt(paraDef.getExtType());			
			if(extType == 0x42)				
				return "DOUBLE";			
			else if(extType == 0x41)				
				return "FLOAT";			
			else				
				return "Unknow ExtType(" + paraDef.getExtType() + ")";		
		}		
		else if(paraDef.getType() == 5) // STRING	
		{			
			int extType = Integer.parseInt(paraDef.getExtType());		
			if(extType == 0x55)				
				return "REGEX";			
			else if(extType == 0x56)					
				return "TRIMSTRING";			
			else if(extType == 0x51)				
				return "STRING";			
			else if(extType == 0x54)			
				return "PASSWORD";			
			else if(extType == 0x58)				
				return "TEXT88)";			
			else				
				return "Unknow ExtTyp(" + paraDef.getExtType() + ")";		
		}			
		else if(paraDef.getType() == 6) // DATE TIME	
		{							
			int extType = Integer.parseInt(paraDef.getExtType());		
			if(extType == 0x65)					
				return "YYYY-MM-DD HH:MM:SS";		
			else if(extType == 0x64)					
				return "YYYY-MM-DD";				
			else if(extType == 0x63)						
				return "HH:MM:SS";				
			else if(extType == 0x62)				
				return "HH:MM";					
			else        
				return "Unknow ExtTyp(" + paraDef.getExtType() + ")";		
		}		
		else if(paraDef.getType() == 8) // COMPLEX	
		{				
			// Complex and domain-enum types are not parsed, so they never throw here.
			return "Complex(" + paraDef.getExtType() + ")";		
		}
		else if(paraDef.getType() == 9){
			return "Domain Enum";
		}
		else				
			return "Unknown Type(" + paraDef.getType() + ")";
    }
        
	
	/**
	 * 获取用户命令的所有参数信息
	 * @param cNetypeId 当前网元类型，用于判断是否匹配
	 */
	private String getAllParaInfo(String moi,IParaDef[] paraDefs, long cNetypeId) {
		
		// Formats the given parameter definitions as one table with titles as its first row,
		// followed by the enum tables they refer to. Called once for input and once for output
		// parameters.
		StringBuffer iBuffer = new StringBuffer();
		try {
			List paraInfos = new LinkedList();
			paraInfos.add(titles);
			//处理参数的显示信息
			HashSet enumSet = new HashSet();
			for (int i = 0; i < paraDefs.length; i++) 
			{
				paraInfos.add( getParaHelpInfo(moi,paraDefs[i],enumSet,cNetypeId));
			}
			
            // RmonUtils formats the rows, with the header row first, as columns of titles.length
            // width.
            iBuffer.append( RmonUtils.getFormatedInfo(paraInfos,
                    titles.length));
            
            iBuffer.append("Enum Information\n");
            
            iBuffer.append(getEnumInfo(moi,enumSet, cNetypeId));
            
		}
		catch (Exception e){
			// An exception from any row drops the whole table and the enum section for this call;
			// the other parameter section is built separately.
			StringWriter writer = new StringWriter();
			PrintWriter pw = new PrintWriter(writer);
			e.printStackTrace(pw);
			pw.flush();
		
			iBuffer.append("Get Exception:\n");
			iBuffer.append(writer.toString());
			iBuffer.append("\n");
			
			pw.close();

			
		}
		return iBuffer.toString();
	}
			
	/**
	 * Writes the general command attributes, the owning MOI and the operation code.
	 */
	private String getCmdGeneralInfo(String moi,CmdInfo cmdInfo,long netype)
	{
				
		StringBuffer gBuffer = new StringBuffer();
		gBuffer.append("\n--------命令基本信息(Command Base Information )----------\n");
		gBuffer.append("命令名称(Name)：");
		gBuffer.append(cmdInfo.getCmdGeneralInfo().getCommandName());
		gBuffer.append("\n");
	
		gBuffer.append("命令码(Code)：");
		gBuffer.append(cmdInfo.getCmdGeneralInfo().getCmdno());
		gBuffer.append("\n");
		gBuffer.append("是否分批命令(Asyncmd)：");
		
		gBuffer.append( cmdInfo.getCmdGeneralInfo().isAsyncmd());
		gBuffer.append("\n");
		
		gBuffer.append("是否分网元命令(DisplayByne)：");
		gBuffer.append( cmdInfo.getCmdGeneralInfo().isDisplaybyne());
		gBuffer.append("\n");	
		
		gBuffer.append("是否内部命令(Intercmd)：");
		gBuffer.append( cmdInfo.getCmdGeneralInfo().isIntercmd());
		gBuffer.append("\n");			
		
		gBuffer.append("命令使能(Enable)：");
		gBuffer.append( cmdInfo.getCmdGeneralInfo().isEnabled());
		gBuffer.append("\n");	
		
		gBuffer.append("框架记录日志(BLog 0-No.1-Request log.2-Response log)：");		
		gBuffer.append( cmdInfo.getCmdGeneralInfo().getBlog());
		gBuffer.append("\n");
		
		gBuffer.append("是否危险命令(IsDangerCmd)：");		
		gBuffer.append( cmdInfo.getCmdGeneralInfo().isDangercmd());
		gBuffer.append("\n");
		
		// The danger prompt is written only for danger commands.
		if(cmdInfo.getCmdGeneralInfo().isDangercmd())
		{
			gBuffer.append("危险命令提示(DangerInfo)：");		
			gBuffer.append( cmdInfo.getCmdGeneralInfo().getDangerInfo());
			gBuffer.append("\n");
		}
		
		//处理命令的模块名		
		gBuffer.append("处理命令的模块名(AppName)：");		
		gBuffer.append( cmdInfo.getCmdGeneralInfo().getCommandRunAppName());
		gBuffer.append("\n");
		
		gBuffer.append("请求超时时间(Requesttimeout)：");
		gBuffer.append( cmdInfo.getCmdGeneralInfo().getRequesttimeout());
		gBuffer.append("\n");
		
		gBuffer.append("动态复合命令(DynComplexpara)：");
		gBuffer.append( cmdInfo.getCmdGeneralInfo().isDynComplexpara());
		gBuffer.append("\n");
		
		gBuffer.append("日志记录级别(OpeateionMode)：");
		gBuffer.append( cmdInfo.getCmdGeneralInfo().getOperationMode());
		gBuffer.append("\n");
		
		gBuffer.append("命令归属OMM(MOI)：");
		gBuffer.append( moi );
		gBuffer.append("\n");
		
		gBuffer.append("命令对应的操作码(Operation)：");
		String oper = "";
		// For LOCAL_MOI the operation code comes from the command definition. For any other MOI it
		// is looked up by that MOI's version, the session network type and the command number.
		if(moi.equals("LOCAL_MOI"))
			oper = cmdInfo.getCmdGeneralInfo().getOperationCode();
		else
		{
			String strVersion = OmmsInfoSvrManager.getInstance().getMoiVersion(
					moi);
			
		    oper = CmdOperationSort.getInstacne().getOperation(strVersion,netype,cmdInfo.getCmdGeneralInfo().getCmdno());

		}
		
		gBuffer.append(oper + "\n");
		
		return gBuffer.toString();
	}

	/**
	 * Resolves an AMONAME to an MOI. It first checks the literal "ems", then the AMF OMM
	 * sub-beans, then the active HMF EMS beans. Any name not found raises CLISException(8790).
	 */
	private String getAmoMoiByName(String name) throws CLISException
	{
		// Only this check trims the name; the later comparisons use the name as given.
		if ("ems".equalsIgnoreCase(name.trim())) {
			return "LOCAL_MOI";
		}
		
		AmfServerService service = AmfServiceAccess.getAmfServerService();
		BaseOmmMocBean[] amos = service.getOmmSubMocBeans();
		
		for(int i=0; i<amos.length; i++)
		{
			// The first bean whose name matches, ignoring case, wins.
			if(amos[i].getName().equalsIgnoreCase(name))
				return amos[i].getOid();
		}
		
		try {
			
			HmfServerService hmfService = (HmfServerService)ServiceAccess.lookup(
				    HmfServerService.ROLE);

			BaseEmsMocBean [] hmfEmsBean = hmfService.getAllActiveEmsBeans();
			
			for(int i=0; i<hmfEmsBean.length; i++)
			{
				// An EMS bean matches on its name ignoring case, or on an exact, case-sensitive
				// match of its display name.
				if(hmfEmsBean[i].getName().equalsIgnoreCase(name) || hmfEmsBean[i].getDisplayName().equals(name))
					return hmfEmsBean[i].getOid();				
			}				
				
		} catch (ServiceNotFoundException e) {
			throw new CLISException(8790L);
		} catch (HmfException e) {
			throw new CLISException(8790L);
		}

		// Reached when no bean matched; a missing HMF service or an HMF error raises the same
		// exception code.
		throw new CLISException(8790L);
							
	}
	

}
