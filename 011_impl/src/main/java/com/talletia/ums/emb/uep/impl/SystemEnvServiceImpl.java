/*
 * Answers environment queries from the route table in EMBLibInit. A path resolves to its
 * configured EMBUrl, to a url-and-path pair, or to a Node proxy. The proxy is backed by NoteImpl,
 * whose address falls back to the local host and listener port.
 */
package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * SystemEnvServiceImpl 获取环境变量服务实现类
 */
public class SystemEnvServiceImpl extends BaseProxy {

    /**
     * @param path 路径
     * @return EMBUrl 该路径对应的EMB地址
     */
    public EMBUrl getEMBUrl(Path path) {
        return EMBLibInit.getEmbUrlByPath(path);
    }

    /**
     * @param path 获得路由
     * @return Object[] 数组, null when no route names the path
     */
    public Object[] getEMBUrlAndPath(Path path) {
        EMBUrl embUrl = getEMBUrl(path);
        // Returns {url, path} when a route exists, and null otherwise.
        return embUrl == null ? null : new Object[] { embUrl, path };
    }

    /**
     * @param path 获得节点
     * @return Note 节点接口
     */
    public com.talletia.ums.api.usf.bsf.system.Node getNode(Path path) {
        EMBUrl embUrl = getEMBUrl(path);
        if (embUrl != null) {
            // A node is built only for a path with a route; an unrouted path gives null.
            return (com.talletia.ums.api.usf.bsf.system.Node) Proxy.newProxyInstance(Node.class.getClassLoader(), new Class[] { Node.class },
                new NoteImpl(path));
        }
        return null;
    }

    /**
     * @return Note 接口
     */
    public com.talletia.ums.api.usf.bsf.system.Node getCurrentNode() {
        // A null path makes NoteImpl always report the local address.
        return (com.talletia.ums.api.usf.bsf.system.Node) Proxy.newProxyInstance(Node.class.getClassLoader(), new Class[] { Node.class },
            new NoteImpl(null));
    }

    /**
     * NoteImpl 获得节点实现类
     */
    class NoteImpl extends BaseProxy {

        /**
         * Null for the current node, which skips the route lookup.
         */
        private Path path;

        /**
         * @param destpath 获得节点路径
         */
        NoteImpl(Path destpath) {
            this.path = destpath;
        }

        /**
         * @return int
         */
        public int getState() {
            return 3;
        }

        /**
         * @return 节点名
         */
        public String getNodeId() {
            // Every node reports the same id, taken from EMBLibInit.getNoteId.
            return EMBLibInit.getNoteId();
        }

        /**
         * @return EMBUrl
         */
        public EMBUrl getEmbUrl() {
            try {
                // A configured route wins; otherwise the local host address pairs with
                // EMBLibInit.linstenerPort, which stays -1 until start resolves it.
                if (path != null && EMBLibInit.getEmbUrlByPath(path) != null) {
                    return EMBLibInit.getEmbUrlByPath(path);
                }
                else {
                    String localIP = InetAddress.getLocalHost().getHostAddress();
                    return new EMBUrl(localIP, EMBLibInit.linstenerPort);
                }
            }
            catch (UnknownHostException e) {
                // An unresolvable local host is rethrown unchecked as IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
        }
    }
}
