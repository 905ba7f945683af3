/*
 * Expands the commands between LOOP and ENDLOOP once for each element of a List-valued parameter.
 * For each element, doParse replaces %loopPara in every template command, then applies every other
 * String-valued parameter, and appends the results in element order. When the loop parameter is
 * missing or is not a List, the result is null, and TelnetParse drops the whole block.
 */
package com.talletia.ums.an.commonsh.antelnet.template;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;

/**
 * 具体循环参数的处理
 *
 */
public class LoopCmds implements IInputCmds{
	private String loopPara;
	private String[] inputCmds;
	
	public void setLoopPara(String loopPara){
		this.loopPara = loopPara;
	}
	
	public void setInputcmds(String[] inputCmds){
		this.inputCmds = inputCmds;
	}

	@Override
	public String[] doParse(Properties paraProps) {
		String[] outputCmds = null;
		if(isValidLoopPara(paraProps)){
			List list;
			
			list = doWithValueIsList(paraProps);
			
			outputCmds = transferList2Array(list);
		}
		
		return outputCmds;
	}

	@SuppressWarnings("unchecked")
	private String[] transferList2Array(List list) {
		String[] outputCmds = new String[list.size()];
		
		for(int i = 0; i< list.size(); i++){
			outputCmds[i] = (String)list.get(i);
		}
		return outputCmds;
	}

	private boolean isValidLoopPara(Properties paraProps) {

		return paraProps.get(loopPara) instanceof List;
	}
	
	@SuppressWarnings("unchecked")
	private List doWithValueIsList(Properties paraProps) {
		List list = new ArrayList();
		// Example: loopPara ID, list ["1","2"] and inputCmds ["bfd %ID","exit"] give ["bfd
		// 1","exit","bfd 2","exit"].
		List valueList = (List)paraProps.get(loopPara);
		
		for(int i = 0; i < valueList.size(); i++){
			// The loop value is substituted before the other parameters, so the other parameters
			// are applied to commands that already hold the element value.
			String[] tCmds = doWithLoopPara((String)valueList.get(i));
			
			tCmds = doWithNormalPara(paraProps, tCmds);
			
			for(int j = 0; j<tCmds.length; j++){
				list.add(tCmds[j]);
			}		
		}
		
		return list;
	}

	@SuppressWarnings("unchecked")
	private String[] doWithNormalPara(Properties paraProps, String[] cmds) {
		String[] retCmds = cmds;
		
		Enumeration keys = paraProps.keys();
		
		while(keys.hasMoreElements()){//内部参数的值可能为list的情况,只处理String的情况
			String key = (String)keys.nextElement();

			// The loop key is skipped regardless of case, and values that are not Strings, such as
			// other lists, are left unreplaced.
			if(!key.equalsIgnoreCase(loopPara) && paraProps.get(key) instanceof String){
				retCmds = parseOfStringVlaue(key,
						(String)paraProps.get(key),
						retCmds);
			}
		}
		
		return retCmds;
	}
	

	
	
	private String[] doWithLoopPara(String value) {
		return parseOfStringVlaue(loopPara,value,inputCmds);
		
	}

	/**
	 * Uses plain prefix replacement: with keys ID and ID2, replacing "%ID" also changes the start
	 * of "%ID2". The key is read as a regex part; the value is inserted literally.
	 */
	private String[] parseOfStringVlaue(String key, String value, String[] ins) {
		String[] retCmds = new String[ins.length];
		
		for(int i = 0; i< ins.length; i++){
			retCmds[i] = ins[i].replaceAll("%" + key , Matcher.quoteReplacement(value)).trim();//format trim
		}
		return retCmds;
	}
}
