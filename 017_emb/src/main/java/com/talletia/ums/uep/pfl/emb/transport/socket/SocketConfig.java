/*
 * Holds the socket transport's settings in one shared instance and fills them from an XML file,
 * found through the node's file search, and from UMS properties. Each field starts with the
 * default written beside it. readConfigFile replaces a value only when it is present and parses,
 * and for several keys a UMS property read later in the same call overrides the XML value. The
 * convert and convertBoolean helpers apply that XML-then-property order to the last settings, and
 * cal turns the port and timeout properties into numbers. Besides getters, isLocal decides whether
 * an EMBUrl names this host's own listen port and caches the answer.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Exactly one instance exists, created eagerly in SINGLE with a private constructor. Until
 * readConfigFile runs, every getter and public field returns its declared default.
 */
public final class SocketConfig
{
    private static final DebugPrn dMsg = new DebugPrn("SocketConfig");
    private static final String CONFIG_FILENAME = "usf-embsocket-config.xml";
    private static final SocketConfig SINGLE = new SocketConfig();
    /**
     * Default listen port. readConfigFile replaces it with the usf.emb.emb.socket.port property as
     * evaluated by cal, and isLocal compares URL ports against it.
     */
    private int listen_port = 20006;

    /**
     * Inclusive range set from connect_port/begin and connect_port/end. readConfigFile rejects a
     * begin above end and sizes portUsage from this range.
     */
    private int connect_begin = 21889;
    private int connect_end = 21899;

    /**
     * Cache from IP text to Boolean, filled by isLocal and putIpLocal. Writes are made while
     * holding the map's own lock.
     */
    private final HashMap ipLocalMap = new HashMap();

    /**
     * In bytes. The XML and property values are given in megabytes, so 5 becomes 5 * 1024 * 1024 =
     * 5242880.
     */
    private int session_buffer_maxlength = 5 * 1024 * 1024;

    private int session_buffer_restart_process_length = 1024 * 1024;

    private boolean enableDumpError = false;

    /**
     * In bytes. Stays at Integer.MAX_VALUE unless mml_zip_size gives a kilobyte count, e.g. 512
     * becomes 524288.
     */
    private int message_zip_size = Integer.MAX_VALUE;

    private String strTempDir;

    /**
     * One slot per port from connect_begin to connect_end inclusive, allocated by readConfigFile.
     * With the defaults that is 21899 - 21889 + 1 = 11 slots.
     */
    private boolean[] portUsage;

    private int timeoutCommandWait = 30;

    /**
     * Socket buffer sizes in bytes. The receive_buffer and send_buffer elements are in kilobytes
     * and are multiplied by 1024, so 64 gives 65536.
     */
    private int receiveBufferInt = 64 * 1024;

    private int sendBufferInt = 64 * 1024;

    private int maxCmdBufferSize = 1000;

    private int cmdBufferLimit = 800;

    private int notifyDiscardPolicy = 1;

    private int notifyBufferSize = 5000;

    private int cmdDiscardPolicy = 1;

    private int batchOperateNotify = 100;

    private int notifyThreadCount = 20;
    
    /*
     * notify缓存列表大小
     */
    public int notifyEveryCount = 5000;
    /*
     * notify缓存列表最大处理
     */
    public int notifyEveryLimit = 4000;
    /*
     * 存储Notify数量
     */
    public int storePoolThread = 10;

    private int notifyDiscardThreadCount = 10;

    private int notifyListEventThreadCount = 10;

    public int notifyCount = 600;

    public int notifyBufferCount = 1000;

    public int cmdCount = 100;

    public int cmdBufferCount = 200;

    public int respCount = 200;

    public int respBufferCount = 200;

    /**
     * Thresholds in bytes. The XML and property values are read in kilobytes, so 100 yields
     * 102400. The SEND and RECEIVE sets are read both from XML and from UMS properties, and the
     * property wins when it parses.
     */
    public long EMB_BIG_MESSAGE_LENGTH_1 = 100 * 1024l;

    public long EMB_BIG_MESSAGE_LENGTH_2 = 10 * 1024 * 1024l;

    public long EMB_BIG_MESSAGE_LENGTH_3 = 20 * 1024 * 1024l;
 
    public long EMB_BIG_MESSAGE_LENGTH_SEND_1 = 100 * 1024l;

