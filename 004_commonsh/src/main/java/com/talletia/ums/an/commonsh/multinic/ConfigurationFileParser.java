/*
 * Reads the SNMP parameter XML once per process and keeps three results in static fields: whether
 * NAT is on, the inside-to-outside IP map, and whether multiple IPs are enabled. The constructor
 * starts the parse only while the map is still null, so every instance shares one set of results
 * and the getters just read the statics. In debug mode the file comes from the deployed conf
 * directory; otherwise it comes from the system support service. Any exception while parsing is
 * logged and swallowed, so the flags keep whatever values they had reached.
 */
package com.talletia.ums.an.commonsh.multinic;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class ConfigurationFileParser
{
    private static Logger logger =
        ZXLogger.getLogger(ConfigurationFileParser.class.getName());

    private static boolean isMultiIpEnable = false;

    private static boolean isNatEnable = false;

    /**
     * Null until assembleIpNatMap runs, and the constructor uses it as the "already parsed"
     * marker; if parsing fails before this is assigned, the next constructor tries again.
     */
    private static HashMap ipNatMap = null;

    private static Element snmpParaElement = null;

    public ConfigurationFileParser()
    {
        // The map is assigned at the start of assembleIpNatMap, so once it is non-null later
        // instances skip parsing even if the multi-IP step then failed.
        if (ipNatMap == null)
        {
            parseFile();
        }
    }

    private static void parseFile()
    {
        try
        {
            File snmpXmlFile = null;
            if (TestDebug.isDebug())
            {
                String filePath = CommonUtil.getDeployedParBaseDir("n3common-api")
                    + "/conf/n3common-api-snmp-param.xml";
                snmpXmlFile = new File(filePath);
            }
            else
            {
                snmpXmlFile =
                    ServiceAccess.getSystemSupportService().getFile(
                        "n3common-api-snmp-param.xml");
            }

            SAXBuilder builder = new SAXBuilder();
            // do not resolve external entities
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc = builder.build(snmpXmlFile);
            // Order matters: if the NAT section throws (for example, the ems-localip-nat element
            // or its required attribute is missing), the multi-IP section is never read and that
            // flag stays false.
            assembleIpNatMap(doc);
            parseMutilIpConfInfo(doc);
        }
        catch (Exception e)
        {
            logger.error("parseConfigurationFile Error: ", e);
        }
    }

    private static void assembleIpNatMap(Document doc)
    {
        // Created before the required check, so a NAT-disabled configuration still leaves an
        // empty, non-null map.
        ipNatMap = new HashMap();
        Element snmpParaElement = null;
        snmpParaElement = doc.getRootElement().getChild("ems-localip-nat");
        String required = snmpParaElement.getAttributeValue("required").trim();

        // Only the value "false" (any case) turns NAT off; any other text, such as "yes", falls
        // through and enables it.
        if ("false".equalsIgnoreCase(required))
        {
            return;
        }

        isNatEnable = true;

        // Each NAT child maps its trimmed inside-ip to its outside-ip as written; a repeated
        // inside-ip keeps the later entry's value, because HashMap.put replaces it.
        List ipList = snmpParaElement.getChildren("NAT");

        if (null != ipList)
        {
            int size = ipList.size();
            for (int i = 0; i < size; i++)
            {
                Element paraElem = (Element)ipList.get(i);
                String insideIp = paraElem.getAttributeValue("inside-ip").trim();
                String outsideIp = "";
                if (insideIp != null)
                {
                    outsideIp = paraElem.getAttributeValue("outside-ip");
                }
                ipNatMap.put(insideIp, outsideIp);
            }
        }
    }

    private static void parseMutilIpConfInfo(Document doc)
    {
        Element mutilIpElement = null;
        mutilIpElement = doc.getRootElement().getChild("mutil-ip-conf");
        // Needs a mutil-ip-conf element with a required attribute; without it a
        // NullPointerException is thrown and caught in parseFile.
        String mutilIpConf = mutilIpElement.getAttributeValue("required").trim();

        // Only "true" in any case enables multi-IP; any other value leaves the flag false.
        if ("true".equalsIgnoreCase(mutilIpConf))
        {
            isMultiIpEnable = true;
        }
    }

    public boolean getNatEnable()
    {
        return isNatEnable;
    }

    /**
     * Returns the shared static map itself, so changes a caller makes are seen by every instance.
     */
    public HashMap getNatMap()
    {
        return ipNatMap;
    }

    public boolean getMultiIpEnable()
    {
        return isMultiIpEnable;
    }
}
