/*
 * Runs CLI commands on a device over pooled telnet sessions and judges each reply as success or
 * failure. executeCommand sends one command, and executeCommands sends an ordered set of them.
 * Both build a pool key from the login info, take a wrapper from TelnetPool (logging in again when
 * the wrapper is missing, inactive or needs relogin), acquire it, optionally switch to enable
 * mode, execute, and release it. A reply is judged by stripping the echoed command and trailing
 * prompt, then matching attribute strings against the first 480 characters. A failed key command
 * in a set ends the set and can undo earlier successful commands in reverse order.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CliCmdInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdResultInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetResultInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;

import java.util.Stack;

/**
 * 发送业务代码给设备的辅助方法类.
 * 
 */
public class ExecuteCommandsUtil
{

    /**
     * 执行单条命令.
     * 
     * @param loginInfo
     *            登陆信息
     * @param connectId
     *            连接id
     * @param cmdInfo
     *            单条设备侧命令
     * @return 命令执行结果信息
     */
    public static CmdResultInfo executeCommand(TelnetLoginInfo loginInfo, String connectId, CliCmdInfo cmdInfo)
    {
        // The pool key base is the login's objKey, or its IP address when objKey is null or empty;
        // a blank result ends the call with error type 0 before any connection is made.
        String objKey = getObjKeyByLoginInfo(loginInfo);
        if (objKey == null || objKey.trim().equals(""))
        {
            return createErrorResultInfoByErrorType(0);
        }
        if (cmdInfo == null || cmdInfo.getCmd() == null)
        {
            return createErrorResultInfoByErrorType(1);
        }

        // A negative retry count falls back to the session default. Zero is kept, so the loop
        // below makes no attempt and error type 0 is returned.
        int retryTimes = getRetryTimes(cmdInfo.getRetryTimes());

        // The key must match the one the login stores its wrapper under, because both lookups read
        // TelnetPool by it.
        String key = getKey(objKey, connectId);
        EnvResultInfo env;

        // Each attempt either ends the call (isReturn true) or asks for another try after the
        // session dropped into a not-logged-in state.
        for (int i = 0; i < retryTimes; i++)
        {
            env = doExecuteProcess(loginInfo, key, cmdInfo, connectId);
            if (env.isReturn)
            {
            	return env.resultInfo;
            }
        }

        // Reached only when every attempt asked for a relogin, or when retryTimes is zero.
        return createErrorResultInfoByErrorType(0);
    }

    /**
     * Makes one attempt on a logged-in wrapper. isReturn false means "retry after relogin" and
     * carries no result. Every path that acquires the wrapper releases it, either directly, in
     * reloginProcess or in dealwithExecuteReturnInfo.
     */
    private static EnvResultInfo doExecuteProcess(TelnetLoginInfo loginInfo, String key, CliCmdInfo cmdInfo,
                    String connectId)
    {
        // A null wrapper means login failed, and that ends the call with error type 2 rather than
        // another retry.
        TelnetWrapper telnet = getLoginSuccessTelnet(loginInfo, key, connectId);
        if (telnet == null)
        {
            return new EnvResultInfo(true, createErrorResultInfoByErrorType(2));
        }
        // The wrapper is held exclusively from here. The early returns below must release it, or
        // later callers on the same key would block.
        telnet.acquire();

        int timeout = cmdInfo.getTimeout();
        // Only a positive timeout is applied. If the wrapper refuses it, the attempt ends with
        // error type 4.
        if (timeout > 0)
        {
            boolean bSetTimeout = telnet.setTelnetTimeout(timeout);
            if (!bSetTimeout)
            {
                telnet.release();
                return new EnvResultInfo(true, createErrorResultInfoByErrorType(4));
            }
        }

        telnet.setCmdInfo(cmdInfo);

        // If enable mode cannot be reached, reloginProcess decides between a final error type 3
        // and a retry, based on whether the session now needs relogin.
        if (cmdInfo.needEnableMode())
        {
            if (!toEnable(telnet))
            {
                // 进入Enable模式失败
                return reloginProcess(telnet);
            }
        }
        // The wait time applies before sending and the delay time after, so a device that echoes
        // slowly has both gaps.
        telnet.waiting(cmdInfo.getWaitTime());
        String rtnStr = telnet.executeCommand();
        // The login state is checked after execution, because the command itself can drop the
        // session. In that case the reply is discarded and the outer loop logs in again.
        if ((telnet.getLoginInfo()).needRelogin())
        {
            // 执行命令后进入未登录状态,说明需要重新登录
            telnet.release();
            return new EnvResultInfo(false, null);
        }

        telnet.waiting(cmdInfo.getDelayTime());

        CmdResultInfo resultInfo = dealwithExecuteReturnInfo(rtnStr, cmdInfo, telnet);
        return new EnvResultInfo(true, resultInfo);
    }

