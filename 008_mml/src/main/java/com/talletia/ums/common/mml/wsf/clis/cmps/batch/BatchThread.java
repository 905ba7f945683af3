/*
 * Runs an MML batch on a background thread, line by line from an edit pane, marking progress with
 * icons in a debug pane. For each selected resource, or once with no switching when nothing is
 * selected, it first executes the commands that switch to that element. It then walks the edit
 * pane's lines, skipping blank and comment lines and executing the rest through the shared
 * WsfBatchExecuteCmp instance. Pauses and breakpoints block the thread on a shared lock until
 * wakeThread sets isWoken, and the stop flag is checked at many points. A finally block writes a
 * summary report and resets the component; setSelectList must be called before start, because run
 * and cmdCount read the list's size.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.batch;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.extension.client.ITopoTreeController;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.common.mml.wsf.clis.api.ExtensionAdaptor;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfBatchExecuteCmp;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.mainframe.IProgressBar;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * <p>用于批处理时执行后台作业,主要作用为:
 * <br>1、逐行执行写进textArea
 * <br>2、实现普通执行、调试执行
 * <br>3、暂停模式、断开模式计算。</p>
 */
public class BatchThread extends Thread
{

  private static DebugPrn dMsg = new DebugPrn(BatchThread.class.getName());
  
  //用来处理mml批处理命令中的转义字符
  private static final String SINGLE_GANG_TAG = "\\\\";
  /**
   * SINGLE_GANG_TAG is a regex matching one backslash, DOUBLE_GANG_TAG a replacement writing two,
   * and DOUBLE_MARK_TAG a replacement writing a backslash before a double quote; escapeChar uses
   * all three.
   */
  private static final String DOUBLE_GANG_TAG = "\\\\\\\\";
  private static final String SINGLE_MARK_TAG = "\"";
  private static final String DOUBLE_MARK_TAG = "\\\\\"";
  //进度条
  private IProgressBar bar = null;
  /**
   * 调试面版组件
   */
  DebugBatchTextPane debugPane;
  /**
   * This pane supplies the lines to run; its text can change while the batch is paused, so run
   * reads lines and the line count again as it goes.
   */
  EditBatchTextPane editPane;
  //线程锁
  Object obj = new Object();
  //用来控制线程结束
  boolean isStopBatchThread = false;
  //用来识别是否调试模式
  boolean isDebug = false;
  //用来控制一步调试
  boolean isStep = false;
  //wakeThread has been called since the current pause or breakpoint stop began
  volatile boolean isWoken = false;

  /**
   * Both Runnables are posted with invokeLater; runLine is read only when the Runnable runs on the
   * event thread, so it has to be set before posting.
   */
  Runnable addRunLighthight;
  Runnable delRunLighthight;
  int runLine;

  /**
   * This is assigned at the start of run, and the dialog and abort handling use it only after
   * that.
   */
  WsfBatchExecuteCmp wsfBatch;

  //用来识别是否为暂停批处理
  private boolean isBatchPaused = false;

  //是否按了暂停按钮
  public boolean isButtonPaused = false;
  //执行有错误
  public boolean isError = false;
  //变量表保存
  private List selectList = null;
  //命令总数
  private int cmdNumber = 0;
  //执行总数
  private int excedNumber = 0;
  //中断数
  private int cancelNumber = 0;

  /**
   * Both highlight Runnables are built once here so the run loop can post them every time it stops
   * at a breakpoint.
   */
  public BatchThread(DebugBatchTextPane debugPane, EditBatchTextPane editPane)
  {
    this.debugPane = debugPane;
    this.editPane = editPane;
    this.setName("UCA_MML BatchThread");
    addRunLighthight = new Runnable()
    {
      public void run()
      {
        //Make sure we make changes in the event thread
        getDebugPane().addRunLighthight(runLine);
      }
    };

    delRunLighthight = new Runnable()
    {
      public void run()
      {
        //Make sure we make changes in the event thread
        getDebugPane().delRunLighthight();
      }
    };
  }

