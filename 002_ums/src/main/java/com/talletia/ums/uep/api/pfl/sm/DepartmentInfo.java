package com.talletia.ums.uep.api.pfl.sm;

/**
 * 部门相关信息
 * 
 */
public interface DepartmentInfo
{
    /**
     * 返回部门唯一标识id
     * 
     * @return int
     */
    public int getDepartmentID();

    /**
     * 返回父部门id
     * 
     * @return int
     */
    public int getSuperID();

    /**
     * 返回部门名称
     * 
     * @return String
     */
    public String getName();

    /**
     * 返回部门描述
     * 
     * @return String
     */
    public String getDesc();

    /**
     * 获取部门创建者id
     * 
     * @return int
     */
    public int getCreatorID();

    /**
     * 设置部门唯一id
     * 
     * @param departmentId
     *            部门id
     */
    public void setDepartmentID(int departmentId);

    /**
     * 设置父部门id
     * 
     * @param superId
     *            父部门id
     */
    public void setSuperID(int superId);

    /**
     * 设置部门名称
     * 
     * @param name
     *            名称
     */
    public void setName(String name);

    /**
     * 设置部门描述
     * 
     * @param desc
     *            部门描述
     */
    public void setDesc(String desc);

    /**
     * 设置部门创建者
     * 
     * @param creatorId
     *            部门创建者
     */
    public void setCreatorID(int creatorId);

}
