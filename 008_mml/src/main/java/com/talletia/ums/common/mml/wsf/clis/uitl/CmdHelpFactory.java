package com.talletia.ums.common.mml.wsf.clis.uitl;

import com.lowagie.text.html.HtmlEncoder;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdGeneralInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.mml.common.impl.CmdBroadCastParaInfo;
import com.talletia.ums.mml.common.impl.CmdComplexParaInfo;
import com.talletia.ums.mml.common.impl.CmdInputParaInfo;
import com.talletia.ums.mml.common.impl.CmdOutputParaInfo;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Command help factory class, used to generate the html format string of command helper
 * information.
 */
public class CmdHelpFactory {

	/**
	 * debug info printer.
	 */
	private static DebugPrn dPrn = new DebugPrn(CmdHelpFactory.class.getName());

	/**
	 * the id list of enum parameter.
	 */
	private static ArrayList enumIdList = null;

	/**
	 * network element infos used when resolving enum type names.
	 */
	private static ManagedElementInfo[] tempNeInfos = null;
	
	private static final String SYSTEM_PARAMETER_FLAG = "syspara";

	/**
	 * Generate the html format string of command broadcast parameter information.
	 * 
	 * @param cmdBroadCastPara
	 *        the array of common.IParaDef
	 * @param neInfos
	 *        the array of common.ManagedElementInfo
	 * @return the html format string
	 */
	private static String generateBroadCast(IParaDef[] cmdBroadCastPara, ManagedElementInfo[] neInfos, int cmdCode) {

		try {
			String broadcastTitle = TerminalUtils.getGuiLabel("HELP_TITLE_BROADCAST");

			StringBuffer out = new StringBuffer();

			out.append(prTr(true));
			out.append(prTd(true));

			out.append(prTRTitle(broadcastTitle + ":", true));
			out.append(prTableContent(true, "800px"));

			out.append(prTrAlign(true));
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_NO") + "</b>");
			out.append(prTd(false));
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_NAME") + "</b>");
			out.append(prTd(false));
			// 描述
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_NOTES") + "</b>");
			out.append(prTd(false));
			// 类型
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_TYPE") + "</b>");
			out.append(prTd(false));
			// 范围
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_RANGE") + "</b>");
			out.append(prTd(false));
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_DEFAULT") + "</b>");
			out.append(prTd(false));
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_OPT") + "</b>");
			out.append(prTd(false));
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_DESCRIPTION") + "</b>");
			out.append(prTd(false));
			out.append(prTrAlign(false));

			for (int i = 0; i < cmdBroadCastPara.length; i++) {

				// Disptype 1 and 2 mark hidden parameters, and those rows are skipped. This
				// matches the count used in invisibleParamNum.
				if (cmdBroadCastPara[i] != null && cmdBroadCastPara[i].getDisptype() != 1
						&& cmdBroadCastPara[i].getDisptype() != 2) {
					out.append(prTrAlign(true));
					out.append(prTd(true));
					// 参数编号

					out.append(prTRContent(cmdBroadCastPara[i].getNo() + ""));

					out.append(prTd(false));

					out.append(prTd(true));

					// 参数名称

					if (cmdBroadCastPara[i].getName() != null && cmdBroadCastPara[i].getName().length() != 0)
						out.append(prTRContent(cmdBroadCastPara[i].getName()));
					else
						out.append("&nbsp;");

					out.append(prTd(false));
					out.append(prTd(true));

					// 描述

					if (cmdBroadCastPara[i].getInfo() != null && cmdBroadCastPara[i].getInfo().length() != 0)
						out.append(prTRContent(HtmlEncoder.encode(cmdBroadCastPara[i].getInfo())));
					else
						out.append("&nbsp;");

					out.append(prTd(false));
					out.append(prTd(true));

					// 类型

					if (getTypeName(cmdBroadCastPara[i].getType(), cmdBroadCastPara[i]) != null
							&& getTypeName(cmdBroadCastPara[i].getType(), cmdBroadCastPara[i]).length() != 0)
						out.append(prTRContent(getTypeName(cmdBroadCastPara[i].getType(), cmdBroadCastPara[i])));
					else
						out.append("&nbsp;");

					out.append(prTd(false));
					out.append(prTd(true));
					// 范围
					if (cmdBroadCastPara[i].getType() == 2) {
						out.append(generateEnum(cmdBroadCastPara[i].getExtType(), neInfos, cmdCode));
					}
					else if (cmdBroadCastPara[i].getMinValue() != null && cmdBroadCastPara[i].getMinValue().length() != 0
							&& cmdBroadCastPara[i].getMaxValue() != null && cmdBroadCastPara[i].getMaxValue().length() != 0) {
						out.append(prTRContent(cmdBroadCastPara[i].getMinValue() + "~" + cmdBroadCastPara[i].getMaxValue()));
					}
					else
						out.append(prTRContent("&nbsp;"));

					out.append(prTd(false));

					// 默认值

					out.append(prTd(true));

					if (cmdBroadCastPara[i].getOriDefaultValue() != null
							&& cmdBroadCastPara[i].getOriDefaultValue().length() != 0)
						out.append(prTRContent(HtmlEncoder.encode(cmdBroadCastPara[i].getOriDefaultValue())));
					else
						out.append("&nbsp;");

					out.append(prTd(false));

					// 必选/可选

					out.append(prTd(true));
					// The optional codes are 0 required, 1 either, 2 single, 4 group. Every other
					// value, including 3, is shown as either-single.
					if (cmdBroadCastPara[i].getOptional() == 0)
						out.append(prTRContent(TerminalUtils.getGuiLabel("HELP_OPT_NEED")));
					else if (cmdBroadCastPara[i].getOptional() == 1)
						out.append(prTRContent(TerminalUtils.getGuiLabel("HELP_OPT_EITHER")));
					else if (cmdBroadCastPara[i].getOptional() == 2)
						out.append(prTRContent(TerminalUtils.getGuiLabel("HELP_OPT_SINGLE")));
					else if (cmdBroadCastPara[i].getOptional() == 4)
						out.append(prTRContent(TerminalUtils.getGuiLabel("HELP_OPT_GROUP")));
					else
						out.append(prTRContent(TerminalUtils.getGuiLabel("HELP_OPT_EITHER_SINGLE")));

					out.append(prTd(false));

					// objDescription

					out.append(prTd(true));

					String desc = null;

					if (cmdBroadCastPara[i] instanceof CmdInputParaInfo)
						desc = ((CmdInputParaInfo) cmdBroadCastPara[i]).getDescription();
					else if (cmdBroadCastPara[i] instanceof CmdOutputParaInfo)
						desc = ((CmdOutputParaInfo) cmdBroadCastPara[i]).getDescription();
					else if (cmdBroadCastPara[i] instanceof CmdBroadCastParaInfo)
						desc = ((CmdBroadCastParaInfo) cmdBroadCastPara[i]).getDescription();
					else
						desc = ((CmdComplexParaInfo) cmdBroadCastPara[i]).getDescription();

					if (desc == null || desc.equals(""))
						out.append("&nbsp;");
					else
						out.append(HtmlEncoder.encode(desc));

					out.append(prTd(false));

					out.append(prTrAlign(false));

					// 如果是枚举型参数
					if (cmdBroadCastPara[i].getType() == 2) {
						String enuType = cmdBroadCastPara[i].getExtType();
						// enumIdList is created only by generateCmdHelp. generateBroadCast
						// therefore has to be reached through that method, or this line throws
						// NullPointerException.
						if (enuType != null && !enumIdList.contains(enuType)) {
							// 将枚举参数id加入列表
							enumIdList.add(enuType);
						}
					}
				}
			}

			out.append(prTableContent(false, "800px"));

			out.append(prTd(false));
			out.append(prTr(false));

			return out.toString();
		}
		catch (CLISException e) {

			return "";
		}
	}

