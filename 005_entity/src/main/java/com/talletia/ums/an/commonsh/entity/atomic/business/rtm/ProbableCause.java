/*
 * Wraps an int probable cause code with an optional qualifier and a further string, and defines
 * int severity constants. clone returns a field-by-field copy, which AlarmSeverityAssignment.clone
 * uses to detach nested causes. equals and hashCode both use only the int code and the qualifier,
 * so probableCauseMtosi never affects comparison.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rtm;

import java.io.Serializable;

public class ProbableCause implements Serializable, Cloneable {
    public ProbableCause(int probableCause) {
        super();
        this.probableCause = probableCause;
    }
    public ProbableCause() {
        super();
    }
    @Override
    public Object clone() {
        // Left null if super.clone throws; the catch prints the trace and the method returns null.
        // A shallow copy is enough here because the fields are an int and Strings, which are
        // immutable.
        ProbableCause obj = null;

        try {
            obj = (ProbableCause) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }
    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || !(obj instanceof ProbableCause)) {
            return false;
        }

        ProbableCause pcTypeForAn = (ProbableCause) obj;

        // The int is boxed to Integer and compared by value; the qualifier matches only if both
        // are null or equal.
        return (isObjAttrEquals(probableCause, pcTypeForAn.probableCause) &&
        isObjAttrEquals(qualifier, pcTypeForAn.qualifier));
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Example: code 5 with a null qualifier gives (155 + 0) << 1 = 310. The shift doubles the
        // value and drops the top bit, so the lowest bit of the hash is always 0.
        return (31 * probableCause + (qualifier == null ? 0 : qualifier.hashCode())) << 1;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("probableCause = ").append(probableCause).append(", ");
        sb.append("qualifier = ").append(qualifier);
        
        return sb.toString();
    }
    
    protected boolean isObjAttrEquals(Object obj1, Object obj2) {
        if (obj1 != null) {
            return obj1.equals(obj2);
        } else {
            return (obj2 == null);
        }
    }
    public int getProbableCause() {
        return probableCause;
    }
    public void setProbableCause(int probableCause) {
        this.probableCause = probableCause;
    }
    public String getQualifier() {
        return qualifier;
    }
    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }
    public String getProbableCauseMtosi() {
        return probableCauseMtosi;
    }
    public void setProbableCauseMtosi(String probableCauseMtosi) {
        this.probableCauseMtosi = probableCauseMtosi;
    }

    /**
     * Severity codes named after RFC 3877; NONE below is 0xFF, that is 255.
     */
    public static int RFC3877_SEVERITY_INDETERMINATE = 2;

    public static int RFC3877_SEVERITY_CRITICAL = 3;

    public static int RFC3877_SEVERITY_MAJOR = 4;

    public static int RFC3877_SEVERITY_MINOR = 5;

    public static int RFC3877_SEVERITY_WARNING = 6;

    public static int RFC3877_SEVERITY_NONE = 0xFF;

    private int probableCause;

    private String qualifier;

    private String probableCauseMtosi;
}
