/*
 * Holds one state entry for display: a type string, an integer value, a name and an icon. Each
 * field is set through the constructor and can be replaced later by its setter, so nothing here
 * ties the four together.
 */
package com.talletia.ums.api.common.topo.ppu.entity.ui;

import javax.swing.ImageIcon;

public class StateItemObject
{
    private int itsValue = 0;

    private String itsName = null;

    private String itsType = null;

    private ImageIcon itsIcon = null;

    /**
     * The first argument is stored as the type, not the name; the third is the name, so callers
     * must keep this argument order.
     */
    public StateItemObject(String objectName,int value,String name, ImageIcon iconItem) {
        itsType = objectName;
        itsValue = value;
        itsName = name;
        itsIcon = iconItem;
    }

    public int getItsValue()
    {
        return itsValue;
    }

    public void setItsValue(int itsValue)
    {
        this.itsValue = itsValue;
    }

    public String getItsName()
    {
        return itsName;
    }

    public void setItsName(String itsName)
    {
        this.itsName = itsName;
    }

    public String getItsType()
    {
        return itsType;
    }

    public void setItsType(String itsType)
    {
        this.itsType = itsType;
    }

    public ImageIcon getItsIcon()
    {
        return itsIcon;
    }

    public void setItsIcon(ImageIcon itsIcon)
    {
        this.itsIcon = itsIcon;
    }

}
