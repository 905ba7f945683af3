/*
 * Common base for managed-object beans, holding oid, name, parent oid and moc name, with identity
 * defined by oid together with moc.
 */
package com.talletia.ums.api.usf.hmf.common.mocbean;

import java.io.Serializable;

public abstract class BaseMocBean
  implements Serializable
{
  protected String oid = null;
  protected String name = null;
  protected String parentOid = null;

  public String moc = null;

  public String getOid()
  {
    return this.oid;
  }

  public void setOid(String ommOid)
  {
    this.oid = ommOid;
  }

  public String getName()
  {
    return this.name;
  }

  public void setName(String strName)
  {
    this.name = strName;
  }

  public String getParentOid()
  {
    return this.parentOid;
  }

  public void setParentOid(String strParentOid)
  {
    this.parentOid = strParentOid;
  }

  public String getMoc()
  {
    return this.moc;
  }

  public void setMoc(String strMoc)
  {
    this.moc = strMoc;
  }

  public String toString() {
    return "[OID:" + this.oid + ";NAM:" + this.name + "]";
  }

  /**
   * Beans are equal only when both oid and moc match. A null oid or moc on this side gives false
   * unless it is the same instance, and the same oid with a different moc throws
   * IllegalStateException instead of returning false.
   */
  public boolean equals(Object otherMo) {
    if (otherMo == this)
      return true;
    if (!(otherMo instanceof BaseMocBean)) {
      return false;
    }

    if ((this.oid == null) || (this.moc == null))
    {
      return false;
    }

    String otherOid = ((BaseMocBean)otherMo).getOid();
    String otherMocName = ((BaseMocBean)otherMo).getMoc();

    if ((this.oid.equals(otherOid)) && (this.moc.equals(otherMocName)))
    {
      return true;
    }if ((this.oid.equals(otherOid)) && (!(this.moc.equals(otherMocName)))) {
      throw new IllegalStateException("Error! oid is same,but moc or typeid isn't same,please check oid is : '" + this.oid + "' ,this moc is : '" + this.moc + "' ,other is :'" + otherMocName + "'.");
    }

    return false;
  }

  /**
   * Caches the oid's hash code, with 0 meaning not yet computed. The cache is not refreshed after
   * setOid, an oid whose hash is 0 is recomputed on each call, and a null oid falls back to the
   * identity hash.
   */
  private volatile int hashCode = 0;

  public int hashCode()
  {
    if (this.oid == null) {
      return super.hashCode();
    }
    if (this.hashCode == 0) {
      this.hashCode = this.oid.hashCode();
    }
    return this.hashCode;
  }
}
