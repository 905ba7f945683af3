package com.talletia.ums.common.mml.wsf.clis.extension;

import java.util.Comparator;

/**
 * 在命令执行区中排列最新命令的位置和屏幕显示内容的排列顺序
 * 
 */
public interface IManagedElementInfoComparator extends Comparator
{

    /**
     * 参数比较器
     */
    public static final String ROLE = IManagedElementInfoComparator.class.getName();

}
