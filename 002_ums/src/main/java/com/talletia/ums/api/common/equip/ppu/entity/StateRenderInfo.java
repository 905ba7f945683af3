/*
 * Holds one device state's name, description, priority and the icon used to render that state. The
 * icon is given either as an image resource name or as a loaded ImageIcon, depending on which
 * constructor is used. Only the resource name takes part in equality.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import java.io.Serializable;
import java.util.Objects;

import javax.swing.ImageIcon;

/**
 * 本类用于存储设备各状态对应的渲染图标的信息
 * 
 * @summary <strong>设备状态渲染图标信息</strong>
 */
public class StateRenderInfo implements Serializable
{

    private static final long serialVersionUID = 8825288076273454491L;

    /**
     * 设备状态
     */
    private String stateName = "";

    /**
     * 设备状态对应的渲染色图标资源名称
     */
    private String imageName = "";

    /**
     * 设备状态对应的渲染色图标
     */
    private ImageIcon image = null;

    /**
     * 设备状态描述
     */
    private String stateDesc = "";

    /**
     * 设备状态的优先级
     */
    private int PRI = 0;

    /**
     * Leaves image null, so the icon is known only by its resource name.
     */
    public StateRenderInfo(String stateName, String stateDesc, int PRI, String imageName)
    {
        this.stateName = stateName;
        this.stateDesc = stateDesc;
        this.imageName = imageName;
        this.PRI = PRI;
    }

    /**
     * Leaves imageName at its default empty string. Two instances built this way with the same
     * name, description and priority therefore compare equal even when their icons differ.
     */
    public StateRenderInfo(String stateName, String stateDesc, int PRI, ImageIcon image)
    {
        this.stateName = stateName;
        this.stateDesc = stateDesc;
        this.image = image;
        this.PRI = PRI;
    }

    public String getStateName()
    {
        return stateName;
    }

    public ImageIcon getImage()
    {
        return image;
    }

    public String getImageName()
    {
        return imageName;
    }

    public String getStateDesc()
    {
        return stateDesc;
    }

    public int getPRI()
    {
        return PRI;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof StateRenderInfo))
        {
            return false;
        }
        StateRenderInfo dest = (StateRenderInfo) o;

        // The loaded image is never compared. The string fields call equals on this object's
        // values, so its name, image name and description must be non-null when this runs.
        if ((PRI == dest.getPRI()) && stateName.equals(dest.getStateName())
                && imageName.equals(dest.getImageName()) && stateDesc.equals(dest.getStateDesc()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // Hashes the same four fields equals compares, leaving out the image.
        return Objects.hash(PRI, stateName, imageName, stateDesc);
    }

}
