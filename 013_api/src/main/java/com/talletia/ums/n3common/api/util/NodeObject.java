/*
 * Holds a network-element resource as a Properties table of upper-case attribute keys, with typed
 * getters and setters that parse on read and fall back to fixed defaults when a key is missing or
 * malformed. Identity is kept both in the TOId field and in the OID and MOC properties. setTOId,
 * setOid and setMoc write both, while getOid and getMoc read only the properties. Topology
 * rendering state (tip info, render style, KPI values per data source) and a map of tree nodes sit
 * beside the properties in plain fields. getDefinition resolves the MOC template through a
 * client-side model or a server service, and getBaseMoc caches the derived base MOC it finds
 * there.
 */
package com.talletia.ums.n3common.api.util;

import com.talletia.ums.api.common.resource.ppu.ResourceUtil;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.topo.ppu.entity.TopoTipInfo;
import com.talletia.ums.api.common.topo.ppu.entity.ui.RenderStyle;
import com.talletia.ums.common.resource.base.model.tree.ResourceTreeNode;
import com.talletia.ums.common.resource.base.util.ResourceBaseUtils;
import com.talletia.ums.common.resource.common.entity.MocDefinitionModel;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.SimpleTimeZone;

/**
 * 统一网元资源对象的属性操作，同时也作为Node As Tree的封装。
 */
@SuppressWarnings("all")
public  class NodeObject implements NodeData ,ResourceData{
    /**
     * Backing store for all attributes, with keys in upper case as setAttributeByName writes them;
     * setProperties refills this same instance rather than replacing it.
     */
    public Properties properties;
    private TOId toId;

    /**
     * Tree nodes for this object; clone gives the copy a new empty map, and getTreeNodefromTree
     * picks the entry with the smallest key.
     */
    private Map treeNodeMap;
    private TopoTipInfo topoTipInfo;
    /**
     * Read flag for the tip info, changed only through setRead.
     */
    private boolean btipReaded;
    private RenderStyle renderStyle;
    
    /**
     * KPI values keyed by data source name; clone copies the reference, so a clone shares this
     * map.
     */
    private  Map mKPI;
    
    private String securityAccess;

    public final static String ROOT_LOCATE_ID = "";
    public final static String ROOT_PARENT_LOCATE_ID = "";
    public final static String DEFAULT_LOCATE_ID = "";
    
    /**
     * Cached result of getBaseMoc; stays null until a definition with a deriveFrom value is found.
     */
    private String baseMoc;
    private static DebugPrn dMsg = new DebugPrn(NodeObject.class.getName());

    public String getIpAddress() {
        return properties.getProperty("IPADDRESS");
    }
    public int[] getMcc() {
        return  new int[0];
    }
    public int[] getMnc() {
    	return  new int[0];
    }
    public void setIpAddress(String str) {
    	if(str == null)
    		str = "";
    	properties.setProperty("IPADDRESS", str);
    }

    public String getLocation() {
        return properties.getProperty("LOCATION");
    }
    
    public void setLocation(String str) {
    	if (str == null)
    		str = "";
    	properties.setProperty("LOCATION", str);
    }

    /**
     * -9999.0 marks a missing or unparseable POSX, so "12.5" gives 12.5 while "abc" or no value
     * gives -9999.0.
     */
    public double getPosX() {
        String str;
        double res = -9999.0;
        if ((str = properties.getProperty("POSX")) == null) {
            return  res;
        }
        try {
            res = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            res = -9999.0;
        }
        return  res;
    }

    public void setPosX(double dval) {
    	properties.setProperty("POSX", Double.toString(dval));
    }

    /**
     * Same rule as getPosX, applied to POSY.
     */
    public double getPosY() {
        String str;
        double res = -9999.0;
        if ((str = properties.getProperty("POSY")) == null) {
            return  res;
        }
        try {
            res = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            res = -9999.0;
        }
        return  res;
    }

