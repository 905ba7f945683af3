/*
 * Groups a list of AlarmSeverityAssignment entries under an asapRef string and a fixed flag, and
 * compares such groups by value. equals and hashCode use the same three fields, with Objects.hash
 * handling nulls in hashCode and isObjAttrEquals handling them in equals.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rtm;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class AlarmSeverityAssignmentProfile implements Serializable {
    public AlarmSeverityAssignmentProfile() {
        super();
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

        if ((obj == null) || !(obj instanceof AlarmSeverityAssignmentProfile)) {
            return false;
        }

        AlarmSeverityAssignmentProfile reqForAn = (AlarmSeverityAssignmentProfile) obj;

        // The list comparison uses List.equals, so both lists must hold equal assignments in the
        // same order; a null list equals only a null list.
        return (isObjAttrEquals(asapRef, reqForAn.asapRef) && (isFixed == reqForAn.isFixed) &&
        isObjAttrEquals(asaTypeList, reqForAn.asaTypeList));
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Boxes isFixed and hashes the list through its own hashCode, which visits each element;
        // changing the list after putting the profile in a hash set changes this value.
        return Objects.hash(asapRef, isFixed, asaTypeList);
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
       
        sb.append("asapRef = ").append(asapRef).append(", ");
        sb.append("isFixed = ").append(isFixed).append(", ");
        sb.append("asaTypeList = ").append(asaTypeList);
        
        return sb.toString();
    }
    
    /**
     * Null matches only null; otherwise obj1.equals(obj2) decides.
     */
    protected boolean isObjAttrEquals(Object obj1, Object obj2) {
        if (obj1 != null) {
            return obj1.equals(obj2);
        } else {
            return (obj2 == null);
        }
    }
    public String getAsapRef() {
        return asapRef;
    }
    public void setAsapRef(String asapRef) {
        this.asapRef = asapRef;
    }
    public boolean isFixed() {
        return isFixed;
    }
    public void setFixed(boolean isFixed) {
        this.isFixed = isFixed;
    }
    /**
     * Returns the stored list itself, not a copy, so edits through it change this profile's
     * equality and hash.
     */
    public List<AlarmSeverityAssignment> getAsaTypeList() {
        return asaTypeList;
    }
    public void setAsaTypeList(List<AlarmSeverityAssignment> asaTypeList) {
        this.asaTypeList = asaTypeList;
    }

    private String asapRef;

    private boolean isFixed=false;

    private List<AlarmSeverityAssignment> asaTypeList;
}
