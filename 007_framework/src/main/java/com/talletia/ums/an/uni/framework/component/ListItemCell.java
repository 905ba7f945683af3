/*
 * Wraps a list entry as a JLabel whose icon marks it as checked or unchecked, plus a
 * caller-supplied data object. The icon is the only selection state: the set methods swap it and
 * the query methods compare it. Icon files are loaded from a resource directory found through the
 * platform's deployed-package service, or from fixed paths in debug mode. ListItemCellRenderer
 * shows the label as it is.
 */
package com.talletia.ums.an.uni.framework.component;

import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.Par;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 *  List Item 封装
 */
public class ListItemCell
 {
    private static final String PAR_NAME = "zxnm01-uni-service";
    DebugPrn dMsg = new DebugPrn(ListItemCell.class.getName());
    private String itsLabelText = null;
    private JLabel itsLabel = null;
    private Object data = null;

    /**
     * Each instance loads its own pair of icons; field initializers run before the constructor
     * body, so both exist when the label is built.
     */
    private ImageIcon SELECTED_ICON = new ImageIcon(getCardImgPath() + "allselected.gif");
    private ImageIcon NOT_SELECTED_ICON = new ImageIcon(getCardImgPath() + "allnotselected.gif");

    /**
     * 构造函数
     * @param labelText String
     * @param data Object
     * @param selected boolean
     */
    public ListItemCell(String labelText, Object data, boolean selected) {
        // A null label text becomes "", so getLabelText never returns null.
        itsLabelText = labelText == null ? "" : labelText;
        ImageIcon icon = NOT_SELECTED_ICON;
        if (selected) {
            icon = SELECTED_ICON;
        }
        itsLabel = new JLabel(itsLabelText, icon, JLabel.LEFT);
        this.data = data;
    }

    public void changeToSelected() {
        itsLabel.setIcon(SELECTED_ICON);
    }

    public void changeToNotSelected() {
        itsLabel.setIcon(NOT_SELECTED_ICON);
    }

    public String getLabelText() {
        return itsLabelText;
    }

    public Object getData() {
        return data;
    }

    /**
     * @return JComponent
     */
    JComponent getRendererComponent() {
        return itsLabel;
    }

    /**
     * @return boolean
     */
    public boolean isSelected() {
        // ImageIcon does not override equals, so this is an identity check against this cell's own
        // icons. If the label's icon is changed from outside, both isSelected and isNotSelected
        // return false.
        return (itsLabel.getIcon().equals(SELECTED_ICON));
    }

    public boolean isNotSelected() {
        return (itsLabel.getIcon().equals(NOT_SELECTED_ICON));
    }

    public void setSelected(boolean value) {
        if (value) {
            itsLabel.setIcon(SELECTED_ICON);
        }
        else {
            itsLabel.setIcon(NOT_SELECTED_ICON);
        }
    }

    /**
     * @return String
     */
    public static String getCardImgPath() {
        // In debug mode a fixed relative path is used; otherwise the path is built from the
        // deployed root plus res/img.
        if (TestDebug.isDebug()) {
            return "../ums-clnt/zxnm01/uni/zxnm01-uni-service.par/res/img/";
        }
        String fs = System.getProperties().getProperty("file.separator");
        // If the root lookup failed, the root is "", so on a "/" separator system the result is
        // "/res/img/".
        return getCardRootPath() + fs + "res" + fs + "img" + fs;
    }

    /**
     * @return String
     */
    public static String getCardRootPath() {
        String rootPath = "";

        // 首先判断是否调试状态
        if (TestDebug.isDebug()) { // 在Debug状态时返回此路径
            String fs = System.getProperties().getProperty("file.separator");
            String ud = System.getProperties().getProperty("user.dir");
            rootPath = ud + fs + "is" + fs + "mirror" + fs + "ums-clnt" + fs + "zxnm01" + fs + "is" + fs + "conf" + fs + PAR_NAME;
        } else
            try {
                SystemSupportService smService = ServiceAccess.getSystemSupportService();
                // Any failure in this lookup, including a null Par, is caught and swallowed,
                // leaving rootPath as "".
                Par par = smService.getDeployedPar(PAR_NAME);
                // 取得par的部署路径
                rootPath = par.getBaseDir();
            } catch (Exception e) {

            }
        return rootPath;
    }
}
