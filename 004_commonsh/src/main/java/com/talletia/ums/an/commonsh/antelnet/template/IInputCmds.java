package com.talletia.ums.an.commonsh.antelnet.template;

import java.util.Properties;

/**
 * 输入命令的接口
 *
 *
 */
public interface IInputCmds {
	
	/**
	 *处理输入命令的接口，根据输入的参数处理后再输出
	 * @param params
	 * @return
	 */
	String[] doParse(Properties params);

}
