package com.talletia.ums.n3common.api.maplink.msg.data;

import java.io.Serializable;

/**
 * 网元结构树中网元显示对象<br />
 * 
 * 使用说明:在用户权限下拉列表中显示, objname为网元ID,display则是网元的name
 * 
 */
public class NameDisplay implements Serializable {
    /**
     * 对象的名称
     */
    String objname;
    /**
     * 对象name的名称是name
     */
    String display;

    /**
     * 构造方法
     * 
     * @param objname
     *            对象ID
     * @param display
     *            对象NAME
     */
    public NameDisplay(String objname, String display) {
        // Both values are stored as given; a null passed here makes a later equals call throw
        // NullPointerException.
        this.objname = objname;
        this.display = display;
    }

    /**
     * 取得对象的名称
     * 
     * @return objname 对象的名称
     */
    public String getObjname() {
        return objname;
    }

    /**
     * 取得对象的显示名称
     * 
     * @return display 对象的显示名称
     */
    @Override
    public String toString() {
        return display;
    }

    /**
     * 方法说明 比较对象
     * 
     * @param obj
     *            比较对象
     * @return 布尔类型
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NameDisplay) {
            NameDisplay nd = (NameDisplay) obj;
            // Two objects are equal only when both objname and display match; hashCode is not
            // overridden to agree with this.
            return nd.objname.equals(objname) && nd.display.equals(display);
        }
        return false;
    }
}
