/*
 * Base for special MML parsers that forwards splitting, common MML parsing and string unescaping
 * to shared static helpers; subclasses must also supply isValidate.
 */
package com.talletia.ums.uep.pfl.embmml.api;

import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.pfl.embmml.common.Command;
import com.talletia.ums.uep.pfl.embmml.parser.MMLParser;
import com.talletia.ums.uep.pfl.embmml.service.NewParserForMmll;

import java.util.Properties;

public abstract class AbstractSpecailParser implements SpecialParserMml {

	protected String[] split(String str, String delimiter) {
        return NewParserForMmll.split(str, delimiter);
    }

	protected CmdDataInfo parseCommonMml(String mml) throws Exception {
		return NewParserForMmll.parseCommonMml(mml);
	}
	
	protected String javaStringToString(String javaString) throws Exception {
		return MMLParser.javaStringToString(javaString);
	}
	
	/**
	 * The loader calls this before registering the parser, and skips the item when it returns
	 * false.
	 */
	public abstract boolean isValidate(Command command, Properties configs);
}
