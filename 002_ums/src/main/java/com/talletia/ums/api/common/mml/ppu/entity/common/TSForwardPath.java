/*
 * Serializable triple naming a forwarding target: a PPU name, a PMU name and a PMU function name.
 * All three are set once in the constructor and read through getters, and the class has no
 * setters.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

public class TSForwardPath implements Serializable {
    private String ppName;
    private String pmName;
    private String pFuncName;
    private final static long serialVersionUID = 1L;

    public TSForwardPath(String ppuName, String pmuName, String pmuFuncName) {
        ppName = ppuName;
        pmName = pmuName;
        pFuncName = pmuFuncName;

    }

    public String getPpuName() {
        return ppName;
    }

    public String getPmuName() {
        return pmName;
    }

    public String getPmuFuncName() {
        return pFuncName;
    }
}
