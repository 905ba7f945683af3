/*
 * Carries the result of one MML command back to its caller. This covers acknowledgement text,
 * element type and id, error code and text, large-data file references, and the dangerous-command
 * check outcome. It also carries asynchronous end and file sequence markers, progress and time
 * zone data. Like the request bean, it is only fields with accessors plus toString, and setters
 * store values unchecked and uncopied. Its initial values describe a plain answer: no error code,
 * not large data, not an asynchronous end, no check success.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common.embentity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
* <p>Title: Outputmml</p>
* <p>Description: MML输出参数实体类</p>
*/
public class Outputmml implements EMessageObject
{
    /**
     * Under Java serialization this constant is compared on read, so changing it breaks loading of
     * Outputmml data serialized with the old value.
     */
    private static final long serialVersionUID = 4345918998299688127L;
    private long sessionid;     //命令的SessionID
    private long netypeid;      //网元类型(对应界面的modeltypeid)
    private int neid;           //网元ID
    private String ackmml;      //返回信息MML
    private boolean isLargeData = false;       //是否是大数据列表
    private String largeDataFileName;          //对于大数据保存输出内容的文件名/或者是网管系统的事件ID
    private String largeDataIndexString;       //对于大数据列表的，显示格式索引字符串
    private long modetypeid;    //只有数据串上报时使用
    private String path;        //路径信息
    /**
     * Starts at 0, with errorInfo at null; nothing here ties the two together, so a nonzero code
     * with null text, or text with a zero code, can both occur.
     */
    private long errorCode = 0;
    private String errorInfo = null;
    
    /**
     * Holds -1 until set; the note ties values above 0 to dangerous commands, so both 0 and -1
     * fall outside that case.
     */
    private int dangerCmdKey = -1;          //如果是危险命令，此值大于0.
    /**
     * Defaults to false, so a result whose producer never calls setIsCheckSuccess reads as not
     * successful.
     */
    private boolean isCheckSuccess = false;
    
    private String moi;     // 命令上下文的 MOI,主要指 VCS 的 MOI
    
    /**
     * Has no initializer or note; it reads 0 until setCmdno runs.
     */
    private int cmdno;
    
    private boolean isAsyncEnd = false;     //是否是异步命令的结束标志

    /**
     * Stays 0 until setSequence is called; only its two accessors touch it.
     */
    private long sequence = 0;              //当文件上报时，文件的序列号

    /**
     * Stored and returned by reference without copying, and null by default, so readers must
     * handle null as well as an empty array.
     */
    private int[] invisiblePara = null;     //secuid参数中，不需显示在同步命令参数中的参数表示位。例如：[0,1,2]表示不显示 secuid中的1,2,3参数。

    private String ommTopoId = null;        //命令对应的ommIp/topoId

    private String ommPrivatePara = null;

    /**
     * Starts at 255 rather than 0; the accessors store and return any int with no range check.
     */
    private int progress = 255;//进度条
    
    private int timezoneOffset = -1;  //调用命令所在的时区偏移量
    
    private int dstOffset = -1;  //夏时令偏移值， 单位：毫秒
    
    private String timezoneID;  //时区ID
    
    /**
     * @return Returns the cmdno.
     */
    public int getCmdno() {
        return cmdno;
    }
    /**
     * @param cmdno The cmdno to set.
     */
    public void setCmdno(int cmdno) {
        this.cmdno = cmdno;
    }
    /**
     * @return Returns the moi.
     */
    public String getMoi() {
        return moi;
    }
    /**
     * @param moi The moi to set.
     */
    public void setMoi(String moi) {
        this.moi = moi;
    }
    public int getDangerCmdKey() {
        return dangerCmdKey;
    }
    public void setDangerCmdKey(int dangerCmdKey) {
        this.dangerCmdKey = dangerCmdKey;
    }
    public String getLargeDataIndexString() {
        return largeDataIndexString;
    }
    public void setLargeDataIndexString(String largeDataIndexString) {
        this.largeDataIndexString = largeDataIndexString;
    }
    public String getLargeDataFileName() {
        return largeDataFileName;
    }
    public void setLargeDataFileName(String largeDataFileName) {
        this.largeDataFileName = largeDataFileName;
    }
    public long getErrorCode() {
        return errorCode;
    }
    public void setErrorCode(long errorcode) {
        this.errorCode = errorcode;
    }
    public String getErrorInfo() {
        return errorInfo;
    }
    public void setErrorInfo(String errorinfo) {
        this.errorInfo = errorinfo;
    }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public long getNetypeid() {
        return netypeid;
    }
    public void setNetypeid(long netypeid) {
        this.netypeid = netypeid;
    }
    public String getAckmml() {
        return ackmml;
    }
    public void setAckmml(String ackmml) {
        this.ackmml = ackmml;
    }
    public long getSessionid() {
        return sessionid;
    }
    public void setSessionid(long sessionid) {
        this.sessionid = sessionid;
    }
    /**
     * 取数据所有者
     * @return
     */
    public final int getNeid() {
        return neid;
    }
    /**
     * 设置数据所有者
     * @param neid
     */
    public final void setNeid(int neid) {
        this.neid = neid;
    }
    /**
     * 是否为大数据列表
     * @return
     */
    public boolean getIsLargeData() {
        return isLargeData;
    }
    /**
     * 设置是否是大数据
     * @param isLargeData
     */
    public void setIsLargeData(boolean isLargeData) {
        this.isLargeData = isLargeData;
    }
    
