package com.talletia.ums.uep.api.util.dataupgrade.pm;

import java.io.Serializable;

/**
 * Serializable carrier for one performance index and its four alarm threshold levels, passed to
 * PmTransferService.TransferKPIs during data upgrade. Every field has a default, so an instance
 * made with the no-argument constructor holds empty strings and zeros rather than nulls.
 */
public class PmIndexInfo implements Serializable {

    /**
     * 默认的无参构造函数
     */
    public PmIndexInfo() {
    }

    /**
     * 构造函数。
     * @param indexId 指标id
     * @param direct 指标方向
     * @param critalMax 紧急门限最大值
     * @param critalMin 紧急门限最小值
     * @param criticalDetal 紧急门限浮动值
     * @param majorMax 主要门限最大值
     * @param majorMin 主要门限最小值
     * @param majorDetal 主要门限浮动值
     * @param minorMax 次要门限最大值
     * @param minorMin 次要门限最小值
     * @param minorDetal 次要门限浮动值
     * @param warningMax 警告门限最大值
     * @param warningMin 警告门限最小值
     * @param warningDetal 警告门限浮动值
     */
    public PmIndexInfo(String indexId, int direct, double critalMax,
            double critalMin, double criticalDetal, double majorMax,
            double majorMin, double majorDetal, double minorMax,
            double minorMin, double minorDetal, double warningMax,
            double warningMin, double warningDetal) {
        // The constructor sets only the index id, the direction and the twelve threshold values.
        // Name, mocId, poId, descriptions, formula, valid range and alarm codes keep their field
        // defaults until a setter is called.
        this.indexId = indexId;
        this.direct = direct;
        // Parameters are spelled critalMax and critalMin, but they land in criticalMax and
        // criticalMin. Argument order is max, min, then float value for each level, from critical
        // to warning. Swapping two doubles of the same type still compiles, so the call site must
        // follow this order.
        this.criticalMax = critalMax;
        this.criticalMin = critalMin;
        // This class stores each level's max, min and float value as given. No check is made that
        // min is at most max, or that the values rise or fall from warning up to critical.
        this.criticalDetal = criticalDetal;
        this.majorMax = majorMax;
        this.majorMin = majorMin;
        this.majorDetal = majorDetal;
        this.minorMax = minorMax;
        this.minorMin = minorMin;
        this.minorDetal = minorDetal;
        this.warningMax = warningMax;
        this.warningMin = warningMin;
        // Fourteen positional arguments. A caller who leaves out any one value shifts every later
        // threshold into the wrong field.
        this.warningDetal = warningDetal;
    }

    /**
     * @return 返回 criticalDetal
     */
    public double getCriticalDetal() {
        return this.criticalDetal;
    }

    /**
     * @param _criticalDetal
     */
    public void setCriticalDetal(double _criticalDetal) {
        this.criticalDetal = _criticalDetal;
    }

    /**
     * @return 返回 criticalMax
     */
    public double getCriticalMax() {
        return this.criticalMax;
    }

    /**
     * @param _criticalMax
     */
    public void setCriticalMax(double _criticalMax) {
        this.criticalMax = _criticalMax;
    }

    /**
     * @return 返回 criticalMin
     */
    public double getCriticalMin() {
        return this.criticalMin;
    }

    /**
     * @param _criticalMin
     */
    public void setCriticalMin(double _criticalMin) {
        this.criticalMin = _criticalMin;
    }

    /**
     * @return Returns the direct.
     */
    public int getDirect() {
        return direct;
    }

    /**
     * @param direct
     *            The direct to set.
     */
    public void setDirect(int direct) {
        this.direct = direct;
    }

    /**
     * @return 返回 indexId
     */
    public String getIndexId() {
        return this.indexId;
    }

    /**
     * @param _indexId
     */
    public void setIndexId(String _indexId) {
        this.indexId = _indexId;
    }

    /**
     * @return 返回 majorDetal
     */
    public double getMajorDetal() {
        return this.majorDetal;
    }

    /**
     * @param _majorDetal
     */
    public void setMajorDetal(double _majorDetal) {
        this.majorDetal = _majorDetal;
    }

