package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmCommonLocation;
import com.talletia.ums.api.common.pm.ppu.entity.PmExtendLocation;

/**
 * Builds the report page title from the query conditions; the id follows the interface name.
 */
public interface PmQueryResultTitleProvider {
    
    public static final String EXTENSION_ID = PmQueryResultTitleProvider.class.getName();
    
    /**
     * 根据查询条件，获取报表页面的标题
     * @param neType Server type
     * @param moType MO type
     * @param commLocs Location
     * @param extendLocs Extended location
     * @return String
     */
    public String getTitle(String[] neType, String[] moType, 
                                            PmCommonLocation[] commLocs, PmExtendLocation[] extendLocs);
}
