/*
 * Cascading rack → shelf → card picker: each combo's selection reloads the next level from a
 * DeviceInfoSupplier, and only a card selection tells the LocatorListener which full Location to
 * show. init picks the supplier, disables the combos on the Swing thread, loads data on a
 * background thread and then fills the rack combo back on the Swing thread. The default* fields
 * carry an optional start location down the chain one level at a time. setListener must be called
 * before init, because the queued tasks and combo handlers call the listener directly.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

import com.talletia.ums.an.uni.framework.common.UnianLocalize;
import com.talletia.ums.an.uni.framework.common.UnianUtil;
import com.talletia.ums.an.uni.framework.component.ZteComboBox;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.DeviceInfoSupplier;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.DeviceInfoSupplierFactory;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.Locator;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.LocatorListener;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.ServiceFilter;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Card;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Rack;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.ServiceType;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Shelf;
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
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 描述：选择框架-子架-板卡
 */

public class HeadPanelCard extends JPanel implements Locator, ServiceFilter {
	/**
	 * Label texts for i18n are looked up in this localization table by resource key.
	 */
	private UnianLocalize localize = new UnianLocalize(UnianUtil.getDirectory("an-uni-framework/conf/localize/", "an-uni-framework-compnent.csv"));

	private DeviceInfoSupplier deviceInfoSupplier;
	private LocatorListener listener;

	/**
	 * Service types a card must belong to in order to appear in the card combo; while the list is
	 * empty, every shelf selection yields an empty card combo.
	 */
	private List supportedServiceTypes = new ArrayList();

	// 记录要定位到的框架、子架和板卡的默认编号，在被选中添加到UI后要对其进行置null操作
	private Rack defaultRack = null;
	private Shelf defaultShelf = null;
	private Card defaultCard = null;

	/**
	 * Set by initCmb and clearCmb so the events raised by refilling a combo in code do not run the
	 * cascading handlers below.
	 */
	private boolean isInitializingCmb = false; // 记录combo是否正在初始化

	public HeadPanelCard() {
		jbInit();
		i18n();
	}

