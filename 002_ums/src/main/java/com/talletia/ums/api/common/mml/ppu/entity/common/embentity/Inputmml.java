/*
 * Carries the parameters of one MML command request as a mutable bean. These cover the command
 * text and element type, the caller's session, user, address and permitted areas, flags for
 * dangerous-command checking and confirmation, and asynchronous-execution markers. It also holds
 * target identifiers and time zone data. Apart from accessors and toString there is no logic: each
 * setter stores its argument as given, with no validation, trimming or copying. Callers fill in
 * only the fields a request needs, and readers must cope with the initial values of the rest.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common.embentity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * <p>Title: Inputmml</p>
 * <p>Description: MML输入参数实体类</p>
 */
public class Inputmml implements EMessageObject
{
    /**
     * If instances go through Java serialization, this constant is compared when they are read
     * back, so changing it stops previously serialized Inputmml data from loading.
     */
    private static final long serialVersionUID = 2732976198397701184L;

    private String mml;         //MML命令
    private long netypeid;      //网元类型

    /**
     * Defaults to 0, which is none of the client codes listed on setClientType, so a request whose
     * sender never sets it carries a code outside that list.
     */
    private int clientType = 0;          // 如果是32-APP请求，如是5-EMS请求，如是6-RT请求
    private long sessionid;     //当前命令的SessionID
    private String username;    //当前用户名
    private String reserve;     //保留字,xml格式
    /**
     * Kept as the raw comma-separated text; nothing here splits or checks it, so the null default
     * and an empty string reach readers as two different values.
     */
    private String areaids = null;  // 传入的可操作分区信息，格式："1,2,3,4"
    private boolean isCheckDangerousCommand = false;    //是否检查危险命令
    private boolean isDangerCmdConfirm = false;         //是否是确认的危险命令
    /**
     * Stays -1 until setDangerCmdKey is called, which separates a request with no confirmation key
     * from one carrying a key for a confirmed dangerous command.
     */
    private int dangerCmdKey = -1;                      //危险命令Key.
    
    /**
     * Reads 0 until setCommandCode runs; its accessors call it the command EID.
     */
    private int commandCode = 0;
    
    private String moi = null;               //MOI信息，大网元
    private String operationCode = null;     //标准命令的operationcode 
    private boolean isAsynCmd = false;  //是否是异步命令
    /**
     * Has no initializer, so as a long field it reads 0 until setClientSessionID is called.
     */
    private long clientSessionID; //同步转异步时的命令sesssion(为子SessionID)
    /**
     * Holds the array reference itself; neither setAttributes nor getAttributes copies it, so a
     * change one holder makes to the elements is seen by every other holder.
     */
    private String[] attributes = null; // MML命令参数属性
    private String ipAddress = null;//用户登录机器的IP地址
    private boolean isAsynCmdOnBack = false;  //是否是后台异步命令（如SFTP下载）
    private String ommTopoId = null; //命令对应的网管拓扑id
    private long logId = 0; //客户端记录日志 log id的编号
    private int iExtendClientType=0;//用户从哪里下发，0-默认网管，1-EMS陷阱转发配置，2-EMS升级软件。
    
    private String emsneid = null;//emsneid
    private String ommid =null;//ommid
    
    /**
     * Starts at 0, so a request that never calls setCmdInterfaceType falls under the
     * standard-command code listed here and on its setter.
     */
    private int cmdInterfaceType = 0; //0-标准命令、1-私有MML命令
    
    private int random = 0; //命令随机数编号
    
    private String emsid = null; //emsid 
    
    private String ommPrivatePara = null; //网元由命令构造包时所需要但网管侧没有的信息
    
    /**
     * This offset and dstOffset start at -1 rather than 0, which lets a reader tell an offset that
     * was never set from an explicit zero offset.
     */
    private int timezoneOffset = -1;  //调用命令所在的时区偏移量
    
    private int dstOffset = -1;  //夏时令偏移值， 单位：毫秒
    
    /**
     * Stays -1 until setTimeout is called, keeping an unset timeout apart from any positive
     * millisecond value.
     */
    private int timeout = -1; //命令超时时间，单位毫秒
    
