/*
 * Provides a base for java.sql.ResultSet implementations in this package. It holds no fields and
 * needs no call order, because each method shown throws SQLFeatureNotSupportedException whose
 * message is just the method's own name. The class has no access modifier, so only classes in the
 * same package can extend it, and it stays abstract, so only a subclass can be instantiated.
 * SQLFeatureNotSupportedException extends SQLException, so a caller that already catches
 * SQLException also catches these refusals. A subclass answers a call by overriding that exact
 * overload; overriding one overload leaves its siblings throwing.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * A java.sql.ResultSet on which every call fails with SQLFeatureNotSupportedException; subclasses
 * such as ResultSetImpl override the calls they answer.
 */
abstract class ResultSetAdapter implements ResultSet {

	/**
	 * Absolute positioning fails before arg0 is examined. Every row number, including zero and the
	 * negative values that JDBC counts from the end, gives the same exception.
	 */
	public boolean absolute(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("absolute");
	}

	/**
	 * Moving to the position after the last row is refused, as is beforeFirst below. A caller that
	 * tries to rewind and scan a second time gets this exception, not a reset cursor.
	 */
	public void afterLast() throws SQLException {
		throw new SQLFeatureNotSupportedException("afterLast");
	}

	public void beforeFirst() throws SQLException {
		throw new SQLFeatureNotSupportedException("beforeFirst");
	}

	/**
	 * No update call in this class ever stages a change. Cancelling row updates therefore has
	 * nothing to undo, and the call throws like the rest.
	 */
	public void cancelRowUpdates() throws SQLException {
		throw new SQLFeatureNotSupportedException("cancelRowUpdates");
	}

	/**
	 * Clearing warnings throws instead of doing nothing. A caller that clears warnings after each
	 * read must catch SQLException unless the subclass overrides this method.
	 */
	public void clearWarnings() throws SQLException {
		throw new SQLFeatureNotSupportedException("clearWarnings");
	}

	/**
	 * Because close throws, a try-with-resources block over an instance that keeps this version
	 * ends with this exception when its body completes normally. If the body already threw, Java
	 * attaches this exception to that one as suppressed.
	 */
	public void close() throws SQLException {
		throw new SQLFeatureNotSupportedException("close");
	}

	/**
	 * Deleting the current row is refused. No row state is kept here, so there is no current row
	 * to remove.
	 */
	public void deleteRow() throws SQLException {
		throw new SQLFeatureNotSupportedException("deleteRow");
	}

	/**
	 * Name lookup is refused. Each String-keyed getter below throws on its own rather than calling
	 * findColumn, so overriding findColumn alone does not make reads by column label work.
	 */
	public int findColumn(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("findColumn");
	}

	/**
	 * Jumping to the first row throws. Only next, where a subclass overrides it, can move the
	 * cursor.
	 */
	public boolean first() throws SQLException {
		throw new SQLFeatureNotSupportedException("first");
	}

	/**
	 * Each getter comes as a pair, one overload taking a column label and one taking a column
	 * index. Both throw with the same message, so the message does not show which of the two was
	 * called.
	 */
	public Array getArray(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getArray");
	}

	public Array getArray(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getArray");
	}

	public InputStream getAsciiStream(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getAsciiStream");
	}

	public InputStream getAsciiStream(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getAsciiStream");
	}

	/**
	 * All four getBigDecimal overloads, with or without the scale argument, throw "getBigDecimal".
	 * The scale in arg1 is never read, so a negative value gives no different error.
	 */
	public BigDecimal getBigDecimal(String arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBigDecimal");
	}

	public BigDecimal getBigDecimal(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBigDecimal");
	}

	public BigDecimal getBigDecimal(int arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBigDecimal");
	}

	public BigDecimal getBigDecimal(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBigDecimal");
	}

	public InputStream getBinaryStream(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBinaryStream");
	}

	public InputStream getBinaryStream(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBinaryStream");
	}

	public Blob getBlob(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBlob");
	}

	public Blob getBlob(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBlob");
	}

	/**
	 * The primitive getters have no null to return for an absent value. They throw before any
	 * conversion, so no default such as false or zero is ever produced.
	 */
	public boolean getBoolean(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBoolean");
	}

	public boolean getBoolean(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBoolean");
	}

	public byte getByte(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getByte");
	}

