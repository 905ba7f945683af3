/*
 * Declares port, PVC, VLAN, line-profile, QoS and multicast-package operations, with no
 * implementation here. Ports are addressed by a CPN, and PVCs by a PvcInfo or by a CPN plus a PVC
 * index. Changes return a boolean, while queries return PortInfo, PvcInfo, a Vector or a String.
 * What each boolean and returned object carries is left to the implementation.
 */
package com.talletia.ums.n3common.api.northbound.pccw;

import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.PortInfo;
import com.talletia.ums.n3common.api.PvcInfo;

import java.util.Vector;

public interface PccwOperationAPI
{
  public abstract boolean enablePort(CPN cpn);

  public abstract boolean modifyPvc(PvcInfo pvcInfo);

  public abstract boolean bindVlanPort(PvcInfo pvcInfo, int vlanId, int vlanPriority);

  public abstract boolean modifyPvid(PvcInfo pvcInfo);

  public abstract boolean modifyLineProfile(CPN cpn, String profileName);

  public abstract boolean applyQosPolicy(CPN cpn, String policyName);

  /**
   * Takes the arguments of both modifyPvc and bindVlanPort, so one call can carry both changes.
   */
  public abstract boolean modifyPvcAndVlan(PvcInfo pvcInfo, int vlanId, int vlanPriority);

  /**
   * Combines the arguments of modifyLineProfile and applyQosPolicy in a single call.
   */
  public abstract boolean modifyLineProfileAndQosPolicy(CPN cpn, String profileName, String policyName);

  public abstract boolean disablePort(CPN cpn);

  public abstract boolean unbindVlanPort(PvcInfo pvcInfo, int vlanId);

  public abstract boolean unapplyQosPolicy(CPN cpn, String policyName);

  public abstract PortInfo showPortInfo(CPN cpn);

  public abstract PortInfo showAdslLineStatus(CPN cpn);

  public abstract PortInfo showShdslLineStatus(CPN cpn);

  /**
   * Unlike showPvcInfo and showPvcVlanInfo, this returns a raw Vector, so only the implementation
   * fixes its element type.
   */
  public abstract Vector showPvcVpiVciInfo(CPN cpn, int pvcIndex);

  public abstract PvcInfo showPvcVlanInfo(CPN cpn, int pvcIndex);

  public abstract PvcInfo showPvcInfo(CPN cpn, int pvcIndex);

  public abstract boolean addSMSChannel(String channelName, String groupAddress, String sourceAddress);

  public abstract boolean addMvlanGroup(int mvlanId, String groupAddress, String sourceAddress);

  public abstract boolean delMvlanGroup(int mvlanId, String groupAddress, String sourceAddress);

  public abstract boolean delSmsChannel(String channelName, String groupAddress);

  public abstract boolean createPackage(String packageName, String packageType, String description);

  public abstract boolean delPackage(String packageName);

  public abstract boolean addChannelToPackage(String packageName, String channelName, String channelRight, int mvlanId);

  public abstract boolean delChannelFromPackage(String packageName, String channelName, String channelRight);

  public abstract boolean addPortToMvlan(int mvlanId, CPN cpn, int vlanId);

  /**
   * Takes a Vector of package names, so one port can be given several packages in one call;
   * delPortFromPackage uses the same shape for removal.
   */
  public abstract boolean addPortToPackage(Vector packageNames, CPN cpn);

  public abstract boolean delPortfromMvlan(int mvlanId, CPN cpn, int vlanId);

  public abstract boolean delPortFromPackage(Vector packageNames, CPN cpn);

  public abstract boolean setMaxPortGrpCount(int maxCount, CPN cpn);

  public abstract Vector showPortPackage(CPN cpn);

  public abstract PortInfo showPortStatus(CPN cpn);

  public abstract String showPortProfileName(CPN cpn);

  public abstract String showPortQosPolicyName(CPN cpn);
}
