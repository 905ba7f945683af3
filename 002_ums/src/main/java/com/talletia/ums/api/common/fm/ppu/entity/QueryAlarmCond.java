package com.talletia.ums.api.common.fm.ppu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 告警查询条件类。多个条件之间的关系是“与”，多个同一类条件之间的关系是“或”。 <br/>
 */
public class QueryAlarmCond implements Serializable {
    private static final long serialVersionUID = -2644436674192950870L;

    final byte VISIBELSTATE_ALL = 0;

    /**
     * 默认的可视告警状态
     */
    public final static byte VISIBELSTATE_ISVISIBLE = 1;

    /**
     * 过滤了部分故障类型的可视告警状态
     */
    public final static byte VISIBELSTATE_NOTVISIBLE = 2;

    /**
     * 查询结果中不包含调试告警。
     */
    public final static byte NOT_DEBUG_ALARM = 0;

    /**
     * 查询结果中包含调试告警。
     */
    public final static byte DEBUG_ALARM = 1;

    /**
     * 查询结果中既包含调试告警，也包含非调试告警。
     */
    final static byte DEBUG_ALARM_ALL = 2;

    /**
     * 不包含自动恢复的告警
     */
    public final static byte IS_NAF_FILTERED_STATE_FALSE = 0;

    /**
     * 仅包含自动恢复的告警
     */
    public final static byte IS_NAF_FILTERED_STATE_TRUE = 1;

    /**
     * 所有类型的告警
     */
    public final static byte IS_NAF_FILTERED_STATE_ALL = 2;

    long[] id;
    byte[] severity;
    long beginRaiseTime;
    long endRaiseTime;
    String[] position1;
    byte[] alarmType;
    long beginAckTime;
    long endAckTime;
    String ackUserId;
    String ackSystemId;
    byte ackState;

    String clearUserId;
    String clearSystemId;
    String timeZoneID;

    /**
     * The default 0 means visibility is not filtered; setIsVisible accepts any byte without
     * checking it.
     */
    byte isVisible = VISIBELSTATE_ALL;

    /**
     * The system-type range and alarmCode are set together only through setProbableCause;
     * addProbableCause fills a separate list.
     */
    short systemTypeBeginRange = 0;

    short systemTypeEndRange = 0;
    long[] alarmCode;
    /**
     * -1 means no PLMN restriction; setPlmn stores any value without checking it.
     */
    int mcc = -1;
    int mnc = -1;
    String link;
    HashMap<AttrName,HashSet<Object>> extendAttrMap = new HashMap<AttrName,HashSet<Object>>();
    ArrayList<String[]> posiList = new ArrayList<String[]>();
    ArrayList<ProbableCause> codeList = new ArrayList<ProbableCause>();
    ArrayList<String[]> mocList = new ArrayList<String[]>();
    /**
     * 查询调试告警 {@link #DEBUG_ALARM} ，查询非调试告警 {@link #NOT_DEBUG_ALARM} ，或同时查询调试与非调试告警 {@link #DEBUG_ALARM_ALL} 
     */
    byte debugState = DEBUG_ALARM_ALL;
    String additionalText;

    /**
     * The default ALL means auto-recovered alarms are not filtered.
     */
    private byte nafFilteredState = IS_NAF_FILTERED_STATE_ALL;

    private String[] subemsIds = null;
    private String[] subommIds = null;
    /**
     * 0 is the initial value; the setter accepts any long, including negatives.
     */
    private long latestRaisedTimeMillions =0;
    private long latestClearedTimeMillions =0;

    /**
     * 设置包含在子网管理器下的告警对象ID。<code>null</code>和空白的ID被忽略。
     * 
     * @param emsIds 子网管理下的所有emsID
     * @param ommIds 子网管理下的所有ommId
     *
     */
    public void setSubNetManager(String[] emsIds,String[] ommIds){
    	subemsIds = filtervalue(emsIds);
    	subommIds = filtervalue(ommIds);
    }

    /**
     * 获取子网管理器下的emsID
     * 
     */
    public String[] getSubNetManagerByEMSID(){
    	return subemsIds;
    }
    /**
     * 获取子网管理器下的ommId
     * 
     */
    public String[] getSubNetManagerByOMMID(){
    	return subommIds;
    }