	/**
	 * Generate the html format string of common.CmdInfo.
	 * 
	 * @param cmdInfo
	 *        common.CmdInfo
	 * @param neInfos
	 *        the array of common.ManagedElementInfo
	 * @return the html format string
	 */
	public static final String generateCmdHelp(CmdInfo cmdInfo, ManagedElementInfo[] neInfos) {
		// This is held in a static field so that getTypeName can resolve enum names without a
		// parameter. Because the field is static, two calls running at the same time share it and
		// can overwrite each other's value.
		tempNeInfos = neInfos;
		if (cmdInfo == null) {
			throw new IllegalArgumentException("Argument can't been null");
		}
		// ids of enum broadcast parameters collected while generating
		enumIdList = new ArrayList();

		StringBuffer out = new StringBuffer();
		// 命令通用信息

		CmdGeneralInfo genInfo = cmdInfo.getCmdGeneralInfo();

		String telnetHlpInfo = genInfo.getCmdHlpInfo();
		String cmdNameTitle = TerminalUtils.getGuiLabel("HELP_TITLE_CMD_NAME");
		// 命令功能
		String cmdFunctionTitle = TerminalUtils.getGuiLabel("HELP_TITLE_CMD_FUNCTION");
		// 命令格式
		String cmdFormatTitle = TerminalUtils.getGuiLabel("HELP_TITLE_CMD_FORMAT");
		/**
		 * 输出格式
		 */
		String cmdOutputFormatTitle = TerminalUtils.getGuiLabel("HELP_TITLE_CMDOUTPUT_FORMAT");
		// 示例
		String exampleTitle = TerminalUtils.getGuiLabel("HELP_TITLE_EXAMPLE");
		// 备注
		String noteTitle = TerminalUtils.getGuiLabel("HELP_TITLE_NOTE");
		// 事件备注
		String noteEventTitle = TerminalUtils.getGuiLabel("GUI_HELP_TITLE_NOTE_EVENT");
		String relatedCmdTitle = TerminalUtils.getGuiLabel("GUI_HELP_TITLE_RELATED_COMMAND");

		String noInput = TerminalUtils.getGuiLabel("HELP_HTML_NOINPUT");
		String noOutput = TerminalUtils.getGuiLabel("HELP_HTML_NOOUTPUT");
		out.append(prHtml(true));

		out.append(prHead(true));
		// 只显示命令名称的html格式文件
		String commandInfo = HtmlEncoder.encode(genInfo.getCommandInfo());

		out.append(prTitle(commandInfo));

		out.append(prStyle());

		out.append(prHead(false));

		out.append(prBody(true));

		out.append(prTable(true));

		out.append(prTr(true));

		out.append(prTd(true));

		out.append(prTitleName(commandInfo));

		out.append(prLine());

		out.append(prTd(false));

		out.append(prTr(false));

		// 命令名称格式处理 MML:...

		out.append(prTr(true));
		out.append(prTd(true));

		out.append(prSpan(cmdNameTitle + ":", "td2"));
		out.append(prSpan(genInfo.getCommandName(), "td3"));

		out.append(prTd(false));
		out.append(prTr(false));

		String commandFunc = HtmlEncoder.encode(genInfo.getCommandFunc());

		// 命令功能
		out.append(prTr(true));

		out.append(prTd(true));

		out.append(prTRTitle(cmdFunctionTitle + ":", true));

		out.append(prTRContent(commandFunc));

		out.append(prTd(false));
		out.append(prTr(false));

		String noteEvent = genInfo.getNoteEvent();

		if (!StringUtils.isBlank(noteEvent)) {
			out.append(prTr(true));
			out.append(prTd(true));
			out.append(prTRTitle(noteEventTitle + ":", true));

			if (genInfo.getNoteEvent() != null)
				out.append(prTRContent(noteEvent));

			out.append(prTd(false));
			out.append(prTr(false));
		}

		String helpFmt = genInfo.getHelpFormat();
		// When no explicit format is given, the format section is cut out of the telnet help text,
		// from the format title up to the output-format title. An explicit format is HTML-encoded.
		// The text-derived one has only its '<' and '>' escaped, in getRightCont.
		if (StringUtils.isBlank(helpFmt)) {
			// 命令格式
			helpFmt = getRightCont(getCmdFmt(telnetHlpInfo, cmdFormatTitle, cmdOutputFormatTitle,
					TerminalUtils.getGuiLabel("HELP_TITLE_INPUT_PARAM")), cmdFormatTitle);

		}
		else
			helpFmt = HtmlEncoder.encode(helpFmt);

		// helpFmt is null when the telnet help text does not contain the format title. In that
		// case the section is left out.
		if (helpFmt != null) {
			out.append(prTr(true));

			out.append(prTd(true));

			out.append(prTRTitle(cmdFormatTitle + ":", true));

			out.append(prTRContent(helpFmt));

			out.append(prTd(false));
			out.append(prTr(false));
		}

		// 输入参数

		IParaDef[] cmdInputPara = null;
		try {
			cmdInputPara = cmdInfo.getAllCmdInputParaInfo();
		}
		catch (CLISException e) {
			dPrn.error("Exception on get all input parameter information of command:" + genInfo.getCmdno(), e);
		}

		// 判断除了输入参数是void，那么应该不进行输出

		if (cmdInputPara != null && cmdInputPara.length != 0 && invisibleParamNum(cmdInputPara)) {
			out.append(generateInput(cmdInputPara, neInfos, cmdInfo.getCmdGeneralInfo().getCmdno()));
		}
		else {
			// 输入参数

			out.append(prTr(true));

			out.append(prTd(true));

			out.append(prTRTitle(noInput, true));
			// The </TR> is emitted before the </TD>, so these tags close in the reverse order from
			// how they were opened.
			out.append(prTr(false));
			out.append(prTd(false));
		}

		// 输出参数
		IParaDef[] cmdOutputPara = null;
		try {
			cmdOutputPara = cmdInfo.getAllCmdOutputParaInfo();
		}
		catch (CLISException e) {

			dPrn.error("Exception on get all output parameter information of command:" + genInfo.getCmdno(), e);
		}

		if (cmdOutputPara != null && cmdOutputPara.length != 0 && invisibleParamNum(cmdOutputPara)) {
			out.append(generateOutput(cmdOutputPara, neInfos, cmdInfo.getCmdGeneralInfo().getCmdno()));
		}
		else {
			out.append(prTr(true));

			out.append(prTd(true));

			out.append(prTRTitle(noOutput, true));
			out.append(prTr(false));
			out.append(prTd(false));
		}

		// 广播参数
		IParaDef[]

		cmdBroadCastPara = null;
		try {
			cmdBroadCastPara = cmdInfo.getAllCmdBroadCastParaInfo();

		}
		catch (CLISException e) {

			dPrn.error("Exception on get all boradcast parameter information of command:" + genInfo.getCmdno(), e);
		}

		if (cmdBroadCastPara != null && cmdBroadCastPara.length != 0 && invisibleParamNum(cmdBroadCastPara)) {
			out.append(generateBroadCast(cmdBroadCastPara, neInfos, cmdInfo.getCmdGeneralInfo().getCmdno()));
		}

		// 示例

		String exmptle = genInfo.getHelpExample();
		if (StringUtils.isBlank(exmptle)) {
			exmptle = getRightCont(getCmdFmt(telnetHlpInfo, exampleTitle, noteTitle, null), exampleTitle);
		}
		else
			exmptle = HtmlEncoder.encode(exmptle);

		// The example section is shown only when example text was found.
		if (exmptle != null) {
			out.append(prTr(true));

			out.append(prTd(true));

			out.append(prTRTitle(exampleTitle + ":", true));

			out.append(prTRContent(exmptle));

			out.append(prTd(false));
			out.append(prTr(false));
		}

		// 备注

		String notes = genInfo.getHelpPs();
		if (StringUtils.isBlank(notes)) {
			notes = getRightCont(getCmdFmt(telnetHlpInfo, noteTitle, null, null), noteTitle);
		}
		else
			notes = HtmlEncoder.encode(notes);

		if (notes != null) {
			out.append(prTr(true));

			out.append(prTd(true));

			out.append(prTRTitle(noteTitle + ":", true));

			out.append(prTRContent(notes, true));

			out.append(prTd(false));
			out.append(prTr(false));

		}

		String relatedCmd = genInfo.getRelatedCommand();
		if (!StringUtils.isBlank(relatedCmd)) {
			relatedCmd = formatRelatedCmd(relatedCmd);
		}

		// GUI 相关指令
		if (!StringUtils.isBlank(relatedCmd)) {
			out.append(prTr(true));

			out.append(prTd(true));

			out.append(prTRTitle(relatedCmdTitle + ":", true));

			out.append(prTRContent(relatedCmd));

			out.append(prTd(false));
			out.append(prTr(false));
		}

		out.append(prTr(true));
		out.append(prTd(true));
		out.append(prLine());
		out.append(prTd(false));
		out.append(prTr(false));

		out.append(prTable(false));
		out.append(prBody(false));

		out.append(prHtml(false));

		return out.toString();
	}

