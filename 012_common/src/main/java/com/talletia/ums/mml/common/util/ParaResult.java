/*
 * Breaks a parameter value string into an array of instance values. init(String) terminates the
 * text with ';' and passes it character by character to append, which hands quoted values to
 * strAppend and splits bare text itself. The special separator (default '&') closes an instance
 * through newInst without ending the parse, while an unquoted ',' or ';' closes it and must be the
 * last character. Inside quotes only \" and \\ are accepted as escapes, and getParaValues returns
 * the collected instances in input order.
 */
package com.talletia.ums.mml.common.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;

import java.util.ArrayList;
import java.util.List;

/**
 *功能：解析成Multiinst结果（String[] instArg）<br>
 */
public class ParaResult{
    protected StringBuffer result = null;//需要分组的字符串缓冲,每次append时都会加到这里面

    protected List multiInst = null;    //保存分组过的结果

    /**
     * Zero (FIRSTCHAR) before the first kept character of an instance, which is when append drops
     * spaces and a leading quote opens string mode. After a backslash it holds that backslash
     * until the next character is consumed.
     */
    protected char lastchar = ParaResult.FIRSTCHAR;    //最后保存的字符

    /**
     * Set only by append, and only to a double quote, so the closing character that strAppend
     * looks for is always '"'.
     */
    private char strfirstchar = lastchar;    //字符串的起始引号

    protected boolean isStr = false;    //是否字符串

    /**
     * Set by strAppend when the closing quote arrives; from then on only spaces, separators or '-'
     * are accepted.
     */
    protected boolean isend = false;    //一次ID或者值是否结束

    protected boolean isequalend = false;    //ID名是否结束

    protected char specSplit = '&';    //特殊的分隔符

    /**
     * Flipped by each unescaped quote in a bare value; while it is false, separators are stored as
     * text. Neither newInst nor clear resets it.
     */
    protected boolean dqmsOver = true;    //双引号结束标志

    protected static final char FIRSTCHAR = 0;

    private static final char CMDPARAVALUEESC = '\\';    //命令参数值转义

    private static final char CMDPARAVALUENORM = '0';


    public ParaResult(){
        init();
    }

    public ParaResult(String value) throws CLISException{
        init(value);
    }

    /**
     * 
     * 功能描述：使用指定的特殊分隔符解析<Br>
     * @param split
     * @param value
     * @throws CLISException
     */
    protected ParaResult(char split,
                    String value) throws CLISException{
        // specSplit must be set first because init(value) parses immediately.
        specSplit = split;
        init(value);
    }


    /**
     * 功能描述：清空当前解析状态和结果<Br>
     * 
     */
    public void clear(){
        if (result != null)
        {
            result.setLength(0);
        }
        else{
            result = new StringBuffer();
        }
        multiInst.clear();
        //================
        lastchar = 0;
        isStr = false;
        isend = false;
        isequalend = false;
    }


    /**
     * 功能描述：<br>追加一个字符并按分隔符分组<br>
     * @param ch
     * @return 遇到,或;分隔符结束，true; 否则，false;    
     * @throws CLISException 字符串中出现非法转义或字符串后出现非法字符时
     */
    public boolean append(char ch) throws CLISException{
        // Leading spaces of each instance are skipped here, so "1& 2" yields 1 and 2. Trailing
        // spaces of a bare value, as in "1 &2", are kept.
        if (lastchar == 0)//当前值尚未开始
        {
            if (ch == ' ')//第一个空格,丢弃
            {
                return false;
            }
            else if (ch == '"')//第一个双引号
            {
                strfirstchar = ch;
                isStr = true;//肯定是字符串
                lastchar = ch;

                return false;
            }
        }

        if (isStr)//字符串快速过滤
        {
            return strAppend(ch);
        }

        //======================
        if (ch == specSplit && dqmsOver)//特殊分隔符
        {
            newInst(false);

            return false;
        }
        else if ((ch == ',' || ch == ';') && dqmsOver)//分隔符
        {
            // Returning true stops init(String), which then checks that this was the final
            // character.
            newInst(false);

            return true;
        }
        else{
            if (ch == '"' && lastchar != ParaResult.CMDPARAVALUEESC)
            {
                dqmsOver = !dqmsOver;
            }

            //=============================
            result.append(ch);//拼接字符串

            // A character that follows a backslash leaves CMDPARAVALUENORM in lastchar, so a quote
            // after \\ still toggles dqmsOver.
            if (lastchar != ParaResult.CMDPARAVALUEESC)//如果前一个字符不是转义符，就赋值，是转义符，就必须保留原值，给后一个字符判断用
            {
                lastchar = ch;
            }
            else{
                lastchar = ParaResult.CMDPARAVALUENORM;
            }

            return false;
        }
    }


    /**
     * 功能描述：<Br>
     * @param ch
     * @return 发现一个参数名，返回true，无或未结束，false，并累加；
     * @throws CLISException 遇到=，但前面已有其他值
     */
    private boolean isParaNameEnd(char ch) throws CLISException{
        if (ch == '=')//参数名结束,例如：NE= 100
        {
            //如果前面有双引号，参数名不应该结束
            String CMDPARAVALUESTR = String.valueOf('"');

            if (result.indexOf(CMDPARAVALUESTR) > -1)
            {
                return false;
            }

            if (multiInst.size() > 0)//已有其他参数名，=前不能有值，=后不能有参数名
            {
                throw new CLISException(8704L);
            }

            isequalend = true;//参数名结束
        }
        
        return isequalend;
    }


