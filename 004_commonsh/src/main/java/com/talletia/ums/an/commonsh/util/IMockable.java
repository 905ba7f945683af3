package com.talletia.ums.an.commonsh.util;

/**
 * 标示某个类是支持测试状态的<br>
 * 对于实现类，文档应该说明它支持方法setMockObject。
 * 
 * 
 */
public interface IMockable
{
    /**
     * 注入mock实例，在测试的环境，需要实现这个方法
     * 
     * @param mockInst
     *            mock实例
     */
    public abstract void setMockObject(Object mockInst);
}
