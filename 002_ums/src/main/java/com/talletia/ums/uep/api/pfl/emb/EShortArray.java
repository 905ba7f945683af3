/*
 * Wraps a short array as a message object whose equality and hash depend on the element values.
 */
package com.talletia.ums.uep.api.pfl.emb;

public final class EShortArray implements EMessageObject {

    private static final long serialVersionUID = -5945982414761795447L;

    private final short[] value;

    /**
     * Stores the given array itself, not a copy, so later changes by the caller show through; null
     * is accepted.
     */
    public EShortArray(short[] b) {
        value = b;
    }



    public short[] getShrotArray() {
        return value;

    }

    
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        EShortArray b = (EShortArray) obj;

        // Null is mapped to length -1, so null equals only null: two null arrays give -1 == -1,
        // the loop runs zero times and true is returned.
        int i = value == null ? -1 : value.length;
        int l = b.value == null ? -1 : b.value.length;

        if (i != l) {
            return false;
        }
        for (int index = 0; index < i; index++) {
            if (value[index] != b.value[index]) {
                return false;
            }
        }

        return true;
    }

    
    /**
     * Plain sum of the elements, e.g. {1, 2, 3} gives 6; equal arrays always give equal sums.
     */
    public int hashCode() {
        if (value == null) {
            return 112843;
        }

        int l = 0;
        for (int i = 0; i < value.length; i++) {
            l += value[i];
        }

        return l;

    }

    
    public String toString() {
        return String.valueOf(value);
    }

}
