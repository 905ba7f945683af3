/*
 * Modifies an existing scheduled MML task from a command request whose parameters are read by
 * position. It validates the task name and fetches the stored task with a lookup request keyed by
 * that name. Some tasks are refused with a localized message, depending on their tag or batch
 * details. Supplied values then overwrite fields of the fetched task, which is converted back into
 * a parameter section and sent in an update request; fields that were not supplied keep their
 * stored values.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.mml.common.impl.ComplexParaValue;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.sql.Timestamp;

public class ImplModifyPeriodicTaskApp implements IApp {
    private static DebugPrn logger = new DebugPrn(ImplModifyPeriodicTaskApp.class.getName());

    /**
     * Parameters 1 and 12 are read at element 0 without a length check; every other parameter
     * stays null, or false, when absent.
     */
    public void deal(ICmdRequest request, ICmdResponse response) throws CLISException {

        String mmlstr = null;
        if (request.getIParaValueByNo(9).length > 0) {
            mmlstr = request.getIParaValueByNo(9)[0].toString();
        }
        String startTime = null;
        if (request.getIParaValueByNo(3).length > 0) {
            startTime = request.getIParaValueByNo(3)[0].toString();
        }

        String isScriptTool = request.getIParaValueByNo(12)[0].toString();
        String endTime = null;
        if (request.getIParaValueByNo(10).length > 0) {
            endTime = request.getIParaValueByNo(10)[0].toString();
        }

        // Only a value that Boolean.parseBoolean reads as "true", in any case, sets the flag.
        boolean isNotEndDate = false;
        if (request.getIParaValueByNo(11).length > 0) {
            isNotEndDate = Boolean.parseBoolean(request.getIParaValueByNo(11)[0].toString());
        }

        // The name is trimmed before validation, so surrounding spaces neither fail the check nor
        // reach the server.
        String taskName = request.getIParaValueByNo(1)[0].toString().trim();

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
            // The reply's first section must be an object section holding the stored MmlTaskInfo;
            // a server failure becomes CLISException 19533 carrying the server's display text.
            rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
        }
        catch (FIException fie) {
            logger.info("findtask error", fie);
            CLISException e = new CLISException(19533L);
            e.setDetailInfo(fie.getDisplayText());
            throw e;
        }
        FIObjectSection fiObjcet = (FIObjectSection) rtMessage.getFISectionAt(0);
        MmlTaskInfo modifyTaskInfo = (MmlTaskInfo) fiObjcet.getObject();

        // Refusals answer with a localized label and return normally instead of throwing. Tag 3 is
        // refused only when the script-tool flag is exactly "FALSE", case-sensitive; tag 2 is
        // refused only when a new command string was given.
        if (3 == modifyTaskInfo.getTag() && isScriptTool.equals("FALSE")) {
            response.appendString(1,
                    I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("CAN_NOT_MODFIE_TASK"));
            return;
        }
        if (2 == modifyTaskInfo.getTag()) {
            if (mmlstr != null && !mmlstr.equals("")) {
                response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue(
                        "CAN_NOT_MODFIE_TASK"));
                return;
            }
        }
        // Tasks whose details equal "Batch_cmd" are refused with the batch-task label.
        if (modifyTaskInfo.getDetails().equals("Batch_cmd")) {
            response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml")
                    .getLabelValue("CAN_NOT_DEL_BATCH_TASK"));
            return;
        }

        String status = null;
        if (request.getIParaValueByNo(2).length > 0) {
            status = request.getIParaValueByNo(2)[0].toString();
        }

        String taskpolicy = null;
        String taskTimeString = null;
        // Example: day 1, hour 8, minute 30 and second 0 give policy "2$1$8$30$0" and time string
        // "policyType=2;dayPeriod=1;time=8:30:0". Both stay null when parameter 8 is absent, so
        // the stored schedule is kept.
        if (request.getIParaValueByNo(8).length > 0) {
            ComplexParaValue complexParaValue = (ComplexParaValue) request.getIParaValueByNo(8)[0];
            String day = complexParaValue.getIParaValue(4).toString();
            String hour = complexParaValue.getIParaValue(5).toString();
            String minute = complexParaValue.getIParaValue(6).toString();
            String second = complexParaValue.getIParaValue(7).toString();

            taskpolicy = "2" + "$" + day + "$" + hour + "$" + minute + "$" + second;
            taskTimeString = "policyType=" + 2 + ";dayPeriod=" + day + ";time=" + hour + ":" + minute + ":" + second;
        }

        String userName = request.getUserName();

        // hasValue1 treats null, empty and any case of "null" as not supplied, so such inputs
        // leave the stored field unchanged.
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
        // This runs after the end-time step, so the flag clears the end time even when one was
        // also supplied.
        if (isNotEndDate) {
            modifyTaskInfo.setEndtime("");
        }
        if (hasValue1(taskpolicy)) {
            modifyTaskInfo.setTaskpolicy(taskpolicy);
        }
        if (hasValue1(taskTimeString)) {
            modifyTaskInfo.setTaskTimeString(taskTimeString);
        }
        if (hasValue1(status)) {
            // Status "1" maps to 1; any other non-empty value maps to 2.
            if (status.toUpperCase().equals("1")) {
                modifyTaskInfo.setTaskstatus(1);
            }
            else {
                modifyTaskInfo.setTaskstatus(2);
            }
        }

        // A description stored as the literal text "null" is replaced with a real null before the
        // task is sent back.
        if (modifyTaskInfo.getTaskdesc() != null && modifyTaskInfo.getTaskdesc().equals("null")) {
            modifyTaskInfo.setTaskdesc(null);
        }

        modifyTaskInfo.setUserName(userName);

        // The whole modified task object is serialized by MmlTaskUtil, and success is reported
        // only after this call returns without an FIException.
        message = new FIMessage(4567);
        message.setLogFlag(false);
        FIParaSection paraSection_ = MmlTaskUtil.fromMmlTaskInfo(modifyTaskInfo);

        message.addFISection(paraSection_);
        try {
            rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
        }
        catch (FIException fie) {
            logger.info("createtask error", fie);
            CLISException e = new CLISException(19533L);
            e.setDetailInfo(fie.getDisplayText());
            throw e;
        }

        response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("MODIFY_TASK_SUCCESS"));
    }

    /**
     * Valid only when the string is not null, not empty, not "null" in any case, and free of every
     * character in the listed set; for example, "a;b" fails on ';'.
     */
    private boolean hasValue(String str) {
        if (str == null || str.toUpperCase().equals("NULL") || str.equals("")) {
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            if ("/\\<>?\"'*;@#$\uffe5^=|[]{}".indexOf(str.charAt(i)) != -1) {
                return false;
            }
        }

        return true;
    }

    private boolean hasValue1(String str) {
        if (str == null || str.toUpperCase().equals("NULL") || str.equals("")) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unused")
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
