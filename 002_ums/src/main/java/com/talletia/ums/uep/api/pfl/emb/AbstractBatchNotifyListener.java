/*
 * Batch listener base: subclasses implement only the array form of onMessage, while the
 * single-message form does nothing, so single deliveries are ignored.
 */
package com.talletia.ums.uep.api.pfl.emb;

public abstract class AbstractBatchNotifyListener implements BatchNotificationListener{

    public abstract void onMessage( EMessage[] emsgs);

    /* (non-Javadoc)
     * @see com.talletia.ums.uep.api.pfl.emb.NotificationListener#onMessage(com.talletia.ums.uep.api.pfl.emb.EMessage)
     */
    public void onMessage(EMessage emsg) {
    }

}
