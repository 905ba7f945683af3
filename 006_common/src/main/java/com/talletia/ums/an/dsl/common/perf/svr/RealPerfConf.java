/*
 * Serves a real-time DSL performance query from the GUI and writes the measured values back into
 * the same request message. executeCmd sends the one accepted command code to getRealPerfData.
 * That method copies the request's CPN, item list, object kind and timeout into instance fields.
 * It then looks up the SNMP node by the header's MOI and picks an NE adapter from the node's
 * class. Items are split into snmpGroup lists, and each list is fetched with one SNMP get through
 * the inherited target. getOIDsValue reads the instance fields set by getRealPerfData, so it is
 * only meaningful after that method has filled them for the current request.
 */
package com.talletia.ums.an.dsl.common.perf.svr;

import com.talletia.ums.an.commonsh.fiproxy.common.FIProxyException;
import com.talletia.ums.an.dsl.common.perf.common.DslPerfItem;
import com.talletia.ums.an.dsl.common.perf.common.RealPerfMsg;
import com.talletia.ums.an.dsl.common.perf.svr.neadapter.INeAdapter;
import com.talletia.ums.an.dsl.common.perf.svr.neadapter.NeAdapterFactory;
import com.talletia.ums.an.uni.framework.common.UnianConfBase;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNull;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * PPU的DSL实时性能管理类,继承于UnianConfBase，处理前台请求和返回结果的代理管理类
 * 
 */
public class RealPerfConf extends UnianConfBase {
    private Logger logger = ZXLogger.getLogger(this.getClass().getName());

    private String neType = null;

    private CPN guiCpn = null;

    /**
     * Adapter chosen for the current request's NE type; it stays null when the factory knows no
     * adapter for that type.
     */
    private INeAdapter currNeEntity = null;

    /**
     * Decides how getOIDsValue builds each OID: port kinds, "Card" or plain item OIDs.
     */
    private String perfObject = "";

    private int timeOut = 0;

    protected Msg executeCmd(Msg msg, int cmdCode) throws FIProxyException {

        Msg rtnMsg = null;
        // Only 3565710 is handled; any other code is logged and raised as FIProxyException with
        // error 4000000.
        switch (cmdCode) {
        /*****************************************************************************************/
        /* 操作 */
        /*****************************************************************************************/
        case 3565710:
            rtnMsg = getRealPerfData(msg);
            break;

        default:
            String errStr = "Invalid cmdCode = " + cmdCode;
            logger.error(errStr);
            throw (new FIProxyException(4000000, errStr));
        }

        return rtnMsg;

    }

    /**
     * 根据前台传过来的msg参数，从设备获取实时性能数据
     * 
     * @param msg
     *            前台传递过来的对象
     * @return 添加了性能数据后的msg对象
     * @throws FIProxyException
     */
    private Msg getRealPerfData(Msg msg) throws FIProxyException {
        // The cast assumes the caller sends a RealPerfMsg; any other Msg type fails here with
        // ClassCastException.
        RealPerfMsg realPerfMsg = (RealPerfMsg) msg;
        this.guiCpn = realPerfMsg.getGuiCpn();
        List perfItemList = realPerfMsg.getPerfItemList();
        this.perfObject = realPerfMsg.getPerfObject();
        this.timeOut = realPerfMsg.getTimeOut();

        String moi = msg.getHeader().getMoi();
        SnmpNode snmpNode = getSnmpNodeByMoi(moi);
        this.neType = snmpNode.getMoc();
        // The factory returns null for an unsupported NE type; the message then goes back untouched.
        this.currNeEntity = NeAdapterFactory.getNeAdapter(this.neType);
        if (currNeEntity == null) {
            logger.error("getRealPerfData no adapter for neType: " + this.neType);
            return realPerfMsg;
        }
        currNeEntity.setSnmpNode(snmpNode);

        ArrayList[] oidGrps = getPerfGroupsForSnmpGet(perfItemList);
        // Values are fetched only when the adapter's pre-hook returns true. Otherwise the message
        // comes back with its items untouched, and handleAfterGetPerf is not called either.
        if (this.currNeEntity.handleBeforeGetPerf() == true) {
            for (int i = 0; i < oidGrps.length; i++) {
                String[] oids = new String[oidGrps[i].size()];
                if (oids.length == 0)
                    continue;

                SnmpVar[] rtnVars = getOIDsValue(oidGrps[i]);
                // A failed or empty group is logged and skipped, so its items keep whatever
                // perfValue they already had; only the first returned variable is checked for
                // SnmpNull.
                if (rtnVars == null || rtnVars.length == 0 || rtnVars[0] instanceof SnmpNull) {
                    logger.error("getRealPerfData rtnVars == null " + " Error:" + target.getErrorString());
                    continue;
                }

                // rtnVars[j] answers the j-th item of the group, because OIDs were added in group
                // order. Each item in the full list with the same perfMibName receives that value.
                // For example, group [A, B] with results [v0, v1] sets every item named B to the
                // parsed v1.
                for (int j = 0; j < rtnVars.length; j++) {
                    for (int k = 0; k < perfItemList.size(); k++) {
                        DslPerfItem item = (DslPerfItem) perfItemList.get(k);
                        if (item.perfMibName.equals(((DslPerfItem) oidGrps[i].get(j)).perfMibName)) {
                            item.perfValue = getDoubleValueFromSnmpVar(rtnVars[j]);
                        }
                    }
                }
            }

            this.currNeEntity.handleAfterGetPerf();
        }

        return realPerfMsg;
    }

