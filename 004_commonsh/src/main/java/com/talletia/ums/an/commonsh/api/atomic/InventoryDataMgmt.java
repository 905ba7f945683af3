package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Card;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Ems;
import com.talletia.ums.an.commonsh.entity.atomic.resource.EquipmentHolder;
import com.talletia.ums.an.commonsh.entity.atomic.resource.FlowDomain;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Mfd;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Mfdfr;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Ne;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Onu;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Os;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Port;
import com.talletia.ums.an.commonsh.entity.atomic.resource.ServiceFlow;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Vlan;

import java.util.Date;
import java.util.List;

/**
 * <br>
 * <b>Application name:</b>库存数据管理接口<br>
 * <b>Application describing:</b>提供库存数据获取方法<br>
 *
 */
public interface InventoryDataMgmt {
    /**
     * 获取设备的slot相关的信息。该接口不包含外接设备，如OSU和OADM <br>
     * 
     * @param snl : 节点定位信息,如果保留域为空则返回所有slot信息，否则只返回该slot信息
     * @param whenToStartRetrieval :则返回此时间之后的相关slot信息， null表示不做限制
     * @return 返回Card对象的列表
     */
    public List<Card> getInvCards(SnmpNodeLocation snl, Date whenToStartRetrieval);
    
    /**
     * 获取设备中关于vlan的数据 <br>
     * 
     * @param snl : 节点定位信息
     * @param vlanId : vlan ID
     * @param whenToStartRetrieval : 获取库存数据的起始时间
     * @return List<Vlan>对象
     */
    public List<Vlan> getInvVlans(SnmpNodeLocation snl, int vlanId, Date whenToStartRetrieval);
    
    /**
     * 获取设备中关于Onu的数据 <br>
     * 
     * @param snl : 节点定位信息
     * @param whenToStartRetrieval : 获取库存数据的起始时间
     * @return 返回List<Onu>对象
     */
    public List<Onu> getInvONUs(SnmpNodeLocation snl, Date whenToStartRetrieval);
    
    /**
     * 获取设备的服务流数据 <br>
     * 
     * @param snl : 节点定位信息
     * @param id : 服务流ID
     * @param whenToStartRetrieval : 获取库存数据的起始时间
     * @return 返回服务流对象的列表
     */
    public List<ServiceFlow> getInvServiceFlows(SnmpNodeLocation snl, String id, Date whenToStartRetrieval);
    
    /**
     * 获取设备的MatrixFwdRes数据 <br>
     * 
     * @param snl : 节点定位信息
     * @param id : 服务流ID
     * @param whenToStartRetrieval : 获取库存数据的起始时间
     * @return 返回Mfdfr对象的列表
     */
    public List<Mfdfr> getInvMfdfrs(SnmpNodeLocation snl, int id, Date whenToStartRetrieval);
    
    /**
     * 获取设备的设备容器信息 <br>
     * 
     * @param snl : 节点定位信息
     * @param whenToStartRetrieval : 获取库存数据的起始时间
     * @return 设备容器信息列表
     */
    public List<EquipmentHolder> getInvEquipmentHolders(SnmpNodeLocation snl, Date whenToStartRetrieval);

    /**
     * 接口获取端口数据 <br>
     * 
     * @param snl : 节点定位信息
     * @param whenToStartRetrieval : 获取库存数据的起始时间
     * @return List<Port>对象
     */
    public List<Port> getInvPorts(SnmpNodeLocation snl, Date whenToStartRetrieval);
    
    /**
     * 获取设备的FlowDomain数据 <br>
     * 
     * @param snl : 节点定位信息
     * @param whenToStartRetrieval : 获取库存数据的起始时间
     * @return List<FlowDomain> 对象
     */
    public List<FlowDomain> getInvFlowdomains(SnmpNodeLocation snl, Date whenToStartRetrieval);
    
    /**
     * 获取设备的mfd数据 <br>
     * 
     * @param snl : 节点定位信息
     * @param mfdId : 交换矩阵ID
     * @param whenToStartRetrieval : 获取库存数据的起始时间
     * @return 返回Mfd对象的列表
     */
    public List<Mfd> getInvMfds(SnmpNodeLocation snl, String mfdId, Date whenToStartRetrieval);
    
    /**
     * 获取设备数据 <br>
     * 
     * @param snl : 节点定位信息
     * @param whenToStartRetrieval : 获取库存数据的起始时间
     * @return 返回Ne对象的列表
     */
    public List<Ne> getInvNes(SnmpNodeLocation snl, Date whenToStartRetrieval);
    
    /**
     * 获取网管系统数据 <br>
     * 
     * @return Ems对象
     */
    public Ems getInvEms();
    
    /**
     * 获取os数据 <br>
     * 
     * @return Os对象
     */
    public Os getInvOs();
}
