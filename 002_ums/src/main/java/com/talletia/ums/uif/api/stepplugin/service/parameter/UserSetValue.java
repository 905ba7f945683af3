package com.talletia.ums.uif.api.stepplugin.service.parameter;

import com.talletia.ums.uif.api.Constants;
import com.talletia.ums.uif.api.configcenterplug.console.ConsoleObject;
import com.talletia.ums.uif.api.stepplugin.service.db.DatabaseContext;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This class contains all values that user set in the installation process, it will be used in
 * silent installation.
 */
public class UserSetValue implements Constants, Serializable
{

    /**
     * Kept fixed so that serialized values stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1049010379621217602L;

    /** current installation type: admin or common installation. */
    private InstallStyle installStyle = InstallStyle.UNKNOWN;

    /** the selected locale for current user. */
    private Locale locale = this.getDefaultLocale();

    /** initial installation or patch installation */
    private InstallType installType = InstallType.UNKNOWN;

    /** current system deployment type:DUAL_IN_ONE, DUAL_CURRENT, DUAL_HOST or DISTRIBUTED */
    private SystemDeployType systemDeployType = SystemDeployType.UNKNOWN;

    /** distributed type of current system */
    private DistributedType distributedType = DistributedType.UNKNOWN;

    /**
     * the external specifications in the initial installation.
     */
    private String externalScale;

    /**
     * the system capacity in the initial installation. only used in admin installation
     */
    private String systemCap;

    /**
     * Set of Selected Products which will be installed.
     */
    private Set<String> selectedProducts;

    /** the installation path */
    private String installPath;

    /** dataarea path, used when locate the data area directory */
    private String dataAreaPath;

    /** Main Process Server IP */
    private String mainProcessServerIP;

    /** Main Process Standby Server IP */
    private String mainProcessStandbyServerIP;

    /** IPs of all hosts which will be deployed products */
    private Set<String> hostIPSet;

    /** EMS ID */
    private String emsid;

    /** installation database macro map */
    private Properties installDBMacro = new Properties();

    /** Map,key is macro corresponding group name,value is macro value */
    private Map<String, Properties> dynInstallDBMacroMap;

    /** deploy distributed and datasources config in the height step */
    private Map<String, DatabaseContext> datasourceMap;

    /* selected PPU list */
    private Set<String> selectedPPUs;

    /* server hierarchical type -- for sub_db and hub_module */
    private String serverHierarchicalType = "none";

    /* client hierarchical type -- for agent_mp */
    private String clientHierarchicalType = "none";

    /* embe proxy hierarchical On/Off -- for agent_mp */
    private boolean embHierarchicalOnOrOff = false;

    /* wheither the system is under different dual system */
    private boolean isDifferentDualSystem = false;

    /** multi zone and DST configuration. */
    private String multiZone;

    /**
     * Left null until setConsoleObjSet is called.
     */
    private Set<ConsoleObject> consoleObjSet;

    private Set<String> bindConsoleSet;

    /**
     * This method returns the current installation type.
     * @return InstallStyle
     */
    public InstallStyle getInstallStyle()
    {
        return installStyle;
    }

    /**
     * @param installStyle the installStyle to set
     */
    public void setInstallStyle(InstallStyle installStyle)
    {
        this.installStyle = installStyle;
    }

    /**
     * Returns the selected locale by current user on install process.
     * @return the locale;
     */
    public Locale getLocale()
    {
        return locale;
    }

    /**
     * set the locale for current user.
     * @param locale the locale to set
     */
    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    /**
     * Returns the current installation type.
     * @return InstallType
     */
    public InstallType getInstallType()
    {
        return installType;
    }

    /**
     * Sets the installation type.
     * @param installType The install type
     */
    public void setInstallType(InstallType installType)
    {
        this.installType = installType;
    }

    /**
     * This method returns the selected products in install process.
     * @return Set<String>
     */
    public Set<String> getSelectedProducts()
    {
        // May return null, since selectedProducts has no initial value.
        return selectedProducts;
    }

    /**
     * Sets the Selected Products.
     * @param selectedProducts The set the selected products.
     */
    public void setSelectedProducts(Set<String> selectedProducts)
    {
        this.selectedProducts = selectedProducts;
    }

    /**
     * get the installation path.
     * @return String
     */
    public String getInstallPath()
    {
        return installPath;
    }

    /**
     * set the installation path.
     * @param installPath the installPath to set
     */
    public void setInstallPath(String installPath)
    {
        this.installPath = installPath;
    }

    /**
     * Returns the external specifications for install process.
     * @return the externalScale
     */
    public String getExternalScale()
    {
        return externalScale;
    }

    /**
     * Sets the external speciications for install process.
     * @param externalScale the externalScale to set
     */
    public void setExternalScale(String externalScale)
    {
        this.externalScale = externalScale;
    }

