package com.talletia.ums.api.common.holiday.ppu.entity;

/**
 * 节假日数据接口
 */
public interface Holiday {

    /**
     * 获取开始日期
     * 
     * @return String 开始日期
     */
    String getStartDate();

    /**
     * 获取结束日期
     * 
     * @return String 结束日期
     */
    String getEndDate();

    /**
     * 获取节假日显示名称
     * 
     * @return String 显示名称
     */
    String getDisplayName();

    /**
     * 获取读取此节假日信息时删除操作是否出错
     * 
     * @return boolean 若通过该节假日key成功查询到节假日信息，但从数据库中删除此节假日数据时出错，返回true；否则返回false
     */
    boolean isDeleted();
}
