package com.talletia.ums.n3common.api.northbound.alarm;

import com.talletia.ums.uep.api.pfl.emb.EDate;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;

import java.util.Date;

/**
 * 实现某些EMB MML 数据操作的工具类，以静态方法实现 <br>
 */
public class EMBUtil {

	private EMBUtil() {
	}

	/**
	 * 把日期转为long类型
	 * @param mml
	 * @return 毫秒时间，无法解析时为0
	 */
	public static long getDateTimeFromMml(String mml) {

		if (mml == null) {
			return 0;
		}

		// When EDate cannot parse the text and returns null, 0 is returned the same as for null
		// input.
		Date resultdate = EDate.getDateByMml(mml);

		return resultdate == null ? 0 : resultdate.getTime();

	}
	
	/**
	 * 从parseMMLUtil中读取参数值，不存在时返回默认值
	 * @param parseMMLUtil
	 * @param parameterName
	 * @param defaultValue
	 * @return 参数值或默认值
	 */
	public static String getMmlValue(ParseMMLUtil parseMMLUtil, String parameterName, String defaultValue) {
		// Assumes the stored value is a String; an empty string is returned as is, not replaced by
		// the default.
		String resultString = (String) parseMMLUtil.getParaValue(0, parameterName);
		return resultString == null ? defaultValue : resultString;
	}

}
