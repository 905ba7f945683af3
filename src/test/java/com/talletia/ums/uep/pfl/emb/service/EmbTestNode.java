package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.pfl.emb.EByteArray;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One EMB node in a JVM of its own, for EmbNodesTest. It answers the frame services the bus asks
 * for (the part the standalone start of 011 plays in a real run) from its arguments and a config
 * folder, starts the bus the way EmbInit does in server mode, and then either serves until its
 * standard input closes or runs one job against a peer and prints the outcome.
 *
 * args: confDir nodeId port nodes(id=port,...) serve|job [jobName]
 */
public class EmbTestNode
{
    /**
     * UMS id answered for getUMSId and by every NodeInfo, and used in every Path the node builds.
     */
    static final String UMS = "EMS";

    /**
     * The test action file names the echo, async and slow codes; the notify and unknown codes are
     * in no action.
     */
    static final int CODE_ECHO = 20001001;

    static final int CODE_ASYNC = 20001002;

    static final int CODE_NOTIFY = 20001003;

    static final int CODE_SLOW = 20001004;

    static final int CODE_UNKNOWN = 20001099;

    static final String MAILBOX = "EMB_TEST_MAILBOX";

    /**
     * Marks the lines printed for the test among the log lines.
     */
    static final String OUT = "@@ ";

    static File confDir;

    static String nodeId;

    /**
     * Node id to socket port, this node's own included; url answers null for an id not in the map.
     */
    static final Map<String, Integer> ports = new HashMap<String, Integer>();

    public static void main(String[] args) throws Exception
    {
        confDir = new File(args[0]);
        nodeId = args[1];
        ports.put(nodeId, Integer.valueOf(args[2]));
        // The peer list "A=5001,C=5003" gives the entries A→5001 and C→5003; a pair without "="
        // makes pair[1] throw.
        for (String node : args[3].split(","))
        {
            String[] pair = node.split("=");
            ports.put(pair[0], Integer.valueOf(pair[1]));
        }
        // One Frame serves all four interfaces, telling them apart by method name and, for the MML
        // service, by declaring class.
        Frame frame = new Frame();
        inject(SystemSupportService.ROLE, SystemSupportService.class, frame);
        inject(SystemLocalService.ROLE, SystemLocalService.class, frame);
        inject(SystemEnvService.ROLE, SystemEnvService.class, frame);
        inject(EMBMmlService.ROLE, EMBMmlService.class, frame);

        // The frame services are bound before the bus starts, and the EMBService binding comes
        // after it, so READY is printed only once both are in place.
        EmbInit.startServiceImpl();
        FrameServiceAccess.injectServiceBinding(EMBService.ROLE, EMBService.class, new EmbServiceImpl());
        System.out.println(OUT + "READY");
        System.out.flush();

        if ("serve".equals(args[4]))
        {
            // In serve mode the node blocks until its standard input reaches end of stream;
            // EmbNodesTest never writes to it, so node B runs until destroyed.
            while (System.in.read() != -1)
            {
            }
        }
        else
        {
            // A job node needs a sixth argument naming the job; without it args[5] throws.
            EmbTestJobs.run(args[5]);
        }
        System.out.flush();
        // halt ends the JVM at once, without shutdown hooks and regardless of threads still
        // running, and closing its output is how the test's reader learns the job is over.
        Runtime.getRuntime().halt(0);
    }

    static Path path(String node)
    {
        // The PPU, PMU and function names match those the test action file gives both handlers.
        return new Path(UMS, node, "emb-test", "emb-test-pmu", "server");
    }

    static EMessage binMessage(int code, String node, String text)
    {
        // The destination is the given node and the source is this node; the text becomes the
        // single binary body in the platform's default charset.
        return FrameServiceAccess.getEMBService().newBinEMessage(code, path(node), path(nodeId), text.getBytes());
    }

    static String text(EMessage msg)
    {
        // Only the first message object is read, and it must be an EByteArray, or the cast throws.
        return new String(((EByteArray) msg.getAllMessageObject().get(0)).getByteArray());
    }

