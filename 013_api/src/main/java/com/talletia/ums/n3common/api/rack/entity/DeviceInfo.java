/*
 * Holds one device's rack, shelf, card, port, ONU and virtual-port entity arrays, along with its
 * key, type, properties and stacking flag. Each setAll*Info setter keeps the array it is given and
 * also passes the superclass a separate array of the same elements cast to IEntityInfo;
 * getAll*Info return the kept array, while the get*Info overrides delegate to the superclass.
 * insertEntityIntoDeviceInfo and deleteEntityFromDeviceInfo change one entity, found by its rack,
 * shelf, card and port numbers, and then call the setters again so both sides and the stacking
 * flag follow. setNeObjKey and setNeType push their value into the entities held at the time of
 * the call.
 */
package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;
import com.talletia.ums.n3common.api.rack.data.CDeviceInfo;
import com.talletia.ums.n3common.api.rack.data.IEntityInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

/**
 * 设备信息
 */
public final class DeviceInfo extends Sh_CDeviceInfo implements DeviceInfo_I {
	
	/**
	 *私有属性
	 */
	private Properties p;
	/**
	 * NeMenuKey
	 */
	private NeMenuKey exNeMenuKey;
	
	/**
	 * NE对象Key
	 */
	private String neObjKey;
	
	/**
	 * NE类型
	 */
	private String neType;
	
	/**
	 * Stored and returned only through the node-data accessors; equals, hashCode, toString and
	 * clone leave it out.
	 */
	private NodeData nodeData;
	
	/**
	 * 所有机架实体
	 */
	private EntityInfo_I[] racksInfo;
	
	/**
	 * 所有子架实体
	 */
	private EntityInfo_I[] shelfsInfo;
	
	/**
	 * 所有板卡实体
	 */
	private EntityInfo_I[] cardsInfo;
	
	/**
	 * 所有端口实体
	 */
	private EntityInfo_I[] portsInfo;
	
	/**
	 * 所有ONU
	 */
	private EntityInfo_I[] onusInfo;
	
	/**
	 * 所有虚端口
	 */
	private EntityInfo_I[] vportsInfo;
	
	/**
	 * 机架是否堆叠标志
	 */
	private boolean stacked = false;
	
	/**
	 *构造函数
	 */
	public DeviceInfo(){
		// Only the rack, shelf, card and port arrays start empty; the ONU and virtual-port arrays
		// stay null until set. Empty arrays let getCardInfo and the getNe*Info filters run on a
		// new object, and an empty rack array does not raise the stacked flag.
		setAllRacksInfo(new EntityInfo_I[0]);
		setAllShelfsInfo(new EntityInfo_I[0]);
		setAllCardsInfo(new EntityInfo_I[0]);
		setAllPortsInfo(new EntityInfo_I[0]);
	}
	
	/**
	 * 设置p
	 * @param p
	 */
	public void setP(Properties p) {
		// The same Properties object is kept rather than a copy; equals and hashCode read it, so
		// changing it later changes both results.
		this.p = p;
	}
	
	/**
	 * 获取p
	 * @return p
	 */
	public Properties getP() {
		return this.p;
	}
	
	/**
	 * 设置NeMenuKey
	 * 
	 */
	public void setExNeMenuKey(NeMenuKey exNeMenuKey){
		this.exNeMenuKey = exNeMenuKey;
	}
	
	/**
	 * 获取NeMenuKey
	 * @return NeMenuKey
	 */
	public NeMenuKey getExNeMenuKey(){
		return this.exNeMenuKey;
	}
	
	/**
	 * 设置所有机架实体
	 * 
	 * @param info
	 *            所有机架实体
	 */
	public void setAllRacksInfo(EntityInfo_I[] info) {
		// The caller's array is kept by reference, so later in-place replacement by
		// insertEntityIntoDeviceInfo also changes that caller's array.
		this.racksInfo = info;
		// The flag is only raised here, never cleared. Example: setting two racks makes it true,
		// and a later one-rack array leaves it true.
		if((null != info) && (info.length > 1)) {
			this.stacked = true;
		}
		if(null == info) {
			super.setRackInfo(null);
			return;
		}
		// The superclass gets a new array with the same elements. Each element must also implement
		// IEntityInfo, or the cast throws ClassCastException.
		IEntityInfo[] infos = new IEntityInfo[info.length];
		for(int i = 0; i < info.length; i++){
			infos[i] = (IEntityInfo)info[i];
		}
		super.setRackInfo(infos);
	}
	
	/**
	 * 取得所有机架实体
	 * 
	 * @return EntityInfo_I[] 所有机架实体
	 */
	public EntityInfo_I[] getAllRacksInfo() {
		return this.racksInfo;
	}
	
	/**
	 * 取得网元机架实体
	 * 
	 * @return EntityInfo_I[] 网元机架实体
	 */
	public EntityInfo_I[] getNeRacksInfo() {
		// Returns null when no rack array is set. Otherwise it returns a new array holding only
		// entries whose getType() is zero or more, in their original order. Example: types {3, -1,
		// 0} give a two-element result. Elements must be non-null, since getType() is called on
		// each one.
		if(null == this.racksInfo) {
			return null;
		}
		ArrayList arrayList = new ArrayList();
		for (EntityInfo_I info : racksInfo) {
			if(info.getType() > -1) {
				arrayList.add(info);
			}
		}
		// toArray() yields Object[], so the entries are copied one by one into a typed array.
		Object list[] = arrayList.toArray();
		EntityInfo_I[] newList = new EntityInfo_I[list.length];
		for (int i = 0; i < list.length; i++) {
			newList[i] = (EntityInfo_I)list[i];
		}
		return newList;
	}
	
