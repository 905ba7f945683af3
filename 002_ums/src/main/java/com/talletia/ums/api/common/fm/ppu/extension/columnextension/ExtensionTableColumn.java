package com.talletia.ums.api.common.fm.ppu.extension.columnextension;

/**
 * Describes one added alarm table column; getIdentifier must be unique, and getWidth is in pixels.
 */
public abstract class ExtensionTableColumn {
    /**
     * 扩展列的标题
     *
     * @return String 列显示标题
     */
    public abstract String getName();

    /**
     * 列的标示，唯一标示一个列。
     *
     * @return String 列标示
     */
    public abstract String getIdentifier();

    /**
     * 获取列提示信息
     *
     * @return 列提示信息
     */
    public abstract String getToolTip();

    /**
     * 获取当前自定义列的默认宽度，单位：像素
     *
     * @return
     */
    public abstract int getWidth();

    /**
     * 获取当前自定义列的默认可见性
     *
     * @return
     */
    public abstract boolean isVisible();
}
