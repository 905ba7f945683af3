package com.talletia.ums.uep.protocol.snmp.snmp2.vacm;

import com.talletia.ums.uep.protocol.snmp.snmp2.Snmp3Message;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpACM;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

import java.util.Vector;

/**
 * <p>
 * Description: This class provides the functionality needed to enable
 * View-Based Access Control Model. It defines methods which check whether
 * access is allowed or not.
 * </p>
 *
 * @see com.talletia.ums.uep.protocol.snmp.snmp2.SnmpACM
 */public class SnmpVacm extends SnmpACM {
  /**
   * Indicates Access allowed
   */
  public static final int ACCESS_ALLOWED = 1;

  /**
   * Indicates noAccessEntry
   */
  public static final int NO_ACCESS_ENTRY = -1;

  /**
   * Indicates notInView
   */
  public static final int NOT_IN_VIEW = -2;

  /**
   * Indicates noSuchView
   */
  public static final int NO_SUCH_VIEW = -3;

  /**
   * Indicates noSuchContext
   */
  public static final int NO_SUCH_CONTEXT = -4;

  /**
   * Indicates noGroupName
   */
  public static final int NO_GROUP_NAME = -5;

  /**
   * Indicates other errors
   */
  public static final int OTHER_ERROR = -6;

  /**
   * Indicates No Authentication and No Privacy
   */
  public static final byte NO_AUTH_NO_PRIV = 1;

  /**
   * Indicates Authentication and No Privacy
   */
  public static final byte AUTH_NO_PRIV = 2;

  /**
   * Indicates Authentication and Privacy
   */
  public static final byte AUTH_PRIV = 3;

  /**
   * Required for isAccessAllowed and other functions which depends on the type
   * of varbind to be checked for.
   */
  SnmpPDU rpdu;

  /**
   * Represents the VarBind sent in snmp Message
   */
  SnmpVarBind varb;

  /**
   * Stores all the varbind in snmp Message
   */
  Vector variables;

  /**
   * Vacm Context Entry which contains one of the context name.
   */
  VacmContextEntry contextEntry;

  /**
   * Represents Vacm context table
   */
  VacmContextTable contextTable;

  /**
   * Represents Vacm Group Entry.
   */
  VacmGroupEntry groupEntry;

  /**
   * Represents Vacm Group Table
   */
  VacmGroupTable groupTable;

  /**
   * Represents Vacm Access Entry
   */
  VacmAccessEntry accessEntry;

  /**
   * Represents Vacm Group Access Entry
   */
  VacmGroupAccessEntry groupAccessEntry;

  /**
   * Represents Vacm Group Access Table
   */
  VacmGroupAccessTable groupAccessTable;

  /**
   * Represents Vacm View tree entry
   */
  VacmViewTreeEntry viewTreeEntry;

  /**
   * Represents Vacm ViewTree table
   */
  VacmViewTreeTable viewTable;

  /**
   * Represents Vacm Family entry
   */
  VacmFamilyEntry familyEntry;

  /**
   * stores the retrieved group name
   */
  byte[] groupName;

  /**
   * stores the OID
   */
  int[] OID;

  /**
   * determines whether the VACM access check is used or not
   */
  boolean vacmUsed = false;

  /**
   * The context Name for an application.
   */
  byte[] contextName;

  /**
   * The security Name used in sending Messages
   */
  byte[] securityName;

  /**
   * Indicates the secure Level
   */
  byte securityLevel;

  /**
   * indicates the Security model used
   */
  int securityModel;

  /**
   * Creates a new VACM object
   */
  public SnmpVacm() {
    // All four tables start empty, so once the check is switched on every request fails with
    // NO_SUCH_CONTEXT until contexts, groups, access entries and views are added.
    contextTable = new VacmContextTable();
    groupTable = new VacmGroupTable();
    groupAccessTable = new VacmGroupAccessTable();
    viewTable = new VacmViewTreeTable();
  }

  /**
   * Gets the contextName which is just only one.
   *
   * @return Returns the contextName.
   */
  private byte[] getContextName() {
    return contextName;
  }

  /**
   * Gets the contextTable maintained by the application.
   *
   * @return Returns the contextTable.
   */
  public VacmContextTable getContextTable() {
    return contextTable;
  }

  /**
   * Gets the AccessTable
   *
   * @return Returns the accessTable.
   */
  public VacmGroupAccessTable getGroupAccessTable() {
    return groupAccessTable;
  }

  /**
   * Gets the group table
   *
   * @return Returns the groupTable.
   */
  public VacmGroupTable getGroupTable() {
    return groupTable;
  }

  /**
   * Gets the Security Level used by Snmp Object
   *
   * @return Returns the securityLevel.
   */
  private byte getSecurityLevel() {
    return securityLevel;
  }

  /**
   * Gets the Security Model
   *
   * @return Returns the securityModel.
   */
  private int getSecurityModel() {
    return securityModel;
  }

  /**
   * Gets the Security Name used in Snmp Communication.
   *
   * @return Returns the securityName.
   */
  private byte[] getSecurityName() {
    return securityName;
  }

  /**
   * Used to obtain the valid View tree that is to be used as mib view to check
   * against the OID
   *
   * @param viewType
   *            the type of view to be obtained i.e. read view or write view or
   *            notify view
   * @return Returns the view name as byte array
   */
  private byte[] getViewName(int viewType) {
    // Stays empty for any view type other than 1, 2 or 3. The caller treats an empty or null name
    // as NO_SUCH_VIEW.
    byte[] viewName = new byte[0];

    // Reads accessEntry as left by the current isAccessAllowed call, so it only makes sense after
    // getMibView has set it.
    switch (viewType) {
    case 1:
      viewName = accessEntry.getReadView();
      break;
    case 2:
      viewName = accessEntry.getWriteView();
      break;
    case 3:
      viewName = accessEntry.getNotifyView();
      break;
    }

    return viewName;
  }

  /**
   * Gets the viewTable maintained by the application.
   *
   * @return Returns the viewTable.
   */
  public VacmViewTreeTable getViewTable() {
    return viewTable;
  }

  /**
   * Returns the type of View to be obtained in order to perform the access
   * check.
   *
   * @param pdu
   *            the Pdu of the incoming request
   * @return the type of view to be used . Read ,write or notify view
   */
  private int getViewType(SnmpPDU pdu) {

    int viewType;

    // Maps each command code to a view type that getViewName understands: 1 read, 2 write, 3
    // notify. Any other command gives -1, which isAccessAllowed reports as NO_SUCH_VIEW.
    switch (pdu.getCommand()) {
    case -95:
    case -96:
    case -91:
      viewType = 1;
      break;
    case -93:
      viewType = 2;
      break;
    case -88:
    case -89:
    case -90:
    case -92:
      viewType = 3;
      break;
    default:
      viewType = -1;
    }

    return viewType;
  }

  /**
   * Checks whether the access is allowed or not based on the Vacm Group Table,
   * GroupAccessTable and MibView.
   *
   * @param pdu
   *            the pdu of the incoming request which contains the details like
   *            contextName, securityName, securityLevel, vacm Objects which
   *            checks for valid entries in various tables like Context Table,
   *            group table , groupAccessTable, AccessTable, viewTree Table etc.
   * @param oid
   *            to check whether the oid is in mibview or not based on the type
   *            of Pdu received
   * @return Returns an integer indicating whether the access is allowed or
   *         any form of error that has occured. The return values can be
   *         ACCESS_ALLOWED, NO_ACCESS_ENTRY, NOT_IN_VIEW, NO_SUCH_CONTEXT,
   *         NO_GROUP_NAME and NO_SUCH_VIEW.
   */
  public int isAccessAllowed(SnmpPDU pdu, SnmpOID oid) {

    // With the check off, which is the default, every request is allowed and the pdu is never
    // read.
    if (!vacmUsed) {
      return ACCESS_ALLOWED;
    }

    // Results of each step are kept in instance fields, so an instance only holds the state of its
    // latest call.
    rpdu = pdu;
    // Copies context name, security name, level and model out of the message before any table
    // lookup. All later steps read these fields, not the pdu.
    setVacmData();
    variables = rpdu.getVariableBindings();
    varb = rpdu.getVariableBinding(0);

    SnmpOID refOID = oid;

    // A null OID is rejected as NOT_IN_VIEW before any table is consulted.
    if (oid != null) {
      OID = oid.toIntArray();
    }
    else {
      return NOT_IN_VIEW;
    }

    System.out.println("");
    SnmpAPI.debugPrintLow("*****isAccessAllowedParameters***************");
    SnmpAPI.debugPrintLow("contextName = "
        + new String(getContextName()));
    SnmpAPI.debugPrintLow("Security Name = "
        + new String(getSecurityName()));
    SnmpAPI.debugPrintLow("securityLevel = "
        + getSecurityLevel());
    SnmpAPI.debugPrintLow("SecurityModel = "
        + getSecurityModel());

    if (varb != null) {
      SnmpAPI.debugPrintLow("OID = " + refOID.toString());
    }

    SnmpAPI.debugPrintLow("*********************************************");
    System.out.println("");
    // The lookups run from context to group to access entry to view. The first one that finds
    // nothing decides the result, so reordering them changes which code a caller sees.
    contextEntry = contextTable.getEntry(getContextName());

    if (contextEntry == null) {
      return NO_SUCH_CONTEXT;
    }

    // The group is found by the pair of security model and security name.
    groupEntry = groupTable.getEntry(getSecurityModel(),
        getSecurityName());

    if (groupEntry == null) {
      return NO_GROUP_NAME;
    }

    groupName = groupEntry.getVacmGroupName();
    groupAccessEntry = groupAccessTable.getEntry(groupName);

    if (groupAccessEntry == null) {
      return NO_ACCESS_ENTRY;
    }

    // Takes the first access entry of the group that fits model, context and level. The group's
    // list is kept sorted, so this is the most specific fit.
    accessEntry = groupAccessEntry.getMibView(getSecurityModel(),
        getSecurityLevel(), getContextName());

    if (accessEntry == null) {
      return NO_ACCESS_ENTRY;
    }

    // Must follow getMibView, because getViewName reads the access entry found there.
    int viewType = getViewType(rpdu);

    if (viewType == -1) {
      return NO_SUCH_VIEW;
    }

    byte[] viewName = getViewName(viewType);

    if ((viewName == null) || (viewName.length == 0)) {
      return NO_SUCH_VIEW;
    }

    // A view name with no view tree entry counts as NOT_IN_VIEW, not NO_SUCH_VIEW.
    viewTreeEntry = viewTable.getEntry(viewName);

    if (viewTreeEntry == null) {
      return NOT_IN_VIEW;
    }

    boolean inView = viewTreeEntry.isInMibView(OID);

    if (inView) {
      return ACCESS_ALLOWED;
    }
    else {
      return NOT_IN_VIEW;
    }

  }

  /**
   * Tells whether the VACM access check is used.
   *
   * @return true if the access check is used
   */
  public boolean isAcmUsed() {
    return vacmUsed;
  }

  /**
   * Sets the value of VacmUsed
   *
   * @param used
   *            whether the access check is to be used
   */
  public void setAcmUsed(boolean used) {
    vacmUsed = used;
  }

  /**
   * Sets the ContextName to be used for sending Snmp Message
   *
   * @param name
   *            The contextName to set.
   */
  private void setContextName(byte[] name) {
    // Keeps a private copy, so later changes to the caller's array do not affect the check. A null
    // name throws here.
    contextName = new byte[name.length];
    System.arraycopy(name, 0, contextName, 0, name.length);

  }

  /**
   * Sets the securityLevel to be used for checking SecurityLevel
   *
   * @param level
   *            The securityLevel to set.
   */
  private void setSecurityLevel(byte level) {
    securityLevel = level;
  }

  /**
   * Sets the securityModel for purpose of Snmp Communication
   *
   * @param model
   *            securityModel to set.
   */
  private void setSecurityModel(int model) {
    securityModel = model;
  }

  /**
   * Sets the securityName maintained by the Snmp Object.
   *
   * @param name
   *            The securityName to set.
   */
  private void setSecurityName(byte[] name) {
    // Copied for the same reason as the context name.
    securityName = new byte[name.length];
    System.arraycopy(name, 0, securityName, 0, name.length);
  }

  /**
   * Sets the parameters required to perform the Access Check from the
   * current rpdu: context name, security name, security level and security
   * model.
   */
  void setVacmData() {

    // setting the contextName to be used for the response pdu
    setContextName(rpdu.getContextName());

    // setting the Securityname to be used for the Response pdu
    setSecurityName(((Snmp3Message) rpdu.getMsg()).getSecurity()
        .getSecurityName());

    // setting the securitylevel to be used authorisation
    int flags = ((Snmp3Message) rpdu.getMsg()).getMsgFlags() & 0x03;
    setSecurityLevel(flags == 0x03 ? AUTH_PRIV : (byte) (flags + 1));

    // setting the security Model to be used for Response pdu
    setSecurityModel(((Snmp3Message) rpdu.getMsg())
        .getSecurityModel());
  }
}
