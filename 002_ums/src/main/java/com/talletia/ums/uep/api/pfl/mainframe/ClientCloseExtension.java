package com.talletia.ums.uep.api.pfl.mainframe;

import javax.swing.JPanel;

/**
 * 
 * [类型名]ClientCloseExtension
 * [描述]
 * 该类用于对关闭应用的判断需要扩展的情况。
 */
public interface ClientCloseExtension
{
    /**
     * Lookup key for this extension; renaming it changes the key implementations are registered
     * and found under.
     */
    public final static String ROLE = "uep.mainframe.ClientCloseExtension";
    
    /**
     * @return the title of the panel
     */
    public String getTitle();
    
    /**
     * @return the content panel
     */
    public JPanel getPanel();
    
    /**
     * [概要]是否可关闭<br>
     * [描述]<br>
     * 
     * @return true:可以关闭，false:不可关闭
     */
    public boolean isCloseable();
}
