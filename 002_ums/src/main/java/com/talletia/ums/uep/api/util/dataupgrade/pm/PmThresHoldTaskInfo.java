package com.talletia.ums.uep.api.util.dataupgrade.pm;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;

/**
 * PM任务门限信息，主要内容包括： 
 * 
 * <ol>
 *       <li> 门限子任务信息</li>
 *       <li> 关联有PmThresholdIndexInfo的数组</li>
 * </ol>
 * 该类以Serializable方式传输。
 */
public class PmThresHoldTaskInfo implements Serializable {

    /**
     * 默认的无参构造函数。
     */
    public PmThresHoldTaskInfo() {
    }

    /**
     * 构造函数。
     * <ol>
     * 包括：
     *    <li>门限子任务id</li>
     *    <li>门限子任务名</li>
     *    <li>门限子任务绑定的node</li>
     *    <li>门限子任务存储的node</li>
     *    <li>父任务id</li>
     *    <li>创建时间</li>
     *    <li>修改时间</li>
     *    <li>门限任务创建者</li>
     *    <li>创建者网元名称</li>
     *    <li>门限统计粒度</li>
     *    <li>任务开始日期</li>
     *    <li>任务结束日期</li>
     *    <li>任务开始时间每天执行的掩码</li>
     *    <li>任务执行间隔时间，时间片检测的掩码</li>
     *    <li>正常可用状态</li>
     *    <li>任务类型</li>
     *    <li>任务来源</li>
     *    <li>任务可视性</li>
     *    <li>任务对应的性能任务id</li>
     * </ol>       
     */
    public PmThresHoldTaskInfo(int taskId, String taskName, String node,
            String saveNode, int parentTaskId, Timestamp createTime,
            Timestamp modifyTime, String creator,String creatermnl, int statisgra,
            int meayaskid, Timestamp beginDate, Timestamp endDate,
            String dateMask, String timeMask, int thresholdStatus,
            int taskProperty,int taskOrigin,int taskvisble,
            int measuretaskid) {
        // The meayaskid argument is accepted but never stored. The value in meaTaskId comes from
        // the last argument, measuretaskid. Callers must put the measurement task id in that final
        // position.
        super();
        this.taskId = taskId;
        this.taskName = taskName;
        this.pNode = node;
        this.saveNode = saveNode;
        this.pTaskId = parentTaskId;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.creator = creator;
        this.creatermnl = creatermnl;
        // statisgra is stored as statisGra. This class has no neGra or dataGra, unlike PmTaskInfo.
        this.statisGra = statisgra;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.datemask = dateMask;
        this.intervalmask = timeMask;
        // thresholdStatus goes to normalStatus and taskProperty goes to taskType. neTypeId,
        // indexs, mocId, havePara and neLoction are not set here.
        this.normalStatus = thresholdStatus;
        this.taskType = taskProperty;
        this.taskOrigin = taskOrigin;
        this.taskVisble = taskvisble;
        // Constructor arguments replace the defaults for node, saveNode, creator and the two
        // masks. A null argument leaves null in the field.
        this.meaTaskId = measuretaskid;

    }

    /**
     * @return 返回 beginDate
     */
    public Timestamp getBeginDate() {
        return this.beginDate;
    }

    /**
     * @param _beginDate
     */
    public void setBeginDate(Timestamp _beginDate) {
        this.beginDate = _beginDate;
    }

    /**
     * @return Returns the creatermnl.
     */
    public String getCreatermnl() {
        return creatermnl;
    }

    /**
     * @param creatermnl The creatermnl to set.
     */
    public void setCreatermnl(String creatermnl) {
        this.creatermnl = creatermnl;
    }

    /**
     * @return 返回 createTime
     */
    public Timestamp getCreateTime() {
        return this.createTime;
    }

    /**
     * @param _createTime
     */
    public void setCreateTime(Timestamp _createTime) {
        this.createTime = _createTime;
    }

    /**
     * @return 返回 creator
     */
    public String getCreator() {
        return this.creator;
    }

    /**
     * @param _creator
     */
    public void setCreator(String _creator) {
        this.creator = _creator;
    }

    /**
     * @return 返回 datemask
     */
    public String getDatemask() {
        return this.datemask;
    }

    /**
     * @param _datemask
     */
    public void setDatemask(String _datemask) {
        this.datemask = _datemask;
    }

    /**
     * @return 返回 endDate
     */
    public Timestamp getEndDate() {
        return this.endDate;
    }

    /**
     * @param _endDate
     */
    public void setEndDate(Timestamp _endDate) {
        this.endDate = _endDate;
    }

    /**
     * @return 返回 intervalmask
     */
    public String getIntervalmask() {
        return this.intervalmask;
    }

    /**
     * @param _intervalmask
     */
    public void setIntervalmask(String _intervalmask) {
        this.intervalmask = _intervalmask;
    }

    /**
     * @return 返回 modifyTime
     */
    public Timestamp getModifyTime() {
        return this.modifyTime;
    }

    /**
     * @param _modifyTime
     */
    public void setModifyTime(Timestamp _modifyTime) {
        this.modifyTime = _modifyTime;
    }

    /**
     * @return 返回 neTypeId
     */
    public String getNeTypeId() {
        return this.neTypeId;
    }

    /**
     * @param _neTypeId
     */
    public void setNeTypeId(String _neTypeId) {
        this.neTypeId = _neTypeId;
    }

