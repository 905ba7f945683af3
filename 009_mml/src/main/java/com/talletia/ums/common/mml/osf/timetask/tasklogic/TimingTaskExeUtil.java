/*
 * Runs a timing task's MML command lines one by one in a single server session and records each
 * outcome in three forms: an MmlCmdResponse returned to the caller, a CSV written per command, and
 * a cmd-info entry in an XML summary. execute opens the session, sends each line through
 * execute(request, mml) and cloneResponse, and turns a CLISException into a synthetic failed
 * response so the loop goes on. It then passes the results to toCmdXml, generateRuntimeNeNames and
 * writeXMLAndUpload. Work files go into a temporary directory named from the task timestamp and
 * the execution date, with a "_DST" suffix when isSpecialTime holds. getZipFile rebuilds the same
 * name, and execute deletes the directory in its finally block.
 */
package com.talletia.ums.common.mml.osf.timetask.tasklogic;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.common.mml.common.csv.CSVDescriptor;
import com.talletia.ums.common.mml.common.csv.ResToCSVUtil;
import com.talletia.ums.common.mml.common.timetask.MmlCmdResponse;
import com.talletia.ums.common.mml.common.timetask.MmlTaskErrorCode;
import com.talletia.ums.common.mml.common.timetask.MmlTaskException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLUtil;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.common.mml.osf.clis.util.OsfCSVDescriptor;
import com.talletia.ums.common.mml.osf.clis.util.OsfUtil;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.jdom.Element;

/**
 * Static helpers only; the logger and the i18n bundle below are shared by every call.
 */
public class TimingTaskExeUtil
{
    private static DebugPrn dMsg = new DebugPrn(TimingTaskExeUtil.class
            .getName());
    
    /**
     * Label bundle that generateRuntimeNeNames uses to build the translated list of network
     * elements shown in the exe-oid column.
     */
    private static I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
        
