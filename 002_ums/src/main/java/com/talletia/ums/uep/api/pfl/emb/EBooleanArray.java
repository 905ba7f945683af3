package com.talletia.ums.uep.api.pfl.emb;

/**
 * Package-private message value that holds a boolean array by reference and compares it element by
 * element.
 */
final class EBooleanArray
  implements EMessageObject
{
  private static final long serialVersionUID = 6489393732350052333L;
  private boolean[] value;

  public EBooleanArray( boolean[] values )
  {
    this.value = values;
  }

  public boolean[] getBooleanArray()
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

    EBooleanArray anotherObject = (EBooleanArray)object;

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
    	return 112840;
    }

    // The hash ignores element order: [true,false] and [false,true] both give
    // 112841+112843+112842.
    int i = 112841;
    for (int j = 0; j < this.value.length; j++) {
      i += (this.value[j] ? 112843 : 112842);
    }
    return i;
  }

  public String toString()
  {
    // String.valueOf(Object) is chosen here, so this prints the array's identity text rather than
    // its elements.
    return String.valueOf(this.value);
  }
}
