/*
 * Declares one operation that applies a CommonResourceInfo to the resource at a location within a
 * named module and returns a boolean outcome.
 */
package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;
import com.talletia.ums.an.commonsh.entity.atomic.resource.CommonResourceInfo;

//设置一些通用属性
public interface SetCommonAttrMgmt {
    public boolean setCommonAttribute(SnmpNodeLocation snl, 
    		                          String module, 
    		                          CommonResourceInfo commonAttr);
}
