/*
 * Holds a record section as an optional description, an array of field names and rows of String
 * arrays kept in a Vector, reachable by index, as a full list or as one column looked up by field
 * name. Rows are cloned on add, so later changes to the caller's array do not reach the stored
 * row. toElement renders the section as a JDOM "Section" with one "Fields" child and one "Record"
 * child per row. toString gives a readable form instead, with values joined by '-' and rows joined
 * by '&'.
 */
package com.talletia.ums.uep.api.pfl.finterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

/**
 * <p> Description: 在FI消息中的记录方式节数据结构. </p> <li>表示FI消息中的记录方式节 </li>
 */
public class FIRecSection implements FISection, Serializable {

    private static final long serialVersionUID = 57969038153415888L;

    /** 表示section类型值. */
    public static final String SECTION_TYPE = "RecSection";

    /** 参数描述串. */
    private String strDesc = null;

    private static final int INIT_REC_NUM = 10;

    private boolean visible = true;

    /** 字段名数组. */
    private String[] fields = null;

    /** List接口的类实现类对象. */
    private Vector records = null;

    /**
     * 初始化.
     */
    public FIRecSection() {

        // Starts with room for ten rows; the Vector grows as more are added.
        records = new Vector(INIT_REC_NUM);
    }

    /**
     * 设置参数描述.
     *
     * @param recDesc - 参数描述串,注是括号内的描叙串
     */
    public void setRecordDesc(String recDesc) {

        // A null description is ignored, so any description set earlier stays in place.
        if (recDesc != null) {
            strDesc = recDesc;
        }
    }

    /**
     * 设置字段名数组.
     *
     * @param fields - 字段名数组
     */
    public void setFields(String[] fields) {

        // The array is stored as given, not copied, unlike the rows in addRecord.
        this.fields = fields;
    }

    public void setVisible(boolean visible) {

        this.visible = visible;
    }

    public boolean isVisible() {

        return this.visible;
    }

    /**
     * 添加一组记录.
     *
     * @param rec - 一条记录
     */
    public void addRecord(String[] rec) {

        // A null row is stored as null; otherwise only a shallow copy of the array is kept.
        records.add(rec == null ? null : rec.clone());
    }

    /**
     * 获取参数描述信息.
     *
     * @return 参数描述信息
     */
    public String getRecordDesc() {

        return strDesc;
    }

    /**
     * 获取字段名数组.
     *
     * @return 字段名数组
     */
    public String[] getFields() {

        return fields;
    }

    /**
     * 返回记录数.
     *
     * @return 一个记录数
     */
    public int getRecordCount() {

        return records.size();
    }

    /**
     * 返回第i个记录.
     *
     * @param index - 记录下标
     * @return 返回第i个记录
     */
    final public String[] getRecordAt(int index) {
        String[] localstring;

        // Valid indexes run from 0 to getRecordCount() - 1; anything else throws before the Vector
        // is touched.
        if ((index >= getRecordCount()) || (index < 0)) {
            throw new IndexOutOfBoundsException();
        }

        localstring = (String[]) records.get(index);

        return localstring;
    }

    /**
     * 返回所有记录信息.
     *
     * @return 返回包记录的List对象
     */
    public List getAllRecord() {

        // Returns a new list, so adding or removing items on it leaves the stored rows unchanged,
        // though the row arrays are shared.
        return new ArrayList(records);
    }

    /**
     * 根据参数名称返回此种参数所有记录中的某一字段的值.
     *
     * @param fieldName - 参数字段名
     * @return 参数字段值
     */
    public String[] getColumeValuesByFieldName(String fieldName) {
        String[] fieldValues;

        if (fields == null) {
            return null;
        }

        int index = -1;

        // 忽略大小写的字段匹配
        for (int i = 0; i < fields.length; i++) {
            // The first field that matches ignoring case wins, so duplicate names only ever reach
            // the earlier column.
            if (fields[i].equalsIgnoreCase(fieldName)) {
                index = i;
                break;
            }
        }

        // An unknown name returns null rather than an empty array.
        if (index < 0) {
            return null;
        }

        int size = records.size();
        fieldValues = new String[size];

        for (int i = 0; i < size; i++) {
            // With fields {"A","b"} and name "B", index is 1, so each row's second value is
            // collected in row order.
            fieldValues[i] = getRecordAt(i)[index];
        }

        return fieldValues;
    }

    /**
     * to JDOM Element,使FIRecSection具备向XML数据可转化.
     *
     * @return JDOM Element
     */
    public Element toElement() {
        Element recSection = new Element("Section");
        // The attribute is left out entirely when no description was set.
        if (strDesc != null) {
            recSection.setAttribute("RecordDesc", strDesc);
        }

        Element fieldsName = new Element("Fields");
        fieldsName.addContent(MmlHelper.convergeValues(fields));
        recSection.addContent(fieldsName);

        int recordsLen = records.size();

        for (int i = 0; i < recordsLen; i++) {
            Element recValueEle = new Element("Record");
            recValueEle.setText(MmlHelper.convergeValues((String[]) records.get(i)));
            recSection.addContent(recValueEle);
        }

        return recSection;
    }

    /**
     * 获取FI消息内容的section类型.
     *
     * @return section类型
     */
    public String getSectionType() {

        return SECTION_TYPE;
    }

    /**
     * 返回描述、字段名及所有记录组成的字符串.
     *
     * @return String自定义类的字符串表示
     */
    public String toString() {
        int rsLen;
        StringBuffer buffer;

        buffer = new StringBuffer();
        rsLen = getRecordCount();
        // Example: description "D", fields {"a", null} and rows {"1","2"} and {"3","4"} give
        // D(a-NULL)="1-2&3-4".
        buffer.append(getRecordDesc() + "(");
        buffer.append(convergeArray(getFields()) + ")");
        buffer.append('=');
        buffer.append("\"");

        for (int j = 0; j < rsLen; j++) {
            buffer.append(convergeArray(getRecordAt(j)));

            // The '&' goes only between rows, never after the last one.
            if (j < (rsLen - 1)) {
                buffer.append("&");
            }
        }

        buffer.append("\"");

        return buffer.toString();
    }

    // 把字符串数组融合成以'-'分割的字符串
    private String convergeArray(String[] arrays) {
        StringBuffer values;
        int len;

        // A null array yields null, which the StringBuffer in toString writes out as "null".
        if (arrays == null) {
            return null;
        }

        len = arrays.length;

        if (len == 0) {
            return "";
        }

        values = new StringBuffer();

        for (int i = 0; i < len; i++) {
            values.append(displace(arrays[i]));

            if ((i + 1) < len) {
                values.append("-");
            }
        }

        return values.toString();
    }

    // displace if it is null
    private String displace(String str) {
        // Null entries print as "NULL" so that a missing value still takes up its own slot between
        // the '-' separators.
        if (str == null) {
            return "NULL";
        }
        return str;
    }

}