	/**
	 * 设置所有子架实体
	 * 
	 * @param info
	 *            所有子架实体
	 */
	public void setAllShelfsInfo(EntityInfo_I[] info) {
		// Same split as setAllRacksInfo: the field keeps the caller's array and the superclass
		// gets a cast copy. Shelves play no part in the stacking flag.
		this.shelfsInfo = info;
		if(null == info) {
			super.setShelfInfo(null);
			return;
		}
		IEntityInfo[] infos = new IEntityInfo[info.length];
		for(int i = 0; i < info.length; i++){
			infos[i] = (IEntityInfo)info[i];
		}
		super.setShelfInfo(infos);
	}
	
	/**
	 * 取得所有子架实体
	 * 
	 * @return EntityInfo_I[] 所有子架实体
	 */
	public EntityInfo_I[] getAllShelfsInfo() {
		return this.shelfsInfo;
	}
	
	/**
	 * 取得网元子架实体
	 * 
	 * @return EntityInfo_I[] 网元子架实体
	 */
	public EntityInfo_I[] getNeShelfsInfo() {
		// Same filter as getNeRacksInfo: entries with getType() > -1 are kept, and a null array
		// gives null.
		if(null == this.shelfsInfo) {
			return null;
		}
		ArrayList arrayList = new ArrayList();
		for (EntityInfo_I info : shelfsInfo) {
			if(info.getType() > -1) {
				arrayList.add(info);
			}
		}
		Object list[] = arrayList.toArray();
		EntityInfo_I[] newList = new EntityInfo_I[list.length];
		for (int i = 0; i < list.length; i++) {
			newList[i] = (EntityInfo_I)list[i];
		}
		return newList;
	}
	
	/**
	 * 取得所有板卡实体
	 * 
	 * @return EntityInfo_I[] 所有板卡实体
	 */
	public EntityInfo_I[] getAllCardsInfo() {
		return this.cardsInfo;
	}

	/**
	 * 获取对应板卡实体。
	 *
	 * @param rackNo 机架号
	 * @param shelfNo 子架号
	 * @param cardNo 板卡号
	 * @return EntityInfo_I 板卡实体
	 */
	public EntityInfo_I getCardInfo(int rackNo, int shelfNo, int cardNo) {
		// Linear scan that returns the first card whose rack, shelf and card numbers all match, or
		// null when none does. cardsInfo must be non-null here. That holds after construction
		// unless setAllCardsInfo(null) was called.
		for (int i = 0; i < this.cardsInfo.length; i++) {
			EntityInfo_I cardInfo = this.cardsInfo[i];
			if ((cardInfo.getRackNo() == rackNo) && (cardInfo.getShelfNo() == shelfNo) && (cardInfo.getCardNo() == cardNo))
				return cardInfo;
		}
		return null;

	}
	
	
	/**
	 * 取得网元板卡实体
	 * 
	 * @return EntityInfo_I[] 网元板卡实体
	 */
	public EntityInfo_I[] getNeCardsInfo() {
		// Same type filter as for racks, applied to cards.
		if(null == this.cardsInfo) {
			return null;
		}
		ArrayList arrayList = new ArrayList();
		for (EntityInfo_I info : cardsInfo) {
			if(info.getType() > -1) {
				arrayList.add(info);
			}
		}
		Object list[] = arrayList.toArray();
		EntityInfo_I[] newList = new EntityInfo_I[list.length];
		for (int i = 0; i < list.length; i++) {
			newList[i] = (EntityInfo_I)list[i];
		}
		return newList;
	}
	
	/**
	 * 设置所有板卡实体
	 * 
	 * @param info
	 *            所有板卡实体
	 */
	public void setAllCardsInfo(EntityInfo_I[] info) {
		this.cardsInfo = info;
		if(null == info) {
			super.setCardInfo(null);
			return;
		}
		IEntityInfo[] infos = new IEntityInfo[info.length];
		for(int i = 0; i < info.length; i++){
			infos[i] = (IEntityInfo)info[i];
		}
		super.setCardInfo(infos);
	}
	
	/**
	 * 取得所有端口实体
	 * 
	 * @return EntityInfo_I[] 所有端口实体
	 */
	public EntityInfo_I[] getAllPortsInfo() {
		return this.portsInfo;
	}

	/**
	 * 取得网元端口实体
	 * 
	 * @return EntityInfo_I[] 网元端口实体
	 */
	public EntityInfo_I[] getNePortsInfo() {
		// Same type filter as for racks, applied to ports.
		if(null == this.portsInfo) {
			return null;
		}
		ArrayList arrayList = new ArrayList();
		for (EntityInfo_I info : portsInfo) {
			if(info.getType() > -1) {
				arrayList.add(info);
			}
		}
		Object list[] = arrayList.toArray();
		EntityInfo_I[] newList = new EntityInfo_I[list.length];
		for (int i = 0; i < list.length; i++) {
			newList[i] = (EntityInfo_I)list[i];
		}
		return newList;
	}	
	
