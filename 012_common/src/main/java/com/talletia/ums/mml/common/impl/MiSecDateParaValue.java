package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;

/**
 * The type Millisecond date para value.
 */
public class MiSecDateParaValue extends DateFormatParaValue {

    private static final long serialVersionUID = 8306729471535542127L;

    /** The constant FORMAT. */
    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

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
    public MiSecDateParaValue(IParaDef paraDef, String v) throws CLISException {

        this.paraDef = paraDef;
        this.originValue = v;
        // The text must have the form of FORMAT.
        checkValid(v, "[0-9]{4}\\-[0-9]{1,2}\\-[0-9]{1,2} [0-9]{1,2}\\:[0-9]{1,2}\\:[0-9]{1,2}\\.[0-9]{1,3}");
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
