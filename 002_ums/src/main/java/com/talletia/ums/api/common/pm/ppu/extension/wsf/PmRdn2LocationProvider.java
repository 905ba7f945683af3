/*
 * Extension that converts between location entries and RDN string tables for a group. It also
 * reports whether the group supports Excel import and export.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmBasicException;
import com.talletia.ums.api.common.pm.ppu.entity.PmCommonLocation;
import com.talletia.ums.api.common.pm.ppu.entity.PmGroupBasic;

/**
 * 该扩展主要实现RDN和Location数据的转换
 * 
 */
public interface PmRdn2LocationProvider {
    public static final String EXTENSION_ID = PmRdn2LocationProvider.class.getName();

    public boolean isSupportExcelImPortExport( PmGroupBasic groupvo );
    public String[][] ConvertOids2PMRdn(PmGroupBasic groupNodeData,PmCommonLocation[] commons);
    /**
     * Only this direction declares PmBasicException, so callers of the RDN-to-location conversion
     * must handle it.
     */
    public PmCommonLocation[] ConvertPMRdn2Oids(PmGroupBasic groupNodeData,
                                                String[][] rdns) throws PmBasicException;
}
