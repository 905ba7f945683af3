/*
 * Indexes one command's parameter definitions and answers lookups on them. Every constructor files
 * the input, output and, optionally, broadcast definitions into maps keyed by number and by
 * upper-cased name. Each definition is stamped with the command's i18n file name, moi and a
 * version string. The getCmd…ParaInfo lookups read those maps, restamp this instance's moi on the
 * hit and throw CLISException 9012 on a miss; sorted arrays of a whole group are built on first
 * request and then cached. One static CmdInfo, shared by all instances, supplies the fixed system
 * parameter numbers, which are merged with each instance's own non-fixed lists.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Instances order by their CmdGeneralInfo through compareTo, so arrays of CmdInfo can be sorted
 * with Arrays.sort. The name maps, number maps and cached sorted arrays below are the state every
 * lookup reads.
 */
public class CmdInfo extends FOutputData implements Cloneable, Comparable {

    private static final long serialVersionUID = -2322356273385909468L;

    /**
     * moi
     */
    private String moi = null;

    /**
     * 参数不存在
     */
    private static final String ERROR_PARAMETER_NOT_EXISTED = "Parameter does not exist";

    /**
     * 虚拟参数无效
     */
    private static final String ERROR_INVALID_VIRTUAL_PARAM = "Invalid virtual param's number";
    /**
     * 获取NMS-PPU系统中的命令信息
     */
    private static CmdInfo sysCmdInfo = null;
    /**
     * 命令的基本信息
     */
    private CmdGeneralInfo generalInfo;
    /**
     * 输入参数索引结合， key:参数编号
     */
    private HashMap inputParaNoMap;
    /**
     * 输入参数索引结合， key:参数名称
     */
    private HashMap inputParaNameMap;
    /**
     * 输出参数索引结合, key:参数编号
     */
    private HashMap outputParaNoMap;
    /**
     * 输出参数索引结合, key:参数名称
     */
    private HashMap outputParaNameMap;
    /**
     * 输入参数数组， 按照编号升序排列
     */
    private IParaDef[] inParams;
    /**
     * 输出参数数组， 按照编号升序排列
     */
    private IParaDef[] outParams;
    /**
     * EMS支持的非固定输入系统参数列表
     */
    private Vector inSysParas = null;
    /**
     * EMS支持的非固定输出系统参数列表
     */
    private Vector outSysParas = null;

    /** 广播参数按名字索引的map */
    private HashMap broadcastParaNameMap;

    /** 广播参数按编号索引的map */
    private HashMap broadcastParaNoMap;

    /** 排序后的广播参数数组 */
    private IParaDef[] broadcastParams;

    /**
     * 构造命令信息
     *
     * @param generalInfo
     *            基本信息
     * @param inputParaInfo
     *            输入参数信息
     * @param outputParaInfo
     *            输出参数信息
     * @param moi
     *            AMO
     * @throws CLISException
     */
    public CmdInfo(CmdGeneralInfo generalInfo, IParaDef[] inputParaInfo, IParaDef[] outputParaInfo, String moi)
            throws CLISException {

        // generalInfo must be set before buildIndex, which reads its i18n file name and version
        // for every definition; a null generalInfo fails there with NullPointerException.
        this.generalInfo = generalInfo;
        // Assigned before buildIndex so each indexed definition is stamped with this moi rather
        // than null.
        this.moi = moi;

        inputParaNoMap = new HashMap();
        inputParaNameMap = new HashMap();
        outputParaNoMap = new HashMap();
        outputParaNameMap = new HashMap();

        // Left null so the first getAllCmdInputParaInfo or getAllCmdOutputParaInfo call builds and
        // caches the sorted arrays from the finished maps.
        inParams = null;
        outParams = null;

        // Non-fixed system parameter lists start empty; setInSysParas and setOutSysParas replace
        // them, and getAllSysParaNos expects them to hold Integer numbers.
        outSysParas = new Vector();
        inSysParas = new Vector();

        buildIndex(inputParaInfo, outputParaInfo);
    }

    /**
     * 构造命令信息
     *
     * @param generalInfo
     *            基本信息
     * @param inputParaInfo
     *            输入参数信息
     * @param outputParaInfo
     *            输出参数信息
     * @throws CLISException
     */
    public CmdInfo(CmdGeneralInfo generalInfo, IParaDef[] inputParaInfo, IParaDef[] outputParaInfo)
            throws CLISException {

        // With no moi argument the field stays null, so buildIndex stamps every definition with a
        // null moi until setMoi is called.
        this.generalInfo = generalInfo;

        inputParaNoMap = new HashMap();
        inputParaNameMap = new HashMap();
        outputParaNoMap = new HashMap();
        outputParaNameMap = new HashMap();

        inParams = null;
        outParams = null;

        outSysParas = new Vector();
        inSysParas = new Vector();

        buildIndex(inputParaInfo, outputParaInfo);
    }

