/*
 * Checked error for the messaging layer that carries an error code, message sequence, label,
 * session id and command code. Its stack trace is kept as a cached array of text lines: getStack
 * builds it once from this exception and its cause chain, or setStack replaces it, and every
 * printStackTrace variant prints those lines. getDisplayText resolves the code to localized text
 * through ErrorCodeI18n, and toString appends that text, so building a stack also runs the lookup.
 */
package com.talletia.ums.uep.api.pfl.emb;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.ErrorCodeI18n;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.LinkedList;

public class EMBException extends ErrorCodeException implements EMessageObject
{
  /**
   * The logger used by printCaller.
   */
  private static DebugPrn dMsg = new DebugPrn(EMBException.class.getName());
  private static final long serialVersionUID = 7142056425632434528L;
  /**
   * This defaults to an empty string rather than null.
   */
  private String messageSequence = "";
  private String[] stack = null;
  private String sessionid;
  private String messageLabel = null;
  private int cmdCode;

  public EMBException(int errorCode, String defaultText)
  {
    super(errorCode, defaultText);
  }

  public EMBException(int errorCode, String defaultText, String[] arguments)
  {
    super(errorCode, defaultText, arguments);
  }

  public EMBException(Throwable cause, int errorCode)
  {
    super(cause, errorCode);
  }

  public EMBException(Throwable cause, int errorCode, String[] arguments)
  {
    super(cause, errorCode, arguments);
  }

  public EMBException(Throwable cause, int errorCode, String defaultText)
  {
    super(cause, errorCode, defaultText);
  }

  public EMBException(Throwable cause, int errorCode, String defaultText, String[] arguments)
  {
    super(cause, errorCode, defaultText, arguments);
  }

  public EMBException(int category, int errorCode, String defaultText)
  {
    super(category, errorCode, defaultText);
  }

  public EMBException(int category, int errorCode, String defaultText, String[] arguments)
  {
    super(category, errorCode, defaultText, arguments);
  }

  public EMBException(Throwable cause, int category, int errorCode)
  {
    super(cause, category, errorCode);
  }

  public EMBException(Throwable cause, int category, int errorCode, String[] arguments) {
    super(cause, category, errorCode, arguments);
  }

  public EMBException(Throwable cause, int category, int errorCode, String defaultText)
  {
    super(cause, category, errorCode, defaultText);
  }

  public EMBException(Throwable cause, int category, int errorCode, String defaultText, String[] arguments)
  {
    super(cause, category, errorCode, defaultText, arguments);
  }

  public void setMessageSequence(String _messageSequence) {
    this.messageSequence = _messageSequence;
  }
  public String getMessageSequence() {
    return this.messageSequence;
  }


  public int getCommandCode() {
    return this.cmdCode;
  }

  public void setCommandCode(int cmdCode) {
    this.cmdCode = cmdCode;
  }

  public void setMessageLabel(String label) {
    this.messageLabel = label;
  }

  public String getMessageLabel() {
    return this.messageLabel;
  }

  /**
   * Like the overloads below, this prints the cached lines from getStack, so a stack given through
   * setStack is printed instead of this object's own frames.
   */
  public void printStackTrace() {
    printStackTrace(System.err);
  }

  public void printStackTrace(PrintStream s) {
    String[] ss = getStack();
    // Locks the stream so that lines from concurrent printers do not interleave.
    synchronized (s) {
      int cs = ss.length; for (int c = 0; c < cs; c++)
        s.println(ss[c]);
    }
  }

  public void printStackTrace(PrintWriter s)
  {
    String[] ss = getStack();
    synchronized (s) {
      int cs = ss.length; for (int c = 0; c < cs; c++)
        s.println(ss[c]);
    }
  }

  /**
   * Replaces the cached lines, and getStack returns them unchanged from then on.
   */
  public synchronized void setStack(String[] _stack)
  {
    this.stack = _stack;
  }

  /**
   * Built once and cached: the first line is toString(), then one "\tat" line per frame, then the
   * cause chain. The same array is returned on every call, so changing it changes later output.
   */
  public synchronized String[] getStack() {
    if (this.stack != null) {
      return this.stack;
    }
    LinkedList s = new LinkedList();
    s.addLast(toString());
    StackTraceElement[] e = getStackTrace();
    for (int i = 0; i < e.length; i++) {
      s.addLast("\tat " + e[i]);
    }
    Throwable ourCause = getCause();
    if (ourCause != null) {
      getStackTraceAsCause(s, e, ourCause);
    }
    this.stack = new String[s.size()];
    s.toArray(this.stack);
    s.clear();
    return this.stack;
  }

