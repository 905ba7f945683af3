/*
 * Serves one TCP connection that carries MML commands in a binary framed protocol, and answers
 * each command with a framed report. The socket constructor registers the client with the timer
 * manager, and start launches an inner reader thread. That thread reads a fixed header and the
 * command text, runs the command through runOneMml, and writes back an acknowledgement built by
 * createRPTAck and createAck. On the first command the PPU server path and switchNe bind the
 * session to a target NE; after that, executeMml runs the commands. Outcomes build up in counters,
 * two lists and optional CSV files under a temporary path for this socket, and when the stream
 * ends they are zipped, uploaded or logged. stop closes the socket, releases the session and timer
 * registrations, and sets exist, which ends the reader loop.
 */
package com.talletia.ums.common.mml.osf.clis.cln.socket;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectClient;
import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.mml.common.csv.CSVDescriptor;
import com.talletia.ums.common.mml.common.csv.ResToCSVUtil;
import com.talletia.ums.common.mml.common.timetask.MmlCmdResponse;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLUtil;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.TimerManager;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.common.mml.osf.clis.util.OsfCSVDescriptor;
import com.talletia.ums.common.mml.osf.clis.util.OsfUtil;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimingTaskExeUtil;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimingTaskUtil;
import com.talletia.ums.common.mml.osf.timetask.timer.CommonTimerTask;
import com.talletia.ums.mml.common.format.RptTableOutputFormat;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.pfl.log.CmdLogMessage;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Diese Klasse implementiert einen Socket basierten CLIS Client.
 *
 */