	/**
	 * Generate the html format string of common.logic.EnumInfo.
	 * 
	 * @param enuinfo
	 *        the string of enum id
	 * @param neInfos
	 *        the array of common.ManagedElementInfo
	 * @return the html format string
	 */
	private static String generateEnum(String enuinfo, ManagedElementInfo[] neInfos, int cmdCode) {

		// enmu
		StringBuffer out = new StringBuffer();
		try {

			EnumInfo enuInfo = null;

			EnumItem[] enuItems = new EnumItem[0];

			// 获取枚举类型信息
			enuInfo = OmmsInfoSvrManager.getInstance().getEnumInfo(neInfos,
					Integer.parseInt(enuinfo));

			// 组合同一种类型的枚举信息： 枚举参数名称（macro）、枚举参数描述（showname）
			if (enuInfo != null) {

				// The item list is chosen by the merged element type of every element shown. An
				// empty list produces no range text.
				long mergedType = MMLToolUtilities.mergeNetype(neInfos);
				enuItems = enuInfo.getItems(mergedType);

				if (enuItems == null || enuItems.length == 0) {

					return "";
				}

				int maxLen = 0;
				// 枚举参数字符串数组:数组内前n个元素为枚举参数名称macro:，后n个元素为枚举参数描述showname
				String[][] enumStr = new String[2][enuItems.length];

				for (int j = 0; j < enuItems.length; j++) {
					// 枚举参数名称

					if (enuItems[j].getMacro()!=null&& enuItems[j].getMacro().length() != 0) {

						enumStr[0][j] = enuItems[j].getMacro();
					}
					else

					{
						enumStr[0][j] = "&nbsp;";
					}
					// The widest macro sets the padding, so that the colons in the enum list line
					// up. Example: with macros "A" and "ABCD", maxLen is 4 and each entry is
					// padded to 8, giving 7 and 4 &nbsp; respectively. A missing macro counts as
					// the six characters of "&nbsp;".
					maxLen = maxLen > enumStr[0][j].length() ? maxLen : enumStr[0][j].length();
					// 枚举参数描述

					if (enuItems[j].getShowname()!=null && enuItems[j].getShowname().length() != 0) {

						enumStr[1][j] = enuItems[j].getShowname();
					}
					else

					{
						enumStr[1][j] = "&nbsp;";
					}
				}

				for (int j = 0; j < enuItems.length; j++) {
					out.append("<p align=\"left\"><b>");
					out.append(getFormatStr(enumStr[0][j], maxLen + 4));
					out.append("</b>");
					// The description is encoded, but the macro is not. A missing description
					// becomes "&nbsp;", and encoding turns that into visible text instead of a
					// space.
					out.append(HtmlEncoder.encode(enumStr[1][j]));
					out.append("</p>");
				}
			}

		}
		catch (CLISException exp) {

			dPrn.error("Getting enum information unsuccessfully:", exp);
		}

		return out.toString();
	}

