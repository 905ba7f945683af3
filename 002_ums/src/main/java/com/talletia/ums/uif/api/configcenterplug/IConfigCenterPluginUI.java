package com.talletia.ums.uif.api.configcenterplug;

import com.talletia.ums.uif.api.configcenterplug.service.IConfigCenterService;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 配置中心插件界面接口 <br>
 * 
 */
@Deprecated
public interface IConfigCenterPluginUI 
{
    /**
     * 设置IConfigCenterService
     * 
     * @param service
     * @return
     */
    boolean setService(IConfigCenterService service);

    /**
     * 返回插件界面
     * 
     * @param frame
     * @return
     */

    JPanel getPanel(JFrame frame);

    /**
     * 加载插件界面
     */
    void onload();

    /**
     * 销毁插件界面
     */
    void onDestroy();

    /**
     * 刷新插件界面
     */
    void refresh();
}
