/*
 * Searches the commands whose parameters match a given parameter name under the session's current
 * managed object instance, and returns the names the user may run. deal reads the search context
 * from the session and hands it to setResult2Response. That method first runs
 * getfilterNameBycmdno, which turns the candidate names into command numbers, filters them by user
 * rights and maps them back to names. It then runs getCmdsByNames, which drops internal commands.
 * If the rights check fails, the name list is empty and the response gets no rows.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.authen.DefaultAuthenStrategy;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索命令的应用
 */
public class ImplSearchCmdApp implements IApp {
    
    /** 调试跟踪打印对象 */
    private DebugPrn dMsg = new DebugPrn(ImplSearchCmdApp.class.getName());

    /**
     * 搜索所有本地及子网管执行的命令
     * @param request ICmdRequest CLIS主控请求信息
     * @param response ICmdResponse 搜索命令的应答信息
     * @throws CLISException 搜索命令异常
     */
    public void deal(ICmdRequest request, ICmdResponse response) throws CLISException {
       
        // The MOI, NE type and mode type all come from the session's current position, so the same
        // parameter name can give different results elsewhere; only the first value of parameter 1
        // is used as the search key.
        String curMOI = request.getOmmMoi();
        long curNetypeId = request.getCmdSession().getCurNetypeId();
        long modetypeid = request.getCmdSession().getCurModeTypeID();
        String paraName = request.getIParaValueByNo(1)[0].toString();
        setResult2Response(curMOI, curNetypeId, modetypeid, paraName, response, request);
    }

    /**
     * 获取对应的命令名
     * 
     * @param moi
     *            管理对象实例
     * @param netypeId
     *            网元类型ID
     * @param modetypeid
     *            命令型号
     * @param paraName
     *            参数名
     * @param response
     *            响应的请求信息
     * @param request
     *            请求的相关信息
     * @throws CLISException
     *             命令获取异常
     */
    private void setResult2Response(String moi, long netypeId,
            long modetypeid, String paraName, ICmdResponse response,
            ICmdRequest request) throws CLISException {
        // 获取按权限过滤后的命令名
        String[] cmdNames = getfilterNameBycmdno(request, OmmsInfoSvrManager
                .getInstance().getCmdInfos(moi, netypeId, modetypeid, paraName),
                netypeId, modetypeid, moi);

        // 根据命令名获取命令详细信息
        CmdInfo[] cmdinfo = getCmdsByNames(moi, netypeId, modetypeid, cmdNames);

        // 将命令名添加到返回结果中
        for (int i = 0; i < cmdinfo.length; i++) {
            // Each remaining command name is appended to output field 1, in the order the rights
            // filter returned the command numbers.
            response.appendString(1,
                    cmdinfo[i].getCmdGeneralInfo().getCommandName());
        }
    }

    /**
     * 从命令名获取命令信息
     * 
     * @param moi
     *            管理对象实例
     * @param curNetypeId
     *            网元类型ID
     * @param modetypeid
     *            命令型号
     * @param cmdNames
     *            命令名
     * @return CmdInfo[] 命令详细信息
     * @throws CLISException
     *             命令获取异常
     */
    @SuppressWarnings("unchecked")
    private CmdInfo[] getCmdsByNames(String moi, long curNetypeId,
            long modetypeid, String[] cmdNames) throws CLISException {
        List cmdInfoList = new ArrayList();
        // An empty name array skips both branches and yields an empty array; both branches look up
        // with the same arguments, so a single name behaves like a list of one.
        if (cmdNames.length == 1) {
            CmdInfo cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(moi,
                    curNetypeId, modetypeid, cmdNames[0], true);
            // Commands flagged as internal are left out of the output even when the user has
            // rights to them.
            if (!cmdInfo.getCmdGeneralInfo().isIntercmd()) {
                cmdInfoList.add(cmdInfo);
            }
        } else if (cmdNames.length > 1) {
            for (int i = 0; i < cmdNames.length; i++) {
                CmdInfo cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(
                        moi, curNetypeId, modetypeid, cmdNames[i], true);
                if (!cmdInfo.getCmdGeneralInfo().isIntercmd()) {
                    cmdInfoList.add(cmdInfo);
                }
            }
        }

        return (CmdInfo[]) cmdInfoList.toArray(new CmdInfo[0]);
    }

