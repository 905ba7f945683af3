package com.talletia.ums.an.commonsh.entity.atomic.resource;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.an.commonsh.cpn.CPN4OnuUni;
import com.talletia.ums.n3common.api.CPN;

import java.util.Map;

/**
 * 
 * 本类是服务流资源信息对象，依据IDL文件和服务流的文档中获取建模信息
 *
 */
public class ServiceFlow extends CommonResourceInfo
{
    /**
     *         资源名称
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
     *         虚端口id
     */
    private int servicePortId;

    /**
     *         业务名称
     */
    private String serviceName;

    /**
     *         vport id
     */
    private int vportId;

    /**
     *         ria带宽管理方向,DIRECTION_CD_BI = 2
     */
    private int direction = DIRECTION_CD_BI;

    /**
     *         aTP NameList
     */
    private Map<String, String> aEndTpRef;

    /**
     *         zTP NameList
     */
    private Map<String, String> zEndTpRef;

    /**
     *         tp数据是否可组合
     */
    private int isFlexible;

    /**
     * 管理状态
     */
    private int administrativeState;

    /**
     * isAdministrativeStateSet
     */
    private boolean isAdministrativeStateSet;

    /**
     * fdfr的运营状态
     */
    private int fdfrState;

    /**
     * fdfr类型
     */
    private int fdfrType;

    /**
     * 层速率
     */
    private String layerRateType;

    /**
     * 加入vlan的vid，与userSvid互斥
     */
    private int userVid;

    /**
     * 加入vlan的被运营商设备插入的vid
     * 与userVid互斥
     */
    private int userSvid;

    /**
     * c层tag的cos值，与userStagCos互斥
     */
    private int userCos;

    /**
     * 加入vlan的被运营商设备插入的cos值，与userCos互斥
     * 与userSvid一起设置
     */
    private int userStagCos;

    /**
     * c层tag的vid
     */
    private int cvid;

    /**
     * fdfr的带宽模板name
     */
    private String mfdfrprf;

    /**
     * 转发类型，能取以下数值：1,单播;2,iptv
     */
    private int prfType;

    /**
     * 带宽模板名称
     */
    private Map<String, String> prfName;

    /**
     * 单播类型
     */
    public static final int PRFTYPE_UNICAST = 1;

    /**
     * IPTV类型
     */
    public static final int PRFTYPE_IPTV = 2;

    /**
     * 重写equals方法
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
        // A subclass instance passes this instanceof test, so equality with a subclass depends on
        // the subclass's own equals too.
        if ((obj == null) || ((obj instanceof ServiceFlow) == false))
        {
            return false;
        }
        ServiceFlow sf = (ServiceFlow) obj;
        // The CommonResourceInfo fields must match first, then every field of this class. Leaving
        // a field out of isAttrsEquals would make two different flows compare equal.
        if (!super.equals(sf) || !isAttrsEquals(sf))
        {
            return false;
        }

        return true;
    }

    /**
     * hashCode重载
     * @return int
     * 放回参数hashcode
     */
    public int hashCode()
    {
        // Only the inherited fields feed the hash, doubled by the left shift, so objects that
        // equals() treats as equal still hash alike. Changing any ServiceFlow field in place
        // leaves the hash unchanged, so an entry stays reachable in a hash set or map.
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
        // The output keeps a trailing ", " after the last field. Anything parsing this text must
        // allow for it.
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString()).append(", ");
        sb.append("oid = ").append(this.oid).append(", ");
        sb.append("cpn = ").append(this.cpn).append(", ");
        sb.append("subInterfaceType = ").append(this.subInterfaceType).append(", ");
        sb.append("servicePortId = ").append(this.servicePortId).append(", ");
        sb.append("serviceName = ").append(this.serviceName).append(", ");
        sb.append("vportId = ").append(this.vportId).append(", ");
        sb.append("direction = ").append(this.direction).append(", ");
        sb.append("aEndTpRef = ").append(this.aEndTpRef).append(", ");
        sb.append("zEndTpRef = ").append(this.zEndTpRef).append(", ");
        sb.append("isFlexible = ").append(this.isFlexible).append(", ");
        sb.append("administrativeState = ").append(this.administrativeState).append(", ");
        sb.append("fdfrState = ").append(this.fdfrState).append(", ");
        sb.append("fdfrType = ").append(this.fdfrType).append(", ");
        sb.append("layerRateType = ").append(this.layerRateType).append(", ");
        sb.append("userVid = ").append(this.userVid).append(", ");
        sb.append("userSvid = ").append(this.userSvid).append(", ");
        sb.append("userCos = ").append(this.userCos).append(", ");
        sb.append("userStagCos = ").append(this.userStagCos).append(", ");
        sb.append("cvid = ").append(this.cvid).append(", ");
        sb.append("mfdfrprf = ").append(this.mfdfrprf).append(", ");
        sb.append("prfType = ").append(this.prfType).append(", ");
        // The label here is capitalised as "PrfName" while the field is prfName. Log searches must
        // use the label as printed.
        sb.append("PrfName = ").append(this.prfName).append(", ");

