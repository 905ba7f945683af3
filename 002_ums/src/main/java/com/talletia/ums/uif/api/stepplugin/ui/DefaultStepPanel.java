/*
 * Builds the base installer step panel: a picture on the left and a bordered content area on the
 * right that subclasses fill through setJPanelRight. The constructor first calls initProps, which
 * reads the picture path and both panel sizes from conf/install.properties under the working
 * directory. When conf/oem.properties enables it, initProps may swap the picture for one under
 * ../res/uif. Only after that are the picture label and the GridBag layout built from those
 * values.
 */
package com.talletia.ums.uif.api.stepplugin.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * 到每一个面板容器的抽象类
 * DefaultStepPanel.java
 * com.talletia.ums.uif.api.stepplugin.ui
 */
public abstract class DefaultStepPanel extends JPanel
{
    private static final long serialVersionUID = 5314330137731073149L;
    private Logger logger = Logger.getLogger(DefaultStepPanel.class.getName());

    /**
     * Picture path; null until initProps reads INSTALL_MIAN_IMAGE, and replaced by an absolute
     * path in the OEM case.
     */
    private String fileName = null;
    
    /**左面板图片*/
    private ImageLabel image = null;
    /**面板主面板*/
    private JPanel panelMain = new JPanel();
	private Properties installProps;

	/**
	 * Defaults kept when conf/install.properties gives no usable sizes.
	 */
	protected Dimension leftDimension = new Dimension(160, 355);

	protected Dimension rightDimension = new Dimension(417, 355);

    /** 
     * 构造函数，完成对象的初始化工作. 
     */
    public DefaultStepPanel()
    {
    	//加载配置文件.
        initProps();
        
        // initProps must already have run, because fileName and leftDimension used here are set
        // there.
        ImageIcon icon = new ImageIcon(fileName);
        
        image = new ImageLabel(icon);
    
        image.setPreferredSize(leftDimension);
        
        image.setMinimumSize(leftDimension);
        
        this.setLayout(new GridBagLayout());
        // Column 0: weightx 0 keeps the picture at its own width, while weighty 1 with BOTH
        // stretches it to the row height; the 12-pixel bottom inset matches the content area's
        // margin.
        this.add(image, 
        		new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, 
                                       GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
                                       new Insets(0, 0, 12, 0), 0, 0));
        
        // Column 1 takes all extra horizontal space (weightx 1.0) and keeps 12 pixels clear on
        // every side.
        this.add(panelMain, 
        		new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, 
                                       GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
                                       new Insets(12, 12, 12, 12), 0, 0));
        
        panelMain.setLayout(new BorderLayout());
        panelMain.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));

    }
    
	protected void initProps()
	{
		try
		{
			String installPropsPath = "conf" + File.separator + "install.properties";
			installProps = loadInstallProps(installPropsPath);
			// Read before the size parsing, so a bad size value does not lose the picture path.
			fileName = installProps.getProperty("INSTALL_MIAN_IMAGE");
            // All four sizes are parsed before either Dimension is replaced, so one missing or
            // non-numeric value keeps both defaults.
            int leftWidth = Integer.parseInt(installProps.getProperty("PANEL_LEFT_WIDTH"));
            int leftHeight = Integer.parseInt(installProps.getProperty("PANEL_LEFT_HEIGHT"));
            int rightWidth = Integer.parseInt(installProps.getProperty("PANEL_RIGHT_WIDTH"));
            int rightHeight = Integer.parseInt(installProps.getProperty("PANEL_RIGHT_HEIGHT"));
            leftDimension = new Dimension(leftWidth, leftHeight);
            rightDimension = new Dimension(rightWidth, rightHeight);
			File oemFile = new File("conf" + File.separator + "oem.properties");

			if(oemFile.exists())
			{
				Properties oemProp = loadInstallProps(oemFile.getAbsolutePath());

				if("true".equalsIgnoreCase(oemProp.getProperty("isUseOem")))
				{    					
					// Resolved against the working directory; the OEM picture is used only when a
					// file of the same name exists there, otherwise the install.properties path
					// stays.
					File imageFile = new File("../res/uif", this.fileName);
					
					if (imageFile.exists())
					{
						fileName = imageFile.getAbsolutePath();
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure here is only logged, so the constructor still builds the panel with
			// whatever values were set before the failure.
			logger.error("", e);
		}
		
	}

	/**
	 * Returns an empty Properties rather than null when the file is missing or a read fails, so
	 * callers get null from getProperty instead of an exception here.
	 */
	private Properties loadInstallProps(String installPropsPath)
	{
		Properties installProperties = new Properties();

		File propFile = new File(installPropsPath);
		FileInputStream fis = null;

		if (propFile.exists())
		{	
			try
			{
				fis = new FileInputStream(propFile);
				installProperties.load(fis);
			}
			catch (FileNotFoundException e)
			{
				logger.error("", e);
			}
			catch (IOException e)
			{
				logger.error("", e);
			}
			finally
			{
				// Closed in finally so the stream is released whether load succeeded or threw; a
				// close failure is only logged at debug.
				if(fis!=null)
				{
					try
					{
						fis.close();
					}
					catch (IOException e)
					{
						logger.debug("", e);
					}
				}
			} 

		}
		else
		{
			logger.error("Can't find the file:install.properties.");
		}
		
		return installProperties;
	}

    /**
     * Replaces whatever panel was shown before, since removeAll runs first, and gives the new
     * panel rightDimension as its preferred size; a null argument keeps the current content and
     * logs a warning.
     */
    public void setJPanelRight(JPanel panelRight)
    {
        if (panelRight != null)
        {
            panelRight.setPreferredSize(rightDimension);
            panelMain.removeAll();
            panelMain.add(panelRight,BorderLayout.CENTER);
        }
        else 
        {
            logger.warn("The right panel is null.");
        }
    }
}
