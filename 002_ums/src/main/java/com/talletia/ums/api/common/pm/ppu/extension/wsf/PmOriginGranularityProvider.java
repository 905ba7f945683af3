/*
 * Extension that reports whether a given set of MO names forms a special original granularity.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

public interface PmOriginGranularityProvider {
    public static final String EXTENSION_ID = PmOriginGranularityProvider.class.getName();
    
    /**
     * 判断粒度组合不合法
     * @param moNames
     * @return boolean
     */
    public boolean isSpecialOriGranularity(String[] moNames);
}
