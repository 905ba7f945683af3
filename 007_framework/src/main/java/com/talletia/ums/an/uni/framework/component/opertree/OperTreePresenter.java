/*
 * Turns the flat list of OperTreeNode records loaded by OperTreeFileHandler into a Swing tree
 * model, prunes it, and runs incremental search over it. Building attaches each record under the
 * already-attached node whose id equals its parent id, or under a synthetic root. Group check
 * states are then computed bottom-up from their children's states. A depth-first pass then removes
 * hidden nodes and operations the current mask rejects, and groups left empty are removed from the
 * deepest level upward. The mask set through setExpression must be in place before
 * buildOperFilterTreeModel, and the search fields persist between calls so that repeating a query
 * cycles through its matches.
 */
package com.talletia.ums.an.uni.framework.component.opertree;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * 操作树显示结构构建器
 */
public class OperTreePresenter
{

    /** 操作树数据源 */
    private List ds;

    /**
     * Position in matchedNode of the match returned last.
     */
    private int index = 0;

    /**
     * Operation nodes that matched the last new query, in depth-first post-order.
     */
    private List matchedNode;

    /**
     * Starts empty; the panel rejects blank queries before they get here.
     */
    private String lastedSearchedTxt = "";

    private String dsFilePath;

    /**
     * 文件系统处理器
     */
    private OperTreeFileHandler operTreeFileHandler;

    /** 用户的授权表达式 */
    private int expression = 0XFFFF;

    /**
     * The file handler must exist before loadXmlData, which reads through it; the list loaded here
     * is the one getOperTreeDs returns.
     */
    public OperTreePresenter(String dsFilePath)
    {
        super();

        matchedNode = new LinkedList();

        operTreeFileHandler = new OperTreeFileHandler(dsFilePath);

        ds = loadXmlData();

        setDsFilePath(dsFilePath);
    }

    public List getOperTreeDs()
    {
        return ds;
    }

    /**
     * 递归查询树形图节点的选中状态
     * 
     * @param parentTreeNode DefaultMutableTreeNode
     */
    public void setGroupTreeNodeCheckedStatus(
        DefaultMutableTreeNode parentTreeNode)
    {
        // Post-order recursion: child groups get their status before the parent reads it. A group
        // becomes 2 when every child is 2, 1 when some child is non-zero, and 0 otherwise.
        // Example: children with statuses 2, 0 and 1 give one checked child and a partial flag, so
        // 1. Childless nodes count as leaves and keep their loaded status.
        int childrenCount = parentTreeNode.getChildCount();

        DefaultMutableTreeNode child = null;

        int checkedChildrenCount = 0;
        boolean isPartlySelected = false;

        for (int i = 0; i < childrenCount; i++)
        {
            child = (DefaultMutableTreeNode)parentTreeNode.getChildAt(i);

            if (!child.isLeaf()) // 非叶子节点继续递归
            {
                setGroupTreeNodeCheckedStatus(child);
            }
            OperTreeNode nodeInfo = (OperTreeNode)child.getUserObject();
            if (nodeInfo.getLastVisibleOnTreeStatus() == 2)
            {
                checkedChildrenCount++;
            }
            if (nodeInfo.getLastVisibleOnTreeStatus() != 0)
            {
                isPartlySelected = true;
            }
        }

        int selectedStatus = calcSelectedStatus(childrenCount,
            checkedChildrenCount, isPartlySelected);

        ((OperTreeNode)parentTreeNode.getUserObject())
            .setLastVisibleOnTreeStatus(selectedStatus);
    }

    /**
     * The all-checked test runs first, so a group whose children are all 2 gets 2 rather than 1.
     */
    private int calcSelectedStatus(int childrenCount, int checkedChildrenCount,
        boolean isPartlySelected)
    {
        int selectedStatus = 0;

        if (checkedChildrenCount == childrenCount)
            selectedStatus = 2;
        else if (isPartlySelected)
            selectedStatus = 1;

        return selectedStatus;
    }

    /**
     * 依据配置文件的定义生成相关的树模型
     * 
     * @param ds Xml数据源
     * @return DefaultTreeModel GUI显示需要实现的数据结构
     */
    public DefaultTreeModel buildOperTreeModel(List ds)
    {
        // 在treeModel中添加空的组信息的根节点
        GroupInfo rootInfo = new GroupInfo();
        rootInfo.setId("root");

        // Record order matters: addToTree only searches nodes already attached, so a record whose
        // parent appears later in the list, or matches no id, is left out of the model.
        OperTreeNode rootNode = new OperTreeNode();
        rootNode.setUserObject(rootInfo);
        // Type 1 makes the root count as a group for the renderer and the filter; its status is
        // set later by setGroupTreeNodeCheckedStatus.
        rootNode.setUserObjectType(1);
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(rootNode);

        // 循环将数据源添加到JTree的支撑树模型上
        DefaultMutableTreeNode currentTreeNode = null;
        OperTreeNode nodeInfo = null;

        for (int i = 0; i < ds.size(); i++)
        {
            nodeInfo = (OperTreeNode)ds.get(i);

            currentTreeNode = new DefaultMutableTreeNode(nodeInfo);

            addToTree(root, currentTreeNode);
        }

        return new DefaultTreeModel(root);
    }

