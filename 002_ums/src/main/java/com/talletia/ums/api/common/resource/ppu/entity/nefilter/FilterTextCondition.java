/*
 * Describes a free-text filter condition: id, name and format string come from the constructor,
 * while the entered value is set later.
 */
package com.talletia.ums.api.common.resource.ppu.entity.nefilter;

public class FilterTextCondition extends FilterCondition {

    private String value;

    private String formatValue;

    // 输入控件的长度
    private int inputLen = 100;

    /**
     * Leaves value null until setValue is called, and inputLen keeps its default of 100 unless
     * setInputLen changes it.
     */
    public FilterTextCondition(String conditionID, String conditionName, String formatValue) {
        setId(conditionID);
        setName(conditionName);
        this.formatValue = formatValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFormatValue() {
        return formatValue;
    }

    public int getInputLen() {
        return inputLen;
    }

    public void setInputLen(int inputLen) {
        this.inputLen = inputLen;
    }

}
