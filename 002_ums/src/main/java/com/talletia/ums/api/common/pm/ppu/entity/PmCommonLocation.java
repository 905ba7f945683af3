/*
 * Pairs one network-element DN with an array of MO DNs and gives the pair value equality and a
 * copying clone. Two static helpers provide null-tolerant equality and order-insensitive array
 * comparison; PmExtendLocation and PmFilterLevelType call isObjectEqual in their equals methods.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 实现的功能等同于 Location 用于具体查询任务中的定制，其中包括网元，Mo范围等
 */
public class PmCommonLocation implements Serializable, Cloneable {

    /**
     * uid
     */
    private static final long serialVersionUID = 2530337914921635291L;

    /**
     * PmCommonLocation construtor.
     * 
     * @param neDn
     *            网元
     * @param moDns
     *            Mo
     */
    public PmCommonLocation(String neDn, String[] moDns) {
        // The constructor keeps the array reference it is given, so later changes to that array
        // show up in this location.
        super();
        this.neDn = neDn;
        this.moDns = moDns;
    }

    /**
     * getNeDn.
     * 
     * @return neDn
     */
    public String getNeDn() {
        return neDn;
    }

    /**
     * setNeDn.
     * 
     * @param neDn
     *            neDn
     */
    public void setNeDn(String neDn) {
        this.neDn = neDn;
    }

    /**
     * getMoDns.
     * 
     * @return moDns
     */
    public String[] getMoDns() {
        // Returns the internal array itself, not a copy.
        return moDns;
    }

    /**
     * setMoDns.
     * 
     * @param moDns
     *            moDns
     */
    public void setMoDns(String[] moDns) {
        this.moDns = moDns;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Arrays.hashCode works on contents and gives 0 for null, which matches the content-based
        // Arrays.equals in equals. With both fields null the result is 31 * (31 * 1 + 0) + 0 =
        // 961.
        result = prime * result + Arrays.hashCode(moDns);
        result = prime * result + ((neDn == null) ? 0 : neDn.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof also accepts subclasses of PmCommonLocation.
        if (!(obj instanceof PmCommonLocation)) {
            return false;
        }
        PmCommonLocation other = (PmCommonLocation) obj;
        // Element order matters here: {"a","b"} and {"b","a"} are unequal, unlike in
        // isObjectsChanged.
        if (!Arrays.equals(moDns, other.moDns)) {
            return false;
        }
        if (neDn == null) {
            if (other.neDn != null) {
                return false;
            }
        } else if (!neDn.equals(other.neDn)) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        if (moDns != null) {
            // Copies the array, so replacing an element in the clone leaves the original
            // untouched; the String elements themselves are shared. super.clone is not called.
            return new PmCommonLocation(neDn, moDns.clone());
        } else {
            return new PmCommonLocation(neDn, null);
        }
    }

    /**
     * isObjectEqual.
     * 
     * @param compareObject
     *            compareObject
     * @param sourceObject
     *            sourceObject
     * @return isEqual
     */
    public static boolean isObjectEqual(Object compareObject, Object sourceObject) {
        if (compareObject == null) {
            if (sourceObject == null) {
                return true;
            } else {
                return false;
            }
        } else {
            // When compareObject is not null, the result is whatever its equals returns, including
            // for a null sourceObject.
            return compareObject.equals(sourceObject);
        }
    }

    /**
     * isObjectsChanged.
     * 
     * @param compareObjects
     *            compareObjects
     * @param sourceObjects
     *            sourceObjects
     * @return isChanged
     */
    public static boolean isObjectsChanged(Object[] compareObjects, Object[] sourceObjects) {
        // Two null arrays count as unchanged, and exactly one null array counts as changed.
        if (compareObjects == null && sourceObjects == null) {
            return false;
        } else if (compareObjects == null && sourceObjects != null || compareObjects != null
                && sourceObjects == null) {
            return true;
        }
        // A length difference reports a change before any element is examined.
        if (compareObjects.length != sourceObjects.length) {
            return true;
        }
        // Each compare element must equal some source element, in any position. A null element
        // never matches, so any null element reports a change. Counts are not compared:
        // {"a","a","b"} and {"a","b","b"} give false.
        for (int i = 0; i < compareObjects.length; i++) {
            boolean isInclude = false;
            for (int j = 0; j < sourceObjects.length; j++) {
                if (compareObjects[i] != null && compareObjects[i].equals(sourceObjects[j])) {
                    isInclude = true;
                    break;
                }
            }
            if (isInclude == false) {
                return true;
            }
        }

        // The reverse pass catches source elements that are missing from compareObjects.
        for (int i = 0; i < sourceObjects.length; i++) {
            boolean isInclude = false;
            for (int j = 0; j < compareObjects.length; j++) {
                if (sourceObjects[i] != null && sourceObjects[i].equals(compareObjects[j])) {
                    isInclude = true;
                    break;
                }
            }
            if (isInclude == false) {
                return true;
            }
        }

        return false;
    }

    private String neDn = null;

    private String[] moDns = null;
}
