/*
 * Lays out a two-dimensional array of Swing components in a GridBagLayout. The row index becomes
 * gridy; non-null cells are placed left to right, and each one's column span grows over the null
 * cells that follow it. Fill, horizontal weight and anchor come from the component type unless
 * they were overridden beforehand through client properties set by setFillValue and setAcherValue.
 * Insets use inner padding between cells and outer padding on the grid's edges, and every member
 * is static.
 */
package com.talletia.ums.common.mml.wsf.timetask.tool;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * GridBag辅助类。根据当前GridBagLayout的约定方式重新封装一下。
 * <UL>
 * <LI>增加延长列的规定：当前cell的widthgrid延长到和下一个非空的单元格一样.</LI>
 * <LI>增加所有JLabel默认向左边靠齐，否则向右边靠齐</LI>
 * <LI>增加每个单元格的Insets为常量
 * <UL>
 * <LI>ROW_PADDING-3</LI>
 * <LI>COL_PADDING-3</LI>
 * <LI>OUTPADDING-12</LI>
 * </UL>
 * </LI>
 * <LI>增加空单元格的处理，只要cell值为null，都默认为其是空格。</LI>
 * </UL>
 */
public class GridBagLayoutHelper {

    private static final int CELL_ROW_PADDING     = 3;

    private static final int CELL_COL_PADDING     = 3;

    private static final int OUTPADDING_LEFT      = 12;

    private static final int OUTPADDING_RIGHT     = 12;

    private static final int OUTPADDING_TOP       = 12;

    private static final int OUTPADDING_BOTTOM    = 12;

    /**
     * The two-argument overload passes this array: index 0 and 1 are the inner row and column
     * padding, and indexes 2 to 5 are the outer padding, all 12.
     */
    private static final int DEFAULT_CONFIG[]     = { CELL_ROW_PADDING,
        CELL_COL_PADDING, OUTPADDING_LEFT, OUTPADDING_RIGHT, OUTPADDING_TOP,
        OUTPADDING_BOTTOM                        };

    /**
     * These client-property keys hold a per-component fill and anchor override; layout reads them,
     * so set them before calling layoutJComponent.
     */
    private static final String FILLTYPE          = "STM_GRIDBAG_HELPER_FILE_TYPE";

    private static final String ACHERTYPE         = "STM_GRIDBAG_HELPER_ACHER_TYPE";

    private GridBagLayoutHelper() {

    }

    /**
     * 默认配置，直接单元格的接觉方式排列JComponent.
     * @param content
     * @param jcomps是设置一个二维的空间，null代表空表格。按照行01234..，列01234..。的方式.
     * @return content(JPanel)
     */
    public static Container
        layoutJComponent(Container content, JComponent[][] jcomps) {
        return layoutJComponent(content, jcomps, DEFAULT_CONFIG);
    }

    /**
     * 
     * @param content
     *            JPanel
     * @param jcomps
     *            JComponent[][] 第0维是行的下标（0-rows),第1维是列的下标(0-cols)。
     * @param insetConfig
     *            int[] 0-CELL_ROW_PADDING,1-CELL_COL_PADDING 2-OUTPADDING_TOP,3-OUTPADDING_LEFT
     *            4-OUTPADDING_BOTTOM, 5-OUTPADDING_RIGHT
     * @return Container
     */
    public static Container layoutJComponent(Container content,
                                             JComponent[][] jcomps,
                                             int[] insetConfig) {
        // The layout is replaced only when it is not already a GridBagLayout, and components
        // already in the container remain.
        if (!(content.getLayout() instanceof GridBagLayout))
            content.setLayout(new GridBagLayout());

        // A null or empty array returns the container with nothing added.
        if (jcomps == null || jcomps.length <= 0)
            return content;
        for (int i = 0; i < jcomps.length; i++) {
            // col is the next free gridx and grows by each placed cell's span, so null cells take
            // no slot of their own; in row [A, null, B], A gets gridx 0 width 2 and B gets gridx 2
            // width 1.
            int col = 0;
            for (int j = 0; j < jcomps[i].length; j++) {
                if (jcomps[i][j] == null)
                    continue;
                int gridWidth = caculateGridwidth(j, jcomps[i]);
                double weightx = caculateWeightx(jcomps[i][j]);
                int fill = caculateFill(jcomps[i][j]);
                // The anchor is EAST by default and WEST for a JLabel, and a value set through
                // setAcherValue overrides both.
                int acher = GridBagConstraints.EAST;
                acher = (jcomps[i][j] instanceof JLabel ? GridBagConstraints.WEST
                    : acher);
                Integer userAcher = (Integer) jcomps[i][j]
                    .getClientProperty(ACHERTYPE);
                acher = (userAcher == null ? acher : userAcher.intValue());
                // weighty is 0, so extra vertical space goes to no row; each cell is one row high
                // with no internal padding.
                GridBagConstraints constraints = new GridBagConstraints(col, i,
                    gridWidth, 1, weightx, 0d, acher, fill, caculateInsets(i,
                        j, jcomps, insetConfig), 0, 0);
                content.add(jcomps[i][j], constraints);
                col = col + gridWidth;
            }
        }
        return content;
    }