    /**
     * execute mmls
     * @param mmls  lines which will be executed
     * @param userName user name who invoke this function
     * @param taskName name of timing task
     * @param date execute date
     * @param taskId id of timing task
     * @throws MmlTaskException exception when execute mml had error
     * @throws IOException IOException
     * @throws FtpClientException FtpClientException
     * @return the results of excuting each command
     */
    public static MmlCmdResponse[] execute(String[] mmls, String userName,
            String taskName, Date date, String taskId)
            throws MmlTaskException, IOException, FtpClientException
    {
        // Sent as text in the opening SET:SESSIONTIMEOUT command that creates the session all
        // later commands share.
        int timeout = 50;
        // The same timestamp prefix is computed in getZipFile, so both methods must keep producing
        // identical names.
        String timestamp = MmlTaskUtil.getTaskTimestamp(taskId);
        
        // One entry per executed line in execution order, including failed lines, returned as an
        // array at the end.
        ArrayList<MmlCmdResponse> list = new ArrayList<MmlCmdResponse>();
        
        MmlPPUServerService service = null;
        
        ICmdResponse response = null;

        // Each executed line appends one cmd-info child through toCmdXml; the tree is written to
        // disk only once, after the loop.
        Element elmRoot = new Element("mml-timinig-task");
        
        File zipFile = null;
        // For timestamp T and formatted date D the directory is named T_D, or T_D_DST when the
        // date is special; getZipFile mirrors this choice and must stay in step with it.
        if(isSpecialTime(date))
        {
        	zipFile = new File(MMLUsfConst.MML_TIMINGTASK_TEMPPATH + timestamp + "_"
        			+ TimingTaskUtil.sdfDateStrToDate(TimingTaskUtil.dateToSDFStr(date))+"_DST");
        }
        else
        {
        	zipFile = new File(MMLUsfConst.MML_TIMINGTASK_TEMPPATH + timestamp + "_"
        			+ TimingTaskUtil.sdfDateStrToDate(TimingTaskUtil.dateToSDFStr(date)));
        }
        
        // CSV files and timing-task-result.xml are written under this path, and writeXMLAndUpload
        // creates the zip beside it as strPath plus ".zip".
        String strPath = MMLUsfConst.MML_TIMINGTASK_TEMPPATH + zipFile.getName();
        
        
        try
        {
        	service = (MmlPPUServerService) ServiceAccess
                    .lookup(MmlPPUServerService.ROLE);
        	// The response to this setup command supplies the session whose id the first request
        	// in the loop uses.
        	response = service.execute("SET:SESSIONTIMEOUT="
                    + Integer.toString(timeout) + ",format=optimize", -1, 0);
        	// Kept so the failure branch can attach the original session to its synthetic
        	// response, which lets the next iteration still read a session id.
        	ICmdSession session = response.getCmdSession();
            int iResult = 0;
            Object lastOid = null;
            
            if (mmls != null && mmls.length > 0)
            {
            for (int i = 0; i < mmls.length; i++)
            {
                // Timing starts before the request is built; exeTime stays 0 when the command
                // throws CLISException.
                long startTime = System.currentTimeMillis();
                long exeTime = 0;
                ImplWsfCmdResponse wsfResponse = null;  
                String exeMML = null;
                try
                {
                    // The session id comes from the latest response. After a success that is the
                    // previous command's cloned response; after a failure it is the synthetic
                    // response carrying the saved session.
                    ImplCmdWriteRequest request =
                            new ImplCmdWriteRequest(-1, "127.0.0.1", 0, response
                                    .getCmdSession().getSessionId(), 0);

                            request.setAttribute(
                                    "INPUT_BY_TELNET_OR_BATCH",
                                    "INPUT_BY_TELNET_OR_BATCH");
                            
                            // userName is the parameter itself, so once replaced by "admin" the
                            // replacement also holds for every later line.
                            if (userName == null || userName.equals(""))
                            {
                                userName = "admin";
                            }
                            request.setUserName(userName);       
                            
                            exeMML = mmls[i];
                            
                            request.setAttribute("MML_TIME_TASK_NAME",taskName);
                            request.setAttribute("MML_TIME_TASK_ID",taskId);
                            
                            // Calls the two-argument overload below, which reports the error of a
                            // failed call to OmmsInfoSvrManager and returns the result through
                            // cloneResponse.
                            response = execute(request, mmls[i]);  
                            
                            exeTime = System.currentTimeMillis() - startTime;
                            list.add(new MmlCmdResponse(false, response));
                            
                            String[] oids = null;                            
                            
                            // The cast and the session casts below assume the server's concrete
                            // response and session types.
                            ImplCmdResponse implRes = (ImplCmdResponse) response;
                            if(implRes.getAttribute("IS_SWITCH")!=null) //如果是切换命令，取当前被操作网元oid。
                            {
                                oids = ((ImplCmdSession)implRes.getCmdSession()).getPreviousOids();
                            }
                            else
                            {
                                oids = ((ImplCmdSession)implRes.getCmdSession()).getCurrentOids();
                            }                          
                            
                            // The converted response feeds both the CSV export and the XML entry;
                            // lastOid holds the OID array that becomes the exe-oid text.
                            wsfResponse=(ImplWsfCmdResponse) implRes.convert();
                            wsfResponse.setAttribute("lastOid",oids);
                            
                            wsfResponse.setCmdInfo(response.getCmdInfo());

                            // iResult becomes 1 only on result code 0 and is 0 for any other
                            // code or for a CLISException.
                            if (response.getResultCode() == 0)
                            {
                                iResult = 1;
                            }
                            else
                            {
                                iResult = 0;
                            }
                            // On success EXEMML is taken from the parsed command info, while the
                            // failure branch derives it from the raw line.
                            wsfResponse.setAttribute("EXEMML", wsfResponse.getCmdInfo().getCmdGeneralInfo().getCommandName());
                }
                catch(CLISException e)
                {
                    iResult = 0;
                    dMsg.warn("excute mml error ",e);
                    list.add(new MmlCmdResponse(true, null, e));      
                    
                    response =  new ImplCmdResponse(0);
                    ((ImplCmdResponse)response).setCmdSession(session);
                    
                    response.setResultCode(-2L);
                    response.setOmmMoi("LOCAL_MOI");
                    response.setLong("errcode", new long[]{e.getErrorcode()});
                    String detailInfo = null;
                    try
                    {  
                        // Error code 0 means no catalogued message, so the title is used; any
                        // other code is resolved to localized text through the remote info
                        // service.
                        if(e.getErrorcode()==0)
                        {
                            detailInfo = e.getErrorTitle();
                        }
                        else
                        {
                            detailInfo = MMLSupportToolService.getMmlPPUInfoService().getErrorLocalInfo(e.getErrorcode(), e.getArgs());
                        }
                    }
                    catch (RemoteException e1)
                    {
                        dMsg.info("init cmdinfo RemoteException ",e1);
                        // Thrown from inside a catch block, so it is not caught by this loop and
                        // reaches the outer CLISException handler, which aborts the whole batch as
                        // MmlTaskException.
                        throw new CLISException(19531L,
                                new ErrorCodeException(e1,MMLUsfConst.ERROR_CODE_REMOTE_ERROR) );
                    }
                    
                    // When the lookup only echoes the code (code 123 giving "123"), the text is
                    // replaced by the EMBException display text if that is the cause, otherwise by
                    // the exception's detail info.
                    if (detailInfo.equals("" + e.getErrorcode()))
                    {
                        dMsg.info("for debug :detailInfo is equal errorcode");
                        if (e.getCause() != null
                                && e.getCause() instanceof EMBException)
                        {
                            dMsg.info("for debug :exception is EMBException instance");
                            detailInfo = ((EMBException) e.getCause()).getDisplayText();
                        } 
                        else
                        {
                            detailInfo = e.getDetailInfo();
                        }
                        dMsg.info("for debug :detailInfo is " + detailInfo);
                    }
                    // A 620-character message becomes its first 500 characters plus "...." for 504
                    // in total.
                    if (detailInfo != null && (detailInfo.length() > 500))
                    { //voice information may be very long so cut it
	                    detailInfo = detailInfo.substring(0, 500) + "....";
	                }
                    response.setString("errmsg", new String[]{detailInfo});                    

                    // errtext is set only when the detail info is non-empty, and it is cut with
                    // the same 500-character rule.
                    String moredetail = e.getDetailInfo();
                    if (moredetail != null && moredetail.length() != 0)
                    {
                        if (moredetail.length() > 500)
                        {
                            moredetail = moredetail.substring(0, 500) + "....";
	                    }
                        response.setString("errtext", new String[]{moredetail});  
	                }
                    // The error detail prefers the shorter errmsg text and falls back to the raw
                    // detail info when that text is null or empty.
                    if(detailInfo!=null&&detailInfo.length()>0)
                    {
                        response.setErrorDetailInfo(detailInfo); 
                    }
                    else
                    {
                        response.setErrorDetailInfo(moredetail); 
                    }
                    
                    // Converted with the task name, and given the session's current OIDs and the
                    // system command info, because no command info was parsed for a failed line.
                    wsfResponse=(ImplWsfCmdResponse) ((ImplCmdResponse)response).convertForTimingTask(taskName);
                    wsfResponse.setAttribute("lastOid",((ImplCmdSession)session).getCurrentOids());
                    wsfResponse.setCmdInfo(ClisFactory.getSysCmdInfo());               
                    
                    wsfResponse.setAttribute("EXEMML", MMLUtil.getMMLName(exeMML));
                }
              
                // When no OIDs were found, the local EMS OID is used; if that lookup raises
                // ResourceException the attribute stays null and generateRuntimeNeNames handles
                // the missing array.
                if (wsfResponse.getAttribute("lastOid") == null)
                {
                    ResourcePPUServerService resourcePPUServerService = (ResourcePPUServerService) ServiceAccess
                            .lookup(ResourcePPUServerService.ROLE);
                    try
                    {
                        wsfResponse.setAttribute("lastOid",new String[]{resourcePPUServerService.getLocalEms().getOid()});
                    }
                    catch (ResourceException e1)
                    {
                        dMsg.error("ResourceException",e1);
                    }                    
                }
                
                String[] strOids = (String[])wsfResponse.getAttribute("lastOid");
                
                // The CSV index i+1 is 1-based and matches the "no" element written by toCmdXml,
                // so CSV rows and XML entries pair up.
                OsfUtil.setResponseLabel(wsfResponse); 
                CSVDescriptor descriptor = new OsfCSVDescriptor();                
                ResToCSVUtil r2cUtil = new ResToCSVUtil(wsfResponse, strPath, descriptor, i+1);
                r2cUtil.resToCSV();

                // iResult is 1 only for result code 0, otherwise 0, and becomes the exe-result
                // text.
                toCmdXml(elmRoot,mmls[i],exeTime,i+1,iResult, strOids);
            }
            }
            
            // Runs after the loop even when mmls is null or empty, which then uploads a summary
            // with an empty root.
            writeXMLAndUpload(strPath, elmRoot, zipFile, timestamp);
        }
        catch (ServiceNotFoundException e3)
        {
            throw new MmlTaskException(e3, MmlTaskErrorCode.EXCUTEMMLERROR);
        }
        catch (CLISException e4)
        {
            throw new MmlTaskException(e4, MmlTaskErrorCode.EXCUTEMMLERROR);
        }
        catch (ClassNotFoundException e6)
        {
            throw new MmlTaskException(e6, MmlTaskErrorCode.EXCUTEMMLERROR);
        }
        catch (Exception e5)
        {
            throw new MmlTaskException(e5, MmlTaskErrorCode.EXCUTEMMLERROR);
        }
        finally
        {
            // Runs on success and on failure, removing the temporary result directory.
            MmlTaskUtil.deleteDirectory(zipFile.getAbsolutePath());
        }
        dMsg.info("finish executing batch mmls");
        return  list.toArray(new MmlCmdResponse[0]);
    }
    
