/*
 * Static helpers for the MML terminal's client view. They look up localized text through one
 * shared I18n bundle, and they send status-bar messages and view commands to the main frame
 * service under a fixed view id. They also manage the terminal options file: getOptionConfFile
 * writes a default file when it is absent, and getProp loads it once into a cached Properties. On
 * every call, getProp caps the record counts at MAX_RECORD_VALUE and saves through savePropFile if
 * any value changed. Other helpers format command tooltips, run-at ME names, error text and
 * blanks, and reorder listeners so a given one runs first.
 */
package com.talletia.ums.common.mml.wsf.clis.uitl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdGeneralInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.api.service.ISessionManager;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultTopoTreeController;
import com.talletia.ums.common.mml.wsf.clis.gui.ConstantLib;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.apache.commons.lang.StringUtils;

public class TerminalUtils
{
    /**
     * Compared against the ums.locale property by getClientType, together with CHINA_CLIENT_TYPE.
     */
    public static String BRITISH_CLIENT_TYPE = "en_US";

    public static String CHINA_CLIENT_TYPE = "zh_CN";

    public static String I18NFILENAME = "uca-wsf-mml-clisgui-i18n.xml";

    /**
     * Upper bound that getProp enforces on every record-count key; the Max*Records lines in a
     * newly written options file use the same 100.
     */
    public static int MAX_RECORD_VALUE = 100;

    private static final String CONTEXT_CLIENT_VIEW_ID = "clis-module";

    /**
     * Reassigned on every getOptionConfFile call, so it always points at the most recently
     * resolved options file.
     */
    private static File fProperties = null;;

    public static final String FILE_SEPERARATOR = System.getProperty("file.separator");

    /**
     * Must stay declared above COMMA. Static initializers run in textual order, and COMMA's
     * initializer calls getGuiLabel, which reads this field.
     */
    private static final I18n i18n = I18n.getInstance(TerminalUtils.I18NFILENAME);

    private static final DebugPrn logger = new DebugPrn(TerminalUtils.class.getName());

    public static final String MML_CMDTREE_SHOW_CMDNAME_KEY = "uca.mml.cmdtree.showcmdname.istrue";

    public static final String MML_CMDTREE_SHOW_DESCRIPTION_KEY = "uca.mml.cmdtree.showdescription.istrue";

    /**
     * Filled lazily by the first getProp call and reused afterwards, so values changed with
     * setProperty stay in memory for later callers.
     */
    private static Properties prop = null;

    /**
     * Session name of the terminal.
     */
    public static final String SESSION_NAME = "csp.mml.wsf.terminal";

    public static final String TERMINAL_OPTION_HISTORY_RECORDS_KEY = "HistoryRecords";

    public static final String TERMINEL_OPTION_BATCH_PATH_KEY = "BatchPath";

    public static final String TERMINEL_OPTION_HISTORY_ACTION_KEY = "HistoryAction";

    public static final String TERMINEL_OPTION_HISTORY_PATH_KEY = "HistoryPath";

    public static final String TERMINEL_OPTION_MESSAGE_PATH_KEY = "MessagePath";

    public static final String TERMINEL_OPTION_RESULT_PATH_KEY = "ResultPath";

    public static String UMS_LOCALE = "ums.locale";

    /**
     * Same base folder that getOptionConfFile builds its optionsProperties folder under; the
     * trailing slash lets a file name be appended directly.
     */
    public static String CMDINFO_OBJFILE = MMLUsfConst.RUNTIME_PATH + "/ppus/uca.ppu/uca-mml.pmu/";

    public static String CMDINFO_OBJFILE_EXN = ".cmdinfo";

    /**
     * These four initial counts are written into a newly created options file, and getProp uses
     * them as fallbacks when a key is absent.
     */
    public static int HISTORY_RECORDS_INIT_VALUE = 50;

    public static int MESSAGE_RECORDS_INIT_VALUE = 50;

    public static int RESULT_RECORDS_INIT_VALUE = 50;

    public static int BATCH_RECORDS_INIT_VALUE = 50;
    /**
     * Localized separator placed between quoted ME names when generateRuntimeNeNames lists three
     * or more of them.
     */
    private static final String COMMA = getGuiLabel("csp.mml.wsf.comma");

