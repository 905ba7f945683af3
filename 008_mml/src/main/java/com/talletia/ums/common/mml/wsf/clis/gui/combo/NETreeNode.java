package com.talletia.ums.common.mml.wsf.clis.gui.combo;

import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;

import javax.swing.ImageIcon;

/**
 * Tree node carrying a selection status used by the check-style renderer; its user object must be
 * ResourceData.
 */
public class NETreeNode extends FilterTreeNode {

	/**
	 * contant serialVersionUID
	 */
	private static final long serialVersionUID = 4807278988492430861L;
	/** 未选选择 */
	public static final int NOT_SELECTED = 0;
	/** 已选选择 */
	public static final int SELECTED = 2;
	/** 部分选择 */
	public static final int PART_SELECTED = 1;
	/** 非选择项 */
	public static final int INVALID_SELECTED = -2;

	/**
	 * 节点的选择状态
	 */
	private int selectedStatus = NOT_SELECTED;

	/**
	 * 无参构造
	 */
	public NETreeNode() {
		super();
		selectedStatus = NOT_SELECTED;
	}

	/**
	 * 有参构造
	 * 
	 * @param userObject
	 */
	public NETreeNode(Object userObject) {
		super(userObject);
		selectedStatus = NOT_SELECTED;
	}

	/**
	 * 有参构造
	 * 
	 * @param userObject
	 * @param status
	 */
	public NETreeNode(Object userObject, int status) {
		this(userObject);
		// The status is stored as given; it is not checked against the defined constants.
		selectedStatus = status;
	}

	/**
	 * 得到选择状态
	 * 
	 * @return
	 */
	public int getSelectedStatus() {
		return selectedStatus;
	}

	/**
	 * 设置选择状态
	 * 
	 * @param selectedStatus
	 */
	public void setSelectedStatus(int selectedStatus) {
		this.selectedStatus = selectedStatus;
	}

	/**
	 * Get the icon that will show on UI
	 * 
	 * @return icon in the tree
	 */
	public ImageIcon getCellIcon() {
		// Throws ClassCastException if the user object is not ResourceData.
		ResourceData data = (ResourceData) getUserObject();
		try {
			ImageIcon imgIcon = MMLLoadToolService.getResourcePPUClientService()
					.getNodeDataTreeIcon(data.getOid(), data.getLocateId());
			return imgIcon;
		} catch (ResourceException e) {
			// A failed icon lookup yields null, so the tree shows no icon instead of failing.
			return null;
		}
	}

	/**
	 * Get the text that will show on UI
	 * 
	 * @return text in the tree
	 */
	public String getText() {
		ResourceData data = (ResourceData) getUserObject();
		return data.getDisplayName();
	}

}
