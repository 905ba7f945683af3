/*
 * Builds a multi-line text report on a command set's execution. It lists every command in order,
 * then adds a success or failure line, and on failure the reason. getResultStringBuffer is the
 * entry point. It calls getAllCmdInfo to list the commands, and calls getExecuteFailInfo only when
 * the result code is 0 or 1. All three append in sequence to one StringBuffer, which is returned
 * to the caller.
 */
package com.talletia.ums.an.commonsh.antelnet.template.log;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CliCmdInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetResultInfo;
import com.talletia.ums.an.commonsh.antelnet.template.data.TelnetResult;

/**
 * CMD执行结果日志内容生成工具类<br>
 */

public class ResultLogUtil
{
    /**
     * 判断cmd的执行是否成功,如果失败则返回失败的原因<br>
     * 
     * @param telnetResult
     * @return
     */
    public static StringBuffer getResultStringBuffer(TelnetResult telnetResult)
    {
        CmdSetInfo cmdSetInfo = telnetResult.getCmdsInfo();
        CmdSetResultInfo cmdSetResult = telnetResult.getCmdsetresult();
        StringBuffer stringBuf = new StringBuffer();
        stringBuf.append("Telnet Send Info:\n");
        stringBuf.append("Commands are\n");
        getAllCmdInfo(cmdSetInfo,stringBuf);
        stringBuf.append("Excute Result is");
        // Any other code, including 2 or a negative value, falls to the success branch.
        int exeRes = cmdSetResult.getExecuteResult();
        // 执行结果为0或1表示失败
        if(exeRes==0||exeRes==1)
        {
            stringBuf.append("Fail\n");
            getExecuteFailInfo(cmdSetInfo,cmdSetResult,stringBuf);         
        }
        else
        {
            stringBuf.append("Success\n");
        }
        
        return stringBuf;
    }
    
    /**
     * 执行失败的cmd信息<br>
     * @param cmdSetInfo
     * @param cmdSetResult
     */
    private static void getExecuteFailInfo(CmdSetInfo cmdSetInfo,
            CmdSetResultInfo cmdSetResult,StringBuffer stringBuf)
    {
        stringBuf.append("Fail resion:\n");
        int errorType = cmdSetResult.getErrorType();
        // 错误类型2表示连接网元失败
        if (errorType == 2)
        {
            stringBuf.append("Connect to ne failed\n");
        }
        else
        {
            stringBuf.append("Fail command is ");
            // The fail position indexes both the command set and the cmdResults array. For
            // example, position 2 prints the third command and cmdResults[2]. It must be in range
            // for both, or the get or array access fails.
            int failPosition = cmdSetResult.getFailPosition();
            stringBuf.append(((CliCmdInfo)cmdSetInfo.get(failPosition)).getCmd());
            stringBuf.append("\n");
            stringBuf.append("error info from ne:");
            stringBuf.append(cmdSetResult.getCmdResults()[failPosition]);
            stringBuf.append("\n");
        }
    }
    
    /**
     * 获取所有cmd的内容<br>
     * 
     * @param cmdSetInfo
     * @param stringBuf
     */
    private static void getAllCmdInfo(CmdSetInfo cmdSetInfo,
            StringBuffer stringBuf)
    {
        // Each element is cast to CliCmdInfo, so the set must hold only that type. An empty set
        // adds nothing after the "Commands are" header.
        for(int i=0;i<cmdSetInfo.size();i++)
        {
            //转换为用户更容易看明白的内容
            CliCmdInfo cliCmd=(CliCmdInfo)cmdSetInfo.get(i);
            stringBuf.append(cliCmd.getCmd()+"\n");
        }       
    }

}
