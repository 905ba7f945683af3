/*
 * Finds which local IPv4 address reaches a given NE. It first picks SNMP retries and timeout for
 * the NE from the snmp_parameter element of the parameter XML, using NE_IP entries, then NE_TYPE
 * entries, then the MultiNicConst defaults. It then passes every local IPv4 to MultiNicHost and
 * blocks on the returned future. The parameter element is loaded once into a static field on first
 * construction, and a missing file or element becomes an empty element, so lookups fall back to
 * defaults. In ip and type attributes, '*' is rewritten to ".*" and the value is used as a regular
 * expression.
 */
package com.talletia.ums.an.commonsh.multinic;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class MultiNicIpGetter
{
    private static Logger logger =
        ZXLogger.getLogger(MultiNicIpGetter.class.getName());

    /**
     * Shared by all instances and never null after the first constructor, because
     * getSnmpElementInDocument substitutes an empty element for a missing one.
     */
    private static Element snmpParaElement = null;

    public MultiNicIpGetter()
    {
        if (snmpParaElement == null)
        {
            initSnmpParaElement();
        }
    }

    public String getServerIPOfNetWork(String neip, String neType)
    {
        // A null or empty type becomes "DEFAULT", so an NE_TYPE entry of that name can still
        // apply.
        if (neType == null || neType.equalsIgnoreCase(""))
        {
            neType = "DEFAULT";
        }

        int retries = getSnmpRetries(neip, neType);

        int timeout = getSnmpTimeout(neip, neType);

        String[] localips = MultiNicUtil.getAllNICIpv4s();
        MultiNicHost host = new MultiNicHost();
        FutureSnmpGetData data = host.request(localips, neip, retries, timeout);
        // Blocks until a worker reports an IP or the holder is released without one, so the result
        // can be null.
        String ip = data.getValidIp();

        logger.info("neip:" + neip);
        if (ip != null)
        {
            logger.info("getLoaclIpAddress():" + ip);
        }
        else
        {

            logger.info("Return IP Address is NULL");
        }
        return ip;
    }

    private int getSnmpRetries(String neip, String netype)
    {
        if (snmpParaElement == null)
        {
            return MultiNicConst.SNMP_RETRIES;
        }

        // The IP lookup's value is used whenever it is positive; the type lookup is reached only
        // when it gives zero or less, for example an NE_IP entry with retries="0".
        int ret = getSnmpRetriesByIP(neip);

        if (ret > 0)
        {
            return ret;
        }

        ret = getSnmpRetriesByNetype(netype);

        if (ret > 0)
        {
            return ret;
        }

        return MultiNicConst.SNMP_RETRIES;
    }

    private int getSnmpTimeout(String neip, String netype)
    {
        if (snmpParaElement == null)
        {
            return MultiNicConst.SNMP_TIMEOUT;
        }

        // The same rule applies as for retries: the NE_TYPE lookup runs only when the NE_IP lookup
        // returns zero or less.
        int ret = getSnmpTimeOutByIP(neip);

        if (ret > 0)
        {
            return ret;
        }

        ret = getSnmpTimeOutByNetype(netype);

        if (ret > 0)
        {
            return ret;
        }

        return MultiNicConst.SNMP_TIMEOUT;
    }

    private int getSnmpTimeOutByIP(String neIp)
    {
        List ipList = snmpParaElement.getChildren("NE_IP");

        int timeout = MultiNicConst.SNMP_TIMEOUT;

        if (ipList != null)
        {
            timeout = getSnmpTimeOutFromXmlFileByIP(neIp, ipList);
        }
        return timeout;
    }

    private int getSnmpTimeOutFromXmlFileByIP(String neIp, List ipList)
    {
        String matchItem = null;
        String timeout = null;
        int size = ipList.size();
        String ip;
        for (int i = 0; i < size; i++)
        {
            Element paraElem = (Element)ipList.get(i);
            ip = paraElem.getAttributeValue("ip").replaceAll("\\*", ".*").trim();

            if (ip != null && neIp.equals(ip))
            {
                timeout = paraElem.getAttributeValue("timeout");
                return Integer.parseInt(timeout);
            }
            else
            {
                if (neIp.matches(ip) && (matchItem == null || ip.matches(matchItem)))
                {
                    matchItem = ip;
                    timeout = paraElem.getAttributeValue("timeout");
                }
            }
        }

        if (matchItem != null)
        {
            return Integer.parseInt(timeout);
        }

        return MultiNicConst.SNMP_TIMEOUT;
    }

    private int getSnmpTimeOutByNetype(String neType)
    {
        List typeList = snmpParaElement.getChildren("NE_TYPE");

        int timeout = MultiNicConst.SNMP_TIMEOUT;

        if (typeList != null)
        {
            timeout = getSnmpTimeOutFromXmlFileByNeType(neType, typeList);
        }
        return timeout;
    }

    /**
     * Patterns are upper-cased but neType is compared as given, and regex matching is
     * case-sensitive, so the type must be passed in upper case. For example, "DEFAULT" can match
     * an entry "default", but "olt" never matches "OLT".
     */
    private int getSnmpTimeOutFromXmlFileByNeType(String neType, List typeList)
    {
        String matchItem = null;
        String timeout = null;
        int size = typeList.size();
        String type;
        for (int i = 0; i < size; i++)
        {
            Element paraElem = (Element)typeList.get(i);
            type = paraElem.getAttributeValue("type").replaceAll("\\*", ".*").toUpperCase().trim();

            if ((type != null) && (neType.equals(type)))
            {
                timeout = paraElem.getAttributeValue("timeout");
                return Integer.parseInt(timeout);
            }
            else
            {
                if (neType.matches(type) && (matchItem == null || type.matches(matchItem)))
                {
                    matchItem = type;
                    timeout = paraElem.getAttributeValue("timeout");
                }
            }
        }

        if (matchItem != null)
        {
            return Integer.parseInt(timeout);
        }

        return MultiNicConst.SNMP_TIMEOUT;
    }

    private int getSnmpRetriesByNetype(String neType)
    {
        List typeList = snmpParaElement.getChildren("NE_TYPE");

        int retries = MultiNicConst.SNMP_RETRIES;

        if (typeList != null)
        {
            retries = getSnmpRetriesFromXmlFileByNeType(neType, typeList);
        }
        return retries;
    }

    /**
     * Same exact-then-regex search as the timeout-by-type lookup, reading the retries attribute;
     * the last qualifying match supplies the value.
     */
    private int getSnmpRetriesFromXmlFileByNeType(String neType, List typeList)
    {
        String matchItem = null;
        String retries = null;
        int size = typeList.size();
        String type;
        for (int i = 0; i < size; i++)
        {
            Element paraElem = (Element)typeList.get(i);
            type = paraElem.getAttributeValue("type").replaceAll("\\*", ".*").toUpperCase().trim();

            if ((type != null) && (neType.equals(type)))
            {
                retries = paraElem.getAttributeValue("retries");
                return Integer.parseInt(retries);
            }
            else
            {
                if (neType.matches(type) && (retries == null || type.matches(matchItem)))
                {
                    matchItem = type;

                    retries = paraElem.getAttributeValue("retries");
                }
            }
        }

        if (matchItem != null)
        {
            return Integer.parseInt(retries);
        }

        return MultiNicConst.SNMP_RETRIES;
    }

    private int getSnmpRetriesByIP(String neIp)
    {
        List ipList = snmpParaElement.getChildren("NE_IP");

        int retries = MultiNicConst.SNMP_RETRIES;

        if (ipList != null)
        {
            retries = getSnmpRetriesFromXmlFileByIP(neIp, ipList);
        }
        return retries;
    }

    /**
     * A missing retries attribute is tolerated: an exact match without one returns the default,
     * and a pattern match without one also falls back to the default after the loop.
     */
    private int getSnmpRetriesFromXmlFileByIP(String neIp, List ipList)
    {
        String matchItem = null;
        String retries = null;
        int size = ipList.size();
        String ip;
        for (int i = 0; i < size; i++)
        {
            Element paraElem = (Element)ipList.get(i);
            ip = paraElem.getAttributeValue("ip").replaceAll("\\*", ".*").trim();

            if (ip != null && neIp.equals(ip))
            {
                retries = paraElem.getAttributeValue("retries");
                return retries == null ? MultiNicConst.SNMP_RETRIES : Integer.parseInt(retries);
            }
            else
            {
                if (neIp.matches(ip) && (matchItem == null || ip.matches(matchItem)))
                {
                    matchItem = ip;
                    retries = paraElem.getAttributeValue("retries");
                }
            }
        }

        if (matchItem != null && retries != null)
        {
            return Integer.parseInt(retries);
        }

        return MultiNicConst.SNMP_RETRIES;
    }

    private void initSnmpParaElement()
    {
        Document doc = getSnmpParamXmlFile();
        snmpParaElement = getSnmpElementInDocument(doc);
    }

    /**
     * Parse errors are logged and give a null document, which getSnmpElementInDocument turns into
     * an empty element.
     */
    private Document getSnmpParamXmlFile()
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
                ServiceAccess.getSystemSupportService().getFile("n3common-api-snmp-param.xml");
        }

        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        Document doc = null;

        try
        {
            doc = builder.build(snmpXmlFile);
        }
        catch (JDOMException e)
        {
            logger.error("getSnmpParamXmlFile().JDOMException:", e);
        }
        catch (IOException e)
        {
            logger.error("getSnmpParamXmlFile().IOException:", e);
        }

        return doc;
    }

    /**
     * The local variable shadows the static field; initSnmpParaElement stores the returned
     * element.
     */
    private Element getSnmpElementInDocument(Document doc)
    {
        Element snmpParaElement = null;
        if (doc != null)
        {
            snmpParaElement =
                doc.getRootElement().getChild("snmp_parameter");
        }

        if (snmpParaElement == null)
        {
            // An empty element has no NE_IP or NE_TYPE children, so each lookup loop runs zero
            // times and returns the default.
            snmpParaElement = new Element("root");
        }

        return snmpParaElement;
    }
}
