/*
 * Telnet command that erases the screen toward its start and then moves the cursor home. Its
 * arguments are never read.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet.impl;

import com.talletia.ums.common.mml.osf.clis.cln.telnet.api.ITelnetCmd;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;

public class ImplClsCmd implements ITelnetCmd {

	@Override
	public void deal(IfTerminal m_IO, String[] args) {
		m_IO.eraseToBeginOfScreen();
        m_IO.homeCursor();
	}

}
