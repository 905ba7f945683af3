/*
 * Wraps a String array as a message object, compared element by element.
 */
package com.talletia.ums.uep.api.pfl.emb;

public final class EStringArray implements EMessageObject {

    private static final long serialVersionUID = -2274501432739474181L;

    private final String[] value;

    public EStringArray(String[] b) {
        value = b;
    }



    public String[] getStringArray() {
        return value;

    }

    
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        EStringArray b = (EStringArray) obj;

        // Null counts as length -1, so a null array equals only another null array and never an
        // empty one.
        int i = value == null ? -1 : value.length;
        int l = b.value == null ? -1 : b.value.length;

        if (i != l) {
            return false;
        }
        for (int index = 0; index < i; index++) {
            // Elements are compared with equals, so every element of this array must be non-null.
            if (!value[index].equals(b.value[index])) {
                return false;
            }
        }

        return true;
    }

    
    public int hashCode() {
        if (value == null) {
            return 112843;
        }

        int l = 0;
        for (int i = 0; i < value.length; i++) {
            // Adds the element hash codes; the int sum wraps on overflow, and equal arrays still
            // give equal sums.
            l += value[i].hashCode();
        }

        return l;

    }

    
    public String toString() {
        return String.valueOf(value);
    }

}