    public long EMB_BIG_MESSAGE_LENGTH_SEND_2 = 10 * 1024 * 1024l;

    public long EMB_BIG_MESSAGE_LENGTH_SEND_3 = 20 * 1024 * 1024l;

    public long EMB_BIG_MESSAGE_LENGTH_RECEIVE_1 = 100 * 1024l;

    public long EMB_BIG_MESSAGE_LENGTH_RECEIVE_2 = 10 * 1024 * 1024l;

    public long EMB_BIG_MESSAGE_LENGTH_RECEIVE_3 = 20 * 1024 * 1024l;

    public long callbackListener = 100l;

    public long callbackHandler = 200l;

    public int ASYNC_THREAD_COUNT = 20;

    public int ASYNC_THREAD_IDLE = 15;

    /**
     * Set only from the usf.emb.cmd.thread.count property. A smaller value is raised back to 50,
     * so 50 is the floor.
     */
    public int CMD_THREAD_COUNT = 50;

    public int FILTER_THREAD_COUNT = 20;
    public int LOG_INFO_LIMIT = 500;/*
                                      * INFO 日志记录最大字节数
                                      */
    private int MAX_SIGNLE_HANDLER = 5;

    /**
     * In milliseconds. max_signle_handler_time is given in minutes, so 15 gives 15 * 60 * 1000 =
     * 900000.
     */
    private long MAX_SIGNLE_HANDLER_TIME = 15 * 60 * 1000l;

    private int CHECK_CMD_STATUS = 30;

    /**
     * In milliseconds, from exit_delay_time given in minutes. The default of 120 minutes is
     * 7200000.
     */
    private long EXIT_DELAY_TIME = 120 * 60 * 1000l;

    /**
     * Not read from configuration. Only setEmbRunnable changes it.
     */
    private boolean embRunable = false;

    public int REMOTE_DISPATCH_BUFFER = 2000;
    
    public int REMOTE_DISPATCH_SLEEP_TIME = 300;

    /**
     * return emb is runable
     */
    public boolean getEmbRunable()
    {
        return embRunable;
    }

    public void setEmbRunnable(boolean isrun)
    {
        this.embRunable = isrun;
    }
    
    private SocketConfig()
    {

    }

    /**
     * Returns the same eagerly created instance every time. Callers see loaded values only after
     * readConfigFile has run on it.
     */
    public static SocketConfig getInstance()
    {
        return SINGLE;
    }

    public int BIG_MSG_QUEUE_LENGTH = 100;

    /**
     * In bytes. big_msg_limit is given in kilobytes.
     */
    public long BIG_MSG_LIMIT = 5 * 1024 * 1024L;

    // 日志是否记录传输数据
    public boolean EMB_TRANSPORT_LOG = false;

    /**
     * This and the following settings are loaded through convert and convertBoolean at the end of
     * readConfigFile, so a UMS property overrides the XML element.
     */
    public int MULTI_BUFFER_MAX = 200;

    public int MULTI_THREAD_COUNT = 3;

    public int MULTI_POOL_SIZE = 30;

    public boolean MULTI_PARSER_ON = false;

    public int BATCH_NOTIFY_LIMIT = 100;

    public boolean LAYER_ON = false;
    
    /**
     * Reads usf-embsocket-config.xml and the related UMS properties.
     */
    public void readConfigFile()
    {

        // Only the first URL returned by the search is parsed. If none is found the method logs
        // and returns, leaving every field at its default.
        URL[] fileUrl = FrameServiceAccess.getSystemLocalService().getNodeInfo()
                .searchFilesInSSF(CONFIG_FILENAME);

        if (fileUrl == null || !(fileUrl.length >= 1))
        {

            dMsg.error(CONFIG_FILENAME + " not found");
            return;
        }

        SAXBuilder builder = new SAXBuilder();
        // Turning off external general and parameter entities keeps the parser from loading
        // outside content referenced by the document.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = null;
        try
        {
            // A parse or read failure is logged and returns at once, so none of the settings below
            // are applied.
            doc = builder.build(fileUrl[0]);
        }
        catch (JDOMException e)
        {
            dMsg.error("read emb config file error:" + CONFIG_FILENAME, e);
            return;
        }
        catch (IOException e)
        {
            dMsg.error("read emb config file error:" + CONFIG_FILENAME, e);
            return;
        }
        String temp = null;
        Element root = doc.getRootElement();
        // The listen port comes from a UMS property, not from the XML. cal accepts an expression
        // such as 20000+6. Any exception, including one from a null property, is swallowed, so the
        // default 20006 stays.
        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "usf.emb.emb.socket.port");