    /**
     * Close current client view.
     */
    public static void closeClientView()
    {
        // The Thread is only used as a Runnable handed to SwingUtilities and is never started, so
        // the view is destroyed on the event dispatch thread.
        Thread closeThread = new Thread()
        {
            @Override
            public void run()
            {
                MMLLoadToolService.getMainFrameService().destroyClientView(TerminalUtils.getClientViewId());
            }
        };

        // SwingUtilities.invokeAndWait throws an Error when called on the dispatch thread itself,
        // so in that case the close is only queued and this method returns before it happens.
        if (EventQueue.isDispatchThread())
        {
            SwingUtilities.invokeLater(closeThread);
        }
        else
        {
            try
            {
                // Off the dispatch thread, the caller blocks until the view is destroyed;
                // interruption or a failure inside the close is logged rather than rethrown.
                SwingUtilities.invokeAndWait(closeThread);
            }
            catch (Exception e)
            {
                logger.error("Exception on invokeAndWait client view closing Thread", e);
            }
        }
    }

    /**
     * generateRuntimeNeNames uses this as the single entry when it is given no MEs; the localized
     * platform-command label is passed for both name arguments.
     */
    public final static ManagedElementInfo createDefaultManagedElementInfo()
    {
        // The constant value is used by Platform Command Module.
        return new ManagedElementInfo(0, Long.MAX_VALUE, getGuiLabel("PLATFORM_COMMAND"), -1, getGuiLabel("PLATFORM_COMMAND"));
    }

    /**
     * Create the tool tip text of CmdInfo to show on GUI.
     * 
     * @param cmdInfo
     *            the CmdInfo correspond to current command.
     * @return The tool tip text of CmdInfo.
     */
    public static String createToolTipText(CmdInfo cmdInfo)
    {
        // The result is always wrapped in html tags. With a null command or null general info it
        // is just "<html></html>"; otherwise it holds the code label and name, a line break, then
        // the info label and text.
        StringBuffer buff = new StringBuffer();
        buff.append("<html>");
        if (cmdInfo != null)
        {
            CmdGeneralInfo cmdGenInfo = cmdInfo.getCmdGeneralInfo();
            if (cmdGenInfo != null)
            {
                buff.append(getGuiLabel("CMD_CODE1"));
                buff.append(cmdGenInfo.getCommandName());
                buff.append("<br>");
                buff.append(getGuiLabel("CMD_INFO"));
                buff.append(cmdGenInfo.getCommandInfo());
            }
        }
        buff.append("</html>");
        return buff.toString();
    }

    public static void expandTreePaths(JTree tree, TreePath[] paths)
    {
        if (tree != null && paths != null && paths.length > 0)
        {
            final int size = paths.length;
            for (int i = 0; i < size; i++)
            {
                // Only the parent of each path is expanded, which makes the node at the end of
                // each path visible without opening that node itself.
                tree.expandPath(paths[i].getParentPath());
            }
        }
    }

    /**
     * Get the bureau id list from ME list array.
     * 
     * @param neInfos
     * @return
     */
    public static Set getBureauIds(ManagedElementInfo[] neInfos)
    {
        Set set = new HashSet();
        if (neInfos == null || neInfos.length == 0)
        {
            // Null or empty input still yields a one-element set holding 0, so callers always
            // receive at least one id.
            set.add(new Integer(0));
        }
        else
        {
            final int size = neInfos.length;
            for (int i = 0; i < size; i++)
            {
                // Duplicate ids collapse in the set; ids 3, 3, 5 give {3, 5}.
                set.add(new Integer(neInfos[i].getManagedElementID()));
            }
        }
        return set;
    }

    /**
     * Get the ME moi from ME list array.
     * 
     * @param neInfos
     * @return
     */
    public static String getMoifromNeInfo(ManagedElementInfo[] neInfos)
    {
        if (neInfos == null || neInfos.length == 0)
        {
            return null;
        }
        else
        {
            // Only the first ME's moi is returned; any further elements are ignored.
            return neInfos[0].getOmmMoi();
        }
    }

