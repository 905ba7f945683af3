/*
 * Reuses the telnet core stack over SSH data streams. It overrides initTelnetCommunication with an
 * empty body, so no telnet setup runs for any line mode passed in.
 */
package com.talletia.ums.common.mml.osf.clis.cln.ssh;

import com.talletia.ums.uep.protocol.telnet.impl.core.CoreTelnetStack;
import com.talletia.ums.uep.protocol.telnet.impl.core.IfTerminal02;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;

public class CoreSSHStack extends CoreTelnetStack
{
    public CoreSSHStack(IfTerminal02 el, DataInputStream in, DataOutputStream out,
            InetAddress localAddress)
    {
        super(el, in, out, localAddress);
    }

    protected void initTelnetCommunication(boolean lineMode)
    {
    }
}