    /**
     * 获取权限过滤后的命令名
     * @param request 请求的相关信息
     * @param cmdName 输入的命令名
     * @param curNetypeId 网元类型id
     * @param modetypeid 型号id
     * @param moi Ommo实例id
     * @return 过滤后的命令名
     * @throws CLISException 命令获取异常
     */
    private String[] getfilterNameBycmdno(ICmdRequest request, String[] cmdName, long curNetypeId, long modetypeid, String moi)
            throws CLISException {
        ArrayList cmdNameList = new ArrayList();
        ArrayList cmdNoList = new ArrayList();

        try {
            // Names are converted to command numbers because the rights filter works on numbers;
            // cmdCode keeps the order of cmdName.
            for (int i = 0; i < cmdName.length; i++) {// 获取所有命令的cmdno
                CmdInfo cmdinfo = OmmsInfoSvrManager.getInstance().getCmdInfo(
                        moi, curNetypeId, modetypeid, cmdName[i], true);
                cmdNoList.add(new Integer(cmdinfo.getCmdGeneralInfo().getCmdno()));
            }
            int[] cmdCode = new int[cmdNoList.size()];
            for (int i = 0; i < cmdNoList.size(); i++) {
                cmdCode[i] = ((Integer) cmdNoList.get(i)).intValue();
            }

            // The cast means this path works only for ImplCmdWriteRequest requests; the client
            // type's description is passed on to the rights check.
            int clientType = ((ImplCmdWriteRequest) request).getClienttype();
            String strClientTypeDes = CmdInputData.getClientTypeDesc(clientType);
            this.dMsg.info("connect server by：" + strClientTypeDes);
            // moi is given both as the domain and as the single object id to filter on; the NE
            // type is read from the session again rather than taken from curNetypeId.
            int[] cmdNo = filterMMLByNe(request.getUserName(), cmdCode, moi,
                    new String[] { moi }, strClientTypeDes, request
                            .getCmdSession().getCurNetypeId());

            for (int i = 0; i < cmdNo.length; i++) {
                // Each number that survives is mapped back to its name through the number-based
                // lookup for the same moi.
                cmdNameList.add(OmmsInfoSvrManager.getInstance().getCmdInfo(
                        moi, cmdNo[i]).getCmdGeneralInfo().getCommandName());// 获取过滤后的所有命令
            }
        } catch (ErrorCodeException e) {
            // A rights-check failure is logged and turned into an empty name list, so the search
            // shows no commands instead of raising an error.
            this.dMsg.warn("filter commands by right failed", e);
            return new String[0];
        }

        return (String[]) cmdNameList.toArray(new String[0]);
    }

    /**
     * 用户执行相应的ommi下面命令集的过滤功能。
     * 
     * @param userName
     *            需要鉴权的用户
     * @param cmdCode
     *            命令集识别码
     * @param moi
     *            管理域
     * @param strOid
     *            待过滤的网元ID 为moi
     * @param clientType
     *            客户端类型描述
     * @param netype
     *            网元类型ID
     * @return 过滤后的命令集
     * @throws ErrorCodeException
     *             命令过滤异常
     */
    public int[] filterMMLByNe(String userName, int[] cmdCode, String moi,
            String[] strOid, String clientType, long netype)
            throws ErrorCodeException {
        // For superusers the input array itself is returned unfiltered; every other user goes
        // through a new DefaultAuthenStrategy created per call.
        if (MMLToolUtilities.isSuper(userName)) {// 超级用户不需要再过滤
            return cmdCode;
        }
        DefaultAuthenStrategy defaultAuthen = new DefaultAuthenStrategy();
        return defaultAuthen.filterMMLByNe(userName, cmdCode, moi, strOid,
                clientType, netype);
    }
}
