/*
 * Long-valued parameter whose constructors parse the text through init methods inherited from
 * LongParaValue, with or without a parameter definition.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;

public class AbstractClockParaValue extends LongParaValue
{

    private static final long serialVersionUID = -3025983529894555711L;

    public AbstractClockParaValue(String v) throws CLISException
    {
        super();
        init(v);
    }

    public AbstractClockParaValue(IParaDef paraDef, String v) throws CLISException
    {
        super();
        init(paraDef,v);
    }

}