	/**
	 * 将枚举参数名格式化，使枚举参数名称和描述之间冒号对齐.
	 * 
	 * @param str
	 *        String 枚举参数名称字符串
	 * @param len
	 *        int 枚举参数名称最大长度
	 * @return String 格式化之后的枚举参数名称和描述
	 * 
	 */
	private static String getFormatStr(String str, int len) {

		StringBuffer buff = new StringBuffer();
		buff.append(str);
		buff.append(":");
		// The padding is len minus the string's length. It is never negative here, because the
		// callers pass the maximum length plus 4.
		for (int i = 0; i < len - str.length(); i++) {
			buff.append("&nbsp;");
		}
		return buff.toString();
	}

	/**
	 * Generate the html format string of command input parameter information.
	 * 
	 * @param cmdInputPara
	 *        input parameter information
	 * @param neInfos
	 *        network element information
	 * @return String
	 */
	private static String generateInput(IParaDef[] cmdInputPara, ManagedElementInfo[] neInfos, int cmdCode) {

		try {
			String inputParamTitle = TerminalUtils.getGuiLabel("HELP_TITLE_INPUT_PARAM");

			StringBuffer out = new StringBuffer();
			out.append(prTr(true));
			out.append(prTd(true));

			out.append(prTRTitle(inputParamTitle + ":", true));
			out.append(prTableContent(true, "800px"));
			// 表头
			out.append(prTrAlign(true));
			// 参数名称
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_NAME") + "</b>");
			out.append(prTd(false));

			// 参数组号
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_GROUP_NO") + "</b>");
			out.append(prTd(false));

			// 描述
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_NOTES") + "</b>");
			out.append(prTd(false));

			// 类型
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_TYPE") + "</b>");
			out.append(prTd(false));

			// 范围
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_RANGE") + "</b>");
			out.append(prTd(false));

			// 默认值
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_DEFAULT") + "</b>");
			out.append(prTd(false));
			// 必选/可选
			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_OPT") + "</b>");
			out.append(prTd(false));
			// 说明

			out.append(prTd(true));
			out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_DESCRIPTION") + "</b>");
			out.append(prTd(false));
			out.append(prTrAlign(false));

			for (int i = 0; i < cmdInputPara.length; i++) {

				if (cmdInputPara[i] != null && cmdInputPara[i].getDisptype() != 1
						&& cmdInputPara[i].getDisptype() != 2) {

					out.append(prTrAlign(true));
					out.append(prTd(true));
					// 参数名称

					if (cmdInputPara[i].getName() != null && cmdInputPara[i].getName().length() != 0) {

						out.append(cmdInputPara[i].getName());
					}
					else {
						out.append("&nbsp;");
					}
					out.append(prTd(false));
					out.append(prTd(true));

					// 参数组号
					out.append(cmdInputPara[i].getGroupNo() + "");
					out.append(prTd(false));

					out.append(prTd(true));
					// 参数描述
					if (cmdInputPara[i].getInfo() != null && cmdInputPara[i].getInfo().length() != 0) {
						out.append(HtmlEncoder.encode(cmdInputPara[i].getInfo()));
					}
					else {
						out.append("&nbsp;");
					}

					out.append(prTd(false));
					out.append(prTd(true));

					// 参数类型
					if (getTypeName(cmdInputPara[i].getType(), cmdInputPara[i]) != null
							&& getTypeName(cmdInputPara[i].getType(), cmdInputPara[i]).length() != 0) {
						out.append(getTypeName(cmdInputPara[i].getType(), cmdInputPara[i]));
					}
					else {
						out.append("&nbsp;");
					}

					out.append(prTd(false));
					out.append(prTd(true));
					// 参数范围
					if (cmdInputPara[i].getType() == 2) {

						out.append(generateEnum(cmdInputPara[i].getExtType(), neInfos, cmdCode));
					}
					else if (cmdInputPara[i].getMinValue() != null && cmdInputPara[i].getMinValue().length() != 0
							&& cmdInputPara[i].getMaxValue() != null && cmdInputPara[i].getMaxValue().length() != 0) {
						out.append(cmdInputPara[i].getMinValue() + "~" + cmdInputPara[i].getMaxValue());
					}
					else {
						out.append("&nbsp;");
					}

					out.append(prTd(false));

					// 默认值
					out.append(prTd(true));
					if (cmdInputPara[i].getOriDefaultValue() != null && cmdInputPara[i].getOriDefaultValue().length() != 0) {
						out.append(HtmlEncoder.encode(cmdInputPara[i].getOriDefaultValue()));

					}
					else {
						out.append("&nbsp;");
					}
					out.append(prTd(false));
					out.append(prTd(true));
					// 必选/可选
					if (cmdInputPara[i].getOptional() == 0) {

						out.append(TerminalUtils.getGuiLabel("HELP_OPT_NEED"));
					}
					else if (cmdInputPara[i].getOptional() == 1) {
						out.append(TerminalUtils.getGuiLabel("HELP_OPT_EITHER"));

					}
					else if (cmdInputPara[i].getOptional() == 2) {
						out.append(TerminalUtils.getGuiLabel("HELP_OPT_SINGLE"));
					}
					else if (cmdInputPara[i].getOptional() == 4) {
						out.append(TerminalUtils.getGuiLabel("HELP_OPT_GROUP"));
					}
					else {
						out.append(TerminalUtils.getGuiLabel("HELP_OPT_EITHER_SINGLE"));
					}
					out.append(prTd(false));

					// objDescription
					out.append(prTd(true));
					String desc = null;

					if (cmdInputPara[i] instanceof CmdInputParaInfo) {
						desc = ((CmdInputParaInfo) cmdInputPara[i]).getDescription();

					}
					else if (cmdInputPara[i] instanceof CmdOutputParaInfo) {
						desc = ((CmdOutputParaInfo) cmdInputPara[i]).getDescription();
					}
					else if (cmdInputPara[i] instanceof CmdBroadCastParaInfo) {
						desc = ((CmdBroadCastParaInfo) cmdInputPara[i]).getDescription();
					}
					else {
						desc = ((CmdComplexParaInfo) cmdInputPara[i]).getDescription();
					}

					if (desc == null || desc.equals("")) {
						out.append("&nbsp;");
					}
					else {
						out.append(HtmlEncoder.encode(desc));
					}

					out.append(prTd(false));
					out.append(prTrAlign(false));
				}
			}
			out.append(prTableContent(false, "800px"));
			out.append(prTd(false));
			out.append(prTr(false));

			return out.toString();
		}
		catch (CLISException e) {
			return "";
		}

	}

