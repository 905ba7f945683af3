/*
 * Static entry points that log in, run one command or a set of commands, and close pooled
 * sessions. Each passes an empty connection id, so the key used is the object key alone, and the
 * work is delegated to LoginUtil and ExecuteCommandsUtil or to the TelnetPool entry.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CliCmdInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdResultInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetResultInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;

public class TelnetUtil
{
    
    public static boolean login(final String objKey, final String connectId)
    {
        return false;
    }
    
    /**
     * @param loginInfo
     *            loginInfo
     * @return 是否登录成功
     */
    public static boolean login(final TelnetLoginInfo loginInfo)
    {
        String connectId = "";
        return LoginUtil.login(loginInfo, connectId);
    }
    
    /**
     * @param loginInfo
     *            loginInfo
     * @param commandInfo
     *            commandInfo
     * @return 单条命令执行结果
     */
    public static CmdResultInfo executeCommand(final TelnetLoginInfo loginInfo,
            final CliCmdInfo commandInfo)
    {
        String connectId = "";
        return ExecuteCommandsUtil.executeCommand(loginInfo, connectId,
                commandInfo);
    }
    
    /**
     * @param loginInfo
     *            loginInfo
     * @param commandsInfo
     *            commandsInfo
     * @param enable
     *            enable
     * @return 一组命令执行结果
     */
    public static CmdSetResultInfo executeCommands(
            final TelnetLoginInfo loginInfo, final CmdSetInfo commandsInfo,
            final boolean enable)
    {
        String connectId = "";
        return ExecuteCommandsUtil.executeCommands(loginInfo, connectId,
                commandsInfo, enable);
    }
    
    /**
     * @param objKey
     *            objKey
     */
    public static void closeSession(final String objKey)
    {
        String connectId = "";
        closeSession(objKey, connectId);
    }
    
    /**
     * @param objKey
     *            objKey
     * @param connectId
     *            connectId
     */
    public static void closeSession(final String objKey, final String connectId)
    {
        // The pooled wrapper is closed before its entry is removed; an unknown key does nothing.
        // Closing through the wrapper also drops its socket reference.
        String key = getConnectId(objKey, connectId);
        TelnetWrapper telnet = (TelnetWrapper) TelnetPool.getTelnetPool().get(
                key);
        if (telnet != null)
        {
            telnet.closeTelnetSocket();
            TelnetPool.getTelnetPool().remove(key);
        }
    }
    
    /**
     * 内部用Key
     * @param objKey
     *            objKey
     * @param connectId
     *            connectId
     * @return 内部用Key
     */
    private static String getConnectId(final String objKey,
            final String connectId)
    {
        // A null or empty id leaves objKey as the key; otherwise the two are joined with an
        // underscore, so "ne1" and "c2" give "ne1_c2".
        return (connectId == null || connectId.equals("")) ? objKey : objKey
                + "_" + connectId;
    }
}
