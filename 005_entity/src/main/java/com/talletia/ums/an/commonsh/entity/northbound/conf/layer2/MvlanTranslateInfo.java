/*
 * Maps one virtual interface's multicast VLAN to a user VLAN; all three IDs start at -1.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * 网管数据管理模块查询组播业务VLAN转换关系接口返回数据使用到的实体类
 * 
 */
public class MvlanTranslateInfo {
    /** vInterfaceId*/
    public int vInterfaceId = -1;
    
    /** 组播VLAN*/
    public int mvlanId = -1;
    
    /** 用户VLAN*/
    public int cvlanId = -1;
    
    /**
     * Prints the three IDs, one indented line each.
     */
    public String toString(){
        StringBuffer sbText = new StringBuffer();
        sbText.append("  vInterfaceId   = ").append(vInterfaceId).append("\n");
        sbText.append("  mvlanId        = ").append(mvlanId).append("\n");
        sbText.append("  cvlanId        = ").append(cvlanId).append("\n");
        return sbText.toString();
    }
}
