/*
 * Static helpers for the command-input tip popup. They build hint lines for a parameter's allowed
 * values, turn a chosen enum hint back into its macro, and compute where the popup appears on
 * screen. They also pull the command name and the entered parameter names out of the typed MML
 * text. modelToList flattens a command tree into a sorted list of its leaf user objects, and
 * getHeadMatchedCmdsNum filters such a list by command-code digits. getParaValue builds enum hints
 * as "showname(macro)", the form parseStringToCmd later takes apart; no state is kept besides the
 * shared label bundle.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.tip;

import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.api.ICommandNodeData;
import com.talletia.ums.common.mml.wsf.clis.gui.InputParamInterface;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.api.util.I18n;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

/**
 * 
 *         命令提示信息助手工具类
 * 
 */
public class CmdTipHelpTool
{
    /**
     * Label bundle that every hint line built by getParaValue draws on.
     */
    private static I18n n18 = I18n.getInstance("uca-wsf-mml-common-gui-i18n.xml");

    /**
     * 按参数类型把取值提示信息追加到列表中
     * 
     * @param tmpParam 参数定义
     * @param rtnVec 提示信息列表
     * @return Vector
     */
    public static Vector<String> getParaValue(IParaDef tmpParam, Vector<String> rtnVec)
    {
        // Any exception, such as a non-numeric extended type for an enum, is swallowed, so rtnVec
        // keeps only the lines added before the failure.
        try
        {
            // Type codes 1 to 8 match those named in paraType; any other code appends nothing and
            // rtnVec comes back unchanged.
            switch (tmpParam.getType())
            {
                case 1: // bool
                    rtnVec.add(n18.getLabelValue("MIN_INSTANCE") + tmpParam.getMinInstance());
                    rtnVec.add(n18.getLabelValue("MAX_INSTANCE") + tmpParam.getMaxInstance());
                    break;
                case 2: // enum

                    // The extended type holds the enum id as a decimal string, and it is looked up
                    // together with the parameter's version.
                    EnumInfo menuInfo = OmmsInfoSvrManager.getInstance().getEnumInfoByVersion(
                        tmpParam.getVersion(), Integer.parseInt(tmpParam.getExtType()));
                    EnumItem[] enumItems = menuInfo.getItems();

                    for (int i = 0; i < enumItems.length; i++)
                    {
                        // Each item becomes "showname(macro)"; parseStringToCmd later extracts the
                        // macro from between the parentheses.
                        rtnVec.add(enumItems[i].getShowname() + "(" + enumItems[i].getMacro() + ")");
                    }
                    break;
                case 3: // int
                    rtnVec.add(n18.getLabelValue("MIN_INSTANCE") + tmpParam.getMinInstance());
                    rtnVec.add(n18.getLabelValue("MAX_INSTANCE") + tmpParam.getMaxInstance());
                    // Integers show min and max value as a range, while the String case reuses the
                    // same two getters as length limits.
                    rtnVec.add(n18.getLabelValue("MIN_VALUE") + tmpParam.getMinValue());
                    rtnVec.add(n18.getLabelValue("MAX_VALUE") + tmpParam.getMaxValue());
                    break;
                case 4: // float
                    rtnVec.add(n18.getLabelValue("MIN_INSTANCE") + tmpParam.getMinInstance());
                    rtnVec.add(n18.getLabelValue("MAX_INSTANCE") + tmpParam.getMaxInstance());
                    break;
                case 5: // String
                    rtnVec.add(n18.getLabelValue("MIN_INSTANCE") + tmpParam.getMinInstance());
                    rtnVec.add(n18.getLabelValue("MAX_INSTANCE") + tmpParam.getMaxInstance());
                    rtnVec.add(n18.getLabelValue("MIN_LEN") + tmpParam.getMinValue());
                    rtnVec.add(n18.getLabelValue("MAX_LEN") + tmpParam.getMaxValue());
                    break;
                case 6: // date
                    rtnVec.add(n18.getLabelValue("MIN_INSTANCE") + tmpParam.getMinInstance());
                    rtnVec.add(n18.getLabelValue("MAX_INSTANCE") + tmpParam.getMaxInstance());
                    break;
                case 7: // ip
                    rtnVec.add(n18.getLabelValue("MIN_INSTANCE") + tmpParam.getMinInstance());
                    rtnVec.add(n18.getLabelValue("MAX_INSTANCE") + tmpParam.getMaxInstance());
                    break;
                case 8: // OID
                    rtnVec.add(n18.getLabelValue("MIN_INSTANCE") + tmpParam.getMinInstance());
                    rtnVec.add(n18.getLabelValue("MAX_INSTANCE") + tmpParam.getMaxInstance());
                    break;
            }
        }
        catch (Exception e)
        {

        }

        return rtnVec;
    }

