/*
 * Comparable wrapper around a string item that orders itself by comparing its text with the other
 * object's toString.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

public class EnuItem implements Comparable {
    private String me = null;

    public EnuItem(final String item) {
        this.me = item;
    }

    /**
     * A null item always compares as less, whatever the other object is.
     */
    @Override
    public int compareTo(final Object o) {
        if (this.me != null) {
            String oStr = o.toString();
            return this.me.compareTo(oStr);
        } else {
            return -1;
        }
    }

    @Override
    public String toString() {
        return me;
    }
}
