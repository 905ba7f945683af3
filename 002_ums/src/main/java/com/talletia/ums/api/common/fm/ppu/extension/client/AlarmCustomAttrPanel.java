/*
 * Abstract Swing panel for a custom attribute filter. Subclasses keep an array of attribute query
 * conditions that can be read, refilled and cleared, and they manage their own enabled flag and
 * disposal.
 */
package com.talletia.ums.api.common.fm.ppu.extension.client;

import com.talletia.ums.api.common.fm.ppu.entity.CustomAttrQueryInfo;

import javax.swing.JPanel;

public abstract class AlarmCustomAttrPanel extends JPanel {
    private static final long serialVersionUID = 8654604557101870075L;

    /**
     * 获取自定义属性校验条件
     *
     * @return
     */
    public abstract CustomAttrQueryInfo[] getAttrQueryInfo();

    /**
     * 回填自定义属性校验条件
     *
     * @param modelsInfo
     */
    public abstract void setAttrQueryInfo(CustomAttrQueryInfo[] modelsInfo);

    public abstract void clearAttrQueryInfo();

    /**
     * This flag is separate from JPanel's own setEnabled, and isPanelEnabled reports whatever the
     * subclass keeps.
     */
    public abstract void setPanelEnabled(boolean isEnable);

    public abstract boolean isPanelEnabled();

    public abstract void destroy();

    /**
     * 校验自定义属性数据
     *
     * @return boolean true 通过，false 不通过
     */
    public boolean checkDataValidity() {
        // By default every panel passes validation, so only subclasses whose input can be invalid
        // need to override this.
        return true;
    }
}
