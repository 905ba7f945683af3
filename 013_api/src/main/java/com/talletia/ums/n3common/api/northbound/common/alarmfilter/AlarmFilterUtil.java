/*
 * Manages alarm-filter settings kept in two XML files under n3common-naf-api/conf/alarmfilter/,
 * and supplies the lookup and parsing helpers that filters use. The filter-list file names the
 * filter classes that createFilters builds by reflection. The condition file holds an enable flag
 * on its root and one Condition element per filter; getFilterConfiguration reads these into maps
 * of name to Properties, and modifyFilterCondition and enableFilter write them back. The static
 * filterStatus and isModifyed flags carry the enable state and the result of the last condition
 * edit between calls. A static initializer reads the forwarding format version first, then builds
 * two-way tables between codes and names for severities, source types and alarm types; the alarm
 * types come from an XML file in another deployed package.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

import com.adventnet.nms.util.XMLDataReader;
import com.adventnet.nms.util.XMLNode;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.northbound.tl1agent.TL1AgentUtils;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.Par;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * All members are static, so the flags and lookup tables are shared by every caller in the
 * process.
 */
public class AlarmFilterUtil
{
    private static Logger logger =  ZXLogger.getLogger(AlarmFilterUtil.class.getName()); 
	   
	/**
	 * Condition names. They are matched against the name attribute of Condition elements and used
	 * as keys in the maps that modifyFilterCondition takes and getFilterConfiguration returns.
	 */
	public final static String FILTER_NAME_SEVERITY = "SEVERITY";
    public final static String FILTER_NAME_SOURCE_TYPE = "SOURCETYPE";
    public final static String FILTER_NAME_ALARM_REASON = "REASON" ;
	public final static String FILTER_NAME_ALARM_TYPE = "TYPE";
	public final static String FILTER_NAME_IP = "IP";
	public final static String FILTER_NAME_HAPPEN_TIME = "HAPPENTIME";
	public final static String FILTER_NAME_ALARMCODE = "ALARMCODE";
	
	// Attributes of C&T alarm filter
	public final static String FILTER_ATTR_NETYPE = "neType";
	/**
	 * Attribute names on the NE child elements of the ALARMCODE condition, one element per neType.
	 */
	public final static String FILTER_ATTR_ALARMCODE = "alarmCode";
	
	
	public final static String FILTER_ATTR_BEGIN_TIME = "beginTime";
	public final static String FILTER_ATTR_END_TIME = "endTime";
	/**
	 * Attribute kept on the ALARMCODE Condition element itself rather than on its NE children.
	 */
	public final static String FILTER_ATTR_IS_REVERSE = "isReverse";	
	
	
	public final static String BEGIN_TIME = "BEGINTIME";
	public final static String END_TIME = "ENDTIME";
	/**
	 * Names that isExistFilteName accepts without regard to case.
	 */
	public static String[] filterNames = {AlarmFilterUtil.FILTER_NAME_SOURCE_TYPE,AlarmFilterUtil.FILTER_NAME_IP,AlarmFilterUtil.FILTER_NAME_ALARM_TYPE,AlarmFilterUtil.FILTER_NAME_SEVERITY,AlarmFilterUtil.FILTER_NAME_ALARM_REASON,AlarmFilterUtil.FILTER_NAME_HAPPEN_TIME,FILTER_NAME_ALARMCODE};
	public static String[] filterNames4ct = {AlarmFilterUtil.FILTER_NAME_SEVERITY, AlarmFilterUtil.FILTER_NAME_ALARMCODE};

    /**
     * The condition file (enable flag plus Condition elements) and the filter-list file (FILTER
     * elements naming classes). Both are resolved through getFilePath.
     */
    private static String alarmConditionFileName = "n3common-naf-alarm-filter.xml";
    private static String alarmFilterListFileName = "n3common-naf-alarm-filter-list.xml";
	/**
	 * Cached enable flag. enableFilter sets it, and getFilterStatus and getFilterConfiguration
	 * reload it from the file.
	 */
	public static boolean filterStatus = false;
    /**
     * Set to true after a successful modifyFilterCondition and to false after a failed one;
     * nothing else here resets it.
     */
    public static boolean isModifyed = false;
	
    public final static String SOURCE_TYPE_EMS = "EMS";
    public final static String SOURCE_TYPE_NE = "NE";    
    public final static String SOURCE_TYPE_BOARD = "Board"; 
    public final static String SOURCE_TYPE_PORT = "Port";    
    public final static String SOURCE_TYPE_ONU = "Onu";
    
    
    public final static String ALARM_STATUS_CONFIRMED = "Acknowledged";
    public final static String ALARM_STATUS_UNCONFIRMED =  "Unacknowledged";
    
