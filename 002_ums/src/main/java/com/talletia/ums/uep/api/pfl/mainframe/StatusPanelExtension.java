package com.talletia.ums.uep.api.pfl.mainframe;

import javax.swing.JPanel;

/**
 * 
 * [类型名]StatusPanelExtension
 * [描述]
 * 管理服务信息提供相关的服务。
 */
public interface StatusPanelExtension
{
    /**
     * Extension point id; the returned panel is shown in the main frame status area.
     */
    public final static String EXTENSION_ID = "uep.mainframe.StatusPanel";
    
    /**
     * [概要]获取Panel<br>
     * [描述]<br>
     * 业务层提供信息显示相关的Panel
     * @return Panel
     */
    public JPanel getPanel();
}
