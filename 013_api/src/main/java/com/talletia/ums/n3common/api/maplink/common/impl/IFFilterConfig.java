/*
 * Builds a lookup from network element type to port filter objects, loaded in the constructor from
 * the XML files that the system support service returns for a file name. Each file must have an
 * extensions root. Its extension-point elements with the NePortFilterIfc id hold children whose
 * first two attributes give a type and a class name, and each class is instantiated by reflection
 * and stored under its type. getFilter then reads this map and falls back to a new
 * NePortFilterDefaultImpl for types it does not hold.
 */
package com.talletia.ums.n3common.api.maplink.common.impl;

import com.talletia.ums.n3common.api.maplink.common.NePortFilterIfc;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class IFFilterConfig
{
	private static final DebugPrn DMSG = new DebugPrn(IFFilterConfig.class.getName());
    private File[] ifImplFiles;

    /**
     * Keyed by type string; a later entry with the same type replaces the earlier one.
     */
    private Hashtable nePortFilter = new Hashtable();

    public IFFilterConfig(String fileName, boolean test)
    {
        SystemSupportService smService = ServiceAccess.getSystemSupportService();
        File[] files = smService.getFiles(fileName);
        this.ifImplFiles = files;
        // Loading happens before the constructor returns, so the map is complete before getFilter
        // can be called.
        getAllFilterInstance();
    }

    public NePortFilterIfc getFilter(String neType)
    {
        // When nothing was loaded, the result is null rather than the default filter, so callers
        // must handle null.
        if (nePortFilter.isEmpty())
        {
            DMSG.error("getFilter :: nePortFilter.isEmpty() return null;");
            return null;
        }
        Object cls = nePortFilter.get(neType);
        if (cls == null)
        {
            DMSG.error("getFilter :: cls == null return NePortFilterDefaultImpl;");
            // A new default instance is created on each call for an unknown type.
            return new NePortFilterDefaultImpl();
        }
        if (cls instanceof NePortFilterIfc)
        {
            DMSG.info("getFilter :: return :" + cls.getClass());
            return (NePortFilterIfc) cls;
        }
        // A stored object that does not implement NePortFilterIfc yields null.
        return null;
    }

    @SuppressWarnings("unchecked")
    private void getAllFilterInstance()
    {
        SAXBuilder builder = new SAXBuilder();
        // 不解析外部实体
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        if (ifImplFiles != null)
        {
            if (ifImplFiles.length > 0)
            {
                for (int i = 0; i < ifImplFiles.length; i++)
                {
                    try
                    {
                        if (ifImplFiles[i] != null)
                        {
                            Document document = builder.build(ifImplFiles[i]);
                            Element root = document.getRootElement();
                            // A wrong root element stops loading altogether with return, so files
                            // later in the array are not read.
                            if (!root.getName().equalsIgnoreCase("extensions"))
                            {
                                DMSG.error("getAllFilterInstance :: !root.getName().equalsIgnoreCase(\"extensions\") 根结点错误 break;");
                                return;
                            }
                            List extensionPoint = root.getChildren("extension-point");
                            int extensionPointSize = extensionPoint.size();
                            for (int j = 0; j < extensionPointSize; j++)
                            {
                                if (extensionPoint.get(j) != null)
                                {
                                    Element point = (Element) extensionPoint.get(j);
                                    // The id is compared ignoring case; the first extension-point
                                    // with another id ends the scan of this file through break,
                                    // skipping any later points.
                                    if (point.getAttribute("id").getValue().equalsIgnoreCase("com.talletia.ums.n3common.api.maplink.common.NePortFilterIfc"))
                                    {
                                        List impls = point.getChildren();
                                        int implsSize = impls.size();
                                        for (int t = 0; t < implsSize; t++)
                                        {
                                            Element impl = (Element) impls.get(t);
                                            List attrs = impl.getAttributes();
                                            // Attributes are read by position, not by name: the
                                            // first must be the type and the second the class
                                            // name.
                                            Attribute typeAttr = (Attribute) attrs.get(0);
                                            Attribute classAttr = (Attribute) attrs.get(1);
                                            String type = typeAttr.getValue();
                                            String cls = classAttr.getValue();
                                            Class myClass = Class.forName(cls);
                                            // The class needs an accessible no-argument
                                            // constructor, otherwise InstantiationException or
                                            // IllegalAccessException is raised.
                                            Object obj = myClass.newInstance();
                                            nePortFilter.put(type, obj);
                                        }
                                    }
                                    else
                                    {
                                        DMSG.error("getAllFilterInstance ::"
                                                + ifImplFiles[i].getPath()
                                                + " extension-point is not com.talletia.ums.n3common.support.maplink.comm.NePortFilterIfc");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    catch (java.io.IOException ex)
                    {
                        // An error in one file is printed and the loop goes on with the next file;
                        // filters put before the failure stay in the map.
                        ex.printStackTrace();
                    }
                    catch (ClassNotFoundException ex)
                    {
                        ex.printStackTrace();
                    }
                    catch (IllegalAccessException ex)
                    {
                        ex.printStackTrace();
                    }
                    catch (InstantiationException ex)
                    {
                        ex.printStackTrace();
                    }
                    catch (JDOMException ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
            else
            {
                // An empty file array is logged the same way as a null one.
                DMSG.error("getAllFilterInstance :: ifImplFiles == null || ifImplFiles.length <=0  ");
            }
        }
        else
        {
            DMSG.error("getAllFilterInstance :: ifImplFiles == null || ifImplFiles.length <=0  ");
        }
    }
}