    public void setPosY(double dval) {
    	properties.setProperty("POSY", Double.toString(dval));
    }
    public String getDisplayName()  {
    	return "";
    }
    /**
     * A missing or non-integer CONNECTIONSTATE reads as 0, the same as a stored "0".
     */
    public int getConnectionState() {
        String str;
        int res = 0;
        if ((str = properties.getProperty("CONNECTIONSTATE")) == null) {
            return  res;
        }
        try {
            res = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            res = 0;
        }
        return  res;
    }

    public void setConnectionState(int iState) {
         properties.setProperty("CONNECTIONSTATE", Integer.toString(iState));
    }

    /**
     * A missing or non-integer MANAGEMENTSTATE reads as 0.
     */
    public int getManagementState() {
        String str;
        int res = 0;
        if ((str = properties.getProperty("MANAGEMENTSTATE")) == null) {
            return  res;
        }
        try {
            res = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            res = 0;
        }
        return  res;
    }

    public void setManagementState(int iState) {
        properties.setProperty("MANAGEMENTSTATE", Integer.toString(iState));
    }

    /**
     * ResourceUtil converts the stored string; a missing value or a NumberFormatException from
     * that conversion gives an empty array.
     */
    public int[] getWorkState() {
        String wState;
        if ((wState = properties.getProperty("WORKSTATE")) == null) {
            return  new int[0];
        }
        int[] wStatus = null;
        try {
            wStatus = ResourceUtil.convertWorkState2IntArray(wState);
        } catch (NumberFormatException e) {
            

            return  new int[0];
        }
        return  wStatus;
    }

    /**
     * Null or empty input leaves WORKSTATE unchanged, so this method cannot clear a stored work
     * state.
     */
    public void setWorkState(int[] wStatus) {
        if ((wStatus == null) || (wStatus.length == 0)) {
            return;
        }
        String w = ResourceUtil.convertWorkState2String(wStatus);
        properties.setProperty("WORKSTATE", w);
    }

    /**
     * Only the integer 1 counts as not visible being false: "1" gives true, "0" or "2" give false,
     * and a missing or unparseable ISVISIBLE gives true.
     */
    public boolean isVisible() {
        String str;
        boolean res = true;
        if ((str = properties.getProperty("ISVISIBLE")) == null) {
            return  res;
        } else {
            int iVisible;
            try {
                iVisible = Integer.parseInt(str);

                res = (iVisible == 1) ? true : false;
            } catch (NumberFormatException e) {
                res = true;
            }
        }
        return  res;
    }

    /**
     * Raw ISVISIBLE value with 1 as the default, so a stored "2" gives 2 here but false from
     * isVisible.
     */
    public int getVisible() {
        String str;
        int res = 1;
        if ((str = properties.getProperty("ISVISIBLE")) == null) {
            return  res;
        }
        try {
            res = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            res = 1;
        }
        return  res;
    }

    public void setIsVisible(int iVisible) {
        properties.setProperty("ISVISIBLE", Integer.toString(iVisible));
    }

    public void setIsMovable(int iMovable) {
        properties.setProperty("ISMOVABLE", Integer.toString(iMovable));
    }


    /**
     * Starts with a TOId whose oid and moc are empty strings and with no OID or MOC property; tip
     * info, render style, security access and base MOC stay null until set.
     */
    public NodeObject() {
        properties = new Properties();
        toId = new TOId();
        treeNodeMap = new HashMap(2);
        topoTipInfo = null;
        btipReaded = false;
        renderStyle = null;
        mKPI = new HashMap();
        securityAccess = null;
        baseMoc = null;
    }

