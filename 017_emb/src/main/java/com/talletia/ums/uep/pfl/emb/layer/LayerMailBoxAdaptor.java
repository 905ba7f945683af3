/*
 * Extends NotificationListener with registering and unregistering against a Path, dispatching and
 * sending InnerEMessage notifications, querying a mailbox by path, and setting a transfer mailbox
 * name.
 */
package com.talletia.ums.uep.pfl.emb.layer;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;

public interface LayerMailBoxAdaptor extends NotificationListener{
  public void registry(Path path);
  public void unregistry();
  public void dispatch(InnerEMessage notification);
  public void queryMailBox(Path path) throws EMBException;
  public void sendNotify(InnerEMessage notification);
  public void setTransferMailBoxName(String mbName);
}
