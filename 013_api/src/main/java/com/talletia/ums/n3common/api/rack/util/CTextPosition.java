/*
 * Draws a string one character at a time inside a rectangle, either in a row or in a column, and
 * sizes the font to fit each character's cell. getSuitPosition and getSuitSize divide the width or
 * height among the characters and give the spare pixels to the first cells. In vertical MIDDLE
 * mode the first character goes in the bottom cell, while FILLALL spreads the characters down from
 * the top edge. In a string that starts with a digit, each later character at or above 'A' is
 * drawn as its numeric value.
 */
package com.talletia.ums.n3common.api.rack.util;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/******************************************************************************

 <PRE>

文字显示时位置和字体的计算
以便根据单个文字字符区域的位置和大小来计算在其中显示相应字符的字体或者大小等信息

</PRE>

******************************************************************************/

public final class CTextPosition 
{       
    /**
     * Mode names are compared with the mode argument while ignoring case, and any unrecognised
     * mode is laid out like MIDDLE.
     */
    public static final String MIDDLE = "Middle";
    
    public static final String FILLALL = "FillAll";
    
    public static final String LEFT = "Left";
    
    public static final String RIGHT = "Right";
    
    public static final String TOP = "Left";
    
    public static final String BOTTOM = "Right";
    /**
     * 在指定的位置，以合适大小的字体，显示文字
     * @param g 绘制的graphics
     * @param str 字符串
     * @param beginX 起始横坐标
     * @param beginY 起始纵坐标
     * @param width 宽度
     * @param height 高度
     * @param isVert 是否垂直排列显示
     * @param mode 显示文字的模式
     */    
    public static void drawListChars(Graphics g, String str, int beginX, int beginY, int width, int height, boolean isVert, String mode)
    {
        // Nothing is drawn for a null graphics context or an empty string; mode must not be null
        // because it is dereferenced below.
        if ( g == null || str == null || str.length() == 0 ) return;
        int h = height;
        int w = width;
        Font f1 = g.getFont();
        
        char[] listChars = str.toCharArray();
        int charsNum = listChars.length;
        
        float h1 = 0;
        float w1 = 0;
        if (isVert)
        {
            // Cell size per character: the height is split by the count when vertical and the
            // width when horizontal. The division is done on ints before widening, so a height of
            // 10 with 3 characters gives 3.0.
            h1 = h/charsNum;
            w1 = w;
        }
        else
        {
            h1 = h;
            w1 = w/charsNum;
        }        
        // Except in FILLALL, the font size is the smaller side of the cell. For example, a 20x60
        // vertical area with 3 characters gives 20x20 cells and a 20-point font. The new font
        // stays set on g after the method returns.
        if(!mode.equalsIgnoreCase(FILLALL))
        {
            if(h1>w1)
            {
                g.setFont(f1.deriveFont(Font.PLAIN,w1));
            }
            else
            {
                g.setFont(f1.deriveFont(Font.PLAIN,h1));
            }
        }
        
        int w2 = 0;
        // h2 is the line height of the font just chosen and is used to centre or spread the
        // characters vertically.
        int h2 = g.getFontMetrics().getHeight();
        
        float x1 = 0;
        float y1 = 0;
        
        // 由于同样的字体在不同的界面下有时显示出来的效果会不一样，
        //          所以这里让每个字符显示的y值都相同，如果宽字符则调整其x值
        FontMetrics fontMetrics = g.getFontMetrics();
        int ascent = fontMetrics.getAscent();
        int descent = fontMetrics.getDescent();
        fontMetrics.getLeading();
        
        for (int i = 0; i< listChars.length; i++)
        {
            w2 = g.getFontMetrics().charWidth(listChars[i]);
            if (isVert)
            {
                // seq reverses the index, so the character at index 0 is placed in the last
                // (bottom) cell.
                int seq = charsNum-i-1;  //  由下往上排列文字
                
                // Centres each glyph horizontally across the full width, using its own advance
                // width.
                x1 = (width - w2)/2 + beginX;
                
                int size = getSuitSize(height, charsNum, seq);
                if(mode.equalsIgnoreCase(MIDDLE))
                {
                    // The baseline is the cell top plus the cell size, minus half the unused space
                    // and minus the descent. For example, with height 60, 3 characters and i=0:
                    // seq is 2, the cell top is 40 and the size is 20; with h2 16 and descent 3,
                    // y1 is beginY+55.
                    y1=getSuitPosition(height, charsNum, seq) + beginY + size - (size - h2)/2 - descent;
                }
                else if(mode.equalsIgnoreCase(FILLALL))
                {
                    if(charsNum>=2)
                    {
                        // With two or more characters, the first baseline is at beginY+ascent and
                        // each later one moves down by h2 plus an equal share of the leftover
                        // height. For example, with height 60, 3 characters and h2 16, the gap is
                        // (60-48)/2 = 6, giving offsets 0, 22 and 44 after the ascent.
                        y1= beginY+ascent + i*h2 + (1.0f*height-h2*charsNum)/(charsNum-1)*i;
                    }
                    else
                    {
                        y1=getSuitPosition(height, charsNum, seq) + beginY + size - (size - h2)/2 - descent;
                    }
                }
                else
                {
                    y1=getSuitPosition(height, charsNum, seq) + beginY + size - (size - h2)/2 - descent;
                }
                
            }
            else
            {
                int size = getSuitSize(width, charsNum, i);
                    
                x1 = getSuitPosition(width, charsNum, i) + beginX + (size - w2)/2;
                // In horizontal layout every character uses the same baseline: the vertical centre
                // plus the descent.
                y1 = beginY + height/2 + descent;
            }
            
            // Only the first character is tested for a digit; it is itself below 'A', so only the
            // later characters can be replaced by getDigit's number.
            if (listChars[i] >= 'A' && isDigital(listChars[0]))
            {
                String tempString = getDigit(listChars[i]);
                g.drawString(tempString, (int)x1, (int)y1);
            }             
            else
            {
                g.drawChars( listChars, i, 1, (int)x1, (int)y1);
            }
            
        }             
    }
    /**
     * 在指定的位置，以合适大小的字体，显示文字
     * @param g 绘制的graphics
     * @param str 字符串
     * @param beginX 起始横坐标
     * @param beginY 起始纵坐标
     * @param width 宽度
     * @param height 高度
     * @param isVert 是否垂直排列显示
     */
    public static void drawListChars(Graphics g, String str, int beginX, int beginY, int width, int height, boolean isVert)
    {
        drawListChars(g, str, beginX, beginY, width, height, isVert, MIDDLE);
    }
        
