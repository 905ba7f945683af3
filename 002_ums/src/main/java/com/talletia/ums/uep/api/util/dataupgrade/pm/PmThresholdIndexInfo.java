/*
 * Carries one performance index's threshold settings between the upgrade caller and the transfer
 * service: an index id, an integer direction, a free-text suggestion and four severity levels
 * (critical, major, minor, warning), each described by a maximum, a minimum and a float value.
 * Instances are built either through the full constructor or through the no-arg constructor plus
 * setters, and PmThresHoldTaskInfo groups them in an array that
 * PmTransferService.TransferThresHoldTasks receives. Nothing here validates or derives values, and
 * every accessor reads or writes one field directly.
 */
package com.talletia.ums.uep.api.util.dataupgrade.pm;

import java.io.Serializable;

/**
 * PM任务门限指标信息，主要内容包括： 
 * 
 * <ol>
 *      <li>指标id</li>
 *      <li>指标方向</li>
 *      <li>各种门限值</li>
 *      <li>解决方案</li>
 * </ol>
 * 该类以Serializable方式传输。
 */
public class PmThresholdIndexInfo implements Serializable {

    /**
     * 默认的无参构造函数。
     */
    public PmThresholdIndexInfo() {
    }

    /**
     * 构造函数。
     * <ol>
     *  包括：
     *     <li>指标id</li>
     *     <li>指标方向</li>
     *     <li>解决方案</li>
     *     <li>四种门限的最大，最小，浮动值</li>
     * </ol>        
     */
    public PmThresholdIndexInfo(String indexId, int direct,
            String suggestion, double critalMax, double critalMin,
            double criticalDetal, double majorMax, double majorMin,
            double majorDetal, double minorMax, double minorMin,
            double minorDetal, double warningMax, double warningMin,
            double warningDetal) {
        // Each argument is stored as given, with no check that a level's minimum is below its
        // maximum, no null check on indexId or suggestion, and no ordering enforced between the
        // levels.
        this.indexId = indexId;
        this.direct = direct;
        this.suggestion = suggestion;
        // The twelve threshold doubles arrive by position as max, min and float for critical, then
        // major, minor and warning, so swapping two of them still compiles and stores the wrong
        // threshold; the critalMax and critalMin parameters land in criticalMax and criticalMin.
        this.criticalMax = critalMax;
        this.criticalMin = critalMin;
        this.criticalDetal = criticalDetal;
        this.majorMax = majorMax;
        this.majorMin = majorMin;
        this.majorDetal = majorDetal;
        this.minorMax = minorMax;
        this.minorMin = minorMin;
        this.minorDetal = minorDetal;
        this.warningMax = warningMax;
        this.warningMin = warningMin;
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
        // The float values are set independently of their max and min, so changing one level's
        // bounds never adjusts its float value and the reverse.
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
     * @param direct The direct to set.
     */
    public void setDirect(int direct) {
        // Any int is accepted, and the meaning of each direction value is decided by the code that
        // reads it, not here.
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
        // Replaces the empty-string default, and a null passed here is stored as null.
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
     * @return 返回 suggestion
     */
    public String getSuggestion() {
        return this.suggestion;
    }

    /**
     * @param _suggestion
     */
    public void setSuggestion(String _suggestion) {
        // A null argument is kept, so readers cannot rely on the empty-string default once this
        // has been called.
        this.suggestion = _suggestion;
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

    /** 指标id. */
    private String indexId = "";

    /** 指标方向. */
    private int direct = 0;

    /** 紧急门限最大值. */
    private double criticalMax = 0D;

    /** 紧急门限最小值. */
    private double criticalMin = 0D;

    /** 紧急门限浮动值. */
    private double criticalDetal = 0D;

    /** 主要门限最大值. */
    private double majorMax = 0D;

    /** 主要门限最小值. */
    private double majorMin = 0D;

    /** 主要门限浮动值. */
    private double majorDetal = 0D;

    /** 次要门限最大值. */
    private double minorMax = 0D;

    /** 次要门限最小值. */
    private double minorMin = 0D;

    /** 次要门限浮动值. */
    private double minorDetal = 0D;

    /** 警告门限最大值. */
    private double warningMax = 0D;

    /** 警告门限最小值. */
    private double warningMin = 0D;

    /** 警告门限浮动值. */
    private double warningDetal = 0D;

    /** 解决方案. */
    private String suggestion = "";

    /**
     * Java serialization compares this value when reading an instance back, so keeping it at 1
     * lets streams written before a field was added still load. The missing field is then left at
     * 0 or null rather than its declared "" or 0D, because this class's field initializers do not
     * run during deserialization.
     */
    private static final long serialVersionUID = 1L;
}
