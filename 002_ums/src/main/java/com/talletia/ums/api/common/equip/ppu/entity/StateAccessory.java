package com.talletia.ums.api.common.equip.ppu.entity;

/**
 * 设备配件状态类，继承于AccessoryInformation .<br>
 * <br>
 * 
 */
public class StateAccessory extends AccessoryInformation {

    // 配件状态值
    private String strStateName = null;

    /**
     * 设置配件状态.<br>
     * <br>
     * 
     * @param strStateName
     *            配件状态值
     */
    public void setStateName(String strStateName) {
        // null means no state has been set.
        this.strStateName = strStateName;
    }

    /**
     * 获取配件状态值.<br>
     * <br>
     * 
     * @return 配件状态值
     */
    public String getStateName() {
        return strStateName;
    }

}
