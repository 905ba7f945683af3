/*
 * Keeps an in-memory registry of command definitions, module names, command levels and hidden
 * flags in static Hashtables, guarded by the class lock. reload rebuilds everything in order: hide
 * lists, then reset files that can override those flags, then the command lists. Last,
 * saveAllCommandHiddenStatus gives each loaded command without a flag of its own the flag of its
 * operation, or false. getCommand, getAllCommand and getAllHiddenCommand read that flag table.
 * getCmdLevel fills cmdLevel from the role service when the command files gave no level.
 */
package com.talletia.ums.uep.util.mml.parser;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.role.pmu.service.RolePMUServerService;
import com.talletia.ums.api.common.role.ppu.entity.OperationInfo;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.CommandInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * 提供命令管理的实现功能,提供读取命令行的功能，区分隐藏命令及非隐藏命令。
 */
public class CmdCenter {
    /**
     * Reset files are matched by this exact ending, and the sort comparator strips it before
     * comparing names.
     */
    private static final String RESET_HIDE_COMMAND_FILE_SUFFIX = "-resethidecommand.xml";

    private static DebugPrn debugger = new DebugPrn(CmdCenter.class.getName());

    /**
     * Initial capacities only; the tables grow past them.
     */
    private static final int INIT_CMD_NUM = 300;

    private static final int HIDE_CMD_NUM = 30;

    /**
     * Command code (Integer) to CommandElement; insertCommand keeps codes unique within one
     * reload.
     */
    private static Hashtable cmdTable = new Hashtable(INIT_CMD_NUM);

    /**
     * The same commands in load order, which sets the order of getAllCommand and
     * getAllHiddenCommand.
     */
    private static LinkedList cmdList = new LinkedList();

    /**
     * module-key to translated module name.
     */
    private static Hashtable moduleTable = new Hashtable(INIT_CMD_NUM);

    /**
     * Command code (Integer) to Boolean hidden flag; after saveAllCommandHiddenStatus each command
     * loaded by reload has an entry, and false means explicitly shown.
     */
    private static Hashtable hideCommandTable = new Hashtable(HIDE_CMD_NUM);

    /**
     * Operation name to Boolean hidden flag, the fallback for commands without their own entry.
     */
    private static Hashtable hideOperationTable = new Hashtable(HIDE_CMD_NUM);

    /**
     * Command code to level, filled from the level attribute during reload and by getCmdLevel
     * afterwards.
     */
    private static Hashtable cmdLevel = new Hashtable(INIT_CMD_NUM);

    /**
     * 向模块容器中加入模块标识和模块名的对照.
     *
     * @param moduleKey 模块标识
     * @param moduleName 模块名
     */
    public static synchronized void addModduleInfo(String moduleKey, String moduleName) {
        moduleTable.put(moduleKey, moduleName);
    }

    /**
     * 加入命令行的级别.
     *
     * @param code 命令行编码
     * @param level 等级
     */
    public static synchronized void addCommandLevel(int code, int level) {
        cmdLevel.put(new Integer(code), new Integer(level));
    }

    /**
     * 添加一个隐藏命令的命令编码.
     *
     * @param code 加入命令行的编码
     */
    public static synchronized void addHiddeCommandCode(int code) {
        // Adds no command to cmdList; a flag added here after saveAllCommandHiddenStatus still
        // takes effect in getCommand and getAllCommand.
        hideCommandTable.put(new Integer(code), new Boolean(true));
    }

    /**
     * 添加一个隐藏命令的权限点.
     *
     * @param operation 权限点
     */
    public static synchronized void addHiddeOperation(String operation) {
        // Reaches existing commands only when saveAllCommandHiddenStatus next runs and only for
        // codes still without a flag; isHiddenCommand never reads this table.
        hideOperationTable.put(operation, new Boolean(true));
    }

    /**
     * 获取所有命令行的等级.
     *
     * @return 返回命令的等级
     */
    public static synchronized Hashtable getAllCmdLevel() {
        // Returns the live table itself, so callers see later changes and their own changes go
        // straight into the registry.
        return cmdLevel;
    }

    /**
     * 根据moduleKey得到该命令对应的模块名.
     *
     * @param moduleKey 命令行模块标识
     *
     * @return 命令所对应的模块名
     */
    public static synchronized String getModuleName(String moduleKey) {
        return (String) moduleTable.get(moduleKey);
    }

