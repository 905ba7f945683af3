/*
 * Keeps one shared registry of telnet commands keyed by name, built on the first getInstance()
 * call with an ImplClsCmd registered under "cls".
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.common.mml.osf.clis.cln.telnet.api.ITelnetCmd;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.impl.ImplClsCmd;

import java.util.HashMap;
import java.util.Map;

public class TelentSelfCmdManager {
	private static TelentSelfCmdManager manager = null;
	private Map cmdMap = null;
	private TelentSelfCmdManager(){
		cmdMap = new HashMap();
	}
	public static TelentSelfCmdManager getInstance(){
		if(manager == null){
			manager = new TelentSelfCmdManager();
			manager.init();
		}
		return manager;
	}
	public void init(){
		registCmd("cls", new ImplClsCmd());
	}
	public void registCmd(String cmdKey,ITelnetCmd cmd){
		// Keys are upper-cased when stored and when looked up, so getCmd("Cls") finds the "cls"
		// entry; a null key throws NullPointerException.
		cmdMap.put(cmdKey.toUpperCase(), cmd);
	}
	public ITelnetCmd getCmd(String cmdKey){
		return (ITelnetCmd)cmdMap.get(cmdKey.toUpperCase());
	}

}
