package com.talletia.ums.uep.csf.finterface.umd;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.pfl.finterface.osf.FServerManagerBean;

/**
 * PM gauge source: the sessions now logged in as a percentage of the most the server admits,
 * usf.finterface.maxclient.count (1..255, 255 when unset or out of range, as SessionCenter takes
 * it). The gauge reads it through getGaugeData.
 */
public class ConcurrentSessionsRate
{
	public Double getGaugeData()
	{
		int max = 255;
		try
		{
			max = Integer.parseInt(ServiceAccess.getSystemSupportService().getUMSProperty(
					"usf.finterface.maxclient.count").trim());
		}
		catch (Exception ignore)
		{
		}
		if (max < 1 || max > 255)
		{
			max = 255;
		}
		int count = new FServerManagerBean().getAllSession().size();
		return Double.valueOf(count * 100.0 / max);
	}
}
