/*
 * Looks up the network type name for a moc value in an XML support file. getInstance lazily
 * creates one shared instance under the class lock. getModuleInfo reads and parses the file on
 * every call and returns the netName attribute of the first root child whose moc attribute equals
 * the argument.
 */
package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 根据moc获取其对应的NetType列表中首个NetType
 */

public class Moc2NetTypeReader
{
    /**
     * Resolved to a File by the system support service on each lookup.
     */
    private static String configFileName = "n3common-support-maplink-wsf-moc2nettype.xml";

    private Moc2NetTypeReader()
    {
    }

    private static Moc2NetTypeReader instance = null;

    public static synchronized Moc2NetTypeReader getInstance()
    {
        if (instance == null)
        {
            instance = new Moc2NetTypeReader();
        }
        return instance;
    }

    public static void main(String[] args)
    {
        System.out.println((Moc2NetTypeReader.getInstance()).getModuleInfo("ZXR10 1822"));
    }

    public String getModuleInfo(String moc)
    {
        String networkType = "";
        try
        {
            File file = ServiceAccess.getSystemSupportService().getFile(configFileName);

            SAXReader reader = new SAXReader();
            // 禁止解析外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = reader.read(file);

            // 得到根元素
            Element root = doc.getRootElement();

            // 遍历根节点的子元素
            Iterator iterator = root.elementIterator();
            Element elment;
            String moc2;
            while (iterator.hasNext())
            {
                elment = (Element) iterator.next();
                moc2 = elment.attributeValue("moc");
                // The comparison is exact and case-sensitive. A null moc throws here once the root
                // has a child, and the method then returns the empty string.
                if (moc.equals(moc2))
                {
                    // If the matching element has no netName attribute, dom4j's attributeValue
                    // gives null, and null is returned.
                    networkType = elment.attributeValue("netName");
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // A missing file or a parse error leaves the empty string, which is also the result
            // when no element matches.
            e.printStackTrace();
        }
        return networkType;
    }
}