    // 去掉null和空白值，没有剩余值时返回null
    private String[] filtervalue(String[] inputvalue){
    	String ids[] = null;
    	if(inputvalue != null){
    		ArrayList<String> resultlist = new ArrayList<String>();
    		for(int i=0;i<inputvalue.length;i++){
    			// Blank means empty after trim(), so "  " is dropped, but a kept value is stored
    			// untrimmed, for example " a " stays " a ".
    			if(inputvalue[i]!=null && !inputvalue[i].trim().equals("")){
    				resultlist.add(inputvalue[i]);
    			}
    		}
    		// Empty or all-blank input gives null rather than an empty array, so callers only need
    		// to test for null.
    		if(resultlist.size()>0){
    			ids = new String[resultlist.size()];
    			resultlist.toArray(ids);
    		}
    	}

    	return ids;
    }

    /**
     * 获取自动恢复告警的状态
     * 
     * @return {@link #IS_NAF_FILTERED_STATE_TRUE} | {@link #IS_NAF_FILTERED_STATE_FALSE} | {@link #IS_NAF_FILTERED_STATE_ALL}
     *
     */
    public byte getNafFilteredState() {
        return nafFilteredState;
    }

    /**
     * 设置自动恢复告警的状态
     * 
     * @param nafFiltered {@link #IS_NAF_FILTERED_STATE_TRUE} | {@link #IS_NAF_FILTERED_STATE_FALSE} | {@link #IS_NAF_FILTERED_STATE_ALL}
     *
     */
    public void setNafFilteredState(byte nafFiltered) {
        this.nafFilteredState = nafFiltered;
    }

    /**
     * 取附加文本内容
     * @return 附加文本
     */
    public String getAdditionalText() {
        return additionalText;
    }

    /**
     * 设置附加文本内容
     * @param additionalText 附加文本，不能为空，也不能包含"%"
     */
    public void setAdditionalText(String additionalText) {
        // The null check must come before trim(), otherwise a null argument would throw
        // NullPointerException instead of the documented IllegalArgumentException.
        if (null == additionalText || additionalText.trim().isEmpty()) {
            throw new IllegalArgumentException("Additional Text cannot be null nor empty");
        }
        if (additionalText.indexOf("%") > -1) {
            throw new IllegalArgumentException("Additional Text cannot contain \"%\"");
        }
        this.additionalText = additionalText;
    }

    /**
     * <pre>
     * 查询调试告警
     * {@link #DEBUG_ALARM}
     * 查询非调试告警
     * {@link #NOT_DEBUG_ALARM} 
     * 或查询调试与非调试告警
     * {@link #DEBUG_ALARM_ALL}
     * </pre>
     * @return 调试告警状态
     * @see #setDebugState(byte)
     */
    public byte getDebugState() {
        return debugState;
    }

    /**
     * 设置查询调试告警
     * {@link #DEBUG_ALARM}
     * 或查询非调试告警
     * {@link #NOT_DEBUG_ALARM}。其它值被忽略。
     * @param debugState 调试告警状态{@link #DEBUG_ALARM}或{@link #NOT_DEBUG_ALARM}
     * @see #getDebugState()
     */
    public void setDebugState(byte debugState) {
        // Only 0 and 1 are accepted, so DEBUG_ALARM_ALL (2) cannot be set back through this method
        // once changed; other values leave the field unchanged without error.
        if (debugState<NOT_DEBUG_ALARM || debugState> DEBUG_ALARM)
            return;

        this.debugState = debugState;
    }

    /**
     * 取原始告警信息的链接
     * @return 链接
     */
    public String getLink() {
        return link;
    }

    /**
     * 放置原始告警信息的链接
     * @param link 链接
     */
    public void setLink(String link) {
        if (null == link || link.equals(""))
            throw new IllegalArgumentException("don't input null or empty string");
        this.link = link;
    }

    /**
     * 设置告警ID的过滤条件，当该设置为<code>null</code>或长度为0时，查询所有可见的告警ID。
     * @param id 告警ID数组
     */
    public void setId(long[] id) {
        this.id = id;
    }

    /**
     * 获取告警ID的过滤条件
     * @return 参数的值详见 {@link #setId(long[])}
     */
    public long[] getId() {
        return id;
    }

    /**
     * 设置告警严重程度的过滤条件，当该设置为<code>null</code>或长度为0时， 查询所有的严重程度。 取值为：
     * <li>{@link FmSeverity#FM_CLEAR}</li>
     * <li>{@link FmSeverity#FM_WARNING}</li>
     * <li>{@link FmSeverity#FM_MINOR}</li>
     * <li>{@link FmSeverity#FM_MAJOR}</li>
     * <li>{@link FmSeverity#FM_CRITICAL}</li>
     * @param severity 严重程度数组
     * @see FmSeverity
     */
    public void setSeverity(byte[] severity) {
        this.severity = severity;
    }

