package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 
 * 
 * FM PPU接口。本接口提供一个POJO作为各个NodeCount的过滤条件
 * 
 */
public class AlarmStatisticCond {

    /**
     * Defaults are 0 and the empty string, so a fresh condition never returns null.
     */
    private byte dataType = 0;
    private String position1 = "";

    /**
     * 获得过滤条件中的源类型
     * 
     * @see TopoNodeInfo#getDataType()
     * 
     * @return 源类型
     */
    public byte getDataType() {
        return dataType;
    }

    /**
     * 设置过滤条件中的源类型
     * 
     * @see TopoNodeInfo#getDataType()
     * @param dataType
     *            源类型
     */
    public void setDataType(byte dataType) {
        this.dataType = dataType;
    }

    /**
     * 获得过滤条件中的网元逻辑ID
     * 
     * @see AlarmData#getPosition1()
     * @return 网元逻辑ID
     */
    public String getPosition1() {
        return position1;
    }

    /**
     * 设置过滤条件中的网元逻辑ID
     * 
     * @see AlarmData#getPosition1()
     * @param position1
     *            网元逻辑ID
     */
    public void setPosition1(String position1) {
        // Stored as given with no check, so null can replace the empty default.
        this.position1 = position1;
    }

}
