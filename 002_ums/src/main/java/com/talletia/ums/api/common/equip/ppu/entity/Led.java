package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.EquipException;
import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;

/**
 * The Class Led.
 */
public class Led extends Equipment implements Comparable<Led> {
    private static final long serialVersionUID = -5842007782115256473L;

    private int ledNo = -1;
    private int cardNo = -1;
    private int shelfNo = -1;
    private int subCardNo = -1;
    /**
     * Values for labelPos, set through setLabelDirection; the setter does not check that the value
     * is one of these four.
     */
    public static final int LABEL_POS_UP = 0;
    public static final int LABEL_POS_DOWN = 1;
    public static final int LABEL_POS_LEFT = 2;
    public static final int LABEL_POS_RIGHT = 3;

    private boolean labelVisible = false;
    private int labelPos = LABEL_POS_RIGHT;
    private int frequence = -1;
    private java.awt.Color background = null;
    private StateColorInfo stateColorInfo = null;
    private java.awt.Rectangle size = null;
    private int outlooking = -1;
    
    private String label_font_name = "Serif";
    private int label_font_size = 10;

    /**
     * Instantiates a new led.
     * 
     * @param rackNo
     *            the rack no
     * @param shelfNo
     *            the shelf no
     * @param cardNo
     *            the card no
     * @param ledNo
     *            the led no
     * @param type
     *            the type
     */
    public Led(int rackNo, int shelfNo, int cardNo, int ledNo, String type) {
        // Passes -1 as the sub card number, so a LED built this way only equals another LED that
        // also has no sub card.
        this(rackNo, shelfNo, cardNo, -1, ledNo, type);
    }

