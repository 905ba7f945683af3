/*
 * Chinese-locale bundle giving translations for the same six keys as the base bundle; getContents
 * returns the shared static array.
 */
package com.talletia.ums.an.commonsh.cpnconvertor.i18n;

import java.util.ListResourceBundle;

public class RES_CPNConvertor_zh extends ListResourceBundle{
	private static final Object[][] contents =
    { 
    		{"RES_Rack", "机架"},
    		{"RES_Shelf", "机框"},
    		{"RES_Slot", "槽位"},
    		 {"RES_Port", "端口"},
    		 {"RES_Shelf_GuiNo_1",  "机框1"},
             {"RES_Shelf_GuiNo_2",  "机框2"} 
    };

    @Override
	public Object[][] getContents()
    {
        return contents;
    }

}
