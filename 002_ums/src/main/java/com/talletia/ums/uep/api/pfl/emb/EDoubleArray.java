package com.talletia.ums.uep.api.pfl.emb;

/**
 * Message value that holds a double array by reference and compares it element by element with
 * primitive comparison.
 */
public final class EDoubleArray
  implements EMessageObject
{
  private static final long serialVersionUID = 2347169165391451563L;
  private final double[] value;

  public EDoubleArray( double[] values )
  {
    this.value = values;
  }

  public double[] getDoubleArray()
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

    EDoubleArray anotherObject = (EDoubleArray)object;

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
      // Because this uses primitive !=, NaN never matches itself, while 0.0 and -0.0 count as
      // equal.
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
      // The running sum is cut to an int after each step: {0.6, 0.6} gives (int)0.6 = 0 twice, so
      // it hashes to 0.
      i = (int)(i + this.value[j]);
    }

    return i;
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
