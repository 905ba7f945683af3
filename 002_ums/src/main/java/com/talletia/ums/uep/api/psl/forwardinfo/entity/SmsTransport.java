/*
 * Sends SMS either to a given number or, through the one-argument form, without naming one, and
 * close takes no further action.
 */
package com.talletia.ums.uep.api.psl.forwardinfo.entity;

import com.talletia.ums.uep.api.psl.forwardinfo.ForwardinfoException;

public interface SmsTransport {
  
 
  public boolean send(String phoneNumber, String content) throws ForwardinfoException;

  public boolean send( String content) throws ForwardinfoException;
  

  public void close();
}
