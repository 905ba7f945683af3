/*
 * Fills in the parameters of a group of commands that lies outside any loop. doParse calls
 * doParseByEachKey once for each key in the Properties. Each call replaces %key in every command
 * and trims the result. Keys whose value is not a String, such as list parameters, leave the
 * commands unchanged. With null Properties, the commands are returned as given.
 */
package com.talletia.ums.an.commonsh.antelnet.template;

import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;

/**
 * 替换一般性的参数，列表参数除外
 *
 *
 */
public class NormalCmds implements IInputCmds{
	
	Properties paraProps = new Properties();
	String[] inputCmds;
	
	@Override
	@SuppressWarnings("unchecked")
	public String[] doParse(Properties paraProps) {
		String[] outputCmds;
		this.paraProps = paraProps;
		outputCmds = inputCmds;
		
		if(paraProps == null){
			return outputCmds;
		}
		
		Enumeration keys = paraProps.keys();
		
		while(keys.hasMoreElements()){
			outputCmds = doParseByEachKey(keys,outputCmds);
		}
		
		return outputCmds;
	}

	/**
	 * 每处理一个参数返回处理后的结果。
	 * @param keys
	 * @param incmds
	 * @return
	 */
	private String[] doParseByEachKey(Enumeration keys,String[] incmds) {
		String[] retCmds = new String[incmds.length];
		// Each call takes exactly one key from the shared enumeration, which is how the loop in
		// doParse ends.
		String key = (String)keys.nextElement();
		// getProperty yields null for values that are not Strings, so list parameters fall into
		// the unchanged branch below.
		String value = paraProps.getProperty(key);
		if (value == null) {
			// 列表参数不在此处理
			return incmds;
		}
		
		for(int i = 0; i< incmds.length; i++){
			retCmds[i] = incmds[i].replaceAll("%" + key, Matcher.quoteReplacement(value)).trim();//format trim
		}
		return retCmds;
	}

	public void setInputcmds(String[] inputCmds) {
		this.inputCmds = inputCmds;
		
	}
}
