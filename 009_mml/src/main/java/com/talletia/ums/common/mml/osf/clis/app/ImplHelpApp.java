/*
 * Builds the text output of the MML help command from command definitions held by the PPU info
 * service. deal reads the session's MOI, NE type and mode type, and setResponseContents decides
 * what to show. With no command name it lists every command. With a name it either lists the
 * matches or writes one command's full help. With a group number or parameter name it writes a
 * filtered parameter table. Every candidate list first passes through getfilterNameBycmdno, which
 * keeps only the command numbers the user is authorised for. Tables are built as lists of String[]
 * rows, header first, and aligned by getFormatedInfo.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.common.mml.osf.authen.DefaultAuthenStrategy;
import com.talletia.ums.mml.common.format.FormatStr;
import com.talletia.ums.mml.common.impl.AbstractServerCmdDataOperate;
import com.talletia.ums.mml.common.impl.CmdBroadCastParaInfo;
import com.talletia.ums.mml.common.impl.CmdComplexParaInfo;
import com.talletia.ums.mml.common.impl.CmdInputParaInfo;
import com.talletia.ums.mml.common.impl.CmdOutputParaInfo;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.api.util.MPTool;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 帮助命令实现类。
 * 对MMLPPUInfoServer返回的CmdInfo对象进行展示格式化。
 * 对输入命令格式校验
 */
public class ImplHelpApp implements IApp {
	/**
	 * Static, so one timing/info recorder is shared by every instance and call of this command.
	 */
	private static MPTool mpTool=new MPTool("uca.mml.ems.cmd.help",new String[]{});
	private static final DebugPrn dMsg = new DebugPrn(ImplHelpApp.class.getName());
    /**
     * Must stay declared above the title arrays: field initialisers run in declaration order, so
     * the arrays read the labels through this already-set instance.
     */
    private I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");
	
	/**
	 * Eleven column headers for the full parameter table; the position of each must match the
	 * index that getParaHelpInfo fills.
	 */
	private String[] titles = {i18n.getLabelValue("HELP_TAB_NO"),
			                          i18n.getLabelValue("HELP_TAB_NAME"),
			                          i18n.getLabelValue("HELP_GROUP_NO"),
			                          i18n.getLabelValue("HELP_TAB_NOTES"),
										i18n.getLabelValue("HELP_TAB_TYPE"),
										i18n.getLabelValue("HELP_TAB_ISVOID"),
										i18n.getLabelValue("HELP_TAB_RANGE"),
										i18n.getLabelValue("HELP_TAB_DEFAULT"),
										i18n.getLabelValue("HELP_TAB_OPT"),
										i18n.getLabelValue("HELP_TAB_INSCOUNT"),
										i18n.getLabelValue("HELP_TAB_DESCRIPTION")};
	/**
	 * Eight column headers for the output-parameter table, matching the indexes filled by
	 * getParaOutHelpInfo (no range, default or optional columns).
	 */
	private String[] strOutTiltles={i18n.getLabelValue("HELP_TAB_NO"),
			                            i18n.getLabelValue("HELP_TAB_NAME"),
			                            i18n.getLabelValue("HELP_GROUP_NO"),
			                            i18n.getLabelValue("HELP_TAB_NOTES"),
										i18n.getLabelValue("HELP_TAB_TYPE"),
										i18n.getLabelValue("HELP_TAB_ISVOID"),
										i18n.getLabelValue("HELP_TAB_INSCOUNT"),
										i18n.getLabelValue("HELP_TAB_DESCRIPTION")};
	
	/**
	 * Two columns for enum tables: the macro and its display meaning.
	 */
	private String[] enumTitles = {i18n.getLabelValue("HELP_ENUEM_MACRO"),i18n.getLabelValue("HELP_ENUEM_MEANS")};
	
	@Override
	public void deal(ICmdRequest request, ICmdResponse response) throws CLISException {
		mpTool.addInfo("cmd help start");
		// The session supplies the context that scopes every lookup below: the current MOI, NE
		// type and mode type.
		String moi = request.getCmdSession().getCurOMMMOI();
		long curNetypeId = request.getCmdSession().getCurNetypeId();
		long modetypeid = request.getCmdSession().getCurModeTypeID();
		setResponseContents(request, moi, curNetypeId, modetypeid, response);
		mpTool.addInfo("cmd help end");
		mpTool.print(1000);
	}

