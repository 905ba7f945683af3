package com.talletia.ums.uep.protocol.telnet.impl.core.device;

import com.talletia.ums.uep.protocol.telnet.impl.core.IfDevice;

/**
 * The Windoof terminal type (telnetd's).
 */
public class Windoof extends net.wimpi.telnetd.io.terminal.Windoof implements IfDevice {
}
