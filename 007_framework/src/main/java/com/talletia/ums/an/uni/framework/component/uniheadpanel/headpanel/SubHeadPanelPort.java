/*
 * Shows a single port combo for one card and reports the chosen port as a location to a
 * LocatorListener. init first disables the combo and the listener view on the Swing thread, then
 * loads the card's ports on a background thread. When loading finishes, it refills the combo and
 * preselects the default port, which fires the action listener. The listener therefore has to be
 * set before init. When built with withAllPort, an "All" entry is offered that reports every
 * loaded port at once.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

import com.talletia.ums.an.uni.framework.common.UnianLocalize;
import com.talletia.ums.an.uni.framework.common.UnianUtil;
import com.talletia.ums.an.uni.framework.component.ZteComboBox;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.DeviceInfoSupplier;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.DeviceInfoSupplierFactory;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.LocatorListener;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.SubLocator;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Port;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 只包括端口选择信息，多个端口用JComboBox显示
 */
public class SubHeadPanelPort extends JPanel implements SubLocator {

	private UnianLocalize localize = new UnianLocalize(
			UnianUtil.getDirectory("an-uni-framework/conf/localize/", "an-uni-framework-compnent.csv"));
	private DeviceInfoSupplier deviceInfoSupplier;
	private LocatorListener listener;
	/**
	 * Mutes the combo's action listener while its items are cleared or rebuilt.
	 */
	private boolean isInitializingCmb = false;
	private Location defautLocation;
	/**
	 * Ports loaded for the default location; the "All" entry expands to these.
	 */
	private Port[] availPorts;
	private boolean withAllPort;

	public SubHeadPanelPort(boolean withAllPort) {
		this.withAllPort = withAllPort;
		jbInit();
		i18n();
	}

	/**
	 * 初始化界面
	 */
	private void jbInit() {
		this.setLayout(new GridLayout(1,3,6,0));
		this.add(pnPort);
		this.add(new JLabel());
		this.add(new JLabel());

		setEntityPanel(pnPort, lblPort, cmbPort);

		lblPort.setPreferredSize(new Dimension(32, 18));

		// With "All" chosen and 4 loaded ports, 4 locations are sent, sharing rack, shelf and
		// card. getCardLocation returns a new Location on each call, so setting each port does not
		// affect the others.
		cmbPort.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!isInitializingCmb) {
					Port port = (Port) cmbPort.getObjBySelectedItem();
					Location[] locs = null;
					if(port.isPortAll()) {
						locs = new Location[availPorts.length];
						for(int i = 0; i < availPorts.length; i++) {
							locs[i] = getCardLocation();
							locs[i].port = availPorts[i];
						}
					} else {
						locs = new Location[1];
						locs[0] = getCardLocation();
						locs[0].port = port;
					}
					listener.locateTo(locs);
				}
			}
		});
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

		// 先禁用UI，再在后台线程初始化设备
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				enableUI(false);
				listener.enableListenerView(false);
			}
		});

		final NodeData finalNodeData = device;
		final DeviceInfo_I finalDeviceInfo = deviceInfo_I;
		Thread initThread = new Thread(new Runnable() {
			@Override
			public void run() {
				deviceInfoSupplier.init(finalNodeData, finalDeviceInfo);
				availPorts = deviceInfoSupplier.getPort(defautLocation);
				initUI();
			}
		});
		initThread.start();
	}

	/**
	 * 设置UI
	 */
	private void initUI() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				enableUI(true);
				initPortCmb(availPorts, cmbPort);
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

	private void enableUI(boolean enable) {
		cmbPort.setEnabled(enable);
	}

	@Override
	public void clearSelections() {
		clearCmb(cmbPort);
	}

	/**
	 * 清空combox
	 * 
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
	}

	/**
	 * 初始port的combox
	 * 
	 * @param entities
	 * @param cmb
	 */
	private void initPortCmb(Object[] entities, ZteComboBox cmb) {
		isInitializingCmb = true;
		cmb.removeAllItems();
		if(withAllPort) {
			cmb.addItem("All", Port.createPortAll());
		}
		for (int i = 0; i < entities.length; i++) {
			cmb.addItem(entities[i].toString(), entities[i]);
		}
		cmb.setSelectedIndex(-1);
		isInitializingCmb = false;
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

	/**
	 * 取默认location中的机架、机框、单板信息
	 * 
	 * @return
	 */
	private Location getCardLocation() {
		Location loc = new Location();
		loc.rack = defautLocation.rack;
		loc.shelf = defautLocation.shelf;
		loc.card = defautLocation.card;
		return loc;
	}

	private JPanel pnPort = new JPanel();
	private JLabel lblPort = new JLabel();
	private ZteComboBox cmbPort = new ZteComboBox();
}