    /**
     * 
     * @param jcomp
     *            该JCOMPONET的填充类型。< UL>< LI>0-不填充。< /LI>< LI>1-全部填充。< /LI>< LI>2-填充横向。< /LI>< LI>3-填充纵向。< /LI>< /UL>
     * @param value
     */
    public static void setFillValue(JComponent jcomp, int value) {
        // The value is stored as given and later used directly as the GridBagConstraints fill; it
        // also decides weightx.
        jcomp.putClientProperty(FILLTYPE, new Integer(value));
    }

    /**
     * 
     * @param jcomp
     *            该JCOMPONET的对齐方式。
     * @param value
     */
    public static void setAcherValue(JComponent jcomp, int value) {
        // The value is used directly as the GridBagConstraints anchor and takes precedence over
        // the type-based default.
        jcomp.putClientProperty(ACHERTYPE, new Integer(value));
    }

    /**
     * 根据设置获得JComponent的Insets.
     * @param rowpos
     *            第一维.
     * @param colpos
     *            第二维.
     * @param config
     *            UL LI.0-CELL_ROW_PADDING LI.1-CELL_COL_PADDING LI.2-OUTPADDING_TOP LI3-OUTPADDING_LEFT LI.4-OUTPADDING_BOTTOM
     *            LI.5-OUTPADDING_RIGHT /UL
     * @return
     */
    private static Insets caculateInsets(int rowpos, int colpos,
                                         JComponent[][] jcomps, int[] config) {
        // Sides start from inner padding. Left becomes config[3] when no earlier cell in the row
        // is non-null, right becomes config[5] when no later one is, top is config[2] on the first
        // row, and bottom is config[4] on the last row, so a one-row, one-component grid gets
        // outer padding on all four sides.
        int top = config[0];
        int left = config[1];
        int bottom = config[0];
        int right = config[1];
        if (isFirstNotNull(colpos, jcomps[rowpos]))
            left = config[3];
        if (isLastNotNull(colpos, jcomps[rowpos]))
            right = config[5];

        if (rowpos == 0)
            top = config[2];
        if (rowpos == jcomps.length - 1)
            bottom = config[4];
        return new Insets(top, left, bottom, right);

    }

    /**
     * 判断colpos所在列的右边是否都是空.
     * @param colpos
     * @param comps
     * @return
     */
    private static boolean isLastNotNull(int colpos, JComponent[] comps) {
        // Returns true when every cell to the right of colpos is null, including when colpos is
        // the last index.
        for (int i = colpos + 1; i < comps.length; i++) {
            if (comps[i] != null)
                return false;
        }
        return true;
    }

    /**
     * 判断colpos所在列的左边是否都是空.
     * @param colpos
     * @param comps
     * @return boolean
     */
    private static boolean isFirstNotNull(int colpos, JComponent[] comps) {
        // Column 0 has nothing to its left, so it is always treated as the first cell.
        if (colpos == 0)
            return true;

        for (int i = 0; i < colpos; i++) {
            if (comps[i] != null)
                return false;
        }
        return true;
    }

    /**
     * 通过设定的FILLTYPE和组件类型得到fill.
     * @param jcomp
     *            组件类型
     * @return 4类常量定义之一
     */
    private static int caculateFill(JComponent jcomp) {
        // An explicit fill wins; otherwise labels and buttons keep their natural size and all
        // other components stretch horizontally.
        Integer fileObj = (Integer) jcomp.getClientProperty(FILLTYPE);
        if (fileObj != null)
            return fileObj.intValue();
        else if (jcomp instanceof JLabel || jcomp instanceof JButton)
            return GridBagConstraints.NONE;
        else
            return GridBagConstraints.HORIZONTAL;
    }

    /**
     * 通过设定的FILLTYPE和组件类型得到weightx.
     * @param jcomp
     *            组件类型
     * @return 0.0, 1.0
     */
    private static double caculateWeightx(JComponent jcomp) {
        // With an explicit fill, weightx is 1 only for HORIZONTAL or BOTH. Without one, only a
        // JLabel gets 0, so a JButton gets weight 1 even though it is not filled.
        Integer fileObj = (Integer) jcomp.getClientProperty(FILLTYPE);
        if (fileObj != null) { // 如果有设定的FILLTYPE。
            if (fileObj.intValue() == GridBagConstraints.HORIZONTAL
                || fileObj.intValue() == GridBagConstraints.BOTH)
                return 1d;
            return 0d;

        }
        else if (jcomp instanceof JLabel)
            return 0d;
        else
            return 1d;
    }

    /**
     * 通过rows得到怎样将selfindex所在列延长。
     * @param selfIndex
     * @param rows
     * @return
     */
    private static int caculateGridwidth(int selfIndex, JComponent[] rows) {
        // The span is 1 plus the number of consecutive null cells after selfIndex, stopping at the
        // next non-null cell, so trailing nulls are all absorbed: [A, null, null] gives A a span
        // of 3 and [A, null, B] gives 2.
        int num = 1;
        for (int i = 0; i < rows.length; i++) {
            if (i > selfIndex) {
                if (rows[i] != null)
                    return num;
                num++;
            }
        }
        return num;
    }
}
