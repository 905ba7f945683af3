package com.talletia.ums.uep.csf.finterface.umd;

import com.talletia.ums.uep.pfl.finterface.osf.FServerManagerBean;

/**
 * PM gauge source: the number of client sessions now logged in. The gauge reads it through
 * getGaugeData, the method name FIInitManager registers.
 */
public class ConcurrentSessions
{
	public Integer getGaugeData()
	{
		return Integer.valueOf(new FServerManagerBean().getAllSession().size());
	}
}
