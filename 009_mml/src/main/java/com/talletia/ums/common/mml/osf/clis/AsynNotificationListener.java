/*
 * Ends an asynchronous command's timeout control when a bus message marked as the command's final
 * output arrives; intermediate outputs are ignored.
 */
package com.talletia.ums.common.mml.osf.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;

public class AsynNotificationListener implements NotificationListener {

  private AsynTimeoutControl aTimeoutControl = null;

  public AsynNotificationListener(AsynTimeoutControl control) {
    aTimeoutControl = control;
  }

  public void onMessage(EMessage message) {
    Outputmml outputmml = (Outputmml) message.getAllMessageObject().get(0);
    if (outputmml.getIsAsyncEnd()) {
      aTimeoutControl.release();
    }
  }
}