    public static String getClientType()
    {
        String clientType = ServiceAccess.getSystemSupportService().getUMSProperty(UMS_LOCALE);
        // Every value other than the two known locales maps to the China client type, so callers
        // only ever see one of these two constants.
        if (clientType.equals(CHINA_CLIENT_TYPE))
        {
            return CHINA_CLIENT_TYPE;
        }
        else if (clientType.equals(BRITISH_CLIENT_TYPE))
        {
            return BRITISH_CLIENT_TYPE;
        }
        else
        {
            // Default is China client type.
            return CHINA_CLIENT_TYPE;
        }
    }

    public final static String getClientViewId()
    {
        return CONTEXT_CLIENT_VIEW_ID;
    }

    public final static Component getContainerComponent()
    {
        return MMLLoadToolService.getMainFrameService().getContainerFrame(getClientViewId());
    }

    public final static IMmlSession getCurrentSession()
    {
        // Returns null rather than throwing when no session manager is available; otherwise the
        // session is looked up under SESSION_NAME.
        ISessionManager manager = WsfFactory.getSessionManager();
        if (manager != null)
        {
            return manager.getSession(TerminalUtils.SESSION_NAME);
        }
        else
        {
            return null;
        }
    }

    public final static File getDefaultResultFolder(String key)
    {
        String defaultPath = ServiceAccess.getSystemSupportService().getRuntimeDirectory() + "ppus" + File.separator + "uca.ppu"
                + File.separator + "uca-mml.pmu" + File.separator + "log";

        // A key that matches none of the four option keys keeps this empty path, so the returned
        // folder is not under the log folder. The key must be non-null, since equals is called on
        // it.
        String folderPath = "";
        if (key.equals(TERMINEL_OPTION_RESULT_PATH_KEY))
        {
            folderPath = defaultPath + File.separator + "ExecuteResult";
        }
        else if (key.equals(TERMINEL_OPTION_MESSAGE_PATH_KEY))
        {
            folderPath = defaultPath + File.separator + "MessageReport";
        }
        else if (key.equals(TERMINEL_OPTION_BATCH_PATH_KEY))
        {
            folderPath = defaultPath + File.separator + "BatchResult";
        }
        else if (key.equals(TERMINEL_OPTION_HISTORY_PATH_KEY))
        {
            folderPath = defaultPath + File.separator + "History";
        }
        File folder = new File(folderPath);
        // Missing folders are created along with their parents; the result of mkdirs is not
        // checked, so the folder may still be absent when returned.
        if (!folder.exists())
        {
            folder.mkdirs();
        }
        return folder;
    }

    public final static String getErrorDetail(CLISException exp)
    {
        if (exp != null)
        {
            String detail = exp.getErrorTitle();
            // The exception's own title wins unless it is null, empty or whitespace; only then is
            // the title looked up through OmmsInfoSvrManager.
            if (StringUtils.isNotBlank(detail))
            {
                return detail;
            }
            else
            {
                return OmmsInfoSvrManager.getInstance().getErrorTitle(exp);
            }
        }
        else
        {
            // A null exception is rejected outright instead of producing a null or empty detail.
            throw new IllegalArgumentException("Argument can't be null");
        }
    }

    public final static String getErrorInfo(long errorCode)
    {
        try
        {
            // The lookup is made against the fixed "LOCAL_MOI" target with the given code.
            return OmmsInfoSvrManager.getInstance().getErrorLocalInfo("LOCAL_MOI", errorCode);
        }
        catch (CLISException e)
        {
            logger.error("Exception on get error information of error code:" + errorCode + ", use this exception instead", e);
            // On failure, the caller still gets readable text: the detail of the lookup exception
            // itself replaces the requested message.
            return getErrorDetail(e);
        }
    }

    /**
     * The one-, two- and three-argument forms only pack their parameters into an array for the
     * array version below.
     */
    public static String getGuiInfo(String key, String param)
    {
        return getGuiInfo(key, new String[]
        { param });
    }

    public static String getGuiInfo(String key, String param0, String param1)
    {
        return getGuiInfo(key, new String[]
        { param0, param1 });
    }

