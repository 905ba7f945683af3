/*
 * Creates a scheduled task whose details are an MML command string, run under a multi-period
 * policy: daily, weekly or monthly, with a range of hours within each day. deal reads the request
 * parameters into an MmlTaskInfo and validates the task name. setTaskPolicy then chooses the
 * policy form from the command number and builds two encodings of the schedule, with
 * getMultiTimeStr supplying the hour range and getDays the weekdays. The finished task is sent to
 * the server as one parameter section of an FIMessage. On success a localized message is written
 * to the response; a server error is rethrown as a CLISException.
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
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

public class ImplAddMultiTaskApp implements IApp {
    
    /**
     * logger
     */
    private static DebugPrn logger = new DebugPrn(ImplAddMultiTaskApp.class.getName());

    public void deal(ICmdRequest request, ICmdResponse response)
                    throws CLISException {

        // 构建MmlTaskInfo
        MmlTaskInfo taskInfo = new MmlTaskInfo();
        /* 任务名称 */
        String taskName = request.getIParaValueByName("POLICYNAME")[0].toString().trim();
        /* 任务状态 */
        String status = request.getIParaValueByName("POLICYSTATUS")[0].toString();
        /*任务开始时间*/
        String startTime = request.getIParaValueByName("STARTTIME")[0].toString() + " 00:00:00";
        /*任务结束时间 结束时间为可选项 如果结束时间没有设置 当做系统默认时间处理*/
        String endTime = null;
        // ENDTIME is optional, so its value count is checked before indexing. The start date is
        // padded with 00:00:00 and the end date with 23:59:59, so a task covers whole days: a
        // start value D becomes "D 00:00:00".
        if (request.getIParaValueByName("ENDTIME").length > 0) {
            endTime = request.getIParaValueByName("ENDTIME")[0].toString() + " 23:59:59";    
        }
        /*任务命令串内容 */
        String mmlstr = request.getIParaValueByName("MMLSTR")[0].toString();
        // 是否预定义任务、是否脚本工具任务
        String isPredefined = request.getIParaValueByName("ISPREDEFINED")[0].toString();
        String isScriptTool = request.getIParaValueByName("ISSCRIPTTOOL")[0].toString();
        // Both flags are compared case-sensitively with TRUE. The script-tool check runs second,
        // so when both are TRUE the tag ends as 3, not 2; when neither is TRUE, no tag is set
        // here.
        if(isPredefined.equals("TRUE"))
        {
            taskInfo.setTag(2);
        }
        if(isScriptTool.equals("TRUE"))
        {
            taskInfo.setTag(3);
        }
        String userName = request.getUserName();

        /* 名字为空 直接返回 */
        boolean hasvalues = hasValue(taskName);
        // A rejected name stops the command before anything is sent. See hasValue for which names
        // are rejected, including names that contain a filtered character.
        if (!hasvalues) {
            throw new CLISException(MMLUcaConst.MML_TASK_NAME_NULL);
        }

        taskInfo.setTaskName(taskName);
        taskInfo.setDetails(mmlstr);

        /* 设置任务开始时间 */
        taskInfo.setStarttime(startTime);

        /* 任务结束时间为空代表系统默认 */
        if (endTime != null && !endTime.equals("null 23:59:59") && !endTime.equals("NULL 23:59:59")) {
            // The check compares the padded string, so an ENDTIME given as null or NULL becomes
            // "null 23:59:59" or "NULL 23:59:59" and setEndtime is skipped. A mixed-case value
            // such as Null still passes.
            taskInfo.setEndtime(endTime);
        }
        taskInfo.setUserName(userName);

        // Only the exact value 1 gives an active task (1); any other value, including empty, gives
        // an inactive task (2).
        if (status.toUpperCase().equals("1")) {
            /* active 1 deactive 2 */
            taskInfo.setTaskstatus(1);
        } else {
            taskInfo.setTaskstatus(2);
        }

        setTaskPolicy(taskInfo, request);

        // 构建FIMessage发送到服务
        FIMessage message = new FIMessage(4565);
        message.setLogFlag(false);

        FIParaSection paraSection = MmlTaskUtil.fromMmlTaskInfo(taskInfo);
        message.addFISection(paraSection);

        try {
            // The server's rejection arrives as an FIException. It is logged and rethrown as a
            // CLISException with code 19533 that carries the server's display text.
            MMLLoadToolService.getFServerService().requestForNonGUI(message);
        } catch (FIException e) {
            logger.info("createtask error", e);
            
            CLISException clisExp = new CLISException(19533L);
            clisExp.setDetailInfo(e.getDisplayText());
            throw clisExp;
        }

        response.appendString(1,I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("CREATE_TASK_SUCCESS"));

    }

    /**
     * Builds the schedule in two forms. taskpolicy joins fields with $: a policy type (2 daily, 3
     * weekly, 4 monthly), the period and day fields, the hour range, then two fixed 0 fields.
     * taskTimeString holds the same values as key=value pairs separated by semicolons. Command
     * number 308 selects daily, 314 weekly and 312 monthly; for any other number, both strings are
     * set to null.
     */
    private void setTaskPolicy(MmlTaskInfo taskInfo, ICmdRequest request) throws CLISException{
       
        int cmdNo = request.getCmdInfo().getCmdGeneralInfo().getCmdno();
        String taskpolicy = null;
        String taskTimeString = null;
        // Example: DAYINTERVAL 1 with hours 8 to 18 every 2 gives 2$1$8#18#2$0$0 and
        // policyType=2;dayPeriod=1;time=8#18#2.
        if (cmdNo == 308)// 每日多时段
        {
            IComplexParaValue cmpVal = request.getIComplexParaValueByName("MULTITIME")[0];
            String dayInterval = cmpVal.getIParaValue("DAYINTERVAL").toString();
            String multiTimeStr = getMultiTimeStr(cmpVal, request);
            
            StringBuffer dayCronExpre = new StringBuffer();
            dayCronExpre.append(2).append('$');
            dayCronExpre.append(dayInterval).append('$');
            dayCronExpre.append(multiTimeStr).append('$');
            dayCronExpre.append(0).append('$').append(0);
            taskpolicy = dayCronExpre.toString();

            StringBuffer expressTimes = new StringBuffer();
            expressTimes.append("policyType=").append(2).append(";");
            expressTimes.append("dayPeriod=").append(dayInterval).append(";");
            expressTimes.append("time=").append(multiTimeStr);
            taskTimeString = expressTimes.toString();

        } else if (cmdNo == 314) {// 每周多时段
            IComplexParaValue cmpVal = request.getIComplexParaValueByName("MULTITIME")[0];
            String weekInterval = cmpVal.getIParaValue("WEEKINTERVAL").toString();
            String multiTimeStr = getMultiTimeStr(cmpVal, request);
            
            String[] dayArrays = getDays(cmpVal, request);

            StringBuffer weekCronExpre = new StringBuffer();
            weekCronExpre.append(3).append('$');
            weekCronExpre.append(weekInterval).append('$');
            // Weekdays are joined with no separator in taskpolicy but with commas in
            // taskTimeString. WEEKINTERVAL 1, days 1 and 3 and hours 8#18#2 give 3$1$13$8#18#2$0$0
            // and policyType=3;weekPeriod=1;time=8#18#2;week=1,3.
            for (int i = 0; i < dayArrays.length; i++) {
                weekCronExpre.append(dayArrays[i].toString());
            }
            weekCronExpre.append('$').append(multiTimeStr).append('$');
            weekCronExpre.append(0).append('$').append(0);
            taskpolicy = weekCronExpre.toString();

            StringBuffer expressTimes= new StringBuffer();
            expressTimes.append("policyType=").append(3).append(";");
            expressTimes.append("weekPeriod=").append(weekInterval).append(";");
            expressTimes.append("time=").append(multiTimeStr).append(";");
            expressTimes.append("week=");
            for (int i = 0; i < dayArrays.length; i++) {
                expressTimes.append(dayArrays[i].toString());
                if(i != dayArrays.length-1)
                    expressTimes.append(",");
            }
            taskTimeString = expressTimes.toString();

        } else if (cmdNo == 312) {
            // 每月多时段政策
            StringBuffer monthCronExpre = new StringBuffer();
            // A DAYPOLICY value takes precedence, and WEEKPOLICY is read only when DAYPOLICY is
            // absent. The second field is 0 for a day-of-month rule and 1 for a week-in-month
            // rule.
            monthCronExpre.append(4).append('$');
            
            StringBuffer expressTimes = new StringBuffer();
            expressTimes.append("policyType=").append(4).append(";");
            // 按日
            if (request.getIComplexParaValueByName("DAYPOLICY").length >0) {
                IComplexParaValue dayPolicy = request.getIComplexParaValueByName("DAYPOLICY")[0];
                String multiTimeStr = getMultiTimeStr(dayPolicy, request);
                int monthInterval = dayPolicy.getIParaValue("MONTHINTERVAL").getInt();
                int monthDay = dayPolicy.getIParaValue("DAYINMONTH").getInt();

                // Example: MONTHINTERVAL 1, DAYINMONTH 15 and hours 8#18#2 give
                // 4$0$1$15$8#18#2$0$0 and
                // policyType=4;monthType=0;mothPeriod=1;time=8#18#2;day=15.
                monthCronExpre.append(0).append('$');// 按日设置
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
            // 按周
            else {
                IComplexParaValue weekPolicy = request.getIComplexParaValueByName("WEEKPOLICY")[0];
                int monthInterval = weekPolicy.getIParaValue("MONTHINTERVAL").getInt();
                int swichWeek = weekPolicy.getIParaValue("WEEK").getInt();
                int weekDay = weekPolicy.getIParaValue("DAY").getInt();
                String multiTimeStr = getMultiTimeStr(weekPolicy, request);
                
                // The week-in-month rule puts the week number before the weekday: MONTHINTERVAL 1,
                // WEEK 2, DAY 3 and hours 8#18#2 give 4$1$1$2$3$8#18#2$0$0.
                monthCronExpre.append(1).append('$');// 按周设置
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
            taskpolicy = monthCronExpre.toString();
            taskTimeString = expressTimes.toString();
        }
        taskInfo.setTaskpolicy(taskpolicy);
        taskInfo.setTaskTimeString(taskTimeString);
    }
    
    /**
     * When the DAY show value contains &, it is split on & and the show text pieces are used as
     * they are. A single day is instead looked up in the LOCAL_MOI enum whose id is the DAY
     * parameter's extType, and that item's value is used. extType must parse as an int, otherwise
     * NumberFormatException is thrown.
     */
    private String[] getDays(IComplexParaValue cmpVal, ICmdRequest request) throws CLISException
    {
        String dayStr = cmpVal.getIParaValue("DAY").getShowValue();
        String[] dayArrays = null;
        if(dayStr.contains("&"))
        {
            dayArrays = cmpVal.getIParaValue("DAY").getShowValue().split("&");
        }
        else
        {
            String extType = request.getCmdInfo().getCmdInputParaInfo("DAY").getExtType();
            int id = Integer.parseInt(extType);
        	EnumItem item = ImplClisInfoService.getInstance().getEnumItem(
				"LOCAL_MOI", id, dayStr);
            dayArrays = new String[]{item.getValue()};
        }
        return dayArrays;
    }
    
    /**
     * Encodes the hour range as BEGINHOUR#ENDHOUR#HOURINTERVAL; for example, 8, 18 and 2 give
     * 8#18#2.
     */
    private String getMultiTimeStr(IComplexParaValue cmpVal, ICmdRequest request) throws CLISException
    {
        int beginHour = cmpVal.getIParaValue("BEGINHOUR").getInt();
        int endHour = cmpVal.getIParaValue("ENDHOUR").getInt();
        int hourInterval = cmpVal.getIParaValue("HOURINTERVAL").getInt();
        String multiTimeStr = beginHour + "#" +endHour + "#"+ hourInterval;
        return multiTimeStr;
    }

    /*
     * 判断字符串是否有值
     */
    private boolean hasValue(String str) {
        // Rejects null, the text NULL in any case, and the empty string. deal trims the name
        // first, so a name made only of spaces also fails here.
        if (str == null || str.toUpperCase().equals("NULL") || str.equals("")) {
            return false;
        }

        // A single occurrence of any of these characters rejects the whole name: ab;c fails and
        // abc passes.
        char[] filterChars = { '/', '\\', '<', '>', '?', '"', '\'', '*', ';',
                               '@', '#', '$', '\uffe5',
                               '^', '=', '|', '[', ']', '{', '}' };
        for (int i = 0; i < str.length(); i++) {
            if (new String(filterChars).indexOf(str.charAt(i)) != -1)
                return false;
        }

        return true;
    }

}
