/*
 * Modifies an existing scheduled MML task from a command whose parameters are read by name. deal
 * validates the name and fetches the stored task with a lookup request. It refuses some tasks by
 * tag or batch details, then overwrites only the supplied fields before sending the whole task
 * back in an update request. setTaskPolicy builds the schedule from whichever policy parameter is
 * present, as a '$'-separated policy string plus a key=value time string. getDays maps the chosen
 * week days to their enum values for the weekly form.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisInfoService;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

public class ImplModifyTimePointApp implements IApp
{
    private static DebugPrn logger = new DebugPrn(ImplModifyTimePointApp.class.getName());

    public ImplModifyTimePointApp()
    {

    }

    /**
     * POLICYNAME and ISSCRIPTTOOL are read at element 0 without a length check; the other
     * parameters stay null, or false, when absent.
     */
    public void deal(ICmdRequest request, ICmdResponse response) throws CLISException
    {
        String taskName = request.getIParaValueByName("POLICYNAME")[0].toString().trim();
        if (!hasValue(taskName))
        {
            throw new CLISException(MMLUcaConst.MML_TASK_NAME_NULL);
        }

        String status = null;
        if (request.getIParaValueByName("POLICYSTATUS").length > 0)
        {
            status = request.getIParaValueByName("POLICYSTATUS")[0].toString();
        }

        String startTime = null;
        if (request.getIParaValueByName("STARTTIME").length > 0)
        {
            // Date-only inputs are widened to whole days: a start date D becomes "D 00:00:00" and
            // an end date D becomes "D 23:59:59".
            startTime = request.getIParaValueByName("STARTTIME")[0].toString() + " 00:00:00";
        }

        String endTime = null;
        if (request.getIParaValueByName("ENDTIME").length > 0)
        {
            endTime = request.getIParaValueByName("ENDTIME")[0].toString() + " 23:59:59";
        }

        String mmlstr = null;
        if (request.getIParaValueByName("MMLSTR").length > 0)
        {
            mmlstr = request.getIParaValueByName("MMLSTR")[0].toString();
        }

        String isScriptTool = request.getIParaValueByName("ISSCRIPTTOOL")[0].toString();
        String userName = request.getUserName();
        boolean isNotEndDate = false;
        if (request.getIParaValueByName("ISNOTENDDATE").length > 0)
        {
            isNotEndDate = Boolean.parseBoolean(request.getIParaValueByName("ISNOTENDDATE")[0].toString());
        }

        FIMessage message = new FIMessage(4566);
        message.setLogFlag(false);
        FIParaSection paraSection = new FIParaSection();
        paraSection.setSimpleParaValue("taskname", taskName);
        message.addFISection(paraSection);
        FIMessage rtMessage = null;
        try
        {
            // A lookup failure is rethrown as CLISException 19533 with the server's display text;
            // the reply's first section must be an object section holding MmlTaskInfo.
            rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
        }
        catch (FIException fie)
        {
            logger.info("findtask error", fie);
            CLISException e = new CLISException(19533L);
            e.setDetailInfo(fie.getDisplayText());
            throw e;
        }
        FIObjectSection fiObjcet = (FIObjectSection) rtMessage.getFISectionAt(0);
        MmlTaskInfo modifyTaskInfo = (MmlTaskInfo) fiObjcet.getObject();
        // Refusals answer with a localized label and return normally instead of throwing. Tag 3 is
        // refused only when ISSCRIPTTOOL is exactly "FALSE"; tag 2 is refused only when a new
        // command string is given; details equal to "Batch_cmd" are refused regardless of tag.
        if (3 == modifyTaskInfo.getTag() && isScriptTool.equals("FALSE"))
        {
            response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("CAN_NOT_MODFIE_TASK"));
            return;
        }
        if (2 == modifyTaskInfo.getTag())
        {
            if (mmlstr != null && !mmlstr.equals(""))
            {
                response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue(
                        "CAN_NOT_MODFIE_TASK"));
                return;
            }
        }
        if (modifyTaskInfo.getDetails().equals("Batch_cmd"))
        {
            response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml")
                    .getLabelValue("CAN_NOT_DEL_BATCH_TASK"));
            return;
        }
        // isValueSet treats null, empty and any case of "null" as absent, so those fields keep
        // their stored values.
        if (isValueSet(mmlstr))
        {
            modifyTaskInfo.setDetails(mmlstr);
        }

        if (isValueSet(startTime))
        {
            modifyTaskInfo.setStarttime(startTime);
        }
        if (isValueSet(endTime))
        {
            modifyTaskInfo.setEndtime(endTime);
        }

        modifyTaskInfo.setUserName(userName);
        // This runs after the end-time step, so the flag clears the end time even when ENDTIME was
        // also given.
        if (isNotEndDate)
        {
            modifyTaskInfo.setEndtime("");
        }
        if (isValueSet(status))
        {
            // "1" maps to status 1; any other non-empty value maps to 2.
            if (status.toUpperCase().equals("1"))
            {
                modifyTaskInfo.setTaskstatus(1);
            }
            else
            {
                modifyTaskInfo.setTaskstatus(2);
            }
        }
        // The schedule is replaced only when a policy parameter is present; otherwise the fetched
        // policy is sent back unchanged.
        setTaskPolicy(modifyTaskInfo, request);
        message = new FIMessage(4567);
        message.setLogFlag(false);
        paraSection = MmlTaskUtil.fromMmlTaskInfo(modifyTaskInfo);
        message.addFISection(paraSection);
        try
        {
            // The reply is not read; success is reported once this call returns without an
            // FIException.
            MMLLoadToolService.getFServerService().requestForNonGUI(message);
        }
        catch (FIException fie)
        {
            logger.info("modify task error", fie);
            CLISException e = new CLISException(19533L);
            e.setDetailInfo(fie.getDisplayText());
            throw e;
        }
        response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("MODIFY_TASK_SUCCESS"));

    }

    /**
     * Only one policy is used, checked in the order DAYPOLICY, WEEKPOLICY, then DAYMPOLICY or
     * WEEKMPOLICY. These produce policy types 2, 3 and 4 respectively. When none is present,
     * neither task field is changed.
     */
    private void setTaskPolicy(MmlTaskInfo taskInfo, ICmdRequest request) throws CLISException
    {
        String taskpolicy = null;
        String taskTimeString = null;

        if (request.getIComplexParaValueByName("DAYPOLICY").length > 0)
        {
            IComplexParaValue cmpVal = request.getIComplexParaValueByName("DAYPOLICY")[0];

            String timedes = cmpVal.getIParaValue("TIMEPOINT").toString();
            // replaceAll needs "\\$" because '$' in a replacement string marks a group reference;
            // "08:30:00" becomes "08$30$00".
            String timepoint = timedes.replaceAll(":", "\\$");
            String dayInterval = cmpVal.getIParaValue("DAYINTERVAL").toString();

            // Example: DAYINTERVAL 2 and TIMEPOINT 08:30:00 give "2$2$08$30$00" and
            // "policyType=2;dayPeriod=2;time=08:30:00".
            StringBuffer dayCronExpre = new StringBuffer();
            dayCronExpre.append(2).append('$');
            dayCronExpre.append(dayInterval).append('$');
            dayCronExpre.append(timepoint);

            taskpolicy = dayCronExpre.toString();

            StringBuffer expressTimes = new StringBuffer();
            expressTimes.append("policyType=").append(2).append(";");
            expressTimes.append("dayPeriod=").append(dayInterval).append(";");
            expressTimes.append("time=").append(timedes);
            taskTimeString = expressTimes.toString();

        }
        else if (request.getIComplexParaValueByName("WEEKPOLICY").length > 0)
        {

            IComplexParaValue cmpVal = request.getIComplexParaValueByName("WEEKPOLICY")[0];

            String timedes = cmpVal.getIParaValue("TIMEPOINT").toString();
            String timepoint = timedes.replaceAll(":", "\\$");
            String weekInterval = cmpVal.getIParaValue("WEEKINTERVAL").toString();

            String[] dayArrays = getDays(cmpVal, request);

            StringBuffer weekCronExpre = new StringBuffer();
            weekCronExpre.append(3).append('$');
            weekCronExpre.append(weekInterval).append('$');

            // Day values are joined with no separator in the policy but with commas in the time
            // string. With values 1 and 3, interval 1 and 09:00:00, the results are
            // "3$1$13$09$00$00" and "policyType=3;weekPeriod=1;time=09:00:00;week=1,3".
            for (int i = 0; i < dayArrays.length; i++)
            {
                weekCronExpre.append(dayArrays[i].toString());
            }
            weekCronExpre.append('$').append(timepoint);
            taskpolicy = weekCronExpre.toString();

            StringBuffer expressTimes = new StringBuffer();
            expressTimes.append("policyType=").append(3).append(";");
            expressTimes.append("weekPeriod=").append(weekInterval).append(";");
            expressTimes.append("time=").append(timedes).append(";");

            expressTimes.append("week=");
            for (int i = 0; i < dayArrays.length; i++)
            {
                expressTimes.append(dayArrays[i].toString());
                if (i != dayArrays.length - 1)
                {
                    expressTimes.append(",");
                }
            }
            taskTimeString = expressTimes.toString();

        }
        else if (request.getIComplexParaValueByName("DAYMPOLICY").length > 0
                || request.getIComplexParaValueByName("WEEKMPOLICY").length > 0)
        {
            StringBuffer monthCronExpre = new StringBuffer();

            monthCronExpre.append(4).append('$');

            StringBuffer expressTimes = new StringBuffer();
            expressTimes.append("policyType=").append(4).append(";");

            // DAYMPOLICY takes precedence when both monthly parameters are present.
            if (request.getIComplexParaValueByName("DAYMPOLICY").length > 0)
            {
                IComplexParaValue dayPolicy = request.getIComplexParaValueByName("DAYMPOLICY")[0];

                String timedes = dayPolicy.getIParaValue("TIMEPOINT").toString();
                String timepoint = timedes.replaceAll(":", "\\$");

                int monthInterval = dayPolicy.getIParaValue("MONTHINTERVAL").getInt();
                int monthDay = dayPolicy.getIParaValue("DAYINMONTH").getInt();

                // Month sub-type 0 has the form "4$0$interval$day$time". For example, interval 1,
                // day 15 and 06:00:00 give "4$0$1$15$06$00$00" and
                // "policyType=4;monthType=0;mothPeriod=1;time=06:00:00;day=15".
                monthCronExpre.append(0).append('$');
                monthCronExpre.append(monthInterval).append('$');
                monthCronExpre.append(monthDay).append('$');
                monthCronExpre.append(timepoint);

                expressTimes.append("monthType=").append(0).append(";");
                expressTimes.append("mothPeriod=").append(monthInterval).append(";");
                expressTimes.append("time=").append(timedes).append(";");
                expressTimes.append("day=").append(monthDay);

            }
            else
            {
                IComplexParaValue weekPolicy = request.getIComplexParaValueByName("WEEKMPOLICY")[0];

                String timedes = weekPolicy.getIParaValue("TIMEPOINT").toString();
                String timepoint = timedes.replaceAll(":", "\\$");

                int monthInterval = weekPolicy.getIParaValue("MONTHINTERVAL").getInt();
                int swichWeek = weekPolicy.getIParaValue("WEEK").getInt();
                int weekDay = weekPolicy.getIParaValue("DAY").getInt();

                // Month sub-type 1 adds the WEEK and DAY numbers: interval 1, week 2, day 5 and
                // 06:00:00 give "4$1$1$2$5$06$00$00".
                monthCronExpre.append(1).append('$');
                monthCronExpre.append(monthInterval).append('$');
                monthCronExpre.append(swichWeek).append('$');
                monthCronExpre.append(weekDay).append('$');
                monthCronExpre.append(timepoint);

                expressTimes.append("monthType=").append(1).append(";");
                expressTimes.append("mothPeriod=").append(monthInterval).append(";");
                expressTimes.append("time=").append(timedes).append(";");
                expressTimes.append("weeknum=").append(swichWeek).append(";");
                expressTimes.append("week=").append(weekDay);

            }

            taskpolicy = monthCronExpre.toString();
            taskTimeString = expressTimes.toString();
        }

        // The policy and the time string are set together, so one is never updated without the
        // other.
        if (taskpolicy != null)
        {
            taskInfo.setTaskpolicy(taskpolicy);
            taskInfo.setTaskTimeString(taskTimeString);
        }

    }

    /**
     * Converts the DAYINWEEK display value into enum values, keeping the input order. Several days
     * arrive joined by '&' and are looked up one by one; a single day is looked up directly. The
     * enum id comes from the parameter's ext type, which Integer.parseInt must accept, and each
     * display text is resolved under "LOCAL_MOI".
     */
    private String[] getDays(IComplexParaValue cmpVal, ICmdRequest request) throws CLISException
    {
        String dayStr = cmpVal.getIParaValue("DAYINWEEK").getShowValue();
        String[] dayArrays = null;
        if (dayStr.contains("&"))
        {
            dayArrays = cmpVal.getIParaValue("DAYINWEEK").getShowValue().split("&");
            String multiExtType = request.getCmdInfo().getCmdInputParaInfo("DAYINWEEK").getExtType();
            int multiId = Integer.parseInt(multiExtType);
            for (int i = 0; i < dayArrays.length; i++)
            {
                EnumItem dayItem = ImplClisInfoService.getInstance().getEnumItem("LOCAL_MOI", multiId, dayArrays[i]);
                dayArrays[i] = dayItem.getValue();
            }
        }
        else
        {
            String extType = request.getCmdInfo().getCmdInputParaInfo("DAYINWEEK").getExtType();
            int id = Integer.parseInt(extType);
            EnumItem item = ImplClisInfoService.getInstance().getEnumItem("LOCAL_MOI", id, dayStr);
            dayArrays = new String[] { item.getValue() };
        }

        return dayArrays;
    }

    /**
     * Fails for null, empty and any case of "null", and also when any character from the listed
     * set appears; for example, "a/b" fails on '/'.
     */
    private boolean hasValue(String str)
    {
        if (str == null || str.toUpperCase().equals("NULL") || str.equals(""))
        {
            return false;
        }

        for (int i = 0; i < str.length(); i++)
        {
            if ("/\\<>?\"'*;@#$\uffe5^=|[]{}".indexOf(str.charAt(i)) != -1)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true for any other string, including one made only of spaces.
     */
    private boolean isValueSet(String str)
    {
        if (str == null || str.toUpperCase().equals("NULL") || str.equals(""))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

}
