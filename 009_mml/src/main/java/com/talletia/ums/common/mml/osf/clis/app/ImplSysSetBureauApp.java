/*
 * Switches the command session's bureau focus to the number in parameter 1, or in parameter 2 when
 * parameter 1 has no value. For a non-zero number it runs "show ne:id=<no>" through the server
 * service and reads the type id and TYPEDESC from the "info" block. It then leaves pending
 * interactive commands, writes the number as the session's neid and enters a NeInterfaceEntity
 * whose label becomes the prompt. For zero it leaves pending commands and clears neid. Both paths
 * store the current netype and clear the response's new NE infos.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.InterfaceEntity;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;

/**
 * 实现sys::set:No=xx指令的操作 <br>
 * 1、更新session的请求中的局向<br> 2、更新session中局向信息<br>
 * 3、更新客户端中的局向提示符<br>
 */
public class ImplSysSetBureauApp implements IApp {
    /**
     * 构造函数
     */
    public ImplSysSetBureauApp() {
        super();
    }

    @Override
    public void deal(ICmdRequest request, ICmdResponse response) throws CLISException {
        // These defaults survive only when the bureau number is 0, so the zero path stores "SYS"
        // as the session's netype.
        String path = "";
        long netypeid = Long.MAX_VALUE;
        String netype = "SYS";
        int bureauno = 0;
        // When parameter 1 has no value, the else branch reads element 0 of parameter 2, so the
        // request must carry a value there.
        IParaValue[] vs = request.getIParaValueByNo(1);

        // 若第1个参数为空，则从第2个参数中取局向
        if (vs.length > 0) {
            // 得到指令中的参数
            bureauno = vs[0].getInt();
        } else {
            // 局向为第2个参数
            bureauno = request.getIParaValueByNo(2)[0].getInt();
        }

        try {
            ImplCmdSession session = (ImplCmdSession) request.getCmdSession();
            // A bureau number of 0 means the session is not focused on any bureau.
            if (bureauno != 0) {
                // 得到MML服务
                MmlPPUServerService clisService = MMLSupportToolService.getMmlPPUServerService();

                if (clisService == null) {
                    // 服务端没有对应服务
                    throw new CLISException(8732L);

                }

                // 根据局向id，取得局向信息
                // show ne:<no>名称<局站类型id>
                String typedesc = "";
                StringBuffer sb = new StringBuffer();
                StringBuffer mml = new StringBuffer("show ne:id=");
                mml.append(bureauno);
                // 执行show ne 指令
                ICmdResponse mmlresponse = clisService.execute(mml.toString(), session.getSessionId(), request
                        .getRandomkey());
                // 如果执行不成功，则抛出异常
                if (mmlresponse.getResultCode() != 0) {

                    // A failed "show ne" is passed on with that response's own error head and
                    // detail text.
                    throw new CLISException(((ImplCmdResponse) mmlresponse).getErrorHeadInfo(), mmlresponse
                            .getErrorDetailInfo());
                }
                // 取出报文
                IComplexParaValue[] value = mmlresponse.getIComplexParaValueByName("info");

                // 得到局向类型
                netypeid = value[0].getIParaValue("type").getLong();

                // Without TYPEDESC, netype becomes empty and typedesc stays "", so bureau 12 gets
                // the prompt "-12"; with TYPEDESC "MSC" it would be "MSC-12".
                if (value[0].getIParaValue("TYPEDESC") != null) {
                    // 得到局向名称
                    netype = value[0].getIParaValue("TYPEDESC").toString();
                    typedesc = value[0].getIParaValue("TYPEDESC").toString();
                } else {
                    netype = "";
                }

                /* 作用：对前面设置但未完成的操作，进行完成该指令操作。 */
                while (session.exit()) {
                    // 退出未完成的交互指令
                }

                // 设置提示符：局向类型描述-局向号
                sb.append(typedesc);
                // The pending-command exit loop above runs after the lookup succeeds, so a failed
                // lookup leaves the session's current interaction untouched.
                sb.append("-");
                sb.append(bureauno);
                path = sb.toString();

                // 添加局向NOID信息
                response.appendInt("no", bureauno);

                // 更新session中的neid信息
                ICmdWriteRequest sessionrequest = (ICmdWriteRequest) request.getCmdSession().getSessionICmdRequest();
                // The one-element neid array targets later requests in this session at the chosen
                // bureau; NeInterfaceEntity clears it again in its own exit.
                sessionrequest.setInt("neid", new int[] { bureauno });

                // 设置提示符
                InterfaceEntity entity = new NeInterfaceEntity(session);
                // The label becomes the client prompt and the type is the netype id read from the
                // "info" block.
                entity.setLabel(path);
                entity.setType(netypeid);
                session.cd(entity);

            } else {
                /* 作用：对前面设置但未完成的操作，进行完成该指令操作。 */
                while (session.exit()) {
                    // 退出未完成的交互指令
                }
                // 添加局向NOID信息
                response.appendInt("no", 0);

                // 设置session为不聚焦某个特定的局向
                ICmdWriteRequest sessionrequest = (ICmdWriteRequest) request.getCmdSession().getSessionICmdRequest();
                // An empty neid array removes any bureau focus from later requests.
                sessionrequest.setInt("neid", new int[0]);
            }

            /* 设置该会话的局向访问类型 */
            ((ImplCmdSession) request.getCmdSession()).setCurNetype(netype);
            // netype is TYPEDESC, empty when TYPEDESC is absent, or "SYS" when the number is 0.
            response.getNewNeInfos().clear();

        } catch (RemoteException e) {
            // A remote failure from the "show ne" call is wrapped as error 19531 with the remote
            // error code.
            throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
        }

    }
}
