/*
 * Turns a task's $-separated time policy into a registration with the timer service, and gathers
 * the helpers the scheduled-MML task code uses around it: date formatting and parsing,
 * current-user lookup, Swing dialog placement and focus, i18n labels, task IDs, task-info
 * conversion, directory deletion, time-string checks and failure alarms. getTaskTimeID parses the
 * policy field by field and picks addTask, the fire-times form of addTaskEx or the expression form
 * of addTaskEx. getExecuteHours and getNextSomeDayOfWeek compute its hour lists and weekday fire
 * times. fromFIParaSection and fromMmlTaskInfo map the same parameter keys in opposite directions,
 * and sendFailedCmdtoFM sends the alarm text that bulidMml builds. Every method is static, and the
 * only shared state is the two loggers and the constant patterns.
 */
package com.talletia.ums.common.mml.common.timetask;

import com.talletia.ums.api.common.fm.ppu.FmUtil;
import com.talletia.ums.api.common.fm.ppu.service.FmPPUServerService;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.mml.osf.timetask.timer.CommonTimerTask;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.psl.timer.TimerService;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.psl.vfs.FileSystemManager;
import com.talletia.ums.uep.api.psl.vfs.VfsService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * 
 *此类用来进行一些投入Task，取Task，Task GUI 显示，当前用户信息，得到自己焦点的工作工具类。
 */
public class MmlTaskUtil
{
    /** 进行debug处理 */
    private static DebugPrn dMsg = new DebugPrn(MmlTaskUtil.class.getName());

    /** 格式化时间格式 */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Date-only pattern, used only by getDateText2.
     */
    private static final String FORMAT2 = "yyyy-MM-dd";

    /** 进行debug处理 */
    private static DebugPrn log = new DebugPrn(MmlTaskUtil.class.getName());

    /** 显示对话框的比例 */
    private static final float HEIGHT_DIVISION = 0.4f;