	/**
	 * Generate the html format string of command output parameter information.
	 * 
	 * @param cmdOutputPara
	 *        output parameter information
	 * @param neInfos
	 *        network element information
	 * @return String
	 */
	private static String generateOutput(IParaDef[] cmdOutputPara, ManagedElementInfo[] neInfos, int cmdCode) {
		String outputParamTitle = TerminalUtils.getGuiLabel("HELP_TITLE_OUTPUT_PARAM");
		StringBuffer out = new StringBuffer();
		out.append(prTr(true));
		out.append(prTd(true));
		out.append(prTRTitle(outputParamTitle + ":", true));
		out.append(prTableContent(true, "800px"));
		// 表头
		out.append(prTrAlign(true));

		// 参数名称
		out.append(prTd(true));
		out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_NAME") + "</b>");
		out.append(prTd(false));

		// 类型
		out.append(prTd(true));
		out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_TYPE") + "</b>");
		out.append(prTd(false));

		// 描述
		out.append(prTd(true));
		out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_NOTES") + "</b>");
		out.append(prTd(false));

		// objDescription
		out.append(prTd(true));
		out.append("<b>" + TerminalUtils.getGuiLabel("HELP_TAB_DESCRIPTION") + "</b>");
		out.append(prTd(false));
		out.append(prTrAlign(false));

		for (int i = 0; i < cmdOutputPara.length; i++) {

			// Output rows also leave out system parameters, which are those whose append01 is
			// "syspara" (case-insensitive). The input and broadcast tables do not apply this
			// filter.
			if (cmdOutputPara[i] != null && cmdOutputPara[i].getDisptype() != 1
					&& cmdOutputPara[i].getDisptype() != 2
					&& !isSystemParameter(cmdOutputPara[i])) {
				out.append(prTrAlign(true));

				out.append(prTd(true));
				// 参数名称

				if (cmdOutputPara[i].getName() != null && cmdOutputPara[i].getName().length() != 0) {
					out.append(cmdOutputPara[i].getName());
				}
				else {
					out.append("&nbsp;");
				}
				out.append(prTd(false));
				out.append(prTd(true));

				// 参数类型
				if (getTypeName(cmdOutputPara[i].getType(), cmdOutputPara[i]) != null
						&& getTypeName(cmdOutputPara[i].getType(), cmdOutputPara[i]).length() != 0) {
					out.append(getTypeName(cmdOutputPara[i].getType(), cmdOutputPara[i]));
				}
				else {
					out.append("&nbsp;");
				}
				out.append(prTd(false));
				out.append(prTd(true));
				// 参数描述
				if (cmdOutputPara[i].getInfo() != null && cmdOutputPara[i].getInfo().length() != 0) {
					out.append(HtmlEncoder.encode(cmdOutputPara[i].getInfo()));
				}
				else {
					out.append("&nbsp;");
				}

				// For an enum output, the item list goes into the same cell as the description.
				if (cmdOutputPara[i].getType() == 2) {

					out.append(generateEnum(cmdOutputPara[i].getExtType(), neInfos, cmdCode));
				}

				out.append(prTd(false));
				out.append(prTd(true));

				// objDescription
				String desc = null;

				if (cmdOutputPara[i] instanceof CmdInputParaInfo) {
					desc = ((CmdInputParaInfo) cmdOutputPara[i]).getDescription();
				}
				else if (cmdOutputPara[i] instanceof CmdOutputParaInfo) {
					desc = ((CmdOutputParaInfo) cmdOutputPara[i]).getDescription();

				}
				else if (cmdOutputPara[i] instanceof CmdBroadCastParaInfo) {

					desc = ((CmdBroadCastParaInfo) cmdOutputPara[i]).getDescription();
				}
				else {
					desc = ((CmdComplexParaInfo) cmdOutputPara[i]).getDescription();
				}

				if (desc == null || desc.equals("")) {
					out.append("&nbsp;");
				}
				else {
					out.append(HtmlEncoder.encode(desc));
				}

				out.append(prTd(false));
				out.append(prTrAlign(false));
			}
		}
		out.append(prTableContent(false, "800px"));
		out.append(prTd(false));
		out.append(prTr(false));

		return out.toString();
	}