    public final static String ALARM_SEVERITY_CRITICAL = "Critical";
    public final static String ALARM_SEVERITY_MAJOR = "Major";
    public final static String ALARM_SEVERITY_MINOR = "Minor";
    public final static String ALARM_SEVERITY_WARNING = "Warning";
    public final static String ALARM_SEVERITY_INFORM = "Inform";
    public final static String ALARM_SEVERITY_RESTORE = "Restore";
    public final static String ALARM_SEVERITY_INDETERMINATE = "Indeterminate";
    
    public final static String ALARM_TYPE_LINKDOWNALARM = "LinkDownAlarm";
    /**
     * Code under which LinkDownAlarm is added to the alarm-type tables in initAlarmHash.
     */
    public final static byte ALARM_TYPE_LINKDOWNALARM_VALUE = 10;
    /**
     * Set by the static initializer, defaulting to "v1". The value "v2" changes the meaning of
     * severity 5 and maps alarm type 0 with system type 6 to LinkDownAlarm.
     */
    public static String version = null;
    
    /**
     * Parses the file with a new SAXBuilder on each call; parse and I/O errors go to the caller.
     */
    public static Document openFile(String filePath) throws JDOMException ,IOException
    {
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        File file = new File(filePath);  
        doc = builder.build(file);     
        return  doc;		
    }
    public static String getFilePath(String fileName)
	{     
        // Every read and write of the two filter files goes through this path, so both files live
        // in the same directory.
        String filePath = CommonUtil.getDirectory("n3common-naf-api/conf/alarmfilter/", fileName);
		return filePath; 	
	}	    
	/**
	 * Reads the filter-list file and maps each FILTER element's name attribute to a new instance
	 * of the class in its class attribute. If two elements share a name, the later one wins.
	 */
	public static Map createFilters() throws Exception
	{
		Map filterMap = new Hashtable();
		Document doc = null;
		Element root = null;		
		String filePath = null;
		Element element = null;
		List filterClassChildren = null;
		AlarmFilter filter = null;
		String filterName = null;
		String filterClass = null;  
		String filterFileName = alarmFilterListFileName;
        filePath = getFilePath(filterFileName);
		doc = AlarmFilterUtil.openFile(filePath);
		root = doc.getRootElement(); 		
		filterClassChildren = AlarmFilterUtil.getChildren(root,"FILTER");		
		for (int i=0;i<filterClassChildren.size();i++)
		{
			element = (Element)filterClassChildren.get(i); 
			filterName = element.getAttributeValue("name");
			filterClass = element.getAttributeValue("class");
			filter = AlarmFilterUtil.createInstance(filterClass);
			filterMap.put(filterName,filter);
		}
		return filterMap;
	}	
	public static AlarmFilter createInstance(String className)
	{	
		AlarmFilter  filter = null;
		Class clazz = null;
		try
		{
			// The class name must be fully qualified. The class needs an accessible no-argument
			// constructor and must implement AlarmFilter for the cast to pass; any failure is
			// logged and gives null.
			clazz = Class.forName(className);
			filter = (AlarmFilter)clazz.newInstance();  
            logger.info("create alarm filter "+clazz.getName()); 			
		}
		catch(Exception e)
		{
            logger.error("create instance error:"+className,e);
            return null;
		}
		return filter; 
	}
	/**
	 * Serializes the whole document over the named file in the filter directory. It returns false
	 * if opening or writing fails, and ignores errors on close.
	 */
	private static boolean saveFile(Document doc,String fileName)
	{     
        String filePath = getFilePath(fileName);
        XMLOutputter xmlOutPutter = new XMLOutputter();
        xmlOutPutter.setIndent("\t");
        // Output is always written as GB2312, whatever encoding the file had when it was read.
        xmlOutPutter.setEncoding("GB2312");
        xmlOutPutter.setTextTrim(false);
        xmlOutPutter.setExpandEmptyElements(false);           
        FileOutputStream fos = null;
        try
        {
            // FileOutputStream truncates the existing file, so a failure while writing can leave
            // it partly written.
            fos = new FileOutputStream(filePath); 
            xmlOutPutter.output(doc,fos);
		}
        catch(Exception ex)
        {
            return false;
        }                         
        finally
        {
            try
            {    
                if(fos != null)
                    fos.close();                        
            }
            catch(IOException e)
            {                
            }    
        }
        return true;
	}    
	public static Element getRootElement(Document document)
	{
		return document.getRootElement();
	} 
	/**
	 * A null name returns all child elements; otherwise only children with that element name.
	 */
	public static List getChildren(Element element,String name)
	{
		List children = null;
		if (name == null)
		{
			children  = element.getChildren();
		}
		else
		{
			children  = element.getChildren(name);
		}
		return children;
	}
	public static Element getElementByFilterType(List elements,String filterType)
	{
		Element element = null;
		Element tmpElement = null;
		String value = null;
		for(int i=0; i<elements.size(); i++)
		{
			tmpElement = (Element)elements.get(i);
			value = tmpElement.getAttributeValue("name");
			// Matching is case-insensitive and the first match is returned; null comes back when
			// no element matches.
			if(value.equalsIgnoreCase(filterType))
			{
				element = tmpElement;
				return element;
			}
		}
		return element;
	}
	/**
	 * Reloads the root enable attribute into filterStatus. If the file or attribute cannot be
	 * read, it logs and returns false while leaving the cached flag as it was.
	 */
	public static boolean  getFilterStatus()
	{
		Document doc = null;
		Element root = null;		
		String filePath = null;
		String value = null;
		try
		{
            filePath = getFilePath(alarmConditionFileName);
			doc = AlarmFilterUtil.openFile(filePath);
			root = AlarmFilterUtil.getRootElement(doc); 
			Attribute attrEnable = root.getAttribute("enable");
			value = attrEnable.getValue();
			filterStatus = filterStatusConvert(value);
			return filterStatus;			
		}
		catch(Exception e)            
		{   
            logger.error(e.getMessage(), e);
			return false;
		}
	}
	public synchronized static boolean enableFilter(boolean enable) throws Exception
	{
		Document doc = null;
		Element root = null;	
		String filePath = null;		
		// The early return compares against the cached flag, not the file, so the flag must be
		// kept in step by calling getFilterStatus or getFilterConfiguration.
		if (enable == filterStatus)
		{
			return true;
		}
		// The cached flag changes before the file is touched.
		filterStatus = enable;
        filePath = getFilePath(alarmConditionFileName);
		doc = AlarmFilterUtil.openFile(filePath);
		root = AlarmFilterUtil.getRootElement(doc);		
		Attribute attrEnable = root.getAttribute("enable");
		if (enable == true)
		{
			attrEnable.setValue("true");
		}
		else
		{
			attrEnable.setValue("false");
		}
        // Shares the class lock with modifyFilterCondition, so their read-modify-write cycles on
        // the condition file do not interleave.
        AlarmFilterUtil.saveFile(doc,alarmConditionFileName);
		return true;
	}
	/**
	 * conditionMap maps a condition name (matched without regard to case) to Properties. The file
	 * is saved only after every entry has been applied.
	 */
	public synchronized static void modifyFilterCondition(Map conditionMap) throws Exception
	{   
		String filePath = null;
		Document doc = null;
		Element root = null;
		List condtionChildren = null;
		try{		
            filePath = getFilePath(alarmConditionFileName);
			doc = AlarmFilterUtil.openFile(filePath);
		    
			root = AlarmFilterUtil.getRootElement(doc);
			condtionChildren = AlarmFilterUtil.getChildren(root,"Condition");

			Set keySet = conditionMap.keySet();		
			Iterator it = keySet.iterator();
			String key = null;
			String value = null;
			Element filterElement = null;
			while(it.hasNext())
			{
				key = (String)it.next();
				filterElement = AlarmFilterUtil.getElementByFilterType(condtionChildren,key);
				Properties prop = (Properties)conditionMap.get(key);
				String propKey = null;
				Attribute attribute = null;
				if (key.equalsIgnoreCase(AlarmFilterUtil.FILTER_NAME_ALARMCODE))
				{
					// All old NE entries are removed first, so the given Properties replace the
					// whole alarm-code list rather than merging into it.
					filterElement.removeChildren("NE"); 
					Iterator propIt = prop.keySet().iterator();
					while(propIt.hasNext())
					{
						propKey = (String)propIt.next();
						value = prop.getProperty(propKey);
						// isReverse becomes an attribute of the Condition; every other key becomes
						// an NE child. For example, {isReverse=true, T1=101} gives
						// isReverse="true" plus one NE element with neType T1 and alarmCode 101.
						if (propKey.equalsIgnoreCase(FILTER_ATTR_IS_REVERSE))
						{
							filterElement.setAttribute(FILTER_ATTR_IS_REVERSE, value);
							continue;
						}                       
						Element neElement= new Element("NE");                        
						Attribute neType = new Attribute("neType",propKey);
						Attribute alarmCode = new Attribute("alarmCode",value);
						
						List attrList = new ArrayList();
						attrList.add(neType);
						attrList.add(alarmCode);
						neElement.setAttributes(attrList);
						filterElement.addContent(neElement);
            	  		logger.info("set alarm configuration:"+propKey+"="+prop.getProperty(propKey));        	  			
					}						
				}
				else
				{
					Iterator propIt = prop.keySet().iterator();
	                while(propIt.hasNext())
	                {
		                propKey = (String)propIt.next();
		                value =  prop.getProperty(propKey);
		                // Each property key must already exist as an attribute of the Condition
		                // element; this branch only overwrites existing attributes and adds none.
		                attribute = filterElement.getAttribute(propKey);
		                attribute.setValue(value);  
            	  		logger.info("set alarm configuration:"+propKey+"="+prop.getProperty(propKey));      	  			                    

	                }
		        }
			}
            AlarmFilterUtil.saveFile(doc,alarmConditionFileName);
            AlarmFilterUtil.isModifyed = true;
		}
        catch(Exception e)
        {
        	// Any failure, from reading through saving, clears the flag and rethrows the original
        	// exception.
        	AlarmFilterUtil.isModifyed = false;
            throw e;
        }
	}
	/**
	 * Reverses modifyFilterCondition, turning each Condition element into a Properties keyed by
	 * its name attribute. As a side effect it refreshes filterStatus from the root enable
	 * attribute.
	 */
	public static Map getFilterConfiguration() throws Exception
	{
		Map filterConditionMap = new Hashtable();
		String filePath = null;
		Document doc = null;
		Element root = null;
		Element condtionElement = null;
		List condtionChildren = null;
		List attributes = null;
		Attribute attr = null;
		String attrName = null;
		String attrValue = null;  
		String filterName = null;
        filePath = getFilePath(alarmConditionFileName);
		doc = AlarmFilterUtil.openFile(filePath);
		root = AlarmFilterUtil.getRootElement(doc); 
		String enableValue = root.getAttributeValue("enable");
		filterStatus =  AlarmFilterUtil.filterStatusConvert(enableValue);				
		condtionChildren = AlarmFilterUtil.getChildren(root,"Condition");		
		for (int i=0;i<condtionChildren.size();i++)
		{
			Properties prop = new Properties();			
			condtionElement = (Element)condtionChildren.get(i);
			Element neChild = null;
			// This comparison is case-sensitive, unlike the case-insensitive match in
			// modifyFilterCondition.
			if (condtionElement.getAttributeValue("name").equals(AlarmFilterUtil.FILTER_NAME_ALARMCODE))
			{
				String strIsReverse = condtionElement.getAttributeValue(AlarmFilterUtil.FILTER_ATTR_IS_REVERSE);
				List children = AlarmFilterUtil.getChildren(condtionElement,"NE");
				for (int j=0;j<children.size();j++)
				{	
					neChild = (Element)children.get(j);
					String neType = neChild.getAttributeValue(AlarmFilterUtil.FILTER_ATTR_NETYPE);
					String alarmCode = neChild.getAttributeValue(AlarmFilterUtil.FILTER_ATTR_ALARMCODE);
					// An NE whose neType repeats overwrites the earlier code for that type.
					prop.put(neType, alarmCode);
				}	
	            // isReverse is added only when at least one NE exists, so an empty code list gives
	            // empty Properties.
	            if(children.size()>=1){
	            	prop.put(AlarmFilterUtil.FILTER_ATTR_IS_REVERSE, strIsReverse);
	            }				
				filterConditionMap.put(AlarmFilterUtil.FILTER_NAME_ALARMCODE,prop);
			}
			else
			{
				attributes = condtionElement.getAttributes();
				for(int j=0;j<attributes.size();j++)
				{							
					attr = (Attribute)attributes.get(j);
					attrName = attr.getName();
					attrValue = attr.getValue();
					if (attrName.equals("name"))
					{
						filterName = attrValue;
					}				
					// The name attribute is copied into the Properties along with the other
					// attributes.
					prop.put(attrName,attrValue );
				}
				filterConditionMap.put(filterName,prop);	
			}
		}
		logger.info("alarm filter configuarion list:"+filterConditionMap.values());
		return  filterConditionMap; 	
	}
	public static boolean isExistFilteName(String name)
	{
		// BEGINTIME and ENDTIME must match exactly, while names in filterNames match in any case.
		if (name.equals(AlarmFilterUtil.BEGIN_TIME) || name.equals(AlarmFilterUtil.END_TIME))
		{
			return true;
		}
		for (int i=0;i<filterNames.length;i++)
		{
			if (name.equalsIgnoreCase(filterNames[i]))
			{
				return true;        
			}
		}
		return false;
	}
    public static boolean isDateFormatCorrect(String dateStr)
    {
        try{
            SimpleDateFormat fmt = null;
            // A colon selects the full date-time pattern, otherwise the date-only pattern.
            // SimpleDateFormat is lenient by default and parse reads only a leading match, so
            // trailing text or a value such as month 13 still passes.
            if (dateStr.indexOf(":")!=-1)
            {
            	fmt = new SimpleDateFormat(AlarmFilterUtil.fullDatePattern);            
            	fmt.parse(dateStr);
            }
            else
            {
            	fmt = new SimpleDateFormat(AlarmFilterUtil.shortDatePattern);            
            	fmt.parse(dateStr);
            }
            return true;
        }catch(ParseException e)
        {
            return false;
        }
    }
	public static String getSourceTypeByPositionOrSystemType(String position,short systemType)
	{
        String sourceType = null;
        // System types 6, 7 and 9 give EMS before the position is looked at.
        if (systemType == 6 || systemType == 7 || systemType == 9 )
        {
        	sourceType = SOURCE_TYPE_EMS;
        	return sourceType;
        }
        else if (position.indexOf("_")!=-1)
		{
			if (position.indexOf("-")!=-1)
			{
				// The cut stops at the first "-", so only the dash suffix is dropped. For example,
				// "1_2_3_4-x" becomes "1_2_3_4", which splits into 4 parts.
				position = position.substring(0,position.indexOf("-"));
			}
			String[] tmp = position.split("_");
			// Counts of parts: more than 5 gives Onu, 5 gives Port, 4 gives Board, and fewer gives
			// NE. For example, "1_2_3_4_5" has 5 parts and gives Port.
			if (tmp.length>5)
			{
				sourceType = SOURCE_TYPE_ONU;
			}
			else if (tmp.length==5)
			{
				sourceType = SOURCE_TYPE_PORT;
			}
			else if(tmp.length==4)
			{
				sourceType = SOURCE_TYPE_BOARD;
			}
			else
			{
				sourceType = SOURCE_TYPE_NE;
			}
		}
		else if (position.indexOf(",")!=-1)
		{
			// For comma positions, 4 or more parts give Port, 3 give Board and fewer give NE, so
			// "1,2,3" gives Board.
			String[] tmp = position.split(",");
			if (tmp.length>=4)
			{
				sourceType = SOURCE_TYPE_PORT;
			}
			else if (tmp.length>=3)
			{
				sourceType = SOURCE_TYPE_BOARD;
			}
			else
			{
				sourceType = SOURCE_TYPE_NE;
			}
		}
		else
		{
			sourceType = SOURCE_TYPE_NE;
		}
        return sourceType;
	}
	public static boolean isIPFormatCorrect(String ip)
	{
		boolean matches = Pattern.matches(AlarmFilterUtil.ipPattern,ip); 
		if (!matches)
		{
			return false;
		}
		for (String part : ip.split("\\."))
		{
			if (Integer.parseInt(part) > AlarmFilterUtil.maxOctetValue)
			{
				return false;
			}
		}
		return true;
	}
	public static String getAlarmSeverityDescBySeverityValue(byte severity)
	{
		// Code 5 resolves to Inform or Indeterminate depending on version; codes not loaded give
		// null.
		return (String)hashAlarmSeverity.get(new Byte(severity));
	}
	public static Byte getAlarmSeverityValueByDesc(String desc)
	{
		Object severity = alarmSeverityMap.get(desc);
		if (severity == null)
		{
			return null;
		}
		return ((Byte)severity);
	}
	public static String getAlarmTypeDescByTypeValue(byte type)
	{
		return (String)hashAlarmType.get(new Byte(type));
	}
	public static Byte getAlarmTypeValueByDesc(String desc)
	{
		Object type = alarmTypeMap.get(desc);
		if (type ==null)
		{
			return null;
		}
		return (Byte)type;
	}	
	public static String getAlarmSourceTypeDescByTypeValue(int value)
	{
		// Only codes 1 to 4 are loaded, so Onu has no numeric code, and lookups of it in either
		// direction give null.
		Object obj = hashAlarmSourceType.get(new Integer(value));
		if(obj!=null)
		{
			return (String)obj;
		}
		return null;
	}	
	public static Integer getAlarmSourceTypeValueDescByTypeDesc(String typeDesc)
	{
		Object obj = sourceTypeMap.get(typeDesc);
		if(obj!=null)
		{
			return (Integer)obj;
		}
		return null;
	}
	/**
	 * For version v2, if systemType is 6 and alarmType is 0 the alarm type name is LinkDownAlarm;
	 * otherwise the alarm type description is returned with "_" removed.
	 */
	public static String getAlarmTypeDescBySystemTypeAndAlarmType(short systemType , byte alarmType){
		if("v2".equalsIgnoreCase(version) && systemType == 6 && alarmType == 0){
			return ALARM_TYPE_LINKDOWNALARM;
		}
		// A type code that was not loaded gives null, and the null passes through unchanged.
		String alarmTypeDesc = getAlarmTypeDescByTypeValue(alarmType);
		return alarmTypeDesc = null!=alarmTypeDesc?alarmTypeDesc.replaceAll("_", ""):alarmTypeDesc;
	}
	
