/*
 * Holder for three memory figures, free, maximum and total, passed in at construction and read
 * back through getters; any of them may be null.
 */
package com.talletia.ums.uep.api.psl.systemmonitor;

public final class MemInfo {
    /**
     * No units are fixed here; the values are stored exactly as the caller passed them.
     */
    private Long freeMem = null;

    private Long maxMem = null;

    private Long totalMem = null;

    /**
     * 构造函数。
     * 
     * @param _freeMem
     * @param _maxMem
     * @param _totalMem
     */
    public MemInfo(Long _freeMem, Long _maxMem, Long _totalMem) {
        freeMem = _freeMem;
        maxMem = _maxMem;
        totalMem = _totalMem;
    }

    /**
     * 获得空余内存。
     * 
     * @return
     */
    public Long getFreeMemory() {
        return freeMem;
    }

    /**
     * 获得最大内存。
     * 
     * @return
     */
    public Long getMaxMemory() {
        return maxMem;
    }

    /**
     * 获得总内存。
     * 
     * @return
     */
    public Long getTotalMemory() {
        return totalMem;
    }
}
