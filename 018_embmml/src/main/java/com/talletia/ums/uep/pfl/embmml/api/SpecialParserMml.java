package com.talletia.ums.uep.pfl.embmml.api;

import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;

import java.util.Properties;

/**
 * mml中存在的特殊解析
 */
public interface SpecialParserMml {
	/**
	 * 单个参数的配置key
	 */
	public static final String PARA_NAME = "para";
	/**
	 * 下一个参数的配置key
	 */
	public static final String NEXT_PARAS_NAME = "nextpara";
	/**
	 * 起始符标志配置key
	 */
	public static final String START_FLAG = "start";
	/**
	 * 结束符标志配置key
	 */
	public static final String END_FLAG = "end";
	/**
	 * 命令code的配置key
	 */
	public static final String COMMAND_CODE = "code";
	/**
	 * 特殊实例的配置key
	 */
	public static final String IMPL = "impl";

	/**
	 * 解析common mml中存在的起始符、截止符内的内容
	 * eg:setcmux:cmuxname="start_^中文123.abc#+-*%,:=_ +-*%,:=end" , rehomingcmd="sdfsd";
	 * use setcmux : cmuxname
	 */
	CmdDataInfo parserMml(String mml, Properties properties) throws Exception;
}
