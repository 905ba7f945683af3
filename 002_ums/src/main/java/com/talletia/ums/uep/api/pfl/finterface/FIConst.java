package com.talletia.ums.uep.api.pfl.finterface;

/**
 * <p> 常量定义. </p> <li>FIConst: 常量定义 </li>
 */
public class FIConst {

    /**
     * 构造方法.
     */
    protected FIConst() {

    }

    /** GUI方式登录. */
    public static final int GUI_USER = 1;
    /** WEB方式登录. */
    public static final int WEB_USER = 2;
    /** 命令执行成功. */
    public static final short OPERATION_SUCCESS = 0;
    /** 命令执行失败. */
    public static final short OPERATION_FAILED = 1;

}
