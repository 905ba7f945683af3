/*
 * Lets the user pick a port and then tick several ONUs under it, and reports the chosen
 * rack/shelf/card/port/ONU locations to a LocatorListener. init loads device data on a background
 * thread, then fills the port combo on the Swing thread and preselects the default port. That
 * selection fires the port listener, which rebuilds the ONU list and applies the default ONUs. The
 * isInitializingCmb flag mutes all combo callbacks while contents are rebuilt. The ONU choice is
 * kept as a comma-separated string in diplayString4CmbOnu, and getOnuLocation turns that string
 * into the locations that are sent out.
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
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Onu;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Port;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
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

/**
 * 定位port和ONU的panel
 */
public class SubHeadPanelONU extends JPanel implements SubLocator {
	private static final long serialVersionUID = -7398904604991999019L;
	
	private UnianLocalize localize = new UnianLocalize(
			UnianUtil.getDirectory("an-uni-framework/conf/localize/", "an-uni-framework-compnent.csv"));

	private DeviceInfoSupplier deviceInfoSupplier;

	private LocatorListener listener;

	/**
	 * Set around every programmatic rebuild of a combo so that its add, remove and select events
	 * are not treated as user actions.
	 */
	private boolean isInitializingCmb = false;

	/**
	 * First entry of the default locations; its rack, shelf and card fill in every location built
	 * here.
	 */
	private Location defautLocation;
	/**
	 * Default locations whose ONUs are applied on the first port change only; locateToDefaultOnu
	 * sets it to null afterwards.
	 */
	private Location[] defautLocations;
	private String lastOnuStr;
	/**
	 * Ports of the default card, loaded in the background; used to expand the "All" entry into one
	 * location per port.
	 */
	private Port[] defautPort;
	
	/**
	 * Comma-separated ONU numbers currently ticked, for example "1,3"; getOnuLocation reads only
	 * this.
	 */
	private String diplayString4CmbOnu = "";
	
