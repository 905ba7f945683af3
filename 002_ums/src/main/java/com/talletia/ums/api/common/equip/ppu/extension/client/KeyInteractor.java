package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.Equipment;
import com.talletia.ums.api.common.equip.ppu.entity.IRackGraph;

import java.awt.event.KeyEvent;

/**
 * 键盘交互接口，用户使用键盘进行切换导航时，通过本接口进行扩展.
 *
 */
public interface KeyInteractor {

    /**
     * 按下键盘时, 提供切换之后的设备信息
     *
     * @param keyEvent
     *            当前按键事件
     * @param rack
     *            所在的rack
     * @param currdev
     *            当前设备，可能为空
     *
     * @return Equipment 切换至的设备，返回null代表正常切换。不处理时直接返回null即可
     */

    public Equipment getNextEquipment(KeyEvent keyEvent, IRackGraph rack,
                                      Equipment currdev);

}
