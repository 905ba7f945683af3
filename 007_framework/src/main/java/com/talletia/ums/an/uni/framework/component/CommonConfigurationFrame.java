/*
 * Base window for single-record configuration screens that apply changes through the
 * batch-operation path. jbInit builds the layout from subclass-supplied center and south
 * components inside a parent panel, and addHeadPanel can add a header above them afterwards.
 * Modify requests go out through sendFIMessage wrapped as a batch command that refers back to this
 * window, and each of the three batch outcome callbacks re-enables the UI and refreshes.
 * Subclasses must assign localize, uniParam and controller themselves, since this class has no
 * initialize.
 */
package com.talletia.ums.an.uni.framework.component;

import com.talletia.ums.an.commonsh.app.client.gui.draw.ComponetGenerator;
import com.talletia.ums.an.commonsh.conf.common.CommonLocalize;
import com.talletia.ums.an.commonsh.util.GuiUtil;
import com.talletia.ums.an.uni.framework.batchoper.BatchOperCmdMsg;
import com.talletia.ums.an.uni.framework.batchoper.BatchOperMsg;
import com.talletia.ums.an.uni.framework.batchoper.IBatchOper4OriginalFlow;
import com.talletia.ums.an.uni.framework.common.BaseController;
import com.talletia.ums.an.uni.framework.common.ControlViewI;
import com.talletia.ums.an.uni.framework.common.HeadPanelViewI;
import com.talletia.ums.an.uni.framework.common.UniParam;
import com.talletia.ums.an.uni.framework.common.UnianUiUtil;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.mainframe.MainFrameService;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

public abstract class CommonConfigurationFrame extends JFrame implements ControlViewI, HeadPanelViewI, IBatchOper4OriginalFlow {
    protected CommonLocalize localize = null;
    protected BaseController controller = null;
    /**
     * When true, closing asks for confirmation first; also exposed through isWaitingRtnMsg().
     */
    protected boolean isWaitingRtnMsg = false;
    /**
     * Created in jbInit; addHeadPanel depends on it, so it can be called only after jbInit.
     */
    protected JPanel pnParent = null;
    protected JPanel headerPanel;
    protected JTable table = new JTable();
    protected ComponetGenerator componetGenerator = null;
    protected UniParam uniParam;

    /**
     * Needs localize, uniParam and controller to be set already. It calls getCenterPanel and
     * getSouthPanel once each, so those components are built at this point.
     */
    public void jbInit() {
        setTitle(CommonUtil.getWindowTitle(localize.findLocalString(getTitleLable()), uniParam.nodeData));
        CommonUtil.registerFrame(this);
        CommonUtil.setIconImage(this);

        // dlg大小
        setSize(getFrameSize());

        pnParent = GuiUtil.getParentJPanel();
        
        // 主面板
        JPanel pnCenter = new JPanel();
        // The 6-pixel side border matches the one addHeadPanel uses, so header and center line up
        // horizontally.
        pnCenter.setBorder(BorderFactory.createEmptyBorder(0,  6, 0,  6));
        pnCenter.setLayout(new BorderLayout());
        pnCenter.add(getCenterPanel(), BorderLayout.CENTER);
        // These constraints assume the panel from GuiUtil.getParentJPanel uses a BorderLayout.
        pnParent.add(pnCenter, BorderLayout.CENTER);
        pnParent.add(getSouthPanel(), BorderLayout.SOUTH);

        // dlg界面配置
        this.getContentPane().add(pnParent, BorderLayout.CENTER);

        CommonUtil.centerWindow(this);
    }

