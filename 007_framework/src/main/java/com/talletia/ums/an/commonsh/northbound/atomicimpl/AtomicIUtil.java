/*
 * Tells whether a port carries ATM or Ethernet (EFM) traffic by reading the NE's IF-MIB interface
 * stack. Both public checks call hasUpperLayerOfType. It walks the ifStackStatus column for
 * entries whose lower interface is the port, then reads the ifType of each upper interface it
 * finds. An unanswered walk gives false, and so does an upper layer whose type cannot be read.
 */
package com.talletia.ums.an.commonsh.northbound.atomicimpl;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

/**
 * 端口数据通路的查询：从网元的接口层次(IF-MIB ifStackTable)中找出直接承载在端口上的接口，按其ifType判断
 * 端口走ATM(atm)还是以太(EFM，ethernetCsmacd)数据通路。网元不应答时按“否”处理。
 */
public class AtomicIUtil
{
    /** IF-MIB ifStackStatus，索引为 上层ifIndex.下层ifIndex */
    private static final String IF_STACK_STATUS = ".1.3.6.1.2.1.31.1.2.1.3";

    /** IF-MIB ifType */
    private static final String IF_TYPE = ".1.3.6.1.2.1.2.2.1.3";

    /** IANAifType atm(37) */
    private static final int IFTYPE_ATM = 37;

    /** IANAifType ethernetCsmacd(6) */
    private static final int IFTYPE_ETHERNET = 6;

    /**
     * 端口上直接承载的是ATM接口时为true
     */
    public static boolean isAtmDataPath(SnmpNode snmpNode, int ifIndex)
    {
        return hasUpperLayerOfType(snmpNode, ifIndex, IFTYPE_ATM);
    }

    /**
     * 端口上直接承载的是以太接口(EFM模式)时为true
     */
    public static boolean isEfmPortMode(SnmpNode snmpNode, int ifIndex)
    {
        return hasUpperLayerOfType(snmpNode, ifIndex, IFTYPE_ETHERNET);
    }

    /**
     * True as soon as one interface stacked directly on ifIndex has the given ifType, and false
     * when there is none.
     */
    private static boolean hasUpperLayerOfType(SnmpNode snmpNode, int ifIndex, int ifType)
    {
        SnmpTarget target = CommonUtil.getCustomizedSnmpTarget(snmpNode);
        target.setObjectIDList(new String[] { IF_STACK_STATUS });
        SnmpVarBind[][] rows = target.snmpGetAllVariableBindings();
        // A failed or empty walk counts as "no such layer".
        if (rows == null || target.getErrorCode() != 0)
        {
            return false;
        }
        // Counts the arcs of the column OID. The split gives 12 pieces, the first one empty
        // because of the leading dot, so prefix is 11. The upper index is therefore oid[11] and
        // the lower index oid[12].
        int prefix = IF_STACK_STATUS.split("\\.").length - 1;
        for (int i = 0; i < rows.length; i++)
        {
            // For example, the row ...31.1.2.1.3.20.5 gives upper interface 20 and lower interface
            // 5.
            int[] oid = rows[i][0].getObjectID().toIntArray();
            // 0 as the upper index marks the top of a stack, not an interface
            if (oid.length != prefix + 2 || oid[prefix + 1] != ifIndex || oid[prefix] == 0)
            {
                continue;
            }
            // One get per matching upper layer; for the row above this reads ifType.20. It reuses
            // the same target, overwriting the walked column's OID.
            target.setObjectIDList(new String[] { IF_TYPE + "." + oid[prefix] });
            SnmpVar type = target.snmpGetVariable();
            // An error or a non-integer answer only skips this upper layer, and the loop tries the
            // next one.
            if (type instanceof SnmpInt && target.getErrorCode() == 0 && ((SnmpInt) type).intValue() == ifType)
            {
                return true;
            }
        }
        return false;
    }
}