    /**
     * 构建按授权表达式过滤过的tree
     * 
     * @param ds List
     * @return DefaultTreeModel
     */
    public DefaultTreeModel buildOperFilterTreeModel(List ds)
    {
        // Statuses must be computed before filtering, because filterTreeNode prunes on them.
        DefaultTreeModel treeModel = buildOperTreeModel(ds);
        setGroupTreeNodeCheckedStatus((DefaultMutableTreeNode)treeModel
            .getRoot());
        filterTreeModel(treeModel);
        return treeModel;
    }

    /**
     * 做tree的裁剪
     * 
     * @param treeModel DefaultTreeModel
     */
    public void filterTreeModel(DefaultTreeModel treeModel)
    {
        // Nodes are gathered in tmp and removed only after the enumeration ends, so the walk never
        // sees the tree change under it.
        int maxLevel = 0;
        Map<Integer, List> treeLeafs = new HashMap<Integer, List>();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
        Enumeration<DefaultMutableTreeNode> treeNodes = (Enumeration) root
            .depthFirstEnumeration();
        List tmp = new ArrayList();// 后序遍历中临时保存需要被裁剪的treeNode
        while (treeNodes.hasMoreElements())
        {
            maxLevel = filterTreeNode(maxLevel, treeLeafs, treeNodes, tmp);
        }

        // 裁剪操作
        for (int i = 0; i < tmp.size(); i++)
        {
            ((DefaultMutableTreeNode)tmp.get(i)).removeFromParent();
        }

        // Removing operations can leave groups empty, so empty groups are handled only after those
        // removals.
        filterFolder(maxLevel, treeLeafs);
    }

    /**
     * A status of 0 removes a node of any type. An operation with a non-zero status stays only if
     * its authorize expression contains every bit of the mask. Example: with mask 0x2008,
     * authorize 0x300A gives 0x2008 & 0x300A = 0x2008 and is kept, while 0x1008 gives 0x0008 and
     * is removed. Other groups are recorded by depth.
     */
    private int filterTreeNode(int maxLevel, Map<Integer, List> treeLeafs,
            Enumeration<DefaultMutableTreeNode> treeNodes, List tmp)
    {
        DefaultMutableTreeNode tmpTreeNode = treeNodes.nextElement();
        OperTreeNode nodeInfo = (OperTreeNode)tmpTreeNode.getUserObject();

        if (nodeInfo.getLastVisibleOnTreeStatus() == 0)
        {
            tmp.add(tmpTreeNode);
        }
        else if (nodeInfo.getUserObjectType() == 2)
        {
            OperInfo operInfo = (OperInfo)nodeInfo.getUserObject();
            if (this.expression != (this.expression & operInfo
                .getAuthorizeExpression())) // treeNode被裁剪
            {
                tmp.add(tmpTreeNode);
            }
        }
        else if (nodeInfo.getUserObjectType() == 1)
        {
            maxLevel = dispatchGroupInfo(maxLevel, treeLeafs, tmpTreeNode);
        }
        return maxLevel;
    }

    /**
     * Levels run deepest first, so a group emptied by an earlier removal of its child groups is
     * caught when its own level comes up. Example: group A at level 1 holds only group B at level
     * 2, and B has lost all its operations; B goes at level 2, then A at level 1.
     */
    private void filterFolder(int maxLevel, Map<Integer, List> treeLeafs)
    {
        for (int i = maxLevel; i >= 0; i--)
        {
            List<DefaultMutableTreeNode> groups = treeLeafs.get(i);
            // Levels with no recorded group have no entry in the map.
            if (groups == null)
                continue;
            for (int j = 0; j < groups.size(); j++)
            {
                DefaultMutableTreeNode leaf = groups.get(j);
                int count = leaf.getChildCount();
                if (count == 0) // 没有子节点的组被裁剪
                {
                    leaf.removeFromParent();
                }
            }
        }
    }

    /**
     * Buckets group nodes by getLevel, where the root is 0, and returns the larger of maxLevel and
     * this node's level.
     */
    private int dispatchGroupInfo(int maxLevel, Map<Integer, List> treeLeafs,
            DefaultMutableTreeNode tmpTreeNode)
    {
        int level = tmpTreeNode.getLevel();
        List<DefaultMutableTreeNode> groups = treeLeafs.get(level);
        if (null != groups)
        {
            groups.add(tmpTreeNode);
        }
        else
        {
            groups = new ArrayList<DefaultMutableTreeNode>();
            groups.add(tmpTreeNode);
            treeLeafs.put(level, groups);
        }
        if (maxLevel < level)
        {
            maxLevel = level;
        }
        return maxLevel;
    }

