/*
 * Pairs a command set that was sent with the result of running it, so both can be passed together
 * to an ILogPrint implementation. The constructor and the setters only assign references, with no
 * copying or checks, so either field may be null.
 */
package com.talletia.ums.an.commonsh.antelnet.template.data;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetResultInfo;

/**
 * <b>Application name:</b>CMD模板执行结果<br>
 * <b>Application describing:</b><br>
 * 
 */

public class TelnetResult
{
    /** cmd结果 */
    private CmdSetResultInfo cmdSetResult;
    
    /** 待执行的CMD命令组 */
    private CmdSetInfo cmdSetInfo;
    
    /**
     * 构造方法<br>
     * @param cmdsInfo 待执行的CMD命令组
     * @param cmdsetresult cmd结果
     */
    public TelnetResult(CmdSetInfo cmdsInfo,CmdSetResultInfo cmdsetresult)
    {
        this.cmdSetResult = cmdsetresult;
        this.cmdSetInfo = cmdsInfo;
    }
    
    /**
     * 获取cmd结果 <br>
     * @return 返回cmd结果
     */
    public CmdSetResultInfo getCmdsetresult()
    {
        return cmdSetResult;
    }
    /**
     * 设置cmd结果 <br>
     * @param cmdsetresult cmd结果
     */
    public void setCmdsetresult(CmdSetResultInfo cmdsetresult)
    {
        this.cmdSetResult = cmdsetresult;
    }
    /**
     * ResultLogUtil reads the set through this getter and walks it with size() and get(i), so the
     * set must be non-null before the result is logged.
     */
    public CmdSetInfo getCmdsInfo() { 
        return cmdSetInfo; 
    }
    public void setCmdsInfo(CmdSetInfo cmdsInfo) {
        this.cmdSetInfo = cmdsInfo;
    }
}