	private void setResponseContents(ICmdRequest request, String moi, long curNetypeId, long curModeTypeId, ICmdResponse response) throws CLISException {
		// Three optional request parameters; each array is empty when the user gave no value.
		IParaValue[] vs = request.getIParaValueByName("cmd");
		IParaValue[] groupNos = request.getIParaValueByName("GroupNo");
		IParaValue[] paraNames = request.getIParaValueByName("ParaName");
		
		//将two space or more to one space
		String inputCmd = "";
		// compareCmd is a normalised copy used only for the name comparison, while the raw
		// inputCmd is what is sent to the info service. Example: "  SHOW   ALARM" becomes " SHOW
		// ALARM" after collapsing spaces and then "SHOW ALARM" once the single leading space is
		// cut.
		String compareCmd = "";
		if(vs.length>0){
			inputCmd = vs[0].toString();
			if(inputCmd!=null){
				compareCmd = inputCmd.replaceAll("[ ]+"," ");
				if(compareCmd.startsWith(" ")){
					compareCmd=compareCmd.substring(1);
				}
			}
		}
		
		// 去掉制表符
		if ( compareCmd.length() > 0 )
			compareCmd = compareCmd.replaceAll("\t", "");
		
		// A command name was given, so look up commands matching it; the else branch handles the
		// no-name case.
		if ( vs.length > 0 && ! "".equals(inputCmd)) 
		{			

			CmdInfo[] cmdInfos;
			try 
			{
				// Service matches are passed through the authority filter. A failed filter yields
				// an empty array, which leads to the same "not exist" error as no match at all.
				cmdInfos = this.getfilterNameBycmdno( request,
						MMLSupportToolService.getMmlPPUInfoService().getCmdInfos(curNetypeId, curModeTypeId,inputCmd),
						curNetypeId, curModeTypeId, moi );
				
			}
			catch (RemoteException e) 
			{
				// Remote failures in the lookup are reported under code 19531 with the remote
				// error code.
				throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
			}
			// Nothing left after lookup and filtering is reported as a missing command, with the
			// user's input as the message argument.
			if (cmdInfos.length == 0)
				throw new CLISException(9038L, new ErrorCodeException(MMLUsfConst.ERROR_CMD_NOT_EXIST_MSG, 
						"Cmdinfo can not be found:" + inputCmd, new String[] { inputCmd }));

			//如果MMLPPUInfoServer返回多条命令，则判断第一条是否和用户输入相符
			if (!(cmdInfos.length == 1 ||  (cmdInfos.length > 1 && cmdInfos[0].getCmdGeneralInfo().getCommandName().equalsIgnoreCase(compareCmd)) ))
			{	
				setCmdsHelpInfo2Res(response, cmdInfos, inputCmd,moi, curNetypeId, curModeTypeId);
			}
			else
			{
				// An internal command that would get full help is reported as not existing, so it
				// is never described to the user.
				if (cmdInfos[0].getCmdGeneralInfo().isIntercmd())
					throw new CLISException(9038L, new ErrorCodeException(MMLUsfConst.ERROR_CMD_NOT_EXIST_MSG, 
							"Cmdinfo can not be found:" + inputCmd, new String[] { inputCmd }));

				// Without a group number or parameter name, write the complete single-command
				// help.
				if( groupNos.length <= 0 && paraNames.length <= 0 )
				{
					setCmdHelpInfo2Res(response, curNetypeId, curModeTypeId, cmdInfos[0]);
				}
				else
				{
					IParaDef [] cmdInputPara = cmdInfos[0].getAllCmdInputParaInfo();
					
					// -1 means "any group" to generateParaHelp, and an empty parameter name means
					// "any name".
					int category = -1;
					if( groupNos.length != 0 )
						category = groupNos[0].getInt();
					
					String para = "";
					if( paraNames.length != 0 )
						para = paraNames[0].getShowValue();
					
					StringBuffer output = new StringBuffer();
					
					HashSet enumIdSet = new HashSet();
					output.append(i18n.getLabelValue("HELP_TITLE_INPUT_PARAM"));
					output.append("\n");
					
					// Both the input and output parameters here use the eleven-column table and
					// the same group/name filter.
					output.append(generateParaHelp( cmdInputPara, category, para, enumIdSet));
					
					IParaDef [] cmdOutputPara = cmdInfos[0].getAllCmdOutputParaInfo();
					
					output.append(i18n.getLabelValue("HELP_TITLE_OUTPUT_PARAM"));
					output.append("\n");

					output.append(generateParaHelp( cmdOutputPara, category, para, enumIdSet));

					// The text goes into the DETAILINFO field, and the cmd field is hidden.
					response.appendString("DETAILINFO", output.toString());
					response.setParaVisible("cmd", false);
				}
			}
		}
		else //如果用户没有输入mml名称，但输入了参数组合号或参数名字、或者二者皆有
		{	
			// Group number or parameter name only make sense with a command name, so giving them
			// alone is rejected.
			if(groupNos.length>0||paraNames.length>0)
				throw new CLISException(9038L,new ErrorCodeException(MMLUsfConst.ERROR_HELP_PARAM_ERROR,
						"Please enter cmd name,group number and para name are matched cmd name to use."));

			CmdInfo[] cmdInfos;
			try {
				// No name: every command for the current NE type and mode type, filtered by the
				// user's authority.
				cmdInfos = this.getfilterNameBycmdno( request,
						MMLSupportToolService.getMmlPPUInfoService().getAllCmdInfoByNeTypeIDAndModeTypeID(curNetypeId, curModeTypeId),
						curNetypeId, curModeTypeId, moi);
				
			}
			catch (RemoteException e) {

				throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
			}

			// A null inputCmd makes an empty result raise the bare 9038 error instead of the named
			// "not exist" message.
			setCmdsHelpInfo2Res(response, cmdInfos, null, moi, curNetypeId, curModeTypeId);
		}
	}

