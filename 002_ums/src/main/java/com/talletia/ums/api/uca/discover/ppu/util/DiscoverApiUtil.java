/*
 * Looks up the nodes registered under "uca", "uca-discover", "emf" once, turns each into an
 * EmfIpNodeIdMsg of IP, node ID and name, and caches the result in a static array. A node whose ID
 * starts with "snmpemf" is put first and the rest are sorted by node ID. Every later call returns
 * that same array instance.
 */
package com.talletia.ums.api.uca.discover.ppu.util;

import com.talletia.ums.api.uca.discover.ppu.emb.EmfIpNodeIdMsg;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.uep.api.ServiceAccess;

import java.util.Arrays;
import java.util.Comparator;

public class DiscoverApiUtil {
    /**
     * Null only until the first call; afterwards it holds the cached array, possibly empty, and is
     * never reset.
     */
    private static EmfIpNodeIdMsg[] emfips = null;

    public static synchronized EmfIpNodeIdMsg[] getAllEmfIps() {
        if (emfips == null) {
            Node[] nodes = ServiceAccess.getSystemEnvService().getNodes("uca", "uca-discover", "emf");
            if (nodes != null && nodes.length > 0) {
                emfips = new EmfIpNodeIdMsg[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    EmfIpNodeIdMsg emfNodeMsg = new EmfIpNodeIdMsg(nodes[i].getIp(), nodes[i].getNodeId(), nodes[i]
                            .getName());
                    // Each later snmpemf entry swaps into slot 0 and pushes the old first entry to
                    // index i; for example IDs [a, snmpemf1, b] become [snmpemf1, a, b]. An
                    // snmpemf node found at i = 0 simply stays there.
                    if (i > 0 && emfNodeMsg.getNodeId() != null && emfNodeMsg.getNodeId().startsWith("snmpemf")) {
                        EmfIpNodeIdMsg temp = emfips[0];
                        emfips[i] = temp;
                        emfips[0] = emfNodeMsg;
                    }
                    else {
                        emfips[i] = emfNodeMsg;
                    }
                }
                // snmpemf 节点保持在首位，其余节点按节点ID排序
                String firstNodeId = emfips[0].getNodeId();
                // The snmpemf entry stays in slot 0, so only the nodes after it are sorted.
                if (firstNodeId != null && firstNodeId.startsWith("snmpemf") && emfips.length > 1) {
                    // Sorts only indices 1 to length-1, and the node IDs in that range must be
                    // non-null.
                    Arrays.sort(emfips, 1, emfips.length, new Comparator<EmfIpNodeIdMsg>() {
                        public int compare(EmfIpNodeIdMsg o1, EmfIpNodeIdMsg o2) {
                            return o1.getNodeId().compareTo(o2.getNodeId());
                        }
                    });
                }
                else {
                    // This sorts the whole array when no snmpemf node leads it; node IDs must be
                    // non-null for compareTo.
                    Arrays.sort(emfips, new Comparator<EmfIpNodeIdMsg>() {
                        public int compare(EmfIpNodeIdMsg o1, EmfIpNodeIdMsg o2) {
                            return o1.getNodeId().compareTo(o2.getNodeId());
                        }
                    });
                }
            }
            else {
                // Caching an empty array means an empty lookup is not repeated on later calls.
                emfips = new EmfIpNodeIdMsg[0];
            }
        }
        return emfips;
    }

}
