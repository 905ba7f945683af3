/*
 * Translates between EMS alarm codes and northbound (OSS) alarm codes, using one XML mapping file
 * whose path is set when the class loads. The file is parsed lazily into two caches: ossHashMap,
 * keyed by network element type, EMS code and EMS reason, feeds getOssAlarmInfo, and emsHashMap,
 * keyed by OSS code, feeds getEmsAlarmInfo. Type attributes such as "1-3,7" are expanded into
 * single types before keys are built. Each cache is built once on its first lookup, so changing
 * the file name afterwards does not affect a cache that already exists. getOssCodes returns null
 * until getEmsAlarmInfo has built the EMS cache.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.mapping;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.TL1Const;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.EmsAlarmInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.OssAlarmInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.mockdata.TL1MockData;
import com.talletia.ums.n3common.api.util.CommonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * 将Ems对北向的告警码映射成南向的告警码, 北向定义的BCM和南向告警码定义多对多的关系。
 * 
 */
public class TL1AlarmCodeMapping
{
    private static Logger logger = ZXLogger.getLogger("TL1AlarmCodeMapping");

    /**
     * Path of the XML mapping file that both cache builders parse; it is read only when a cache is
     * first built.
     */
    private static String fileName = "";

    /**
     * Maps "type-emsCode-emsReason" to an OssAlarmInfo; stays null until the first getOssAlarmInfo
     * call.
     */
    private static HashMap ossHashMap = null; // OSS-EMS映射Map
    /**
     * Maps an OSS code to the list of EmsAlarmInfo, one per expanded network element type; stays
     * null until the first getEmsAlarmInfo call.
     */
    private static HashMap emsHashMap = null; // EMS-OSS映射Map
    /**
     * OSS codes in the order the EMS cache builder reads them; a code is added again each time it
     * repeats in the file.
     */
    private static List ossCodeList = null; // 北向告警类型列表

    /**
     * 动态加载配置文件，配置文件可以是一个也可以是多个， 当为多个时，告警码不能重复
     */
    static
    {
        // Runs once when the class loads, so the mapping file path is fixed before any lookup
        // unless setFileName is called first.
        String alarmFile = CommonUtil.getDirectory(TL1Const.OSS_CONF_FILE_PATH, TL1Const.ALARM_CODE_FILE_NAME);
        setFileName(alarmFile);

        try
        {
            // The mock data file paths are handed to TL1MockData here; an IOException is only
            // logged, so class loading still succeeds.
            String[] mockDataOssFiles = CommonUtil.getFilePaths(TL1Const.MOCK_DATA_FILE_NAME);
            TL1MockData.setFileName(mockDataOssFiles);
        }
        catch (IOException e)
        {
            logger.error("initNewTL1Configration error:" + e);
        }
    }

    /**
     * getter 方法
     * 
     * @return
     */
    public static String getFileName()
    {
        return fileName;
    }

    /**
     * 设置文件名
     * 
     * @param fileName
     *            文件名
     */
    public static void setFileName(String fileName)
    {
        TL1AlarmCodeMapping.fileName = fileName;
    }

    /**
     * 获取告警码信息
     * 
     * @param systemType
     *            网元类型
     * @param emsCode
     *            北向告警码
     * @return 南向告警码以及描述信息
     */
    public static OssAlarmInfo getOssAlarmInfo(String systemType, String emsCode, String emsReason)
    {
        logger.info("systemType is:" + systemType + "    emsCode is:" + emsCode);

        // When the cache is empty this blank object is returned, but when the cache has entries
        // and no key matches, the result is null.
        OssAlarmInfo alarmInfo = new OssAlarmInfo();

        // 首次使用时从配置文件拼接告警码映射信息
        if (ossHashMap == null)
        {
            ossHashMap = assembleOssAlarmInfoHashMap();
        }

        if (ossHashMap.size() > 0)
        {
            alarmInfo = (OssAlarmInfo)ossHashMap.get(createOssHashMapKey(systemType, emsCode, emsReason));
            if (alarmInfo == null)
            {
                // Falls back to the entry stored with no reason, so a mapping without emsReason
                // matches every reason of that type and code.
                alarmInfo = (OssAlarmInfo)ossHashMap.get(createOssHashMapKey(systemType, emsCode, ""));
            }
        }

        return alarmInfo;
    }

    /**
     * private method，生成ossHashMap的key值
     * 
     * @param systemType
     *            网元类型
     * @param emsCode
     *            北向告警码
     * @param emsReason
     *            北向告警原因
     * @return 生成的key值
     */
    private static String createOssHashMapKey(String systemType, String emsCode, String emsReason)
    {
        String key = null;

        // A missing reason and the literal text "null" both become empty, e.g. ("5", "101", null)
        // gives the key "5-101-".
        if (emsReason == null || "null".equalsIgnoreCase(emsReason))
        {
            emsReason = "";
        }

        key = systemType + "-" + emsCode + "-" + emsReason;
        return key;
    }