	/**
	 * 获取参数类型的显示名称
	 * @param type 参数类型
	 * @return String
	 */
	private String getTypeName(short type)
	{
		// Maps the numeric parameter type codes 1 to 9 to localised labels; any other code yields
		// an empty string. Code 2 (enum) is also the one the row builders check to collect enum
		// ids.
		String paramType = "";
		switch (type) {
		case 1:
			paramType =i18n.getLabelValue("BOOL_TYPE");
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
		default:
			break;
		}

		return paramType;
	}
	private String[] getParaHelpInfo(IParaDef paraDef,HashSet enumSet)
			throws CLISException {

		// One row of the full table. Each index matches a header in titles, so reordering either
		// side misaligns the columns.
		String[] defValues = new String[11];
		defValues[0] = Integer.toString(paraDef.getNo());
		defValues[1] = paraDef.getName();
		defValues[2] = Integer.toString(paraDef.getGroupNo());
		defValues[3] = paraDef.getInfo();
		defValues[4] = getTypeName(paraDef.getType());
		if (paraDef.isVoid())
			defValues[5] = i18n.getLabelValue("HELP_TAB_YESVOID");
		else
			defValues[5] = i18n.getLabelValue("HELP_TAB_NOVOID");

		// A range shows only when both bounds are non-empty. Example: min "0", max "255" gives
		// "0~255", while min "0" with an empty max gives a blank cell.
		if ((paraDef.getMinValue() == null || paraDef.getMinValue().length() == 0)
				|| (paraDef.getMaxValue() == null || paraDef.getMaxValue().length() == 0))
			defValues[6] = "";
		else
			defValues[6] = paraDef.getMinValue() + "~" + paraDef.getMaxValue();

		if (paraDef.getOriDefaultValue() == null
				|| paraDef.getOriDefaultValue().length() == 0)
			defValues[7] = "";
		else
			defValues[7] = paraDef.getOriDefaultValue();

		// The optional flag is shown as its raw short value.
		defValues[8] = Short.toString(paraDef.getOptional());
		// A max instance of 0 means no instance range is shown. Example: min 1, max 8 gives "1-8".
		if (paraDef.getMaxInstance() != 0)
			defValues[9] = paraDef.getMinInstance() + "-"
					+ paraDef.getMaxInstance();
		else
			defValues[9] = "";
		// The description is read from the concrete class. Any IParaDef that is not input, output
		// or broadcast is cast to CmdComplexParaInfo and would throw ClassCastException if it is
		// some other type.
		if (paraDef instanceof CmdInputParaInfo)
			defValues[10] = ((CmdInputParaInfo) paraDef).getDescription();
		else if (paraDef instanceof CmdOutputParaInfo)
			defValues[10] = ((CmdOutputParaInfo) paraDef).getDescription();
		else if (paraDef instanceof CmdBroadCastParaInfo)
			defValues[10] = ((CmdBroadCastParaInfo) paraDef).getDescription();
		else
			defValues[10] = ((CmdComplexParaInfo) paraDef).getDescription();

		// 枚举类型参数记录其枚举编号
		if (paraDef.getType() == 2) {
			// The extended type of an enum parameter is its enum id; it is added to the caller's
			// set so that setCmdHelpInfo2Res can print each enum's items once.
			String enuType = paraDef.getExtType();
			if (enuType != null)
				enumSet.add(enuType);
		}

		return defValues;

	}
	private String[] getParaOutHelpInfo(IParaDef paraDef,HashSet enumSet)
			throws CLISException {

		// Same as getParaHelpInfo without the range, default and optional columns, so the index of
		// each later column drops by three.
		String[] defValues = new String[8];
		defValues[0] = Integer.toString(paraDef.getNo());
		defValues[1] = paraDef.getName();
		defValues[2] = Integer.toString(paraDef.getGroupNo());
		defValues[3] = paraDef.getInfo();
		defValues[4] = getTypeName(paraDef.getType());
		if (paraDef.isVoid())
			defValues[5] = i18n.getLabelValue("HELP_TAB_YESVOID");
		else
			defValues[5] = i18n.getLabelValue("HELP_TAB_NOVOID");


		if (paraDef.getMaxInstance() != 0)
			defValues[6] = paraDef.getMinInstance() + "-"
					+ paraDef.getMaxInstance();
		else
			defValues[6] = "";
		if (paraDef instanceof CmdInputParaInfo)
			defValues[7] = ((CmdInputParaInfo) paraDef).getDescription();
		else if (paraDef instanceof CmdOutputParaInfo)
			defValues[7] = ((CmdOutputParaInfo) paraDef).getDescription();
		else if (paraDef instanceof CmdBroadCastParaInfo)
			defValues[7] = ((CmdBroadCastParaInfo) paraDef).getDescription();
		else
			defValues[7] = ((CmdComplexParaInfo) paraDef).getDescription();

		// 枚举类型参数记录其枚举编号
		if (paraDef.getType() == 2) {
			String enuType = paraDef.getExtType();
			if (enuType != null)
				enumSet.add(enuType);
		}

		return defValues;

	}
	/**
	 * Builds a table with the titles header first, then one row for each parameter that passes the
	 * filters. groupName -1 accepts every group; otherwise only an exact group number matches. An
	 * empty name or "*" accepts every name; otherwise any name containing paraName ignoring case
	 * matches, e.g. "id" matches "NEID". Null entries and display types 1 and 2 are always
	 * skipped. The header row is present even when nothing matches.
	 */
	private String generateParaHelp(IParaDef[] cmdPara, int groupName, String paraName,HashSet enumSet) throws CLISException {

		StringBuffer out = new StringBuffer();
		// 参数定义的信息列表，每一个元素于是一个String[]参数定义信息
		List paraDefList = new LinkedList();
		String tempParaName = paraName.toUpperCase();
		paraDefList.add(titles);

		for (int i = 0; i < cmdPara.length; i++) {
			if (cmdPara[i] == null)
				continue;
			// 跳过显示类型为1、2的参数
			if( cmdPara[i].getDisptype() == 1 ||  
				cmdPara[i].getDisptype() == 2)
				continue;
			if (groupName == -1) {
				if (paraName.equals("") || paraName.equals("*")
						|| (cmdPara[i].getName().toUpperCase().indexOf(
								tempParaName) != -1))
					paraDefList.add(getParaHelpInfo(cmdPara[i],enumSet));
			} else if (cmdPara[i].getGroupNo() == groupName) {
				if (paraName.equals("") || paraName.equals("*")
						|| (cmdPara[i].getName().toUpperCase().indexOf(
								tempParaName) != -1))
					paraDefList.add(getParaHelpInfo(cmdPara[i],enumSet));
			}
		}

		out.append(getFormatedInfo(paraDefList, titles.length));

		return out.toString();
	}
	/**
	 * Output-parameter version of generateParaHelp, with the same filters but eight-column rows
	 * headed by strOutTiltles.
	 */
	private String generateOutParaHelp(IParaDef[] cmdPara, int groupName, String paraName,HashSet enumSet) throws CLISException {

		StringBuffer out = new StringBuffer();
		// 参数定义的信息列表，每一个元素于是一个String[]参数定义信息
		List paraDefList = new LinkedList();
		String tempParaName = paraName.toUpperCase();
		paraDefList.add(strOutTiltles);

		for (int i = 0; i < cmdPara.length; i++) {
			if (cmdPara[i] == null)
				continue;
			// 跳过显示类型为1、2的参数
			if( cmdPara[i].getDisptype() == 1 ||  
				cmdPara[i].getDisptype() == 2)
				continue;
			if (groupName == -1) {
				if (paraName.equals("") || paraName.equals("*")
						|| (cmdPara[i].getName().toUpperCase().indexOf(
								tempParaName) != -1))
					paraDefList.add(getParaOutHelpInfo(cmdPara[i],enumSet));
			} else if (cmdPara[i].getGroupNo() == groupName) {
				if (paraName.equals("") || paraName.equals("*")
						|| (cmdPara[i].getName().toUpperCase().indexOf(
								tempParaName) != -1))
					paraDefList.add(getParaOutHelpInfo(cmdPara[i],enumSet));
			}
		}

		out.append(getFormatedInfo(paraDefList, titles.length));

		return out.toString();
	}
	/**
	 * Two passes: first each column's width is found as the longest cell's byte count plus one,
	 * then every row is written through FormatStr.format with those widths. Example: cells "NO"
	 * and "12345" give a width of 6. getBytes uses the platform charset, so a multibyte character
	 * counts as several. A row longer than len would overrun maxLens; shorter rows are fine. Each
	 * line starts with a tab and ends with a newline.
	 */
	private String getFormatedInfo(List list, int len) {
		StringBuffer out = new StringBuffer();
		int[] maxLens = new int[len];
		int size = list.size();
		String[] paras;
		for (int i = 0; i < size; i++) {
			paras = (String[]) list.get(i);
			for (int j = 0; j < paras.length; j++) {
				if (paras[j] != null
						&& ((paras[j].getBytes().length + 1) > maxLens[j])) {
					maxLens[j] = paras[j].getBytes().length + 1;
				}
			}
		}

		for (int i = 0; i < size; i++) {
			paras = (String[]) list.get(i);
			out.append("\t");
			for (int j = 0; j < paras.length; j++) {
				out.append(FormatStr.format(paras[j], maxLens[j], 0));
			}
			out.append("\n");
		}
		return out.toString();
	}
	/**
	 * 生成单条命令的HELP帮助
	 * 
	 * @param response
	 *            ICmdResponse
	 * @param curNetypeId
	 *            网元类型
	 * @param curModeTypeId
	 *            模式类型
	 * @param cmdInfo
	 *            CmdInfo
	 * @throws CLISException
	 */
	private void setCmdHelpInfo2Res(ICmdResponse response, long curNetypeId,
			long curModeTypeId, CmdInfo cmdInfo) throws CLISException {
		String cmdNameTitle = i18n.getLabelValue("HELP_TITLE_CMD_NAME");
		String cmdFunctionTitle = i18n.getLabelValue("HELP_TITLE_CMD_FUNCTION");
		String cmdOutputFormatTitle = i18n.getLabelValue("HELP_TITLE_CMD_FORMAT");
		String enumTitle = i18n.getLabelValue("HELP_TITLE_ENUM");
		String exampleTitle = i18n.getLabelValue("HELP_TITLE_EXAMPLE");
		String noteTitle = i18n.getLabelValue("HELP_TITLE_NOTE");
			

		// Shared across the input, output and broadcast tables so each enum id is gathered once,
		// whichever parameter uses it.
		HashSet enumSet = new HashSet();

		// 获取输入、输出和主动上报参数定义
		IParaDef[] cmdInputPara = cmdInfo.getAllCmdInputParaInfo();
		IParaDef[] cmdOutputPara = cmdInfo.getAllCmdOutputParaInfo();
		IParaDef[] cmdBroadCastPara = cmdInfo.getAllCmdBroadCastParaInfo();

	
		// 生成命令名称，功能，和格式
		StringBuffer output = new StringBuffer();
		
		// Fixed section order: name, function and format, then the input, output and broadcast
		// tables, then enums, then the example and note.
		output.append(cmdNameTitle);
		output.append(cmdInfo.getCmdGeneralInfo().getCommandName());
		output.append("\n");
		
		output.append(cmdFunctionTitle);
		output.append("\n");
		output.append(cmdInfo.getCmdGeneralInfo().getCommandFunc());
		output.append("\n");
		
		output.append(cmdOutputFormatTitle);
		output.append("\n");
		output.append(cmdInfo.getCmdGeneralInfo().getHelpFormat());
		output.append("\n");
		

		//处理输入参数的信息
		if( cmdInputPara.length > 0 ) 
		{
			output.append(i18n.getLabelValue("HELP_TITLE_INPUT_PARAM"));
			output.append("\n");
			output.append(generateParaHelp( cmdInputPara, -1, "", enumSet));
		}
		else
		{
			output.append(i18n.getLabelValue("HELP_HTML_NOINPUT"));
			output.append("\n");
		}

		//处理输出参数信息
		if( cmdOutputPara.length > 0 )
		{
			output.append(i18n.getLabelValue("HELP_TITLE_OUTPUT_PARAM"));
			output.append("\n");
			output.append(generateOutParaHelp( cmdOutputPara, -1, "", enumSet));
		}
		else
		{
			output.append(i18n.getLabelValue("HELP_HTML_NOOUTPUT"));
			output.append("\n");
		}
		
		//处理主动上报信息
		if( cmdBroadCastPara.length > 0 )
		{
			output.append(i18n.getLabelValue("HELP_TITLE_BROADCAST"));
			output.append("\n");
			output.append(generateParaHelp( cmdBroadCastPara, -1, "", enumSet));
		}
		
		// The enum list comes from a HashSet, so the order in which the enums are printed is not
		// fixed.
		String[] enumArray = (String[]) enumSet.toArray(new String[] {});
		if (enumArray != null && enumArray.length != 0) {
			output.append(enumTitle);
			output.append("\n");
			for (int i = 0; i < enumArray.length; i++) {
				EnumInfo eminfo;
				try {
					// The enum id must be a decimal integer string, or Integer.parseInt throws
					// NumberFormatException. A remote failure here aborts the whole help output.
					eminfo = MMLSupportToolService.getMmlPPUInfoService().getEnumInfo(Integer.parseInt(enumArray[i]));
				} catch (RemoteException e) {

					throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
				}
				// An id the service does not know is skipped without output.
				if (eminfo != null) {
					output.append(eminfo.getName() + i18n.getLabelValue("HELP_ENUEM_INFO"));
					output.append("\n");

					LinkedList list = new LinkedList();
					list.add(enumTitles);

					// 按网元类型获取枚举项
					EnumItem[] enumItems = eminfo.getItems(curNetypeId);
					for (int j = 0; j < enumItems.length; j++) {
						String[] enums = new String[2];
						enums[0] = enumItems[j].getMacro();
						enums[1] = enumItems[j].getShowname();
						list.add(enums);
					}

					output.append(getFormatedInfo(list, enumTitles.length));
				}
			}
		}

		String helpExample = cmdInfo.getCmdGeneralInfo().getHelpExample();
		// Example and note sections appear only when the definition supplies them; an empty string
		// still prints the title.
		if (helpExample != null) {
			output.append(exampleTitle);
			output.append("\n");
			output.append(helpExample);
			output.append("\n");
			
		}

		String helpPs = cmdInfo.getCmdGeneralInfo().getHelpPs();
		if (helpPs != null) 
		{
			output.append(noteTitle);
			output.append("\n");
			output.append(helpPs);
			output.append("\n");
		}
		// Full help goes to DETAILINFO and the cmd field is hidden, the opposite of the list view
		// below.
		response.appendString("DETAILINFO", output.toString());
		response.setParaVisible("cmd",false);
	}