  //传值变量表
  public void setSelectList(List list)
  {
    // The list holds ResourceData entries; an empty list means one pass named after the local EMS,
    // with no switch commands.
    selectList = list;
  }

  private DebugBatchTextPane getDebugPane()
  {
    return debugPane;
  }
  /**
   * 提示符切换失败时，对话框提示用户是否继续执行后续命令，
   * 还是终止批处理运行。
   */
  private void handlerSwitchNEError(FIException e, String name)
  {
    String temp = "";
    //因为批处理中设置用户没有自动切换功能所以<<>>也是错误指令
    if (e.getCause() instanceof CLISException)
    {
      // Error code 8996 gets a tip label appended to the cause message. Other CLIS errors show
      // only the message, and any other cause shows the exception's display text.
      if (((CLISException) e.getCause()).getErrorcode() == 8996)
      {
        temp = e.getCause().getMessage() + TerminalUtils.getGuiLabel("BATCH_CMD_NOT_EXIST_TIPS");
      }
      else
      {
        temp = e.getCause().getMessage();
      }
    } else
    {
      temp = e.getDisplayText();
    }
    final String fMmlStrMessage = temp;
    // The dialog must be shown on the event thread; invokeAndWait blocks the batch thread until
    // the user answers, so the caller's stop check runs after the choice. Exceptions from the
    // dialog or the wait are swallowed.
    if (SwingUtilities.isEventDispatchThread())
    {
      showSwitchErrorDialog(fMmlStrMessage, name);
    }
    else
    {
      try
      {
        SwingUtilities.invokeAndWait(new Runnable()
        {
          public void run()
          {
            try
            {
              showSwitchErrorDialog(fMmlStrMessage, name);
            }
            catch (Throwable ex)
            {
            }
          }
        });
      }
      catch (Exception excp)
      {
      }
    }
  }

  private void showSwitchErrorDialog(String errorMessage, String name)
  {
    String confirmInfo = TerminalUtils.getGuiInfo("SwitchNEErrorLabel",
        new String[]{name}) +
        errorMessage;

    int opt = ZJShowMsgPane.showOptionDialJog(
        wsfBatch, new String[]{confirmInfo}, WsfBatchExecuteCmp.CMD_EXECUTE_CONFIRM,
        new String[]{WsfBatchExecuteCmp.CONTINUE, WsfBatchExecuteCmp.CANCEL_BATCH},
        new char[]{'C', 'S'}, 3, 0, 3);

    //关闭对话框或选择终止批处理
    switch (opt)
    {
      // Both -1 and option 1, Cancel batch, abort the batch and reset the toolbar. Option 0,
      // Continue, leaves the state as it is, and run then skips only this element.
      case -1:
      case 1:
        wsfBatch.abortBatch();
        wsfBatch.initCmdToolbar2();
        isButtonPaused = false;
        break;
    }
  }

  /**
   * Holds the result of the last string switch command; the topology controller gets it when it
   * builds selection commands for a resource. It is null before the first string command.
   */
  private ManagedElementInfo currentNeInfos = null;

