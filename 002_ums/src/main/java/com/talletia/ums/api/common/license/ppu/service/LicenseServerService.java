/*
 * Server-side license contract. It reads a single license value by key, lists all license
 * parameter attributes, and adds or deletes license item descriptions for a language id. It also
 * parses an lcs file into a list of attribute maps and rejects an illegal lcs file by throwing
 * LicenseException. Remote operations also declare RemoteException. The constants supply shared
 * property keys, bind markers and component names.
 */
package com.talletia.ums.api.common.license.ppu.service;

import com.talletia.ums.api.common.license.pmu.entity.LicenseParamAttribute;
import com.talletia.ums.api.common.license.ppu.LicenseException;
import com.talletia.ums.api.common.license.ppu.entity.SimpleLicenseInfo;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public interface LicenseServerService
{
    /**
     * LicensePMUServerService declares its own ROLE, which hides this one when ROLE is read
     * through that subinterface.
     */
    String ROLE = LicenseServerService.class.getName(); 
    
    /**
     * 绑定MAC，或者判断第一次启动系统
     */
    String LCS_BIND_MAC = "ext.lcs.bind.mac";
    
    /**
     * FIRST_RUN_BIND is all zeros, while NEVER_BIND and LCS_NEVER_BINDMAC hold the same string,
     * which starts and ends with 1, so comparisons must use the whole value.
     */
    String FIRST_RUN_BIND = "0000000000000000000000000";
    //never
    String NEVER_BIND = "1000000000000000000000001";
    
    /**
     * These keys match the strings of the same-named fields in LicenseServiceConstant.
     */
    String LCS_VALID_DATE = "ext.lcs.valid.date";
    String LCS_EXPIRY_NOTIFY_DAY = "ext.lcs.expiry.notify.day";
    String LCS_CREATDATE = "ext.lcs.create.date";
    String LCS_PRODUCTVERTION = "ext.lcs.product.version";
    String LCS_PRODUCTNAME = "ext.lcs.product.name";
    String LCS_USERINFO = "ext.lcs.userinfo";
    String LCS_SERIAL = "ext.lcs.serial";
    String LCS_VALIDDAY = "ext.lcs.validday";
    
    /**
     * Mac绑定中“NEVER”类型
     */
    String LCS_NEVER_BINDMAC = "1000000000000000000000001";
    String LICENSE_EMB_MAIL = "LICENSE_EMB_MAIL";
    
    /**
     * MAC_SPLIT is an at sign followed by a backtick. Neither is a regex metacharacter, so
     * String.split matches it literally.
     */
    String MAC_SPLIT = "@`";
    
    String LICENSE_INFO_TYPE = "type";
    String LICENSE_INFO_PARAID = "paraId";
    
    //部件名：PMU、PPU设置相同
    String LICENSE_EMB_PPUNAME = "usf";
    /**
     * The PPU, PMU and PMU function names all equal usf, so this name alone cannot tell the
     * components apart.
     */
    String LICENSE_EMB_PMUNAME = "usf";
    String LICENSE_EMB_PMUFUNNAME = "usf";

    /**
     * 释义：获取一个指定key下的数值。
     * @param key
     * @return
     * @throws LicenseException
     * @throws RemoteException
     */
    public String getLicenseValue(String key) throws LicenseException, RemoteException;
    
    /**
     * 获取所有属性项
     * @return
     * @throws LicenseException
     * @throws RemoteException
     */
    public LicenseParamAttribute[] getAllEMSLicenseParams() throws LicenseException, RemoteException;
    
    /**
     * 增加License说明
     * @param attributes
     * @param langId
     * @throws LicenseException
     * @throws RemoteException
     */
    public void addLicenseItem(LicenseParamAttribute[] attributes, String langId) throws LicenseException, RemoteException;
    
    /**
     * 删除License说明
     * @param keys
     * @param langId
     * @throws LicenseException
     * @throws RemoteException
     */
    public void delLicenseItem(String[] keys, String langId) throws LicenseException, RemoteException;
    
    /**
     * 获取licence文件里的相关信息
     */
    public List<Map<String, SimpleLicenseInfo>> getLcsFileInfo(String lcsFileName) throws LicenseException;
    
    /**
     * 判断是否为合法的lcs文件，不合法抛异常
     */
    public void isLegalLcsFile(String lcsFileName) throws LicenseException;
}