    /**
     * 根据任务的时间策略向时间服务添加任务。策略字符串以$分隔，第一段表示策略类型：
     * 1.每隔几个小时执行一次，格式：1$间隔小时$时$分$秒
     * 2.每隔几天执行一次，格式：2$间隔天数$时(或多个小时字串)$分$秒，间隔天数为0时按时分秒换算成秒间隔执行
     * 3.每隔几个星期执行一次，格式：3$间隔星期$星期几(1表示星期天，7表示星期六，可多个)$时(或多个小时字串)$分$秒
     * 4.每隔几个月执行一次，格式一：4$0$间隔月数$一月中的第几天(0或32表示最后一天)$时(或多个小时字串)$分$秒
     * 格式二：4$1$间隔月数$第几个星期(5表示最后一个)$星期几$时(或多个小时字串)$分$秒
     * 其他：只执行一次，格式：类型$年$月$日$时$分$秒
     * 多个小时字串：0#10#2表示从0点到10点之间每隔2小时执行一次
     * @param timeservice 时间服务
     * @param timetask 时间服务任务
     * @param begindate 计划开始时间
     * @param enddate 计划结束时间
     * @param taskinfo 任务信息
     * @return String 任务索引号
     * @throws TimerException 时间服务异常
     */
    public static String getTaskTimeID(TimerService timeservice, CommonTimerTask timetask, Date begindate, Date enddate,
            MmlTaskInfo taskinfo) throws TimerException
    {
        // 第一位表示时间策略类型
        String timerId = null;
        // The policy is consumed left to right: each step takes the text before the next '$' as a
        // field and then drops that field and its '$' from tempString, and the last field is
        // whatever remains. A policy with no '$' makes indexOf return -1, so substring(0, -1)
        // throws StringIndexOutOfBoundsException; the same happens in any branch that finds fewer
        // fields than it expects.
        String taskPolicy = taskinfo.getTaskpolicy();
        String tempString = null;
        String tempChar = null;
        // The first field picks the branch. tempChar is parsed again in each else-if test, which
        // gives the same value because it is not changed until a branch is entered. Any value
        // other than 1 to 4, including 0, falls through to the run-once branch.
        tempChar = taskPolicy.substring(0, taskPolicy.indexOf('$'));

        // 第一种方式，每隔几个小时执行一次
        if (1 == Integer.parseInt(tempChar))
        {
            // 此处添加添加任务：addTask 需要有，添加任务的类：timetask，开始时间，结束时间，时间戳间隔，时间方式
            // 得到策略中设置的间隔小时
            tempString = taskinfo.getTaskpolicy().substring(taskPolicy.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));

            // Worked example for policy 1$2$8$30$0: hourInterval is 2, hour 8, minutes 30 and
            // seconds 0, so the timer starts at 08:30:00 on the begin date and repeats every 7200
            // seconds.
            int hourInterval = Integer.parseInt(tempChar);
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));

            int hour = Integer.parseInt(tempChar);
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));

            int minutes = Integer.parseInt(tempChar);
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            int seconds = Integer.parseInt(tempString);
            // Hours become seconds because addTask takes a plain second interval; the trailing
            // argument 1 is passed to the timer service as given.
            int intervalSecond = hourInterval * 3600;
            // The Date setters change the caller's begindate object in place, so the caller sees
            // the adjusted time after this returns. The same happens in the single-hour daily
            // branch and in the monthly branch.
            begindate.setHours(hour);
            begindate.setMinutes(minutes);
            begindate.setSeconds(seconds);

            timerId = timeservice.addTask(timetask, begindate, enddate, intervalSecond, 1);
            log.info("add timeService: " + taskinfo.getTaskName() + "_" + begindate + "_" + enddate + "_"
                    + intervalSecond + "_second");
        }
        else if (2 == Integer.parseInt(tempChar)) // 第二种方式，每隔几天或者一天执行几次
        {
            // Daily policy: the second field is the day interval, and the third is either one hour
            // or an a#b#c hour range. That third field decides between one start time and several.
            tempString = taskinfo.getTaskpolicy().substring(taskPolicy.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));

            int dayInterval = Integer.parseInt(tempChar);
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));

            // With a range such as 2$1$0#10#2$15$0 the hours are 0, 2, 4, 6, 8 and 10. Six begin
            // dates are built, each on the begin date's day at hh:15:00, and all of them share the
            // one-day interval in a single addTaskEx call.
            if (tempChar.contains("#"))
            {
                // 从，到，间隔几小时
                int[] hours = getExecuteHours(tempChar);
                tempString = tempString.substring(tempString.indexOf('$') + 1);
                tempChar = tempString.substring(0, tempString.indexOf('$'));

                int minutes = Integer.parseInt(tempChar);
                tempString = tempString.substring(tempString.indexOf('$') + 1);
                int seconds = Integer.parseInt(tempString);

                Date[] begindates = new Date[hours.length];
                for (int i = 0; i < begindates.length; i++)
                {
                    // Each entry gets its own copy, so setting the hour on one entry does not
                    // shift the others or the caller's begindate.
                    begindates[i] = new Date(begindate.getTime());
                    begindates[i].setHours(hours[i]);
                    begindates[i].setMinutes(minutes);
                    begindates[i].setSeconds(seconds);

                    // 设置的小时被日历调整时，改为从间隔天数后的那天开始
                    if (begindates[i].getHours() != hours[i])
                    {
                        // Date.setHours normalizes a local time that does not exist, such as one
                        // skipped by a daylight-saving change, so a read-back hour that differs
                        // shows the time was moved. The entry is then rebuilt dayInterval days
                        // after the begin date, for example one day later when the interval is 1.
                        Calendar cld = new GregorianCalendar();
                        cld.setTime(new Date(begindate.getTime()));
                        cld.add(Calendar.DAY_OF_YEAR, dayInterval);

                        begindates[i] = cld.getTime();
                        begindates[i].setHours(hours[i]);
                        begindates[i].setMinutes(minutes);
                        begindates[i].setSeconds(seconds);
                    }
                }
                timerId = timeservice.addTaskEx(timetask, begindates, enddate, dayInterval, TimerService.TimerType.DAY);
                log.info("add timeService: " + taskinfo.getTaskName() + "_" + taskPolicy + "_" + begindate + "_"
                        + enddate + "_" + dayInterval + "_day");
            }
            else
            {
                // Single hour: the remaining fields are hour, minutes and seconds.
                int hour = Integer.parseInt(tempChar);
                tempString = tempString.substring(tempString.indexOf('$') + 1);
                tempChar = tempString.substring(0, tempString.indexOf('$'));

                int minutes = Integer.parseInt(tempChar);
                tempString = tempString.substring(tempString.indexOf('$') + 1);
                int seconds = Integer.parseInt(tempString);

                // A zero day interval reinterprets the hour, minute and second fields as a repeat
                // period: 2$0$1$30$0 gives 1*3600 + 30*60 + 0 = 5400 seconds. begindate is left
                // untouched here, so the first run falls at the begin time itself.
                if (dayInterval == 0)
                {
                    int intervalSecond = hour * 3600 + minutes * 60 + seconds;
                    timerId = timeservice.addTask(timetask, begindate, enddate, intervalSecond, 1);
                    log.info("add timeService: " + taskinfo.getTaskName() + "_" + begindate + "_" + enddate + "_"
                            + intervalSecond + "_second");
                }
                else
                {
                    // Otherwise the fields are a time of day set on begindate, and the task
                    // repeats every dayInterval days from there.
                    begindate.setHours(hour);
                    begindate.setMinutes(minutes);
                    begindate.setSeconds(seconds);
                    timerId = timeservice
                            .addTaskEx(timetask, begindate, enddate, dayInterval, TimerService.TimerType.DAY);
                    log.info("add timeService: " + taskinfo.getTaskName() + "_" + begindate + "_" + enddate + "_"
                            + dayInterval + "_day");
                }
            }
        }
        else if (3 == Integer.parseInt(tempChar)) // 第三种方式，每隔几个星期做任务
        {
            // Weekly policy: week interval, a digit string of weekdays, an hour or a#b#c range,
            // minutes, seconds. For 3$1$26$9$0$0 the weekdays are 2 and 6, Monday and Friday, at
            // 09:00:00 every week.
            tempString = taskinfo.getTaskpolicy().substring(taskPolicy.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));

            int weekInterval = Integer.parseInt(tempChar);
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));

            String parseWeek = tempChar;
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));
            // A single hour is wrapped in a one-element array, so both hour forms share the loop
            // below.
            int[] hours = new int[0];

            if (tempChar.contains("#"))
            {
                hours = getExecuteHours(tempChar);
            }
            else
            {
                // 存放一天中的第几个小时
                int hour = Integer.parseInt(tempChar);
                hours = new int[] { hour };
            }
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));
            int minutes = Integer.parseInt(tempChar);
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            int seconds = Integer.parseInt(tempString);
            // 进行每个小时开始判断每个任务什么时候做
            ArrayList al = new ArrayList();

            // Fire times are collected hour by hour and, within each hour, in the order the
            // weekday digits appear. A range of three hours with two weekdays therefore yields six
            // Date entries.
            for (int n = 0; n < hours.length; n++)
            {
                // 从开始时间那天起查找每个星期几的下一个执行时间点
                Date d = new Date(begindate.getTime());
                Calendar cldStart = new GregorianCalendar();
                cldStart.setTime(d);

                // Each character is one weekday, so the digits are not separated. A digit outside
                // 1 to 7 adds nothing, and a non-digit character makes Integer.parseInt throw
                // NumberFormatException.
                for (int i = 0; i < parseWeek.length(); i++)
                {
                    // 1表示星期天，7表示星期六
                    int tempDayOfWeek = Integer.parseInt(String.valueOf(parseWeek.charAt(i)));

                    if (tempDayOfWeek == 1)
                    {
                        // The policy digits match Calendar's numbering, where SUNDAY is 1 and
                        // SATURDAY is 7. Each call returns the first matching day on or after the
                        // begin day, at the given time.
                        al.add(getNextSomeDayOfWeek(cldStart, Calendar.SUNDAY, hours[n], minutes, seconds, weekInterval));
                    }
                    else if (tempDayOfWeek == 2)
                    {
                        al.add(getNextSomeDayOfWeek(cldStart, Calendar.MONDAY, hours[n], minutes, seconds, weekInterval));
                    }
                    else if (tempDayOfWeek == 3)
                    {
                        al.add(getNextSomeDayOfWeek(cldStart, Calendar.TUESDAY, hours[n], minutes, seconds, weekInterval));
                    }
                    else if (tempDayOfWeek == 4)
                    {
                        al.add(getNextSomeDayOfWeek(cldStart, Calendar.WEDNESDAY, hours[n], minutes, seconds,
                                weekInterval));
                    }
                    else if (tempDayOfWeek == 5)
                    {
                        al.add(getNextSomeDayOfWeek(cldStart, Calendar.THURSDAY, hours[n], minutes, seconds,
                                weekInterval));
                    }
                    else if (tempDayOfWeek == 6)
                    {
                        al.add(getNextSomeDayOfWeek(cldStart, Calendar.FRIDAY, hours[n], minutes, seconds, weekInterval));
                    }
                    else if (tempDayOfWeek == 7)
                    {
                        al.add(getNextSomeDayOfWeek(cldStart, Calendar.SATURDAY, hours[n], minutes, seconds,
                                weekInterval));
                    }
                }
            }
            // The whole list goes to the timer service in one registration, with the WEEK type and
            // the week interval.
            Date[] arrFireTimes = new Date[al.size()];
            al.toArray(arrFireTimes);
            timerId = timeservice
                    .addTaskEx(timetask, arrFireTimes, enddate, weekInterval, TimerService.TimerType.WEEK);
            log.info("add timeService: " + taskinfo.getTaskName() + "_" + taskPolicy + "_" + begindate + "_" + enddate
                    + "_" + weekInterval + "_week");
        }
        else if (4 == Integer.parseInt(tempChar)) // 第四种方式,每个月执行一次
        {
            // 保留原始开始时间，begindate后面会被修改
            Date startDate = (Date)begindate.clone();
            // Monthly policy: the second field picks the form, 0 for a day of the month and 1 for
            // an nth weekday, and the third is the month interval. Both forms build a cron-style
            // expression in the order second, minute, hour, day-of-month, month, day-of-week,
            // year.
            tempString = taskinfo.getTaskpolicy().substring(taskPolicy.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));

            int iPatMonthType = Integer.parseInt(tempChar);
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));

            // 间隔几个月
            int iPattMonth_MonthInterval = Integer.parseInt(tempChar);
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));

            StringBuffer sbPattMonthExpression = new StringBuffer();

            Calendar cldStart = new GregorianCalendar();

            // 一月中的第几天$hh:mm:ss
            if (iPatMonthType == 0)
            {

                // Form 0: the fourth field is the day of the month, followed by the hour field,
                // minutes and seconds.
                int iPattMonth_DayInterval = Integer.parseInt(tempChar);
                tempString = tempString.substring(tempString.indexOf('$') + 1);
                tempChar = tempString.substring(0, tempString.indexOf('$'));

                int h = 0;
                String hourStr = null;
                // For a range, only the first hour is set on begindate; the full list goes into
                // the hour field comma-separated, so 8#12#2 becomes 8,10,12. A range whose end is
                // before its start gives an empty array, and then hours[0] throws
                // ArrayIndexOutOfBoundsException.
                if (tempChar.contains("#"))
                {
                    int[] hours = getExecuteHours(tempChar);
                    h = hours[0];

                    StringBuffer sb = new StringBuffer();
                    for (int j = 0; j < hours.length; j++)
                    {
                        if (j != 0)
                        {
                            sb.append(",");
                        }
                        sb.append(hours[j]);
                    }
                    hourStr = sb.toString();
                }
                else
                {
                    h = Integer.parseInt(tempChar);
                    hourStr = tempChar;
                }
                begindate.setHours(h);
                tempString = tempString.substring(tempString.indexOf('$') + 1);
                tempChar = tempString.substring(0, tempString.indexOf('$'));

                begindate.setMinutes(Integer.parseInt(tempChar));
                tempString = tempString.substring(tempString.indexOf('$') + 1);
                begindate.setSeconds(Integer.parseInt(tempString));
                
                // 获取秒
                cldStart.setTime(begindate);
                // Seconds and minutes are read back from a calendar set to begindate rather than
                // taken from the parsed fields, so they reflect any normalization done by the Date
                // setters.
                sbPattMonthExpression.append(cldStart.get(Calendar.SECOND));
                sbPattMonthExpression.append(" ");

                // 分
                sbPattMonthExpression.append(cldStart.get(Calendar.MINUTE));
                sbPattMonthExpression.append(" ");

                // 时
                sbPattMonthExpression.append(hourStr);
                sbPattMonthExpression.append(" ");

                // 一月中的哪一天
                if (iPattMonth_DayInterval == 0 || iPattMonth_DayInterval == 32)
                {
                    // Day 0 and day 32 both become L, the last day of the month.
                    sbPattMonthExpression.append("L");
                    sbPattMonthExpression.append(" ");
                }
                else
                {
                    sbPattMonthExpression.append(iPattMonth_DayInterval);
                    sbPattMonthExpression.append(" ");
                }

                // 月
                sbPattMonthExpression.append((cldStart.get(Calendar.MONTH)) % iPattMonth_MonthInterval+1);
                // The month field is start/interval, where start is begindate's zero-based MONTH
                // modulo the interval, plus 1. With begindate in May (MONTH 4) and interval 3 this
                // gives 4 % 3 + 1 = 2, so day 15 at 08:00:00 produces 0 0 8 15 2/3 ? * followed by
                // a space. An interval of 0 makes the modulo throw ArithmeticException.
                sbPattMonthExpression.append("/");
                sbPattMonthExpression.append(iPattMonth_MonthInterval);
                sbPattMonthExpression.append(" ");

                // 一周中的哪天
                sbPattMonthExpression.append("?");
                // Day-of-week is ? because the day-of-month field fixes the day; the year field *
                // leaves the year open.
                sbPattMonthExpression.append(" ");

                // 年
                sbPattMonthExpression.append("*");
                sbPattMonthExpression.append(" ");
            }
            // Form 1: the fourth field is the week of the month, the fifth the weekday, then hour,
            // minutes and seconds. This is a separate if rather than an else-if, so a form value
            // other than 0 or 1 reaches addTaskEx with an empty expression.
            if (iPatMonthType == 1)
            {
                int iPattMonth_WeekInterval = Integer.parseInt(tempChar);
                tempString = tempString.substring(tempString.indexOf('$') + 1);
                tempChar = tempString.substring(0, tempString.indexOf('$'));

                int iPattMonth_DayInterval = Integer.parseInt(tempChar);
                tempString = tempString.substring(tempString.indexOf('$') + 1);
                tempChar = tempString.substring(0, tempString.indexOf('$'));

                int h = 0;
                String hourStr = null;
                if (tempChar.contains("#"))
                {
                    int[] hours = getExecuteHours(tempChar);
                    h = hours[0];

                    StringBuffer sb = new StringBuffer();
                    for (int j = 0; j < hours.length; j++)
                    {
                        if (j != 0)
                        {
                            sb.append(",");
                        }
                        sb.append(hours[j]);
                    }
                    hourStr = sb.toString();
                }
                else
                {
                    h = Integer.parseInt(tempChar);
                    hourStr = tempChar;
                }
                begindate.setHours(h);
                tempString = tempString.substring(tempString.indexOf('$') + 1);
                tempChar = tempString.substring(0, tempString.indexOf('$'));

                begindate.setMinutes(Integer.parseInt(tempChar));
                tempString = tempString.substring(tempString.indexOf('$') + 1);
                begindate.setSeconds(Integer.parseInt(tempString));
                
                // 获取秒
                cldStart.setTime(begindate);
                sbPattMonthExpression.append(cldStart.get(Calendar.SECOND));
                sbPattMonthExpression.append(" ");

                // 分
                sbPattMonthExpression.append(cldStart.get(Calendar.MINUTE));
                sbPattMonthExpression.append(" ");

                // 时
                sbPattMonthExpression.append(hourStr);
                sbPattMonthExpression.append(" ");

                // 一月中的哪一天
                sbPattMonthExpression.append("?");
                // Here day-of-month is ?, since the weekday field decides the day.
                sbPattMonthExpression.append(" ");

                // 月
                sbPattMonthExpression.append((cldStart.get(Calendar.MONTH)) % iPattMonth_MonthInterval+1);
                sbPattMonthExpression.append("/");
                sbPattMonthExpression.append(iPattMonth_MonthInterval);
                sbPattMonthExpression.append(" ");

                // 一周中的哪天
                if (iPattMonth_WeekInterval == 5)
                {
                    // Week 5 means the last such weekday and becomes dL; any other week becomes
                    // d#n. So 4$1$1$2$3$9$0$0 yields 0 0 9 ? 1/1 3#2 *, the second Tuesday of
                    // every month at 09:00:00.
                    sbPattMonthExpression.append(iPattMonth_DayInterval);
                    sbPattMonthExpression.append("L");
                    sbPattMonthExpression.append(" ");
                }
                else
                {
                    sbPattMonthExpression.append(iPattMonth_DayInterval);
                    sbPattMonthExpression.append("#");
                    sbPattMonthExpression.append(iPattMonth_WeekInterval);
                    sbPattMonthExpression.append(" ");
                }

                // 年
                sbPattMonthExpression.append("*");
                sbPattMonthExpression.append(" ");
            }

            // The clone taken before parsing keeps the caller's original begin time, so the timer
            // starts from that time and not from the adjusted begindate.
            timerId = timeservice.addTaskEx(timetask, startDate, enddate, sbPattMonthExpression.toString());
            log.info("add timeService: " + taskinfo.getTaskName() + "_" + startDate + "_" + enddate + "_"
                    + sbPattMonthExpression.toString() + "_month");
        }
        else
        // 只执行一次
        {
            // 解析年$月$日$时$分$秒
            StringBuffer onceExecuteExpression = new StringBuffer();
            // Run-once: the fields after the type are year, month, day, hour, minutes and seconds.
            // They are copied as text without parsing, so their values are not checked here.
            tempString = taskinfo.getTaskpolicy().substring(taskPolicy.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));
            String year = tempChar;
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));
            String month = tempChar;
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));
            String day = tempChar;
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));
            String hour = tempChar;
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            tempChar = tempString.substring(0, tempString.indexOf('$'));
            String minutes = tempChar;
            tempString = tempString.substring(tempString.indexOf('$') + 1);
            String seconds = tempString;
            // 先传秒
            onceExecuteExpression.append(seconds).append(" ").append(minutes).append(" ").append(hour).append(" ");
            // 再传天
            onceExecuteExpression.append(day).append(" ").append(month).append(" ").append("?").append(" ").append(year);
            // The expression reads s m h D M ? Y, the same field order as the monthly form. It is
            // registered from the current time with no end date, so the begindate and enddate
            // arguments play no part in this branch.
            timerId = timeservice.addTaskEx(timetask, new Date(), null, onceExecuteExpression.toString());
            log.info("add timeService: " + taskinfo.getTaskName() + "_" + onceExecuteExpression.toString() + "_once");
        }
        // Every branch assigns timerId from its registration call. A TimerException from the timer
        // service propagates to the caller.
        return timerId;
    }

    /**
     * 从几点到几点按照时间间隔长度返回小时数组
     * 
     * @param hourPolicy 例如0#10#1代表从0点到10点每隔一小时执行一次
     * @return 返回包含所有所有时间点的数组
     */
    private static int[] getExecuteHours(String hourPolicy)
    {
        // Expects exactly start#end#step, and 0#10#3 gives 0, 3, 6 and 9, because 12 passes 10 and
        // ends the loop. An end before the start gives an empty array, and a step of 0 or less
        // keeps the loop from ending; checkMultiTime rejects both cases for the same a#b#c form.
        // Fewer than three parts throws ArrayIndexOutOfBoundsException.
        String[] arr = hourPolicy.split("#");
        int startHour = Integer.parseInt(arr[0]);
        int endHour = Integer.parseInt(arr[1]);
        int unit = Integer.parseInt(arr[2]);

        StringBuffer sb = new StringBuffer();
        List l = new ArrayList();
        for (int i = startHour; i <= endHour; i = i + unit)
        {
            // 存放一天中的第几个小时
            l.add(Integer.valueOf(i));
        }

        // The boxed list is copied into a primitive int array for the callers.
        int[] hours = new int[l.size()];
        for (int i = 0; i < l.size(); i++)
        {
            hours[i] = ((Integer)l.get(i)).intValue();
        }
        return hours;
    }

    /**
     * 传递进某个星期几，得到那天的时间
     * 
     * @param cldStart 表示开始时间的日历类
     * @param iSomeDayOfWeek 表示一周的某天
     * @return 一周的某天的Date（下一时间点）
     */
    private static Date getNextSomeDayOfWeek(Calendar cldStart, int iSomeDayOfWeek, int hour, int minute, int second,
            int weekInterval)
    {
        // Works on a copy, so the caller's calendar, which getTaskTimeID reuses across all
        // weekdays of an hour, is not moved.
        Calendar cld = new GregorianCalendar();
        cld.setTime(cldStart.getTime());

        int iOneWeek = 7;
        int iDayOfWeek = cld.get(Calendar.DAY_OF_WEEK);
        int cnt = 0;
        // Walks forward at most six days until the weekday matches, and cnt records how many days
        // were added. A start on Wednesday asking for Friday gives cnt 2; a start already on the
        // requested weekday gives cnt 0, that same day.
        for (int i = 0; i < iOneWeek; i++)
        {
            if (iDayOfWeek == iSomeDayOfWeek)
            {
                cnt = i;
                break;
            }
            cld.add(Calendar.DAY_OF_MONTH, 1);
            iDayOfWeek = cld.get(Calendar.DAY_OF_WEEK);
        }

        // Only the day comes from the walk; the time of day is then replaced with the requested
        // hour, minute and second.
        Date d = cld.getTime();
        d.setHours(hour);
        d.setMinutes(minute);
        d.setSeconds(second);
        cld.setTime(d);

        // 设置的时间被日历调整时，顺延到下一个间隔周
        if (cld.get(Calendar.HOUR_OF_DAY) != hour || cld.get(Calendar.MINUTE) != minute
                || cld.get(Calendar.SECOND) != second)
        {
            // When the calendar shifts the set time, the fire time is rebuilt from the original
            // day plus cnt days and weekInterval weeks. With cnt 2 and weekInterval 1 that is 9
            // days later, the same weekday in the next cycle.
            cld.setTime(cldStart.getTime());
            cld.add(Calendar.DAY_OF_MONTH, cnt + (7 * weekInterval));

            d = cld.getTime();
            d.setHours(hour);
            d.setMinutes(minute);
            d.setSeconds(second);
            cld.setTime(d);
        }
        return cld.getTime();
    }

    /**
     * if date == null ,return the "tasknull" label;
     * 
     * @return String
     */
    public static String getDateText(Date date)
    {
        // A null date shows the tasknull label from the GUI resource file instead of throwing.
        if (date == null)
            return getGuiLabel("tasknull");

        // SimpleDateFormat holds mutable state, and a new one is made for each call rather than
        // shared.
        SimpleDateFormat dataFormat = new SimpleDateFormat(FORMAT);
        return dataFormat.format(date);

    }

    /**
     * if date == null ,return the "tasknull" label;
     * 
     * @return String
     */
    public static String getDateText2(Date date)
    {
        // Same null handling as getDateText, formatted with the date-only pattern.
        if (date == null)
            return getGuiLabel("tasknull");

        SimpleDateFormat dataFormat2 = new SimpleDateFormat(FORMAT2);
        return dataFormat2.format(date);

    }

    /**
     * if dateText is null or "" ,not parse. return null;
     * if it is not in the date format, it is read as milliseconds.
     * 
     * @return Date
     */
    public static Date parseDate(String dateText)
    {
        Date date = null;
        try
        {
            // Null or blank text gives null without attempting a parse.
            if (dateText != null && dateText.trim().length() != 0)
            {
                SimpleDateFormat dataFormat = new SimpleDateFormat(FORMAT);
                date = dataFormat.parse(dateText);
            }

            return date;
        }
        catch (ParseException e)
        {
            // Text that does not match FORMAT is read as milliseconds since the epoch and returned
            // as a Timestamp, which is a Date; 1000 becomes one second after the epoch. Text that
            // is neither throws NumberFormatException, which this catch does not handle.
            return new Timestamp(Long.valueOf(dateText).longValue());
        }
    }

    /**
     * get the name of current user
     * 
     * @return the name of current user name
     */
    public static String getUserName()
    {
        // Any failure in the lookup or in the call is logged and turns into an empty name, so
        // callers get a string, not an exception.
        FClientService service = null;
        try
        {
            // get the finterface service
            service = (FClientService)ServiceAccess.lookup(FClientService.ROLE);
            return service.getUserName();
        }
        catch (Exception e)
        {
            log.error("get finterface service error ", e);
            return "";
        }
    }

    /**
     * get the ID of current user
     * 
     * @return the ID of current user
     */
    public static int getUserId()
    {
        // On any failure the user ID stays 0.
        FClientService service = null;
        int userid = 0;
        try
        {
            // get the finterface service
            service = (FClientService)ServiceAccess.lookup(FClientService.ROLE);
            userid = service.getUserID();
        }
        catch (Exception e)
        {
            log.error("get finterface service error ", e);
        }
        return userid;
    }

    /**
     * Change a Component to parendtComponent or parentComponent's Parent To be a JFrame
     * 
     * @param currentComp
     *            need get it parent component
     * @return the first parent component;
     */
    public static JFrame getParentJFrame(Container currentComp)
    {
        // Climbs the container chain until a JFrame is found. For a popup menu the walk continues
        // from its invoker, the component that showed it, rather than from its parent. A null
        // parent or invoker ends the walk, and null is returned.
        Container p = currentComp;
        while ((p != null) && (!(p instanceof JFrame)))
        {
            if (p instanceof JPopupMenu)
            {
                JPopupMenu popupMenu = (JPopupMenu)p;
                p = (Container)popupMenu.getInvoker();
            }
            else
            {
                p = p.getParent();
            }
        }
        return (JFrame)p;
    }

    /**
     * 设置对话框显示的位置
     * 
     * @param dlg 对话框
     */
    public static void setDialogLocation(JDialog dlg)
    {
        // The dialog is centered horizontally and placed 40 percent of the way down the free
        // vertical space: a 1080-pixel screen and a 480-pixel dialog give (1080 - 480) * 0.4 =
        // 240. The dialog's size must already be set, for example by pack, or it counts as 0 by 0.
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screenSize = tk.getScreenSize();
        Dimension dlgSize = dlg.getSize();

        dlg.setLocation((screenSize.width - dlgSize.width) / 2,
                (int)((screenSize.height - dlgSize.height) * HEIGHT_DIVISION));
    }

    /*
     * 从新 得到焦点函数
     * <p>
     * 它不是立即返回。相反，它通过事件分配线程的计划要求在 时间是规定为活动事件并将执行处理器所需要尽快的任何未完成的 AWT events.
     * 这个方法应该被用来进行程序端的变化为了接收焦点
     */
    public static void getFocus(final JTextField txtField)
    {
        // The focus request is queued to the event dispatch thread and runs after events already
        // pending, so this method returns before focus moves.
        final JTextField textField = txtField; // 被final变量赋值

        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                textField.requestFocus();
            }
        });
    }

    /*
     * 从新 得到焦点函数
     * <p>
     * 它不是立即返回。相反，它通过事件分配线程的计划要求在 时间是规定为活动事件并将执行处理器所需要尽快的任何未完成的 AWT events.
     * 这个方法应该被用来进行程序端的变化为了接收焦点
     */
    public static void getFocusArea(final JTextArea txtField)
    {
        // Same deferred focus request as getFocus, for a text area.
        final JTextArea textField = txtField; // 被final变量赋值

        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                textField.requestFocus();
            }
        });
    }

    /**
     * @param key string
     * @return String value
     */
    public static String getGuiLabel(String key)
    {
        // GUI labels come from the common task resource file, which is a different file from the
        // one getOsfLabel reads.
        I18n pmI18n = I18n.getInstance("uca-mml-common-task-i18n.xml");
        return pmI18n.getLabelValue(key);
    }

    /**
     * @param key string
     * @return String value
     */
    public static String getOsfLabel(String key)
    {
        // Labels for the alarm text built in bulidMml come from this second resource file.
        I18n pmI18n = I18n.getInstance("uca-mml-task-i18n.xml");
        return pmI18n.getLabelValue(key);
    }

    public static String getOsfLabel(String key, String[] args)
    {
        // args go to the I18n lookup together with the key, for labels that take values.
        I18n pmI18n = I18n.getInstance("uca-mml-task-i18n.xml");
        return pmI18n.getLabelValue(key, args);
    }

    /**
     * 生成新任务的ID
     * 
     * @return 任务ID
     */
    public static String getCurrentTaskID()
    {
        // The ID is this prefix, then the current time as yyyy-MM-dd HH:mm:ss, then the raw
        // millisecond count, joined with no separator. The two time parts come from separate clock
        // reads, and two calls in the same millisecond yield the same ID.
        StringBuffer taskid = new StringBuffer("uca.mmltask.timer.hand.");
        // 用来生成唯一性的任务ID
        long datemillis = System.currentTimeMillis();
        SimpleDateFormat dataFormat = new SimpleDateFormat(FORMAT);
        String dateString = dataFormat.format(new Date());

        taskid.append(dateString).append(datemillis);
        return taskid.toString();
    }

    /**
     * 将一个FIParaSection对象转换为一个MmlTaskInfo对象
     * 
     * @param parasection
     *            uca的系统管理对象
     * @return MmlTaskInfo info对象
     */
    public static MmlTaskInfo fromFIParaSection(FIParaSection parasection)
    {
        // Reads the keys that fromMmlTaskInfo writes. TASKSTATUS, CREATEUSER and TAG go through
        // Integer.parseInt, so a missing or non-numeric value throws NumberFormatException.
        MmlTaskInfo taskinfo = new MmlTaskInfo();
        String taskid = parasection.getSimpleParaValue("TASKID");
        taskinfo.setTaskId(taskid);

        taskinfo.setTaskName(parasection.getSimpleParaValue("TASKNAME"));
        taskinfo.setTaskdesc(parasection.getSimpleParaValue("TASKDESC"));

        String starttime = parasection.getSimpleParaValue("STARTTIME");

        taskinfo.setStarttime(starttime);

        String status = parasection.getSimpleParaValue("TASKSTATUS");
        taskinfo.setTaskstatus(Integer.parseInt(status));

        String endtime = parasection.getSimpleParaValue("ENDTIME");
        // A blank or missing ENDTIME leaves the task's end time unset.
        if (endtime != null && !endtime.trim().equals(""))
        {
            taskinfo.setEndtime(endtime);
        }

        taskinfo.setDetails(parasection.getSimpleParaValue("MML"));

        String userid = parasection.getSimpleParaValue("CREATEUSER");
        taskinfo.setCreateuser(Integer.parseInt(userid));

        taskinfo.setCreatetime(parasection.getSimpleParaValue("CREATETIME"));

        taskinfo.setTag(Integer.parseInt(parasection.getSimpleParaValue("TAG")));
        String taskPolicy = parasection.getSimpleParaValue("TASKPOLICY");
        taskinfo.setTaskpolicy(taskPolicy);

        taskinfo.setTaskPolicyDis(parasection.getSimpleParaValue("POLICY"));

        String timeString = parasection.getSimpleParaValue("TASKTIMESTRING");
        taskinfo.setTaskTimeString(timeString);

        // Boolean.valueOf gives true only for the text true, ignoring case, so a missing flag
        // reads as false.
        taskinfo.setImmediatelyExe(Boolean.valueOf(parasection.getSimpleParaValue("ISIMMEDIATELYEXE"))
                .booleanValue());

        taskinfo.setUserName(parasection.getSimpleParaValue("USERNAME"));

        taskinfo.setBatchFilePath(parasection.getSimpleParaValue("batchFilePath"));
        taskinfo.setBatchFileTask(Boolean.valueOf(parasection.getSimpleParaValue("isBatchFileTask")).booleanValue());
        // The batch MML list uses getParaValue, not the simple form, matching setParaValue on the
        // write side.
        taskinfo.setMml(parasection.getParaValue("batchMmls"));
        taskinfo.setResourceObjName(parasection.getSimpleParaValue("resourceObjName"));
        // If user want to add some new parameters to this class,
        // Then he can get them from paraSection and set them to task info
        return taskinfo;
    }

    /**
     * 将一个MmlTaskInfo对象转换为一个FIParaSection对象
     * 
     * @param taskinfo
     *            MmlTaskInfo InFO对象
     * @return taskinfo uca的系统管理对象
     */
    public static FIParaSection fromMmlTaskInfo(MmlTaskInfo taskinfo)
    {
        // Writes the keys fromFIParaSection reads, plus STATUS, a localized label shown to users.
        // The reverse mapping reads the numeric TASKSTATUS, not STATUS.
        FIParaSection paraSection = new FIParaSection();

        paraSection.setSimpleParaValue("TASKID", taskinfo.getTaskId(), false);
        paraSection.setSimpleParaValue("TASKNAME", taskinfo.getTaskName());
        paraSection.setSimpleParaValue("TASKDESC", taskinfo.getTaskdesc());

        // Status 1 shows as active; every other value shows as suspend.
        if (taskinfo.getTaskstatus() == 1)
        {
            paraSection.setSimpleParaValue("STATUS", getGuiLabel("active"));
        }
        else
        {
            paraSection.setSimpleParaValue("STATUS", getGuiLabel("suspend"));
        }

        paraSection.setSimpleParaValue("MML", taskinfo.getDetails());
        paraSection.setSimpleParaValue("POLICY", taskinfo.getTaskPolicyDis());
        paraSection.setSimpleParaValue("STARTTIME", String.valueOf(taskinfo.getStarttime()), false);

        // ENDTIME is written only when set, matching the optional read in fromFIParaSection.
        if (taskinfo.getEndtime() != null && !taskinfo.getEndtime().equals(""))
        {
            paraSection.setSimpleParaValue("ENDTIME", String.valueOf(taskinfo.getEndtime()), false);
        }

        paraSection.setSimpleParaValue("TASKSTATUS", String.valueOf(taskinfo.getTaskstatus()), false);
        paraSection.setSimpleParaValue("CREATEUSER", String.valueOf(taskinfo.getCreateuser()), false);
        paraSection.setSimpleParaValue("CREATETIME", taskinfo.getCreatetime(), false);
        paraSection.setSimpleParaValue("TAG", String.valueOf(taskinfo.getTag()), false);

        paraSection.setSimpleParaValue("TASKPOLICY", taskinfo.getTaskpolicy(), false);
        paraSection.setSimpleParaValue("TASKTIMESTRING", taskinfo.getTaskTimeString(), false);
        paraSection.setSimpleParaValue("ISIMMEDIATELYEXE", String.valueOf(taskinfo.isImmediatelyExe()), false);
        paraSection.setSimpleParaValue("USERNAME", taskinfo.getUserName(), false);
        paraSection.setSimpleParaValue("batchFilePath", taskinfo.getBatchFilePath(), false);
        paraSection.setParaValue("batchMmls", taskinfo.getMml(), false);
        paraSection.setSimpleParaValue("isBatchFileTask", String.valueOf(taskinfo.isBatchFileTask()), false);

        paraSection.setSimpleParaValue("resourceObjName", taskinfo.getResourceObjName(), false);

        // If user want to add some new parameters to this class,
        // Then he can get them from paraSection and set them to task info
        return paraSection;
    }

    /** 删除目录(包括：目录里的所有文件) @param dir 要删除的目录的文件路径 @return 目录删除成功返回true，否则返回false */
    public static boolean deleteDirectory(String dir)
    {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator))
        {
            dir = dir + File.separator;
        }

        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory()))
        {
            return false;
        }
        // Children are deleted depth first: files directly and subdirectories by recursion. The
        // first failure stops the loop, and nothing deleted up to that point is restored.
        boolean flag = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();

        if (files != null)
        {
            for (int i = 0; i < files.length; i++)
            {
                // 删除子文件
                if (files[i].isFile())
                {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
                // 删除子目录
                else
                {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
        }
        else
        {
            // listFiles returns null when the directory cannot be read, and that is treated as a
            // failure.
            dMsg.info("exception when deletedirectory " + dir);
            flag = false;
        }

        if (!flag)
        {
            return false;
        }

        // 删除当前目录
        if (dirFile.delete())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /** 删除单个文件 @param fileName 要删除的文件的文件名 @return 文件存在时返回true，否则返回false */
    private static boolean deleteFile(String fileName)
    {
        // The result of file.delete() is not checked, so true means only that the file existed. A
        // file that stays behind makes deleteDirectory's final delete of the parent directory
        // fail.
        File file = new File(fileName);
        if (file.isFile() && file.exists())
        {
            file.delete();
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Strict parsing with setLenient(false) rejects out-of-range fields such as month 13 or hour
     * 25 instead of rolling them over. parse(String) reads from the start and ignores text after a
     * match, and a null or non-matching value is caught and reported as false.
     */
    public static boolean isDateValid(String time)
    {
        SimpleDateFormat sf = new SimpleDateFormat(FORMAT);
        sf.setLenient(false);
        try
        {
            sf.parse(time);
            return true;
        }
        catch (Exception e)
        {
        }
        return false;
    }

    /**
     * Formats milliseconds since the epoch with FORMAT; if formatting throws, the error is logged
     * and null is returned.
     */
    public static String getDateString(long time)
    {
        String date = null;
        SimpleDateFormat sf = new SimpleDateFormat(FORMAT);
        try
        {
            date = sf.format(new Date(time));
        }
        catch (Exception e)
        {
            dMsg.error("Fail to parse time : " + time);
        }
        return date;
    }

    /**
     * Takes the third colon-separated part of the ID and drops its first two characters, so
     * a:b:XY123 gives 123. Fewer than three parts throws ArrayIndexOutOfBoundsException, and a
     * third part shorter than two characters throws StringIndexOutOfBoundsException.
     */
    public static String getTaskTimestamp(String taskId)
    {
        return taskId.split(":")[2].substring(2);
    }

    /**
     * Resolves the URL through the VFS manager and reports whether the target exists; resolution
     * errors surface as FileSystemException.
     */
    public static boolean isFtpUrlExist(String url) throws FileSystemException
    {
        VfsService vfsService = (VfsService)ServiceAccess.lookup(VfsService.ROLE);
        FileSystemManager fsManager = vfsService.getManager();

        FileObject file = fsManager.resolveFile(url);
        if (file.exists())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Checks the hour range that follows time= in a task time string, up to the next ; if there is
     * one. For ...;time=8#18#2;... the check passes, while 18#8#2 throws TASK_NO_CHANCE before the
     * step is read and 8#18#0 throws EXETIME_INVALID. A non-number or a missing step is wrapped as
     * EXETIME_INVALID, and a value without # is not checked. If time= is absent, indexOf gives -1
     * and the text from index 4 on is examined.
     */
    public static void checkMultiTime(String taskTimeString) throws MmlTaskException
    {
        String time = taskTimeString.substring(taskTimeString.indexOf("time=") + "time=".length());
        if (time.indexOf(";") != -1)
            time = time.substring(0, time.indexOf(";"));
        if (time.contains("#"))
        {
            String[] arr = time.split("#");
            try
            {
                int beginHour = Integer.parseInt(arr[0]);
                int endHour = Integer.parseInt(arr[1]);
                if (endHour < beginHour)
                    throw new MmlTaskException(MmlTaskErrorCode.TASK_NO_CHANCE, "");
                int unit = Integer.parseInt(arr[2]);
                if (unit <= 0)
                    throw new MmlTaskException(MmlTaskErrorCode.EXETIME_INVALID, "");
            }
            catch (MmlTaskException taskEx)
            {
                // The task exception is rethrown unchanged, so the catch-all below does not rewrap
                // it as EXETIME_INVALID.
                throw taskEx;
            }
            catch (Exception e)
            {
                throw new MmlTaskException(e, MmlTaskErrorCode.EXETIME_INVALID);
            }
        }
    }

    /**
     * Builds the failure alarm with bulidMml and sends it as a notification to the FM_EMF_MAILBOX
     * mailbox. The message is addressed to the FM path from the environment service, with this
     * node's local path as the source.
     */
    public static void sendFailedCmdtoFM(String taskName, String info)
    {
        EMBService service = ServiceAccess.getEMBService();
        SystemEnvService envService = ServiceAccess.getSystemEnvService();
        Path destPath = envService.getPath("uca", "uca-fm", "osf");
        try
        {
            String mml = bulidMml(taskName, info);
            EMessage message = service.newEMessage(mml, destPath, MMLCLISTool.getLocalPath());
            service.sendNotification("FM_EMF_MAILBOX", message);
        }
        catch (EMBException e)
        {
            // A send failure is logged only when the FM server service can be looked up; without
            // that service the failure is dropped silently. Exceptions other than EMBException are
            // not caught here.
            boolean isServiceNotFound = false;
            try
            {
                ServiceAccess.lookup(FmPPUServerService.ROLE);
            }
            catch (ServiceNotFoundException e1)
            {
                isServiceNotFound = true;
            }
            if (!isServiceNotFound)
                dMsg.error("send message exception: errorcode: " + e.getErrorCode() + " message: " + e.getMessage(), e);
        }
    }

    /**
     * 生成任务执行失败的告警MML命令。
     * <p>
     * 
     * @param name
     *            任务名
     * @param result
     *            reason
     * @return string
     * @exception EMBException 生成MML失败
     */
    private static String bulidMml(String name, String result) throws EMBException
    {
        // Parameters are added as name and value pairs. SystemType and ProbableCause are fixed
        // codes, and RaisedTime is the current time in FORMAT.
        EMBMmlService embMmlService = ServiceAccess.getEMBMmlService();
        ParseMMLUtil parseMmlUtil = embMmlService.newParseMMLUtil();

        parseMmlUtil.addPara(0, "Moc", "Moc");
        parseMmlUtil.addPara(0, "SystemType", "6");
        parseMmlUtil.addPara(0, "ProbableCause", "1025");
        long currTime = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat(FORMAT);
        String dateString = format.format(new Date(currTime));
        parseMmlUtil.addPara(0, "RaisedTime", dateString);

        // If the local EMS object cannot be found, the error is logged and Position1 is left out,
        // so the alarm is still built.
        try
        {
            parseMmlUtil.addPara(0, "Position1", ServiceAccess.getResourcePPUServerService()
                    .getLocalEms().getOid());
        }
        catch (ResourceException e)
        {
            dMsg.error("bulidMml ResourceException ", e);
        }
        catch (ServiceNotFoundException e)
        {
            dMsg.error("bulidMml ServiceNotFoundException ", e);
        }

        parseMmlUtil.addPara(0, "SubPosition1", "ems");

        // AdditionalText is the localized taskname label, the task name, a newline and the trimmed
        // reason. A null reason throws NullPointerException here, and sendFailedCmdtoFM does not
        // catch it.
        String tempmml = MmlTaskUtil.getOsfLabel("taskname") + name + '\n' + result.trim();

        parseMmlUtil.addPara(0, "AdditionalText", tempmml);

        parseMmlUtil.addPara(0, "Aid", MmlTaskUtil.getOsfLabel("taskHasError"));
        // The command code comes from FmUtil.RPT_NOTIFICATION, which matches the notification send
        // in sendFailedCmdtoFM.
        parseMmlUtil.setCommandCode(String.valueOf(FmUtil.RPT_NOTIFICATION));

        String mml = parseMmlUtil.toMML();
        return mml;
    }

}
