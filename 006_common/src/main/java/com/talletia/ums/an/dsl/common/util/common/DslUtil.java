/*
 * Static helpers shared by the DSL modules, grouped into four concerns. SnmpNode lookup by moi
 * goes through a debug stub when TestDebug.isDebug() is set, and otherwise through the server or
 * client SnmpNode service. Swing support keeps one shared wait dialog and centers windows.
 * assemblyFIMessage wraps a Msg into an FIMessage with header, target server, log detail and
 * resource DN. Parsers handle community strings in the rack_shelf_slot_pon_onu form and
 * number-list expressions such as "1-5,!3". The only mutable shared state is waitDialog:
 * showWaitDialog creates it, and only hideWaitDialog clears it. parseComplexDigitString validates
 * characters, then relies on stringToVector for set building and sorts the result.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.an.dsl.common.conf.common.portmng.SingleUserInfoMsg;
import com.talletia.ums.an.dsl.common.conf.common.portmng.adsl.SingleAdslPortInfoMsg;
import com.talletia.ums.an.dsl.common.conf.common.portmng.shdsl.SingleShdslPortInfoMsg;
import com.talletia.ums.an.dsl.common.conf.common.portmng.vdsl2.SingleVdsl2PortInfoMsg;
import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeClientService;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeServerService;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.msg.AsynHeader;
import com.talletia.ums.n3common.api.msg.LogHeader;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * <p>
 * Class intro: util class use for dsl
 * </p>
 */
public class DslUtil {
    private static Logger logger = ZXLogger.getLogger(DslUtil.class.getName());
    /**
     * Holds the dialog shown by showWaitDialog; null means none is tracked, and while it is
     * non-null further showWaitDialog calls do nothing.
     */
    public static WaitDialog waitDialog = null;

    /**
     * get snmpNode from server side by node data(moi)
     * @param moi - Node moi
     * @return the object of class SnmpNode
     */
    public static SnmpNode getSnmpNodeByMoi(String moi) {
        // Returns null when the service lookup or query fails, because the catch below swallows
        // every Throwable.
        SnmpNode snmpNode = null;

        // Debug mode never contacts a service; it builds a stub node from the moi text alone.
        if (TestDebug.isDebug()) {
            snmpNode = new SnmpNode();
            // The address is whatever follows the last '=', which matches the moi form built by
            // getNeMoiFromIpAddress.
            snmpNode.setIpAddress(moi.substring(moi.lastIndexOf("=") + 1, moi.length()));
            snmpNode.setOid(moi);
            snmpNode.setSnmpCommunity("public");

            // A few fixed addresses get fixed moc strings with the "public" write community; any
            // other address falls into the last branch with a different moc and write community.
            if (snmpNode.getIpAddress().equalsIgnoreCase("10.61.94.33")) {
                snmpNode.setMoc("ZXDSL8210-8220v1.x");
                snmpNode.setSnmpWriteCommunity("public");
            } else if (snmpNode.getIpAddress().equalsIgnoreCase("10.61.94.35")) {
                snmpNode.setMoc("ZXDSL8220");
                snmpNode.setSnmpWriteCommunity("public");
            } else if (snmpNode.getIpAddress().equalsIgnoreCase("10.61.90.64")) {
                snmpNode.setMoc("ZXDSL9806H");
                snmpNode.setSnmpWriteCommunity("public");
            } else if (snmpNode.getIpAddress().equalsIgnoreCase("10.61.90.65")) {
                snmpNode.setMoc("ZXDSL9812");
                snmpNode.setSnmpWriteCommunity("public");
            } else if (snmpNode.getIpAddress().equalsIgnoreCase("10.61.90.66")) {
                snmpNode.setMoc("F822");
                snmpNode.setSnmpWriteCommunity("public");
            } else {
                snmpNode.setMoc("ZXDSL9210");
                snmpNode.setSnmpWriteCommunity("private");
            }

            // Every stub node, whatever its address, gets the same SNMP version and the standard
            // SNMP agent port.
            snmpNode.setSnmpVersion("v2c");
            snmpNode.setSnmpPort(161);
        } else {
            try {
                snmpNode = ((SnmpNodeServerService) FrameServiceAccess.lookup(SnmpNodeServerService.ROLE))
                        .getByName(moi);
            } catch (Throwable ee) {
            }
        }

        return snmpNode;

    }

