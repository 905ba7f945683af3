/*
 * Holds the divider positions of the MML view's split panes. They are loaded from the main frame's
 * stored profile element when the shared instance is created and written back whenever
 * savePreference runs. Each field starts at a default, is replaced by a parsed attribute when the
 * profile has one, and is read through the getters. The batch pane divider listener set up by
 * ClisClientView calls savePreference after each move, so the profile follows the latest layout.
 */
package com.talletia.ums.common.mml.wsf.clis.view;

import com.talletia.ums.common.mml.wsf.clis.cmps.WsfBatchExecuteCmp;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.guictrl.panel.WsfGuiModelPanel;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.util.DebugPrn;

import javax.swing.JSplitPane;

import org.jdom.Element;

/**
 * 视图保存信息
 */
public class ViewPreference
{

    // 左边宽度
    private int leftPanelDiv = 300;

    // 中间宽度
    private int mainPanelDiv = 300;

    // 右边宽度
    private int rightPanelDiv = 300;

    // 批量执行的宽度
    private int batchPaneDiv = 280;

    // 参数的panel 的宽度 用于绘制类mml命令
    private int paramPanelDiv = NO_SET_WIDTH;

    /**
     * Marks the parameter pane width as not set; paramPanelDiv keeps this value when no profile is
     * stored.
     */
    public static final int NO_SET_WIDTH = -1;

    /**
     * 日志引用。
     */
    private static final DebugPrn logger = new DebugPrn(ViewPreference.class.getName());

    /**
     * Created eagerly when the class loads, so the profile is read at that moment.
     */
    private static ViewPreference instance = new ViewPreference();

    /**
     * @return instance
     */
    public static ViewPreference getInstance() {
        return instance;
    }

    /**
     * 默认构造函数
     * 
     */
    public ViewPreference()
    {
        // The attributes are parsed in order, and a missing or non-numeric one throws
        // NumberFormatException, which is caught below. Fields parsed before it keep their new
        // values and the rest keep their defaults: with only leftPanelDiv=250 stored, leftPanelDiv
        // becomes 250 and the others stay 300, 300, -1 and 280.
        try {
            Element mmlElement =
                    MMLLoadToolService.getMainFrameService().getProfileElement(
                            TerminalUtils.getClientViewId());
            if (mmlElement != null) {
                leftPanelDiv = Integer.parseInt(mmlElement.getAttributeValue("leftPanelDiv"));
                
                mainPanelDiv = Integer.parseInt(mmlElement.getAttributeValue("mainPanelDiv"));
                
                rightPanelDiv = Integer.parseInt(mmlElement.getAttributeValue("rightPanelDiv"));
                
                paramPanelDiv = Integer.parseInt(mmlElement.getAttributeValue("paramPanelDiv"));
                
                // Only batchPaneDiv is checked for null or empty, so a profile that has the other
                // four attributes but lacks this one still loads them.
                if (mmlElement.getAttributeValue("batchPaneDiv") != null
                        && !mmlElement.getAttributeValue("batchPaneDiv").equals("")) {
                    batchPaneDiv = Integer.parseInt(mmlElement.getAttributeValue("batchPaneDiv"));

                }
                logger.info("set leftPanelDiv : " + leftPanelDiv + " mainPanelDiv : "
                        + mainPanelDiv + " rightPanelDiv : " + rightPanelDiv + " paramPanelDiv : "
                        + paramPanelDiv);
            }
        }
        catch (Exception e) {
            logger.error("Fail to load preference", e);
        }
    }

    /**
     * 保存各分隔条的位置。
     */
    public void savePreference() {
        // Reads the current divider location of each split pane, updates the matching fields,
        // builds a fresh MMLView element with one attribute per pane and saves it under this
        // view's ID. Any exception before the save call is logged and nothing is saved.
        try {
            StringBuffer sb = new StringBuffer();
            JSplitPane leftSplitPane = WsfGuiFrame.getInstance().getJSplit_left();
            Element mmlElement = new Element("MMLView");
            leftPanelDiv = leftSplitPane.getDividerLocation();
            mmlElement.setAttribute("leftPanelDiv",
                    String.valueOf(leftSplitPane.getDividerLocation()));
            sb.append("save leftPaneDiv : " + leftSplitPane.getDividerLocation());
            JSplitPane mainSplitPane = WsfGuiFrame.getInstance().getJSplit_main();

            mainPanelDiv = mainSplitPane.getDividerLocation();
            mmlElement.setAttribute("mainPanelDiv",
                    String.valueOf(mainSplitPane.getDividerLocation()));
            sb.append(" mainPanelDiv : " + mainSplitPane.getDividerLocation());
            JSplitPane rightSplitPane = WsfGuiFrame.getInstance().getJSplit_right();
            rightPanelDiv = rightSplitPane.getDividerLocation();
            mmlElement.setAttribute("rightPanelDiv",
                    String.valueOf(rightSplitPane.getDividerLocation()));
            sb.append(" rightPanelDiv : " + rightSplitPane.getDividerLocation());
            JSplitPane paramSplitPanel = WsfGuiModelPanel.getInstance().getSplitPane();
            paramPanelDiv = paramSplitPanel.getDividerLocation();
            mmlElement.setAttribute("paramPanelDiv",
                    String.valueOf(paramSplitPanel.getDividerLocation()));
            sb.append(" paramPanelDiv : " + paramSplitPanel.getDividerLocation());
            JSplitPane batchSplitPane = WsfBatchExecuteCmp.getInstance().getSplitPane();
            mmlElement.setAttribute("batchPaneDiv",
                    String.valueOf(batchSplitPane.getDividerLocation()));
            sb.append(" batchPaneDiv : " + batchSplitPane.getDividerLocation());
            MMLLoadToolService.getMainFrameService().saveProfileElement(
                    TerminalUtils.getClientViewId(), mmlElement);
            logger.info(sb.toString());
        }
        catch (Exception e) {
            logger.error("Fail to save preference", e);
        }
    }

    /**
     * @return leftPanelDiv
     */
    public int getLeftPanelDiv() {
        return leftPanelDiv;
    }

    /**
     * @return mainPanelDiv
     */
    public int getMainPanelDiv() {
        return mainPanelDiv;
    }

    /**
     * @return rightPanelDiv
     */
    public int getRightPanelDiv() {
        return rightPanelDiv;
    }

    /**
     * @return paramPanelDiv
     */
    public int getParamPanelDiv() {
        return paramPanelDiv;
    }

    /**
     * @return batchPaneDiv
     */
    public int getBatchPaneDiv() {
        return batchPaneDiv;
    }

}
