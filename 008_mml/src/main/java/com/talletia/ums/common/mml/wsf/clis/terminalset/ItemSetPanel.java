/*
 * Builds and backs a Swing settings panel for one of four terminal buffers, chosen by the itemId
 * passed to the constructor (1 to 4). The constructor reads that buffer's record limit, maximum,
 * save directory, action code and clear threshold from the shared Properties returned by
 * TerminalUtils.getProp(). It then sets the initial selection and enable states and calls init,
 * which wires the listeners and lays out rows that differ per item. While the dialog is open, the
 * listeners keep the checkbox, the two radio buttons, the path field and the day field consistent.
 * setProp validates the widgets and writes the values back under the same item-specific keys, and
 * setDefault resets every widget to built-in defaults.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.gui.component.VFSFileChooser;
import com.talletia.ums.uep.gui.component.ZJButton;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZXNumberField;
import com.talletia.ums.uep.gui.component.util.ZXUIToolKit;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URISyntaxException;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ItemSetPanel extends JPanel {
	/**
	 * Used only by the browse listener, which logs the start of the chooser and the milliseconds
	 * spent preparing it.
	 */
	private MPPrn mPrn = new MPPrn(ItemSetPanel.class.getName());

	private static final long serialVersionUID = -434784851621625774L;

	/**
	 * Replaced in the constructor by the item's stored record count; init parses it with
	 * Integer.parseInt, so the property must hold a number.
	 */
	String records = "100";

	/**
	 * Upper bound for the record count, also taken from properties; setProp falls back to 10000
	 * when it does not parse.
	 */
	String maxrecords = "500";

	/**
	 * Stays 1 when the stored action property is missing or not a number, because the parse
	 * failure is caught and leaves this value unchanged, so the panel then opens with auto save
	 * off.
	 */
	int actionID = 1;

	JPanel mainPanel = new JPanel(new GridBagLayout());

	JPanel flowPanel0 = new JPanel(new FlowLayout(FlowLayout.LEFT));

	JPanel flowPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));

	JLabel info1 = new JLabel(TerminalUtils.getGuiLabel("RECORDS_BEYOND"));

	JLabel info2 = new JLabel(TerminalUtils.getGuiLabel("RECORDS_BEYOND_TAIL"));

	ZXNumberField number = new ZXNumberField();

	JTextField filePath = new JTextField(30);

	ZJButton browseButton = new ZJButton();

	JCheckBox saveBox = new JCheckBox();

	/**
	 * Number of days for the clear threshold; the constructor bounds it to 7..180, and setProp
	 * checks it only while it is enabled.
	 */
	ZXNumberField clearTime = new ZXNumberField();

	JLabel timeLabel = new JLabel(TerminalUtils.getGuiLabel("MMLCONFIG_TIME"));

	/**
	 * The two radio buttons share no ButtonGroup; the listeners in init keep exactly one of them
	 * selected while saveBox is checked, and init lays them out only for item 4.
	 */
	JRadioButton saveBoxByNE = new JRadioButton(TerminalUtils.getGuiLabel("AUTO_SAVE_MULTI"));

	JRadioButton saveBoxNotByNE = new JRadioButton(TerminalUtils.getGuiLabel("AUTO_SAVE_NOT_MULTI"));

	String borderTitle = "";

	/**
	 * Static, so all panels share it; every constructor call reassigns it from DEFAULT_PATH before
	 * init uses it.
	 */
	static String defaultPath = "";

	/**
	 * Path read from properties; it stays empty when the key is absent, which makes init fall back
	 * to a default subdirectory.
	 */
	String tmpPath = "";

	int itemId = -1;

	/**
	 * Evaluated once at class load from the runtime directory, giving the log root under which
	 * each item gets its own subfolder.
	 */
	private static final String DEFAULT_PATH = ServiceAccess.getSystemSupportService().getRuntimeDirectory() + "ppus"
			+ File.separator + "uca.ppu" + File.separator + "uca-mml.pmu" + File.separator + "log";

	/**
	 * Used by NumberDocument: an insert whose offset is beyond this many characters is ignored.
	 */
	private static final int MAX_RECORD_COUNTS_LENGTH = 4;

	public ItemSetPanel(int itemId) {
		defaultPath = DEFAULT_PATH;
		this.itemId = itemId;
		// Each case reads its own family of property keys (History*, Result*, Message*, Batch*);
		// the same keys are written back by setProp for the matching id.
		switch (this.itemId) {
		// 历史缓冲区
		case 1:
			this.borderTitle = TerminalUtils.getGuiLabel("History_Command");
			this.records = TerminalUtils.getProp().getProperty("HistoryRecords");
			this.maxrecords = TerminalUtils.getProp().getProperty("MaxHistoryRecords");
			String historyPath = TerminalUtils.getProp().getProperty("HistoryPath");
			this.saveBox.setText(TerminalUtils.getGuiLabel("AUTO_SAVE_HISTORY"));
			this.saveBox.setMnemonic('A');
			this.browseButton.setText(TerminalUtils.getGuiLabel("FILE_PATH_BROWSE_HISTORY"));
			this.browseButton.setMnemonic('B');
			this.info2.setText(TerminalUtils.getGuiLabel("RECORDS_BEYOND_TAIL"));
			ZXUIToolKit.setMnemonic(this.saveBox, 'A', true);
			ZXUIToolKit.setMnemonic(this.browseButton, 'B', true);
			// A null path leaves tmpPath empty, so init later shows the default History folder
			// instead.
			if (historyPath != null) {
				this.tmpPath = historyPath;
			}
			try {
				this.actionID = Integer.parseInt(TerminalUtils.getProp().getProperty("HistoryAction"));
			} catch (NumberFormatException e) {
			}
			// Only codes 1 and 2 change the checkbox here; any other parsed value leaves it
			// unselected, as it was created.
			switch (this.actionID) {
			case 1:
				this.saveBox.setSelected(false);
				break;
			case 2:
				this.saveBox.setSelected(true);
				break;
			}

			break;
		// 执行结果缓冲区
		case 2:
			this.borderTitle = TerminalUtils.getGuiLabel("Execute_Result_SET");
			this.records = TerminalUtils.getProp().getProperty("ResultRecords");
			this.maxrecords = TerminalUtils.getProp().getProperty("MaxResultRecords");
			String resultPath = TerminalUtils.getProp().getProperty("ResultPath");
			this.saveBox.setText(TerminalUtils.getGuiLabel("AUTO_SAVE_EXECUTE"));
			this.browseButton.setText(TerminalUtils.getGuiLabel("FILE_PATH_BROWSE_EXECUTE"));
			this.saveBox.setMnemonic('A');
			this.browseButton.setMnemonic('B');
			ZXUIToolKit.setMnemonic(this.saveBox, 'A', true);
			ZXUIToolKit.setMnemonic(this.browseButton, 'B', true);
			if (resultPath != null) {
				this.tmpPath = resultPath;
			}
			try {
				this.actionID = Integer.parseInt(TerminalUtils.getProp().getProperty("ResultAction"));
			} catch (NumberFormatException e) {
			}
			switch (this.actionID) {
			case 1:
				this.saveBox.setSelected(false);
				break;
			case 2:
				this.saveBox.setSelected(true);
				// The stored day threshold is loaded only when auto save is on; otherwise
				// clearTime stays empty and disabled.
				setCleanThreshold(itemId);
				break;
			}
			break;

		case 3:
			this.borderTitle = TerminalUtils.getGuiLabel("Message_Report");
			this.records = TerminalUtils.getProp().getProperty("MessageRecords");
			this.maxrecords = TerminalUtils.getProp().getProperty("MaxMessageRecords");
			String messagePath = TerminalUtils.getProp().getProperty("MessagePath");
			this.saveBox.setText(TerminalUtils.getGuiLabel("AUTO_SAVE_MESSAGE"));
			this.browseButton.setText(TerminalUtils.getGuiLabel("FILE_PATH_BROWSE_MESSAGE"));
			this.saveBox.setMnemonic('A');
			this.browseButton.setMnemonic('B');
			ZXUIToolKit.setMnemonic(this.saveBox, 'A', true);
			ZXUIToolKit.setMnemonic(this.browseButton, 'B', true);
			if (messagePath != null) {
				this.tmpPath = messagePath;
			}
			try {
				this.actionID = Integer.parseInt(TerminalUtils.getProp().getProperty("MessageAction"));
			} catch (NumberFormatException e) {
			}
			switch (this.actionID) {
			case 1:
				this.saveBox.setSelected(false);
				break;
			case 2:
				this.saveBox.setSelected(true);
				setCleanThreshold(itemId);
				break;
			}
			break;
		case 4:
			this.borderTitle = TerminalUtils.getGuiLabel("BATCH_RESULT_SET");
			this.records = TerminalUtils.getProp().getProperty("BatchRecords");
			this.maxrecords = TerminalUtils.getProp().getProperty("MaxBatchRecords");
			String batchPath = TerminalUtils.getProp().getProperty("BatchPath");
			this.saveBox.setText(TerminalUtils.getGuiLabel("AUTO_SAVE_BATCH"));
			this.browseButton.setText(TerminalUtils.getGuiLabel("FILE_PATH_BROWSE_BATCH"));
			this.saveBox.setMnemonic('A');
			this.browseButton.setMnemonic('B');
			this.saveBoxByNE.setMnemonic('S');
			this.saveBoxNotByNE.setMnemonic('F');
			ZXUIToolKit.setMnemonic(this.saveBox, 'A', true);
			ZXUIToolKit.setMnemonic(this.browseButton, 'B', true);
			ZXUIToolKit.setMnemonic(this.saveBoxByNE, 'S', true);
			ZXUIToolKit.setMnemonic(this.saveBoxNotByNE, 'F', true);
			if (batchPath != null) {
				this.tmpPath = batchPath;
			}

			try {
				this.actionID = Integer.parseInt(TerminalUtils.getProp().getProperty("BatchAction"));
			} catch (NumberFormatException e) {
			}

			// For the batch item, code 2 means auto save with the not-per-NE radio chosen and code
			// 3 means auto save with the per-NE radio chosen, mirroring what getActionID returns.
			switch (this.actionID) {
			case 1:
				this.saveBox.setSelected(false);

				this.saveBoxByNE.setSelected(false);
				this.saveBoxNotByNE.setSelected(false);
				this.saveBoxByNE.setEnabled(false);
				this.saveBoxNotByNE.setEnabled(false);
				break;
			case 2:
				this.saveBox.setSelected(true);
				setCleanThreshold(itemId);
				this.saveBoxByNE.setEnabled(true);
				this.saveBoxNotByNE.setEnabled(true);
				this.saveBoxByNE.setSelected(false);
				this.saveBoxNotByNE.setSelected(true);
				break;
			case 3:
				this.saveBox.setSelected(true);
				setCleanThreshold(itemId);
				this.saveBoxByNE.setEnabled(true);
				this.saveBoxNotByNE.setEnabled(true);
				this.saveBoxByNE.setSelected(true);
				this.saveBoxNotByNE.setSelected(false);
				break;
			}
			break;

		}
		// The 7..180 range is what isValidValue in setProp is checked against, for example a typed
		// 200 fails there.
		this.clearTime.setMinValue(7);
		this.clearTime.setMaxValue(180);
		this.clearTime.isShowMsgPane(false);
		this.clearTime.setCheck(false);
		// When auto save is on but no stored threshold was loaded, the field starts at the minimum
		// 7 so setProp's range check can pass without user input.
		if ((this.saveBox.isSelected()) && (this.clearTime.getText() == null || this.clearTime.getText().equals(""))) {
			this.clearTime.setText("7");
		}
		ZXUIToolKit.setMnemonic(this.timeLabel, 'R', null, true);
		this.timeLabel.setDisplayedMnemonic('R');
		this.timeLabel.setLabelFor(this.clearTime);
		// preferWidth collects the widest label so init can give all labels one width and line up
		// the fields; item 1 has no day row, so its time label is not measured.
		int preferWidth = 0;
		if (this.itemId != 1) {
			if (preferWidth < this.timeLabel.getPreferredSize().width)
				preferWidth = this.timeLabel.getPreferredSize().width;
		}
		// The day field is usable only when the loaded action enables saving; the checkbox
		// listener toggles it afterwards.
		if (this.actionID == 1) {
			this.timeLabel.setEnabled(false);
			this.clearTime.setEnabled(false);
		} else {
			this.timeLabel.setEnabled(true);
			this.clearTime.setEnabled(true);
		}
		if (itemId == 1) {
			this.info2.setText(TerminalUtils.getGuiLabel("RECORDS_BEYOND_TAIL2"));
		} else {
			this.info2.setText(TerminalUtils.getGuiLabel("RECORDS_BEYOND_TAIL"));
		}
		// init must run last because it reads saveBox's selection, tmpPath and the radio states
		// set above.
		init(preferWidth);
	}

	/**
	 * Maps items 2 to 4 to the prefix used by setProp, so the key read here (e.g.
	 * "ResultPathTimeThreshold") is the one setProp writes.
	 */
	public void setCleanThreshold(int itemId) {
		String prefix = null;
		if (itemId == 2) {
			prefix = "ResultPath";
		} else if (itemId == 3) {
			prefix = "MessagePath";
		} else if (itemId == 4) {
			prefix = "BatchPath";
		}

		String timeStr = TerminalUtils.getProp().getProperty(prefix + "TimeThreshold");
		// 为null或空，表示用户还没有保存自己的值，保留默认值
		if (timeStr != null && !timeStr.equals("") && isInteger(timeStr)) {
			this.clearTime.setText(timeStr);
		}

	}

	/**
	 * Registers the listeners, fills the path field, sets enable states and builds the layout;
	 * preferWidth arrives from the constructor and may grow here to fit the record and checkbox
	 * labels.
	 */
	private void init(int preferWidth) {
		// Opens a local, directories-only chooser seeded with the current path; only an existing
		// directory replaces the field text, and a nonexistent choice shows an information message
		// instead.
		this.browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				long startTime;
				mPrn.mpInfo("uca.mml.param.set.panel.show", "58", 1,
						"param panel set show begin");
				startTime = System.currentTimeMillis();

				JFrame frame = MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module");
				VFSFileChooser oFileChooser = new VFSFileChooser();
				oFileChooser.setRemoteDirectoryVisible(false);
				oFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				oFileChooser.setSelectedFileName(filePath.getText());
				// The elapsed time is taken before the modal dialog opens, so it measures chooser
				// setup and excludes the time the user spends in the dialog.
				mPrn.printStats("uca.mml.param.set.panel.show", String.valueOf(System
						.currentTimeMillis()
						- startTime));
				int option = oFileChooser.showSaveDialog(frame);
				if (option == JFileChooser.APPROVE_OPTION) {
					boolean pathFlag = false;
					try {

						pathFlag = oFileChooser.getSelectedFile().exists();
						if (pathFlag == true) {
							// Going through the URI decodes escapes, so a URL ending in
							// "my%20logs" yields a folder named "my logs", which File then turns
							// into an absolute platform path.
							String pathUrl = oFileChooser.getSelectedFile().getURL().toURI().getPath();
							filePath.setText(new File(pathUrl).getAbsolutePath());
						} else {
							ZJShowMsgPane.showMessageDialog(ItemSetPanel.this, TerminalUtils
									.getGuiLabel("FILE_PATH_ERROR"), TerminalUtils.getGuiLabel("FILE_PATH_ERROR_INFO"),
									JOptionPane.INFORMATION_MESSAGE);
						}
					} catch (FileSystemException | URISyntaxException fse) {
					}
				}
			}
		});
		// A stored path wins; otherwise the item picks its subfolder, e.g. item 2 shows
		// DEFAULT_PATH followed by ExecuteResult.
		if (tmpPath != null && tmpPath.length() > 0) {
			filePath.setText(tmpPath);
		} else {
			if (itemId == 1) {
				filePath.setText(defaultPath + File.separator + "History");
			} else if (itemId == 2) {
				filePath.setText(defaultPath + File.separator + "ExecuteResult");
			} else if (itemId == 3) {
				filePath.setText(defaultPath + File.separator + "MessageReport");
			} else if (itemId == 4) {
				filePath.setText(defaultPath + File.separator + "BatchResult");
			}
		}

		// With auto save off, the path and browse button are locked so no directory can be chosen
		// for a disabled save.
		if (!saveBox.isSelected()) {
			browseButton.setEnabled(false);
			filePath.setEnabled(false);
		}
		// For the batch item either radio being selected re-enables the path controls; the
		// constructor selects a radio only when saving is on.
		if (this.itemId == 4) {
			if (this.saveBoxByNE.isSelected() || this.saveBoxNotByNE.isSelected()) {
				browseButton.setEnabled(true);
				filePath.setEnabled(true);
			}
		}
		// Checking the box turns saving on with the not-per-NE radio as the default choice;
		// unchecking clears the day text, so after re-checking the field is empty and setProp will
		// reject it until days are typed.
		this.saveBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (saveBox.isSelected()) {
					saveBoxNotByNE.setEnabled(true);
					saveBoxByNE.setEnabled(true);
					saveBoxNotByNE.setSelected(true);
					saveBoxByNE.setSelected(false);
					saveBox.setSelected(true);
					browseButton.setEnabled(true);
					filePath.setEnabled(true);
					timeLabel.setEnabled(true);
					clearTime.setEnabled(true);
				} else {

					saveBox.setSelected(false);
					saveBoxByNE.setSelected(false);
					saveBoxNotByNE.setSelected(false);

					browseButton.setEnabled(false);
					filePath.setEnabled(false);
					saveBoxByNE.setEnabled(false);
					saveBoxNotByNE.setEnabled(false);
					timeLabel.setEnabled(false);
					clearTime.setEnabled(false);
					clearTime.setText("");
				}
			}
		});
		if (this.itemId == 4) {
			// Without a ButtonGroup a click on the already selected radio would deselect it; the
			// second branch puts it back, so one radio always stays selected while saveBox is
			// checked.
			this.saveBoxByNE.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (saveBox.isSelected() && saveBoxByNE.isSelected()) {
						saveBox.setSelected(true);
						saveBoxByNE.setSelected(true);
						saveBoxNotByNE.setSelected(false);
						browseButton.setEnabled(true);
						filePath.setEnabled(true);
					} else if (saveBox.isSelected() && !saveBoxByNE.isSelected()) {
						saveBox.setSelected(true);
						saveBoxNotByNE.setSelected(false);
						saveBoxByNE.setSelected(true);
						browseButton.setEnabled(true);
						filePath.setEnabled(true);
					}
				}
			});
			// Mirror of the per-NE listener: it forces this radio on and the other off, whichever
			// state the click left it in.
			this.saveBoxNotByNE.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (saveBox.isSelected() && saveBoxNotByNE.isSelected()) {
						saveBox.setSelected(true);
						saveBoxByNE.setSelected(false);
						saveBoxNotByNE.setSelected(true);
						browseButton.setEnabled(true);
						filePath.setEnabled(true);
					} else if (saveBox.isSelected() && !saveBoxNotByNE.isSelected()) {
						saveBox.setSelected(true);
						saveBoxNotByNE.setSelected(true);
						saveBoxByNE.setSelected(false);
						browseButton.setEnabled(true);
						filePath.setEnabled(true);
					}
				}
			});
		}
		// The count field starts from the stored value and accepts 1..maxrecords; both strings
		// must parse or construction fails here.
		number.setNumber(Integer.parseInt(records));
		number.setMaxValue(Integer.parseInt(this.maxrecords));
		number.setMinValue(1);
		JLabel inputLabel = new JLabel(TerminalUtils.getGuiLabel("RECORDS_LIMIT"));
		ZXUIToolKit.setMnemonic(inputLabel, 'T', null, true);
		JPanel inputPanel = new JPanel(new GridBagLayout());

		// Alt+T moves focus to the record field through setLabelFor.
		inputLabel.setDisplayedMnemonic('T');
		inputLabel.setLabelFor(this.number);
		if (preferWidth < inputLabel.getPreferredSize().width)
			preferWidth = inputLabel.getPreferredSize().width;
		inputPanel.add(inputLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 3), 0, 0));
		inputPanel.add(this.number, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 0), 0, 0));

		setLayout(new GridBagLayout());
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		// Items 2 to 4 show the checkbox in the label column, so its width joins the maximum;
		// afterwards the three labels share preferWidth and their fields start at the same x.
		if (this.itemId != 1) {
			if (preferWidth < this.saveBox.getPreferredSize().width)
				preferWidth = this.saveBox.getPreferredSize().width;
		}
		this.timeLabel.setPreferredSize(new Dimension(preferWidth, this.timeLabel.getPreferredSize().height));
		inputLabel.setPreferredSize(new Dimension(preferWidth, inputLabel.getPreferredSize().height));
		this.saveBox.setPreferredSize(new Dimension(preferWidth, this.saveBox.getPreferredSize().height));
		this.saveBox.setSize(preferWidth, this.saveBox.getPreferredSize().height);
		panel.add(this.saveBox, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		JPanel browsePanel = new JPanel();
		browsePanel.setLayout(new GridBagLayout());
		// The path text is read-only, so the browse chooser and the defaults in init and
		// setDefault are the only ways it changes.
		this.filePath.setEditable(false);
		browsePanel.add(this.filePath, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 6, 0, 6), 0, 0));
		browsePanel.add(this.browseButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		panel.add(browsePanel, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		JTextArea desc = new JTextArea();
		desc.setEditable(false);
		desc.setLineWrap(true);
		desc.setWrapStyleWord(true);
		desc.setText(TerminalUtils.getGuiLabel("RECORDS_DESC"));
		JPanel panel6 = new JPanel();
		panel6.setLayout(new GridBagLayout());
		panel6.add(this.timeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(6, 0, 0, 6), 0, 0));
		panel6.add(this.clearTime, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0));
		// Batch rows are: record count, save checkbox with path, days, the not-per-NE radio, the
		// per-NE radio, and an empty label at row 6 whose weighty 1.0 absorbs extra height and
		// keeps the rows at the top.
		if (itemId == 4) {
			JPanel panel4 = new JPanel();
			JPanel panel5 = new JPanel();
			panel4.setLayout(new GridBagLayout());
			panel5.setLayout(new GridBagLayout());
			panel4.add(this.saveBoxNotByNE, new GridBagConstraints(0, 0, 1, 1, 0.2D, 0.0D, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			panel5.add(this.saveBoxByNE, new GridBagConstraints(0, 0, 1, 1, 0.2D, 0.0D, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			add(inputPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(12, 8, 6, 8), 0, 0));
			add(panel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(6, 8, 0, 8), 0, 0));
			add(panel6, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(4, 8, 0, 8), 0, 0));
			add(panel4, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(6, 8, 0, 8), 0, 0));
			add(panel5, new GridBagConstraints(0, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(6, 8, 12, 8), 0, 0));

			add(new JLabel(), new GridBagConstraints(0, 6, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		} else {
			add(inputPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(12, 8, 6, 8), 0, 0));
			// Item 1 shows only the record row and a filler, yet setProp still writes its action
			// and path from the hidden widgets.
			if (this.itemId == 1) {
				add(new JLabel(), new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST,
						GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			} else {
				add(panel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new Insets(6, 8, 0, 8), 0, 0));
				add(panel6, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new Insets(4, 8, 12, 8), 0, 0));
				add(new JLabel(), new GridBagConstraints(0, 3, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST,
						GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			}
		}
	}

	public void setDefaultFocus() {
		this.number.requestFocus();
	}

	/**
	 * Returns raw text, which may be empty or non-numeric; setProp maps those cases to -1 and
	 * maxcount+1.
	 */
	public String getRecords() {
		return this.number.getText();
	}

	public String getTimeLimit() {
		return this.clearTime.getText();
	}

	/**
	 * Any parse failure counts as false, including null, "" and values beyond int range such as
	 * "3000000000".
	 */
	public boolean isInteger(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	// 1: no auto save, 2: auto save, 3: auto save per NE
	public int getActionID() {
		// Derived from widget state rather than the actionID field, e.g. checkbox on and per-NE
		// off returns 2; for items 1 to 3 the checkbox listener selects not-per-NE, so they yield
		// 1 or 2.
		if (this.saveBox.isSelected()) {
			if (this.saveBoxByNE.isSelected()) {
				return 3;
			}
			return 2;
		}
		return 1;
	}

	/**
	 * Checks run in a fixed order: days (items 2 to 4, only when the field is enabled), then count
	 * too large, then count empty. Each failure shows a dialog and returns false before any
	 * property is written. Only after all checks pass are the item's keys set in the shared
	 * Properties, and the method then returns true. An id outside 1..4 writes nothing and still
	 * returns true.
	 */
	public boolean setProp(int id) {
		Properties props = TerminalUtils.getProp();
		int recordcount = 0;
		int maxcount = 0;
		try {
			maxcount = Integer.parseInt(this.maxrecords);
		} catch (Exception e) {
			maxcount = 10000;
		}
		try {
			recordcount = Integer.parseInt(getRecords());
		} catch (Exception e) {
			// An empty field becomes -1, reported as empty; any other unparsable text, such as an
			// over-long number, becomes maxcount+1 so it is reported as too large. For example,
			// with maxrecords "500", an input of "600" or "99999999999" fails the size check.
			String tempRecords = getRecords();
			if (tempRecords.compareTo("") == 0) {
				recordcount = -1;
			} else {
				recordcount = maxcount + 1;
			}
		}
		// May be empty when auto save is off, since the checkbox listener and setDefault clear it;
		// the empty value is stored, and setCleanThreshold treats it as no saved threshold.
		String timeLimit = getTimeLimit();
		boolean tmpFlag = true;
		switch (id) {
		case 1:
			if (recordcount > maxcount) {
				WsfOptionDialog.flag = false;
				WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("historycommand.fail"), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				return false;
			}
			if (recordcount == -1) {
				WsfOptionDialog.flag = false;
				WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("historycommand.empty"), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				return false;
			}

			props.setProperty("HistoryRecords", Integer.toString(recordcount));
			props.setProperty("HistoryAction", String.valueOf(getActionID()));
			props.setProperty("HistoryPath", this.filePath.getText());
			break;

		case 2:
			// A disabled field is skipped entirely, so turning auto save off bypasses the 7..180
			// check; this failure returns without setting WsfOptionDialog.flag, unlike the count
			// failures below.
			if ((this.clearTime.isEnabled()) && (!this.clearTime.isValidValue())) {
				if (this.clearTime.getText() == null || this.clearTime.getText().equals("")) {
					WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("command.result.fail.save.day.null"),
							MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				} else {
					WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("command.result.fail.save.day"),
							MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				}

				return false;
			}
			if (recordcount > maxcount) {
				WsfOptionDialog.flag = false;
				WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("command.result.fail"), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				return false;
			}
			if (recordcount == -1) {
				WsfOptionDialog.flag = false;
				WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("command.result.empty"), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				return false;
			}
			props.setProperty("ResultRecords", Integer.toString(recordcount));
			props.setProperty("ResultAction", String.valueOf(getActionID()));
			props.setProperty("ResultPath", this.filePath.getText());
			// Key name matches the prefix plus "TimeThreshold" that setCleanThreshold reads for
			// item 2.
			props.setProperty("ResultPathTimeThreshold", timeLimit);
			break;

		case 3:
			if ((this.clearTime.isEnabled()) && (!this.clearTime.isValidValue())) {

				if (this.clearTime.getText() == null || this.clearTime.getText().equals("")) {
					WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("message.report.fail.save.day.null"),
							MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				} else {
					WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("message.report.fail.save.day"), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				}

				return false;
			}
			if (recordcount > maxcount) {
				WsfOptionDialog.flag = false;
				WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("message.report.fail"), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				return false;
			}
			if (recordcount == -1) {
				WsfOptionDialog.flag = false;
				WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("message.report.empty"), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				return false;
			}
			props.setProperty("MessageRecords", Integer.toString(recordcount));
			props.setProperty("MessageAction", String.valueOf(getActionID()));
			props.setProperty("MessagePath", this.filePath.getText());
			props.setProperty("MessagePathTimeThreshold", timeLimit);
			break;

		case 4:
			if ((this.clearTime.isEnabled()) && (!this.clearTime.isValidValue())) {

				if (this.clearTime.getText() == null || this.clearTime.getText().equals("")) {
					WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("batch.result.fail.save.day.null"),
							MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				} else {
					WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("batch.result.fail.save.day"),
							MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				}

				return false;
			}
			if (recordcount > maxcount) {
				WsfOptionDialog.flag = false;
				WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("batch.result.fail"), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));

				return false;
			}
			if (recordcount == -1) {
				WsfOptionDialog.flag = false;
				WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("batch.result.empty"), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));

				return false;
			}
			// Batch writes the action as 1, 2 or 3, and the constructor's case 4 reads it back
			// into the checkbox and radio states.
			props.setProperty("BatchRecords", Integer.toString(recordcount));
			props.setProperty("BatchAction", String.valueOf(getActionID()));
			props.setProperty("BatchPath", this.filePath.getText());
			props.setProperty("BatchPathTimeThreshold", timeLimit);
			break;
		}
		return tmpFlag;
	}

	/**
	 * A document filter for record counts: it drops an insert silently or after a dialog, and it
	 * never trims it. Input is rejected when it starts with "0" at offset 0, when the offset is
	 * past MAX_RECORD_COUNTS_LENGTH, or when any byte is not a digit. Beyond that, each item
	 * applies its own length and maximum limits.
	 */
	class NumberDocument extends PlainDocument {

		private static final long serialVersionUID = -8153842015573023542L;

		public NumberDocument(String text) {
			try {
				this.insertString(0, text, null);
			} catch (BadLocationException ex) {
			}
		}

		/**
		 * Only the text before the insertion point plus the new string is compared with
		 * maxrecords; characters after the offset are ignored in that value.
		 */
		public void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException {
			if ((offset == 0) && (s.equals("0")))
				return;
			if (this.getText(0, offset).length() > MAX_RECORD_COUNTS_LENGTH) {
				return;
			}
			// Each byte of the string's default encoding is tested, so pasting "12a" is dropped
			// whole rather than reduced to "12".
			for (int i = 0; i < s.getBytes().length; i++) {
				if (!Character.isDigit((char) s.getBytes()[i]))
					return;
			}

			if (itemId == 1) {
				// Item 1 applies the maximum from four digits on: with maxrecords 500 and "50"
				// present, typing "1" gives length 3 and is kept, while a further "0" forms 5010 >
				// 500 and is dropped.
				if ((s.length() + this.getLength() >= 4)
						&& (Integer.parseInt(this.getText(0, offset) + s) > Integer.parseInt(maxrecords))) {
					s = "";
					return;
				}
				if (s.length() + this.getLength() > 5) {
					WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("Bit_LIMIT_5"),
							MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
					s = "";
					return;
				}
			}
			if (itemId == 2) {
				// Items 2 and 3 compare with the maximum only when the result is exactly five
				// characters long; shorter values are accepted regardless of size.
				if ((s.length() + this.getLength() == 5)
						&& (Integer.parseInt(this.getText(0, offset) + s) > Integer.parseInt(maxrecords))) {
					s = "";
					return;
				}
				if (s.length() + this.getLength() > 5) {
					WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("Bit_LIMIT_5"),
							MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
					s = "";
					return;
				}
			}
			if (itemId == 3) {
				if ((s.length() + this.getLength() == 5)
						&& (Integer.parseInt(this.getText(0, offset) + s) > Integer.parseInt(maxrecords))) {
					s = "";
					return;
				}
				if (s.length() + this.getLength() > 5) {
					WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("Bit_LIMIT_5"),
							MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
					s = "";
					return;
				}
			}
			if (itemId == 4) {
				// Item 4 checks only length: anything that would exceed five characters triggers
				// the Bit_LIMIT_5 dialog.
				if ((s.length() + this.getLength() > 5)) {
					WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("Bit_LIMIT_5"),
							MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
					s = "";
					return;
				}
			}
			super.insertString(offset, s, attributeSet);
		}
	}

	/**
	 * Resets everything through setDefault() and then replaces its count of 100 with the given
	 * number.
	 */
	public void setDefault(int defaultNum) {
		setDefault();
		number.setNumber(defaultNum);
	}

	/**
	 * Restores factory state rather than stored values: count 100, the item's default folder under
	 * DEFAULT_PATH, saving off and an empty, disabled day field. After this, getActionID returns
	 * 1.
	 */
	public void setDefault() {
		this.number.setNumber(100);
		this.number.setMaxValue(Integer.parseInt(this.maxrecords));
		this.browseButton.setEnabled(false);
		if (itemId == 1) {
			filePath.setText(DEFAULT_PATH + File.separator + "History");
		} else if (itemId == 2) {
			filePath.setText(DEFAULT_PATH + File.separator + "ExecuteResult");
		} else if (itemId == 3) {
			filePath.setText(DEFAULT_PATH + File.separator + "MessageReport");
		} else if (itemId == 4) {
			filePath.setText(DEFAULT_PATH + File.separator + "BatchResult");
		}
		this.filePath.setEnabled(false);
		this.saveBox.setSelected(false);
		this.saveBoxByNE.setSelected(false);
		this.saveBoxNotByNE.setSelected(false);
		this.saveBoxByNE.setEnabled(false);
		this.saveBoxNotByNE.setEnabled(false);
		this.timeLabel.setEnabled(false);
		this.clearTime.setText("");
		this.clearTime.setEnabled(false);

	}

	/**
	 * Returns the field text, which setProp stores as the item's path key.
	 */
	public String getPath() {
		return this.filePath.getText();
	}

}
