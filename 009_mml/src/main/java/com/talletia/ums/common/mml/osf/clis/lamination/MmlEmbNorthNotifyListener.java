/*
 * Gathers Outputmml results from notifications until a message containing ack finish arrives.
 * onMessage keeps every other result in the shared list and sets the volatile isEnd on the marker,
 * so a caller can poll isEnd without locking and then take an array copy from getOutputmmls. A
 * result containing Unsuccessful: is stored like any other and does not end collection.
 */
package com.talletia.ums.common.mml.osf.clis.lamination;

import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.List;

public class MmlEmbNorthNotifyListener implements NotificationListener
{
	private static DebugPrn dMsg = new DebugPrn(MmlEmbNorthNotifyListener.class.getName());

	ArrayList list = new ArrayList();

	volatile boolean isEnd = false;

	/**
	 * Counts accepted Outputmml messages, the finish marker included, for the log line only.
	 */
	int i = 0;

	public synchronized void onMessage(EMessage message)
	{
		if (message == null)
		{
			dMsg.warn("MmlEmbNorthNotifyListener Received message is null.");
			return;
		}
		List list = message.getAllMessageObject();
		// Empty messages and first objects of other types are ignored and not counted.
		if (list.size() > 0)
		{
			Object ob = list.get(0);
			if (ob instanceof Outputmml)
			{
				Outputmml output = (Outputmml) ob;
				i++;
				dMsg.info("MmlEmbNorthNotifyListener receive mml " + output.getAckmml() + " no." + i);
				if (output.getAckmml().indexOf("ack finish") == -1)
				{
					this.list.add(output);
				}
				else
				{
					isEnd = true;
				}
			}
		}
	}

	public boolean isEnd()
	{
		return isEnd;
	}

	public synchronized Outputmml[] getOutputmmls()
	{
		Outputmml res[] = (Outputmml[]) list.toArray(new Outputmml[0]);
		return res;
	}

}
