/*
 * On the main node, loads command definition XML files from the fi2cpp directory under the global
 * runtime directory and registers their commands with CmdCenter. It first reads the subdirectories
 * named in the request's EStringArray objects, then the files directly in fi2cpp, both filtered
 * through CMDFileFiler. Each file is parsed by a SAXBuilder with external entities turned off and
 * handed to readXML. readXML treats each child of the root as a module and each of that module's
 * children as a command. It turns the command's attributes into a CommandElement and stores it,
 * with an optional command level, in CmdCenter.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.util.mml.parser.CmdCenter;
import com.talletia.ums.uep.util.mml.parser.CommandElement;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class TransFICmdHandler implements EMessageHandler {
    DebugPrn dMsg = new DebugPrn(TransFICmdHandler.class.getName());

    /*
     * (non-Javadoc)
     * @see com.talletia.ums.uep.api.pfl.emb.EMessageHandler#request(com.talletia.ums.uep.api.pfl.emb.EMessage)
     */
    public EMessage request(EMessage requestMessage) throws EMBException {
        // Only the main node loads command files; every other node returns null without reading
        // anything.
        if (ServiceAccess.getSystemEnvService().getCurrentNode().isMain()) {
            String[] relPaths = null;
            List list = requestMessage.getAllMessageObject();
            relPaths = new String[list.size()];
            // Each EStringArray replaces relPaths, so the subdirectory names come from the last
            // message object. An empty list leaves a zero-length array, and no subdirectory is
            // scanned.
            for (int i = 0; i < list.size(); i++) {
                EStringArray eStr = (EStringArray) list.get(i);
                relPaths = eStr.getStringArray();
            }

            String deployDirPath = ServiceAccess.getSystemSupportService()
                                                .getGlobalRuntimeDirectory() +
                File.separator;
            File cmdFileDir = new File(deployDirPath + "fi2cpp");
            // The top-level file list is taken here but parsed only after all subdirectories, so
            // subdirectory commands reach CmdCenter first.
            File[] files = cmdFileDir.listFiles(new CMDFileFiler());

            for (String subDir : relPaths) {
                File tmpSubDir = new File(cmdFileDir, subDir);

                // A name that is missing or is a plain file is skipped without a log entry.
                if (tmpSubDir.exists() && tmpSubDir.isDirectory()) {
                    File[] tmpFiles = tmpSubDir.listFiles(new CMDFileFiler());
                    
                    // The try wraps the whole loop, so a parse failure in one file skips the rest
                    // of that subdirectory, while the other subdirectories are still read.
                    try {
                        for (File tmpFile : tmpFiles) {
                            SAXBuilder builder = new SAXBuilder();
                            // These two standard SAX features stop the parser from resolving
                            // external general and parameter entities while it builds the
                            // document.
                            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                            StringBuffer buffer = new StringBuffer(
							        "begin to resolve the commandlist file:");
                                    buffer.append(tmpFile);
                                dMsg.info(buffer.toString());

                            //由SAX读入此XML文件，生成JDOM树，这里不必检验XML文件的正确性，解析程序会自动检测
                            Document doc = builder.build(tmpFile);
                            readXML(doc, tmpFile);
                        }
                    } catch (JDOMException e) {
                        dMsg.info("Parse commandList failed!", e);
                    } catch (IOException e) {
                        dMsg.info("Parse commandList failed!", e);
                    }
                }
            }

            // As above, one failing file ends the top-level loop, and the files after it are not
            // registered.
            try {
                for (File tmpFile : files) {
                    SAXBuilder builder = new SAXBuilder();
                    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    StringBuffer buffer = new StringBuffer(
                            "begin to resolve the commandlist file:");
                    buffer.append(tmpFile);
                dMsg.info(buffer.toString());

                    //由SAX读入此XML文件，生成JDOM树，这里不必检验XML文件的正确性，解析程序会自动检测
                    Document doc = builder.build(tmpFile);
                    readXML(doc, tmpFile);
                }
            } catch (JDOMException e) {
                dMsg.info("Parse commandList failed!", e);
            } catch (IOException e) {
                dMsg.info("Parse commandList failed!", e);
            }

            // The request message itself is returned as the reply.
            return requestMessage;
        } else {
            return null;
        }
    }

    /**
     * read Command XML
     * 
     * @param doc
     * @param tmpFile File object
     * @throws JDOMException
     */
    private void readXML(Document doc, File tmpFile) throws JDOMException {
        //取得命令集节点
        Element root = doc.getRootElement();

        //依次处理每个模块，即根节点下的每个子节点
        Iterator it = root.getChildren().iterator();

        // Each root child is one module; its own attributes are shared by all the commands nested
        // under it.
        while (it.hasNext()) {
            Element e = (Element) it.next();

            //读取这个xml文件依赖的国际化文件
            I18n i18n = null;

            try {
                // The i18n file is looked up beside the XML file. Any exception while loading it
                // leaves i18n null, so module names and descriptions fall back to their raw keys.
                String absolutePath = tmpFile.getParentFile().getAbsolutePath() +
                    File.separator + e.getAttributeValue("i18n-file");
                dMsg.debug("The expected i18n file is " + absolutePath);
                i18n = I18n.getInstance(absolutePath);
            } catch (Exception e2) {
                dMsg.warn("Can't get i18n file", e2);
            }

            String moduleKey = e.getAttributeValue("module-key");
            String moduleName = moduleKey; // 命令模块国际化之后的名字

            // 模块名国际化
            if (i18n != null) {
                moduleName = i18n.getLabelValue(moduleKey);
            }

            // The module is registered under its key before any of its commands.
            CmdCenter.addModduleInfo(moduleKey, moduleName); 

            // 取发送命令必须的组
            String ppuName = e.getAttributeValue("ppuName");
            String pmuName = e.getAttributeValue("pmuName");
            String pmuFuncType = e.getAttributeValue("pmuFunc");

            // Missing group attributes only cause a warning. The commands are still registered,
            // carrying null for whichever of ppuName, pmuName or pmuFunc is absent.
            if ((ppuName == null) || (pmuName == null) ||
                    (pmuFuncType == null)) {
                dMsg.warn(tmpFile +
                    "has no label for ppuName,pmuName,pmuFunc. The commands can not send");
            }

            //依次读取每条命令的属性
            Iterator ite = e.getChildren().iterator();

            while (ite.hasNext()) {
                //读取每条命令的属性
                Element cmdElement = (Element) ite.next();

                // A command with a missing or non-numeric code, or a missing operation, is
                // logged and skipped.
                int code;
                String operation;
                try {
                    // parseInt throws NumberFormatException on a null or non-numeric code, and
                    // trim throws NullPointerException on a null operation. Both are
                    // RuntimeExceptions, so the catch below handles both cases.
                    code = Integer.parseInt(cmdElement.getAttributeValue("code"));
                    operation = cmdElement.getAttributeValue("operation")
                                             .trim();
                } catch (RuntimeException e1) {
                    dMsg.warn(tmpFile + " has a command with an invalid code or operation", e1);
                    continue;
                }
                String pCode = cmdElement.getAttributeValue("pseudocode");
                String log = cmdElement.getAttributeValue("log");
                int logType = 1;

                //判断某些命令是否需要记录日志
                if (log != null) {
                    log = log.trim();

                    // The log attribute is trimmed and compared without regard to case:
                    // option_true gives 3, option_false gives 4, false gives 2, and any other
                    // value or a missing attribute gives 1. For example, " FALSE " gives 2.
                    if (log.equalsIgnoreCase("option_true")) {
                        logType = 3;
                    } else if (log.equalsIgnoreCase("option_false")) {
                        logType = 4;
                    } else if (log.equalsIgnoreCase("false")) {
                        logType = 2;
                    } else {
                        logType = 1;
                    }
                } else {
                    logType = 1;
                }

                String descKey = cmdElement.getAttributeValue("desc-key");
                String description = descKey;

                //描述国际化
                if (i18n != null) {
                    description = i18n.getLabelValue(descKey);
                }

                String mmlType = cmdElement.getAttributeValue("mmlType");

				//增加注释是否显示在MML中的属性
				String tmp = cmdElement.getAttributeValue("displayMML");
				boolean isDisplayMML = true;
				// displayMML defaults to true and only a case-insensitive "false" turns it off;
				// displayLog below follows the same rule.
				if ((tmp != null) && tmp.equalsIgnoreCase("false")) {
					isDisplayMML = false;
				}
				
				//增加注释是否显示在操作日志中的属性
				tmp = cmdElement.getAttributeValue("displayLog");
				boolean isLogDisplayable = true;
				if ((tmp != null) && tmp.equalsIgnoreCase("false")) {
					isLogDisplayable = false;
				}

                String toEmfStr = cmdElement.getAttributeValue("toEmf");
				//增加命令是否需要向发往emf标识
                boolean toEmf = false;
                // toEmf is the reverse: it is off unless the attribute is exactly "true", ignoring
                // case.
                if ((toEmfStr != null) && toEmfStr.equalsIgnoreCase("true")) {
                	toEmf = true;
                }

				//增加命令的执行类型
                String typeStr = cmdElement.getAttributeValue("concurrent");
                CommandElement.CmdType type = CommandElement.stringToType(typeStr);


                String dispType = cmdElement.getAttributeValue("disptype");
                String operationTypeStr = cmdElement.getAttributeValue("operationtype");
                int operationType;
                // A missing or non-numeric operationtype falls back to 5. For example, "abc" makes
                // parseInt throw, and operationType becomes 5.
                try{
                	operationType = Integer.parseInt(operationTypeStr);
                } catch (Exception e1) {
                	operationType = 5;
                }
                String prefix = cmdElement.getAttributeValue("prefix");  //加入注释前缀
                //将命令相关属性绑定到CommandElement，并添加到命令池
				CommandElement ce = new CommandElement(code, operation,
								pCode, description, cmdElement.getAttributeValue("service-name"),
								cmdElement.getAttributeValue("version"), logType,
								moduleName, moduleKey, isDisplayMML, mmlType,isLogDisplayable,
								ppuName, pmuName, pmuFuncType, toEmf, type, dispType, operationType,
								prefix);
                // The command is inserted before its level is read. A non-numeric level throws a
                // NumberFormatException that neither readXML nor request catches, so the command
                // stays inserted while the remaining commands and files are not read.
                CmdCenter.insertCommandCanRepeat(ce);

                //获取命令级别
                tmp = cmdElement.getAttributeValue("level");

                if (tmp != null) {
                    int level = Integer.parseInt(tmp);
                    // The level is stored under the command code, so it can be found from the same
                    // code as the CommandElement.
                    CmdCenter.addCommandLevel(new Integer(code),
                        new Integer(level));
                }

                //保存所有命令的隐藏状态
                CmdCenter.saveAllCommandHiddenStatus();
            }
        }
    }

    /**
     * Prints the class path, then calls request with a null message.
     */
    public static void main(String[] args) throws EMBException {
        System.out.println(System.getProperty("java.class.path"));
        TransFICmdHandler testHandler = new TransFICmdHandler();
        testHandler.request(null);
    }
}
