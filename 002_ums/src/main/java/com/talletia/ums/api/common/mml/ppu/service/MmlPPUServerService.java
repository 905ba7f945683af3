/*
 * Server-side contract of the command service. It builds command requests and runs them
 * synchronously or asynchronously, converts between requests or responses and the Inputmml and
 * Outputmml message forms, and manages sessions, timers and host attributes. The execute overloads
 * grow one argument at a time from operation code, NE type and mode type, adding a subCode, an
 * asyn flag and a timeout. Sessions are found and removed by id or object, timers have a matching
 * regist and unregist, and host attributes are set and removed by key. Every method declares
 * CLISException or RemoteException; executeByNe declares only CLISException.
 */
package com.talletia.ums.api.common.mml.ppu.service;

import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.LogStatus;
import com.talletia.ums.api.common.mml.ppu.entity.common.TSForwardPath;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.uep.api.pfl.emb.EMessage;

import java.rmi.RemoteException;

public interface MmlPPUServerService{

    /**
     * A fixed key string that callers share through this constant instead of repeating the
     * literal; no method here takes it as an argument.
     */
    public static final String SESSIONIDKEY = "SYS_SESSION";
    
    /**
     * A second fixed key string, also only exposed as a constant for callers.
     */
    public static final String RANDOMKEY ="SYS_RANDOM";

    public static final String ROLE = MmlPPUServerService.class.getName();
    
    /**
     * 发送系统命令请求,同步/异步下单,如果操作标识是异步,直接返回NULL
     */
    public ICmdResponse execute(ICmdRequest cmdBaseData,String remoteIP) throws CLISException, RemoteException;
    
    /**
     * 用于接口兼容性,TT交易等
     */
    public CmdOutputData execute(CmdInputData inputData) throws CLISException,RemoteException;
    
    /**
     * 用于接口兼容性,TT交易等
     */
    public String[] getOperationCode(String operationCode,int[] nettype) throws CLISException,RemoteException;
    
    /**
     * Takes one long NE type and an array of mode types, where the overload above takes an array
     * of NE types.
     */
    public String[] getOperationCode(String operationCode,long nettype,int[] modeType) throws CLISException,RemoteException;
    
    
    
    /**
     * 同步请求一个命令执行结果,调用这一方法的线程将会被阻塞,直到有响应返回或者超过某个时间异常中断返回
     * @param operationCode
     * @param neType
     * @param modeType
     * @return
     * @throws CLISException
     * @throws RemoteException
     */
    public ICmdResponse execute(String operationCode,long neType,int modeType) throws CLISException,RemoteException;
    
    /**
     * Adds a timeout to the three-argument form; the signature does not fix its unit.
     */
    public ICmdResponse execute(String operationCode,long neType,int modeType, long timeout) throws CLISException,RemoteException;
    
    /**
     * Adds a subCode string after the mode type.
     */
    public ICmdResponse execute(String operationCode,long neType,int modeType, String subCode) throws CLISException,RemoteException;
    
    /**
     * Combines the subCode with a timeout.
     */
    public ICmdResponse execute(String operationCode,long neType,int modeType, String subCode, long timeout) throws CLISException,RemoteException;
    
    /**
     * Adds an asyn flag. The request-based execute documents a null return for asynchronous sends,
     * so treat the result here as possibly null.
     */
    public ICmdResponse execute(String operationCode,long neType,int modeType, String subCode, boolean asyn) throws CLISException,RemoteException;
    
    /**
     * The longest execute form, with subCode, asyn flag and timeout together.
     */
    public ICmdResponse execute(String operationCode,long neType,int modeType, String subCode, boolean asyn, long timeout) throws CLISException,RemoteException;
    
    /**
     * Declared void, so no response comes back from this call; bCurrOld is passed through as
     * given.
     */
    public void asyncmdExecute(String operationCode,long neType,int modeType, String subCode, boolean bCurrOld) throws CLISException,RemoteException;
    
    /**
     * Adds an int msgType to the form above.
     */
    public void asyncmdExecute(String operationCode,long neType,int modeType, String subCode, boolean bCurrOld, int msgType) throws CLISException,RemoteException;
    
    /**
     * 创建任务请求
     */
    public ICmdRequest createCmdRequest(String operationCode) throws CLISException,RemoteException;
    
    /**
     * The subCode comes before the operation code here, while in the execute overloads it comes
     * after, so check the argument order when switching between them.
     */
    public ICmdRequest createCmdRequest(String subCode, String operationCode) throws CLISException,RemoteException;
    
    /**
     * Adds an NE type as a long, the same type the execute overloads use.
     */
    public ICmdRequest createCmdRequest(String operationCode, long neType) throws CLISException,RemoteException;
    