    /**
     * 功能描述：<Br>
     * 
     * @return
     */
    public boolean isParaName(){
        return isequalend;
    }


    /**
     * 功能描述：获取参数名<Br>
     * 当isParaName方法返回true时，调用此方法才有效。
     * @return 参数名
     */
    public String getParaName(){
        return result.toString();
    }


    /**
     * 功能描述：获取参数内容<Br>
     * 
     * @return 参数名和参数值
     */
    public String[] getParaValues(){
        // Returns the instances in the order they were closed. Before any parse, or after empty
        // input, the array is empty.
        return (String[]) multiInst.toArray(new String[multiInst.size()]);
    }

    public void init() {
        // Replaces both the list and the buffer when either is missing. It does not clear existing
        // results, so reparsing adds to earlier values.
        if (multiInst == null || result == null) {
            multiInst = new ArrayList();
            result = new StringBuffer();
        }
    }

    
    public void init(String value) throws CLISException{
        init();

        int size = value.length();

        if (size < 1)
        {
            return;
        }

        if (value.charAt(size - 1) != ';')//所有字符串均用;结束
        {
            value = value + ';';
            size++;
        }

        int i;

        for (i = 0; i < size; i++)
        {
            char ch = value.charAt(i);

            if (this.append(ch))//一个;就代表一个参数名结束
            {
                break;
            }
        }

        // 1&2 is extended to 1&2; (size 4); the loop breaks at i=3, and 3+1 equals 4, so it
        // passes. For 1,2; the loop breaks at i=1 and throws 8704, and an unclosed quote lets the
        // loop run to i=size, which throws too.
        if ((i + 1) != size)//没执行完就结束了,即分隔符后还有内容;或始终未遇到分隔符
        {
            throw new CLISException(8704L);
        }
    }


    protected void newInst(boolean isstring){
        if (result != null)
        {
            multiInst.add(result.toString());
        }

        //=============================

        if (result == null)
        {
            result = new StringBuffer();
        }
        else{
            result.setLength(0);
        }

        //=============================

        lastchar = ParaResult.FIRSTCHAR;
        //====================
        isStr = false;

        isend = false;

        isequalend = false;
    }


    /**
     * Processes a quoted value. Before the closing quote, a backslash followed by anything other
     * than a quote or a backslash throws 8704, and the surrounding quotes and escaping backslashes
     * are dropped. After the closing quote, only spaces, separators and '-' are allowed.
     */
    private boolean strAppend(char ch) throws CLISException{
        if (!isend)//字符串未结束
        {
            //看到转义字符了,改变当前的状态
            if (lastchar == ParaResult.CMDPARAVALUEESC) {
                
                //只解析\"和\\2种转义字符，其他的都必须报错
                if (ch == '"' || ch == ParaResult.CMDPARAVALUEESC) {
                    result.append(ch);//反斜杠不做,只加入被转义的字符
                    // Setting ch to CMDPARAVALUENORM means the following character is judged on
                    // its own rather than as escaped.
                    ch = CMDPARAVALUENORM;//看到转义字符后，就不再继续而重置，跟正常后的一样
                    //这样，遇到\"或者\\的情况，"和\直接就算作正常的字符加入了
                } else{
                    throw new CLISException(8704L);
                }
            } else if (ch == strfirstchar)//是最后一个引号  
            {
                isend = true;
            } else if (ch != ParaResult.CMDPARAVALUEESC) //转义符本身不加入
            {
                result.append(ch);
            }
        }
        else{    //字符串已结束
            if (ch != ' ')
            {
                if (ch == ',' || ch == ';')//分隔符,另起一个值
                {
                    newInst(true);
                    return true;
                }
                else if (ch == specSplit)//特殊分隔符,另起一个值
                {
                    newInst(true);
                    return false;
                }
                
                else if (ch == '-') {
                //以-连接的是10-9之类,要做一次合并连接
                    if (!result.toString().startsWith("\"")) {
                        // Restores quotes around the finished text before appending '-'. For
                        // "10"-"9", the buffer 10 becomes "10"-, and the remaining "9" passes
                        // through append's bare-value path, so the instance is "10"-"9".
                        result.insert(0, "\"");
                    }
                    if (!result.toString().endsWith("\"")) {
                        result.append("\"");
                    }

                    result.append(ch);
                    isend = false;
                    lastchar = ParaResult.FIRSTCHAR;
                    isStr = false;
                }
                else {
                    //如果不是-，就是非法的字符
                    throw new CLISException(8704L);
                }
            }
            //如果是空格，就不做处理
        }

        // Recording ch here lets the next call see a pending backslash. After the '-' branch it
        // leaves lastchar as '-' rather than zero, so a following quote does not reopen string
        // mode.
        lastchar = ch;

        return false;
    }
}
