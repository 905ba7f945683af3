/*
 * Message value that holds an int array by reference and compares it element by element.
 */
package com.talletia.ums.uep.api.pfl.emb;

public final class EIntegerArray
  implements EMessageObject
{
  private static final long serialVersionUID = -7926097207263463000L;
  private final int[] value;

  public EIntegerArray( int[] values )
  {
    this.value = values;
  }

  public int[] getIntegerArray()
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

    EIntegerArray anotherObject = (EIntegerArray)object;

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
      // A plain sum that wraps on overflow and ignores order, so {1,2} and {2,1} hash alike.
      i += this.value[j];
    }

    return i;
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