  public void run()
  {
    ResourcePPUClientService resourceService =
        (ResourcePPUClientService) MMLSupportToolService.getService(
            ResourcePPUClientService.ROLE);
    wsfBatch = WsfBatchExecuteCmp.getInstance();

    boolean isBlankAfterPause = false; //如果是连续暂停，则执行完第一个mml后只需添加后面没注释行的标识即可
    boolean hasExegesis = false; //BEGIN-END之间如有注释，则不添加标识
    try
    {
      wsfBatch.executeMml("set:format=optimize,requesttimeout=30;");//批处理设置语法优化
    }catch(Exception ex1){//如果执行失败，不影响后续批处理的执行
      
    }
    
    try {
      wsfBatch.isOver = false;
      
      String mmltemp = null; //防止暂停过程中修改而忽略
      int count = editPane.getLineCount();
      cmdNumber = cmdCount(); //查询出将要执行的总行数
      int tempCount = count;

      //命令执行前出现进度条
      bar = MMLLoadToolService.getMainFrameService().addProgressBar(TerminalUtils.getClientViewId(), TerminalUtils.getGuiLabel("batch Ready execute"));
      bar.start();
      
      //在在本次调试点前，再运行一次
      boolean isPasede = false;
      debugPane.isFirstFlag = true;
      
      //查询变量表所对应的网元是否合法
      //查询网元对应的所有上级
      List<List<Object>> neList = new ArrayList();
      int cmdNo = 1;

      // For each selected resource, walks up the managed-by chain. set amo commands are inserted
      // at the front, so the outermost element comes first, while other resources are appended
      // from the selected one upward. For example, an ne managed by an omm gives ["set
      // amo:\"name\";", neData]. The walk stops at the local EMS, at an omm, or when managedBy is
      // null or empty.
      if (selectList.size() > 0)
      {
        for (int i = 0; i < selectList.size(); i++)
        {
          ResourceData resData = (ResourceData) selectList.get(i);
          List<Object> cmdList = new ArrayList();
          while (resData != null)
          {
            if ("ems".equals(resData.getBaseMoc()))
            {
              try
              {
                if (resourceService.isLocalEmsNode(resData.getOid()))
                {
                  cmdList.add(0, "set amo:ems");
                  break;
                }
                else
                {
                  cmdList.add(0, "set amo:" + escapeChar(resData.getName()) + ";");
                }
              }
              catch (ResourceException ex1)
              {
                // The lookup failure is only logged; the walk still goes on to the parent.
                dMsg.info("ResourceException",ex1);
              }
            }
            else if ("omm".equals(resData.getBaseMoc()))
            {
              cmdList.add(0, "set amo:" + escapeChar(resData.getName()) + ";");
            }
            else
            {
              cmdList.add(resData);
            }
            if ( (resData.getManagedBy() == null) ||
                resData.getManagedBy().equals("") ||
                "omm".equals(resData.getBaseMoc()))
            {
              break;
            }
            // Only the first node returned for the managed-by id is followed.
            resData = resourceService.queryNodeDatas(resData.getManagedBy())[0];
          }
          neList.add(cmdList);
        }
      }
      else
      {
        // With nothing selected, one empty switch list makes the loop below run exactly once.
        neList.add(new ArrayList());
      }

      currentNeInfos = null;
      for (int n = 0; n < neList.size(); n++)
      {
    	//判断线程是否执行结束
    	if (isStopBatchThread)
      	{
      		//线程结束，退出
      		return;
      	}
        // The name shown in the switch error dialog is the selected resource's display name, or
        // its manager's when it is an ne, or the local EMS's when nothing is selected. If that
        // lookup fails, the name stays empty.
        String name = "";
        if (selectList.size() > 0)
        {
          ResourceData data = (ResourceData) selectList.get(n);
          name = data.getDisplayName();
          if ("ne".equals(data.getBaseMoc()))
          {
            ResourceData nodeData = resourceService.queryNodeDatas(data.
                getManagedBy())[0];
            name = nodeData.getDisplayName();
          }
        }
        else
        {
          try
          {
            name = resourceService.getLocalEms().getDisplayName();
          }
          catch (ResourceException ex)
          {
          }
        }
        //切换网管失败的判断
        boolean isSwitchError = false;
        List<Object> cmdList = neList.get(n);
        // The switch list runs in order. ResourceData entries are turned into MML by the topology
        // extension registered for their MOC, and entries with no extension are skipped. Strings
        // are executed directly, and their result becomes currentNeInfos. The first failure ends
        // the list.
        for(int k=0;k<cmdList.size();k++) {
        	//当网元和MO选择时走这个分支
        	Object elm = cmdList.get(k);
        	if(elm instanceof ResourceData) 
        	{
        		ResourceData resData = (ResourceData)elm;
        		//如果是网元则走切换网元的流程
        		ITopoTreeController icontroller = (ITopoTreeController)
                    ExtensionAdaptor.getPreciseExtension(ITopoTreeController.ROLE, resData.getMoc());
                //如果有网元切换->发出网元切换
                if (icontroller != null)
                {
                	String[] mmls = icontroller.createTreeSelectionMml(new ResourceData[] {resData} ,  new ManagedElementInfo[] {currentNeInfos});
                	if(mmls != null) {
                		for(int i=0;i<mmls.length;i++) {
                			try {
                				wsfBatch.executeMml(mmls[i]);
                			}catch (FIException fi) {
                                handlerSwitchNEError(fi, name);
                                isSwitchError = true;
                                if (isStopBatchThread) {
                                    return;
                                }
                            }
                		}
                	}
                }
        		
        	} 
        	else 
        	{
	            try
	            {
	              currentNeInfos = wsfBatch.executeMml( (String) cmdList.get(k));
	            }
	            catch (FIException ex)//处理切换网元错误信息
	            {
	              handlerSwitchNEError(ex, name);
	              isSwitchError = true;
	              if (isStopBatchThread)
	              {
	                return;
	              }
	            }
        	}
        	
        	if(isSwitchError) {
        		break;
        	}
        }
        
        // A failed switch skips every line for this element and moves on to the next one.
        if(isSwitchError) {
        	continue;
        }
        
        // From the second element on, icons left by the previous pass are cleared so each pass
        // marks its lines afresh.
        if (n != 0)
        {
          debugPane.clearIcon();
          debugPane.repaint();
        }

        // count can change while the batch is paused, so the loop bound is read again on each
        // round.
        for (int i = 0; i < count; i++)
        {
          if (isStopBatchThread)
          {
            return;
          }
          //在批处理过程中，若修改了代码，如果添加的有行，则执行到最后一行
          if (i == editPane.getLineCount())
          {
            // Reaching the pane's current line count means lines were removed. The run ends here
            // unless a pause is pending, in which case the saved mmltemp is used below.
            if (!isBatchPaused)
            {
              //添加用于判断，否则最后重复添加标签
              return;
            }
            else
            {
              //继续Begin的下一行
            }
          }
          //当在本次调试点前，再运行一次时，此时再次执行了当前命令，编辑命令被修改过
          if ( (i + 1 > tempCount) && isPasede)
          {
            // isPasede is set once a breakpoint wait has happened; after that, going past the line
            // count seen at start ends the run.
            return;
          }

          String runMml = editPane.getLineText(i + 1).trim();
          //当被修改过并且在操作在execute时使得定位符不在相应的行而使得运行的内容仍然是之前的。
          if ( (i == editPane.getLineCount()) && isBatchPaused)
          {
            // mmltemp is saved when the last line runs while a pause is set, and count is raised
            // by one at that point so this extra round happens.
            runMml = mmltemp;
          }
          //******如果是暂停BEGIN******

          if (isBatchPaused)
          {
            if (isStopBatchThread)
            {
              return;
            }
            try
            {
              // isWoken is cleared before the pause is shown, so only a wakeThread call made from
              // here on releases the wait.
              isWoken = false;
              wsfBatch.setPausedButtonStatu(true);
              debugPane.pausedLine  = i;
              
              //添加闪动图标
              if ((isButtonPaused) &&
                  (i + 1 <= editPane.getLineCount())) {
                for (int j=i;j<=editPane.getLineCount();j++) {
                  String tempRunMml = editPane.getLineText(j+1).trim();
                  if ((!tempRunMml.equals("")) &&
                      !tempRunMml.startsWith("//") &&
                      (!tempRunMml.startsWith("/**") ||
                       tempRunMml.endsWith("**/"))   &&
                      !tempRunMml.endsWith("**/")) {
                    //找到下个命令所在行并添加命令执行图标
                    debugPane.addIcon(j+1, 5);
                    break;                     
                  }
                }
              }

              synchronized (obj)
              {
                // Blocks until wakeThread has been called since the pause began, also when that
                // came before this wait; the stop flag is checked again after waking.
                while (!isWoken)
                  obj.wait();
              }

              if (isStopBatchThread)
              {
                return;
              }
              //accept error handle, i--;
              if (isError)
              {
                i--;
                isError = false;
              }

              isBatchPaused = false;
              wsfBatch.setAbortStatu(true);

              runMml = editPane.getLineText(i + 1).trim();

              //在暂停执行时如果修改内容后，则需要做此操作。
              if (editPane.getLineCount() != count)
              {
                if (editPane.getLineCount() > count)
                {
                  // Both branches leave count equal to the pane's current line count, so lines
                  // added or removed during the pause are taken into account.
                  count = count + editPane.getLineCount() - count;
                }
                else
                {
                  count = editPane.getLineCount();
                }
              }
              
              // Flags that the next executed command is the first one after the pause.
              isBlankAfterPause = true;
            }
            catch (InterruptedException ex)
            {
              dMsg.info("InterruptedException",ex);
            }
          }
          //******如果是暂停END******

          //如果当前行为空，则添加空行图标，继续判断下一行
          if (runMml.equals(""))
          {
            // A blank line still gets its own icon before being skipped.
            debugPane.addBlankIcon(i + 1);
            continue;
          }

          //如果是调试模式或一步调试,isStep is only true la!
          //当显示断点后
          if (isDebug)
          {
            // Breakpoint keys are 1-based line numbers. The thread stops before line i+1 when it
            // has a breakpoint or a single step was requested. isStep is cleared, so each
            // setIsStep(true) causes only one stop.
            if (debugPane.getBreakPoints().keySet().contains( (new Integer(i + 1))) ||
                isStep)
            { //如果有非暂停断点，则暂停
              try
              {
                if (isStopBatchThread)
                {
                  return;
                }

                runLine = i + 1;
                isWoken = false;
                //设置一个全局的变量给对线程史进行操作
                SwingUtilities.invokeLater(addRunLighthight);
                wsfBatch.setDebugButtonStatu(true);
                isStep = false;
                //当下次调试是可以重新执行本次调试点
                synchronized (obj)
                {
                  isPasede = true;
                  while (!isWoken)
                    obj.wait();
                }
                SwingUtilities.invokeLater(delRunLighthight);
                wsfBatch.setDebugButtonStatu(false);
              }
              catch (InterruptedException ex1)
              {
                dMsg.info("InterruptedException",ex1);
              }
            }
          }

          //如果是BEGIN-END之间，则不做执行
          if (runMml.endsWith("**/") &&
              hasExegesis)
          {
            hasExegesis = false;
            //如果是BEGIN与END成对MML的最后一行，则要看暂停模式的最后一行的注释
            isBlankAfterPause = false;
            continue;
          }
          // A stop seen here ends the whole run, as the other stop checks do; finally still
          // reports.
          if (isStopBatchThread)
          {
            return;
          }

          if (runMml.startsWith("/**") &&
              !runMml.endsWith("**/"))
          {
            //判断在MML中是否为BEGIN--END之间,不做执行,继续读取下一行
            //BEGIN-END之间的该行不添加标识
            hasExegesis = true;

            isBlankAfterPause = false;
            continue;
          }
          else if (runMml.startsWith("/**") &&
                   runMml.endsWith("**/"))
          {
            hasExegesis = false;
            isBlankAfterPause = false;
            continue;
          }
          else if (!runMml.startsWith("/**") &&
                   runMml.endsWith("**/"))
          {
            hasExegesis = false;
            continue;
          }

          // hasExegesis is true inside an open block, so every line up to the closing one is
          // skipped.
          if (runMml.equals("") ||
              runMml.startsWith("//") ||
              hasExegesis) //如果当前行为空或注释，则继续
          {
            isBlankAfterPause = false;
            continue;
          }

          excedNumber ++;
          // The progress text shows executed over total, such as 3/10; excedNumber is not reset
          // between elements, matching cmdNumber, which counts lines times elements.
          bar.setText(TerminalUtils.getGuiLabel("batch progress") + excedNumber + "/" + cmdNumber );
          
          // Both branches mark line i+1 and execute it with its line number and the running
          // command number; only the first also clears isBlankAfterPause.
          if (isBlankAfterPause) //和最替始遍历结果相匹配
          {
            //标识当前执行行
            debugPane.addIcon(i + 1, 5);
            wsfBatch.executeMml(runMml, i + 1, cmdNo);
            isBlankAfterPause = false;
          }
          else
          {
            debugPane.addIcon(i + 1, 5);
            
            wsfBatch.executeMml(runMml, i + 1, cmdNo);
          }

          // cmdNo starts at 1 and keeps counting across all elements.
          cmdNo++;
          if (i + 1 == count && isBatchPaused) {
              mmltemp = editPane.getLineText(i + 1).trim();
              count++;
          }
        }
      }
    }
    finally
    {
      // Runs on every exit, including each early return on stop.
      bar.finish();

      StringBuffer sb = new StringBuffer();
      sb.append(TerminalUtils.getGuiLabel("batch result title"));
      sb.append("\n ----------------------------------");
      sb.append("\n" + TerminalUtils.getGuiLabel("batch total command") + cmdNumber);
      // With 10 commands, 7 executed and 1 cancelled, this reports 4 unexecuted and 6 executed;
      // the success figure is also reduced by the cancel count.
      sb.append("\n" + TerminalUtils.getGuiLabel("batch unexecute") + (cmdNumber -  excedNumber + cancelNumber));
      sb.append("\n" + TerminalUtils.getGuiLabel("batch executed")+ (excedNumber - cancelNumber) );
      sb.append("\n" + TerminalUtils.getGuiLabel("batch executed success") + (debugPane.getSuccessCount() - cancelNumber));
      sb.append("\n" + TerminalUtils.getGuiLabel("batch executed failed") + debugPane.getFailCount());
      sb.append("\n ----------------------------------");
      //报告生成后复位
      debugPane.resetCount();

      //执行数、中断数置0
      excedNumber = 0;
      // The counters are reset after the report, so a later run starts from zero.
      cancelNumber = 0;

      wsfBatch.appendResultToPanel("", sb.toString(), -1000);

      // When the last line is not blank, the pane appends a trailing icon.
      if (editPane.getLineCount() > 0)
      {
        String str_mml = editPane.getLineText(editPane.getLineCount()).trim();
        if (!str_mml.equals(""))
        {
          debugPane.appendIcon();
        }
      }
      // A pause that is still pending keeps the pane in its paused state.
      if (!isBatchPaused)
      {
        debugPane.setBatchPaused(false);
      }
      wsfBatch.resetStatus();
      // isOver was cleared at the start of run and is set again only here, after the status reset.
      wsfBatch.isOver = true;
    }

  }

