/*
 * Keeps a set of connected MML clients and routes requests, responses and broadcasts to them,
 * while start hands listening over to the SSH session manager singleton. Each inform overload
 * reads the SYS_SESSION and SYS_RANDOM attributes. When both are present it delivers to the one
 * client whose session id matches; otherwise it delivers to every registered client, passing 0 for
 * both ids. Registration, lookup and the all-client loops synchronize on the set, and each
 * delivery holds the target client's monitor, so deliveries from this manager to one client run
 * one at a time.
 */
package com.talletia.ums.common.mml.osf.clis.cln.ssh;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectClient;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectManager;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.AbstractShell;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SSHConnectManager implements IConnectManager {

    /**
     * Public key string for this manager; it is not read within this class.
     */
    public static final String MANAGERKEY = "SSHCONNECTION";

    protected static DebugPrn dMsg = new DebugPrn(SSHConnectManager.class.getName());

    // Telnet配置的头信息
    protected String ConnName = "CLISTELNET";

    // MML的默认配置端口
    protected String port = "26666";

    protected String serverName = "clistelnet";

    protected String shellDriverName = AbstractShell.class.getName();

    /**
     * Raw HashSet of registered IConnectClient objects, so registering the same client twice keeps
     * one entry; every access here locks the set itself.
     */
    private Set clientSet = null;

    public SSHConnectManager() {
        clientSet = new HashSet();
    }

    @Override
    public void start() throws CLISException {
        dMsg.info(" SSH MML start");
        // The cast relies on getManager returning the local subclass instance, and its start
        // launches the SSH server on a new thread, so this method returns before the server is
        // listening.
        SSHSessionManagerForLocal manager = (SSHSessionManagerForLocal) SSHSessionManagerForLocal
                .getManager(); // 启动MML服务
        manager.start();
    }

    @Override
    public void stop() throws CLISException {
    }

    /**
     * Description: 获得当前的远端访问着的数量
     */
    public int getClientNum() {
        // Counts registered clients, so it rises only through registClient and falls only through
        // unregistClient.
        return clientSet.size();
    }

    /**
     * 针对重定向进行的消息的转发机制，发出消息的转发请求。
     * @see com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectManager#inform(com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest)
     */
    public void inform(ICmdRequest request) throws CLISException {
        // The attributes must be a Long and an Integer or these casts throw ClassCastException;
        // for example SYS_SESSION=42 with SYS_RANDOM=7 goes only to the client with session id 42,
        // while a request lacking either attribute goes to all clients.
        Long sessionID = (Long) request.getAttribute("SYS_SESSION");
        Integer randomID = (Integer) request.getAttribute("SYS_RANDOM");

        if ((sessionID != null) && (randomID != null)) {
            long sessionid = sessionID.longValue();
            int randomid = randomID.intValue();
            IConnectClient client = getConnectClient(sessionid, randomid);

            // An unknown session id drops the request without error.
            if (client != null) {
                synchronized (client) {
                    client.inform(sessionid, randomid, request);
                }
            }
        } else {
            // Holding the set lock for the whole loop keeps registClient and unregistClient from
            // changing the set mid-iteration; the lock order is set first, then client, whereas
            // the targeted path releases the set before locking the client.
            synchronized (clientSet) {
                Iterator ite = clientSet.iterator();

                while (ite.hasNext()) {
                    IConnectClient client = (IConnectClient) ite.next();
                    synchronized (client) {
                        client.inform(0, 0, request);
                    }
                }
            }
        }
    }

    /**
     * ssh通道中只协存在一个canel的Id即可，不存在多个sessionid共享一个session的情况 使用sessionId来标识canel这是基本的条件 所以randomkey的参数传递和使用都是没有意义的
     *
     */
    public IConnectClient getConnectClient(long sessionid, int randomkey) {
        // Linear scan that compares only the session id and returns the first match, or null when
        // no client has that id.
        synchronized (clientSet) {
            Iterator ite = clientSet.iterator();

            while (ite.hasNext()) {
                IConnectClient client = (IConnectClient) ite.next();
                if (client.getSessionId() == (sessionid)) {
                    return client;
                }
            }
        }

        return null;
    }

    /**
     * Description: MML服务的启动模块
     * @param args
     */
    public static void main(String args[]) {
        // Standalone entry point; a CLISException from start is logged rather than rethrown.
        SSHConnectManager manager = new SSHConnectManager();

        try {
            manager.start();
        } catch (CLISException e) {
            dMsg.info("CLISException", e);
        }
    }

    /**
     * Description: 将远端的用户进行连接注册
     * @param client
     */
    public void registClient(IConnectClient client) {
        synchronized (clientSet) {
            clientSet.add(client);
        }
    }

    /**
     * Description: 将远端的用户进行连接注销
     * @param client
     */
    public void unregistClient(IConnectClient client) {
        synchronized (clientSet) {
            clientSet.remove(client);
        }
    }

    /**
     * 远端发送回来的消息。有两种可能，一是对于特定的发送下发的MML命令的反馈，二是对于模拟客户端来进行的消息交互。
     */
    public void inform(ICmdResponse response) throws CLISException {
        // Same targeted-or-all routing as the request overload, with the same required attribute
        // types.
        Long sessionID = (Long) response.getAttribute("SYS_SESSION");
        Integer randomID = (Integer) response.getAttribute("SYS_RANDOM");

        if ((sessionID != null) && (randomID != null)) {
            long sessionid = sessionID.longValue();
            int randomid = randomID.intValue();
            IConnectClient client = getConnectClient(sessionid, randomid);

            if (client != null) {
                synchronized (client) {
                    client.inform(sessionid, randomid, response);
                }
            }
        } else {
            synchronized (clientSet) {
                Iterator ite = clientSet.iterator();

                while (ite.hasNext()) {
                    IConnectClient client = (IConnectClient) ite.next();
                    synchronized (client) {
                        client.inform(0, 0, response);
                    }
                }
            }
        }
    }

    public String getMaxConnect() {
        // The limit is returned as text; an unset property yields "10" and a set value is passed
        // back unparsed.
        String max_con = ServiceAccess.getSystemSupportService().getUMSProperty(
                "userdefined-csp-mml-clis.TelnetMaxCon");

        if (max_con == null) {
            max_con = "10";
        }

        return max_con;
    }

    /**
     * Falls back to the port field, which is "26666" unless a subclass changes it.
     */
    public String getServerPort() {
        String sport = ServiceAccess.getSystemSupportService().getUMSProperty(
                "userdefined-csp-mml-clis.TelnetPort");

        if (sport == null) { // 未配置时使用默认端口
            return port;
        }

        return sport;
    }

    public void rptMML(int rptType, String userName, String mml) {
    }

    public void inform(ICmdBroadCast broadcast) throws CLISException {
        // Broadcast objects follow the same targeted-or-all routing and need the same attribute
        // types.
        Long sessionID = (Long) broadcast.getAttribute("SYS_SESSION");
        Integer randomID = (Integer) broadcast.getAttribute("SYS_RANDOM");

        if ((sessionID != null) && (randomID != null)) {
            long sessionid = sessionID.longValue();
            int randomid = randomID.intValue();
            IConnectClient client = getConnectClient(sessionid, randomid);

            if (client != null) {
                synchronized (client) {
                    client.inform(sessionid, randomid, broadcast);
                }
            }
        } else {
            synchronized (clientSet) {
                Iterator ite = clientSet.iterator();

                while (ite.hasNext()) {
                    IConnectClient client = (IConnectClient) ite.next();
                    synchronized (client) {
                        client.inform(0, 0, broadcast);
                    }
                }
            }
        }
    }
}
