package com.talletia.ums.uep.api.pfl.mainframe;

/**
 * 
 * [类型名]ClientViewCloseExtension
 * [描述]
 * 该类用于对展现层视图的关闭进行管理。
 */
public interface ClientViewCloseExtension
{
    
    /**
     * Lookup key for view close extensions; each one names its view through getClientViewID and
     * can block closing it.
     */
    public final static String ROLE = "uep.mainframe.ClientViewCloseExtension";
    
    /**
     * [概要]获取客户端ID<br>
     * [描述]<br>
     * 获取客户端ID
     * 
     * @return String 返回客户端ID
     */
    public String getClientViewID();
    
    /**
     * [概要]是否可关闭<br>
     * [描述]<br>
     * 是否可关闭
     * 
     * @return true:可以关闭，false:不可关闭
     */
    public boolean isCloseable();
    
    /**
     * [概要]获取扩展描述<br>
     * [描述]<br>
     * 获取扩展描述
     * 
     * @return ClientViewCloseExtension描述
     */
    public String getDescription();
}