	/**
	 * Reads tl1_param.xml again on every call. It takes the attribute from the first root child
	 * whose name matches without regard to case, and falls back to defaultVal when there is no
	 * such node or attribute.
	 */
	public static  String getTl1ConfAttribute(String nodeName,String key,String defaultVal){
		String fileName = CommonUtil.getDirectory("n3common-tl1-naf/conf/tl1/", "tl1_param.xml");
        String val=null;
        XMLDataReader xmlTree = new XMLDataReader(fileName,false);  
        Vector nodes = xmlTree.getRootChildNodes();
        for(int i=0;i<nodes.size();i++){
            XMLNode node = (XMLNode)nodes.elementAt(i);
            if(node.getNodeName().equalsIgnoreCase(nodeName)){
                val = (String)node.getAttribute(key);
                break;
            }
        }
        if(val==null){
        	val = defaultVal;
        }
		return val;
	}
	
	/**
	 * Upper bound for each octet in isIPFormatCorrect. As a static field it is set before the
	 * static block at the end runs.
	 */
	private static int maxOctetValue = 255;
	/**
	 * Fills each forward table together with its reverse table. Severity and source-type entries
	 * are added before any file I/O, so they exist even if loading alarm types fails.
	 */
	private static void initAlarmHash(){
		
		//severity values are 1 2 3 4; 5 is Indeterminate for v2 and Inform otherwise
		alarmSeverityMap.put(AlarmFilterUtil.ALARM_SEVERITY_CRITICAL,new Byte("1"));
		alarmSeverityMap.put(AlarmFilterUtil.ALARM_SEVERITY_MAJOR,new Byte("2"));
		alarmSeverityMap.put(AlarmFilterUtil.ALARM_SEVERITY_MINOR,new Byte("3"));
		alarmSeverityMap.put(AlarmFilterUtil.ALARM_SEVERITY_WARNING,new Byte("4"));
		
		hashAlarmSeverity.put(new Byte("1"),AlarmFilterUtil.ALARM_SEVERITY_CRITICAL);
		hashAlarmSeverity.put(new Byte("2"),AlarmFilterUtil.ALARM_SEVERITY_MAJOR);
		hashAlarmSeverity.put(new Byte("3"),AlarmFilterUtil.ALARM_SEVERITY_MINOR);
		hashAlarmSeverity.put(new Byte("4"),AlarmFilterUtil.ALARM_SEVERITY_WARNING);
		if("v2".equalsIgnoreCase(version)){
			alarmSeverityMap.put(AlarmFilterUtil.ALARM_SEVERITY_INDETERMINATE,new Byte("5"));
			hashAlarmSeverity.put(new Byte("5"),AlarmFilterUtil.ALARM_SEVERITY_INDETERMINATE);
		}else{
			hashAlarmSeverity.put(new Byte("5"),AlarmFilterUtil.ALARM_SEVERITY_INFORM);
			alarmSeverityMap.put(AlarmFilterUtil.ALARM_SEVERITY_INFORM,new Byte("5"));
		}
		
		sourceTypeMap.put(AlarmFilterUtil.SOURCE_TYPE_EMS ,new Integer(1));
		sourceTypeMap.put(AlarmFilterUtil.SOURCE_TYPE_NE ,new Integer(2));
		sourceTypeMap.put(AlarmFilterUtil.SOURCE_TYPE_BOARD ,new Integer(3));
		sourceTypeMap.put(AlarmFilterUtil.SOURCE_TYPE_PORT  , new Integer(4));
		
		hashAlarmSourceType.put(new Integer(1) ,AlarmFilterUtil.SOURCE_TYPE_EMS );
		hashAlarmSourceType.put(new Integer(2) ,AlarmFilterUtil.SOURCE_TYPE_NE);
		hashAlarmSourceType.put(new Integer(3) ,AlarmFilterUtil.SOURCE_TYPE_BOARD);   
		hashAlarmSourceType.put(new Integer(4) ,AlarmFilterUtil.SOURCE_TYPE_PORT);
		
		Par deployedPar = ServiceAccess.getSystemSupportService().getDeployedPar("n3common-naf-api");
		
		String baseDir = deployedPar.getBaseDir();
		
		// The alarm-type file is found by going three directories above the deployed package's
		// base directory.
		String path = baseDir + "/../../../";
		
		File alarmtypeFile = new File(path + "uca.ppu/uca-fm.pmu/uca-osf-fm.par/conf/uca-fm-alarmType.xml");
		
		if(alarmtypeFile == null)
		{
			return;
		}
		
		SAXBuilder builder = new SAXBuilder();
		Document docInput = null;
		try
		{
			docInput = builder.build(alarmtypeFile);
		}
		catch(Exception ex)
		{
			logger.error(ex.getMessage(), ex);
		}
		// docInput stays null when parsing failed. The alarm-type tables then stay empty, and
		// descriptions and codes for alarm types look up as null.
		if(docInput == null)
		{
			logger.error(alarmtypeFile+" doesn't exist!");
			return;
		}
		
		Element root = docInput.getRootElement();
		int i = 0;
		List lsAlarmTypeList = root.getChildren();
		try
		{
			for(i = 0; i < lsAlarmTypeList.size(); i++)
			{
				Element ele = (Element)lsAlarmTypeList.get(i);
				if(ele.getName().equalsIgnoreCase("AlarmType"))
				{
					// A missing desc, or a value outside the byte range -128 to 127, throws here.
					// The catch below logs it, and that entry, all later entries and both
					// LinkDownAlarm entries are then not added.
					String key = ele.getAttributeValue("value");
					String value = ele.getAttributeValue("desc").replaceAll("_", "");
					logger.info("key:"+key+" value:"+value);
					hashAlarmType.put(new Byte(key) ,value);
					alarmTypeMap.put(value,new Byte(key));
				}
			}
			// Added after the file entries, so it replaces any file entry with code 10 or with the
			// same description.
			hashAlarmType.put(new Byte(ALARM_TYPE_LINKDOWNALARM_VALUE),ALARM_TYPE_LINKDOWNALARM);
			alarmTypeMap.put(ALARM_TYPE_LINKDOWNALARM,new Byte(ALARM_TYPE_LINKDOWNALARM_VALUE));
		}
		catch(Exception ex)
		{
			logger.error(ex.getMessage(), ex);
		}
	}
	/**
	 * Status 1 gives Acknowledged and 2 gives Unacknowledged; any other value gives "--".
	 */
	public static String getAlarmStatusByTypeValue(byte statusValue)
	{
		if (statusValue == 1)
		{
			return ALARM_STATUS_CONFIRMED;
		}
		else if (statusValue == 2)
		{
			return ALARM_STATUS_UNCONFIRMED;
		}
		return "--";   
	}
	public static int getIp10(String ip)
	{
		int ip10 = 0;
		// Expects at least four dot-separated decimal parts; parts after the fourth are ignored.
		String[] parts = ip.trim().split("\\.");
		for (int i=0;i<4;i++)
		{
			ip10 = (int) (ip10 + (long) Math.pow(256,3-i) * Integer.parseInt(parts[i]));
		}
		return ip10;
	}
	public static String getIp(int ip10)
	{
		String ip = ""; 
		int temp = 0;
		for (int i=3;i>=0;i--)
		{
			temp = ip10/(int)Math.pow(256, i) % 256;
			if (i==3)
			{
				ip = ip+temp;
			}
			else
			{
				ip = ip+"."+temp;
			}            
		}
		
		return ip;
	}
	/**
	 * The full pattern is shared by isDateFormatCorrect, parseDate and formatDate; the short
	 * pattern is the fallback when no time part is present.
	 */
	private static String fullDatePattern = "yyyy-MM-dd HH:mm:ss";
	private static String shortDatePattern = "yyyy-MM-dd";
	/**
	 * Date format for TL1 input, using an underscore between date and time and dots between the
	 * time fields.
	 */
	private static String tl1InputDatePattern = "yyyy-MM-dd_HH.mm.ss";
	/**
	 * Requires the whole string to be four groups of 1 to 3 digits; the octet range is checked
	 * separately.
	 */
	private static String ipPattern = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
    