	/**
	 * Get command short format info by parsing command info with special sign.
	 * 
	 * @param telnetHlpInfo
	 *        command help info
	 * @param desParam
	 *        the special sign string of command short format
	 * @param sepParam1
	 *        the special sign string of command input parameter
	 * @param sepParam2
	 *        the special sign string of command example
	 * @return String command short format info
	 */
	private static String getCmdFmt(String telnetHlpInfo, String desParam, String sepParam1, String sepParam2) {

		String desStr = "";

		if (telnetHlpInfo != null && telnetHlpInfo.length() != 0) {

			// Returns "" when the help text is null or empty, and null when desParam is not found.
			// The section runs from desParam to the first separator that is found, with sepParam1
			// tried before sepParam2, or to the end of the text. The separator positions are
			// searched from the start of the whole text. A separator that appears before desParam
			// would give an end index before the start, and substring would throw.
			int index = telnetHlpInfo.indexOf(desParam);
			if (index == -1)
				return null;

			if (sepParam1 != null && sepParam2 != null) {
				int index1 = telnetHlpInfo.indexOf(sepParam1);

				int index2 = telnetHlpInfo.indexOf(sepParam2);

				if (index1 != -1)
					desStr = telnetHlpInfo.substring(index, index1);
				else if (index2 != -1)
					desStr = telnetHlpInfo.substring(index, index2);
				else
					desStr = telnetHlpInfo.substring(index);

			}
			else if (sepParam1 != null && sepParam2 == null) {
				int index1 = telnetHlpInfo.indexOf(sepParam1);
				if (index1 != -1)
					desStr = telnetHlpInfo.substring(index, index1);
				else
					desStr = telnetHlpInfo.substring(index);
			}
			else
				desStr = telnetHlpInfo.substring(index);

		}
		return desStr;

	}

	/**
	 * Format command helper content.
	 * 
	 * @param content
	 *        String
	 * @param flag
	 *        String the format flag string
	 * @return String
	 */
	private static String getRightCont(String content, String flag) {
		if (content == null || content.length() == 0) {
			return null;
		}

		String spacedFlag = flag + " :";
		String compactFlag = flag + ":";
		String rightCont = "";

		// Both "title :" and "title:" are checked. When both are present, the "title:" match is
		// the one used, because its result overwrites the first. If neither is found the result is
		// "", not null.
		if (content.indexOf(spacedFlag) != -1) {
			rightCont = content.substring(content.indexOf(spacedFlag) + spacedFlag.length());
		}

		if (content.indexOf(compactFlag) != -1) {

			rightCont = content.substring(content.indexOf(compactFlag) + compactFlag.length());
		}
		// 处理命令示例中的特殊字符'<'、'>'
		rightCont = rightCont.replaceAll("<", "&lt;");
		rightCont = rightCont.replaceAll(">", "&gt;");

		return rightCont;

	}

	/**
	 * Get the type of the parameter.
	 * 
	 * @param type
	 *        parameter type
	 * @param ipPara
	 *        IParaDef
	 * @return the type of the parameter
	 */

	private static String getTypeName(short type, IParaDef ipPara) {

		String paramType = "";

		I18n n18 = I18n.getInstance("uca-wsf-mml-common-gui-i18n.xml");

		// The codes are 1 bool, 2 enum, 3 int, 4 float, 5 string, 6 date, 7 address, 8 OID, 9 bit
		// enum. Any other code gives "", which the tables show as &nbsp;.
		switch (type) {
			case 1:
				paramType = n18.getLabelValue("BOOL_TYPE");
				break;
			case 2:
				try {
					// If getEnumInfo returns null, the type stays "". A
					// CLISException only logs, and the type stays "".
					EnumInfo enuInfo = OmmsInfoSvrManager.getInstance().getEnumInfo(
							tempNeInfos, Integer.parseInt(ipPara.getExtType()));
					if (enuInfo != null)
						paramType = enuInfo.getName() + "(Enum)";

				}
				catch (CLISException exp) {
					dPrn.error("Getting enum information unsuccessfully:", exp);
				}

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
			default:
				break;
		}

		return paramType;
	}

