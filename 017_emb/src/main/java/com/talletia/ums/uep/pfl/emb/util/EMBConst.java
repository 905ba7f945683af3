/*
 * Shared constants for the message bus: size units, protocol names, error and command codes,
 * message type and charset bytes, file and element names, and SQL fragments for the message store
 * table. Static helpers build on these constants. They read the transfer and MML flags from
 * Properties, compose and split slash-separated mailbox and path strings, and assemble store SQL
 * around a message id. They also locate files by prefix through the node info service and provide
 * small string utilities. The helpers keep no state, and LL is filled from a system property when
 * the class loads.
 */
package com.talletia.ums.uep.pfl.emb.util;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.SystemInfoService;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Properties;

public final class EMBConst
{
    public static final int KB = 1024;

    /**
     * 1024 * 1024 = 1048576 bytes.
     */
    public static final int MB = 1024 * KB;

    public static final String SOCKET_PROTOCOL = "emb";

    public static final String DEFAULT_PROTOCOL = SOCKET_PROTOCOL;

    public static final String JMS_PROTOCOL = "jms";

    public static final String EMB_PAR_ID = "usf-emb";

    public static final byte[] MAGIC_NUM = { 12, 14 };

    public static final byte VERSION_ONE = 1;

    public static final int HEADER_LENGTH = 10;

    public static final int HEADER_LENGTH_3X = 64;

    public static final String EMB_APPTYPE = "emb";

    /**
     * Pattern yyyy-MM-dd HH:mm:ss S, where S is the millisecond field; the instance is static and
     * shared.
     */
    public static final SimpleDateFormat SIMPLE_DF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");

    public static final String EMB_TRANSFER_CMD_KEY = "EMB_TRANSFER_KEY8184";

    public static final String KEY_MSG_RECEIVE_MML = "KEY_MSG_RECEIVE_MML";

    public static final int TRANSFER_TYPE_PROXY_REGISTRY = 100;

    public static final int TRANSFER_TYPE_LAYER_REGISTRY = 101;

    public static final int TRANSFER_TYPE_SEND_FILTER = 102;

    /**
     * Error codes start at ERRORCODE_BEGIN, and UNKNOWN_ERROR has the same value 1014000, so a
     * comparison cannot tell the two apart.
     */
    public static final int ERRORCODE_BEGIN = 1014000;

    public static final int UNKNOWN_ERROR = 1014000;

    public static final int REQUEST_REFUSED = 1014001;

    public static final int LINK_DOWN = 1014002;

    public static final int CMD_DISPOSE = 1014003;

    public static final int LINK_ERROR = 1014004;

    public static final int TIME_OUT = 1014005;

    public static final int NO_HANDLER = 1014006;

    public static final int SOCKET_CONNECT_FAIL = 1014007;

    public static final int SESSION_IS_CLOSED = 1014008;

    public static final int UNSUPPORTED_MSG_TYPE = 1014009;

    public static final int MAILBOX_NOT_EXIST = 1014010;

    public static final int UNSUPPORTED_CMDCODE = 1014011;

    public static final int DUPLICATED_REGISTER = 1014012;

    public static final int HAVE_NOT_REGISTER = 1014013;

    public static final int HAVE_NOT_SET_DEST = 1014014;

    public static final int MESSAGE_FORMAT_ERROR = 1014015;

    public static final int NO_IDLE_PORT = 1014016;

    public static final int SERVER_NOT_START = 1014017;

    public static final int MESSAGE_TOO_BIG_SEND = 1014018;

    public static final int EMB_FILE_ERROR = 1014019;

    public static final int ERRORCODE_EMB_NOTIFY_REGEX_ERROR = 1014021;

    public static final int ERRORCODE_EMB_LABEL = 1014022;

    public static final int ERRORCODE_EMB_DESTPATH = 1014023;

    public static final int ERRORCODE_EMB_ASYNC_RESPONSE = 1014024;

    public static final int ERRORCODE_EMB_RESTART = 1014025;

    public static final int MESSAGE_TOO_BIG_RECEIVE = 1014026;

    public static final int ERRORCODE_EMB_START = 1014027;

    public static final int BATCH_NOTIFY_LIMIT = 1014028;

