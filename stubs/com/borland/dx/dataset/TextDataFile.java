package com.borland.dx.dataset;

/**
 * Stand-in for the JBuilder DataExpress data set classes, used by 013_api util/Localization to read
 * its Key/English/Chinese CSV files.
 * A delimited text file: its name and the separator between fields. Fields may be wrapped in double
 * quotes, with "" standing for a quote inside them.
 */
public class TextDataFile {

	private String fileName;

	private String separator = ",";

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public String getSeparator() {
		return separator;
	}
}
