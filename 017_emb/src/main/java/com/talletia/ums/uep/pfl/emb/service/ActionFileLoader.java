/*
 * Reads action-handler definitions from embaction XML files into static registries shared by every
 * instance, along with buffer settings for each mailbox. reLoad scans every file that EMBConst
 * returns for "-embaction.xml", and addActionFile reads a single URL. Both routes end in
 * readOneFileContent, which records mailbox entries first and then handler elements. Each action
 * inside a handler becomes one ActionElement, stored under the string "pmu/code" in actionMap and
 * under the bare int code in actionMap3X. Nothing is ever cleared, so a later entry with the same
 * key replaces the earlier one. Mailbox names wait in mailBoxSet until getAllMailBoxName drains
 * them into mailBoxNames.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.I18nFile;
import com.talletia.ums.uep.pfl.emb.util.I18nFileMeger;

import edu.emory.mathcs.backport.java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ActionFileLoader
{

    private static DebugPrn dMsg = new DebugPrn(
            "ActionFileLoader"); 

    /**
     * Keyed by ActionCode.toString(), for example "p/7", rather than by ActionCode itself, so
     * lookups must build the same string.
     */
    private static ConcurrentHashMap actionMap = new ConcurrentHashMap(100);

    /**
     * Keyed by the code alone, autoboxed to Integer, so two handlers on different PMUs that use
     * the same code share one slot and the one loaded last wins.
     */
    private static ConcurrentHashMap actionMap3X = new ConcurrentHashMap(100);

    /**
     * Holds mailbox names read since the last getAllMailBoxName call; that call empties it.
     */
    private static HashSet mailBoxSet = new HashSet(10);

    /**
     * Collects every name that getAllMailBoxName has drained so far.
     */
    private static HashSet mailBoxNames = new HashSet(10);

    /**
     * Holds the URLs of files that loaded without error; addActionFile checks it to skip repeats.
     */
    private static HashSet fileSet = new HashSet(10);

    /**
     * Maps each mailbox name to its buffer settings; getConfigsByMailBoxName also adds default
     * entries for names no file configured.
     */
    private static ConcurrentHashMap mailBoxConfigs = new ConcurrentHashMap();

    /**
     * Supplies the UMS id and node id that form the Path, and through it the key prefix, of every
     * handler read.
     */
    private SystemLocalService systemService = FrameServiceAccess
            .getSystemLocalService();

    /**
     * The maps are not cleared first, so rereading overwrites matching keys but keeps entries
     * whose files or actions have since gone away. If one file fails, the error is logged and the
     * loop moves on to the remaining files.
     */
    void reLoad() throws JDOMException, IOException, EMBException
    {
        dMsg.info("start load emb files: embaction.xml");
        File[] files = EMBConst.getFilesInPpusAndSsf("-embaction.xml");
        dMsg.info("end load emb files: embaction.xml");

        int count = files.length;
        for (int i = 0; i < count; i++)
        {
            try
            {
                readOneFile(files[i]);
                // Reached only when readOneFile returns normally, so a file that failed is not
                // marked and can still be loaded later through addActionFile.
                fileSet.add(files[i].toURI().toURL());
            }
            catch (Exception e)
            {
                dMsg.error("can not load embaction file:" + files[i], e);
            }
        }
        dMsg.info("end parser emb files: embaction.xml");

    }

    ActionElement getActionInfo(ActionCode actionCode)
    {
        // Returns null when the code was never loaded for that PMU.
        return (ActionElement) actionMap.get(actionCode.toString());
    }

    ActionElement getActionInfo3X(int code)
    {
        // The int is autoboxed to match the Integer keys written by readOneHandlerElement; returns
        // null when the code is unknown.
        return (ActionElement) actionMap3X.get(code);
    }

    /**
     * Copies into a new map every entry whose key ends in "/" plus the code, or every entry when
     * allInfo is true. With code 12, "p/12" matches but "p/112" does not, because the slash is
     * part of the suffix.
     */
    static Map getActionInfo4X(int code, boolean allInfo)
    {
        Iterator it = actionMap.entrySet().iterator();
        Map map = new HashMap();

        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey().toString().endsWith("/" + code) || allInfo)
            {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    /**
     * Drains the names added since the previous call and moves them into mailBoxNames, so a second
     * call with no new files in between returns an empty array.
     */
    String[] getAllMailBoxName()
    {
        String[] nameArray = new String[mailBoxSet.size()];
        mailBoxSet.toArray(nameArray);
        mailBoxSet.clear();
        for (int i = 0; i < nameArray.length; i++)
        {
            mailBoxNames.add(nameArray[i]);
        }
        return nameArray;
    }

    /**
     * Returns only names already drained by getAllMailBoxName; names still waiting in mailBoxSet
     * are not included.
     */
    public static String[] getAllMailBoxNames()
    {
        String[] names = new String[mailBoxNames.size()];
        mailBoxNames.toArray(names);
        return names;
    }

    void addActionFile(URL url, URL i18nFile) throws EMBException
    {
        // A URL that loaded once is not parsed again; the set also holds files added by reLoad, so
        // a URL seen there is not loaded again here.
        if (!fileSet.contains(url))
        {
            // If this throws, the add on the next line is skipped, so a failed URL stays unmarked
            // and can be tried again.
            doAddActionFile(url, i18nFile);
            fileSet.add(url);
        }
        else
        {
            dMsg.info("file already loaded:" + url);
        }
        
    }
    
    /**
     * Unlike readOneFile, this ignores the root's i18n-file attribute and takes labels from the
     * i18nFile argument. Any failure in opening, parsing or reading is wrapped in an EMBException
     * with EMB_FILE_ERROR. Actions stored before the failure stay in the maps.
     */
    private void doAddActionFile(URL url, URL i18nFile) throws EMBException
    {

        InputStream in = null;
        try
        {
            dMsg.info("load embaction file start : url = " + url + " i8File=" + i18nFile);
            in = url.openConnection().getInputStream();
            SAXBuilder saxBuilder = createSaxBuilder();
            Document doc = saxBuilder.build(in);
            Element element = doc.getRootElement();
            readOneFileContent(element, new I18nFileMeger(I18nFile.getInstance(i18nFile)));
            dMsg.info("load embaction file end : url = " + url + " i8File=" + i18nFile);
        }
        catch (Exception e)
        {
            throw new EMBException(e, EMBConst.EMB_FILE_ERROR);
        }
        finally
        {
            // The stream is closed whether or not parsing succeeded; an error from close is
            // ignored so that it cannot hide the original exception.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception ec)
                {
                }
            }
        }
    }

    // 不校验，并且不解析外部实体
    private SAXBuilder createSaxBuilder()
    {
        SAXBuilder saxBuilder = new SAXBuilder(false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return saxBuilder;
    }

    /**
     * Label texts come from the root's i18n-file attribute. If that attribute is missing or empty,
     * or if I18n.getInstance rejects it with IllegalArgumentException, i18n stays null and the
     * merger is built from null; each case is logged only at debug level.
     */
    private void readOneFile(File xmlFile) throws IOException, JDOMException,
            EMBException
    {
        dMsg.info("reading file: " + xmlFile);
        SAXBuilder saxBuilder = createSaxBuilder();
        Document doc = saxBuilder.build(xmlFile);
        Element element = doc.getRootElement();

        String i18nFileName = element.getAttributeValue("i18n-file");
        I18n i18n = null;
        if (i18nFileName != null && !"".equals(i18nFileName))
        {
            try
            {
                i18n = I18n.getInstance(i18nFileName);
            }
            catch (IllegalArgumentException iae)
            {
                dMsg.debug(
                        "label of i18n-file is incorrect, reading file:"
                                + xmlFile
                      );
            }
        }
        else
        {
            dMsg.debug(
                    "label of i18n-file is unset, reading file:" + xmlFile
                  );
        }

        readOneFileContent(element, new I18nFileMeger(i18n));
    }

    /**
     * Mailboxes are read before handlers, so mailbox settings are stored even when a later handler
     * throws. A handler error stops the remaining handlers of this file, but actions from earlier
     * handlers stay in the maps.
     */
    private void readOneFileContent(Element element, I18nFileMeger i18n)
            throws EMBException
    {
        Iterator mailBoxIter = element.getChildren("mailbox").iterator();
        while (mailBoxIter.hasNext())
        {
            Element elem = (Element) mailBoxIter.next();
            // The trimmed text becomes the mailbox key; a repeated name replaces the earlier
            // config but leaves only one entry in mailBoxSet.
            String mailBoxName = elem.getTextTrim();
            String policy = elem.getAttributeValue("buffer_policy");
            String bufferMax = elem.getAttributeValue("buffer_max");
            String bufferLimit = elem.getAttributeValue("buffer_limit");

            // Buffer attributes may be absent (null); MailBoxConfig then falls back to the notify
            // defaults from SocketConfig.
            mailBoxConfigs.put(mailBoxName, new MailBoxConfig(mailBoxName,
                    policy, bufferMax, bufferLimit));
            mailBoxSet.add(mailBoxName);
        }

        java.util.Iterator it = element.getChildren("handler").iterator();
        while (it.hasNext())
        {
            readOneHandlerElement((Element) it.next(), i18n);
        }
    }

    public static MailBoxConfig getConfigsByMailBoxName(String mailBoxName)
    {
        if (mailBoxName == null)
        {
        	//不打印入参。
            throw new IllegalArgumentException("mailbox's name is null ");
        }
        // Looking up first and then putting is two separate steps, so each name gets exactly one
        // config for later callers to reuse.
        MailBoxConfig mbc = (MailBoxConfig) mailBoxConfigs.get(mailBoxName);
        if (mbc == null)
        {
            // 没有在 ppu 的 embaction.xml 中配置 mailbox 的配置项时，提供一个默认的
            mbc = new MailBoxConfig(mailBoxName, null, null, null);
            // 并保存到 mailBoxConfigs 中，供其他要使用同一个 mailbox 的线程使用（以便保持 mailbox 配置一致）
            mailBoxConfigs.put(mailBoxName, mbc);
        }
        return mbc;
    }

    /**
     * Handler-level settings apply to every action child. impl, ppuName, pmuName and pmuFunc are
     * required, and a missing one throws EMBException before any action of this handler is stored.
     */
    private void readOneHandlerElement(Element ele, I18nFileMeger i18n)
            throws EMBException
    {
        String handlerName = (ele.getAttributeValue("impl"));
        String ppuName = (ele.getAttributeValue("ppuName"));
        String pmuName = (ele.getAttributeValue("pmuName"));
        String funType = (ele.getAttributeValue("pmuFunc"));
        handlerName = labelIsNull(handlerName, "impl");
        ppuName = labelIsNull(ppuName, "ppuName");
        pmuName = labelIsNull(pmuName, "pmuName");
        funType = labelIsNull(funType, "pmuFunc");

        String strSingle = ele.getAttributeValue("singleton");
        String policy = ele.getAttributeValue("buffer_policy");
        String bufferMax = ele.getAttributeValue("buffer_max");
        String bufferLimit = ele.getAttributeValue("buffer_limit");
        // Matches only the exact lowercase "true", whereas singleton below ignores case.
        boolean threadFlag = "true"
                .equals(ele
                        .getAttributeValue("threadflag"));
        String threadNum = ele.getAttributeValue("threadnum");
        // A missing or empty threadnum falls back to the MSH setting; ActionElement still caps any
        // explicit value at MSH.
        if (null == threadNum || threadNum.length() == 0)
        {
            threadNum = String.valueOf(SocketConfig.getInstance().getMSH());
        }

        // This Path becomes the PMU prefix of the actionMap key through
        // EMBConst.getPmuStringByPath.
        Path path = new Path(systemService.getUMSId(), systemService.getNodeId(), ppuName,
                pmuName, funType);

        boolean bSingle = false;
        if (strSingle != null && strSingle.equalsIgnoreCase("true"))
        {
            bSingle = true;
        }

        Iterator it = ele.getChildren("action").iterator();
        while (it.hasNext())
        {
            Element actionEle = (Element) it.next();
            String codeStr = labelIsNull(
                    actionEle.getAttributeValue("code"),
                    "code");
            // A non-numeric code throws NumberFormatException instead of EMBException. reLoad
            // catches it per file, and doAddActionFile wraps it in EMBException.
            int code = Integer.parseInt(codeStr);
            String tmp = labelIsNull(
                    actionEle.getAttributeValue("desc-key"),
                    "desc-key");
            // The description comes from looking up the trimmed desc-key through the merged i18n
            // source.
            String desc = i18n.getLabelValue(tmp);
            tmp = labelIsNull(actionEle.getAttributeValue("priority"),
                    "priority");
            int priority = Integer.parseInt(tmp);

            tmp = labelIsNull(actionEle.getAttributeValue("log-enabled"),
                    "log-enabled");
            // labelIsNull never returns null, so log-enabled is required; any value other than
            // "true", ignoring case, means false.
            boolean bLogEnabled = false;
            if (tmp != null && tmp.equalsIgnoreCase("true"))
            {
                bLogEnabled = true;
            }

            String version = labelIsNull(
                    actionEle.getAttributeValue("version"),
                    "version");

            boolean isAsyncRespons = false;
            String asyncResponse = actionEle.getAttributeValue("async-resp");
            // Optional attribute; only the exact lowercase "true" turns on asynchronous response.
            if ("true".equals(asyncResponse))
            {
                isAsyncRespons = true;
            }

            ActionElement action = new ActionElement(handlerName, bSingle,
                    code, desc, priority, bLogEnabled, version, policy,
                    bufferMax, bufferLimit, isAsyncRespons, threadFlag, threadNum);

            ActionCode actionCode = new ActionCode(EMBConst
                    .getPmuStringByPath(path), code);

            // The same ActionElement instance is stored in both maps.
            actionMap.put(actionCode.toString(), action);
            actionMap3X.put(code, action);
        }

    }

    /**
     * Throws only for null; an empty or blank value passes and comes back as "". The label name is
     * passed as the message argument so the error can say which attribute was missing.
     */
    private String labelIsNull(String value, String label)
            throws EMBException
    {
        if (value == null)
        {
            throw new EMBException(EMBConst.ERRORCODE_EMB_LABEL,
                    "the value of label is null or wrong :", new String[]{label});
        }
        return value.trim();
    }

    /**
     * Holds the settings of one action, already converted to numbers. Buffer and thread values
     * that are missing or non-numeric are replaced with SocketConfig command defaults.
     */
    static class ActionElement
    {
        final String implClass;

        final boolean bSingle;

        final int code;

        final String desc;

        final int priority;

        final boolean bLogEnabled;

        final String version;

        int policy;
        int bufferMax;
        int bufferLimit;

        boolean isAsyncRespons = false;

        boolean isThreadFlag = false;

        int threadNum;

        ActionElement(String handlerName, boolean bHandlerSingle, int iCode,
                String strDesc, int iPriority, boolean bLog, String strVer,
                String policy, String bufferMax, String bufferLimit,
                boolean isAsyncRespons, boolean isThreadFlag, String threadNum)
        {
            super();
            this.implClass = handlerName;
            this.bSingle = bHandlerSingle;
            this.code = iCode;
            this.desc = strDesc;
            this.priority = iPriority;
            this.bLogEnabled = bLog;
            this.version = strVer;
            // parseInt(null) and non-numeric text both throw and are caught, so a missing
            // buffer_policy yields getCmdDiscardPolicy().
            this.policy = parseInt(policy,
                                   SocketConfig.getInstance().getCmdDiscardPolicy());
            this.bufferMax = parseInt(bufferMax,
                                      SocketConfig.getInstance().getMaxCmdBufferSize());
            // The attribute is read as the digits after a decimal point and multiplied by
            // bufferMax, then truncated. With bufferMax 1000: "75" gives 0.75 and 750, "05" gives
            // 0.05 and 50, and a missing attribute gives the text "0.null", which fails to parse,
            // so 0.8 and 800.
            this.bufferLimit = (int) (parseFloat("0." + bufferLimit,
                                                 0.8f) * this.bufferMax);

            this.isAsyncRespons = isAsyncRespons;
            this.isThreadFlag = isThreadFlag;
            // Caps the thread count at MSH. With MSH 10: "20" gives 10, "4" gives 4 and "abc"
            // gives 10.
            this.threadNum = parseIntRange(threadNum,
                                           SocketConfig.getInstance().getMSH());
        }

        /**
         * Catches any Exception, including the NumberFormatException thrown for null input, and
         * returns the default.
         */
        int parseInt(String str, int defaultValue)
        {
            try
            {
                return Integer.parseInt(str);
            }
            catch (Exception e)
            {
                return defaultValue;
            }
        }

        float parseFloat(String str, float defaultValue)
        {
            try
            {
                return Float.parseFloat(str);
            }
            catch (Exception e)
            {
                return defaultValue;
            }
        }

        //防止threadnum > MSH
        int parseIntRange(String str, int defaultValue)
        {
            // The default serves as both the fallback and the upper bound; smaller values,
            // including zero and negatives, are kept unchanged.
            int result = defaultValue;
            try
            {
                result = Integer.parseInt(str);
            }
            catch (Exception e)
            {
            }

            if (result > defaultValue)
            {
                result = defaultValue;
            }

            return result;
        }
    }

    /**
     * Pairs a PMU string with a code. Its toString form "pmuName/code" is the key actually stored
     * in actionMap; a null pmuName gives "null/7". equals and hashCode both use the same two
     * fields.
     */
    static class ActionCode
    {

        final int code;

        final String pmuName;

        ActionCode(String strPmuName, int iCode)
        {
            this.pmuName = strPmuName;
            this.code = iCode;
        }

        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + code;
            result = prime * result + ((pmuName == null) ? 0 : pmuName.hashCode());
            return result;
        }

        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            ActionCode other = (ActionCode) obj;
            if (code != other.code)
                return false;
            if (pmuName == null)
            {
                if (other.pmuName != null)
                    return false;
            }
            else if (!pmuName.equals(other.pmuName))
                return false;
            return true;
        }

        public String toString()
        {
            return pmuName + "/" + code;
        }
    }

    /**
     * Buffer settings for one mailbox. It uses the same parsing rules as ActionElement, but its
     * defaults come from the notify settings in SocketConfig instead of the command settings.
     */
    static class MailBoxConfig
    {
        String mailBoxName;

        int policy;

        int bufferMax;

        int bufferLimit;

        MailBoxConfig(String mailBoxName, String policy, String bufferMax,
                String bufferLimit)
        {
            this.mailBoxName = mailBoxName;

            this.policy = parseInt(policy,
                                   SocketConfig.getInstance().getNotifyDiscardPolicy());
            this.bufferMax = parseInt(bufferMax,
                                      SocketConfig.getInstance().notifyEveryCount);
            // Same "0." + digits scheme as ActionElement: bufferMax 200 with buffer_limit "5"
            // gives 0.5 and 100, and a missing attribute gives 0.8 and 160.
            this.bufferLimit = (int) (parseFloat("0." + bufferLimit,
                                                 0.8f) * this.bufferMax);
        }

        int parseInt(String str, int defaultValue)
        {
            try
            {
                return Integer.parseInt(str);
            }
            catch (Exception e)
            {
                return defaultValue;
            }
        }

        float parseFloat(String str, float defaultValue)
        {
            try
            {
                return Float.parseFloat(str);
            }
            catch (Exception e)
            {
                return defaultValue;
            }
        }
    }

}