    /**
     * @return 返回 normalStatus
     */
    public int getNormalStatus() {
        return this.normalStatus;
    }

    /**
     * @param _normalStatus
     */
    public void setNormalStatus(int _normalStatus) {
        this.normalStatus = _normalStatus;
    }

    /**
     * @return Returns the pNode.
     */
    public String getPNode() {
        return pNode;
    }

    /**
     * @param node The pNode to set.
     */
    public void setPNode(String node) {
        pNode = node;
    }

    /**
     * @return Returns the pTaskId.
     */
    public int getPTaskId() {
        return pTaskId;
    }

    /**
     * @param taskId The pTaskId to set.
     */
    public void setPTaskId(int taskId) {
        pTaskId = taskId;
    }

    /**
     * @return Returns the saveNode.
     */
    public String getSaveNode() {
        return saveNode;
    }

    /**
     * @param saveNode The saveNode to set.
     */
    public void setSaveNode(String saveNode) {
        this.saveNode = saveNode;
    }

    /**
     * @return Returns the taskId.
     */
    public int getTaskId() {
        return taskId;
    }

    /**
     * @param taskId The taskId to set.
     */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * @return Returns the taskName.
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * @param taskName The taskName to set.
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * @return 返回 taskOrigin
     */
    public int getTaskOrigin() {
        return this.taskOrigin;
    }

    /**
     * @param _taskOrigin
     */
    public void setTaskOrigin(int _taskOrigin) {
        this.taskOrigin = _taskOrigin;
    }

    /**
     * @return 返回 taskType
     */
    public int getTaskType() {
        return this.taskType;
    }

    /**
     * @param _taskType
     */
    public void setTaskType(int _taskType) {
        this.taskType = _taskType;
    }

    /**
     * @return 返回 taskVisble
     */
    public int getTaskVisble() {
        return this.taskVisble;
    }

    /**
     * @param _taskVisble
     */
    public void setTaskVisble(int _taskVisble) {
        this.taskVisble = _taskVisble;
    }

    /**
     * @return Returns the neLoction.
     */
    public HashMap getNeLoction() {
        return neLoction;
    }

    /**
     * @param neLoction The neLoction to set.
     */
    public void setNeLoction(HashMap neLoction) {
        this.neLoction = neLoction;
    }

    /**
     * @return Returns the mocId.
     */
    public String getMocId() {
        return mocId;
    }

    /**
     * @param mocId The mocId to set.
     */
    public void setMocId(String mocId) {
        this.mocId = mocId;
    }

    /**
     * @return Returns the havePara.
     */
    public int getHavePara() {
        return havePara;
    }

    /**
     * @param havePara The havePara to set.
     */
    public void setHavePara(int havePara) {
        this.havePara = havePara;
    }

    /**
     * @return Returns the indexs.
     */
    public PmThresholdIndexInfo[] getIndexs() {
        // The array is returned and stored by reference. It is null until setIndexs is called, so
        // readers must handle a null array.
        return indexs;
    }

    /**
     * @param indexs The indexs to set.
     */
    public void setIndexs(PmThresholdIndexInfo[] indexs) {
        this.indexs = indexs;
    }

    /**
     * @return 返回 meaTaskId
     */
    public int getMeaTaskId() {
        return meaTaskId;
    }

    /**
     * @param _meaTaskId
     */
    public void setMeaTaskId(int _meaTaskId) {
        this.meaTaskId = _meaTaskId;
    }

    /**
     * @return 返回 statisGra
     */
    public int getStatisGra() {
        return statisGra;
    }

    /**
     * @param _statisGra
     */
    public void setStatisGra(int _statisGra) {
        this.statisGra = _statisGra;
    }

    /** 门限任务id. */
    private int taskId = 0;

    /** 门限任务名称. */
    private String taskName = "";

    /** 对应的性能任务id. */
    private int meaTaskId = -1;

    /** 任务绑定的node. */
    private String pNode = "10001";

    /** 任务数据存储的node */
    private String saveNode = "10001";

    /** 父任务id. */
    private int pTaskId = 0;

    /** 任务创建时间. */
    private Timestamp createTime = null;

    /** 任务修改时间. */
    private Timestamp modifyTime = null;

    /** 任务创建者. */
    private String creator = "admin";

    /** 创建者网元名称。*/
    private String creatermnl = "";
    
    /** 统计粒度 */
    private int statisGra;

    /** 开始日期 */
    private Timestamp beginDate;

    /** 结束日期 */
    private Timestamp endDate;

    /** 指明日期开始时间每天执行的掩码 */
    private String datemask = "1111111";

    /** 指明每天开始时间每天执行的掩码 */
    private String intervalmask = "111111111111111111111111";

    /** 状态 */
    private int normalStatus;

    /**网元类型*/
    private String neTypeId;

    /**任务类型*/
    private int taskType = 0;

    /** 任务来源 */
    private int taskOrigin = 0;

    /**任务可视性*/
    private int taskVisble = 0;

    /**门限指标信息数组*/
    private PmThresholdIndexInfo[] indexs = null;

    /** 任务绑定的网元moc. */
    private String mocId = null;

    /** 是否存在附加条件. */
    private int havePara = 0;

    /** 采集任务归属网元 .*/
    private HashMap neLoction = null;

    /**
     * Fixed serial version, so both ends must share this exact field layout.
     */
    private static final long serialVersionUID = 1L;
}
