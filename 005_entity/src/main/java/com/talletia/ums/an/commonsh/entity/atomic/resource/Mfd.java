/*
 * Adds an identifier, a name and an int flexibility value to the common resource fields, with
 * plain setters that record no set flags. Equality checks the inherited fields through
 * super.equals and then the three local ones, and the hash shifts the inherited hash left by one.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

public class Mfd extends CommonResourceInfo
{
	private String oid;

	private String mfdName;

	/**
	 * A plain int that defaults to 0; unlike most inherited fields it has no set flag, so 0 and
	 * never set look the same.
	 */
	private int isFlexible;

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if ((obj == null) || !(obj instanceof Mfd))
			return false;

		Mfd mfd = (Mfd) obj;
		if (!super.equals(mfd))
			return false;

		return isAttrsEquals(mfd);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode() << 1;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(super.toString()).append(", ");
		sb.append("oid = ").append(this.oid).append(", ");
		sb.append("mfdName = ").append(this.mfdName).append(", ");
		sb.append("isFlexible = ").append(this.isFlexible).append(", ");
		return sb.toString();
	}

	private boolean isAttrsEquals(Mfd mfd)
	{
		return isObjAttrEquals(this.oid, mfd.oid) && isObjAttrEquals(this.mfdName, mfd.mfdName)
				&& isObjAttrEquals(this.isFlexible, mfd.isFlexible);
	}

	public String getOid()
	{
		return oid;
	}

	public void setOid(String oid)
	{
		this.oid = oid;
	}

	public String getMfdName()
	{
		return mfdName;
	}

	public void setMfdName(String mfdName)
	{
		this.mfdName = mfdName;
	}

	public int getIsFlexible()
	{
		return isFlexible;
	}

	public void setIsFlexible(int isFlexible)
	{
		this.isFlexible = isFlexible;
	}

}