    /**
     * 处理执行的执行返回信息.
     * 
     * @param rtnStr 执行结果信息
     * @param cmdInfo 命令详情 
     * @param telnet 执行命令的telnet用户实例
     * @return 创建的包含执行的返回结果信息的返回对象
     */
    private static CmdResultInfo dealwithExecuteReturnInfo(String rtnStr, CliCmdInfo cmdInfo, TelnetWrapper telnet)
    {
        CmdResultInfo resultInfo = new CmdResultInfo();

        // For a raw-return command the caller receives the untouched reply, but success is still
        // judged on the stripped text. Both branches therefore compute the same resultCheck.
        String resultStr = rtnStr;
        boolean resultCheck = false;
        String command = cmdInfo.getCmd();
        if (!cmdInfo.isRawReturn())
        {
            resultStr = removeHeadTail(rtnStr, command, telnet.getLoginInfo());
            resultCheck = checkResultStr(resultStr , cmdInfo.getCmdReturnAttrStr(), cmdInfo.getCmdRtnAttrStrList());
        }
        else
        {
            String tmpStr = removeHeadTail(rtnStr, command, telnet.getLoginInfo());
            resultCheck = checkResultStr(tmpStr, cmdInfo.getCmdReturnAttrStr(), cmdInfo.getCmdRtnAttrStrList());
        }
        
        resultInfo.setSuccess(resultCheck);
        resultInfo.setReturnStr(resultStr);
        // A reply ending in "[END]" closes the socket before release, so the next lookup finds an
        // inactive wrapper and logs in again.
        if (resultStr != null && resultStr.endsWith("[END]"))
        {
            telnet.closeTelnetSocket();
        }

        telnet.release();
        return resultInfo;
    }

    // 释放TELNET并重新登录
    private static EnvResultInfo reloginProcess(TelnetWrapper telnet)
    {
        // The wrapper is released first in both outcomes. Error type 3 is final only when the
        // session is still logged in; otherwise the caller retries.
        telnet.release();
        if (!telnet.getLoginInfo().needRelogin())
        {
            return new EnvResultInfo(true, createErrorResultInfoByErrorType(3));
        }
        return new EnvResultInfo(false, null);
    }

    /**
     * Reuses the pooled wrapper unless it is missing, not keep-active, or needs relogin. After a
     * successful login the pool is read again under the same key, and if nothing is stored there,
     * null is returned.
     */
    private static TelnetWrapper getLoginSuccessTelnet(TelnetLoginInfo loginInfo, String key, String connectId)
    {
        TelnetWrapper telnet = (TelnetWrapper)TelnetPool.getTelnetPool().get(key);
        if (telnet == null || !telnet.isKeepActive() || (telnet.getLoginInfo()).needRelogin())
        {
            if (LoginUtil.login(loginInfo, connectId))
            {
                telnet = (TelnetWrapper)TelnetPool.getTelnetPool().get(key);
            }
            else
            {
                telnet = null;
            }
        }
        return telnet;
    }

    /**
     * Builds a failed result that carries only an error type; no reply text is set.
     */
    private static CmdResultInfo createErrorResultInfoByErrorType(int errortype)
    {
        CmdResultInfo resultInfo = new CmdResultInfo();
        resultInfo.setSuccess(false);
        resultInfo.setErrorType(errortype);
        return resultInfo;
    }

    private static String getKey(String objKey, String connectId)
    {

        // Example: objKey "objA" with connectId "c1" gives "objA_c1". A null or empty connectId
        // gives "objA" alone.
        return (connectId == null || connectId.equals("")) ? objKey : objKey + "_" + connectId;
    }

    private static int getRetryTimes(int retryTimes)
    {
        // Example: -1 takes SessionUtil's retry count, while 3 is used as given.
        retryTimes = (retryTimes > -1) ? retryTimes : SessionUtil.getSessionParam().getRetryTimes();
        return retryTimes;
    }

    private static String getObjKeyByLoginInfo(TelnetLoginInfo loginInfo)
    {
        // The case-insensitive compare against an empty string is just an emptiness test. The IP
        // address is used only when objKey is null or empty.
        if (loginInfo.getObjKey() != null && !("").equalsIgnoreCase(loginInfo.getObjKey()))
        {
            return loginInfo.getObjKey();
        }
        else
        {
            return loginInfo.getIpAddress();
        }
    }

