/*
 * Builds a registry of special MML parsers from every special-parser-config.xml found through the
 * system node service. Each file's special-configs root holds item elements, and each item's
 * attributes become a Properties set. An item is kept only when all six keys are non-blank, its
 * impl class builds an AbstractSpecailParser subclass, and that parser accepts the command named
 * by the item's code. Accepted items go into the shared static map keyed by command code, which
 * getSpecialParserInstance reads, so loading must run before lookups.
 */
package com.talletia.ums.uep.pfl.embmml.api.base;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.embmml.api.AbstractSpecailParser;
import com.talletia.ums.uep.pfl.embmml.api.SpecialParserMml;
import com.talletia.ums.uep.pfl.embmml.command.CmdCenter;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class LoadSpecialParser {
	static DebugPrn debugPrn = new DebugPrn(LoadSpecialParser.class.getName());
	
	/**
	 * Keyed by the exact code attribute text; a later item with the same code replaces the earlier
	 * entry.
	 */
	public static final Map<String, SpecialParserConfig> confings = new HashMap<String, SpecialParserConfig>();
	
    public static void loadSpecialParserConfigs(CmdCenter cmdCenter) throws Exception {
    	debugPrn.info("start load emb files: special-parser-config.xml");
        URL[] files = FrameServiceAccess.getSystemLocalService().getNodeInfo().searchFilesInSSF("special-parser-config.xml");
        debugPrn.info("end load emb files: special-parser-config.xml");
        // No matching files leaves the map as it was.
        if (files == null || files.length < 1) {
        	debugPrn.info("no special files to load");
            return;
        }
        for (URL entiyFile : files) {
            SAXBuilder builder = new SAXBuilder(false);
            // 禁止解析外部实体
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            String fileName = entiyFile.getFile();
            Document rootDoc = null;
            // A file that fails to parse is logged and skipped, and the other files still load.
            try {
            	rootDoc = builder.build(entiyFile);
            } catch (Exception e) {
            	debugPrn.warn("loadSpecialParserConfigs parse doc:" + fileName, e);
            	continue;
            }
            Element rootEle = rootDoc.getRootElement();
            // A wrong root name, compared with case ignored, skips the whole file.
            if (!rootEle.getName().equalsIgnoreCase("special-configs")) {
            	debugPrn.warn("loadSpecialParserConfigs error for rootEle wrong:" + fileName);
            } else {
            	List<Element> itemEles = rootEle.getChildren("item");
            	if (itemEles != null) {		// 一个文件中的多项
            		for (Element item : itemEles) {
            			List attributes = item.getAttributes();
            			if (attributes == null) {
            				debugPrn.warn("item attributes is null");
            				continue;
            			}
    					// Every attribute of the item is copied as-is, so extra attributes reach
    					// the parser's configs too.
    					Properties pros = new Properties();	// 获取一项的配置信息
    					for (int i = 0; i < attributes.size(); i++) {
    						Attribute attribute = (Attribute) attributes.get(i);        
    						pros.setProperty(attribute.getName(), attribute.getValue());
    					}
            			// All six keys must be present and non-blank; missing any one skips only
            			// this item.
            			if (StringUtils.isBlank(pros.getProperty(SpecialParserMml.COMMAND_CODE)) ||
            					StringUtils.isBlank(pros.getProperty(SpecialParserMml.IMPL)) ||
            					StringUtils.isBlank(pros.getProperty(SpecialParserMml.START_FLAG)) ||
            					StringUtils.isBlank(pros.getProperty(SpecialParserMml.END_FLAG)) ||
            					StringUtils.isBlank(pros.getProperty(SpecialParserMml.PARA_NAME)) ||
            					StringUtils.isBlank(pros.getProperty(SpecialParserMml.NEXT_PARAS_NAME))) {
            				debugPrn.warn("item attruibuts error:" + fileName);
            				continue;
            			}
            			// The class must have a no-argument constructor; a class that cannot be
            			// found or created throws out of this method and ends the whole load.
            			Class c = Class.forName(pros.getProperty(SpecialParserMml.IMPL));
            			SpecialParserMml implObject = (SpecialParserMml) c.newInstance();
            			// Parsers that implement only SpecialParserMml are never registered,
            			// because validation is reached only through the abstract base.
            			if (implObject instanceof AbstractSpecailParser) {
            				if (!((AbstractSpecailParser)implObject).isValidate(cmdCenter.getComand(pros.getProperty(SpecialParserMml.COMMAND_CODE)), pros)) {
            					debugPrn.info("invalidate:" + pros);
            					continue;
            				}
            				confings.put(pros.getProperty(SpecialParserMml.COMMAND_CODE), new SpecialParserConfig(implObject, pros));
            				debugPrn.info("put special parser:" + pros);
            			}
            		}
            	}
            }
        }
        debugPrn.info("end parser emb files: special-parser-config.xml");
    }

    /**
     * Returns the registered config for the exact command code, or null when none was loaded.
     */
    public static SpecialParserConfig getSpecialParserInstance(String emu_cmd) {
        SpecialParserConfig spc = confings.get(emu_cmd);
        if (spc != null) {
            return spc;
        }
        return null;
    }
}