    /**
     * 添加到树节点
     * 
     * @param root 树根
     * @param treeNode 树节点
     */
    private void addToTree(DefaultMutableTreeNode root,
        DefaultMutableTreeNode treeNode)
    {
        OperTreeNode nodeInfo = (OperTreeNode)treeNode.getUserObject();

        String targetTreeNodeId = nodeInfo.getParentId();

        // A null or blank parent id makes the record a top-level child of the synthetic root.
        if (targetTreeNodeId == null || targetTreeNodeId.trim().isEmpty())
        {
            root.add(treeNode);
        }
        else
        {
            // Checks every attached node and adds the record to the one whose id matches.
            Enumeration<DefaultMutableTreeNode> treeNodes = (Enumeration) root
                .depthFirstEnumeration();

            DefaultMutableTreeNode tmpTreeNode = null;

            while (treeNodes.hasMoreElements())
            {
                tmpTreeNode = treeNodes.nextElement();

                if (isTargetTreeNode(tmpTreeNode, targetTreeNodeId))
                {
                    tmpTreeNode.add(treeNode);
                }
            }
        }
    }

    private boolean isTargetTreeNode(DefaultMutableTreeNode treeNode, String id)
    {
        boolean result = false;

        OperTreeNode nodeInfo = (OperTreeNode)treeNode.getUserObject();

        // The comparison is exact and case-sensitive, and a node without user data never matches.
        if ((nodeInfo != null) && id.equals(nodeInfo.getId()))
        {
            result = true;
        }

        return result;
    }

    /**
     * Reads the data-source file again on each call.
     */
    public List loadXmlData()
    {
        return operTreeFileHandler.loadOperTreeDsFromXmlFile();
    }

    public String getDsFilePath()
    {
        return dsFilePath;
    }

    public void setDsFilePath(String dsFilePath)
    {
        this.dsFilePath = dsFilePath;
    }

    public DefaultMutableTreeNode searchDownTreeNode(String toSearchingTxt,
        TreeModel treeModel)
    {
        DefaultMutableTreeNode target = null;

        // On a repeat query the passed model is not searched; the next stored match is returned
        // instead.
        if (lastedSearchedTxt.equalsIgnoreCase(toSearchingTxt)) // 如果跟上一次查询的内容一致
        {
            target = findNextNode();
        }
        else
        // 不一致，则重新在树结构中进行搜索
        {
            lastedSearchedTxt = toSearchingTxt;

            target = searchTreeNodes(toSearchingTxt, treeModel);
        }

        return target;
    }

    private DefaultMutableTreeNode searchTreeNodes(String toSearchingTxt,
        TreeModel treeModel)
    {
        DefaultMutableTreeNode target = null;

        // Drops the matches of the previous query before collecting new ones.
        matchedNode.clear();

        DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();

        DefaultMutableTreeNode tmpTreeNode = null;

        Enumeration<DefaultMutableTreeNode> treeNodes = (Enumeration) root
            .depthFirstEnumeration(); // 后序遍历

        while (treeNodes.hasMoreElements())
        {
            tmpTreeNode = treeNodes.nextElement();

            OperTreeNode userObject = (OperTreeNode)tmpTreeNode.getUserObject();

            String id = userObject.getId();

            // Matches against the localized label, not the raw id, case-insensitively by
            // upper-casing both sides; only operation nodes (type 2) can match, never groups.
            String idUpperCase = ResUtil.dynamicI18n(id).toUpperCase();
            if ((userObject.getUserObjectType() == 2)
                && (idUpperCase.indexOf(toSearchingTxt.toUpperCase()) != -1))
            {
                matchedNode.add(tmpTreeNode);
            }
        }

        // With no match, null is returned but the text is still remembered, so repeating it
        // reaches findNextNode, which also returns null for the empty list.
        if (!matchedNode.isEmpty())
        {
            target = (DefaultMutableTreeNode)matchedNode.get(0);

            index = 0;
        }

        return target;
    }

    /**
     * Advances through the matches and wraps to the start. Example: with three matches, the index
     * goes 0, 1, 2, then back to 0.
     */
    private DefaultMutableTreeNode findNextNode()
    {
        if (matchedNode == null || matchedNode.isEmpty())
            return null;

        if (index == matchedNode.size() - 1)
        {
            index = 0;
        }
        else
        {
            index++;
        }

        return (DefaultMutableTreeNode)matchedNode.get(index);
    }

    /**
     * Takes effect on the next buildOperFilterTreeModel call; it does not change a model already
     * built.
     */
    public void setExpression(int expression)
    {
        this.expression = expression;
    }

}