    /**
     * 读取配置命令行描述的xml文件.如hidecommand.xml与ResetHideCommand.xml
     * 向系统CmdCenter中填入命令行的描述,最后保存所以命令的隐藏状态
     *
     * @throws IOException 文件未找到异常
     * @throws JDOMException 解析文件异常
     */
    public void reload() throws IOException, JDOMException {
        // The whole reload holds the lock the static readers take, so they never see the tables
        // cleared or half loaded.
        synchronized (CmdCenter.class) {
            cmdTable.clear();
            cmdList.clear();
            moduleTable.clear();
            hideCommandTable.clear();
            hideOperationTable.clear();
            cmdLevel.clear();

            // Reset files are read after hide files so their put calls overwrite the plain hide
            // flags for the same code or operation.
            readHiddenCommandlistFiles();
            readResetHideCommandFiles();

            readCommandlistFiles();

            // Must follow the command lists: it walks cmdList and fills missing flags, so a
            // command added later gets no flag from it.
            saveAllCommandHiddenStatus();
        }
    }

    /**
     * 读取所有的以"-hidecommand.xml"为后缀的文件.
     *
     * @throws JDOMException 解析文件异常
     * @throws IOException 文件未找到异常
     */
    private void readHiddenCommandlistFiles() throws JDOMException, IOException {
        File[] commandListFiles = FrameServiceAccess.getSystemSupportService().getFilesExt("*-hidecommand.xml");

        for (int i = 0; i < commandListFiles.length; i++) {
            SAXBuilder builder = new SAXBuilder();
            StringBuffer buffer = new StringBuffer("begin to resolve the hidecommand file:");
            buffer.append(commandListFiles[i]);
            debugger.info(buffer.toString());
            // A JDOMException or IOException from any file ends reload with the tables only partly
            // filled.
            Document doc = builder.build(commandListFiles[i]);
            readHideXML(doc);
        }
    }

    /**
     * 根据传入的doc构造被隐藏的命令或权限点.
     * 与HideCommand.xml相对应 HideCommand.xml配置需要隐藏的命令或权限点.
     *
     * @param doc XML文档
     *
     * @throws JDOMException doc异常
     */
    private void readHideXML(Document doc) throws JDOMException {
        Element root = doc.getRootElement();

        List children = root.getChildren();

        Iterator it = children.iterator();

        while (it.hasNext()) {
            Element e = (Element) it.next();
            String type = e.getName();

            // Element names match without case; a missing or non-integer command code is logged
            // and skipped, and any other element name only logs a warning.
            if (type.equalsIgnoreCase("command")) {
                String s = e.getAttributeValue("code");

                try {
                    Integer code = new Integer(s);
                    hideCommandTable.put(code, new Boolean(true));
                } catch (Exception ex) {
                    debugger.warn("invalid command code ", ex);
                    continue;
                }
            } else if (type.equalsIgnoreCase("operation")) {
                // The code attribute is used unchanged as the operation name, while readXML trims
                // the operation attribute of commands.
                hideOperationTable.put(e.getAttributeValue("code"), new Boolean(true));
            } else {
                debugger.warn("unsupported type : " + type);
            }
        }
    }

