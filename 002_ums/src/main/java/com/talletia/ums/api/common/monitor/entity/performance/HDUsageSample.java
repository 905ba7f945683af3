/*
 * Records one disk sample: a descriptor, a mount point, a total size and a used size. Each field
 * is set and read back as given, with no checks and no derived values.
 */
package com.talletia.ums.api.common.monitor.entity.performance;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 
 *         硬盘使用信息,单位K
 */
public class HDUsageSample implements EMessageObject {
    /**
     * 硬盘描述符，如"/"
     */
    private String diskDescriptor = "";

    /**
     * 磁盘总大小
     */
    private long diskSize = 0;

    /**
     * 硬盘已使用大小
     */
    private long usedSize = 0;

    /**
     * 硬盘挂载点
     */
    private String hangDes = "";

    /**
     * 获取HDUsageSample的hangDes.
     * 
     * @return HDUsageSample的hangDes
     */
    public String getHangDes() {
        return hangDes;
    }

    /**
     * 设置HDUsageSample的hangDes.
     * 
     * @param strHang
     *            HDUsageSample的hangDes
     */
    public void setHangDes(String strHang) {
        // A null argument replaces the "" default and is returned unchanged by getHangDes.
        this.hangDes = strHang;
    }

    /**
     * 获取HDUsageSample的diskDescriptor.
     * 
     * @return HDUsageSample的diskDescriptor
     */
    public String getDiskDescriptor() {
        return diskDescriptor;
    }

    /**
     * 设置HDUsageSample的diskDescriptor.
     * 
     * @param strDes
     *            HDUsageSample的diskDescriptor
     */
    public void setDiskDescriptor(String strDes) {
        // A null argument replaces the "" default and is returned unchanged by getDiskDescriptor.
        this.diskDescriptor = strDes;
    }

    /**
     * 获取HDUsageSample的diskSize.
     * 
     * @return HDUsageSample的diskSize
     */
    public long getDiskSize() {
        return diskSize;
    }

    /**
     * 设置HDUsageSample的diskSize.
     * 
     * @param lSize
     *            HDUsageSample的diskSize
     */
    public void setDiskSize(long lSize) {
        // No relation to usedSize is enforced. Free space, if needed, is diskSize minus usedSize,
        // computed by the caller; for example, 1000 and 250 leave 750.
        this.diskSize = lSize;
    }

    /**
     * 获取HDUsageSample的usedSize.
     * 
     * @return HDUsageSample的usedSize
     */
    public long getUsedSize() {
        return usedSize;
    }

    /**
     * 设置HDUsageSample的usedSize.
     * 
     * @param lSize
     *            HDUsageSample的usedSize
     */
    public void setUsedSize(long lSize) {
        // A usedSize larger than diskSize, or a negative one, is stored as it is.
        this.usedSize = lSize;
    }
}
