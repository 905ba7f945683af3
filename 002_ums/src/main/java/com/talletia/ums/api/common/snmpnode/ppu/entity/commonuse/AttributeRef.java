/*
 * Serializable map key pairing a moc with an attribute name, equal and hashed over both parts, so
 * a fresh instance finds a stored entry; toString gives the attribute name only.
 */
package com.talletia.ums.api.common.snmpnode.ppu.entity.commonuse;

import java.io.Serializable;
import java.util.Objects;

public class AttributeRef implements Serializable
{
	private static final long serialVersionUID = 8290307383367858768L;
	private String moc = null;
	private String attr = null;

	public AttributeRef(String moc, String attr)
	{
		this.moc = moc;
		this.attr = attr;
	}

	public String toString()
	{
		return this.attr;
	}

	// value equality so that a new reference finds the stored map entry
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof AttributeRef))
		{
			return false;
		}
		AttributeRef other = (AttributeRef) obj;
		return Objects.equals(this.moc, other.moc) && Objects.equals(this.attr, other.attr);
	}

	public int hashCode()
	{
		return Objects.hash(this.moc, this.attr);
	}

	public String getMoc()
	{
		return this.moc;
	}

	/**
	 * Changing moc or attr of a ref already used as a key changes its hash, so the map no longer
	 * finds that entry.
	 */
	public void setMoc(String moc)
	{
		this.moc = moc;
	}

	public String getAttr()
	{
		return this.attr;
	}

	public void setAttr(String attr)
	{
		this.attr = attr;
	}
}
