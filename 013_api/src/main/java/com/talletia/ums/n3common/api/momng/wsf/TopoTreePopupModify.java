/*
 * Launches the MO management dialog in modify mode, handing it the ResourceData that the popup
 * action carries, after titling it from the RES_MOMNG bundle and clearing the type tree filter.
 * The dialog comes from MoMngService, with either a parent Frame found by climbing the component
 * hierarchy of the event source or, in unit-test mode, none.
 */
package com.talletia.ums.n3common.api.momng.wsf;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.xml.popup.Responseable;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JPopupMenu;

/**
 * Popup action that launches the MoMngDlg to modify an MO.
 * <br>
 */
public class TopoTreePopupModify implements Responseable {
    private static DebugPrn dMsg = new DebugPrn(TopoTreePopupModify.class.getName());
    private static final ResourceBundle RES = ResourceBundle.getBundle("com.talletia.ums.n3common.support.momng.common.i18n.RES_MOMNG",
            Locale.getDefault());
    /**
     * Shared by all instances; setUnitTest assigns it through this but still updates the one
     * static value.
     */
    private static boolean isUnitTest = false;

    public TopoTreePopupModify() {
    }

    public void show(ActionEvent e, Object parameterObject) {
        ResourceData topoData = (ResourceData) parameterObject;
        if (topoData != null) {
            IMoMngDlg moMngDlg = null;
            // The unit-test flag is also passed to the dialog itself, after creating it through
            // the frameless factory method.
            if (isUnitTest) {
                moMngDlg = MoMngService.getMoMngDlg(true);
                moMngDlg.setUnitTest(true);
            } else {
                moMngDlg = MoMngService.getMoMngDlg(getParent(e));
            }
            moMngDlg.setTypeTreeFilter(null);
            // getString throws MissingResourceException if the key is absent from the bundle.
            moMngDlg.setTitle(RES.getString("RES_MODIFY_MO"));
            // operation code for modifying an MO
            moMngDlg.launch(4002083, topoData);
        }
    }

    /**
     * Get the parent frame in which will be displayed the CommonMoMngDlg
     * @param e ActionEvent
     * @return Frame
     */
    private Frame getParent(ActionEvent e) {
        Component c = (Component) e.getSource();
        if (c == null) {
            return null;
        }
        while (!(c instanceof Frame)) {
            if (c instanceof JPopupMenu) {
                JPopupMenu p = (JPopupMenu) c;
                c = p.getInvoker();
            } else {
                // Reached when a popup's invoker or a component's parent was null, meaning no
                // Frame encloses the source.
                if (c == null) {
                    return null;
                }
                c = c.getParent();
            }
        }
        return (Frame) c;
    }

    /*
     * (non-Javadoc)
     * @see com.talletia.ums.uep.gui.component.xml.popup.Responseable#release()
     */
    public void release() {
    }

    public void setUnitTest(boolean isUnitTest) {
        this.isUnitTest = isUnitTest;
    }

    public static void main(String[] args) {
    }

}
