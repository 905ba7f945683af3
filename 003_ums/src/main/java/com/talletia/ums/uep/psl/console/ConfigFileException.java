/*
 * Checked exception that offers only the default no-argument constructor.
 */
package com.talletia.ums.uep.psl.console;

public class ConfigFileException extends Exception
{
  private static final long serialVersionUID = -3014212788190883686L;
}
