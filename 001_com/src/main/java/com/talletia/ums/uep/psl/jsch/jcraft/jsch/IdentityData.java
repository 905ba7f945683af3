/*
 * Builds an identity from key bytes held in memory, passing the buffer and its length to the
 * inherited processIdentityData method.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import org.apache.log4j.Logger;

public class IdentityData extends OpensshIdentityFile{
    private static Logger log = Logger.getLogger(IdentityData.class.getName());
    String identity;
	public IdentityData(byte[] data, int len, String keyname,JSch jsch) throws JSchException {
		super(jsch);
		processIdentityData(data, len);
	}
}
