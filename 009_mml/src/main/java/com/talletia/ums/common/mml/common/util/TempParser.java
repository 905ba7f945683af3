/*
 * Validates and prepares MML command text: it trims the text, resolves the command by its leading
 * name or number, splits the parameter part into name/value entries, checks those entries against
 * the command's parameter definitions, and writes the values into a command writer. A caller first
 * uses preDealMml, getCmdInfo and getCmdParaStr, then parse, checkParseResult and setValue in that
 * order; checkMmlCmd runs the parameter steps in one call. parse appends to the instance list
 * ldList and never empties it, so entries from an earlier parse on the same instance stay in the
 * returned list. sysParaCmdInfo is fetched once, on the first failed parameter lookup, and then
 * reused.
 */
package com.talletia.ums.common.mml.common.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataWriter;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.common.mml.osf.clis.impl.DefaultValueDispatch;
import com.talletia.ums.mml.common.impl.EnumParaValue;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TempParser {

	public TempParser() {
	}

	/**
	 * Entries built by parse, in the order their closing ',' or ';' is read; getTpInfoFromList
	 * searches it so a repeated parameter name adds to the existing entry.
	 */
	private LinkedList ldList = new LinkedList();

	private static DebugPrn dMsg = new DebugPrn(TempParser.class.getName());
	
	/**
	 * Filled lazily by getCmdParaInfo the first time a lookup in the command's own definitions
	 * throws, then kept for later fallbacks.
	 */
	private CmdInfo sysParaCmdInfo = null;

	/**
	 * 前处理Mml意图字符串
	 * 
	 * @param mml
	 * @return
	 * @throws CLISException
	 */
	public String preDealMml(String mml) throws CLISException {

		// 去空格
		mml = mml.trim();

		// MML不能为空
		if (mml.length() == 0) {
			dMsg.info("preDealMml mml.length() == 0");
			// trim has already run, so whitespace-only text is also rejected here.
			throw new CLISException(8704L);
		}

		return mml;
	}

	/**
	 * 用csInfo,netypeid,modetypeid取命令信息
	 * 
	 * @param mml
	 * @param csInfo
	 * @param netypeid
	 * @param modetypeid
	 * @return
	 * @throws CLISException
	 */
	public CmdInfo getCmdInfo(String mml, ICmdDataOperate csInfo, long netypeid, long modetypeid) throws CLISException {
		
		// The name is the text before the first ':' when that colon is past position 0, else the
		// text before the first ';' when the text ends with ';', else the whole text; "LST
		// CELL:ID=1;" gives "LST CELL", and ":A;" gives ":A", which fails the letter check below.
		String cmdName = null;

		if (mml.indexOf(':') > 0)
			cmdName = mml.substring(0, mml.indexOf(':'));
		else if (mml.endsWith(";"))
			cmdName = mml.substring(0, mml.indexOf(';'));
		else
			cmdName = mml;

		// The pattern matches a space and any spaces after it, so each run of spaces becomes one:
		// "LST   CELL" becomes "LST CELL".
		cmdName = cmdName.toString().trim().replaceAll("  *", " ");

		// 命令名称不能为空
		if (cmdName.length() == 0) {
			dMsg.error("getCmdInfo cmdName size is 0");
			throw new CLISException(8704L);
		}

		// 判断是否为数字,数字为命令编号，否则是命令名称
		if (isNumberOnly(cmdName)) {
			// A digits-only name is a command number; a string too long for int, such as
			// "99999999999", passes isNumberOnly but makes parseInt throw, which is caught below.
			// With no csInfo the "LOCAL_MOI" key is used.
			try {
				return OmmsInfoSvrManager.getInstance().getCmdInfo(csInfo == null ? "LOCAL_MOI" : csInfo.getOmmMoi(), Integer.parseInt(cmdName));
			}catch(NumberFormatException e){
				dMsg.error("getCmdInfo NumberFormatException cmdName is "+cmdName);
				throw new CLISException(8704L);
			}
		} else {
			Pattern p =Pattern.compile("^[A-Za-z0-9_ ]+$");
			Matcher m = p.matcher(cmdName);
			// The name must start with a letter and hold only ASCII letters, digits, underscores
			// and spaces; "1A" and "A-B" are both rejected.
			if(!Character.isLetter(cmdName.charAt(0))||!m.find()){
				throw new CLISException(8704L);
			}
			return OmmsInfoSvrManager.getInstance().getCmdInfo(
					csInfo == null ? "LOCAL_MOI" : csInfo.getOmmMoi(), netypeid, modetypeid, cmdName, true);
		}
	}

	/**
	 * 获得命令参数字符串
	 * 
	 * @param mml
	 * @return
	 * @throws CLISException
	 */
	public String getCmdParaStr(String mml) throws CLISException {

		if (mml.indexOf(':') > 0) {
			// The text after the colon keeps its trailing ';', which parse uses as the end marker;
			// the compare with ";" runs before the trim, so "A: ;" returns ";".
			String parastr = mml.substring(mml.indexOf(':') + 1);
			if (!";".equals(parastr)) {
				return parastr.trim();
			} else {
				return "";
			}
		} else {
			// With no colon, any text after the first ';' is an error: "CMD;X" throws, while
			// "CMD;" and "CMD" return an empty string.
			if ((mml.indexOf(';') > 0) && ((mml.substring(mml.indexOf(';') + 1).length()) > 0)) {
				throw new CLISException(8704L);
			}
			return "";
		}

	}

	public void checkParseResult(List piList, CmdInfo cmdInfo, long netypeid, boolean isinput, boolean isExtBC)
			throws CLISException {

		// Only input lists get positional names; for output lists each entry must already carry a
		// name, because getCmdParaInfo rejects an empty one.
		if (isinput) {
			IParaDef[] allParaInfos = getAllParaDefInfos(cmdInfo, isinput);
			checkInputOrder(allParaInfos, piList);
		}

		// 校验所有参数
		for (int i = 0; i < piList.size(); i++) {
			TempParaInfo tpInfo = (TempParaInfo) piList.get(i);
			IParaDef pDef = getCmdParaInfo(cmdInfo, tpInfo.getParaName(), isinput, isExtBC, netypeid);
			// standardEnum must run before checkValue: it can merge several enum values into one
			// '&'-joined value, which changes the duplicate and instance-count checks.
			standardEnum(pDef, tpInfo);
			checkValue(pDef, tpInfo, netypeid);
		}
	}

	/**
	 * 校验输入参数是否可按顺序提取参数名称
	 * 
	 * @param allParaInfos
	 * @param piList
	 * @throws CLISException
	 */
	private void checkInputOrder(IParaDef[] allParaInfos, List piList) throws CLISException {
		// Each entry takes at most one definition, so more entries than definitions is an error.
		if (piList.size() > allParaInfos.length) {
			dMsg.error("checkInputOrder inputPara.size() > allPara.length");
			throw new CLISException(8704L);
		}
		// 未指定名称的参数按顺序取参数名称
		for (int i = 0; i < piList.size(); i++) {
			TempParaInfo tpInfo = (TempParaInfo) piList.get(i);
			// An unnamed entry takes the name of the definition at its own position, whatever
			// earlier entries were named: for definitions A and B, "X=1,2" names the second entry
			// B.
			if (null == tpInfo.getParaName() || tpInfo.getParaName().length() == 0) {
				tpInfo.setParaName(allParaInfos[i].getName());
			}
		}

	}

	/**
	 * Resolves a name or number to a definition in the input, broadcast or output set, with input
	 * taking precedence over isExtBC. Commands that display by network element type go through
	 * MMLToolUtilities. If that lookup throws, the system command's definitions are tried; the
	 * fallback has no broadcast branch, so a broadcast lookup falls back to the output set, and a
	 * second failure propagates.
	 */
	private IParaDef getCmdParaInfo(CmdInfo cmdInfo, String paraName, boolean isinput, boolean isExtBC, long neTypeid)
			throws CLISException {
		paraName = paraName.trim();
		if (paraName.length() == 0) {
			dMsg.error("getCmdParaInfo paraName.length=0");
			throw new CLISException(8704L);
		}

		IParaDef paraInfo = null;
		int no;
		// 判断是否为数字
		if (isNumberOnly(paraName)) {
			try {
			// A digits-only name too long for int ends up here, such as "99999999999".
			no = Integer.parseInt(paraName);
			}catch(NumberFormatException e){
				dMsg.error("getCmdParaInfo NumberFormatException paraName= "+paraName);
				throw new CLISException(8704L);
			}

			try {
				if (isinput) { // 输入参数
					if (cmdInfo.getCmdGeneralInfo().isDisplaybyne()) {
						paraInfo = MMLToolUtilities.getInputParaFromNoByNetype(cmdInfo, neTypeid, no);
					} else {
						paraInfo = cmdInfo.getCmdInputParaInfo(no);
					}
				} else if (isExtBC) { // 扩展字段
					if (cmdInfo.getCmdGeneralInfo().isDisplaybyne()) {
						paraInfo = MMLToolUtilities.getBroadCastFromNoByNetype(cmdInfo, neTypeid, no);
					} else {
						paraInfo = cmdInfo.getCmdBroadCastParaInfo(no);
					}
				} else {// 输出参数
					if (cmdInfo.getCmdGeneralInfo().isDisplaybyne()) {
						paraInfo = MMLToolUtilities.getOutputParaFromNoByNetype(cmdInfo, neTypeid, no);
					} else {
						paraInfo = cmdInfo.getCmdOutputParaInfo(no);
					}
				}
			} catch (CLISException e) {
				// paraInfo in systemset
				if (sysParaCmdInfo == null) {
					sysParaCmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo("LOCAL_MOI", 10);
				}
				if (isinput) {
					paraInfo = sysParaCmdInfo.getCmdInputParaInfo(no);
				} else {
					paraInfo = sysParaCmdInfo.getCmdOutputParaInfo(no);
				}
			}
		} else {
			// 判断是否为名称
			try {
				if (isinput) { // 输入参数
					if (cmdInfo.getCmdGeneralInfo().isDisplaybyne()) {
						paraInfo = MMLToolUtilities.getInputParaFromNameByNetype(cmdInfo, neTypeid, paraName);
					} else {
						paraInfo = cmdInfo.getCmdInputParaInfo(paraName);
					}
				} else if (isExtBC) { // 扩展字段
					if (cmdInfo.getCmdGeneralInfo().isDisplaybyne()) {
						paraInfo = MMLToolUtilities.getBroadCastFromNameByNetype(cmdInfo, neTypeid, paraName);
					} else {
						paraInfo = cmdInfo.getCmdBroadCastParaInfo(paraName);
					}
				} else { // 输出参数
					if (cmdInfo.getCmdGeneralInfo().isDisplaybyne()) {
						paraInfo = MMLToolUtilities.getOutputParaFromNameByNetype(cmdInfo, neTypeid, paraName);
					} else {
						paraInfo = cmdInfo.getCmdOutputParaInfo(paraName);
					}
				}
			} catch (CLISException e) {
				// paraInfo in systemset
				if (sysParaCmdInfo == null) {
					sysParaCmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo("LOCAL_MOI", 10);
				}
				if (isinput) {
					paraInfo = sysParaCmdInfo.getCmdInputParaInfo(paraName);
				} else {
					paraInfo = sysParaCmdInfo.getCmdOutputParaInfo(paraName);
				}
			}
		}
		return paraInfo;
	}

	/**
	 * 字符串是否都是数字
	 * 
	 * @param checkVal
	 * @return
	 */
	private boolean isNumberOnly(String checkVal) {

		// An empty string counts as not numeric, so it takes the name path. Character.isDigit also
		// accepts non-ASCII digits, which parseInt reads as well.
		int strLength = checkVal.length();

		if (strLength == 0) {
			return false;
		}

		for (int i = 0; i < strLength; i++) {
			if (!Character.isDigit(checkVal.charAt(i))) {
				return false;
			}
		}

		return true;

	}

	/**
	 * 获得当前命令所有参数定义.
	 * 
	 * @param isinput
	 *            boolean ，true表示输入参数，false表示输出参数.
	 * @return IParaDef[] 对应参数的定义信息数组.
	 * @exception CLISException
	 */
	private IParaDef[] getAllParaDefInfos(CmdInfo cmdInfo, boolean isinput) throws CLISException {
		IParaDef[] paraInfos;
		if (isinput)
			paraInfos = cmdInfo.getAllCmdInputParaInfo();
		else
			paraInfos = cmdInfo.getAllCmdOutputParaInfo();

		int paraNos[];
		if (isinput)
			paraNos = cmdInfo.getAllInputSysParaNos();
		else
			paraNos = cmdInfo.getAllOutputSysParaNos();

		// The command's own definitions come first, then the system definitions whose numbers the
		// command lists; checkInputOrder assigns positional names in this order.
		IParaDef[] allParaInfos = new IParaDef[paraInfos.length + paraNos.length];

		System.arraycopy(paraInfos, 0, allParaInfos, 0, paraInfos.length);

		// Fetched even when the command lists no system parameter numbers.
		CmdInfo setCmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo("LOCAL_MOI", 100);
		for (int m = 0; m < paraNos.length; m++) {
			if (isinput) {
				allParaInfos[paraInfos.length + m] = setCmdInfo.getCmdInputParaInfo(paraNos[m]);
			} else {
				allParaInfos[paraInfos.length + m] = setCmdInfo.getCmdOutputParaInfo(paraNos[m]);
			}
		}

		// Definitions marked void are dropped while order is kept: three own definitions with one
		// void plus two system ones give four.
		List newlist = new LinkedList();
		for (int n = 0; n < allParaInfos.length; n++) {
			if (!allParaInfos[n].isVoid()) {
				newlist.add(allParaInfos[n]);
			}
		}
		return (IParaDef[])newlist.toArray(new IParaDef[]{});
	}

	/**
	 * 校验参数值.
	 * 
	 * @param paraInfo
	 *            参数定义.
	 * @param tpInfo
	 *            解析出的参数信息.
	 * @exception CLISException
	 * @see com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef#getType()
	 */
	private void checkValue(IParaDef paraInfo, TempParaInfo tpInfo, long netypeid) throws CLISException {

		// 参数值中的特殊字符还原为"-"号
		if (8 != paraInfo.getType()) {
			// parse stored each '-' outside quotes as the 0xff placeholder; this loop turns it
			// back into '-' for every type except 8, whose values keep the placeholder.
			List newValueList = new LinkedList();
			for (int j = 0; j < tpInfo.getParaValue().size(); j++) {
				String pv = (String) tpInfo.getParaValue().get(j);
				if (pv.indexOf((char)0xff) > -1) {
					pv = pv.replace((char) 0xff, '-');
				}
				newValueList.add(pv);
			}
			tpInfo.setParaValue(newValueList);
		}

		// Read after the rewrite, so the later checks see the restored '-'.
		String paraValueArray[] = tpInfo.getParaValueArray();

		if (2 == paraInfo.getType()) {
			checkEnum(paraInfo, paraValueArray, netypeid); // 检查枚举
		}

		// 检查是否允许重复
		if (!paraInfo.sameValueAllowed() && paraValueArray.length > 1) {
			// Duplicates are found by exact string equality: ["1","1"] makes a set of size 1
			// against 2 values and throws, while "a" and "A" count as distinct.
			Set vSet = new HashSet();
			for (int k = 0; k < paraValueArray.length; k++) {
				vSet.add(paraValueArray[k]);
			}

			if (vSet.size() != paraValueArray.length) {
				dMsg.error("checkValue  vSet.size() != paraValueArray.length ");
				ErrorCodeException e1 = new ErrorCodeException(8140,
						"ERROR_SAMEVALUEALLED", new String[] { paraInfo.getName() + "(" + paraInfo.getInfo() + ")" });
				CLISException e = new CLISException(8704L, e1);
				throw e;
			}
		}

		int max = paraInfo.getMaxInstance();
		int min = paraInfo.getMinInstance();

		// 检查输入参数实例个数是否合法
		// 参数个数不正确
		if (tpInfo.getParaValue().size() > max || tpInfo.getParaValue().size() < min) {

			if (max == min) {
				dMsg.error("checkValue  max == min ");
				ErrorCodeException e1 = new ErrorCodeException(8142,
						"FIXEDINSTANCEERRORKEY", new String[] { paraInfo.getName() + "(" + paraInfo.getInfo() + ")",
								String.valueOf(min) });
				CLISException e = new CLISException(8704L, e1);
				throw e;
			} else {
				dMsg.error("checkValue ParaValue().size() > max || ParaValue.size() < min");
				ErrorCodeException e1 = new ErrorCodeException(8141,
						"ERROR_INSTANCEERRORKEY", new String[] { paraInfo.getName() + "(" + paraInfo.getInfo() + ")",
								String.valueOf(min), String.valueOf(max) });
				CLISException e = new CLISException(8704L, e1);
				throw e;
			}
		}

	}

	/**
	 * 为编辑对象赋指定值.
	 * 
	 * @param writer
	 *            ICmdDataWriter 编辑对象.
	 * @exception CLISException
	 */
	public void setValue(ICmdDataWriter writer, List piList, boolean isHistory) throws CLISException {

		// 逐个写入参数值
		for (int i = 0; i < piList.size(); i++) {
			TempParaInfo tpInfo = (TempParaInfo) piList.get(i);
			String[] paraValueArray = tpInfo.getParaValueArray();
			String paraName = tpInfo.getParaName();
			for (int j = 0; j < paraValueArray.length; j++) {
				try {
					if (isNumberOnly(paraName)) {
						writer.appendString(Integer.parseInt(paraName), paraValueArray[j]);
					} else {
						writer.appendString(paraName, paraValueArray[j]);
					}
				}catch(NumberFormatException e){
					dMsg.error("setValue  NumberFormatException paraName= "+paraName);
					throw new CLISException(8704L);
				}	
				catch (CLISException e) {
					if (!isHistory) {
						throw e;
					}	
				}
				
			}
		}

	}

	/**
	 * 参数解析.
	 * 
	 * @param cmdParaStr
	 *            命令参数字符串, 可分割字符 =;,&
	 * @return LinkedList 解析出的参数信息列表.
	 */
	public LinkedList parse(String cmdParaStr) throws CLISException {

		// The ';' is added so the last entry gets closed; an empty string skips the loop and
		// returns ldList as it is.
		if (cmdParaStr.length() > 0 && (!cmdParaStr.endsWith(";"))) {
			cmdParaStr = cmdParaStr + ";";
		}

		boolean newPara = true; // 不在引号内时为真
		boolean parseend = false;
		char lastchar = '\0';
		StringBuffer readStr = new StringBuffer();
		int index;
		char ch;
		int size;
		List paraNameList = new ArrayList();

		TempParaInfo pInfo = new TempParaInfo();

		index = 0;
		size = cmdParaStr.length();
		boolean trimvalue = true;
		// Set when pInfo is an entry already in ldList, so the next ',' or ';' does not add it
		// again.
		boolean reused = false;
		while (index < size) {
			ch = cmdParaStr.charAt(index);
			index++;

			// Any character after the closing ';' is an error: "A=1;B=2" becomes "A=1;B=2;" and
			// fails at 'B'.
			if (parseend) {
				dMsg.error("parse 1 index=" + index + " char= " + ch + " asc= " + (int) ch);
				throw new CLISException(8704L);
			}

			// The last character is always ';', so this catches a quote left open, as in A="x;.
			if (index == size && !newPara) {
				dMsg.error("parse 2 index=" + index + " char= " + ch + " asc= " + (int) ch);
				throw new CLISException(8704L);
			}

			// Only \\, \", \n, \t and \r are valid escapes; an escaped quote falls through the
			// quote test below and is stored as a literal '"'.
			if (lastchar == '\\' && ch != '\\' && ch != '"' && ch != 'n' && ch != 't' && ch != 'r') {
				dMsg.error("parse 3 index=" + index + " char= " + ch + " asc= " + (int) ch);
				throw new CLISException(8704L);
			}
			if (lastchar == '\\' && (ch == 'n' || ch == 't' || ch == 'r')) {
				if (ch == 'n') { // 0xc5 代表换行
					readStr = readStr.append((char) 0xc5);
				} else if (ch == 't') { // 0xc6 代表table
					readStr = readStr.append((char) 0xc6);
				} else if (ch == 'r') { // 0xc7 代表回车
					readStr = readStr.append((char) 0xc7);
				}
				lastchar = ch;
				continue;
			}
			if (ch == '\\') {
				// A second backslash stores one literal backslash and clears lastchar, so the next
				// character is not read as escaped: text \\n gives a backslash followed by 'n'.
				if (lastchar == '\\') {
					lastchar = '\0';
					readStr = readStr.append(ch);
					continue;
				}
				lastchar = ch;
				continue;
			}

			if (ch == '=' && newPara) { // 参数名结束,参数值开始
				// The list check is case-sensitive but getTpInfoFromList is not, so "a=1,A=2"
				// makes two entries. "A=1,A=2" adds 2 to the first A entry.
				if (paraNameList.contains(readStr.toString().trim())) {
					pInfo = getTpInfoFromList(readStr.toString().trim());
					reused = true;
				} else {
					paraNameList.add(readStr.toString().trim());
					pInfo.setParaName(readStr.toString().trim());
				}
				readStr = new StringBuffer();
				lastchar = ch;
				continue;
			}

			if (ch == '"' && lastchar != '\\') {
				// Quotes only switch separator handling off and on. trimvalue=false keeps the
				// whole value untrimmed, spaces outside the quotes included: A= "x" ; gives " x ".
				newPara = !newPara; // 转换参数头，尾
				lastchar = ch;
				trimvalue = false;
				continue;
			}

			// '&' adds a value and keeps the same entry open: "A=1&2" gives one entry A with
			// values 1 and 2.
			if (ch == '&' && newPara) {
				if (trimvalue)
					pInfo.addParaValue(readStr.toString().trim());
				else {
					pInfo.addParaValue(readStr.toString());
					trimvalue = true;
				}
				readStr = new StringBuffer();
				lastchar = ch;
				continue;
			}

			// ',' closes the entry; text without '=' gives unnamed entries, so "1,2" gives two
			// entries that checkInputOrder names by position.
			if (ch == ',' && newPara) {
				if (trimvalue)
					pInfo.addParaValue(readStr.toString().trim());
				else {
					pInfo.addParaValue(readStr.toString());
					trimvalue = true;
				}
				readStr = new StringBuffer();
				// 添加节点
				if (!reused)
					ldList.add(pInfo);
				reused = false;
				pInfo = new TempParaInfo();
				lastchar = ch;
				continue;
			}
			if (ch == ';' && newPara) {
				if (trimvalue)
					pInfo.addParaValue(readStr.toString().trim());
				else {
					pInfo.addParaValue(readStr.toString());
					trimvalue = true;
				}
				readStr = new StringBuffer();
				// 添加节点
				if (!reused)
					ldList.add(pInfo);
				reused = false;
				pInfo = new TempParaInfo();
				lastchar = ch;
				parseend = true;
				continue;
			}
			// Only a '-' outside quotes becomes the placeholder that checkValue restores; a quoted
			// '-' is stored as it is.
			if (ch == '-' && newPara) {
				readStr = readStr.append((char) 0xff);				
			} else {
				readStr = readStr.append(ch);
			}
			lastchar = ch;

		}
				
		// The instance list itself is returned, not a copy.
		return ldList;
	}

	/**
	 * The search ignores case. An entry is only in ldList once its ',' or ';' is read, so a name
	 * repeated before then, as in "A=1&A=2", is not found and throws.
	 */
	private TempParaInfo getTpInfoFromList(String paraName) throws CLISException {
		for (int i = 0; i < ldList.size(); i++) {
			if (paraName.equalsIgnoreCase(((TempParaInfo) ldList.get(i)).getParaName())) {
				return (TempParaInfo) ldList.get(i);
			}
		}
		dMsg.error("getTpInfoFromList not found paraInfo name= "+paraName);
		throw new CLISException(8704L);
	}

	private void checkEnum(IParaDef paraInfo, String[] values, long netypeid) throws CLISException {
		try {
			// A non-numeric extended type makes parseInt throw, which becomes a CLISException
			// below.
			EnumInfo enumInfo = OmmsInfoSvrManager.getInstance().getEnumInfoByVersion(paraInfo.getVersion(),
					Integer.parseInt(paraInfo.getExtType()));
  
			// The results of getItem and of the EnumParaValue constructor are discarded, so the
			// check is whatever those calls throw for a value.
			if (enumInfo.getStroageMode() == 0) {
				for (int i = 0; i < values.length; i++) {
					enumInfo.getItem(values[i], netypeid);
				}
			} else {
				for (int i = 0; i < values.length; i++) {
					new EnumParaValue(paraInfo, values[i], netypeid);
				}
			}
		}catch(NumberFormatException e){
			dMsg.error("checkEnum NumberFormatException name= "+paraInfo.getName()+" extype= "+paraInfo.getExtType());
			throw new CLISException(8704L);
		}		
	}

	public void standardEnum(IParaDef pDef, TempParaInfo tpInfo) throws CLISException {
		String paraValueArray[] = tpInfo.getParaValueArray();
		// Only enum-type (2) parameters with more than one value are touched; for storage modes 1
		// and 2 the values are joined into one, so ["a","b"] becomes ["a&b"] and counts as one
		// instance.
		if (pDef.getType() == 2 && paraValueArray.length > 1) {
			try {
				EnumInfo enumInfo = OmmsInfoSvrManager.getInstance().getEnumInfoByVersion(pDef.getVersion(),
						Integer.parseInt(pDef.getExtType()));
				if (enumInfo.getStroageMode() == 1 || enumInfo.getStroageMode() == 2) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < paraValueArray.length; i++) {
						if (i != 0) {
							sb.append("&");
						}
						sb.append(paraValueArray[i]);
					}
					List l = new LinkedList();
					l.add(sb.toString());
					tpInfo.setParaValue(l);
				}
			} catch (NumberFormatException e) {
				dMsg.error("standardEnum NumberFormatException name= " + pDef.getName() + " extype= " + pDef.getExtType());
				throw new CLISException(8704L);
			}
		}
	}

	/**
	 * Validates input text against an already resolved command: parse, positional names, per-entry
	 * checks, then a write into a fresh request. isHistory is false, so any write error
	 * propagates. DefaultValueDispatch then runs on the request with all input definitions. The
	 * parse goes through this instance's ldList.
	 */
	public void checkMmlCmd(String mml, CmdInfo cmdinfo, long netypeid) throws CLISException {

		String mmlPara = getCmdParaStr(mml);
		List paList = parse(mmlPara);
		IParaDef[] allParaInfos = getAllParaDefInfos(cmdinfo, true);

		checkInputOrder(allParaInfos, paList);
		// 校验所有参数
		for (int i = 0; i < paList.size(); i++) {
			TempParaInfo tpInfo = (TempParaInfo) paList.get(i);
			IParaDef pDef = getCmdParaInfo(cmdinfo, tpInfo.getParaName(), true, false, netypeid);
			standardEnum(pDef, tpInfo);
			checkValue(pDef, tpInfo, netypeid);
		}

		ImplCmdWriteRequest request = new ImplCmdWriteRequest(false);
		request.setCmdInfo(cmdinfo);

		setValue(request, paList, false);

		DefaultValueDispatch.getInstance().setDefalutValueAndCheck(cmdinfo.getAllCmdInputParaInfo(), request, request,
				true, netypeid, cmdinfo.getCmdGeneralInfo().isDisplaybyne());

	}

}