    /**
     * 读取所有的以"-resethidecommand.xml"为后缀的文件.
     *
     * @throws JDOMException 解析文件异常
     * @throws IOException 文件未找到异常
     */
    private void readResetHideCommandFiles() throws JDOMException, IOException {
        // Only the top level of the deploy directory is searched; the filter rejects
        // subdirectories.
        String deployDirPath = ServiceAccess.getSystemSupportService().getDeployDirectory() + "/";
        File deployDir = new File(deployDirPath);
        File[] resetHidecommandFiles = deployDir.listFiles(new FileFilter() {
            public boolean accept(File file) {
                if (file.isDirectory()) {
                    return false;
                }

                return file.getName().endsWith(RESET_HIDE_COMMAND_FILE_SUFFIX);
            }

        });

        // listFiles gives null when the path is not a readable directory, and then no reset
        // applies.
        if (resetHidecommandFiles == null) {
            return;
        }

        // 排序
        Arrays.sort(resetHidecommandFiles, new Comparator() {
            // Sorts by the name before the suffix, so "a-resethidecommand.xml" is read before
            // "b-resethidecommand.xml"; where both set the same code, b's value wins.
            public int compare(Object o1, Object o2) {
                String f1Name = ((File) o1).getName();
                String f2Name = ((File) o2).getName();

                int f1SuffixPos = f1Name.lastIndexOf(RESET_HIDE_COMMAND_FILE_SUFFIX);
                int f2SuffixPos = f2Name.lastIndexOf(RESET_HIDE_COMMAND_FILE_SUFFIX);

                // The filter already required the suffix, so the position is never -1 here.
                f1Name = f1Name.substring(0, f1SuffixPos);
                f2Name = f2Name.substring(0, f2SuffixPos);

                return f1Name.compareTo(f2Name);
            }

        });

        for (int i = 0; i < resetHidecommandFiles.length; i++) {
            SAXBuilder builder = new SAXBuilder();
            StringBuffer buffer = new StringBuffer("begin to resolve the resethidecommand file:");
            buffer.append(resetHidecommandFiles[i]);
            debugger.info(buffer.toString());
            Document doc = builder.build(resetHidecommandFiles[i]);
            readResetHideXML(doc);
        }
    }

    /**
     * 与ResetHideCommand.xml相对应 按hide属性重新设置命令或权限点的隐藏状态.
     *
     * @param doc 文档
     *
     * @throws JDOMException 解析异常
     */
    private void readResetHideXML(Document doc) // 如果指定了相同的表,
                                                // 后来者会覆盖前面的.
            throws JDOMException {
        Element root = doc.getRootElement();

        List children = root.getChildren();

        Iterator it = children.iterator();

        while (it.hasNext()) {
            Element e = (Element) it.next();
            String type = e.getName();

            if (type.equalsIgnoreCase("command")) {
                String s = e.getAttributeValue("code");

                try {
                    Integer code = new Integer(s);
                    String hideCommandStr = e.getAttributeValue("hide");
                    // Any hide value other than "true" in any case, a missing attribute included,
                    // stores false, which un-hides a code a hide file had set.
                    Boolean isHiddenCommand = new Boolean("true".equalsIgnoreCase(hideCommandStr));
                    hideCommandTable.put(code, isHiddenCommand);
                } catch (Exception ex) {
                    debugger.warn("invalid command code ", ex);
                    continue;
                }
            } else if (type.equalsIgnoreCase("operation")) {
                String hideOperationStr = e.getAttributeValue("hide");
                Boolean isHiddenOperation = new Boolean("true".equalsIgnoreCase(hideOperationStr));
                hideOperationTable.put(e.getAttributeValue("code"), isHiddenOperation);
            } else {
                debugger.warn("unsupported type : " + type);
            }
        }
    }

    /**
     * 读取所有的以"-commandlist.xml"为后缀的文件.
     *
     * @throws JDOMException 解析xml未找到异常
     * @throws IOException xml文件未找到异常
     */
    private void readCommandlistFiles() throws JDOMException, IOException {
        // Shared by all command list files of this reload, so a duplicate code can name the file
        // that defined it first.
        HashMap<Integer, String> cmd2FileMap = new HashMap<>();
        File[] commandListFiles = FrameServiceAccess.getSystemSupportService().getFilesExt("*-commandlist.xml");

        for (int i = 0; i < commandListFiles.length; i++) {
            SAXBuilder builder = new SAXBuilder();
            StringBuffer buffer = new StringBuffer("begin to resolve the commandlist file:");
            buffer.append(commandListFiles[i]);
            debugger.info(buffer.toString());

            Document doc = builder.build(commandListFiles[i]);
            readXML(doc, cmd2FileMap, commandListFiles[i].getAbsolutePath());
        }
    }

