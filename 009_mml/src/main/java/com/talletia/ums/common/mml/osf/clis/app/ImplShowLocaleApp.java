/*
 * Answers a command by writing the JVM's default locale, such as "en_US", into field 1 of the
 * response.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

import java.util.Locale;

public class ImplShowLocaleApp implements IApp
{

	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException
	{
		response.appendString(1, Locale.getDefault().toString());
	}

}