    /**
     * get snmpNode from client side by node moi(String)
     * @param moi - node moi
     * @return the object of class SnmpNode
     */
    public static SnmpNode getSnmpNodeByMoiFromClient(String moi, int serverID) {
        // The serverID argument is not read; the node is found by moi alone.
        SnmpNode snmpNode = null;

        try {
            SnmpNodeClientService snmpNodeClientService = (SnmpNodeClientService) FrameServiceAccess
                    .lookup(SnmpNodeClientService.ROLE);
            // Only ServiceNotFoundException and FIException are logged and mapped to null here;
            // other runtime exceptions reach the caller.
            snmpNode = snmpNodeClientService.getByName(moi);
        } catch (ServiceNotFoundException ex2) {
            logger.error("mifAPI.getByName Exception : ", ex2);
            snmpNode = null;
        } catch (FIException ex1) {
            logger.error("mifAPI.getByName Exception : ", ex1);
            snmpNode = null;
        }

        return snmpNode;
    }

    /**
     * get snmpNode from client side by node moi(NodeData)
     * @param nodeData  - node NodeData
     * @return the object of class SnmpNode
     */
    public static SnmpNode getSnmpNodeByMoiFromClient(NodeData nodeData) {
        SnmpNode snmpNode = null;

        try {
            // The debug stub copies only the address and moc from nodeData and sets a read
            // community; version, port and write community stay at SnmpNode defaults.
            if (TestDebug.isDebug()) {
                // 测试
                snmpNode = new SnmpNode();
                snmpNode.setIpAddress(nodeData.getIpAddress());
                snmpNode.setMoc(nodeData.getMoc());
                snmpNode.setSnmpCommunity("public");
            } else {
                SnmpNodeClientService snmpNodeClientService = (SnmpNodeClientService) FrameServiceAccess
                        .lookup(SnmpNodeClientService.ROLE);
                // The moi is derived from nodeData by CommonUtil.getMoi, so this agrees with
                // assemblyFIMessage, which uses the same call for the header.
                snmpNode = snmpNodeClientService.getByName(CommonUtil.getMoi(nodeData));
            }

        } catch (ServiceNotFoundException ex2) {
            logger.error("mifAPI.getByName Exception : ", ex2);
            snmpNode = null;
        } catch (FIException ex1) {
            logger.error("mifAPI.getByName Exception : ", ex1);
            snmpNode = null;
        }

        return snmpNode;
    }

    /**
     * Obtain from IpAddress of NeMoi
     * @param ipAddress - IP address
     * @return   Node moi
     */
    public static String getNeMoiFromIpAddress(String ipAddress) {
        // The output is the same format that getSnmpNodeByMoi's debug branch parses back by taking
        // the text after the last '='.
        return "ManagedElementID=0,IPADDRESS=" + ipAddress;
    }

    /**
     * judge whether running in server
     *
     * @return
     */
    public static boolean isRunningInServer() {
        // The server install is recognised by the presence of conf/DBConnPara.properties under the
        // deployed "an-dsl-base" directory. The directory lookup runs outside the try, so an
        // exception from it is not turned into false.
        String filePath = ServiceAccess.getSystemSupportService()
                .getDeployedPar("an-dsl-base").getBaseDir()
                + File.separator + "conf" + File.separator;
        String fileName = "DBConnPara.properties";
        try {
            File file = new File(filePath + fileName);

            if (!file.exists()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            return false;
        }

    }

    /**
     * get the Frame icon from the file
     * @return  - this object of the the Image
     */
    public static java.awt.Image getFrameIcon() {
        String filePath = PubTools.getDirectory("an-dsl-base/res/",
                "frameIcon.png");

        // The image is loaded by the default AWT toolkit from the path resolved under
        // an-dsl-base/res.
        return Toolkit.getDefaultToolkit().getImage(filePath);
    }

    /**
     * method description: show wait dialog of the dsl's application
     *
     * @param frame JFrame
     * @param text String
     * @param flag boolean
     */
    public static void showWaitDialog(JFrame frame, String text, boolean flag) {
        // Only one dialog exists at a time. A call made while one is tracked is ignored, even if
        // its text or flag differ.
        if (waitDialog == null) {
            // 计算顶级容器的显示位置和大小
            waitDialog = new WaitDialog(frame, text, flag);
            // Centering uses the dialog's current size, so the dialog needs its size before this
            // call or it will be placed off-center.
            DslUtil.centerWindow(waitDialog);

            waitDialog.setVisible(true);
        }
    }

    /**
     * cancel wait dialog
     */
    public static void hideWaitDialog(JFrame jframe) {
        // With a null frame nothing is done; the tracked dialog is left as it is.
        if (jframe == null) {
            return;
        }
        // The frame is re-enabled even when no dialog is tracked.
        jframe.setEnabled(true);

        // The reference is cleared only when the dialog is showing. A dialog that exists but is
        // hidden stays tracked, so the next showWaitDialog call will not create a new one.
        if ((waitDialog != null) && (waitDialog.isShowing())) {
            waitDialog.setVisible(false);
            waitDialog = null;
        }
    }

    /**
     * move component to center of screen
     * @param component
     */
    public static void centerWindow(Component component) {
        // The clamped size is used only for the arithmetic; the component itself is never resized
        // here.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = component.getSize();

        // Clamping to the screen keeps both offsets at zero or above, so an oversized window is
        // pinned to the top-left corner instead of going off-screen.
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }

        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        // Worked example: on a 1920x1080 screen an 800x600 window goes to (560, 240). A 2000x600
        // window is clamped to 1920 wide and goes to (0, 240).
        component.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
    }

