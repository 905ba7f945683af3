/*
 * Contract for one tab of the option dialog. init receives the JTabbedPane; the extension then
 * supplies a title and a panel, validates and saves its input, and reports whether the input
 * changed.
 */
package com.talletia.ums.uep.api.pfl.mainframe;

import com.talletia.ums.uep.api.pfl.finterface.FIException;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public interface OptionPanelExtension
{
    public final static String EXTENSION_ID = "uep.mainframe.OptionPanelExtension";
    
    /**
     * Interface fields are implicitly static and final, so this is a compile-time constant fixed
     * at true.
     */
    public final static boolean inStyleDialog = true;
    
    /**
     * 初始化子界面
     *
     * @param tabbedPane 选项设置页面
     */
    public void init(JTabbedPane tabbedPane);
    
    /**
     * 加入窗体上的标题。
     *
     * @return string 窗体上的标签
     */
    public String getTitle();
    
    /**
     * 返回本面板。
     *
     * @return pannel
     */
    public JPanel getPanel();
    
    public boolean check() throws FIException;
    
    public void save() throws FIException;
    
    public boolean isDataChanged();
}
