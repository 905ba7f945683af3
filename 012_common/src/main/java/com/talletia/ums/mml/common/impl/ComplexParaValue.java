/*
 * Holds the values of one composite MML parameter in noMap, keyed by sub-parameter number, or by
 * 0-based position for a dynamic composite. The map is filled either by the parsing constructor,
 * which splits a raw string with ComplexParaResult and parses each piece through ParaValueFactory,
 * or later by the setters. The definition is looked up in cmdInfo each time, and cmdInfo is
 * reloaded from MmlPPUInfoService by version and command number whenever it is null. toString and
 * getResultValue quote and escape each sub-value with repStr, join them with '-', and quote the
 * joined text again. checkValid fills defaults and rejects missing mandatory sub-parameters.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.ComplexParaResult;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ComplexParaValue implements IComplexParaValue 
{
	private static DebugPrn dMsg = new DebugPrn(ComplexParaValue.class.getName());

    /**
     * 序列化编号。
     */
    private static final long serialVersionUID = -3039321280292475557L;
	/**
	 * Command number; together with version it is the key used to reload cmdInfo.
	 */
	private int cmdno = 0;

    /**
     * Set from the definition at construction, and reloaded lazily by getIParaValue and
     * getIComplexParaDef whenever it is null.
     */
    private CmdInfo cmdInfo = null;

	private String moi = null;

	/**
	 * Together with isBroadCast, picks which of cmdInfo's input, broadcast or output tables holds
	 * this parameter; isInPara is tested first.
	 */
	private boolean isInPara = true;

	private boolean isBroadCast = false;

	private int parano = 0;

	/**
	 * Integer sub-parameter number (or position, for dynamic composites) to IParaValue; unset
	 * sub-parameters have no entry.
	 */
	private Map noMap = new HashMap();
	
	/**
	 * Rendering cached by toString.
	 */
	private String value = null;

	/**
	 * Set by every setter and never cleared, so once set, each later toString call rebuilds the
	 * rendering.
	 */
	private boolean isChanged = false;

    private boolean visible = true;

    private IComplexParaDef paraDef = null;
    
    /**
     * Raw constructor input; it stays "" when the definition-only constructor is used.
     */
    private String originValue = "";
    
    private String version = null;
    
	public ComplexParaValue(IComplexParaDef paraDef, String value) throws CLISException {
        this.originValue = value;
        this.paraDef = paraDef;
        this.cmdno = paraDef.getCmdInfo().getCmdGeneralInfo().getCmdno();
        this.cmdInfo = paraDef.getCmdInfo();
        this.parano = paraDef.getNo();
        this.moi = paraDef.getAmoMoi();
        this.isInPara = paraDef.isInPara();
        this.isBroadCast = paraDef.isBroadCast();
        this.version = paraDef.getVersion();

        // Splits the raw text into one piece per sub-parameter.
        ComplexParaResult result = new ComplexParaResult(value);
		short[] params = paraDef.getVirtualParams();

        String[] vs = result.getParaValues();

        // Only a non-input CmdComplexParaInfo flagged dynamic takes this path, and it returns
        // before the piece-count check below.
        if (!paraDef.isInPara() && (paraDef instanceof CmdComplexParaInfo)
                && ((CmdComplexParaInfo) paraDef).isDynComplexpara()) {
			parseDynComplexPara(paraDef, vs, params);
			return;
        }

        // More pieces than declared sub-parameters is rejected with 8460; fewer is allowed. For
        // example, 3 sub-parameters with 4 pieces throws, while 2 pieces set at most the first
        // two.
        if (params.length < vs.length) {
			throw new CLISException(8460L);
		}

		// 值为 null 的参数直接跳过
        for (int i = 0, j = 0; i < params.length && j < vs.length; i++) {
			// continue still runs i++, so a null piece also leaves sub-parameter i unset and keeps
			// pieces and sub-parameters aligned. When a sub-parameter is skipped for a network
			// type mismatch, only i advances, so the same piece goes to the next sub-parameter.
			// For example, with sub-parameters A (mismatched) and B and pieces ["x"], B gets "x".
			if (vs[j] == null) {
				j++;
				continue;
			}

            // params holds sub-parameter numbers, not indexes.
            IParaDef pa = paraDef.getVirtualParam(params[i]);

            // 如果是按网元匹配展开，则只对网元类型匹配的参数赋值
            if (!(cmdInfo != null && cmdInfo.getCmdGeneralInfo().isDisplaybyne() && !MMLToolUtilities
                    .isMatchedNetype(paraDef.getCurrNetypeId(), pa.getNetypeId()))) {
				// 参数类型不为5且值为空时跳过
            	if ((pa.getType() != 5) && vs[j].equals("")) {
            		// An empty piece for any type other than 5 consumes the piece and leaves the
            		// sub-parameter unset; a type 5 sub-parameter still receives the empty string
            		// through the factory.
            		j++;
                    continue;
                }

                try {
                    IParaValue paraValue = ParaValueFactory.parse(pa, vs[j]);
                    // The key is the definition's number, not the loop index i.
                    noMap.put(new Integer(pa.getNo()), paraValue);
                    j++;
                } catch (CLISException e) {
                    dMsg.error("displayByne:" + cmdInfo.getCmdGeneralInfo().isDisplaybyne() + " version: " + paraDef.getVersion()
                            + " paraName: " + pa.getName() + " paraValue: " + vs[j] + "," + e.getDetailInfo()
                            + ",currNetype" + paraDef.getCurrNetypeId() + "," + pa.getNetypeId(), e);

					// Rethrown after logging, so one bad piece aborts the whole construction.
					throw e;
				}
            }
		}
	}

	/**
	 * Starts with an empty map; sub-values are added with setValue or setIParaValue.
	 */
	public ComplexParaValue(IComplexParaDef paraDef) {
        this.paraDef = paraDef;

        this.cmdno = paraDef.getCmdInfo().getCmdGeneralInfo().getCmdno();
        this.cmdInfo = paraDef.getCmdInfo();
		this.moi = paraDef.getAmoMoi();
		this.parano = paraDef.getNo();
		this.isInPara = paraDef.isInPara();
		this.isBroadCast = paraDef.isBroadCast();
        this.version = paraDef.getVersion();
    }

	public String toString() {
		if ((value == null) || isChanged) {
			try {
				StringBuffer sb = new StringBuffer();

                IComplexParaDef complexParaDef = getIComplexParaDef();

				// Every declared sub-parameter gets a slot, so an unset one still leaves its
				// separator. For example, with a and c set out of three, the joined text is
				// "a"--"c" before the outer quoting.
				short[] nos = complexParaDef.getVirtualParams();
				for (int i = 0; i < nos.length; i++) {
					if (i != 0) {
						sb.append('-');
					}

					// The checked lookup can throw when the number is not a parameter of the
					// command; that lands in the catch below.
					IParaValue paraValue = getIParaValue(nos[i]);
					if (paraValue != null) {
						sb.append(repStr(paraValue.getShowValue()));
					}
				}

                // The outer repStr escapes the quotes of the inner items, giving "\"a\"--\"c\""
                // for the example above.
                value = repStr(sb.toString());
			} catch (CLISException e) {
				// The error detail text becomes the cached display value.
				value = e.getDetailInfo();
			}
		}
        return value; 
	}	

	public IParaValue getIParaValue(int no) throws CLISException {
        return getIParaValue(no, true);
    };

	/**
	 * Resolves the name through the composite definition, then reads the map without the
	 * command-table check.
	 */
	public IParaValue getIParaValue(String name) throws CLISException {

        IParaDef paraDef = getIComplexParaDef().getVirtualParam(name);
		return getIParaValue(paraDef.getNo(), false);
	}

	/**
	 * Every scalar getter throws 8468, because a composite has no single scalar value.
	 */
	public byte getByte() throws CLISException {
        throw new CLISException(8468L);
	}

	public short getShort() throws CLISException {
        throw new CLISException(8468L);
	}

	public int getInt() throws CLISException {
        throw new CLISException(8468L);
	}

	public long getLong() throws CLISException {
        throw new CLISException(8468L);
	}
    
	
	public float getFloat() throws CLISException {
        throw new CLISException(8468L);

	}

	
	public double getDouble() throws CLISException {
        throw new CLISException(8468L);

	}

	public boolean getBoolean() throws CLISException {
        throw new CLISException(8468L);

	}
	
	public char getChar() throws CLISException {
        throw new CLISException(8468L);
	}

	public byte[] getBytes(boolean isIntel) {
        return null;
	}

	protected IParaValue getIParaValue(int no, boolean check) throws CLISException {
        if (check) {
            // A failed reload here is only logged, unlike getIComplexParaDef, which converts it to
            // 8732.
            if (cmdInfo == null) {
                try {
                    MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                    cmdInfo = service.getCmdInfoByVersion(version, cmdno);
                } catch (RemoteException e) {
                    dMsg.error(e.getMessage());
                }
            }

            // 判断是否是动态复合参数
            if ((paraDef instanceof CmdComplexParaInfo) && ((CmdComplexParaInfo) paraDef).isDynComplexpara()) {
                // Dynamic composites are keyed by position, so an absent position raises 9012 with
                // the number as its argument instead of returning null.
                IParaValue result = (IParaValue) noMap.get(new Integer(no));
                if (result == null) {
                    CLISException e = new CLISException(9012L);
                    e.setArgs(new String[] { String.valueOf(no) });
					throw e;
                }
                return result;
            }

            if (isInPara) {
                // 如果函数中不存在该参数，则抛出异常
				cmdInfo.getCmdInputParaInfo(no);
            } else if (isBroadCast) {
                cmdInfo.getCmdBroadCastParaInfo(no);
            } else {
				cmdInfo.getCmdOutputParaInfo(no);
			}
		}

		// Returns null for a sub-parameter that has no value.
		return (IParaValue) noMap.get(new Integer(no));
	}

    /**
     * Always resolves the definition through cmdInfo and parano rather than the stored paraDef
     * field.
     */
    protected IComplexParaDef getIComplexParaDef() throws CLISException {
        if (cmdInfo == null) {
            try {
                MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                cmdInfo = service.getCmdInfoByVersion(version, cmdno);
			} catch (RemoteException e) {
                dMsg.error("getIComplexParaDef RemoteException " + e);
                throw new CLISException(8732L);
			}
		}

		if (isInPara) {

			return (IComplexParaDef) cmdInfo.getCmdInputParaInfo(parano);
		} else if (isBroadCast) {
			return (IComplexParaDef) cmdInfo.getCmdBroadCastParaInfo(parano);
		} else {
			return (IComplexParaDef) cmdInfo.getCmdOutputParaInfo(parano);
		}
	}

	public int getByteLen() {

		int bytelen = 0;
		// Returns 0 for an empty map; each sub-value's own getByteLen may throw, as
		// DoubleParaValue's does.
		for (Iterator iter = noMap.values().iterator(); iter.hasNext();) {
			IParaValue paraValue = (IParaValue) iter.next();

			bytelen += paraValue.getByteLen();
		}

		return bytelen;
	}

	public void setIParaValue(int no, IParaValue value) throws CLISException {

        // The returned definition is unused; the call is made only for its effect. The value is
        // stored as given, without parsing.
        getIComplexParaDef().getVirtualParam(no);

        noMap.put(new Integer(no), value);
		isChanged = true;
	}

    public void setIParaValue(String name, IParaValue value) throws CLISException {

        IParaDef paraDef = getIComplexParaDef().getVirtualParam(name);

        noMap.put(new Integer(paraDef.getNo()), value);
		isChanged = true;
	}

	private static String repStr(String src) {
		// src must be non-null. Each backslash is doubled and each quote gets a preceding
		// backslash, then the whole is wrapped in quotes.
		char[] instr = src.toCharArray();

		// 统计需要转义的字符数
		int count = 0;
		for (int i = 0; i < instr.length; i++) {
			if (instr[i] == '\\') {
				count++;
			} else if (instr[i] == '"') {
				count++;
			}
		}

		// Sized as length plus escapes plus two quotes. For example, a"b\ has 4 chars and 2
		// escapes, so 8 slots produce "a\"b\\".
		char[] outstr = new char[instr.length + count + 2];
		// 添加首尾的"
		int ii = 1;
		outstr[0] = '"';
		for (int i = 0; i < instr.length; i++, ii++) {
			if (instr[i] == '\\') {
				outstr[ii] = instr[i];
				outstr[ii + 1] = '\\';
				ii++;
			} else if (instr[i] == '"') {
				outstr[ii] = '\\';
				outstr[ii + 1] = instr[i];
				ii++;
			} else {
				outstr[ii] = instr[i];
			}
		}
		// ii now equals length+count+1, the last slot.
		outstr[ii] = '"';
		return new String(outstr);
	}

	public void setValue(String name, String value) throws CLISException {
        IParaDef paraDef = getIComplexParaDef().getVirtualParam(name);
        // If parsing throws, the map and isChanged are left as they were.
        IParaValue v = ParaValueFactory.parse(paraDef, value);

        noMap.put(new Integer(paraDef.getNo()), v);
		isChanged = true;
	}

	public void setValue(int no, String value) throws CLISException {
        IParaDef paraDef = getIComplexParaDef().getVirtualParam(no);
        IParaValue v = ParaValueFactory.parse(paraDef, value);
        noMap.put(new Integer(paraDef.getNo()), v);
	    isChanged = true;
    }

	public void checkValid() throws CLISException {
        IComplexParaDef complexParaDef = getIComplexParaDef();
        short[] nos = complexParaDef.getVirtualParams();

        for (int i = 0; i < nos.length; i++) {
            IParaDef paraDef = complexParaDef.getVirtualParam(nos[i]);

            // Sub-parameters for another network type are neither defaulted nor required.
            if (!MMLToolUtilities.isMatchedNetype(complexParaDef.getCurrNetypeId(), paraDef.getNetypeId())) {
                continue;
            }

            if (paraDef.isDefault()) {
                if (getIParaValue(nos[i], false) == null) {
                    // Only the first default is used; an empty default array leaves the
                    // sub-parameter unset.
                    IParaValue[] vs = paraDef.getDefaultValue();
				    if (vs.length > 0) {
                        noMap.put(new Integer(paraDef.getNo()), vs[0]);
                    }
                }
            }

            // The check runs after defaulting, so a default satisfies a mandatory (optional 0)
            // sub-parameter. A missing one throws 8476 naming the composite and the sub-parameter.
            if (paraDef.getOptional() == 0) {
                if (getIParaValue(nos[i], false) == null) {
                    CLISException e = new CLISException(8476L);
                    e.setArgs(new String[] { complexParaDef.getName(), paraDef.getName() });
                    throw e;
                }
            }
        }
	}
	
	public String getShowValue() {
		return toString();
	}

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean bvisible) {
        this.visible = bvisible;
    }

    public String getShowUserValue() {
        return getShowValue();
    }

    /**
     * Same rendering as toString but built from result values. It does not use the value cache,
     * so it is rebuilt on each call.
     */
    public String getResultValue() {
        String resultValue;
        try {
            StringBuffer sb = new StringBuffer();

            IComplexParaDef complexParaDef = getIComplexParaDef();

            short[] nos = complexParaDef.getVirtualParams();
            for (int i = 0; i < nos.length; i++) {
                if (i != 0) {
                    sb.append('-');
                }

                IParaValue paraValue = getIParaValue(nos[i]);
                if (paraValue != null) {
                    // Each item uses the sub-value's getResultValue instead of getShowValue.
                    sb.append(repStr(paraValue.getResultValue()));
                }
            }

            resultValue = repStr(sb.toString());
        } catch (CLISException e) {
            resultValue = e.getDetailInfo();
        }
        return resultValue; 
    }
    
    /**
     * Exactly one sub-parameter definition is required, and every piece is parsed with it and
     * stored under its position. For example, pieces ["1","2","3"] become keys 0, 1 and 2. Unlike
     * the fixed path, null and empty pieces are passed to the factory.
     */
    public void parseDynComplexPara(IComplexParaDef paraDef, String[] value, short[] params) throws CLISException {
        if (params.length != 1) {
            dMsg.error("parseDynComplexPara:param length is not 1,param length is: " + params.length  + " cmd name:" + cmdInfo.getCmdGeneralInfo().getCommandName());      
            throw new CLISException(8460L);
        }
        
        IParaDef pa = paraDef.getVirtualParam(params[0]);
        
        for (int i = 0; i < value.length; i++) {
            IParaValue paraValue = ParaValueFactory.parse(pa, value[i]);
            noMap.put(new Integer(i), paraValue);
        }
    }
    
    /**
     * For a fixed composite this counts only the sub-parameters that are set.
     */
    public int dynComplexParaSize() {
        return this.noMap.size();
    }
    
    public Map getParaValueMap() {
        // Returns the live map, so changes made through it do not set isChanged.
        return this.noMap;
    }
    
    public String getOriginValue() {
        return originValue;
    }

}
