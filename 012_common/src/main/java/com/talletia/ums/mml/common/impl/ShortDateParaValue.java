package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;

/**
 * The type Short date para value.
 */
public class ShortDateParaValue extends DateFormatParaValue {

    private static final long serialVersionUID = -1297843305129938173L;

    /** The constant FORMAT. */
    public static final String FORMAT = "yyyy-MM-dd";

    /**
     * Constructor
     * 
     * @param paraDef
     *            the para def
     * @param v
     *            the v
     * @throws CLISException
     *             the clis exception
     */
    public ShortDateParaValue(IParaDef paraDef, String v) throws CLISException {

        this.paraDef = paraDef;
        this.originValue = v;
        // The text must have the form of FORMAT.
        checkValid(v, "[0-9]{4}\\-[0-9]{1,2}\\-[0-9]{1,2}");
        this.value = v;
        this.dateFormat = FORMAT;

        init();
    }

    /**
     * Gets bytes.
     * 
     * @param isIntel
     *            the is intel
     * @return the bytes
     */
    public byte[] getBytes(boolean isIntel) {
        // This type has no byte encoding, and callers get null.
        return null;
    }

    public String getShowValue() {
        return toString();
    }

}
