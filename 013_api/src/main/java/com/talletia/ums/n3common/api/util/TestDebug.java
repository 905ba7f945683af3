/*
 * Keeps process-wide debug and mock flags and a static Properties table of test values, and reads
 * test parameters through CommonUtil under the TEST_PARAM group.
 */
package com.talletia.ums.n3common.api.util;

import java.util.Properties;

public final class TestDebug {
    
    //是否是调试状态
    private static boolean isDebug = false;
    private static boolean isMock = false;
    
    /**
     * Shared by all callers; Properties extends Hashtable, so a null key or value makes put throw
     * NullPointerException.
     */
    private static Properties p = new Properties();
    
    public static boolean isDebug() {
        return isDebug;
    }
    
    public static void setDebug(boolean flag) {
        isDebug = flag;
    }
    
    public static boolean isMock() {
        return isMock;
    }
    public static void setMock(boolean flag) {
        isMock = flag;
    }
    
    public static void put(Object key, Object value) {
        p.put(key, value);
    }
    
    public static Object get(Object key) {
        return p.get(key);
    }

    public static String getDbIPAddress() {
        return CommonUtil.getAttributeValue("TEST_PARAM", "DbIPAddress",
            "127.0.0.1");
    }

    /**
     * Text that is not an integer, such as "x1", gives -1, the same as the value passed for a
     * missing entry.
     */
    public static int getSelectedCardNo() {
        int selectedCardNo = -1;
        String strSelectedCard = CommonUtil.getAttributeValue("TEST_PARAM",
            "SelectedCardNo", "-1");
        try {
            selectedCardNo = Integer.parseInt(strSelectedCard);
        } catch (NumberFormatException ex) {
            selectedCardNo = -1;
        }
        return selectedCardNo;
    }
}
