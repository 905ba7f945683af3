package com.talletia.ums.uep.api.pfl.mainframe;

import java.io.File;

/**
 * 
 * [类型名]HelpServerService
 * [描述]
 * 该类用于相关的帮助文档的添加或者删除。
 */
public interface HelpServerService
{
    /**
     * Lookup key for the help file service.
     */
    public final static String ROLE = "help-service";
    
    /**
     * [概要]添加帮助文档<br>
     * [描述]<br>
     * 添加帮助文档
     * 
     * @param files 帮助文档
     */
    public void addHelpFiles(File[] files);
    
    /**
     * 添加帮助文档。
     *
     * @param files 帮助文档list
     * @param fProviderExist FProvider模块是否存在
     */
    public void addHelpFiles(File[] files, boolean fProviderExist);
    
    /**
     * [概要]移除帮助文档<br>
     * [描述]<br>
     * 移除帮助文档
     * 
     * @param files 帮助文档
     */
    public void removeHelpFiles(File[] files);
}
