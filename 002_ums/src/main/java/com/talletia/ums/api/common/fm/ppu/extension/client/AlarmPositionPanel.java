package com.talletia.ums.api.common.fm.ppu.extension.client;

import com.talletia.ums.api.common.fm.ppu.entity.AttributeData;

import javax.swing.JPanel;

/**
 * 该扩展主要用于配置自定义告警属性定位的输入窗口
 */
public abstract class AlarmPositionPanel extends JPanel {

    /**
     * Fixed serial UID keeps serialized panels compatible while the class shape changes.
     */
    private static final long serialVersionUID = -5881076492903812789L;

    /**
     * 获取输入的属性
     *
     * @return AttributeData[] 属性数组
     */
    public abstract AttributeData[] getAttributeValues();

    /**
     * 设置属性
     *
     * @param attributeValues the attribute values
     */
    public abstract void setAttributeValues(AttributeData[] attributeValues);

    /**
     * 清空输入的属性
     */
    public abstract void clearAttributeValues();

    /**
     * 设置自定义属性定位输入面板是否可用 <br>
     *
     * @param enable the new enable
     */
    @Override
    public abstract void setEnabled(boolean enable);

    /**
     * 校验属性
     *
     * @return boolean true 通过，false 不通过
     */
    public abstract boolean checkValidity();

    /**
     * Releases what the panel holds once the position window is done with it.
     */
    public abstract void destroy();
}
