/*
 * Names a PPU, a PMU and a function, plus an instance-string form.
 */
package com.talletia.ums.api.usf.bsf.system;

public interface Depend {
    public String getPpuName();

    public String getPmuName();

    public String getPmuFunctionName();

    public String toInstanceString();
}
