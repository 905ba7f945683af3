package com.talletia.ums.uep.protocol.snmp.snmp2.usm;

import com.talletia.ums.uep.protocol.snmp.snmp2.SecurityModelEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SecurityModelTable;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineEntry;
import com.talletia.ums.uep.protocol.snmp.utils.DatabaseOperations;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps USM users either in the in-memory userTable or, when dBaseFlag is set, in the USMTABLE
 * database table. Every lookup checks dBaseFlag, and the two stores are never synchronised
 * automatically; readFromDatabase and writeToDatabase copy between them on request.
 */
public class USMUserTable extends SecurityModelTable implements Serializable {

  private static final long serialVersionUID = -833332813059866644L;

  /**
   * Actual table holding the usm users.
   */
  Hashtable userTable = new Hashtable();

  /**
   * Constant(name of the file) to store and to read back the object.
   */
  final static String serUserFileName = "UserEntry.ser";

  /** Used for database operations. * */
  DatabaseOperations dbOps = null;

  /** Check for dataBase Flag. * */
  boolean dBaseFlag = false;

  /**
   * Whether the configurations took place in RunTime or not.
   */
  boolean v3ConfigFlag = false;

  /**
   * Array used to contain the values which are to be inserted into the database.
   */
  private String[] usmTableValue = new String[18];

  /**
   * This function will add an entry to the USM user table.
   * 
   * @param usmUser
   *            An instance of USMUserEntry.
   * @return True if the entry is successfully added - False in case of failure.
   */
  public boolean addEntry(SecurityModelEntry usmUser) {
    USMUserEntry userEntry = (USMUserEntry) usmUser;
    Object key = usmUser.getKey();
    // Get the entry stored under key
    USMUserEntry entry = (USMUserEntry) getEntry(key);
    // Check if entry is null
    if (entry == null) {
      // Enter into userTable
      userTable.put(key, usmUser);
      // Check if dBaseFlag
      if (dBaseFlag) {
        // userEntry is declared as USMUserEntry, so this call resolves to the private overload
        // that inserts the row, not back to this method.
        boolean value = addEntry(userEntry);
        // Return value
        return value;
      }
      // Without a database the entry now lives only in userTable.
      return true;
    } else {
      // dBase flag 
      if (dBaseFlag) {
        // Get the snmp engine entries
        SnmpEngineEntry snmpEngineEntryDBase = userEntry.getEngineEntry();
        // Get the current time
        long lcTime = System.currentTimeMillis();
        // Local time when the engine time was recorded
        long oldLocT = snmpEngineEntryDBase.getLocalTime();
        // getEngineTime
        int engTime = snmpEngineEntryDBase.getEngineTime();
        // Turns the engine time back by the whole seconds elapsed since the local time was
        // recorded. For example, engine time 5000 recorded 30 500 ms ago gives 30 seconds and
        // stores 4970. Unlike modifyEntry, this applies even when the engine time or local time is
        // zero.
        int timeinsecs = (int) ((lcTime - oldLocT) / 1000);
        engTime = engTime - timeinsecs;
        // Check the sql String
        String sql = "UPDATE USMTABLE SET ENGINETIME = '" + engTime + "', ENGINEBOOTS = '"
            + snmpEngineEntryDBase.getEngineBoots() + "', LATESTRCVDENGTIME = '"
            + snmpEngineEntryDBase.getLatestReceived() + "', LOCALTIME = '" + oldLocT
            + "', SECURITYLEVEL = '" + userEntry.securityLevel + "' WHERE DBKEY = '"
            + String.valueOf(key).replace("'", "''") + "'";
        try {
          if (dbOps != null) {
            // update DB
            dbOps.updateDB(sql);
          }
          // Also reached when dbOps is null, so true does not prove a row was written.
          return true;
        } catch (SQLException e) {
          // Debug
          SnmpAPI.debugPrintHigh(SnmpUtils.getString("Unable to update entry : ") + " "
              + e.getMessage());
        }
        // An existing key is never overwritten in memory. With a database, only the engine times
        // and security level of the row are refreshed. Without one, a duplicate simply yields
        // false.
        return false;
      }
      // Return false
      return false;
    }
  }

