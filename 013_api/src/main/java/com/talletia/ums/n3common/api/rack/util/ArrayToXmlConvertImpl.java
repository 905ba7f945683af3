/*
 * Converts a string array into a flat <root><item>…</item></root> XML string, and parses such XML
 * back into an array holding the text of each child of the root. Both directions share one JDOM
 * SAXBuilder, which the constructor sets to skip external general and parameter entities.
 */
package com.talletia.ums.n3common.api.rack.util;

import java.io.StringReader;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class ArrayToXmlConvertImpl implements IArrayToXmlConvert
{
    /**
     * One builder per converter instance, reused by every convertToArray call.
     */
    SAXBuilder builder = new SAXBuilder();

    public ArrayToXmlConvertImpl()
    {
        // 不解析外部实体
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }

    /**
     * @see IArrayToXmlConvert#convertToXml(java.lang.String[])
     * @param  srcArray  String[]  
     * @return String
     */
    @Override
    public String convertToXml(String[] srcArray)
    {
        StringBuffer xml = new StringBuffer();
        xml.append("<root>");
        for (int i = 0; i < srcArray.length; i++)
        {
            // Each element is escaped, and a null element becomes the text "null" through
            // String.valueOf.
            xml.append("<item>").append(escapeXml(srcArray[i])).append("</item>");
        }
        xml.append("</root>");
        return xml.toString();
    }

    /**
     * 转义XML特殊字符
     */
    static String escapeXml(String value)
    {
        String text = String.valueOf(value);
        // The ampersand is replaced first; otherwise the & in an already inserted &lt; or &gt;
        // would be escaped a second time. Quotes are left unchanged because the text only goes
        // into element content.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * @see IArrayToXmlConvert#convertToArray(java.lang.String)
     * @param  srcXml  String
     * @return String[]
     */
    @Override
    public String[] convertToArray(String srcXml)
    {
        // Null or empty input returns an empty array instead of attempting a parse.
        if (srcXml == null || srcXml.length() < 1)
            return new String[0];
        StringReader reader = new StringReader(srcXml);
        try
        {
            Document doc = builder.build(reader);
            Element rootNode = doc.getRootElement();
            // Every direct child of the root counts, whatever its tag name. For example,
            // "<root><item>a</item><item>b</item></root>" gives {"a","b"}.
            List children = rootNode.getChildren();
            String[] param = new String[children.size()];
            Element item = null;
            for (int i = 0; i < param.length; i++)
            {
                item = (Element) children.get(i);
                param[i] = item.getText();
            }
            return param;
        }
        catch (Exception e)
        {
            // Malformed XML is printed and the method falls through to the empty array below.
            e.printStackTrace();
        }
        finally
        {
            reader.close();
        }
        return new String[0];
    }
}
