/*
 * Converts network-element port coordinates (CPN objects) to and from the integer ifIndex values
 * used as SNMP indexes. It handles an older single-int layout and a New-IAP layout split over two
 * ints, and a CPNConvertor chosen by the element's moc first maps GUI CPNs to NE CPNs. Around that
 * core it finds SnmpNode records by moi or IP address (through frame services, the database or
 * debug-mode stubs), reads error codes and PVC capabilities from the agent, and parses port
 * bit-list bytes into port numbers. The pvcType overloads shift PVC numbers by one in coexist
 * mode, so an ifIndex built by one of them decodes correctly only through the matching overload.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.an.commonsh.cpn.CPN4OnuUni;
import com.talletia.ums.an.commonsh.cpn.CPN4Pvc;
import com.talletia.ums.an.commonsh.cpn.CPN4Vlan;
import com.talletia.ums.an.commonsh.cpnconvertor.CPNConvertor;
import com.talletia.ums.an.commonsh.cpnconvertor.CPNConvertorFactory;
import com.talletia.ums.an.commonsh.northbound.atomicimpl.AtomicIUtil;
import com.talletia.ums.an.commonsh.util.CommonSHUtil;
import com.talletia.ums.an.commonsh.util.CommonShCpnUtil;
import com.talletia.ums.an.commonsh.util.MDUUtil;
import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.BitMap;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNull;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

public class UnianSvrUtil
{
    private static Logger logger = ZXLogger.getLogger(UnianSvrUtil.class.getName());
    /**
     * Filled by initPonOltMocDefinitions on the first isPonOltNe call and reused afterwards; while
     * it stays null or empty, each isPonOltNe call asks the resource service again.
     */
    private static MocDefinition[] mocDefines = null;

    /**
     * Sample run of the type-2 port-list parser; the nested loops only walk the parsed result.
     */
    public static void main(String args[])
    {

        // 每个单元依次为：单元长度、单元类型、OLT号、ONU号、端口位图
        byte[] s =
            { 5, 2,
                1,
                0, 44,
                5,
                2,
                2,
                0, 45,
                5,
                2,
                3,
                0, 46,
        };

        // With unit type 2, each five-byte unit becomes one ZxGponPortList. The parser reads units
        // at offsets 0, 5 and 10 and takes oltNo 1, 2 and 3 from their third byte. It builds each
        // port list from the unit's single bitmap byte, then stops because the third unit ends
        // exactly at byte 15.
        Vector ss = getPortList(2, new BitMap(s));

        for (int i = 0; i < ss.size(); i++)
        {
            ZxGponPortList portInfo = (ZxGponPortList)ss.get(i);
            for (int j = 0; j < portInfo.porlist.size(); j++)
            {

            }
        }
    }

    /**
     * Delegates to the factory keyed by the NE type string, which callers in this class take from
     * the SnmpNode's moc.
     */
    public static CPNConvertor getCPNConvertor(String netype)
    {
        return CPNConvertorFactory.factory(netype);
    }

    /**
     * @param guiCpn GUI cpn
     * @param neMoi String
     * @return IfIndex ，if error return -1
     */
    public static int getIfIndexFromGuiCpn(String neMoi, CPN guicpn)
    {

        // The convertor receives a copy, so changes guiToNe makes to the CPN's own fields stay off
        // the caller's object.
        guicpn = (CPN)guicpn.clone();
        SnmpNode snmpNode = CommonUtil.getSnmpNodeByMoi(neMoi);
        CPNConvertor cpnConvertor = getCPNConvertor(snmpNode.getMoc());

        // New-IAP elements use convertor mode 1 and the rack-based card index below. All other
        // elements use mode 4 and the type-tagged layout of getIfIndexByCpn, the same modes
        // getGuiCpnFromIfIndex uses when decoding.
        if (CommonSHUtil.isNewIapVersion(snmpNode))
        {
            CPN neCpn = cpnConvertor.guiToNe(neMoi, guicpn, 1);
            // New-IAP card index: 0x1 in the top nibble, rack in bits 24-27, shelf in 16-23, slot
            // in 8-15 and port in 0-7. Slot and port come from the NE CPN, so the convertor's
            // slot and port mapping is applied here.
            int ifIndex = 0x10000000 + neCpn.getRack() * 0x1000000 + neCpn.getShelf()
                * 0x10000 + neCpn.getSlot() * 0x100 + neCpn.getPort() * 0x1;

            // For example, rack 0, shelf 1, slot 3 and port 2 give 0x10000000 + 0x10000 + 0x300 +
            // 2 = 0x10010302. Each field must fit its bits, since a slot of 256 would carry into
            // the shelf byte.
            return ifIndex;

        }

        CPN neLogicCpn = cpnConvertor.guiToNe(neMoi, guicpn, 4);
        return getIfIndexByCpn(neLogicCpn);
    }

    /*
     * 使用指定类路径的CPNConvertor进行AutoCheck中的ifIndex转换
     */
    public static int getIfIndexFromGuiCpnForAutoCheck(String neMoi, CPN guicpn, String neType,
        String cpnConvertorClassPath)
    {
        // Same copy-before-convert step as getIfIndexFromGuiCpn, except that the convertor class
        // comes from the caller instead of the NE's moc.
        guicpn = (CPN)guicpn.clone();
        CPNConvertor cpnConvertor = null;
        CPN neLogicCpn = null;

        try
        {
            // The reflective load and the conversion sit in one try, so a class that cannot be
            // found or instantiated, or a failing conversion, is logged rather than thrown.
            cpnConvertor = getCPNConvertor4Autocheck(neType, cpnConvertorClassPath);
            neLogicCpn = cpnConvertor.guiToNe(neMoi, guicpn, 4);
        }
        catch (Exception e)
        {
            logger.error("Exception: ", e);
        }

        return getIfIndexByCpn(neLogicCpn);
    }

    /**
     * Loads the class named by cpnConvertorClassPath and builds it with its no-argument
     * constructor, but only for the three NE type strings listed. For any other type it returns
     * null without touching the class path. A loaded class that is not a CPNConvertor fails at the
     * cast.
     */
    private static CPNConvertor getCPNConvertor4Autocheck(String neType, String cpnConvertorClassPath)
        throws ClassNotFoundException,
        InstantiationException, IllegalAccessException
    {
        CPNConvertor convertor = null;
        if (neType.equals("C220v1.1")
            || neType.equals("C100-C200v1.1")
            || neType.equals("F820"))
        {
            Class cc = Class.forName(cpnConvertorClassPath);
            convertor = (CPNConvertor)cc.newInstance();
        }
        return convertor;

    }

    /**
     * Packs a logical NE CPN into the older ifIndex. The top nibble tags the kind (1 card
     * interface, 2 PVC, 3 ONU, 4 ONU port, 6 NE virtual port), the shelf sits in bits 24-27, and
     * the lower bytes hold slot, port and the kind's sub-number. getLogicCpnFromIfIndex reverses
     * it. Any CPN type outside 1, 2, 3, 4, 6 and 7 yields -1.
     */
    private static int getIfIndexByCpn(CPN neLogicCpn)
    {
        int ifIndex = -1;

        // Type 1 leaves the low byte zero; for example, shelf 1, slot 3 and port 2 give
        // 0x11030200.
        if (neLogicCpn.getType() == 1)
        {
            ifIndex = 0x10000000 + neLogicCpn.getShelf() * 0x1000000 + neLogicCpn.getSlot()
                * 0x10000 + neLogicCpn.getPort() * 0x100;
        }
        else if (neLogicCpn.getType() == 2)
        {
            ifIndex = 0x20000000 + neLogicCpn.getShelf() * 0x1000000 + neLogicCpn.getSlot()
                * 0x10000 + neLogicCpn.getPort() * 0x100
                + ((CPN4Pvc)neLogicCpn).getPvcNo() * 0x1;
        }
        else if (neLogicCpn.getType() == 3)
        {
            // ONU kinds squeeze slot and port into one byte as slot * 8 + port, so port must stay
            // below 8 and slot below 32. For example, shelf 1, slot 5, port 2 and ONU 9 give
            // 0x30000000 + 0x1000000 + 42 * 0x10000 + 0x900 = 0x312A0900.
            ifIndex = 0x30000000 + neLogicCpn.getShelf() * 0x1000000
                + ((neLogicCpn.getSlot() << 3) + neLogicCpn.getPort()) * 0x10000
                + ((CPN4Epon)neLogicCpn).getOnuNo() * 0x100;
        }
        else if (neLogicCpn.getType() == 4)
        {
            // The connection id fills the low byte and must stay below 128, because
            // getLogicCpnFromIfIndex reads values of 128 and above back as type 7.
            ifIndex = 0x40000000 + neLogicCpn.getShelf() * 0x1000000
                + ((neLogicCpn.getSlot() << 3) + neLogicCpn.getPort()) * 0x10000
                + ((CPN4Epon)neLogicCpn).getOnuNo() * 0x100 + ((CPN4Epon)neLogicCpn).getConnId()
                * 0x1;
        }
        else if (neLogicCpn.getType() == 7)
        {
            ifIndex = 0x40000000 + neLogicCpn.getShelf() * 0x1000000
                + ((neLogicCpn.getSlot() << 3) + neLogicCpn.getPort()) * 0x10000
                + ((CPN4Epon)neLogicCpn).getOnuNo() * 0x100 + ((CPN4Epon)neLogicCpn).getConnId()
                * 0x1;
            // Type 7 shares prefix 4 with type 4 and is told apart only by adding 128 to the low
            // byte; for example, connection 3 is stored as 131, and the decoder subtracts 128
            // again.
            ifIndex = ifIndex + 128;
        }
        else if (neLogicCpn.getType() == 6)
        {
            // Same field layout as the type 2 PVC index but tagged with prefix 6, so the two
            // decode to CPN4Pvc objects of different type.
            ifIndex = 0x60000000 + neLogicCpn.getShelf() * 0x1000000 + neLogicCpn.getSlot()
                * 0x10000 + neLogicCpn.getPort() * 0x100
                + ((CPN4Pvc)neLogicCpn).getPvcNo() * 0x1;
        }

        return ifIndex;
    }

    /**
     * Builds the two-part New-IAP index. Element 0 is the card-port index with rack, shelf, slot
     * and port. Element 1 carries the sub-entity, and its top five bits select the subtype read by
     * getGuiCpnFromIfIndex4NewIap: 0 card port, 1 type 3, 2 type 4, 3 type 7, 4 type 8, 5 type 9,
     * 6 PVC, 8 VLAN pair. Element 1 stays -1 for any other CPN type. Mode 1 conversion matches the
     * decoder.
     */
    public static int[] getIfIndexFromGuiCpn4NewIap(String neMoi, CPN guicpn)
    {

        SnmpNode snmpNode = CommonUtil.getSnmpNodeByMoi(neMoi);
        CPNConvertor cpnConvertor = getCPNConvertor(snmpNode.getMoc());
        CPN neCpn = cpnConvertor.guiToNe(neMoi, guicpn, 1);

        int[] newIfIndex = new int[]
            { -1, -1 };

        newIfIndex[0] = 0x10000000 + neCpn.getRack() * 0x1000000 + neCpn.getShelf() * 0x10000
            + neCpn.getSlot() * 0x100 + neCpn.getPort() * 0x1;

        if (neCpn.getType() == 1)
        {
            newIfIndex[1] = 0;
        }
        else if (neCpn.getType() == 2)
        {
            newIfIndex[1] = 0x30000000 + ((CPN4Pvc)neCpn).getPvcNo() * 0x1;
        }
        else if (neCpn.getType() == 3)
        {
            // ONU numbers must stay below 0x800 because the decoder masks them with 0x7ff. Adding
            // 0x800 and placing the sum in bits 16-31 puts 1 in the top five bits; for example,
            // ONU 9 gives 0x08090000.
            newIfIndex[1] = (0x800 + ((CPN4Epon)neCpn).getOnuNo()) * 0x10000;
        }
        else if (neCpn.getType() == 4)
        {
            // Offsets 0x1000, 0x1800 and 0x2000 raise the subtype to 2, 3 and 4. For example, ONU
            // 5 with connection 2 gives 0x1005 * 0x10000 + 0x200 = 0x10050200, whose top five bits
            // read back as 2.
            newIfIndex[1] = ((0x1000 + ((CPN4Epon)neCpn).getOnuNo()) * 0x10000)
                + (((CPN4Epon)neCpn).getConnId() * 0x100);
        }
        else if (neCpn.getType() == 7)
        {
            newIfIndex[1] = ((0x1800 + ((CPN4Epon)neCpn).getOnuNo()) * 0x10000)
                + (((CPN4Epon)neCpn).getConnId() * 0x100);
        }
        else if (neCpn.getType() == 8)
        {
            newIfIndex[1] = ((0x2000 + ((CPN4Epon)neCpn).getOnuNo()) * 0x10000)
                + (((CPN4Epon)neCpn).getConnId() * 0x100);
        }
        else if (neCpn.getType() == 9)
        {
            // This form puts the ONU slot in bits 8-15 and the UNI number in bits 0-7, so both
            // must stay below 256 to decode unchanged.
            newIfIndex[1] = ((0x2800 + ((CPN4OnuUni)neCpn).getOnuNo()) * 0x10000)
                + (((CPN4OnuUni)neCpn).getOnuSlot() * 0x100) + (((CPN4OnuUni)neCpn).getOnuUni())
                * 0x1;
        }
        else if (neCpn.getType() == 10)
        {
            // Prefix 0x40000000 decodes as subtype 8. svlan sits above bit 12 and cvlan below it,
            // so both must stay under 0x1000 to survive the decoder's 24-bit mask and 12-bit
            // split.
            newIfIndex[1] = 0x40000000
                + ((((CPN4Vlan)neCpn).getSvlan() << 12) + ((CPN4Vlan)neCpn).getCvlan()) * 0x1;
        }

        return newIfIndex;
    }

    /**
     * Reverses getIfIndexFromGuiCpn4NewIap. Element 0 must carry top nibble 1, and element 1's top
     * five bits pick the CPN subclass and type. Any other prefix or subtype leaves neCpn null
     * before the final neToGui call. In each branch the card fields come from element 0: rack from
     * bits 24-27, shelf 16-23, slot 8-15 and port 0-7.
     */
    public static CPN getGuiCpnFromIfIndex4NewIap(String neMoi, int[] newIfIndex)
    {
        CPN neCpn = null;

        int type = newIfIndex[0] >>> 28;
        // Unsigned shifts keep a set top bit from producing a negative type or subtype.
        int subtype = newIfIndex[1] >>> 27;

        if (type == 1)
        {
            if (subtype == 0)
            {
                neCpn = new CPN();
                neCpn.setRack((newIfIndex[0] >>> 24) % 0x10);
                neCpn.setShelf((newIfIndex[0] >>> 16) % 0x100);
                neCpn.setSlot((newIfIndex[0] >>> 8) % 0x100);
                neCpn.setPort(newIfIndex[0] % 0x100);
                neCpn.setType(1);
            }
            else if (subtype == 1)
            {
                neCpn = new CPN4Epon();
                neCpn.setRack((newIfIndex[0] >>> 24) % 0x10);
                neCpn.setShelf((newIfIndex[0] >>> 16) % 0x100);
                neCpn.setSlot((newIfIndex[0] >>> 8) % 0x100);
                neCpn.setPort(newIfIndex[0] % 0x100);
                // Masking with 0x7ff strips the subtype offset: for ONU 9 in subtype 1, bits 16-31
                // hold 0x809 and the mask returns 9. Type 3 carries no connection, so its
                // connection id is set to -1.
                int onu = (newIfIndex[1] >>> 16) % 0x10000;
                ((CPN4Epon)neCpn).setOnuNo(onu & 0x7ff);
                ((CPN4Epon)neCpn).setConnId(-1);
                neCpn.setType(3);
            }
            else if (subtype == 2)
            {
                neCpn = new CPN4Epon();
                neCpn.setRack((newIfIndex[0] >>> 24) % 0x10);
                neCpn.setShelf((newIfIndex[0] >>> 16) % 0x100);
                neCpn.setSlot((newIfIndex[0] >>> 8) % 0x100);
                neCpn.setPort(newIfIndex[0] % 0x100);
                int onu = (newIfIndex[1] >>> 16) % 0x10000;
                ((CPN4Epon)neCpn).setOnuNo(onu & 0x7ff);
                ((CPN4Epon)neCpn).setConnId((newIfIndex[1] >>> 8) % 0x100);
                neCpn.setType(4);
            }
            else if (subtype == 3)
            {
                neCpn = new CPN4Epon();
                neCpn.setRack((newIfIndex[0] >>> 24) % 0x10);
                neCpn.setShelf((newIfIndex[0] >>> 16) % 0x100);
                neCpn.setSlot((newIfIndex[0] >>> 8) % 0x100);
                neCpn.setPort(newIfIndex[0] % 0x100);
                int onu = (newIfIndex[1] >>> 16) % 0x10000;
                ((CPN4Epon)neCpn).setOnuNo(onu & 0x7ff);
                ((CPN4Epon)neCpn).setConnId((newIfIndex[1] >>> 8) % 0x100);
                neCpn.setType(7);
            }
            else if (subtype == 4)
            {
                neCpn = new CPN4Epon();
                neCpn.setRack((newIfIndex[0] >>> 24) % 0x10);
                neCpn.setShelf((newIfIndex[0] >>> 16) % 0x100);
                neCpn.setSlot((newIfIndex[0] >>> 8) % 0x100);
                neCpn.setPort(newIfIndex[0] % 0x100);
                int onu = (newIfIndex[1] >>> 16) % 0x10000;
                ((CPN4Epon)neCpn).setOnuNo(onu & 0x7ff);
                ((CPN4Epon)neCpn).setConnId((newIfIndex[1] >>> 8) % 0x100);
                neCpn.setType(8);
            }
            else if (subtype == 5)
            {
                neCpn = new CPN4OnuUni();
                neCpn.setRack((newIfIndex[0] >>> 24) % 0x10);
                neCpn.setShelf((newIfIndex[0] >>> 16) % 0x100);
                neCpn.setSlot((newIfIndex[0] >>> 8) % 0x100);
                neCpn.setPort(newIfIndex[0] % 0x100);
                int onu = (newIfIndex[1] >>> 16) % 0x10000;
                ((CPN4OnuUni)neCpn).setOnuNo(onu & 0x7ff);
                ((CPN4OnuUni)neCpn).setOnuSlot((newIfIndex[1] >>> 8) % 0x100);
                ((CPN4OnuUni)neCpn).setOnuUni(newIfIndex[1] % 0x100);
                neCpn.setType(9);
            }
            else if (subtype == 6)
            {
                // Only the low byte of element 1 holds the PVC number; the encoder's 0x30000000
                // prefix is what selects subtype 6 here.
                neCpn = new CPN4Pvc();
                neCpn.setRack((newIfIndex[0] >>> 24) % 0x10);
                neCpn.setShelf((newIfIndex[0] >>> 16) % 0x100);
                neCpn.setSlot((newIfIndex[0] >>> 8) % 0x100);
                neCpn.setPort(newIfIndex[0] % 0x100);
                ((CPN4Pvc)neCpn).setPvcNo(newIfIndex[1] % 0x100);
                neCpn.setType(2);
            }
            else if (subtype == 8)
            {
                neCpn = new CPN4Vlan();
                neCpn.setRack((newIfIndex[0] >>> 24) % 0x10);
                neCpn.setShelf((newIfIndex[0] >>> 16) % 0x100);
                neCpn.setSlot((newIfIndex[0] >>> 8) % 0x100);
                neCpn.setPort(newIfIndex[0] % 0x100);
                // The low 24 bits hold svlan * 0x1000 + cvlan; for example, svlan 100 and cvlan
                // 200 give 0x640C8, which splits back into 100 and 200.
                int vlan = newIfIndex[1] % 0x1000000;
                ((CPN4Vlan)neCpn).setSvlan(vlan >>> 12);
                ((CPN4Vlan)neCpn).setCvlan(vlan & 0x0fff);
                neCpn.setType(10);
            }
        }

        // The decoded NE CPN goes through the same mode-1 conversion the encoder used, turning it
        // back into a GUI CPN.
        CPNConvertor cpnConvertor = getCPNConvertor(CommonUtil.getSnmpNodeByMoi(neMoi).getMoc());
        CPN guiCpn = cpnConvertor.neToGui(neMoi, neCpn, 1);

        return guiCpn;

    }

    /**
     * Variant that converts with mode 3 and raises the NE port by one before packing the older
     * type-1 layout. For example, shelf 0, slot 2 and converted port 0 give 0x10020100. Any
     * converted type other than 1 returns -1.
     */
    public static int getIfIndexFromCEEAGuiCpn(String neMoi, CPN guicpn)
    {
        int ifIndex = -1;
        guicpn = (CPN)guicpn.clone();
        CPNConvertor cpnConvertor = getCPNConvertor(UnianUtil.getSnmpNodeByMoi(neMoi).getMoc());

        CPN neLogicCpn = cpnConvertor.guiToNe(neMoi, guicpn, 3);

        // The increment applies to the converted CPN, not the caller's, which was cloned
        // beforehand.
        neLogicCpn.setPort(neLogicCpn.getPort() + 1);

        if (neLogicCpn.getType() == 1)
        {
            ifIndex = 0x10000000 + neLogicCpn.getShelf() * 0x1000000 + neLogicCpn.getSlot()
                * 0x10000 + neLogicCpn.getPort() * 0x100;
        }

        return ifIndex;
    }

    /**
     * 按照ros800定义的GPONOLT的ifindex格式返回整数对应的字符串<br>
     * 共32位，<br>
     * 高4位为1<br>
     * 其后依次为框号（4位）、槽号（8位）、OLT号（8位）<br>
     * 低8位为0<br>
     * 
     * @param shelfNo
     *            机框号
     * @param slotNo
     *            槽号
     * @param oltNo
     *            激活端口号（OLT号）
     * @return
     */
    public static String getOltIndexLikeRosTypeOne(int shelfNo, int slotNo, int oltNo)
    {
        // The masks keep each field inside its bits, so oversized inputs are truncated rather than
        // carried. For example, shelf 1, slot 3 and OLT 2 give 0x11030200, returned as the decimal
        // string "285409792".
        long index = 0x1 << 28;
        index += (shelfNo & 0xF) << 24;
        index += (slotNo & 0xFF) << 16;
        index += (oltNo & 0xFF) << 8;
        return String.valueOf(index);
    }

    /**
     * 按照ros800定义的GPONONU的ifindex格式返回整数对应的字符串<br>
     * 32位<br>
     * 高4位 3<br>
     * 其后依次为 GPON框号（4位）、GPON槽号（5位）、GPONOLT口（3位）、ONU号（8位）<br>
     * 低8位为0<br>
     * 
     * @param oltNo
     *            激活端口号<br>
     * @param onuNo
     *            ONU号<br>
     */
    public static String getOnuIndexLikeRosTypeThree(int shelfNo, int slotNo, int oltNo,
        int onuNo)
    {

        // Slot and OLT share one byte as slot * 8 + OLT, the same packing getIfIndexByCpn uses for
        // type 3. For example, shelf 1, slot 3, OLT 2 and ONU 9 give 0x311A0900, returned in
        // decimal.
        long index = 0x3 << 28;
        index += (shelfNo & 0xF) << 24;
        index += (slotNo & 0x1F) << 19;
        index += (oltNo & 0x7) << 16;
        index += (onuNo & 0xFF) << 8;
        return String.valueOf(index);
    }

    /**
     * 由ifIndex返回Logical Cpn
     * 
     * @param ifIndex
     *            ifindex
     * @return 逻辑CPN
     */
    public static CPN getLogicCpnFromIfIndex(int ifIndex)
    {
        // Inverse of getIfIndexByCpn for the older layout. Rack is always 0 because that layout
        // has no rack field, and a top nibble of 0, 5 or 7 to 15 returns null.
        CPN logicCpn = null;

        int type = ifIndex >>> 28;

        if (type == 1)// 卡接口类型
        {
            logicCpn = new CPN();
            logicCpn.setRack(0);
            logicCpn.setShelf((ifIndex >>> 24) % 0x10);
            logicCpn.setSlot((ifIndex >>> 16) % 0x100);
            logicCpn.setPort((ifIndex >>> 8) % 0x100);
            logicCpn.setType(1);
        }
        else if (type == 2)// PVC
        {
            logicCpn = new CPN4Pvc();
            logicCpn.setRack(0);
            logicCpn.setShelf((ifIndex >>> 24) % 0x10);
            logicCpn.setSlot((ifIndex >>> 16) % 0x100);
            logicCpn.setPort((ifIndex >>> 8) % 0x100);
            ((CPN4Pvc)logicCpn).setPvcNo(ifIndex % 0x100);
            logicCpn.setType(2);

        }
        else if (type == 3)// ONU
        {
            logicCpn = new CPN4Epon();
            logicCpn.setRack(0);
            logicCpn.setShelf((ifIndex >>> 24) % 0x10);

            // Splits the shared byte back: for 0x312A0900 it is 42, so the slot is 42 >>> 3 = 5
            // and the port 42 & 7 = 2, with ONU 9 from the next byte.
            int slotolt = (ifIndex >>> 16) % 0x100;

            logicCpn.setSlot(slotolt >>> 3);
            logicCpn.setPort(slotolt & 0x7);
            ((CPN4Epon)logicCpn).setOnuNo((ifIndex >>> 8) % 0x100);
            ((CPN4Epon)logicCpn).setConnId(-1);
            logicCpn.setType(3);
        }
        else if (type == 4)// ONU PORT
        {
            logicCpn = new CPN4Epon();

            logicCpn.setRack(0);
            logicCpn.setShelf((ifIndex >>> 24) % 0x10);

            int slotolt = (ifIndex >>> 16) % 0x100;

            logicCpn.setSlot(slotolt >>> 3);
            logicCpn.setPort(slotolt & 0x7);
            ((CPN4Epon)logicCpn).setOnuNo((ifIndex >>> 8) % 0x100);

            int connId = (ifIndex) % 0x100;

            // connId不小于128时表示类型7的端口，端口号减去128
            if (connId >= 128)
            {
                ((CPN4Epon)logicCpn).setType(7);
                ((CPN4Epon)logicCpn).setConnId(connId - 128);
            }
            else
            {
                ((CPN4Epon)logicCpn).setType(4);
                ((CPN4Epon)logicCpn).setConnId(connId);
            }

        }
        else if (type == 6) // 网元虚拟端口
        {
            logicCpn = new CPN4Pvc();
            logicCpn.setRack(0);
            logicCpn.setShelf((ifIndex >>> 24) % 0x10);
            logicCpn.setSlot((ifIndex >>> 16) % 0x100);
            logicCpn.setPort((ifIndex >>> 8) % 0x100);
            ((CPN4Pvc)logicCpn).setPvcNo(ifIndex % 0x100);
            logicCpn.setType(6);
        }

        return logicCpn;
    }

    /**
     * 由ifIndex返回GUI Cpn,
     * 
     * @param neMoi
     *            网元moi
     * @param ifIndex
     *            ifindex
     * @return GUI CPN
     */
    public static CPN getGuiCpnFromIfIndex(String neMoi, int ifIndex)
    {
        // For New-IAP elements, only type-1 card indexes are decoded, using the rack-based field
        // order of getIfIndexFromGuiCpn's New-IAP branch; any other prefix returns null. Other
        // elements decode through getLogicCpnFromIfIndex and convertor mode 4.
        SnmpNode snmpNode = CommonUtil.getSnmpNodeByMoi(neMoi);
        CPNConvertor cpnConvertor = getCPNConvertor(snmpNode.getMoc());
        CPN retcpn = null;

        if (CommonSHUtil.isNewIapVersion(snmpNode))
        {
            int type = ifIndex >>> 28;

            if (type == 1)// 卡接口类型
            {
                CPN neCpn = new CPN();
                neCpn.setRack((ifIndex >>> 24) % 0x10);
                neCpn.setShelf((ifIndex >>> 16) % 0x100);
                neCpn.setSlot((ifIndex >>> 8) % 0x100);
                neCpn.setPort(ifIndex % 0x100);
                neCpn.setType(1);
                retcpn = cpnConvertor.neToGui(neMoi, neCpn, 1);
            }

        }
        else
        {

            CPN logicCpn = UnianSvrUtil.getLogicCpnFromIfIndex(ifIndex);

            // 调用CPNConvertor模块将逻辑CPN转换为GUI CPN
            retcpn = cpnConvertor.neToGui(neMoi, logicCpn, 4);
        }
        return retcpn;
    }

    /**
     * 由ifIndex返回GUI Cpn,使用指定类路径的CPNConvertor进行AutoCheck中的转换
     * 
     * @param neMoi
     *            网元moi
     * @param ifIndex
     *            ifindex
     * @return GUI CPN
     */
    public static CPN getGuiCpnFromIfIndexForAutoCheck(String neMoi, int ifIndex, String neType,
        String cpnConvertorClassPath)
    {
        // Same as the non-New-IAP branch of getGuiCpnFromIfIndex, but with the caller-named
        // convertor class; load or conversion failures are logged and give null.
        CPN logicCpn = UnianSvrUtil.getLogicCpnFromIfIndex(ifIndex);
        CPNConvertor cpnConvertor = null;
        CPN retcpn = null;

        try
        {
            cpnConvertor = getCPNConvertor4Autocheck(neType, cpnConvertorClassPath);
            retcpn = cpnConvertor.neToGui(neMoi, logicCpn, 4);
        }
        catch (Exception e)
        {
            logger.error("Exception: ", e);
        }

        return retcpn;
    }

    /**
     * 由ifIndex返回板件类型
     * 
     * @param ifIndex
     *            ifindex
     * @return 板件类型
     */
    public static int getCardTypeFromIfIndex(int ifIndex)
    {
        // Division by 0x10000000 equals the top nibble for non-negative values; for example,
        // 0x312A0900 gives 3. An ifIndex with bit 31 set is negative as an int and gives a
        // non-positive quotient.
        int type = ifIndex / 0x10000000;

        return type;
    }

    /**
     * 从SnmpTarget中得到错误代码
     * 
     * @param target
     *            SnmpTarget
     * @return 错误代码
     */
    public static int getSnmpErrorCode(MibOperations mibOps, SnmpTarget target)
    {
        // Error code 22, which the log text names as a request timeout, returns before any lookup.
        // It gives 4000000, the same value getSnmpErrorCode4Ros returns when the agent reports
        // nothing.
        if (target.getErrorCode() == 22)
        {
            logger.error("target.getErrorCode() == ErrorMessages.REQ_TIMEDOUT : "
                + target.getErrorString());
            return 4000000;
        }

        // The element is looked up by host and community, so community-qualified keys are tried
        // too. Elements whose moc MDUUtil.isMapNe accepts decode their errors through MDUUtil; all
        // others go through a follow-up SNMP get.
        SnmpNode snmpNode = getSnmpNodeByIpAddress(target.getTargetHost(), target.getCommunity());
        if (MDUUtil.isMapNe(snmpNode.getMoc()))
        {
            return MDUUtil.getSnmpErrorCode(target);
        }

        return getSnmpErrorCode4Ros(mibOps, target);
    }

    /**
     * 从ROS机型的SnmpTarget中得到错误代码
     * 
     * @param target
     *            SnmpTarget
     * @return 错误代码
     */
    private static int getSnmpErrorCode4Ros(MibOperations mibOps, SnmpTarget target)
    {
        // Issues a fresh get on the caller's target, replacing its OID list, for instance 0 of the
        // object mibOps resolves from the name shown. A missing or null reply and an agent value
        // of 0 both give 4000000. Any other value is offset by 60100000, so agent code 7 becomes
        // 60100007.
        int errorCode = 4000000;

        SnmpVar rtnVars[] = null;
        target.setObjectIDList(null);
        target.addObjectID(mibOps.getSnmpOID("zxAnSnmpSetCmdErrCode").toString() + ".0");

        rtnVars = target.snmpGetVariables();

        if (rtnVars == null || rtnVars.length == 0 || rtnVars[0] instanceof SnmpNull)
        {
            logger.error("rtnVars == null  Error : " + target.getErrorString());
            return errorCode;
        }

        errorCode = ((SnmpInt)rtnVars[0]).intValue();

        if (errorCode == 0)
        {
            return 4000000;
        }
        return (errorCode + 60100000);
    }

    /**
     * 从SnmpTarget中得到详细错误描述
     * 
     * @param target
     *            SnmpTarget
     * @return 错误描述
     */
    public static String getSnmpErrorCodeDetail(MibOperations mibOps, SnmpTarget target)
    {
        // Returns the empty string for the timeout code and for elements that MDUUtil.isMapNe
        // rejects; only elements it accepts get a description from MDUUtil.
        String errorDetail = "";
        if (target.getErrorCode() == 22)
        {
            logger.error("target.getErrorCode() == ErrorMessages.REQ_TIMEDOUT : "
                + target.getErrorString());
            return errorDetail;
        }

        // 以下为map网元返回错误细节的代码
        SnmpNode snmpNode = getSnmpNodeByIpAddress(target.getTargetHost(), target.getCommunity());
        if (MDUUtil.isMapNe(snmpNode.getMoc()))
        {
            return MDUUtil.getSnmpErrorCodeDetailDesc(target);
        }

        return errorDetail;
    }

    public static boolean fastSnmpPing(SnmpNode snmpNode)
    {
        // Sends one GET for OID 1.1.0 on a new target and treats any non-null reply as reachable.
        // The target's resources are released before the result is returned, whether or not a
        // reply came.
        SnmpTarget snmpTarget = new SnmpTarget();
        String version = snmpNode.getSnmpVersion();
        int ver = convertSnmpVersion2Int(version);

        // 针对map网元设置快速发现时的超时时间和重传次数为5秒和0次。
        if (MDUUtil.isMapNe(snmpNode.getMoc()))
        {
            snmpTarget.setTimeout(5);
            snmpTarget.setRetries(0);
        }
        else
        {
            snmpTarget.setTimeout(CommonUtil.getSnmpTimeoutBySnmpNode(snmpNode));
            snmpTarget.setRetries(CommonUtil.getSnmpRetriesBySnmpNode(snmpNode));
        }
        snmpTarget.setAttemptPartial(true);

        snmpTarget.setTargetHost(snmpNode.getIpAddress());
        snmpTarget.setCommunity(snmpNode.getSnmpCommunity());
        // Snmp Object ID: .1.1.0
        snmpTarget.setSnmpOID(new SnmpOID("1.1.0"));
        snmpTarget.setTargetPort(snmpNode.getSnmpPort());
        snmpTarget.setSnmpVersion(ver);

        if (ver == 3)
        {
            // For v3, only the user name from the node's v3 properties is set, as the principal.
            snmpTarget.setPrincipal(snmpNode.getV3Prop().getUserName());
        }

        String rtnStr = snmpTarget.snmpGet();

        snmpTarget.releaseResources();

        return rtnStr != null;
    }

    /**
     * Maps the stored version text to SNMP message version numbers: "v2c" gives 1, "v3" gives 3,
     * and anything else, null included, gives 0 as for v1.
     */
    private static int convertSnmpVersion2Int(String version)
    {
        int ver;
        if ("v2c".equals(version))
        {
            ver = 1;
        }
        else if ("v3".equals(version))
        {
            ver = 3;
        }
        else
        {
            ver = 0;
        }
        return ver;
    }

    // 非调试模式下通过端口服务获取端口列表，调试模式下使用测试桩
    public static Vector getPortList(String moistr, CPN cpn)
    {
        // Outside debug mode, the port service is created through CpnServiceFactory from the class
        // name and asked for the element's service ports. The Vector created first is replaced by
        // the service's result. In debug mode the loop runs once and returns a stub list holding
        // only Integer 1.
        if (!TestDebug.isDebug())
        {
            CpnServiceApi cpnimp = CpnServiceFactory.factory("com.talletia.ums.an.pon.ros.roscommon.conf.uniconf.svr.svrbase.IsPortServiceImpl");
            Vector portlist = new Vector();
            portlist = cpnimp.getServicePort(CommonUtil.getSnmpNodeByMoi(moistr), cpn);
            return portlist;
        }
        else
        {
            Vector portlist = new Vector();
            for (int i = 1; i < 2; i++)
            {
                portlist.add(new Integer(i));
            }
            return portlist;
        }

    }

    // 根据端口列表得到各端口对应的ifindex列表
    public static Vector getIfindexList(String moistr, Vector portlist, CPN cpn)
    {
        // Turns each port id into a decimal-string ifIndex through getIfIndexFromGuiCpn: it
        // becomes the connection id for type 4 and the port for type 1. Type 3 ignores the id and
        // adds the ONU's own index once per list entry. Other CPN types add nothing. Elements are
        // read through toString and parseInt, so Integer or numeric-string entries both work.
        Vector ifindexlist = new Vector();
        for (int i = 0; i < portlist.size(); i++)
        {
            int portid = Integer.parseInt(portlist.get(i).toString());
            if (cpn.getType() == 4)
            {
                CPN mcpn = (CPN4Epon)cpn.clone();
                ((CPN4Epon)mcpn).setConnId(portid);
                int ifindex = UnianSvrUtil.getIfIndexFromGuiCpn(moistr, mcpn);
                ifindexlist.addElement(String.valueOf(ifindex));
            }
            if (cpn.getType() == 3)
            {
                CPN mcpn = (CPN4Epon)cpn.clone();
                ((CPN4Epon)mcpn).setConnId(-1);
                int ifindex = UnianSvrUtil.getIfIndexFromGuiCpn(moistr, mcpn);
                ifindexlist.addElement(String.valueOf(ifindex));
            }

            if (cpn.getType() == 1)
            {
                CPN mcpn = (CPN)cpn.clone();
                mcpn.setPort(portid);
                int ifindex = UnianSvrUtil.getIfIndexFromGuiCpn(moistr, mcpn);
                ifindexlist.addElement(String.valueOf(ifindex));
            }
        }

        return ifindexlist;
    }

    /**
     * Opens a target configured from the node, asks for the card's PVC type and releases the
     * target; the CPN is cloned so the conversion inside works on a copy. Returns -1 when the card
     * type cannot be read, otherwise a code from the private getPvcType.
     */
    public static int getPvcType(SnmpNode node, CPN cpn)
    {
        int pvcType = -1;
        SnmpTarget target = new SnmpTarget();
        CommonUtil.customizeSnmpTarget(target, node);
        pvcType = getPvcTypeByCPN(target, node, (CPN)cpn.clone());
        target.releaseResources();
        return pvcType;
    }

    /**
     * In coexist mode the encoded PVC number is one above the GUI number, so GUI PVC 0 is encoded
     * as PVC 1; getGuiCpnFromIfIndex with a pvcType subtracts the one again. The increment is made
     * on a clone.
     */
    public static int getIfIndexFromGuiCpn(String moi, CPN guiCpn, int pvcType)
    {
        if (guiCpn instanceof CPN4Pvc && isCardSupportPvcCoexist(pvcType))
        {
            int pvcId = ((CPN4Pvc)guiCpn).getPvcNo();
            CPN clonedCPN = (CPN)guiCpn.clone();
            ((CPN4Pvc)clonedCPN).setPvcNo(pvcId + 1);
            return UnianSvrUtil.getIfIndexFromGuiCpn(moi, clonedCPN);
        }
        else
        {
            return UnianSvrUtil.getIfIndexFromGuiCpn(moi, guiCpn);
        }
    }

    /**
     * Same one-up PVC shift as the single-int overload, applied before the New-IAP encoding.
     */
    public static int[] getIfIndexFromGuiCpn4NewIap(String moi, CPN guiCpn, int pvcType)
    {
        if (guiCpn instanceof CPN4Pvc && isCardSupportPvcCoexist(pvcType))
        {
            int pvcId = ((CPN4Pvc)guiCpn).getPvcNo();
            CPN clonedCPN = (CPN)guiCpn.clone();
            ((CPN4Pvc)clonedCPN).setPvcNo(pvcId + 1);
            return UnianSvrUtil.getIfIndexFromGuiCpn4NewIap(moi, clonedCPN);
        }
        else
        {
            return UnianSvrUtil.getIfIndexFromGuiCpn4NewIap(moi, guiCpn);
        }
    }

    /**
     * Undoes the encoding shift on the decoded GUI CPN in place, so PVC 1 in the ifIndex comes
     * back as GUI PVC 0.
     */
    public static CPN getGuiCpnFromIfIndex(String moi, int ifindex, int pvcType)
    {
        CPN guiCpn = UnianSvrUtil.getGuiCpnFromIfIndex(moi, ifindex);
        if (guiCpn instanceof CPN4Pvc && isCardSupportPvcCoexist(pvcType))
        {
            int pvcId = ((CPN4Pvc)guiCpn).getPvcNo();
            ((CPN4Pvc)guiCpn).setPvcNo(pvcId - 1);
        }
        return guiCpn;
    }

    public static boolean isCardSupportPvcCoexist(SnmpNode snmpNode, CPN guiCPN)
    {
        int pvcType = getPvcType(snmpNode, guiCPN);
        return isCardSupportPvcCoexist(pvcType);
    }

    /**
     * Codes 4 and 5 are the coexist variants listed in the comment above the private getPvcType;
     * every other code, including -1 and 0, reports no coexist support.
     */
    public static boolean isCardSupportPvcCoexist(int pvcType)
    {
        switch(pvcType)
        {
            case 4:
            case 5:
                return true;
            case 1:
            case 2:
            case 3:
            default:
                return false;
        }
    }

    /**
     * In coexist mode the GUI PVC range is fixed at 0 to 8, which the one-up shift stores as 1 to
     * 9. Otherwise the bounds come from UniFrameworkUtil for the element's moc.
     */
    public static int getMinGuiPvcNo(boolean isSupportPvcCoexist, SnmpNode snmpNode, CPN guiCPN)
    {
        if (isSupportPvcCoexist)
        {
            return 0;
        }
        else
        {
            return UniFrameworkUtil.getMinGuiPvcNo(snmpNode.getMoc());
        }
    }

    /**
     * Upper end of the same range; the coexist value 8 pairs with the minimum of 0 above.
     */
    public static int getMaxGuiPvcNo(boolean isSupportPvcCoexist, SnmpNode snmpNode, CPN guiCPN)
    {
        if (isSupportPvcCoexist)
        {
            return 8;
        }
        else
        {
            return UniFrameworkUtil.getMaxGuiPvcNo(snmpNode.getMoc());
        }

    }

    /**
     * Each call runs the SNMP queries of getPvcType. A caller needing both bounds can query once
     * through isCardSupportPvcCoexist and pass the flag to the boolean overloads.
     */
    public static int getMinGuiPvcNo(SnmpNode snmpNode, CPN guiCPN)
    {
        boolean isSupportPvcCoexist = UnianSvrUtil.isCardSupportPvcCoexist(snmpNode, guiCPN);
        return getMinGuiPvcNo(isSupportPvcCoexist, snmpNode, guiCPN);
    }

    public static int getMaxGuiPvcNo(SnmpNode snmpNode, CPN guiCPN)
    {
        boolean isSupportPvcCoexist = UnianSvrUtil.isCardSupportPvcCoexist(snmpNode, guiCPN);
        return getMaxGuiPvcNo(isSupportPvcCoexist, snmpNode, guiCPN);
    }

    /**
     * Gives 0 for coexist cards and 1 otherwise. getPvcOffsetForPortList below returns the
     * opposite pair, except for the customized NE type.
     */
    public static int getPvcOffsetForNeToGui(int pvcType)
    {
        if (isCardSupportPvcCoexist(pvcType))
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    /**
     * The customization check runs first, so for that NE type the offset is 1 even on a card
     * without coexist support.
     */
    public static int getPvcOffsetForPortList(int pvcType, String neType)
    {
        if (CommonShCpnUtil.isCpnCustomized() && neType.equals("MSAG5200V3"))
        {
            // 定制化的MSAG5200V3网元偏移固定为1
            return 1;
        }
        else
        {
            // 支持PVC共存时偏移为1，否则为0
            if (UnianSvrUtil.isCardSupportPvcCoexist(pvcType))
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }

    }

    /**
     * Converts the GUI CPN with the element's convertor, then reads the card type from the column
     * indexed by rack.shelf.slot. A missing reply, a null value or any exception gives -1. A card
     * type read successfully is mapped through getPvcType(target, cardType), which may issue one
     * more get on the same target.
     */
    private static int getPvcTypeByCPN(SnmpTarget target, SnmpNode node, CPN guiCPN)
    {

        CPNConvertor cpnConvertor = CPNConvertorFactory.factory(node);
        // 得到NeCPN
        CPN neCpn = cpnConvertor.guiToNe(node.getOid(), guiCPN);

        int pvcType = -1;
        try
        {
            target.setObjectIDList(null);
            // cardType
            target.addObjectID(".1.3.6.1.4.1.3902.1015.2.1.1.3.1.2." + neCpn.getRack() + "."
                + neCpn.getShelf() + "." + neCpn.getSlot());
            SnmpVar rtnVars[] = target.snmpGetVariables();

            if (rtnVars == null || rtnVars.length == 0 || rtnVars[0] instanceof SnmpNull)
            {
                return pvcType;
            }
            else
            {
                int cardType = ((SnmpInt)rtnVars[0]).intValue();
                pvcType = getPvcType(target, cardType);
                return pvcType;
            }
        }
        catch (Exception ex)
        {
        }
        return pvcType;
    }

    // 0:other ,1:no ,2:vdslptm,3:shdsl efm,4:vdslptm,pvc coexist,5:shdsl efm,pvc coexist
    private static int getPvcType(SnmpTarget target, int cardType)
    {
        if (UniFrameworkUtil.isCardBelongToServiceType(cardType, 19))
        {
            return 1;
        }
        else if (UniFrameworkUtil.isCardBelongToServiceType(cardType, 6))
        {
            if (UnianSvrUtil.isCompatibleCoexist(target, 2))
            {
                return 5;
            }
            else
            {
                return 3;
            }
        }
        else if (UniFrameworkUtil.isCardBelongToServiceType(cardType, 5)
            || UniFrameworkUtil.isCardBelongToServiceType(cardType, 30))
        {
            if (UnianSvrUtil.isCompatibleCoexist(target, 1))
            {
                return 4;
            }
            else
            {
                return 2;
            }
        }
        return 0;
    }

    // positionForCompCplusPvcCoexist 1:adsl,2:shdsl
    public static boolean isCompatibleCoexist(SnmpTarget target, int position)
    {
        // Reads one scalar bitmap with the caller's target, replacing its OID list. No reply, a
        // null value or a non-zero error code gives false; otherwise the bit at position is tested
        // with BitMap's own numbering.
        target.setObjectIDList(null);
        target.addObjectID(".1.3.6.1.4.1.3902.1015.5.2.50.0"); // 得到Pvc兼容共存能力的bitmap
        SnmpVar rtnVars = target.snmpGetVariable();
        if (rtnVars == null || rtnVars instanceof SnmpNull || target.getErrorCode() != 0)
        {
            return false;
        }
        BitMap bmCompatible = new BitMap(((SnmpString)rtnVars).toString());
        return bmCompatible.getBitAt(position) == 1;
    }

    // 下面两个方法用于判断端口是否可以承载PTM或EFM数据路径。
    public static boolean isVdslPtmDataPath(SnmpNode snmpNode, CPN4Pvc guiCPN4Pvc, int pvcType)
    {
        // For code 2 the answer comes from the port itself: the clone is relabelled as type 1 so
        // getIfIndexFromGuiCpn yields the card-interface index rather than a PVC index, and the
        // result is true when AtomicIUtil reports no ATM data path. For code 4 only GUI PVC 0
        // qualifies; other codes return false.
        switch(pvcType)
        {
            case 2:
                CPN clonedCpn = (CPN)guiCPN4Pvc.clone();
                clonedCpn.setType(1);
                int ifIndex = UnianSvrUtil.getIfIndexFromGuiCpn(snmpNode.getOid(), clonedCpn);
                return !AtomicIUtil.isAtmDataPath(snmpNode, ifIndex);
            case 4:
                return guiCPN4Pvc.getPvcNo() == 0;
            case 1:
            case 3:
            case 5:
            default:
                return false;
        }
    }

    public static boolean isShdslEfmDataPath(SnmpNode snmpNode, CPN4Pvc guiCPN4Pvc, int pvcType)
    {
        // Mirrors isVdslPtmDataPath: code 3 asks AtomicIUtil whether the port is in EFM mode, code
        // 5 accepts only GUI PVC 0, and other codes return false.
        switch(pvcType)
        {
            case 3:
                CPN clonedCpn = (CPN)guiCPN4Pvc.clone();
                clonedCpn.setType(1);
                int ifIndex = UnianSvrUtil.getIfIndexFromGuiCpn(snmpNode.getOid(), clonedCpn);
                return AtomicIUtil.isEfmPortMode(snmpNode, ifIndex);
            case 5:
                return guiCPN4Pvc.getPvcNo() == 0;
            case 1:
            case 2:
            case 4:
            default:
                return false;
        }
    }

    /**
     * 得到外层函数使用的第1个数据路径的ifindex<br>
     * 事先得到要执行的循环的CPN的范围，然后再用此方法得到此范围中的最小Cpn的ifindex用于后续循环<br>
     * 
     * @param cpn
     * @param moi
     * @return
     */
    public static int getIfIndex0(CPN cpn, String moi)
    {
        // Sets the lower end of each field the caller will loop over: connection 1 for type 4,
        // connection -1 for type 3, the moc's minimum GUI port for type 1, and both the minimum
        // port and minimum PVC for types 2 and 6. Other types are encoded unchanged. The PVC case
        // uses the pvcType overload, so in coexist mode a minimum GUI PVC 0 is encoded as 1.
        CPN cpnn = (CPN)cpn.clone();
        int type = cpn.getType();
        if (type == 4)
        {
            CPN4Epon tempCpn = (CPN4Epon)cpnn.clone();
            tempCpn.setConnId(1);
            return UnianSvrUtil.getIfIndexFromGuiCpn(moi, tempCpn);
        }
        else if (type == 3)
        {
            CPN4Epon tempCpn = (CPN4Epon)cpnn.clone();
            tempCpn.setConnId(-1);
            return UnianSvrUtil.getIfIndexFromGuiCpn(moi, tempCpn);
        }
        else if (type == 1)
        {
            String neType = CommonUtil.getSnmpNodeByMoi(moi).getMoc();
            int minPortNo = UniFrameworkUtil.getMinGuiPortNo(neType);
            cpnn.setPort(minPortNo);
        }
        else if (type == 2 || type == 6)
        {
            SnmpNode ne = CommonUtil.getSnmpNodeByMoi(moi);
            // The PVC type is read once for the caller's CPN, and that single result decides both
            // the minimum PVC and the encoding shift.
            int pvcType = UnianSvrUtil.getPvcType(ne, cpn);
            CPN4Pvc startGuiCpn = (CPN4Pvc)cpnn.clone();
            startGuiCpn.setPvcNo(UnianSvrUtil.getMinGuiPvcNo(UnianSvrUtil.isCardSupportPvcCoexist(
                pvcType), ne, cpn));
            startGuiCpn.setPort(UniFrameworkUtil.getMinGuiPortNo(ne.getMoc()));

            return UnianSvrUtil.getIfIndexFromGuiCpn(moi, startGuiCpn, pvcType);
        }
        return UnianSvrUtil.getIfIndexFromGuiCpn(moi, cpnn);
    }

    public static int[] getIfIndex0ForNewIap(CPN cpn, String moi)
    {
        // Same start-of-range choice as getIfIndex0, with the result in the two-int New-IAP form.
        CPN cpnn = (CPN)cpn.clone();
        int type = cpn.getType();
        if (type == 4)
        {
            ((CPN4Epon)cpnn).setConnId(1);
        }
        else if (type == 3)
        {
            ((CPN4Epon)cpnn).setConnId(-1);
        }
        else if (type == 1)
        {
            String neType = CommonUtil.getSnmpNodeByMoi(moi).getMoc();
            int minPortNo = UniFrameworkUtil.getMinGuiPortNo(neType);
            cpnn.setPort(minPortNo);
        }
        else if (type == 2 || type == 6)
        {
            SnmpNode ne = CommonUtil.getSnmpNodeByMoi(moi);
            int pvcType = UnianSvrUtil.getPvcType(ne, cpn);
            CPN4Pvc startGuiCpn = (CPN4Pvc)cpnn.clone();
            startGuiCpn.setPvcNo(UnianSvrUtil.getMinGuiPvcNo(UnianSvrUtil.isCardSupportPvcCoexist(
                pvcType), ne, cpn));
            startGuiCpn.setPort(UniFrameworkUtil.getMinGuiPortNo(ne.getMoc()));

            return UnianSvrUtil.getIfIndexFromGuiCpn4NewIap(moi, startGuiCpn, pvcType);
        }
        return UnianSvrUtil.getIfIndexFromGuiCpn4NewIap(moi, cpnn);
    }

    // 按指定的单元类型解析端口列表BitMap，兼容原来的BitMap和新的定义
    public static Vector getPortList(int zxType, BitMap bmPortList)
    {
        // Each unit holds, in byte 0, its length including a four-byte header; byte 1 is its type,
        // byte 2 the OLT number and byte 3 the ONU number, followed by bitmap bytes. Here zxType,
        // not the type byte, decides how units are read. Types 1 and 241 read only the first unit
        // and return flat port numbers. Types 2 and 6 return a ZxGponPortList per unit with oltNo,
        // and type 4 also sets onuNo. Any other zxType returns null.
        byte[] bb = bmPortList.getBitMapBytes();

        // A buffer of zero or one byte gives an empty list for every zxType, including those that
        // would otherwise return null.
        if (bb.length <= 1)
        {
            return new Vector();
        }
        else if (zxType == 1 || zxType == 241)
        {// 兼容原来的方法 zxPotsPortBitList.0.0.0 zxGE-EthPortBitList.0.0.0

            int unit1Size = bb[0] & 0xff;

            if (unit1Size == 0)
            {
                return new Vector();
            }

            // Only the first unit is used: its four header bytes are skipped, and bytes after its
            // declared length are ignored.
            byte[] bytes = new byte[unit1Size - 4];
            for (int i = 4; i < unit1Size; i++)
            {
                bytes[i - 4] = bb[i];
            }
            BitMap bm = new BitMap(bytes);

            return new Vector(getPorts(bm));

        }
        else if (zxType == 2 || zxType == 6)// ATM端口包含6(网元虚端口)
        {// ATM portbitlist

            Vector v = new Vector();

            int unitSize = bb[0] & 0xff;
            int start = 0;
            int lastUnitSize = 0;
            // The loop stops when the next unit would run past the buffer or has no bitmap bytes
            // (length 4 or less), so a truncated tail unit is dropped rather than read. With
            // main's 15 bytes, units start at 0, 5 and 10.
            while (unitSize + start <= bb.length && start < bb.length && unitSize > 4)
            {
                ZxGponPortList portInfo = new ZxGponPortList();
                // For these types the ONU byte is not read; only the OLT number and the bitmap are
                // kept.
                portInfo.oltNo = bb[2 + start] & 0xff;

                byte[] bytes = new byte[unitSize - 4];
                for (int i = 4; i < unitSize; i++)
                {
                    bytes[i - 4] = bb[i + start];
                }
                BitMap bm = new BitMap(bytes);

                portInfo.porlist = new Vector(getPorts(bm));
                v.add(portInfo);

                // Stops once the unit ends at or beyond the buffer end, before bb[start] would be
                // read out of range.
                if (unitSize + start >= bb.length)
                {
                    break;
                }
                lastUnitSize = unitSize;
                start += lastUnitSize;
                unitSize = bb[0 + start] & 0xff;
            }
            return v;
        }
        else if (zxType == 4)
        {// C220 Epon pots or Gpon port

            // Same unit walk as the type 2 branch; the only difference is the extra onuNo read
            // from each unit's fourth byte.
            Vector v = new Vector();

            int unitSize = bb[0] & 0xff;

            int start = 0;
            int lastUnitSize = 0;
            while (unitSize + start <= bb.length && start < bb.length && unitSize > 4)
            {
                ZxGponPortList portInfo = new ZxGponPortList();
                portInfo.oltNo = bb[2 + start] & 0xff;
                portInfo.onuNo = bb[3 + start] & 0xff;

                byte[] bytes = new byte[unitSize - 4];
                for (int i = 4; i < unitSize; i++)
                {
                    bytes[i - 4] = bb[i + start];
                }
                BitMap bm = new BitMap(bytes);

                portInfo.porlist = new Vector(getPorts(bm));
                v.add(portInfo);

                if (unitSize + start >= bb.length)
                {
                    break;
                }
                lastUnitSize = unitSize;
                start += lastUnitSize;
                unitSize = bb[0 + start] & 0xff;
            }

            return v;
        }
        else
        {
            return null;
        }
    }

    /**
     * 从bitmap中得到所有bit位值为1的位的起始位置值集合
     * 
     * @param bm that make up the BitMap
     * @return
     */
    private static ArrayList getPorts(BitMap bm)
    {
        // Returns the 1-based positions of set bits in ascending order, as Integers; for example,
        // a bitmap with bits 3 and 5 set gives [3, 5]. The array is sized from getNumOfOne, which
        // must match the set bits getBitAt finds over getBitMapLen positions.
        Integer ports[] = new Integer[bm.getNumOfOne()];
        int l = bm.getBitMapLen();
        int j = 0;
        for (int i = 0; i < l; i++)
        {
            if (bm.getBitAt(i + 1) == 1)
            {
                ports[j] = new Integer(i + 1);
                j++;
            }
        }
        return new ArrayList(Arrays.asList(ports));
    }

    /**
     * The older non-CPN layout puts the type in the top byte and the value below it; for example,
     * type 242 with value 10 gives 0xF200000A. Long literals keep the result positive although bit
     * 31 is set. Types other than 241 to 244 give -1.
     */
    public static long getIfIndexFromNonCpn(NonCPNId cpn)
    {
        long ifIndex = -1;

        if (cpn.getType() == 241)
        {
            ifIndex = 0xf1000000L + cpn.getValue();
        }
        else if (cpn.getType() == 242)
        {
            ifIndex = 0xf2000000L + cpn.getValue();
        }
        else if (cpn.getType() == 243)
        {
            ifIndex = 0xf3000000L + cpn.getValue();
        }
        else if (cpn.getType() == 244)
        {
            ifIndex = 0xf4000000L + cpn.getValue();
        }

        return ifIndex;
    }

    public static NonCPNId getNonCpnFromIfIndex(long ifIndex)
    {
        NonCPNId id = new NonCPNId();
        long type = ifIndex >>> 28;

        // A top nibble of 0xF means the value is below 2^32, so ifIndex >>> 24 is already a single
        // byte. Only the low 16 bits are kept as the value, so values above 0xFFFF do not survive
        // a round trip. Any other input returns the NonCPNId as constructed.
        if (type == 0xf)
        {
            long subtype = ifIndex >>> 24;

            if (subtype == 0xf1)
            {
                // The int cast applies before the mask; either order keeps the same low 16 bits.
                id.setValue((int)ifIndex & 0xffff);
                id.setType(0xf1); // 48bit port
            }
            else if (subtype == 0xf2)
            {
                id.setValue((int)ifIndex & 0xffff);
                id.setType(0xf2); // SNI port
            }
            else if (subtype == 0xf3)
            {
                id.setValue((int)ifIndex & 0xffff);
                id.setType(0xf3); // E1 Pots Port
            }
            else if (subtype == 0xf4)
            {
                id.setValue((int)ifIndex & 0xffff);
                id.setType(0xf4); // E&M Port
            }
        }

        return id;
    }

    public static long getIfIndexFromNonCpn4NewIap(NonCPNId cpn)
    {
        long newIfIndex = -1;

        // New-IAP non-CPN layout: 0x2 in the top nibble, the subtype in bits 24-27 and the value
        // below. Types 5 and 6 encode subtypes 5 and 6, which read back as 245 and 246.
        long tmpValue = 2 * 0x10000000;

        // For example, type 243 with value 7 gives 0x23000007; types outside the six listed give
        // -1.
        if (cpn.getType() == 241)
        {
            newIfIndex = tmpValue + 1 * 0x1000000 + cpn.getValue();
        }
        else if (cpn.getType() == 242)
        {
            newIfIndex = tmpValue + 2 * 0x1000000 + cpn.getValue();
        }
        else if (cpn.getType() == 243)
        {
            newIfIndex = tmpValue + 3 * 0x1000000 + cpn.getValue();
        }
        else if (cpn.getType() == 244)
        {
            newIfIndex = tmpValue + 4 * 0x1000000 + cpn.getValue();
        }
        else if (cpn.getType() == 5)
        {
            newIfIndex = tmpValue + 5 * 0x1000000 + cpn.getValue();
        }
        else if (cpn.getType() == 6)
        {
            newIfIndex = tmpValue + 6 * 0x1000000 + cpn.getValue();
        }
        return newIfIndex;
    }

    /**
     * 根据new iap的ifindex得到NonCPNId对象
     * 
     * @param newIfIndex
     * @return NonCPNId对象
     */
    public static NonCPNId getNonCpnFromIfIndex4NewIap(long newIfIndex)
    {
        // Reverses getIfIndexFromNonCpn4NewIap by taking the subtype from bits 24-27 and mapping 1
        // to 6 onto 241 to 246. The value is set whenever the top nibble is 2, even for a subtype
        // outside 1 to 6, in which case the type stays as constructed.
        NonCPNId id = new NonCPNId();
        long type = newIfIndex >>> 28;

        if (type == 2)
        {
            id.setValue((int)newIfIndex & 0xffff);
            long subtype = (newIfIndex >>> 24) % 0x10;

            if (subtype == 1)
            {
                id.setType(241); // 48bit port
            }
            else if (subtype == 2)
            {
                id.setType(242); // SNI port
            }
            else if (subtype == 3)
            {
                id.setType(243); // E1 Pots Port
            }
            else if (subtype == 4)
            {
                id.setType(244); // E&M Port
            }
            else if (subtype == 5)
            {
                id.setType(245); // ethernet Port
            }
            else if (subtype == 6)
            {
                id.setType(246); // ethernet trunk Port
            }
        }
        return id;
    }

    /**
     * 根据网元标识获取数据库表 SnmpNode的数据
     */
    private static SnmpNode getSnmpNodeByMoiFromDB(String Oid)
    {
        // 初始化变量
        SnmpNode snmpNode = null;
        // Debug-mode lookup that copies selected columns of the first SnmpNode row whose OID
        // matches into a new SnmpNode. No row or no connection gives null. An SQLException is
        // logged, and whatever was built so far is returned. Once a connection was obtained, it is
        // closed in the finally block.
        Connection conn = CommonUtil.getDBConnection();
        ResultSet rs;
        PreparedStatement stmt = null;
        if (conn == null)
        {
            logger.error("Get db connect failed!");
            return null;
        }

        try
        {
            String sql = "select * from " + "SnmpNode" + " where " + "OID" + "=?";
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Oid);
            rs = stmt.executeQuery();

            if (rs.next())
            {
                snmpNode = new SnmpNode();
                snmpNode.setOid(Oid);
                snmpNode.setIpAddress(rs.getString("IPADDRESS"));
                snmpNode.setMoc(rs.getString("MOC"));
                snmpNode.setSnmpCommunity(rs.getString("SNMPCOMMUNITY"));
                snmpNode.setSnmpPort(rs.getInt("SNMPPORT"));
                snmpNode.setSnmpWriteCommunity(rs.getString("SNMPWRITECOMMUNITY"));
                snmpNode.setSnmpVersion(rs.getString("SNMPVERSION"));
            }
            return snmpNode;
        }
        catch (SQLException ex)
        {
            logger.error("SQL Exception", ex);
        }
        finally
        {
            try
            {
                conn.close();
            }
            catch (SQLException ex1)
            {
            }
        }

        return snmpNode;
    }

    /**
     * 根据网元标识moi获取网元的SnmpNode
     * 
     * @param moi
     *            网元标识
     * @return 根据moi获取的SnmpNode
     */

    public static SnmpNode getSnmpNodeByMoi(String moi)
    {
        // In debug mode, a moi starting with the prefix checked below is read from the database
        // and any other moi gets a mock node; otherwise the SnmpNode service is asked by name. If
        // the service finds nothing and getNetypeServerbyMoi reports the one NE type checked, a
        // loader class is instantiated reflectively to fetch the node. A node of the customized
        // moc has its communities rewritten in place. Exceptions on the service path are
        // swallowed, leaving the result as it stood.
        SnmpNode snmpNode = null;
        if (TestDebug.isDebug()) // testing
        {
            if (moi.indexOf("TIME") == 0)
            {
                snmpNode = getSnmpNodeByMoiFromDB(moi);
            }
            else
            {
                String ipaddress = "";
                ipaddress = moi.substring(moi.lastIndexOf("=") + 1, moi.length());
                snmpNode = mockSnmpNode(ipaddress);
            }
        }
        else
        {

            try
            {
                snmpNode = ServiceAccess.getSnmpNodeServerService().getByName(moi);
                if (snmpNode == null)
                {
                    /*
                     * 未找到时，C200v1.0网元通过反射加载的实现类获取SnmpNode
                     */
                    String netype = getNetypeServerbyMoi(moi);
                    if (netype != null && netype.equals("C200v1.0"))
                    {
                        try
                        {
                            String className = "com.talletia.ums.an.pon.ros.roscommon.pub.util.GetSnmpNodebyMoi";
                            Class cc = Class.forName(className);
                            GetSnmpNodebyMoiI impl = (GetSnmpNodebyMoiI)cc.newInstance();
                            snmpNode = impl.GetServerSnmpNodebyMoi(netype, moi);
                            logger.info("Get snmpNode of NEC220 is:" + snmpNode.toString());
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
                else
                {
                    // 定制化的MSAG5200网元
                    if (snmpNode.getMoc().equals("MSAG5200"))
                    {
                        customizeSnmpTarget4Msag5200(snmpNode);
                        logger.info("Get snmpNode of MSAG5200 is:" + snmpNode.toString());
                    }
                }
            }

            catch (Exception ee)
            {
            }
        }
        return snmpNode;
    }

    /**
     * 得到网元类型
     * 
     * @param moi
     * @return
     */
    public static String getNetypeServerbyMoi(String moi)
    {
        // Reads the root of the resource tree under a default filter and returns its moc; the moi
        // appears only in log text. Every failure, including a service lookup that leaves service
        // null, ends in null through the outer catch.
        try
        {
            ResourceTreeFilter filter = new ResourceTreeFilter();
            ResourcePPUClientService service = null;
            try
            {
                service = (ResourcePPUClientService)FrameServiceAccess.lookup(ResourcePPUClientService.ROLE);
            }
            catch (ServiceNotFoundException ex)
            {

            }
            IResourceTreeModel topoModel = service.getTreeModel(filter);
            ResourceData topoData = topoModel.getTreeRoot();
            logger.info("topoData is:" + topoData);
            if (topoData != null)
            {
                String netypeStr = topoData.getMoc();
                logger.info("Get netype by MOI is:" + moi + ",NeType is:" + netypeStr);
                return netypeStr;
            }
            else
            {
                logger.error("Get netype server by MOI null:" + moi);
                return null;
            }
        }
        catch (Exception ex)
        {
            logger.error("Get netype server by MOI error:" + moi);
            return null;
        }

    }

    /**
     * Adds the fixed marker "SU3" to both the read and write communities: before the first '@'
     * when there is one, at the end otherwise. For example, "pub@2" becomes "pubSU3@2" and "pub"
     * becomes "pubSU3". Each call adds the marker again, so it must run only once per node.
     */
    private static void customizeSnmpTarget4Msag5200(SnmpNode snmpNode)
    {
        String community = null;
        String writeCommunity = null;
        String s = snmpNode.getSnmpCommunity();
        int index = s.indexOf("@");
        if (index >= 0)
        {
            community = s.substring(0, index) + "SU3" + s.substring(index);
        }
        else
        {
            community = s + "SU3";
        }

        s = snmpNode.getSnmpWriteCommunity();
        index = s.indexOf("@");
        if (index >= 0)
        {
            writeCommunity = s.substring(0, index) + "SU3" + s.substring(index);
        }
        else
        {
            writeCommunity = s + "SU3";
        }

        snmpNode.setSnmpCommunity(community);
        snmpNode.setSnmpWriteCommunity(writeCommunity);
    }

    /**
     * 根据ipaddress模拟一snmpNode，用于测试
     * 
     * @param ipaddress
     * @return
     */
    private static SnmpNode mockSnmpNode(String ipaddress)
    {
        // Only the moc comes from UniNeMock; the community, write community and version are fixed
        // values.
        SnmpNode snmpNode = new SnmpNode();
        snmpNode.setSnmpCommunity("public");
        // The mock network elements carry lab addresses: the agent asked in their place is set by
        // an.uni.mockne.address and an.uni.mockne.snmpport, this machine unless set.
        snmpNode.setSnmpPort(Integer.getInteger("an.uni.mockne.snmpport", 161).intValue());
        snmpNode.setSnmpWriteCommunity("public");
        snmpNode.setSnmpVersion("v2c");
        snmpNode.setIpAddress(System.getProperty("an.uni.mockne.address", "127.0.0.1"));
        snmpNode.setMoc(UniNeMock.neType);
        return snmpNode;
    }

    /**
     * 根据网元IP获得网元的Snmp属性 ipAddress => SnmpNode
     * 
     * @param ipAddress
     *            ip
     * @return SnmpNode
     */
    public static SnmpNode getSnmpNodeByIpAddress(String ipAddress)
    {
        return CommonUtil.getSnmpNodeByIpAddress(ipAddress);
    }

    /**
     * 根据IP地址从数据库获取网元MOI
     * 
     * @param ip
     */
    public static String getMoiServerbyIpaddr(String ip)
    {
        // Returns the Oid of the last SnmpNode row with the given IP, logging each time another
        // row shows the IP is not unique. No row, no connection or an SQLException gives null, and
        // freeDB releases the connection and statement on the way out.
        String retMoi = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs;
        String executeQuery = null;
        try
        {
            // 1. Get ResultSet
            conn = CommonUtil.getDBConnection();
            if (conn == null)
            {
                logger.error("Get db connection failed!");
                return null;
            }
            executeQuery = "select " + "Oid" + " from " + "SnmpNode"
                + " where " + "IpAddress" + " = " + "?";
            stmt = conn.prepareStatement(executeQuery);
            stmt.setString(1, ip);
            rs = stmt.executeQuery();

            // 2. Get Server Name
            while (rs.next())
            {
                if (retMoi != null)
                {
                    logger.error("Get Moi server by Ipaddress is not unique:" + ip + "moi:"
                        + retMoi);
                }
                retMoi = rs.getString("Oid");
            }
            if (retMoi != null)
            {
                return retMoi;
            }
            else
            {
                logger.error("Get Moi server by Ipaddress error:" + ip);
                return null;
            }
        }
        catch (SQLException ex)
        {
            logger.error("dbGetRelatedChildRes SQLException : ", ex);
            return null;
        }
        finally
        {
            EmsDbUtil.freeDB(conn, stmt); // 释放资源
        }
    }

    /**
     * 根据网元IP和community获得网元的Snmp属性
     * 
     * @param ipAddress
     * @return 网元的Snmp属性
     */
    public static SnmpNode getSnmpNodeByIpAddress(String ipAddress, String neCommunity)
    {
        // In debug mode this builds a stub node with fixed SNMP settings, whose Oid is looked up
        // through UnianUtil; it keeps "SnmpNode" when that lookup throws. Outside debug mode, a
        // community such as "pub@1_2_3_4_5" (text, '@', a number, then four '_'-separated numbers)
        // makes ip@community the first key tried, with the plain IP as fallback. Any other
        // community tries the plain IP first, then ip@community.
        SnmpNode snmpNode = null;

        if (TestDebug.isDebug()) // testing
        {

            String moi = "SnmpNode";
            try
            {
                if (neCommunity.indexOf("@") != -1)
                {
                    moi = UnianUtil.getMoiServerbyIpaddr(ipAddress + "@" + neCommunity);
                }
                else
                {
                    moi = UnianUtil.getMoiServerbyIpaddr(ipAddress);
                }
            }
            catch (Exception ex)
            {
                logger.error("Get moi exception:", ex);
            }
            snmpNode = new SnmpNode();
            snmpNode.setName("SnmpNode");
            snmpNode.setSnmpCommunity("public");
            snmpNode.setSnmpPort(161);
            snmpNode.setSnmpWriteCommunity("public");
            snmpNode.setSnmpVersion("v2c");
            snmpNode.setOid(moi);
            snmpNode.setIpAddress(ipAddress);
        }
        else
        {
            // 如果是多框网元，先根据ipaddress@neCommunity获取snmpNode，若没有获取，再只根据ipaddress获取一次
            if (neCommunity != null && neCommunity.matches(".+@\\d+(_\\d+){4}"))
            {
                // 如果neCommunity的格式为 xxx@xxx_x_x_x_x，则有可能是多框C220
                snmpNode = CommonUtil.getSnmpNodeByIpAddress(ipAddress + "@" + neCommunity);
                if (snmpNode == null)
                {
                    snmpNode = CommonUtil.getSnmpNodeByIpAddress(ipAddress);
                }
            }
            else
            {
                // 非多框网元，先根据ipaddress获取一次
                snmpNode = CommonUtil.getSnmpNodeByIpAddress(ipAddress);
                if (snmpNode == null)
                {
                    snmpNode = CommonUtil.getSnmpNodeByIpAddress(ipAddress + "@" + neCommunity);
                }
            }
        }
        return snmpNode;
    }

    // 遍历BitMap中的各单元，按每个单元的类型解析端口列表
    public static Vector getPortList(BitMap bmPortList)
    {

        // Unlike getPortList(int, BitMap), each unit's own type byte decides how it is read. Types
        // 1 and 241 add their ports as plain Integers, types 2, 6 and 4 add ZxGponPortList
        // entries, and other types are skipped but still stepped over. The result can therefore
        // hold Integer and ZxGponPortList elements side by side.
        byte[] bb = bmPortList.getBitMapBytes();

        if (bb.length <= 1)
        {
            return new Vector();
        }

        Vector v = new Vector();
        int start = 0;
        int zxType;
        int lastUnitSize = 0;
        // Seeded with 5 so the first loop check only needs a buffer of five bytes; a buffer of two
        // to four bytes fails it and returns an empty list. The real length is read inside the
        // loop.
        int unitSize = 5;

        while (unitSize + start <= bb.length && start < bb.length && unitSize > 4)
        {
            unitSize = bb[0 + start] & 0xff;
            zxType = bb[1 + start] & 0xff;

            if (zxType == 1 || zxType == 241)
            {// 兼容原来的方法 zxPotsPortBitList.0.0.0 zxGE-EthPortBitList.0.0.0

                byte[] bytes = new byte[unitSize - 4];
                for (int i = 4; i < unitSize; i++)
                {
                    bytes[i - 4] = bb[i + start];
                }
                BitMap bm = new BitMap(bytes);

                ArrayList port = getPorts(bm);

                for (int i = 0; i < port.size(); i++)
                {
                    v.add(port.get(i));
                }

            }
            else if (zxType == 2 || zxType == 6)
            {// ATM portbitlist

                ZxGponPortList portInfo = new ZxGponPortList();
                portInfo.oltNo = bb[2 + start] & 0xff;

                byte[] bytes = new byte[unitSize - 4];
                for (int i = 4; i < unitSize; i++)
                {
                    bytes[i - 4] = bb[i + start];
                }
                BitMap bm = new BitMap(bytes);

                portInfo.porlist = new Vector(getPorts(bm));
                v.add(portInfo);
            }
            else if (zxType == 4)
            {// GPON Port

                ZxGponPortList portInfo = new ZxGponPortList();
                portInfo.oltNo = bb[2 + start] & 0xff;
                portInfo.onuNo = bb[3 + start] & 0xff;

                byte[] bytes = new byte[unitSize - 4];
                for (int i = 4; i < unitSize; i++)
                {
                    bytes[i - 4] = bb[i + start];
                }
                BitMap bm = new BitMap(bytes);

                portInfo.porlist = new Vector(getPorts(bm));
                v.add(portInfo);
            }

            if (unitSize + start >= bb.length)
            {
                break;
            }
            lastUnitSize = unitSize;
            start += lastUnitSize;
            // The next unit's length is read here so the loop condition can reject an overrunning
            // or header-only unit before it is parsed.
            unitSize = bb[0 + start] & 0xff;

        }
        return v;
    }

    /**
     * 将6字节的MAC地址转换为每字节2位的大写十六进制字符串
     * 
     * @param snmpStr
     * @return String
     */
    public static String getMacAddress4NeToEms(SnmpString snmpStr)
    {
        // Masking with 0xff keeps negative bytes from widening to eight hex digits, and
        // setLengthTwo pads single digits; for example, bytes 0x00, 0x16 and 0xD3 start the string
        // "0016D3". Input of any length other than six gives the empty string.
        byte bytes[] = snmpStr.toBytes();
        String mac = "";
        if (bytes.length == 6)
        {
            for (int i = 0; i < 6; i++)
            {
                mac += setLengthTwo(Integer.toHexString(bytes[i] & 0xff).toUpperCase());
            }
        }
        return mac;
    }

    /**
     * 将12位十六进制字符串形式的MAC地址转换为6字节的SnmpString
     * 
     * @param mac
     *            0016D39FFFFF 这种形式的mac地址
     * @return SnmpString
     */
    public static SnmpString getMacAddress4EmsToNe(String mac)
    {
        // Any length other than 12 gives null, and a pair that is not hex makes parseInt throw
        // NumberFormatException. Pairs above 7F wrap in the byte cast; for example, "FF" is 255
        // and is stored as byte -1, which has the same bits.
        byte[] bytes = new byte[6];
        if (mac.length() != 12)
        {
            return null;
        }
        else
        {
            for (int i = 0; i < 6; i++)
            {
                String hexString = mac.substring(2 * i, 2 + 2 * i);

                bytes[i] = (byte)Integer.parseInt(hexString, 16);
            }
            return new SnmpString(bytes);
        }
    }

    /**
     * 长度为1的字符串前补0，补足为2个字符
     * 
     * @param str
     * @return 2个编码长度的字符
     */
    public static String setLengthTwo(String str)
    {
        // Only one-character input is padded; empty and longer strings come back unchanged.
        String strResult = str;
        if (str.length() == 1)
        {
            strResult = "0" + str;
        }
        return strResult;

    }

    /**
     * 判断索引是否在某一范围内
     * 
     * @param currIndex
     *            当前索引
     * @param lowerIndex
     *            最小索引
     * @param upperIndex
     *            最大索引
     * @return 在范围内则为true
     */
    public static boolean isIndexInRange(String currIndex, String lowerIndex, String upperIndex)
    {
        // The check is per component, not lexicographic: over their shared length, each component
        // of currIndex must be at least lowerIndex's and at most upperIndex's, both ends
        // inclusive. For example, "1.5" against "1.3" and "2.4" fails because 5 exceeds 4, though
        // it would sort between them. Components beyond the shorter index are ignored, and an
        // empty index gives false.
        long[] currIndexOid = UnianSvrUtil.indexToLongArray(currIndex);
        long[] lowerIndexOid = UnianSvrUtil.indexToLongArray(lowerIndex);
        long[] upperIndexOid = UnianSvrUtil.indexToLongArray(upperIndex);

        return UnianSvrUtil.camparebyIndexLong(currIndexOid, lowerIndexOid)
            && UnianSvrUtil.camparebyIndexLong(upperIndexOid, currIndexOid);
    }

    private static long[] indexToLongArray(String index)
    {
        StringTokenizer st = new StringTokenizer(index, ".");
        long[] rtnArr = new long[st.countTokens()];
        for (int i = 0; i < rtnArr.length; i++)
        {
            // Each dot-separated token must be a decimal number, or Long.valueOf throws
            // NumberFormatException; StringTokenizer skips empty tokens between adjacent dots.
            rtnArr[i] = Long.valueOf((String)st.nextElement());
        }
        return rtnArr;
    }

    /**
     * 如果arrIndex1的各级索引均大于等于arrIndex2的对应级索引，返回TRUE，Support long
     */
    private static boolean camparebyIndexLong(long[] arrIndex1, long[] arrIndex2)
    {
        // 如果可比较长度为0，直接返回FALSE
        long length = UnianSvrUtil.getLengthForIndexLong(arrIndex1, arrIndex2);

        if (length == 0)
        {
            return false;
        }
        else
        {
            // 先比较前length个整型数的大小
            for (int i = 0; i < length; i++)
            {
                // 此i级索引中如果arrIndex1的值小于arrIndex2则返回false
                if (arrIndex1[i] < arrIndex2[i])
                {
                    return false;
                }

            }

            return true;
        }
    }

    /**
     * 返回两个数组中较短的长度作为两个数组的可比较长度的值.
     */
    private static long getLengthForIndexLong(long[] arrIndex1, long[] arrIndex2)
    {
        int length;
        if (arrIndex1.length < arrIndex2.length)
        {
            length = arrIndex1.length;
        }
        else
        {
            length = arrIndex2.length;
        }

        return length;
    }

    /**
     * To check whether the NE's moc is in OLT list
     * 
     * @param neNode
     *            getNode by MOI
     * @return is OLTNe
     */
    public static boolean isPonOltNe(SnmpNode neNode)
    {
        // Loads the OLT moc definitions on first use, then compares the element's moc with each
        // definition id for an exact, case-sensitive match.
        if (mocDefines == null || mocDefines.length <= 0)
        {
            initPonOltMocDefinitions();
        }

        boolean isPonOltNe = false;
        for (int i = 0; i < mocDefines.length; i++)
            if (neNode.getMoc().equals(mocDefines[i].getId()))
            {
                isPonOltNe = true;
                break;
            }

        return isPonOltNe;
    }

    /**
     * Init moc ids for PON OLT Ne
     */
    private static void initPonOltMocDefinitions()
    {
        // Asks the resource server service for the definitions under the key "an_pon_olt" with the
        // single moc "ne", replacing the cached array.
        ResourcePPUServerService service = (ResourcePPUServerService)FrameServiceAccess.lookup(ResourcePPUServerService.ROLE);
        String[] moc = new String[1];
        moc[0] = "ne";
        mocDefines = service.getDefinition("an_pon_olt", moc);
    }
}