	/**
	 * 判断该参数个数和真实出现的参数个数是否相等.
	 * 
	 * @param paraDef
	 *        IParaDef
	 * @return 当有非void和不多余的参数时，返回true.
	 */
	private static boolean invisibleParamNum(IParaDef[] paraDef) {
		HashSet sets = new HashSet();
		if (paraDef != null && paraDef.length > 0) {
			for (int i = 0; i < paraDef.length; i++) {
				if (paraDef[i].getDisptype() == 1
						|| paraDef[i].getDisptype() == 2) {
					// 添加disptype为1，2的参数到Set
					sets.add(paraDef[i].getNo() + "");
				}
			}
		}

		if (paraDef != null && paraDef.length > 0) {

			for (int i = 0; i < paraDef.length; i++) {
				if (paraDef[i].isVoid()) {
					// 添加isVoid的参数集合到set
					sets.add(paraDef[i].getNo() + "");
				}
			}
		}

		// An empty array gives an empty set of size 0, which equals length 0, so the result is
		// false.
		if (paraDef != null && sets.size() == paraDef.length) {
			return false;
		}
		return true;
	}

	/**
	 * This is false for a null definition, and also when append01 is null, because
	 * equalsIgnoreCase returns false on null.
	 */
	private static final boolean isSystemParameter(IParaDef def) {
		if (def != null) {
			return SYSTEM_PARAMETER_FLAG.equalsIgnoreCase(def.getAppend01());
		} else {
			return false;
		}
	}

	/**
	 * Generate the string of special html tag.
	 * 
	 * @param start
	 *        boolean is begin string
	 * @return the string of special html tag
	 */
	private static String prBody(boolean start) {
		String tags = null;
		if (start) {
			tags = "<BODY>\n";
		}
		else {
			tags = "</BODY>\n";
		}

		return tags;
	}

	/**
	 * Generate the string of special html tag.
	 * 
	 * @param start
	 *        boolean is begin string
	 * @return the string of special html tag
	 */
	private static String prHead(boolean start) {
		String tags = null;
		if (start) {
			tags = "<HEAD>\n";
		}
		else {
			tags = "</HEAD>\n";
		}

		return tags;
	}

	/**
	 * Generate the string of special html tag.
	 * 
	 * @param start
	 *        boolean is begin string
	 * @return the string of special html tag
	 */
	private static String prHtml(boolean start) {
		String tags = null;
		if (start) {
			tags = "<HTML>\n";
		}
		else {
			tags = "</HTML>\n";
		}

		return tags;
	}

	/**
	 * Generate the string of special html tag.
	 * 
	 * @return the string of special html tag
	 */
	private static String prLine() {
		// The kadov markers sit inside a CSS comment, so they have no effect on the style.
		return "<hr style=\"/*begin!kadov{{*/ float: aligncenter; /*}}end!kadov*/ \">";
	}

	/**
	 * Add html format sign around content string.
	 * 
	 * @param content
	 * @param styleId
	 * @return String
	 */
	public static String prSpan(String content, String styleId) {
		return "<font id=\"" + styleId + "\">" + content + "</font>";
	}

	/**
	 * Generate the string of html style tag.
	 * 
	 * @return the string of special html tag
	 */
	private static String prStyle() {

		return new StringBuilder()
				.append("<STYLE type=\"text/css\">")
				.append("#td1{font-size:16px; color:\"#000080\"; FONT-FAMILY:")
				.append(TerminalUtils.getGuiLabel("HELP_HTML_FONT")).append("}").append("#td2{font-size:12px; color:\"#008080\"; FONT-FAMILY:")
				.append(TerminalUtils.getGuiLabel("HELP_HTML_FONT")).append("}").append("#td3{font-size:12px; FONT-FAMILY:")
				.append(TerminalUtils.getGuiLabel("HELP_HTML_FONT")).append("}\n").append("</STYLE>\n").toString();
	}

	/**
	 * Generate the string of special html tag.
	 * 
	 * @param start
	 *        boolean is begin string
	 * @return the string of special html tag
	 */
	private static String prTable(boolean start) {
		String tags = null;
		if (start) {
			tags = "<table width=\"95%\" border=\"0\" align=\"center\" cellpadding=\"5\">\n";
		}
		else {
			tags = "</TABLE>\n";
		}

		return tags;
	}

	/**
	 * @param start
	 *        boolean 是否为开始字符串
	 * @return the string of special html tag
	 */
	private static String prTableCntPercent(boolean start) {
		String tags = null;
		if (start) {
			tags = "<div id=\"td3\"><table width=\"100%\" align=\"center\" cellspacing=\"0\">\n";
		}
		else {
			tags = "</TABLE></div>\n";
		}

		return tags;
	}

	/**
	 * @param start
	 *        boolean 字符串是否为起首
	 * @param width
	 *        String
	 * @return String
	 */
	private static String prTableContent(boolean start, String width) {
		String tags = null;
		if (start) {
			tags = "<div id=\"td3\"><table border=\"1\" width=" + width
					+ " align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n";
		}
		else {
			tags = "</TABLE></div>\n";
		}

		return tags;
	}

	/**
	 * Generate the string of special html tag which will align left.
	 * 
	 * @param start
	 *        boolean ture: start false:end
	 * 
	 * @return the string of special html tag
	 */

	private static String prTd(boolean start) {
		String tags = null;
		if (start) {
			tags = "<TD align=\"left\">";
		}
		else {
			tags = "</TD>";
		}

		return tags;
	}

	/**
	 * Generate the string of special html tag with colspan property.
	 * 
	 * @param start
	 *        boolean
	 * @param count
	 *        int
	 * 
	 * @return String the string of special html tag
	 */
	private static String prTdColspan(boolean start, int count) {
		String tags = null;
		if (start) {
			tags = "<TD colspan=" + count + ">";
		}
		else {
			tags = "</TD>";
		}

		return tags;
	}

