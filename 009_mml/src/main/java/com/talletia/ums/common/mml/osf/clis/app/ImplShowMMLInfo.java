/*
 * Lists each OMM id known to the AMF service as a table. Each row gives the name, id, active
 * state, MML version, converted version, and whether the node's MOC definition is marked as used
 * by MML. A header row of titles comes first, and RmonUtils formats the rows with the title count
 * as the column count.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean;
import com.talletia.ums.api.usf.hmf.service.HmfServerService;
import com.talletia.ums.common.amf.api.AmfException;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.api.service.AmfServerService;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.rmon.RmonUtils;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 显示MML基本信息
 * 
 */
public class ImplShowMMLInfo implements IApp
{
	/**
	 * Six entries fix both the header text and the length of every data row; the formatter
	 * receives titles.length as the column count.
	 */
	private String[] titles = { "AmoName|", "Moi|", "Active|", "MML Version|",
			"Converted Version|", "Supported by MML" };

	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException
	{
		StringBuffer buffer = new StringBuffer();

		AmfServerService aservice = AmfServiceAccess.getAmfServerService();
		ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
				.getService(ResourcePPUServerService.ROLE);
		String[] amfMois = aservice.getAllOmmOid();

		List moisInfos = new LinkedList();
		moisInfos.add(titles);
		
		for (int i = 0; i < amfMois.length; i++)
		{
			String[] moiInfos = new String[titles.length];
			// getOmmName throws when no name can be found, which ends the whole listing rather
			// than skipping that id.
			moiInfos[0] = getOmmName(amfMois[i]);
			moiInfos[1] = amfMois[i];
			try
			{
				// An AmfException while checking is reported the same as an inactive OMM.
				if (aservice.isOmmActive(amfMois[i]))
				{
					moiInfos[2] = "Active";
				}
				else
				{
					moiInfos[2] = "Deactive";
				}
			}
			catch (AmfException amfex)
			{
				moiInfos[2] = "Deactive";
			}

			moiInfos[3] = OmmsInfoSvrManager.getInstance().getMoiVersion(
					amfMois[i]);
			// Without a stored version, MMLCLISTool supplies one and the converted column is left
			// empty.
			if (moiInfos[3] != null)
			{

				moiInfos[4] = MMLToolUtilities.convert(moiInfos[3]);
			}
			else
			{
				moiInfos[3] = MMLCLISTool.getVersion(amfMois[i]);
				moiInfos[4] = "";
			}
			try
			{
				// A null node gives an empty support column; otherwise the column shows Yes or No
				// according to whether the node's MOC definition is used by "MML".
				NodeData nodeData = resourceService.queryNodeDatas(amfMois[i],
						new String[]
						{ "OID", "MOC" });
				if (nodeData == null)
				{
					moiInfos[5] = "";
				}
				else
				{
					MocDefinition definition = (MocDefinition) resourceService
							.getDefinition(nodeData.getMoc());
					if (definition.isUsedBy("MML"))
					{
						moiInfos[5] = "Yes";
					}
					else
					{
						moiInfos[5] = "No";
					}
				}
			}
			catch (ResourceException resourceException)
			{
			}
			// A ResourceException leaves the support column null, but the row is still added.
			moisInfos.add(moiInfos);
		}
		buffer.append(RmonUtils.getFormatedInfo(moisInfos, titles.length));
		response.appendString("RESULT", buffer.toString());
	}

	/**
	 * 
	 * 获取网管名称
	 * @param moi String
	 * @return String
	 */
	private String getOmmName(String moi) throws CLISException
	{
		// The name comes from the AMF OMM bean when one exists, otherwise from the HMF EMS bean's
		// display name. A failed service lookup, an HMF error, a missing EMS bean or a null name
		// each throw CLISException with code 8790.
		BaseOmmMocBean baseOmmMocBean = AmfServiceAccess.getAmfServerService()
				.getBaseOmmMocBean(moi);
		BaseEmsMocBean emsbean = null;
		String name = "";
		if (baseOmmMocBean != null)
		{
			name = baseOmmMocBean.getName();
		}
		else
		{
			try
			{
				HmfServerService hmfService = (HmfServerService) ServiceAccess
						.lookup(HmfServerService.ROLE);
				emsbean = hmfService.getEmsBeanByOid(moi);
			}
			catch (ServiceNotFoundException e)
			{
				throw new CLISException(8790L);
			}
			catch (HmfException e)
			{
				throw new CLISException(8790L);
			}
			if (emsbean == null)
			{
				throw new CLISException(8790L);
			}
			name = emsbean.getDisplayName();
		}
		if (name == null)
		{
			throw new CLISException(8790L);
		}
		return name;
	}
}
