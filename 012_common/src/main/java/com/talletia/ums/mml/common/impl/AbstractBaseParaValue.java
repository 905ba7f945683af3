/*
 * Base for simple-type parameter values that adds a regular-expression check on input values,
 * reporting a mismatch as a CLISException.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基础类型参数的操作基类
 * 
 */
public abstract class AbstractBaseParaValue extends AbstractParaValue
{
    /**
     * 判断值是否符合正则表达式
     * 
     * @param paraDef
     *            参数定义
     * @param v
     *            输入值
     */
    void checkRegex(IParaDef paraDef, String v) throws CLISException
    {
        // A null or empty regex means the value is not restricted.
        if ((paraDef.getRegex() == null) || "".equals(paraDef.getRegex()))
        {
            return;
        }
        Pattern p = Pattern.compile(paraDef.getRegex());
        // 根据正则表达式对值进行检测,输入值中有匹配部分即通过
        Matcher m = p.matcher(v);
        // find accepts a match anywhere in the value, so the pattern [0-9] accepts "a1"; only an
        // anchored pattern forces a whole-value match.
        boolean b = m.find();
        if (!b)
        {
            // The two message arguments are the parameter description with its name in
            // parentheses, and the regex hint or, when that is blank, the raw regex.
            String[] vs = new String[2];
            vs[0] = paraDef.getInfo() + "( " + paraDef.getName() + " )";
            if (paraDef.getRegexInfo() == null || paraDef.getRegexInfo().trim().equals(""))
            {
                vs[1] = String.valueOf(paraDef.getRegex());
            }
            else
            {
                vs[1] = paraDef.getRegexInfo();
            }
            ErrorCodeException e1 = new ErrorCodeException(8144, "STR_REG_VALUE_ERR", vs);
            CLISException e = new CLISException(8472, e1);
            throw e;
        }
    }
}