    /**
     * CMD_BEGIN is private and equals RESPONSE_END. From the heartbeat up to SET_LIMIT_SIZE, each
     * request code is even and its ACK is the next odd number; for example, REGISTER_NOTIFY is
     * 10001004 and REGISTER_NOTIFY_ACK is 10001005.
     */
    private static final int CMD_BEGIN = 10001000;

    public static final int RESPONSE_END = 10001000;

    public static final int NULL_MESSAGE_CODE = 10001001;

    public static final int JMS_HEART_BEAT_CMD = 10001002;

    public static final int JMS_HEART_BEAT_CMD_ACK = 10001003;

    public static final int REGISTER_NOTIFY = 10001004;

    public static final int REGISTER_NOTIFY_ACK = 10001005;

    public static final int UNREGISTER_NOTIFY = 10001006;

    public static final int UNREGISTER_NOTIFY_ACK = 10001007;

    public static final int SET_DEST_MAIL_BOX = 10001008;

    public static final int SET_DEST_MAIL_BOX_ACK = 10001009;

    public static final int SEND_SUB_MSGS = 10001010;

    public static final int SEND_SUB_MSGS_ACK = 10001011;

    public static final int SET_LIMIT_SIZE = 10001012;

    public static final int SET_LIMIT_SIZE_ACK = 10001013;

    public static final int BATCH_NOTIFY_CODE = 10001014;

    /**
     * Message type bytes; all the values differ, so a single byte identifies the type.
     */
    public static final byte TYPE_SYNCMD = 1;

    public static final byte TYPE_ASYNCMD = 2;

    public static final byte TYPE_BIN_NOTIFY = 3;

    public static final byte TYPE_ASYN_RESPONSE = 4;

    public static final byte TYPE_ASYNCMD_NO_LISTENER = 5;

    public static final byte TYPE_BIN_CMD = 7;

    public static final byte TYPE_ASYN_RESPONSE_END = 8;

    public static final byte TYPE_SYN_RESPONSE = 16;

    public static final byte TYPE_NOTIFY = 32;

    public static final byte TYPE_EXECEPTION = 64;

    public static final byte CHARSET_SYSTEM = 0;

    public static final byte CHARSET_UTF8 = 1;

    public static final String FILE_APP_TYPE = "app";

    public static final String EMPTY_STRING = "";

    public static final String FILE_CMD_ELEM = "action";

    public static final String FILE_CMD_CODE = "code";

    public static final String FILE_CMD_PSEUDOCODE = "pseudo";

    public static final String FILE_CMD_FUNTYPE = "funtype";

    public static final String FILE_CMD_HANDLER = "handler";

    public static final String FILE_IGNORE_CASE = "ignorecase";

    public static final int EMB_MAILBOX_POLICY = 1;

    public static final int EMB_MAILBOX_BUFFERMAX = 2;

    public static final int EMB_MAILBOX_BUFFERLIMIT = 3;

    /**
     * These two codes lie in the 1015xxx range, outside the block that starts at ERRORCODE_BEGIN.
     */
    public static final int ERRORCODE_DIRECT_EMESSAGE_NOT_MATCH = 1015013;

    public static final int ERRORCODE_CMDCODE_NOT_INT = 1015014;

    public static final String DIRECTCMD_FILE_SUFFIX = "-directcommand.xml";

    public static final String PPU_NAME = "ppuName";

    public static final String PMU_NAME = "pmuName";

    public static final String PMU_FUNC = "pmuFunc";

    public static final String EMB_ACTION_IMPL = "impl";

    public static final String EMB_ACTION_SINGLE = "singleton";

    public static final String EMB_ACTION_DEBUG_STRING = "the value of label is null or wrong :";

    public static final String EMB_THREAD_NAME_PRE = "USF_EMB ";

    public static final String EMB_CMD_FILE = "-embaction.xml";

    public static final String PMFCODE_FILE_SUFFIX = "-pmfcode.xml";

    public static final String PATH_SEPARATOR = "/";

    /**
     * The getStore...Sql methods below join these EMB_STORE_ fragments around a message id, and
     * the id goes between the single quotes exactly as given.
     */
    public static final String EMB_STORE_SELECT = "select * from EMB_MESSAGE_STORE where MSG_ID='";