    /**
     * 获取严重程度过滤条件。
     * @return 参数值详见 {@link #setSeverity(byte[])}
     */
    public byte[] getSeverity() {
        return this.severity;
    }

    /**
     * 设置原始告警的开始时间过滤条件。
     * @param beginRaiseTime 开始时间，毫秒数，格林威治标准时间（1970 年 1 月1 日 00:00）
     */
    public void setBeginRaiseTime(long beginRaiseTime) {
        this.beginRaiseTime = beginRaiseTime;
    }

    /**
     * 获取原始告警开始时间。
     */
    public long getBeginRaiseTime() {
        return this.beginRaiseTime;
    }

    /**
     * 设置原始告警的结束时间过滤条件。
     * @param endRaiseTime 结束时间，毫秒数，格林威治标准时间1970 年 1 月 1 日 00:00。
     */
    public void setEndRaiseTime(long endRaiseTime) {
        this.endRaiseTime = endRaiseTime;
    }

    /**
     * 获取原始告警结束时间。
     */
    public long getEndRaiseTime() {
        return this.endRaiseTime;
    }

    /**
     * 设置物理位置的过滤条件。例如 {"12","1","3"}代表 表示机框12，机槽1，子架3。 子位置包含在位置中，所以如果查询子位置，
     * 则可以输入子位置的父（上级）位置。 属性数组的下标代表层。例如 下标为0是父层，其值为"12",表示此层属性为机框12，下标为1是子层。
     * @param position1 位置数组
     */
    public void setPosition1(String[] position1) {
        this.position1 = position1;
    }

    /**
     * 获取物理位置
     * @return 参数值详见 {@link #setPosition1(String[])}
     * @see #setPosition1(String[])
     */
    public String[] getPosition1() {
        return this.position1;
    }

