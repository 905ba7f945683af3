package com.talletia.ums.an.uni.framework.unisnmp;

import com.talletia.ums.n3common.api.BitMap;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 定义Mib的两种类型的表，一种是一行单个属性数据的，另一种是MIB表。
 * 本类为这两个子类的公共类
 * 如果是单行对象，应用层指定mib对象属性数据信息，包含类型，OID名字等等。
 */
public abstract class MibData implements Cloneable {
    
    /**
     * 得到所定义的MIB的属性的数据类型
     * 
     * @return OID名称到数据类型的映射
     */
    public LinkedHashMap getMibInfoMap() {
        // Each call writes the subclass rows into the existing map again, each row read as {type,
        // oidName}. Keys already present keep their insertion position, and entries added by other
        // means stay in the map.
        String miInfoArr[][] = this.getMibInfoArr();
        for (int i = 0; i < miInfoArr.length; i++) {
            mibInfo.put(miInfoArr[i][1], miInfoArr[i][0]);
        }
        return mibInfo;
    }
    
    /**
     * 得到所定义的MIB OID名称所代表的数据值
     * 
     * @param oidName OID的名称
     * @return OID的名称所代表的数据值
     */
    public Object getValue(String oidName) {
        // Returns null when the name has never been set.
        return mibValue.get(oidName);
    }
    
    /**
     * 得到所定义的MIB OID名称所代表的整形数据值
     * 
     * @param oidName OID的名称
     * @return OID的名称所代表的整形数据值
     */
    public int getIntValue(String oidName) {
        // Throws ClassCastException when the stored value is not an Integer, and
        // NullPointerException when no value is set. getLongValue behaves the same way for Long.
        return ((Integer) mibValue.get(oidName)).intValue();
    }
    
    /**
     * 得到所定义的MIB OID名称所代表的长整形数据值
     * 
     * @param oidName OID的名称
     * @return OID的名称所代表的长整形数据值
     */
    public long getLongValue(String oidName) {
        return ((Long) mibValue.get(oidName)).longValue();
    }
    
    /**
     * 得到所定义的MIB OID名称所代表的大整型数据值
     * 
     * @param oidName OID的名称
     * @return OID的名称所代表的大整型数据值
     */
    public BigInteger getBigIntValue(String oidName) {
        return (BigInteger) mibValue.get(oidName);
    }
    
    /**
     * 得到所定义的MIB OID名称所代表的字符串数据值
     * 
     * @param oidName OID的名称
     * @return OID的名称所代表的字符串数据值
     */
    public String getStringValue(String oidName) {
        return (String) mibValue.get(oidName);
    }
    
    /**
     * 得到所定义的MIB OID名称所代表的位图型数据值
     * 
     * @param oidName OID的名称
     * @return OID的名称所代表的位图型数据值
     */
    public BitMap getBitMapValue(String oidName) {
        return (BitMap) mibValue.get(oidName);
    }
    
    /**
     * 设置所定义MIB OID的数据值
     * 
     * @param oidName OID的名称
     * @param value OID对应的值
     * @return OID的上一次的值
     */
    public Object setValue(String oidName, Object value) {
        return mibValue.put(oidName, value);
    }
    
    /**
     * 设置所定义MIB OID的整型数据值
     * 
     * @param oidName OID的名称
     * @param value OID对应的值
     * @return OID的上一次的值
     */
    public Object setIntValue(String oidName, int value) {
        // Stores a boxed Integer, which is what getIntValue casts back to.
        return mibValue.put(oidName, new Integer(value));
    }
    
    /**
     * 设置所定义MIB OID的长整型数据值
     * 
     * @param oidName OID的名称
     * @param value OID对应的值
     * @return OID的上一次的值
     */
    public Object setLongValue(String oidName, long value) {
        return mibValue.put(oidName, new Long(value));
    }
    
    /**
     * 设置所定义MIB OID的字符串型数据值
     * 
     * @param oidName OID的名称
     * @param value OID对应的值
     * @return OID的上一次的值
     */
    public Object setStringValue(String oidName, String value) {
        return mibValue.put(oidName, value);
    }
    
    /**
     * 设置所定义MIB OID的位图型数据值
     * 
     * @param oidName OID的名称
     * @param value OID对应的值
     * @return OID的上一次的值
     */
    public Object setBitMapValue(String oidName, BitMap value) {
        return mibValue.put(oidName, value);
    }
    
    /**
     * 得到Mib的全部返回值
     * 
     * @return Mib的全部返回值
     */
    public LinkedHashMap getMibValueMap() {
        // Returns the live map rather than a copy, so changes made by a caller are seen by this
        // object.
        return mibValue;
    }
    
    /**
     * 计算该Mib的数据类型等信息
     * 
     * @return mibinfo的数据类型等信息
     */
    protected abstract String[][] getMibInfoArr();
    
    /**
     * Both maps are LinkedHashMap, so iteration, toString and table results keep insertion order.
     */
    public MibData() {
        mibValue = new LinkedHashMap();
        mibInfo = new LinkedHashMap();
    }
    
    /**
     * 设置miInfo
     * 
     * @param miInfo 要设置的 miInfo
     */
    public void setMibInfoMap(LinkedHashMap miInfo) {
        // Replaces the map reference. getMibInfoMap will still write the subclass rows into the
        // new map.
        this.mibInfo = miInfo;
    }
    
    /**
     * 设置mibValue
     * 
     * @param mibValue 要设置的 mibValue
     */
    public void setMibValueMap(LinkedHashMap mibValue) {
        this.mibValue = mibValue;
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        Iterator iterator = mibValue.keySet().iterator();
        while (iterator.hasNext()) {
            String obj = (String) iterator.next();
            buf.append(obj + " " + mibValue.get(obj) + "\n");
        }
        return buf.toString();
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        // Class names are compared without regard to case, and values are compared only for keys
        // in this object. Extra keys in the other object are ignored, so equality is not
        // symmetric. A null value stored here matches only a null or missing value in the other.
        if (!this.getClass().getName().equalsIgnoreCase(other.getClass().getName())) {
            return false;
        }
        Iterator iterator = mibValue.keySet().iterator();
        while (iterator.hasNext()) {
            String obj = (String) iterator.next();
            // There is no matching hashCode override, so equal objects may give different hash
            // codes.
            Object otherValue = (((MibData) other).getMibValueMap()).get(obj);
            if (mibValue.get(obj) == null ? otherValue != null : !mibValue.get(obj).equals(otherValue)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        MibData result = null;
        try {
            result = (MibData) super.clone();
            // Calling getMibInfoMap here also merges the rows from getMibInfoArr into this
            // object's map before it is copied. The clone is shallow: the copied maps still point
            // to the same value objects.
            result.setMibInfoMap((LinkedHashMap) getMibInfoMap().clone());
            result.setMibValueMap((LinkedHashMap) getMibValueMap().clone());
        }
        catch (CloneNotSupportedException e) {
            // Returns null on failure instead of throwing; the class implements Cloneable, so this
            // branch should not be reached.
            return null;
        }
        return result;
    }
    
    /**
     * These fields are public and can be replaced or changed directly, without going through the
     * setters.
     */
    public LinkedHashMap mibInfo;
    public LinkedHashMap mibValue;
    
}
