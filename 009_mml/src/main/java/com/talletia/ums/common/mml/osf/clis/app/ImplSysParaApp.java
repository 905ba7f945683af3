/*
 * Handles the system-parameter set command against the command session. When a neid is given that
 * differs from the session's current one, or is 0, the session is moved. For a non-zero neid it
 * queries "show ne:id=N" for the NE's type and description, leaves the current location by calling
 * session.exit() until it returns false, enters an NeInterfaceEntity labelled "description-N", and
 * writes neid into the session request. For 0 it leaves the location the same way and clears neid
 * on both requests. It then merges the request's system parameters into the session request and
 * echoes the session's input parameters, plus the current time, into the response.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.InterfaceEntity;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.common.mml.common.clis.osf.ClisUtility;
import com.talletia.ums.common.mml.common.clis.osf.Locale;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplSysParaRequest;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.MPTool;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * 系统参数设置：
 * 1.修改Session中的对象属性
 * 2.通知改变NE
 * 3.回put其它系统参数
 */
public class ImplSysParaApp implements IApp
{
    /**
     * Records progress markers at the start and end of deal; print is called once per command.
     */
    private static MPTool mPprn = new MPTool("uca.mml.ems.cmd.set",new String[]{});

    @Override
	public void deal(ICmdRequest request, ICmdResponse response) throws CLISException
    {
        mPprn.addInfo("cmd set start");
        String path = "";
        // Long.MAX_VALUE and "SYS" are kept only when no NE lookup runs. setCurNetype below then
        // stores "SYS" for a neid change to 0 and keeps the stored type when no NE changes.
        long netypeid = Long.MAX_VALUE;
        String netype = "SYS";
        ImplCmdSession session = (ImplCmdSession) request.getCmdSession();
        ImplSysParaRequest sessionrequest = (ImplSysParaRequest) session.getSessionICmdRequest();

        int[] neids = request.getIntByName("neid");
        Map sysmap = ((ImplCmdWriteRequest) request).getSysPramMap();
        // SYSPARA_EXIST is set whenever the request carries at least one system parameter, whether
        // or not a neid switch follows.
        if (sysmap.size() > 0)
            response.setAttribute("SYSPARA_EXIST", "TRUE"); //设置SYSPARA_EXIST标识
        try
        {
            if (neids.length > 0)
            {
                int CurNeid = session.getCurNeid();
                // With current neid 3: a request for 3 changes nothing, a request for 5 switches,
                // and a request for 0 always resets, even if the current neid is already 0.
                if (CurNeid != neids[0] || neids[0] == 0)
                {
                    if (neids[0] != 0)
                    {
                        // Switching to a real NE requires an OMM MOI that is non-null and not
                        // "LOCAL_MOI"; otherwise error 8760 is thrown.
                        if (request.getOmmMoi() != null && !"LOCAL_MOI".equals(request.getOmmMoi()))
                        {
                            MmlPPUServerService clisService = MMLSupportToolService.getMmlPPUServerService();
                            if(clisService==null){
                                throw new CLISException(8732L);
                            }
                            StringBuffer sb = new StringBuffer();
                            StringBuffer mml = new StringBuffer("show ne:id=");
                            mml.append(neids[0]);
                            ICmdResponse mmlresponse = clisService.execute(mml.toString(), session.getSessionId(), request.getRandomkey());
                            // A failed lookup throws before the session is touched, so the current
                            // location and neid stay as they were.
                            if (mmlresponse.getResultCode() != 0)//如果查询NE失败抛出异常
                            {
                                throw new CLISException(((ImplCmdResponse) mmlresponse).getErrorHeadInfo(), mmlresponse.getErrorDetailInfo());
                            }
                            // Reads the first "info" entry, which must exist. Its "type" becomes
                            // the entity type, and "TYPEDESC", if present, becomes the label
                            // prefix.
                            IComplexParaValue[] value = mmlresponse.getIComplexParaValueByName("info");
                            netypeid = value[0].getIParaValue("type").getLong();

                            if (value[0].getIParaValue("TYPEDESC") != null)
                                netype = value[0].getIParaValue("TYPEDESC").toString();
                            else
                                netype = "";

                            // Repeats session.exit() until it returns false, so the new entity is
                            // entered from the point where no further exit is possible rather than
                            // nested under the previous NE.
                            do{
                                //do nothing
                            }
                            while (session.exit());

                            sb.append(netype);
                            sb.append("-");
                            sb.append(neids[0]);
                            path = sb.toString();
                            // For example, TYPEDESC "X" and neid 5 give the label "X-5"; a missing
                            // TYPEDESC gives "-5".
                            InterfaceEntity entity = new NeInterfaceEntity(session);
                            entity.setLabel(path);
                            entity.setType(netypeid);
                            session.cd(entity);
                            ICmdWriteRequest sessionrequest1 = (ICmdWriteRequest) request.getCmdSession().getSessionICmdRequest();
                            sessionrequest1.setInt("neid", neids);
                            //回写session中的信息
                        }
                        else
                            throw new CLISException(8760L);//修改系统参数neid=" + neid + "为系统NE失败!
                    }
                    else
                    {
                        do{
                            //do nothing
                        }
                        while (session.exit());
                        ICmdWriteRequest sessionrequest1 = (ICmdWriteRequest) request.getCmdSession().getSessionICmdRequest();
                        sessionrequest1.setInt("neid", new int[0]);
                        ((ImplCmdWriteRequest) request).setInt("neid", new int[0]);
                    }
                }
                // Cleared whenever any neid is supplied, even when it equals the current one and
                // no switch happens.
                response.getNewNeInfos().clear();
            }
        }
        catch (RemoteException e)
        {
            throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
        }

        //修改session中的对象属性
        if (netypeid != Long.MAX_VALUE || (neids.length > 0 && neids[0] == 0))
            ((ImplCmdSession) request.getCmdSession()).setCurNetype(netype);
        // Map.putAll overwrites the session's entries for any parameters this request set, so
        // later commands see the new values.
        sessionrequest.getParaValueMap().putAll(((ImplCmdWriteRequest) request).getSysParaCmd().getParaValueMap());
        IParaDef[] paraDefs = sessionrequest.getCmdInfo().getAllCmdInputParaInfo();
        // Echoes every session input parameter except autocommit. A parameter with no value is
        // skipped, except language, which falls back to the locale of the current request.
        for (int i = 0; i < paraDefs.length; i++)
        {
            int no = paraDefs[i].getNo();
            if("autocommit".equalsIgnoreCase(paraDefs[i].getName()))
            	continue; //autocommit不用回显到response中
            IParaValue[] values = sessionrequest.getIParaValueByNo(no);
            if (values.length == 0)
            {
            	//没有语言参数选项
                if ("language".equalsIgnoreCase(paraDefs[i].getName()))
                {
                	//获取当前session的语言类型并返写到返回值中
                	Locale locale =  ClisUtility.getLocale(request);
                    response.appendString(no,locale.getLanguage()); 
                }
            }
            else
            {
            	response.setIParaValue(no, values);
            }
        }
        
        //增加当前时间到返回值中
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Parameter 2301 always receives the server's current time as "yyyy-MM-dd HH:mm:ss",
		// whatever the request contained.
		response.appendString(2301, format.format(new Timestamp(System.currentTimeMillis())));	

        mPprn.addInfo("end");
        mPprn.print(1000L);
    }
}
