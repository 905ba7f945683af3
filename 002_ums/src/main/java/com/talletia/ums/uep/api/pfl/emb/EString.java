package com.talletia.ums.uep.api.pfl.emb;

/**
 * Immutable string message value; equality requires the exact same class, and a null value equals only null.
 */
public final class EString
  implements EMessageObject
{
  private static final long serialVersionUID = 915533473134040693L;
  private final String value;

  public EString( String v )
  {
    this.value = v;
  }

  public String getString()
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

    EString anotherObject = (EString)object;

    return this.value == null ? anotherObject.value == null : this.value.equals(anotherObject.value);
  }

  public int hashCode()
  {
    // A null value hashes to 0, consistent with equals treating two nulls as equal.
    return this.value == null ? 0 : this.value.hashCode();
  }

  public String toString()
  {
    // Returns the raw value, so this is null when the value is null.
    return this.value;
  }
}
