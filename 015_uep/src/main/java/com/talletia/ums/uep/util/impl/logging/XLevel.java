/*
 * Adds two log4j levels: TRACE at 9900, finer than DEBUG, and KEYINFO at 50100, above FATAL. The
 * toPriority overloads check a level name or integer against these two first and pass anything
 * else to log4j's own Priority conversion.
 */
package com.talletia.ums.uep.util.impl.logging;

import org.apache.log4j.Level;
import org.apache.log4j.Priority;

public class XLevel extends Level {

	  public final static int TRACE_INT = 9900;

	  public static String TRACE_STR = "TRACE";

	  /**
	   * <code>TRACE</code> level designates events finer-grained than DEBUG.
	   */
	  public final static XLevel TRACE = new XLevel(TRACE_INT, TRACE_STR, 7);

	  public final static int KEYINFO_INT = 50100;

	  public static String KEYINFO_STR = "    ";

	  /**
	   * <code>KEYINFO</code> level designates keyinfo about logic,not easy to describe the
	   * level description.
	   */
	  public final static XLevel KEYINFO = new XLevel(KEYINFO_INT, KEYINFO_STR, 0);

	  protected XLevel(int level, String strLevel, int syslogEquiv) {
	    super(level, strLevel, syslogEquiv);
	  }

	  /**
	   * priority文字からpriority情報を取得.
	   * @param s
	   * @return level値
	   */
	  public static Priority toPriority(String s, Priority defaultLevel) {
	    if (s == null) {
	      return defaultLevel;
	    }
	    
	    // Uppercasing lets any case of the name match, so "trace" and "Trace" both return TRACE.
	    String uppercaseStr = s.toUpperCase();
	    if (uppercaseStr.equals(TRACE_STR)) {
	      return TRACE;
	    } else if (uppercaseStr.equals(KEYINFO_STR)) {
	      return KEYINFO;
	    }
	    return Priority.toPriority(s,defaultLevel);
	  }

	  public static Priority toPriority(String s) {
	    // With no default given, a null or unrecognised name resolves to TRACE.
	    return toPriority(s,TRACE);
	  }
	  
	  /**
	   * levelからlog4jが定義したlevelへ転換する.
	   * @param level
	   * @param defaultLevel
	   * @return level
	   */
	  public static Priority toPriority(int level, Priority defaultLevel) {
	    switch(level) {
	    // Both extra integer values must be matched here, since log4j's own conversion does not
	    // know them.
	    case TRACE_INT:
	      return TRACE;
	    case KEYINFO_INT:
	      return KEYINFO;
	    default:
	      return Priority.toPriority(level);
	    }
	  }

}
