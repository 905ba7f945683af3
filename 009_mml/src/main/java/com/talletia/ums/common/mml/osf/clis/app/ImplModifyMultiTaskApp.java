/*
 * Modifies an existing scheduled MML task from a command request whose parameters are read by
 * name. deal validates the task name and fetches the stored task with an FIMessage 4566 request
 * keyed by "taskname". It stops with a message in the response when the task's tag, the
 * script-tool flag or "Batch_cmd" details forbid the change. Otherwise it overlays only the
 * supplied fields onto the fetched MmlTaskInfo, lets setTaskPolicy rebuild the schedule from the
 * command number, and sends the whole object back in an FIMessage 4567 request. Failures of either
 * request are logged and rethrown as CLISException 19533 carrying the display text.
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

public class ImplModifyMultiTaskApp implements IApp {

    private static DebugPrn logger = new DebugPrn(ImplModifyMultiTaskApp.class.getName());

    @Override
    public void deal(ICmdRequest request, ICmdResponse response) throws CLISException {

        // POLICYNAME is indexed without a length check, so the request must carry it. Trimming
        // happens before hasValue, so surrounding spaces are neither rejected nor sent in the
        // lookup.
        String taskName = request.getIParaValueByName("POLICYNAME")[0].toString().trim();

        if (!hasValue(taskName)) {
            throw new CLISException(MMLUcaConst.MML_TASK_NAME_NULL);
        }

        String status = null;
        if (request.getIParaValueByName("POLICYSTATUS").length > 0) {
            status = request.getIParaValueByName("POLICYSTATUS")[0].toString();
        }
        String startTime = null;
        if (request.getIParaValueByName("STARTTIME").length > 0) {
            // A date-only start gets " 00:00:00" appended so the task window opens at the start of
            // that day, and ENDTIME below gets " 23:59:59" so the window covers the whole end day.
            startTime = request.getIParaValueByName("STARTTIME")[0].toString() + " 00:00:00";
            
        }
        String endTime = null;
        if (request.getIParaValueByName("ENDTIME").length > 0) {
            endTime = request.getIParaValueByName("ENDTIME")[0].toString() + " 23:59:59";
        }
        String mmlstr = null;
        if (request.getIParaValueByName("MMLSTR").length > 0) {
            mmlstr = request.getIParaValueByName("MMLSTR")[0].toString();
        }
        // Like POLICYNAME, ISSCRIPTTOOL is read without a length check and must be present.
        String isScriptTool = request.getIParaValueByName("ISSCRIPTTOOL")[0].toString();
        String userName = request.getUserName();
        boolean isNotEndDate = false;
        // Boolean.parseBoolean yields true only for "true" in any case; any other text, or an
        // absent parameter, keeps the end date.
        if (request.getIParaValueByName("ISNOTENDDATE").length > 0) {
            isNotEndDate = Boolean.parseBoolean(request.getIParaValueByName("ISNOTENDDATE")[0].toString());
        }

        // First round trip: look up the stored task by name so the update below starts from its
        // current values rather than an empty object.
        FIMessage message = new FIMessage(4566);
        message.setLogFlag(false);

        FIParaSection paraSection = new FIParaSection();
        paraSection.setSimpleParaValue("taskname", taskName);

        message.addFISection(paraSection);

        FIMessage rtMessage = null;

        try {
            rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
        }
        catch (FIException e) {
            logger.info("findtask error", e);
            CLISException clisExp = new CLISException(19533L);
            clisExp.setDetailInfo(e.getDisplayText());
            throw clisExp;
        }

        // The reply's first section must be an FIObjectSection holding an MmlTaskInfo; any other
        // shape fails with a ClassCastException.
        FIObjectSection fiObjcet = (FIObjectSection) rtMessage.getFISectionAt(0);
        MmlTaskInfo modifyTaskInfo = (MmlTaskInfo) fiObjcet.getObject();
        // The comparison is case-sensitive, so only the exact string "FALSE" blocks a tag-3 task.
        // These refusals return normally with a message rather than throwing, and nothing is sent.
        if (modifyTaskInfo.getTag() == 3 && isScriptTool.equals("FALSE")) {
            response
                    .appendString(
                            1,
                            I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("CAN_NOT_MODFIE_TASK"));
            return;

        }
        else if (modifyTaskInfo.getTag() == 2 && mmlstr != null && !mmlstr.equals("")) {
            response
                    .appendString(
                            1,
                            I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("CAN_NOT_MODFIE_TASK"));
            return;
        }

        // Calls equals on the stored details, so the task is assumed to have non-null details.
        // Batch tasks are refused whatever was requested.
        if (modifyTaskInfo.getDetails().equals("Batch_cmd")) {
            response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue(
                    "CAN_NOT_DEL_BATCH_TASK"));
            return;
        }
        // isValueSet treats null, "" and "NULL" in any case as not supplied, so such values leave
        // the stored field unchanged.
        if (isValueSet(mmlstr)) {
            modifyTaskInfo.setDetails(mmlstr);
        }

        if (isValueSet(startTime)) {

            modifyTaskInfo.setStarttime(startTime);

        }

        if (isValueSet(endTime)) {
            modifyTaskInfo.setEndtime(endTime);

        }

        // The requesting user is always written, replacing the user stored with the task.
        modifyTaskInfo.setUserName(userName);

        // This runs after the end-time overlay, so ISNOTENDDATE=true clears the end time even when
        // ENDTIME was also given.
        if (isNotEndDate) {
            modifyTaskInfo.setEndtime("");
        }

        if (isValueSet(status)) {
            // Only "1" maps to status 1; any other supplied value, for example "0" or "2", maps to
            // status 2.
            if (status.toUpperCase().equals("1")) {
                modifyTaskInfo.setTaskstatus(1);
            }
            else {
                modifyTaskInfo.setTaskstatus(2);
            }
        }
        // This must run before fromMmlTaskInfo below so the rebuilt policy and time string are
        // serialised with the other fields.
        setTaskPolicy(modifyTaskInfo, request);
        // Second round trip: the whole modified task is sent back, and the reply message is not
        // inspected.
        message = new FIMessage(4567);
        message.setLogFlag(false);

        paraSection = MmlTaskUtil.fromMmlTaskInfo(modifyTaskInfo);

        message.addFISection(paraSection);

        try {
            rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
        }
        catch (FIException e) {
            logger.info("modify task error", e);
            CLISException clisExp = new CLISException(19533L);
            clisExp.setDetailInfo(e.getDisplayText());
            throw clisExp;
        }

        // The success text is appended only when the 4567 request returned without FIException.
        response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("MODIFY_TASK_SUCCESS"));
    }

    // Policy fields are separated by '$': policy type, interval, time range and trailing zeros.
    private void setTaskPolicy(MmlTaskInfo taskInfo, ICmdRequest request) throws CLISException {
        // The command number picks the schedule form. 309 builds a policy led by 2 from
        // DAYINTERVAL, 311 one led by 3 from WEEKINTERVAL and DAY, and 313 one led by 4 from
        // DAYPOLICY or WEEKPOLICY. A missing MULTITIME, or a missing DAYPOLICY and WEEKPOLICY,
        // returns early and leaves the stored policy untouched.
        int cmdNo = request.getCmdInfo().getCmdGeneralInfo().getCmdno();
        String taskpolicy = null;
        String taskTimeString = null;
        if (cmdNo == 309) {
            if (request.getIComplexParaValueByName("MULTITIME").length == 0) {
                return;
            }
            else {
                IComplexParaValue cmpVal = request.getIComplexParaValueByName("MULTITIME")[0];
                String dayInterval = cmpVal.getIParaValue("DAYINTERVAL").toString();
                String multiTimeStr = getMultiTimeStr(cmpVal, request);
                StringBuffer dayCronExpre = new StringBuffer();
                // Example: DAYINTERVAL 2 with hours 8 to 18 every 2 gives policy "2$2$8#18#2$0$0"
                // and time string "policyType=2;dayPeriod=2;time=8#18#2".
                dayCronExpre.append(2).append('$');
                dayCronExpre.append(dayInterval).append('$');
                dayCronExpre.append(multiTimeStr).append('$').append(0).append(
                        '$').append(0);
                taskpolicy = dayCronExpre.toString();

                StringBuffer expressTimes = new StringBuffer();
                expressTimes.append("policyType=").append(2).append(";");
                expressTimes.append("dayPeriod=").append(dayInterval).append(";");
                expressTimes.append("time=").append(multiTimeStr);
                taskTimeString = expressTimes.toString();
            }
        }
        else if (cmdNo == 311) {
            if (request.getIComplexParaValueByName("MULTITIME").length == 0) {
                return;
            }
            else {
                IComplexParaValue cmpVal = request.getIComplexParaValueByName("MULTITIME")[0];
                String weekInterval = cmpVal.getIParaValue("WEEKINTERVAL").toString();
                String multiTimeStr = getMultiTimeStr(cmpVal, request);
                String[] dayArrays = getDays(cmpVal, request);
                StringBuffer weekCronExpre = new StringBuffer();
                weekCronExpre.append(3).append('$');
                weekCronExpre.append(weekInterval).append('$');
                // Days are concatenated with no separator in the policy but joined with commas in
                // the time string. Days "1" and "3" with WEEKINTERVAL 1 and times 8#18#2 give
                // "3$1$13$8#18#2$0$0" and a time string ending in "week=1,3".
                for (int i = 0; i < dayArrays.length; i++) {
                    weekCronExpre.append(dayArrays[i].toString());
                }
                weekCronExpre.append('$').append(multiTimeStr).append(
                        '$').append(0).append('$')
                        .append(0);
                taskpolicy = weekCronExpre.toString();
                StringBuffer expressTimes = new StringBuffer();
                expressTimes.append("policyType=").append(3).append(";");
                expressTimes.append("weekPeriod=").append(weekInterval).append(";");
                expressTimes.append("time=").append(multiTimeStr).append(";");
                expressTimes.append("week=");
                for (int i = 0; i < dayArrays.length; i++) {
                    expressTimes.append(dayArrays[i].toString());
                    if (i != dayArrays.length - 1) {
                        expressTimes.append(",");
                    }
                }
                taskTimeString = expressTimes.toString();
            }

        }
        else if (cmdNo == 313) {
            StringBuffer monthCronExpre = new StringBuffer();
            monthCronExpre.append(4).append('$');
            StringBuffer expressTimes = new StringBuffer();
            expressTimes.append("policyType=").append(4).append(";");
            // DAYPOLICY takes precedence over WEEKPOLICY, and its second field is 0. For example,
            // MONTHINTERVAL 1 and DAYINMONTH 15 with times 8#18#2 give "4$0$1$15$8#18#2$0$0".
            if (request.getIComplexParaValueByName("DAYPOLICY").length > 0) {
                IComplexParaValue dayPolicy = request.getIComplexParaValueByName("DAYPOLICY")[0];
                String multiTimeStr = getMultiTimeStr(dayPolicy, request);
                int monthInterval = dayPolicy.getIParaValue("MONTHINTERVAL").getInt();
                int monthDay = dayPolicy.getIParaValue("DAYINMONTH").getInt();
                monthCronExpre.append(0).append('$');
                monthCronExpre.append(monthInterval).append('$');
                monthCronExpre.append(monthDay).append('$');
                monthCronExpre.append(multiTimeStr).append('$');
                monthCronExpre.append(0).append('$');
                monthCronExpre.append(0);

                expressTimes.append("monthType=").append(0).append(";");
                expressTimes.append("mothPeriod=").append(monthInterval).append(";");
                expressTimes.append("time=").append(multiTimeStr).append(";");
                expressTimes.append("day=").append(monthDay);

            }
            else {
                // This branch is reached only when DAYPOLICY is absent. Its second field is 1,
                // followed by interval, WEEK and DAY, so 1, 2 and 3 with 8#18#2 give
                // "4$1$1$2$3$8#18#2$0$0".
                if (request.getIComplexParaValueByName("WEEKPOLICY").length == 0) {
                    return;
                }
                else {
                    IComplexParaValue weekPolicy = request.getIComplexParaValueByName("WEEKPOLICY")[0];
                    int monthInterval = weekPolicy.getIParaValue("MONTHINTERVAL").getInt();
                    int swichWeek = weekPolicy.getIParaValue("WEEK").getInt();
                    int weekDay = weekPolicy.getIParaValue("DAY").getInt();
                    String multiTimeStr = getMultiTimeStr(weekPolicy, request);
                    monthCronExpre.append(1).append('$');
                    monthCronExpre.append(monthInterval).append('$');
                    monthCronExpre.append(swichWeek).append('$');
                    monthCronExpre.append(weekDay).append('$');
                    monthCronExpre.append(multiTimeStr).append('$');
                    monthCronExpre.append(0).append('$');
                    monthCronExpre.append(0);

                    expressTimes.append("monthType=").append(1).append(";");
                    expressTimes.append("mothPeriod=").append(monthInterval).append(";");
                    expressTimes.append("time=").append(multiTimeStr).append(";");
                    expressTimes.append("weeknum=").append(swichWeek).append(";");
                    expressTimes.append("week=").append(weekDay);

                }
            }
            // Both month forms share the "4$" prefix and the "policyType=4;" text written before
            // the branch.
            taskpolicy = monthCronExpre.toString();
            taskTimeString = expressTimes.toString();
        }
        // These setters run unconditionally, so a command number other than 309, 311 or 313 sets
        // both fields to null.
        taskInfo.setTaskpolicy(taskpolicy);
        taskInfo.setTaskTimeString(taskTimeString);
    }

    /**
     * Returns the day values for the policy led by 3. A show value containing '&' is split on it
     * as is. A single value is translated through the enum item looked up under "LOCAL_MOI" with
     * the DAY parameter's ext type, which must parse as an integer or Integer.parseInt throws
     * NumberFormatException.
     */
    private String[] getDays(IComplexParaValue cmpVal, ICmdRequest request) throws CLISException {
        String dayStr = cmpVal.getIParaValue("DAY").getShowValue();
        String[] dayArrays = null;

        if (dayStr.contains("&")) {
            dayArrays = cmpVal.getIParaValue("DAY").getShowValue().split("&");
        }
        else {
            String extType = request.getCmdInfo().getCmdInputParaInfo("DAY").getExtType();
            int id = Integer.parseInt(extType);
            EnumItem item = ImplClisInfoService.getInstance().getEnumItem(
                    "LOCAL_MOI", id, dayStr);
            dayArrays = new String[] { item.getValue() };
        }
        return dayArrays;
    }

    /**
     * Joins begin hour, end hour and hour interval with '#', so 8, 18 and 2 give "8#18#2". The
     * values are not range-checked here.
     */
    private String getMultiTimeStr(IComplexParaValue cmpVal, ICmdRequest request) throws CLISException {
        int beginHour = cmpVal.getIParaValue("BEGINHOUR").getInt();
        int endHour = cmpVal.getIParaValue("ENDHOUR").getInt();
        int hourInterval = cmpVal.getIParaValue("HOURINTERVAL").getInt();

        String multiTimeStr = beginHour + "#" + endHour
                + "#" + hourInterval;
        return multiTimeStr;
    }

    /**
     * Rejects null, "", "NULL" in any case, and any string containing one of the listed
     * characters, among them '$', '#' and ';', the separators of the policy and time strings built
     * here.
     */
    private boolean hasValue(String str) {

        if (str != null && !str.toUpperCase().equals("NULL") && !str.equals("")) {
            for (int i = 0; i < str.length(); i++) {
                if ("/\\<>?\"'*;@#$\uffe5^=|[]{}".indexOf(str.charAt(i)) != -1) {
                    return false;

                }
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the same emptiness test as hasValue without the character check, so free text such as
     * an MML string passes.
     */
    private boolean isValueSet(String str) {

        if (str != null && !str.toUpperCase().equals("NULL") && !str.equals("")) {
            return true;
        }
        return false;
    }

}
