/*
 * Provides a popup date-and-time picker built from a year and month text pair, four stepping
 * buttons, a 6×7 grid of day labels under a weekday header row, a time field and OK/clear buttons.
 * The chosen date lives in the YEAR, MONTH (1-based) and DAY fields, while hour, minute and second
 * are read back from the time field. Each change of year or month, whether from the buttons, the
 * keyboard or typing, ends in act(int, int), which redraws the grid and highlights DAY. Typing
 * goes through DateComponentDocument, which validates each edit and calls act() to re-read both
 * fields; the isKeyInput flag stops that redraw from rewriting the field being edited. Callers
 * install OK/clear listeners, show the popup under a component, read the values back and call
 * release to detach the internal listeners.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.gui.component.Utilities;
import com.talletia.ums.uep.gui.component.ZJButton;
import com.talletia.ums.uep.gui.component.ZJTimeField;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * <p>
 * Title: DateTime input dialog
 * </p>
 * <p>
 * Description:
 * </p>
 */
class DialogZShowDateTime extends JPopupMenu {
	/**
	 * Indices 0–6 hold the weekday header labels and 7–47 the day cells in row-major order, seven
	 * per week starting on Sunday; act fills the cells and DateKeyListener moves by ±1 across and
	 * ±7 vertically.
	 */
	private JLabel[] dayLabels = new JLabel[48];

	/**
	 * Only slots 0–3 are created: 0 steps the year back, 1 the month back, 2 the month forward and
	 * 3 the year forward; keyboard navigation also walks them in this order.
	 */
	private JButton[] controlButtons = new JButton[8];

	private JButton okButton = UIToolKit.createOKButton();

	private JButton clearButton = new ZJButton(Utilities.getLocalizedString("ZXListToList_Remove"));

	/**
	 * Selected year; together with MONTH it decides which month the grid shows.
	 */
	private int YEAR;

	/**
	 * Selected month, 1-based (1 = January), so it is shifted by one whenever it is passed to or
	 * read from GregorianCalendar.
	 */
	private int MONTH;

	/**
	 * Selected day of month; act clamps it to the length of the month shown, and clicks or arrow
	 * keys replace it with the number on the chosen cell.
	 */
	private int DAY;

	/**
	 * HOUR, MINUTE and SECOND are written by the initial setup and setDateAndTime, but getHour,
	 * getMinute and getSecond read from timeField instead.
	 */
	private int HOUR;

	private int MINUTE;

	private int SECOND;

	private JPanel paneControl = new JPanel();

	private JPanel paneWeek = new JPanel();

	private JPanel paneMain = new JPanel(new BorderLayout());

	private JPanel paneShow = new JPanel();

	/**
	 * Background and foreground that resumeBackColor restores on the day cells before one is
	 * highlighted with the textHighlight pair.
	 */
	private Color colorShowPaneButtonBack = UIManager.getColor("TextField.background");

	private Color colorShowPaneButtonFore = UIManager.getColor("Button.foreground");

	private Color colorTextHighlight = UIManager.getColor("textHighlight");

	private Color colorTextHighlightText = UIManager.getColor("textHighlightText");

	@SuppressWarnings("unused")
	private JLabel labelInfo = new JLabel("  ");

	private ActionListener okListener = null;

	@SuppressWarnings("unused")
	private ActionListener clearListener = null;

	/**
	 * One instance shared by all day cells; setEditable and release detach it from each cell, and
	 * setEditable may attach it again.
	 */
	private MouseAdapter dayListener = null;

	private ZJTimeField timeField = new ZJTimeField();

	private final static int MONTH_MAX = 13;

	private final static int MONTH_DEFAULT = 12;

	/**
	 * Index into dayLabels of the cell last highlighted by act; focusGain gives it keyboard focus
	 * when the popup opens.
	 */
	private int focusLabel;

	/**
	 * One instance serves the text fields, stepping buttons and day cells, and tells them apart by
	 * the event source.
	 */
	private DateKeyListener dateKeyListener = null;

	private MouseAdapter yearDecreaseListener = null;

	private MouseAdapter monthDecreaseListener = null;

	private MouseAdapter monthIncreaseListener = null;

	private MouseAdapter yearIncreaseListener = null;

	/** 输入框:年 */
	public JTextField yearText = null;

	/** 输入框:月 */
	private JTextField monthText = null;

	private JLabel jLabel = null;

	/**
	 * Set by act() just before it calls act(int, int), so the redraw leaves the text fields alone
	 * while the user is typing into them; act(int, int) clears it again on each call.
	 */
	private boolean isKeyInput = false;

	private FocusAdapter focusAdapter = null;

	private JPanel paneDays = null;

	/**
	 * Inclusive bounds checked by isBothValidCalendar; the month arguments here are zero-based, so
	 * 0 is January and 11 is December.
	 */
	private GregorianCalendar minCalendar = new GregorianCalendar(1753, 0, 1);

	private GregorianCalendar maxCalendar = new GregorianCalendar(9999, 11, 31, 23, 59, 59);

	/**
	 * Constructor.
	 * 
	 */
	DialogZShowDateTime() {
		// jbInit builds and lays out all children before pack sizes the popup to their preferred
		// sizes.
		jbInit();
		pack();

	}

	/**
	 * <p>
	 * Title:get the button that named OK.
	 * </p>
	 * <p>
	 * Description: [This function performs: <br>
	 * Get the button that named OK. ]
	 * </p>
	 * 
	 * @return JButton
	 */
	public JButton getOkButton() {
		return okButton;
	}