    /**
     * @return 返回 majorMax
     */
    public double getMajorMax() {
        return this.majorMax;
    }

    /**
     * @param _majorMax
     */
    public void setMajorMax(double _majorMax) {
        this.majorMax = _majorMax;
    }

    /**
     * @return 返回 majorMin
     */
    public double getMajorMin() {
        return this.majorMin;
    }

    /**
     * @param _majorMin
     */
    public void setMajorMin(double _majorMin) {
        this.majorMin = _majorMin;
    }

    /**
     * @return 返回 minorDetal
     */
    public double getMinorDetal() {
        return this.minorDetal;
    }

    /**
     * @param _minorDetal
     */
    public void setMinorDetal(double _minorDetal) {
        this.minorDetal = _minorDetal;
    }

    /**
     * @return 返回 minorMax
     */
    public double getMinorMax() {
        return this.minorMax;
    }

    /**
     * @param _minorMax
     */
    public void setMinorMax(double _minorMax) {
        this.minorMax = _minorMax;
    }

    /**
     * @return 返回 minorMin
     */
    public double getMinorMin() {
        return this.minorMin;
    }

    /**
     * @param _minorMin
     */
    public void setMinorMin(double _minorMin) {
        this.minorMin = _minorMin;
    }

    /**
     * @return 返回 warningDetal
     */
    public double getWarningDetal() {
        return this.warningDetal;
    }

    /**
     * @param _warningDetal
     */
    public void setWarningDetal(double _warningDetal) {
        this.warningDetal = _warningDetal;
    }

    /**
     * @return 返回 warningMax
     */
    public double getWarningMax() {
        return this.warningMax;
    }

    /**
     * @param _warningMax
     */
    public void setWarningMax(double _warningMax) {
        this.warningMax = _warningMax;
    }

    /**
     * @return 返回 warningMin
     */
    public double getWarningMin() {
        return this.warningMin;
    }

    /**
     * @param _warningMin
     */
    public void setWarningMin(double _warningMin) {
        this.warningMin = _warningMin;
    }

    /**
     * @return 返回 dataTypeShow
     */
    public int getDataTypeShow() {
        // dataTypeShow, indexCreateType, indexType, alarmCode and alarmReasonCode are plain ints
        // that default to 0. A stored 0 therefore cannot be told apart from a value that was never
        // set.
        return this.dataTypeShow;
    }

    /**
     * @param _dataTypeShow
     */
    public void setDataTypeShow(int _dataTypeShow) {
        this.dataTypeShow = _dataTypeShow;
    }

    /**
     * @return 返回 indexCount
     */
    public String getIndexCount() {
        // The formula and its type are both kept as free strings. Nothing here parses or checks
        // them, so the receiving service must accept whatever text the caller supplies.
        return this.indexCount;
    }

    /**
     * @param _indexCount
     */
    public void setIndexCount(String _indexCount) {
        this.indexCount = _indexCount;
    }

    /**
     * @return 返回 indexCountType
     */
    public String getIndexCountType() {
        return this.indexCountType;
    }

    /**
     * @param _indexCountType
     */
    public void setIndexCountType(String _indexCountType) {
        this.indexCountType = _indexCountType;
    }

    /**
     * @return 返回 indexDesc
     */
    public String getIndexDesc() {
        return this.indexDesc;
    }

    /**
     * @param _indexDesc
     */
    public void setIndexDesc(String _indexDesc) {
        this.indexDesc = _indexDesc;
    }

    /**
     * @return 返回 indexHtmlDesc
     */
    public String getIndexHtmlDesc() {
        return this.indexHtmlDesc;
    }

    /**
     * @param _indexHtmlDesc
     */
    public void setIndexHtmlDesc(String _indexHtmlDesc) {
        this.indexHtmlDesc = _indexHtmlDesc;
    }

    /**
     * @return 返回 indexName
     */
    public String getIndexName() {
        return this.indexName;
    }

    /**
     * @param _indexName
     */
    public void setIndexName(String _indexName) {
        this.indexName = _indexName;
    }

    /**
     * @return 返回 mocId
     */
    public String getMocId() {
        return this.mocId;
    }

