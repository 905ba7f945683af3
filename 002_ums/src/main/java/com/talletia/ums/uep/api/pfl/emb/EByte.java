/*
 * Holds one byte set at construction; equals compares the bytes and hashCode returns the byte
 * widened with its sign, so a value of -5 hashes to -5.
 */
package com.talletia.ums.uep.api.pfl.emb;

/**
 * Immutable byte message value; equality requires the exact same class.
 */
public final class EByte
  implements EMessageObject
{
  private static final long serialVersionUID = 6987862831916868175L;
  private final byte value;

  public EByte( byte v )
  {
    this.value = v;
  }

  public byte getByte()
  {
    return this.value;
  }

  public boolean equals(Object object) {
    if (object == null) {
    	return false;
    }

    // The class is final, so this check matches an instanceof test.
    if (getClass() != object.getClass()) {
    	return false;
    }

    EByte anotherObject = (EByte)object;

    return this.value == anotherObject.value;
  }

  public int hashCode()
  {
    return this.value;
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
