/*
 * Describes a slot inside a sub-shelf, adding a sub-slot number to what Slot's constructor
 * receives. This lets slots in separate sub-shelves be told apart. The two getNameOnTree overloads
 * build the tree label from a display name, a localized default or a caller caption. When
 * numbering is requested, a bracketed number from captionValueOnTree is appended.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.entity.template.SlotInfo;
import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;

/**
 * 为实现子架之间独立的命名空间，在entity中引入了子槽的概念
 */
public class SubSlot extends Slot {
	/**
	 * 子槽的槽位号</BR>
	 */
	private int subSlotNo = -1;

	public SubSlot(int rackNo, int shelfNo, int cardNo, int subSlotNo,
			String name) {
		super(rackNo, shelfNo, cardNo, name);
		this.subSlotNo = subSlotNo;
	}

	public int getSubSlotNo() {
		return subSlotNo;
	}

	public boolean equals(Object dest) {
		if (!(dest instanceof SubSlot)) {
			return false;
		}

		SubSlot destObj = (SubSlot) dest;

		// Slot's own equality must hold first; only then are the sub-slot numbers compared.
		if (super.equals(dest) && destObj.getSubSlotNo() == subSlotNo) {
			return true;
		} else {
			return false;
		}
	}

	public int hashCode() {
		return super.hashCode();
	}

	public String getNameOnTree(boolean bDisplay, SlotInfo slotInfo,
			boolean isNumShow, String caption) {
		// With bDisplay set, any incoming caption is discarded. The slot info's non-empty display
		// name wins; otherwise the localized sub-slot label is used.
		if (bDisplay) {
			String name = slotInfo.getDisplayName();
			if (name != null && !name.equals("")) {
				caption = name;
			} else {
				caption = i18n.getLabelValue("neTabContainer.SubSlot");
			}
		} else {
			// Without bDisplay, a caller-supplied caption is kept, and only a null one is replaced
			// by the default.
			if (caption == null) {
				caption = i18n.getLabelValue("neTabContainer.SubSlot");
			}
		}
		// Both branches return the same caption; the suffix is added only when isNumShow is true.
		// For example, "Slot" with alias number 3 and equipment numbering on becomes "Slot( 3 )".
		if (caption != null && isNumShow) {
			caption = caption + captionValueOnTree();
		} else if (caption != null) {
			return caption;
		}
		return caption;
	}

	/**
	 * 树上标题后附加的编号: 别名号, 否则槽名, 否则子槽号
	 * 
	 * @return
	 */
	private String captionValueOnTree() {
		String captionValue = "";

		// The suffix is empty unless equipment numbering is shown. A negative alias number falls
		// back to the slot name, and to the sub-slot number when that name is empty.
		if (isEquipmentNumShow()) {
			if (getAliasNum() < 0) {
				if (getSlotName().equals("")) {
					captionValue = "( " + getSubSlotNo() + " )";
				} else {
					captionValue = "( " + getSlotName() + " )";
				}
			} else {
				captionValue = "( " + getAliasNum() + " )";
			}
		}
		return captionValue;
	}

	/**
	 * Follows the same flow as the SlotInfo overload, but takes the display name from a template.
	 * Its fallback is the localized plain slot label rather than the sub-slot one.
	 */
	public String getNameOnTree(boolean bDisplay, Templet temp,
			boolean isNumShow, String caption) {
		if (bDisplay) {
			String name = temp.getDisplayName();
			if (name != null && !name.equals("")) {
				caption = name;
			} else {
				caption = i18n.getLabelValue("neTabContainer.Slot");
			}
		} else {
			if (caption == null) {
				caption = i18n.getLabelValue("neTabContainer.Slot");
			}
		}
		if (caption != null && isNumShow) {
			caption = caption + captionValueOnTree();
		} else if (caption != null) {
			return caption;
		}
		return caption;
	}
}