	public byte getByte(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getByte");
	}

	public byte[] getBytes(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBytes");
	}

	public byte[] getBytes(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBytes");
	}

	public Reader getCharacterStream(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getCharacterStream");
	}

	public Reader getCharacterStream(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getCharacterStream");
	}

	public Clob getClob(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getClob");
	}

	public Clob getClob(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getClob");
	}

	/**
	 * getConcurrency, getType, getHoldability, getFetchDirection and getFetchSize throw here
	 * instead of returning one of the ResultSet constants. Code that checks the result set's
	 * capabilities before use must be ready for this exception.
	 */
	public int getConcurrency() throws SQLException {
		throw new SQLFeatureNotSupportedException("getConcurrency");
	}

	public String getCursorName() throws SQLException {
		throw new SQLFeatureNotSupportedException("getCursorName");
	}

	/**
	 * The Calendar in the two-argument date, time and timestamp getters is never used. The call
	 * fails before any time-zone adjustment could happen.
	 */
	public Date getDate(String arg0, Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDate");
	}

	public Date getDate(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDate");
	}

	public Date getDate(int arg0, Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDate");
	}

	public Date getDate(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDate");
	}

	public double getDouble(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDouble");
	}

	public double getDouble(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDouble");
	}

	public int getFetchDirection() throws SQLException {
		throw new SQLFeatureNotSupportedException("getFetchDirection");
	}

	public int getFetchSize() throws SQLException {
		throw new SQLFeatureNotSupportedException("getFetchSize");
	}

	public float getFloat(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getFloat");
	}

	public float getFloat(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getFloat");
	}

	public int getHoldability() throws SQLException {
		throw new SQLFeatureNotSupportedException("getHoldability");
	}

	/**
	 * getInt, like every getter here, fails before wasNull could record anything. Reading a value
	 * and then testing it for SQL NULL fails at the first step.
	 */
	public int getInt(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getInt");
	}

	public int getInt(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getInt");
	}

	public long getLong(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getLong");
	}

	public long getLong(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getLong");
	}

