/*
 * Serializable contract for one resource node, giving its id, name, type, parent id and a byte
 * level.
 */
package com.talletia.ums.api.common.srm.pmu.entity;

import java.io.Serializable;

public interface SRInfo extends Serializable
{
    String CSS_RESOURCE_ROOT_ID = "css.resource.root";
    
    /**
     * The module flags are distinct single bits (1, 2, 4, 8), so one level byte can carry several
     * of them; SRTreeFilter tests them with a bitwise AND.
     */
    byte SRM_MODULE = 0x01;
    
    byte LOG_MODULE = 0x02;
    
    byte ROLE_MODULE = 0x04;
    
    byte COLLECT_ROLE_CODE = 0x08;

    /**
     * CSS资源树上第三方系统的类型
     */
    String CSS_THIRDPARTY_SYSTEM_TYPE = "thirdparty_system::::EMS:SRM";
    
    public byte getLevel();
    
    public String getID();
    
    public String getName();
    
    public String getType();
    
    public String getParentID();
    
    public int getConcreteType(String type);
    public int getConcreteType();
    
}
