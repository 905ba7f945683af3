package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Iterator;
import java.util.Vector;

/**
 * Definition of a complex parameter whose virtual sub-parameters are listed by number in exttype;
 * sub-parameter lookups go through the owning command, so setCmdInfo must be called before
 * getVirtualParam.
 */
public class CmdComplexParaInfo extends AbstractParaDef implements
		IComplexParaDef {
	private static final long serialVersionUID = -3569706298241512797L;
	@SuppressWarnings("rawtypes")
	private DebugPrn dMsg = new DebugPrn(
			CmdComplexParaInfo.class.getName());
	private static final String ERROR_VALUE_OF_EXTTYPE = "Value of exttype error";
	private static final String ERROR_LENGTH_OF_EXTTYPE = "Length of extern type error";

	/**
	 * 属性参数
	 */
	// 命令
	private CmdInfo cmdInfo = null;

	// 是否为输入复杂参数
	private boolean isInput = false;

	// 是否为广播的复杂参数
	private boolean isBroadCast = false;

	// 是否为动态复杂参数
	private boolean isDynComplexpara = false;

	/**
	 * 获得虚参的ID
	 */
	@Override
	public short[] getVirtualParams() {
		// vParams holds Integer values built from four-digit groups, so the shortValue cast keeps
		// numbers up to 9999 intact and keeps exttype order.
		int len = vParams.size();
		short[] result = new short[len];
		Iterator<?> it = vParams.iterator();
		int i = 0;
		while (it.hasNext()) {
			result[i++] = ((Integer) it.next()).shortValue();
		}
		return result;
	}

	/**
	 * 构造器，如果用在输出复杂参数中，则构造时要设定isInput为false
	 * 
	 * @param no
	 *            序号
	 * @param name
	 *            名称
	 * @param optional
	 *            必选/可选
	 * @param grp
	 *            分组参数
	 * @param type
	 *            参数类型
	 * @param mininst
	 *            参数最少实例数目
	 * @param maxinst
	 *            参数最多实例数目
	 * @param minValue
	 *            最小值
	 * @param maxValue
	 *            最大值
	 * @param isDefault
	 *            是否有缺省值
	 * @param defaultValue
	 *            缺省值
	 * @param isEnum
	 *            是否为枚举型参数
	 * @param infoKey
	 *            枚举对应值
	 * @param isVirtual
	 *            是否为虚参
	 * @param exttype
	 *            复杂类型参数的扩展类型
	 * @param size
	 *            参数的长度
	 * @param isInput
	 *            是否为输入复杂参数
	 * @param samevalueallowed
	 * 
	 * @param append01
	 * @param append02
	 * @param append03
	 * @throws CLISException
	 */
	@SuppressWarnings("unchecked")
	public CmdComplexParaInfo(short no, String name, short optional,
			short grp, short type, int mininst, int maxinst, String minValue,
			String maxValue, boolean isDefault, String defaultValue,
			boolean isEnum, String infoKey, boolean isVirtual, String exttype,
			short size, boolean isInput, boolean samevalueallowed,
			String append01, String append02, String append03)
			throws CLISException {
		this.no = no;
		// Names are stored upper-cased, so lookups by name must upper-case their key as well.
		this.name = name.toUpperCase();
		this.optional = optional;
		this.grp = grp;
		this.type = type;
		this.mininst = mininst;
		this.maxinst = maxinst;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.isdefault = isDefault;
		this.defaultValue = defaultValue;
		this.isenum = isEnum;
		this.infoKey = infoKey;
		this.isvirtual = isVirtual;
		this.exttype = exttype;
		this.size = size;
		this.isInput = isInput;
		this.samevalueallowed = samevalueallowed;
		this.append01 = append01;
		this.append02 = append02;
		this.append03 = append03;
		// Must run after exttype is assigned, because buildVParams reads it; a malformed exttype
		// makes the constructor throw CLISException.
		this.vParams = buildVParams();
	}

	/**
	 * 构造器，带广播标志，optional固定为1
	 * 
	 * @param no
	 *            序号
	 * @param name
	 *            名称
	 * @param optional
	 *            必选/可选
	 * @param grp
	 *            分组参数
	 * @param type
	 *            参数类型
	 * @param mininst
	 *            参数最少实例数目
	 * @param maxinst
	 *            参数最多实例数目
	 * @param minValue
	 *            最小值
	 * @param maxValue
	 *            最大值
	 * @param isDefault
	 *            是否有缺省值
	 * @param defaultValue
	 *            缺省值
	 * @param isEnum
	 *            是否为枚举型参数
	 * @param infoKey
	 *            枚举对应值
	 * @param isVirtual
	 *            是否为虚参
	 * @param exttype
	 *            复杂类型参数的扩展类型
	 * @param size
	 *            参数的长度
	 * @param isInput
	 *            是否为输入复杂参数
	 * @param isBroadCast
	 *            是否为广播的复杂参数
	 * @throws CLISException
	 */
	public CmdComplexParaInfo(short no, String name, short optional,
			short grp, short type, int mininst, int maxinst, String minValue,
			String maxValue, boolean isDefault, String defaultValue,
			boolean isEnum, String infoKey, boolean isVirtual, String exttype,
			short size, boolean isInput, boolean isBroadCast,
			boolean samevalueallowed, String append01, String append02,
			String append03) throws CLISException {
		// The optional argument is ignored here and always replaced by 1; isBroadCast is set only
		// after the delegated constructor has finished.
		this(no, name, (short) 1, grp, type, mininst, maxinst,
				minValue, maxValue, isDefault, defaultValue, isEnum, infoKey,
				isVirtual, exttype, size, isInput, samevalueallowed, append01,
				append02, append03);
		this.isBroadCast = isBroadCast;
	}

	/**
	 * 克隆参数对象
	 * 
	 * @return 克隆后的对象
	 * @throws CloneNotSupportedException
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		try {
			// The broadcast constructor forces optional to 1, so optional is copied afterwards.
			CmdComplexParaInfo paraDef = new CmdComplexParaInfo(this.no,
					this.name, (short) 1, this.grp, this.type,
					this.mininst, this.maxinst, this.minValue, this.maxValue,
					this.isdefault, this.defaultValue, this.isenum, this.infoKey,
					this.isvirtual, this.exttype, this.size, this.isInput,
					this.isBroadCast, this.samevalueallowed, this.append01,
					this.append02, this.append03);
			paraDef.optional = this.optional;
			// Shares the same info and cmdInfo references rather than copying them, so the clone
			// resolves virtual parameters through the same command.
			paraDef.info = this.info;
			paraDef.cmdInfo = this.cmdInfo;
			return paraDef;
		} catch (CLISException e) {
			// A CLISException here would mean this object's own exttype fails to parse again; it
			// is wrapped because clone cannot declare it.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 构造参数列表
	 * <p/>
	 * 根据扩展类型构造虚参编号列表，每4位为一个参数号
	 * </p>
	 * 
	 * @return Vector
	 * @throws CLISException
	 */
	@SuppressWarnings("unchecked")
	private Vector buildVParams() throws CLISException {
		// Example: exttype "00120007" gives [12, 7]; an empty exttype gives an empty list and no
		// error.
		Vector result = new Vector();
		// Lengths that are not a multiple of 4 are rejected before any parsing, so no partial list
		// is ever returned.
		if (exttype.length() % 4 != 0) {

			dMsg.warn(ERROR_LENGTH_OF_EXTTYPE);
			throw new CLISException(8976L);
		}
		for (int i = 0; i < exttype.length() / 4; i++) {
			String paramNo = exttype.substring(i * 4, (i + 1) * 4);
			try {
				// Integer.valueOf accepts a leading sign, so a group like "-001" parses to -1 and
				// does not raise an error.
				result.addElement(Integer.valueOf(paramNo));
			} catch (NumberFormatException ex) {
				dMsg.warn(ERROR_VALUE_OF_EXTTYPE);
				throw new CLISException(8976L);
			}
		}
		return result;
	}

	/**
	 * @param cmdInfo
	 */
	public void setCmdInfo(CmdInfo cmdInfo) {
		this.cmdInfo = cmdInfo;
	}

	/**
	 * 通过ID得到复杂类型的虚参对象
	 * 
	 * @param no
	 *            虚参ID
	 * @return 输入、广播或输出参数对象
	 * @throws CLISException
	 */
	@Override
	@SuppressWarnings("unchecked")
	public IParaDef getVirtualParam(int no) throws CLISException {
		// isInput is checked first, so an input parameter that is also flagged broadcast resolves
		// against the input parameters.
		if (isInput) {
			return cmdInfo.getCmdInputParaInfo(no);
		} else if (isBroadCast) {
			return cmdInfo.getCmdBroadCastParaInfo(no);
		} else {
			// Without a prior setCmdInfo call, cmdInfo is null and this throws
			// NullPointerException.
			return cmdInfo.getCmdOutputParaInfo(no);
		}
	}

	/**
	 * 通过名称得到复杂类型的虚参对象
	 * 
	 * @param name
	 *            虚参名称
	 * @return 输入、广播或输出参数对象
	 * @throws CLISException
	 */
	@Override
	@SuppressWarnings("unchecked")
	public IParaDef getVirtualParam(String name) throws CLISException {
		if (isInput) {
			return cmdInfo.getCmdInputParaInfo(name);
		} else if (isBroadCast) {
			return cmdInfo.getCmdBroadCastParaInfo(name);
		} else {
			return cmdInfo.getCmdOutputParaInfo(name);
		}
	}

	/**
	 * 属性参数
	 */
	private Vector vParams = null;

	/**
	 * 是否包含指定编号的参数
	 * 
	 * @param no
	 *            参数编号
	 * @return boolean
	 */
	public boolean containsVirtualParam(int no) {
		// vParams holds Integer values, so this compares by numeric value.
		return vParams.contains(new Integer(no));
	}

	/**
	 * 是否包含指定名称的参数
	 * 
	 * @param name
	 *            参数名称
	 * @return boolean
	 */
	public boolean containsVirtualParam(String name) {
		// vParams holds numbers, so the name is looked up to its number first; a name the command
		// does not define is not contained.
		try {
			return vParams.contains(Integer.valueOf(getVirtualParam(name).getNo()));
		} catch (CLISException e) {
			return false;
		}
	}

	/**
	 * @return Returns the cmdInfo.
	 */
	@Override
	public CmdInfo getCmdInfo() {
		return cmdInfo;
	}

	/**
	 * 是否为输入复杂参数
	 */
	@Override
	public boolean isInPara() {
		return this.isInput;
	}

	/**
	 * 是否为广播的复杂类型
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isBroadCast() {
		return this.isBroadCast;
	}

	/**
	 * @return the isDynComplexpara
	 */
	public boolean isDynComplexpara() {
		return isDynComplexpara;
	}

	/**
	 * @param isDynComplexpara
	 *            the isDynComplexpara to set
	 */
	public void setDynComplexpara(boolean isDynComplexpara) {
		this.isDynComplexpara = isDynComplexpara;
	}

	private String description;

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

}
