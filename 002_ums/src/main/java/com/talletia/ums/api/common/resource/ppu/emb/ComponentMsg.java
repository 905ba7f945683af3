/*
 * Implements ComponentData as an event message. Its OID, MOC, name, display name, sub type, MCC
 * and MNC are read and written through EMBByteUtils on this instance. The NE id, RDN, parent OID
 * and locate ids are derived from comma positions in the OID, so their setters do nothing.
 * getAttrValueByName maps fixed attribute names onto these getters and falls back to parsed extend
 * attributes. getVirtualMoc asks the resource server for a MOC mapping.
 */
package com.talletia.ums.api.common.resource.ppu.emb;

import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.ResourceUtil;
import com.talletia.ums.api.common.resource.ppu.entity.ComponentData;
import com.talletia.ums.api.common.resource.ppu.entity.MappingMocDefinition;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Properties;

public class ComponentMsg extends ResourceMsg implements ComponentData {
	private static final long serialVersionUID = -7359525597015985553L;

	private static DebugPrn debug = new DebugPrn(ComponentMsg.class.getName());

	private byte[] bfs = null;

	private byte[] bfPos = null;

	/**
	 * @return bfs
	 */
	public byte[] getBfs() {
		return bfs;
	}

	/**
	 * @param bfs
	 *            要设置的 bfs
	 */
	public void setBfs(byte[] bfs) {
		this.bfs = bfs;
	}

	/**
	 * @return bfPos
	 */
	public byte[] getBfPos() {
		return bfPos;
	}

	/**
	 * @param bfPos
	 *            要设置的 bfPos
	 */
	public void setBfPos(byte[] bfPos) {
		this.bfPos = bfPos;
	}

	/**
	 * Resets the inherited properties through setProperties(null) before any field is set.
	 */
	public ComponentMsg() {
		// initial properties
		this.setProperties(null);
	}

	@Override
	public String getNeId() {
		// Returns the text before the first comma. For "ne1,rack=1,slot=2" that is "ne1". If the
		// OID has no comma, substring(0, -1) throws StringIndexOutOfBoundsException.
		String neId = getOid();
		return neId.substring(0, neId.indexOf(","));
	}

	public void setNeId(String neId) {
	}

	@Override
	public String getComponentRDN() {
		String oid = getOid();
		// Returns the text after the first comma, or "" when the OID is null, has no comma, or
		// starts with one. For "ne1,rack=1,slot=2" that is "rack=1,slot=2".
		if ((oid != null) && (oid.indexOf(",") > 0)) {
			return oid.substring(oid.indexOf(",") + 1);
		}
		return "";
	}

	@Override
	public String getParentOid() {
		String parentOid = getOid();
		// Cuts at the last comma, so "ne1,rack=1,slot=2" gives "ne1,rack=1"; an OID without a
		// comma throws here.
		return parentOid.substring(0, parentOid.lastIndexOf(","));
	}

	@Override
	public String getLocateId() {

		return getOid();
	}

	@Override
	public String getParentLocateId() {

		return getParentOid();
	}

	/**
	 * Ignored, like the other derived setters: locate ids always come from the OID, so change the
	 * OID instead.
	 */
	@Override
	public void setLocateId(String locateId) {

	}

	@Override
	public void setParentLocateId(String parentLocateId) {

	}

	@Override
	public void setParentOid(String parentOid) {
	}

	public void setSubType(String subType) {
		// A null sub type is stored as "", which getSubTypes then reports as null.
		if (subType == null) {
			subType = "";
		}
		EMBByteUtils.setSubType(this, subType);
	}

	@Override
	public String getSubType() {
		return EMBByteUtils.getSubType(this);
	}

	@Override
	public String[] getSubTypes() {
		String subtype = getSubType();
		if ((subtype == null) || (subtype.equals(""))) {
			return null;
		}
		// A sub type of "a,b" yields {"a","b"}.
		return subtype.split(",");
	}

	@Override
	public String getLevelDisplayName() {
		return getDisplayName();
	}

	@Override
	public String getDisplayName() {
		return EMBByteUtils.getDisplayName(this);
	}

	@Override
	public void setDisplayName(String displayName) {
		// Null or empty input is skipped, so the previous display name stays in place.
		if ((displayName == null) || (displayName.length() == 0)) {
			return;
		}
		EMBByteUtils.setDisplayName(this, displayName);
	}

	@Override
	public String getOid() {
		return EMBByteUtils.getOid(this);
	}

	@Override
	public void setOid(String oid) {
		if ((oid == null) || (oid.length() == 0)) {
			// OID and MOC reject null or empty values with IllegalArgumentException, while name
			// and sub type turn null into "".
			throw new IllegalArgumentException("the value of Oid must not be null or blank string!");
		}
		EMBByteUtils.setOid(this, oid);
	}

