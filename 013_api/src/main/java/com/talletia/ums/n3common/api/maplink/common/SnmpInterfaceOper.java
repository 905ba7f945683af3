/*
 * Collects a device's interface table over SNMP and turns each row into an IpDeviceInterface. Each
 * public method takes a column list from SnmpInterfaceOID and hands it with the SnmpNode to
 * getTotalTableData. That method opens a session from the node's address, communities, version and
 * port, and returns one Vector per row: the row index at position 0, then one value per OID in
 * list order. The public methods map positions 1 to 9 onto the interface's setters and differ only
 * in where the interface name comes from.
 */
package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.maplink.msg.data.IpDeviceInterface;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.Vector;

/**
 * snmp接口操作
 */
public class SnmpInterfaceOper
{
    private SnmpInterfaceOper()
    {}

    private static final DebugPrn DMSG = new DebugPrn(SnmpInterfaceOper.class.getName());

    /**
     * Uses the ten-column list, so a complete row has eleven elements and position 10 holds
     * ifName. Returns null for a null node or when the walk throws. Returns an empty list when the
     * device does not answer, since getTotalTableData then gives an empty Vector.
     */
    public static ArrayList getDeviceInterfaceXInfo(SnmpNode deviceSnmp)
    {
        Vector vec = null;
        if (deviceSnmp == null)
        {
            DMSG.error("getDeviceInterfaceInfo deviceSnmp is null");
            return null;
        }
        String ifxoids[] = SnmpInterfaceOID.getIfXInfoOID();
        if (ifxoids == null)
        {
            DMSG.error("getDeviceInterfaceInfo getSysInfoOID is null");
            return null;
        }
        try
        {
            // 采集接口信息
            vec = getTotalTableData(ifxoids, deviceSnmp);
            DMSG.info("getDeviceInterfaceInfo walkList .deviceSnmp=" + deviceSnmp);
        }
        catch (Exception ex)
        {
            // After an exception vec stays null, so the check below makes the method return null.
            ex.printStackTrace();
        }
        if (vec == null)
        {
            DMSG.error("getDeviceInterfaceInfo  walkList is null");
            return null;
        }

        ArrayList interfaceList = new ArrayList();

        // 每行数据: 0为行索引, 之后依次为各OID的值
        for (int i = 0; i < vec.size(); i++)
        {
            Vector info = (Vector) vec.elementAt(i);

            IpDeviceInterface retInterface = null;

            // Null or empty rows are not parsed, but retInterface stays null and is still added
            // below, so the list holds one entry per row, possibly null.
            if (info != null && info.isEmpty() == false)
            {
                // 解析当前接口信息
                String IfIndex = (String) info.elementAt(1);
                String IfDescr = (String) info.elementAt(2);
                String IfType = (String) info.elementAt(3);
                String IfMTU = (String) info.elementAt(4);
                String IfSpeed = (String) info.elementAt(5);
                String IfPhysAddress = (String) info.elementAt(6);
                String IfAdminStatus = (String) info.elementAt(7);
                String IfOperStatus = (String) info.elementAt(8);
                String IfLastChange = (String) info.elementAt(9);
                // The name defaults to the description and is replaced by the value at position 10
                // only when the row has eleven elements, so a shorter row keeps the description as
                // its name.
                String ifName = IfDescr;
                int ifSize = info.size();
               
                if(ifSize == 11)
                {
                   ifName = (String) info.elementAt(10);
                }

                // 生成接口对象
                retInterface = new IpDeviceInterface(deviceSnmp.getOid());
                retInterface.setIfIndex(IfIndex);
                retInterface.setIfDescr(IfDescr);
                retInterface.setIfType(IfType);
                retInterface.setIfMTU(IfMTU);
                retInterface.setIfSpeed(IfSpeed);
                retInterface.setMacAddress(IfPhysAddress);
                retInterface.setAdminStatus(IfAdminStatus);
                retInterface.setOperStatus(IfOperStatus);
                retInterface.setLastChange(IfLastChange);
                // 接口显示名称发调用set方法多次，此处显示为空或为原始名称
                retInterface.setDispName(IfDescr);
                // ne可以为空的，此处为采集接口时设置，以免几次调用set
                retInterface.setNeType(deviceSnmp.getMoc());
                // 自动采集
                retInterface.setUserAdd(false);
                // Falls back to the description when ifName is null or empty; for example, a
                // device that returns "" for ifName still gets its ifDescr as the name.
                if (ifName != null && !ifName.equals("") )
                {
                    retInterface.setIfName(ifName);
                }
                else
                {
                    retInterface.setIfName(IfDescr);
                }
                
            }
            interfaceList.add(retInterface);
        }
        DMSG.warn("getDeviceInterfaceInfo ifVec=" + interfaceList);
        return interfaceList;
    }

