package com.talletia.ums.uep.protocol.telnet.impl.core.device;

import com.talletia.ums.uep.protocol.telnet.impl.core.IfDevice;

/**
 * The vt100 terminal type (telnetd's).
 */
public class vt100 extends net.wimpi.telnetd.io.terminal.vt100 implements IfDevice {
}
