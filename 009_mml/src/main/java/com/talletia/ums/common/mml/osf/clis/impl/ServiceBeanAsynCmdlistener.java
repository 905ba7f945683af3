/*
 * Collects Outputmml results from asynchronous notifications until a finish marker or a failure
 * arrives. onMessage and getOutputmmls are synchronized over the shared list, while the volatile
 * isEnd lets a caller poll without the lock and then take an array copy of the results.
 */
package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步执行命令结果消息的监听程序
 */
public class ServiceBeanAsynCmdlistener implements NotificationListener
{

	private static DebugPrn dMsg = new DebugPrn(ServiceBeanAsynCmdlistener.class.getName());

	ArrayList list = new ArrayList();

	volatile boolean isEnd = false;

	int i = 0;

	public synchronized void onMessage(EMessage message)
	{
		if (message == null)
		{
			dMsg.warn("ServiceBeanAsynCmdlistener Received message is null.");
			return;
		}
		List list = message.getAllMessageObject();
		if (list.size() > 0)
		{
			Object ob = list.get(0);
			if (ob instanceof Outputmml)
			{
				Outputmml output = (Outputmml) ob;
				i++;
				dMsg.info("ServiceBeanAsynCmdlistener receive mml " + output.getAckmml() + " no." + i);
				String ackmml = output.getAckmml();
				// The ack finish marker itself is never stored, while a result containing
				// Unsuccessful: is stored and also ends collection.
				if (ackmml.indexOf("ack finish") == -1)
				{
					this.list.add(output);
					if (ackmml.indexOf("Unsuccessful:") != -1)
					{
						isEnd = true;
					}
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
