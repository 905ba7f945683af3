/*
 * Collects the distinct MML model version strings of managed OMM nodes into a set. getMMLVersion
 * gathers the local OMM versions and, when the environment reports HMF, also the model versions of
 * lower EMS agents and of the OMM nodes under them. Each OMM version goes through getVersion,
 * which keeps only nodes whose MOC definition is used by MML and converts the raw version through
 * VersionInfo and MMLCLISTool. Failures are logged at info level or ignored, so callers get
 * whatever was collected, possibly an empty set, rather than an exception.
 */
package com.talletia.ums.mml.common.tool;

import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean;
import com.talletia.ums.api.usf.hmf.service.HmfServerService;
import com.talletia.ums.common.amf.api.VersionInfo;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.HashSet;
import java.util.Set;

public class ModelVersionTool {
    
    private static DebugPrn dMsg = new DebugPrn(ModelVersionTool.class.getName());
    
    /**
     * One try covers every step, so an exception in getOmmVersion or in the HMF check stops
     * collection and returns only what was added before it; the catch is empty, so nothing is
     * logged.
     */
    public static Set<String> getMMLVersion() {
        Set<String> set = new HashSet<String>();
        try {
            //get OMM version
            set.addAll(getOmmVersion());
            //get sub EMS and sub OMM versions
            SystemEnvService envService = ServiceAccess.getSystemEnvService();
            if(envService.isHemf()){
                set.addAll(getSubEMSAndOMMVersion());
            }else{
                dMsg.info("EMS not deploy HMF.");
            }
        } catch (Exception e) {
        }
        return set;
    }

    public static Set<String> getOmmVersion() {
        Set<String> ommVersionSet = new HashSet<String>();
        String[] ommOids = AmfServiceAccess.getAmfServerService().getAllOmmOid();
        // The null check sits in the loop condition, so a null array from the AMF service gives an
        // empty set; the array fetch itself is outside the try, and its exceptions reach the
        // caller.
        for(int i=0; ommOids!=null && i<ommOids.length; i++){
            // The try wraps each item, so an OMM that fails lookup or conversion is logged and
            // skipped while the rest are still read.
            try {
                BaseOmmMocBean ommBaseBean = AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(ommOids[i]);
                String ver = getVersion(ommBaseBean);
                // Null and empty versions are dropped, and the set folds duplicates, so ten OMMs
                // that map to the same version give one entry.
                if (ver!=null && !ver.equals("")) {
                    ommVersionSet.add(ver);
                }
            } catch (Exception e) {
                dMsg.info("Fail to get version for moi : " + ommOids[i]);
            }
        }
        return ommVersionSet;
    }

    public static Set<String> getSubEMSAndOMMVersion() {
        // Both helpers catch their own exceptions, so a failure in one still lets the other
        // contribute.
        Set<String> emsSet = getSubEMSVersion();
        Set<String> ommSet = getSubEMSOMMVersion();
        Set<String> set = new HashSet<String>();
        set.addAll(emsSet);
        set.addAll(ommSet);
        return set;
    }

    public static Set<String> getSubEMSVersion() {
        Set<String> emsSet = new HashSet<String>();

        try {
            //collect the model versions of all lower EMS
            HmfServerService hmfService = (HmfServerService)ServiceAccess.lookup(HmfServerService.ROLE);
            BaseEmsMocBean[] beans = hmfService.getAllEmsBeans();
            for(int i=0; beans!=null && i<beans.length; i++){
                String oid = beans[i].getOid();
                // The EMS version comes from the bean's extended property rather than through
                // getVersion, so no MOC or MML filter applies here.
                String emsVersion = beans[i].getExtProperty("HMFEmsAgentModelVer");
                if(emsVersion!=null && !emsVersion.equals("")){
                    emsSet.add(emsVersion);
                    dMsg.info("EMS Model mapping moi: " + oid + " version: " + emsVersion);
                }
            }
        } catch (Exception e) {
            dMsg.info("Fail to get sub EMS version info.");
        }
        return emsSet;
    }

    public static Set<String> getSubEMSOMMVersion() {
        Set<String> subOmmSet = new HashSet<String>();
        try {
            BaseOmmMocBean[] ommBeans = AmfServiceAccess.getAmfServerService().getAllOmmOfAllLowerEms();
            for(int i=0; ommBeans!=null && i<ommBeans.length; i++){
                try {
                    String ver = getVersion(ommBeans[i]);
                    if (ver!=null && !ver.equals("")) {
                        subOmmSet.add(ver);
                    }
                } catch (Exception e) {
                    // ommBeans[i] is the bean that failed, and its oid is logged together with the
                    // exception.
                    dMsg.info("Fail to get version for moi : " + ommBeans[i].getOid(), e);
                }
            }
        } catch (Exception e) {
            dMsg.info("Fail to get sub OMM version info.");
        }
        return subOmmSet;
    }

    public static String getVersion(BaseOmmMocBean ommBaseBean) throws ResourceException{
        // getService returns null when the resource service is missing; the query below then
        // throws a NullPointerException, which the callers' per-bean catch turns into a skipped
        // OMM.
        ResourcePPUServerService resourceService =(ResourcePPUServerService)MMLSupportToolService.getService(ResourcePPUServerService.ROLE); 
        // Only the OID and MOC attributes are requested, and the MOC is what locates the
        // definition below.
        NodeData nodeData = resourceService.queryNodeDatas(ommBaseBean.getOid(), new String[] { "OID",
                "MOC" }); 
        if(nodeData==null){
            return null;
        }
        
        MocDefinition definition =(MocDefinition)resourceService.getDefinition(nodeData.getMoc());
        // A missing definition, one not used by MML, or a null version string all lead to null,
        // which the callers leave out.
        if(definition!=null && definition.isUsedBy("MML")){
            String verStr = ommBaseBean.getVersion();
            if(verStr!=null){
                // The raw version string is parsed into VersionInfo and mapped to the MML version
                // text by MMLCLISTool.getOmmVersion.
                VersionInfo versionInfo = VersionInfo.getInstanceByString(verStr);
                String ver = MMLCLISTool.getOmmVersion(versionInfo);
                dMsg.info("OMM Model mapping moi: " + ommBaseBean.getOid() + " version: " + ver);
                return ver;
            }
        }
        return null;
    }

}
