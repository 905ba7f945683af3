/*
 * Slot is a slot within a shelf or card, identified by rack, shelf and slot number and by whether
 * it carries the back-board marker property. It builds a tooltip from the rack, shelf and slot
 * numbering. The slot's display name comes from a ShelfTemplet or CardTemplet, and the tooltip
 * falls back to the slot name or number. It also builds tree and panel names from a SlotInfo. A
 * SubSlot is handled inside the name helpers, which swap in the sub-slot number and name.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.entity.template.CardTemplet;
import com.talletia.ums.api.common.equip.ppu.entity.template.ShelfTemplet;
import com.talletia.ums.api.common.equip.ppu.entity.template.SlotInfo;
import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;

import java.util.LinkedList;

/**
 * 槽位实体类 .<br>
 * <br>
 *
 */
public class Slot extends Equipment {

    /**
     * 槽位类别.
     */
    private int style = 0;

    /**
     * 机框号.
     */
    private int shelfNo = -1;

    /**
     * 槽位号.
     */
    private int slotNo = -1;

    /**
     * 槽位名.
     */
    private String slotName = "";

    /**
     * 槽位构造函数.<br>
     * <br>
     * 
     * @param rackNo
     *            机架号
     * @param shelfNo
     *            机框号
     * @param slotNo
     *            槽位号
     * @param name
     *            槽位名
     */
    public Slot(int rackNo, int shelfNo, int slotNo, String name) {
        // A slot has no type string, so an empty one is passed on.
        super("", rackNo);

        this.shelfNo = shelfNo;
        this.slotNo = slotNo;
        this.slotName = name;
    }

    public void setSlotStyle(int newStyle) {
        style = newStyle;
    }

