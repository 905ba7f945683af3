/*
 * Declares the same init, key, update, then sign or verify sequence for RSA, with keys given as
 * exponent and modulus.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public interface SignatureRSA{
  public void init() throws Exception;
  public void setPubKey(byte[] e, byte[] n) throws Exception;
  public void setPrvKey(byte[] d, byte[] n) throws Exception;
  public void update(byte[] H) throws Exception;
  public boolean verify(byte[] sig) throws Exception;
  public byte[] sign() throws Exception;
}
