package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 系统类型的描述接口。
 */
public interface SystemType {

    /**
     * 返回系统类型号
     * @return 系统类型号，与ProbableCause.getSystemType()取值相同
     */
    short getCode();

    /**
     * 返回系统类型名称
     * @return 系统类型名称
     */
    String getName();
}
