package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;

/**
 * The type Sec time para value.
 */
public class SecTimeParaValue extends DateFormatParaValue {

    private static final long serialVersionUID = -3754226963697050907L;

    /** The constant FORMAT. */
    public static final String FORMAT = "HH:mm:ss";

    /**
     * Constructor
     * 
     * @param v
     *            the v
     * @throws CLISException
     *             the clis exception
     */
    public SecTimeParaValue(String v) throws CLISException {

        this.originValue = v;
        // Each field may have one or two digits, e.g. "1:2:3".
        checkValid(v, "[0-9]{1,2}\\:[0-9]{1,2}\\:[0-9]{1,2}");
        this.value = v;
        this.dateFormat = FORMAT;

        // init runs after value and dateFormat are set.
        init();
    }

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
    public SecTimeParaValue(IParaDef paraDef, String v) throws CLISException {

        this.paraDef = paraDef;
        this.originValue = v;
        checkValid(v, "[0-9]{1,2}\\:[0-9]{1,2}\\:[0-9]{1,2}");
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
