/*
 * Holds two position strings fixed by the constructor and exposes only getters; the empty-string
 * field defaults are always overwritten, possibly with null.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.entity;

public class E2EAlarmPosition {
    private String position1="";
    private String subPosition1="";

    public E2EAlarmPosition(String position1,String subposition1){
        this.position1 = position1;
        this.subPosition1 = subposition1;
    }

    public String getPosition1() {
        return position1;
    }

    public String getSubPosition1() {
        return subPosition1;
    }
}
