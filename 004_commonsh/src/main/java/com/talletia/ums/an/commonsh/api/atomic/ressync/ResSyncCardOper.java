/*
 * Declares card operations for resource sync, with reads from the network element (SnmpNode) and
 * reads and writes against the database. Both full listings, from the element and from the
 * database, return Map<String, CommonResourceInfo>, so the two sides can be lined up by key. Batch
 * writes take and return List<Card>, and single-card writes return a boolean.
 */
package com.talletia.ums.an.commonsh.api.atomic.ressync;

import com.talletia.ums.an.commonsh.entity.atomic.resource.Card;
import com.talletia.ums.an.commonsh.entity.atomic.resource.CommonResourceInfo;
import com.talletia.ums.an.commonsh.entity.atomic.resource.EquipmentHolder;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.util.List;
import java.util.Map;

/**
 * Implementations are obtained through ResSyncCardOperFactory, whose create casts its result to
 * this type.
 */
public interface ResSyncCardOper {

    /**
     * 根据卡索引和卡的关键属性，获取卡的信息
     *
     * @return
     */
    public Card getCardFromDb(String compositionOid, CPN cpn);

    /**
     * 为卡信息同步动作，把Card信息保存数据库
     *
     * @param equipHolder
     * @param card
     * @return
     */
    public boolean createCardInDbForSync(EquipmentHolder equipHolder, Card card);

    /**
     * 获取组织Oid下的所有卡信息--from DB
     *
     * @param compositeOid
     * @return
     */
    public Map<String, CommonResourceInfo> getAllCardByOidFromDb(String compositeOid);

    /**
     * 批量方式--批量删除卡信息--from DB
     *
     * @param cards
     * @return
     */
    public List<Card> delCardsFromDb(List<Card> cards);

    /**
     * 批量方式--批量修改卡信息--update DB
     */
    public List<Card> modifyCardsInDb(List<Card> newCards);

    /**
     * 批量方式--批量创建插卡信息--insert DB
     */
    public List<Card> createCardInDb(List<Card> cards);

    /**
     * 获取网元的所有卡片资源信息
     */
    public Map<String, CommonResourceInfo> getAllCardFromNe(SnmpNode ne);

    /**
     * 刷新卡信息，并获取最新卡信息
     */
    public Card getCardDetailFromNe(Card card, SnmpNode ne);

    /**
     * 修改DB里的卡信息
     */
    public boolean modifyCardInDb(Card newCard);

    /**
     * 删除DB中的卡信息
     */
    public boolean deleteCardFromDb(Card card);

    /**
     * This is the single-card overload of createCardInDb(List<Card>); unlike
     * createCardInDbForSync, it takes no EquipmentHolder.
     */
    public boolean createCardInDb(Card newCard);


}