	/**
	 * 生成命令的HELP帮助
	 * 
	 * @param response
	 *            ICmdResponse
	 * @param cmdinfos
	 *            CmdInfo[]
	 * @param inputCmd
	 *            用户输入mml
	 * @param moi
	 *            MOI
	 * @param curNetypeId
	 *            网元类型
	 * @param curModeTypeId
	 *            模式类型
	 * @throws CLISException
	 */
	private void setCmdsHelpInfo2Res(ICmdResponse response,CmdInfo[] cmdinfos, String inputCmd, 
			String moi, long curNetypeId, long curModeTypeId) throws CLISException 
	{
		// 同一个命令可能对应多个返回(inter和tran可能不同)
		StringBuffer simpleInfo = new StringBuffer();
		// 存储根据命令取得的命令定义及描述的列表
		List cmdNameList = new ArrayList();
		List cmdInfoList = new ArrayList();
		//存储CmdInfo对象，用于命令名一样的GROUP命令显示
		List cmdList = new ArrayList();
		int length = cmdinfos.length;
		// Each command name is kept once (the first occurrence) and internal commands are dropped.
		// cmdList and cmdInfoList grow together, so index i of both refers to the same command.
		for (int i = 0; i < length; i++) {
			if (cmdNameList.contains(cmdinfos[i].getCmdGeneralInfo()
					.getCommandName())||cmdinfos[i].getCmdGeneralInfo()
					.isIntercmd())
				continue;
			cmdNameList.add(cmdinfos[i].getCmdGeneralInfo().getCommandName());
			cmdList.add(cmdinfos[i]);
			
			String cmdDetail = cmdinfos[i].getCmdGeneralInfo().getCommandInfo();
			if (cmdDetail != null) {
				cmdInfoList.add(cmdDetail);
			} else {
				cmdInfoList.add("");
			}
		}

		// With a user-given name, an empty list is reported as a missing command naming the input;
		// with no name, the bare 9038 error is used.
		if (inputCmd != null && cmdNameList.size()==0){
			throw new CLISException(9038L, new ErrorCodeException(MMLUsfConst.ERROR_CMD_NOT_EXIST_MSG, 
					"Cmdinfo can not be found:" + inputCmd, new String[] { inputCmd }));
		}
		if (cmdNameList.size() == 0)
			throw new CLISException(9038L);

		// A single remaining command gets full help even if the lookup returned several entries
		// with that name.
		if (cmdNameList.size() == 1)
		{
			CmdInfo cmdinfo = (CmdInfo) cmdList.get(0);
			setCmdHelpInfo2Res(response, curNetypeId, curModeTypeId, cmdinfo);
		} 
		else 
		{	
			int size = cmdList.size();
			for (int i = 0; i < size; i++) 
			{
				CmdInfo cmdInfo = (CmdInfo)cmdList.get(i);
				// Each list line is "NAME-info", where info is passed through
				// AbstractServerCmdDataOperate.repStr. The buffer is cleared after every append so
				// that lines do not build on one another.
				simpleInfo.append(cmdInfo.getCmdGeneralInfo().getCommandName());
				simpleInfo.append('-');				

				simpleInfo.append(AbstractServerCmdDataOperate.repStr((String) cmdInfoList.get(i)) );
				response.appendString("cmd", simpleInfo.toString());
				simpleInfo.setLength(0);
			}
			// In list mode the detail field is hidden and the command lines stay in cmd.
			response.setParaVisible("DETAILINFO", false);
		}
	}