	/**
	 * Column count and column types are unavailable through this default. Generic code that sizes
	 * its read loop from getMetaData().getColumnCount() fails before it reads any row.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		throw new SQLFeatureNotSupportedException("getMetaData");
	}

	public Reader getNCharacterStream(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNCharacterStream");
	}

	public Reader getNCharacterStream(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNCharacterStream");
	}

	public NClob getNClob(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNClob");
	}

	public NClob getNClob(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNClob");
	}

	public String getNString(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNString");
	}

	public String getNString(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNString");
	}

	/**
	 * The generic overloads never return, so T is never bound to a value. The Class argument is
	 * not inspected, and passing null gives the same exception as any other type.
	 */
	public <T> T getObject(String arg0, Class<T> arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

	/**
	 * The overloads that take a type map ignore the map, whether it is empty, null or populated.
	 */
	public Object getObject(String arg0, Map<String, Class<?>> arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

	public Object getObject(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

	public <T> T getObject(int arg0, Class<T> arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

	public Object getObject(int arg0, Map<String, Class<?>> arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

	public Object getObject(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

	public Ref getRef(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getRef");
	}

	public Ref getRef(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getRef");
	}

	/**
	 * Throws instead of returning zero, which is JDBC's answer when there is no current row.
	 */
	public int getRow() throws SQLException {
		throw new SQLFeatureNotSupportedException("getRow");
	}

	public RowId getRowId(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getRowId");
	}

	public RowId getRowId(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getRowId");
	}

	public SQLXML getSQLXML(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getSQLXML");
	}

	public SQLXML getSQLXML(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getSQLXML");
	}

	public short getShort(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getShort");
	}

	public short getShort(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getShort");
	}

	/**
	 * Returns no statement, not even null. Code that walks from a result set back to its
	 * Statement, for example to close both, must handle this exception.
	 */
	public Statement getStatement() throws SQLException {
		throw new SQLFeatureNotSupportedException("getStatement");
	}

	/**
	 * String reads are refused for both label and index. A subclass that returns text usually
	 * overrides both overloads so that neither one throws.
	 */
	public String getString(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getString");
	}

	public String getString(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getString");
	}

	public Time getTime(String arg0, Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTime");
	}

	public Time getTime(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTime");
	}

	public Time getTime(int arg0, Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTime");
	}

	public Time getTime(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTime");
	}

	/**
	 * The timestamp overloads follow the same pattern as getDate and getTime. The label or index
	 * is not range-checked first, so an invalid column and a valid one give the same error.
	 */
	public Timestamp getTimestamp(String arg0, Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTimestamp");
	}

	public Timestamp getTimestamp(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTimestamp");
	}

	public Timestamp getTimestamp(int arg0, Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTimestamp");
	}

	public Timestamp getTimestamp(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTimestamp");
	}

	public int getType() throws SQLException {
		throw new SQLFeatureNotSupportedException("getType");
	}

	public URL getURL(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getURL");
	}

	public URL getURL(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getURL");
	}

	/**
	 * The stream getters, including this one and getAsciiStream, getBinaryStream and
	 * getCharacterStream, never open a stream. No stream is left open for the caller to close.
	 */
	public InputStream getUnicodeStream(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getUnicodeStream");
	}

	public InputStream getUnicodeStream(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("getUnicodeStream");
	}

	/**
	 * Throws instead of returning null, the JDBC value for "no warnings". A caller that checks for
	 * warnings after each call must catch SQLException.
	 */
	public SQLWarning getWarnings() throws SQLException {
		throw new SQLFeatureNotSupportedException("getWarnings");
	}

	/**
	 * Inserting a row fails. moveToInsertRow below also throws, so no insert row ever exists to
	 * send.
	 */
	public void insertRow() throws SQLException {
		throw new SQLFeatureNotSupportedException("insertRow");
	}

	/**
	 * The position tests isAfterLast, isBeforeFirst, isFirst and isLast throw instead of answering
	 * false. Code that uses isBeforeFirst to detect an empty result sees this exception instead.
	 */
	public boolean isAfterLast() throws SQLException {
		throw new SQLFeatureNotSupportedException("isAfterLast");
	}

	public boolean isBeforeFirst() throws SQLException {
		throw new SQLFeatureNotSupportedException("isBeforeFirst");
	}

	/**
	 * No closed flag exists, since the class has no fields. The closed state can only be reported
	 * by a subclass that overrides this method.
	 */
	public boolean isClosed() throws SQLException {
		throw new SQLFeatureNotSupportedException("isClosed");
	}

	public boolean isFirst() throws SQLException {
		throw new SQLFeatureNotSupportedException("isFirst");
	}

	public boolean isLast() throws SQLException {
		throw new SQLFeatureNotSupportedException("isLast");
	}

	/**
	 * Throws instead of answering false. Callers that probe with isWrapperFor before calling
	 * unwrap get this exception, and unwrap below never returns an object either.
	 */
	public boolean isWrapperFor(Class<?> arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("isWrapperFor");
	}

	public boolean last() throws SQLException {
		throw new SQLFeatureNotSupportedException("last");
	}

	/**
	 * The insert-row navigation calls throw. The usual sequence of moveToInsertRow, the update
	 * calls and insertRow stops at its first step.
	 */
	public void moveToCurrentRow() throws SQLException {
		throw new SQLFeatureNotSupportedException("moveToCurrentRow");
	}

	public void moveToInsertRow() throws SQLException {
		throw new SQLFeatureNotSupportedException("moveToInsertRow");
	}

	/**
	 * This is the main iteration step. A loop such as while (rs.next()) stops on its first call
	 * with this exception instead of running zero times. Any subclass that yields rows must
	 * override next, and in practice the getters it needs as well.
	 */
	public boolean next() throws SQLException {
		throw new SQLFeatureNotSupportedException("next");
	}

	/**
	 * Moving backwards is refused. Together with first, last and absolute, this means the default
	 * cursor cannot be repositioned at all.
	 */
	public boolean previous() throws SQLException {
		throw new SQLFeatureNotSupportedException("previous");
	}

	/**
	 * Refreshing throws. Nothing is cached here that could be reloaded.
	 */
	public void refreshRow() throws SQLException {
		throw new SQLFeatureNotSupportedException("refreshRow");
	}

	/**
	 * arg0 is not checked, so relative(0), which JDBC treats as staying on the current row, fails
	 * just like any other offset.
	 */
	public boolean relative(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("relative");
	}

	/**
	 * The change-detection tests rowDeleted, rowInserted and rowUpdated throw instead of reporting
	 * false, since no row state is tracked.
	 */
	public boolean rowDeleted() throws SQLException {
		throw new SQLFeatureNotSupportedException("rowDeleted");
	}

	public boolean rowInserted() throws SQLException {
		throw new SQLFeatureNotSupportedException("rowInserted");
	}

	public boolean rowUpdated() throws SQLException {
		throw new SQLFeatureNotSupportedException("rowUpdated");
	}

	/**
	 * The fetch-hint setters throw instead of silently ignoring the hint. A caller that passes a
	 * hint must handle the exception even though a hint need not change any result.
	 */
	public void setFetchDirection(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("setFetchDirection");
	}

	public void setFetchSize(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("setFetchSize");
	}

	/**
	 * Never returns an object, whatever Class is passed, including ResultSet itself or a null
	 * argument.
	 */
	public <T> T unwrap(Class<T> arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("unwrap");
	}

	/**
	 * From here on, all update methods throw before they look at their arguments. The column value
	 * passed in is neither stored nor validated.
	 */
	public void updateArray(String arg0, Array arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateArray");
	}

	public void updateArray(int arg0, Array arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateArray");
	}

	/**
	 * The stream updaters come with int, long and no length. All of them throw the same message,
	 * and the stream argument is never read or closed, so the caller still owns it.
	 */
	public void updateAsciiStream(String arg0, InputStream arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateAsciiStream");
	}

	public void updateAsciiStream(String arg0, InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateAsciiStream");
	}

	public void updateAsciiStream(String arg0, InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateAsciiStream");
	}

	public void updateAsciiStream(int arg0, InputStream arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateAsciiStream");
	}

	public void updateAsciiStream(int arg0, InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateAsciiStream");
	}

	public void updateAsciiStream(int arg0, InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateAsciiStream");
	}

	public void updateBigDecimal(String arg0, BigDecimal arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBigDecimal");
	}

	public void updateBigDecimal(int arg0, BigDecimal arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBigDecimal");
	}

	/**
	 * The binary-stream updaters behave like the ASCII ones. The length in arg2, whether int or
	 * long, is ignored, so a negative value is not rejected separately.
	 */
	public void updateBinaryStream(String arg0, InputStream arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBinaryStream");
	}

	public void updateBinaryStream(String arg0, InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBinaryStream");
	}

	public void updateBinaryStream(String arg0, InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBinaryStream");
	}

	public void updateBinaryStream(int arg0, InputStream arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBinaryStream");
	}

	public void updateBinaryStream(int arg0, InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBinaryStream");
	}

	public void updateBinaryStream(int arg0, InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBinaryStream");
	}

	/**
	 * Blob updaters, whether fed from a Blob or an InputStream, throw without reading the stream.
	 */
	public void updateBlob(String arg0, InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBlob");
	}

	public void updateBlob(String arg0, InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBlob");
	}

	public void updateBlob(String arg0, Blob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBlob");
	}

	public void updateBlob(int arg0, InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBlob");
	}

	public void updateBlob(int arg0, InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBlob");
	}

	public void updateBlob(int arg0, Blob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBlob");
	}

	public void updateBoolean(String arg0, boolean arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBoolean");
	}

	public void updateBoolean(int arg0, boolean arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBoolean");
	}

	public void updateByte(String arg0, byte arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateByte");
	}

	public void updateByte(int arg0, byte arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateByte");
	}

	public void updateBytes(String arg0, byte[] arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBytes");
	}

	public void updateBytes(int arg0, byte[] arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateBytes");
	}

	/**
	 * The Reader passed to the character-stream updaters is not consumed. The caller may still
	 * read it or close it after the exception.
	 */
	public void updateCharacterStream(String arg0, Reader arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateCharacterStream");
	}

	public void updateCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateCharacterStream");
	}

	public void updateCharacterStream(String arg0, Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateCharacterStream");
	}

	public void updateCharacterStream(int arg0, Reader arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateCharacterStream");
	}

	public void updateCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateCharacterStream");
	}

	public void updateCharacterStream(int arg0, Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateCharacterStream");
	}

	/**
	 * Clob updaters, from a Reader or a Clob, throw like the Blob updaters above.
	 */
	public void updateClob(String arg0, Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateClob");
	}

	public void updateClob(String arg0, Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateClob");
	}

	public void updateClob(String arg0, Clob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateClob");
	}

	public void updateClob(int arg0, Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateClob");
	}

	public void updateClob(int arg0, Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateClob");
	}

	public void updateClob(int arg0, Clob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateClob");
	}

	public void updateDate(String arg0, Date arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateDate");
	}

	public void updateDate(int arg0, Date arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateDate");
	}

	public void updateDouble(String arg0, double arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateDouble");
	}

	public void updateDouble(int arg0, double arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateDouble");
	}

	public void updateFloat(String arg0, float arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateFloat");
	}

	public void updateFloat(int arg0, float arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateFloat");
	}

	public void updateInt(String arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateInt");
	}

	public void updateInt(int arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateInt");
	}

	public void updateLong(String arg0, long arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateLong");
	}

	public void updateLong(int arg0, long arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateLong");
	}

	public void updateNCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNCharacterStream");
	}

	public void updateNCharacterStream(String arg0, Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNCharacterStream");
	}

	public void updateNCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNCharacterStream");
	}

	public void updateNCharacterStream(int arg0, Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNCharacterStream");
	}

	/**
	 * The NClob and NString updaters behave the same as their non-N counterparts.
	 */
	public void updateNClob(String arg0, Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNClob");
	}

	public void updateNClob(String arg0, Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNClob");
	}

	public void updateNClob(String arg0, NClob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNClob");
	}

	public void updateNClob(int arg0, Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNClob");
	}

	public void updateNClob(int arg0, Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNClob");
	}

	public void updateNClob(int arg0, NClob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNClob");
	}

	public void updateNString(String arg0, String arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNString");
	}

	public void updateNString(int arg0, String arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNString");
	}

	/**
	 * Setting a column to SQL NULL is refused like any other value.
	 */
	public void updateNull(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNull");
	}

	public void updateNull(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateNull");
	}

	/**
	 * The trailing int is a scale or length in JDBC terms. It is ignored along with the other
	 * arguments.
	 */
	public void updateObject(String arg0, Object arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateObject");
	}

	public void updateObject(String arg0, Object arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateObject");
	}

	public void updateObject(int arg0, Object arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateObject");
	}

	public void updateObject(int arg0, Object arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateObject");
	}

	public void updateRef(String arg0, Ref arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateRef");
	}

	public void updateRef(int arg0, Ref arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateRef");
	}

	/**
	 * Writing row changes fails. No update call succeeds beforehand, so nothing is staged to be
	 * lost.
	 */
	public void updateRow() throws SQLException {
		throw new SQLFeatureNotSupportedException("updateRow");
	}

	public void updateRowId(String arg0, RowId arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateRowId");
	}

	public void updateRowId(int arg0, RowId arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateRowId");
	}

	public void updateSQLXML(String arg0, SQLXML arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateSQLXML");
	}

	public void updateSQLXML(int arg0, SQLXML arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateSQLXML");
	}

	public void updateShort(String arg0, short arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateShort");
	}

	/**
	 * Short and other numeric updaters throw with no narrowing or range check of the value.
	 */
	public void updateShort(int arg0, short arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateShort");
	}

	public void updateString(String arg0, String arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateString");
	}

	/**
	 * String updaters accept null or any text and still throw. Nothing is checked against a column
	 * type.
	 */
	public void updateString(int arg0, String arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateString");
	}

	public void updateTime(String arg0, Time arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateTime");
	}

	public void updateTime(int arg0, Time arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateTime");
	}

	public void updateTimestamp(String arg0, Timestamp arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateTimestamp");
	}

	/**
	 * Timestamp updaters, like updateDate and updateTime, do no time-zone handling, because none
	 * of their arguments are read.
	 */
	public void updateTimestamp(int arg0, Timestamp arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException("updateTimestamp");
	}

	/**
	 * Callers use wasNull right after a getter to tell SQL NULL from zero or false. Here it
	 * throws, so a subclass that overrides getters returning primitives typically overrides this
	 * method too, keeping the last-read state itself.
	 */
	public boolean wasNull() throws SQLException {
		throw new SQLFeatureNotSupportedException("wasNull");
	}
}