    /**
     * Returns only the zip file name, built like the directory name in execute plus ".zip", so it
     * equals the name writeXMLAndUpload uploads for the same date and taskId.
     */
    public static String getZipFile( Date date, String taskId)
    {
        String timestamp = MmlTaskUtil.getTaskTimestamp(taskId);
        String baseName = null;
        if(isSpecialTime(date))
	      {
	        baseName = timestamp + "_" + TimingTaskUtil.sdfDateStrToDate(TimingTaskUtil.dateToSDFStr(date))+"_DST";
	      }
	      else
	      {
	        baseName = timestamp + "_"+ TimingTaskUtil.sdfDateStrToDate(TimingTaskUtil.dateToSDFStr(date));
	      }
        return baseName + ".zip";
    }
    
    /**
     * Formats the date to second precision in local time and parses it back; dropping milliseconds
     * can only move the result earlier, so a parsed value more than 1000 ms later means the local
     * wall-clock text maps to a later instant, and the date is treated as special.
     */
    private static boolean isSpecialTime(Date d)
    {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
      String dateStr  = sdf.format(d);
      Date newDate = null;
    
      
      try 
      {
        newDate = sdf.parse(dateStr);
      }
      catch (ParseException e) 
      {

      }
      
      // An unparseable round trip counts as not special, so the plain name without "_DST" is used.
      if(newDate == null)
        return false;
    
      if((newDate.getTime() - d.getTime()) > 1000)
      {
        return true;
      }
      return false;
    }
    