	/**
	 * default init function.
	 * 
	 */
	private void jbInit() {
		// init paneDays.
		paneDays = new JPanel(new BorderLayout());
		paneDays.setBorder(BorderFactory.createEtchedBorder());
		JPanel paneDaysNorth = new JPanel(new BorderLayout());

		// paneControl
		paneControl.setLayout(new GridLayout(1, 7, 0, 0));

		// paneWeek
		paneWeek.setLayout(new GridLayout(1, 7, 0, 0));
		// The stepping buttons sit above the weekday header, and the day grid later goes in the
		// centre of paneDays.
		paneDaysNorth.add(paneControl, BorderLayout.NORTH);
		paneDaysNorth.add(paneWeek, BorderLayout.SOUTH);

		// paneDays
		paneDays.add(paneDaysNorth, BorderLayout.NORTH);
		// end of init

		// init infomation of today.
		GregorianCalendar today = new GregorianCalendar();
		YEAR = today.get(Calendar.YEAR);
		// Calendar months are zero-based while MONTH is kept one-based, so August comes back as 7
		// and is stored as 8.
		MONTH = today.get(Calendar.MONTH) + 1;
		DAY = today.get(Calendar.DATE);
		HOUR = today.get(Calendar.HOUR_OF_DAY);
		MINUTE = today.get(Calendar.MINUTE);
		SECOND = today.get(Calendar.SECOND);

		// init key listener
		dateKeyListener = new DateKeyListener();

		// 年,月
		// init yearText
		yearText = new JTextField(Integer.toString(2001));
		// Installing a new document discards the initial text, so the field stays empty until
		// act(YEAR, MONTH) below writes the real year; the document limits the year to 1–9999 and
		// at most four digits.
		yearText.setDocument(new DateComponentDocument(yearText, 1, 9999));
		yearText.setHorizontalAlignment(SwingConstants.RIGHT);
		yearText.setBorder(BorderFactory.createEmptyBorder());
		// init monthText
		monthText = new JTextField(Integer.toString(2));
		// Month text is limited to 1–12, at most two digits.
		monthText.setDocument(new DateComponentDocument(monthText, 1, 12));
		monthText.setHorizontalAlignment(SwingConstants.LEFT);
		monthText.setBorder(BorderFactory.createEmptyBorder());
		// JPanel init
		JPanel jPanel = new JPanel(new GridBagLayout());
		// Year spans grid columns 0–1 and month columns 3–4, both with weight 10, so the two
		// fields share extra width while the dash in column 2 keeps its preferred size.
		jPanel.add(
				yearText,
				new GridBagConstraints(0, 0, 2, 1, 10.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));
		jLabel = new JLabel("-");
		jLabel.setBackground(UIManager.getColor("TextField.background"));
		jLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel.setBorder(BorderFactory.createEmptyBorder());
		jPanel.add(
				jLabel,
				new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						0, 0, 0, 0), 0, 0));
		jPanel.add(
				monthText,
				new GridBagConstraints(3, 0, 2, 1, 10.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));
		// The panel takes the text-field border and background so the year-dash-month group looks
		// like one input box.
		jPanel.setBorder(UIManager.getBorder("TextField.border"));
		jPanel.setBackground(UIManager.getColor("TextField.background"));
		// restore the current value when a field is left empty
		focusAdapter = new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Only an empty field is refilled; a remainder that failed validation stays,
				// because DateComponentDocument applies removals before checking them, e.g.
				// deleting the leading 1 of "1000" leaves "000".
				if (e.getSource().equals(yearText)) {
					if (yearText.getText().equals("")) {
						yearText.setText(Integer.toString(YEAR));
					}
				} else {
					if (e.getSource().equals(monthText)) {
						if (monthText.getText().equals("")) {
							monthText.setText(Integer.toString(MONTH));
						}
					}
				}
			}
		};
		yearText.addFocusListener(focusAdapter);
		monthText.addFocusListener(focusAdapter);

		// add key listener
		yearText.addKeyListener(dateKeyListener);
		monthText.addKeyListener(dateKeyListener);
		// end of jPanel
		// end of init.

		initPaneControl();

		// isKeyInput is still false here, so this first draw also writes the year and month into
		// the empty text fields.
		act(YEAR, MONTH);

		// add mouse listaner
		dayListener = new DayListener();

		// Six rows of seven cells; the loop below adds labels 7–47 in order, so each row is one
		// week from Sunday to Saturday.
		JPanel dayPc = new JPanel(new GridLayout(6, 7, 0, 0));
		dayPc.setBackground(new Color(255, 255, 255));

		// Mouse and key listeners go on the day cells only; the header labels 0–6 stay passive.
		for (int i = 7; i < 48; i++) {
			dayLabels[i].setMaximumSize(new Dimension(20, 20));
			dayLabels[i].setPreferredSize(new Dimension(20, 20));
			dayLabels[i].setBackground(new Color(0, 0, 125));
			dayPc.add(dayLabels[i]);

			// add Mouse listener.
			dayLabels[i].addMouseListener(dayListener);

			// add key listener
			dayLabels[i].addKeyListener(dateKeyListener);

		}

		paneDays.add(dayPc, BorderLayout.CENTER);
		// end of Mouse listener.

		// init confirm Button
		okButton.setText(Utilities.getLocalizedString("ZXListToList_Add"));
		// end of conformButton
		okButton.setMargin(new Insets(0, 6, 0, 6));
		UIToolKit.configButtonSize(new JButton[] { okButton, clearButton });
		Box ps = Box.createHorizontalBox();

		ps.add(timeField);
		// Fixed 70-pixel gap keeps the time field apart from the buttons on the right.
		ps.add(Box.createHorizontalStrut(70));
		ps.add(clearButton);
		ps.add(okButton);

		// addListener uses controlButtons, so it must follow initPaneControl.
		addListener();

		labelInfo.setHorizontalAlignment(SwingConstants.CENTER);
		labelInfo.setBorder(BorderFactory.createEtchedBorder());

		paneMain.add(jPanel, BorderLayout.NORTH);
		paneMain.add(paneDays, BorderLayout.CENTER);
		paneMain.add(ps, BorderLayout.SOUTH);

		add(paneMain);

	}

	/**
	 * <p>
	 * Title:dispose Calendar.
	 * </p>
	 * <p>
	 * Description: [This function performs: <br>
	 * dispose Calendar. ]
	 * </p>
	 */
	public void diposeCalendar() {
		this.setVisible(false);
	}

	/**
	 * get the year of the calendar
	 * 
	 * @return year of the calendar
	 */
	public int getYear() {
		return YEAR;
	}

	/**
	 * get the month of the calendar
	 * 
	 * @return the month of the calendar
	 */
	public int getMonth() {
		return MONTH;
	}

	/**
	 * get the day of the calendar
	 * 
	 * @return the day of the calendar
	 */
	public int getDay() {
		return DAY;
	}

	/**
	 * get the hour of the calendar
	 * 
	 * @return the hour of the calendar
	 */
	public int getHour() {
		return timeField.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * get the minute of the calendar
	 * 
	 * @return the minute of the calendar
	 */
	public int getMinute() {
		return timeField.get(Calendar.MINUTE);
	}

	/**
	 * get the second of the calendar
	 * 
	 * @return the second of the calendar
	 */
	public int getSecond() {
		return timeField.get(Calendar.SECOND);
	}

	/**
	 * <p>
	 * Title:设置组件的可编辑性
	 * </p>
	 * <p>
	 * Description: [This function performs: <br>
	 * 设置组件的可编辑性,由fieldIndex参数指定组件．作用等同于setEnabled().]
	 * </p>
	 * 
	 * @param fieldIndex
	 *            该项的值必须从Calendar.YEAR,Calendar.MONTH,
	 *            Calendar.DAY_OF_MONTH,Calendar.HOUR_OF_DAY,
	 *            Calendar.MINUTE,Calendar.SECOND中选择一个
	 * @param isEditable
	 *            true表是组件可编辑,false组件不可编辑
	 */
	public void setEditable(int fieldIndex, boolean isEditable) {
		// YEAR toggles the year field and the two year buttons (0 and 3); MONTH toggles the month
		// field and buttons 1 and 2. The stepping listeners skip a press on a disabled button, so
		// disabling here also stops mouse stepping.
		if (fieldIndex == Calendar.YEAR) {
			yearText.setEnabled(isEditable);
			controlButtons[0].setEnabled(isEditable);
			controlButtons[3].setEnabled(isEditable);
		} else if (fieldIndex == Calendar.MONTH) {
			monthText.setEnabled(isEditable);
			controlButtons[1].setEnabled(isEditable);
			controlButtons[2].setEnabled(isEditable);
		} else if (fieldIndex == Calendar.DAY_OF_MONTH) {
			// Listeners are removed first so that repeated calls with true do not attach a second
			// copy; while disabled, the day cells stay visible but ignore clicks and keys.
			for (int i = 7; i < 48; i++) {
				dayLabels[i].removeKeyListener(dateKeyListener);
				dayLabels[i].removeMouseListener(dayListener);
			}
			if (isEditable) {
				for (int i = 7; i < 48; i++) {
					dayLabels[i].addKeyListener(dateKeyListener);
					dayLabels[i].addMouseListener(dayListener);
				}
			}
		} else if (fieldIndex == Calendar.HOUR_OF_DAY) {
			// The three time fields are delegated to timeField.
			timeField.setEditable(Calendar.HOUR_OF_DAY, isEditable);
		} else if (fieldIndex == Calendar.MINUTE) {
			timeField.setEditable(Calendar.MINUTE, isEditable);
		} else if (fieldIndex == Calendar.SECOND) {
			timeField.setEditable(Calendar.SECOND, isEditable);
		} else {
			// Calendar.DATE has the same value as DAY_OF_MONTH and is accepted above; other
			// constants such as DAY_OF_WEEK end here.
			throw new IllegalArgumentException("param(fieldIndex) is not valid!");
		}

	}

	/**
	 * get the time of the calendar
	 * 
	 * @return the time of the calendar
	 */
	public String getTimeText() {
		return timeField.getText();
	}

	/**
	 * showCalendar
	 * 
	 * @param contain
	 *            Component
	 */
	public void showCalendar(Component contain) {
		// Opens the popup with its top-left corner at the bottom-left of contain, then focuses the
		// highlighted day so the arrow keys work at once.
		this.show(contain, 0, contain.getHeight());
		focusGain();
	}

	/**
	 * add listeners to the OK and clear buttons
	 * 
	 * @param okListen
	 *            ActionListener of the OK button
	 * @param clearListen
	 *            ActionListener of the clear button
	 */
	public void addListenerToButton48(ActionListener okListen, ActionListener clearListen) {
		// add listener.
		okButton.removeActionListener(okListener);
		// The previous OK and clear listeners are removed before the new ones are added, so
		// calling this again replaces rather than stacks them; okListener is also what a
		// double-click on a day invokes.
		okListener = okListen;
		okButton.addActionListener(okListen);
		clearButton.removeActionListener(clearListener);
		clearListener = clearListen;
		clearButton.addActionListener(clearListen);
	}

	private void setDAY(MouseEvent e) {
		// The source is a day cell, because DayListener is only registered on labels 7–47.
		String buttonText = ((JLabel) e.getSource()).getText().trim();

		// Blank padding cells before the 1st and after the last day hold " ", which trims to empty
		// and is ignored.
		if (buttonText.length() == 0) {
			return;
		}

		if (buttonText.equals(Utilities.getLocalizedString("ZJDateField_OK"))) {
			return;
		}

		JLabel label = (JLabel) e.getSource();
		// The cell text is the day number written by act, so clicking "15" sets DAY to 15 without
		// changing year or month.
		DAY = Integer.parseInt(buttonText);

		// All cells are reset first so only the new cell stays highlighted; setOpaque(true) is
		// needed for a JLabel background to be painted.
		resumeBackColor();
		label.setForeground(colorTextHighlightText);
		label.setBackground(colorTextHighlight);
		label.setOpaque(true);
		label.requestFocus();
	}

	/**
	 * <p>
	 * Title:Reverse jlabel's highlight.
	 * </p>
	 * <p>
	 * Description: [This function performs: <br>
	 * Reverse jlabel's highlight. ]
	 * </p>
	 */
	private void resumeBackColor() {
		// Starts at 7 so the weekday header keeps its colours; opacity is left as is, so
		// previously highlighted cells now paint the plain background.
		for (int i = 7; i < dayLabels.length; i++) {
			dayLabels[i].setBackground(colorShowPaneButtonBack);
			dayLabels[i].setForeground(colorShowPaneButtonFore);
		}
	}

	/**
	 * init function.
	 * 
	 */
	private void initPaneControl() {
		// init day's label.
		for (int i = 0; i < dayLabels.length; i++) {
			// All 48 labels are created here; header texts are set at the end of this method and
			// day texts by act.
			dayLabels[i] = new JLabel(" ");
			dayLabels[i].setHorizontalAlignment(SwingConstants.CENTER);

			dayLabels[i].setBackground(new Color(0, 0, 125));

			//optimize
			dayLabels[i].setDoubleBuffered(true);

		}

		// Builds buttons 0–3 in order with their text and tooltips; each also gets dateKeyListener
		// so the arrow and +/- keys work while it has focus.
		for (int i = 0; i < 4; i++) {
			controlButtons[i] = new JButton();
			controlButtons[i].setFocusPainted(true);

			if (i == 0) {
				controlButtons[i].setText("<<");
				controlButtons[i].setToolTipText(Utilities.getLocalizedString("ZJDateField_YearDecrease"));

				// add key listener
				controlButtons[i].addKeyListener(dateKeyListener);

			} else if (i == 1) {
				controlButtons[i].setText("<");

				controlButtons[i].setToolTipText(Utilities.getLocalizedString("ZJDateField_MonthDecrease"));
				// add key listener
				controlButtons[i].addKeyListener(dateKeyListener);

			} else if (i == 2) {
				controlButtons[i].setText(">");
				controlButtons[i].setToolTipText(Utilities.getLocalizedString("ZJDateField_MonthIncrease"));

				// add key listener.
				controlButtons[i].addKeyListener(dateKeyListener);

			} else if (i == 3) {
				controlButtons[i].setText(">>");
				controlButtons[i].setToolTipText(Utilities.getLocalizedString("ZJDateField_YearIncrease"));
				// add key listener
				controlButtons[i].addKeyListener(dateKeyListener);
			} else {
				controlButtons[i].setEnabled(false);
			}

			paneControl.add(controlButtons[i]);
		}

		// WeekName
		dayLabels[0].setText(Utilities.getLocalizedString("ZJDateField_Sun"));
		// Header labels are not opaque by default, so the grey paneWeek background set below shows
		// behind the light text.
		dayLabels[0].setForeground(new Color(222, 222, 222));
		dayLabels[1].setText(Utilities.getLocalizedString("ZJDateField_Mon"));
		dayLabels[1].setForeground(new Color(222, 222, 222));
		dayLabels[2].setText(Utilities.getLocalizedString("ZJDateField_Tue"));
		dayLabels[2].setForeground(new Color(222, 222, 222));
		dayLabels[3].setText(Utilities.getLocalizedString("ZJDateField_Wen"));
		dayLabels[3].setForeground(new Color(222, 222, 222));
		dayLabels[4].setText(Utilities.getLocalizedString("ZJDateField_Thu"));
		dayLabels[4].setForeground(new Color(222, 222, 222));
		dayLabels[5].setText(Utilities.getLocalizedString("ZJDateField_Fri"));
		dayLabels[5].setForeground(new Color(222, 222, 222));
		dayLabels[6].setText(Utilities.getLocalizedString("ZJDateField_Sat"));
		dayLabels[6].setForeground(new Color(222, 222, 222));

		paneWeek.setBackground(new Color(140, 140, 140));
		for (int i = 0; i < 7; i++) {
			paneWeek.add(dayLabels[i]);
		}
		// end of init label's name.

	}

	private class DayListener extends MouseAdapter {
		
		public void mouseClicked(MouseEvent event) {
			// mousePressed runs before mouseClicked, so by the second click DAY already holds this
			// cell's number; the OK listener is then called with a null event.
			if(event.getClickCount()==2)
				if (okListener != null) {
					okListener.actionPerformed(null);
				}
		}

		/**
		 * <p>
		 * Title: [mousePressed]
		 * </p>
		 * <p>
		 * Description: [This function performs: <br>
		 * mousePressed function. ]
		 * </p>
		 * 
		 * @param e
		 *            MouseEvent
		 */
		public void mousePressed(MouseEvent e) {
			setDAY(e);
		}

	}

	/**
	 * act Function.
	 * 
	 * @param yy
	 *            year
	 * @param mm
	 *            month
	 */
	private void act(int yy, int mm) {
		// Redraws the grid for year yy and one-based month mm and re-highlights DAY; every year or
		// month change funnels here.
		resumeBackColor();

		// Skipped when called from act(), whose numbers came from the fields themselves; setText
		// on them would call back into DateComponentDocument while the user is typing.
		if (!isKeyInput) {
			yearText.setText(Integer.toString(yy));
			monthText.setText(Integer.toString(mm));
		}

		isKeyInput = false;

		int y = yy;
		int m = mm;
		// set default Month Max.
		int maxDayofMonth = 31;

		// Starts at the 1st of the month; the month argument is zero-based, hence m - 1.
		GregorianCalendar d = new GregorianCalendar(y, m - 1, 1);

		// add label.
		int dayCount = 0;

		// DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, matching the header order, so
		// weekCount - 1 leading cells are blanked: a month starting on Wednesday (4) blanks labels
		// 7–9 and puts the 1st on label 10.
		int weekCount = d.get(Calendar.DAY_OF_WEEK);

		// the first week.
		for (int i = 1; i < weekCount; i++) {
			dayCount++;
			dayLabels[6 + dayCount].setText(" ");
			dayLabels[6 + dayCount].setBackground(colorShowPaneButtonBack);
		}

		// Real month length, e.g. 29 for February in a leap year and 28 otherwise.
		maxDayofMonth = d.getActualMaximum(Calendar.DAY_OF_MONTH);

		// 点击年/月切换日期时，如果新月份的最后一天早于之前选中的日期,
		// 则给默认日期设为新月份的最后一天
		if (DAY > maxDayofMonth) {
			// E.g. with DAY 31, stepping to a 30-day month leaves DAY at 30.
			DAY = maxDayofMonth;
		}
		for (int i = 1; i <= maxDayofMonth; i++) {
			dayCount++;
			dayLabels[6 + dayCount].setText(Integer.toString(i));
			dayLabels[6 + dayCount].setBackground(colorShowPaneButtonBack);
			d.roll(Calendar.DAY_OF_MONTH, 1);
			// The cell index is 6 + dayCount, so with three leading blanks day 1 is at 10 and day
			// 15 at 24; the matching cell becomes focusLabel.
			if (DAY == i) {
				dayLabels[6 + dayCount].setBackground(colorTextHighlight);
				dayLabels[6 + dayCount].setForeground(colorTextHighlightText);
				dayLabels[6 + dayCount].setOpaque(true);

				focusLabel = 6 + dayCount;
			}
		}
		// the last week.
		for (int i = 6 + dayCount; i < 47; i++) {
			dayCount++;
			dayLabels[6 + dayCount].setText(" ");
			dayLabels[6 + dayCount].setBackground(colorShowPaneButtonBack);
		}

		// Repaint and validate so the new texts and colours appear while the popup is showing.
		this.repaint();
		this.validate();
	}

	private void addListener() {
		// Each stepping action updates YEAR or MONTH first and then calls act to redraw; the
		// isEnabled test lets setEditable block the mouse too.
		yearDecreaseListener = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				JButton button = ((JButton) e.getSource());
				if (button.isEnabled()) {
					// Keeps the year at 1 or above, the lower bound of the year field.
					if (YEAR > 1) {
						YEAR--;
						act(YEAR, MONTH);
					}
				}
			}
		};
		controlButtons[0].addMouseListener(yearDecreaseListener);

		monthDecreaseListener = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				JButton button = ((JButton) e.getSource());
				if (button.isEnabled()) {
					// Stops at January of year 1; from January it moves to December of the
					// previous year by setting 13 and decrementing.
					if (!(YEAR == 1 && MONTH == 1)) {
						if (MONTH == 1) {
							YEAR--;
							MONTH = 13;
						}
						MONTH--;
						act(YEAR, MONTH);
					}

				}
			}
		};
		controlButtons[1].addMouseListener(monthDecreaseListener);

		monthIncreaseListener = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				JButton button = ((JButton) e.getSource());
				if (button.isEnabled()) {
					// Stops at December 9999; from December it wraps to January of the next year
					// by setting 0 and incrementing.
					if (!(YEAR == 9999 && MONTH == 12)) {
						if (MONTH == 12) {
							YEAR++;
							MONTH = 0;
						}
						MONTH++;
						act(YEAR, MONTH);
					}
				}
			}
		};
		controlButtons[2].addMouseListener(monthIncreaseListener);

		yearIncreaseListener = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				JButton button = ((JButton) e.getSource());
				if (button.isEnabled()) {
					// 9999 is the largest value the year field accepts.
					if (YEAR < 9999) {
						YEAR++;
						act(YEAR, MONTH);
					}
				}
			}
		};
		controlButtons[3].addMouseListener(yearIncreaseListener);
	}

	public void setDateAndTime(int yyyy, int mm, int dd, int hh, int mnt, int ss) {
		// GregorianCalendar is lenient by default, so out-of-range parts roll over instead of
		// failing: (2001, 2, 30, …) becomes 2 March 2001, and the normalised fields are what get
		// stored.
		GregorianCalendar d = new GregorianCalendar(yyyy, mm - 1, dd, hh, mnt, ss);
		YEAR = d.get(Calendar.YEAR);
		MONTH = d.get(Calendar.MONTH) + 1;
		DAY = d.get(Calendar.DATE);

		HOUR = d.get(Calendar.HOUR_OF_DAY);
		MINUTE = d.get(Calendar.MINUTE);
		SECOND = d.get(Calendar.SECOND);
		// timeField keeps the time the getters return; act then redraws the month and highlights
		// the new DAY.
		timeField.setTime(HOUR, MINUTE, SECOND);
		act(YEAR, MONTH);

	}

	private class DateKeyListener extends KeyAdapter {
		/**
		 * Arrow keys move focus around a ring: year field, month field, buttons 0–3, the day
		 * cells, and back to the year field; moving onto a day cell also selects it. Up and down
		 * on a field step its value, and +/- step year or month from the buttons.
		 */
		public void keyPressed(KeyEvent evt) {
			// right key
			if (evt.getKeyCode() == KeyEvent.VK_RIGHT) {
				// Right from the last numbered cell reaches a blank one and jumps to the year
				// field; label 47 has no right neighbour and jumps to button 0.
				if (evt.getSource() instanceof JLabel) {
					for (int i = 7; i < 48; i++) {
						if (dayLabels[i].equals((JLabel) evt.getSource())) {
							if (i != 47) {
								if (!dayLabels[i + 1].getText().trim().equals("")) {
									String buttonText = dayLabels[i + 1].getText().trim();

									DAY = Integer.parseInt(buttonText);

									resumeBackColor();
									dayLabels[i + 1].setForeground(colorTextHighlightText);
									dayLabels[i + 1].setBackground(colorTextHighlight);
									dayLabels[i + 1].setOpaque(true);
									dayLabels[i + 1].requestFocus();
									return;
								} else {
									yearText.requestFocus();
									return;
								}
							} else {
								// 47
								controlButtons[0].requestFocus();
								return;
							}
						}
					}
				} else if (evt.getSource() instanceof JButton) {
					for (int i = 0; i < 4; i++) {
						if (((JButton) evt.getSource()).equals(controlButtons[i])) {
							// Right from button 3 enters the grid at its first numbered cell, the
							// 1st of the month.
							if (i == 3) {
								for (int j = 7; j < 48; j++) {
									if (!dayLabels[j].getText().trim().equals("")) {
										String buttonText = dayLabels[j].getText().trim();

										DAY = Integer.parseInt(buttonText);

										resumeBackColor();
										dayLabels[j].setForeground(colorTextHighlightText);
										dayLabels[j].setBackground(colorTextHighlight);
										dayLabels[j].setOpaque(true);
										dayLabels[j].requestFocus();
										return;
									}
								}
							}
							// Buttons 0–2 hand focus to the next button.
							controlButtons[i + 1].requestFocus();
							return;
						}
					}
				} else if (evt.getSource() instanceof JTextField) {
					if (((JTextField) evt.getSource()).equals(monthText)) {
						// In a text field, Right only leaves once the caret is at the end of the
						// text, so ordinary caret movement is kept.
						if (monthText.getCaretPosition() == monthText.getText().length()) {
							controlButtons[0].requestFocus();
							return;
						}
					} else if (yearText.getCaretPosition() == yearText.getText().length()) {
						monthText.requestFocus();
						return;
					}
				}
			} else if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
				if (evt.getSource() instanceof JLabel) {
					for (int i = 7; i < 48; i++) {
						if (dayLabels[i].equals((JLabel) evt.getSource())) {
							// Left from label 7, or onto a leading blank, goes back to button 3.
							if (i != 7) {
								if (!dayLabels[i - 1].getText().trim().equals("")) {
									String buttonText = dayLabels[i - 1].getText().trim();

									DAY = Integer.parseInt(buttonText);

									resumeBackColor();
									dayLabels[i - 1].setForeground(colorTextHighlightText);
									dayLabels[i - 1].setBackground(colorTextHighlight);
									dayLabels[i - 1].setOpaque(true);
									dayLabels[i - 1].requestFocus();
									return;
								} else {
									controlButtons[3].requestFocus();
									return;
								}
							} else {
								// 7
								controlButtons[3].requestFocus();
								return;
							}
						}
					}
				} else if (evt.getSource() instanceof JButton) {
					for (int i = 0; i < 4; i++) {
						if (((JButton) evt.getSource()).equals(controlButtons[i])) {
							if (i != 0) {
								controlButtons[i - 1].requestFocus();
								return;
							} else {
								monthText.requestFocus();
								return;
							}
						}
					}
				} else if (evt.getSource() instanceof JTextField) {
					if (((JTextField) evt.getSource()).equals(yearText)) {
						if (yearText.getCaretPosition() == 0) {
							// Left at the start of the year field wraps into the grid at the last
							// numbered cell, scanning back from label 47 past the trailing blanks.
							for (int j = 47; j >= 7; j--) {
								if (!dayLabels[j].getText().trim().equals("")) {
									String buttonText = dayLabels[j].getText().trim();

									DAY = Integer.parseInt(buttonText);

									resumeBackColor();
									dayLabels[j].setForeground(colorTextHighlightText);
									dayLabels[j].setBackground(colorTextHighlight);
									dayLabels[j].setOpaque(true);
									dayLabels[j].requestFocus();
									return;
								}
							}
						}
					} else if (monthText.getCaretPosition() == 0) {
						yearText.requestFocus();
						return;
					}
				}
			} else if (evt.getKeyCode() == KeyEvent.VK_UP) {
				if (evt.getSource() instanceof JLabel) {
					for (int i = 7; i < 48; i++) {
						if (dayLabels[i].equals((JLabel) evt.getSource())) {
							// Labels 7–13 form the top row and have no cell above.
							if (i <= 13) {
								return;
							}
							// A blank cell above (before the 1st) ends the search and leaves focus
							// where it is.
							if (!dayLabels[i - 7].getText().trim().equals("")) {
								String buttonText = dayLabels[i - 7].getText().trim();

								DAY = Integer.parseInt(buttonText);

								resumeBackColor();
								dayLabels[i - 7].setForeground(colorTextHighlightText);
								dayLabels[i - 7].setBackground(colorTextHighlight);
								dayLabels[i - 7].setOpaque(true);
								dayLabels[i - 7].requestFocus();
								return;
							} else {
								break;
							}
						}
					}
				} else if (evt.getSource() instanceof JTextField) {
					// Up steps the value by one. The post-increment stores the old number in YEAR,
					// but setText then passes the new text through DateComponentDocument, whose
					// act() re-reads the field and sets YEAR to it: "2001" becomes 2002.
					if (evt.getSource().equals(yearText)) {
						int iyear = Integer.parseInt(yearText.getText());
						if (iyear == 9999) {
							YEAR = 0;
							yearText.setText(Integer.toString(0));
						} else {
							YEAR = iyear++;

							yearText.setText(Integer.toString(iyear));
							yearText.setCaretPosition(0);
						}
					} else if (evt.getSource().equals(monthText)) {
						int imonth = Integer.parseInt(monthText.getText());
						// Month wraps from 12 to 1; setText goes through the document, which
						// redraws the grid via act().
						if (imonth == 12) {
							MONTH = 1;

							monthText.setText(Integer.toString(1));

						} else {
							MONTH = imonth++;

							monthText.setText(Integer.toString(imonth));
							monthText.setCaretPosition(0);
						}
					}
				}
			} else if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
				if (evt.getSource() instanceof JLabel) {
					for (int i = 7; i < 48; i++) {
						if (dayLabels[i].equals((JLabel) evt.getSource())) {
							// Labels 41–47 are in the last row, and 41 + 7 would be past the end
							// of the 48-slot array; a blank cell below (after the last day) ends
							// the search.
							if (i >= 41) {
								return;
							}
							if (!dayLabels[i + 7].getText().trim().equals("")) {
								String buttonText = dayLabels[i + 7].getText().trim();

								DAY = Integer.parseInt(buttonText);

								resumeBackColor();
								dayLabels[i + 7].setForeground(colorTextHighlightText);
								dayLabels[i + 7].setBackground(colorTextHighlight);
								dayLabels[i + 7].setOpaque(true);
								dayLabels[i + 7].requestFocus();
								return;
							} else {
								break;
							}
						}
					}
				} else if (evt.getSource() instanceof JTextField) {
					if (evt.getSource().equals(yearText)) {
						int iyear = Integer.parseInt(yearText.getText());
						if (iyear == 0) {
							YEAR = 9999;

							yearText.setText(Integer.toString(9999));
							yearText.setCaretPosition(0);
						} else {
							YEAR = iyear--;

							yearText.setText(Integer.toString(iyear));
							yearText.setCaretPosition(0);
						}
					} else if (evt.getSource().equals(monthText)) {
						int imonth = Integer.parseInt(monthText.getText());
						// Down wraps the month from 1 to 12; as with Up, act() corrects the stored
						// MONTH when the new text is inserted.
						if (imonth == 1) {
							MONTH = 12;

							monthText.setText(Integer.toString(12));
							monthText.setCaretPosition(0);
						} else {
							MONTH = imonth--;

							monthText.setText(Integer.toString(imonth));
							monthText.setCaretPosition(0);
						}
					}
				}
			} else if (evt.getKeyCode() == KeyEvent.VK_ADD || evt.getKeyCode() == KeyEvent.VK_EQUALS
					&& evt.isShiftDown()) {
				// Reached by the keypad plus key or by Shift with the equals key, since && binds
				// tighter than ||; it only acts on buttons 3 (next year) and 2 (next month).
				if (evt.getSource() instanceof JButton) {
					if (((JButton) evt.getSource()).equals(controlButtons[3])) {
						YEAR++;
						act(YEAR, MONTH);
					} else if (((JButton) evt.getSource()).equals(controlButtons[2])) {
						if (MONTH == 12) {
							YEAR++;
							MONTH = 0;
						}
						MONTH++;
						act(YEAR, MONTH);
					}
				}
			} else if (evt.getKeyCode() == KeyEvent.VK_SUBTRACT) {
				// Keypad minus steps back from button 1 (previous month) or button 0 (previous
				// year), using the same set-13-then-decrement wrap as the mouse.
				if (evt.getSource() instanceof JButton) {
					if (((JButton) evt.getSource()).equals(controlButtons[1])) {
						if (MONTH == 1) {
							YEAR--;
							MONTH = 13;
						}
						MONTH--;
						act(YEAR, MONTH);
					} else if (((JButton) evt.getSource()).equals(controlButtons[0])) {
						YEAR--;
						act(YEAR, MONTH);
					}
				}
			}
		}
	}

	/**
	 * <p>
	 * Title: focusGain
	 * </p>
	 * <p>
	 * Description: 当控件获得焦点后，焦点所在的按钮也同时获得焦点
	 * </p>
	 */
	private void focusGain() {
		// focusLabel is set by act, so it points at the cell holding DAY.
		dayLabels[focusLabel].requestFocus();
	}

	public void release() {
		// Detaches every listener this class installed and drops the references; afterwards the
		// popup's buttons, fields and cells no longer react to clicks or keys.
		if (okListener != null) {
			okButton.removeActionListener(okListener);
			okListener = null;
		}

		controlButtons[0].removeMouseListener(yearDecreaseListener);
		controlButtons[1].removeMouseListener(monthDecreaseListener);
		controlButtons[2].removeMouseListener(monthIncreaseListener);
		controlButtons[3].removeMouseListener(yearIncreaseListener);

		controlButtons[0].removeKeyListener(dateKeyListener);
		controlButtons[1].removeKeyListener(dateKeyListener);
		controlButtons[2].removeKeyListener(dateKeyListener);
		controlButtons[3].removeKeyListener(dateKeyListener);

		yearText.removeFocusListener(focusAdapter);
		monthText.removeFocusListener(focusAdapter);

		yearText.removeKeyListener(dateKeyListener);
		monthText.removeKeyListener(dateKeyListener);

		for (int i = 7; i < 48; i++) {
			dayLabels[i].removeKeyListener(dateKeyListener);
			dayLabels[i].removeMouseListener(dayListener);
		}

		yearDecreaseListener = null;
		monthDecreaseListener = null;
		monthIncreaseListener = null;
		yearIncreaseListener = null;

		dateKeyListener = null;
		dayListener = null;
		focusAdapter = null;

	}

	/**
	 * <p>
	 * Title:DateComponentDocument
	 * </p>
	 * <p>
	 * Description: 限制文本框的内容在一定范围之内，防止人为的更改
	 * </p>
	 */
	private class DateComponentDocument extends PlainDocument {
		/**
		 * Inclusive range of accepted values; the digit count of maximum also caps the text
		 * length.
		 */
		private int minimum;

		private int maximum;

		/**
		 * The field this document belongs to, read to see its whole text before and after an edit.
		 */
		private JTextField textField;

		private DateComponentDocument(JTextField textField, int minimum, int maximum) {
			this.textField = textField;
			this.minimum = minimum;
			this.maximum = maximum;
		}

		/**
		 * <p>
		 * Title: [ remove ]
		 * </p>
		 * <p>
		 * Description: [This function performs: <br>
		 * 移除文本框中的内容，并判断是否是有效值，如果是，则更新日历界面，反之，则作相应的处理. ]
		 * </p>
		 * 
		 * @param offs
		 *            int
		 * @param len
		 *            int
		 * @throws BadLocationException
		 */
		public void remove(int offs, int len) throws BadLocationException {
			int value;
			try {
				// The removal is always applied; the checks that follow only decide whether the
				// calendar is redrawn. Emptying the field makes parseInt fail, so nothing redraws
				// and focusLost later refills it.
				super.remove(offs, len);
				String newStr = textField.getText();

				// a deliberate parse failure skips the calendar update
				if (newStr.length() > (Integer.toString(maximum)).length()) {
					Integer.parseInt("invalid");
				}

				value = Integer.parseInt(newStr);
				// An out-of-range remainder such as "000" left from "1000" stays in the field but
				// is not shown in the grid.
				if ((value < minimum) || (value > maximum)) {
					Integer.parseInt("invalid");
				}

				// Valid text triggers act(), which re-reads both fields and redraws.
				DialogZShowDateTime.this.act();
			} catch (NumberFormatException e) {
				return;
			}
		}

		/**
		 * <p>
		 * Title: [ insertString ]
		 * </p>
		 * <p>
		 * Description: [This function performs: <br>
		 * 将指定范围内的字符插入文本框,并判断是否是有效值，如果是，则更新日历界面，反之，则作相应的处理. ]
		 * </p>
		 * 
		 * @param offset
		 *            int
		 * @param s
		 *            String
		 * @param as
		 *            AttributeSet
		 * @throws BadLocationException
		 */
		public void insertString(int offset, String s, AttributeSet as) throws BadLocationException {
			int value;
			try {
				String oldStr = textField.getText();
				// Builds the text as it would read after the insertion, so the check runs before
				// the document changes.
				String newStr = oldStr.substring(0, offset) + s + oldStr.substring(offset, oldStr.length());
				// a deliberate parse failure rejects the insertion
				if (newStr.length() > (Integer.toString(maximum)).length()) {
					Integer.parseInt("invalid");
				}

				value = Integer.parseInt(newStr);
				// Out-of-range results, such as "13" for a month or a lone "0" typed into an empty
				// field, are dropped without changing the field; non-digits are dropped because
				// parseInt fails.
				if ((value < minimum) || (value > maximum)) {
					Integer.parseInt("invalid");
				}

				// Only text that passed the checks reaches the document.
				super.insertString(offset, s, as);
				// If the other field is still empty, as when act(YEAR, MONTH) first fills the
				// fields, act() throws a NumberFormatException that the catch absorbs, so the
				// insertion stays but no redraw happens.
				DialogZShowDateTime.this.act();
			} catch (NumberFormatException e) {
				return;
			}
		}
	}

	/**
	 * <p>
	 * Title: [ act ]
	 * </p>
	 * <p>
	 * Description: [This function performs: <br>
	 * 保持年月信息与日历界面的信息一致. ]
	 * </p>
	 */
	public void act() {
		// A field that does not parse throws NumberFormatException to the caller, leaving YEAR and
		// MONTH partly updated.
		YEAR = Integer.parseInt(yearText.getText());
		MONTH = Integer.parseInt(monthText.getText());

		// Marks the redraw as coming from the text fields so act(int, int) does not rewrite them.
		isKeyInput = true;
		act(YEAR, MONTH);
	}

	public boolean isBothValidCalendar(int year, int month, int day, int hour, int minute, int second) {
		if ((minCalendar == null) || (maxCalendar == null)) {
			return true;
		}
		// month is one-based like MONTH, hence month - 1; the lenient calendar rolls overflowing
		// parts forward before the comparison.
		GregorianCalendar calendar = new GregorianCalendar(year, month - 1, day, hour, minute, second);
		// 毫秒数不纳入比较之内,否则会出现相等情况下的返回不准
		calendar.set(Calendar.MILLISECOND, 0);
		// before and after are strict, so both limits count as valid: 1753-01-01 00:00:00 and
		// 9999-12-31 23:59:59 return true, while one second earlier or later returns false.
		if (calendar.before(minCalendar) || calendar.after(maxCalendar)) {
			return false;
		} else {
			return true;
		}
	}

	public Date getMinCalendar() {
		// Calendar.getTime returns a new Date on each call, so changing the result does not move
		// the bound.
		return minCalendar.getTime();
	}

	public Date getMaxCalendar() {
		return maxCalendar.getTime();
	}

}
