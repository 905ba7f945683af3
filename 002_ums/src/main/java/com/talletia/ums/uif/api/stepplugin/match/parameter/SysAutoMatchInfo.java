package com.talletia.ums.uif.api.stepplugin.match.parameter;

/**
 * 系统匹配配置文件信息描述<br>
 * 每条记录：ostype 、machinetype 与 cpuennumMax、cpuennumMin、cpuclockMax、cpuclockMin、memMax、memMin相独立。<br>
 * 含义：所谓的一行，指的是信息一（ostype、machinetype）和信息二（cpuennumMax、cpuennumMin、cpuclockMax、
 * cpuclockMin、memMax、memMin）<br>
 * 取值范围 ：<br>
 * ostype（UNIX、DEVICE、WINDOWS、LINUX）, <br>
 * machinetype（字符串,通配符* ）, <br>
 * cpuennumMax & cpuennumMin(正浮点数,-1代表无穷大，-1较小值代表无穷小),<br>
 * cpuclockMax&cpuclockMin (正浮点数,-1代表无穷大，-1较小值代表无穷小),<br>
 * memMax & memMin（正浮点数,-1代表无穷大，-1较小值代表无穷小）。 <br>
 * 没有配置 ostype、machinetype信息一时，则默认所有信息都不匹配 。没有配置信息二时，则默认所有信息二都不匹配 。<br>
 * 信息一与信息二之间为且关系
 * 
 */
public class SysAutoMatchInfo {

    /**
     * 系统类型
     */
    private String ostype;
    /**
     * CPU类型
     */
    private String machinetype;
    /**
     * CPU逻辑个数最大值
     */
    private float cpuNumMax;
    /**
     * CPU逻辑个数最小值
     */
    private float cpuNumMin;
    /**
     * CPU核心个数最大值
     */
    private float cpuCoreNumMax;

    /**
     * CPU核心个数最小值
     */
    private float cpuCoreNumMin;
    /**
     * CPU频率最大值
     */
    private float cpuClockSpeedMax;
    /**
     * CPU频率最小值
     */
    private float cpuClockSpeedMin;
    /**
     * 程序可用内存最大值
     */
    private float memSizeMax;
    /**
     * 程序可用内存最小值
     */
    private float memSizeMin;

    /**
     * 构造函数，CPU核心个数取CPU逻辑个数的值
     * 
     * @param ostype
     *            操作系统类型
     * @param machinetype
     *            CPU类型（通配符*）
     * @param cpuNumMax
     *            CPU逻辑个数最大值
     * @param cpuNumMin
     *            CPU逻辑个数最小值
     * @param cpuClockSpeedMax
     *            CPU频率最大值
     * @param cpuClockSpeedMin
     *            CPU频率最小值
     * @param memSizeMax
     *            程序可用内存最大值
     * @param memSizeMin
     *            程序可用内存最小值
     */
    public SysAutoMatchInfo(final String ostype, final String machinetype, final float cpuNumMax,
            final float cpuNumMin, final float cpuClockSpeedMax, final float cpuClockSpeedMin, final float memSizeMax,
            final float memSizeMin) {
        this.ostype = ostype;
        this.machinetype = machinetype;
        this.cpuNumMax = cpuNumMax;
        this.cpuNumMin = cpuNumMin;
        // This constructor has no core count, so the core bounds copy the logical CPU bounds, for
        // example cpuNumMax 8 and cpuNumMin 2 give core bounds 8 and 2 as well. Changing a logical
        // bound later through a setter does not update the core bounds.
        this.cpuCoreNumMax = cpuNumMax;
        this.cpuCoreNumMin = cpuNumMin;
        this.cpuClockSpeedMax = cpuClockSpeedMax;
        this.cpuClockSpeedMin = cpuClockSpeedMin;
        this.memSizeMax = memSizeMax;
        this.memSizeMin = memSizeMin;
    }

    /**
     * 构造函数
     * 
     * @param ostype
     *            操作系统类型
     * @param machinetype
     *            CPU类型（通配符*）
     * @param cpuNumMax
     *            CPU逻辑个数最大值
     * @param cpuNumMin
     *            CPU逻辑个数最小值
     * @param cpuCoreNumMax
     *            CPU核心个数最大
     * @param cpuCoreNumMin
     *            CPU核心个数最小
     * @param cpuClockSpeedMax
     *            CPU频率最大值
     * @param cpuClockSpeedMin
     *            CPU频率最小值
     * @param memSizeMax
     *            程序可用内存最大值
     * @param memSizeMin
     *            程序可用内存最小值
     */
    public SysAutoMatchInfo(final String ostype, final String machinetype, final float cpuNumMax,
            final float cpuNumMin, final float cpuCoreNumMax, final float cpuCoreNumMin, final float cpuClockSpeedMax,
            final float cpuClockSpeedMin, final float memSizeMax, final float memSizeMin) {
        this.ostype = ostype;
        this.machinetype = machinetype;
        this.cpuNumMax = cpuNumMax;
        this.cpuNumMin = cpuNumMin;
        // Here the core bounds are independent of the logical bounds and are not checked against
        // them.
        this.cpuCoreNumMax = cpuCoreNumMax;
        this.cpuCoreNumMin = cpuCoreNumMin;
        this.cpuClockSpeedMax = cpuClockSpeedMax;
        this.cpuClockSpeedMin = cpuClockSpeedMin;
        this.memSizeMax = memSizeMax;
        this.memSizeMin = memSizeMin;
    }

