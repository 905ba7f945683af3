/*
 * Shows, in a modal dialog, the per-command results of one timed-task run. A five-column table
 * lists the commands, and double-clicking a row loads that command's saved result from the run's
 * local directory into the lower half of a vertical split. The constructor adds the columns,
 * builds the table, lays out the panes and then wires the actions, in that order, because the
 * later steps use the table built earlier. Closing by button, window close or Escape disposes the
 * dialog and starts a thread that deletes the run directory once the parent list dialog's map
 * marks this run time as finished.
 */
package com.talletia.ums.common.mml.wsf.timetask.dialog;

import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.timetask.TaskItem;
import com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult.CommandResultPanel;
import com.talletia.ums.common.mml.wsf.clis.cmps.log.CmdResultPanel;
import com.talletia.ums.common.mml.wsf.clis.gui.UpBorder;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.common.mml.wsf.common.render.TableRenderForResult;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.TableHelper;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.progressBar.ZXVirProgressBar;
import com.talletia.ums.uep.gui.component.util.DialogDescPanel;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * 定时任务结果查看对话框， 显示1条定时任务的执行结果列表
 * 
 *
 */
public class TaskShowResultDialog extends JDialog {

	private static final long serialVersionUID = 4231034408179119588L;
	private DebugPrn dMsg = new DebugPrn(TaskShowResultDialog.class.getName());
	private JTable cmdTable = new JTable();
	/**
	 * Response read from a serialized file for the last row shown; its files are deleted before
	 * another row is loaded and again after the run directory is removed.
	 */
	private ImplWsfCmdResponse wsfReponse = null;
	private JButton jbClose = new JButton(TimingTaskTool.getWsfLabel("TaskShowResultDialog.jbClose"));
	/**
	 * Filled with columns by addTableColumn before the table is created from it in the
	 * constructor.
	 */
	public NonEditableTableModel jtbModelTableInfoModel = new NonEditableTableModel();
	private JPanel resultPanel = new JPanel();
	/**
	 * Root of the local result directories; one run lives under this path followed by the time
	 * value.
	 */
	private String loaclePath = MMLUsfConst.MML_TIMINGTASK_TEMPPATH;
	private String resultName = "";
	/**
	 * Key tying the Escape keystroke in the input map to the close action in the action map.
	 */
	private String STR_ESCAPE_RELEASED = "ESCAPE_RELEASED";
	private KeyStroke ESCAPE_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
	/**
	 * Run time, used both as the directory name under loaclePath and, as a string, as the key into
	 * the parent dialog's finish map.
	 */
	private long time = 0L;
	/**
	 * Parent list dialog, whose finish map tells the deletion thread when the run directory may be
	 * removed.
	 */
	private TaskShowResultListDialog dialog = null;
	private ZXVirProgressBar bar = new ZXVirProgressBar();
	private boolean isClose = false;
	private JLabel statusLabel = new JLabel(" ");
	private TaskItem taskItem = null;

	public TaskShowResultDialog(JFrame aframe, String resultName, long time, TaskShowResultListDialog dialog,
			TaskItem taskItem) {
		super(aframe, MmlTaskUtil.getGuiLabel("MmlTaskContext.TIP_RESULT_SHOW"), true);

		this.time = time;
		this.dialog = dialog;
		this.resultName = resultName;
		this.taskItem = taskItem;
		// Fixing the label at 21x22 keeps the status row the same size when finishProgress puts
		// the label in the progress bar's place.
		this.statusLabel.setPreferredSize(new Dimension(21, 22));
		this.statusLabel.setMinimumSize(new Dimension(21, 22));
		this.statusLabel.setMaximumSize(new Dimension(21, 22));

		addTableColumn();
		// Replaces the field's initial JTable with the one TableHelper builds around the model, so
		// all later setup must act on this instance.
		cmdTable = TableHelper.createTableComposite(null, jtbModelTableInfoModel, 2).getTable();
		// Column 3 is the result column, drawn by the result renderer.
		cmdTable.getColumnModel().getColumn(3).setCellRenderer(new TableRenderForResult());
		setlayOut();
		initAction();
		this.setSize(760, 520);
		this.setMinimumSize(new Dimension(760, 520));
		MmlTaskUtil.setDialogLocation(this);
	}

	/**
	 * Column order sets the indices used elsewhere: 0 number, 1 command name, 2 execution time, 3
	 * result, 4 remark.
	 */
	private void addTableColumn() {
		jtbModelTableInfoModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultDialog.No"));
		jtbModelTableInfoModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultDialog.cmdName"));
		jtbModelTableInfoModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultDialog.exeTime"));
		jtbModelTableInfoModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultDialog.result"));
		jtbModelTableInfoModel.addColumn(TerminalUtils.getGuiLabel("csp.mml.wsf.historycmd.column.remark"));
	}

	private JPanel statusPanel = new JPanel();