    /**
     * add devicedatas to fimessage
     *
     * @param nodeData
     *            NodeData
     */
    public static FIMessage assemblyFIMessage(int cmdCode, Msg msg,
                                              NodeData nodeData) {
        // The steps are: set the command code, make sure msg has a header, wrap msg in one object
        // section, target the node's server, add a log detail text, and name one resource DN.
        FIMessage fIMessage = new FIMessage();
        fIMessage.setCommandCode(cmdCode);

        // A LogHeader already on the message is kept. A missing header or any other header type is
        // replaced by an AsynHeader carrying the node's moi, with two empty strings for its other
        // fields.
        if ((msg.getHeader() == null)
                || !(msg.getHeader() instanceof LogHeader)) {
            AsynHeader header = new AsynHeader("", "", CommonUtil
                    .getMoi(nodeData));
            msg.setHeader(header);
        }

        logger.info("sendFIMessage Object msg : \n" + msg);

        FIObjectSection fISection = new FIObjectSection();
        fISection.setObject(msg);
        fIMessage.addFISection(fISection);
        //设置FIMessage设备的服务器ID
        fIMessage.setTargetNode(CommonUtil.getServerID(nodeData));
        // The detail always starts with the node address and name. The command code then decides
        // what is appended, for example "ip address = A,\nname = N,\ncpn = C".
        String detail = "ip address = " + nodeData.getIpAddress() + ",\n";
        detail += "name = " + nodeData.getName() + ",\n";

        // port commands: log the port only
        if ((cmdCode == 3505222)
                || (cmdCode == 3505223)
                || (cmdCode == 3505224)) {
            // For this group msg must be one of the three single-port message types. Anything that
            // is neither VDSL2 nor SHDSL is cast to the ADSL type and will fail with
            // ClassCastException if it is not one.
            if (msg instanceof SingleVdsl2PortInfoMsg) {
                detail += "cpn = "
                        + ((SingleVdsl2PortInfoMsg) msg).getCpn().toString();
            } else if (msg instanceof SingleShdslPortInfoMsg) {
                detail += "cpn = "
                        + ((SingleShdslPortInfoMsg) msg).getCpn().toString();
            } else {
                detail += "cpn = "
                        + ((SingleAdslPortInfoMsg) msg).getCpn().toString();
            }
        } else if (cmdCode == 3505225) {
            // port line profile command: log the port and its line profile
            if (msg instanceof SingleVdsl2PortInfoMsg) {
                // For this code the VDSL2 profile is read from a public field of the port info,
                // while the SHDSL and ADSL profiles are read through getters.
                detail += "cpn = "
                        + ((SingleVdsl2PortInfoMsg) msg).getCpn().toString();
                detail += ",\nlineProfile = "
                        + ((SingleVdsl2PortInfoMsg) msg).getVdsl2PortInfo().xdsl2LineCnfgTemplate;
            } else if (msg instanceof SingleShdslPortInfoMsg) {
                detail += "cpn = "
                        + ((SingleShdslPortInfoMsg) msg).getCpn().toString();
                detail += ",\nlineProfile = "
                        + ((SingleShdslPortInfoMsg) msg).getShdslPortInfo()
                        .getHdsl2ShdslSpanConfProfile();
            } else {
                // As above, the final branch assumes ADSL without checking the type.
                detail += "cpn = "
                        + ((SingleAdslPortInfoMsg) msg).getCpn().toString();
                detail += ",\nlineProfile = "
                        + ((SingleAdslPortInfoMsg) msg).getAdslPortInfo()
                        .getAdslLineConfProfile();
            }
        } else if ((cmdCode == 3505228)
                || (cmdCode == 3505229)
                || (cmdCode == 3520140)) {
            // user commands: log the user info
            detail += "user = "
                    + ((SingleUserInfoMsg) msg).getUserInfo().toString();
        } else {
            // Other command codes log the whole message text in brackets.
            detail += "Detail Parameters = [" + msg.toString() + "]\n";
        }

        fIMessage.setLogDetail(detail);

        // The message names exactly one resource, the node's TO id from CommonUtil.getTOId.
        String[] resDNs = new String[1];
        resDNs[0] = CommonUtil.getTOId(nodeData);
        logger.info("resDNs[0]:" + resDNs[0]);

        fIMessage.setResource(resDNs);

        return fIMessage;
    }

