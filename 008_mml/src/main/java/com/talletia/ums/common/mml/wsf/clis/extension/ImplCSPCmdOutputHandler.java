/*
 * Builds the command results and element lists that the terminal shows after an MML command
 * returns. A response either stands alone or carries a map of sub-responses, and the methods yield
 * one entry per sub-response or one entry otherwise. Labels come from the topology tree
 * controller, with the GUI text for PLATFORM_COMMAND as the fallback. They are written into the
 * elements' user labels, so the elements are changed in place. Element info that cannot be read is
 * replaced by the terminal's default element.
 */
package com.talletia.ums.common.mml.wsf.clis.extension;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ICmdResult;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultCmdResult;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultTopoTreeController;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

/**
 * 命令处理类
 * 
 */
public class ImplCSPCmdOutputHandler
{

    private static ImplCSPCmdOutputHandler handler;

    /**
     * 构造函数
     * 
     */
    private ImplCSPCmdOutputHandler()
    {
    }

    /**
     * 获取实例
     * 
     * @return 实例对象
     */
    public static ImplCSPCmdOutputHandler getInstance()
    {
        return handler == null ? handler = new ImplCSPCmdOutputHandler() : handler;
    }

    /**
     * <code>serialVersionUID</code> 的值： UID
     */
    private static final long serialVersionUID = -4036691312140752587L;

    private static final DebugPrn logger = new DebugPrn(ImplCSPCmdOutputHandler.class.getName());

    /**
     * Because getInstance keeps a single handler, every label lookup goes through this one
     * controller.
     */
    private DefaultTopoTreeController topoController = new DefaultTopoTreeController();

    /**
     * 命令执行结果
     * 
     * @param mml
     *            MML string
     * @param response
     *            ICmdResponseresponse
     * @return 包含任意部分的命令执行结果数组
     */
    public ICmdResult[] getCmdResult(String mml, ICmdResponse response)
    {
        // A failure here is only logged; res stays null and the response is handled as a single
        // result.
        Map res = null;
        try
        {
            res = response.getSubResponses();
        }
        catch (CLISException e)
        {
            logger.error("Exception on get sub response from response", e);
        }
        if (res == null || res.size() == 0)
        {
            return new ICmdResult[] { parseCmdResult(mml, response) };
        }
        else
        {
            Vector cmdResults = new Vector();
            String neId;
            Iterator it = res.keySet().iterator();
            while (it.hasNext())
            {
                neId = (String)it.next();
                cmdResults.add(parseCmdResult(mml, (ICmdResponse)res.get(neId)));
            }
            // The array's runtime type is DefaultCmdResult[]; this works because parseCmdResult
            // always builds a DefaultCmdResult.
            return (ICmdResult[])cmdResults.toArray(new DefaultCmdResult[0]);
        }
    }

    /**
     * 设置拓扑树的显示描述
     * 
     * @param neInfo
     *            ManagedElementInfo
     */
    public void setTopoLabel(ManagedElementInfo neInfo)
    {
        if (neInfo != null)
        {
            String label;
            label = topoController.getTopoDisplayLabel(neInfo);
            // A blank topology label is replaced by the PLATFORM_COMMAND text before it is stored.
            if (StringUtils.isBlank(label))
            {
                logger.info("Can't find topo label of bureau:" + neInfo.getManagedElementID()
                    + ", user default instead");
                label = TerminalUtils.getGuiLabel("PLATFORM_COMMAND");
            }
            neInfo.setUserLabel(label);
        }
    }

    /**
     * 解析命令执行结果
     * 
     * @param mml
     *            MML string
     * @param response
     *            ICmdResponse
     * @return 命令结果对象
     */
    public ICmdResult parseCmdResult(String mml, ICmdResponse response)
    {
        ManagedElementInfo neInfo = null;
        try
        {
            neInfo = response.getRuntimeNeInfo();
        }
        catch (CLISException e)
        {
            logger.error("Exception on get runtime neinfo from response", e);
        }
        // Without runtime info a default element is used, so every result carries an element.
        if (neInfo == null)
        {
            neInfo = TerminalUtils.createDefaultManagedElementInfo();
        }

        StringBuffer mainlabel = new StringBuffer();
        if (response.getResultCode() == 0)
        {
            // With IS_SWITCH set, the OIDs from before the switch are labelled, otherwise the
            // current ones; both branches need an ImplWsfCmdResponse.
            if (response.getAttribute("IS_SWITCH") != null)
            {
                for (int i = 0; i < ((ImplWsfCmdResponse)response).getPreviousOids().length; i++)
                {
                    if (i > 0)
                    {
                        mainlabel.append("&");
                    }
                    // Each OID is set before its lookup, so after the loop the element keeps the
                    // last OID.
                    neInfo.setResourceOid(((ImplWsfCmdResponse)response).getPreviousOids()[i]);
                    String label = topoController.getTopoDisplayLabel(neInfo);
                    if (StringUtils.isBlank(label))
                    {
                        label = TerminalUtils.getGuiLabel("PLATFORM_COMMAND");
                    }
                    // Labels are joined with '&': OIDs labelled 'X' and blank give 'X&' plus the
                    // PLATFORM_COMMAND text, and no OIDs give an empty label.
                    mainlabel.append(label);
                }
            }
            else
            {
                for (int i = 0; i < ((ImplWsfCmdResponse)response).getCurrentOids().length; i++)
                {
                    if (i > 0)
                    {
                        mainlabel.append("&");
                    }
                    neInfo.setResourceOid(((ImplWsfCmdResponse)response).getCurrentOids()[i]);
                    String label = topoController.getTopoDisplayLabel(neInfo);
                    if (StringUtils.isBlank(label))
                    {
                        label = TerminalUtils.getGuiLabel("PLATFORM_COMMAND");
                    }
                    mainlabel.append(label);
                }
            }

            neInfo.setUserLabel(mainlabel.toString());
        }
        else
        {
            // A non-zero result code gets the element's single topology label instead.
            setTopoLabel(neInfo);
        }
        return new DefaultCmdResult(mml, response, neInfo, new Date(System.currentTimeMillis()));
    }

