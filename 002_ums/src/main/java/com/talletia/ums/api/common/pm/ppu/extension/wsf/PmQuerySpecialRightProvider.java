package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmSpecialModel;

/**
 * Provides NE types and models carrying special PO rights, and checks those rights per role.
 */
public interface PmQuerySpecialRightProvider {
    public static final String EXTENSION_ID = PmQuerySpecialRightProvider.class.getName();
    
    /**
     * 获取具有特殊PO权限的网元类型
     * @param roleName role name
     * @param neType Server type
     * @param moType MO type
     * @param locs Location
     * @return String[]
     */
    public String[] getSpecialNEHasRight(String roleName, String[] neType, String[] moType, String[] locs);
    
    /**
     * 获得具有特殊权限的网元模型
     * @return PmSpecialModel[]
     */
    public PmSpecialModel[] getAllSpecialPO();
    
    /**
     * 获得没有特殊权限的网元模型
     * @param roleName role name
     * @return PmSpecialModel[]
     */
    public PmSpecialModel[] getSpecialPOHasNoRight(String roleName);
}