    /**
     * 读取完整的命令行xml.
     *
     * @throws JDOMException 解析xml未找到异常
     * @param doc Document转xml
     * @param cmd2FileMap 命令码与文件路径的映射
     * @param filepath 文件路径
     */
    private void readXML(Document doc, HashMap<Integer, String> cmd2FileMap, String filepath) throws JDOMException {
        Element root = doc.getRootElement();

        List moduleList = root.getChildren();

        Iterator it = moduleList.iterator();

        while (it.hasNext()) {
            Element e = (Element) it.next();
            // Each root child is a module whose i18n file translates its module key, command
            // descriptions and prefixes.
            I18n i18n = I18n.getInstance(e.getAttributeValue("i18n-file"));

            String moduleKey = e.getAttributeValue("module-key");

            String moduleName = i18n.getLabelValue(moduleKey);

            addModduleInfo(moduleKey, moduleName);
            String ppuName = e.getAttributeValue("ppuName");
            String pmuName = e.getAttributeValue("pmuName");
            String pmuFuncType = e.getAttributeValue("pmuFunc");

            // Missing routing attributes only log a warning; the module's commands are still built
            // with null values.
            if ((ppuName == null) || (pmuName == null) || (pmuFuncType == null)) {
                debugger.warn(filepath + "has no label for ppuName,pmuName,pmuFunc. The commands can not send");
            }

            Iterator ite = e.getChildren().iterator();

            while (ite.hasNext()) {
                Element cmdElement = (Element) ite.next();

                // A missing or non-integer code throws NumberFormatException, which ends the
                // reload.
                int code = Integer.parseInt(cmdElement.getAttributeValue("code"));
                String pCode = cmdElement.getAttributeValue("pseudocode");
                String log = cmdElement.getAttributeValue("log");
                String operation = cmdElement.getAttributeValue("operation").trim();
                // Log mapping: "option_true" 3, "option_false" 4, "false" 2, anything else or
                // absent 1; matching ignores case and surrounding spaces.
                int logType = 1;

                if (log != null) {
                    log = log.trim();

                    if (log.equalsIgnoreCase("option_true")) {
                        logType = 3;
                    } else if (log.equalsIgnoreCase("option_false")) {
                        logType = 4;
                    } else if (log.equalsIgnoreCase("false")) {
                        logType = 2;
                    } else {
                        logType = 1;
                    }
                } else {
                    logType = 1;
                }

                String descKey = cmdElement.getAttributeValue("desc-key");
                String desciption = i18n.getLabelValue(descKey);

                String mmlType = cmdElement.getAttributeValue("mmlType");
                String tmp = cmdElement.getAttributeValue("displayMML");
                // displayMML and displayLog default to true and turn false only for "false"; toEmf
                // defaults to false and turns true only for "true".
                boolean isDisplayMML = (tmp == null) || !tmp.equalsIgnoreCase("false");
                String displayLogStr = cmdElement.getAttributeValue("displayLog");
                boolean isLogDisplayable = (displayLogStr == null) || !displayLogStr.equalsIgnoreCase("false");
                String toEmfStr = cmdElement.getAttributeValue("toEmf");
                boolean toEmf = (toEmfStr != null) && toEmfStr.equalsIgnoreCase("true");
                String typeStr = cmdElement.getAttributeValue("concurrent");

                CommandElement.CmdType type = CommandElement.stringToType(typeStr);

                String dispType = cmdElement.getAttributeValue("disptype");

                String operationTypeStr = cmdElement.getAttributeValue("operationtype");
                int operationType;

                try {
                    operationType = Integer.parseInt(operationTypeStr);
                } catch (Exception e1) {
                    // A missing or non-numeric operationtype becomes 5.
                    operationType = 5;
                }

                String prefixKey = cmdElement.getAttributeValue("prefix");
                String prefixValue = "";

                // A prefix key is translated only when present and non-empty; otherwise the prefix
                // stays the empty string.
                if ((prefixKey != null) && (prefixKey.length() > 0)) {
                    prefixValue = i18n.getLabelValue(prefixKey);
                }

                CommandElement ce = new CommandElement(code, operation, pCode, desciption,
                        cmdElement.getAttributeValue("service-name"), cmdElement.getAttributeValue("version"), logType,
                        moduleName, moduleKey, isDisplayMML, mmlType, isLogDisplayable, ppuName, pmuName, pmuFuncType,
                        toEmf, type, dispType, operationType, prefixValue);

                // Throws Error on a code already loaded in this reload, which ends the whole
                // reload.
                insertCommand(ce, cmd2FileMap, filepath);

                // Optional; when present it must parse as an integer, and it makes getCmdLevel
                // return it without asking the role service.
                tmp = cmdElement.getAttributeValue("level");

                if (tmp != null) {
                    int level = Integer.parseInt(tmp);
                    cmdLevel.put(new Integer(code), new Integer(level));
                }
            }
        }
    }

