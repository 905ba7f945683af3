/*
 * Plain bean that the bus fills from one system log command. It has ten fields, each with a getter
 * and a setter named after a parameter of the command, and SysLogReceiver prints five of them.
 */
package com.talletia.ums.console.mainconsole.log;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.util.Date;

/**
 * What SysLogReceiver reads a system log record (command 10007634) into: the parameters of the
 * console's definition, each set through its setter.
 */
public class SysLogRecord implements EMessageObject {

    /**
     * Fixed version id, so the serialized form does not depend on a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Fields never set by a setter keep their defaults: 0 for the rank, operation type and relate
     * id, null for the rest.
     */
    private int logRank;
    private String logSource;
    private String taskName;
    private String detail;
    private String hostName;
    private Date logStartDate;
    private Date logEndDate;
    private int operationType;
    private long relateId;
    private String[] reserve;

    public int getLogRank() { return logRank; }
    public void setLogRank(int logRank) { this.logRank = logRank; }
    public String getLogSource() { return logSource; }
    public void setLogSource(String logSource) { this.logSource = logSource; }
    public String getTaskName() { return taskName; }
    public void setTaskName(String taskName) { this.taskName = taskName; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }
    public String getHostName() { return hostName; }
    public void setHostName(String hostName) { this.hostName = hostName; }
    public Date getLogStartDate() { return logStartDate; }
    public void setLogStartDate(Date logStartDate) { this.logStartDate = logStartDate; }
    public Date getLogEndDate() { return logEndDate; }
    public void setLogEndDate(Date logEndDate) { this.logEndDate = logEndDate; }
    public int getOperationType() { return operationType; }
    public void setOperationType(int operationType) { this.operationType = operationType; }
    public long getRelateId() { return relateId; }
    public void setRelateId(long relateId) { this.relateId = relateId; }
    public String[] getReserve() { return reserve; }
    public void setReserve(String[] reserve) { this.reserve = reserve; }
}
