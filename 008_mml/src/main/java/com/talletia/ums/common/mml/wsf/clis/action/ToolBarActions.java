/*
 * Handles MML client toolbar actions: opening the client view, opening the option and batch-script
 * dialogs, and toggling the result NE information table. Each dialog is parented to the JFrame
 * found by walking up from the event source. Several actions time themselves with MPTool and print
 * the timing. Toggling the table opens the client view first if needed, then sends a message
 * through the MessageDispatcher.
 */
package com.talletia.ums.common.mml.wsf.clis.action;

import com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdResultCmp;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.terminalset.WsfOptionDialog;
import com.talletia.ums.common.mml.wsf.clis.terminalset.WsfRunbatchScript;
import com.talletia.ums.common.mml.wsf.clis.view.ClisClientView;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

/**
 * 一些工具栏操作
 */
public class ToolBarActions
{
     /** debug */
    private static final DebugPrn logger = new DebugPrn(ToolBarActions.class.getName());

    /**
     * 打开MML客户端
     *
     * @param e ActionEvent
     */
    public void openView(ActionEvent e)
    {
        // The static hasOpened flag keeps a repeated open request from opening the view again.
        if (ClisClientView.hasOpened)
        {
            return;
        }
        openClientView();
    }

    /**
     * 打开MML客户端
     */
    private void openClientView()
    {
        MMLLoadToolService.getMainFrameService().synOpenClientView("clis-module");
    }

    /**
     * 参数设置
     *
     * @param e ActionEvent
     */
    public void optionSet(ActionEvent e)
    {
        MPTool mpTool = new MPTool("uca.mml.wsf.open.param", new String[0]);
        mpTool.addInfo("open param");
        WsfOptionDialog dialog = new WsfOptionDialog(getFatherWindow(e), true,
                1);
        // The timing is printed before setVisible, so it covers building the dialog but not the
        // time it is shown.
        mpTool.print(50);
        dialog.setVisible(true);
    }

    /**
     * 切换结果网元信息表显示
     *
     * @param e
     */
    public void switchMultine(ActionEvent e)
    {
        MPTool mpTool = new MPTool("uca.mml.wsf.open.hiden.ne", new String[0]);
        if (!ClisClientView.hasOpened)
        {
            openClientView();
        }
        // The message is addressed to the result component's id with code 3 and no content; a
        // dispatch failure is only logged, and the timing is printed either way.
        GuiMessage msg = new GuiMessage(WsfCmdResultCmp.getInstance().getCmpID(),
                3, null);
        try
        {
            MessageDispatcher.getInstance().sendMessage(msg);
        }
        catch (DispException exp)
        {
            logger.error("Exception on switch result NE information table", exp);
        }

        mpTool.print(50);
    }

    /**
     * 获得父窗口，弹出菜单沿其调用者向上查找
     *
     * @param e ActionEvent
     * @return JFrame 父窗口
     */
    private JFrame getFatherWindow(ActionEvent e)
    {
        Container c;

        c = (Container) e.getSource();

        // Walks up the container chain; popup menus are followed through their invoker rather than
        // their parent, so a menu item leads back to the component that opened the menu. If no
        // JFrame is found, the loop ends at null and null is returned as the parent.
        while ((c != null) && !(c instanceof JFrame))
        {
            if (c instanceof JPopupMenu)
            {
                JPopupMenu p = (JPopupMenu) c;
                c = (Container) p.getInvoker();
            }
            else
            {
                c = c.getParent();
            }
        }

        return (JFrame) c;
    }


    /**run脚本
     * @param e ActionEvent
     */
    public void runbatchScript(ActionEvent e)
    {
        MPTool mpTool = new MPTool("uca.mml.script.manage.open", new String[0]);
        mpTool.addInfo("script manage open begin");
        WsfRunbatchScript dialog = new WsfRunbatchScript(getFatherWindow(e), true);
        dialog.setVisible(true);
        // The end marker is added only after setVisible returns, so the two markers bracket the
        // whole time the dialog is shown.
        mpTool.addInfo("script manage open end");
        mpTool.print(1000);
    }
    
    
}