    /**
     * 构造命令信息
     *
     * @param generalInfo
     *            基本信息
     * @param inputParaInfo
     *            输入参数信息
     * @param outputParaInfo
     *            输出参数信息
     * @param moi
     *            moi
     * @param broadcastParaInfo
     *            BroadCast Parameter Info array
     * @throws CLISException
     */
    public CmdInfo(CmdGeneralInfo generalInfo, IParaDef[] inputParaInfo, IParaDef[] outputParaInfo,
            IParaDef[] broadcastParaInfo, String moi) throws CLISException {
        // Chaining first means the input and output indexes are complete before the broadcast maps
        // exist. Constructors without broadcast arguments leave both broadcast maps null, which
        // the broadcast getters below treat as an empty broadcast group.
        this(generalInfo, inputParaInfo, outputParaInfo, moi);

        broadcastParaNameMap = new HashMap();
        broadcastParaNoMap = new HashMap();
        buildBroadCastIndex(broadcastParaInfo);
    }

    /**
     * 构造命令信息
     *
     * @param generalInfo
     *            基本信息
     * @param inputParaInfo
     *            输入参数信息
     * @param outputParaInfo
     *            输出参数信息
     * @param broadcastParaInfo
     *            BroadCast Parameter Info array
     * @throws CLISException
     */
    public CmdInfo(CmdGeneralInfo generalInfo, IParaDef[] inputParaInfo, IParaDef[] outputParaInfo,
            IParaDef[] broadcastParaInfo) throws CLISException {
        this(generalInfo, inputParaInfo, outputParaInfo);

        broadcastParaNameMap = new HashMap();
        broadcastParaNoMap = new HashMap();
        buildBroadCastIndex(broadcastParaInfo);
    }

    /**
     * 获取moi
     *
     * @return moi
     */
    public String getAmoMoi() {
        return moi;
    }

    /**
     * 获取命令的固定输出系统参数编号列表
     *
     * @return
     * @throws CLISException
     */
    private int[] getOutFixSysParaNos() throws CLISException {

        // Fixed output numbers come from the shared system CmdInfo, not from this instance. Error
        // 8996 is thrown when none has been registered, and getAllOutputSysParaNos turns that into
        // an empty list.
        CmdInfo sysCmdInfo = getSysCmdInfo();
        if (sysCmdInfo == null) {

            throw new CLISException(8996L);

        }

        try {

            IParaDef[] outParas = sysCmdInfo.getAllCmdOutputParaInfo();

            Vector v = new Vector(0);

            for (int j = 0; j < outParas.length; j++) {

                // Keeps numbers strictly between 2000 and 2100, in the system command's sorted
                // order; for example numbers 1500, 2001, 2050 and 2100 give [2001, 2050].
                if (2000 < outParas[j].getNo() && outParas[j].getNo() < 2100) {

                    v.addElement(new Integer(outParas[j].getNo()));

                }

            }

            int size = v.size();
            int[] result = new int[size];

            for (int k = 0; k < size; k++) {

                result[k] = ((Integer) v.get(k)).intValue();

            }

            return result;
        } catch (CLISException ex) {

            throw ex;

        }

    }

    /**
     * 获取命令固定的输入系统参数编号列表
     *
     * @return
     * @throws CLISException
     */
    private int[] getInFixSysParaNos() throws CLISException {

        // Same flow as getOutFixSysParaNos, but over the system command's input definitions.
        if (CmdInfo.sysCmdInfo == null) {

            throw new CLISException(8996L);

        }

        CmdInfo sysCmdInfo = getSysCmdInfo();

        try {

            IParaDef[] inParas = sysCmdInfo.getAllCmdInputParaInfo();

            Vector v = new Vector(0);

            for (int j = 0; j < inParas.length; j++) {

                // Open range: 1000 and 1100 themselves are excluded, so only 1001 to 1099 count as
                // fixed input system parameters.
                if (1000 < inParas[j].getNo() && inParas[j].getNo() < 1100) {

                    v.addElement(new Integer(inParas[j].getNo()));

                }

            }

            int size = v.size();
            int[] result = new int[size];

            for (int k = 0; k < size; k++) {

                result[k] = ((Integer) v.get(k)).intValue();

            }

            return result;
        } catch (CLISException ex) {

            throw ex;

        }

    }

