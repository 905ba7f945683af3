/*
 * Message value that holds a long array by reference and compares it element by element.
 */
package com.talletia.ums.uep.api.pfl.emb;

public final class ELongArray
  implements EMessageObject
{
  private static final long serialVersionUID = -2501468414620365358L;
  private final long[] value;

  public ELongArray( long[] values )
  {
    this.value = values;
  }

  public long[] getLongArray()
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

    ELongArray anotherObject = (ELongArray)object;

    // A null array is treated as length -1, so null equals only null.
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
      if (this.value[k] != anotherObject.value[k]) {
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
      // The cast keeps only the low 32 bits of each partial sum, so adding 4294967297L (2^32+1) to
      // 0 gives 1.
      i = (int)(i + this.value[j]);
    }

    return i;
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
