/*
 * Contract for a cipher that reports its IV and block sizes and is initialised with ENCRYPT_MODE
 * or DECRYPT_MODE, a key and an IV. update then writes length bytes from input into output.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public abstract interface Cipher
{
  public static final int ENCRYPT_MODE = 0;
  public static final int DECRYPT_MODE = 1;
  
  public abstract int getIVSize();
  
  public abstract int getBlockSize();
  
  public abstract void init(int mode, byte[] key, byte[] iv) throws Exception;
  
  public abstract void update(byte[] input, int inputOffset, int length, byte[] output, int outputOffset)
    throws Exception;
}