  /**
   * 是否run线程等到下个断点停止
   *
   * @param blIsStep boolean
   */
  public void setIsStep(boolean blIsStep)
  {
    // Takes effect only in debug mode: the next line checked stops and isStep is cleared.
    isStep = blIsStep;
  }

  /**
   * 单步执行时的标记
   *
   * @param blIsDebug boolean
   */
  public void setIsDebug(boolean blIsDebug)
  {
    isDebug = blIsDebug;
  }

  /**
   * 设置停止批处理
   */
  public void stopThread()
  {
    // The flag is checked at the loop heads and after each wait, but setting it does not release a
    // blocked wait; wakeThread must also be called for a waiting thread to end.
    isStopBatchThread = true;
  }

  /**
   * 设置停止
   * @param falg boolean
   */
  public void setStop(boolean falg)
  {
    isStopBatchThread = falg;
  }

  /**
   * 唤醒线程
   */
  public void wakeThread()
  {
    // Commands are recounted first so edits made during the pause are reflected. When
    // DebugBatchTextPane.flag is 2 and the batch has not been stopped, one executed command and
    // one failure are taken back.
    cmdNumber = cmdCount();
    if ( (DebugBatchTextPane.flag == 2) &&
        isStopBatchThread)
    {
      //已停止时不调整计数
    }
    else
    {
      //有错误命令，取消则减一
      if (DebugBatchTextPane.flag == 2) {
        excedNumber--;
        //取消的时候，失败次数减一
        debugPane.declineFailCount();
      }
    }

    synchronized (obj)
    {
      // isWoken is set under the lock before notifyAll; because run waits in a loop on this flag,
      // a wake that arrives before obj.wait() is still seen, as long as it comes after isWoken was
      // cleared.
      isWoken = true;
      obj.notifyAll();
    }
  }