    /**
     * 执行多条命令.
     * 
     * @param loginInfo
     *            登陆信息
     * @param connectId
     *            连接id
     * @param cmdsInfo
     *            多条设备侧命令，由命名列表+返回查找属性+属性列表组成
     * @param enable
     *            表示是否需要进入enable模式
     */
    public static CmdSetResultInfo executeCommands(TelnetLoginInfo loginInfo, String connectId, CmdSetInfo cmdsInfo,
                    boolean enable)
    {
        
        CmdSetResultInfo cmdSetResultInfo = new CmdSetResultInfo();
        // An empty set returns a fresh result right away, without logging in or touching the pool.
        int cmdNum = cmdsInfo.getCliCmdCount();
        
        if (cmdNum == 0)
        {
            return cmdSetResultInfo;
        }
        int retryTimes = getRetryTimes(cmdsInfo.getRetryTimes());
        
        
        // Here isContinue true means the helper produced a final result to hand back. False means
        // every attempt ended in a relogin request.
        EnvResultSetInfo envResultSetInfo = doProcessRetryTimes(loginInfo, connectId, cmdsInfo, enable, retryTimes);
        
        if (envResultSetInfo.isContinue)
        {
            return envResultSetInfo.cmdSetResultInfo;
        }
        
        // Only retries exhausted by relogin requests reach this point, so the result is marked
        // with execute result 0 and carries no per-command data.
        cmdSetResultInfo.setExecuteResult(0);
        
        return cmdSetResultInfo;
    }
    
    /**
     * Each pass gets a logged-in wrapper, acquires it, and runs the whole set from its first
     * command. A pass that ends in relogin has already released the wrapper, so the loop simply
     * tries again.
     */
    private static EnvResultSetInfo doProcessRetryTimes(TelnetLoginInfo loginInfo, String connectId, CmdSetInfo cmdsInfo, boolean enable, int retryTimes)
    {
        for (int i = 0; i < retryTimes; i++)
        {
            TelnetWrapper telnet = getTelnetWrapperOfExecuteCommands(loginInfo, connectId, cmdsInfo);
            
            if (telnet == null)
            {
                // Login failure ends all retries at once with execute result 0 and error type 2.
                CmdSetResultInfo resultInfo = createCmdSetResultInfo(0, 2);
                return new EnvResultSetInfo(true, resultInfo);
            }
            telnet.acquire();
            
            // When enable mode is required but cannot be reached, the wrapper is released and the
            // next pass tries again.
            if (!enable || toEnable(telnet))
            {
                EnvResultSetInfo resultEnv = doProcessCmdSet(loginInfo, telnet, cmdsInfo);
                
                // A non-continue result is final (complete, partial, or stopped by a failed
                // template check), so the wrapper is released here, exactly once.
                if (!resultEnv.isContinue)
                {
                    telnet.release();
                    return new EnvResultSetInfo(true, resultEnv.cmdSetResultInfo);
                }
            }
            else
            {
                telnet.release();
            }
        }
        
        return new EnvResultSetInfo(false, null);
    }
    
    private static CmdSetResultInfo createCmdSetResultInfo(int executeResult, int errorType)
    {
        CmdSetResultInfo cmdSetResultInfo = new CmdSetResultInfo();
        cmdSetResultInfo.setExecuteResult(executeResult);
        cmdSetResultInfo.setErrorType(errorType);
        return cmdSetResultInfo;
    }

    /**
     * Follows the same lookup and relogin rule as getLoginSuccessTelnet, but derives the key
     * itself from loginInfo and connectId.
     */
    private static TelnetWrapper getTelnetWrapperOfExecuteCommands(TelnetLoginInfo loginInfo, String connectId, CmdSetInfo cmdsInfo)
    {
        String objKey = getObjKeyByLoginInfo(loginInfo);
        String key = getKey(objKey, connectId);
        TelnetWrapper telnet = (TelnetWrapper)TelnetPool.getTelnetPool().get(key);
        if (telnet == null || !telnet.isKeepActive() || (telnet.getLoginInfo()).needRelogin())
        {
            if (LoginUtil.login(loginInfo, connectId))
            {
                telnet = (TelnetWrapper)TelnetPool.getTelnetPool().get(key);
            }
            else
            {
                telnet = null;
            }
        }
        return telnet;
    }
    
    private static EnvResultSetInfo doProcessCmdSet(TelnetLoginInfo loginInfo, TelnetWrapper telnet, CmdSetInfo cmdsInfo)
    {
        CmdSetResultInfo cmdSetResultInfo = new CmdSetResultInfo();
        
        // The stack collects successfully executed commands in order, so rollback can pop them
        // newest first.
        Stack stack = new Stack();
        
        int cmdNum = cmdsInfo.getCliCmdCount();
        return doProcessCmdSetMain(telnet, cmdsInfo, cmdSetResultInfo, stack, cmdNum);
    }
    