    public static final String EMB_STORE_END = "'";

    public static final String EMB_STORE_UPDATE = "' for update";

    public static final String EMB_STORE_STORE_EMPTY_1 = "insert into EMB_MESSAGE_STORE(MSG_ID,MSG_DATA) values('";

    public static final String EMB_STORE_STORE_EMPTY_2 = "',empty_blob())";

    public static final String EMB_STORE_DELETE = "delete from EMB_MESSAGE_STORE where MSG_ID='";

    public static final String EMB_STORE_MSG_DATA = "MSG_DATA";

    public static final String EMB_STORE_MSG_ID = "MSG_ID";

    /**
     * Blank final, assigned once in the static block from the line.separator system property.
     */
    public static final String LL;

    public static final String TABLE_TAB = "    ";

    public static final String PROS_SLICE = "\n";

    public static final String STREAM_CUT = "at Exception ";

    static
    {
        LL = System.getProperty("line.separator");
    }


    /**
     * True only when the transfer key holds exactly "true" or "false", case-sensitive; null
     * Properties, a missing key or "TRUE" all give false. This reports whether the flag is present
     * at all, while isTransferFlag reads its value.
     */
    public static boolean containsTransferFlag(Properties pros)
    {
        if(pros != null)
        {
            String transfer = pros.getProperty(EMB_TRANSFER_CMD_KEY);
            if("true".equals(transfer) || "false".equals(transfer))
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Only the exact string "true" counts; a missing key, null Properties or any other value gives
     * false.
     */
    public static boolean isTransferFlag(Properties pros)
    {
        if(pros != null)
        {
            String transfer = pros.getProperty(EMB_TRANSFER_CMD_KEY);
            if("true".equals(transfer))
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Same rule as isTransferFlag, applied to KEY_MSG_RECEIVE_MML.
     */
    public static boolean isReceiveMml(Properties pros)
    {
        if(pros != null)
        {
            String receiveMmlFlag = pros.getProperty(KEY_MSG_RECEIVE_MML);
            if("true".equals(receiveMmlFlag))
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds umsId/nodeId/mailBoxName, for example u1/n2/box; path must be non-null.
     */
    public static String composeTransferMailBox(Path path, String mailBoxName)
    {
        StringBuilder sb = new StringBuilder(path.getUmsId());
        sb.append("/").append(path.getNodeId());
        sb.append("/").append(mailBoxName);
        return sb.toString();
    }


    /**
     * Recovers the name part written by composeTransferMailBox: "u1/n2/box" gives "box". A name
     * with no slash makes lastIndexOf return -1, so substring(0) returns it whole.
     */
    public static String deComposeTransferMailBox(String mailBoxName)
    {
        int lastIndex = mailBoxName.lastIndexOf("/");
        return mailBoxName.substring(lastIndex + 1);
    }


    /**
     * Joins nodeId, ppuName, pmuName and pmuFunctionName with "/"; a null path gives null rather
     * than an exception.
     */
    public static final String getPmuStringByPath(Path path)
    {
        if(path == null)
        {
            return null;
        }
        return new StringBuffer().append(path.getNodeId()).append(PATH_SEPARATOR).append(path.getPpuName()).append(
                PATH_SEPARATOR).append(path.getPmuName()).append(PATH_SEPARATOR).append(path.getPmuFunctionName())
                .toString();
    }


    /**
     * Same as getPmuStringByPath, with the umsId added as a fifth, leading segment.
     */
    public static final String getPmuStringByPathWithEMSID(Path path)
    {
        if(path == null)
        {
            return null;
        }
        return new StringBuffer().append(path.getUmsId()).append(PATH_SEPARATOR).append(path.getNodeId()).append(
                PATH_SEPARATOR).append(path.getPpuName()).append(PATH_SEPARATOR).append(path.getPmuName()).append(
                PATH_SEPARATOR).append(path.getPmuFunctionName()).toString();
    }


    /**
     * For id 42 this gives: select * from EMB_MESSAGE_STORE where MSG_ID='42'.
     */
    public static String getStoreSelectSql(String id)
    {
        return new StringBuffer().append(EMB_STORE_SELECT).append(id).append(EMB_STORE_END).toString();
    }


    /**
     * Inserts the id with an empty_blob() call as MSG_DATA, for example insert into
     * EMB_MESSAGE_STORE(MSG_ID,MSG_DATA) values('42',empty_blob()).
     */
    public static String getStoreInsertEmptySql(String id)
    {
        return new StringBuffer().append(EMB_STORE_STORE_EMPTY_1).append(id).append(EMB_STORE_STORE_EMPTY_2)
                .toString();
    }


    /**
     * Builds a select, not an update statement: the query for id 42 with " for update" appended,
     * which locks the selected row until the transaction ends.
     */
    public static String getStoreUpdateEmptySql(String id)
    {
        return new StringBuffer().append(EMB_STORE_SELECT).append(id).append(EMB_STORE_UPDATE).toString();
    }


    /**
     * Deletes the row for the id, for example delete from EMB_MESSAGE_STORE where MSG_ID='42'.
     */
    public static String getStoreDeleteSql(String id)
    {
        return new StringBuffer().append(EMB_STORE_DELETE).append(id).append(EMB_STORE_END).toString();
    }


    /**
     * Unlike the methods above, the id and the data are bound through two ? placeholders of a
     * prepared statement, in the order MSG_ID then MSG_DATA.
     */
    public static String getStoreSqlMSSQL()
    {
        return new StringBuffer().append("insert into ").append("EMB_MESSAGE_STORE").append(
                "(MSG_ID,MSG_DATA) values(?,?)").toString();
    }


    /**
     * 获取所有在本PPU和SSF中出现的，指定前缀名称的文件列表
     *
     * @param prefix 要搜索的文件的前缀
     * @return 通过前缀获得的文件数组
     */
    public static File[] getFilesInPpusAndSsf(String prefix)
    {
        SystemInfoService systemInfoService = FrameServiceAccess.getSystemLocalService().getNodeInfo();
        URL[] urls = systemInfoService.searchFiles(prefix);
        // One File is made per URL, in the same order, and an empty search result gives an empty
        // array.
        File[] files = new File[urls.length];
        for(int i = 0; i < urls.length; i++)
        {
            // The URL path is decoded, so a path with spaces or non-ASCII characters is usable.
            String path = urls[i].getFile();
            try
            {
                String decoded = urls[i].toURI().getPath();
                if (decoded != null)
                {
                    path = decoded;
                }
            }
            catch (URISyntaxException e)
            {
                // a path that cannot be decoded is used as it is
            }
            files[i] = new File(path);
        }
        return files;
    }


    /**
     * Strips the package from the class name: java.lang.String gives String, and a nested class
     * a.B$C gives B$C. A class with no package has no dot in its name, so it gives null, as does a
     * null class.
     */
    public static String getSimpleName(Class c)
    {
        if(c == null)
        {
            return null;
        }

        String className = c.getName();

        int index = className.lastIndexOf(".");
        if(index != -1)
        {
            return className.substring(index + 1);
        }
        return null;
    }


    /**
     * <p>
     * Checks if a String is not null, not empty ("") and not whitespace only.
     * </p>
     *
     * <pre>
     * EMBConst.isNotBlank(null)      = false
     * EMBConst.isNotBlank(&quot;&quot;)        = false
     * EMBConst.isNotBlank(&quot; &quot;)       = false
     * EMBConst.isNotBlank(&quot;bob&quot;)     = true
     * EMBConst.isNotBlank(&quot;  bob  &quot;) = true
     * </pre>
     *
     * @param str the String to check, may be null
     * @return <code>true</code> if the String is not null, not empty and not whitespace only
     */
    public static boolean isNotBlank(String str)
    {
        int strLen;
        // strLen is assigned inside the condition, and only when str is non-null.
        if(str == null || (strLen = str.length()) == 0)
        {
            return false;
        }
        // Returns at the first non-whitespace character, so " bob" stops at index 1; only an
        // all-whitespace string reaches the final false.
        for(int i = 0; i < strLen; i++)
        {
            if(Character.isWhitespace(str.charAt(i)) == false)
            {
                return true;
            }
        }
        return false;
    }
}
