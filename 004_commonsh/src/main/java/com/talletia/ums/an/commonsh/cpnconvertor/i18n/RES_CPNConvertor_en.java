/*
 * English-locale bundle holding the same keys and text as the base bundle, so English lookups
 * resolve the same strings.
 */
package com.talletia.ums.an.commonsh.cpnconvertor.i18n;

import java.util.ListResourceBundle;

public class RES_CPNConvertor_en extends ListResourceBundle{
	private static final Object[][] contents =
    { 
    		{"RES_Rack", "Rack"},
    		{"RES_Shelf", "Shelf"},
    		{"RES_Slot", "Slot"},
    		 {"RES_Port", "Port"},
    		 {"RES_Shelf_GuiNo_1",  "Shelf1"},
             {"RES_Shelf_GuiNo_2",  "Shelf2"}
    };

    @Override
	public Object[][] getContents()
    {
        return contents;
    }

}
