/*
 * Checks whether a network element really is the device type the system has on record for it. Each
 * check method takes the node's recorded type, asks the device over SNMP for a single object ID,
 * and looks for the expected identifier strings in the reply text. Each method covers its own set
 * of type codes. Results come back as localized text looked up through the shared localize
 * instance under one of four keys: not found, not accessible, types right or types wrong. The
 * class also holds a set of public message prefixes.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.an.uni.framework.common.UnianLocalize;
import com.talletia.ums.an.uni.framework.common.UnianUtil;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.rack.data.CZxDeviceType;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;

public class DslPolicyUtil {

    /**
     * Shared by every method below. Each method returns the text this finds for a result key, not
     * the key itself. The table is loaded from PolicyLog.csv in the directory that UnianUtil
     * resolves from the given path.
     */
    public static UnianLocalize localize = new UnianLocalize(UnianUtil.getDirectory("an-dsl-base/conf/localize/",
        "PolicyLog.csv"));

    /**
     * These prefixes are public and not final, so any class can reassign them at run time, and
     * every later reader sees the new text.
     */
    public static String RES_START_Backup = "S Backup:";

    public static String RES_END_Backup = "E Backup:";

    public static String RES_Failed_Backup = "S Backup failed:";

    public static String RES_START_Save = "S Save:";

    public static String RES_END_Save = "E Save:";

    public static String RES_Failed_Save = "S Save failed:";

    public static String RES_START_Refresh = "S Refresh:";

    public static String RES_END_Refresh = "E Refresh:";

    public static String RES_Failed_Refresh = "E Refresh failed:";

    public static String RES_START_GetHis = "S GetHis:";

    public static String RES_END_GetHis = "E GetHis:";

    public static String RES_Failed_GetHis = "E GetHis failed:";

    public static String RES_START_Versiom = "S DownVer:";

    public static String RES_END_Versiom = "E DownVer:";

    public static String RES_Failed_Versiom = "E DownVer failed:";

    public static String RES_START_SyncConfigData = "S Sync Config Data:";

    public static String RES_END_SyncConfigData = "E Sync Config Data:";

    public static String RES_Failed_SyncConfigData = "E Sync Config Data failed:";

    /**
     * Checks the node's recorded type against the device's reply for the type codes listed below.
     * It returns the NotFindNe text for a null node, the NeNotAccessible text when the get yields
     * null, and otherwise the Right or Wrong text.
     */
    public static String checkMapNeType(SnmpNode node) {
        // This check comes before the try block, so a null node returns the not-found text
        // directly instead of ending in the catch.
        if (node == null) {
            return localize.findLocalString("RES_NotFindNe");
        }
        // This starts true, so a node whose type matches none of the names below is reported as
        // right. Only a matching name without its expected identifier, or a thrown error, sets it
        // to false.
        boolean checkSuc = true;
        try {
            SnmpTarget target = CommonUtil.getCustomizedSnmpTarget(node);
            // Retries and timeout are set on the target before the object ID is added and the get
            // is sent. The timeout value here is 20, while the 9800 and 9000 checks use 10.
            target.setRetries(1);
            target.setTimeout(20);
            // sysObjectID of the device
            target.addObjectID(".1.3.6.1.2.1.1.2.0");
            String result = target.snmpGet();
            // A null reply returns at once with the not-accessible text, which is kept apart from
            // the wrong-type outcome.
            if (result == null) {
                return localize.findLocalString("RES_NeNotAccessible");

            }
            // The recorded type is trimmed and compared, ignoring case, with the name
            // CZxDeviceType gives for each code. A null value throws inside the try and ends as
            // the wrong-type text.
            String neType = node.getMoc();

            // The branches are separate ifs, not else-if, so if two codes give the same name, the
            // later branch decides. Each test uses indexOf, so the reply only has to contain the
            // expected text somewhere. For example, if the type equals getNeName(-89) and the
            // reply holds ".1.3.6.1.4.1.3902.1004.8220.1.1.1", checkSuc stays true.
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(-89))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1004.8220.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }

            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(-102))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1004.9806.2.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }

            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(-103))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1004.9806.3.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            // From here on, the codes follow the same one-name, one-identifier pattern. Each
            // branch overwrites checkSuc only when its own name matches.
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(717))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.9812.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(15000))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.9836.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(718))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.822.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(719))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.821.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(720))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.802.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(721))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.803.2.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(15001))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.803.2.2.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(15003))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.803.2.3.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(15002))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.803.2.4.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(724))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.803.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(722))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.402.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(723))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.9816.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(725))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.809.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(726))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.823.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(728))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.829.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            // This is the last branch. A node that matched no name above or here keeps the initial
            // true.
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(15005))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.822.2.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
        }
        catch (Throwable ee) {
            // Any error from building the target, sending the get or comparing strings is printed
            // and counted as a wrong type, never as not accessible.
            ee.printStackTrace();
            checkSuc = false;
        }
        // Only the Right or Wrong text can be reached from here. The not-found and not-accessible
        // cases have already returned.
        if (checkSuc) {
            return localize.findLocalString("RES_NETypesRight");
        }
        else {
            return localize.findLocalString("RES_NETypesWrong");
        }
    }

    /**
     * Follows the same flow as checkMapNeType for a different set of type codes, with the same
     * timeout value of 20.
     */
    public static String check8000NeType(SnmpNode node) {
        // Here the flag is declared before the null check, unlike in checkMapNeType. The order
        // does not change any result.
        boolean checkSuc = true;
        if (node == null) {
            return localize.findLocalString("RES_NotFindNe");
        }
        try {
            SnmpTarget target = CommonUtil.getCustomizedSnmpTarget(node);
            target.setRetries(1);
            target.setTimeout(20);
            // sysObjectID of the device
            target.addObjectID(".1.3.6.1.2.1.1.2.0");
            String result = target.snmpGet();
            if (result == null) {
                return localize.findLocalString("RES_NeNotAccessible");
            }
            String neType = node.getMoc();
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(126))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1004.2.1.2") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }

            // This type passes on either of two identifiers. The else-if tries the second only
            // when the first is absent, so a reply that contains ".1.3.6.1.4.1.3902.1004.1.1.2"
            // but not ".1.3.6.1.4.1.3902.1004.4.1.1" still sets true.
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(121))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1004.4.1.1") >= 0) {
                    checkSuc = true;
                }
                else if (result.trim().indexOf(".1.3.6.1.4.1.3902.1004.1.1.2") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(122))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1004.1.2.2") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(96))) {
                // Matching is by containment, so the trailing ".0" in this expected text also
                // matches any longer reply that includes it.
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1004.1.3.3.0") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(123))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1004.3.1.2") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
        }
        catch (Throwable ee) {
            // As in checkMapNeType, any thrown error becomes the wrong-type text, not the
            // not-accessible text.
            ee.printStackTrace();
            checkSuc = false;
        }
        if (checkSuc) {
            return localize.findLocalString("RES_NETypesRight");
        }
        else {
            return localize.findLocalString("RES_NETypesWrong");
        }
    }

    /**
     * Checks two type codes the same way, with a timeout value of 10.
     */
    public static String check9800NeType(SnmpNode node) {
        boolean checkSuc = true;
        try {
            // This null check sits inside the try, but it returns before any SNMP work starts, so
            // a null node still gets the not-found text.
            if (node == null) {
                return localize.findLocalString("RES_NotFindNe");
            }
            SnmpTarget target = CommonUtil.getCustomizedSnmpTarget(node);
            target.setRetries(1);
            target.setTimeout(10);
            // sysObjectID of the device
            target.addObjectID(".1.3.6.1.2.1.1.2.0");
            String result = target.snmpGet();
            if (result == null) {
                return localize.findLocalString("RES_NeNotAccessible");
            }
            String neType = node.getMoc();

            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(98))) {
                // The expected text is short, so any reply that includes it passes, including
                // longer OIDs that begin with it.
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1011.9800") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            // This branch is separate from the one above. If both codes gave the same name, this
            // test would decide the result.
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(-81))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1011.9803") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
        }
        catch (Throwable ee) {
            // An error from the target or the get lands here and is reported as the wrong type.
            ee.printStackTrace();
            checkSuc = false;
        }
        if (checkSuc) {
            return localize.findLocalString("RES_NETypesRight");
        }
        else {
            return localize.findLocalString("RES_NETypesWrong");
        }
    }

    /**
     * Checks two more type codes. Code 715 passes when the reply contains either of two strings.
     */
    public static String check9800V3NeType(SnmpNode node) {
        boolean checkSuc = true;
        try {
            if (node == null) {
                return localize.findLocalString("RES_NotFindNe");
            }
            SnmpTarget target = CommonUtil.getCustomizedSnmpTarget(node);
            target.setRetries(1);
            target.setTimeout(10);
            // sysObjectID of the device
            target.addObjectID(".1.3.6.1.2.1.1.2.0");
            String result = target.snmpGet();
            if (result == null) {
                return localize.findLocalString("RES_NeNotAccessible");
            }
            String neType = node.getMoc();

            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(715))) {
                // The two tests are joined with ||, so the second is tried only if the first
                // string is absent. Either match keeps the flag true.
                if ((result.trim().indexOf(".1.3.6.1.4.1.3902.1015.3.1.9800.3.0") >= 0) || (result.trim().indexOf(".1.3.6.1.4.1.3902.3.100") >= 0)) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }

            // Code 716 needs its single identifier. If the name matches and the text is absent,
            // the result becomes the wrong-type text.
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(716))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1015.9803.3.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
        }
        catch (Throwable ee) {
            // As above, a thrown error turns into the wrong-type text.
            ee.printStackTrace();
            checkSuc = false;
        }
        if (checkSuc) {
            return localize.findLocalString("RES_NETypesRight");
        }
        else {
            return localize.findLocalString("RES_NETypesWrong");
        }
    }

    /**
     * Checks five type codes. Several of them accept more than one identifier, and the identifiers
     * are tested in order until one is found.
     */
    public static String check9000NeType(SnmpNode node) {
        boolean checkSuc = true;
        try {
            if (node == null) {
                return localize.findLocalString("RES_NotFindNe");
            }
            SnmpTarget target = CommonUtil.getCustomizedSnmpTarget(node);
            target.setRetries(1);
            target.setTimeout(10);
            // sysObjectID of the device
            target.addObjectID(".1.3.6.1.2.1.1.2.0");
            String result = target.snmpGet();
            if (result == null) {
                return localize.findLocalString("RES_NeNotAccessible");
            }
            String neType = node.getMoc();

            // Code 124 passes on any of three identifiers. The third is the same text that code
            // 120 requires below, so a reply holding ".1.3.6.1.4.1.3902.1008.1.3" satisfies either
            // type.
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(124))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1001.2") >= 0) {
                    checkSuc = true;
                }
                else if (result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.1") >= 0) {
                    checkSuc = true;
                }
                else if (result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.3") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            // If getNeName(120) and getNeName(124) returned the same name, this later branch would
            // overwrite the result of the one above.
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(120))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.3") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }

            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(125))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.2") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            // Code 101 accepts either of two identifiers with different prefixes, checked in the
            // order written.
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(101))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.4") >= 0) {
                    checkSuc = true;
                }
                else if (result.trim().indexOf(".1.3.6.1.4.1.3902.1004.9806.1.1.1") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
            // This is the last branch of the method. A type that matches none of these five names
            // keeps checkSuc true.
            if (neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(-90))) {
                if (result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.5") >= 0) {
                    checkSuc = true;
                }
                else {
                    checkSuc = false;
                }
            }
        }
        catch (Throwable ee) {
            // Failures from building the target, sending the get or reading the node's type all
            // end here as the wrong-type text.
            ee.printStackTrace();
            checkSuc = false;
        }
        // A missing identifier and a thrown error both give the Wrong text, so callers cannot tell
        // them apart from the return value alone.
        if (checkSuc) {
            return localize.findLocalString("RES_NETypesRight");
        }
        else {
            return localize.findLocalString("RES_NETypesWrong");
        }
    }

}