    /** write exported timing task result to file, zip it and upload the zip
     * @throws Exception 
     */
    public static void writeXMLAndUpload(String strPath, 
                                Element elmRoot, File zipFile, String taskTimestamp) throws Exception
    {
        // The summary XML sits inside the result directory, so it ends up in the zip together with
        // the CSVs.
        String strXml = strPath+File.separator+"timing-task-result.xml";
        TimingTaskUtil.writeXMLElementToFile(elmRoot, strXml);
        String strZipPath = strPath+".zip";
        // Zips the whole directory into a sibling file at strPath plus ".zip".
        MMLToolUtilities.zip(zipFile.getAbsolutePath(), strZipPath);
        // The upload name is the directory name plus ".zip", the same value getZipFile returns.
        TimingTaskUtil.uploadExportZip(strZipPath, taskTimestamp, zipFile.getName()+ ".zip");
    }
    
    /**
     * Appends one cmd-info entry with no, name, exe-time, exe-result and exe-oid children;
     * exe-time is in seconds, so 1500 ms is written as "1.5".
     */
    public static void toCmdXml(Element elmRoot,String strCmdName,long exeTime,int i,int iResult, String[] strOid)
    {
        Element elmInfo = new Element("cmd-info");
        Element elmNo = new Element("no");
        elmNo.setText(String.valueOf(i));
        elmInfo.addContent(elmNo);
        
        Element elmName = new Element("name");
        elmName.setText(strCmdName);
        elmInfo.addContent(elmName);
        
        Element elmExeTime = new Element("exe-time");
        elmExeTime.setText(String.valueOf(exeTime/1000d));
        elmInfo.addContent(elmExeTime);
        
        Element elmResult = new Element("exe-result");
        elmResult.setText(String.valueOf(iResult));
        elmInfo.addContent(elmResult);
        
        Element elmOid = new Element("exe-oid");
        elmOid.setText(generateRuntimeNeNames(strOid));
        elmInfo.addContent(elmOid);    
        
        elmRoot.addContent(elmInfo);
    }
    
