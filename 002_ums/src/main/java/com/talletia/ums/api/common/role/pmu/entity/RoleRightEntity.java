package com.talletia.ums.api.common.role.pmu.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Role's right detail information entity, with all operation set and its
 * included resource
 */
public class RoleRightEntity implements Serializable { // value object
	/**
	 * serial version id
	 */
	private static final long serialVersionUID = 3562150421294573388L;

	// role info
	private int m_ID = 0;
	/**
	 * Fields start at empty strings, zero and false, so a default-constructed entity never returns
	 * null for name or description.
	 */
	private String m_name = "";
	private String m_desc = "";
	/**
	 * Forever value of the role; this class only stores it and puts no meaning on it.
	 */
	private int m_forever = 0;
	private boolean m_isLocked = false;
	private int m_creatorID = 0;
	private long m_createTimeStamp = 0;
	private long m_lastModifyTimeStamp = 0;
	// the resource And Right info, Map<OPset,Vector<ResourceOid>>
	private Map<String, Vector<String>> m_resourceRight = new HashMap<String, Vector<String>>();

	
	/**
	 * default constructor function
	 */
	public RoleRightEntity() {

	}

	/**
	 * constructor function with ID and name
	 * 
	 * @param roleID
	 * @param roleName
	 */
	public RoleRightEntity(int roleID, String roleName) {
		// Goes through the setters, so any change made to them also applies to construction.
		setID(roleID);
		setName(roleName);
	}

	/**
	 * set role ID
	 * 
	 * @param roleID
	 */
	public void setID(int roleID) {
		m_ID = roleID;
	}

	/**
	 * get role ID
	 * 
	 * @return roleID
	 */
	public int getID() {
		return m_ID;
	}

	/**
	 * set role name
	 * 
	 * @param roleName
	 */
	public void setName(String roleName) {
		m_name = roleName;
	}

	/**
	 * get role name
	 * 
	 * @return roleName
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * set role description
	 * 
	 * @param desc
	 */
	public void setDesc(String desc) {
		m_desc = desc;
	}

	/**
	 * get role description
	 * 
	 * @return description
	 */
	public String getDesc() {
		return m_desc;
	}

	/**
	 * set the forever value of the role
	 * 
	 * @param forever
	 */
	public void setForever(int forever) {
		m_forever = forever;
	}

	/**
	 * get the forever value of the role
	 * 
	 * @return forever;
	 */
	public int getForever() {
		return m_forever;
	}

	/**
	 * set locked status of role
	 * 
	 * @param isLocked
	 */
	public void setLocked(boolean isLocked) {
		m_isLocked = isLocked;
	}

	/**
	 * get role locked status
	 * 
	 * @return isLocked
	 */
	public boolean getLocked() {
		return m_isLocked;
	}

	/**
	 * set creator id
	 * 
	 * @param creatorID
	 */
	public void setCreatorID(int creatorID) {
		m_creatorID = creatorID;
	}

	/**
	 * get creator id
	 * 
	 * @return creatorID
	 */
	public int getCreatorID() {
		return m_creatorID;
	}

	/**
	 * set role creation time
	 * 
	 * @param createTime
	 */
	public void setCreateTimeStamp(long createTime) {
		m_createTimeStamp = createTime;
	}

	/**
	 * get role creation time
	 * 
	 * @return createTimeStamp
	 */
	public long getCreateTimeStamp() {
		return m_createTimeStamp;
	}
	
	/**
	 * set role's last modify time
	 * 
	 * @param lastModifyTime
	 */
	public void setLastModifyTimeStamp(long lastModifyTime) {
		m_lastModifyTimeStamp = lastModifyTime;
	}

	/**
	 * get role's last modify time
	 * 
	 * @return lastModifyTime
	 */
	public long getLastModifyTimeStamp() {
		return m_lastModifyTimeStamp;
	}


	/**
	 * add resource id and right info to role
	 * 
	 * @param resid
	 * @param opsetName
	 */
	public void addResourceAndRight(String resid, String opsetName) {
		// Creates the list for an operation set the first time it is used. Duplicates are not
		// checked, so adding the same resid twice stores it twice.
		Vector<String> resources = m_resourceRight.get(opsetName);
		if (null == resources) {
			// Starts with room for 200 ids so that large resource lists grow less often.
			resources = new Vector<String>(200);
			m_resourceRight.put(opsetName, resources);
		}
		resources.add(resid);
	}

	/**
	 * set the role's resource and right info,
	 * 
	 * @param resRight
	 *            Map<OPset,Vector<ResourceOID>>
	 */
	public void setResourceAndRightRef(Map<String, Vector<String>> resRight) {
		// Keeps the caller's map itself, not a copy, so later changes on either side are shared. A
		// null map makes later add and get calls throw.
		m_resourceRight = resRight;
	}

	/**
	 * get refered resource and right info,
	 * 
	 * @return Map<OPset,Vector<ResourceOID>>,
	 */
	public Map<String, Vector<String>> getRightRef() {
		// Returns the live map, so changes made through it change this entity.
		return m_resourceRight;
	}

	/**
	 * get resource id set through right
	 * 
	 * @param opsetName
	 * @return Vector<ResIDSets>
	 */
	public Vector<String> getResourceWithRight(String opsetName) {
		// Returns null when the role has no entry for the operation set.
		return m_resourceRight.get(opsetName);
	}
	
	/**
	 * get operation name under this role
	 * 
	 * @return Set<String> opsset
	 */
	public Set<String> getIncludeOPset() {
		// Live key view: removing a key from it removes that operation set from the role.
		return m_resourceRight.keySet();
	}
	
}
