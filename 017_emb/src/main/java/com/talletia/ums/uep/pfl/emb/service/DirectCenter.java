/*
 * Loads command routing tables from XML files whose root app attribute equals this center's
 * application type. Each action's code, pseudo, handler, ppuName, pmuName and pmuFunc attributes
 * fill four maps. codeMap and pcodeMap are keyed by "ppuName/pmuName/pmuFunc/code" or
 * ".../pseudo", and the 3X variants are keyed by the bare code or pseudo. Lookups resolve a pseudo
 * code to its real code and a code to its handler name. The maps are case-insensitive or
 * case-sensitive depending on the ignoreCase flag passed to init or read from the file.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.util.CaseIgnoreMap;
import com.talletia.ums.uep.pfl.emb.util.CaseSensitiveMap;
import com.talletia.ums.uep.pfl.emb.util.CliHashMap;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class DirectCenter
{
    /**
     * Handler name, keyed by "ppuName/pmuName/pmuFunc/code".
     */
    private CliHashMap codeMap = null;

    /**
     * Real code, keyed by "ppuName/pmuName/pmuFunc/pseudo".
     */
    private CliHashMap pcodeMap = null;

    private CliHashMap codeMap3X = null;

    private CliHashMap pcodeMap3X = null;

    private String appType = null;

    private boolean ignoreCase = false;
    
    /**
     * This set is static, so URLs are shared across instances: a URL already loaded through one
     * center is skipped by every other.
     */
    private static HashSet fileSet = new HashSet(10);

    // 调试打印设置
    private static DebugPrn debugPrn = new DebugPrn(DirectCenter.class.getName());

    public DirectCenter(File[] files, boolean ignoreCase, String app) throws EMBException
    {
        init(files, ignoreCase, app);
    }

    /**
     * Reads only the root's app and ignorecase attributes to set the type and create empty maps;
     * the file's actions are loaded only through addDirectFile.
     */
    public DirectCenter(URL url) throws EMBException
    {
        InputStream in = null;
        try
        {
            debugPrn.info("load direct file start : url = " + url);
            // The URL must point into a jar; otherwise the cast to JarURLConnection fails and the
            // error surfaces as EMB_FILE_ERROR.
            JarURLConnection jarConnection = (JarURLConnection) url.openConnection();
            in = jarConnection.getInputStream();
            SAXBuilder saxBuilder = new SAXBuilder(false);
            // External entities are turned off, so the parser does not pull in outside content
            // that the XML references.
            saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            Document rootDoc = saxBuilder.build(in);
            // 获取该XML文件的根元素
            Element rootElemt = rootDoc.getRootElement();
            String appType = rootElemt.getAttributeValue("app");
            boolean ignoreCase = false;
            String sensitvieStr = rootElemt.getAttributeValue("ignorecase");
            // A missing attribute, or any value other than "true" in any letter case, means
            // case-sensitive.
            if (sensitvieStr != null && sensitvieStr.equalsIgnoreCase("true"))
            {
                ignoreCase = true;
            }
            else
            {
                ignoreCase = false;
            }
            this.appType = appType;
            this.ignoreCase = ignoreCase;
            if (this.ignoreCase)
            {
                codeMap = new CaseIgnoreMap();
                pcodeMap = new CaseIgnoreMap();
                codeMap3X = new CaseIgnoreMap();
                pcodeMap3X = new CaseIgnoreMap();
            }
            else
            {
                codeMap = new CaseSensitiveMap();
                pcodeMap = new CaseSensitiveMap();
                codeMap3X = new CaseSensitiveMap();
                pcodeMap3X = new CaseSensitiveMap();
            }

            debugPrn.info("load direct file end : url = " + url);
        }
        catch (Exception e)
        {
            // Every failure, including cast and parse errors, becomes EMB_FILE_ERROR.
            throw new EMBException(e, EMBConst.EMB_FILE_ERROR);
        }
        finally
        {
            if (in != null)
            {
                // Errors on close are ignored so they do not replace the load result or its
                // exception.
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

    /**
     * 增加一个配置文件
     * @param url URL
     * @throws EMBException 异常
     */
    public void addDirectFile(URL url) throws EMBException
    {    	
    	// The URL is recorded only after it loads, so a load that fails can be retried.
    	if(!fileSet.contains(url))
    	{
    		doAddDirectFile(url);
    		fileSet.add(url);
    	}
    	else
    	{
    		debugPrn.info("file already loaded:" + url);
    	}
    }

    /**
     * Parses one jar entry and adds its actions to the existing maps, keeping earlier entries; the
     * entry's root must still carry this center's app value.
     */
    private void doAddDirectFile(URL url) throws EMBException
    {
        InputStream in = null;
        try
        {
            debugPrn.info("load direct file start : url = " + url);
            JarURLConnection jarConnection = (JarURLConnection) url.openConnection();
            in = jarConnection.getInputStream();
            SAXBuilder saxBuilder = new SAXBuilder(false);
            saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            Document doc = saxBuilder.build(in);
            // 加载Document中的命令
            loadDirectCmd(new Document[]
            {
                doc
            });
            debugPrn.info("load direct file end : url = ");
        }
        catch (Exception e)
        {
            throw new EMBException(e, EMBConst.EMB_FILE_ERROR);
        }
        finally
        {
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

    /**
     * Sets the type and case mode, replaces all four maps with new empty ones, then loads the
     * files; calling it again discards anything loaded before.
     */
    public void init(File[] files, boolean ignoreCase, String app) throws EMBException
    {
        this.appType = app;
        this.ignoreCase = ignoreCase;

        if (this.ignoreCase)
        {
            codeMap = new CaseIgnoreMap();
            pcodeMap = new CaseIgnoreMap();
            codeMap3X = new CaseIgnoreMap();
            pcodeMap3X = new CaseIgnoreMap();
        }
        else
        {
            codeMap = new CaseSensitiveMap();
            pcodeMap = new CaseSensitiveMap();
            codeMap3X = new CaseSensitiveMap();
            pcodeMap3X = new CaseSensitiveMap();
        }
        loadCmd(files);
    }

    private void loadCmd(File[] files) throws EMBException
    {
        // A file that fails to parse leaves a null slot, which loadDirectCmd skips.
        Document[] docs = new Document[files.length];

        for (int i = 0; i < files.length; i++)
        {
            // 解析xml文件
            Document doc = loadCmdFile(files[i]);
            debugPrn.info("loading file:" + files[i].getPath());
            if (doc == null)
            {
                debugPrn.error("command file is null");
            }

            docs[i] = doc;
        }
        loadDirectCmd(docs);
    }

    private void loadDirectCmd(Document[] docs)
    {
        for (int i = 0; i < docs.length; i++)
        {
            // 从xml文件中获取actions下的所有action
            Document doc = docs[i];
            if (doc == null)
            {
                continue;
            }
            Element root = doc.getRootElement();
            String app = root.getAttributeValue("app");
            if (app == null || app.equals(""))
            {
                debugPrn.info("no app type in command file");
                continue;
            }

            // This comparison is exact and case-sensitive, even when ignoreCase is set.
            if (!app.equals(this.appType)) // 过滤不是本命令扩展类型的action
            {
                continue;
            }
            List actionsList = root.getChildren("action");

            for (int j = 0; j < actionsList.size(); j++)
            {
                Element actionElem = (Element) actionsList.get(j);

                // code属性
                String cmdCode = actionElem.getAttributeValue("code");
                // An action missing code or pseudo is skipped entirely, while a missing handler is
                // stored as an empty string.
                if (cmdCode == null)
                {
                    debugPrn.error("no code in action");
                    continue;
                }

                String pCmdCode = actionElem.getAttributeValue("pseudo");
                if (pCmdCode == null)
                {
                    // inner obc imType pCmd null
                    debugPrn.error("no pseudo in action");
                    continue;
                }
                // Ppuname，Pmuname，pmufunc拼合作为key
                String ppuName = actionElem.getAttributeValue("ppuName");
                String pmuName = actionElem.getAttributeValue("pmuName");
                String funType = actionElem.getAttributeValue("pmuFunc");

                String handler = actionElem.getAttributeValue("handler");

                if (handler == null)
                {
                    debugPrn.info("no handler in action");
                    handler = "";
                }

                // A missing ppuName, pmuName or pmuFunc becomes the text "null" in the key; for
                // example, an action with only code 100 is stored under "null/null/null/100".
                codeMap.put(ppuName + "/" + pmuName + "/" + funType + "/" + cmdCode, handler);
                pcodeMap.put(ppuName + "/" + pmuName + "/" + funType + "/" + pCmdCode, cmdCode);

                // The 3X keys drop the ppu/pmu/func prefix, so actions that share a code or pseudo
                // under different prefixes use the same key.
                codeMap3X.put(cmdCode, handler);
                pcodeMap3X.put(pCmdCode, cmdCode);
            }
        }
    }

    // 将xml文件解析为Document，失败时返回null
    private Document loadCmdFile(File file)
    {
        org.jdom.Document doc = null;
        SAXBuilder builder = new SAXBuilder(false);
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // 解析xml文件
        try
        {
            // Returns null on failure so that one bad file does not stop the others from loading.
            doc = builder.build(file);
        }
        catch (JDOMException ex)
        {
            debugPrn.error("read command file " + file.getPath() + " failed", ex);
        }
        catch (IOException ex)
        {
            debugPrn.error("read command file " + file.getPath() + " failed", ex);
        }

        return doc;
    }

    public String getHandlerByCode(String code)
    {
        return (String) codeMap.get(code);
    }

    /**
     * add:needamendhandle key: code value: handler
     * @param code code
     * @return String
     */
    public String getHandlerByCode3X(String code)
    {
        return (String) codeMap3X.get(code);
    }

    /*
     * 当前业务模块内 pseudo是唯一的
     * 但是不同物理设备 （PPU中 主用、备用）
     */
    public String getHandlerByPcode(String pcode)
    {
        // Example: pcode "P/M/F/p1" maps to code "100". The prefix up to and including the last
        // slash, "P/M/F/", is joined to that code, and "P/M/F/100" is then looked up in codeMap.
        String code = (String) pcodeMap.get(pcode);
        if (code == null)
        {
            return null;
        }

        code = pcode.substring(0, pcode.lastIndexOf("/") + 1) + code;
        return (String) codeMap.get(code);
    }

    /**
     * add:needamendhandle
     * @param pcode pcode
     * @return String
     */
    public String getHandlerByPcode3X(String pcode)
    {
        // A two-step lookup on bare keys: pseudo to code, then code to handler; returns null if
        // the pseudo is unknown.
        String code = (String) pcodeMap3X.get(pcode);
        if (code == null)
        {
            return null;
        }
        return (String) codeMap3X.get(code);
    }

    public String getCodeByPcode(String pcode)
    {
        return (String) pcodeMap.get(pcode);
    }

    /**
     * add:needamendhandle
     * @param pcode pcode
     * @return String
     */
    public String getCodeByPcode3X(String pcode)
    {
        return (String) pcodeMap3X.get(pcode);
    }

    // 获取app类型
    public String getAppType()
    {
        return appType;
    }
}
