/*
 * Identifies a managed object by OID and MOC. Equality and hashing use only the OID and ignore
 * case, so the MOC is carried along without affecting map lookups.
 */
package com.talletia.ums.n3common.api.util;

import java.io.Serializable;

public class TOId implements Serializable, Cloneable{
    private static final long serialVersionUID = -8336267708597994103L;
    private String oid;
    private String moc;
    
    public TOId(){
        this.oid="";
        this.moc="";
    }
    /**
     * Leaves moc empty; a null oid here would make hashCode and equals throw NullPointerException.
     */
    public TOId(String oid){
        this.oid=oid;
        this.moc="";
    }

    private int hash = 0;
    /**
     * The hash is cached from the OID and reset by setOid. It ignores case in the same way as equals,
     * so OIDs differing only in case hash alike.
     */
    public int hashCode() {
	   int h = this.hash;
	   if (h == 0) {
           for (int i = 0; i < oid.length(); i++) {
               h = 31 * h + Character.toLowerCase(Character.toUpperCase(oid.charAt(i)));
           }
           this.hash = h;
       }
	   return h;
    }
    /**
     * The MOC is ignored, so OID "abc" with MOC "ne" equals OID "ABC" with MOC "card".
     */
    public boolean equals(Object obj){
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TOId otherTOId = (TOId)obj;
        if ((this.oid.equalsIgnoreCase(otherTOId.oid))) {
            return true;
        } else {
            return false;
        }
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
        this.hash = 0;
    }
    public String getMoc() {
        return moc;
    }

    /**
     * The cached hash is left alone because the MOC takes no part in it.
     */
    public void setMoc(String moc) {
        this.moc = moc;
    }
    
    /**
     * Shallow copy that shares the immutable strings; if super.clone fails, the trace is printed
     * and an empty TOId is returned.
     */
    public Object clone() {
        TOId newTid=new TOId();
        try {
            newTid=(TOId)super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        return newTid;
    }

}
