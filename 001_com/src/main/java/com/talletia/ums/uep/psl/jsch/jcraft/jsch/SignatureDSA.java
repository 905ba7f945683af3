/*
 * Declares DSA signing and checking: init, set a public or private key from its parts, feed data
 * with update, then verify or sign.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public interface SignatureDSA {

	public void init() throws Exception;

	public void setPubKey(byte[] y, byte[] p, byte[] q, byte[] g)
			throws Exception;

	public void setPrvKey(byte[] x, byte[] p, byte[] q, byte[] g)
			throws Exception;

	public void update(byte[] H) throws Exception;

	public boolean verify(byte[] sig) throws Exception;

	public byte[] sign() throws Exception;
}
