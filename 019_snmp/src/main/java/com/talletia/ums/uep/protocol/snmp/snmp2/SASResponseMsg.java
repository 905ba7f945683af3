/*
 * Decodes a binary database response held in a byte array. The constructor reads a four-byte tag
 * and an ID, then hands the rest to the decoder for that tag, which fills state, an error text, a
 * result set or an update count. Every read moves the shared cursor index forward, so fields must
 * be read in wire order. Tags other than the four operations are rejected before the ID is read.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * This class is responsible for parsing a DB response message.
 */
class SASResponseMsg {

  final static int SAS_DB_CONNECT = 18;

  final static int SAS_DB_CLOSE = 19;

  final static int SAS_DB_QUERY = 20;

  final static int SAS_DB_UPDATE = 21;

  final static int SAS_DB_FAILURE = 100;

  final static int SAS_DB_SUCCESS = 101;

  int tag = 0;

  int ID = -1;

  int state = 0;

  String expString = null;

  ResultSet resultSet = null;

  int updateResponse = 0;

  int index = 0;

  SASResponseMsg(byte[] data) throws Exception {
    tag = getInt(data);
    if (!isValidTag(tag)) {
      throw new Exception(SnmpUtils.getString("Invalid Tag: ") + " " + tag);
    }

    ID = getInt(data);

    if (tag == SAS_DB_CONNECT)
      decodeConnect(data);
    else if (tag == SAS_DB_CLOSE)
      decodeClose(data);
    else if (tag == SAS_DB_QUERY)
      decodeQuery(data);
    else if (tag == SAS_DB_UPDATE)
      decodeUpdate(data);

  }

  void decodeClose(byte[] data) {

    state = getInt(data);
    if (state == SAS_DB_FAILURE) {
      // On failure, every byte from the cursor to the end of the buffer becomes the error text.
      expString = new String(getPart(data, data.length - index));
    }
  }

  void decodeConnect(byte[] data) throws Exception {

    state = getInt(data);

    if (state == SAS_DB_FAILURE) {
      expString = new String(getPart(data, data.length - index));
    }
  }

  void decodeQuery(byte[] data) {

    state = getInt(data);

    if (state == SAS_DB_FAILURE) {
      expString = new String(getPart(data, data.length - index));
      return;
    }
    decodeQueryResponse(data);
  }

  void decodeQueryResponse(byte[] data) {
    try {
      int rowCount = getInt(data);
      int columnCount = getInt(data);

      // Zero rows or zero columns gives a result set with no column names, so getString on it
      // throws SQLException.
      if (rowCount > 0 && columnCount > 0) {
        String[] columnNames = getRow(data);

        // Each row needs at least its four-byte byte count, so more rows than the remaining bytes
        // divided by four cannot fit. This check fails before the row array is allocated.
        if (rowCount > (data.length - index) / 4)
          throw new ArrayIndexOutOfBoundsException(rowCount);

        String[][] values = new String[rowCount][];

        for (int i = 0; i < rowCount; i++) {
          values[i] = getRow(data);
        }
        resultSet = new ResultSetImpl(columnNames, values);
      } else
        resultSet = new ResultSetImpl(null, null);
    } catch (Exception e) {
    }
  }

  void decodeUpdate(byte[] data) {

    state = getInt(data);

    if (state == SAS_DB_FAILURE) {
      expString = new String(getPart(data, data.length - index));
      return;
    }

    updateResponse = getInt(data);
  }

  /**
   * Reads four bytes at the cursor as a big-endian int and advances the cursor by 4. For example,
   * the bytes 00 00 00 12 give 18, the connect tag.
   */
  int getInt(byte[] sourceData) {
    int v = 0;
    int endIndex = index + 4;

    while (index < endIndex) {
      v <<= 8;
      v |= (sourceData[index++] & 0xFF);
    }
    return v;
  }

  /**
   * Copies len bytes from the cursor and advances it. A negative length, or one that runs past the
   * end of the buffer, throws before anything is copied.
   */
  byte[] getPart(byte sourceData[], int len) {
    if (len < 0 || len > sourceData.length - index)
      throw new ArrayIndexOutOfBoundsException(len);
    byte[] destData = new byte[len];
    System.arraycopy(sourceData, index, destData, 0, len);
    index += len;
    return destData;
  }

  /**
   * A row is a byte count followed by length-prefixed strings, read until that many bytes are
   * used. A length of zero or less adds a null entry, and a row with no entries returns null.
   * Example: count 9, then length 5 and the five bytes of "alpha", gives {"alpha"}.
   */
  String[] getRow(byte[] data) {
    int numBytes = getInt(data);
    int endIndex = index + numBytes;

    Vector columnvector = new Vector();
    int len;

    while (index < endIndex) {
      len = getInt(data);
      if (len > 0) {
        columnvector.addElement(new String(getPart(data, len)));
      } else {
        String nullString = null;

        columnvector.addElement(nullString);
      }
    }

    int size = columnvector.size();
    if (size == 0)
      return null;

    String row[] = new String[size];
    for (int i = 0; i < row.length; i++) {
      row[i] = (String) columnvector.elementAt(i);
    }
    return row;
  }

  boolean isValidTag(int tag) {
    if (tag == SAS_DB_CONNECT)
      return true;
    if (tag == SAS_DB_CLOSE)
      return true;
    if (tag == SAS_DB_QUERY)
      return true;
    if (tag == SAS_DB_UPDATE)
      return true;
    return false;
  }
}
