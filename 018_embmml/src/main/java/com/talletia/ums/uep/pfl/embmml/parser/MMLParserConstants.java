/*
 * Token kind numbers for the MML command parser. tokenImage holds one printable image per kind and
 * is indexed by kind number, so tokenImage[SEMICOLON] is the quoted semicolon; entries 1 to 4 are
 * space, tab, newline and carriage return, which have no named constants here.
 */
package com.talletia.ums.uep.pfl.embmml.parser;

public interface MMLParserConstants {

  int EOF            =  0;        //文件结束
  int IDENTITY       =  5;        //字符串，如：NE,START  
  int SEMICOLON      =  6;        //分号(;)，命令结束  
  int EQUAL          =  7;        //等号(=)  
  int COMMA          =  8;        //逗号(,)
  int COLON          =  9;        //冒号(:) 
  int ARRAYSEG       = 10;        //一维数组分隔符"&"
  int TWOARRAYSEG    = 11;        //二维数组分隔符"-"
  int STRING_LITERAL = 12;        //双引号字符串
  int LETTERSTART    = 13;
  int LETTERPART     = 14;
  int DEFAULT        = 0;

  // 所有的标记及其映射的字符串
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "<IDENTITY>",
    "\";\"",
    "\"=\"",
    "\",\"",
    "\":\"",
    "\"&\"",
    "\"-\"",
    "<STRING_LITERAL>",
    "<LETTERSTART>",
    "<LETTERPART>",
  };
}
