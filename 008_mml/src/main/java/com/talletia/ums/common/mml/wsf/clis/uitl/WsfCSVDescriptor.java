package com.talletia.ums.common.mml.wsf.clis.uitl;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.csv.CSVDescriptor;

/**
 * CSV descriptor that names each response row by its NE user label.
 */
public class WsfCSVDescriptor extends CSVDescriptor
{
    public static final String NE_USERLABEL = "NE_USERLABEL";

    public WsfCSVDescriptor()
    {
        super();
    }

    /**
     * Get the value of specific field.
     * 
     * @return the value of NE User Lable.
     */
    @Override
    public String getResName(ICmdResponse res)
    {
        // Returns null if the response carries no user label attribute.
        return (String) res.getAttribute(NE_USERLABEL);
    }

}