    /**
     * 
     * 用porcess解析得到的参数提示信息（主要是枚举），转化成实际的命令
     * 
     * @return String
     */
    public static String parseStringToCmd(String iParaDefValue)
    {
        // Takes the text between the first "(" and the last ")", so "Open(ON)" yields "ON"; text
        // without "(" gives an empty string.
        if (iParaDefValue.contains("("))
        {
            return iParaDefValue.substring(iParaDefValue.indexOf("(") + 1, iParaDefValue.lastIndexOf(")"));
        }
        return "";
    }

    /**
     * 参数的类型串
     * 
     * @param pare 输入参数
     * @return String
     */
    public static String paraType(InputParamInterface pare)
    {
        // Unknown type codes fall back to "String", the same label as code 5.
        switch (pare.getType())
        {
            case 1:
                return "Bool";
            case 2:
                return "Enum";
            case 3:
                return "Integer";
            case 4:
                return "Float";
            case 5:
                return "String";
            case 6:
                return "Date";
            case 7:
                return "IP";
            case 8:
                return "OID";
            default:
                return "String";
        }
    }

    /**
     * 根据输入框的光标位置计算提示框的屏幕显示位置
     * 
     * @param ob 输入框
     * @return Point
     */
    public static Point getInputLocation(Object ob)
    {
        int xShowPos = 0;
        int yShowPos = 0;
        // Caret
        Point owner, caretPos;
        // Only JTextArea and JTextPane are handled, and any other object yields the point (0, 0);
        // getLocationOnScreen requires the component to be showing on screen.
        if (ob instanceof JTextArea)
        {
            JTextArea textArea = (JTextArea) ob;
            owner = textArea.getLocationOnScreen();
            caretPos = textArea.getCaret().getMagicCaretPosition();
            // The magic caret position can be null, and it is then treated as the component's
            // top-left corner.
            if (caretPos == null)
            {
                caretPos = new Point();
            }
            xShowPos = (int) (owner.getX() + caretPos.getX());
            // For a text area only the caret's x offset is added, so the tip sits at the area's
            // top edge; the text pane below also adds the caret's y offset.
            yShowPos = (int) (owner.getY());
        }
        else if (ob instanceof JTextPane)
        {
            JTextPane editPane = (JTextPane) ob;
            owner = editPane.getLocationOnScreen();
            caretPos = editPane.getCaret().getMagicCaretPosition();
            if (caretPos == null)
            {
                caretPos = new Point();
            }
            xShowPos = (int) (owner.getX() + caretPos.getX());
            yShowPos = (int) (owner.getY() + caretPos.getY());

        }

        return new Point(xShowPos, yShowPos);
    }

    /**
     * 获得命令名
     * 
     * @param mml
     * @return String
     */
    public static String getCmdName(String mml)
    {
        // Null or blank input gives an empty name.
        if (mml == null || mml.trim().length() == 0)
        {
            return "";
        }

        // 命令名中没有':'，直接返回
        if (mml.indexOf(':') == -1)
        {
            return mml.trim();
        }

        // 从第一个':'截取，去掉前边的所有空白字符
        String[] tokens = mml.split(String.valueOf(':'));
        if (tokens != null && tokens.length != 0)
        {
            return tokens[0].trim();
        }
        return "";
    }

