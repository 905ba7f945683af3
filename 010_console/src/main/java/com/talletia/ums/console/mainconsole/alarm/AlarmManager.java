/*
 * Turns an alarm object into an MML notification and sends it through the EMB service to the
 * "FM_EMF_MAILBOX" mailbox at a given IP and port. sendAlarm chooses a raise or a clear message by
 * the object's type, and each kind has its own builder that fills the MML fields. Both builders
 * stamp the time through getDateMML, which renders local calendar fields followed by the default
 * time zone ID. The class keeps no per-call state: the logger, the probable cause code and the
 * i18n bundle are static and shared.
 */
package com.talletia.ums.console.mainconsole.alarm;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.fm.ppu.FmUtil;
import com.talletia.ums.console.i18n.I18n;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.pfl.embmml.common.InnerCommonEmsg;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public class AlarmManager
{
    private static Logger logger = Logger.getLogger(AlarmManager.class);
    /**
     * Public and not final, so any code may change the ProbableCause value that later raise
     * messages carry.
     */
    public static String ALARM_CODE = "1036";
    private static I18n i18n = I18n.getInstance("usf-console-i18n.xml");

    public AlarmManager()
    {
    }

    public static void sendAlarm(String emsId, AlarmObject alarmObject, String ip,
            int port) throws EMBException, ServiceNotFoundException
    {
        EMessage msg;
        // Only RAISE builds a raise message; every other type value is sent as a clear.
        if (alarmObject.getType() == AlarmObject.RAISE)
        {
            // The message is addressed to the ip and port passed in, so a caller can redirect it
            // after looking the target up again.
            msg = FrameServiceAccess.getEMBService().new3XEMessage(FmUtil.RPT_ALARM_RAISE, new EMBUrl(ip, port));
            msg.setMML(getAlarmRaiseMML(emsId, alarmObject.getProcessId(), alarmObject.getDisplayName(), alarmObject.getReason(), alarmObject.getTimestamp()));
            FrameServiceAccess.getEMBService().sendNotification("FM_EMF_MAILBOX", msg);
            // Logging comes after sending, so a send that throws an EMBException is not logged
            // here; the exception goes to the caller, which decides whether to retry.
            logger.info("send alarm " + msg.getMML());
        } else
        {
            msg = FrameServiceAccess.getEMBService().new3XEMessage(FmUtil.RPT_ALARM_CLEAR, new EMBUrl(ip, port));
            msg.setMML(getAlarmClearMML(alarmObject.getProcessId(), alarmObject.getTimestamp()));
            FrameServiceAccess.getEMBService().sendNotification("FM_EMF_MAILBOX", msg);
            logger.info("send clear alarm " + msg.getMML());
        }
    }

    private static String getAlarmRaiseMML(String emsId, String processId, String displayName,
            String reason, long timestamp) throws EMBException
    {
        ParseMMLUtil parseMMLUtil = new InnerCommonEmsg();
        parseMMLUtil.setCommandCode(String.valueOf(FmUtil.RPT_ALARM_RAISE));
        // The process ID is the alarm key, and the clear builder writes the same key field with
        // the same ID.
        parseMMLUtil.addPara(0, "AlarmKey", processId);
        parseMMLUtil.addPara(0, "SystemType", "6");
        parseMMLUtil.addPara(0, "ProbableCause", ALARM_CODE);
        parseMMLUtil.addPara(0, "PerceivedSeverity", "2");
        parseMMLUtil.addPara(0, "AlarmRaisedTime", getDateMML(timestamp));
        parseMMLUtil.addPara(0, "AlarmSource", emsId);
        parseMMLUtil.addPara(0, "Position1", emsId);
        parseMMLUtil.addPara(0, "SpecificProblem", reason);
        // The display name fills the placeholder of the localized "process_abnormal" label.
        parseMMLUtil.addPara(0, "AdditionalText", i18n.getLabelValue("process_abnormal",
                new String[] {displayName}));
        return parseMMLUtil.toMML();
    }

    private static String getAlarmClearMML(String processId, long timestamp) throws EMBException
    {
        ParseMMLUtil parseMMLUtil = new InnerCommonEmsg();
        parseMMLUtil.setCommandCode(String.valueOf(FmUtil.RPT_ALARM_CLEAR));
        parseMMLUtil.addPara(0, "AlarmKey", processId);
        parseMMLUtil.addPara(0, "ClearType", String.valueOf(1));
        parseMMLUtil.addPara(0, "AlarmClearedTime", getDateMML(timestamp));
        return parseMMLUtil.toMML();
    }

    /**
     * Formats the timestamp in the default time zone as year-month-day hour:minute:second, a "|"
     * and the zone ID; for example month index 2, day 5, 9:07:03 gives "-03-05 09:07:03|" after
     * the year, then the zone ID.
     */
    private static String getDateMML(long timestamp)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(timestamp));
        NumberFormat nf = NumberFormat.getIntegerInstance();
        // Two minimum digits pad single-digit fields with a leading zero, and no grouping keeps
        // values free of separators.
        nf.setMinimumIntegerDigits(2);
        nf.setGroupingUsed(false);
        // The year is written without padding.
        StringBuffer sb = new StringBuffer(String.valueOf(c.get(Calendar.YEAR)));
        sb.append("-");
        // Calendar months are zero-based, so one is added.
        sb.append(nf.format(c.get(Calendar.MONTH) + 1)).append("-");
        sb.append(nf.format(c.get(Calendar.DAY_OF_MONTH))).append(" ");
        sb.append(nf.format(c.get(Calendar.HOUR_OF_DAY))).append(":");
        sb.append(nf.format(c.get(Calendar.MINUTE))).append(":");
        sb.append(nf.format(c.get(Calendar.SECOND))).append("|");
        // This is the same default zone that Calendar.getInstance used for the fields above.
        sb.append(TimeZone.getDefault().getID());
        return sb.toString();
    }
}
