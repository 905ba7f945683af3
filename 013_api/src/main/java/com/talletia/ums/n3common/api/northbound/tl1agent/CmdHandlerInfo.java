/*
 * Pairs a command string with the name of its handler class, a toEmf flag and an optional
 * fast-ping setting; the no-argument constructor leaves every field unset.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent;

public class CmdHandlerInfo
{
  private String command;
  private String handlerClassName;
  private boolean toEmf;
  private String isFastPing;

  public CmdHandlerInfo()
  {
  }

  public CmdHandlerInfo(String command, String handlerClassName, boolean toEmf)
  {
    this.command = command;
    this.handlerClassName = handlerClassName;
    this.toEmf = toEmf;
  }

  public String getCommand() {
    return this.command;
  }

  public void setCommand(String command) {
    this.command = command;
  }

  public String getHandlerClassName() {
    return this.handlerClassName;
  }

  public void setHandlerClassName(String handlerClassName) {
    this.handlerClassName = handlerClassName;
  }

  public boolean isToEmf() {
    return this.toEmf;
  }

  public void setToEmf(boolean toEmf) {
    this.toEmf = toEmf;
  }

  /**
   * Null and empty input are both stored as null, so isFastPing treats them the same way.
   */
  public void setFastPing(String isFastPing)
  {
    this.isFastPing = null;
    if ((isFastPing == null) || (isFastPing.length() == 0)) return;

    this.isFastPing = isFastPing;
  }

  /**
   * Defaults to true: only a stored value equal to false, ignoring case, gives false, so FALSE
   * yields false but no or null yields true.
   */
  public boolean isFastPing() {
    if ((this.isFastPing == null) || (this.isFastPing.length() == 0)) return true;

    return !this.isFastPing.equalsIgnoreCase("false");
  }
}
