/*
 * Builds a Swing panel with a port combo box and a multi-select PVC combo box, and reports every
 * change in either one to a PortPvcPanelI listener. The constructor only lays out the widgets; one
 * of the initialize overloads must then store the port count, the PVC visibility flag and the
 * listener, fill both lists and apply the localized default port and PVCs. PVC selections come
 * either from clicking check items in the popup or from typing a comma-separated list. Typed text
 * that fails validation is replaced by the last accepted text, which is kept in
 * diplayString4CmbPvc.
 */
package com.talletia.ums.an.uni.framework.component.portpvcpanel;

import com.talletia.ums.an.commonsh.util.MDUUtil;
import com.talletia.ums.an.uni.framework.common.UniParam;
import com.talletia.ums.an.uni.framework.common.UnianLocalize;
import com.talletia.ums.an.uni.framework.common.UnianUtil;
import com.talletia.ums.an.uni.framework.component.ZteComboBox;
import com.talletia.ums.n3common.api.ZXLogger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class PortPvcPanel extends JPanel
{

	private Logger logger = ZXLogger.getLogger(getClass().getName());

	private UnianLocalize localize = new UnianLocalize(UnianUtil.getDirectory(
			"an-uni-service-wsf/conf/localize/", "portpvcpanel-paramvalue.csv"));

	private PortPvcPanelI portPvcPanelI = null;

	// 记录上次选择的文本,当文本不合法时，显示上次选择.只给comboBox使用;应对不可编辑的
	private String diplayString4CmbPvc = "";
	// pvc下拉框的model,进行显示内容的改变
	DefaultComboBoxModel cmbPvcModel = null;

	boolean isPvcVisible = true; // 是否可见

	// 单端口的端口数
	private int portNumber = 0;

	public PortPvcPanel()
	{
		try
		{
			// A failure while building the layout is only logged, so the panel can still be
			// created with missing widgets.
			jbInit();
		}
		catch (Exception ex)
		{
			logger.error("jbInit Exception : ", ex);
		}
	}

	private void jbInit() throws Exception
	{

		this.add(pnParent);
		lblPort.setMaximumSize(new Dimension(32767, 23));
		lblPort.setText("Port");
		lblPvc.setMaximumSize(new Dimension(32767, 23));
		lblPvc.setText("PVC");
		cmbPort.setMaximumSize(new Dimension(32767, 23));
		cmbPort.setPreferredSize(new Dimension(123, 23));
		cmbPvc.setMaximumSize(new Dimension(32767, 23));
		cmbPvc.setPreferredSize(new Dimension(123, 23));
		cmbPvc.setRenderer(new CheckListItemRenderer());
		cmbPvc.setMinimumSize(new Dimension(123, 23));
		cmbPvcModel = new DefaultComboBoxModel();

		cmbPvc.setModel(cmbPvcModel);
		// The PVC combo is editable so a list such as "1,3" can be typed; cmbPvc_actionPerformed
		// tells typed text (a String) apart from a clicked CheckListItem.
		cmbPvc.setEditable(true);
		cmbPvc.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				cmbPvc_actionPerformed(e);
			}
		});
		cmbPort.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				cmbPort_actionPerformed(e);
			}
		});

		pnParent.setLayout(flowLayout1);
		flowLayout1.setHgap(6);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnParent.add(lblPort);
		pnParent.add(cmbPort);
		pnParent.add(lblPvc);
		pnParent.add(cmbPvc);
		pnParent.add(pnCenter, BorderLayout.CENTER);
	}

	/**
	 * @param uniParam
	 *            ：通过father的类型找到单端口的端口数
	 * @param isPvcVisible
	 *            ：pvc是否可见
	 * @param portPvcPanelI
	 *            ：port pvc变化通知
	 */
	public void initialize(UniParam uniParam, boolean isPvcVisible,
			PortPvcPanelI portPvcPanelI)
	{
		this.portNumber = MDUUtil.getBBPortNumFromMixCard(uniParam.currEntity
				.getType(), uniParam.currEntity.getMaxChild());
		// The listener is stored before initUI because both combo action handlers call it with no
		// null check.
		this.portPvcPanelI = portPvcPanelI;
		this.isPvcVisible = isPvcVisible;
		initUI();
		i18n();
	}

	/**
	 * @param portNumber
	 * @param isPvcVisible
	 * @param portPvcPanelI
	 */
	public void initialize(int portNumber, boolean isPvcVisible,
			PortPvcPanelI portPvcPanelI)
	{
		this.portNumber = portNumber;
		this.portPvcPanelI = portPvcPanelI;
		this.isPvcVisible = isPvcVisible;
		initUI();
		i18n();
	}

	/**
	 * @param en
	 */
	public void enableUI(boolean en)
	{
		cmbPort.setEnabled(en);
		if (isPvcVisible)
		{
			cmbPvc.setEnabled(en);
		}
		else
		{
			cmbPvc.setEnabled(false);
		}
		if (en)
		{
			portPvcPanelI.updateView4ItemChange(getVecPortFromCmb(),
					getVecPvcFromCmb());
		}
	}

	/**
	 * 初始化界面元素信息
	 */
	private void initUI()
	{
		// 初始割单端口点
		cmbPort.removeAllItems();
		// The "All" entry carries the integer 0, which getVecPortFromCmb expands to every port.
		// Real ports carry 1..portNumber, so portNumber 4 yields All, 1, 2, 3, 4.
		cmbPort.addItem(
				localize.findLocalString("RES_PortPvcPanel_All"), 0);
		for (int i = 0; i < portNumber; i++)
		{
			cmbPort.addItem(String.valueOf(i + 1), (i + 1));
		}
		cmbPvc.removeAllItems();

		for (int i = 0; i < 8; i++)
		{
			CheckListItem item = new CheckListItem(true, true, String
					.valueOf(i + 1));
			cmbPvcModel.addElement(item);
		}
		// The default port is applied only when its localized text differs from the "All" text. It
		// must then be an integer, or parseInt throws NumberFormatException.
		if (!localize.findLocalString("RES_Default_PortNo")
				.equals(localize.findLocalString("RES_PortPvcPanel_All")))
		{
			cmbPort.setSelectedItemByInt(Integer.parseInt(localize
					.findLocalString("RES_Default_PortNo")));
		}

		String defaultSelectedPvcs = "";

		if (isPvcVisible)
		{
			defaultSelectedPvcs = localize.findLocalString("RES_Default_PvcNo");
		}
		else
		{
			// When PVCs are hidden, the selection is fixed to PVC 1 and the combo is disabled.
			defaultSelectedPvcs = "1";
			cmbPvc.setEnabled(false);
		}
		Vector vector = getVecFromString(defaultSelectedPvcs);
		if (vector != null)
		{
			selectCmbPvcItemFromVec(vector);
			setDisplayStringFromVec4CmbPvc(defaultSelectedPvcs, null);
		}
		else
		{
			// An invalid default PVC string leaves the items' check state untouched and shows "--"
			// as the text.
			setDisplayStringFromVec4CmbPvc("--", null);
		}
	}

	private void i18n()
	{
		lblPort.setText(localize.findLocalString("RES_PortPvcPanel_Lbl_Port"));
		lblPvc.setText(localize.findLocalString("RES_PortPvcPanel_Lbl_Pvc"));
	}

	private void cmbPort_actionPerformed(ActionEvent e)
	{
		portPvcPanelI.updateView4ItemChange(getVecPortFromCmb(),
				getVecPvcFromCmb());
	}

	private void cmbPvc_actionPerformed(ActionEvent e)
	{
		// 放在editing里面处理
		if (cmbPvcModel.getSelectedItem() instanceof String)
		{
			// 操作文本
			String inputString = (String) cmbPvcModel.getSelectedItem();
			// Typed text is validated as a whole, so one bad token rejects the entire entry.
			Vector vector = getVecFromString(inputString);
			if (vector == null)
			{
				// 选择不合法
				setDisplayStringFromVec4CmbPvc(diplayString4CmbPvc, null);
				cmbPvc.grabFocus();
				return;
			}
			else
			{
				selectCmbPvcItemFromVec(vector);
				setDisplayStringFromVec4CmbPvc(inputString, null);
			}
		}
		else
		{
			// 对列表进行操作时,得到选择的index，刷新UI
			CheckListItem selectedItem = (CheckListItem) cmbPvcModel
					.getSelectedItem();
			// Each click toggles the item, so clicking a checked PVC unchecks it. The display text
			// is then rebuilt from all checked items.
			selectedItem.setSelected(!selectedItem.isSelected());
			// 设置选择的文本
			String displayString = getDisplayStringFromCmbPvc();
			setDisplayStringFromVec4CmbPvc(displayString, selectedItem);
		}
		portPvcPanelI.updateView4ItemChange(getVecPortFromCmb(),
				getVecPvcFromCmb());
		// The popup is reopened after the current event finishes, so several PVCs can be ticked in
		// a row.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				cmbPvc.showPopup();
			}
		});
	}

	/**
	 * Returns an empty Vector for empty text and null for invalid text. For example, "1,3" gives
	 * ["1","3"], "1,9" gives null because 9 is out of range, and "1,,2" gives null because
	 * parseInt("") throws. Tokens are kept exactly as typed.
	 */
	private Vector getVecFromString(String inputString)
	{
		Vector vector = new Vector();
		// 如果文本为空，返回一个空的Vector
		if (inputString.equalsIgnoreCase(""))
		{
			return vector;
		}
		// 操作文本
		try
		{
			String[] split = inputString.split(",");
			for (int i = 0; i < split.length; i++)
			{
				int temp = Integer.parseInt(split[i]);
				if (temp < 1 || temp > 8)
				{
					return null;
				}
				else
				{
					vector.add(split[i]);
				}
			}
			return vector;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	// 获取port里当前的选择信息
	private Vector getVecPortFromCmb()
	{
		Vector vecPorts = new Vector();
		// If "All" (0) is selected, the integer of every entry from index 1 onward is collected.
		// For example, 4 ports give "1","2","3","4".
		if (cmbPort.getIntBySelectedItem() == 0)
		{
			for (int i = 1; i < cmbPort.getItemCount(); i++)
			{
				vecPorts.add(Integer.toString(cmbPort.getIntByIndex(i)));
			}
		}
		else
		{
			vecPorts.add(Integer.toString(cmbPort.getIntBySelectedItem()));
		}
		return vecPorts;
	}

	// 获取pvc选择信息
	private Vector getVecPvcFromCmb()
	{
		Vector vector = new Vector();
		for (int i = 0; i < cmbPvcModel.getSize(); i++)
		{
			CheckListItem item = (CheckListItem) cmbPvcModel.getElementAt(i);
			// 得到选择的下标
			if (item.isSelected())
			{
				vector.add(item.getText());
			}
		}
		return vector;
	}

	private void selectCmbPvcItemFromVec(Vector vector)
	{
		// Every item is first unchecked and then rechecked only if its text appears in the vector,
		// so PVCs missing from the vector end up cleared.
		for (int i = 0; i < cmbPvcModel.getSize(); i++)
		{
			CheckListItem item = (CheckListItem) cmbPvcModel.getElementAt(i);
			item.setSelected(false);
			for (int j = 0; j < vector.size(); j++)
			{
				String strPvc = (String) vector.get(j);
				if (item.getText().equals(strPvc))
				{
					item.setSelected(true);
					break;
				}
			}
		}
	}

	// 显示从列表中获取,不可编辑
	private void setDisplayStringFromVec4CmbPvc(String inputString,
			CheckListItem checkListItem)
	{
		// A clicked item stores the text on itself, while typed or default text goes to the
		// editor. Either way it becomes the text restored after invalid input.
		if (checkListItem != null)
		{
			checkListItem.setDisplayString(inputString);

		}
		else
		{
			// 可编辑
			cmbPvc.getEditor().setItem(inputString);

		}
		this.diplayString4CmbPvc = inputString;
	}

	// 获取当前的pvc选择文本
	private String getDisplayStringFromCmbPvc()
	{
		String displayString = "";
		for (int i = 0; i < cmbPvcModel.getSize(); i++)
		{
			CheckListItem item = (CheckListItem) cmbPvcModel.getElementAt(i);
			if (item.isSelected())
			{
				displayString += item.getText() + ",";
			}
		}
		// Drops the trailing comma, so checked items 2 and 5 give "2,5", and no checked items give
		// "".
		if (!displayString.equalsIgnoreCase(""))
			displayString = displayString.substring(0, displayString.length() - 1);
		return displayString;
	}

	/**
	 * These field initializers run before the constructor body, so jbInit can use them even though
	 * they are declared last.
	 */
	JPanel pnParent = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel pnCenter = new JPanel();
	JTabbedPane tabPnCenter = new JTabbedPane();
	JLabel lblPort = new JLabel();
	ZteComboBox cmbPort = new ZteComboBox();
	JLabel lblPvc = new JLabel();
	ZteComboBox cmbPvc = new ZteComboBox();

}
