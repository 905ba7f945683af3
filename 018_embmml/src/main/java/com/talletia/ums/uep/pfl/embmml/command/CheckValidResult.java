/*
 * Mutable holder for a parameter check's outcome code, its description and the names of failing
 * parameters; until set, the code is -1, the text is empty and the array is null.
 */
package com.talletia.ums.uep.pfl.embmml.command;

/**
 * 检查完参数的结果类
 */
public class CheckValidResult {
	
	/**
	 * 检查完参数后的结果
	 */
	private byte result = -1;
	/**
	 * 检查完参数后的结果描述
	 */
	private String resultStr = "";
	/**
	 * 出错参数
	 */
	private String[] resultParaArray = null;
	public byte getResult() {
		return result;
	}
	public String getResultStr() {
		return resultStr;
	}
	public void setResult(byte result) {
		this.result = result;
	}
	public void setResultStr(String resultStr) {
		this.resultStr = resultStr;
	}
	public String[] getResultParaArray() {
		return resultParaArray;
	}
	public void setResultParaArray(String[] resultParaArray) {
		this.resultParaArray = resultParaArray;
	}
}
