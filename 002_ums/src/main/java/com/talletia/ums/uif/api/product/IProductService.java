package com.talletia.ums.uif.api.product;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.stepplugin.service.IStepPluginService;

/**
 * 产品服务接口
 * 
 */
public interface IProductService {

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
     * 功能： 执行产品
     * 
     * @param actionType
     *            如果可能的话，action是什么，比如将disable改成了enable
     * @throws InstallException
     *             安装异常类
     */
    void execute(String actionType) throws InstallException;

    /**
     * 功能: 是否执行UepValidate组件的方法
     * 
     * @return false为不执行
     */
    boolean isExeUepValidate();
}
