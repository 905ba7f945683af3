/*
 * Client-side license contract. It parses an lcs file into two caller-supplied maps, one for basic
 * and one for other attributes, and fetches all EMS license parameters.
 */
package com.talletia.ums.api.common.license.ppu.service;

import com.talletia.ums.api.common.license.pmu.entity.LicenseParamAttribute;
import com.talletia.ums.api.common.license.ppu.LicenseException;
import com.talletia.ums.api.common.license.ppu.entity.SimpleLicenseInfo;
import com.talletia.ums.uep.api.pfl.finterface.FIException;

import java.util.Map;

/**
 * License对外接口
 */
public interface LicenseClientService
{
    /**
     * The role string is the interface's fully qualified class name, usable as a key for looking
     * up an implementation.
     */
    String ROLE = LicenseClientService.class.getName(); 
    
    /**
     * 释义：解析Lcs文件信息。
     * @param lcsFileName 要解析的Lcs文件
     * @param basicLcsInfoMap 返回解析结果基本信息
     * @param otherLcsInfoMap 返回解析结果其它信息
     * @throws LicenseException 
     */
    void getLcsFileInfo(String lcsFileName, Map<String, SimpleLicenseInfo> basicLcsInfoMap, Map<String, SimpleLicenseInfo> otherLcsInfoMap) throws LicenseException;
    
    /**
     * 获取License管理对应的全部属性
     * @return
     * @throws FIException
     */
    public LicenseParamAttribute[] getAllEMSLicenseParams() throws FIException;
}
