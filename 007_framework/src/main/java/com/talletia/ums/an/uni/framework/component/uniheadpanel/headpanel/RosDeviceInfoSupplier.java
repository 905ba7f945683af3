/*
 * Builds the head panel's rack, shelf, card, port, PVC and VPort arrays from a device-info
 * snapshot and the node's NodeData. init must run before any getter. When it is given no device
 * info, it asks ClientUtil for it and blocks on this object's monitor until responseDeviceInfo
 * stores the reply and notifies. Most getters read the full entity list for one level, keep the
 * entries whose rack/shelf/card/port numbers match the Location, and wrap the numbers in panel
 * entities. Port and PVC numbers come from per-MOC ranges in UniFrameworkUtil, and VPorts are
 * numbered from 1.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

import com.talletia.ums.an.uni.framework.common.UniFrameworkUtil;
import com.talletia.ums.an.uni.framework.common.UnianUiUtil;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.DeviceInfoSupplier;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Card;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Onu;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Port;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Pvc;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Rack;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.ServiceType;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Shelf;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.VPort;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.rack.cnst.OperStatus;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;
import com.talletia.ums.n3common.support.rackmap.ui.ClientUtil;
import com.talletia.ums.n3common.support.rackmap.ui.DeviceInfoGetterResponse_I;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class RosDeviceInfoSupplier implements DeviceInfoSupplier, DeviceInfoGetterResponse_I
{
	/**
	 * Null until init or responseDeviceInfo sets it; every getter except getPVC dereferences it
	 * directly.
	 */
	private DeviceInfo_I deviceInfo;
	private NodeData nodeData;
	protected Logger logger = ZXLogger.getLogger(this.getClass().getName());

	@Override
	public Rack[] getRack()
	{
		EntityInfo_I[] racks = deviceInfo.getAllRacksInfo();

		// An empty device yields a zero-length array; otherwise there is one Rack per entry, in
		// the order the device info lists them.
		if (racks.length == 0)
			return new Rack[0];
		Rack[] parseRacks = new Rack[racks.length];
		for (int i = 0; i < racks.length; i++)
		{
			parseRacks[i] = new Rack(racks[i].getRackNo());
		}
		return parseRacks;
	}

	@Override
	public Shelf[] getShelf(Location location)
	{
		EntityInfo_I[] shelfs = deviceInfo.getAllShelfsInfo();
		if (shelfs.length == 0)
			return new Shelf[0];

		// Keeps only the shelf numbers whose rack equals the location's rack. For example, shelves
		// (rack 1, shelf 1), (rack 1, shelf 2) and (rack 2, shelf 1) with location rack 1 give
		// shelves 1 and 2. Duplicates are kept.
		ArrayList<Integer> lstShelfs = new ArrayList<Integer>();
		for (int i = 0; i < shelfs.length; i++)
		{
			if (isRackEqual(location, shelfs[i]))
			{
				lstShelfs.add(shelfs[i].getShelfNo());
			}
		}
		Shelf[] parseShelfs = new Shelf[lstShelfs.size()];
		for (int i = 0; i < lstShelfs.size(); i++)
		{
			parseShelfs[i] = new Shelf(lstShelfs.get(i));
		}
		return parseShelfs;
	}

	@Override
	public Card[] getCard(Location location)
	{
		EntityInfo_I[] cards = deviceInfo.getAllCardsInfo();
		if (cards.length == 0)
			return new Card[0];

		ArrayList<EntityInfo_I> lstCards = new ArrayList<EntityInfo_I>();
		for (int i = 0; i < cards.length; i++)
		{
			if (isShelfEqual(location, cards[i]))
			{
				lstCards.add(cards[i]);
			}
		}
		Card[] parseCards = new Card[lstCards.size()];
		for (int i = 0; i < lstCards.size(); i++)
		{
			EntityInfo_I card = lstCards.get(i);

			// getOperStatus turns the card state into 1 for UP and 2 for anything else.
			parseCards[i] = new Card(card.getCardNo(),card.getMaxChild(),UniFrameworkUtil.getCardTypeStr(card.getType())
					,getServiceType(card.getType()),getOperStatus(card.getOperState()));
		}
		return parseCards;
	}

	@Override
	public Port[] getPort(Location location)
	{
		EntityInfo_I[] cards = deviceInfo.getAllCardsInfo();
		if (cards.length == 0)
			return new Port[0];

		int maxPortNum = 0;
		// There is no break, so the last matching card sets the count; if no card matches, the
		// count stays 0 and the result is empty.
		for (int i = 0; i < cards.length; i++)
		{
			if (isCardEqual(location, cards[i]))
			{
				maxPortNum = cards[i].getMaxChild();
			}
		}

		Port[] parsePorts = new Port[maxPortNum];
		// Ports are numbered upward from the MOC's minimum GUI port. A minimum of 1 and a maxChild
		// of 4 give ports 1 to 4.
		int minPortNo = UniFrameworkUtil.getMinGuiPortNo(nodeData.getMoc());
		for (int i = 0; i < maxPortNum; i++)
		{
			parsePorts[i] = new Port(minPortNo + i);
		}

		return parsePorts;
	}

	@Override
	public Pvc[] getPVC(Location info)
	{
		// The port number may be -1, which marks a card-level location; the branch below depends
		// on it.
		CPN guiCPN = new CPN(info.rack.getNo(), info.shelf.getNo(), info.card.getNo(), info.port.getNo());
		int minPvc;
		int maxPvc;

		// 端口级节点
		if (info.port.getNo() != -1)
		{
			int[] pvcNo = UnianUiUtil.getPortPvcNo(nodeData.getOid(), guiCPN);

			// Only the first and last entries are used, so assemblePvcs fills every number between
			// them, even ones absent from the returned array.
			minPvc = pvcNo[0];
			maxPvc = pvcNo[pvcNo.length - 1];
		}
		else
		{
			boolean isSupportPvcCoexist = UnianUiUtil.isSupportPvcCoexist(nodeData.getOid(), guiCPN);

			// 使用调用帧下第0个端口
			if (isSupportPvcCoexist)
			{
				// When coexistence is supported, a card-level view borrows the PVC range of the
				// card's lowest GUI port.
				guiCPN.setPort(UniFrameworkUtil.getMinGuiPortNo(nodeData.getMoc()));
				int[] pvcNo = UnianUiUtil.getPortPvcNo(nodeData.getOid(), guiCPN);

				minPvc = pvcNo[0];
				maxPvc = pvcNo[pvcNo.length - 1];
			}
			else
			{
				// Without coexistence, the MOC-wide GUI PVC range is used instead.
				minPvc = UniFrameworkUtil.getMinGuiPvcNo(nodeData.getMoc());
				maxPvc = UniFrameworkUtil.getMaxGuiPvcNo(nodeData.getMoc());
			}
		}
		Pvc[] parsePortPvcs = assemblePvcs(minPvc, maxPvc);
		return parsePortPvcs;
	}

	private Pvc[] assemblePvcs(int minPvc, int maxPvc)
	{
		// The range is inclusive. min 1 and max 8 give 8 PVCs, numbered 1 to 8. max equal to min -
		// 1 gives an empty array, and anything lower makes a negative array size, which throws.
		int pvcNum = maxPvc - minPvc + 1;

		Pvc[] parsePortPvcs = new Pvc[pvcNum];
		for (int i = 0; i < pvcNum; i++)
		{
			parsePortPvcs[i] = new Pvc(minPvc + i);
		}
		return parsePortPvcs;
	}

	@Override
	public Onu[] getONU(Location location)
	{
		// This same empty array is returned on every path, whatever the card search finds.
		Onu[] parseONUs = new Onu[0];

		EntityInfo_I[] cards = deviceInfo.getAllCardsInfo();
		if (cards.length == 0)
			return parseONUs;
		EntityInfo_I card = null;
		for (int i = 0; i < cards.length; i++)
		{
			if (isCardEqual(location, cards[i]))
			{
				card = cards[i];
				break;
			}
		}

		// 暂不支持ONU平面视图
		return parseONUs;
	}

	@Override
	public VPort[] getVPort(Location location)
	{
		// VPort entries are matched on all four of rack, shelf, card and port. The last match's
		// maxChild sets the count, and 0 matches give an empty array.
		EntityInfo_I[] onus = deviceInfo.getAllVPortsInfo();
		if (onus.length == 0)
			return new VPort[0];

		int maxVPortNum = 0;
		for (int i = 0; i < onus.length; i++)
		{
			if (isONUEqual(location, onus[i]))
			{
				maxVPortNum = onus[i].getMaxChild();
			}
		}

		VPort[] parseVPorts = new VPort[maxVPortNum];
		for (int i = 0; i < maxVPortNum; i++)
		{
			// VPort numbers are 1-based, so a maxChild of 3 gives 1, 2 and 3.
			parseVPorts[i] = new VPort(i + 1);
		}

		return parseVPorts;
	}

	@Override
	public void init(NodeData nodeData, DeviceInfo_I deviceInfo)
	{
		this.nodeData = nodeData;
		this.deviceInfo = deviceInfo;
		if (deviceInfo == null)
		{
			// The request is made while holding the monitor, so a response on another thread
			// cannot call notify until wait has released the lock; this keeps the wake-up from
			// being lost.
			synchronized (this)
			{
				ClientUtil.getInstance().requestDeviceInfo(nodeData, this);
				try
				{
					this.wait();
				}
				catch (InterruptedException e)
				{
					// On interruption, init returns after logging, and deviceInfo may still be
					// null.
					logger.error("", e);
				}
			}
		}
	}

	/**
	 * ClientUtil's callback. It stores the reply and wakes the thread blocked in init.
	 */
	public void responseDeviceInfo(DeviceInfo_I deviceInfo)
	{
		synchronized (this)
		{
			this.deviceInfo = deviceInfo;
			this.notify();
		}
	}

	private boolean isC300Device(String neType)
	{
		// Matching ignores case for all three names.
		if ("C220v1.2".equalsIgnoreCase(neType) || "C300v1.0".equalsIgnoreCase(neType) || "C300v1.3".equalsIgnoreCase(neType))
		{
			return true;
		}
		return false;
	}

	private boolean isC220Device(String neType)
	{
		// The first two names ignore case, but the third must match exactly.
		if ("C100-C200v1.1".equalsIgnoreCase(neType) || "C200v1.0".equalsIgnoreCase(neType) || "C220v1.1".equals(neType))
		{
			return true;
		}
		return false;
	}

	// 1: up, 2: down
	private int getOperStatus(OperStatus operStatus)
	{
		if (operStatus.equals(OperStatus.UP))
		{
			return 1;
		}
		else
		{
			return 2;
		}
	}

	// 1: GPON, 2: EPON, 3: Ethernet, 4: ADSL, 5: VDSL, 6: SHDSL, 7: voice
	private ServiceType getServiceType(int cardType)
	{
		// The checks run in order and the first match wins; a type that matches none keeps -1.
		int cardMainType = -1;

		if (isAdslCard(cardType))
		{
			cardMainType = 4;
		}
		else if (isVdslCard(cardType))
		{
			cardMainType = 5;
		}
		else if (UniFrameworkUtil.isShdslCard(cardType))
		{
			cardMainType = 6;
		}
		else if (isEthernetCard(cardType))
		{
			cardMainType = 3;
		}
		else if (isVoiceCard(cardType))
		{
			cardMainType = 7;
		}

		// The PON check runs last and overrides any earlier match, so a type recognized as both
		// Ethernet and EPON ends as 2.
		cardMainType = disposePonCardType(cardType, cardMainType);

		return new ServiceType(cardMainType);
	}

	private int disposePonCardType(int cardType, int cardMainType)
	{
		// EPON is tested before GPON, and a non-PON type passes through unchanged.
		if (isEPonCard(cardType))
		{
			cardMainType = 2;
		}
		else if (isGPonCard(cardType))
		{
			cardMainType = 1;
		}
		return cardMainType;
	}

	private boolean isGPonCard(int cardType)
	{
		return UniFrameworkUtil.isGPonCard(cardType);
	}

	private boolean isEPonCard(int cardType)
	{
		return UniFrameworkUtil.isEPonCard(cardType);
	}

	private boolean isVoiceCard(int cardType)
	{
		return  UniFrameworkUtil.isPstnCard(cardType) || UniFrameworkUtil.isIsdnCard(cardType) || UniFrameworkUtil.isV5IsdnCard(cardType);
	}

	private boolean isVdslCard(int cardType)
	{
		return UniFrameworkUtil.isVdslCard(cardType) || UniFrameworkUtil.isVdsl2Card(cardType);
	}

	private boolean isAdslCard(int cardType)
	{
		return UniFrameworkUtil.isAdslCard(cardType) || UniFrameworkUtil.isAdsl2Card(cardType);
	}

	private boolean isEthernetCard(int cardType)
	{
		return UniFrameworkUtil.isEtherControlCard(cardType) || UniFrameworkUtil.isEthernetCard(cardType);
	}

	/**
	 * The match helpers compare the Location against an entity at increasing depth: rack; then
	 * rack and shelf; then rack, shelf and card; then all four.
	 */
	private boolean isRackEqual(Location info, EntityInfo_I shelf)
	{
		return info.rack.getNo() == shelf.getRackNo();
	}

	private boolean isShelfEqual(Location info, EntityInfo_I card)
	{
		return info.rack.getNo() == card.getRackNo() && info.shelf.getNo() == card.getShelfNo();
	}

	private boolean isCardEqual(Location info, EntityInfo_I port)
	{
		return info.rack.getNo() == port.getRackNo() && info.shelf.getNo() == port.getShelfNo() && info.card.getNo() == port.getCardNo();
	}

	private boolean isPortEqual(Location info, EntityInfo_I onu)
	{
		return info.rack.getNo() == onu.getRackNo() && info.shelf.getNo() == onu.getShelfNo() && info.card.getNo() == onu.getCardNo() && info.port.getNo() == onu.getPortNo();
	}

	private boolean isONUEqual(Location info, EntityInfo_I vport)
	{
		// This compares the same four fields as isPortEqual.
		return info.rack.getNo() == vport.getRackNo() && info.shelf.getNo() == vport.getShelfNo() && info.card.getNo() == vport.getCardNo() && info.port.getNo() == vport
				.getPortNo();
	}

	/**
	 * Returns whatever init or the callback last stored; it is null if the awaited reply never
	 * came.
	 */
	public DeviceInfo_I getDeviceInfo_I()
	{
		return deviceInfo;
	}

	public NodeData getNodeData()
	{
		return nodeData;
	}
}
