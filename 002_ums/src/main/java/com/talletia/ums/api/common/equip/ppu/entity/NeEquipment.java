/*
 * Holds the two identifier strings of a network element together with the array of its equipment,
 * with no logic of its own.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

/**
 * The NeEquipment
 */
public class NeEquipment {
    private String neOid;
    private String neMoc;
    private Equipment[] equips;

    public String getNeOid() {
        return neOid;
    }

    public void setNeOid(String neMoi) {
        this.neOid = neMoi;
    }

    public String getNeMoc() {
        return neMoc;
    }

    public void setNeMoc(String neType) {
        this.neMoc = neType;
    }

    public Equipment[] getEquips() {
        return equips;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through
     * getEquips.
     */
    public void setEquips(Equipment[] equips) {
        this.equips = equips;
    }

}
