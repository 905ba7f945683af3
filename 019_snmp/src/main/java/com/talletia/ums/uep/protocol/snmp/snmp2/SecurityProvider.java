/*
 * Keeps a registry from security model numbers to a table class name and an entry class name, and
 * creates one table object per model by reflection. registerSecurityModel must run before
 * createTable for a model; createTable loads the table class, instantiates it and caches it, and
 * getTable reads that cache. Both hashtables use the model as an Integer key, and
 * unRegisterSecurityModel clears both.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class SecurityProvider {
  /**
   * Maps the model number to the two class names joined by DELIMIT, e.g. 3 -> "A##B".
   */
  Hashtable providerTable = new Hashtable();
  Hashtable modelTable = new Hashtable();

  SecurityProvider(){
  } 

  private static final String DELIMIT = "##";
  public static final int TABLE_CLASS = 0;
  public static final int ENTRY_CLASS = 1;

  private String constructClassNames(String tclass, String uclass) {
    return new StringBuffer().append(tclass).append(DELIMIT).
        append(uclass).toString();
  }

  public Object createTable(int model) throws SnmpException {
    // A second call for the same model throws rather than returning the cached table; getTable is
    // the read path.
    Object stable = modelTable.get(getInteger(model));
    if (stable != null) {
      throw new SnmpException(SnmpUtils.getString("Security Model Table Object already created"));
    }
    try {
      String[] classNames = getClassNames(model); //model-specific table
      if (classNames == null) {
        throw new SnmpException(new StringBuffer().append(SnmpUtils.getString("Security Model with model number ")).append(" ").
                                append(model).append(" ").
                                append(SnmpUtils.getString(" has not at all registered")).toString());
      }
      // Only the table class name is used here; it needs an accessible no-arg constructor,
      // otherwise newInstance fails and the error is wrapped in SnmpException below.
      Class smt = Class.forName(classNames[0]);
      stable = smt.newInstance();
      modelTable.put(getInteger(model), stable);
      return stable;
    }
    catch (java.lang.ClassNotFoundException ce) {
      throw new SnmpException(new StringBuffer().append(SnmpUtils.getString("could not create the table ")).
                              append(" ").
                              append(ce).toString());
    }
    catch (InstantiationException ie) {
      throw new SnmpException(new StringBuffer().append(SnmpUtils.getString("could not create the table ")).
                              append(" ").
                              append(ie).toString());
    }
    catch (IllegalAccessException ae) {
      throw new SnmpException(new StringBuffer().append(SnmpUtils.getString("could not create the table ")).
                              append(" ").
                              append(ae).toString());
    }
  }

  public String[] getClassNames(int model) {
    String[] classNames = new String[2];
    String name = (String) providerTable.get(getInteger(model));
    if (name == null) {
      return null;
    }

    // StringTokenizer treats each '#' as a delimiter character, so "A##B" yields "A" and "B"; a
    // stored value with fewer than two tokens throws NoSuchElementException.
    StringTokenizer tokens = new StringTokenizer(name, DELIMIT);
    classNames[TABLE_CLASS] = tokens.nextToken();
    classNames[ENTRY_CLASS] = tokens.nextToken();
    return classNames;
  }

  private Integer getInteger(int model) {
    return new Integer(model);
  }

  public Object getTable(int model) {
    return modelTable.get(getInteger(model));
  }

  public boolean isSupportedSecurityModel(int model) {
    if (providerTable.get(getInteger(model)) == null) {
      return false;
    }
    return true;
  }

  public boolean registerSecurityModel(int model, String tableClass, String entryClass) {
    Integer mint = getInteger(model);
    String uclass = constructClassNames(tableClass, entryClass);
    Object obj = providerTable.get(mint);
    // The first registration wins; a repeat for the same model returns false and keeps the old
    // names.
    if (obj == null) {
      providerTable.put(mint, uclass);
      return true;
    }
    else {
      return false;
    }
  }

  public boolean unRegisterSecurityModel(int model) {
    Integer mint = getInteger(model);

    String uclass = (String) providerTable.remove(mint);
    if (uclass == null) {
      return false;
    }
    else {
      // The cached table is dropped only for a registered model, so registering and creating again
      // starts fresh.
      modelTable.remove(mint);
      return true;
    }
  }

}
