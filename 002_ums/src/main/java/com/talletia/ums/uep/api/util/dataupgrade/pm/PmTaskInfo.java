package com.talletia.ums.uep.api.util.dataupgrade.pm;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;

/**
 * PM性能子任务信息，以Serializable方式传输。
 */
public class PmTaskInfo implements Serializable {

    /**
     * 默认的无参构造函数。
     */
    public PmTaskInfo() {
    }

    /**
     * 构造函数。
     * @param taskId 任务id
     * @param taskName 任务名
     * @param node 任务绑定节点
     * @param saveNode 任务数据存储节点
     * @param parentTaskId 父任务id
     * @param createTime 创建时间
     * @param modifyTime 修改时间
     * @param creator 创建者
     * @param neGra 任务粒度
     * @param dataGra 统计粒度
     * @param fromDate 开始日期
     * @param toDate 结束日期
     * @param dateMask 指明日期开始时间每天执行的掩码
     * @param timeMask 指明每天开始时间每天执行的掩码
     */
    public PmTaskInfo(int taskId, String taskName, String node,
            String saveNode, int parentTaskId, Timestamp createTime,
            Timestamp modifyTime, String creator,String creatermnl, int neGra, int dataGra,
            Timestamp fromDate, Timestamp toDate, String dateMask,
            String timeMask, int normalStatus, int exProvideStatus, String neTypeId, 
            int taskProperty,int taskOrigin,int taskvisble,int neTaskId,
            String extra1,String extra2,String extra3) {
        // Parameters are renamed as they are stored. node goes to pNode, parentTaskId to pTaskId,
        // fromDate and toDate to beginDate and endDate, timeMask to intervalmask, exProvideStatus
        // to expStatus, taskProperty to taskType, and extra1 to extra3 to a, b and c. Getters use
        // the field names, not the parameter names.
        super();
        this.taskId = taskId;
        this.taskName = taskName;
        // Passing arguments through this constructor overwrites the field defaults. A null node,
        // saveNode, creator or mask argument replaces the "10001", "admin" or all-ones default
        // with null.
        this.pNode = node;
        this.saveNode = saveNode;
        this.pTaskId = parentTaskId;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.creator = creator;
        this.creatermnl = creatermnl;
        this.neGra = neGra;
        this.dataGra = dataGra;
        this.beginDate = fromDate;
        this.endDate = toDate;
        // The constructor has no length or content check. Its mask strings are stored as passed,
        // whether or not they match the seven- and twenty-four-character defaults.
        this.datemask = dateMask;
        this.intervalmask = timeMask;
        this.normalStatus = normalStatus;
        this.expStatus = exProvideStatus;
        this.neTypeId = neTypeId;
        this.taskType = taskProperty;
        this.taskOrigin = taskOrigin;
        this.taskVisble = taskvisble;
        this.neTaskId = neTaskId;
        this.a = extra1;
        this.b = extra2;
        // poId, mocId, havePara and neLoction are not constructor arguments. They stay null, "", 0
        // and null until their setters are called.
        this.c = extra3;
    }

    /**
     * @return Returns the beginDate.
     */
    public Timestamp getBeginDate() {
        return beginDate;
    }

    /**
     * @param beginDate The beginDate to set.
     */
    public void setBeginDate(Timestamp beginDate) {
        this.beginDate = beginDate;
    }

    /**
     * @return Returns the b.
     */
    public String getB() {
        return b;
    }

    /**
     * @param b The b to set.
     */
    public void setB(String b) {
        this.b = b;
    }

    /**
     * @return Returns the a.
     */
    public String getA() {
        return a;
    }

    /**
     * @param a The a to set.
     */
    public void setA(String a) {
        this.a = a;
    }

    /**
     * @return Returns the c.
     */
    public String getC() {
        return c;
    }