	@Override
	public String getMoc() {
		return EMBByteUtils.getMoc(this);
	}

	@Override
	public void setMoc(String moc) {
		if ((moc == null) || (moc.length() == 0)) {
			throw new IllegalArgumentException("the value of moc must not be null or blank string!");
		}
		EMBByteUtils.setMoc(this, moc);
	}

	@Override
	public String getName() {
		return EMBByteUtils.getName(this);
	}

	@Override
	public void setName(String name) {
		if (name == null) {
			name = "";
		}
		EMBByteUtils.setName(this, name);
	}

	@Override
	public String getAttrValueByName(String attrName) {
		if ((attrName == null) || (attrName.length() == 0)) {
			return null;
		}
		// Fixed names match case-insensitively. Any other name is looked up in the extend
		// attributes under its upper-cased form, so "vendor" reads the key "VENDOR". With no
		// extend attributes the result is null.
		if (attrName.equalsIgnoreCase("NEID")) {
			return getNeId();
		} else if (attrName.equalsIgnoreCase("NAME")) {
			return getName();
		} else if (attrName.equalsIgnoreCase("MOC")) {
			return getMoc();
		} else if (attrName.equalsIgnoreCase("OID")) {
			return getOid();
		} else if (attrName.equalsIgnoreCase("DISPLAYNAME")) {
			return getDisplayName();
		} else if (attrName.equalsIgnoreCase("SUBTYPE")) {
			return getSubType();
		} else if (attrName.equalsIgnoreCase("PARENTOID")) {
			return this.getParentOid();
		} else if (attrName.equalsIgnoreCase("PARENTLOCATEID")) {
			return this.getParentLocateId();
		} else if (attrName.equalsIgnoreCase("LOCATEID")) {
			return this.getLocateId();
		} else if (attrName.equalsIgnoreCase("UEPMCC")) {
			return this.getMccString();
		} else if (attrName.equalsIgnoreCase("UEPMNC")) {
			return this.getMncString();
		} else {
			String extendAttributes = getExtendAttributes();
			if ((extendAttributes == null) || (extendAttributes.equals(""))) {
				return null;
			}
			Properties props = convertExtendProperties(extendAttributes);
			return props.getProperty(attrName.toUpperCase());
		}
	}

	public void setMcc(int[] mcc) {
		String mccString = ResourceUtil.convertPlmn2String(mcc);
		// If the PLMN conversion returns null, the stored MCC is left unchanged; setMnc works the
		// same way.
		if (mccString != null) {
			setMccString(mccString);
		}
	}

	@Override
	public int[] getMcc() {
		int[] mcc = null;
		String mccString = getMccString();
		mcc = ResourceUtil.convertPlmn2IntArray(mccString);
		return mcc;
	}

	public void setMnc(int[] mnc) {
		String mncString = ResourceUtil.convertPlmn2String(mnc);
		if (mncString != null) {
			setMncString(mncString);
		}
	}

	@Override
	public int[] getMnc() {
		int[] mnc = null;
		String mncString = getMncString();
		mnc = ResourceUtil.convertPlmn2IntArray(mncString);
		return mnc;
	}

	public String getMccString() {
		return EMBByteUtils.getMcc(this);
	}

	public void setMccString(String mccString) {
		// Blank or whitespace-only input is ignored rather than stored.
		if ((mccString == null) || (mccString.trim().equals(""))) {
			return;
		}
		EMBByteUtils.setMcc(this, mccString);
	}

	public String getMncString() {
		return EMBByteUtils.getMnc(this);
	}

	public void setMncString(String mncString) {
		if ((mncString == null) || (mncString.trim().equals(""))) {
			return;
		}
		EMBByteUtils.setMnc(this, mncString);
	}

	@Override
	public String getVirtualMoc(String moduleName) {
		String realMoc = getMoc();
		try {
			MappingMocDefinition mappingMocDefinition = ServiceAccess.getResourcePPUServerService().getMappingMocDefinitionByMocAndSubType(getMoc(), getSubTypes(),
					moduleName);
			// Without a mapping for this MOC, sub types and module, the real MOC is returned.
			if (mappingMocDefinition == null) {
				return realMoc;
			}
			realMoc = mappingMocDefinition.getVirtualMoc();
		} catch (ResourceException e) {
			// On a lookup failure the error is logged and the real MOC is still returned, so
			// callers never see the exception.
			debug.error("getVirtualMoc error! moc is " + getMoc());
		}
		return realMoc;
	}
}
