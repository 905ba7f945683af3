/*
 * A drop-down date picker built on a button: its text shows the chosen date as yyyy-MM-dd, and a
 * left mouse press or the Down key opens a DialogZShowDate popup seeded with the stored year,
 * month and day. Confirming in the popup, by its OK button or by Enter anywhere in its window,
 * checks the date against the popup's range, stores it and rewrites the text; the other popup
 * action clears only the text. The year, month and day fields, with month counted from 1, are the
 * state every getter and setter shares, and getDate rebuilds a calendar from them. release
 * detaches the mouse handling and frees the popup.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.Utilities;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class ZXCSPDateField extends JButton
{
  private DebugPrn dMsg = new DebugPrn(ZXCSPDateField.class.getName());
  //字段类型 @see GregorianCalendar
  public static final int YEAR = 1;
  public static final int MONTH = 2;
  /**
   * These codes equal the Calendar constants of the same names, so callers may pass either to get.
   */
  public static final int DAY_OF_MONTH = 5;
  
  /**
   * jbInit overwrites this default with today's date, so a field built with the no-argument
   * constructor reports today from getDate while its text stays empty until a date is set.
   */
  private int year = 2000;
  
  /**
   * Kept 1-based, 1 being January; converted to Calendar's 0-based month wherever a calendar is
   * built or read.
   */
  private int month = 1;
  
  private int day = 1;
  
  /** 字段格式化对象 */
  SimpleDateFormat formatedTime = null;
  
  /** zshowdate 类的实例 */
  private final DialogZShowDate dialogZShowDate = new DialogZShowDate();
  /** 日历对象 */
  private GregorianCalendar calendar;
  
  /**
   * Kept so release can remove it; it opens or closes the popup on a mouse press.
   */
  public MouseListener mouseListener;
  
  /**
   * Confirm action: validates the popup's date and commits it to the fields and text.
   */
  private ActionListener login = new DateSelectListener();
  
  /**
   * Cancel action: clears the text and closes the popup, leaving the year, month and day fields as
   * they were.
   */
  private ActionListener ActLis = new LoginCloseListener();
  
  private ActionListener enterAction = null;
  /**
   * 构造函数
   */
  public ZXCSPDateField()
  {
    jbInit();
  }
  
  /**
   * 带日期的构造函数
   * @param aGregorianCalendar
   *            日期值
   */
  public ZXCSPDateField(GregorianCalendar aGregorianCalendar)
  {
    jbInit();
    setDate(aGregorianCalendar);
  }
  
  /**
   * 带日期的构造函数
   * @param date
   *            日期值
   */
  public ZXCSPDateField(int year, int month, int date)
  {
    jbInit();
    setDate(year, month, date);
  }
  
  /**
   * 添加Focus事件，FocusLost时触发
   */
  public void addFocusListenerExt(FocusListener flis)
  {
    // The listener goes on the popup's OK button, which is made focusable so it can lose focus; it
    // therefore fires when focus leaves that button, not this field.
    JButton btn = dialogZShowDate.getOkButton();
    btn.setFocusable(true);
    btn.addFocusListener(flis);
  }
  
  /**
   * 获取当前状态的date
   * 
   * @return java.lang.String
   */
  public String getText()
  {
    return super.getText();
  }
  
  /**
   * @param field
   *            字段
   * @param isEditable
   *            是否可编辑
   */
  public void setEditable(int field,boolean isEditable)
  {
  	// Passes the field code straight to the popup, which decides whether that part can be edited
  	// there.
  	dialogZShowDate.setEditable(field,isEditable);
  }
  
  /**
   * 分解出年月日按钮值，并生成calender对象，然后返回。
   * 
   * @return java.util.GregorianCalendar
   */
  public GregorianCalendar getDate()
  {
    // A fresh calendar starts at the current instant, so hour, minute, second and millisecond come
    // from the clock at call time, not from this field.
    GregorianCalendar calendr = new GregorianCalendar();
    calendr.set(Calendar.YEAR, year);
    // Example: stored month 3 becomes Calendar month 2, which is March.
    calendr.set(Calendar.MONTH, month - 1);
    calendr.set(Calendar.DAY_OF_MONTH, day);
    return calendr;
  }
  
  /**
   * 分解出年月日按钮值，并生成字符串形式的时间日期值
   * 
   * @param text
   *            日期字符串
   */
  public void setDateText(String text)
  {
  	Date aa;
  	// Null or empty text clears the displayed text only; the stored fields are left unchanged.
  	if(text != null && text.length()>0)
  	{
		    try
		    {
		      // Parsing is lenient by default, so 2024-02-30 is accepted and stored as 2024-03-01;
		      // text that does not match yyyy-MM-dd at all throws.
		      aa = formatedTime.parse(text);
		      GregorianCalendar gcal = new GregorianCalendar();
		      gcal.setTime(aa);
		      setDate(gcal);
		    }
		    catch (ParseException ex)
		    {
		    	// Only the text is cleared; the year, month and day fields keep their previous
		    	// values, so getDate still returns the last good date.
		    	setText("");
		      dMsg.warn("ParseException", ex);
		    }
  	}
  	else
  	{
  		setText("");
  	}
  }
  
  /**
   * 组件初始化
   */
  private void jbInit()
  {
  	
  	// The Down arrow, while this button has focus, opens the popup the same way a left mouse press
  	// does.
  	enterAction = new ActionListener( ) 
  	{
  			public void actionPerformed( ActionEvent e ) {
  						createDialogZShowDate();
  						dialogZShowDate.showCalendar(ZXCSPDateField.this);
  			}
  		};
  	registerKeyboardAction(enterAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0,false), WHEN_FOCUSED ); 
  	setFocusable(true);
  	
    // Shared by setDateText and setDateValue, so text written by setDateValue parses back to the
    // same date.
    formatedTime = new SimpleDateFormat("yyyy-MM-dd");
    GregorianCalendar currtenTime = new GregorianCalendar();
    year = currtenTime.get(Calendar.YEAR);
    month = currtenTime.get(Calendar.MONTH) + 1;
    day = currtenTime.get(Calendar.DAY_OF_MONTH);
    
    mouseListener = new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
      }
      
      public void mousePressed(MouseEvent e)
	  {
		  // A disabled field, for example after setEditable(false), ignores every press.
		  if(!isEnabled( )) {
			  return;
		  }
		  
		  // A left press with the popup hidden opens it; any other press, including a left press
		  // while it is open, closes it and returns focus here, so the button toggles the popup.
		  if(SwingUtilities.isLeftMouseButton(e) && !dialogZShowDate.isVisible()) {
			  this_mouseClicked();
		  } else {
			  dialogZShowDate.diposeCalendar();
			  requestFocus( );
		  }
	  }

	  public void mouseReleased(MouseEvent e) { }
    };
    //置背景为白色
    setBackground(Color.white);
    setOpaque(true);
    setBorder(BorderFactory.createEtchedBorder());
    setIcon( new ImageIcon(ZXCSPDateTimeField.class.getResource( "/com/talletia/ums/uep/gui/images/dropdown.gif" )));
    setHorizontalAlignment(SwingConstants.RIGHT);
    setHorizontalTextPosition(SwingConstants.LEFT);
    setIconTextGap(5);
    // Width is fixed at 160 pixels; the height is the preferred height computed after the icon and
    // text position above are applied.
    setPreferredSize(new Dimension(160, (int) getPreferredSize().getHeight()));
    addMouseListener(mouseListener);
    
    // Mouse clicks do not pull focus onto the button; focus is moved here explicitly with
    // requestFocus when the popup closes.
    setRequestFocusEnabled(false);
  }
  
  /**
   * Returns the year, the 1-based month or the day for YEAR, MONTH or DAY_OF_MONTH; any other
   * code, including the hour, minute and second codes that pass the check, yields -1.
   */
  public int get(int value)
  {
    int dateValue = -1;
    if(!( value == YEAR 
          || value == MONTH 
          || value == DAY_OF_MONTH 
          || value == Calendar.HOUR_OF_DAY
          || value == Calendar.MINUTE
          || value == Calendar.SECOND
                ))
      return -1;
    if(value == YEAR)
      dateValue = year;
    else if(value == MONTH)
      dateValue = month;
    else if(value == DAY_OF_MONTH)
      dateValue = day;
    
    return dateValue;
  }
  
  /**
   * 设置日期
   * @param aGregorianCalendar
   *            Calendar
   */
  public void setDate(GregorianCalendar aGregorianCalendar)
  {
    //年月日值
    int yyyy = 0;
    int mm = 0;
    int dd = 0;         
    
    // Month is read 0-based and shifted to 1-based before storing; a null calendar throws.
    yyyy = aGregorianCalendar.get(Calendar.YEAR);
    mm = aGregorianCalendar.get(Calendar.MONTH) + 1;
    dd = aGregorianCalendar.get(Calendar.DAY_OF_MONTH);
             
    setDateValue(yyyy, mm, dd);
  }
  
  /**
   * 设置日期
   * 
   * @param y
   *            年
   * @param m
   *            月
   * @param d
   *            日
   */
  public void setDate(int y, int m, int d)
  {
    // The calendar normalises out-of-range input when read back, so setDate(2024, 2, 30) stores
    // 2024, 3, 1; the result is also kept in the calendar field.
    calendar = new GregorianCalendar(y, m - 1, d);
    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH) + 1;
    day = calendar.get(Calendar.DAY_OF_MONTH);
    setDateValue(year, month, day);
  }
  
  /**
   * 重新设置字体，覆盖继承过来的设置字体
   */
  public void setFont(Font font)
  {
    // The argument is ignored; the font always comes from the look and feel's text field font.
    super.setFont(UIManager.getFont("TextField.font"));
  }
  
  /**
   * 重新设置EnableEnabled模式，覆盖继承过来的模式
   */
  public void setEditable(boolean enable)
  {
    // Editability maps to the enabled state, which mousePressed checks before opening the popup.
    super.setEnabled(enable);
  }
  
  /**
   * 设置controller提示信息
   * 
   * @param text
   *            提示信息
   */
  public void setToolTipText(String text)
  {
    super.setToolTipText(text);
  }
  
  /************************************************************
   * 
   * 以下为私有函数和器件事件
   * 
   ***********************************************************/

  /** *固定事件时使用的对象，普通用户不用关心 */
  private class DateSelectListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      // For a date outside the popup's range the warning has already been shown, and the popup
      // stays open for correction.
      if(!setCanlendarText())
        return;
      dialogZShowDate.diposeCalendar();
      // Removes the Enter binding that createDialogZShowDate adds each time the popup opens, so it
      // does not stay active on the OK button.
      dialogZShowDate.getOkButton().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false));
      ZXCSPDateField.this.requestFocus();
    }
  }
  
  /**
   * 固定事件时使用的对象,普通用户不可调用
   */
  private class LoginCloseListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
    	// Only the text is cleared; getDate still returns the stored date.
    	setText("");
      dialogZShowDate.diposeCalendar();
      dialogZShowDate.getOkButton().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false));
      ZXCSPDateField.this.requestFocus();
    }
  }

  private void createDialogZShowDate()
  {
  	  // Seeds the popup with the stored parts each time it opens, so it always starts from the
  	  // last committed date.
  	  dialogZShowDate.setDateAndTime(year, month, day);
      dialogZShowDate.addListenerToButton48(login, ActLis);
      // Enter anywhere in the popup's window confirms, as if OK were pressed.
      dialogZShowDate.getOkButton().registerKeyboardAction(login,KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false),JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * 用户点击日期设置按钮，触发事件
   */
  private void this_mouseClicked()
  {
  	createDialogZShowDate();
    dialogZShowDate.showCalendar(this);
  }
  
  /**
   * 简单介绍日历的生成
   * 
   * @return ok:true,ng:false
   */
  private boolean setCanlendarText()
  {
    int yyyy = 0;
    int mm = 0;
    int dd = 0;
    yyyy = dialogZShowDate.getYear();
    mm = dialogZShowDate.getMonth();
    dd = dialogZShowDate.getDay();
    
    //如果输入的年月日不在年限范围内则提示错误处理
    if(!dialogZShowDate.isBothValidCalendar(yyyy, mm, dd))
    {
      StringBuffer buffer = new StringBuffer();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      String minData = sdf.format(dialogZShowDate.getMinCalendar());
      String maxData = sdf.format(dialogZShowDate.getMaxCalendar());
      String info = Utilities.getLocalizedString("ZXDateTimeField.invalid");
      buffer.append(info);
      buffer.append(minData);
      buffer.append(",");
      buffer.append(maxData);
      buffer.append("]");
      buffer.append(Utilities.getLocalizedString("fullstop"));
      ZJShowMsgPane.showMessageDialog(dialogZShowDate, buffer.toString(), JOptionPane.WARNING_MESSAGE);
      // Focus goes back to the popup so the user can fix the date.
      dialogZShowDate.requestFocus();
      return false;
    }
    // Only a date accepted by the range check reaches the fields and text.
    setDateValue(yyyy, mm, dd);
    return true;
  }
  
  /**
   * 设置日期的值
   * 
   * @param year
   *            年
   * @param month
   *            月
   * @param date
   *            日
   */
  private void setDateValue(int year, int month, int date)
  {
    // The fields are stored exactly as given while the text goes through a lenient calendar;
    // callers here pass values read from a calendar or accepted by isBothValidCalendar.
    this.year = year;
    this.month = month;
    this.day = date;
    GregorianCalendar cal = new GregorianCalendar(year, month - 1, date);
    setText(formatedTime.format(cal.getTime()));
  }
  
  /**
   * Demo: shows the field in a modal dialog and prints its date once the dialog is closed.
   */
  public static void main(String[] args)
  {
    JDialog dl = new JDialog(new JFrame(), true);
    ZXCSPDateField dt = new ZXCSPDateField();
    dl.getContentPane().add(dt);
    dl.pack();
    // Blocks here because the dialog is modal.
    dl.setVisible(true);
    System.out.println(dt.getDate().toString());
    System.exit(0);
  }
  
  public void release()
  {
  	// Frees the popup and detaches the mouse listener, so presses no longer open it.
  	dialogZShowDate.release();
  	unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false));
  	removeMouseListener( mouseListener );
  	enterAction = null;
  	mouseListener = null;
  }
}