    public static String getGuiInfo(String key, String param0, String param1, String param2)
    {
        return getGuiInfo(key, new String[]
        { param0, param1, param2 });
    }

    public static String getGuiInfo(String key, String[] params)
    {
        return i18n.getLabelValue(key, params);
    }

    public static String getGuiLabel(String key)
    {
        return i18n.getLabelValue(key);
    }

    public static String getMenuLabel(String key)
    {
        // Reads the same bundle as getGuiLabel; menu keys share one namespace with GUI label keys.
        return i18n.getLabelValue(key);
    }

    /**
     * Writes a default options file whenever the file is missing, creating the folder if needed.
     */
    public static File getOptionConfFile()
    {

        // Folder under the runtime path where the options file lives; the same path is rebuilt on
        // each call, so every caller resolves the same file.
        String strPath = MMLUsfConst.RUNTIME_PATH + "/ppus/uca.ppu/uca-mml.pmu/" + "optionsProperties" + File.separator;
        File tempFile = new File(strPath);
        // The defaults are written only when the file is missing, so an existing file is never
        // overwritten here.
        if (!new File(strPath + "wsf-mml-terminal-options.properties").exists())
        {
            // Parent folders are created first so that the FileWriter below can open a file in a
            // new folder.
            tempFile.mkdirs();
            PrintWriter pw = null;
            try
            {
                pw = new PrintWriter(new FileWriter(strPath + "wsf-mml-terminal-options.properties"));
            }
            catch (IOException e)
            {
                logger.error("IOException,path is:" + strPath, e);
            }
            // Every line starts with a space. Properties.load skips leading whitespace, so the
            // keys still read as ResultAction, HistoryRecords and so on. The last line has no
            // trailing newline.
            StringBuffer out = new StringBuffer();
            out.append(" ResultAction=1");
            out.append("\n");
            out.append(" MessageAction=1");
            out.append("\n");
            out.append(" HistoryRecords=" + HISTORY_RECORDS_INIT_VALUE);
            out.append("\n");
            out.append(" HistoryAction=1");
            out.append("\n");
            out.append(" MessageRecords=" + MESSAGE_RECORDS_INIT_VALUE);
            out.append("\n");
            out.append(" ResultRecords=" + RESULT_RECORDS_INIT_VALUE);
            out.append("\n");
            out.append(" BatchAction=1");
            out.append("\n");
            out.append(" BatchRecords=" + BATCH_RECORDS_INIT_VALUE);
            out.append("\n");
            out.append(" MaxHistoryRecords=100");
            out.append("\n");
            out.append(" MaxMessageRecords=100");
            out.append("\n");
            out.append(" MaxResultRecords=100");
            out.append("\n");
            out.append(" MaxBatchRecords=100");

            pw.print(out.toString());

            pw.close();
        }

        // Returned whether or not the defaults were just written.
        fProperties = new File(strPath + "wsf-mml-terminal-options.properties");

        return fProperties;
    }

