/*
 * Base bundle of English texts for the keys SNMPUtilException looks up. ResourceBundle falls back
 * to it when no language-specific variant matches the default locale, and it is the parent of both
 * variants.
 */
package com.talletia.ums.an.uni.framework.unisnmp.i18n;

import java.util.ListResourceBundle;

public class RES_SNMPUTIL extends ListResourceBundle
{
     /**
      * Keys must match the strings requested in SNMPUtilException exactly. There is no
      * RES_SNMP_ERROR_15 because status 15 reads RES_OTHER_SNMP_ERROR. A key missing here and in
      * the chosen locale bundle makes getString throw MissingResourceException.
      */
     private static final Object[][] contents = {

              {"RES_ERR_SNMP", "SNMP operation error!"},

              {"RES_APP_ERR", "Application error!"},

             //获取OID异常
             {"RES_GET_OID_ERR","Get Mib OID error!"},

              {"RES_UND0_FAILED", "NE operation failed!"},

			  {"RES_NO_SUCH_INSTANCE", "NE return some null data!"},

			  {"RES_OTHER_SNMP_ERROR", "NE snmp operation failed!"},

			  {"RES_TIME_OUT", "NE no response！"},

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
			  * ListResourceBundle calls this to build its lookup table. Each row is a {key, text}
			  * pair, and neither element may be null or loading throws NullPointerException.
			  */
			 public Object[][] getContents() {
			 return contents;
			 }


}
