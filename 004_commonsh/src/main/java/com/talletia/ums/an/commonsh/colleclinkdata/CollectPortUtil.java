/*
 * Holds the shared static state and helpers for collecting per-port line-rate readings. It counts
 * collection threads and throttles them against maxThread, and keeps per-port bookkeeping in two
 * Hashtables: cached poll times, and a save-status code that prepare and checkSaveDb consult
 * before a reading is saved. saveToDB then writes performance rows and threshold alarm rows
 * through two shared prepared statements on one shared connection. getParamsFromFile loads the
 * settings the other methods read and registers a table-trimming task. startTimer reads POLLTIME
 * once when it builds its Swing timer, so settings should be loaded first. Each timer tick clears
 * caches, relaxes the thread throttle and closes the statements so saveToDB re-prepares them.
 */
package com.talletia.ums.an.commonsh.colleclinkdata;

import com.talletia.ums.an.commonsh.cpnconvertor.CPNConvertor;
import com.talletia.ums.an.commonsh.cpnconvertor.CPNConvertorFactory;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.timer.TimerTask;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.swing.Timer;

import org.apache.log4j.Logger;

/**
 * Title: CollectPortUtil
 * Description: 采集端口统计的一些工具
 */
public class CollectPortUtil {

    /**
     * Shared insert statement for His_PerfTable, prepared lazily by saveToDB on conn; outside test
     * mode each timer tick closes it and sets it null, so the next up reading prepares it again.
     */
    static PreparedStatement insert4HisPerfTable = null;
    /**
     * Shared insert statement for His_AlarmTable, prepared by saveToDB only when ALARMTYPE is not
     * 1 and closed by the timer under the same rule as the perf statement.
     */
    static PreparedStatement insert4HisAlarmTable = null;
    /**
     * Number of running collections as tracked by addThreadCount and delThreadCount;
     * addThreadCount increments before its checks, so a refused call still raises it.
     */
    static int threadCount = 0; //采集线程数
    static Timer timer = null; //定时器
    /**
     * While true, every addThreadCount call returns false; delThreadCount, the timer or
     * setExceed(false) clears it.
     */
    static boolean exceedMaxThread = false; //线程是否超过阀值
    /**
     * Counts timer ticks spent in the exceeded state; setExceed(false) resets it to 0, and on the
     * third tick the timer zeroes the thread count and clears the flag.
     */
    static int countOfMem = 0; //超过阀值后计数器
    /**
     * Single connection shared by saveToDB's statements and opened lazily; saveToDB sets it to
     * null after a prepare failure, so the next call reconnects.
     */
    static Connection conn = null; //数据库连接对象
    private static Logger dMsg = ZXLogger
            .getLogger(CollectPortUtil.class.getName());
    /**
     * When true, prepare lets only every udpCount-th call through and sends that call's message
     * with notifyNorthInterface1.
     */
    public static boolean ISNOTIFY4UDP = false; //是否通知广州项目
    /**
     * getParamsFromFile does its work only while this is 10, the initial value, so after a load
     * that sets another value, later calls do nothing; in prepare, 3 suppresses all marking and 2
     * enables the per-element neSupportPoll check.
     */
    public static int COLLECTTYPE = 10; //采集类型
    /**
     * 1 disables alarm rows entirely; any other value adds alarm rows after up readings using the
     * ATUC/ATUR percentages, and 3 also writes alarm rows for readings that are not up.
     */
    public static int ALARMTYPE = 1; //告警类型
    /**
     * getParamsFromFile raises any configured value below 40000 to 40000.
     */
    public static int DELAYTIME = 60000; //延时时间
    public static String UDPADDRESS = "1.1.1.1"; //UDPIP地址
    /**
     * Row count per port that the scheduled trim aims to keep; limit also uses it to work out how
     * many surplus rows to delete.
     */
    public static int maxRowCount = 10; //最高保留条数
    /**
     * Percentage of downInterleaveMaxRate below which an up reading's down rate raises an alarm
     * row; forced to 0 when ALARMTYPE is 1.
     */
    public static int ATUC = 0; //下行
    /**
     * Percentage of upInterleaveMaxRate below which an up reading's up rate raises an alarm row;
     * forced to 0 when ALARMTYPE is 1.
     */
    public static int ATUR = 0; //上行
    /**
     * Nonzero (config TEST=true) makes the timer leave both prepared statements open.
     */
    public static int test = 0; //测试
    /**
     * addThreadCount refuses at or above this count; half of it is the level below which the
     * exceeded flag clears, and twice it is the level above which the timer zeroes the count.
     */
    public static int maxThread = 1200; //最大采集线程数
    /**
     * With 50, prepare continues only on its 50th, 100th, and so on call while UDP notification is
     * on.
     */
    public static int udpCount = 50; //通知广州项目的频率
    /**
     * Calls to prepare since the last UDP notification; reset to 0 each time it reaches udpCount.
     */
    private static int currentUdpCount = 0; //当前的通知广州项目的记录
    /**
     * Destination port for notifyNorthInterface1, which sends to UDPADDRESS rather than loopback.
     */
    public static int udpPort = 9010; //广州项目的端口号
    /**
     * Interval in milliseconds of the Swing timer built by startTimer; the default 1800000 ms is
     * 30 minutes.
     */
    public static int POLLTIME = 1800000;
    /**
     * Maps a port id to the subtime text that prepare cached for a real-time collection;
     * checkSaveDb reads it and removes matching entries, and the timer clears it once it exceeds
     * 5000 entries.
     */
    private static Hashtable poindexTime = new Hashtable(); //定时器采集过的时间缓存
    /**
     * Maps a port id to a status code from "0" to "3" kept by checkSaveDb; every timer tick clears
     * it, as does addHashCount once more than maxHashSize new ids have been counted.
     */
    private static Hashtable ISSAVETODB = new Hashtable(); //保存结果
    /**
     * Limit on new ids counted by addHashCount before the status cache is cleared.
     */
    private static int maxHashSize = 20000;
    private static int count4Hash = 0;
    public static int Port = 514;
    /**
     * Maps an element id to a type string; prepare uses it only when COLLECTTYPE is 2, and a
     * missing entry counts as type 0.
     */
    private static Hashtable neSupportPoll = new Hashtable(); //网元
    public static boolean debugLog = false; //是否打印日志
    public static boolean debug = false;
    /**
     * Caches node objects by neId for saveToDB, so the lookup by moi runs only for ids not yet
     * cached; null results are not stored.
     */
    private static Hashtable snmpNodeTable = new Hashtable(); //网元信息
    /**
     * Default path; getParamsFromFile replaces it with the configured logFile4Day value.
     */
    public static String logFile4Day = "C:/temp/logFile4Day";
    public static String StatisticsFile4Day = "C:/temp/StatisticsFile4Day";
    public static String StatisticsFile4Month = "C:/temp/StatisticsFile4Month";
    public static Hashtable hstbSnmpNode = new Hashtable();