	/**
	 * 设置所有端口实体
	 * 
	 * @param info
	 *            所有端口实体
	 */
	public void setAllPortsInfo(EntityInfo_I[] info) {
		this.portsInfo = info;
		if(null == info) {
			super.setPortInfo(null);
			return;
		}
		IEntityInfo[] infos = new IEntityInfo[info.length];
		for(int i = 0; i < info.length; i++){
			infos[i] = (IEntityInfo)info[i];
		}
		super.setPortInfo(infos);
	}

	/**
	 * 获取所有ONU实体信息。
	 * @return EntityInfo_I[] ONU实体信息。
	 */
	public EntityInfo_I[] getAllONUsInfo() {
		return this.onusInfo;
	}
	
	/**
	 * 设置所有ONU信息。
	 * @param onusInfo ONU信息
	 */
	public void setAllONUsInfo(EntityInfo_I[] onusInfo) {
		// ONU entities are passed to the superclass in the same way. No other method here reads or
		// edits onusInfo.
		this.onusInfo = onusInfo;
		if(null == onusInfo) {
			super.setOnusInfo(null);
			return;
		}
		IEntityInfo[] infos = new IEntityInfo[onusInfo.length];
		for(int i = 0; i < onusInfo.length; i++){
			infos[i] = (IEntityInfo)onusInfo[i];
		}
		super.setOnusInfo(infos);
	}
	
	/**
	 * 获取所有虚端口实体信息
	 * 
	 * @return EntityInfo_I[] 虚端口实体信息
	 */
	public EntityInfo_I[] getAllVPortsInfo() {
		return this.vportsInfo;		
	}
	
	/**
	 * 设置所有虚端口实体信息
	 * 
	 * @param allVPorts 所有虚端口实体
	 */
	public void setAllVPortsInfo(EntityInfo_I[] allVPorts) {
		// Virtual ports follow the same pattern. Like ONUs, they take no part in equals, hashCode,
		// toString, clone or the key and type propagation.
		this.vportsInfo = allVPorts;
		if(null == allVPorts) {
			super.setVportsInfo(null);
			return;
		}
		IEntityInfo[] infos = new IEntityInfo[allVPorts.length];
		for(int i = 0; i < allVPorts.length; i++){
			infos[i] = (IEntityInfo)allVPorts[i];
		}
		super.setVportsInfo(infos);
	}