    /**
     * 获取南向告警码信息
     * 
     * @param alarmCode
     *            南向告警码
     * @return 告警码对象列表
     */
    public static ArrayList getEmsAlarmInfo(String alarmCode)
    {
        logger.info("alarmCode is:" + alarmCode);

        ArrayList emsArrayList = new ArrayList();

        // 首次使用时从配置文件拼接告警码映射信息
        if (emsHashMap == null)
        {
            emsHashMap = assembleEmsAlarmInfoHashMap();
        }

        if (emsHashMap.size() > 0)
        {
            // An OSS code with no entry, or with an empty list, gives null rather than an empty
            // list.
            emsArrayList = (ArrayList)emsHashMap.get(alarmCode);
            if (emsArrayList != null && emsArrayList.size() > 0)
            {
                return emsArrayList;
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * 组装EmsAlarmInfoList
     * 
     * @param systemType
     *            网元类型
     * @param emsErrorCode
     *            错误码
     * @return
     */
    private static ArrayList assembleEmsAlarmInfo(String systemType, String emsErrorCode)
    {
        // 将systemType的字符串转换成String数组

        ArrayList emsAlarmInfoList = new ArrayList();
        // Each expanded type gets its own EmsAlarmInfo carrying the same EMS code.
        String[] types = parseSystemType(systemType);
        for (int i = 0; i < types.length; i++)
        {
            EmsAlarmInfo info = new EmsAlarmInfo();
            info.setEmsCode(emsErrorCode);
            info.setSystemType(types[i]);
            emsAlarmInfoList.add(info);
        }

        return emsAlarmInfoList;
    }

    /**
     * 将系统配置文件中的<type>字符串转化成String数组
     * 
     * @param systemType
     *            配置文件中的type类型
     * @return type的数组
     */
    private static String[] parseSystemType(String systemType)
    {
        String[] systemTypes = new String[]{};

        // 判断当前type字符串是否存在","
        if (systemType.indexOf(",") > -1)
        {
            // With a comma, each part may itself be a range: "1-3,7" becomes "1,2,3," plus "7,",
            // which splits into 1, 2, 3, 7 (split drops the trailing empty piece).
            systemTypes = systemType.split(",");
        }
        else
        {
            if (systemType.indexOf("-") > -1)
            {
                return getSystemTypeSet(systemType).split(",");
            }
            else
            {
                // A plain single type is only trimmed.
                return new String[]{systemType.trim()};
            }
        }

        // 如果存在","，需要进一步判断，因为可能是“-”的组合。
        String rstStr = "";
        for (int i = 0; i < systemTypes.length; i++)
        {
            rstStr = rstStr + getSystemTypeSet(systemTypes[i]);
        }
        return rstStr.split(",");
    }

    /**
     * 获取系统类型集合,注意: 入参中的type间不允许有空格！！
     * 
     * @param systemType
     * @return 类型集合
     */
    private static String getSystemTypeSet(String systemType)
    {
        StringBuffer rstStr = new StringBuffer();
        // The index must be above zero, so a value starting with "-" is taken as a single type,
        // not a range.
        if (systemType.indexOf("-") > 0)
        {
            String[] systemTypes = systemType.split("-");
            int startNum = Integer.parseInt(systemTypes[0]);
            // Only the first and last numbers are used, so "2-4" and "2-3-4" both give 2, 3, 4; if
            // the start is larger than the end, nothing is added.
            int endNum = Integer.parseInt(systemTypes[systemTypes.length - 1]);
            for (int i = startNum; i <= endNum; i++)
            {
                rstStr.append(i);
                rstStr.append(",");
            }
        }
        else if (!systemType.trim().equals(""))
        {
            // The part is appended untrimmed, so spaces around a comma stay in the type.
            rstStr.append(systemType);
            rstStr.append(",");
        }
        return rstStr.toString();
    }

    /**
     * 拼装emsHashMap
     * 
     * @return the emsHashMap
     */
    private static HashMap assembleEmsAlarmInfoHashMap()
    {
        // The field is assigned before parsing because putEmsAlarmInfo2EmsHashMap writes into the
        // field directly.
        emsHashMap = new HashMap();

        SAXBuilder builder = new SAXBuilder();
        // 读取配置文件
        try
        {
            Document doc = builder.build(fileName); // 得到整个xml的document
            Element rootElement = doc.getRootElement(); // 得到根节点
            List children = rootElement.getChildren();

            for (int i = 0; i < children.size(); i++)
            {
                putEmsAlarmInfo2EmsHashMap((Element)children.get(i));
            }
        }
        catch (JDOMException e)
        {
            // On a parse or read failure, whatever entries were already added are kept and
            // returned, so the cache may be empty or partial.
            logger.error("getTl1MockDataFromOneFile JDOMException:" + e);
        }
        catch (IOException e)
        {
            logger.error("getTl1MockDataFromOneFile IOException:" + e);
        }

        return emsHashMap;
    }

    /**
     * 将配置文件中告警映射信息添加到EMS的hashMap中
     * 
     * @param mappingElement
     *            需要添加的mappingElement元素
     */
    private static void putEmsAlarmInfo2EmsHashMap(Element mappingElement)
    {
        String ossAlarmCode = "";
        String emsAlarmCode = "";

        ArrayList emsAlarmInfoLists = new ArrayList();

        // 获得北向(南向)告警码
        ossAlarmCode = mappingElement.getAttributeValue("ossCode").trim();
        // A mapping element with an empty ossCode is skipped entirely and adds nothing to the list
        // of codes.
        if (ossAlarmCode == null || ossAlarmCode.trim().length() == 0)
        {
            // 当没有北向(南向)的告警码时，直接返回
            return;
        }

        // 获得mappingElement的子元素集合(即网元级别的元素)
        List subList = mappingElement.getChildren();
        for (int j = 0; j < subList.size(); j++)
        {
            Element childNode = (Element)subList.get(j);
            String systemType = childNode.getAttributeValue("type");
            emsAlarmCode = childNode.getAttributeValue("emsCode");

            // 将该组装成List
            emsAlarmInfoLists.addAll(assembleEmsAlarmInfo(systemType, emsAlarmCode));
        }

        // 将所获得的信息对象List放入Map
        emsHashMap.put(ossAlarmCode, emsAlarmInfoLists);

        // 获得报警type列表
        if (ossCodeList == null)
        {
            ossCodeList = new ArrayList();
        }
        // A repeated ossCode replaces the earlier list in the map but still adds another entry
        // here.
        ossCodeList.add(ossAlarmCode);
    }

    /**
     * 拼装ossHashMap
     * 
     * @return ossHashMap the ossHashMap to set
     */
    private static HashMap assembleOssAlarmInfoHashMap()
    {
        // Assigned before parsing, since putOssAlarmInfo2OssHashMap puts into this field.
        ossHashMap = new HashMap();

        SAXBuilder builder = new SAXBuilder();
        // 读取配置文件
        try
        {
            Document doc = builder.build(fileName); // 得到整个xml的document
            Element rootElement = doc.getRootElement(); // 得到根节点
            List children = rootElement.getChildren();

            for (int i = 0; i < children.size(); i++)
            {
                putOssAlarmInfo2OssHashMap((Element)children.get(i));
            }
        }
        catch (JDOMException e)
        {
            logger.error("getTl1MockDataFromOneFile JDOMException:" + e);
        }
        catch (IOException e)
        {
            logger.error("getTl1MockDataFromOneFile IOException:" + e);
        }

        return ossHashMap;
    }

    /**
     * 将配置文件中告警映射信息添加到OSS的hashMap中
     * 
     * @param mappingElement
     *            需要添加的mappingElement元素
     */
    private static void putOssAlarmInfo2OssHashMap(Element mappingElement)
    {
        String ossAlarmCode = "";
        String emsAlarmCode = "";
        String emsReason = "";

        // A single object is shared by every key that this mapping element produces.
        OssAlarmInfo ossAlarmInfo = new OssAlarmInfo();

        // 获得北向(南向)告警码
        ossAlarmCode = mappingElement.getAttributeValue("ossCode").trim();
        // 设置OssAlarmInfo中的信息
        ossAlarmInfo.setAlarmCode(ossAlarmCode);
        ossAlarmInfo.setAlarmType(mappingElement.getAttributeValue("type").trim());
        ossAlarmInfo.setSeverity(mappingElement.getAttributeValue("severity").trim());
        ossAlarmInfo.setAlarmName(mappingElement.getAttributeValue("name").trim());
        ossAlarmInfo.setAlarmReason(mappingElement.getAttributeValue("reason").trim());

        // 获得mappingElement的子元素集合(即网元级别的元素)
        List subList = mappingElement.getChildren();
        for (int j = 0; j < subList.size(); j++)
        {
            Element childNode = (Element)subList.get(j);
            String systemType = childNode.getAttributeValue("type");
            emsAlarmCode = childNode.getAttributeValue("emsCode");
            // A missing emsReason is null here and becomes empty in the key, which is what the
            // fallback lookup in getOssAlarmInfo matches.
            emsReason = childNode.getAttributeValue("emsReason");

            // 将systemType的字符串转换成String数组
            String[] systemTypes = parseSystemType(systemType);
            // 将数组扩展成键并存入hashMap
            for (int k = 0; k < systemTypes.length; k++)
            {
                String key = createOssHashMapKey(systemTypes[k], emsAlarmCode, emsReason);
                // If a later element produces the same key, its info replaces the earlier one.
                ossHashMap.put(key, ossAlarmInfo);
            }
        }
    }

    /**
     * 获取南向告警列表
     * 
     * @return 所有南向告警码列表
     */
    public static int[] getOssCodes()
    {
        // The list is filled only while the EMS cache is built, so the result is null until
        // getEmsAlarmInfo has run once.
        if (ossCodeList != null)
        {
            int[] ossCodes = new int[ossCodeList.size()];
            for (int i = 0; i < ossCodeList.size(); i++)
            {
                // Each code must be a decimal integer; otherwise Integer.parseInt throws
                // NumberFormatException.
                ossCodes[i] = Integer.parseInt((String)ossCodeList.get(i));
            }
            return ossCodes;
        }

        return null;
    }
}
