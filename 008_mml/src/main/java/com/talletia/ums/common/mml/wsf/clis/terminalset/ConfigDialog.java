/*
 * Modal settings dialog for the CLI terminal, holding one tab: a WinFontCfg panel built for the
 * given WsfGuiFrame. The constructor builds the components in jbInit, then centres the dialog on
 * the "clis-module" container frame from the main frame service rather than on the parent passed
 * in. OK commits the tab's settings and then disposes the dialog; Cancel disposes it without
 * committing. Both buttons are CspJButtons, so Enter on a focused button acts like a click.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * 
 * the settings dialog of cli terminal.
 */

public class ConfigDialog extends JDialog implements ActionListener {
    private DebugPrn dMsg = new DebugPrn(ConfigDialog.class.getName());
    
    private JPanel controlPanel = new JPanel();
    private CspJButton jBT_confirm = new CspJButton(TerminalUtils.getGuiLabel("BTN_OK"));
    private CspJButton jBT_cancel = new CspJButton(TerminalUtils.getGuiLabel("BTN_CANCEL"));

    //记录登录终端
    private WsfGuiFrame mmlPanel = null;
    
    private JPanel mainPanel = new JPanel();
    
    private JTabbedPane mainTab = new JTabbedPane(SwingConstants.TOP);
    private WinFontCfg winFontCfg = null;
    /**
     * Field initialisers run before the constructor body, so this frame is fetched during
     * construction. It must be showing on screen when the dialog is created, because
     * getLocationOnScreen is called on it below.
     */
    private JFrame frame = MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module");
    
    public ConfigDialog(JFrame parent, WsfGuiFrame inMmlPanel){
        super(parent);
        setModal(true);
        mmlPanel = inMmlPanel;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        }
        catch(Exception e) {
            // A failure in jbInit is only logged; construction continues and the dialog is still
            // centred, possibly with a partly built layout.
            dMsg.warn("Exception", e);
        }
        Point p = frame.getLocationOnScreen();
        // The dialog size is known here only because jbInit has already set it to a fixed 403x370.
        // For a frame at (100, 50) sized 800x600, the dialog lands at x = 100 + (800-403)/2 = 298
        // and y = 50 + (600-370)/2 = 165, using integer division.
        Dimension dialogSize =  this.getSize();
        Dimension frameSize = frame.getSize();
        //将Dialog放到Frame中心
        this.setLocation(p.x + (frameSize.width - dialogSize.width)/2, p.y + (frameSize.height -dialogSize.height)/2);
    }
    
    /**
     * 界面初始化
     * 
     * @throws Exception void
     */
    private void jbInit() throws Exception {
        winFontCfg = new WinFontCfg(mmlPanel);
        winFontCfg.setBorder(BorderFactory.createEtchedBorder());
        mainTab.add(winFontCfg, TerminalUtils.getGuiLabel("WINDOW_CONFIG"));
        
        jBT_confirm.addActionListener(this);
        jBT_cancel.addActionListener(this);
        
        controlPanel.setLayout(new FlowLayout());
        controlPanel.add(jBT_confirm,null);
        controlPanel.add(jBT_cancel,null);
        
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(controlPanel,BorderLayout.SOUTH);
        mainPanel.add(mainTab, BorderLayout.CENTER);
        
        this.setTitle(TerminalUtils.getGuiLabel("TERMINAL_CONFIG"));

        // The size is fixed and resizing is disabled below, so the centring arithmetic in the
        // constructor depends on these exact numbers.
        this.setSize(403, 370);
        
        this.setResizable(false);
        
        getContentPane().add(mainPanel, null);
    }
    
    void closeDialog() {
        dispose();
    }
    
    /**
     * actionPerformed
     * 点击确认后提交配置并关闭，点击取消直接关闭
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // This dialog listens to both buttons, so the event source is compared by identity. The
        // commit runs before dispose, while the tab's controls still hold the user's input.
        if (e.getSource() == jBT_confirm) {
            winFontCfg.commitConfig();
            
            this.closeDialog();
        }
        else if (e.getSource() == jBT_cancel){
            this.closeDialog();
        }
    }
}
