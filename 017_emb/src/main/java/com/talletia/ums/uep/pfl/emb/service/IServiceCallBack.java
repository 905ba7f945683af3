/*
 * Callback contract for handing received traffic to a service: mailbox notification batches from a
 * remote URL, commands, which may throw, responses, exceptions, and republishing local
 * notifications.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;

public interface IServiceCallBack {

	public void addNotification(String boxName, EMBUrl remoteUrl, InnerEMessage[] notifications);

    public void addCommand(InnerEMessage message) throws EMBException;

    public void addResponse(InnerEMessage message);

    public void addException(EMBException ex);
    
    public void publishLocalNofityToOthers(String boxName,String marker, InnerEMessage notification);
}