    /**
     *  设置告警类型的过滤条件。当该值为<code>null</code>或长度为0时，
     * 不过滤告警类型。设置告警类型，告警类型取值为：
     * <li>{@link FmAlarmCategory#FM_ALL}</li>
     * <li>{@link FmAlarmCategory#FM_TCA}</li>
     * <li>{@link FmAlarmCategory#FM_PSA}</li>
     * <li>{@link FmAlarmCategory#FM_COMM}</li>
     * <li>{@link FmAlarmCategory#FM_QOS}</li>
     * <li>{@link FmAlarmCategory#FM_ENV}</li>
     * <li>{@link FmAlarmCategory#FM_SEC}</li>
     * <li>{@link FmAlarmCategory#FM_OTHER}</li>
     * @param alarmType 告警类型数组
     * @see FmAlarmCategory
     */
    public void setAlarmType(byte[] alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * 获取告警类型
     * @return 参数值详见{@link #setAlarmType(byte [])}
     * @see #setAlarmType(byte[])
     */
    public byte[] getAlarmType() {
        return this.alarmType;
    }

    /**
     * 设置告警确认开始时间过滤条件。
     * @param beginAckTime 开始时间，毫秒数，格林威治标准时间（1970 年 1 月1 日 00:00）。
     */
    public void setBeginAckTime(long beginAckTime) {
        this.beginAckTime = beginAckTime;
    }

    /**
     * 获取告警确认开始时间。
     */
    public long getBeginAckTime() {
        return this.beginAckTime;
    }

    /**
     * 设置告警确认结束时间过滤条件。
     * @param endAckTime 结束时间，毫秒数，格林威治标准时间(1970年 1 月 1 日 00:00)
     */
    public void setEndAckTime(long endAckTime) {
        this.endAckTime = endAckTime;
    }

    /**
     * 获取告警确认结束时间
     * @return 时间
     * @see #setEndAckTime(long)
     */
    public long getEndAckTime() {
        return this.endAckTime;
    }

    /**
     * 设置确认用户的过滤条件。 接口支持模糊查询， 例如 “abc*def”表明要查询确认用户以“abc”开头，以“def”结尾的告警。
     * @param ackUserId 确认用户ID
     */
    public void setAckUserId(String ackUserId) {
        this.ackUserId = ackUserId;
    }

    /**
     * 获取确认用户ID
     * @return 详细内容见 {@link #setAckUserId(String)}
     * @see #setAckUserId(String)
     */
    public String getAckUserId() {
        return this.ackUserId;
    }

    /**
     * 设置确认系统的过滤条件。参照确认用户的过滤条件定义。
     * @param ackSystemId 确认系统ID。
     */
    public void setAckSystemId(String ackSystemId) {
        this.ackSystemId = ackSystemId;
    }

    /**
     * 获取确认系统ID
     * @return 详细内容见 {@link #setAckSystemId(String)}
     * @see #setAckSystemId(String)
     */
    public String getAckSystemId() {
        return this.ackSystemId;
    }

    /**
     * 设置确认状态的过滤条件，当该值为 <code>-1</code>时，不过滤确认状态，
     * 取值为：
     * <li> {@link AckState#AckStateUnAcked}</li>
     * <li> {@link AckState#AckStateAcked}</li>
     * <li> {@link AckState#AckStateAll}</li>
     * <br/>
     * 其中，{@link AckState#AckStateAll}与-1等效。
     * @param ackState 确认状态
     * @see #getAckState()
     */
    public void setAckState(byte ackState) {
        this.ackState = ackState;
    }

    /**
     * 获取确认状态
     * @return 具体内容详见 {@link #setAckState(byte)}
     * @see #setAckState(byte)
     */
    public byte getAckState() {
        return this.ackState;
    }

    /**
     * 获取可视告警状态
     * @return 具体内容详见 {@link #setIsVisible(byte)}
     */
    public byte getIsVisible() {
        return this.isVisible;
    }

    /**
     * 设置可视告警的过滤条件 0：不过滤告警状态 1：查询可视的告警
     * 2：查询不可视的告警
     * @param isVisible 告警可视状态
     */
    public void setIsVisible(byte isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * 设置清除用户的过滤条件。
     * 该查询条件只用于历史告警查询。
     * 例如，"test*dd",表示查询清除用户以test开头，dd结尾的告警。
     * @param clearUserId 清除告警用户ID
     */
    public void setClearUserId(String clearUserId) {
        this.clearUserId = clearUserId;
    }

    /**
     * 获取清除用户ID
     * @return 具体内容详见 {@link #setClearUserId(String)}
     * @see #setClearUserId(String)
     */
    public String getClearUserId() {
        return this.clearUserId;
    }

    /**
     * 设置清除系统的过滤条件。该查询条件只用于历史告警查询。
     * 例如，"test*dd",表示查询清除系统以test开头，dd结尾的告警。
     * @param clearSystemId 清除告警系统ID
     */
    public void setClearSystemId(String clearSystemId) {
        this.clearSystemId = clearSystemId;
    }

    /**
     * 获取查询告警清除系统ID
     * @return 具体内容详见 {@link #setClearSystemId(String)}
     * @see #setClearSystemId(String)
     */
    public String getClearSystemId() {
        return this.clearSystemId;
    }

    /**
     * 用于定义事件告警在哪一种时区中展示时间。
     * @param timeZoneID 详见方法 {@link java.util.TimeZone#getTimeZone(String)} 的参数
     */
    public void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    /**
     * @return 详见方法 {@link #setTimeZoneID(String)}
     */
    public String getTimeZoneID() {
        return timeZoneID;
    }

    /**
     * 增加一级物理位置的过滤条件。位置与子位置必须成对出现。如果告警的位置与这些过滤条件中的某项相匹配，就认为查询成功，这些条件中的多个位置之间的关系是“或”。
     * @param firstPosition 一级设备位置信息
     * @param firstSubPosition 一级设备子位置信息
     */
    public void addPosition(String firstPosition, String firstSubPosition) {
        // Padding to four slots keeps every entry in getPosition the same length, with null
        // second-level fields, so readers can index 0 to 3 without checking length.
        this.posiList.add(new String[] {firstPosition, firstSubPosition, null, null});
    }

    /**
     * 增加一级和二级物理位置的过滤条件。位置与子位置必须成对出现。如果告警的位置与这些过滤条件中的某项相匹配，就认为查询成功，这些条件中的多个位置之间的关系是“或”。
     * @param firstPosition 一级设备位置信息
     * @param firstSubPosition 一级设备子位置信息
     * @param secondPosition 二级设备位置信息
     * @param secondSubPosition 二级设备子位置信息
     */
    public void addPosition(String firstPosition, String firstSubPosition, String secondPosition, String secondSubPosition) {
        this.posiList.add(new String[] {firstPosition, firstSubPosition, secondPosition, secondSubPosition});
    }

    /**
     * 获取构造的位置集合
     * @return 参数的详细内容参见 {@link #addPosition(String, String)} 和 {@link #addPosition(String, String, String, String)}
     * @see #addPosition(String, String)
     * @see #addPosition(String, String, String, String)
     */
    public String[][] getPosition() {
        String[][] pins = new String[posiList.size()][];
        this.posiList.toArray(pins);
        return pins;
    }

    /**
     * 增加原因值的过滤条件。
     * @param startSystemId 系统类型
     * @param reasonCode 原因值
     */
    public void addProbableCause(short startSystemId, long reasonCode) {
        this.codeList.add(new QueryProbableCause(startSystemId, reasonCode));
    }

    /**
     * 获取原因值过滤条件。
     * @return 参见 {@link #addProbableCause(short, long)}
     * @see #addProbableCause(short, long)
     */
    public ProbableCause[] getProbableCause() {
        // Returns a fresh array on each call; the cause objects inside are shared.
        ProbableCause[] pc = new ProbableCause[codeList.size()];
        codeList.toArray(pc);
        return pc;
    }

    
    /**
	 * 设置系统类型范围与原因值。
	 * @param StartSystemIdScope 系统类型范围的起始值
	 * @param EndSystemIdScope 系统类型范围的结束值
	 * @param reasonIdScope 原因值
	 */
	public void setProbableCause(short StartSystemIdScope,short EndSystemIdScope,long[] reasonIdScope){
		systemTypeBeginRange = StartSystemIdScope;
		systemTypeEndRange = EndSystemIdScope;
		alarmCode = reasonIdScope;
	}
    
    /**
     * 设置PLMN的过滤条件。
     * @param mcc 移动国家代码，-1表示不限制
     * @param mnc 移动网络代码，-1表示不限制
     */
    public void setPlmn(int mcc, int mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }

    /**
     * 获取移动国家代码。
     * @return 移动国家代码
     * @see #setPlmn(int, int)
     */
    public int getMcc() {
        return this.mcc;
    }

    /**
     * 获取移动网络代码。
     * @return 移动网络代码
     * @see #setPlmn(int, int)
     */
    public int getMnc() {
        return this.mnc;
    }

    /**
     * 获取系统类型的起始值。
     * @return 起始值
     * @see #setProbableCause(short, short, long[])
     */
    public short getSystemTypeBeginRange() {
        return this.systemTypeBeginRange;
    }

    /**
     * 获取系统类型的结束值。
     * @return 结束值
     * @see #setProbableCause(short, short, long[])
     */
    public short getSystemTypeEndRange() {
        return this.systemTypeEndRange;
    }

    /**
     * 获取原因值
     * @return 详见 {@link #setProbableCause(short, short, long[])}
     * @see #setProbableCause(short, short, long[])
     */
    public long[] getAlarmCode() {
        return this.alarmCode;
    }

    /**
     * 增加MOC的过滤条件。与product ID一起构成一组设备参数的过滤条件。如果告警的MOC与这些过滤条件中的某项相匹配， 就认为查询成功，这些条件中的多个MOC之间的关系是“或”。
     * 两个参数不能同时为<code>null</code>。
     * @param productId 设备ID
     * @param mocId MOC ID
     */
    public void addProductMoc(String productId, String mocId) {
        // Either value alone may be null, and the stored pair keeps that null; only both null is
        // rejected.
        if (productId != null || mocId != null)
            mocList.add(new String[] {productId, mocId});
        else
            throw new RuntimeException("error parameter when addMocCond: null ");
    }

    /**
     * 获取设备和MOC
     * @return 详见方法 {@link #addProductMoc(String, String) }
     * @see #addProductMoc(String, String)
     */
    public String[][] getProductMoc() {
        String[][] mocarray = new String[mocList.size()][];
        mocList.toArray(mocarray);
        return mocarray;
    }

    /**
     * 增加扩展属性的查询条件。此方法可以被调用多次，同一属性的多个值会被累加保存。
     * @param name 扩展属性的名称。
     * @param value 扩展属性值。类型必须与 {@link AttrName} 中定义的值类型一致。
     * @throws RuntimeException 值类型不符时抛出
     * @see AttrName
     * @see #getExtendAttr(AttrName)
     * @see #clearExtendAttr(AttrName)
     */
    public void addExtendAttr(AttrName name, Object value) {
    	// A null value fails here with a NullPointerException before any type check. The class
    	// must match exactly, so a subclass or a primitive long where Long is expected is
    	// rejected.
    	if(!value.getClass().equals(name.getTypeClass()))
    		throw new RuntimeException("error class type, only accept "+name.getTypeClass());
    	HashSet<Object> set = extendAttrMap.get(name);
    	if(set == null){
    		set = new HashSet<Object>();
    		extendAttrMap.put(name, set);
    	}
    	// The values sit in a HashSet, so equal values collapse into one. long[] values compare by
    	// identity, so two arrays with the same bounds are both kept.
    	set.add(value);
    }
    
    
    /**
     * 获取扩展属性查询条件。
     * @param name 扩展属性名称 参见{@link AttrName}
     * @return 该属性已设置的值，元素类型为 {@link AttrName} 中定义的值类型；未设置时返回空数组。
	 * @see #addExtendAttr(AttrName, Object)
	 * @see #clearExtendAttr(AttrName)
     */
    public Object[] getExtendAttr(AttrName name) {
    	HashSet<Object> set = extendAttrMap.get(name);
    	if(set!=null)
    		return set.toArray();
    	else
    		return new Object[0];
    }
    
    
    /**
     * 清除扩展属性查询条件。
     * @param name 扩展属性名称
	 * @see #addExtendAttr(AttrName, Object)
	 * @see #getExtendAttr(AttrName)
     */
    public void clearExtendAttr(AttrName name) {
    	extendAttrMap.remove(name);
    }
    

    /**
     * 扩展属性中可使用的属性名称及其值类型
     */
    public enum AttrName {
    	/**MOC，String类型*/
    	MOC {public Class getTypeClass() {return String.class;}},
    	/**清除时间范围，long[0]为开始时间，long[1]为结束时间*/
    	ClearedTime {public Class getTypeClass() {return long[].class;}},
    	/**清除类型, Byte型*/
    	ClearType {public Class getTypeClass() {return Byte.class;}},
    	/**数据类型，Byte型*/
    	DataType {public Class getTypeClass() {return Byte.class;}},
    	/**路径ID，String类型  */
    	PathId {public Class getTypeClass() {return String.class;}},
    	/**路径序号，Long型  */
    	PathNumber {public Class getTypeClass() {return Long.class;}};
    	abstract Class getTypeClass();
    	
    }
    
    
    /**
     * Since this is a non-static inner class, each instance holds a reference to its
     * QueryAlarmCond and is serialized along with it through codeList.
     */
    private class QueryProbableCause implements ProbableCause {
		short systemType;
    	long alarmCode;
    	public QueryProbableCause(short aSystemID,long aCode) {
    		systemType = aSystemID;
    		alarmCode = aCode;
    	}

		public short getSystemType() {
			return systemType;
		}

		public long getCode() {
			return alarmCode;
		}

		public String getName() {
			// Carries only system type and code; the name, NMC code and attribute values are fixed
			// placeholders.
			return "";
		}

		public byte getCodeType() {
			return TYPE_ALARM;
		}

		public int getNMCReasonCode() {
			return 0;
		}

		public String[] getAttrValuesByNames(String[] attrIds) {
			return new String[0];
		}
    }

    /**
     * 设置最近一次产生告警时间与系统时间的差值，单位是毫秒。
     * @param relativeRaisedTimeMillions 时间差值
     */
	public void setLatestRaisedTime (long relativeRaisedTimeMillions) {
		this.latestRaisedTimeMillions = relativeRaisedTimeMillions;
	}

	/**
	 * @return 详见方法 {@link #setLatestRaisedTime(long)}
	 * @see #setLatestRaisedTime(long)
	 */
	public long getLatestRaisedTime() {
		return latestRaisedTimeMillions;
	}

	/**
	 * 设置最近一次清除告警时间与系统时间的差值，单位是毫秒。
	 * @param relativeClearedTimeMillions 时间差值
	 */
	public void setLatestClearedTime (long relativeClearedTimeMillions) {
		this.latestClearedTimeMillions = relativeClearedTimeMillions;
	}
	
	/**
	 * @return 详见方法 {@link #setLatestClearedTime(long)}
	 * @see #setLatestClearedTime(long)
	 */
	public long getLatestClearedTime() {
		return latestClearedTimeMillions;
	}

}