  public String getSessionID()
  {
    return this.sessionid;
  }

  public void setSessionID(String id)
  {
    this.sessionid = id;
  }

  /**
   * Appends a "Caused by" section. For an EMBException cause it reuses that exception's own
   * getStack, which already covers deeper causes, and skips its first line because the "Caused by"
   * line replaces it.
   */
  private void getStackTraceAsCause(LinkedList s, StackTraceElement[] causedTrace, Throwable cause) {
    if ((cause instanceof EMBException)) {
      String[] ss = ((EMBException)cause).getStack();
      s.addLast("Caused by: " + cause);
      int cs = ss == null ? 0 : ss.length;

      for (int c = 1; c < cs; c++)
        s.addLast(ss[c]);
    }
    else {
      StackTraceElement[] trace = cause.getStackTrace();

      // Walks both traces from the end while their frames match. For example, with lengths 5 and 7
      // and the last 3 frames equal, m ends at 1, so frames 0 and 1 are printed followed by "... 3
      // more".
      int m = trace.length - 1;
      int n = causedTrace.length - 1;

      while ((m >= 0) && (n >= 0)) {
        if (!trace[m].equals(causedTrace[n]))
          break;
        m--;

        n--;
      }

      int framesInCommon = trace.length - 1 - m;

      s.addLast("Caused by: " + cause);

      for (int i = 0; i <= m; i++) {
        s.addLast("\tat " + trace[i]);
      }

      if (framesInCommon != 0) {
        s.addLast("\t... " + framesInCommon + " more");
      }

      Throwable ourCause = cause.getCause();
      // This recurses with this cause's own trace, so each deeper cause is trimmed against its
      // direct wrapper.
      if (ourCause != null)
        getStackTraceAsCause(s, trace, ourCause);
    }
  }

  /**
   * Looks up the text in this order: the product-version item, then getErrorItem2, then
   * messageLabel, and finally, after logging the caller, the label of UNKNOWN_ERROR_CODE.
   */
  public String getDisplayText()
  {
    int category = getCategory();
    int errorCode = getErrorCode();
    ErrorCodeI18n.ErrorItem errorItem = getErrorItemByProductVersion(category, errorCode);

    if (errorItem == null) {
      errorItem = ErrorCodeI18n.getInstance().getErrorItem2(category, errorCode);
    }

    String text = null;
    if (errorItem == null) {
      if (this.messageLabel != null)
        text = this.messageLabel;
      else {
        printCaller(errorCode);

        errorItem = ErrorCodeI18n.getInstance().getErrorItem(category, ErrorCodeException.UNKNOWN_ERROR_CODE);

        text = errorItem.getLabel();
      }
    }
    else {
      text = errorItem.getLabel();
    }
    String[] arguments = getArguments();
    if (arguments != null) {
      // Single quotes are doubled because MessageFormat treats a lone quote as an escape, so
      // "can't {0}" would otherwise leave {0} unreplaced.
      text = text.replaceAll("'", "''");
      text = MessageFormat.format(text, arguments);
    }

    String defaultText = getDefaultText();

    // Compares in lower case: if the resolved text contains either generic unknown-exception
    // phrase and a default text exists, the default text is shown instead.
    String s = text.toLowerCase();
    if (((s.indexOf("\u672a\u77e5\u5f02\u5e38") >= 0) || 
      (s.indexOf("unknown exception") >= 0)) && 
      (defaultText != null)) {
      text = defaultText;
    }

    return text;
  }

  private void printCaller(int errorCode)
  {
    // The Throwable is never thrown. It only captures the current call stack so the caller of the
    // unknown code can be logged.
    Throwable aThrowable = new Throwable("Can not find the error code '" + errorCode + "' definition in -errorcode.xml");

    dMsg.info(aThrowable.toString());
    StackTraceElement[] element = aThrowable.getStackTrace();
    for (int i = 0; i < element.length; i++)
      dMsg.info("\tat " + element[i].toString());
  }

  public String toString()
  {
    // This runs getDisplayText on every call, which may log through printCaller when the error
    // code is not defined.
    String tmp = super.toString();

    return tmp + "  \tErrorCode is:" + getErrorCode() + " \tMessage:" + getDisplayText();
  }
}
