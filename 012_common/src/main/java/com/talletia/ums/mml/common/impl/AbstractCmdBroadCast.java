/*
 * Holds a reported broadcast command: its command metadata, two data sets for the event
 * description and the event condition, extra attributes and the current NE id. The inner data
 * class resolves parameter definitions from the outer metadata, through MMLToolUtilities per NE
 * type when the command is flagged for per-NE display, and directly otherwise. Values are kept in
 * lists per parameter number and rendered as "EXT command:name=value,...;". Both data objects
 * share the outer cmdInfo, so setCmdInfo on either one changes it for the whole broadcast.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主动上报命令广播命令数据为MML操作数据类
 * 
 */
public abstract class AbstractCmdBroadCast implements ICmdBroadCast
{
    // 命令信息
    protected CmdInfo cmdInfo;

    // 随机数
    protected int radomKey;

    // 上报事件描述
    protected ImplCmdBroadCastData beforeData;

    // 上报事件条件
    protected ImplCmdBroadCastData afterData;

    // 扩展保存参数
    protected HashMap attribute = new HashMap();

    // 当前NE的ID
    protected int neid;

    /**
     * Keyword that starts every MML string built by buildMML.
     */
    protected static final String EXT_TAG = "EXT";

    /**
     * 得到网元的OMC管理域
     * 
     * @return 管理域
     */
    public String getOmmMoi()
    {
        if (cmdInfo != null)
        {
            return cmdInfo.getAmoMoi();
        }
        // Without command metadata the domain falls back to the fixed value LOCAL_MOI.
        return "LOCAL_MOI";
    }

    /**
     * 得到命令号
     * 
     * @return 命令号
     */
    public int getCmdno()
    {
        if (cmdInfo != null)
        {
            return cmdInfo.getCmdGeneralInfo().getCmdno();
        }
        // 0 is returned as the command number when no metadata is set.
        return 0;
    }

    /**
     * 获得命令对象信息<br>
     * 
     * @return 返回命令对象的信息。
     */
    public CmdInfo getCmdInfo()
    {
        return cmdInfo;
    }

    /**
     * 得到MML串值
     * 
     * @return mml串
     */
    public String[] getMMLFormatData() throws CLISException
    {
        // Slot 0 holds the event description MML and slot 1 the condition MML; a slot stays null
        // when its data object is absent.
        String[] mmls=new String[2];
        if(beforeData!=null)
        {
            mmls[0]=beforeData.buildMML();
        }
        if(afterData!=null)
        {
            mmls[1]=afterData.buildMML();
        }
        return mmls;
    }

    /**
     * 得到扩展数据
     * 
     * @param key
     *            关键字
     * @return 数据
     */
    public Serializable getAttribute(Serializable key)
    {
        // Values are stored under the key object itself, so lookups rely on the key's equals and
        // hashCode.
        return (Serializable) attribute.get(key);
    }

    /**
     * 设置扩展数据
     * 
     * @param key
     *            关键字
     * @param obj
     *            数据
     */
    public void setAttribute(Serializable key, Serializable obj)
    {
        attribute.put(key, obj);
    }

    /**
     * 得到上报命令的上报事件描述数据
     * 
     * @return 上报事件描述数据
     */
    public ICmdDataOperate getBeforeOperData()
    {
        return beforeData;
    }

    /**
     * 得到上报命令的上报条件数据
     * 
     * @return 上报条件数据
     */
    public ICmdDataOperate getAfterOperData()
    {
        return afterData;
    }

    /**
     * 得到当前网元的ID
     * 
     * @return 网元ID
     */
    public int getCurNe()
    {
        return neid;
    }

    /**
     * 设置当前网元的ID
     */
    public void setCurNe(int neid)
    {
        this.neid = neid;
    }

    /**
     * 得到随机数
     * 
     * @return 随机数
     */
    public int getRandomkey()
    {
        return radomKey;
    }

    /**
     * Parameter data for one side of the broadcast; when built without a netypeid it keeps
     * Long.MAX_VALUE, which is passed unchanged to the per-NE-type lookups.
     */
    public class ImplCmdBroadCastData extends AbstractCmdDataOperate
    {
        // 网元类型ID
        private long netypeid = Long.MAX_VALUE;

        private static final long serialVersionUID = 4782731728081526071L;

        /**
         * 构造函数
         */
        public ImplCmdBroadCastData()
        {
        }

        /**
         * 构造函数
         * 
         * @param netypeid
         *            网元类型ID
         */
        public ImplCmdBroadCastData(long netypeid)
        {
            this.netypeid = netypeid;
        }

