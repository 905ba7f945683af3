/*
 * Holds the string keys that name license fields and license error codes, plus two ordered key
 * lists of basic license information.
 */
package com.talletia.ums.api.common.license.ppu.entity;

public class LicenseServiceConstant
{
    //lcs文件中无效数据标识
    public static String LCS_INVALIDDATA = "----";
    //缺省的正式版License的有效日期字串
    public static String LCS_FORMAL_DEADLINE = "9999-12-31";
    /**
     * These ext.lcs keys hold the same strings as the like-named constants in
     * LicenseServerService.
     */
    public static String LCS_VALID_DATE = "ext.lcs.valid.date";
    public static String LCS_EXPIRY_NOTIFY_DAY = "ext.lcs.expiry.notify.day";
    public static String LCS_VALIDPERIOD = "ext.lcs.valid.period";
    public static String LCS_CREATDATE = "ext.lcs.create.date";
    public static String LCS_PRODUCTVERTION = "ext.lcs.product.version";
    public static String LCS_PRODUCTNAME = "ext.lcs.product.name";
    public static String LCS_MACADDRESS = "ext.lcs.bind.mac";
    public static String LCS_CUSTOMERNAME = "ext.lcs.customer.name";
    public static String LCS_SN = "ext.lcs.sn";
    public static String LCS_USERINFO = "ext.lcs.userinfo";
    public static String LCS_SERIAL = "ext.lcs.serial";
    public static String LCS_VALIDDAY = "ext.lcs.validday";
    
    /**
     * The preview list holds twelve keys; it adds LCS_EXPIRY_NOTIFY_DAY and LCS_VALIDPERIOD to the
     * ten in the show list below. Both arrays copy the key values at class initialisation, so
     * reassigning a key field later does not change the arrays.
     */
    public static String[] LCS_PREVIEW_BASIC_INFO ={
        LCS_PRODUCTNAME,LCS_PRODUCTVERTION,LCS_CREATDATE,
        LCS_VALID_DATE,LCS_EXPIRY_NOTIFY_DAY,LCS_VALIDPERIOD,
        LCS_CUSTOMERNAME,LCS_SN,LCS_MACADDRESS,
        LCS_USERINFO, LCS_SERIAL, LCS_VALIDDAY};
    public static String[] LCS_SHOW_BASIC_INFO ={
        LCS_PRODUCTNAME,LCS_PRODUCTVERTION,LCS_CREATDATE,
        LCS_VALID_DATE,LCS_CUSTOMERNAME,LCS_SN,
        LCS_MACADDRESS,LCS_USERINFO, LCS_SERIAL, LCS_VALIDDAY};
    
    //服务异常码
    public static String LCS_ERROR_EXPIRED = "ext.lcs.error.expired";
    public static String LCS_ERROR_MAC_ILLEGAL = "ext.lcs.error.mac.illegal";
    public static String LCS_ERROR_TOPSECRET_ILLEGAL = "ext.lcs.error.topsecret.illegal";
    public static String LCS_ERROR_MAC_NOEXIST = "ext.lcs.error.mac.noexist";
}
