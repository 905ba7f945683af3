/*
 * Builds SQL text for card statistics. One query lists individual cards with their versions and
 * location per NE; the other counts cards per NE, type and version and joins them with per-NE slot
 * figures. Both return plain strings with filter values spliced in, single quotes doubled, sorted
 * by location path then display name.
 */
package com.talletia.ums.n3common.api.util;

/**
 * 单板统计工具类
 * <p>Title: 领航员N31.0</p>
 * <p>Description: 领航员N31.0</p>
 */

public class CommonStatisticUtil
{
    /**
     * 根据条件对象形成单板版本统计的sql语句
     *
     * @param condition RackStatCondition 条件对象
     * @return String 查询的sql语句
     */
    public static String getCardVerStatisticSql(RackStatCondition condition)
    {
        // Joins location mapping to tree node by parent, tree node to SNMP node, and card rows to
        // that SNMP node, giving one row per card.
        StringBuilder sql = new StringBuilder(
                "select lm.locationpath as locatiomPath,sn.moc as type,");
        sql.append("sn.name as DISPLAYNAME,sn.ipaddress,");
        sql.append("c.cardMainType,c.cardtype,");
        sql.append("c.HardwareVersion,c.SoftwareVersion,");
        sql.append("c.CardOperStatus,c.rack,");
        sql.append("c.shelf,c.slot,c.InventorySn,");
        sql.append("c.CardPortNums ");

        sql.append("from LocationMapping lm,");
        sql.append("Res_TreeNode_Table tn,");
        sql.append("SnmpNode sn,");
        sql.append("ZteCardBaseTable c ");

        sql.append("where tn.parentOid = lm.locationID ");
        // Nodes whose EXTENDPROPERTIES equals IsChildOfOtherNE=true are dropped, because the
        // pattern has no wildcards. NULL is tested separately because NOT LIKE on NULL matches no
        // row.
        sql.append(
                "and sn.oid = tn.oid and c.moi = sn.oid and (sn.EXTENDPROPERTIES not like 'IsChildOfOtherNE=true' or sn.EXTENDPROPERTIES is null)");

        if (condition.isOper)
        {
            sql.append(" and c.CardOperStatus in (3,4,5)");
        }

        // NE filtering applies only when neId is non-null and not blank after trimming; in that
        // case locationPath is ignored. The untrimmed neId is what goes into the SQL.
        boolean byNe = true;

        if (condition.neId == null)
        {
            byNe = false;
        }
        else if (condition.neId.trim().equalsIgnoreCase(""))
        {
            byNe = false;
        }

        if (byNe)
        {
            sql.append(" and sn.ipaddress='");
            // Doubling quotes keeps the value inside the literal, e.g. a'b becomes 'a''b'.
            sql.append(condition.neId.replace("'", "''"));
            sql.append("' ");

            // Rack, shelf and slot from cpn are appended unquoted, narrowing the query to one card
            // position, e.g. and c.rack = 1 and c.shelf =2 and c.slot =5.
            if (condition.cpn != null)
            {
                sql.append(" and c.rack = ");
                sql.append(condition.cpn.getRack());
                sql.append(" and c.shelf =");
                sql.append(condition.cpn.getShelf());
                sql.append(" and c.slot =");
                sql.append(condition.cpn.getSlot());
            }
        }
        else if ((condition.locationPath != null) && !condition.locationPath.equals(""))
        {
            // Substring match on the location path; a path of East yields like '%East%'.
            sql.append(" and lm.LocationPath like '%");
            sql.append(condition.locationPath.replace("'", "''"));
            sql.append("%'");
        }

        sql.append(" order by LocationPath,DISPLAYNAME");

        return sql.toString();
    }

    /**
     * 根据条件对象形成查询的sql语句
     *
     * @param condition CardStatCondition 条件对象
     * @return String 查询的sql语句
     */
    public static String getCardStatistic(CardStatCondition condition)
    {
        String tmp = "";
        String tmp2 = "";

        // isOper picks which free-slot and shelf-count columns feed freeSlot and shelfNum. It also
        // adds the operational status filter, but only to the card count subquery.
        if (!condition.isOper) // 统计已配单板
        {
            tmp = "m.freeUserSlotNum4Conf as freeSlot, m.ShelfNum4Conf as shelfNum ";
            tmp2 = "";
        }
        else // 统计已运营单板
        {
            tmp = "m.freeUserSlotNum4Realy as freeSlot,m.ShelfNum4Real as shelfNum ";
            tmp2 = " and a.CardOperStatus in (3,4,5)";
        }

        // Subquery m gives one row per NE with location and slot figures. Subquery n counts slots
        // per NE, card type and versions. They are inner-joined on ipaddress, so an NE without
        // matching cards yields no rows.
        String sql = "select m.LocationPath,m.ipaddress as ipaddress,m.DISPLAYNAME,m.type,n.cardMainType,n.CardType," +
                "n.cardNum,n.HardwareVersion,n.SoftwareVersion ," + tmp + 
                " from " + "( " +
                " select z.locationPath as locationPath,y2.name as DISPLAYNAME,y2.ipaddress,y2.moc as type," +
                " y3.freeUserSlotNum4Conf,"+
                " freeUserSlotNum4Realy,ShelfNum4Conf,ShelfNum4Real  from Res_TreeNode_Table y1," + 
                "SnmpNode y2," + 
                " ZteCardStatisticTable y3,locationmapping z where y1.parentOid = z.locationId and " +
                "y1.oid = y2.oid and y3.moi= y2.oid and (y2.extendproperties not like 'IsChildOfOtherNE=true' or y2.extendproperties is null)" +
                ") m,"+ "( "+
                "select b.ipaddress ,a.cardMainType, a.CardType,count(a.slot) as cardNum,a.HardwareVersion,a.SoftwareVersion " +
                " from ZteCardBaseTable a, SnmpNode b " +
                " where a.moi = b.oid and (b.extendproperties not like 'IsChildOfOtherNE=true' or b.extendproperties is null) " + 
                tmp2 + " group by b.ipaddress,a.CardType,a.cardMainType,a.HardwareVersion,a.SoftwareVersion " +
                ") n where m.ipaddress = n.ipaddress ";

        if ((condition.locationPath != null) && !condition.locationPath.equalsIgnoreCase(""))
        {
            sql = sql + " and m.LocationPath like '%" + condition.locationPath.replace("'", "''") + "%' ";
        }

        sql = sql + " order by LocationPath,DISPLAYNAME";
        return sql;
    }
}
