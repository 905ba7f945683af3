package com.talletia.ums.n3common.api.util;

/**
 * 设备类型工具类接口
 * <p>Title: 领航员N31.0</p>
 * <p>Description: 领航员N31.0</p>
 */

public interface IIPDevType
{
	/**
	 * Device type names used to classify network elements.
	 */
	public static final String IPSERVICE = "IPSERVICE";
	public static final String ZXR10E = "ZXR10E";
	public static final String ZXR10E_ROUTER = "ZXR10E-ROUTER";
	public static final String ZXR10E_SWITCH = "ZXR10E-SWITCH";
	public static final String ZXR10C = "ZXR10C";
	public static final String ZXB10 = "ZXB10";
	public static final String ES = "ES";
	public static final String UASOEM = "UASOEM";
	public static final String UAS2500 = "UAS2500";
	public static final String UAS10600 = "UAS10600";
	public static final String DSL = "DSL";

	public static final String CISCO = "CISCO";
	public static final String TELLABS = "TELLABS";
	public static final String HUAWEI = "HUAWEI";
	public static final String JUNIPER = "JUNIPER";
	public static final String ALCATEL = "ALCATEL";
	public static final String UEP_SNMP = "UEP_SNMP";
	public static final String UEP_UNKNOWN = "UEP_UNKNOWN";
	public static final String UEP_CISCO = "UEP_CISCO";
	public static final String UEP_HUAWEI = "UEP_HUAWEI";
	public static final String UEP_JUNIPER = "UEP_JUNIPER";
	public static final String UEP_RIVERSTONE = "UEP_RIVERSTONE";
	public static final String UEP_HARBOUR = "UEP_HARBOUR";

    /**
     * 判断是否ZXROS系列设备
     * @param netype String
     * @return boolean
     */
    public boolean isZXROS (String netype);

    /**
     * 判断是否ZXROS系列设备
     * @param systype int
     * @return boolean
     */
    public boolean isZXROS (int systype);

    /**
     * 判断是否ZXB 10系列设备
     * @param netype String
     * @return boolean
     */
    public boolean isZXB10 (String netype);

    /**
     * 判断是否ZXB 10系列设备
     * @param systype int
     * @return boolean
     */
    public boolean isZXB10 (int systype);

    /**
     * 判断是否ES系列设备
     * @param netype String
     * @return boolean
     */
    public boolean isES (String netype);

    /**
     * 判断是否ES系列设备
     * @param systype int
     * @return boolean
     */
    public boolean isES (int systype);

    /**
     * 判断是否ZXR10E 系列设备
     * @param netype String
     * @return boolean
     */
    public boolean isZXR10E (String netype);

    /**
     * 判断是否ZXR10E 系列设备
     * @param systype int
     * @return boolean
     */
    public boolean isZXR10E (int systype);

    /**
     * 判断是否ZXR10E-ROUTER 系列设备
     * @param netype String
     * @return boolean
     */
    public boolean isZXR10EROUTER (String netype);

    /**
     * 判断是否ZXR10E-ROUTER 系列设备
     * @param systype int
     * @return boolean
     */
    public boolean isZXR10EROUTER (int systype);

    /**
     * 判断是否ZXR10E-SWITCH 系列设备
     * @param netype String
     * @return boolean
     */
    public boolean isZXR10ESWITCH (String netype);

    /**
     * 判断是否ZXR10E-SWITCH 系列设备
     * @param systype int
     * @return boolean
     */
    public boolean isZXR10ESWITCH (int systype);

    /**
     * 判断是否UAS 10600 系列设备
     * @param netype String
     * @return boolean
     */
    public boolean isUAS10600 (String netype);

    /**
     * 判断是否UAS 10600 系列设备
     * @param systype int
     * @return boolean
     */
    public boolean isUAS10600 (int systype);

    /**
     * 设备类型映射
     * @param systype int
     * @return String
     */
    public String getDevType (int systype);

    /**
     * 设备类型映射
     * @param netype String
     * @return String
     */
    public String getDevType (String netype);
}
