/*
 * Rack is the rack node of the equipment tree. It adds a back-rack number to the fields inherited
 * from Equipment and builds the text shown for the rack: a tooltip, a tree label and a panel
 * label. Each text picks a name by priority. The template display name wins when display names are
 * on, then the user caption, then the template label, and the tooltip finally falls back to the
 * equipment type. getTooltip hands name selection to getNameForTip, and getNameOnTree adds the
 * bracketed number from captionValueOnTree.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;

/**
 * 机架实体类 .<br>
 * <br>
 *
 */
public class Rack extends Equipment {
    /**
     * Stays -1 until setBackRackNo is called. equals compares it, so two racks that match in every
     * inherited field but differ here are not equal.
     */
    private int backRackNo = -1;

    /**
     * 构造函数.<br>
     * <br>
     * 
     * @param rackNo
     *            机架号
     * @param equipType
     *            机架类型
     */
    public Rack(int rackNo, String equipType) {
        // The superclass takes the type first and the rack number second, the reverse of this
        // constructor's order.
        super(equipType, rackNo);
    }

    public void setBackRackNo(int backRackNo) {
        this.backRackNo = backRackNo;
    }

    public int getBackRackNo() {
        return this.backRackNo;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        // Only Rack instances can match. Any other Equipment subclass with the same rack number is
        // unequal.
        if (object instanceof Rack) {
            Rack other = (Rack) object;

            // The back-rack number is checked first, and the inherited fields decide the rest.
            if (this.backRackNo != other.getBackRackNo()) {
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
        // A missing graph or node yields null, not an empty string, so callers must handle null.
        if ((rackGraph == null) || (node == null)) {
            return null;
        }

        StringBuffer tooltips = new StringBuffer();

        // A negative alias means no alias is set, so the real rack number is shown. For example,
        // alias -1 with rack 3 shows "3", while alias 7 shows "7".
        int showNum = node.getAliasNum();
        boolean numShowed = node.isEquipmentNumShow();

        // The number line depends on the node's own number flag, not on this object's.
        if (numShowed) {
            tooltips.append(i18n.getLabelValue("neTabContainer.rackNo"));
            tooltips.append((showNum < 0) ? node.getRackNo() : showNum);
            tooltips.append("\n");
        }

        // The template display name is used only when bDisplay is set, a template exists and the
        // name is non-empty. Every other case goes through getNameForTip.
        if (bDisplay && (temp != null)) {
            if ((temp.getDisplayName() != null) && !temp.getDisplayName().equals("")) {
                tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
                tooltips.append(temp.getDisplayName());
            } else {
                getNameForTip(tooltips, node, temp);
            }
        } else {
            getNameForTip(tooltips, node, temp);
        }

        // An empty line separates the name section from the alarm section.
        tooltips.append("\n");
        tooltips.append("\n");

        // The alarm text needs both the graph's alarm switch and an alarm in the node's own
        // counter. The check and the description run on this object's methods, but with the node's
        // counter.
        if (rackGraph.isAlarmVisible() && this.hasAlarm(node.getAlarmCounter())) {
            tooltips.append(this.getAlarmDesc(node.getAlarmCounter()));
        }
        
        // These two trailing newlines are added whether or not an alarm was written.
        tooltips.append("\n");
        tooltips.append("\n");

        return tooltips.toString();
    }

    /**
     * 设置名称提示
     * 
     * @param tooltips
     * @param node
     * @param temp
     * @return
     */
    private StringBuffer getNameForTip(StringBuffer tooltips, Equipment node, Templet temp) {
        // The user caption beats the template label. The label is used only if it is non-blank
        // after trimming, so a template with a blank label adds no name at all. The type is shown
        // only when there is no template.
        if (node.hasCaptionValue()) {// 如果用户定义了名称
            tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
            tooltips.append(node.getCaptionText());
        } else {// 显示默认的名称
            if (temp != null) {
                if ((temp.getLabel() != null) && (temp.getLabel().trim().length() > 0)) {
                    tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
                    tooltips.append(temp.getLabel());
                }
            } else {
                tooltips.append(i18n.getLabelValue("neTabContainer.rackType"));
                tooltips.append(node.getType());
            }
        }

        return tooltips;
    }

    /**
     * 获取树显示时的一个括号内的值.<br>
     * <br>
     * 
     * @return 括号内的编号，不显示编号时为空串
     */
    private String captionValueOnTree() {
        if (this.isEquipmentNumShow()) {
            // With alias -1 and rack 2 this gives "( 2 )"; with alias 5 it gives "( 5 )".
            return "( " + ((this.getAliasNum() < 0) ? this.getRackNo() : this.getAliasNum()) + " )";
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
     * @param temp
     *            设备模板
     * @param isNumShow
     *            是否显示number
     * @param caption
     *            设备名称
     * @return 设备名称
     */
    public String getNameOnTree(boolean bDisplay, Templet temp, boolean isNumShow, String caption) {
        // temp is dereferenced without a check when bDisplay is true, or when caption is null, so
        // callers must supply a template in those cases.
        if (bDisplay) {
            // A non-empty display name replaces the passed caption. Otherwise the caption is kept,
            // and the template label is used only if the caption is null.
            String name = temp.getDisplayName();
            // As in Shelf, a non-empty display name replaces the caption.
            if ((name == null) || name.equals("")) {
                if (caption == null) {
                    caption = temp.getLabel();
                }
            } else {
                caption = name;
            }
        } else {
            if (caption == null) {
                caption = temp.getLabel();
            }
        }

        // A suffix appears only if this flag and isEquipmentNumShow are both true, because
        // captionValueOnTree checks the second itself. A null caption is returned as null.
        if ((caption != null) && (isNumShow)) {
            caption += captionValueOnTree();
        } else if (caption != null) {
            return caption;
        }
        return caption;
    }

    /**
     * 获取panel显示的设备名称.<br>
     * <br>
     * 
     * @param bDisplayName
     *            是否以用户显示名称为主
     * @param temp
     *            设备模板
     * @return 设备名称
     */
    public String getNameOnPanel(boolean bDisplayName, Templet temp) {
        String label = null;
        // On the panel, a non-empty display name wins. Otherwise the user caption overrides the
        // template label. temp must not be null in any branch.
        if (bDisplayName) {
            String strDislpayNamw = temp.getDisplayName();
            if ((strDislpayNamw == null) || strDislpayNamw.equals("")) {
                label = temp.getLabel();
                if (this.hasCaptionValue()) {
                    label = this.getCaptionText();
                }
            } else {
                label = strDislpayNamw;
            }
        } else {
            label = temp.getLabel();
            if (this.hasCaptionValue()) {
                label = this.getCaptionText();
            }
        }
        return label;
    }

    /**
     * The hash comes only from the superclass, so racks that differ only in back-rack number share
     * a hash code.
     */
    public int hashCode() {
        return super.hashCode();
    }
}
