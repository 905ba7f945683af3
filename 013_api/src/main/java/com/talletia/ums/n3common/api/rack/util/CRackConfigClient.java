/*
 * Performs the same merged rack-module configuration lookup as CRackConfig, but
 * SystemInfoClient.searchFiles locates the files as URLs and they are read through URL streams.
 * Every URL found is parsed in order into one root element. Lookups search that root's <Class>
 * entries by DEVICE_TYPE and, for device types MultiVerUtil treats as versioned, by a
 * comma-separated DEVICE_VERSION list. getDefault creates one default instance on its first call.
 * A failure before any file is parsed leaves a null root, and on it every lookup returns null or
 * false.
 */
package com.talletia.ums.n3common.api.rack.util;

import com.talletia.ums.n3common.api.rack.data.CZxDeviceType;
import com.talletia.ums.n3common.api.util.MultiVerUtil;
import com.talletia.ums.usf.bsf.syswrapper.v4.SystemInfoClient;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/******************************************************************************

 <PRE>

单框的配置文件操作类
配置文件中的格式如下：

<RackModuleCfg>
<Class DEVICE_TYPE="1" MODULE_ADAPTER="com.talletia.ums.n3.RackListClientImpl" MODULE_CONFIG="com.talletia.ums.n3.RackListClientImpl" SCRBINDER_CONFIG="com.talletia.ums.n3.screen.ScrService" SCRRES_CONFIG="com.talletia.ums.n3.screen.ScrService" ></Class>
<Class DEVICE_TYPE="3" MODULE_ADAPTER="com.talletia.ums.n3.RackListClientImpl" MODULE_CONFIG="com.talletia.ums.n3.RackListClientImpl" SCRBINDER_CONFIG="com.talletia.ums.n3.xxxxScreen.ScrService" SCRRES_CONFIG="com.talletia.ums.n3.screen.ScrService" ></Class>
<Class DEVICE_TYPE="2" MODULE_ADAPTER="com.talletia.ums.n3.RackListClientImpl" MODULE_CONFIG="com.talletia.ums.n3.RackListClientImpl" SCRBINDER_CONFIG="com.talletia.ums.n3.screen.ScrService" SCRRES_CONFIG="com.talletia.ums.n3.screen.ScrService" ></Class>
<Class DEVICE_TYPE="258" MODULE_ADAPTER="com.talletia.ums.n3.RackListClientImpl" MODULE_CONFIG="com.talletia.ums.n3.RackListClientImpl" SCRBINDER_CONFIG="com.talletia.ums.n3.screen.ScrService" SCRRES_CONFIG="com.talletia.ums.n3.screen.ScrService" ></Class>
</RackModuleCfg>

</PRE>

******************************************************************************/

public class CRackConfigClient
{
    
    /**
     * Messages are recorded under CRackConfig's logger, so output from both classes appears under
     * that one name.
     */
    static Log log = com.talletia.ums.n3common.api.rack.util.LogFactory.getLog( CRackConfig.class );
    
    private static CRackConfigClient defConfig = null;
    
    private Element rootNode = null;
    
    public static CRackConfigClient getDefault()
    {
    	// Created once; a failed load is not retried on later calls.
    	if ( defConfig == null)
    	{    		
    		defConfig = new CRackConfigClient("rackmodule.conf.xml", false);    		
    	}
    	return defConfig;
    }
    
    /** Creates a new instance of CRackConfigClient */
	private CRackConfigClient(String fileName, boolean isUrl) 
	{
		log("enter the CRackConfig4...");
		try
        {
			// Each URL is parsed in array order, so entries from earlier files come first in the
			// merged root. This order matters because every lookup stops at the first match.
			URL[] urls = SystemInfoClient.getInstance().searchFiles(fileName);	
			for(int i=0;i<urls.length;i++)
			{
	            // Reads each URL's content directly; an exception here skips all remaining URLs.
	            InputStream is = urls[i].openStream();
	            SAXBuilder builder = new SAXBuilder();
	            Document doc = builder.build(is);
	            Element root = doc.getRootElement();
	            if (rootNode == null)
	            {
	            	rootNode = root;
	            }
	            else
	            {
	            	// Detaching removes each element from this live list, so index 0 is always the
	            	// next one, and only a parentless element can be added to rootNode.
	            	List list = root.getChildren();
	            	// detach会从list中移除元素，因此始终取第一个
		            while (list.size() > 0) 
		            {
		            	Element element = (Element)list.get(0);
		            	element.detach();
		            	rootNode.addContent(element);            
		            }	            	
	            }	            
	            is.close();	            
			}
			log.info("============rootNode="+rootNode);
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }         
    }

