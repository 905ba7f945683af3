package com.talletia.ums.uep.api.pfl.mainframe;

import javax.swing.JFrame;

/**
 * 
 * [类型名]ViewSaveExtension
 * [描述]
 * 管理当前视图的保存。
 */
public interface ViewSaveExtension
{
    
    /**
     * Extension point id used to ask whether the view with the given id should be saved.
     */
    public final static String EXTENSION_ID = "uep.mainframe.viewsaveextension";
    
    /**
     * [概要]是否保存<br>
     * [描述]<br>
     * 是否保存
     * 
     * @param id 视图ID号
     * @param mainframe 前端界面
     * @return true需要保存,false不需要保存
     */
    public boolean isSaved(String id, JFrame mainframe);
}