    /**
     * 向命令编码与命令元素表中插入一个新的值,插入的命令编码必须是唯一的.
     *
     * @param cmdElement 命令元素
     * @param cmd2FileMap 命令码与文件路径的映射
     * @param filepath 文件路径
     */
    public static synchronized void insertCommand(CommandElement cmdElement, HashMap<Integer, String> cmd2FileMap,
            String filepath) {
        Integer key = new Integer(cmdElement.cmdCode);

        // The first insertion wins; a duplicate raises Error naming the earlier file from
        // cmd2FileMap and the current one.
        if (cmdTable.get(key) == null) {
            cmdTable.put(key, cmdElement);
            cmdList.add(cmdElement);
            cmd2FileMap.put(key, filepath);
        } else {
            throw new Error("The are two same Command code '" + key + "' in " + cmd2FileMap.get(key) + " and "
                    + filepath);
        }
    }

    /**
     * 向命令编码与命令元素表中插入一个值,命令编码已存在时不插入.
     *
     * @param cmdElement 命令行
     */
    public static synchronized void insertCommandCanRepeat(CommandElement cmdElement) {
        Integer key = new Integer(cmdElement.cmdCode);

        // A duplicate code is ignored silently, and no hidden flag is stored for a new code, so it
        // counts as shown until saveAllCommandHiddenStatus runs again.
        if (cmdTable.get(key) == null) {
            cmdTable.put(key, cmdElement);
            cmdList.add(cmdElement);
        }
    }

    /**
     * 依据命令行的code获取命令信息，包括隐藏命令行.
     *
     * @param cmdCode 命令行编码
     *
     * @return 命令行编码对应的命令信息
     */
    public static synchronized CommandElement getCommandIncludeHidden(int cmdCode) {
        return (CommandElement) cmdTable.get(new Integer(cmdCode));
    }

    /**
     * 依据命令行的code来获取相应的命令行.
     *
     * @param cmdCode 命令行code
     *
     * @return 返回命令行
     */
    public static synchronized CommandElement getCommand(int cmdCode) {
        // Null both for unknown codes and hidden ones; getCommandIncludeHidden also returns hidden
        // commands.
        CommandElement ce = (CommandElement) cmdTable.get(new Integer(cmdCode));

        if (ce == null) {
            return null;
        }

        if (isHiddenCommand(ce)) {
            return null;
        }

        return ce;
    }

    /**
     * 保存所有解析出来的命令是否隐藏,只保存状态,不改变xml文件,命令未配置隐藏状态时取其权限点的隐藏状态.
     */
    public static synchronized void saveAllCommandHiddenStatus() {
        Iterator cmdIt = cmdList.iterator();

        while (cmdIt.hasNext()) {
            CommandElement ce = (CommandElement) cmdIt.next();
            Integer cmdCode = new Integer(ce.getCommondCode());
            Object cmdObj = hideCommandTable.get(cmdCode);

            // Only commands without an explicit flag inherit their operation's flag, so an
            // explicit false beats a hidden operation. Example: operation "op" is hidden; command
            // 7 uses "op" with no entry and gets true, while command 8 set to hide="false" by a
            // reset file stays false.
            if (cmdObj == null) {
                String operation = ce.getOperation();
                Object opObj = hideOperationTable.get(operation);

                if (opObj == null) {
                    hideCommandTable.put(cmdCode, new Boolean(false));
                } else {
                    Boolean ishideOperation = (Boolean) opObj;
                    hideCommandTable.put(cmdCode, ishideOperation);
                }
            }
        }
    }

    /**
     * 获取所有的命令行.
     *
     * @param includeHidden 包括hidden
     *
     * @return 命令行列表
     */
    public static synchronized LinkedList getAllCommand(boolean includeHidden) {
        LinkedList unhiddenCommandList = new LinkedList();
        Iterator cmdIt = cmdList.iterator();

        while (cmdIt.hasNext()) {
            CommandElement ce = (CommandElement) cmdIt.next();
            Integer cmdCode = new Integer(ce.getCommondCode());

            // With includeHidden false only an explicit true excludes a command; a missing flag
            // counts as shown.
            if (includeHidden) {
                unhiddenCommandList.add(ce);
            } else {
                Boolean ishideCommand = (Boolean) hideCommandTable.get(cmdCode);

                if ((ishideCommand == null) || !ishideCommand.booleanValue()) {
                    unhiddenCommandList.add(ce);
                }
            }
        }

        return unhiddenCommandList;
    }

