package com.talletia.ums.uep.protocol.telnet.impl.core.device;

import com.talletia.ums.uep.protocol.telnet.impl.core.IfDevice;

/**
 * The xterm terminal type (telnetd's).
 */
public class xterm extends net.wimpi.telnetd.io.terminal.xterm implements IfDevice {
}
