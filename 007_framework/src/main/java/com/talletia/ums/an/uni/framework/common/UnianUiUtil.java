/*
 * Static helpers for Swing screens: recursively enabling or disabling the components of a
 * container, converting MAC and IP fields to and from int arrays, selecting combo-box items by
 * value, showing SNMP error dialogs, and creating classes or calling methods by name through
 * reflection. Apart from an unused logger the class keeps no state. The exception overload of
 * showSnmpErrorCodeMsgDlg either hands off to MDUUtil or falls back to the error-code overload.
 * The PVC lookups reach their class only by name through invokeUtilMethod.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.an.commonsh.fiproxy.common.FIProxyException;
import com.talletia.ums.an.commonsh.util.MDUUtil;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.ZJIPAddressField;
import com.talletia.ums.uep.gui.component.ZJMACAddressField;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class UnianUiUtil {
	private static DebugPrn logger = new DebugPrn(UnianUiUtil.class.getName());
	public static void main(String[] args) {
		UnianUiUtil tmpTest = new UnianUiUtil();
	}
	public UnianUiUtil() {
	}
	/**
	 * Walks the container tree, descending only into JPanels, and changes only JButtons and
	 * JLabels; other component types, including the contents of scroll panes, keep their state.
	 */
	public static void enabledButtons(Component parent, boolean isEnabled) {
		Container container = null;
		if (Container.class.isInstance(parent)) {
			container = (Container) parent;
			Component[] components = container.getComponents();
			for (int i = 0; i < components.length; i++) {
				if (JPanel.class.isInstance(components[i])) {
					enabledButtons(components[i], isEnabled);
				} else if (JButton.class.isInstance(components[i])) {
					JButton tmp = (JButton) components[i];
					// buttons with mnemonic C or H keep their state
					if (tmp.getMnemonic() == KeyEvent.VK_C
							|| tmp.getMnemonic() == KeyEvent.VK_H) {
					} else {
						tmp.setEnabled(isEnabled);
						tmp.repaint();
					}
				} else if (JLabel.class.isInstance(components[i])) {
					components[i].setEnabled(isEnabled);
					components[i].repaint();
				}
			}
		}
		parent.repaint();
	}
	/**
	 * Unlike enabledButtons, changes every component type and also descends into JScrollPanes; a
	 * scroll pane's children are its viewport and scroll bars, which fall to the last branch, so
	 * the viewport is toggled rather than descended into.
	 */
	public static void enabledCompoent(
			Component parent,
			boolean isEnabled) {
		Container container = null;
		if (Container.class.isInstance(parent)) {
			container = (Container) parent;
			Component[] components = container.getComponents();
			for (int i = 0; i < components.length; i++) {
				if (JPanel.class.isInstance(components[i])) {
					enabledCompoent(components[i], isEnabled);
				} else if (JScrollPane.class.isInstance(components[i])) {
					enabledCompoent(components[i], isEnabled);
				} else if (JButton.class.isInstance(components[i])) {
					JButton tmp = (JButton) components[i];
					// buttons with mnemonic C or H keep their state
					if (tmp.getMnemonic() == KeyEvent.VK_C
							|| tmp.getMnemonic() == KeyEvent.VK_H) {
					} else {
						tmp.setEnabled(isEnabled);
						tmp.repaint();
					}
				} else {
					components[i].setEnabled(isEnabled);
					components[i].repaint();
				}
			}
		}
		parent.repaint();
	}
	public static void enabledLook(JButton btn) {
		btn.setEnabled(true);
	}
	/**
	 * rowCount is read once and row 0 is removed that many times, since each removal shifts the
	 * remaining rows up.
	 */
	public static void removeTable(DefaultTableModel tableModel) {
		int rowCount = tableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			tableModel.removeRow(0);
		}
	}
	public static void setEnabled(Component control, boolean bEnabled) {
		if (control == null) {
			return;
		}

		control.setEnabled(bEnabled);

		// The background shows the state: white when enabled, light grey when disabled.
		if (bEnabled) {
			control.setBackground(Color.white);
		} else {
			control.setBackground(Color.lightGray);
		}

	}
	/**
	 * Builds twelve hex digits from six octets, each padded to two uppercase digits, e.g.
	 * {10,0,255,1,2,3} gives 0A00FF010203; a wrong length or any octet outside 0..255 sets all
	 * zeros instead.
	 */
	public static void setMACCtr(ZJMACAddressField ctr, int[] value) {
		if (value.length != 6) {
			ctr.setText("000000000000");
			return;
		}
		String macStr = "";
		for (int i = 0; i < value.length; i++) {
			if (value[i] > 255 || value[i] < 0) {
				ctr.setText("000000000000");
				return;
			}
			String temp = Integer.toHexString(value[i]).toUpperCase();
			if (temp.length() < 2) {
				temp = "0" + temp;
			}
			macStr = macStr + temp;
		}
		ctr.setText(macStr);
	}
	/**
	 * The address counts as valid only when each of the six segments holds at least two
	 * characters.
	 */
	public static boolean validMacAddr(ZJMACAddressField ctr) {
		for (int i = 0; i < 6; i++) {
			if (ctr.getText(i) == null || ctr.getText(i).equals("")
					|| ctr.getText(i).length() < 2) {
				return false;
			}
		}
		return true;
	}
	public static int[] getMACValue(ZJMACAddressField ctr) {
		int[] res = { 0, 0, 0, 0, 0, 0 };
		for (int i = 0; i < 6; i++) {
			if ((ctr.getText(i) == null) || ctr.getText(i).equals("")) {
				res[i] = 0;
			} else {
				// Each segment is read as hex, e.g. AB gives 171; empty or null segments give 0,
				// and non-hex text makes Integer.decode throw NumberFormatException.
				res[i] = Integer.decode("0x" + ctr.getText(i)).intValue();
			}
		}
		return res;
	}
	public static void setSelectObject(JComboBox cbx, Object obj) {
		for (int i = 0; i < cbx.getItemCount(); i++) {
			// The first item equal to obj is selected; when nothing matches, the selection stays
			// as it was.
			if (cbx.getItemAt(i).equals(obj)) {
				cbx.setSelectedIndex(i);
				return;
			}
		}
	}
	public static void setSelectObject(JComboBox cbx, int value) {
		// Matching relies on SimpleObj.equals against an object with an empty label and the given
		// value.
		SimpleObj obj = new SimpleObj("", value);
		setSelectObject(cbx, obj);
	}
	public static int getCmbValue(JComboBox cbx, int index) {
		int objValue = 0;
		try {
			// Any failure, such as an item that is not a SimpleObj or a null item, leaves the
			// result at 0.
			SimpleObj obj = (SimpleObj)cbx.getItemAt(index);
			objValue = obj.value;
		} catch(Exception e) {
		}
		return objValue;
	}
	public static String fillBit(String sourse, int length) {
		String res = sourse;
		// Returns null for null or empty input, a length outside 1..10, or input longer than
		// length.
		if (sourse == null || sourse.equals("") || length < 1 || length > 10
				|| sourse.length() > length) {
			return null;
		}
		// The pad count is fixed from the original length, so ("7",3) prepends two zeros and gives
		// 007.
		for (int i = 0; i < length - sourse.length(); i++) {
			res = "0" + res;
		}
		return res;
	}
	public static void scrollTableToVisible(JTable table, int row) {
		// Scrolls the first-column cell of row into view, then selects that single row.
		Rectangle r = table.getCellRect(row, 0, true);
		Rectangle t = table.getVisibleRect();
		int visiRow = row;
		if (t.getCenterY() < r.getCenterY()) {
			visiRow = row;
		} else {
			visiRow = row;
		}
		Rectangle shr = table.getCellRect(visiRow, 0, true);
		table.scrollRectToVisible(shr);
		table.setRowSelectionInterval(row, row);
	}
	public static void centerUI(JFrame frm) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = frm.getSize();
		// The size is clamped to the screen only for this position calculation, so the offsets
		// never go negative; e.g. an 800x600 frame on a 1920x1080 screen lands at (560,240). The
		// frame itself is not resized here.
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		frm.setLocation((screenSize.width - frameSize.width) / 2,
						(screenSize.height - frameSize.height) / 2);
	}
	public static void showSnmpErrorCodeMsgDlg(
			Component component,
			String originalInfo,
			int errorCode) {
		String infoWithErrDesc = originalInfo;
		String errorDesc = UnianUtil.getSnmpErrorCodeDesc(errorCode);
		// The description is appended in parentheses only when the code maps to non-empty text.
		if (!errorDesc.equals("")) {
			infoWithErrDesc = originalInfo+" ("+errorDesc+")";
		}
		ZJShowMsgPane.showMessageDialog(component, infoWithErrDesc, 1);
	}
	public static void showSnmpErrorCodeMsgDlg(
			Component component,
			String originalInfo,
			FIException fIException) {
		int errorCode = fIException.getErrorCode();
		String errorDetail = "";
		// Detail comes only from a FIProxyException cause; with detail present MDUUtil shows the
		// dialog, otherwise the plain error-code dialog is used.
		if(fIException.getCause() != null
			&& fIException.getCause() instanceof FIProxyException) {
				FIProxyException fIProxyException = (FIProxyException)fIException.getCause();
				errorDetail = fIProxyException.getErrorDetail();
		}
		if(!errorDetail.equals("")) {
			MDUUtil.showSnmpErrorCodeMsgDlg(component, originalInfo, fIException);
		}else {
			showSnmpErrorCodeMsgDlg(component, originalInfo, errorCode);
		}
	}
	public static LinkedList getTokensList(String token, String sqlText) {
		LinkedList strList = new LinkedList();
		// Each character of token is a separate delimiter and empty tokens are skipped, so "a..b"
		// split on "." gives [a, b].
		StringTokenizer stk = new StringTokenizer(sqlText, token);
		while (stk.hasMoreTokens()) {
			strList.add(stk.nextToken());
		}
		return strList;
	}
	public static int[] getIpIntArray(String ctr) {
		int[] res = { 127, 0, 0, 1 };
		if (ctr.equalsIgnoreCase("localhost")) {
			return res;
		}
		LinkedList list = getTokensList(".", ctr);
		// Parts parsed before a failure keep their values and the rest keep the defaults, e.g.
		// "10.1.x.4" gives {10,1,0,1}; input with fewer than four parts stops the same way through
		// the caught index error.
		try {
			res[0] = Integer.parseInt((String) list.get(0));
			res[1] = Integer.parseInt((String) list.get(1));
			res[2] = Integer.parseInt((String) list.get(2));
			res[3] = Integer.parseInt((String) list.get(3));
		} catch (Exception e) {
			return res;
		}
		return res;
	}
	public static String adaptForGetIPAddress(ZJIPAddressField txt) {
		if(txt.getIPAddress() == null) {
			return "0.0.0.0";
		}
		return txt.getIPAddress();
	}
	public static String adaptForGetIPAddressText(ZJIPAddressField txt) {
		if(txt.getIPAddressText() == null) {
			return "0.0.0.0";
		}
		return txt.getIPAddressText();
	}
	public static String adaptForGetText(ZJIPAddressField txt) {
		if(txt.getText() == null) {
			return "0.0.0.0";
		}
		return txt.getText();
	}
	public static long adaptForGetIPAddrValueEx(ZJIPAddressField txt) {
		// A value of -1 from the field becomes 0.
		if(txt.getIPAddrValueEx() == -1) {
			return 0;
		}
		return txt.getIPAddrValueEx();
	}
	public static HeadPanelI getClassByName(String className){
		try{
			HeadPanelI headPanel = null;
			// A null or empty name gives the blank head panel; any other name is created through
			// its no-argument constructor and cast to HeadPanelI, and any failure is printed and
			// null returned.
			if(className == null || className.equals("")){
				headPanel = new CommonBlankHeadPanel();
			}else{
				Class cc = Class.forName(className);
				headPanel =  (HeadPanelI)cc.newInstance();
			}
			return headPanel;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	public static boolean getEtTestFlag(){
		boolean testFlag = false;
		Properties props = new Properties();
        try {
            // Reads ET.properties from the an-uni-framework conf directory; the ET_Test key
            // matches ignoring case, and its trimmed value must equal true ignoring case. A
            // missing file or key leaves false.
            props.load(new FileInputStream(UnianUtil.getDirectory("an-uni-framework/conf/",
                                                                  "ET.properties")));
            for (Enumeration eK = props.keys(); eK.hasMoreElements();) {
            	String key = (String) eK.nextElement();
                if (key.equalsIgnoreCase("ET_Test")) {
                	testFlag = props.getProperty(key).trim().equalsIgnoreCase("true");
                    break;
                }
            }
        } catch (Exception e) {
    	   e.printStackTrace();
        }
        return testFlag;
	}
    public static Dimension getSizeByScreenRatio(int widthRatio, int heightRatio) {
        checkScreenRatio(widthRatio);
        checkScreenRatio(heightRatio);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Ratios are percentages and the multiplication comes before the integer division, e.g. 50
        // on a 1080-pixel height gives 540.
        return new Dimension(screenSize.width * widthRatio / 100,
                screenSize.height * heightRatio / 100);
    }
    private static void checkScreenRatio(int ratio) {
        // Accepts 1..100 inclusive; any other value throws IllegalArgumentException.
        if (ratio >= 1 && ratio <= 100) {
            return;
        } else {
            throw new IllegalArgumentException(
                    "Invalid Screen Ration, " + ratio);
        }
    }
    public static boolean isSupportPvcCoexist(String neMoi, CPN guiCPN){
    	String classPath = "com.talletia.ums.an.uni.dsl.conf.common.pvccoexist.ui.PvcCoexistClientUtil";
    	// The result is unboxed, so a failed reflective call, which yields null, throws
    	// NullPointerException here.
    	Object result = invokeUtilMethod(classPath, "isSupportPvcCoexist",
                new Class[]{ String.class, CPN.class }, new Object[] { neMoi,
                                guiCPN });

    	return (Boolean)result;
    }
    public static int[] getPortPvcNo(String neMoi, CPN guiCPN){
    	String classPath = "com.talletia.ums.an.uni.dsl.conf.common.pvccoexist.ui.PvcCoexistClientUtil";
    	Object result = invokeUtilMethod(classPath, "getPortPvcNo",
                new Class[]{ String.class, CPN.class }, new Object[] { neMoi,
                                guiCPN });
    	// A failed reflective call yields null.
    	return (int[])result;
    }
    public static int getMinGuiPvcNo(boolean isSupportPvcCoexist, String neType, CPN guiCPN){
    	 // With coexistence the range is fixed at 0..8 together with getMaxGuiPvcNo; otherwise
    	 // both bounds come from neType.
    	 if (isSupportPvcCoexist) {
             return 0;
         }else{
        	 return  UniFrameworkUtil.getMinGuiPvcNo(neType);
         }
    }
    public static int getMaxGuiPvcNo(boolean isSupportPvcCoexist, String neType, CPN guiCPN){
    	 if (isSupportPvcCoexist) {
             return 8;
         }else{
        	 return  UniFrameworkUtil.getMaxGuiPvcNo(neType);
         }
    }
    
    public static Object invokeUtilMethod(String className, String methodName,
                                           Class[] paramTypes,
                                           Object[] paramValues) {
        Object result = null;
        try {
            Class cc = Class.forName(className);
            // getMethod finds only public methods with exactly these parameter types; the method
            // runs on a fresh instance from the no-argument constructor, and any exception is
            // printed and gives null.
            Method method = cc.getMethod(methodName, paramTypes);
            result = method.invoke(cc.newInstance(), paramValues);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
