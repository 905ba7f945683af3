/*
 * Singleton Swing panel that shows a command's results as a table, built either from a stored
 * response object or from a CSV description file in a per-execution directory. executeMsg replaces
 * the content with a CommandResultPanel built from the response that WsfResultForFile reads for
 * the given time. init instead builds a CmdResultPanel from the file for lastExeTime and skips
 * reloading when that time is already shown. setLastExecuteTime must be called with a non-zero
 * time before init has any effect.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult.CommandResultPanel;
import com.talletia.ums.common.mml.wsf.clis.cmps.log.CmdResultPanel;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.JLabel;

/**
 * 查询结果内容显示区域，提供Table表的方式显示查询结果数据
 * 
 * @see WsfCmdResultCmp
 */
public class WsfResultTableCmp extends BaseComponent
{
    private static final long serialVersionUID = 2478767953214656093L;
    
    /**
     * 日志统一记录工具
     */
    private static final DebugPrn logger = new DebugPrn(WsfCmdResultCmp.class.getName());
    
    /**
     * 单件实例
     */
    private static WsfResultTableCmp instance = null;
    
    /**
     * 最后一次执行命令的执行时间
     */
    private long lastExeTime = 0;
    
    /**
     * 上一次加载结果时的执行时间，用于判断是否重新加载
     */
    private long lastLoadTime = 0;


    /**
     * 命令结果显示面板
     */
    private CmdResultPanel panel=null;
    
    /**
     * Zero-length array handed out by getSynObj as a shared monitor object.
     */
    private byte[] synObj = new byte[0];
    
    /******************************************************
     * 以下常量用于定义Id
     ******************************************************/
    
    /**
     * 将执行结果输出到结果显示页面
     */
    public static final int OPTID_OUTPUT_CMD_EXECUTE_RESULT = 0;
    
    /**
     * 采用单例模式，通过本函数获取uimodule实例(请参见单例模式)
     * 
     * @return
     */
    public static synchronized WsfResultTableCmp getInstance()
    {

        // No init call here; the panel stays empty until init, initStatus or executeMsg fills it.
        if (null == instance)
        {
            logger.debug(WsfCmdResultCmp.class + " Inital Start ...");

            instance = new WsfResultTableCmp();
            logger.debug(WsfCmdResultCmp.class + " Inital Complete.");
        }
        return instance;
    }
    
    public Object executeMsg(GuiMessage msg) throws DispException
    {
        Object rtnValue = null;
        Object[] params = msg.getParams();
        switch (msg.getOperateID())
        {
            case OPTID_OUTPUT_CMD_EXECUTE_RESULT :
                // params[0] is the execution time as a decimal string; a non-numeric value makes
                // Long.parseLong throw NumberFormatException.
                String param = (String)params[0];
                long time = Long.parseLong(param);
                // The response is null when its file is missing or unreadable, and is passed on as
                // is.
                ICmdResponse res = WsfResultForFile.getInstance().getResponseByNum(time);


                    CommandResultPanel panel =  CommandResultPanel.getInstance(res);
                    // Removing all children first leaves the new result panel as the single child.
                    removeAll();
                    setLayout(new BorderLayout());
                    add(panel, BorderLayout.CENTER);




                    break;
            default :
                break;
        }
        // Always null; the operation only changes what is displayed.
        return rtnValue;
    }

    
    /**
     * 设置指定的命令执行时间，这个值用于指定查询哪条命令执行的结果。
     * @param time int 命令执行时间
     */
    public void setLastExecuteTime(long time)
    {
        lastExeTime = time;
    }
    
    /**
     * 在界面中显示状态信息
     */
    public void initStatus(String status)
    {
        removeAll();
        setLayout(new BorderLayout());
        add(new JLabel(status, JLabel.CENTER), BorderLayout.CENTER);
    }
    
    /**
     * 清空界面输出信息
     */
    public void clearData()
    {
        removeAll();
        setLayout(new BorderLayout());
        add(new JLabel(), BorderLayout.CENTER);
    }
    
    /**
     * 执行初始化操作
     */
    public void init()
    {
        
        // A time of zero means no execution time has been set, so nothing is loaded.
        if (lastExeTime != 0) // 有指定的执行时间
         {
        	// Skips the rebuild when the panel already shows this execution's results.
        	if ( lastExeTime == lastLoadTime ) // 与上一次相同不刷新
        	{
                return;
        	}
        	
        	// Each execution has a directory named by its time, so time 1234 reads
        	// tempResult/1234/uca-mml-csvdesc.xml.
        	String dirPath = ServiceAccess.getSystemSupportService().getRuntimeDirectory() + "ppus/uca.ppu/uca-mml.pmu/tempResult/"+ lastExeTime;
        	String csvFilePath = dirPath + File.separator + "uca-mml-csvdesc.xml";
        	// When the file is missing, a status label is shown and lastLoadTime is left
        	// unchanged, so a later init tries again.
        	if (!(new File(csvFilePath).exists()))
        	{
        		initStatus(TimingTaskTool.getWsfLabel("TaskShowResultDialog:DETAILMSG.NORESULT"));
        		return;
        	}
        	removeAll();
        	panel = new CmdResultPanel(csvFilePath, lastExeTime);
        	setLayout(new BorderLayout());
        	add(panel, BorderLayout.CENTER);
        	
        	// Validation and repaint are needed after swapping children so the new panel is laid
        	// out and drawn.
        	validate();
        	repaint();
        	
        	// Recording the loaded time is what lets later init calls and isLoadedTime detect that
        	// these results are already shown.
        	lastLoadTime = lastExeTime;
        	 
        }
       
    }
    
    public void refresh() throws IOException {
    	// The panel is null until init has loaded a result file.
    	panel.refresh();
    }
    
    public void destory()
    {
        instance = null;
    }

	/**
	 * @return the panel
	 */
	public CmdResultPanel getPanel() {
		return panel;
	}

	public boolean isLoadedTime(long exeTime) {
		return ( exeTime == lastLoadTime );
	}

	/**
	 * @return the lastExeTime
	 */
	public long getLastExeTime() {
		return lastExeTime;
	}

	/**
	 * @return the synObj
	 */
	public byte[] getSynObj() {
		return synObj;
	}
}
