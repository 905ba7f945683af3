/*
 * Stand-in for the UMD daemon API's MML command interface (the product's usage-data daemon, not in
 * the tree), implemented by 017_emb's info/EMBLogMmlHandler: the daemon hands a command code and
 * its parameter values to the implementation named for it and shows the lines it returns.
 */
package com.talletia.ums.umd.api.mml;

import com.talletia.ums.umd.api.UmdException;

import java.util.Map;

public interface IUmdMmlCmd {

	String[] request(String command, Map values) throws UmdException;
}