    /**
     * 构造命令信息
     *
     * @param generalInfo
     *            基本信息
     * @param inputParaInfo
     *            输入参数信息
     * @param outputParaInfo
     *            输出参数信息
     * @param moi
     *            moi
     * @throws CLISException
     */
    public CmdInfo(CmdGeneralInfo generalInfo, Vector inputParaInfo, Vector outputParaInfo, String moi)
            throws CLISException {

        // Each Vector is copied into a typed IParaDef array before delegating. An element that is
        // not an IParaDef makes toArray throw ArrayStoreException, and a null Vector throws
        // NullPointerException.
        this(generalInfo, (IParaDef[]) inputParaInfo.toArray(new IParaDef[inputParaInfo.size()]),
                (IParaDef[]) outputParaInfo.toArray(new IParaDef[outputParaInfo.size()]), moi);
    }

    /**
     * 构造命令信息
     *
     * @param generalInfo
     *            基本信息
     * @param inputParaInfo
     *            输入参数信息
     * @param outputParaInfo
     *            输出参数信息
     * @throws CLISException
     */
    public CmdInfo(CmdGeneralInfo generalInfo, Vector inputParaInfo, Vector outputParaInfo) throws CLISException {

        this(generalInfo, (IParaDef[]) inputParaInfo.toArray(new IParaDef[inputParaInfo.size()]),
                (IParaDef[]) outputParaInfo.toArray(new IParaDef[outputParaInfo.size()]));
    }

    /**
     * 构造命令信息
     *
     * @param generalInfo
     *            基本信息
     * @param inputParaInfo
     *            输入参数信息
     * @param outputParaInfo
     *            输出参数信息
     * @param moi
     *            moi
     * @param broadcastParaInfo
     *            广播参数信息
     * @throws CLISException
     */
    public CmdInfo(CmdGeneralInfo generalInfo, Vector inputParaInfo, Vector outputParaInfo, Vector broadcastParaInfo,
            String moi) throws CLISException {

        // Same conversion as the other Vector constructors, so the broadcast Vector must not be
        // null even when no broadcast parameters are wanted.
        this(generalInfo, (IParaDef[]) inputParaInfo.toArray(new IParaDef[inputParaInfo.size()]),
                (IParaDef[]) outputParaInfo.toArray(new IParaDef[outputParaInfo.size()]),
                (IParaDef[]) broadcastParaInfo.toArray(new IParaDef[broadcastParaInfo.size()]), moi);
    }

    /**
     * 构造命令信息
     *
     * @param generalInfo
     *            基本信息
     * @param inputParaInfo
     *            输入参数信息
     * @param outputParaInfo
     *            输出参数信息
     * @param broadcastParaInfo
     *            广播参数信息
     * @throws CLISException
     */
    public CmdInfo(CmdGeneralInfo generalInfo, Vector inputParaInfo, Vector outputParaInfo, Vector broadcastParaInfo)
            throws CLISException {

        this(generalInfo, (IParaDef[]) inputParaInfo.toArray(new IParaDef[inputParaInfo.size()]),
                (IParaDef[]) outputParaInfo.toArray(new IParaDef[outputParaInfo.size()]),
                (IParaDef[]) broadcastParaInfo.toArray(new IParaDef[broadcastParaInfo.size()]));
    }

    /**
     * 有效性检测(检测虚拟参数是否合法,即检测其所关联的参数是否存在)
     *
     * @param params
     *            检测的参数定义集合
     * @param allParams
     *            标准参数定义集合
     * @throws CLISException
     */
    private void checkValidate(IParaDef[] params, HashMap allParams) throws CLISException {
        for (int i = 0; i < params.length; i++) {
            IParaDef param = params[i];
            // 类型8为含虚拟参数的复合参数
            if (param.getType() == 8) {
                IComplexParaDef cParam = (IComplexParaDef) param;
                short[] vParams = cParam.getVirtualParams();
                // Virtual numbers are boxed as Integer to match the number map's keys, and each
                // must name a parameter of the same group. For example virtual numbers {3, 7} pass
                // only if parameters 3 and 7 both exist there; otherwise 8976 is thrown.
                Vector v = new Vector(0);
                for (int j = 0; j < vParams.length; j++) {
                    v.addElement(new Integer(vParams[j]));
                }
                if (!allParams.keySet().containsAll(v)) {
                    throw new CLISException(8976L);
                }
                // Gives the complex definition a back-reference to this command, and only after
                // all its virtual references have passed the check.
                cParam.setCmdInfo(this);
            }
        }
    }

