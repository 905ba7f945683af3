/*
 * Holds the outcome of one executed MML command: the command line, the response, the target
 * network element and the run time, all fixed at construction. Most accessors delegate to the
 * response. The record count, the file attributes and both iterators on non-(-1) codes cast the
 * response to ImplWsfCmdResponse, so it must be of that class. resultIterator turns the result
 * code into display lines, while resultIteratorNotFormat returns the raw lines.
 */
package com.talletia.ums.common.mml.wsf.clis.entity;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ICmdResult;
import com.talletia.ums.mml.common.format.AgentUtils;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * 执行命令的结果
 * 
 */
public class DefaultCmdResult implements ICmdResult
{
    private static final long serialVersionUID = -1456577987125732462L;

    /**
     * 构造方法
     * 
     * @param mml
     * @param response
     * @param runtimeNeInfo
     * @param runtime
     */
    public DefaultCmdResult(String mml, ICmdResponse response, ManagedElementInfo runtimeNeInfo, Date runtime)
    {
        this.mml = mml;
        this.response = response;
        this.runtimeNeInfo = runtimeNeInfo;
        this.runtime = runtime;
    }

    /**
     * 返回command response
     * 
     * @return ICmdResponse
     * 
     */
    public ICmdResponse getResponse()
    {
        return response;
    }

    /**
     * 获取MML命令行
     * 
     * @return String
     * 
     */
    public String getMml()
    {
        return mml;
    }

    /**
     * 返回执行结果代码
     * 
     * @return
     */
    public long getResultCode()
    {
        // With a null response, this and every method that delegates to it throw
        // NullPointerException.
        return response.getResultCode();
    }

    /**
     * 获取运行时间
     * 
     * @return
     */
    public Date getRuntime()
    {
        return runtime;
    }

    /**
     * 获取执行命令实际使用的网元
     * 
     * @return
     */
    public ManagedElementInfo getRuntimeNeInfo()
    {
        return runtimeNeInfo;
    }

    /**
     * 返回命令码
     * 
     * @return int
     */
    public int getCmdCode()
    {
        return response.getCmdno();
    }

    /**
     * 获取外部表结果集中的记录数
     * 
     * @return long
     * @throws CLISException
     */
    public long getRecordCount() throws CLISException
    {
        return ((ImplWsfCmdResponse) response).getAllInstanceCount();
    }

    /**
     * 删除下载的临时文件
     */
    public void deleteTempFile()
    {
        // The downloadFileName attribute names a local file. Nothing happens when it is absent, is
        // a directory or no longer exists, and the result of delete is not checked.
        if (((ImplWsfCmdResponse) response).getAttribute("downloadFileName") != null)
        {
            String fileName = (String) ((ImplWsfCmdResponse) response).getAttribute("downloadFileName");
            File tempFile = new File(fileName);

            if (tempFile.exists() && tempFile.isFile())
            {
                tempFile.delete();
            }
        }
    }

    /**
     * 获取结果文件路径
     * 
     * @return -- String[]
     */
    public String[] getCmdResultTextArea()
    {
        // Always a one-element array, whose element is null when no savedFilePath attribute is
        // set.
        return new String[]{(String) ((ImplWsfCmdResponse) response).getAttribute("savedFilePath")};
    }

    /**
     * 获取结果文件路径
     * 
     * @return -- String
     */
    public String getCmdResultStringTextArea()
    {
        return (String) ((ImplWsfCmdResponse) response).getAttribute("savedFilePath");
    }

    /**
     * 命令执行结果
     */
    private ICmdResponse response = null;

    /**
     * 执行的命令行
     */
    private String mml = null;

    /**
     * 命令执行的时间
     */
    private Date runtime = null;

    /**
     * 实际发送到的目标网元
     */
    private ManagedElementInfo runtimeNeInfo = null;

    /**
     * 迭代返回结果以用来显示
     */
    public Iterator resultIterator() throws CLISException
    {
        // Result code -1 shows only the error detail, 0 shows the formatted acknowledgement lines,
        // and any other code goes to the error branch below.
        if (getResultCode() == -1)
        {
            ArrayList result = new ArrayList();
            result.add(response.getErrorDetailInfo());
            return result.iterator();
        }
        if (getResultCode() == 0)
        {
            return ((ImplWsfCmdResponse) response).AckMMLIterator();
        }
        else
        {
            ArrayList result = new ArrayList();
            // Pess key 2 or -1 shows the acknowledgement text itself instead of the error header.
            if (((ImplWsfCmdResponse) response).getPessKey() == 2
                || ((ImplWsfCmdResponse) response).getPessKey() == -1)
            {
                result.add(((ImplWsfCmdResponse) response).getAckMML());
            }
            else
            {
                result.add(AgentUtils.getLabel("EXECUTEERROR") + ((ImplWsfCmdResponse) response).getErrorHeadInfo()
                    + "\n");
                // 如果错误信息只有错误头则不显示详细信息
                if (response.getErrorDetailInfo() != null
                    && !("").equals(response.getErrorDetailInfo())
                    && !response.getErrorDetailInfo().equals(((ImplWsfCmdResponse) response).getErrorHeadInfo()))
                {
                    result.add(AgentUtils.getLabel("DETAILMSG") + response.getErrorDetailInfo() + "\n");
                }
            }
            return result.iterator();
        }

    }

    /**
     * 迭代返回结果，不格式化
     */
    public Iterator resultIteratorNotFormat() throws CLISException
    {
        // Code -1 is handled as in resultIterator, but every other code, errors included, returns
        // the unformatted acknowledgement lines.
        if (getResultCode() == -1)
        {
            ArrayList result = new ArrayList();
            result.add(response.getErrorDetailInfo());
            return result.iterator();
        }
        return ((ImplWsfCmdResponse) response).AckMMLIteratorNotFormat();
    }

}
