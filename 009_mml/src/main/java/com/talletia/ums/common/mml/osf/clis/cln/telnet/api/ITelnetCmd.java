/*
 * Contract for a telnet command that acts on a terminal, given the command's argument array.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet.api;

import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;

public interface ITelnetCmd {
	public void deal(IfTerminal m_IO, String[] m_params);
}
