/*
 * Checks the syntax of MML command text against command definitions. It can check one command in
 * the context of a logged-in session, or a list of script lines against a model version. The
 * single path resolves the session and its MOI, gets the definition from OmmsInfoSvrManager and
 * passes the text and definition to TempParser. The batch path walks the lines in order and skips
 * comment lines. It finds definitions in a per-version cache and lets each SET AMO line switch the
 * version used for the lines after it. Both paths turn a CLISException into localized result text
 * from the shared i18n bundle.
 */
package com.talletia.ums.common.mml.common.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean;
import com.talletia.ums.api.usf.hmf.service.HmfServerService;
import com.talletia.ums.common.amf.api.AmfException;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.api.service.AmfServerService;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.mml.common.cache.CmdAllInfo;
import com.talletia.ums.mml.common.cache.CmdAllInfoCache;
import com.talletia.ums.mml.common.cache.EhcacheManager;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

public class MMLCmdCheck
{
	private DebugPrn	dMsg	= new DebugPrn(MMLCmdCheck.class.getName());

	/**
	 * Label bundle that supplies the check-success, check-failed and session-expired messages.
	 */
	private I18n		i18n	= I18n.getInstance("uca-osf-mml-clis-i18n.xml");

	/**
	 * Reads the session id and command text from the request and replies with a single
	 * MML_CMD_CHECK_RESULT text field. That field holds the success, expiry or failure message.
	 */
	public FIMessage getSingleCheckResult(FIMessage fiMsg)
	{
		String sessionid = fiMsg.getValue("MML_CMD_CHECK_SESSION");
		String mml = fiMsg.getValue("MML_CMD_CHECK_MML");
		String result = null;
		try
		{
			result = singleCmdCheck(sessionid, mml);
		}
		catch (CLISException e)
		{
			// Command text is cut to 200 characters plus "..." so long commands do not swamp the
			// failure message.
			if (mml.length() > 200)
			{
				mml = mml.substring(0, 200) + "...";
			}
			result = i18n.getLabelValue(
			"MML_check_failed",
			new String[]
			{	mml})
			+ e.getDetailInfo();
		}

		FIMessage returnMessage = new FIMessage();
		returnMessage.setValue("MML_CMD_CHECK_RESULT", result);
		return returnMessage;
	}

	/**
	 * 单条命令校验
	 * 
	 * @param sessid
	 * @param mml
	 * @throws CLISException
	 */
	private String singleCmdCheck(final String sessid, String mml) throws CLISException
	{
		try
		{
			// A non-numeric id raises NumberFormatException, which is not a CLISException and so
			// passes out of getSingleCheckResult.
			long sessionid = Long.valueOf(sessid);
			ImplCmdSession session =
			(ImplCmdSession) ImplCmdSessionManager.getInstance().getCmdSession(sessionid, 0);

			// A session whose id differs from the requested one is treated as expired. The caller
			// gets a message, not an exception.
			if (session.getSessionId() != sessionid)
			{
				//需要重新登陆
				return i18n.getLabelValue("MML_check_session_expired");
			}

			String moi = session.getCurOMMMOI();
			// When the session has an EMS id and no current OMM MOI, or the MOI is "LOCAL_MOI",
			// the EMS id is used as the MOI.
			if (session.getEmsid() != null && (session.getCurOMMMOI() == null || session.getCurOMMMOI().equals("LOCAL_MOI")))
				moi = session.getEmsid();
			CmdInfo cmdInfo =
			getCmdInfoFromSingle(
			        mml,
			        session.getCurNetypeId(),
			        session.getCurModeTypeID(),
			        moi);

			TempParser tp = new TempParser();
			tp.checkMmlCmd(mml, cmdInfo, session.getCurNetypeId());
		}
		catch (CLISException e)
		{
			// Failures from the lookup or the parser are handed to getErrorInfo. The success text
			// below is reached only if that call returns normally.
			OmmsInfoSvrManager.getInstance().getErrorInfo(e);
		}

		if (mml.length() > 200)
		{
			mml = mml.substring(0, 200) + "...";
		}
		
		return i18n.getLabelValue("MML_check_success", new String[]
		{	mml});

	}

