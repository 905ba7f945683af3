/*
 * Wraps one short as an EMessageObject fixed at construction, comparing and hashing by that short
 * alone.
 */
package com.talletia.ums.uep.api.pfl.emb;

/**
 * Immutable short message value; equality requires the exact same class.
 */
public final class EShort
  implements EMessageObject
{
  private static final long serialVersionUID = 5166499419593367711L;
  private final short value;

  public EShort( short v )
  {
    this.value = v;
  }

  public short getShort()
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

    EShort anotherObject = (EShort)object;

    return this.value == anotherObject.value;
  }

  public int hashCode()
  {
    // The short widens to int with its sign kept, so -1 hashes to -1 and distinct shorts never
    // share a hash.
    return this.value;
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
