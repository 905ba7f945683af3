/*
 * Shares two string constants: a topic name and the an-commonsh name.
 */
package com.talletia.ums.an.commonsh.util;

public class CommonSHConst {
   public static final String ROUTINETEST112_SVR_TOPIC = "ROUTINETEST112_SVR_TOPIC";
   public static final String COMMONSH_PMU = "an-commonsh";
}
