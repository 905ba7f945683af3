/*
 * Shows a port selector and an editable, multi-check PVC selector for one card, and reports the
 * chosen port and PVC pairs to a LocatorListener. init loads device data on a background thread,
 * then fills the port list on the Swing thread. Choosing a port reloads the PVC list and reapplies
 * either the PVCs passed to init or the ones last entered. PVCs can be ticked in the popup or
 * typed into the editor as comma-separated numbers; both paths end in diplayString4CmbPvc, which
 * getPvcLocation parses into the locations sent on. The isInitializingCmb flag mutes the listeners
 * while the code itself refills a list.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

import com.talletia.ums.an.uni.framework.common.UnianLocalize;
import com.talletia.ums.an.uni.framework.common.UnianUtil;
import com.talletia.ums.an.uni.framework.component.ZteComboBox;
import com.talletia.ums.an.uni.framework.component.portpvcpanel.CheckListItem;
import com.talletia.ums.an.uni.framework.component.portpvcpanel.CheckListItemRenderer;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.DeviceInfoSupplier;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.DeviceInfoSupplierFactory;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.LocatorListener;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.SubLocator;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Port;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Pvc;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class SubHeadPanelPvc extends JPanel implements SubLocator {

	private UnianLocalize localize = new UnianLocalize(UnianUtil
			.getDirectory("an-uni-framework/conf/localize/", "an-uni-framework-compnent.csv"));
	
	private DeviceInfoSupplier deviceInfoSupplier; 

	private LocatorListener listener;
	/**
	 * Set while the code itself clears or refills a combo box, so the action listeners below
	 * ignore the events those changes fire.
	 */
	private boolean isInitializingCmb = false;

	// 定位传递过来的
	private Location defautLocation;
	
	// 定位传递过来的
	private Location[] defautLocations;
	
	private String lastPvcStr;
	
	// 端口提供
	private Port[] defautPort;
	
	/** 用来显示用户输入的内容*/
	private String diplayString4CmbPvc = "";
	
	/**
	 * Model behind cmbPvc; initPvcCmb adds CheckListItem objects to it directly, and the listeners
	 * read its selected item.
	 */
	DefaultComboBoxModel cmbPvcModel = null;
	
	ComboBoxEditor cmbEditor = null;
	
	/**
	 * Lowest and highest accepted PVC numbers, taken from the first and last entries of the latest
	 * non-empty PVC list; an empty list leaves them unchanged, and before any list both are 0, so
	 * only the number 0 would pass getVecFromString.
	 */
	int minPvcNo;
	
	int maxPvcNo;

	/**
	 * 端口与PVC定位面板：PVC编辑框支持用户输入逗号分隔的PVC号，解析后在下拉框中勾选对应项
	 */
	public SubHeadPanelPvc() {
		jbInit();
		i18n();
	}

	private void jbInit() {
		// Three equal columns: port selector, PVC selector, and an empty label that only fills the
		// third cell.
		this.setLayout(new GridLayout(1, 3, 6, 0));

		this.add(pnPort);
		this.add(pnPvc);
		this.add(new JLabel());

		setEntityPanel(pnPort, lblPort, cmbPort);
		setEntityPanel(pnPvc, lblPvc, cmbPvc);

		lblPort.setPreferredSize(new Dimension(32, 18));
		lblPvc.setPreferredSize(new Dimension(32, 18));
		
		cmbPvc.setRenderer(new CheckListItemRenderer());
		cmbPvcModel = new DefaultComboBoxModel();
		cmbPvc.setModel(cmbPvcModel);
		// Editable so PVC numbers can be typed; the editor's own action event (Enter) is handled
		// apart from the combo's action event.
		cmbPvc.setEditable(true);
		cmbEditor = cmbPvc.getEditor();

		cmbPort.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Choosing a port reloads the PVC list for the port now selected, then reselects
				// PVCs through locateToDefaultPvc.
				if (!isInitializingCmb) {
					listener.enableListenerView(false);
					initPvcCmb(
							deviceInfoSupplier.getPVC(getPortLocation()),
							cmbPvc);
					locateToDefaultPvc();
				}
			}
		});

		// Enter in the editor parses the typed text, ticks the matching items and sends the
		// resulting locations.
		cmbEditor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!isInitializingCmb) {
					cmbPvcEditor_actionPerformed(e);
					listenerLocateTo();
				}
			}
		});

		cmbPvc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// While text is being typed the selected item is a String rather than a
				// CheckListItem; only a picked list item toggles its tick.
				if (!isInitializingCmb && !(cmbPvcModel.getSelectedItem() instanceof String)) {
					cmbPvc_actionPerformed(e);
				}
			}
		});
		
		cmbPvc.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuCanceled(PopupMenuEvent e) {
				// Toggling an item does not notify the listener, so closing the popup without a
				// pick is where the current ticks are sent.
				if (!isInitializingCmb && !(cmbPvcModel.getSelectedItem() instanceof String)) {
					listenerLocateTo();
				}
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}

			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}
		});


		i18n();
	}

	/**
	 * Puts the label at its preferred size in column 0 and stretches the combo box horizontally in
	 * column 1.
	 */
	private void setEntityPanel(JPanel pnEntity, JLabel lblEntity,
			JComboBox cmbEntity) {
		pnEntity.setLayout(new GridBagLayout());

		pnEntity.add(lblEntity, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 6), 0, 0));
		pnEntity.add(cmbEntity, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
	}

	public void init(NodeData nodeData,
			DeviceInfo_I deviceInfo, Location[] locations) {
		// locations[0] supplies rack, shelf, card and an optional port, and the whole array
		// supplies the PVCs to preselect, so it must hold at least one element.
		this.deviceInfoSupplier = DeviceInfoSupplierFactory.facotry(nodeData
				.getMoc());
		this.defautLocation = locations[0];
		this.defautLocations = locations;
		final NodeData finalNodeData = nodeData;
		final DeviceInfo_I finalDeviceInfo = deviceInfo;
		// Supplier initialisation runs off the Swing thread; initUI then hands the widget updates
		// back to it with invokeLater.
		Thread initThead = new Thread(new Runnable() {
			public void run() {
				deviceInfoSupplier.init(finalNodeData, finalDeviceInfo);
				defautPort = deviceInfoSupplier.getPort(defautLocation);
				initUI();
			}
		});
		initThead.start();
	}

	private void initUI() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				enableUI(true);
				initPortCmb(defautPort, cmbPort);
				// Selecting the default port fires cmbPort's listener, which loads the PVC list
				// and applies the PVCs given to init.
				if (defautLocation.port != null) {
					locateToDefaultPort(defautLocation.port);
				}
			}
		});

	}

	public void setListener(LocatorListener listener) {
		this.listener = listener;
	}

	public void enableLocatorView(boolean enabled) {
		enableUI(enabled);
	}

	private void enableUI(boolean enabled) {
		cmbPort.setEnabled(enabled);
		cmbPvc.setEnabled(enabled);
	}

	public void clearSelections() {
		clearCmb(cmbPort);
	}

	private void clearCmb(ZteComboBox cmb) {
		// Removing items fires action events; the flag keeps cmbPort's listener from reloading
		// PVCs while the list empties.
		isInitializingCmb = true;
		cmb.removeAllItems();
		isInitializingCmb = false;
	}

	private void i18n() {
		lblPort.setText(localize.findLocalString("RES_Port"));
		lblPvc.setText(localize.findLocalString("RES_Pvc"));
	}

	private void initPortCmb(Object[] entities, ZteComboBox cmb) {
		isInitializingCmb = true;

		cmb.removeAllItems();
		// 第一项为所有端口，端口号为-1
		Port portAll = new Port(-1);
		// The "All" entry sits first with port number -1, which getPvcLocation expands to every
		// port in defautPort.
		cmbPort.addItem("All", portAll);

		for (int i = 0; i < entities.length; i++) {
			cmb.addItem(entities[i].toString(), entities[i]);
		}
		// No port is selected after a refill, so no PVC list loads until one is chosen.
		cmb.setSelectedIndex(-1);
		isInitializingCmb = false;
	}

	private void initPvcCmb(Object[] entities, ZteComboBox cmb) {
		isInitializingCmb = true;
		
		// Bounds come from the first and last entries: a list of PVCs 1 to 32 gives minPvcNo 1 and
		// maxPvcNo 32.
		if (entities.length > 0) {
			minPvcNo = ((Pvc)entities[0]).getNo();
			maxPvcNo = ((Pvc)entities[entities.length-1]).getNo();
		}
		
		cmb.removeAllItems();
		for(int i=0; i<entities.length; i++) {
			CheckListItem item = new CheckListItem(false, true, entities[i].toString());
			cmbPvcModel.addElement(item);
		}
		
		isInitializingCmb = false;
	}

	private void cmbPvc_actionPerformed(ActionEvent e) {
		CheckListItem selectedItem = (CheckListItem)cmbPvcModel.getSelectedItem();
		// Flips the picked item, rebuilds the comma list from all ticked items and stores it on
		// that item; the popup is reopened through invokeLater so further items can be ticked in
		// one go.
		selectedItem.setSelected(!selectedItem.isSelected());
		
		String displayString = getDisplayStringFromCmbPvc();
		
		setDisplayStringFromVec4CmbPvc(displayString, selectedItem);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				cmbPvc.showPopup();
			}
		});
	}

	private void cmbPvcEditor_actionPerformed(ActionEvent e) {
		String inputString = (String)cmbEditor.getItem();
		selectCmbPvcItem(inputString);
	}

	/**
	 * 如果有需要的端口号，初始化
	 */
	private void locateToDefaultPort() {

		// 如果是其他指定的端口
		if (defautLocation.port != null) {
			for (int i = 0; i < cmbPort.getItemCount(); i++) {
				Port port = (Port) cmbPort.getObjByIndex(i);
				// Matches the default port by number, then clears defautLocation.port.
				if (defautLocation.port.getNo() == port.getNo()) {
					cmbPort.setSelectedItemByObj(port);
					break;
				}
			}
		}
		defautLocation.port = null;

	}

	/** 定位的时候，同步pvc的界面 */
	private void locateToDefaultPvc() {
		String defautPvcStr = "";
		// Only the first call after init uses the passed locations; defautLocations is nulled so
		// later port changes fall back to the last entered PVCs. PVCs 3 and 5 build "3,5,", and
		// split drops the trailing empty piece.
		if (defautLocations != null) {
			// do locate
			Vector vec = new Vector();

			for (int i = 0; i < defautLocations.length; i++) {

				Location location = defautLocations[i];

				if (location.pvc != null) {
					String pvcNo = location.pvc.toString();
					defautPvcStr += pvcNo + ",";
				}

			}
			defautLocations = null;

		} 
			// 如果不是定位过来的，就继承上次设置过的pvc号
			if(defautPvcStr.equals("")) {
				defautPvcStr = diplayString4CmbPvc;
			}
			selectCmbPvcItem(defautPvcStr);
			// 此时，发送消息告诉内容面板做相应的改变
			if(!defautPvcStr.equals("") && !diplayString4CmbPvc.equals("")) {
				listenerLocateTo();
			}
		
	}
	
	/***
	 * 从用户输入的字符串中选择 checkitem，输入无效时清空选择
	 */
	private void selectCmbPvcItem(String defautPvc) {
		Vector defaultPvcVec = getVecFromString(defautPvc);
		// null means a piece was not a number or fell outside minPvcNo to maxPvcNo; every tick is
		// then cleared and the editor emptied.
		if(defaultPvcVec == null) {
			defautPvc = "";
			defaultPvcVec = new Vector();
		}
		selectCmbPvcItemFromVec(defaultPvcVec);
		// 将地址信息加入到string type的变量里面
		setDisplayStringFromVec4CmbPvc(defautPvc, null);
	}
	
	private Location getPortLocation() {
		Location location = new Location();
		location.rack = defautLocation.rack;
		location.shelf = defautLocation.shelf;
		location.card = defautLocation.card;
		// Rack, shelf and card always come from the init location; only the port follows the
		// combo.
		location.port = (Port) cmbPort.getObjBySelectedItem();
		return location;
	}
	
	private Location getCardLocation() {
		Location location = new Location();
		location.rack = defautLocation.rack;
		location.shelf = defautLocation.shelf;
		location.card = defautLocation.card;
		return location;
	}

	private Location[] getPvcLocation() {

		ArrayList arrLocation = new ArrayList();
		
		// With no port selected no locations are built, so listenerLocateTo sends nothing.
		if(cmbPort.getObjBySelectedItem() == null) {
			return new Location[0];
		}
		
		
		// Port -1 ("All") gives one location per port per PVC: two ports with PVCs "1,2" give four
		// locations.
		if(((Port) cmbPort.getObjBySelectedItem()).getNo() != -1) {
			getLocationFromCmbPvc(arrLocation, null);
		} else {
			for (int i = 0; i < defautPort.length; i++) {
				getLocationFromCmbPvc(arrLocation, defautPort[i]);	
			}
		}

		Location[] location = new Location[arrLocation.size()];
		for (int i = 0; i < arrLocation.size(); i++) {
			location[i] = (Location) arrLocation.get(i);
		}
		return location;
	}

	// All 或者其中一个
	private void getLocationFromCmbPvc(ArrayList arrLocation, Port port) {
		Vector vector = getVecFromString(diplayString4CmbPvc);
		for (int i = 0; i < vector.size(); i++) {
			// A new Location for each PVC, so entries share no object; for "All" its port is
			// replaced by the given port.
			Location info = getPortLocation();
			if(port != null) {
				info.port = port;
			}
			info.pvc = new Pvc(Integer.parseInt((String)vector.get(i)));
			arrLocation.add(info);
		}
	}
	
	/** 从选择框中间获得当前选中的内容并打印在输入框里面 */
	private String getDisplayStringFromCmbPvc() {
		String displayString = "";
		for(int i=0; i<cmbPvcModel.getSize(); i++) {
			CheckListItem item = (CheckListItem)cmbPvcModel.getElementAt(i);
			if(item.isSelected()) {
				displayString += item.getText() + ",";
			}
		}
		// Drops the trailing comma: ticked "2" and "5" give "2,5", and nothing ticked gives "".
		if(!displayString.equalsIgnoreCase("")) {
			displayString = displayString.substring(0, displayString.length() - 1);
		}
		return displayString;
	}
	
	/** 把字符串形式的pvc号转化为vector形式，以便于使用 */
	private Vector getVecFromString(String inputString) {
		Vector vector = new Vector();
		// Empty input yields an empty vector, not null, so clearing the editor is valid and
		// unticks everything.
		if(inputString.equalsIgnoreCase("")) {
			return vector;
		}
		
		try {
			// Each piece must parse as a plain int within range: with bounds 1 to 10, "3,3,7"
			// gives 3 and 7 (duplicates dropped by exact text), while "3,12", "3,,5" and " 3" all
			// give null.
			String strs[] = inputString.split(",");
			for(int i=0; i<strs.length; i++) {
				int temp = Integer.parseInt(strs[i]);
				if(temp < minPvcNo || temp > maxPvcNo) {
					return null;
				}
				if(!vector.contains(strs[i])) {
					vector.add(strs[i]);
				}
			}
			return vector;
		}catch (Exception e) {
			return null;
		}
		
	}
	
	private void selectCmbPvcItemFromVec(Vector vector) {
		// Unticks each item first, then ticks those whose text equals an entry, so the ticks match
		// the vector exactly.
		for(int i=0; i<cmbPvcModel.getSize(); i++) {
			CheckListItem item = (CheckListItem)cmbPvcModel.getElementAt(i);
			item.setSelected(false);
			for(int j=0; j<vector.size(); j++) {
				String strPvc = (String)vector.get(j);
				if(item.getText().equals(strPvc)) {
					item.setSelected(true);
					break;
				}
			}
		}
	}
	
	/** 将vector形势的内容打印在combobox里面*/
	private void setDisplayStringFromVec4CmbPvc(String inputString, CheckListItem checkListItem) {
		if(checkListItem != null) {
			checkListItem.setDisplayString(inputString);
		} else {
			cmbPvc.getEditor().setItem(inputString);
		}
		
		// Always recorded, because getPvcLocation and locateToDefaultPvc read the PVC choice from
		// here rather than from the items.
		diplayString4CmbPvc = inputString;
	}
	
	private void locateToDefaultPort(Port defaultPort) {
		// Matches by port number rather than by object; the selection fires cmbPort's listener.
		for (int i = 0; i < cmbPort.getItemCount(); i++) {
			Port port = (Port) cmbPort.getObjByIndex(i);
			if (defaultPort.getNo() == port.getNo()) {
				cmbPort.setSelectedItemByObj(port);
				break;
			}
		}
	}

	private void listenerLocateTo() {
		Location[] location = getPvcLocation();
		// An empty result, from no port or no PVCs, is not sent.
		if(location.length != 0) {
			listener.locateTo(location);
		}
		
	}

	private JPanel pnPort = new JPanel();
	private JLabel lblPort = new JLabel();
	private ZteComboBox cmbPort = new ZteComboBox();

	private JPanel pnPvc = new JPanel();
	private JLabel lblPvc = new JLabel();
	private ZteComboBox cmbPvc = new ZteComboBox();

}