    /**
     * 判断命令行是否是被隐藏的.
     *
     * @param ce 命令行信息
     *
     * @return 是否被隐藏
     */
    public static synchronized boolean isHiddenCommand(CommandElement ce) {
        Integer cmdCode = new Integer(ce.cmdCode);
        Boolean ishideCommand = (Boolean) hideCommandTable.get(cmdCode);

        if (ishideCommand != null) {
            return ishideCommand.booleanValue();
        }

        // No entry means shown.
        return false;
    }

    /**
     * 获取所有的隐藏命令行.
     *
     * @return 所有隐藏的命令行
     */
    public static synchronized CommandInfo[] getAllHiddenCommand() {
        LinkedList hideCommandList = new LinkedList();
        Iterator cmdIt = cmdList.iterator();

        while (cmdIt.hasNext()) {
            CommandElement ce = (CommandElement) cmdIt.next();
            Integer cmdCode = new Integer(ce.getCommondCode());

            Boolean ishideCommand = (Boolean) hideCommandTable.get(cmdCode);

            // Unboxes without a null check, so each command in cmdList needs a flag, as
            // saveAllCommandHiddenStatus gives commands loaded by reload.
            if (ishideCommand.booleanValue()) {
                hideCommandList.add(ce);
            }
        }

        CommandElement[] infos = new CommandElement[hideCommandList.size()];
        hideCommandList.toArray(infos);

        return infos;
    }

    /**
     * 获取所有隐藏的权限点.
     *
     * @return 返回隐藏的权限点
     */
    public static synchronized LinkedList getAllHiddenOperation() {
        LinkedList hideOperation = new LinkedList();

        Set opkeyset = hideOperationTable.keySet();
        Iterator it = opkeyset.iterator();

        while (it.hasNext()) {
            Object obj = it.next();
            Boolean isHideOperation = (Boolean) hideOperationTable.get(obj);

            // Only operations whose flag is true are returned; those a reset file set to false are
            // left out.
            if (isHideOperation.booleanValue()) {
                hideOperation.add(obj);
            }
        }

        return hideOperation;
    }

    /**
     * 获取命令等级，根据操作码依赖的UMS操作权限点来获取
     *
     * @param cmdCode 操作码
     * @return 命令等级
     */
    public static synchronized int getCmdLevel(int cmdCode) {
        Integer iCode = new Integer(cmdCode);
        Integer iLevel = (Integer) cmdLevel.get(iCode);

        // A level from the command file or an earlier lookup is returned without calling the role
        // service.
        if (iLevel != null) {
            return iLevel.intValue();
        }

        // 根据命令码获取权限点
        CommandElement element = (CommandElement) cmdTable.get(iCode);

        // Unknown codes throw IllegalArgumentException instead of returning a default.
        if (element == null) {
            String info = "can not find the info of command '" + cmdCode + "'";
            debugger.warn(info);
            throw new IllegalArgumentException(info);
        }

        // 根据权限点获取其等级
        OperationInfo opInfo = null;

        // The service call runs while the class lock is held, so other CmdCenter calls wait for
        // it.
        try {
            opInfo = ((RolePMUServerService) ServiceAccess.lookup(RolePMUServerService.ROLE))
                    .getOperationInfo(element.getOperation());
        } catch (ServiceNotFoundException e) {
            debugger.warn("Exception:", e);

            // Without the role service the level is 0 and nothing is cached, so a later call asks
            // the service again.
            return 0;
        }

        if (opInfo == null) {
            String info = "can not find the operation '" + element.getOperation() + "' of command '" + cmdCode
                    + "', please check operation configuration files.";
            debugger.warn(info);
            throw new IllegalArgumentException(info);
        }

        int level = opInfo.getLevel();

        // Cached so later calls for this code skip the service.
        cmdLevel.put(iCode, new Integer(level));

        return level;
    }

}
