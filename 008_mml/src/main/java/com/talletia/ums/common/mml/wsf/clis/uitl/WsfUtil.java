package com.talletia.ums.common.mml.wsf.clis.uitl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.user.ppu.entity.ExtendUserInfo;
import com.talletia.ums.api.common.user.ppu.service.UserPPUClientService;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.extension.ImplCSPCmdOutputHandler;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.printservice.ExportService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.api.util.operationmodel.OperationModelException;
import com.talletia.ums.uep.api.util.operationmodel.client.ClientOperationModel;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;

public class WsfUtil
{
    public static final String PACKAGE_DEFAULT_I18N_FILENAME = "uca-wsf-mml-common-gui-i18n.xml";

    protected static final DebugPrn logger = new DebugPrn(WsfUtil.class.getName());

    public final static int GET_MML_INFO = 4598;
    public final static int GET_ALL_MML_INFO = 4599;
    public final static int GET_SET_MML_INFO = 4597;

    /**
     * Literal, non-regex replacement done left to right without overlap, e.g. replace("a.b.c",
     * ".", "-") copies "a", appends "-", continues on "b.c", and yields "a-b-c".
     */
    public static String replace(String strSource, String strFrom, String strTo)
    {
        StringBuffer buf = new StringBuffer();
        int intFromLen = strFrom.length();
        int intPos;
        while ((intPos = strSource.indexOf(strFrom)) != -1)
        {
            buf.append(strSource.substring(0, intPos));
            buf.append(strTo);
            strSource = strSource.substring(intPos + intFromLen);
        }
        buf.append(strSource);
        return buf.toString();
    }

    /**
     * 取得错误信息
     * */
    public static String getErrorMsg(long errorCode)
    {
        // 错误信息
        String errMsg = null;

        try
        {
            // Looks the code up in the "LOCAL_MOI" category; on CLISException the failure is
            // logged and null is returned to the caller.
            errMsg = OmmsInfoSvrManager.getInstance().getErrorLocalInfo("LOCAL_MOI", errorCode);
        }
        catch (CLISException exp)
        {
            logger.error("Get Locale Info of ErrorCode[" + errorCode + "] Error:" + exp.getDetailInfo(), exp);
        }

        return errMsg;
    }

    /**
     * <p>
     * 判断字符串最否是数字
     * </p>
     *@param inStr
     *  需要判别的字符串
     *@return 是否是数字
     *  boolean true or false
     */
    public static boolean isDigit(String inStr)
    {
        if (inStr != null)
        {
            // Accepts unsigned decimal digits or a "0x"/"0X" prefixed hex form: "12" and "0x1F"
            // give true, while "-1", "" and "1.5" give false.
            return Pattern.matches("[0-9]+", inStr) || Pattern.matches("(0x|0X)[0-9,a-f,A-F]+", inStr);
        }
        return false;
    }