        return sb.toString();
    }

    /**
     * 比较当前类属性是否和参数中的属性是否相等
     * @param serviceFlow serviceFlow 配置策略资源对象
     * @return if attributes all equal, return true, esle return false
     * 如果相等的话返回true，不相等的话返回false
     */
    private boolean isAttrsEquals(ServiceFlow serviceFlow)
    {
        // Each field is compared in declaration order and the chain stops at the first mismatch.
        // isAdministrativeStateSet, onuSlot and onuUni are not compared here. The two map fields
        // compare by entries only if isObjAttrEquals delegates to Map.equals.
        return isObjAttrEquals(this.oid, serviceFlow.oid)
                && isObjAttrEquals(this.cpn, serviceFlow.cpn)
                && isObjAttrEquals(this.subInterfaceType, serviceFlow.subInterfaceType)
                && isObjAttrEquals(this.servicePortId, serviceFlow.servicePortId)
                && isObjAttrEquals(this.serviceName, serviceFlow.serviceName)
                && isObjAttrEquals(this.vportId, serviceFlow.vportId)
                && isObjAttrEquals(this.direction, serviceFlow.direction)
                && isObjAttrEquals(this.aEndTpRef, serviceFlow.aEndTpRef)
                && isObjAttrEquals(this.zEndTpRef, serviceFlow.zEndTpRef)
                && isObjAttrEquals(this.isFlexible, serviceFlow.isFlexible)
                && isObjAttrEquals(this.administrativeState, serviceFlow.administrativeState)
                && isObjAttrEquals(this.fdfrState, serviceFlow.fdfrState)
                && isObjAttrEquals(this.fdfrType, serviceFlow.fdfrType)
                && isObjAttrEquals(this.layerRateType, serviceFlow.layerRateType)
                && isObjAttrEquals(this.userVid, serviceFlow.userVid)
                && isObjAttrEquals(this.userSvid, serviceFlow.userSvid)
                && isObjAttrEquals(this.userCos, serviceFlow.userCos)
                && isObjAttrEquals(this.userStagCos, serviceFlow.userStagCos)
                && isObjAttrEquals(this.cvid, serviceFlow.cvid)
                && isObjAttrEquals(this.mfdfrprf, serviceFlow.mfdfrprf)
                && isObjAttrEquals(this.prfType, serviceFlow.prfType)
                && isObjAttrEquals(this.prfName, serviceFlow.prfName);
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
     * 设置oid
     * @param oid 待赋值的 oid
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
     * @param cpn 待赋值的 cpn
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
     * @param subInterfaceType 待赋值的 subInterfaceType
     */
    public void setSubInterfaceType(int subInterfaceType)
    {
        this.subInterfaceType = subInterfaceType;
    }

    /** 
     * 获取 serviceName
     * @return serviceName 返回参数serviceName
     */
    public String getServiceName()
    {
        return serviceName;
    }

    /** 
     * 设置serviceName
     * @param serviceName 待赋值的 serviceName
     */
    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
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
     * @param direction 待赋值的 direction
     */
    public void setDirection(int direction)
    {
        // The direction starts at DIRECTION_CD_BI (2), so a flow is bidirectional until this is
        // called.
        this.direction = direction;
    }

    /** 
     * 获取 port名称列表
     * @return aEndTpRef 返回参数aEndTpRef
     */
    public Map<String, String> getAEndTpRef()
    {
        return aEndTpRef;
    }

    /** 
     * 设置 aEndTpRef
     * @param endTpRef 待赋值的 aEndTpRef
     */
    public void setAEndTpRef(Map<String, String> endTpRef)
    {
        aEndTpRef = endTpRef;
    }

    /** 
     * 获取终点端口名称列表
     * @return zEndTpRef 返回参数zEndTpRef
     */
    public Map<String, String> getZEndTpRef()
    {
        return zEndTpRef;
    }

    /** 
     * 设置zEndTpRef
     * @param endTpRef 待赋值的 zEndTpRef
     */
    public void setZEndTpRef(Map<String, String> endTpRef)
    {
        zEndTpRef = endTpRef;
    }

    /** 
     * 获取 isFlexible
     * @return isFlexible 放回参数isFlexible
     */
    public int getIsFlexible()
    {
        return isFlexible;
    }

    /** 
     * 设置isFlexible
     * @param isFlexible 待赋值的isFlexible
     */
    public void setIsFlexible(int isFlexible)
    {
        this.isFlexible = isFlexible;
    }

    /** 
     * 获取administrativeState
     * @return administrativeState 返回参数administrativeState
     */
    public int getAdministrativeState()
    {
        return administrativeState;
    }

    /** 
     * 设置administrativeState
     * @param administrativeState 待赋值的 administrativeState
     */
    public void setAdministrativeState(int administrativeState)
    {
        this.administrativeState = administrativeState;
        // The flag is recomputed on every call from the value just stored. Setting the state again
        // can therefore clear an earlier "set" mark.
        this.isAdministrativeStateSet = isVarSet(administrativeState);
    }

    /** 
     * 获取fdfr状态
     * @return fdfrState 放回参数fdfrState
     */
    public int getFdfrState()
    {
        return fdfrState;
    }

    /** 
     * 设置 fdfrState
     * @param fdfrState 待赋值的 fdfrState
     */
    public void setFdfrState(int fdfrState)
    {
        this.fdfrState = fdfrState;
    }

    /** 
     * 获取fdfr 类型
     * @return fdfrType 放回参数fdfrType
     */
    public int getFdfrType()
    {
        return fdfrType;
    }

    /** 
     * 设置 fdfrType
     * @param fdfrType 待赋值的 fdfrType
     */
    public void setFdfrType(int fdfrType)
    {
        this.fdfrType = fdfrType;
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
     * @param layerRateType 待赋值的 layerRateType
     */
    public void setLayerRateType(String layerRateType)
    {
        this.layerRateType = layerRateType;
    }

    /** 
     * 获取 userVid
     * @return userVid 返回参数userVid
     */
    public int getUserVid()
    {
        return userVid;
    }

    /** 
     * 设置 userVid
     * @param userVid 待赋值的  userVid
     */
    public void setUserVid(int userVid)
    {
        this.userVid = userVid;
    }

    /** 
     * 获取 userSvid
     * @return userSvid 返回参数userSvid
     */
    public int getUserSvid()
    {
        return userSvid;
    }

    /** 
     * 设置 userSvid
     * @param userSvid 待赋值的 userSvid
     */
    public void setUserSvid(int userSvid)
    {
        this.userSvid = userSvid;
    }

    /** 
     * 获取userCos
     * @return userCos 返回参数userCos
     */
    public int getUserCos()
    {
        return userCos;
    }

    /** 
     * 设置 UserCos
     * @param userCos 待赋值的userCos
     */
    public void setUserCos(int userCos)
    {
        this.userCos = userCos;
    }

    /** 
     * 获取userStagCos
     * @return userStagCos 返回参数userStagCos
     */
    public int getUserStagCos()
    {
        return userStagCos;
    }

    /** 
     * 设置userStagCos
     * @param userStagCos 待赋值的userStagCos
     */
    public void setUserStagCos(int userStagCos)
    {
        this.userStagCos = userStagCos;
    }

    /** 
     * 获取cvid
     * @return cvid 返回参数cvid
     */
    public int getCvid()
    {
        return cvid;
    }

    /** 
     * 设置cvid
     * @param cvid 待赋值的cvid
     */
    public void setCvid(int cvid)
    {
        this.cvid = cvid;
    }

    /** 
     * 获取 mfdfrprf
     * @return mfdfrprf 返回参数mfdfrprf
     */
    public String getMfdfrprf()
    {
        return mfdfrprf;
    }

    /** 
     * 设置 mfdfrprf
     * @param mfdfrprf 待赋值的 mfdfrprf
     */
    public void setMfdfrprf(String mfdfrprf)
    {
        this.mfdfrprf = mfdfrprf;
    }

    /** 
     * 获取 prfType
     * @return prfType 返回参数prfType
     */
    public int getPrfType()
    {
        return prfType;
    }

    /** 
     * 设置prfType
     * @param prfType 待赋值的 prfType
     */
    public void setPrfType(int prfType)
    {
        this.prfType = prfType;
    }

    /** 
     * 获取prfName
     * @return prfName 返回参数prfName
     */
    public Map<String, String> getPrfName()
    {
        return prfName;
    }

    /** 
     * 设置PrfName
     * @param prfName 待赋值的prfName
     */
    public void setPrfName(Map<String, String> prfName)
    {
        this.prfName = prfName;
    }

    /** 
     * 获取 servicePortId
     * @return servicePortId 返回参数servicePortId
     */
    public int getServicePortId()
    {
        return servicePortId;
    }

    /** 
     * 设置servicePortId
     * @param servicePortId 待赋值的 servicePortId
     */
    public void setServicePortId(int servicePortId)
    {
        this.servicePortId = servicePortId;
    }

    /** 
     * 获取vportId
     * @return vportId 返回参数vportId
     */
    public int getVportId()
    {
        return vportId;
    }

    /** 
     * 设置vportId
     * @param vportId 待赋值的vportId
     */
    public void setVportId(int vportId)
    {
        this.vportId = vportId;
    }

    /** 
     * 获取 onuUni
     * @return onuUni 返回参数onuUni
     */
    public int getOnuUni()
    {
        // onuUni is declared in the parent class, so these accessors expose inherited state.
        return onuUni;
    }

    /** 
     * 设置onuUni
     * @param onuUni 待赋值的 onuUni
     */
    public void setOnuUni(int onuUni)
    {
        this.onuUni = onuUni;
    }

    /** 
     * 获取onuSlot
     * @return onuSlot 返回参数onuSlot
     */
    public int getOnuSlot()
    {
        // onuSlot is declared in the parent class. Like onuUni it takes no part in equals or
        // toString.
        return onuSlot;
    }

    /** 
     * 设置onuSlot
     * @param onuSlot 待赋值的onuSlot
     */
    public void setOnuSlot(int onuSlot)
    {
        this.onuSlot = onuSlot;
    }

    /** 
     * 获取 isAdministrativeStateSet
     * @return isAdministrativeStateSet 返回参数isAdministrativeStateSet
     */
    public boolean isAdministrativeStateSet()
    {
        // This reports only what the last setAdministrativeState call recorded. A flow whose state
        // was never set returns false.
        return isAdministrativeStateSet;
    }

    /**
     * 获取CPN4OnuUni
     *@return CPN4OnuUni
     */
    public CPN4OnuUni getCpn4OnuUni()
    {
        // This cast throws ClassCastException when the cpn is not a CPN4Epon, and the getters
        // below throw NullPointerException when it was never set. Call this only on EPON flows.
        CPN4Epon cpnEpon = (CPN4Epon) getCpn();
        // Each call builds a new object, so changes to the result never reach this flow's cpn. The
        // first five position fields come from the EPON cpn, and the ONU slot and UNI come from
        // this flow.
        CPN4OnuUni cpnOnuUni = new CPN4OnuUni();
        cpnOnuUni.setRack(cpnEpon.getRack());
        cpnOnuUni.setShelf(cpnEpon.getShelf());
        cpnOnuUni.setSlot(cpnEpon.getSlot());
        cpnOnuUni.setPort(cpnEpon.getPort());
        cpnOnuUni.setOnuNo(cpnEpon.getOnuNo());
        // onuSlot and onuUni are read through getters, so they hold 0 until set. A value of 0 is
        // passed through unchanged.
        cpnOnuUni.setOnuSlot(getOnuSlot());
        cpnOnuUni.setOnuUni(getOnuUni());
        return cpnOnuUni;
    }

    /**
     * 表示双向带宽（上行方向、下行方向）
     *<br> 值：2
     */
    public static final int DIRECTION_CD_BI = 2;

    /** 点到点*/
    public static final int FDFRT_POINT_TO_POINT = 1;

    /** 点到多点*/
    public static final int FDFRT_POINT_TO_MULTIPOINT = 2;

    /** 多点*/
    public static final int FDFRT_MULTIPOINT = 3;
}
