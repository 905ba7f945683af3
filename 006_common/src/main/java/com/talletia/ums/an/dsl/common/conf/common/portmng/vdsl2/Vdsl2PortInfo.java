package com.talletia.ums.an.dsl.common.conf.common.portmng.vdsl2;

import java.io.Serializable;

/**
 * The settings of one VDSL2 port: the line configuration template it uses.
 */
public class Vdsl2PortInfo implements Serializable {

    /**
     * Defaults to the empty string, so toString prints no "null" unless one is assigned.
     */
    public String xdsl2LineCnfgTemplate = "";

    public Vdsl2PortInfo() {
    }

    public String toString() {
        return "  xdsl2LineCnfgTemplate = " + xdsl2LineCnfgTemplate + "\n";
    }
}
