/*
 * A terminal edit field that adds nothing to Editfield; its constructor passes the terminal, name
 * and length straight to the superclass.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;
import com.talletia.ums.uep.protocol.telnet.api.extension.toolkit.Editfield;

/**
 * 命令行参数引导时的输入框: 预先填入参数的缺省值, 用户在其后编辑.
 */
public class ClisEditfield extends Editfield {

	public ClisEditfield(IfTerminal io, String name, int length) {
		super(io, name, length);
	}
}