        /**
         * 根据参数名称得到参数值列表
         * 
         * @param name
         *            参数名
         * @return 返回参数值列别
         */
        protected List getParaValueList(String name) throws CLISException
        {
            // The name is first checked to be a known non-void parameter, and its list is then
            // looked up by number.
            IParaDef paraDef = checkParaValue(name);
            return getParaValueList(paraDef.getNo());
        }

        /**
         * 根据参数私有编码从命令信息中得到参数信息
         * 
         * @param no
         *            参数私有编码
         * @return 返回参数信息
         */
        protected IParaDef getParaValue(int no) throws CLISException
        {
            IParaDef paraDef = null;
            // Unlike checkParaValue, these lookups do not reject void parameters.
            if (AbstractCmdBroadCast.this.cmdInfo.getCmdGeneralInfo().isDisplaybyne())
            {
                paraDef = MMLToolUtilities.getBroadCastFromNoByNetype(AbstractCmdBroadCast.this.cmdInfo, netypeid, no);
            }
            else
            {
                paraDef = AbstractCmdBroadCast.this.cmdInfo.getCmdBroadCastParaInfo(no);
            }
            return paraDef;
        }

        /**
         * 根据参数名称从命令信息中得到参数信息
         * 
         * @param name
         *            参数名称
         * @return 返回参数信息
         */
        protected IParaDef getParaValue(String name) throws CLISException
        {
            IParaDef paraDef = null;
            if (AbstractCmdBroadCast.this.cmdInfo.getCmdGeneralInfo().isDisplaybyne())
            {
                paraDef = MMLToolUtilities.getBroadCastFromNameByNetype(AbstractCmdBroadCast.this.cmdInfo, netypeid, name);
            }
            else
            {
                paraDef = AbstractCmdBroadCast.this.cmdInfo.getCmdBroadCastParaInfo(name);
            }
            return paraDef;
        }

        /**
         * 检查一个参数的合法性.根据给出的参数名称,检查该参数是否是有效的命令参数
         * 
         * @param name
         *            参数名称
         */
        protected IParaDef checkParaValue(String name) throws CLISException
        {
            // Resolves the name the same way getParaValue does, then rejects void definitions with
            // CLISException 8464.
            IParaDef paraDef = null;
            if (AbstractCmdBroadCast.this.cmdInfo.getCmdGeneralInfo().isDisplaybyne())
            {
                paraDef = MMLToolUtilities.getBroadCastFromNameByNetype(AbstractCmdBroadCast.this.cmdInfo, netypeid, name);
            }
            else
            {
                paraDef = AbstractCmdBroadCast.this.cmdInfo.getCmdBroadCastParaInfo(name);
            }

            // 判断是否是函数以及是否处理完毕
            if (paraDef.isVoid())
            {
                throw new CLISException(8464);
            }

            return paraDef;
        }

        /**
         * 根据参数编码得到参数值列表
         * 
         * @param no
         *            参数编码
         * @return 参数值列表
         */
        protected List getParaValueList(int no) throws CLISException
        {
            // Reads without validating the number.
            return getParaValueList(no, false);
        }

        /**
         * 根据参数编码得到参数值列表
         * 
         * @param no
         *            参数编码
         * @param ischeck
         *            是否检测
         * @return 参数值列表
         */
        protected List getParaValueList(int no, boolean ischeck) throws CLISException
        {
            if (ischeck)
            {
                checkParaValue(no);
            }

            // Keys are boxed Integers, so an equal number always finds the same list.
            Integer key = new Integer(no);

            List list = (List) paraValueMap.get(key);
            // A missing list is created and stored, so even a read registers the parameter, and
            // callers may add to the returned list directly.
            if (list == null)
            {
                list = new ArrayList();
                paraValueMap.put(key, list);
            }
            return list;
        }

        /**
         * 设定参数值的时候根据参数编码得到参数值列表
         * 
         * @param no
         *            参数编码
         * @param ischeck
         *            是否检测
         * @return 参数值列表
         */
        protected List getParaValueListForSet(int no, boolean ischeck) throws CLISException
        {
            // Delegates to getParaValueList, so setting uses the same lazy list creation and
            // optional check as reading.
            return getParaValueList(no, ischeck);
        }

