/*
 * Loads each file ending in -embcommandcode.xml once and groups the files by the root's app
 * attribute. For each file it reads an optional i18n file to resolve label-key and
 * detail-label-key into a description and detail, and it reads the ignorecase flag. Three
 * inherited lists share one index per app type: lowercased names, AppTypeInfo records and vectors
 * of files. Every new app type is appended to all three, so their positions must stay aligned.
 * init must run before getFileNamesByAppType, which throws otherwise.
 */
package com.talletia.ums.uep.pfl.embmml.command;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.pfl.emb.service.AppTypeInfo;
import com.talletia.ums.uep.pfl.embmml.common.EMBMmlConst;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * 应用
 */
public class ApplicationHelper extends CommonHelper {

    private static ApplicationHelper instance = null;

    private static DebugPrn debugPrn = new DebugPrn(ApplicationHelper.class.getName());

    /**
     * 供外部调用的接口,返回的是单例对象.
     * 
     * @return ApplicationHelper instance
     */
    public static ApplicationHelper getInstance() {
        if (instance == null) {
            instance = new ApplicationHelper();
        }
        return instance;
    }

    /**
     * 防止被实例化
     */
    private ApplicationHelper() {

    }

    /**
     * 读取所有(-embcommandcode.xml)结尾的文件,并更新相关信息,只执行一次
     */
    @Override
    public synchronized void init() {
        // Later calls return at once; isFirst is cleared only after every file has been processed.
        if (!isFirst) {
            return;
        }

        File[] files = null;
        
        debugPrn.info("start load emb files: embcommandcode.xml");
        files = EMBMmlConst.getFilesInPpusAndSsf("-embcommandcode.xml");
        debugPrn.info("end load emb files: embcommandcode.xml");

        for (int i = 0; i < files.length; i++) {
            Document rootDoc = null;
            // A file that fails to parse or read is logged and left out of every app type.
            SAXBuilder builder = new SAXBuilder(false);
            // 禁止解析外部实体
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            String fileName = files[i].getName();
            try {
            	rootDoc = builder.build(files[i]);
            } catch (JDOMException jex) {
            	debugPrn.error("read file " + fileName + " failed in file:" + files[i], jex);
                continue;
            } catch (IOException ioe) {
            	debugPrn.error("read file " + fileName + " failed in file:" + files[i], ioe);
                continue;
            }
            Element rootElemt = rootDoc.getRootElement();
            String appType = rootElemt.getAttributeValue("app");
            I18n i18n = null;
            String i18nPath = rootElemt.getAttributeValue("i18nfile");
            // A missing, empty or unloadable i18n file leaves i18n null, so this file adds no
            // description or detail.
            if (i18nPath != null && !"".equals(i18nPath)) {
                try {
                    i18n = I18n.getInstance(i18nPath);
                } catch (IllegalArgumentException iae) {
                	debugPrn.debug("read file " + i18nPath + " failed in file:" + files[i]);
                }
            } else {
            	debugPrn.debug("read file " + i18nPath + " failed in file:" + files[i]);
            }

            String appDesc = null;
            String desc = rootElemt.getAttributeValue("label-key");
            if (desc != null && i18n != null) {
                appDesc = i18n.getLabelValue(desc);
            }
            String appDetail = null;
            String detail = rootElemt.getAttributeValue("detail-label-key");
            if (detail != null && i18n != null) {
                appDetail = i18n.getLabelValue(detail);
            }
            boolean ignoreCase = false;
            String sensitvieStr = rootElemt.getAttributeValue("ignorecase");
            // Only the text true, case ignored, enables ignore case; any other value, or no
            // attribute, means false.
            if (sensitvieStr != null && sensitvieStr.equalsIgnoreCase("true")) {
                ignoreCase = true;
            } else {
                ignoreCase = false;
            }

            // A file whose root has no app attribute is skipped. App types are matched lowercased,
            // but the AppTypeInfo keeps the first file's original spelling.
            if (appType == null) {
                debugPrn.info("file " + fileName + " has no app attribute, skipped");
                continue;
            }
            int index = appTypeList.indexOf(appType.toLowerCase());
            // Example: file A has app=Foo with ignorecase=true, then file B has app=foo without
            // it. B joins Foo's file vector, A's description stays unless B resolves a non-blank
            // one, and ignore case stays true because a false value never resets it.
            if (index != -1) {
                // 允许几个文件声明同一个appType，后面的声明为非空时会覆盖前面的，否则就继承它
                Vector fileNames = (Vector) fileNamesList.get(index);
                fileNames.add(files[i]);

                AppTypeInfo info = (AppTypeInfo) appInfoList.get(index);
                if (appDesc != null && appDesc.trim().length() > 0) {
                    info.setDesc(appDesc);
                }
                if (appDetail != null && appDetail.trim().length() > 0) {
                    info.setDetail(appDetail);
                }
                if (ignoreCase) {
                    info.setIgnoreCase(ignoreCase);
                }

            } else {
                // The lowercased name, its info and its one-file vector are appended together so
                // they share the new index.
                appTypeList.add(appType.toLowerCase());
                AppTypeInfo info = new AppTypeInfo(appType, appDesc, appDetail, ignoreCase);
                appInfoList.add(info);
                Vector fileNames = new Vector ();
                fileNames.add(files[i]);
                fileNamesList.add(fileNames);
            }
        }
        isFirst = false;
    }

    /**
     * Throws the not-initialised error until init has completed, then looks up the files through
     * the base class.
     */
    @Override
    public File[] getFileNamesByAppType(String app) throws EMBException {
        if (isFirst) {
            throw new EMBException(EMBMmlConst.ERRORCODE_INIT_NOT, "");
        }
        return super.getFileNamesByAppType(app);
    }

}
