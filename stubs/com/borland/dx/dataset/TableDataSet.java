package com.borland.dx.dataset;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JBuilder DataExpress data set classes, used by 013_api util/Localization to read
 * its Key/English/Chinese CSV files.
 * A table read from a TextDataFile: each line is a row (no header line), its fields matched to the
 * columns in order, with a cursor over the rows. open() throws an IllegalStateException when the
 * file cannot be read, getString one when no column has that name.
 */
public class TableDataSet {

	private Column[] columns = new Column[0];

	private TextDataFile dataFile;

	private List rows;

	private int cursor;

	public void setColumns(Column[] columns) {
		this.columns = columns;
	}

	public void setDataFile(TextDataFile dataFile) {
		this.dataFile = dataFile;
	}

	public void open() {
		List read = new ArrayList();
		try (BufferedReader in = new BufferedReader(
				new InputStreamReader(new FileInputStream(dataFile.getFileName()), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.length() > 0 && line.charAt(0) == '\ufeff')
					line = line.substring(1);
				if (line.trim().length() > 0)
					read.add(splitLine(line, dataFile.getSeparator()));
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot open " + dataFile.getFileName() + ": " + e.getMessage(), e);
		}
		rows = read;
		cursor = 0;
	}

	private static String[] splitLine(String line, String separator) {
		List fields = new ArrayList();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				} else if (c == '"') {
					quoted = false;
				} else {
					field.append(c);
				}
			} else if (c == '"' && field.length() == 0) {
				quoted = true;
			} else if (line.startsWith(separator, i)) {
				fields.add(field.toString());
				field.setLength(0);
				i += separator.length() - 1;
			} else {
				field.append(c);
			}
		}
		fields.add(field.toString());
		return (String[]) fields.toArray(new String[fields.size()]);
	}

	public boolean isOpen() {
		return rows != null;
	}

	public void close() {
		rows = null;
	}

	public void atFirst() {
		cursor = 0;
	}

	public boolean next() {
		if (rows == null || cursor + 1 >= rows.size())
			return false;
		cursor++;
		return true;
	}

	public int rowCount() {
		return rows == null ? 0 : rows.size();
	}

	/** The current row's value in the named column; a missing field reads as "". */
	public String getString(String columnName) {
		for (int i = 0; i < columns.length; i++) {
			if (columns[i].getColumnName().equals(columnName)) {
				String[] row = (String[]) rows.get(cursor);
				return i < row.length ? row[i] : "";
			}
		}
		throw new IllegalStateException("no column " + columnName);
	}
}
