package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;

/**
 * 对象分组基础查询参数
 */
public class PmGroupBasic implements Serializable {

    /**
     * UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * PmGroupBasic.
     */
    public PmGroupBasic() {
        super();

    }

    /**
     * PmGroupBasic.
     * 
     * @param neTypeId
     *            neTypeId
     * @param product
     *            product
     * @param mocIds
     *            mocIds
     * @param pmFilterLevelType
     *            pmFilterLevelType
     */
    public PmGroupBasic(String[] neTypeId, String[] product, String[] mocIds, PmFilterLevelType pmFilterLevelType) {
        super();
        // All arrays are stored by reference without copying.
        this.neTypeId = neTypeId;
        this.product = product;
        this.mocIds = mocIds;
        // The parameter pmFilterLevelType is stored in filterLevelType.
        this.filterLevelType = pmFilterLevelType;
    }

    /**
     * getMocIds.
     * 
     * @return mocIds
     */
    public String[] getMocIds() {
        return mocIds;
    }

    /**
     * setMocIds.
     * 
     * @param mocIds
     *            mocIds
     */
    public void setMocIds(String[] mocIds) {
        this.mocIds = mocIds;
    }

    /**
     * getNeTypeId.
     * 
     * @return neTypeId
     */
    public String[] getNeTypeId() {
        return neTypeId;
    }

    /**
     * setNeTypeId.
     * 
     * @param neTypeId
     *            neTypeId
     */
    public void setNeTypeId(String[] neTypeId) {
        this.neTypeId = neTypeId;
    }

    /**
     * getFilterLevelType.
     * 
     * @return filterLevelType
     */
    public PmFilterLevelType getFilterLevelType() {
        return filterLevelType;
    }

    /**
     * setFilterLevelType.
     * 
     * @param filterLevelType
     *            filterLevelType
     */
    public void setFilterLevelType(PmFilterLevelType filterLevelType) {
        this.filterLevelType = filterLevelType;
    }

    /**
     * 获取PmGroupBasic product.
     * 
     * @return String[] product
     */
    public String[] getProduct() {
        return product;
    }

    /**
     * 设置PmGroupBasic product.
     * 
     * @param product
     *            product
     */
    public void setProduct(String[] product) {
        this.product = product;
    }

    /**
     * neTypeId.
     */
    private String[] neTypeId = null;

    /**
     * product.
     */
    private String[] product = null;

    /**
     * mocIds.
     */
    private String[] mocIds = null;

    /**
     * filterLevelType.
     */
    private PmFilterLevelType filterLevelType = null;
}
