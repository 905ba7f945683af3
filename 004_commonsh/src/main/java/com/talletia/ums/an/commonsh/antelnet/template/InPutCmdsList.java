/*
 * Ordered holder of command groups; TelnetParse reads list directly and expands each group in
 * insertion order.
 */
package com.talletia.ums.an.commonsh.antelnet.template;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入命令拆分
 * 
 * 
 */
public class InPutCmdsList{
	List list = new ArrayList();
	/**
	 * 添加输入命令集接口
	 * 
	 * @param inputmds
	 */
	public void add(IInputCmds inputmds){
		list.add(inputmds);
	}
}