    /**
     * 获取当前线程数
     * @return  THE COUNT OF THREAD
     */
    public static int getThreadCount() {
        return threadCount;
    }

    /**
     * 最大采集线程数
     * @return boolean
     */
    public static boolean getExceed() {
        return exceedMaxThread;
    }

    /**
     * 最大采集线程数
     * @param flag 是否阻塞
     */
    public static void setExceed(boolean flag) {
        // Clearing the flag also resets the tick counter, so a later exceeded period starts its
        // count of three timer ticks from zero.
        exceedMaxThread = flag;
        if (!flag) {
            countOfMem = 0;
        }
    }

    /**
     * 计数器
     * @return int
     */
    public static int addCountNem() {
        // Returns the new tick count; timer_actionPerformed acts when it reaches exactly 3.
        countOfMem++;
        return countOfMem;
    }

    /**
     * 线程数--
     * @return int
     */
    public static synchronized int delThreadCount() {
        // The floor at zero keeps an extra release from making the count negative; with maxThread
        // 1200, the flag clears once the count drops to 599.
        if (threadCount > 0) {
            threadCount--;
        }
        if (threadCount < (maxThread / 2)) {
            setExceed(false);
        }
        return threadCount;
    }

    /**
     * 线程数++
     * @return boolean
     */
    public static synchronized boolean addThreadCount() {

        // With maxThread 1200, the call that brings the count to 1200 logs, sets the flag and is
        // refused, and every later call is refused until the flag clears.
        threadCount++;
        if (exceedMaxThread) {
            return false;
        }
        if (threadCount >= maxThread) {
            dMsg.error("jdoe:maxThread is exceed");
            setExceed(true);
            return false;
        }
        return true;
    }

    /**
     * 缓存表计数 増1
     */
    public static void addHashCount() {
        // The status cache is cleared on the call that takes the counter past maxHashSize, the
        // 20001st with the default, and counting restarts from zero.
        count4Hash++;
        if (count4Hash > maxHashSize) {
            count4Hash = 0;
            clearFromISSAVETODB();
        }
    }

    /**
     * 缓存定时时间
     * @param id 网元ID
     * @param time 采集时间
     */
    public static void putToPoindexTime(String id, String time) {
        poindexTime.put(id, time);
    }

    /**
     * 从缓存中清除网元信息
     * @param id
     */
    public static void removeFromPoindexTime(String id) {
        poindexTime.remove(id);
    }

    /**
     * 从缓存中获取网元
     * @param id
     * @return String
     */
    public static String getFromPoindexTime(String id) {
        // Returns null when prepare has not cached a real-time poll for id, or when the entry was
        // removed or the cache was cleared.
        return (String) poindexTime.get(id);
    }

    /**
     * 清除缓存中采集时间
     */
    public static void clearFromPoindexTime() {
        poindexTime.clear();
    }

    /**
     * 更新保存采集结果状态
     * @param id
     * @param status
     */
    public static void putToISSAVETODB(String id, String status) {
        ISSAVETODB.put(id, status);
    }

    /**
     * 获取保存状态
     * @param id
     * @return String
     */
    public static String getFromISSAVETODB(String id) {
        // A null result means the id has no status yet, which checkSaveDb treats as -1.
        return (String) ISSAVETODB.get(id);
    }

    /**
     * 清除缓存
     */
    public static void clearFromISSAVETODB() {
        ISSAVETODB.clear();
    }

    /**
     * 线程数清零
     */
    public static void zeroThreadCount() {
        // Leaves the exceeded flag as it is; only the timer's third-tick case pairs this with
        // setExceed(false).
        threadCount = 0;
    }

    /**
     * 设置当前采集线程数
     * @param count
     */
    public static void setThreadCount(int count) {
        // Sets the exceeded flag before storing the count, so addThreadCount keeps refusing until
        // delThreadCount, the timer or setExceed(false) clears it.
        setExceed(true);
        threadCount = count;

    }

