package com.talletia.ums.uep.protocol.telnet.impl.core;

import net.wimpi.telnetd.io.terminal.Terminal;

/**
 * A terminal type: how its keys come in and how the cursor and screen are driven (the telnetd
 * terminal of that type).
 */
public interface IfDevice extends Terminal {
}