    /**
     * @param c The c to set.
     */
    public void setC(String c) {
        this.c = c;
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
     * @return 返回 dataGra
     */
    public int getDataGra() {
        return this.dataGra;
    }

    /**
     * @param _dataGra
     */
    public void setDataGra(int _dataGra) {
        this.dataGra = _dataGra;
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
     * @return Returns the endDate.
     */
    public Timestamp getEndDate() {
        return endDate;
    }

    /**
     * @param endDate The endDate to set.
     */
    public void setEndDate(Timestamp endDate) {
        this.endDate = endDate;
    }

    /**
     * @return 返回 expStatus
     */
    public int getExpStatus() {
        return this.expStatus;
    }

    /**
     * @param _expStatus
     */
    public void setExpStatus(int _expStatus) {
        this.expStatus = _expStatus;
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
     * @return Returns the modifyTime.
     */
    public Timestamp getModifyTime() {
        return modifyTime;
    }

    /**
     * @param modifyTime The modifyTime to set.
     */
    public void setModifyTime(Timestamp modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * @return 返回 neGra
     */
    public int getNeGra() {
        return this.neGra;
    }

    /**
     * @param _neGra
     */
    public void setNeGra(int _neGra) {
        this.neGra = _neGra;
    }

    /**
     * @return Returns the neTaskId.
     */
    public int getNeTaskId() {
        return neTaskId;
    }

    /**
     * @param neTaskId The neTaskId to set.
     */
    public void setNeTaskId(int neTaskId) {
        this.neTaskId = neTaskId;
    }

    /**
     * @return Returns the neTypeId.
     */
    public String getNeTypeId() {
        return neTypeId;
    }

    /**
     * @param neTypeId The neTypeId to set.
     */
    public void setNeTypeId(String neTypeId) {
        this.neTypeId = neTypeId;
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
     * @return Returns the poId.
     */
    public String[] getPoId() {
        // The array itself is returned and stored, with no copy. Changes made through either
        // reference are seen by this object as well.
        return poId;
    }

    /**
     * @param poId The poId to set.
     */
    public void setPoId(String[] poId) {
        this.poId = poId;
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
        // neLoction is a raw HashMap and its key and value types are not stated here. It is shared
        // by reference, and it must hold only serializable entries, or serializing this object
        // fails.
        return neLoction;
    }

    /**
     * @param neLoction The neLoction to set.
     */
    public void setNeLoction(HashMap neLoction) {
        this.neLoction = neLoction;
    }

    /**
     * 返回 mocId
     * @return mocId
     */
    public String getMocId() {
        return mocId;
    }

    /**
     * @param _mocId
     */
    public void setMocId(String _mocId) {
        this.mocId = _mocId;
    }

    /**
     * 返回 havePara
     * @return havePara
     */
    public int getHavePara() {
        return havePara;
    }

    /**
     * @param _havePara
     */
    public void setHavePara(int _havePara) {
        this.havePara = _havePara;
    }

    /** 任务id. */
    private int taskId = 0;

    /** 任务名称. */
    private String taskName = null;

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

    /** 创建者. */
    private String creator = "admin";
    
    /** 创建者网元名称。*/
    private String creatermnl = "";

    /** 对应粒度 */
    private int neGra;

    /** 统计粒度 */
    private int dataGra;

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

    /** 导出状态 */
    private int expStatus;

    /** 网元类型 */
    private String neTypeId;

    /** 任务类型 */
    private int taskType = 0;

    /** 任务来源 */
    private int taskOrigin = 0;

    /** 任务可视性 */
    private int taskVisble = 0;

    /** 网元任务id. */
    private int neTaskId = -1;

    /** 预留字段 */
    private String a = "";

    /** 预留字段 */
    private String b = "";

    /** 预留字段 */
    private String c = "";

    /** 任务绑定的网元moc. */
    private String mocId = "";

    /** 是否存在附加条件. */
    private int havePara = 0;

    /**
     * 指标ID列表
     */
    private String[] poId;

    /** 采集任务归属网元 .*/
    private HashMap neLoction = null;

    /**
     * Fixed serial version. Any change to the fields must be matched on both sides of the
     * transfer, because the id will not signal the mismatch.
     */
    private static final long serialVersionUID = 1L;
}
