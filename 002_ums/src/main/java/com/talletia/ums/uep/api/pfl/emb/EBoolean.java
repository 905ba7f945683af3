/*
 * Immutable message value that wraps one boolean and compares by exact class and by value.
 */
package com.talletia.ums.uep.api.pfl.emb;

public final class EBoolean
  implements EMessageObject
{
  private static final long serialVersionUID = -9121611776368197491L;
  private final boolean value;

  public EBoolean( boolean b )
  {
    this.value = b;
  }

  public boolean getBoolean()
  {
    return this.value;
  }

  public boolean equals(Object object) {
    if (object == null) {
    	return false;
    }

    // The exact class must match, not just instanceof, so a subtype can never be equal.
    if (getClass() != object.getClass()) {
    	return false;
    }

    EBoolean anotherObject = (EBoolean)object;

    return this.value == anotherObject.value;
  }

  public int hashCode()
  {
    // There is one fixed hash per state, so equal wrappers always hash alike.
    return this.value ? 112843 : 112842;
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
