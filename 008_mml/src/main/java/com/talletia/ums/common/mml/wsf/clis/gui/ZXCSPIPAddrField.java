/*
 * Wraps ZJIPAddressField so that reads give an empty string instead of null or blank text, and
 * writes log an UnknownHostException instead of throwing it; null or empty input to either setter
 * clears the field.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.ZJIPAddressField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.UnknownHostException;

/*
 * 
 * 类功能描述
 * 新的IP地址输入框，将UEP的ZJIPAddressField更进一步
 * 屏蔽UnknownHostException，只返回字符串可能更方便一些
 * 
 */
public class ZXCSPIPAddrField extends ZJIPAddressField
{
  /**
   * Records the messages of swallowed UnknownHostExceptions.
   */
  private DebugPrn debug = new DebugPrn(ZXCSPIPAddrField.class.getName());
  /**
   * 构造函数
   */
  public ZXCSPIPAddrField(boolean enableIPValidate)
  {
    if(enableIPValidate)
    {
      // 焦点监听器目前不做任何处理
      super.addFocusListener(new FocusListener()
      {
        public void focusLost(FocusEvent e)
        {}
        
        public void focusGained(FocusEvent e)
        {
          return;
        }
      });
    }
  }
  
  /**
   * 返回IP地址字符串值
   */
  public String getIPAddress()
  {
    String strIPAddress = super.getIPAddress();
    // Whitespace-only results are also mapped to an empty string, so callers can test with
    // isEmpty.
    if(strIPAddress == null || strIPAddress.trim().equals(""))
    {
      strIPAddress = "";
    }
    return strIPAddress;
  }
  
  /**
   * 返回IP地址字符串值
   */
  public String getText()
  {
    String strIPText = super.getText();
    if(strIPText == null || strIPText.trim().equals(""))
    {
      strIPText = "";
    }
    return strIPText;
  }
  
  /**
   * 默认使用setIPAddress
   * 
   * @param ipStr
   */
  public void setText(String ipStr)
  {
    // Null or empty input clears the field; a whitespace-only string is still passed to the
    // parent.
    if(ipStr != null && ipStr.length() > 0)
    {
      try
      {
        super.setText(ipStr);
      }
      catch (UnknownHostException e)
      {
        // Only the message is logged and the exception goes no further, so the field keeps
        // whatever the parent left.
        debug.error(e.getMessage());
      }
    }
    else
    {
      super.clearText();
    }
  }
  
  /**
   * @param ipStr
   */
  public void setIPAddress(String ipStr)
  {
    // Same rules as setText: empty input clears, and parse failures are logged and swallowed.
    if(ipStr != null && ipStr.length() > 0)
    {
      try
      {
        super.setIPAddress(ipStr);
      }
      catch (UnknownHostException e)
      {
        debug.error(e.getMessage());
      }
    }
    else
    {
      super.clearText();
    }
  }
}