    /**
     * generate ne name displayed in ne column
     * @param strOid NE OID を設置する
     * @return  network element name     
     * */
    private static String generateRuntimeNeNames(String[] strOid)
    {
        String content = null;
        
        if(strOid == null || strOid.length==0)
        {
            content = i18n.getLabelValue("csp.mml.wsf.quotation", new String[]{TimingTaskUtil.getResourceDataName(null)});
        }
        else
        {
            switch (strOid.length)
            {
                case 1:
                    content = i18n.getLabelValue("csp.mml.wsf.quotation", new String[]{TimingTaskUtil.getResourceDataName(strOid[0])});                                         
                    break;
                case 2:
                    content = i18n.getLabelValue("csp.mml.wsf.historycmd.runat.and", new String[]{i18n.getLabelValue("csp.mml.wsf.quotation", new String[]{TimingTaskUtil.getResourceDataName(strOid[0])}),i18n.getLabelValue("csp.mml.wsf.quotation", new String[]{TimingTaskUtil.getResourceDataName(strOid[1])})});
                    break;
                default:
                    StringBuffer sb = new StringBuffer();
                    // Stops one short of the end because the last name is added separately through
                    // the "and" label.
                    int size = strOid.length-1;
                    for(int i=0;i < size;i++)
                    {
                        if(i>0)
                        {
                            sb.append(i18n.getLabelValue("csp.mml.wsf.comma"));
                        }
                        sb.append(i18n.getLabelValue("csp.mml.wsf.quotation", new String[]{TimingTaskUtil.getResourceDataName(strOid[i])}));
                    }
                    
                    content = i18n.getLabelValue("csp.mml.wsf.historycmd.runat.and", new String[]{sb.toString(),i18n.getLabelValue("csp.mml.wsf.quotation", new String[]{TimingTaskUtil.getResourceDataName(strOid[strOid.length-1])})});
            }
        }
        return i18n.getLabelValue("csp.mml.wsf.historycmd.runat", new String[]{content});
    }
    
    /**
     * execute mml command with the given request
     * @param mml String 参数
     * @throws CLISException CLISException
     * @param request ICmdRequest
     * @return ICmdResponse
     */
    public static ICmdResponse execute(ICmdRequest request, String mml)
            throws CLISException
    {
        ICmdResponse response = null;
        try
        {
            response = ImplClisServerService.getInstance().executeNoCLISException(request, mml);
        }
        catch (CLISException e)
        {
            // The exception is handed to getErrorInfo and not rethrown, so this overload never
            // passes CLISException on to its caller.
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        
        return cloneResponse(response);
    }
    
    /**
     * clone response
     * @param response response
     * @return ICmdResponse
     */
    public static ICmdResponse cloneResponse(ICmdResponse response)
    {
        ICmdResponse cloned = null;
        try
        {
            cloned = (ICmdResponse)((ImplCmdResponse)response).clone();
        }
        catch (CloneNotSupportedException e)
        {
            cloned = response;
        }
        return cloned;
    }
}
