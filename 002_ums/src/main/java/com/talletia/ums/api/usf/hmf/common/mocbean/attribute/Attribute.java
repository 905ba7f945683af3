/*
 * Name and value are final and unchecked, so either may be null; serialization also writes the
 * value, which therefore must itself be Serializable.
 */
package com.talletia.ums.api.usf.hmf.common.mocbean.attribute;

import java.io.Serializable;

/**
 * One attribute of an AttributeList: its name and value.
 */
public class Attribute implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String attributeName;

    private final Object value;

    public Attribute(String attributeName, Object value)
    {
        this.attributeName = attributeName;
        this.value = value;
    }

    public String getAttributeName()
    {
        return attributeName;
    }

    public Object getValue()
    {
        return value;
    }
}