    /**
     * Looks up each name's CmdInfo, filters the command numbers through filterMMLByNe, and maps
     * the allowed numbers back to CmdInfo in the order the filter returns. An empty MOI becomes
     * "LOCAL_MOI" before filtering. Authority or remote failures return an empty array instead of
     * throwing.
     */
    private CmdInfo[] getfilterNameBycmdno(ICmdRequest request,String[] cmdNames, long curNetypeId, long curModeTypeId, String moi) throws CLISException 
    {	

    	ArrayList cmdNameList = new ArrayList();  
		
    	ArrayList cmdNoList = new ArrayList();  		
    	HashMap cmdMap = new HashMap();  		
    	try 
    	{		
			for (int i = 0; i < cmdNames.length; i++) 
			{
				CmdInfo cmdinfo = MMLSupportToolService.getMmlPPUInfoService().getCmdInfo(curNetypeId,curModeTypeId,cmdNames[i]);
				cmdNoList.add(new Integer(cmdinfo.getCmdGeneralInfo().getCmdno()));
				cmdMap.put(new Integer(cmdinfo.getCmdGeneralInfo().getCmdno()),cmdinfo);
			}	
    	
    		int cmdCode[] = new int[cmdNoList.size()];
    		for (int i = 0; i < cmdNoList.size(); i++) 
    		{
    			cmdCode[i] = ((Integer)cmdNoList.get(i)).intValue();
    		}			
    		// The request must be an ImplCmdWriteRequest or this cast throws ClassCastException;
    		// the client type is passed to the filter as its description string.
    		int clientType = ((ImplCmdWriteRequest)request).getClienttype();
    		String strClientTypeDes = CmdInputData.getClientTypeDesc(clientType);
			dMsg.info("ClientTypeDes:" + strClientTypeDes);
			if((moi==null)||(moi.equals("")))
			{
				//调用MML界面，没有网元界面，MOI为空，属于本地场景，设置为LOCAL_MOI
				moi = "LOCAL_MOI";
			}
    		int cmdNo[] = filterMMLByNe(request.getUserName(),cmdCode, moi, new String[]{moi}, strClientTypeDes, request.getCmdSession().getCurNetypeId());

    		for (int i = 0; i < cmdNo.length; i++) 
    		{
    			CmdInfo cmdInfo = (CmdInfo)cmdMap.get(new Integer(cmdNo[i]));
    			cmdNameList.add(cmdInfo);
    		}
    	} 
    	catch (ErrorCodeException e) 
    	{		
    		//若网元接口调用失败，则返回空
    		return new CmdInfo[0];
    	} 
    	catch (RemoteException e) 
    	{		
    		return new CmdInfo[0];
    	}
    	
    	return (CmdInfo[])cmdNameList.toArray(new CmdInfo[]{});	
    }
	
