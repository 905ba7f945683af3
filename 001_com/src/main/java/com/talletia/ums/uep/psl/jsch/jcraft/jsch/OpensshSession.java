package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

/**
 * The session for a login with an OpenSSH private key (the identity of the UserInfo).
 */
public class OpensshSession extends Session {
	OpensshSession(JSch jsch) {
		super(jsch);
	}
}
