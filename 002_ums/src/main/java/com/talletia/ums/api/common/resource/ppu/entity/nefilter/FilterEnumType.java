package com.talletia.ums.api.common.resource.ppu.entity.nefilter;

import java.io.Serializable;

/**
 * One choice of an enum filter condition: its value and display name.
 */
public class FilterEnumType implements Serializable {

    private static final long serialVersionUID = 6019863536512813127L;

    private final String value;

    private final String name;

    /**
     * Value and name are fixed at construction; either may be null.
     */
    public FilterEnumType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