        try
        {
            listen_port = cal(temp);

        }
        catch (Exception ex)
        {
        }

        Element connect_elem = root.getChild("connect_port");
        // Each numeric read below follows the same pattern. getChildText returns null for an
        // absent element, Integer.parseInt(null) throws NumberFormatException, and the empty catch
        // keeps the value already held.
        temp = connect_elem.getChildText("begin");
        try
        {
            connect_begin = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }
        temp = connect_elem.getChildText("end");
        try
        {
            connect_end = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }
        // The exception is thrown before the remaining reads and propagates to the caller. An
        // inverted range therefore leaves every later setting at its default.
        if (connect_begin > connect_end)
        {
            throw new IllegalStateException("Connection port rangement is error!");
        }
        // The range is inclusive, hence the + 1: begin 21889 and end 21899 give 11 entries, all
        // false when created.
        this.portUsage = new boolean[connect_end - connect_begin + 1];
        dMsg.debug("portUsage=" + this.portUsage);
        String strBaseDir = FrameServiceAccess.getSystemSupportService().getTempDirectory();
        if (strBaseDir == null)
        {
            dMsg.error("strBaseDir temp error");
        }
        // Builds <temp dir>/frame/emb/temp with the platform separator. The path is stored whether
        // or not the directory exists.
        strTempDir = strBaseDir + File.separator + "frame" + File.separator + "emb"
                + File.separator + "temp";
        File dir = new File(strTempDir);
        if (dir.exists() == true)
        {
            if (!dir.isDirectory())
            {
            }
        }

