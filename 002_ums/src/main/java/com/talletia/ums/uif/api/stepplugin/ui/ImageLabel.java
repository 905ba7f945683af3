/*
 * Label that paints its picture stretched over its whole current area after the normal JLabel
 * painting; the icon is kept in its own field, not passed to JLabel, so only this paint method
 * draws it.
 */
package com.talletia.ums.uif.api.stepplugin.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class ImageLabel extends JLabel
{
    private static final long serialVersionUID = -5982426089350698964L;
    private static Logger logger = Logger.getLogger(ImageLabel.class);
    
    private ImageIcon icon = null;
    
    /**
     * Creates a JLabel instance with the specified icon image.
     * 
     * @param icons
     *            the icon to display
     */
    public ImageLabel(ImageIcon icons)
    {
        icon = icons;
    }
    
    /**
     * 自定义Label背景面板的刷新方法
     */
    @Override
    public void paint(Graphics graph)
    {
        super.paint(graph);
        
        Graphics2D g2d = (Graphics2D) graph;
        
        Image image = icon.getImage();
        if (image == null)
        {
            logger.warn("The imageicon is null.");
            return;
        }
        
        int width = getWidth();
        int height = getHeight();
        
        int imgWidth = icon.getIconWidth();
        int imgHeight = icon.getIconHeight();

        // Maps the full source image onto the full label bounds, so aspect ratio is not kept: a
        // 200x400 image in a 160x355 label scales by 0.8 across and 0.8875 down.
        graph.drawImage(image, 0, 0, width, height, 0, 0, imgWidth, imgHeight, this);

    }
}
