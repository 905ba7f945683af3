package com.talletia.ums.api.common.equip.ppu.entity;

/**
 * 文件功能描述：机柜图接口
 */
public interface ICabinetsGraph
{
    /**
     * 功能描述：获取网元ID
     *
     * @return 返回网元ID
     */
    String getNeId();

    /**
     * 功能描述：获取网元类型
     *
     * @return 返回网元类型
     */
    String getNeType();

    /**
     * 功能描述：获取机柜模型
     *
     * @return 返回机柜模型
     */
    Cabinets getCabinets();

    /**
     * 功能描述：获得所有的机框
     *
     * @return 返回所有机框
     */
    Rack[] getRacks();

    /**
     * 设置机柜的图例是否显示
     *
     * @param visible 是否显示图例
     */
    public void setLegendVisible(boolean visible);

    /**
     * 设置由设备控制该位置的图例是否显示<br>
     *
     * @param legendParaVisible 图例显示参数
     */
    void setLegendVisible(LegendParaVisible legendParaVisible);
}
