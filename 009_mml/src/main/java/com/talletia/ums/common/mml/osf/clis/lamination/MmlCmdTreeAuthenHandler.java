/*
 * Answers a request for the MML operations a user may run on given objects. request reads a user
 * name, an oid array and an operation array from the incoming message in that fixed order. It asks
 * the RolePMUServerService looked up through ServiceAccess to filter the operations and returns
 * the filtered array in a LOWER_EMS_AUTHEN_BACK message. Either error from the role service is
 * logged and rethrown as EMBException code 9217.
 */
package com.talletia.ums.common.mml.osf.clis.lamination;

import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.role.pmu.service.RolePMUServerService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;

public class MmlCmdTreeAuthenHandler implements EMessageHandler
{
	private static DebugPrn dMsg = new DebugPrn(MmlCmdTreeAuthenHandler.class.getName());

	public MmlCmdTreeAuthenHandler()
	{
	}

	public EMessage request(EMessage requestMessage) throws EMBException
	{
		// 接受消息中的数据
		EString eUserName = (EString) requestMessage.getAllMessageObject().get(0);
		// Positions 0, 1 and 2 must hold an EString and two EStringArray objects, or these casts
		// throw.
		EStringArray eOids = (EStringArray) requestMessage.getAllMessageObject().get(1);
		EStringArray eOperArray = (EStringArray) requestMessage.getAllMessageObject().get(2);

		// 将EString转换为String
		final String userName = eUserName.toString();
		final String strOid[] = eOids.getStringArray();
		// 操作权限数组
		String operArray[] = eOperArray.getStringArray();
		String[] tempOperArray = null;

		// 获取权限服务接口
		final RolePMUServerService rolePMUServerService = (RolePMUServerService) ServiceAccess.lookup(RolePMUServerService.ROLE);
		try
		{
			// The role service decides which of the requested operations remain, and its array is
			// sent back unchanged.
			tempOperArray = rolePMUServerService.getOperationMML(userName, strOid, operArray);
		}
		catch (ErrorCodeException e)
		{
			dMsg.error("filterMMLByNe ErrorCodeException", e);
			throw new EMBException(9217, e.getMessage());
		}
		catch (RemoteException e)
		{
			dMsg.error("filterMMLByNe RemoteException", e);
			throw new EMBException(9217, e.getMessage());
		}
		EStringArray eString = new EStringArray(tempOperArray);
		EMBService service = ServiceAccess.getEMBService();
		// This message is returned from request as the reply rather than sent through the service.
		EMessage outMessage = service.newEMessage(MMLConst.LOWER_EMS_AUTHEN_BACK);
		outMessage.addMessageObject(eString);
		return outMessage;
	}

}
