package com.talletia.ums.uep.pfl.embmml.api.impl;

import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.pfl.embmml.api.AbstractSpecailParser;
import com.talletia.ums.uep.pfl.embmml.api.SpecialParserMml;
import com.talletia.ums.uep.pfl.embmml.common.Block;
import com.talletia.ums.uep.pfl.embmml.common.Command;
import com.talletia.ums.uep.pfl.embmml.common.Parameter;

import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * 将起始符与结束符之间的内容作为para参数的值，结束符之后的内容作为nextpara参数的值进行解析
 */
public class SingleStringParser extends AbstractSpecailParser {

	/**
	 * Splits the MML at the first start flag and the first end flag after it. The text before is
	 * parsed as a common MML with a closing semicolon, the text between becomes the para value
	 * after unescaping, and the text after is parsed as the value of nextpara. E.g. flags << and
	 * >> on setcmux:cmuxname=<<a;b>>"1"; give pre setcmux:cmuxname=, para a;b and next "1";.
	 */
	@Override
	public CmdDataInfo parserMml(String mml, Properties properties) throws Exception {
		String startFlag = properties.getProperty(SpecialParserMml.START_FLAG);
		String endFlag = properties.getProperty(SpecialParserMml.END_FLAG);
		int startIndex = mml.indexOf(startFlag);
		if (startIndex == -1)
			return null;
		// Searching after the start flag keeps the end flag from matching inside it, even when
		// both flags are the same text.
		int endIndex = mml.indexOf(endFlag, startIndex + startFlag.length());
		if (endIndex == -1)
			return null;
		
		String preValue = mml.substring(0, startIndex);
		String paraValue = mml.substring(startIndex + startFlag.length(), endIndex);
		String nextValue = mml.substring(endIndex + endFlag.length());
		
		// A blank value between the flags returns null, as a missing flag does.
		if (StringUtils.isBlank(paraValue))
			return null;
		
		CmdDataInfo cdi = null;
		if (preValue != null)
			cdi = parseCommonMml(preValue + ";");
		// When the leading part yields null, an empty CmdDataInfo is used instead.
		if (cdi == null)
			cdi = new CmdDataInfo(null);
		
		cdi.setAppType("emb");
		cdi.setCommandCode(properties.getProperty(SpecialParserMml.COMMAND_CODE));
        cdi.addPara(0, properties.getProperty(SpecialParserMml.PARA_NAME),
                javaStringToString(paraValue));

        if (nextValue != null) {
        	CmdDataInfo tempCdi = parseCommonMml(cdi.getCommandCode() + ":" + properties.getProperty(SpecialParserMml.NEXT_PARAS_NAME)
        			+ "=" + nextValue);
        	for (int i = 0; i < tempCdi.getParaCount(); i++)
        		cdi.addPara(0, tempCdi.getParaName(i), tempCdi.getObjectParaValue(i),
        				tempCdi.getParaType(i));
        }
        
        return cdi;
	}

	/**
	 * Accepts only a command with exactly one block whose first parameter named para (case
	 * ignored) is directly followed by one named nextpara; e.g. [cmuxname, rehomingcmd] passes,
	 * while [cmuxname] or [rehomingcmd, cmuxname] fails.
	 */
	@Override
	public boolean isValidate(Command command, Properties properties) {
		if (command == null || properties == null)
			return false;
		String paraName = properties.getProperty(SpecialParserMml.PARA_NAME);
		String nextParaName = properties.getProperty(SpecialParserMml.NEXT_PARAS_NAME);
		List blocks = command.getBlock();
		if (blocks != null && blocks.size() == 1) {	// 只有一个块
			Block block = (Block) blocks.get(0);
			List paras = block.getPara();
			for (int i = 0; i < paras.size(); i++) {
				if (((Parameter)paras.get(i)).getParaName().equalsIgnoreCase(paraName)) {	// 找到之并且后面还有一个参数是nextParaName
					if (i + 1 < paras.size())
						return ((Parameter)paras.get(i + 1)).getParaName().equalsIgnoreCase(nextParaName);
					return false;
				}
			}
			return false;
		}
		return false;
	}
}
