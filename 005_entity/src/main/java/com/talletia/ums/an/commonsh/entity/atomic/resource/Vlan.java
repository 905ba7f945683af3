package com.talletia.ums.an.commonsh.entity.atomic.resource;

import com.talletia.ums.n3common.api.CPN;

/**
 * 
 * 本类是虚拟vlan资源信息对象，依据IDL文件和vlan的文档中获取建模信息
 *
 */
public class Vlan extends CommonResourceInfo
{
    /**
     *         oid资源名称
     */
    private String oid;

    /**
     *         CPN
     */
    private CPN cpn;

    /**
     *         资源子接口
     */
    private int subInterfaceType;

    /**
     *         Vlan id
     */
    private int vlanId;

    /**
     *         带宽管理方向
     */
    private int direction = DIRECTION_D_BIDIRECTIONAL;

    /**
     *         层速率
     */
    private String layerRateType;

    /**
     *         预留给Potential On Demand Partners的指示值
     */
    private int potentialFutureSetupIndicator = PORT_TP_ROLE_STATE_FDFDEDGE;

    /**
     *         管理状态
     */
    private int adminStatus;

    /**
     *         运营状态
     */
    private int operStatus;

    /**
     *         流量类别的数目。
     */
    private int numberOfTrafficClasses = 8;

    /**
     *         监控tp是否连接。
     */
    private int connectionState = CONNECTSTATE_TPCS_BI_CONNECTED;

    /**
     *         监控用户映射。
     */
    private int tpMappingMode;

    /**
     * 重写equals方法，如果isAttrsEquals相等，就返回true，反之，则返回false
     * @param obj 要比较的java对象
     * @return boolean
     * 相等，返回true，不相等，返回false
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if ((obj == null) || ((obj instanceof Vlan) == false))
        {
            return false;
        }
        Vlan vlan = (Vlan) obj;
        // The base fields are checked first, then all twelve Vlan fields. A new field must be
        // added to isAttrsEquals or it is ignored by equality.
        if (!super.equals(vlan) || !isAttrsEquals(vlan))
        {
            return false;
        }

        return true;
    }

    /**
     * hashCode重载
     * @return int 返回int的参数值
     */
    public int hashCode()
    {
        // As in ServiceFlow, only the inherited fields feed the hash, so equal Vlans always hash
        // alike. The cost is that Vlans differing only in their own fields collide.
        int result = super.hashCode() << 1;
        return result;
    }

    /**
     * toString重载
     * @return String
     * 返回整个字符串，包含参数名和参数值
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString()).append(", ");
        sb.append("oid = ").append(this.oid).append(", ");
        sb.append("cpn = ").append(this.cpn).append(", ");
        sb.append("subInterfaceType = ").append(this.subInterfaceType).append(", ");
        sb.append("vlanId = ").append(this.vlanId).append(", ");
        sb.append("direction = ").append(this.direction).append(", ");
        sb.append("layerRateType = ").append(this.layerRateType).append(", ");
        sb.append("potentialFutureSetupIndicator = ").append(this.potentialFutureSetupIndicator).append(", ");
        sb.append("adminstatus = ").append(this.adminStatus).append(", ");
        sb.append("operStatus = ").append(this.operStatus).append(", ");
        sb.append("numberOfTrafficClasses = ").append(this.numberOfTrafficClasses).append(", ");
        sb.append("connectionState = ").append(this.connectionState).append(", ");
        // Unlike ServiceFlow, this output ends with a newline and not a comma. The label
        // "adminstatus" also differs in case from the field name.
        sb.append("tpMappingMode = ").append(this.tpMappingMode).append("\n");

        return sb.toString();
    }

    /**
     * 比较当前类属性是否和参数中的属性是否相等
     * @param vlan vlan 配置策略资源对象
     * @return if attributes all equal, return true, esle return false
     * 如果相等的话返回true，不相等的话返回false
     */
    private boolean isAttrsEquals(Vlan vlan)
    {
        // Defaulted fields take part here as well. A Vlan built with defaults equals another only
        // if both kept or both changed those defaults.
        return isObjAttrEquals(this.oid, vlan.oid)
                && isObjAttrEquals(this.cpn, vlan.cpn)
                && isObjAttrEquals(this.subInterfaceType, vlan.subInterfaceType)
                && isObjAttrEquals(this.vlanId, vlan.vlanId)
                && isObjAttrEquals(this.direction, vlan.direction)
                && isObjAttrEquals(this.layerRateType, vlan.layerRateType)
                && isObjAttrEquals(this.potentialFutureSetupIndicator, vlan.potentialFutureSetupIndicator)
                && isObjAttrEquals(this.adminStatus, vlan.adminStatus)
                && isObjAttrEquals(this.operStatus, vlan.operStatus)
                && isObjAttrEquals(this.numberOfTrafficClasses, vlan.numberOfTrafficClasses)
                && isObjAttrEquals(this.connectionState, vlan.connectionState)
                && isObjAttrEquals(this.tpMappingMode, vlan.tpMappingMode);
    }

    /** 
     * 获取 oid
     * @return oid 返回参数oid
     */
    public String getOid()
    {
        return oid;
    }

    /** 
     * 设置 oid
     * @param oid 入参oid(类型:String)
     */
    public void setOid(String oid)
    {
        this.oid = oid;
    }

    /** 
     * 获取 cpn
     * @return cpn 返回参数cpn
     */
    public CPN getCpn()
    {
        return cpn;
    }

    /** 
     * 设置 cpn
     * @param cpn 入参cpn(类型:CPN)
     */
    public void setCpn(CPN cpn)
    {
        this.cpn = cpn;
    }

    /** 
     * 获取 subInterfaceType
     * @return subInterfaceType 返回参数subInterfaceType
     */
    public int getSubInterfaceType()
    {
        return subInterfaceType;
    }

