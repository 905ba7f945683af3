package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.management.transport.TransportException;
import com.talletia.ums.uep.protocol.snmp.utils.LogManager;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class SnmpSession extends Thread
    implements Serializable
{

    /**
     * Told through processConnectionDown when a transport-provider read throws an IOException.
     */
    ConnectionListener connListener;
    /**
     * Message version written into an outgoing PDU whose msgVersion is still 0, unless that PDU is
     * flagged errorSend.
     */
    int version;
    /**
     * Maps the decimal string of a client id from addSnmpClientWithID to its client; requests and
     * replies carrying that id are routed here instead of to every client.
     */
    Hashtable snmpClients;
    /**
     * Next client id to hand out. It starts far above 0 because a client id of 0 means "no
     * particular client" everywhere in this class.
     */
    int id;
    /**
     * Default inter-packet delay for PDUs whose interPacketDelay is -1; a nonzero value also makes
     * syncSend keep polling past its deadline.
     */
    int waitTime;
    /**
     * When true, received PDUs and timeout notices are queued to a lazily started SnmpCallback
     * thread instead of running client callbacks on the receiver thread.
     */
    boolean CALLBACK_THREAD;
    String community;
    String writeCommunity;
    /**
     * Default retry count, copied into any PDU whose own retries is 0.
     */
    int retries;
    /**
     * Shared by every session; 0 means open(Applet) still has to read it from the applet's
     * PROTOCOL parameter, defaulting to 1.
     */
    static int sasProtocol = 0;
    /**
     * Default per-attempt timeout in milliseconds, copied into PDUs whose timeout is 0.
     */
    int timeout;
    byte secLevelForTimeSync;
    byte userName[];
    byte contextName[];
    boolean isTrapAuthEnabled;
    /**
     * Length of the receive buffer allocated when the receiver starts; setPacketBufferSize ignores
     * values of 8000 or less.
     */
    int packetBufferSize;
    String peername;
    int remote_port;
    boolean report_reportPDU;
    /**
     * Candidate local bind addresses tried in order by open; when null, open fills it with the
     * local host address or 127.0.0.1.
     */
    String local_addrs[];
    int local_port;
    /**
     * Ports whose decimal text appears anywhere in this string are refused by open. The test is a
     * substring search, so against "2944" a bound port 294 or 944 is also rejected and the socket
     * is re-created.
     */
    String localPortExcludes;
    /**
     * Shared first port for the applet fallback under an ActiveX scripting host; each bind failure
     * there increments it for all sessions.
     */
    static int startLocalPort = 6000;
    int encodeBufferSize;
    SASClient sasclient;
    /**
     * Every registered client; it receives callbacks for PDUs and timeouts that carry client id 0.
     */
    Vector clients;
    /**
     * Socket read timeout in milliseconds, set once when the receiver starts so that blocked reads
     * return periodically and closeSocket gets checked.
     */
    int socketTimeout;
    /**
     * Pause in milliseconds between read attempts after a receive timeout or provider read error.
     */
    int socketDelay;
    /**
     * The peername string whose lookup is held in cachedTransportAddress. send compares it by
     * reference, so assigning a new but equal String causes a fresh lookup.
     */
    private String cachedPeername;
    private TransportAddress cachedTransportAddress;
    public static final int IP = 1;
    public static final int TRANSPORT_PROVIDER = 2;
    /**
     * 1 selects the IP socket path; any other value selects the transport-provider path in open,
     * send, monitorRequests and the receiver.
     */
    int protocol;
    boolean autoInformResponse;
    ProtocolOptions protocolOptions;
    /**
     * Set by close and cleared by open; the receiver loops return once they see it set.
     */
    boolean closeSocket;
    /**
     * Makes close do its work only once.
     */
    private boolean closeFlag;
    private TransportAddress local_transport_address;
    /**
     * Index into local_addrs of the address that bound; -1 makes open fail with "Cannot create
     * socket.".
     */
    private int local_addrs_index;
    private TimeoutPolicy timeoutPolicy;
    SnmpGroup group;
    SnmpAPI API;
    private TransportSocket sock;
    /**
     * Outstanding SimplePDU records awaiting a reply or expiry; also handed to the socket in open.
     */
    Vector requestList;
    /**
     * Received SnmpPDUs not consumed by a callback, taken by receive, syncSend or the overflow
     * trimming in monitorRequests.
     */
    Vector responseList;
    /**
     * Integer ids of requests that ran out of retries, failed to decode or were trimmed from
     * responseList; checkTimeout consumes them.
     */
    Vector timeouts;
    /**
     * Cap on responseList, enforced by monitorRequests, which moves the oldest excess entries into
     * timeouts.
     */
    int RESP_QUEUE_SIZE;
    /**
     * Cap on timeouts; when full, the oldest id is dropped before a new one is added.
     */
    int TIMEOUT_QUEUE_SIZE;
    SnmpCallback snmpcallback;
    boolean authenticationFailed;
    private static final long serialVersionUID = -2686725866714234733L;
    /**
     * Class-wide defaults that the static initializer may replace from SnmpProperties before any
     * instance reads them.
     */
    private static int RSP_Q_SIZE = 100;
    private static int TIMEOUT_Q_SIZE = 50;
    private static byte GCJ_FLAG = 0;
    private static int SOCK_TIMEOUT_FLAG = 1;
    SnmpTransportProvider transportProvider;
    String transportProviderFileName;
    /**
     * True only between a successful transport-provider open and the provider being closed; the IP
     * path never sets it.
     */
    boolean isSessionEstablished;

    /**
     * Sets every field to its default, then blocks until the API reports it is running, so the
     * API's port and lists are ready before the session uses them.
     */
    public SnmpSession(SnmpAPI API)
    {
        connListener = null;
        version = 0;
        snmpClients = null;
        id = 1000000;
        waitTime = 0;
        CALLBACK_THREAD = false;
        community = "public";
        writeCommunity = null;
        retries = 0;
        timeout = 5000;
        secLevelForTimeSync = 1;
        isTrapAuthEnabled = false;
        packetBufferSize = 64000;
        remote_port = 0;
        report_reportPDU = false;
        local_port = 0;
        localPortExcludes = null;
        encodeBufferSize = 1000;
        sasclient = null;
        clients = null;
        socketTimeout = 250;
        socketDelay = 0;
        protocol = 1;
        autoInformResponse = true;
        protocolOptions = null;
        closeSocket = false;
        closeFlag = false;
        local_addrs_index = -1;
        requestList = new Vector();
        responseList = new Vector();
        timeouts = new Vector();
        RESP_QUEUE_SIZE = RSP_Q_SIZE;
        TIMEOUT_QUEUE_SIZE = TIMEOUT_Q_SIZE;
        snmpcallback = null;
        authenticationFailed = false;
        transportProvider = null;
        transportProviderFileName = "/snmpTransport.config";
        isSessionEstablished = false;
        this.API = API;
        // Polls every 50 ms with no limit; an interrupt is swallowed and polling continues.
        while(!API.running) 
            try
            {
                Thread.sleep(50L);
            }
            catch(InterruptedException interruptedexception) { }
        // Requests go to the API's SNMP port unless setRemotePort or a per-PDU remotePort
        // overrides it.
        remote_port = this.API.SNMP_PORT;
        timeoutPolicy = new ExponentialTimeoutPolicy();
        clients = new Vector(1);
        snmpClients = new Hashtable(1);
        // Replaces the null set above, so a session created with only the API refuses local port
        // 2944 and any port whose text occurs in "2944".
        localPortExcludes = "2944";
        if(SnmpAPI.DEBUG)
            System.out.println((new StringBuffer()).append("\n").append(SnmpUtils.getString("RELEASE : ")).append(" ").append(SnmpAPI.getVersionString()).append("\n").toString());
    }

    /**
     * Same as the one-argument constructor, but the given string replaces the default
     * excluded-port list; a null here makes open's indexOf call fail.
     */
    public SnmpSession(SnmpAPI API, String portExcludes)
    {
        this(API);
        localPortExcludes = portExcludes;
    }

    /**
     * Registers a client that receives every PDU and timeout without a client id; nothing stops
     * the same client from being added twice.
     */
    public void addSnmpClient(SnmpClient snmpclient)
    {
        clients.addElement(snmpclient);
    }

    /**
     * Assigns the next id and registers the client both in the broadcast list and in the id map. A
     * null client is not registered and gets 0, which later means "no particular client".
     */
    public synchronized int addSnmpClientWithID(SnmpClient snmpclient)
    {
        int clientId = 0;
        if(snmpclient != null)
        {
            clientId = id++;
            clients.addElement(snmpclient);
            String clientKey = (new Integer(clientId)).toString();
            snmpClients.put(clientKey, snmpclient);
        }
        return clientId;
    }

    /**
     * Returns the id of each queued response in queue order, using the message id for version 3,
     * or null (not an empty array) when the queue is empty. A null queue entry leaves 0 in its
     * slot.
     */
    public synchronized int[] checkResponses()
    {
        int responseCount = responseList.size();
        if(responseCount == 0)
            return null;
        int responseIds[] = new int[responseCount];
        for(int j = 0; j < responseIds.length; j++)
        {
            SnmpPDU snmppdu = (SnmpPDU)responseList.elementAt(j);
            if(snmppdu != null)
            {
                responseIds[j] = snmppdu.reqid;
                if(snmppdu.getVersion() == 3)
                    responseIds[j] = ((Snmp3Message)snmppdu.getMsg()).getMsgID();
            }
        }

        return responseIds;
    }

    /**
     * Returns 1 when a response with this id is queued, -1 when the id has timed out (consuming
     * that timeout entry), otherwise waits up to 100 ms and returns 0. wait releases the monitor,
     * so the receiver's enQ, whose notifyAll needs the same monitor, can add a response and wake
     * the caller early.
     */
    synchronized int checkSyncResponse(int reqId)
        throws SnmpException
    {
        int responseIds[] = checkResponses();
        if(responseIds != null)
        {
            for(int j = 0; j < responseIds.length; j++)
                if(reqId == responseIds[j])
                    return 1;

        }
        if(checkTimeout(reqId))
            return -1;
        try
        {
            wait(100L);
        }
        catch(InterruptedException interruptedexception) { }
        return 0;
    }

    /**
     * Removes and reports the first matching timed-out id, so each recorded timeout is seen by one
     * caller only. Returning right after the removal keeps the enumeration from advancing over the
     * changed Vector.
     */
    public boolean checkTimeout(int reqId)
    {
        for(Enumeration enumeration = timeouts.elements(); enumeration.hasMoreElements();)
        {
            Integer integer;
            if(reqId == (integer = (Integer)enumeration.nextElement()).intValue())
            {
                timeouts.removeElement(integer);
                return true;
            }
        }

        return false;
    }

    /**
     * Tears down in a fixed order: mark closed, leave the API session list, signal the receiver,
     * close the socket, then the SAS client, the callback thread, the group entry and the
     * transport provider, and finally forget all clients. A second call returns at once.
     */
    public void close()
    {
        if(closeFlag)
            return;
        closeFlag = true;
        API.sessionList.removeElement(this);
        closeSocket = true;
        if(sock != null)
        {
            // A session thread calling close on itself cannot wait for its own exit, so the
            // wake-up packet and the wait are skipped and only the socket is closed.
            if(!(Thread.currentThread() instanceof SnmpSession))
            {
                // Send a dummy packet to our own port so the receiver thread wakes up and exits
                try
                {
                    byte dummyData[] = new byte[10];
                    TransportAddress transportaddress = TransportAddress.getByName(protocol, "localhost");
                    sock.send(TransportPacket.getInstance(protocol, dummyData, dummyData.length, transportaddress, local_port));
                    comeOutOfRunMethod();
                }
                catch(Exception exception) { }
            }
            // Closed only after the receiver had up to a second to leave run, so a read still in
            // progress tends to end through the wake-up packet rather than a socket error.
            sock.close();
        }
        if(sasclient != null)
            sasclient.close();
        if(snmpcallback != null)
        {
            snmpcallback.close();
            snmpcallback = null;
        }
        // Unregisters the group by the last entry of local_addrs and local_port; a session that
        // never filled local_addrs skips this.
        if(local_addrs != null)
            API.removeElement(local_addrs[local_addrs.length - 1], local_port);
        try
        {
            // Only the provider path has a provider to close; an IOException from it is logged and
            // cleanup continues.
            if(protocol != 1)
            {
                if(transportProvider != null)
                    transportProvider.close();
                isSessionEstablished = false;
            }
        }
        catch(IOException ioexception)
        {
            SnmpAPI.debugPrintHigh(ioexception.getMessage());
        }
        clients.removeAllElements();
        snmpClients.clear();
    }

    /**
     * Polls every 10 ms until the receiver thread has died or one second has passed, whichever
     * comes first; for example, a receiver that exits after 25 ms is seen gone on about the third
     * poll.
     */
    private void comeOutOfRunMethod()
    {
        for(long deadline = System.currentTimeMillis() + 1000L; isAlive() && System.currentTimeMillis() < deadline;)
            sleepForThisTime(10);

    }

    /**
     * The type of the first element decides how the list is searched, so a list must hold only
     * SimplePDUs or only SnmpPDUs. SimplePDUs match on reqid alone; SnmpPDUs match on reqid, or on
     * message id for version 3, and a reqId of 0 takes the first element, which monitorRequests
     * uses to drop the oldest response. Removing an element wakes threads waiting on this session.
     */
    synchronized Object deQ(Vector vector, int reqId)
    {
        if(vector == null)
            return null;
        int count = vector.size();
        if(count > 0)
            if(vector.elementAt(0) instanceof SimplePDU)
            {
                for(int k = 0; k < count; k++)
                {
                    SimplePDU simplepdu = (SimplePDU)vector.elementAt(k);
                    if(simplepdu.reqid == reqId)
                    {
                        vector.removeElement(simplepdu);
                        notifyAll();
                        return simplepdu;
                    }
                }

            } else
            if(vector.elementAt(0) instanceof SnmpPDU)
            {
                for(int l = 0; l < count; l++)
                {
                    SnmpPDU snmppdu = (SnmpPDU)vector.elementAt(l);
                    int pduId = snmppdu.reqid;
                    if(snmppdu.getVersion() == 3)
                        pduId = ((Snmp3Message)snmppdu.getMsg()).getMsgID();
                    if(pduId == reqId || reqId == 0)
                    {
                        vector.removeElement(snmppdu);
                        notifyAll();
                        return snmppdu;
                    }
                }

            }
        return null;
    }

    /**
     * Client id 0 sends the text to every registered client, or to the API's log when there are
     * none; a nonzero id goes to that client, or to LogManager when the id is not registered.
     */
    private void debugPrint(String message, int clientId)
    {
        if(clientId != 0)
        {
            SnmpClient snmpclient = null;
            String clientKey = (new Integer(clientId)).toString();
            snmpclient = (SnmpClient)snmpClients.get(clientKey);
            if(snmpclient != null)
                snmpclient.debugPrint(message);
            else
                LogManager.logMessage(message, clientId);
        } else
        if(clients.size() > 0)
        {
            for(Enumeration enumeration = clients.elements(); enumeration.hasMoreElements();)
            {
                SnmpClient client = (SnmpClient)enumeration.nextElement();
                client.debugPrint(message);
            }

        } else
        {
            SnmpAPI.debugPrintHigh(message);
        }
    }

    /**
     * Only PDUs marked enqueue are timestamped and added to requestList. A broadcast waits 120000
     * ms so that several agents can answer; any other PDU waits its own timeout, so one sent at
     * time T with timeout 5000 expires at T+5000.
     */
    private void doThisBeforeSending(SnmpPDU snmppdu, SimplePDU simplepdu)
    {
        if(SnmpAPI.DEBUG)
            printBeforeSending(snmppdu.asnParser.data, simplepdu);
        if(simplepdu.enqueue)
        {
            simplepdu.time_sent = System.currentTimeMillis();
            if(simplepdu.broadCast)
                simplepdu.time_expires = simplepdu.time_sent + 120000L;
            else
                simplepdu.time_expires = simplepdu.time_sent + (long)simplepdu.timeout;
            enQ(requestList, simplepdu);
        }
    }

    /**
     * Both overloads add at the tail and wake pollers blocked in checkSyncResponse.
     */
    synchronized void enQ(Vector vector, SimplePDU simplepdu)
    {
        vector.addElement(simplepdu);
        notifyAll();
    }

    synchronized void enQ(Vector vector, SnmpPDU snmppdu)
    {
        vector.addElement(snmppdu);
        notifyAll();
    }

    /**
     * Sends a single-binding request with command -96 and returns the first binding's value; see
     * snmpRequest for how errors and a missing response are reported.
     */
    public SnmpVar get(SnmpOID snmpoid)
        throws SnmpException
    {
        return snmpRequest((byte)-96, snmpoid, null);
    }

    /**
     * An OID string whose toValue is null is rejected before anything is sent.
     */
    public SnmpVar get(String oidString)
        throws SnmpException
    {
        SnmpOID snmpoid = new SnmpOID(oidString);
        if(snmpoid.toValue() == null)
        {
            SnmpAPI.debugPrintMedium((new StringBuffer()).append(SnmpUtils.getString("Specified OID : ")).append(" ").append(oidString).append(" ").append(SnmpUtils.getString(" is invalid")).toString());
            throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid OID String: ")).append(" ").append(oidString).toString());
        }
        return snmpRequest((byte)-96, snmpoid, null);
    }

    public String getCommunity()
    {
        return community;
    }

    public ConnectionListener getConnectionListener()
    {
        return connListener;
    }

    public byte[] getContextName()
    {
        return contextName;
    }

    public String[] getLocalAddresses()
    {
        return local_addrs;
    }

    public int getLocalPort()
    {
        return local_port;
    }

    public int getPacketBufferSize()
    {
        return packetBufferSize;
    }

    public String getPeername()
    {
        return peername;
    }

    public int getProtocol()
    {
        return protocol;
    }

    public ProtocolOptions getProtocolOptions()
    {
        return protocolOptions;
    }

    /**
     * Reports 0 instead of failing when the session has no socket, as on the transport-provider
     * path.
     */
    public int getReceiveBufferSize()
        throws SocketException
    {
        if(sock != null)
            return sock.getReceiveBufferSize();
        else
            return 0;
    }

    public int getRemotePort()
    {
        return remote_port;
    }

    public boolean getReport()
    {
        return report_reportPDU;
    }

    /**
     * Looks up an outstanding request by id without removing it, so the caller decides whether it
     * stays (broadcasts) or goes.
     */
    synchronized SimplePDU getRequest(int reqId)
    {
        int count = requestList.size();
        for(int k = 0; k < count; k++)
        {
            SimplePDU simplepdu = (SimplePDU)requestList.elementAt(k);
            if(simplepdu.reqid == reqId)
                return simplepdu;
        }

        return null;
    }

    public int getRetries()
    {
        return retries;
    }

    public SASClient getSASClient()
    {
        return sasclient;
    }

    public int getSASProtocol()
    {
        return sasProtocol;
    }

    public byte getSecLevelForTimeSync()
    {
        return secLevelForTimeSync;
    }

    public SnmpAPI getSnmpAPI()
    {
        return API;
    }

    public Vector getSnmpClients()
    {
        return clients;
    }

    public int getSnmpClientsSize()
    {
        return clients.size();
    }

    public Hashtable getSnmpClientsWithID()
    {
        return snmpClients;
    }

    public int getStartLocalPort()
    {
        return startLocalPort;
    }

    public int getTimeToWait()
    {
        return waitTime;
    }

    public int getTimeout()
    {
        return timeout;
    }

    /**
     * Adds up the policy timeout for each attempt, the first send plus every retry: with 2 retries
     * it sums calculateTimeout(t, 0), calculateTimeout(t, 1) and calculateTimeout(t, 2).
     */
    private long getTimeoutForSyncSend(int pduTimeout, int pduRetries)
    {
        long totalTimeout = 0L;
        for(int k = 0; k <= pduRetries; k++)
            totalTimeout += timeoutPolicy.calculateTimeout(pduTimeout, k);

        return totalTimeout;
    }

    public byte[] getUserName()
    {
        return userName;
    }

    public int getVersion()
    {
        return version;
    }

    public String getWriteCommunity()
    {
        return writeCommunity;
    }

    /**
     * Same as get but sends command -95.
     */
    public SnmpVar getnext(SnmpOID snmpoid)
        throws SnmpException
    {
        return snmpRequest((byte)-95, snmpoid, null);
    }

    public SnmpVar getnext(String oidString)
        throws SnmpException
    {
        SnmpOID snmpoid = new SnmpOID(oidString);
        if(snmpoid.toValue() == null)
        {
            SnmpAPI.debugPrintMedium((new StringBuffer()).append(SnmpUtils.getString("Specified OID : ")).append(" ").append(oidString).append(" ").append(SnmpUtils.getString(" is invalid")).toString());
            throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid OID String: ")).append(" ").append(oidString).toString());
        }
        return snmpRequest((byte)-95, snmpoid, null);
    }

    /**
     * Reads the resource at transportProviderFileName, looked up on the classpath relative to this
     * class, and instantiates the named class through its no-argument constructor. Any failure
     * while reading or loading, including reaching the end of the file with no class name,
     * surfaces as "Invalid File Name". A missing resource is only logged and leaves
     * transportProvider unchanged.
     */
    void initTransportProvider()
        throws Exception
    {
        String line = "";
        String className = null;
        SnmpAPI.debugPrintHigh(SnmpUtils.getString("In initTransportProvider()"));
        URL url = getClass().getResource(transportProviderFileName);
        if(url != null)
        {
            try
            {
                BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(url.openStream()));
                // The first non-blank, non-comment line names the provider class
                do
                {
                    try
                    {
                        line = bufferedreader.readLine();
                    }
                    catch(Exception e)
                    {
                        SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("Cannot read file : ")).append(" ").append(transportProviderFileName).toString());
                        throw new Exception((new StringBuffer()).append(SnmpUtils.getString("Cannot read file : ")).append(" ").append(transportProviderFileName).toString());
                    }
                    if(line == null)
                        break;
                    // Lines that are empty after trimming or start with # are skipped; only the
                    // first token of the chosen line is used, so text after a space is ignored.
                    if(!line.trim().startsWith(" ") && !line.trim().equals("") && !line.trim().startsWith("#"))
                    {
                        StringTokenizer stringtokenizer = new StringTokenizer(line);
                        className = stringtokenizer.nextToken();
                        break;
                    }
                } while(true);

                Class providerClass = Class.forName(className);
                transportProvider = (SnmpTransportProvider)providerClass.newInstance();
            }
            catch(Exception exception)
            {
                SnmpAPI.debugPrintHigh(SnmpUtils.getString("Invalid File Name "));
                throw new Exception(SnmpUtils.getString("Invalid File Name "));
            }
        } else
        {
            SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("Unable to find TransportConfigFile")).append(" ").append(transportProviderFileName).toString());
        }
    }

    public boolean isSessionEstablished()
    {
        return isSessionEstablished;
    }

    public boolean isSetAutoInformResponse()
    {
        return autoInformResponse;
    }

    public boolean isTrapAuthEnable()
    {
        return isTrapAuthEnabled;
    }

    /**
     * Walks the outstanding requests and handles each one whose expiry time has passed: with no
     * retries left it is removed, its id is recorded as timed out and the owning client or every
     * client is called back with a null PDU; otherwise one retry is used and the stored bytes are
     * sent again. Afterwards responseList is trimmed to its cap.
     */
    synchronized void monitorRequests()
    {
        // deQ removes entries from requestList while this enumeration is running, which can shift
        // later elements; the ArrayIndexOutOfBoundsException catch at the end of each iteration
        // lets the walk go on.
        for(Enumeration enumeration = requestList.elements(); enumeration.hasMoreElements();)
            try
            {
                SimplePDU simplepdu = (SimplePDU)enumeration.nextElement();
                if(System.currentTimeMillis() > simplepdu.time_expires)
                {
                    String idLabel = null;
                    if(SnmpAPI.DEBUG)
                    {
                        idLabel = "RequestID:";
                        if(simplepdu.version == 3)
                            idLabel = "MessageID:";
                        idLabel = (new StringBuffer()).append(SnmpUtils.getString(idLabel)).append(" ").toString();
                    }
                    // A request sent with retries 0 times out on its first expiry; one with
                    // retries 3 is resent three times first.
                    if(simplepdu.retries <= 0)
                    {
                        deQ(requestList, simplepdu.reqid);
                        // Keeps timeouts at TIMEOUT_QUEUE_SIZE: with the default cap of 50 and 50
                        // entries, the oldest id is dropped to make room.
                        if(timeouts.size() >= TIMEOUT_QUEUE_SIZE)
                            timeouts.removeElementAt(0);
                        timeouts.addElement(new Integer(simplepdu.reqid));
                        // A request tagged with a client id notifies only that client (if it is
                        // not registered, the callback fails and is skipped); an untagged one
                        // notifies every registered client.
                        if(clients != null)
                            if(simplepdu.clientId != 0)
                            {
                                String clientKey = (new Integer(simplepdu.clientId)).toString();
                                SnmpClient snmpclient = (SnmpClient)snmpClients.get(clientKey);
                                if(CALLBACK_THREAD)
                                {
                                    // The callback thread is created on first need and then reused
                                    // for the session's lifetime until close.
                                    if(snmpcallback == null)
                                    {
                                        snmpcallback = new SnmpCallback();
                                        snmpcallback.start();
                                    }
                                    snmpcallback.enQ(snmpclient, this, null, simplepdu.reqid);
                                } else
                                {
                                    // Exceptions from a client's callback are swallowed so one
                                    // failing client cannot stop the timeout handling.
                                    try
                                    {
                                        snmpclient.callback(this, null, simplepdu.reqid);
                                    }
                                    catch(Exception exception) { }
                                }
                            } else
                            {
                                for(Enumeration clientEnum = clients.elements(); clientEnum.hasMoreElements();)
                                {
                                    SnmpClient client = (SnmpClient)clientEnum.nextElement();
                                    if(CALLBACK_THREAD)
                                    {
                                        if(snmpcallback == null)
                                        {
                                            snmpcallback = new SnmpCallback();
                                            snmpcallback.start();
                                        }
                                        snmpcallback.enQ(client, this, null, simplepdu.reqid);
                                    } else
                                    {
                                        try
                                        {
                                            client.callback(this, null, simplepdu.reqid);
                                        }
                                        catch(Exception e) { }
                                    }
                                }

                            }
                        if(SnmpAPI.DEBUG)
                        {
                            String message;
                            if(protocol == 1)
                            {
                                String host = simplepdu.remoteHost;
                                if(host == null)
                                    host = simplepdu.transportAddress.toString();
                                message = (new StringBuffer()).append("\n").append(SnmpUtils.getString("Timed out: no more retries to")).append(" ").append(host).append("  : ").append(simplepdu.remotePort).toString();
                            } else
                            {
                                message = (new StringBuffer()).append("\n").append(SnmpUtils.getString((new StringBuffer()).append("Timed out: no more retries to ").append(simplepdu.protocolOptions.toString()).toString())).toString();
                            }
                            message = (new StringBuffer()).append(message).append("\n").append(SnmpUtils.getString("Time:")).append(" ").append(SnmpAPI.getDate()).append("\n").toString();
                            message = (new StringBuffer()).append(message).append(idLabel).append(simplepdu.reqid).append("\n").toString();
                            debugPrint(message, simplepdu.clientId);
                        }
                    } else
                    {
                        if(SnmpAPI.DEBUG)
                        {
                            String message;
                            if(protocol == 1)
                            {
                                if(sasclient == null)
                                    message = (new StringBuffer()).append(SnmpUtils.getString("Timed out: Resent to ")).append(" ").append(simplepdu.transportAddress.toString()).append("  : ").append(simplepdu.remotePort).toString();
                                else
                                    message = (new StringBuffer()).append(SnmpUtils.getString("Timed out: Resent to")).append(" ").append(simplepdu.remoteHost).append(" : ").append(simplepdu.remotePort).toString();
                            } else
                            {
                                message = SnmpUtils.getString("Timed out : Resending");
                            }
                            message = (new StringBuffer()).append(message).append(" ").append(idLabel).append(simplepdu.reqid).toString();
                            debugPrint(message, simplepdu.clientId);
                        }
                        // The count is lowered before the new expiry is computed, so the policy
                        // receives the retries still left: a request created with retries 3
                        // expires the first time after calculateTimeout(t, 3) from
                        // doThisBeforeSending and the next after calculateTimeout(t, 2).
                        simplepdu.retries--;
                        // Marks the record as a resend so code that checks enqueue, such as
                        // doThisBeforeSending, does not add it to requestList a second time.
                        simplepdu.enqueue = false;
                        simplepdu.interPacketDelay = 0;
                        try
                        {
                            if(sasclient != null)
                            {
                                try
                                {
                                    simplepdu.time_sent = System.currentTimeMillis();
                                    simplepdu.time_expires = simplepdu.time_sent + timeoutPolicy.calculateTimeout(simplepdu.timeout, simplepdu.retries);
                                    sasclient.send(simplepdu.remoteHost, simplepdu.remotePort, simplepdu.data);
                                }
                                catch(TransportException transportexception)
                                {
                                    System.out.println((new StringBuffer()).append(SnmpUtils.getString("Error in sending : ")).append(" ").append(transportexception.toString()).toString());
                                }
                            } else
                            {
                                try
                                {
                                    // On IP the expiry is not refreshed here; the record goes to
                                    // the socket's send together with the packet. The provider
                                    // path stamps the new send time and expiry itself.
                                    if(protocol == 1)
                                    {
                                        sock.send(TransportPacket.getInstance(protocol, simplepdu.data, simplepdu.data.length, simplepdu.transportAddress, simplepdu.remotePort), simplepdu);
                                    } else
                                    {
                                        simplepdu.time_sent = System.currentTimeMillis();
                                        simplepdu.time_expires = simplepdu.time_sent + timeoutPolicy.calculateTimeout(simplepdu.timeout, simplepdu.retries);
                                        SnmpTransportPacket snmptransportpacket = new SnmpTransportPacket();
                                        snmptransportpacket.setProtocolOptions(simplepdu.protocolOptions);
                                        snmptransportpacket.setProtocolData(simplepdu.data);
                                        transportProvider.write(snmptransportpacket);
                                    }
                                }
                                catch(Exception e)
                                {
                                    SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("IO Exception while retransmitting the PDU ")).append(" ").append(e).toString());
                                    // Send failures are turned into an IOException so the single
                                    // handler below logs them with the destination; the record
                                    // stays queued and is handled again on a later pass.
                                    throw new IOException((new StringBuffer()).append(SnmpUtils.getString("Send Error : ")).append(" ").append(e).toString());
                                }
                            }
                        }
                        catch(IOException ioexception)
                        {
                            if(sasclient != null)
                                SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("IO error resending to ")).append(" ").append(simplepdu.remoteHost).append("  : ").append(Integer.toString(simplepdu.remotePort)).toString());
                            else
                            if(protocol == 1)
                                SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("IO error resending to ")).append(" ").append(simplepdu.transportAddress.toString()).append("  : ").append(Integer.toString(simplepdu.remotePort)).toString());
                            else
                                SnmpAPI.debugPrintHigh(SnmpUtils.getString("IO error message being resent"));
                        }
                    }
                }
            }
            catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception) { }

        // Anything beyond RESP_QUEUE_SIZE is dropped oldest first, and the ids are recorded as
        // timeouts so synchronous waiters get -1 instead of polling until their deadline. For
        // example, 103 queued responses with a cap of 100 lose the three oldest.
        int overflow = responseList.size() - RESP_QUEUE_SIZE;
        for(int j = 0; j < overflow; j++)
            try
            {
                SnmpPDU snmppdu = (SnmpPDU)deQ(responseList, 0);
                if(snmppdu != null)
                {
                    if(timeouts.size() >= TIMEOUT_QUEUE_SIZE)
                        timeouts.removeElementAt(0);
                    if(snmppdu.getVersion() == 3)
                        timeouts.addElement(new Integer(((Snmp3Message)snmppdu.getMsg()).getMsgID()));
                    else
                        timeouts.addElement(new Integer(snmppdu.reqid));
                }
            }
            catch(Exception e) { }

    }

    /**
     * Binds the transport, makes sure local_addrs holds at least one address, registers a new
     * SnmpGroup with the API under the bound address and port, clears closeSocket and starts the
     * receiver thread. Because it calls Thread.start, a second call on the same object throws
     * IllegalThreadStateException from the JVM.
     */
    public void open()
        throws SnmpException
    {
        if(protocol == 1)
        {
            if(local_addrs == null)
            {
                try
                {
                    // With local_port 0 each new socket can get a different port, so this retries
                    // until the port is not listed in localPortExcludes; a fixed excluded
                    // local_port would be rebound again and again.
                    do
                    {
                        sock = TransportSocket.getInstance(protocol, local_port, requestList, clients, snmpClients, timeoutPolicy);
                        String portString = Integer.toString(sock.getLocalPort());
                        if(localPortExcludes.indexOf(portString) < 0)
                        {
                            local_port = sock.getLocalPort();
                            break;
                        }
                        sock.close();
                    } while(true);
                }
                catch(SocketException e)
                {
                    throw new SnmpException(e.getMessage());
                }
            } else
            {
                // Tries each configured address in order; an unknown host or a bind failure resets
                // the index and moves on to the next address, and the first address that binds
                // ends the search.
                int i = 0;
                do
                {
                    if(i >= local_addrs.length)
                        break;
                    try
                    {
                        local_transport_address = TransportAddress.getByName(protocol, local_addrs[i]);
                        do
                        {
                            sock = TransportSocket.getInstance(protocol, local_port, local_transport_address, requestList, clients, snmpClients, timeoutPolicy);
                            String portString = Integer.toString(sock.getLocalPort());
                            if(localPortExcludes.indexOf(portString) < 0)
                            {
                                local_port = sock.getLocalPort();
                                local_addrs_index = i;
                                break;
                            }
                            sock.close();
                        } while(true);
                        break;
                    }
                    catch(UnknownHostException unknownhostexception)
                    {
                        local_addrs_index = -1;
                    }
                    catch(SocketException socketexception)
                    {
                        local_addrs_index = -1;
                    }
                    i++;
                } while(true);
                // Only reached when every configured address failed, since a successful bind
                // breaks out with sock set.
                if(sock == null)
                    throw new SnmpException("Cannot bind to any local address.");
            }
        } else
        {
            // Any other protocol loads the provider from the config file and opens it with the
            // session's ProtocolOptions; both failure kinds are rethrown as SnmpException.
            try
            {
                initTransportProvider();
            }
            catch(Exception exception)
            {
                SnmpAPI.debugPrintHigh(SnmpUtils.getString("Transport provider not configured."));
                throw new SnmpException(SnmpUtils.getString("Transport provider not configured"));
            }
            try
            {
                transportProvider.open(protocolOptions);
                isSessionEstablished = true;
            }
            catch(Exception e)
            {
                SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("Error in open : ")).append(" ").append(e.getMessage()).toString());
                throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Error in open : ")).append(" ").append(e.getMessage()).toString());
            }
        }
        if(local_addrs == null)
            try
            {
                local_addrs = new String[1];
                local_addrs_index = 0;
                if(GCJ_FLAG == 0)
                {
                    local_addrs[0] = InetAddress.getLocalHost().getHostAddress();
                    if(protocol == 1)
                        local_transport_address = TransportAddress.getByName(protocol, local_addrs[0]);
                } else
                {
                    local_addrs[0] = "127.0.0.1";
                }
            }
            catch(UnknownHostException e)
            {
                local_addrs[0] = "127.0.0.1";
                if(protocol == 1)
                    try
                    {
                        local_transport_address = TransportAddress.getByName(protocol, local_addrs[0]);
                    }
                    catch(Exception ex) { }
            }
        // Reached when configured addresses exist but none bound, or on the provider path when
        // local_addrs was set beforehand, since only the IP binding loop sets the index.
        if(local_addrs_index == -1)
            throw new SnmpException(SnmpUtils.getString("Cannot create socket."));
        // The group is keyed by the address that bound and the local port; close removes it using
        // the last address in local_addrs.
        Object groupKey = API.getGroupKey(local_addrs[local_addrs_index], local_port);
        group = new SnmpGroup();
        API.addElement(groupKey, group);
        closeSocket = false;
        start();
        API.sessionList.addElement(this);
    }

    /**
     * Tries three ways to communicate from an applet: a per-session SAS client, a shared SAS
     * client registered with SnmpAPI when none exists there yet, and finally a plain local socket.
     * A failure creating either SAS client discards both. It throws when GCJ_FLAG is nonzero, or
     * when a fixed local_port cannot be bound on the socket path.
     */
    public void open(Applet applet)
        throws SnmpException
    {
        if(GCJ_FLAG != 0)
            throw new SnmpException(SnmpUtils.getString("Applet not supported"));
        if(sasProtocol == 0)
        {
            if(applet.getParameter("PROTOCOL") != null)
                sasProtocol = Integer.parseInt(applet.getParameter("PROTOCOL"));
            else
                sasProtocol = 1;
        }
        // A second, shared SAS client is created only when SnmpAPI does not have one yet
        SASClient sharedSasClient = null;
        try
        {
            sasclient = new SASClient(applet, SnmpAPI.DEBUG, sasProtocol);
            if(SnmpAPI.getSASClient() == null)
                sharedSasClient = new SASClient(applet, SnmpAPI.DEBUG, sasProtocol);
        }
        catch(SnmpException snmpexception)
        {
            sasclient = null;
            sharedSasClient = null;
        }
        if(local_addrs == null)
        {
            local_addrs = new String[1];
            local_addrs[0] = "127.0.0.1";
        }
        // A connected per-session SAS client makes this session live: the group is registered, the
        // receiver started and the session listed with the API.
        if(sasclient != null && sasclient.connected)
        {
            if(SnmpAPI.DEBUG)
                SnmpAPI.debugPrintMedium(SnmpUtils.getString("Connected to remote socket on applet host."));
            sasclient.open(local_port);
            Object groupKey = API.getGroupKey(local_addrs[local_addrs.length - 1], local_port);
            group = new SnmpGroup();
            API.addElement(groupKey, group);
            start();
            API.sessionList.addElement(this);
        }
        // This block also runs when the per-session client did connect but a shared one was just
        // created, so the shared client may still be opened and registered with SnmpAPI.
        if(sharedSasClient != null || sasclient == null || !sasclient.connected)
        {
            if(sharedSasClient == null || !sharedSasClient.connected)
            {
                // No SAS connection available: fall back to a local socket
                sasclient = null;
                do
                {
                    try
                    {
                        if(local_port == 0)
                        {
                            boolean activeXHost = false;
                            try
                            {
                                String browser = System.getProperty("browser", "");
                                if(browser.equals("ActiveX Scripting Host"))
                                    activeXHost = true;
                            }
                            catch(Exception exception) { }
                            // Under an ActiveX scripting host the bind starts at startLocalPort
                            // and each failure moves to the next port; elsewhere the system
                            // chooses the port.
                            if(activeXHost)
                                sock = TransportSocket.getInstance(protocol, startLocalPort, null, null, null, null);
                            else
                                sock = TransportSocket.getInstance(protocol, null, null, null, null);
                            local_port = sock.getLocalPort();
                        } else
                        {
                            sock = TransportSocket.getInstance(protocol, local_port, null, null, null, null);
                        }
                        break;
                    }
                    catch(SocketException socketexception)
                    {
                        if(SnmpAPI.DEBUG)
                            debugPrint(socketexception.toString(), 0);
                        // A caller-chosen port is not changed on failure; the error is raised
                        // instead.
                        if(local_port != 0)
                            throw new SnmpException(socketexception.getMessage());
                        startLocalPort++;
                    }
                } while(true);
                // This fallback path returns without adding the session to API.sessionList, unlike
                // the SAS path above.
                Object groupKey = API.getGroupKey(local_addrs[local_addrs.length - 1], local_port);
                group = new SnmpGroup();
                API.addElement(groupKey, group);
                closeSocket = false;
                start();
                return;
            }
            if(SnmpAPI.DEBUG)
                SnmpAPI.debugPrintMedium(SnmpUtils.getString("Connected to remote socket on applet host."));
            // The shared client opens on local_port, gets its own receiver via start, and is
            // published so later sessions do not create another.
            sharedSasClient.open(local_port);
            Object sharedGroupKey = API.getGroupKey(local_addrs[local_addrs.length - 1], local_port);
            group = new SnmpGroup();
            API.addElement(sharedGroupKey, group);
            sharedSasClient.start();
            SnmpAPI.setSASClient(sharedSasClient);
        }
    }

    /**
     * Sends the SET repeatedly and returns a map from the original 0-based binding index to the
     * error status for each binding that failed; an empty map means every binding succeeded. A
     * response with an error and a nonzero errindex records that binding, calls fix() and sends
     * again; an error with errindex 0 switches to sending each binding alone. No response marks
     * the bindings still in the PDU with status 22.
     */
    public Hashtable partialSet(SnmpPDU snmppdu)
        throws SnmpException
    {
        String unsupportedSecLevelOid = ".1.3.6.1.6.3.15.1.1.1.0";
        String notInTimeWindowOid = ".1.3.6.1.6.3.15.1.1.2.0";
        String unknownUserNameOid = ".1.3.6.1.6.3.15.1.1.3.0";
        String wrongDigestOid = ".1.3.6.1.6.3.15.1.1.5.0";
        String decryptionErrorOid = ".1.3.6.1.6.3.15.1.1.6.0";
        Hashtable hashtable = new Hashtable();
        int removedCount = 0;
        int varbindCount = snmppdu.getVariableBindings().size();
        do
        {
            int remaining = snmppdu.getVariableBindings().size();
            if(remaining == 0)
                return hashtable;
            // Request id, error index and status are cleared before each send so send assigns a
            // new id and the agent sees a clean request.
            snmppdu.setReqid(0);
            snmppdu.setErrindex(0);
            snmppdu.setErrstat(0);
            SnmpPDU response = syncSend(snmppdu);
            if(response == null)
            {
                for(int varIndex = 0; varIndex < remaining; varIndex++)
                    hashtable.put(new Integer(varIndex), new Integer(22));

                return hashtable;
            }
            // Version 3 responses whose first OID is one of these usmStats report OIDs are raised
            // as exceptions named after them instead of being treated as set results.
            if(snmppdu.getVersion() == 3)
            {
                String responseOid = response.getObjectID(0).toString();
                if(responseOid.equals(unsupportedSecLevelOid))
                    throw new SnmpException(SnmpUtils.getString("usmStatsUnsupportedSecurityLevel"));
                if(responseOid.equals(notInTimeWindowOid))
                    throw new SnmpException(SnmpUtils.getString("usmStatsNotInTimeWindows"));
                if(responseOid.equals(unknownUserNameOid))
                    throw new SnmpException(SnmpUtils.getString("usmStatsUnknownUserNames"));
                if(responseOid.equals(wrongDigestOid))
                    throw new SnmpException(SnmpUtils.getString("usmStatsWrongDigests"));
                if(responseOid.equals(decryptionErrorOid))
                    throw new SnmpException(SnmpUtils.getString("usmStatsDecryptionErrors"));
            }
            if(response.getErrstat() == 0)
                return hashtable;
            int errIndex = response.getErrindex();
            if(errIndex == 0)
                break;
            snmppdu.setErrindex(response.getErrindex());
            snmppdu.fix();
            // removedCount shifts the agent's index back to the original list: after one earlier
            // failure, a second failure reported at errindex 2 is stored under key 2 (2 + 1 - 1).
            errIndex += removedCount;
            hashtable.put(new Integer(errIndex - 1), new Integer(response.getErrstat()));
            removedCount++;
        } while(true);
        // Fallback used when the agent gives no errindex: each binding is sent alone in a copy of
        // the PDU header, and any nonzero status is recorded under its index.
        SnmpPDU singlePdu = snmppdu.copyWithoutVarbinds();
        for(int varIndex = 0; varIndex < varbindCount; varIndex++)
        {
            singlePdu.setErrstat(0);
            singlePdu.setErrindex(0);
            singlePdu.setCommand(snmppdu.command);
            singlePdu.addVariableBinding(snmppdu.getVariableBinding(varIndex));
            // syncSend returns the response object, which is reused for the next binding after its
            // single binding is removed; a null response stops the loop and marks only the current
            // index with 22.
            singlePdu = syncSend(singlePdu);
            if(singlePdu == null)
            {
                hashtable.put(new Integer(varIndex), new Integer(22));
                return hashtable;
            }
            if(singlePdu.getErrstat() == 0)
                singlePdu.removeVariableBinding(0);
            else
            {
                singlePdu.removeVariableBinding(0);
                hashtable.put(new Integer(varIndex), new Integer(singlePdu.getErrstat()));
            }
        }

        return hashtable;
    }

    /**
     * Builds a SET PDU (command -93) pairing oids[j] with vars[j], adds the session user name for
     * version 3, and delegates to partialSet(SnmpPDU).
     */
    public Hashtable partialSet(SnmpOID oids[], SnmpVar vars[])
        throws SnmpException
    {
        if(oids == null || vars == null)
            throw new SnmpException(SnmpUtils.getString("Null value for OIDs or Vars"));
        if(oids.length != vars.length)
            throw new SnmpException(SnmpUtils.getString("Incorrect no of OIDs and Vars"));
        SnmpPDU snmppdu = new SnmpPDU();
        int count = oids.length;
        for(int j = 0; j < count; j++)
            snmppdu.addVariableBinding(new SnmpVarBind(oids[j], vars[j]));

        snmppdu.setCommand((byte)-93);
        if(version == 3 && userName != null)
            snmppdu.setUserName(userName);
        return partialSet(snmppdu);
    }

    /**
     * Debug output for an outgoing record: the command, the request or message id, the destination
     * (host:port for IP, otherwise the protocol options' session id, possibly null) and a hex dump
     * of the encoded bytes.
     */
    private void printBeforeSending(byte data[], SimplePDU simplepdu)
    {
        String idLabel = "RequestID:";
        if(simplepdu.version == 3)
            idLabel = "MessageID:";
        idLabel = SnmpUtils.getString(idLabel);
        String message = (new StringBuffer()).append(SnmpUtils.getString("Sent Type:")).append(" ").append(simplepdu.command).append(" ").append(idLabel).append(" ").append(simplepdu.reqid).append(" ").append(SnmpUtils.getString("to")).append(" ").toString();
        String destination = null;
        if(protocol == 1)
            destination = (new StringBuffer()).append(simplepdu.remoteHost).append(":").append(simplepdu.remotePort).toString();
        else
        if(simplepdu.protocolOptions != null)
            destination = simplepdu.protocolOptions.getSessionId();
        message = (new StringBuffer()).append(message).append(destination).append("\n").append(SnmpUtils.getString("Sent Time:")).append(" ").append(SnmpAPI.getDate()).append("\n").append(SnmpUtils.getString("DATA")).append("\n").append(printOctets(data, data.length)).toString();
        debugPrint(message, simplepdu.clientId);
    }

    /**
     * Formats bytes as two-digit lowercase hex separated by spaces, 20 per line. The counter
     * reaches 20 on the 21st byte, which starts a new line and resets it to 1; for example, 45
     * bytes give lines of 20, 20 and 5. A length larger than the array is cut down to the array
     * length.
     */
    String printOctets(byte bytes[], int length)
    {
        StringBuffer stringbuffer = new StringBuffer();
        int column = 0;
        if(bytes.length < length)
            length = bytes.length;
        for(int k = 0; k < length; k++)
        {
            if(column++ > 19)
            {
                column = 1;
                stringbuffer.append("\n");
            }
            int value = ASNTypes.byteToInt(bytes[k]);
            String hex = Integer.toString(value, 16);
            if(hex.length() < 2)
                hex = (new StringBuffer()).append("0").append(hex).toString();
            stringbuffer.append((new StringBuffer()).append(hex).append(" ").toString());
        }

        return stringbuffer.toString();
    }

    /**
     * Handles one received PDU on the receiver or callback thread: it counts the packet, decodes
     * and authenticates it, then offers it first to the callback client stored on the matching
     * request, then to the client with its client id, otherwise to every client. Whatever is not
     * marked handled by a callback ends up in responseList. The first argument is not used here.
     */
    void processPacket(TransportPacket transportpacket, SnmpPDU snmppdu)
    {
        int dataLength = snmppdu.asnParser.d_data.length;
        int reqId = snmppdu.reqid;
        if(snmppdu.getVersion() == 3)
            reqId = ((Snmp3Message)snmppdu.getMsg()).getMsgID();
        if(group != null)
            group.snmpInPkts++;
        if(sasclient == null && protocol == 1)
            snmppdu.remoteHost = snmppdu.transportAddress.getAddress();
        if(SnmpAPI.DEBUG)
        {
            String octets = printOctets(snmppdu.asnParser.d_data, dataLength);
            if(protocol == 1)
                debugPrint((new StringBuffer()).append("\n").append(SnmpUtils.getString("Packet from: ")).append(" ").append(snmppdu.remoteHost).append("  : ").append(snmppdu.remotePort).append("\n").append(SnmpUtils.getString("Received Time:")).append(" ").append(SnmpAPI.getDate()).append("\n").append(SnmpUtils.getString("DATA:")).append("\n").append(octets).append("\n").toString(), snmppdu.clientID);
            else
                debugPrint((new StringBuffer()).append("\n ").append(SnmpUtils.getString("Received Packet")).append("\n").append(SnmpUtils.getString("Received Time:")).append(" ").append(SnmpAPI.getDate()).append("\n").append(octets).toString(), snmppdu.clientID);
        }
label0:
        {
            // An undecodable packet is passed on to the clients as a null PDU
            try
            {
                if(!snmppdu.decode())
                {
                    if(group != null)
                        group.snmpInASNParseErrs++;
                    SnmpAPI.debugPrintHigh(SnmpUtils.getString("Unable to decode PDU."));
                    synchronized(timeouts)
                    {
                        // An id of 0 is not recorded, so a synchronous waiter on a request whose
                        // reply cannot be decoded only gives up at its own deadline.
                        if(reqId != 0)
                            timeouts.addElement(new Integer(reqId));
                    }
                    snmppdu = null;
                    break label0;
                }
            }
            catch(SnmpException snmpexception)
            {
                if(group != null)
                    group.snmpInASNParseErrs++;
                SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("Error decoding Packet: ")).append(" ").append(snmpexception).toString());
                synchronized(timeouts)
                {
                    if(reqId != 0)
                        timeouts.addElement(new Integer(reqId));
                }
                snmppdu = null;
                break label0;
            }
            boolean commAuthDone = false;
            // When the API has community authentication enabled, non-version-3 messages are
            // checked by their security model; a result of -1 sends the PDU back with errorSend
            // set, which keeps send from overwriting its message version, and nothing is
            // delivered.
            if(snmppdu.getVersion() != 3 && API.commAuthFlag)
            {
                SecurityModelEntry securitymodelentry = ((Snmp3Message)snmppdu.getMsg()).getSecurity();
                int authResult = securitymodelentry.authenticateReceivedMessage((Snmp3Message)snmppdu.getMsg(), this);
                commAuthDone = true;
                if(authResult == -1)
                {
                    try
                    {
                        snmppdu.errorSend = true;
                        send(snmppdu);
                    }
                    catch(SnmpException e)
                    {
                        System.err.println((new StringBuffer()).append("Error Sending PDU : ").append(e.getMessage()).toString());
                    }
                    return;
                }
            }
            if(SnmpAPI.DEBUG)
            {
                String idLabel = "Packet ReqID:";
                if(snmppdu.getVersion() == 3)
                    idLabel = "Packet msgID:";
                debugPrint((new StringBuffer()).append(SnmpUtils.getString(idLabel)).append(" ").append(reqId).append("\n").toString(), snmppdu.clientID);
            }
            // A version-0 PDU with command -92 received through a SAS client gets the SAS peer's
            // address as agent address when it has none or one starting with "0.0".
            if(sasclient != null && snmppdu.command == -92 && snmppdu.getVersion() == 0 && (snmppdu.agent_addr == null || snmppdu.agent_addr.toString().startsWith("0.0")))
                try
                {
                    snmppdu.setAgentAddress(InetAddress.getByName(sasclient.remoteHost));
                }
                catch(Exception exception)
                {
                    System.err.println(exception.getMessage());
                }
            if(group != null)
            {
                group.processInErrors(snmppdu);
                group.processInCommands(snmppdu);
            }
            if(snmppdu.getVersion() == 3 && !commAuthDone)
            {
                int authResult = snmppdu.msg.authenticate(this);
                boolean authFailed = ((Snmp3Message)snmppdu.getMsg()).isAuthenticationFailed();
                // A version-3 PDU that fails authenticate is dropped, except when its command is
                // -89 and trap authentication is off, or when the message is flagged as
                // authentication-failed and clients are registered, in which case delivery
                // continues.
                if(authResult != 0 && (snmppdu.getCommand() != -89 || isTrapAuthEnable()) && (!authFailed || authFailed && clients.size() == 0))
                    return;
            }
        }
        // A matching request's own callback client takes precedence; if it returns false or
        // throws, the PDU is queued for receive or syncSend and no registered client sees it.
        if(snmppdu != null && snmppdu.callBackClient != null)
        {
            try
            {
                if(snmppdu.callBackClient.callback(this, snmppdu, reqId))
                    return;
            }
            catch(Exception e) { }
            enQ(responseList, snmppdu);
            return;
        }
        if(clients != null)
            if(snmppdu != null && snmppdu.clientID != 0)
            {
                try
                {
                    String clientKey = (new Integer(snmppdu.getClientID())).toString();
                    SnmpClient snmpclient = (SnmpClient)snmpClients.get(clientKey);
                    // The PDU reaches the client only if the message authenticates for that
                    // client; an unknown id or any exception skips delivery and the PDU is queued
                    // below.
                    if(snmpclient != null && snmppdu.msg.authenticate(this, snmpclient))
                    {
                        boolean handled = snmpclient.callback(this, snmppdu, reqId);
                        // With auto-response on, a received -90 PDU is reused as the reply: its
                        // command becomes -94, errors are cleared and it is sent back after the
                        // callback has seen it.
                        if(snmppdu.getCommand() == -90 && isSetAutoInformResponse())
                        {
                            snmppdu.setCommand((byte)-94);
                            snmppdu.setErrstat(0);
                            snmppdu.setErrindex(0);
                            try
                            {
                                send(snmppdu);
                            }
                            catch(Exception e)
                            {
                                SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("Error in sending response for INFORM_REQ PDU")).append("\n").toString());
                            }
                        }
                        if(handled)
                            return;
                    }
                }
                catch(Exception e) { }
            } else
            {
                // A null PDU (one that failed to decode) is announced to every client with the
                // request id; otherwise each client gets it only if the message authenticates for
                // that client, and the first client that returns true ends delivery.
                for(Enumeration enumeration = clients.elements(); enumeration.hasMoreElements();)
                    try
                    {
                        SnmpClient client = (SnmpClient)enumeration.nextElement();
                        if(snmppdu == null)
                        {
                            client.callback(this, null, reqId);
                            continue;
                        }
                        if(!snmppdu.msg.authenticate(this, client))
                            continue;
                        boolean handled = client.callback(this, snmppdu, reqId);
                        if(snmppdu.getCommand() == -90 && isSetAutoInformResponse())
                        {
                            snmppdu.setCommand((byte)-94);
                            snmppdu.setErrstat(0);
                            snmppdu.setErrindex(0);
                            try
                            {
                                send(snmppdu);
                            }
                            catch(Exception e)
                            {
                                SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("Error in sending response for INFORM_REQ PDU")).append("\n").toString());
                            }
                        }
                        if(handled)
                            return;
                    }
                    catch(Exception e) { }

            }
        if(snmppdu != null)
            enQ(responseList, snmppdu);
    }

    /**
     * Does not wait: it yields once, then removes and returns the queued response with this id, or
     * null. A reqId of 0 takes the oldest response.
     */
    public SnmpPDU receive(int reqId)
    {
        Thread.yield();
        return (SnmpPDU)deQ(responseList, reqId);
    }

    /**
     * Receiver loop for the IP and SAS paths, running until closeSocket is seen or the SAS client
     * fails. Each packet is copied out of the shared buffer, parsed, matched to an outstanding
     * request and then either queued to the callback thread or passed to processPacket. The packet
     * is reset to the full buffer before the next read, because a read shortens its length to the
     * data received.
     */
    void receiveFromIP(byte buffer[], TransportPacket transportpacket)
    {
        do
        {
            // Before a socket or SAS client exists, the loop only yields and checks again.
            if(sock == null && sasclient == null)
            {
                Thread.yield();
                continue;
            }
            try
            {
                if(sasclient != null)
                {
                    try
                    {
                        sasclient.receive();
                    }
                    catch(TransportException transportexception)
                    {
                        SnmpAPI.debugPrintLow(SnmpUtils.getString("Receive error: Aborting session receiver"));
                        if(sasclient != null)
                            sasclient.close();
                        return;
                    }
                } else
                {
label0:
                    do
                    {
                        try
                        {
                            // The socket read timeout makes receive throw InterruptedIOException
                            // periodically; that is where a close that did not wake the read is
                            // noticed.
                            if(!closeSocket)
                            {
                                sock.receive(transportpacket);
                                break label0;
                            }
                            return;
                        }
                        catch(InterruptedIOException interruptedioexception)
                        {
                            if(closeSocket)
                                return;
                        }
                        try
                        {
                            Thread.sleep(socketDelay);
                        }
                        catch(InterruptedException interruptedexception) { }
                    } while(true);
                }
            }
            catch(IOException ioexception)
            {
                if(sasclient == null)
                {
                    if(closeSocket)
                        return;
                    // A failed read that left the packet with length 0 has its buffer, length and
                    // address restored before the next attempt.
                    int length = transportpacket.getLength();
                    if(length == 0)
                    {
                        transportpacket.setData(buffer);
                        transportpacket.setLength(buffer.length);
                        if(GCJ_FLAG == 0)
                            transportpacket.setAddress(null);
                    }
                    continue;
                }
                SnmpAPI.debugPrintLow(SnmpUtils.getString("Receive error: Aborting session receiver"));
                sasclient.close();
                return;
            }
            catch(SnmpException e)
            {
                SnmpAPI.debugPrintLow(SnmpUtils.getString("Receive error: Ignoring the Received message and starting receiver again"));
                continue;
            }
            if(closeSocket)
                return;
            SnmpPDU snmppdu;
            try
            {
                if(sasclient != null)
                {
                    if(sasclient.data == null)
                    {
                        SnmpAPI.debugPrintHigh(SnmpUtils.getString("Data is null"));
                        return;
                    }
                    Snmp3Message snmp3message = new Snmp3Message(sasclient.data);
                    snmppdu = snmp3message.pdu;
                    snmppdu.time_received = System.currentTimeMillis();
                    SimplePDU simplepdu;
                    if(snmppdu.getVersion() == 3)
                        simplepdu = getRequest(((Snmp3Message)snmppdu.getMsg()).getMsgID());
                    else
                        simplepdu = getRequest(snmppdu.reqid);
                    if(simplepdu != null)
                    {
                        snmppdu.time_sent = simplepdu.time_sent;
                        snmppdu.clientID = simplepdu.clientId;
                        // Broadcast requests stay in requestList so that several agents' replies
                        // can be matched until the request expires.
                        if(!simplepdu.broadCast)
                            requestList.removeElement(simplepdu);
                        // Replies to -93 requests sent with version 0 or 1 are flagged for
                        // write-community validation when the session has a write community.
                        if(simplepdu.command == -93 && simplepdu.version <= 1 && writeCommunity != null)
                            snmppdu.useWriteValidate = true;
                    } else
                    if(snmppdu.command == -94)
                        continue;
                    snmppdu.remoteHost = sasclient.remoteHost;
                    snmppdu.remotePort = sasclient.port;
                } else
                {
                    int length = transportpacket.getLength();
                    if(length == 0)
                    {
                        transportpacket.setData(buffer);
                        transportpacket.setLength(buffer.length);
                        if(GCJ_FLAG == 0)
                            transportpacket.setAddress(null);
                        continue;
                    }
                    // Copies exactly the received bytes, because the buffer is reused for the next
                    // read before this PDU is processed.
                    byte data[] = new byte[length];
                    System.arraycopy(transportpacket.getData(), 0, data, 0, length);
                    Snmp3Message message = new Snmp3Message(data);
                    // With community authentication enabled, message version 0 uses security model
                    // 1 and version 1 uses model 2, so processPacket can check them.
                    if(message.msgVersion == 0 && API.commAuthFlag)
                    {
                        message.setSecurityProvider(API.getSecurityProvider());
                        message.setSecurityModel(1);
                    } else
                    if(message.msgVersion == 1 && API.commAuthFlag)
                    {
                        message.setSecurityProvider(API.getSecurityProvider());
                        message.setSecurityModel(2);
                    }
                    snmppdu = message.pdu;
                    snmppdu.time_received = System.currentTimeMillis();
                    snmppdu.transportAddress = transportpacket.getAddress();
                    snmppdu.remotePort = transportpacket.getPort();
                    transportpacket.setData(buffer);
                    transportpacket.setLength(buffer.length);
                    if(GCJ_FLAG == 0)
                        transportpacket.setAddress(null);
                    SimplePDU request;
                    if(snmppdu.getVersion() == 3)
                        request = getRequest(((Snmp3Message)snmppdu.getMsg()).getMsgID());
                    else
                        request = getRequest(snmppdu.reqid);
                    if(request != null)
                    {
                        snmppdu.callBackClient = request.caller;
                        snmppdu.time_sent = request.time_sent;
                        snmppdu.clientID = request.clientId;
                        if(!request.broadCast)
                            requestList.removeElement(request);
                        if(request.command == -93 && request.version <= 1 && writeCommunity != null)
                            snmppdu.useWriteValidate = true;
                    } else
                    if(snmppdu.command == -94)
                        continue;
                }
                // With the callback thread on, the PDU is handed over and the receiver returns to
                // reading at once; processPacket then runs on that thread.
                if(CALLBACK_THREAD)
                {
                    if(snmpcallback == null)
                    {
                        snmpcallback = new SnmpCallback();
                        snmpcallback.start();
                    }
                    snmpcallback.enQ(null, this, snmppdu);
                    continue;
                }
            }
            catch(SnmpException snmpexception)
            {
                if(!closeSocket)
                {
                    SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("Exception while constructing message after receiving PDU. Dropping this PDU ")).append(" ").append(snmpexception).toString());
                    // Wrong-version parse errors are told apart from other parse errors only by
                    // the exception text prefix, so changing that message text changes which
                    // counter grows.
                    if(snmpexception.toString().startsWith((new StringBuffer()).append("com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException: ").append(SnmpUtils.getString("Parse Error: Wrong SNMP Version:")).toString()))
                    {
                        if(group != null)
                            group.snmpInBadVersions++;
                    } else
                    if(group != null)
                        group.snmpInASNParseErrs++;
                    transportpacket.setData(buffer);
                    transportpacket.setLength(buffer.length);
                    if(GCJ_FLAG == 0)
                        transportpacket.setAddress(null);
                    continue;
                }
                // Exceptions arriving after close are treated as the end of the receiver.
                return;
            }
            processPacket(null, snmppdu);
        } while(true);
    }

    /**
     * Receiver loop for the transport-provider and SAS paths. It follows the same steps as
     * receiveFromIP, with two differences: matched requests are removed with deQ even for
     * broadcasts, and on a match the PDU takes its protocol options from the request, otherwise
     * from the received packet.
     */
    void receiveFromTransportProvider(byte buffer[])
    {
        byte readBuffer[] = new byte[packetBufferSize];
        SnmpTransportPacket snmptransportpacket = new SnmpTransportPacket(null, readBuffer);
        int bytesRead = 0;
        do
        {
            if(transportProvider == null && sasclient == null)
            {
                Thread.yield();
                continue;
            }
            try
            {
                if(sasclient != null)
                {
                    try
                    {
                        sasclient.receive();
                    }
                    catch(TransportException transportexception)
                    {
                        SnmpAPI.debugPrintLow(SnmpUtils.getString("Receive error: Aborting session receiver"));
                        sasclient.close();
                        return;
                    }
                } else
                {
label0:
                    do
                    {
                        try
                        {
                            // read returns the byte count, or -1; in both cases the loop below
                            // handles the empty result.
                            bytesRead = transportProvider.read(snmptransportpacket);
                            break label0;
                        }
                        catch(IOException ioexception)
                        {
                            // Each read failure is reported to the connection listener; during
                            // close the provider is then closed and the receiver ends, otherwise
                            // it sleeps socketDelay and reads again.
                            if(connListener != null)
                                connListener.processConnectionDown(this, snmptransportpacket.getProtocolOptions());
                            if(closeSocket)
                                try
                                {
                                    if(transportProvider != null)
                                        transportProvider.close();
                                    isSessionEstablished = false;
                                    return;
                                }
                                catch(Exception e)
                                {
                                    System.err.println((new StringBuffer()).append(SnmpUtils.getString("Error in closing the socket : ")).append(" ").append(e.getMessage()).toString());
                                }
                        }
                        try
                        {
                            Thread.sleep(socketDelay);
                        }
                        catch(InterruptedException interruptedexception) { }
                    } while(true);
                }
            }
            catch(IOException e)
            {
                if(sasclient == null)
                {
                    if(closeSocket)
                        return;
                    int length = bytesRead;
                    if(length == 0)
                        snmptransportpacket.setProtocolData(buffer);
                    continue;
                }
                SnmpAPI.debugPrintLow(SnmpUtils.getString("Receive error: Aborting session receiver"));
                sasclient.close();
                return;
            }
            catch(SnmpException e)
            {
                SnmpAPI.debugPrintLow(SnmpUtils.getString("Receive error: Ignoring the Received message and starting receiver again"));
                continue;
            }
            if(closeSocket)
                try
                {
                    if(transportProvider != null)
                        transportProvider.close();
                    isSessionEstablished = false;
                    return;
                }
                catch(Exception e)
                {
                    System.err.println((new StringBuffer()).append(SnmpUtils.getString("Error in closing the socket : ")).append(" ").append(e.getMessage()).toString());
                }
            int dataLength = 0;
            SnmpPDU pdu;
            try
            {
                if(sasclient != null)
                {
                    if(sasclient.data == null)
                    {
                        SnmpAPI.debugPrintHigh(SnmpUtils.getString("Data is null"));
                        return;
                    }
                    Snmp3Message snmp3message = new Snmp3Message(sasclient.data);
                    pdu = snmp3message.pdu;
                    pdu.time_received = System.currentTimeMillis();
                    SimplePDU request;
                    if(pdu.getVersion() == 3)
                        request = (SimplePDU)deQ(requestList, ((Snmp3Message)pdu.getMsg()).getMsgID());
                    else
                        request = (SimplePDU)deQ(requestList, pdu.reqid);
                    if(request != null)
                    {
                        pdu.time_sent = request.time_sent;
                        pdu.clientID = request.clientId;
                        if(request.command == -93 && request.version <= 1 && writeCommunity != null)
                            pdu.useWriteValidate = true;
                    } else
                    if(pdu.command == -94)
                        continue;
                    pdu.remoteHost = sasclient.remoteHost;
                    pdu.remotePort = sasclient.port;
                    dataLength = sasclient.data.length;
                } else
                {
                    // A read result of -1 leaves dataLength 0 after a 1 ms pause, so the packet is
                    // reset and reading resumes.
                    if(bytesRead != -1)
                        dataLength = bytesRead;
                    else
                        try
                        {
                            Thread.sleep(1L);
                        }
                        catch(Exception exception) { }
                    if(dataLength == 0)
                    {
                        snmptransportpacket.setProtocolData(buffer);
                        continue;
                    }
                    byte data[] = new byte[dataLength];
                    System.arraycopy(snmptransportpacket.getProtocolData(), 0, data, 0, dataLength);
                    Snmp3Message message = new Snmp3Message(data);
                    pdu = message.pdu;
                    pdu.time_received = System.currentTimeMillis();
                    snmptransportpacket.setProtocolData(buffer);
                    SimplePDU request;
                    if(pdu.getVersion() == 3)
                        request = (SimplePDU)deQ(requestList, ((Snmp3Message)pdu.getMsg()).getMsgID());
                    else
                        request = (SimplePDU)deQ(requestList, pdu.reqid);
                    if(request != null)
                    {
                        pdu.setProtocolOptions(request.protocolOptions);
                        pdu.callBackClient = request.caller;
                        pdu.time_sent = request.time_sent;
                        if(request.command == -93 && request.version <= 1 && writeCommunity != null)
                            pdu.useWriteValidate = true;
                    } else
                    {
                        pdu.setProtocolOptions(snmptransportpacket.getProtocolOptions());
                        if(pdu.command == -94)
                            continue;
                    }
                }
                if(CALLBACK_THREAD)
                {
                    if(snmpcallback == null)
                    {
                        snmpcallback = new SnmpCallback();
                        snmpcallback.start();
                    }
                    snmpcallback.enQ(null, this, pdu);
                    continue;
                }
            }
            catch(SnmpException snmpexception)
            {
                SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("Exception while constructing message after receiving PDU. Dropping this PDU ")).append(" ").append(snmpexception).toString());
                if(snmpexception.toString().startsWith((new StringBuffer()).append("com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException: ").append(SnmpUtils.getString("Parse Error: Wrong SNMP Version:")).toString()))
                {
                    if(group != null)
                        group.snmpInBadVersions++;
                } else
                if(group != null)
                    group.snmpInASNParseErrs++;
                snmptransportpacket.setProtocolData(buffer);
                continue;
            }
            processPacket(null, pdu);
        } while(true);
    }

    /**
     * Thread body: allocates the receive buffer, sets the socket read timeout when
     * SOCK_TIMEOUT_FLAG is 1, builds the reusable packet and runs the loop for the session's
     * protocol. If the timeout cannot be set the thread ends without receiving anything.
     */
    private void receiver()
    {
label0:
        {
            SnmpAPI.debugPrintLow(SnmpUtils.getString("Starting Receiver on this session"));
            byte buffer[] = new byte[packetBufferSize];
            TransportPacket transportpacket = null;
            if(protocol == 1)
            {
                if(SOCK_TIMEOUT_FLAG == 1 && sock != null)
                    try
                    {
                        sock.setSoTimeout(socketTimeout);
                    }
                    catch(Exception exception)
                    {
                        SnmpAPI.debugPrintMedium((new StringBuffer()).append(SnmpUtils.getString("Failed set timeout : ")).append(" ").append(exception.getMessage()).toString());
                        break label0;
                    }
                if(GCJ_FLAG != 0)
                    try
                    {
                        TransportAddress transportaddress = TransportAddress.getByName(protocol, "0.0.0.0");
                        transportpacket = TransportPacket.getInstance(protocol, buffer, packetBufferSize, transportaddress, 0);
                    }
                    catch(Exception e)
                    {
                        System.err.println(e);
                    }
                else
                    transportpacket = TransportPacket.getInstance(protocol, buffer, packetBufferSize);
                receiveFromIP(buffer, transportpacket);
            } else
            {
                receiveFromTransportProvider(buffer);
            }
        }
    }

    public void removeConnectionListener()
    {
        connListener = null;
    }

    public void removeSnmpClient(SnmpClient snmpclient)
    {
        clients.removeElement(snmpclient);
    }

    /**
     * Removes the client from both the id map and the broadcast list; an unknown id leaves both
     * unchanged.
     */
    public void removeSnmpClientWithID(int clientId)
    {
        String clientKey = (new Integer(clientId)).toString();
        SnmpClient snmpclient = (SnmpClient)snmpClients.get(clientKey);
        snmpClients.remove(clientKey);
        clients.removeElement(snmpclient);
    }

    /**
     * Future retransmissions on this session use a new ExponentialTimeoutPolicy; a socket that was
     * given another policy through setTimeoutPolicy keeps it.
     */
    public void restoreDefaultTimeoutPolicy()
    {
        timeoutPolicy = new ExponentialTimeoutPolicy();
    }

    public void run()
    {
        receiver();
    }

    /**
     * Fills unset PDU fields from the session (message version, request id, inter-packet delay,
     * destination, communities, port, timeout, retries, user name), encodes if needed and sends
     * over the SAS client, the socket or the provider. Returns the request id, or the message id
     * for version 3, which receive and syncSend then match on.
     */
    public int send(SnmpPDU snmppdu)
        throws SnmpException
    {
        SnmpTransportPacket snmptransportpacket = null;
        if(snmppdu.msg.msgVersion == 0)
        {
            if(snmppdu.errorSend)
                snmppdu.errorSend = false;
            else
                snmppdu.msg.msgVersion = version;
        }
        snmppdu.setDebug(SnmpAPI.DEBUG);
        // PDUs with command -94 or -88, or with an id already set, keep their id, so a reply sent
        // back by processPacket carries the id of the request it answers.
        if(snmppdu.command != -94 && snmppdu.command != -88 && snmppdu.reqid == 0)
            snmppdu.reqid = API.genReqID();
        if(snmppdu.interPacketDelay == -1)
            snmppdu.interPacketDelay = waitTime;
        if(snmppdu.transportAddress == null)
        {
            // An IP send needs a destination from the PDU itself or from peername.
            if(protocol == 1 && snmppdu.remoteHost == null && peername == null)
            {
                SnmpAPI.debugPrintLow(SnmpUtils.getString("Remote address is not specified."));
                throw new SnmpException(SnmpUtils.getString("No remote IP address specified."));
            }
            if(sasclient == null)
                try
                {
                    if(protocol == 1)
                    {
                        if(snmppdu.remoteHost == null)
                        {
                            snmppdu.remoteHost = peername;
                            // The lookup is repeated only when peername refers to a different
                            // String object than the last one used.
                            if(cachedPeername != peername)
                                cachedTransportAddress = TransportAddress.getByName(protocol, peername);
                            snmppdu.transportAddress = cachedTransportAddress;
                            cachedPeername = peername;
                        } else
                        {
                            snmppdu.setTransportAddress(TransportAddress.getByName(protocol, snmppdu.remoteHost));
                        }
                    } else
                    {
                        snmptransportpacket = new SnmpTransportPacket();
                        if(snmppdu.getProtocolOptions() == null)
                            snmppdu.setProtocolOptions(getProtocolOptions());
                    }
                }
                catch(UnknownHostException unknownhostexception)
                {
                    SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("UnknownHostException : ")).append(" ").append(unknownhostexception).toString());
                    throw new SnmpException(SnmpUtils.getString("Session Remote Host Unknown."));
                }
                catch(SecurityException securityexception)
                {
                    SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("session.send : SecurityException while connecting to remote host: ")).append(" ").append(securityexception).toString());
                    throw new SnmpException(SnmpUtils.getString("Security Exception connecting to remote host"));
                }
            else
            if(snmppdu.remoteHost == null)
                snmppdu.remoteHost = peername;
        } else
        if(sasclient != null)
            snmppdu.remoteHost = snmppdu.address.getHostAddress();
        if(snmppdu.msg.community == null)
            snmppdu.msg.community = community;
        if(snmppdu.getWriteCommunity() == null)
            snmppdu.setWriteCommunity(writeCommunity);
        if(protocol == 1 && snmppdu.remotePort == 0)
            snmppdu.remotePort = remote_port;
        if(snmppdu.timeout == 0)
            snmppdu.timeout = timeout;
        // A PDU retry count of 0 always takes the session default, so a single PDU cannot use 0
        // retries while the session default is higher.
        if(snmppdu.retries == 0)
            snmppdu.retries = retries;
        // For version 3 the session user name is supplied unless this is a discovery message, and
        // processMessage prepares the message before encoding.
        if(snmppdu.msg.msgVersion == 3)
        {
            if(snmppdu.getUserName() == null && !snmppdu.discoveryMessage)
                snmppdu.setUserName(userName);
            Snmp3Message snmp3message = (Snmp3Message)snmppdu.msg;
            snmp3message.processMessage(this);
        }
        // An already encoded PDU is reused unless its message sets alwaysEncode; otherwise encode
        // must succeed to get here.
        if(!snmppdu.msg.alwaysEncode && snmppdu.asnParser.data != null || snmppdu.encode(this))
        {
            // Broadcast destinations keep the request queued longer to collect several responses
            boolean broadcast = false;
            if(protocol == 1)
            {
                String hostAddress = null;
                if(sasclient == null)
                {
                    InetAddress inetaddress = snmppdu.getAddress();
                    if(inetaddress != null)
                        hostAddress = inetaddress.getHostAddress();
                } else
                {
                    hostAddress = snmppdu.remoteHost;
                }
                if(hostAddress != null && (hostAddress.endsWith(".255") || hostAddress.endsWith(".0")) && snmppdu.timeout == timeout)
                    broadcast = true;
            }
            int reqId = snmppdu.reqid;
            if(snmppdu.getVersion() == 3)
                reqId = ((Snmp3Message)snmppdu.getMsg()).getMsgID();
            // The encoded bytes are kept in the record only when retries remain, since
            // monitorRequests needs them only to resend.
            SimplePDU simplepdu = new SimplePDU(snmppdu.getProtocolOptions(), snmppdu.remoteHost, snmppdu.remotePort, snmppdu.transportAddress, snmppdu.retries <= 0 ? null : snmppdu.asnParser.data, snmppdu.getVersion(), snmppdu.command, reqId, snmppdu.timeout, snmppdu.retries, snmppdu.callBackClient, snmppdu.getClientID(), snmppdu.interPacketDelay, broadcast);
            // Only PDUs with these command values are tracked for replies, retries and timeouts;
            // any other command is sent once and never recorded.
            if(snmppdu.command == -96 || snmppdu.command == -95 || snmppdu.command == -91 || snmppdu.command == -90 || snmppdu.command == -93)
                simplepdu.enqueue = true;
            if(group != null)
                group.processOutPackets(snmppdu);
            try
            {
                if(sasclient != null)
                {
                    try
                    {
                        doThisBeforeSending(snmppdu, simplepdu);
                        sasclient.send(snmppdu.remoteHost, snmppdu.remotePort, snmppdu.asnParser.data);
                    }
                    catch(TransportException transportexception)
                    {
                        // This SnmpException is not an IOException, so it leaves the method
                        // directly and skips the IOException handler below.
                        throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Error in sending pdu : ")).append(" ").append(transportexception.getMessage()).toString());
                    }
                } else
                {
                    try
                    {
                        if(protocol == 1)
                        {
                            sock.send(TransportPacket.getInstance(protocol, snmppdu.asnParser.data, snmppdu.asnParser.data.length, snmppdu.transportAddress, snmppdu.remotePort), simplepdu);
                        } else
                        {
                            doThisBeforeSending(snmppdu, simplepdu);
                            snmptransportpacket.setProtocolData(snmppdu.asnParser.data);
                            snmptransportpacket.setProtocolOptions(snmppdu.getProtocolOptions());
                            transportProvider.write(snmptransportpacket);
                        }
                    }
                    catch(Exception exception)
                    {
                        if(SnmpAPI.DEBUG)
                            SnmpAPI.debugPrintMedium((new StringBuffer()).append(SnmpUtils.getString("session.send: error while sending ")).append(" ").append(exception).toString());
                        throw new IOException((new StringBuffer()).append(SnmpUtils.getString("Send Error: ")).append(" ").append(exception).toString());
                    }
                }
                return reqId;
            }
            catch(IOException ioexception)
            {
                SnmpAPI.debugPrintMedium((new StringBuffer()).append(SnmpUtils.getString("session.send: IO error while sending ")).append(" ").append(ioexception).toString());
                throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("IO error sending PDU.")).append(" ").append(ioexception).toString());
            }
        }
        // A failed encode is reported as oversized when the encoded length reached 65536,
        // otherwise with the PDU's encode error.
        if(snmppdu.asnParser.dataLength >= 65536)
        {
            SnmpAPI.debugPrintHigh(SnmpUtils.getString("Trying to allocate a VERY BIG PDU"));
            throw new SnmpException(SnmpUtils.getString("Trying to allocate a VERY BIG PDU"));
        } else
        {
            SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("session.send: Unable to encode PDU ")).append(" ").append(snmppdu.getEncodeError()).toString());
            throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Unable to encode PDU.")).append(" ").append(snmppdu.getEncodeError()).toString());
        }
    }

    /**
     * Delegates to the API's notification module when filtering is enabled; otherwise fails
     * without sending.
     */
    public Vector sendNotification(SnmpPDU snmppdu)
        throws SnmpException
    {
        if(API.isNotificationFiltering())
            return API.notifyModule.sendNotification(this, snmppdu);
        else
            throw new SnmpException(SnmpUtils.getString("Notification filtering has not been enabled in SnmpAPI"));
    }

    /**
     * Sends a one-binding SET (command -93) and returns the value in the response; errors are
     * raised as described in snmpRequest.
     */
    public SnmpVar set(SnmpOID snmpoid, SnmpVar snmpvar)
        throws SnmpException
    {
        return snmpRequest((byte)-93, snmpoid, snmpvar);
    }

    public SnmpVar set(String oidString, String value, byte type)
        throws SnmpException
    {
        SnmpOID snmpoid = new SnmpOID(oidString);
        if(snmpoid.toValue() == null)
        {
            SnmpAPI.debugPrintMedium((new StringBuffer()).append(SnmpUtils.getString("Specified OID : ")).append(" ").append(oidString).append(" ").append(SnmpUtils.getString(" is invalid")).toString());
            throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid OID String: ")).append(" ").append(oidString).toString());
        }
        // The value string is converted according to the given type by SnmpVar.createVariable
        // before anything is sent.
        SnmpVar snmpvar = SnmpVar.createVariable(value, type);
        return snmpRequest((byte)-93, snmpoid, snmpvar);
    }

    public void setAutoInformResponse(boolean flag)
    {
        autoInformResponse = flag;
    }

    public void setCallbackthread(boolean flag)
    {
        CALLBACK_THREAD = flag;
    }

    public void setCommunity(String s)
    {
        community = s;
    }

    public void setConnectionListener(ConnectionListener connectionlistener)
    {
        connListener = connectionlistener;
    }

    public void setContextName(byte abyte0[])
    {
        contextName = abyte0;
    }

    public void setLocalAddresses(String as[])
    {
        local_addrs = as;
    }

    public void setLocalPort(int i)
    {
        local_port = i;
    }

    /**
     * Takes effect when the receiver next starts, since run allocates its buffers once from this
     * size.
     */
    public void setPacketBufferSize(int i)
    {
        if(i > 8000)
            packetBufferSize = i;
    }

    public void setPeername(String s)
    {
        peername = s;
    }

    public void setProtocol(int i)
    {
        protocol = i;
    }

    public void setProtocolOptions(ProtocolOptions protocoloptions)
    {
        protocolOptions = protocoloptions;
    }

    public void setReceiveBufferSize(int i)
        throws IllegalArgumentException, SocketException
    {
        if(sock != null)
            sock.setReceiveBufferSize(i);
    }

    public void setRemotePort(int i)
    {
        remote_port = i;
    }

    public void setReport(boolean flag)
    {
        report_reportPDU = flag;
    }

    public void setRetries(int i)
    {
        retries = i;
    }

    public void setSASProtocol(int i)
    {
        sasProtocol = i;
    }

    /**
     * Only values 1 and 3 are stored; anything else leaves the current level.
     */
    public void setSecLevelForTimeSync(byte byte0)
    {
        if(byte0 == 3 || byte0 == 1)
            secLevelForTimeSync = byte0;
    }

    /**
     * Ignored unless SOCK_TIMEOUT_FLAG is 1. The timeout is applied when the receiver starts,
     * while the delay is read on every read retry.
     */
    public void setSocketParms(int i, int j)
    {
        if(SOCK_TIMEOUT_FLAG == 1)
        {
            socketTimeout = i;
            socketDelay = j;
        }
    }

    public void setStartLocalPort(int i)
    {
        startLocalPort = i;
    }

    /**
     * Sets the default inter-packet delay and passes it to the socket if one is open; a nonzero
     * value also removes syncSend's deadline.
     */
    public void setTimeToWait(int i)
    {
        waitTime = i;
        if(sock != null)
            sock.setTimeToWait(i);
    }

    public void setTimeout(int i)
    {
        timeout = i;
    }

    /**
     * Updates the open socket's policy as well as the one used by monitorRequests and syncSend
     * deadlines, so retransmissions and waiting stay in step.
     */
    public void setTimeoutPolicy(TimeoutPolicy timeoutpolicy)
    {
        if(sock != null)
            sock.setTimeoutPolicy(timeoutpolicy);
        timeoutPolicy = timeoutpolicy;
    }

    public void setTrapAuthEnable(boolean flag)
    {
        isTrapAuthEnabled = flag;
    }

    public void setUserName(byte abyte0[])
    {
        userName = abyte0;
    }

    public void setVersion(int i)
    {
        version = i;
    }

    public void setWriteCommunity(String s)
    {
        writeCommunity = s;
    }

    private void sleepForThisTime(int millis)
    {
        if(millis <= 0)
            return;
        try
        {
            Thread.sleep(millis);
        }
        catch(Exception exception) { }
    }

    /**
     * Sends a single-binding PDU synchronously: a SET carries the given value, other commands a
     * null value for the OID. Returns null when no response arrives. For message version 0 a
     * nonzero error status throws and an empty binding list returns null; for later versions a
     * nonzero per-binding error index also throws.
     */
    SnmpVar snmpRequest(byte command, SnmpOID snmpoid, SnmpVar snmpvar)
        throws SnmpException
    {
        SnmpPDU snmppdu = new SnmpPDU();
        snmppdu.command = command;
        if(command == -93)
        {
            SnmpVarBind snmpvarbind = new SnmpVarBind();
            snmpvarbind.oid = snmpoid;
            snmpvarbind.variable = snmpvar;
            snmppdu.variables.addElement(snmpvarbind);
        } else
        {
            snmppdu.addNull(snmpoid);
        }
        snmppdu = syncSend(snmppdu);
        if(snmppdu == null)
            return null;
        if(snmppdu.msg.msgVersion == 0)
        {
            if(snmppdu.errstat != 0)
            {
                SnmpAPI.debugPrintMedium((new StringBuffer()).append(SnmpUtils.getString("Response had a non-zero errorStatus value : ")).append(" ").append(snmppdu.errstat).append(". ").append(SnmpUtils.getString("ErrorString is ")).append(" ").append(SnmpException.exceptionString((byte)snmppdu.errstat)).toString());
                throw new SnmpException(SnmpException.exceptionString((byte)snmppdu.errstat));
            }
            try
            {
                return ((SnmpVarBind)snmppdu.variables.firstElement()).variable;
            }
            catch(NoSuchElementException nosuchelementexception)
            {
                SnmpAPI.debugPrintMedium(SnmpUtils.getString("No elements in varbind. Returning null"));
                return null;
            }
        }
        if(snmppdu.msg.msgVersion >= 1)
        {
            if(snmppdu.errstat != 0)
            {
                SnmpAPI.debugPrintMedium((new StringBuffer()).append(SnmpUtils.getString("Response had a non-zero errorStatus value : ")).append(snmppdu.errstat).append(". ").append(SnmpUtils.getString("ErrorString is ")).append(" ").append(SnmpException.exceptionString((byte)snmppdu.errstat)).toString());
                throw new SnmpException(SnmpException.exceptionString((byte)snmppdu.errstat));
            }
            SnmpVarBind varbind = (SnmpVarBind)snmppdu.variables.firstElement();
            int varbindErrIndex;
            if((varbindErrIndex = varbind.varbindErrindex) != 0)
            {
                SnmpAPI.debugPrintMedium((new StringBuffer()).append(SnmpUtils.getString("Response from the agent had a non-zero errorIndex value : ")).append(" ").append(varbindErrIndex).append(". ").append(SnmpUtils.getString("Exception string is ")).append(" ").append(SnmpException.exceptionString((byte)varbindErrIndex)).toString());
                throw new SnmpException(SnmpException.exceptionString((byte)varbindErrIndex));
            }
            return varbind.variable;
        } else
        {
            return null;
        }
    }

    /**
     * Sends the PDU, then polls checkSyncResponse until the reply is queued (it is returned and
     * removed), the id is recorded as timed out (null), or the deadline plus a 1000 ms grace has
     * passed (null). The deadline is taken before sending and sums the policy timeouts over every
     * attempt, so with retries 1 it is now plus calculateTimeout(t, 0) plus calculateTimeout(t,
     * 1).
     */
    public SnmpPDU syncSend(SnmpPDU snmppdu)
        throws SnmpException
    {
        int pduRetries = snmppdu.retries != 0 ? snmppdu.retries : retries;
        int pduTimeout = snmppdu.timeout != 0 ? snmppdu.timeout : timeout;
        long deadline = System.currentTimeMillis() + getTimeoutForSyncSend(pduTimeout, pduRetries);
        send(snmppdu);
        int reqId = snmppdu.reqid;
        if(snmppdu.getVersion() == 3)
            reqId = ((Snmp3Message)snmppdu.getMsg()).getMsgID();
        do
        {
            int status = checkSyncResponse(reqId);
            if(status == -1)
                return null;
            if(status > 0)
                return (SnmpPDU)deQ(responseList, reqId);
        } while(waitTime != 0 || System.currentTimeMillis() <= deadline + 1000L);
        SnmpAPI.debugPrintMedium((new StringBuffer()).append(SnmpUtils.getString("SyncSend request Failed: ")).append(" ").append(reqId).toString());
        return null;
    }

    /**
     * Reads queue caps and flags from SnmpProperties, using the current values as defaults. The
     * first value that is not a number stops the parsing, so it and every property after it keep
     * their defaults.
     */
    static 
    {
        try
        {
            RSP_Q_SIZE = Integer.parseInt(SnmpProperties.getProperty("RESPONSE_QUEUE_SIZE", (new Integer(RSP_Q_SIZE)).toString()));
            TIMEOUT_Q_SIZE = Integer.parseInt(SnmpProperties.getProperty("TIMEOUT_QUEUE_SIZE", (new Integer(TIMEOUT_Q_SIZE)).toString()));
            GCJ_FLAG = Byte.parseByte(SnmpProperties.getProperty("GCJ_COMPILE", (new Byte(GCJ_FLAG)).toString()));
            SOCK_TIMEOUT_FLAG = Integer.parseInt(SnmpProperties.getProperty("SOCKET_TIME_OUT", (new Integer(SOCK_TIMEOUT_FLAG)).toString()));
        }
        catch(NumberFormatException numberformatexception)
        {
            SnmpAPI.debugPrintHigh((new StringBuffer()).append(SnmpUtils.getString("Exception while assigning data from SnmpProperties :Not a number ")).append(" ").append(numberformatexception).toString());
        }
    }
}
