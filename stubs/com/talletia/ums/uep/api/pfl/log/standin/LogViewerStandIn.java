/*
 * Stand-in for the client side of the platform's log management (the log viewer of the client main
 * frame and its LogQueryService, not in the tree), used by 008_mml: the timed-task view's execution
 * log (TaskExecuteLogDialog asks for a system-log panel of one task) and the log-viewer extensions
 * (WsfLogClientExtension for command logs, WsfSysLogExtension for system logs). As a client view it
 * shows the command and system logs of the server's log stand-in (LogServerStandIn, looked up in the
 * server's naming under LogServerService.ROLE), one page each, newest first. A double click shows an
 * entry; an entry whose detail starts with LOG_EXTEND_RESULT and "(type)" has a result button that
 * calls the extension of that type with the entry's id (command logs) or the entry (system logs).
 * The query dialogs, the security log and related logs are not available.
 */
package com.talletia.ums.uep.api.pfl.log.standin;

import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.pfl.log.CmdLogCond;
import com.talletia.ums.uep.api.pfl.log.CmdLogMessage;
import com.talletia.ums.uep.api.pfl.log.LogClientDetailExtension;
import com.talletia.ums.uep.api.pfl.log.LogClientExtension;
import com.talletia.ums.uep.api.pfl.log.LogCond;
import com.talletia.ums.uep.api.pfl.log.LogMessage;
import com.talletia.ums.uep.api.pfl.log.LogServerService;
import com.talletia.ums.uep.api.pfl.log.SecLogCond;
import com.talletia.ums.uep.api.pfl.log.SysLogCond;
import com.talletia.ums.uep.api.pfl.log.SysLogMessage;
import com.talletia.ums.uep.api.pfl.log.queryservice.CmdLogTablePanel;
import com.talletia.ums.uep.api.pfl.log.queryservice.LogQueryService;
import com.talletia.ums.uep.api.pfl.log.queryservice.QueryCmdDlg;
import com.talletia.ums.uep.api.pfl.log.queryservice.QuerySecretDlg;
import com.talletia.ums.uep.api.pfl.log.queryservice.QuerySysDlg;
import com.talletia.ums.uep.api.pfl.log.queryservice.ScrtLogTablePanel;
import com.talletia.ums.uep.api.pfl.log.queryservice.SysLogTablePanel;
import com.talletia.ums.uep.api.pfl.log.queryservice.TablePanel;
import com.talletia.ums.uep.api.pfl.mainframe.ClientView;
import com.talletia.ums.uep.api.pfl.mainframe.ClientViewContext;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.naming.InitialContext;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class LogViewerStandIn implements LogQueryService, ClientView {

	private static final int PAGE_SIZE = 100;

	private JTabbedPane tabs;

	public TablePanel getLogPanelWithData(LogCond cond) {
		if (cond instanceof SysLogCond) {
			return querySystemLog((SysLogCond) cond);
		}
		return queryCommandLog((CmdLogCond) cond);
	}

	public SysLogTablePanel querySystemLog(SysLogCond cond) {
		SysLogTablePanel panel = new SysLogTablePanel() {
			private static final long serialVersionUID = 1L;
		};
		panel.setCond(cond);
		try {
			show(panel, server().querySysLog(cond, 1, PAGE_SIZE), "Time", "Rank", "Source", "Task", "Detail");
		} catch (Exception e) {
			throw new IllegalStateException("The system logs cannot be read", e);
		}
		return panel;
	}

	public CmdLogTablePanel queryCommandLog(CmdLogCond cond) {
		CmdLogTablePanel panel = new CmdLogTablePanel() {
			private static final long serialVersionUID = 1L;
		};
		panel.setCond(cond);
		try {
			show(panel, server().queryCmdLog(cond, 1, PAGE_SIZE), "Time", "User", "Command", "Result", "Detail");
		} catch (Exception e) {
			throw new IllegalStateException("The command logs cannot be read", e);
		}
		return panel;
	}

	private static LogServerService server() throws Exception {
		return (LogServerService) new InitialContext().lookup(LogServerService.ROLE);
	}

	/** The logs in a table of the panel; a double click on a row shows the entry. */
	private static void show(TablePanel panel, final LogMessage[] logs, String... columns) {
		Object[][] rows = new Object[logs.length][];
		for (int i = 0; i < logs.length; i++) {
			if (logs[i] instanceof SysLogMessage) {
				SysLogMessage log = (SysLogMessage) logs[i];
				rows[i] = new Object[] { log.getLogStartDate(), log.getLogRank(), log.getLogSource(), log.getTaskName(),
						log.getDetail() };
			} else {
				CmdLogMessage log = (CmdLogMessage) logs[i];
				rows[i] = new Object[] { log.getLogStartDate(), log.getUserName(), log.getCmdCode(), log.getIsSucceed(),
						log.getPara() };
			}
		}
		final JTable table = new JTable(rows, columns);
		table.setDefaultEditor(Object.class, null);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && table.getSelectedRow() >= 0) {
					showEntry(table, logs[table.getSelectedRow()]);
				}
			}
		});
		panel.setLayout(new BorderLayout());
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/** The entry's detail in a dialog, with the button of its extended result if it has one. */
	private static void showEntry(JComponent owner, final LogMessage log) {
		final String detail = log instanceof SysLogMessage ? ((SysLogMessage) log).getDetail()
				: ((CmdLogMessage) log).getPara();
		Window window = SwingUtilities.getWindowAncestor(owner);
		final JDialog dialog = new JDialog(window, "Log " + log.getId());
		JTextArea text = new JTextArea(String.valueOf(detail), 12, 60);
		text.setEditable(false);
		dialog.getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		if (detail != null && detail.startsWith(LogServerService.LOG_EXTEND_RESULT + "(")) {
			String rest = detail.substring(LogServerService.LOG_EXTEND_RESULT.length() + 1);
			final String type = rest.substring(0, rest.indexOf(')'));
			JButton result = new JButton("Result");
			result.addActionListener(e -> {
				if (log instanceof SysLogMessage) {
					((LogClientDetailExtension) ExtensionAccess.getExtension(LogClientDetailExtension.EXTENSION_ID, type))
							.afterClickLogExtenResult(log, dialog);
				} else {
					((LogClientExtension) ExtensionAccess.getExtension(LogClientExtension.EXTENSION_ID, type))
							.afterClickLogExtenResult(String.valueOf(log.getId()), dialog);
				}
			});
			dialog.getContentPane().add(result, BorderLayout.SOUTH);
		}
		dialog.pack();
		dialog.setLocationRelativeTo(window);
		dialog.setVisible(true);
	}

	public void init(ClientViewContext ctx) {
	}

	public JComponent getContentComponent() {
		if (tabs == null) {
			tabs = new JTabbedPane();
			tabs.addTab("Command logs", queryCommandLog(new CmdLogCond()));
			tabs.addTab("System logs", querySystemLog(new SysLogCond()));
		}
		return tabs;
	}

	public void hidedToActive() {
	}

	public void deactiveToActive() {
	}

	public void deactive() {
	}

	public void hide() {
	}

	public void destroy() {
	}

	public QueryCmdDlg getQueryCmdDialog(JFrame frame) {
		throw new UnsupportedOperationException("getQueryCmdDialog is not available");
	}

	public QueryCmdDlg getQueryCmdDialog(Window frame) {
		throw new UnsupportedOperationException("getQueryCmdDialog is not available");
	}

	public QuerySysDlg getQuerySysDialog(JFrame frame) {
		throw new UnsupportedOperationException("getQuerySysDialog is not available");
	}

	public QuerySysDlg getQuerySysDialog(Window frame) {
		throw new UnsupportedOperationException("getQuerySysDialog is not available");
	}

	public QuerySecretDlg getQuerySecretDialog(JFrame frame) {
		throw new UnsupportedOperationException("getQuerySecretDialog is not available");
	}

	public QuerySecretDlg getQuerySecretDialog(Window frame) {
		throw new UnsupportedOperationException("getQuerySecretDialog is not available");
	}

	public CmdLogTablePanel getCmdLogTablePanel() {
		throw new UnsupportedOperationException("getCmdLogTablePanel is not available");
	}

	public SysLogTablePanel getSysLogTablePanel() {
		throw new UnsupportedOperationException("getSysLogTablePanel is not available");
	}

	public ScrtLogTablePanel getScrtLogTablePanel() {
		throw new UnsupportedOperationException("getScrtLogTablePanel is not available");
	}

	public ScrtLogTablePanel querySecurityLog(SecLogCond cond) {
		throw new UnsupportedOperationException("querySecurityLog is not available");
	}

	public void showLogViewAccordQuery(String id) {
		throw new UnsupportedOperationException("showLogViewAccordQuery is not available");
	}

	public TablePanel getRelateLogPanel(LogCond cond) {
		throw new UnsupportedOperationException("getRelateLogPanel is not available");
	}
}
