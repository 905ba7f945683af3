/*
 * Contract that takes byte arrays p, g and f through setters and returns byte arrays from getE and
 * getK. init and both getters may throw.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public abstract interface DH
{
  public abstract void init()
    throws Exception;
  
  public abstract void setP(byte[] p);
  
  public abstract void setG(byte[] g);
  
  public abstract byte[] getE()
    throws Exception;
  
  public abstract void setF(byte[] f);
  
  public abstract byte[] getK()
    throws Exception;
}