    /**
     * The full form: subCode, operation code, NE type and a long clientFlag.
     */
    public ICmdRequest createCmdRequest(String subCode,String operationCode,long neType,long clientFlag) throws CLISException,RemoteException;
    
    
    /**
     * 创建写请求
     * @param neType
     * @return
     * @throws CLISException
     * @throws RemoteException
     */
    public ICmdWriteRequest     createCmdRequest(CmdInfo cmdInfo,long neType, int modeType) throws CLISException,RemoteException;
    
    
    
    /**
     * 发送写请求
     */
    public ICmdResponse execute(ICmdWriteRequest writeRequest) throws CLISException,RemoteException;
 
    
    /**
     * 通过SessionID取得Session
     */
    public ICmdSession getCmdSession(long sessionID,int sessionType) throws CLISException,RemoteException;    
    
    /**
     * 删除Session,此时,暴露在SessionRemoteService.java上定时器也将被停止
     * @param cmdSession
     * @throws CLISException
     * @throws RemoteException
     */
    public void     unregistCmdSession(ICmdSession cmdSession) throws CLISException,RemoteException;
    
    /**
     * 删除Session,此时,暴露在SessionRemoteService.java上定时器也将被停止
     * @param sessionID
     * @throws CLISException
     * @throws RemoteException
     */
    public void unregistCmdSession(long sessionID) throws CLISException, RemoteException;
    
    /**
     * 在CLIS服务器运行此类程序时,如果有需要补充注册时钟的列表,可调用这个接口,此接口应当在TiConfig.properties中被声明为Application,此接口若在CAL启动时调用,可能会注册失败
     * @throws RemoteException
     */
    public void     regist(TimerControl timer)throws CLISException,RemoteException;
    
    /**
     * Counterpart of regist(TimerControl), with the same exceptions.
     */
    public void     unregist(TimerControl timer)throws CLISException,RemoteException;

    
    /**
     * Converts a response into the Outputmml form; outputmml2Response and BuildResponse go the
     * other way.
     */
    public Outputmml Response2OutputMML(ICmdResponse response)throws RemoteException;
    
    /**
     * Builds a request from an Inputmml together with an EMessage.
     */
    public ICmdRequest inputMML2Request(Inputmml inputmml, EMessage emsg)throws RemoteException;
    
    /**
     * The reverse of inputMML2Request, though no EMessage is involved.
     */
    public Inputmml request2Inputmml(ICmdRequest request) throws RemoteException;
    
    /**
     * Builds a response from an Outputmml, given the request it belongs to.
     */
    public ICmdResponse outputmml2Response(ICmdRequest request, Outputmml outputmml) throws RemoteException;
    
    /**
     * Starts from an existing response instead of the request that outputmml2Response takes.
     */
    public ICmdResponse BuildResponse(ICmdResponse response, Outputmml outputmml) throws RemoteException;

    /**
     * 设置目标所在主机属性
     * @param key
     * @param value
     * @throws RemoteException
     */
    public void setSysAttribute(Object key,Object value) throws RemoteException;
    
    /**
     * 移除目标所在主机属性
     * @param key
     * @throws RemoteException
     */
    public void removeSysAttribute(Object key) throws RemoteException;
    
    /**
     * 把所有Output合并成一个Output(包含报表）
     * @param outputmmls 
     * @return 返回Combination的Output
     */
    public Outputmml outputmmlCombined(Outputmml[] outputmmls) throws CLISException, RemoteException;
   
    /**
     * 主动上报信息到客户端或没有请求也需要上报的信息
     * @param severity 主动上报信息的Severity
     * @param mmlName 主动上报信息的所具有的类型
     * @param rptJdmStr 上报信息的Xml字符串 
     * @throws CLISException CLIS异常
     * @throws RemoteException 远程接口异常
     */
    public void informMessageBySm(short severity, String mmlName, String rptJdmStr) throws CLISException, RemoteException;
    
    /**
     * Takes a long named timer first, as setTSForwardPath does, and reports a boolean where
     * setTSForwardPath returns nothing.
     */
    public boolean setClientIpForSession(long timer,String clientIp) throws CLISException, RemoteException;
    
    /**
     * Declared void, so a failure can only surface as one of the declared exceptions.
     */
    public void setTSForwardPath(long timer,final TSForwardPath path) throws CLISException, RemoteException;
    
    /**
     * 通过ne的任意字符串ne1，取得出ne2后返回在网元上执行mml
     * @param ne 网元的任意字符串标识
     * @param mml
     * @return 返回0失败 
     */
    public long executeByNe(String ne, String mml) throws CLISException;
    
    
    /**
     * Takes a LogStatus and returns one. Keep the returned value rather than assuming the argument
     * was updated.
     */
    public LogStatus recordAsynLogDetail(long clisRequestId, final Outputmml outputmml,LogStatus logStatus) throws CLISException,RemoteException;
    
    /**
     * 重定向异步命令输出
     */
    public void redirectAsynCmd(String templateId, final Outputmml outputmml) throws CLISException,RemoteException;
}
