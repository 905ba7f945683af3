/*
 * Provides telnet session parameters and a list of attribute strings that is loaded once from an
 * XML configuration file and then cached. Each call to getSessionParam builds a new object, while
 * getAttrStrList returns the same shared array after the first successful load.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.cli.CLIFileUtil;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetSessionParam;
import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class SessionUtil
{
    /**
     * Stays null until a load succeeds; the cache is a plain static field with no locking.
     */
    private static String[] attrStrList = null;

    /**
     * 
     * 定义与telnet设备交互的会话过程各个阶段的客户化数据,其中包括提示符、错误信息列表等
     * 
     * <p>DESCRIPTION:</p>
     * 定义与telnet设备交互的会话过程各个阶段的客户化数据,其中包括提示符、错误信息列表等
     * @return TelnetSessionParam
     * @see TelnetSessionParam
     * 
     */
    public static TelnetSessionParam getSessionParam()
    {
        return new TelnetSessionParam();
    }

    /**
     * 获取读取设备信息的属性列表
     * 
     * <p>DESCRIPTION:</p>
     * 首次调用时从配置文件读取AttributeStr节点并缓存
     * @return attrStrList
     * 
     */
    public static String[] getAttrStrList()
    {
        if (attrStrList != null)
        {
            return attrStrList;
        }
        else
        {
            File file = ServiceAccess.getSystemSupportService().getFile("an-cmdtree-return-attribute-config.xml");
            Document doc;
            try
            {
                doc = CLIFileUtil.getDocumentByFile(file);
            }
            catch (Exception e)
            {
                // Any read or parse failure is rethrown unchecked, and because the cache stays
                // null, the next call tries again.
                throw new IllegalStateException(e);
            }
            Element root = doc.getRootElement();
            // Only the root's direct AttributeStr children are read, in document order; with none,
            // an empty array is cached.
            List list = root.getChildren("AttributeStr");
            attrStrList = new String[list.size()];
            for (int i = 0; i < list.size(); i++)
            {
                Element e = (Element) list.get(i);
                attrStrList[i] = e.getText();
            }

            return attrStrList;
        }
    }
}
