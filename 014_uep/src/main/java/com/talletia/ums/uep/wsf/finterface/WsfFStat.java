/*
 * Declares an empty class with no fields or methods.
 */
package com.talletia.ums.uep.wsf.finterface;

public class WsfFStat {
}
