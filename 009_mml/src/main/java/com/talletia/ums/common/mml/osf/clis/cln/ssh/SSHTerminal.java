package com.talletia.ums.common.mml.osf.clis.cln.ssh;

import com.talletia.ums.uep.protocol.telnet.impl.core.CoreTelnetStack;
import com.talletia.ums.uep.protocol.telnet.impl.core.CoreTerminal;
import com.talletia.ums.uep.protocol.telnet.impl.core.IfConnection02;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SSHTerminal extends CoreTerminal {
	

    /**
     * Constructor
     * @param con
     * @param in
     * @param out
     * @param insideLineMode linemode in protocol layer,not client and server layer
     * @param termType
     */
	public SSHTerminal(IfConnection02 con, DataInputStream in,
			DataOutputStream out,boolean insideLineMode,String termType) {
		// A null or blank terminal type becomes "default", which getDevice maps to vt100.
		if (termType== null || termType.trim().length()<1) //guarantee the parameter is right
			termType = "default";
		
		this.setLineMode(insideLineMode);
		

		try{			
			// Any failure while building the stack or during init is swallowed. The default
			// terminal is still set afterward.
			CoreTelnetStack stack = new CoreSSHStack(this, in, out,con.getLocalAddress());
			init(stack, con, insideLineMode, termType);			
		}
		catch(Exception ex){}	
		
		setDefaultTerminal();
	}
}
