/*
 * A drop-down date-and-time picker on a button, working like the date-only field but with hour,
 * minute and second: the text shows yyyy-MM-dd HH:mm:ss, and a left mouse press or the Down key
 * opens a DialogZShowDateTime popup seeded with all six stored parts. Confirming in the popup
 * validates the parts against the popup's range before storing them and rewriting the text, while
 * cancelling clears only the text. The six int fields, with month counted from 1 and hour running
 * 0 to 23, are the shared state read by get and getDate and written by every setter. release frees
 * the popup and the helper time field.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.Utilities;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJTimeField;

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

public class ZXCSPDateTimeField extends JButton
{
  private DebugPrn dMsg = new DebugPrn(ZXCSPDateTimeField.class.getName());
  //字段类型 @see GregorianCalendar
  public static final int YEAR = 1;
  public static final int MONTH = 2;
  public static final int DAY_OF_MONTH = 5;
  /**
   * Like the three date codes, these equal the Calendar constants of the same names, so get
   * accepts either set.
   */
  public static final int HOUR_OF_DAY = 11;
  public static final int MINUTE = 12;
  public static final int SECOND = 13;
  
  /**
   * jbInit overwrites these defaults: the date parts with today and the time parts from timeField.
   */
  private int year = 2000;
  
  private int month = 1;
  
  private int day = 1;
  
  /**
   * Hour of day, 0 to 23, matching the HH pattern in the text.
   */
  private int hour = 0;
  
  private int minute = 0;
  
  private int second = 0;
  
  /** 字段格式化对象 */
  SimpleDateFormat formatedTime = null;
  
  /** zshowdate 类的实例 */
  private final DialogZShowDateTime dialogZShowDate = new DialogZShowDateTime();
  public MouseListener mouseListener;
  
  private ActionListener login = new DateSelectListener();
  
  private ActionListener ActLis = new LoginCloseListener();
  
  /**
   * Used only to read the initial hour, minute and second in jbInit; release frees it and drops
   * the reference.
   */
  private ZJTimeField timeField = new ZJTimeField( );
  
  private ActionListener enterAction = null;
  /**
   * 构造函数
   */
  public ZXCSPDateTimeField()
  {
    jbInit();
  }
  
  /**
   * 带日期的构造函数
   * @param aGregorianCalendar
   *            日期值
   */
  public ZXCSPDateTimeField(GregorianCalendar aGregorianCalendar)
  {
    jbInit();
    setDate(aGregorianCalendar);
  }
  
  /**
   * 带日期的构造函数
   * @param date
   *            日期值
   */
  public ZXCSPDateTimeField(int year, int month, int date, int assignHour, int assignMinute, int assignSecond)
  {
    jbInit();
    setDate(year, month, date, assignHour, assignMinute, assignSecond);
  }
  
  /**
   * 添加Focus事件，FocusLost时触发
   */
  public void addFocusListenerExt(FocusListener flis)
  {
    // The listener goes on the popup's OK button, made focusable so it can lose focus; it fires
    // when focus leaves that button, not this field.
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
  public void setEditable(int field, boolean isEditable)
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
    // Starts from the current instant; all six parts are then overwritten, but milliseconds stay
    // those of the call time, so two calls can differ in milliseconds.
    GregorianCalendar calendr = new GregorianCalendar();
    calendr.set(Calendar.YEAR, year);
    // Example: stored month 12 becomes Calendar month 11, December.
    calendr.set(Calendar.MONTH, month - 1);
    calendr.set(Calendar.DAY_OF_MONTH, day);
    calendr.set(Calendar.HOUR_OF_DAY, hour);
    calendr.set(Calendar.MINUTE, minute);
    calendr.set(Calendar.SECOND, second);
    return calendr;
  }
  
  /**
   * 分解出年月日按钮值，并生成字符串形式的时间日期值
   * 
   * @param text
   *            日期时间字符串
   */
  public void setDateText(String text)
  {
  	Date aa;
  	// Null or empty text clears the displayed text only; the stored fields are left unchanged.
  	if(text != null && text.length()>0)
  	{
		    try
		    {
		      // The text must match yyyy-MM-dd HH:mm:ss, so a date-only string such as 2024-05-01
		      // throws; parsing is lenient, so 2024-05-01 24:00:00 becomes 2024-05-02 00:00:00.
		      aa = formatedTime.parse(text);
		      GregorianCalendar gcal = new GregorianCalendar();
		      gcal.setTime(aa);
		      setDate(gcal);
		    }
		    catch (ParseException ex)
		    {
		    	// Only the text is cleared; the six fields keep their previous values, so getDate
		    	// still returns the last good date and time.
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
  	// The Down arrow, while this button has focus, opens the popup like a left mouse press.
  	enterAction = new ActionListener( ) 
  	{
  			public void actionPerformed( ActionEvent e ) {
  						createDialogZShowDate();
  						dialogZShowDate.showCalendar(ZXCSPDateTimeField.this);
  			}
  		};
  	registerKeyboardAction(enterAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0,false), WHEN_FOCUSED ); 
  	setFocusable(true);
  	
    // Shared by setDateText and setDateValue, so text written by setDateValue parses back to the
    // same moment.
    formatedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    GregorianCalendar currtenTime = new GregorianCalendar();
    year = currtenTime.get(Calendar.YEAR);
    month = currtenTime.get(Calendar.MONTH) + 1;
    day = currtenTime.get(Calendar.DAY_OF_MONTH);
    // Date parts come from today's calendar, but the time parts are read from the ZJTimeField
    // instance.
    hour = timeField.get(Calendar.HOUR_OF_DAY);
    minute = timeField.get(Calendar.MINUTE);
    second = timeField.get(Calendar.SECOND);
    
    mouseListener = new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
      }
      
	  public void mousePressed(MouseEvent e) {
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
    // text position are applied.
    setPreferredSize(new Dimension(160, (int) getPreferredSize().getHeight()));
    addMouseListener(mouseListener);
    
    // Mouse clicks do not pull focus onto the button; it is moved here explicitly with
    // requestFocus when the popup closes.
    setRequestFocusEnabled(false);
    dialogZShowDate.setLightWeightPopupEnabled(true);
  }
  
  /**
   * Returns the stored part for each of the six codes, with month 1-based; any other code gives
   * -1.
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
    else if(value == HOUR_OF_DAY)
      dateValue = hour;
    else if(value == MINUTE)
      dateValue = minute;
    else
      dateValue = second;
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
    //时分秒值
    int hh = 0;
    int mnt = 0;
    int ss = 0;
    // Month is read 0-based and shifted to 1-based; hour uses the 24-hour field; a null calendar
    // throws.
    yyyy = aGregorianCalendar.get(Calendar.YEAR);
    mm = aGregorianCalendar.get(Calendar.MONTH) + 1;
    dd = aGregorianCalendar.get(Calendar.DAY_OF_MONTH);
    hh = aGregorianCalendar.get(Calendar.HOUR_OF_DAY);
    mnt = aGregorianCalendar.get(Calendar.MINUTE);
    ss = aGregorianCalendar.get(Calendar.SECOND);
         	
    setDateValue(yyyy, mm, dd, hh, mnt, ss);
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
   * @param assignhour
   *            时
   * @param assignminute
   *            分
   * @param assignsecond
   *            秒
   */
  public void setDate(int y, int m, int d, int assignhour, int assignminute, int assignsecond)
  {
    // Out-of-range parts are normalised before being stored: hour 24 on 2024-01-31 becomes
    // 2024-02-01 00:00:00.
    GregorianCalendar cal = new GregorianCalendar(y, m - 1, d, assignhour, assignminute, assignsecond);
    year = cal.get(Calendar.YEAR);
    month = cal.get(Calendar.MONTH) + 1;
    day = cal.get(Calendar.DAY_OF_MONTH);
    hour = cal.get(Calendar.HOUR_OF_DAY);
    minute = cal.get(Calendar.MINUTE);
    second = cal.get(Calendar.SECOND);
    setDateValue(year, month, day, hour, minute, second);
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
      // For a value outside the popup's range the warning has already been shown, and the popup
      // stays open for correction.
      if(!setCanlendarText())
        return;
      dialogZShowDate.diposeCalendar();
      // Removes the Enter binding that createDialogZShowDate adds each time the popup opens, so it
      // does not stay active on the OK button.
      dialogZShowDate.getOkButton().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false));
      ZXCSPDateTimeField.this.requestFocus();
    }
  }
  
  /** 固定事件时使用的对象,普通用户不可调用 */
  private class LoginCloseListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
    	// Only the text is cleared; getDate still returns the stored date and time.
    	setText("");
      dialogZShowDate.diposeCalendar();
      dialogZShowDate.getOkButton().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false));
      ZXCSPDateTimeField.this.requestFocus();
    }
  }

  private void createDialogZShowDate()
  {
  	  // Seeds the popup with all six stored parts each time it opens, so it starts from the last
  	  // committed value.
  	  dialogZShowDate.setDateAndTime(year, month, day, hour, minute, second);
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
    int hh = 0;
    int mnt = 0;
    int ss = 0;
    yyyy = dialogZShowDate.getYear();
    mm = dialogZShowDate.getMonth();
    dd = dialogZShowDate.getDay();
    hh = dialogZShowDate.getHour();
    mnt = dialogZShowDate.getMinute();
    ss = dialogZShowDate.getSecond();
    
    //如果输入的年月日时分(秒)不在年限范围内则提示错误处理
    if(!dialogZShowDate.isBothValidCalendar(yyyy, mm, dd, hh, mnt, ss))
    {
      StringBuffer buffer = new StringBuffer();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
      // Focus goes to the popup's year input so the user can correct the value from its first
      // part.
      dialogZShowDate.yearText.requestFocus();
      return false;
    }
    // Only a value accepted by the range check reaches the fields and text.
    setDateValue(yyyy, mm, dd, hh, mnt, ss);
    return true;
  }
  
  /**
   * 设置日期的值
   * 
   * @param y
   *            年
   * @param m
   *            月
   * @param d
   *            日
   * @param h
   *            时
   * @param min
   *            分
   * @param s
   *            秒
   */
  private void setDateValue(int y, int m, int d, int h, int min, int s)
  {
    // The fields are stored exactly as given while the text goes through a lenient calendar;
    // callers here pass values read from a calendar or accepted by isBothValidCalendar.
    this.year = y;
    this.month = m;
    this.day = d;
    this.hour = h;
    this.minute = min;
    this.second = s;
    Calendar cal = Calendar.getInstance();
    // set does not clear milliseconds, which the text pattern does not print anyway.
    cal.set(y, m - 1, d, h, min, s);
    setText(formatedTime.format(cal.getTime()));
  }
  
  /**
   * Demo: shows the field in a modal dialog and prints its date and time once the dialog is
   * closed.
   */
  public static void main(String[] args)
  {
    JDialog dl = new JDialog(new JFrame(), true);
    ZXCSPDateTimeField dt = new ZXCSPDateTimeField();
    dl.getContentPane().add(dt);
    dl.pack();
    dl.setVisible(true);
    System.out.println(dt.getDate().toString());
    System.exit(0);
  }
  
  /**
   * Frees the popup, detaches the mouse listener and releases timeField; this object keeps no
   * usable time helper afterwards.
   */
  public void release()
  {
  	dialogZShowDate.release();
  	unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false));
  	removeMouseListener( mouseListener );
  	enterAction = null;
  	mouseListener = null;
  	timeField.release();
	timeField = null;
  }
}
