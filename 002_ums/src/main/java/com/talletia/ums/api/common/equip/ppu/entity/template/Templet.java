/*
 * Holds what rack and board templates share. The type and label are fixed at construction. The
 * rest is set through plain setters with field defaults: an image given by name or as an
 * ImageIcon, an optional render class name, label display settings (visibility, font, position,
 * direction) and a display name. Subclasses such as ShelfTemplet fill the image fields from their
 * constructors.
 */
package com.talletia.ums.api.common.equip.ppu.entity.template;

import java.awt.Point;
import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * 
 * 机架和单板统一抽象(基础)类
 * 
 * 
 */
public class Templet implements Serializable
{
    private static final long serialVersionUID = -8736301948307328330L;
    
    /**
     * 模板类型
     */
    private String type;

    /**
     * imgName and icon are independent; setting one neither clears nor loads the other.
     */
    private String imgName = null;
    
    private ImageIcon icon = null;
    
    /**
     * Stored as given; nothing here loads or checks the class name.
     */
    public void setRendClassName(String rendClassName)
    {
        strRendClassName = rendClassName;
    }
    
    public String getRendClassName()
    {
        return strRendClassName;
    }
    
    /**
     * 特殊的 渲染类型， 可用来显示特殊的单板样式
     */
    private String strRendClassName = null;

    public Templet(String type,String label)
    {
        this.type = type;
        // Type and label have no setters, so they stay as constructed.
        this.label = label;
    }

    public String getType()
    {
        return this.type;
    }

    public String getLabel()
    {
        return this.label;
    }

    /**
     * @param show
     */
    public void setLabelShow(boolean show)
    {
        this.isLabelShow = show;
    }

    /**
     * @return boolean
     */
    public boolean isLabelShow()
    {
        return isLabelShow;
    }

    /**
     * @param size
     */
    public void setLabelFontSize(int size)
    {
        this.label_font_size = size;
    }

    /**
     * @return int
     */
    public int getLabelFontSize()
    {
        return label_font_size;
    }

    /**
     * @param font
     */
    public void setLabelFontName(String font)
    {
        this.label_font_name = font;
    }

    /**
     * @return String
     */
    public String getLabelFontName()
    {
        return label_font_name;
    }

    /**
     * 设置label位置
     * @param x
     * @param y
     * 
     */
    public void setLabelPos(int x, int y)
    {
        // The first call creates the Point; later calls move that same object. A Point already
        // handed out by getLabelPos therefore changes too.
        if(label_pos == null)
        {
            label_pos = new Point(x, y);
        }else
        {
            label_pos.setLocation(x, y);
        }
    }

    /**
     * 取label位置
     * @return Point
     */
    public Point getLabelPos()
    {
        // Returns null until setLabelPos has been called; after that it returns the live Point
        // rather than a copy.
        return label_pos;
    }
    
    /**
     * 
     * 设置label的显示方向
     *
     */
    public void setLabelDirection(int direction)
    {
        label_direction = direction;
    }
    
    /**
     * 
     * 取label的显示方向
     *
     */
    public int getLabelDirection()
    {
        return label_direction;
    }
    
    /**
     * @param img
     */
    public void setImageName(String img)
    {
        this.imgName = img;
    }

    /**
     * @return String
     */
    public String getImageName()
    {
        return this.imgName;
    }
    
    /**
     * 设置图片
     * @param img
     */
    public void setImageIcon(ImageIcon img)
    {
        this.icon = img;
    }

    /**
     * 取得单板或者机柜的背景图片
     * @return ImageIcon
     */
    public ImageIcon getImageIcon()
    {
        return this.icon;
    }

    /**
     * label字体是否显示
     */
    private boolean isLabelShow = true;

    /**
     * 设置label字体号大小
     */
    private int label_font_size = 10;
    /**
     * 设置label字体
     */
    private String label_font_name = "Serif";

    /**
     * 设置label start位置
     */
    Point label_pos = null;

    /**
     * Defaults to -1, which matches neither LABEL_DIRECTION_HORIZATAL (0) nor
     * LABEL_DIRECTION_VERTICAL (1), so an unset direction differs from both.
     */
    private int label_direction = -1;


    /**
     * 显示名称
     */
    private String strDisplayName = null;
    
    /**
     * 标签
     */
    private String label;

    public final static int LABEL_DIRECTION_HORIZATAL = 0;
    
    public final static int LABEL_DIRECTION_VERTICAL = 1;
    
    
    /**
     * 
     * 设置插槽显示名称
     *
     */
    public void setDisplayName(String strDisplayName)
    {
        this.strDisplayName = strDisplayName;
    }
    
    /**
     * 
     * 取得插槽显示名称
     *
     */
    public String getDisplayName()
    {
        return this.strDisplayName;
    }
}
