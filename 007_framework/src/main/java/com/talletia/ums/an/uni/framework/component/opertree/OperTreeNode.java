/*
 * Holds one entry of the flattened operation tree: a user object that is either a GroupInfo or an
 * OperInfo, tagged by userObjectType, plus the id of its parent element. getId, the status getter
 * and the popup-menu accessors cast the user object according to that tag, so the tag and the
 * object must be set to match. A static table maps lower-case type and ne names to bit values,
 * which OperTreeFileHandler ORs into an operation's authorize expression. Type bits lie at 12 to
 * 15 and ne bits at 0 to 11.
 */
package com.talletia.ums.an.uni.framework.component.opertree;

import java.util.HashMap;
import java.util.Map;

/**
 * 定义OperTree中的树节点数据结构<br/>
 */
public class OperTreeNode
{
	/**
	 * 组信息对象
	 */
	public static final int USEROBJECT_TYPE_GROUPINFO = 1;

	/**
	 * 操作信息对象
	 */
	public static final int USEROBJECT_TYPE_OPERINFO = 2;

	private String parentId = null;

	/**
	 * -1 marks a node whose type was never set; getId and getLastVisibleOnTreeStatus treat such a
	 * node as empty.
	 */
	private int userObjectType = -1;

	private Object userObject = null;

	/**
	 * 至于树上是否最后显示，0-全不选，1-节点下面的叶子节点没有全选，2-所有叶子节点都选中
	 */
	private int lastVisibleOnTreeStatus;

	/**
	 * Only group nodes use the stored lastVisibleOnTreeStatus; operation nodes derive their status
	 * from their OperInfo.
	 */
	public static final int LAST_VISIBLE_NO_SELECT = 0;

	public static final int LAST_VISIBLE_NOTALL_SELECT = 1;

	public static final int LAST_VISIBLE_SELECT = 2;

	/**
	 * 权限表达式初始化
	 */
	public static final int AUTHORIZE_INIT = 0xFFFF;

	/**
	 * 不允许操作
	 */
	public static final int AUTHORIZE_NOT_ALLOW = 0;

	/**
	 * 类型允许库
	 */
	public static final int AUTHORIZE_TYPE_ALLOW = 0xF << 12;

	/**
	 * 制式允许库
	 */
	public static final int AUTHORIZE_NE_ALLOW = 0xF << 8 | 0xF << 4 | 0xF;

	/**
	 * EPON类型
	 */
	public static final int AUTHORIZE_EPON = 1 << 12;

	/**
	 * GPON类型
	 */
	public static final int AUTHORIZE_GPON = 1 << 13;

	/**
	 * C100v1.1
	 */
	public static final int AUTHORIZE_C100C200 = 0x1 << 0;

	/**
	 * C220v1.1
	 */
	public static final int AUTHORIZE_C220V11 = 0x1 << 1;

	/**
	 * C220v1.2
	 */
	public static final int AUTHORIZE_C220V12 = 0x1 << 2;

	/**
	 * C300v1.3
	 */
	public static final int AUTHORIZE_C300V13 = 0x1 << 4;

	/**
	 * C300v1.0
	 */
	public static final int AUTHORIZE_C300V10 = 0x1 << 3;

	/**
	 * 隐藏
	 */
	public static final int AUTHORIZE_HIDDEN = 0x00;

	/**
	 * 权限信息映射
	 */
	private static Map<String, Integer> authorized2Info = new HashMap<String, Integer>();

	// 初始化数据
	static
	{
		// Keys must be lower case because parseAuthorize2Info lower-cases each part before lookup.
		// hidden maps to 0, so naming it in a list contributes no bits.
		authorized2Info.put("epon", AUTHORIZE_EPON);
		authorized2Info.put("gpon", AUTHORIZE_GPON);

		// 制式
		authorized2Info.put("c200v1.1", AUTHORIZE_C100C200);
		authorized2Info.put("c220v1.1", AUTHORIZE_C220V11);
		authorized2Info.put("c220v1.2", AUTHORIZE_C220V12);
		authorized2Info.put("c300v1.0", AUTHORIZE_C300V10);
		authorized2Info.put("c300v1.3", AUTHORIZE_C300V13);

		// 隐藏
		authorized2Info.put("hidden", AUTHORIZE_HIDDEN);
	}

	/**
	 * 获取数据节点ID
	 * @return
	 */
	public String getId()
	{
		// A node whose id matched neither map has a null user object and reports a null id.
		if ((null == this.userObject) || (this.userObjectType == -1))
		{
			return null;
		}

		String userObjectId = "";
		if (this.userObjectType == USEROBJECT_TYPE_GROUPINFO)
		{// 分组
			userObjectId = ((GroupInfo) this.userObject).getId();
		}
		else
		{// 操作
			// Any type other than group, including an unknown value, is cast to OperInfo.
			userObjectId = ((OperInfo) this.userObject).getId();
		}

		return userObjectId;
	}

	public String getParentId()
	{
		return parentId;
	}

	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}

	public Object getUserObject()
	{
		return userObject;
	}

	public void setUserObject(Object userObject)
	{
		this.userObject = userObject;
	}

	public int getUserObjectType()
	{
		return userObjectType;
	}

	public void setUserObjectType(int userObjectType)
	{
		this.userObjectType = userObjectType;
	}

	/**
	 * 重写toString
	 * @return
	 */
	@Override
	public String toString()
	{
		// Returns the id, which is null for a node without a user object or type.
		return getId();
	}

	public int getLastVisibleOnTreeStatus()
	{
		if ((null == this.userObject) || (this.userObjectType == -1))
		{
			return LAST_VISIBLE_NO_SELECT;
		}

		int status = LAST_VISIBLE_NO_SELECT;
		boolean isChildcheck = false;
		if (this.userObjectType == USEROBJECT_TYPE_GROUPINFO)
		{// 分组
			status = this.lastVisibleOnTreeStatus;
		}
		else
		{// 操作
			// An operation node is either fully selected or not selected; the partial state
			// LAST_VISIBLE_NOTALL_SELECT comes only from a value stored on a group node.
			isChildcheck = ((OperInfo) this.userObject).isLastVisibleOnTree();
			if (isChildcheck)
			{
				status = LAST_VISIBLE_SELECT;
			}
		}

		return status;
	}

	/**
	 * The stored value is read back only for group nodes.
	 */
	public void setLastVisibleOnTreeStatus(int lastVisibleOnTreeStatus)
	{
		this.lastVisibleOnTreeStatus = lastVisibleOnTreeStatus;
	}

	public boolean isLastInPopupmenuFulllist()
	{
		boolean isLastInPopupmenuFulllist = false;
		// Group nodes always report false and the setter ignores them, so this flag lives only on
		// OperInfo.
		if (this.userObjectType == USEROBJECT_TYPE_OPERINFO)
		{// 仅对操作时有效
			isLastInPopupmenuFulllist = ((OperInfo) this.userObject).isLastInPopupmenuFulllist();
		}
		return isLastInPopupmenuFulllist;
	}

	public void setLastInPopupmenuFulllist(boolean isLastInPopupmenuFulllist)
	{
		if (this.userObjectType == USEROBJECT_TYPE_OPERINFO)
		{// 仅对操作时有效
			((OperInfo) this.userObject).setLastInPopupmenuFulllist(isLastInPopupmenuFulllist);
		}
	}

	/**
	 * Returns the static map itself, so any change a caller makes affects every later parse.
	 */
	public static Map<String, Integer> getAuthorized2Info()
	{
		return authorized2Info;
	}

}
