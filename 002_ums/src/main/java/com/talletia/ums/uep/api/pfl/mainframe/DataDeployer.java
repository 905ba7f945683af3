package com.talletia.ums.uep.api.pfl.mainframe;

/**
 * 
 * [类型名]DataDeployer
 * [描述]
 * 该类用于初始化展现层相关元素,并从业务层获取数据并加工后传给界面展现。
 */
public interface DataDeployer
{
    /**
     * [概要]是否为高层次数据加载器<br>
     * [描述]<br>
     * 是否为高层次数据加载器
     * 
     * @return true为高层次数据加载器，false不是
     */
    public boolean isTopLevelDataDeployer();
    
    /**
     * [概要]获取数据<br>
     * [描述]<br>
     * 获取数据
     * 
     * @throws InitialException 初始化异常抛出
     */
    public void obtainData() throws InitialException;
    
    /**
     * [概要]加工数据<br>
     * [描述]<br>
     * 加工数据
     * 
     * @throws InitialException 初始化异常抛出
     */
    public void processData() throws InitialException;
    
    /**
     * [概要]销毁数据<br>
     * [描述]<br>
     * 销毁数据
     */
    public void destroyData();
}
