/*
 * Abstract Swing paging bar that tracks a record total, a page size taken from the main frame
 * service and a 1-based current page, and turns them into a zero-based inclusive record range. The
 * navigation buttons and the page field set pageNum and call reloadData. reloadData recomputes the
 * page count and clamps the page, refreshes the toolbar states, then passes the range to
 * reloadDataByPageChange for a subclass to load. Page info must be computed, by the int
 * constructor or setPageInfo, before initButton is used, because the button states read
 * logTablePageAccount.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJToolBarButton;
import com.talletia.ums.uep.gui.component.ZXNumberField;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class PagePanel extends JPanel {
    private static final long serialVersionUID = -9166352285386955438L;

    private static DebugPrn dMsg = new DebugPrn(PagePanel.class.getName());

    protected ZJToolBarButton firstPage_Button = new ZJToolBarButton();

    protected ZJToolBarButton prePage_Button = new ZJToolBarButton();

    protected ZJToolBarButton nextPage_Button = new ZJToolBarButton();

    protected ZJToolBarButton lastPage_Button = new ZJToolBarButton();

    protected JLabel pagePreLabel = new JLabel(TimingTaskTool.getWsfLabel("pagePreLabel"));

    protected ZXNumberField pageNumberField = new ZXNumberField();

    protected JLabel page1AfterLabel = new JLabel(TimingTaskTool.getWsfLabel("page1AfterLabel"));

    protected ZJToolBarButton gotoPage_Button = new ZJToolBarButton();
    
    protected ZJToolBarButton uiExportButton = new ZJToolBarButton();
    
    protected ZJToolBarButton uiExportAllButton = new ZJToolBarButton();
    
    // 每页显示的记录条数
    protected int iPageOfNum = MMLLoadToolService.getMainFrameService()
        .getQueryResultCountPerPage();

    // 记录总数
    protected int totalRecordNum = 0;

    // 分页总页数
    protected int logTablePageAccount = 0;

    // 当前页号
    protected int pageNum = 1;

    /**
     * Shows either the record total with the current page and page count, or the no-result text,
     * as set by setPageInfo.
     */
    protected JLabel descLabel = new JLabel();
    
    /**
     * Takes begin and end notes around each page change in reloadData.
     */
    MPTool mpTool = new MPTool("uca.mml.cmd.result.table.goto.page", new String[0]);
 
    /**
     * 默认的构造函数
     */
    public PagePanel() {

    }

    /**
     * Stores the total and computes the pages at once; the no-argument constructor leaves
     * logTablePageAccount at 0 until setPageInfo is called.
     */
    public PagePanel(int totalRecordNum) {
        this.totalRecordNum = totalRecordNum;
        setPageInfo();
    }

    /**
     * Recomputes the page count, bounds the page field to 1..count, pulls pageNum back to the last
     * page if it is past it, and refreshes the label; with no records it also hides both export
     * buttons.
     */
    public void setPageInfo() {
        // Ceiling division: the floating quotient exceeds the integer quotient only when there is
        // a remainder. With 45 records at 20 per page, 2.25 > 2 gives 3 pages; with 40, 2.0 is not
        // above 2, giving 2.
        if (totalRecordNum / Double.parseDouble(String.valueOf(iPageOfNum)) > totalRecordNum
            / iPageOfNum) {
            logTablePageAccount = totalRecordNum / iPageOfNum + 1;
        }
        else {
            logTablePageAccount = totalRecordNum / iPageOfNum;
        }
        // No records gives 0 pages, which is forced to 1; in that case the field limits and number
        // are left as they were.
        if (logTablePageAccount == 0) {
            logTablePageAccount = 1;
        }
        else {
            pageNumberField.setMinValue(1);
            pageNumberField.setMaxValue(logTablePageAccount);
            // A page stepped or typed past the end is pulled back, for example 5 with 3 pages
            // becomes 3.
            if (pageNum > logTablePageAccount) {
                pageNum = logTablePageAccount;
            }
            pageNumberField.setNumber(pageNum);
        }
        if (totalRecordNum > 0) {
            descLabel.setText(TimingTaskTool.getWsfLabel("TaskShowResultDialog.recTotal", new String[] {
                String.valueOf(totalRecordNum), String.valueOf(pageNum),
                String.valueOf(logTablePageAccount)}));
        }
        else {
            descLabel.setText(TimingTaskTool.getWsfLabel("TaskShowResultDialog:DETAILMSG.NORESULT"));
            uiExportButton.setVisible(false);
            uiExportAllButton.setVisible(false);
        }
    }

    /**
     * Zero-based index of the first record on the current page: page 3 at 20 per page starts at
     * 40.
     */
    public int getStartNum() {
        // 起始位置
        int startNum = iPageOfNum * (pageNum - 1);
        return startNum;
    }

    /**
     * Zero-based inclusive index of the last record on the page. The last-page test runs first, so
     * a single page ends at totalRecordNum - 1. With 45 records at 20 per page, page 1 ends at 19,
     * page 2 at 20 + 20 - 1 = 39 and page 3 at 44; with no records the result is -1.
     */
    public int getOverNum() {
        int startNum = iPageOfNum * (pageNum - 1);
        int overNum = 0;
        if (pageNum == logTablePageAccount) {
            overNum = totalRecordNum - 1;
        }
        else if (pageNum == 1) {
            if (totalRecordNum > iPageOfNum) {
                overNum = iPageOfNum - 1;
            }
            else {
                overNum = totalRecordNum - 1;
            }

        }
        else {
            overNum = startNum + iPageOfNum - 1;
        }
        return overNum;
    }

    /**
     * Sets tooltips from the wsf labels and icons from UIToolKit for the navigation and export
     * buttons, then applies the enable states for pageNum, which depend on setPageInfo having run.
     */
    public void initButton() {
        firstPage_Button.setToolTipText(TimingTaskTool.getWsfLabel("menuItem_TurnToFirstPage_F"));
        firstPage_Button.setIcon(UIToolKit.getIcon("uep-first-page"));

        prePage_Button.setToolTipText(TimingTaskTool.getWsfLabel("menuItem_TurnToPrevPage_P"));
        prePage_Button.setIcon(UIToolKit.getIcon("uep-pre-page"));

        nextPage_Button.setToolTipText(TimingTaskTool.getWsfLabel("menuItem_TurnToNextPage_N"));
        nextPage_Button.setIcon(UIToolKit.getIcon("uep-next-page"));

        lastPage_Button.setToolTipText(TimingTaskTool.getWsfLabel("menuItem_TurnToLastPage_L"));
        lastPage_Button.setIcon(UIToolKit.getIcon("uep-last-page"));

        gotoPage_Button.setToolTipText(TimingTaskTool.getWsfLabel("menuItem_GoToPage_G"));
        gotoPage_Button.setIcon(UIToolKit.getIcon("uep-page-go-index"));
        
        uiExportButton.setIcon(UIToolKit.getIcon("uep-exportother"));
        uiExportButton.setToolTipText(TimingTaskTool.getWsfLabel("CommandResultPanel:ExportCurrentPage"));
        
        uiExportAllButton.setIcon(UIToolKit.getIcon("uep-export"));
        uiExportAllButton.setToolTipText(TimingTaskTool.getWsfLabel("CommandResultPanel:ExportAllPage"));
        toolBarStatus(pageNum);
    }

    /**
     * 初始化与界面打交道的事件
     */
    public void initAction() {
        // 首页
        firstPage_Button.addActionListener(new ActionListener() {
            // Each navigation listener only moves pageNum and leaves bounds, label and button
            // states to reloadData; any exception there is logged and shown through errorPrint.
            public void actionPerformed(ActionEvent e) {
                pageNum = 1;
                try {
                    reloadData();
                }
                catch (Exception e1) {
                    errorPrint(e1);
                }
            }
        });
        // 上一页
        prePage_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The toolbar disables this button on page 1, so in normal use the step does not
                // go below 1; next is likewise disabled on the last page.
                pageNum = pageNum - 1;
                try {
                    reloadData();
                }
                catch (Exception e1) {
                    errorPrint(e1);
                }
            }
        });
        // 下一页
        nextPage_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pageNum = pageNum + 1;
                try {
                    reloadData();
                }
                catch (Exception e1) {
                    errorPrint(e1);
                }
            }
        });
        // 末页
        lastPage_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Jumps to the count from the latest setPageInfo.
                pageNum = logTablePageAccount;
                try {
                    reloadData();
                }
                catch (Exception e1) {
                    errorPrint(e1);
                }
            }
        });
        // 跳转
        gotoPage_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // An empty field is rejected with a message and no reload; otherwise the typed
                    // number becomes the page, and setPageInfo in reloadData clamps a value above
                    // the last page.
                    String val = pageNumberField.getText();
                    if (val == null || val.equals("")) {
                        ZJShowMsgPane.showMessageDialog(PagePanel.this, TerminalUtils
                            .getGuiLabel("PagePanel_INPUT_EMPTY"),
                            1);
                        return;
                    }
                    pageNum = pageNumberField.getNumber();
                    reloadData();
                }
                catch (Exception e1) {
                    errorPrint(e1);
                }
            }
        });
        // 跳转文本框检测回车事件
        pageNumberField.addKeyListener(new KeyListener() {

            // Enter in the page field runs the same check and jump as the goto button; the other
            // two key callbacks do nothing.
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    try {
                        String val = pageNumberField.getText();
                        if (val == null || val.equals("")) {
                            ZJShowMsgPane.showMessageDialog(PagePanel.this, TerminalUtils
                                .getGuiLabel("PagePanel_INPUT_EMPTY"),
                                1);
                            return;
                        }
                        pageNum = pageNumberField.getNumber();
                        reloadData();
                    }
                    catch (Exception e1) {
                        errorPrint(e1);
                    }

                }
            }

            public void keyReleased(KeyEvent e) {

            }

            public void keyTyped(KeyEvent e) {

            }

        });
    }

    /**
     * Shared failure path for every navigation action: writes the exception to the debug log, then
     * shows a dialog whose text includes the exception message.
     */
    public void errorPrint(Exception e) {
        dMsg.error("Fail to reload Data", e);
        ZJShowMsgPane.showMessageDialog(PagePanel.this, TerminalUtils.getGuiInfo(
            "INIT_DATA_ERROR", new String[] {e.getMessage()}), 1);
    }

    /**
     * Enables controls by position. A single page or page 0 disables all navigation and the page
     * field. The last page disables next and last, and page 1 disables first and previous. Any
     * other page enables everything. A page that is both first and last is already caught by the
     * single-page branch.
     */
    private void toolBarStatus(int iPage) {
        // 分页板逻辑
        if (logTablePageAccount == 1 || iPage == 0) {
            // 首页
            firstPage_Button.setEnabled(false);
            // 上一页
            prePage_Button.setEnabled(false);
            // 下一页
            nextPage_Button.setEnabled(false);
            // 末页
            lastPage_Button.setEnabled(false);
            // 跳转
            gotoPage_Button.setEnabled(false);
            pagePreLabel.setEnabled(false);
            pageNumberField.setEnabled(false);
            page1AfterLabel.setEnabled(false);
            // 跳转
            gotoPage_Button.setEnabled(false);
            return;

        }
        else {
            // 最后一页
            if (iPage == logTablePageAccount) {
                firstPage_Button.setEnabled(true);
                prePage_Button.setEnabled(true);
                nextPage_Button.setEnabled(false);
                lastPage_Button.setEnabled(false);
                // 跳转
                gotoPage_Button.setEnabled(true);
                pagePreLabel.setEnabled(true);
                pageNumberField.setEnabled(true);
                page1AfterLabel.setEnabled(true);
                // 跳转
                gotoPage_Button.setEnabled(true);

            }
            else if (iPage == 1) {// 开始页
                firstPage_Button.setEnabled(false);
                prePage_Button.setEnabled(false);
                nextPage_Button.setEnabled(true);
                lastPage_Button.setEnabled(true);
                // 跳转
                gotoPage_Button.setEnabled(true);
                pagePreLabel.setEnabled(true);
                pageNumberField.setEnabled(true);
                page1AfterLabel.setEnabled(true);
                // 跳转
                gotoPage_Button.setEnabled(true);
            }
            else {
                // 中间页
                firstPage_Button.setEnabled(true);
                prePage_Button.setEnabled(true);
                nextPage_Button.setEnabled(true);
                lastPage_Button.setEnabled(true);
                // 跳转
                gotoPage_Button.setEnabled(true);
                pagePreLabel.setEnabled(true);
                pageNumberField.setEnabled(true);
                page1AfterLabel.setEnabled(true);
                // 跳转
                gotoPage_Button.setEnabled(true);
            }
        }
    }

    /**
     * Order matters: setPageInfo runs first so pageNum is clamped and the label updated, then
     * toolBarStatus for that page. Only then are getStartNum and getOverNum computed, so the
     * loader receives the range of the clamped page.
     */
    public void reloadData() throws Exception {
    	mpTool.addInfo("cmd resulut table goto page begin");
        setPageInfo();
        toolBarStatus(pageNum);
        reloadDataByPageChange(getStartNum(), getOverNum());
        mpTool.addInfo("cmd resulut table goto page end");
        mpTool.print(1000l);
    }

    /**
     * Empty hook that subclasses override to fetch records from beginIndex to endIndex inclusive,
     * both zero-based; exceptions reach the listeners, which pass them to errorPrint.
     */
    public void reloadDataByPageChange(int beginIndex, int endIndex) throws Exception {
    }

    /**
     * Current 1-based page, after any clamping by the last setPageInfo.
     */
    public int getPageNum(){
        return pageNum;
    }
}
