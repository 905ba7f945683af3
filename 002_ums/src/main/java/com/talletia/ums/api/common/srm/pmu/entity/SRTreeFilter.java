/*
 * Decides which resources a tree shows. A resource passes only when its level byte holds every bit
 * of the module flag and its name contains the filter text, ignoring case.
 */
package com.talletia.ums.api.common.srm.pmu.entity;

import java.io.Serializable;

public class SRTreeFilter implements Serializable
{
    private static final long serialVersionUID = 2164702494909826602L;
    
    private byte moduleFlag = SRInfo.SRM_MODULE;
    
    private String moduleName = "security.resource.module";
    
    private String filterString = "";
    
    public SRTreeFilter(String moduleName, byte moduleFlag)
    {
        this.moduleName = moduleName;
        this.moduleFlag = moduleFlag;
    }

    public boolean contains(SRInfo srInfo)
    {
        byte flag = srInfo.getLevel();
        // Example: flag 0x01 with level 0x05 gives 0x05 & 0x01 = 0x01, a match, while level 0x06
        // gives 0, no match; the default empty filter text matches any name.
        if (moduleFlag == (moduleFlag & flag) && (srInfo.getName().toLowerCase().indexOf(filterString.toLowerCase()) >= 0))
        {
            return true;
        }
        return false;
    }
    
    public String getModuleName()
    {
        return moduleName;
    }

    public byte getModuleFlag()
    {
        return moduleFlag;
    }
    
    public void setFilterString(String filterString)
    {
        this.filterString = filterString;
    }

}
