/*
 * Message object with no fields, so it adds no data to a message beyond its own class.
 */
package com.talletia.ums.api.common.fm.pmu.entity.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class AlarmModelRefreshMsg implements EMessageObject  {
	
	/**
	 * serial version
	 */
	private static final long serialVersionUID = -5706746308131839865L;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talletia.ums.uep.api.pfl.emb.EMessageObject#toString()
	 */
	@Override
	public String toString() {
		// With no state to show, toString always returns an empty string.
		String sBuffer = "";
		return sBuffer;
	}
	
}