    /**
     * Nodes are equal when they have exactly the same class and equal TOIds, which compare only
     * the OID and ignore case.
     */
    @Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return  true;
        } else if ((obj == null) || (this.getClass() != obj.getClass())) {
            return  false;
        } else {
            NodeObject otherNe = (NodeObject)obj;
            return  this.getTOId().equals(otherNe.getTOId());
        }
    }
        

    /**
     * Object.clone copies fields by reference, so toId, mKPI, topoTipInfo and renderStyle are
     * shared with the copy; only the properties table is duplicated and the tree node map starts
     * empty. Any exception from super.clone makes this return null.
     */
    @Override
    public Object clone() {

        NodeObject data = null;
        try {
            data = (NodeObject)super.clone();
            data.properties = (Properties)properties.clone();
            data.treeNodeMap = new HashMap();
        } catch (Exception cloneException) {
            return  null;
        }
        return  data;
    }

    /**
     * 取得时区信息。
     */
	public SimpleTimeZone getTimeZone(){
        // Returns null when TIMEZONE is absent; otherwise ResourceUtil parses the stored string.
        String timeZoneString = properties.getProperty("TIMEZONE");
        if (timeZoneString != null) {
            return  ResourceUtil.convertString2TimeZone(timeZoneString);
        } else {
            return  null;
        }

    }

    /**
     * A null argument is ignored, so this cannot remove a stored time zone.
     */
    public void setTimeZone(String timeZone) {
        if (timeZone !=null) {
            properties.setProperty("TIMEZONE",  timeZone);
        }
    }


    /**
     * Same rule as isVisible, applied to ISMOVABLE: only 1 gives false-free true, other integers
     * give false, missing or unparseable gives true.
     */
    public boolean isMovable() {
        String str;
        boolean res = true;
        if ((str = properties.getProperty("ISMOVABLE")) == null) {
            return  res;
        } else {
            int iMovable;
            try {
                iMovable = Integer.parseInt(str);

                res = (iMovable == 1) ? true : false;
            } catch (NumberFormatException e) {
                res = true;
            }
        }
        return  res;
    }

    public int getMovable() {
        String str;
        int res = 1;
        if ((str = properties.getProperty("ISMOVABLE")) == null) {
            return  res;
        }
        try {
            res = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            res = 1;
        }
        return  res;
    }

    public TOId getTOId() {
        return  toId;
    }

    /**
     * Stores the given TOId itself, then copies its OID and MOC into the properties only when they
     * are non-empty; an empty one leaves the previous property value in place. A null argument
     * throws NullPointerException at the first getOid call.
     */
    public void setTOId(TOId toIdArg) {
        toId = toIdArg;
        if ((toId.getOid() !=null) && (toId.getOid().length() > 0)) {
            properties.setProperty("OID", toId.getOid());
        }
        if ((toId.getMoc() !=null) && (toId.getMoc().length() > 0)) {
            properties.setProperty("MOC", toId.getMoc());
        }
    }

    public String getOid() {
        return  properties.getProperty("OID");
    }

    /**
     * Rejects null or empty ids and writes the id to both toId and the OID property; a value
     * already cached by hashCode is kept.
     */
    public void setOid(String id) {
        if ((id == null) || (id.length() == 0)) {
            throw  new IllegalArgumentException(
                "the value of Oid must not be null or blank string!");
        }
        if (toId == null) {
            toId = new TOId();
        }
        toId.setOid(id);
        properties.setProperty("OID",id);
    }

    public String getMoc() {
        return  properties.getProperty("MOC");
    }

    /**
     * Rejects null or empty MOC names and writes the name to both toId and the MOC property.
     */
    public void setMoc(String arg) {
        if ((arg == null) || (arg.length() == 0)) {
            throw  new IllegalArgumentException(
                "the value of moc must not be null or blank string!");
        }
        if (toId == null) {
            toId = new TOId();
        }
        toId.setMoc(arg);
        properties.setProperty("MOC", arg);
    }

    public String getName() {
        return  properties.getProperty("NAME");
    }

    /**
     * The plain name, without vendor, model or version.
     */
    public String getOriginalDisplayName() {
        return  getName();
    }

	public String[] getProducts() {
		return null;
	}

	public String[] getAttrValuesByNames(String[] stringArray) {
		return null;
	}
	public SimpleTimeZone getLocalTimeZone() {
		return null;
	}
    
	
    public void setName(String arg) {
        if (arg == null) {
            arg = "";
        }
        properties.setProperty("NAME", arg);
    }

    /**
     * Looks up the upper-cased name, so getAttrValueByName("ipaddress") returns the same value as
     * getIpAddress(); a null or empty name gives null.
     */
    public String getAttrValueByName(String attrName) {
        if ((attrName == null) || (attrName.length() == 0)) {
            return  null;
        }
        return  properties.getProperty(attrName.toUpperCase());
    }

    /**
     * Upper-cases the key like the getter, so setAttributeByName("name", null) stores "" under
     * NAME, the same as setName(null).
     */
    public void setAttributeByName(String key, String value) {
        if ((key == null) || (key.length() == 0)) {
            throw  new IllegalArgumentException(
                "the key of Attribute must not be null or blank string!");
        }
        if (value == null) {
            value = "";
        }
        properties.setProperty(key.toUpperCase(), value);
    }
    
    public String getSubType() {
		return null;
	}
 
	public String[] getSubTypes() {
		return null;
	}
	
    public String getDescription() {
		return null;
	}
    
    public String getManagedBy() {
        return  properties.getProperty("MANAGEDBY");
    }

    /**
     * Returns the cached value when set; otherwise it reads deriveFrom from the definition and
     * caches it. With no definition it returns "resource" without caching, so the lookup runs
     * again on the next call.
     */
    public String getBaseMoc() {
        if (baseMoc != null) {
            return  baseMoc;
        }
        this.getMoc();
        MocDefinition mocDefition = this.getDefinition();
        String deriveFrom;
        if (mocDefition != null) {
            deriveFrom = mocDefition.getDeriveFrom();
            baseMoc = deriveFrom;
            return  deriveFrom;

        } else {
            return  "resource";
        }
    }

    /**
     * A null value makes Properties throw NullPointerException, unlike setName and setLocation,
     * which map null to an empty string.
     */
    public void setManagedBy(String managedBy) {
        properties.setProperty("MANAGEDBY",  managedBy);
    }

    public String getLocateId() {
        return  properties.getProperty("LOCATEID");
    }

    /**
     * A null locate id is stored as DEFAULT_LOCATE_ID, so the LOCATEID key is always written.
     */
    public void setLocateId(String locateId) {
        if (locateId == null) {
            locateId = DEFAULT_LOCATE_ID;
        }
        properties.setProperty("LOCATEID", locateId);
    }

    /**
     * A missing PARENTLOCATEID reads as ROOT_LOCATE_ID.
     */
    public String getParentLocateId() {
        String p = properties.getProperty("PARENTLOCATEID");
        p = (p == null) ? ROOT_LOCATE_ID : p;
        return  p;
    }

    /**
     * A null argument leaves any stored parent locate id unchanged.
     */
    public void setParentLocateId(String parentLocateId) {
        if (parentLocateId == null) {

            return;
        }
        properties.setProperty("PARENTLOCATEID", parentLocateId);
    }

    /**
     * A missing PARENTOID also reads as ROOT_LOCATE_ID.
     */
    public String getParentOid() {
        String p = properties.getProperty("PARENTOID");
        p = (p == null) ? ROOT_LOCATE_ID : p;
        return  p;
    }

    /**
     * A null or empty parent OID leaves any stored value unchanged.
     */
    public void setParentOid(String parentOid) {
        if ((parentOid == null) || (parentOid.length() == 0)) {

            return;
        }
        properties.setProperty("PARENTOID", parentOid);
    }

    public Properties getProperties() {
        return  properties;
    }

    /**
     * Clears and refills the existing table, so references obtained from getProperties see the new
     * contents; toId is not updated from any OID or MOC in prop.
     */
    public void setProperties(Properties prop) {
        properties.clear();
        properties.putAll(prop);
    }

    /**
     * 取得资源模板
     *
     * @return MocDefinition
     */
    public MocDefinition getDefinition()  {
        MocDefinition definition = null;
        String mocName = this.getMoc();
        // Without a MOC property there is nothing to look up, so the result is null.
        if (mocName == null) {
            return  null;
        }
        // In the client environment the NE MOC list is searched first and the component MOC list
        // second; otherwise the resource server service is asked, and any exception it throws is
        // printed and yields null.
        if (ResourceBaseUtils.isUMSClientEnv()) {
        	definition = (MocDefinition) MocDefinitionModel.getInstance().getNeMocList().get(getMoc());
        	if (definition == null) {
        		definition =  (MocDefinition)MocDefinitionModel.getInstance().getComponentMocList().get(getMoc());
        	}
        } else {
            try {
				definition = (MocDefinition) ServiceAccess
						.getResourcePPUServerService().getDefinition(getMoc());
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return  definition;
    }
 
    @Override
    public String toString() {
        return  properties.toString();
    }

    /**
     * The values are copied into a new array while holding the map's monitor, so the returned
     * array does not follow later changes to the map.
     */
    public ResourceTreeNode[] getAllTreeNodesfromTree() {
        Collection set = treeNodeMap.values();
        ResourceTreeNode[] nodes;
        synchronized (treeNodeMap) {
            nodes = new ResourceTreeNode[set.size()];
            set.toArray(nodes);
        }
        return  nodes;
    }

    /**
     * With several entries the keys are sorted and the node under the smallest key is returned;
     * for example, keys 7 and 3 give the node stored under 3. Keys must be mutually comparable or
     * Arrays.sort throws ClassCastException, and an empty map gives null.
     */
    public ResourceTreeNode getTreeNodefromTree() {
        Collection set = treeNodeMap.keySet();
        Object[] vids = set.toArray(new Object[set.size()]);
        ResourceTreeNode treeNode = null;
        if (vids.length > 1) {
            Arrays.sort(vids);
            treeNode = (ResourceTreeNode)(treeNodeMap.get(vids[0]));
        } else if (vids.length == 1) {
            treeNode = (ResourceTreeNode)(treeNodeMap.get(vids[0]));
        }
        return  treeNode;
    }
    /*************begin 兼容托扑Render实现**********************/
	public boolean hasTipInfo() {
	    // True only when tip info is set and its infos array is non-null and non-empty.
	    if ((topoTipInfo != null) && (topoTipInfo.getInfos() != null)
	        && (topoTipInfo.getInfos().length != 0)) {

	        return  true;
	    } else {
	        return  false;
	    }
	}
	
	public boolean hasRead() {
	    return  btipReaded;
	}
    public int getTreeNodeCount() {

        return  treeNodeMap.size();
    }

	public void setTipInfo(TopoTipInfo tipInfo) {
	    topoTipInfo = tipInfo;
	}
	
	public TopoTipInfo getTipInfo() {

	    return  topoTipInfo;
	}
	
	/**
	 * Null clears the style. The first non-null style is kept as the instance, and later styles
	 * merge their properties into it, overriding equal keys, so those later RenderStyle objects
	 * are not stored themselves.
	 */
	public void setRenderStyle(RenderStyle rs) {
	    if (rs == null) {
	        renderStyle = null;
	    } else if (renderStyle == null) {
	        renderStyle = rs;
	    } else {
	        renderStyle.getPreperties().putAll(rs.getPreperties());
	    }
	}

	public RenderStyle getRenderStyle() {
	    return  renderStyle;
	}
	
	public void setRead(boolean read) {
	    btipReaded = read;
	}

	public Object getKPI(String inDataSource) {
		return mKPI.get(inDataSource);
	}

	public void setKPI(String inDataSource, Object inKPI) {
		mKPI.put(inDataSource, inKPI);
	}
    /******************end 兼容托扑Render实现***************************/
    
    
	public String getSecurityAccess() {
		return securityAccess;
	}

	public void setSecurityAccess(String securityAccess) {
		this.securityAccess = securityAccess;
	}

    /**
     * Cache for hashCode, where 0 means not yet computed.
     */
    private int hash = 0;
    /**
     * Computed from the OID property on first use and then reused, even if the OID changes later.
     * A missing OID property makes getOid return null, and this call then throws
     * NullPointerException.
     */
    public int hashCode() {
 	   int h = hash;
 	   if (h == 0) {
 		   h = getOid().hashCode();
 	       hash = h;
        }
 	   return h;
    }

}
