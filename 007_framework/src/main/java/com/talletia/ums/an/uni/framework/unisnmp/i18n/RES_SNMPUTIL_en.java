/*
 * English bundle chosen when the default locale's language is English, with the base RES_SNMPUTIL
 * bundle as its parent.
 */
package com.talletia.ums.an.uni.framework.unisnmp.i18n;

import java.util.ListResourceBundle;

public class RES_SNMPUTIL_en extends ListResourceBundle
{
     /**
      * Its entries mirror the base bundle key for key, except that RES_TIME_OUT ends in an ASCII
      * exclamation mark instead of a full-width one. A key newly requested by SNMPUtilException
      * belongs here too, or its lookup falls through to the base bundle's text.
      */
     private static final Object[][] contents = {

              {"RES_ERR_SNMP", "SNMP operation error!"},

              {"RES_APP_ERR", "Application error!"},

			  //获取OID异常
			  {"RES_GET_OID_ERR","Get Mib OID error!"},

			  {"RES_UND0_FAILED", "NE operation failed!"},

              {"RES_NO_SUCH_INSTANCE", "NE return some null data!"},

			  {"RES_OTHER_SNMP_ERROR", "NE snmp operation failed!"},

              {"RES_TIME_OUT", "NE no response!"},

              {"RES_SNMP_ERROR_1", "SNMP data package is too large!"},

			  {"RES_SNMP_ERROR_2", "There is no such variable name in this mib!"},

              {"RES_SNMP_ERROR_3", "The value given has wrong type or length!"},

			  {"RES_SNMP_ERROR_4", "The variable is read only!"},

			  {"RES_SNMP_ERROR_5", "A general failure occured!"},

              {"RES_SNMP_ERROR_6", "A no access error occured!"},

			  {"RES_SNMP_ERROR_7", "A wrong type error occured!"},

              {"RES_SNMP_ERROR_8", "A wrong length error occured!"},

              {"RES_SNMP_ERROR_9", "A wrong encoding error occured!"},

			  {"RES_SNMP_ERROR_10", "A wrong value error occured!"},

              {"RES_SNMP_ERROR_11", "A no creation error occured!"},

			  {"RES_SNMP_ERROR_12", "An inconsistent value error occured!"},

              {"RES_SNMP_ERROR_13", "A resource unavailable error occured!"},

			  {"RES_SNMP_ERROR_14", "A commit failed error occured!"},

              {"RES_SNMP_ERROR_16", "A authorization failed error occured!"},

			  {"RES_SNMP_ERROR_17", "A not writable error occured!"},

              {"RES_SNMP_ERROR_18", "An inconsistent name error occured!"},

			  {"RES_SNMP_ERROR_19", "Error: SNMP not initialized!"},

              {"RES_SNMP_ERROR_20", "Error: Invalid Version!"},

			  {"RES_SNMP_ERROR_21", "Error: OID Not Specified!"}
			 };

			 /**
			  * Returns the shared static array. ListResourceBundle reads it once, on first lookup,
			  * to fill its key map, so later changes to the rows are not seen.
			  */
			 public Object[][] getContents() {
			 return contents;
			 }
}
