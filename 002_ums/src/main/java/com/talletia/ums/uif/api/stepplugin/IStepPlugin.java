package com.talletia.ums.uif.api.stepplugin;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.stepplugin.service.IStepPluginService;

import javax.swing.JPanel;

/**
 * 安装步骤插件接口
 * 
 */
public interface IStepPlugin {
    /**
     * 功能: 初始化方法，生命周期为该实例的生命周期。
     * 
     * @param service
     *            当前的步骤service
     * @throws InstallException
     *             安装异常类
     */
    void init(IStepPluginService service) throws InstallException;

    /**
     * 功能: 下一步的时候的回调方法
     * 
     * @throws InstallException
     *             安装异常类
     */
    void doNext() throws InstallException;

    /**
     * 功能: 上一步的时候的回调方法
     * 
     * @throws InstallException
     *             安装异常类
     */
    void doPrev() throws InstallException;

    /**
     * 功能: 执行方法，在这个方法中，可以调用第三方代码，也可以不用实现此方法。<br>
     * 描述：该方法仅仅在第二个Checkstep执行之后或者安装步骤的时候才允许执行。执行的机会在各个step完成后跳转前。<br>
     * 该方法如果抛出异常，则表示此异常为卸载的校验，比如校验网元是在线等信息，如果异常，则不能进行卸载。<br>
     * 
     * @throws InstallException
     *             安装异常类
     */
    void launch() throws InstallException;

    /**
     * 功能: 返回该Step覆盖的Panel <br>
     * 描述：用来对面板的切换进行处理。返回的只能是一个Panel.
     * 
     * @return 该Step的Panel
     * @throws InstallException
     *             异常
     */
    JPanel getPanel() throws InstallException;

}
