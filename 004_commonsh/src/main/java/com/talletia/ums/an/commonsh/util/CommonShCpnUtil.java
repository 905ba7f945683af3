/*
 * Loads per-neType limits for rack, shelf, slot, port and optional PVC numbers from
 * an-commonsh-cpn-param.xml once, when the class is first used, and serves them from a static
 * table keyed by neType. The static block finds the file, parses it with JDOM and calls
 * assembleNeGuiCpnBound, which sets the cpnCustomized flag first and only then walks the ne
 * elements, because putNeGuiCpnBound filters on that flag. Any failure during loading is logged
 * and leaves whatever was stored so far, possibly an empty table and a false flag.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.an.commonsh.cpn.CpnScope;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.CommonUtil;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class CommonShCpnUtil {
    private static Logger logger = ZXLogger.getLogger(CommonShCpnUtil.class.getName());
    /**
     * Set only from the cpnCustomized attribute at load time; read afterwards by the filtering in
     * putNeGuiCpnBound.
     */
    private static boolean cpnCustomized = false;
    /**
     * Maps an neType string, with any "Customized" marker removed, to its CpnScope.
     */
    private static Hashtable neGuiCpnScope = new Hashtable();
    private static final String XML_CUSTOMIZED = "Customized";
    private static final String XML_CPNPARAMCONF = "cpnParamConf";
    private static final String XML_CPNCUSTOMIZED = "cpnCustomized";
    private static final String XML_GUICPNSCOPE = "guiCpnScope";
    private static final String XML_NE = "ne";
    private static final String XML_NETYPE = "neType";
    private static final String XML_MINRACKNO = "minRackNo";
    private static final String XML_MAXRACKNO = "maxRackNo";
    private static final String XML_DEFAULTRACKNO = "defaultRackNo";
    private static final String XML_MINSHELFNO = "minShelfNo";
    private static final String XML_MAXSHELFNO = "maxShelfNo";
    private static final String XML_DEFAULTSHELFNO = "defaultShelfNo";
    private static final String XML_MINSLOTNO = "minSlotNo";
    private static final String XML_MAXSLOTNO = "maxSlotNo";
    private static final String XML_DEFAULTSLOTNO = "defaultSlotNo";
    private static final String XML_MINPORTNO = "minPortNo";
    private static final String XML_MAXPORTNO = "maxPortNo";
    private static final String XML_DEFAULTPORTNO = "defaultPortNo";
    private static final String XML_MINPVCNO = "minPvcNo";
    private static final String XML_MAXPVCNO = "maxPvcNo";
    private static final String XML_DEFAULTPVCNO = "defaultPvcNo";
    static {
        try {
            // If no file was found the path is null and this line throws, which the catch below
            // only logs.
            File cpnXmlFile = new File(getCpnCustomizedFile());
            SAXBuilder builder= new SAXBuilder();
            Document doc = builder.build(cpnXmlFile);
            assembleNeGuiCpnBound(doc);
        }
        catch (Exception ex) {
            logger.error("read an-commonsh-cpn-param.xml error", ex);
        }
    }

    /**
     *
     * @return boolean
     * @desp 返回同一个NE是否存在基础版和定制版同时支持
     */
    public static boolean isCpnCustomized(){
        return cpnCustomized;
    }

    /**
     *
     * @return Hashtable
     * @desp 返回所有neType的web预警处理范围，从配置文件中获得
     */
    public static Hashtable getGuiCpnScopeOfAllNeTypes(){
        // Hashtable.clone is shallow: callers may add or remove entries in the returned table
        // freely, but the CpnScope values are the same objects held here.
        return (Hashtable)neGuiCpnScope.clone();
    }

    /**
     *
     * @return CpnScope
     * @desp 返回指定的neType的web预警处理范围,如无，则返回空
     */
    public static CpnScope getGuiCpnScope(String neType){
        // Returns null for an neType with no entry.
        return (CpnScope)neGuiCpnScope.get(neType);
    }

    private static String getCpnCustomizedFile() {
        String cpnCustomizedFile = null;

        try {
          cpnCustomizedFile = CommonUtil.getDirectory("an-commonsh-base-wsf/conf/", "an-commonsh-cpn-param.xml");
        }
        catch (Exception e) {
          logger.info("an-commonsh-cpn-param.xml not found at client: " + e);

          cpnCustomizedFile = null;
        }

        // An empty path counts as not found, so the server-side directory is tried next.
        if ((cpnCustomizedFile == null) || ("".equalsIgnoreCase(cpnCustomizedFile))){
          try {
            cpnCustomizedFile = CommonUtil.getDirectory("an-commonsh-base-emf/conf/", "an-commonsh-cpn-param.xml");
          }
          catch (Exception e) {
            logger.info("an-commonsh-cpn-param.xml not found at server: " + e);

            cpnCustomizedFile = null;
          }
        }
        return cpnCustomizedFile;
    }

    private static void assembleNeGuiCpnBound(Document doc) {
        Element root = doc.getRootElement();
        String cpnCustomizedStr = root.getChild(XML_CPNPARAMCONF).getAttributeValue(XML_CPNCUSTOMIZED);
        // Any letter case of "true" turns customization on; a missing cpnParamConf element or
        // attribute throws here or on the line above, and the static block logs it.
        if (cpnCustomizedStr.toLowerCase().equals("true")){
            cpnCustomized=true;
        }
        List neElements = root.getChild(XML_GUICPNSCOPE).getChildren(XML_NE);
        putNeGuiCpnBound(neElements);
    }

    private static void putNeGuiCpnBound(List neElements) {
        // Worked example with cpnCustomized false: neType "A1" is stored and "A1 Customized" is
        // skipped. With it true, "A1 Customized" is stored under "A1", replacing a base entry read
        // earlier, while a base "A1" is stored only if no entry exists yet, so the customized
        // entry wins whichever order the two appear in.
        for (int i = 0; i < neElements.size(); i++) {
            Element neElement = (Element) neElements.get(i);
            //判断是否在定制和基础版同时支持
            String neTypeConfig = neElement.getAttributeValue(XML_NETYPE);
            if (cpnCustomized || neTypeConfig.indexOf(XML_CUSTOMIZED)== -1){
                //判断在定制的情况下，neType需要定制处理，有可能同一个neType定制和非定制都出现，此处只取定制的配置
                if (cpnCustomized){
                    if (neTypeConfig.indexOf(XML_CUSTOMIZED)!= -1){
                        // replace drops every occurrence of "Customized" and trim removes the
                        // space left behind; the marker check above is case-sensitive.
                        neTypeConfig=neTypeConfig.replace(XML_CUSTOMIZED,"").trim();
                    }
                    else{
                        if (neGuiCpnScope.containsKey(neTypeConfig)) {
                            continue;
                        }
                    }
                }
                putNeGuiCpnScope(neElement,neTypeConfig);
            }
        }
    }
    private static void putNeGuiCpnScope(Element neElement,String neTypeConfig) {
        // A bad ne element is logged and skipped alone; the loop goes on with the rest.
        try {
            CpnScope cpnScope = assembleCpnScope(neElement);
            neGuiCpnScope.put(neTypeConfig, cpnScope);
        }
        catch (Exception ex) {
            logger.error(neTypeConfig+"CPN customized config error");
        }
    }

    private static CpnScope assembleCpnScope(Element neElement) throws Exception {
        CpnScope cpnScope = new CpnScope();
        // Each of the twelve rack, shelf, slot and port attributes is required: a missing or
        // non-numeric value throws, and putNeGuiCpnScope then drops the whole ne element.
        cpnScope.setMinRackNo(Integer.parseInt(neElement.getAttributeValue(XML_MINRACKNO)));
        cpnScope.setMaxRackNo(Integer.parseInt(neElement.getAttributeValue(XML_MAXRACKNO)));
        cpnScope.setDefaultRackNo(Integer.parseInt(neElement.getAttributeValue(XML_DEFAULTRACKNO)));
        cpnScope.setMinShelfNo(Integer.parseInt(neElement.getAttributeValue(XML_MINSHELFNO)));
        cpnScope.setMaxShelfNo(Integer.parseInt(neElement.getAttributeValue(XML_MAXSHELFNO)));
        cpnScope.setDefaultShelfNo(Integer.parseInt(neElement.getAttributeValue(XML_DEFAULTSHELFNO)));
        cpnScope.setMinSlotNo(Integer.parseInt(neElement.getAttributeValue(XML_MINSLOTNO)));
        cpnScope.setMaxSlotNo(Integer.parseInt(neElement.getAttributeValue(XML_MAXSLOTNO)));
        cpnScope.setDefaultSlotNo(Integer.parseInt(neElement.getAttributeValue(XML_DEFAULTSLOTNO)));
        cpnScope.setMinPortNo(Integer.parseInt(neElement.getAttributeValue(XML_MINPORTNO)));
        cpnScope.setMaxPortNo(Integer.parseInt(neElement.getAttributeValue(XML_MAXPORTNO)));
        cpnScope.setDefaultPortNo(Integer.parseInt(neElement.getAttributeValue(XML_DEFAULTPORTNO)));
        // The three PVC values are set in order until one fails, so a valid minimum with a missing
        // maximum keeps the minimum and leaves the others at whatever CpnScope starts with.
        try{
            //PVC未必每个NE都有,没有则不进行处理
            cpnScope.setMinPvcNo(Integer.parseInt(neElement.getAttributeValue(XML_MINPVCNO)));
            cpnScope.setMaxPvcNo(Integer.parseInt(neElement.getAttributeValue(XML_MAXPVCNO)));
            cpnScope.setDefaultPvcNo(Integer.parseInt(neElement.getAttributeValue(XML_DEFAULTPVCNO)));
        }
        //此处只需要打印信息，方便日志检查，没有不做影响，不需要其他处理
        catch(Exception ex){
            logger.info("PVC is no use");
        }
        return cpnScope;
    }
}
