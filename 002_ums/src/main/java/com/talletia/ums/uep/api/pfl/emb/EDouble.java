package com.talletia.ums.uep.api.pfl.emb;

/**
 * Immutable double message value; equality requires the exact same class.
 */
public final class EDouble
  implements EMessageObject
{
  private static final long serialVersionUID = 8035156797252622602L;
  private final double value;

  public EDouble( double v )
  {
    this.value = v;
  }

  public double getDouble()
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

    EDouble anotherObject = (EDouble)object;

    // Compared bit for bit, as Double.equals does, so NaN equals NaN and hashCode stays consistent.
    return Double.doubleToLongBits(this.value) == Double.doubleToLongBits(anotherObject.value);
  }

  public int hashCode()
  {
    // 0.0 and -0.0 have different bits, so they are unequal here and hash apart, though == calls
    // them equal.
    long bits = Double.doubleToLongBits(this.value);
    // Same formula as Double.hashCode; >>> binds before ^. For example 1.0 has bits
    // 0x3FF0000000000000, which gives 0x3FF00000.
    return (int)(bits ^ bits >>> 32);
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
