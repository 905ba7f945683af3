/*
 * Serializable holder for the outcome of a 112 test. It is filled through setters and passed to
 * If112AgentUtils, which serializes it into an EMB message and reads it back with a type check.
 * Besides the test identity and states, it carries the raw response lines and, for set/get style
 * items, paired parameter and value lists.
 */
package com.talletia.ums.n3common.api.northbound.if112agent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class If112AgentResponseInfo implements Serializable{
	private String testItemStr = null;
	/**
	 * testItem, testState and testResultState start at -1 and keep that value until their setters
	 * run.
	 */
	private int testItem = -1;
	private Vector responseLinesVec = new Vector();
	private int testState = -1;
	private int testResultState = -1;
	
	//保存设置/获取类的响应参数。参数个数，参数列表	
	private List rtnParamList=new ArrayList();
	//保存设置/获取类的响应参数。返回值列表值	
	private List rtnValueList=new ArrayList();	
	
	public If112AgentResponseInfo(){
		
	}

	public int getTestItem() {
		return testItem;
	}

	public void setTestItem(int testItem) {
		this.testItem = testItem;
	}

	public Vector getResponseLinesVec() {
		return responseLinesVec;
	}

	/**
	 * Replaces the list reference itself rather than copying elements, so whatever is passed here,
	 * null included, is what getResponseLinesVec later returns.
	 */
	public void setResponseLinesVec(Vector responseLinesVec) {
		this.responseLinesVec = responseLinesVec;
	}

	public int getTestState() {
		return testState;
	}

	public void setTestState(int testState) {
		this.testState = testState;
	}

	public int getTestResultState() {
		return testResultState;
	}

	public void setTestResultState(int testResultState) {
		this.testResultState = testResultState;
	}

	public String getTestItemStr() {
		return testItemStr;
	}

	public void setTestItemStr(String testItemStr) {
		this.testItemStr = testItemStr;
	}

	/**
	 * @return the rtnParamList
	 */
	public List getRtnParamList() {
		return rtnParamList;
	}

	/**
	 * @param rtnParamList the rtnParamList to set
	 */
	public void setRtnParamList(List rtnParamList) {
		this.rtnParamList = rtnParamList;
	}

	/**
	 * @return the rtnValueList
	 */
	public List getRtnValueList() {
		return rtnValueList;
	}

	/**
	 * @param rtnValueList the rtnValueList to set
	 */
	public void setRtnValueList(List rtnValueList) {
		this.rtnValueList = rtnValueList;
	}

	@Override
	public String toString(){
		// Starts from Object.toString, which gives the class name and hash, then appends one line
		// per field; rtnParamList and rtnValueList are not printed.
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append("  testItmeStr      =  " + this.testItemStr+"\n");
		sb.append("  testItme         =  " + this.testItem+"\n");
		sb.append("  responseLinesVec =  " + this.responseLinesVec+"\n");
		sb.append("  testState        =  " + this.testState+"\n");
		sb.append("  testResultState  =  " + this.testResultState+"\n");	
		
		return sb.toString();
	}
}