	/**
	 * 判断对象是否相等
	 * 
	 * @param object
	 *            实体对象
	 * @return boolean 相等标志 "true"：相等 "false"：不等
	 */
	public boolean equals(Object object) {
		// Compares, in order, the properties, the four entity arrays element by element, neObjKey,
		// neType and stacked. ONU and virtual-port arrays, node data and the menu key take no
		// part.
		if(null == object) {
			return false;
		}
		if(!(object instanceof DeviceInfo)) {
			return false;
		}
		DeviceInfo cmp = (DeviceInfo)object;
		
		Properties thisp = this.getP();
		Properties cmpp = cmp.getP();
		// The same reference, including both null, counts as equal. A null against a non-null is
		// unequal, and two distinct objects are compared with equals.
		if(thisp != cmpp) {
			if(((thisp == null) && (cmpp != null)) || ((thisp != null) && (cmpp == null))) {
				return false;
			}
			if(!thisp.equals(cmpp)) {
				return false;
			}
		}

		/**
		 * racksInfo
		 */
		EntityInfo_I[] allRacksInfo = this.getAllRacksInfo();
		EntityInfo_I[] allCmpRacksInfo = cmp.getAllRacksInfo();
		// Arrays match when they are the same reference, or when both are non-null, have equal
		// length, and each pair of elements is either the same reference or equal by equals.
		// Example: lengths 2 and 3 return false before any element is looked at.
		if(allRacksInfo != allCmpRacksInfo) {
			if(((allRacksInfo == null) && (allCmpRacksInfo != null)) || ((allRacksInfo != null) && (allCmpRacksInfo == null))
					|| (allRacksInfo.length != allCmpRacksInfo.length)) {
				return false;
			} else {
				boolean isEqual = true;
				for(int i=0;i<allRacksInfo.length;i++) {
					if(allRacksInfo[i] != allCmpRacksInfo[i]) {
						if(((allRacksInfo[i] == null) && (allCmpRacksInfo[i] != null)) || ((allRacksInfo[i] != null) && (allCmpRacksInfo[i] == null))
								|| !allRacksInfo[i].equals(allCmpRacksInfo[i])) {
							isEqual = false;
							break;
						}
					}
				}
				if(isEqual == false) {
					return false;
				}
			}
		}
				
		/**
		 * ShelfsInfo
		 */
		EntityInfo_I[] allShelfsInfo = this.getAllShelfsInfo();
		EntityInfo_I[] allCmpShelfsInfo = cmp.getAllShelfsInfo();
		// Same element-by-element rule as for racks.
		if(allShelfsInfo != allCmpShelfsInfo) {
			if(((allShelfsInfo == null) && (allCmpShelfsInfo != null)) || ((allShelfsInfo != null) && (allCmpShelfsInfo == null))
					|| (allShelfsInfo.length != allCmpShelfsInfo.length)) {
				return false;
			} else {
				boolean isEqual = true;
				for(int i=0;i<allShelfsInfo.length;i++) {
					if(allShelfsInfo[i] != allCmpShelfsInfo[i]) {
						if(((allShelfsInfo[i] == null) && (allCmpShelfsInfo[i] != null)) || ((allShelfsInfo[i] != null) && (allCmpShelfsInfo[i] == null))
								|| !allShelfsInfo[i].equals(allCmpShelfsInfo[i])) {
							isEqual = false;
							break;
						}
					}
				}
				if(isEqual == false) {
					return false;
				}
			}
		}

		/**
		 * CardsInfo
		 */
		EntityInfo_I[] allCardsInfo = this.getAllCardsInfo();
		EntityInfo_I[] allCmpCardsInfo = cmp.getAllCardsInfo();
		if(allCardsInfo != allCmpCardsInfo) {
			if(((allCardsInfo == null) && (allCmpCardsInfo != null)) || ((allCardsInfo != null) && (allCmpCardsInfo == null))
					|| (allCardsInfo.length != allCmpCardsInfo.length)) {
				return false;
			} else {
				boolean isEqual = true;
				for(int i=0;i<allCardsInfo.length;i++) {
					if(allCardsInfo[i] != allCmpCardsInfo[i]) {
						if(((allCardsInfo[i] == null) && (allCmpCardsInfo[i] != null)) || ((allCardsInfo[i] != null) && (allCmpCardsInfo[i] == null))
								|| !allCardsInfo[i].equals(allCmpCardsInfo[i])) {
							isEqual = false;
							break;
						}
					}
				}
				if(isEqual == false) {
					return false;
				}
			}
		}
		
		/**
		 * PortsInfo
		 */
		EntityInfo_I[] allPortsInfo = this.getAllPortsInfo();
		EntityInfo_I[] allCmpPortsInfo = cmp.getAllPortsInfo();
		if(allPortsInfo != allCmpPortsInfo) {
			if(((allPortsInfo == null) && (allCmpPortsInfo != null)) || ((allPortsInfo != null) && (allCmpPortsInfo == null))
					|| (allPortsInfo.length != allCmpPortsInfo.length)) {
				return false;
			} else {
				boolean isEqual = true;
				for(int i=0;i<allPortsInfo.length;i++) {
					if(allPortsInfo[i] != allCmpPortsInfo[i]) {
						if(((allPortsInfo[i] == null) && (allCmpPortsInfo[i] != null)) || ((allPortsInfo[i] != null) && (allCmpPortsInfo[i] == null))
								|| !allPortsInfo[i].equals(allCmpPortsInfo[i])) {
							isEqual = false;
							break;
						}
					}
				}
				if(isEqual == false) {
					return false;
				}
			}
		}
		
		String thisNeObjKey = this.getNeObjKey();
		String cmpNeObjKey = cmp.getNeObjKey();
		// Key and type strings follow the same null-aware rule as the properties.
		if(thisNeObjKey != cmpNeObjKey) {
			if(((thisNeObjKey == null) && (cmpNeObjKey != null)) || ((thisNeObjKey != null) && (cmpNeObjKey == null))) {
				return false;
			}
			if(!thisNeObjKey.equals(cmpNeObjKey)) {
				return false;
			}
		}
		
		String thisNeType = this.getNeType();
		String cmpNeType = cmp.getNeType();
		if(thisNeType != cmpNeType) {
			if(((thisNeType == null) && (cmpNeType != null)) || ((thisNeType != null) && (cmpNeType == null))) {
				return false;
			}
			if(!thisNeType.equals(cmpNeType)) {
				return false;
			}
		}
		
		// The flag is compared last. Because setAllRacksInfo never lowers it, two objects with
		// equal rack arrays can still differ here if one of them once held more than one rack.
		if(isStacked() != cmp.isStacked()){
			return false;
		}
		
		return true;
	}

	/**
	 * Builds a multi-line dump of key, type, flag, properties and the four entity arrays, printing
	 * each entity through its own toString. ONU and virtual-port arrays are left out. A null array
	 * prints as null with no line break, and an empty one prints as {}.
	 */
	public String toString() {
		StringBuffer tmp = new StringBuffer();
		tmp.append("\n[\n");
		tmp.append("\tneObjKey = ");
		tmp.append(this.getNeObjKey());
		tmp.append("\n");
		tmp.append("\tneType = ");
		tmp.append(this.neType);
		tmp.append("\n");
		tmp.append("\tstacked = ");
		tmp.append(this.isStacked());
		tmp.append("\n");
		tmp.append("\tP = ");
		tmp.append(this.getP());
		tmp.append("\n");
		tmp.append("\tracksInfo = ");
		EntityInfo_I[] allRacksInfo = this.getAllRacksInfo();
		if(null == allRacksInfo) {
			tmp.append("null");
		} else if(allRacksInfo.length == 0) {
			tmp.append("{}\n");
		} else {
			tmp.append("\n\t\t{");
			for(int i=0;i<allRacksInfo.length;i++) {
				tmp.append("\n\t\t\t");
				tmp.append(allRacksInfo[i]);
			}
			tmp.append("\t\t}\n");
		}
		tmp.append("\tshefsInfo = ");
		EntityInfo_I[] allShelfsInfo = this.getAllShelfsInfo();
		if(null == allShelfsInfo) {
			tmp.append("null");
		} else if(allShelfsInfo.length == 0) {
			tmp.append("{}\n");
		} else {
			tmp.append("\n\t\t{");
			for(int i=0;i<allShelfsInfo.length;i++) {
				tmp.append("\n\t\t\t");
				tmp.append(allShelfsInfo[i]);
			}
			tmp.append("\t\t}\n");
		}
		tmp.append("\tcardsInfo = ");
		EntityInfo_I[] allCardsInfo = this.getAllCardsInfo();
		if(null == allCardsInfo) {
			tmp.append("null");
		} else if(allCardsInfo.length == 0) {
			tmp.append("{}\n");
		} else {
			tmp.append("\n\t\t{");
			for(int i=0;i<allCardsInfo.length;i++) {
				tmp.append("\n\t\t\t");
				tmp.append(allCardsInfo[i]);
			}
			tmp.append("\t\t}\n");
		}
		tmp.append("\tportsInfo = ");
		EntityInfo_I[] allPortsInfo = this.getAllPortsInfo();
		if(null == allPortsInfo) {
			tmp.append("null");
		} else if(allPortsInfo.length == 0) {
			tmp.append("{}");
		} else {
			tmp.append("\n\t\t{");
			for(int i=0;i<allPortsInfo.length;i++) {
				tmp.append("\n\t\t\t");
				tmp.append(allPortsInfo[i]);
			}
			tmp.append("\t\t}\n");
		}
		tmp.append("]");
		return tmp.toString();
	}
	
