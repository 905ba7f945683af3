/*
 * Serializable with no fields or methods of its own; serialVersionUID pins its stream version.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import java.io.Serializable;

/**
 * 设备配件信息，多选板卡时随选中设备一起传给弹出菜单扩展；StateAccessory在此基础上带配件状态。
 */
public class AccessoryInformation implements Serializable
{
    private static final long serialVersionUID = 5092781339574651182L;
}
