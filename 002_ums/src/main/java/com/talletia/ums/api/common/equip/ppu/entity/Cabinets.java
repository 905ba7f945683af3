package com.talletia.ums.api.common.equip.ppu.entity;

/**
 * 机柜实体类，由CabinetTemplet描述其中各机架的位置。
 */
public class Cabinets extends Equipment
{
    /**
     * There is no rack parameter: a cabinet's rack number is always -1.
     */
    public Cabinets(String equipType)
    {
        // A cabinet holds racks and belongs to none, so its rack number is -1.
        super(equipType, -1);
    }
}
