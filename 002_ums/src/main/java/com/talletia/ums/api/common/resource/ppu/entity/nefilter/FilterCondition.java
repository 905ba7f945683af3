package com.talletia.ums.api.common.resource.ppu.entity.nefilter;

import java.io.Serializable;

/**
 * One condition of the advanced NE filter: its ID and display name. FilterTextCondition and
 * FilterEnumCondition add the value the user enters or picks.
 */
public abstract class FilterCondition implements Serializable {

    /**
     * Fixed so serialized conditions of either subclass stay compatible while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = -3379418245405357282L;

    /**
     * Both fields stay null until set.
     */
    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
