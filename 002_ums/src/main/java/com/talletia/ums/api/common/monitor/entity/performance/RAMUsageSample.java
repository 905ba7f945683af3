package com.talletia.ums.api.common.monitor.entity.performance;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 
 *         内存使用信息
 */
public class RAMUsageSample implements EMessageObject {
    /**
     * 物理内存大小.
     */
    private long physicalMemorySize = 0;

    /**
     * 交换区内存大小 memory size of swap.
     */
    private long swapMemorySize = 0;

    /**
     * 可使用内存大小 available physical memory.
     */
    private long availableMemorySize = 0;

    /**
     * 已使用内存 used physical memory.
     */
    private long usedMemorySize = 0;

    /**
     * 物理内存已使用大小(包括系统保留大小，buffers,cached): total - free.
     */
    private long usedPhysicalMemSize = 0;

    /**
     * 物理内存剩余大小(不包括系统保留大小，buffers,cached): total - used.
     */
    private long freePhysicalMemSize = 0;

    /**
     * 设置RAMUsage的PhysicalMemorySize.
     * 
     * @param lSize
     *            RAMUsage的PhysicalMemorySize
     */
    public void setPhysicalMemorySize(long lSize) {
        // Fields start at 0, so an unset sample reports zero memory rather than failing.
        this.physicalMemorySize = lSize;
    }

    /**
     * 获取RAMUsage的PhysicalMemorySize.
     * 
     * @return RAMUsage的PhysicalMemorySize
     */
    public long getPhysicalMemorySize() {
        return physicalMemorySize;
    }

    /**
     * 设置RAMUsage的SwapMemorySize.
     * 
     * @param lSize
     *            RAMUsage的SwapMemorySize
     */
    public void setSwapMemorySize(long lSize) {
        this.swapMemorySize = lSize;
    }

    /**
     * 获取RAMUsage的SwapMemorySize.
     * 
     * @return RAMUsage的SwapMemorySize
     */
    public long getSwapMemorySize() {
        return swapMemorySize;
    }

    /**
     * 设置RAMUsage的AvailableMemorySize.
     * 
     * @param lSize
     *            RAMUsage的AvailableMemorySize
     */
    public void setAvailableMemorySize(long lSize) {
        // Stored independently; no relation with the used sizes is enforced here.
        this.availableMemorySize = lSize;
    }

    /**
     * 获取RAMUsage的AvailableMemorySize.
     * 
     * @return RAMUsage的AvailableMemorySize
     */
    public long getAvailableMemorySize() {
        return availableMemorySize;
    }

    /**
     * Takes any long; unlike the physical fields, no formula is attached to this value.
     */
    public void setUsedMemorySize(long lSize) {
        this.usedMemorySize = lSize;
    }

    public long getUsedMemorySize() {
        return usedMemorySize;
    }

    /**
     * 
     * 该方法返回值 usedPhysicalMemSize的值
     * 
     * @return 返回 usedPhysicalMemSize的值
     */
    public long getUsedPhysicalMemSize() {
        return usedPhysicalMemSize;
    }

    /**
     *
     *该方法设置usedPhysicalMemSize的值
     */
    public void setUsedPhysicalMemSize(long usedPhysicalMemSize) {
        // Per the field comment this is total minus free, so 8000 total with 1000 free gives 7000.
        this.usedPhysicalMemSize = usedPhysicalMemSize;
    }

    /**
     * 
     * 该方法返回值 freePhysicalMemSize的值
     * 
     * @return 返回 freePhysicalMemSize的值
     */
    public long getFreePhysicalMemSize() {
        return freePhysicalMemSize;
    }

    /**
     *
     *该方法设置freePhysicalMemSize的值
     */
    public void setFreePhysicalMemSize(long freePhysicalMemSize) {
        // Per the field comment this is total minus used, so 8000 total with 5000 used gives 3000.
        this.freePhysicalMemSize = freePhysicalMemSize;
    }

}