	/**
	 * Content pane rows are 0 description header, 1 table and result split, 2 close button at the
	 * right, 3 status panel.
	 */
	private void setlayOut() {
		// initAction runs after this and switches to DO_NOTHING_ON_CLOSE, so window closing goes
		// through jBtnCancel_actionPerformed.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.getContentPane().setLayout(new GridBagLayout());

		DialogDescPanel panel = UIToolKit.createDialogDescPanel("TaskShowResultDialog",
				TimingTaskTool.getWsfLabel("TaskShowResultDialog:des"), UIToolKit.getIcon("uep-d-uep-view-result"));
		this.getContentPane().add(panel,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new java.awt.Insets(0, 0, 0, 0), 0, 0));
		this.getContentPane().add(initComponent(),
				new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(6, 12, 0, 12), 0, 0));

		this.jbClose.setMnemonic('C');

		this.getContentPane().add(jbClose,
				new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new java.awt.Insets(12, 12, 12, 12), 0, 0));

		// statuspanel
		statusPanel.setBorder(new UpBorder());
		statusPanel.setLayout(new GridBagLayout());
		this.getContentPane().add(statusPanel,
				new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(0, 0, 0, 0), 0, 0));
		// The bar starts empty in cell (0,0) of the status panel until finishProgress swaps it for
		// statusLabel.
		bar.setValue(0);
		statusPanel.add(bar,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(2, 4, 2, 0), 0, 0));
		// This empty label has weightx 1.0, so it takes the spare width and keeps the bar at the
		// left.
		statusPanel.add(new JLabel(),
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Called from outside once loading ends: sets the bar to 100, releases it, and puts
	 * statusLabel into the same grid cell the bar held.
	 */
	public void finishProgress() {
		bar.setValue(100);
		bar.release();
		statusPanel.remove(bar);
		statusPanel.add(statusLabel,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(2, 4, 2, 0), 0, 0));
	}

	private JPanel mainPanel = null;
	private JSplitPane splitPanel = null;

	/**
	 * Nests the table in a scroll pane inside a titled panel, wraps that with a 6-pixel bottom
	 * gap, and places it above resultPanel in a vertical split.
	 */
	private JPanel initComponent() {
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		cmdTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Auto-resize is off so the fixed widths hold; the first four columns take 60+150+120+120
		// = 450 pixels.
		cmdTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		cmdTable.getColumnModel().getColumn(0).setPreferredWidth(60);
		cmdTable.getColumnModel().getColumn(1).setPreferredWidth(150);
		cmdTable.getColumnModel().getColumn(2).setPreferredWidth(120);
		cmdTable.getColumnModel().getColumn(3).setPreferredWidth(120);
		// Runs after layout so the header has a real width; a header 740 wide gives the remark
		// column 740-450 = 290. A narrower header gives a negative value, which Swing clamps to
		// the column's minimum width.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				int width = cmdTable.getTableHeader().getWidth();
				int val = width - 60 - 150 - 120 - 120;
				cmdTable.getColumnModel().getColumn(4).setPreferredWidth(val);
			}
		});
		final JScrollPane cmdPanel = new JScrollPane();
		JPanel p = new JPanel();
		p.setLayout(new GridBagLayout());
		p.setBorder(BorderFactory.createTitledBorder(TimingTaskTool.getWsfLabel("TaskShowResultDialog.title")));
		p.add(cmdPanel,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));
		JPanel p2 = new JPanel();
		p2.setLayout(new GridBagLayout());
		p2.add(p,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 6, 0), 0, 0));

		cmdPanel.getViewport().add(cmdTable, null);
		splitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, p2, resultPanel);
		// The table side gets 35 percent of any extra height, and a divider size of 0 leaves no
		// visible divider.
		splitPanel.setResizeWeight(0.35);
		splitPanel.setDividerSize(0);
		mainPanel.add(splitPanel,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));
		resultPanel.setBorder(new TitledBorder(TimingTaskTool.getWsfLabel("TaskShowResultDialog.cmdInfoReslt")));
		resultPanel.setLayout(new GridBagLayout());

		return mainPanel;
	}

	private void initAction() {
		cmdTable.addMouseListener(new MouseListener() {

			public void mouseClicked(MouseEvent ev) {

			}

			public void mouseEntered(MouseEvent ev) {

			}

			public void mouseExited(MouseEvent ev) {

			}

			public void mousePressed(MouseEvent ev) {
				// Only a press with a click count of 2 loads a result; single presses and the
				// other mouse events do nothing.
				if (ev.getClickCount() == 2) {
					MPTool mpTool = new MPTool("uca.mml.timer.task.result.view.cmd.result", new String[]{});
					mpTool.addInfo("begin");
					int localRow = cmdTable.getSelectedRow();
					// Converts the view row to the model row, since files are numbered by model
					// order; -1 means no row is selected, and the handler returns.
					int modelRow = TableHelper.getModelRow(cmdTable, localRow);
					if (modelRow == -1) {
						return;
					}
					String path = null;
					// Task types 0 and 2 keep results in time/resultName/, while every other type
					// nests one more resultName level; with time 5 and resultName r these are 5/r/
					// and 5/r/r/ under loaclePath.
					if (taskItem.getType() == 0 || taskItem.getType() == 2) {

						path = loaclePath + time + File.separator + resultName + File.separator;
					} else {
						path = loaclePath + time + File.separator + resultName + File.separator + resultName
								+ File.separator;
					}
					// Result files are numbered from 1, so model row 0 looks for
					// 1_uca-mml-csvdesc.xml; the path already ends in a separator and gets one
					// more.
					File descFile = new File(path + File.separator + (modelRow + 1) + "_"
							+ "uca-mml-csvdesc.xml");
					if(descFile.exists()){
						CmdResultPanel panel = new CmdResultPanel(descFile.getAbsolutePath(), -1);
						resultPanel.removeAll();
						resultPanel.add(panel,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,new java.awt.Insets(0, 0, 0, 0), 0, 0));
						resultPanel.validate();
						resultPanel.repaint();
						mpTool.addInfo("end");
						mpTool.print(1000);
					}else{
						// A CSV description takes precedence; only when it is missing is the
						// serialized response read, after the previous response's files are
						// deleted.
						if (wsfReponse != null) {
							wsfReponse.deleteFileByTimngTask();
						}
						try {
							// The object is looked up by the same 1-based row number in the run's
							// result path.
							wsfReponse = (ImplWsfCmdResponse) WsfUtil
									.readObjectFromFileForTimingTask(String
											.valueOf(modelRow + 1), path);
							CommandResultPanel panel = CommandResultPanel
									.getInstance(wsfReponse);
							resultPanel.removeAll();
							resultPanel
									.add(panel, new GridBagConstraints(0, 0, 1,
											1, 1.0, 1.0,
											GridBagConstraints.CENTER,
											GridBagConstraints.BOTH,
											new java.awt.Insets(0, 0, 0, 0), 0,
											0));
							resultPanel.validate();
							resultPanel.repaint();
							mpTool.addInfo("end");
							mpTool.print(1000);
						} catch (FileNotFoundException e) {
							dMsg.info("FileNotFoundException", e);
							ZJShowMsgPane
									.showMessageDialog(
											MMLLoadToolService
													.getMainFrameService()
													.getContainerFrame(
															"TaskModule"),
											e.getMessage(),
											javax.swing.JOptionPane.ERROR_MESSAGE);
							return;
						} catch (IOException e) {
							dMsg.info("IOException", e);
							ZJShowMsgPane
									.showMessageDialog(
											MMLLoadToolService
													.getMainFrameService()
													.getContainerFrame(
															"TaskModule"),
											e.getMessage(),
											javax.swing.JOptionPane.ERROR_MESSAGE);
							return;
						}
					}
				}
			}

			public void mouseReleased(MouseEvent ev) {

			}
		});
		jbClose.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				jBtnCancel_actionPerformed();
			}

		});

		// Routes the window close box through the same handler as the close button and Escape.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				jBtnCancel_actionPerformed();
			}
		});

		registerEscapeAction(getRootPane(), new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				jBtnCancel_actionPerformed();
			}
		});
	}

	/**
	 * 绑定ESCAPE键
	 * 
	 * @param component
	 * @param action
	 */
	private void registerEscapeAction(JComponent component, Action action) {
		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component in the dialog has focus.
		component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ESCAPE_STROKE, STR_ESCAPE_RELEASED);
		component.getActionMap().put(STR_ESCAPE_RELEASED, action);
	}

	/**
	 * Disposes first, then sets the flag, and leaves file removal to a background thread so
	 * closing does not wait for the run to finish.
	 */
	private void jBtnCancel_actionPerformed() {
		this.dispose();
		this.isClose = true;
		this.deleteFileByThread();
	}

	/**
	 * Loops until the parent map holds "true" (case-insensitive) for this time, then deletes the
	 * run directory, removes the key and deletes the last response's files before stopping; a
	 * missing key or any other value keeps it looping.
	 */
	private void deleteFileByThread() {
		new Thread() {
			public void run() {
				while (true) {
					String isFinish = dialog.getTimeToFinishMap().get(String.valueOf(time));
					if (isFinish != null) {
						if (isFinish.equalsIgnoreCase("true")) {
							MmlTaskUtil.deleteDirectory(loaclePath + time + File.separator);
							dialog.getTimeToFinishMap().remove(String.valueOf(time));
							if (wsfReponse != null) {
								wsfReponse.deleteFileByTimngTask();
							}
							break;
						}
					}
				}
			}
		}.start();
	}

	/**
	 * Becomes true only after one of the close paths has run jBtnCancel_actionPerformed.
	 */
	public boolean isClose() {
		return this.isClose;
	}
}