        /**
         * 根据参数私有编码从命令信息中得到参数信息， 并且判断是否是函数以及是否处理完毕
         * 
         * @param no
         *            参数私有编码
         * @return 返回参数信息
         */
        protected IParaDef checkParaValue(int no) throws CLISException
        {
            IParaDef paraDef = null;
            if (AbstractCmdBroadCast.this.cmdInfo.getCmdGeneralInfo().isDisplaybyne())
            {
                paraDef = MMLToolUtilities.getBroadCastFromNoByNetype(AbstractCmdBroadCast.this.cmdInfo, netypeid, no);
            }
            else
            {
                paraDef = AbstractCmdBroadCast.this.cmdInfo.getCmdBroadCastParaInfo(no);
            }

            // 判断是否是函数以及是否处理完毕
            if (paraDef.isVoid())
            {
                throw new CLISException(8464);
            }

            return paraDef;
        }

        /**
         * 得到执行命令的描述数据
         * 
         * @return 命令描述数据
         * @throws CLISException
         *             如果处理中出现异常
         */
        protected CmdInfo getCmdInfo() throws CLISException
        {
            return AbstractCmdBroadCast.this.cmdInfo;
        }

        /**
         * 设置命令对象信息<br>
         * 
         * @param cmd
         *            命令对象的信息
         */
        public void setCmdInfo(CmdInfo cmd)
        {
            // Writes the outer field, so the other data object of the same broadcast sees the new
            // metadata as well.
            AbstractCmdBroadCast.this.cmdInfo = cmd;
        }

        /**
         * 创建MML串
         * 
         * @return MML串
         */
        public String buildMML() throws CLISException
        {
            // Example: command ALM with A=1 and B holding x and y gives "EXT ALM:A=1,B=x&y;";
            // without metadata only "EXT;" is returned.
            StringBuffer mml = new StringBuffer(EXT_TAG);

            StringBuffer params = new StringBuffer();
            
            // 构造命令串
            if (AbstractCmdBroadCast.this.cmdInfo != null)
            {
                mml.append(' ');
                mml.append(AbstractCmdBroadCast.this.cmdInfo.getCmdGeneralInfo().getCommandName());
                mml.append(':');
                // Parameters are built into a separate empty buffer, so buildParaValue puts no
                // comma before the first one.
                buildParaValue(params, AbstractCmdBroadCast.this.cmdInfo.getAllCmdBroadCastParaInfo());
                
                mml.append(params.toString());
            }
            mml.append(';');
            return mml.toString();
        }

        protected void buildParaValue(StringBuffer sb, IParaDef[] paraDefs) throws CLISException
        {
            boolean hasvalue = true;
            // A non-empty buffer already holds a parameter, so the first one added here still
            // needs a leading comma.
            if (sb.length() == 0)
            {
                hasvalue = false;
            }
            for (int i = 0; i < paraDefs.length; i++)
            {
                if (!paraDefs[i].isVoid())
                {
                    int no = paraDefs[i].getNo();
                    // Only non-void parameters numbered up to 1000 are written; one with no values
                    // adds nothing and leaves the comma state unchanged.
                    if ((no <= 1000) && (buildParaValue(sb, paraDefs[i], hasvalue)))
                    {
                        hasvalue = true;
                    }
                }
            }
        }

        protected boolean buildParaValue(StringBuffer sb, IParaDef paraDef, boolean hasLastValue)
                throws CLISException
        {
            boolean hasvalue = true;
            // 得到指定参数的值
            List list = getParaValueList(paraDef.getNo(), false);
            // Values are read without a check; because lists are created lazily, even parameters
            // with no values are registered in the map.
            int size = list.size();

            if (size == 0)
            {
                hasvalue = false;
            }
            else
            {
                // hasLastValue says whether text precedes this parameter, which decides whether a
                // comma is needed.
                if (hasLastValue)
                {// 多个参数需要逗号分隔
                    sb.append(',');
                }
                sb.append(paraDef.getName());
                sb.append('=');
            }

            for (int i = 0; i < size; i++)
            {
                IParaValue value = (IParaValue) list.get(i);

                if (i != 0)
                {
                    // 多个值需要&分隔
                    sb.append('&');
                }
                // The show value is written rather than the internal value.
                String v = value.getShowValue();
                // 类型5: 字符串参数
                if (paraDef.getType() == 5)
                {
                    v = repStr(v);
                }
                sb.append(v);
            }

            // Returns false when the parameter has no values, so the caller does not count it when
            // placing commas.
            return hasvalue;
        }

        public IComplexParaValue createIComplexParaValue(int no) throws CLISException
        {
            // Complex values cannot be created for broadcast data; both overloads throw
            // UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }

        public IComplexParaValue createIComplexParaValue(String name) throws CLISException
        {
            throw new UnsupportedOperationException();
        }

    }

}
