/*
 * Builds the SHOW AMO output: the local EMS first, then each active AMO visible to the requesting
 * user, then each active EMS known to the HMF service. Entries whose MOC definition is missing or
 * not used by MML are skipped. Each entry adds its name as a string in slot 1 and a seven-field
 * complex value in slot 7. Fields 2 to 6 of that value hold the name, link-state label, MOC
 * definition name, IP address and OID. The AMO part and the HMF part catch their own exceptions,
 * so a failure in one still lets the command return what the other gathered.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean;
import com.talletia.ums.api.usf.hmf.service.HmfServerService;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.api.service.AmfServerService;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

/**
 * SHOW AMO 命令.
 */
public class ImplShowAmoApp implements IApp {
    private DebugPrn dMsg = new DebugPrn(ImplShowAmoApp.class.getName());

    /**
     *  查询AMO及各个AMO下连接状态.
     *
     * @param request 请求.
     * @param response 响应.
     *
     * @throws CLISException CLIS异常.
     */
    public void deal(ICmdRequest request, ICmdResponse response) throws CLISException {
        AmfServerService aservice = AmfServiceAccess.getAmfServerService();
        //先取得EMS的信息总和的OMC的信息        
        response.appendString(1, "EMS");
        BaseOmmMocBean[] baseMocBean = aservice.getActiveOmmBeanIsOfUser(request.getUserName());

        ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
                .getService(ResourcePPUServerService.ROLE);

        try {
            IComplexParaValue complexParaValue = response.createIComplexParaValue(7);
            complexParaValue.setValue(2, "EMS");
            // The local EMS row always carries the link-ok label; no connection check is made for
            // it.
            complexParaValue.setValue(3, I18n.getInstance(
                    "uca-mml-common-i18n.xml").getLabelValue("omm_link_ok"));
            complexParaValue.setValue(4,
                    resourceService.getDefinition(resourceService.getLocalEms().getMoc()).getName());
            complexParaValue.setValue(5, resourceService.getLocalEms().getIpAddress());
            complexParaValue.setValue(6, resourceService.getLocalEms().getOid());
            response.appendIComplexParaValue(7, complexParaValue);

            IComplexParaValue subComplexParaValue = null;
            for (int i = 0; i < baseMocBean.length; i++) {
                //先查定义中是否使用了MML，如果没有使用就跳过这个AMO
                MocDefinition definition = (MocDefinition) resourceService.getDefinition(baseMocBean[i].getMoc());
                // Definitions are looked up by MOC; only those used by MML produce a row, so AMOs
                // without a definition are left out silently.
                if (definition == null || !definition.isUsedBy("MML")) {
                    continue;
                }

                response.appendString(
                        1,
                        baseMocBean[i].getName());

                subComplexParaValue = response.createIComplexParaValue(7);
                subComplexParaValue.setValue(2, baseMocBean[i].getName());
                // A connection state of 0 shows the link-ok label and any other value shows
                // link-broken.
                if (baseMocBean[i].getConnectionState() == 0) { // 0为连通的
                    subComplexParaValue.setValue(3, I18n.getInstance(
                            "uca-mml-common-i18n.xml").getLabelValue("omm_link_ok"));
                } else {
                    subComplexParaValue.setValue(3, I18n.getInstance(
                            "uca-mml-common-i18n.xml").getLabelValue("omm_link_broken"));
                }

                subComplexParaValue.setValue(4, resourceService.getDefinition(
                        baseMocBean[i]
                                .getMoc()).getName());
                subComplexParaValue.setValue(5, baseMocBean[i].getIpAddress());
                subComplexParaValue.setValue(6, baseMocBean[i].getOid());
                response.appendIComplexParaValue(
                        7,
                        subComplexParaValue);
            }

        } catch (ResourceException e) {
            // A ResourceException stops the remaining AMO rows but is only logged, and the HMF
            // part below still runs.
            dMsg.error("ResourceException in ImplShowAmoApp", e);
        }

        //现在再取得HMF相关信息
        try {
            // The HMF service is optional: if the lookup fails, the EMS rows are omitted and the
            // command still succeeds.
            HmfServerService hmfService = (HmfServerService) ServiceAccess.lookup(HmfServerService.ROLE);
            BaseEmsMocBean[] emsMocBean = hmfService.getAllActiveEmsBeans();
            IComplexParaValue subHmfComplexParaValue = null;
            for (int i = 0; i < emsMocBean.length; i++) {
                MocDefinition definition = (MocDefinition) resourceService.getDefinition(emsMocBean[i].getMoc());
                if (definition == null || !definition.isUsedBy("MML")) {
                    continue;
                }
                response.appendString(
                        1,
                        emsMocBean[i].getDisplayName());
                subHmfComplexParaValue = response.createIComplexParaValue(7);
                subHmfComplexParaValue.setValue(2, emsMocBean[i].getDisplayName());
                // Unlike AMOs, link state here comes from asking the HMF service per EMS oid
                // rather than from a field on the bean.
                if (hmfService.isEmsLinkOk(emsMocBean[i].getOid())) { // 判断ems当前是否在线
                    subHmfComplexParaValue.setValue(3, I18n.getInstance(
                            "uca-mml-common-i18n.xml").getLabelValue("omm_link_ok"));
                } else {
                    subHmfComplexParaValue.setValue(3, I18n.getInstance(
                            "uca-mml-common-i18n.xml").getLabelValue("omm_link_broken"));
                }

                subHmfComplexParaValue.setValue(
                		4,
                        resourceService.getDefinition(emsMocBean[i].getMoc()).getName());
                subHmfComplexParaValue.setValue(5, emsMocBean[i].getIpAddress());
                subHmfComplexParaValue.setValue(6, emsMocBean[i].getOid());
                response.appendIComplexParaValue(
                		7,
                        subHmfComplexParaValue);
            }
                  
        } catch (ServiceNotFoundException e) {
            dMsg.info("not deploy HMF when excute SHOW AMO");
        } catch (HmfException e) {
            dMsg.error("HmfException in ImplShowAmoApp", e);
        }
    }

}