    public static Properties getProp()
    {
        // The file is read only once; later calls reuse the cached object, and re-reading the file
        // needs the cache cleared.
        if (null == prop)
        {
            prop = new Properties();
            try
            {
                prop.load(new FileInputStream(getOptionConfFile()));
            }
            catch (IOException e)
            {
                // A failed load is logged and leaves an empty Properties, so every check below
                // falls back to its default and none triggers a save.
                logger.error("Exception on load property file of terminal", e);
            }
        }
        // add some code to resave the conf file.
        boolean isModify = false;
        // Each present key must be numeric, otherwise parseInt fails. An absent key is read as its
        // default value.
        if (Integer.parseInt(prop.getProperty("MaxResultRecords", String.valueOf(MAX_RECORD_VALUE))) > MAX_RECORD_VALUE)
        {
            prop.setProperty("MaxResultRecords", String.valueOf(MAX_RECORD_VALUE));
            isModify = true;
        }
        if (Integer.parseInt(prop.getProperty("ResultRecords", String.valueOf(RESULT_RECORDS_INIT_VALUE))) > MAX_RECORD_VALUE)
        {
            prop.setProperty("ResultRecords", String.valueOf(MAX_RECORD_VALUE));
            isModify = true;
        }
        if (Integer.parseInt(prop.getProperty("MaxMessageRecords", String.valueOf(MAX_RECORD_VALUE))) > MAX_RECORD_VALUE)
        {
            prop.setProperty("MaxMessageRecords", String.valueOf(MAX_RECORD_VALUE));
            isModify = true;
        }
        if (Integer.parseInt(prop.getProperty("MessageRecords", String.valueOf(MESSAGE_RECORDS_INIT_VALUE))) > MAX_RECORD_VALUE)
        {
            prop.setProperty("MessageRecords", String.valueOf(MAX_RECORD_VALUE));
            isModify = true;
        }
        if (Integer.parseInt(prop.getProperty("MaxBatchRecords", String.valueOf(MAX_RECORD_VALUE))) > MAX_RECORD_VALUE)
        {
            prop.setProperty("MaxBatchRecords", String.valueOf(MAX_RECORD_VALUE));
            isModify = true;
        }
        if (Integer.parseInt(prop.getProperty("BatchRecords", String.valueOf(BATCH_RECORDS_INIT_VALUE))) > MAX_RECORD_VALUE)
        {
            prop.setProperty("BatchRecords", String.valueOf(MAX_RECORD_VALUE));
            isModify = true;
        }
        if (Integer.parseInt(prop.getProperty("MaxHistoryRecords", String.valueOf(MAX_RECORD_VALUE))) > MAX_RECORD_VALUE)
        {
            prop.setProperty("MaxHistoryRecords", String.valueOf(MAX_RECORD_VALUE));
            isModify = true;
        }
        if (Integer.parseInt(prop.getProperty("HistoryRecords", String.valueOf(HISTORY_RECORDS_INIT_VALUE))) > MAX_RECORD_VALUE)
        {
            prop.setProperty("HistoryRecords", String.valueOf(MAX_RECORD_VALUE));
            isModify = true;
        }
        if (isModify)
        {
            // The file is rewritten only when a value was actually capped, so a normal call does
            // not touch the disk.
            savePropFile(prop);
        }

        return prop;
    }

    public static void savePropFile(Properties property)
    {

        try
        {

            // Opened in overwrite mode, so the whole file is replaced by the given properties.
            // getOptionConfFile may first write defaults if the file is missing, but those are
            // overwritten at once.
            FileOutputStream out = new FileOutputStream(getOptionConfFile(), false);
            try
            {
                // store writes its timestamp comment line and then every key; formatting and any
                // manual comments from the old file are not kept.
                property.store(out, null);
            }
            catch (IOException e)
            {
                logger.error("Fail to write config file！", e);
            }
            finally
            {
                if (out != null)
                {
                    try
                    {
                        out.close();
                        out = null;
                    }
                    catch (IOException e)
                    {
                        logger.warn("Fail to close fileoutputstream！", e);
                    }
                }
            }
        }
        catch (FileNotFoundException e)
        {
            // Raised when the output file cannot be opened; it is logged, and the properties are
            // not written.
            logger.error("Config file not exist！", e);
        }

    }

