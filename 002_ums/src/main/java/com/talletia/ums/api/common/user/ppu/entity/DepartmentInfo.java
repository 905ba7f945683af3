package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * Department record exchanged as an EMessageObject. The EVENT_DEPT_ codes label create, update and
 * delete changes.
 */
public interface DepartmentInfo extends EMessageObject {

    public final static short EVENT_DEPT_CREATE = 1;
    public final static short EVENT_DEPT_UPDATE = 2;
    public final static short EVENT_DEPT_DELETE = 3;

    /**
     * @return 返回 departmentID。
     */
    public int getDepartmentID();

    /**
     * ID of the parent department.
     */
    public int getSuperID();

    /**
     * @return 返回 name。
     */
    public String getName();

    /**
     * @return 返回 desc。
     */
    public String getDesc();

    /**
     * @return 返回 creatorID。
     */
    public int getCreatorID();

    /**
     * @param departmentID 要设置的 departmentID。
     */
    public void setDepartmentID(int departmentID);

    public void setSuperID(int superID);

    /**
     * @param name 要设置的 name。
     */
    public void setName(String name);

    /**
     * @param desc 要设置的 desc。
     */
    public void setDesc(String desc);

    /**
     * @param creatorID 要设置的 creatorID。
     */
    public void setCreatorID(int creatorID);

}
