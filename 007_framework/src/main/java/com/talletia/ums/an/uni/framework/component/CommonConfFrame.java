/*
 * Base window for table-style configuration screens of one network node. A caller enters through
 * init or showFrm, which build a UniParam, run initialize (controller, optional header panel, then
 * jbInit to lay out the window) and then trigger a first refresh. Buttons reach the overridable
 * btn*ActionPerformed hooks through the listener getters, and the controller calls back into
 * updateUI4* to apply results to tableModel and table. Subclasses must assign localize, and
 * tableModel or componetGenerator where those members are used, because the shown code leaves them
 * null. isWaitingRtnMsg decides whether closing asks for confirmation.
 */
package com.talletia.ums.an.uni.framework.component;

import com.talletia.ums.an.commonsh.app.client.gui.draw.ComponetGenerator;
import com.talletia.ums.an.commonsh.app.client.sw.CommonAbstractTableModel;
import com.talletia.ums.an.commonsh.app.client.sw.CommonConfComponentService;
import com.talletia.ums.an.commonsh.app.client.sw.CommonConfPanel;
import com.talletia.ums.an.commonsh.conf.common.AsynMsg;
import com.talletia.ums.an.commonsh.conf.common.CommonLocalize;
import com.talletia.ums.an.uni.framework.common.BaseController;
import com.talletia.ums.an.uni.framework.common.ControlViewI;
import com.talletia.ums.an.uni.framework.common.FrameViewInitCtl;
import com.talletia.ums.an.uni.framework.common.HeadPanelI;
import com.talletia.ums.an.uni.framework.common.UniParam;
import com.talletia.ums.an.uni.framework.common.UnianUiUtil;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.ZXLogger;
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

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 *         通用配置界面
 */