  /*******************************************************************************
   * This function will insert the protocol entries into the database
   * 
   * @param usmUserEntry
   *            USMUserEntry.
   * @return True for successful insertion and False for Unsuccessful.
   ******************************************************************************/
  private boolean addEntry(USMUserEntry usmUserEntry) {
    // Inserts one positional row with no column list, so the 18 slots below must stay in the
    // column order of USMTABLE. usmTableValue is a shared field and is overwritten on each call.
    try {
      // Get the snmp engine entry
      SnmpEngineEntry snmpEngineEntry = usmUserEntry.getEngineEntry();
      String localKey = (String) usmUserEntry.getKey();
      // Set localKey
      usmTableValue[0] = localKey;
      // Set host
      usmTableValue[1] = snmpEngineEntry.getRemoteHost();
      // Set port
      usmTableValue[2] = new Integer(snmpEngineEntry.getRemotePort()).toString();
      // Set engine name
      usmTableValue[3] = snmpEngineEntry.getEngineName();

      byte[] engineID;
      engineID = snmpEngineEntry.getEngineID();
      // A missing engine ID is stored as an empty string. Byte arrays are stored as hex so
      // getBytes can read them back.
      if (engineID != null) {
        String localEngineID = getByteString(engineID, 0, engineID.length);
        usmTableValue[4] = localEngineID;
      } else {
        usmTableValue[4] = "";
      }

      usmTableValue[5] = new String(usmUserEntry.getUserName());
      // Set Security Level
      usmTableValue[6] = new Byte(usmUserEntry.getSecurityLevel()).toString();
      usmTableValue[7] = new String(usmUserEntry.getSecurityName());
      usmTableValue[8] = (new Integer(usmUserEntry.getAuthProtocol())).toString();
      // Check authpassword
      if (usmUserEntry.getAuthPassword() != null) {
        // Passwords are stored as plain text from the default charset. Keys, below, are stored as
        // hex.
        usmTableValue[9] = new String(usmUserEntry.getAuthPassword());
      } else {
        usmTableValue[9] = "";
      }

      if (usmUserEntry.getAuthKey() != null) {
        byte[] authKey = usmUserEntry.getAuthKey();
        String authKeyString = getByteString(authKey, 0, authKey.length);
        usmTableValue[10] = authKeyString;
      } else {
        usmTableValue[10] = "";
      }
      // Set privacy
      usmTableValue[11] = new Integer(usmUserEntry.getPrivProtocol()).toString();

      if (usmUserEntry.getPrivPassword() != null) {
        usmTableValue[12] = new String(usmUserEntry.getPrivPassword());
      } else {
        usmTableValue[12] = "";
      }

      if (usmUserEntry.getPrivKey() != null) {
        byte[] privKey = usmUserEntry.getPrivKey();
        String privKeyString = getByteString(privKey, 0, privKey.length);
        usmTableValue[13] = privKeyString;
      } else {
        usmTableValue[13] = "";
      }

      // Set Engine Time
      usmTableValue[14] = new Integer(snmpEngineEntry.getEngineTime()).toString();
      // Set Engine Boots
      usmTableValue[15] = new Integer(snmpEngineEntry.getEngineBoots()).toString();
      // SetLatestReceived
      usmTableValue[16] = new Integer(snmpEngineEntry.getLatestReceived()).toString();
      // Set LocalTime
      usmTableValue[17] = new Long(snmpEngineEntry.getLocalTime()).toString();
      // Insert the values
      insertValues(usmTableValue);
    } catch (Exception e) {
      // Print
      System.out.println(SnmpUtils.getString("Unable to insert entries : ") + " " + e.getMessage());
      // Any failure here, including a missing engine entry, is reported as false and nothing is
      // retried.
      return false;
    }
    return true;
  }

  /**
   * Escapes quote, parenthesis and backtick characters with a backslash.
   * 
   * @param str
   *            String
   * @return String
   */
  String convertString(String str) {

    if (str.indexOf('\'') == -1 && str.indexOf('(') == -1 && str.indexOf(')') == -1) {
      return str;
    }
    // construct a String buffer
    // to process special characters
    StringBuffer strBuf = new StringBuffer(str);
    // Length of strBuf.
    int lenGh = strBuf.length();
    // Check for loop
    for (int i = 0; i < lenGh; i++) {
      // charAt
      char a = strBuf.charAt(i);
      // Escape the special characters
      if (a == '\'' || a == '(' || a == ')' || a == '`') {
        // The backslash goes in at i, and the post-increment moves i onto the escaped character so
        // the loop does not see it again. lenGh grows to match, so "a'b" becomes "a\'b".
        strBuf.insert(i++, '\\');
        lenGh++;
      }
    }
    return strBuf.toString();
  }

  /**
   * This function reads the user table back from the serialization file.
   */
  public void deSerialize() {
    try {
      // used to open a FileInputStream
      FileInputStream fStream = new FileInputStream(serUserFileName);
      ObjectInputStream iStream = new ObjectInputStream(fStream);
      // The whole table is replaced. It is only assigned after readObject returns, so any failure
      // below leaves the current table in place.
      userTable = (Hashtable) iStream.readObject();
    } catch (FileNotFoundException FNf) {
      // A missing file is normal on first start and leaves the table unchanged.
      SnmpAPI.debugPrintHigh(SnmpUtils.getString("There is no serialized object"));
    } catch (Exception e) {
      SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during deserialization"));
    }
  }

  /**
   * This function reads the user table back from the given stream.
   */
  public void deSerialize(ObjectInputStream inputStream) {
    try {
      // The caller owns the stream, and it is neither closed nor reset here.
      userTable = (Hashtable) inputStream.readObject();
    } catch (Exception e) {
      SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during deserialization"));
    }
  }

  /**
   * get the hex string equivalent of the given byte array.
   * 
   * @param nb
   *            the byte array in which we want the hex string of a 0x00 0x80 byte sequence will
   *            equal 0080.
   * @param off
   *            the offset in the byte array where we should get the hex info.
   * @param numbytes
   *            the number of bytes we want to get the hex string for.
   * @return a string containing the hex representation of the given array.
   */
  static String getByteString(byte[] nb, int off, int numbytes) {
    // sanity check.
    if (nb == null) {
      return "";
    }
    // more sanity
    if (off < 0 || off >= nb.length) {
      // This also catches an empty array, since offset 0 is not below length 0, so an empty array
      // gives "".
      return "";
    }
    // yet more sanity
    if (numbytes < 0 || numbytes > (nb.length - off)) {
      return "";
    }

    StringBuffer sb = new StringBuffer();

    for (int i = off; i < (off + numbytes); i++) {
      // convert to int and mask off the sign extension of the byte.
      int byte_i = (nb[i]) & 0xff; // put a leading 0 when it's less than 16.

      if (byte_i < 16) {
        sb.append("0");
      }

      // Integer.toHexString emits lower-case digits, and getBytes accepts either case.
      sb.append(Integer.toHexString(byte_i));
    }

    return (sb.toString());
  }