    /**
     * @return Properties
     */
    public Properties getInstallDBMacro()
    {
        // Rebuilds an empty Properties if setInstallDBMacro was given null, so callers of this
        // getter never see null.
        if (installDBMacro == null)
        {
            installDBMacro = new Properties();
        }
        return installDBMacro;
    }

    /**
     * Sets the install database macro of current user.
     * @param installDBMacro The install db macro.
     */
    public void setInstallDBMacro(Properties installDBMacro)
    {
        this.installDBMacro = installDBMacro;
    }

    /**
     * May return null, since datasourceMap has no initial value.
     */
    public Map<String, DatabaseContext> getDatasourceMap()
    {
        return datasourceMap;
    }

    public void setDatasourceMap(Map<String, DatabaseContext> datasourceMap)
    {
        this.datasourceMap = datasourceMap;
    }

    public Set<String> getSelectedPPUs()
    {
        return selectedPPUs;
    }

    public void setSelectedPPUs(Set<String> selectedPPUs)
    {
        this.selectedPPUs = selectedPPUs;
    }

    /**
     * Returns the set kept in hostIPSet; the getter and setter names differ from the field name.
     */
    public Set<String> getDeployHostAdress()
    {
        return hostIPSet;
    }

    /**
     * Stores the given set as is; a null argument is kept as null.
     */
    public void setDeployHostAdress(Set<String> deployHostAdress)
    {
        this.hostIPSet = deployHostAdress;
    }

    /**
     * return the Main Process Server IP.
     * @return the Main Process Server IP.
     */
    public String getMainProcessServerIP()
    {
        return mainProcessServerIP;
    }

    /**
     * set the Main Process Server IP.
     * @param ip the Main Process Server IP.
     */
    public void setMainProcessServerIP(String ip)
    {
        this.mainProcessServerIP = ip;
    }

    /**
     * return the Main Process Standby Server IP.
     * @return the Main Process Standby Server IP.
     */
    public String getMainProcessStandbyServerIP()
    {
        return mainProcessStandbyServerIP;
    }

    /**
     * set the Main Process Standby Server IP.
     * @param ip the Main Process Standby Server IP.
     */
    public void setMainProcessStandbyServerIP(String ip)
    {
        this.mainProcessStandbyServerIP = ip;
    }

    /**
     * return the EMS ID.
     * @return the EMS ID.
     */
    public String getEMSID()
    {
        return emsid;
    }

    /**
     * set the EMS ID.
     * @param emsid the EMS ID.
     */
    public void setEMSID(String emsid)
    {
        this.emsid = emsid;
    }

    /**
     * get server hierarchical type config info.
     * @return the type of server hierarchical type
     */
    public String getServerHierarchicalType()
    {
        return serverHierarchicalType;
    }

    /**
     * set hierarchical type config for sundb.
     * @param hierarchicalType Server hierarchical type
     */
    public void setServerHierarchicalType(String hierarchicalType)
    {
        // A null argument is stored as "none", keeping the field non-null like its initial value.
        if (null == hierarchicalType)
        {
            hierarchicalType = "none";
        }
        this.serverHierarchicalType = hierarchicalType;
    }

    /**
     * get client hierarchical type config info.
     * @return the type of client hierarchical type
     */
    public String getClientHierarchicalType()
    {
        return clientHierarchicalType;
    }

    /**
     * set hierarchical type config for agent_mp.
     * @param clientHierarchicalType client hierarchical type
     */
    public void setClientHierarchicalType(String clientHierarchicalType)
    {
        // A null argument is stored as "none", matching the field's initial value, so the getter
        // never returns null.
        if (null == clientHierarchicalType)
        {
            clientHierarchicalType = "none";
        }
        this.clientHierarchicalType = clientHierarchicalType;
    }

    /**
     * get whether it is different dual system.
     * @return true means different dual system
     */
    public boolean isDifferentDualSystem()
    {
        return isDifferentDualSystem;
    }

    /**
     * @param isDifferentDualSystem the isDifferentDualSystem to set
     */
    public void setDifferentDualSystem(boolean isDifferentDualSystem)
    {
        this.isDifferentDualSystem = isDifferentDualSystem;
    }

    /**
     * getDynInstallDBMacroMap.
     * @return Map<String,Properties>
     */
    public Map<String, Properties> getDynInstallDBMacroMap()
    {
        return dynInstallDBMacroMap;
    }

    /**
     * setDynInstallDBMacroMap.
     * @param dynInstallDBMacroMap Map<String,Properties>
     */
    public void setDynInstallDBMacroMap(Map<String, Properties> dynInstallDBMacroMap)
    {
        this.dynInstallDBMacroMap = dynInstallDBMacroMap;
    }

