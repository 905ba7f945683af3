/*
 * Serializable holder tying a status value to one entity's rack, shelf, card and port numbers and
 * its category. It has plain getters and setters and no checks.
 */
package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.n3common.api.rack.cnst.AbstractStatus;
import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;

import java.io.Serializable;

public final class EntityStatusInfo implements Serializable {

    /**
     * Numbers default to 0, unlike EntityInfo, which starts at -1, so an unset position here looks
     * the same as position 0.
     */
    private int rackNo;
    private int shelfNo;
    private int cardNo;
    private int portNo;
    private RackEntityCategory category;
    /**
     * Null until setStatus is called. equals is not overridden, so two holders compare by
     * identity.
     */
    private AbstractStatus status;

    public int getCardNo() {
        return this.cardNo;
    }

    public int getPortNo() {
        return this.portNo;
    }

    public int getRackNo() {
        return this.rackNo;
    }

    public int getShelfNo() {
        return this.shelfNo;
    }

    public AbstractStatus getStatus() {
        return this.status;
    }

    public void setStatus(AbstractStatus status) {
        this.status = status;
    }

    public void setShelfNo(int shelfNo) {
        this.shelfNo = shelfNo;
    }

    public void setRackNo(int rackNo) {
        this.rackNo = rackNo;
    }

    public void setPortNo(int portNo) {
        this.portNo = portNo;
    }

    public void setCardNo(int cardNo) {
        this.cardNo = cardNo;
    }

    public RackEntityCategory getCategory() {
        return this.category;
    }

    public void setCategory(RackEntityCategory category) {
        this.category = category;
    }
}
