package com.talletia.ums.common.mml.common.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.mml.common.cache.CmdAllInfo;
import com.talletia.ums.mml.common.cache.EhcacheManager;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 网管(MOI)与命令模型版本的对应关系, 以及按MOI取命令、枚举和错误信息的入口。
 * <p>
 * A MOI (the id of an OMM or EMS, "LOCAL_MOI" for this server's own commands) is registered with
 * the model version it speaks; the version's model is the cache that EhcacheManager loaded, and
 * every lookup here goes through it (CmdAllInfo). A MOI that was never registered gets its version
 * from the template management (MMLCLISTool.getVersion) on first use. Errors of a failed lookup
 * are CLISExceptions; getErrorInfo(CLISException) gives such an exception its localized title and
 * throws it again.
 */
public class OmmsInfoSvrManager {

	private static final String LOCAL_MOI = "LOCAL_MOI";

	private static final String LOCAL_VERSION = "LOCAL_VERSION";

	/**
	 * Created eagerly; the private constructor keeps this the only instance.
	 */
	private static OmmsInfoSvrManager instance = new OmmsInfoSvrManager();

	private static DebugPrn dMsg = new DebugPrn(OmmsInfoSvrManager.class.getName());

	private static I18n errI18n = I18n.getInstance("uca-mml-clisException-errorcode-i18n.xml");

	/** moi -> version */
	private Map moiVersionMap = Collections.synchronizedMap(new HashMap());

	/** licensed command numbers; empty means no restraint */
	private List licenseRestraintList = new ArrayList();

	private OmmsInfoSvrManager() {
	}

	public static OmmsInfoSvrManager getInstance() {
		return instance;
	}

	/**
	 * Records the model version of a MOI, replacing an earlier one.
	 */
	public void registMoi(String moi, String version) {
		// Null MOIs and versions are ignored, so the map never holds a null key or value.
		if (moi == null || version == null) {
			return;
		}
		dMsg.info("regist moi " + moi + " version " + version);
		moiVersionMap.put(moi, version);
	}

	public void unregisMoi(String moi) {
		if (moi != null) {
			moiVersionMap.remove(moi);
		}
	}

	/**
	 * @return true when the MOI is registered and the cache of its version is loaded
	 */
	public boolean isOmmLoaded(String moi) {
		String version = (String) moiVersionMap.get(moi);
		// A registered MOI whose version cache is not loaded counts as not loaded.
		return version != null && CmdAllInfo.isRegist(version);
	}

	/**
	 * @return true when some registered MOI still uses the version
	 */
	public boolean hasVersion(String version) {
		if (version == null) {
			return false;
		}
		// Versions are compared both as given and after MMLToolUtilities.convert, so two spellings
		// that convert alike count as the same version.
		String converted = MMLToolUtilities.convert(version);
		// Iterating a view of a synchronizedMap needs the map's own lock; without it, a concurrent
		// put or remove can throw ConcurrentModificationException.
		synchronized (moiVersionMap) {
			for (Iterator it = moiVersionMap.values().iterator(); it.hasNext();) {
				String v = (String) it.next();
				if (version.equals(v) || converted.equals(MMLToolUtilities.convert(v))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Unloads the cache of a version that no registered MOI uses any more.
	 */
	public void unregisterVersionNotUsed(String version) {
		// The local version is never unloaded, and neither is a version some MOI still uses.
		if (version == null || LOCAL_VERSION.equals(version) || hasVersion(version)) {
			return;
		}
		EhcacheManager.getInstance().unregistEhcache(version);
	}

	/**
	 * Forgets every MOI.
	 */
	public void release() {
		moiVersionMap.clear();
	}

	/**
	 * @return the model version of the MOI ("LOCAL_VERSION" for the local MOI, null or ""), or
	 *         null when the template management does not know the MOI
	 */
	public String getMoiVersion(String moi) {
		// Null, "" and "LOCAL_MOI" all mean the local MOI. It answers LOCAL_VERSION until a
		// version is registered for LOCAL_MOI.
		if (moi == null || "".equals(moi) || LOCAL_MOI.equals(moi)) {
			String local = (String) moiVersionMap.get(LOCAL_MOI);
			return local == null ? LOCAL_VERSION : local;
		}
		String version = (String) moiVersionMap.get(moi);
		if (version == null) {
			try {
				version = MMLToolUtilities.runClient ? MMLCLISTool.getVersionForClnt(moi) : MMLCLISTool.getVersion(moi);
			}
			catch (CLISException e) {
				dMsg.info("no version for moi " + moi + ": " + e.getMessage());
				// An unknown MOI stays unregistered, so the next call asks the template management
				// again.
				return null;
			}
			// The version found is cached, so later calls skip the template management.
			registMoi(moi, version);
		}
		return version;
	}

	/**
	 * Loads the model of the MOI's version when it is not loaded yet, so that the lookups after it
	 * find it.
	 */
	public void preDealWhenGetInfo(String moi) throws CLISException {
		String version = getMoiVersion(moi);
		if (!CmdAllInfo.isRegist(version)) {
			EhcacheManager.getInstance().initCache2Memory(version, null, EhcacheManager.getOpFtpCxt());
		}
	}

	/**
	 * Sets the command numbers the licence allows; an empty or null list allows all.
	 */
	public void setLicenseRestraintList(List list) {
		// A copy is stored, so later changes to the caller's list do not change the restraint.
		licenseRestraintList = list == null ? new ArrayList() : new ArrayList(list);
	}

	// ---------------------------------------------------------------- commands

	public CmdInfo getCmdInfo(String moi, int cmdno) throws CLISException {
		return CmdAllInfo.getCmdInfo(getMoiVersion(moi), cmdno);
	}

	/**
	 * The command of the NE type and mode type by name (or by number when the name is a number).
	 * With isMatch, a command that the NE type has no own form of is matched to the form for
	 * every NE type (NE type -1).
	 */
	public CmdInfo getCmdInfo(String moi, long netypeid, long modetypeid, String cmdName, boolean isMatch)
			throws CLISException {
		String version = getMoiVersion(moi);
		if (cmdName == null) {
			throw new CLISException(8996L);
		}
		cmdName = cmdName.trim();
		// An all-digit name is taken as the number, e.g. "123" gives command 123. That path skips
		// the NE-type filter and the enabled check.
		if (cmdName.matches("\\d+")) {
			return CmdAllInfo.getCmdInfo(version, Integer.parseInt(cmdName));
		}
		Map tree = CmdAllInfo.getCmdTreeMap(version);
		Integer cmdNo = lookup(tree, netypeid, modetypeid, cmdName);
		// The every-NE form (-1) is tried only with isMatch, and only when the NE type was not -1
		// already.
		if (cmdNo == null && isMatch && netypeid != -1L) {
			cmdNo = lookup(tree, -1L, modetypeid, cmdName);
		}
		if (cmdNo == null) {
			throw new CLISException(8996L);
		}
		CmdInfo cmdInfo = CmdAllInfo.getCmdInfo(version, cmdNo.intValue());
		// A command that is found but disabled raises 9008, while an unknown name raises 8996.
		if (!cmdInfo.getCmdGeneralInfo().isEnabled()) {
			throw new CLISException(9008L);
		}
		return cmdInfo;
	}

	/**
	 * The command for several NEs: the NE types are merged and the first NE's MOI is asked.
	 */
	public CmdInfo getCmdInfo(ManagedElementInfo[] neInfos, int cmdno) throws CLISException {
		return getCmdInfo(firstMoi(neInfos), cmdno);
	}

	/**
	 * @return every enabled command of the NE type and mode type, and of every NE type
	 */
	public CmdInfo[] getCmdInfos(String moi, long netypeid, long modetypeid) throws CLISException {
		String version = getMoiVersion(moi);
		// Maps command name to command number. The NE type's own entries replace every-NE entries
		// of the same name.
		Map names = names(version, netypeid, modetypeid);
		List result = new ArrayList();
		for (Iterator it = names.values().iterator(); it.hasNext();) {
			CmdInfo cmdInfo = CmdAllInfo.getCmdInfo(version, ((Integer) it.next()).intValue());
			if (cmdInfo.getCmdGeneralInfo().isEnabled()) {
				result.add(cmdInfo);
			}
		}
		CmdInfo[] infos = (CmdInfo[]) result.toArray(new CmdInfo[result.size()]);
		java.util.Arrays.sort(infos);
		return infos;
	}

	/**
	 * @return the names of the commands of the NE type (and of every NE type) that start with
	 *         cmdName (case ignored), sorted
	 */
	public String[] getCmdInfos(String moi, long netypeid, long modetypeid, String cmdName) throws CLISException {
		String version = getMoiVersion(moi);
		Map names = names(version, netypeid, modetypeid);
		// A null name matches every command.
		String prefix = cmdName == null ? "" : cmdName.trim().toUpperCase();
		List result = new ArrayList();
		for (Iterator it = names.keySet().iterator(); it.hasNext();) {
			String name = (String) it.next();
			if (name.toUpperCase().startsWith(prefix)) {
				result.add(name);
			}
		}
		Collections.sort(result);
		return (String[]) result.toArray(new String[result.size()]);
	}

	public String getAppName(String moi, int cmdno) throws CLISException {
		return getCmdInfo(moi, cmdno).getCmdGeneralInfo().getCommandRunAppName();
	}

	/**
	 * @return true when the named command is a common command, one that is the same for every NE
	 */
	public boolean isGlobalCommand(String moi, String cmdName) throws CLISException {
		// Looks the name up under NE type -1. An unknown or disabled command throws instead of
		// returning false.
		return getCmdInfo(moi, -1L, Long.MIN_VALUE, cmdName, true).getCmdGeneralInfo().isCommoncmd();
	}

	public IParaDef[] getAllCmdInputSysParas(String moi, int cmdno) throws CLISException {
		return sysParas(moi, getCmdInfo(moi, cmdno).getAllInputSysParaNos(), true);
	}

	public IParaDef[] getAllCmdOutputSysParas(String moi, int cmdno) throws CLISException {
		return sysParas(moi, getCmdInfo(moi, cmdno).getAllOutputSysParaNos(), false);
	}

	// ---------------------------------------------------------------- enums

	public EnumInfo getEnumInfo(String moi, int enumno) throws CLISException {
		return CmdAllInfo.getEnumInfo(getMoiVersion(moi), enumno);
	}

	public EnumInfo getEnumInfo(ManagedElementInfo[] neInfos, int enumno) throws CLISException {
		return getEnumInfo(firstMoi(neInfos), enumno);
	}

	public EnumInfo getEnumInfoByVersion(String version, int enumno) throws CLISException {
		return CmdAllInfo.getEnumInfo(version, enumno);
	}

	// ---------------------------------------------------------------- errors

	public ErrorInfo getErrorInfo(String moi, long errorno) throws CLISException {
		return CmdAllInfo.getErrorInfo(getMoiVersion(moi), new Long(errorno));
	}

	/**
	 * Gives the exception its localized title when it has none, and throws it again.
	 */
	public void getErrorInfo(CLISException e) throws CLISException {
		// An exception that already has a title, or has error code 0, is rethrown unchanged.
		if (e.getErrorTitle() == null && e.getErrorcode() != 0L) {
			e.setErrorTitle(getErrorTitle(e));
		}
		// Always throws; this method never returns normally.
		throw e;
	}

	/**
	 * @return the text of the error: the model's text for the number, else the text of the CLIS
	 *         error codes, else the number itself
	 */
	public String getErrorLocalInfo(String moi, long errorno) throws CLISException {
		return getErrorLocalInfo(moi, errorno, null);
	}

	public String getErrorLocalInfo(String moi, long errorno, String[] args) throws CLISException {
		String text = null;
		try {
			text = getErrorInfo(moi, errorno).getInfo();
		}
		catch (CLISException e) {
			// The fallback key is the code in hex, e.g. 8996 gives "ERROR_2324".
			String key = "ERROR_" + Long.toHexString(errorno);
			text = errI18n == null ? null : errI18n.getLabelValue(key);
			// A missing text, or one equal to its key, counts as not found, and the bare number is
			// returned as the text.
			if (text == null || text.equals(key)) {
				return String.valueOf(errorno);
			}
		}
		// The arguments fill MessageFormat's {0}, {1} placeholders. A bare-number answer returned
		// above is never formatted.
		if (args != null && args.length > 0 && text != null) {
			text = MessageFormat.format(text, (Object[]) args);
		}
		return text;
	}

	/**
	 * @return the title of the exception, else the text of its error code, else its message
	 */
	public String getErrorTitle(CLISException e) {
		if (e == null) {
			return "";
		}
		if (e.getErrorTitle() != null) {
			return e.getErrorTitle();
		}
		if (e.getErrorcode() != 0L) {
			try {
				// Error texts come from the local MOI's model, whatever MOI raised the error.
				String text = getErrorLocalInfo(LOCAL_MOI, e.getErrorcode(), e.getArgs());
				// Getting the bare number back means no text was found, so the message is used
				// instead.
				if (!text.equals(String.valueOf(e.getErrorcode()))) {
					return text;
				}
			}
			catch (CLISException notFound) {
				dMsg.info("no text for error " + e.getErrorcode());
			}
		}
		return e.getMessage();
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * The command names and numbers of the NE type, with those of every NE type (NE type -1) for
	 * the names the NE type has no own form of.
	 */
	private static Map names(String version, long netypeid, long modetypeid) throws CLISException {
		Map tree = CmdAllInfo.getCmdTreeMap(version);
		Map names = new HashMap();
		// Every-NE entries go in first so that the NE type's own entries overwrite them. For NE
		// type -1, only its own map is used.
		if (netypeid != -1L) {
			Map all = MMLToolUtilities.getFilteredMap(-1L, modetypeid, tree);
			if (all != null) {
				names.putAll(all);
			}
		}
		Map own = MMLToolUtilities.getFilteredMap(netypeid, modetypeid, tree);
		if (own != null) {
			names.putAll(own);
		}
		return names;
	}

	private static Integer lookup(Map tree, long netypeid, long modetypeid, String cmdName) {
		Map names = MMLToolUtilities.getFilteredMap(netypeid, modetypeid, tree);
		// The name is upper-cased before the lookup, so "lst" and "LST" find the same entry.
		return names == null ? null : (Integer) names.get(cmdName.toUpperCase());
	}

	private static String firstMoi(ManagedElementInfo[] neInfos) {
		// With no NE, or a null first NE, the local MOI is used.
		if (neInfos == null || neInfos.length == 0 || neInfos[0] == null) {
			return LOCAL_MOI;
		}
		return neInfos[0].getOmmMoi();
	}

	/**
	 * The system parameters are the parameters of the system command (number 10).
	 */
	private IParaDef[] sysParas(String moi, int[] nos, boolean input) throws CLISException {
		// The numbers index the input or output parameters of command 10. A null list gives an
		// empty array.
		CmdInfo sysCmd = getCmdInfo(moi, 10);
		IParaDef[] paras = new IParaDef[nos == null ? 0 : nos.length];
		for (int i = 0; i < paras.length; i++) {
			paras[i] = input ? sysCmd.getCmdInputParaInfo(nos[i]) : sysCmd.getCmdOutputParaInfo(nos[i]);
		}
		return paras;
	}
}