    /**
     * Uses the nine-column list, so rows have ten elements and the name is derived from the
     * description. Null results, empty lists and null entries follow the same rules as in
     * getDeviceInterfaceXInfo.
     */
    public static ArrayList getDeviceInterfaceInfo(SnmpNode deviceSnmp)
    {
        Vector vec = null;
        if (deviceSnmp == null)
        {
            DMSG.error("getDeviceInterfaceInfo deviceSnmp is null");
            return null;
        }
        String ifoids[] = SnmpInterfaceOID.getIfInfoOID();
        if (ifoids == null)
        {
            DMSG.error("getDeviceInterfaceInfo getSysInfoOID is null");
            return null;
        }
        try
        {
            // 采集接口信息
            vec = getTotalTableData(ifoids, deviceSnmp);
            DMSG.info("getDeviceInterfaceInfo walkList .deviceSnmp=" + deviceSnmp);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        if (vec == null)
        {
            DMSG.error("getDeviceInterfaceInfo  walkList is null");
            return null;
        }

        ArrayList interfaceList = new ArrayList();

        // 每行数据: 0为行索引, 之后依次为各OID的值
        for (int i = 0; i < vec.size(); i++)
        {
            Vector info = (Vector) vec.elementAt(i);
            IpDeviceInterface retInterface = null;

            if (info != null && info.isEmpty() == false)
            {
                // 解析当前接口信息
                String IfIndex = (String) info.elementAt(1);
                String IfDescr = (String) info.elementAt(2);
                String IfType = (String) info.elementAt(3);
                String IfMTU = (String) info.elementAt(4);
                String IfSpeed = (String) info.elementAt(5);
                String IfPhysAddress = (String) info.elementAt(6);
                String IfAdminStatus = (String) info.elementAt(7);
                String IfOperStatus = (String) info.elementAt(8);
                String IfLastChange = (String) info.elementAt(9);
                String ifName = IfDescr;

                // When IpDeviceInterface.is3LayerInterface accepts the description, the text is
                // split at the first space into a name and the remaining description: "si1/0
                // Serial" gives the name "si1/0" and the description "Serial". With no space, the
                // name keeps the full text and the description becomes empty.
                if (IpDeviceInterface.is3LayerInterface(ifName))
                {
                    int indexSpace = IfDescr.indexOf(" ");
                    if (indexSpace != -1)
                    {
                        ifName = IfDescr.substring(0, indexSpace);// 如"si1/0"
                        IfDescr = IfDescr.substring(indexSpace+1);
                    }
                    else
                    {
                        IfDescr = "";
                    }
                }
                // 生成接口对象
                retInterface = new IpDeviceInterface(deviceSnmp.getOid());
                retInterface.setIfIndex(IfIndex);
                retInterface.setIfDescr(IfDescr);
                retInterface.setIfType(IfType);
                retInterface.setIfMTU(IfMTU);
                retInterface.setIfSpeed(IfSpeed);
                retInterface.setMacAddress(IfPhysAddress);
                retInterface.setAdminStatus(IfAdminStatus);
                retInterface.setOperStatus(IfOperStatus);
                retInterface.setLastChange(IfLastChange);
                // 接口显示名称发调用set方法多次，此处显示为空或为原始名称
                retInterface.setDispName(IfDescr);
                // ne可以为空的，此处为采集接口时设置，以免几次调用set
                retInterface.setNeType(deviceSnmp.getMoc());
                // 自动采集
                retInterface.setUserAdd(false);
                // A description that starts with a space splits into an empty name: " eth" gives
                // the name "" and the description "eth", and this fallback then names the
                // interface "eth".
                if (ifName != null && !ifName.equals("") )
                {
                    retInterface.setIfName(ifName);
                }
                else
                {
                    retInterface.setIfName(IfDescr);
                }
            }

            interfaceList.add(retInterface);
        }
        DMSG.warn("getDeviceInterfaceInfo ifVec=" + interfaceList);
        return interfaceList;
    }

    /**
     * 指定OID获取分组数据
     * 
     * @param oids
     * @param snmpParams
     * @return Vector
     */
    @SuppressWarnings("PMD")
    private static Vector getTotalTableData(String[] oids, SnmpNode snmpParams)
    {
        // Starts with capacity 5 and grows by 5. Every return below hands back this Vector, so an
        // empty result is an empty Vector, not null.
        Vector returnValue = new Vector(5, 5);
        String ipaddress = snmpParams.getIpAddress();
        String communty = snmpParams.getSnmpCommunity();
        String wcommuntyKey = snmpParams.getSnmpWriteCommunity();
        String snmpVersion = snmpParams.getSnmpVersion();
        int snmpPort = snmpParams.getSnmpPort();
        StandardSnmpSession session = null;
        try
        {
            StandardSnmpParam snmpNodePara = new StandardSnmpParam();
            snmpNodePara.setPeername(ipaddress);
            snmpNodePara.setCommunity(communty);
            snmpNodePara.setWriteCommunity(wcommuntyKey);
            snmpNodePara.setVersion(snmpVersion);
            snmpNodePara.setRemotePort(snmpPort);
            // Timeout and retries are fixed here rather than taken from the node.
            snmpNodePara.setTimeout(1);
            snmpNodePara.setRetries(2);
            session = new StandardSnmpSession();
            session.open();
            session.setSnmpSession(snmpNodePara);
            // An agent that does not answer yields an empty Vector, not null, so the callers
            // return an empty list.
            if (!session.checkSessionAlive())
            {
                session.close();
                return returnValue;
            }
            if (ipaddress.indexOf(":") >= 0)// IPV6
            {
                String newOID[] = null;
                String currentOid = "";
                String oldOid = "";
                newOID = new String[oids.length];
                // newOID holds each column's current position and is advanced after every
                // get-next, while oids keeps the original column roots for the prefix tests.
                System.arraycopy(oids, 0, newOID, 0, oids.length);
                while (true)
                {
                    Vector singleRow = new Vector();
                    for (int i = 0; i < newOID.length; i++)
                    {
                        StandardSnmpVariable singalVar = session.snmpGetNext(newOID[i]);
                        if (i == 0)
                        {
                            currentOid = singalVar.getOid().toString();
                            oldOid = newOID[0];
                            // The row index is the text after the first column's root and its dot:
                            // ".1.3.6.1.2.1.2.2.1.1.5" minus ".1.3.6.1.2.1.2.2.1.1" and "." gives
                            // "5".
                            String rowindex = currentOid.substring(oids[0].length() + 1, currentOid.length());
                            singleRow.addElement("" + rowindex);
                        }
                        newOID[i] = singalVar.getOid();
                        singleRow.addElement(singalVar.getMibResult());
                    }
                    // The loop ends when the first column's returned OID no longer starts with the
                    // root text, or equals the OID just requested, meaning the agent made no
                    // progress. The row built in that last round is dropped.
                    if (currentOid.startsWith(oids[0]))
                    {
                        if (!currentOid.equals(oldOid)) returnValue.addElement(singleRow);
                        else break;
                    }
                    else break;
                }
            }
            else if (ipaddress.indexOf(".") != -1) // IPV4
            {
                // snmpWalks returns one StandardSnmpVariable array per row, with one entry per OID
                // in order, so rows get the same layout as in the IPv6 branch.
                Vector varsVect = session.snmpWalks(oids);
                int varsVectSize = varsVect.size();
                for (int i = 0; i < varsVectSize; i++)
                {
                    Vector singleRow = new Vector();
                    StandardSnmpVariable rowvals[] = (StandardSnmpVariable[]) varsVect.elementAt(i);
                    String curoid = rowvals[0].getOid().toString();
                    String rowindex = curoid.substring(oids[0].length() + 1, curoid.length());
                    singleRow.addElement("" + rowindex);
                    for (int j = 0; j < rowvals.length; j++)
                    {
                        singleRow.addElement(rowvals[j].getMibResult());
                    }
                    returnValue.addElement(singleRow);
                }
            }
            // The session is closed here on normal exits and in the catch block after an exception.
            session.close();
            return returnValue;
        }
        catch (Exception e2)
        {
            // Any exception in the session work, such as a null variable coming back from
            // get-next, closes the session and returns the rows gathered so far.
            e2.printStackTrace();
            if (session != null)
            {
                try
                {
                    session.close();
                }
                catch (Exception e3)
                {
                    e3.printStackTrace();
                }
            }
            return returnValue;
        }
    }

}
