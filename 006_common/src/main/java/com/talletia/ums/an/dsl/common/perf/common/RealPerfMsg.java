/*
 * Carries a real-time performance message made of an asynchronous header, a list of performance
 * items, the GUI's CPN, a performance object name and a timeout. Each field is set and read
 * through plain accessors with no checks or copying. toString dumps the header, list, CPN and
 * object name for logging.
 */
package com.talletia.ums.an.dsl.common.perf.common;

import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.msg.AsynHeader;
import com.talletia.ums.n3common.api.msg.Header;
import com.talletia.ums.n3common.api.msg.Msg;

import java.util.ArrayList;

/**
 * 实时性能消息
 *
 */
public class RealPerfMsg implements Msg
{
  private AsynHeader header = null; //异步头消息
  private ArrayList perfItemList = null;
  private CPN guiCpn = null;
  private String perfObject = "";
  private int timeOut = 0;

  public RealPerfMsg()
  {
  }
  
  public int getTimeOut()
  {
    return this.timeOut;
  }
  
  public void setTimeOut(int timeOut)
  {
    this.timeOut = timeOut;
  }   
  
  public String getPerfObject()
  {
    return this.perfObject;
  }
  
  public void setPerfObject(String perfObject)
  {
    this.perfObject = perfObject;
  }   
  
  /**
   * @return Header  头消息
   */
  public Header getHeader() 
  {
    return header;
  }

  public void setHeader(Header header) 
  {
    // A header that is not an AsynHeader raises ClassCastException here, while null passes the
    // cast and is stored.
    this.header = (AsynHeader)header;
  }
  
  public void setPerfItemList(ArrayList perfItemList)
  {
    // Keeps the caller's list itself, not a copy, so later changes to that list show through
    // getPerfItemList.
    this.perfItemList = perfItemList;
  }
  
  public ArrayList getPerfItemList()
  {
    return this.perfItemList;
  }
  
  public CPN getGuiCpn()
  {
    return this.guiCpn;  
  }
  
  public void setGuiCpn(CPN guiCpn)
  {
    this.guiCpn = guiCpn;
  }
  
  public String toString() 
  {
    StringBuffer sb = new StringBuffer();
    if (header != null) {
      sb.append(header.toString());
    } else {
      sb.append("header = null").append("\n");
    }

    if (perfItemList != null) {
      // The list prints through ArrayList's own toString, which calls each element's toString. No
      // newline follows the list, the CPN or the object name, so the next label runs straight on
      // from them.
      sb.append("perfItemList=").append("\n")
          .append(perfItemList);
    } else {
      sb.append("perfItemList = null").append("\n");
    }

    if (guiCpn != null) {
      sb.append("guiCpn=").append("\n")
          .append(guiCpn);
    } else {
      sb.append("guiCpn = null").append("\n");
    }
    
    if (perfObject != null) {
      sb.append("perfObject=").append("\n")
          .append(perfObject);
    } else {
      sb.append("perfObject = null").append("\n");
    }
    
    return sb.toString();
  }

}
