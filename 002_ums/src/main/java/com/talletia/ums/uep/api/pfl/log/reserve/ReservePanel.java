package com.talletia.ums.uep.api.pfl.log.reserve;

import javax.swing.JPanel;

/**
 * 
 * [类型名]ReservePanel
 * [描述]
 * 定制查询日志的扩展面板。
 */
public interface ReservePanel
{
    
    /**
     * [概要]获取查询条件<br>
     * [描述]<br>
     * 获取当前的查询条件。
     * 
     * @return ReserveCond 返回当前的查询条件
     */
    public ReserveCond getCond();
    
    /**
     * [概要]设置查询条件<br>
     * [描述]<br>
     * 设置查询条件
     * 
     * @param cond 条件接口
     */
    public void setCond(ReserveCond cond);
    
    /**
     * [概要]检查当前的扩展面板<br>
     * [描述]<br>
     * 检查当前扩展面板的输入
     * 
     * @return true输入合法，false输入不合法
     */
    public boolean check();
    
    /**
     * 获得查询面板
     * @return JPanel
     */
    public JPanel getPanel();
    
    /**
     * [概要]查询ID<br>
     * [描述]<br>
     * 查询ID
     * 
     * @return 查询ID
     */
    public String getQueryId();
}