	public int hashCode() {
		// Uses the same fields equals compares and skips nulls. Objects that equals treats as
		// equal therefore get the same hash, provided the entities and Properties keep hashCode in
		// line with equals.
		int result = 0;
		// Combines parts with XOR, so two parts with the same hash cancel out; arrays contribute
		// a hash of their elements.
		result ^= new Boolean(this.isStacked()).hashCode();
		if(this.getNeObjKey() != null)
			result ^= this.getNeObjKey().hashCode();
		if(this.getNeType() != null)
			result ^= this.getNeType().hashCode();
		if(this.getP() != null)
			result ^= this.getP().hashCode();
		if(this.getAllRacksInfo() != null)
			result ^= Arrays.hashCode(this.getAllRacksInfo());
		if(this.getAllShelfsInfo() != null)
			result ^= Arrays.hashCode(this.getAllShelfsInfo());
		if(this.getAllCardsInfo() != null)
			result ^= Arrays.hashCode(this.getAllCardsInfo());
		if(this.getAllPortsInfo() != null)
			result ^= Arrays.hashCode(this.getAllPortsInfo());
		return result;
	}

	/**
	 * 将一个实体信息插入到DeviceInfo中。
	 * 如果原信息中已经有了，则替换，否则增加。
	 * 
	 * @param oneInfo
	 */
	public void insertEntityIntoDeviceInfo(EntityInfo_I oneInfo)
	{
		// Picks the array by the entity's category. It replaces the first entry with the same key
		// numbers, or appends the entity when none matches. Categories other than rack, shelf,
		// card and port leave the object unchanged. The key grows with depth: racks match on rack
		// number, shelves add shelf number, cards add card number, and ports add port number.
		boolean hasExist = false;
		
		
		
		if(oneInfo.getRackEntityCategory() == RackEntityCategory.RACK) {
			// A null array is replaced directly on the field by an empty one so the loop below has
			// something to scan. The superclass side is updated only by the setter call that
			// follows.
			if(this.racksInfo == null) {
				this.racksInfo = new EntityInfo_I[0];
			}
			
			hasExist = false;
			for(int i=0;i<this.getAllRacksInfo().length;i++) {
				if((this.getAllRacksInfo()[i].getRackNo() == oneInfo.getRackNo())) {
					// The replacement is written into the kept array in place. Calling the setter
					// again rebuilds the superclass copy, which would otherwise still hold the old
					// entity.
					this.getAllRacksInfo()[i] = oneInfo;
					this.setAllRacksInfo(this.getAllRacksInfo());
					hasExist = true;
					break;
				}
			}
			if(!hasExist) {
				// Appending copies the entries into an array one longer. Example: a device holding
				// rack 1 that is given rack 2 ends with two racks, and the setter then raises the
				// stacked flag.
				EntityInfo_I[] newAllRacksInfo = new EntityInfo_I[this.getAllRacksInfo().length + 1];
				System.arraycopy(this.getAllRacksInfo(), 0, newAllRacksInfo, 0, this.getAllRacksInfo().length);
				newAllRacksInfo[this.getAllRacksInfo().length] = oneInfo;
				this.setAllRacksInfo(newAllRacksInfo);
			}
		} else if (oneInfo.getRackEntityCategory() == RackEntityCategory.SHELF) {
			if (this.shelfsInfo == null) {
				this.shelfsInfo = new EntityInfo_I[0];
			}

			hasExist = false;
			for (int i = 0; i < this.getAllShelfsInfo().length; i++) {
				// Shelves match on rack and shelf number together, so shelf 1 of rack 1 and shelf
				// 1 of rack 2 are separate entries.
				if ((this.getAllShelfsInfo()[i].getRackNo() == oneInfo.getRackNo())
						&& (this.getAllShelfsInfo()[i].getShelfNo() == oneInfo.getShelfNo())) {
					this.getAllShelfsInfo()[i] = oneInfo;
					this.setAllShelfsInfo(this.getAllShelfsInfo());
					hasExist = true;
					break;
				}
			}
			if (!hasExist) {
				EntityInfo_I[] newAllShelfsInfo = new EntityInfo_I[this.getAllShelfsInfo().length + 1];
				System.arraycopy(this.getAllShelfsInfo(), 0, newAllShelfsInfo, 0,
						this.getAllShelfsInfo().length);
				newAllShelfsInfo[this.getAllShelfsInfo().length] = oneInfo;
				this.setAllShelfsInfo(newAllShelfsInfo);
			}
		} else if (oneInfo.getRackEntityCategory() == RackEntityCategory.CARD) {
			if (this.cardsInfo == null) {
				this.cardsInfo = new EntityInfo_I[0];
			}

			hasExist = false;
			for (int i = 0; i < this.getAllCardsInfo().length; i++) {
				if ((this.getAllCardsInfo()[i].getRackNo() == oneInfo.getRackNo())
						&& (this.getAllCardsInfo()[i].getShelfNo() == oneInfo.getShelfNo())
						&& (this.getAllCardsInfo()[i].getCardNo() == oneInfo.getCardNo())) {
					this.getAllCardsInfo()[i] = oneInfo;
					this.setAllCardsInfo(this.getAllCardsInfo());
					hasExist = true;
					break;
				}
			}
			if (!hasExist) {
				EntityInfo_I[] newAllCardsInfo = new EntityInfo_I[this.getAllCardsInfo().length + 1];
				System.arraycopy(this.getAllCardsInfo(), 0, newAllCardsInfo, 0,
						this.getAllCardsInfo().length);
				newAllCardsInfo[this.getAllCardsInfo().length] = oneInfo;
				this.setAllCardsInfo(newAllCardsInfo);
			}
		} else if (oneInfo.getRackEntityCategory() == RackEntityCategory.PORT) {
			if (this.portsInfo == null) {
				this.portsInfo = new EntityInfo_I[0];
			}

			hasExist = false;
			for (int i = 0; i < this.getAllPortsInfo().length; i++) {
				if ((this.getAllPortsInfo()[i].getRackNo() == oneInfo.getRackNo())
						&& (this.getAllPortsInfo()[i].getShelfNo() == oneInfo.getShelfNo())
						&& (this.getAllPortsInfo()[i].getCardNo() == oneInfo.getCardNo())
						&& (this.getAllPortsInfo()[i].getPortNo() == oneInfo.getPortNo())) {
					this.getAllPortsInfo()[i] = oneInfo;
					this.setAllPortsInfo(this.getAllPortsInfo());
					hasExist = true;
					break;
				}
			}
			if (!hasExist) {
				EntityInfo_I[] newAllPortsInfo = new EntityInfo_I[this.getAllPortsInfo().length + 1];
				System.arraycopy(this.getAllPortsInfo(), 0, newAllPortsInfo, 0,
						this.getAllPortsInfo().length);
				newAllPortsInfo[this.getAllPortsInfo().length] = oneInfo;
				this.setAllPortsInfo(newAllPortsInfo);
			}
		}
	}