    /** 
     * 设置 subInterfaceType 
     * @param subInterfaceType int:资源子接口
     */
    public void setSubInterfaceType(int subInterfaceType)
    {
        this.subInterfaceType = subInterfaceType;
    }

    /** 
     * 获取 vlanId
     * @return vlanId 返回参数vlanId
     */
    public int getVlanId()
    {
        return vlanId;
    }

    /** 
     * 设置 vlanId
     * @param vlanId int:Vlan id
     */
    public void setVlanId(int vlanId)
    {
        this.vlanId = vlanId;
    }

    /** 
     * 获取 direction
     * @return direction 返回参数direction
     */
    public int getDirection()
    {
        return direction;
    }

    /** 
     * 设置 direction 
     * @param direction int:带宽管理方向
     */
    public void setDirection(int direction)
    {
        // The default is DIRECTION_D_BIDIRECTIONAL, which is 1. The ServiceFlow bidirectional
        // value is 2, so the two constants cannot be swapped.
        this.direction = direction;
    }

    /** 
     * 获取 layerRateType
     * @return layerRateType 返回参数layerRateType
     */
    public String getLayerRateType()
    {
        return layerRateType;
    }

    /** 
     * 设置 layerRateType
     * @param layerRateType String:层速率
     */
    public void setLayerRateType(String layerRateType)
    {
        this.layerRateType = layerRateType;
    }

    /** 
     * 获取 potentialFutureSetupIndicator
     * @return potentialFutureSetupIndicator 返回参数potentialFutureSetupIndicator
     */
    public int getPotentialFutureSetupIndicator()
    {
        return potentialFutureSetupIndicator;
    }

    /** 
     * 设置 potentialFutureSetupIndicator 
     * @param potentialFutureSetupIndicator int:预留给Potential On Demand Partners的指示值
     */
    public void setPotentialFutureSetupIndicator(int potentialFutureSetupIndicator)
    {
        // The default is PORT_TP_ROLE_STATE_FDFDEDGE (3). Any int is accepted without validation.
        this.potentialFutureSetupIndicator = potentialFutureSetupIndicator;
    }

    /** 
     * 获取 adminStatus 
     * @return adminStatus 返回参数adminStatus 
     */
    public int getAdminStatus()
    {
        return adminStatus;
    }

    /** 
     * 设置 adminStatus 
     * @param adminStatus int:管理状态
     */
    public void setAdminStatus(int adminStatus)
    {
        this.adminStatus = adminStatus;
    }

    /** 
     * 获取 operStatus 
     * @return operStatus 返回参数operStatus 
     */
    public int getOperStatus()
    {
        return operStatus;
    }

    /** 
     * 设置 operStatus 
     * @param operStatus int:运营状态
     */
    public void setOperStatus(int operStatus)
    {
        this.operStatus = operStatus;
    }

    /** 
     * 获取 numberOfTrafficClasses
     * @return numberOfTrafficClasses 返回参数numberOfTrafficClasses
     */
    public int getNumberOfTrafficClasses()
    {
        return numberOfTrafficClasses;
    }

    /** 
     * 设置 numberOfTrafficClasses 
     * @param numberOfTrafficClasses int:流量类别的数目
     */
    public void setNumberOfTrafficClasses(int numberOfTrafficClasses)
    {
        // The default is 8. No range check is made here, so 0 or negative values are stored as
        // given.
        this.numberOfTrafficClasses = numberOfTrafficClasses;
    }

    /** 
     * 获取 connectionState
     * @return connectionState 返回参数connectionState
     */
    public int getConnectionState()
    {
        return connectionState;
    }

    /** 
     * 设置connectionState 
     * @param connectionState int:监控tp是否连接
     */
    public void setConnectionState(int connectionState)
    {
        // The default is CONNECTSTATE_TPCS_BI_CONNECTED (1), and the value is stored as given.
        this.connectionState = connectionState;
    }

    /** 
     * 获取 tpMappingMode
     * @return tpMappingMode 返回参数tpMappingMode
     */
    public int getTpMappingMode()
    {
        return tpMappingMode;
    }

    /** 
     * 设置 tpMappingMode
     * @param tpMappingMode int:监控用户映射
     */
    public void setTpMappingMode(int tpMappingMode)
    {
        // The field starts at 0, which matches none of the TPMAPPINGMODE constants (1 to 3) until
        // this is called.
        this.tpMappingMode = tpMappingMode;
    }

    /**   
     * 表示双方向带宽（上行方向、下行方向）
     *<br> 值：1
     */
    public static final int DIRECTION_D_BIDIRECTIONAL = 1;

    /** 该端口的状态是未定义状态*/
    public static final int PORT_TP_ROLE_STATE_UNASSIGNED = 1;

    /** 该端口的状态是内部端口*/
    public static final int PORT_TP_ROLE_STATE_FDINTERNAL = 2;

    /** 该端口的状态是边缘物理端口*/
    public static final int PORT_TP_ROLE_STATE_FDFDEDGE = 3;

    /** 监控TP不存在*/
    public static final int TPMAPPINGMODE_TM_NA = 1;

    /** 监控TP未定义（即该TP既没有被端接也未被连接等待被端接）*/
    public static final int TPMAPPINGMODE_TM_NEITHER_TERMINATED_NOR_AVAILABLE_FOR_MAPPING = 2;

    /** 监控TP已经被端接 或者已经被连接上正在等待被端接*/
    public static final int TPMAPPINGMODE_TM_TERMINATED_AND_AVAILABLE_FOR_MAPPING = 3;

    /**
     * 监控TP双向已连接的
     */
    public static final int CONNECTSTATE_TPCS_BI_CONNECTED = 1;
}
