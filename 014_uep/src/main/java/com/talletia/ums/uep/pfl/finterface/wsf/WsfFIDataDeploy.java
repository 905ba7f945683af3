/*
 * Loads command definitions and hidden-command rules from one binary cache item and serves them
 * through static lookups by command code or operation. obtainData clears the command tables,
 * fetches the cache bytes, decodes them with obtainDataFromCache and then calls setEvent on
 * initedEvent. Every static reader except the server-mode branch of getDispTypeByCmd calls
 * waitEvent on that event before reading. All state lives in static fields shared by every
 * instance, so another obtainData replaces the commands every caller sees. Commands found hidden
 * during loading are kept out of the tables and recorded only in hideCommandSet.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.api.usf.bsf.system.SystemException;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.mainframe.DataDeployer;
import com.talletia.ums.uep.api.pfl.mainframe.InitialException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.finterface.common.Event;
import com.talletia.ums.uep.util.mml.parser.CommandElement;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class WsfFIDataDeploy implements DataDeployer {
    /**
     * Command code (boxed Integer) to CommandElement; holds only commands that passed
     * checkHiddenCommand, so a hidden code misses here.
     */
    static Hashtable cmdTable = new Hashtable();
    /**
     * Hidden command codes kept as decimal strings, so every lookup goes through String.valueOf of
     * the int code.
     */
    private static HashSet hideCommandSet = new HashSet();
    /**
     * Hidden operation names; a command whose operation is listed here is hidden as well.
     */
    private static HashSet hideOperationSet = new HashSet();
    /**
     * The same commands as cmdTable, in cache order; getOperationDesc scans it in that order.
     */
    private static LinkedList cmdList = new LinkedList();
    private static DebugPrn dMsg = new DebugPrn(WsfFIDataDeploy.class.getName());
    /**
     * setEvent is called on it only after a successful load, and each reader calls waitEvent
     * first.
     */
    private static Event initedEvent = new Event();
    /**
     * When true, getDispTypeByCmd answers without waiting for or consulting the loaded data.
     */
    private static boolean isServer = false;

    public boolean isTopLevelDataDeployer() {
        return true;
    }

    public static void setServerMode() {
        isServer = true;
    }

    public void obtainData() throws InitialException {
        // Only the command tables are cleared here; the two hidden sets keep what earlier loads
        // added.
        cmdTable.clear();
        cmdList.clear();

        try {

            // The whole catalogue comes from this one cache item; a SystemException from the
            // service chain is wrapped into InitialException below.
            byte[] cache = ServiceAccess.getSystemLocalService().getGlobalInfo().getCacheItem("/bsf/services/fcache");

            obtainDataFromCache(cache);
            // Skipped when fetching throws, because the catch rethrows before this line.
            initedEvent.setEvent();
        } catch (SystemException ex) {
            dMsg.warn("init Error:", ex);
            throw new InitialException(ex, 3499, ex.getMessage());
        }
    }

    public void processData() {
    }

    public void destroyData() {
        cmdTable.clear();
    }

    /**
     * The hidden lists are decoded before loadAllCommand because checkHiddenCommand consults both
     * sets while each command is read.
     */
    public void obtainDataFromCache(byte[] cache) {
        DataGetter getter = new DataGetter(cache);

        // DataGetter is read positionally with no field names, so the operation array and then the
        // command array must be taken in this order.
        String[] hiddOperation = getHiddOperation(getter);
        String[] hiddCommand = getHiddCommand(getter);

        for (int i = 0; i < hiddOperation.length; i++) {
            hideOperationSet.add(hiddOperation[i]);
        }

        for (int i = 0; i < hiddCommand.length; i++) {
            hideCommandSet.add(hiddCommand[i]);
        }

        loadAllCommand(getter);
    }

    private void loadAllCommand(DataGetter getter) {
        // A count, then for each command a fixed sequence of int, string and boolean fields;
        // reading one out of order shifts every later field.
        int size = getter.getInt();
        for (int i = 0; i < size; i++) {
            int commondCode = getter.getInt();
            String operation = getter.getString();
            String pseudoCode = getter.getString();
            String desc = getter.getString();
            String sName = getter.getString();
            String version = getter.getString();
            int logType = getter.getInt();
            String module = getter.getString();
            String moduleKey = getter.getString();
            boolean isDisplayMml = getter.getBoolean();
            String mmlType = getter.getString();
            boolean isLogDispayable = getter.getBoolean();

            String typeStr = getter.getString();
            CommandElement.CmdType type = CommandElement.stringToType(typeStr);

            String dispType = getter.getString();
            int operationType = getter.getInt();
            String prefix = getter.getString();

            // The nulls and false fill ppuName, pmuName, pmuFuncType and toEmf, which this record
            // does not carry.
            CommandElement ce = new CommandElement(commondCode, operation, pseudoCode, desc, sName, version, logType,
                    module, moduleKey, isDisplayMml, mmlType, isLogDispayable, null, null, // pmuName
                    null, false, type, dispType, operationType, prefix);
            // Hidden commands go into neither cmdTable nor cmdList, so getCmdInfo and
            // getAllCmdInfo never return them.
            if (!checkHiddenCommand(ce)) {
                cmdTable.put(new Integer(commondCode), ce);
                cmdList.add(ce);
            }
        }
    }

    /**
     * True when the code is listed as hidden or its operation is hidden; in the second case the
     * code is added to hideCommandSet. Example: operation "x" is hidden and command 42 uses "x",
     * so "42" is added and 42 is skipped.
     */
    private boolean checkHiddenCommand(CommandElement ce) {
        if (hideCommandSet.contains(String.valueOf(ce.getCommondCode()))) {
            return true;
        } else if (hideOperationSet.contains(ce.getOperation())) {
            hideCommandSet.add(String.valueOf(ce.getCommondCode()));
            return true;
        } else {
            return false;
        }
    }

    private String[] getHiddOperation(DataGetter getter) {
        String[] hiddOperation = getter.getStringArray();
        return hiddOperation;
    }

    private String[] getHiddCommand(DataGetter getter) {
        String[] hiddCommand = getter.getStringArray();
        return hiddCommand;
    }

    /**
     * 根据命令码返回其权限点。
     *
     * @param cmd
     *            命令码。
     * @return 命令对应的权限点。
     */
    public static String getOperationByCmd(int cmd) {
        // Hidden codes report the fixed "global.operation", since cmdTable holds no entry for
        // them.
        initedEvent.waitEvent();
        if (WsfFIDataDeploy.isHiddenCommand(cmd)) {
            return "global.operation";
        }
        CommandElement cmdElement = (CommandElement) cmdTable.get(new Integer(cmd));
        if (cmdElement == null) {
            // The Exception is built only so the log shows the caller's stack; it is not thrown,
            // and null is returned.
            dMsg.info("command code " + cmd + " can not be found in cmmandlist.xml", new Exception("caller stack"));
            return null;
        } else {
            return cmdElement.operationCode;
        }
    }

    /**
     * 根据命令码返回其显示类型。
     */
    public static String getDispTypeByCmd(int cmd) {
        // Returns before waitEvent, so server-side callers never depend on the cache having
        // loaded.
        if (isServer) { // 在Server端取命令的dispType时，返回空字符串
            return "";
        }
        initedEvent.waitEvent();
        CommandElement cmdElement = (CommandElement) cmdTable.get(new Integer(cmd));
        if (cmdElement == null) {
            dMsg.warn("command code " + cmd + " can not be found in cmmandlist.xml");
            return null;
        } else {
            return cmdElement.dispType;
        }
    }

    /**
     * 根据命令码返回命令的详细信息。
     *
     * @param cmd
     *            命令码。
     * @return 命令码对应的命令信息。
     */
    public static CommandElement getCmdInfo(int cmd) {
        initedEvent.waitEvent();
        return (CommandElement) cmdTable.get(new Integer(cmd));
    }

    /**
     * 获取所有命令的详细信息
     *
     * @return 所有命令的元组。
     */
    public static CommandElement[] getAllCmdInfo() {
        initedEvent.waitEvent();
        // Order follows Hashtable key iteration, not cache order.
        CommandElement[] cmdElement = new CommandElement[cmdTable.size()];
        Set keys = cmdTable.keySet();
        Iterator iterator = keys.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            cmdElement[i] = (CommandElement) cmdTable.get(iterator.next());
            i++;
        }
        return cmdElement;
    }

    /**
     * 根据权限点获取所有属于该权限点的命令的描述。
     *
     * @param oper
     *            权限点。
     * @return 属于该权限点的所有命令的描述。
     */
    public static String[] getOperationDesc(String oper) {
        initedEvent.waitEvent();
        // Null gives an empty array; otherwise the trimmed argument is matched exactly against
        // each operationCode, collecting descriptions in cache order.
        if (oper == null) {
            return new String[0];
        }
        String operation = oper.trim();
        LinkedList list = new LinkedList();
        Iterator it = cmdList.iterator();
        while (it.hasNext()) {
            CommandElement ce = (CommandElement) it.next();
            if (operation.equals(ce.operationCode)) {
                list.add(ce.getDesc());
            }
        }
        String[] desc = new String[list.size()];
        desc = (String[]) list.toArray(desc);
        return desc;
    }

    /**
     * 判断某个权限点是否为隐藏状态。
     *
     * @param operation
     *            权限点。
     * @return 是否为隐藏状态。
     */
    public static boolean isHiddenOperation(String operation) {
        initedEvent.waitEvent();
        if (hideOperationSet.contains(operation)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据命令编码判断其是否为隐藏状态。
     *
     * @param cmdCode
     *            命令编码。
     * @return 是否为隐藏状态。
     */
    public static boolean isHiddenCommand(int cmdCode) {
        initedEvent.waitEvent();
        // Also true for codes hidden only through their operation, because checkHiddenCommand
        // added them while loading.
        if (hideCommandSet.contains(String.valueOf(cmdCode))) {
            return true;
        } else {
            return false;
        }
    }

}
