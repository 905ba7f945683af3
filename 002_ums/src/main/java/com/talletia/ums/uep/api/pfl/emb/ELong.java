/*
 * Wraps one long as an EMessageObject fixed at construction, comparing and hashing by that long
 * alone.
 */
package com.talletia.ums.uep.api.pfl.emb;

/**
 * Immutable long message value; equality requires the exact same class.
 */
public final class ELong
  implements EMessageObject
{
  private static final long serialVersionUID = 6742787359027594307L;
  private final long value;

  public ELong( long v )
  {
    this.value = v;
  }

  public long getLong()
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

    ELong anotherObject = (ELong)object;

    return this.value == anotherObject.value;
  }

  public int hashCode()
  {
    // Folds the high 32 bits into the low ones, as Long.hashCode does: 1L<<32 gives 1 and -1L
    // gives 0.
    return (int)(this.value ^ this.value >>> 32);
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