    /**
     * 获取指定性能项从设备返回的性能值
     * 
     * @param perfItemList
     *            需要获取特定性能类型性能项列表
     * @return 设备返回实时数据列表
     */
    public SnmpVar[] getOIDsValue(List perfItemList) {
        SnmpVar[] rtnVars = null;
        int size = perfItemList.size();

        try {
            // One retry, with the timeout taken from the request.
            target.setRetries(1);
            target.setTimeout(timeOut);

            // Clears the previous group's OIDs so that each get asks only for the current group.
            target.setObjectIDList(null);
            // Port objects take their OID from the adapter, built from the item and the GUI CPN.
            // "Card" appends the adapter's card index to the item's perfOid with no separator
            // added. Any other kind uses perfOid as it is.
            if (this.perfObject.equalsIgnoreCase("EthPort")
                    || this.perfObject.equalsIgnoreCase("ADSLPort")
                    || this.perfObject.equalsIgnoreCase("VDSLPort")
                    || this.perfObject.equalsIgnoreCase("UplinkPort")) {
                for (int i = 0; i < size; i++) {
                    String oidValue = currNeEntity.getPerfOid((DslPerfItem) perfItemList.get(i), guiCpn);
                    target.addObjectID(oidValue);
                }
            } else if (this.perfObject.equalsIgnoreCase("Card")) {
                for (int i = 0; i < size; i++) {
                    String oid = ((DslPerfItem) perfItemList.get(i)).perfOid;
                    String cardIndex = this.currNeEntity.getCardIndex(this.guiCpn);
                    target.addObjectID(oid + cardIndex);
                }
            } else {
                for (int i = 0; i < size; i++) {
                    String oid = ((DslPerfItem) perfItemList.get(i)).perfOid;
                    target.addObjectID(oid);
                }
            }

            rtnVars = target.snmpGetVariables();

            // A nonzero error code, a null result or an empty result all give null, as does any
            // exception below, and the caller treats null as a failed group.
            if (target.getErrorCode() != 0 || rtnVars == null || rtnVars.length == 0) {
                logger.error("getOIDsValue failed errStr: " + target.getErrorString());
                return null;
            }

        } catch (Exception e) {
            logger.error(e.getStackTrace());
            return null;
        }

        return rtnVars;
    }

    /**
     * 从snmpVar中获取性能值
     * 
     * @param rtnVar
     *            snmp中返回的snmpvar对象
     */
    public double getDoubleValueFromSnmpVar(SnmpVar rtnVar) {
        // Double.MAX_VALUE is returned for a null or SnmpNull variable, and for text that will not
        // parse, so callers see it as "no value".
        double perfValue = Double.MAX_VALUE;
        try {
            if (rtnVar != null && (rtnVar instanceof SnmpNull == false)) {
                String varStr = rtnVar.toString();
                // A "0x" prefix is matched in any case and parsed as hexadecimal, so "0x1F"
                // becomes 31. Hex text too large for a long throws, and the method then falls back
                // to Double.MAX_VALUE.
                if (varStr.toLowerCase().startsWith("0x")) {
                    perfValue = Long.parseLong(varStr.substring(2), 16);
                } else {
                    perfValue = Double.parseDouble(rtnVar.toString());
                }
            }
        } catch (Exception e) {
            logger.error(e.getStackTrace());
        }
        return perfValue;
    }

    /**
     * 把性能项按照其所属snmpGrp分组
     * 
     * 
     */
    public ArrayList[] getPerfGroupsForSnmpGet(List perfItems) {
        // Collects the distinct snmpGroup values. HashSet order is unspecified, so the groups in
        // the array are not sorted by group number.
        Set set = new HashSet();
        Iterator it = perfItems.iterator();
        while (it.hasNext()) {
            DslPerfItem dslPerfItem = (DslPerfItem) it.next();
            set.add(new Integer(dslPerfItem.snmpGroup));
        }

        // An empty item list gives a zero-length array, and the caller's loop then fetches
        // nothing.
        ArrayList groups[] = new ArrayList[set.size()];
        for (int i = 0; i < groups.length; i++)
            groups[i] = new ArrayList();

        // intgroup[i] is the group number whose items go into groups[i]. For example, items in
        // groups 2, 1, 2 give two lists, one holding items 0 and 2 and the other holding item 1,
        // each in input order.
        Integer intgroup[] = (Integer[]) set.toArray(new Integer[0]);

        it = perfItems.iterator();
        while (it.hasNext()) {
            DslPerfItem dslPerfItem = (DslPerfItem) it.next();
            for (int i = 0; i < intgroup.length; i++)
                if (dslPerfItem.snmpGroup == intgroup[i].intValue())
                    groups[i].add(dslPerfItem);
        }

        return groups;
    }

}
