/*
 * Holds one alarm severity rule: a ProbableCause, two cause strings and three int severities, all
 * compared by value. clone copies the fields and gives the copy its own ProbableCause, so later
 * edits to the nested cause of either object stay separate. equals checks every field through
 * isAttrsEquals and the null-tolerant isObjAttrEquals. hashCode mixes only the two strings and
 * three ints, so two equal objects still get the same hash.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rtm;

import java.io.Serializable;

public class AlarmSeverityAssignment implements Serializable, Cloneable {
    public AlarmSeverityAssignment() {
        super();
    }
    
    @Override
    public Object clone() {
        // Stays null if super.clone throws; the catch below only prints the trace, so the caller
        // then gets null.
        AlarmSeverityAssignment asa = null;

        try {
            asa = (AlarmSeverityAssignment) super.clone();
            // Object.clone copies references, so without this step the copy and the original would
            // share one mutable ProbableCause; a null cause is left null in the copy.
            if (this.probableCause != null) {
                asa.probableCause = (ProbableCause) this.probableCause.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return asa;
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

        // instanceof is already false for null, so a null argument returns false either way;
        // instances of subclasses pass this test.
        if ((obj == null) || !(obj instanceof AlarmSeverityAssignment)) {
            return false;
        }

        AlarmSeverityAssignment asaType = (AlarmSeverityAssignment) obj;

        return isAttrsEquals(asaType);
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // probableCause is left out, which keeps equal objects on equal hashes because equals also
        // demands equal strings and severities. Example: both strings null and severities 3, 0, 0
        // give 0, 0, 3, 93 and finally 2883.
        int result = (probableCauseQualifier == null) ? 0 : probableCauseQualifier.hashCode();
        result = 31 * result + ((nativeProbableCause == null) ? 0 : nativeProbableCause.hashCode());
        result = 31 * result + serviceAffectingSeverity;
        result = 31 * result + nonServiceAffectingSeverity;
        result = 31 * result + serviceIndependentSeverity;
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists five fields, each followed by a comma and a space, including the last one.
        StringBuffer sb = new StringBuffer();
       
        sb.append("probableCause = ").append(probableCause).append(", ");
        sb.append("probableCauseQualifier = ").append(probableCauseQualifier).append(", ");
        sb.append("nativeProbableCause = ").append(nativeProbableCause).append(", ");
        sb.append("serviceAffectingSeverity = ").append(serviceAffectingSeverity).append(", ");
        sb.append("nonServiceAffectingSeverity = ").append(nonServiceAffectingSeverity).append(", ");
        
        return sb.toString();
    }
    /**
     * Stops at the first differing field, in the order cause, qualifier, native cause, then the
     * three severities; the int arguments are boxed to Integer, which compares by value.
     */
    private boolean isAttrsEquals(AlarmSeverityAssignment asaType) {
        return (isObjAttrEquals(probableCause, asaType.probableCause) && isObjAttrEquals(probableCauseQualifier,
                asaType.probableCauseQualifier) && isObjAttrEquals(nativeProbableCause, asaType.nativeProbableCause) &&
          isObjAttrEquals(serviceAffectingSeverity, asaType.serviceAffectingSeverity) && isObjAttrEquals(nonServiceAffectingSeverity,
                asaType.nonServiceAffectingSeverity) && isObjAttrEquals(serviceIndependentSeverity,
                asaType.serviceIndependentSeverity));
    }

    /**
     * Two nulls match, a null and a non-null do not, and otherwise the first value's equals
     * decides.
     */
    protected boolean isObjAttrEquals(Object obj1, Object obj2) {
        if (obj1 != null) {
            return obj1.equals(obj2);
        } else {
            return (obj2 == null);
        }
    }
    public ProbableCause getProbableCause() {
        return probableCause;
    }
    public void setProbableCause(ProbableCause probableCause) {
        this.probableCause = probableCause;
    }
    public String getProbableCauseQualifier() {
        return probableCauseQualifier;
    }
    public void setProbableCauseQualifier(String probableCauseQualifier) {
        this.probableCauseQualifier = probableCauseQualifier;
    }
    public String getNativeProbableCause() {
        return nativeProbableCause;
    }
    public void setNativeProbableCause(String nativeProbableCause) {
        this.nativeProbableCause = nativeProbableCause;
    }
    public int getServiceAffectingSeverity() {
        return serviceAffectingSeverity;
    }
    public void setServiceAffectingSeverity(int serviceAffectingSeverity) {
        this.serviceAffectingSeverity = serviceAffectingSeverity;
    }
    public int getNonServiceAffectingSeverity() {
        return nonServiceAffectingSeverity;
    }
    public void setNonServiceAffectingSeverity(int nonServiceAffectingSeverity) {
        this.nonServiceAffectingSeverity = nonServiceAffectingSeverity;
    }
    public int getServiceIndependentSeverity() {
        return serviceIndependentSeverity;
    }
    public void setServiceIndependentSeverity(int serviceIndependentSeverity) {
        this.serviceIndependentSeverity = serviceIndependentSeverity;
    }

    /**
     * Deep-copied by clone and part of equals, but not of hashCode.
     */
    private ProbableCause probableCause;

    private String probableCauseQualifier;

    private String nativeProbableCause;

    /**
     * The three severities default to 0 and are compared and hashed as plain ints; the setters
     * enforce no range.
     */
    private int serviceAffectingSeverity = 0;

    private int nonServiceAffectingSeverity = 0;

    private int serviceIndependentSeverity = 0;
}