  /**
   * 设置暂停标识
   * @param isBatchPaused boolean
   */
  public void setBatchPaused(boolean isBatchPaused)
  {
    this.isBatchPaused = isBatchPaused;
  }

  /**
   * 批处理命令带“ ①"  \替换为  \\  ②"替换为\"
   * @return String
   * @param s String
   */
  public static String escapeChar(String s)
  {
    // Backslashes are doubled before quotes are escaped, so the backslashes added before quotes
    // are not doubled again; a"b\c becomes "a\"b\\c", wrapped in double quotes.
    String result = s;
    //增加对"及\的转化
    result = result.replaceAll(SINGLE_GANG_TAG, DOUBLE_GANG_TAG);
    result = result.replaceAll(SINGLE_MARK_TAG, DOUBLE_MARK_TAG);
    
    return "\"" + result + "\"";
  }
  /**
   *
   * 统计MML批处理命令行数
   *
   */
  private int cmdCount()
  {
    //带给外面的cmdNumber
    boolean hasExegesis = false; //BEGIN-END之间如有注释，则不添加标识
    // Counts the lines run would execute, using the same comment rules, then multiplies by the
    // number of selected elements; 3 command lines and 2 elements give 6. With nothing selected,
    // the plain count is returned.
    int count = editPane.getLineCount();
    int cmdNumber = 0; //执行
    for (int i = 0; i < count; i++)
    {
      String mlcmd = editPane.getLineText(i + 1).trim();
      //BEGIN-END 判断
      if (mlcmd.startsWith("/**") &&
          !mlcmd.endsWith("**/"))
      {
        //判断在MML中是否为BEGIN--END之间,不做执行,继续读取下一行
        //BEGIN-END之间的该行不添加标识
        hasExegesis = true;
      }
      else if (mlcmd.startsWith("/**") &&
               mlcmd.endsWith("**/"))
      {
        hasExegesis = false;
      }
      else if (!mlcmd.startsWith("/**") &&
               mlcmd.endsWith("**/"))
      {
        hasExegesis = false;
      }
      else
      {
        if (mlcmd.equals("") ||
            mlcmd.startsWith("//") ||
            hasExegesis) { //如果当前行为空或注释，则继续
        } else {
          //命令总数
          cmdNumber++;
        }
      }
    }

    //增加对批处理的网元总数的考虑
    if (selectList.size() > 0) {
      return cmdNumber * (selectList.size());
    }
    else
    {
      return cmdNumber;
    }
  }


  /**
   * 报告生成取消按钮指令后，中断数计数
   */
  public void addCancelNumber() {
    // Each cancel lowers the executed and success figures by one in the final report and raises
    // the unexecuted figure by one.
    cancelNumber++;
  }

}