    /**
     * 建立参数索引图
     *
     * @param inputParaInfo
     *            输入参数项
     * @param outputParaInfo
     *            输出参数项
     * @throws CLISException
     */
    private void buildIndex(IParaDef[] inputParaInfo, IParaDef[] outputParaInfo) throws CLISException {
        // A later definition with the same number replaces the earlier one in the number map, so
        // only the last survives in number lookups and the sorted arrays.
        for (int i = 0; i < inputParaInfo.length; i++) {
            Integer no = new Integer(inputParaInfo[i].getNo());
            inputParaNoMap.put(no, inputParaInfo[i]);
            // Names are upper-cased so lookups ignore case. A repeated name goes under a suffixed
            // key: a second NAME is stored as NAME?1 and a third as NAME?2, leaving plain NAME for
            // the first.
            String name = inputParaInfo[i].getName().toUpperCase();
            if (inputParaNameMap.containsKey(name)) {

                int j = 1;
                // Probes NAME?1, NAME?2 and so on until it finds an unused suffix.
                for (; inputParaNameMap.containsKey(name + "?" + j); j++);

                inputParaNameMap.put(name + "?" + j, inputParaInfo[i]);
            } else {
                inputParaNameMap.put(name, inputParaInfo[i]);
            }

            inputParaInfo[i].setI18nFileName(getCmdGeneralInfo().getI18nFileName());
            inputParaInfo[i].setAmoMoi(moi);
            // Any version other than the literal LOCAL_VERSION is passed through convert before it
            // is stored on the definition; LOCAL_VERSION is stored as is.
            if (!generalInfo.getCmdVersion().equals("LOCAL_VERSION")) {
                inputParaInfo[i].setVersion(convert(generalInfo.getCmdVersion()));
            } else {
                inputParaInfo[i].setVersion(generalInfo.getCmdVersion());

            }

        }

        // Runs only after the whole group is indexed, so a virtual parameter may refer to a
        // definition later in the array. Input virtual parameters are checked only against input
        // numbers.
        checkValidate(inputParaInfo, inputParaNoMap);

        for (int i = 0; i < outputParaInfo.length; i++) {
            Integer no = new Integer(outputParaInfo[i].getNo());
            outputParaNoMap.put(no, outputParaInfo[i]);
            String name = outputParaInfo[i].getName().toUpperCase();
            if (outputParaNameMap.containsKey(name)) {

                int j = 1;
                for (; outputParaNameMap.containsKey(name + "?" + j); j++);

                outputParaNameMap.put(name + "?" + j, outputParaInfo[i]);
            } else {
                outputParaNameMap.put(name, outputParaInfo[i]);
            }

            outputParaInfo[i].setAmoMoi(moi);
            outputParaInfo[i].setI18nFileName(getCmdGeneralInfo().getI18nFileName());
            if (!generalInfo.getCmdVersion().equals("LOCAL_VERSION")) {
                outputParaInfo[i].setVersion(convert(generalInfo.getCmdVersion()));
            } else {
                outputParaInfo[i].setVersion(generalInfo.getCmdVersion());
            }
        }
        // Output virtual parameters are likewise checked only against output numbers.
        checkValidate(outputParaInfo, outputParaNoMap);
    }

    /**
     * 建立广播参数索引图
     *
     * @param broadcastParaInfo
     *            广播参数项
     * @throws CLISException
     */
    private void buildBroadCastIndex(IParaDef[] broadcastParaInfo) throws CLISException {
        // Same indexing as buildIndex, applied to the broadcast group. It relies on the chained
        // constructor having already set generalInfo and moi.
        for (int i = 0; i < broadcastParaInfo.length; i++) {
            Integer no = new Integer(broadcastParaInfo[i].getNo());
            broadcastParaNoMap.put(no, broadcastParaInfo[i]);
            String name = broadcastParaInfo[i].getName().toUpperCase();
            if (broadcastParaNameMap.containsKey(name)) {
                int j = 1;
                for (; broadcastParaNameMap.containsKey(name + "?" + j); j++);
                broadcastParaNameMap.put(name + "?" + j, broadcastParaInfo[i]);
                j++;
            } else {
                broadcastParaNameMap.put(name, broadcastParaInfo[i]);
            }

            broadcastParaInfo[i].setI18nFileName(getCmdGeneralInfo().getI18nFileName());
            broadcastParaInfo[i].setAmoMoi(moi);
            if (!generalInfo.getCmdVersion().equals("LOCAL_VERSION")) {
                broadcastParaInfo[i].setVersion(convert(generalInfo.getCmdVersion()));
            } else {
                broadcastParaInfo[i].setVersion(generalInfo.getCmdVersion());
            }

        }

        // Broadcast virtual parameters may refer only to other broadcast parameters.
        checkValidate(broadcastParaInfo, broadcastParaNoMap);
    }

