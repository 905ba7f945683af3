package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.api.usf.bsf.system.JNDIUrl;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.NodeListener;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the application server's cluster environment (SystemEnvService), used by
 * ServerLauncher: one node, this JVM, the main and only one, running. Routes to other nodes come
 * from emb-alone-config.xml as in the standalone EMB, and a path that none names is this node's;
 * node listeners are kept and told of the node's start by ServerLauncher.
 */
public class ServerEnvServiceImpl extends SystemEnvServiceImpl {

    static final List<NodeListener> listeners = new CopyOnWriteArrayList<NodeListener>();

    /** made once EMB has its port */
    static Node NODE;

    public ServerEnvServiceImpl() {
        NODE = (Node) Proxy.newProxyInstance(Node.class.getClassLoader(), new Class[] { Node.class }, new ServerNode());
    }

    public Node getCurrentNode() {
        return NODE;
    }

    public Node getMainNode() {
        return NODE;
    }

    public boolean isMain() {
        return true;
    }

    public boolean isCluster() {
        return false;
    }

    public Node getNode(String appName, String funDN, String funName) {
        return NODE;
    }

    public Node getNode(Path path) {
        Node other = super.getNode(path);
        return other != null ? other : NODE;
    }

    /** a path that no route names is this node's own: a null URL keeps its commands on this node's bus */
    public Object[] getEMBUrlAndPath(Path path) {
        Object[] route = super.getEMBUrlAndPath(path);
        return route != null ? route : new Object[] { null, path };
    }

    public Node[] getRunningNodes() {
        return new Node[] { NODE };
    }

    public Path getPath(String appName, String funDN, String funName) {
        return new Path(EMBLibInit.getEmsId(), EMBLibInit.getNoteId(), appName, funDN, funName);
    }

    public void addNodeListener(NodeListener listener) {
        listeners.add(listener);
    }

    public void removeNodeListener(NodeListener listener) {
        listeners.remove(listener);
    }

    /**
     * this JVM's node: its EMB and naming ports and the loopback address; sent to clients with the node's
     * events, so it is answered by value
     */
    public static class ServerNode implements InvocationHandler, Serializable {
        public Object invoke(Object proxy, Method m, Object[] args) {
            String name = m.getName();
            if (name.equals("isMain")) {
                return Boolean.TRUE;
            }
            if (name.equals("isCluster") || name.equals("isHmf")) {
                return Boolean.FALSE;
            }
            if (name.equals("getIp")) {
                return IP;
            }
            if (name.equals("getState")) {
                return Node.STATE_RUNING;
            }
            if (name.equals("getUmsId")) {
                return umsId;
            }
            if (name.equals("getNodeId") || name.equals("getName")) {
                return nodeId;
            }
            if (name.equals("getEmbUrl")) {
                return new EMBUrl(IP, port);
            }
            if (name.equals("getJNDIUrl")) {
                return new JNDIUrl(IP, Integer.parseInt(jndiPort));
            }
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (name.equals("toString")) {
                return nodeId + "@" + IP + ":" + port;
            }
            return null;
        }

        private static final String IP = "127.0.0.1";

        private final String umsId = EMBLibInit.getEmsId();

        private final String nodeId = EMBLibInit.getNoteId();

        private final int port = EMBLibInit.linstenerPort;

        private final String jndiPort = new SystemSupportServiceImpl().getUMSProperty("usf.jboss.jndi.server.port");
    }
}
