/*
 * Holds one device state's name, description, priority and render color, with no setters after
 * construction. Equality and hashing cover all four fields, so two instances built from the same
 * arguments are interchangeable as map keys.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import java.awt.Color;
import java.io.Serializable;
import java.util.Objects;

/**
 * 本类用于存储设备各状态对应的渲染色的信息
 * 
 * @summary <strong>设备状态渲染色信息</strong>
 */
public class StateColorInfo implements Serializable
{

    /**
     * 唯一序列号
     */
    private static final long serialVersionUID = 1825563329673040954L;

    /**
     * 设备状态
     */
    private String stateName = "";

    /**
     * 设备状态描述
     */
    private String stateDesc = "";

    /**
     * 设备状态使用的颜色
     */
    private Color color = null;

    /**
     * 设备状态的优先级
     */
    private int PRI = 0;

    public StateColorInfo(String stateName, String stateDesc, int PRI, Color color)
    {
        this.stateName = stateName;
        this.stateDesc = stateDesc;
        this.color = color;
        this.PRI = PRI;
    }

    public String getStateName()
    {
        return stateName;
    }

    public Color getStateColor()
    {
        return color;
    }

    public int getPRI()
    {
        return PRI;
    }

    public String getStateDesc()
    {
        return stateDesc;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof StateColorInfo))
        {
            return false;
        }
        StateColorInfo dest = (StateColorInfo) o;

        // Objects.equals lets any of the three reference fields be null on both sides, so a null
        // color only equals another null color.
        if ((PRI == dest.getPRI()) && Objects.equals(stateName, dest.getStateName())
                && Objects.equals(stateDesc, dest.getStateDesc()) && Objects.equals(color, dest.getStateColor()))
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
        // Hashes exactly the four fields that equals compares, so equal instances always share a
        // hash code.
        return Objects.hash(stateName, stateDesc, color, PRI);
    }

}