        // Value in megabytes. The emb.session.buffer.maxlength property read further down replaces
        // it when that property parses.
        temp = root.getChildText("session_buffer");
        try
        {
            session_buffer_maxlength = Integer.parseInt(temp) * 1024 * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("session_buffer_restart_process_length");
        try
        {
            session_buffer_restart_process_length = Integer.parseInt(temp) * 1024 * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("dump_error");
        try
        {
            // Any spelling of TRUE, ignoring case, enables it. Anything else turns it off,
            // including an absent element, since equalsIgnoreCase(null) returns false.
            enableDumpError = "TRUE".equalsIgnoreCase(temp);
        }
        catch (Exception e)
        {
        }

        temp = root.getChildText("mml_zip_size");
        try
        {
            message_zip_size = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        // cal runs only when the property exists, so it is never handed null here. An absent
        // property keeps the default 30.
        String timeoutCommandWaitStr = FrameServiceAccess.getSystemSupportService()
                .getUMSProperty("usf.emb.emb.socket.timeout");
        if (timeoutCommandWaitStr != null)
        {

            timeoutCommandWait = cal(timeoutCommandWaitStr);
        }

        temp = root.getChildText("receive_buffer");
        try
        {
            receiveBufferInt = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("send_buffer");
        try
        {
            sendBufferInt = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("max_cmd_buffer");
        try
        {
            maxCmdBufferSize = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("cmd_buffer_limit");
        try
        {
            cmdBufferLimit = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("cmd_discard_policy");
        try
        {
            cmdDiscardPolicy = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("notify_discard_policy");
        try
        {
            notifyDiscardPolicy = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("max_notify_buffer");
        try
        {
            notifyBufferSize = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("batch_operate_notify");
        try
        {
            batchOperateNotify = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("notify_thread");
        try
        {
            notifyThreadCount = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }
        temp = root.getChildText("notify_every_buffer_size");
        try
        {
            notifyEveryCount = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }
        temp = root.getChildText("notify_every_buffer_limit");
        try
        {
            notifyEveryLimit = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }
        temp = root.getChildText("store_pool_thread");
        try
        {
            storePoolThread = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }
        temp = root.getChildText("notify_discardthread_count");
        try
        {
            notifyDiscardThreadCount = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("notify_listeventthread_count");
        try
        {
            notifyListEventThreadCount = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("notify_count");
        try
        {
            notifyCount = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("notify_buffer_count");
        try
        {
            notifyBufferCount = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("cmd_count");
        try
        {
            cmdCount = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("cmd_buffer_count");
        try
        {
            cmdBufferCount = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("resp_count");
        try
        {
            respCount = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("resp_count");
        try
        {
            respCount = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("resp_buffer_count");
        try
        {
            respBufferCount = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        // Base thresholds, read in kilobytes: 100 gives 102400.
        temp = root.getChildText("big_message_size_1");
        try
        {
            EMB_BIG_MESSAGE_LENGTH_1 = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("big_message_size_2");
        try
        {
            EMB_BIG_MESSAGE_LENGTH_2 = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("big_message_size_3");
        try
        {
            EMB_BIG_MESSAGE_LENGTH_3 = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        // The SEND and RECEIVE values read here from XML are read again from UMS properties
        // further down. Those properties take precedence when they parse.
        temp = root.getChildText("emb_big_message_length_send_1");
        try
        {
            EMB_BIG_MESSAGE_LENGTH_SEND_1 = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("emb_big_message_length_send_2");
        try
        {
            EMB_BIG_MESSAGE_LENGTH_SEND_2 = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("emb_big_message_length_send_3");
        try
        {
            EMB_BIG_MESSAGE_LENGTH_SEND_3 = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("emb_big_message_length_receive_1");
        try
        {
            EMB_BIG_MESSAGE_LENGTH_RECEIVE_1 = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("emb_big_message_length_receive_2");
        try
        {
            EMB_BIG_MESSAGE_LENGTH_RECEIVE_2 = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("emb_big_message_length_receive_3");
        try
        {
            EMB_BIG_MESSAGE_LENGTH_RECEIVE_3 = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("callback_listener");
        try
        {
            callbackListener = Long.parseLong(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("callback_handler");
        try
        {
            callbackHandler = Long.parseLong(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("async_thread_count");
        try
        {
            ASYNC_THREAD_COUNT = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("async_thread_idle");
        try
        {
            ASYNC_THREAD_IDLE = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        // Only the UMS property sets this count. A value below 50 is logged and replaced, so 20
        // becomes 50 while 80 is kept. A missing property leaves 50.
        temp = FrameServiceAccess.getSystemSupportService()
                .getUMSProperty("usf.emb.cmd.thread.count");
        try
        {
            CMD_THREAD_COUNT = Integer.parseInt(temp);
            if (CMD_THREAD_COUNT - 50 < 0)
            {
                dMsg.warn("CMD_THREAD_COUNT config error and use defalt 50");
                CMD_THREAD_COUNT = 50;
            }
            dMsg.info("usf.emb.cmd.thread.count is:" + CMD_THREAD_COUNT);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("filter_thread_count");
        try
        {
            FILTER_THREAD_COUNT = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("big_msg_queue_length");
        try
        {
            BIG_MSG_QUEUE_LENGTH = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("big_msg_limit");
        try
        {
            BIG_MSG_LIMIT = Integer.parseInt(temp) * 1024;
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("log_info_limit");
        try
        {
            LOG_INFO_LIMIT = Integer.parseInt(temp);
        }
        catch (NumberFormatException ex)
        {
        }

        // A value under 5 is logged and replaced, so 3 becomes 5 while 8 is kept.
        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "usf.emb.max.signle.handler");
        try
        {
            MAX_SIGNLE_HANDLER = Integer.parseInt(temp);
            if (MAX_SIGNLE_HANDLER - 5 < 0)
            {
                dMsg.warn("MAX_SIGNLE_HANDLER config error and use defalt 5");
                MAX_SIGNLE_HANDLER = 5;
            }
            dMsg.info("usf.emb.max.signle.handler is:" + MAX_SIGNLE_HANDLER);
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("max_signle_handler_time");
        try
        {
            // Converts minutes to milliseconds, e.g. 15 gives 900000. Zero or a negative result
            // falls back to 15 minutes.
            MAX_SIGNLE_HANDLER_TIME = Integer.parseInt(temp) * 60 * 1000;
            if (MAX_SIGNLE_HANDLER_TIME <= 0)
            {
                dMsg.warn("MAX_SIGNLE_HANDLER_TIME config error and use defalt 15min");
                MAX_SIGNLE_HANDLER_TIME = 15 * 60 * 1000;
            }
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("check_cmd_status");
        try
        {
            // Zero or a negative value falls back to 30.
            CHECK_CMD_STATUS = Integer.parseInt(temp);
            if (CHECK_CMD_STATUS <= 0)
            {
                dMsg.warn("CHECK_CMD_STATUS config error and use defalt 15min");
                CHECK_CMD_STATUS = 30;
            }
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("exit_delay_time");
        try
        {
            // Converts minutes to milliseconds. Zero or a negative result falls back to 120
            // minutes, which is 7200000 ms.
            EXIT_DELAY_TIME = Integer.parseInt(temp) * 60 * 1000;
            if (EXIT_DELAY_TIME <= 0)
            {
                dMsg.warn("EXIT_DELAY_TIME config error and use defalt 15min");
                EXIT_DELAY_TIME = 120 * 60 * 1000;
            }
        }
        catch (NumberFormatException ex)
        {
        }

        temp = root.getChildText("remote_dispatch_buffer");
        try
        {
            // Zero or a negative value falls back to 2000. A missing element keeps the current
            // value.
            REMOTE_DISPATCH_BUFFER = Integer.parseInt(temp);
            if (REMOTE_DISPATCH_BUFFER <= 0)
            {
                dMsg.warn("REMOTE_DISPATCH_BUFFER config error and use defalt 2000");
                REMOTE_DISPATCH_BUFFER = 2000;
            }
        }
        catch (NumberFormatException ex)
        {
        }
        
        temp = root.getChildText("remote_dispatch_sleep_time");
        try
        {
        	// Zero or a negative value falls back to 300.
        	REMOTE_DISPATCH_SLEEP_TIME = Integer.parseInt(temp);
            if (REMOTE_DISPATCH_SLEEP_TIME <= 0)
            {
                dMsg.warn("REMOTE_DISPATCH_SLEEP_TIME config error and use defalt 300ms");
                REMOTE_DISPATCH_SLEEP_TIME = 300;
            }
        }
        catch (NumberFormatException ex)
        {
        }
        

        // 日志是否记录传输数据

        EMB_TRANSPORT_LOG = convertBoolean(root.getChildText("emb_transport_log"),
                "emb.transport.log", false);

        // From here, UMS properties are read after the XML elements for the same settings. A
        // property that parses overrides the XML value, while one that is absent or not numeric
        // leaves the XML or default value. Zero or a negative result falls back to a built-in
        // default, here 100 KB.
        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "emb.config.send.bigmsglength_1");

        try
        {
            EMB_BIG_MESSAGE_LENGTH_SEND_1 = Integer.parseInt(temp) * 1024;
            if (EMB_BIG_MESSAGE_LENGTH_SEND_1 <= 0)
            {
                dMsg.warn("EMB_BIG_MESSAGE_LENGTH_SEND_1 config error and use default 100KB");
                EMB_BIG_MESSAGE_LENGTH_SEND_1 = 100 * 1024l;
            }
        }
        catch (NumberFormatException e)
        {
        }

        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "emb.config.send.bigmsglength_2");

        try
        {
            EMB_BIG_MESSAGE_LENGTH_SEND_2 = Integer.parseInt(temp) * 1024;
            if (EMB_BIG_MESSAGE_LENGTH_SEND_2 <= 0)
            {
                dMsg.warn("EMB_BIG_MESSAGE_LENGTH_SEND_2 config error and use default 10MB");
                EMB_BIG_MESSAGE_LENGTH_SEND_2 = 10 * 1024 * 1024l;
            }
        }
        catch (NumberFormatException e)
        {
        }

        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "emb.config.send.bigmsglength_3");

        try
        {
            EMB_BIG_MESSAGE_LENGTH_SEND_3 = Integer.parseInt(temp) * 1024;
            if (EMB_BIG_MESSAGE_LENGTH_SEND_3 <= 0)
            {
                dMsg.warn("EMB_BIG_MESSAGE_LENGTH_SEND_3 config error and use default 20MB");
                EMB_BIG_MESSAGE_LENGTH_SEND_3 = 20 * 1024 * 1024l;
            }
        }
        catch (NumberFormatException e)
        {
        }

        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "emb.config.receive.bigmsglength_1");

        try
        {
            EMB_BIG_MESSAGE_LENGTH_RECEIVE_1 = Integer.parseInt(temp) * 1024;
            if (EMB_BIG_MESSAGE_LENGTH_RECEIVE_1 <= 0)
            {
                dMsg.warn("EMB_BIG_MESSAGE_LENGTH_RECEIVE_1 config error and use default 100KB");
                EMB_BIG_MESSAGE_LENGTH_RECEIVE_1 = 100 * 1024l;
            }
        }
        catch (NumberFormatException e)
        {
        }

        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "emb.config.receive.bigmsglength_2");

        try
        {
            EMB_BIG_MESSAGE_LENGTH_RECEIVE_2 = Integer.parseInt(temp) * 1024;
            if (EMB_BIG_MESSAGE_LENGTH_RECEIVE_2 <= 0)
            {
                dMsg.warn("EMB_BIG_MESSAGE_LENGTH_RECEIVE_2 config error and use default 10MB");
                EMB_BIG_MESSAGE_LENGTH_RECEIVE_2 = 10 * 1024 * 1024l;
            }
        }
        catch (NumberFormatException e)
        {
        }

        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "emb.config.receive.bigmsglength_3");
        try
        {
            // Unlike the other thresholds, an absent property sets this one to Integer.MAX_VALUE,
            // replacing the XML value. The emb_big_message_length_receive_3 element therefore
            // survives only when the property is present but not numeric.
            if (temp == null)
            {
                EMB_BIG_MESSAGE_LENGTH_RECEIVE_3 = Integer.MAX_VALUE;
                dMsg.info(" EMB_BIG_MESSAGE_LENGTH_RECEIVE_3 no config file,using Integer.MAX_VALUE");

            }
            else
            {
                EMB_BIG_MESSAGE_LENGTH_RECEIVE_3 = Integer.parseInt(temp) * 1024;
                if (EMB_BIG_MESSAGE_LENGTH_RECEIVE_3 <= 0)
                {
                    dMsg.warn("EMB_BIG_MESSAGE_LENGTH_RECEIVE_3 config error and use default 20MB");
                    EMB_BIG_MESSAGE_LENGTH_RECEIVE_3 = 20 * 1024 * 1024l;
                }
            }

        }
        catch (NumberFormatException e)
        {

        }

        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "emb.session.buffer.maxlength");

        try
        {
            // The property, in megabytes, overrides session_buffer from the XML. Zero or a
            // negative result falls back to 20 MB rather than the 5 MB field default.
            session_buffer_maxlength = Integer.parseInt(temp) * 1024 * 1024;
            if (session_buffer_maxlength <= 0)
            {
                dMsg.warn("session_buffer_maxlength config error and use default 20MB");
                session_buffer_maxlength = 20 * 1024 * 1024;
            }
        }
        catch (NumberFormatException e)
        {
        }


        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "emb.session.buffer.restart.process.length");

        try
        {
            // Only a negative result is rejected here, so a property of 0 is accepted and stored
            // as 0 bytes.
            session_buffer_restart_process_length = Integer.parseInt(temp) * 1024 * 1024;
            if (session_buffer_restart_process_length < 0)
            {
                dMsg.warn("session_buffer_restart_process_length config error and use default 1MB");
                session_buffer_restart_process_length = 1024 * 1024;
            }
        }
        catch (NumberFormatException e)
        {
        }

        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "emb.notify.every.buffer.size");

        try
        {
            // Overrides notify_every_buffer_size from the XML. Zero or a negative value falls back
            // to 5000.
            notifyEveryCount = Integer.parseInt(temp);
            if (notifyEveryCount <= 0)
            {
                dMsg.warn("notifyEveryCount config error and use default 5000");
                notifyEveryCount = 5000;
            }
        }
        catch (NumberFormatException e)
        {
        }

        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(
                "emb.notify.every.buffer.limit");

        try
        {
            // Overrides notify_every_buffer_limit from the XML. Zero or a negative value falls
            // back to 4000.
            notifyEveryLimit = Integer.parseInt(temp);
            if (notifyEveryLimit <= 0)
            {
                dMsg.warn("notifyEveryLimit config error and use default 4000");
                notifyEveryLimit = 4000;
            }
        }
        catch (NumberFormatException e)
        {
        }

        // Each call logs the final value for its key.
        MULTI_BUFFER_MAX = convert(root.getChildText("multi_buffer_max"), "multi.buffer.max", 200);
        MULTI_THREAD_COUNT = convert(root.getChildText("multi_thread_count"),
                "multi.thread.count", 3);
        MULTI_POOL_SIZE = convert(root.getChildText("multi_pool_size"), "multi.pool.size", 30);

        MULTI_PARSER_ON = convertBoolean(root.getChildText("multi_parser_on"), "multi.parser.on",
                false);

        LAYER_ON = convertBoolean(root.getChildText("layer_on"), "layer.on", false);
        BATCH_NOTIFY_LIMIT = convert(root.getChildText("batch_notify_limit"), "batch.notify.limit",
                100);
    }

    /**
     * Resolves an int setting in two steps: first the XML text, then the UMS property named
     * processKey, each replacing the current value when it parses. A negative result in either
     * step resets to defaultValue, not to the earlier value, so XML 250 with property -1 yields
     * the default 200 rather than 250. Zero is allowed. Missing or non-numeric input in a step
     * leaves the value from the step before.
     */
    private int convert(String docValue, String processKey, int defaultValue)
    {

        int returnValue = defaultValue;
        try
        {
            returnValue = Integer.parseInt(docValue);
            if (returnValue < 0)
            {
                dMsg.warn(processKey + " doc is config invalidate");
                returnValue = defaultValue;
            }
        }
        catch (NumberFormatException ex)
        {
        }

        String temp = null;
        temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(processKey);

        try
        {
            returnValue = Integer.parseInt(temp);
            if (returnValue < 0)
            {
                dMsg.warn(processKey + " is config invalidate");
                returnValue = defaultValue;
            }
        }
        catch (NumberFormatException ex)
        {

        }

        dMsg.info("processkey:" + processKey + "=" + returnValue);
        return returnValue;
    }

    /**
     * In the XML, only the words true or false, ignoring case, change the default, and any other
     * text is ignored. A non-blank property then decides alone through Boolean.parseBoolean, which
     * gives false for anything but true, so a property of yes yields false even when the XML says
     * true.
     */
    private boolean convertBoolean(String docValue, String processKey, boolean defaultValue)
    {
        boolean returnValue = defaultValue;
        if ("true".equalsIgnoreCase(docValue))
        {
            returnValue = true;
        }
        if ("false".equalsIgnoreCase(docValue))
        {
            returnValue = false;
        }

        String temp = FrameServiceAccess.getSystemSupportService().getUMSProperty(processKey);
        if (EMBConst.isNotBlank(temp))
        {
            try
            {
                returnValue = Boolean.parseBoolean(temp);
            }
            catch (Exception e)
            {
            }

        }

        dMsg.info("processkey:" + processKey + "=" + returnValue);
        return returnValue;
    }

    public boolean enableDumpError()
    {
        return this.enableDumpError;
    }

    /**
     * Bytes, already multiplied from the megabyte setting.
     */
    public int getSessionBufferLength()
    {
        return this.session_buffer_maxlength;
    }

    public int getSessionBufferRestartProcessLength()
    {
        return session_buffer_restart_process_length;
    }

    /**
     * Bytes, already multiplied from the kilobyte setting, or Integer.MAX_VALUE when unset.
     */
    public int getMMLZipSize()
    {
        return this.message_zip_size;
    }

    public int getListenPort()
    {
        return this.listen_port;
    }

    public int getReceiveBufferInt()
    {
        return receiveBufferInt;
    }

    public int getSendBufferInt()
    {
        return sendBufferInt;
    }

    /**
     * Value of usf.emb.emb.socket.timeout as evaluated by cal, or 30 when the property is absent.
     */
    public int getTimeout()
    {
        return timeoutCommandWait;
    }

    public int getMaxCmdBufferSize()
    {
        return maxCmdBufferSize;
    }

    public int getMaxNotifyBufferSize()
    {
        return notifyBufferSize;
    }

    public int getBatchOperateNotify()
    {
        return this.batchOperateNotify;
    }

    public int getNotifyThreadCount()
    {
        return this.notifyThreadCount;
    }

    public int geCmdBufferLimit()
    {
        return this.cmdBufferLimit;
    }

    public int getCmdDiscardPolicy()
    {
        return this.cmdDiscardPolicy;
    }

    public int getNotifyDiscardPolicy()
    {
        return this.notifyDiscardPolicy;
    }

    public int getNotifyDiscardThreadCount()
    {
        return this.notifyDiscardThreadCount;
    }

    public int getNotifyListEventThreadCount()
    {
        return this.notifyListEventThreadCount;
    }

    /**
     * A URL is local only when its port equals listen_port and its IP resolves to a loopback
     * address or to the address of InetAddress.getLocalHost. The answer is cached per IP text,
     * true or false, so later calls skip the lookup. The port check runs before the cache, so a
     * cached true never applies to another port. A failed lookup of either address counts as not
     * local.
     */
    public boolean isLocal(EMBUrl url)
    {
        // local?
        if (url.getPort() != listen_port)
        {
            return false;
        }
        String strIP = url.getIPAddress();
        if (ipLocalMap.containsKey(strIP))
        {
            return ((Boolean) ipLocalMap.get(strIP)).booleanValue();
        }
        try
        {
            InetAddress remoteIP = InetAddress.getByName(strIP);
            InetAddress hostIP = InetAddress.getLocalHost();
            // Compares the textual host addresses, so a name that resolves to a loopback address,
            // such as localhost, also counts.
            if ((remoteIP.isLoopbackAddress())
                    || (remoteIP.getHostAddress().equals(hostIP.getHostAddress())))
            {
                synchronized (ipLocalMap)
                {
                    ipLocalMap.put(strIP, Boolean.TRUE);
                }
                return true;
            }
        }
        catch (UnknownHostException ex)
        {
        }
        synchronized (ipLocalMap)
        {
            ipLocalMap.put(strIP, Boolean.FALSE);
        }
        return false;
    }

    /**
     * Marks an IP as local without a lookup, replacing any cached false. isLocal still requires
     * the URL port to match listen_port.
     */
    public void putIpLocal(String ip)
    {
        synchronized (ipLocalMap)
        {
            ipLocalMap.put(ip, Boolean.TRUE);
        }
    }

    public void returnIdlePort(int port)
    {
    }

    /**
     * Evaluates a single addition or subtraction of two integers, e.g. 20000+6 gives 20006 and
     * 21000-10 gives 20990. An operator at index 0 is not treated as one, so -5 parses as a plain
     * negative number. A split that does not yield exactly two parts, such as 1+2+3, returns -1,
     * as does an unparsable plain value. A non-numeric operand in the + or - branch throws
     * NumberFormatException to the caller. Whitespace is trimmed only around operands, so a plain
     * value with spaces returns -1.
     */
    public static int cal(String str)
    {

        String plus = "\\+";
        String substract = "-";

        if (str.indexOf("+") > 0)
        {
            String[] sArr = str.split(plus);
            if (sArr.length != 2)
            {
                return -1;
            }
            return Integer.parseInt(sArr[0].trim()) + Integer.parseInt(sArr[1].trim());
        }
        else if (str.indexOf(substract) > 0)
        {
            String[] sArr = str.split(substract);
            if (sArr.length != 2)
            {
                return -1;
            }
            return Integer.parseInt(sArr[0].trim()) - Integer.parseInt(sArr[1].trim());
        }
        else
        {
            try
            {
            	return Integer.parseInt(str);
            }
            catch(NumberFormatException e)
            {
            	dMsg.error("the config properties is wrong.");
            	return -1;
            }
        }

    }

    /**
     * Returns the value from usf.emb.max.signle.handler, which is at least 5.
     */
    public int getMSH()
    {
        return this.MAX_SIGNLE_HANDLER;
    }

    /**
     * Milliseconds, converted from minutes in readConfigFile.
     */
    public long getMSHT()
    {
        return this.MAX_SIGNLE_HANDLER_TIME;
    }

    /**
     * Value from check_cmd_status, default 30.
     */
    public int getCCS()
    {
        return this.CHECK_CMD_STATUS;
    }

    /**
     * Milliseconds, converted from minutes in readConfigFile.
     */
    public long getEDT()
    {
        return this.EXIT_DELAY_TIME;
    }
};
