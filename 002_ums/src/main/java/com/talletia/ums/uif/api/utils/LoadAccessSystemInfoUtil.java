/*
 * Reads the systems that connect to the UIF core from
 * <installPath>/uif/datas/conf/join_system_info.xml. It returns one AccessSystemInfo per system
 * element under the root. A missing file, a parse failure or a null child list yields an empty
 * list rather than null.
 */
package com.talletia.ums.uif.api.utils;

import com.talletia.ums.uif.api.info.AccessSystemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 用于获得对应的可接入UIF Core的系统(包括所有的上级系统和下级系统, 这个时期先不包括同级系统)，用于RBAC安装中使用 <br>
 * LoadAccessSystemInfoUtil.java com.talletia.ums.uif.api.utils
 */
public class LoadAccessSystemInfoUtil
{
    private static Logger logger = Logger.getLogger(LoadAccessSystemInfoUtil.class);
    
    private static final String CONFIG_FILE_NAME = "join_system_info.xml";
    
    /**
     * 加入的（包括了上级和下级系统，同级系统） - 获得对应的 <br>
     * 1)如果文件不存在，返回空列表
     * @param installPath UIF core安装路径(UIFCORE_HOME).
     * @return {@link AccessSystemInfo}列表.
     *         List<AccessSystemInfo>
     */
    public static List<AccessSystemInfo> loadAccessSystems(String installPath)
    {
        List<AccessSystemInfo> objList = new ArrayList<AccessSystemInfo>();

        File xmlFile = new File(installPath, "uif" + File.separator + "datas" + File.separator + "conf" + File.separator + LoadAccessSystemInfoUtil.CONFIG_FILE_NAME);
        if (!xmlFile.exists()) {
            return objList;
        }
        
        Document document = getDoc(xmlFile);
        
        if (document == null)
        {
            return objList;
        }
        
        Element root = document.getRootElement();
        
        // Only direct system children of the root are read; each is expected to hold id, name, ip,
        // port, security-port, menu-integrated, menu-file-url and distributed-cache-port.
        List<Element> systemList = root.getChildren("system");
        
        if (systemList == null)
        {
            return objList;
        }
        
        for (Element systemInfo : systemList)
        {
        	String id = systemInfo.getChildText("id");
        	String name = systemInfo.getChildText("name");
        	String ip = systemInfo.getChildText("ip");
        	// port, security-port and distributed-cache-port go through Integer.parseInt. A
        	// missing or non-numeric value therefore throws NumberFormatException out of this
        	// method, unlike parse errors, which only give an empty list.
        	int port = Integer.parseInt(systemInfo.getChildText("port"));
        	int securityPort = Integer.parseInt(systemInfo.getChildText("security-port"));
        	// parseBoolean gives true only for the text true in any case; a missing or other value
        	// gives false.
        	boolean menuIntegrated = Boolean.parseBoolean(systemInfo.getChildText("menu-integrated"));
        	String menuFileURL = systemInfo.getChildText("menu-file-url");
        	int cachePort = Integer.parseInt(systemInfo.getChildText("distributed-cache-port"));
            objList.add(new AccessSystemInfo(id, name, ip, port, securityPort, menuIntegrated, menuFileURL, cachePort));
        }
        
        return objList;
    }

    /**
     * 获得对应的Document，用于进行xml配置文件的读取工作
     * 
     * @param xmlFile
     *            要读取的xml文件
     * @return 读取失败时返回null
     *                Document
     */
    private static Document getDoc(File xmlFile)
    {
        Document doc = null;
        // false makes the builder non-validating; the three features below turn off external
        // general and parameter entities and loading of an external DTD.
        SAXBuilder builder = new SAXBuilder(false);
        try
        {
            // 不解析外部实体
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            doc = builder.build(xmlFile.toURI().toURL());
        }
        catch (Exception e)
        {
            // Any failure, including a feature the parser does not support, is logged at debug
            // only and returns null.
            logger.debug("xml file:" + xmlFile, e);
        }
        return doc;
    }
    
}
