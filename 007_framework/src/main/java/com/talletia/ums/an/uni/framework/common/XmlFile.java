/*
 * Loads an XML configuration file with JDOM, finds its elements and attributes by paths of child
 * names joined with '~', and writes changes back in GB2312. getChildrenElement narrows each level
 * of a path by matching the first attribute of same-named children, or takes the first child for
 * '*'. addElement uses it to clone a template element when a path does not exist yet. A shared
 * instance loaded on first use backs the static lookups, which turn the config into lists of
 * UnianType entries with sub-type lists, or into maps keyed by netype, each kept in a static field
 * once built. A beginTrans call before writing gives output a snapshot to restore if the write
 * fails.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class XmlFile
{
    /**
     * Results of the static getters below; each stays null until its first build returns a value.
     */
    public static ArrayList ftpLoadTypeList = null;
    public static ArrayList neCardTypeList = null;
    public static ArrayList rosCardTypeList = null;
    public static HashMap mainCardVersiontypeStrMap = null;//键是网元类型,值是主控板获取网元版本号路径的后缀
    public static HashMap ftpUploadOverTimeMap = null;//键是网元类型,值是Ftp传输获取超时时间的路径后缀
    public static HashMap ftpDownloadOverTimeMap = null;//键是网元类型,值是FTP传输下载超时时间的路径后缀
    /**
     * Created by getXFile on first use; stays null when loading fails, so later calls try again.
     */
    private static XmlFile xFile = null;

    private String xmlFileName = "";
    private Document document = null;
    /**
     * Deep copy taken by beginTrans; output puts it back as the document when writing fails.
     */
    private Document tempDocument = null;
    /**
     * Every path lookup starts here, so paths never include the root's own name.
     */
    private Element configRoot = null;

    /**
     * Constructor for initialize from XML file
     */
    public XmlFile(String fileUri) throws Exception
    {
          xmlFileName = fileUri;
          init(fileUri);
    }

    /**
      *initialize from XML file
      */
    private void init(String fileUri) throws Exception
    {
        // false turns DTD validation off, so the file only needs to be well-formed XML.
        SAXBuilder builder = new SAXBuilder(false);
        document = builder.build(new File(fileUri));
        configRoot = document.getRootElement();
    }

    public Element getRootElement()
    {
        return configRoot;
    }

    public Element getElement(String elementName)
    {
        return getElement(parseDotString(elementName));
    }

    protected String[] parseDotString(String aString)
    {
        // Array size is one plus the number of '~' characters, e.g. 'a~b~c' gives 3 slots;
        // StringTokenizer skips empty tokens, so with an empty string or doubled tildes the
        // trailing slots stay null.
        int size = 1;

        for (int i = 0; i < aString.length(); ++i)
            if (aString.charAt(i) == '~') {
                size++;
            }
        String[] propName = new String[size];
        StringTokenizer tokenizer = new StringTokenizer(aString, "~");
        for (int i = 0; tokenizer.hasMoreTokens(); ++i) {
            propName[i] = tokenizer.nextToken();
        }
        return propName;
    }

    /**
     * Joins the names back with '~' and gives an empty string for an empty array.
     */
    protected String parseDotString(String[] aString)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < aString.length; i++)
        {
        	if (i>0)	sb.append("~");
        	sb.append(aString[i]);
        }
        return sb.toString();
    }

    /**
     * get an element for XMLFile by the path ,this path is the names of th element.
     */
    public Element getElement(String[] segNames)
    {
        // Each name picks the first child with that name, and the first miss returns null; an
        // empty array returns the root itself.
        Element segElement = configRoot;
        int size = segNames.length;
        for (int i = 0; i < size; i++) {
            segElement = segElement.getChild(segNames[i]);
            if (segElement == null) {
                return null;
            }
        }
        return segElement;
    }

    /**
     * get elements For elementNames and elementValues
     * It will be traversal elementNames and elementValues;
     * then they were matched,returns the next Element;
    */
    public Element getChildrenElement(String elementNames, String elementValues)
    {
        // Values pair with names by position, and names may be one longer than values, the extra
        // last name being read as a plain child at the end.
        String[] names = parseDotString(elementNames);
        String[] values = parseDotString(elementValues);
        if (names.length < values.length)
        {
        	return null;
        }
        Element tempElement = configRoot;

        for (int i = 0; i < values.length; i++)
        {
            // A '*' value takes the first child of that name without checking any attribute.
            if (values[i].equals("*") == false)
            {
                List list = tempElement.getChildren(names[i]);
                if (list.isEmpty())
                {
                    return null;
                }
                // Keeps the first candidate whose first attribute equals values[i]; when none
                // match, the last pass returns null.
                for (int j = 0; j < list.size(); j++)
                {
                 // Only the first attribute of each candidate is compared. A candidate with no
                 // attributes throws here, and an empty child list is treated as a miss above.
                 if (((Attribute)((Element) list.get(j)).getAttributes().get(0)).getValue().equals(values[i]))
                    {
                        tempElement = (Element) list.get(j);
                        break;
                    }
                    else if (j == list.size() - 1)
                    {
                        return null;
                    }
                }
            }
            else
            {
            	tempElement = tempElement.getChild(names[i]);
            }

        }

        // Example: names 'm~t~c' with values '*~5' takes the first m, then the t whose first
        // attribute is 5, then returns its first c child.
        if (names.length == values.length+1)
        {
        	return tempElement.getChild(names[values.length]);
        }else
        {
        	return tempElement;
        }

    }

    /**
     * get an attribute for XMLFile using Array ,the last element of Array is the name of Attribute.
     */
    public  String getAttribute(String[] allNames) {
        // All names but the last form the element path, and the last names the attribute, e.g.
        // {'a','b','id'} reads id on root/a/b; returns null when the element is missing.
        String[] segNames = new String[allNames.length - 1];
        System.arraycopy(allNames, 0, segNames, 0, segNames.length);
        Element e = getElement(segNames);
        return e == null ? null : e.getAttributeValue(allNames[segNames.length]);
    }

    /**
     * get an value of an attribute using a long string.
     * @param longName
     */
    public String getAttribute(String longName) {
        // The path form, e.g. 'a~b~id', is split on '~' before lookup.
        return getAttribute(parseDotString(longName));
    }

    /**
     * get an value of an attribute using element and attribute names.
     * @param elementName
     * @param attributeName
     */
    public String getAttribute(String elementName, String attributeName) {
        Element e = getElement(elementName);
        return e == null ? null
                : getElement(elementName).getAttributeValue(attributeName);
    }

    /**
     * Changes only the in-memory document; commit writes it out. The element and the attribute
     * must already exist, since neither is created here.
     */
    public void setAttribute(String[] allNames, String value) {
        String[] segNames = new String[allNames.length - 1];
        System.arraycopy(allNames, 0, segNames, 0, segNames.length);
        Element e = getElement(segNames);
        Attribute attribute = e.getAttribute(allNames[segNames.length]);

        attribute.setValue(value);
    }

    public void setAttribute(String allName, String value) {
        setAttribute(parseDotString(allName), value);
    }

    public void setAttribute(String elementName, String attributeName,
            String value) {
        // Joins the names so that 'a~b' and 'id' become the path 'a~b~id'.
        setAttribute(elementName + "~" + attributeName, value);
    }

    /**
     * this method addd an Element;default value of the Attribute is the value used
     * the raw Element Attribute
     */
    public void addElement(String elementNames, String elementValues){

        // Walks the path one level at a time: levels whose value already exists are kept, and at
        // the first level with no match a template sibling is cloned, relabelled, appended and
        // written to disk.
        String[] names = parseDotString(elementNames);
        String[] values = parseDotString(elementValues);
        StringBuffer preValue = new StringBuffer();
        Element e = null;
        for (int i = 0; i < names.length; i++)
        {
        	String eName = getPartString(elementNames,i);
        	// Level 0 is matched by its own value, and deeper levels by the values of all levels
        	// so far.
        	String eValue = (i == 0 ? values[0] : preValue.toString()+ "~"+ values[i]);
        	e = getChildrenElement(eName,eValue);
            if (e != null)
            {
                // preValue is replaced by the whole eValue, which already holds the earlier
                // values. For example, after "x" then "x~y", level 2 builds "x~y~z".
                preValue = new StringBuffer(eValue);
                if (e.getAttributes().size() > 0) {
                    ((Attribute) e.getAttributes().get(0)).setValue(values[i]);
                }

            }
            else
            {
                // A trailing '*' picks the first same-named element under the parent already
                // matched, e.g. at level 1 with preValue 'x' it searches 'x~*'; at least one such
                // element must exist to serve as template.
                Element agent = getChildrenElement(eName,(i == 0 ? "*": preValue.toString() + "~*"));
                // The clone carries the template's whole subtree, so the deeper levels are
                // relabelled inside the copy below.
                e = (Element)agent.clone();
                if (e.getAttributes().size() > 0) {
                    ((Attribute) e.getAttributes().get(0)).setValue(values[i]);
                }
                Element ex = e;
                // Each deeper level takes the first child of the next name and sets its first
                // attribute to that level's value, so the template must have those children with
                // attributes.
                for (int j = i + 1; j < names.length; j++) {
                    ex = ex.getChild(names[j]);
                    ((Attribute) ex.getAttributes().get(0)).setValue(values[j]);
                }
                // The copy is added under the template's own parent, and the whole document is
                // written at once.
                agent.getParent().addContent(e);
                commit();
                // The deeper levels were already filled inside the clone, so the walk ends here.
                break;
            }
        }

    }

    /**
     * Returns the first i+1 names of a path, e.g. ('a~b~c', 1) gives 'a~b'; an index past the end
     * gives back the whole string.
     */
    String getPartString(String strings, int i)
    {
        String[] str = parseDotString(strings);
        StringBuffer sb = new StringBuffer();
        if (i < str.length)
        {
            for (int j = 0; j <= i; j++)
            {
                if (j==0)
                {
                    sb.append(str[j]);
                }
                else
                {
                    sb.append("~").append(str[j]);
                }
            }
        }else
        {
            sb.append(strings);
        }
        return sb.toString();
    }

    private boolean output() {
        try {
            // Four-space indent with new lines on; GB2312 is declared in the XML header, and the
            // writer below uses the same charset so the bytes match the declaration.
            XMLOutputter outputter = new org.jdom.output.XMLOutputter(
                    "    ", true, "GB2312");

            // 创建配置文件
            File file = new File(xmlFileName);
            if (!file.exists())
                file.createNewFile();

            // FileOutputStream truncates the existing file before the document is written.
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "GB2312");

            outputter.output(document, writer);
            writer.close();
            file = null;
            return true;

        } catch (IOException e) {
            // On an I/O error the document falls back to the beginTrans snapshot and false is
            // returned.
            document = tempDocument;
            e.printStackTrace();
            return false;
        }

    }

    public void beginTrans() {
        // The snapshot is taken of the current state and serves as the rollback point if the next
        // write fails.
        tempDocument = (Document) document.clone();
    }

    public Boolean commit() {
        // True only when the whole document was written to the file.
        return new Boolean(output());

    }

    public static XmlFile getXFile()
    {
    	// On the first call the file comes from a relative path in debug mode or from the system
    	// support service otherwise; any exception returns null and leaves xFile unset.
    	if (xFile == null)
        {
    		try {
    			File file = null;
                if (TestDebug.isDebug()) {
                	file = new File("../ums-client/procs/ppus/an.ppu/an-uni.pmu/an-uni-service-wsf.par/conf/zxnm01-uni-service-conf.xml");
                } else {
                	file = ServiceAccess.getSystemSupportService()
                                    .getFile("zxnm01-uni-service-conf.xml");
                }
    			xFile = new XmlFile(file.getAbsolutePath());
            }
            catch (IllegalStateException ex) {
            	return null;
            }
            catch (Exception ex) {
            	return null;
            }

        }
        return xFile;
    }

    /**
     * Builds a two-level list: each maintype child of the first moudleName element becomes a
     * UnianType from mainAttrame and localString, and each gets its subtype children read by
     * subAttrName. Returns null when the config cannot be loaded.
     */
    public static ArrayList getType(String moudleName,String maintype,String subtype,String mainAttrame,String subAttrName)
    {
        ArrayList valueList  = new ArrayList();
        List list = null;
        XmlFile xfile = getXFile();
        if (xfile == null)
        {
        	return  null;
        }
        // '*' selects the first moudleName element under the root.
        list = xfile.getChildrenElement(moudleName,"*").getChildren(maintype);
        for (int i = 0; i < list.size(); i++)
        {
            Element pe = (Element)list.get(i);
            String no = pe.getAttributeValue(mainAttrame);
            String localString = pe.getAttributeValue("localString");
            UnianType mType = new UnianType(no,localString);
            valueList.add(mType);

        }
        for (int i = 0; i < valueList.size(); i++)
        {
            UnianType mType = (UnianType)valueList.get(i);
            // Finds the main element again by matching typeNo against its first attribute, e.g.
            // 'nemodule~netype' with '*~X' picks the netype whose first attribute is X, so
            // mainAttrame must be that first attribute.
            list = getXFile().getChildrenElement(moudleName + "~"+maintype,"*~"+mType.typeNo).getChildren(subtype);
            for (int j = 0; j < list.size(); j++)
            {
               Element pe = (Element)list.get(j);
               String no = pe.getAttributeValue(subAttrName);
               String localString = pe.getAttributeValue("localString");
               UnianType sType = new UnianType(no,localString);
               // Only necardtype entries read isMain; isTrue is set only for the exact string
               // 'true', and the attribute must be present.
               if (subtype.equals("necardtype"))
               {
                    String t = pe.getAttributeValue("isMain");
                    if (t.equals("true"))
                    {
                    	sType.isTrue = true;
                    }
                    else
                    {
                    	sType.isTrue = false;
                    }

               }
               mType.subTypeList.add(sType);
            }
        }
        return valueList;
    }
    /**
     * Built once under ftpdataload, with maintype and subtype entries both read by their no
     * attribute.
     */
    public static ArrayList getFtpLoadType()
    {
        if(ftpLoadTypeList == null)
        {
              ftpLoadTypeList = getType("ftpdataload","maintype","subtype","no","no");
        }
        return  ftpLoadTypeList;
    }
    public static ArrayList getNeCardType()
    {
        if(neCardTypeList == null)
        {
              neCardTypeList = getType("nemodule","netype","necardtype","moc","no");
        }
        return  neCardTypeList;
    }
    /**
     * Adds a third level to the roscardtype list: under each card type it lists the necardtype
     * children and copies isTrue and localString from the matching entry of getNeCardType.
     */
    public static ArrayList getRosCardType()
    {
        List list = null;
        if(rosCardTypeList == null)
        {
            rosCardTypeList = getType("nemodule","netype","roscardtype","moc","no");

            for(int i = 0; i<rosCardTypeList.size(); i++)
            {
                UnianType neType = (UnianType)rosCardTypeList.get(i);
                for(int j = 0; j<neType.subTypeList.size(); j++)
                {
                    UnianType rosCardType = (UnianType)neType.subTypeList.get(j);
                    String neTypeStr = neType.typeNo;
                    String rosCardTypeStr = rosCardType.typeNo;
                    // Example: netype X and roscardtype Y are found with the values '*~X~Y'.
                    list = getXFile().getChildrenElement("nemodule~netype~roscardtype","*~"+neTypeStr+"~"+rosCardTypeStr).getChildren("necardtype");

                    for(int m = 0 ;m<list.size(); m++)
                    {
                        Element pe = (Element)list.get(m);
                        String no = pe.getAttributeValue("no");
                        UnianType neCardType = new UnianType(no,"");

                        //链接到总的板卡类型列表来取得是否是主控卡等信息
                        ArrayList neCardTypeList = getNeCardType();
                        for(int n = 0; n<neCardTypeList.size(); n++)
                        {
                            UnianType sneType = (UnianType)neCardTypeList.get(n);
                            if(neTypeStr.equals(sneType.typeNo))
                            {
                                for(int o = 0; o<sneType.subTypeList.size(); o++)
                                {
                                    UnianType sneCardType = (UnianType)sneType.subTypeList.get(o);
                                    if(no.equals(sneCardType.typeNo))
                                    {
                                        neCardType.isTrue =  sneCardType.isTrue;
                                        neCardType.localString = sneCardType.localString;
                                        break;
                                    }
                                }
                            }
                        }
                        rosCardType.subTypeList.add(neCardType);
                    }
                }
            }
        }
        return  rosCardTypeList;
    }


    /**
         * 获得网元模块节点链表
         * @param map 存储网元模块节点链表的HashMap
         * @param subtype "netype"节点中网元模块对应的节点名称
         * @param subAttrName "netype"节点中对应路径名称的属性
         * @return 返回网元模块节点链表
    */
        public static HashMap getNeMoudlePropertyMap(HashMap map,String subtype,String subAttrName)
    {
        // Built only when map is null; each netype with at least one such child maps its moc value
        // to the first child's subAttrName value, and netypes without one are left out.
        if (map == null)
        {
        	map = new HashMap();
            ArrayList list = getType("nemodule","netype",subtype,"moc",subAttrName);
            for (int i = 0; i < list.size(); i++)
            {
                UnianType neType = (UnianType)list.get(i);
                if (neType.subTypeList.size() > 0)
                {
                	 String key = neType.typeNo;
                	 String value = ((UnianType)neType.subTypeList.get(0)).typeNo;
                    map.put(key,value);
                }
            }
        }
        return map;
    }

    public static HashMap getMainCardVersiontypeStrMap()
    {
        // Storing the result back in the field means the map is built only once.
        mainCardVersiontypeStrMap = getNeMoudlePropertyMap(mainCardVersiontypeStrMap,"mainCardVersiontypeStr","no");
        return  mainCardVersiontypeStrMap;
    }

    public static HashMap getFtpUploadOverTimeMapMap()
    {
    	ftpUploadOverTimeMap = getNeMoudlePropertyMap(ftpUploadOverTimeMap,"ftpUploadOverTime","secends");
        return  ftpUploadOverTimeMap;
    }

    public static HashMap getFtpDownloadOverTimeMapMap()
    {
    	ftpDownloadOverTimeMap = getNeMoudlePropertyMap(ftpDownloadOverTimeMap,"ftpDownloadOverTime","secends");
        return  ftpDownloadOverTimeMap;
    }

    /**
     * Debug run that reads the config from the relative path and builds the roscardtype list,
     * discarding the result.
     */
    public static void main(String[] args) {
        TestDebug.setDebug(true);
        getType("nemodule","netype","roscardtype","moc","no");
    }

}
