/*
 * Adapts the telnet core connection to an SSH channel. Closing it closes the core connection and
 * then reports exit status 0 through the SSH ExitCallback, and a broken link takes the same path.
 * getDevice maps a terminal type name to a terminal emulation class.
 */
package com.talletia.ums.common.mml.osf.clis.cln.ssh;

import com.talletia.ums.uep.protocol.telnet.impl.core.CoreConnection;
import com.talletia.ums.uep.protocol.telnet.impl.core.IfDevice;
import com.talletia.ums.uep.protocol.telnet.impl.core.IfTerminal01;
import com.talletia.ums.uep.protocol.telnet.impl.core.device.Windoof;
import com.talletia.ums.uep.protocol.telnet.impl.core.device.vt100;
import com.talletia.ums.uep.protocol.telnet.impl.core.device.xterm;

import org.apache.sshd.server.ExitCallback;

public class SSHConnection extends CoreConnection {
    ExitCallback exitCallback;

    /**
     * Set before the close work runs, so a repeated close or onBroken returns at once instead of
     * closing again or calling onExit again.
     */
    private boolean isClosed = false;

    public SSHConnection(String mInetHost, String localHost, ExitCallback exitCallback) {
        super(mInetHost, localHost);
        this.exitCallback = exitCallback;
    }

    public void setTerminal(IfTerminal01 ifTerminal) {
        super.setTerminal(ifTerminal);

    }

    public void close() {
        if (isClosed) {
            return;
        }
        isClosed = true;
        super.close();
        // Status 0 is reported whether the close came from the shell or from a broken link.
        exitCallback.onExit(0);

    }

    public void onBroken() {
        close();

    }

    public boolean isClosed() {
        return isClosed;
    }

    /**
     * @param devName terminal type name
     * @return IfDevice Return the most suitable terminal class
     */
    public IfDevice getDevice(String devName) {
        // Names are matched lowercased, so "XTERM" picks xterm; a null name throws
        // NullPointerException here, before the try.
        devName = devName.toLowerCase();
        IfDevice termDevice = null;
        try {
            if (devName.equals("ansi") || devName.equals("color-xterm") || devName.equals("xterm-color")
                    || devName.equals("vt320") || devName.equals("vt220") || devName.equals("linux")) {
                termDevice = new Windoof();
            } else if (devName.equals("windoof")) {
                termDevice = new Windoof();
            } else if (devName.equals("vt100") || devName.equals("vt100-am") || devName.equals("vt102")
                    || devName.equals("dec-vt100") || devName.equals("default")) {
                termDevice = new vt100();
            } else if (devName.equals("xterm")) {
                termDevice = new xterm();
            } else {
                // Unknown names such as "screen" fall back to vt100; a null return happens only if
                // a constructor throws, which the empty catch absorbs.
                termDevice = new vt100();
            }
        } catch (Exception e) {
        }

        return termDevice;
    }
}
