/*
 * Holds a lowest, a highest and a default number for each of rack, shelf, slot, port and PVC, all
 * starting at -1. It is a plain value holder: each setter stores its value as given, and toString
 * lists all fifteen values. Any rule tying a default to its range lies with the code that fills
 * and reads it.
 */
package com.talletia.ums.an.commonsh.cpn;

public class CpnScope {
    /**
     * -1 means not set; each getter returns -1 until its setter runs, so a caller reading -1 gets
     * no bound from this object.
     */
    private int minRackNo = -1;
    private int maxRackNo = -1;

    /**
     * Shelf, slot, port and PVC follow the same min/max pattern as rack, each with its own -1
     * start.
     */
    private int minShelfNo = -1;
    private int maxShelfNo = -1;

    private int minSlotNo = -1;
    private int maxSlotNo = -1;

    private int minPortNo = -1;
    private int maxPortNo = -1;

    /**
     * PVC numbers get a range and a default just like the four location levels.
     */
    private int minPvcNo = -1;
    private int maxPvcNo = -1;

    /**
     * Defaults are kept apart from the ranges, and no method here checks one against the other. A
     * default slot of 20 with slots 1 to 16 is stored as is.
     */
    private int defaultRackNo = -1;
    private int defaultShelfNo = -1;
    private int defaultSlotNo = -1;
    private int defaultPortNo = -1;
    private int defaultPvcNo = -1;

    public int getMinRackNo() {
        return minRackNo;
    }

    /**
     * Stores the value without comparing it to maxRackNo; the other range setters behave the same
     * way.
     */
    public void setMinRackNo(int minRackNo) {
        this.minRackNo = minRackNo;
    }

    public int getMaxRackNo() {
        return maxRackNo;
    }

    public void setMaxRackNo(int maxRackNo) {
        this.maxRackNo = maxRackNo;
    }

    public int getMinShelfNo() {
        return minShelfNo;
    }

    public void setMinShelfNo(int minShelfNo) {
        this.minShelfNo = minShelfNo;
    }

    public int getMaxShelfNo() {
        return maxShelfNo;
    }

    public void setMaxShelfNo(int maxShelfNo) {
        this.maxShelfNo = maxShelfNo;
    }

    public int getMinSlotNo() {
        return minSlotNo;
    }

    public void setMinSlotNo(int minSlotNo) {
        this.minSlotNo = minSlotNo;
    }

    public int getMaxSlotNo() {
        return maxSlotNo;
    }

    public void setMaxSlotNo(int maxSlotNo) {
        this.maxSlotNo = maxSlotNo;
    }

    public int getMinPortNo() {
        return minPortNo;
    }

    public void setMinPortNo(int minPortNo) {
        this.minPortNo = minPortNo;
    }

    public int getMaxPortNo() {
        return maxPortNo;
    }

    public void setMaxPortNo(int maxPortNo) {
        this.maxPortNo = maxPortNo;
    }

    public int getMinPvcNo() {
        return minPvcNo;
    }

    public void setMinPvcNo(int minPvcNo) {
        this.minPvcNo = minPvcNo;
    }

    public int getMaxPvcNo() {
        return maxPvcNo;
    }

    public void setMaxPvcNo(int maxPvcNo) {
        this.maxPvcNo = maxPvcNo;
    }

    public int getDefaultRackNo() {
        return defaultRackNo;
    }

    public void setDefaultRackNo(int defaultRackNo) {
        this.defaultRackNo = defaultRackNo;
    }

    public int getDefaultShelfNo() {
        return defaultShelfNo;
    }

    public void setDefaultShelfNo(int defaultShelfNo) {
        this.defaultShelfNo = defaultShelfNo;
    }

    public int getDefaultSlotNo() {
        return defaultSlotNo;
    }

    public void setDefaultSlotNo(int defaultSlotNo) {
        this.defaultSlotNo = defaultSlotNo;
    }

    public int getDefaultPortNo() {
        return defaultPortNo;
    }

    public void setDefaultPortNo(int defaultPortNo) {
        this.defaultPortNo = defaultPortNo;
    }

    public int getDefaultPvcNo() {
        return defaultPvcNo;
    }

    public void setDefaultPvcNo(int defaultPvcNo) {
        this.defaultPvcNo = defaultPvcNo;
    }

    /**
     * Prints one line per value, grouped by level in min, max, default order rather than field
     * order. Each line ends in a newline, and the labels are padded so the equals signs line up.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // A new object prints fifteen lines, each ending in "= -1".
        sb.append("minRackNo       = " + minRackNo + "\n");
        sb.append("maxRackNo       = " + maxRackNo + "\n");
        sb.append("defaultRackNo   = " + defaultRackNo + "\n");

        sb.append("minShelfNo      = " + minShelfNo + "\n");
        sb.append("maxShelfNo      = " + maxShelfNo + "\n");
        sb.append("defaultShelfNo  = " + defaultShelfNo + "\n");

        sb.append("minSlotNo       = " + minSlotNo + "\n");
        sb.append("maxSlotNo       = " + maxSlotNo + "\n");
        sb.append("defaultSlotNo   = " + defaultSlotNo + "\n");

        sb.append("minPortNo       = " + minPortNo + "\n");
        sb.append("maxPortNo       = " + maxPortNo + "\n");
        sb.append("defaultPortNo   = " + defaultPortNo + "\n");

        sb.append("minPvcNo        = " + minPvcNo + "\n");
        sb.append("maxPvcNo        = " + maxPvcNo + "\n");
        sb.append("defaultPvcNo    = " + defaultPvcNo + "\n");

        return sb.toString();
    }
}
