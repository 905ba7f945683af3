/*
 * Describes an OS resource on top of CommonResourceInfo: its oid, software version, product name,
 * manufacturer, resource fulfillment state, subordinate indicator and alarm-severity profile
 * reference. Unlike Onu, its setters only assign and keep no set flags, so a stored 0 or null
 * cannot be told from an untouched field. equals combines the inherited comparison with a
 * field-by-field check in isAttrsEquals, and hashCode and toString extend the superclass results.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

/**
 * productName and manufacturer start with non-null default strings; every other field starts at
 * null or 0.
 */
public class Os extends CommonResourceInfo {

    /**
     * OS地址
     **/
    private String oid;

    /**
     * OS版本
     **/
    private String softwareVersion;

    /**
     * OS产品名称
     **/
    private String productName = "Nexavo OS";

    /**
     * OS制造商
     **/
    private String manufacturer = "Nexavo";

    /**
     * 资源到位状态
     **/
    private int resourceFulfillmentState;

    /**
     * isSubordinateOs
     **/
    private int isSubordinateOs;

    /**
     * asapRef 告警严重级的配置文件引用
     **/
    private String asapRef;

    /**
     * 校验两个实例是否相等.
     */
    public boolean equals(Object obj) {
        // Rejects null and anything that is not an Os or a subclass of it, so the cast below
        // cannot throw. Comparing an object with itself runs the full field check.
        if (obj == null || !(obj instanceof Os))
            return false;

        Os os = (Os) obj;
        // The inherited equality and all seven attributes in isAttrsEquals must hold together.
        if (super.equals(os) && isAttrsEquals(os))
            return true;

        return false;
    }

    /**
     * 返回此实例的Hash码.
     *
     */
    public int hashCode() {
        // Uses only the inherited hash shifted one bit left, so 3 becomes 6. The attributes
        // compared in isAttrsEquals do not change it.
        return super.hashCode() << 1;
    }

    /**
     * 返回此实例的串表现.
     *
     */
    public String toString() {
        // Starts with the inherited text, then lists six attributes. oid is compared by equals but
        // not printed, and the last entry has no trailing separator.
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString()).append(", ");
        sb.append("softwareVersion = ").append(softwareVersion).append(", ");
        sb.append("productName = ").append(productName).append(", ");
        sb.append("manufacturer = ").append(manufacturer).append(", ");
        sb.append("resourceFulfillmentState = ").append(resourceFulfillmentState).append(", ");
        sb.append("isSubordinateOs = ").append(isSubordinateOs).append(", ");
        sb.append("asapRef = ").append(asapRef);
        return sb.toString();
    }

    /**
     * 比较本实例与参数指定实例中各属性是否相同.
     */
    private boolean isAttrsEquals(Os os) {
        // Checks attributes in declaration order and stops at the first mismatch. The default
        // product name and manufacturer take part in every comparison unless a setter has replaced
        // them.
        return (isObjAttrEquals(oid, os.oid)) && (isObjAttrEquals(softwareVersion, os.softwareVersion))
                && (isObjAttrEquals(productName, os.productName)) && (isObjAttrEquals(manufacturer, os.manufacturer))
                && (isObjAttrEquals(resourceFulfillmentState, os.resourceFulfillmentState))
                && (isObjAttrEquals(isSubordinateOs, os.isSubordinateOs)) && (isObjAttrEquals(asapRef, os.asapRef));
    }

    /**
     * 返回oid
     *
     */
    public String getOid() {
        return oid;
    }

    /**
     * 设置oid
     */
    public void setOid(String oid) {
        this.oid = oid;
    }


    /**
     * 返回对应版本
     *
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * 设置对应版本
     */
    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    /**
     * 返回产品名称
     *
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 设置产品名称
     */
    public void setProductName(String productName) {
        // Accepts any value, including null, and replaces the default.
        this.productName = productName;
    }

    /**
     * 返回manufacturer
     *
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * 设置manufacturer
     */
    public void setManufacturer(String manufacturer) {
        // Accepts any value, including null, and replaces the default.
        this.manufacturer = manufacturer;
    }

    /**
     * 返回资源到位状态
     *
     */
    public int getResourceFulfillmentState() {
        return resourceFulfillmentState;
    }

    /**
     * 设置资源到位状态
     */
    public void setResourceFulfillmentState(int resourceFulfillmentState) {
        this.resourceFulfillmentState = resourceFulfillmentState;
    }

    /**
     * 返回isSubordinateOs
     *
     */
    public int getIsSubordinateOs() {
        return isSubordinateOs;
    }

    /**
     * 设置isSubordinateOs
     */
    public void setIsSubordinateOs(int isSubordinateOs) {
        this.isSubordinateOs = isSubordinateOs;
    }


    /**
     * 返回asapRef
     *
     */
    public String getAsapRef() {
        return asapRef;
    }

    /**
     * 设置asapRef
     */
    public void setAsapRef(String asapRef) {
        this.asapRef = asapRef;
    }

}
