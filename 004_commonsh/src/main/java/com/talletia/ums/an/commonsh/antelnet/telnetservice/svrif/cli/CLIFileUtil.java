/*
 * Parses an XML file into a JDOM Document with external general and parameter entities turned off,
 * logging any parse or read failure before passing it on to the caller.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.cli;

import com.talletia.ums.n3common.api.ZXLogger;

import java.io.File;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class CLIFileUtil {
   
    private static Logger logger = ZXLogger.getLogger(CLIFileUtil.class
            .getName());

    public static Document getDocumentByFile(File file) throws Exception {
        // 解析XML文档
        SAXBuilder builder = new SAXBuilder();
        // 不解析外部实体
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        try {
            // 由文件得到一个JDOM Document
            return builder.build(file);
        } catch (Exception e) {
            // The error is logged and then rethrown unchanged, so callers still receive the
            // original exception.
            logger.error(e);
            throw e;
        }
    }
}
