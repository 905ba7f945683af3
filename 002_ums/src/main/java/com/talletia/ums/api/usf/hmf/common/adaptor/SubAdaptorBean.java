package com.talletia.ums.api.usf.hmf.common.adaptor;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

/**
 * SubAdaptor对应数据结构--SubAdaptorBean.
 * 
 */
public class SubAdaptorBean implements Serializable,Cloneable, EMessageObject {
    /*
     * 冒号:定义多向Ems表.
     */
    public static final String COM_COLON = ":";
    
    /*
     * 逗号,定义多向Ems表.
     */
    public static final String COM_COMMA = ",";
    
    /**
     * SCOPE_PM.
     */
    public static final String SCOPE_PM = "pm";
    
    /**
     * SCOPE_FM.
     */
    public static final String SCOPE_FM = "fm";
    
    /**
     * SCOPE_RM.
     */
    public static final String SCOPE_RM = "rm";
    
    /**
     * SCOPE_CM.
     */
    public static final String SCOPE_CM = "cm";
    
    /**
     * SCOPE_SINGLE.
     */
    public static final String SCOPE_SINGLE = "single";
    
    /*
     * impl_Id 必须.
     */
    private String impl_Id = null;
    
    /*
     * ManagedComponentID 必须.
     */
    private String moc = null;
    
    /*
     * PlatformPacketID 必须.
     */
    private String ppu = null;
    
    /*
     * ProductPacketID 必须.
     */
    private String pmu = null;
    
    /*
     * PMUFunction:可选,与adaptor.properties文件中的域调用对应，无域调用的指定不用设置值.
     */
    private String pmufun = null;
    
    /*
     * Hmf配置的SubAdaptor类别,默认为3.
     */
    private int type = 3;
    
    /*
     * SubAdaptor的作用域:PM,FM,CM,RM等(一般应用可以不填,为NUll).
     */
    private String scope = null;
    
    /*
     * subAdaptor的依赖关系,存储各业务应用自己配置文件中scope值(pm,fm,cm...)用","或":"分隔.
     */
    private String depends = null;

    /*
     * subAdaptor的版本.
     */
    private String version = null;
    
    /*
     * 预存的扩展字符串.
     */
    private String extension = null;
    
    /*
     * 对于subAdaptor的描述.
     */
    private String description = null;
    
    /*
     * subAdaptor的一般属性.
     */   
    private Properties extProperties = null;
    
    /**
     * getImpl_Id.
     * 
     * @return String subAdaptor的Impl_Id
     */
    public String getImpl_Id() {
        return impl_Id;
    }

    /**
     * setImpl_Id.
     * 
     * @param impl_Id subAdaptor的Impl_Id
     */
    public void setImpl_Id(String impl_Id) {
        this.impl_Id = impl_Id;
    }

    /**
     * getMoc.
     * 
     * @return String subAdaptor的ManagedComponentID
     */
    public String getMoc() {
        return moc;
    }

    /**
     * setMoc.
     * 
     * @param moc subAdaptor的ManagedComponentID
     */
    public void setMoc(String moc) {
        this.moc = moc;
    }

    /**
     * getPpu.
     * 
     * @return String PlatformPacketID
     */
    public String getPpu() {
        return ppu;
    }

    /**
     * setPpu.
     * 
     * @param ppu  PlatformPacketID
     */
    public void setPpu(String ppu) {
        this.ppu = ppu;
    }

    /**
     * getPmu.
     * 
     * @return String ProductPacketID
     */
    public String getPmu() {
        return pmu;
    }

    /**
     * setPmu.
     * 
     * @param pmu  ProductPacketID
     */
    public void setPmu(String pmu) {
        this.pmu = pmu;
    }

    /**
     * getPmufun.
     * 
     * @return String PMUFunction:与adaptor.properties文件中的域调用对应
     */
    public String getPmufun() {
        return pmufun;
    }

    /**
     * setPmufun.
     * 
     * @param pmufun PMUFunction:与adaptor.properties文件中的域调用对应
     */
    public void setPmufun(String pmufun) {
        this.pmufun = pmufun;
    }

    /**
     * getType.
     * 
     * @return int SubAdaptor类别
     */
    public int getType() {
        return type;
    }

    /**
     * setType.
     * 
     * @param type int SubAdaptor类别
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * getScope.
     * 
     * @return String 获取subAdaptor的作用域
     */
    public String getScope() {
        return scope;
    }

    /**
     * setScope.
     * 
     * @param scope subAdaptor的作用域
     */
    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * getVersion.
     * 
     * @return String subAdaptor的版本
     */
    public String getVersion() {
        return version;
    }

    /**
     * setVersion.
     * 
     * @param version subAdaptor的版本
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * getExtension.
     * 
     * @return String 返回预存的一个字符串
     */
    public String getExtension() {
        return extension;
    }