	/**
	 * Generate the title part of html format string.
	 * 
	 * @param str
	 *        String
	 * @return String
	 */
	private static String prTitle(String str) {
		return new StringBuilder().append("<TITLE>").append(str).append("</TITLE>").append("\n").toString();
	}

	/**
	 * Generate command name part of html format string.
	 * 
	 * @param str
	 *        String
	 * @return String
	 */
	private static String prTitleName(String str) {
		return "<div id=\"td1\"><b>" + str + "</b></div>";
	}

	/**
	 * Generate the string of special html tag.
	 * 
	 * @param start
	 *        boolean is begin string
	 * @return the string of special html tag
	 */
	private static String prTr(boolean start) {
		String tags = null;
		if (start) {
			tags = "<TR>\n";
		}
		else {
			tags = "</TR>\n";
		}

		return tags;
	}

	/**
	 * Generate the string of special html tag with align format.
	 * 
	 * @param start
	 *        boolean true: start
	 * @return the string of special html tag
	 */
	private static String prTrAlign(boolean start) {
		String tags = null;
		if (start) {
			tags = "<TR align=\"center\">\n";
		}
		else {
			tags = "</TR>\n";
		}

		return tags;
	}

	/**
	 * Generate the special html format chapter content.
	 * 
	 * @param str
	 *        String
	 * @return String
	 */
	private static String prTRContent(String str) {

		return "<div id=\"td3\">" + str + "</div>";
	}

	/**
	 * isNewLine is not used. The content is always wrapped in a full-width table that breaks long
	 * words.
	 */
	public static String prTRContent(String str, boolean isNewLine) {
		StringBuffer out = new StringBuffer();
		out.append("<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"5\" style=\"word-break:break-all\">");
		out.append("<tr><td>");
		out.append("<div id=\"td3\">" + str + "</div>");
		out.append("</td></tr>");
		out.append("</table>");

		return out.toString();
	}

	/**
	 * Generate the special html format chapter title.
	 * 
	 * @param str
	 *        String chapter title
	 * @param isNewLine
	 *        boolean if content is begin string
	 * @return String the html format string
	 */
	private static String prTRTitle(String str, boolean isNewLine) {
		if (isNewLine) {
			return "<div id=\"td2\">" + str + "</div>\n";
		}
		else {
			return "<div id=\"td2\">" + str + "</div>";
		}
	}

	/**
	 * GUI related commands and linked help info.
	 */
	private static String formatRelatedCmd(String info) {
		if (info == null)
			return null;

		// link format: <HYPERLINK=cmdNo|text>
		int num = 0;
		String temp = null;
		Map linkMap = new HashMap();
		StringBuffer buff = new StringBuffer();
		// Each link is written as <HYPERLINK=target|text>; the 11 skipped characters are the
		// length of "<HYPERLINK=". The text before the link is kept and the link itself is
		// replaced by a numbered placeholder such as {0}, so the encoding below cannot alter the
		// anchor markup that goes in later.
		int index = info.indexOf("<HYPERLINK=");
		while (index >= 0) {
			buff.append(info.substring(0, index));
			buff.append("{" + num + "}");
			info = info.substring(index + 11);
			// This needs a closing '>' after every "<HYPERLINK=". Without one, indexOf returns -1
			// and substring throws StringIndexOutOfBoundsException.
			temp = info.substring(0, info.indexOf(">"));
			linkMap.put(new Integer(num), temp);
			info = info.substring(temp.length() + 1);
			index = info.indexOf("<HYPERLINK=");
			num++;
		}
		buff.append(info);
		String str = buff.toString();
		// The text is encoded and spaces are converted while the links are still placeholders. The
		// anchors are put in afterwards, so their tags and attribute quotes reach the output
		// unescaped.
		str = HtmlEncoder.encode(str);
		str = getStringConvert2Html(str);
		// convert to cmd help link
		for (int i = 0; i < num; i++) {
			temp = (String) linkMap.get(new Integer(i));
			if (temp != null) {
				// The target and the text are split at the first '|'. A link with no '|' gives
				// index -1, and substring(0, -1) then throws.
				index = temp.indexOf("|");
				String cmdNo = temp.substring(0, index);
				String text = temp.substring(index + 1);

				// Every occurrence of the placeholder is replaced. If the plain text already
				// contained a literal such as "{0}", it would also become the link.
				str = replaceStr(str, "{" + i + "}", "<a href=\"" + cmdNo + "\">" + text + "</a>");
			}
		}
		return str;
	}

	/**
	 * Replace every occurrence of strFrom in strSource with strTo.
	 * 
	 * @param strSource
	 *        String
	 * @param strFrom
	 *        String
	 * @param strTo
	 *        String
	 * @return String
	 */
	private static String replaceStr(String strSource, String strFrom, String strTo) {
		StringBuffer buf = new StringBuffer();
		int intFromLen = strFrom.length();
		int intPos;
		// strFrom must not be empty. An empty string is found at 0 every time, so the loop would
		// never end.
		while ((intPos = strSource.indexOf(strFrom)) != -1) {
			buf.append(strSource.substring(0, intPos));
			buf.append(strTo);
			strSource = strSource.substring(intPos + intFromLen);
		}
		buf.append(strSource);
		return buf.toString();
	}

	/**
	 * Convert string to html string, if meet space, convert to '&nbsp'.
	 * 
	 * @param str
	 *        String
	 * @return String
	 */
	private static String getStringConvert2Html(String str) {
		// str must not be null.
		if (str.equals(""))
			return "";
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) != ' ')
				buff.append(str.charAt(i));
			else
				buff.append("&nbsp;");
		}
		return buff.toString();

	}
}
