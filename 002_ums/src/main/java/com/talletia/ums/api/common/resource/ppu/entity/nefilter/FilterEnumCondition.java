/*
 * Describes a filter condition that picks from a set of choices. The full list of options is fixed
 * when the object is built, while the caller's chosen subset is stored separately.
 */
package com.talletia.ums.api.common.resource.ppu.entity.nefilter;

public class FilterEnumCondition extends FilterCondition {

    private FilterEnumType[] allItems;

    private FilterEnumType[] selectedItems;

    /**
     * Leaves both arrays null, and allItems has no setter, so a condition made this way returns
     * null from getFormatValue.
     */
    public FilterEnumCondition() {

    }

    public FilterEnumCondition(String conditionID, String conditionName, FilterEnumType[] formatValue) {
        setId(conditionID);
        setName(conditionName);
        this.allItems = formatValue;
    }

    public FilterEnumType[] getFormatValue() {
        return allItems;
    }

    public void setValue(FilterEnumType[] value) {
        this.selectedItems = value;
    }

    public FilterEnumType[] getValue() {
        return this.selectedItems;
    }

}