    public int getSlotSytle() {
        return style;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        // Two slots are unequal when exactly one of them carries the back-sign property, which
        // separates front and back boards. Only the property's presence is compared, not its
        // value.
        if (object instanceof Slot) {
            Slot other = (Slot) object;
            // 区分正面端子板信息和背面端子板信息
            if ((other.getProperties("uca.equip.card.back.sign") == null && getProperties("uca.equip.card.back.sign") != null)
                    || (other.getProperties("uca.equip.card.back.sign") != null && getProperties("uca.equip.card.back.sign") == null)) {
                return false;
            }
            // Shelf and slot numbers must match before the inherited fields are compared.
            if ((this.shelfNo != other.getShelfNo()) || (this.slotNo != other.getSlotNo())) {
                return false;
            }
            if (super.equals(other)) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    public int getShelfNo() {
        return shelfNo;
    }

    public void setShelfNo(int shelfNo) {
        this.shelfNo = shelfNo;
    }

    public int getSlotNo() {
        return slotNo;
    }

    /**
     * The setters change equality results while the hash, which comes only from the superclass,
     * stays the same.
     */
    public void setSlotNo(int slotNo) {
        this.slotNo = slotNo;
    }

    public String getSlotName() {
        return slotName;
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
        // A missing graph or node yields null.
        if ((rackGraph == null) || (node == null)) {
            return null;
        }

        StringBuffer tooltips = new StringBuffer();

        int showNum = node.getAliasNum();
        boolean numShowed = node.isEquipmentNumShow();

        int rackShowNum = rackGraph.getRack().getAliasNum();
        // This cast assumes the node is a Slot; any other Equipment throws ClassCastException.
        Slot slot = (Slot) node;

        // The whole number-and-name section sits inside this flag. With numbers hidden, the
        // tooltip holds only alarm text, or is empty.
        if (numShowed) {
            tooltips.append(i18n.getLabelValue("neTabContainer.rackNo"));
            tooltips.append((rackShowNum < 0) ? slot.getRackNo() : rackShowNum);
            tooltips.append("  ");

            tooltips.append(i18n.getLabelValue("neTabContainer.shelfNo"));
            // If the graph has no shelf with this number, the whole tooltip is null, even though
            // labels were already appended.
            Equipment shelf = rackGraph.getShelf(slot.getShelfNo());
            if (shelf == null) {
                return null;
            }

            int shelfShowNum = shelf.getAliasNum();
            tooltips.append((shelfShowNum < 0) ? slot.getShelfNo() : shelfShowNum);
            tooltips.append("  ");

            tooltips.append(i18n.getLabelValue("neTabContainer.slotNo"));
            if (bDisplay) {
                String strDisplayName = null;
                // For a ShelfTemplet, the slot info is looked up by slot number and dereferenced
                // directly, so the lookup must succeed. For a CardTemplet, the first sub-slot
                // entry with the same slot number is used. Any other template leaves the name
                // null.
                if (temp instanceof ShelfTemplet) {
                    SlotInfo slotInfo = ((ShelfTemplet) temp).getSlotInfoByslotno(slot.getSlotNo());
                    strDisplayName = slotInfo.getDisplayName();
                } else if (temp instanceof CardTemplet) {
                    LinkedList<SlotInfo> slotInfoList = ((CardTemplet) temp).getSubSlotPosInfo();
                    for (int i = 0; i < slotInfoList.size(); i++) {
                        SlotInfo slotInfo = slotInfoList.get(i);
                        if (slot.getSlotNo() == slotInfo.getSlotNo()) {
                            strDisplayName = slotInfo.getDisplayName();
                            break;
                        }
                    }
                }
                // A display name is appended without a newline, unlike getNameForTip, so alarm
                // text that follows continues on the same line.
                if ((strDisplayName != null) && !strDisplayName.equals("")) {
                    tooltips.append(strDisplayName);
                } else {
                    getNameForTip(tooltips, slot, showNum);
                }
            } else {
                getNameForTip(tooltips, slot, showNum);
            }
        }
        // 告警描述不受编号显示开关影响
        if (rackGraph.isAlarmVisible() && this.hasAlarm(slot.getAlarmCounter())) {
            tooltips.append(this.getAlarmDesc(slot.getAlarmCounter()));
        }
        return tooltips.toString();
    }

    /**
     * 设置名称提示.<br>
     * <br>
     * 
     * @param tooltips
     * @param slot
     * @param showNum
     * @return
     */
    private StringBuffer getNameForTip(StringBuffer tooltips, Slot slot, int showNum) {
        // A SubSlot reports its sub-slot number and its own slot name instead of the parent
        // values.
        int slotNo = slot.getSlotNo();

        if (slot instanceof SubSlot) {
            slotNo = ((SubSlot) slot).getSubSlotNo();
        }

        String strName = slot.getSlotName();

        if (slot instanceof SubSlot) {
            strName = ((SubSlot) slot).getSlotName();
        }

        // For example, showNum 5 gives "5". showNum -1 with name "A" gives "A", and showNum -1
        // with an empty name and slot 3 gives "3".
        tooltips.append((showNum < 0) ? ((strName != null && !strName.equals("")) ? strName : slotNo) : showNum);
        tooltips.append("\n");

        return tooltips;
    }

    /**
     * 获取树显示时的一个括号内的值.<br>
     * <br>
     * 
     * @return
     */
    private String captionValueOnTree() {
        if (this.isEquipmentNumShow()) {
            // Alias first. Otherwise it uses the slot name, or the slot number when the name is
            // empty, so slotName must not be null here.
            return "( "
                    + ((this.getAliasNum() < 0) ? ((this.getSlotName().equals("")) ? this.getSlotNo() : this.getSlotName())
                            : this.getAliasNum()) + " )";
        } else {
            return "";
        }
    }

    /**
     * 获取树显示的设备名称.<br>
     * <br>
     * 
     * @param bDisplay
     *            是否以用户显示名为主
     * @param slotInfo
     *            SlotInfo
     * @param isNumShow
     *            是否显示number
     * @param caption
     *            当前的名称
     * @param slot
     *            Slot
     * @return
     */
    public String getNameOnTree(boolean bDisplay, SlotInfo slotInfo, boolean isNumShow, Slot slot, String caption) {
        // slotInfo is dereferenced only when bDisplay is true. A non-empty display name wins.
        // Otherwise a null or empty caption becomes the localized generic Slot or SubSlot label.
        if (bDisplay) {
            String name = slotInfo.getDisplayName();
            if ((name != null) && !name.equals("")) {
                caption = name;
            } else if ((caption == null) || (caption.length() == 0)) {
                if (slot instanceof SubSlot) {
                    caption = i18n.getLabelValue("neTabContainer.SubSlot");
                } else {
                    caption = i18n.getLabelValue("neTabContainer.Slot");
                }
            }
        } else {
            // Without display names, only a null caption is replaced, so an empty caption stays
            // empty.
            if (caption == null) {
                if (slot instanceof SubSlot) {
                    caption = i18n.getLabelValue("neTabContainer.SubSlot");
                } else {
                    caption = i18n.getLabelValue("neTabContainer.Slot");
                }
            }
        }

        // The suffix needs this flag and the slot's own number flag, which captionValueOnTree
        // checks.
        if ((caption != null) && (isNumShow)) {
            caption += captionValueOnTree();
        } else if (caption != null) {
            return caption;
        }

        return caption;
    }

    /**
     * 获取panle显示的设备名称.<br>
     * <br>
     * 
     * @param bDisplayName
     *            是否以用户显示名称为主
     * @param slotInfo
     *            SlotInfo
     * @return
     */
    public String getNameOnPanle(boolean bDisplayName, SlotInfo slotInfo) {
        String name = null;
        // A non-empty display name wins, and otherwise the slot name is used. slotInfo is read
        // only when bDisplayName is true.
        if (bDisplayName) {
            name = slotInfo.getDisplayName();
            if ((name == null) || name.equals("")) {
                name = this.getSlotName();
            }
        } else {
            name = this.getSlotName();
        }

        return name;
    }

    /**
     * The hash comes from the superclass alone. Slot numbers and the back-sign property affect
     * only equals.
     */
    public int hashCode() {
        return super.hashCode();
    }
}
