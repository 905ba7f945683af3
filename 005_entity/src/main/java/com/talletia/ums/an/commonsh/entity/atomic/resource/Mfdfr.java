/*
 * Mutable, serializable holder for one record's identifiers, endpoint reference maps and
 * integer-coded flags, filled through setters and read through getters. equals compares seventeen
 * fields through isAttrsEquals, which passes object and boxed int fields to the null-tolerant
 * isObjAttrEquals and compares the other ints with ==. hashCode reads only oid, servicePortId and
 * vportId, and toString prints the same seventeen fields that equals compares. OnuUni, OnuSlot and
 * isAdminstatusSet take part in none of equals, hashCode or toString. setAdminstatus is the only
 * setter with a side effect: it records through isVarSet whether a positive status was given.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;
import java.util.Map;

public class Mfdfr
    implements Serializable
{

    /** 
     * 比较两个对象的所有属性是否相等
     */
    @Override
    public boolean equals(final Object obj)
    {
        // The same reference returns true before any field is compared.
        if (this == obj)
        {
            return true;
        }

        // The instanceof test also accepts subclass instances, so a subclass compared with a plain
        // Mfdfr is judged on these fields alone.
        if (null == obj
                || !(obj instanceof Mfdfr))
        {
            return false;
        }

        Mfdfr mfdfr = (Mfdfr)obj;
        if (isAttrsEquals(mfdfr))
        {
            return true;
        }

        return false;
    }

    /** 
     * 计算hash值
     */
    @Override
    public int hashCode()
    {
        // Built only from fields that equals() compares, so equal instances get equal hash codes.
        int result = (null == oid) ? 0 : oid.hashCode();
        // Folds with multiplier 31: oid null, servicePortId 3 and vportId 5 give (0*31+3)*31+5 =
        // 98. Overflow wraps silently, which is harmless for a hash.
        result = 31 * result + servicePortId;
        result = 31 * result + vportId;
        return result;
    }
    
    /**
     * 调试用方法，输出实体所有属性的值
     * @return 实体中所有属性的值
     */
    @Override
    public String toString()
    {
        // Fields print in the same order as in isAttrsEquals, and null fields print as "null".
        // Every entry, the last one included, is followed by ", ".
        StringBuffer sb = new StringBuffer();
        sb.append("oid = ").append(oid).append(", ");
        sb.append("cpn = ").append(cpn).append(", ");
        sb.append("subInterfaceType = ").append(subInterfaceType).append(", ");
        sb.append("servicePortId = ").append(servicePortId).append(", ");
        sb.append("serviceName = ").append(serviceName).append(", ");
        sb.append("vportId = ").append(vportId).append(", ");
        sb.append("direction = ").append(direction).append(", ");
        sb.append("aEndTpRef = ").append(aEndTpRef).append(", ");
        sb.append("zEndTpRef = ").append(zEndTpRef).append(", ");
        sb.append("isFlexible = ").append(isFlexible).append(", ");
        sb.append("isActive = ").append(isActive).append(", ");
        sb.append("mfdfrType = ").append(mfdfrType).append(", ");
        sb.append("layerRateType = ").append(layerRateType).append(", ");
        sb.append("potentialFutureSetupIndicator = ").append(potentialFutureSetupIndicator)
          .append(", ");
        sb.append("adminstatus = ").append(adminstatus).append(", ");
        sb.append("operstatus = ").append(operstatus).append(", ");
        sb.append("numberOfTrafficClasses = ").append(numberOfTrafficClasses).append(", ");
        
        return sb.toString();
    }
    
    /**
     * 是否属性值相等，对象类型的属性通过其equals方法比较
     * @param mfdfr 需要比较的对象
     * @return 相等返回true，否则返回false
     */
    private boolean isAttrsEquals(final Mfdfr mfdfr)
    {
        // The && chain stops at the first mismatch. Int fields passed to isObjAttrEquals are
        // autoboxed to Integer, so equals compares their values, giving the same result as the ==
        // used for the remaining ints.
        return isObjAttrEquals(oid, mfdfr.oid)
                && isObjAttrEquals(cpn, mfdfr.cpn)
                && isObjAttrEquals(subInterfaceType, mfdfr.subInterfaceType)
                && isObjAttrEquals(servicePortId, mfdfr.servicePortId)
                && isObjAttrEquals(serviceName, mfdfr.serviceName)
                && isObjAttrEquals(vportId, mfdfr.vportId)
                && direction == mfdfr.direction
                && isObjAttrEquals(aEndTpRef, mfdfr.aEndTpRef)
                && isObjAttrEquals(zEndTpRef, mfdfr.zEndTpRef)
                && isFlexible == mfdfr.isFlexible
                && isActive == mfdfr.isActive
                && mfdfrType == mfdfr.mfdfrType
                && isObjAttrEquals(layerRateType, mfdfr.layerRateType)
                && potentialFutureSetupIndicator == mfdfr.potentialFutureSetupIndicator
                && adminstatus == mfdfr.adminstatus
                && operstatus == mfdfr.operstatus
                && numberOfTrafficClasses == mfdfr.numberOfTrafficClasses;
    }

    /**
     * 判断对象属性值是否相等
     * @param obj1 第一个对象
     * @param obj2 第二个对象
     * @return 相等返回true,否则返回false
     */
    private boolean isObjAttrEquals(final Object obj1, final Object obj2)
    {
        // Both values null gives true and exactly one null gives false. Otherwise obj1's equals
        // decides, which for the Map fields means entry-by-entry equality.
        if (null != obj1)
        {
            return obj1.equals(obj2);
        }
        else if(null != obj2)
        {
            return false;
        }
        
        return true;
    }

    private String oid;
    
    private CPN cpn;
    
    /**
     * OnuUni and OnuSlot are reached only through their own accessors, so equality and the debug
     * string ignore them.
     */
    private int OnuUni ;
    
    private int OnuSlot ;
    
    private int subInterfaceType; 
    
    private int servicePortId;

    private String serviceName;
    
    private int vportId;
    
    /**
     * Defaults to bidirectional (2) through DIRECTION_CD_BI, not to 0.
     */
    private int direction = DIRECTION_CD_BI; //a2z or z2a
    
    private Map<String, String> aEndTpRef; //LTP or TTP, list

    private Map<String, String> zEndTpRef; //LTP or TTP, list
    
    /**
     * Starts as 2, which is false in the 1/2 coding noted beside it. isActive has no initializer
     * and starts at 0.
     */
    private int isFlexible = 2; //true(1) or false(2)
    
    private int isActive;  //true(1) or false(2)
    
    private int mfdfrType; //point_to_point(1) or point_to_mulitpoint(2) or mulitpoint(3)
    
    private String layerRateType;
    
    /**
     * Starts as INDICATOR_RSU_ANY_CONFIG (3).
     */
    private int potentialFutureSetupIndicator = INDICATOR_RSU_ANY_CONFIG;
    
    private int adminstatus; //lock(1) or unlock(2)
    
    /**
     * Derived from adminstatus on each setAdminstatus call: true for lock(1) or unlock(2), false
     * for 0 or a negative value.
     */
    private boolean isAdminstatusSet;
    
    private int operstatus; //enable(1) or disable(2)
    
    /**
     * Defaults to 8 rather than 0, so a fresh instance already reports eight traffic classes.
     */
    private int numberOfTrafficClasses=8;
    
    //get/set方法
    
    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public CPN getCpn()
    {
        return cpn;
    }

    public void setCpn(CPN cpn)
    {
        this.cpn = cpn;
    }

    /**
     * @return the subInterfaceType
     */
    public int getSubInterfaceType()
    {
        return subInterfaceType;
    }

    /**
     * @param subInterfaceType the subInterfaceType to set
     */
    public void setSubInterfaceType(int subInterfaceType)
    {
        this.subInterfaceType = subInterfaceType;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
    }

    public int getDirection()
    {
        return direction;
    }

    public void setDirection(int direction)
    {
        this.direction = direction;
    }

    public int getIsFlexible()
    {
        return isFlexible;
    }

    public void setIsFlexible(int isFlexible)
    {
        this.isFlexible = isFlexible;
    }

    public int getIsActive()
    {
        return isActive;
    }

    public void setIsActive(int isActive)
    {
        this.isActive = isActive;
    }

    public int getMfdfrType()
    {
        return mfdfrType;
    }

    public void setMfdfrType(int mfdfrType)
    {
        this.mfdfrType = mfdfrType;
    }
    
    public String getLayerRateType()
    {
        return layerRateType;
    }

    public void setLayerRateType(String layerRateType)
    {
        this.layerRateType = layerRateType;
    }

    public int getPotentialFutureSetupIndicator()
    {
        return potentialFutureSetupIndicator;
    }

    public void setPotentialFutureSetupIndicator(int potentialFutureSetupIndicator)
    {
        this.potentialFutureSetupIndicator = potentialFutureSetupIndicator;
    }

    public int getAdminstatus()
    {
        return adminstatus;
    }

    public void setAdminstatus(int adminstatus)
    {
        this.adminstatus = adminstatus;
        // Recomputed on every call, so setting 1 and then 0 leaves the flag false again.
        isAdminstatusSet = isVarSet(adminstatus);
    }

    public int getOperstatus()
    {
        return operstatus;
    }

    public void setOperstatus(int operstatus)
    {
        this.operstatus = operstatus;
    }
    
    
    public int getNumberOfTrafficClasses()
    {
        return numberOfTrafficClasses;
    }

    public void setNumberOfTrafficClasses(int numberOfTrafficClasses)
    {
        this.numberOfTrafficClasses = numberOfTrafficClasses;
    }
    
    public int getServicePortId()
    {
        return servicePortId;
    }

    public void setServicePortId(int servicePortId)
    {
        this.servicePortId = servicePortId;
    }
    
    
    public int getVportId()
    {
        return vportId;
    }

    public void setVportId(int vportId)
    {
        this.vportId = vportId;
    }

    public Map<String, String> getAEndTpRef()
    {
        return aEndTpRef;
    }

    public void setAEndTpRef(Map<String, String> endTpRef)
    {
        aEndTpRef = endTpRef;
    }

    public Map<String, String> getZEndTpRef()
    {
        return zEndTpRef;
    }

    public void setZEndTpRef(Map<String, String> endTpRef)
    {
        zEndTpRef = endTpRef;
    }

    public int getOnuUni()
    {
        return OnuUni;
    }

    public void setOnuUni(int onuUni)
    {
        OnuUni = onuUni;
    }

    public int getOnuSlot()
    {
        return OnuSlot;
    }

    public void setOnuSlot(int onuSlot)
    {
        OnuSlot = onuSlot;
    }
    
    /**
     * 判断一个整数是否被赋值（大于0即为赋值）
     * @param value 需要判断的整数
     * @return true表示已经赋值,false表示未赋值
     */  
    protected boolean isVarSet(int value)  
    {  
        // Only strictly positive values count as assigned: 1 gives true, 0 or -1 give false. An
        // explicit 0 therefore reads the same as a value never set.
        if (value > 0)  
        {  
            return true;  
        }  
        return false;  
    }   
    
    /**
     * Supplies the default of direction.
     */
    public static final int DIRECTION_CD_BI = 2;   //bidirectional(2)
    
    /**
     * Codes for mfdfrType, matching the 1/2/3 values listed beside that field.
     */
    public static final int FDFRT_POINT_TO_POINT = 1;
    public static final int FDFRT_POINT_TO_MULTIPOINT = 2;
    public static final int FDFRT_MULTIPOINT = 3;
    
    /**
     * Layer-rate names usable as layerRateType, which equals compares by String equality.
     */
    public static final String LR_ETHERNET = "LR_Ethernet";
    public static final String LR_DSR_GIGABIT_ETHERNET = "LR_DSR_Gigabit_Ethernet";
    public static final String LR_PON = "LR_PON";
    public static final String LR_PSEUDOWIRE = "LR_Pseudowire";
    public static final String LR_MPLS = "LR_MPLS";
    
    /**
     * Codes for potentialFutureSetupIndicator; the field defaults to the last one.
     */
    public static final int INDICATOR_RSU_POINT_TO_POINT = 1;
    public static final int INDICATOR_RSU_BROADCAST = 2;
    public static final int INDICATOR_RSU_ANY_CONFIG = 3;
    
}