    /**
     * 获取命令基本信息
     *
     * @return 命令基本信息
     */
    public CmdGeneralInfo getCmdGeneralInfo() {
        return generalInfo;
    }

    /**
     * 设置命令基本信息
     *
     * @param generalInfo
     *            命令基本信息
     */
    public void setCmdGeneralInfo(CmdGeneralInfo generalInfo) {
        // Replaces the general info without reindexing, so definitions keep the i18n file name and
        // version stamped at construction. compareTo and the command-number checks use the new
        // value.
        this.generalInfo = generalInfo;
    }

    /**
     * 获取排序后的全部输入参数定义
     *
     * @return 输入参数集合
     * @throws CLISException
     */
    public IParaDef[] getAllCmdInputParaInfo() throws CLISException {

        // Built once from the number map's values and sorted by IParaDef's natural ordering. The
        // same cached array is handed to every caller, so a change to one of its slots is seen by
        // later calls.
        if (inParams == null) {
            inParams = (IParaDef[]) inputParaNoMap.values().toArray(new IParaDef[inputParaNoMap.size()]);
            Arrays.sort(inParams);
        }
        return inParams;

    }

    /**
     * 设置输入参数定义,本对象不需调用该方法
     *
     * @param inputParaInfo
     *            输入参数定义集合
     */
    public void setCmdInputParaInfo(IParaDef[] inputParaInfo) {
    }

    /**
     * 获取指定索引的参数定义
     *
     * @param no
     *            索引号
     * @return 参数
     * @throws CLISException
     */
    public IParaDef getCmdInputParaInfo(int no) throws CLISException {

        // A miss throws 9012 with the number as its argument instead of returning null.
        IParaDef result = (IParaDef) inputParaNoMap.get(new Integer(no));
        if (result == null) {

            CLISException e = new CLISException(9012L);
            e.setArgs(new String[] { String.valueOf(no) });

            throw e;

        } else {
            // Definitions can be shared with clones, so each successful lookup restamps this
            // instance's moi before returning.
            result.setAmoMoi(moi);
            return result;
        }

    }

    /**
     * 获取输入参数
     *
     * @param name
     *            参数名
     * @return 输入参数
     * @throws CLISException
     */
    public IParaDef getCmdInputParaInfo(String name) throws CLISException {

        // Case-insensitive, but a duplicate name is reachable only under its suffixed key, such as
        // NAME?1.
        IParaDef result = (IParaDef) inputParaNameMap.get(name.toUpperCase());
        if (result == null) {

            CLISException e = new CLISException(9012L);

            e.setArgs(new String[] { name });

            throw e;

        } else {
            result.setAmoMoi(moi);
            return result;
        }
    }

    /**
     * 获取显示类型不为1的全部输入参数
     *
     * @return 输入参数集合
     * @throws CLISException
     */
    public IParaDef[] getAllCmdInputParaInfoExcludeInternal() throws CLISException {

        // Walks the name map, not the sorted array. Definitions that share a number but differ in
        // name all appear, the order is the HashMap's, and display type 1 is left out.
        ArrayList result = new ArrayList();
        Iterator iterator = inputParaNameMap.values().iterator();

        while (iterator.hasNext())
        {
            IParaDef paradef = (IParaDef) iterator.next();
            if (paradef.getDisptype() != 1) {
                result.add(paradef);
            }

        }

        return (IParaDef[]) result.toArray(new IParaDef[result.size()]);
    }

    /**
     * 获取按照编号升序排列的输出参数项集合
     *
     * @return 输出参数集合
     * @throws CLISException
     */
    public IParaDef[] getAllCmdOutputParaInfo() throws CLISException {

        // Cached like the input array and built from the output number map on the first call.
        if (outParams == null) {
            outParams = (IParaDef[]) outputParaNoMap.values().toArray(new IParaDef[outputParaNoMap.size()]);
            Arrays.sort(outParams);
        }
        return outParams;

    }

    /**
     * 设置输出参数定义,本对象不需调用该方法
     *
     * @param inputParaInfo
     *            输出参数定义集合
     */
    public void setCmdOutputParaInfo(IParaDef[] inputParaInfo) {
    }