    /**
     * This field and timezoneFormat have no initializer, so they are null until their setters run.
     */
    private String timezoneID;  //时区ID
    
    private String timezoneFormat;  //时区格式（短格式，如GMT+8,长格式，如Z中国标准时间）
    
    public void setIExtendClientType(int type){
        iExtendClientType = type;
    }
    
    public int getIExtendClientType(){
        return iExtendClientType;
    }
    //------------------------------------操作码
    /**获取操作码
     * @return 返回 operationCode。
     */
    public String getOperationCode() {
        return operationCode;
    }
    /**设置操作码
     * @param operationCode 要设置的 operationCode。
     */
    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }
    //------------------------------------MOI
    public String getMoi() {
        return moi;
    }
    /**
     * @param sMoi
     *            要设置的 moi。
     */
    public void setMoi(String sMoi) {
        this.moi = sMoi;
    }
    
    /** 获取命令EID
     * @return 返回 commandCode。
     */
    public int getCommandCode() {
        return commandCode;
    }
    /** 设置命令EID
     * @param iCommandCode 要设置的 commandCode。
     */
    public void setCommandCode(int iCommandCode) {
        this.commandCode = iCommandCode;
    }
    /**
     * 是否是危险命令的后续操作
     * @return
     */
    public boolean getIsDangerCmdConfirm() {
        return isDangerCmdConfirm;
    }
    /**
     * 设置为确认的危险命令。
     * @param isDangerCmdConfirm
     */
    public void setIsDangerCmdConfirm(boolean isDangerCmdConfirm) {
        this.isDangerCmdConfirm = isDangerCmdConfirm;
    }
    /**
     * 如果是确认的危险命令，则有此值。
     * @return
     */
    public int getDangerCmdKey() {
        return dangerCmdKey;
    }
    /**
     * 设置确认的危险命令的Key值。
     * @param dangerCmdKey
     */
    public void setDangerCmdKey(int dangerCmdKey) {
        this.dangerCmdKey = dangerCmdKey;
    }
    public long getNetypeid() {
        return netypeid;
    }
    public void setNetypeid(long netypeid) {
        this.netypeid = netypeid;
    }
    public String getMml() {
        return mml;
    }
    public void setMml(String mml) {
        this.mml = mml;
    }
    public long getSessionid() {
        return sessionid;
    }
    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    /**
     * 获取可操作分区ID。
     * 
     * @return
     */
    public String getAreaids()
    {
        return areaids;
    }

    /**
     * 设置可操作分区ID。
     * 
     * @param areaids
     */
    public void setAreaids(String areaids)
    {
        this.areaids = areaids;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSessionid(long sessionid) {
        this.sessionid = sessionid;
    }

    /**
     * The flag starts false, so dangerous-command checking stays off for a request unless a caller
     * switches it on here.
     */
    public void setIsCheckDangerousCommand(boolean ischeck) {
        this.isCheckDangerousCommand = ischeck;
    }

    public boolean getIsCheckDangerousCommand() {
        return this.isCheckDangerousCommand;
    }
    /**
     * 客户端类型，１:EL,2-CL,3-OML,4-UIP-EMS,5-EMS,6-RT-EMS, 32-APP等
     * @param type
     */
    public void setClientType(int type) {
        this.clientType = type;
    }
    /**
     * 客户端类型，１:EL,2-CL,3-OML,4-UIP-EMS,5-EMS,6-RT-EMS, 32-APP等
     * @return
     */
    public int getClientType() {
        return this.clientType;
    }
    /**
     * Logs only the session, element type and command text. For example, sessionid 7, netypeid 3
     * and mml "LST X" give SESSION[7]-NETYPEID[3]-MML[LST X]. A null mml prints as null, and user,
     * address and all the other fields never appear.
     */
    public String toString(){
        return "SESSION[" + this.sessionid + "]-NETYPEID[" + this.netypeid + "]-MML[" + this.mml + "]";
    }
    
    /**
     * 获取是否是异步命令的标志
     * @return
     */
    public boolean getIsAsynCmd(){
        return isAsynCmd;
    }
    
    /**
     * 设置是否是异步方式执行的命令
     * @param isAsynCmd
     */
    public void setIsAsynCmd(boolean isAsynCmd){
        this.isAsynCmd = isAsynCmd;
    }
    
    /**
     * 获取客户端sessionid
     * @return  当有同步转异步命令时，Outputmml命令中将有表示上报异步命令。
     */
    public long getClientSessionID(){
        return clientSessionID;
    }
    
    /**
     * 设置下一步操作的客户端sessionid
     * @param clientSessionID
     */
    public void setClientSessionID(long clientSessionID){
        this.clientSessionID = clientSessionID;
    }
    
    /**
     * 获取MML命令参数
     * @return MML命令参数属性列表
     */
    public  String[] getAttributes(){
        return this.attributes;
    }
    
    
    /**
     * 设置MML命令参数
     * @param attributes
     */
    public void setAttributes(String[] attributes){
        this.attributes = attributes;
    }
    
    /**
     * 获取命令下发用户登录机的IP地址
     * @return
     */
    public String getIpAddress(){
        return this.ipAddress;
    }
    /**
     * 设置用户登录的机器的IP地址
     * @param ipAddress
     */
    public void setIpAddress(String ipAddress){
        this.ipAddress = ipAddress;
    }
    /**
     * 获取是否是后台异步命令
     * @return
     */
    public boolean getIsAsynCmdOnBack(){
        return this.isAsynCmdOnBack;
    }
    
    /**
     * 设置是否是后台异步命令
     * @param isAsynCmdOnBack
     */
    public void setIsAsynCmdOnBack(boolean isAsynCmdOnBack){
        this.isAsynCmdOnBack = isAsynCmdOnBack;
    }
    
    /**
     * 获取命令下发命令日志的id
     * @return
     */
    public long getLogId() {
        return logId;
    }
    /**
     * 设置命令下发日志的logid
     * @param logId
     */
    public void setLogId(long logId) {
        this.logId = logId;
    }
    /**获取tip和emsid层
     * 格式为ommIp/topoId/emsId
     * @return 返回 ommTopoId。
     */
    public String getOmmTopoId() {
        // Returns the string exactly as stored; the ommIp/topoId/emsId layout in the comment is
        // neither checked nor parsed here.
        return ommTopoId;
    }
    /** 设置tip和emsid层格式ommIp/topoId/emsId
     * @param ommTopoId 要设置的 ommTopoId。
     */
    public void setOmmTopoId(String ommTopoId) {
        this.ommTopoId = ommTopoId;
    }
    
    public String getEmsneid(){
        return emsneid;
    }
    public void setEmsneid(String emsneid){
        this.emsneid = emsneid;
    }
    public String getOmmid(){
        return ommid;
    }
    public void setOmmid(String ommid){
        this.ommid = ommid;
    }
    /**
     * 返回后台命令类型，0-标准命令、1-私有MML命令
     * @return
     */
    public int getCmdInterfaceType() {
        return cmdInterfaceType;
    }
    /**
     * 设置后台命令类型，0：标准命令，1：私有MML命令
     * @param cmdInterfaceType
     */
    public void setCmdInterfaceType(int cmdInterfaceType) {
        this.cmdInterfaceType = cmdInterfaceType;
    }
 
    public int getRandom() {
        return random;
    }

    public void setRandom(int random) {
        this.random = random;
    }
    public String getEmsid() {
        return emsid;
    }

    public void setEmsid(String emsid) {
        this.emsid = emsid;
    }
    public String getOmmPrivatePara() {
        return ommPrivatePara;
    }

    public void setOmmPrivatePara(String ommPrivatePara) {
        this.ommPrivatePara = ommPrivatePara;
    }
    
    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }
    
    public int getDstOffset() {
        return dstOffset;
    }

    public void setDstOffset(int dstOffset) {
        this.dstOffset = dstOffset;
    }
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
    
    public String getTimezoneID() {
        return timezoneID;
    }

    public void setTimezoneID(String timezoneID) {
        this.timezoneID = timezoneID;
    }
    
    public String getTimezoneFormat() {
        return timezoneFormat;
    }

    public void setTimezoneFormat(String timezoneFormat) {
        this.timezoneFormat = timezoneFormat;
    }
}
