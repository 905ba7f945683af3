package com.talletia.ums.uep.api.pfl.finterface;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;

/**
 * <p> Description: 在FI消息中的参数方式节数据结构. </p> <li>FIParaSection: 用来表示FI消息中的参数方式节, 参数为名称与单值或多值的对应 </li>
 */
public class FIParaSection implements FISection, Serializable {

    private static final long serialVersionUID = -1785393549040364347L;

    /** 表示section类型值. */
    public static final String SECTION_TYPE = "ParaSection";

    /** 参数名到参数值(String或String[])的对应, 保持加入的顺序. */
    private final Map paras = new LinkedHashMap();

    /** 不在界面显示的参数名. */
    private final Set hiddenParas = new HashSet();

    /** 整个节是否不显示. */
    private boolean notVisible = false;

    /**
     * 设置单值参数, 参数可见.
     *
     * @param name 参数名
     * @param value 参数值
     */
    public void setSimpleParaValue(String name, String value) {
        setSimpleParaValue(name, value, true);
    }

    /**
     * 设置单值参数.
     *
     * @param name 参数名
     * @param value 参数值
     * @param visible 参数是否在界面显示
     */
    public void setSimpleParaValue(String name, String value, boolean visible) {
        putPara(name, value, visible);
    }

    /**
     * 设置多值参数, 参数可见.
     *
     * @param name 参数名
     * @param values 参数值数组
     */
    public void setParaValue(String name, String[] values) {
        setParaValue(name, values, true);
    }

    /**
     * 设置多值参数.
     *
     * @param name 参数名
     * @param values 参数值数组
     * @param visible 参数是否在界面显示
     */
    public void setParaValue(String name, String[] values, boolean visible) {
        putPara(name, values, visible);
    }

    /**
     * A name is either visible or in hiddenParas, never both; the last call for that name decides.
     */
    private void putPara(String name, Object value, boolean visible) {
        // Setting a name again replaces its value and visibility but keeps its first position.
        paras.put(name, value);
        if (visible) {
            hiddenParas.remove(name);
        } else {
            hiddenParas.add(name);
        }
    }

    /**
     * 获取单值参数的值.
     *
     * @param name 参数名
     * @return 参数值, 参数不存在或为多值参数时返回null
     */
    public String getSimpleParaValue(String name) {
        // A parameter set with a null value reads as absent here and in getParaValue, yet still
        // appears in getParaName.
        Object value = paras.get(name);
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }

    /**
     * 获取参数的所有值.
     *
     * @param name 参数名
     * @return 参数值数组, 单值参数返回只含该值的数组, 参数不存在返回null
     */
    public String[] getParaValue(String name) {
        Object value = paras.get(name);
        if (value instanceof String) {
            return new String[] { (String) value };
        }
        // The stored array itself is returned, so changes made by the caller show in the section.
        return (String[]) value;
    }

    /**
     * 获取所有参数名.
     *
     * @return 按加入顺序排列的参数名
     */
    public String[] getParaName() {
        // In the order names were first set, as the LinkedHashMap keeps it.
        return (String[]) paras.keySet().toArray(new String[paras.size()]);
    }

    /**
     * 整个节是否不显示.
     *
     * @return 不显示返回true
     */
    public boolean isNotVisible() {
        return notVisible;
    }

    /**
     * 获取可见参数的显示串, 形如 A=1,B=x&amp;y.
     *
     * @return 显示串, 没有可见参数时为""
     */
    public String getDisplayString() {
        return toParaString(true, false);
    }

    /**
     * 获取不可见参数的显示串, 格式同getDisplayString.
     *
     * @return 显示串, 没有不可见参数时为""
     */
    public String getHideString() {
        return toParaString(false, true);
    }

    private String toParaString(boolean withVisible, boolean withHidden) {
        StringBuffer buffer = new StringBuffer();
        Iterator it = paras.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            boolean hidden = hiddenParas.contains(entry.getKey());
            // withVisible selects visible names and withHidden hidden ones; toString passes both.
            if ((hidden && !withHidden) || (!hidden && !withVisible)) {
                continue;
            }
            // The separator goes only between written entries; e.g. A visible, B hidden, C visible
            // gives the string for A, one separator, then C.
            if (buffer.length() > 0) {
                buffer.append(MmlConst.PARAMETER_SEPERATOR);
            }
            buffer.append(entry.getKey()).append(MmlConst.VALUE_NAME_SPERATOR);
            Object value = entry.getValue();
            if (value instanceof String[]) {
                String[] values = (String[]) value;
                for (int i = 0; i < values.length; i++) {
                    if (i > 0) {
                        // All values of a multi-value parameter share one entry, joined by the MML
                        // array separator; an empty array writes only the name and the name-value
                        // separator.
                        buffer.append(MmlConst.MML_ARRAY_SEPERATOR);
                    }
                    // A null element or value is written as an empty value.
                    if (values[i] != null) {
                        buffer.append(values[i]);
                    }
                }
            } else if (value != null) {
                buffer.append(value);
            }
        }
        return buffer.toString();
    }

    /**
     * to JDOM Element,使FIParaSection具备向XML数据可转化.
     *
     * @return JDOM Element, 每个参数一个Para子元素, 多值以MmlHelper.convergeValues融合
     */
    public Element toElement() {
        Element paraSection = new Element("Section");
        Iterator it = paras.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Hidden parameters are written too; the element does not record visibility.
            Element para = new Element("Para");
            para.setAttribute("Name", (String) entry.getKey());
            Object value = entry.getValue();
            if (value instanceof String[]) {
                para.setText(MmlHelper.convergeValues((String[]) value));
            } else {
                // A null value becomes empty text.
                para.setText(value == null ? "" : (String) value);
            }
            paraSection.addContent(para);
        }
        return paraSection;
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
     * 返回所有参数组成的mml参数串, 包括不可见参数.
     *
     * @return String自定义类的字符串表示
     */
    public String toString() {
        return toParaString(true, true);
    }
}