	/**
	 * 从DeviceInfo中删除指定类别和编号的实体信息。
	 * 
	 * @param category
	 * @param rackNo
	 * @param shelfNo
	 * @param cardNo
	 * @param portNo
	 */
	public void deleteEntityFromDeviceInfo(RackEntityCategory category, int rackNo, int shelfNo, int cardNo, int portNo)
	{
		// Removes the first entity of the given category whose key numbers match. Numbers deeper
		// than the category are ignored, for example shelfNo, cardNo and portNo when removing a
		// rack. With a null array or no match, the contents stay as they were.
		boolean hasExist = false;
		
		if(category == RackEntityCategory.RACK) {
			if(this.getAllRacksInfo() == null) {
				return;
			}
			
			hasExist = false;
			// Working on a clone keeps the left shift below from changing the array that was
			// earlier passed to setAllRacksInfo.
			this.racksInfo = this.getAllRacksInfo().clone();
			// From the first match onward, each slot takes its right neighbour, so the matched
			// entry is overwritten and the last slot is left as a duplicate that the copy below
			// drops. Example: racks 1, 2, 3 with 2 deleted: at i=1 the slot becomes 3, i=2 is the
			// last slot and is left alone, and the first two slots give 1, 3. A later second match
			// is only shifted, not removed.
			for(int i=0;i<this.getAllRacksInfo().length;i++) {
				if((this.getAllRacksInfo()[i].getRackNo() == rackNo)) {
					hasExist = true;
				}
				if(hasExist) {
					if(i<(this.getAllRacksInfo().length - 1)) {
						this.getAllRacksInfo()[i] = this.getAllRacksInfo()[i+1];
					}
				}
			}
			if(hasExist) {
				// The result is one shorter and goes through the setter, which rebuilds the
				// superclass copy. The stacked flag keeps its value even when only one rack is
				// left.
				EntityInfo_I[] newAllRacks = new EntityInfo_I[this.getAllRacksInfo().length - 1];
				System.arraycopy(this.getAllRacksInfo(), 0, newAllRacks, 0, this.getAllRacksInfo().length-1);
				this.setAllRacksInfo(newAllRacks);
			}
		} else if (category == RackEntityCategory.SHELF) {
			if (this.getAllShelfsInfo() == null) {
				return;
			}

			hasExist = false;
			this.shelfsInfo = this.getAllShelfsInfo().clone();
			// Shelves use the same shift-and-trim, matching on rack and shelf number.
			for (int i = 0; i < this.getAllShelfsInfo().length; i++) {
				if ((this.getAllShelfsInfo()[i].getRackNo() == rackNo)
						&& (this.getAllShelfsInfo()[i].getShelfNo() == shelfNo)) {
					hasExist = true;
				}
				if (hasExist) {
					if (i < (this.getAllShelfsInfo().length - 1)) {
						this.getAllShelfsInfo()[i] = this.getAllShelfsInfo()[i + 1];
					}
				}
			}
			if (hasExist) {
				EntityInfo_I[] newAllShelfs = new EntityInfo_I[this.getAllShelfsInfo().length - 1];
				System.arraycopy(this.getAllShelfsInfo(), 0, newAllShelfs, 0,
						this.getAllShelfsInfo().length - 1);
				this.setAllShelfsInfo(newAllShelfs);
			}
		} else if (category == RackEntityCategory.CARD) {
			if (this.getAllCardsInfo() == null) {
				return;
			}

			hasExist = false;
			this.cardsInfo = this.getAllCardsInfo().clone();
			for (int i = 0; i < this.getAllCardsInfo().length; i++) {
				if ((this.getAllCardsInfo()[i].getRackNo() == rackNo)
						&& (this.getAllCardsInfo()[i].getShelfNo() == shelfNo)
						&& (this.getAllCardsInfo()[i].getCardNo() == cardNo)) {
					hasExist = true;
				}
				if (hasExist) {
					if (i < (this.getAllCardsInfo().length - 1)) {
						this.getAllCardsInfo()[i] = this.getAllCardsInfo()[i + 1];
					}
				}
			}
			if (hasExist) {
				EntityInfo_I[] newAllCards = new EntityInfo_I[this.getAllCardsInfo().length - 1];
				System.arraycopy(this.getAllCardsInfo(), 0, newAllCards, 0,
						this.getAllCardsInfo().length - 1);
				this.setAllCardsInfo(newAllCards);
			}
		} else if (category == RackEntityCategory.PORT) {
			if (this.getAllPortsInfo() == null) {
				return;
			}

			hasExist = false;
			this.portsInfo = this.getAllPortsInfo().clone();
			for (int i = 0; i < this.getAllPortsInfo().length; i++) {
				if ((this.getAllPortsInfo()[i].getRackNo() == rackNo)
						&& (this.getAllPortsInfo()[i].getShelfNo() == shelfNo)
						&& (this.getAllPortsInfo()[i].getCardNo() == cardNo)
						&& (this.getAllPortsInfo()[i].getPortNo() == portNo)) {
					hasExist = true;
				}
				if (hasExist) {
					if (i < (this.getAllPortsInfo().length - 1)) {
						this.getAllPortsInfo()[i] = this.getAllPortsInfo()[i + 1];
					}
				}
			}
			if (hasExist) {
				EntityInfo_I[] newAllPorts = new EntityInfo_I[this.getAllPortsInfo().length - 1];
				System.arraycopy(this.getAllPortsInfo(), 0, newAllPorts, 0,
						this.getAllPortsInfo().length - 1);
				this.setAllPortsInfo(newAllPorts);
			}
		}
	}

	
	/**
	 * Builds a new DeviceInfo instead of calling super.clone(), so CloneNotSupportedException is
	 * not thrown here. The copy shares the same entity arrays, entity objects and Properties
	 * rather than duplicating them. ONU and virtual-port arrays, node data and the menu key are
	 * not carried over.
	 */
	public Object clone() throws CloneNotSupportedException {
		DeviceInfo_I deviceinfo = new DeviceInfo();
		deviceinfo.setAllRacksInfo(this.getAllRacksInfo());
		deviceinfo.setAllShelfsInfo(this.getAllShelfsInfo());
		deviceinfo.setAllCardsInfo(this.getAllCardsInfo());
		deviceinfo.setAllPortsInfo(this.getAllPortsInfo());
		deviceinfo.setP(this.getP());
		// The arrays are set before the key and type so that setNeObjKey and setNeType reach the
		// entities. These are the same objects this instance holds, so they receive the value
		// again.
		deviceinfo.setNeObjKey(this.getNeObjKey());
		deviceinfo.setNeType(this.getNeType());
		// Stacked is set after the racks. With more than one rack, the setter has already raised
		// the flag, and this instance's flag must then be true as well, so setStacked does not
		// throw.
		deviceinfo.setStacked(this.isStacked());
		return deviceinfo;
	}
	
