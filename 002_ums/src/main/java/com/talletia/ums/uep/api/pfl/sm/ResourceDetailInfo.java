/*
 * Pairs an SmResource with an int right type that is meant to be one of the four constants below.
 */
package com.talletia.ums.uep.api.pfl.sm;

import java.io.Serializable;

/**
 * 用于获取权限相关信息
 */
public interface ResourceDetailInfo extends Serializable
{    
    /**
     * Codes 0 and 1 record a directly set denial or grant, and codes 2 and 3 record the same two
     * outcomes as inherited.
     */
    public static final int EXPLICIT_NO_RIGHT = 0;
    
    public static final int EXPLICIT_HAS_RIGHT = 1;
    
    public static final int INHERIT_HAS_RIGHT = 2;
    
    public static final int INHERIT_NO_RIGHT = 3;

    /**
     * 返回属性res
     *
     * @return res 属性值
     */
    public SmResource getResource();

    /**
     * 设置属性res
     *
     * @param res 属性值
     */
    public void setResource(final SmResource res);

    /**
     * Nothing in the interface limits setRightType to the four codes above.
     */
    public int getRightType();

    public void setRightType(final int rightType);
}
