/*
 * Switches a command session to one or several network elements. With exactly one neinfo entry,
 * deal re-targets the caller's own session with a set bureau command. Otherwise it opens a session
 * per element and copies the main session's user and broadcast settings into each. It gathers them
 * into a MultiNeInterfaceEntity, which the main session enters with cd before being flagged as
 * multi-operate. New element details are collected in the response and cleared again when deal
 * fails. A static synchronized map records an element string per session id, and executeRequest
 * runs one MML command on a given session id.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisDispatch;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.MultiNeInterfaceEntity;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ImplMultiNe implements IApp
{
	/**
	 * description: 打印消息
	 */
	protected static DebugPrn dMsg = new DebugPrn(ImplMultiNe.class.getName());

	/**
	 * Static and shared across threads, hence the synchronized wrapper; an entry stays until
	 * removeNeInfoSessionMap is called with its session id.
	 */
	private static Map neinfoSessionMap = Collections.synchronizedMap(new HashMap());

	public static void putInNeInfoSessionMap(String sessionId, String ne)
	{
		neinfoSessionMap.put(sessionId, ne);
	}

	public static void removeNeInfoSessionMap(String sessionId)
	{
		neinfoSessionMap.remove(sessionId);
	}

	public static String getNeInfoSessionMap(String sessionId)
	{
		return (String) neinfoSessionMap.get(sessionId);
	}

	public void deal(ICmdRequest request, ICmdResponse response) throws CLISException
	{
		IComplexParaValue[] vs = request.getIComplexParaValueByName("neinfo");

		try
		{
			// Zero entries also take the multi-element branch, where the loop does nothing and an
			// entity with no element sessions is entered.
			if ((vs.length == 1))
			{
				// 单个网元：直接切换当前会话的局向
				MmlPPUServerService service = MMLSupportToolService.getMmlPPUServerService();

				if (service == null)
					throw new CLISException(8712L);

				// Example: id 12 sends set bureau:id=12 on the request's own session and random
				// key.
				int id = vs[0].getIParaValue("id").getInt();

				StringBuffer mml = new StringBuffer();
				mml.append("set bureau:id=");
				mml.append(id);

				// Multi-operate is switched off before the command runs, returning the session to
				// single-element mode.
				request.getCmdSession().setMultiOperate(false);
				service.execute(mml.toString(), request.getSessionId(), request.getRandomkey());
				response.setIParaValue("neinfo", (IParaValue[]) vs);
			}
			else
			{
				// 多个网元：为每个网元建立子会话
				ImplCmdSession session = (ImplCmdSession) request.getCmdSession();

				MultiNeInterfaceEntity entity = new MultiNeInterfaceEntity(session);

				long type = Long.MAX_VALUE;
				Set netypeIDs = new TreeSet();
				Set mois = new HashSet();
				MmlPPUServerService service = MMLSupportToolService.getMmlPPUServerService();

				if (service == null)
					throw new CLISException(8712L);

				response.setIParaValue("neinfo", (IParaValue[]) vs);
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < vs.length; i++)
				{
					// Each element starts with session id -1 and key 0; the id of the session the
					// service actually used is read back from the response below.
					long sessionid = -1;
					if (i != 0)
						sb.append("|");

					int id = vs[i].getIParaValue("id").getInt();
					// When the request has no OMM MOI, each non-zero id is first checked with show
					// ne on the main session. A non-zero result code aborts the whole switch with
					// that error.
					if ((id != 0) && (request.getOmmMoi() == null))
					{
						MmlPPUServerService clisService = MMLSupportToolService.getMmlPPUServerService();
						if (clisService == null)
							throw new CLISException(8712L);
						StringBuffer mml = new StringBuffer("show ne");
						mml.append(":");
						mml.append("id=");
						mml.append(id);
						ICmdResponse mmlresponse = clisService.execute(mml.toString(), session.getSessionId(), request.getRandomkey());
						if (mmlresponse.getResultCode() != 0)
							throw new CLISException(((ImplCmdResponse) mmlresponse).getErrorHeadInfo(), mmlresponse.getErrorDetailInfo());

					}

					StringBuffer mml = new StringBuffer();

					mml.append("set bureau:id=");
					mml.append(id);

					ICmdResponse mmlresponse = service.execute(mml.toString(), sessionid, 0);
					// The element session takes the main session's user id, user name and
					// sessionid attribute, and is then locked.
					mmlresponse.getCmdSession().setAttribute("SYS_USERID", session.getAttribute("SYS_USERID"));
					mmlresponse.getCmdSession().setAttribute("USERNAME", session.getAttribute("USERNAME"));

					sessionid = mmlresponse.getCmdSession().getSessionId();
					mmlresponse.getCmdSession().setAttribute("sessionid", session.getAttribute("sessionid"));
					mmlresponse.getCmdSession().setLock(true);

					// 广播设置与主session一致
					((ImplCmdSession) mmlresponse.getCmdSession()).setDisableBroadcast(((ImplCmdSession) request.getCmdSession()).isDisableBroadcast());

					// The TreeSet keeps type ids unique and ascending, so the array built below is
					// sorted.
					netypeIDs.add(new Long(mmlresponse.getCmdSession().getCurNetypeId()));

					entity.setAttribute(vs[i], new Long(sessionid));

					ManagedElementInfo neinfo = MMLToolUtilities.getNeinfoById(mmlresponse.getCurNe(), mmlresponse.getOmmMoi());
					// The key is the element id plus addAmoName's suffix, for example 12-"ems" for
					// a local element.
					response.getNewNeInfos().put(String.valueOf(mmlresponse.getCurNe()) + addAmoName(neinfo.getOmmMoi()), neinfo);
				}

				long[] lNeTypeIDs = new long[netypeIDs.size()];
				int j = 0;
				for (Iterator iter = netypeIDs.iterator(); iter.hasNext();)
					lNeTypeIDs[j++] = ((Long) iter.next()).longValue();

				entity.setTypes(lNeTypeIDs);
				entity.setLabel(sb.toString());

				// A merged type of 0 is replaced by Long.MAX_VALUE, the value the variable started
				// with.
				type = MMLToolUtilities.mergeNetype(lNeTypeIDs);
				if (type == 0)
					type = Long.MAX_VALUE;
				entity.setType(type);
				entity.set("multine", (IParaValue[]) vs);

				// The entity is entered and stored on the session before the OMM MOI is cleared
				// and multi-operate is set.
				session.cd(entity);
				session.setAttribute("multineentity", entity);
				session.setAttribute("multiamo", (String[]) mois.toArray(new String[0]));
				session.setOmmMoi(null);
				session.setMultiOperate(true);
			}
		}
		catch (CLISException e)
		{
			// Entries added before the failure are removed, so a failed switch reports no new
			// elements.
			response.getNewNeInfos().clear();
			throw e;
		}
		catch (RemoteException e)
		{
			// RemoteException is logged and reported to the caller as a service failure.
			dMsg.info("RemoteException", e);
			response.getNewNeInfos().clear();
			throw new CLISException(8712L);
		}
	}

	public static ICmdResponse executeRequest(ICmdRequest request, long sessionid, String mml) throws CLISException
	{
		// The incoming request must be an ImplCmdWriteRequest or the client-type cast fails. The
		// new request targets the given session id with key 0, and init runs before the user name
		// is set.
		ImplCmdWriteRequest oneRequest = new ImplCmdWriteRequest(request.getUserId(), request.getRemoteAddress(), request.getVersion(), sessionid, 0);
		oneRequest.setClienttype(((ImplCmdWriteRequest) request).getClienttype());
		oneRequest.init();
		oneRequest.setUserName(request.getUserName());

		// The command is dispatched through inceptNoSecurity and its response is returned
		// unchanged.
		ICmdResponse response = ImplClisDispatch.getInstance().inceptNoSecurity(oneRequest, mml);
		return response;
	}

	private String addAmoName(String moi) throws CLISException
	{
		try
		{
			String name = "";
			// Null, empty or LOCAL_MOI map to the name ems; other MOIs take their OMM bean's name.
			// Any exception in the lookup, including one from a null bean, yields an empty suffix.
			if ((moi == null) || (moi.equals("")) || "LOCAL_MOI".equals(moi))
				name = "ems";
			else
			{
				BaseOmmMocBean baseOmmMocBean = AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(moi);
				name = baseOmmMocBean.getName();
			}
			// A missing name gives no suffix; otherwise the name is wrapped in quotes after a
			// dash.
			if ((name == null) || (name.equals("")))
				return "";
			return "-\"" + name + "\"";
		}
		catch (Exception e)
		{
		}
		return "";
	}
}