  /**
   * get the byte array from a string of hex digits.
   * 
   * @param str
   *            the string with the hex digits in it. it must be an even length string with only
   *            characters of [0-9a-fA-F]; an empty array is returned otherwise.
   * @return the byte array that was produced.
   */
  static byte[] getBytes(String str) {
    // check for a broken input string.
    if (str == null) {
      return new byte[0];
    }
    // if the string is likely to be good, then allocate a byte buffer for it.
    int len = str.length();

    // Empty or odd-length input cannot form whole bytes, so an empty array is returned rather than
    // a partial one.
    if (len == 0 || len % 2 != 0) {
      return new byte[0];
    }

    byte[] nb = new byte[len / 2];

    for (int i = 0; i < len;) {
      String nextbyte = str.substring(i, i + 2);

      try {
        int val = Integer.parseInt(nextbyte, 16);
        // Two digits form one byte. For example, "0a80" gives {0x0a, (byte) 0x80}.
        nb[i / 2] = (byte) (val & 0xff);
        i += 2;
      } catch (NumberFormatException e) {
        // One bad pair discards the whole result, never a partially filled array.
        return new byte[0];
      }
    }

    return nb;
  }

  /**
   * This function will return the USMUserEntry for a given Key.
   * 
   * @param key
   *            An instance of Object to search in USMUserTable.
   * @see SecurityModelTable#getEntry(Object)
   */
  public SecurityModelEntry getEntry(Object key) {
    USMUserEntry usmUserEntry = null;
    if (!dBaseFlag) {
      usmUserEntry = (USMUserEntry) userTable.get(key);
    } else {
      // In database mode each call builds a new entry from the row, so changes made to a returned
      // entry are not stored until modifyEntry or addEntry runs. Only the first matching row is
      // used.
      String query = "SELECT * FROM USMTABLE WHERE DBKEY = '" + String.valueOf(key).replace("'", "''") + "'";
      ResultSet result = null;
      try {
        if (dbOps != null) {
          result = dbOps.queryDB(query);
        }
        if (result.next()) {
          usmUserEntry = getEntry(result);
        }
      }
      // Catch the SQLException.
      catch (SQLException e) {
        // Debug
        SnmpAPI.debugPrintHigh(SnmpUtils.getString("Unable to get entry : ") + " " + e.getMessage());
        return null;
      }
    }
    return usmUserEntry;
  }

