package com.talletia.ums.uep.api.pfl.emb;

/**
 * Immutable float message value; equality requires the exact same class.
 */
public final class EFloat
  implements EMessageObject
{
  /**
   * Compared through floatToIntBits like equals, so 0.0f and -0.0f hash and compare as different
   * values, unlike the == operator on floats.
   */
  private static final long serialVersionUID = 1418732859287952241L;
  private final float value;

  public EFloat( float v )
  {
    this.value = v;
  }

  public float getFloat()
  {
    return this.value;
  }

  public boolean equals(Object object) {
    if (object == null) {
    	return false;
    }

    // Exact class check: any other message value type, even holding the same number, is unequal.
    if (getClass() != object.getClass()) {
    	return false;
    }

    EFloat anotherObject = (EFloat)object;

    // Compared bit for bit, as Float.equals does, so NaN equals NaN and hashCode stays consistent.
    return Float.floatToIntBits(this.value) == Float.floatToIntBits(anotherObject.value);
  }

  public int hashCode()
  {
    return Float.floatToIntBits(this.value);
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
