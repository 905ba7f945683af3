package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractCmdDataOperate implements ICmdDataOperate, Serializable {

    /**
     * Regex pattern for one literal backslash: the Java literal holds two backslash characters,
     * and the regex engine reads them as one escaped backslash.
     */
    private static final String SINGLE_GANG_TAG = "\\\\";

    /**
     * Replacement string for replaceAll. Backslashes are escapes in replacement text too, so these
     * four characters produce two literal backslashes in the output.
     */
    private static final String DOUBLE_GANG_TAG = "\\\\\\\\";

    /**
     * Used both as the regex for a double quote and as the quote that wraps the result of repStr.
     */
    private static final String SINGLE_MARK_TAG = "\"";

    /**
     * Replacement text that gives a backslash followed by a double quote. The first escaped
     * backslash becomes a literal backslash and the quote is copied as is.
     */
    private static final String DOUBLE_MARK_TAG = "\\\\\"";

    private String moi = null;

    private Map ommParaMap = new HashMap();

    /**
     * Starts at 255 until setProgress is called. This class gives the value no meaning of its own.
     */
    private int progress = 255;

    /**
     * This base class always returns false. Subclasses may override it.
     */
    public boolean isLargeData() {
        return false;
    }

    // 判断该数据是否为属于输出（或显示）数据
    protected boolean isOutPara = false;

    // 命令参数可见性设置
    // 通过集合set来区别此字段是否可见，若其在set中，也就是不可见的字段参数。|| 成员为IParatDef
    protected HashSet paraVisibleSet = new HashSet();

    // 命令参数的值
    protected HashMap paraValueMap = new HashMap();

    /**
     * 设置参数是否可见
     * 
     * @param paraName
     *            参数名称
     * @param isvisible
     *            是否可见
     * @throws CLISException
     */
    public void setParaVisible(String paraName, boolean isvisible) throws CLISException {
        // 首先判断该参数是否存在
        IParaDef paraDef = getParaValue(paraName);
        // 若不存在，直接返回
        if (paraDef == null) {
            // An unknown parameter is ignored silently rather than reported, so a misspelled name
            // has no effect.
            return;
        }
        // 存在时
        if (isvisible == true) {
            // 若是可见，则在集合中删除。
            paraVisibleSet.remove(paraDef);
        } else {
            // 若不可见，则在集合中增加
            paraVisibleSet.add(paraDef);
        }
    }

    /**
     * 设置参数是否可见
     * 
     * @param parano
     *            参数号
     * @param isvisible
     *            是否可见
     * @throws CLISException
     */
    public void setParaVisible(int parano, boolean isvisible) throws CLISException {
        // 首先判断该参数是否存在
        IParaDef paraDef = getParaValue(parano);
        // 若不存在，直接返回
        if (paraDef == null) {
            // As in the name overload, an unknown parameter number is a silent no-op.
            return;
        }
        // 存在时
        if (isvisible == true) {
            // 若是可见，则在集合中删除。
            paraVisibleSet.remove(paraDef);
        } else {
            // 若不可见，则在集合中增加
            paraVisibleSet.add(paraDef);
        }
    }

    /**
     * 判断对应参数号的参数是否可见
     * 
     * @param paraNo
     *            参数号
     * @return true-可见 false-不可见
     * @throws CLISException
     */
    public boolean isParaVisible(int paraNo) throws CLISException {
        // A parameter that cannot be resolved is reported as not visible, not as an error.
        IParaDef paraDef = getParaValue(paraNo);
        // 首先判断该参数是否存在
        if (paraDef == null) {
            return false;
        }
        // 集合为空，说明没有设置不可见的参数，即都是可见的
        if (paraVisibleSet.isEmpty() == true) {
            return true;
        } else {
            // 若集合不为空，则轮询查找该参数是否存在在集合中
            Iterator it = paraVisibleSet.iterator();
            // Membership is matched by name, ignoring case, not by object identity. Any hidden
            // definition whose name matches hides this parameter, even if it is a different
            // IParaDef instance.
            while (it.hasNext()) {
                if (((IParaDef) it.next()).getName().equalsIgnoreCase(paraDef.getName())) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 判断对应参数名称的参数是否可见
     * 
     * @param paraName
     *            参数名称
     * @return true-可见 false-不可见
     * @throws CLISException
     */
    public boolean isParaVisible(String paraName) throws CLISException {
        // Same rules as the number overload: an unknown name gives false, and matching against the
        // hidden set ignores case.
        IParaDef paraDef = getParaValue(paraName);
        // 首先判断该参数是否存在
        if (paraDef == null) {
            return false;
        }
        // 集合为空，说明没有设置不可见的参数，即都是可见的
        if (paraVisibleSet.isEmpty() == true) {
            return true;
        } else {
            Iterator it = paraVisibleSet.iterator();
            while (it.hasNext()) {
                if (((IParaDef) it.next()).getName().equalsIgnoreCase(paraDef.getName())) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 返回命令参数值映射
     */
    public Map getParaValueMap() {
        // Returns the live map, not a copy. Changes made by the caller affect this object.
        return paraValueMap;
    }

    /**
     * 返回参数号所映射的IParaValue[]
     * 
     * @param no
     *            参数号
     * @return 对应的IParaValue[]
     */
    public IParaValue[] getIParaValueByNo(int no) throws CLISException {
        // The array has one entry per stored value, in list order. An empty list gives an empty
        // array.
        List list = getParaValueList(no);
        return (IParaValue[]) list.toArray(new IParaValue[list.size()]);
    }

    /**
     * 返回参数名所映射的IParaValue[]
     * 
     * @param name
     *            参数名
     * @return 对应的IParaValue[]
     */
    @Override
    public IParaValue[] getIParaValueByName(String name) throws CLISException {
        List list = getParaValueList(name);
        return (IParaValue[]) list.toArray(new IParaValue[list.size()]);
    }

    /**
     * 返回对应参数号的byte类型数组
     * 
     * @param no
     *            参数号
     * @return byte数组
     * @throws CLISException
     */
    public byte[] getByteByNo(int no) throws CLISException {
        // The array length equals the number of stored values. A parameter with no values yields
        // an empty array. The same holds for every typed getter below.
        IParaValue[] values = getIParaValueByNo(no);
        int size = values.length;
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = values[i].getByte();
        }
        return bytes;
    }

    /**
     * 返回对应参数名的byte类型数组
     * 
     * @param name
     *            参数名
     * @return byte数组
     * @throws CLISException
     */
    public byte[] getByteByName(String name) throws CLISException {
        IParaValue[] values = getIParaValueByName(name);
        int size = values.length;
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = values[i].getByte();
        }
        return bytes;
    }

    /**
     * 返回对应参数号的int类型数组
     * 
     * @param no
     *            参数号
     * @return int数组
     * @throws CLISException
     */
    public int[] getIntByNo(int no) throws CLISException {
        IParaValue[] values = getIParaValueByNo(no);
        int size = values.length;
        int[] vs = new int[size];
        for (int i = 0; i < size; i++) {
            vs[i] = values[i].getInt();
        }
        return vs;
    }

    /**
     * 返回对应参数名的int类型数组
     * 
     * @param name
     *            参数名
     * @return int数组
     * @throws CLISException
     */
    @Override
    public int[] getIntByName(String name) throws CLISException {
        IParaValue[] values = getIParaValueByName(name);
        int size = values.length;
        int[] vs = new int[size];
        for (int i = 0; i < size; i++) {
            vs[i] = values[i].getInt();
        }
        return vs;
    }

    /**
     * 返回对应参数号的boolean类型数组
     * 
     * @param no
     *            参数号
     * @return boolean数组
     * @throws CLISException
     */
    public boolean[] getBooleanByNo(int no) throws CLISException {
        IParaValue[] values = getIParaValueByNo(no);
        int size = values.length;
        boolean[] vs = new boolean[size];
        for (int i = 0; i < size; i++) {
            vs[i] = values[i].getBoolean();
        }
        return vs;
    }

    /**
     * 返回对应参数名的boolean类型数组
     * 
     * @param name
     *            参数名
     * @return boolean数组
     * @throws CLISException
     */
    public boolean[] getBooleanByName(String name) throws CLISException {
        IParaValue[] values = getIParaValueByName(name);
        int size = values.length;
        boolean[] vs = new boolean[size];
        for (int i = 0; i < size; i++) {
            vs[i] = values[i].getBoolean();
        }
        return vs;
    }

    /**
     * 返回对应参数号的short类型数组
     * 
     * @param no
     *            参数号
     * @return short数组
     * @throws CLISException
     */
    public short[] getShortByNo(int no) throws CLISException {
        IParaValue[] values = getIParaValueByNo(no);
        int size = values.length;
        short[] vs = new short[size];
        for (int i = 0; i < size; i++) {
            vs[i] = values[i].getShort();
        }
        return vs;
    }

    /**
     * 返回对应参数名的short类型数组
     * 
     * @param name
     *            参数名
     * @return short数组
     * @throws CLISException
     */
    public short[] getShortByName(String name) throws CLISException {
        IParaValue[] values = getIParaValueByName(name);
        int size = values.length;
        short[] vs = new short[size];
        for (int i = 0; i < size; i++) {
            vs[i] = values[i].getShort();
        }
        return vs;
    }

    /**
     * 返回对应参数号的long类型数组
     * 
     * @param no
     *            参数号
     * @return long数组
     * @throws CLISException
     */
    public long[] getLongByNo(int no) throws CLISException {
        IParaValue[] values = getIParaValueByNo(no);
        int size = values.length;
        long[] vs = new long[size];
        for (int i = 0; i < size; i++) {
            vs[i] = values[i].getLong();
        }
        return vs;
    }

    /**
     * 返回对应参数名的long类型数组
     * 
     * @param name
     *            参数名
     * @return long数组
     * @throws CLISException
     */
    public long[] getLongByName(String name) throws CLISException {
        IParaValue[] values = getIParaValueByName(name);
        int size = values.length;
        long[] vs = new long[size];
        for (int i = 0; i < size; i++) {
            vs[i] = values[i].getLong();
        }
        return vs;
    }

    /**
     * 返回对应参数号的IComplexParaValue类型数组
     * 
     * @param no
     *            参数号
     * @return IComplexParaValue数组
     * @throws CLISException
     */
    public IComplexParaValue[] getIComplexParaValueByNo(int no) throws CLISException {
        // An empty value list returns an empty array instead of throwing.
        IParaValue[] values = getIParaValueByNo(no);
        int size = values.length;
        if (size > 0) {
            // Only the first element is type checked. The whole list is assumed to hold one kind
            // of value, and the remaining elements are cast without a check.
            if (!(values[0] instanceof IComplexParaValue)) {
                // Thrown when the parameter holds plain values rather than complex ones.
                throw new CLISException(8460L);
            }
            IComplexParaValue[] vs = new IComplexParaValue[size];
            for (int i = 0; i < size; i++) {
                vs[i] = (IComplexParaValue) values[i];
            }
            return vs;
        } else {
            return new IComplexParaValue[0];
        }
    }

    /**
     * 返回对应参数名的IComplexParaValue类型数组
     * 
     * @param name
     *            参数名
     * @return IComplexParaValue数组
     * @throws CLISException
     */
    public IComplexParaValue[] getIComplexParaValueByName(String name) throws CLISException {
        IParaValue[] values = getIParaValueByName(name);
        int size = values.length;
        if (size > 0) {
            // Same rule as the number overload: only element 0 decides whether the list is
            // complex.
            if (!(values[0] instanceof IComplexParaValue)) {
                throw new CLISException(8460L);
            }
            IComplexParaValue[] vs = new IComplexParaValue[size];
            for (int i = 0; i < size; i++) {
                vs[i] = (IComplexParaValue) values[i];
            }
            return vs;
        } else {
            return new IComplexParaValue[0];
        }
    }

    /**
     * 功能同getIComplexParaValueByName
     * 返回对应参数名的IComplexParaValue类型数组
     * 
     * @param name
     *            参数名
     * @return IComplexParaValue数组
     * @throws CLISException
     */
    public IComplexParaValue[] getIComplexParaValueByNo(String name) throws CLISException {
        // Despite the name, this resolves by parameter name. It behaves exactly like
        // getIComplexParaValueByName.
        return getIComplexParaValueByName(name);
    }

    /**
     * 设置一个int型的List
     * 
     * @param no
     *            参数号
     * @param values
     *            要设置的int型列表
     * @throws CLISException
     */
    public void setInt(int no, int[] values) throws CLISException {
        // The number is validated here, so the later store call passes isCheck=false to avoid
        // checking a second time. Every typed set and append by number follows this pattern.
        IParaDef paraDef = checkParaValue(no);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        // Replaces all existing values of the parameter. An empty array leaves the parameter with
        // no values.
        setIParaValue(no, list, false);
    }

    /**
     * 设置一个int型的List
     * 
     * @param name
     *            参数名
     * @param values
     *            要设置的int型列表
     */
    public void setInt(String name, int[] values) throws CLISException {
        // Name overloads resolve the name to its definition once, then store under paraDef.getNo()
        // without a further check.
        IParaDef paraDef = checkParaValue(name);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(paraDef.getNo(), list, false);
    }

    /**
     * 追加一个int参数值
     * 
     * @param no
     *            参数号
     * @param value
     *            要设置的int参数值
     */
    public void appendInt(int no, int value) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        // Goes through the checking path (isCheck=true), even though checkParaValue already ran
        // above.
        appendIParaValue(no, paraValue);
    }

    /**
     * 追加一个int参数值
     * 
     * @param name
     *            参数名
     * @param value
     *            要设置的int参数值
     */
    public void appendInt(String name, int value) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        // The name has already been validated, so the no-check path is used.
        appendIParaValueNoCheck(paraDef.getNo(), paraValue);
    }

    /**
     * 设置一个short型的List
     * 
     * @param no
     *            参数号
     * @param values
     *            要设置的short型列表
     */
    public void setShort(int no, short[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(no, list, false);
    }

    /**
     * 设置一个short型的List
     * 
     * @param name
     *            参数名
     * @param values
     *            要设置的short型列表
     */
    public void setShort(String name, short[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(paraDef.getNo(), list, false);
    }

    /**
     * 追加一个short参数值
     * 
     * @param no
     *            参数号
     * @param value
     *            要设置的short参数值
     */
    public void appendShort(int no, short value) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValue(no, paraValue);
    }

    /**
     * 追加一个short参数值
     * 
     * @param name
     *            参数名
     * @param value
     *            要设置的short参数值
     */
    public void appendShort(String name, short value) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValueNoCheck(paraDef.getNo(), paraValue);
    }

    /**
     * 设置一个long型的List
     * 
     * @param no
     *            参数号
     * @param values
     *            要设置的long型列表
     * @throws CLISException
     */
    public void setLong(int no, long[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(no, list, false);
    }

    /**
     * 设置一个long型的List
     * 
     * @param name
     *            参数名
     * @param values
     *            要设置的long型列表
     * @throws CLISException
     */
    public void setLong(String name, long[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(paraDef.getNo(), list, false);
    }

    /**
     * 追加一个long参数值
     * 
     * @param no
     *            参数号
     * @param value
     *            要设置的long参数值
     * @throws CLISException
     */
    public void appendLong(int no, long value) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValue(no, paraValue);
    }

    /**
     * 追加一个long参数值
     * 
     * @param name
     *            参数名
     * @param value
     *            要设置的long参数值
     * @throws CLISException
     */
    public void appendLong(String name, long value) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValueNoCheck(paraDef.getNo(), paraValue);
    }

    /**
     * 设置一个boolean型的List
     * 
     * @param no
     *            参数号
     * @param values
     *            要设置的boolean型列表
     */
    public void setBoolean(int no, boolean[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(no, list, false);
    }

    /**
     * 设置一个boolean型的List
     * 
     * @param name
     *            参数名
     * @param values
     *            要设置的boolean型列表
     */
    public void setBoolean(String name, boolean[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(paraDef.getNo(), list, false);
    }

    /**
     * 追加一个boolean参数值
     * 
     * @param no
     *            参数号
     * @param value
     *            要设置的boolean参数值
     */
    public void appendBoolean(int no, boolean value) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValue(no, paraValue);
    }

    /**
     * 追加一个boolean参数值
     * 
     * @param name
     *            参数名
     * @param value
     *            要设置的boolean参数值
     */
    public void appendBoolean(String name, boolean value) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValueNoCheck(paraDef.getNo(), paraValue);
    }

    /**
     * 设置一个String型的List
     * 
     * @param no
     *            参数号
     * @param values
     *            要设置的String型列表
     */
    public void setString(int no, String[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            // Unlike the name overload, null elements are not filtered here. Each one is handed to
            // ParaValueFactory.parse.
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(no, list, false);
    }

    /**
     * 设置一个String型的List,若为空则不处理
     * 
     * @param name
     *            参数名
     * @param values
     *            要设置的String型列表
     */
    public void setString(String name, String[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            // Null entries are dropped, so the stored list can be shorter than the input array.
            // For example, {"a", null, "b"} stores two values.
            if (values[i] != null) {
                list.add(ParaValueFactory.parse(paraDef, values[i]));
            }
        }
        setIParaValue(paraDef.getNo(), list, false);
    }

    /**
     * 追加一个String参数值，若为空则不处理
     * 
     * @param no
     *            参数号
     * @param value
     *            要设置的String参数值
     */
    public void appendString(int no, String value) throws CLISException {
        // A null value returns before the parameter is looked up, so an unknown number is not
        // reported in that case.
        if (value == null) {
            return;
        }
        IParaDef paraDef = checkParaValue(no);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValue(no, paraValue);
    }

    /**
     * 追加一个String参数值，若为空则不处理
     * 
     * @param name
     *            参数名
     * @param value
     *            要设置的String参数值
     */
    public void appendString(String name, String value) throws CLISException {
        // As above, a null value skips the lookup entirely and leaves the list unchanged.
        if (value == null) {
            return;
        }
        IParaDef paraDef = checkParaValue(name);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValueNoCheck(paraDef.getNo(), paraValue);
    }

    /**
     * 设置一个char型的List
     * 
     * @param no
     *            参数号
     * @param values
     *            要设置的char型列表
     */
    public void setChar(int no, char[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(no, list, false);
    }

    /**
     * 设置一个char型的List
     * 
     * @param name
     *            参数名
     * @param values
     *            要设置的char型列表
     */
    public void setChar(String name, char[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(paraDef.getNo(), list, false);
    }

    /**
     * 追加一个char参数值
     * 
     * @param no
     *            参数号
     * @param value
     *            要设置的char参数值
     */
    public void appendChar(int no, char value) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValue(no, paraValue);
    }

    /**
     * 追加一个char参数值
     * 
     * @param name
     *            参数名
     * @param value
     *            要设置的char参数值
     */
    public void appendChar(String name, char value) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValueNoCheck(paraDef.getNo(), paraValue);
    }

    /**
     * 设置一个byte型的List
     * 
     * @param no
     *            参数号
     * @param values
     *            要设置的byte型列表
     */
    public void setByte(int no, byte[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(no, list, false);
    }

    /**
     * 设置一个byte型的List
     * 
     * @param name
     *            参数名
     * @param values
     *            要设置的byte型列表
     */
    public void setByte(String name, byte[] values) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(ParaValueFactory.parse(paraDef, values[i]));
        }
        setIParaValue(paraDef.getNo(), list, false);
    }

    /**
     * 追加一个byte参数值
     * 
     * @param no
     *            参数号
     * @param value
     *            要设置的byte参数值
     */
    public void appendByte(int no, byte value) throws CLISException {
        IParaDef paraDef = checkParaValue(no);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValue(no, paraValue);
    }

    /**
     * 追加一个byte参数值
     * 
     * @param name
     *            参数名
     * @param value
     *            要设置的byte参数值
     */
    public void appendByte(String name, byte value) throws CLISException {
        IParaDef paraDef = checkParaValue(name);
        IParaValue paraValue = ParaValueFactory.parse(paraDef, value);
        appendIParaValueNoCheck(paraDef.getNo(), paraValue);
    }

    /**
     * 设置一个IComplexParaValue[]
     * 
     * @param no
     *            参数号
     * @param values
     *            有效IComplexParaValue[]
     */
    public void setIComplexParaValue(int no, IComplexParaValue[] values) throws CLISException {
        // Complex values go through the general IParaValue path unchanged. No extra conversion is
        // done.
        setIParaValue(no, values);
    }

    /**
     * 设置一个IComplexParaValue[]
     * 
     * @param name
     *            参数名
     * @param values
     *            有效IComplexParaValue[]
     */
    public void setIComplexParaValue(String name, IComplexParaValue[] values) throws CLISException {
        setIParaValue(name, values);
    }

    /**
     * 追加一个有效IComplexParaValue参数值
     * 
     * @param no
     *            参数号
     * @param value
     *            有效IComplexParaValue
     */
    public void appendIComplexParaValue(int no, IComplexParaValue value) throws CLISException {
        appendIParaValue(no, value);
    }

    /**
     * 追加一个有效IComplexParaValue参数值
     * 
     * @param name
     *            参数名
     * @param value
     *            有效IComplexParaValue
     */
    public void appendIComplexParaValue(String name, IComplexParaValue value) throws CLISException {
        appendIParaValue(name, value);
    }

    /**
     * 设置一个有效IParaValue[]
     * 
     * @param no
     *            参数号
     * @param values
     *            有效IParaValue[]
     */
    public void setIParaValue(int no, IParaValue[] values) throws CLISException {
        // The values are copied into a new list because the target list is cleared before it is
        // refilled.
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(values[i]);
        }
        // This number overload relies on the store for validation (isCheck=true), since no
        // checkParaValue call happens beforehand.
        setIParaValue(no, list, true);
    }

    /**
     * 设置一个有效IParaValue[]
     * 
     * @param name
     *            参数名
     * @param values
     *            有效IParaValue[]
     */
    public void setIParaValue(String name, IParaValue[] values) throws CLISException {
        // The name is validated first, so storing uses isCheck=false.
        IParaDef paraDef = checkParaValue(name);
        List list = new ArrayList();
        int size = values.length;
        for (int i = 0; i < size; i++) {
            list.add(values[i]);
        }
        setIParaValue(paraDef.getNo(), list, false);
    }

    /**
     * 追加一个有效IParaValue值
     * 
     * @param no
     *            参数号
     * @param value
     *            有效IParaValue
     */
    public void appendIParaValue(int no, IParaValue value) throws CLISException {
        // 需要检查
        appendIParaValue(no, value, true);
    }

    /**
     * 追加一个有效IParaValue值
     * 
     * @param name
     *            参数名
     * @param value
     *            有效IParaValue
     */
    public void appendIParaValue(String name, IParaValue value) throws CLISException {
        // Resolves the name to its number, then appends without a second check.
        IParaDef paraDef = checkParaValue(name);
        appendIParaValueNoCheck(paraDef.getNo(), value);
    }

    /**
     * 获取OMM的MOI，未设置时返回LOCAL_MOI
     */
    public String getOmmMoi() {
        // An unset MOI is reported as "LOCAL_MOI". Setting it to null restores that default.
        if (moi == null) {
            return "LOCAL_MOI";
        }
        return moi;
    }

    /**
     * 设置OMM的MOI
     * 
     * @param moi
     *            MOI字符串
     */
    public void setOmmMoi(String moi) {
        this.moi = moi;
    }

    /**
     * 对字符串中的反斜杠和双引号转义，并用双引号括起来
     * 
     * @param src
     * @return
     */
    public static String repStr(String src) {
        // Escapes and quotes a string. For example, a"b\c becomes "a\"b\\c".
        String result = src;

        // Backslashes must be doubled before quotes are escaped. Reversing the order would double
        // the backslash that the quote escape adds, so " would become \\" instead of \".
        result = result.replaceAll(SINGLE_GANG_TAG, DOUBLE_GANG_TAG); // 将字符串中单斜杠替换成双斜杠

        result = result.replaceAll(SINGLE_MARK_TAG, DOUBLE_MARK_TAG); // 将字符串中双引号转义

        // The wrapping quotes are added last, so they themselves are not escaped.
        return SINGLE_MARK_TAG + result + SINGLE_MARK_TAG; // 用双引号将字符串包括起来
    }

    /**
     * 将命令的有效参数写入命令 入参参数值 和有效参数值 均调用本方法
     * 
     * @param paraDef
     *            参数定义
     * @param value
     */
    protected void appendIParaValue(IParaDef paraDef, IParaValue value) throws CLISException {
        // Callers pass an already resolved definition, so no existence check is repeated.
        appendIParaValueNoCheck(paraDef.getNo(), value);
    }

    /**
     * 用给定的值替换参数号对应的参数值列表
     * 
     * @param no
     * @param values
     * @param isCheck
     * @throws CLISException
     */
    protected void setIParaValue(int no, List values, boolean isCheck) throws CLISException {
        // The list returned for setting is cleared and refilled in place, so the holder of that
        // list sees the new contents. The values are fully replaced, never merged.
        List list = getParaValueListForSet(no, isCheck);
        list.clear();
        list.addAll(values);
    }

    /**
     * 向参数号对应的参数值列表追加一个值
     * 
     * @param no
     * @param value
     * @param ischeck
     * @throws CLISException
     */
    protected void appendIParaValue(int no, IParaValue value, boolean ischeck) throws CLISException {
        // Appends to the end of the list. Earlier values and duplicates are kept.
        List list = getParaValueListForSet(no, ischeck);
        list.add(value);
    }

    /**
     * 追加参数值，不做检查
     * 
     * @param no
     *            参数号
     * @param value
     *            IParaValue
     * @throws CLISException
     */
    private void appendIParaValueNoCheck(int no, IParaValue value) throws CLISException {
        appendIParaValue(no, value, false);
    }

    /**
     * The public number overload checks the parameter (isCheck=true). The name overload resolves
     * the name first and skips the check.
     */
    public void appendIParaValueArray(int no, IParaValue[] IParaValueList) throws CLISException {
        appendIParaValueArray(no, IParaValueList, true);
    }

    /**
     * 一次性向参数名映射的IParaValueList最后添加一组IParaValue，提高封包的效率
     * 
     * @param name
     *            参数名
     * @param IParaValueList
     *            IParaValue[]
     */
    public void appendIParaValueArray(String name, IParaValue[] IParaValueList) throws CLISException {
        appendIParaValueArray(checkParaValue(name).getNo(), IParaValueList, false);
    }

    /**
     * 向参数号对应的参数值列表追加一组值
     * 
     * @param no
     * @param IParaValueList
     * @param isCheck
     * @throws CLISException
     */
    protected void appendIParaValueArray(int no, IParaValue[] IParaValueList, boolean isCheck) throws CLISException {
        // The list is fetched, and so checked, before the input is read. A failing check leaves
        // the list unchanged.
        List list = getParaValueListForSet(no, isCheck);
        // The input is gathered first and then added in one addAll call, appended after any
        // existing values in array order.
        List templist = new ArrayList();
        int size = IParaValueList.length;
        for (int i = 0; i < size; i++) {
            templist.add(IParaValueList[i]);
        }
        list.addAll(templist);
    }

    /**
     * get param value list by parameter name
     * 
     * @param name
     *            parameter name
     * @return IParaValue list
     */
    protected abstract List getParaValueList(String name) throws CLISException;

    /**
     * check parameter exists
     * 
     * @param name
     *            parameter name
     * @return IParaDef
     */
    protected abstract IParaDef checkParaValue(String name) throws CLISException;

    /**
     * get IParaDef object by parameter name
     * 
     * @param name
     *            parameter name
     * @return IParaDef object
     */
    protected abstract IParaDef getParaValue(String name) throws CLISException;

    /**
     * get param value list by parameter number
     * 
     * @param no
     *            parameter number
     * @return IParaValue list
     */
    protected abstract List getParaValueList(int no) throws CLISException;

    /**
     * get param value list by parameter number
     * 
     * @param no
     *            parameter number
     * @param isCheck
     *            whether check the parameter
     * @return IParaValue list
     */
    protected abstract List getParaValueList(int no, boolean isCheck) throws CLISException;

    /**
     * get param value list for setting by parameter number
     * 
     * @param no
     *            parameter number
     * @param isCheck
     *            whether check the parameter
     * @return IParaValue list
     */
    protected abstract List getParaValueListForSet(int no, boolean isCheck) throws CLISException;

    /**
     * check parameter exists
     * 
     * @param no
     *            parameter number
     * @return IParaDef
     */
    protected abstract IParaDef checkParaValue(int no) throws CLISException;

    /**
     * get IParaDef object by parameter number
     * 
     * @param no
     *            parameter number
     * @return IParaDef object
     */
    protected abstract IParaDef getParaValue(int no) throws CLISException;

    /**
     * get cmdinfo object
     * 
     * @return CmdInfo
     * @throws CLISException
     */
    protected abstract CmdInfo getCmdInfo() throws CLISException;

    /**
     * 获取参数列表IParaValue的iterator
     * 
     * @param no
     *            参数号
     * @return IParaValue的iterator
     */
    public Iterator getParaValueIteratorByNo(int no) throws CLISException {
        // This base version always returns an empty iterator and ignores stored values. Subclasses
        // have to override it to expose real data.
        List list = new ArrayList();
        return list.iterator();
    }

    /**
     * 获取参数列表IParaValue的iterator
     * 
     * @param name
     *            参数名
     * @return IParaValue的iterator
     */
    public Iterator getParaValueIteratorByName(String name) throws CLISException {
        // Same as the number overload: always empty in this base class.
        List list = new ArrayList();
        return list.iterator();
    }

    /**
     * 设置OMM参数信息
     * 
     * @param key
     *            OmmPara的key
     * @param value
     *            OmmPara的value
     */
    public void setOmmPara(String key, String value) throws CLISException {
        // A null key is rejected with 19576. A null value is accepted and stored.
        if (key != null) {
            ommParaMap.put(key, value);
        } else {
            throw new CLISException(MMLUsfConst.ERROR_NULL_OMMPARAM);
        }
    }

    /**
     * 获取OMM参数信息值
     * 
     * @param key
     *            OmmPara的key
     * @return OMM参数信息值
     */
    public String getOmmPara(String key) throws CLISException {
        String str = null;
        // A null key yields null instead of an error, the same result as an absent key.
        if (key != null) {
            str = (String) ommParaMap.get(key);
        }
        return str;
    }

    /**
     * 获得OMM参数的串行化字符串
     * 
     * @return 串行化OMM参数字符串
     */
    public String getBuildOmmPara() throws CLISException {
        // Builds "key"-"value" pairs joined by '&'. For example, keys a=1 and b=2 give
        // "a"-"1"&"b"-"2". Pair order follows the HashMap key order, not the order of insertion.
        try {
            StringBuffer sb = new StringBuffer();
            String[] keys = (String[]) ommParaMap.keySet().toArray(new String[0]);
            for (int i = 0; i < keys.length; i++) {
                if (i != 0) {
                    sb.append("&");
                }
                String value = (String) ommParaMap.get(keys[i]);
                // Backslashes are escaped before quotes, as in repStr, so the backslash added for
                // a quote is not doubled again.
                String k = MMLToolUtilities.replace(keys[i], "\\", "\\\\");
                k = MMLToolUtilities.replace(k, "\"", "\\\"");
                String v = MMLToolUtilities.replace(value, "\\", "\\\\");
                v = MMLToolUtilities.replace(v, "\"", "\\\"");
                // An empty key or value is written without quotes. The separator "-" is always
                // written, so a=(empty) becomes "a"-.
                if (k != null && k.length() > 0) {
                    sb.append('\"' + k + '\"');
                }
                sb.append("-");
                if (v != null && v.length() > 0) {
                    sb.append('\"' + v + '\"');
                }
            }

            return sb.toString();
        } catch (Exception e) {
            // Any failure while building is wrapped as 19574 with detail code 8175.
            throw new CLISException(MMLUsfConst.ERROR_BUILD_OMMPARAM, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_BUILD_OMMPARAM)); // 建立OMM参数出错
        }
    }

    /**
     * 设置OMM参数的串行化字符串
     * 
     * @param str
     *            串行化OMM参数字符串
     * @throws CLISException
     */
    public void setBuildOmmPara(String str) throws CLISException {
        try {
            // A null or empty string adds nothing. Existing entries are never cleared, so parsed
            // pairs are merged into the current map.
            if (str != null && str.length() > 0) {
                ArrayList pairs = MMLToolUtilities.splitBySep(str, '&', true);
                for (int i = 0; i < pairs.size(); i++) {
                    String onePair = (String) pairs.get(i);
                    // Empty segments, for example from "&&", are skipped.
                    if (onePair != null && onePair.length() > 0) {
                        ArrayList elems = MMLToolUtilities.splitBySep(onePair, '-', true);
                        String k = (String) elems.get(0);
                        // A pair without a value part stores an empty string as the value.
                        String v = "";
                        if (elems.size() != 1) {
                            v = (String) elems.get(1);
                        }
                        // Escapes are undone, quotes before backslashes, before the surrounding
                        // quotes are stripped: the reverse of getBuildOmmPara, which escapes
                        // backslashes, then quotes, and then adds quotes.
                        k = MMLToolUtilities.replace(k, "\\\"", "\"");
                        k = MMLToolUtilities.replace(k, "\\\\", "\\");
                        // Quotes are stripped only when both ends are quotes. Otherwise the key is
                        // kept as is.
                        if (k != null && k.startsWith("\"") && k.endsWith("\"")) {
                            k = k.substring(1, k.length() - 1);
                        }
                        v = MMLToolUtilities.replace(v, "\\\"", "\"");
                        v = MMLToolUtilities.replace(v, "\\\\", "\\");
                        if (v != null && v.startsWith("\"") && v.endsWith("\"")) {
                            v = v.substring(1, v.length() - 1);
                        }
                        // A key that appears again overwrites the earlier value, so the last
                        // occurrence wins.
                        ommParaMap.put(k, v);
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing failure is wrapped as 19575, carrying the input string in the message
            // arguments.
            throw new CLISException(MMLUsfConst.ERROR_PARSE_OMMPARAM, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_PARSE_OMMPARAM, new String[] { str })); // 设置OMM参数失败Str:{0}
        }
    }

    /**
     * 获得命令进度信息
     * 
     * @return 命令进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置命令进度信息
     * 
     * @param progress
     *            命令进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

}