  /**
   * This function will return the USMUserEntry for the given param.
   * 
   * @param localResult
   *            ResultSet.
   * @return usmUserEntry An instance of USMUserEntry.
   * @throws SQLException SQLException
   */
  private USMUserEntry getEntry(ResultSet localResult) throws SQLException {
    SnmpEngineEntry newEngineEntry = null;
    String engineName = "";
    engineName = localResult.getString("ENGINENAME");

    // A column value of the text "null" or "NULL" counts as absent, like SQL NULL.
    // updateSecurityDetails writes exactly that text for empty passwords and keys.
    if (engineName == null || engineName.equals("null") || engineName.equals("NULL")) {
      String hostName = localResult.getString("HOST");
      String hostPort = localResult.getString("PORT");
      // A row with neither an engine name nor a usable host and port gets no engine entry.
      if (hostName != null && !hostName.equals("null") && !hostName.equals("NULL")
          && hostPort != null && !hostPort.equals("null") && !hostPort.equals("NULL")) {
        // Instantiate a new SnmpEngineEntry
        newEngineEntry = new SnmpEngineEntry(hostName, Integer.parseInt(hostPort));
      }

    } else {
      newEngineEntry = new SnmpEngineEntry(engineName);
    }
    // If engineEntry is not null
    if (newEngineEntry != null) {
      String engineTime = localResult.getString("ENGINETIME");
      if (engineTime == null || engineTime.equals("null") || engineTime.equals("NULL")) {
        newEngineEntry.setEngineTime(0);
      } else {
        newEngineEntry.setEngineTime(Integer.parseInt(engineTime));

        // LOCALTIME is read only when ENGINETIME is present. Otherwise the engine entry keeps its
        // own local time.
        String lcTime = localResult.getString("LOCALTIME");
        if (lcTime == null || lcTime.equals("null") || lcTime.equals("NULL")) {
          newEngineEntry.setLocalTime(0);
        } else {
          newEngineEntry.setLocalTime(Long.parseLong(lcTime));
        }
      }
      engineTime = localResult.getString("ENGINEBOOTS");
      if (engineTime == null || engineTime.equals("null") || engineTime.equals("NULL")) {
        newEngineEntry.setEngineBoots(0);
      } else {
        newEngineEntry.setEngineBoots(Integer.parseInt(engineTime));
      }
      engineTime = localResult.getString("LATESTRCVDENGTIME");
      if (engineTime == null || engineTime.equals("null") || engineTime.equals("NULL")) {
        newEngineEntry.setLatestReceived(0);
      } else {
        newEngineEntry.setLatestReceived(Integer.parseInt(engineTime));
      }

    }
    try {
      byte[] engineid;
      String engineidStr = localResult.getString("ENGINEID");
      if (engineidStr == null || engineidStr.equals("null") || engineidStr.equals("NULL")) {
        engineid = new byte[0];
      } else {
        engineid = USMUserTable.getBytes(engineidStr);
      }
      String userName = localResult.getString("USERNAME");
      if (userName == null || userName.equals("null") || userName.equals("NULL")) {
        // Rows without a user name never become entries, and callers skip the null.
        return null;
      }
      USMUserEntry newUserEntry = new USMUserEntry(userName.getBytes(), engineid);

      if (newEngineEntry != null) {
        // The engine entry takes the same ID bytes as the user, so updateEngineEntries can later
        // match them.
        newEngineEntry.setEngineID(engineid);
      }
      newUserEntry.setEngineTime(newEngineEntry.getEngineTime());
      newUserEntry.setEngineEntry(newEngineEntry);
      // get securityLevel
      String securityLevel = localResult.getString("SECURITYLEVEL");
      if (securityLevel == null || securityLevel.equals("null")
          || securityLevel.equals("NULL")) {
        newUserEntry.setSecurityLevel((byte) 0);
      } else {
        newUserEntry.setSecurityLevel(Byte.parseByte(securityLevel));
      }
      // SecurityName
      String securityName = localResult.getString("SECURITYNAME");
      if (securityName == null || securityName.equals("null")
          || securityName.equals("NULL")) {
        newUserEntry.setSecurityName(new byte[0]);
      } else {
        newUserEntry.setSecurityName(securityName.getBytes());
      }
      // Auth Protocol
      String authProtocol = localResult.getString("AUTHPROTOCOL");
      if (authProtocol == null || authProtocol.equals("null")
          || authProtocol.equals("NULL")) {
        // Default auth protocol code used when the column is absent.
        newUserEntry.setAuthProtocol(20);
      } else {
        newUserEntry.setAuthProtocol(Integer.parseInt(authProtocol));
      }
      // AuthPassowrd
      String authPassword = localResult.getString("AUTHPASSWORD");
      if (authPassword == null || authPassword.equals("null")
          || authPassword.equals("NULL")) {
        newUserEntry.setAuthPassword(new byte[0]);
      } else {
        newUserEntry.setAuthPassword(authPassword.getBytes());
      }
      // Get the authKey
      String authKey = localResult.getString("AUTHKEY");
      if (authKey == null || authKey.equals("null") || authKey.equals("NULL")) {
        newUserEntry.setAuthKey(new byte[0]);
      } else {
        newUserEntry.setAuthKey(USMUserTable.getBytes(authKey));
      }

      // Check for privPrptocol
      String privProtocol = localResult.getString("PRIVPROTOCOL");
      if (privProtocol == null || privProtocol.equals("null")
          || privProtocol.equals("NULL")) {
        // Default privacy protocol code used when the column is absent.
        newUserEntry.setPrivProtocol(51);
      } else {
        newUserEntry.setPrivProtocol(Integer.parseInt(privProtocol));
      }

      // scan the priv password
      String privPassWord = localResult.getString("PRIVPASSWORD");
      if (privPassWord == null || privPassWord.equals("null")
          || privPassWord.equals("NULL")) {
        newUserEntry.setPrivPassword(new byte[0]);
      } else {
        newUserEntry.setPrivPassword(privPassWord.getBytes());
      }

      // Get the private key
      String privKey = localResult.getString("PRIVKEY");
      if (privKey == null || privKey.equals("null") || privKey.equals("NULL")) {
        newUserEntry.setPrivKey(new byte[0]);
      } else {
        newUserEntry.setPrivKey(USMUserTable.getBytes(privKey));
      }
      // Return newUserEntry
      return newUserEntry;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * This function will return the USMUserEntry for a given pair of byte values.
   * 
   * @param userName
   *            The name of the user.
   * @param engineid
   *            byte identifier for engine.
   * @return An instance of USMUserEntry found.
   */
  public USMUserEntry getEntry(byte[] userName, byte[] engineid) {
    // get Key
    Object key = USMUserEntry.getKey(userName, engineid);
    USMUserEntry usmUserEntry = null;

    if (!dBaseFlag) {
      usmUserEntry = (USMUserEntry) userTable.get(key);
    } else {
      ResultSet result = null;
      String query = null;
      // Unlike getEntry(Object), the key is put into the query as it is, without doubling quotes.
      query = "SELECT * FROM USMTABLE WHERE DBKEY = '" + key + "'";
      try {
        if (dbOps != null) {
          result = dbOps.queryDB(query);
        }
        if (result.next()) {
          usmUserEntry = getEntry(result);
        }
      }
      // Catch the SQLException.
      catch (SQLException e) {
        // Debug
        SnmpAPI.debugPrintHigh(SnmpUtils.getString("Unable to get entry : ") + " " + e.getMessage());
        return null;
      }
    }
    return usmUserEntry;
  }

  /*******************************************************************************
   * This function will return an enumeration of USMUserEntry present in the USMUserTable.
   * 
   * @return An Enumeration of USMUserEntry.
   ******************************************************************************/
  public Enumeration getEnumeration() {
    // Check for dbase flag
    if (!dBaseFlag) {
      // Backed by the live Hashtable, so later puts and removes may show through.
      return userTable.elements();
    } else {
      // In database mode this is a snapshot. Unreadable rows are skipped, and an SQL error returns
      // the entries collected so far.
      Vector vectorOfEntries = new Vector();
      String query = null;
      query = "SELECT * FROM USMTABLE";
      ResultSet result = null;
      try {
        if (dbOps != null) {
          // Get the result of the query
          result = dbOps.queryDB(query);
        }
        while (result.next()) {
          // Get USMUserEntry
          USMUserEntry usmUserEntry = getEntry(result);
          if (usmUserEntry != null) {
            // Add to the vector
            vectorOfEntries.addElement(usmUserEntry);
          }
        }
      } catch (SQLException e) {
        // Debug
        SnmpAPI.debugPrintHigh(SnmpUtils.getString("Unable to get entry : ") + " " + e.getMessage());
      }
      // Return vector elements
      return vectorOfEntries.elements();
    }
  }

  /*******************************************************************************
   * This function will return the entries whose engine has the given remote host and port.
   * 
   * @param remoteHost
   *            remote host
   * @param remotePort
   *            remote port
   * @return Vector
   ******************************************************************************/
  public Vector getHashTableEntry(String remoteHost, int remotePort) {
    // Matching entries
    Vector hshTable = new Vector();
    // Only the in-memory table is searched, whatever dBaseFlag says.
    String hostStr = "";
    // Get the elements
    Enumeration elements = userTable.elements();
    // while enumeration has more elements
    while (elements.hasMoreElements()) {
      // Get USMUserEntry
      USMUserEntry usmEntry = (USMUserEntry) elements.nextElement();

      try {
        /**
         * This will obtain the IP Address of the host
         */
        InetAddress addr = InetAddress.getByName(remoteHost);
        // The host is turned into its numeric address so it can be compared with the stored remote
        // host. The lookup runs once per entry, and an empty table triggers no lookup.
        hostStr = addr.getHostAddress();

      }
      // Fall back to the given host when it cannot be resolved
      catch (UnknownHostException e) {
        // A host that cannot be resolved, or is not allowed to be, is compared as given.
        hostStr = remoteHost;
      } catch (SecurityException e) {
        hostStr = remoteHost;
      }
      // Check if the selected vector has the same ip address
      if (usmEntry.getEngineEntry().getRemoteHost().equals(hostStr)
          && usmEntry.getEngineEntry().getRemotePort() == remotePort) {
        hshTable.addElement(usmEntry);
      }
    }
    // return the matching entries
    return hshTable;
  }

  /*******************************************************************************
   * To insert values of USMUserTable into the database.
   * 
   * @param value
   *            String[].
   * @throws SQLException SQLException
   ******************************************************************************/
  private void insertValues(String[] value) throws SQLException {

    // Length of the string
    int lenGh = value.length;
    String values = "";

    // Construct an sql string .
    for (int i = 0; i < lenGh; i++) {
      // String.valueOf turns a null slot into the text "null", which getEntry(ResultSet) reads
      // back as absent. Quotes are doubled, so {"a", "b'c"} becomes 'a','b''c'.
      values = values + "'" + String.valueOf(value[i]).replace("'", "''") + "',";
    }
    // value must have at least one element, or this substring call throws.
    values = values.substring(0, values.length() - 1); // remove last comma.
    // Set the query
    String query = "INSERT INTO USMTABLE VALUES(" + values + ")";
    if (dbOps != null) {
      // Update DB
      dbOps.updateDB(query);
    }

  }

  /**
   * This function will check the V3DatabaseFlag.
   * 
   * @return True or False according to the V3DatabaseFlag setting.
   */
  public boolean isV3DatabaseFlag() {
    return dBaseFlag;
  }

  /**
   * This function will modify the USMUserEntry which is passed as an argument.
   * 
   * @param secModelEntry
   *            An instance of usm user entry.
   * @return true - Success in modification of the USMUserEntry.
   *         <P>
   *         false - Failure in modification of the USMUserEntry.
   */
  public synchronized boolean modifyEntry(SecurityModelEntry secModelEntry) {
    if (secModelEntry == null) {
      return false;
    }
    if (!(secModelEntry instanceof USMUserEntry)) {
      return false;
    }
    USMUserEntry usmUserEntry = (USMUserEntry) secModelEntry;
    boolean modified = false;

    // Assumes keys are Strings, as in the private addEntry.
    String userName = (String) usmUserEntry.getKey();
    if (dBaseFlag) {
      if (dbOps != null) {
        // Stays false when dbOps is null, so database mode without operations reports no change.
        modified = false;
        SnmpEngineEntry snmpEngEntry = usmUserEntry.getEngineEntry();
        int engTime = 0;
        int engineBoots = 0;
        long latestReceived = 0;
        long lcTime = 0;
        // If there is an Engine entry
        if (snmpEngEntry != null) {
          // Get Engine Boots
          engineBoots = snmpEngEntry.getEngineBoots();
          // getLocalTime
          lcTime = snmpEngEntry.getLocalTime();
          // Get latest received
          latestReceived = snmpEngEntry.getLatestReceived();
          // Get the engine time
          engTime = snmpEngEntry.getEngineTime();
          // Engine time is only adjusted when both it and the local time are set. For example,
          // 5000 with a local time 10 000 ms old stores 4990.
          if (engTime != 0) {
            // Subtract the seconds elapsed since the local time was recorded
            if (lcTime > 0) {
              long currentTime = System.currentTimeMillis();
              engTime = engTime - (int) ((currentTime - lcTime) / 1000);
            }
          }
        }
        // Only the security settings and engine times are changed. The key, host and engine name
        // in the row stay as they were.
        modified = updateSecurityDetails(usmUserEntry.securityLevel,
            usmUserEntry.authProtocol, usmUserEntry.getAuthPassword(), usmUserEntry.authKey,
            usmUserEntry.privProtocol, usmUserEntry.getPrivPassword(), usmUserEntry.privKey,
            engTime, engineBoots, latestReceived, lcTime, userName);
      }
    } else {
      // In memory the entry is stored whether or not the key existed, so this also adds new users.
      userTable.put(userName, usmUserEntry);
      modified = true;
    }
    return modified;
  }

  /*******************************************************************************
   * This function will modify the SendBytes.
   * Every non-negative byte b is replaced with 0x00 b, every negative byte b with 0x01 (b & 0x7f),
   * so e.g. -1 becomes 0x01 0x7f.
   * 
   * @param bytes
   *            contains the byte-arr that has to be modified
   * @return byte[] returns a modified byte-array
   ****************************************************************************/
  byte[] modifySendBytes(byte[] bytes) {
    int length = bytes.length;
    int index = 0;
    // Output is always twice the input length, and an empty input gives an empty result.
    byte[] modifiedBytes = new byte[length * 2];
    for (int i = 0; i < length; i++) {
      if (bytes[i] >= 0) {
        modifiedBytes[index++] = 0;
        modifiedBytes[index++] = bytes[i];
      } else {
        modifiedBytes[index++] = 1;
        modifiedBytes[index++] = (byte) (bytes[i] & 0x7F);
      }
    }
    return modifiedBytes;
  }

  /**
   * This function will read from the USMTABLE in the database and enter the entries into USMUser
   * Hashtable.
   * 
   * @throws SQLException SQLException
   * 
   */
  public void readFromDatabase() throws SQLException {
    String query = "SELECT * FROM USMTABLE";
    ResultSet result = null; // Contains result set of the query.
    if (dbOps != null) {
      result = dbOps.queryDB(query);
    }
    // Rows are merged into the current table: existing keys are overwritten and nothing is cleared
    // first.
    while (result.next()) {
      // Assign the entry into an USMUserEntry.
      USMUserEntry usmEntry = getEntry(result);
      // Check if usmEntry is null
      if (usmEntry != null) {
        userTable.put(usmEntry.getKey(), usmEntry);
      }
    }
  }

  /**
   * This function will remove all the entries in the USMUserTable table. It clears the Hashtable
   * and, when the database is in use, also deletes the entries from the USMTABLE.
   */
  public void removeAllEntries() {
    // Delete from userTable
    userTable.clear();
    // The memory table is already empty even if the delete below fails.
    if (dBaseFlag) {
      // Set the query
      String query = "DELETE FROM USMTABLE";
      try {
        if (dbOps != null) {
          // Update DB
          dbOps.updateDB(query);
        }
      }
      // Check for SQlException
      catch (SQLException e) {
        // Debug
        SnmpAPI.debugPrintHigh(SnmpUtils.getString("Unable to delete the entries : ") + " "
            + e.getMessage());
      }
    }
  }

  /**
   * This function will remove the entry corresponding to the key passed from the USMUserTable.
   * 
   * @param secModelEntry
   *            An instance of usm user entry.
   * @return true The USMUserEntry was removed successfully.
   *         <P>
   *         false The USMUserEntry could not be removed.
   */
  public boolean removeEntry(SecurityModelEntry secModelEntry) {
    // Get the key
    Object key = secModelEntry.getKey();
    // Get the corresponding entry
    USMUserEntry usmUserEntry = (USMUserEntry) getEntry(key);
    // In database mode existence is checked in the database, so an entry can be found there yet be
    // absent from userTable.
    if (usmUserEntry == null) {
      return false;
    }
    // Get Snmp engine entry
    SnmpEngineEntry engEntry = usmUserEntry.getEngineEntry();
    // Get hash key
    Object engineKey = engEntry.getHashKey();
    // Delete the entry
    Object didRemoveTable = userTable.remove(key);
    // Check d base flag
    if (dBaseFlag) {
      try {
        // This will delete the corresponding record in UsmTable
        String query = "DELETE FROM USMTABLE WHERE DBKEY = '" + key + "'";
        int engineTime = 0;
        int engineBoots = 0;
        // This will update the corresponding record in EngineTable
        String queryUpdate = "UPDATE ENGINETABLE SET ENGINETIME = '" + engineTime
            + "', ENGINEBOOTS = '" + engineBoots + "'WHERE DBKEY = '" + engineKey + "'";
        if (dbOps != null) {
          // Perform the updation
          dbOps.updateDB(query);
          dbOps.updateDB(queryUpdate);
        }
        // In database mode success depends only on the SQL, not on whether userTable held the key.
        return true;
      }

      // Catch the SQL Exception
      catch (SQLException e) {
        // Print the message
        System.err.println(SnmpUtils.getString("Unable to remove the entry : ") + " " + e.getMessage());
        return false;
      }
    }
    // Check if didremove table is null
    if (didRemoveTable == null) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Searches only the in-memory table. Arrays.equals treats two null IDs as equal.
   */
  public boolean containsEngineID(byte[] engineId) {
    Enumeration e = userTable.elements();
    while (e.hasMoreElements()) {
      USMUserEntry usmUserEntry = (USMUserEntry) e.nextElement();
      if (Arrays.equals(usmUserEntry.getEngineID(), engineId)) {
        return true;
      }
    }
    return false;
  }

  /**
   * This function will remove the entry corresponding to the key passed from the USMUserTable.
   * 
   * @param userName
   *            username of the entry
   * @param engineID
   *            engineId of the entry.
   * @return true The USMUserEntry was removed successfully.
   *         <P>
   *         false The USMUserEntry could not be removed.
   */
  public boolean removeEntry(byte[] userName, byte[] engineID) {

    boolean removed = false;
    // check for null values
    if ((userName != null) && (engineID != null)) {
      // Get an object key
      Object key = USMUserEntry.getKey(userName, engineID);
      // Usm user entry
      USMUserEntry usmUserEntry = (USMUserEntry) getEntry(key);
      // if user Entry is not null
      if (usmUserEntry != null) {
        // getEngineEntry
        SnmpEngineEntry engEntry = usmUserEntry.getEngineEntry();
        // Get hash key
        Object engHashKey = engEntry.getHashKey();
        // Deleted from the userTable
        Object didRemoveTable = userTable.remove(key);
        // Check if dbFlag is true
        if (dBaseFlag) {
          try {
            // This will delete the corresponding record in UsmTable
            String query = "DELETE FROM USMTABLE WHERE DBKEY = '" + key + "'";
            int engineTime = 0;
            int engineBoots = 0;
            // This will update the corresponding record in EngineTable
            String queryUpdate = "UPDATE ENGINETABLE SET ENGINETIME = '" + engineTime
                + "', ENGINEBOOTS = '" + engineBoots + "'WHERE DBKEY = '" + engHashKey
                + "'";
            if (dbOps != null) {
              dbOps.updateDB(query);
              dbOps.updateDB(queryUpdate);
            }
            // Set only when both statements ran without error. The check below can still clear it
            // when the key was not in memory.
            removed = true;
          }
          // Catch the SQL Exception
          catch (SQLException e) {
            // Print the message
            SnmpAPI.debugPrintHigh(SnmpUtils.getString("Unable to remove the entry : ") + " "
                + e.getMessage());
          }
        }
        // Check if usmUserEntry was removed
        if (didRemoveTable == null) {
          // An entry missing from userTable reports false even after a successful database delete.
          removed = false;
        } else if (!dBaseFlag) {
          // Without a database, success means the key was present in memory.
          removed = true;
        }
      }
    }
    return removed;
  }

  /**
   * This function stores the objects.
   */
  public void serialize() {
    // Initially it will be null
    ObjectOutputStream oStream = null;
    try {
      // Open the serialization file
      FileOutputStream fStream = new FileOutputStream(serUserFileName);
      oStream = new ObjectOutputStream(fStream);
      // WriteObject
      oStream.writeObject(userTable);
      // Only the Hashtable is written, not this object, so deSerialize must read it back as a
      // Hashtable.
      oStream.flush();
    } catch (IOException IO) {
      SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during serialization"));
    } finally {
      // Check if the output stream is not null
      if (oStream != null) {
        try {
          // Closing in finally releases the file even when writeObject fails. Close errors are
          // ignored.
          oStream.close();
        } catch (IOException io) {

        }
      }
    }
  }

  /**
   * This function stores the objects corresponding to userTable.
   * 
   * @param outputStream
   *            conatins the objects that have to serialized
   */
  public void serialize(ObjectOutputStream outputStream) {
    try {
      // The caller owns the stream and must flush and close it.
      outputStream.writeObject(userTable);
    } catch (IOException IO) {
      SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during serialization"));
    }
  }

  /**
   * Sets the database operations enabler.
   * 
   * @param dbOps DatabaseOperations
   */
  public void setDBOperations(DatabaseOperations dbOps) {
    // Set db operations
    this.dbOps = dbOps;
  }

  /**
   * This function will set the v3ConfigFlag.
   * 
   * @param flag
   *            Whether the configuration takes place in realTime.
   */
  public void setV3ConfigFlag(boolean flag) {
    v3ConfigFlag = flag;
  }

  /**
   * This function will set the dbFlag.
   * 
   * @param flag
   *            Whethet the database is present or not.
   */
  public void setV3DatabaseFlag(boolean flag) {
    // This only switches where lookups go. No entries are copied between memory and database.
    dBaseFlag = flag;
  }

  /**
   * This function will update the usmuser hash table.
   * 
   * @param snmpEngEntry
   *            an SnmpEngineEntry.
   */
  void updateEngineEntries(SnmpEngineEntry snmpEngEntry) {
    Enumeration userEntries = userTable.elements();
    while (userEntries.hasMoreElements()) {
      USMUserEntry usmUserEntry = (USMUserEntry) userEntries.nextElement();
      // Engine IDs are compared as strings decoded with the default charset. Every matching user
      // receives the same engine entry instance.
      String userEngId = new String(usmUserEntry.engineID);
      String engEntryId = new String(snmpEngEntry.getEngineID());
      if (userEngId.compareTo(engEntryId) == 0) {
        usmUserEntry.engineEntry = snmpEngEntry;
        if (dBaseFlag) {
          // Runs once for every matching user, so the same ENGINETABLE row may be updated several
          // times.
          updateEngineEntry(snmpEngEntry);
        }
      }
    }
  }

  /**
   * This method will update the value of the ENGINETABLE in database w.r.t the SnmpEngineEntry.
   * 
   * @param snmpEntry
   *            SnmpEngineEntry.
   */
  private void updateEngineEntry(SnmpEngineEntry snmpEntry) {
    try {
      byte[] engineID = null;
      engineID = snmpEntry.getEngineID();
      String localEngineID = "";

      // The row is matched by the hex engine ID. A null ID matches rows whose ENGINEID is empty.
      if (engineID != null) {
        localEngineID = getByteString(engineID, 0, engineID.length);
      }
      String port = String.valueOf(snmpEntry.getRemotePort());
      String engineTime = String.valueOf(snmpEntry.getEngineTime());
      String engineBoots = String.valueOf(snmpEntry.getEngineBoots());
      // Update the sql string with respect to the engine time and engine boots
      String sql = "UPDATE ENGINETABLE SET HOST = '" + snmpEntry.getRemoteHost()
          + "', PORT = '" + port + "', ENGINENAME = '" + snmpEntry.getEngineName()
          + "', ENGINEID = '" + localEngineID + "', ENGINETIME = '" + engineTime
          + "', ENGINEBOOTS = '" + engineBoots + "' WHERE ENGINEID = '" + localEngineID
          + "'";
      if (dbOps != null) {
        // Update DB
        dbOps.updateDB(sql);
      }
    } catch (Exception e) {
      // Debug
      System.err.println(SnmpUtils.getString("Unable to update entry : ") + " " + e.getMessage());
    }
  }

  /*******************************************************************************
   * This function will set the USM User configuration variables.
   * 
   * @param securityLevel
   *            byte.
   * @param authProto
   *            int
   * @param authPassword
   *            byte[].
   * @param authLocKey
   *            byte[].
   * @param privPro
   *            int
   * @param privPassword
   *            byte[].
   * @param privLocKey
   *            byte[].
   * @param engineTime
   *            int
   * @param engineBoots
   *            int
   * @param latestReceived
   *            long
   * @param lcTime
   *            long
   * @param userName
   *            String.
   * @return True - success in service configuration - False failure in service configuration.
   ******************************************************************************/
  private boolean updateSecurityDetails(byte securityLevel, int authProto,
      byte[] authPassword, byte[] authLocKey, int privPro, byte[] privPassword,
      byte[] privLocKey, int engineTime, int engineBoots, long latestReceived,
      long lcTime, String userName) {
    boolean success = false;

    try {
      // This will contain the sql query
      StringBuffer buf = new StringBuffer();
      buf.append("UPDATE USMTABLE SET ");
      buf.append("SECURITYLEVEL = '" + securityLevel);
      buf.append("', AUTHPROTOCOL = '" + authProto);
      // Empty or missing values are written as the text 'null', which getEntry(ResultSet) reads
      // back as absent.
      if (authPassword == null || authPassword.length == 0) {
        buf.append("', AUTHPASSWORD = 'null");
      } else {
        String auth = new String(authPassword);
        buf.append("', AUTHPASSWORD = '" + auth.replace("'", "''"));
      }
      if (authLocKey == null || authLocKey.length == 0) {
        buf.append("', AUTHKEY = 'null");
      } else {
        // Keys are stored as hex, in the same form as the private addEntry.
        String tmp = getByteString(authLocKey, 0, authLocKey.length);
        buf.append("', AUTHKEY = '" + tmp);
      }
      buf.append("', PRIVPROTOCOL = '" + privPro);
      if (privPassword == null || privPassword.length == 0) {
        buf.append("', PRIVPASSWORD = 'null");
      } else {
        String priv = new String(privPassword);
        buf.append("', PRIVPASSWORD = '" + priv.replace("'", "''"));
      }
      if (privLocKey == null || privLocKey.length == 0) {
        buf.append("', PRIVKEY = 'null");
      } else {
        String tmp = getByteString(privLocKey, 0, privLocKey.length);
        buf.append("', PRIVKEY = '" + tmp);
      }
      buf.append("', ENGINETIME = '" + engineTime);
      buf.append("', ENGINEBOOTS = '" + engineBoots);
      buf.append("', LATESTRCVDENGTIME = '" + latestReceived);
      buf.append("', LOCALTIME = '" + lcTime);
      // Unlike addEntry, the key goes in without doubling quotes.
      buf.append("' WHERE DBKEY = '" + userName + "'");
      // Get the sql Query
      String sql = buf.toString();
      // Update DB
      dbOps.updateDB(sql);
      success = true;
    }
    // Catch the Exception
    catch (Exception e) {
      // Any failure, including a null dbOps, is reported only as false, with no log.
      success = false;
    }
    return success;
  }

  /**
   * This function will write into the database.
   */

  public void writeToDatabase() {
    // Get the enum of usm user table
    Enumeration userEntries = getEnumeration();
    // In database mode getEnumeration reads from USMTABLE, so rows are inserted again from
    // themselves. Otherwise the in-memory entries are inserted whenever dbOps is set. No existing
    // rows are checked or replaced.
    while (userEntries.hasMoreElements()) {
      // GET USM user
      USMUserEntry usmUserEntry = (USMUserEntry) userEntries.nextElement();
      addEntry(usmUserEntry);
    }
  }
}
