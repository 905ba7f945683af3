/*
 * Contract for a compressor that init sets up with INFLATER or DEFLATER and a level. uncompress
 * takes its length in an array so the implementation can write a value back.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public abstract interface Compression
{
  public static final int INFLATER = 0;
  public static final int DEFLATER = 1;
  
  public abstract void init(int type, int level);
  
  public abstract int compress(byte[] buffer, int start, int length);
  
  public abstract byte[] uncompress(byte[] buffer, int start, int[] length);
  
  public abstract void resetMode();
}
