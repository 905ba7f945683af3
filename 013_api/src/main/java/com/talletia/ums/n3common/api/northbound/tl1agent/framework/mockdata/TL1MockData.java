/*
 * Serves canned TL1 responses read from XML files in place of real equipment replies. The static
 * block resolves two path lists, one for OSS mock files and one for default mock files. On the
 * first lookup, getTl1MockData parses every listed file into a map keyed by the command with its
 * second and fourth fields dropped. It merges the default and OSS maps through
 * TL1CommonUtil.mergeHashMap and caches the result in a static field. handleRequest rebuilds the
 * incoming command and looks it up there, and an unknown command yields null.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.mockdata;

import com.adventnet.agent.tl1.TL1AgentException;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.AbstractTL1RequestHandler;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.TL1Const;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.MockResponseInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.ResponseInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.TL1ScalarInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.TL1TableInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1CommonUtil;
import com.talletia.ums.n3common.api.util.CommonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class TL1MockData extends AbstractTL1RequestHandler{

	private static Logger logger = ZXLogger.getLogger("TL1MockData");

	/**
	 * 模拟数据文件路径
	 */
	private static String[] ossFileNames=null;

	/**
	 * Paths of the default mock data files, parsed and merged with the OSS files when the cache is
	 * first built.
	 */
	private static String[] defaultFileNames = null;

	/**
	 * 模拟数据
	 */
	private static HashMap mockDataHashMap = null;

	static{
		// If the first getFilePaths throws, both path lists stay null; if only the second throws,
		// just the default list stays null. A null list is later read as no files.
		try {
			String[] mockDataOssFiles = CommonUtil
					.getFilePaths(TL1Const.MOCK_DATA_FILE_NAME);
			TL1MockData.setFileName(mockDataOssFiles);
	        
			String[] mockDataDefaultFiles = CommonUtil
					.getFilePaths(TL1Const.DEFAULT_MOCK_DATA_FILE_NAME);
			TL1MockData.setDefaultFileName(mockDataDefaultFiles);

		} catch (IOException e) {
			logger.error("initNewTL1Configration error:" + e);
		}
	}

	public static void setFileName(String[] fileNames){
		ossFileNames = fileNames;
	}

	public static void setDefaultFileName(String[] defaultFileNames){
		TL1MockData.defaultFileNames = defaultFileNames;
	}

	public static ResponseInfo getTl1MockData(String tl1cmdcode){
		logger.info("User enter TL1 command:"+tl1cmdcode);
		// The cache is built only once, so calling setFileName or setDefaultFileName after the
		// first lookup has no effect on the responses.
		if (mockDataHashMap == null){
			HashMap ossMockDataHashMap = getAllTl1MockData(ossFileNames);
			HashMap defMockDataHashMap = getAllTl1MockData(defaultFileNames);
			mockDataHashMap = TL1CommonUtil.mergeHashMap(defMockDataHashMap, ossMockDataHashMap);

			logger.info("MockData HashMap size is:"+mockDataHashMap.size());
		}
		//将输入的TL1无CtagCodeT前缀的FMT头模式匹配
		String code = TL1MockData.getCommandWithoutCtag(tl1cmdcode);
		
		// Returns null when no mock file defines the normalized command.
		return (ResponseInfo)mockDataHashMap.get(code);
	}

    public static HashMap getAllTl1MockData(String[] fileNames){
    	HashMap dataHashMap = new HashMap();
    	if (fileNames != null){
    		for(int i=0;i<fileNames.length;i++){
    			String fileName = fileNames[i];
    			// putAll lets a later file replace an earlier file's entry for the same command.
    			dataHashMap.putAll(getTl1MockDataFromOneFile(fileName));
    		}
        }
    	return dataHashMap;
    }


	private static HashMap getTl1MockDataFromOneFile(String fileName){
    	HashMap dataHashMap = new HashMap();
        SAXBuilder builder = new SAXBuilder();
        // 不解析外部实体
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         try{      
        	// A file that cannot be read or parsed is logged and contributes an empty map, and the
        	// other files are still loaded.
        	Document doc = builder.build(fileName);      
        	Element rootElement = doc.getRootElement();   
        	List children = rootElement.getChildren(); 

            for(int i=0; i<children.size(); i++){
            	String command = "";
            	MockResponseInfo responseInfo = new MockResponseInfo();
            	
                Element tl1CmdElement = (Element)children.get(i);  
                
                command = assembleMockResponseInfo(responseInfo,tl1CmdElement);

                // If a command appears twice in one file, the later element replaces the earlier
                // one.
                dataHashMap.put(command, responseInfo);
            }
         }
         catch(JDOMException e){
        	 logger.error("getTl1MockDataFromOneFile JDOMException:"+e);
         }
         catch(IOException e){
		     logger.error("getTl1MockDataFromOneFile IOException:"+e);
         }
         return dataHashMap;
    }


	private static String assembleMockResponseInfo(MockResponseInfo responseInfo, Element tl1CmdElement){
		String command = "";
       	// The key is normalized the same way as the user's command, so stored keys and lookups
       	// match even when the file's CmdCode includes a ctag.
       	command = tl1CmdElement.getAttributeValue("CmdCode").trim();
		command = TL1MockData.getCommandWithoutCtag(command);
        
        List subList = tl1CmdElement.getChildren();
        // Child elements with any other name are ignored. Scalars and tables are added in document
        // order, and a later result or totalTitle element overwrites an earlier one.
        for(int j=0; j<subList.size(); j++){
            Element childNode = (Element)subList.get(j); 
            
            if ("result".equalsIgnoreCase(childNode.getName())){
            	responseInfo.en = childNode.getAttributeValue("EN");
            	responseInfo.enDesc = childNode.getAttributeValue("ENDESC");
            }
            else if ("totalTitle".equalsIgnoreCase(childNode.getName())){
            	responseInfo.mainTitle = childNode.getAttributeValue("name");
            }
            else if ("scalar".equalsIgnoreCase(childNode.getName())){
            	TL1ScalarInfo scalarInfo = new TL1ScalarInfo(childNode.getAttributeValue("key"),childNode.getAttributeValue("value"));
            	responseInfo.addTableContent(scalarInfo);
            }
            else if ("table".equalsIgnoreCase(childNode.getName())){
            	TL1TableInfo tableInfo = getTL1TableInfo(childNode);
            	responseInfo.addTableContent(tableInfo);
            }
        }
        return command;
	}


	/**
	 * 模拟数据中的命令，有的写成带Ctag的。
	 */
	private static String getCommandWithoutCtag(String command){
		String rtncmd = "";
		// With a limit of 5, everything after the fourth colon stays in cmd[4]. For example,
		// "A:B:C:D:E" becomes "A::C::E;". A command with fewer than four colons is logged and
		// returned unchanged.
		String[] cmd = command.split(":",5);
		if (cmd.length == 5){
			rtncmd = cmd[0]+"::"+cmd[2]+"::"+cmd[4];
			if (!rtncmd.endsWith(";")){
				rtncmd += ";";
			}
		}else{
			logger.error("getCommandWithoutCtag: mockdata command format error");
		    rtncmd = command;
	    }

		return rtncmd;
	}

	
    private static TL1TableInfo getTL1TableInfo(Element childNode){
    	// Column names come only from the first record's attribute names, in attribute order.
    	// Later records add their values in their own attribute order and do not change the
    	// columns.
    	TL1TableInfo tableInfo = new TL1TableInfo();
     	tableInfo.records = new ArrayList();
    	tableInfo.title = childNode.getAttributeValue("title");
    	
    	String columns = "";
    	String key = "";
    	
    	List recordList = childNode.getChildren();
    	for (int i=0;i<recordList.size();i++){
    		ArrayList subList = new ArrayList();
    		Element recordNode = (Element)recordList.get(i);
    		
        	List attributeList = recordNode.getAttributes();
        	for (int j=0;j<attributeList.size();j++){
        		key = ((Attribute)attributeList.get(j)).getName();
        		subList.add(recordNode.getAttribute(key).getValue());
        		if (i == 0){
        			columns += key + ",";
        		}
        	}
        	
        	tableInfo.records.add(subList);
    	}
    	
    	// A first record of a="1" b="2" gives "a,b,", which splits to ["a","b"] because split
    	// drops the trailing empty string. With no records, or none with attributes, columnName is
    	// left unset.
    	if (!columns.equals("")){
    		tableInfo.columnName = columns.split(",");
    	}
    	
    	return tableInfo;
    }



	@Override
	public ResponseInfo handleRequest(String commandCode, Map aidMap,
			Map payloadMap) throws TL1AgentException {
        // commandCode, aidMap and payloadMap are not used. The lookup key comes from
        // revertTL1Command instead.
        return TL1MockData.getTl1MockData(revertTL1Command());
	}
}
