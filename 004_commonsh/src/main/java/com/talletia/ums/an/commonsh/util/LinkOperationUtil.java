/*
 * Turns a link status change of a polled network element into an alarm raise or clear, which is
 * handed to the polling AlarmManager. raiseLinkStatusALarm first works out a reason code,
 * consulting an MDU link-down diagnostician loaded by reflection. linkStatusChg then decides
 * whether to forward the object. A reason of -1 suppresses the alarm. A new status of 0 is treated
 * as link up, and its reason is taken from the alarm already recorded at the same position. The
 * diagnostician is kept in a field between calls.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.an.commonsh.fault.common.FaultCommonConst;
import com.talletia.ums.an.commonsh.linkpoll.svr.ILinkDownDiagnostician;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.api.common.fm.ppu.entity.FMException;
import com.talletia.ums.api.common.fm.ppu.entity.QueryAlarmCond;
import com.talletia.ums.api.common.fm.ppu.service.FmPPUServerService;
import com.talletia.ums.api.uca.poll.ppu.entity.PollableObject;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.uca.poll.emf.AlarmManager;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.util.I18n;

import java.sql.Connection;

import org.apache.log4j.Logger;

public class LinkOperationUtil {
	
	private Logger logger = ZXLogger.getLogger(LinkOperationUtil.class.getName());
	/**
	 * Loaded on first use. It stays null when loading fails, and loading is then retried on the
	 * next call.
	 */
	private ILinkDownDiagnostician linkDownDiagnosticianInstance = null;
	private I18n i18n = I18n.getInstance("uep-pal-poll-i18n.xml");
	private FmPPUServerService fmPPUServerServic =ServiceAccess.getFmPPUServerService();
    private Connection cafConn = null;
    

	
	/**
	 * 产生告警和恢复告警
	 * @param pollMo
	 * 			被轮询的网元对象
	 */
	public void raiseLinkStatusALarm(PollableObject pollMo){
		// The reason is 1 by default, the diagnosed probable cause for MDU elements, or -1 to
		// suppress the alarm.
		int reasonCode = 1;
		reasonCode =  chgSnmpNodeExtendAttr(pollMo);
		linkStatusChg(pollMo,reasonCode);
	}
	
	private int chgSnmpNodeExtendAttr(PollableObject pollMo){
		
		long startTime = -1;
		long endTime = -1;
		int probableCause = 1;
		// Diagnosis is tried only for MDU element types that have a non-blank IP address and a
		// loaded diagnostician. Every other case returns the default 1.
		boolean isMDU = MDUTypeUtil.isMduNe(pollMo.getMoc());
		String neIp = pollMo.getIpAddress();
		String oid = pollMo.getOid();
		boolean linkStatus = pollMo.getNewStatus()==0;
		
		if(linkDownDiagnosticianInstance == null)
		{
		    linkDownDiagnosticianInstance = getLinkDownDiagnosticianInstance();
		}
		
		if(isMDU&&linkDownDiagnosticianInstance!=null&&neIp != null && neIp.trim().length() > 0){
			try{
				startTime = System.currentTimeMillis();
				probableCause = linkDownDiagnosticianInstance.getMduNeLinkDownProbableCause(neIp);
				// An ONU port LOS cause returns -1, so linkStatusChg sends no link-down alarm. Any
				// other cause is returned as the reason.
				if(probableCause != FaultCommonConst.PROBABLE_CAUSE_ONU_PORT_LOS) {
					endTime = System.currentTimeMillis();
					// Elapsed time is logged in whole seconds through integer division, e.g. 2500
					// ms logs 2.
					logger.debug("Get probableCause from ne cost time:"+(endTime - startTime )/1000);
				} else {
					return -1;
				}
			}catch(Exception e){
				// If the diagnostician throws, the error is logged and probableCause stays 1.
				logger.error("Exception:getMduNeLinkDownProbableCause"+e);
				logger.error("Exception:"+e);
			}
		}
		return probableCause;
	}
	
    private ILinkDownDiagnostician getLinkDownDiagnosticianInstance()
    {
        ILinkDownDiagnostician instance = null;
        // The class is loaded by name at run time. It must be on the class path and have an
        // accessible no-argument constructor; otherwise the error is logged and null is returned.
        String className = "com.talletia.ums.zxnm01.pon.poncommon.util.MduNeLinkDownDiagnostician";

        try
        {
            Class cls = Class.forName(className);
            instance = (ILinkDownDiagnostician)cls.newInstance();
        }
        catch(ClassNotFoundException e)
        {
            logger.error("ClassNotFoundException:"+e);
        }
        catch(InstantiationException e)
        {
            logger.error("InstantiationException:"+e);
        }
        catch(IllegalAccessException e)
        {
            logger.error("IllegalAccessException:"+e);
        }

        return instance;
    }
    
	private void linkStatusChg(PollableObject pollMo,int reasonCode){
		String neIp = pollMo.getIpAddress();
		String neType = pollMo.getMoc();
		int linkStatus = pollMo.getNewStatus();
		int alarmType = 10004000;
		//告警类型：设备告警  或  连接告警 
		int alarmCode = 1;
		

		// Alarm code 2 is used for the PON OLT types listed in isPonOlt and 1 for all others. This
		// code is passed on to getReasonCode4AlarmRecorver.
		if (isPonOlt(neType)) {
            alarmCode = 2;
        } else {
            alarmCode = 1;
        }
		
		//link up 恢复告警 需要找到对应的link down告警原因值
		if(linkStatus == 0)
		{
		    // On link up the clear alarm type is used, and the reason is replaced by that of the
		    // alarm already recorded for this object's OID. A -1 from diagnosis therefore never
		    // blocks a clear.
		    alarmType = 10004001;
		    reasonCode = getReasonCode4AlarmRecorver(pollMo.getOid(),alarmCode);
		}
		
		String[] position = new String[]{pollMo.getOid()};
        boolean rslt = true;
		// -1 suppresses the alarm, as for an MDU whose link went down through ONU port LOS.
		if(reasonCode != -1)
		{
		    rslt = sendAlarmData(alarmType,pollMo);
		    logger.info(neIp+" linkStatus alarm sent rslt="+rslt);
		
		}
	}
	
	private int getReasonCode4AlarmRecorver(String moi,int code)
	{ 		
	    // Defaults to 1 when no alarm matches or the service or query fails.
	    int retReason = 1;
	    try
	    {
            short shtSystemType = 9;
            int sServerId = -1;
            String[] position1 = new String[]{moi};
            int[] codes  =  new int[] { 1 };
            int[] reasons = null;
            byte[] severitys = null;
            byte[] alarmTypes = null;
            long lBeginHappenTime = 0;
            long lEndHappenTime = 0;
            byte bConfirmType = 0;
            long lBeginConfirmTime = 0;
            long lEndConfirmTime = 0;
            String[] aCustomAttrs = null;
            
            QueryAlarmCond queryAlarmCond = new QueryAlarmCond();
            queryAlarmCond.setSeverity(alarmTypes);
            // Only the position is filtered; the severity filter is set to null.
            queryAlarmCond.setPosition1(position1);
            
            try
            {
                AlarmData[] alarmData = fmPPUServerServic.getAlarmList(queryAlarmCond);
                //预处理
                if(alarmData != null && alarmData.length > 0)
                {                	
                	// The first returned alarm supplies the reason, converted to an int through
                	// its string form.
                	retReason = Integer.parseInt(alarmData[0].getReasonCode()+"");                   
                }
            }
            catch (FMException ex)
            {
                ex.printStackTrace();
            }
        }
        catch (ServiceNotFoundException e1)
        {
            e1.printStackTrace();
        }
	    
	    return retReason;
	}
	private boolean sendAlarmData(int alarmType,PollableObject po){
		AlarmManager manager = AlarmManager.getInstance();
		// The polled object itself is passed to AlarmManager.process, and the result is always
		// reported as true.
		manager.process(po);
		return true;
	}
	
	public static boolean isPonOlt(String neType) {
        boolean isPonOlt = false;
        // Compares neType, ignoring case, against five fixed type names. A null or any other type
        // returns false.
        if ("C220v1.1".equalsIgnoreCase(neType)
                || "C100-C200v1.1".equalsIgnoreCase(neType) || "C220v1.2".equalsIgnoreCase(neType)
                || "C300v1.0".equalsIgnoreCase(neType) || "C300v1.3".equalsIgnoreCase(neType)) {
            isPonOlt = true;
        }
        return isPonOlt;
    }
}
