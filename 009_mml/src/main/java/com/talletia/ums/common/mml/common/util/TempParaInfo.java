package com.talletia.ums.common.mml.common.util;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * One parameter of an MML text as TempParser splits it: the parameter name (null for a positional
 * value) and its values in the order written; "A&B" gives the two values A and B.
 */
public class TempParaInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String paraName = null;

	/**
	 * Values keep the order they were added in.
	 */
	private List paraValue = new LinkedList();

	public String getParaName() {
		return paraName;
	}

	public void setParaName(String paraName) {
		this.paraName = paraName;
	}

	public void addParaValue(String value) {
		paraValue.add(value);
	}

	/**
	 * Returns the live list, not a copy: adding to it adds to this parameter.
	 */
	public List getParaValue() {
		return paraValue;
	}

	public void setParaValue(List paraValue) {
		this.paraValue = paraValue;
	}

	public String[] getParaValueArray() {
		return (String[]) paraValue.toArray(new String[paraValue.size()]);
	}
}
