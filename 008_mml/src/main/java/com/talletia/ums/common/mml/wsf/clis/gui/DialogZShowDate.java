/*
 * Shows a popup calendar where the user picks a year and month and then a day. The year and month
 * can come from two checked text fields, from four stepping buttons or from the keyboard, and the
 * day comes from a grid of labels. The mouse buttons, the +/- keys and accepted typing all end in
 * act(int, int), which rebuilds the grid from YEAR and MONTH, clamps DAY to the month's length and
 * highlights the chosen day. A caller registers its handlers with addListenerToButton48, may
 * preset a date with setDateAndTime, opens the popup with showCalendar and reads the choice back
 * with getYear, getMonth and getDay. Arrow keys move focus between the year field, the month
 * field, the four buttons and the day cells, wrapping from one end of that chain to the other.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.gui.component.Utilities;
import com.talletia.ums.uep.gui.component.ZJButton;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * 日期选择弹出面板.
 */
class DialogZShowDate extends JPopupMenu
{
    /**
     * Create a instance of DialogZShowDate.
     */
    DialogZShowDate()
    {
	// Builds the whole component tree before pack(), so the popup is sized from its finished
	// contents.
	jbInit();
	pack();
    }

    /**
     * get the ok button widget.
     * @return the ok button widget
    */
    public JButton getOkButton()
    {
	return okButton;
    }

