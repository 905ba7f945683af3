/*
 * Checked exception that carries an optional detail message.
 */
package com.talletia.ums.an.dsl.common.util.common;

public class IPMSException extends Exception {

    public IPMSException(){
    }

    public IPMSException(String s) {
      super(s);
  }

}
