/*
 * Holds one host's OS type, CPU type, CPU clock speeds, logical CPU count, core count and memory
 * size, and is passed to IAutoMatch.execute along with the SysAutoMatchInfo ranges. The two
 * constructors differ only in the core count: the five-argument form copies cpuNum into
 * cpuCoreNum. Every field can be changed through its setter. toString builds a comma-separated
 * summary that leaves out a null OS type or CPU type.
 */
package com.talletia.ums.uif.api.stepplugin.match.parameter;

import java.util.Set;

/**
 * 系统环境信息描述<br>
 * 
 */
public class SystemInfo {

    /**
     * 系统类型
     */
    private String ostype;
    /**
     * CPU类型
     */
    private String machinetype;
    /**
     * CPU频率值集合
     */
    private Set<String> cpuClockSpeedSet;
    /**
     * CPU逻辑个数
     */
    private float cpuNum;
    /**
     * CPU核心个数
     */
    private float cpuCoreNum;
    /**
     * 内存大小
     */
    private float memSize;

    /**
     * 构造函数，CPU核心个数取CPU逻辑个数的值
     * 
     * @param ostype
     *            系统类型
     * @param machinetype
     *            CPU类型
     * @param cpuNum
     *            CPU逻辑个数
     * @param cpuClockSpeedSet
     *            CPU频率值集合
     * @param memSize
     *            内存大小
     */
    public SystemInfo(final String ostype, final String machinetype, final float cpuNum,
            final Set<String> cpuClockSpeedSet, final float memSize) {
        this.ostype = ostype;
        this.machinetype = machinetype;
        this.cpuClockSpeedSet = cpuClockSpeedSet;
        this.cpuNum = cpuNum;
        // The core count defaults to the logical count, so cpuNum 8 gives cpuCoreNum 8. A later
        // setCpuNum call does not change cpuCoreNum.
        this.cpuCoreNum = cpuNum;
        this.memSize = memSize;
    }

    /**
     * 构造函数
     * 
     * @param ostype
     *            系统类型
     * @param machinetype
     *            CPU类型
     * @param cpuNum
     *            CPU逻辑个数
     * @param cpuCoreNum
     *            CPU核心个数
     * @param cpuClockSpeedSet
     *            CPU频率值集合
     * @param memSize
     *            内存大小
     */
    public SystemInfo(final String ostype, final String machinetype, final float cpuNum, final float cpuCoreNum,
            final Set<String> cpuClockSpeedSet, final float memSize) {
        this.ostype = ostype;
        this.machinetype = machinetype;
        this.cpuClockSpeedSet = cpuClockSpeedSet;
        this.cpuNum = cpuNum;
        this.cpuCoreNum = cpuCoreNum;
        this.memSize = memSize;
    }

    /**
     * @return 返回系统类型
     */
    public String getOsType() {
        return ostype;
    }

    /**
     * @param ostype
     *            设置系统类型
     */
    public void setOsType(final String ostype) {
        this.ostype = ostype;
    }

    /**
     * @return 返回CPU类型
     */
    public String getMachineType() {
        return machinetype;
    }

    /**
     * @param machinetype
     *            设置CPU类型
     */
    public void setMachineType(final String machinetype) {
        this.machinetype = machinetype;
    }

    /**
     * @return 返回CPU逻辑个数
     */
    public float getCpuNum() {
        return cpuNum;
    }

    /**
     * @param cupNum
     *            设置CPU逻辑个数
     */
    public void setCpuNum(final float cupNum) {
        // Only cpuNum changes here; cpuCoreNum keeps the value from the constructor or from
        // setCpuCoreNum.
        this.cpuNum = cupNum;
    }

    /**
     * @return 返回CPU频率值集合。cpuClockSpeedSet：如果CPU个数为两个，频率分别为1.5M和2.0M，则cpuClockSpeedSet存有1.5M和2.0M。
     */
    public Set<String> getCpuClockSpeedSet() {
        // The constructors and the setter store the caller's set reference, and this getter
        // returns that same reference, so a change made through either side shows up in both.
        return cpuClockSpeedSet;
    }

    /**
     * @param cpuClockSpeedSet
     *            设置CPU频率值集合
     */
    public void setCpuClockSpeedSet(final Set<String> cpuClockSpeedSet) {
        this.cpuClockSpeedSet = cpuClockSpeedSet;
    }

    /**
     * @return 返回内存大小
     */
    public float getMemSize() {
        return memSize;
    }

    /**
     * @param memSize
     *            设置内存大小
     */
    public void setMemSize(final float memSize) {
        this.memSize = memSize;
    }

    /**
     * @return 返回信息描述
     */
    @Override
    public String toString() {
        final StringBuffer temp = new StringBuffer();
        // A null ostype or machinetype drops its whole entry. The float fields always appear,
        // printed in float form such as 4.0.
        if (ostype != null) {
            temp.append("ostype:").append(ostype).append(", ");
        }
        if (machinetype != null) {
            temp.append("machinetype:").append(machinetype).append(", ");
        }
        temp.append("cpuNum:").append(cpuNum).append(", ");
        temp.append("cpuCoreNum:").append(cpuCoreNum).append(", ");
        // A null set prints as the text null; any other set prints through its own toString.
        temp.append("cpuClockSpeedSet:").append(cpuClockSpeedSet).append(", ");
        // The output ends with a comma and a space after the memSize entry.
        temp.append("memSize:").append(memSize).append(", ");
        return temp.toString();
    }

    /**
     * @return the cpuCoreNum
     */
    public float getCpuCoreNum() {
        // Equals cpuNum unless the six-argument constructor or setCpuCoreNum gave it a separate
        // value.
        return cpuCoreNum;
    }

    /**
     * @param cpuCoreNum
     *            the cpuCoreNum to set
     */
    public void setCpuCoreNum(final float cpuCoreNum) {
        this.cpuCoreNum = cpuCoreNum;
    }

}
