/*
 * Splits one MML parameter value into its instances, one character at a time. The constructors or
 * init(String) feed each character to append, which sends it to strAppend while inside a value
 * that began with a double quote, or handles bare text and separators itself. Each specSplit
 * character (default '&') closes the current instance through newInst, which moves the buffer into
 * multiInst and resets the per-instance flags. A ',' or ';' closes the instance and ends parsing.
 * Unlike ParaResult, an escaped n, r or t inside a quoted value is kept as a backslash plus that
 * letter instead of being rejected.
 */
package com.talletia.ums.mml.common.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;

import java.util.ArrayList;
import java.util.List;

public class Para88Result{
    protected StringBuffer result = null;//需要分组的字符串缓冲,每次append时都会加到这里面

    protected List multiInst = null;    //保存分组过的结果

    /**
     * FIRSTCHAR (0) means the current instance has no character yet, which is when append drops
     * spaces and lets a leading quote open string mode. A backslash here marks a pending escape,
     * and CMDPARAVALUENORM marks one already consumed.
     */
    protected char lastchar = Para88Result.FIRSTCHAR;    //最后保存的字符

    private char strfirstchar = lastchar;    //字符串的起始引号

    protected boolean isStr = false;    //是否字符串

    protected boolean isend = false;    //一次ID或者值是否结束

    protected boolean isequalend = false;    //ID名是否结束

    protected char specSplit = '&';    //特殊的分隔符

    /**
     * True outside a quoted region of a bare value; while it is false, append stores specSplit,
     * ',' and ';' as plain text. Neither newInst nor clear resets it.
     */
    protected boolean dqmsOver = true;    //双引号结束标志

    protected static final char FIRSTCHAR = 0;

    private static final char CMDPARAVALUEESC = '\\';    //命令参数值转义

    private static final char CMDPARAVALUENORM = '0';


    public Para88Result(){
        init();
    }

    public Para88Result(String value) throws CLISException{
        init(value);
    }

    /**
     * 
     * 功能描述：使用指定的特殊分隔符解析<Br>
     * @param split
     * @param value
     * @throws CLISException
     */
    protected Para88Result(char split,
                    String value) throws CLISException{
        // specSplit must be set before init(value) because init parses the whole string at once,
        // so the given character replaces '&' as the instance separator.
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
        // Relies on multiInst having been created by init, which every constructor calls.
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
            newInst(false);

            return true;
        }
        else{
            // An unescaped quote in a bare value toggles dqmsOver, so for a"b,c"d the comma is
            // kept as text and the single instance is a"b,c"d.
            if (ch == '"' && lastchar != CMDPARAVALUEESC)
            {
                dqmsOver = !dqmsOver;
            }

            //=============================
            result.append(ch);//拼接字符串

            // After a backslash, the next character is stored as CMDPARAVALUENORM. For a\\" the
            // second backslash therefore clears the escape, and the quote after it still toggles
            // dqmsOver.
            if (lastchar != CMDPARAVALUEESC)//如果前一个字符不是转义符，就赋值，是转义符，就必须保留原值，给后一个字符判断用
            {
                lastchar = ch;
            }
            else{
                lastchar = CMDPARAVALUENORM;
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
        return (String[]) multiInst.toArray(new String[multiInst.size()]);
    }


    /**
     * 功能描述：<Br>
     * 初始化结果缓冲
     */
    public void init(){
        // Both the list and the buffer are recreated when either is null. When both already exist
        // nothing is cleared, so a second init(String) adds to the values collected earlier.
        if (multiInst == null || result == null)
        {
            multiInst = new ArrayList();
            result = new StringBuffer();
        }
    }


    /**
     * 功能描述：<Br>
     * 解析给定的字符串
     * @param value
     */
    public void init(String value) throws CLISException{
        init();

        int size = value.length();

        // An empty string yields no values and raises no error.
        if (size < 1)
        {
            return;
        }

        // Appending ';' makes the last character the terminator; for example, 1&2 becomes 1&2; and
        // parses to the values 1 and 2.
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

        // Parsing must stop exactly on the last character. For A,B; append returns true at index
        // 1, and 1+1 is not 4, so it throws. If the loop never breaks, for example because a quote
        // is left open, i ends equal to size and it throws as well.
        if ((i + 1) != size)//没执行完就结束了,即分隔符后还有内容;或始终未遇到分隔符
        {
            throw new CLISException(8704L);
        }
    }


    /**
     * Stores the buffer text as one instance, then resets the buffer and the per-instance flags so
     * the next character starts a fresh value.
     */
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

        lastchar = Para88Result.FIRSTCHAR;
        //====================
        isStr = false;

        isend = false;

        isequalend = false;
    }


    /**
     * Handles the characters of a value that began with a double quote. Before the closing quote,
     * it unescapes \" and \\, keeps \n, \r and \t as written, and throws 8704 for any other
     * escape; the quotes and single backslashes are not stored. After the closing quote it skips
     * spaces, accepts only a separator or '-', and throws for anything else.
     */
    private boolean strAppend(char ch) throws CLISException{
        if (!isend)//字符串未结束
        {
            if (lastchar == Para88Result.CMDPARAVALUEESC) {
                
                //解析\"和\\，\n、\r、\t保留转义形式，其他的都必须报错
                if (ch != '"' && ch != Para88Result.CMDPARAVALUEESC) {
                    if (ch != 'n' && ch != 'r' && ch != 't') {
                        throw new CLISException(8704L);
                    }
                    result.append("\\");
                    result.append(ch);
                } else {
                    result.append(ch);//反斜杠不做,只加入被转义的字符

                    // Turning ch into CMDPARAVALUENORM stops lastchar from being a backslash, so
                    // after an escaped backslash the next quote is not seen as escaped and closes
                    // the value.
                    ch = CMDPARAVALUENORM;//不再继续而重置
                }
            } else if (ch == strfirstchar)//是最后一个引号 
            {
                // The closing quote is not appended. isend then sends every following character to
                // the else branch.
                isend = true;
            } else if (ch != Para88Result.CMDPARAVALUEESC) //转义符本身不加入
            {
                result.append(ch);
            }
        }
        else{
            //一个字符串结束，决定是属于同一个参数，还是另外一个参数，如果是-紧跟着的，就属于一个字符串，合并，否则另起一个字符串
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
                
                // A '-' after a closed quoted value joins it with what follows into one value. For
                // "10"-"9", the buffer 10 becomes "10"- and string mode ends. Because lastchar
                // finishes as '-', the next quote goes through append's bare-value path and
                // toggles dqmsOver, so the instance is "10"-"9".
                if (ch == '-')//以-连接的是10-9之类,要做一次合并连接
                {
                    //加前缀引号
                    if (!result.toString().startsWith("\"")) {
                        result.insert(0, "\"");
                    }

                    //加后缀引号
                    if (!result.toString().endsWith("\"")) {
                        result.append("\"");
                    }

                    result.append(ch);
                    isend = false;
                    lastchar = Para88Result.FIRSTCHAR;
                    isStr = false;
                }
                else {
                    //如果不是-，就是非法的字符
                    throw new CLISException(8704L);
                }
            }
        }

        lastchar = ch;

        return false;
    }
}
