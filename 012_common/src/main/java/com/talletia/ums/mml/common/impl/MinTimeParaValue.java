package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;

/**
 * The type Min time para value.
 */
public class MinTimeParaValue extends DateFormatParaValue {

    private static final long serialVersionUID = -7771613599993032285L;

    /** The constant FORMAT. */
    public static final String FORMAT = "HH:mm";

    /**
     * Constructor
     * 
     * @param v
     *            the v
     * @throws CLISException
     *             the clis exception
     */
    public MinTimeParaValue(String v) throws CLISException {

        this.originValue = v;
        // Each field may have one or two digits, so "9:5" passes this pattern.
        checkValid(v, "[0-9]{1,2}\\:[0-9]{1,2}");
        this.value = v;
        this.dateFormat = FORMAT;

        // init runs last, after value and dateFormat are assigned.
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
    public MinTimeParaValue(IParaDef paraDef, String v) throws CLISException {

        this.paraDef = paraDef;
        this.originValue = v;
        checkValid(v, "[0-9]{1,2}\\:[0-9]{1,2}");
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

    /**
     * The displayed form is whatever toString yields.
     */
    public String getShowValue() {
        return toString();
    }

}
