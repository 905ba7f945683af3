package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 
 * 
 * FM PPU 接口。本接口提供OMM的PLMN概念的抽象<br>
 * 该类一般从TopoEntity中获取
 * 
 */
public abstract class FmPlmnEntity {

    /**
     * 获取MCC
     * 
     * @return MCC
     */
    public abstract int getMcc();

    /**
     * 获取MNC
     * 
     * @return MNC
     */
    public abstract int getMnc();

}
