/*
 * Holds one PVC's identifiers on a port (PVC number, VPI, VCI, PVID) with its tagged and untagged
 * VLAN lists, as a serializable value object. Setters and getters pass references straight
 * through. clone copies both lists so that entries can be added to or removed from the copy
 * without changing the original, and toString prints each field on its own line.
 */
package com.talletia.ums.n3common.api;

import java.io.Serializable;
import java.util.Vector;

public class PvcInfo implements Serializable, Cloneable {
    
    /**
     * Must be set before toString is called, which calls toFormatString on it; clone shares this
     * reference with the copy.
     */
    private CPN                        guiCpn;                        // 端口CPN
    private int                       pvcNo;                     // PVC号
    private int                       vpi;                       // VPI值
    private int                       vci;                       // VCI值
    private int                 pvid;                      // PVID值
    /**
     * Raw Vectors with no element type; the getters return the stored list itself, so changes made
     * through a returned Vector change this object.
     */
    private Vector  tagVlanList; // Tag VLAN头
    private Vector untagVlanList;// UnTag VLAN头

    public  int getVpi()
    {
        return vpi;
    }
    
    public  int getPvid()
    {
        return pvid;
    }
    
    public  Vector getTagVlanList()
    {
        return tagVlanList;
    }
    
    public  int getPvcNo()
    {
        return pvcNo;
    }

    public int getVci() {
        return vci;
    }

    public void setUntagVlanList(Vector untagVlanList) {
        this.untagVlanList = untagVlanList;
    }

    public void setVpi(int vpi) {
        this.vpi = vpi;
    }

    public void setPvid(int pvid) {
        this.pvid = pvid;
    }

    public void setTagVlanList(Vector tagVlanList) {
        this.tagVlanList = tagVlanList;
    }

    public void setPvcNo(int pvcNo) {
        this.pvcNo = pvcNo;
    }

    public void setVci(int vci) {
        this.vci = vci;
    }
    
    public void setGuiCpn(CPN cpn) {
        this.guiCpn = cpn;
    }

    public Vector getUntagVlanList() {
        return untagVlanList;
    }
    
    public CPN getGuiCpn() {
        return guiCpn;
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  cpn           = " + guiCpn.toFormatString() + "\n");
        sb.append("  pvcNo         = " + pvcNo + "\n");
        sb.append("  vpi           = " + vpi + "\n");
        sb.append("  vci           = " + vci + "\n");
        sb.append("  pvid          = " + pvid + "\n");
        // A missing list is printed as "null" rather than skipped, so the output always has the
        // same seven lines.
        if (tagVlanList != null) {
            sb.append("  tagVlanList     = " + tagVlanList + "\n");
        }
        else {
            sb.append("  tagVlanList     = null\n");
        }
        if (untagVlanList != null) {
            sb.append("  untagVlanList    = " + untagVlanList + "\n");
        }
        else {
            sb.append("  untagVlanList    = null\n");
        }
        return sb.toString();
    }
    
    public Object clone()
    {
        PvcInfo oc = null;
        try {
            oc = (PvcInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // Vector.clone copies the list but not its elements, so the copy gets its own list whose
        // entries are the same objects; a null list stays null in the copy.
        if (tagVlanList != null) {
            oc.tagVlanList = (Vector) tagVlanList.clone();
        }
        if (untagVlanList != null) {
            oc.untagVlanList = (Vector) untagVlanList.clone();
        }
        return oc;
    }
}
