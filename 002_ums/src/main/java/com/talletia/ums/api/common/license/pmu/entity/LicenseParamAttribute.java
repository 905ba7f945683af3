/*
 * Bean, usable as an EMessageObject, that describes one license parameter: an ID and value, a
 * separate check value, display names in two languages, a component name, default, minimum and
 * maximum kept as strings, and combo-box choices, with a parallel set of check fields. Combo-box
 * choices live in an array but can also be set and read as one string joined with "||"; the string
 * setters rebuild the array. Only the two-argument constructor sets paraID at creation; otherwise
 * setParaID must be called.
 */
package com.talletia.ums.api.common.license.pmu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class LicenseParamAttribute implements EMessageObject {

    private String paraID = null;

    private String paraValue = null;

    private String checkValue = null;

    private String paraName = null;

    private String paraName_en = null;

    private String componentName = null;

    private String paraDefaultValue = null;

    /**
     * Limits and defaults are plain strings; this class never parses them or compares them with
     * paraValue.
     */
    private String paraMin = null;

    private String paraMax = null;

    /**
     * getComboBoxItmeStr rebuilds its result from this array rather than returning the stored
     * string, so the array decides what is read back.
     */
    private String[] comboBoxItems = null;

    private String comboBoxItmeStr = null;

    private String type = null;

    private boolean canConfig = false;

    private String checkName = null;

    private String checkName_en = null;

    private String checkComponentName = null;

    private String checkParaDefaultValue = null;

    private String checkParaMin = null;

    private String checkParaMax = null;

    private String localName = null; //显示中文

    /**
     * Mirrors comboBoxItems for the check value, with the same array-first rule.
     */
    private String[] checkComboBoxItems = null;

    private String checkComboBoxItmeStr = null;

    /**
     * 构造函数
     * 
     * @param paraID
     * @param paraValue
     */
    public LicenseParamAttribute(String paraID, String paraValue) {
        super();
        this.paraID = paraID;
        this.paraValue = paraValue;
    }

    public LicenseParamAttribute() {
        super();

    }

    public String getParaID() {
        return paraID;
    }

    public String getParaValue() {
        return paraValue;
    }

    public void setParaValue(String paraValue) {
        this.paraValue = paraValue;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public void setParaName(String paraName) {
        this.paraName = paraName;
    }

    public String getParaName() {
        return paraName;
    }

    /**
     * @param tempEnName
     *            要设置的 paraName_en。
     */
    public void setEnName(String tempEnName) {
        this.paraName_en = tempEnName;
    }
    
    /**
     * setEnName and setParaName_en write the same field, so setEnName("Users") followed by
     * getParaName_en() returns "Users".
     */
    public void setParaName_en(String tempEnName){
        this.paraName_en = tempEnName;
    }

    /**
     * @return 返回 paraName_en。
     */
    public String getEnName() {
        return paraName_en;
    }
    
    public String getParaName_en(){
        return paraName_en;
    }

    public void setParaID(String paraID) {
        this.paraID = paraID;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setParaDefaultValue(String paraDefaultValue) {
        this.paraDefaultValue = paraDefaultValue;
    }

    public String getParaDefaultValue() {
        return paraDefaultValue;
    }

    public void setParaMin(String paraMin) {
        this.paraMin = paraMin;
    }

    public String getParaMin() {
        return paraMin;
    }

    public void setParaMax(String paraMax) {
        this.paraMax = paraMax;
    }

    public String getParaMax() {
        return paraMax;
    }

    /**
     * @param comboBoxItems
     *            要设置的 comboBoxItems。
     */
    public void setComboBoxItems(String[] comboBoxItems) {
        // Stores the caller's array without copying; later changes to it show through both
        // getters.
        this.comboBoxItems = comboBoxItems;
    }

    /**
     * @return 返回 comboBoxItems。
     */
    public String[] getComboBoxItems() {
        return comboBoxItems;
    }

    /**
     * @param comboBoxItmeStr
     *            要设置的 comboBoxItmeStr。
     */
    public void setComboBoxItmeStr(String comboBoxItmeStr) {
        this.comboBoxItmeStr = comboBoxItmeStr;
        // The array is derived again on each call: a blank string clears it to null, and "a||b"
        // yields {"a","b"}.
        this.comboBoxItems = convertStrToAryItem(comboBoxItmeStr);
    }

    /**
     * @return 返回 comboBoxItmeStr。
     */
    public String getComboBoxItmeStr() {
        // Returns null for a null or empty array even if a string was set earlier, e.g. after
        // setComboBoxItmeStr("   ") this returns null, not the blanks.
        return convertAryToStrItem(this.comboBoxItems);
    }

    /**
     * @param type
     *            要设置的 type。
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return 返回 type。
     */
    public String getType() {
        return type;
    }

    /**
     * @param canConfig
     *            要设置的 canConfig。
     */
    public void setCanConfig(boolean canConfig) {
        this.canConfig = canConfig;
    }

    /**
     * @return 返回 canConfig。
     */
    public boolean getCanConfig() {
        return canConfig;
    }

    /**
     * @param checkName
     *            要设置的 checkName。
     */
    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    /**
     * @return 返回 checkName。
     */
    public String getCheckName() {
        return checkName;
    }

    /**
     * @param checkEnName
     *            要设置的 checkEnName。
     */
    public void setCheckEnName(String checkEnName) {
        this.checkName_en = checkEnName;
    }
    
    public void setCheckName_en(String checkEnName){
        this.checkName_en = checkEnName;
    }

    /**
     * @return 返回 checkEnName。
     */
    public String getCheckEnName() {
        return checkName_en;
    }
    public String getCheckName_en() {
        return checkName_en;
    }

    /**
     * @param checkComponentName
     *            要设置的 checkComponentName。
     */
    public void setCheckComponentName(String checkComponentName) {
        this.checkComponentName = checkComponentName;
    }

    /**
     * @return 返回 checkComponentName。
     */
    public String getCheckComponentName() {
        return checkComponentName;
    }

    /**
     * @param checkParaDefaultValue
     *            要设置的 checkParaDefaultValue。
     */
    public void setCheckParaDefaultValue(String checkParaDefaultValue) {
        this.checkParaDefaultValue = checkParaDefaultValue;
    }

    /**
     * @return 返回 checkParaDefaultValue。
     */
    public String getCheckParaDefaultValue() {
        return checkParaDefaultValue;
    }

    /**
     * @param checkParaMin
     *            要设置的 checkParaMin。
     */
    public void setCheckParaMin(String checkParaMin) {
        this.checkParaMin = checkParaMin;
    }

    /**
     * @return 返回 checkParaMin。
     */
    public String getCheckParaMin() {
        return checkParaMin;
    }

    /**
     * @param checkParaMax
     *            要设置的 checkParaMax。
     */
    public void setCheckParaMax(String checkParaMax) {
        this.checkParaMax = checkParaMax;
    }

    /**
     * @return 返回 checkParaMax。
     */
    public String getCheckParaMax() {
        return checkParaMax;
    }

    /**
     * @param localName
     *            要设置的 localName。
     */
    public void setLocalName(String localName) {
        this.localName = localName;
    }

    /**
     * @return 返回 localName。
     */
    public String getLocalName() {
        return localName;
    }

    /**
     * @param checkComboBoxItems
     *            要设置的 checkComboBoxItems。
     */
    public void setCheckComboBoxItems(String[] checkComboBoxItems) {
        this.checkComboBoxItems = checkComboBoxItems;
    }

    /**
     * @return 返回 checkComboBoxItems。
     */
    public String[] getCheckComboBoxItems() {
        return checkComboBoxItems;
    }

    /**
     * @param checkComboBoxItmeStr
     *            要设置的 checkComboBoxItmeStr。
     */
    public void setCheckComboBoxItmeStr(String checkComboBoxItmeStr) {
        this.checkComboBoxItmeStr = checkComboBoxItmeStr;
        // Same derivation as setComboBoxItmeStr, applied to the check items.
        this.checkComboBoxItems = convertStrToAryItem(checkComboBoxItmeStr);
    }

    /**
     * @return 返回 checkComboBoxItmeStr。
     */
    public String getCheckComboBoxItmeStr() {
        return convertAryToStrItem(this.checkComboBoxItems);
    }

    /**
     * StringTokenizer treats each '|' as a separator and skips empty tokens, so "a||b", "a|b" and
     * "|a|||b|" all yield {"a","b"}. Tokens keep any surrounding spaces; trim is used only for the
     * blank test.
     */
    private String[] convertStrToAryItem(String itemStr) {
        if (itemStr == null || itemStr.trim().equals(""))
            return null;
        StringTokenizer st = new StringTokenizer(itemStr, "||");

        ArrayList<String> tempList = new ArrayList<String>();
        String one;
        while (st.hasMoreTokens()) {
            one = st.nextToken();

            tempList.add(one);
        }

        // When the input is only '|' characters, e.g. "||||", no tokens remain and an empty array,
        // not null, is returned.
        String[] rtnAry = tempList.toArray(new String[tempList.size()]);
        return rtnAry;
    }

    /**
     * Joins with "||" and returns null for a null or empty array, e.g. {"a","b","c"} gives
     * "a||b||c"; a round trip restores the items only when none contains '|'.
     */
    private String convertAryToStrItem(String[] itemAry) {
        if (itemAry == null || itemAry.length == 0)
            return null;

        String result = null;
        for (int i = 0; i < itemAry.length; i++) {
            // A null result marks the first item, so a leading null element leaves result null and
            // is dropped, while a later null element is appended as the text "null".
            if (result == null)
                result = itemAry[i];
            else
                result = result + "||" + itemAry[i];
        }

        return result;
    }

}
