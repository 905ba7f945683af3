/*
 * Declares filling len bytes of foo, starting at index start.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public interface Random {
	public void fill(byte[] foo, int start, int len);
}
