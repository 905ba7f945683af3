/*
 * Applies checkbox-style clicks to a JTree of OperTreeNode items and saves the resulting flags
 * through an OperTreeFileHandler. A display click cycles the selected node's visibility status,
 * copies it down the whole subtree, and then recomputes each ancestor from its children. Nodes of
 * user-object type 2 also get the matching OperInfo flag, while ancestors get only the status. A
 * menu click flips just the selected node's full-list flag. The save methods walk the tree depth
 * first and hand each leaf's id and flag, as "true", "false" or "", to the file handler.
 */
package com.talletia.ums.an.uni.framework.component.opertree;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class OperTreeConfig {

	/**
	 * Created once from the XML path; both save methods write through it.
	 */
	public OperTreeFileHandler fileHandle;
	
	public OperTreeConfig(String xmlpath)
	{
		fileHandle = new OperTreeFileHandler(xmlpath);
	}

	/**
	 * 树菜单配置点击触发
	 */
	public void treeNodeMenuClick(JTree tree)
	{
		TreePath treePath = tree.getSelectionPath();
		int currently = 0;
		
		if(treePath != null)
		{
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)treePath.getLastPathComponent();
			setMenuSelectNodeStatus(selectedNode);
		}
		
		// Makes the tree re-render so the toggled state shows.
		tree.updateUI();
	}
	
	/**
	 * 设置被配置节点的菜单可见状态 初始化及可取值如下：
	 * 
	 * isLastInPopupmenuFulllist = true  ：该节点在图标列表中显示
	 * isLastInPopupmenuFulllist = false ：该节点在图标列表中不显示
	 *
	 */
	public void setMenuSelectNodeStatus(DefaultMutableTreeNode selectNode)
	{
		OperTreeNode  nodeInfo = (OperTreeNode)selectNode.getUserObject();
		boolean currently = nodeInfo.isLastInPopupmenuFulllist();
		// Only the selected node's own flag is toggled; its children keep theirs.
		nodeInfo.setLastInPopupmenuFulllist(!currently);
	}
	
	public void setMenuChildNodeSelectedStatus(DefaultMutableTreeNode selectedNode)
	{
		OperTreeNode selectNode = (OperTreeNode)selectedNode.getUserObject();
    	boolean parentStatus = selectNode.isLastInPopupmenuFulllist();

    	if(selectedNode.getChildCount() >= 0)
		{
			Enumeration<?> nodes = selectedNode.children();
			while(nodes.hasMoreElements())
			{
				DefaultMutableTreeNode tmpTreeNode = (DefaultMutableTreeNode)nodes.nextElement();
				OperTreeNode operTreeNode = (OperTreeNode)tmpTreeNode.getUserObject();
				// Every direct child copies the parent's current full-list flag; grandchildren are
				// not visited.
				operTreeNode.setLastInPopupmenuFulllist(parentStatus);
			}
		}
	}
	
	/**
	 * 树节点配置点击触发
	 */
	public void treeNodeDisplayClick(JTree tree)
	{
		TreePath treePath = tree.getSelectionPath();
		int currently = 0;
		
		if(treePath != null)
		{
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)treePath.getLastPathComponent();
			// Order matters: the node's new status is set first so the children copy it, and the
			// ancestors are recomputed last from those updated children.
			setSelectNodeStatus(selectedNode);
			setChildNodeSelectedStatus(selectedNode);
			setParentNodeSelectedStatus(selectedNode);
		}
		
		tree.updateUI();
	}
	
	/**
	 * 设置被配置节点的显示状态
	 * 
	 * 初始化及可取值如下：
	 * 
	 * lastVisibleOnTree = false  ：该节点在树中不显示
	 * lastVisibleOnTree = true  ：该节点在树中显示
	 *
	 */
	public void setSelectNodeStatus(DefaultMutableTreeNode selectNode)
	{
		OperTreeNode nodeInfo = (OperTreeNode)selectNode.getUserObject();
		// Statuses 1 and 2 both go to 0, and 0 goes to 2, so clicking a partly shown node hides it
		// fully.
		int currently = nodeInfo.getLastVisibleOnTreeStatus();
		//currently = 1/2:显示-->不显示
		//currently = 0:不显示-->显示
		if(currently == 2 || currently == 1)
		{
			nodeInfo.setLastVisibleOnTreeStatus(0);
			if(nodeInfo.getUserObjectType() == 2)
				((OperInfo)nodeInfo.getUserObject()).setLastVisibleOnTree(false);
		}
		else if(currently == 0)
		{
			nodeInfo.setLastVisibleOnTreeStatus(2);
			if(nodeInfo.getUserObjectType() == 2)
				((OperInfo)nodeInfo.getUserObject()).setLastVisibleOnTree(true);
		}
	}
	
	/**
	 * 所有子节点显示状态设置
	 */
	public void setChildNodeSelectedStatus(DefaultMutableTreeNode selectedNode)
	{
		OperTreeNode selectNode = (OperTreeNode)selectedNode.getUserObject();
    	int parentStatus = selectNode.getLastVisibleOnTreeStatus();
		
		ifChildCountNot0(selectedNode, parentStatus);

	}
	
	/**
	 * 所有子节点显示状态设置
	 * @param selectedNode
	 * @param parentStatus
	 */
	private void ifChildCountNot0(DefaultMutableTreeNode selectedNode,
								  int parentStatus) {
		if(selectedNode.getChildCount() >= 0)
		{
			Enumeration<?> nodes = selectedNode.children();
			while(nodes.hasMoreElements())
			{
				DefaultMutableTreeNode tmpTreeNode = (DefaultMutableTreeNode)nodes.nextElement();
				OperTreeNode operTreeNode = (OperTreeNode)tmpTreeNode.getUserObject();
				operTreeNode.setLastVisibleOnTreeStatus(parentStatus);
				// OperInfo children are made visible only for status 2. Any other child recurses
				// through setChildNodeSelectedStatus, which reads the status just copied in, so
				// the whole subtree ends up with the clicked node's status.
				if(operTreeNode.getUserObjectType() == 2)
				{
					if(parentStatus == 2)
						((OperInfo)operTreeNode.getUserObject()).setLastVisibleOnTree(true);
					else
						((OperInfo)operTreeNode.getUserObject()).setLastVisibleOnTree(false);
				}
				else
				{
					setChildNodeSelectedStatus(tmpTreeNode);
				}
			}
		}
	}

	/**
	 * 选中节点的父节点状态设置
	 * 
	 * 初始化及可取值如下：
	 * 
	 * 状态 = 0  ：该父节点的所有子节点不显示
	 * 
	 * 状态 = 2  ：该父节点的所有子节点都显示
	 * 
	 * 状态 = 1  ：该父节点的所有子节点部分显示
	 *
	 */
	public int setParentNodeSelectedStatus(DefaultMutableTreeNode selectNode)
	{
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectNode.getParent();
		if(parentNode == null)
			return 0;
		
		int status = 0;
		int childNum = 0;
		int childCheckNum = 0;
		// The zeros are only the starting values for the counters used inside setParentStatus.
		status = setParentStatus(parentNode, status, childNum, childCheckNum);
		
		// When parentNode is the root, its status has just been set and the climb stops, returning
		// 0. Otherwise the call recurses on parentNode to recompute the grandparent, and that
		// result is discarded.
		DefaultMutableTreeNode pparentNode = (DefaultMutableTreeNode) parentNode.getParent();
		if(pparentNode == null)
			return 0;
		/**
		 * 如果子节点的前修祖父节点也发生变化，则递归
		 */
		setParentNodeSelectedStatus(parentNode);
		
		return status;
	}
	
	/**
	 * 设置父节点的状态
	 * @param parentNode
	 * @param status	单个父节点的状态
	 * @param childNum	同一个父节点的子节点总数
	 * @param childCheckNum 同一个父节点被选中的子节点总数
	 * @return
	 */
	private int setParentStatus(DefaultMutableTreeNode parentNode, int status,
								int childNum, int childCheckNum) {
		if(parentNode.getChildCount() >= 0)
		{
			Enumeration<?> nodes = parentNode.children();
			DefaultMutableTreeNode tmpTreeNode;
			OperTreeNode nodeInfo;
			while(nodes.hasMoreElements())
			{
				childNum ++;
				tmpTreeNode = (DefaultMutableTreeNode)nodes.nextElement();
				nodeInfo = (OperTreeNode)tmpTreeNode.getUserObject();
				// Any non-zero status counts as checked, so a partly shown child counts too:
				// children with 2, 1 and 0 give childNum 3 and childCheckNum 2, and the parent
				// becomes 1.
				if(nodeInfo.getLastVisibleOnTreeStatus() != 0)
					childCheckNum ++;
			}
			
			status = getParentStatus(childNum, childCheckNum);
			
			nodeInfo = (OperTreeNode)parentNode.getUserObject();
			nodeInfo.setLastVisibleOnTreeStatus(status);
		}
		return status;
	}

	/**
	 * All children checked gives 2 and none gives 0, with 1 otherwise; a node with no children
	 * would get 2, since 0 equals 0.
	 */
	private int getParentStatus(int childNum, int childCheckNum) {
		int status;
		if(childNum == childCheckNum)
			status = 2;
		else if(childCheckNum == 0)
			status = 0;
		else
			status = 1;
		return status;
	}
	
	/**
	 * 树节点配置保存处理
	 */
	public void saveTreeDisplayData(DefaultTreeModel treeModel)
	{
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot(); 
	    Enumeration<?> treeNodes = root.depthFirstEnumeration();
	    OperTreeNode nodeInfo;
	    while(treeNodes.hasMoreElements())
	    {	    	 
	    	DefaultMutableTreeNode tmpTreeNode = (DefaultMutableTreeNode)treeNodes.nextElement();
	    	// Only leaves are written, so the aggregated status of inner nodes is not saved;
	    	// leaves whose user-object type is not 2 are written with an empty string.
	    	if(tmpTreeNode.isLeaf())
	    	{
	    		nodeInfo = (OperTreeNode)tmpTreeNode.getUserObject();
	    		fileHandle.setTreeMsg("oper-set", "oper", 
						  			  "id", nodeInfo.getId(),
						  			  "last-visible-on-tree", getlastVisibleOnTree(nodeInfo));
	    	}	    	 
	    }
	}
	
	public String getlastVisibleOnTree(OperTreeNode nodeInfo)
	{
		// Only OperInfo-backed nodes (type 2) yield "true" or "false"; any other node yields "".
		String status = "";
		if(nodeInfo.getUserObjectType() == 2)
		{
			boolean isChildcheck = ((OperInfo)nodeInfo.getUserObject()).isLastVisibleOnTree();
			if(isChildcheck)
				status = "true";
			else
				status = "false";
		}
		return status;
	}	
	
	/**
	 * 快捷菜单配置保存处理
	 */
	public void saveTreeMenuData(DefaultTreeModel treeModel)
	{
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot(); 
	    Enumeration<?> treeNodes = root.depthFirstEnumeration();
	    OperTreeNode nodeInfo;
	    while(treeNodes.hasMoreElements())
	    {	    	 
	    	DefaultMutableTreeNode tmpTreeNode = (DefaultMutableTreeNode)treeNodes.nextElement();
	    	if(tmpTreeNode.isLeaf())
	    	{
	    		nodeInfo = (OperTreeNode)tmpTreeNode.getUserObject();
	    		fileHandle.setTreeMsg("oper-set", "oper", 
						  			  "id", nodeInfo.getId(),
						  			  "last-in-popupmenu-fulllist", getlastInPopupmenuFulllist(nodeInfo));
	    	}	    	 
	    }
	}
	
	public String getlastInPopupmenuFulllist(OperTreeNode nodeInfo)
	{
		// Same mapping as getlastVisibleOnTree, applied to the OperInfo full-list flag.
		String status = "";
		if(nodeInfo.getUserObjectType() == 2)
		{
			boolean isChildcheck = ((OperInfo)nodeInfo.getUserObject()).isLastInPopupmenuFulllist();
			if(isChildcheck)
				status = "true";
			else
				status = "false";
		}
		return status;
	}
}
