package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.an.commonsh.cpn.CPN4OnuUni;
import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;
import com.talletia.ums.an.commonsh.entity.atomic.resource.FlowDomain;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Mfd;
import com.talletia.ums.an.commonsh.entity.atomic.resource.ServiceFlow;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.util.List;

/**
 * Flow domain lookups are by location, numeric ID, name, VFI name or user label.
 */
public interface ServiceFlowMgmt
{
    public List<Mfd> getAllMatrixFlowDomains(SnmpNodeLocation defaultSnl);

    /**
     * @param snmpNodeLocation
     * @param matrixFlowDomainName
     * @return Returns the matrixFlowDomain by MatrixFlodDomainName.
     */
    public Mfd getMatrixFlowDomain(SnmpNodeLocation snmpNodeLocation,
            String matrixFlowDomainName);

    /**
     * Returns the service flows found at the given node location.
     */
    public List<ServiceFlow> getAllServiceFlows(SnmpNodeLocation snmpNodeLocation);

    /**
     * 获取所有flowDomain
     * 
     * @return
     */
    public List<FlowDomain> getAllFlowDomains();

    // 查询matrixDomain
    public Mfd getMatrixFlowDomain(SnmpNodeLocation defaultSnl, int domainId);

    /**
     * 根据VFI Name查询FlowDomain
     * 
     * @param snmpNode
     * @param vfiName
     * @return
     */
    public FlowDomain getFlowDomainByVfiName(SnmpNode snmpNode,String vfiName);

    /**
     * 根据snmpNodeLocation查询FlowDomain.<br>
     * <br>
     * 
     * @param defaultSnl
     * @return
     */
    public FlowDomain getFlowDomain(SnmpNodeLocation defaultSnl);

    /**
     * Retreive ServiceFlow from ServiceFlow with CPN and VlanID input
     * 
     * @param snmpNode
     * @param cpn
     * @param serviceVlanId
     * @return
     */
    public ServiceFlow getServiceFlow(SnmpNode snmpNode, CPN4OnuUni cpn,
            int serviceVlanId);

    /**
     * Searched by user label alone, with no node scope.
     */
    public List<ServiceFlow> getServiceFlowsByUserLabel(String customName);

    /**
     * 根据网元下的vlanid, 查询其中的serviceflow.<br>
     * <br>
     * 
     * @param snmpNodelocation
     * @param vlanId
     * @return
     */
    public List<ServiceFlow> getServiceFlowsByVlanId(
            SnmpNodeLocation snmpNodelocation, int vlanId);

    /**
     * Like getServiceFlowsByUserLabel, searches by label with no node scope.
     */
    public List<FlowDomain> getFlowDomainsByUserLabel(String customName);
    
    /**
     * 根据snmpNodeLocation删除ServiceFlow<br>
     * <br>
     * 
     * @param defaultSnl
     *            :网元SnmpNodeLocation
     */
    public void deleteServiceFlow(SnmpNodeLocation defaultSnl);

    /**
     * Creation returns a ServiceFlow rather than the void other mutators here use.
     */
    public ServiceFlow createServiceFlow(SnmpNode node,
            ServiceFlow serviceFlow);

    /**
     * Takes the stored flow and returns the modified result.
     */
    public ServiceFlow modifyServiceFlow(SnmpNode node,
            ServiceFlow dbServiceFlow);

    /**
     * Looks up by service name with no node or location scope.
     */
    public ServiceFlow getServiceFlowByName(String serviceName);

    /**
     * 判断ServiceFlow的userLabel是否存在
     * 
     * @param netlinkId
     * @param serviceFlowName
     * @return 如果存在返回ture,否则返回false
     */
    public Boolean isUserLabelExist(String netlinkId, String serviceFlowName);

	/**
	 * for modify 
	 * @param serviceFlowName name of serviceFlow
	 * @param cpn CPN of port for flowTemplate's first termination point
	 * @param vlanId VlanId of flowTemplate
	 * @param flowTPSn flowTemplate's second TP sn 
	 * @return
	 */
	public ServiceFlow getServiceFlowBeforeModify(String serviceFlowName,
			CPN4Epon cpn, int vlanId, int flowTPSn);
}
