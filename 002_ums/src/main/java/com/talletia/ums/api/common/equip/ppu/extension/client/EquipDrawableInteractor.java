package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.Equipment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
 * 制定绘制设备图形的规则
 */
public interface EquipDrawableInteractor
{
	/**
	 * 根据传入参数绘制单板图形
	 * 
	 * @param equip
	 *            单板数据，在接口中不做改变
	 * @param graphics
	 * @param rect
	 *            区域大小
	 * @param image
	 *            单板背景图片
	 * @param g_color
	 *            渐变实现颜色
	 * @param selct_color
	 *            背板被选中时背板背景颜色
	 * @param forg_color
	 *            背板显示颜色
	 * @param observer
	 */
	public void draw(Equipment equip, Graphics2D graphics, Rectangle rect,
			Image image, Color g_color, Color selct_color, Color forg_color,
			ImageObserver observer);
}