    /**
     * Same filter for CmdInfo objects already fetched. Entries sharing a command number collapse
     * to the last one in the map, and the MOI is passed on unchanged, empty or not. An
     * ErrorCodeException from the filter yields an empty array.
     */
    private CmdInfo[] getfilterNameBycmdno(ICmdRequest request,CmdInfo[] cmdInfos, long curNetypeId, long curModeTypeId, String moi) throws CLISException 
    {	

    	ArrayList cmdNameList = new ArrayList();
    	HashMap cmdMap = new HashMap();  		
    	try 
    	{		
    		int length = cmdInfos.length;
    		int cmdCode[] = new int[length];
    		for (int i = 0; i < length; i++) 
    		{
    			cmdCode[i] = cmdInfos[i].getCmdGeneralInfo().getCmdno();
				cmdMap.put(new Integer(cmdInfos[i].getCmdGeneralInfo().getCmdno()),cmdInfos[i]);
    		}			
    		int clientType = ((ImplCmdWriteRequest)request).getClienttype();
    		String strClientTypeDes = CmdInputData.getClientTypeDesc(clientType);
			dMsg.info("ClientTypeDes:" + strClientTypeDes);
    		int cmdNo[] = filterMMLByNe(request.getUserName(),cmdCode, moi, new String[]{moi}, strClientTypeDes, request.getCmdSession().getCurNetypeId());

    		for (int i = 0, len = cmdNo.length; i < len; i++) 
    		{
    			CmdInfo cmdInfo = (CmdInfo)cmdMap.get(new Integer(cmdNo[i]));
    			cmdNameList.add(cmdInfo);
    		}
    	} 
    	catch (ErrorCodeException e) 
    	{		
    		//若过滤失败，则返回空
    		return new CmdInfo[0];
    	}
    	
    	return (CmdInfo[])cmdNameList.toArray(new CmdInfo[]{});	
    }

	/**
	 * A super user gets the input codes back unfiltered. Anyone else is checked by a new
	 * DefaultAuthenStrategy, which returns the allowed codes; ErrorCodeException is left to the
	 * caller.
	 */
	public int[] filterMMLByNe(String userName, int cmdCode[], String moi,String strOid[], String clientType, long netype) throws ErrorCodeException 
	{
		//超级用户直接返回
    	if(MMLToolUtilities.isSuper(userName))
    	{
			return cmdCode;
    	}
    	
		DefaultAuthenStrategy defaultAuthen = new DefaultAuthenStrategy();
		return defaultAuthen.filterMMLByNe(userName, cmdCode, moi, strOid, clientType, netype);
	}
	
	
}