    /**
     * 判断是不是兼容nat的局端ip,格式为ip@n_n_n_n_n
     *
     * @param community
     * @return
     */
    public static boolean isCommunityForNat(String community) {
        // matches() must cover the whole string: at least one character, '@', then exactly five
        // unsigned digit groups joined by '_'. For example "abc@1_2_3_4_5" gives true, while
        // "abc@1_2_3_4" and null give false.
        if (community != null && community.matches(".+@\\d+(_\\d+){4}")) {
            return true;
        }
        return false;
    }

    /**
     * 将局端配置的[NAT_ip@rack_frame_slot_pon_onu]递增转换成可供显示和记录的[NAT_ip@rack+1_frame+1_slot_pon_onu]
     *
     * @param neCommunity
     * @return
     */
    public static String getGUICommunity(String neCommunity) {
        // This pattern also accepts a leading minus in each group. A string that does not fit
        // yields "", so callers cannot tell a bad value apart from an empty one.
        if (!neCommunity.matches(".+@-?\\d+(_-?\\d+){4}")) {
            return "";
        }
        // Splitting at the last '@' lets the community part itself contain '@'.
        String community = neCommunity.substring(0, neCommunity.lastIndexOf("@"));
        String temp = neCommunity.substring(neCommunity.lastIndexOf("@") + 1);
        String[] tmp = temp.split("_");
        try {
            int rackNo = Integer.parseInt(tmp[0]);
            int shelfNo = Integer.parseInt(tmp[1]);
            int slotNo = Integer.parseInt(tmp[2]);
            int oltNo = Integer.parseInt(tmp[3]);
            int onuNo = Integer.parseInt(tmp[4]);
            // Only the first two groups are raised by one; the last three pass through unchanged.
            // For example "x@0_0_3_1_7" gives "x@1_1_3_1_7".
            rackNo++;
            shelfNo++;
            return community + "@" + rackNo + "_" + shelfNo + "_" + slotNo + "_" + oltNo + "_" + onuNo;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // cut the community at the first "@confirm" or "@eventId" suffix
    public static String getCoummunityInTrapConfirm(String community){
    // Worked examples: "pub@eventId=5@confirm" gives "pub", and "pub@x@confirm" gives "pub@x".
    String temp = community;
    int start = 0;
    int i = -1;
    // Trimming happens only when "@confirm" appears after index 0. Null, a string without it, or
    // one that starts with it is returned unchanged, so "@eventId" alone never triggers a cut.
    if(temp!=null&&temp.indexOf("@confirm")>0){
        int len =temp.length();
        // Each '@' is tested from the left. Since "@confirm" is known to occur, the scan returns
        // at or before it, and start moves past every '@' it checks.
        while (start<len){
            if((i=temp.indexOf("@",start))<0){ 
                return temp;
            }
            String sub = temp.substring(i);
            // The cut is made before the first qualifying '@', so everything after it, including
            // any other suffixes, is dropped.
            if(sub.startsWith("@confirm")||sub.startsWith("@eventId")){
                return temp.substring(0,i);
            }
            start = i +1;
        }
    }
    return temp;
}

    /**
     * Get the string array according to the complicated parameters set in the
     * string
     * @param input
     * Input parameter string
     * @param start = minimum
     * @param end = max
     * @return String [], returns a string corresponding to the decomposition results. Returns null means that the input string format is incorrect. Returns an array holding one empty string when no element remains, otherwise, the corresponding number of decomposition results in ascending order.
     */
    public static String[] parseComplexDigitString(String input, int start, int end) {
        // Input string check
        for (int i = 0; i < input.length(); i++) {
            // Only digits, ',', '-' and '!' are allowed. Any other character, including a space,
            // returns null before parsing starts.
            char c = input.charAt(i);

            if ((c == ',') || (c == '-') || Character.isDigit(c) ||
                    (c == '!')) {
                continue;
            }

            return null;
        }
        // stringToVector returns the included values without duplicates and in input order, or
        // null on a format or range error.
        Vector queue = stringToVector(input, start, end);
        // Input string format error
        if (queue == null) {
            return null;
        } 
            // When every value is excluded, for example "3,!3", the result is an array holding one
            // empty string, not an empty array.
            if (queue.size() == 0) {
                String[] s = new String[1];
                s[0] = "";

                return s;
            } 
                int[] tempQueue = new int[queue.size()];
                String[] resultQueue = new String[queue.size()];
                for (int i = 0; i < queue.size(); i++) {
                    tempQueue[i] = ((Integer) queue.elementAt(
                                    i)).intValue();
                }
                int tempNum;
                int len = tempQueue.length;
                // This exchange sort puts values in ascending numeric order before they become
                // strings, so "10,2" yields "2","10" and not the text order.
                for (int i = 0; i < len; i++) {
                    for (int j = i + 1; j < len; j++) {
                        if (tempQueue[i] > tempQueue[j]) {
                            tempNum = tempQueue[j];
                            tempQueue[j] = tempQueue[i];
                            tempQueue[i] = tempNum;
                        }
                    }
                }
                for (int i = 0; i < queue.size(); i++) {
                    resultQueue[i] = String.valueOf(tempQueue[i]);
                }

                return resultQueue;
            }
    

    /*
     * Convert the incoming string (e.g. "3,!4,8-10") to the queue array (set)
     *
     * @param queue       the string parameter set
     * @param paraMinValue minimum value
     * @param paraMaxValue max
     * @return Vector of the included Integer elements, or null on a format error.
     */
    private static Vector stringToVector(String queue,
                                         int paraMinValue,
                                         int paraMaxValue) {
        String queueResult = "";
        // Each comma-separated item is one of four forms: n, !n, a-b, or !a-b. Includes and
        // excludes are collected separately and subtracted at the end, so item order does not
        // matter.
        String[] queueList = queue.split(",");
        Vector vecIncludeElement = new Vector();
        Vector vecExcludeElement = new Vector();

        // Processing input string
        for (int i = 0; i < queueList.length; i++) {
            // trim() has nothing to remove when called from parseComplexDigitString, which rejects
            // spaces; it matters only for other input.
            String tmpString = queueList[i].trim();
            int rangeIndex = tmpString.indexOf('-');
            int rangeLastIndex = tmpString.lastIndexOf('-');
            int notIndex = tmpString.indexOf('!');
            int notLastIndex = tmpString.lastIndexOf('!');

            // The rules are: '!' may appear once and only at the start, but not alone; '-' may
            // appear once, neither first nor last. A leading '-' is rejected, so negative numbers
            // are never accepted.
            boolean isInputParameterWrong = (notIndex > 0) ||
                    (notIndex == (tmpString.length() - 1)) ||
                    (notIndex != notLastIndex) || (rangeIndex == 0) ||
                    (rangeIndex == (tmpString.length() - 1)) ||
                    (rangeIndex != rangeLastIndex) ||
                    ((rangeIndex > 0) && (notIndex > 0));

            if (isInputParameterWrong) {
                // input string format error
                return null;
            }

            if (rangeIndex < 0) { // No '-'
                if (notIndex < 0) { // Without '!'
                    // The long comparison rejects values just above Integer.MAX_VALUE before
                    // parseInt would throw on them.
                    if (Long.parseLong(tmpString) >
                            Integer.MAX_VALUE) {
                        return null;
                    }
                    int exist;
                    int queueElement = Integer.parseInt(tmpString);
                    // Every bound check is inclusive, and any value outside [paraMinValue,
                    // paraMaxValue] rejects the whole input, not just that item.
                    if ((queueElement < paraMinValue) ||
                            (queueElement > paraMaxValue)) {
                        return null;
                    }

                    // The linear scan stops at a matching entry, so exist reaches size only when
                    // the value is new. This keeps the include list free of duplicates.
                    for (exist = 0; exist < vecIncludeElement.size();
                            exist++) {
                        if (((Integer) vecIncludeElement.elementAt(
                                    exist)).intValue() == queueElement) {
                            break;
                        }
                    }

                    if (exist == vecIncludeElement.size()) {
                        vecIncludeElement.add(new Integer(
                                queueElement));
                    }
                } else { // There is "!"
                    if (Long.parseLong(tmpString.substring(notIndex + 1)) >
                            Integer.MAX_VALUE) {
                        return null;
                    }
                    int queueElement = Integer.parseInt(tmpString.substring(
                                notIndex + 1));
                    if ((queueElement < paraMinValue) ||
                            (queueElement > paraMaxValue)) {
                        return null;
                    }
                    // Exclusions may hold duplicates; that is harmless because removal below
                    // simply finds nothing the second time.
                    vecExcludeElement.add(new Integer(
                            queueElement));
                }
            } else { // There is "-"
                if (notIndex < 0) { // Without '!'
                    if ((Long.parseLong(tmpString.substring(0,
                                            rangeIndex
                                            ).trim()) >
                                Integer.MAX_VALUE) ||
                            (Long.parseLong(tmpString.substring(
                                        rangeIndex + 1).trim()) >
                                Integer.MAX_VALUE)) {
                        return null;
                    }
                    int startQueueElement = Integer.parseInt(tmpString.substring(
                                0, rangeIndex).trim());
                    int endQueueElement = Integer.parseInt(tmpString.substring(
                                rangeIndex + 1).trim());

                    // A reversed range such as "5-3" is a format error and returns null.
                    if (((startQueueElement < paraMinValue) ||
                            (startQueueElement > paraMaxValue)) ||
                            ((endQueueElement < paraMinValue) ||
                            (endQueueElement > paraMaxValue)) ||
                            (startQueueElement > endQueueElement)) {
                        return null;
                    }

                    // Each value in the range is added unless already present. For example
                    // "1-3,2-4" gives 1,2,3,4.
                    for (int j = startQueueElement;
                            j <= endQueueElement;
                            j++) {
                        int exist;
                        for (exist = 0;
                                exist < vecIncludeElement.size();
                                exist++) {
                            if (((Integer) vecIncludeElement.elementAt(
                                        exist)).intValue() == j) {
                                break;
                            }
                        }

                        if (exist == vecIncludeElement.size()) {
                            vecIncludeElement.add(new Integer(
                                    j));
                        }
                    }
                } else { // There is "!"
                    if ((Long.parseLong(tmpString.substring(notIndex + 1,
                                            rangeIndex
                                            ).trim()) >
                                Integer.MAX_VALUE) ||
                            (Long.parseLong(tmpString.substring(
                                        rangeIndex + 1).trim()) >
                                Integer.MAX_VALUE)) {
                        return null;
                    }
                    int startQueueElement = Integer.parseInt(tmpString.substring(
                                notIndex + 1, rangeIndex
                                ).trim());
                    int endQueueElement = Integer.parseInt(tmpString.substring(
                                rangeIndex + 1).trim());

                    if (((startQueueElement < paraMinValue) ||
                            (startQueueElement > paraMaxValue)) ||
                            ((endQueueElement < paraMinValue) ||
                            (endQueueElement > paraMaxValue)) ||
                            (startQueueElement > endQueueElement)) {
                        return null;
                    }

                    // An excluded range adds every member to the exclusion list. For example
                    // "1-6,!2-4" leaves 1,5,6.
                    for (int j = startQueueElement;
                            j <= endQueueElement;
                            j++) {
                        vecExcludeElement.add(new Integer(
                                j));
                    }
                }
            }
        }

        // The loop iterates over a copy because removing from the list being indexed would shift
        // later entries and skip them.
        Vector tmpIncludeElement = (Vector) vecIncludeElement.clone();
        int includeElement;

        for (int i = 0; i < tmpIncludeElement.size(); i++) {
            includeElement = ((Integer) tmpIncludeElement.elementAt(
                        i)).intValue();

            for (int j = 0; j < vecExcludeElement.size(); j++) {
                int excludeElement = ((Integer) vecExcludeElement.elementAt(
                            j)).intValue();

                if (includeElement == excludeElement) {
                    // Passing an Integer selects remove(Object), which deletes the matching value
                    // rather than the element at that index.
                    vecIncludeElement.remove(new Integer(
                            includeElement));
                }
            }
        }

        // Worked example: "3,!4,8-10" with bounds 1 and 10 gives includes 3,8,9,10 and excludes 4,
        // so 3,8,9,10 is returned.
        return vecIncludeElement;
    }
}
