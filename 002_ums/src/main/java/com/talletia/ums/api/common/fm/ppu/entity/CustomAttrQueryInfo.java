/*
 * Carries one query on a customer-defined attribute, made of an attribute number, condition
 * strings and an equal or not-equal flag, and converts it to and from one delimited string.
 * setConditions, also used by the two-argument constructor, drops null and blank entries. isValid
 * requires a number from 1 to 14 and at least one condition, and toString returns "Invalid" unless
 * both hold. fromString reverses toString and rebuilds the object through that constructor, so the
 * same cleaning applies.
 */
package com.talletia.ums.api.common.fm.ppu.entity;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户自定义属性的查询信息
 */
public class CustomAttrQueryInfo implements Serializable {

	/** Comment for <code>serialVersionUID</code>.*/
	private static final long serialVersionUID = 2026353682471147304L;
	
	/** 客户自定义的属性当前仅支持14个 */
	private int API_CUSTOM_ATTR_NUM_MAX = 14;
	
	/** 具体的属性 {@link #API_CUSTOM_ATTR_NUM_MAX} */
	private int customAttrNum = 0;
	
	
	/** 具体查询条件 */
	private String[] conditions = new String[] {};
	
	/** log */
	private static final DebugPrn dMsg = new DebugPrn(CustomAttrQueryInfo.class.getName());
	
	/**默认等于 <br> 
	 * 如果设置为true 则表示非等于 操作
	 * */
	private boolean isNotEqual = false;
	
	
	private static final String seperator = "-####-";
	
	private static final String INVALID = "Invalid";
	
	/** 等于 */
	private static final byte EQUAL = -2;
	/** 非等于 */
	private static final byte NOTEQUAL = -3;

	public CustomAttrQueryInfo() {
	}
	
	public CustomAttrQueryInfo(int customAttrNum, String[] conds) {
		this.customAttrNum = customAttrNum;
		setConditions(conds);
	}


	public void setIsNotEqual(boolean isNotEqual) {
		this.isNotEqual = isNotEqual;
	}


	public boolean isNotEqual() {
		return isNotEqual;
	}


	public int getCustomAttrNum() {
		return customAttrNum;
	}


	public void setCustomAttrNum(int customAttrNum) {
		this.customAttrNum = customAttrNum;
	}


	public String[] getConditions() {
		return conditions;
	}


	/**
	 * 设置过滤列表，如果当前数组存在null或者空字符串，则过滤掉。
	 * 当前服务端并不会识别这些字串 作为空值判断。
	 * @param conds
	 */
	public void setConditions(String[] conds) {
		
		if(null == conds){
			dMsg.info(" attribute is null , conditions set to a String[0] !! ");
			conditions = new String[0];
			return;
		}
		
		List<String> temp = new ArrayList<String>();
		
		for (String cond : conds) {
			// Kept entries are stored as given, not trimmed.
			if(cond == null || cond.trim().isEmpty()){
				continue;
			}
			temp.add(cond);
		}
		
		conditions = new String[temp.size()];
		
		temp.toArray(conditions);
	}
	
	public boolean isValid() {
		
		if ((customAttrNum < 1) || (customAttrNum > API_CUSTOM_ATTR_NUM_MAX)) {
			dMsg.warn("Invalid customAttrNum " + customAttrNum + " !! ");
			return false;
		}
		
		if(0 == getConditions().length){
			dMsg.warn("Invalid Conditions  , empty array !! ");
			return false;
		}
		
		return true;
		
	}

	
	
	public String toString(){
		if(!isValid()){
			return INVALID;
		}
		
		// The layout is number, operator code, then the conditions, all joined by the separator;
		// for example 3, equal and {"a","b"} give "3-####--2-####-a-####-b".
		StringBuffer buffer = new StringBuffer();
		buffer.append(customAttrNum)
			.append(seperator)
			.append(isNotEqual?NOTEQUAL:EQUAL)
			.append(seperator);
		
		int i=0;
		String[] conds = getConditions();
		// isValid has ensured at least one condition, so the loop puts a separator after every
		// condition but the last, and the next line appends the last one.
		for(; i<conds.length-1;i++){
			buffer.append(conds[i]).append(seperator);
		}
		buffer.append(conds[i]);
		
		return buffer.toString();
		
	}
	
	public static CustomAttrQueryInfo fromString(String source){
		
		String[] temp = source.split(seperator);
		
		if(temp.length < 3){
			return null;
		}
		
		try {
			int attrNum = Integer.parseInt(temp[0]);
			
			// The operator code goes through parseByte, so text outside byte range throws here and
			// yields null; any code other than -3 is read as equal.
			int type = Byte.parseByte(temp[1]);
			
			String[] conds = new String[temp.length-2];
			
			System.arraycopy(temp, 2, conds, 0, temp.length-2);
			
			CustomAttrQueryInfo info = new CustomAttrQueryInfo(attrNum, conds);
			
			info.setIsNotEqual(type == NOTEQUAL?true : false);
			
			return info;

		} catch (NumberFormatException ex) {
			dMsg.warn(temp[0] + " is not a valid number !!!");
			return null;
		}
		
	}
	
	
	
}
