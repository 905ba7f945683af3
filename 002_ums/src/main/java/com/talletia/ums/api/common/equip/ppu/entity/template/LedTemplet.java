/*
 * Describes an LED template holding a frequency, an outward shape (circle or rectangle) and an
 * optional background color. The image is given as a resource name or an icon.
 */
package com.talletia.ums.api.common.equip.ppu.entity.template;

import java.awt.Color;

import javax.swing.ImageIcon;

public class LedTemplet extends Templet
{

    private static final long serialVersionUID = -3396308234367215258L;

    public final static int OUTLOOKING_CIRCLE = 0;

    public final static int OUTLOOKING_RECTANGLE = 1;

    private int frequence = -1;

    private int lookingSet = 0;

    private Color bgColor = null;

    /**
     * Through the chained constructors this defaults to frequency -1 and a circle shape.
     */
    public LedTemplet(String type, String label, String imageName)
    {
        this(type, label, -1, imageName);
    }

    public LedTemplet(String type, String label, int frequence, String imageName)
    {
        this(type, label, frequence, OUTLOOKING_CIRCLE, imageName);
    }

    public LedTemplet(String type, String label, int frequence, int lookingStyle, String imageName)
    {
        super(type, label);

        setImageName(imageName);

        this.frequence = frequence;
        this.lookingSet = lookingStyle;

    }

    /**
     * Stores lookingStyle without the check applied by setOutLookingStyle, so any int is accepted
     * here.
     */
    public LedTemplet(String type, String label, int frequence, int lookingStyle, ImageIcon image)
    {
        super(type, label);

        setImageIcon(image);

        this.frequence = frequence;
        this.lookingSet = lookingStyle;

    }

    public int getFrequence()
    {
        return frequence;
    }

    public void setFrequence(int freq)
    {
        this.frequence = freq;
    }

    public int getOutLookingStyle()
    {
        return lookingSet;
    }

    public void setOutLookingStyle(int style)
    {
        // Values other than the two shape constants are ignored and the current style is kept; for
        // example, setOutLookingStyle(2) leaves a circle unchanged.
        if (style != OUTLOOKING_CIRCLE && style != OUTLOOKING_RECTANGLE)
        {
            return;
        }

        lookingSet = style;
    }

    public void setBackgoundColor(Color bgColor)
    {
        this.bgColor = bgColor;
    }

    public Color getBackgroundColor()
    {
        return bgColor;
    }

}
