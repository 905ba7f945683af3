package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 
 * FM PPU接口。<br>
 * 该接口定义了属性数据的基本操作。
 * <p>
 */
public interface AttributeData {

    /**
     * 返回属性数据的类型
     * <p>
     * 
     * @return 属性数据的类型
     */
    public EnumAttribuiteType getAttributeType();
}
