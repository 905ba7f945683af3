/*
 * Pairs a name with a long number.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

class NameNumber {
    String name;

    long number;

    public NameNumber() {
    }

    public NameNumber(String name, long number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public long getNumber() {
        return number;
    }

    public void setName(String string) {
        name = string;
    }

    /**
     * Takes an int, widened to long, so values beyond int range can only be given through the
     * constructor.
     */
    public void setNumber(int i) {
        number = i;
    }

}
