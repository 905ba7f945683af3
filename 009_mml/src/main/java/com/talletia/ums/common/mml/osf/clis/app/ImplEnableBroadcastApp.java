/*
 * Turns broadcasting back on for the caller's session by clearing its disable flag, which
 * ImplInfoClientApp reads to decide whether to skip its broadcast.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;

public class ImplEnableBroadcastApp
  implements IApp
{
  public void deal(ICmdRequest request, ICmdResponse response)
    throws CLISException
  {
    ImplCmdSession session = (ImplCmdSession)request.getCmdSession();
    session.setDisableBroadcast(false);
  }
}