	/**
	 * 单条命令取得命令信息
	 * 
	 * @param mml
	 * @param netypeid
	 * @param modetypeid
	 * @param moi
	 * @return
	 */
	private CmdInfo getCmdInfoFromSingle(final String mml, final long netypeid, final long modetypeid, final String moi)
	        throws CLISException
	{
		String cmdName;
		// The command name is the text before the first ':' when that colon is past index 0.
		// Otherwise it is the text before the first ';' when the line ends with ';', or else the
		// whole line. For example, "LST  ALM :ID=1;" gives "LST  ALM ".
		if (mml.indexOf(':') > 0)
		{
			cmdName = mml.substring(0, mml.indexOf(':'));
		}
		else
			if (mml.endsWith(";"))
			{
				cmdName = mml.substring(0, mml.indexOf(';'));
			}
			else
			{
				cmdName = mml;
			}

		// The pattern matches one or more spaces, so after trimming, "LST  ALM " becomes "LST
		// ALM".
		cmdName = cmdName.toString().trim().replaceAll("  *", " ");
		// A purely numeric name is a command number. It is first mapped to its command name, and
		// that name is then looked up with the session's NE type and mode type.
		if (isNumberOnly(cmdName))
		{
			try
			{
				CmdInfo tempCmdinfo =
				OmmsInfoSvrManager.getInstance().getCmdInfo(moi, Integer.parseInt(cmdName));

				cmdName = tempCmdinfo.getCmdGeneralInfo().getCommandName();
				return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, netypeid, modetypeid, cmdName, true);
			}
			catch (NumberFormatException e)
			{
				// A digit string too long for an int, such as "99999999999", fails parseInt and is
				// reported as error 8996.
				throw new CLISException(8996L);
			}
		}
		else
		{
			return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, netypeid, modetypeid, cmdName, true);
		}
	}

	/**
	 * An empty string is not a number, so an empty name takes the by-name lookup.
	 */
	private boolean isNumberOnly(final String checkVal)
	{
		int strLength = checkVal.length();

		if (strLength == 0)
			return false;

		for (int i = 0; i < strLength; i++)
		{
			if (!Character.isDigit(checkVal.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * 批处理使用的入口函数
	 * 
	 * @param fiMsg
	 * @return
	 */
	public FIMessage getBatchCheckResult(FIMessage fiMsg)
	{
		// Section 0 must hold a Vector of script lines and section 1 the starting version string.
		// The reply carries one object section with the MMLCmdCheckResult array.
		FIObjectSection cmdSection = (FIObjectSection) fiMsg.getFISectionAt(0);
		FIObjectSection versionSection = (FIObjectSection) fiMsg.getFISectionAt(1);

		Vector allCmds = (Vector) cmdSection.getObject();
		String version = (String) versionSection.getObject();

		MMLCmdCheckResult[] result = batchCmdCheck(allCmds, version);

		FIObjectSection objSection = new FIObjectSection();
		objSection.setObject(result);

		FIMessage returnMessage = new FIMessage();
		returnMessage.addFISection(objSection);

		return returnMessage;
	}

	/**
	 * 批量校验命令
	 * 
	 * @param cmds
	 * @param initVersion
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private MMLCmdCheckResult[] batchCmdCheck(final Vector cmds, final String initVersion)
	{
		ArrayList resultList = new ArrayList();
		String version = initVersion;
		// Every element of the vector must be a String for this array copy to succeed.
		String[] cmd = (String[]) cmds.toArray(new String[0]);
		boolean canAdd = true;
		for (int i = 0; i < cmd.length; i++)
		{
			// Null and empty lines produce no result entry.
			if (cmd[i] == null || cmd[i].equals(""))
			{
				continue;
			}
			new StringBuffer();
			try
			{
				// Lines starting with "//" are skipped and get no result entry.
				if ((!cmd[i].concat("\n").equals("\n") || !cmd[i].equals("")) && !cmd[i].startsWith("//"))
				{

					if (cmd[i].startsWith("/**"))
					{
						canAdd = false;

					}

					if (canAdd)
					{

						String tempResult = null;
						// A whitespace-only line is recorded as a success with empty detail and is
						// never parsed.
						if (cmd[i].trim().equals(""))
						{
							tempResult = "";
						}
						else
						{
							tempResult = batchCheck(version, cmd[i]);
						}

						// The version switch runs after the line's own check, so a SET AMO line is
						// checked under the previous version. If the check throws, this line is
						// not reached and the version stays as it was.
						version = changeVersion(version, cmd[i]);
						MMLCmdCheckResult checkResult = new MMLCmdCheckResult();
						checkResult.setCheckSuccess(true);
						// Numbers are 1-based positions in the input, so skipped lines leave gaps.
						// For example, lines ["A;", "", "//x", "B;"] yield results numbered 1 and
						// 4.
						checkResult.setNum(i + 1);
						checkResult.setResultDetail(tempResult);
						resultList.add(checkResult);
					}

					if (cmd[i].endsWith("**/"))
					{
						canAdd = true;
					}

				}
			}
			catch (CLISException e)
			{
				// Error 9036 comes from resolving a SET AMO target. It shows the raw line with its
				// detail in parentheses, while other codes use the localized failure label.
				if (e.getErrorcode() == 9036L)
				{
					MMLCmdCheckResult checkResult = new MMLCmdCheckResult();
					checkResult.setCheckSuccess(false);
					checkResult.setNum(i + 1);
					checkResult.setResultDetail(cmd[i] + "(" + e.getDetailInfo() + ")");
					resultList.add(checkResult);
				}
				else
				{
					MMLCmdCheckResult checkResult = new MMLCmdCheckResult();
					checkResult.setCheckSuccess(false);
					checkResult.setNum(i + 1);
					checkResult.setResultDetail(i18n.getLabelValue(
					"MML_check_failed",
					new String[]
					{	cmd[i]}) + e.getDetailInfo());
					resultList.add(checkResult);
				}
			}
		}
		return (MMLCmdCheckResult[]) resultList.toArray(new MMLCmdCheckResult[0]);
	}

	/**
	 * 批量校验时获取命令定义
	 * 
	 * @param version
	 * @param mml
	 * @return
	 * @throws CLISException
	 */
	private CmdInfo getCmdInfoFromBatch(final String version, final String mml) throws CLISException
	{
		String cmdName;
		// Extracts and normalizes the command name by the same rules as getCmdInfoFromSingle.
		if (mml.indexOf(':') > 0)
		{
			cmdName = mml.substring(0, mml.indexOf(':'));
		}
		else
			if (mml.endsWith(";"))
			{
				cmdName = mml.substring(0, mml.indexOf(';'));
			}
			else
			{
				cmdName = mml;
			}

		cmdName = cmdName.toString().trim().replaceAll("  *", " ");
		// The version's command data is loaded into memory on first use, before the cache is
		// fetched.
		if (!CmdAllInfo.isRegist(version))
		{
			EhcacheManager.getInstance().initCache2Memory(version, null, null);
		}
		CmdAllInfoCache cache = EhcacheManager.getInstance().getCmdAllInfoCache(version);

		if (cache == null)
		{
			dMsg.info("getCmdInfoFromBatch version is null" + version);
			//返回：未找到命令
			throw new CLISException(8996L);
		}

		// Unlike the single check, a numeric name is resolved straight from the version cache with
		// no name round trip.
		if (isNumberOnly(cmdName))
		{
			try
			{
				CmdInfo tempCmdinfo = cache.getCmdInfo(Integer.parseInt(cmdName));
				return tempCmdinfo;

			}
			catch (NumberFormatException e)
			{
				throw new CLISException(8996L);
			}
		}
		else
		{

			// The name is looked up in upper case in the filtered name-to-number map. A null map
			// or a missing name both give error 8996.
			Map cmdTreeMap = CmdAllInfo.getCmdTreeMap(version);
			Map cmdName2CmdNomap =
			MMLToolUtilities.getFilteredMap(-1L, Long.MIN_VALUE, cmdTreeMap);

			if (cmdName2CmdNomap == null)
			{
				dMsg.info("getCmdInfoFromBatch cmdName2CmdNomap is null" + version);
				//像往常一样返回命令不存在
				throw new CLISException(8996L);
			}

			Integer cmdNo = (Integer) cmdName2CmdNomap.get(cmdName.toUpperCase());

			if (cmdNo == null)
			{
				dMsg.info("getCmdInfoFromBatch cmdNo is null" + version);
				throw new CLISException(8996L);
			}

			CmdInfo tempCmdinfo = cache.getCmdInfo(cmdNo);
			return tempCmdinfo;
		}
	}

	/**
	 * 命令批量校验
	 * 
	 * @param version
	 * @param mml
	 * @return
	 * @throws CLISException
	 */
	private String batchCheck(String version, String mml) throws CLISException
	{

		try
		{
			String cmdMml = mml;
			String cmdName = "";
			String paramStr = "";
			// A null line is checked as empty text.
			if (cmdMml == null)
			{
				cmdMml = "";
			}

			// Only the name before the colon is trimmed and space-collapsed, and parameters are
			// kept as written. For example, "  LST   ALM : ID = 1;" becomes "LST ALM: ID = 1;".
			if (cmdMml.indexOf(':') > 0)
			{
				cmdName = cmdMml.substring(0, cmdMml.indexOf(':'));
				paramStr = cmdMml.substring(cmdMml.indexOf(':') + 1, cmdMml.length());
				cmdName = cmdName.toString().trim().replaceAll("  *", " ");
				cmdMml = cmdName + ":" + paramStr;
			}
			else
			{
				cmdMml = cmdMml.toString().trim().replaceAll("  *", " ");
			}

			CmdInfo cmdinfo = getCmdInfoFromBatch(version, cmdMml);
			TempParser tp = new TempParser();
			// The batch check has no session, so -1 is passed as the NE type.
			tp.checkMmlCmd(cmdMml, cmdinfo, -1L);
		}
		catch (CLISException e)
		{
			OmmsInfoSvrManager.getInstance().getErrorInfo(e);
		}
		// Unlike the single check, the success text quotes the full, untruncated line.
		return i18n.getLabelValue("MML_check_success",new String[]{mml});
	}

	/**
	 * SET AMO换版本
	 * 
	 * @param version
	 * @param mml
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private String changeVersion(String version, String mml) throws CLISException
	{

		// Only lines beginning with "SET AMO", in any case, can change the version. All other
		// lines return the version they were given.
		if (mml.toUpperCase().startsWith("SET AMO"))
		{

			try
			{
				ImplCmdWriteRequest request = new ImplCmdWriteRequest(false);
				ClisFactory.getIMMLAnalyser().parse(request, mml);
				// 1 amo 2 moi
				String amoName = null;
				String moi = null;

				// Parameter 1 carries the AMO name and parameter 2 the MOI. Parameter 2 is read
				// only when parameter 1 is absent.
				IParaValue[] vs = request.getIParaValueByNo(1);
				if (vs.length > 0)
				{
					amoName = vs[0].toString();
					// The AMO name "EMS", in any case, selects "LOCAL_VERSION" without any MOI
					// lookup.
					if (amoName.toUpperCase().equals("EMS"))
					{
						return "LOCAL_VERSION";
					}
					moi = getMoi(amoName);
				}
				else
				{
					vs = request.getIParaValueByNo(2);
					moi = vs[0].toString();
				}

				try
				{
					// The MOI's version comes from MMLCLISTool first. If that throws, the EMS
					// agent model version from the HMF service is used. If that lookup also fails,
					// the result is error 9036.
					return MMLCLISTool.getVersion(moi);
				}
				catch (CLISException e)
				{
					try
					{
						HmfServerService hmfService =
						(HmfServerService) ServiceAccess.lookup(HmfServerService.ROLE);

						return hmfService.getEmsAgentModelVer(moi);
					}
					catch (Exception e1)
					{
						dMsg.info("changeVersion HmfException" + mml, e1);

						throw new CLISException(9036L);

					}
				}
			}
			catch (CLISException e)
			{
				// If getErrorInfo returns normally, the incoming version is kept.
				OmmsInfoSvrManager.getInstance().getErrorInfo(e);
			}
		}
		return version;
	}

	/**
	 * OMM AMGR
	 * 
	 * @param amoName
	 * @return
	 */
	private String getMoi(final String amoName) throws CLISException
	{
		// The name is matched case-insensitively in three places, in order: this EMS's OMM
		// objects, OMM objects of all lower EMSs, then HMF EMS beans. The first match's OID wins.
		AmfServerService service = AmfServiceAccess.getAmfServerService();
		BaseOmmMocBean[] amos = service.getOmmSubMocBeans();
		if (amos != null)
		{
			for (int i = 0; i < amos.length; i++)
			{
				if (amos[i].getName().equalsIgnoreCase(amoName))
				{
					return amos[i].getOid();
				}
			}
		}

		// A failure listing the lower-EMS OMM objects is ignored and the search moves on to HMF.
		try
		{
			//本EMS满足不存在则到下级
			BaseOmmMocBean[] EmsAmos = service.getAllOmmOfAllLowerEms();
			if (EmsAmos != null)
			{
				for (int i = 0; i < EmsAmos.length; i++)
				{
					if (EmsAmos[i].getName().equalsIgnoreCase(amoName))
					{
						return EmsAmos[i].getOid();
					}
				}
			}
		}
		catch (AmfException e)
		{
			//查询下级EMS失败时忽略，继续查找
		}

		HmfServerService hmfService = null;
		BaseEmsMocBean[] hmfEmsBean = null;
		try
		{
			hmfService = (HmfServerService) ServiceAccess.lookup(HmfServerService.ROLE);
			//获取所有的下级EMS
			hmfEmsBean = hmfService.getAllEmsBeans();
		}
		catch (Exception e)
		{
			dMsg.info("getMoi HmfException" + amoName, e);
			throw new CLISException(9036L);
		}

		if (hmfEmsBean != null)
		{
			for (int i = 0; i < hmfEmsBean.length; i++)
			{
				// HMF EMS beans also match on display name, but that comparison is case-sensitive.
				if (hmfEmsBean[i].getName().equalsIgnoreCase(amoName)
				|| hmfEmsBean[i].getDisplayName().equals(amoName))
				{
					return hmfEmsBean[i].getOid();
				}
			}
		}
		dMsg.info("getMoi HmfException1" + amoName);

		// No match anywhere, or a failure reaching the HMF service, gives error 9036.
		throw new CLISException(9036L);
	}
}
