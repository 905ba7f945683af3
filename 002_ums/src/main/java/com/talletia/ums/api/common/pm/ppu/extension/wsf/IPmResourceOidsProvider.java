package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmBasicException;
import com.talletia.ums.api.common.pm.ppu.entity.PmCommonLocation;
import com.talletia.ums.api.common.pm.ppu.entity.PmFilterLevelType;
import com.talletia.ums.uep.api.psl.vfs.FileObject;

/**
 * 根据导入的RDN以及要导入的表的定义,获取对应的在EMS那边的Resource OID
 * 
 */
public interface IPmResourceOidsProvider {
    /**
     * 角色
     */
    final static String ROLE = "com.talletia.ums.api.common.pm.ppu.extension.wsf.IPmResourceOidsProvider";

    /**
     * 根据location获取该组对应的oid
     * 
     * @return PmCommonLocation[]
     * @param neTypes tree operationName
     * @param neTypeId ne表显示列
     * @param locTypes neType
     * @param filter PmFilterLevelType
     * @param file FileObject
     * @param modeleName moduleName
     * @throws PmBasicException PmBasicException
     */
    public PmCommonLocation[] getImportLocation(String[] neTypes,
                                                String[] neTypeId,
                                                String[] locTypes,
                                                PmFilterLevelType filter,
                                                FileObject file, String modeleName) throws PmBasicException;

    /**
     * 读取文件，迭代路径下每个文件，并创建Error对象
     * @param file FileObject
     * @throws PmBasicException PmBasicException
     */
    public void checkFile(FileObject file) throws PmBasicException;
}