    /**
     * Instantiates a new led.
     * 
     * @param rackNo
     *            the rack no
     * @param shelfNo
     *            the shelf no
     * @param cardNo
     *            the card no
     * @param subCard
     *            the sub card no
     * @param ledNo
     *            the led no
     * @param type
     *            the type
     */
    public Led(int rackNo, int shelfNo, int cardNo, int subCard, int ledNo, String type) {

        super(type, rackNo);
        this.ledNo = ledNo;
        this.cardNo = cardNo;
        this.subCardNo = subCard;
        this.shelfNo = shelfNo;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof Led) {
            Led other = (Led) object;
            // Both LEDs must agree on shelf, card, sub card and LED number, and the Equipment
            // fields checked by super.equals must also match.
            if (this.shelfNo == other.getShelfNo() && this.cardNo == other.getCardNo()
                    && this.ledNo == other.getLedNo() && this.subCardNo == other.getSubCardNo()) {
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
     * Gets the led no.
     * 
     * @return the led no
     */
    public int getLedNo() {
        return ledNo;
    }

    /**
     * Sets the led no.
     * 
     * @param index
     *            the new led no
     */
    public void setLedNo(int index) {
        this.ledNo = index;
    }

    /**
     * Gets the shelf no where Led locate.
     * 
     * @return the shelf no
     */
    public int getShelfNo() {
        return this.shelfNo;
    }

    /**
     * Gets the card no where Led locate.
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
     * Gets the sub card no where Led locate.
     * 
     * @return the sub card no
     */
    public int getSubCardNo() {
        return this.subCardNo;
    }

    /**
     * Sets the label visible.
     * 
     * @param visible
     *            the new label visible
     */
    public void setLabelVisible(boolean visible) {
        this.labelVisible = visible;
    }

    /**
     * Checks if is label visible.
     * 
     * @return true, if is label visible
     */
    public boolean isLabelVisible() {
        return this.labelVisible;
    }

    /**
     * Gets the label direction.
     * 
     * @return the label direction
     */
    public int getLabelDirection() {
        return this.labelPos;
    }

    /**
     * Sets the label direction.
     * 
     * @param direction
     *            the new label direction
     */
    public void setLabelDirection(int direction) {
        this.labelPos = direction;
    }

    /**
     * Sets the frequence.
     * 
     * @param fre
     *            the new frequence
     */
    public void setFrequence(int fre) {
        this.frequence = fre;
    }

    /**
     * Gets the frequence.
     * 
     * @return the frequence
     */
    public int getFrequence() {
        return this.frequence;
    }

    /**
     * Sets the background.
     * 
     * @param background
     *            the new background
     */
    public void setBackground(java.awt.Color background) {
        this.background = background;
    }

    /**
     * Gets the background.
     * 
     * @return the background
     */
    public java.awt.Color getBackground() {
        return this.background;
    }

    /**
     * Sets the state info of own.
     * 
     * @param sColor
     *            the new state info of own
     */
    public void setStateInfoOfOwn(StateColorInfo sColor) {
        this.stateColorInfo = sColor;
    }

    /**
     * Gets the state info of own.
     * 
     * @return the state info of own
     */
    public StateColorInfo getStateInfoOfOwn() {
        return this.stateColorInfo;
    }

    /**
     * Sets the size.
     * 
     * @param size
     *            the new size
     */
    public void setSize(java.awt.Rectangle size) {
        this.size = size;
    }

    /**
     * Gets the size.
     * 
     * @return the size
     */
    public java.awt.Rectangle getSize() {
        return this.size;
    }

    /**
     * sets the outlooking.
     * 
     * @param looking
     *            the outlooking
     */
    public void setOutlooking(int looking) {
        this.outlooking = looking;
    }

    /**
     * get the outlooking.
     * 
     * @return the out looking
     */
    public int getOutlooking() {
        return outlooking;
    }

    /**
     * Makes a group of two or more Leds from the same Card. The Leds are sorted by led number, and the first and
     * the last of the group get a visible label.
     * 
     * @param led
     *            the led
     * @param forceVisible
     *            true: hide the labels of all Leds between the first and the last
     * @throws EquipException
     *             if not all Leds belong to the same Card
     */
    public static void makeLedGroup(Led[] led, boolean forceVisible) throws EquipException {
        // A null array or one with fewer than two LEDs is left unchanged, with no labels set and
        // nothing thrown.
        if ((led == null) || (led.length < 2)) {
            return;
        }

        int rackno = -1;
        int shelfno = -1;
        int cardno = -1;
        int subCardno = -1;

        // all the Leds should belong to the same Card
        for (int i = 0; i < led.length; i++) {
            if (i == 0) {
                rackno = led[i].getRackNo();
                shelfno = led[i].getShelfNo();
                cardno = led[i].getCardNo();
                subCardno = led[i].getSubCardNo();
            } else {
                // Every LED is compared with the first one, so one mismatch throws before the
                // array has been sorted or any label changed.
                if ((led[i].getRackNo() != rackno) || (led[i].getShelfNo() != shelfno)
                        || (led[i].getCardNo() != cardno) || led[i].getSubCardNo() != subCardno) {
                    throw new EquipException(
                            "making Led group failed because not all Leds belong to the same Card");
                }
            }
        }
        // Sorts the caller's array in place by LED number, so the caller sees the new order
        // afterwards.
        java.util.Arrays.sort(led);

        // After sorting, the lowest and highest numbered LEDs always get a visible label, even
        // when forceVisible is false.
        led[0].setLabelVisible(true);
        led[led.length - 1].setLabelVisible(true);
        if (forceVisible) {
            // Only the inner LEDs are hidden; with exactly two LEDs this loop does nothing.
            for (int i = 1; i < led.length - 1; i++) {
                led[i].setLabelVisible(false);
            }
        }
    }

    /**
     * Compare the size of the source signal dest.
     * 
     * @param dest
     *            the specified object to be compared
     * @return Return the result of the comparison if the source is larger than the dest, return one; less than, return
     *         -1; equal, return 0
     */
    @Override
    public int compareTo(Led dest) {

        // Orders by LED number only, so two LEDs on different cards with the same number compare
        // as 0 even though equals returns false.
        if (this.ledNo > dest.getLedNo()) {
            return 1;
        } else if (this.ledNo < dest.getLedNo()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public String getTooltip(IRackGraph rackGraph, Equipment node, Templet temp, boolean dDisplay) {
        if ((rackGraph == null) || (node == null)) {
            return null;
        }
        StringBuffer tooltips = new StringBuffer();

        int showNum = node.getAliasNum();
        boolean numShowed = node.isEquipmentNumShow();
        int rackShowNum = rackGraph.getRack().getAliasNum();

        // Assumes node is a Led; any other Equipment type throws ClassCastException here.
        Led led = (Led) node;
        if (numShowed) {
            tooltips.append(i18n.getLabelValue("neTabContainer.rackNo"));
            // A negative alias number falls back to the physical number, e.g. alias -1 with rack 2
            // shows 2.
            tooltips.append(rackShowNum < 0 ? led.getRackNo() : rackShowNum);
            tooltips.append("  ");

            tooltips.append(i18n.getLabelValue("neTabContainer.shelfNo"));

            Equipment shelf = rackGraph.getShelf(led.getShelfNo());
            // A missing shelf or card drops the whole tooltip and returns null, not a partial one.
            if (shelf == null) {
                return null;
            }
            int shelfShowNum = shelf.getAliasNum();
            tooltips.append(shelfShowNum < 0 ? led.getShelfNo() : shelfShowNum);
            tooltips.append("  ");

            tooltips.append(i18n.getLabelValue("neTabContainer.cardNo"));
            Equipment card = rackGraph.getCard(led.getShelfNo(), led.getCardNo());
            if(card==null){
                return null;
            }
            int cardShowNum = card.getAliasNum();
            tooltips.append(cardShowNum < 0 ? led.getCardNo() : cardShowNum);
            tooltips.append("  ");

            tooltips.append(i18n.getLabelValue("neTabContainer.LedNo"));
            tooltips.append(showNum < 0 ? led.getLedNo() : showNum);
            tooltips.append("\n");
        }

        // The name is added only when the label is hidden, because a visible label already shows
        // it on the panel.
        if (!led.isLabelVisible()) {
            if (dDisplay && temp != null) {
                String name = temp.getDisplayName();
                if (name != null && !name.equals("")) {
                    tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
                    tooltips.append(name);
                } else {
                    this.getNameForTip(tooltips, node, temp);
                }
            } else {
                this.getNameForTip(tooltips, node, temp);
            }
        }

        return tooltips.toString();
    }

    private StringBuffer getNameForTip(StringBuffer tooltips, Equipment node, Templet temp) {
        if (node.hasCaptionValue()) {
            tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
            tooltips.append(node.getCaptionText());
        } else if ((temp != null)) {
            if((temp.getLabel() != null) && temp.getLabel().trim().length()>0){
                tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
                tooltips.append(temp.getLabel());
            }
        } else {
            tooltips.append(i18n.getLabelValue("neTabContainer.phyType")
                    + ":");
            tooltips.append(node.getType());
        }
        return tooltips;
    }

    
    
    private String captionValueOnTree() {
        if (isEquipmentNumShow()) {
            // Shows the alias number in place of the LED number when the alias is 0 or above, e.g.
            // LED 3 with alias -1 gives "( 3 )".
            return "( " + (getAliasNum() < 0 ? getLedNo() : getAliasNum()) + " )";
        } else {
            return "";
        }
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
            // temp must not be null on this path and in the caption == null branch; a null temp
            // throws NullPointerException.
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
            // The localized "Led" text is used only when neither the caption nor the template
            // label gives a name.
            caption = i18n.getLabelValue("neTabContainer.Led");
        }

        if (isNumShow) {
            caption = caption + captionValueOnTree();
        }
        return caption;
    }

    /**
     * get the name On panel.
     * 
     * @param bDisplayName
     *            display the DisplayName
     * @param temp
     *            Templet
     * @return the string of Name On Panel
     */
    public String getNameOnPanel(boolean bDisplayName, Templet temp) {
        String label = null;
        if (bDisplayName) {
            // temp must not be null; the display name takes priority, then the caption text, then
            // the template label, and the result may be null.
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

    @Override
    public Object clone() throws CloneNotSupportedException {
        Led newObj = (Led) super.clone();

        // Gives the copy its own StateColorInfo and Rectangle, so changing the copy does not
        // change these fields on the original.
        if (stateColorInfo != null) {
            StateColorInfo sci = new StateColorInfo(stateColorInfo.getStateName(),
                    stateColorInfo.getStateDesc(), stateColorInfo.getPRI(),
                    stateColorInfo.getStateColor());
            newObj.setStateInfoOfOwn(sci);
        }

        if (size != null) {
            newObj.setSize((java.awt.Rectangle) (size.clone()));
        }

        return newObj;
    }

    /**
     * sets the Label font name.
     * 
     * @param font
     *            the Label font name
     */
    public void setLabelFontName(String font) {
        label_font_name = font;
    }

    /**
     * get the Label font name.
     * 
     * @return the Label font name
     */
    public String getLabelFontName() {
        return label_font_name;
    }

    /**
     * sets the Label font size.
     * 
     * @param size
     *            the Label font size
     */
    public void setLabelFontSize(int size) {
        label_font_size = size;
    }

    /**
     * get the Label font size.
     * 
     * @return the Label font size
     */
    public int getLabelFontSize() {
        return label_font_size;
    }

    @Override
    public int hashCode() {
        // Keeps the Equipment hash so that objects which are equal under the wider equals still
        // share one hash code.
        return super.hashCode();
    }
}
