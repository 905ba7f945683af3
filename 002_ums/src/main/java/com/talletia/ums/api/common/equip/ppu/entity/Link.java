package com.talletia.ums.api.common.equip.ppu.entity;

/**
 * The Class Link.
 */
public class Link extends Equipment {
    private static final long serialVersionUID = 1886779639664176063L;
    
    /** From equipment */
    private Equipment fromEquipment;
    /** To equipment */
    private Equipment toEquipment;
    /** belong to equipment **/
    private Equipment belongtoEquipment;
    private String linkId = "";

    /**
     * Instantiates a new Links.
     * 
     * @param linkId
     *            the link id
     * @param type
     *            the link type
     */
    public Link(String linkId, String type) {
        // A link has no rack of its own; getRackNo reads it from the equipment the link belongs
        // to.
        super(type, -1);
        this.linkId = linkId;
    }

    /**
     * Sets the from equipment.
     * 
     * @param fEquipment
     *            the Equipment
     */
    public void setFromEquipment(Equipment fEquipment) {
        this.fromEquipment = fEquipment;
    }

    /**
     * Get the rack number.
     * 
     * @return int rack number
     */
    @Override
    public int getRackNo() {
        // Throws NullPointerException until setBelongtoEquipment has been called with a non-null
        // value.
        return this.belongtoEquipment.getRackNo();
    }

    /**
     * Sets the to equipment.
     * 
     * @param tEquipment
     *            the Equipment
     */
    public void setToEquipment(Equipment tEquipment) {
        this.toEquipment = tEquipment;
    }

    /**
     * Sets the belong to equipment.
     * 
     * @param bEquipment
     *            the belong Equipment
     */
    public void setBelongtoEquipment(Equipment bEquipment) {
        this.belongtoEquipment = bEquipment;
    }

    /**
     * get the belongto Equipment.
     * 
     * @return Equipment
     */
    public Equipment getBelongtoEquipment() {
        return this.belongtoEquipment;
    }

    /**
     * get the From Equipment.
     * 
     * @return Equipment
     */
    public Equipment getFromEquipment() {
        return this.fromEquipment;
    }

    /**
     * Get the To Equipment.
     * 
     * @return Equipment
     */
    public Equipment getToEquipment() {
        return this.toEquipment;
    }

    /**
     * Get the Link Id.
     * 
     * @return Link Id
     */
    public String getLinkId() {
        return linkId;
    }
}