    /**
     * The listeners ignore the event, because these hooks take no arguments, unlike in
     * CommonConfFrame.
     */
    public ActionListener getRefreshActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRefreshActionPerformed();
            }
        };
    }

    public ActionListener getModifyActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnModifyActionPerformed();
            }
        };
    }

    public ActionListener getCloseActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCloseActionPerformed();
            }
        };
    }

    public ActionListener getHelpActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnHelpActionPerformed();
            }
        };
    }

    public abstract String getTitleLable();

    public abstract Dimension getFrameSize();
    public abstract JComponent getCenterPanel();
    public abstract JComponent getSouthPanel();
    public abstract void btnRefreshActionPerformed();
    public abstract void btnModifyActionPerformed();
    public abstract void enableUI(boolean enabled);
    public abstract String getHelpHtmlName();

    /**
     * All three outcomes, failure, success or not applicable, re-enable the UI and reload, so the
     * screen shows device values after any batch result.
     */
    public void onBatchOperFailed(int cmdCode) {
        enabelUIAfterBatchOper();
    }

    public void onBatchOperSuccess(int cmdCode, Msg originalMsg) {
        enabelUIAfterBatchOper();
    }

    public void onBatchOperNotApplyToCurrNe(int cmdCode) {
        enabelUIAfterBatchOper();
    }

    private void enabelUIAfterBatchOper() {
        enableUI(true);
        // Refresh comes after enabling, so the refresh hook can disable controls again while its
        // own query is pending.
        btnRefreshActionPerformed();
    }

    public void setViewData(NodeData nodeData, EntityInfo_I currEntity, DeviceInfo_I deviceInfo) {
        this.uniParam = new UniParam(nodeData, deviceInfo, currEntity);
        // Replaces uniParam only; the window title keeps the node it was built with. controller
        // must already be set.
        this.controller.setNodeData(nodeData);
    }

    public void refreshView() {
        this.btnRefreshActionPerformed();
    }

    public void enableView(boolean enabled) {
        this.enableUI(enabled);
    }

    public void platformError(FIException exception, int controlCmdCode) {
        ZJShowMsgPane.showDetailMessage(this, exception);
        this.enableUI(true);
    }

    /**
     * Window-closing events go to the same close logic as the Close button. No event is passed to
     * the superclass, so added WindowListeners receive none.
     */
    protected void processWindowEvent(WindowEvent evt) {
        if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
            btnCloseActionPerformed();
        }
    }

    protected void btnCloseActionPerformed() {
        if (isWaitingRtnMsg) {
            String mes = localize.findLocalString("RES_CloseWindow");
            String title = localize.findLocalString("RES_Confirm");
            int ret = ZJShowMsgPane.showConfirmDialog(this, mes, title, JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            // Only an explicit Cancel aborts; dismissing the dialog (CLOSED_OPTION) still closes
            // the window.
            if (ret == JOptionPane.CANCEL_OPTION) {
                return;
            }
        }
        CommonUtil.unregisterFrame(this);
        // Unregistering before dispose keeps later responses from reaching a disposed window;
        // controller must be non-null.
        this.controller.unregisterResponseListener();
        this.dispose();
    }

    /**
     * 帮助按钮动作
     */
    public void btnHelpActionPerformed() {
        MainFrameService mainFrameService = ServiceAccess.getMainFrameService();
        mainFrameService.showHelp(this, getHelpHtmlName());
    }

    // ///////////////////////////////////////////////////////////
    // batch oper(原流程)
    // ///////////////////////////////////////////////////////////
    public void sendFIMessage(int cmdCode, Msg msg, String operTitleKey, String info) {
        // Wraps the caller's message in a BatchOperMsg inside a BatchOperCmdMsg, carrying this
        // window, the current node and the command code, so the batch path can report back through
        // the onBatchOper* callbacks.
        BatchOperCmdMsg batchOperCmdMsg = new BatchOperCmdMsg();
        BatchOperMsg batchOperMsg = new BatchOperMsg();
        batchOperMsg.setOriginalMsg(msg);
        batchOperCmdMsg.setOriginalBatchOperMsg(batchOperMsg);

        batchOperCmdMsg.setOriginalWindow(this);
        batchOperCmdMsg.setOriginalNodeData(uniParam.nodeData);
        batchOperCmdMsg.setCmdCode(cmdCode);

        // One localized title serves as title, name and info prefix; for example, title "Set" with
        // info "port 1" gives the info text "Set:\nport 1".
        String operTitle = localize.findLocalString(operTitleKey);
        batchOperCmdMsg.setOperTitle(operTitle);
        batchOperCmdMsg.setOperName(operTitle);
        batchOperCmdMsg.setOperInfo(operTitle + ":\n" + info);

        batchOperCmdMsg.setIsGoAlongOriginalFlow(true);
        // The same cmdCode is passed to the controller and stored in the command message.
        controller.sendFIMessage(cmdCode, batchOperCmdMsg);
    }

    public void enableButton(String buttonKey, boolean status) {
        componetGenerator.getCreatedButton(buttonKey).setEnabled(status);
    }

    public boolean isWaitingRtnMsg() {
        return isWaitingRtnMsg;
    }

    /**
     * pnParent must already exist, so call this after jbInit; each call adds another header
     * wrapper to the NORTH slot.
     */
    protected void addHeadPanel(JPanel headPanel) {
        this.headerPanel = headPanel;
        JPanel pnNorth = new JPanel();
        pnNorth.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
        pnNorth.setLayout(new BorderLayout());
        pnNorth.add(headerPanel, BorderLayout.CENTER);
        pnParent.add(pnNorth, BorderLayout.NORTH);
    }

    // ///////////////////////////////////////////////////////////
    // 界面常用辅助功能
    // ///////////////////////////////////////////////////////////
    protected void showMessageDialog(String mes) {
        ZJShowMsgPane.showMessageDialog(this, localize.findLocalString(mes), JOptionPane.INFORMATION_MESSAGE);
    }

    protected void showSnmpErrorCodeMsgDlg(String errorTitel, FIException exException) {
        // Every error code is sent to UnianUiUtil with the localized title; there is no split at
        // 10000 as in CommonConfFrame.
        UnianUiUtil.showSnmpErrorCodeMsgDlg(this, localize.findLocalString(errorTitel), exException.getErrorCode());
    }
}