    /**
     * Includes every field except dynInstallDBMacroMap, distributedType, isDifferentDualSystem,
     * consoleObjSet and bindConsoleSet; unset fields print as "null".
     */
    public String toString()
    {
        // Starts with a newline so the dump begins on its own line when appended to a log message.
        StringBuffer sb = new StringBuffer("\n");
        sb.append("Install style:").append(this.installStyle).append("\n");
        sb.append("Current system deployment type:").append(systemDeployType).append("\n");
        sb.append("Locale:").append(locale).append("\n");
        sb.append("Install type:").append(this.installType).append("\n");
        sb.append("Selected products:").append(this.selectedProducts).append("\n");
        sb.append("Install path:").append(this.installPath).append("\n");
        sb.append("Data area path:").append(this.dataAreaPath).append("\n");
        sb.append("External scale:").append(this.externalScale).append("\n");
        sb.append("System capacity:").append(this.systemCap).append("\n");
        sb.append("Install database macro:").append(this.installDBMacro).append("\n");
        sb.append("Datasource Map:").append(this.datasourceMap).append("\n");
        sb.append("Selected PPUs:").append(this.selectedPPUs).append("\n");
        sb.append("Main Process Server IP:").append(this.mainProcessServerIP).append("\n");
        sb.append("Main Process Standby Server IP:").append(this.mainProcessStandbyServerIP)
                .append("\n");
        sb.append("Deploy Host Address:").append(this.hostIPSet).append("\n");
        sb.append("EMS ID:").append(this.emsid).append("\n");
        sb.append("Client hierarchical type:").append(this.clientHierarchicalType).append("\n");
        sb.append("Server hierarchical type:").append(this.serverHierarchicalType).append("\n");
        sb.append("Multi zone and DST config type:").append(this.multiZone).append("\n");
        sb.append("emb proxy onoff:").append(this.embHierarchicalOnOrOff).append("\n");
        return sb.toString();
    }

    /**
     * Get a install locale which is be supported for current version.
     * @return the locale
     */
    private Locale getDefaultLocale()
    {
        // Falls back to Locale.US when the JVM default is neither Locale.US nor
        // Locale.SIMPLIFIED_CHINESE, so an en_GB or zh_TW default also yields en_US.
        Locale locale = Locale.getDefault();
        // Only these two locales are accepted as they stand; matching uses Locale equality, so
        // language and country must both match.
        Set<Locale> locales = new HashSet<Locale>();
        locales.add(Locale.US);
        locales.add(Locale.SIMPLIFIED_CHINESE);
        if (!locales.contains(locale))
        {
            locale = Locale.US;
        }
        return locale;
    }

    /**
     * set dataarea path.
     * @param dataAreaPath The data areapath value
     */
    public void setDataAreaPath(String dataAreaPath)
    {
        this.dataAreaPath = dataAreaPath;

    }
    /**
     * get dataarea path.
     * @return String
     */
    public String getDataAreaPath()
    {
        return dataAreaPath;

    }

    /**
     * @return multi zone config.
     */
    public String getMultiZone()
    {
        return this.multiZone;
    }

    /**
     * @param multiZone multi zone config.
     */
    public void setMultiZone(String multiZone)
    {
        this.multiZone = multiZone;
    }

    public boolean getEmbHierarchicalOnOrOff()
    {
        return this.embHierarchicalOnOrOff;
    }

    public void setEmbHierarchicalOnOrOff(boolean flag)
    {
        this.embHierarchicalOnOrOff = flag;
    }

    /**
     * get current SystemDeployType.
     * @return SystemDeployType current SystemDeployType
     */
    public SystemDeployType getSystemDeployType()
    {
        return systemDeployType;
    }

    /**
     * set
     * @param systemDeployType SystemDeployType
     */
    public void setSystemDeployType(SystemDeployType systemDeployType)
    {
        this.systemDeployType = systemDeployType;
    }

    /**
     * get current DistributedType.
     * @return the DistributedType
     */
    public DistributedType getDistributedType()
    {
        return distributedType;
    }

    /**
     * @param distributedType DistributedType
     */
    public void setDistributedType(DistributedType distributedType)
    {
        this.distributedType = distributedType;
    }

    /**
     * getSystemCap
     * @return String
     */
    public String getSystemCap()
    {
        return systemCap;
    }

    /**
     * setSystemCap
     * @param systemCap String
     */
    public void setSystemCap(String systemCap)
    {
        this.systemCap = systemCap;
    }

    /**
     * May return null, since consoleObjSet has no initial value.
     */
    public Set<ConsoleObject> getConsoleObjSet()
    {
        return consoleObjSet;
    }

    public void setConsoleObjSet(Set<ConsoleObject> consoleObjSet)
    {
        this.consoleObjSet = consoleObjSet;
    }

    /**
     * May return null, since bindConsoleSet has no initial value.
     */
    public Set<String> getBindConsoleSet()
    {
        return bindConsoleSet;
    }

    public void setBindConsoleSet(Set<String> bindConsoleSet)
    {
        this.bindConsoleSet = bindConsoleSet;
    }
}
