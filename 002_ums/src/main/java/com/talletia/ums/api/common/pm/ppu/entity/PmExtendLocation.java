package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;

/**
 * 对查询用的网元或指定其他指定对象.
 */
public class PmExtendLocation implements Serializable, Cloneable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -70831691543767948L;

    /**
     * 以链路方式定制查询，说明是以链路的方式进行定制查询。
     */
    public static final int LOCATIONTYPE_LINK = 1;

    /**
     * 以分组的方式定制查询，说明是以分组的方式进行定制查询。
     */
    public static final int LOCATIONTYPE_GROUP = 2;

    /**
     * 以网元的方式定制查询，说明是以网元的方式进行定制查询。
     */
    public static final int LOCATIONTYPE_STATIC = 3;

    /**
     * PmExtendLocation construtor.
     * 
     * @param type
     *            type
     * @param location
     *            location
     */
    public PmExtendLocation(int type, String location) {
        // With this constructor neDn and moDn stay null.
        super();
        this.type = type;
        this.location = location;
    }

    /**
     * PmExtendLocation.
     * 
     * @param type
     *            type
     * @param location
     *            location
     * @param neDn
     *            neDn
     * @param moDn
     *            moDn
     */
    public PmExtendLocation(int type, String location, String neDn, String moDn) {
        super();
        this.type = type;
        this.location = location;
        this.neDn = neDn;
        this.moDn = moDn;
    }

    /**
     * 获取扩展类型.
     * 
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * 设置扩展类型.
     * 
     * @param type
     *            type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取扩展位置.
     * 
     * @return location
     */
    public String getLocation() {
        return location;
    }

    /**
     * 设置扩展位置.
     * 
     * @param location
     *            location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * PmExtendLocation neDn.
     * 
     * @return neDn
     */
    public String getNeDn() {
        return this.neDn;
    }

    /**
     * PmExtendLocation neDn.
     * 
     * @param neDn
     *            neDn
     */
    public void setNeDn(String neDn) {
        this.neDn = neDn;
    }

    /**
     * getMoDn.
     * 
     * @return moDn
     */
    public String getMoDn() {
        return this.moDn;
    }

    /**
     * setMoDn.
     * 
     * @param moDn
     *            moDn
     */
    public void setMoDn(String moDn) {
        this.moDn = moDn;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // The instanceof check already rejects null, so the null test only short-circuits.
        if (obj == null || !(obj instanceof PmExtendLocation)) {
            return false;
        } else {
            PmExtendLocation other = (PmExtendLocation) obj;
            // All four fields take part, with null-tolerant comparison through isObjectEqual.
            // hashCode is not overridden, so equal objects can hash differently in hash-based
            // collections.
            return this.type == other.type && PmCommonLocation.isObjectEqual(this.location, other.location)
                    && PmCommonLocation.isObjectEqual(this.neDn, other.neDn)
                    && PmCommonLocation.isObjectEqual(this.moDn, other.moDn);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        // All fields are immutable Strings or an int, so the copy is independent.
        return new PmExtendLocation(this.type, this.location, this.neDn, this.moDn);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Null fields print as "null".
        return "type=" + this.type + ";" + "location=" + this.location + ";" + "neDn=" + this.neDn + ";" + "moDn="
                + this.moDn;
    }

    /**
     * 扩展位置.
     */
    private String location = null;

    /**
     * 网元
     */
    private String neDn = null;

    /**
     * 扩展Mo.
     */
    private String moDn = null;

    /**
     * 扩展类型.
     */
    private int type;
}
