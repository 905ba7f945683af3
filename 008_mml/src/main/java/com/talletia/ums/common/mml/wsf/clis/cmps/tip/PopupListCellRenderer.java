/*
 * Renders the entries of the tip popup list, choosing text and icon by the entry's type: command
 * nodes, input parameters, plain strings and command infos, with anything else going to the
 * default renderer. The one renderer component is reconfigured and returned for every cell, as
 * Swing list renderers are. Parameter icons show whether a value must be given: green for
 * required, yellow for optional with a default, red for optional without one.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.tip;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.common.mml.wsf.clis.api.ICommandNodeData;
import com.talletia.ums.common.mml.wsf.clis.gui.InputParamInterface;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * 
 *         弹出框列表内容呈现
 * 
 */
public class PopupListCellRenderer extends DefaultListCellRenderer
{

    /**
     * Logger for failures reading a parameter's default value.
     */
    private DebugPrn dMsg = new DebugPrn(PopupListCellRenderer.class.getName());

    private static final long serialVersionUID = -2667891659934564060L;

    /**
     * @param list
     * @param value
     * @param index
     * @param isSelected
     * @param cellHasFocus
     * @return
     * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int,
     *      boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
        boolean cellHasFocus)
    {
        if (value != null && value instanceof ICommandNodeData)
        {
            ICommandNodeData node = (ICommandNodeData) value;
            // The text has the form "(code)name :  description", and because a String is passed,
            // the default renderer clears the icon.
            super.getListCellRendererComponent(list, "(" + node.getCmdCode() + ")" + node.getCmdName() + " :  "
                + node.getCmdDescription(), index, isSelected, cellHasFocus);

            return this;
        }
        else if (value != null && value instanceof InputParamInterface)
        {

            StringBuffer tempStr = new StringBuffer();
            InputParamInterface inputPara = (InputParamInterface) value;
            tempStr.append(inputPara.getParamName());
            tempStr.append("  ( ");
            tempStr.append(CmdTipHelpTool.paraType(inputPara));

            String temp = null;
            try
            {
                // On a CLISException the error is logged and the component is returned without
                // setting this cell's text or icon, so it keeps what the previous cell left.
                temp = inputPara.getDefaultValueString();
            }
            catch (CLISException e)
            {
                dMsg.error("getListCellRendererComponent error" + value.toString(), e);
                return this;
            }

            // The default value is appended only when non-empty, giving for example "PORT  (
            // Integer=80 ): info".
            if (temp != null && !temp.equals(""))
            {
                tempStr.append("=");
                tempStr.append(temp);
            }

            tempStr.append(" ): ");
            tempStr.append(inputPara.getParamInfo());

            super.getListCellRendererComponent(list, tempStr.toString(), index, isSelected, cellHasFocus);

            if (inputPara.isOption())
            {
                if (temp != null && !temp.equals(""))
                {
                    setIcon(UIToolKit.getIcon("yellow"));
                }
                else
                {
                    setIcon(UIToolKit.getIcon("red"));
                }
            }
            else
            {
                setIcon(UIToolKit.getIcon("green"));
            }

            return this;
        }
        else if (value != null && value instanceof String)
        {
            // Strings, such as the no-match label from CmdTipHelpTool, get a yellow icon.
            super.getListCellRendererComponent(list, value.toString(), index, isSelected, cellHasFocus);

            setIcon(UIToolKit.getIcon("yellow"));

            return this;
        }
        else if (value != null && value instanceof CmdInfo)
        {
            StringBuilder sb = new StringBuilder();
            CmdInfo cmd = (CmdInfo) value;
            // The cell is shown as "function:name", taken from the command's general info.
            sb.append(cmd.getCmdGeneralInfo().getCommandFunc());
            sb.append(":");
            sb.append(cmd.getCmdGeneralInfo().getCommandName());
            super.getListCellRendererComponent(list, sb.toString(), index, isSelected, cellHasFocus);
            return this;
        }
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
}
