/*
 * Generates SQL text for single-table SELECT, INSERT, UPDATE and DELETE statements. The
 * column-array methods emit "?" placeholders for the caller to bind. The object-based update reads
 * flagged properties by reflection and writes their values into the text as literals. Conditions
 * are given without the WHERE keyword and pass through validate first; UPDATE and DELETE require
 * one.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.an.commonsh.api.atomic.util.AtomicUtil;
import com.talletia.ums.an.commonsh.entity.atomic.exception.InvalidInputException;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SqlAssembler {

	private Logger logger = ZXLogger.getLogger(getClass().getName());

	/**
	 * Set in the static initializer, so loading the class opens a database connection, or answers
	 * true at once in debug mode; an InvalidInputException thrown here surfaces as an
	 * ExceptionInInitializerError.
	 */
	private static boolean isCurrentDbOrale = isCurrentDbOracle();

	private DateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Example: table T, columns {"A","B"} and condition "OID = ?" give "SELECT A, B FROM T WHERE
	 * OID = ?". A null or empty condition drops the WHERE clause.
	 */
	public String getSelectSql(String tableName, String[] columns,
			String condition) {
		validate(condition, false);
		
		StringBuffer sql = new StringBuffer();

		sql.append("SELECT ");
		sql.append(getAppendedValuesSql(columns));
		sql.append(" FROM ").append(tableName);

		if (StringUtils.isNotEmpty(condition)) {
			sql.append(" WHERE ").append(condition);
		}

		return sql.toString();
	}

	public String getInsertSql(String tableName, String[] columns) {
		StringBuffer sql = new StringBuffer();

		sql.append("INSERT INTO ").append(tableName).append(" (");
		sql.append(getAppendedValuesSql(columns));
		sql.append(") VALUES (");
		
		// One "?" per column, so {"A","B"} yields "INSERT INTO T (A, B) VALUES (?, ?)".
		sql.append(getAppendedValuesSql(getQuestionMarkArray(columns.length)));
		sql.append(")");

		return sql.toString();
	}

	public String getUpdateSql(String tableName, String[] columns,
			String condition) {
		validate(condition, true);
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("UPDATE ").append(tableName).append(" SET ");
		// Columns named in the condition are left out of SET. For {"OID","NAME"} and "OID = ? AND
		// SLOTNO = ?" the result is "UPDATE T SET NAME = ? WHERE OID = ? AND SLOTNO = ?", so
		// parameters bind as the remaining SET columns followed by the condition values.
		sql.append(getAppendedColumnSql(columns,
				getColumnsExceptConditionColumns(condition), "?"));
		sql.append(" WHERE ").append(condition);

		return sql.toString();
	}

	public String getDeleteSql(String tableName, String condition) {
		validate(condition, true);
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("DELETE FROM ").append(tableName).append(" WHERE ").append(
				condition);

		return sql.toString();
	}

	private void validate(String condition, boolean isRequired) {
		if (isRequired && StringUtils.isEmpty(condition)) {
			throw new InvalidInputException(
					"The condition should be required");
		}
		
		// The check is a case-insensitive substring search, so any condition containing the
		// letters WHERE, even inside a longer word, is rejected.
		if (StringUtils.isNotEmpty(condition)
				&& condition.toUpperCase().indexOf("WHERE") >= 0) {
			throw new InvalidInputException("Wrong sql condition:"
					+ condition
					+ ", the condition should be like this: \"OID = ? AND RACKNO = ? AND SHELFNO = ? AND SLOTNO = ?\"");
		}
	}
	
	private List<String> getColumnsExceptConditionColumns(String condition) {
		List<String> columnList = new ArrayList<String>();

		// Column names come out upper-cased and getAppendedColumnSql compares them
		// case-sensitively, so only columns passed in upper case are excluded from SET.
		condition = condition.toUpperCase();
		
		String[] array = condition.split("\\bAND\\b");
		for (String columnCondition : array) {
			// Every AND-separated part must split into exactly two pieces around "=". A condition
			// like "A = ? OR B = ?", or a part ending in "=", is rejected.
			String[] columnArray = columnCondition.split("=");
			if (columnArray.length != 2) {
				throw new InvalidInputException("Wrong sql condition:"
						+ condition);
			}

			columnList.add(columnArray[0].trim());
		}

		return columnList;
	}

	private String getAppendedValuesSql(String[] columns) {
		return getAppendedColumnSql(columns, null);
	}

	private String getAppendedColumnSql(String[] columns, String value) {
		return getAppendedColumnSql(columns, new ArrayList<String>(), value);
	}

	private String getAppendedColumnSql(String[] columns,
			List<String> exceptColumnList, String value) {
		StringBuffer sql = new StringBuffer();

		int length = columns.length;
		for (int i = 0; i < length; i++) {
			String column = columns[i];
			if (exceptColumnList.contains(column)) {
				continue;
			}

			if (sql.length() > 0) {
				sql.append(", ");	
			}
			
			sql.append(columns[i]);
						
			// A null or empty value lists bare names, as in the SELECT and INSERT column lists;
			// otherwise each entry becomes "name = value".
			if (StringUtils.isNotEmpty(value)) {
				sql.append(" = ").append(value);
			}
		}

		return sql.toString();
	}

	private String[] getQuestionMarkArray(int size) {
		String[] questionMarkArray = new String[size];
		Arrays.fill(questionMarkArray, "?");

		return questionMarkArray;
	}
	
	/**
	 * Unlike the column-array update, this one writes the values into the SQL text instead of
	 * binding them. Any failure during reflection is rethrown as SQLException carrying the partly
	 * built statement.
	 */
	public String getUpdateSql(String dbTableName, Object obj, Map<String, String> inconsistentMap, String condition) throws SQLException {
		validate(condition, true);
		
		StringBuffer updateSql = new StringBuffer();
		updateSql.append("UPDATE ").append(dbTableName).append(" SET ");

		try {
			Class clz = obj.getClass();
			Class superClass = clz.getSuperclass();
			
			appendUpdateField(obj, inconsistentMap, updateSql, clz);
			// Only the object's own class and its direct superclass are scanned, in that order;
			// fields further up the hierarchy are not considered.
			appendUpdateField(obj, inconsistentMap, updateSql, superClass);

			// Drops the comma that appendUpdateField puts after the last assignment.
			updateSql.delete(updateSql.length() - 1, updateSql.length());

			updateSql.append(" WHERE ").append(condition);
			logger.info("Update sql = " + updateSql.toString());
		} catch (Exception e) {
			throw new SQLException("Wrong update sql: " + updateSql);
		}

		return updateSql.toString();
	}

	// Boolean fields named "is<Property>Set" mark which properties are written to the update.
	private void appendUpdateField(Object obj, Map<String, String> inconsistentMap, StringBuffer updateSql, Class c) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

		Field[] allDeclaredFields = c.getDeclaredFields();

		for (int i = 0; i < allDeclaredFields.length; i++) {
			Field field = allDeclaredFields[i];
			field.setAccessible(true);

			String fieldName = field.getName();
			
			if (isFieldSet(field, fieldName, obj)) {
				// For a flag named isNameSet the property is "Name". Its column is NAME, or the
				// inconsistentMap entry for NAME when one exists, and its value comes from the
				// public getter getName().
				String varFieldName = fieldName.substring(2, field.getName().length() - 3);

				String key = varFieldName.toUpperCase();
				if (inconsistentMap.containsKey(key)) {
				    updateSql.append(inconsistentMap.get(key)).append(" = ");
				} else {
				    updateSql.append(key).append(" = ");
				}
				
				appendUpdateValue(obj, updateSql, c, varFieldName);
				updateSql.append(",");
			}
		}
	}

	private void appendUpdateValue(Object obj, StringBuffer updateSql, Class c, String varFieldName)
			throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {

		Method method = c.getMethod("get" + varFieldName);
		Object value = method.invoke(obj);

		String fieldValue = getValue(value);
		if (value instanceof Date && isCurrentDbOrale) {
			updateSql.append(fieldValue);
		} else {
			// Single quotes are doubled, so O'Brien becomes 'O''Brien'. A Date is left unquoted
			// only on Oracle, because the TO_DATE call is already a complete expression.
			updateSql.append("'").append(fieldValue.replace("'", "''")).append("'");
		}
	}

	private String getValue(Object value) {
		StringBuffer fieldValueBuffer = new StringBuffer();
		if (value instanceof String) {
			fieldValueBuffer.append((String) value);
		} else if (value instanceof Integer) {
			fieldValueBuffer.append((Integer) value);
		} else if (value instanceof Boolean) {
			// true is written as 1 and false as 2. Types not listed here, including null, yield an
			// empty string, which appendUpdateValue writes as ''.
			fieldValueBuffer.append(((Boolean) value).booleanValue() ? 1 : 2);
		} else if (value instanceof Date) {
			appendUpdateDate(fieldValueBuffer, value);
		} else if (value instanceof Map) {
			fieldValueBuffer.append(AtomicUtil.getStringFrom((Map) value));
		} else if (value instanceof List) {
			fieldValueBuffer.append(AtomicUtil.getStringFrom((List) value));
		}

		return fieldValueBuffer.toString();
	}

	private void appendUpdateDate(StringBuffer fieldSqlBuffer, Object value) {
		long time = ((Date) value).getTime();
		if (isCurrentDbOrale) {
			fieldSqlBuffer.append("TO_DATE('").append(formater.format(time))
					.append("', ").append("'yyyy-mm-dd HH24:MI:SS')");
		} else {
			fieldSqlBuffer.append(new java.sql.Timestamp(time));
		}
	}

	private boolean isFieldSet(Field field, String fieldName, Object obj) throws IllegalArgumentException, IllegalAccessException {
		// The flag must be a Boolean holding true. A matching flag field that is null fails with a
		// NullPointerException when unboxed, and getUpdateSql turns that into SQLException.
		return fieldName.startsWith("is") && fieldName.endsWith("Set") && ((Boolean) field.get(obj)).booleanValue();
	}

	private static boolean isCurrentDbOracle() {
		// In debug mode Oracle is assumed without touching the database.
		if (TestDebug.isDebug()) {
			return true;
		}

		Connection connection = null;
		try {
			connection = CommonUtil.getDBConnection();
			DatabaseMetaData dbMetaData = connection.getMetaData();
			String databaseName = dbMetaData.getDatabaseProductName();

			if (databaseName.trim().equalsIgnoreCase("Oracle")) {
				return true;
			}

			return false;
		} catch (SQLException e) {
			throw new InvalidInputException("Can not get the current connection.", e);
		} finally {
			// The connection is released whether or not the metadata lookup succeeds.
			EmsDbUtil.freeDB(connection, null);
		}
	}
}
