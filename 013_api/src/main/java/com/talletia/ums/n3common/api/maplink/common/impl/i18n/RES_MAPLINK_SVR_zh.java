/*
 * Chinese-locale resource bundle for the link labels "Name" and "Moi". Its values are identical to
 * those in the base RES_MAPLINK_SVR bundle.
 */
package com.talletia.ums.n3common.api.maplink.common.impl.i18n;

import java.util.ListResourceBundle;

public class RES_MAPLINK_SVR_zh  extends ListResourceBundle{
	//define contents，two dimension array
	private static final Object[][] CONTENTS = {{"Name",  "\u94fe\u8def\u540d\u79f0:\u3000"},
												{"Moi",  "\u94fe\u8defMOI:\u3000"}
												};	
	public Object[][] getContents() {
		return CONTENTS;
		}
}
