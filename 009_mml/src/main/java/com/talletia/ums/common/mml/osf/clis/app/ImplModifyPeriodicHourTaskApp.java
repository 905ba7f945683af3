/*
 * Modifies a stored task whose schedule repeats every given number of hours, reading request
 * parameters by position rather than by name. deal fetches the task with FIMessage 4566 and
 * refuses tag, script-tool or "Batch_cmd" cases with a message. It overlays the supplied values
 * and saves the task with FIMessage 4567. The schedule is rebuilt only when parameter 4 is
 * present, from that interval and the clock time of the start parameter.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.sql.Timestamp;
import java.util.Date;

/**
 * 修改按小时周期执行的任务
 */
public class ImplModifyPeriodicHourTaskApp implements IApp {

    private static DebugPrn logger = new DebugPrn(ImplModifyPeriodicHourTaskApp.class.getName());

    @Override
    public void deal(ICmdRequest request, ICmdResponse response) throws CLISException {

        // 5
        String mmlstr = null;
        if (request.getIParaValueByNo(5).length > 0) {
            mmlstr = request.getIParaValueByNo(5)[0].toString();
        }
        // 3
        String startTime = null;
        if (request.getIParaValueByNo(3).length > 0) {
            // The start time is stored as given, with no time of day appended.
            startTime = request.getIParaValueByNo(3)[0].toString();
        }
        // 8
        String isScriptTool = request.getIParaValueByNo(8)[0].toString();
        // 6
        String endTime = null;
        if (request.getIParaValueByNo(6).length > 0) {
            endTime = request.getIParaValueByNo(6)[0].toString();
        }
        // 7
        boolean isNotEndDate = false;
        if (request.getIParaValueByNo(7).length > 0) {
            isNotEndDate = Boolean.parseBoolean(request.getIParaValueByNo(7)[0].toString());
        }
        // 1
        String taskName = request.getIParaValueByNo(1)[0].toString().trim();

        // Parameter 1 is indexed without a length check, so it must be present. The trimmed name
        // is rejected when it is empty, "NULL" or contains a listed special character.
        if (!hasValue(taskName)) {
            throw new CLISException(MMLUcaConst.MML_TASK_NAME_NULL);
        }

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

        // The reply's first section must be an FIObjectSection holding an MmlTaskInfo, or the cast
        // throws.
        FIObjectSection fiObjcet = (FIObjectSection) rtMessage.getFISectionAt(0);
        MmlTaskInfo modifyTaskInfo = (MmlTaskInfo) fiObjcet.getObject();
        // Only the exact, case-sensitive string "FALSE" blocks a tag-3 task. Refusals return with
        // a message, and nothing is saved.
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

        // Calls equals on the stored details, so they are assumed non-null.
        if (modifyTaskInfo.getDetails().equals("Batch_cmd")) {
            response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue(
                    "CAN_NOT_DEL_BATCH_TASK"));
            return;
        }
        // 2
        String status = null;
        if (request.getIParaValueByNo(2).length > 0) {
            status = request.getIParaValueByNo(2)[0].toString();
        }

        String taskpolicy = null;
        String taskTimeString = null;
        // 4
        if (request.getIParaValueByNo(4).length > 0) {

            // An interval without a usable start time is answered with a prompt, and nothing is
            // saved.
            if (!hasValue1(startTime)) {
                response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue(
                        "PLEASE_INPUT_STARTIME"));
                return;
            }
            // The start parameter's long value becomes a Date. The deprecated Date getters take
            // its hour, minute and second in the JVM default time zone.
            Date startData = new Date(request.getIParaValueByNo(3)[0].getLong());
            String intervalHour = request.getIParaValueByNo(4)[0].toString();
            String hour = String.valueOf(startData.getHours());
            String minute = String.valueOf(startData.getMinutes());
            String second = String.valueOf(startData.getSeconds());
            // Parts are not zero-padded, so interval 3 and a start at 9:05:00 give "1$3$9$5$0" and
            // "policyType=1;hourPeriod=3;time=9:5:0".
            taskpolicy = "1$" + intervalHour + "$" + hour + "$" + minute + "$"
                    + second;
            taskTimeString = "policyType=1;hourPeriod=" + intervalHour + ";time="
                    + hour + ":" + minute + ":" + second;
        }

        String userName = request.getUserName();
        modifyTaskInfo.setTaskName(taskName);

        if (hasValue1(mmlstr)) {
            modifyTaskInfo.setDetails(mmlstr);
        }

        if (hasValue1(startTime)) {

            modifyTaskInfo.setStarttime(startTime);
        }

        if (hasValue1(endTime)) {
            modifyTaskInfo.setEndtime(endTime);
        }
        // 7
        if (isNotEndDate) {
            // This is applied after the ENDTIME overlay, so it wins when both are given.
            modifyTaskInfo.setEndtime("");
        }

        // Without parameter 4 both values stay null, and the stored policy and time string are
        // kept.
        if (hasValue1(taskpolicy)) {
            modifyTaskInfo.setTaskpolicy(taskpolicy);
        }

        if (hasValue1(taskTimeString)) {
            modifyTaskInfo.setTaskTimeString(taskTimeString);
        }

        if (hasValue1(status)) {
            // Only "1" maps to status 1; any other supplied value maps to 2.
            if (status.toUpperCase().equals("1")) {
                modifyTaskInfo.setTaskstatus(1);
            }
            else {
                modifyTaskInfo.setTaskstatus(2);
            }
        }

        // A description holding the literal text "null" is turned back into a real null before the
        // task is saved.
        if (modifyTaskInfo.getTaskdesc() != null && modifyTaskInfo.getTaskdesc().equals("null")) {
            modifyTaskInfo.setTaskdesc(null);
        }
        modifyTaskInfo.setUserName(userName);

        message = new FIMessage(4567);
        message.setLogFlag(false);
        FIParaSection taskSection = MmlTaskUtil.fromMmlTaskInfo(modifyTaskInfo);
        message.addFISection(taskSection);

        try {
            rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
        }
        catch (FIException e) {
            logger.info("createtask error", e);
            CLISException clisExp = new CLISException(19533L);
            clisExp.setDetailInfo(e.getDisplayText());
            throw clisExp;
        }

        // The success text is appended only when the 4567 request returned without FIException.
        response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("MODIFY_TASK_SUCCESS"));
    }

    /**
     * 判断参数是否有值且不含非法字符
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
     * Tests only for a value: null, "" and "NULL" in any case count as absent, and there is no
     * character check.
     */
    private boolean hasValue1(String str) {

        if (str != null && !str.toUpperCase().equals("NULL") && !str.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Parses text in the "yyyy-mm-dd hh:mm:ss" form with Timestamp.valueOf, which throws
     * IllegalArgumentException on other formats. It returns the epoch milliseconds as a string, or
     * "" when no value is set.
     */
    private String timeChangeToLong(String time) {
        if (hasValue1(time)) {
            Timestamp starttamp = Timestamp.valueOf(time);
            return String.valueOf(starttamp.getTime());
        }
        else {
            return "";
        }
    }
}