    public static void showInforDialog(final Object infor, final Component pCmp)
    {
        // On the event dispatch thread the dialog is shown directly; from any other thread
        // invokeAndWait blocks the caller until the dialog is dismissed.
        if (SwingUtilities.isEventDispatchThread())
        {
            ZJShowMsgPane.showMessageDialog(pCmp, infor.toString(), 1);
        }
        else
        {
            final Object fInfor = infor;
            final Component fPCmp = pCmp;
            try
            {
                // Any exception from invokeAndWait, including interruption, is swallowed, so the
                // caller simply returns without the dialog having been shown.
                SwingUtilities.invokeAndWait(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ZJShowMsgPane
                                .showMessageDialog(fPCmp, fInfor.toString(), 1);
                    }
                });
            }
            catch (Exception ignore)
            {

            }
        }
    }

    // 换行符
    public static String getLineSeparator()
    {
        Properties prop = System.getProperties();
        return prop.getProperty("line.separator");
    }

    public static String getLocalizedString(String key)
    {
        return getLocalizedString(key, (String[])null);
    }

    public static String getLocalizedString(String key, String[] args)
    {
        return getLocalizedString(PACKAGE_DEFAULT_I18N_FILENAME, key, args);
    }

    public static String getLocalizedString(String i18nFileName, String key)
    {
        return getLocalizedString(i18nFileName, key, (String[])null);
    }

    /**
     * All overloads end here; the two-argument and key-only forms fall back to the package default
     * i18n file. Null or empty args select the plain label lookup.
     */
    public static String getLocalizedString(String i18nFileName, String key, String[] args)
    {
        I18n i18n = I18n.getInstance(i18nFileName);
        if (null != args && args.length > 0)
        {
            return i18n.getLabelValue(key, args);
        }
        return i18n.getLabelValue(key);
    }

    public static Locale getSystemLocale()
    {
        String prop = ServiceAccess.getSystemSupportService().getUMSProperty("ums.locale");

        if (StringUtils.isNotBlank(prop))
        {
            // Only a value with exactly two parts builds a locale: "zh_CN" gives Locale("zh",
            // "CN"). A value like "en" or "a_b_c" falls through to the JVM default.
            String[] locale = prop.trim().split("_");
            if (locale != null && locale.length == 2)
            {
                return new Locale(locale[0], locale[1]);
            }
        }

        return Locale.getDefault();
    }

    public static String getOperationModelPath()
        throws CLISException
    {
        // Both a missing FClientService and a failure to build the operation model from the server
        // IP are reported as CLISException with the same code 8732.
        FClientService fClientService = MMLLoadToolService.getFClientService();
        if (fClientService == null)
        {
            throw new CLISException(8732L);
        }
        ClientOperationModel clientOperationModel = null;
        try
        {
            clientOperationModel = new ClientOperationModel(fClientService.getSvrIP());
        }
        catch (OperationModelException e1)
        {
            throw new CLISException(8732L, new com.talletia.ums.uep.api.util.ErrorCodeException(e1, 8732));
        }
        return clientOperationModel.getOperationModelDirectory().getAbsolutePath();
    }

    /**
     * Deserializes bytes with standard Java serialization; an IOException or unknown class leaves
     * obj null, so callers get null instead of an exception.
     */
    public static Object byteToObject(byte[] bytes)
    {
        Object obj = null;
        ByteArrayInputStream bi = null;
        ObjectInputStream oi = null;
        // byte 转成 obj
        try
        {
            bi = new ByteArrayInputStream(bytes);
            oi = new ObjectInputStream(bi);
            obj = oi.readObject();
        }
        catch (IOException e)
        {
        }
        catch (ClassNotFoundException e)
        {
        }
        finally
        {
            // Each stream is closed independently so a failure closing one does not skip the
            // other; close failures are ignored.
            if (null != bi)
            {
                try
                {
                    bi.close();
                }
                catch (IOException e)
                {
                    bi = null;
                }
            }
            if (null != oi)
            {
                try
                {
                    oi.close();
                }
                catch (IOException e)
                {
                    oi = null;
                }
            }
        }

        return obj;
    }

    public static Object readObjectFromFile(String filename, String filepath)
        throws FileNotFoundException, IOException
    {

        Object object = null;
        // The path is plain concatenation, so filepath must already end with a separator.
        File file = new File(filepath + filename);
        DataGetter dataGetter = new DataGetter(file);

        // The whole file is read into one array sized from its length, then handed to
        // byteToObject; a deserialization failure yields null rather than an exception.
        int length = (int)file.length();
        byte[] bytes = new byte[length];
        dataGetter.getByteArray(bytes, 0, length);

        object = byteToObject(bytes);

        return object;

    }

    public static Object readObjectFromFileForTimingTask(String filename, String filepath)
        throws FileNotFoundException, IOException
    {

        Object object = null;
        ObjectInputStream in = null;
        FileInputStream inputStrem = null;

        try
        {
            // Unlike readObjectFromFile, this path reads the stream directly, and I/O errors
            // propagate to the caller. Only ClassNotFoundException is caught; it is logged and
            // null is returned.
            inputStrem = new FileInputStream(filepath + filename);
            in = new ObjectInputStream(inputStrem);
            object = in.readObject();

        }
        catch (ClassNotFoundException e)
        {
            logger.info("ClassNotFoundException", e);
        }
        finally
        {
            if (null != in)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    in = null;
                }
            }
            if (null != inputStrem)
            {
                // An IOException from closing the file stream is not caught and propagates, even
                // after a successful read.
                inputStrem.close();
            }
        }

        return object;

    }

    public static void setResponseLabel(ICmdResponse res)
        throws CLISException
    {
        // A non-zero result code takes the failure path, which labels the response itself; a zero
        // code labels each sub-response when there are any.
        if (res.getResultCode() != 0)
        {
            // 网元自定义，无法取得结果中实际的网元列表时，尝试使用res.getNewNeInfos
            Map map = res.getNewNeInfos();
            // With more than one entry the user labels are joined in iteration order, e.g. three
            // elements labelled A, B and C give "A&B&C". Each element's topology label is set
            // first through setTopoLabel.
            if (map != null && map.size() > 1)
            {
                int size = map.size();
                StringBuffer buffer = new StringBuffer();
                int i = 0;
                for (Iterator<ManagedElementInfo> iter = map.values().iterator(); iter.hasNext();)
                {
                    ManagedElementInfo info = iter.next();
                    ImplCSPCmdOutputHandler.getInstance().setTopoLabel(info);
                    buffer.append(info.getUserLabel());
                    i = i + 1;
                    if (i < size)
                    {
                        buffer.append("&");
                    }
                }

                String label = buffer.toString();
                // 网元标签使用&作为分割符
                res.setAttribute("NE_USERLABEL", label);
            }
            else
            {
                // With zero or one new element entry, the label comes from the runtime element
                // info parsed out of the response by the output handler.
                String label = ImplCSPCmdOutputHandler.getInstance().parseCmdResult(null, res).getRuntimeNeInfo()
                        .getUserLabel();
                res.setAttribute("NE_USERLABEL", label);
            }
        }
        else
        {
            Map subRes = null;
            try
            {
                // A failure to read sub-responses is only logged; subRes stays null and the
                // single-response branch below is used.
                subRes = res.getSubResponses();
            }
            catch (CLISException e)
            {
                logger.error("Exception on get sub response from response", e);
            }
            if (subRes != null && subRes.size() != 0)
            {
                Vector<String> group = new Vector<String>();
                for (Iterator it = subRes.keySet().iterator(); it.hasNext();)
                {
                    String neId = (String)it.next();
                    ICmdResponse sub = (ICmdResponse)subRes.get(neId);
                    String label = ImplCSPCmdOutputHandler.getInstance().parseCmdResult(null, sub).getRuntimeNeInfo()
                            .getUserLabel();
                    // Each sub-response gets its own element label. The parent is then given the
                    // literal string "NE_USERLABEL" as its value rather than a real label.
                    sub.setAttribute("NE_USERLABEL", label);
                }
                res.setAttribute("NE_USERLABEL", "NE_USERLABEL");
            }
            else
            {
                String label = ImplCSPCmdOutputHandler.getInstance().parseCmdResult(null, res).getRuntimeNeInfo()
                        .getUserLabel();
                res.setAttribute("NE_USERLABEL", label);
            }
        }
    }

    public static ExportService getExportService()
    {
        try
        {
            // A failed lookup is converted into an unchecked IllegalStateException, so this method
            // never returns null.
            return (ExportService)ServiceAccess.lookup(ExportService.ROLE);
        }
        catch (ServiceNotFoundException e)
        {
        }
        throw new IllegalStateException("Can not find ExportService.");
    }

    /**
     * <p>
     * 检查是否拥有可以执行命令条数的权利
     * </p>
     * @param cmd 需要执行的mml命令
     * @return boolean ：
     * true 允许执行
     * false 拒绝执行
     */
    public static boolean checkRightBatch(String[] cmd)
    {

        int configMmlNumber = 0;
        // If the user service is missing, the lookup throws ErrorCodeException, or the configured
        // number is 0, configMmlNumber stays 0 and the check passes. A 0 therefore means no limit.
        UserPPUClientService userClient = (UserPPUClientService)ServiceAccess
                .lookup("com.talletia.ums.api.common.user.ppu.service.UserPPUClientService");
        if (userClient != null)
        {
            try
            {
                // Without extended attribute support, no per-user batch limit exists and every
                // batch is allowed.
                if (!userClient.isSupportExtendAttr())
                {
                    return true;
                }
                ExtendUserInfo userInfo = userClient.getExendUserByName();
                configMmlNumber = userInfo.getMmlBatchNumber();
            }
            catch (ErrorCodeException e)
            {
                logger.error("checkRightBatch exception", e);
            }
        }

        if (configMmlNumber == 0)
        {
            return true;
        }

        int currentMmlNumber = 0;
        boolean canAdd = true;

        // The array is modified in place: each element is replaced by its trimmed form, so callers
        // see trimmed commands afterwards.
        for (int i = 0; i < cmd.length; i++)
        {
            cmd[i] = cmd[i].trim();
            if (cmd[i] != null)
            {
                if (cmd[i].equals(""))
                {
                    continue;
                }
                else
                {
                    if (cmd[i].concat("\n").equals("\n") && cmd[i].equals(""))
                    {
                        continue;
                    }

                    if (cmd[i].startsWith("//"))
                    {
                        continue;
                    }

                    if (cmd[i].startsWith("/**"))
                    {
                        canAdd = false;
                    }
                    if (canAdd)
                    {
                        currentMmlNumber++;
                    }
                    if (cmd[i].endsWith("**/"))
                    {
                        canAdd = true;
                    }
                }
            }
        }

        // Exceeding the limit shows a message with the configured number and refuses the whole
        // batch; equal counts are allowed. With limit 1, the example above yields false.
        if (currentMmlNumber > configMmlNumber)
        {
            ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), TerminalUtils
                    .getGuiInfo("WsfBatchExecuteCmp_NumberLimit", String.valueOf(configMmlNumber)),
                    1);
            return false;
        }

        return true;

    }

    /**
     * <p>
     * 从文件中逐行读取Mml命令
     * </p>
     * @param striptPath 脚本文件全路径
     * @return String[]
     */
    public static String[] getMmlsFromFile(String striptPath)
    {
        // readFile returns null on an IOException, and an empty array is returned then.
        String tempPath = readFile(new File(striptPath));
        if (tempPath == null)
        {
            return new String[0];
        }

        // readFile has already stripped carriage returns, so splitting on "\n" gives one entry per
        // source line.
        String[] cmds = tempPath.split("\n");
        List cmdlist = new ArrayList();

        boolean canAdd = true;

        for (int i = 0; i < cmds.length; i++)
        {
            cmds[i] = cmds[i].trim();

            // The same comment rules as checkRightBatch apply. In addition, blank lines are never
            // kept, so an empty file yields an empty array.
            if (cmds[i].startsWith("//"))
            {
                continue;
            }

            if (cmds[i].startsWith("/**"))
            {
                canAdd = false;
            }
            if (canAdd)
            {
                if (!cmds[i].equals(""))
                {
                    cmdlist.add(cmds[i]);
                }
            }

            if (cmds[i].endsWith("**/"))
            {
                canAdd = true;
            }
        }

        cmds = (String[])cmdlist.toArray(new String[0]);

        return cmds;

    }

    /**
     * <p>
     * 从文件中读取所有行，以换行符连接成字符串
     * </p>
     * @param file 文件
     * @return String 文件内容，读取失败时为null
     */
    private static String readFile(File file)
    {
        BufferedReader in = null;
        StringBuffer content = null;
        try
        {
            in = new BufferedReader(new FileReader(file));
            content = new StringBuffer();
            String str;
            while ((str = in.readLine()) != null)
            {
                // readLine already drops the line terminator; these replacements also delete every
                // tab inside the line, so tab-separated parameters become joined.
                str = str.replaceAll("\r\n", "");
                str = str.replaceAll("\r", "");
                str = str.replaceAll("\t", "");
                str = str.replaceAll("\n", "");
                content.append(str + "\n");
            }
            if (content.length() > 0)
            {
                // Removes the trailing "\n" added after the last line, so a two-line file "a", "b"
                // yields "a\nb". An empty file yields "".
                content.deleteCharAt(content.length() - 1);
            }

            in.close();

            return content.toString();

        }
        catch (IOException e)
        {
            // Only the message is logged and null is returned. getMmlsFromFile maps that null to
            // an empty command list.
            logger.error("read file:" + file.getAbsolutePath() + " fail." + e.getMessage());
        }

        return null;

    }

}