	/**
	 * VE默认初始化方法
	 */
	private void jbInit() {
		// One row of three equal cells with a 6-pixel horizontal gap, one cell each for rack,
		// shelf and card.
		this.setLayout(new GridLayout(1, 3, 6, 0));

		// 增加组件
		this.add(pnRack);
		this.add(pnShelf);
		this.add(pnCard);

		// 布置各实体面板的标签和组合框
		setEntityPanel(pnRack, lblRack, cmbRack);
		setEntityPanel(pnShelf, lblShelf, cmbShelf);
		setEntityPanel(pnCard, lblCard, cmbCard);

		// 几个Label的大小
		lblRack.setPreferredSize(new Dimension(32, 18));
		lblShelf.setPreferredSize(new Dimension(32, 18));
		lblCard.setPreferredSize(new Dimension(32, 18));

		// 处理cmbRack的选择事件
		cmbRack.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!isInitializingCmb) {
							// The old cards belong to the previous rack's shelf, so they are
							// dropped before the shelf list is rebuilt; the card combo stays empty
							// until a shelf is chosen.
							clearCmb(cmbCard);// 清空板卡combo
							// The listener's view stays disabled until a card is chosen, since no
							// complete location exists yet.
							listener.enableListenerView(false);
							Shelf[] shelves = deviceInfoSupplier.getShelf(getRackLocationInfo());
							initCmb(shelves, cmbShelf);
							// 选中子架cmb中的默认子架
							locateToDefaultShelf();
						}
					}
				});

		// 处理cmbShelf的选择事件
		cmbShelf.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!isInitializingCmb) {
							listener.enableListenerView(false);
							Card[] cards = deviceInfoSupplier.getCard(getShelfLocationInfo());
							// Cards outside supportedServiceTypes are removed before the combo is
							// filled.
							cards = filterCardByServiceType(cards);

							initCmb(cards, cmbCard);

							// 选中板卡cmb中的默认板卡
							locateToDefaultCard();
						}
					}
				});

		// 处理cmbCard的选择事件，通知监听者定位到所选板卡
		cmbCard.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						if (!isInitializingCmb) {
							// Only this handler reports a location, built from the current rack,
							// shelf and card selections.
							listener.locateTo(new Location[] { getCardLocationInfo() });
						}
					}
				});
	}

	/** ************************************私有方法********************************************** */
	/**
	 * 布置实体面板的标签和组合框
	 * 
	 * @param pnEntity
	 * @param lblEntity
	 * @param cmbEntity
	 */
	private void setEntityPanel(JPanel pnEntity, JLabel lblEntity,
			JComboBox cmbEntity) {
		// The label column has zero weight and keeps its size, while the combo gets all extra
		// width and stretches horizontally.
		pnEntity.setLayout(new GridBagLayout());
		pnEntity.add(lblEntity, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 6), 0, 0));
		pnEntity.add(cmbEntity, new GridBagConstraints(1, 0, 1, 1, 1, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * @param nodeData
	 *            主接口NodeData
	 * @param deviceInfo
	 *            主接口DeviceInfo_I
	 * @param locations
	 *            需要定位到的位置信息集合
	 */
	public void init(NodeData nodeData, DeviceInfo_I deviceInfo,
			Location[] locations) {
		// nodeData must not be null; its MOC value picks which supplier implementation provides
		// the rack, shelf and card data.
		this.deviceInfoSupplier = DeviceInfoSupplierFactory.facotry(nodeData.getMoc());// 根据网元类型获取数据提供对象

		final NodeData finalNodeData = nodeData;
		final DeviceInfo_I finalDeviceInfo = deviceInfo;
		final Location[] finalLocations = locations;

		// This task is queued before the loading thread starts, so the Swing thread disables the
		// combos before the later initUI task enables them again.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				enableUI(false);
				listener.enableListenerView(false);
			}
		});

		Thread initThread = new Thread(new Runnable() {
			public void run() {
				// Supplier initialization runs off the Swing thread so that loading does not block
				// the UI; initUI then posts the UI work back to it.
				deviceInfoSupplier.init(finalNodeData, finalDeviceInfo);// 初始化数据提供对象

				initUI(finalLocations);
			}
		});
		initThread.start();
	}

	private void initUI(final Location[] finalLocations) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				enableUI(true); // 启用UI

				// 初始化cmbRack
				initCmb(deviceInfoSupplier.getRack(), cmbRack);

				// With no usable location, the rack combo is filled but left unselected, and
				// nothing further is loaded.
				if ((finalLocations == null) || (finalLocations.length == 0) || (finalLocations[0] == null)) {// 根据传进来的location参数对面板进行定位
					return;
				}

				// Only the first location is used; any further entries are ignored.
				defaultRack = finalLocations[0].rack;
				defaultShelf = finalLocations[0].shelf;
				defaultCard = finalLocations[0].card;
				// Example: with default rack 1, shelf 2 and card 3, rack 1 is selected here; when
				// that selection reaches the rack handler it loads shelves and selects shelf 2,
				// whose handler loads cards and selects card 3, which finally calls
				// listener.locateTo.
				locateToDefaultRack(); // 初始选中定位框架
			}
		});
	}

	private void i18n() {
		lblRack.setText(this.localize.findLocalString("RES_Rack"));
		lblShelf.setText(this.localize.findLocalString("RES_Shelf"));
		lblCard.setText(this.localize.findLocalString("RES_Card"));
	}

	public void setListener(LocatorListener listener) {
		this.listener = listener;
	}

	public void enableLocatorView(boolean en) {
		enableUI(en);
	}

	private void enableUI(boolean en) {
		cmbRack.setEnabled(en);
		cmbShelf.setEnabled(en);
		cmbCard.setEnabled(en);
	}

	/**
	 * 添加需要的ServiceType
	 * 
	 * @param serviceType
	 */
	public void addServiceType(ServiceType serviceType) {
		this.supportedServiceTypes.add(serviceType);
	}

	/**
	 * 将entity[]对象元素添加到cmb
	 * 
	 * @param entities
	 * @param cmb
	 */
	private void initCmb(Object[] entities, ZteComboBox cmb) {
		isInitializingCmb = true;

		cmb.removeAllItems();// 清空
		for (int i = 0; i < entities.length; i++) {
			cmb.addItem(entities[i].toString(), entities[i]);
		}
		// Index -1 leaves nothing selected, so the next level is loaded only when the user or a
		// default selection picks an item.
		cmb.setSelectedIndex(-1);// 先不选中

		isInitializingCmb = false;
	}

	/**
	 * 清空cmb
	 * 
	 * @param cmb
	 */
	private void clearCmb(ZteComboBox cmb) {
		isInitializingCmb = true;

		cmb.removeAllItems();// 清空

		isInitializingCmb = false;
	}

	/**
	 * 定位到初始选中的框架
	 */
	private void locateToDefaultRack() {
		if (this.defaultRack == null) {
			return;
		}
		// Items are matched by number, not identity, because the default comes from the caller's
		// Location rather than from this combo.
		for (int i = 0; i < cmbRack.getItemCount(); i++) {
			Rack rack = (Rack) cmbRack.getObjByIndex(i);
			if (this.defaultRack.getNo() == rack.getNo()) {
				cmbRack.setSelectedItemByObj(rack);
				break;
			}
		}
		// Cleared even when no item matched, so later selections made by the user never jump back
		// to the start location.
		this.defaultRack = null;// 选中后去掉
	}

	/**
	 * 定位默认的子架
	 */
	private void locateToDefaultShelf() {
		if (this.defaultShelf == null) {
			return;
		}
		// 选中默认的子架
		for (int i = 0; i < cmbShelf.getItemCount(); i++) {
			Shelf shelf = (Shelf) cmbShelf.getObjByIndex(i);
			if (this.defaultShelf.getNo() == shelf.getNo()) {
				cmbShelf.setSelectedItemByObj(shelf);
				break;
			}
		}
		this.defaultShelf = null;// 选中后去掉
	}

	/**
	 * 定位默认的板卡
	 */
	private void locateToDefaultCard() {
		// Last step of the default chain; clearing defaultCard here ends it.
		if (this.defaultCard == null) {
			return;
		}
		for (int i = 0; i < cmbCard.getItemCount(); i++) {
			Card card = (Card) cmbCard.getObjByIndex(i);
			if (this.defaultCard.getNo() == card.getNo()) {
				cmbCard.setSelectedItemByObj(card);
				break;
			}
		}
		this.defaultCard = null;// 选中后去掉
		return;
	}

	/**
	 * 获取框架定位信息位置
	 * 
	 * @return
	 */
	private Location getRackLocationInfo() {
		// The rack is null when nothing is selected; the shelf and card fields stay unset.
		Location info = new Location();
		info.rack = (Rack) cmbRack.getObjBySelectedItem();
		return info;
	}

	/**
	 * 获取子架定位信息位置
	 * 
	 * @return
	 */
	private Location getShelfLocationInfo() {
		Location info = getRackLocationInfo();
		info.shelf = (Shelf) cmbShelf.getObjBySelectedItem();
		return info;
	}

	/**
	 * 获取板卡定位信息位置
	 * 
	 * @return
	 */
	private Location getCardLocationInfo() {
		// Builds on the shelf and rack info, so the result holds all three current selections, any
		// of which may be null.
		Location info = getShelfLocationInfo();
		info.card = (Card) cmbCard.getObjBySelectedItem();
		return info;
	}

	/**
	 * 如果在添加了ServiceType后，用此方法过滤卡
	 * 
	 * @param cards
	 * @return
	 */
	private Card[] filterCardByServiceType(Card[] cards) {
		// Keeps a card once for every listed service type it belongs to; for example, with types A
		// and B listed, a card belonging only to B is kept and a card belonging to neither is
		// dropped.
		List filteredCards = new ArrayList();

		for (int i = 0; i < cards.length; i++) {
			for (int j = 0; j < this.supportedServiceTypes.size(); j++) {
				if (cards[i].isBelong((ServiceType) this.supportedServiceTypes.get(j))) {
					filteredCards.add(cards[i]);
				}
			}
		}
		return (Card[]) filteredCards.toArray(new Card[filteredCards.size()]);
	}

	/** **********************************************成员变量*********************************************** */
	private JPanel pnRack = new JPanel();
	private JPanel pnShelf = new JPanel();
	private JPanel pnCard = new JPanel();

	private JLabel lblRack = new JLabel();
	private JLabel lblShelf = new JLabel();
	private JLabel lblCard = new JLabel();

	/**
	 * Each combo item pairs the entity's toString text with the entity itself, which getObjByIndex
	 * and getObjBySelectedItem return.
	 */
	private ZteComboBox cmbRack = new ZteComboBox();
	private ZteComboBox cmbShelf = new ZteComboBox();
	private ZteComboBox cmbCard = new ZteComboBox();
}
