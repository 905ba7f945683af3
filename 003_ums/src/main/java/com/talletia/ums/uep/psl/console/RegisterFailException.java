/*
 * Checked exception that signals a failed registration, with the usual constructor forms for
 * message, cause, both or neither.
 */
package com.talletia.ums.uep.psl.console;

public class RegisterFailException extends Exception
{
  private static final long serialVersionUID = -1221445888772121906L;

  public RegisterFailException()
  {
  }

  public RegisterFailException(String msg)
  {
    super(msg);
  }

  public RegisterFailException(Throwable cause) {
    super(cause);
  }

  public RegisterFailException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
