package com.talletia.ums.uep.api.pfl.emb;

/**
 * Message value that holds a byte array by reference and compares its contents element by element.
 */
public final class EByteArray
  implements EMessageObject
{
  private static final long serialVersionUID = 3935102583487131345L;
  private final byte[] value;

  public EByteArray( byte[] values )
  {
    this.value = values;
  }

  public byte[] getByteArray()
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

    EByteArray anotherObject = (EByteArray)object;

    // A null array is treated as length -1, so null equals null but never an empty array.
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

    for (int k = 0; k < i; k++)
    {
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

    // The hash adds the signed byte values, so {1,-1} hashes to 0, the same as an empty array.
    int i = 0;
    for (int j = 0; j < this.value.length; j++) {
      i += this.value[j];
    }

    return i;
  }

  public String toString()
  {
    // This resolves to String.valueOf(Object), giving the array's identity text, not its bytes.
    return String.valueOf(this.value);
  }
}
