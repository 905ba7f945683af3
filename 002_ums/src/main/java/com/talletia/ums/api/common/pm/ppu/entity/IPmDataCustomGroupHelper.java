/*
 * Contract for producing a PmResultDataSet from a PmQueryCondition.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

/**
 *客户化分组数据帮助类
 */
public interface IPmDataCustomGroupHelper {
    public PmResultDataSet getGroupData(PmQueryCondition queryCondition);
}