    /**
     * 检查当前输命参数是否已经添加
     * 
     * @param text
     * @param node
     * @return
     */
    public static boolean hasAppendParaValue(String text, InputParamInterface node)
    {
        // Drops one leading ':' so the first name is not prefixed by it, as in ":A=1,B=2", where
        // the names A and B are checked.
        if (text.startsWith(":"))
        {
            text = text.substring(1, text.length());
        }
        String[] parm = text.split(",");
        for (int i = 0; i < parm.length; i++)
        {
            parm[i] = parm[i].trim();
            // A trailing "=" is removed and anything after an inner "=" is dropped, so "b=5" and
            // "b=" both reduce to the name "b".
            if (parm[i].endsWith("="))
            {
                parm[i] = parm[i].substring(0, (parm[i].length() - 1));
            }
            if (parm[i].indexOf("=") != -1)
            {
                String[] parm1 = parm[i].split("=");
                parm[i] = parm1[0];
            }

            // Only the entered name is upper-cased, so a match needs node.getParamName() to be
            // upper-case already. A match returns false, meaning the parameter is already present;
            // true means it can still be appended.
            if (parm[i].toUpperCase().equals(node.getParamName()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * 封装：将树模型转变为ArrayList
     * 
     * @param model
     * @return List
     */
    public static List modelToList(TreeModel model)
    {
        ArrayList list = new ArrayList();
        if (model != null)
        {
            // The root must be a DefaultMutableTreeNode, and the leaf user objects must be
            // mutually comparable for the sort, as command node data is by name; a null model
            // gives an empty list.
            list = getCmdNodes((DefaultMutableTreeNode) model.getRoot());
            Collections.sort(list);
        }

        return list;
    }

    /**
     * 递归收集节点下所有叶子节点的数据
     * 
     * @param node
     * @return ArrayList
     */
    private static ArrayList getCmdNodes(DefaultMutableTreeNode node)
    {
        ArrayList nodes = new ArrayList();
        Enumeration e = node.children();
        while (e.hasMoreElements())
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
            // Inner nodes are searched recursively. A leaf whose user object was already gathered
            // under the same parent also goes to the recursive call, which finds no children and
            // adds nothing, so that duplicate is skipped.
            if (!child.isLeaf() || nodes.contains(child.getUserObject()))
            {
                nodes.addAll(getCmdNodes(child));
            }
            else
            {
                nodes.add(child.getUserObject());
            }
        }
        return nodes;
    }

    /**
     * 获取输入命令的匹配命令列表
     * 
     * @param curCmdList
     * @param iCmdLength
     * @param CmdNum
     * @return
     */
    public static Vector<Object> getHeadMatchedCmdsNum(ArrayList curCmdList, int iCmdLength, String CmdNum)
    {
        // Every element of curCmdList must be an ICommandNodeData, or the cast throws
        // ClassCastException.
        Vector<Object> rtnVec = new Vector<Object>();

        int size = curCmdList.size();
        ICommandNodeData node = null;

        for (int i = 0; i < size; i++)
        {
            node = (ICommandNodeData) curCmdList.get(i);
            String cmdCode = String.valueOf(node.getCmdCode());

            // Lengths 0 to 2 match nothing. Length 3 compares the last three digits, so code 12345
            // with CmdNum "345" matches. Any other length compares the leading digits, so length 4
            // with "1234" matches 12345.
            switch (iCmdLength)
            {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    String lastTree = cmdCode.substring(cmdCode.length() - 3, cmdCode.length());
                    if (lastTree.equals(CmdNum))
                    {
                        rtnVec.add(node);
                    }
                    break;
                default:
                    // A code shorter than the requested length makes substring throw, and that
                    // node is skipped.
                    try
                    {
                        String indexFour = cmdCode.substring(0, iCmdLength);
                        if (indexFour.equals(CmdNum))
                        {
                            rtnVec.add(node);
                        }
                    }
                    catch (StringIndexOutOfBoundsException e)
                    {

                    }
                    break;
            }
        }
        // When nothing matches, the vector holds a single label string instead of nodes, which
        // PopupListCellRenderer shows with a yellow icon.
        if (rtnVec.size() == 0)
        {
            rtnVec.add(TerminalUtils.getGuiLabel("Batch.not"));
        }
        return rtnVec;
    }

}
