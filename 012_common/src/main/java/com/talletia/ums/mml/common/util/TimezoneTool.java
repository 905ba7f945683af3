/*
 * Moves time-zone data (raw offset, DST savings and zone ID) between command input data, MML
 * input, output and report objects, and request or response attributes stored under
 * TIMEZONE_OFFSET_KEY, DST_OFFSET_KEY and TIMEZONE_ID_KEY. An offset of -1 and a null or empty ID
 * mean "not set". The filtering copy methods skip such values so the destination keeps what it
 * had. setTimezoneForClient and setTimezoneForServer fill them from the JVM default zone, or with
 * UTC values when running as client in "utc" format mode. getClientLocalTimeStr then reads the
 * server values stored on a response to re-render time parameters for local display.
 */
package com.talletia.ums.mml.common.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Rptmml;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DateTimeUtil;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimezoneTool
{
    public TimezoneTool()
    {
    }

    /**
     * Standard offset from UTC in milliseconds, ignoring daylight saving; e.g. a UTC+8 zone gives
     * 8 * 3600000 = 28800000. In client mode with format "utc" it reports 0.
     */
    public static int getTimezoneOffset()
    {
        if (MMLToolUtilities.runClient && getTimezoneFormat() != null && getTimezoneFormat().equals("utc"))
            return 0;

        TimeZone timzone = GregorianCalendar.getInstance().getTimeZone();
        return timzone.getRawOffset();
    }

    /**
     * Amount added during daylight saving in milliseconds, not whether DST is in effect now; a
     * zone without DST gives 0, a one-hour shift gives 3600000.
     */
    public static int getDstOffset()
    {
        if (MMLToolUtilities.runClient && getTimezoneFormat() != null && getTimezoneFormat().equals("utc"))
            return 0;

        TimeZone timzone = GregorianCalendar.getInstance().getTimeZone();
        return timzone.getDSTSavings();
    }

    /**
     * The same client/"utc" condition as the two offset getters forces "UTC" here, so all three
     * values describe one zone.
     */
    public static String getTimezoneID()
    {
        if (MMLToolUtilities.runClient && getTimezoneFormat() != null && getTimezoneFormat().equals("utc"))
            return "UTC";

        TimeZone timzone = GregorianCalendar.getInstance().getTimeZone();
        return timzone.getID();
    }

    /**
     * Formats epoch milliseconds in the JVM default zone with Timestamp's "yyyy-mm-dd hh:mm:ss.f"
     * layout and cuts at the dot, dropping fractional seconds. Timestamp.toString always contains
     * a dot, so indexOf does not return -1 here.
     */
    public static String getLocalTimeStr(long time)
    {
        Timestamp starttamp = new Timestamp(Long.valueOf(time).longValue());
        String timeStr = starttamp.toString();
        timeStr = timeStr.substring(0, timeStr.indexOf("."));
        return timeStr;
    }

    /**
     * Inverse of getLocalTimeStr: parses "yyyy-[m]m-[d]d hh:mm:ss[.f...]" in the JVM default zone
     * into epoch milliseconds; any other layout throws IllegalArgumentException.
     */
    public static long getLocalTimeLong(String time)
    {
        Timestamp timetamp = Timestamp.valueOf(time);
        return timetamp.getTime();
    }

    /**
     * Format mode from DateTimeUtil; the getters above compare it to "utc" and tolerate null.
     */
    public static String getTimezoneFormat()
    {
        return DateTimeUtil.getSupportMultiZone();
    }

    /**
     * Fills only the unset fields of cmdInputData (offset -1, ID null or empty) with this
     * process's zone and keeps values the caller already supplied. Calling it before
     * setTimezone(CmdInputData, ICmdRequest) lets all three values pass the not-set checks there.
     */
    public static void setTimezoneForClient(CmdInputData cmdInputData)
    {
        if (cmdInputData.getTimezoneOffset() == -1)
        {
            cmdInputData.setTimezoneOffset(getTimezoneOffset());
        }

        if (cmdInputData.getDstOffset() == -1)
        {
            cmdInputData.setDstOffset(getDstOffset());
        }

        if (cmdInputData.getTimezoneID() == null || cmdInputData.getTimezoneID().equals(""))
        {
            cmdInputData.setTimezoneID(getTimezoneID());
        }
    }

    /**
     * Same fill-in for request attributes: a missing attribute or the -1 sentinel is replaced, and
     * existing values are kept. Offsets must be stored as Integer and the ID as String, or the
     * casts throw ClassCastException.
     */
    public static void setTimezoneForServer(ICmdRequest request)
    {
        if (request.getAttribute("TIMEZONE_OFFSET_KEY") == null || ((Integer)request.getAttribute("TIMEZONE_OFFSET_KEY")).intValue() == -1)
        {
            request.setAttribute("TIMEZONE_OFFSET_KEY", new Integer(getTimezoneOffset()));
        }

        if (request.getAttribute("DST_OFFSET_KEY") == null || ((Integer)request.getAttribute("DST_OFFSET_KEY")).intValue() == -1)
        {
            request.setAttribute("DST_OFFSET_KEY", new Integer(getDstOffset()));
        }

        if (request.getAttribute("TIMEZONE_ID_KEY") == null || ((String)request.getAttribute("TIMEZONE_ID_KEY")).equals(""))
        {
            request.setAttribute("TIMEZONE_ID_KEY", getTimezoneID());
        }

    }

    /**
     * 功能：将CmdInputData对象中的时间相关信息设置到CmdRequest对象中。
     * 
     * 设置：
     * 
     * TIMEZONE_OFFSET_KEY－－时区偏移量。
     * 
     * DST_OFFSET_KEY－－夏令时偏移量。
     * 
     * TIMEZONE_ID_KEY－－时区ID
     * 
     * @param cmdInputData
     *            输入数据对象
     * 
     * @param request
     *            输出请求对象
     */
    public static void setTimezone(CmdInputData cmdInputData, ICmdRequest request)
    {
        // Copies only set values, so a -1 offset or an empty ID in the input leaves whatever the
        // request already holds.
        if (cmdInputData.getTimezoneOffset() != -1)
        {
            request.setAttribute("TIMEZONE_OFFSET_KEY", new Integer(cmdInputData.getTimezoneOffset()));
        }

        if (cmdInputData.getDstOffset() != -1)
        {
            request.setAttribute("DST_OFFSET_KEY", new Integer(cmdInputData.getDstOffset()));
        }

        if (cmdInputData.getTimezoneID() != null && !cmdInputData.getTimezoneID().equals(""))
        {
            request.setAttribute("TIMEZONE_ID_KEY", cmdInputData.getTimezoneID());
        }
    }

    /**
     * 功能：将ICmdResponse对象中的时间相关信息设置到另一个ICmdResponse对象中。
     * 
     * 设置：
     * 
     * TIMEZONE_OFFSET_KEY－－时区偏移量。
     * 
     * DST_OFFSET_KEY－－夏令时偏移量。
     * 
     * TIMEZONE_ID_KEY－－时区ID
     * 
     * @param srcRes
     *            输入响应对象
     * 
     * @param dstRes
     *            输出响应对象
     */
    public static void setTimezone(ICmdResponse srcRes, ICmdResponse dstRes)
    {
        // No filtering here: when the source lacks a key, null is handed to setAttribute, unlike
        // the other response overloads.
        dstRes.setAttribute("TIMEZONE_OFFSET_KEY", srcRes.getAttribute("TIMEZONE_OFFSET_KEY"));
        dstRes.setAttribute("DST_OFFSET_KEY", srcRes.getAttribute("DST_OFFSET_KEY"));
        dstRes.setAttribute("TIMEZONE_ID_KEY", srcRes.getAttribute("TIMEZONE_ID_KEY"));
    }

    /**
     * 功能：将Outputmml对象中的时间相关信息设置到ICmdResponse对象中。
     * 
     * 设置：
     * 
     * TIMEZONE_OFFSET_KEY－－时区偏移量。
     * 
     * DST_OFFSET_KEY－－夏令时偏移量。
     * 
     * TIMEZONE_ID_KEY－－时区ID
     * 
     * @param outputmml
     *            输入Outputmml对象
     * 
     * @param response
     *            输出响应对象
     */
    public static void setTimezone(Outputmml outputmml, ICmdResponse response)
    {
        // Offsets are boxed as Integer because the reverse overloads and getClientLocalTimeStr
        // cast these attributes to Integer.
        if (outputmml.getTimezoneOffset() != -1)
        {
            response.setAttribute("TIMEZONE_OFFSET_KEY", new Integer(outputmml.getTimezoneOffset()));
        }

        if (outputmml.getDstOffset() != -1)
        {
            response.setAttribute("DST_OFFSET_KEY", new Integer(outputmml.getDstOffset()));
        }

        if (outputmml.getTimezoneID() != null && !outputmml.getTimezoneID().equals(""))
        {
            response.setAttribute("TIMEZONE_ID_KEY", outputmml.getTimezoneID());
        }
    }

    /**
     * 功能：将ICmdResponse对象中的时间相关信息设置到Outputmml对象中。
     * 
     * 设置：
     * 
     * TIMEZONE_OFFSET_KEY－－时区偏移量。
     * 
     * DST_OFFSET_KEY－－夏令时偏移量。
     * 
     * TIMEZONE_ID_KEY－－时区ID
     * 
     * @param response
     *            输入响应对象
     * 
     * @param outputmml
     *            输出Outputmml对象
     */
    public static void setTimezone(ICmdResponse response, Outputmml outputmml)
    {
        // Each offset is read in its own try block, so a non-Integer value is logged with the MML
        // text and skipped without blocking the other fields. The ID check below is outside any
        // try, so a non-String ID attribute throws.
        if (response.getAttribute("TIMEZONE_OFFSET_KEY") != null)
        {
            try
            {
                int tz = ((Integer)response.getAttribute("TIMEZONE_OFFSET_KEY")).intValue();
                outputmml.setTimezoneOffset(tz);
            }
            catch (Exception e)
            {
                dMsg.error("MML : " + outputmml.getAckmml() + "timezone : " + response.getAttribute("TIMEZONE_OFFSET_KEY") + " error :"
                        + e.getMessage());
            }
        }

        if (response.getAttribute("DST_OFFSET_KEY") != null)
        {
            try
            {
                int dst = ((Integer)response.getAttribute("DST_OFFSET_KEY")).intValue();
                outputmml.setDstOffset(dst);
            }
            catch (Exception e)
            {
                dMsg.error("MML : " + outputmml.getAckmml() + "dst : " + response.getAttribute("DST_OFFSET_KEY") + " error :"
                        + e.getMessage());
            }
        }

        if (response.getAttribute("TIMEZONE_ID_KEY") != null && !((String)response.getAttribute("TIMEZONE_ID_KEY")).equals(""))
        {
            String timezoneID = (String)response.getAttribute("TIMEZONE_ID_KEY");
            outputmml.setTimezoneID(timezoneID);
        }
    }

    /**
     * 功能：将ICmdRequest对象中的时间相关信息设置到Inputmml对象中。
     * 
     * 设置：
     * 
     * TIMEZONE_OFFSET_KEY－－时区偏移量。
     * 
     * DST_OFFSET_KEY－－夏令时偏移量。
     * 
     * TIMEZONE_ID_KEY－－时区ID
     * 
     * @param request
     *            输入ICmdRequest对象
     * 
     * @param inputmml
     *            输出Inputmml对象
     */
    public static void setTimezone(ICmdRequest request, Inputmml inputmml)
    {
        // These casts are not wrapped in try, so a non-Integer attribute throws ClassCastException
        // to the caller. An Integer -1 is copied as is.
        if (request.getAttribute("TIMEZONE_OFFSET_KEY") != null)
        {
            int timezoneOffset = ((Integer)request.getAttribute("TIMEZONE_OFFSET_KEY")).intValue();
            inputmml.setTimezoneOffset(timezoneOffset);
        }

        if (request.getAttribute("DST_OFFSET_KEY") != null)
        {
            int dstOffset = ((Integer)request.getAttribute("DST_OFFSET_KEY")).intValue();
            inputmml.setDstOffset(dstOffset);
        }

        if (request.getAttribute("TIMEZONE_ID_KEY") != null && !((String)request.getAttribute("TIMEZONE_ID_KEY")).equals(""))
        {
            String timezoneID = (String)request.getAttribute("TIMEZONE_ID_KEY");
            inputmml.setTimezoneID(timezoneID);
        }
    }

    /**
     * 功能：将Inputmml对象中的时间相关信息设置到ICmdRequest对象中。
     * 
     * 设置：
     * 
     * TIMEZONE_OFFSET_KEY－－时区偏移量。
     * 
     * DST_OFFSET_KEY－－夏令时偏移量。
     * 
     * TIMEZONE_ID_KEY－－时区ID
     * 
     * @param inputmml
     *            输入Inputmml对象
     * 
     * @param request
     *            输出ICmdRequest对象
     */
    public static void setTimezone(Inputmml inputmml, ICmdRequest request)
    {
        // Mirror of setTimezone(ICmdRequest, Inputmml). Unset fields are not written, so the
        // request keeps any values it already had.
        if (inputmml.getTimezoneOffset() != -1)
        {
            request.setAttribute("TIMEZONE_OFFSET_KEY", new Integer(inputmml.getTimezoneOffset()));
        }

        if (inputmml.getDstOffset() != -1)
        {
            request.setAttribute("DST_OFFSET_KEY", new Integer(inputmml.getDstOffset()));
        }

        if (inputmml.getTimezoneID() != null && !inputmml.getTimezoneID().equals(""))
        {
            request.setAttribute("TIMEZONE_ID_KEY", inputmml.getTimezoneID());
        }
    }

    /**
     * 功能：将当前时区时间信息设置到Inputmml对象中。
     * 
     * 设置：
     * 
     * TIMEZONE_OFFSET_KEY－－时区偏移量。
     * 
     * DST_OFFSET_KEY－－夏令时偏移量。
     * 
     * TIMEZONE_ID_KEY－－时区ID
     * 
     * @param inputmml
     *            输出Inputmml对象
     */
    public static void setTimezone(Inputmml inputmml)
    {
        // Overwrites all three fields with this process's zone, whatever inputmml held before.
        inputmml.setTimezoneOffset(getTimezoneOffset());
        inputmml.setDstOffset(getDstOffset());
        inputmml.setTimezoneID(getTimezoneID());
    }

    /**
     * 功能：将Rptmml对象中的时间相关信息设置到ICmdRequest对象中。
     * 
     * 设置：
     * 
     * TIMEZONE_OFFSET_KEY－－时区偏移量。
     * 
     * DST_OFFSET_KEY－－夏令时偏移量。
     * 
     * TIMEZONE_ID_KEY－－时区ID
     * 
     * @param rptmml
     *            输入Rptmml对象
     * 
     * @param request
     *            输出ICmdRequest对象
     */
    public static void setTimezone(Rptmml rptmml, ICmdRequest request)
    {
        if (rptmml.getTimezoneOffset() != -1)
        {
            request.setAttribute("TIMEZONE_OFFSET_KEY", new Integer(rptmml.getTimezoneOffset()));
        }

        if (rptmml.getDstOffset() != -1)
        {
            request.setAttribute("DST_OFFSET_KEY", new Integer(rptmml.getDstOffset()));
        }

        if (rptmml.getTimezoneID() != null && !rptmml.getTimezoneID().equals(""))
        {
            request.setAttribute("TIMEZONE_ID_KEY", rptmml.getTimezoneID());
        }
    }

    /**
     * 功能：将Rptmml对象中的时间相关信息设置到ICmdResponse对象中。
     * 
     * 设置：
     * 
     * TIMEZONE_OFFSET_KEY－－时区偏移量。
     * 
     * DST_OFFSET_KEY－－夏令时偏移量。
     * 
     * TIMEZONE_ID_KEY－－时区ID
     * 
     * @param rptmml
     *            输入Rptmml对象
     * 
     * @param response
     *            输出ICmdResponse对象
     */
    public static void setTimezone(Rptmml rptmml, ICmdResponse response)
    {
        if (rptmml.getTimezoneOffset() != -1)
        {
            response.setAttribute("TIMEZONE_OFFSET_KEY", new Integer(rptmml.getTimezoneOffset()));
        }

        if (rptmml.getDstOffset() != -1)
        {
            response.setAttribute("DST_OFFSET_KEY", new Integer(rptmml.getDstOffset()));
        }

        if (rptmml.getTimezoneID() != null && !rptmml.getTimezoneID().equals(""))
        {
            response.setAttribute("TIMEZONE_ID_KEY", rptmml.getTimezoneID());
        }
    }

    /**
     * 功能：将Rptmml对象中的时间相关信息设置到Inputmml对象中。
     * 
     * 设置：
     * 
     * TIMEZONE_OFFSET_KEY－－时区偏移量。
     * 
     * DST_OFFSET_KEY－－夏令时偏移量。
     * 
     * TIMEZONE_ID_KEY－－时区ID
     * 
     * @param rptmml
     *            输入Rptmml对象
     * 
     * @param inputmml
     *            输出Inputmml对象
     */
    public static void setTimezone(Rptmml rptmml, Inputmml inputmml)
    {
        // No not-set check: a -1 offset or null ID in the report is copied straight through and
        // replaces any value inputmml had.
        inputmml.setTimezoneOffset(rptmml.getTimezoneOffset());
        inputmml.setDstOffset(rptmml.getDstOffset());
        inputmml.setTimezoneID(rptmml.getTimezoneID());
    }

    /**
     * 功能：将Rptmml对象中的时间相关信息设置到Outputmml对象中。
     * 
     * 设置：
     * 
     * TIMEZONE_OFFSET_KEY－－时区偏移量。
     * 
     * DST_OFFSET_KEY－－夏令时偏移量。
     * 
     * TIMEZONE_ID_KEY－－时区ID
     * 
     * @param rptmml
     *            输入Rptmml对象
     * 
     * @param outputmml
     *            输出Outputmml对象
     */
    public static void setTimezone(Rptmml rptmml, Outputmml outputmml)
    {
        // Copied unconditionally, like the Inputmml overload.
        outputmml.setTimezoneOffset(rptmml.getTimezoneOffset());
        outputmml.setDstOffset(rptmml.getDstOffset());
        outputmml.setTimezoneID(rptmml.getTimezoneID());
    }

    /**
     * Re-renders a time parameter value from the server zone stored on the response into local
     * display form. The value comes back unchanged when it is empty, when the response is null or
     * the parameter type is not 6, when the client offset attribute is missing, when a server
     * offset is missing or -1, when the ext type is null, unknown or unparseable, or when any
     * exception occurs.
     */
    public static String getClientLocalTimeStr(ICmdResponse response, IParaDef paraDef, String paraValue)
    {

        if (paraValue == null || paraValue.equals(""))
            return paraValue;
        
        try
        {

            String convertValue = paraValue;
            
            //必要参数检查
            if ((response == null) || (paraDef.getType() != 6)
                    || response.getAttribute("MML_CLIENT_TIMEZONE_OFFSET") == null
                    || (response.getAttribute("TIMEZONE_OFFSET_KEY")) == null
                    || ((Integer)response.getAttribute("TIMEZONE_OFFSET_KEY")).intValue() == -1
                    || (response.getAttribute("DST_OFFSET_KEY")) == null
                    || ((Integer)response.getAttribute("DST_OFFSET_KEY")).intValue() == -1)
            {
                return paraValue;
            }

            //SVR参数准备
            //SVR时区信息
            int svrTimezone = (Integer)response.getAttribute("TIMEZONE_OFFSET_KEY");
            // Unboxing throws NullPointerException if an attribute is absent, and the catch below
            // then returns the original value; MML_CLIENT_DST_OFFSET is not checked above, so this
            // path covers it.
            int svrDst = (Integer)response.getAttribute("DST_OFFSET_KEY");
            String svrID = (String)response.getAttribute("TIMEZONE_ID_KEY");

            //CLT参数准备
            int cltTimezone = (Integer)response.getAttribute("MML_CLIENT_TIMEZONE_OFFSET");
            int cltDst = (Integer)response.getAttribute("MML_CLIENT_DST_OFFSET");
            String cltID = (String)response.getAttribute("MML_CLIENT_TIMEZONE_ID");

            // The ext type selects the layout: 101 is a full date-time, 99 a time of day with
            // seconds, and 98 hours and minutes. Any other number falls through with the value
            // unchanged.
            if (paraDef.getExtType() == null)
            {
                return convertValue;
            }
            else if ((Short.valueOf(paraDef.getExtType()).shortValue()) == 101)
            {

                //如果是年月日时分秒
                long gmtTime = TimezoneFormat.parseGMTTime(convertValue, svrTimezone, svrDst, svrID);

                // gmtTime is the instant parsed from the server-zone text; DateTimeUtil renders it
                // as local display time.
                convertValue = DateTimeUtil.getLocalDisplayTime(gmtTime);
            }
            
            else if ((Short.valueOf(paraDef.getExtType()).shortValue()) == 99)//如果是时分秒
            {
                // The value has no date, so getCltTimePart borrows today's date to anchor the
                // conversion.
                convertValue = getCltTimePart(convertValue,svrTimezone,svrDst, svrID, cltTimezone, cltDst, cltID );
                
            }
            else if ((Short.valueOf(paraDef.getExtType()).shortValue()) == 98)//如果是时分
            {
                // Pads "HH:mm" to "HH:mm:00" so the seconds-based converter can parse it, e.g.
                // "08:30" becomes "08:30:00".
                convertValue = convertValue + ":00";  
                convertValue = getCltTimePart(convertValue,svrTimezone,svrDst, svrID, cltTimezone, cltDst, cltID );
                // Removes characters 5 to 7, the ":ss" part: "hh:mm:ss" yields "hh:mm" followed by
                // anything after index 8.
                convertValue = convertValue.substring(0, 5) + convertValue.substring(8);

            }       
            return convertValue;
            
        }
        catch (Exception e)
        {
            // Parse, cast, unboxing and substring failures all land here; the raw value is logged
            // and returned so the caller still gets a displayable string.
            dMsg.error("Fail to convert time para : " + paraValue);
            return paraValue;
        }
    }
    
    /**
     * Converts a bare time of day from the server zone. It prefixes today's date as seen in the
     * server zone, parses that into a GMT instant, renders the instant locally, and keeps
     * everything from index 11, the part after an 11-character date-and-space prefix. Because
     * today's date is used, today's DST state applies, and a shift past midnight silently drops
     * the day change.
     */
    private static String getCltTimePart( String svrTimePart, int svrtz, int svrdst, String svrID,
            int clttz, int cltdst, String cltID){
        
        String convert = svrTimePart;
        
        long nowLong = new Date().getTime();
        String svrNowTimeStr = TimezoneFormat.getTimeDisplay(nowLong, svrtz, svrdst, svrID);

        // The date is the text before the first space of the server's current display time.
        String svrTimeStr = svrNowTimeStr.split(" ")[0] + " " + svrTimePart; 
        long timePartLong = TimezoneFormat.parseGMTTime(svrTimeStr, svrtz, svrdst, svrID);
        String cltTimeStr = DateTimeUtil.getLocalDisplayTime(timePartLong);
        
        convert = cltTimeStr.substring(11) ;
        return convert;
    }

    /**
     * 将REQUEST对象中的时区设置到另一个REQUEST对象中
     * @param srcRequest   源REQUEST对象
     * @param dstRequest   目标REQUEST对象
     */
    public static void setTimezone(ICmdRequest srcRequest, ICmdRequest dstRequest)
    {
        // Only presence is checked: a -1 offset is copied like any other value, while an empty ID
        // is skipped.
        if (srcRequest.getAttribute("TIMEZONE_OFFSET_KEY") != null)
        {
            dstRequest.setAttribute("TIMEZONE_OFFSET_KEY", srcRequest.getAttribute("TIMEZONE_OFFSET_KEY"));
        }

        if (srcRequest.getAttribute("DST_OFFSET_KEY") != null)
        {
            dstRequest.setAttribute("DST_OFFSET_KEY", srcRequest.getAttribute("DST_OFFSET_KEY"));
        }

        if (srcRequest.getAttribute("TIMEZONE_ID_KEY") != null && !((String)srcRequest.getAttribute("TIMEZONE_ID_KEY")).equals(""))
        {
            dstRequest.setAttribute("TIMEZONE_ID_KEY", srcRequest.getAttribute("TIMEZONE_ID_KEY"));
        }
    }

    /**
     * Logger for conversion failures; static initialization runs before any of these static
     * methods can be called from outside the class.
     */
    private static DebugPrn dMsg = new DebugPrn(TimezoneTool.class.getName());
}