    /**
     * @return 返回系统类型 ：UNIX、DEVICE、WINDOWS、LINUX
     */
    public String getOsType() {
        // Returned exactly as given; no check limits it to the listed system types, and it may be
        // null.
        return ostype;
    }

    /**
     * @param ostype
     *            设置系统类型 ：UNIX、DEVICE、WINDOWS、LINUX
     */
    public void setOsType(final String ostype) {
        this.ostype = ostype;
    }

    /**
     * @return 返回 CPU类型（通配符*）
     */
    public String getMachineType() {
        // May contain the wildcard star; this class does no matching itself.
        return machinetype;
    }

    /**
     * @param machinetype
     *            设置CPU类型（通配符*）
     */
    public void setMachineType(final String machinetype) {
        this.machinetype = machinetype;
    }

    /**
     * @return 返回 CPU逻辑个数最大值
     */
    public float getCpuNumMax() {
        return cpuNumMax;
    }

    /**
     * @param cpuNumMax
     *            设置CPU逻辑个数最大值
     */
    public void setCpuNumMax(final float cpuNumMax) {
        this.cpuNumMax = cpuNumMax;
    }

    /**
     * @return 返回 CPU逻辑个数最小值
     */
    public float getCpuNumMin() {
        return cpuNumMin;
    }

    /**
     * @param cpuNumMin
     *            设置CPU逻辑个数最小值
     */
    public void setCpuNumMin(final float cpuNumMin) {
        this.cpuNumMin = cpuNumMin;
    }

    /**
     * @return 返回 CPU频率最大值
     */
    public float getCpuClockSpeedMax() {
        return cpuClockSpeedMax;
    }

    /**
     * @param cpuClockSpeedMax
     *            设置CPU频率最大值
     */
    public void setcpuClockSpeedMax(final float cpuClockSpeedMax) {
        // The lower case c in the name differs from the getter, so bean style lookup by property
        // name will not pair this setter with getCpuClockSpeedMax.
        this.cpuClockSpeedMax = cpuClockSpeedMax;
    }

    /**
     * @return 返回 CPU频率最小值
     */
    public float getCpuClockSpeedMin() {
        return cpuClockSpeedMin;
    }

    /**
     * @param cpuClockSpeedMin
     *            设置CPU频率最小值
     */
    public void setcpuClockSpeedMin(final int cpuClockSpeedMin) {
        // Takes an int, unlike the float getter and field, so a fractional minimum such as 1.5
        // cannot be set through here and whole values are widened to float.
        this.cpuClockSpeedMin = cpuClockSpeedMin;
    }

    /**
     * @return 返回 程序可用内存最大值
     */
    public float getMemSizeMax() {
        return memSizeMax;
    }

    /**
     * @param memSizeMax
     *            设置程序可用内存最大值
     */
    public void setMemSizeMax(final float memSizeMax) {
        this.memSizeMax = memSizeMax;
    }

    /**
     * @return 返回 程序可用内存最小值
     */
    public float getMemSizeMin() {
        return memSizeMin;
    }

    /**
     * @param memSizeMin
     *            设置程序可用内存最小值
     */
    public void setMemSizeMin(final float memSizeMin) {
        this.memSizeMin = memSizeMin;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Null system and CPU types are left out instead of printed as null. The core bounds are
        // never printed, so two records that differ only in core bounds print the same.
        final StringBuffer temp = new StringBuffer();
        if (ostype != null) {
            temp.append("ostype:").append(ostype).append(", ");
        }
        if (machinetype != null) {
            temp.append("machinetype:").append(machinetype).append(", ");
        }
        temp.append("cpuNumMax:").append(cpuNumMax).append(", ");
        temp.append("cpuNumMin:").append(cpuNumMin).append(", ");
        temp.append("cpuClockSpeedMax:").append(cpuClockSpeedMax).append(", ");
        temp.append("cpuClockSpeedMin:").append(cpuClockSpeedMin).append(", ");
        temp.append("memSizeMax:").append(memSizeMax).append(", ");
        // No trailing separator after the last field.
        temp.append("memSizeMin:").append(memSizeMin);
        return temp.toString();
    }

    /**
     * @return the cpuCoreNumMax
     */
    public float getCpuCoreNumMax() {
        return cpuCoreNumMax;
    }

    /**
     * @param cpuCoreNumMax
     *            the cpuCoreNumMax to set
     */
    public void setCpuCoreNumMax(final float cpuCoreNumMax) {
        this.cpuCoreNumMax = cpuCoreNumMax;
    }

    /**
     * @return the cpuCoreNumMin
     */
    public float getCpuCoreNumMin() {
        return cpuCoreNumMin;
    }

    /**
     * @param cpuCoreNumMin
     *            the cpuCoreNumMin to set
     */
    public void setCpuCoreNumMin(final float cpuCoreNumMin) {
        this.cpuCoreNumMin = cpuCoreNumMin;
    }

}