	public SubHeadPanelONU() {
		jbInit();
		i18n();
	}
	//初始化控件
	private void jbInit() {
		this.setLayout(new GridLayout(1,3,6,0));
		
		this.add(pnPort);
		this.add(pnONU);
		this.add(new JLabel());

		setEntityPanel(pnPort,lblPort,cmbPort);
		setEntityPanel(pnONU,lblONU,cmbONU);
		
		lblPort.setPreferredSize(new Dimension(32,18));
		lblONU.setPreferredSize(new Dimension(32,18));
		
		cmbONU.setRenderer(new CheckListItemRenderer());
		cmbONUModel = new DefaultComboBoxModel();
		cmbONU.setModel(cmbONUModel);
		cmbONU.setEditable(true);
		cmbEditor = cmbONU.getEditor();
		
		// onu端口combox监听
		cmbPort.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!isInitializingCmb) {
					listener.enableListenerView(false);
					initOnuCmb(deviceInfoSupplier.getONU(getPortLocation()), cmbONU);
					locateToDefaultOnu();
				}
			}
		});
		
		// Enter in the editable ONU field parses the typed list, for example "2,5", ticks the
		// matching items and reports the result at once.
		cmbEditor.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!isInitializingCmb) {
					cmbOnuEditor_actionPerformed(e);
					listener.locateTo(getOnuLocation());
				}
			}
		});
		// Once text is committed in the editable combo, the selected item is a String, and the
		// editor listener handles that case. Only a picked CheckListItem toggles here.
		cmbONU.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!isInitializingCmb) {
					if (!(cmbONUModel.getSelectedItem() instanceof String)) {
						cmbOnu_actionPerformed(e);
					}
				}
			}
		});
		
		cmbONU.addPopupMenuListener(new PopupMenuListener() {
			
			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent arg0) {
			}
			
			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent arg0) {
			}
			
			// Ticking items reports nothing by itself; locations are sent when the popup is
			// dismissed without a final choice.
			@Override
			public void popupMenuCanceled(PopupMenuEvent e) {
				if (!isInitializingCmb) {
					if (!(cmbONUModel.getSelectedItem() instanceof String)) {
						listener.locateTo(getOnuLocation());
					}
				}
			} 
		});
		
		
		i18n();
	}
	/**
	 * 设置panel
	 * 
	 * @param pnEntity
	 * @param lblEntity
	 * @param cmbEntity
	 */
	private void setEntityPanel(JPanel pnEntity, JLabel lblEntity, JComboBox cmbEntity) {
		pnEntity.setLayout(new GridBagLayout());
		pnEntity.add(lblEntity, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
		pnEntity.add(cmbEntity, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}

	@Override
	public void init(NodeData device, DeviceInfo_I deviceInfo_I, Location[] defaultLocs) {
		deviceInfoSupplier = DeviceInfoSupplierFactory.facotry(device.getMoc());
		defautLocation = defaultLocs[0];
		defautLocations = defaultLocs;

	
		final NodeData finalNodeData = device;
		final DeviceInfo_I finalDeviceInfo = deviceInfo_I;

		Thread initThread = new Thread(new Runnable() {
			@Override
			public void run() {
				deviceInfoSupplier.init(finalNodeData, finalDeviceInfo);
				defautPort = deviceInfoSupplier.getPort(defautLocation);
				initUI();
			}
		});
		initThread.start();
	}
	/**
	 * 设置UI
	 */
	private void initUI() {
		// Runs on the Swing thread. Selecting the default port fires the port listener, which
		// fills the ONU combo and locates the default ONUs.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				enableUI(true);
				initPortCmb(defautPort, cmbPort);
				if (defautLocation.port != null) {
					locateToDefaultPort(defautLocation.port);
				}
			}
		});
	}

	@Override
	public void setListener(LocatorListener listener) {
		this.listener = listener;
	}

	@Override
	public void enableLocatorView(boolean enable) {
		enableUI(enable);
	}

	/**
	 * 设置combox是否可用
	 * @param enable
	 */
	private void enableUI(boolean enable) {
		cmbPort.setEnabled(enable);
		cmbONU.setEnabled(enable);
	}

	@Override
	public void clearSelections() {
		clearCmb(cmbPort);
	}

	/**
	 * 清除combox
	 * @param cmb
	 */
	private void clearCmb(ZteComboBox cmb) {
		isInitializingCmb = true;
		cmb.removeAllItems();
		isInitializingCmb = false;
	}

	// 国际化
	private void i18n() {
		lblPort.setText(localize.findLocalString("RES_Port"));
		lblONU.setText(localize.findLocalString("RES_ONU"));
	}

	/**
	 * 初始化port的combox
	 * @param entities
	 * @param cmb
	 */
	private void initPortCmb(Object[] entities, ZteComboBox cmb) {
		isInitializingCmb = true;
		cmb.removeAllItems();
		Port portAll = new Port(-1);
		cmbPort.addItem("All", portAll);
		for (int i = 0; i < entities.length; i++) {
			cmb.addItem(entities[i].toString(), entities[i]);
		}
		cmb.setSelectedIndex(-1);
		isInitializingCmb = false;
	}
	
	/**
	 * 初始化ONU的combox
	 * @param entities
	 * @param cmb
	 */
	private void initOnuCmb(Object[] entities, ZteComboBox cmb) {
		isInitializingCmb = true;
		cmb.removeAllItems();
		for (int i = 0; i < entities.length; i++) {
			CheckListItem res = new CheckListItem(false, true, entities[i].toString());
			cmbONUModel.addElement(res);
		}
		isInitializingCmb = false;
	}

	/**
	 * ONU 事件处理
	 * @param e
	 */
	private void cmbOnu_actionPerformed(ActionEvent e) {
		CheckListItem selectedItem = (CheckListItem) cmbONUModel.getSelectedItem();
		selectedItem.setSelected(!selectedItem.isSelected());
		String displayString = getDisplayStringFromCmbOnu();
		setDisplayStringFromVec4CmbOnu(displayString, selectedItem);
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				cmbONU.showPopup();
			}
		});

	}
	/**
	 * ONU editor 事件处理
	 * @param e
	 */
	private void cmbOnuEditor_actionPerformed(ActionEvent e) {
		String inputString = (String)cmbEditor.getItem();
		selectCmbOnuItem(inputString);
	}
	
	/**
	 * 定位到默认的端口   目前没有用
	 */
	private void locateToDefaultPort()
	{
		if(defautLocation.port != null)
		{
			for(int i=0;i<cmbPort.getItemCount();i++)
			{
				Port port = (Port)cmbPort.getObjByIndex(i);
				if(defautLocation.port.getNo() == port.getNo())
				{
					cmbPort.setSelectedItemByObj(port);
					break;
				}
			}
			
			defautLocation.port = null;
		}
	}
	
	/**
	 * 定位到默认的ONU
	 */
	private void locateToDefaultOnu()
	{
		String defautOnuStr = "";
		if (defautLocations != null)
		{
			Vector vecDefaultOnu = new Vector();
			for (int i = 0; i < defautLocations.length; i++)
			{
				Location tmpLoc = defautLocations[i];
				if (tmpLoc.onu == null)
				{
					continue;
				}
				String onuNo = tmpLoc.onu.toString();
				defautOnuStr += onuNo + ",";
			}
			defautLocations = null;
		}
		if(defautOnuStr.equals("")){	
			defautOnuStr = diplayString4CmbOnu;
		}
		selectCmbOnuItem(defautOnuStr);
		if(!defautOnuStr.equals("")){
			listener.locateTo(getOnuLocation());
		}
	}
	/**
	 * 选中的ONU的combox
	 * @param defautOnu
	 */
	private void selectCmbOnuItem(String defautOnu) {
		Vector vec = getVecFromString(defautOnu);
		if (vec == null) {
			defautOnu = "";
			vec = new Vector();
		}
		selectCmbOnuItemFromVec(vec);
		setDisplayStringFromVec4CmbOnu(defautOnu, null);
	}

	/**
	 * 取定位的location
	 * @return
	 */
	private Location getPortLocation() {
		Location loc = new Location();
		loc.rack = defautLocation.rack;
		loc.shelf = defautLocation.shelf;
		loc.card = defautLocation.card;
		loc.port = (Port) cmbPort.getObjBySelectedItem();
		return loc;
	}

	/**
	 * An empty array comes back while no port is selected. For "All" with 2 default ports and ONUs
	 * "1,3", the result is 4 locations; otherwise there is one per ONU on the selected port.
	 */
	private Location[] getOnuLocation() {
		ArrayList arrLocation = new ArrayList();
		Location[] location;

		if (cmbPort.getObjBySelectedItem() == null) {
			return new Location[0];
		}
		if (((Port) cmbPort.getObjBySelectedItem()).getNo() != -1) {
			getLocationFromCmbOnu(arrLocation, null);
		} else {
			for (int i = 0; i < defautPort.length; i++) {
				getLocationFromCmbOnu(arrLocation, defautPort[i]);
			}
		}
		location = new Location[arrLocation.size()];
		for (int i = 0; i < arrLocation.size(); i++) {
			location[i] = (Location) arrLocation.get(i);
		}
		return location;
	}

	/**
	 * 从combox中获取location
	 * @param arrLocation
	 * @param onuPort
	 */
	private void getLocationFromCmbOnu(ArrayList arrLocation, Port onuPort) {
		Vector vecOnu = getVecFromString(diplayString4CmbOnu);
		for (int j = 0; j < vecOnu.size(); j++) {

			Location loc = getPortLocation();
			if (onuPort != null) {
				loc.port = onuPort;
			}
			loc.onu = new Onu(Integer.parseInt((String) vecOnu.get(j)));
			arrLocation.add(loc);
		}
	}
	
	/**
	 * 从combox中获取界面显示的String
	 * @return
	 */
	private String getDisplayStringFromCmbOnu() {
		String info = "";
		CheckListItem item;
		for (int i = 0; i < cmbONUModel.getSize(); i++) {
			item = (CheckListItem) cmbONUModel.getElementAt(i);
			if (item.isSelected()){
				info += item.getText() + ",";
			}
		}
		info = info.equalsIgnoreCase("")?info:info.substring(0, info.length()-1);
		return info;
	}

	/**
	 * 取得vec
	 * @param info
	 * @return
	 */
	private Vector getVecFromString(String info) {
		int iTmp;
		Vector vecTmp = new Vector();

		if (info.equalsIgnoreCase(""))
			return vecTmp;
		else {
			try {
				String[] strTmpArray = info.split(",");
				for (int i = 0; i < strTmpArray.length; i++) {
					iTmp = Integer.parseInt(strTmpArray[i]);
					if (iTmp < 1 || iTmp > 8) {
						return null;
					} else if (vecTmp.contains(strTmpArray[i]))
						continue;
					vecTmp.add(strTmpArray[i]);
				}
			} catch (Exception e) {
				return null;
			}
		}
		return vecTmp;
	}
	
	/**
	 * 选中vector中包含的item
	 * @param vec
	 */
	private void selectCmbOnuItemFromVec(Vector vec) {
		for (int i = 0; i < cmbONUModel.getSize(); i++) {
			CheckListItem tmp = (CheckListItem) cmbONUModel.getElementAt(i);
			tmp.setSelected(false);
			for (int j = 0; j < vec.size(); j++) {
				String strOnu = (String) vec.get(j);
				if (tmp.getText().equals(strOnu)) {
					tmp.setSelected(true);
					break;
				}
			}
		}
	}
	
	/**
	 * 从vector中取界面显示的String
	 * @param info
	 */
	private void setDisplayStringFromVec4CmbOnu(String info,
			CheckListItem itemSelected) {
		if (itemSelected != null) {
			itemSelected.setDisplayString(info);
		} else {
			cmbONU.getEditor().setItem(info);
		}
		diplayString4CmbOnu = info;
	}
	  /**
	   * 定位到默认的port
	   * 
	   * @param defaultPort
	   */

	private void locateToDefaultPort(Port defaultPort) {
		for (int i = 0; i < cmbPort.getItemCount(); i++) {
			Port port = (Port) cmbPort.getObjByIndex(i);
			if (defaultPort.getNo() == port.getNo()) {
				cmbPort.setSelectedItemByObj(port);
				break;
			}
		}
	}
	
	private JPanel pnPort = new JPanel();
	private JLabel lblPort = new JLabel();
	private ZteComboBox cmbPort = new ZteComboBox();

	private JPanel pnONU = new JPanel();
	private JLabel lblONU = new JLabel();
	private ZteComboBox cmbONU = new ZteComboBox();

	private DefaultComboBoxModel cmbONUModel = null;
	ComboBoxEditor cmbEditor = null;
}
