/*
 * Requires each listener to report its PPU, PMU and PMU function names.
 */
package com.talletia.ums.api.usf.hmf.common.listener;

public abstract interface Listener
{
  public abstract String getPpuName();

  public abstract String getPmuName();

  public abstract String getPmuFuncName();
}
