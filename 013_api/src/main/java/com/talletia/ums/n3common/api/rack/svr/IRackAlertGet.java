/*
 * Declares one lookup returning a table of alert strings for a type and object key.
 */
package com.talletia.ums.n3common.api.rack.svr;

public interface IRackAlertGet {
    public String[][] getAlertInfoFromAgent(int nAlertType, String objkey);
}
