package com.talletia.ums.uep.api.pfl.emb;

import java.sql.Timestamp;

/**
 * Package-private message value that holds a Timestamp array by reference and compares it element
 * by element.
 */
final class EDateArray
  implements EMessageObject
{
  private static final long serialVersionUID = 2650199705143388663L;
  private final Timestamp[] value;

  public EDateArray( Timestamp[] values )
  {
    this.value = values;
  }

  public Timestamp[] getDateArray()
  {
    return this.value;
  }

  public boolean equals(Object object) {
    if (object == null) {
    	return false;
    }

    if (getClass() != object.getClass()) {
    	return false;
    }

    EDateArray anotherObject = (EDateArray)object;

    // A null array counts as length -1, so two nulls are equal but null never equals an empty
    // array.
    int i = -1;
    if (this.value != null) {
      i = this.value.length;
    }

    int j = -1;
    if (anotherObject.value != null) {
      j = anotherObject.value.length;
    }

    if (i != j) {
    	return false;
    }

    for (int k = 0; k < i; k++) {
      // This calls equals on each element, so a null element in this array throws
      // NullPointerException.
      if (!this.value[k].equals(anotherObject.value[k])) {
    	  return false;
      }
    }
    return true;
  }

  public int hashCode()
  {
    if (this.value == null) {
    	return 112843;
    }

    int i = 0;
    for (int j = 0; j < this.value.length; j++) {
      // The hash sums the element hashes regardless of order, and a null element throws
      // NullPointerException.
      i += this.value[j].hashCode();
    }

    return i;
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