public abstract class CommonConfFrame extends JFrame implements ControlViewI, FrameViewInitCtl,
    CommonConfComponentService {
    /**
     * Named after the runtime class, so log lines from each subclass carry the subclass name.
     */
    private  Logger logger = ZXLogger.getLogger(this.getClass().getName());
    /**
     * Null here and never assigned in this class; a subclass must set it before initialize,
     * because jbInit looks up the title through it.
     */
    protected CommonLocalize localize = null;
    protected BaseController controller = null;
    protected CommonConfPanel mainPanel = null;
    protected JPanel headerPanel;
    /**
     * While true, closing the window first asks the user to confirm; subclasses set it around
     * pending requests.
     */
    protected boolean isWaitingRtnMsg = false;
    /**
     * Used only for selection and focus in the updateUI4* methods; tableModel is kept as a
     * separate field.
     */
    protected JTable table = new JTable();
    /**
     * Must be set by a subclass before any updateUI4* callback arrives, or those calls throw
     * NullPointerException.
     */
    protected CommonAbstractTableModel tableModel = null;
    protected ComponetGenerator componetGenerator = null;
    protected UniParam uniParam;

    /**
     * 初始化界面并刷新
     *
     * @param nodeData
     *            NodeData
     * @param currEntity
     *            EntityInfo_I
     * @param deviceInfo
     *            DeviceInfo_I
     * @param event
     *            ActionEvent
     */
    public void init(NodeData nodeData, EntityInfo_I currEntity, DeviceInfo_I deviceInfo, ActionEvent event) {
        // All three values are required; if any is missing, nothing is built, no refresh runs and
        // the frame stays empty.
        if (nodeData == null || currEntity == null || deviceInfo == null) {
            logger.error("nodeData == null || currEntity == null || deviceInfo == null");
            return;
        }

        // 初始化图形界面
        this.initialize(new UniParam(nodeData, deviceInfo, currEntity), event, null);
        // Refresh runs only after jbInit has built the window, so the controller and panels exist
        // when the first query goes out.
        this.btnRefreshActionPerformed(event);
    }

    /**
     * The Object argument is cast without a check, so anything other than a NodeData, null
     * excepted, throws ClassCastException before any setup.
     */
    public void showFrm(ActionEvent evt, Object nodeData) {
        
        // 初始化图形界面
        this.initialize(new UniParam((NodeData)nodeData), evt, null);
        this.btnRefreshActionPerformed(evt);
    }

    /**
     * The order matters: uniParam is stored first because getController and jbInit read it, and
     * the controller is created before the UI so that later button hooks can use it.
     */
    public void initialize(UniParam uniParam, ActionEvent event, HeadPanelI headerInfo) {
        this.uniParam = uniParam;
        // 初始化ctrl
        this.controller = getController(uniParam);

        // 初始化头panel
        setHeaderPanelInfo(uniParam, headerInfo);

        this.jbInit();
    }

    /**
     * Variant without an event for callers that supply their own header; it does not trigger a
     * refresh, unlike init and showFrm.
     */
    public void initialize(UniParam uniParam, HeadPanelI headPanel) {
        initialize(uniParam, null, headPanel);
    }

    /**
     * The header object is cast to JPanel, so a HeadPanelI that is not a JPanel fails here. A null
     * header leaves headerPanel unchanged, which is null on a fresh frame, so getNorthComponent
     * returns null.
     */
    private void setHeaderPanelInfo(UniParam uniParam, HeadPanelI headerInfo) {
        if (headerInfo != null) {
            this.headerPanel = (JPanel) headerInfo;
        }
    }

    /**
     * Requires localize and uniParam to be set. Each call adds another CommonConfPanel to the
     * content pane, so it is meant to run once per frame.
     */
    public void jbInit() {
        // 标题
        this.setTitle(CommonUtil.getWindowTitle(this.localize.findLocalString(getTitleLable()), this.uniParam.nodeData));
        // Registration is undone in btnCloseActionPerformed; both calls need to stay paired.
        CommonUtil.registerFrame(this);
        CommonUtil.setIconImage(this);

        // dlg大小
        this.setSize(getFrameSize());

        // 主面板
        this.mainPanel = new CommonConfPanel(this);

        // dlg界面布置
        this.getContentPane().add(this.mainPanel, BorderLayout.CENTER);


        // dlg居中显示
        CommonUtil.centerWindow(this);
    }

    /**
     * Returns whatever initialize stored, possibly null when no header was given.
     */
    public JComponent getNorthComponent() {
        return this.headerPanel;
    }

    public JComponent getSouthComponent() {
        return null;
    }

    /**
     * Each call returns a new listener that forwards to the overridable hook, so subclass
     * overrides take effect without rewiring the buttons.
     */
    public ActionListener getRefreshActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRefreshActionPerformed(e);
            }
        };
    }

    public ActionListener getAddActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAddActionPerformed(e);
            }
        };
    }

    public ActionListener getModifyActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnModifyActionPerformed(e);
            }
        };
    }

    public ActionListener getDeleteActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDeleteActionPerformed(e);
            }
        };
    }

    /**
     * The close listener drops the event, because closing works the same from the button and from
     * the window manager.
     */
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
                btnHelpActionPerformed(e);
            }
        };
    }

    public abstract String getTitleLable();

    public abstract Dimension getFrameSize();

    /**
     * These four hooks do nothing by default; subclasses override the ones their buttons need.
     * Refresh may receive a null event, for example from refreshView.
     */
    public void btnRefreshActionPerformed(ActionEvent e) {
    }

    public void btnAddActionPerformed(ActionEvent e) {
    }

    public void btnModifyActionPerformed(ActionEvent e) {
    }

    public void btnDeleteActionPerformed(ActionEvent e) {
    }

    /**
     * 帮助按钮动作
     */
    public void btnHelpActionPerformed(ActionEvent e) {
        MainFrameService mainFrameService = ServiceAccess.getMainFrameService();
        mainFrameService.showHelp(this, getHelpHtmlName());
    }

    // /////////////////////////////////////////////////////////////////////
    // 界面控件使能
    // /////////////////////////////////////////////////////////////////////

    /**
     * 激活UI
     *
     * @param enabled
     *            boolean
     */
    public abstract void enableUI(boolean enabled);

    public abstract String getHelpHtmlName();

    /**
     * 设置页面显示信息
     *
     * @param nodeData
     *            NodeData
     * @param currEntity
     *            EntityInfo_I
     * @param deviceInfo
     *            DeviceInfo_I
     */
    public void setViewData(NodeData nodeData, EntityInfo_I currEntity, DeviceInfo_I deviceInfo) {
        // Only uniParam is replaced; the title set in jbInit is not recomputed. controller must
        // already exist, so initialize must have run, or this throws NullPointerException.
        this.uniParam = new UniParam(nodeData, deviceInfo, currEntity);
        this.controller.setNodeData(nodeData);
    }

    // /////////////////////////////////////////////////////////////////////
    // 实现viewI需要的方法
    // /////////////////////////////////////////////////////////////////////

    /**
     * 刷新页面
     */
    public void refreshView() {
        // Passes a null event, so refresh overrides must not dereference their argument.
        this.btnRefreshActionPerformed(null);
    }

    /**
     * 激活画面
     *
     * @param enabled
     *            boolean
     */
    public void enableView(boolean enabled) {
        this.enableUI(enabled);
    }

    // /////////////////////////////////////////////////////////////////////
    // 错误处理
    // /////////////////////////////////////////////////////////////////////

    /**
     * 出错信息显示
     *
     * @param exception
     *            FIException
     * @param controlCmdCode
     *            int
     */
    public void platformError(FIException exception, int controlCmdCode) {
        // After showing the error, the UI is re-enabled, so controls disabled while a request was
        // pending become usable again.
        ZJShowMsgPane.showDetailMessage(this, exception);
        this.enableUI(true);
    }

    // /////////////////////////////////////////////////////////////////////
    // 获取Controller，子类可重写此方法，以返回相应的Controller
    // ////////////////////////////////////////////////////////////////////

    /**
     * 获取Controller
     *
     * @return Controller
     */
    public BaseController getController(UniParam uniParam) {
        // Override point called once from initialize, before the UI exists, so an override must
        // not touch Swing components.
        return new BaseController(this, uniParam.nodeData);
    }

    public void updateUI4GetInfoList(AsynMsg asyncMsg) {
        // Replaces the whole model content with the returned list, then selects the first row if
        // any exists.
        tableModel.initData(asyncMsg.getList());
        selectTableRow(0);
    }

    /**
     * After adding, selection moves to row 0 rather than to the new entry.
     */
    public void updateUI4AddInfo(AsynMsg asyncMsg) {
        tableModel.addData(asyncMsg.getInfo());
        selectTableRow(0);
    }

    public void updateUI4ModifyInfo(AsynMsg asyncMsg) {
        // The row to update is whichever row is selected when the response arrives, so it must
        // still be the row the modify request was built from.
        int selectRow = this.table.getSelectedRow();
        tableModel.updateDataInTableModelInfo(selectRow, asyncMsg.getInfo());
        selectTableRow(selectRow);
    }

    public void updateUI4DeleteInfo(AsynMsg asyncMsg) {
        int selectRow = this.table.getSelectedRow();
        // Removes the row that is selected at response time, then moves the selection back to the
        // top.
        this.tableModel.remove(selectRow);
        selectTableRow(0);
    }

    /**
     * Focus is requested even when the table is empty. Selection changes only when rows exist, so
     * selectTableRow(0) on an empty model does nothing. changeSelection with both flags false
     * replaces any earlier selection with that single cell.
     */
    private void selectTableRow(int row) {
        this.table.requestFocus();
        if (0 != this.tableModel.getRowCount())
            this.table.changeSelection(row, 0, false, false);
    }

    // /////////////////////////////////////////////////////////////////////
    // 事件处理
    // /////////////////////////////////////////////////////////////////////

    /**
     * 窗口事件
     *
     * @param evt
     *            WindowEvent
     */
    protected void processWindowEvent(WindowEvent evt) {
        // The id is compared to the closing event's number. No event is passed on to the
        // superclass, so other window events get no processing here and added WindowListeners are
        // not notified.
        if (evt.getID() == 201) {
            // Window closing
            this.btnCloseActionPerformed();
        }
    }

    /**
     * close操作
     */
    protected void btnCloseActionPerformed() {
        // Only an explicit Cancel keeps the window open. Dismissing the dialog returns
        // JOptionPane.CLOSED_OPTION (-1), which is not CANCEL_OPTION (2), so the window still
        // closes.
        if (this.isWaitingRtnMsg) {
            String mes = localize.findLocalString("RES_CloseWindow");
            String title = localize.findLocalString("RES_Confirm");
            int ret = ZJShowMsgPane.showConfirmDialog(
                this,
                mes,
                title,
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE);
            if (ret == JOptionPane.CANCEL_OPTION) {
                return;
            }
        }
        CommonUtil.unregisterFrame(this);
        // controller must be non-null here, so closing before initialize has run throws. Listeners
        // are unregistered before dispose so that late responses do not reach a disposed frame.
        this.controller.unregisterResponseListener();
        this.dispose();
    }

    // ///////////////////////////////////////////////////////////
    // 界面辅助功能
    // ///////////////////////////////////////////////////////////

    public void enableButton(String buttonKey, boolean status) {
        // Needs componetGenerator to be set by a subclass and the key to match a button that
        // generator created.
        componetGenerator.getCreatedButton(buttonKey).setEnabled(status);
    }

    protected void showMessageDialog(String mes) {
        ZJShowMsgPane.showMessageDialog(this, localize.findLocalString(mes), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Builds the resource key from the error code; for example, code 5 looks up
     * "Res_Error_Opeartion_5".
     */
    protected void showSnmpErrorCodeMsgDlg(FIException exException) {
        ZJShowMsgPane.showMessageDialog(
            this,
            localize.findLocalString("Res_Error_Opeartion_" + exException.getErrorCode()),
            JOptionPane.ERROR_MESSAGE);
    }

    protected void showSnmpErrorCodeMsgDlg(String errorTitel, FIException exException) {
        int errorCode = exException.getErrorCode();
        // Codes below 10000, negative ones included, go to the per-code resource text; for
        // example, 9999 uses key lookup, while 10000 and higher are passed with the localized
        // title to UnianUiUtil.
        if (errorCode < 10000) {
            showSnmpErrorCodeMsgDlg(exException);
        } else {
            UnianUiUtil.showSnmpErrorCodeMsgDlg(this, localize.findLocalString(errorTitel), errorCode);
        }
    }

    /**
     * Returns the JOptionPane option the user chose; callers compare it with OK_CANCEL constants.
     */
    protected int showConfirmDialog(String mes) {
        return ZJShowMsgPane.showConfirmDialog(this, localize.findLocalString(mes),
            localize.findLocalString("RES_Confirm"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    }
    
}
