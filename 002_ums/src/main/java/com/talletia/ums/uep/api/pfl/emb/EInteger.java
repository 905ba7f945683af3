/*
 * Wraps one int as an EMessageObject whose value never changes after construction; equals and
 * hashCode depend only on that int, and toString prints it in decimal.
 */
package com.talletia.ums.uep.api.pfl.emb;

/**
 * Immutable int message value; equality requires the exact same class.
 */
public final class EInteger
  implements EMessageObject
{
  private static final long serialVersionUID = 1680490732736907042L;
  private final int value;

  public EInteger( int v )
  {
    this.value = v;
  }

  public int getInt()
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

    EInteger anotherObject = (EInteger)object;

    return this.value == anotherObject.value;
  }

  public int hashCode()
  {
    // The int itself is the hash, e.g. 7 hashes to 7.
    return this.value;
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
