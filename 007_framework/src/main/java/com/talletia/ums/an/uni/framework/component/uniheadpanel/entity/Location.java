/*
 * Identifies a point in the device hierarchy through public fields from rack down to virtual port,
 * with only the levels needed set, and converts it to the CPN coordinate types.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.entity;

import com.talletia.ums.an.commonsh.cpn.CPN4Pvc;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

public class Location
{
    public Rack  rack;
    public Shelf shelf;
    public Card  card;
    public Port  port;
    public Pvc   pvc;
    public Onu   onu;
    public VPort vport;

    /**
     * Needs rack, shelf, card and port all set; a card-only location from createCardLocation
     * throws NullPointerException here.
     */
    public CPN toCPN()
    {
        return new CPN(rack.getNo(), shelf.getNo(), card.getNo(), port.getNo());
    }

    /**
     * Also needs pvc set, which neither factory method below does.
     */
    public CPN4Pvc toCpn4Pvc()
    {
        return new CPN4Pvc(rack.getNo(), shelf.getNo(), card.getNo(), port.getNo(), pvc.getNo());
    }

    public static Location createCardLocation(EntityInfo_I currEntity)
    {
        Location location = new Location();
        location.rack = new Rack(currEntity.getRackNo());
        location.shelf = new Shelf(currEntity.getShelfNo());
        location.card = new Card(currEntity.getCardNo());

        return location;
    }

    public static Location createPortLocation(CPN cpn)
    {
        Location location = new Location();
        location.rack = new Rack(cpn.getRack());
        location.shelf = new Shelf(cpn.getShelf());
        location.card = new Card(cpn.getSlot());
        location.port = new Port(cpn.getPort());

        return location;
    }
}
