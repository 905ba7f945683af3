/*
 * Implements AppletStub with plain settable fields: the applet context, code base and document
 * base are returned exactly as last set, and parameters are kept in a Hashtable filled through
 * setParameter and read back by getParameter. The stub always reports itself inactive and ignores
 * resize requests.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.Hashtable;

public class SASAppletStub implements AppletStub {

  Hashtable table = null;

  AppletContext context = null;

  URL codebase = null;

  URL documentbase = null;

  public SASAppletStub() {
    table = new Hashtable();
  }

  public void appletResize(int width, int height) {
  }

  public AppletContext getAppletContext() {
    return context;
  }

  public URL getCodeBase() {
    return codebase;
  }

  public URL getDocumentBase() {
    return documentbase;
  }

  public String getParameter(String name) {
    return (String) table.get(name);
  }

  public boolean isActive() {
    return false;
  }

  public void setAppletContext(AppletContext context) {
    this.context = context;
  }

  public void setCodeBase(URL codebase) {
    this.codebase = codebase;
  }

  public void setDocumentBase(URL documentbase) {
    this.documentbase = documentbase;
  }

  /**
   * Hashtable rejects null keys and values, so a null name or value throws NullPointerException.
   */
  public void setParameter(String name, String value) throws NullPointerException {
    table.put(name, value);
  }
}
