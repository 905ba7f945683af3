/*
 * Lets callers fill a MIB record's OID-name-to-type map directly: addMibInfo adds one entry,
 * setMibInfo replaces all from [type, oidName] pairs, and the empty getMibInfoArr adds nothing.
 */
package com.talletia.ums.an.uni.framework.unisnmp;

/**
 * 简单的Mib数据，属性信息可由调用者直接指定
 */
public class DefaultSimpleMibData extends MibData {
    public DefaultSimpleMibData() {
        super();
    }

    public void addMibInfo(String type, String oidName) {
        super.getMibInfoMap().put(oidName, type);
    }

    public void setMibInfo(String[][] attr) {
        super.getMibInfoMap().clear();
        for (int i = 0; i < attr.length; i++) {
            super.getMibInfoMap().put(attr[i][1], attr[i][0]);
        }
    }

    @Override
    protected String[][] getMibInfoArr() {
        return new String[][] { };
    }
}
