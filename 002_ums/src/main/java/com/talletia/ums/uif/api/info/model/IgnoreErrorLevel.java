package com.talletia.ums.uif.api.info.model;

/**
 * 可忽略的错误级别
 */
public enum IgnoreErrorLevel {
   
	/**
     * 表示没有任何错误可以被忽略
     */
	FATAL, 
	/**
     * 表示如果是严重的级错误可以被忽略
     */
 SERIOUS, 
 /**
  * 表示轻量级别的错误可以被忽略
  */
 TRIVIAL, 
 /**
  * 表示所有的错误（包括普通的和严重的错误）均被忽略
  */
 NONE 
  
}