    /**
     * 返回当前命令执行结束对应的ManagedElementInfo数组
     * 
     * @param response
     *            :ICmdResponse
     * @return 返回来自response中的 ManagedElementInfo数组, 不会返回null
     */
    public ManagedElementInfo[] getRuntimeNeInfo(ICmdResponse response)
    {
        // Never returns null or an empty array, because the map branch runs only on a non-empty
        // map.
        Map res = null;
        try
        {
            res = response.getSubResponses();
        }
        catch (CLISException e)
        {
            logger.error("Exception on get sub response from response", e);
        }
        if (res == null || res.size() == 0)
        {// return single ManagedElementInfo
            ManagedElementInfo neInfo = null;
            try
            {
                neInfo = response.getRuntimeNeInfo();
            }
            catch (CLISException e)
            {
                logger.error("Exception on get runtime neinfo from response", e);
            }
            // A default element skips setTopoLabel; only info read from the response is
            // relabelled.
            if (neInfo == null)
            {
                logger.error("Get runtime neinfo from response return null, use default instead");
                neInfo = TerminalUtils.createDefaultManagedElementInfo();
            }
            else
            {
                setTopoLabel(neInfo);
            }
            return new ManagedElementInfo[] { neInfo };
        }
        else
        {
            // return one ManagedElementInfo per sub response
            Vector multiNe = new Vector();
            Map.Entry entry;
            Iterator it = res.entrySet().iterator();
            while (it.hasNext())
            {
                entry = ((Map.Entry)it.next());
                ManagedElementInfo neInfo = null;
                try
                {
                    // Each sub-response is read on its own, so a failing one becomes a default
                    // element without dropping the others.
                    neInfo = ((ICmdResponse)entry.getValue()).getRuntimeNeInfo();
                }
                catch (CLISException e)
                {
                    logger.error("Exception on get runtime neinfo from response", e);
                }
                if (neInfo == null)
                {
                    logger.error("Get runtime neinfo from response return null, use default instead");
                    neInfo = TerminalUtils.createDefaultManagedElementInfo();
                }
                else
                {
                    setTopoLabel(neInfo);
                }
                multiNe.add(neInfo);
            }
            return (ManagedElementInfo[])multiNe.toArray(new ManagedElementInfo[0]);
        }

    }

    /**
     * 返回当前命令执行结束对应的ManagedElementInfo数组
     * 
     * @param response
     *            ICmdResponse
     * @return 返回来自response中的 ManagedElementInfo数组, 不会返回null
     */
    public ManagedElementInfo[] getCurrentNeInfo(ICmdResponse response)
    {
        Map nes = null;
        try
        {
            // Reads the new element infos rather than the runtime ones; a failure is logged and
            // handled like an empty map.
            nes = response.getNewNeInfos();
        }
        catch (CLISException e)
        {
            logger.error("Exception on get new neinfos from response", e);
        }
        if (nes == null || nes.size() == 0)
        {// return default ManagedElementInfo
            ManagedElementInfo element = TerminalUtils.createDefaultManagedElementInfo();
            // The fallback is marked LOCAL_MOI, the same marker the comparator treats as local.
            element.setOmmMoi("LOCAL_MOI");
            return new ManagedElementInfo[] { element };
        }
        else
        {
            Vector multiNe = new Vector();
            Map.Entry entry;
            Iterator it = nes.entrySet().iterator();
            while (it.hasNext())
            {
                entry = ((Map.Entry)it.next());
                ManagedElementInfo ne = (ManagedElementInfo)entry.getValue();
                // Values are returned as stored, without topology labels, in the map's iteration
                // order.
                multiNe.add(ne);
            }
            return (ManagedElementInfo[])multiNe.toArray(new ManagedElementInfo[0]);
        }
    }
}
