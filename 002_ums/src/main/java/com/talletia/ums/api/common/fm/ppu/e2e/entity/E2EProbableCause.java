package com.talletia.ums.api.common.fm.ppu.e2e.entity;

/**
 * Plain value holder; it does not override equals or hashCode, so two instances with the same
 * values are not equal.
 */
public class E2EProbableCause {
    private short systemType;
    private long code;
    /**
     * @param systemType 网管类型,参见NBEInterface
     * @param code 故障原因编码
     */
    public E2EProbableCause(short systemType,long code){
        this.systemType = systemType;
        this.code = code;
    }
    /**
     * getSystemType
     * 
     * @return systemType
     */
    public short getSystemType() {      
        return systemType;
    }
    /**
     * getCode
     * 
     * @return code
     */
    public long getCode() {
        return code;
    }
}
