package com.talletia.ums.uep.api.psl.systemsupport;

import java.io.Serializable;

/**
 * One function that the super administrator can mask (lock), named by its function ID. Two infos
 * with the same ID name the same function.
 */
public class FunctionMaskInfo implements Serializable {

    private static final long serialVersionUID = -1570447385016187216L;

    private String functionID;

    public FunctionMaskInfo(String functionID) {
        this.functionID = functionID;
    }

    public String getFunctionID() {
        return functionID;
    }

    public boolean equals(Object o) {
        // Equality rests on the function ID alone; an info whose ID is null equals no info.
        return o instanceof FunctionMaskInfo && functionID != null
                && functionID.equals(((FunctionMaskInfo) o).functionID);
    }

    public int hashCode() {
        // This agrees with equals, since the same ID gives the same hash; a null ID hashes to 0.
        return functionID == null ? 0 : functionID.hashCode();
    }
}
