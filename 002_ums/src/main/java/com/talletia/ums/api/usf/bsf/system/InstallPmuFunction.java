/*
 * Message object naming an EMS, a process, a PPU, a PMU and a function to install.
 */
package com.talletia.ums.api.usf.bsf.system;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public interface InstallPmuFunction extends EMessageObject {
    String getEmsId();

    String getProcessName();

    String getPpuName();

    String getPmuName();

    String getPmuFunctionName();

}
