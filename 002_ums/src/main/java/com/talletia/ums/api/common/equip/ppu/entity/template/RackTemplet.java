/*
 * Describes a rack template: shelf placement, draw mode, size limits, power, temperature and fan
 * areas with their icon resources, and further indexed accessories. Once setRealShelfPos supplies
 * a list, getShelfList, getShelfPos and getShelfNum all answer from it instead of the
 * constructor's list. The shelf count then becomes that list's size rather than shelfNum.
 * Accessories beyond the three fixed ones are appended by index and found by linear search.
 */
package com.talletia.ums.api.common.equip.ppu.entity.template;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;

/**
 * RackTemplet<br>
 * <strong>机架模板类</strong>
 */
public class RackTemplet extends Templet
{

    private static final long serialVersionUID = 1470564897417038832L;

    private LinkedList<LocationRect> shelfList = null;

    /**
     * This count from the constructor is reported only while no real shelf positions are set.
     */
    private int shelfNumber = 0;

    /**
     * Stays zero when the rack is built through the five-argument constructor, as does maxHeight.
     */
    private int maxWidth = 0;

    private int maxHeight = 0;

    private DrawType drawType = null;

    private boolean hasBack = false;
    
    /**
     * 供电,温度,风扇
     */
    private Rectangle powerRect = null;
    private Rectangle tempRect = null;
    private Rectangle fanRect = null;
    
    /**动态设置的子框位置, 设置后代替shelfList使用*/
    private LinkedList<LocationRect> realShelfPos = null;
    
	/**
	 * Default icon resource paths, kept until the matching setter replaces them.
	 */
	private String fanImgName = "accessoryIcons/uep-wsf-equip-fan.png";
	private String powerImgName = "accessoryIcons/uep-wsf-equip-power.gif";
	private String tempImgName = "accessoryIcons/uep-wsf-equip-temperature.gif";
    
    /**
     * 其他部件的数据
     */
    private LinkedList<LocationRect> userAccessoryPos = null;

