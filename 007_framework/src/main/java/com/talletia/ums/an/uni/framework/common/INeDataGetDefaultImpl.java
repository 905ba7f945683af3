/*
 * Placeholder INeDataGet that reports no control cards by returning null, so callers must handle a
 * null array.
 */
package com.talletia.ums.an.uni.framework.common;

//默认实现,可用限做初始化使用
public class INeDataGetDefaultImpl implements INeDataGet{

    public int[] getShelfControlCards(String moi,int rackno,int shformno) {
        return null;
    }
}
