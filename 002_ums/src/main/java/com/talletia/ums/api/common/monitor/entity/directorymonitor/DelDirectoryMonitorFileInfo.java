/*
 * Carries a task ID and an array of monitored-directory files to delete, both null until set.
 */
package com.talletia.ums.api.common.monitor.entity.directorymonitor;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class DelDirectoryMonitorFileInfo implements EMessageObject {
    /**
     * 任务ID
     */
    private String taskId = null;

    /**
     * 需要删除的目录监控的文件
     */
    private String[] delFiles = null;

    public void setTaskId(String strId) {
        this.taskId = strId;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show through getDelFiles.
     */
    public void setDelFiles(String[] files) {
        this.delFiles = files;
    }

    public String[] getDelFiles() {
        return delFiles;
    }
}