    /**
     * 获取输出参数
     *
     * @param no
     *            索引号
     * @return 输出参数
     * @throws CLISException
     */
    public IParaDef getCmdOutputParaInfo(int no) throws CLISException {

        // Same miss and restamp rules as the input lookup by number.
        IParaDef result = (IParaDef) outputParaNoMap.get(new Integer(no));
        if (result == null) {

            CLISException e = new CLISException(9012L);
            e.setArgs(new String[] { String.valueOf(no) });
            throw e;

        } else {
            result.setAmoMoi(moi);
            return result;
        }

    }

    /**
     * 获取输出参数
     *
     * @param name
     *            参数名
     * @return 输出参数
     * @throws CLISException
     */
    public IParaDef getCmdOutputParaInfo(String name) throws CLISException {

        IParaDef result = (IParaDef) outputParaNameMap.get(name.toUpperCase());
        if (result == null) {

            CLISException e = new CLISException(9012L);

            e.setArgs(new String[] { name });

            throw e;

        } else {
            result.setAmoMoi(moi);
            return result;
        }

    }

    /**
     * 判断输入参数是否存在
     *
     * @param no
     *            索引号
     * @return ture:存在,false:不存在
     */
    public boolean isInParaExist(int no) {
        // Unlike the getters, a miss returns false, and the moi is not restamped.
        IParaDef result = (IParaDef) inputParaNoMap.get(new Integer(no));
        if (result == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断输入参数是否存在
     *
     * @param name
     *            参数名
     * @return ture:存在,false:不存在
     */
    public boolean isInParaExist(String name) {
        IParaDef result = (IParaDef) inputParaNameMap.get(name.toUpperCase());
        if (result == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断输出参数是否存在
     *
     * @param no
     *            索引号
     * @return ture:存在,false:不存在
     */
    public boolean isOutParaExist(int no) {
        IParaDef result = (IParaDef) outputParaNoMap.get(new Integer(no));
        if (result == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断输出参数是否存在
     *
     * @param name
     *            参数名
     * @return ture:存在,false:不存在
     */
    public boolean isOutParaExist(String name) {
        IParaDef result = (IParaDef) outputParaNameMap.get(name.toUpperCase());
        if (result == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 设置EMS支持的非固定输入系统参数集
     *
     * @param inSysParas
     *            系统参数集
     */
    public void setInSysParas(Vector inSysParas) {
        this.inSysParas = inSysParas;
    }

    /**
     * 设置EMS支持的非固定输出系统参数集
     *
     * @param outSysParas
     *            系统参数及
     */
    public void setOutSysParas(Vector outSysParas) {
        this.outSysParas = outSysParas;
    }

    /**
     * 判断输入系统参数是否可用
     *
     * @param no
     *            参数索引号
     * @return true:可用,false:不可用
     */
    public boolean isInSysParaEnabled(int no) {

        // 编号为100的命令对所有系统参数均视为可用
        if (generalInfo.getCmdno() == 100) {

            // Command number 100 skips every check, so any number is enabled for it.
            return true;

        }

        // The fixed input range 1001 to 1099 is always enabled; any other number must appear in
        // the non-fixed list, compared as an Integer.
        if (no > 1000 && no < 1100) {

            return true;

        }

        return inSysParas.contains(new Integer(no));

    }

    /**
     * 判断输出系统参数是否有效
     *
     * @param no
     *            输出系统参数索引号
     * @return true:有效,false:无效
     */
    public boolean isOutSysParaEnabled(int no) {

        // 编号为100的命令对所有系统参数均视为有效
        if (generalInfo.getCmdno() == 100) {

            return true;

        }

        // Output accepts both fixed ranges. For example 1050 and 2050 are enabled without being
        // listed in outSysParas, while 3001 must be listed.
        if (no > 1000 && no < 1100 || no > 2000 && no < 2100) {

            return true;

        }

        return outSysParas.contains(new Integer(no));

    }

    /**
     * 获取输出系统参数编号列表, 包括固定系统参数和非固定系统参数
     *
     * @return
     */
    public int[] getAllOutputSysParaNos() {

        int[] outFixSysParaNos = null;
        try {

            // Command 100 gets no fixed part, and a missing system CmdInfo also yields an empty
            // fixed part instead of an exception.
            if (getCmdGeneralInfo().getCmdno() == 100) {
                outFixSysParaNos = new int[0];

            } else {
                outFixSysParaNos = getOutFixSysParaNos();
            }

        } catch (CLISException ex) {
            outFixSysParaNos = new int[0];
        }

        int[] nonFixSysParaNos = getAllSysParaNos(outSysParas);

        // Fixed numbers come first, then the non-fixed list, with no duplicates removed. For
        // example fixed [2001, 2005] and outSysParas [3001] give [2001, 2005, 3001].
        int[] result = new int[outFixSysParaNos.length + nonFixSysParaNos.length];
        System.arraycopy(outFixSysParaNos, 0, result, 0, outFixSysParaNos.length);
        System.arraycopy(nonFixSysParaNos, 0, result, outFixSysParaNos.length, nonFixSysParaNos.length);

        return result;

    }

    /**
     * 获取输入系统参数编号列表, 包括固定系统参数和非固定系统参数
     *
     * @return
     */
    public int[] getAllInputSysParaNos() {

        // Input counterpart of getAllOutputSysParaNos, using the fixed input range 1001 to 1099.
        int[] inFixSysParaNos = null;

        try {

            if (getCmdGeneralInfo().getCmdno() == 100) {
                inFixSysParaNos = new int[0];
            } else {
                inFixSysParaNos = getInFixSysParaNos();
            }

        } catch (CLISException ex) {

            inFixSysParaNos = new int[0];

        }

        int[] nonFixSysParaNos = getAllSysParaNos(inSysParas);

        int[] result = new int[inFixSysParaNos.length + nonFixSysParaNos.length];
        System.arraycopy(inFixSysParaNos, 0, result, 0, inFixSysParaNos.length);
        System.arraycopy(nonFixSysParaNos, 0, result, inFixSysParaNos.length, nonFixSysParaNos.length);

        return result;
    }

    /**
     * 获取系统参数编号列表
     *
     * @param sysParas
     *            系统参数集合
     * @return 系统参数编号列表
     */
    private int[] getAllSysParaNos(Vector sysParas) {

        // Each element must be an Integer, or the cast throws ClassCastException; an empty list
        // gives an empty array.
        int count = sysParas.size();

        int[] result = new int[count];

        for (int i = 0; i < count; i++) {

            result[i] = ((Integer) sysParas.get(i)).intValue();

        }

        return result;

    }

    /**
     * 获取命令在NMS-PPU系统中的结构信息
     *
     * @return
     */
    public static CmdInfo getSysCmdInfo() {
        // The same value is seen by every instance, since the field is static.
        return sysCmdInfo;
    }

    /**
     * 设置命令在NMS-PPU系统中的结构信息
     *
     * @param sysCmdInfo
     */
    public static void setSysCmdInfo(CmdInfo sysCmdInfo) {
        // Replaces the one system CmdInfo that every instance uses for fixed system parameter
        // numbers. Setting null makes those fixed lists empty.
        CmdInfo.sysCmdInfo = sysCmdInfo;
    }

    /**
     * 克隆本对象
     *
     * @return 本对象的一个拷贝
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Only generalInfo gets its own copy, through its clone method. The maps, sorted arrays
        // and system lists are the same objects as in the original, so setMoi on the clone
        // restamps definitions the original also uses.
        CmdInfo cInfo = (CmdInfo) super.clone();
        cInfo.generalInfo = (CmdGeneralInfo) generalInfo.clone();

        cInfo.moi = moi;

        cInfo.inParams = inParams;
        cInfo.inputParaNameMap = inputParaNameMap;

        cInfo.inputParaNoMap = inputParaNoMap;

        cInfo.inSysParas = inSysParas;
        cInfo.outParams = outParams;

        cInfo.outputParaNameMap = outputParaNameMap;

        cInfo.outputParaNoMap = outputParaNoMap;

        cInfo.outSysParas = outSysParas;

        cInfo.broadcastParaNameMap = broadcastParaNameMap;
        cInfo.broadcastParaNoMap = broadcastParaNoMap;
        cInfo.broadcastParams = broadcastParams;

        return cInfo;
    }

    /**
     * 设置相应的moi，并同步到所有参数定义
     */
    public void setMoi(String moi) {
        this.moi = moi;
        // Pushes the new moi into every input, output and broadcast definition, so the arrays from
        // getAll…ParaInfo carry it too, not just single lookups.
        reSetParaDefMoi();
    }

    private void reSetParaDefMoi() {
        // An exception while fetching any group stops the restamping at that point and is ignored,
        // so setMoi never throws.
        try {
            IParaDef[] paraDefs = this.getAllCmdInputParaInfo();
            for (int i = 0; i < paraDefs.length; i++) {
                paraDefs[i].setAmoMoi(moi);
            }

            paraDefs = this.getAllCmdOutputParaInfo();
            for (int i = 0; i < paraDefs.length; i++) {
                paraDefs[i].setAmoMoi(moi);
            }

            paraDefs = this.getAllCmdBroadCastParaInfo();
            for (int i = 0; i < paraDefs.length; i++) {
                paraDefs[i].setAmoMoi(moi);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int compareTo(Object o) {

        // Ordering is delegated to the general info. A non-CmdInfo argument throws
        // ClassCastException, and null throws NullPointerException.
        return generalInfo.compareTo(((CmdInfo) o).getCmdGeneralInfo());

    }

    /**
     * 获取非固定输入系统参数编号列表
     *
     * @return 系统参数编号列表
     */
    public int[] getAllNoFixedSysParasNo() {

        // Returns only the non-fixed input list, without the fixed numbers that
        // getAllInputSysParaNos adds.
        return getAllSysParaNos(inSysParas);

    }

    /**
     * 获取非固定输出系统参数编号列表
     *
     * @return 系统参数编号列表
     */
    public int[] getAllNoFixedSysOutParasNo() {

        return getAllSysParaNos(outSysParas);

    }

    /**
     * 获取排序后的全部广播参数
     *
     * @return
     * @throws CLISException
     */
    public IParaDef[] getAllCmdBroadCastParaInfo() throws CLISException {

        // When the object was built without broadcast parameters the map is null, and a fresh
        // empty array is returned each time with nothing cached.
        if (broadcastParams == null) {
            if (broadcastParaNoMap == null) {
                return new IParaDef[0];
            }
            broadcastParams = (IParaDef[]) broadcastParaNoMap.values().toArray(
                    new IParaDef[broadcastParaNoMap.size()]);
            Arrays.sort(broadcastParams);
        }
        return broadcastParams;
    }

    /**
     * 获取指定索引的广播参数定义
     *
     * @param no
     *            索引号
     * @return
     * @throws CLISException
     */
    public IParaDef getCmdBroadCastParaInfo(int no) throws CLISException {

        // A null map and a missing number both end in 9012, with the number as the argument.
        if (broadcastParaNoMap != null) {

            IParaDef result = (IParaDef) broadcastParaNoMap.get(new Integer(no));

            if (result != null) {

                result.setAmoMoi(moi);

                return result;
            }
        }

        CLISException e = new CLISException(9012L);

        e.setArgs(new String[] { String.valueOf(no) });

        throw e;

    }

    /**
     * 获取指定名字的广播参数定义
     *
     * @param name
     *            参数名
     * @return
     * @throws CLISException
     */
    public IParaDef getCmdBroadCastParaInfo(String name) throws CLISException {

        // With a broadcast group, the name is upper-cased first, so a null name throws
        // NullPointerException. Without one, the call goes straight to the 9012 exception.
        if (broadcastParaNameMap != null) {

            IParaDef result = (IParaDef) broadcastParaNameMap.get(name.toUpperCase());

            if (result != null) {
                result.setAmoMoi(moi);
                return result;
            }

        }

        CLISException e = new CLISException(9012L);
        e.setArgs(new String[] { name });
        throw e;
    }

    /**
     * 该参数是否为广播参数
     *
     * @param no
     * @return
     */
    public boolean isBroadCastParaExist(int no) {

        // False both when no broadcast group was given and when the number is absent.
        if (broadcastParaNoMap != null) {
            IParaDef result = (IParaDef) broadcastParaNoMap.get(new Integer(no));

            if (result != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * 该参数名是否为广播参数
     *
     * @param name
     * @return
     */
    public boolean isBroadCastParaExist(String name) {

        if (broadcastParaNameMap != null) {
            IParaDef result = (IParaDef) broadcastParaNameMap.get(name.toUpperCase());
            if (result != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断广播系统参数是否可用
     *
     * @param no
     *            参数索引号
     * @return true:可用,false:不可用
     */
    public boolean isBroadCastSysParaEnabled(int no) {

        // 编号为100的命令对所有系统参数均视为可用
        if (generalInfo.getCmdno() == 100) {
            return true;
        }

        // Broadcast checks accept only command 100 or the 1001 to 1099 range; there is no
        // non-fixed list to consult.
        if (no > 1000 && no < 1100) {
            return true;
        }

        return false;

    }

    /**
     * @param version
     * @return
     */
    public String convert(String version) {

        int len = version.length();
        byte[] bs = version.getBytes();
        byte temp;
        // Swaps bytes between mirrored positions, stepping i by 2 while i is below len/2. For
        // example ABCDEFGH (len 8) swaps positions 0 and 7, then 2 and 5, giving HBFDECGA.
        for (int i = 0; i < len / 2; i += 2) {
            temp = bs[i];
            bs[i] = bs[len - 1 - i];
            bs[len - 1 - i] = temp;
        }
        return new String(bs);
    }

}
