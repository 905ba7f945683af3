/*
 * Tree cell renderer singleton for the command tree. The constructor sets fixed leaf, open and
 * closed icons and reads the label format once from two UMS properties. Non-command nodes show
 * their "name" attribute. Command nodes show their name, their description, or
 * "description(name)", depending on that format, and use their description as the tooltip. The
 * public render method takes a node and element array instead of Swing's Object value, so it
 * overloads rather than overrides the JTree callback and must be called directly.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.view;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.wsf.clis.api.ICmdTreeNodeData;
import com.talletia.ums.common.mml.wsf.clis.api.ICommandNodeData;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.apache.commons.lang.StringUtils;

public class DefaultCmdTreeCellRender extends DefaultTreeCellRenderer {
    /**
     * These three codes are the only values loadFormatProperty returns, and getLabel switches on
     * them.
     */
    final int FORMAT_NAME_ONLY = 1;
    final int FORMAT_DESCRIPTION_ONLY = 2;
    final int FORMAT_DESCRIPTION_AND_NAME = 3;
    final String MML_CMDTREE_SHOW_DESCRIPTION_KEY = "mml.wsf.gui.cmdtree.showdescription";
    final String MML_CMDTREE_SHOW_CMDNAME_KEY = "mml.wsf.gui.cmdtree.showcmdname";
    private static DefaultCmdTreeCellRender instance=null;
    
    
    private DefaultCmdTreeCellRender() {
        super();
        setLeafIcon(UIToolKit.getIcon("mml-default-leaf"));
        setOpenIcon(UIToolKit.getIcon("mml-open"));
        setClosedIcon(UIToolKit.getIcon("mml-close"));
        format = loadFormatProperty();

    }
    
    public static DefaultCmdTreeCellRender getInstance(){
        if(instance==null){
            instance=new DefaultCmdTreeCellRender();
        }
        
        return instance;
    }
    private static final long serialVersionUID = -5440678266363490679L;
    /**
     * The field initializer runs before the constructor body, which replaces -1 with a value from
     * loadFormatProperty. The singleton therefore always holds 1, 2 or 3.
     */
    private int format = -1;
    
    

    /**
     * @param node
     *            需要被添加图标的CELL
     * @param neInfo
     *            该树节点对应的网元信息
     * @param expanded
     *            当前路径是否被展开
     */
    void assembleIcon(ICmdTreeNodeData node, ManagedElementInfo neInfo, boolean expanded ) {
        if( node ==null|| neInfo==null ) return;
        String icon = node.getIcon();
        if( StringUtils.isNotBlank( icon ) ) {
        	
        }
    }

	private String getLabel(ICmdTreeNodeData node) {
		// Non-command nodes ignore the format and use the "name" attribute of their node element.
		if( !node.isCommandNode() ) {
			return node.getNodeElement().getAttributeValue("name");
		}
		
		ICommandNodeData cmd = (ICommandNodeData) node;
		// The throw below is reached only if format is outside 1 to 3.
		switch( format ) {
		case FORMAT_NAME_ONLY:
			return cmd.getCmdName();
		case FORMAT_DESCRIPTION_ONLY:
			return cmd.getCmdDescription();
		case FORMAT_DESCRIPTION_AND_NAME:
			return cmd.getCmdDescription() + "(" + cmd.getCmdName() + ")";
		}
		throw new IllegalStateException("Unsupport cmdtree label format." );
	}
	
	private String getTooltipText( ICmdTreeNodeData node ) {
		// Group nodes get no tooltip, which makes the caller clear it.
		if( !node.isCommandNode() ) return null;
		return ((ICommandNodeData) node).getCmdDescription();
	}

	public Component getTreeCellRendererComponent(
			JTree tree, ICmdTreeNodeData node, 
			ManagedElementInfo[] managedElementInfos,
            boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
		// The computed label is passed as the value, so the superclass renders that text along
		// with the selection state and icons.
		Component comp = super.getTreeCellRendererComponent(tree, getLabel(node), selected, expanded, leaf, row, hasFocus);
		String tooltip = getTooltipText(node);
		// The renderer instance is shared across all rows, so the tooltip is set or cleared on
		// every call. Otherwise the previous row's tooltip would remain.
		if( StringUtils.isNotBlank(tooltip) ) {
			this.setToolTipText(tooltip);
		} else {
			this.setToolTipText(null);
		}
		// Icon assembly runs only for exactly one managed element. A null, empty or multi-element
		// array leaves the component as the superclass configured it.
		if (managedElementInfos == null || managedElementInfos.length != 1)
			return comp;
		assembleIcon(node, managedElementInfos[0], expanded);
		return comp;
	}
	
	/**
	 * Values are trimmed and compared ignoring case, so " TRUE " counts but "yes" or null does
	 * not. Both true gives 3, only description gives 2, and only name gives 1. Neither true falls
	 * back to 3.
	 */
	private int loadFormatProperty() {
	    SystemSupportService smService = ServiceAccess.getSystemSupportService();
	    String showDescription=smService.getUMSProperty("uca.mml.cmdtree.showdescription.istrue");
	    String showCmdCode=smService.getUMSProperty("uca.mml.cmdtree.showcmdname.istrue");
	    
		if( showDescription !=null && showDescription.trim().equalsIgnoreCase("true") ) {
			if( showCmdCode!=null && showCmdCode.trim().equalsIgnoreCase("true") ) {
				return FORMAT_DESCRIPTION_AND_NAME;
			} else {
				return FORMAT_DESCRIPTION_ONLY;
			}
		} else {
			if( showCmdCode!=null && showCmdCode.trim().equalsIgnoreCase("true") ) {
				return FORMAT_NAME_ONLY;
			} else {
				return FORMAT_DESCRIPTION_AND_NAME;
			}
		}
	}
}
