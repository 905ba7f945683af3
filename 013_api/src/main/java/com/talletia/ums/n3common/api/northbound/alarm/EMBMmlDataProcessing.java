/*
 * Turns one EMB MML alarm text into an AlarmDataInfo. The no-argument constructor takes a parser
 * from the EMB MML service, and the text is loaded into it by the string constructor or by
 * initEmbMML(String). Every getter reads parameter block 0 of whatever text was last loaded.
 * getParaValue is the base read and gives "" for a missing parameter. The typed getters build on
 * it, giving -1 for missing numbers, false for missing booleans and 0 for missing times.
 * getAlarmData joins these reads into one alarm and picks its happen time by the notification
 * code.
 */
package com.talletia.ums.n3common.api.northbound.alarm;

import com.talletia.ums.api.common.fm.ppu.FmUtil;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class EMBMmlDataProcessing implements AlarmDataPropertiesNameI {
	private static Logger logger = ZXLogger.getLogger(EMBMmlDataProcessing.class.getName());// 日志记录对象
	
	/**
	 * Parsed as the number for a missing value; Boolean.parseBoolean("-1") gives false.
	 */
	private static String INVALID_FLAG = "-1";

	/**
	 * Only the text kept here is parsed, and it is loaded into the parser only by initEmbMML.
	 */
	private String embMML;
	private ParseMMLUtil parseMMLUtil = null;

	public EMBMmlDataProcessing() {
		EMBMmlService emBMmlService = ServiceAccess.getEMBMmlService();
		parseMMLUtil = emBMmlService.newParseMMLUtil();
	}

	/**
	 * A parse failure is only logged inside initEmbMML, so the object is still built.
	 */
	public EMBMmlDataProcessing(String embMML) {
		this();
		this.embMML = embMML;
		this.initEmbMML();
	}

	/**
	 * 通过parseMMLUtil对象获得告警实体对象
	 * @param code  通知类型码，决定发生时间取产生、清除还是变更时间
	 * @return 告警实体
	 */
	public AlarmDataInfo getAlarmData(int code) {
		AlarmDataInfo alarm = new AlarmDataInfo();
		alarm.setId(getLongParaValue(NAF_EMBMML_ID));
		alarm.setAlarmKey(getParaValue(NAF_EMBMML_ALARM_KEY));
		alarm.setMoc(getParaValue(NAF_EMBMML_MOC));
		alarm.setSystemType(getShortParaValue(NAF_EMBMML_SYSTEM_TYPE));
		alarm.setProbableCausel(getLongParaValue(NAF_EMBMML_PROBABLE_CAUSE));
		alarm.setPerceivedSeverity(getByteParaValue(NAF_EMBMML_PERCEIVED_SEVERITY));
		alarm.setAlarmType(getByteParaValue(NAF_EMBMML_ALARM_TYPE));
		// A time that is absent, such as the cleared time of a new alarm, stays 0.
		alarm.setAlarmRaisedTime(getTimeParaValue(NAF_EMBMML_ALARM_RAISED_TIME));

		alarm.setPosition1(getParaValue(NAF_EMBMML_POSITION1));
		alarm.setSubPosition1(getParaValue(NAF_EMBMML_SUB_POSITION1));
		alarm.setPosition2(getParaValue(NAF_EMBMML_POSITION2));
		alarm.setSubPosition2(getParaValue(NAF_EMBMML_SUB_POSITION2));

		alarm.setSpecificProblem(getParaValue(NAF_EMBMML_SPECIFIC_PROBLEM));
		alarm.setReasonCode(getLongParaValue(NAF_EMBMML_REASON_CODE));
		alarm.setAlarmChangedTime(getTimeParaValue(NAF_EMBMML_ALARM_CHANGED_TIME));
		alarm.setAdditionalText(getParaValue(NAF_EMBMML_ADDITIONAL_TEXT));
		alarm.setCustomAttrs(getParaArray(NAF_EMBMML_CUSTOM_ATTRS));
		alarm.setAckState(getByteParaValue(NAF_EMBMML_ACK_STATE));
		alarm.setAckTime(getTimeParaValue(NAF_EMBMML_ACK_TIME));
		alarm.setAckUserId(getParaValue(NAF_EMBMML_ACK_USER_ID));
		alarm.setAckSystemId(getParaValue(NAF_EMBMML_ACK_SYSTEM_ID));

		alarm.setCommentText(getParaValue(NAF_EMBMML_COMMENT_TEXT));
		alarm.setCommentTime(getTimeParaValue(NAF_EMBMML_COMMENT_TIME));
		alarm.setCommentUserId(getParaValue(NAF_EMBMML_COMMENT_USER_ID));
		alarm.setCommentSystemId(getParaValue(NAF_EMBMML_COMMENT_SYSTEM_ID));
		alarm.setClearType(getByteParaValue(NAF_EMBMML_CLEAR_TYPE));
		alarm.setAlarmClearedTime(getTimeParaValue(NAF_EMBMML_ALARM_CLEARED_TIME));
		alarm.setClearUserId(getParaValue(NAF_EMBMML_CLEAR_USER_ID));
		alarm.setClearSystemId(getParaValue(NAF_EMBMML_CLEAR_SYSTEM_ID));

		alarm.setAdditionalTextIsChang(getBooleanParaValue(NAF_EMBMML_ADDITIONAL_TEXT_IS_CHANGE));

		alarm.setPerceivedSecerityIsChange(getBooleanParaValue(NAF_EMBMML_PERCEIVED_SECERITY_IS_CHANG));

		long happenTime = 0;
		// For example, RPT_NAF_ALARM_CLEAR takes AlarmClearedTime; a code matching none of the
		// three leaves the happen time 0.
		if (code == FmUtil.RPT_NAF_ALARM_RAISE) {
			happenTime = alarm.getAlarmRaisedTime();
		} else if (code == FmUtil.RPT_NAF_ALARM_CLEAR) {
			happenTime = alarm.getAlarmClearedTime();
		} else if (code == FmUtil.RPT_NAF_ALARM_CHANGE) {
			happenTime = alarm.getAlarmChangedTime();
		}
		alarm.setHappenTime(happenTime);
				
		return alarm;
	}
	
	//parseMMLUtil是以下的格式：
	//PerceivedSecerityIsChang=true,StartTimeNow=true,SpecificProblem=东经坐标最小值,NafFiltered=false
	//PerceivedSeverity=4,CleaType=1,BackUpStatus=false,Moc=,CommentSystemId=null,
	//AlarmRaisedTime=2010-11-17 16:22:59|+0800,ClearUserId=null,CommentText=null
	//ClearSystemId=PROBE_203.0.113.38|_,AdditionalText=[N=西安市北郊#[J=108.7580]],
	//ProbableCause=0,ReasonCode=RC_CLEAR,CustomAttrs=[],SubPosition1=null,
	//SubPosition2=null
	//ClearType=1,AlarmClearedTime=2010-11-18 16:46:42|+0800
	/**
	 * 
	 * 获取某个参数的值
	 * 
	 * @param name
	 *            参数名称
	 * @return 参数的值
	 */
	public String getParaValue(String name) {
		String rev;
		Object revObj = this.parseMMLUtil.getParaValue(0, name);
		if (revObj == null)
			return "";
		rev = (String) revObj;

		return rev;
	}
	
	/**
	 * 用“|”截取字符串
	 */
	public String getDataFormateParaValue(String name) {
		String theTime = this.getParaValue(name);
		if (StringUtils.isNotEmpty(theTime)) {
			// Cuts off the zone suffix, e.g. "2010-11-17 16:22:59|+0800" gives "2010-11-17
			// 16:22:59". A value without "|" is kept whole.
			int index = theTime.indexOf("|");
			if (index >= 0)
				theTime = theTime.substring(0, index);
		} else {
			theTime = "";
		}
		return theTime;
	}

	public Date getDateParaValue(String name) {
		Date alertTimeDate;
		String alertTime = this.getDataFormateParaValue(name);

		// A new formatter is made on each call, so no formatter is shared between threads. The
		// zone suffix has already been cut off, so the time is read in the JVM's default zone.
		SimpleDateFormat sourceDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		alertTimeDate = null;
		try {
			// An empty string throws ParseException, so a missing time prints a stack trace and
			// gives null.
			alertTimeDate = sourceDateTimeFormat.parse(alertTime);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}

		return alertTimeDate;
	}

	private long getTimeParaValue(String name) {
		Date date = getDateParaValue(name);
		return date == null ? 0 : date.getTime();
	}

	/**
	 * 获取 Long值
	 */
	public Long getLongParaValue(String name) {
		String rev = getParaValue(name);
		// Example: "ProbableCause=0" gives 0 and a missing value gives -1. Text that is not a
		// number throws NumberFormatException, which is not caught here.
		if (StringUtils.isEmpty(rev))
			return Long.parseLong(INVALID_FLAG);
		else
			return Long.parseLong(getParaValue(name));
	}

	/**
	 * 获取 short值
	 */
	public Short getShortParaValue(String name) {
		String rev = getParaValue(name);
		// A value outside the short range throws NumberFormatException.
		if (StringUtils.isEmpty(rev))
			return Short.parseShort(INVALID_FLAG);
		else
			return Short.parseShort(getParaValue(name));
	}

	/**
	 * 获取 int值
	 */
	public Integer getIntegerParaValue(String name) {
		String rev = getParaValue(name);
		if (StringUtils.isEmpty(rev))
			return Integer.parseInt(INVALID_FLAG);
		else
			return Integer.parseInt(getParaValue(name));
	}

	/**
	 * 获取 byte值
	 */
	public Byte getByteParaValue(String name) {
		// Only values from -128 to 127 parse; "ClearType=1" gives 1.
		String rev = getParaValue(name);
		if (StringUtils.isEmpty(rev))
			return Byte.parseByte(INVALID_FLAG);
		else
			return Byte.parseByte(getParaValue(name));
	}

	/**
	 * 获取 Boolean值
	 */
	public Boolean getBooleanParaValue(String name) {
		String rev = getParaValue(name);
		// Gives true only for "true" in any case, so both a missing value and "null" give false.
		if (StringUtils.isEmpty(rev))
			return Boolean.parseBoolean(INVALID_FLAG);
		else
			return Boolean.parseBoolean(getParaValue(name));
	}

	/**
	 * <p>
	 * 获取参数数组
	 * 
	 * @param name
	 *            参数名称
	 * @return 参数数组
	 */
	public String[] getParaArray(String name) {
		String[] rev;
		// Unlike the single-value getters, this one puts in no default.
		rev = this.parseMMLUtil.getParaArray(0, name);

		return rev;
	}
	
	/**
	 * <p>
	 * 判断是否过滤的过滤告警
	 * 
	 * @return 布尔值，过滤返回true，不过滤返回false
	 */
	public boolean getFilter() {
		// Reads block 0 through EMBUtil; a missing NafFiltered falls back to "false", so the alarm
		// counts as not filtered.
		boolean filter = Boolean.parseBoolean(EMBUtil.getMmlValue(this.parseMMLUtil, "NafFiltered",
				String.valueOf(false)));
		return filter;
	}
	
	/**
	 * 初始化  parseMMLUtil 实例
	 */
	private void initEmbMML() {
		try {
			// The caller is not told when parsing fails, because the failure is only logged.
			parseMMLUtil.setMML(getEmbMML());
		} catch (EMBException ex) {
			logger.error("In the SnmpTrapProcessing: parseMMLUtil.setMML(message.getMML()) :" , ex);
		}
	}

	/**
	 * 设置 emb数据
	 * @param embMML
	 */
	public void initEmbMML(String embMML) {
		// The text is stored first, because initEmbMML() reads it back through getEmbMML.
		this.setEmbMML(embMML);
		this.initEmbMML();
	}

	public String getEmbMML() {
		return embMML;
	}

	/**
	 * Only stores the text; the parser is not reloaded until initEmbMML runs.
	 */
	public void setEmbMML(String embMML) {
		this.embMML = embMML;
	}

}
