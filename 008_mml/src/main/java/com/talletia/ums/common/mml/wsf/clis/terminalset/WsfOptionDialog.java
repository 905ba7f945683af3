/*
 * Builds the terminal options dialog: four tabs, one per record category (command history,
 * execution results, message reports, batch results), each an ItemSetPanel created with that
 * category's code. The constructor selects the tab given by iSelect, lays out the description,
 * tabs and OK/Cancel/Reset buttons, centres the window, and binds Escape to close it. OK runs
 * writeConfFile, which has every panel push its values through setProp, writes the shared
 * TerminalUtils properties to the option file, and resets the result or message auto-save targets
 * whose paths changed. The dialog closes only when that save reports success; Cancel, Escape and
 * the window close button dispose it without saving.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import com.talletia.ums.common.mml.wsf.clis.cmps.WsfAsynMsgPanel;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdResultCmp;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class WsfOptionDialog extends JDialog
{
    private static final long serialVersionUID = 7152627711929540441L;

    private static final DebugPrn debug = new DebugPrn(WsfOptionDialog.class.getName());

    private InputMap imap = null;
    private ActionMap amap = null;
    private AbstractAction exitAction = null;

    public static boolean flag = true;

    private JPanel mainPanel = new JPanel();

    /**
     * Each panel gets the same category code that writeConfFile later passes to its setProp call.
     * The code values are compile-time constants, so using them here before their declarations is
     * legal.
     */
    private ItemSetPanel item1 = new ItemSetPanel(HISTORY_COMMAND);
    private ItemSetPanel item2 = new ItemSetPanel(EXECUTE_RESULT);
    private ItemSetPanel item3 = new ItemSetPanel(MESSAGE_REPORT);
    private ItemSetPanel item4 = new ItemSetPanel(BATCH_RESULT);

    public static final int HISTORY_COMMAND = 1;
    public static final int EXECUTE_RESULT = 2;
    public static final int MESSAGE_REPORT = 3;
    public static final int BATCH_RESULT = 4;

    /**
     * The boolean is handed to JDialog as the modality flag. An iSelect outside 1..4 still selects
     * the history tab, but no panel then receives the deferred default focus.
     */
    public WsfOptionDialog(JFrame parent, boolean model, int iSelect)
    {
        super(parent, model);

        setResizable(true);

        setTitle(TerminalUtils.getGuiLabel("OPTION_TITLE"));

        JTabbedPane panel = new JTabbedPane();
        panel.addTab(TerminalUtils.getGuiLabel("History_Command"), item1);
        panel.addTab(TerminalUtils.getGuiLabel("Execute_Result_SET"), item2);
        panel.addTab(TerminalUtils.getGuiLabel("Message_Report"), item3);
        panel.addTab(TerminalUtils.getGuiLabel("BATCH_RESULT_SET"), item4);

        switch (iSelect)
            {
                case HISTORY_COMMAND:
                    panel.setSelectedComponent(item1);
                    break;

                case EXECUTE_RESULT:
                    panel.setSelectedComponent(item2);
                    break;

                case MESSAGE_REPORT:
                    panel.setSelectedComponent(item3);
                    break;

                case BATCH_RESULT:
                    panel.setSelectedComponent(item4);
                    break;

                default:
                    panel.setSelectedComponent(item1);
                    break;
            }

        mainPanel.setLayout(new GridBagLayout());
        mainPanel.add(panel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(6, 12, 0,
            12), 0, 0));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(
            UIToolKit.createDialogDescPanel(" ", TerminalUtils.getGuiLabel("OPTION_DESC"), UIToolKit.getIcon("mml-paramrter")), BorderLayout.NORTH);
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // The three listeners are OK, Cancel and Reset, in that order. OK disposes only when
        // writeConfFile returns true, so a panel that rejects its input keeps the dialog open.
        // Reset only refills the fields with the TerminalUtils initial values, and nothing is
        // saved until OK is pressed.
        UIToolKit.OKCancelResetPanel okPanel = UIToolKit.createOKCancelResetPanel(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                if (writeConfFile())
                {
                    dispose();
                }
            }
        }, new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                dispose();
            }
        }, new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                item1.setDefault(TerminalUtils.HISTORY_RECORDS_INIT_VALUE);
                item2.setDefault(TerminalUtils.RESULT_RECORDS_INIT_VALUE);
                item3.setDefault(TerminalUtils.MESSAGE_RECORDS_INIT_VALUE);
                item4.setDefault(TerminalUtils.BATCH_RECORDS_INIT_VALUE);
            }
        });

        // This cast requires the button panel to use GridBagLayout. getConstraints returns a copy,
        // so the changed constraints must be set back on the component. Only the top inset becomes
        // 12, which separates the buttons from the tabs.
        GridBagLayout gbl = (GridBagLayout) okPanel.getLayout();
        Component[] comp = okPanel.getComponents();

        for (int i = 0; i < comp.length; i++)
        {
            GridBagConstraints gbc = gbl.getConstraints(comp[i]);
            gbc.insets = new java.awt.Insets(12, gbc.insets.left, gbc.insets.bottom, gbc.insets.right);
            gbl.setConstraints(comp[i], gbc);
        }

        getContentPane().add(okPanel, BorderLayout.SOUTH);

        setSize(new Dimension(620, 410));

        // Fixes 620x410 as both the starting size and the smallest size the resizable dialog can
        // shrink to.
        UIToolKit.setMinimumSize(this, 620, 410);

        // getSize returns a copy, so clamping it to the screen only affects the centring and not
        // the real size. For example, on a 1024x768 screen the dialog is placed at ((1024-620)/2,
        // (768-410)/2) = (202, 179); on a 600-pixel-wide screen the width is clamped and x becomes
        // 0.
        Dimension dialogSize = getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if (dialogSize.height > screenSize.height)
        {
            dialogSize.height = screenSize.height;
        }

        if (dialogSize.width > screenSize.width)
        {
            dialogSize.width = screenSize.width;
        }

        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child component has focus.
        imap = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        amap = getRootPane().getActionMap();

        exitAction = new ExitAction();
        imap.put(KeyStroke.getKeyStroke("ESCAPE"), "option.exit");
        amap.put("option.exit", exitAction);

        // The anonymous Runnable needs a final copy of the parameter.
        final int iSel = iSelect;

        // Focus is requested on a later event-queue turn, after the constructor has finished,
        // rather than while the components are still being built.
        SwingUtilities.invokeLater(new Runnable()
        {

            public void run()
            {
                switch (iSel)
                    {
                        case HISTORY_COMMAND:
                            item1.setDefaultFocus();
                            break;

                        case EXECUTE_RESULT:
                            item2.setDefaultFocus();
                            break;

                        case MESSAGE_REPORT:
                            item3.setDefaultFocus();
                            break;

                        case BATCH_RESULT:
                            item4.setDefaultFocus();
                            break;

                        default:
                            break;
                    }
            }
        });
    }

    /**
     * Bound to Escape, this closes the dialog in the same way as Cancel, with no save.
     */
    public class ExitAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
            dispose();
        }
    }

    /**
     * Returns false only when some panel's setProp returns false; the dialog then stays open.
     * Failures to open or write the option file are only logged, and the method still resets the
     * auto-save targets and returns true.
     */
    private boolean writeConfFile()
    {
        com.talletia.ums.uep.api.util.MPTool mpTool = new com.talletia.ums.uep.api.util.MPTool("uca.mml.param.set.save", new String[0]);

        mpTool.addInfo("param set save begin");

        boolean isMsgPathChange = false;
        // The old paths are read before the setProp calls below, and the shared properties are
        // stored right after those calls. A missing property counts as "", so an empty panel path
        // is not treated as a change.
        String oldMsgPath = TerminalUtils.getProp().getProperty("MessagePath");
        oldMsgPath = oldMsgPath == null ? "" : oldMsgPath;

        if (!oldMsgPath.equals(item3.getPath()))
        {
            isMsgPathChange = true;
        }

        boolean isResultPathChange = false;
        String oldResultPath = TerminalUtils.getProp().getProperty("ResultPath");
        oldResultPath = oldResultPath == null ? "" : oldResultPath;

        if (!oldResultPath.equals(item2.getPath()))
        {
            isResultPathChange = true;
        }

        // The && chain short-circuits: once a panel returns false, the later panels are not asked
        // and nothing is stored. Calls that already ran on earlier panels are not undone here.
        if (item1.setProp(HISTORY_COMMAND) && item2.setProp(EXECUTE_RESULT)
                && item3.setProp(MESSAGE_REPORT)
                && item4.setProp(BATCH_RESULT))
        {
            try
            {
                // The false flag truncates the file, so the stored properties replace its whole
                // content.
                FileOutputStream out = new FileOutputStream(TerminalUtils.getOptionConfFile(), false);

                try
                {
                    TerminalUtils.getProp().store(out, null);
                }
                catch (IOException e)
                {
                    debug.error("Fail to write config file！", e);
                }
                finally
                {
                    if (out != null)
                    {
                        try
                        {
                            out.close();
                        }
                        catch (IOException e)
                        {
                            debug.warn("Fail to close fileoutputstream！", e);
                        }

                        out = null;
                    }
                }
            }
            catch (FileNotFoundException e)
            {
                debug.error("Config file not exist！", e);
            }

            mpTool.print(50);

            // A changed result path clears the result component's auto-save file, and a changed
            // message path clears the message panel's auto-save path. Without this, output would
            // keep going to the locations chosen before the change.
            if (isResultPathChange)
            {
                ((WsfCmdResultCmp) WsfCmdResultCmp.getInstance()).setAutoSaveFile(null);
            }

            if (isMsgPathChange)
            {
                ((WsfAsynMsgPanel) WsfAsynMsgPanel.getInstance()).clearAutoSavePath();
            }

            return true;
        }
        else
        {
            return false;
        }
    }
}
