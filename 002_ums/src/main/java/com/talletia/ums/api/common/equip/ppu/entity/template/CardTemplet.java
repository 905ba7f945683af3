/*
 * Describes how a card is drawn: from an image or by drawing, its size, child positions by index,
 * state indicator positions, sorted sub-slot layouts and the label text color. Each constructor
 * picks the DrawType from whether an image was supplied. Callers look up child rectangles by
 * stored index, state rectangles by list position, and sub-slot info in sorted order.
 */
package com.talletia.ums.api.common.equip.ppu.entity.template;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;

public class CardTemplet extends Templet {

	private static final long serialVersionUID = -6501975469637969203L;

	/**
	 * 描绘方式
	 */
	private DrawType drawType = null;

	private Dimension dimension = null;

	private LinkedList<LocationRect> childPosList = null;

	private LinkedList<Rectangle> statePosList = null;
	
	private LinkedList<SlotInfo> subSlotPosList = null;
	
	/**
	 * 文字描述的标签的颜色
	 */
	private Color label_color = Color.black;

	/**
	 * Has no image or dimension, so the card is drawn rather than painted from an image.
	 */
	public CardTemplet(String type, String label,
			LinkedList<LocationRect> childPosList) {
		super(type, label);
		this.childPosList = childPosList;

		drawType = DrawType.DRAW;
	}

	public CardTemplet(String type, String label, String image,
			Dimension dimension, LinkedList<LocationRect> childPosList) {
		super(type, label);
		setImageName(image);
		this.dimension = dimension;
		this.childPosList = childPosList;

		drawType = DrawType.IMAGE;
	}

	public CardTemplet(String type, String label, Dimension dimension,
			LinkedList<LocationRect> childPosList) {
		super(type, label);
		this.childPosList = childPosList;
		this.dimension = dimension;

		drawType = DrawType.DRAW;
	}

	public CardTemplet(String type, String label, String image,
			Dimension dimension, LinkedList<LocationRect> childPosList,
			LinkedList<Rectangle> statesList) {
		super(type, label);
		setImageName(image);
		this.dimension = dimension;
		this.childPosList = childPosList;
		this.statePosList = statesList;
		// An empty image name selects DRAW. Because equals is called on it, this constructor needs
		// a non-null name.
		if (!image.equals("")) {
			drawType = DrawType.IMAGE;
		} else {
			drawType = DrawType.DRAW;
		}
	}

	public CardTemplet(String type, String label, ImageIcon image,
			Dimension dimension, LinkedList<LocationRect> childPosList,
			LinkedList<Rectangle> statesList) {
		super(type, label);
		setImageIcon(image);
		this.dimension = dimension;
		this.childPosList = childPosList;
		this.statePosList = statesList;
		// Here a null icon, rather than an empty name, is what selects DRAW.
		if (image != null) {
			drawType = DrawType.IMAGE;
		} else {
			drawType = DrawType.DRAW;
		}
	}

	public DrawType getDrawType() {
		return drawType;
	}

	public LinkedList<LocationRect> getChildPosList() {
		if (childPosList == null) {
			return null;
		}
		return childPosList;
	}

	public Dimension getDimension() {
		return dimension;
	}

	/**
	 * Scans linearly and returns the first rectangle whose stored index matches, not the element
	 * at that list position. For example, with entries indexed 5 then 2, getChildPosition(2)
	 * answers with the second entry. Returns null when no index matches.
	 */
	public Rectangle getChildPosition(int index) {
		Iterator<LocationRect> it = childPosList.iterator();
		while (it.hasNext()) {
			LocationRect location = it.next();
			if (location.getIndex() == index) {
				return location.getRect();
			}
		}
		return null;
	}

	/**
	 * Creates the list on first use, so a template built with a null list can still be filled. A
	 * duplicate index is appended, and lookups then find the earlier entry.
	 */
	public void addChildPos(int index, Rectangle rect) {
		if (childPosList == null) {
			childPosList = new LinkedList<LocationRect>();
		}
		childPosList.add(new LocationRect(index, rect));

	}

	/**
	 * Counts stored entries, including duplicate indices.
	 */
	public int getChildCount() {
		return childPosList.size();
	}

	/**
	 * Unlike child positions, index here is a position in the list, not a stored index.
	 */
	public Rectangle getStatePosition(int index) {
		if (index > statePosList.size()) {
			throw new ArrayIndexOutOfBoundsException(
					"getStateposition() parameter is illegal ");
		}
		return statePosList.get(index);
	}

	/**
	 * Reports zero when no state list was given, so callers can loop without a null check.
	 */
	public int getStatePosCount() {
		if (statePosList == null) {
			return 0;
		}
		return statePosList.size();
	}
	
     /**
     * <p>Description: 设置附加的子槽位位置信息</p> 
     * @param info
     */
    public void setSubSlotPosInfo(LinkedList<SlotInfo> info)
    {
    	this.subSlotPosList = info;
    	if (subSlotPosList != null) 
		{
			// Sorts the given list in place by SlotInfo's natural order, which also reorders the
			// caller's own list.
			Collections.sort(subSlotPosList);
		}
    }
    
    /**
     * <p>Description: 获取附加的子槽位信息</p>
     * 子槽信息已排序
     * @return
     */
    public LinkedList<SlotInfo> getSubSlotPosInfo()
    {
        return this.subSlotPosList;
    }
    
    /**
     * <p>Description: 子槽的个数</p> 
     * @return 子槽的个数
     */
    public int getSubSlotCount()
    {
        return ( subSlotPosList == null ) ? 0 : subSlotPosList.size();
    }

	/**
	 * 设置标签的文本颜色
	 * @param color
	 */
    public void setLabelFontColor(Color color)
    {
        this.label_color = color;
    }
    
    /**
     * 获取标签的文本颜色
     * 默认黑色
     * @return
     */
    public Color getLabelFontColor()
    {
        return this.label_color;
    }
}