    /**
     *  通知采集线程运行数
     * @param msg
     */
    public static void notifyNorthInterface(String msg, boolean log) {
        msg = msg + ",";
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName("127.0.0.1");
            byte[] bytes = msg.getBytes();
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length,
                    address, Port);
            socket = new DatagramSocket();
            if (log) {
                dMsg.error("send to PortStatis:" + address + ":" + Port);
            }
            socket.send(packet);
        } catch (Exception ex) {
            if (log) {
                dMsg.error(ex.toString());
            }
        } finally {
            // The socket is closed in finally, so a failed send still releases it.
            if (socket != null) {
                socket.disconnect();
                socket.close();
            }
        }
    }

    /**
     * 通知采集线程运行数
     * @param msg
     */
    public static void notifyNorthInterface(String msg) {
        notifyNorthInterface(msg, false);
    }

    /**
     * 用UDP 进行数据采集
     * @param msg
     */
    public static void notifyNorthInterface1(String msg) {
        // Sends without logging.
        notifyNorthInterface1(msg, false);
    }

    /**
     * notifyNorthInterface1
     * @param msg msg
     * @param log log
     */
    public static void notifyNorthInterface1(String msg, boolean log) {
        // Unlike the loopback variant, the message is sent unchanged, with no comma added, to
        // UDPADDRESS on udpPort; a resolution or send error is swallowed and logged only when log
        // is true.
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(UDPADDRESS);
            byte[] bytes = msg.getBytes();
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length,
                    address, udpPort);
            socket = new DatagramSocket();
            if (log) {
                dMsg.error("send:" + address + ":" + udpPort);
            }
            socket.send(packet);
        } catch (Exception ex) {
            if (log) {
                dMsg.error(ex);
            }
        } finally {
            if (socket != null) {
                socket.disconnect();
                socket.close();
            }
        }
    }

    /**
     * 定时器触发的方法
     */
    static void timer_actionPerformed() {

        // Each tick first reopens the shared connection if saveToDB dropped it after a failure.
        if (conn == null) {
            dMsg.error("get getCommConn");
            conn = CollectPortTools.getDBConnect();
        }

        // The size is taken before any clearing, and it decides the 5000-entry rule further down.
        int size = poindexTime.size();
        dMsg.error("clear HashTable:" + poindexTime.size() + ":" +
                ISSAVETODB.size() + ":" + threadCount + ":" +
                CollectPortUtil.countOfMem + ":" +
                maxThread + ":" + exceedMaxThread);
        // Clearing the status cache each tick means a port's checkSaveDb state lasts at most one
        // POLLTIME interval.
        clearFromISSAVETODB();
        // With maxThread 1200, the flag clears when the count is below 600, and a count above 2400
        // is reset to zero; counts in between leave both unchanged.
        if (threadCount < (maxThread / 2)) {
            setExceed(false);
        } else if (threadCount > (maxThread * 2)) {
            zeroThreadCount();

        }

        // While the flag stays set, ticks are counted; on the third tick since the flag last
        // cleared, the thread count is zeroed and collection is unblocked.
        if (getExceed()) {
            int countOfMem = addCountNem();
            if (countOfMem == 3) {
                zeroThreadCount();
                setExceed(false);
            }
        }

        // The poll-time cache is dropped only when it held more than 5000 entries at the start of
        // the tick.
        if (size > 5000) {
            clearFromPoindexTime();
        }
        // Outside test mode the statements are closed and set to null, so saveToDB prepares fresh
        // ones; this happens only when the perf statement exists, and the alarm statement is
        // closed only when ALARMTYPE is not 1.
        if (test == 0) {
            if (insert4HisPerfTable != null) {
                dMsg.error("free ptmt");
                try {
                    insert4HisPerfTable.close();
                    insert4HisPerfTable = null;
                    if (ALARMTYPE != 1) {
                        insert4HisAlarmTable.close();
                        insert4HisAlarmTable = null;
                    }
                } catch (Exception ee) {
                    dMsg.error("free ptmt failed");
                }
            }
        }

    }

    /**
     * Writes one reading. An up reading produces a His_PerfTable row and, when ALARMTYPE is not 1,
     * an alarm row of type 1 if either rate is below its ATUC/ATUR share of the interleave max
     * rate. Any other reading, when ALARMTYPE is 3, produces an alarm row of type 2 checked
     * against the reading's own tolerances. The method is synchronized because the statements and
     * connection are shared static state, and any failure is logged and swallowed without retry.
     */
    public static synchronized void saveToDB(PortMngInfo4Adsl portMngInfo4Adsl,
                                             String neId,
                                             boolean isUp) {
        try {
            if (conn == null) {
                conn = CollectPortTools.getDBConnect();
            }

            // If preparing a statement fails, the connection is closed and set to null so the next
            // call reconnects, and this call goes on with whichever statements already exist.
            try {
                if (isUp && (insert4HisPerfTable == null)) {
                    dMsg.error("init sql");
                    String strSQL =
                            "insert into His_PerfTable (neId,rack,shelf,slot,port,downStreamRate," +
                            "upStreamRate,downFastMaxRate,upFastMaxRate,ifUpTime) " +
                            "values(?,?,?,?,?,?,?,?,?,?)";
                    insert4HisPerfTable = conn.prepareStatement(strSQL);
                }
                if ( (ALARMTYPE != 1) && (insert4HisAlarmTable == null)) {
                    dMsg.error("init alarm sql");
                    String strSQL =
                            "insert into His_AlarmTable (neId,rack,shelf,slot,port,downStreamRate," +
                            "upStreamRate,downFastMaxRate,upFastMaxRate," +
                            "downAttainableRate,upAttainableRate,downSnrMgn," +
                            "upSnrMgn,downAtn,upAtn,ifUpTime,downTargetSnrMgn," +
                            "upTargetSnrMgn,zxAdslAtucConnRateTolerance," +
                            "zxAdslAturConnRateTolerance,alarmType,downOutPutPower," +
                            "upOutPutPower,downChanInterleaveDelay," +
                            "upChanInterleaveDelay) " +
                            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    insert4HisAlarmTable = conn.prepareStatement(strSQL);
                }
            } catch (Exception ee) {
                ee.printStackTrace();
                conn.close();
                conn = null;
            }

            //根据装置的标识获得网元
            CPN neCPN = portMngInfo4Adsl.circuit;
            // The node is taken from the cache first; the lookup by moi runs only when the cache
            // has no entry.
            SnmpNode ne = (SnmpNode) snmpNodeTable.get(neId);
            if (ne == null) {
                ne = getSnmpNodeByMoi(neId);
                if (ne != null) {
                    snmpNodeTable.put(neId, ne);
                }
            }
            if (ne != null) {
                // The position is converted from element form to display form only for node types
                // whose MOC string passes the test below; a missing node, another type or a null
                // converter keeps the position as reported.
                String t = ne.getMoc();
                if ( (t.indexOf("ZXDSL") != -1) && (t.indexOf("9800") == -1) &&
                    (t.indexOf("9803") == -1)) {
                    CPNConvertor cpnConvertor = CPNConvertorFactory.factory(ne);
                    if (cpnConvertor != null) {
                        CPN guiCpn = cpnConvertor.neToGui(neCPN);
                        neCPN = guiCpn;
                    }
                }
            }

            // A negative rack or shelf is stored as 1; slot and port pass through unchanged.
            int rack = neCPN.getRack();
            if (rack < 0) {
                rack = 1;
            }

            int shelf = neCPN.getShelf();
            if (shelf < 0) {
                shelf = 1;
            }
            int slot = neCPN.getSlot();
            int port = neCPN.getPort();

            //如果有UP
            if (isUp) {
                // Each stream rate is capped at its interleave max rate and written back into the
                // passed object, so the stored row and the alarm test both see the capped value;
                // for example, a down rate of 9000 with a max of 8000 becomes 8000.
                if (portMngInfo4Adsl.downStreamRate >
                    portMngInfo4Adsl.downInterleaveMaxRate) {
                    portMngInfo4Adsl.downStreamRate =
                            portMngInfo4Adsl.downInterleaveMaxRate;
                }
                if (portMngInfo4Adsl.upStreamRate >
                    portMngInfo4Adsl.upInterleaveMaxRate) {
                    portMngInfo4Adsl.upStreamRate =
                            portMngInfo4Adsl.upInterleaveMaxRate;
                }
                // Parameter indexes follow the column order of the insert text, which has ten
                // columns.
                insert4HisPerfTable.setString(1, neId); //neId
                insert4HisPerfTable.setBigDecimal(2, new BigDecimal(rack)); //rack
                insert4HisPerfTable.setBigDecimal(3, new BigDecimal(shelf)); //shelf
                insert4HisPerfTable.setBigDecimal(4, new BigDecimal(slot)); //slot
                insert4HisPerfTable.setBigDecimal(5, new BigDecimal(port)); //port
                insert4HisPerfTable.setBigDecimal(6,
                                                  new BigDecimal(portMngInfo4Adsl.
                        downStreamRate)); //downStreamRate
                insert4HisPerfTable.setBigDecimal(7,
                                                  new BigDecimal(portMngInfo4Adsl.
                        upStreamRate)); //upStreamRate
                insert4HisPerfTable.setBigDecimal(8,
                                                  new BigDecimal(portMngInfo4Adsl.
                        downInterleaveMaxRate)); //downFastMaxRate
                insert4HisPerfTable.setBigDecimal(9,
                                                  new BigDecimal(portMngInfo4Adsl.
                        upInterleaveMaxRate)); //upFastMaxRate
                insert4HisPerfTable.setBigDecimal(10,
                                                  new BigDecimal(portMngInfo4Adsl.
                        ifLastTime)); //ifUpTime
                insert4HisPerfTable.execute();
                if (ALARMTYPE != 1) {
                    // Limits are a percentage of the max rate with int arithmetic; a max of 8000
                    // with ATUC 80 gives 8000*80/100 = 6400, so a down rate of 6000 triggers the
                    // row. The product stays exact only while it fits in an int.
                    int zxAdslAtucConnRateTolerance = portMngInfo4Adsl.
                                                      downInterleaveMaxRate *
                                                      ATUC / 100;
                    int zxAdslAturConnRateTolerance = portMngInfo4Adsl.
                                                      upInterleaveMaxRate *
                                                      ATUR / 100;
                    if ( (portMngInfo4Adsl.downStreamRate <
                          zxAdslAtucConnRateTolerance) ||
                        (portMngInfo4Adsl.upStreamRate <
                         zxAdslAturConnRateTolerance)) {
                        insert4HisAlarmTable.setString(1, neId); //neId
                        insert4HisAlarmTable.setBigDecimal(2,
                                new BigDecimal(rack)); //rack
                        insert4HisAlarmTable.setBigDecimal(3,
                                new BigDecimal(shelf)); //shelf
                        insert4HisAlarmTable.setBigDecimal(4,
                                new BigDecimal(slot)); //slot
                        insert4HisAlarmTable.setBigDecimal(5,
                                new BigDecimal(port)); //port
                        insert4HisAlarmTable.setBigDecimal(6,
                                new BigDecimal(portMngInfo4Adsl.
                                               downStreamRate)); //downStreamRate
                        insert4HisAlarmTable.setBigDecimal(7,
                                new BigDecimal(portMngInfo4Adsl.
                                               upStreamRate)); //upStreamRate
                        insert4HisAlarmTable.setBigDecimal(8,
                                new BigDecimal(portMngInfo4Adsl.
                                               downInterleaveMaxRate)); //downFastMaxRate
                        insert4HisAlarmTable.setBigDecimal(9,
                                new BigDecimal(portMngInfo4Adsl.
                                               upInterleaveMaxRate)); //upFastMaxRate
                        insert4HisAlarmTable.setBigDecimal(10,
                                new BigDecimal(portMngInfo4Adsl.
                                               downAttainableRate)); //downAttRate
                        insert4HisAlarmTable.setBigDecimal(11,
                                new BigDecimal(portMngInfo4Adsl.
                                               upAttainableRate)); //upAttRate
                        insert4HisAlarmTable.setBigDecimal(12,
                                new BigDecimal(portMngInfo4Adsl.
                                               downSnrMgn)); //downSnrMgn
                        insert4HisAlarmTable.setBigDecimal(13,
                                new BigDecimal(portMngInfo4Adsl.
                                               upSnrMgn)); //upSnrMgn
                        insert4HisAlarmTable.setBigDecimal(14,
                                new BigDecimal(portMngInfo4Adsl.
                                               downAtn)); //downAtn
                        insert4HisAlarmTable.setBigDecimal(15,
                                new BigDecimal(portMngInfo4Adsl.
                                               upAtn)); //upAtn
                        insert4HisAlarmTable.setBigDecimal(16,
                                new BigDecimal(portMngInfo4Adsl.
                                               ifLastTime)); //ifUpTime
                        insert4HisAlarmTable.setBigDecimal(17,
                                new BigDecimal(portMngInfo4Adsl.downTargetSnrMgn)); //downTargetSnrMgn
                        insert4HisAlarmTable.setBigDecimal(18,
                                new BigDecimal(portMngInfo4Adsl.upTargetSnrMgn)); //upTargetSnrMgn

                        insert4HisAlarmTable.setBigDecimal(19,
                                new BigDecimal(zxAdslAtucConnRateTolerance));
                        insert4HisAlarmTable.setBigDecimal(20,
                                new BigDecimal(zxAdslAturConnRateTolerance));
                        // Alarm type 1 marks rows from the up path, and the ALARMTYPE 3 path below
                        // writes 2.
                        insert4HisAlarmTable.setBigDecimal(21,
                                new BigDecimal(1));
                        insert4HisAlarmTable.setBigDecimal(22,
                                new BigDecimal(portMngInfo4Adsl.
                                               downOutputPwr));
                        insert4HisAlarmTable.setBigDecimal(23,
                                new BigDecimal(portMngInfo4Adsl.upOutputPwr));
                        insert4HisAlarmTable.setBigDecimal(24,
                                new BigDecimal(portMngInfo4Adsl.
                                               downChanInterleaveDelay));
                        insert4HisAlarmTable.setBigDecimal(25,
                                new BigDecimal(portMngInfo4Adsl.
                                               upChanInterleaveDelay));
                        insert4HisAlarmTable.execute();
                    }
                }
            } else { //主动(AlarmType = 3)
                // Only ALARMTYPE 3 records alarms for readings that are not up, and in this path
                // the rates are not capped.
                if (ALARMTYPE == 3) {
                    int zxAdslAtucConnRateTolerance = 0;
                    int zxAdslAturConnRateTolerance = 0;
                    // When both tolerance percentages are 0, the absolute thresh rates are the
                    // limits; otherwise each limit is that percentage of the interleave max rate,
                    // so a max of 2000 with tolerance 50 gives 1000. If only one tolerance is 0,
                    // that side's limit is 0 and it cannot trigger.
                    if ( (portMngInfo4Adsl.zxAdslAtucConnRateTolerance == 0) &&
                        (portMngInfo4Adsl.zxAdslAturConnRateTolerance == 0)) {
                        zxAdslAtucConnRateTolerance = portMngInfo4Adsl.
                                zxAdslThreshAtucConnRate;
                        zxAdslAturConnRateTolerance = portMngInfo4Adsl.
                                zxAdslThreshAturConnRate;
                    } else {
                        zxAdslAtucConnRateTolerance = portMngInfo4Adsl.
                                                      downInterleaveMaxRate *
                                portMngInfo4Adsl.
                                zxAdslAtucConnRateTolerance / 100;
                        zxAdslAturConnRateTolerance = portMngInfo4Adsl.
                                                      upInterleaveMaxRate *
                                portMngInfo4Adsl.
                                zxAdslAturConnRateTolerance / 100;
                    }

                    if ( (portMngInfo4Adsl.downStreamRate <
                          zxAdslAtucConnRateTolerance) ||
                        (portMngInfo4Adsl.upStreamRate <
                         zxAdslAturConnRateTolerance)) {

                        // This path fills all 25 columns, so no value is carried over from the
                        // shared statement's previous row.
                        insert4HisAlarmTable.setString(1, neId); //neId
                        insert4HisAlarmTable.setBigDecimal(2,
                                new BigDecimal(rack)); //rack
                        insert4HisAlarmTable.setBigDecimal(3,
                                new BigDecimal(shelf)); //shelf
                        insert4HisAlarmTable.setBigDecimal(4,
                                new BigDecimal(neCPN.getSlot())); //slot
                        insert4HisAlarmTable.setBigDecimal(5,
                                new BigDecimal(neCPN.getPort())); //port
                        insert4HisAlarmTable.setBigDecimal(6,
                                new BigDecimal(portMngInfo4Adsl.
                                               downStreamRate)); //downStreamRate
                        insert4HisAlarmTable.setBigDecimal(7,
                                new BigDecimal(portMngInfo4Adsl.
                                               upStreamRate)); //upStreamRate
                        insert4HisAlarmTable.setBigDecimal(8,
                                new BigDecimal(portMngInfo4Adsl.
                                               downInterleaveMaxRate)); //downFastMaxRate
                        insert4HisAlarmTable.setBigDecimal(9,
                                new BigDecimal(portMngInfo4Adsl.
                                               upInterleaveMaxRate)); //upFastMaxRate
                        insert4HisAlarmTable.setBigDecimal(10,
                                new BigDecimal(portMngInfo4Adsl.
                                               downAttainableRate)); //downAttRate
                        insert4HisAlarmTable.setBigDecimal(11,
                                new BigDecimal(portMngInfo4Adsl.
                                               upAttainableRate)); //upAttRate
                        insert4HisAlarmTable.setBigDecimal(12,
                                new BigDecimal(portMngInfo4Adsl.
                                               downSnrMgn)); //downSnrMgn
                        insert4HisAlarmTable.setBigDecimal(13,
                                new BigDecimal(portMngInfo4Adsl.
                                               upSnrMgn)); //upSnrMgn
                        insert4HisAlarmTable.setBigDecimal(14,
                                new BigDecimal(portMngInfo4Adsl.
                                               downAtn)); //downAtn
                        insert4HisAlarmTable.setBigDecimal(15,
                                new BigDecimal(portMngInfo4Adsl.
                                               upAtn)); //upAtn
                        insert4HisAlarmTable.setBigDecimal(16,
                                new BigDecimal(portMngInfo4Adsl.
                                               ifLastTime)); //ifUpTime
                        insert4HisAlarmTable.setBigDecimal(17,
                                new BigDecimal(portMngInfo4Adsl.downTargetSnrMgn)); //downTargetSnrMgn
                        insert4HisAlarmTable.setBigDecimal(18,
                                new BigDecimal(portMngInfo4Adsl.upTargetSnrMgn)); //upTargetSnrMgn

                        insert4HisAlarmTable.setBigDecimal(19,
                                new BigDecimal(zxAdslAtucConnRateTolerance));
                        insert4HisAlarmTable.setBigDecimal(20,
                                new BigDecimal(zxAdslAturConnRateTolerance));
                        insert4HisAlarmTable.setBigDecimal(21,
                                new BigDecimal(2));
                        insert4HisAlarmTable.setBigDecimal(22,
                                new BigDecimal(portMngInfo4Adsl.
                                               downOutputPwr));
                        insert4HisAlarmTable.setBigDecimal(23,
                                new BigDecimal(portMngInfo4Adsl.upOutputPwr));
                        insert4HisAlarmTable.setBigDecimal(24,
                                new BigDecimal(portMngInfo4Adsl.
                                               downChanInterleaveDelay));
                        insert4HisAlarmTable.setBigDecimal(25,
                                new BigDecimal(portMngInfo4Adsl.
                                               upChanInterleaveDelay));

                        insert4HisAlarmTable.execute();
                    }
                }
            }

        } catch (Exception ex) {

            // Failures after statement preparation end up here; the reading is logged and not
            // written.
            dMsg.error("save to db: Exception", ex);
            ex.printStackTrace();
        }
    }

    /**
     * 定时器(用于清除缓存和释放数据库连接)
     */
    public static void startTimer() {
        // The shared connection is opened up front, then a Swing timer calls timer_actionPerformed
        // every POLLTIME milliseconds on the event dispatch thread; POLLTIME is read only here.
        if (conn == null) {
            dMsg.error("get getCommConn");
            conn = CollectPortTools.getDBConnect();
        }

        timer = new Timer(POLLTIME,
                          new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                timer_actionPerformed();
            }
        });
        timer.start();

    }

    /**
     * 设置采集相关的参数 例如：POLLTIME：POLL时间间隔,DELAYTIME：延迟时间,MAX_THREAD：最大线程数, DEBUG:是否开启Debug模式
     */
    public static void getParamsFromFile() {
        // Runs only while COLLECTTYPE is 10; every setting comes from section USER_STATISTIC_MODE
        // with the default shown. Numeric values go through Integer.parseInt, so a non-numeric
        // value throws NumberFormatException and stops loading at that setting, leaving the later
        // settings unchanged.
        if (CollectPortUtil.COLLECTTYPE == 10) {
            if (dMsg != null) {
                dMsg.error("get parameter");
            }
            String tmp = CollectPortTools.getIPMSConfAttribute(
                    "USER_STATISTIC_MODE",
                    "COLLECTTYPE",
                    "1");
            CollectPortUtil.COLLECTTYPE = Integer.parseInt(tmp);
            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "DEBUG",
                    "false");
            // Boolean settings accept "true" in any letter case with surrounding spaces trimmed;
            // any other text means false.
            if (tmp.trim().equalsIgnoreCase("true")) {
                CollectPortUtil.debugLog = true;
            } else {
                CollectPortUtil.debugLog = false;
            }
            // ALARMTYPE
            tmp = CollectPortTools.getIPMSConfAttribute(
                    "USER_STATISTIC_MODE", "ALARMTYPE", "1");
            ALARMTYPE = Integer.parseInt(tmp);
            // ATUC and ATUR are read only when alarms are enabled; with ALARMTYPE 1 both become 0,
            // which also makes the up-path alarm limits 0.
            if (ALARMTYPE != 1) {
                // ATUC
                tmp = CollectPortTools.getIPMSConfAttribute(
                        "USER_STATISTIC_MODE", "ATUC", "0");
                ATUC = Integer.parseInt(tmp);
                // ATUR
                tmp = CollectPortTools.getIPMSConfAttribute(
                        "USER_STATISTIC_MODE", "ATUR", "0");
                ATUR = Integer.parseInt(tmp);
            } else {
                ATUC = 0;
                ATUR = 0;
            }

            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "TEST",
                    "false");
            if (tmp.trim().equalsIgnoreCase("true")) {
                test = 1;
            } else {
                test = 0;
            }

            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "UDPPORT",
                    "9010");
            udpPort = Integer.parseInt(tmp);

            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "PORT",
                    "514");
            Port = Integer.parseInt(tmp);

            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "UDPADDRESS",
                    "10.61.92.79");
            UDPADDRESS = tmp;

            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "MAX_ROW", "10");
            maxRowCount = Integer.parseInt(tmp);

            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "POLLTIME",
                    "1800000");
            POLLTIME = Integer.parseInt(tmp);

            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "MAX_THREAD",
                    "1500");
            maxThread = Integer.parseInt(tmp);

            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "UDP_COUNT", "50");
            udpCount = Integer.parseInt(tmp);
            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "ISNOTIFY4UDP",
                    "false");
            if (tmp.trim().equalsIgnoreCase("true")) {
                ISNOTIFY4UDP = true;
            } else {
                ISNOTIFY4UDP = false;
            }

            //broadbandstatis
            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "logFile4Day", "C:/logFile4Day");
            logFile4Day = tmp;
            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "StatisticsFile4Day", "C:/StatisticsFile4Day");
            StatisticsFile4Day = tmp;
            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "StatisticsFile4Month", "C:/StatisticsFile4Month");
            StatisticsFile4Month = tmp;

            tmp = CollectPortTools.getIPMSConfAttribute("USER_STATISTIC_MODE",
                    "DELAYTIME",
                    "60000");
            CollectPortUtil.DELAYTIME = Integer.parseInt(tmp);
            // A configured value of 30000, for example, is raised to 40000.
            if (CollectPortUtil.DELAYTIME < 40000) {
                CollectPortUtil.DELAYTIME = 40000;
            }

            // In debug mode no trimming task is registered; gethome's result decides whether
            // COLLECTTYPE becomes 100 and UDP notification is turned off.
            if (TestDebug.isDebug()) { //如果是测试状态
                dMsg.error("getHome");
                if (!gethome()) { //如果不需要缓存
                    CollectPortUtil.COLLECTTYPE = 100;
                    CollectPortUtil.ISNOTIFY4UDP = false;
                }
            } else {
                //启动定时器
                dMsg.error("start Poll");
                try {

                    // One timer-service task is registered that trims each port's history toward
                    // maxRowCount, then trims His_PerfTable by total size, then His_AlarmTable by
                    // age. The start time comes from Calendar with hour 4, the other arguments are
                    // passed as given, and a registration failure is ignored.
                    Calendar c = Calendar.getInstance();
                    c.set(1980, 1, 1, 4, 0, 0);
                    ServiceAccess.getTimerService().addTask(new TimerTask() {
                        public void run() {
                            limitMaxRow4Port(maxRowCount); //限制最大记录数
                            CollectPortUtil.clearHisPerfTable();
                            CollectPortUtil.clearHisAlertTable();
                        }
                    }, c.getTime(),
                    new java.util.Date(1848629428000L), ( (long) 24),
                                                    3);
                } catch (Exception ee) {
                }
            }
        }
    }

    /**
     * 检查采集状态
     * @param isUp 是否UP
     * @param id 网元
     * @param subTime 网元轮寻时间
     * @return boolean
     */
    public static boolean checkSaveDb(boolean isUp, String id, long subTime) {
        // Decides whether a reading for id should be saved, from its cached status code, where a
        // missing code counts as -1, and from the poll-time cache; returns true when the caller
        // should save.
        String tmp = CollectPortUtil.getFromISSAVETODB(id);
        int portS = -1;
        if (tmp != null) {
            portS = Integer.parseInt(tmp);
        }
        // A first-seen id counts toward the size limit that clears the status cache.
        if (portS == -1) {
            CollectPortUtil.addHashCount();
        }
        // For an up reading, status 2 or 3 refuses. A cached poll time also refuses, and marks a
        // new id as 1. Otherwise the status becomes 2 and true is returned, so the first up
        // reading with no poll entry saves and a second one is refused.
        if (isUp) {
            if (portS == 3) { //DOWN已处理,本次实时不处理
                return false;
            }
            if (portS == 2) { //已处理
                return false;
            }
            if (CollectPortUtil.getFromPoindexTime(id) != null) {
                if (portS == -1) {
                    CollectPortUtil.putToISSAVETODB(id, "1");
                }
                return false;
            }
            CollectPortUtil.putToISSAVETODB(id, "2");

        } else {
            // The cached poll time is removed only when it equals subTime as text, so an entry
            // from a different poll stays.
            String tmpStr = CollectPortUtil.getFromPoindexTime(id);
            String timeStr = subTime + "";
            if ( (tmpStr != null) && (tmpStr.trim().equalsIgnoreCase(timeStr))) {
                CollectPortUtil.removeFromPoindexTime(id);
            }
            // A new id is stored as 0 but keeps -1 locally, so it falls through to true. Statuses
            // 0, 1 and 3 refuse, and 2 becomes 3 and returns true. Each id therefore gets at most
            // one non-up save per up save until the cache is cleared.
            if (portS == -1) {
                CollectPortUtil.putToISSAVETODB(id, "0");
            }
            if (portS == 0) { //DOWN已处理
                return false;
            }
            if (portS == 3) { //DOWN处理
                return false;
            }
            if (portS == 1) { //实时在处理
                return false;
            }

            if (portS == 2) { //实时已处理
                CollectPortUtil.putToISSAVETODB(id, "3");
            }
        }
        return true;
    }

    /**
     * 设置采集时间，POLL时间间隔
     * @param subtime 轮询时间
     * @param id 网元
     * @param message 信息
     * @param flag 采集标志
     * @return int
     */
    public static int prepare(long subtime, String id, String message,
                              boolean flag) {
        // Same as the five-argument form without logging.
        return prepare(subtime, id, message, flag, false);
    }

    /**
     * 采集准备阶段
     * @param subtime
     * @param id
     * @param message
     * @param flag
     * @param log
     * @return int
     */
    public static int prepare(long subtime, String id, String message,
                              boolean flag, boolean log) {

        // With notification on and udpCount 50, calls 1 to 49 return 0 before any bookkeeping.
        // Call 50 resets the counter and sends its message unless the message is blank, so poll
        // times are cached only on those calls.
        if (CollectPortUtil.ISNOTIFY4UDP) {
            currentUdpCount++;
            if (currentUdpCount < CollectPortUtil.udpCount) {
                return 0;
            } else {
                currentUdpCount = 0;
                if (message.trim().equalsIgnoreCase("")) {
                    return 0;
                }
                CollectPortUtil.notifyNorthInterface1(message, log); //采集
            }
        }

        // COLLECTTYPE 3 never marks anything. With 2, only elements whose neSupportPoll entry is
        // missing or "0" continue, the element being the text before the first '-' of id; an id
        // that is empty or only dashes makes nextToken throw NoSuchElementException.
        if (CollectPortUtil.COLLECTTYPE == 3) {
            return 0;
        } else if (CollectPortUtil.COLLECTTYPE == 2) {
            int type = 0;
            StringTokenizer st = new StringTokenizer(id, "-");
            String neid = st.nextToken();
            String tmp = (String) (neSupportPoll.get(neid));
            if (tmp == null) {
                type = 0;
            } else {
                type = Integer.parseInt(tmp);
            }
            if (type != 0) {
                return 0;
            }
        }
        // Return codes: 1 for a real-time call (flag false), after subtime is cached as text under
        // id for checkSaveDb; 2 for flag true, which caches nothing; 0 when suppressed above.
        if (!flag) { //实时
            CollectPortUtil.putToPoindexTime(id, "" + subtime);
            return 1;
        } else {
            return 2;
        }
    }

    public static SnmpNode getSnmpNodeByIpAddress(String ipAddress) throws
            Exception {
        SnmpNode node = null;
        return node;
    }

    public static SnmpNode getSnmpNodeByMoi(String moi) throws
            Exception {
        SnmpNode node = null;
        return node;
    }

    public static boolean gethome() {
        return true;
    }

    private static InitialContext getInitialContext() throws Exception {
        String url = "localhost:21099";
        String user = null;
        String password = null;
        Properties properties = new Properties();

        properties.put(Context.INITIAL_CONTEXT_FACTORY,
                       "com.talletia.ums.uep.psl.naming.interfaces.GlobeNamingContextFactory");
        properties.put(Context.PROVIDER_URL, url);
        if (user != null) {
            properties.put(Context.SECURITY_PRINCIPAL, user);
            properties.put(Context.SECURITY_CREDENTIALS,
                           (password == null ? "" : password));
        }

        return new InitialContext(properties);
    }

    /**
     * 用户采集端口
     * @param maxrow 最大条数
     */
    private static void limitMaxRow4Port(int maxrow) {
        // Trims in passes with falling thresholds: ports with more than maxrow+20 rows first, then
        // +10, then up to three passes at +5, stopping early once a pass finds no port over its
        // threshold, since limit then returns 0. With maxrow 10 the thresholds are 30, 20 and 15.
        int count = limit(maxrow + 20);
        count = limit(maxrow + 10);
        for (int i = 0; i < 3; i++) {
            count = limit(maxrow + 5);
            if (count == 0) {
                break;
            }
        }
    }

    /**
     * Connection parameters are reloaded from file on every call; if that fails the result stays
     * empty, and getiftime then treats the database as neither oracle nor mysql and uses the TOP
     * syntax.
     */
    public static String getDBTypes() {
        String dbType = "";
        try {
            EmsDbUtil.loadDbConnParamFromFile();
            dbType = EmsDbUtil.getDbType(1);
        } catch (Exception ex) {
            dMsg.error("get dbrmi for dbtype ex occur!");
            ex.printStackTrace();
        }
        return dbType;
    }

    /**
     * Returns the largest ifuptime among the count oldest rows belonging to ports with more than
     * row rows, taken across all such ports together; limit deletes every row of those ports at or
     * before it. A count of 1 is raised to 2 first.
     */
    private static long getiftime(int count, int row) {
        if (count == 1) {
            count++;
        }
        Connection conn1 = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        long ifuptime = 0;
        String dbType = CollectPortUtil.getDBTypes();
        try {
            conn1 = CollectPortTools.getDBConnect();
            String sql = "";
            // The dialect is chosen by exact string match: oracle uses rownum, mysql uses limit,
            // and any other value uses TOP.
            if (dbType.equals("oracle")) {
                sql = "select max(ifuptime) as maxIfUpTime from ( select ifuptime from ( " +
                      "select rownum nu,f.ifuptime from His_PerfTable f," +
                      "( select neid,slot,port from ( select neid,slot,port,count(ifuptime) as num " +
                      "from His_PerfTable group by neid,slot,port)a  where num > " +
                      row + ")b " +
                      "where f.neid = b.neid and f.slot = b.slot and f.port = b.port " +
                      ")s order by ifuptime) where rownum between 0 and " +
                      count;
            } else if (dbType.equals("mysql")) {
                sql = "select max(ifuptime) as maxIfUpTime from ( select ifUptime from ( " +
                      "select f.neid,f.slot,f.port,f.ifuptime from His_PerfTable f," +
                      "(   select neid,slot,port from ( select neid,slot,port,count(ifuptime) as num " +
                      "from His_PerfTable group by neid,slot,port)a  where num > " +
                      row + ")b " +
                      "where f.neid = b.neid and f.slot = b.slot and f.port = b.port " +
                      ")s order by ifuptime limit 0," + count + " )ss";
            } else {
                sql = "select max(ifuptime) as maxIfUpTime from ( select TOP " +
                      count + " ifUptime from " +
                      "( " +
                      "select f.neid,f.slot,f.port,f.ifuptime from His_PerfTable f," +
                      "(   select neid,slot,port from " +
                      "( " +
                      "select neid,slot,port,count(ifuptime) as num " +
                      "from His_PerfTable group by neid,slot,port)a " +
                      " where num > " +
                      row + ")b " +
                      "where f.neid = b.neid and f.slot = b.slot and f.port = b.port " +
                      ")s order by ifuptime " +
                      ")ss";
            }
            ptmt = conn1.prepareStatement(sql);
            rs = ptmt.executeQuery();
            // When the query yields no value, getBigDecimal returns null and longValue throws, so
            // the catch returns 0 and the following delete removes nothing newer than time 0.
            rs.next();
            ifuptime = rs.getBigDecimal("maxIfUpTime").longValue();
            CollectPortTools.releaseDB(conn1, ptmt, rs);
            return ifuptime;
        } catch (Exception ex) {
            CollectPortTools.releaseDB(conn1, ptmt, rs);
            dMsg.error(ex);
            return 0;
        }
    }

    /**
     * One trim pass over ports, grouped by neid, slot and port only, that have more than row rows.
     * With 3 such ports holding 40, 35 and 25 rows and maxRowCount 10, the surplus is 100 - 3*10 =
     * 70; getiftime finds the ifuptime of the 70th oldest row among them, and the delete removes
     * every row of those ports at or before that time. Returns the number of such ports.
     */
    private static int limit(int row) {
        dMsg.error("M limit -- delete count:" + row);
        int rowadd = row;
        Connection conn = null;
        PreparedStatement ptmtQ1 = null;
        PreparedStatement ptmtQ2 = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        PreparedStatement ptmtD = null;
        int totalCount = 0;
        int keepcount = 0;
        try {
            conn = CollectPortTools.getDBConnect();
            String sqlQ1 =
                    "select count(ifuptime) as totalrows from ( select " +
                    "f.neid,f.slot,f.port,f.ifuptime from His_PerfTable f," +
                    "(   select neid,slot,port from ( select neid,slot,port," +
                    "count(ifuptime) as num from His_PerfTable group by " +
                    "neid,slot,port)a where num > " + row + ")b " +
                    " where f.neid = b.neid and f.slot = b.slot and " +
                    "f.port = b.port )t";
            ptmtQ1 = conn.prepareStatement(sqlQ1);
            rs1 = ptmtQ1.executeQuery();
            rs1.next();
            totalCount = rs1.getBigDecimal("totalrows").intValue();
            String sqlQ2 =
                    "select count(b.num) as totalrows from ( select neid," +
                    "slot,port,num from ( select neid,slot,port," +
                    "count(ifuptime) as num from His_PerfTable group by " +
                    "neid,slot,port)a where num > " + row + ")b";
            ptmtQ2 = conn.prepareStatement(sqlQ2);
            rs2 = ptmtQ2.executeQuery();
            rs2.next();
            keepcount = rs2.getBigDecimal("totalrows").intValue();

            long iftime = getiftime(totalCount - (keepcount * maxRowCount), row);
            String sql =
                    "delete from His_Perftable where exists (select neid," +
                    "slot,port from ( select neid,slot,port from " +
                    "(select neid,slot,port,count(ifuptime) as num from " +
                    "His_PerfTable group by neid,slot,port)a where num > " +
                    rowadd + ")s " +
                    "where His_Perftable.neid = s.neid and " +
                    "His_Perftable.slot = s.slot and " +
                    "His_Perftable.port=s.port and " +
                    "His_Perftable.ifuptime <= " + iftime + ")";
            ptmtD = conn.prepareStatement(sql);
            int deleteCount = ptmtD.executeUpdate();
            dMsg.error("limit -- delete count:" + deleteCount + ":" +
                       totalCount + ":" + keepcount + ":" + iftime);
        } catch (Exception ex) {
            // On failure the pass logs and returns the port count read so far, which is 0 if the
            // second count was never reached.
            dMsg.error(ex);
            return keepcount;
        } finally {
            // All three statements are released in finally, and the connection is closed together
            // with the delete statement.
            CollectPortTools.releaseDB(null, ptmtQ1, rs1);
            CollectPortTools.releaseDB(null, ptmtQ2, rs2);
            CollectPortTools.releaseDB(conn, ptmtD, null);
        }

        return keepcount;
    }

    private static void clearHisAlertTable() {
        Connection conn1 = null;
        PreparedStatement ptmt = null;

        // ALERTTABLESAVETIME is a day count, default 10, parsed outside the try, so a non-numeric
        // value throws out of this method. Rows with ifUpTime older than now minus 10*86400000 =
        // 864000000 ms are deleted, and the 24L keeps the product in long arithmetic.
        int dslPerfLogMaxRows = Integer.parseInt(CollectPortTools.
                getIPMSConfAttribute("USER_STATISTIC_MODE",
                                     "ALERTTABLESAVETIME", "10"));

        try {
            long time = System.currentTimeMillis() -
                        (dslPerfLogMaxRows * 24L * 60 * 60 * 1000);
            conn1 = CollectPortTools.getDBConnect();
            String sql = "delete from His_AlarmTable where ifUpTime < " + time;
            ptmt = conn1.prepareStatement(sql);
            ptmt.execute();
        } catch (Exception ex) {
            dMsg.error(ex);
        } finally {
            CollectPortTools.releaseDB(conn1, ptmt, null);
        }

    }

    private static void clearHisPerfTable() {

        Connection conn1 = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        // While His_PerfTable holds at least MaxRows rows (section DSL_PERF_LOG, default 800000),
        // the whole calendar day of the oldest row is deleted, from its ifUpTime to 23:59:59 of
        // that day in the default time zone; at most 10 days go per run.
        int dslPerfLogMaxRows = Integer.parseInt(CollectPortTools.
                getIPMSConfAttribute("DSL_PERF_LOG", "MaxRows", "800000"));

        try {
            conn1 = CollectPortTools.getDBConnect();
            ptmt = conn1.prepareStatement(
                    "select min(ifUpTime) as minIfUpTime,count(*) as totalrows from His_PerfTable");
            for (int i = 0; i < 10; i++) {
                // The same count query runs again on each loop so the total reflects the previous
                // delete; on an empty table the null minimum throws and the catch ends the run.
                rs = ptmt.executeQuery();
                rs.next();
                int dslPerfLogRows = rs.getBigDecimal("totalrows").intValue();
                long minIfUpTime = rs.getBigDecimal("minIfUpTime").longValue();
                Calendar calendar = Calendar.getInstance();
                java.util.Date date = new java.util.Date(minIfUpTime);
                calendar.setTime(date);
                calendar.set(calendar.get(Calendar.YEAR),
                             calendar.get(Calendar.MONTH),
                             calendar.get(Calendar.DATE), 23, 59, 59);
                long dayMaxTime = calendar.getTimeInMillis();

                String sqlStmt =
                        " delete from His_PerfTable where ifUpTime>=" +
                        minIfUpTime + "  and ifUpTime<=" + dayMaxTime;
                dMsg.error("del dsl his_perf:" + sqlStmt);
                // Each day's delete runs through deleteHisPerfTable on its own connection, and the
                // loop stops as soon as the total falls below the limit.
                if (dslPerfLogRows >= dslPerfLogMaxRows) {
                    deleteHisPerfTable(sqlStmt);
                } else {
                    break;
                }

            }
            CollectPortTools.releaseDB(conn1, ptmt, rs);
        } catch (Exception ex) {

            CollectPortTools.releaseDB(conn1, ptmt, rs);
            dMsg.error(ex);
        }

    }

    /**
     * Executes the given delete on a fresh connection and releases it on both paths; a failure is
     * only logged, so the caller's loop goes on and checks the count again.
     */
    private static void deleteHisPerfTable(String sql) {
        dMsg.error("delete HisPerfTable:");
        Connection conn1 = null;
        PreparedStatement ptmt = null;
        try {
            conn1 = CollectPortTools.getDBConnect();
            ptmt = conn1.prepareStatement(sql);
            ptmt.execute();
            CollectPortTools.releaseDB(conn1, ptmt, null);
        } catch (Exception ex) {
            CollectPortTools.releaseDB(conn1, ptmt, null);
            dMsg.error(ex);

        }
    }

    public static synchronized boolean outPutToFile(PortMngInfo4Adsl
            portMngInfo4Adsl,
            String neId, int index, boolean isUp,
            boolean isDiff,
            String alertMsg, String FILE_PATH) {
        return true;

    }

    /**
     * Rack is always written as 1, whatever the CPN holds; shelf, slot and port come from the CPN.
     */
    public static String getCpnStr(CPN guiCPN) {
        String rslt = "";
        rslt = "Rack=1,Shelf=" + guiCPN.getShelf() + ",Slot=" +
               guiCPN.getSlot() + ",Port=" + guiCPN.getPort();
        return rslt;
    }
}