    /**
     * Has input parameters whose display type is not 1.
     * 
     * @param cmdInfo
     * @return
     */
    public static boolean hasInputParameters(CmdInfo cmdInfo)
    {
        if (cmdInfo != null)
        {
            try
            {
                IParaDef[] params = cmdInfo.getAllCmdInputParaInfo();
                if (params != null)
                {
                    boolean hasInputPara = false;
                    for (int i = 0; i < params.length; i++)
                    {
                        // The loop stops at the first parameter whose display type is not 1. A
                        // null array, an empty array, or one where every parameter has display
                        // type 1 yields false.
                        if (params[i].getDisptype() != 1)
                        {
                            hasInputPara = true;
                            break;
                        }
                    }
                    return hasInputPara;
                }
                else
                {
                    return false;
                }
            }
            catch (CLISException e)
            {
                logger.error("Exception on get all input parameters of command:" + cmdInfo.getCmdGeneralInfo().getCommandName() + "("
                        + cmdInfo.getCmdGeneralInfo().getCmdno() + ")", e);
                // A failure while reading the parameters is logged with the command name and
                // number, and treated as "no input parameters".
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Insert the KeyListener to Component with top priority, so that this KeyListener will be the first one to be invoked.
     * This method will change the priority of previous assigned KeyListeners of Component.
     * 
     * @param comp
     *            the target Component.
     * @param listener
     *            will be inserted to Component with top priority.
     */
    public static void insertKeyListener(final Component comp, final KeyListener listener)
    {
        if (comp != null && listener != null)
        {
            // The lock only excludes other callers that also synchronize on this component, such
            // as insertMouseListener.
            synchronized (comp)
            {
                // The current listeners are captured before removal so they can be re-added in
                // their original order.
                KeyListener[] original = comp.getKeyListeners();
                // Remove all listeners.
                if (original != null && original.length > 0)
                {
                    final int size = original.length;
                    for (int i = 0; i < size; i++)
                    {
                        comp.removeKeyListener(original[i]);
                    }
                }

                // Adding the new listener while the component has none, then re-adding the
                // originals, puts it ahead of them. Listeners A, B become L, A, B.
                comp.addKeyListener(listener);

                // Restore all listeners.
                if (original != null && original.length > 0)
                {
                    final int size = original.length;
                    for (int i = 0; i < size; i++)
                    {
                        // If the listener passed in was already registered, it is re-added here as
                        // well and ends up registered twice.
                        comp.addKeyListener(original[i]);
                    }
                }
            }
        }
    }

    /**
     * Insert the MouseListener to Component with top priority, so that this MouseListener will be the first one to be invoked.
     * This method will change the priority of previous assigned MouseListeners of Component.
     * 
     * @param comp
     *            the target Component.
     * @param listener
     *            will be inserted to Component with top priority.
     */
    public static void insertMouseListener(final Component comp, final MouseListener listener)
    {
        if (comp != null && listener != null)
        {
            // Same remove, add and restore sequence as insertKeyListener, applied to mouse
            // listeners: A, B become L, A, B.
            synchronized (comp)
            {
                MouseListener[] original = comp.getMouseListeners();
                // Remove all listeners.
                if (original != null && original.length > 0)
                {
                    final int size = original.length;
                    for (int i = 0; i < size; i++)
                    {
                        comp.removeMouseListener(original[i]);
                    }
                }

                comp.addMouseListener(listener);

                // Restore all listeners.
                if (original != null && original.length > 0)
                {
                    final int size = original.length;
                    for (int i = 0; i < size; i++)
                    {
                        comp.addMouseListener(original[i]);
                    }
                }
            }
        }
    }

    /**
     * Determine whether current directory is writable or not. The method will try to create a temporary file in the
     * directory. Once the file is created successfully, it means current directory is writable.
     * 
     * @param folder
     *            the folder to check.
     * @return returns <code>true</code> if the folder is writable,otherwise false.
     */
    public final static boolean isDirectoryWritable(final File folder)
    {
        if (folder != null)
        {

            File tmp = null;
            try
            {
                // As a side effect, a missing folder is created even when the method then returns
                // false.
                if (!folder.exists())
                {
                    folder.mkdirs();
                }
                if (folder.isDirectory() && folder.canWrite())
                {
                    // The probe file is named after the current time in milliseconds.
                    // createNewFile returns false if that name already exists, which is reported
                    // as not writable.
                    String fileName = System.currentTimeMillis() + ".tmp";
                    tmp = new File(folder, fileName);
                    return tmp.createNewFile();
                }
            }
            catch (Throwable tr)
            {
                // Any error, including a SecurityException from mkdirs or createNewFile, counts as
                // not writable.
                return false;
            }
            finally
            {
                if (tmp != null)
                {
                    // Runs even after the return above. When the probe file cannot be deleted now,
                    // its removal is deferred to JVM exit.
                    if (!tmp.delete())
                    {
                        tmp.deleteOnExit();
                    }
                }
            }
        }
        return false;
    }

    public final static String mergeBlanks(final String str)
    {
        if (str == null)
        {
            return str;
        }
        StringBuffer buffer = new StringBuffer();
        // Splits on space characters only, so runs of spaces collapse to one and leading and
        // trailing spaces are dropped. "  a   b  " gives "a b"; a null input is returned as null,
        // and an all-space input gives "".
        StringTokenizer token = new StringTokenizer(str, " ");
        String tmp = null;
        int flag = 0;
        while (token.hasMoreTokens())
        {
            tmp = token.nextToken();
            if (flag > 0)
            {
                buffer.append(" ");
            }
            // trim also strips tabs or newlines at the ends of each token, so "a\t b" becomes "a
            // b"; whitespace inside a token is kept.
            buffer.append(tmp.trim());
            flag++;
        }
        return buffer.toString();
    }

    /**
     * Replace all LF('\n') in the passed-in source with LINE SPEARATOR.
     * 
     * @param source
     *            the source text.
     * @return The changed String.
     */
    public final static String replaceAllLineSeparator(String source)
    {
        // Blank text, or text with no LF, is returned unchanged as the same instance.
        if (StringUtils.isNotBlank(source) && source.indexOf('\n') != -1)
        {
            // Each LF is replaced, so "x\r\ny" keeps its CR before the separator. The separator is
            // used as a replaceAll replacement, where backslash and dollar sign have special
            // meaning.
            return source.replaceAll("\\n", ConstantLib.LINE_SPEARATOR);
        }
        else
        {
            return source;
        }
    }

    /**
     * Set the cursor of the container component of the given view.
     * 
     * @param viewId
     *            the client view Id of this module.
     * @param cursor
     *            the cursor id defined in <code>java.awt.Frame</code>.
     */
    public final static void setViewCursor(String viewId, int cursor)
    {
        // The Cursor constructor throws IllegalArgumentException for a cursor type outside the
        // range that java.awt.Cursor defines.
        MMLLoadToolService.getMainFrameService().getContainerFrame(viewId).setCursor(new Cursor(cursor));
    }

    /**
     * Set the status of current container component's enable status.
     * 
     * @param viewId
     *            the client view Id of this module.
     * @param enable
     *            whether enable or disable.
     */
    public final static void setViewEnable(String viewId, boolean enable)
    {
        // Enabling or disabling applies to the whole container frame found for the view id, not to
        // a single child component.
        MMLLoadToolService.getMainFrameService().getContainerFrame(viewId).setEnabled(enable);
    }

    /**
     * Determine whether the ME tree should be displayed or not.
     * 
     * @return
     */
    public static boolean showElementTree()
    {
        String showTree = ServiceAccess.getSystemSupportService().getUMSProperty("uca.mml.terminal.showelementree.istrue");
        // Boolean.valueOf is true only for "true" in any letter case; a missing property or any
        // other text hides the tree.
        if (Boolean.valueOf(showTree))
        {
            return true;
        }
        return false;
    }

    public static String[] showReloginFailMessage()
    {
        String msg = getGuiLabel("csp.mml.wsf.session.relogin.fail");
        // The localized text is shown as an error on the status bar and also returned as a
        // one-element array for the caller.
        TerminalUtils.writeErrorMessage(msg);
        return new String[]
        { msg };
    }

    public static String[] showReloginSuccessMessage()
    {
        String msg = getGuiLabel("csp.mml.wsf.session.relogin.success");
        // Shown as a hint rather than an error; returned the same way as the failure message.
        TerminalUtils.writeHintMessage(msg);
        return new String[]
        { msg };
    }

    public static String[] showTimeoutMessage()
    {
        String[] msg = new String[]
        { TerminalUtils.getGuiLabel("heartbeat.session.timeout") };
        // The same string is shown on the status bar and returned, so the caller and the status
        // bar display identical text.
        TerminalUtils.writeErrorMessage(msg[0]);
        return msg;
    }

    /**
     * 
     * @param infos
     *            the runtime ME infos.
     * @return the localized text naming the MEs the command runs at.
     */
    public static String generateRuntimeNeNames(ManagedElementInfo[] infos)
    {
        // Null or empty input becomes the single default ME, so the text names the
        // platform-command label instead of being empty.
        if (infos == null || infos.length == 0)
        {
            infos = new ManagedElementInfo[]
            { TerminalUtils.createDefaultManagedElementInfo() };
        }

        ArrayList names = getNeNames(infos);
        String content = null;
        // Names are quoted one by one. One name is quoted alone, and two are joined with the "and"
        // template. For X, Y, Z the default branch builds quoted X, COMMA, quoted Y, then joins
        // that with quoted Z through the "and" template.
        switch (names.size()) {
            case 0:
                content = getGuiInfo("csp.mml.wsf.quotation", new String[]
                { getGuiLabel("csp.mml.wsf.nename.none") });
                break;
            case 1:
                content = getGuiInfo("csp.mml.wsf.quotation", new String[]
                { (String) names.get(0) });
                break;
            case 2:
                content = getGuiInfo("csp.mml.wsf.historycmd.runat.and", new String[]
                {
                    getGuiInfo("csp.mml.wsf.quotation", new String[]
                    { (String) names.get(0) }),
                    getGuiInfo("csp.mml.wsf.quotation", new String[]
                    { (String) names.get(1) }) });

                break;
            default:
                StringBuffer sb = new StringBuffer();
                // One less than the count, so the loop leaves out the last name, which is attached
                // separately through the "and" template.
                final int size = names.size() - 1;
                for (int i = 0; i < size; i++)
                {
                    if (i > 0)
                    {
                        sb.append(COMMA);
                    }
                    sb.append(getGuiInfo("csp.mml.wsf.quotation", new String[]
                    { (String) names.get(i) }));
                }
                content = getGuiInfo("csp.mml.wsf.historycmd.runat.and", new String[]
                { sb.toString(), getGuiInfo("csp.mml.wsf.quotation", new String[]
                { (String) names.get(names.size() - 1) }) });
                break;
        }
        // Whatever form was built, it is finally wrapped in the run-at template.
        return getGuiInfo("csp.mml.wsf.historycmd.runat", new String[]
        { content });
    }

    private static ArrayList getNeNames(ManagedElementInfo[] infos)
    {
        ArrayList names = new ArrayList();
        if ((infos != null) && (infos.length > 0))
        {
            final int size = infos.length;
            for (int i = 0; i < size; i++)
            {
                // Each ME adds exactly one entry, in input order: its user label if not blank,
                // otherwise its topology display label, otherwise the localized "none" label.
                String name = infos[i].getUserLabel();
                if (StringUtils.isNotBlank(name))
                {
                    names.add(name);
                }
                else
                {
                    // A new controller is created for each ME whose user label is blank.
                    DefaultTopoTreeController controller = new DefaultTopoTreeController();
                    name = controller.getTopoDisplayLabel(infos[i]);
                    if (StringUtils.isNotBlank(name))
                    {
                        names.add(name);
                    }
                    else
                    {
                        names.add(getGuiLabel("csp.mml.wsf.nename.none"));
                    }
                }
            }
        }

        return names;
    }

    /**
     * Display error message on status bar of container.
     * 
     * @param msg
     */
    public final static void writeErrorMessage(String msg)
    {
        // Like the hint and status writers below, this targets the fixed client view id, so
        // messages always reach this module's status bar.
        MMLLoadToolService.getMainFrameService().writeErrorMessage(getClientViewId(), msg);
    }

    /**
     * Display information message on status bar of container.
     * 
     * @param msg
     *            the text to be displayed.
     */
    public final static void writeHintMessage(String msg)
    {
        MMLLoadToolService.getMainFrameService().writeHintMessage(getClientViewId(), msg);
    }

    /**
     * Display text on status bar of container.
     * 
     * @param msg
     *            the text to be displayed.
     * @param laterToClean
     *            whether clean message.
     */
    public final static void writeStatusMessage(String msg, boolean laterToClean)
    {
        // laterToClean is passed through unchanged; the main frame service decides whether and
        // when the text is cleared.
        MMLLoadToolService.getMainFrameService().writeStatusMessage(getClientViewId(), msg, laterToClean);
    }

}
