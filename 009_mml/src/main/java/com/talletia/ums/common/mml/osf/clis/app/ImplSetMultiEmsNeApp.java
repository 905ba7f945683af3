/*
 * Selects one or more network elements behind named AMOs and binds the caller's command session to
 * them. The request attribute "multimmlinfo" holds command strings in triples: resource oid,
 * AMO-selecting command, element-selecting command. It is paired with one "neinfo" value per
 * triple. With exactly one triple, the selecting command runs synchronously on the caller's own
 * request. Otherwise one thread per triple runs it in a separate sub-session, and the results are
 * merged into a MultiNeInterfaceEntity that the main session changes into. A shared counter, error
 * holder and netype accumulator are guarded by one lock object, and any CLISException restores the
 * saved session state before being rethrown.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.InterfaceEntity;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.api.service.AmfServerService;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisDispatch;
import com.talletia.ums.mml.common.adaptor.MmlEmbNotifyListener;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.MultiNeInterfaceEntity;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ImplSetMultiEmsNeApp implements IApp {
	private static DebugPrn logger = new DebugPrn(ImplSetMultiEmsNeApp.class.getName());
	MmlPPUInfoService info = MMLSupportToolService.getMmlPPUInfoService();

	MmlPPUServerService service = MMLSupportToolService.getMmlPPUServerService();

	/**
	 * Runs the selection and fills the response's new-NE map; on any CLISException the response
	 * map is cleared and the session's multi flag, "multiamo", OMM MOI and remembered oids are
	 * reset before rethrowing.
	 */
	public void deal(ICmdRequest request, ICmdResponse response) throws CLISException {
		//删除原来的子会话session关联id
		ArrayList list = MmlEmbNotifyListener.getSubSessionIds(((ImplCmdSession) request.getCmdSession()).getSessionId() + "");
		// Sub-sessions recorded for this main session by an earlier selection are dropped from the
		// oid map first, so stale sub-session ids do not outlive a new selection.
		if (list != null && list.size() > 0) {
			for (int j = 0; j < list.size(); j++) {
				ImplMultiNe.removeNeInfoSessionMap((list.get(j) + ""));
			}
		}

		//得到各种信息
		String[] mmls = (String[]) request.getAttribute("multimmlinfo");
		IComplexParaValue[] neInfoValues = request.getIComplexParaValueByName("neinfo");

		// Both services are checked only after the request attributes are read; if either is
		// missing the command fails with 8712 before any session state is touched.
		if (info == null || service == null) {
			throw new CLISException(8712);
		}

		//放入Session和Response中:一般的发送local命令的方式，目的是预检查该Ne下的Amo是否存在
		boolean oldMultiOperate = request.getCmdSession().isMultiOperate();
		Object oldAmoInfos = request.getCmdSession().getAttribute("multiamo");
		try {
			// Multi mode is switched off while the selecting commands run; it is turned on again
			// only at the end of a successful multi-element pass.
			request.getCmdSession().setMultiOperate(false);
			//SET MULTINE和SHOW MSI FOR姿势不同，前者要保证Ne和Amo都有效；后者保证Ne有效即可
			response.getNewNeInfos().clear();
			//不是SET MULTINE
			if (mmls.length != 3) {
				final CountMultiNe multiNeCount = new CountMultiNe(0);
				final EndowClisException clisEx = new EndowClisException();
				final Object syncObj = new Object();

				//接下来是SHOW MULTIVENDORINFO FOR MO型命令,多网元其实不用到local再回支的方式
				final ImplCmdSession session = (ImplCmdSession) request.getCmdSession();
				final MultiNeInterfaceEntity entity = new MultiNeInterfaceEntity(session);
				long type = Long.MAX_VALUE;
				final StringBuffer sb = new StringBuffer();

				final Set mois = new HashSet();
				final NeType neType = new NeType(type);
				response.setIParaValue("neinfo", neInfoValues);
				// j steps by three, and j / 3 picks the matching neinfo value, e.g. j = 6 uses
				// neInfoValues[2]; neInfoValues must hold at least mmls.length / 3 entries.
				for (int j = 0; j < mmls.length; j = j + 3) {
					synchronized (syncObj) {
						// The counter is raised before the thread starts, so the wait loop below
						// cannot see zero before this element has been counted.
						multiNeCount.addOne();
					}
					//线程处理多个mml时，防止出现并发操作错误
					final IComplexParaValue objParaValue = neInfoValues[j / 3];
					// User id, user name and session attributes are read here on the calling
					// thread and captured as finals for the worker to copy onto its sub-session.
					final Serializable objUserId = session.getAttribute("SYS_USERID");
					final Serializable objUserName = session.getAttribute("USERNAME");
					final Serializable fSessionId = session.getAttribute("sessionid");
					final Serializable mainSessionId = session.getSessionId();
					final String setAmoMml = mmls[j + 1];
					final String sendMml = mmls[j + 2];
					final String oid = mmls[j];
					// Takes the text after the first colon and, if it starts with a quote, drops
					// its first and last characters, e.g. text ending in :"omm1" gives omm1.
					final String amoName = (setAmoMml.substring(setAmoMml.indexOf(":") + 1).startsWith("\"") ? setAmoMml.substring(
							setAmoMml.indexOf(":") + 1).substring(1,
							setAmoMml.substring(setAmoMml.indexOf(":") + 1).length() - 1) : setAmoMml.substring(setAmoMml
							.indexOf(":") + 1));
					final String amoMoi = getAmoMoiByName(amoName);
					mois.add(amoMoi);
					// Worker for one triple; all shared objects arrive through the constructor,
					// and every write to the shared buffer, netype or counter is done while
					// holding syncObj.
					class ExcuteThread extends Thread {
						ICmdResponse response;

						MultiNeInterfaceEntity entity;

						StringBuffer entitySb;

						NeType neType;

						CountMultiNe multiNeCount;

						EndowClisException clisEx;

						Object syncObj;

						ExcuteThread(ICmdResponse response, MultiNeInterfaceEntity entity, StringBuffer entitySb, NeType neType, CountMultiNe multiNeCount, EndowClisException clisEx,
								Object syncObj) {
							this.response = response;
							this.entity = entity;
							this.entitySb = entitySb;
							this.neType = neType;
							this.multiNeCount = multiNeCount;
							this.clisEx = clisEx;
							this.syncObj = syncObj;
						}

						@Override
						public void run() {
							try {
								// Stays -1 only until the request is created; it is then replaced
								// by the id of the session the executed response actually uses.
								long sessionid = -1;
								//切到ne
								ICmdWriteRequest selectRequest = (ICmdWriteRequest) service.createCmdRequest(sendMml, amoMoi);
								sessionid = selectRequest.getCmdSession().getSessionId();
								((ImplCmdSession) selectRequest.getCmdSession()).setOmmMoi(amoMoi);
								selectRequest.setOmmMoi(amoMoi);
								selectRequest.setAttribute("SET_EMB_TIME_OUT", "1");
								ICmdResponse mmlresponse = service.execute(selectRequest);
								//用户ID用于输入密码等判断信息
								mmlresponse.getCmdSession().setAttribute("SYS_USERID", objUserId);
								//用户名给每个选取的ne加的魔术表
								mmlresponse.getCmdSession().setAttribute("USERNAME", objUserName);

								sessionid = mmlresponse.getCmdSession().getSessionId();
								mmlresponse.getCmdSession().setAttribute("sessionid", fSessionId);

								//收集EntityLabel串
								synchronized (syncObj) {
									if (entitySb.length() != 0) {
										entitySb.append("|");
									}
									entitySb.append(((ImplCmdSession) mmlresponse.getCmdSession()).getCurPath()); //格式 -1234-23333-1444
								}
								// The sub-session is locked after the user attributes and original
								// session id have been copied onto it.
								mmlresponse.getCmdSession().setLock(true);
								//Netype走的是取交集的方式
								long newtype = mmlresponse.getCmdSession().getCurNetypeId();
								// Netype is intersected bit by bit: the first result replaces the
								// initial Long.MAX_VALUE, e.g. 6 then 3 gives 6 & 3 = 2. A
								// non-positive newtype replaces a positive accumulator outright.
								synchronized (syncObj) {
									long netype = neType.getNetype();
									if (netype == Long.MAX_VALUE) {
										netype = newtype;
									}
									if (netype > 0 && newtype > 0 && newtype != Long.MAX_VALUE && netype != Long.MAX_VALUE) {
										netype = netype & newtype;
									} else if (netype > 0 && netype != Long.MAX_VALUE) {
										netype = newtype;
									}
									neType.setNetype(netype);
								}
								//输入属性
								entity.setAttribute(objParaValue, new Long(sessionid));

								ManagedElementInfo neinfo = MMLToolUtilities.getNeinfoById(mmlresponse.getCurNe(), mmlresponse.getOmmMoi());
								neinfo.setResourceOid(oid);
								neinfo.setManagedElementType(newtype);
								// Key is the NE id plus the AMO suffix, e.g. NE 12 under the local
								// AMO gives 12-"ems".
								response.getNewNeInfos().put(String.valueOf(mmlresponse.getCurNe()) + addAmoName(neinfo.getOmmMoi()), neinfo);

								//填入map中，供处理emb返回时处理；放的是每个MML下子会话和主会话之间的关系
								MmlEmbNotifyListener.putInMSSessionMap(sessionid + "", mainSessionId + "");
								//子会话ID与子会话OID的对应关系
								ImplMultiNe.putInNeInfoSessionMap(sessionid + "", oid);

								if (selectRequest.getAttribute("Second_Switch") == null) {
									((ImplCmdSession) selectRequest.getCmdSession()).switchSuccess(new String[] { oid }); //切换成功，保存选择的网元路径到缓存
								}
							} catch (RemoteException e) {
								// A remote failure is recorded as CLISException 19531; a recorded
								// error makes the main thread stop waiting and throw it, and the
								// last thread to record one wins.
								logger.info("RemoteException occur when set multine");
								clisEx.setClis(new CLISException(19531));
							} catch (CLISException e) {
								logger.info("CLISException occur when set multine");
								clisEx.setClis(e);
							} finally {
								// Decrementing in finally lets the count reach zero whether this
								// element succeeded or failed.
								synchronized (syncObj) {
									multiNeCount.delOne();
								}
							}
						}
					}
					;
					ExcuteThread excuteThread = new ExcuteThread(response, entity, sb, neType, multiNeCount, clisEx, syncObj);
					excuteThread.setName("UCA_MML_SETMULTIEMSNE_THREAD_" + j);
					excuteThread.start();
				}
				// Polls every 100 ms until all workers have finished or any worker has recorded an
				// error.
				while ((multiNeCount.getCount() != 0) && (clisEx.getClis() == null)) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException ignore) {

					}
				}
				logger.info("Set multine over because of multiNeCount:" + multiNeCount.getCount() + " and clisEx is:" + (clisEx.getClis() != null));
				if (clisEx.getClis() != null) {
					logger.info("Set multine failed by clisEx");
					throw clisEx.getClis();
				}
				//修改主会话的属性
				if (!session.isMultiOperate()) {
					((ICmdWriteRequest) session.getSessionICmdRequest()).setInt("neid", new int[] {});
				}
				// exit() is repeated until it returns false, leaving the session at its root
				// before changing into the new entity.
				while (session.exit()) {
					//session.exit回退到最根部的Root
				}
				//父Entity的Label值变成"-29325-34123|-3234-785883|-293-238839" netype取多个Netype的交集
				entity.setLabel(sb.toString());
				type = neType.getNetype();
				// An empty intersection such as 4 & 3 = 0 is widened to Long.MAX_VALUE.
				if (type == 0) {
					type = Long.MAX_VALUE;
				}
				// mois is a HashSet, so when several AMOs are involved the one chosen here does
				// not follow the order of the triples.
				session.setOmmMoi((String) mois.toArray()[0]);
				entity.setType(type);
				//将本次多网元预检查mml选取的neInfoValue放入
				entity.set("multine", neInfoValues);
				//Cd到这个新的会话下
				session.cd(entity);
				//multineentity属性，放入Session进行保存，以供其他sur使用
				session.setAttribute("multineentity", entity);
				session.setAttribute("multiamo", mois.toArray(new String[] {}));
				// The root entity's label is cleared and written back through
				// modifyRootInterfaceEntity.
				InterfaceEntity root = session.getRootInterfaceEntity();
				root.setLabel("");
				session.modifyRootInterfaceEntity(root);
				session.setMultiOperate(true);
			}
			//是SET MULTINE
			else {
				response.setIParaValue("neinfo", neInfoValues);
				ICmdSession session = request.getCmdSession();
				request.getCmdSession().setMultiOperate(false);

				// Same quote stripping as in the threaded branch, applied to the single
				// AMO-selecting command.
				String amoName = mmls[1].substring(mmls[1].indexOf(":") + 1);
				if (amoName.startsWith("\"")) {
					amoName = amoName.substring(1, amoName.length() - 1);
				}
				String amoMoi = getAmoMoiByName(amoName);
				// For the local EMS the current netype is reset to Long.MAX_VALUE and the mode
				// type to Long.MIN_VALUE before dispatching.
				if ("LOCAL_MOI".equals(amoMoi)) {
					((ImplCmdSession) session).setCurNetypeId(Long.MAX_VALUE);
					((ImplCmdSession) session).setCurModeTypeID(Long.MIN_VALUE);
				}
				((ICmdWriteRequest) request).setOmmMoi(amoMoi);
				((ImplCmdSession) session).setOmmMoi(amoMoi);
				((ICmdWriteRequest) request).setAttribute("SET_EMB_TIME_OUT", "1");
				// Runs the element-selecting command on the caller's own request and session
				// instead of a sub-session.
				ImplClisDispatch.getInstance().inceptNoSecurity((ICmdWriteRequest) request, mmls[2]);

				// The element info is read from the response session after the switch, so it
				// reflects the element just selected.
				ManagedElementInfo neinfo = MMLToolUtilities.getNeinfoById(((ImplCmdSession) response.getCmdSession()).getCurNeid(), ((ImplCmdSession) response.getCmdSession())
						.getCurOMMMOI());
				neinfo.setResourceOid(mmls[0]);
				neinfo.setManagedElementType(((ImplCmdSession) response.getCmdSession()).getCurNetypeId());
				response.getNewNeInfos().put(String.valueOf(((ImplCmdSession) response.getCmdSession()).getCurNeid()) + addAmoName(neinfo.getOmmMoi()), neinfo);
				if (request.getAttribute("Second_Switch") == null) {
					((ImplCmdSession) request.getCmdSession()).switchSuccess(new String[] { mmls[0] }); //切换成功，保存选择的网元路径到缓存
				}
			}
		//如果出现异常，比如某一个切到及以后，他及他以后的网元都连接不上，此时要将session上该会话下的选择的neids清楚
		} catch (CLISException cliex) {
			// Any CLISException from either branch ends here, including one thrown by a worker
			// thread.
			logger.info("Add for check exception:\n" + cliex.getDetailInfo() + "\n" + cliex.getMessage());
			//恢复Response
			response.getNewNeInfos().clear();
			//恢复Session
			request.getCmdSession().setMultiOperate(oldMultiOperate);
			request.getCmdSession().setAttribute("multiamo", (Serializable) oldAmoInfos);
			((ICmdWriteRequest) request).setOmmMoi("LOCAL_MOI");
			((ImplCmdSession) request.getCmdSession()).setOmmMoi("LOCAL_MOI");
			//清除记忆选择的网元id
			((ImplCmdSession) request.getCmdSession()).setCurrentOids(null);
			((ImplCmdSession) request.getCmdSession()).setPreviousOids(null);
			throw cliex;
		}

	}

	/**
	 * Builds a fresh write request carrying only user, address, version, the given session id and
	 * the caller's client type, then dispatches the command without the security step.
	 */
	public static ICmdResponse executeRequest(ICmdRequest request, long sessionid, String mml) throws CLISException {
		//新建request，只带用户、地址、版本和会话信息
		ImplCmdWriteRequest oneRequest = new ImplCmdWriteRequest(request.getUserId(), request.getRemoteAddress(), request.getVersion(), sessionid, 0);
		oneRequest.setClienttype(((ImplCmdWriteRequest) request).getClienttype());
		ImplClisDispatch dispatch = ImplClisDispatch.getInstance();
		oneRequest.init();
		ICmdResponse response = dispatch.inceptNoSecurity(oneRequest, mml);
		return response;
	}

	/**
	 * 根据AMO名称获取其MOI，名称为ems时返回LOCAL_MOI
	 * @return String AMO的MOI.
	 */
	private String getAmoMoiByName(String name) throws CLISException {
		// "ems" in any case and with surrounding spaces maps to LOCAL_MOI; other names must match
		// an AMF sub-MOC bean name exactly, or CLISException 8790 is thrown.
		if ("ems".equalsIgnoreCase(name.trim())) {
			return "LOCAL_MOI";
		}
		AmfServerService service = AmfServiceAccess.getAmfServerService();
		BaseOmmMocBean[] amos = service.getOmmSubMocBeans();
		for (int i = 0; i < amos.length; i++) {
			if (amos[i].getName().equals(name)) {
				return amos[i].getOid();
			}
		}

		logger.warn("Failed to getAmoMoiByName name:" + name);
		throw new CLISException(8790);
	}

	/**
	 * Returns a suffix of a dash and the quoted AMO name, with null, empty and LOCAL_MOI counting
	 * as "ems"; a blank name or any exception gives "".
	 */
	private String addAmoName(String moi) throws CLISException {
		try {
			String name = "";
			if (moi == null || moi.equals("") || "LOCAL_MOI".equals(moi)) {
				name = "ems";
			} else {
				BaseOmmMocBean baseOmmMocBean = AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(moi);
				name = baseOmmMocBean.getName();
			}
			if (name == null || name.equals("")) {
				return "";
			} else {
				return "-\"" + name + "\"";
			}
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Number of worker threads started but not finished; changed under syncObj by the worker
	 * threads and polled by the waiting thread.
	 */
	class CountMultiNe {
		int count = 0;

		CountMultiNe(int count) {
			this.count = count;
		}

		void addOne() {
			this.count++;
		}

		void delOne() {
			this.count--;
		}

		int getCount() {
			return count;
		}
	}

	/**
	 * Holds the last CLISException recorded by any worker; null means no failure so far.
	 */
	class EndowClisException {
		CLISException clis = null;

		void setClis(CLISException clis) {
			this.clis = clis;
		}

		CLISException getClis() {
			return clis;
		}
	}

	/**
	 * Running netype intersection; Long.MAX_VALUE means no element has reported yet.
	 */
	class NeType {
		long netype = -1;

		public NeType(long type) {
			this.netype = type;
		}

		void setNetype(long type) {
			netype = type;
		}

		long getNetype() {
			return netype;
		}
	}
}
