package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmBasicException;
import com.talletia.ums.api.common.pm.ppu.entity.PmCommonLocation;
import com.talletia.ums.api.common.pm.ppu.entity.PmFilterLevelType;

import java.util.List;

/**
 * 输入文件转换成位置定位器所要求的数据的服务接口
 * 
 */
public interface IPmResourceOids2LocationDataProvider {

    /**
     * 角色
     */
    final static String ROLE = "com.talletia.ums.api.common.pm.ppu.extension.wsf.IPmResourceOids2LocationDataProvider";

    /**
     * 获取按照定位器要求显示的数据
     * @param neTypes ne type 
     * @param neTypePromptId String[]
     * @param locTypes location types
     * @param filter PmFilterLevelType
     * @param commonLocs PmCommonLocation[]
     * @param isSingle bool[]
     * @param moType mo type
     * @return List<String[]> 导出数据
     * @throws PmBasicException PmBasicException
     */
    public List<String[]> getExportResultSet( String[] neTypes,String[] neTypePromptId,String[] locTypes ,PmFilterLevelType filter , 
                                              PmCommonLocation[] commonLocs ,boolean[] isSingle,String moType) throws PmBasicException;

}
