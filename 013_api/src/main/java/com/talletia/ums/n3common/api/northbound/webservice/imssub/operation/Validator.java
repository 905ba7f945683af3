/*
 * Stateless checks for request parameters: each method returns normally when the value passes and
 * otherwise throws ImsSubException with a message naming the parameter. requried,
 * checkRequiredAndLength and isIpv4 reject null or empty values first. isInTheRange,
 * isValidLength, isNumber and isValidNumber call methods on the value directly, so a null value
 * there gives NullPointerException instead. Compound checks chain simpler ones, e.g. isValidNumber
 * calls isNumber before parsing.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.operation;

import org.apache.commons.lang.StringUtils;

public class Validator {

    /**
     * @param parameterName 参数名
     * @param parameterValue 参数值
     * @throws ImsSubException
     */
    public void requried(String parameterName, String parameterValue) throws ImsSubException {
    	// StringUtils.isEmpty is true only for null and "", so a value made of spaces such as " "
    	// passes this check.
    	if (StringUtils.isEmpty(parameterValue)) {
    		throw new ImsSubException(ImsSubConstant.VALIDATE_MISS_PARAMETER, parameterName + " should be requried.");
        }
    }
    
	public void checkRequiredAndLength(String needCheckData, int maxLength, String objectname) throws ImsSubException {
		if (StringUtils.isEmpty(needCheckData)) {
			StringBuffer sb = new StringBuffer();
			sb.append("The parameter ").append(objectname);
			sb.append( " should be required").append(", please check it.");
			throw new ImsSubException(ImsSubConstant.VALIDATE_INVALID_PARAMETER, sb.toString());
		}
		// Reached only with a non-empty value, so checkLength always applies its length limit
		// here.
		checkLength(needCheckData, maxLength, objectname);
	}
    
	public void checkLength(String needCheckData, int maxLength, String objectname) throws ImsSubException {
		// Null or empty values are skipped, which leaves the presence check to
		// checkRequiredAndLength. The limit is inclusive: with maxLength 5, "abcde" passes and
		// "abcdef" throws.
		if (StringUtils.isNotEmpty(needCheckData) && needCheckData.length() > maxLength) {
			StringBuffer sb = new StringBuffer();
			sb.append("The length of ").append(objectname).append(" = ").append(needCheckData).append(", ");
			sb.append( " should more than ").append(maxLength);
			sb.append(", please check it.");
			throw new ImsSubException(ImsSubConstant.VALIDATE_INVALID_PARAMETER, sb.toString());
		}
	}
    
    /**
     * @param parameterName 参数名
     * @param parameterValue 参数值
     * @throws ImsSubException
     */
    public void isIpv4(String parameterName, String parameterValue) throws ImsSubException {
    	// Runs first, so a null or empty address gets the missing-parameter error and matches() is
    	// never called on null.
    	requried(parameterName, parameterValue);
    	String regex = "^(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|[1-9])\\.(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|\\d)\\.(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|\\d)\\.(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|[1-9])$";
    	
    	if (!parameterValue.matches(regex)) {
    		throw new ImsSubException(ImsSubConstant.VALIDATE_INVALID_PARAMETER, "The parameter: " + parameterName + " = " + parameterValue + ", is not invalid IP address.");
        }
    }
    
    /**
     * @param parameterName 参数名
     * @param parameterValue 参数值
     * @param ranges 检查范围
     * @throws ImsSubException
     */
    public void isInTheRange(String parameterName, String parameterValue, String[] ranges) throws ImsSubException {
    	boolean flag = false;
    	
    	// Linear, case-insensitive scan that stops at the first match, e.g. "add" matches a range
    	// of {"ADD", "DEL"}. An empty ranges array never matches, so it always throws.
    	for (int i = 0, length = ranges.length; i < length; i++) {
    		if (parameterValue.equalsIgnoreCase(ranges[i])) {
    			flag = true;
    			break;
    		}
    	}
    	
    	if (!flag) {
    		StringBuffer msg = new StringBuffer();
    		msg.append("The parameter: ").append(parameterName).append(" = ").append(parameterValue).append(", ");
    		msg.append("is not in the range(").append(getRangesValue(ranges)).append(")");
    		throw new ImsSubException(ImsSubConstant.VALIDATE_INVALID_PARAMETER, msg.toString());
    	}
    }
    
    /**
     * @param parameterName 参数名
     * @param parameterValue 参数值
     * @param ranges 检查范围
     * @throws ImsSubException
     */
    public void isInTheRange(String parameterName, String parameterValue, int[] ranges) throws ImsSubException {
    	// Each int becomes its decimal text before the string comparison, so "7" matches 7 but
    	// "07" does not.
    	String[] strRanges = new String[ranges.length];
    	
    	for (int i = 0, length = ranges.length; i < length; i++) {
    		strRanges[i] = String.valueOf(ranges[i]);
    	}
    	
    	isInTheRange(parameterName, parameterValue, strRanges);
    }
    
    /**
     * 验证字符串长度
     * @param parameterName 参数名
     * @param parameterValue 参数值
     * @param minLength 长度范围
     * @param maxLength 长度范围
     * @throws ImsSubException
     */
    public void isValidLength(String parameterName, String parameterValue, int minLength, int maxLength) throws ImsSubException {
    	// Both bounds are inclusive: with 1 and 32, lengths 1 and 32 pass, while 0 and 33 throw.
    	if (parameterValue.length() < minLength || parameterValue.length() > maxLength) {
    		StringBuffer msg = new StringBuffer();
    		msg.append("The parameter: ").append(parameterName).append(" = ").append(parameterValue).append(", ");
    		msg.append("which length should between ").append(minLength).append(" and ").append(maxLength);
    		throw new ImsSubException(ImsSubConstant.VALIDATE_INVALID_PARAMETER, msg.toString());
    	}
    }
    
    /**
     * 验证是否是数字
     * @param parameterName 参数名
     * @param parameterValue 参数值
     * @throws ImsSubException
     */
    public void isNumber(String parameterName, String parameterValue) throws ImsSubException {
    	// The pattern needs at least one character, so an empty value fails, and a sign as in "-5"
    	// or a decimal point is rejected.
    	if (!parameterValue.matches("^[0-9_]+$")) {
    		throw new ImsSubException(ImsSubConstant.VALIDATE_INVALID_PARAMETER, "The parameter: " + parameterName + " = " + parameterValue + ", is not a number.");
    	}
    }
    
    /**
     * 验证数值的合法性
     * @param parameterName 参数名
     * @param parameterValue 参数值
     * @param minValue 数值范围
     * @param maxValue 数值范围
     * @throws ImsSubException
     */
    public void isValidNumber(String parameterName, String parameterValue, int minValue, int maxValue) throws ImsSubException {
    	isNumber(parameterName, parameterValue);
    	
    	// isNumber has already run. A digit string beyond int range, e.g. "3000000000", makes
    	// Integer.parseInt throw NumberFormatException, which is unchecked, rather than
    	// ImsSubException.
    	int intParameterValue = Integer.parseInt(parameterValue);
    	// Inclusive range: with 1 and 65535, "65535" passes and "70000" throws.
    	if (intParameterValue < minValue || intParameterValue > maxValue) {
    		StringBuffer msg = new StringBuffer();
    		msg.append("The parameter: ").append(parameterName).append(" = ").append(parameterValue).append(", ");
    		msg.append("which should between ").append(minValue).append(" and ").append(maxValue);
    		throw new ImsSubException(ImsSubConstant.VALIDATE_INVALID_PARAMETER, msg.toString());
    	}
    }
    
    /**
     * Joins entries with ", " and no trailing separator, e.g. {"A", "B", "C"} gives "A, B, C".
     */
    protected String getRangesValue(String[] ranges) {
    	StringBuffer msg = new StringBuffer();
    	
    	for (int i = 0, lenth = ranges.length; i < lenth; i++) {
    		msg.append(ranges[i]);
    		if (i < lenth - 1) {
    			msg.append(", ");
    		}
    	}
    	
    	return msg.toString();
    }
    
    /**
     * Same joining as the String[] version but for ints, e.g. {1, 2} gives "1, 2".
     */
    protected String getRangesValue(int[] ranges) {
    	StringBuffer msg = new StringBuffer();
    	
    	for (int i = 0, lenth = ranges.length; i < lenth; i++) {
    		msg.append(ranges[i]);
    		if (i < lenth - 1) {
    			msg.append(", ");
    		}
    	}
    	
    	return msg.toString();
    }
}