    /**
     * @param _mocId
     */
    public void setMocId(String _mocId) {
        this.mocId = _mocId;
    }

    /**
     * @return 返回 poId
     */
    public String getPoId() {
        return this.poId;
    }

    /**
     * @param _poId
     */
    public void setPoId(String _poId) {
        this.poId = _poId;
    }

    /**
     * @return 返回 validMax
     */
    public double getValidMax() {
        // validMax and validMin default to 0D. An index whose range was never set reports a range
        // of zero to zero, not an open range.
        return this.validMax;
    }

    /**
     * @param _validMax
     */
    public void setValidMax(double _validMax) {
        this.validMax = _validMax;
    }

    /**
     * @return 返回 validMin
     */
    public double getValidMin() {
        return this.validMin;
    }

    /**
     * @param _validMin
     */
    public void setValidMin(double _validMin) {
        this.validMin = _validMin;
    }

    /**
     * 返回 alarmCode
     * @return alarmCode
     */
    public int getAlarmCode() {
        return alarmCode;
    }

    /**
     * @param _alarmCode
     */
    public void setAlarmCode(int _alarmCode) {
        this.alarmCode = _alarmCode;
    }

    /**
     * 返回 alarmReasonCode
     * @return alarmReasonCode
     */
    public int getAlarmReasonCode() {
        return alarmReasonCode;
    }

    /**
     * @param _alarmReasonCode
     */
    public void setAlarmReasonCode(int _alarmReasonCode) {
        this.alarmReasonCode = _alarmReasonCode;
    }

    /**
     * 返回 indexCreateType
     * @return indexCreateType
     */
    public int getIndexCreateType() {
        return indexCreateType;
    }

    /**
     * @param _indexCreateType
     */
    public void setIndexCreateType(int _indexCreateType) {
        this.indexCreateType = _indexCreateType;
    }

    /**
     * 返回 indexType
     * @return indexType
     */
    public int getIndexType() {
        return indexType;
    }

    /**
     * @param _indexType
     */
    public void setIndexType(int _indexType) {
        this.indexType = _indexType;
    }

    /**
     * 指标id
     */
    private String indexId = "";

    /**指标方向*/
    private int direct = 0;

    /**紧急门限最大值*/
    private double criticalMax = 0D;

    /**紧急门限最小值*/
    private double criticalMin = 0D;

    /**紧急门限浮动值*/
    private double criticalDetal = 0D;

    /**主要门限最大值*/
    private double majorMax = 0D;

    /**主要门限最小值*/
    private double majorMin = 0D;

    /**主要门限浮动值*/
    private double majorDetal = 0D;

    /**次要门限最大值*/
    private double minorMax = 0D;

    /**次要门限最小值*/
    private double minorMin = 0D;

    /**次要门限浮动值*/
    private double minorDetal = 0D;

    /**警告门限最大值*/
    private double warningMax = 0D;

    /**警告门限最小值*/
    private double warningMin = 0D;

    /**警告门限浮动值*/
    private double warningDetal = 0D;

    /**指标名*/
    private String indexName = "";

    /**指标对应mocId*/
    private String mocId = "";

    /**指标对应poId*/
    private String poId = "";

    /**指标描述*/
    private String indexDesc = "";

    /**指标HTML描述*/
    private String indexHtmlDesc = "";

    /**指标公式*/
    private String indexCount = "";

    /**指标公式类型*/
    private String indexCountType = "";

    /**数据显示类型*/
    private int dataTypeShow = 0;

    /**有效值上限*/
    private double validMax = 0D;

    /**有效值下限*/
    private double validMin = 0D;

    /** 指标对应的告警码. */
    private int alarmCode = 0;

    /** 指标相关告警的原因码. */
    private int alarmReasonCode = 0;

    /** 指标创建类型. */
    private int indexCreateType = 0;

    /** 指标其他类型. */
    private int indexType = 0;

    /**
     * The serial version is fixed at 1L. Adding, removing or retyping a field changes the
     * serialized form without changing this id, so both ends of the transfer must use the same
     * class layout.
     */
    private static final long serialVersionUID = 1L;
}