    /**
     * Builds the layout: the year and month inputs on top, the stepping buttons and weekday
     * headers above the day grid, and the two action buttons below. initPaneControl must run
     * before act and before the day-grid loop, because both use dayLabels and controlButtons,
     * which it creates.
     */
    private void jbInit()
    {
	paneDays = new JPanel(new BorderLayout());
	paneDays.setBorder(BorderFactory.createEtchedBorder());

	JPanel paneDaysNorth = new JPanel(new BorderLayout());

	paneControl.setLayout(new GridLayout(1, 7, 0, 0));
	paneWeek.setLayout(new GridLayout(1, 7, 0, 0));
	paneShow.setLayout(new GridLayout(2, 7));

	paneDaysNorth.add(paneControl, BorderLayout.NORTH);
	paneDaysNorth.add(paneWeek, BorderLayout.SOUTH);
	paneDays.add(paneDaysNorth, BorderLayout.NORTH);

	// The selection starts at today's date. Calendar months are zero-based, hence the +1, so MONTH
	// runs from 1 to 12.
	GregorianCalendar today = new GregorianCalendar();

	YEAR = today.get(Calendar.YEAR);
	MONTH = today.get(Calendar.MONTH) + 1;
	DAY = today.get(Calendar.DAY_OF_MONTH);

	// Must exist before initPaneControl attaches it to the stepping buttons.
	dateKeyListener = new DateKeyListener();

	yearText = new JTextField(Integer.toString(2001));
	// Installing a new empty document discards the text set just above; act(YEAR, MONTH) fills
	// both fields later. The year field accepts 1 to 9999, at most four characters.
	yearText.setDocument(new DateComponentDocument(yearText, 1,9999));
	yearText.setHorizontalAlignment(JTextField.RIGHT);
	yearText.setBorder(BorderFactory.createEmptyBorder());

	monthText = new JTextField(Integer.toString(2));
	monthText.setDocument(new DateComponentDocument(monthText, 1, 12));
	monthText.setHorizontalAlignment(JTextField.LEFT);
	monthText.setBorder(BorderFactory.createEmptyBorder());

	JPanel inputPanel = new JPanel(new GridBagLayout());
	inputPanel.add(yearText,
	    new GridBagConstraints(0, 0, 2, 1, 10.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0));

	dashLabel = new JLabel("-");
	dashLabel.setBackground(UIManager.getColor("TextField.background"));
	dashLabel.setHorizontalAlignment(JLabel.CENTER);
	dashLabel.setBorder(BorderFactory.createEmptyBorder());

	inputPanel.add(dashLabel,
	    new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
	inputPanel.add(monthText,
	    new GridBagConstraints(3, 0, 2, 1, 10.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0));

	inputPanel.setBorder(UIManager.getBorder("TextField.border"));
	inputPanel.setBackground(UIManager.getColor("TextField.background"));

	// When either field is left blank, it is refilled from the current YEAR or MONTH, so it does
	// not stay empty once the user moves away.
	focusAdapter = new FocusAdapter()
	{
	    public void focusLost(FocusEvent e)
	    {
		if (e.getSource().equals(yearText))
		    {
			if (yearText.getText().equals(""))
			    {
				yearText.setText(Integer.toString(YEAR));
			    }
		    }

		else if (e.getSource().equals(monthText))
		{
		    if (monthText.getText().equals(""))
			{
			    monthText.setText(Integer.toString(MONTH));
			}
		}
	    }
	};

	yearText.addFocusListener(focusAdapter);
	monthText.addFocusListener(focusAdapter);
	yearText.addKeyListener(dateKeyListener);
	monthText.addKeyListener(dateKeyListener);

	initPaneControl();

	// Fills the grid for the starting month and sets focusLabel to the selected day's cell, which
	// showCalendar later focuses.
	act(YEAR, MONTH);

	dayListener = new DayListener();

	JPanel dayPc = new JPanel(new GridLayout(6, 7, 0, 0));
	dayPc.setBackground(new Color(255, 255, 255));

	// Indices 0 to 6 are the weekday headers already placed in paneWeek, so only cells from 7 up
	// go into the day grid and get the day mouse and key listeners.
	for (int i = 7; i < dayLabels.length; i++)
	    {
		dayLabels[i].setMaximumSize(new Dimension(20, 20));
		dayLabels[i].setPreferredSize(new Dimension(20, 20));
		dayLabels[i].setBackground(new Color(0, 0, 125));
		dayPc.add(dayLabels[i]);
		dayLabels[i].addMouseListener(dayListener);
		dayLabels[i].addKeyListener(dateKeyListener);
	    }

	paneDays.add(dayPc, BorderLayout.CENTER);

	okButton.setText(Utilities.getLocalizedString("ZXListToList_Add"));
	okButton.setMargin(new Insets(0, 6, 0, 6));
	clearButton.setMargin(new Insets(0, 6, 0, 6));
	UIToolKit.configButtonSize(new JButton[]{okButton, clearButton});
	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	buttonPane.add(clearButton);
	buttonPane.add(okButton);

	addListener();

	labelInfo.setHorizontalAlignment(JLabel.CENTER);
	labelInfo.setBorder(BorderFactory.createEtchedBorder());

	paneMain.add(inputPanel, BorderLayout.NORTH);
	paneMain.add(paneDays, BorderLayout.CENTER);
	paneMain.add(buttonPane, BorderLayout.SOUTH);

	add(paneMain);
    }

    /**
     * 隐藏日历弹出面板.
     */
    public void diposeCalendar()
    {
         this.setVisible(false);
    }


    /**
     * 返回选择日期的年.
     * @return 选择日期的年
    */
    public int getYear()
    {
	// act clamps DAY to the length of the month shown before this value is read.
	return YEAR;
    }


    /**
     * 返回选择日期的月.
     * @return 选择日期的月
    */
    public int getMonth()
    {
	return MONTH;
    }


    /**
     * 返回选择日期的天数.
     * @return 选择日期的天数
    */
    public int getDay()
    {
	return DAY;
    }


    /**
     * 设置日历面板是否可编辑.
     * @param fieldIndex 字段索引：1为年，2为月，5为日
     * @param isEditable boolean 是否可编辑
     */
    public void setEditable(int fieldIndex, boolean isEditable)
    {
	// fieldIndex values 1, 2 and 5 match Calendar.YEAR, Calendar.MONTH and Calendar.DATE. The year
	// setting toggles the << and >> buttons, the month setting toggles the < and > buttons, and
	// any other value throws.
	if (fieldIndex == 1)
	    {
		yearText.setEnabled(isEditable);
		controlButtons[0].setEnabled(isEditable);
		controlButtons[3].setEnabled(isEditable);
	    }
	else if (fieldIndex == 2)
	    {
		monthText.setEnabled(isEditable);
		controlButtons[1].setEnabled(isEditable);
		controlButtons[2].setEnabled(isEditable);
	    }
	else if (fieldIndex == 5)
	    {
		// Day cells are switched by detaching their listeners rather than disabling the labels.
		// The listeners are always removed first, so enabling twice does not attach duplicates.
		for (int i = 7; i < 48; i++)
		    {
			dayLabels[i].removeKeyListener(dateKeyListener);
			dayLabels[i].removeMouseListener(dayListener);
		    }

		if (isEditable)
		    {
		    	for (int i = 7; i < 48; i++)
		    	    {
		    		dayLabels[i].addKeyListener(dateKeyListener);
		    		dayLabels[i].addMouseListener(dayListener);
		    	     }
		    }
	    }
	else
	    {
		throw new IllegalArgumentException("param(fieldIndex) is not valid!");
	    }
    }

    /**
     * show the date.
     * @param component 目标组件
     */
    public void showCalendar(Component component)
    {
	// Places the popup's top-left corner at the component's bottom-left, then focuses the selected
	// day cell so the arrow keys work at once.
	this.show(component, 0, component.getHeight());
	focusGain();
    }


    /**
     * 加进两个按钮的事件.
     * @param listener ActionListener 第一个按钮监听事件
     * @param listener2 ActionListener 第二个按钮监听事件
    */
    public void addListenerToButton48(ActionListener listener, ActionListener listener2)
    {
	// Removing the previously stored listener before adding the new one keeps repeated calls from
	// stacking handlers on the same button. The ok listener is also fired by a double-click on a
	// day.
	okButton.removeActionListener(okListener);

	okListener = listener;
	okButton.addActionListener(listener);
	clearButton.removeActionListener(clearListener);

	clearListener = listener2;
	clearButton.addActionListener(listener2);
    }

    /**
     * Handles a press on a day cell. Blank padding cells and a cell showing the localized OK text
     * are ignored; otherwise the number becomes DAY.
     */
    private void setDAY(MouseEvent e)
    {
	String buttonText = ((JLabel) e.getSource()).getText().trim();

	if (buttonText.length() == 0)
	    {
		return;
	    }

	if (buttonText.equals(Utilities.getLocalizedString("ZJDateField_OK")))
	    {
		return;
	    }

	JLabel label = (JLabel) e.getSource();
	DAY = Integer.parseInt(buttonText);

	// Resetting every cell first leaves this cell as the only highlighted one.
	resumeBackColor();
	label.setForeground(colorTextHighlightText);
	label.setBackground(colorTextHighlight);
	label.setOpaque(true);
	label.requestFocus();
    }

    /**
     * Resets every day cell to the normal colors; the weekday headers at 0 to 6 keep their own.
     */
    private void resumeBackColor()
    {
	for (int i = 7; i < dayLabels.length; i++)
	    {
		dayLabels[i].setBackground(colorShowPaneButtonBack);
		dayLabels[i].setForeground(colorShowPaneButtonFore);
	    }
    }

    /**
     * Creates all 48 labels and the stepping buttons in the order <<, <, >, >>, then fills the
     * weekday header row. The button order matters, because setEditable, addListener and the key
     * handler address the buttons by index.
     */
    private void initPaneControl()
    {
	for (int i = 0; i < dayLabels.length; i++)
	    {
		dayLabels[i] = new JLabel(" ");
		dayLabels[i].setHorizontalAlignment(JLabel.CENTER);
		dayLabels[i].setBackground(new Color(0, 0, 125));
		dayLabels[i].setDoubleBuffered(true);
	    }

	for (int i = 0; i < 4; i++)
	    {
		controlButtons[i] = new JButton();
		controlButtons[i].setFocusPainted(true);

		if (i == 0)
		    {
			controlButtons[i].setText("<<");
			controlButtons[i].setToolTipText(Utilities.getLocalizedString("ZJDateField_YearDecrease"));
			controlButtons[i].addKeyListener(dateKeyListener);
		    }

		else if (i == 1)
		    {
			controlButtons[i].setText("<");
			controlButtons[i].setToolTipText(Utilities.getLocalizedString("ZJDateField_MonthDecrease"));
			controlButtons[i].addKeyListener(dateKeyListener);
		    }

		else if (i == 2)
		    {
			controlButtons[i].setText(">");
			controlButtons[i].setToolTipText(Utilities.getLocalizedString("ZJDateField_MonthIncrease"));
			controlButtons[i].addKeyListener(dateKeyListener);
		    }

		else if (i == 3)
		    {
			controlButtons[i].setText(">>");
			controlButtons[i].setToolTipText(Utilities.getLocalizedString("ZJDateField_YearIncrease"));
			controlButtons[i].addKeyListener(dateKeyListener);
		    }
		else
		    {
			controlButtons[i].setEnabled(false);
		    }

		paneControl.add(controlButtons[i]);
	    }

	dayLabels[0].setText(Utilities.getLocalizedString("ZJDateField_Sun"));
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

	for (int i = 0; i < 7; i++)
	    {
		paneWeek.add(dayLabels[i]);
	    }
    }

    /**
     * Rebuilds the day grid for year yy and month mm (1 to 12). Cells from index 7 are filled in
     * order: one blank per weekday before the 1st, then the day numbers, then blanks up to index
     * 47. For a month whose 1st is a Wednesday, DAY_OF_WEEK is 4, so cells 7 to 9 stay blank and
     * day 1 lands at index 10.
     */
    private void act(final int yy, final int mm)
    {
	resumeBackColor();

	// When act() calls this while the user types, the fields already hold the typed text.
	// Rewriting it here would feed back into the document's insertString.
	if (!isKeyInput)
	    {
		yearText.setText(Integer.toString(yy));
		monthText.setText(Integer.toString(mm));
	    }

	// The flag covers one call only.
	isKeyInput = false;

	int y = yy;
	int m = mm;
	int maxDayofMonth = 31;
	GregorianCalendar calendar = new GregorianCalendar(y, m - 1, 1);
	int dayCount = 0;

	int weekCount = calendar.get(Calendar.DAY_OF_WEEK);

	for (int i = 1; i < weekCount; i++)
	    {
		dayCount++;
		dayLabels[6 + dayCount].setText(" ");
		dayLabels[6 + dayCount].setBackground(colorShowPaneButtonBack);
	    }

	// DAY is clamped, so moving from a 31st to a 30-day month selects the 30th instead of leaving
	// no day selected.
	maxDayofMonth = calendar.getActualMaximum(Calendar.DATE);

	if (DAY > maxDayofMonth)
	    {
		DAY = maxDayofMonth;
	    }

	for (int i = 1; i <= maxDayofMonth; i++)
	    {
		dayCount++;
		dayLabels[6 + dayCount].setText(Integer.toString(i));
		dayLabels[6 + dayCount].setBackground(colorShowPaneButtonBack);
		calendar.roll(Calendar.DATE, 1);

		// Highlights the selected day and remembers its cell index in focusLabel for focusGain.
		if (DAY == i)
		    {
			dayLabels[6 + dayCount].setBackground(colorTextHighlight);
			dayLabels[6 + dayCount].setForeground(colorTextHighlightText);
			dayLabels[6 + dayCount].setOpaque(true);
			focusLabel = 6+dayCount;
		    }
	    }

	// Blanks the remaining cells, so no day number from a longer month stays visible.
	while (6 + dayCount < 47)
	    {
		dayCount++;
		dayLabels[6 + dayCount].setText(" ");
		dayLabels[6 + dayCount].setBackground(colorShowPaneButtonBack);
	    }

	repaint();
	validate();
    }

    private void addListener()
    {
	// Each stepping button acts on mousePressed and first checks isEnabled, so a button disabled
	// through setEditable leaves the date unchanged.
	decYearListener = new MouseAdapter()
	{
	  public void mousePressed(MouseEvent e)
	  {
	     JButton button = (JButton) e.getSource();

	     if (button.isEnabled())
	         {

		    // Years stay within 1 to 9999, the same range the year field accepts.
		    if (YEAR > 1)
		        {
		    	    YEAR--;
		    	    act(YEAR, MONTH);
		        }
	         }
	  }
	};

	controlButtons[0].addMouseListener(decYearListener);

	decMonthListener = new MouseAdapter()
	{
	  public void mousePressed(MouseEvent e)
	  {
	      JButton button = (JButton)e.getSource();

	      if (!button.isEnabled())
		  {
		      return;
		  }

	      // January of year 1 is the lower limit. Going back from January sets MONTH to MONTH_MAX
	      // (13) and lowers the year, and the decrement below turns 13 into 12, December of the
	      // previous year.
	      if ((YEAR == 1) && (MONTH == 1))
	          {
	              return;
	          }
	      else
	          {
	              if (MONTH == 1)
		          {
		              YEAR--;
		              MONTH = MONTH_MAX;
		          }
	              MONTH--;
	              act(YEAR, MONTH);
	          }
	  }
	};

	controlButtons[1].addMouseListener(decMonthListener);

	incMonthListener = new MouseAdapter()
	{
	  public void mousePressed(MouseEvent e)
	  {
	     JButton button = (JButton) e.getSource();

	      if (!button.isEnabled())
	          {
	              return;
	          }

	      if ((YEAR == 9999) && (MONTH == 12))
	          {
	              return;
	          }
	      else
	          {
	              // Going forward from December sets MONTH to 0 and advances the year, and the
	              // increment below makes it 1. December of 9999 is the upper limit.
	              if (MONTH == 12)
		          {
		              YEAR++;
		              MONTH = 0;
		          }
	              MONTH++;
	              act(YEAR, MONTH);
	          }
	  }
	};

	controlButtons[2].addMouseListener(incMonthListener);

	incYearListener = new MouseAdapter()
	{
	  public void mousePressed(MouseEvent e)
	  {
	     JButton button = (JButton) e.getSource();

	     if (button.isEnabled())
	         {

		    if (YEAR < 9999)
		        {

		    	    YEAR++;
		    	    act(YEAR, MONTH);
		        }
	         }
	  }
	};

	controlButtons[3].addMouseListener(incYearListener);
    }

    /**
     * 设置此 DialogZShowDate 的日期和时间。
     * @param yyyy 年
     * @param mm 月 1-12
     * @param dd 日
     */
    public void setDateAndTime(int yyyy, int mm, int dd )
    {
	// The calendar is lenient, so out-of-range values roll over; month 2 with day 30 becomes a day
	// in March. Reading the fields back stores the normalized date before the grid is redrawn.
	GregorianCalendar d = new GregorianCalendar(yyyy, mm - 1, dd);

	YEAR = d.get(d.YEAR);
	MONTH = d.get(d.MONTH) + 1;
	DAY = d.get(d.DAY_OF_MONTH);
	act(YEAR, MONTH);

    }

    // ###########################################################
    // inner class

    private class DayListener extends java.awt.event.MouseAdapter
    {
	/**
	 * A double-click on a day confirms it through the ok listener, after the presses of that click
	 * have already set DAY through setDAY. The listener receives a null event, so it must not rely
	 * on its argument.
	 */
	public void mouseClicked(MouseEvent event)
        {
	    if (event.getClickCount() == 2 && okListener != null)
		{
		    okListener.actionPerformed(null);
		}
        }

	public void mousePressed(MouseEvent e)
        {
	    setDAY(e);
        }
    }

    private class DateKeyListener extends KeyAdapter
    {
        /**
         * Implements keyboard navigation over the day cells, the four stepping buttons and both
         * text fields. Moving onto a day cell also selects it: DAY is set and the cell is
         * highlighted and focused, just as in setDAY.
         */
        public void keyPressed(KeyEvent event)
        {
	    // right
	    if (event.getKeyCode() == KeyEvent.VK_RIGHT)
		{
		    if (event.getSource() instanceof JLabel)
			{
			    for (int i = 7; i < 48; i++)
				{
				    if (dayLabels[i].equals((JLabel) event.getSource()))
					{
					    // From the last cell, focus wraps to the << button. Past the month's last
					    // day, where the next cell is blank, it goes to the year field.
					    if (i == 47)
						{
						    controlButtons[0].requestFocus();
						    break;
						}
					    else if (!dayLabels[i + 1].getText().trim().equals(""))
						{
						    String buttonText = dayLabels[i + 1].getText().trim();
						    DAY = Integer.parseInt(buttonText);
						    resumeBackColor();
						    dayLabels[i + 1].setForeground(colorTextHighlightText);
						    dayLabels[i + 1].setBackground(colorTextHighlight);
						    dayLabels[i + 1].setOpaque(true);
						    dayLabels[i + 1].requestFocus();
						    break;
						}
					    else
						{
						    yearText.requestFocus();
						    break;
						}
					}
				}
			}
		    else if (event.getSource() instanceof JButton)
			{
			    for (int i = 0; i < 4; i++)
				{
				    if (((JButton) event.getSource()).equals(controlButtons[i]))
					{
					    // Right from >> jumps to the first filled cell, the 1st of the month; from
					    // the other buttons it moves to the next button.
					    if (i == 3)
						{
						    for (int j = 7; j < 48; j++)
							{
							    if (!dayLabels[j].getText().trim().equals(""))
								{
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
					    controlButtons[i + 1].requestFocus();
					    break;
					}
				}
			}
		    else if (event.getSource() instanceof JTextField)
			{
			    // In the text fields, the right arrow leaves only when the caret is at the end, so
			    // it still moves the caret within the number.
			    if (((JTextField) event.getSource()).equals(monthText))
				{
				    if (monthText.getCaretPosition() == monthText.getText().length())
					{
					    controlButtons[0].requestFocus();
					}
				}
			    else
				{
				    if (yearText.getCaretPosition() == yearText.getText().length())
					{
					    monthText.requestFocus();
					}
				}
			}
		}

	    // left
	    else if (event.getKeyCode() == KeyEvent.VK_LEFT)
		{
		    if (event.getSource() instanceof JLabel)
			{
			    for (int i = 7; i < 48; i++)
				{
				    if (dayLabels[i].equals((JLabel) event.getSource()))
					{
					    // From the first cell, or from a cell whose left neighbour is leading
					    // padding, focus goes to the >> button.
					    if (i == 7)
						{
						    controlButtons[3].requestFocus();
						    break;
						}
					    else if (!dayLabels[i - 1].getText().trim().equals(""))
						{
						    String buttonText = dayLabels[i - 1].getText().trim();
						    DAY = Integer.parseInt(buttonText);
						    resumeBackColor();
						    dayLabels[i - 1].setForeground(colorTextHighlightText);
						    dayLabels[i - 1].setBackground(colorTextHighlight);
						    dayLabels[i - 1].setOpaque(true);
						    dayLabels[i - 1].requestFocus();
						    return;
						}
					    else
						{
						    controlButtons[3].requestFocus();
						    break;
						}
					}
				}
			}
		    else if (event.getSource() instanceof JButton)
			{
			    for (int i = 0; i < 4; i++)
				{
				    if (((JButton) event.getSource()).equals(controlButtons[i]))
					{
					    // Left from << goes back to the month field; from the others it goes to
					    // the previous button.
					    if (i == 0)
						{
						    monthText.requestFocus();
						    break;
						}
					    controlButtons[i - 1].requestFocus();
					}
				}
			}
		    else if (event.getSource() instanceof JTextField)
			{
			    if (((JTextField) event.getSource()).equals(yearText))
				{
				    // Left at the start of the year field wraps to the last filled cell, the
				    // month's last day.
				    if (yearText.getCaretPosition() == 0)
					{
					    for (int j = 47; j >= 7; j--)
						{
						    if (!dayLabels[j].getText().trim().equals(""))
							{
							    String buttonText = dayLabels[j].getText().trim();
							    DAY = Integer.parseInt(buttonText);
							    resumeBackColor();
							    dayLabels[j].setForeground(colorTextHighlightText);
							    dayLabels[j].setBackground(colorTextHighlight);
							    dayLabels[j].setOpaque(true);
							    dayLabels[j].requestFocus();
							    break;
							}
						}
					}
				}
			    else
				{
				    if (monthText.getCaretPosition() == 0)
					{
					    yearText.requestFocus();
					}
				}
			}
		    else
			{
			    return;
			}
		}
	    // up
	    else if (event.getKeyCode() == KeyEvent.VK_UP)
		{
		    // Up and down move one week, seven cells. The first row (7 to 13) cannot go up, cells
		    // from 41 cannot go down, and a move onto a blank cell does nothing.
		    if (event.getSource() instanceof JLabel)
			{
			    for (int i = 7; i < 48; i++)
				{
				    if (dayLabels[i].equals((JLabel) event.getSource()))
					{
					    if (i <= 6 + 7)
						{
						    break;
						}
					    else if (!dayLabels[i - 7].getText().trim().equals(""))
						{
						    String buttonText = dayLabels[i - 7].getText().trim();
						    DAY = Integer.parseInt(buttonText);
						    resumeBackColor();
						    dayLabels[i - 7].setForeground(colorTextHighlightText);
						    dayLabels[i - 7].setBackground(colorTextHighlight);
						    dayLabels[i - 7].setOpaque(true);
						    dayLabels[i - 7].requestFocus();
						    return;
						}
					}
				}
			}
		    else if (event.getSource() instanceof JTextField)
			{
			    // In the fields, up and down step the number. The new text goes through setText
			    // and so through DateComponentDocument, whose accepted inserts call act() to
			    // redraw the grid.
			    if (event.getSource().equals(yearText))
				{
				    int iyear = Integer.parseInt(yearText.getText());
				    if (iyear == 9999)
				        {
				    	    YEAR = 0;
				    	    yearText.setText(Integer.toString(0));
				        }
				    else
				        {
					    YEAR = iyear++;
					    yearText.setText(Integer.toString(iyear));
					    yearText.setCaretPosition(0);
				        }
				}
			    else if (event.getSource().equals(monthText))
				{
				    int imonth = Integer.parseInt(monthText.getText());
				    if (imonth == 12)
				        {
				    	    MONTH = 1;
				    	    monthText.setText(Integer.toString(1));
				        }
				    else
				        {
					    MONTH = imonth++;
					    monthText.setText(Integer.toString(imonth));
					    monthText.setCaretPosition(0);
				        }
				}
			}
		}
	    // down
	    else if (event.getKeyCode() == KeyEvent.VK_DOWN)
		{
		    if (event.getSource() instanceof JLabel)
			{
			    for (int i = 7; i < 48; i++)
				{
				    if (dayLabels[i].equals((JLabel) event.getSource()))
					{
					    if (i >= 48 - 7)
						{
						    break;
						}
					    else if (!dayLabels[i + 7].getText().trim().equals(""))
						{
						    String buttonText = dayLabels[i + 7].getText().trim();
						    DAY = Integer.parseInt(buttonText);
						    resumeBackColor();
						    dayLabels[i + 7].setForeground(colorTextHighlightText);
						    dayLabels[i + 7].setBackground(colorTextHighlight);
						    dayLabels[i + 7].setOpaque(true);
						    dayLabels[i + 7].requestFocus();
						    return;
						}
					}
				}
			}
		    else if (event.getSource() instanceof JTextField)
			{
			    if (event.getSource().equals(yearText))
				{
				    int iyear = Integer.parseInt(yearText.getText());
				    if (iyear == 0)
				        {
				    	    YEAR = 9999;
					    yearText.setText(Integer.toString(9999));
					    yearText.setCaretPosition(0);
				        }
				    else
				        {
					    YEAR = iyear--;
					    yearText.setText(Integer.toString(iyear));
					    yearText.setCaretPosition(0);
				    	}
				}
			    else if (event.getSource().equals(monthText))
				{
				    int imonth = Integer.parseInt(monthText.getText());
				    if (imonth == 1)
				        {
				    	    MONTH = 12;
					    monthText.setText(Integer.toString(12));
					    monthText.setCaretPosition(0);
				        }
				    else
				        {
					    MONTH = imonth--;
					    monthText.setText(Integer.toString(imonth));
					    monthText.setCaretPosition(0);
				    	}
				}
			}
		}
	    // + moveup
	    else if (event.getKeyCode()==KeyEvent.VK_ADD
                || (event.getKeyCode()==KeyEvent.VK_EQUALS && event.isShiftDown()))
		{
		    // The + key (numeric pad, or shift with =) on >> or > advances the year or the month.
		    // From December, MONTH rolls to January of the next year by the same
		    // set-to-0-then-increment step as the mouse handler.
		    if (event.getSource() instanceof JButton)
			{
			    if (((JButton) event.getSource()).equals(controlButtons[3]))
				{
				    YEAR++;
				    act(YEAR, MONTH);
				}
			    else if (((JButton) event.getSource()).equals(controlButtons[2]))
				{
				    if (MONTH == MONTH_MAX - 1)
					{
					    YEAR++;
					    MONTH = 0;
					}
				    MONTH++;
				    act(YEAR, MONTH);
				}
			}
		}
	    else if (event.getKeyCode()==KeyEvent.VK_SUBTRACT)
		{
		    if (event.getSource() instanceof JButton)
			{
			    // The numeric-pad minus key on < or << steps back. From January, MONTH goes to 13
			    // and then 12, and the year is lowered.
			    if (((JButton) event.getSource()).equals(controlButtons[1]))
				{
				    if (MONTH == 1)
					{
					    YEAR--;
					    MONTH = MONTH_MAX;
					}
				    MONTH--;
				    act(YEAR, MONTH);
				}
			    else if (((JButton) event.getSource()).equals(controlButtons[0]))
				{
				    YEAR--;
				    act(YEAR, MONTH);
				}
			}
		}
    	}
    }

    /**
     * Focuses the cell that act last highlighted.
     */
    private void focusGain()
    {
    	dayLabels[focusLabel] .requestFocus();
    }


    /**
     * 释放对象.
     */
    public void release()
    {
	// Detaches the listeners this popup registered on its own components and drops the references.
	// Afterwards the day cells, buttons and fields no longer react to mouse or key input through
	// them.
	if (okListener != null)
	    {
		okButton.removeActionListener(okListener);
		okListener = null;
	    }

	controlButtons[0].removeMouseListener(decYearListener);
	controlButtons[1].removeMouseListener(decMonthListener);
	controlButtons[2].removeMouseListener(incMonthListener);
	controlButtons[3].removeMouseListener(incYearListener);

	controlButtons[0].removeKeyListener(dateKeyListener);
	controlButtons[1].removeKeyListener(dateKeyListener);
	controlButtons[2].removeKeyListener(dateKeyListener);
	controlButtons[3].removeKeyListener(dateKeyListener);

	yearText.removeFocusListener(focusAdapter);
	monthText.removeFocusListener(focusAdapter);

	yearText.removeKeyListener(dateKeyListener);
	monthText.removeKeyListener(dateKeyListener);

	for (int i = 7; i < 48; i++)
	    {
		dayLabels[i].removeKeyListener(dateKeyListener);
		dayLabels[i].removeMouseListener(dayListener);
	    }

	decYearListener = null;
	decMonthListener = null;
	incMonthListener = null;
	incYearListener = null;

	dateKeyListener = null;

	dayListener = null;
	focusAdapter = null;
    }

    /**
     * Document for the year and month fields. It accepts an insert only when the whole resulting
     * text is a number from minimum to maximum, with no more characters than maximum has.
     */
    private class DateComponentDocument extends PlainDocument
    {
        private int minimum;

	private int maximum;

	private JTextField textField;

	private DateComponentDocument(final JTextField textField, final int minimum, final int maximum)
	{
            this.textField = textField;
            this.minimum = minimum;
            this.maximum = maximum;
        }

	public void insertString(int offset, String s, AttributeSet as) throws BadLocationException
        {
            try
                {
                    String oldStr = textField.getText();

                    // Builds the text as it would read after the insert, so the checks apply to
                    // the whole value and not only to the typed characters.
                    String newStr = oldStr.substring(0, offset) + s
                                  + oldStr.substring(offset, oldStr.length());

                    // Both failure checks parse a non-numeric literal to throw
                    // NumberFormatException and reach the catch, which drops the insert. For the
                    // month field, maximum 12 allows two characters. Typing 3 after 1 gives 13,
                    // which is out of range; typing 0 into an empty field gives 0, which is below
                    // minimum 1.
                    if (newStr.length() > Integer.toString(maximum).length())
                        {
                            Integer.parseInt("ZTE");
                        }

                    int value = Integer.parseInt(newStr);

                    if ((value < minimum) || (value > maximum))
                        {
                            Integer.parseInt("ZTE");
                        }

                    // act() runs inside the try, so if the other field is blank, its
                    // NumberFormatException is swallowed here too. The new text then stays,
                    // without a redraw.
                    super.insertString(offset, s, as);
                    act();
                }
            catch (NumberFormatException e)
                {
                    // invalid input is silently rejected
                }
        }
    }

    /**
     * 根据输入框中的年月刷新日历.
     */
    public void act()
    {
	    // Reads both fields as typed. Setting isKeyInput makes act(int, int) leave their text
	    // untouched.
	    YEAR = Integer.parseInt(yearText.getText());
	    MONTH = Integer.parseInt(monthText.getText());

	    isKeyInput = true;

	    act(YEAR, MONTH);
    }

    /**
     * Is valid date.
     * @param year year
     * @param month month
     * @param day day
     * @return boolean Is valid
     */
    public boolean isBothValidCalendar(int year, int month,int day)
    {
	// Returns true when the date, at midnight, lies in the inclusive range minCalendar to
	// maxCalendar; if either bound is null, every date passes. A date in year 1752, for example,
	// falls before minCalendar and gives false.
	if(minCalendar == null || maxCalendar == null)
	    {
		return true;
	    }

	GregorianCalendar calendar = new GregorianCalendar(year, month - 1, day);
	calendar.set(Calendar.MILLISECOND, 0);

	if (!calendar.before(minCalendar) && !calendar.after(maxCalendar))
	    {
		return true;
	    }
	return false;
    }


    /**
     * Get the most small date.
     * @return the most small date
     */
    public Date getMinCalendar()
    {
	return minCalendar.getTime();
    }


    /**
     * Get the most large date.
     * @return the most large date
     */
    public Date getMaxCalendar()
    {
	return maxCalendar.getTime();
    }

    // ###########################################################
    // class variable

    private static final int MONTH_MAX = 13;
    private static final int MONTH_DEFAULT = 12;

    /**
     * Indices 0 to 6 are the weekday headers, Sunday first to match Calendar.DAY_OF_WEEK, where
     * Sunday is 1. Indices 7 to 47 are the day cells that act fills row by row.
     */
    private JLabel[] dayLabels = new JLabel[48];
    /**
     * Slots 0 to 3 hold <<, <, >, >>, and the code indexes only those four.
     */
    private JButton[] controlButtons = new JButton[8];
    private JButton okButton = UIToolKit.createOKButton();
    private JButton clearButton = new ZJButton(Utilities.getLocalizedString("ZXListToList_Remove"));
    /**
     * The current selection, with MONTH 1-based. It is shared by the mouse handlers, the key
     * handler and act, and read back through the getters.
     */
    private int YEAR;
    private int MONTH;
    private int DAY;
    private JPanel paneControl = new JPanel();

    private JPanel paneWeek = new JPanel();
    private JPanel paneMain = new JPanel(new BorderLayout());

    private JPanel paneShow = new JPanel();
    /**
     * The colors come from the look and feel, so normal and highlighted cells follow the current
     * theme.
     */
    private Color colorShowPaneButtonBack = UIManager.getColor("TextField.background");
    private Color colorShowPaneButtonFore = UIManager.getColor("Button.foreground");
    private Color colorTextHighlight      = UIManager.getColor("textHighlight");
    private Color colorTextHighlightText  = UIManager.getColor("textHighlightText");

    private JLabel labelInfo = new JLabel("  ");

    private ActionListener okListener = null;
    private ActionListener clearListener = null;

    private MouseAdapter dayListener = null;
    private int focusLabel; //焦点在LABEL的位置

    private DateKeyListener dateKeyListener = null;

    private MouseAdapter decYearListener = null;
    private MouseAdapter decMonthListener = null;
    private MouseAdapter incMonthListener = null;
    private MouseAdapter incYearListener = null;
    private JTextField yearText = null;
    private JTextField monthText = null;
    private JLabel dashLabel = null;
    /**
     * Set only by act(), so the next act(int, int) keeps the typed field text.
     */
    private boolean isKeyInput = false;

    private FocusAdapter focusAdapter = null;
    private JPanel paneDays = null;

    /**
     * Bounds for isBothValidCalendar. The upper bound includes the final second of its day.
     */
    private GregorianCalendar minCalendar = new GregorianCalendar(1753, 0, 1);
    private GregorianCalendar maxCalendar = new GregorianCalendar(9999, 11, 31, 23, 59, 59);


}
