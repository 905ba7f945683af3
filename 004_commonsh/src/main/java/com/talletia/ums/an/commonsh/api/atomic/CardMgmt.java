/*
 * Declares card operations on a device: configure, read, list, swap, delete and existence check,
 * each addressed by SnmpNodeLocation. isConfigMainCard is the one method that takes a CPN instead.
 */
package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Card;
import com.talletia.ums.n3common.api.CPN;

import java.util.List;

public interface CardMgmt
{
    public void configCard(SnmpNodeLocation location ,Card card);
    public Card getCard(SnmpNodeLocation location);
    public List<Card> getAllCards(SnmpNodeLocation location);
    public void swapCard(SnmpNodeLocation location);
    public void deleteCard(SnmpNodeLocation location);
    public boolean isConfigMainCard(CPN cpn);
    public boolean isCardExisting(SnmpNodeLocation location); 
}
