/*
 * Builds composite string keys and string attribute maps used when synchronising network resources
 * such as NEs, cards, ports, ONUs, MFDs and service flows. Keys join an object id with CPN
 * coordinates and further identifiers using one shared separator, and they nest: a card key is a
 * prefix of a port key, while ONU, ONU UNI port and service-flow keys extend the port key. The
 * attribute-map builders write required fields as strings and add optional ones only when the
 * entity reports them as set. Other helpers build or fill an EquipmentHolder for an ONU and
 * trigger ONU UNI port synchronisation.
 */
package com.talletia.ums.an.commonsh.api.atomic.util;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.an.commonsh.cpn.CPN4OnuUni;
import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Card;
import com.talletia.ums.an.commonsh.entity.atomic.resource.EquipmentHolder;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Mfd;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Ne;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Onu;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Port;
import com.talletia.ums.an.commonsh.entity.atomic.resource.ServiceFlow;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ResSyncUtil {
    /**
     * Shared static logger; only syncOnuUniPorts writes to it.
     */
    private static Logger logger = ZXLogger.getLogger(ResSyncUtil.class.getName());

    // separator between the parts of a map key
    private static final String MAP_KEY_SEPARATER = "&@$&";

    /**
     * Joins oid, rack, shelf, slot and port in that order, with the separator between each part;
     * for oid "n1" and CPN 1/1/3/2 the result is n1, 1, 1, 3 and 2 joined by four separators. The
     * other CPN-based keys start with this string, so changing its layout changes all of them.
     */
    public static String getPortKey(String oid, CPN cpn)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(oid).append(MAP_KEY_SEPARATER)
        .append(cpn.getRack()).append(MAP_KEY_SEPARATER)
        .append(cpn.getShelf()).append(MAP_KEY_SEPARATER)
        .append(cpn.getSlot()).append(MAP_KEY_SEPARATER)
        .append(cpn.getPort());
        return sb.toString();
    }

    /**
     * Appends the ONU number, ONU slot and UNI number to the port key; the cpn must be a
     * CPN4OnuUni, otherwise the casts throw ClassCastException.
     */
    public static String getOnuUniPortKey(String oid, CPN cpn) {
        StringBuffer sb = new StringBuffer();
        sb.append(getPortKey(oid, cpn)).append(MAP_KEY_SEPARATER)
        .append(((CPN4OnuUni)cpn).getOnuNo()).append(MAP_KEY_SEPARATER)
        .append(((CPN4OnuUni)cpn).getOnuSlot()).append(MAP_KEY_SEPARATER)
        .append(((CPN4OnuUni)cpn).getOnuUni());
        return sb.toString();
    }

    /**
     * @return 生成map的key值
     */
    public static String getOnuKey(String oid, CPN4Epon cpn) {
        // Extends the port key with the ONU number only; the CPN4Epon is passed to getPortKey as a
        // plain CPN.
        StringBuffer sb = new StringBuffer();
        sb.append(getPortKey(oid, cpn)).append(MAP_KEY_SEPARATER)
        .append(cpn.getOnuNo());
        return sb.toString();
    }

    /**
     * @return 生成map的key值
     */
    public static String getMfdKey(String oid, String mfdName) {
        // Unlike the CPN-based keys, an MFD is identified only by its name under the object id.
        StringBuffer sb = new StringBuffer();
        sb.append(oid).append(MAP_KEY_SEPARATER).append(mfdName);
        return sb.toString();
    }

    /**
     * Stops at the slot, so it equals a port key with the trailing separator and port removed.
     */
    public static String getCardKey(String oid, CPN guiCPN) {
        StringBuffer sb = new StringBuffer();
        sb.append(oid).append(MAP_KEY_SEPARATER);
        sb.append(guiCPN.getRack()).append(MAP_KEY_SEPARATER);
        sb.append(guiCPN.getShelf()).append(MAP_KEY_SEPARATER);
        sb.append(guiCPN.getSlot());
        return sb.toString();
    }

    /**
     * Required ONU fields are always written, with status and flag values turned into strings by
     * concatenation with an empty string; optional fields are then added by setOnuCanBeEmptyAttr.
     * The key sets of the two steps do not overlap, so nothing is overwritten.
     */
    public static Map<String, String> toOnuAttrMap(Onu onu) {
        Map<String, String> attrMap = new HashMap<String, String>();
        attrMap.put("expectedEquipmentObjectType", onu.getExpectedEquipmentObjectType());
        attrMap.put("userLabel", onu.getUserLabel());
        attrMap.put("adminStatus", onu.getAdminStatus() + "");
        attrMap.put("operStatus", onu.getOperStatus() + "");
        attrMap.put("authMode", onu.getAuthMode() + "");
        attrMap.put("isReportingAlarms", onu.getIsReportingAlarms() + "");
        setOnuCanBeEmptyAttr(onu, attrMap);
        return attrMap;
    }

    /**
     * Card status and protection role are always present as String.valueOf text; the other card
     * fields are added only when flagged as set.
     */
    public static Map<String, String> toCardAttrMap(Card card) {
        Map<String, String> attrMap = new HashMap<String, String>();
        attrMap.put("operStatus", String.valueOf(card.getOperStatus()));
        attrMap.put("adminStatus", String.valueOf(card.getAdminStatus()));
        attrMap.put("protectionRole", String.valueOf(card.getProtectionRole()));
        setCardCanBeEmptyAttr(card, attrMap);
        return attrMap;
    }

    /**
     * Each attribute is written only when its set flag is true, so an absent key means the field
     * was not set, which is different from an empty value.
     */
    private static void setCardCanBeEmptyAttr(Card card, Map<String, String> attrMap) {
        if(card.isExpectedEquipmentObjectTypeSet()) {
            attrMap.put("expectedEquipmentObjectType", card.getExpectedEquipmentObjectType());
        }

        if(card.isInstalledEquipmentObjectTypeSet()) {
            attrMap.put( "installedEquipmentObjectType", card.getInstalledEquipmentObjectType());
        }

        if(card.isInstalledSerialNumberSet()) {
            attrMap.put( "installedSerialNumber", card.getInstalledSerialNumber());
        }

        if(card.isInstalledPartNumberTypeSet()) {
            attrMap.put( "installedPartNumberType", card.getInstalledPartNumberType());
        }

        if(card.isInstalledVersionSet()) {
            attrMap.put( "installedVersion", card.getInstalledVersion());
        }

        if(card.isAsapRefSet()) {
            attrMap.put( "asapRef", String.valueOf(card.getAsapRef()));
        }
    }

    /**
     * Every NE attribute is optional, so this map is empty when none of the three fields is set;
     * manufactureDate is stored through toString.
     */
    public static Map<String, String> toNeAttrMap(Ne ne) {
        Map<String, String> attrMap = new HashMap<String, String>();
        if(ne.isManufactureDateSet()) {
            attrMap.put("manufactureDate", ne.getManufactureDate().toString());
        }
        if(ne.isSoftwareVersionSet()) {
            attrMap.put("softwareVersion", ne.getSoftwareVersion());
        }
        if(ne.isLocationSet()) {
            attrMap.put("location", String.valueOf(ne.getLocation()));
        }
        return attrMap;
    }

    public static Map<String, String> toMfdAttrMap(Mfd mfd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mfdName", mfd.getMfdName());
        return map;
    }

    /**
     * Uplink ports use MIB-style key names for some fields, such as ifLinkUpDownTrapEnable for the
     * alarm-reporting flag, while toOnuUniPortAttrMap stores the same getters under field names,
     * so consumers must read the keys that match the map they receive.
     */
    public static Map<String, String> toUplinkPortAttrMap(Port port) {
        Map<String, String> attrMap = new HashMap<String, String>();
        attrMap.put("ifLinkUpDownTrapEnable", String.valueOf(port.getIsAlarmReporting()));
        attrMap.put("zxAnEtherIfConfDuplexSpeed", String.valueOf(port.getEthAdministrativeSpeedRate()));
        attrMap.put("operStatus", String.valueOf(port.getOperStatus()));
        attrMap.put("adminStatus", String.valueOf(port.getAdminStatus()));
        attrMap.put("zxAnEtherIfActualSpeed", String.valueOf(port.getEthActualSpeedRate()));
        attrMap.put("zxAnEtherIfConfFlowCtrlEnable", String.valueOf(port.getEthPauseControl()));
        if (port.isAsapPointerSet()) {
            attrMap.put("asapPointer", String.valueOf(port.getAsapPointer()));
        }
        return attrMap;
    }

    /**
     * Applies the same set-flag rule as for cards; onuProfile is converted with
     * AtomicUtil.getStringFrom and asapRef is stored as returned.
     */
    private static void setOnuCanBeEmptyAttr(Onu onu, Map<String, String> attrMap) {
        if(onu.isInstalledSerialNumberSet()) {
            attrMap.put("installedSerialNumber", onu.getInstalledSerialNumber());
        }

        if(onu.isPasswordSet()) {
            attrMap.put("password", onu.getPassword());
        }

        if(onu.isInstalledVersionSet()) {
            attrMap.put("installedVersion", onu.getInstalledVersion());
        }

        if(onu.isManufacturerSet()) {
            attrMap.put("manufacturer", onu.getManufacturer());
        }

        if(onu.isAsapRefSet()) {
            attrMap.put("asapRef", onu.getAsapRef());
        }
        if(onu.isOnuProfileSet()) {
            attrMap.put("onuProfile", AtomicUtil.getStringFrom(onu.getOnuProfile()));
        }
    }

    /**
     * Copies ONU details into an existing holder: the installed equipment type becomes the
     * holder's equipment reference, alongside the manufacturer and the alarm-reporting flag.
     */
    public static void setEhSelfInfo(EquipmentHolder eh, Onu onu) {
        eh.setExpectedOrInstalledEqRef(onu.getInstalledEquipmentObjectType());
        // holder type of an ONU
        eh.setHolderType(6);
        eh.setManufacturer(onu.getManufacturer());
        eh.setIsReportingAlarms(onu.getIsReportingAlarms());
    }

    /**
     * Returns a holder carrying only the oid and the ONU CPN; the ONU-specific fields come from
     * setEhSelfInfo, which is a separate call.
     */
    public static EquipmentHolder getEhByOnu(String oid, CPN4Epon onuCpn) {
        EquipmentHolder eh  = new EquipmentHolder();

        eh.setOid(oid);
        eh.setCpn(onuCpn);
        return eh;
    }

    /**
     * Any Exception from obtaining the port management or from the sync itself is logged and
     * swallowed, so callers cannot tell whether the UNI ports were synchronised.
     */
    public static void syncOnuUniPorts(SnmpNode snmpNode, Onu onu) {
        try {
            AtomicImplGetter.getPhysicalPortMgmt(snmpNode).syncOnuUniPorts(new SnmpNodeLocation(snmpNode, onu.getCpn()));
        } catch (Exception e) {
            logger.error("Exception: ", e);
        }
    }

    public static Map<String, String> toPonPortAttrMap(Port port) {
        Map<String, String> attrs = new HashMap<String, String>();
        attrs.put("adminStatus", String.valueOf(port.getAdminStatus()));
        attrs.put("operStatus", String.valueOf(port.getOperStatus()));
        if (port.isAsapPointerSet()) {
            attrs.put("asapPointer", String.valueOf(port.getAsapPointer()));
        }
        return attrs;
    }

    /**
     * Unlike the uplink and PON maps, there is no set-flag check here, so all eight keys are
     * written on every call.
     */
    public static Map<String, String> toOnuUniPortAttrMap(Port port) {
        Map<String, String> attrs = new HashMap<String, String>();
        attrs.put("isAlarmReporting", String.valueOf(port.getIsAlarmReporting()));
        attrs.put("adminStatus", String.valueOf(port.getAdminStatus()));
        attrs.put("ethAutoNegotiation", String.valueOf(port.getEthAutoNegotiation()));
        attrs.put("ethAdministrativeSpeedRate", String.valueOf(port.getEthAdministrativeSpeedRate()));
        attrs.put("ethDuplexMode", String.valueOf(port.getEthDuplexMode()));
        attrs.put("ethActualSpeedRate", String.valueOf(port.getEthActualSpeedRate()));
        attrs.put("ethPauseControl", String.valueOf(port.getEthPauseControl()));
        attrs.put("ethMaximumFrameSize", String.valueOf(port.getEthMaximumFrameSize()));
        return attrs;
    }

    public static Map<String, String> toServiceFlowAttrMap(ServiceFlow serviceFlow) {
        Map<String, String> attrs = new HashMap<String, String>();
        attrs.put("administrativeState", String.valueOf(serviceFlow.getAdministrativeState()));
        return attrs;
    }

    /**
     * Extends the ONU UNI port key with the user VLAN id, so one UNI can hold several flows keyed
     * by VID; for userVid 100 the key ends in the separator followed by 100.
     */
    public static String getServiceFlowKey(String oid, CPN4OnuUni cpn4OnuUni, int userVid) {
        StringBuffer sb = new StringBuffer();
        sb.append(getOnuUniPortKey(oid, cpn4OnuUni)).append(MAP_KEY_SEPARATER).append(userVid);
        return sb.toString();
    }
}