	public String getNeObjKey() {
		return neObjKey;
	}

	public void setNeObjKey(String neObjKey) {
		// A null key is ignored, so the key cannot be cleared. Otherwise the key is written into
		// every non-null rack, shelf, card and port entity held now. Entities added later through
		// insertEntityIntoDeviceInfo do not receive it.
		if(neObjKey == null) {
			return;
		}
		this.neObjKey = neObjKey;
		if(this.racksInfo != null) {
			for(int i=0;i<this.racksInfo.length;i++) {
				if(this.racksInfo[i] != null) {
					this.racksInfo[i].setNeObjKey(neObjKey);
				}
			}
		}
		if(this.shelfsInfo != null) {
			for(int i=0;i<this.shelfsInfo.length;i++) {
				if(this.shelfsInfo[i] != null) {
					this.shelfsInfo[i].setNeObjKey(neObjKey);
				}
			}
		}
		if(this.cardsInfo != null) {
			for(int i=0;i<this.cardsInfo.length;i++) {
				if(this.cardsInfo[i] != null) {
					this.cardsInfo[i].setNeObjKey(neObjKey);
				}
			}
		}
		if(this.portsInfo != null) {
			for(int i=0;i<this.portsInfo.length;i++) {
				if(this.portsInfo[i] != null) {
					this.portsInfo[i].setNeObjKey(neObjKey);
				}
			}
		}
	}