    private static EnvResultSetInfo doProcessCmdSetMain(TelnetWrapper telnet, CmdSetInfo cmdsInfo, CmdSetResultInfo cmdSetResultInfo, Stack stack, int cmdNum)
    {
        // The arrays are sized to the command count and attached to the result before the loop
        // fills them. Entries for commands never reached keep their defaults (null, false, 0).
        long[] execTimeList = new long[cmdNum];
        String[] results = new String[cmdNum];
        boolean[] checks = new boolean[cmdNum];
        cmdSetResultInfo.setCmdResults(results);
        cmdSetResultInfo.setResultChecks(checks);
        
        return doProcessCmdSetByDoWhile(telnet, cmdsInfo, cmdSetResultInfo, stack, cmdNum, execTimeList, results, checks);
    }
    
    private static EnvResultSetInfo doProcessCmdSetByDoWhile(TelnetWrapper telnet, CmdSetInfo cmdsInfo, CmdSetResultInfo cmdSetResultInfo, Stack stack, int cmdNum, long[] execTimeList, String[] results, boolean[] checks)
    {
        // cmdList starts empty, and each command's text gets a "__" suffix in
        // doProcessDoWhileCmdList.
        String cmdList = "";
        int succCount = 0;
        boolean finished = false;
        int j = 0;
        
        return doProcessDoWhile(telnet, cmdsInfo, cmdSetResultInfo, stack, cmdNum, execTimeList, results, checks, cmdList, succCount, finished, j);
    }
    
    private static EnvResultSetInfo doProcessDoWhile(TelnetWrapper telnet, CmdSetInfo cmdsInfo, CmdSetResultInfo cmdSetResultInfo, Stack stack, int cmdNum, long[] execTimeList, String[] results, boolean[] checks, String cmdList, int succCount, boolean finished, int j)
    {
        // After each command the update step checks whether its result ends in "[END]". If so, it
        // closes the socket and stops the loop before the next command.
        for (; j < cmdNum && !finished; finished = doProcessCmdSetByIfResults(telnet, results, finished, j), j++)
        {
            String cmd = "";
            String rtnStr = "";
            
            // Fetching the command also applies its positive timeout to the wrapper before
            // anything is sent.
            CliCmdInfo cmdInfo = doProcessCmdSetWhileIfCmdInfo(telnet, cmdsInfo, j);
            
            // The set is aborted for relogin only when enable mode fails and the session is no
            // longer logged in. If enable fails but the session is still logged in, the command
            // runs in the current mode.
            if (needReleaseAndReLogin(telnet, cmdInfo))
            {
                return doProcessDoWhileRelease(telnet, cmdSetResultInfo);
            }
            
            telnet.setCmdInfo(cmdInfo);
            
            cmd = cmdInfo.getCmd();
            
            // This waits the command's wait time, then executes and stores the elapsed
            // milliseconds in execTimeList[j].
            rtnStr = getExeRtnString(telnet, execTimeList, cmdList, j, cmdInfo);
            
            // A non-null value ends the set here, either through a failed template check or
            // because the session needs relogin.
            EnvResultSetInfo info = needReturnForCliTempAndRelogin(telnet, cmdsInfo, j, rtnStr, cmdSetResultInfo);
            
            if (info != null)
            {
                return info;
            }
            
            // This fills results[j] and checks[j] after the command's delay time, using the same
            // stripping and attribute rules as the single-command path.
            doProcessCmdSetByIfCmdInfoIs(telnet, results, checks, j, cmdInfo, cmd, rtnStr);
            
            // A failed non-key command is only skipped: it is neither counted nor pushed for
            // rollback, and later commands still run.
            if (!checks[j]) // if the cmd has execution problem ,then do process.
            {
                finished = doProcessCmdSetIfCmdsInfo(telnet, cmdsInfo, cmdSetResultInfo, stack, finished, j);
            }
            else
            {
                // succCount counts only commands whose check passed. It decides the overall
                // execute result once the loop ends.
                succCount = doProcessDoWhileStackPush(stack, succCount, cmdInfo);
                // 命令执行成功,将该命令放入堆栈中,以备后面执行失败后回退用
            }
        }
        
        // Reached when all commands ran, when a key command failed, or when "[END]" was seen.
        return doProcessCmdSetIfSuccCount(cmdSetResultInfo, cmdNum, execTimeList, succCount);
    }

