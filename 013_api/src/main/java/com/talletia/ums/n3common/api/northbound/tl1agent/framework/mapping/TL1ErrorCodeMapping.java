/*
 * Maps internal EMS error codes to TL1 error codes, using an OSS-specific XML file and a default
 * XML file whose paths are set when the class loads. On the first lookup both files are parsed
 * into maps keyed by the EMS code as a string, and the two maps are merged into one cache. Later
 * lookups read only that cache, so setting a file name after the first lookup has no effect.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.mapping;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.TL1Const;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1CommonUtil;
import com.talletia.ums.n3common.api.util.CommonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * 网管内部错误码映射TL1错误码
 * 
 */
public class TL1ErrorCodeMapping
{
    private static Logger logger = ZXLogger.getLogger("TL1ErrorCodeMapping");

    private static String ossFileName = "";

    private static String defaultFileName = "";

    /**
     * Merged EMS-to-OSS error code map; stays null until the first getOssErrorCodeFromEms call.
     */
    private static HashMap errCodeHashMap = null;

    static
    {
        // 初始化时设置错误码配置文件路径
        String ossErrorCodeFile = CommonUtil.getDirectory(TL1Const.OSS_CONF_FILE_PATH, TL1Const.ERROR_CODE_FILE_NAME);
        setFileName(ossErrorCodeFile);
        String DefaulErrorCodeFile = CommonUtil.getDirectory(TL1Const.DEFAULT_OSS_CONF_FILE_PATH,
                TL1Const.DEFAULT_ERROR_CODE_FILE_NAME);
        setDefaultFileName(DefaulErrorCodeFile);
    }

    /**
     * 将Ems返回的错误码映射到OSS错误码
     * 
     * @param emsErrorCode
     *            错误码
     * @return 北向错误码类型
     */
    public static String getOssErrorCodeFromEms(int emsErrorCode)
    {
        logger.info("emsErrorCode is:" + emsErrorCode);
        if (errCodeHashMap == null)
        {
            // Each file is parsed separately; a missing or broken file yields an empty or partial
            // map instead of an exception.
            HashMap ossErrCodeHashMap = assembleErrorCodeHashMap(ossFileName);
            HashMap defErrCodeHashMap = assembleErrorCodeHashMap(defaultFileName);
            errCodeHashMap = TL1CommonUtil.mergeHashMap(defErrCodeHashMap, ossErrCodeHashMap);
        }

        String codeStr = null;
        // Keys are stored as text from the XML attribute, so the int is converted to its decimal
        // string before the lookup.
        Object object = errCodeHashMap.get(String.valueOf(emsErrorCode));

        if (object == null)
        {
            // Unmapped codes pass through unchanged, e.g. 1234 with no entry returns "1234".
            codeStr = "" + emsErrorCode;
        }
        else
        {
            codeStr = (String)object;
        }

        logger.info("ossErrorCode is:" + codeStr);

        return codeStr;
    }

    /**
     * @param fileName
     *            the ossFileName to set
     */
    public static void setFileName(String fileName)
    {
        TL1ErrorCodeMapping.ossFileName = fileName;
    }

    /**
     * @param defaultFileName
     *            the defaultFileName to set
     */
    public static void setDefaultFileName(String defaultFileName)
    {
        TL1ErrorCodeMapping.defaultFileName = defaultFileName;
    }

    /**
     * @return 指定文件中的错误码映射
     */
    private static HashMap assembleErrorCodeHashMap(String fileName)
    {
        HashMap codeHashMap = new HashMap();

        SAXBuilder builder = new SAXBuilder();
        // 读取配置文件
        try
        {
            // Parse and read failures are logged and end the loop early; the entries collected up
            // to that point are still returned.
            Document doc = builder.build(fileName);
            // 得到整个xml的document
            Element rootElement = doc.getRootElement(); // 得到根节点
            List children = rootElement.getChildren();

            for (int i = 0; i < children.size(); i++)
            {
                putErrCode2HashMap((Element)children.get(i), codeHashMap);
            }
        }
        catch (JDOMException e)
        {
            logger.error("getTl1ErrorCodeFromOneFile JDOMException:" + e);
        }
        catch (IOException e)
        {
            logger.error("getTl1ErrorCodeFromOneFile IOException:" + e);
        }

        return codeHashMap;
    }

    /**
     * 将mappingElement中的相关信息添加到错误码map中去
     * 
     * @param mappingElement
     *            需要添加的mappingElement元素
     */
    private static void putErrCode2HashMap(Element mappingElement, HashMap codeHashMap)
    {
        String ossErrorCode = "";
        String emsErrorCode = "";
        // Every child of this element maps its emsErrorCode to this single OSS code, so several
        // EMS codes can share one OSS code.
        ossErrorCode = mappingElement.getAttributeValue("ossErrorCode").trim();
        List subList = mappingElement.getChildren();
        for (int j = 0; j < subList.size(); j++)
        {
            Element childNode = (Element)subList.get(j);
            // If an EMS code appears again in the same file, the later OSS code overwrites the
            // earlier one.
            emsErrorCode = childNode.getAttributeValue("emsErrorCode");
            // 将所获得的信息放入Map
            codeHashMap.put(emsErrorCode, ossErrorCode);
        }
    }
}