public class MmlSocketClient
        implements IConnectClient, TimerControl {
    /**
     * Eigenschaft socket der Klasse MmlSocketClient. Sie definiert die Socket Objekt
     */
    private Socket socket;
    /**
     * Eigenschaft sessionid der Klasse MmlSocketClient. Sie halten die Session ID
     */
    private long sessionid = 0;
    private long nesessionid = 0;
    /**
     * Current NE type id of the session, written into every acknowledgement header at offset 22.
     * It stays Long.MAX_VALUE until the first command on the PPU server path of runOneMml sets it
     * from the response session.
     */
    private long cmdtype = Long.MAX_VALUE;
    /**
     * Guard of the reader loop. stop sets it on every exit path, and the reader sets it at end of
     * stream, so the loop ends after its current iteration.
     */
    private boolean exist = false;
    /**
     * Eigenschaft userid der Klasse MmlSocketClient. Sie definiert, die User ID
     */
    private int userid = -1;
    /**
     * Taken from the session on the first command. executeMml runs commands under this user only
     * when it is non-empty and no task name is set; insertLog writes it into the command log.
     */
    private String userName = null;

    /**
     * Eigenschaft ip der Klasse MmlSocketClient. Sie definiert die IP Adresse
     * Von dem Client
     */
    private String ip = null;
    /**
     * Every inbound frame must begin with this six-character marker. The reader compares it
     * case-insensitively and drops any six-byte block that does not match.
     */
    private static String SOCKET_HEAD = "SCT:::";

    private static DebugPrn dMsg = new DebugPrn(MmlSocketClient.class.getName());
    /**
     * Die neid fuer Socket client.
     */
    private String socketNeid = null;
    /**
     * Remaining inactivity budget, counted in delTTL calls. runOneMml resets it to the session
     * timeout on every command, so only idle clients run it down to zero.
     */
    private long timeout = 90;

    private Map<String, Object> status = new HashMap<String, Object>();

    /**
     * Die Task Informationen.
     */
    private String taskId = null;
    /**
     * A non-null task name marks the client as running a timing task: executeMml then runs
     * commands anonymously, results go to the task system log, and failed commands are reported to
     * FM.
     */
    private String taskName = null;
    /**
     * Directory for this connection's CSV result files and task XML. Whether it exists at end of
     * stream decides between zipping and uploading or plain logging.
     */
    private String taskTempPath = null;
    /**
     * One-based index of the next recorded command. The CSV file and the matching XML entry share
     * it, and resToCSV advances it after each record.
     */
    private int count = 1;
    /**
     * Root of the XML document that gathers one entry per recorded command. zipAndUploadResult
     * writes it into the result directory before zipping.
     */
    private Element elmRoot = new Element("mml-timinig-task");
    /**
     * I18N Identification
     */
    private static final String I18N_FILENAME = "uca-osf-mml-clis-i18n.xml";
    /*
     * Socket count,the variable is static.
     */
    private static long no = 0;
    private byte[] lock = new byte[0];
    /**
     * Number taken from the static counter when the client is created; it is appended to the
     * temporary result path.
     */
    private long socketNo = 0;

    /*
     * Failed command number.
     */
    private int failedCmdNum = 0;
    /*
     * Successfully executed command number.
     */
    private int successCmdNum = 0;
    /*
     * Total executed command number.
     */
    private int totalCmdNum = 0;
    /**
     * Detail text of a failed connect on the first command. When it is non-null, insertLog marks
     * the whole script as failed even if failedCmdNum is zero.
     */
    private String connNeMsg = null;
    /**
     * The uca log infomation
     */
    List<MmlCmdResponse> resultList = new ArrayList<MmlCmdResponse>();
    /**
     * Command texts appended next to resultList entries. For the connect step it gets a localized
     * connect label instead of the command. Both lists go to the command log, the task log and FM
     * reporting at the end.
     */
    List<String> mmlList = new ArrayList<String>();

    /*
     * Task begin time.
     */
    private long beginTime = System.currentTimeMillis();
    /**
     * Codes that getResType returns for the three resource kinds it tells apart.
     */
    private static final int EMS_TYPE = 0; // ems
    private static final int OMM_TYPE = 1; // omm
    private static final int NE_TYPE = 2; // NE

    /**
     * Erzeugt einen Client fuer den gegebenen Socket.
     *
     * @param socket {@link Socket}
     */
    public MmlSocketClient(Socket socket) {
        this.socket = socket;
        // The counter is static and shared by all clients; the pre-increment makes the first
        // client number 1.
        synchronized (lock) {
            socketNo = ++no;
        }
        // taskTempPath is still null at this point, so the result directory becomes the temp base
        // path followed by socketNo. For example, the third client created gets the base path with
        // 3 appended.
        if (taskTempPath == null) {
            taskTempPath = MMLUsfConst.MML_TIMINGTASK_TEMPPATH + socketNo;
        }
        // Client address passed into every request and into the command log.
        ip = socket.getInetAddress().getHostAddress();
        try {
            // Registers this TimerControl with the timer manager. A failure is only logged, and
            // construction carries on.
            TimerManager.getInstance().regist(this);
        }
        catch (CLISException ex) {
            dMsg.info("MmlSocketClient regist timeout.", ex);
        }
        catch (TimerException ex1) {
            dMsg.info("MmlSocketClient regist timeout.", ex1);
        }
    }

    /**
     * Creates a client with no socket, address or result path, and with no timer registration.
     */
    public MmlSocketClient() {

    }

    // ------implements IConnectClient
    /**
     * @see IConnectClient#getClientType()
     */
    public int getClientType() {
        // Fixed client type, set on the requests built in runOneMml and executeMml.
        return 4;
    }

    /**
     * @see IConnectClient#getSessionId()
     */
    public long getSessionId() {
        return this.sessionid;
    }

    /**
     * @see IConnectClient#getUserName()
     */
    public String getUserName() {
        return null;
    }

    /**
     * @see IConnectClient#inform(long, int, ICmdRequest)
     */
    public void inform(long sessionid, int randomkey, ICmdRequest request) throws CLISException {

    }

    /**
     * @see IConnectClient#inform(long, int, ICmdResponse)
     */
    public void inform(long sessionid, int randomkey, ICmdResponse response) throws CLISException {

    }

    /**
     * @see IConnectClient#inform(long, int, ICmdBroadCast)
     */
    public void inform(long sessionid, int randomkey, ICmdBroadCast broadcast) throws CLISException {

    }

    /**
     * @see IConnectClient#rptMML(String)
     */
    public void rptMML(String mml) {

    }

    /**
     * Diese Methode stoppt die Clients Thread.
     */
    public void stop() {
        // Closing the socket makes a blocking read in the reader thread fail. That thread then
        // leaves its loop and calls stop again from its finally block.
        try {
            this.socket.close();
        }
        catch (IOException e) {
            dMsg.info(e.getMessage(), e);
        }
        finally {
            // Cleanup runs in finally, so the session, manager and timer registrations are
            // released even when closing the socket fails.
            MmlPPUServerService mmlPPUServerService =
                    (MmlPPUServerService) ServiceAccess.lookup(MmlPPUServerService.ROLE);
            try {
                mmlPPUServerService.unregistCmdSession(this.sessionid);
                // Removes this client from the socket connection manager registered under this
                // name, if one is present.
                MmlSocketManager manager =
                        (MmlSocketManager) MMLSupportToolService.getMmlPPUMessageService().getIConnectManager("MML_SOCKET_WSF");
                if (manager != null) {
                    manager.close(this);
                }

                TimerManager.getInstance().unregist(this);
                // exist is set on the success path and in each catch, so whichever step fails, the
                // reader loop still ends.
                this.exist = true;
            }
            catch (RemoteException ex) {
                this.exist = true;
                dMsg.warn("logout RemoteException", ex);
            }
            catch (CLISException e) {
                this.exist = true;
                dMsg.warn("logout CLISException", e);
            }
            catch (TimerException ex1) {
                this.exist = true;
                dMsg.warn("logout CLISException", ex1);
            }
        }
    }

    /**
     * Diese Methode startet der Clients Thread.
     */
    public void start() {
        // The runner handles frames until end of stream or stop, and its finally block calls stop
        // on this client.
        new MmlRunner(this).start();
    }

    /**
     * Diese Methode fuehrt eine MML aus.
     *
     * @param no     die Flussnummer der Anfrage
     * @param mml    die MML kommandieren
     * @return {@link ICmdResponse}
     * @throws CLISException
     */
    private ICmdResponse runOneMml(long no, String mml)
            throws CLISException {
        try {
            // The request carries the current user id, address and session id. The session
            // attribute SYS_SOCKET_NEID then picks the path: once it is set, the command runs
            // through executeMml and is counted. Otherwise the PPU server runs it, switchNe moves
            // the session to the NE, and the client adopts the session id, user and NE type.
            ImplCmdWriteRequest request =
                    new ImplCmdWriteRequest(this.userid, this.ip, 0, this.sessionid, 0);

            // Each command refreshes the inactivity budget from the session timeout, so the client
            // is stopped only after a full idle timeout.
            this.timeout = request.getSessionTimeOut();
            request.setClienttype(getClientType());
            socketNeid = (String) request.getCmdSession().getAttribute("SYS_SOCKET_NEID");
            ICmdResponse response = null;
            if (socketNeid != null) {
                // The command text is recorded before it runs, so success and failure both pair
                // with a resultList entry.
                mmlList.add(mml);
                // Start time for the execution time written to the CSV and XML record. For
                // example, a command started at 1000 ms that finishes at 1250 ms records 250.
                long startTime = System.currentTimeMillis();
                try {
                    request.setUserName((String) request.getCmdSession().getAttribute("USERNAME"));
                    response = executeMml(mml, this.sessionid);
                    resultList.add(new MmlCmdResponse(false, response));
                    successCmdNum++;
                    totalCmdNum++;
                    if (isGenCsv()) {
                        recordSuccResult(response, mml, System.currentTimeMillis() - startTime);
                    }
                }
                catch (CLISException e) {
                    // CLIS failures are counted, recorded and rethrown unchanged, so the reader
                    // thread can build an error report from their detail text.
                    failedCmdNum++;
                    totalCmdNum++;
                    if (isGenCsv()) {
                        recordFailResult(e, request.getCmdSession(), mml, System.currentTimeMillis() -
                                startTime);
                    }
                    resultList.add(new MmlCmdResponse(true, null, e));
                    throw e;
                }
                catch (Exception e) {
                    // Any other failure becomes a CLISException with the fixed code 19533. It gets
                    // that code's error text as detail only when the info service returns a
                    // non-empty one.
                    failedCmdNum++;
                    totalCmdNum++;
                    dMsg.error("Failed to execute cmd.", e);

                    CLISException clisEx =
                            new CLISException(19533L);
                    MmlPPUInfoService mmlinfoServive =
                            (MmlPPUInfoService) ServiceAccess.lookup(MmlPPUInfoService.ROLE);
                    ErrorInfo errorInfo = null;
                    try {
                        errorInfo = mmlinfoServive.getErrorInfo(19533L);
                    }
                    catch (RemoteException e1) {
                        dMsg.info("RemoteException ", e);
                    }
                    if ((errorInfo != null) &&
                            (!((errorInfo.getInfo() == null) || (errorInfo.getInfo().equals(""))))) {

                        clisEx.setDetailInfo(errorInfo.getInfo());
                    }
                    if (isGenCsv()) {
                        recordFailResult(clisEx, request.getCmdSession(), mml, System.currentTimeMillis() -
                                startTime);
                    }
                    resultList.add(new MmlCmdResponse(true, null, clisEx));
                    throw clisEx;
                }
                ((ImplCmdResponse) response).setCmdSession(request.getCmdSession());
            }
            else {
                // No NE is bound yet, so the command goes to the PPU server first.
                MmlPPUServerService mmlPPUServerService =
                        (MmlPPUServerService) ServiceAccess.lookup(MmlPPUServerService.ROLE);
                try {
                    long ssessionid = 0;
                    try {
                        response = mmlPPUServerService.execute(request, mml);

                        // The id read from the response is overwritten at once by switchNe, which
                        // returns the id after its switch commands.
                        ssessionid =
                                response.getCmdSession().getSessionId();
                        ssessionid = switchNe(request.getCmdSession());
                        // A success entry without a response stands for the connect step. mmlList
                        // gets a localized connect label with the session's display value instead
                        // of the command.
                        resultList.add(new MmlCmdResponse(false, null, (CLISException) null));

                        String display =
                                (String) request.getCmdSession().getAttribute("SCRIPT_DISPLAY");
                        String connectCmd =
                                I18n.getInstance(I18N_FILENAME).getLabelValue("CONNECT_NE", new String[]{
                                        display
                                });
                        mmlList.add(connectCmd);
                    }
                    catch (CLISException e) {
                        // On a failed connect, the user, task name and id are still captured so
                        // the end-of-stream log can attribute the failure. connNeMsg marks the
                        // script as failed.
                        this.connNeMsg = e.getDetailInfo();
                        this.userName =
                                (String) request.getCmdSession().getAttribute("USERNAME");
                        this.taskName =
                                (String) request.getCmdSession().getAttribute("MML_TASK_NAME");
                        this.taskId =
                                (String) request.getCmdSession().getAttribute("MML_TASK_ID");
                        resultList.add(new MmlCmdResponse(true, null, e));
                        String display =
                                (String) request.getCmdSession().getAttribute("SCRIPT_DISPLAY");
                        String connectCmd =
                                I18n.getInstance(I18N_FILENAME).getLabelValue("CONNECT_NE", new String[]{
                                        display
                                });
                        mmlList.add(connectCmd);
                        throw e;
                    }

                    // For timing tasks, the task id and name come from the session; for
                    // interactive use, the client adopts the user id of the response session
                    // instead.
                    if (request.getCmdSession().getAttribute("MML_TASK_ID") != null) {
                        this.taskId = ((String) request.getCmdSession().getAttribute("MML_TASK_ID"));
                        this.taskName =
                                ((String) request.getCmdSession().getAttribute("MML_TASK_NAME"));
                    }
                    else {
                        this.userid = response.getCmdSession().getUserId();
                    }
                    this.userName = ((String) request.getCmdSession().getAttribute("USERNAME"));
                    this.cmdtype = response.getCmdSession().getCurNetypeId();
                    this.socketNeid =
                            ((String) request.getCmdSession().getAttribute("SYS_SOCKET_NEID"));
                    // The acknowledgement of this frame carries the switched id, because
                    // createAckHead reads this field after runOneMml returns.
                    this.sessionid = ssessionid;

                }
                catch (RemoteException ex) {
                    // Remote failures map to code 19534, with the text of code 8802 as detail when
                    // a non-empty one is available.
                    dMsg.info("RemoteException ", ex);
                    MmlPPUInfoService mmlinfoServive =
                            (MmlPPUInfoService) ServiceAccess.lookup(MmlPPUInfoService.ROLE);
                    ErrorInfo errorInfo = null;
                    try {
                        errorInfo = mmlinfoServive.getErrorInfo(8802L);
                    }
                    catch (RemoteException ex1) {
                        dMsg.info("RemoteException ", ex);
                    }
                    if ((errorInfo != null) &&
                            (!((errorInfo.getInfo() == null) || (errorInfo.getInfo().equals(""))))) {
                        CLISException clisEx =
                                new CLISException(19534L);
                        clisEx.setDetailInfo(errorInfo.getInfo());
                        throw clisEx;
                    }
                    throw new CLISException(19534L);
                }
            }

            // The original command text travels with the response under RUNMML.
            response.setAttribute("RUNMML", mml);
            return response;
        }
        catch (ServiceNotFoundException ex) {

            // A missing service maps to code 8732. If the error text lookup itself fails, the
            // exception is thrown without detail.
            MmlPPUInfoService mmlinfoServive =
                    (MmlPPUInfoService) ServiceAccess.lookup(MmlPPUInfoService.ROLE);
            ErrorInfo errorInfo = null;
            try {
                errorInfo = mmlinfoServive.getErrorInfo(8802L);
            }
            catch (RemoteException ex1) {
                dMsg.error("RemoteException2 ", ex);
                throw new CLISException(8732L);
            }
            if (!((errorInfo.getInfo() == null) || (errorInfo.getInfo().equals("")))) {
                CLISException clisEx =
                        new CLISException(8732L);
                clisEx.setDetailInfo(errorInfo.getInfo());
                throw clisEx;
            }
            throw new CLISException(8732L);
        }
    }

    private byte[] createAck(long no, byte[] mml)
            throws IOException {
        // Prepends the 53-byte header to the payload. For example, a 100-byte report gives a
        // 153-byte frame whose length field reads 100.
        byte[] head = createAckHead(no, mml.length, false);

        byte[] rt = new byte[head.length + mml.length];

        System.arraycopy(head, 0, rt, 0, head.length);
        System.arraycopy(mml, 0, rt, head.length, mml.length);

        return rt;
    }

    private byte[] createRPTAck(byte[] rptPointers, byte[] rptDatas)
            throws IOException {
        // Pointer table first, report text after it. For example, 3 pointers (12 bytes) and 200
        // data bytes give 212 bytes.
        byte[] rt = new byte[rptPointers.length + rptDatas.length];
        System.arraycopy(rptPointers, 0, rt, 0, rptPointers.length);
        System.arraycopy(rptDatas, 0, rt, rptPointers.length, rptDatas.length);
        return rt;
    }

    public byte[] getHeadPointers(int[] pointers) {
        // Each pointer takes four bytes at offset i*4, so n pointers fill n*4 bytes in input
        // order.
        byte[] headDatas = new byte[pointers.length * 4];
        for (int i = 0; i < pointers.length; i++) {
            MmlSocketBufferTool.write(headDatas, i * 4, pointers[i]);
        }
        return headDatas;

    }

    private byte[] createAckHead(long no, int len, boolean iscompress) {
        // 45 + 8 = 53 bytes, the fixed header size that the reader checks the payload offset
        // against.
        byte[] ack = new byte[45 + 8];
        // Six fixed marker bytes open the header.
        ack[0] = 83;
        ack[1] = 67;
        ack[2] = 84;
        ack[3] = 58;
        ack[4] = 58;
        ack[5] = 58;
        // Field layout: session id at 6, flow number at 14, NE type id at 22, a fixed -1 long at
        // 30, an int zero at 38 and small zero fields from 42.
        MmlSocketBufferTool.write(ack, 6, this.sessionid);
        MmlSocketBufferTool.write(ack, 14, no);
        MmlSocketBufferTool.write(ack, 22, this.cmdtype);
        MmlSocketBufferTool.write(ack, 30, -1L);
        MmlSocketBufferTool.write(ack, 38, 0);
        MmlSocketBufferTool.write(ack, 42, (short) 0);
        MmlSocketBufferTool.write(ack, 43, (short) 0);
        MmlSocketBufferTool.write(ack, 44, (short) 0);
        // The payload offset 53 means the payload starts right after this header; its length
        // follows at offset 49.
        MmlSocketBufferTool.write(ack, 45, 53);
        MmlSocketBufferTool.write(ack, 49, len);

        return ack;
    }

    /**
     * Diese Methode liest das Stream.
     *
     * @param in   {@link InputStream}
     * @param bits die Buffer des Datenstroms
     * @param len  wird nicht verwendet, die Buffer wird ganz gefuellt
     * @throws IOException
     */
    private void read(InputStream in, byte[] bits, int len)
            throws IOException {
        // Reads exactly bits.length bytes, one at a time. At end of stream in.read returns -1,
        // which is stored as byte -1; the reader loop tests for that value in the first byte to
        // detect a closed connection.
        int k;
        for (int i = 0; i < bits.length; i++) {
            k = in.read();
            bits[i] = (byte) k;
        }
    }

    /**
     * Liest len Bytes aus dem Stream in target, oder verwirft sie, wenn target null ist.
     */
    private void readBytes(InputStream in, int len, OutputStream target)
            throws IOException {
        // Works in chunks of at most 8192 bytes. For example, len 20000 needs reads of 8192, 8192
        // and 3616 when the stream delivers full chunks. If the stream ends early, the loop stops
        // without error and delivers fewer bytes.
        byte[] chunk = new byte[8192];
        int remaining = len;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                break;
            }
            if (target != null) {
                target.write(chunk, 0, n);
            }
            remaining -= n;
        }
    }

    /**
     * Reader thread for one connection. It handles one frame at a time and writes the answer
     * before it reads the next frame.
     */
    class MmlRunner
            extends Thread {
        MmlSocketClient client = null;

        /**
         * Der Empfangs Thread innerhalb des Servers.
         *
         * @param client {@link MmlSocketClient}
         */
        MmlRunner(MmlSocketClient client) {
            super(MmlRunner.class.getName());
            this.client = client;
        }

        public void run() {
            try {
                InputStream in = null;
                OutputStream out = null;
                in = MmlSocketClient.this.socket.getInputStream();
                out = MmlSocketClient.this.socket.getOutputStream();

                // Six bytes for the marker and 47 for the rest of the 53-byte header.
                byte[] socketToken = new byte[6];
                byte[] head = new byte[41 + 6];
                while (!exist) {
                    MmlSocketClient.this.read(in, socketToken, 0);

                    // A first byte of -1 means the stream ended. The collected results are then
                    // zipped and uploaded or logged, and the loop ends.
                    if (socketToken[0] == -1) {
                        MmlSocketClient.this.exist = true;
                        updateScriptResultZip();
                    }
                    else {

                        String token = new String(socketToken);
                        // A block that does not match the marker is dropped, and the next six
                        // bytes are read as a new token.
                        if (token.equalsIgnoreCase(SOCKET_HEAD)) {
                            // Offsets inside head are frame offsets minus 6: session id at 0, flow
                            // number at 8, payload offset at 39 and payload length at 43. These
                            // mirror the fields that createAckHead writes.
                            MmlSocketClient.this.read(in, head, 6);

                            long sessionId = MmlSocketBufferTool.toLong(head, 0);
                            // If the peer sends session id zero while this client holds a session,
                            // the old session is released before the id is replaced.
                            if ((MmlSocketClient.this.sessionid != 0L) &&
                                    (sessionId == 0L)) {
                                try {
                                    ImplCmdSessionManager.getInstance().unregistCmdSession(MmlSocketClient.this.sessionid);
                                }
                                catch (Exception ex) {
                                    dMsg.error("Failed to unregister session:" + MmlSocketClient.this.sessionid,
                                            ex);
                                }
                            }

                            // The client's session id follows the peer's header on every frame.
                            MmlSocketClient.this.sessionid = sessionId;

                            long no = MmlSocketBufferTool.toLong(head, 8);
                            int mmlpoint = MmlSocketBufferTool.toInt(head, 39);
                            int len =
                                    MmlSocketBufferTool.toInt(head, 43);

                            // Rejects a negative length, and any offset that would point back into
                            // the header.
                            if ((len < 0) || (mmlpoint < 53)) {
                                throw new IOException("Invalid message header: offset " + mmlpoint +
                                        ", length " + len);
                            }
                            // Skips any gap between header and payload. For example, offset 60 and
                            // length 20 skip 7 bytes, then read 20 command bytes.
                            MmlSocketClient.this.readBytes(in, mmlpoint - 53, null);
                            ByteArrayOutputStream mmlBuf = new ByteArrayOutputStream();
                            MmlSocketClient.this.readBytes(in, len, mmlBuf);
                            byte[] mml = mmlBuf.toByteArray();

                            ICmdResponse response = null;
                            byte[] rt = null;
                            try {
                                // The command is decoded as UTF-8, and the report is encoded the
                                // same way.
                                String utf8MML = new String(mml, "UTF-8");
                                response = runOneMml(no, utf8MML);
                                response.setAttribute("CurrNetypeId", Long.valueOf(response.getCmdSession().getCurNetypeId()));
                                if (response != null) {
                                    response.setAttribute("socket_flowid", Long.valueOf(no));
                                    // Turns the response into report text plus a table of header
                                    // pointers; both go into the acknowledgement payload.
                                    RptTableOutputFormat rptformat = new RptTableOutputFormat();

                                    String rtMML = rptformat.convertOutputMML(response);
                                    byte[] rptDatas = rtMML.getBytes("UTF-8");
                                    byte[] rptPointers = getHeadPointers(rptformat.getHeadPointers());
                                    rt = MmlSocketClient.this.createRPTAck(rptPointers, rptDatas);
                                }
                                else {
                                    RptTableOutputFormat rptformat = new RptTableOutputFormat();
                                    String rtMML =
                                            rptformat.getRptHeadMML("ACK WAIT;", MmlSocketClient.this.sessionid, 0L, null, false, no);
                                    byte[] rptDatas = rtMML.getBytes("UTF-8");
                                    byte[] rptPointers = getHeadPointers(rptformat.getHeadPointers());
                                    rt = MmlSocketClient.this.createRPTAck(rptPointers, rptDatas);
                                }

                            }
                            catch (CLISException e) {
                                // A failed command is still answered under its flow number, with
                                // an error report that carries the command text, code 19533 and
                                // the exception detail.
                                dMsg.info("", e);

                                RptTableOutputFormat rptformat = new RptTableOutputFormat();
                                String rtMML = rptformat.getRptHeadMML(new String(mml, "UTF-8"), MmlSocketClient.this.sessionid,
                                        19533L, e.getDetailInfo(), false, no);
                                dMsg.info("rtMML : " + rtMML);
                                byte[] rptDatas = rtMML.getBytes("UTF-8");
                                byte[] rptPointers = getHeadPointers(rptformat.getHeadPointers());
                                rt = MmlSocketClient.this.createRPTAck(rptPointers, rptDatas);
                            }
                            // Wraps the payload in the header. The flow number in it lets the peer
                            // match the answer to its request.
                            rt = MmlSocketClient.this.createAck(no, rt);
                            out.write(rt);
                            out.flush();
                        }

                    }
                }
            }
            catch (IOException e) {
                dMsg.info("", e);
            }
            finally {
                // Reached on every exit from the loop, including read errors, so the connection is
                // always torn down.
                client.stop();
            }
        }
    }

    // TimerControl

    /**
     * @see TimerControl#delTTL()
     */
    public void delTTL() {
        // Each call uses up one unit of the budget. Starting from 90, ninety calls without a
        // command bring it to zero.
        this.timeout -= 1;
    }

    /**
     * @see TimerControl#isOutControl()
     */
    public boolean isOutControl() {
        // The client counts as expired once the budget is zero or below.
        if (this.timeout <= 0) {
            return true;
        }
        else {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see TimerControl#outControlDeal()
     */
    public void outControlDeal()
            throws CLISException {
        // Expiry closes the connection and releases the session through stop.
        this.stop();
    }

    public int getResType(String oid)
            throws CLISException {
        // Requires exactly one node for the oid: none, several or a lookup failure throw code
        // 19534. A node whose moc is "ems" gives EMS_TYPE, one whose base moc is "omm" gives
        // OMM_TYPE, and anything else gives NE_TYPE; the moc check runs first.
        ResourcePPUServerService resourcePPUServerService =
                ServiceAccess.getResourcePPUServerService();
        NodeData[] nodeDatas = null;
        try {
            nodeDatas = resourcePPUServerService.queryNodeDatas(oid);
        }
        catch (ResourceException e) {
            dMsg.info("Failed to get oid:" + oid, e);
            throw new CLISException(19534L);
        }
        if ((nodeDatas == null) || (nodeDatas.length == 0)) {
            dMsg.info("Get nodes length is zero for oid:" + oid);
            throw new CLISException(19534L);
        }

        if (nodeDatas.length > 1) {
            dMsg.info("Get nodes length larger than 1 for oid:" + oid);
            throw new CLISException(19534L);
        }

        if ("ems".equals(nodeDatas[0].getMoc())) {
            return EMS_TYPE;
        }
        if ("omm".equals(nodeDatas[0].getBaseMoc())) {
            return OMM_TYPE;
        }

        return NE_TYPE;
    }

    public Inputmml createInputmml(String mml, long sessionid, String oid)
            throws CLISException {
        // Reads the base type and the managing oid from the session. EMS sessions set neither id;
        // OMM sessions use the oid for both; any other type sets ommid to the managing parent and
        // emsneid to the oid.
        ICmdSession session =
                ImplCmdSessionManager.getInstance().getCmdSession(sessionid, -1);
        String type = (String) session.getAttribute("RES_BASE_TYPE");
        Inputmml inputmml = new Inputmml();
        inputmml.setCmdInterfaceType(2);
        inputmml.setMml(mml);
        // The user name is set only when no task is running.
        if (taskId == null) {
            inputmml.setUsername((String) session.getAttribute("USERNAME"));
        }

        inputmml.setSessionid(sessionid);

        String parentOid = (String) session.getAttribute("MANAGED_BY_OID");
        if (!(type.equals("ems"))) {
            if (type.equals("omm")) {
                inputmml.setOmmid(oid);
                inputmml.setEmsneid(oid);
            }
            else {
                inputmml.setOmmid(parentOid);
                inputmml.setEmsneid(oid);
            }
        }
        return inputmml;
    }

    /**
     * Socket passive mml.
     *
     * @param mml
     * @param sessionid
     * @return {@link ICmdResponse}
     * @throws CLISException
     */
    public ICmdResponse executeMml(String mml, long sessionid)
            throws CLISException {
        ICmdResponse response = null;
        try {
            ImplCmdWriteRequest request =
                    null;
            // An interactive client with a known user runs the command under that user and its own
            // address, falling back to loopback when the address is empty. Timing tasks and
            // unknown users run with user id -1 from loopback.
            if ((this.userName != null) && (!this.userName.equals("")) && (this.taskName == null)) {
                String ipAddress = this.ip;
                if ((ipAddress == null) || (ipAddress.equals(""))) {
                    ipAddress = "127.0.0.1";
                }
                request =
                        new ImplCmdWriteRequest(0, ipAddress, 0, sessionid, 0);

                request.setUserName(this.userName);
                request.setClienttype(this.getClientType());
            }
            else {
                request =
                        new ImplCmdWriteRequest(-1, "127.0.0.1", 0,
                                sessionid, 0);
            }
            // Marks the request as a background command tied to the given session id.
            request.setAttribute("IN_BACK_CMD", "TRUE");
            request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID",
                    String.valueOf(sessionid));
            // Commands after the first run through the local CLIS server service, not the PPU
            // server.
            response =
                    ImplClisServerService.getInstance().execute(request, mml, 2);
        }
        catch (CLISException e) {
            // The exception goes to the error info manager, then is rethrown unchanged.
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
            throw e;
        }
        return response;
    }

    /*
     * For succeessfully executed mml, dealed response to new result format.
     */
    private void recordSuccResult(ICmdResponse response, String mml, long exeTime) {
        try {
            // Converts the response to WSF form, adds the command info, the current oids under
            // lastOid and the command name under EXEMML, then records it with result flag 1.
            // Errors are only logged, so a CSV problem never fails the command.
            ImplWsfCmdResponse wsfResponse =
                    (ImplWsfCmdResponse) ((ImplCmdResponse) response).convertToWsfResponse(null);
            wsfResponse.setCmdInfo(response.getCmdInfo());
            wsfResponse.setAttribute("lastOid", ((ImplCmdSession) response.getCmdSession()).getCurrentOids());
            wsfResponse.setAttribute("EXEMML", wsfResponse.getCmdInfo().getCmdGeneralInfo().getCommandName());

            resToCSV(wsfResponse, mml, exeTime, 1);
        }
        catch (Exception ex) {
            dMsg.warn("Fail to record mmlscript csv result.", ex);
        }
    }

    /*
     * For executed failed mml(disconnect to ne,during execution.etc),format result.
     */
    public void recordFailResult(CLISException e, ICmdSession session, String mml, long exeTime) {
        try {
            // Builds a local response with result code -2 and the error code, because a failed
            // command has no real response to convert.
            ImplCmdResponse res = new ImplCmdResponse(0);
            res.setCmdSession(session);
            res.setResultCode(-2L);
            res.setOmmMoi("LOCAL_MOI");
            res.setLong("errcode", new long[]{
                    e.getErrorcode()
            });
            String detailInfo = "";
            // Error code 0 uses the exception title; any other code uses the localized error text
            // for the code and its arguments.
            if (e.getErrorcode() == 0L) {
                detailInfo = e.getErrorTitle();
            }
            else {
                detailInfo =
                        MMLSupportToolService.getMmlPPUInfoService().getErrorLocalInfo(e.getErrorcode(), e.getArgs());
            }
            // A localized text equal to the bare code number means no text was found. The detail
            // then falls back to the display text of a wrapped EMB exception, or to the
            // exception's own detail.
            if (detailInfo.equals(Long.toString(e.getErrorcode()))) {
                if ((e.getCause() != null) &&
                        ((e.getCause() instanceof EMBException))) {
                    detailInfo = ((EMBException) e.getCause()).getDisplayText();
                }
                else {
                    detailInfo = e.getDetailInfo();
                }
            }
            // Long texts are cut: 620 characters become the first 500 followed by four dots, 504
            // in all.
            if ((detailInfo != null) && (detailInfo.length() > 500)) {
                detailInfo = detailInfo.substring(0, 500) + "....";
            }
            res.setString("errmsg", new String[]{
                    detailInfo
            });
            String moredetail = e.getDetailInfo();
            if ((moredetail != null) && (moredetail.length() != 0)) {
                if (moredetail.length() > 500)
                    moredetail = moredetail.substring(0, 500) + "....";
                res.setString("errtext", new String[]{
                        moredetail
                });
            }
            // The error detail prefers the exception detail over the summary text whenever the
            // detail is non-empty.
            if ((moredetail != null) && (moredetail.length() > 0)) {
                res.setErrorDetailInfo(moredetail);
            }
            else {
                res.setErrorDetailInfo(detailInfo);
            }
            ImplWsfCmdResponse wsfResponse = (ImplWsfCmdResponse) res.convertToWsfResponse(null);
            // System command info is used, and the command name comes from the MML text, since a
            // failed command has no parsed command info.
            wsfResponse.setCmdInfo(ClisFactory.getSysCmdInfo());
            wsfResponse.setAttribute("EXEMML", MMLUtil.getMMLName(mml));
            wsfResponse.setAttribute("lastOid", ((ImplCmdSession) session).getCurrentOids());

            resToCSV(wsfResponse, mml, exeTime, 0);
        }
        catch (Exception exp) {
            dMsg.warn("Fail to record mmlscript fail result.", exp);
        }
    }

    /*
     * Convert command response to csv file.
     */
    public void resToCSV(ICmdResponse wsfRes, String mml, long exeTime, int iResult)
            throws CLISException, IOException, ClassNotFoundException {
        // Writes a CSV file numbered by count into the result directory, then appends an XML entry
        // with execution time, result flag (1 success, 0 failure) and last oids. For example, the
        // third recorded command uses index 3, and count becomes 4.
        OsfUtil.setResponseLabel(wsfRes);
        CSVDescriptor descriptor = new OsfCSVDescriptor();
        ResToCSVUtil r2cUtil = new ResToCSVUtil(wsfRes, taskTempPath, descriptor, count);
        r2cUtil.resToCSV();

        TimingTaskExeUtil.toCmdXml(elmRoot, mml, exeTime,
                count, iResult, (String[]) wsfRes.getAttribute("lastOid"));
        count++;
    }

    /*
     * upload csv result zip file
     */
    private void updateScriptResultZip() {
        try {
            // Runs once at end of stream. The result directory exists only after at least one CSV
            // record was written. Without it, an interactive client goes to the command log and a
            // task goes to the task system log with its task id as the only reserve.
            File temp = new File(taskTempPath);
            if (temp.exists()) {
                zipAndUploadResult(elmRoot, taskTempPath);
            }
            else {
                if (taskName == null) {
                    insertLog();
                }
                else {
                    String[] reserves = new String[1];
                    reserves[0] = taskId;
                    MmlTaskInfo task = new MmlTaskInfo();
                    task.setTaskName(taskName);
                    new CommonTimerTask(task).insertTaskSysLog(resultList.toArray(new MmlCmdResponse[0]), mmlList.toArray(new String[0]), new Timestamp(beginTime), System.currentTimeMillis(), reserves, new StringBuffer(), false);
                }
                dMsg.info("No csv dir exist for mmlscript task : " + taskId);
            }
            // For tasks, failed commands are also reported to FM after logging.
            if (taskName != null) {
                sendFMIfFail();
            }
        }
        catch (Exception e) {
            dMsg.error("Failed to zip and upload mmlscript result for taskid:" +
                    taskId, e);
        }
    }

    public void zipAndUploadResult(Element elmRoot, String localPath)
            throws Exception {
        // The command XML is written into the result directory so it ends up in the zip.
        String strXml = localPath + File.separator + "timing-task-result.xml";
        TimingTaskUtil.writeXMLElementToFile(elmRoot, strXml);
        String strZipPath = localPath + ".zip";

        // Task path: zip the directory, delete it, upload under the task timestamp plus
        // "_mmlscript_" and the current date string, then write the task system log with the task
        // id and zip name as reserves.
        if (taskName != null) {
            MMLToolUtilities.zip(new File(localPath).getAbsolutePath(), strZipPath);
            MMLToolUtilities.deleteDirectory(localPath);
            String zipName = MmlTaskUtil.getTaskTimestamp(taskId) + "_mmlscript_" +
                    TimingTaskUtil.sdfDateStrToDate(TimingTaskUtil.dateToSDFStr(new Date()));
            TimingTaskUtil.uploadExportZip(strZipPath, MmlTaskUtil.getTaskTimestamp(taskId),
                    zipName + ".zip");
            String[] reserves = new String[2];
            reserves[0] = taskId;
            reserves[1] = (zipName + ".zip");
            MmlTaskInfo task = new MmlTaskInfo();
            task.setTaskName(taskName);
            new CommonTimerTask(task).insertTaskSysLog(resultList.toArray(new MmlCmdResponse[0]), mmlList.toArray(new String[0]), new Timestamp(beginTime), System.currentTimeMillis(), reserves, new StringBuffer(), true);
        }
        else {
            // Interactive path: the command log id names the zip, so a log id of 0, meaning the
            // insert failed, skips the upload. For example, log id 42 gives the temp base path
            // followed by "42_mmlscript.zip".
            long logId = insertLog();
            if (logId != 0) {
                String zipName = MMLUsfConst.MML_TIMINGTASK_TEMPPATH + logId + "_mmlscript.zip";
                ResToCSVUtil resToCsv = new ResToCSVUtil(null, localPath, zipName);
                resToCsv.zipCSV();
                resToCsv.uploadZIP();
            }
        }
    }

    /*
     * Insert mmlscript result log.
     */
    private long insertLog() {
        // Fixed command code and operation key for script logs.
        String commandCode = "4489";
        String oper = "global.operation";
        String logDetail = new CommonTimerTask().getExecuteMmlInfo(resultList.toArray(new MmlCmdResponse[0]), mmlList.toArray(new String[0]));
        String failureReason = null;
        int resultCode = 0;
        // Result code 1 with a localized reason when any command failed or the connect failed;
        // otherwise 0 with no reason.
        if ((failedCmdNum > 0) || (connNeMsg != null)) {
            resultCode = 1;
            failureReason =
                    I18n.getInstance("uca-osf-mml-clis-i18n.xml").getLabelValue("ERR_MMLSCRIT_EXECUTION");
        }
        try {
            long logid =
                    insertLog(this.userName, commandCode, oper, null, resultCode, failureReason, ip, beginTime, logDetail);

            return logid;
        }
        catch (CLISException ex) {
            dMsg.info("Failed to insert mmlscirpt log.", ex);
        }

        // 0 tells zipAndUploadResult that no log entry exists.
        return 0;
    }

    /**
     * Insert mml execution result log.
     *
     * @param userName
     * @param commandCode
     * @param oper
     * @param descInfo
     * @param resultCode
     * @param failureReason
     * @param clientIp
     * @param beginTime
     * @param logDetail
     * @return
     * @throws CLISException
     */
    private long insertLog(String userName, String commandCode, String oper,
                           String descInfo, int resultCode, String failureReason, String clientIp,
                           long beginTime, String logDetail)
            throws CLISException {
        // The local EMS oid is recorded as the log's resource, and its node supplies the resource
        // IP.
        ResourcePPUServerService resourcePPUServerService =
                (ResourcePPUServerService) MMLSupportToolService.getService(ResourcePPUServerService.ROLE);
        String emsId = null;
        try {
            emsId = resourcePPUServerService.getLocalEms().getOid();
        }
        catch (ResourceException e) {
            throw new CLISException(e.getDetailText(), e.getDisplayText());
        }
        // A fixed marker is prefixed to the detail when a result directory exists.
        if (new File(taskTempPath).exists()) {
            logDetail = "|@@&&@@|(UCA.MML)" + logDetail;
        }
        // Start and begin timestamps are both beginTime, and the end timestamp is the current
        // time.
        CmdLogMessage logMessage = new CmdLogMessage(-1L, userName,

                commandCode, descInfo, oper, logDetail, resultCode, failureReason, clientIp,
                "GUI", emsId, new Timestamp(beginTime), new Timestamp(beginTime),
                new Timestamp(System.currentTimeMillis()), 0L, 4, 1,
                null);

        logMessage.setOperationType(5);
        try {
            NodeData nodeData = resourcePPUServerService.queryNodeDatas(emsId, null);
            if (nodeData != null) {
                logMessage.setOperatResourceIP(nodeData.getIpAddress());
            }
        }
        catch (ResourceException e) {
            throw new CLISException(e.getDetailText(), e.getDisplayText());
        }
        long logid =
                MMLLoadToolService.getLogServerService().insertCmdLog(logMessage);

        return logid;
    }

    /*
     * Is need to generate csv result.
     */
    private boolean isGenCsv() {
        // CSV results are recorded for every timing task, but for interactive clients only when
        // the CSV feature is switched on.
        if ((taskId == null) && (!(MMLToolUtilities.isCSVFunOpen()))) {
            return false;
        }
        else {
            return true;
        }
    }

    /*
     * Send failed command to fm.
     */
    private void sendFMIfFail() {
        // Builds the failed-command text from both lists and sends it only when it is non-empty.
        String fmInfo = new CommonTimerTask().getFailedMmlInfo(resultList.toArray(new MmlCmdResponse[0]), mmlList.toArray(new String[0]));
        if ((fmInfo != null) && (!(fmInfo.equals("")))) {
            MmlTaskUtil.sendFailedCmdtoFM(this.taskName, fmInfo);
        }
    }

    /**
     * Wechselt die Session auf das Socket NE.
     *
     * @param session
     * @return die Session ID nach dem Wechsel
     * @throws com.talletia.ums.api.common.mml.ppu.entity.common.CLISException
     */
    private long switchNe(ICmdSession session)
            throws CLISException {
        EMBService service = null;
        // Starts from the session's own id. Each set command may return a new session, and that id
        // is carried into the next command; the last one is returned.
        long sessionid = session.getSessionId();
        try {
            service = ServiceAccess.getEMBService();
            MmlPPUServerService mmlSerService =
                    ServiceAccess.getMmlPPUServerService();
            String moc = (String) session.getAttribute("RES_BASE_TYPE");
            String moi = (String) session.getAttribute("MANAGED_BY_OID");
            String oid = (String) session.getAttribute("SYS_SOCKET_NEID");
            // For sessions with no base type or an EMS base type: target the socket NE oid, unless
            // that oid is null or equals the local EMS, in which case the EMS itself is selected.
            if ((moc == null) || moc.equals("ems")) {
                ResourcePPUServerService resourceServerService =
                        (ResourcePPUServerService) ServiceAccess.lookup(ResourcePPUServerService.ROLE);
                String emsOid = resourceServerService.getLocalEms().getOid();
                if ((oid != null) && (!(oid.equals(emsOid)))) {
                    ICmdResponse tempResponse =
                            mmlSerService.execute("set amo:moi=\"" + oid + "\"", sessionid, 0);
                    sessionid = tempResponse.getCmdSession().getSessionId();
                }
                else {
                    ICmdResponse tempResponse =
                            mmlSerService.execute("set amo:ems", sessionid, 0);
                    sessionid = tempResponse.getCmdSession().getSessionId();
                }
            }
            else if (moc.equals("omm")) {
                // For OMM sessions, the socket NE oid is targeted directly.
                ICmdResponse tempResponse = null;
                tempResponse =
                        mmlSerService.execute("set amo:moi=\"" + oid + "\"", sessionid, 0);
                sessionid = tempResponse.getCmdSession().getSessionId();
            }
            else {
                // For any other type, the moc of the target node selects a north handler
                // extension, and its first path is asked for the commands that change to the NE.
                String type = null;
                NodeData[] nodeData =
                        ServiceAccess.getResourcePPUServerService().queryNodeDatas(oid);
                if ((nodeData != null) && (nodeData.length > 0)) {
                    type = nodeData[0].getMoc();
                }
                else {
                    dMsg.error("Switch NE error. The oid: " + oid);
                    MMLUtil.buildCLISException(I18n.getInstance(
                            "uca-osf-mml-clis-i18n.xml").getLabelValue(
                            "queryNodeDatasException"));
                }
                Path[] paths =
                        ExtensionAccess.getServerExtensions(
                                "com.talletia.ums.common.mml.osf.clis.lamination.MmlNorthHandler", type);
                if ((paths != null) && (paths.length > 0)) {
                    EMessage message =
                            service.newEMessage(MMLConst.FIND_CHANGE_NE_CMD, paths[0],
                                    MMLCLISTool.getLocalPath());

                    Inputmml inputmml = new Inputmml();

                    inputmml.setEmsneid(oid);
                    inputmml.setMml("mml");

                    message.addMessageObject(inputmml);

                    // Synchronous request over the message bus. The first object of the reply
                    // holds the command list.
                    EMessage returnMessage = service.syncRequest(message);
                    if (returnMessage != null) {
                        EStringArray messageReturn =
                                (EStringArray) returnMessage.getAllMessageObject().get(0);
                        String[] cmds = messageReturn.getStringArray();
                        ICmdResponse tempResponse = null;
                        // The session first moves to the managing element, then each returned
                        // command runs in order. For example, two returned commands mean three
                        // executions in total.
                        tempResponse =
                                mmlSerService.execute("set amo:moi=\"" + moi + "\"", sessionid, 0);
                        sessionid = tempResponse.getCmdSession().getSessionId();
                        for (int i = 0; i < cmds.length; i++) {
                            dMsg.info("Switch NE execute mml " + cmds[i] +
                                    " sessionid " + sessionid);
                            tempResponse =
                                    mmlSerService.execute(cmds[i], sessionid, 0);
                            sessionid =
                                    tempResponse.getCmdSession().getSessionId();
                        }
                    }
                    else {

                        dMsg.error("Switch NE error.The path: " + paths[0].toString());
                        MMLUtil.buildCLISException(I18n.getInstance(
                                "uca-osf-mml-clis-i18n.xml").getLabelValue(
                                "ExtensionsPathException"));
                    }
                }
                else {

                    dMsg.error("Switch NE error.The type: " + type);
                    MMLUtil.buildCLISException(I18n.getInstance(
                            "uca-osf-mml-clis-i18n.xml").getLabelValue(
                            "ExtensionsTypeException"));
                }
            }
        }
        catch (RemoteException e) {
            // Each service failure is logged and passed to the MML utility with a localized
            // message for its kind.
            dMsg.error("Switch NE RemoteException", e);
            MMLUtil.buildCLISException(I18n.getInstance("uca-osf-mml-clis-i18n.xml").getLabelValue("RemoteException"));
        } catch (ServiceNotFoundException e) {
            dMsg.error("Switch NE ServiceNotFoundException", e);
            MMLUtil.buildCLISException(I18n.getInstance("uca-osf-mml-clis-i18n.xml").getLabelValue("ServiceNotFoundException"));
        } catch (EMBException e) {
            dMsg.error("Switch NE EMBException", e);
            MMLUtil.buildCLISException(I18n.getInstance("uca-osf-mml-clis-i18n.xml").getLabelValue("EMBException"));
        } catch (ResourceException e) {
            dMsg.error("Switch NE ResourceException", e);
            MMLUtil.buildCLISException(I18n.getInstance("uca-osf-mml-clis-i18n.xml").getLabelValue("ResourceException"));
        }

        return sessionid;
    }
}