    private static EnvResultSetInfo needReturnForCliTempAndRelogin(TelnetWrapper telnet, CmdSetInfo cmdsInfo, int j, String rtnStr, CmdSetResultInfo cmdSetResultInfo)
    {
        // This check applies only to CLI-template sets. When an error marker is present and the
        // command does not allow continuing, the fail position is recorded and the set stops
        // without retrying.
        if (!isValidCliTemplateRtn(cmdsInfo, j,  rtnStr))
        {
            return doErrorReturn(cmdSetResultInfo, j, cmdsInfo);
        }
        
        

        // The login state is checked again after execution, because the command may have dropped
        // the session; the set is then restarted by the retry loop.
        if (telnet.getLoginInfo().needRelogin())
        {
            // 执行命令后进入未登录状态,说明需要重新登录
            return doProcessDoWhileRelease(telnet, cmdSetResultInfo);
        }
        
        return null;
    }
    
    private static String getExeRtnString(TelnetWrapper telnet, long[] execTimeList, String cmdList, int j, CliCmdInfo cmdInfo)
    {
        String rtnStr;
        String cmd = cmdInfo.getCmd();
        // The returned cmdList string is not kept, so only the wait time here has an effect.
        doProcessDoWhileCmdList(telnet, cmdList, cmdInfo, cmd);
        
        rtnStr = doProcessDoWhileExecTimeList(telnet, execTimeList, j);
        return rtnStr;
    }

    private static boolean needReleaseAndReLogin(TelnetWrapper telnet, CliCmdInfo cmdInfo)
    {
        // toEnable is only attempted for commands that need enable mode, and it sends at least one
        // probe command to the device.
        if (cmdInfo.needEnableMode())
        {
            if (!toEnable(telnet) && (telnet.getLoginInfo()).needRelogin())
            {
                return true;
            }
        }
        return false;
    }


    private static boolean isValidCliTemplateRtn(CmdSetInfo cmdsInfo, int j, String rtnStr)
    {
        boolean isValid = true;
        // For non-template sets every reply counts as valid here; validity is then decided only by
        // the attribute check.
        if (cmdsInfo.isForCliTemplate())
        {
            isValid = isReturnValid(rtnStr, cmdsInfo, j);
        }
        return isValid;
    }
    
    private static EnvResultSetInfo doErrorReturn(CmdSetResultInfo cmdSetResultInfo, int j, CmdSetInfo cmdsInfo)
    {
        // Records the failing index; the caller releases the wrapper and returns this result as
        // final.
        cmdSetResultInfo.setFailPosition(j);
        return new EnvResultSetInfo(false, cmdSetResultInfo);
    }
    
    // 判断是否返回无效命令行
    private static boolean isReturnValid(String rtnStr, CmdSetInfo cmdsInfo, int j)
    {
        CliCmdInfo cliCmd = cmdsInfo.getCliCmd(j);
        String[] errStrs = new String[]
        {"%Code", "%Error", "Invalid input"};
        // A reply with none of the three error markers is valid. A null reply, or one containing
        // any marker, falls through to the command's own continue flag.
        if (rtnStr != null)
        {
            boolean error = false;
            for (String errStr : errStrs)
            {
                if (rtnStr.indexOf(errStr) > -1)
                {
                    error = true;
                    break;
                }
            }
            if (!error)
            {
                return true;
            }
        }
        // The command's return attribute is overwritten with the raw reply before its result check
        // runs, so the stored CliCmdInfo changes.
        cliCmd.setCmdReturnAttrStr(rtnStr);
        boolean isErrorContinue = cliCmd.isErrorContinue();
        return isErrorContinue;
    }

    private static String doProcessDoWhileExecTimeList(TelnetWrapper telnet, long[] execTimeList, int j)
    {
        String rtnStr;
        // Elapsed time is wall-clock milliseconds around executeCommand only; the wait and delay
        // times are excluded.
        long curTime = System.currentTimeMillis(); // 取执行命令开始的时间值
        rtnStr = telnet.executeCommand();
        execTimeList[j] = System.currentTimeMillis() - curTime;
        return rtnStr;
    }

    private static String doProcessDoWhileCmdList(TelnetWrapper telnet, String cmdList, CliCmdInfo cmdInfo, String cmd)
    {
        String tmpStr;
        // An empty command is written as a single space, so the "__" separators still line up,
        // e.g. "show" gives "show__".
        tmpStr = cmdList + (cmd.equals("") ? " " : cmd) + "__";
        telnet.waiting(cmdInfo.getWaitTime());
        return tmpStr;
    }

    private static int doProcessDoWhileStackPush(Stack stack, int succCount, CliCmdInfo cmdInfo)
    {
        // Pushed in execution order, so rollback undoes the most recent success first.
        stack.push(cmdInfo);
        succCount++;
        return succCount;
    }

    private static EnvResultSetInfo doProcessDoWhileRelease(TelnetWrapper telnet, CmdSetResultInfo cmdSetResultInfo)
    {
        // The wrapper is released here. The caller sees isContinue true and retries without
        // releasing again.
        telnet.release();
        return new EnvResultSetInfo(true, cmdSetResultInfo);
    }
    
