/*
 * Contract for a Swing manager that exposes its content panel, title and tab number, and can be
 * closed. The tab constants are distinct ints: -1, then 1 to 6.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import javax.swing.JPanel;

public interface IPmManager {

    public JPanel getContentPane();
    /**
     * 关闭函数<br>
     */
    public void close();
    public String getTitle();
    public int getTabNum();
    public static final int TAB_NONE = -1;
    public static final int TAB_PMMODELTREE = 1;
    public static final int TAB_PMNETREE = 2;
    public static final int TAB_PMTEMPLATETREE = 3;
    public static final int TAB_PMGROUPTREE = 4;
    public static final int TAB_THRESHOLDRULETREE = 5;
    /**FTP、SFTP、SCP配置view类型*/
    public static final int TAB_PMFTP_CONFIG_TREE = 6;
    public void setNavigationLocations();
}
