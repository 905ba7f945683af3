/*
 * Base resource bundle for link labels under the keys "Name" and "Moi". Its values match those of
 * the _zh bundle, and it is used when no locale variant matches.
 */
package com.talletia.ums.n3common.api.maplink.common.impl.i18n;

import java.util.ListResourceBundle;

public class RES_MAPLINK_SVR extends ListResourceBundle{
	//define contents，two dimension array
	private static final Object[][] CONTENTS = {{"Name",  "\u94fe\u8def\u540d\u79f0:\u3000"},
												{"Moi",  "\u94fe\u8defMOI:\u3000"}
												};
	protected Object[][] getContents() {
		return CONTENTS;
		}
}
