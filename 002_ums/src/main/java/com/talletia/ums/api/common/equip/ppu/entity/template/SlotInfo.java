/*
 * Describes one slot of a rack template: its number, name, optional image name, screen rectangle,
 * vertical or horizontal style and display name. ShelfTemplet keeps these in a list and looks them
 * up by number. compareTo orders them by slot number, so a list of them sorts in ascending slot
 * order.
 */
package com.talletia.ums.api.common.equip.ppu.entity.template;

import java.awt.Rectangle;
import java.io.Serializable;

public class SlotInfo implements Serializable, Comparable
{
	/**
	 * 槽位风格枚举标记：垂直
	 */
	public final static int SLOT_STYLE_VERTICAL = 0;

	/**
	 * 槽位风格枚举标记：水平
	 */
	public final static int SLOT_STYLE_HORIZATAL = 1;

	private static final long serialVersionUID = 9215909938646477647L;

	/**
	 * 槽位号
	 */
	private int slotNo = -1;

	/**
	 * 槽位名称
	 */
	private String name = "";

	/**
	 * 槽位图片名称
	 */
	private String imageName = "";

	/**
	 * 槽位矩形区
	 */
	private Rectangle rect = null;

	/**
	 * 槽位风格
	 */
	private int slotStyle = SLOT_STYLE_VERTICAL;

	/**
	 * 槽位显示名称
	 */
	private String displayName = null;

	/**
	 * 
	 * @param no
	 * @param name
	 * @param rect
	 */
	public SlotInfo(int no, String name, Rectangle rect)
	{
		// The three-argument form leaves imageName as the empty string, the style vertical and
		// displayName null.
		this.slotNo = no;
		this.name = name;
		this.rect = rect;
	}

	/**
	 * 
	 * @param no
	 * @param name
	 * @param imageName
	 * @param rect
	 */
	public SlotInfo(int no, String name, String imageName, Rectangle rect)
	{
		this.slotNo = no;
		this.name = name;
		this.imageName = imageName;
		this.rect = rect;
	}

	/**
	 * 设置槽位风格
	 * @param style
	 */
	public void setSlotStyle(int style)
	{
		// Stores any int unchecked; only SLOT_STYLE_VERTICAL (0, the default) and
		// SLOT_STYLE_HORIZATAL (1) are named.
		this.slotStyle = style;
	}

	/**
	 * 取槽位风格
	 * @return
	 */
	public int getSlotStyle()
	{
		return slotStyle;
	}

	public String getSlotName()
	{
		return name;
	}

	public void setSlotName(String strName)
	{
		this.name = strName;
	}

	public Rectangle getSlotPos()
	{
		return rect;
	}

	public String getImageName()
	{
		return imageName;
	}

	/**
	 * 得到槽位号
	 */
	public int getSlotNo()
	{
		return slotNo;
	}

	/**
	 * 依据槽位号进行SlotInfo比较，按槽位号从小到大进行排序
	 * 
	 * @return -1, 0, 1
	 * @param dest
	 */
	public int compareTo(Object dest)
	{
		// An argument that is not a SlotInfo, including null, yields -1, so this slot compares as
		// smaller. Example: slot 3 against slot 5 gives -1, 5 against 3 gives 1, and equal numbers
		// give 0.
		int result = -1;

		if (!(dest instanceof SlotInfo))
			return result;

		SlotInfo destObj = (SlotInfo) dest;
		if (slotNo > destObj.getSlotNo())
			result = 1;
		else if (slotNo < destObj.getSlotNo())
			result = -1;
		else
			result = 0;

		return result;
	}

	/**
	 * 
	 * 设置插槽显示名称
	 * 
	 */
	public void setDisplyaName(String strName)
	{
		this.displayName = strName;
	}

	/**
	 * 
	 * 取得插槽显示名称
	 * 
	 */
	public String getDisplayName()
	{
		return this.displayName;
	}

}