    public RackTemplet(String type, String label, int shelfNum,
                       LinkedList<LocationRect> shelfPosList, int maxWidth, int maxHeight)
    {
        super(type, label);

        // Without an image, the rack is always drawn.
        this.drawType = DrawType.DRAW;
        this.shelfNumber = shelfNum;
        this.shelfList = shelfPosList;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public RackTemplet(String type, String label, String image, int shelfNum,
                       LinkedList<LocationRect> shelfPosList, int maxWidth, int maxHeight)
    {
        super(type, label);
        setImageName(image);
        // A null or blank name such as "  " selects DRAW; any other name selects IMAGE.
        if (image == null || image.trim().length() == 0)
        {
            this.drawType = DrawType.DRAW;
        }
        else
        {
            this.drawType = DrawType.IMAGE;
        }

        this.shelfNumber = shelfNum;
        this.shelfList = shelfPosList;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;

    }

    public RackTemplet(String type, String label, ImageIcon image, int shelfNum,
                       LinkedList<LocationRect> shelfPosList, int maxWidth, int maxHeight)
    {
        super(type, label);
        setImageIcon(image);
        // For an icon, only null selects DRAW.
        if (image == null)
        {
            this.drawType = DrawType.DRAW;
        }
        else
        {
            this.drawType = DrawType.IMAGE;
        }

        this.shelfNumber = shelfNum;
        this.shelfList = shelfPosList;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;

    }

    public RackTemplet(String type, String label, String image, int shelfNum,
                       LinkedList<LocationRect> shelfPosList)
    {
        // Passes zero for both maxWidth and maxHeight.
        this(type, label, image, shelfNum, shelfPosList, 0, 0);
    }

    /**
     * @return Returns the shelfList.
     */
    public LinkedList<LocationRect> getShelfList()
    {
        // The dynamic list takes priority; the constructor list is returned only while none is
        // set.
        if (realShelfPos != null)
        {
            return realShelfPos;
        }
        return shelfList;
    }

    public Rectangle getShelfPos(int i)
    {
        // Picks the same list getShelfList returns, then scans for the first entry whose stored
        // index equals i. For example, with entries indexed 1 and 2, getShelfPos(0) returns null.
        // A null chosen list fails on iteration.
        LinkedList<LocationRect> usedShelfList = shelfList;
        if (realShelfPos != null)
        {
            usedShelfList = realShelfPos;
        }

        Iterator<LocationRect> it = usedShelfList.iterator();
        while (it.hasNext())
        {
            LocationRect rect = it.next();
            if (rect.getIndex() == i)
            {
                return rect.getRect();
            }
        }
        return null;
    }

    /**
     * @return Returns the shelfNumber.
     */
    public int getShelfNum()
    {
        // With real positions set, the count is their entry count; for example, three dynamic
        // entries give 3 even if shelfNum was 4.
        if (realShelfPos != null)
        {
            return realShelfPos.size();
        }
        return shelfNumber;
    }

    /**
     * @return Returns the draw type.
     */
    public DrawType getDrawType()
    {
        return drawType;
    }

    public boolean hasBack()
    {
        return hasBack;
    }

    /**
     * @param b The hasBack to set.
     */
    public void setHasBack(boolean b)
    {
        this.hasBack = b;
    }

    /**
     * @return Returns the maxWidth.
     */
    public int getMaxWidth()
    {
        return maxWidth;
    }

    /**
     * @return Returns the maxHeight.
     */
    public int getMaxHeight()
    {
        return maxHeight;
    }

    /**
     * @param height The maxHeight to set.
     */
    public void setMaxHeight(int height)
    {
        this.maxHeight = height;
    }

    /**
     * 供需要动态设置子框位置的接口
     * @param realShelfPos
     */
    public void setRealShelfPos(LinkedList<LocationRect> realShelfPos)
    {
        // Passing null sends every shelf lookup back to the constructor list.
        this.realShelfPos = realShelfPos;
    }

    public Rectangle getPowerRect()
    {
        return powerRect;
    }

    public void setPowerRect(Rectangle powerRect)
    {
        this.powerRect = powerRect;
    }

    public Rectangle getTempRect()
    {
        return tempRect;
    }

    public void setTempRect(Rectangle tempRect)
    {
        this.tempRect = tempRect;
    }

    public Rectangle getFanRect()
    {
        return fanRect;
    }

    public void setFanRect(Rectangle fanRect)
    {
        this.fanRect = fanRect;
    }
    
	public void setFanImg(String name){
		fanImgName = name;
	}
	
	public void setPowerImg(String name){
		powerImgName = name;
	}
	
	public void setTempImg(String name){
		tempImgName = name;
	}
	
	public String getFanImg(){
		return fanImgName;
	}
	
	public String getPowerImg(){
		return powerImgName;
	}
	
	public String getTempImgName(){
		return tempImgName;
	}
	
    /**
     * 增加其他部件的数据
     * @param index 序号
     * @param size 部件的位置区域
     */
    public void addOtherAccessoryPos(int index, Rectangle size)
    {
        // Creates the list lazily and keeps insertion order. A repeated index is appended, so
        // lookup returns the first entry added.
        if(userAccessoryPos == null)
        {
            userAccessoryPos = new LinkedList<LocationRect>();
        }
        userAccessoryPos.add(new LocationRect(index, size));
    }
    
    /**
     * <p>Description: 获取对应序号的其他部件的数据</p> 
     * @param index 序号
     * @return 对应序号的其他部件的数据
     */
    public LocationRect getAccessoryInfoByIndex(int index)
    {
        // Returns null both when no accessory was ever added and when the index is absent.
        if(userAccessoryPos == null)
        {
            return null;
        }
        
        LocationRect result = null;
        Iterator<LocationRect> it = userAccessoryPos.iterator();
        while(it.hasNext())
        {
            result = it.next();
            if(result.getIndex() == index)
            {
                return result;
            }
        }
        
        return null;
    }
    
}
