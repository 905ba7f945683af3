/*
 * Chooses whether the holiday chooser accepts one holiday or many.
 */
package com.talletia.ums.api.common.holiday.ppu.entity;

/**
 * 此枚举类用于标示节假日选择组件中选择节假日的方式，单选或多选。
 */
public enum EnumSelectionType {
    SINGLE, MULTIPLE
}