	public String getNeType() {
		return neType;
	}

	public void setNeType(String neType) {
		// Same propagation and null rule as setNeObjKey, applied to the type.
		if(neType == null) {
			return;
		}
		this.neType = neType;
		if(this.racksInfo != null) {
			for(int i=0;i<this.racksInfo.length;i++) {
				if(this.racksInfo[i] != null) {
					this.racksInfo[i].setNeType(neType);
				}
			}
		}
		if(this.shelfsInfo != null) {
			for(int i=0;i<this.shelfsInfo.length;i++) {
				if(this.shelfsInfo[i] != null) {
					this.shelfsInfo[i].setNeType(neType);
				}
			}
		}
		if(this.cardsInfo != null) {
			for(int i=0;i<this.cardsInfo.length;i++) {
				if(this.cardsInfo[i] != null) {
					this.cardsInfo[i].setNeType(neType);
				}
			}
		}
		if(this.portsInfo != null) {
			for(int i=0;i<this.portsInfo.length;i++) {
				if(this.portsInfo[i] != null) {
					this.portsInfo[i].setNeType(neType);
				}
			}
		}		
		
	}

	public boolean isStacked() {
		return stacked;
	}

	/**
	 * 设置机架是否堆叠。
	 * <br>只有一个机架时可以设置为 false；
	 * <br>否则必须设置为 true。
	 */
	public void setStacked(boolean stacked) {
		// More than one rack requires true. With zero or one rack, or no rack array at all, either
		// value is accepted.
		if((racksInfo != null) && (racksInfo.length > 1) && !stacked) {
			throw new IllegalArgumentException("Parameter stacked is error, because amount of rack is already bigger than 1.");
		}
		this.stacked = stacked;
	}

	/* (non-Javadoc)
	 * @see com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I#getRackInfo()
	 */
	@Override
	public IEntityInfo[] getRackInfo() {
		
		// Reads the superclass side, which setAllRacksInfo fills with a separate cast array rather
		// than the one getAllRacksInfo returns.
		return super.getRackInfo();
	}

	/* (non-Javadoc)
	 * @see com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I#getShelfInfo()
	 */
	@Override
	public IEntityInfo[] getShelfInfo() {
		
		return super.getShelfInfo();
	}
    
	/* (non-Javadoc)
	 * @see com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I#getCardInfo()
	 */
	@Override
	public IEntityInfo[] getCardInfo() {
		
		return super.getCardInfo();
	}
    
	/* (non-Javadoc)
	 * @see com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I#getPortInfo()
	 */
	@Override
	public IEntityInfo[] getPortInfo() {
		
		return super.getPortInfo();
	}
    
	/* (non-Javadoc)
	 * @see com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I#equals(com.talletia.ums.n3common.api.rack.data.CDeviceInfo)
	 */
	@Override
	public boolean equals(CDeviceInfo obj) {
		
		// Java picks this overload at compile time when the argument's static type is CDeviceInfo.
		// It uses the superclass comparison, not the field-by-field equals(Object) above.
		return super.equals(obj);
	}

	/* (non-Javadoc)
	 * @see com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I#setRackInfo(com.talletia.ums.n3common.api.rack.data.IEntityInfo[])
	 */
	@Override
	public void setRackInfo(IEntityInfo[] rackInfo) {
		
		
		// Calling this updates only the superclass side. racksInfo, getAllRacksInfo and the
		// stacked flag keep their values, so the two sides can differ.
		super.setRackInfo(rackInfo);
	}

	/* (non-Javadoc)
	 * @see com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I#setShelfInfo(com.talletia.ums.n3common.api.rack.data.IEntityInfo[])
	 */
	@Override
	public void setShelfInfo(IEntityInfo[] shelfInfo) {
		
		
		// Like setRackInfo, this changes only the superclass side; shelfsInfo is left as it was.
		super.setShelfInfo(shelfInfo);
	}

	/* (non-Javadoc)
	 * @see com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I#setCardInfo(com.talletia.ums.n3common.api.rack.data.IEntityInfo[])
	 */
	@Override
	public void setCardInfo(IEntityInfo[] cardInfo) {
		
		
	
        // Like setRackInfo, this changes only the superclass side; cardsInfo, and so getCardInfo
        // lookups, are left as they were.
        super.setCardInfo(cardInfo);
	}

	/* (non-Javadoc)
	 * @see com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I#setPortInfo(com.talletia.ums.n3common.api.rack.data.IEntityInfo[])
	 */
	@Override
	public void setPortInfo(IEntityInfo[] portInfo) {
		
		
		// Like setRackInfo, this changes only the superclass side; portsInfo is left as it was.
		super.setPortInfo(portInfo);
	}
    
	/* (non-Javadoc)
	 * @see com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I#getNodeData()
	 */
	@Override
	public NodeData getNodeData() {
		
		return nodeData;
	}
    
	/* (non-Javadoc)
	 * @see com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I#setNodeData(com.talletia.ums.api.common.resource.ppu.entity.NodeData)
	 */
	@Override
	public void setNodeData(NodeData nodeData) {
		
		this.nodeData = nodeData;
	}
}