    /**
     * setExtension.
     * 
     * @param extension  预存的一个字符串
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * getDepends.
     * 
     * @return String subAdaptor的依赖关系
     */
    public String getDepends() {
        return depends;
    }

    /**
     * setDepends.
     * 
     * @param depends subAdaptor的依赖关系
     */
    public void setDepends(String depends) {
        this.depends = depends;
    }
    
    /**
     * getDescription.
     * 
     * @return String 对于subAdaptor的描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * setDescription.
     * 
     * @param description 对于subAdaptor的描述
     */
    public void setDescription(String description) {
        this.description = description;
    }   
    
    /**
     * getExtProperties.
     * 
     * @return Properties SubAdaptor的一般属性
     */
    public Properties getExtProperties() {
        return extProperties;
    }

    /**
     * setExtProperties.
     * 
     * @param extProperties SubAdaptor的一般属性
     */
    public void setExtProperties(Properties extProperties) {
        this.extProperties = extProperties;
    }
    
    /**
     * getExtProperty.
     * 
     * @param key String 属性关键字
     * @return String 关键字的value值
     */
    public String getExtProperty(String key) {
        // Throws NullPointerException if extProperties was never set; setExtPropertiesString
        // always leaves it non-null.
        return (String) extProperties.get(key);
        
    }
    
    /**
     * setExtProperty.
     * 
     * @param key String 属性关键字
     * @param value String 属性值
     */    
    public void setExtProperty(String key, String value) {
        // Like the getter, this needs extProperties to be non-null first.
        extProperties.put(key, value);        
    }
    
    /**
     * removeExtProperty.
     * 
     * @param key String 属性关键字
     */ 
    public void removeExtProperty(String key) {
        extProperties.remove(key);
    }
    
    /**
     * getExtPropertiesString,返回一般属性！
     * 
     * @return String 
     *               Properties的String
     */
    public String getExtPropertiesString() {
        String s = null;
        
        if (null != extProperties) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();            
            try {
                // With a null comment, store still writes a date comment line first, so the
                // returned text is not only key=value pairs.
                extProperties.store(bos, null);
            } catch (IOException ioe) {
                s = "";
            }
            // This overwrites the empty string set on IOException, so a failed store still returns
            // whatever partial output the stream holds.
            s = bos.toString();
        }
        
        // Returns null when no properties were set, which setExtPropertiesString turns back into
        // an empty Properties, not null.
        return s;
    }
    
    /**
     * setExtPropertiesString   
     * 
     * @param s String
     *          一般属性的String
     */
    public void setExtPropertiesString(String s) {
        // The old properties are replaced even when s is null, so this call always leaves an empty
        // or loaded, non-null Properties.
        extProperties = new Properties();
        if (null != s) { 
            // getBytes uses the platform charset while Properties.load reads ISO-8859-1, so
            // non-Latin-1 text may not round-trip.
            ByteArrayInputStream bis = new ByteArrayInputStream(s.getBytes());
            try {
                // A load failure is ignored, leaving whatever entries were read before the
                // failure.
                extProperties.load(bis);
            } catch (IOException ioe) {
                //NA
            }
        }
    }
    
    /**
     * getSubAdpPath返回此SubAdptor的路径.
     * 
     * @return Path对象
     */
    public Path getSubAdpPath() {
        return ServiceAccess.getSystemEnvService().getPath(getPpu(), getPmu(), getPmufun());
    }
    
    /**
     * getPpuPmuPmufunc,返回subAdaptor在3个维度的表示字符串.
     * 
     * @return String
     */
    public String getPpuPmuPmufunc() {
        StringBuffer sb = new StringBuffer();
        sb.append("[").append(getPpu());
        sb.append(",").append(getPmu());
        sb.append(",").append(getPmufun()).append("]");
        
        return sb.toString();
    }

    /**
     * equals 比较SubAdaptorBean的scope是否相同.
     * 
     * @param obj Object
     * @return  boolean
     */
    
    public boolean equals(Object obj) {
        // Only scope is compared, so two beans with different impl_Id or ppu but the same scope
        // are equal; sets and maps keyed on this bean hold one per scope.
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final SubAdaptorBean other = (SubAdaptorBean) obj;
        
        if (scope == null)
            return other.getScope() == null;
        else
            return scope.equals(other.getScope());
    }

    
    /**
     * hashCode.
     * 
     * @see java.lang.Object#hashCode()
     * @return int
     */
    public int hashCode() {
        // Must stay consistent with equals, which is scope-only; all beans with null scope share
        // the same constant hash.
        if (scope == null)
            return 123178;
        else
            return scope.hashCode();
    }
    
    
}
