/*
 * Shows port, ONU and virtual-port selectors in one row for a card and sends a location to a
 * LocatorListener when an ONU is chosen. init loads device data on a background thread, then on
 * the Swing thread fills all three lists for the init location and preselects its virtual port if
 * one was given. The location sent takes rack, shelf and card from the init location and port, ONU
 * and virtual port from the current selections. The isInitializingCmb flag mutes the ONU listener
 * while lists are refilled.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

import com.talletia.ums.an.uni.framework.common.UnianLocalize;
import com.talletia.ums.an.uni.framework.common.UnianUtil;
import com.talletia.ums.an.uni.framework.component.ZteComboBox;
import com.talletia.ums.an.uni.framework.component.portpvcpanel.CheckListItem;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.DeviceInfoSupplier;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.DeviceInfoSupplierFactory;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.LocatorListener;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.SubLocator;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Onu;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Port;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.VPort;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SubHeadPanelVPort extends JPanel implements SubLocator {
    
    private static final long serialVersionUID = -1484351399902431245L;

    private UnianLocalize localize = new UnianLocalize(UnianUtil
            .getDirectory("an-uni-framework/conf/localize/", "an-uni-framework-compnent.csv"));
    
    private DeviceInfoSupplier deviceInfoSupplier; 

	private LocatorListener listener;
	/**
	 * Set while the code clears or refills a combo box so the ONU listener ignores the events
	 * those changes fire.
	 */
	private boolean isInitializingCmb = false;

	/**
	 * Model installed on cmbVPort; initPvcCmb adds CheckListItem entries to it directly, unlike
	 * initCmb.
	 */
	private DefaultComboBoxModel cmbVPortModel = null;

	// 定位传递过来的
	private Location defautLocation;

	public SubHeadPanelVPort() {
		jbInit();
		i18n();
	}

	private void jbInit() {
		this.setLayout(new BorderLayout());

		this.setEntityPanel(pnONU);

		cmbVPortModel = new DefaultComboBoxModel();
		cmbVPort.setModel(cmbVPortModel);
		
		// All six label and combo cells sit in pnONU, which fills this panel.
		this.add(pnONU);

		this.setPreferredSize4Label(lblPort);
		this.setPreferredSize4Label(lblONU);
		this.setPreferredSize4Label(lblVPort);

		cmbONU.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the ONU combo notifies the listener; changing port or virtual port alone
				// sends nothing.
				if (!isInitializingCmb) {
					Location[] location = new Location[] { getONULocation() };
					listener.locateTo(location);
				}
			}
		});
	}

	private void setPreferredSize4Label(JLabel jlabel) {
		jlabel.setPreferredSize(new Dimension(32, 18));
	}

	private void setEntityPanel(JPanel pnEntity) {
		// Six columns alternating label and combo; each combo has weight 1.0 so the three share
		// extra width equally while labels keep their 32 by 18 size.
		pnEntity.setLayout(new GridBagLayout());
		pnEntity.add(lblPort, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 6), 0, 0));
		pnEntity.add(cmbPort, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		pnEntity.add(lblONU, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 6), 0, 0));
		pnEntity.add(cmbONU, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		pnEntity.add(lblVPort, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 6), 0, 0));
		pnEntity.add(cmbVPort, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
	}

	public void init(NodeData nodeData,
			DeviceInfo_I deviceInfo, Location[] locations) {
		this.deviceInfoSupplier = DeviceInfoSupplierFactory.facotry(nodeData
				.getMoc());
		
		// Only locations[0] is used, so the array must hold at least one element; it gives the
		// card and the optional virtual port to preselect.
		this.defautLocation = locations[0];

		final NodeData finalNodeData = nodeData;
		final DeviceInfo_I finalDeviceInfo = deviceInfo;

		Thread initThead = new Thread(new Runnable() {
			public void run() {
				deviceInfoSupplier.init(finalNodeData, finalDeviceInfo);
				initUI();
			}
		});
		initThead.start();
	}

	private void initUI() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				enableUI(true);
				// The three lists are loaded once for the init location; picking another port or
				// ONU does not reload them.
				initCmb(deviceInfoSupplier.getPort(defautLocation),
						cmbPort);
				initCmb(deviceInfoSupplier.getONU(defautLocation),
						cmbONU);

				initCmb(deviceInfoSupplier.getVPort(defautLocation),
						cmbVPort);
				// Selecting the virtual port notifies no one, since no listener in this class is
				// attached to cmbVPort.
				if (defautLocation.vport != null) {
					locateToDefaultVPort(defautLocation.vport);
				}
			}
		});

	}

	private void enableUI(boolean enabled) {
		cmbPort.setEnabled(enabled);
		cmbONU.setEnabled(enabled);
		cmbVPort.setEnabled(enabled);
	}

	public void clearSelections() {
		clearCmb(cmbPort);
		clearCmb(cmbONU);
		// An empty array makes initPvcCmb only remove the virtual-port items.
		initPvcCmb(new Object[0], cmbVPort);
	}
	
	private void initPvcCmb(Object[] entities, ZteComboBox cmb) {
		isInitializingCmb = true;
		
		cmb.removeAllItems();
		for(int i=0; i<entities.length; i++) {
			CheckListItem item = new CheckListItem(false, true, entities[i].toString());
			cmbVPortModel.addElement(item);
		}
		
		isInitializingCmb = false;
	}

	private void clearCmb(ZteComboBox cmb) {
		isInitializingCmb = true;
		cmb.removeAllItems();
		isInitializingCmb = false;
	}

	public void enableLocatorView(boolean enabled) {
	}

	public void setListener(LocatorListener listener) {
		this.listener = listener;
	}

	private void i18n() {
		lblONU.setText(localize.findLocalString("RES_ONU"));
		lblPort.setText(localize.findLocalString("RES_Port"));
		lblVPort.setText(localize.findLocalString("RES_VPort"));
	}

	private void initCmb(Object[] entities, ZteComboBox cmb) {
		// Items go in as display text plus entity and the selection is then cleared, all under the
		// flag so the ONU listener sends no location during a refill.
		isInitializingCmb = true;

		cmb.removeAllItems();
		for (int i = 0; i < entities.length; i++) {
			cmb.addItem(entities[i].toString(), entities[i]);
		}
		cmb.setSelectedIndex(-1);

		isInitializingCmb = false;
	}

	private void locateToDefaultVPort(VPort defaultVPort) {
		for (int i = 0; i < cmbVPort.getItemCount(); i++) {
			VPort vport = (VPort) cmbVPort.getObjByIndex(i);
			// Matches by virtual-port number rather than by object.
			if (defaultVPort.getNo() == vport.getNo()) {
				cmbVPort.setSelectedItemByObj(vport);
				break;
			}
		}
	}

	private Location getONULocation() {
		Location location = new Location();
		location.rack = defautLocation.rack;
		location.shelf = defautLocation.shelf;
		location.card = defautLocation.card;
		// Port, ONU and virtual port are read from whatever the combos currently hold.
		location.port = (Port) cmbPort.getObjBySelectedItem();
		location.onu = (Onu) cmbONU.getObjBySelectedItem();
		location.vport = (VPort) cmbVPort.getObjBySelectedItem();
		return location;
	}

	private JPanel pnONU = new JPanel();
	private JLabel lblPort = new JLabel("Port");
	private JLabel lblONU = new JLabel("ONU");
	private JLabel lblVPort = new JLabel("VPort");
	private ZteComboBox cmbPort = new ZteComboBox();
	private ZteComboBox cmbONU = new ZteComboBox();
	private ZteComboBox cmbVPort = new ZteComboBox();

}
