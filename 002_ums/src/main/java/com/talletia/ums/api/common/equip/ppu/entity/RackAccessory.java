/*
 * RackAccessory is a rack accessory, such as a custom picture on a non-leaf node. It is identified
 * by its own id and the rack number it sits in, carries an image name and builds a short tooltip.
 * Equality uses only the rack number and the id.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;

/**
 * 机架配件类，一般用于叶子以外的节点需要添加自定义图片
 * 
 *
 */

public class RackAccessory extends Equipment {

    /*
     * 配件的所在机架号
     */
    private int parentRack = -1;

    /*
     * 配件本身的id号
     */
    private int idNo = -1;

    /*
     * 配件图片的名字
     */
    private String imgName = null;

    /**
     * 构造函数.<br>
     * <br>
     * 
     * @param id
     *            配件id
     * @param rackNo
     *            机架号
     * @param imageName
     *            图片名
     */
    public RackAccessory(int id, int rackNo, String imageName) {
        // The type is passed as an empty string. The rack number is also kept in parentRack for
        // equals.
        super("", rackNo);
        this.idNo = id;
        this.parentRack = rackNo;
        this.imgName = imageName;
    }

    /**
     * 获取配件ID.<br>
     * <br>
     * 
     * @return 配件ID
     */
    public int getId() {
        return idNo;
    }

    /**
     * 获取图片名.<br>
     * <br>
     * 
     * @return 图片名
     */
    public String getImgName() {
        return imgName;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        // Two accessories are equal when this parentRack matches the other's inherited rack number
        // and the ids match. The image name and the other inherited fields are ignored.
        if (o instanceof RackAccessory && parentRack == ((RackAccessory) o).getRackNo()
                && idNo == ((RackAccessory) o).getId()) {
            result = true;
        }

        return result;
    }

    /**
     * 根据节点信息返回tooltip文字
     * 
     * @param rackGraph
     * @param node
     * @param temp
     * @param bDisplay
     *            true 显示用户定义的名称；false显示默认的名称。
     * @return
     */
    public String getTooltip(IRackGraph rackGraph, Equipment node, Templet temp, boolean bDisplay) {
        if ((rackGraph == null) || (node == null)) {
            return null;
        }

        StringBuffer tooltips = new StringBuffer();

        // The caption label is always written first, followed by the user caption or the generic
        // accessory label.
        tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
        if (node.hasCaptionValue()) {
            tooltips.append(node.getCaptionText());
        } else {
            tooltips.append(i18n.getLabelValue("neTabContainer.RackAccessory"));
        }

        // Alarm text goes on its own line, and only when the graph shows alarms and the node's
        // counter holds one.
        if (rackGraph.isAlarmVisible() && this.hasAlarm(node.getAlarmCounter())) {
            tooltips.append("\n");
            tooltips.append(this.getAlarmDesc(node.getAlarmCounter()));
        }

        return tooltips.toString();
    }

    /**
     * The hash comes from the superclass alone, while equality uses id and rack number.
     */
    public int hashCode() {
        return super.hashCode();
    }
}