    private static boolean doProcessCmdSetIfCmdsInfo(TelnetWrapper telnet, CmdSetInfo cmdsInfo, CmdSetResultInfo cmdSetResultInfo, Stack stack, boolean finished, int j)
    {
        // Only failures among the first getKeyCmdCount commands end the set. Example: with 2 key
        // commands, a failure at index 1 stops the set, while a failure at index 2 does not.
        if (j < cmdsInfo.getKeyCmdCount())
        {
            // if the key cmd is failed ,then do process.
            finished = doProcessCmdSetIfCmdCount(telnet, cmdsInfo, cmdSetResultInfo, stack, j);
        }
        return finished;
    }
    
    private static void doProcessCmdSetByIfCmdInfoIs(TelnetWrapper telnet, String[] results, boolean[] checks, int j, CliCmdInfo cmdInfo, String cmd, String rtnStr)
    {
        // The delay time is spent before the reply is processed, which keeps commands spaced
        // apart.
        telnet.waiting(cmdInfo.getDelayTime());
        results[j] = rtnStr;
        checks[j] = false;
        if (!cmdInfo.isRawReturn())
        {
            results[j] = removeHeadTail(rtnStr, cmd, telnet.getLoginInfo());
            checks[j] = checkResultStr(results[j], cmdInfo.getCmdReturnAttrStr(), cmdInfo.getCmdRtnAttrStrList());
        }
        else
        {
            // For raw-return commands the unstripped reply stays in results[j], but the check runs
            // on the stripped copy.
            String adaptStr = removeHeadTail(rtnStr, cmd, telnet.getLoginInfo());
            checks[j] = checkResultStr(adaptStr, cmdInfo.getCmdReturnAttrStr(), cmdInfo.getCmdRtnAttrStrList());
        }
    }
    
    private static boolean doProcessCmdSetByIfResults(TelnetWrapper telnet, String[] results, boolean finished, int j)
    {
        // A null result, such as from an empty reply, never triggers the end marker.
        if (results[j] != null && results[j].endsWith("[END]"))
        {
            telnet.closeTelnetSocket();
            finished = true;
        }
        return finished;
    }
    
    private static boolean doProcessCmdSetIfCmdCount(TelnetWrapper telnet, CmdSetInfo cmdsInfo, CmdSetResultInfo cmdSetResultInfo, Stack stack, int j)
    {
        // A key failure sets error type 1 and the fail position. If no command succeeded,
        // doProcessCmdSetIfSuccCount later resets the error type to 0.
        cmdSetResultInfo.setErrorType(1);
        cmdSetResultInfo.setFailPosition(j);
        // Rollback runs only when the set asks for it, and only on commands that passed their
        // check.
        if (cmdsInfo.isDoNoCmd())
        {
            executeRollBack(telnet, stack); // 执行失败后回退已经执行的命令
        }
        // The result of toEnable is not used here; it only tries to leave the session in enable
        // mode after the failure.
        toEnable(telnet);
        return true;
    }
    
    private static EnvResultSetInfo doProcessCmdSetIfSuccCount(CmdSetResultInfo cmdSetResultInfo, int cmdNum, long[] execTimeList, int succCount)
    {
        // Example: 3 commands with 0 successes give 0, with 2 successes give 2, and with 3
        // successes give 1.
        if (succCount == 0)
        {
            cmdSetResultInfo.setExecuteResult(0);
            cmdSetResultInfo.setErrorType(0);
        }
        else if (succCount < cmdNum)
        {
            cmdSetResultInfo.setExecuteResult(2);
        }
        else if (succCount == cmdNum)
        {
            cmdSetResultInfo.setExecuteResult(1);
        }
        // Execution times are attached in every outcome, including for commands that never ran,
        // whose time stays 0.
        cmdSetResultInfo.setExecTime(execTimeList);
        
        return new EnvResultSetInfo(false, cmdSetResultInfo);
    }
    
    private static CliCmdInfo doProcessCmdSetWhileIfCmdInfo(TelnetWrapper telnet, CmdSetInfo cmdsInfo, int j)
    {
        // Only a positive timeout is sent to the wrapper; zero or negative keeps the current one.
        CliCmdInfo cmdInfo = cmdsInfo.getCliCmd(j);
        if (cmdInfo.getTimeout() > 0)
        {
            telnet.setTelnetTimeout(cmdInfo.getTimeout());
        }
        return cmdInfo;
    }
    