    public static void drawListChars(Graphics g, String str, Rectangle rect, boolean isVert)
    {
        drawListChars(g, str, rect.x, rect.y, rect.width, rect.height, isVert);
    }
    
    /*****************************************************************************
     * 获取指定的单个对象绘图位置的计算方法
     * 
     * 计算公式如下，例如：
     * 将宽度10，分成3个矩形，则第一个矩形为4，后两个为3，依次分别为：0,4,7,10
     * 
     * @param src
     * @param base
     * @param no
     * @return
     * 
     ****************************************************************************/
    static public int getSuitPosition(int src, int base, int no)
    {
        // Splits src into base near-equal parts, with the first src%base parts one larger; base
        // must be non-zero. For example, with src 10, base 3 and no 2: rest is 1 and after is 3,
        // so pos = 3*2 + 1 = 7.
        int rest = src%base;
        int pos = 0;
        int after = src/base;
        
        pos = (no<rest) ? no : rest;
        
        pos = after*no + pos;
        return pos;
    }
    
    /*****************************************************************************
     * 获取指定的单个对象绘图的合适大小
     * 
     * @param src
     * @param base
     * @param no
     * @return
     * 
     ****************************************************************************/
    static public int getSuitSize(int src, int base, int no)
    {
        // The size is the gap between consecutive start positions, so the sizes of all parts sum
        // to src; 10 in 3 parts gives 4, 3, 3.
        int pos1 = getSuitPosition(src,base,no);
        
        int pos2 = getSuitPosition(src,base,no+1);
        
        return pos2 - pos1;           
    }
    
    protected static String getDigit(char letter)
    {
        // The offset from 'A' plus 10, so 'A' gives "10", 'F' gives "15", and characters beyond
        // 'F' give larger numbers.
        int ret = letter - 'A' + 10;
        return ""+ret;
    }
    
    protected static boolean isDigital(char ch)
    {
        if (ch >= '0' && ch <= '9')
        {
            return true;
        }
        return false;
    }

}
