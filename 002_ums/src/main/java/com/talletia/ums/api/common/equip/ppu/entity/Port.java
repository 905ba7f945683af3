package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;

/**
 * A port is placed by rack, shelf, card, optional sub card and port number; -1 means not set.
 */
public class Port extends Equipment {
    // port number
    private int portNo = -1;
    // card number
    private int cardNo = -1;
    // shelf number
    private int shelfNo = -1;
    // sub card number
    private int subCardNo = -1;

    /**
     * Instantiates a new port
     * 
     * @param rackNo
     *            the rack number
     * @param shelfNo
     *            the shelf number
     * @param cardNo
     *            the card number
     * @param portNo
     *            the port number
     * @param type
     *            the type
     */
    public Port(int rackNo, int shelfNo, int cardNo, int portNo, String type) {
        // Uses -1 for the sub card, which equals then compares along with shelf, card and port
        // number.
        this(rackNo, shelfNo, cardNo, -1, portNo, type);
    }

    /**
     * Instantiates a new port
     * 
     * @param rackNo
     *            the rack number
     * @param shelfNo
     *            the shelf number
     * @param cardNo
     *            the card number
     * @param subCard
     *            the sub card number
     * @param portNo
     *            the port number
     * @param type
     *            the type
     */
    public Port(int rackNo, int shelfNo, int cardNo, int subCard, int portNo, String type) {
        super(type, rackNo);

        this.shelfNo = shelfNo;
        this.cardNo = cardNo;
        this.portNo = portNo;
        this.subCardNo = subCard;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof Port) {
            Port other = (Port) object;
            // Both ports must agree on all four position numbers and on the Equipment fields
            // checked by super.equals.
            if (this.shelfNo == other.getShelfNo() && this.cardNo == other.getCardNo()
                    && this.portNo == other.getPortNo() && this.subCardNo == other.getSubCardNo()) {
                if (super.equals(other)) {
                    return true;
                }
                return false;

            }
            return false;
        }
        return false;
    }

    /**
     * Gets the port no.
     * 
     * @return the port no
     */
    public int getPortNo() {
        return portNo;
    }

    /**
     * Sets the port no.
     * 
     * @param index
     *            the new port no
     */
    public void setPortNo(int index) {
        this.portNo = index;
    }

    /**
     * Gets the shelf no where the port belonged to.
     * 
     * @return the shelf no
     */
    public int getShelfNo() {
        return this.shelfNo;
    }

    /**
     * Gets the card no where the port belonged to.
     * 
     * @return the card no
     */
    public int getCardNo() {
        return this.cardNo;
    }

    /**
     * Sets the shelf no.
     * 
     * @param shelfNo
     *            the new shelf no
     */
    public void setShelfNo(int shelfNo) {
        this.shelfNo = shelfNo;
    }

    /**
     * Sets the card no.
     * 
     * @param cardNo
     *            the new card no
     */
    public void setCardNo(int cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Sets the sub card no.
     * 
     * @param subCard
     *            the new sub card no
     */
    public void setSubCardNo(int subCard) {
        this.subCardNo = subCard;
    }

    /**
     * Gets the sub card no where the port belonged to.
     * 
     * @return the sub card no
     */
    public int getSubCardNo() {
        return this.subCardNo;
    }

    @Override
    public String getTooltip(IRackGraph rackGraph, Equipment node, Templet temp, boolean bDisplay) {

        if ((rackGraph == null) || (node == null)) {
            return null;
        }
        StringBuffer tooltips = new StringBuffer();

        // Assumes node is a Port; any other type throws ClassCastException.
        Port port = (Port) node;

        int showNum = node.getAliasNum();
        boolean numShowed = node.isEquipmentNumShow();
        int rackShowNum = rackGraph.getRack().getAliasNum();

        if (numShowed) {
            tooltips.append(i18n.getLabelValue("neTabContainer.rackNo"));

            tooltips.append(rackShowNum < 0 ? port.getRackNo() : rackShowNum);
            tooltips.append("  ");

            tooltips.append(i18n.getLabelValue("neTabContainer.shelfNo"));

            Equipment shelf = rackGraph.getShelf(port.getShelfNo());

            if (shelf == null) {
                // When the shelf or card cannot be found, no tooltip is shown at all.
                return null;
            }

            int shelfShowNum = shelf.getAliasNum();
            tooltips.append(shelfShowNum < 0 ? port.getShelfNo() : shelfShowNum);
            tooltips.append("  ");

            tooltips.append(i18n.getLabelValue("neTabContainer.cardNo"));

            Equipment card = rackGraph.getCard(port.getShelfNo(), port.getCardNo());

            if (card == null) {
                return null;
            }

            int cardShowNum = card.getAliasNum();
            tooltips.append(cardShowNum < 0 ? port.getCardNo() : cardShowNum);
            tooltips.append("  ");

            tooltips.append(i18n.getLabelValue("neTabContainer.PortNo"));

            tooltips.append(showNum < 0 ? port.getPortNo() : showNum);
            tooltips.append("\n");
        }

        // Unlike Led, the port name is always added, whether or not a label is visible.
        if (bDisplay && temp != null) {
            String name = temp.getDisplayName();
            if (name != null && !name.equals("")) {
                tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
                tooltips.append(name);
            } else {
                getNameForTip(tooltips, node, temp);
            }
        } else {
            getNameForTip(tooltips, node, temp);
        }

        // Two line breaks separate the name from the alarm text that may follow.
        tooltips.append("\n");
        tooltips.append("\n");

        // The alarm text appears only when the rack graph shows alarms and the port's counter
        // reports an alarm.
        if (rackGraph.isAlarmVisible() && hasAlarm(port.getAlarmCounter())) {
            tooltips.append(getAlarmDesc(port.getAlarmCounter()));
        }
        return tooltips.toString();
    }

    private StringBuffer getNameForTip(StringBuffer tooltips, Equipment node, Templet temp) {
        if (node.hasCaptionValue()) {
            tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
            tooltips.append(node.getCaptionText());
        } else if (temp != null) {
            if((temp.getLabel() != null) && temp.getLabel().trim().length() > 0){
                tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
                tooltips.append(temp.getLabel());
            }
        } else {
            tooltips.append(i18n.getLabelValue("neTabContainer.phyType") + ":");
            tooltips.append(node.getType());
        }
        return tooltips;
    }

    private String captionValueOnTree() {
        if (isEquipmentNumShow()) {
            // The alias number replaces the port number when the alias is 0 or above.
            return "( " + (getAliasNum() < 0 ? getPortNo() : getAliasNum()) + " )";
        } else {
            return "";
        }
    }

    /**
     * get the name On Panel.
     * 
     * @param bDisplayName
     *            display the DisplayName
     * @param temp
     *            Templet
     * @return the string of Name On Panle
     */
    public String getNameOnPanle(boolean bDisplayName, Templet temp) {

        String label = null;
        if (bDisplayName) {
            // temp must not be null; the lookup order is display name, then caption, then template
            // label.
            String strDislpayNamw = temp.getDisplayName();
            if (strDislpayNamw != null && !strDislpayNamw.equals("")) {
                label = strDislpayNamw;
            } else {
                label = getCaptionText();
                if (label == null || label.trim().length() == 0) {
                    label = temp.getLabel();
                }
            }
        } else {
            label = getCaptionText();
            if (label == null || label.trim().length() == 0) {
                label = temp.getLabel();
            }
        }
        return label;
    }

    /**
     * get the NameOnTree.
     * 
     * @param bDisplay
     *            displayName or caption name
     * @param temp
     *            Templet
     * @param isNumShow
     *            neEquipNumberShow menu
     * @param caption
     *            caption
     * @return the string of NameOnTree
     */
    public String getNameOnTree(boolean bDisplay, Templet temp, boolean isNumShow, String caption) {

        if (bDisplay) {
            // temp must not be null on these paths, or this throws NullPointerException.
            String name = temp.getDisplayName();
            if (name != null && !name.equals("")) {
                caption = name;
            } else {
                caption = temp.getLabel();
            }
        } else {
            if (caption == null) {
                caption = temp.getLabel();
            }
        }

        if (caption == null) {
            caption = i18n.getLabelValue("neTabContainer.Port");
        }

        if (isNumShow) {
            caption = caption + captionValueOnTree();
        }

        return caption;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
