/*
 * A button that, when pressed, opens a popup menu of appended items, with an icon from conf/res
 * under the framework path placed to the right of its text. If the menu is not showing, a mouse
 * press shows it below the button and switches to a lowered bevel border. If the menu is already
 * showing, the press restores the original border, and cancelling the menu restores it too. Items
 * and separators are added through chainable methods.
 */
package com.talletia.ums.an.uni.framework.component;

import com.talletia.ums.an.uni.framework.common.UniFrameworkUtil;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * 
 * 类功能描述
 * ZTE popup button
 *
 */
public class ZtePopupButton extends JButton {

	private static final long serialVersionUID = -7671644490812316915L;
	
	private JPopupMenu popupMenu = null;
	
	/**
	 * 父组件
	 */
	private Component parentComponent;
	
	/**
	 * 边框
	 */
	private Border defaultBorder;


	/**
	 * @Function: ZtePopupButton()
	 * @Description : 构造函数
	 * 
	 */
	public ZtePopupButton(final Component component) {
	    
		super();
	    this.parentComponent = component;
	    popupMenu = new JPopupMenu();
	    // Captured before any press, so popupMenuCancel can restore this look after the lowered
	    // border.
	    defaultBorder = super.getBorder();   
	    initUI();
	}
	
    /**
     * @Function: ZtePopupButton(final Component component)
     * @Description : 构造函数
     * 
     * @param component 父组件
     * @param text 按钮名称
     */
    public ZtePopupButton(final Component component, final String text) {
	
		this(component);
		this.setText(text);
    }
	
    private void initUI() {
		
		this.setHorizontalTextPosition(SwingConstants.LEFT);
		this.setIcon(generatePopupMenuImag());

		popupMenu.addPopupMenuListener(new PopupMenuListener() {
			
		    public void popupMenuCanceled(final PopupMenuEvent e) {
		    	
	    		popupMenuCancel();
		    }
		    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

		    }
		    
		    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

		    }
		});

		addMouseListener(new MouseAdapter() {
			
		    public void mousePressed(final MouseEvent e) {
		    	
		    	mousePresse();
		    }
		});
	}

    private ImageIcon generatePopupMenuImag() {
    	
    	ImageIcon image;
    	// The icon file is sortdown.png in this folder.
    	String imagePath = UniFrameworkUtil.getUniFrameworkParPath()+File.separator +"conf"+ File.separator +"res"+ File.separator;
    	image = new ImageIcon(imagePath+"sortdown.png");
    	
    	return image;
	}
    
    /**
     * @Function popupMenu.add
     * @Description : 设置menuItem
     * 
     * @param menuItem 设定Item
     * @return 组件
     */
    public ZtePopupButton addMenuItem(JMenuItem menuItem ) {

    	popupMenu.add(menuItem);
		// Returns this so that additions can be chained.
		return this;
    }
    
    /**
     * @Function popupMenu.addSeparator
     * @Description : 设置分割
     * 
     * @return 组件
     */
    public ZtePopupButton addSeparator( ) {

    	popupMenu.addSeparator();
    	
		return this;
    }

    private void showMenuItems(Component component) {

    	if(!isMenuPopup()){
    		// getX and getY give the button's position in its own container, so the menu lands
    		// just below the button when parentComponent is that container.
    		popupMenu.show(component, getX(), getY() + this.getHeight());
    		this.setBorder(BorderFactory.createLoweredBevelBorder());
    	}else{
    		// A press while the menu is showing only restores the border here; this method does
    		// not hide the menu.
    		popupMenuCancel();
    	}
    }
    
    private boolean isMenuPopup(){
    	
    	return popupMenu.isShowing();
    }
    
    private void popupMenuCancel(){
    	
		 this.setBorder(defaultBorder);
    }

    private void mousePresse(){
    	
    	showMenuItems(parentComponent);
    }
	
}