    public static Date parseDate4TL1(String dateStr)
	{
		Date d = null;
		if (dateStr == null)
		{
			return null;
		}
		try{
			SimpleDateFormat fmt = null;
			// Both an underscore and a dot are needed to choose the TL1 pattern; anything else is
			// parsed as date-only.
			if (dateStr.indexOf("_")!=-1 && dateStr.indexOf(".")!=-1)
			{
				fmt = new SimpleDateFormat(AlarmFilterUtil.tl1InputDatePattern);            
				d = fmt.parse(dateStr);
			}
			else
			{
				fmt = new SimpleDateFormat(AlarmFilterUtil.shortDatePattern);            
				d = fmt.parse(dateStr);
			}
            
			return d;
		}catch(ParseException e)
		{
			// Null input and unparseable text both give null, so callers cannot tell them apart.
			return null;
		}
	}    
    
	public static String formatDate(Date date)
    {
        if (date==null)
        {
            return null;
        }
        String dateStr = null;
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe and
		// these methods are static and shared.
		SimpleDateFormat fmt = new SimpleDateFormat(AlarmFilterUtil.fullDatePattern);                
		dateStr = fmt.format(date);
        return dateStr;
    }
    
	public static Date parseDate(String dateStr)
    {
        Date d = null;
		if (dateStr == null)
		{
			return null;
		}
        try{
            SimpleDateFormat fmt = null;
            if (dateStr.indexOf(":")!=-1)
            {
            	fmt = new SimpleDateFormat(AlarmFilterUtil.fullDatePattern);            
				d = fmt.parse(dateStr);
            }
            else
            {
            	fmt = new SimpleDateFormat(AlarmFilterUtil.shortDatePattern);            
				d = fmt.parse(dateStr);
            }
            
            return d;
        }
        catch(ParseException e)
        {
            return null;
        }
    }
    public static String getFormatStrOfDate(Date date)
    {
		Calendar calendar = Calendar.getInstance();	
		
		calendar.setTimeInMillis(date.getTime());
		int year = calendar.get(Calendar.YEAR);
		// Calendar months start at 0, hence the +1 when appending.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		
		StringBuffer dateString = new StringBuffer("");
		
		dateString.append(year);
		dateString.append("-");
		// Month and day are not zero-padded while the time fields are, so a month index of 2, day
		// 5 and hour 9 print as "3-5 09".
		dateString.append(month+1);
		dateString.append("-");
		dateString.append(day);
		dateString.append(" ");
		dateString.append((hour>=10)?(""+hour):("0"+hour));
		dateString.append(":");
		dateString.append((minute>=10)?(""+minute):("0"+minute));
		dateString.append(":");
		dateString.append((second>=10)?("" + second):("0" + second));
		
		return dateString.toString();        
	}
    
