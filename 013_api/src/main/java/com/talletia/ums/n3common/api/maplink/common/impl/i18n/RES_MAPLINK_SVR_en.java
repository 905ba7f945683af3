/*
 * English resource bundle for the link labels "Name" and "Moi". Here getContents is public,
 * widening the protected method of ListResourceBundle.
 */
package com.talletia.ums.n3common.api.maplink.common.impl.i18n;

import java.util.ListResourceBundle;

public class RES_MAPLINK_SVR_en  extends ListResourceBundle{
	//define contents，two dimension array
	private static final Object[][] CONTENTS = {{"Name",  "Link Name\uff1a"},
												{"Moi",  "Link Moi: "}
												};
	public Object[][] getContents() {
		return CONTENTS;
		}
}
