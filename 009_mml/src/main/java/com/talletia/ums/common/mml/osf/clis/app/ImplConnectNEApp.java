/*
 * Binds the command session to a user and a target node. deal looks up the user by name and stores
 * either the timed task's id and name or the user id and name in the session. It then resolves the
 * target oid with getOid, and setOidConfig stores the node id, its base type and its manager. A
 * failed user or task lookup ends in a login-failed CLISException.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.common.user.ppu.entity.UserException;
import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.util.MMLUtil;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.MmlTaskDAO;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;

import java.rmi.RemoteException;

public class ImplConnectNEApp implements IApp {

	private static final String I18N_FILENAME = "uca-osf-mml-clis-i18n.xml";

	private static final DebugPrn dMsg = new DebugPrn(ImplConnectNEApp.class
			.getName());

	public ImplConnectNEApp() {
	}

	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException {
		IParaValue[] username = request.getIParaValueByName("userName");
		IParaValue[] neId = request.getIParaValueByName("ID");

		IParaValue[] neNameVal = request.getIParaValueByName("NENAME");
		IParaValue[] ommNameVal = request.getIParaValueByName("OMMNAME");

		// The display label prefers NENAME over ID, while getOid prefers ID over NENAME, so when
		// both are given the label and the bound node can come from different parameters.
		String display = null;
		// Set NeId for Display
		if (neNameVal.length != 0) {
			display = neNameVal[0].toString();
		} else if (neId.length != 0) {
			display = neId[0].toString();
		}
		request.getCmdSession().setAttribute("SCRIPT_DISPLAY", display);

		UserInfo uerInfo[] = null;
		// parse parameters
		String usernamestr[] = { username[0].toString() };
		try {
			uerInfo = MMLLoadToolService.getUserPMUServerService().getUser(
					usernamestr);
		} catch (UserException e) {
			throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED, e);
		} catch (RemoteException e) {
			throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_LOGIN_FAILED));
		}
		int userId = uerInfo[0].getID();

		// A TASKNAME parameter marks a timed-task connection, so the task id is fetched by name
		// and stored together with the name.
		if (request.getIParaValueByName("TASKNAME").length > 0) {
			String taskName = request.getIParaValueByName("TASKNAME")[0]
					.toString();
			MmlTaskInfo taskInfo = null;
			try {
				taskInfo = MmlTaskDAO.getMmlTaskInfo(taskName);
				String taskId = taskInfo.getTaskId();
				request.getCmdSession().setAttribute("MML_TASK_ID", taskId);
				request.getCmdSession().setAttribute("MML_TASK_NAME", taskName);
			} catch (MmlTaskException e) {
				ImplConnectNEApp.dMsg.warn("Failed to get taskid with name:"
						+ taskName, e);
				throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_LOGIN_FAILED));
			}
		}

		// Without a task, the user id and the first value of the USERNAME parameter go into the
		// session instead.
		if (request.getIParaValueByName("TASKNAME").length == 0) {
			request.getCmdSession().setAttribute("SYS_USERID",
					String.valueOf(userId));
			request.getCmdSession().setAttribute(
					"USERNAME",
					request.getIParaValueByName("USERNAME")[0].toString());
		}
		// check and set Oid
		String oid = getOid(username, neId, neNameVal, ommNameVal);
		setOidConfig(request, oid);

		// The user id is also set on the request itself, which must be an ImplCmdWriteRequest for
		// the cast to succeed.
		request.setAttribute("SYS_USERID", String.valueOf(userId));
		((ImplCmdWriteRequest) request).setUserId(userId);
	}

	/**
	 * Resolves the target oid. ID is used as given, with no lookup, and NENAME is searched in the
	 * resource service. If neither is present the result is null, which setOidConfig turns into
	 * the local EMS.
	 */
	public String getOid(IParaValue[] username, IParaValue[] neId,
			IParaValue[] neNameVal, IParaValue[] ommNameVal)
			throws CLISException {
		ResourcePPUServerService resourceServerService = (ResourcePPUServerService) ServiceAccess
				.lookup(ResourcePPUServerService.ROLE);
		String oid = null;
		try {
			if (neId.length != 0) {
				oid = neId[0].toString();
			} else if (neNameVal.length != 0) {
				String neName = neNameVal[0].toString();

				String[] oids = null;

				oids = resourceServerService.getNodeOid(neName, true);

				// When no node has that name, the error is reported through ERR_NO_NE.
				if ((oids == null) || (oids.length == 0)) {
					dMsg.warn("Case1. neName[" + neName + "]");
					String detail = I18n
							.getInstance("uca-osf-mml-clis-i18n.xml")
							.getLabelValue("ERR_NO_NE",
									new String[] { neName });
					MMLUtil.buildCLISException(detail);
				}

				// A name shared by several nodes is resolved only with OMMNAME: the first OMM oid
				// found is taken, and the first candidate whose MANAGEDBY equals it wins. For
				// example, two nodes named "A" managed by "10" and "20", with OMMNAME resolving to
				// "20", give the second node's oid.
				if (oids.length > 1) {
					if (ommNameVal.length != 0) {

						String ommName = ommNameVal[0].toString();
						String[] poids = resourceServerService.getNodeOid(
								ommName, true);

						if ((poids != null) && (poids.length > 0)) {
							String ommOid = poids[0];
							NodeData[] neDatas = resourceServerService
									.queryNodeDatas(oids, new String[] { "OID",
											"MANAGEDBY" });
							for (int i = 0; (neDatas != null)
									&& (i < neDatas.length); ++i) {
								if ((neDatas[i].getManagedBy() != null)
										&& (neDatas[i].getManagedBy()
												.equals(ommOid))) {
									oid = neDatas[i].getOid();
									break;
								}
							}

							// Each failure to pick one node is reported as ERR_MULTI_NE: no
							// matching manager, an unknown OMM name or a missing OMMNAME. The Case
							// numbers in the log tell these apart.
							if (oid == null) {
								dMsg.warn("Case3. neName[" + neName
										+ "] ommName[" + ommName + "]");
								String detail = I18n
										.getInstance(
												"uca-osf-mml-clis-i18n.xml")
										.getLabelValue(
												"ERR_MULTI_NE",
												new String[] { neName });
								MMLUtil.buildCLISException(detail);
							}
						} else {
							dMsg.warn("Case4. neName[" + neName + "] ommName["
									+ ommName + "]");
							String detail = I18n
									.getInstance("uca-osf-mml-clis-i18n.xml")
									.getLabelValue("ERR_MULTI_NE",
											new String[] { neName });
							MMLUtil.buildCLISException(detail);
						}
					} else {
						dMsg.warn("Case2. neName[" + neName + "]");
						String detail = I18n
								.getInstance("uca-osf-mml-clis-i18n.xml")
								.getLabelValue("ERR_MULTI_NE",
										new String[] { neName });
						MMLUtil.buildCLISException(detail);
					}
				} else {
					oid = oids[0];
				}
			}
		} catch (ResourceException e) {
			dMsg.info("", e);
			MMLUtil.buildCLISException(e.getDisplayText());
		}
		return oid;
	}

	/**
	 * Checks that the node exists, raising ERR_OID_INVALID otherwise, then writes SYS_SOCKET_NEID,
	 * RES_BASE_TYPE and MANAGED_BY_OID into the session.
	 */
	private void setOidConfig(ICmdRequest request, String oid)
			throws CLISException {
		ResourcePPUServerService resourceServerService = (ResourcePPUServerService) ServiceAccess
				.lookup(ResourcePPUServerService.ROLE);
		NodeData[] nodeDatas = null;
		try {
			if (oid != null) {
				nodeDatas = resourceServerService.queryNodeDatas(oid);
				if ((nodeDatas == null) || (nodeDatas.length == 0)) {
					dMsg.info("Resource oid[" + oid + "] doesn't exist.");
					String detail = I18n
							.getInstance("uca-osf-mml-clis-i18n.xml")
							.getLabelValue("ERR_OID_INVALID",
									new String[] { oid });
					MMLUtil.buildCLISException(detail);
				}

				request.getCmdSession().setAttribute("SYS_SOCKET_NEID", oid);

				request.getCmdSession().setAttribute("RES_BASE_TYPE",
						nodeDatas[0].getBaseMoc());

				// For a node of base type "ne", MANAGED_BY_OID is "EMS" when the manager's base
				// type is "ems", and the manager's oid otherwise; any other base type sets it to
				// null.
				if (nodeDatas[0].getBaseMoc().equals("ne")) {
					NodeData[] pnodeDatas = null;
					pnodeDatas = resourceServerService.queryNodeDatas(nodeDatas[0].getManagedBy());
					if ("ems".equals(pnodeDatas[0].getBaseMoc())) {
						request.getCmdSession().setAttribute("MANAGED_BY_OID",
								"EMS");
					}
					else {
						request.getCmdSession().setAttribute("MANAGED_BY_OID",
								nodeDatas[0].getManagedBy());
					}
				} else {
					request.getCmdSession().setAttribute("MANAGED_BY_OID", null);
				}
			} else {
				// With no oid, the session targets the local EMS, with type "ems" and no manager.
				String emsOid = resourceServerService.getLocalEms().getOid();

				request.getCmdSession().setAttribute("SYS_SOCKET_NEID", emsOid);

				request.getCmdSession().setAttribute("RES_BASE_TYPE", "ems");

				request.getCmdSession().setAttribute("MANAGED_BY_OID", null);
			}
		} catch (ResourceException e) {
			dMsg.info("", e);
			MMLUtil.buildCLISException(e.getDisplayText());
		}
	}
}