    private static void executeRollBack(TelnetWrapper telnet, Stack rollBackCmds)
    {
        String noCmd;
        CliCmdInfo cmdInfo;
        // Pops newest first. Example: if A then B succeeded, B's undo command is sent before A's.
        while (!rollBackCmds.empty())
        {
            cmdInfo = (CliCmdInfo)rollBackCmds.pop();
            // A null entry or a blank undo command is skipped, but it is still removed from the
            // stack.
            noCmd = cmdInfo != null ? cmdInfo.getNoCmd() : "";
            if (noCmd != null && !noCmd.trim().equals(""))
            {
                telnet.setCmdInfo(cmdInfo);
                telnet.executeCommand(noCmd);
            }
        }
    }

    private static String removeHeadTail(String returnStr, String command, TelnetLoginInfo loginInfo)
    {
        // A null or empty reply becomes null, which checkResultStr treats as failure.
        if (returnStr == null || returnStr.equals(""))
        {
            return null;
        }
        String resultStr = returnStr;
        // The echo is removed only when the reply starts with the exact command followed by a
        // newline; otherwise the "$"-prefixed form is tried.
        if (resultStr.indexOf(command + "\n") == 0)
        {
            // 去掉返回字符串开始位置的命令字符串.
            resultStr = resultStr.substring((command + "\n").length());
        }
        else if (resultStr.charAt(0) == '$')
        {
            // The "$"-prefixed reply form is handled separately in removeHeadTailByIfCharAtDollar.
            resultStr = removeHeadTailByIfCharAtDollar(command, resultStr);
        }

        // If the text ends with either the enable or the user prompt, its last line is dropped.
        // Example: "line1\nSW#" becomes "line1", and a single line with no newline becomes "".
        if (resultStr.endsWith(loginInfo.getEnablePrompt())
                || resultStr.endsWith(loginInfo.getUserPrompt()))
        {
            int lastRowPos = resultStr.lastIndexOf('\n');
            // 去掉返回字符串结尾位置的User#提示字符串。
            resultStr = lastRowPos < 0 ? "" : resultStr.substring(0, lastRowPos);
        }
        return resultStr;
    }

    private static String removeHeadTailByIfCharAtDollar(String command, String resultStr)
    {
        // The search starts after the "$". The idx > 1 test requires at least one character
        // between "$" and the newline.
        int idx = resultStr.indexOf('\n', 1);
        if (idx > 1)
        {
            String firstLine = resultStr.substring(1, idx);
            // Example: reply "$ver\nout" with command "show ver" becomes "out", because the
            // command ends with "ver".
            if (command.endsWith(firstLine))
            {
                resultStr = resultStr.substring(idx + 1);
            }
        }
        return resultStr;
    }

    private static boolean checkResultStr(String resultStr, String givenAttr, String[] givenAttrList)
    {
        // A null reply (empty or missing output) fails, while an empty string left after stripping
        // succeeds.
        if (resultStr == null)
        {
            return false;
        }
        if (resultStr.equals(""))
        {
            return true;
        }
        String checkStr;
        int charNum=480;
        // 只取结果字符串开头的一部分进行属性判定
        checkStr = resultStr.substring(0, Math.min(charNum, resultStr.length()));
        
        // 对结果字符串进行按行处理
        String[] rowStr = checkStr.split("\n");
        // 用作字符串本身进行属性判定时，不需要行处理
        checkStr = checkStr.replaceAll("\r", "");
        checkStr = checkStr.replaceAll("\n", "");
        
        // 对具体对象的返回属性判定处理
        int checkState = checkOneAttr(checkStr , rowStr , givenAttr);
        // States 0 and 1 decide the result at once. States -1 and 2 fall through to the command's
        // attribute list and then the global list.
        if (checkState == 0 || checkState == 1)
        {
            return (checkState != 0);
        }
        else
        {
            // checkResultStrByIf looks at the command's own list first and the global list after
            // it, and the first decisive attribute wins.
            return checkResultStrByIf(givenAttrList, checkStr, rowStr, checkState);
        }
    }

    private static boolean checkResultStrByIf(String[] givenAttrList, String checkStr, String[] rowStr, int checkState)
    {
        // A null list is skipped, and the global list is checked next.
        if (givenAttrList != null)
        {
            // 对具体对象的返回属性列表判定处理
            for (int i = 0; i < givenAttrList.length; i++)
            {
                checkState = checkOneAttr(checkStr , rowStr , givenAttrList[i]);
                if (checkState == 0 || checkState == 1)
                {
                    return (checkState != 0);
                }
            }
        }
        
        // 对全局的属性列表判定处理
        String[] attrStrList = SessionUtil.getAttrStrList();
        // The global attributes come from SessionUtil and are checked after the command's own
        // attributes.
        for (int i = 0; i < attrStrList.length; i++)
        {
            checkState = checkOneAttr(checkStr, rowStr , attrStrList[i]);
            if (checkState == 0 || checkState == 1)
            {
                return (checkState != 0);
            }
        }
        // Without a decisive match, the state left by the last attribute checked decides. 2 (no
        // row starting with "%") passes and -1 fails; with both lists empty, the incoming state is
        // used.
        return (checkState != -1);
    }

