package com.talletia.ums.emb.uep.impl;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * SystemInfoServiceImpl 本地节点信息服务实现类: the folders set by EMBLibInit stand for the
 * resource folders of the deployed PPUs.
 */
public class SystemInfoServiceImpl extends BaseProxy {

    private SystemSupportServiceImpl support = new SystemSupportServiceImpl();

    /**
     * @return String 节点id
     */
    public String getId() {
        return EMBLibInit.getNoteId();
    }

    /**
     * @return String 临时目录
     */
    public String getTempDirectory() {
        return support.getTempDirectory();
    }

    /**
     * @param pattern 文件名后缀
     * @return URL[] 各目录下匹配的文件
     */
    public URL[] searchFiles(String pattern) {
        File[] files = support.getFiles(pattern);
        List urls = new ArrayList();
        // Keeps the order of the files the support service returns.
        for (int i = 0; i < files.length; i++) {
            try {
                urls.add(files[i].toURI().toURL());
            }
            catch (MalformedURLException e) {
                // One file that cannot become a URL aborts the whole search instead of being
                // skipped.
                throw new IllegalArgumentException(e);
            }
        }
        return (URL[]) urls.toArray(new URL[urls.size()]);
    }

    /**
     * @param pattern 文件名后缀
     * @return URL[] 各目录下匹配的文件
     */
    public URL[] searchFilesInSSF(String pattern) {
        // Same search as searchFiles, with no extra filtering.
        return searchFiles(pattern);
    }

    /**
     * @param pattern 文件名后缀
     * @return URL[] 各目录下匹配的文件
     */
    public URL[] searchFilesExt(String pattern) {
        return searchFiles(pattern);
    }

}