    private static boolean  filterStatusConvert(String booleanString)
    {
        // Only "true", in any letter case, gives true; any other text gives false.
        if (booleanString.equalsIgnoreCase("true"))
        {
            return true;
        }
        return false;
    }
    /**
     * Reverse lookup tables: alarm type, severity and source type descriptions mapped to their
     * codes.
     */
    private static Hashtable alarmTypeMap = new Hashtable();
    private static Hashtable alarmSeverityMap = new Hashtable(); 
    private static Hashtable sourceTypeMap = new Hashtable();
    /**
     * Forward lookup tables: source type, alarm type and severity codes mapped to their
     * descriptions.
     */
    private static Hashtable hashAlarmSourceType = new Hashtable();
    private static Hashtable hashAlarmType = new Hashtable();
    private static Hashtable hashAlarmSeverity = new Hashtable();
    
    /**
     * Static initializers run in textual order. This block must stay below the Hashtable fields
     * and patterns, or initAlarmHash would find them still null.
     */
    static
    {
    	// version must be known before the severity tables are built
    	version = TL1AgentUtils.getTl1ConfAttribute("TL1_PARAMETERS",
                "AlarmForwardFormatVersion", "v1");
        // Runs once when the class loads, so changes to version later have no effect on the
        // severity tables already built.
        AlarmFilterUtil.initAlarmHash();    
    }
}