    // 判断属性字符串在返回结果中的情况:
    // 0: 找到不以%开头的属性(失败)
    // 1: 找到以%开头的属性(成功)
    // -1: 属性为空, 或未找到且某行以%开头
    // 2: 未找到且没有以%开头的行
    private static int checkOneAttr(String checkStr , String[] rowStr , String attr)
    {
        // A null or blank attribute is undecided (-1) without looking at the text.
        if (attr == null || attr.trim().equals(""))
        {
            return -1;
        }
        // Example: "%OK%" is searched for as "OK" and, if found, gives 1 (success). "Error" found
        // gives 0 (failure).
        String tmpAttr = (attr.charAt(0) == '%' && attr.endsWith("%")) ? attr.substring(1,
                attr.lastIndexOf('%')) : attr;
        // The search runs on the text with line breaks removed, so an attribute can match across
        // lines.
        if (checkStr.indexOf(tmpAttr) > -1)
        {
            return (attr.charAt(0) != '%') ? 0 : 1;
        }
        // When the attribute is absent, the result depends only on whether any trimmed row starts
        // with "%", not on the attribute.
        return checkOneAttrIfRowStr(rowStr);
    }

    private static int checkOneAttrIfRowStr(String[] rowStr)
    {
        if (rowStr != null && rowStr.length > 0)
        {
            for (int i = 0; i < rowStr.length; i++)
            {
                String row = rowStr[i].trim();
                // Only a "%" at the very start of a trimmed row counts.
                if (row.indexOf('%') == 0)
                {
                    return -1;
                }
            }
        }
        // An empty or null row array also gives 2.
        return 2;
    }

    /**
     * 进入enable模式
     * 
     * @return 是否进入enable模式成功
     */
    private static boolean toEnable(TelnetWrapper telnet)
    {
        TelnetLoginInfo loginInfo = telnet.getLoginInfo();
        // An empty command is sent to read the current prompt, and an empty reply means enable
        // mode is not reached.
        String curPath = telnet.executeCommand("").trim();
        if (curPath.equals(""))
        {
            return false;
        }

        String enablePath = loginInfo.getEnablePath(); // 首先取class中存储的Enable提示符
        // The cached enable path from an earlier success short-circuits the prompt exchange.
        if (enablePath != null && curPath.equals(enablePath))
        {
            return true;
        }
        // The enable and user prompt checks are handled in toEnableByCurPathEndsWithGet.
        return toEnableByCurPathEndsWithGet(telnet, loginInfo, curPath);
    }

    private static boolean toEnableByCurPathEndsWithGet(TelnetWrapper telnet, TelnetLoginInfo loginInfo, String curPath)
    {
        String rtnStr;
        // An enable-like prompt is exited to the top enable level. If the reply does not end with
        // the enable prompt, the user prompt check below still runs on the original prompt.
        if (curPath.endsWith(loginInfo.getEnablePrompt()))
        {
            rtnStr = telnet.executeCommand(new byte[]
            {26}).trim(); // ctrl+Z
            if (rtnStr.endsWith(loginInfo.getEnablePrompt()))
            {
                return toEnableByGetEnablePrompt(loginInfo, rtnStr);
            }
        }
        // The exchange goes enable command, then password prompt, then password, then enable
        // prompt, and any mismatch at any step returns false.
        if (curPath.endsWith(loginInfo.getUserPrompt())) // 当前的提示符为用户输入提示符
        {
            rtnStr = telnet.executeCommand(loginInfo.getEnableCommand()).trim(); // 键入进入Enable模式命令
            if (rtnStr.endsWith(loginInfo.getPasswordPrompt())) // 出现用户密码输入提示符
            {
                rtnStr = telnet.executeCommand(loginInfo.getEnablePassword()).trim(); // 输入Enable口令
                if (rtnStr.endsWith(loginInfo.getEnablePrompt())) // 返回Enable提示符
                {
                    return toEnableByGetEnablePrompt(loginInfo, rtnStr);
                }
            }
        }
        return false;
    }

    private static boolean toEnableByGetEnablePrompt(TelnetLoginInfo loginInfo, String rtnStr)
    {
        // Keeps only the last line as the cached enable path. Example: "done\nSW#" gives "SW#".
        int rowPos = rtnStr.lastIndexOf('\n');
        String enPath = (rowPos >= 0 ? rtnStr.substring(rowPos) : rtnStr).trim();

        loginInfo.setEnablePath(enPath); // 存起来，下次不必再取一次了
        return true;
    }
}
