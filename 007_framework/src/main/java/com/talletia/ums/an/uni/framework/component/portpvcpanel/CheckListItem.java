/*
 * Holds one entry of a check-box drop-down. The label and enabled flag are fixed at construction,
 * the check state can change later, and an optional display string overrides the label when the
 * item is shown in the closed box.
 */
package com.talletia.ums.an.uni.framework.component.portpvcpanel;

/**
 * 带勾选状态的下拉列表项。列表中显示文本和勾选框；被选为下拉框当前项时，
 * 编辑区显示的是setDisplayString设置的文本（如已勾选项的汇总"1,3"）。
 */
public class CheckListItem
{
	private boolean selected;

	private boolean enabled;

	private String text;

	private String displayString = null;

	public CheckListItem(boolean selected, boolean enabled, String text)
	{
		this.selected = selected;
		this.enabled = enabled;
		this.text = text;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public String getText()
	{
		return text;
	}

	public void setDisplayString(String displayString)
	{
		this.displayString = displayString;
	}

	/**
	 * 下拉框编辑区显示的文本：设置过显示文本时为该文本，否则为列表项文本
	 */
	public String toString()
	{
		// For example, text "3" with display string "1,3" shows "1,3"; setDisplayString(null)
		// brings back "3".
		return displayString == null ? text : displayString;
	}
}
