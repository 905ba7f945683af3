/*
 * Stand-in for the platform's export service (the ExportService of the client main frame, not in
 * the tree), used by 008_mml: the Export and Export All buttons of the MML terminal's result table
 * and of a command log's result (CmdResultPanel). It exports to CSV only: the user chooses the file
 * (named after the export, with .csv), which gets the column headers and the rows of the table or
 * of the data provider, written by the MML part's DataToCSVWriter, and the listener is told how it
 * ended. The other export formats, sheets and templates are not available.
 */
package com.talletia.ums.uep.api.pfl.printservice.standin;

import com.talletia.ums.common.mml.common.csv.DataToCSVWriter;
import com.talletia.ums.uep.api.pfl.printservice.ExportService;
import com.talletia.ums.uep.api.pfl.printservice.IExportDataProvider;
import com.talletia.ums.uep.api.pfl.printservice.IFileListener;
import com.talletia.ums.uep.api.pfl.printservice.IListener;
import com.talletia.ums.uep.api.pfl.printservice.IMsgListener;
import com.talletia.ums.uep.util.print.exporter.ExportFormat;

import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JTable;

public class ExportServiceStandIn implements ExportService {

	public void export(Component parent, JTable table, IListener listener, String name) {
		export(parent, table, listener, name, null);
	}

	public void export(Component parent, JTable table, IListener listener, String name, ExportFormat format) {
		File file = choose(parent, name);
		if (file == null) {
			return;
		}
		listener.onStart();
		Vector<String> titles = new Vector<String>();
		for (int c = 0; c < table.getColumnCount(); c++) {
			titles.add(table.getColumnName(c));
		}
		Vector<Vector<String>> rows = new Vector<Vector<String>>();
		for (int r = 0; r < table.getRowCount(); r++) {
			Vector<String> row = new Vector<String>();
			for (int c = 0; c < table.getColumnCount(); c++) {
				row.add(table.getValueAt(r, c) == null ? "" : String.valueOf(table.getValueAt(r, c)));
			}
			rows.add(row);
		}
		try {
			new DataToCSVWriter(file.getPath(), true).writeCSV(rows, titles);
			ended(listener, true, file.getPath());
		} catch (Exception e) {
			ended(listener, false, String.valueOf(e.getMessage()));
		}
	}

	public void export(Component parent, IExportDataProvider provider, IListener listener, ExportFormat format,
			Object param, int exportType, boolean isAllColumn) {
		File file = choose(parent, format.getOutputFile());
		if (file == null) {
			return;
		}
		listener.onStart();
		Vector<String> titles = new Vector<String>();
		for (int c = 0; c < format.getColCount(); c++) {
			titles.add(format.getColHeader(c));
		}
		try {
			provider.init(param, format);
			new DataToCSVWriter(file.getPath(), true).writeCSV(new Vector<Vector<String>>(), titles);
			for (String[][] data = provider.getNextData(); data != null && data.length > 0; data = provider.getNextData()) {
				Vector<Vector<String>> rows = new Vector<Vector<String>>();
				for (String[] row : data) {
					Vector<String> values = new Vector<String>();
					for (String value : row) {
						values.add(value == null ? "" : value);
					}
					rows.add(values);
				}
				new DataToCSVWriter(file.getPath()).writeCSV(rows, titles);
			}
			ended(listener, true, file.getPath());
		} catch (Exception e) {
			ended(listener, false, String.valueOf(e.getMessage()));
		} finally {
			provider.release();
		}
	}

	public void exportWithMultiThread(Component parent, IExportDataProvider provider, IListener listener,
			ExportFormat format, Object param, int exportType, boolean visibleColumn) {
		throw new UnsupportedOperationException("exportWithMultiThread is not available");
	}

	/** The CSV file the user chooses, or null. */
	private static File choose(Component parent, String name) {
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File(name + ".csv"));
		return chooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	private static void ended(IListener listener, boolean success, String fileOrMessage) {
		if (listener instanceof IMsgListener) {
			((IMsgListener) listener).onEnd(success, fileOrMessage);
		} else if (listener instanceof IFileListener) {
			((IFileListener) listener).onEnd(success, fileOrMessage, null);
		} else {
			listener.onEnd();
		}
	}

	public void exportMultiSheet(Component parent, JTable[] tables, IListener listener, String[] names,
			String excelName) {
		throw new UnsupportedOperationException("exportMultiSheet is not available");
	}

	public void removeFileFilter(int type) {
		throw new UnsupportedOperationException("removeFileFilter is not available");
	}

	public void addFileFilter(int type) {
		throw new UnsupportedOperationException("addFileFilter is not available");
	}

	public void resetFileFilter() {
		throw new UnsupportedOperationException("resetFileFilter is not available");
	}

	public void setExcelFileFilterOnly() {
		throw new UnsupportedOperationException("setExcelFileFilterOnly is not available");
	}

	public void showExcelManager() {
		throw new UnsupportedOperationException("showExcelManager is not available");
	}

	public String[] getSheetInfo(String fileName) {
		throw new UnsupportedOperationException("getSheetInfo is not available");
	}

	public String getTemplateFile(Component callerView) {
		throw new UnsupportedOperationException("getTemplateFile is not available");
	}
}
