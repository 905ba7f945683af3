/*
 * Describes the telnet extension service: its service name and shell name are both CLISTELNET, it
 * listens on port 6888 by default, and the shell it names is AbstractShell.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.uep.protocol.telnet.api.extension.IfServiceDesc;

public class ClisShellDesc implements IfServiceDesc
{
    // 扩展服务名称
    public static final String TELNETNAME = "CLISTELNET";

    public String getName()
    {
        return TELNETNAME;
    }

    public int getPort()
    {
        //默认端口号
        return 6888;
    }

    public String getShellName()
    {
        return TELNETNAME;
    }

    public String getShellClassName()
    {
        return AbstractShell.class.getName();
    }
}