    private static void inject(String role, Class type, InvocationHandler handler)
    {
        FrameServiceAccess.injectServiceBinding(role, type,
                Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler));
    }

    private static EMBUrl url(String node)
    {
        // An id without a port yields null, which Frame passes on as no such node.
        Integer port = ports.get(node);
        return port == null ? null : new EMBUrl("emb", "127.0.0.1", port.intValue());
    }

    /**
     * The frame services and the nodes they describe, all on 127.0.0.1. Only what the bus calls
     * is answered; anything else gives null, false or 0.
     */
    static class Frame implements InvocationHandler
    {
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            String name = method.getName();
            // Every EMBMmlService call throws, so anything the bus would encode through MML fails
            // with an EMBException instead of being sent.
            if (method.getDeclaringClass() == EMBMmlService.class)
            {
                throw new EMBException(1014000, "this node encodes binary messages only");
            }
            if ("getUMSProperty".equals(name))
            {
                // The socket port is this node's own entry in ports, ums.type is "server", and
                // every other property answers null.
                if ("usf.emb.emb.socket.port".equals(args[0]))
                {
                    return String.valueOf(ports.get(nodeId));
                }
                return "ums.type".equals(args[0]) ? "server" : null;
            }
            if ("getTempDirectory".equals(name))
            {
                // The bus's temp directory is the config folder, so whatever it writes there lands
                // next to the node logs.
                return confDir.getPath();
            }
            if ("getUMSId".equals(name))
            {
                return UMS;
            }
            if ("getNodeId".equals(name))
            {
                return nodeId;
            }
            if ("getNodeInfo".equals(name))
            {
                // Node info for this node is another proxy of the same Frame, so its getNodeId and
                // getUMSId answer as above.
                return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { method.getReturnType() },
                        this);
            }
            // Matching is by name suffix over the whole config folder: a search for
            // "embaction.xml" returns both usf-emb-embaction.xml and emb-test-embaction.xml.
            if ("searchFiles".equals(name) || "searchFilesInSSF".equals(name))
            {
                List<URL> urls = new ArrayList<URL>();
                for (File f : confDir.listFiles())
                {
                    if (f.getName().endsWith((String) args[0]))
                    {
                        urls.add(f.toURI().toURL());
                    }
                }
                return urls.toArray(new URL[urls.size()]);
            }
            if ("getCurrentNode".equals(name))
            {
                return new NodeInfo(nodeId).proxy(method.getReturnType());
            }
            // The argument count picks the getNode(Path) overload; C gets a NodeInfo too, since it
            // has a port.
            if ("getNode".equals(name) && args.length == 1)
            {
                String node = ((Path) args[0]).getNodeId();
                return url(node) == null ? null : new NodeInfo(node).proxy(method.getReturnType());
            }
            if ("getEMBUrl".equals(name) && args.length == 1)
            {
                return url(((Path) args[0]).getNodeId());
            }
            // Answers the url together with the path it was asked for, or null for an unknown
            // node.
            if ("getEMBUrlAndPath".equals(name))
            {
                EMBUrl url = url(((Path) args[0]).getNodeId());
                return url == null ? null : new Object[] { url, args[0] };
            }
            // Every method not handled above gets the zero value of its return type.
            return nothing(method.getReturnType());
        }
    }

    /**
     * A running node (state 3) with its EMB url.
     */
    static class NodeInfo implements InvocationHandler
    {
        private final String id;

        NodeInfo(String id)
        {
            this.id = id;
        }

        Object proxy(Class type)
        {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, this);
        }

        public Object invoke(Object proxy, Method method, Object[] args)
        {
            String name = method.getName();
            if ("getNodeId".equals(name))
            {
                return id;
            }
            if ("getUmsId".equals(name))
            {
                return UMS;
            }
            if ("getEmbUrl".equals(name))
            {
                return url(id);
            }
            if ("getState".equals(name))
            {
                // Every node reports this state, C included, so a down node shows only when a
                // connection to it fails.
                return Integer.valueOf(3);
            }
            if ("toString".equals(name))
            {
                return "node " + id;
            }
            return nothing(method.getReturnType());
        }
    }

    /**
     * Return value for unanswered calls: false for boolean, 0 for int and long, null for
     * everything else.
     */
    static Object nothing(Class type)
    {
        if (type == boolean.class)
        {
            return Boolean.FALSE;
        }
        if (type == int.class)
        {
            return Integer.valueOf(0);
        }
        if (type == long.class)
        {
            return Long.valueOf(0);
        }
        return null;
    }
}