    public String getServerProperty(String objKey, int deviceType, String propertyName)
    {
        return getProperty(objKey, deviceType, propertyName, true);
    }
    
    public String getClientProperty(String objKey, int deviceType, String propertyName)
    {
        return getProperty(objKey, deviceType, propertyName, false);
    }
    
    /**
     * Chooses between the versioned and the unversioned lookup; isSvr selects whether the server
     * or the client module version of objKey is used.
     */
    private String getProperty(String objKey, int deviceType, String propertyName, boolean isSvr)
    {
        String propertyValue = null;
        
        String devTypeStr = CZxDeviceType.getNeName(deviceType);
        if (!MultiVerUtil.isSupportedDevType( devTypeStr ))
        {
            //  if device type not in the config files, return default value
            propertyValue = getProperty(deviceType, propertyName);
        }
        else
        {
            String deviceVersion = null;
            if (isSvr)
            {
                deviceVersion = MultiVerUtil.getServerModuleVer(objKey, 1);
            }
            else
            {
                deviceVersion = MultiVerUtil.getClientModuleVer(objKey, 1);
            }
            log("NE Version is: " + deviceVersion);
            // Only a non-blank version triggers the versioned search. If that search finds
            // nothing, the result is null and the unversioned entry is not tried.
            if (deviceVersion!=null && !(deviceVersion.trim().equals("")))
            {
                propertyValue = getProperty(deviceType, deviceVersion, propertyName);
            }
            else
            {
                propertyValue = getProperty(deviceType, propertyName);
            }
        }
        
        return propertyValue;
    }
    
    /**
     * Ignores entries without both DEVICE_TYPE and DEVICE_VERSION. For example, device type 258
     * with version "V5.14A" matches an entry with DEVICE_TYPE="258" and
     * DEVICE_VERSION="5.0A,V5.14A".
     */
    private String getProperty(int deviceType, String deviceVersion, String property)
    {
        if (rootNode == null) return null;
        List root = rootNode.getChildren();
        String ele = null;
        String devTypeStr = ""+deviceType;
        for (int i = 0; i< root.size();i ++)
        {           
            Element classNode = (Element)root.get(i);
            String type = classNode.getAttributeValue("DEVICE_TYPE");
            String version = classNode.getAttributeValue("DEVICE_VERSION");
            if (type!=null && version!=null && type.equals(devTypeStr))
            {
                if ( isVersionMatching(deviceVersion, version) )                
                {
                    ele = classNode.getAttributeValue(property);
                    break;
                }
            }                        
        }
        
        return ele;
    }
    
    private boolean isVersionMatching(String deviceVersion, String version)
    {
        boolean isMatching = false;
        
        //  multiple versions, e.g.5.0A,5.0B, V5.14A, ...
        String aVersion = null;
        // Splits on commas and compares each trimmed token while ignoring case. An empty
        // DEVICE_VERSION yields no tokens, so it never matches.
        StringTokenizer strTk = new StringTokenizer(version, ",");
        while (strTk.hasMoreTokens())
        {
            aVersion = strTk.nextToken();
            if (aVersion == null) { continue; }
            
            aVersion = aVersion.trim();
            if ( deviceVersion.equalsIgnoreCase(aVersion) )
            {
                isMatching = true;
                break;
            }
        }

        return isMatching;
    }
    
    /**
     * Returns the named attribute of the first entry whose DEVICE_TYPE equals the decimal device
     * type, or null when no such entry or attribute exists.
     */
    public String getProperty(int deviceType, String property)
    {
        if (rootNode == null) return null;
        List root = rootNode.getChildren();
        String ele = null;
        String devTypeStr = ""+deviceType;
        for (int i = 0; i< root.size();i ++)
        {
            Element classNode = (Element)root.get(i);
            String name = classNode.getAttributeValue("DEVICE_TYPE");     
            if (name!=null && name.equals(devTypeStr))
            {
                ele = classNode.getAttributeValue(property);
                break;
            }
        }
        return ele;          
    }
    
    /**
     * True when any entry carries this DEVICE_TYPE, whether versioned or not.
     */
    public boolean isExist(int deviceType)
    {
    	boolean isExis = false;
    	if (rootNode == null) return isExis;
        List root = rootNode.getChildren();
        String devTypeStr = ""+deviceType;
        for (int i = 0; i< root.size();i ++)
        {
            Element classNode = (Element)root.get(i);
            String name = classNode.getAttributeValue("DEVICE_TYPE"); 
            if (name!=null && name.equals(devTypeStr))
            {
            	isExis = true;
            	break;
            }
        }
        return isExis;
    }
    
    private void log(String str)
    {
        log.info("CRackConfig: " + str);
    }
    
    private void error(Exception e)
    {
    	log.exception("CRackConfig: ", e);
    }

}
