/*
 * Answers a version query with rows in output field 3, where column 1 holds a moi and column 2
 * holds its version string. With no parameter, one row is produced for each active subnet manager
 * whose version can be read. "LOCAL_MOI" produces the local version, which getEMSVersion assembles
 * from system properties. Any other moi must be in the active list; otherwise the full OMM list
 * decides which error is thrown.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;

/**
 * 搜索版本信息的应用
 * 
 */
public class ImplSearchVersionApp implements IApp {
    /** 调试跟踪打印对象 */
    private static DebugPrn dMsg = new DebugPrn(ImplSearchVersionApp.class
            .getName());

    /**
     * 搜索本地及子网管的版本信息
     * 
     * @param request
     *            ICmdRequest CLIS主控请求信息
     * @param response
     *            ICmdResponse 搜索版本命令的应答信息
     * @throws CLISException
     *             搜索版本命令异常
     */
    public void deal(ICmdRequest request, ICmdResponse response)
            throws CLISException {
        // 获取输入参数
        String moi = null;
        // A missing or empty parameter 1 leaves moi null, which selects the listing of all active
        // ids below.
        if (request.getIParaValueByNo(1) != null && request.getIParaValueByNo(1).length > 0) {
            moi = request.getIParaValueByNo(1)[0].toString();
        }


        // 组装输出
        if (moi == null || "".equals(moi)) {
            String[] ommIds = AmfServiceAccess.getAmfServerService().getActvieOmmis();
            if (ommIds != null && ommIds.length > 0) {
                ArrayList<String> arr = new ArrayList<String>();
                for (int index = 0; index < ommIds.length; index++) {
                    // Each id is tried on its own: a CLISException from one version lookup is
                    // logged and that id is skipped, so the output can have fewer rows than there
                    // are active ids.
                    try {
                    	//返回各激活子网管对应的版本信息
                        String version = MMLCLISTool.getVersion(ommIds[index]);

                        // Every branch builds its row the same way, with the moi in column 1 and
                        // the version in column 2 of a field-3 complex value.
                        IComplexParaValue complexParaValue = response.createIComplexParaValue(3);
                        complexParaValue.setValue(1, ommIds[index]);
                        complexParaValue.setValue(2, version);
                        response.appendIComplexParaValue(3, complexParaValue);
                    } catch (CLISException e) {
                        dMsg.warn("Fail to find version for moi : " + ommIds[index], e);
                    }
                }
            }
        } else {
            // 特殊处理本地版本
            if (moi.equals("LOCAL_MOI")) {
                IComplexParaValue complexParaValue = response .createIComplexParaValue(3);
                complexParaValue.setValue(1, "LOCAL_MOI");
                // The local row is built from system properties alone; the active-id list is not
                // consulted for it.
                String local_version = getEMSVersion();
                complexParaValue.setValue(2,local_version);
                response.appendIComplexParaValue(3, complexParaValue);
            } else {
                String[] ommIds = AmfServiceAccess.getAmfServerService()
                        .getActvieOmmis();
                String version = null;
                if (ommIds != null && ommIds.length > 0) {
                    //查找所选子网管是否激活
                    for (int index = 0; index < ommIds.length; index++) {
                        // Only an active moi gets a version; a CLISException from getVersion is
                        // not caught here and goes straight to the caller.
                        if (ommIds[index] != null && ommIds[index].equals(moi)) {
                        	//返回当前选择的子网管对应的版本信息
                            version = MMLCLISTool.getVersion(moi);
                        	break;
                        }
                    }
                }
                if (version == null) {
                    boolean isValidOmm = false;
                    // With no version, the full OMM list decides the error: a known but inactive
                    // moi gives ERROR_OMM_NOT_STARTUP, and any other value gives ERROR_MOI_INVALID
                    // with the moi as its argument.
                    String[] allomms = AmfServiceAccess.getAmfServerService().getAllOmmOid();
                    for(int i=0;i<allomms.length;i++){
                        if(moi.equals(allomms[i])){
                            isValidOmm = true;
                            break;
                        }
                    }
                    if(isValidOmm){//存在该ommi，但是该ommi当前不可用
                        CLISException clisEx = new CLISException(MMLUsfConst.ERROR_OMM_NOT_STARTUP);
                        throw clisEx;
                    }
                    CLISException clisEx = new CLISException(MMLUsfConst.ERROR_MOI_INVALID);
                    clisEx.setArgs(new String[] { moi });
                    throw clisEx;
                }

                IComplexParaValue complexParaValue = response.createIComplexParaValue(3);
                complexParaValue.setValue(1, moi);
                complexParaValue.setValue(2, version);
                response.appendIComplexParaValue(3, complexParaValue);
            }
        }
    }
    
    /**
     * 返回NMS版本号
     * @return 产品代码与版本号组合成的版本信息
     */
    public String getEMSVersion(){
    	String product;
		String version;
		SystemSupportService smService = ServiceAccess.getSystemSupportService();
		product = smService.getUMSProperty("ums.product.code");
		version = smService.getUMSProperty("ums.version.display");
		// An empty display version is rebuilt from the main and patch properties: main "12" with
		// patch "3" gives "12.3", and an empty or null patch gives "12".
		if(version.equals("")){
			String strUMSVersion = null;
    		String strUMSMainVersion = FrameServiceAccess.getSystemSupportService().getUMSProperty("ums.version.main");
    		String strUMSPatchVersion = FrameServiceAccess.getSystemSupportService().getUMSProperty("ums.version.patch");
    		if(strUMSPatchVersion == null || strUMSPatchVersion.equals(""))
    		{
    			strUMSVersion = strUMSMainVersion;
    		}
    		else
    		{
    			strUMSVersion = strUMSMainVersion + "."+ strUMSPatchVersion;
    		}
    		version = strUMSVersion;
		}
		
		String combindVersion = null;
		 // The product code is prefixed with an underscore when present, so product "P" with
		 // version "12.3" gives "P_12.3"; with no product code the version stands alone.
		 if(product == null || product.equals(""))
			 combindVersion = version;
		 else
			 combindVersion =  product + "_" + version;
		 
		 return combindVersion;
    }
}