    /**
     * 获取model type id
     * @return
     */
    public long getModetypeid(){
        return modetypeid;
    }
    
    /**
     * 设置modetype id
     * @param modetypeid
     */
    public void setModetypeid(long modetypeid){
        this.modetypeid = modetypeid;
    }
    /**
     * @return 返回 isCheckSuccess。
     */
    public boolean getIsCheckSuccess() {
        return isCheckSuccess;
    }
    /**
     * @param isCheckSuccess 要设置的 isCheckSuccess。
     */
    public void setIsCheckSuccess(boolean isCheckSuccess) {
        this.isCheckSuccess = isCheckSuccess;
    }

    /**
     * Adds neid and ackmml to the request layout. For example, sessionid 7, netypeid 3, neid 12
     * and ackmml "OK" give SESSION[7]-NETYPEID[3]-NEID[12]-ACKMML[OK]. The error code, error text
     * and file names are left out of the string.
     */
    public String toString(){
        return "SESSION[" + this.sessionid + "]-NETYPEID[" + this.netypeid + "]-NEID[" + this.neid + "]-ACKMML[" + this.ackmml + "]"; 
    }
    
    /**
     * 获取是否是异步命令的结束标志
     * @return
     */
    public boolean getIsAsyncEnd(){
        return isAsyncEnd;
    }
    
    /**
     * 设置是否是异步命令的结束标志
     * @param isAsyncEnd
     */
    public void setIsAsyncEnd(boolean isAsyncEnd){
        this.isAsyncEnd = isAsyncEnd;
    }

    /**
     * 获取文件序号
     * @return
     */
    public long getSequence(){
        return sequence;
    }

    /**
     * 设置文件序号
     * @param sequence
     */
    public void setSequence(long sequence){
        this.sequence = sequence;
    }
    public int[] getInvisiblePara() {
        return invisiblePara;
    }
    public void setInvisiblePara(int[] invisiblePara) {
        this.invisiblePara = invisiblePara;
    }
    /**获取omm和topoId,格式 ommIP/topoId
     * @return 返回 ommTopoId。
     */
    public String getOmmTopoId() {
        return ommTopoId;
    }
    /** 设置omm和topoId,格式ommIP/topoId
     * @param ommTopoId 要设置的 ommTopoId。
     */
    public void setOmmTopoId(String ommTopoId) {
        this.ommTopoId = ommTopoId;
    }
    /**
     * @return 返回 ommPrivatePara。
     */
    public String getOmmPrivatePara() {
        return ommPrivatePara;
    }
    /**
     * @param ommPrivatePara 要设置的 ommPrivatePara。
     */
    public void setOmmPrivatePara(String ommPrivatePara) {
        this.ommPrivatePara = ommPrivatePara;
    }
    
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
    
    public void setTimezoneOffset(int timezoneOffset){
        this.timezoneOffset = timezoneOffset;
    }
    
    public int getTimezoneOffset(){
        return this.timezoneOffset;
    }

    public int getDstOffset() {
        return dstOffset;
    }

    public void setDstOffset(int dstOffset) {
        this.dstOffset = dstOffset;
    }

    public String getTimezoneID() {
        return timezoneID;
    }

    public void setTimezoneID(String timezoneID) {
        this.timezoneID = timezoneID;
    }
}
